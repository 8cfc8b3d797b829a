/*
 * Binds stored notifications to rows showing title, description and timestamp, and reports row
 * taps to the listener given at construction. It reads directly from the list reference it
 * receives, so the item count and rows follow that list.
 */
package djm.cuetrans.passanger.fcm_kit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.model.Notification;

import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.MyViewHolder> {
    private final Context context;
    private final List<Notification> notificationList;
    private final onNotificationItemListener onNotificationItemListener;


    /**
     * NotificationListActivity implements this and passes itself in.
     */
    public interface onNotificationItemListener {
        void onNotificationItemSelected(Notification notification);
    }

    public NotificationListAdapter(Context context, List<Notification> notificationList, onNotificationItemListener onNotificationItemListener) {
        this.notificationList = notificationList;
        this.context = context;
        this.onNotificationItemListener = onNotificationItemListener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself while the row still
        // gets the parent's layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_notification_row_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Notification notification = notificationList.get(position);
        // Each field is trimmed and set only when it is non-null. A null notification leaves the
        // row's views unchanged.
        if (notification != null) {
            if (notification.getTitle() != null) {
                holder.txtTitle.setText(notification.getTitle().trim());
            }
            if (notification.getMessage() != null) {
                holder.txtDesc.setText(notification.getMessage().trim());
            }

            if (notification.getNotification_timestamp() != null) {
                holder.txtTimestamp.setText(notification.getNotification_timestamp().trim());
            }

        }
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle, txtDesc, txtTimestamp;

        public MyViewHolder(View view) {
            super(view);

            txtTitle = view.findViewById(R.id.txt_row_title);
            txtDesc = view.findViewById(R.id.txt_row_description);
            txtTimestamp = view.findViewById(R.id.txt_row_timestamp);
            // The position is read when the row is tapped, not when it is bound, so it follows the
            // item after the adapter moves it. Every tap goes to the single listener the adapter
            // holds.
            view.setOnClickListener(view1 -> {
                onNotificationItemListener.onNotificationItemSelected(notificationList.get(getAdapterPosition()));
            });
        }
    }
}
