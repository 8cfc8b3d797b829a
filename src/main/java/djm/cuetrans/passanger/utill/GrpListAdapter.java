package djm.cuetrans.passanger.utill;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * A list of texts (PlaceAutoCompleteActivity's saved "other" addresses). Each row is the given
 * layout, a TextView, and tapping it hands its text to the listener.
 */
public class GrpListAdapter extends ArrayAdapter<String> {

    public interface OnItemClickListener {
        void onItemSelected(String item);
    }

    private final OnItemClickListener listener;

    public GrpListAdapter(Context context, int rowLayout, ArrayList<String> items, OnItemClickListener listener) {
        super(context, rowLayout, items);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        final String item = getItem(position);
        row.setOnClickListener(v -> listener.onItemSelected(item));
        return row;
    }
}
