/*
 * Shows a list of models in a RecyclerView, one row each with a name and a checkbox drawn from the
 * model's own checked flag. The full list is kept as given, and a second reference, which starts
 * as the same list, is what rows bind from and clicks index into. The filter keeps names that
 * contain the query, ignoring case. It then swaps that reference, tells the listener whether the
 * result is empty and rebinds. A tapped row reports its filtered position and model to the
 * listener, which updates the selection.
 */
package djm.cuetrans.passanger.utill.spinner;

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

import java.util.ArrayList;
import java.util.List;

public class SpinnerListAdapter extends RecyclerView.Adapter<SpinnerListAdapter.MyViewHolder> implements Filterable {

    private final onItemSelectedListener onItemSelectedListener;
    private final Context mContext;
    private final List<DataModel> mDataModelList;
    /**
     * Replaced by each filter result. Positions in getItemCount, binding and clicks all refer to
     * this list.
     */
    private List<DataModel> mDataModelListFiltered;

    public SpinnerListAdapter(Context context, List<DataModel> DataModelList, onItemSelectedListener onItemSelectedListener) {

        this.mContext = context;
        this.mDataModelList = DataModelList;
        this.mDataModelListFiltered = DataModelList;
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_row_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        DataModel dataModel = mDataModelListFiltered.get(position);
        holder.txtName.setText(dataModel.getName());
        // The tick comes from the model, so it stays with the item when filtering changes its
        // position.
        holder.checkBox.setChecked(dataModel.isChecked());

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
                // An empty query brings back the original list reference, so every item shows
                // again.
                if (charString.isEmpty()) {
                    filterResults.values = mDataModelList;
                } else {
                    List<DataModel> filteredList = new ArrayList<>();
                    for (int i = 0; i < mDataModelList.size(); i++) {
                        DataModel dataModel = mDataModelList.get(i);
                        // Names and the query are both lowercased before the substring test. For
                        // example, the query "MON" keeps "Monday".
                        if (dataModel.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(dataModel);
                        }
                    }
                    filterResults.values = filteredList;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                mDataModelListFiltered = (List<DataModel>) filterResults.values;
                // Only an empty result reports true. Any non-empty result reports false, so the
                // dialog can restore its rows.
                if (mDataModelListFiltered != null && mDataModelListFiltered.size() == 0) {
                    if (onItemSelectedListener != null) onItemSelectedListener.onNoResultFound(true);
                }else {
                    onItemSelectedListener.onNoResultFound(false);
                }
                // The list reference and its length may both have changed, so all rows are
                // rebound.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Callbacks implemented by the host dialog. They report a tapped row and whether the last
     * filter left no rows.
     */
    public interface onItemSelectedListener {

        void onItemItemSelected(int position, DataModel dataModel);

        void onNoResultFound(boolean status);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtName;
        CheckBox checkBox;

        public MyViewHolder(View itemView) {
            super(itemView);

            txtName = itemView.findViewById(R.id.text_name);
            checkBox = itemView.findViewById(R.id.checkbox);

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // getAdapterPosition is the row's current index in the filtered list, so the
                    // model passed is the one displayed.
                    onItemSelectedListener.onItemItemSelected(getAdapterPosition(), mDataModelListFiltered.get(getAdapterPosition()));
                }
            });
        }
    }
}
