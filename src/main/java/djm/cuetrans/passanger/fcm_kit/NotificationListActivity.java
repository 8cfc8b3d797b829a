/*
 * Shows the stored notifications of the user in LoggedUserID, lets the user clear them all or open
 * ViewRequests, and marks them read on every start. onCreate loads the list from DBHelper once and
 * chooses between the empty view and the list. onStart, which Android calls after onCreate,
 * attaches the adapter and then updates read status. Nothing here reloads the list later, so the
 * rows and the count reflect what was stored when the activity was created.
 */
package djm.cuetrans.passanger.fcm_kit;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.database.DBHelper;
import djm.cuetrans.passanger.model.Notification;
import djm.cuetrans.passanger.utill.AlertDialogMsgUtil;
import djm.cuetrans.passanger.utill.LogoutMsg;
import djm.cuetrans.passanger.view.Request.ViewRequests;

import java.util.ArrayList;
import java.util.List;

public class NotificationListActivity extends AppCompatActivity implements NotificationListAdapter.onNotificationItemListener {
    private NotificationListAdapter notificationListAdapter;
    private RecyclerView notificationRecyclerView;
    private List<Notification> notificationList = new ArrayList<>();
    private DBHelper dbHelper;

    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor editor;

    TextView clear_txt, view_req_txt;
    /**
     * Holds the size loaded in onCreate. The clear button checks this value rather than reading
     * the table again.
     */
    private int alertCount = 0;
    private Context context;


    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the layout's toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        sharedpreferences = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        context = this;

        // Must run before the visibility branch below, which uses notificationRecyclerView.
        inflateXML();


        dbHelper = new DBHelper(NotificationListActivity.this);

        clear_txt = (TextView) findViewById(R.id.clear_txt);
        view_req_txt = (TextView) findViewById(R.id.view_req_txt);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layout_empty_view);


        notificationList = new ArrayList<>();
        // Rows are filtered by the saved user id, which falls back to "noname" when none is
        // stored.
        notificationList = dbHelper.getAllNotification(sharedpreferences.getString("LoggedUserID", "noname"));

        alertCount = notificationList.size();
        // With 0 rows only the empty layout shows. With, for example, 3 rows, the button reads
        // "Clear All (3)".
        if (alertCount == 0) {
            linearLayout.setVisibility(View.VISIBLE);
            clear_txt.setVisibility(View.GONE);
            view_req_txt.setVisibility(View.GONE);
            notificationRecyclerView.setVisibility(View.GONE);
        } else {
            clear_txt.setText("Clear All" + " (" + alertCount + ")");
            linearLayout.setVisibility(View.GONE);
            clear_txt.setVisibility(View.VISIBLE);
            view_req_txt.setVisibility(View.VISIBLE);
            notificationRecyclerView.setVisibility(View.VISIBLE);
        }


        clear_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertCount > 0) {
                    // The result is reported through AlertDialogMsgUtil or a toast. This listener
                    // does not touch the displayed list or alertCount.
                    if (dbHelper.deleteAllAlerts()) {
                        AlertDialogMsgUtil.deleteAllNotiSucess(context, "Alert!", "All Notifications Deleted!", "INFORMATION");
                    } else {
                        Toast.makeText(NotificationListActivity.this, "Error found", Toast.LENGTH_SHORT).show();
                    }
                    dbHelper.close();
                }


            }
        });

        view_req_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ViewRequests.class);
                // Passes the custom enter and exit animations from R.anim as launch options.
                Bundle bundle = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                startActivity(intent, bundle);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the logout item is handled here; other items get the default handling.
        if (id == R.id.action_logout) {
            LogoutMsg.logOutAlertMsg(NotificationListActivity.this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // When the list is empty no adapter is attached, since onCreate has already hidden the
        // recycler.
        if (notificationList != null && notificationList.size() > 0) {

            notificationListAdapter = new NotificationListAdapter(this, notificationList, this);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            // Reverse layout combined with stack-from-end puts the list's last element at the top,
            // so rows appear in the opposite order to what getAllNotification returns.
            linearLayoutManager.setReverseLayout(true);
            linearLayoutManager.setStackFromEnd(true);

            notificationRecyclerView.setLayoutManager(linearLayoutManager);
            notificationRecyclerView.setHasFixedSize(true);
            notificationRecyclerView.setAdapter(notificationListAdapter);

        }
        // Runs on every start, including returns to this screen. The rows on screen were loaded
        // before this update.
        dbHelper.updateNotificationReadStatus(sharedpreferences.getString("LoggedUserID", "noname"));
        dbHelper.close();
    }

    private void inflateXML() {
        notificationRecyclerView = (RecyclerView) findViewById(R.id.notification_recycler_view);
    }

    @Override
    public void onNotificationItemSelected(Notification notification) {
    }
}
