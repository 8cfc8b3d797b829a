/*
 * Entry screen of the shuttle index section, showing the activity_shuttle_index layout under a
 * toolbar with an Up button. In onCreate it reads the unread-notification count for the stored
 * user from the local database. onCreateOptionsMenu then uses that count to badge the alerts item,
 * which opens the notification list when tapped. A floating button goes to Dashboard with custom
 * transition animations.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.database.DBHelper;
import djm.cuetrans.passanger.fcm_kit.NotificationListActivity;
import djm.cuetrans.passanger.notificationlib.MenuItemBadge;
import djm.cuetrans.passanger.view.Dashboard;

public class ShuttleIndex extends AppCompatActivity {

    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * Set at the end of onCreate and read only by onCreateOptionsMenu. Later changes to the
     * database are not shown until the menu is rebuilt and this field is reassigned.
     */
    private int UnreadNoticount = 0;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shuttle_index);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        context = ShuttleIndex.this;
        // Uses the same preferences file as ShuttleDetails. LoggedUserID from it picks whose
        // notifications are counted.
        sharedpreferences = this.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        final FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(context, Dashboard.class);

                // Bundles the enter and exit animation resources for the Dashboard launch.
                Bundle b = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                context.startActivity(i, b);
            }
        });

        DBHelper mydb = new DBHelper(this);
        // When no user is stored, the count is looked up under "noname".
        UnreadNoticount =  mydb.getUnreadNotificationCount(sharedpreferences.getString("LoggedUserID","noname"));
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
        // Any nonzero count is shown as a number. Zero is passed as the string "0" with true. The
        // else-if condition is always true when reached.
        if (UnreadNoticount != 0) {

            MenuItemBadge.getBadgeTextView(itemAlerts).setBadgeCount(UnreadNoticount);

        } else if (UnreadNoticount == 0) {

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
            // Returning true marks the alerts click as handled. Every other item, including Up,
            // goes to the superclass.
            startNotificationListIntent();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void startNotificationListIntent() {
        Intent t = new Intent(this, NotificationListActivity.class);
        startActivity(t);
    }

    @Override
    public void onBackPressed() {
        // Only defers to the default back behaviour, which finishes this activity.
        super.onBackPressed();
    }
}
