/*
 * Shows the logged-in user's requests in a grid fetched from the server, with tiles counting
 * total, new and allocated requests that also filter the grid. onCreate sets up the toolbar,
 * drawer, notification badge count and views, then calls loadData, which sends an "initMobViewReq"
 * call through ServerConnectorAsyncTask. Its callback stores the reject comments and request list
 * in fields, updates the counters, builds the adapter and attaches the tile listeners. The search
 * box, the tiles and pull-to-refresh all act on that shared adapter and list, so they only have an
 * effect after a response has arrived. Refresh zeroes the counters before calling loadData again,
 * because loadData increments the new and allocated counts rather than resetting them.
 */
package djm.cuetrans.passanger.view.Request;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import djm.cuetrans.passanger.model.ComboArray;
import djm.cuetrans.passanger.model.Grid_Array;
import djm.cuetrans.passanger.model.IdValue_ComboArray;
import djm.cuetrans.passanger.model.ViewRequestsList;
import djm.cuetrans.passanger.notificationlib.MenuItemBadge;
import djm.cuetrans.passanger.utill.AlertDialogMsgUtil;
import djm.cuetrans.passanger.utill.AuthenticationConstants;
import djm.cuetrans.passanger.utill.CheckInternetActivity;
import djm.cuetrans.passanger.utill.Constants_ct;
import djm.cuetrans.passanger.utill.SliderBar;
import djm.cuetrans.passanger.utill.adapter.CustomAdapter_RequestView;
import djm.cuetrans.passanger.utill.utill;
import djm.cuetrans.passanger.view.Dashboard;
import djm.cuetrans.passanger.view.linearrequest.LogisticsRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as its own drawer listener, so onNavigationItemSelected receives every navigation drawer
 * tap.
 */
public class ViewRequests extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private Context context;
    private GridView request_grid;
    private ImageView filter_iv;
    private CustomAdapter_RequestView customAdapter;
    /**
     * Preferences holding the logged-in user id, session token, user name and role, which the
     * header, the badge count and the server request all read.
     */
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    LinearLayout linear_layout_menu_items, linearLayout_total, linearLayout_allocated, linearLayout_new;
    EditText search_edt;
    TextView total_trip_txt, total_allocat_txt, new_req_txt;
    /**
     * Holds the most recent request list from the server; the adapters and tile listeners all read
     * this field, and a response without a request list leaves the previous value in place.
     */
    ArrayList<ViewRequestsList> getViewRequests = null;
    /**
     * Tile counters: totalValue is assigned from the list size, while newValue and allocatedValue
     * are incremented once per matching request.
     */
    private int totalValue = 0, newValue = 0, allocatedValue = 0;
    private SwipeRefreshLayout pullToRefresh;
    /**
     * Reject comment texts handed to the adapter, with rejectHashMap mapping each text back to its
     * id; an entry with id "3" and value "Late" adds "Late" here and maps "Late" to "3".
     */
    ArrayList<String> rejectArrayListValue = new ArrayList<String>();
    HashMap<String, String> rejectHashMap = new HashMap<String, String>();
    boolean isFilterSelected = true;

    /**
     * Read once from the database in onCreate and shown on the action bar badge when the menu is
     * created.
     */
    private int UnreadNoticount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_requests);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        context = this;
        sharedpreferences = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();


        DBHelper dbHelper = new DBHelper(this);
        // When no user id is stored, the count is looked up under the fallback key "noname".
        UnreadNoticount = dbHelper.getUnreadNotificationCount(sharedpreferences.getString("LoggedUserID", "noname"));

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // Opens LogisticsRequest with the same custom enter and exit animations used for the back
        // navigation.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(context, LogisticsRequest.class);

                Bundle options = ActivityOptions.makeCustomAnimation(context, R.anim.animation,
                        R.anim.animation2).toBundle();

                context.startActivity(i, options);

            }
        });

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        toolbar.setNavigationIcon(R.drawable.navigation_menu_icon);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The header is inflated into the navigation view, which is why the findViewById calls
        // below can reach its user name and role text views through the activity.
        LayoutInflater.from(context).inflate(R.layout.nav_header_dashboard, navigationView);

        TextView userName_tv1 = (TextView) findViewById(R.id.userNameID);
        TextView roleName_tv1 = (TextView) findViewById(R.id.roleNameID);
        // Shows "name - id", each half falling back to a constant when the preference is missing.
        userName_tv1.setText(sharedpreferences.getString("Username_jms", AuthenticationConstants.getUserId()) + " - " + sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
        roleName_tv1.setText(sharedpreferences.getString("ROLE_NAME", AuthenticationConstants.getRoleName()));

        request_grid = (GridView) findViewById(R.id.request_grid);
        filter_iv = (ImageView) findViewById(R.id.filter_iv);
        linear_layout_menu_items = (LinearLayout) findViewById(R.id.linear_layout_menu_items);
        total_trip_txt = (TextView) findViewById(R.id.total_trip_txt);
        total_allocat_txt = (TextView) findViewById(R.id.total_allocat_txt);
        new_req_txt = (TextView) findViewById(R.id.new_req_txt);
        linearLayout_total = (LinearLayout) findViewById(R.id.linearLayout1);
        linearLayout_allocated = (LinearLayout) findViewById(R.id.linearLayout2);
        linearLayout_new = (LinearLayout) findViewById(R.id.linearLayout3);
        search_edt = (EditText) findViewById(R.id.search_edt);

        // The request is asynchronous, so customAdapter is still null when the listeners below are
        // attached; the search listener checks for that before filtering.
        loadData();

        search_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if ((charSequence != null || !charSequence.equals("")) && customAdapter != null) {
                    // The query is uppercased before being handed to the adapter's filter.
                    customAdapter.getFilter().filter(charSequence.toString().toUpperCase());
                    if (customAdapter.isEmpty()) {
                        Toast toast = Toast.makeText(context, "No Items Matched", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        pullToRefresh = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);

        // The spinner is stopped as soon as the request is started, not when its response arrives.
        pullToRefresh.setOnRefreshListener(() -> {
                    totalValue = 0;
                    newValue = 0;
                    allocatedValue = 0;
                    loadData();
                    pullToRefresh.setRefreshing(false);
                }
        );
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer and only navigates away when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // Back returns to the dashboard, closing this screen and any above it.
            Intent i = new Intent(context, Dashboard.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            Bundle options = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();

            context.startActivity(i, options);
        }
    }

    /**
     * Without connectivity only an alert is shown and the grid, counters and adapter stay as they
     * were; otherwise the request carries the method name, user id and session token, each falling
     * back to AuthenticationConstants when not stored.
     */
    public void loadData() {

        if (CheckInternetActivity.checkInternetActivity(context)) {

            WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();
            workflowParamsReqBO.setMethodName("initMobViewReq");
            workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));

            final String requestBody = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", workflowParamsReqBO);
            // The listener runs with the parsed response; a null result leaves the screen
            // unchanged.
            new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse jsonResponseResult) {

                    if (jsonResponseResult != null) {
                        ArrayList<IdValue_ComboArray> rejectlistarray = null;
                        Log.i("RESULT Grid-->", jsonResponseResult.toString());

                        if (jsonResponseResult.getCombo_array() != null) {
                            // Every combo array is scanned and the last one with a non-null reject
                            // comment list wins.
                            for (ComboArray comboArray : jsonResponseResult.getCombo_array()) {
                                if (comboArray.getStrRejectComment() != null) {
                                    rejectlistarray = comboArray.getStrRejectComment();
                                }
                            }
                        }
                        if (rejectlistarray != null) {
                            // The list is cleared before refilling but the map is not, so entries
                            // with the same text overwrite their old ids and earlier keys remain.
                            rejectArrayListValue.clear();
                            for (IdValue_ComboArray idValue_comboArray : rejectlistarray) {
                                String id = idValue_comboArray.getId();
                                String value = idValue_comboArray.getValue();
                                rejectArrayListValue.add(value);
                                rejectHashMap.put(value, id);
                            }
                        }

                        if (jsonResponseResult.getGrid_array() != null) {
                            // As with the combo arrays, the last grid entry carrying a request
                            // list is the one used.
                            for (Grid_Array grid : jsonResponseResult.getGrid_array()) {
                                if (grid.getViewRequests() != null) {
                                    getViewRequests = grid.getViewRequests();
                                }
                            }

                            if (getViewRequests != null) {
                                Log.i("logistics->", getViewRequests.toString());
                                // Each status is first passed through utill.processString and then
                                // compared ignoring case; for statuses "New", "Allocated" and
                                // "Closed" the tiles read 3, 1 and 1, and "Allocate" also counts
                                // as allocated.
                                totalValue = getViewRequests.size();
                                for (ViewRequestsList viewRequestsList : getViewRequests) {
                                    String status = utill.processString(viewRequestsList.getStrStatus());

                                    if (status.equalsIgnoreCase("new") || status.equalsIgnoreCase("New")) {
                                        newValue++;
                                    }
                                    if (status.equalsIgnoreCase("Allocated") || status.equalsIgnoreCase("Allocate")) {
                                        allocatedValue++;
                                    }
                                }


                                total_trip_txt.setText(String.valueOf(totalValue));
                                // The total tile builds a fresh adapter over the full list, which
                                // drops any filter from the search box or the other tiles and
                                // replays the grid animation.
                                linearLayout_total.setOnClickListener(view1 -> {
                                    customAdapter = new CustomAdapter_RequestView(context, getViewRequests, rejectArrayListValue, rejectHashMap);

                                    Animation animation = AnimationUtils.loadAnimation(context,
                                            R.anim.grid_item_anim);
                                    GridLayoutAnimationController controller = new GridLayoutAnimationController(
                                            animation, .2f, .2f);
                                    request_grid.setLayoutAnimation(controller);

                                    request_grid.setAdapter(customAdapter);
                                    customAdapter.notifyDataSetChanged();
                                });


                                total_allocat_txt.setText(String.valueOf(allocatedValue));
                                linearLayout_allocated.setOnClickListener(view1 -> {
                                    // Relies on customAdapter, which is assigned further down in
                                    // this same callback before any tap can reach this listener.
                                    customAdapter.getFilter().filter("Allocated");
                                    customAdapter.notifyDataSetChanged();
                                });

                                new_req_txt.setText(String.valueOf(newValue));

                                linearLayout_new.setOnClickListener(view1 -> {
                                    // Same as the allocated tile, filtering the current adapter by
                                    // the text "New".
                                    customAdapter.getFilter().filter("New");
                                    customAdapter.notifyDataSetChanged();
                                });


                                // Initial adapter showing the whole list, with the same staggered
                                // animation as the total tile.
                                customAdapter = new CustomAdapter_RequestView(context, getViewRequests, rejectArrayListValue, rejectHashMap);

                                Animation animation = AnimationUtils.loadAnimation(context,
                                        R.anim.grid_item_anim);
                                GridLayoutAnimationController controller = new GridLayoutAnimationController(
                                        animation, .2f, .2f);
                                request_grid.setLayoutAnimation(controller);

                                request_grid.setAdapter(customAdapter);
                            }
                        }
                    }
                }
            }, Constants_ct.PLEASE_WAIT).execute(requestBody, Constants_ct.altasnimLogin);
        } else {
            // Shown through the shared alert helper with the login string as its first text
            // argument.
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.login), "No Internet Connection", "INFORMATION");
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.landing_screen, menu);
        // Turns the notification action into a badged gray icon, so onOptionsItemSelected can open
        // the notification list from it.
        MenuItem itemCart = menu.findItem(R.id.action_noti);
        MenuItemBadge.update(this, itemCart,
                new MenuItemBadge.Builder()
                        .iconDrawable(ContextCompat.getDrawable(this, R.drawable.ic_alerts))
                        .iconTintColor(Color.GRAY)
                        .textBackgroundColor(Color.parseColor("#ff0000"))
                        .textColor(Color.WHITE)
        );
        // A nonzero count uses the numeric overload; zero goes through the string overload with
        // "0" and true.
        if (UnreadNoticount != 0) {
            MenuItemBadge.getBadgeTextView(itemCart).setBadgeCount(UnreadNoticount);
        } else {
            MenuItemBadge.getBadgeTextView(itemCart).setBadgeCount("0", true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_noti) {
            // Handled here and returning true so the default menu handling is skipped for this
            // item.
            startNotificationListIntent();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void startNotificationListIntent() {
        Intent startIntent = new Intent(this, NotificationListActivity.class);
        startActivity(startIntent);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Navigation for the chosen item is delegated to SliderBar, and the drawer is then closed;
        // returning true marks the item as selected.
        SliderBar sliderBar = new SliderBar();

        sliderBar.sliderbarfuncation(item, context);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

}
