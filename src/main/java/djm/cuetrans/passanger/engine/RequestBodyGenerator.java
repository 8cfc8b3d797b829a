package djm.cuetrans.passanger.engine;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Builds the JSON bodies the app posts. A CueTrans call names the workflow service and carries the
 * request object as its parameters; an IVMS call is the request object alone.
 */
public class RequestBodyGenerator {

    private static final Gson GSON = new Gson();

    public static String makeCuetransServerRequest(String workFlowName, WorkflowParamsReqBO params) {
        JsonObject body = new JsonObject();
        body.addProperty("workFlowName", workFlowName);
        body.add("workFlowParams", GSON.toJsonTree(params));
        return body.toString();
    }

    public static String makeIVMSrRequest(WorkflowParamsReqBO params) {
        return GSON.toJson(params);
    }
}
