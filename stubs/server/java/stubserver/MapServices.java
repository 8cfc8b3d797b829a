/*
 * Stand-in for the app's back end, which cannot be had here: the company's transport workflow
 * services, the IVMS vehicle-position service, Google Places/Directions web services and the
 * store page. This file answers the Places autocomplete/details and Directions calls.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

/**
 * Places search the seed's map places by the typed text; Directions give one straight leg whose
 * length comes from the coordinates and whose time comes from the seed's speed. Every call needs
 * the key that log-in hands out.
 */
final class MapServices {

    private final Seed seed;

    MapServices(Seed seed) {
        this.seed = seed;
    }

    JsonObject autocomplete(Map<String, String> query) {
        JsonObject answer = new JsonObject();
        JsonArray predictions = new JsonArray();
        answer.add("predictions", predictions);
        if (!keyFits(query, answer)) {
            return answer;
        }
        String input = query.get("input") == null ? "" : query.get("input").trim().toLowerCase(Locale.ENGLISH);
        if (input.isEmpty()) {
            answer.addProperty("status", "INVALID_REQUEST");
            return answer;
        }
        for (Seed.MapPlace place : seed.mapPlaces) {
            if ((place.name + " " + place.address).toLowerCase(Locale.ENGLISH).contains(input)) {
                // Predictions carry only place_id, description and structured_formatting, whereas
                // the Places service also sends fields such as terms, types and
                // matched_substrings.
                JsonObject prediction = new JsonObject();
                prediction.addProperty("place_id", place.placeId);
                prediction.addProperty("description", place.name + ", " + place.address);
                JsonObject formatting = new JsonObject();
                formatting.addProperty("main_text", place.name);
                formatting.addProperty("secondary_text", place.address);
                prediction.add("structured_formatting", formatting);
                predictions.add(prediction);
            }
        }
        answer.addProperty("status", predictions.size() > 0 ? "OK" : "ZERO_RESULTS");
        return answer;
    }

    JsonObject details(Map<String, String> query) {
        JsonObject answer = new JsonObject();
        if (!keyFits(query, answer)) {
            return answer;
        }
        for (Seed.MapPlace place : seed.mapPlaces) {
            if (place.placeId.equals(query.get("placeid"))) {
                JsonObject result = new JsonObject();
                result.addProperty("place_id", place.placeId);
                result.addProperty("name", place.name);
                result.addProperty("formatted_address", place.address);
                JsonObject geometry = new JsonObject();
                geometry.add("location", location(place.lat, place.lng));
                result.add("geometry", geometry);
                answer.add("result", result);
                answer.addProperty("status", "OK");
                return answer;
            }
        }
        answer.addProperty("status", "NOT_FOUND");
        return answer;
    }

    JsonObject directions(Map<String, String> query) {
        JsonObject answer = new JsonObject();
        JsonArray routes = new JsonArray();
        answer.add("routes", routes);
        if (!keyFits(query, answer)) {
            return answer;
        }
        double[] from = Seed.latLng(query.get("origin"));
        double[] to = Seed.latLng(query.get("destination"));
        if (from == null || to == null) {
            answer.addProperty("status", "INVALID_REQUEST");
            return answer;
        }
        long metres = Math.round(Seed.metres(from[0], from[1], to[0], to[1]));
        long seconds = Math.round(metres / (seed.directionsSpeedKmh / 3.6));
        // The polyline holds only the two end points, so a map draws a straight line instead of
        // the road path that Directions returns.
        String points = encode(new double[][]{from, to});

        JsonObject step = leg(from, to, metres, seconds);
        step.add("polyline", polyline(points));
        step.addProperty("travel_mode", "DRIVING");
        JsonArray steps = new JsonArray();
        steps.add(step);
        JsonObject leg = leg(from, to, metres, seconds);
        leg.add("steps", steps);
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        route.add("overview_polyline", polyline(points));
        route.addProperty("summary", "Direct");
        routes.add(route);
        answer.addProperty("status", "OK");
        return answer;
    }

    private boolean keyFits(Map<String, String> query, JsonObject answer) {
        if (seed.googleKey.equals(query.get("key"))) {
            return true;
        }
        answer.addProperty("status", "REQUEST_DENIED");
        answer.addProperty("error_message", "The provided API key is invalid.");
        return false;
    }

    private static JsonObject leg(double[] from, double[] to, long metres, long seconds) {
        JsonObject leg = new JsonObject();
        leg.add("distance", measure(String.format(Locale.ENGLISH, "%.1f km", metres / 1000.0), metres));
        // The text always ends in "mins" and never shows fewer than 1, where Directions writes "1
        // min" for a single minute.
        leg.add("duration", measure(Math.max(1, Math.round(seconds / 60.0)) + " mins", seconds));
        leg.add("start_location", location(from[0], from[1]));
        leg.add("end_location", location(to[0], to[1]));
        return leg;
    }

    private static JsonObject measure(String text, long value) {
        JsonObject measure = new JsonObject();
        measure.addProperty("text", text);
        measure.addProperty("value", value);
        return measure;
    }

    private static JsonObject location(double lat, double lng) {
        JsonObject location = new JsonObject();
        location.addProperty("lat", lat);
        location.addProperty("lng", lng);
        return location;
    }

    private static JsonObject polyline(String points) {
        JsonObject polyline = new JsonObject();
        polyline.addProperty("points", points);
        return polyline;
    }

    /** The encoded polyline format: 1e-5 degree steps, zig-zag signs, 5-bit chunks plus 63. */
    static String encode(double[][] points) {
        StringBuilder encoded = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            encodeValue(lat - lastLat, encoded);
            encodeValue(lng - lastLng, encoded);
            lastLat = lat;
            lastLng = lng;
        }
        return encoded.toString();
    }

    private static void encodeValue(long value, StringBuilder encoded) {
        long bits = value < 0 ? ~(value << 1) : value << 1;
        while (bits >= 0x20) {
            encoded.append((char) ((0x20 | (bits & 0x1f)) + 63));
            bits >>= 5;
        }
        encoded.append((char) (bits + 63));
    }
}
