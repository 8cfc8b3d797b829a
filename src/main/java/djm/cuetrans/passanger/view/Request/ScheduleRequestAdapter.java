/*
 * Drop-down adapter over strings whose first entry works as a disabled placeholder: isEnabled
 * rejects position 0, and getDropDownView draws that row grey. Every other row is drawn orange,
 * using a color taken from the owning ScheduleRequest's resources. Each row is also set back to
 * multi-line text.
 */
package djm.cuetrans.passanger.view.Request;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import djm.cuetrans.passanger.R;

import java.util.List;

class ScheduleRequestAdapter extends ArrayAdapter<String> {
    final ScheduleRequest scheduleRequest;

    ScheduleRequestAdapter(ScheduleRequest scheduleRequest, Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        this.scheduleRequest = scheduleRequest;
    }
    @Override
    public boolean isEnabled(int position) {
        return position != 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        TextView tv = (TextView) view;

        // Posted rather than called now, so setSingleLine(false) runs after this method has
        // returned the row and long entries can wrap.
        tv.post(new SingleLineRunnable(tv));

        if (position == 0) {
            tv.setTextColor(Color.GRAY);
        } else {
            tv.setTextColor(scheduleRequest.getResources().getColor(R.color.orange));
        }
        return view;
    }
}
