/*
 * Lets a user request a password reset by user id. onCreate derives a servlet URL from the stored
 * server path by cutting off its last segment, then wires the send button to callForgetPassword.
 * That method rejects empty input, posts a "validateUserPassword" request through
 * ServerConnectorAsyncTask and shows any failure or success message from the reply. The inner
 * forgetPassTask sends the same method name as JSON appended to that URL, picking HTTPS or plain
 * HTTP by the URL prefix, and parses the reply with org.json. It relies on the progress dialog and
 * context set in onCreate.
 */
package djm.cuetrans.passanger.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.engine.HttpHandler;
import djm.cuetrans.passanger.engine.JsonResponse;
import djm.cuetrans.passanger.engine.RequestBodyGenerator;
import djm.cuetrans.passanger.engine.ServerConnectorAsyncTask;
import djm.cuetrans.passanger.engine.WorkflowParamsReqBO;
import djm.cuetrans.passanger.utill.AlertDialogMsgUtil;
import djm.cuetrans.passanger.utill.CheckInternetActivity;
import djm.cuetrans.passanger.utill.Constants_ct;
import djm.cuetrans.passanger.utill.utill;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword extends AppCompatActivity {
    /**
     * Query string appended to the derived base URL. forgetPassTask then appends the raw JSON
     * after "workFlowParams=".
     */
    private static final String FORGET_SERVLET_NAME = "JMSRestInitService?processType=ForgotPassword&workFlowName=CoreAdminService&workFlowParams=";
    String TAG = "FORGET PASS";
    private boolean isNetworkAvailable = true;
    private Context context;
    private static String SERVER_PATH;
    private EditText forget_edt;
    private Button send_btn;
    private ProgressDialog dialog;
    /**
     * Set in onCreate only when the network is up and the server path is non-null. It is read by
     * forgetPassTask.
     */
    String URL = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        context = this;
        forget_edt = (EditText) findViewById(R.id.forget_edt);
        send_btn = (Button) findViewById(R.id.send_btn);
        dialog = new ProgressDialog(context);
        SharedPreferences sharedPreferences = context.getSharedPreferences("al_tasnim_pess",Context.MODE_PRIVATE);
        // Falls back to Constants_ct.BASE_URL when no server was saved.
        SERVER_PATH = sharedPreferences.getString(Constants_ct.PREF_SEREVR,Constants_ct.BASE_URL);
        isNetworkAvailable = CheckInternetActivity.checkInternetActivity(context);

        if(isNetworkAvailable) {
            if(SERVER_PATH!=null) {
                String strZoneId = null;
                // For example, with a path of the form "a/b/c", the cut at the last slash keeps
                // "a/b", and URL becomes "a/b/" followed by the servlet name.
                int zoneidIndex = SERVER_PATH.lastIndexOf("/");
                if (zoneidIndex > 0) {
                    strZoneId = SERVER_PATH.substring(0, zoneidIndex);
                    Log.d(TAG, "URL>> " + strZoneId);
                }
                URL = strZoneId+ "/"+FORGET_SERVLET_NAME;
            }else {
                AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Server Not Configured", "Please enter valid credentials");
            }
        }
        send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username = forget_edt.getText().toString().trim();
                // The text is trimmed first, so input made only of whitespace counts as empty.
                if (username.isEmpty() || username.equals("")) {
                    AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Field should not empty", "Please enter valid credentials");
                } else {
                    callForgetPassword(username);
                }
            }
        });
    }



    private void callForgetPassword(String uName)
    {
            // Connectivity is checked again on each send, independent of the result stored in
            // onCreate.
            if (CheckInternetActivity.checkInternetActivity(this)) {
                WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();
                // Only the user id, an empty answer and the method name are set on the request.
                workflowParamsReqBO.setStrUserId(uName);
                workflowParamsReqBO.setAnswer("");
                workflowParamsReqBO.setMethodName("validateUserPassword");
                String strJsonRequest = RequestBodyGenerator.makeCuetransServerRequest("CoreAdminService", workflowParamsReqBO);
                ServerConnectorAsyncTask serverConnectorAsyncTask = new ServerConnectorAsyncTask(this, new ServerConnectorAsyncTask.OnGotResultListener() {
                    @Override
                    public void onGotResult(JsonResponse jsonResponse) {
                        if (jsonResponse != null) {
                            // Failure and success are checked independently, so a reply carrying
                            // both shows both dialogs. A message that processString turns into ""
                            // shows nothing.
                            if (jsonResponse.getStrFailureMsg() != null) {
                                String strMessage = utill.processString(jsonResponse.getStrFailureMsg());
                                if (!strMessage.equals("")) {
                                    AlertDialogMsgUtil.showSimpleAlertMsg(ForgotPassword.this, "Forget Password ", strMessage, "Please enter valid credentials");
                                }
                            }
                            if (jsonResponse.getStrSuccessMsg() != null) {
                                String strMessage = utill.processString(jsonResponse.getStrSuccessMsg());
                                if (!strMessage.equals("")) {
                                    AlertDialogMsgUtil.passwordResetSucess(ForgotPassword.this, "Forget Password ", strMessage);
                                }
                            }

                        }
                    }
                }, Constants_ct.PLEASE_WAIT);
                // Uses the fixed Constants_ct.altasnimLogin target, not the URL built in onCreate.
                serverConnectorAsyncTask.execute(strJsonRequest, Constants_ct.altasnimLogin);
                    Log.i("FORGET PAS REQUEST", strJsonRequest);

            } else {
                AlertDialogMsgUtil.showSimpleAlertMsg(this, getString(R.string.login), "No Internet Connection", "INFORMATION");

            }
    }

    /**
     * Runs the reset call off the UI thread and expects the user id as params[0].
     */
    private class forgetPassTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setCancelable(false);
            dialog.setMessage("Please wait..");
            // Gravity is set before show, so the dialog appears at the bottom of the screen.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpHandler sh = new HttpHandler();
            String userName = params[0];
            // The user id is placed into the JSON text as it is, between quotes.
            String json = "{\"methodName\":\"validateUserPassword\",\"strScreenName\":null,\"strUserId\":\"" + userName + "\"}";
            String URLJSON = URL + json;
            Log.i("FORGET URL", URLJSON);
            String jsonStr = null;
            // Needs URL to have been set in onCreate. The prefix test selects the HTTPS call,
            // which also takes the context.
            if (URL.startsWith("https")) {
                jsonStr = sh.makeHttpsServiceCall(context, URLJSON);
            } else {
                jsonStr = sh.makeServiceCall(URLJSON);
            }
            return jsonStr;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismissed before the result is checked, so a null result ends with the dialog closed
            // and no message.
            dialog.dismiss();
            Log.i(TAG, result + "");
            if(result!=null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException when either key is missing, and the catch
                    // then prints the trace and shows no dialog. An explicit JSON null is read as
                    // the text "null".
                    String failureMsg =   utill.processString(jsonObject.getString("strFailureMsg"));
                    String successMsg =  utill.processString(jsonObject.getString("strSuccessMsg"));

                    // The text "null" is treated as no message. Both dialogs can appear when both
                    // fields carry text.
                    if (!failureMsg.equals("null")) {
                        AlertDialogMsgUtil.showSimpleAlertMsg(context, "Error", jsonObject.getString("strFailureMsg"), "Please enter valid credentials");
                    }
                    if (!successMsg.equals("null")) {
                        AlertDialogMsgUtil.passwordResetSucess(context, "Success", jsonObject.getString("strSuccessMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
