/*
 * Stand-in for the app's back end, which cannot be had here: the company's transport workflow
 * services, the IVMS vehicle-position service, Google Places/Directions web services and the
 * store page. This file holds the seed data that the stand-in starts from (stubs/server/seed.json).
 */
package stubserver;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The seed file as Gson reads it. Dates in the seed are either "dd-MM-yyyy" or a signed day count
 * from the day the server runs ("-3", "+20", "0"); months are "MMM-yyyy" or a signed month count
 * ("+0", "+1"). The same parsers read the dates and days the app sends.
 */
final class Seed {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.ENGLISH);
    static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MMM-yyyy", Locale.ENGLISH);
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH);

    String storeVersion;
    String packageName;
    String googleKey;
    double directionsSpeedKmh;
    String ivmsTenant;
    String paxToleranceMin;
    double proximityKm;
    List<User> users = new ArrayList<>();
    List<Place> places = new ArrayList<>();
    List<MapPlace> mapPlaces = new ArrayList<>();
    List<IdValue> purposes = new ArrayList<>();
    List<IdValue> cancelReasons = new ArrayList<>();
    List<IdValue> notJoiningReasons = new ArrayList<>();
    List<IdValue> adhocReasons = new ArrayList<>();
    List<Shuttle> shuttles = new ArrayList<>();
    List<Question> feedbackQuestions = new ArrayList<>();
    List<Position> vehiclePositions = new ArrayList<>();
    List<Request> requests = new ArrayList<>();

    static final class User {
        String id;
        String password;
        String name;
        String employeeCode;
        String role;
        String phone;
        String mail;
        String orgId;
        String deptId;
        String entity;
        String rfId;
        String isRecurring;
        String isDependent;
        String GOOGLE_LOC;
        String PINNED_LOC;
        /** showLinearRequest, showOneTimeRequest, ... pushLogout: "true" or "false". */
        Map<String, String> dashboard;
        /** First and last shift day; both null for a user without shifts. */
        String shiftFrom;
        String shiftTo;
        List<Dependant> dependants = new ArrayList<>();
    }

    static final class Dependant {
        String name;
        String relationship;
        String mail;
        String contact;
        String rfId;
    }

    /** A company place; radius in metres is the area initReqPassLocation matches. */
    static final class Place {
        String id;
        String value;
        double lat;
        double lng;
        double radius;
    }

    /** A place that the Google Places stand-in finds. */
    static final class MapPlace {
        String placeId;
        String name;
        String address;
        double lat;
        double lng;
    }

    static final class IdValue {
        String id;
        String value;
    }

    static final class Shuttle {
        String number;
        List<String> months = new ArrayList<>();
        String vehicle;
        String vehicleModel;
        String assetId;
        String driver;
        String driverContact;
        int seats;
        int freeSeats;
        String days;
        List<Stop> stops = new ArrayList<>();

        boolean publishedIn(YearMonth month) {
            for (String m : months) {
                if (month.equals(month(m))) {
                    return true;
                }
            }
            return false;
        }

        boolean runsOn(LocalDate date) {
            return days(days).contains(date.getDayOfWeek()) && publishedIn(YearMonth.from(date));
        }

        int indexOf(String stopId) {
            for (int i = 0; i < stops.size(); i++) {
                if (sameId(stops.get(i).id, stopId)) {
                    return i;
                }
            }
            return -1;
        }
    }

    static final class Stop {
        String id;
        String name;
        String time;
        double lat;
        double lng;

        String latLng() {
            return lat + "," + lng;
        }
    }

    static final class Question {
        String id;
        String text;
        String options;
        String weights;
    }

    static final class Position {
        String assetId;
        String heading;
        double lat;
        double lng;
        String address;
    }

    /** A passenger request as the server keeps it; the seed may hold some from earlier days. */
    static final class Request {
        String reqNo;
        String userId;
        String created;
        boolean schedule;
        boolean retain;
        String pickupPoint;
        String pickupLatLong;
        String dropPoint;
        String dropLatLong;
        String wayPoints;
        String wayLatLong;
        String pickupDate;
        String pickupTime;
        String dropDate;
        String dropTime;
        String fromDate;
        String toDate;
        String days;
        String shuttleNo;
        String pickStopId;
        String dropStopId;
        String purposeId;
        String reqComment;
        String adhocReasonId;
        int groupCount;
        String groupContact;
        List<Passenger> passengers = new ArrayList<>();
        String cancelReasonId;
        boolean feedbackDone;

        int members() {
            return passengers.size() + groupCount;
        }

        /** The last day the request covers; after it the request is history. */
        LocalDate lastDay() {
            if (schedule) {
                return day(toDate);
            }
            if (retain && dropDate != null && !dropDate.isEmpty()) {
                return day(dropDate);
            }
            return day(pickupDate);
        }
    }

    static final class Passenger {
        String id;
        String name;
        String contact;
        String mail;
        String rfId;
    }

    /** The last reported position of a vehicle; null if it does not report. */
    Position position(String assetId) {
        for (Position position : vehiclePositions) {
            if (assetId != null && position.assetId.equalsIgnoreCase(assetId.trim())) {
                return position;
            }
        }
        return null;
    }

    static Seed load(File file) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            Seed seed = new Gson().fromJson(reader, Seed.class);
            for (Request request : seed.requests) {
                request.created = resolveDay(request.created);
                request.pickupDate = resolveDay(request.pickupDate);
                request.dropDate = resolveDay(request.dropDate);
                request.fromDate = resolveDay(request.fromDate);
                request.toDate = resolveDay(request.toDate);
            }
            return seed;
        }
    }

    private static String resolveDay(String text) {
        return text == null || text.isEmpty() ? text : day(text).format(DAY);
    }

    private static final Pattern RELATIVE = Pattern.compile("[+-]?\\d{1,3}");
    private static final Pattern NUMERIC_DAY = Pattern.compile("(\\d{1,2})[-/.](\\d{1,2})[-/.](\\d{4})");
    private static final Pattern NAMED_DAY = Pattern.compile("(\\d{1,2})[-/ ]([A-Za-z]{3})[-/ ](\\d{4})");
    private static final Pattern CLOCK = Pattern.compile("(\\d{1,2}):(\\d{2})");

    /** A day from "dd-MM-yyyy", "dd/MM/yyyy", "dd-MMM-yyyy" or a day count; null if none. */
    static LocalDate day(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        if (RELATIVE.matcher(trimmed).matches()) {
            return LocalDate.now().plusDays(Integer.parseInt(trimmed.replace("+", "")));
        }
        Matcher numeric = NUMERIC_DAY.matcher(trimmed);
        if (numeric.find()) {
            try {
                return LocalDate.of(Integer.parseInt(numeric.group(3)), Integer.parseInt(numeric.group(2)),
                        Integer.parseInt(numeric.group(1)));
            } catch (RuntimeException e) {
                return null;
            }
        }
        Matcher named = NAMED_DAY.matcher(trimmed);
        if (named.find()) {
            YearMonth month = month(named.group(2) + "-" + named.group(3));
            return month == null ? null : month.atDay(Integer.parseInt(named.group(1)));
        }
        return null;
    }

    /** A month from "MMM-yyyy" or a month count; null if none. */
    static YearMonth month(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        if (RELATIVE.matcher(trimmed).matches()) {
            return YearMonth.now().plusMonths(Integer.parseInt(trimmed.replace("+", "")));
        }
        try {
            String normal = trimmed.isEmpty() ? trimmed
                    : trimmed.substring(0, 1).toUpperCase(Locale.ENGLISH) + trimmed.substring(1).toLowerCase(Locale.ENGLISH);
            return YearMonth.parse(normal, MONTH);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The first "h:mm" in the text; null if none. */
    static LocalTime time(String text) {
        if (text == null) {
            return null;
        }
        Matcher clock = CLOCK.matcher(text);
        if (!clock.find()) {
            return null;
        }
        try {
            return LocalTime.of(Integer.parseInt(clock.group(1)) % 24, Integer.parseInt(clock.group(2)));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Week days named in the text ("Sunday,Monday", "Sun Mon"); empty if none. */
    static Set<DayOfWeek> days(String text) {
        Set<DayOfWeek> days = EnumSet.noneOf(DayOfWeek.class);
        if (text == null) {
            return days;
        }
        for (String word : text.split("[^A-Za-z]+")) {
            if (word.length() < 3) {
                continue;
            }
            String prefix = word.substring(0, 3).toUpperCase(Locale.ENGLISH);
            for (DayOfWeek day : DayOfWeek.values()) {
                if (day.name().startsWith(prefix)) {
                    days.add(day);
                }
            }
        }
        return days;
    }

    static String dayNames(Set<DayOfWeek> days) {
        StringBuilder names = new StringBuilder();
        for (DayOfWeek day : new DayOfWeek[]{DayOfWeek.SUNDAY, DayOfWeek.MONDAY, DayOfWeek.TUESDAY,
                DayOfWeek.WEDNESDAY, DayOfWeek.THURSDAY, DayOfWeek.FRIDAY, DayOfWeek.SATURDAY}) {
            if (days.contains(day)) {
                if (names.length() > 0) {
                    names.append(",");
                }
                String name = day.name();
                names.append(name.charAt(0)).append(name.substring(1).toLowerCase(Locale.ENGLISH));
            }
        }
        return names.toString();
    }

    /** Place codes come back from the app with "_" turned into " "; compare them loosely. */
    static boolean sameId(String a, String b) {
        return a != null && b != null
                && a.trim().replace('_', ' ').equalsIgnoreCase(b.trim().replace('_', ' '));
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** "lat,lng" as two numbers; null if the text is not that. */
    static double[] latLng(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
