/*
 * Shows one feedback question per row and builds that row's answer buttons at bind time from the
 * question's pipe-separated option texts and matching weights. Binding fills WEIGHTAGE_MAP under
 * option-plus-position keys and restores an earlier pick from CHOSEN_MAP. The radio group listener
 * set up in each holder reads both maps, records the new pick and passes row position, option text
 * and weight to the onItemSelectedListener given to the constructor.
 */
package djm.cuetrans.passanger.utill.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.model.FeedBack;
import djm.cuetrans.passanger.utill.utill;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class QuestionsListAdapter extends RecyclerView.Adapter<QuestionsListAdapter.MyViewHolder> {

    private Context mContext;
    onItemSelectedListener onItemSelectedListener;
    private ArrayList<FeedBack> mfeedBackArrayList;
    /**
     * Weight of each option, keyed by option text joined with the row position: option "Good" on
     * row 3 is stored under "Good3". It is filled during binding and read when a button is
     * checked.
     */
    private HashMap<String, String> WEIGHTAGE_MAP = new HashMap<String, String>();
    /** Option text picked on each row, by adapter position, so a rebound row shows it checked. */
    private HashMap<Integer, String> CHOSEN_MAP = new HashMap<Integer, String>();

    public  interface  onItemSelectedListener{
        void onRadioButtonSelected(int position, String value,String weightage);
    }

    public  QuestionsListAdapter(Context context, ArrayList<FeedBack> feedBackArrayList, onItemSelectedListener listener){
        this.mContext = context;
        this.mfeedBackArrayList = feedBackArrayList;
        this.onItemSelectedListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_feedback_row_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final FeedBack feedBack = mfeedBackArrayList.get(position);

        holder.mQuestionTextView.setText(utill.processString(feedBack.getQUESTION_VALUE()));

        String OPTION_DESC = utill.processString(feedBack.getOPTION_DESC());
        String WEIGHTAGE = utill.processString(feedBack.getWEIGHTAGE());

        // Holders are recycled, so the previous row's check and buttons are cleared first; an
        // empty option string leaves the row without buttons.
        holder.mRadioGroup.clearCheck();
        holder.mRadioGroup.removeAllViews();
        if (!OPTION_DESC.equals("")) {
            // Both strings are split on a literal pipe, escaped because split takes a regex. The
            // i-th weight belongs to the i-th option, so WEIGHTAGE needs at least as many entries
            // as OPTION_DESC: "Yes|No" with "5|0" maps Yes to 5 and No to 0.
            List<String> optionDesc = Arrays.asList(OPTION_DESC.split("\\|"));
            List<String> weightage = Arrays.asList(WEIGHTAGE.split("\\|"));

            if (optionDesc != null && optionDesc.size() > 0) {
                for (int i = 0; i < optionDesc.size(); i++) {
                    String get_value = optionDesc.get(i);
                    String get_weightage = weightage.get(i);
                    WEIGHTAGE_MAP.put(get_value + position, get_weightage);
                    RadioButton radioButton = new RadioButton(mContext);

                    radioButton.setText(get_value);
                    // Ids restart at 0 on every row, which is enough because the listener looks
                    // the id up only inside its own radio group.
                    radioButton.setId(i);
                    // Restores the earlier choice for this position; adding an already checked
                    // button makes the group check it, which runs the listener again with the same
                    // text.
                    radioButton.setChecked(get_value.equals(CHOSEN_MAP.get(position)));
                    holder.mRadioGroup.addView(radioButton);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mfeedBackArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mQuestionTextView;
        private RadioGroup mRadioGroup;

        public MyViewHolder(View itemView) {
            super(itemView);

            mQuestionTextView = (TextView) itemView.findViewById(R.id.text_question);
            mRadioGroup = (RadioGroup) itemView.findViewById(R.id.radio_group);

            mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final RadioGroup radioGroup, int checkedId) {
                    // checkedId is the RadioButton selected
                    RadioButton rb=(RadioButton)radioGroup.findViewById(checkedId);
                    // clearCheck during binding calls this with -1, and looking up -1 finds no
                    // view, so the null test keeps a cleared group from being recorded as an
                    // answer.
                    if(null!=rb){
                        CHOSEN_MAP.put(getAdapterPosition(), rb.getText().toString());
                        // Rebuilds the key that binding stored: the button text followed by the
                        // current adapter position.
                        String weightage = WEIGHTAGE_MAP.get(rb.getText().toString() + getAdapterPosition());

                        onItemSelectedListener.onRadioButtonSelected(getAdapterPosition(), rb.getText().toString(),weightage);
                    }
                }
            });
        }
    }
}
