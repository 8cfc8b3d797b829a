/*
 * Lets a logged-in user set a new password. A click checks the two fields against each other and
 * against the password stored in private preferences. Only after those checks does it send a
 * changePassword request through ServerConnectorAsyncTask. On a success message the new password
 * replaces the stored one and the dashboard opens; a failure message is shown in an alert. The
 * toolbar menu offers logout.
 */
package djm.cuetrans.passanger.view;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.engine.JsonResponse;
import djm.cuetrans.passanger.engine.RequestBodyGenerator;
import djm.cuetrans.passanger.engine.ServerConnectorAsyncTask;
import djm.cuetrans.passanger.engine.WorkflowParamsReqBO;
import djm.cuetrans.passanger.utill.AlertDialogMsgUtil;
import djm.cuetrans.passanger.utill.AuthenticationConstants;
import djm.cuetrans.passanger.utill.CheckInternetActivity;
import djm.cuetrans.passanger.utill.Constants_ct;
import djm.cuetrans.passanger.utill.LogoutMsg;

import es.dmoral.toasty.Toasty;

public class ChangePassword extends AppCompatActivity {
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor editor;
    private EditText new_pass_edt,con_pass_edt;
    private Button button;
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        context = ChangePassword.this;
        // The same preference file supplies the stored password, user id and session token used
        // below.
        sharedpreferences = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        new_pass_edt = findViewById(R.id.new_pass_edt);
        con_pass_edt = findViewById(R.id.con_pass_edt);
        // Read once when the activity is created and captured by the click listener, so later
        // changes to the stored value are not seen until onCreate runs again.
        String old_password = sharedpreferences.getString("Password","");
        button = findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and stop at the first that fails: empty new password,
                // empty confirmation, mismatch, missing stored password, then sameness with the
                // stored one. Input is trimmed first, so "  abc " and "abc" count as equal.
                String new_password = new_pass_edt.getText().toString().trim();
                String con_password = con_pass_edt.getText().toString().trim();
                if(new_password.equals(""))
                {
                    Toasty.warning(context,"New Password Field Should Not Empty!", Toast.LENGTH_LONG, true).show();
                }
                else if(con_password.equals(""))
                {
                    Toasty.warning(context,"Confirm New Password Field Should Not Empty!", Toast.LENGTH_LONG, true).show();
                }
                else if(!new_password.equals(con_password))
                {
                    Toasty.error(context,"Password Does Not Match!", Toast.LENGTH_LONG, true).show();
                }

                else
                {
                    if (!old_password.equals(""))
                    {
                        // This comparison ignores case, so with a stored "Secret1" a new "secret1"
                        // is rejected as the same password.
                        if(old_password.equalsIgnoreCase(con_password))
                        {
                            Toasty.error(context,"Old & New Password Should Not Same!", Toast.LENGTH_LONG, true).show();
                        }
                        else
                        {
                            changePassword(old_password,con_password);
                        }

                    }
                    else
                    {
                        Toasty.error(context,"Current Password missing!", Toast.LENGTH_LONG, true).show();
                    }
                }


            }
        });
    }

    private void changePassword(String cur_pass , String new_password)
    {
        // Without a connection no request is built and only an alert is shown.
        if (CheckInternetActivity.checkInternetActivity(context))
        {
            WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();
            workflowParamsReqBO.setMethodName("changePassword");
            // The user id and token fall back to AuthenticationConstants when the preferences lack
            // them.
            workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            workflowParamsReqBO.setStrPassword(cur_pass);
            workflowParamsReqBO.setStrNewPassword(new_password);
            workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));

            // The workflow object is wrapped for the CoreAdminService service before it is posted.
            String request = RequestBodyGenerator.makeCuetransServerRequest("CoreAdminService", workflowParamsReqBO);

            ServerConnectorAsyncTask.OnGotResultListener mOnGotResultListener = new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse response) {
                    // A null response is ignored with no message. The success and failure checks
                    // are independent, so a response carrying both messages triggers both
                    // branches.
                    if (response != null) {
                        Log.i("RESULT Grid-->", response.toString());
                        if (response.getStrSuccessMsg() != null)
                        {

                            // apply() queues the write and commit() writes synchronously, so the
                            // new password is stored before the dashboard starts.
                            editor.putString("Password",new_password).apply();
                            editor.commit();
                            Toasty.success(context,response.getStrSuccessMsg(), Toast.LENGTH_LONG, true).show();

                            Intent in = new Intent(context, Dashboard.class);
                            // The two animation resources serve as the enter and exit transitions
                            // for the dashboard launch.
                            Bundle bndlanimation = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                            startActivity(in, bndlanimation);

                        }
                        if (response.getStrFailureMsg() != null)
                        {
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Fail", response.getStrFailureMsg(), "INFORMATION");
                        }

                    }
                }
            };

            ServerConnectorAsyncTask mServiceCaller = new ServerConnectorAsyncTask(context, mOnGotResultListener, Constants_ct.PLEASE_WAIT);
            // The result arrives later in onGotResult above; this method returns as soon as the
            // task has started.
            mServiceCaller.execute(request, Constants_ct.altasnimLogin);

        }
        else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, context.getString(R.string.login),
                    "No Internet Connection", "INFORMATION");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the logout item is handled here, through LogoutMsg's alert; every other item,
        // including the up arrow, goes to the superclass.
        if(item.getItemId()== R.id.action_logout)
        {
            LogoutMsg.logOutAlertMsg(context);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
