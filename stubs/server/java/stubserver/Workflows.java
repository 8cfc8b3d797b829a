/*
 * Stand-in for the app's back end, which cannot be had here: the company's transport workflow
 * services, the IVMS vehicle-position service, Google Places/Directions web services and the
 * store page. This file answers the workflow calls: log-in, sessions, passwords, shifts,
 * feedback and passenger data; requests and shuttles go to Bookings.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static stubserver.Answer.row;

/**
 * One workflow call is {"workFlowName": service, "workFlowParams": {...}}. Each method belongs to
 * one service; all but the log-in and the password reminder need the token that log-in handed
 * to the same user id.
 */
final class Workflows {

    private static final Map<String, String> SERVICES = new HashMap<>();
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("fetchTenantId", "validateUserPassword"));

    static {
        SERVICES.put("fetchTenantId", "CoreLoginService");
        for (String method : new String[]{"MobDashboardScreen", "appLogOut", "validateUserPassword", "changePassword"}) {
            SERVICES.put(method, "CoreAdminService");
        }
        SERVICES.put("initshiftstartdtls", "CoreEmployeeService");
        SERVICES.put("saveshiftdtls", "CoreEmployeeService");
        SERVICES.put("submitPassengerFdBk", "CoreChecklistService");
        SERVICES.put("initTripView", "CorePlanningService");
        SERVICES.put("initShuttleRouteLogistics", "PPLCorePassengerLogistics");
        for (String method : new String[]{"initMobilePassReq", "onchangePassengerIdMob", "onchangeplanmonthweb",
                "onchangefromlocation", "GetRequestDetails", "onClickShtCard", "GetAdhocRequestDetails",
                "initReqPassLocation", "GetShtIndexReqDetails", "mobPassengerReqWeb", "mobPassengerReq",
                "initMobViewReq", "initMobViewReqDel", "mobRequestNewView", "initMobViewReqHistory",
                "initMobCompReqDetails", "initPassengerFdBk", "GetDependentDtls"}) {
            SERVICES.put(method, "CorePassengerRequestService");
        }
    }

    private final Seed seed;
    private final String ivmsUrl;
    private final Bookings bookings;
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    /** "user id|dd-MM-yyyy" to "Joining" or the not-joining reason id; a second report changes it. */
    private final Map<String, String> shiftReports = new HashMap<>();

    Workflows(Seed seed, String ivmsUrl) {
        this.seed = seed;
        this.ivmsUrl = ivmsUrl;
        this.bookings = new Bookings(seed);
        for (Seed.User user : seed.users) {
            passwords.put(user.id, user.password);
        }
    }

    synchronized JsonObject call(JsonObject body) {
        String service = str(body, "workFlowName");
        JsonElement element = body.get("workFlowParams");
        JsonObject params = element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        String method = str(params, "methodName");
        if (method == null || service == null || !service.equals(SERVICES.get(method))) {
            return Answer.failure("Unknown workflow method " + service + "/" + method).toJson();
        }
        if (OPEN.contains(method)) {
            return "fetchTenantId".equals(method) ? login(params).toJson() : remindPassword(params).toJson();
        }
        Seed.User user = user(str(params, "strUserId"));
        String token = user == null ? null : tokens.get(user.id);
        if (token == null || !token.equals(str(params, "strToken"))) {
            return Answer.failure("Your session has expired, please log in again").toJson();
        }
        return answer(method, user, params).toJson();
    }

    private Answer answer(String method, Seed.User user, JsonObject params) {
        switch (method) {
            case "MobDashboardScreen":
                return dashboard(user);
            case "appLogOut":
                tokens.remove(user.id);
                return Answer.success("You have been logged out.");
            case "changePassword":
                return changePassword(user, params);
            case "initshiftstartdtls":
                return shift(user, params);
            case "saveshiftdtls":
                return saveShift(user, params);
            case "submitPassengerFdBk":
                return submitFeedback(user, params);
            case "initPassengerFdBk":
                return questions();
            case "initMobilePassReq":
                return requestForm(user);
            case "onchangePassengerIdMob":
                return passenger(params);
            case "GetDependentDtls":
                return Answer.empty().grid("DependentDtls", dependants(user));
            case "initTripView":
                return bookings.tripView(user, params);
            case "initShuttleRouteLogistics":
                return bookings.route(params);
            case "onchangeplanmonthweb":
                return bookings.pickPoints(params);
            case "onchangefromlocation":
                return bookings.dropPoints(params);
            case "GetRequestDetails":
                return bookings.requestDetails(params);
            case "onClickShtCard":
                return bookings.cardWarnings(user, params);
            case "GetAdhocRequestDetails":
                return bookings.adhocDetails(params);
            case "initReqPassLocation":
                return bookings.placeAt(params);
            case "GetShtIndexReqDetails":
                return bookings.shuttleIndex(params);
            case "mobPassengerReqWeb":
            case "mobPassengerReq":
                return bookings.create(user, params);
            case "initMobViewReq":
                return bookings.openList(user);
            case "initMobViewReqDel":
                return bookings.cancel(user, params);
            case "mobRequestNewView":
                return bookings.newView(user, params);
            case "initMobViewReqHistory":
                return bookings.history(user);
            case "initMobCompReqDetails":
                return bookings.pastDetails(user, params);
            default:
                return Answer.failure("Unknown workflow method " + method);
        }
    }

    private Answer login(JsonObject params) {
        Seed.User user = user(str(params, "strUserId"));
        if (user == null) {
            return Answer.failure("User id " + str(params, "strUserId") + " is not registered");
        }
        if (!passwords.get(user.id).equals(str(params, "strPassword"))) {
            String message = "Invalid user id or password";
            return Answer.failure(message).errorList(message);
        }
        String token = UUID.randomUUID().toString();
        // Tokens live only in this map, one per user. A new log-in replaces the earlier token, and
        // only log-out removes one. No token ever expires with time, though a failed check reports
        // an expired session.
        tokens.put(user.id, token);
        return Answer.empty().header(row("USER_NAME", user.name, "strToken", token, "ROLE_NAME", user.role,
                "strOrgId", user.orgId, "ENTITY_NAME", user.entity, "strDeptId", user.deptId,
                "isRecurring", user.isRecurring, "GOOGLE_KEY", seed.googleKey, "IVMS_URL", ivmsUrl,
                "USER_PHONE_NO", user.phone,
                "GOOGLE_LOC", user.GOOGLE_LOC, "PINNED_LOC", user.PINNED_LOC));
    }

    private Answer remindPassword(JsonObject params) {
        Seed.User user = user(str(params, "strUserId"));
        if (user == null) {
            return Answer.failure("User id " + str(params, "strUserId") + " is not registered");
        }
        String mail = user.mail;
        int at = mail.indexOf('@');
        String masked = at > 1 ? mail.charAt(0) + "***" + mail.substring(at) : mail;
        // No mail is sent here. The answer only reports the user's address, masked to its first
        // letter and its domain part.
        return Answer.success("Password reset instructions have been sent to " + masked);
    }

    /** The answer the password servlet gives: both message keys, the absent one null. */
    synchronized JsonObject remindPasswordServlet(JsonObject params) {
        JsonObject answer = remindPassword(params).toJson();
        for (String key : new String[]{"strFailureMsg", "strSuccessMsg"}) {
            if (!answer.has(key)) {
                answer.add(key, JsonNull.INSTANCE);
            }
        }
        return answer;
    }

    private Answer dashboard(Seed.User user) {
        JsonObject flags = new JsonObject();
        for (Map.Entry<String, String> flag : user.dashboard.entrySet()) {
            flags.addProperty(flag.getKey(), flag.getValue());
        }
        return Answer.empty().header(flags);
    }

    private Answer changePassword(Seed.User user, JsonObject params) {
        String current = str(params, "strPassword");
        String next = str(params, "strNewPassword");
        if (!passwords.get(user.id).equals(current)) {
            return Answer.failure("The current password is wrong");
        }
        if (next == null || next.trim().isEmpty()) {
            return Answer.failure("The new password must not be empty");
        }
        if (next.equals(current)) {
            return Answer.failure("The new password must differ from the current one");
        }
        passwords.put(user.id, next);
        return Answer.success("Your password has been changed.");
    }

    /** initshiftstartdtls: the shift range as epoch milliseconds (noon UTC) and the reasons. */
    private Answer shift(Seed.User user, JsonObject params) {
        Seed.User employee = employee(str(params, "strEmployeeCode"));
        if (employee != user) {
            return Answer.failure("You can only see your own shift");
        }
        Answer answer = Answer.empty().combo("strNotJoining", Answer.idValues("--Select--", seed.notJoiningReasons));
        if (user.shiftFrom != null && user.shiftTo != null) {
            answer.header(row("strEmployeeDate", millis(Seed.day(user.shiftFrom)), "strEndDate", millis(Seed.day(user.shiftTo))));
        }
        return answer;
    }

    private Answer saveShift(Seed.User user, JsonObject params) {
        Seed.User employee = employee(str(params, "strEmployeeCode"));
        if (employee != user) {
            return Answer.failure("You can only report your own shift");
        }
        LocalDate day = Seed.day(str(params, "strSelectedDate"));
        if (day == null) {
            return Answer.failure("Please choose a date");
        }
        if (user.shiftFrom == null || user.shiftTo == null) {
            return Answer.failure("No shift is planned for you");
        }
        LocalDate first = Seed.day(user.shiftFrom);
        LocalDate last = Seed.day(user.shiftTo);
        if (day.isBefore(first) || day.isAfter(last)) {
            return Answer.failure(day.format(Seed.DAY) + " is outside your shift (" + first.format(Seed.DAY)
                    + " to " + last.format(Seed.DAY) + ")");
        }
        String flag = str(params, "strflag");
        String key = user.id + "|" + day.format(Seed.DAY);
        String done = shiftReports.containsKey(key) ? " has been changed." : " has been recorded.";
        if ("Joining".equalsIgnoreCase(flag)) {
            shiftReports.put(key, "Joining");
            return Answer.success("Joining on " + day.format(Seed.DAY) + done);
        }
        if ("Not Joining".equalsIgnoreCase(flag)) {
            Seed.IdValue reason = Bookings.find(seed.notJoiningReasons, str(params, "strNotJoining"));
            if (reason == null) {
                return Answer.failure("Please choose the reason for not joining");
            }
            shiftReports.put(key, reason.id);
            return Answer.success("Not joining on " + day.format(Seed.DAY) + " (" + reason.value + ")" + done);
        }
        return Answer.failure("Unknown shift report " + flag);
    }

    private Answer questions() {
        JsonArray rows = new JsonArray();
        for (Seed.Question question : seed.feedbackQuestions) {
            rows.add(row("QUESTION_ID", question.id, "QUESTION_VALUE", question.text,
                    "OPTION_DESC", question.options, "WEIGHTAGE", question.weights));
        }
        return Answer.empty().grid("FeedBack", rows);
    }

    /** submitPassengerFdBk: one chosen option per question, for one of the user's requests. */
    private Answer submitFeedback(Seed.User user, JsonObject params) {
        JsonElement list = params.get("feedback_array");
        Map<String, String> chosen = new HashMap<>();
        String reqNo = null;
        if (list != null && list.isJsonArray()) {
            for (JsonElement element : list.getAsJsonArray()) {
                JsonObject answer = element.getAsJsonObject();
                chosen.put(str(answer, "QUESTION_ID"), str(answer, "OPTION_DESC"));
                reqNo = reqNo != null ? reqNo : str(answer, "REQUEST_NO");
            }
        }
        Seed.Request request = bookings.request(user, reqNo);
        if (request == null) {
            return Answer.failure("Request " + reqNo + " was not found");
        }
        if (request.feedbackDone) {
            return Answer.failure("Feedback on request " + request.reqNo + " was already given");
        }
        for (Seed.Question question : seed.feedbackQuestions) {
            String option = chosen.get(question.id);
            if (option == null || !Arrays.asList(question.options.split("\\|")).contains(option)) {
                return Answer.failure("Please answer all " + seed.feedbackQuestions.size() + " questions");
            }
        }
        request.feedbackDone = true;
        return Answer.success("Thank you! Your feedback on request " + request.reqNo + " has been recorded.");
    }

    /** initMobilePassReq: purposes, dependants and company places for the request screens. */
    private Answer requestForm(Seed.User user) {
        JsonArray places = new JsonArray();
        for (Seed.Place place : seed.places) {
            places.add(row("id", place.id, "value", place.value,
                    "LATTITUDE", String.valueOf(place.lat), "LONGITUDE", String.valueOf(place.lng)));
        }
        return Answer.empty()
                .combo("strPurposeofTrip", Answer.idValues("--Select--", seed.purposes))
                .combo("DependentDtls", dependants(user))
                .combo("AltasnimLocation", places)
                .header(row("isDependent", user.isDependent, "strReqContactNo", user.phone,
                        "strPaxToleranceMin", seed.paxToleranceMin));
    }

    private Answer passenger(JsonObject params) {
        Seed.User employee = user(str(params, "strEmpId"));
        if (employee == null) {
            return Answer.failure("No employee found with id " + str(params, "strEmpId"));
        }
        return Answer.empty().header(row("PASSENGER_ID", employee.id, "PASSENGER_NAME", employee.name,
                "PASSENGER_CONTACT_NO", employee.phone, "PASSENGER_MAIL", employee.mail, "RF_ID", employee.rfId));
    }

    private static JsonArray dependants(Seed.User user) {
        JsonArray rows = new JsonArray();
        for (Seed.Dependant dependant : user.dependants) {
            rows.add(row("requestor_id", user.id, "requestor_name", user.name, "relationship", dependant.relationship,
                    "dependent_name", dependant.name, "dependent_mail", dependant.mail,
                    "dependent_contact", dependant.contact, "rf_id", dependant.rfId));
        }
        return rows;
    }

    private Seed.User user(String id) {
        for (Seed.User user : seed.users) {
            if (id != null && user.id.equalsIgnoreCase(id.trim())) {
                return user;
            }
        }
        return null;
    }

    private Seed.User employee(String code) {
        for (Seed.User user : seed.users) {
            if (code != null && (code.trim().equalsIgnoreCase(user.employeeCode) || code.trim().equalsIgnoreCase(user.id))) {
                return user;
            }
        }
        return null;
    }

    private static String millis(LocalDate day) {
        return String.valueOf(day.atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli());
    }

    /** A parameter as text; null if absent or JSON null. */
    static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
