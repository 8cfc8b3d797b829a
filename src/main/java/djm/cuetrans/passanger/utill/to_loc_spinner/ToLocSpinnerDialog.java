/*
 * Presents the destination-location picker as a title-less dialog that holds a search box and the
 * list adapter. Items come from the shared ToLocaSingleton, and the adapter is only built when
 * that list has entries. Search text is passed to the adapter's filter under the same check.
 * Picking a row records the choice in the shared app state and in the singleton, then closes the
 * dialog, while the adapter's empty-result callback toggles the no-record row.
 */
package djm.cuetrans.passanger.utill.to_loc_spinner;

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

public class ToLocSpinnerDialog extends Dialog implements SearchView.OnQueryTextListener, ToLocListAdapter.onItemSelectedListener {

    private final Context mContext;

    private ToLocListAdapter mSpinnerListAdapter;
    private RecyclerView mRecyclerView;
    private SearchView mSearchView;

    private ToLocaSingleton toLocaSingleton;

    TableRow noRecordFound;


    public ToLocSpinnerDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android requires window features to be
        // requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.from_loc_layout_dialog);
        toLocaSingleton= ToLocaSingleton.getInstance();

        TextView header = findViewById(R.id.list_text_1);
        header.setText(R.string.select_to_loc);
        LinearLayout endLay = findViewById(R.id.endLay);
        // no record found row
         noRecordFound = findViewById(R.id.no_record_found_tr);
        Button saveButton = findViewById(R.id.submit_b2);
        // The save button and the end area both only close the dialog, since the choice is already
        // stored when a row is tapped.
        saveButton.setOnClickListener(v -> dismiss());
        endLay.setOnClickListener(v -> dismiss());

        inflateXMLView();
        if (toLocaSingleton.getAllToLoc() != null && toLocaSingleton.getAllToLoc().size() > 0) setAdapter();
    }


    private void inflateXMLView() {
        mRecyclerView = findViewById(R.id.recyclerView);

        mSearchView = findViewById(R.id.searchView);

        LinearLayoutManager layoutManager =new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mSearchView.setOnQueryTextListener(this);
    }

    private void setAdapter() {


                mSpinnerListAdapter = new ToLocListAdapter(mContext, toLocaSingleton.getAllToLoc(), ToLocSpinnerDialog.this);
                mRecyclerView.setAdapter(mSpinnerListAdapter);
                mSpinnerListAdapter.notifyDataSetChanged();

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView; filtering already happens on
        // each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // This is the same guard as in onCreate, because with no items mSpinnerListAdapter was
        // never created.
        if (toLocaSingleton.getAllToLoc() != null && toLocaSingleton.getAllToLoc().size() > 0) {
            mSpinnerListAdapter.getFilter().filter(newText);
        }
        return false;
    }

    @Override
    public void onItemItemSelected(int position, ToLocDataModel dataModel) {

        // The position is an index into the filtered list, and the adapter compares against it
        // when ticking rows.
        AppData.getInstance().toSelectedPos = position;
        ToLocAppData.getInstance().setToLocDataModel(dataModel);
        toLocaSingleton.addCheckedItemToLoc(position, dataModel);
        mSpinnerListAdapter.notifyDataSetChanged();

        dismiss();
    }

    @Override
    public void onNoResultFound(boolean flag) {
        if (flag)
            noRecordFound.setVisibility(View.VISIBLE);
        else
            noRecordFound.setVisibility(View.GONE);
    }
}
