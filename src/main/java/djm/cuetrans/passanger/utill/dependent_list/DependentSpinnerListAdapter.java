/*
 * RecyclerView adapter for the dependant list, keeping the full list and a filtered view of it
 * that every row and position refer to. The filter matches names case-insensitively and publishes
 * a new filtered list, reporting through the listener whether it came out empty. Each holder sends
 * row clicks and contact edits for its filtered position to the same listener. That listener, the
 * dependant dialog, owns the selection logic; this class only shows the checked flag and contact
 * stored on each entry.
 */
package djm.cuetrans.passanger.utill.dependent_list;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.model.DependentDtlsSet;
import djm.cuetrans.passanger.utill.AppData;

import java.util.ArrayList;
import java.util.List;

public class DependentSpinnerListAdapter extends RecyclerView.Adapter<DependentSpinnerListAdapter.MyViewHolder> implements Filterable {

    private final Context mContext;
    private final onItemSelectedListener onItemSelectedListener;
    /**
     * Full list, never changed by filtering; every query is matched against it.
     */
    private final List<DependentDtlsSet> mDataModelList;
    /**
     * Starts as the same list object as mDataModelList. An empty query sets it back to that
     * object, and any other query sets it to a new list of matches.
     */
    private List<DependentDtlsSet> mDataModelListFiltered;
    private SharedPreferences.Editor editor = null;
    private final SharedPreferences sharedpreferences;
    private final AppData appData;

    public DependentSpinnerListAdapter(Context context, List<DependentDtlsSet> datalist, onItemSelectedListener listener) {
        this.mContext = context;
        this.mDataModelList = datalist;
        this.mDataModelListFiltered = datalist;
        this.onItemSelectedListener = listener;
        sharedpreferences = mContext.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        appData= AppData.getInstance();
    }

    public interface onItemSelectedListener {
        void onItemItemSelected(int position, DependentDtlsSet dependentDtlsList);

        void onNoResultFound(boolean noResult);

        void onTextChanged(int position, DependentDtlsSet dependentDtlsList, String string);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_dependent_row_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final DependentDtlsSet dependentDtlsList = mDataModelListFiltered.get(position);

        holder.txtName.setText(dependentDtlsList.getDependent_name());
        holder.relationshipTxt.setText(dependentDtlsList.getRelationship());
        // setText runs the row's TextWatcher, so binding also passes the shown contact, trimmed,
        // to the listener for this row's adapter position.
        holder.contactNoEt.setText(dependentDtlsList.getDependent_contact());
        holder.rf_tv.setText(dependentDtlsList.getStrUniqueID());
        // The checkbox has no listener of its own; it only mirrors the entry's checked flag, which
        // the row's click handler changes through the dialog.
        holder.checkBox.setChecked(dependentDtlsList.isChecked());
    }

    @Override
    public int getItemCount() {
        return mDataModelListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is made on each call; Filter runs performFiltering on a worker thread and
        // publishResults on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                FilterResults filterResults = new FilterResults();
                // An empty query shows the whole list again. Otherwise both name and query are
                // lowercased, so the query "aB" keeps names such as "Abc" and "cab".
                if (charString.isEmpty()) {
                    filterResults.values = mDataModelList;
                } else {
                    List<DependentDtlsSet> filteredList = new ArrayList<>();
                    for (int i = 0; i < mDataModelList.size(); i++) {
                        DependentDtlsSet row = mDataModelList.get(i);

                        // name match condition. this might differ depending on your requirement
                        if (row.getDependent_name().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    filterResults.values = filteredList;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                mDataModelListFiltered = (List<DependentDtlsSet>) filterResults.values;
                // A zero-size result reports no match; any other result, including the full list,
                // reports matches so the dialog restores its select-all row.
                if (mDataModelListFiltered != null && mDataModelListFiltered.size() == 0) {
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onNoResultFound(true);
                    }
                } else {
                    onItemSelectedListener.onNoResultFound(false);

                }
                // All rows are rebound from the new filtered list, so adapter positions from now
                // on index that list.
                notifyDataSetChanged();
            }
        };
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
         TextView txtName,rf_tv,relationshipTxt;
         EditText contactNoEt;
         CheckBox checkBox;


        public MyViewHolder(View itemView) {
            super(itemView);

            txtName = (TextView) itemView.findViewById(R.id.name_tv);
            rf_tv = (TextView) itemView.findViewById(R.id.rf_tv);
            relationshipTxt = (TextView) itemView.findViewById(R.id.relationship_txt);
            contactNoEt = (EditText) itemView.findViewById(R.id.contact_no_et);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);



            contactNoEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Trimmed text goes to the listener; the position and item refer to the
                    // filtered list. A row waiting to be bound again after a data change has no
                    // position.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        onItemSelectedListener.onTextChanged(getAdapterPosition(), mDataModelListFiltered.get(getAdapterPosition()), charSequence.toString().trim());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Positions index the filtered list, so after a search the entry passed is the
                    // one on screen, not the one at that index in the full list. Clicks while the
                    // row has no position are dropped.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        onItemSelectedListener.onItemItemSelected(getAdapterPosition(), mDataModelListFiltered.get(getAdapterPosition()));
                    }
                }
            });
        }
    }
}
