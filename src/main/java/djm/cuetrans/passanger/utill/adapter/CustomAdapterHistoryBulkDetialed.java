/*
 * Fills each bulk_detail_item row from the ViewReqBulkDetails at its position. Rows are recycled
 * through a view holder, so the seven TextViews are looked up only when a row is first inflated.
 */
package djm.cuetrans.passanger.utill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.model.ViewReqBulkDetails;
import djm.cuetrans.passanger.utill.utill;

import java.util.List;

/**
 * Adapter for a past trip's bulk booking rows: contact person, passenger counts (booked, present,
 * absent) and in and out times.
 */
public class CustomAdapterHistoryBulkDetialed extends BaseAdapter {
    private final Context context;
    private final List<ViewReqBulkDetails> listStorage;

    /**
     * Keeps the list it is given, so the caller changes rows by editing that list and calling
     * notifyDataSetChanged.
     */
    public CustomAdapterHistoryBulkDetialed(Context context, List<ViewReqBulkDetails> listStorage) {
        this.context = context;
        this.listStorage = listStorage;
    }

    @Override
    public int getCount() {
        return listStorage.size();
    }

    @Override
    public Object getItem(int position) {
        return listStorage.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated with the parent's layout params but not attached, because the
            // adapter view adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.bulk_detail_item, parent, false);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.bulk_name_txt);
            holder.contact = convertView.findViewById(R.id.bulk_contact_txt);
            holder.count = convertView.findViewById(R.id.bulk_count_txt);
            holder.present = convertView.findViewById(R.id.bulk_present_txt);
            holder.absent = convertView.findViewById(R.id.bulk_absent_txt);
            holder.inTime = convertView.findViewById(R.id.bulk_in_txt);
            holder.outTime = convertView.findViewById(R.id.bulk_out_txt);
            convertView.setTag(holder);
        } else {
            // A recycled row carries its holder in its tag, which was set when the row was first
            // inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        ViewReqBulkDetails row = listStorage.get(position);
        // processString turns a missing field into an empty string, so a null count shows as
        // "Present: " and never as "Present: null".
        holder.name.setText(utill.processString(row.getPASSENGER_NAME()));
        holder.contact.setText(utill.processString(row.getPASS_CONTACT_no()));
        holder.count.setText("Passengers: " + utill.processString(row.getPASSENGER_COUNT()));
        holder.present.setText("Present: " + utill.processString(row.getPASSENGER_PRESENT_CNT()));
        holder.absent.setText("Absent: " + utill.processString(row.getPASSENGER_ABSENT_CNT()));
        holder.inTime.setText("In: " + utill.processString(row.getIN_TIME()));
        holder.outTime.setText("Out: " + utill.processString(row.getOUT_TIME()));
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter.
     */
    static class ViewHolder {
        TextView name, contact, count, present, absent, inTime, outTime;
    }
}
