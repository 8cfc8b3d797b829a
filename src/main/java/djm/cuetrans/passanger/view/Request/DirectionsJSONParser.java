package djm.cuetrans.passanger.view.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Turns a directions answer into the points of each route, for ViewSingleRequest's polyline.
 */
public class DirectionsJSONParser {

    /**
     * One list per route. Its first entry holds "distance" (metres) and its second "duration"
     * (seconds), both summed over the route's legs; every later entry is one point with "lat" and
     * "lng", the decoded polyline points of each leg's steps in order.
     */
    public List<List<HashMap<String, String>>> parse(JSONObject jObject) throws JSONException {
        List<List<HashMap<String, String>>> routes = new ArrayList<>();
        JSONArray jRoutes = jObject.getJSONArray("routes");
        for (int i = 0; i < jRoutes.length(); i++) {
            JSONArray jLegs = jRoutes.getJSONObject(i).getJSONArray("legs");
            List<HashMap<String, String>> path = new ArrayList<>();
            long distance = 0;
            long duration = 0;
            List<HashMap<String, String>> points = new ArrayList<>();
            for (int j = 0; j < jLegs.length(); j++) {
                JSONObject leg = jLegs.getJSONObject(j);
                distance += leg.getJSONObject("distance").getLong("value");
                duration += leg.getJSONObject("duration").getLong("value");
                JSONArray jSteps = leg.getJSONArray("steps");
                for (int k = 0; k < jSteps.length(); k++) {
                    String polyline = jSteps.getJSONObject(k).getJSONObject("polyline").getString("points");
                    for (double[] point : decodePoly(polyline)) {
                        HashMap<String, String> hm = new HashMap<>();
                        hm.put("lat", Double.toString(point[0]));
                        hm.put("lng", Double.toString(point[1]));
                        points.add(hm);
                    }
                }
            }
            HashMap<String, String> distanceEntry = new HashMap<>();
            distanceEntry.put("distance", Long.toString(distance));
            path.add(distanceEntry);
            HashMap<String, String> durationEntry = new HashMap<>();
            durationEntry.put("duration", Long.toString(duration));
            path.add(durationEntry);
            path.addAll(points);
            routes.add(path);
        }
        return routes;
    }

    /**
     * Decodes an encoded polyline: each value is a zig-zag signed difference from the previous one,
     * in degrees times 1e5, written in 5-bit chunks offset by 63, low chunk first, with 0x20 set on
     * every chunk but the last. Returns {lat, lng} pairs.
     */
    private List<double[]> decodePoly(String encoded) {
        List<double[]> poly = new ArrayList<>();
        int index = 0;
        int lat = 0;
        int lng = 0;
        while (index < encoded.length()) {
            int[] delta = new int[2];
            for (int c = 0; c < 2; c++) {
                int result = 0;
                int shift = 0;
                int b;
                do {
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                delta[c] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            lat += delta[0];
            lng += delta[1];
            poly.add(new double[]{lat / 1E5, lng / 1E5});
        }
        return poly;
    }
}
