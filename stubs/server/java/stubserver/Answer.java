/*
 * Stand-in for the app's back end, which cannot be had here: the company's transport workflow
 * services, the IVMS vehicle-position service, Google Places/Directions web services and the
 * store page. This file builds the workflow answers in the shape the app's JsonResponse reads.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * One workflow answer: strFailureMsg, strSuccessMsg, hdrcache, combo_array, grid_array and
 * errorMsg_array. Lists go into a single combo_array entry and a single grid_array entry. Keys
 * that were never set are left out, so absent messages read as null in the app.
 */
final class Answer {

    private final JsonObject json = new JsonObject();
    private JsonObject combo;
    private JsonObject grid;

    static Answer failure(String message) {
        Answer answer = new Answer();
        answer.json.addProperty("strFailureMsg", message);
        return answer;
    }

    static Answer success(String message) {
        Answer answer = new Answer();
        answer.json.addProperty("strSuccessMsg", message);
        return answer;
    }

    static Answer empty() {
        return new Answer();
    }

    /** Adds one hdrcache entry. */
    Answer header(JsonObject row) {
        if (!json.has("hdrcache")) {
            json.add("hdrcache", new JsonArray());
        }
        json.getAsJsonArray("hdrcache").add(row);
        return this;
    }

    Answer combo(String key, JsonArray rows) {
        if (combo == null) {
            combo = new JsonObject();
            JsonArray list = new JsonArray();
            list.add(combo);
            json.add("combo_array", list);
        }
        combo.add(key, rows);
        return this;
    }

    Answer grid(String key, JsonArray rows) {
        if (grid == null) {
            grid = new JsonObject();
            JsonArray list = new JsonArray();
            list.add(grid);
            json.add("grid_array", list);
        }
        grid.add(key, rows);
        return this;
    }

    /** The login screen shows the message of this list rather than strFailureMsg. */
    Answer errorList(String message) {
        JsonArray list = new JsonArray();
        list.add(row("strFailureMsg", message));
        json.add("errorMsg_array", list);
        return this;
    }

    JsonObject toJson() {
        return json;
    }

    /** A JSON object from key/value pairs; null values are left out. */
    static JsonObject row(String... keysAndValues) {
        JsonObject row = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                row.addProperty(keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return row;
    }

    /** An id/value list headed by a placeholder entry with an empty id. */
    static JsonArray idValues(String placeholder, List<Seed.IdValue> values) {
        JsonArray rows = new JsonArray();
        if (placeholder != null) {
            rows.add(row("id", "", "value", placeholder));
        }
        for (Seed.IdValue value : values) {
            rows.add(row("id", value.id, "value", value.value));
        }
        return rows;
    }
}
