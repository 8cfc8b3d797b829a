/*
 * Builds a passenger's trip request on one screen and hands it to the next screen. A trip-type
 * spinner combined with a one-time or date-range radio button selects one of four modes. Each mode
 * sets the four flags and the matching check-status booleans in SharedPreferences, and shows or
 * hides fields. In date-range modes, picking a month loads pickup points, picking a pickup point
 * loads drop points, and a dialog collects weekdays. Confirm validates the current mode, then
 * either stores the request and opens AddPassengerView, or asks the server for trips and continues
 * in onRequestDetailResult.
 */
package djm.cuetrans.passanger.view.linearrequest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.engine.JsonResponse;
import djm.cuetrans.passanger.engine.RequestBodyGenerator;
import djm.cuetrans.passanger.engine.ServerConnectorAsyncTask;
import djm.cuetrans.passanger.engine.WorkflowParamsReqBO;
import djm.cuetrans.passanger.model.ComboArray;
import djm.cuetrans.passanger.model.DependentDtls;
import djm.cuetrans.passanger.model.Grid_Array;
import djm.cuetrans.passanger.model.Header_CacheBo;
import djm.cuetrans.passanger.model.IdValueSeq_ComboArray;
import djm.cuetrans.passanger.model.IdValue_ComboArray;
import djm.cuetrans.passanger.model.PassengerMTL;
import djm.cuetrans.passanger.utill.AlertDialogMsgUtil;
import djm.cuetrans.passanger.utill.AuthenticationConstants;
import djm.cuetrans.passanger.utill.CheckInternetActivity;
import djm.cuetrans.passanger.utill.Constants_ct;
import djm.cuetrans.passanger.utill.date_picker.DatePickerCurrentMonth;
import djm.cuetrans.passanger.utill.date_picker.DatePickerFragment;
import djm.cuetrans.passanger.utill.date_picker.DatePickerNextMonth;
import djm.cuetrans.passanger.utill.utill;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class HomeFragment extends Fragment {
    /**
     * Set to the hosting activity in onCreateView. It is used as the Context for every toast,
     * adapter and server task, and starDateCall casts it to Activity.
     */
    Context context;
    SharedPreferences sharedpreferences;
    RadioButton date_range_rbtn, one_time_rbtn;
    TextView allowed_days_txt;
    Button confirm_btn;
    EditText drop_date_time_edt, pick_date_edt, req_cmt_edt;
    /* ********* ONE TIME/Recurring REQUEST ************/
    Spinner trip_spn;
    /**
     * Mode flags. Each show*Request method sets exactly one of them true and the other three
     * false. All four stay false until a radio button is checked. The confirm handler and the two
     * date-field touch listeners branch on these flags.
     */
    boolean isOneTimeRequest, isRetain, isRecurring, isRetainRecurring;
    Spinner purpose_spn;
    /**
     * Maps each purpose text shown in purpose_spn to its server id. It is filled in
     * onIntiPurposeOfTrip. Whenever a request is stored, the selected text is looked up here, and
     * the id is saved under req_selectedCmmts. If two purposes share a text, the later id replaces
     * the earlier one.
     */
    HashMap<String, String> purposeHashMap = new HashMap<>();
    /**
     * One editor, created in onCreateView and shared by every method here. put and remove calls
     * are only staged until the next apply() on this same editor. So a value staged in one method
     * can be written by an apply() in another.
     */
    SharedPreferences.Editor editor = null;
    /**
     * The placeholder texts below are compared with a spinner's selected text, ignoring case. A
     * match means the user has not chosen anything yet.
     */
    private final String mSelect = "--Select--";
    private final String pickSelect = "--Select Pick up location--";
    private final String dropSelect = "--Select Drop location--";
    private final String daysSelect = "--Select Days--";
    // The via spinner shows the drop list (onChangeFromLoc gives both one adapter), so its
    // placeholder is the drop list's.
    private final String viaSelect = "--Select Drop location--";
    /**
     * Holds two entries per pickup place: the place name plus "_id" maps to its id, and the name
     * plus "_time" maps to its pickup time. For a place "Gate A", the keys are "Gate A_id" and
     * "Gate A_time". onChangePlanMonth fills it, and the pick listener and the confirm handler
     * read it.
     */
    HashMap<String, String> pickUpMap = new HashMap<>();
    /**
     * Comes from the header cache of the purpose response. While it is empty, the one-time and
     * return modes leave the pickup field without a prefilled date and time.
     */
    String toleranceMin = "";
    LinearLayout home_layout;
    LinearLayout date_layout, location_layout;
    /**
     * The trip list from the latest GetRequestDetails answer. onRequestDetailResult clears it and
     * then may point it at the list inside the response before handing it to setPassengerMTL.
     */
    ArrayList<PassengerMTL> passengerListArray = new ArrayList<>();
    Spinner month_spn;
    /**
     * Pickup place names for the chosen plan month. It is cleared on each month response and is
     * the list behind pick_spn's adapter. The days text only opens its dialog while this list has
     * entries.
     */
    ArrayList<String> pickPointArrayListValue = new ArrayList<>();
    /**
     * The drop map and the via map are filled together from each drop-point response, so they hold
     * the same name-to-id pairs. This matches the via spinner sharing the drop adapter.
     */
    private final HashMap<String, String> dropPointHashMap = new HashMap<>();
    private final HashMap<String, String> viaPointHashMap = new HashMap<>();
    SearchableSpinner pick_spn = null, drop_spn = null, via_spn = null;
    /**
     * Static, so the dependents loaded by the purpose request outlive this fragment instance.
     * Other screens can read them through getDependentDtlsList.
     */
    static ArrayList<DependentDtls> dependentDtlsList = new ArrayList<>();
    /*  ********* HOLDING DATA FOR TRIPCARDAVAILABLE FRAGMENT ************/
    static ArrayList<PassengerMTL> passengerMTL = new ArrayList<>();
    /**
     * Public and static, taken from the header cache through utill.processString. It stays ""
     * until a response carries the field.
     */
    public static String isDependent = "";
    private Switch proximity_switch;
    private TableRow proximity_tble;

    static public ArrayList<DependentDtls> getDependentDtlsList() {
        return dependentDtlsList;
    }

    /**
     * Instance method that writes the static field, so every HomeFragment instance shares the same
     * dependents list.
     */
    public void setDependentDtlsList(ArrayList<DependentDtls> dependentDtlsList) {
        HomeFragment.dependentDtlsList = dependentDtlsList;

    }

    public static ArrayList<PassengerMTL> getPassengerMTL() {
        return passengerMTL;
    }

    public static void setPassengerMTL(ArrayList<PassengerMTL> passengerMTL) {
        HomeFragment.passengerMTL = passengerMTL;
    }

    @SuppressLint({"NewApi", "ClickableViewAccessibility"})
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Setup order matters here. Views are looked up first, then the stored request keys are
        // cleared, then purposes are fetched, and only then are the listeners attached. Until the
        // asynchronous purpose response arrives, purpose_spn has no adapter.
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        context = getActivity();
        // Uses a private preferences file. The same file is read by getRequestDetail and written
        // by every step that stores request data.
        sharedpreferences = context.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        confirm_btn = root.findViewById(R.id.confirm_btn);
        location_layout = root.findViewById(R.id.location_layout);
        home_layout = root.findViewById(R.id.home_layout);
        month_spn = root.findViewById(R.id.month_spn);
        purpose_spn = root.findViewById(R.id.purpose_spn);
        pick_date_edt = root.findViewById(R.id.pick_date_edt);
        drop_date_time_edt = root.findViewById(R.id.drop_date_time_edt);
        allowed_days_txt = root.findViewById(R.id.allowed_days_txt);
        pick_spn = root.findViewById(R.id.pick_spn);
        drop_spn = root.findViewById(R.id.drop_spn);
        via_spn = root.findViewById(R.id.via_spn);
        proximity_switch = root.findViewById(R.id.proximity_switch);
        proximity_tble = root.findViewById(R.id.proximity_tble);
        date_range_rbtn = root.findViewById(R.id.date_range_rbtn);
        one_time_rbtn = root.findViewById(R.id.one_time_rbtn);
        trip_spn = root.findViewById(R.id.trip_spn);
        date_layout = root.findViewById(R.id.date_layout);
        req_cmt_edt = root.findViewById(R.id.req_cmt_edt);
        // Runs on every view creation. This includes returning here through Back, because
        // replaceFragment puts this fragment on the back stack. A new request therefore never
        // starts with keys left over from an earlier one.
        clearResquestSharedPrefrence();
        // Purposes are fetched only when CheckInternetActivity reports a connection. Otherwise an
        // alert is shown and purpose_spn stays empty, so confirm later reports the missing
        // purpose.
        if (CheckInternetActivity.checkInternetActivity(context)) {
            try {
                onIntiPurposeOfTrip();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.login), "No Internet Connection",
                    "INFORMATION");
        }
        // Pairs the trip text with the checked radio button to choose a mode. If neither radio
        // button is checked, it only reveals date_layout and no mode is set.
        trip_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                showHideAnimation(date_layout, true);
                String tripOf = trip_spn.getSelectedItem().toString();
                // Matching is done on the spinner's display text, ignoring case, so the two texts
                // "Point To Point" and "Go and Come" must match the trip_spn entries.
                if (tripOf.equalsIgnoreCase("Point To Point") && one_time_rbtn.isChecked()) {
                    showOneTimeRequest();
                } else if (tripOf.equalsIgnoreCase("Point To Point") && date_range_rbtn.isChecked()) {
                    showRecurringRequest();
                } else if (tripOf.equalsIgnoreCase("Go and Come") && one_time_rbtn.isChecked()) {
                    showRetianRequest();
                } else if (tripOf.equalsIgnoreCase("Go and Come") && date_range_rbtn.isChecked()) {
                    showRetainRecurringRequest();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // A radio listener also fires for the button that becomes unchecked; the checked test
        // makes only the newly checked side switch modes. Any trip text other than "Point To
        // Point" leads to the return modes.
        one_time_rbtn.setOnCheckedChangeListener((compoundButton, checked) -> {
            showHideAnimation(date_layout, true);
            if (checked) {
                if (trip_spn.getSelectedItem().toString().equalsIgnoreCase("Point To Point")) {
                    showOneTimeRequest();
                } else {
                    showRetianRequest();
                }
            }
        });
        date_range_rbtn.setOnCheckedChangeListener((compoundButton, checked) -> {
            showHideAnimation(date_layout, true);
            if (checked) {
                if (trip_spn.getSelectedItem().toString().equalsIgnoreCase("Point To Point")) {
                    showRecurringRequest();
                } else {
                    showRetainRecurringRequest();
                }
            }
        });
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        // Builds the same "MMM-yyyy" labels that addPlanMonth puts in month_spn: this month, next
        // month and the month after. The touch listeners compare month_spn's text with these
        // labels to choose monthDiff 0, 1 or 2. If the month is added on the 31st, the date lands
        // on the last day of the shorter month, so the label still names the next month.
        final Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format1 = new SimpleDateFormat("MMM-yyyy");
        String currentDate = String.valueOf(format1.format(calendar.getTime()));
        calendar.add(Calendar.MONTH, 1);
        String nextMonth = String.valueOf(format1.format(calendar.getTime()));
        calendar.add(Calendar.MONTH, 1);
        String nextNextMonth = String.valueOf(format1.format(calendar.getTime()));
        // Acts on finger release only. Returning true consumes every touch, so the field works as
        // a button that opens pickers. The old text is cleared before the picker opens, so
        // cancelling the picker leaves the field empty.
        pick_date_edt.setOnTouchListener((v, event) -> {
            if (MotionEvent.ACTION_UP == event.getAction()) {
                // One-time and return modes get a date picker followed by a time picker.
                // Date-range modes get a date-only picker limited by the chosen plan month, and
                // they first require a month to be chosen.
                if (!isRecurring && !isRetainRecurring) {
                    pick_date_edt.setText("");
                    this.showDatePicker(pick_date_edt);
                } else {
                    pick_date_edt.setText("");
                    if (!month_spn.getSelectedItem().toString().equalsIgnoreCase(mSelect)) {
                        String strPln = month_spn.getSelectedItem().toString();
                        // A month text that matches none of the three labels opens no picker. This
                        // can only happen if the two label sets disagree.
                        if (strPln.equals(currentDate)) {
                            starDateCall(pick_date_edt, true, 0);
                        } else if (strPln.equals(nextMonth)) {
                            starDateCall(pick_date_edt, false, 1);
                        } else if (strPln.equals(nextNextMonth)) {
                            starDateCall(pick_date_edt, false, 2);
                        }
                    } else {
                        Toasty.warning(context, "Please select month!", Toast.LENGTH_LONG, true).show();
                    }

                }
            }
            return true;
        });

        // Mirrors the pick field's listener for the drop or end date, with the same mode split and
        // month check.
        drop_date_time_edt.setOnTouchListener((v, event) -> {
            if (MotionEvent.ACTION_UP == event.getAction()) {
                if (!isRecurring && !isRetainRecurring) {
                    drop_date_time_edt.setText("");
                    this.showDatePicker(drop_date_time_edt);
                } else {
                    drop_date_time_edt.setText("");
                    if (!month_spn.getSelectedItem().toString().equalsIgnoreCase(mSelect)) {
                        String strPln = month_spn.getSelectedItem().toString();
                        if (strPln.equals(currentDate)) {
                            starDateCall(drop_date_time_edt, true, 0);
                        } else if (strPln.equals(nextMonth)) {
                            starDateCall(drop_date_time_edt, false, 1);
                        } else if (strPln.equals(nextNextMonth)) {
                            starDateCall(drop_date_time_edt, false, 2);
                        }
                    } else {
                        Toasty.warning(context, "Please select month!", Toast.LENGTH_LONG, true).show();
                    }
                }
            }
            return true;
        });

        // A new plan month invalidates both dates, so they are cleared. In date-range modes the
        // pickup list is then reloaded for that month. The placeholder row, which is reselected
        // whenever addPlanMonth sets a new adapter, is ignored.
        month_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (!month_spn.getSelectedItem().toString().equalsIgnoreCase(mSelect)) {
                    String strPln = month_spn.getSelectedItem().toString();
                    pick_date_edt.setText("");
                    drop_date_time_edt.setText("");
                    if (isRecurring || isRetainRecurring) {
                        onChangePlanMonth(strPln);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Loads drop points for the chosen month and pickup. It needs both a real pickup and a
        // real month. The id comes from pickUpMap through the "_id" suffix key.
        pick_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (!pick_spn.getSelectedItem().toString().equalsIgnoreCase(pickSelect) &&
                        !month_spn.getSelectedItem().toString().equalsIgnoreCase(mSelect)) {
                    String strPln = month_spn.getSelectedItem().toString();
                    String strPlace = pick_spn.getSelectedItem().toString();
                    String strPickId = pickUpMap.get(strPlace + "_id");
                    onChangeFromLoc(strPln, strPickId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The days text works as a button, but only in date-range modes, after pickups have
        // loaded, and once both pick and drop are chosen. drop_spn has no selected item until
        // onChangeFromLoc gives it an adapter, hence the null check.
        allowed_days_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((isRecurring || isRetainRecurring) && (pickPointArrayListValue.size() > 0)) {
                    if (!pick_spn.getSelectedItem().toString().equalsIgnoreCase(pickSelect)) {
                        if (drop_spn.getSelectedItem() != null && !drop_spn.getSelectedItem().toString().equalsIgnoreCase(dropSelect)) {
                            onShowDays(allowed_days_txt);
                        } else {
                            Toasty.warning(context, "Please select ‘Drop’ location", Toast.LENGTH_SHORT, true).show();
                        }
                    } else {
                        Toasty.warning(context, "Please select ‘Pick’ location", Toast.LENGTH_SHORT, true).show();
                    }
                }
            }
        });
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //send data to AddPassengerView for one time request
                String comments = req_cmt_edt.getText().toString();
                // This put is only staged. It reaches storage with the next apply() on the shared
                // editor, which happens inside whichever branch stores data.
                editor.putString(Constants_ct.req_user_comments, comments);
                // Without a loaded purpose list nothing is selected, which counts as no purpose.
                if (purpose_spn.getSelectedItem() != null && !purpose_spn.getSelectedItem().toString().equalsIgnoreCase(mSelect)) {
                    // A mode exists only after one of the radio buttons has been checked, so this
                    // test stands in for "mode chosen".
                    if (one_time_rbtn.isChecked() || date_range_rbtn.isChecked()) {
                        // The proximity choice travels as "T" or "F". The one-time branch stores
                        // it, and the recurring branches send it to the server.
                        String proximityStatus = "F";
                        if (proximity_switch.isChecked()) {
                            Toasty.info(context, "Proximity location search turned on...", Toast.LENGTH_SHORT, true).show();
                            proximityStatus = "T";
                        }
                        // Created up front. Only the one-time and return branches use it, as the
                        // screen that replaces this one.
                        AddPassengerView addPassengerView = new AddPassengerView();
                        String pickTime = "", pickDate = "", dropTime = "", dropDate = "";
                        // One-time check: the pickup text must be present, split into date and
                        // time, stored, and then checked against the current moment.
                        if (isOneTimeRequest) {
                            Log.i("REQUEST TUPE: ", "ONE TIME REQUEST");
                            if (pick_date_edt.getText().toString().trim().equalsIgnoreCase("")) {
                                Toasty.warning(context, "Please enter pickup date & time!", Toast.LENGTH_SHORT, true).show();
                            } else {
                                // The current date and time are formatted like shoTimePicker's
                                // output ("dd-MM-yyyy" and "HH:mm"), so both pairs can be passed
                                // to utill in the same shape.
                                java.text.SimpleDateFormat sdf1 = new java.text.SimpleDateFormat("dd-MM-yyyy");
                                String newcurrDate = sdf1.format(new Date());
                                Log.i("CURRENT DAY: ", newcurrDate);
                                String formateDateFromstring = "HH:mm";
                                @SuppressLint("SimpleDateFormat") java.text.SimpleDateFormat sdf2 = new java.text.SimpleDateFormat(formateDateFromstring);
                                String newCurTime = sdf2.format(new Date());
                                Log.i("CURRENT TIME: ", newCurTime);
                                String strPickDate = pick_date_edt.getText().toString();
                                // The picker writes "date | HH:mm". Splitting on the escaped pipe
                                // and trimming turns "day-month-year | 09:30" into pickDate
                                // "day-month-year" and pickTime "09:30". Text without a pipe
                                // leaves both empty and stores nothing.
                                if (strPickDate.contains("|")) {
                                    String[] pickDTFormat = strPickDate.split("\\|");
                                    pickDate = pickDTFormat[0].trim();
                                    pickTime = pickDTFormat[1].trim();
                                    String strCmmtSelected = purposeHashMap.get(purpose_spn.getSelectedItem().toString());
                                    //store in sharedPref
                                    editor.putString(Constants_ct.req_selectedCmmts, strCmmtSelected);
                                    editor.putString(Constants_ct.req_selectedDate, pickDate);
                                    editor.putString(Constants_ct.req_selectedTime, pickTime);
                                    editor.putString(Constants_ct.req_proximityStatus, proximityStatus);
                                    editor.apply();
                                }
                                // The pick values go first and the current values second. A true
                                // result from utill blocks the request with the warning. Otherwise
                                // AddPassengerView replaces this screen with the stored values
                                // already applied.
                                if (utill.isGreaterThanStartTimeForOneWay(pickTime, newCurTime, pickDate, newcurrDate)) {
                                    Toasty.warning(context, "Pick date/time cannot Be less than or equal to Current date/time", Toast.LENGTH_LONG, true).show();
                                } else {
                                    replaceFragment(addPassengerView);
                                }
                            }
                        } else if (isRetain) {
                            Log.i("REQUEST TUPE: ", "RETAIN REQUEST");
                            if (pick_date_edt.getText().toString().trim().equalsIgnoreCase("")) {
                                Toasty.warning(context, "Please enter pickup date & time!", Toast.LENGTH_SHORT, true).show();
                            } else if (drop_date_time_edt.getText().toString().trim().equalsIgnoreCase("")) {
                                Toasty.warning(context, "Please enter drop date & time!", Toast.LENGTH_SHORT, true).show();
                            } else {
                                String strPickDate = pick_date_edt.getText().toString();
                                String strDropDate = drop_date_time_edt.getText().toString();
                                if (strPickDate.contains("|")) {
                                    String[] pickDTFormat = strPickDate.split("\\|");
                                    pickDate = pickDTFormat[0].trim();
                                    pickTime = pickDTFormat[1].trim();
                                    String strCmmtSelected = purposeHashMap.get(purpose_spn.getSelectedItem().toString());
                                    editor.putString(Constants_ct.req_selectedCmmts, strCmmtSelected);
                                    editor.putString(Constants_ct.req_selectedDate, pickDate);
                                    editor.putString(Constants_ct.req_selectedTime, pickTime);
                                    editor.apply();
                                }
                                if (strDropDate.contains("|")) {
                                    String[] dropDTFormat = strDropDate.split("\\|");
                                    dropDate = dropDTFormat[0].trim();
                                    dropTime = dropDTFormat[1].trim();
                                    String strCmmtSelected = purposeHashMap.get(purpose_spn.getSelectedItem().toString());
                                    editor.putString(Constants_ct.req_selectedCmmts, strCmmtSelected);
                                    editor.putString(Constants_ct.req_selectedDropDate, dropDate);
                                    editor.putString(Constants_ct.req_selectedDropTime, dropTime);
                                    editor.apply();
                                }
                                // The order of arguments is pick first, then drop. A false result
                                // means the drop does not come after the pickup, and the request
                                // stops with a warning.
                                if (!utill.isGreaterThanStartTime(pickTime, dropTime, pickDate, dropDate)) {
                                    Toasty.warning(context, "Drop date/time cannot Be less than or equal to Pick date/time", Toast.LENGTH_LONG, true).show();
                                } else {
                                    replaceFragment(addPassengerView);
                                }
                            }
                        } else if (isRecurring) {
                            Log.i("REQUEST TUPE: ", "RECURRING");
                            String pickUp = pick_date_edt.getText().toString();
                            String dropOn = drop_date_time_edt.getText().toString();
                            if (!purpose_spn.getSelectedItem().toString().equalsIgnoreCase(mSelect)) {
                                if (!month_spn.getSelectedItem().toString().equalsIgnoreCase(mSelect)) {
                                    String planMonth = month_spn.getSelectedItem().toString();
                                    if (!pickUp.equalsIgnoreCase("")) {
                                        if (!dropOn.equalsIgnoreCase("")) {
                                            if (pick_spn.getSelectedItem() != null && !pick_spn.getSelectedItem().toString().equalsIgnoreCase(pickSelect)) {
                                                String strPickTime, strPickId;
                                                String pickPoint = pick_spn.getSelectedItem().toString();
                                                // The pickup id and the pickup time both come from
                                                // pickUpMap, using the two suffix keys written by
                                                // onChangePlanMonth.
                                                strPickId = pickUpMap.get(pickPoint + "_id");
                                                strPickTime = pickUpMap.get(pickPoint + "_time");
                                                if (drop_spn.getSelectedItem() != null && !drop_spn.getSelectedItem().toString().equalsIgnoreCase(dropSelect)) {
                                                    String dropPoint = drop_spn.getSelectedItem().toString();
                                                    String strDropId = dropPointHashMap.get(dropPoint);
                                                    // Weekdays count as missing only while the text
                                                    // still equals the placeholder. onChangeFromLoc sets
                                                    // that placeholder, and so does the days dialog when
                                                    // nothing is ticked.
                                                    if (allowed_days_txt.getText().toString().equalsIgnoreCase(daysSelect) &&
                                                            !allowed_days_txt.getText().toString().equalsIgnoreCase("")) {
                                                        Toasty.warning(context, "Please select days", Toast.LENGTH_SHORT, true).show();
                                                    } else if (!utill.isGreaterThanStartDate(pickUp, dropOn)) {
                                                        Toasty.warning(context, "End date cannot Be less than Start date", Toast.LENGTH_LONG, true).show();
                                                    } else {
                                                        // A plain recurring request has no via stop, so both
                                                        // via arguments are empty strings.
                                                        getRequestDetail(allowed_days_txt.getText().toString().trim(), planMonth, strPickId, strPickTime,
                                                                strDropId, pickUp, dropOn, proximityStatus, "", "");
                                                    }
                                                } else {
                                                    Toasty.warning(context, "Please select ‘Drop’ location", Toast.LENGTH_SHORT, true).show();
                                                }
                                            } else {
                                                Toasty.warning(context, "Please select ‘Pick’ location", Toast.LENGTH_SHORT, true).show();
                                            }
                                        } else {
                                            Toasty.warning(context, "Please select ‘Drop’ date", Toast.LENGTH_SHORT, true).show();
                                        }
                                    } else {
                                        Toasty.warning(context, "Please select ‘Pick’ date", Toast.LENGTH_SHORT, true).show();
                                    }
                                } else {
                                    Toasty.warning(context, "Please select plan month!", Toast.LENGTH_SHORT, true).show();
                                }
                            } else {
                                Toasty.warning(context, "Please select the “purpose of Trip” ", Toast.LENGTH_SHORT, true).show();
                            }
                        } else if (isRetainRecurring) {
                            Log.i("REQUEST TUPE: ", "RECURRING RETAIN");
                            String pickUp = pick_date_edt.getText().toString();
                            String dropOn = drop_date_time_edt.getText().toString();
                            if (!purpose_spn.getSelectedItem().toString().equalsIgnoreCase(mSelect)) {
                                if (!month_spn.getSelectedItem().toString().equalsIgnoreCase(mSelect)) {
                                    String planMonth = month_spn.getSelectedItem().toString();
                                    if (!pickUp.equalsIgnoreCase("")) {
                                        if (!dropOn.equalsIgnoreCase("")) {
                                            if (pick_spn.getSelectedItem() != null && !pick_spn.getSelectedItem().toString().equalsIgnoreCase(pickSelect)) {
                                                String strPickTime, strPickId;
                                                String pickPoint = pick_spn.getSelectedItem().toString();
                                                strPickId = pickUpMap.get(pickPoint + "_id");
                                                strPickTime = pickUpMap.get(pickPoint + "_time");
                                                // via_spn uses the drop adapter, so its placeholder
                                                // and its id map match the drop list.
                                                if (via_spn.getSelectedItem() != null && !via_spn.getSelectedItem().toString().equalsIgnoreCase(viaSelect)) {
                                                    String viaPoint = via_spn.getSelectedItem().toString();
                                                    String strViaId = viaPointHashMap.get(viaPoint);
                                                    if (drop_spn.getSelectedItem() != null && !drop_spn.getSelectedItem().toString().equalsIgnoreCase(dropSelect)) {
                                                        String dropPoint = drop_spn.getSelectedItem().toString();
                                                        String strDropId = dropPointHashMap.get(dropPoint);
                                                        if (allowed_days_txt.getText().toString().equalsIgnoreCase(daysSelect) &&
                                                                !allowed_days_txt.getText().toString().equalsIgnoreCase("")) {
                                                            Toasty.warning(context, "Please select days", Toast.LENGTH_SHORT, true).show();
                                                        } else if (!utill.isGreaterThanStartDate(pickUp, dropOn)) {
                                                            Toasty.warning(context, "End date cannot Be less than Start date", Toast.LENGTH_LONG, true).show();
                                                        } else {
                                                            Log.i("RETAIN_RECURRING", "REQUEST");
                                                            // The via id goes into getRequestDetail's viaPoint
                                                            // parameter and the via name into viaPlace. Later
                                                            // steps store the id in one case and the name in the
                                                            // other.
                                                            getRequestDetail(allowed_days_txt.getText().toString().trim(), planMonth, strPickId, strPickTime,
                                                                    strDropId, pickUp, dropOn, proximityStatus, strViaId, viaPoint);
                                                        }
                                                    } else {
                                                        Toasty.warning(context, "Please select ‘Drop’ location", Toast.LENGTH_SHORT, true).show();
                                                    }
                                                } else {
                                                    Toasty.warning(context, "Please select ‘Via’ location", Toast.LENGTH_SHORT, true).show();
                                                }
                                            } else {
                                                Toasty.warning(context, "Please select ‘Pick’ location", Toast.LENGTH_SHORT, true).show();
                                            }
                                        } else {
                                            Toasty.warning(context, "Please select ‘Drop’ date", Toast.LENGTH_SHORT, true).show();
                                        }
                                    } else {
                                        Toasty.warning(context, "Please select ‘Pick’ date", Toast.LENGTH_SHORT, true).show();
                                    }
                                } else {
                                    Toasty.warning(context, "Please select plan month!", Toast.LENGTH_SHORT, true).show();
                                }
                            } else {
                                Toasty.warning(context, "Please select the “purpose of Trip” ", Toast.LENGTH_SHORT, true).show();
                            }
                        }
                    } else {
                        Toasty.warning(context, "Please select trip type!", Toast.LENGTH_SHORT, true).show();
                    }
                } else {
                    Toasty.warning(context, "Please select the “purpose of Trip”", Toast.LENGTH_SHORT, true).show();
                }
            }
        });
        return root;
    }

    /**
     * Opens a date picker seeded with today. Its callback formats the choice as zero-padded
     * "dd-MM-yyyy" and chains straight into shoTimePicker for the same field.
     */
    public void showDatePicker(EditText editText) {
        //refresh locale
        localizationCall();
        DatePickerFragment date = new DatePickerFragment();
        /**
         * Set Up Current Date Into dialog
         */
        Calendar calender = Calendar.getInstance(Locale.ENGLISH);
        Bundle args = new Bundle();
        args.putInt("year", calender.get(Calendar.YEAR));
        args.putInt("month", calender.get(Calendar.MONTH));
        args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
        date.setArguments(args);
        /**
         * Set Call back to capture selected date
         */
        date.setCallBack((view, year, monthOfYear, dayOfMonth) -> {
            // DatePicker months are zero-based, so 1 is added before padding. Month index 2 on day
            // 5 becomes "05-03-" followed by the year.
            monthOfYear = monthOfYear + 1;
            String month = "" + monthOfYear;
            String day = "" + dayOfMonth;
            if (monthOfYear < 10) {
                month = "0" + monthOfYear;
            }
            if (dayOfMonth < 10) {

                day = "0" + dayOfMonth;
            }
            String dateSelected = day + "-" + month + "-" + year;
            Log.d("tag", "" + dateSelected);
            shoTimePicker(editText, dateSelected);
        });
        // This picker is a platform dialog fragment, so it is shown through the activity's
        // platform FragmentManager, not the support one.
        date.show(getActivity().getFragmentManager(), "Date Picker");
    }

    /**
     * Opens a 24-hour time picker seeded with the current time and writes "date | HH:mm" into the
     * field. If the chosen time of day is not later than now and the date is today, minutes 55 to
     * 59 roll into the next hour.
     */
    public void shoTimePicker(EditText editText, String dateSelected) {
        localizationCall();
        // Get Current Time
        final Calendar c = Calendar.getInstance(Locale.ENGLISH);
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);
        // Launch Time Picker Dialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                (view, hourOfDay, minute) -> {
                    Date currentDate = new Date();
                    Calendar calendarCurrent = Calendar.getInstance(Locale.ENGLISH);
                    calendarCurrent.setTime(currentDate);
                    calendarCurrent.add(Calendar.DAY_OF_MONTH, 1);
                    String pickCal = "";
                    Calendar selectedCal = Calendar.getInstance(Locale.ENGLISH);
                    selectedCal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    selectedCal.set(Calendar.MINUTE, minute);
                    String currDate;
                    try {
                        @SuppressLint("SimpleDateFormat") java.text.SimpleDateFormat sdf1 = new java.text.SimpleDateFormat("dd-MM-yyyy");
                        currDate = sdf1.format(currentDate);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        currDate = null;
                    }
                    // selectedCal keeps today's date and takes only the chosen hour and minute. So
                    // this compares times of day, whatever date was picked.
                    if (selectedCal.after(Calendar.getInstance())) {
                        pickCal = dateSelected + " | " + String.format("%02d:%02d", hourOfDay, minute);
                        editText.setText(pickCal);
                    } else {
                        // Reached when the chosen time of day is not later than now. If formatting
                        // today's date failed, currDate is null and the field stays empty, because
                        // the touch listener cleared it earlier.
                        if (dateSelected != null && currDate != null) {
                            if (dateSelected.equals(currDate)) {
                                // past time today: move the minutes 55-59 into the next hour
                                if (minute >= 55) {
                                    // Each of the five cases adds one hour and maps minute 55..59
                                    // to 0..4. For example, 10:57 becomes 11:02. From hour 23 the
                                    // hour wraps to 0, so 23:58 becomes 00:03 while the date text
                                    // is unchanged.
                                    if (minute == 55) {
                                        if (hourOfDay >= 23) {
                                            hourOfDay = 0;
                                        } else {
                                            hourOfDay++;
                                        }
                                        minute = 0;
                                    } else if (minute == 56) {
                                        if (hourOfDay >= 23) {
                                            hourOfDay = 0;
                                        } else {
                                            hourOfDay++;
                                        }
                                        minute = 1;
                                    } else if (minute == 57) {
                                        if (hourOfDay >= 23) {
                                            hourOfDay = 0;
                                        } else {
                                            hourOfDay++;
                                        }
                                        minute = 2;
                                    } else if (minute == 58) {
                                        minute = 3;
                                        if (hourOfDay >= 23) {
                                            hourOfDay = 0;
                                        } else {
                                            hourOfDay++;
                                        }
                                    } else if (minute == 59) {
                                        minute = 4;
                                        if (hourOfDay >= 23) {
                                            hourOfDay = 0;
                                        } else {
                                            hourOfDay++;
                                        }
                                    }
                                }
                                pickCal = dateSelected + " | " + String.format("%02d:%02d", hourOfDay, minute);
                                editText.setText(pickCal);
                            } else {
                                pickCal = dateSelected + " | " + String.format("%02d:%02d", hourOfDay, minute);
                                editText.setText(pickCal);
                            }
                        }
                    }
                }, mHour, mMinute, true);
        timePickerDialog.show();
    }

    /**
     * Locale.setDefault switches the process default to English. Later formatting that does not
     * name a locale, such as String.format and the SimpleDateFormat instances here, then yields
     * English text. The activity configuration object is also given the English locale.
     */
    private void localizationCall() {
        Locale myLocale = new Locale("en");
        Locale.setDefault(myLocale);
        Configuration config = getActivity().getResources().getConfiguration();
        config.setLocale(myLocale);
        getActivity().createConfigurationContext(config);
    }

    /**
     * Sends the initMobilePassReq call to CorePassengerRequestService. The user id and token come
     * from SharedPreferences, with constants as fallbacks. The answer arrives asynchronously in
     * the lambda, which fills the purposes, dependents, shared locations, isDependent and
     * toleranceMin.
     */
    private void onIntiPurposeOfTrip() {
        WorkflowParamsReqBO bo = new WorkflowParamsReqBO();
        bo.setMethodName("initMobilePassReq");
        bo.setStrUserId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
        bo.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
        String jsonReq = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", bo);
        Log.e("reqJson", jsonReq);
        new ServerConnectorAsyncTask(context, jsonResponse -> {
            if (jsonResponse != null) {
                ArrayList<IdValue_ComboArray> purposeofTripArray = null;
                // The dependents are emptied before parsing. A response without dependents
                // therefore leaves the static list empty, not stale.
                dependentDtlsList.clear();
                if (jsonResponse.getCombo_array() != null) {
                    // When several combo entries carry the same field, the last non-null entry
                    // wins, for purposes, locations and dependents alike.
                    for (ComboArray comboArray : jsonResponse.getCombo_array()) {
                        if (comboArray.getStrPurposeofTrip() != null) {
                            purposeofTripArray = comboArray.getStrPurposeofTrip();
                        }
                        if (comboArray.getAltasnimLocation() != null) {
                            utill.altasnimLocationArray = comboArray.getAltasnimLocation();
                        }
                        if (comboArray.getDependentDtls() != null) {
                            dependentDtlsList = comboArray.getDependentDtls();
                            setDependentDtlsList(dependentDtlsList);
                            Log.i("DEPENDT LIST", dependentDtlsList.toString());
                        }
                    }
                }
                // utill keeps the locations in a static field. Only a non-empty array is passed on
                // through its setter.
                if (utill.altasnimLocationArray != null)
                    if (utill.altasnimLocationArray.size() > 0) {
                        utill.setAltasnimLocationArray(utill.altasnimLocationArray);
                    }
                if (jsonResponse.getHdrcache() != null) {
                    for (Header_CacheBo headerCacheBo : jsonResponse.getHdrcache()) {
                        if (headerCacheBo.getIsDependent() != null) {
                            isDependent = utill.processString(headerCacheBo.getIsDependent());
                        }
                        if (headerCacheBo.getToleranceMin() != null) {
                            toleranceMin = utill.processString(headerCacheBo.getToleranceMin());
                        }
                    }
                }
                // The order of the list follows the server's order. Row 0 is drawn grey and cannot
                // be picked, so it acts as the hint. A Spinner selects row 0 when it gets an
                // adapter, and confirm compares that text with mSelect.
                ArrayList<String> purposeofTripArrayList = new ArrayList<>();
                if (purposeofTripArray != null) {
                    for (IdValue_ComboArray idValue_comboArray : purposeofTripArray) {
                        String id = idValue_comboArray.getId();
                        String value = idValue_comboArray.getValue();
                        purposeofTripArrayList.add(value);
                        purposeHashMap.put(value, id);
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.custom_spinner_item, purposeofTripArrayList) {
                        @Override
                        public View getDropDownView(int position, View convertView,
                                                    ViewGroup parent) {
                            View mView = super.getDropDownView(position, convertView, parent);
                            final TextView mTextView = (TextView) mView;
                            // Posting setSingleLine(false) runs it after the row is laid out, so
                            // long entries wrap instead of being cut off. Later adapters in this
                            // class repeat the same row styling.
                            mTextView.post(new Runnable() {
                                public void run() {
                                    mTextView.setSingleLine(false);
                                }
                            });
                            if (position == 0) {
                                mTextView.setTextColor(Color.GRAY);
                            } else {
                                mTextView.setTextColor(getResources().getColor(R.color.orange));
                            }
                            return mView;
                        }

                        @Override
                        public boolean isEnabled(int position) {
                            if (position == 0) {
                                // Disable the first item from Spinner
                                // First item will be use for hint
                                return false;
                            } else {
                                return true;
                            }
                        }
                    };
                    dataAdapter.setDropDownViewResource(R.layout.custom_spinner_item);
                    // The purpose spinner gets its adapter only when the response holds a purpose
                    // list. Otherwise it stays empty, and confirm reports the purpose as missing.
                    purpose_spn.setAdapter(dataAdapter);
                }
            }
        }, Constants_ct.PLEASE_WAIT).execute(jsonReq, Constants_ct.altasnimLogin);
        Log.i(getClass().getName(), jsonReq);
    }

    /**
     * Swaps the given fragment into the nav host container and adds the change to the back stack.
     * Back then returns here and recreates this view, which runs onCreateView again.
     */
    public void replaceFragment(Fragment someFragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.nav_host_fragment, someFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Rebuilds the month list as the placeholder plus this month and the next two, in "MMM-yyyy"
     * form. Setting a new adapter resets the selection to the placeholder, which the month
     * listener ignores, so a new month has to be picked after each mode switch.
     */
    void addPlanMonth(Spinner month_spn) {

        // Spinner Drop down elements
        ArrayList<String> monthList = new ArrayList<String>();
        monthList.add(mSelect);
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        @SuppressLint("SimpleDateFormat") java.text.SimpleDateFormat format1 = new java.text.SimpleDateFormat("MMM-yyyy");
        String currentDate = String.valueOf(format1.format(cal.getTime()));
        monthList.add(currentDate);
        cal.add(Calendar.MONTH, 1);
        String NextMonth = String.valueOf(format1.format(cal.getTime()));
        monthList.add(NextMonth);
        cal.add(Calendar.MONTH, 1);
        String secNext = String.valueOf(format1.format(cal.getTime()));
        monthList.add(secNext);
        Log.i("MONTHS : _> ", monthList.toString());
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.custom_spinner_item, monthList) {
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                final TextView mTextView = (TextView) mView;
                mTextView.post(new Runnable() {
                    public void run() {
                        mTextView.setSingleLine(false);
                    }
                });
                if (position == 0) {
                    mTextView.setTextColor(Color.GRAY);
                } else {
                    mTextView.setTextColor(getResources().getColor(R.color.orange));
                }
                return mView;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }
        };
        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.custom_spinner_item);
        // attaching data adapter to spinner
        month_spn.setAdapter(dataAdapter);


    }

    /**
     * Sends onchangeplanmonthweb for the chosen month. The response refills
     * pickPointArrayListValue and pickUpMap. If the response has no pickup points, pick_spn keeps
     * its previous adapter.
     */
    private void onChangePlanMonth(String strPln) {
        WorkflowParamsReqBO bo = new WorkflowParamsReqBO();
        bo.setMethodName("onchangeplanmonthweb");
        bo.setStrUserId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
        bo.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
        bo.setStrPlanMonth(strPln);
        String jsonReq = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", bo);

        Log.i("onChangePlanMonth", jsonReq);

        new ServerConnectorAsyncTask(context, jsonResponse -> {
            if (jsonResponse != null) {
                Log.i("Result", jsonResponse.toString());
                ArrayList<IdValueSeq_ComboArray> strPickPointArray = null;
                if (jsonResponse.getCombo_array() != null) {
                    for (ComboArray comboArray : jsonResponse.getCombo_array()) {
                        if (comboArray.getStrPickPoint() != null) {
                            strPickPointArray = comboArray.getStrPickPoint();
                        }
                    }
                }
                // The list is cleared before parsing, so pickups from an earlier month do not stay
                // in it. pickUpMap entries are only overwritten by name.
                pickPointArrayListValue.clear();
                if (strPickPointArray != null) {
                    for (IdValueSeq_ComboArray idValue_comboArray : strPickPointArray) {
                        String id = idValue_comboArray.getId();
                        String value = idValue_comboArray.getValue();
                        String strTime = idValue_comboArray.getPicktime();
                        pickPointArrayListValue.add(value);
                        pickUpMap.put(value + "_time", strTime);
                        pickUpMap.put(value + "_id", id);
                    }
                    if (pickPointArrayListValue.size() > 0) {
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.custom_spinner_item, pickPointArrayListValue) {

                            @Override
                            public View getDropDownView(int position, View convertView,
                                                        ViewGroup parent) {
                                View mView = super.getDropDownView(position, convertView, parent);
                                final TextView mTextView = (TextView) mView;
                                mTextView.post(new Runnable() {
                                    public void run() {
                                        mTextView.setSingleLine(false);
                                    }
                                });
                                if (position == 0) {
                                    mTextView.setTextColor(Color.GRAY);
                                } else {
                                    mTextView.setTextColor(getResources().getColor(R.color.orange));
                                }
                                return mView;
                            }

                            @Override
                            public boolean isEnabled(int position) {
                                if (position == 0) {
                                    // Disable the first item from Spinner
                                    // First item will be use for hint
                                    return false;
                                } else {
                                    return true;
                                }
                            }
                        };
                        pick_spn.setAdapter(dataAdapter);
                    }
                }
            }
        }, Constants_ct.PLEASE_WAIT).execute(jsonReq, Constants_ct.altasnimLogin);

        Log.i(getClass().getName(), jsonReq);
    }

    /**
     * Sends onchangefromlocation with the month and the pickup id. A non-empty drop list becomes
     * one adapter, shared by drop_spn and via_spn, and resets the weekday text.
     */
    private void onChangeFromLoc(String strPln, String strPickId) {
        WorkflowParamsReqBO bo = new WorkflowParamsReqBO();
        bo.setMethodName("onchangefromlocation");
        bo.setStrUserId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
        bo.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
        bo.setStrPlanMonth(strPln);
        bo.setStrPickPoint(strPickId);
        String jsonReq = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", bo);

        // Logged under the same tag as the month request. Search the logs by request body, not by
        // tag, to tell the two apart.
        Log.e("onChangePlanMonth", jsonReq);

        new ServerConnectorAsyncTask(context, jsonResponse -> {
            if (jsonResponse != null) {
                ArrayList<IdValueSeq_ComboArray> strDropPointArray = null;
                if (jsonResponse.getCombo_array() != null) {
                    for (ComboArray comboArray : jsonResponse.getCombo_array()) {
                        if (comboArray.getStrDropPoint() != null) {
                            strDropPointArray = comboArray.getStrDropPoint();
                        }
                    }
                }
                ArrayList<String> dropPointArrayListValue = new ArrayList<>();
                if (strDropPointArray != null) {
                    for (IdValueSeq_ComboArray idValue_comboArray : strDropPointArray) {
                        String id = idValue_comboArray.getId();
                        String value = idValue_comboArray.getValue();
                        dropPointArrayListValue.add(value);
                        dropPointHashMap.put(value, id);
                        viaPointHashMap.put(value, id);
                    }
                    if (dropPointArrayListValue.size() > 0) {
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.custom_spinner_item, dropPointArrayListValue) {

                            @Override
                            public View getDropDownView(int position, View convertView,
                                                        ViewGroup parent) {
                                View mView = super.getDropDownView(position, convertView, parent);
                                final TextView mTextView = (TextView) mView;
                                mTextView.post(new Runnable() {
                                    public void run() {
                                        mTextView.setSingleLine(false);
                                    }
                                });
                                if (position == 0) {
                                    mTextView.setTextColor(Color.GRAY);
                                } else {
                                    mTextView.setTextColor(getResources().getColor(R.color.orange));
                                }
                                return mView;
                            }

                            @Override
                            public boolean isEnabled(int position) {
                                if (position == 0) {
                                    // Disable the first item from Spinner
                                    // First item will be use for hint
                                    return false;
                                } else {
                                    return true;
                                }
                            }
                        };
                        drop_spn.setAdapter(dataAdapter);
                        via_spn.setAdapter(dataAdapter);
                        // A new pickup point can allow different drops, so any weekdays chosen
                        // earlier are replaced by the placeholder and must be picked again.
                        allowed_days_txt.setText(daysSelect);
                    }
                }
            }
        }, Constants_ct.PLEASE_WAIT).execute(jsonReq, Constants_ct.altasnimLogin);

        Log.i(getClass().getName(), jsonReq);
    }

    /**
     * Opens a date-only picker for a plan month: DatePickerCurrentMonth for the current month, or
     * DatePickerNextMonth with monthDiff 1 or 2. Both are seeded with today. The choice is written
     * as "dd/MM/yyyy", with slashes rather than the dashes used for one-time dates.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void starDateCall(EditText editText, boolean isCurrentMonth, int monthDiff) {
        try {
            if (isCurrentMonth) {
                DatePickerCurrentMonth date = new DatePickerCurrentMonth();
                /**
                 * Set Up Current Date Into dialog
                 */
                Calendar calender = Calendar.getInstance(Locale.ENGLISH);
                Bundle args = new Bundle();
                args.putInt("year", calender.get(Calendar.YEAR));
                args.putInt("month", calender.get(Calendar.MONTH));
                args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
                date.setArguments(args);
                /**
                 * Set Call back to capture selected date
                 */
                date.setCallBack((view, year, monthOfYear, dayOfMonth) -> {
                    monthOfYear = monthOfYear + 1;
                    String month = "" + monthOfYear;
                    String day = "" + dayOfMonth;
                    if (monthOfYear < 10) {
                        month = "0" + monthOfYear;
                    }
                    if (dayOfMonth < 10) {

                        day = "0" + dayOfMonth;
                    }
                    String dateSelected = day + "/" + month + "/" + year;
                    Log.d("tag", "" + dateSelected);
                    editText.setText(dateSelected);
                });
                // context is the hosting activity, which onCreateView set, so the cast gives
                // access to the platform FragmentManager.
                date.show(((Activity) context).getFragmentManager(), "Date Picker");
            } else {
                DatePickerNextMonth date2 = new DatePickerNextMonth(context, monthDiff);
                /**
                 * Set Up Current Date Into dialog
                 */
                Calendar calender = Calendar.getInstance(Locale.ENGLISH);
                Bundle args = new Bundle();
                args.putInt("year", calender.get(Calendar.YEAR));
                args.putInt("month", calender.get(Calendar.MONTH));
                args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
                date2.setArguments(args);
                /**
                 * Set Call back to capture selected date
                 */
                date2.setCallBack((view, year, monthOfYear, dayOfMonth) -> {
                    monthOfYear = monthOfYear + 1;
                    String month = "" + monthOfYear;
                    String day = "" + dayOfMonth;
                    if (monthOfYear < 10) {
                        month = "0" + monthOfYear;
                    }
                    if (dayOfMonth < 10) {

                        day = "0" + dayOfMonth;
                    }
                    String dateSelected = day + "/" + month + "/" + year;
                    Log.d("tag", "" + dateSelected);
                    editText.setText(dateSelected);
                });
                date2.show(((Activity) context).getFragmentManager(), "Date Picker ");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows a full-screen weekday dialog. It ticks the days already named in the given text,
     * offers a check-all box, and on submit writes the ticked days back into that text.
     */
    public void onShowDays(TextView allowedDaysSpn) {
        LayoutInflater factory = getLayoutInflater();
        final View customiseDialogLayout = factory.inflate(R.layout.select_days, null);

        AlertDialog.Builder alertdBuild = new AlertDialog.Builder(getActivity());
        alertdBuild.setView(customiseDialogLayout);
        final AlertDialog finalDialog = alertdBuild.create();
        finalDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        finalDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        finalDialog.show();
        TextView list_text_1 = finalDialog.findViewById(R.id.list_text_1);
        list_text_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalDialog.dismiss();

            }
        });
        final CheckBox checkAll = (CheckBox) finalDialog.findViewById(R.id.checkAll);
        final CheckBox sun_spn = (CheckBox) finalDialog.findViewById(R.id.sun_spn);
        final CheckBox monday_spn = (CheckBox) finalDialog.findViewById(R.id.monday_spn);
        final CheckBox tues_spn = (CheckBox) finalDialog.findViewById(R.id.tues_spn);
        final CheckBox wend_spn = (CheckBox) finalDialog.findViewById(R.id.wend_spn);
        final CheckBox thur_spn = (CheckBox) finalDialog.findViewById(R.id.thur_spn);
        final CheckBox friday_spn = (CheckBox) finalDialog.findViewById(R.id.friday_spn);
        final CheckBox sat_spn = (CheckBox) finalDialog.findViewById(R.id.sat_spn);
        // Preselection is a plain substring test. The placeholder names no day, so with the
        // placeholder nothing starts ticked.
        String currentData = allowedDaysSpn.getText().toString();
        if (!currentData.equals("")) {
            if (currentData.contains("Sunday")) {
                sun_spn.setChecked(true);
            }
            if (currentData.contains("Monday")) {
                monday_spn.setChecked(true);
            }
            if (currentData.contains("Tuesday")) {
                tues_spn.setChecked(true);
            }
            if (currentData.contains("Wednesday")) {
                wend_spn.setChecked(true);
            }
            if (currentData.contains("Thursday")) {
                thur_spn.setChecked(true);
            }
            if (currentData.contains("Friday")) {
                friday_spn.setChecked(true);
            }
            if (currentData.contains("Saturday")) {
                sat_spn.setChecked(true);
            }
        }
        // Unticking check-all clears every day, including days ticked on their own. Calling
        // setChecked on checkAll with the state it already has does not fire this listener again.
        checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    checkAll.setChecked(true);
                    sun_spn.setChecked(true);
                    monday_spn.setChecked(true);
                    tues_spn.setChecked(true);
                    wend_spn.setChecked(true);
                    thur_spn.setChecked(true);
                    friday_spn.setChecked(true);
                    sat_spn.setChecked(true);
                } else {
                    checkAll.setChecked(false);
                    sun_spn.setChecked(false);
                    monday_spn.setChecked(false);
                    tues_spn.setChecked(false);
                    wend_spn.setChecked(false);
                    thur_spn.setChecked(false);
                    friday_spn.setChecked(false);
                    sat_spn.setChecked(false);
                }
            }
        });
        Button button = finalDialog.findViewById(R.id.submit_b2);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Days are collected from Sunday to Saturday, so the result is in that order
                // whatever order they were ticked in.
                ArrayList<String> selectedItems = new ArrayList<>();
                if (sun_spn.isChecked()) {
                    selectedItems.add("Sunday");
                }
                if (monday_spn.isChecked()) {
                    selectedItems.add("Monday");
                }
                if (tues_spn.isChecked()) {
                    selectedItems.add("Tuesday");
                }
                if (wend_spn.isChecked()) {
                    selectedItems.add("Wednesday");
                }
                if (thur_spn.isChecked()) {
                    selectedItems.add("Thursday");
                }
                if (friday_spn.isChecked()) {
                    selectedItems.add("Friday");
                }
                if (sat_spn.isChecked()) {
                    selectedItems.add("Saturday");
                }
                if (selectedItems.size() > 0) {
                    // List.toString gives "[Sunday, Monday]". Stripping the brackets gives
                    // "Sunday, Monday", and removing whitespace gives "Sunday,Monday", which is
                    // the form sent as the allowed days.
                    String selectedData = selectedItems.toString().replaceAll("(^\\[|\\]$)", "");
                    allowedDaysSpn.setText(selectedData.trim().replaceAll("\\s+", ""));
                } else {
                    // With nothing ticked, the placeholder comes back, and confirm treats it as no
                    // days chosen.
                    allowedDaysSpn.setText(daysSelect);
                }
                finalDialog.dismiss();
            }
        });

    }

    /**
     * Sends GetRequestDetails with the plan month, pickup id and time, drop id, date range, days,
     * proximity and way-point id. HomeFragmentResultListener carries this fragment and the same
     * values, and passes the answer to onRequestDetailResult.
     */
    private void getRequestDetail(String dayStr, String pln_month, String strPickId, String strPickTime, String strDropId, String pickUp
            , String dropOn, String proximityStatus, String viaPoint, String viaPlace) {
        WorkflowParamsReqBO bo = new WorkflowParamsReqBO();
        bo.setMethodName("GetRequestDetails");
        bo.setStrUserId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
        bo.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
        bo.setStrPlanMonth(pln_month);
        bo.setStrPickPoint(strPickId);
        bo.setStrPickTime(strPickTime);
        bo.setStrDropPoint(strDropId);
        bo.setStrFromDate(pickUp.trim());
        bo.setStrToDate(dropOn.trim());
        bo.setStrAllowDays(dayStr.trim());
        // The allowed pick time is sent empty, and the request type is always "PASSENGER".
        bo.setStrAllowedPicktime("");
        bo.setStrProximity(proximityStatus);
        bo.setStrWayPoints(viaPoint);
        bo.setStrType("PASSENGER");
        String jsonRequest = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", bo);
        Log.i("GET TRIP CARD", jsonRequest);
        // The mode comes from the stored boolean, not from the isRetainRecurring field.
        // showRetainRecurringRequest sets both together.
        boolean isRetianRecurring = sharedpreferences.getBoolean("retain&recurringCheckStatus", false);
        new ServerConnectorAsyncTask(context, new HomeFragmentResultListener(this, isRetianRecurring, pln_month, strPickId, strPickTime,
                strDropId, dayStr, pickUp, dropOn, viaPoint, viaPlace), Constants_ct.PLEASE_WAIT).execute(jsonRequest, Constants_ct.altasnimLogin);
    }

    /** getRequestDetail's answer, handed over by HomeFragmentResultListener with the request's values. */
    void onRequestDetailResult(boolean isRetianRecurring, String pln_month, String strPickId, String strPickTime, String strDropId,
            String dayStr, String pickUp, String dropOn, String viaPoint, String viaPlace, JsonResponse jsonResponse) {
            // There are three outcomes. Trips found: store the request and open ShowTripAvailable.
            // A grid without trips: a dialog offers to continue with chosen times. No grid at all:
            // a "No Record Found!" toast. A null response does nothing.
            if (jsonResponse != null) {
                Log.i("Result", jsonResponse.toString());
                passengerListArray.clear();
                if (jsonResponse.getGrid_array() != null) {
                    // The last grid entry with a passenger list wins, and passengerListArray is
                    // pointed at that list.
                    for (Grid_Array grid_array : jsonResponse.getGrid_array()) {
                        if (grid_array.getPassengerMTL() != null) {
                            passengerListArray = grid_array.getPassengerMTL();
                        }
                    }
                    if (passengerListArray.size() > 0) {
                        // Both paths store the same request keys. The retain-recurring path also
                        // keeps the way-point id. The other path blanks the drop time and way
                        // points, and both set retainCheckStatus to false.
                        if (isRetianRecurring) {
                            editor.putString(Constants_ct.reqSelectedMonth, pln_month);
                            editor.putString(Constants_ct.reqSelectedPickup, strPickId);
                            // The pickup time goes under req_selectedTime, the same key the
                            // one-time and return flows use for the chosen time.
                            editor.putString(Constants_ct.req_selectedTime, strPickTime);
                            editor.putString(Constants_ct.reqSelectedDrop, strDropId);
                            editor.putString(Constants_ct.reqAllwDays, dayStr.trim());
                            editor.putString(Constants_ct.reqStartDate, pickUp.trim());
                            editor.putString(Constants_ct.reqEndDate, dropOn.trim());
                            String strCmmtSelected = purposeHashMap.get(purpose_spn.getSelectedItem().toString());
                            editor.putString(Constants_ct.req_selectedCmmts, strCmmtSelected);
                            editor.putString(Constants_ct.retainWayPoints, viaPoint);
                            editor.putBoolean("retainCheckStatus", false);
                            editor.apply();
                            // The static list is set before the fragment is replaced, so
                            // ShowTripAvailable finds it as soon as it starts.
                            setPassengerMTL(passengerListArray);
                            replaceFragment(new ShowTripAvailable());
                        } else {
                            editor.putString(Constants_ct.reqSelectedMonth, pln_month);
                            editor.putString(Constants_ct.reqSelectedPickup, strPickId);
                            editor.putString(Constants_ct.req_selectedTime, strPickTime);
                            editor.putString(Constants_ct.reqSelectedDrop, strDropId);
                            editor.putString(Constants_ct.reqAllwDays, dayStr.trim());
                            editor.putString(Constants_ct.reqStartDate, pickUp.trim());
                            editor.putString(Constants_ct.reqEndDate, dropOn.trim());
                            String strCmmtSelected = purposeHashMap.get(purpose_spn.getSelectedItem().toString());
                            editor.putString(Constants_ct.req_selectedCmmts, strCmmtSelected);
                            editor.putString(Constants_ct.reqDROP_TIME, "");
                            editor.putString(Constants_ct.retainWayPoints, "");
                            editor.putBoolean("retainCheckStatus", false);
                            editor.apply();
                            setPassengerMTL(passengerListArray);
                            replaceFragment(new ShowTripAvailable());
                        }
                    } else {
                        // This no-trip dialog starts with its time section hidden. submit reveals
                        // that section, next validates the times and moves on to AddPassengerView,
                        // and close simply dismisses the dialog.
                        LayoutInflater inflater = (LayoutInflater)
                                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View dialogView = inflater.inflate(R.layout.no_trip_dialog, null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setView(dialogView);
                        Button submit_bt = dialogView.findViewById(R.id.submit_b2);
                        Button close_bt = dialogView.findViewById(R.id.close_bt);
                        LinearLayout get_pick_linlayt = dialogView.findViewById(R.id.get_pick_linlayt);
                        EditText pickup_edt = dialogView.findViewById(R.id.pickup_edt);
                        EditText droptime_edt = dialogView.findViewById(R.id.droptime_edt);
                        Button next_b2 = dialogView.findViewById(R.id.next_b2);
                        showHideAnimation(get_pick_linlayt, false);
                        // builder.show() returns the shown dialog. The next and close handlers
                        // dismiss it through this reference.
                        AlertDialog alertDialog = builder.show();
                        // Only retain-recurring needs a drop time, so that field is visible only
                        // in that mode.
                        droptime_edt.setVisibility(View.GONE);
                        if (isRetianRecurring) {
                            droptime_edt.setVisibility(View.VISIBLE);
                        } else {
                            droptime_edt.setVisibility(View.GONE);
                        }
                        // These time pickers write bare "HH:mm" with no past-time adjustment,
                        // unlike shoTimePicker.
                        pickup_edt.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (MotionEvent.ACTION_UP == event.getAction()) {
                                    // Get Current Time
                                    final Calendar c = Calendar.getInstance(Locale.ENGLISH);
                                    int mHour = c.get(Calendar.HOUR_OF_DAY);
                                    int mMinute = c.get(Calendar.MINUTE);
                                    // Launch Time Picker Dialog
                                    TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                                            (view, hourOfDay, minute) -> {
                                                Date currentDate = new Date();
                                                Calendar calendarCurrent = Calendar.getInstance(Locale.ENGLISH);
                                                calendarCurrent.setTime(currentDate);
                                                calendarCurrent.add(Calendar.DAY_OF_MONTH, 1);
                                                Calendar selectedCal = Calendar.getInstance();
                                                selectedCal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                                selectedCal.set(Calendar.MINUTE, minute);
                                                pickup_edt.setText(String.format("%02d:%02d", hourOfDay, minute));
                                            }, mHour, mMinute, true);
                                    timePickerDialog.show();
                                }
                                return true;
                            }
                        });
                        droptime_edt.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (MotionEvent.ACTION_UP == event.getAction()) {
                                    //TIME SELECTION
                                    // Get Current Time
                                    final Calendar c = Calendar.getInstance(Locale.ENGLISH);
                                    int mHour = c.get(Calendar.HOUR_OF_DAY);
                                    int mMinute = c.get(Calendar.MINUTE);
                                    // Launch Time Picker Dialog
                                    TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                                            (view, hourOfDay, minute) -> {
                                                Date currentDate = new Date();
                                                Calendar calendarCurrent = Calendar.getInstance(Locale.ENGLISH);
                                                calendarCurrent.setTime(currentDate);
                                                calendarCurrent.add(Calendar.DAY_OF_MONTH, 1);
                                                Calendar selectedCal = Calendar.getInstance();
                                                selectedCal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                                selectedCal.set(Calendar.MINUTE, minute);
                                                droptime_edt.setText(String.format("%02d:%02d", hourOfDay, minute));
                                            }, mHour, mMinute, true);
                                    timePickerDialog.show();
                                }
                                return true;
                            }
                        });
                        next_b2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String strPickTime = pickup_edt.getText().toString().trim();
                                String strDropTime = droptime_edt.getText().toString().trim();
                                // Retain-recurring needs both times. It stores the via name, not
                                // the id, as way points, and sets retainCheckStatus to true for
                                // the next screen. The picked pickup time goes under reqAllTime
                                // rather than req_selectedTime.
                                if (isRetianRecurring) {
                                    if (!strPickTime.isEmpty()) {
                                        if (!strDropTime.isEmpty()) {
                                            editor.putString(Constants_ct.reqSelectedMonth, pln_month);
                                            editor.putString(Constants_ct.reqSelectedPickup, strPickId);
                                            editor.putString(Constants_ct.reqAllTime, strPickTime);
                                            editor.putString(Constants_ct.reqSelectedDrop, strDropId);
                                            editor.putString(Constants_ct.reqAllwDays, dayStr.trim());
                                            editor.putString(Constants_ct.reqStartDate, pickUp.trim());
                                            editor.putString(Constants_ct.reqEndDate, dropOn.trim());
                                            String strCmmtSelected = purposeHashMap.get(purpose_spn.getSelectedItem().toString());
                                            editor.putString(Constants_ct.req_selectedCmmts, strCmmtSelected);
                                            editor.putString(Constants_ct.reqDROP_TIME, strDropTime);
                                            editor.putString(Constants_ct.retainWayPoints, viaPlace);
                                            editor.putBoolean("retainCheckStatus", true);
                                            editor.apply();
                                            alertDialog.dismiss();
                                            replaceFragment(new AddPassengerView());
                                        } else {
                                            Toasty.warning(context, "Please select drop time!", Toast.LENGTH_SHORT, true).show();
                                        }
                                    } else {
                                        Toasty.warning(context, "Please select pickup time!", Toast.LENGTH_SHORT, true).show();
                                    }
                                } else {
                                    // Other modes need only a pickup time. They blank the drop
                                    // time and way points and store retainCheckStatus as false.
                                    if (!strPickTime.isEmpty()) {
                                        editor.putString(Constants_ct.reqSelectedMonth, pln_month);
                                        editor.putString(Constants_ct.reqSelectedPickup, strPickId);
                                        editor.putString(Constants_ct.reqAllTime, strPickTime);
                                        editor.putString(Constants_ct.reqSelectedDrop, strDropId);
                                        editor.putString(Constants_ct.reqAllwDays, dayStr.trim());
                                        editor.putString(Constants_ct.reqStartDate, pickUp.trim());
                                        editor.putString(Constants_ct.reqEndDate, dropOn.trim());
                                        String strCmmtSelected = purposeHashMap.get(purpose_spn.getSelectedItem().toString());
                                        editor.putString(Constants_ct.req_selectedCmmts, strCmmtSelected);
                                        editor.putString(Constants_ct.retianDropTime, "");
                                        editor.putString(Constants_ct.retainWayPoints, "");
                                        editor.putBoolean("retainCheckStatus", false);
                                        editor.apply();
                                        alertDialog.dismiss();
                                        replaceFragment(new AddPassengerView());
                                    } else {
                                        Toasty.warning(context, "Please select pickup time!", Toast.LENGTH_SHORT, true).show();
                                    }
                                }
                            }
                        });
                        submit_bt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showHideAnimation(get_pick_linlayt, true);
                            }
                        });
                        close_bt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                    }
                } else {
                    Toasty.warning(context, "No Record Found!", Toast.LENGTH_LONG, true).show();
                }
            }
    }

    /**
     * Removes every request key this flow writes, plus the three mode booleans, in a single
     * apply(). reqAllwDays is named twice, and removing a key twice has the same effect as once.
     */
    void clearResquestSharedPrefrence() {
        Log.i("CALLED", "AMA CALLED ME..");
        editor.remove(Constants_ct.reqSelectedMonth);
        editor.remove(Constants_ct.reqSelectedPickup);
        editor.remove(Constants_ct.req_selectedTime);
        editor.remove(Constants_ct.reqSelectedDrop);
        editor.remove(Constants_ct.reqAllwDays);
        editor.remove(Constants_ct.reqStartDate);
        editor.remove(Constants_ct.reqEndDate);
        editor.remove(Constants_ct.req_selectedCmmts);
        editor.remove(Constants_ct.reqPPL_SHUTTLE_NO);
        editor.remove(Constants_ct.reqAllTime);
        editor.remove(Constants_ct.reqAVAIL_VACANCY);
        editor.remove(Constants_ct.reqVEHICLE_ID);
        editor.remove(Constants_ct.reqDRIVER_ID);
        editor.remove(Constants_ct.reqPICK_POINT);
        editor.remove(Constants_ct.reqAllwDays);
        editor.remove(Constants_ct.reqDROP_TIME);
        editor.remove(Constants_ct.req_bulk_contact);
        editor.remove(Constants_ct.req_selectedDate);
        editor.remove(Constants_ct.req_selectedDropTime);
        editor.remove(Constants_ct.req_selectedDropDate);
        editor.remove(Constants_ct.retainWayPoints);
        editor.remove("retainCheckStatus");
        editor.remove("recurringCheckStatus");
        editor.remove("retain&recurringCheckStatus");
        editor.apply();
    }

    /**
     * beginDelayedTransition has to run before the visibility change, so the change is captured
     * and animated. The view slides from the bottom over one second, and only the target view
     * takes part inside home_layout.
     */
    void showHideAnimation(View view, boolean isShown) {
        Transition transition = new Slide(Gravity.BOTTOM);
        transition.setDuration(1000);
        transition.addTarget(view);
        TransitionManager.beginDelayedTransition(home_layout, transition);
        if (isShown) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * One-time mode hides the location, month, drop and via fields and keeps proximity visible.
     * Both dates are cleared. When a tolerance is known, the pickup field is prefilled from utill,
     * and confirm expects that text to contain " | ".
     */
    void showOneTimeRequest() {
        /* ********* ONE TIME REQUEST ************/
        isOneTimeRequest = true;
        isRetain = false;
        isRecurring = false;
        isRetainRecurring = false;
        editor.putBoolean("retainCheckStatus", false);
        editor.putBoolean("recurringCheckStatus", false);
        editor.putBoolean("retain&recurringCheckStatus", false);
        editor.apply();
        showHideAnimation(location_layout, false);
        showHideAnimation(month_spn, false);
        showHideAnimation(drop_date_time_edt, false);
        showHideAnimation(proximity_tble, true);
        showHideAnimation(via_spn, false);
        pick_date_edt.setHint("Pickup Date & Time");
        drop_date_time_edt.setText("");
        pick_date_edt.setText("");
        if (!toleranceMin.equals("")) {
            String dateTime = utill.getCurrentDateTimeWithTolerance(toleranceMin);
            pick_date_edt.setText(dateTime);
        }
    }

    /**
     * Return mode shows a drop date-time and hides proximity, location, month and via. Unlike
     * one-time mode, pick_date_edt is not cleared here, so without a tolerance its previous text
     * stays.
     */
    void showRetianRequest() {
        /* ********* RETAIN/BACK HOME REQUEST ************/
        isOneTimeRequest = false;
        isRetain = true;
        isRecurring = false;
        isRetainRecurring = false;
        editor.putBoolean("retainCheckStatus", true);
        editor.putBoolean("recurringCheckStatus", false);
        editor.putBoolean("retain&recurringCheckStatus", false);
        editor.apply();
        showHideAnimation(location_layout, false);
        showHideAnimation(month_spn, false);
        showHideAnimation(drop_date_time_edt, true);
        showHideAnimation(proximity_tble, false);
        showHideAnimation(via_spn, false);
        pick_date_edt.setHint("Pickup Date & Time");
        drop_date_time_edt.setHint("End Date & Time");
        drop_date_time_edt.setText("");
        if (!toleranceMin.equals("")) {
            String dateTime = utill.getCurrentDateTimeWithTolerance(toleranceMin);
            pick_date_edt.setText(dateTime);
        }
    }

    /**
     * Recurring mode rebuilds the month list, which resets the selection to the placeholder, and
     * shows location, month, end date and proximity. Both date fields are cleared and switched to
     * date-only hints.
     */
    void showRecurringRequest() {
        /*********** RECURRING REQUEST ************/
        isOneTimeRequest = false;
        isRetain = false;
        isRecurring = true;
        isRetainRecurring = false;
        editor.putBoolean("recurringCheckStatus", true);
        editor.putBoolean("retainCheckStatus", false);
        editor.putBoolean("retain&recurringCheckStatus", false);
        editor.apply();
        addPlanMonth(month_spn);
        showHideAnimation(via_spn, false);
        showHideAnimation(location_layout, true);
        showHideAnimation(month_spn, true);
        showHideAnimation(drop_date_time_edt, true);
        showHideAnimation(proximity_tble, true);
        pick_date_edt.setHint("Pickup Date");
        drop_date_time_edt.setHint("End Date");
        pick_date_edt.setText("");
        drop_date_time_edt.setText("");
    }

    /**
     * Retain-recurring mode is like recurring mode, but it also reveals the via spinner, and it is
     * the only mode that stores retain&recurringCheckStatus as true, which getRequestDetail reads.
     */
    void showRetainRecurringRequest() {

        /*********** RETAIN & RECURRING REQUEST ************/
        isOneTimeRequest = false;
        isRetain = false;
        isRecurring = false;
        isRetainRecurring = true;
        editor.putBoolean("retainCheckStatus", false);
        editor.putBoolean("recurringCheckStatus", false);
        editor.putBoolean("retain&recurringCheckStatus", true);
        editor.apply();
        addPlanMonth(month_spn);
        showHideAnimation(location_layout, true);
        showHideAnimation(month_spn, true);
        showHideAnimation(drop_date_time_edt, true);
        showHideAnimation(proximity_tble, true);
        showHideAnimation(via_spn, true);
        pick_date_edt.setHint("Pickup Date");
        drop_date_time_edt.setHint("End Date");
        pick_date_edt.setText("");
        drop_date_time_edt.setText("");
    }

}
