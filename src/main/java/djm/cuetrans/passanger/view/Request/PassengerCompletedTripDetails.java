/*
 * Shows the details of one finished passenger request. onCreate reads the request number from the
 * launching intent, and loadData sends it to the passenger request service and fills the screen
 * from the reply. The reply's grid arrays supply two lists, the passengers and the bulk-booking
 * rows, each bound to its own animated GridView. The header cache supplies the pickup, drop, via,
 * driver, vehicle, cancel reason and comments text, and decides which sections show. The feedback
 * button forwards the same request number to the feedback screen, and the back key returns to the
 * trip history list.
 */
package djm.cuetrans.passanger.view.Request;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.engine.JsonResponse;
import djm.cuetrans.passanger.engine.RequestBodyGenerator;
import djm.cuetrans.passanger.engine.ServerConnectorAsyncTask;
import djm.cuetrans.passanger.engine.WorkflowParamsReqBO;
import djm.cuetrans.passanger.model.FeedBack;
import djm.cuetrans.passanger.model.Grid_Array;
import djm.cuetrans.passanger.model.Header_CacheBo;
import djm.cuetrans.passanger.model.ViewReqDetails;
import djm.cuetrans.passanger.utill.AlertDialogMsgUtil;
import djm.cuetrans.passanger.utill.AuthenticationConstants;
import djm.cuetrans.passanger.utill.CheckInternetActivity;
import djm.cuetrans.passanger.utill.Constants_ct;
import djm.cuetrans.passanger.utill.LogoutMsg;
import djm.cuetrans.passanger.utill.adapter.CustomAdapterHistoryBulkDetialed;
import djm.cuetrans.passanger.utill.adapter.CustomAdapter_PassHistoryDetaledtView;
import djm.cuetrans.passanger.utill.utill;
import djm.cuetrans.passanger.view.Dashboard;
import djm.cuetrans.passanger.view.FeedbackActivity;

import java.util.ArrayList;
import java.util.Iterator;

public class PassengerCompletedTripDetails extends AppCompatActivity {
    private Context context;
    private LinearLayout content_passenger_completed_trip_details,bulk_bok_linear,via_point_lay;
    private GridView passen_trip_grid,trip_bulk_detailed;
    private CustomAdapter_PassHistoryDetaledtView customAdapter;
    /**
     * Set from the "IS_COMPLETED" intent extra, and false when that extra is absent.
     */
    private boolean IS_COMPLETED_TRIP = false;
    private TextView Passenger_tv,pick_txt,drop_txt,via_txt,start_tme_txt,can_txt,cmmnts_txt,vech_txt,driver_txt,pass_count_txt,tit_txt,present_txt,bulk_book_tv,
            rej_txt,absent_txt,in_txt,out_txt;
    private Button feedback_btn;
    private CustomAdapterHistoryBulkDetialed customAdapterBulk;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    ArrayList<FeedBack> feedBackArrayList = new ArrayList<>();
    /**
     * Request number taken from the launching intent. It stays null when the extra is missing, and
     * the feedback button then forwards that null as is.
     */
    String CLICKED_TRIP_NUM=null;
    @SuppressLint({"SetTextI18n", "CommitPrefEdits"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_completed_trip_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        context=this;
        // Both trip screens open this same private preferences file; loadData reads the logged-in
        // user id and session token from it.
        sharedpreferences = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor=sharedpreferences.edit();
        IS_COMPLETED_TRIP = getIntent().getBooleanExtra("IS_COMPLETED",false);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        feedback_btn = (Button)findViewById(R.id.feedback_btn);
        pick_txt = (TextView) findViewById(R.id.pick_txt);
        drop_txt = (TextView) findViewById(R.id.drop_txt);
        via_point_lay = (LinearLayout)findViewById(R.id.via_point_lay);
        via_txt = (TextView) findViewById(R.id.way_txt);
        can_txt = (TextView) findViewById(R.id.can_txt);
        cmmnts_txt = (TextView) findViewById(R.id.cmmnts_txt);
        content_passenger_completed_trip_details = (LinearLayout) findViewById(R.id.content_passenger_completed_trip_details);
        vech_txt = (TextView) findViewById(R.id.vech_txt);
        driver_txt = (TextView) findViewById(R.id.driver_txt);
        bulk_bok_linear = (LinearLayout) findViewById(R.id.bulk_bok_linear);
        passen_trip_grid = (GridView) findViewById(R.id.passen_trip_grid);
        trip_bulk_detailed = (GridView) findViewById(R.id.trip_bulk_detailed);
        bulk_book_tv = (TextView) findViewById(R.id.bulk_book_tv);
        Passenger_tv = (TextView) findViewById(R.id.Passenger_tv);
        tit_txt = (TextView) findViewById(R.id.tit_txt);
        // Opens the dashboard with the custom enter and exit animations. This activity is not
        // finished, so it stays on the back stack under the dashboard.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,Dashboard.class);
                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(context, R.anim.animation,R.anim.animation2).toBundle();
                context.startActivity(intent, bndlanimation);
            }
        });
        // Without a request number no server call is made and only an error dialog is shown. The
        // content layout is then never made visible here, because only the server callback does
        // that.
        if (getIntent().getStringExtra("CLICKED_TRIP_NUM") != null) {
            CLICKED_TRIP_NUM = getIntent().getStringExtra("CLICKED_TRIP_NUM");
            tit_txt.setText("Request Number: "+CLICKED_TRIP_NUM);
            loadData(CLICKED_TRIP_NUM);
        }
        else {
            AlertDialogMsgUtil.showSimpleAlertMsg(
                    context,
                    "Error",
                    "Error found please try again",
                    "Please enter valid credentials");
        }

        // Passes the request number on, so the feedback screen is tied to this request.
        feedback_btn.setOnClickListener(v -> {
            Intent intent = new Intent(context, FeedbackActivity.class);
            intent.putExtra("CLICKED_TRIP_NUM",CLICKED_TRIP_NUM);
            Bundle bundleAnimation = ActivityOptions.makeCustomAnimation(context, R.anim.animation,R.anim.animation2).toBundle();
            context.startActivity(intent, bundleAnimation);
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the logout item is handled here; any other item goes to the default handling.
        if (item.getItemId() == R.id.action_logout) {
            LogoutMsg.logOutAlertMsg(context);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /** LOAD the SELECTED TRIP DATA FROM THE SERVER*/
    public void loadData(String REQ_NO){
        // Builds an "initMobCompReqDetails" call for REQ_NO and posts it through
        // ServerConnectorAsyncTask with a please-wait message. Every view update happens later, in
        // onGotResult; nothing is drawn from this method directly.
        if (CheckInternetActivity.checkInternetActivity(context)) {
            WorkflowParamsReqBO wfpreqbo = new WorkflowParamsReqBO();
            wfpreqbo.setMethodName("initMobCompReqDetails");
            wfpreqbo.setStrReqNo(REQ_NO);
            // Values stored in preferences win. The AuthenticationConstants getters are used only
            // when no value is stored under the key.
            wfpreqbo.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            wfpreqbo.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
            String requestOBJ_complete = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", wfpreqbo);
            new ServerConnectorAsyncTask(context,new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse output) {
                    // A null response skips all parsing, but the content layout is still shown at
                    // the end of the callback.
                    if (output != null) {
                        Log.i("RESULT Grid-->", output.toString());
                        ArrayList<ViewReqDetails> griddata = new ArrayList<>();
                        if (output.getGrid_array() != null ) {
                           ArrayList<Grid_Array> gridArray = output.getGrid_array();
                           if (gridArray != null) {
                               // Each grid array entry may carry a passenger list, and a later
                               // non-null list replaces an earlier one. For entries [A, null, B],
                               // griddata ends as B.
                               for (Grid_Array array : gridArray) {
                                   if (array.getViewReqDetails() != null)
                                       griddata = array.getViewReqDetails();// A list every array includes
                               }
                           }
                           /** Passengers Data*/
                           if (griddata.size() > 0) {
                               // The heading and adapter are set only when at least one passenger
                               // came back. An empty list leaves the grid with no adapter and the
                               // heading as the layout sets it.
                               Passenger_tv.setVisibility(View.VISIBLE);
                               customAdapter = new CustomAdapter_PassHistoryDetaledtView(context, griddata);
                               Animation animation = AnimationUtils.loadAnimation(context,R.anim.grid_item_anim);//Intialising the first animation
                               float deley =0.2f;
                               float animationRunTime = 0.2f;
                               // The two floats are the column and row delays, each a fraction of
                               // the item animation's duration. Items therefore start one after
                               // another rather than all at once.
                               GridLayoutAnimationController controller = new GridLayoutAnimationController(animation,deley,animationRunTime);//Intialising the second animation
                               passen_trip_grid.setLayoutAnimation(controller);
                               passen_trip_grid.setAdapter(customAdapter);
                           }
                           // Raw list because the adapter takes the bulk rows as returned. The
                           // same last-non-null-entry-wins rule as the passenger list applies.
                           ArrayList bulkdata = new ArrayList<>();
                           Log.e("RESULT Grid-->", output.toString());
                           if (gridArray != null) {
                               for (Grid_Array array : gridArray) {
                                   if (array.getViewReqBulkDetails() != null)
                                       bulkdata = array.getViewReqBulkDetails();// A list every array includes
                               }
                           }
                           // The bulk grid is bound only when rows exist. With none, it keeps
                           // whatever adapter and visibility it had.
                           if (bulkdata.size() > 0) {
                               Log.e("tripBulkCompStatus ", " "+bulkdata.toString());
                               customAdapterBulk = new CustomAdapterHistoryBulkDetialed(context, bulkdata);
                               // Initialising the first animation
                               Animation animation = AnimationUtils.loadAnimation(context,R.anim.grid_item_anim);
                               float deley =0.2f;
                               float animationRunTime = 0.2f;
                               GridLayoutAnimationController controller = new GridLayoutAnimationController(animation,deley,animationRunTime);    //Intialising the second animation
                               trip_bulk_detailed.setLayoutAnimation(controller);
                               trip_bulk_detailed.setAdapter(customAdapterBulk);
                           }

                        }
                        // The header cache is handled even when the grid array is null, so the
                        // text fields can fill without either list.
                        ArrayList<Header_CacheBo> headerCache = output.getHdrcache();
                       if(output.getHdrcache() != null){
                           Iterator<Header_CacheBo> iterator = headerCache.iterator();
                           String pickup = null,dropp = null,waylocation = null,comments = null,FEEDBACK_DONE = "",driver = "",vehicle = "",cancel = "",retain = "",permanentBulk = "";
                           // Each entry overwrites every value, so the last header entry decides
                           // what is shown. With an empty cache, pickup, drop, via and comments
                           // stay null, while permanentBulk and FEEDBACK_DONE stay "". The bulk
                           // section and the feedback button therefore both show.
                           while (iterator.hasNext()) {
                               Header_CacheBo next = iterator.next();
                               pickup = utill.processString(next.getPICK_UP_POINT());
                               dropp = utill.processString(next.getDROP_POINT());
                               utill.processString(next.getPICK_DATE());
                               permanentBulk = utill.processString(next.getDISABLE());
                               driver = utill.processString(next.getDRIVER_ID());
                               vehicle = utill.processString(next.getVEHICLE_ID());
                               retain = utill.processString(next.getRETAIN());
                               waylocation = utill.processString(next.getWAY_POINTS());
                               utill.processString(next.getWAY_LAT_LONG());
                               cancel = utill.processString(next.getCANCEL_REASON());
                               comments = utill.processString(next.getREQUESTOR_COMMENTS());
                               FEEDBACK_DONE = utill.processString(next.getIS_FEEDBACK_DONE());

                           }
                           pick_txt.setText(pickup);
                           drop_txt.setText(dropp);
                           driver_txt.setText(driver);
                           vech_txt.setText(vehicle);
                           via_txt.setText(waylocation);
                           can_txt.setText(cancel);
                           cmmnts_txt.setText(comments);
                           // The via section is only ever made visible here, and only when retain
                           // is exactly "true" and there is some way-point text. For retain "TRUE"
                           // or an empty way point, it keeps the layout's visibility.
                           if (retain != null && !retain.equals("") && retain.equals("true") && waylocation != null && !waylocation.equals(""))
                               via_point_lay.setVisibility(View.VISIBLE);
                           // A disable flag of "Y", in any case, hides the bulk booking section.
                           // Any other value, including "", shows it.
                           if (permanentBulk.equalsIgnoreCase("Y")){
                               bulk_bok_linear.setVisibility(View.GONE);
                           }
                           else {
                               bulk_bok_linear.setVisibility(View.VISIBLE);
                           }
                           // Once the server marks feedback as done ("Y", any case), the button is
                           // hidden so feedback cannot be sent again from here.
                           if (FEEDBACK_DONE.equalsIgnoreCase("Y")){
                               feedback_btn.setVisibility(View.GONE);
                           }
                           else {
                               feedback_btn.setVisibility(View.VISIBLE);
                           }
                       }
                    }
                    // Reached for every response, null or not, so the screen is revealed even when
                    // nothing was filled.
                    content_passenger_completed_trip_details.setVisibility(View.VISIBLE);
                }
            },Constants_ct.PLEASE_WAIT).execute(requestOBJ_complete, Constants_ct.altasnimLogin);
        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context,"Error",
                    "No Internet Connection",
                    "INFORMATION");
        }
    }
    @Override
    public void onBackPressed() {
        // Goes to the trip history rather than simply popping this screen. With CLEAR_TOP, if a
        // history activity is already in the task, every activity above it, this one included, is
        // closed.
        Intent intent = new Intent(context,PassengerTripHistory.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bndlanimation =
                ActivityOptions.makeCustomAnimation(context, R.anim.animation,R.anim.animation2).toBundle();
        context.startActivity(intent, bndlanimation);
    }
}
