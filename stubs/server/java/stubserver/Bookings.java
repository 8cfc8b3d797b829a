/*
 * Stand-in for the app's back end, which cannot be had here: the company's transport workflow
 * services, the IVMS vehicle-position service, Google Places/Directions web services and the
 * store page. This file keeps the passenger requests and answers the shuttle look-ups.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static stubserver.Answer.row;

/**
 * Requests are stored as sent and read back through their state: cancelled (a reason is set),
 * completed (their last day is past), allocated (booked on a shuttle) or new. A shuttle's free
 * seats are its seed count less the members of the open requests booked on it.
 */
final class Bookings {

    private static final String PICK_PLACEHOLDER = "--Select Pick up location--";
    private static final String DROP_PLACEHOLDER = "--Select Drop location--";
    private static final String SELECT = "--Select--";
    private static final DateTimeFormatter CREATED = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm", Locale.ENGLISH);
    private static final DateTimeFormatter TRIP_DAY = DateTimeFormatter.ofPattern("yyyyMMdd", Locale.ENGLISH);

    private final Seed seed;
    private final List<Seed.Request> requests = new ArrayList<>();
    private int nextNumber = 1001;

    Bookings(Seed seed) {
        this.seed = seed;
        for (Seed.Request request : seed.requests) {
            requests.add(request);
            nextNumber = Math.max(nextNumber, number(request.reqNo) + 1);
        }
    }

    // ---- shuttle look-ups ----

    /** onchangeplanmonthweb: every stop a shuttle of that month can be boarded at, with its time. */
    Answer pickPoints(JsonObject params) {
        return stops(params, null, "strPickPoint", PICK_PLACEHOLDER);
    }

    /** onchangefromlocation: the stops that the month's shuttles reach after the pick point. */
    Answer dropPoints(JsonObject params) {
        return stops(params, Workflows.str(params, "strPickPoint"), "strDropPoint", DROP_PLACEHOLDER);
    }

    /**
     * A month's stops after its placeholder: with no pick point, each boarding with its time; else
     * the stops reached after the pick point. The app keeps a boarding's code and time by its
     * label, so a stop boarded at several times is labelled with each time.
     */
    private Answer stops(JsonObject params, String pick, String combo, String placeholder) {
        YearMonth month = Seed.month(Workflows.str(params, "strPlanMonth"));
        Map<String, Seed.Stop> points = new TreeMap<>();
        Map<String, Integer> boardings = new HashMap<>();
        for (Seed.Shuttle shuttle : seed.shuttles) {
            int from = pick == null ? -1 : shuttle.indexOf(pick);
            if (month == null || !shuttle.publishedIn(month) || (pick != null && from < 0)) {
                continue;
            }
            int to = pick == null ? shuttle.stops.size() - 1 : shuttle.stops.size();
            for (Seed.Stop stop : shuttle.stops.subList(from + 1, to)) {
                if (points.put(stop.name + "|" + (pick == null ? stop.time : "") + "|" + stop.id, stop) == null) {
                    boardings.merge(stop.name, 1, Integer::sum);
                }
            }
        }
        JsonArray rows = new JsonArray();
        rows.add(row("id", "", "value", placeholder));
        for (Seed.Stop stop : points.values()) {
            String label = boardings.get(stop.name) > 1 ? stop.name + " (" + stop.time + ")" : stop.name;
            rows.add(pick == null ? row("id", stop.id, "value", label, "picktime", stop.time) : row("id", stop.id, "value", stop.name));
        }
        return Answer.empty().combo(combo, rows);
    }

    /** GetRequestDetails: shuttles of the month from pick to drop on the asked days. */
    Answer requestDetails(JsonObject params) {
        YearMonth month = Seed.month(Workflows.str(params, "strPlanMonth"));
        LocalDate from = Seed.day(Workflows.str(params, "strFromDate"));
        LocalDate to = Seed.day(Workflows.str(params, "strToDate"));
        Set<DayOfWeek> days = Seed.days(Workflows.str(params, "strAllowDays"));
        boolean proximity = "T".equalsIgnoreCase(Workflows.str(params, "strProximity"));
        LocalTime time = Seed.time(Workflows.str(params, "strPickTime"));
        JsonArray rows = new JsonArray();
        Map<String, JsonObject> times = new TreeMap<>();
        if (month != null) {
            for (Leg leg : legs(Workflows.str(params, "strPickPoint"), Workflows.str(params, "strDropPoint"), proximity)) {
                Seed.Stop pick = leg.pick();
                boolean timeFits = time == null || proximity || time.equals(Seed.time(pick.time));
                if (leg.shuttle.publishedIn(month) && timeFits && runsWithin(leg.shuttle, from, to, days)) {
                    rows.add(shuttleRow(leg, false));
                    times.put(pick.time, row("id", pick.time, "value", pick.time));
                }
            }
        }
        JsonArray allowed = new JsonArray();
        for (JsonObject entry : times.values()) {
            allowed.add(entry);
        }
        return Answer.empty().combo("strAllowedPicktime", allowed).grid("PassengerMTL", rows);
    }

    /** GetShtIndexReqDetails: the shuttle index; empty pick or drop means any stop. */
    Answer shuttleIndex(JsonObject params) {
        YearMonth month = Seed.month(Workflows.str(params, "strPlanMonth"));
        String pick = Workflows.str(params, "strPickPoint");
        String drop = Workflows.str(params, "strDropPoint");
        LocalDate from = Seed.day(Workflows.str(params, "strFromDate"));
        LocalDate to = Seed.day(Workflows.str(params, "strToDate"));
        LocalTime earliest = Seed.time(Workflows.str(params, "strPickTime"));
        boolean proximity = "T".equalsIgnoreCase(Workflows.str(params, "strProximity"));
        JsonArray rows = new JsonArray();
        // A null code is text that matched no place, so nothing can be found for it.
        if (month != null && pick != null && drop != null) {
            for (Leg leg : legs(pick, drop, proximity)) {
                LocalTime boarding = Seed.time(leg.pick().time);
                boolean timeFits = earliest == null || boarding == null || !boarding.isBefore(earliest);
                if (leg.shuttle.publishedIn(month) && timeFits && runsWithin(leg.shuttle, from, to, null)) {
                    rows.add(shuttleRow(leg, true));
                }
            }
        }
        return Answer.empty().grid("ShtIndPassengerMTL", rows);
    }

    /** GetAdhocRequestDetails: shuttles between two places (by their text) on one day. */
    Answer adhocDetails(JsonObject params) {
        LocalDate day = Seed.day(Workflows.str(params, "strFromDate"));
        boolean proximity = "T".equalsIgnoreCase(Workflows.str(params, "strProximity"));
        String pick = placeIdByText(Workflows.str(params, "strPickPoint"));
        String drop = placeIdByText(Workflows.str(params, "strDropPoint"));
        JsonArray rows = new JsonArray();
        if (day != null && pick != null && drop != null) {
            for (Leg leg : legs(pick, drop, proximity)) {
                if (leg.shuttle.runsOn(day)) {
                    rows.add(shuttleRow(leg, false));
                }
            }
        }
        return Answer.empty().combo("CrtReqReason", Answer.idValues(SELECT, seed.adhocReasons)).grid("AdhocPassengerMTL", rows);
    }

    /** onClickShtCard: warnings about booking this shuttle over the dates and days asked. */
    Answer cardWarnings(Seed.User user, JsonObject params) {
        Seed.Shuttle shuttle = shuttle(Workflows.str(params, "strShuttleNo"));
        if (shuttle == null) {
            return Answer.failure("Shuttle " + Workflows.str(params, "strShuttleNo") + " does not exist");
        }
        LocalDate from = Seed.day(Workflows.str(params, "strFromDate"));
        LocalDate to = Seed.day(Workflows.str(params, "strToDate"));
        Set<DayOfWeek> asked = Seed.days(Workflows.str(params, "strAllowDays"));
        Set<DayOfWeek> runs = Seed.days(shuttle.days);
        Set<DayOfWeek> missing = EnumSet.noneOf(DayOfWeek.class);
        for (DayOfWeek day : asked) {
            if (!runs.contains(day)) {
                missing.add(day);
            }
        }
        String weekend = missing.isEmpty() ? "" : "Shuttle " + shuttle.number + " does not run on "
                + Seed.dayNames(missing).replace(",", ", ") + "; those days will not be booked.";
        int free = vacancy(shuttle);
        String more = free > 0 ? "" : "Shuttle " + shuttle.number + " has no free seat left.";
        String already = "";
        for (Seed.Request request : requests) {
            if (request.userId.equals(user.id) && shuttle.number.equals(request.shuttleNo)
                    && "Allocated".equals(status(request)) && overlaps(request, from, to)) {
                already = "You already have request " + request.reqNo + " on shuttle " + shuttle.number + " in this period.";
            }
        }
        return Answer.empty().header(row("BOOKING_WKEND", weekend, "BOOKING_MORE", more, "BOOKING_WK_MORE", already));
    }

    /** initShuttleRouteLogistics: a shuttle's stops in order. */
    Answer route(JsonObject params) {
        Seed.Shuttle shuttle = shuttle(Workflows.str(params, "strShuttleNo"));
        if (shuttle == null) {
            return Answer.failure("Shuttle " + Workflows.str(params, "strShuttleNo") + " does not exist");
        }
        JsonArray rows = new JsonArray();
        for (int i = 0; i < shuttle.stops.size(); i++) {
            Seed.Stop stop = shuttle.stops.get(i);
            rows.add(row("ROUTE_DTL_SEQ_NO", String.valueOf(i + 1), "ROUTE_CODE", stop.name,
                    "ARRIVAL_PICK_TIME", stop.time, "ARRIVAL_TIME", stop.time));
        }
        return Answer.empty().grid("ShuttleRoutePopUp", rows);
    }

    /** initReqPassLocation: the company place whose area holds the point, the nearest if several. */
    Answer placeAt(JsonObject params) {
        double[] point = Seed.latLng(Workflows.str(params, "strPickupLatLong"));
        Seed.Place best = null;
        double bestDistance = Double.MAX_VALUE;
        if (point != null) {
            for (Seed.Place place : seed.places) {
                double distance = Seed.metres(point[0], point[1], place.lat, place.lng);
                if (distance <= place.radius && distance < bestDistance) {
                    best = place;
                    bestDistance = distance;
                }
            }
        }
        if (best == null) {
            return Answer.failure("This point is not inside any company location");
        }
        return Answer.empty().header(row("strPickupPoint", best.value));
    }

    // ---- requests ----

    /** mobPassengerReqWeb and mobPassengerReq: stores a new request from the fields sent. */
    Answer create(Seed.User user, JsonObject params) {
        Seed.Request request = new Seed.Request();
        request.userId = user.id;
        request.created = LocalDateTime.now().format(CREATED);
        request.purposeId = Workflows.str(params, "strComments");
        request.reqComment = Workflows.str(params, "strReqComment");
        request.adhocReasonId = Workflows.str(params, "strCrtReqReason");
        request.groupCount = Math.max(0, number(Workflows.str(params, "strPassCnt")));
        request.groupContact = Workflows.str(params, "strBulkCntNo");
        request.passengers = passengers(params);
        // a return + recurring booking says so in is_ret_rec, its chkRetain stays false
        request.retain = "true".equalsIgnoreCase(Workflows.str(params, "chkRetain"))
                || "true".equalsIgnoreCase(Workflows.str(params, "is_ret_rec"));
        request.wayLatLong = Workflows.str(params, "strWayLatLong");
        if (request.members() == 0) {
            return Answer.failure("Please add at least one passenger");
        }
        String problem = "true".equalsIgnoreCase(Workflows.str(params, "chkIsSch"))
                ? fillSchedule(request, params) : fillOneTime(request, params);
        if (problem != null) {
            return Answer.failure(problem);
        }
        request.reqNo = "PR-" + nextNumber++;
        requests.add(request);
        if (request.shuttleNo != null) {
            return Answer.success("Request " + request.reqNo + " is booked on shuttle " + request.shuttleNo
                    + ", trip " + tripNo(request) + ".");
        }
        return Answer.success("Request " + request.reqNo + " has been created.");
    }

    private String fillOneTime(Seed.Request request, JsonObject params) {
        LocalDate day = Seed.day(Workflows.str(params, "dtPickup"));
        LocalTime time = Seed.time(Workflows.str(params, "strPickupTime"));
        if (day == null || time == null) {
            return "Please choose the pick up date and time";
        }
        if (LocalDateTime.of(day, time).isBefore(LocalDateTime.now())) {
            return "The pick up time " + day.format(Seed.DAY) + " " + time.format(Seed.TIME) + " has already passed";
        }
        request.pickupPoint = text(Workflows.str(params, "strPickupPoint"));
        request.dropPoint = text(Workflows.str(params, "strDropPoint"));
        if (request.pickupPoint.isEmpty() || request.dropPoint.isEmpty()) {
            return "Please choose the pick up and drop places";
        }
        request.pickupLatLong = Workflows.str(params, "strPickupLatLong");
        request.dropLatLong = Workflows.str(params, "strDropLatLong");
        request.pickupDate = day.format(Seed.DAY);
        request.pickupTime = time.format(Seed.TIME);
        if (request.retain) {
            LocalDate dropDay = Seed.day(Workflows.str(params, "dtDropDate"));
            LocalTime dropTime = Seed.time(Workflows.str(params, "strDropTime"));
            if (dropDay == null || dropTime == null || !LocalDateTime.of(dropDay, dropTime).isAfter(LocalDateTime.of(day, time))) {
                return "The return must come after the pick up";
            }
            request.dropDate = dropDay.format(Seed.DAY);
            request.dropTime = dropTime.format(Seed.TIME);
            request.wayPoints = Workflows.str(params, "strWayPoints");
        }
        return null;
    }

    private String fillSchedule(Seed.Request request, JsonObject params) {
        LocalDate from = Seed.day(Workflows.str(params, "strFromDate"));
        LocalDate to = Seed.day(Workflows.str(params, "strToDate"));
        if (from == null || to == null) {
            return "Please choose the start and end dates";
        }
        if (to.isBefore(from)) {
            return "The end date is before the start date";
        }
        if (to.isBefore(LocalDate.now())) {
            return "The dates chosen have already passed";
        }
        String dayText = Workflows.str(params, "strAllowDays");
        Set<DayOfWeek> days = Seed.days(dayText != null ? dayText : Workflows.str(params, "schedule_days"));
        if (days.isEmpty()) {
            return "Please choose the days";
        }
        String pick = Workflows.str(params, "strPickPoint");
        String drop = Workflows.str(params, "strDropPoint");
        if (placeName(pick) == null || placeName(drop) == null) {
            return "Please choose known pick up and drop places";
        }
        if (Seed.sameId(pick, drop)) {
            return "Pick up and drop must differ";
        }
        request.schedule = true;
        request.fromDate = from.format(Seed.DAY);
        request.toDate = to.format(Seed.DAY);
        request.days = Seed.dayNames(days);
        request.pickStopId = pick;
        request.dropStopId = drop;
        request.pickupPoint = placeName(pick);
        request.dropPoint = placeName(drop);
        request.pickupLatLong = placeLatLng(pick);
        request.dropLatLong = placeLatLng(drop);
        String way = Workflows.str(params, "strWayPoints");
        request.wayPoints = placeName(way) != null ? placeName(way) : way;
        String time = Workflows.str(params, "strAllowedPicktime");
        request.pickupTime = time != null && !time.isEmpty() ? time : Workflows.str(params, "strPickTime");
        request.dropTime = Workflows.str(params, "strDropTime");
        String shuttleNo = text(Workflows.str(params, "strShuttleNo"));
        if (shuttleNo.isEmpty()) {
            return null;
        }
        Seed.Shuttle shuttle = shuttle(shuttleNo);
        if (shuttle == null) {
            return "Shuttle " + shuttleNo + " does not exist";
        }
        int pickIndex = stopOn(shuttle, pick, 0);
        int dropIndex = pickIndex < 0 ? -1 : stopOn(shuttle, drop, pickIndex + 1);
        if (dropIndex < 0) {
            return "Shuttle " + shuttle.number + " does not run from " + request.pickupPoint + " to " + request.dropPoint;
        }
        if (!runsWithin(shuttle, from, to, days)) {
            return "Shuttle " + shuttle.number + " does not run on the chosen days between "
                    + request.fromDate + " and " + request.toDate;
        }
        int free = vacancy(shuttle);
        if (free < request.members()) {
            return "Only " + free + " seat(s) left on shuttle " + shuttle.number;
        }
        Seed.Stop boarding = shuttle.stops.get(pickIndex);
        Seed.Stop alighting = shuttle.stops.get(dropIndex);
        request.shuttleNo = shuttle.number;
        request.pickStopId = boarding.id;
        request.dropStopId = alighting.id;
        request.pickupPoint = boarding.name;
        request.dropPoint = alighting.name;
        request.pickupLatLong = boarding.latLng();
        request.dropLatLong = alighting.latLng();
        request.pickupTime = boarding.time;
        request.dropTime = alighting.time;
        return null;
    }

    /** initMobViewReq: the user's open requests and the reasons a new one can be cancelled for. */
    Answer openList(Seed.User user) {
        JsonArray rows = new JsonArray();
        for (Seed.Request request : requests) {
            String status = status(request);
            if (!request.userId.equals(user.id) || !("New".equals(status) || "Allocated".equals(status))) {
                continue;
            }
            Seed.Shuttle shuttle = shuttle(request.shuttleNo);
            JsonObject row = row("strReqNo", request.reqNo, "strStatus", status, "strEmpId", request.userId,
                    "strPickupPoint", request.pickupPoint, "strDropPoint", request.dropPoint,
                    "dtPickupDate", when(request), "totalmembers", String.valueOf(request.members()),
                    "ENABLE_REMOVE", "New".equals(status) ? "Y" : "N", "RETAIN", String.valueOf(request.retain));
            if (shuttle != null) {
                row.addProperty("strTripNo", tripNo(request));
                row.addProperty("strVehicleNo", shuttle.vehicle);
                row.addProperty("strVehicleRegNo", shuttle.vehicle);
            }
            if (request.schedule) {
                row.addProperty("SCHEDULE_NO", "SCH-" + number(request.reqNo));
            }
            rows.add(row);
        }
        return Answer.empty().combo("strRejectComment", Answer.idValues(SELECT, seed.cancelReasons)).grid("ViewRequests", rows);
    }

    /** initMobViewReqDel: cancels a new request with a reason; it then shows in the history. */
    Answer cancel(Seed.User user, JsonObject params) {
        Seed.Request request = own(user, Workflows.str(params, "strReqNo"));
        if (request == null) {
            return Answer.failure("Request " + Workflows.str(params, "strReqNo") + " was not found");
        }
        String status = status(request);
        if ("Allocated".equals(status)) {
            return Answer.failure("Request " + request.reqNo + " is allocated to trip " + tripNo(request) + " and can no longer be cancelled");
        }
        if (!"New".equals(status)) {
            return Answer.failure("Request " + request.reqNo + " is already " + status.toLowerCase(Locale.ENGLISH));
        }
        Seed.IdValue reason = find(seed.cancelReasons, Workflows.str(params, "strRejectComment"));
        if (reason == null) {
            return Answer.failure("Please choose a reason for cancelling");
        }
        request.cancelReasonId = reason.id;
        return Answer.success("Request " + request.reqNo + " has been cancelled.");
    }

    /** mobRequestNewView: a request's places, times and passengers. */
    Answer newView(Seed.User user, JsonObject params) {
        Seed.Request request = own(user, Workflows.str(params, "strReqNo"));
        if (request == null) {
            return Answer.failure("Request " + Workflows.str(params, "strReqNo") + " was not found");
        }
        JsonArray rows = new JsonArray();
        for (Seed.Passenger passenger : request.passengers) {
            rows.add(row("PASSENGER_NAME", passenger.name, "PASSENGER_ID", passenger.id,
                    "PASSENGER_CONTACT_NO", passenger.contact, "PASSENGER_MAIL", passenger.mail));
        }
        JsonObject header = row("strPickPoint", request.pickupPoint, "strWayPoints", request.wayPoints,
                "strDropPoint", request.dropPoint, "dtPickup", request.schedule ? request.fromDate : request.pickupDate,
                "strPickupTime", request.pickupTime, "dtDropDate", request.schedule ? request.toDate : request.dropDate,
                "strDropTime", request.dropTime, "strComments", purpose(request), "strReqComment", request.reqComment,
                "strPassCnt", String.valueOf(request.groupCount), "chkRetain", String.valueOf(request.retain),
                "RETAIN", String.valueOf(request.retain));
        header.addProperty("isFeedbackSubmitted", request.feedbackDone);
        return Answer.empty().grid("Passengernewreqview", rows).header(header);
    }

    /** initMobViewReqHistory: the user's completed and cancelled requests. */
    Answer history(Seed.User user) {
        JsonArray rows = new JsonArray();
        for (Seed.Request request : requests) {
            String status = status(request);
            if (request.userId.equals(user.id) && ("Completed".equals(status) || "Cancelled".equals(status))) {
                rows.add(row("strReqNo", request.reqNo, "strStatus", status, "created_date", request.created,
                        "strPickupPoint", request.pickupPoint, "strDropPoint", request.dropPoint,
                        "dtPickupDate", when(request), "totalmembers", String.valueOf(request.members()),
                        "IS_FEEDBACK_DONE", request.feedbackDone ? "Y" : "N"));
            }
        }
        return Answer.empty().grid("ViewPassRequests", rows);
    }

    /** initMobCompReqDetails: a past request with its passengers and group booking. */
    Answer pastDetails(Seed.User user, JsonObject params) {
        Seed.Request request = own(user, Workflows.str(params, "strReqNo"));
        if (request == null) {
            return Answer.failure("Request " + Workflows.str(params, "strReqNo") + " was not found");
        }
        String status = status(request);
        JsonArray passengers = new JsonArray();
        for (Seed.Passenger passenger : request.passengers) {
            passengers.add(row("PASSENGER_NAME", passenger.name, "PASSENGER_ID", passenger.id, "PASSENGER_STATUS", status,
                    "PASSENGER_CONTACT_NO", passenger.contact, "EMAIL_ID", passenger.mail));
        }
        JsonArray group = new JsonArray();
        if (request.groupCount > 0) {
            boolean done = "Completed".equals(status);
            group.add(row("PASSENGER_COUNT", String.valueOf(request.groupCount), "PASS_CONTACT_no", request.groupContact,
                    "PASSENGER_STATUS", status, "PASSENGER_PRESENT_CNT", String.valueOf(done ? request.groupCount : 0),
                    "PASSENGER_ABSENT_CNT", String.valueOf(done ? 0 : request.groupCount)));
        }
        Seed.Shuttle shuttle = shuttle(request.shuttleNo);
        Seed.IdValue reason = find(seed.cancelReasons, request.cancelReasonId);
        JsonObject header = row("PICK_UP_POINT", request.pickupPoint, "DROP_POINT", request.dropPoint,
                "PICK_DATE", when(request), "DISABLE", request.groupCount > 0 ? "N" : "Y",
                "DRIVER_ID", shuttle != null ? shuttle.driver : null, "VEHICLE_ID", shuttle != null ? shuttle.vehicle : null,
                "RETAIN", String.valueOf(request.retain), "WAY_POINTS", request.wayPoints, "WAY_LAT_LONG", request.wayLatLong,
                "CANCEL_REASON", reason != null ? reason.value : null, "REQUESTOR_COMMENTS", request.reqComment,
                "IS_FEEDBACK_DONE", request.feedbackDone ? "Y" : "N");
        return Answer.empty().grid("ViewReqDetails", passengers).grid("ViewReqBulkDetails", group).header(header);
    }

    /** initTripView: the trip an allocated request rides on; "Y" on a run day once its vehicle reports. */
    Answer tripView(Seed.User user, JsonObject params) {
        Seed.Request request = own(user, Workflows.str(params, "strReqNo"));
        Seed.Shuttle shuttle = request == null ? null : shuttle(request.shuttleNo);
        if (shuttle == null || !"Allocated".equals(status(request))) {
            return Answer.failure("No trip found for request " + Workflows.str(params, "strReqNo"));
        }
        LocalDate run = nextRun(request, shuttle);
        boolean started = seed.position(shuttle.assetId) != null && LocalDate.now().equals(run);
        JsonObject trip = row("DRIVER_NAME", shuttle.driver, "sel_vehicle", shuttle.vehicleModel, "vehicle_no", shuttle.vehicle,
                "start_time", request.pickupTime, "DRIVER_CONTACT_NO", shuttle.driverContact,
                "pickup_point", request.pickupPoint, "way_points", request.wayPoints, "drop_point", request.dropPoint,
                "way_lat_long", request.wayLatLong, "pick_up_lat_long", request.pickupLatLong, "drop_lat_long", request.dropLatLong,
                "ASSET_ID", shuttle.assetId, "VEHICLE_REG_NO", shuttle.vehicle, "TRIP_NO", tripNo(request),
                "PLANNED_DATE_TIME", run.format(Seed.DAY) + " " + request.pickupTime,
                "RETAIN", String.valueOf(request.retain), "TRIP_FLAG", started ? "Y" : "N");
        JsonArray rows = new JsonArray();
        rows.add(trip);
        return Answer.empty().grid("SingleTripDetails", rows);
    }

    /** The user's request for feedback; null if there is none by that number. */
    Seed.Request request(Seed.User user, String reqNo) {
        return own(user, reqNo);
    }

    private Seed.Shuttle shuttle(String number) {
        for (Seed.Shuttle shuttle : seed.shuttles) {
            if (number != null && shuttle.number.equalsIgnoreCase(number.trim())) {
                return shuttle;
            }
        }
        return null;
    }

    // ---- helpers ----

    /** A shuttle running from a pick stop to a later drop stop. */
    private static final class Leg {
        final Seed.Shuttle shuttle;
        final int pick;
        final int drop;
        final String pickNote;

        Leg(Seed.Shuttle shuttle, int pick, int drop, String pickNote) {
            this.shuttle = shuttle;
            this.pick = pick;
            this.drop = drop;
            this.pickNote = pickNote;
        }

        Seed.Stop pick() {
            return shuttle.stops.get(pick);
        }

        Seed.Stop drop() {
            return shuttle.stops.get(drop);
        }
    }

    /**
     * Every shuttle with a stop for the pick place and a later one for the drop place. An empty
     * code means any stop (the first and the last); with proximity a stop within the seed's
     * proximity distance of the place counts too.
     */
    private List<Leg> legs(String pick, String drop, boolean proximity) {
        List<Leg> legs = new ArrayList<>();
        for (Seed.Shuttle shuttle : seed.shuttles) {
            int from = -1;
            String note = null;
            for (int i = 0; i < shuttle.stops.size() - 1 && from < 0; i++) {
                if (text(pick).isEmpty() || near(shuttle.stops.get(i), pick, proximity)) {
                    from = i;
                    note = text(pick).isEmpty() || Seed.sameId(shuttle.stops.get(i).id, pick) ? null : distanceNote(shuttle.stops.get(i), pick);
                }
            }
            int to = -1;
            for (int j = from + 1; from >= 0 && j < shuttle.stops.size() && to < 0; j++) {
                if (text(drop).isEmpty() ? j == shuttle.stops.size() - 1 : near(shuttle.stops.get(j), drop, proximity)) {
                    to = j;
                }
            }
            if (to > from && from >= 0) {
                legs.add(new Leg(shuttle, from, to, note));
            }
        }
        return legs;
    }

    private boolean near(Seed.Stop stop, String placeId, boolean proximity) {
        if (Seed.sameId(stop.id, placeId)) {
            return true;
        }
        double[] at = Seed.latLng(placeLatLng(placeId));
        return proximity && at != null && Seed.metres(stop.lat, stop.lng, at[0], at[1]) <= seed.proximityKm * 1000;
    }

    private String distanceNote(Seed.Stop stop, String placeId) {
        double[] at = Seed.latLng(placeLatLng(placeId));
        long metres = at == null ? 0 : Math.round(Seed.metres(stop.lat, stop.lng, at[0], at[1]));
        return " (" + metres + " m from " + placeName(placeId) + ")";
    }

    /** The stop on the shuttle for a place, at or after index start: by code, else the nearest close by. */
    private int stopOn(Seed.Shuttle shuttle, String placeId, int start) {
        int nearest = -1;
        double best = seed.proximityKm * 1000;
        double[] at = Seed.latLng(placeLatLng(placeId));
        for (int i = start; i < shuttle.stops.size(); i++) {
            Seed.Stop stop = shuttle.stops.get(i);
            if (Seed.sameId(stop.id, placeId)) {
                return i;
            }
            double distance = at == null ? Double.MAX_VALUE : Seed.metres(stop.lat, stop.lng, at[0], at[1]);
            if (distance <= best) {
                best = distance;
                nearest = i;
            }
        }
        return nearest;
    }

    private JsonObject shuttleRow(Leg leg, boolean index) {
        Seed.Shuttle shuttle = leg.shuttle;
        Seed.Stop pick = leg.pick();
        Seed.Stop drop = leg.drop();
        return row("VEHICLE_ID", shuttle.vehicle, "DRIVER_ID", shuttle.driver, "PICK_POINT", pick.name,
                "DROP_POINT", drop.name, "ALLOWED_TIME", pick.time, "AVAIL_VACANCY", String.valueOf(vacancy(shuttle)),
                "DROP_TIME", drop.time, "PPL_SHUTTLE_NO", shuttle.number, "DRIVER_PHNO", shuttle.driverContact,
                "VEHICLE_MODEL", shuttle.vehicleModel, "SCHEDULE_DAYS", Seed.dayNames(Seed.days(shuttle.days)),
                "ARRIVAL_LOC", "Board at " + pick.name + (leg.pickNote != null ? leg.pickNote : ""),
                "REACHED_LOC", "Alight at " + drop.name,
                "ARRIVAL_TIME", index ? pick.time + "<br>" + pick.name : pick.time,
                "REACHED_TIME", index ? drop.time + "<br>" + drop.name : drop.time);
    }

    /** True if the shuttle runs on some day from..to (on one of the days, if any are given). */
    private static boolean runsWithin(Seed.Shuttle shuttle, LocalDate from, LocalDate to, Set<DayOfWeek> days) {
        if (from == null || to == null) {
            return true;
        }
        for (LocalDate day = from; !day.isAfter(to) && !day.isAfter(from.plusDays(400)); day = day.plusDays(1)) {
            if (shuttle.runsOn(day) && (days == null || days.isEmpty() || days.contains(day.getDayOfWeek()))) {
                return true;
            }
        }
        return false;
    }

    private int vacancy(Seed.Shuttle shuttle) {
        int taken = 0;
        for (Seed.Request request : requests) {
            if (shuttle.number.equals(request.shuttleNo) && "Allocated".equals(status(request))) {
                taken += request.members();
            }
        }
        return Math.max(0, shuttle.freeSeats - taken);
    }

    static String status(Seed.Request request) {
        if (request.cancelReasonId != null) {
            return "Cancelled";
        }
        LocalDate last = request.lastDay();
        if (last != null && last.isBefore(LocalDate.now())) {
            return "Completed";
        }
        return request.shuttleNo != null && !request.shuttleNo.isEmpty() ? "Allocated" : "New";
    }

    /** The next day, from today on, that the request's shuttle runs on one of its days. */
    private static LocalDate nextRun(Seed.Request request, Seed.Shuttle shuttle) {
        LocalDate from = Seed.day(request.fromDate);
        LocalDate to = Seed.day(request.toDate);
        Set<DayOfWeek> days = Seed.days(request.days);
        LocalDate start = from.isBefore(LocalDate.now()) ? LocalDate.now() : from;
        for (LocalDate day = start; !day.isAfter(to); day = day.plusDays(1)) {
            if (shuttle.runsOn(day) && days.contains(day.getDayOfWeek())) {
                return day;
            }
        }
        return start;
    }

    private String tripNo(Seed.Request request) {
        Seed.Shuttle shuttle = shuttle(request.shuttleNo);
        return shuttle == null ? null : "TR-" + shuttle.number + "-" + nextRun(request, shuttle).format(TRIP_DAY);
    }

    private static boolean overlaps(Seed.Request request, LocalDate from, LocalDate to) {
        LocalDate start = Seed.day(request.fromDate);
        LocalDate end = Seed.day(request.toDate);
        return from == null || to == null || start == null || end == null || !(end.isBefore(from) || start.isAfter(to));
    }

    private static String when(Seed.Request request) {
        return request.schedule ? request.fromDate + " to " + request.toDate : request.pickupDate + " " + request.pickupTime;
    }

    private String purpose(Seed.Request request) {
        Seed.IdValue purpose = find(seed.purposes, request.purposeId);
        return purpose != null ? purpose.value : request.purposeId;
    }

    private Seed.Request own(Seed.User user, String reqNo) {
        for (Seed.Request request : requests) {
            if (request.userId.equals(user.id) && request.reqNo.equalsIgnoreCase(text(reqNo))) {
                return request;
            }
        }
        return null;
    }

    /** A company place's or a shuttle stop's name and "lat,lng" by its code; null if none. */
    private String[] place(String id) {
        for (Seed.Place place : seed.places) {
            if (Seed.sameId(place.id, id)) {
                return new String[]{place.value, place.lat + "," + place.lng};
            }
        }
        for (Seed.Shuttle shuttle : seed.shuttles) {
            int index = shuttle.indexOf(id);
            if (index >= 0) {
                return new String[]{shuttle.stops.get(index).name, shuttle.stops.get(index).latLng()};
            }
        }
        return null;
    }

    private String placeName(String id) {
        String[] place = place(id);
        return place == null ? null : place[0];
    }

    private String placeLatLng(String id) {
        String[] place = place(id);
        return place == null ? null : place[1];
    }

    /** The code of the company place or stop with this name. */
    private String placeIdByText(String name) {
        for (Seed.Place place : seed.places) {
            if (place.value.equalsIgnoreCase(text(name))) {
                return place.id;
            }
        }
        for (Seed.Shuttle shuttle : seed.shuttles) {
            for (Seed.Stop stop : shuttle.stops) {
                if (stop.name.equalsIgnoreCase(text(name))) {
                    return stop.id;
                }
            }
        }
        return null;
    }

    private static List<Seed.Passenger> passengers(JsonObject params) {
        JsonElement list = params.get("passengerreqdetailsid_array");
        if (list == null || !list.isJsonArray()) {
            list = params.get("passengerSaveListArrayList");
        }
        Map<String, Seed.Passenger> passengers = new LinkedHashMap<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement element : list.getAsJsonArray()) {
                if (!element.isJsonObject()) {
                    continue;
                }
                JsonObject item = element.getAsJsonObject();
                Seed.Passenger passenger = new Seed.Passenger();
                passenger.id = Workflows.str(item, "PASSENGER_ID");
                passenger.name = Workflows.str(item, "PASSENGER_NAME");
                passenger.contact = Workflows.str(item, "PASSENGER_CONTACT_NO");
                passenger.mail = Workflows.str(item, "PASSENGER_MAIL");
                passenger.rfId = Workflows.str(item, "RF_ID");
                if (!text(passenger.name).isEmpty()) {
                    passengers.put(text(passenger.id) + "|" + passenger.name, passenger);
                }
            }
        }
        return new ArrayList<>(passengers.values());
    }

    static Seed.IdValue find(List<Seed.IdValue> values, String id) {
        for (Seed.IdValue value : values) {
            if (id != null && !id.isEmpty() && value.id.equals(id)) {
                return value;
            }
        }
        return null;
    }

    private static String text(String value) {
        return value == null ? "" : value.trim();
    }

    /** The digits of a text as a number ("PR-1004" gives 1004); 0 if none. */
    private static int number(String text) {
        String digits = text == null ? "" : text.replaceAll("\\D", "");
        try {
            return digits.isEmpty() ? 0 : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
