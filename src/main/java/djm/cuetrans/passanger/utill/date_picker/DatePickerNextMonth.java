/*
 * Date picker dialog limited to one whole month, chosen as an offset in months from the current
 * one. The offset comes from the two-argument constructor or from a "monthOffset" argument, the
 * starting date from setArguments and the date-set callback from setCallBack. All three are needed
 * before onCreateDialog computes the first and last day of the target month and sets them as the
 * picker's bounds.
 */
package djm.cuetrans.passanger.utill.date_picker;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("ValidFragment")
public class DatePickerNextMonth extends DialogFragment {
    DatePickerDialog.OnDateSetListener ondateSet;
    private int year, month, day;
    private Context context;
    /**
     * Months to add to the current month: 0 is this month, 1 the next. It stays 0 when the
     * no-argument constructor is used and the arguments carry no offset.
     */
    private int monthOffset;

    public DatePickerNextMonth() {
    }

    @SuppressLint("ValidFragment")
    public DatePickerNextMonth(Context context, int offset) {
        this.context = context;
        this.monthOffset = offset;
    }

    public void setCallBack(DatePickerDialog.OnDateSetListener ondate) {
        ondateSet = ondate;
    }

    @Override
    @SuppressLint("NewApi")
    public void setArguments(Bundle args) {
        super.setArguments(args);
        year = args.getInt("year");
        month = args.getInt("month");
        day = args.getInt("day");
        // Kept with the arguments, so a picker rebuilt after a rotation spans the same month.
        monthOffset = args.getInt("monthOffset", monthOffset);
        args.putInt("monthOffset", monthOffset);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        DatePickerDialog dialog = new DatePickerDialog(getActivity(), ondateSet, year, month, day);
        Calendar c = Calendar.getInstance();
        // Calendar clamps the day when the target month is shorter: offset 1 on 31 Jan gives 28 or
        // 29 Feb, and the next line moves to the 1st, so the month is still right. Both bounds
        // keep the current time of day.
        c.add(Calendar.MONTH,monthOffset);
        c.set(Calendar.DAY_OF_MONTH,c.getActualMinimum(Calendar.DAY_OF_MONTH));
        Date nextMonthFirstDay=c.getTime();
        c.set(Calendar.DAY_OF_MONTH,c.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date lastDayOfMonth=c.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("dd-M-yyyy hh:mm:ss");
        long minDateMillis = 0;
        long maxDateMillis = 0;
        try {

            System.out.println("nextMonthFirstDay            : " + sdf.format(nextMonthFirstDay));
            System.out.println("nextMonthLastDay of Month: " + sdf.format(lastDayOfMonth));

            long lastDayMillis = sdf.parse(sdf.format(lastDayOfMonth)).getTime();
            System.out.println("Date - Time in milliseconds : " + lastDayMillis);

            long lastDayOfMonthMillis = sdf.parse(sdf.format(lastDayOfMonth)).getTime();
            System.out.println("Tomorrow Date - Time in milliseconds : " + lastDayOfMonthMillis);

            // The bounds become millis by formatting and parsing them back with the same pattern;
            // if that throws, both stay 0 when handed to the picker.
            minDateMillis = sdf.parse(sdf.format(nextMonthFirstDay)).getTime(); //First day of month
            maxDateMillis = sdf.parse(sdf.format(lastDayOfMonth)).getTime(); // last day of month


        } catch (ParseException e) {
            e.printStackTrace();
        }

        dialog.getDatePicker().setMinDate(minDateMillis);    //First day of month
        dialog.getDatePicker().setMaxDate(maxDateMillis);  //Last day of month

        return dialog;
    }

}
