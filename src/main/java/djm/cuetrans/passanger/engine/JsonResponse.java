/*
 * Holds one parsed back-end answer. ServerConnectorAsyncTask builds it with Gson from the text
 * that HttpHandler.readAnswer returns, then hands it to the listener. Gson sets the private fields
 * by reflection from JSON keys with the same names, which is why there are no setters. Renaming a
 * field means the answer's key of the old name is no longer read into it.
 */
package djm.cuetrans.passanger.engine;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import djm.cuetrans.passanger.model.ComboArray;
import djm.cuetrans.passanger.model.Grid_Array;
import djm.cuetrans.passanger.model.Header_CacheBo;
import djm.cuetrans.passanger.model.errorMsg_array;

/**
 * One answer of the back end, filled by Gson: the JSON keys are the field names. Messages that the
 * answer leaves out stay null.
 */
public class JsonResponse {

    private String strFailureMsg;
    private String strSuccessMsg;
    private ArrayList<Header_CacheBo> hdrcache;
    private ArrayList<ComboArray> combo_array;
    private ArrayList<Grid_Array> grid_array;
    private ArrayList<errorMsg_array> errorMsg_array;
    /**
     * Kept as a raw Gson tree, so a service can send any shape here and callers read it by key
     * without a class for it.
     */
    private JsonObject payload;
    /**
     * A primitive, so an answer without an error key reads as false rather than null.
     */
    private boolean error;

    public String getStrFailureMsg() {
        return strFailureMsg;
    }

    public String getStrSuccessMsg() {
        return strSuccessMsg;
    }

    public ArrayList<Header_CacheBo> getHdrcache() {
        return hdrcache;
    }

    public ArrayList<ComboArray> getCombo_array() {
        return combo_array;
    }

    public ArrayList<Grid_Array> getGrid_array() {
        return grid_array;
    }

    public ArrayList<errorMsg_array> getErrorMsg_array() {
        return errorMsg_array;
    }

    public JsonObject getPayload() {
        return payload;
    }

    public boolean isError() {
        return error;
    }

    /**
     * The lists print through their element classes' own toString, which makes a logged answer
     * show every row.
     */
    @Override
    public String toString() {
        return "JsonResponse{" +
                "strFailureMsg='" + strFailureMsg + '\'' +
                ", strSuccessMsg='" + strSuccessMsg + '\'' +
                ", hdrcache=" + hdrcache +
                ", combo_array=" + combo_array +
                ", grid_array=" + grid_array +
                ", errorMsg_array=" + errorMsg_array +
                ", payload=" + payload +
                ", error=" + error +
                '}';
    }
}
