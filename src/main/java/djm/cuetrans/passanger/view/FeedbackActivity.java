/*
 * Loads a list of feedback questions for a trip from the server and shows them in a RecyclerView.
 * It collects one chosen option per question and posts the answers together with a free-text
 * comment. onCreate reads the user id and trip number, then calls getFeedBackData, whose response
 * callback replaces feedBackArrayList and attaches the adapter. The adapter reports each choice
 * back through onRadioButtonSelected, which fills in that question object and records it in
 * feedbackAnswerList. onSubmitFeedback sends that list only when its size matches the question
 * count, and both requests take the user id and session token from the "al_tasnim_pess"
 * preferences.
 */
package djm.cuetrans.passanger.view;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.engine.JsonResponse;
import djm.cuetrans.passanger.engine.RequestBodyGenerator;
import djm.cuetrans.passanger.engine.ServerConnectorAsyncTask;
import djm.cuetrans.passanger.engine.WorkflowParamsReqBO;
import djm.cuetrans.passanger.model.FeedBack;
import djm.cuetrans.passanger.model.Grid_Array;
import djm.cuetrans.passanger.utill.AlertDialogMsgUtil;
import djm.cuetrans.passanger.utill.AuthenticationConstants;
import djm.cuetrans.passanger.utill.CheckInternetActivity;
import djm.cuetrans.passanger.utill.Constants_ct;
import djm.cuetrans.passanger.utill.LogoutMsg;
import djm.cuetrans.passanger.utill.adapter.QuestionsListAdapter;
import djm.cuetrans.passanger.utill.utill;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class FeedbackActivity extends AppCompatActivity implements QuestionsListAdapter.onItemSelectedListener {

    private RecyclerView mRecyclerView;
    /**
     * Questions from the last response. The answer lists hold these same objects, so submission
     * compares counts against this list.
     */
    ArrayList<FeedBack> feedBackArrayList = new ArrayList<>();
    /**
     * Gets one entry per radio selection, repeats included, and serves only as the source for the
     * de-duplicating copy into feedbackAnswerList.
     */
    ArrayList<FeedBack> feedbackAnswerModels = new ArrayList<>();
    /**
     * Holds each answered question object once, so its size is the number of distinct questions
     * answered.
     */
    ArrayList<FeedBack> feedbackAnswerList = new ArrayList<>();
    /**
     * Trip number from the launching Intent, or "" when absent. It is stamped on each answer as
     * REQUEST_NO.
     */
    private String CLICKED_TRIP_NUM;
    private String userId;
    private Context context;
    SharedPreferences sharedpreferences;
    EditText fed_cmt_edt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        context = this;
        sharedpreferences = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        // Prefers the stored "LoggedUserID". The AuthenticationConstants value is used only when
        // that preference was never written.
        userId = sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId());
        fed_cmt_edt = (EditText) findViewById(R.id.fed_cmt_edt);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens Dashboard with the custom animations. This activity is not finished here,
                // so it stays on the back stack.
                Intent start = new Intent(context, Dashboard.class);
                Bundle b = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                context.startActivity(start, b);
            }
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Without the extra, an empty trip number is used instead of null, so setREQUEST_NO never
        // receives null.
        if (getIntent().getStringExtra("CLICKED_TRIP_NUM") != null) {
            CLICKED_TRIP_NUM = getIntent().getStringExtra("CLICKED_TRIP_NUM");
        } else {
            CLICKED_TRIP_NUM = "";
        }
        getFeedBackData();
    }


    /**
     * Requests the questions for the logged-in user. With no connectivity it shows an alert and
     * leaves the list empty, so submission stays refused.
     */
    public void getFeedBackData() {
        if (CheckInternetActivity.checkInternetActivity(context)) {
            WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();
            workflowParamsReqBO.setMethodName("initPassengerFdBk");
            workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
            String strJsonRequest = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", workflowParamsReqBO);
            ServerConnectorAsyncTask serverConnectorAsyncTask = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse jsonResponse) {
                    if (jsonResponse != null) {
                        Log.i("RESULT Grid-->", jsonResponse.toString());
                        if (jsonResponse.getGrid_array() != null) {
                            // If several grid entries carry a feedback list, the last non-null one
                            // wins, because each one replaces the field.
                            for (Grid_Array data : jsonResponse.getGrid_array()) {
                                if (data.getFeedBack() != null) {
                                    feedBackArrayList = data.getFeedBack();
                                }
                            }
                            // When grid_array is null this check is skipped entirely, so neither
                            // the list nor the warning appears.
                            if (feedBackArrayList.size() > 0) {
                                setAdapter(feedBackArrayList);
                            } else {
                                Toasty.warning(context, "Questions not found!", Toast.LENGTH_SHORT, true).show();
                            }
                        }
                    }
                }
            }, Constants_ct.PLEASE_WAIT);
            // Runs asynchronously, so the result arrives later in onGotResult and the list is
            // still unchanged right after this call.
            serverConnectorAsyncTask.execute(strJsonRequest, Constants_ct.altasnimLogin);
            Log.i(this.getClass().getName(), strJsonRequest);
        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Error", "No Internet Connection", "INFORMATION");

        }

    }

    @Override
    public void onRadioButtonSelected(int position, String optionDesc, String weightage) {
        FeedBack question = feedBackArrayList.get(position);
        question.setQUESTION_VALUE(question.getQUESTION_VALUE());
        // The question object is changed in place, so choosing again for the same question
        // overwrites its earlier option and weightage.
        question.setOPTION_DESC(optionDesc);
        question.setWEIGHTAGE(weightage);
        question.setEMP_CODE(userId);
        question.setREQUEST_NO(CLICKED_TRIP_NUM);
        feedbackAnswerModels.add(question);
        // contains relies on equals, which by its contract is true for the same object, so a
        // question answered twice is not added twice. For example, with three questions, choices
        // on 0, 2 and 0 again leave two entries and submission is refused. A further choice on 1
        // brings the count to three.
        for (FeedBack feedBack : feedbackAnswerModels) {
            if (!feedbackAnswerList.contains(feedBack)) {
                feedbackAnswerList.add(feedBack);
            }
        }
    }

    /**
     * Passes this activity as both the context and the selection listener, so each choice comes
     * back to onRadioButtonSelected.
     */
    private void setAdapter(ArrayList<FeedBack> feedBackArrayList) {
        QuestionsListAdapter mAdapter = new QuestionsListAdapter(this, feedBackArrayList, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    public void onSubmitFeedback(View view) {
        // Submission requires one stored answer per loaded question, and at least one question.
        if (feedbackAnswerList.size() == feedBackArrayList.size() && feedBackArrayList.size() > 0) {
            if (CheckInternetActivity.checkInternetActivity(context)) {
                WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();
                // Sends to "CoreChecklistService", while the question load uses
                // "CorePassengerRequestService".
                workflowParamsReqBO.setMethodName("submitPassengerFdBk");
                workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
                workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
                workflowParamsReqBO.setFeedback_array(feedbackAnswerList);
                // The comment is optional, and an empty field is sent as an empty string.
                workflowParamsReqBO.setStrComments(fed_cmt_edt.getText().toString());
                String strJsonRequest = RequestBodyGenerator.makeCuetransServerRequest("CoreChecklistService", workflowParamsReqBO);
                ServerConnectorAsyncTask serverConnectorAsyncTask = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                    @Override
                    public void onGotResult(JsonResponse jsonResponse) {
                        // A null response shows no dialog at all; a refusal shows its message.
                        if (jsonResponse != null) {
                            // The success text is read first but shown only when no failure
                            // message is present.
                            String strMessage = utill.processString(jsonResponse.getStrSuccessMsg());
                            if (jsonResponse.getStrFailureMsg() != null) {
                                AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", jsonResponse.getStrFailureMsg(), "INFORMATION");
                            } else {
                                AlertDialogMsgUtil.feedBackSucessAlertMsg(context, "Success!", strMessage);
                            }
                        }
                    }
                }, Constants_ct.PLEASE_WAIT);
                serverConnectorAsyncTask.execute(strJsonRequest, Constants_ct.altasnimLogin);
                Log.i(this.getClass().getName(), strJsonRequest);
            } else {
                AlertDialogMsgUtil.showSimpleAlertMsg(context, "Error", "No Internet Connection", "Please enter valid credentials");
            }
        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Please give your feedback for all items.", "Please enter valid credentials");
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
        int id = item.getItemId();

        // Logout goes through a confirmation dialog. Any other item falls through to the
        // superclass handling.
        if (id == R.id.action_logout) {
            LogoutMsg.logOutAlertMsg(context);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
