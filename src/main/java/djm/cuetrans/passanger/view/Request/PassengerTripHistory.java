/*
 * Lists the logged-in passenger's past requests. onCreate reads the unread notification count from
 * the local database, wires the views and calls loadPassengerTripHistory. That method posts an
 * "initMobViewReqHistory" request and, in its callback, counts total, completed and cancelled
 * requests into three tiles and binds the list to an animated GridView. The three tiles and the
 * search box all act on one shared adapter field, either replacing it or filtering it. The
 * counters are fields that only the pull-to-refresh gesture zeroes before reloading. The toolbar
 * shows a notification badge that opens the notification list, and back returns to the dashboard.
 */
package djm.cuetrans.passanger.view.Request;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.database.DBHelper;
import djm.cuetrans.passanger.engine.JsonResponse;
import djm.cuetrans.passanger.engine.RequestBodyGenerator;
import djm.cuetrans.passanger.engine.ServerConnectorAsyncTask;
import djm.cuetrans.passanger.engine.WorkflowParamsReqBO;
import djm.cuetrans.passanger.fcm_kit.NotificationListActivity;
import djm.cuetrans.passanger.model.Grid_Array;
import djm.cuetrans.passanger.model.ViewPassRequests;
import djm.cuetrans.passanger.notificationlib.MenuItemBadge;
import djm.cuetrans.passanger.utill.AlertDialogMsgUtil;
import djm.cuetrans.passanger.utill.AuthenticationConstants;
import djm.cuetrans.passanger.utill.CheckInternetActivity;
import djm.cuetrans.passanger.utill.Constants_ct;
import djm.cuetrans.passanger.utill.adapter.CustomAdapter_PassHistorytView;
import djm.cuetrans.passanger.utill.utill;
import djm.cuetrans.passanger.view.Dashboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class PassengerTripHistory extends AppCompatActivity {
    private GridView passen_trip_grid;
    private EditText search_edt;
    private Context context;
    private ImageView filter_iv;
    TextView total_trip_txt,completed_trip_txt,cancelled_trip_txt;
    /**
     * Running counts shown in the three tiles. The callback adds onto completed and cancelled, so
     * they must be zeroed before each reload, which the refresh listener does.
     */
    private int totalValue=0,completed=0,cancelled=0;
    ArrayList<String> completedArrayList= new ArrayList<>();
    HashMap<String,String> cancelledHashMap= new HashMap<>();
    LinearLayout linear_layout_menu_items,linearLayout_total,linearLayout_completed,linearLayout_cancelled;
    private CustomAdapter_PassHistorytView customAdapter;
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor editor;
    /**
     * Last request list received from the server. It is null until the first response, and the
     * Total tile's listener rebinds from it.
     */
    ArrayList<ViewPassRequests> getViewPassengerRequests=null;
    boolean isFilterSelected = true;
    private SwipeRefreshLayout pullToRefresh;
    /**NOTIFICATION**/
    private int UnreadNoticount=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_trip_history);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        context=this;
        sharedpreferences = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor=sharedpreferences.edit();
        /**NOTIFICATION**/
        DBHelper dbHelper = new DBHelper(this);
        // "noname" is used as the user id when none is stored, so the count is looked up under
        // that key.
        UnreadNoticount = dbHelper.getUnreadNotificationCount(sharedpreferences.getString("LoggedUserID", "noname"));
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,Dashboard.class);
                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(context, R.anim.animation,R.anim.animation2).toBundle();
                context.startActivity(intent, bndlanimation);
            }
        });
        total_trip_txt = (TextView)findViewById(R.id.total_trip_txt);
        completed_trip_txt = (TextView)findViewById(R.id.completed_trip_txt);
        cancelled_trip_txt = (TextView)findViewById(R.id.cancelled_trip_txt);
        linearLayout_total =(LinearLayout)findViewById(R.id.linearLayout1);
        linearLayout_completed =(LinearLayout) findViewById(R.id.linearLayout2);
        linearLayout_cancelled =(LinearLayout) findViewById(R.id.linearLayout3);
        passen_trip_grid = (GridView) findViewById(R.id.passen_trip_grid);
        search_edt = (EditText) findViewById(R.id.search_edt);
        // The first load starts before the search and refresh listeners are attached. Results
        // arrive through the callback later anyway.
        loadPassengerTripHistory();
        search_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if ((charSequence != null)||!charSequence.equals("")) {
                    // Typing does nothing until the first response has created customAdapter.
                    if(customAdapter!= null) {
                        customAdapter.getFilter().filter(charSequence.toString().toUpperCase());
                        // Filter.filter runs asynchronously, so this check sees the adapter's
                        // contents from before the new filter is published.
                        if (customAdapter.isEmpty()){
                            Toast toast = Toast.makeText(context, "No Items Matched", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        /**PULL REFRESH*/
        pullToRefresh = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);
        // Counters are reset first because the callback adds onto them; a second load without the
        // reset would double the completed and cancelled figures. setRefreshing(false) runs
        // immediately, not when the response arrives.
        pullToRefresh.setOnRefreshListener(() -> {
            totalValue=0;completed=0;cancelled=0;
            loadPassengerTripHistory();
            pullToRefresh.setRefreshing(false);
        });
    }
    /** LOAD the TRIP HISTORY FROM THE SERVER*/
    public void loadPassengerTripHistory(){
        // Same request pattern as the detail screen: preference values first, then
        // AuthenticationConstants fallbacks, with views updated only in onGotResult.
        if (CheckInternetActivity.checkInternetActivity(context)) {
            WorkflowParamsReqBO wfpreqbo = new WorkflowParamsReqBO();
            wfpreqbo.setMethodName("initMobViewReqHistory");
            wfpreqbo.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            wfpreqbo.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
            String json_body = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", wfpreqbo);
            new ServerConnectorAsyncTask(context,new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse output) {
                    if (output != null) {
                        if (output.getGrid_array() != null) {
                            ArrayList<Grid_Array> gridArray = output.getGrid_array();
                            Iterator<Grid_Array> iterator = gridArray.iterator();
                            // Each grid entry replaces the list and resets totalValue to its size,
                            // while completed and cancelled keep adding across entries. For one
                            // entry of 5 requests, 3 "Completed" and 1 "Cancelled", the tiles read
                            // 5, 3 and 1.
                            while (iterator.hasNext()) {
                                Grid_Array next = iterator.next();
                                getViewPassengerRequests = next.getViewPassRequests();
                                totalValue = getViewPassengerRequests.size();
                                for (ViewPassRequests req : getViewPassengerRequests) {
                                    // Status comparison ignores case, so "COMPLETED" and
                                    // "completed" both count.
                                    String status = utill.processString(req.getStrStatus());
                                    if (status.equalsIgnoreCase("Completed"))
                                        completed=completed+1;
                                    if (status.equalsIgnoreCase("Cancelled"))
                                        cancelled=cancelled+1;
                                }
                                total_trip_txt.setText(String.valueOf(totalValue));
                                // The Total tile builds a fresh adapter on the full list. This
                                // drops any filter applied by the other tiles or by the search
                                // box.
                                linearLayout_total.setOnClickListener(v -> {
                                    customAdapter = new CustomAdapter_PassHistorytView(context, getViewPassengerRequests);
                                    Animation animation = AnimationUtils.loadAnimation(context,R.anim.grid_item_anim);//Intialising the first animation
                                    float deley =0.2f;
                                    float animationRunTime = 0.2f;
                                    GridLayoutAnimationController controller = new GridLayoutAnimationController(animation,deley,animationRunTime);//Intialising the second animation
                                    passen_trip_grid.setLayoutAnimation(controller);
                                    passen_trip_grid.setAdapter(customAdapter);
                                    customAdapter.notifyDataSetChanged();
                                });

                                cancelled_trip_txt.setText(String.valueOf(cancelled));
                                // Filters the current adapter in place. After Completed or
                                // Cancelled has been applied, only the Total tile restores the
                                // full list.
                                linearLayout_cancelled.setOnClickListener(v -> {
                                    customAdapter.getFilter().filter("Cancelled");
                                    customAdapter.notifyDataSetChanged();
                                });

                                completed_trip_txt.setText(String.valueOf(completed));
                                linearLayout_completed.setOnClickListener(v -> {
                                    customAdapter.getFilter().filter("Completed");
                                    customAdapter.notifyDataSetChanged();
                                });
                                // Initial binding for each entry. The adapter created here is the
                                // one the tiles and search box filter until Total replaces it.
                                customAdapter = new CustomAdapter_PassHistorytView(context, getViewPassengerRequests);
                                Animation animation = AnimationUtils.loadAnimation(context,R.anim.grid_item_anim);//Intialising the first animation
                                float deley =0.2f;
                                float animationRunTime = 0.2f;
                                GridLayoutAnimationController controller = new GridLayoutAnimationController(animation,deley,animationRunTime);//Intialising the second animation
                                passen_trip_grid.setLayoutAnimation(controller);
                                passen_trip_grid.setAdapter(customAdapter);
                            }

                        }
                    }
                }
            },Constants_ct.PLEASE_WAIT).execute(json_body, Constants_ct.altasnimLogin);
        } else {
            // The dialog title comes from the login string resource, not a literal as on the
            // detail screen.
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.login),
                    "No Internet Connection",
                    "INFORMATION");
        }
    }

    /**
     * CREATES Notification items
     * */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Builds the badge on the notification item each time the menu is created, using the count
        // read in onCreate.
        getMenuInflater().inflate(R.menu.landing_screen, menu);
        MenuItem item = menu.findItem(R.id.action_noti);
        MenuItemBadge.update(this, item, new MenuItemBadge.Builder()
                .iconDrawable(ContextCompat.getDrawable(this, R.drawable.ic_alerts))
                .iconTintColor(Color.GRAY)
                .textBackgroundColor(Color.parseColor("#ff0000"))
                .textColor(Color.WHITE));
        // A nonzero count shows the number. Zero goes through the string overload with a true flag
        // instead.
        if(UnreadNoticount!=0) {
            MenuItemBadge.getBadgeTextView(item).setBadgeCount(UnreadNoticount);
        }else{
            MenuItemBadge.getBadgeTextView(item).setBadgeCount("0",true);
        }
        return true;
    }

    /**
     * HANDLES Notification items Selected Here
     * */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the notification item is handled; other items fall through to the default handling.
        if (item.getItemId() == R.id.action_noti) {
            startNotificationListIntent();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * REDIRECT TO NOTIFICATION LIST
     * */
    private void startNotificationListIntent() {
        Intent intent = new Intent(this, NotificationListActivity.class);
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        // Returns to the dashboard instead of popping this screen. With CLEAR_TOP, an existing
        // dashboard in the task has every activity above it closed.
        Intent intent = new Intent(this,Dashboard.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
