/*
 * Shows a list of from-location models in a RecyclerView and lets the user narrow it with a text
 * query. The full list is kept as given, and a second list reference, which starts as the same
 * list, is what rows are bound from and what clicks index into. The filter replaces that reference
 * and then tells the listener whether anything matched. A row's checkbox is ticked only when its
 * position equals the shared AppData mSelectedPos. A tapped row reports its position and model to
 * the listener.
 */
package djm.cuetrans.passanger.utill.from_loc_spinner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.utill.AppData;

import java.util.ArrayList;
import java.util.List;

public class FromLocListAdapter extends RecyclerView.Adapter<FromLocListAdapter.MyViewHolder> implements Filterable {

    /**
     * Scratch text rebuilt on every bind that has a pick time. No other method reads it.
     */
    private String pickTimeStr = "";
    private final onItemSelectedListener onItemSelectedListener;
    private final List<FromLocDataModel> mDataModelList;
    /**
     * Starts as the same reference as mDataModelList. The filter later swaps it for either that
     * list again or a new list of matches.
     */
    private List<FromLocDataModel> mDataModelListFiltered;
    private final Context mContext;

    public FromLocListAdapter(Context context, List<FromLocDataModel> DataModelList, onItemSelectedListener onItemSelectedListener) {

        this.mContext = context;
        this.mDataModelList = DataModelList;
        this.mDataModelListFiltered = DataModelList;
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.from_loc_layout_row_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        FromLocDataModel dataModel = mDataModelListFiltered.get(position);
        // The time label shows the pick time when one exists, else it is cleared. For example,
        // "08:15" is shown as "08:15 @ ".
        if (dataModel.getPicktime() != null){
            pickTimeStr = dataModel.getPicktime() + " @ ";
            holder.txtPickTime.setText(pickTimeStr);
        } else {
            holder.txtPickTime.setText("");
        }
        holder.txtName.setText(dataModel.getValue());
        // The position here is an index into the filtered list, so mSelectedPos is matched against
        // the current filtered positions.
        holder.checkBox.setChecked(AppData.getInstance().mSelectedPos == position);
    }

    @Override
    public int getItemCount() {
        return mDataModelListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                FilterResults filterResults = new FilterResults();
                // An empty query restores the original list reference itself, so every item shows
                // again.
                if (charString.isEmpty()) {
                    filterResults.values = mDataModelList;
                } else {
                    List<FromLocDataModel> filteredList = new ArrayList<>();
                    for (int i = 0; i < mDataModelList.size(); i++) {
                        FromLocDataModel dataModel = mDataModelList.get(i);
                        // Both sides are lowercased, so the match is a case-insensitive substring
                        // test. For example, the query "GATE" keeps a value "North Gate".
                        if (dataModel.getValue().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(dataModel);
                        }
                    }
                    filterResults.values = filteredList;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The whole list reference is swapped, which is why rows and clicks read
                // mDataModelListFiltered rather than the full list.
                mDataModelListFiltered = (List<FromLocDataModel>) filterResults.values;
                // Only an empty result reports true. Any non-empty result reports false, so a "no
                // records" view can be hidden again.
                if (mDataModelListFiltered != null && mDataModelListFiltered.size() == 0) {
                    if (onItemSelectedListener != null) onItemSelectedListener.onNoResultFound(true);
                }else {
                    onItemSelectedListener.onNoResultFound(false);
                }
                // The list reference and its length may both have changed, so every row is
                // rebound.
                notifyDataSetChanged();
            }
        };
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;
        TextView txtName;
        TextView txtPickTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtPickTime = itemView.findViewById(R.id.from_loc_time);
            txtName = itemView.findViewById(R.id.from_loc_text_name);
            checkBox = itemView.findViewById(R.id.checkbox);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is the row's current index in the filtered list, so the
                    // model passed along is the one on screen.
                    onItemSelectedListener.onItemItemSelected(getAdapterPosition(), mDataModelListFiltered.get(getAdapterPosition()));
                }
            });
        }
    }

    /**
     * Callbacks implemented by the host dialog. They report a tapped row and whether the last
     * filter left no rows.
     */
    public interface onItemSelectedListener {

        void onItemItemSelected(int position, FromLocDataModel dataModel);

        void onNoResultFound(boolean status);
    }
}
