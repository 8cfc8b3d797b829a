/*
 * Fills a list with one row per FeedBack entry, showing its question text above a vertical radio
 * group. getView inflates feedback_item_view once for each new row and keeps its views in a
 * ViewHolder stored as the view's tag, so recycled rows skip the lookups. Each bind empties the
 * group and adds two new radio buttons, so no checked state carries over when a row is rebound or
 * scrolled back into view.
 */
package djm.cuetrans.passanger.utill.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.model.FeedBack;
import djm.cuetrans.passanger.utill.utill;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomAdapter_FeedbackView extends BaseAdapter
{
    private Context context;
    private LayoutInflater layoutinflater;
    private List<FeedBack> listStorage;
    private List<FeedBack> sortedItemObject;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    private String eventType=null;
    ArrayList<String> rejectArrayList=null;
    HashMap<String, String> rejectHash=null;
    /**
     * context must be non-null: the inflater lookup is guarded, but the preferences call below
     * uses it unconditionally. Both list fields hold the caller's list object itself, so changes
     * to it show once the adapter is notified.
     */
    public CustomAdapter_FeedbackView(Context context,
                                  List<FeedBack> customizedListView)
    {
        this.context=context;
        if(context!=null)
            layoutinflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listStorage = customizedListView;
        sortedItemObject=customizedListView;
        sharedpreferences=context.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor= sharedpreferences.edit();

    }

    @Override
    public int getCount() {
        return listStorage.size();
    }

    /**
     * Returns the boxed position, not the FeedBack, so callers index the list themselves.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Shared across calls and reassigned at the start of every getView, so it refers to the row
     * being bound now.
     */
    ViewHolder listViewHolder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {

        if (convertView == null) {
            listViewHolder = new ViewHolder();
            convertView = layoutinflater.inflate(R.layout.feedback_item_view, parent, false);
            listViewHolder.req_txt_1 =   convertView.findViewById(R.id.question_txt);
            listViewHolder.radiogroup = convertView.findViewById(R.id.radiogroup);

            listViewHolder.layout = convertView.findViewById(R.id.layout);

            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ViewHolder) convertView.getTag();
        }
      // No bounds check is made here, so position must be below getCount().
      FeedBack currentObject = listStorage.get(position);

        // A null entry leaves the question text and buttons as the recycled view had them.
        if(currentObject!=null){

            listViewHolder.req_txt_1.setText(utill.processString(currentObject.getQUESTION_VALUE()));


            listViewHolder.radiogroup.setOrientation(LinearLayout.VERTICAL);

 /* by using the layout params we tell the radiobutton where to sit*/
            RadioGroup.LayoutParams rprms;

 /* creating the RadioButton objects*/
            RadioButton radioButton;


            // The two buttons get ids 0 and 1, so the group's checked id tells which one was
            // chosen. A recycled row's buttons are removed first.
            listViewHolder.radiogroup.removeAllViews();
            // Two passes, so every row ends with exactly the buttons radio0 and radio1, each sized
            // to its content.
            for( int i = 0; i <2; i++) {
            radioButton = new RadioButton(context);
            radioButton.setText( "radio"+i );
            radioButton.setId( i);

                    rprms = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                    listViewHolder.radiogroup.addView(radioButton, rprms);

}

        }

        return convertView;
    }

    static class ViewHolder
    {
        TextView req_txt_1;

        LinearLayout layout;

        RadioGroup radiogroup;

    }
}
