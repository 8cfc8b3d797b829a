/*
 * Lists a passenger's trip requests as cards showing request number, dates, pickup and drop
 * points, status and member count. Each card is colour-coded by status, carries a feedback marker,
 * and opens the trip detail screen when tapped. getView binds rows through a ViewHolder stored in
 * each view's tag and reads from listStorage. The inner ItemFilter matches requests by status
 * prefix or request number, building a new list from the untouched source in sortedItemObject.
 * publishResults then points listStorage at either that list or the source before notifying the
 * view. Both lists start as the caller's own list object.
 */
package djm.cuetrans.passanger.utill.adapter;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.model.ViewPassRequests;
import djm.cuetrans.passanger.utill.utill;
import djm.cuetrans.passanger.view.Request.PassengerCompletedTripDetails;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapter_PassHistorytView extends BaseAdapter implements Filterable
{
    private final Context context;
    private LayoutInflater layoutinflater;
    private List<ViewPassRequests> listStorage;
    private final List<ViewPassRequests> sortedItemObject;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    private final String eventType=null;

    /**
     * context must be non-null, since getSharedPreferences is called on it regardless of the
     * inflater check. The same context later starts the detail activity.
     */
    public CustomAdapter_PassHistorytView(Context context,
                                      List<ViewPassRequests> customizedListView)
    {
        this.context=context;
        if(context!=null)
            layoutinflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listStorage = customizedListView;
        sortedItemObject=customizedListView;
        sharedpreferences=context.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor= sharedpreferences.edit();

    }

    @Override
    public int getCount() {
        return listStorage.size();
    }

    /**
     * Hands back the boxed position rather than the ViewPassRequests, so callers index listStorage
     * themselves.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Shared across calls and overwritten at the top of each getView, so it only refers to the row
     * being bound now.
     */
    ViewHolder listViewHolder;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {

        // View lookups run once per inflated row. A recycled convertView reuses the holder from
        // its tag, which keeps scrolling cheap.
        if (convertView == null) {
            listViewHolder = new ViewHolder();
            convertView = layoutinflater.inflate(R.layout.request_summary_grid, parent, false);
            listViewHolder.req_txt_1 =   convertView.findViewById(R.id.req_txt_1);
            listViewHolder.create_date_txt = convertView.findViewById(R.id.create_date_txt);
            listViewHolder.req_frm_txt = convertView.findViewById(R.id.req_frm_txt);
            listViewHolder.req_to_txt = convertView.findViewById(R.id.req_to_txt);
            listViewHolder.req_pic_txt = convertView.findViewById(R.id.req_pic_txt);
            listViewHolder.req_status = convertView.findViewById(R.id.req_status);

            listViewHolder.req_total_txt = convertView.findViewById(R.id.req_total_txt);

            listViewHolder.report_card=convertView.findViewById(R.id.report_card);
            listViewHolder.clr_layout=convertView.findViewById(R.id.clr_layout);

            listViewHolder.dele_img = convertView.findViewById(R.id.delete_img);


            listViewHolder.report_card=convertView.findViewById(R.id.report_card);
            listViewHolder.feed_img = convertView.findViewById(R.id.feed_img);
            // setId runs only at inflation, so a recycled card keeps the id of the position it was
            // first created for.
            listViewHolder.report_card.setId(position);
            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ViewHolder) convertView.getTag();
        }
        // A position past the current listStorage returns the view without rebinding it.
        if(listStorage!=null && listStorage.size()>position){
              ViewPassRequests currentObject=listStorage.get(position);
            if(currentObject!=null){

                listViewHolder.req_txt_1.setText(utill.processString(currentObject.getStrReqNo()));
                listViewHolder.create_date_txt.setText(utill.processString(currentObject.getCreated_date()));
                listViewHolder.req_frm_txt.setText(utill.processString(currentObject.getStrPickupPoint()));
                listViewHolder.req_to_txt.setText(utill.processString(currentObject.getStrDropPoint()));
                listViewHolder.req_pic_txt.setText(utill.processString(currentObject.getDtPickupDate()));
                listViewHolder.req_status.setText(utill.processString(currentObject.getStrStatus()));
                listViewHolder.req_total_txt.setText(utill.processString(currentObject.getTotalmembers()));


                // feed_img is shown on every bound row. "Y" in any case picks feed_done, and every
                // other value picks feed_notdone.
                String str_status_fd=utill.processString(currentObject.getIS_FEEDBACK_DONE());

                listViewHolder.feed_img.setVisibility(View.VISIBLE);

                if(str_status_fd.equalsIgnoreCase("Y")){
                    listViewHolder.feed_img.setBackgroundResource(R.drawable.feed_done);
                }
                else{
                    listViewHolder.feed_img.setBackgroundResource(R.drawable.feed_notdone);
                }

                // Colours compare the processString form exactly and case-sensitively. "Completed"
                // gives green text on a green_dash bar, "Cancelled" gives blue for both, and
                // anything else, such as "Pending" or "completed", gives orange.
                String str_status=utill.processString(currentObject.getStrStatus());

                     if(str_status.equals("Completed")){
                        listViewHolder.req_status.setTextColor(context.getResources().getColor(R.color.green_light));
                        listViewHolder.clr_layout.setBackgroundColor(context.getResources().getColor(R.color.green_dash));
                    }
                    else if(str_status.equals("Cancelled")){

                        listViewHolder.req_status.setTextColor(context.getResources().getColor(R.color.blue_dash));
                        listViewHolder.clr_layout.setBackgroundColor(context.getResources().getColor(R.color.blue_dash));
                    }
                else{

                    listViewHolder.req_status.setTextColor(context.getResources().getColor(R.color.orange));
                    listViewHolder.clr_layout.setBackgroundColor(context.getResources().getColor(R.color.orange));
                }

            // The lambda captures this row's currentObject, and setOnClickListener replaces the
            // listener left from the card's previous binding, so a recycled card opens its current
            // request. Status is compared case-insensitively here, on the raw value, which must be
            // non-null.
            listViewHolder.report_card.setOnClickListener(v -> {

                 if(currentObject.getStrStatus().equalsIgnoreCase("Cancelled")){

                              // The request number is read from the req_txt_1 view found inside
                              // the tapped card, so the displayed processed text is sent rather
                              // than a field of currentObject.
                              String requestNumber=((TextView) v.findViewById(R.id.req_txt_1)).getText().toString();

                             Intent in = new Intent(context, PassengerCompletedTripDetails.class);
                             in.putExtra("CLICKED_TRIP_NUM", requestNumber);
                             // Cancelled and Rejected requests open the details with IS_COMPLETED
                             // false, and every other status sends true. All three branches pass
                             // the same trip-number extra and the same custom enter and exit
                             // animations.
                             in.putExtra("IS_COMPLETED", false);
                             Bundle bndlanimation =
                                     ActivityOptions.makeCustomAnimation(context, R.anim.animation,R.anim.animation2).toBundle();
                             context.startActivity(in,bndlanimation);


                }

                 else if(currentObject.getStrStatus().equalsIgnoreCase("Rejected")){

                     String requestNumber=((TextView) v.findViewById(R.id.req_txt_1)).getText().toString();

                     Intent in = new Intent(context, PassengerCompletedTripDetails.class);
                     in.putExtra("CLICKED_TRIP_NUM", requestNumber);
                     in.putExtra("IS_COMPLETED", false);
                     Bundle bndlanimation =
                             ActivityOptions.makeCustomAnimation(context, R.anim.animation,R.anim.animation2).toBundle();
                     context.startActivity(in,bndlanimation);


                 }

                    else{

                     String requestNumber=((TextView) v.findViewById(R.id.req_txt_1)).getText().toString();

                     Intent in = new Intent(context, PassengerCompletedTripDetails.class);
                     in.putExtra("CLICKED_TRIP_NUM", requestNumber);
                     in.putExtra("IS_COMPLETED", true);
                     Bundle bndlanimation =
                             ActivityOptions.makeCustomAnimation(context, R.anim.animation,R.anim.animation2).toBundle();
                     context.startActivity(in,bndlanimation);


                    }

            });

            }

        }

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * A single filter instance is reused by every getFilter call.
     */
    private final ItemFilter mFilter = new ItemFilter();
    private class ItemFilter extends Filter
    {
        @Override
        protected FilterResults performFiltering(CharSequence constraint)
        {
            FilterResults results = new FilterResults();

            // A null constraint behaves like an empty one and returns the whole source list.
            String filterString = constraint!=null ? constraint.toString() : "";
            if(constraint!=null && constraint.length() !=0) {


                // Starting from the source list keeps each search independent.
                List<ViewPassRequests> filterList = new ArrayList<ViewPassRequests>();
                for (ViewPassRequests item : sortedItemObject) {
                    // A request matches when its processed status starts with the text, or its raw
                    // request number starts with or contains it, all case-insensitively. For
                    // "can", a "Cancelled" request matches; for "45", any request number with 45
                    // anywhere in it matches. The raw request number must be non-null once the
                    // status test fails.
                    if ((utill.processString(item.getStrStatus()).toUpperCase().startsWith(filterString.toUpperCase()) ||

                            item.getStrReqNo().toUpperCase().startsWith(filterString.toUpperCase())||item.getStrReqNo().toUpperCase().contains(filterString.toUpperCase()))
                          )
                    {
                        filterList.add(item);
                    }
                    // Updated after each item, so the final values cover the whole scan. An empty
                    // source list leaves count at 0, and publishResults then shows the toast.
                    results.count = filterList.size();
                    results.values = filterList;
                }

            }
            else{
                results.values =sortedItemObject;
                results.count = sortedItemObject.size();
            }
            return results;

        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results)
        {

             // "All" and zero matches only redraw the rows, with the full source list shown. A
             // "No Items Matched" toast appears only for zero matches.
             listStorage = sortedItemObject;
             // "All" is tested only here, so the list performFiltering built for it as a search
             // text is ignored.
             if(constraint!=null && constraint.toString().equals("All")){
                notifyDataSetInvalidated();
            }
            else if (results.count == 0) {


                // The toast is centred on screen, and the list is still redrawn from the full
                // source.
                Toast toast=Toast.makeText(context,"No Items Matched" ,Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                notifyDataSetInvalidated();
            }


            else {
                // Non-empty matches replace listStorage. With an empty constraint, values is
                // sortedItemObject itself, so the cast then needs the caller's list to be an
                // ArrayList.
                listStorage = (ArrayList<ViewPassRequests>) results.values;
                notifyDataSetChanged();
            }
        }

    }


    /**
     * Holds the row's views, fetched once when the row is inflated and reused on every later bind.
     */
    static class ViewHolder
    {
        TextView req_name_txt;
        LinearLayout clr_layout;
        CardView report_card;
        ImageView dele_img;
        TextView  req_frm_txt;
        TextView  req_to_txt;
        TextView  req_pic_txt;
        TextView req_status;
        TextView load_txt;
        TextView req_total_txt;
        TextView status_txt;
        TextView req_txt_1;
        TextView create_date_txt;
        ImageView feed_img;

    }



}
