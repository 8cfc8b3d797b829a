/*
 * Dialog with no title that shows the from-locations held by FromLocSingleton in a searchable list
 * and lets the user pick one. The list gets an adapter only when the singleton has items. Typing
 * in the search view runs that adapter's filter, and the adapter's callbacks come back here.
 * Picking a row records its position in AppData, stores the model in FromLocAppData and
 * FromLocSingleton, rebinds the list and closes the dialog. The save button and the endLay area
 * also just dismiss it.
 */
package djm.cuetrans.passanger.utill.from_loc_spinner;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.utill.AppData;

public class FromLocSpinnerDialog extends Dialog implements SearchView.OnQueryTextListener, FromLocListAdapter.onItemSelectedListener {

    TableRow noRecordFound;
    private final Context mContext;
    private FromLocListAdapter mSpinnerListAdapter;
    private SearchView mSearchView;
    private RecyclerView mRecyclerView;
    /**
     * Shared holder of all from-locations and the checked item. It supplies the adapter's list.
     */
    private FromLocSingleton fromLocSingleton;

    public FromLocSpinnerDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.from_loc_layout_dialog);

        fromLocSingleton = FromLocSingleton.getInstance();

        TextView header_textView = findViewById(R.id.list_text_1);
        header_textView.setText(R.string.select_from_loc);

        LinearLayout endLinearLayout = findViewById(R.id.endLay);
        noRecordFound = findViewById(R.id.no_record_found_tr);
        Button saveButton = this.findViewById(R.id.submit_b2);
        saveButton.setOnClickListener(v -> dismiss());
        endLinearLayout.setOnClickListener(v -> dismiss());
        inflateXMLView();

        // With no items, no adapter is created and mSpinnerListAdapter stays null.
        if (fromLocSingleton.getAllFromLoc() != null && fromLocSingleton.getAllFromLoc().size() > 0) {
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
        mSpinnerListAdapter = new FromLocListAdapter(mContext, fromLocSingleton.getAllFromLoc(), this);
        mRecyclerView.setAdapter(mSpinnerListAdapter);
        mSpinnerListAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit handling to SearchView; filtering already happens as the
        // text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Same guard as in onCreate, so the filter runs only when an adapter was created.
        if (fromLocSingleton.getAllFromLoc() != null && fromLocSingleton.getAllFromLoc().size() > 0) {
            mSpinnerListAdapter.getFilter().filter(s);
        }
        return false;
    }

    @Override
    public void onItemItemSelected(int position, FromLocDataModel dataModel) {
        // This position indexes the filtered list, and the adapter ticks the row whose bound
        // position equals it.
        AppData.getInstance().mSelectedPos = position;
        FromLocAppData.getInstance().setFromLocDataModel(dataModel);
        fromLocSingleton.addCheckedItemFromLoc(position, dataModel);
        // Rebinding before dismissing moves the tick to the new row for the next time the list is
        // shown.
        mSpinnerListAdapter.notifyDataSetChanged();
        dismiss();
    }

    @Override
    public void onNoResultFound(boolean status) {
        // Driven by the adapter's publishResults. The row shows only after a filter that matched
        // nothing.
        if (status) noRecordFound.setVisibility(View.VISIBLE);
        else noRecordFound.setVisibility(View.GONE);
    }
}
