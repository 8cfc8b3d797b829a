/*
 * Dialog with no title for choosing several items from UtilSingleton's list, with search and a
 * select-all checkbox. Row taps go to the singleton's addCheckedItem, and the list is rebound so
 * checkboxes follow each model's checked flag. Select-all rewrites every model's flag and the
 * singleton's selected list directly. The dialog stays open after each choice until the save
 * button or the endLay area dismisses it. When a search matches nothing, the "no records" row
 * replaces the select-all row.
 */
package djm.cuetrans.passanger.utill.spinner;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TableRow;
import android.widget.TextView;

import djm.cuetrans.passanger.R;

public class SpinnerDialog extends Dialog implements SpinnerListAdapter.onItemSelectedListener, SearchView.OnQueryTextListener {

    boolean click = false;
    private CheckBox checkAll;
    private TextView textName;
    private TableRow noRecordFound;
    private LinearLayout selectAll;
    private UtilSingleton mUtilSingleton;
    private final Context mContext;
    private SpinnerListAdapter mSpinnerListAdapter;
    private SearchView mSearchView;
    private RecyclerView mRecyclerView;

    public SpinnerDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog);

        selectAll = findViewById(R.id.select_all_lay);
        checkAll = findViewById(R.id.checkAll);
        textName = findViewById(R.id.text_name);

        LinearLayout endLinearLayout = findViewById(R.id.endLay);
        mUtilSingleton = UtilSingleton.getInstance();

        noRecordFound = findViewById(R.id.no_record_found_tr);
        Button saveButton = this.findViewById(R.id.submit_b2);
        saveButton.setOnClickListener(v -> dismiss());
        endLinearLayout.setOnClickListener(v -> dismiss());
        inflateXMLView();

        checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                // The selected list is emptied first. Checking all then cannot leave duplicates,
                // and unchecking all leaves it empty.
                mUtilSingleton.getSelectedDataModelList().clear();
                if (isChecked) {
                    // The index runs up to getAllItems().size() and reads each model from
                    // mDaysList. With 3 items, all 3 models are flagged and the selected list ends
                    // with 3 entries.
                    for (int i = 0; i < mUtilSingleton.getAllItems().size(); i++) {
                        DataModel dataModel = mUtilSingleton.mDaysList.get(i);
                        dataModel.setChecked(true);
                        mUtilSingleton.mSelectedDataModelList.add(dataModel);
                    }
                } else {
                    // Only the flags are cleared here, because the selected list was already
                    // emptied above.
                    for (int i = 0; i < mUtilSingleton.getAllItems().size(); i++) {
                        DataModel dataModel = mUtilSingleton.mDaysList.get(i);
                        dataModel.setChecked(false);
                    }
                }
                // Every model's checked flag may have changed, so all rows are rebound; with no
                // items there is no adapter.
                if (mSpinnerListAdapter != null) {
                    mSpinnerListAdapter.notifyDataSetChanged();
                }
            }
        });

        // With no items, no adapter is created, which is why the select-all handler and
        // onQueryTextChange check for one first.
        if (mUtilSingleton.getAllItems() != null && mUtilSingleton.getAllItems().size() > 0) {
            setAdapter();
        }
    }

    private void inflateXMLView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mSearchView = findViewById(R.id.searchView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        mRecyclerView.setLayoutManager(layoutManager);
        mSearchView.setOnQueryTextListener(this);
    }

    private void setAdapter() {
        // The adapter gets the singleton's list itself, so flags changed on those models show on
        // the next rebind.
        mSpinnerListAdapter = new SpinnerListAdapter(mContext, mUtilSingleton.getAllItems(), this);
        mRecyclerView.setAdapter(mSpinnerListAdapter);
        mSpinnerListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemItemSelected(int position, DataModel dataModel) {
        // The singleton decides how the tap changes the selection. The rebind then redraws every
        // checkbox from its model's isChecked.
        mUtilSingleton.addCheckedItem(position, dataModel);
        mSpinnerListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNoResultFound(boolean status) {
        // Select-all is hidden while a search shows no rows and shown again once any row matches.
        if (status) {
            noRecordFound.setVisibility(View.VISIBLE);
            selectAll.setVisibility(View.GONE);
        } else {
            noRecordFound.setVisibility(View.GONE);
            selectAll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit handling to SearchView; filtering happens as the text
        // changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Guarded like onCreate, so the filter is used only when an adapter exists.
        if (mUtilSingleton.getAllItems() != null && mUtilSingleton.getAllItems().size() > 0) {
            mSpinnerListAdapter.getFilter().filter(s);
        }
        return false;
    }
}
