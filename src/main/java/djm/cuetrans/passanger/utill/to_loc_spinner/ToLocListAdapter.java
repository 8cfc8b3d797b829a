/*
 * Shows the destination-location list in a RecyclerView and filters it by a case-insensitive
 * substring match on each item's value. The adapter keeps the full list and a filtered view of it.
 * Binding, the item count and click lookups all read the filtered list, while filtering always
 * scans the full one. Row clicks and changes in whether any result was found go back to the owner
 * through the nested listener, which the dialog in this package implements.
 */
package djm.cuetrans.passanger.utill.to_loc_spinner;

import android.content.Context;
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

public class ToLocListAdapter extends RecyclerView.Adapter<ToLocListAdapter.MyViewHolder> implements Filterable {

    private final onItemSelectedListener onItemSelectedListener;
    private final List<ToLocDataModel> mDataModelList;
    private final Context mContext;
    /**
     * Starts as the same list object as mDataModelList and is replaced on each filter pass; every
     * position this adapter hands out is an index into it.
     */
    private List<ToLocDataModel> mDataModelListFiltered;

    public ToLocListAdapter(Context mContext, List<ToLocDataModel> mDataModelList, onItemSelectedListener onItemSelectedListener) {
        this.mContext = mContext;
        this.mDataModelList = mDataModelList;
        this.mDataModelListFiltered = mDataModelList;
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.from_loc_layout_row_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final ToLocDataModel model = mDataModelListFiltered.get(position);
        holder.txtName.setText(model.getValue());

        // The tick comes from the shared selected position, compared with this row's index in the
        // filtered list, and is set on every bind because RecyclerView reuses holders.
        holder.checkBox.setChecked(AppData.getInstance().toSelectedPos == position);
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
                // This step runs off the UI thread, as android.widget.Filter does. An empty query
                // returns the full list itself, so clearing the search brings back every item.
                if (charString.isEmpty()) {
                    filterResults.values = mDataModelList;
                } else {
                    List<ToLocDataModel> filteredList = new ArrayList<>();
                    for (int i = 0; i < mDataModelList.size(); i++) {
                        ToLocDataModel model = mDataModelList.get(i);
                        // Both sides are lowercased, so a query of "ban" keeps a value such as
                        // "Bank Road".
                        if (model.getValue().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(model);
                        }
                    }

                    filterResults.values = filteredList;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread. An empty result reports true to the listener, and a
                // non-empty or null result reports false. notifyDataSetChanged then rebinds
                // against the new list.
                mDataModelListFiltered = (List<ToLocDataModel>) filterResults.values;
                if ((mDataModelListFiltered != null && mDataModelListFiltered.size() == 0)) {
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onNoResultFound(true);
                    }
                } else {
                    onItemSelectedListener.onNoResultFound(false);
                }

                notifyDataSetChanged();
            }
        };
    }

    public interface onItemSelectedListener {
        void onItemItemSelected(int position, ToLocDataModel dataModel);

        void onNoResultFound(boolean flag);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;

        CheckBox checkBox;

        public MyViewHolder(View view) {
            super(view);

            txtName = view.findViewById(R.id.from_loc_text_name);
            checkBox = view.findViewById(R.id.checkbox);

            // getAdapterPosition() is read at click time, so the index and the model match the
            // filtered list as it is currently shown.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemSelectedListener.onItemItemSelected(getAdapterPosition(), mDataModelListFiltered.get(getAdapterPosition()));
                }
            });
        }
    }
}
