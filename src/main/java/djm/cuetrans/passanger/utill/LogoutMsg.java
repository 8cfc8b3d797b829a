/*
 * Logs the user out in two steps: logOutAlertMsg asks first, and on Yes appLogOut sends the stored
 * user id and token in the background, but only when a network is connected. Clearing the
 * preferences, opening the login screen and finishing the current activity all wait for a non-null
 * server reply.
 */
package djm.cuetrans.passanger.utill;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.engine.RequestBodyGenerator;
import djm.cuetrans.passanger.engine.ServerConnectorAsyncTask;
import djm.cuetrans.passanger.engine.WorkflowParamsReqBO;
import djm.cuetrans.passanger.view.LoginActivity;

import es.dmoral.toasty.Toasty;

/**
 * Logout asked from a screen's menu or the drawer, and the one the server forces on Dashboard:
 * appLogOut sends CoreAdminService appLogOut; the preferences are cleared and LoginActivity opened
 * only once the server answers with a success message.
 */
public class LogoutMsg {

    /**
     * The context must be an Activity, because appLogOut later casts it and finishes it. No leaves
     * everything as it is.
     */
    public static void logOutAlertMsg(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Logout")
                .setMessage("Are you sure you want to logout?")
                .setPositiveButton("Yes", (dialog, which) -> appLogOut(context))
                .setNegativeButton("No", null)
                .show();
    }

    public static void appLogOut(final Context context) {
        // The callback later clears this same preferences file, using the editor made here.
        final SharedPreferences sharedpreferences = context.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedpreferences.edit();
        if (CheckInternetActivity.checkInternetActivity(context)) {
            WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();
            workflowParamsReqBO.setMethodName("appLogOut");
            // The stored user id and token are used when present; the in-memory values serve only
            // when these keys are absent.
            workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
            String strReqBody = RequestBodyGenerator.makeCuetransServerRequest("CoreAdminService", workflowParamsReqBO);
            ServerConnectorAsyncTask serverConnectorAsyncTask = new ServerConnectorAsyncTask(context, jsonResponse -> {
                // A null reply does nothing: no message is shown, nothing is cleared, and the user
                // stays logged in.
                if (jsonResponse != null) {
                    String failureMsg = jsonResponse.getStrFailureMsg();
                    // Failure messages of two characters or fewer are not shown.
                    if (failureMsg != null && failureMsg.length() > 2) {
                        AlertDialogMsgUtil.showSimpleAlertMsg(context, context.getString(R.string.LoginErr), failureMsg, "Please enter valid credentials");
                    }
                    // This is checked apart from the failure text, so a reply that carries both
                    // shows the error alert and still logs out.
                    if (jsonResponse.getStrSuccessMsg() != null) {
                        Toasty.success(context, jsonResponse.getStrSuccessMsg(), Toast.LENGTH_LONG, true).show();
                        // Clearing comes first so that the LOGIN_STATUS false written below is the
                        // only login value left.
                        editor.clear().apply();
                        Intent loginIntent = new Intent(context, LoginActivity.class);
                        Bundle bndlanimation = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                        context.startActivity(loginIntent, bndlanimation);
                        editor.putBoolean(Constants_ct.LOGIN_STATUS, false);
                        editor.apply();
                        ((Activity) context).finish();
                    }
                }
            }, Constants_ct.PLEASE_WAIT);
            // The altasnimLogin key sends the body to the CueTrans workflow server. execute
            // returns at once, so the log line below marks the request as queued, not answered.
            serverConnectorAsyncTask.execute(strReqBody, Constants_ct.altasnimLogin);
            Log.i("Logout REQUEST", "sent");
        } else {
            // When offline, nothing is sent or cleared and the user stays logged in.
            AlertDialogMsgUtil.showSimpleAlertMsg(context, context.getString(R.string.login), "No Internet Connection", "INFORMATION");
        }
    }
}
