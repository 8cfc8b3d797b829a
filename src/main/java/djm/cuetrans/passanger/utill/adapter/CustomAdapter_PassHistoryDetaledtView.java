/*
 * Shows passenger entries as cards with name, id, status, contact number and email, and narrows
 * them by a name-prefix search. sortedItemObject keeps the full source list, while listStorage is
 * what getCount and getView read. The inner ItemFilter builds a match list in performFiltering,
 * and publishResults swaps it into listStorage and notifies the list. Rows are recycled through a
 * ViewHolder kept in each view's tag.
 */
package djm.cuetrans.passanger.utill.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.model.ViewReqDetails;
import djm.cuetrans.passanger.utill.utill;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapter_PassHistoryDetaledtView extends BaseAdapter implements Filterable
{
    private final Context context;
    private LayoutInflater layoutinflater;
    private List<ViewReqDetails> listStorage;
    private final List<ViewReqDetails> sortedItemObject;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    private final String eventType=null;

    /**
     * context must be non-null because getSharedPreferences is called on it unconditionally. Both
     * list fields start as the same caller-owned list, and filtering only ever replaces
     * listStorage, never the source.
     */
    public CustomAdapter_PassHistoryDetaledtView(Context context,
                                      List<ViewReqDetails> customizedListView)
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

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Reassigned at the top of each getView call, so it always refers to the row currently being
     * bound.
     */
    ViewHolder listViewHolder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {

        if (convertView == null) {
            listViewHolder = new ViewHolder();
            convertView = layoutinflater.inflate(R.layout.passenger_history_grid, parent, false);
            listViewHolder.JP_txt_1 =   convertView.findViewById(R.id.JP_txt_1);
            listViewHolder.JP_txt_2 = convertView.findViewById(R.id.JP_txt_2);
            listViewHolder.JP_txt_3 = convertView.findViewById(R.id.JP_txt_3);
            listViewHolder.textView3 = convertView.findViewById(R.id.textView3);
            listViewHolder.textView4 = convertView.findViewById(R.id.textView4);


            listViewHolder.report_card=convertView.findViewById(R.id.report_card);
            // setId runs only when a row is first inflated, so a recycled card keeps the id of the
            // position it was created for.
            listViewHolder.report_card.setId(position);
            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ViewHolder) convertView.getTag();
        }
        // A position past the current listStorage returns the view without rebinding it.
        if(listStorage!=null && listStorage.size()>position){
            ViewReqDetails currentObject;
            currentObject=listStorage.get(position);
            if(currentObject!=null){

                listViewHolder.JP_txt_1.setText(utill.processString(currentObject.getPASSENGER_NAME()));
                listViewHolder.JP_txt_2.setText(utill.processString(currentObject.getPASSENGER_ID()));
                listViewHolder.JP_txt_3.setText(utill.processString(currentObject.getPASSENGER_STATUS()));
                listViewHolder.textView3.setText(utill.processString(currentObject.getPASSENGER_CONTACT_NO()));
                listViewHolder.textView4.setText(utill.processString(currentObject.getEMAIL_ID()));

            }

        }

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * One filter instance is returned by every getFilter call, so all searches go through the same
     * Filter.
     */
    private final ItemFilter mFilter = new ItemFilter();
    private class ItemFilter extends Filter
    {
        @Override
        protected FilterResults performFiltering(CharSequence constraint)
        {
            FilterResults results = new FilterResults();

            // A null constraint is treated like an empty one and falls to the branch that returns
            // the whole source list.
            String filterString = constraint!=null ? constraint.toString() : "";
            if(constraint!=null && constraint.length() !=0) {


                // Starting from the source list makes each search independent of the last one, so
                // going from "jo" back to "j" widens the results again.
                List<ViewReqDetails> filterList = new ArrayList<ViewReqDetails>();
                for (ViewReqDetails item : sortedItemObject) {
                     // The match is a case-insensitive prefix test, tried first on the
                     // processString form and then on the raw name. For "jo", "John" and "JOSEPH"
                     // pass but "Ajoy" does not. The raw name must be non-null whenever the first
                     // test fails.
                     if (utill.processString(item.getPASSENGER_NAME()).toUpperCase().startsWith(filterString.toUpperCase()) ||
                            item.getPASSENGER_NAME().toUpperCase().startsWith(filterString.toUpperCase())
                         ) {
                         filterList.add(item);
                    }
                    // count and values are refreshed after every item, so after the loop they
                    // reflect the full scan. With an empty source list they keep their defaults,
                    // with count 0, which publishResults treats as no match.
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

            // "All" and zero matches only redraw the rows, with the full source list shown.
            listStorage = sortedItemObject;
            // "All" is checked only here, after performFiltering has already used it as a name
            // prefix, so those results are discarded.
            if(constraint!=null && constraint.toString().equals("All")){
                notifyDataSetInvalidated();
            }
            else if (results.count == 0) {


                Toast toast=Toast.makeText(context,"No Items Matched" ,Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                notifyDataSetInvalidated();
            }


            else {
                // With a non-empty constraint, values is the ArrayList built above. With an empty
                // constraint it is sortedItemObject itself, so this cast then needs the caller's
                // list to be an ArrayList.
                listStorage = (ArrayList<ViewReqDetails>) results.values;
                notifyDataSetChanged();
            }
        }

    }


    /**
     * Caches the card and the five text views, looked up once per inflated row.
     */
    static class ViewHolder
    {
        CardView report_card;
        TextView JP_txt_1,JP_txt_2,JP_txt_3;
        TextView textView3;
        TextView textView4;


    }



}
