/*
 * Shows the route details of one shuttle. The shuttle number comes from the launching intent. It
 * is shown in the header and sent in a server request, and the route entries in the reply fill an
 * animated grid. In onCreate the unread-notification count for the stored user is read from the
 * local database into a field, and onCreateOptionsMenu uses that field to draw the badge on the
 * alerts item. Tapping the alerts item opens the notification list, and the floating button goes
 * to Dashboard with a custom transition.
 */
package djm.cuetrans.passanger.view.shuttleindex;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.GridView;
import android.widget.TextView;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.database.DBHelper;
import djm.cuetrans.passanger.engine.RequestBodyGenerator;
import djm.cuetrans.passanger.engine.ServerConnectorAsyncTask;
import djm.cuetrans.passanger.engine.WorkflowParamsReqBO;
import djm.cuetrans.passanger.fcm_kit.NotificationListActivity;
import djm.cuetrans.passanger.model.Grid_Array;
import djm.cuetrans.passanger.model.ShuttleRoutePopUp;
import djm.cuetrans.passanger.notificationlib.MenuItemBadge;
import djm.cuetrans.passanger.utill.AuthenticationConstants;
import djm.cuetrans.passanger.utill.Constants_ct;
import djm.cuetrans.passanger.utill.adapter.CustomAdapter_shutleIndex_details;
import djm.cuetrans.passanger.view.Dashboard;

import java.util.ArrayList;

public class ShuttleDetails extends AppCompatActivity {
    private Context context;
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor editor = null;
    /**
     * Starts as an empty list so the size check in the server callback works even when no reply
     * entry carries route data. The callback swaps in the reply's list object rather than copying
     * into this one.
     */
    private ArrayList<ShuttleRoutePopUp> shuttleRoutePopUpArrayList = new ArrayList<>();
    GridView shuttle_detial_grid;
    /**
     * Read once in onCreate and only used when the options menu is built. Nothing shown here
     * updates it later, so the badge keeps the count from creation time.
     */
    private int UnreadNoticount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shuttle_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        context = ShuttleDetails.this;
        // ShuttleIndex opens the same preferences file by name. This file supplies the logged-in
        // user ID and the session token used below.
        sharedpreferences = context.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        DBHelper mydb = new DBHelper(this);
        // If no user ID is stored, the count is looked up under the fallback key "noname".
        UnreadNoticount =  mydb.getUnreadNotificationCount(sharedpreferences.getString("LoggedUserID","noname"));

        TextView shtl_no_TV = (TextView) findViewById(R.id.sht_txt);
        shuttle_detial_grid = (GridView) findViewById(R.id.shuttle_detial_grid);

        // ============ get data with clicked position ===========
        String clickedItemDescription = getIntent().getStringExtra(Constants_ct.CLICKED_SHUTTLE_NUMBER);
        // The request is only sent when the extra is present. Without it, the header keeps its
        // layout text and the grid stays empty.
        if(clickedItemDescription != null){
            shtl_no_TV.setText("Shuttle Number: "+clickedItemDescription);
            // Call webservice in get Details of Shuttle =======
            onGetShuttleDetails(clickedItemDescription);
        }

        final FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(context, Dashboard.class);
                // Applies the enter and exit animation resources to the Dashboard launch.
                Bundle b = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                context.startActivity(i, b);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.landing_screen, menu);
        MenuItem itemAlerts = menu.findItem(R.id.action_noti);
        MenuItemBadge.update(this, itemAlerts,
                new MenuItemBadge.Builder()
                        .iconDrawable(ContextCompat.getDrawable(this, R.drawable.ic_alerts))
                        .iconTintColor(Color.GRAY)
                        .textBackgroundColor(Color.parseColor("#ff0000"))
                        .textColor(Color.WHITE)
        );
        // A nonzero count is passed as a number. Zero takes the string overload with "0" and true
        // instead. The else-if test always holds when it is reached.
        if(UnreadNoticount!=0) {

            MenuItemBadge.getBadgeTextView(itemAlerts).setBadgeCount(UnreadNoticount);

        }else if(UnreadNoticount==0){

            MenuItemBadge.getBadgeTextView(itemAlerts).setBadgeCount("0", true);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_noti) {
            startNotificationListIntent();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void startNotificationListIntent()
    {
        Intent t = new Intent(this, NotificationListActivity.class);
        startActivity(t);
    }
    // ======== Call Webservice =======
    private void onGetShuttleDetails(String shuttle_id){
        // Request parameters are the server method name, the shuttle number, the user ID and the
        // token. The user ID and token fall back to a constant and to the session token held in
        // AuthenticationConstants when the preferences lack them.
        WorkflowParamsReqBO params = new WorkflowParamsReqBO();
        params.setMethodName("initShuttleRouteLogistics");
        params.setStrShuttleNo(shuttle_id);
        params.setStrUserId(sharedpreferences.getString("LoggedUserID",Constants_ct.PREF_USR_JMS));
        params.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
        // Combines the service name with the parameters into the URL that is executed below.
        String strUrl = RequestBodyGenerator.makeCuetransServerRequest("PPLCorePassengerLogistics", params);
        ServerConnectorAsyncTask asyncTaskShuttleDet = new ServerConnectorAsyncTask(context, objResponse -> {
            // A null response is dropped silently, which leaves the grid as it was.
            if(objResponse!=null) {
                Log.i("RESULUT-->", objResponse.toString());
                if (objResponse.getGrid_array() != null) {
                    // Later entries overwrite earlier ones. For example, if entries two and three
                    // of three both carry route lists, only entry three's list is shown.
                    for (Grid_Array grid_array : objResponse.getGrid_array()) {
                        if (grid_array.getShuttleRoutePopUp() != null) {
                            shuttleRoutePopUpArrayList = grid_array.getShuttleRoutePopUp();
                        }
                    }
                    // An empty route list leaves the grid without an adapter or animation.
                    if (shuttleRoutePopUpArrayList.size() > 0) {
                        Log.i("SHTT DET-->", shuttleRoutePopUpArrayList.toString());
                        CustomAdapter_shutleIndex_details adapter = new CustomAdapter_shutleIndex_details(context, shuttleRoutePopUpArrayList);
                        Animation animation = AnimationUtils.loadAnimation(context, R.anim.grid_item_anim);
                        // The 0.2f column and row delays stagger each item's start by a fifth of
                        // the animation's duration per column and per row.
                        GridLayoutAnimationController controller = new GridLayoutAnimationController(animation, .2f, .2f);
                        shuttle_detial_grid.setLayoutAnimation(controller);
                        shuttle_detial_grid.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }, Constants_ct.PLEASE_WAIT);
        // The URL is the first execute argument, and the second is a constant from Constants_ct.
        asyncTaskShuttleDet.execute(strUrl, Constants_ct.altasnimLogin);
        Log.i(getClass().getName(), strUrl);
    }
}
