/*
 * Builds the passenger home screen: a grid of tiles chosen by the server, a navigation drawer, a
 * notification badge and a welcome line. onCreate reads the user's name, role, token and recurring
 * flag from private shared preferences and resets dependent selection in shared singletons. It
 * then sends the "MobDashboardScreen" request through ServerConnectorAsyncTask, whose listener
 * later fills two parallel label and image lists and binds them to the grid. Tile taps are routed
 * by comparing each tile's visible text with the label constants. Drawer items go to SliderBar,
 * and the toolbar bell opens the notification list.
 */
package djm.cuetrans.passanger.view;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.database.DBHelper;
import djm.cuetrans.passanger.engine.JsonResponse;
import djm.cuetrans.passanger.engine.RequestBodyGenerator;
import djm.cuetrans.passanger.engine.ServerConnectorAsyncTask;
import djm.cuetrans.passanger.engine.WorkflowParamsReqBO;
import djm.cuetrans.passanger.fcm_kit.NotificationListActivity;
import djm.cuetrans.passanger.model.DependentDtlsSet;
import djm.cuetrans.passanger.model.Header_CacheBo;
import djm.cuetrans.passanger.notificationlib.MenuItemBadge;
import djm.cuetrans.passanger.utill.AlertDialogMsgUtil;
import djm.cuetrans.passanger.utill.AppData;
import djm.cuetrans.passanger.utill.AuthenticationConstants;
import djm.cuetrans.passanger.utill.CheckInternetActivity;
import djm.cuetrans.passanger.utill.Constants_ct;
import djm.cuetrans.passanger.utill.CustomGrid;
import djm.cuetrans.passanger.utill.GPSTracker;
import djm.cuetrans.passanger.utill.LogoutMsg;
import djm.cuetrans.passanger.utill.SliderBar;
import djm.cuetrans.passanger.utill.dependent_list.DependentSingleton;
import djm.cuetrans.passanger.utill.utill;
import djm.cuetrans.passanger.view.Request.CreateRequest;
import djm.cuetrans.passanger.view.Request.PassengerTripHistory;
import djm.cuetrans.passanger.view.Request.ScheduleRequest;
import djm.cuetrans.passanger.view.Request.ViewRequests;
import djm.cuetrans.passanger.view.linearrequest.LogisticsRequest;
import djm.cuetrans.passanger.view.shuttleindex.ShuttleIndex;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

/**
 * Acts as its own drawer listener, so onNavigationItemSelected receives every drawer tap.
 */
public class Dashboard extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private AppData appData;
    private Context context;
    private DependentSingleton dependentSingleton;
    /**
     * These labels are both tile captions and routing keys: the grid click listener compares a
     * tile's text with them, ignoring case, so editing one string changes the caption and the
     * match together. The caption "Create Request" belongs to logisticsRequest and opens
     * LogisticsRequest, while "One Time Request" opens CreateRequest.
     */
    private final String  createrequest    = "One Time Request";
    private final String  viewrequest      = "View Request";
    private final String  tripSummary      = "Trip History";
    private final String  scheduleRequest  = "Recurring Request";
    private final String  logisticsRequest = "Create Request";
    private final String  shuttleIndex     = "Shuttle Index";
    private final String  shifDetails      = "Shift Details";
    int[]  passScreensImage        = {R.drawable.create_request2, R.drawable.create_request1,
            R.drawable.van_icon, R.drawable.view_request,
            R.drawable.inspection_list};
    String[]                passScreensLable         = {logisticsRequest, createrequest, scheduleRequest, viewrequest, tripSummary};
    GPSTracker gps;

    /**
     * Parallel lists: each enabled server flag appends one label and one drawable, so index i of
     * each describes the same tile. CustomGrid receives both and depends on them growing together.
     */
    ArrayList<String>             passLableList  = new ArrayList<>();
    ArrayList<Integer>          passImageList  = new ArrayList<>();
    private SwipeRefreshLayout     pullToRefresh;
    /**
     * Set in onCreate from the local database, then read when the options menu is built to decide
     * the badge text.
     */
    private int UnreadNoticount = 0;
    SharedPreferences.Editor editor = null;
    /**
     * Text of the information dialog shown when the recurring tile is tapped but the stored flag
     * is not "Y".
     */
    private final String       isRecurringStr    = "The Module that you are trying to use is under testing. " +
            "You will be notified when it is released for use ";
    SharedPreferences sharedpreferences   = null;

    GridView        grid = null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        context = this;
        // sharedPreferences
        sharedpreferences  = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        appData            = AppData.getInstance();
        dependentSingleton     = DependentSingleton.getInstance();
        // Resets the shared AppData values each time the dashboard is created, including after a
        // pull-to-refresh recreation.
        appData.clearValues();


        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(view -> Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                .setAction("Action", null).show());

        DrawerLayout              drawer      = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        toolbar.setNavigationIcon(R.drawable.navigation_menu_icon);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The header layout is inflated into the NavigationView so the two findViewById calls
        // below can locate its name and role views.
        LayoutInflater.from(context).inflate(R.layout.nav_header_dashboard, navigationView);
        TextView    userName = (TextView) findViewById(R.id.userNameID);
        TextView    roleName = (TextView) findViewById(R.id.roleNameID);

        // Shows the stored user name, falling back to AuthenticationConstants.getUserId(), then "
        // - " and the logged user ID, falling back to Constants_ct.PREF_USR_JMS.
        userName.setText(sharedpreferences.getString("Username_jms", AuthenticationConstants.getUserId())+ " - " + sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));;
        roleName.setText(sharedpreferences.getString("ROLE_NAME", AuthenticationConstants.getRoleName()));

        //get logged in is_recurring flag status
        final String isRecurring =  sharedpreferences.getString("IS_RECURRING", AuthenticationConstants.getIsRecurring());

        grid = findViewById(R.id.grid);

        // The request is asynchronous, so the grid stays empty until the reply arrives; the click
        // listener set below works on whatever adapter the reply installs.
        dashBoardServiceCall();

        //reset dependent selection
        if (dependentSingleton.getCheckedDependentItemPosition()) {
            uncheckDependents();
            appData.setDepSelectedPos(0);
        } else {
            uncheckDependents();
            appData.setDepSelectedPos(-3);
        }
        grid.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            // Routing reads the caption from the tapped cell's grid_text view, so it works
            // whatever order the server-driven tiles appear in.
            String text = ((TextView) view.findViewById(R.id.grid_text)).getText().toString();
            if (text.equalsIgnoreCase(createrequest)) {
                Intent mainIntent = new Intent(context, CreateRequest.class);
                Bundle bndlanimation = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                startActivity(mainIntent, bndlanimation);
            } else if (text.equalsIgnoreCase(viewrequest)) {
                Intent mainIntent = new Intent(context, ViewRequests.class);
                Bundle bndlanimation = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                startActivity(mainIntent, bndlanimation);

            } else if (text.equalsIgnoreCase(tripSummary)){
                Intent mainIntent = new Intent(context, PassengerTripHistory.class);
                Bundle bndlanimation = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                startActivity(mainIntent, bndlanimation);
            }else if (text.equalsIgnoreCase(logisticsRequest)){
                Intent mainIntent = new Intent(context, LogisticsRequest.class);
                Bundle bndlanimation = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                startActivity(mainIntent, bndlanimation);
            }else if (text.equalsIgnoreCase(shuttleIndex)){
                Intent mainIntent = new Intent(context, ShuttleIndex.class);
                Bundle bndlanimation = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                startActivity(mainIntent, bndlanimation);
            }else if (text.equalsIgnoreCase(shifDetails)){
                Intent mainIntent = new Intent(context, ShiftReport.class);
                Bundle bndlanimation = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                startActivity(mainIntent, bndlanimation);
            }
            else if (text.equalsIgnoreCase(scheduleRequest)) {
                // Three outcomes: "Y" opens ScheduleRequest, any other non-null value shows the
                // information dialog, and a null flag only writes a debug log, leaving the tap
                // with no visible effect.
                if (isRecurring!= null) {
                    if (isRecurring.equals("Y")){
                        Intent mainIntent = new Intent(context, ScheduleRequest.class);
                        Bundle bndlanimation = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                        startActivity(mainIntent, bndlanimation);
                    } else {
                        AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.login), isRecurringStr, "INFORMATION");
                    }

                } else {
                    Log.d("LoginActivity", "isRecurring Null");
                }
            }
        });

        pullToRefresh = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(() -> {
            // Refresh opens a fresh Dashboard in place of this one. The new instance runs
            // onCreate, and with it the dashboard request, again.
            startActivity(new Intent(context, Dashboard.class));
            finish();
            pullToRefresh.setRefreshing(false);
        });

        DBHelper dbHelper = new DBHelper(this);
        // Counts unread notifications stored for the logged user ID, using "noname" when no ID is
        // stored.
        UnreadNoticount = dbHelper.getUnreadNotificationCount(sharedpreferences.getString("LoggedUserID", "noname"));

        final TextView           txt_user        = (TextView) findViewById(R.id.user_txt);
        final TextView           txt_tracking        = (TextView) findViewById(R.id.gps_txt);

        //location track service
        gps = new GPSTracker(context);

        // check if GPS enabled
        if(!gps.canGetLocation()){
            txt_tracking.setVisibility(View.VISIBLE);

        }else{
            txt_tracking.setVisibility(View.GONE);
        }

        // check if the session is still valid
        if(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS).equals("Username")){

            editor.clear().apply();
            Toasty.warning(context, "Session expired please login again!", Toast.LENGTH_LONG, true).show();
            Intent loginIntent = new Intent(context, LoginActivity.class);
            startActivity(loginIntent);
            finish();
            return;
        }

        // The key name doubles as the default, so getting "Username_jms" back means no name is
        // stored and the plain greeting is used.
        String myUserName = sharedpreferences.getString("Username_jms", "Username_jms");

        if (!myUserName.equals("Username_jms")) {
            txt_user.setText("Welcome, " +  myUserName + "!");
        } else {
            txt_user.setText("Welcome!");
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }else{

            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        }
    }

    /**
     * Repeats the dependent reset done in onCreate: uncheck everything, then store 0 or -3
     * depending on the singleton's checked-position flag.
     */
    private void clearItems() {
        if (dependentSingleton.getCheckedDependentItemPosition()) {
            uncheckDependents();
            appData.setDepSelectedPos(0);
        } else {
            uncheckDependents();
            appData.setDepSelectedPos(-3);
        }
    }

    /**
     * The loop bound comes from getAllDependentItems() while items are read from
     * dependentDtlsArrayList, so that list must hold at least as many entries. Each item is
     * unchecked and then removed from the selected list by object, which does nothing for items
     * that were not selected.
     */
    private void uncheckDependents() {
        for (int index = 0; index < dependentSingleton.getAllDependentItems().size(); index++) {
            DependentDtlsSet dependentDtls = dependentSingleton.dependentDtlsArrayList.get(index);
            dependentDtls.setChecked(false);
            dependentSingleton.mSelecteddependentDtlsArrayList.remove(dependentDtls);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.landing_screen, menu);
        MenuItem menuItem = menu.findItem(R.id.action_noti);

        //setup
        MenuItemBadge.update(this, menuItem, new MenuItemBadge.Builder()
                .iconDrawable(ContextCompat.getDrawable(this, R.drawable.ic_alerts))
                .iconTintColor(Color.GRAY)
                .textBackgroundColor(Color.parseColor("#ff0000"))
                .textColor(Color.WHITE));


        // A nonzero count is shown as a number on the bell; zero goes through the string overload
        // with "0" and a true flag instead.
        if(UnreadNoticount!=0) {
            MenuItemBadge.getBadgeTextView(menuItem).setBadgeCount(UnreadNoticount);
        }else{
            MenuItemBadge.getBadgeTextView(menuItem).setBadgeCount("0", true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Only the bell item is handled here and consumed by returning true; all other items fall
        // through to the superclass.
        if (itemId == R.id.action_noti) {
            startNotificationListIntent();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    private void startNotificationListIntent() {
        Intent intent = new Intent(this, NotificationListActivity.class);
        startActivity(intent);
    }



    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // A new SliderBar is created for each tap to act on the chosen item; the drawer is closed
        // afterwards whatever that action does.
        SliderBar sb = new SliderBar();
        sb.sliderbarfuncation(item,context);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    void dashBoardServiceCall(){
        // Without a connection no request is sent and an alert is shown, so the grid stays empty
        // until the user refreshes.
        if (CheckInternetActivity.checkInternetActivity(context)) {
            WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();
            workflowParamsReqBO.setMethodName("MobDashboardScreen");
            workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
            // The request carries the "MobDashboardScreen" method, the logged user ID and the
            // session token, each read from preferences with an AuthenticationConstants fallback,
            // wrapped for "CoreAdminService".
            String strReqBody = RequestBodyGenerator.makeCuetransServerRequest("CoreAdminService", workflowParamsReqBO);
            ServerConnectorAsyncTask serverConnectorAsyncTask = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                // The flags start empty, so a reply with no header cache entries enables no tile
                // and sends no logout.
                String showLinearRequest  = "";
                String showOneTimeRequest  = "";
                String showRecurringRequest  = "";
                String showViewRequest  = "";
                String showTripHistory  = "";
                String pushLogout   = "";

                String showshuttleIndex   = "";
                String showshifDetails   = "";


                @Override
                public void onGotResult(JsonResponse jsonResponse) {
                    if(jsonResponse != null) {
                        if(jsonResponse.getHdrcache() != null) {
                            // Each header entry overwrites all eight flags, so only the last entry
                            // counts. For example, if the first entry has trip history "true" and
                            // the second "false", the Trip History tile is hidden.
                            for(Header_CacheBo header_cacheB :  jsonResponse.getHdrcache()) {
                                showLinearRequest = utill.processString(header_cacheB.getshowLinearRequest());
                                showOneTimeRequest = utill.processString(header_cacheB.getshowOneTimeRequest());
                                showRecurringRequest = utill.processString(header_cacheB.getshowRecurringRequest());
                                showViewRequest = utill.processString(header_cacheB.getshowViewRequest());
                                showTripHistory = utill.processString(header_cacheB.getshowTripHistory());
                                pushLogout = utill.processString(header_cacheB.getpushLogout());
                                showshuttleIndex = utill.processString(header_cacheB.getshowshuttleIndex());
                                showshifDetails= utill.processString(header_cacheB.getshowShiftDetails());
                            }
                            // The order of these checks fixes the tile order: linear, one-time,
                            // recurring, view, trip history, shuttle index, shift details. Only a
                            // case-insensitive "true" enables a tile, so "TRUE" shows it but "Y"
                            // or an empty value does not.
                            if(showLinearRequest.equalsIgnoreCase("true")){
                                passLableList.add(logisticsRequest);
                                passImageList.add(R.drawable.color_taxi);
                            }
                            if(showOneTimeRequest.equalsIgnoreCase("true")){
                                passLableList.add(createrequest);
                                passImageList.add(R.drawable.one_clr);
                            }
                            if(showRecurringRequest.equalsIgnoreCase("true")){
                                passLableList.add(scheduleRequest);
                                passImageList.add(R.drawable.color_recur);
                            }
                            if(showViewRequest.equalsIgnoreCase("true")){
                                passLableList.add(viewrequest);
                                passImageList.add(R.drawable.color_view);
                            }
                            if(showTripHistory.equalsIgnoreCase("true")){
                                passLableList.add(tripSummary);
                                passImageList.add(R.drawable.color_his);
                            }
                            if(showshuttleIndex.equalsIgnoreCase("true")){
                                passLableList.add(shuttleIndex);
                                passImageList.add(R.drawable.color_shtlle);
                            }

                            if(showshifDetails.equalsIgnoreCase("true")){
                                passLableList.add(shifDetails);
                                passImageList.add(R.drawable.shif_icon);
                            }

                            // When no flag is enabled no adapter is set, so the grid keeps its
                            // previous content, which is empty on a fresh activity.
                            if(passLableList.size()>0){
                                CustomGrid dashboardGrid = new CustomGrid(context, passLableList, passImageList);

                                Animation animation = AnimationUtils.loadAnimation(context,
                                        R.anim.grid_item_anim);
                                // Each cell's animation starts 0.1 of the animation duration after
                                // the one before, by column and by row, so tiles appear in a
                                // staggered wave.
                                GridLayoutAnimationController controller = new GridLayoutAnimationController(animation, .1f, .1f);
                                grid.setLayoutAnimation(controller);

                                grid.setAdapter(dashboardGrid);
                            }

                            // The forced logout runs after the grid has been bound, so the tiles
                            // may be set up just before LogoutMsg takes over.
                            if (pushLogout.equalsIgnoreCase("true")) {
                                LogoutMsg.appLogOut(context);
                            }


                        }
                    }


                }
            },Constants_ct.PLEASE_WAIT);
            // The log line below runs as soon as the task is started, not when the reply arrives.
            serverConnectorAsyncTask.execute(strReqBody, Constants_ct.altasnimLogin);
            Log.i("DASHBOARD REQUEST", "sent");
        }else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context,context.getString(R.string.login),"No Internet Connection", "Please enter valid credentials");
        }
    }
}
