/*
 * Lets the signed-in employee record a day as joining or not joining a shift. On creation it sends
 * an initshiftstartdtls request. The callback fills the not-joining reason list and the
 * label-to-id map from the combo arrays, and marks every day of the returned shift range on the
 * calendar. Tapping a calendar day stores it as dd-MM-yyyy text in selectedDate, which both
 * buttons require before sending. Both buttons end in a saveshiftdtls request built by
 * submitShitrepotData. The not-joining path first picks a reason label in a spinner dialog and
 * turns it back into its id.
 */
package djm.cuetrans.passanger.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.engine.JsonResponse;
import djm.cuetrans.passanger.engine.RequestBodyGenerator;
import djm.cuetrans.passanger.engine.ServerConnectorAsyncTask;
import djm.cuetrans.passanger.engine.WorkflowParamsReqBO;
import djm.cuetrans.passanger.model.ComboArray;
import djm.cuetrans.passanger.model.Header_CacheBo;
import djm.cuetrans.passanger.model.IdValue_ComboArray;
import djm.cuetrans.passanger.utill.AlertDialogMsgUtil;
import djm.cuetrans.passanger.utill.AuthenticationConstants;
import djm.cuetrans.passanger.utill.CheckInternetActivity;
import djm.cuetrans.passanger.utill.Constants_ct;
import djm.cuetrans.passanger.utill.LogoutMsg;
import djm.cuetrans.passanger.utill.utill;

import es.dmoral.toasty.Toasty;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import sun.bob.mcalendarview.MCalendarView;
import sun.bob.mcalendarview.MarkStyle;
import sun.bob.mcalendarview.listeners.OnDateClickListener;
import sun.bob.mcalendarview.listeners.OnMonthChangeListener;
import sun.bob.mcalendarview.vo.DateData;

public class ShiftReport extends AppCompatActivity {

    Button join_btn,ntjoin_btn;

    MCalendarView calendarView;

    TextView month_txt,year_txt,select_txt;

    int mYear;

    /**
     * Stays null until the first calendar tap, so the join buttons warn instead of sending;
     * afterwards it holds zero-padded day and month, for example day 5 of month 3 becomes "05-03-"
     * followed by the year.
     */
    String selectedDate=null;

    private Context context;
    private SharedPreferences sharedpreferences;

    /**
     * Reason labels in the order the server sent them, used directly as spinner rows; entries are
     * only appended, never cleared.
     */
    ArrayList<String> ntJoinReasonValue = new ArrayList<>();
    /**
     * Maps each reason label back to its id for the save request; if two reasons share a label,
     * the later id replaces the earlier one while the list keeps both labels.
     */
    HashMap<String,String> ntJoinMap = new HashMap<>();

    /**
     * One DateData per day of the shift range, with a 1-based month, filled by the load callback
     * and then marked on the calendar.
     */
    ArrayList<DateData> multipleDates = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shift_report);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar is non-null here only because setSupportActionBar was just given the
        // toolbar; the title is hidden because month_txt shows the month instead.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        context=this;

        //Variable Initialisation
        sharedpreferences = context.getSharedPreferences("al_tasnim_pess", MODE_PRIVATE);

        // Both click handlers read selectedDate and the reason collections, which stay empty until
        // the calendar is tapped and the load callback has run.
        join_btn=(Button)findViewById(R.id.join_btn);
        ntjoin_btn=(Button)findViewById(R.id.ntjoin_btn);

        month_txt=(TextView)findViewById(R.id.month_txt);
        year_txt=(TextView)findViewById(R.id.year_txt);
        select_txt=(TextView)findViewById(R.id.select_txt);

        //Calendar View
        calendarView = (MCalendarView)findViewById(R.id.calendar_view);
        // The calendar's built-in title is turned off, so month_txt must be kept in step with
        // paging by the month-change listener below.
        calendarView.hasTitle(false);//Caselndar Title Boolean Value

        //load data
        initLoadData();


        // Shows the current month as full month name and year on start; this formatter has no
        // locale, so the month name follows the device default language.
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        SimpleDateFormat formatter = new SimpleDateFormat("MMMM-yyyy");
        month_txt.setText(formatter.format(calendar.getTime()));

        calendarView.setOnMonthChangeListener(new OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {

                // The month arrives without padding, for example month 3 gives "3-" plus the year;
                // the MM pattern still parses a single digit as March, and the second formatter
                // prints the full month name with the year.
                String getMonth_Txt=month+"-"+year;

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-yyyy");
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MMMM-yyyy");
                String output = null;

                try {

                    output = simpleDateFormat2.format(simpleDateFormat.parse(getMonth_Txt));
                    month_txt.setText(output);

                } catch (ParseException e) {
                    // On a parse failure month_txt keeps showing the previous month.
                    e.printStackTrace();
                }

            }
        });

        calendarView.setOnDateClickListener(new OnDateClickListener() {
            @Override
            public void onDateClick(View view, DateData date) {
                // Day and month are zero-padded so selectedDate has the same dd-MM-yyyy form that
                // getDates parses and that the save request sends.
                String month_txt=""+date.getMonth();
                String day_txt=""+date.getDay();

                if(date.getMonth()<10){
                    month_txt="0"+date.getMonth();
                }
                if(date.getDay()<10){
                    day_txt="0"+date.getDay();
                }

                selectedDate=day_txt+"-"+month_txt+"-"+date.getYear();
                select_txt.setText(selectedDate);

            }
        });

        join_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A joining record needs no reason, so an empty string goes in as the reason id.
                if (selectedDate!=null){
                    submitShitrepotData("Joining",selectedDate,"");
                }else {
                    Toasty.warning(context,"Please select the date",Toast.LENGTH_LONG,true).show();
                }
            }
        });

        ntjoin_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the load request failed or returned no reasons, the button does nothing and
                // shows no message.
                if (ntJoinReasonValue.size()>0){
                    showNtJoinReason(ntJoinReasonValue);
                }

            }
        });


    }

    /**
     * Builds the shift-details request. Both the user id and the employee code come from the
     * LoggedUserID preference, falling back to AuthenticationConstants. The token comes from
     * AK_TOKEN. All results are handled in the callback.
     */
    void initLoadData(){

        if(CheckInternetActivity.checkInternetActivity(context)){

            WorkflowParamsReqBO workflowParamsReqBO=new WorkflowParamsReqBO();
            workflowParamsReqBO.setMethodName("initshiftstartdtls");
            workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            workflowParamsReqBO.setStrEmployeeCode(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));

            String shiftRequest = RequestBodyGenerator.makeCuetransServerRequest("CoreEmployeeService", workflowParamsReqBO);

            new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {

                    if(result!=null){

                        String getErrorMsg=result.getStrFailureMsg();

                        // A failure message longer than two characters is shown, but processing
                        // does not stop, so the combo and header data in the same response are
                        // still read.
                        if(getErrorMsg!=null && getErrorMsg.length()>2){
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, context.getString(R.string.LoginErr), getErrorMsg, "Please enter valid credentials");

                        }

                        ArrayList<IdValue_ComboArray> ntJoinLists = null;
                        // If several combo entries carry a not-joining list, the last one found
                        // wins.
                        if(result.getCombo_array()!=null) {
                            for (ComboArray comboArray : result.getCombo_array()) {
                                if (comboArray.getStrNotJoining() != null) {
                                    ntJoinLists = comboArray.getStrNotJoining();
                                }
                            }
                        }
                        if (ntJoinLists != null) {
                            for (IdValue_ComboArray idValueComboArray : ntJoinLists) {

                                String ID = idValueComboArray.getId();
                                String Value = idValueComboArray.getValue();

                                ntJoinReasonValue.add(Value);

                                ntJoinMap.put(Value,ID);
                            }
                        }

                        // Every path that cannot produce marked days clears the calendar's child
                        // views and shows the same alert: no header list, an empty list, a missing
                        // start or end date, or an empty range.
                        if (result.getHdrcache() != null){
                            if (result.getHdrcache().size()>0){

                                String startDate=null;
                                String endDate=null;

                                // the last header entry supplies the shift range
                                for (Header_CacheBo header_cacheBo : result.getHdrcache()){

                                    startDate = utill.processString(header_cacheBo.getStrEmployeeDate());
                                    endDate = utill.processString(header_cacheBo.getStrEndDate());

                                }
                                if (startDate!=null && endDate!=null) {

                                    // getDates expects dd-MM-yyyy text; if the converted strings
                                    // do not parse, or the start is after the end, it returns an
                                    // empty list and the no-data alert below is shown.
                                    for (Date dt : getDates(utill.convertLongTime(startDate), utill.convertLongTime(endDate))) {
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(dt);
                                        int dates = calendar.get(Calendar.DAY_OF_MONTH);
                                        // Calendar.MONTH is zero-based, so March arrives as 2 and
                                        // is stored as 3 to match the 1-based month used for
                                        // DateData.
                                        int month = calendar.get(Calendar.MONTH) + 1;
                                        int year = calendar.get(Calendar.YEAR);

                                        multipleDates.add(new DateData(year, month, dates));



                                    }

                                    if (multipleDates.size()>0) {
                                        for (int i = 0; i < multipleDates.size(); i++) {

                                            // Each shift day gets mark style 1 in orange;
                                            // hasTitle(false) is applied again on the returned
                                            // view so the built-in title stays hidden.
                                            calendarView.markDate(
                                                    multipleDates.get(i)
                                                            .setMarkStyle(new MarkStyle(1, Color.parseColor("#FE9A2E")))).hasTitle(false);
                                        }
                                    }else {
                                        calendarView.removeAllViews();
                                        AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Shift data not found!", "INFORMATION");
                                    }
                                }else {
                                    calendarView.removeAllViews();
                                    AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Shift data not found!", "INFORMATION");
                                }

                            }else {
                                calendarView.removeAllViews();
                                AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Shift data not found!", "INFORMATION");
                            }

                        }else {
                            calendarView.removeAllViews();
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Shift data not found!", "INFORMATION");
                        }
                    }
                }
            },Constants_ct.PLEASE_WAIT).execute(shiftRequest,Constants_ct.altasnimLogin);

        }else {
            // With no connection nothing is requested, so the calendar stays unmarked and the
            // reason list stays empty.
            AlertDialogMsgUtil.showSimpleAlertMsg(context,context.getString(R.string.login),"No Internet Connection","Please enter valid credentials");
        }

    }

    /**
     * Shows a dialog with one spinner of reason labels. Row 0 is treated as a hint: it is grey and
     * cannot be picked in the drop-down. Submit checks the selection, looks up its id and sends a
     * Not Joining record for selectedDate.
     */
    void showNtJoinReason(ArrayList<String> reasonValues){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("Confirmation");
        alertDialog.setMessage("Please select reason");

        // Declared final because the Submit listener reads its selection after the dialog is
        // shown.
        final Spinner input = new Spinner(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        input.setLayoutParams(lp);
        input.setBackground(getDrawable(R.drawable.spinner_background));
        input.setPadding(15, 5, 15, 5);
        alertDialog.setView(input);

        alertDialog.setIcon(R.drawable.tl);


        // The adapter is set only when labels exist; the only caller already checks that the list
        // is non-empty.
        if (reasonValues.size()>0){

            ArrayAdapter<String> spin_lst = new ArrayAdapter<String>(context,R.layout.custom_spinner_item,reasonValues){

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    TextView tv = (TextView) view;

                    // Posting defers the change until after the row is laid out, letting long
                    // reason labels wrap over several lines.
                    tv.post(new Runnable() {
                        @Override
                        public void run() {
                            tv.setSingleLine(false);
                        }
                    });

                    if (position == 0) {
                        // Set the hint text color gray
                        tv.setTextColor(Color.GRAY);
                    } else {
                        tv.setTextColor(getResources().getColor(R.color.orange));
                    }
                    return view;
                }

                @Override
                public boolean isEnabled(int position) {
                    // Returning false for position 0 makes the hint row unselectable in the
                    // drop-down, though the spinner still starts on it.
                    if (position == 0) {
                        // Disable the first item from Spinner
                        // First item will be use for hint
                        return false;
                    } else {
                        return true;
                    }
                }

            };
            spin_lst.setDropDownViewResource(R.layout.custom_spinner_item);
            input.setAdapter(spin_lst);
        }

        alertDialog.setPositiveButton("Submit",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // The spinner opens on position 0, so unless another row was chosen this
                        // is the server's first label, which the check below expects to be a
                        // select placeholder.
                        String strReason = input.getSelectedItem().toString();

                        if( strReason.equalsIgnoreCase("--Select--") || strReason.equalsIgnoreCase("-Select-")){
                            Toasty.warning(context,"Please select reason of skip!",Toast.LENGTH_SHORT,true).show();
                        }else{

                            // Converts the visible label back to the server id through the map
                            // filled during loading; a label missing from the map gives null and a
                            // warning.
                            String selectedId = ntJoinMap.get(strReason);
                            if (selectedId!=null){

                                if (selectedDate!=null){
                                    submitShitrepotData("Not Joining",selectedDate,selectedId);
                                }else {
                                    Toasty.warning(context,"Please select the date",Toast.LENGTH_LONG,true).show();
                                }

                            }else {
                                Toasty.warning(context,"Skip reason not found!",Toast.LENGTH_SHORT,true).show();
                            }
                        }
                    }
                });

        alertDialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        alertDialog.show();


    }

    /**
     * Sends one shift record. flag is "Joining" or "Not Joining", selectedDate is dd-MM-yyyy text
     * from the calendar, and the reason id is empty for joining.
     */
    void submitShitrepotData(String flag,String selectedDate,String notjoinReasonId){
        if(CheckInternetActivity.checkInternetActivity(context)){

            WorkflowParamsReqBO workflowParamsReqBO=new WorkflowParamsReqBO();
            workflowParamsReqBO.setMethodName("saveshiftdtls");
            workflowParamsReqBO.setStrflag(flag);
            workflowParamsReqBO.setStrSelectedDate(selectedDate);
            workflowParamsReqBO.setStrNotJoining(notjoinReasonId);
            workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            workflowParamsReqBO.setStrEmployeeCode(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));


            String shiftRequest = RequestBodyGenerator.makeCuetransServerRequest("CoreEmployeeService", workflowParamsReqBO);

            new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {

                    if(result!=null){

                        String getSuccessMsg = utill.processString(result.getStrSuccessMsg());

                        // The success and failure checks are independent, so a response carrying
                        // both messages shows both the dashboard-navigation dialog and the error
                        // alert.
                        if(getSuccessMsg.isEmpty() == false){
                            AlertDialogMsgUtil.navigateDashboad(context, "Success!", getSuccessMsg);
                        }

                        String getErrorMsg=result.getStrFailureMsg();

                        if(getErrorMsg!=null && getErrorMsg.length()>2){
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, context.getString(R.string.LoginErr), getErrorMsg, "Please enter valid credentials");

                        }
                    }
                }
            },Constants_ct.PLEASE_WAIT).execute(shiftRequest,Constants_ct.altasnimLogin);

        }else {
            // With no connection nothing is sent and the selection is kept, so the user can press
            // the button again.
            AlertDialogMsgUtil.showSimpleAlertMsg(context,context.getString(R.string.login),"No Internet Connection","Please enter valid credentials");
        }
    }




    //menu bar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_logout) {
            // Logout is handled by LogoutMsg; any other menu item goes to the default handling.
            LogoutMsg.logOutAlertMsg(context);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns one Date per day from the first date to the second, both ends included. For example,
     * "30-01-2024" to "02-02-2024" gives four dates across the month boundary. If the start is
     * after the end, or either date is not in that pattern, the list is empty.
     */
    private static List<Date> getDates(String dateString1, String dateString2)
    {
        ArrayList<Date> dates = new ArrayList<Date>();
        DateFormat df1 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);

        Date date1 = null;
        Date date2 = null;

        try {
            date1 = df1.parse(dateString1);
            date2 = df1.parse(dateString2);
        } catch (ParseException e) {
            e.printStackTrace();
            return dates;
        }

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        // Both dates parse to midnight because the pattern has no time part, so stepping one day
        // at a time stops right after the end day.
        while(!cal1.after(cal2))
        {
            dates.add(cal1.getTime());
            // Calendar.add rolls across month and year ends, so a range spanning them still yields
            // one date per day.
            cal1.add(Calendar.DATE, 1);
        }
        return dates;
    }


}
