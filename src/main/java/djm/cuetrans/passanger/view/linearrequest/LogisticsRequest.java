/*
 * Hosts the logistics request screen's navigation chrome: a drawer menu, a toolbar with a
 * notification badge, and a button back to the dashboard. onCreate reads the user's unread
 * notification count from the local database, fills the drawer header from stored preferences, and
 * removes saved request draft values such as dates, times and comments so a new request starts
 * without them. onCreateOptionsMenu then shows that count on the notification icon, and menu or
 * drawer selections open the notification list or are handed to SliderBar. The count is read once
 * in onCreate, so the badge reflects the value at creation.
 */
package djm.cuetrans.passanger.view.linearrequest;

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
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.ui.AppBarConfiguration;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.database.DBHelper;
import djm.cuetrans.passanger.fcm_kit.NotificationListActivity;
import djm.cuetrans.passanger.notificationlib.MenuItemBadge;
import djm.cuetrans.passanger.utill.AuthenticationConstants;
import djm.cuetrans.passanger.utill.Constants_ct;
import djm.cuetrans.passanger.utill.SliderBar;
import djm.cuetrans.passanger.utill.adapter.PassengerSaveAdapter;
import djm.cuetrans.passanger.view.Dashboard;

public class LogisticsRequest extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, PassengerSaveAdapter.onRefreshListener {
    /**
     * Filled once in onCreate and read only when the options menu is built.
     */
    private int UnreadNoticount = 0;
    private AppBarConfiguration mAppBarConfiguration;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_request);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        sharedpreferences = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        context = this;
        DBHelper myDatabase = new DBHelper(this);
        // Keyed by the stored "LoggedUserID", falling back to "noname" when none is saved.
        UnreadNoticount = myDatabase.getUnreadNotificationCount(sharedpreferences.getString("LoggedUserID", "noname"));
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent( context, Dashboard.class );
                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(context, R.anim.animation,R.anim.animation2).toBundle();
                startActivity(intent, bndlanimation);
            }
        });
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Aligns the toggle's icon with the drawer's current open or closed state.
        toggle.syncState();
        // Replaces the toggle's default icon with the app's own drawable.
        toolbar.setNavigationIcon ( R.drawable.navigation_menu_icon );
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The header is inflated into the navigation view, which is why the activity-level
        // findViewById calls below can find userNameID and roleNameID.
        LayoutInflater.from(context).inflate(R.layout.nav_header_dashboard, navigationView);
        TextView userNameID = findViewById(R.id.userNameID);
        TextView roleNameID = findViewById(R.id.roleNameID);
        // Shows "name - id", e.g. "Sara - 1042", using the same preference keys MyDependent reads.
        userNameID.setText( sharedpreferences.getString( "Username_jms", AuthenticationConstants.getUserId() ) + " - " + sharedpreferences.getString( "LoggedUserID", Constants_ct.PREF_USR_JMS ) );
        roleNameID.setText( sharedpreferences.getString( "ROLE_NAME", AuthenticationConstants.getRoleName() ) );
        // Clears draft request values left from an earlier visit; apply() writes them
        // asynchronously.
        editor.remove(Constants_ct.req_selectedDate);
        editor.remove(Constants_ct.req_selectedTime);
        editor.remove(Constants_ct.req_selectedCmmts);
        editor.remove(Constants_ct.req_bulk_contact);
        editor.remove(Constants_ct.req_selectedDropTime);
        editor.remove(Constants_ct.req_selectedDropDate);
        editor.apply();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.landing_screen, menu);
        MenuItem menuItem = menu.findItem(R.id.action_noti);
        MenuItemBadge.update(this,  menuItem,
                new MenuItemBadge.Builder()
                        .iconDrawable( ContextCompat.getDrawable(this, R.drawable.ic_alerts) )
                        .iconTintColor( Color.GRAY)
                        .textBackgroundColor( Color.parseColor("#ff0000") )
                        .textColor( Color.WHITE ));
         // A non-zero count goes to setBadgeCount as a number; zero is passed as the string "0"
         // with the extra flag instead.
         if(UnreadNoticount != 0)
           MenuItemBadge.getBadgeTextView( menuItem ).setBadgeCount(UnreadNoticount);
        else
            MenuItemBadge.getBadgeTextView(  menuItem).setBadgeCount("" + 0, true);
       return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_noti) {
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
        // Navigation for every drawer item is handled by SliderBar; this method only closes the
        // drawer afterwards.
        new SliderBar().sliderbarfuncation(item,context);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Callback required by PassengerSaveAdapter.onRefreshListener; this screen takes no action on
     * it.
     */
    @Override
    public void onSuccessFullyLoaded() {

    }
}
