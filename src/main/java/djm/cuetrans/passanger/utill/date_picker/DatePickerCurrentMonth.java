/*
 * Date picker dialog whose selectable range runs from the present moment to the same time of day
 * on the last day of the current month. The caller supplies the date-set callback through
 * setCallBack and the starting year, month and day through setArguments, both before
 * onCreateDialog builds the dialog.
 */
package djm.cuetrans.passanger.utill.date_picker;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("ValidFragment")
public class DatePickerCurrentMonth extends DialogFragment {
    DatePickerDialog.OnDateSetListener ondateSet;
    private int year, month, day;

    @SuppressLint("ValidFragment")
    public DatePickerCurrentMonth() {
    }

    public void setCallBack(DatePickerDialog.OnDateSetListener ondate) {
        ondateSet = ondate;
    }

    @Override
    @SuppressLint("NewApi")
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Values are read straight from the bundle, so it must be non-null; a missing key reads as
        // 0. Month follows the zero-based Calendar numbering that DatePickerDialog expects.
        year = args.getInt("year");
        month = args.getInt("month");
        day = args.getInt("day");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        DatePickerDialog dialog = new DatePickerDialog(getActivity(), ondateSet, year,
                month, day);

        Date todayDate = new Date();
        Date minDate = null;
        Date lastDateOfMonth = null;

        Calendar c = Calendar.getInstance();
        c.setTime(todayDate);
        minDate = c.getTime();


        Calendar ca = Calendar.getInstance();
        ca.setTime(todayDate);
        // Moving to next month, then to its day 1, then back one day lands on this month's last
        // day whatever its length: 15 Mar goes to 15 Apr, then 1 Apr, then 31 Mar.
        ca.add(Calendar.MONTH, 1);
        ca.set(Calendar.DATE,1);//first day of month

        ca.add(Calendar.DATE,-1);//last day of month
        lastDateOfMonth = ca.getTime();


        SimpleDateFormat source = new SimpleDateFormat("dd-M-yyyy hh:mm:ss");
        long minDateMillis = 0;
        long maxDateMillis = 0;

        try {
            System.out.println("Today            : " + source.format(todayDate));
            System.out.println("Tomorrow            : " + source.format(minDate));
            System.out.println("Last Day of Month: " + source.format(lastDateOfMonth));

            // Each bound is formatted and parsed back with the same pattern to get the millis
            // passed to the picker; if parsing throws, both bounds stay 0.
            long lastDayMillis = source.parse(source.format(lastDateOfMonth)).getTime();
            System.out.println("Date - Time in milliseconds : " + lastDayMillis);


            long todayMillis = source.parse(source.format(minDate)).getTime();
            System.out.println("Tomorrow Date - Time in milliseconds : " + todayMillis);


            minDateMillis = source.parse(source.format(minDate)).getTime();
            maxDateMillis = source.parse(source.format(lastDateOfMonth)).getTime();



            // Only logs; neither branch changes the bounds.
            if (todayDate.before(lastDateOfMonth)){
                System.out.println("today true           : " + todayDate);

            }else {
                System.out.println("today false           : " + todayDate);

            }


        } catch (ParseException e) {
            e.printStackTrace();
        }


        // An exception from setting the limits is printed and the dialog is still returned.
        try {

            dialog.getDatePicker().setMinDate(minDateMillis);    //Current Date
            dialog.getDatePicker().setMaxDate(maxDateMillis);  //Last day of month

        } catch (Exception e) {
            e.printStackTrace();
        }


        return dialog;
    }

}
