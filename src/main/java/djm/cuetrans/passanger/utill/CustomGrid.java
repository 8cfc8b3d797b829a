package djm.cuetrans.passanger.utill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import djm.cuetrans.passanger.R;

import java.util.ArrayList;

/**
 * Dashboard's tiles: one label and one image resource per tile, the two lists aligned by index.
 * The label is shown in grid_text, which Dashboard reads back to route a click.
 */
public class CustomGrid extends BaseAdapter {

    private final Context context;
    private final ArrayList<String> labels;
    private final ArrayList<Integer> images;

    public CustomGrid(Context context, ArrayList<String> labels, ArrayList<Integer> images) {
        this.context = context;
        this.labels = labels;
        this.images = images;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_single, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.grid_text)).setText(labels.get(position));
        ((ImageView) convertView.findViewById(R.id.grid_image)).setImageResource(images.get(position));
        return convertView;
    }
}
