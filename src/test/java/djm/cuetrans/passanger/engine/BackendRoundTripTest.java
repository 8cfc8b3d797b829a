package djm.cuetrans.passanger.engine;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import djm.cuetrans.passanger.model.Grid_Array;
import djm.cuetrans.passanger.model.Header_CacheBo;
import djm.cuetrans.passanger.model.PassengerSaveList;
import djm.cuetrans.passanger.model.ViewRequestsList;
import djm.cuetrans.passanger.utill.Constants_ct;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's own engine (RequestBodyGenerator, ServerConnectorAsyncTask, JsonResponse) against the
 * back-end stand-in of stubs/server, started in-process on a free port and named by PREF_SEREVR.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendRoundTripTest {

    private BackendServer server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0, new File("stubs/server/seed.json"));
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE).edit()
                .putString(Constants_ct.PREF_SEREVR, "http://127.0.0.1:" + server.port() + "/cuetrans/workflow")
                .commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void loginChecksThePassword() throws Exception {
        JsonResponse refused = login("E1001", "wrong");
        assertNotNull(refused.getStrFailureMsg());
        assertEquals(refused.getStrFailureMsg(), refused.getErrorMsg_array().get(0).getStrFailureMsg());
        assertNull(refused.getHdrcache());

        Header_CacheBo user = login("E1001", "Pass@1001").getHdrcache().get(0);
        assertEquals("Aisha Rahman", user.getUSER_NAME());
        assertTrue(user.getStrToken().length() > 10);
        assertEquals("http://127.0.0.1:" + server.port() + "/ivms", user.getIVMS_URL());
    }

    @Test
    public void aStoredRequestIsListedAndCancelled() throws Exception {
        String token = login("E1001", "Pass@1001").getHdrcache().get(0).getStrToken();
        Calendar pickup = Calendar.getInstance();
        pickup.add(Calendar.DAY_OF_MONTH, 2);
        ArrayList<PassengerSaveList> passengers = new ArrayList<>();
        passengers.add(new PassengerSaveList("E1001", "Aisha Rahman", "96891234567", "aisha.rahman@company.example",
                "", "", "RF-1001", "", "", "", "", "", "", "", "", "", "", 0, 1));

        WorkflowParamsReqBO create = params("mobPassengerReqWeb", token);
        create.setStrReqNo("");
        create.setChkRetain("false");
        create.setChkIsSch("false");
        create.setDtPickup(new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(pickup.getTime()));
        create.setStrPickupTime("08:15");
        create.setStrPickupPoint("Head Office");
        create.setStrDropPoint("Grand Mall");
        create.setStrComments("P01");
        create.setStrPassCnt("0");
        create.setPassengerreqdetailsid_array(passengers);
        Matcher number = Pattern.compile("PR-\\d+").matcher(call(create).getStrSuccessMsg());
        assertTrue(number.find());
        String reqNo = number.group();

        ViewRequestsList listed = find(call(params("initMobViewReq", token)), reqNo);
        assertEquals("New", listed.getStrStatus());
        assertEquals("Y", listed.getENABLE_REMOVE());

        WorkflowParamsReqBO cancel = params("initMobViewReqDel", token);
        cancel.setStrReqNo(reqNo);
        cancel.setStrRejectComment("C01");
        JsonResponse cancelled = call(cancel);
        assertNotNull(cancelled.getStrSuccessMsg());
        assertNull(cancelled.getStrFailureMsg());

        assertNull(find(call(params("initMobViewReq", token)), reqNo));
    }

    private JsonResponse login(String userId, String password) throws Exception {
        WorkflowParamsReqBO login = new WorkflowParamsReqBO();
        login.setMethodName("fetchTenantId");
        login.setStrUserId(userId);
        login.setStrPassword(password);
        login.setAnswer("");
        login.setStrDeviceId("no value");
        return call("CoreLoginService", login);
    }

    private static WorkflowParamsReqBO params(String method, String token) {
        WorkflowParamsReqBO params = new WorkflowParamsReqBO();
        params.setMethodName(method);
        params.setStrUserId("E1001");
        params.setStrToken(token);
        return params;
    }

    private JsonResponse call(WorkflowParamsReqBO params) throws Exception {
        return call("CorePassengerRequestService", params);
    }

    /** Runs the task as the screens do and returns what its listener got on the main thread. */
    private JsonResponse call(String service, WorkflowParamsReqBO params) throws Exception {
        final JsonResponse[] answer = new JsonResponse[1];
        ServerConnectorAsyncTask task = new ServerConnectorAsyncTask(context, result -> answer[0] = result, Constants_ct.PLEASE_WAIT);
        task.execute(RequestBodyGenerator.makeCuetransServerRequest(service, params), Constants_ct.altasnimLogin);
        task.get(20, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("no answer from the server", answer[0]);
        return answer[0];
    }

    private static ViewRequestsList find(JsonResponse list, String reqNo) {
        for (Grid_Array grid : list.getGrid_array()) {
            for (ViewRequestsList request : grid.getViewRequests()) {
                if (reqNo.equals(request.getStrReqNo())) {
                    return request;
                }
            }
        }
        return null;
    }
}
