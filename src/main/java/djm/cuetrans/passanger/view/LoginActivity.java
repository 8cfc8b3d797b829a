/*
 * Handles passenger sign-in. The user's entries are checked and wrapped in a login request that an
 * asynchronous connector posts; a successful reply's header cache is then copied into static
 * authentication holders and the shared preferences before the dashboard opens. The preferences
 * file opened in onCreate is the state every method reads or writes, including the login flag that
 * onStart uses to skip straight to the dashboard and the push token sent as the device id.
 * onCreate also starts push token registration when no token is recorded as sent. Five taps on the
 * layout open a dialog that stores a server address and restarts from the splash screen.
 */
package djm.cuetrans.passanger.view;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.engine.JsonResponse;
import djm.cuetrans.passanger.engine.RequestBodyGenerator;
import djm.cuetrans.passanger.engine.ServerConnectorAsyncTask;
import djm.cuetrans.passanger.engine.WorkflowParamsReqBO;
import djm.cuetrans.passanger.fcm_kit.FcmTokenRegistrationService;
import djm.cuetrans.passanger.fcm_kit.NotificationUtils;
import djm.cuetrans.passanger.model.Header_CacheBo;
import djm.cuetrans.passanger.model.errorMsg_array;
import djm.cuetrans.passanger.utill.AlertDialogMsgUtil;
import djm.cuetrans.passanger.utill.AuthenticationConstants;
import djm.cuetrans.passanger.utill.CheckInternetActivity;
import djm.cuetrans.passanger.utill.Constants_ct;
import djm.cuetrans.passanger.utill.utill;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends AppCompatActivity {
    private EditText  ct_userName_EditText, ct_passWord_EditText;
    /**
     * Read once in onCreate from the stored login flag; the flag written later by
     * parseLoginDetails is not seen here until the activity is created again.
     */
    boolean isLoggedIn;
    private SharedPreferences sharedpreferences;
    /**
     * One editor obtained in onCreate and reused by every write in this class, so no method that
     * writes may run before onCreate.
     */
    private SharedPreferences.Editor editor;
    private Button ct_login_Button;
    /**
     * Hold the last trimmed input from invokeLoginButtonCall; the login callback uses its own
     * parameters rather than these fields.
     */
    private String usernme= null, password = null;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Set to the activity itself in onCreate and used by listeners, dialogs and navigation, so it
     * is null until onCreate has run.
     */
    private Context context;
    /**
     * Counts taps on the login layout; reset to zero at five, so every fifth tap opens the server
     * dialog.
     */
    int clickCount = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Must come before every read below, since the login flag and the token state both come
        // from this file.
        sharedpreferences = getSharedPreferences("al_tasnim_pess",Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        // Replaces the current thread's StrictMode policy with one that permits every checked
        // operation, so disk or network work on this thread raises no policy violation.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        context = this;
        ct_userName_EditText = (EditText) findViewById(R.id.input_user);

        ct_passWord_EditText = (EditText) findViewById(R.id.input_pass);

        LinearLayout linear_layout = (LinearLayout) findViewById(R.id.login_linerlayout);
        isLoggedIn = sharedpreferences.getBoolean(Constants_ct.LOGIN_STATUS,false);

        setAppVersion();

        // When no token is marked as sent, registration starts only if the Play services check
        // passes; otherwise the stored token is only logged.
        boolean sentToken = sharedpreferences.getBoolean(Constants_ct.FCM_STATUS,false);
        String token = sharedpreferences.getString(Constants_ct.FCM_TOKEN,"");
        Log.d(LoginActivity.class.getSimpleName(),"FCM TOKEN = "+token);
        if (!sentToken) {
            if (checkPlayServices()) {
                sendFcmRegistrationToken();
            }
        }else {
            displayFirebaseRegId();
        }

        // Five taps on the layout open the server URL dialog
        linear_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCount ++;
                // Resetting before the dialog opens means taps one to four do nothing and the next
                // dialog needs five new taps.
                if(clickCount == 5) {
                    clickCount = 0;
                    showInputDialog();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start while the flag read in onCreate is true opens the dashboard; nothing here
        // finishes this activity, so it stays beneath the dashboard.
        if(isLoggedIn) {
            Intent intent = new Intent(context, Dashboard.class);
            Bundle bundle = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
            context.startActivity(intent, bundle);
        }
    }
    /**
     * Returns true only on SUCCESS. A resolvable error shows the library's dialog with request
     * code 1 and leaves the activity open; an unresolvable one shows a toast and finishes the
     * activity. Both return false, so no registration starts.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, 1).show();
            } else {
                Toast.makeText(context, getResources().getString(R.string.toast_playservices_unrecoverable), Toast.LENGTH_LONG).show();
                finish();
            }

            return false;
        }

        return true;
    }

    private void sendFcmRegistrationToken() {
        // Starts the service that registers the device token.
        Intent intent = new Intent(this, FcmTokenRegistrationService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * Only logs: the sent status and token when a non-empty token is stored, or a notice that none
     * has arrived; TextUtils.isEmpty treats the null default as empty.
     */
    private void displayFirebaseRegId() {
        boolean sentToken = sharedpreferences.getBoolean(Constants_ct.FCM_STATUS, false);
        String regId = sharedpreferences.getString(Constants_ct.FCM_TOKEN, null);

        if (!TextUtils.isEmpty(regId)) {
            Log.i("Push staus:", "" + sentToken);
            Log.i("Push notification:", "" + regId);
        } else {
            Log.i("Push notification:", "Firebase Reg Id is not received yet!");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("ON RESUME","CALLED");
        // Clears notifications through NotificationUtils every time the activity comes to the
        // foreground.
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Bound from the layout, hence the View parameter. Both fields are trimmed, so input of only
     * spaces becomes empty and shows the alert instead of sending a request.
     */
    public void invokeLoginButtonCall(View view){
        usernme = ct_userName_EditText.getText().toString().trim();
        password = ct_passWord_EditText.getText().toString().trim();

        if (!usernme.equals("") && !password.equals("")) {
            invokeCuetransLogin(usernme, password);
        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(this, getString(R.string.login), "Fields can not be empty", "INFORMATION");

        }
    }


    /**
     * Sends only when the connectivity check returns true. The device id is the stored push token,
     * or "no value" when none is stored. The body is built for CoreLoginService with method
     * fetchTenantId and a blank answer, and the connector shows the please-wait text while it
     * posts to the login endpoint constant.
     */
    private void invokeCuetransLogin(String userName,String password){
        boolean isConnected = CheckInternetActivity.checkInternetActivity(this);
        if (isConnected == true) {
            String strDeviceID = sharedpreferences.getString(Constants_ct.FCM_TOKEN, "no value");
            WorkflowParamsReqBO requestValueObject = new WorkflowParamsReqBO();
            requestValueObject.setStrUserId(userName);
            requestValueObject.setStrPassword(password);
            requestValueObject.setAnswer("");
            requestValueObject.setMethodName("fetchTenantId");
            requestValueObject.setStrDeviceId(strDeviceID);

            String jsonRequest = RequestBodyGenerator.makeCuetransServerRequest("CoreLoginService", requestValueObject);
            ServerConnectorAsyncTask connector = new ServerConnectorAsyncTask(this,
                    new ServerConnectorAsyncTask.OnGotResultListener() {
                        @Override
                        public void onGotResult(JsonResponse jsonResponse) {
                            // A null response is dropped with no message to the user.
                            if (jsonResponse != null) {
                                String strErrorMsg = jsonResponse.getStrFailureMsg();
                                // A failure text longer than two characters means the login
                                // failed; null, empty or a two-character text falls through to the
                                // success branch.
                                if (strErrorMsg != null && strErrorMsg.length() > 2) {
                                    String errorMsg = null;
                                    List<errorMsg_array> errorMsgArray_al = new ArrayList<errorMsg_array>();
                                    errorMsgArray_al = jsonResponse.getErrorMsg_array();
                                    if (errorMsgArray_al != null) {
                                        // Each pass overwrites errorMsg, so only the last entry's
                                        // text is shown; with a null or empty list errorMsg stays
                                        // null and the top-level failure text is used instead.
                                        for (errorMsg_array errMsg : errorMsgArray_al) {
                                            errorMsg = errMsg.getStrFailureMsg();
                                        }
                                    }
                                    if (errorMsg != null) {
                                        AlertDialogMsgUtil.showSimpleAlertMsg(LoginActivity.this, getString(R.string.LoginErr), errorMsg, "Please enter valid credentials");
                                    } else {
                                        AlertDialogMsgUtil.showSimpleAlertMsg(LoginActivity.this, getString(R.string.LoginErr), strErrorMsg, "Please enter valid credentials");
                                    }
                                } else {
                                    // A success without a header cache does nothing: no navigation
                                    // and no message.
                                    if (jsonResponse.getHdrcache() != null) {
                                        ArrayList<Header_CacheBo> hdrcache = jsonResponse.getHdrcache();
                                        parseLoginDetails(hdrcache,userName,password);
                                    }
                                }
                            }
                        }
                    }, Constants_ct.PLEASE_WAIT);
            // Posts the request body to the login endpoint; the log line below marks dispatch, and
            // the reply is handled only in onGotResult.
            connector.execute(jsonRequest, Constants_ct.altasnimLogin);
            Log.i("LOGIN REQUEST", "sent");
        }else {
            // The alert's fourth argument carries the same text used for wrong credentials.
            AlertDialogMsgUtil.showSimpleAlertMsg(this, getString(R.string.login), "No Internet Connection", "Please enter valid credentials");
        }
    }

    /**
     * Stores the whole list as one JSON string under the key, for example ["a","b"], so reading it
     * back needs a Gson parse to the same list type.
     */
    public void saveArrayList(ArrayList<String> list, String key){
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

    private void parseLoginDetails(List<Header_CacheBo> hdrcache, String userId, String passWord) {
        // A null or empty cache only logs and leaves the user on this screen.
        if (hdrcache != null && hdrcache.isEmpty() == false) {
            String strSessionToken = null;
            String strOrgId = null;
            String strDeptId = null;
            String userName = null, entity_NAME = null, roleId = null, roleName = null,
                    isRecurring = null,ivmsUrl = null,googleKey = null,demoVideoLink = null,
                    googleLoc = null, pinnedLoc = null;
            String userPhoneNo = "";

            // Every entry overwrites the locals and the static holders, so with several entries
            // the last one's values win.
            for (Header_CacheBo hdrcache_vo : hdrcache) {

                // processString is applied to most fields, while entity name, department id and
                // the recurring flag are taken as they come.
                userName = utill.processString(hdrcache_vo.getUSER_NAME());
                strSessionToken = utill.processString(hdrcache_vo.getStrToken());
                roleName = utill.processString(hdrcache_vo.getROLE_NAME());
                strOrgId = utill.processString(hdrcache_vo.getStrOrgId());
                entity_NAME = hdrcache_vo.getENTITY_NAME();
                strDeptId = hdrcache_vo.getStrDeptId();
                isRecurring = hdrcache_vo.getIsRecurring();
                googleKey = utill.processString(hdrcache_vo.getGOOGLE_KEY());
                ivmsUrl = utill.processString(hdrcache_vo.getIVMS_URL());
                demoVideoLink = utill.processString(hdrcache_vo.getDemo_android());
                userPhoneNo = utill.processString(hdrcache_vo.getUSER_PHONE_NO());
                googleLoc = utill.processString(hdrcache_vo.getGOOGLE_LOC());
                pinnedLoc = utill.processString(hdrcache_vo.getPINNED_LOC());



                AuthenticationConstants.setUserId(userName);

                AuthenticationConstants.setStrSessionToken(strSessionToken);

                AuthenticationConstants.setEntityName(entity_NAME);

                AuthenticationConstants.setRoleId(roleId);

                AuthenticationConstants.setRoleName(roleName);

                AuthenticationConstants.setOrgId(strOrgId);

                AuthenticationConstants.setDeptId(strDeptId);

                AuthenticationConstants.setIsRecurring(isRecurring);

                AuthenticationConstants.setAndroidUrl(demoVideoLink);

            }

            // These statics take the user id typed on screen, not the user name returned by the
            // server.
            Constants_ct.PREF_USR_JMS = userId;
            Constants_ct.STR_ORGID = strOrgId;
            // The login flag written here is what later onCreate calls read to send the user
            // straight to the dashboard.
            editor.putBoolean(Constants_ct.LOGIN_STATUS, true).apply();
            editor.putString("Username_jms", userName).apply();
            // Token and organisation id are read back from the static holders just set, so they
            // equal the last entry's processed values.
            editor.putString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()).apply();
            editor.putString(Constants_ct.STR_ORGID, AuthenticationConstants.getOrgId()).apply();
            editor.putString("ROLE_NAME", AuthenticationConstants.getRoleName()).apply();
            editor.putString("IS_RECURRING", AuthenticationConstants.getIsRecurring()).apply();
            editor.putString("LoggedUserID", userId).apply();
            // Stored alongside the typed user id, as entered before trimming was applied in
            // invokeLoginButtonCall.
            editor.putString("Password", passWord).apply();
            editor.putString(Constants_ct.USER_PHONE_NO,userPhoneNo).apply();
            editor.putString("IVMS_URL",ivmsUrl).apply();
            editor.putString("GOOGLE_KEY",googleKey).apply();
            editor.putString("android_demno_video_link",demoVideoLink).apply();
            editor.putString("ENABLE_GOOGLE_SERACH",googleLoc).apply();
            editor.putString("ENABLE_PINNED",pinnedLoc).apply();

            // commit writes synchronously after the queued applies, so all these values are on
            // disk before the dashboard starts.
            editor.commit();

            // Opens the dashboard with the custom animations; this activity is not finished.
            Intent intent = new Intent(context, Dashboard.class);
            Bundle bundle = ActivityOptions.makeCustomAnimation(context,R.anim.animation,R.anim.animation2).toBundle();
            context.startActivity(intent,bundle);

        } else {
            Log.d("LoginActivity", "In-Valid header cache from server... ");
        }
    }

    private void setAppVersion(){
        TextView appVersionTextView = (TextView) findViewById(R.id.loginVersionNameValueTextView);
        String versionName = "1.3.1.1.20220103";
        // version name = major.minor.prbnumber.bldNumber.date; only the first four parts are shown
        String[] vrsnLen = versionName.split("\\.");
        // The hard-coded name splits into five parts, so this check passes and the first four,
        // joined by dots, are shown underlined after the app_version label; a name with four or
        // fewer parts leaves the view unchanged.
        if (vrsnLen.length > 4) {
            String appVersion = vrsnLen[0] + "." + vrsnLen[1] + "." + vrsnLen[2] + "." + vrsnLen[3];
            appVersionTextView.setText(Html.fromHtml(getString(R.string.app_version) + ": <u>" + appVersion + "</u"));
        }
    }

    /**
     * Inflates the URL dialog and fills it with the stored server address, or BASE_URL when none
     * has been stored.
     */
    private void showInputDialog () {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.url_input_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        final AlertDialog dialog = builder.show();
        Button submitBtn = (Button) view.findViewById(R.id.submit_b2);
        ImageView closeImg = (ImageView) view.findViewById(R.id.close_bt);
        final EditText serverEdt = (EditText) view.findViewById(R.id.serverurl);
        serverEdt.setText(sharedpreferences.getString(Constants_ct.PREF_SEREVR,Constants_ct.BASE_URL));
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String serverUrl = serverEdt.getText().toString();
                // Any non-empty text is saved as the server address, then the dialog closes and
                // the splash screen starts; empty text shows an alert and keeps the dialog open.
                if(!serverUrl.isEmpty() && !serverUrl.equals("")) {
                    editor.putString(Constants_ct.PREF_SEREVR,serverUrl).apply();
                    dialog.dismiss();
                    Intent intent = new Intent(context,SplashScreen.class);
                    Bundle bundle = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                    context.startActivity(intent, bundle);
                }
                else{
                    AlertDialogMsgUtil.showSimpleAlertMsg(context,"Alert","Please enter URL","INFORMATION");
                }
            }
        });
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without saving anything.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed(){
        // finishAffinity closes this activity and those beneath it in the task with the same
        // affinity, so Back leaves the app instead of returning to an earlier screen.
        finishAffinity();
    }

    /**
     * Bound from the layout; opens ForgotPassword without an animation and keeps this activity
     * beneath it.
     */
    public void naviForgotPassword(View view){
        Intent intent = new Intent(context,ForgotPassword.class);
        startActivity(intent);
    }
}
