/*
 * Dialog for choosing dependants from the list held in DependentSingleton, which also keeps the
 * selection. Rows come from a DependentSpinnerListAdapter built over that shared list. Row clicks
 * toggle an entry through the singleton, contact edits are written onto the entry, and search text
 * goes to the adapter's filter, whose empty result swaps the select-all row for a no-record row.
 * OK dismisses only when the last selected entry is still checked, and the end button clears all
 * choices; both record the outcome as a position in AppData, with -3 meaning none.
 */
package djm.cuetrans.passanger.utill.dependent_list;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.model.DependentDtlsSet;
import djm.cuetrans.passanger.utill.AppData;

import es.dmoral.toasty.Toasty;

public class DependentSpinnerDialog extends Dialog implements DependentSpinnerListAdapter.onItemSelectedListener, SearchView.OnQueryTextListener {

    // ==========================================
    // Private Variables of SpinnerDialog class
    // ==========================================
    private final Context mContext;
    private RecyclerView mRecyclerView;
    private SearchView mSearchView;

    /**
     * Built over the singleton's own list object, so checks set on entries from this dialog show
     * up on the next rebind.
     */
    private DependentSpinnerListAdapter mSpinnerListAdapter;

    private CheckBox checkAll;
    private DependentSingleton dependentSingleton;
    private LinearLayout selectAll;
    private TextView textName, textHeader;
    private TableRow noRecordFound;
    /**
     * Holds the selected-dependant position: 0 after OK finds a checked selection, -3 for none.
     */
    private final AppData appData;

    public DependentSpinnerDialog(final Context context) {
        super(context);
        this.mContext = context;
        appData = AppData.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Getting rid of title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Inflating XML view
        setContentView(R.layout.layout_dependent_dialog);

        // initializing XML views
        selectAll = (LinearLayout) findViewById(R.id.select_all_lay);
        checkAll = (CheckBox) findViewById(R.id.checkAll);
        textName = (TextView) findViewById(R.id.text_name);

        textHeader = (TextView) findViewById(R.id.list_text_1);
        textHeader.setText(R.string.add_dependent_text);

        LinearLayout ll_button = (LinearLayout) findViewById(R.id.endLay);
        dependentSingleton = DependentSingleton.getInstance();
        noRecordFound = (TableRow) findViewById(R.id.no_record_found_tr);


        Button ok = (Button) findViewById(R.id.submit_b2);


        ok.setOnClickListener(view -> {
            try {
                // getCheckedDependentItemPosition gives the checked state of the last entry in the
                // selection, or false when the selection is empty. The stored position therefore
                // becomes 0 or -3, and that value decides the branch below.
                if (dependentSingleton.getCheckedDependentItemPosition()){
                    appData.setDepSelectedPos(0);
                }else
                    appData.setDepSelectedPos(-3);

                if (appData.getDepSelectedPos() == -3 || appData.getDepSelectedPos() < 0) {
                    Toasty.warning(mContext, "Please Select Dependent", Toast.LENGTH_SHORT, true).show();

                } else {
                    dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


        // Unchecks and deselects every dependent, dismisses, then records -3, as none is
        // selected any more.
        ll_button.setOnClickListener(view -> {

                try {
                    if (dependentSingleton.getCheckedDependentItemPosition()){
                    uncheckDependents();
                    dismiss();
                    appData.setDepSelectedPos(-3);
                }else {
                    uncheckDependents();
                    dismiss();
                    appData.setDepSelectedPos(-3);
                }

                    mSpinnerListAdapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Select all ticks every dependant of the whole list, not only the rows the filter shows;
        // clearing it unticks them all.
        checkAll.setOnCheckedChangeListener((compoundButton, checked) -> {
            // The selection is rebuilt from scratch so entries ticked earlier are not added twice.
            dependentSingleton.mSelecteddependentDtlsArrayList.clear();
            for (DependentDtlsSet model : dependentSingleton.getAllDependentItems()) {
                model.setChecked(checked);
                if (checked) {
                    dependentSingleton.mSelecteddependentDtlsArrayList.add(model);
                }
            }
            if (mSpinnerListAdapter != null) {
                mSpinnerListAdapter.notifyDataSetChanged();
            }
        });

        /// Inflating views
        inflateXMLView();

        // The adapter is only created for a non-empty list; otherwise the recycler has no adapter
        // and shows no rows.
        if ((dependentSingleton.getAllDependentItems() != null) && (dependentSingleton.getAllDependentItems().size() > 0)) {
            setAdapter();
        }
    }

    private void uncheckDependents() {
        // The loop bound calls getAllDependentItems, which replaces a null or empty list with a
        // new empty one, so the direct field read below never sees null. Each entry is unchecked
        // and dropped from the selection.
        for (int i = 0; i < dependentSingleton.getAllDependentItems().size(); i++) {
            DependentDtlsSet model = dependentSingleton.dependentDtlsArrayList.get(i);
            model.setChecked(false);
            dependentSingleton.mSelecteddependentDtlsArrayList.remove(model);
        }
    }

    private void inflateXMLView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mSearchView = (SearchView) findViewById(R.id.searchView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mSearchView.setOnQueryTextListener(this);
    }

    private void setAdapter() {
        mSpinnerListAdapter = new DependentSpinnerListAdapter(mContext, dependentSingleton.getAllDependentItems(), this);
        mRecyclerView.setAdapter(mSpinnerListAdapter);
        mSpinnerListAdapter.notifyDataSetChanged();
    }


    /**
     * The position is in the filtered list. The singleton flips the entry's checked flag and adds
     * it to or removes it from the selection by id; the AppData position it writes is recomputed
     * when OK is pressed.
     */
    @Override
    public void onItemItemSelected(int position, DependentDtlsSet dependentDtlsList) {
        dependentSingleton.addCheckedDependentItem(position, dependentDtlsList);
        mSpinnerListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNoResultFound(boolean noResult) {
        // An empty search result shows the no-record row and hides the select-all row; any match
        // swaps them back.
        if (noResult) {
            noRecordFound.setVisibility(View.VISIBLE);
            selectAll.setVisibility(View.GONE);
        } else {
            noRecordFound.setVisibility(View.GONE);
            selectAll.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only the entry and the trimmed text are used: the singleton stores the text as the
     * dependant's contact and ignores the position.
     */
    @Override
    public void onTextChanged(int position, DependentDtlsSet dependentDtlsList, String string) {
        dependentSingleton.addCheckedDependentItemString(position, dependentDtlsList, string);

    }

    /**
     * Returning false leaves submit to SearchView's default handling, since filtering already
     * happens on each change.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // The same guard as in onCreate: with an empty list no adapter exists to filter.
        if ((dependentSingleton.getAllDependentItems() != null) && (dependentSingleton.getAllDependentItems().size() > 0)) {
            mSpinnerListAdapter.getFilter().filter(s);
        }
        return false;
    }
}
