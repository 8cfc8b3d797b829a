/*
 * Shows a shuttle search screen: it fetches pickup locations from the server, offers three month
 * labels in a spinner, and lists the matching shuttle records in a grid. The location request
 * fills a description list and a description-to-code map; the list backs the autocomplete adapter
 * made in onCreateView and attached to both location fields in onViewCreated. The spinner listener
 * keeps defPickupdate as the search start date, and getLastDayOfTheMonth turns it into the end
 * date. A search runs once when the view is created and again on each tap of the search button.
 * Each search maps the typed descriptions to codes through the map and sends the
 * GetShtIndexReqDetails request, whose response fills the grid.
 */
package djm.cuetrans.passanger.view.shuttleindex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.engine.RequestBodyGenerator;
import djm.cuetrans.passanger.engine.ServerConnectorAsyncTask;
import djm.cuetrans.passanger.engine.WorkflowParamsReqBO;
import djm.cuetrans.passanger.model.AltasnimLocation;
import djm.cuetrans.passanger.model.ComboArray;
import djm.cuetrans.passanger.model.Grid_Array;
import djm.cuetrans.passanger.model.PassengerMTL;
import djm.cuetrans.passanger.utill.AlertDialogMsgUtil;
import djm.cuetrans.passanger.utill.AuthenticationConstants;
import djm.cuetrans.passanger.utill.Constants_ct;
import djm.cuetrans.passanger.utill.adapter.CustomAdapter_shutleIndex;
import djm.cuetrans.passanger.utill.date_picker.DatePickerCurrentMonth;
import djm.cuetrans.passanger.utill.date_picker.DatePickerNextMonth;

import es.dmoral.toasty.Toasty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Registers itself as the search button's click listener, so every tap on that button runs
 * onClick.
 */
public class ShuttleIndexFragment extends Fragment implements View.OnClickListener {

    public ShuttleIndexFragment() {

    }


    private AutoCompleteTextView origin_edt, desti_edt;
    private EditText pick_time_edt, pick_date_edt;
    private GridView shuttle_grid;
    private Spinner month_spn;

    private SharedPreferences sharedpreferences;
    /**
     * Name of the private preferences file that holds the logged-in user id and session token sent
     * with each request.
     */
    private final static String MY_PREFERENCE = "al_tasnim_pess";


    TextView total_recrd;

    /**
     * Replaced by the server's location list when the location response arrives.
     */
    private ArrayList<AltasnimLocation> altasnimLocationArray = new ArrayList<>();

    private Button shttle_srch_btn;

    private SharedPreferences.Editor editor = null;

    private Context context;

    /**
     * Location descriptions in server order; the autocomplete adapter shows this list.
     */
    private final ArrayList<String> atnmLocValue = new ArrayList<>();
    /**
     * Maps each description to its location code. A description that appears twice keeps only the
     * later code, while the list holds both entries.
     */
    private final HashMap<String, String> atnmHashMap = new HashMap<>();

    ArrayAdapter arrayAdapter = null;

    ArrayAdapter monthAdapter = null;
    /**
     * Always three labels in "MMM-yyyy" form, with the current month at index 0.
     */
    ArrayList<String> planMonthArrayListValue = new ArrayList<>();

    ArrayList<PassengerMTL> passengerMTLArray = new ArrayList<>();

    /**
     * Search start date in dd/MM/yyyy form, set in onViewCreated and by the month spinner
     * listener.
     */
    String defPickupdate = null;

    private Switch proximity_switch;

    String crtMonthStr = null;

    /**
     * Sent as the proximity flag, "T" or "F". Only onClick changes it, so the first search always
     * sends "F".
     */
    private String proximityStatus = "F";


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {


        context = getActivity();
        sharedpreferences = context.getSharedPreferences(MY_PREFERENCE, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();


        // Built over atnmLocValue, so descriptions that the location callback adds later become
        // this adapter's data. It must exist before onViewCreated attaches it to both location
        // fields.
        arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, atnmLocValue);

        return inflater.inflate(R.layout.fragment_first2, container, false);
    }

    /**
     * The android.icu SimpleDateFormat used below exists only from API 24, hence the API N
     * requirement.
     */
    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        origin_edt = view.findViewById(R.id.origin_edt);
        desti_edt = view.findViewById(R.id.desti_edt);
        month_spn = view.findViewById(R.id.month_spn);
        pick_time_edt = view.findViewById(R.id.pick_time_edt);
        pick_date_edt = view.findViewById(R.id.pick_date_edt);
        shttle_srch_btn = view.findViewById(R.id.shttle_srch_btn);
        shuttle_grid = view.findViewById(R.id.shuttle_grid);
        total_recrd = view.findViewById(R.id.total_recrd);
        proximity_switch = view.findViewById(R.id.proximity_switch);

        planMonthArrayListValue.clear();


        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        String currentTime = simpleDateFormat.format(new java.util.Date());


        // Month labels for the current month and the two following months
        Calendar c = Calendar.getInstance(Locale.ENGLISH);
        // With English forced, labels look like "Mar-2025", and later steps parse them back with
        // English month names.
        android.icu.text.SimpleDateFormat df = new android.icu.text.SimpleDateFormat("MMM-yyyy", Locale.ENGLISH);
        crtMonthStr = String.valueOf(df.format(c.getTime()));

        planMonthArrayListValue.add(crtMonthStr);

        c.add(Calendar.MONTH, 1);
        String nxtMonth = String.valueOf(df.format(c.getTime()));
        planMonthArrayListValue.add(nxtMonth);

        c.add(Calendar.MONTH, 1);
        String any_nxtMonth = String.valueOf(df.format(c.getTime()));
        planMonthArrayListValue.add(any_nxtMonth);


        monthAdapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, planMonthArrayListValue);
        month_spn.setAdapter(monthAdapter);


        // A new spinner selects position 0, which holds the current month, so this branch sets
        // defPickupdate to today before the first search.
        String slct_month = month_spn.getSelectedItem().toString();

        if (slct_month.equals(crtMonthStr)) {

            Date dateCurrent = Calendar.getInstance().getTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

            defPickupdate = dateFormat.format(dateCurrent);

        }


        month_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Builds the current-month label again at selection time, so the comparison uses
                // today's month rather than the one saved when the view was created.
                String slct_month = month_spn.getSelectedItem().toString();


                Calendar c = Calendar.getInstance();
                android.icu.text.SimpleDateFormat df = new android.icu.text.SimpleDateFormat("MMM-yyyy", Locale.ENGLISH);
                String cur_month = String.valueOf(df.format(c.getTime()));


                // For example, if today is 15/03/2025 and "Mar-2025" is picked, defPickupdate
                // becomes 15/03/2025, so the search never starts before today.
                if (slct_month.equals(cur_month)) {

                    Date dateCurrent = Calendar.getInstance().getTime();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

                    defPickupdate = dateFormat.format(dateCurrent);


                } else {

                    // Later months start from their first day
                    defPickupdate = "01" + "-" + slct_month;

                    // The month label is built in English, so MMM parses back in English whatever
                    // the default locale is now (the pickers force English). For example,
                    // "01-Mar-2025" becomes "01/03/2025".
                    SimpleDateFormat sdfr = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);

                    try {

                        Date date = sdfr.parse(defPickupdate);

                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                        defPickupdate = sdf.format(date);

                    } catch (ParseException e) {
                        // If parsing fails, defPickupdate stays in its "01-MMM-yyyy" form.
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Tapping the right-hand drawable clears the field
        origin_edt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // getCompoundDrawables returns the drawables in left, top, right, bottom order, so
                // index 2 is the right-hand icon.
                final int DRAWABLE_RIGHT = 2;


                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // A lift counts as a tap on the icon when its x is within the icon's width of
                    // the field's right edge. With a right edge of 1000 and an icon 60 wide, x
                    // must be at least 940. Returning true consumes the event; false leaves normal
                    // text editing in place.
                    if (motionEvent.getRawX() >= (origin_edt.getRight() - origin_edt.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        origin_edt.setText("");

                        return true;

                    }
                }
                return false;
            }
        });


        desti_edt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                final int DRAWABLE_RIGHT = 2;


                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // Applies the same right-icon hit test as the origin field.
                    if (motionEvent.getRawX() >= (desti_edt.getRight() - desti_edt.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        desti_edt.setText("");

                        return true;

                    }
                }
                return false;
            }
        });


        // The location request runs asynchronously, and the search below is sent without waiting
        // for it. The map may therefore still be empty when the codes are looked up.
        onIntiPurposeATMNloc();

        String pickTime = pick_time_edt.getText().toString().trim();


        // The last day of the month of defPickupdate, so the search spans from the pickup date
        // to the end of that month. For example, 15/03/2025 gives 31/03/2025.
        String lastDay = getLastDayOfTheMonth(defPickupdate);


        String orgin = origin_edt.getText().toString().trim();
        String desti = desti_edt.getText().toString().trim();


        if (!orgin.equals("")) {
            // HashMap.get returns null when the typed text matches no description, and that null
            // is passed on as the pickup code.
            originCode = atnmHashMap.get(orgin);
        } else {
            originCode = "";
        }


        if (!desti.equals("")) {
            destinationCode = atnmHashMap.get(desti);
        } else {
            destinationCode = "";
        }


        // Runs the first search for the current month, from today to the month's last day, with
        // proximity "F".
        getRequestDetail(slct_month, originCode, pickTime, destinationCode, defPickupdate, lastDay, proximityStatus);


        origin_edt.setAdapter(arrayAdapter);
        // Suggestions appear after a single typed character.
        origin_edt.setThreshold(1);

        origin_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });


        desti_edt.setAdapter(arrayAdapter);
        desti_edt.setThreshold(1);

        desti_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Every touch is consumed, so the field's own touch handling never runs; its text comes
        // only from the time picker, which opens on finger lift.
        pick_time_edt.setOnTouchListener((v, event) -> {
            if (MotionEvent.ACTION_UP == event.getAction()) {
                shoTimePicker(pick_time_edt);
            }
            return true;
        });
        shttle_srch_btn.setOnClickListener(this);
    }


    private void onIntiPurposeATMNloc() {
        WorkflowParamsReqBO workflowParams;
        String requestBody;
        workflowParams = new WorkflowParamsReqBO();

        // The method name selects the server operation. User id and token come from preferences,
        // with fallback constants when the keys are absent.
        workflowParams.setMethodName("initMobilePassReq");
        workflowParams.setStrUserId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
        workflowParams.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));

        requestBody = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", workflowParams);

        // The callback runs when the response arrives. Of the combo entries, the last one that
        // carries a location list wins.
        ServerConnectorAsyncTask serverConnectorAsyncTask = new ServerConnectorAsyncTask(context, response -> {
            if (response != null) {
                if (response.getCombo_array() != null) {
                    for (ComboArray comboArray : response.getCombo_array()) {
                        if (comboArray.getAltasnimLocation() != null) {
                            altasnimLocationArray = comboArray.getAltasnimLocation();
                        }
                    }
                }
                // Every description goes both into the adapter's list and, with its code, into the
                // map, which keeps the two in step.
                if (altasnimLocationArray.size() > 0) {
                    for (AltasnimLocation altasnimLocation : altasnimLocationArray) {

                        String locDesc = altasnimLocation.getValue();//description
                        String locId = altasnimLocation.getId();//location code

                        atnmLocValue.add(locDesc);
                        atnmHashMap.put(locDesc, locId);

                    }
                }

            }

        }, Constants_ct.PLEASE_WAIT);

        // Sends the body to the endpoint given by Constants_ct.altasnimLogin.
        serverConnectorAsyncTask.execute(requestBody, Constants_ct.altasnimLogin);
    }


    @RequiresApi(api = Build.VERSION_CODES.N)
    public void starDateCall(final EditText editText, boolean isCrtMonth, int option) {

        localizationCall();

        try {

            if (isCrtMonth) {

                DatePickerCurrentMonth mData = new DatePickerCurrentMonth();
                Calendar c = Calendar.getInstance(Locale.ENGLISH);

                Bundle args = new Bundle();
                args.putInt("year", c.get(Calendar.YEAR));
                args.putInt("month", c.get(Calendar.MONTH));
                args.putInt("day", c.get(Calendar.DAY_OF_MONTH));

                mData.setArguments(args);


                mData.setCallBack((view, year, monthOfYear, dayOfMonth) -> {
                    monthOfYear = monthOfYear + 1;
                    String month = "" + monthOfYear;
                    String day = "" + dayOfMonth;
                    if (monthOfYear < 10) {
                        month = "0" + monthOfYear;
                    }
                    if (dayOfMonth < 10) {
                        day = "0" + dayOfMonth;
                    }

                    String dateSelected = day + "/" + (month) + "/" + year;
                    Log.d("tag", "" + dateSelected);
                    editText.setText(dateSelected);

                });
                mData.show(((Activity) context).getFragmentManager(), "Date Picker");


            } else {

                DatePickerNextMonth mData = new DatePickerNextMonth(context, option);

                Calendar c = Calendar.getInstance(Locale.ENGLISH);

                Bundle args = new Bundle();
                args.putInt("year", c.get(Calendar.YEAR));
                args.putInt("month", c.get(Calendar.MONTH));
                args.putInt("day", c.get(Calendar.DAY_OF_MONTH));

                mData.setArguments(args);


                mData.setCallBack((view, year, monthOfYear, dayOfMonth) -> {
                    monthOfYear = monthOfYear + 1;
                    String month = "" + monthOfYear;
                    String day = "" + dayOfMonth;
                    if (monthOfYear < 10) {
                        month = "0" + monthOfYear;
                    }
                    if (dayOfMonth < 10) {
                        day = "0" + dayOfMonth;
                    }

                    String dateSelected = day + "/" + (month) + "/" + year;
                    Log.d("tag", "" + dateSelected);
                    editText.setText(dateSelected);

                });
                mData.show(((Activity) context).getFragmentManager(), "Date Picker ");


            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Opens a 24-hour dialog set to the current time and writes the picked time zero-padded, so 9
     * and 5 become "09:05". localizationCall runs first, so the digits come out in ASCII.
     */
    public void shoTimePicker(final EditText editText) {

        localizationCall();


        Calendar c = Calendar.getInstance(Locale.ENGLISH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);


        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), (timePicker, hourOfDay, minuteOfHour) -> {

            Date now = new Date();
            Calendar currentDate = Calendar.getInstance(Locale.ENGLISH);
            currentDate.setTime(now);
            currentDate.add(Calendar.DATE, 1);

            Calendar timeChkCalendar = Calendar.getInstance(Locale.ENGLISH);
            timeChkCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            timeChkCalendar.set(Calendar.MINUTE, minuteOfHour);


            editText.setText(String.format("%02d:%02d", hourOfDay, minuteOfHour));

        }, hour, minute, true);// 24 hour time
        timePickerDialog.show();

    }


    /**
     * Copies each argument into the request parameters. fromDate and toDate are trimmed, so both
     * must be non-null or trim throws a NullPointerException.
     */
    private void getRequestDetail(String planMonth, String pickPoint, String pickTime, String dropPoint, String fromDate, String toDate, String proxymity) {
        WorkflowParamsReqBO workflowParams;
        String requestBody;

        workflowParams = new WorkflowParamsReqBO();

        workflowParams.setMethodName("GetShtIndexReqDetails");
        workflowParams.setStrUserId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
        workflowParams.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
        workflowParams.setStrPlanMonth(planMonth);
        workflowParams.setStrPickPoint(pickPoint);
        workflowParams.setStrPickTime(pickTime);
        workflowParams.setStrDropPoint(dropPoint);
        workflowParams.setStrFromDate(fromDate.trim());
        workflowParams.setStrToDate(toDate.trim());
        workflowParams.setStrProximity(proxymity);

        requestBody = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", workflowParams);

        // A null response changes nothing. Otherwise the old records are cleared and, as with
        // locations, the last grid entry that carries a passenger list becomes the result.
        ServerConnectorAsyncTask serverConnectorAsyncTask = new ServerConnectorAsyncTask(context, response -> {
            if (response != null) {
                Log.i("Result", response.toString());
                passengerMTLArray.clear();
                if (response.getGrid_array() != null) {
                    for (Grid_Array gridArr : response.getGrid_array()) {
                        if (gridArr.getShtIndPassengerMTL() != null) {
                            passengerMTLArray = gridArr.getShtIndPassengerMTL();
                        }
                    }

                    if (passengerMTLArray.size() > 0) {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Toggles the soft keyboard's visibility.
                        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

                        CustomAdapter_shutleIndex customAdapter = new CustomAdapter_shutleIndex(context, passengerMTLArray);

                        Animation anim = AnimationUtils.loadAnimation(context, R.anim.grid_item_anim);
                        // Each grid cell starts its animation 0.2 of the animation's duration
                        // after the previous column and row, so the cells cascade in.
                        GridLayoutAnimationController controller = new GridLayoutAnimationController(anim, .2f, .2f);
                        shuttle_grid.setLayoutAnimation(controller);
                        shuttle_grid.setAdapter(customAdapter);
                        customAdapter.notifyDataSetChanged();

                        total_recrd.setText("Total record found: " + passengerMTLArray.size());
                        total_recrd.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));


                    } else {
                        // The empty result shows a grey message and an alert, while a response
                        // without a grid array shows only a warning toast.
                        total_recrd.setText("No record found.");
                        total_recrd.setTextColor(context.getResources().getColor(R.color.grey));
                        AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "No shuttle vehicles published/available for this selected route", "INFORMATION");
                    }

                } else {
                    Toasty.warning(context, "No Record Found!", Toast.LENGTH_LONG, true).show();
                }
            }

        }, Constants_ct.PLEASE_WAIT);

        serverConnectorAsyncTask.execute(requestBody, Constants_ct.altasnimLogin);


    }


    /**
     * Forces English as the default locale before pickers and formatting run. String.format then
     * produces ASCII digits for the picked time; the month and date texts name English themselves.
     */
    private void localizationCall() {
        Locale locale = new Locale("en");
        Locale.setDefault(locale);
        Configuration config = getActivity().getResources().getConfiguration();
        config.setLocale(locale);
        getActivity().createConfigurationContext(config);
    }


    /**
     * Takes and returns dd/MM/yyyy. Adding the month first avoids trouble with short months:
     * 31/01/2025 plus one month clamps to 28/02/2025, day 1 gives 01/02/2025, and minus a day
     * gives 31/01/2025. For 10/02/2024 the result is 29/02/2024, a leap day.
     */
    public static String getLastDayOfTheMonth(String date) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        Date strdDate = null;

        try {
            strdDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar ca = Calendar.getInstance(Locale.ENGLISH);
        ca.setTime(strdDate);

        // First day of the next month, minus one day
        ca.add(Calendar.MONTH, 1);
        ca.set(Calendar.DAY_OF_MONTH, 1);
        ca.add(Calendar.DAY_OF_MONTH, -1);

        strdDate = ca.getTime();

        return sdf.format(strdDate);


    }


    /**
     * Shared by onViewCreated and onClick and overwritten on each search, with a code, "" for an
     * empty field, or null for unknown text.
     */
    String originCode = null;
    String destinationCode = null;

    @Override
    public void onClick(View v) {

        // Unlike the first search, the pickup time below is sent untrimmed.
        String orgin = origin_edt.getText().toString().trim();
        String desti = desti_edt.getText().toString().trim();
        String slct_month = month_spn.getSelectedItem().toString();


        if (!orgin.equals("")) {
            originCode = atnmHashMap.get(orgin);
        } else {
            originCode = "";
        }


        if (!desti.equals("")) {
            destinationCode = atnmHashMap.get(desti);
        } else {
            destinationCode = "";
        }


        String pickTime = pick_time_edt.getText().toString();
        // Uses defPickupdate as the spinner listener last left it, so the range always ends on the
        // last day of the chosen month.
        String lastDay = getLastDayOfTheMonth(defPickupdate);


        // The flag is read from the switch on every tap, so turning the switch off sends "F"
        // again.
        if (proximity_switch.isChecked()) {
            proximityStatus = "T";
            Toasty.info(context, "Proximity location search turned on...", Toast.LENGTH_SHORT, true).show();
        } else {
            proximityStatus = "F";
        }


        // The chosen spinner label, such as "Apr-2025", is sent as the plan month alongside the
        // date range.
        getRequestDetail(slct_month, originCode, pickTime, destinationCode, defPickupdate, lastDay, proximityStatus);


    }
}
