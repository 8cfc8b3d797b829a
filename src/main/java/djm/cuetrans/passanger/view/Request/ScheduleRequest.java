/*
 * Runs a form for booking a scheduled passenger trip. The user picks a purpose, a plan month,
 * start and end dates, a pickup point, a drop point and weekdays, then one of the offered trip
 * cards, adds passengers and submits. Each choice starts the next server call through
 * ServerConnectorAsyncTask: the first call fills purposes and dependents, a month loads pickup
 * points, a pickup point loads drop points, and chosen days load the trip cards. Answers are kept
 * in index-aligned lists and value-to-id maps and handed to selection dialogs through shared
 * singletons, whose chosen item is read back when each dialog closes. Changing an earlier choice
 * clears the later ones, and submit checks the form's fields in a fixed order before sending the
 * stored ids, the selected card's details and the passenger list.
 */
package djm.cuetrans.passanger.view.Request;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.database.DBHelper;
import djm.cuetrans.passanger.engine.JsonResponse;
import djm.cuetrans.passanger.engine.RequestBodyGenerator;
import djm.cuetrans.passanger.engine.ServerConnectorAsyncTask;
import djm.cuetrans.passanger.engine.WorkflowParamsReqBO;
import djm.cuetrans.passanger.fcm_kit.NotificationListActivity;
import djm.cuetrans.passanger.model.AltasnimLocation;
import djm.cuetrans.passanger.model.ComboArray;
import djm.cuetrans.passanger.model.DependentDtls;
import djm.cuetrans.passanger.model.DependentDtlsSet;
import djm.cuetrans.passanger.model.Grid_Array;
import djm.cuetrans.passanger.model.Header_CacheBo;
import djm.cuetrans.passanger.model.IdValueSeq_ComboArray;
import djm.cuetrans.passanger.model.IdValue_ComboArray;
import djm.cuetrans.passanger.model.PassengerMTL;
import djm.cuetrans.passanger.model.PassengerSaveList;
import djm.cuetrans.passanger.notificationlib.MenuItemBadge;
import djm.cuetrans.passanger.utill.AlertDialogMsgUtil;
import djm.cuetrans.passanger.utill.AppData;
import djm.cuetrans.passanger.utill.AuthenticationConstants;
import djm.cuetrans.passanger.utill.CheckInternetActivity;
import djm.cuetrans.passanger.utill.Constants_ct;
import djm.cuetrans.passanger.utill.SliderBar;
import djm.cuetrans.passanger.utill.adapter.PassengerSaveAdapter;
import djm.cuetrans.passanger.utill.date_picker.DatePickerCurrentMonth;
import djm.cuetrans.passanger.utill.date_picker.DatePickerNextMonth;
import djm.cuetrans.passanger.utill.dependent_list.DependentSingleton;
import djm.cuetrans.passanger.utill.dependent_list.DependentSpinnerDialog;
import djm.cuetrans.passanger.utill.from_loc_spinner.FromLocAppData;
import djm.cuetrans.passanger.utill.from_loc_spinner.FromLocDataModel;
import djm.cuetrans.passanger.utill.from_loc_spinner.FromLocSingleton;
import djm.cuetrans.passanger.utill.from_loc_spinner.FromLocSpinnerDialog;
import djm.cuetrans.passanger.utill.spinner.DataModel;
import djm.cuetrans.passanger.utill.spinner.UtilSingleton;
import djm.cuetrans.passanger.utill.to_loc_spinner.ToLocAppData;
import djm.cuetrans.passanger.utill.to_loc_spinner.ToLocDataModel;
import djm.cuetrans.passanger.utill.to_loc_spinner.ToLocSpinnerDialog;
import djm.cuetrans.passanger.utill.to_loc_spinner.ToLocaSingleton;
import djm.cuetrans.passanger.utill.utill;
import djm.cuetrans.passanger.view.Dashboard;
import djm.cuetrans.passanger.view.LoginActivity;
import djm.cuetrans.passanger.view.onCheckBoxListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Implements the drawer item listener, click handling for its own views, the passenger adapter's
 * refresh callback and the card-selection callback, so one instance answers all four kinds of
 * event.
 */
public class ScheduleRequest extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        View.OnClickListener, PassengerSaveAdapter.onRefreshListener, onCheckBoxListener {
    private TextView titleTxt;
    private Spinner planMonthSpn;
    private CardView reportCard;
    /**
     * Editor on this screen's preferences file, created in inflateXML; it stores the requester
     * contact number and the bulk contact, and wipes the whole file when the session is judged
     * expired.
     */
    SharedPreferences.Editor editor = null;
    /**
     * Display name from preferences; inflateXML compares it with the stored user id to detect an
     * expired session, and callSaveSubmit sends it as the requester name.
     */
    private String usrNme = "";
    /**
     * Filled from the first server answer; only the value "Y" makes the dependent row visible in
     * the add-passenger dialog, any other value hides it.
     */
    private String isDependent = "";
    /**
     * Requester contact number from the first answer's header rows; it starts empty and is written
     * to preferences only when the answer supplied a non-empty value.
     */
    private String isContactNo = "";
    private ArrayList<String> purposeArrayListValue = null;
    private ArrayList<String> planMonthArrayListValue = null;
    /**
     * Pickup names in server order, with the first entry shown as the placeholder; index i here
     * belongs with index i of FromPickUpTimeListValue, and prepareFromLocDataModel reads both
     * lists by that shared index.
     */
    private ArrayList<String> pickPointArrayListValue = null;
    /**
     * Pickup time of each entry in pickPointArrayListValue at the same index, so the two lists
     * must always be filled and cleared together.
     */
    private ArrayList<String> FromPickUpTimeListValue = null;
    private ArrayList<String> ToDropTimeListValue = null;
    private ArrayList<String> dropPointArrayListValue = null;
    private ArrayList<String> dependentArrayListValue = null;
    /**
     * The six dependent lists from here down are filled together, one element per dependent, from
     * the first answer, so index i in each list describes the same dependent;
     * prepareDependentDataModel relies on that alignment.
     */
    private ArrayList<String> dependentRequesterIdArrayListValue = null;
    private ArrayList<String> dependentRequesterNameArrayListValue = null;
    private ArrayList<String> dependentRequesterRelationshipArrayListValue = null;
    private ArrayList<String> dependentContactNoArrayListValue = null;
    private ArrayList<String> dependentEmailArrayListValue = null;
    private ArrayList<String> dependentDependentNameArrayListValue = null;
    private ArrayList<String> allowDaysArrayListValue = null;
    private ArrayList<String> allowedPickUpTimeArrayListValue = null;
    /**
     * Purpose text to purpose id; the save reads the text the spinner shows and sends the id found
     * here as the comments value.
     */
    private HashMap<String, String> purposeHashMap = null;
    /**
     * Pickup name to id; a name that appears twice keeps the id of the last entry loaded, because
     * put overwrites the earlier one.
     */
    private HashMap<String, String> pickPointHashMap = null;
    /**
     * Keyed by pickup name joined with its time, e.g. name "A" and time "07:00" give the key
     * "A07:00", so two pickups sharing a name but with different times stay separate here.
     */
    private HashMap<String, String> fromLocationTimeHashMap = null;
    /**
     * Drop name to drop id, rebuilt on each pickup choice; onShowToLocSelectedItems looks the id
     * up using the text shown in toLocSpn.
     */
    private HashMap<String, String> dropPointHashMap = null;
    private HashMap<String, String> allowedPickTimeHashMap = null;
    /**
     * The eight maps from here down hold the selected trip card's details keyed by its position as
     * text, e.g. the third card under "2"; onBindViewHolder fills them when that card is bound as
     * selected, getRequestDetail clears them, and callSaveSubmit reads most of them back by
     * mSelectedPos.
     */
    private HashMap<String, String> VEHICLE_ID = null;
    private HashMap<String, String> DRIVER_ID = null;
    private HashMap<String, String> PICK_POINT = null;
    private HashMap<String, String> DROP_POINT = null;
    private HashMap<String, String> AVAIL_VACANCY = null;
    private HashMap<String, String> DROP_TIME = null;
    private HashMap<String, String> ALLOWED_TIME = null;
    private HashMap<String, String> PPL_SHUTTLE_NO = null;
    /**
     * Plan month text as the spinner shows it, in "MMM-yyyy" form; the date touch handlers compare
     * it with the three months they computed to decide which picker to open, and null means no
     * month yet.
     */
    private String selectedMonth = null;
    /**
     * Purpose id, looked up again from purposeHashMap on every save press rather than kept from an
     * earlier choice.
     */
    private String selectedPurpose = null;
    /**
     * Pickup id taken from pickPointHashMap, not the shown name; null until a pickup is chosen,
     * and set back to null when a new plan month is selected.
     */
    private String selectedFromLoc = null;
    /**
     * Pickup time looked up from fromLocationTimeHashMap with the name-plus-time key; sent with
     * the card search and the final request.
     */
    private String selectedFromLocTime = null;
    /**
     * Drop id from dropPointHashMap; null until a drop is chosen and reset to null when the plan
     * month changes, which makes submit stop at the drop check.
     */
    private String selectedToLoc = null;
    /**
     * Single and dependent passengers added through the dialog; the same final list is given to
     * PassengerSaveAdapter and sent as the passenger array on submit, so adapter and form always
     * see the same entries.
     */
    private final ArrayList<PassengerSaveList> passengerSaveListArrayList = new ArrayList<>();
    private EditText empId_txt = null;
    private EditText name_edt = null;
    private EditText phn_txt = null;
    private EditText mail_txt = null;
    private TableRow myself_row = null;
    private TableRow dependent_row = null;
    private ImageView search_img = null;
    /**
     * Count parsed from the dialog's count field on each save press, 0 when the field is empty;
     * added to AppData's total by both save paths.
     */
    private int passengerBulkCount = 0;
    boolean retainCheckStatus = false;
    private Context context;
    private String strEmpId = null;
    private String strReqName = null;
    private String strReqContactNo = null;
    private String strReqMail = null;
    private String strRFid = null;
    /**
     * Pickup, drop and via coordinates; the dialog's save turns a null into an empty string before
     * building a PassengerSaveList, and no code in this class sets them otherwise.
     */
    private String pickupLatLng = null;
    private String dropLatLng = null;
    private String viaLatLng = null;
    private AppData appData;
    private FromLocAppData fromLocAppData;
    private String strRequesterId = null;
    private String strRequesterName = null;
    private String strRequesterRelationship = null;
    private String strDependentContactNo = null;
    private String strDependentEmail = null;
    private String strDependentName = null;
    private LinearLayout single_screen;
    private LinearLayout bulk_screen;
    private Button emailBtn;
    private Button mobileBtn;
    private TextView passenger_contact_tv;
    private TextView passenger_count_tv;
    private TableRow passenger_count_tr;
    private TableRow passenger_bulk_cont_tr;
    private PassengerSaveAdapter passengerSaveAdapter;
    private TextView fromLocSpn;
    private TextView toLocSpn;
    /**
     * Placeholder text for every selector; views are compared with it to tell an unchosen field
     * from a real choice, and the first entry of each server list is shown as this text.
     */
    private final String mSelect = "--Select--";
    private TextView allowedDaysSpn;
    /**
     * Id of the last dependent read from the dependent dialog; each new passenger row is numbered
     * cuerowid + 1, so dependent id 0 gives row number 1.
     */
    private int cuerowid = 0;
    /**
     * Cleared before the days dialog opens and whenever the fields it follows are reset.
     */
    StringBuilder stringBuilder;
    /**
     * Collects the requester ids of chosen dependents, joined by commas, across every dismissal of
     * the dependent dialog.
     */
    StringBuilder stringBuilderDependent;
    /**
     * Day names in Calendar order from Sunday; prepareDataModel uses the array index as the model
     * id, so Sunday is 0 and Saturday is 6.
     */
    private final String[] mDays = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    /**
     * Speaks a confirmation after a single passenger is saved; created in findViews and shut down
     * in onDestroy.
     */
    TextToSpeech textToSpeech;
    private LinearLayout bottomLinearLay;
    private TextView startDateTv;
    DependentSingleton dependentSingleton;
    ToLocaSingleton toLocaSingleton;
    FromLocSingleton fromLocSingleton;
    private RecyclerView scheduleRv;
    UtilSingleton mUtilSingleton;
    private ToLocAppData toLocAppData;
    private TextView endDateTv;
    /**
     * Set to this activity in onCreate and passed to each card adapter, so a tapped card reports
     * its position back to onCheckBoxSelected.
     */
    onCheckBoxListener onCheckBoxListener;
    private TableRow addPassengerLay;
    private Button addPassengerBtn;
    private TableRow saveButtonLay;
    private Button saveBtn;
    private Spinner purposeSpn;
    /**
     * Position of the chosen trip card in the current card list, or -1 for none; a new card load,
     * a new month or an empty days choice sets it back to -1, and submit refuses to send while it
     * is -1.
     */
    private int mSelectedPos = -1;
    private scheduleCustamAdapter scheduleAdapter;
    private ArrayList<Integer> addTotalCount;
    /**
     * Read from the bulk number field on each press of the dialog's save button and sent as the
     * bulk contact number on submit.
     */
    private String bulkContactNumber;
    /**
     * Static, so the location list from the last first-call answer outlives this screen and can be
     * read through getAltasnimLocationArray without an instance.
     */
    private static ArrayList<AltasnimLocation> altasnimLocationArray;

    /**
     * Returns the list as last stored; null until some first-call answer carried locations.
     */
    public static ArrayList<AltasnimLocation> getAltasnimLocationArray() {
        return altasnimLocationArray;
    }

    /**
     * An instance method that writes the static field, so every caller shares the one list.
     */
    public void setAltasnimLocationArray(ArrayList<AltasnimLocation> locations) {
        altasnimLocationArray = locations;
    }

    /**
     * The order matters: the listener field is set before any card adapter exists, findViews binds
     * views and resets shared state, and inflateXML then relies on those views when it wires
     * spinners and starts the first server call.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_request);
        onCheckBoxListener = this;
        findViews();
        inflateXML();

    }

    /**
     * Binds the form's views, creates the speech engine and clears what the shared singletons kept
     * from an earlier visit, so a new screen starts with no pickup, drop, passenger total or
     * chosen days.
     */
    @SuppressLint({"ClickableViewAccessibility", "NewApi"})
    private void findViews() {
        stringBuilder = new StringBuilder();
        stringBuilderDependent = new StringBuilder();
        mUtilSingleton = UtilSingleton.getInstance();
        fromLocSingleton = FromLocSingleton.getInstance();
        toLocaSingleton = ToLocaSingleton.getInstance();
        dependentSingleton = DependentSingleton.getInstance();
        appData = AppData.getInstance();
        fromLocAppData = FromLocAppData.getInstance();
        toLocAppData = ToLocAppData.getInstance();
        // AppData, FromLocAppData and ToLocAppData are singletons whose state outlives this
        // activity, so their values are cleared here to keep an earlier visit's choices from being
        // reused.
        appData.clearValues();
        fromLocAppData.fromLocClearInstance();
        toLocAppData.toLocClearInstance();
        mUtilSingleton.getSelectedDataModelList().clear(); // Clear Days
        // The init callback runs after the constructor has returned, so the field is already
        // assigned when setLanguage runs; on ERROR the language is not set.
        textToSpeech = new TextToSpeech(getApplicationContext(), status -> {
            if (status != TextToSpeech.ERROR) {
                textToSpeech.setLanguage(Locale.ENGLISH);
            }
        });
        titleTxt = (TextView) findViewById(R.id.title_txt);
        reportCard = (CardView) findViewById(R.id.report_card);
        purposeSpn = (Spinner) findViewById(R.id.purpose_spn);
        planMonthSpn = (Spinner) findViewById(R.id.plan_month_spn);
        fromLocSpn = (TextView) findViewById(R.id.from_loc_spn);
        toLocSpn = (TextView) findViewById(R.id.to_loc_spn);
        startDateTv = (TextView) findViewById(R.id.start_date_tv);
        endDateTv = (TextView) findViewById(R.id.end_date_tv);
        allowedDaysSpn = (TextView) findViewById(R.id.allowed_days_spn);
        bottomLinearLay = (LinearLayout) findViewById(R.id.bottom_linear_lay);
        scheduleRv = (RecyclerView) findViewById(R.id.scheduleRv);
        addPassengerLay = (TableRow) findViewById(R.id.add_passenger_lay);
        addPassengerBtn = (Button) findViewById(R.id.add_passenger_btn);
        saveButtonLay = (TableRow) findViewById(R.id.save_btn_lay);
        saveBtn = (Button) findViewById(R.id.save_btn);
        addPassengerLay.setOnClickListener(this);
        saveButtonLay.setOnClickListener(this);
        addPassengerBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        allowedDaysSpn.setOnClickListener(this);
        fromLocSpn.setOnClickListener(this);
        toLocSpn.setOnClickListener(this);
        // The three month labels use the same "MMM-yyyy" pattern as addPlanMonth, so the spinner's
        // text can be matched against them with equals; Calendar.add rolls the year where needed.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("MMM-yyyy");
        String currentMonth = df.format(calendar.getTime());
        calendar.add(Calendar.MONTH, 1);
        String nextMonth = df.format(calendar.getTime());
        calendar.add(Calendar.MONTH, 1);
        String monthAfterNext = df.format(calendar.getTime());
        // Only ACTION_UP opens a picker, and returning true consumes every touch so the view does
        // nothing else with it. The start text is reset to the placeholder first, and a month that
        // matches none of the three labels opens no picker.
        startDateTv.setOnTouchListener((v, event) -> {
            if (MotionEvent.ACTION_UP == event.getAction()) {
                try {
                    if (selectedMonth != null) {
                        startDateTv.setText(mSelect);
                        // The current month uses the current-month picker; the next two months use
                        // DatePickerNextMonth with the number of months ahead, 1 or 2, as the gap.
                        if (selectedMonth.equals(currentMonth)) {
                            starDateCall(true, 0);
                        } else if (selectedMonth.equals(nextMonth)) {
                            starDateCall(false, 1);
                        } else if (selectedMonth.equals(monthAfterNext)) {
                            starDateCall(false, 2);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        });
        // Same routing as the start date, except that the end text is not reset and keeps its old
        // value until a new date is picked.
        endDateTv.setOnTouchListener((v, event) -> {
            if (MotionEvent.ACTION_UP == event.getAction()) {
                try {
                    if (selectedMonth != null) {
                        if (selectedMonth.equals(currentMonth)) {
                            endDateCall(true, 0);
                        } else if (selectedMonth.equals(nextMonth)) {
                            endDateCall(false, 1);
                        } else if (selectedMonth.equals(monthAfterNext)) {
                            endDateCall(false, 2);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        });
    }

    /**
     * This screen's private preferences file, holding the logged-in id, the user name, the role,
     * the token and the bulk contact.
     */
    private SharedPreferences sharedpreferences;
    /**
     * Unread notification count for the logged-in id, read once in inflateXML and shown on the
     * toolbar badge when the menu is created.
     */
    private int UnreadNoticount = 0;

    /**
     * Sets up the toolbar, drawer and header, checks the session, starts the first server call and
     * wires the plan month spinner. On an expired session it returns right after finish(), so
     * nothing below that check runs then.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void inflateXML() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // context must be set before the preference and database calls below and before any server
        // task, which receive it.
        context = this;
        sharedpreferences = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        DBHelper dbHelper = new DBHelper(this);
        // The count is read once here, so a notification read later does not change the badge
        // unless this method runs again.
        UnreadNoticount = dbHelper.getUnreadNotificationCount(sharedpreferences.getString("LoggedUserID", "noname"));
        // Every list and map is created here, before any server call is started, so the callbacks
        // never write into a null collection.
        purposeArrayListValue = new ArrayList<String>();
        planMonthArrayListValue = new ArrayList<String>();
        pickPointArrayListValue = new ArrayList<String>();
        FromPickUpTimeListValue = new ArrayList<>();
        ToDropTimeListValue = new ArrayList<>();
        dependentArrayListValue = new ArrayList<String>();
        dependentRequesterIdArrayListValue = new ArrayList<>();
        dependentRequesterNameArrayListValue = new ArrayList<>();
        dependentRequesterRelationshipArrayListValue = new ArrayList<>();
        dependentDependentNameArrayListValue = new ArrayList<>();
        dependentEmailArrayListValue = new ArrayList<>();
        dependentContactNoArrayListValue = new ArrayList<>();
        dropPointArrayListValue = new ArrayList<String>();
        allowDaysArrayListValue = new ArrayList<String>();
        allowedPickUpTimeArrayListValue = new ArrayList<String>();
        purposeHashMap = new HashMap<String, String>();
        pickPointHashMap = new HashMap<String, String>();
        fromLocationTimeHashMap = new HashMap<String, String>();
        dropPointHashMap = new HashMap<String, String>();
        allowedPickTimeHashMap = new HashMap<String, String>();
        VEHICLE_ID = new HashMap<String, String>();
        DRIVER_ID = new HashMap<String, String>();
        PICK_POINT = new HashMap<String, String>();
        DROP_POINT = new HashMap<String, String>();
        AVAIL_VACANCY = new HashMap<String, String>();
        DROP_TIME = new HashMap<String, String>();
        ALLOWED_TIME = new HashMap<String, String>();
        PPL_SHUTTLE_NO = new HashMap<String, String>();
        // The month list is filled before the spinner adapter below is built on it.
        addPlanMonth();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        toolbar.setNavigationIcon(R.drawable.navigation_menu_icon);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The header is inflated into the NavigationView, which is why the next findViewById calls
        // can reach userNameID and roleNameID.
        inflater.inflate(R.layout.nav_header_dashboard, navigationView);

        TextView userNameID = (TextView) findViewById(R.id.userNameID);
        TextView roleNameID = (TextView) findViewById(R.id.roleNameID);
        // Falls back to the id from AuthenticationConstants when no stored name exists; the
        // session check below compares this value with the stored id.
        usrNme = sharedpreferences.getString("Username_jms", AuthenticationConstants.getUserId());
        userNameID.setText(sharedpreferences.getString("Username_jms", AuthenticationConstants.getUserId()) + " - " + sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
        roleNameID.setText(sharedpreferences.getString("ROLE_NAME", AuthenticationConstants.getRoleName()));

        final String usrId = sharedpreferences.getString("LoggedUserID", "NoID");
        // A username equal to the user id, or no stored id, is treated as an expired session.
        // Preferences are wiped, the login screen is started and this screen closes.
        if (usrNme.equalsIgnoreCase(usrId) || usrId.equalsIgnoreCase("NoID")) {
            editor.clear().apply();
            Toasty.warning(context, "Session expired please login again!", Toast.LENGTH_LONG, true).show();
            startActivity(new Intent(context, LoginActivity.class));
            finish();
            return;
        }
        // Without a connection only an alert is shown, and the purpose spinner and dependent lists
        // stay empty for this visit.
        if (CheckInternetActivity.checkInternetActivity(context)) {
            try {
                onIntiPurposeOfTrip();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, context.getString(R.string.login), "No Internet Connection", "INFORMATION");
        }
        // Position 0 is the placeholder: it is disabled in the drop-down and drawn grey, while
        // every real month is drawn orange.
        if (planMonthArrayListValue != null) {
            ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(this, R.layout.custom_spinner_item, planMonthArrayListValue) {
                @Override
                public boolean isEnabled(int position) {
                    if (position == 0) {
                        return false;
                    } else {
                        return true;
                    }
                }

                @Override
                public View getDropDownView(int position, View convertView,
                                            ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    TextView tv = (TextView) view;
                    if (position == 0) {
                        tv.setTextColor(Color.GRAY);
                    } else {
                        tv.setTextColor(getResources().getColor(R.color.orange));
                    }
                    return view;
                }
            };
            stringArrayAdapter.setDropDownViewResource(R.layout.custom_spinner_item);
            planMonthSpn.setAdapter(stringArrayAdapter);
        }
        // A month choice drives the rest of the form: it clears every field that depends on the
        // month and then asks the server for that month's pickup points.
        planMonthSpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (purposeHashMap != null) {
                    if (planMonthSpn != null && planMonthSpn.getSelectedItem() != null) {
                        // onItemSelected also fires for the initial placeholder selection, so that
                        // case is ignored. A real month resets both dates, clears the pickup,
                        // drop, days and card chosen for the old month, and reloads the pickup
                        // points.
                        if (!planMonthSpn.getSelectedItem().toString().equalsIgnoreCase(mSelect)) {
                            selectedMonth = planMonthSpn.getSelectedItem().toString();
                            startDateTv.setText(mSelect);
                            endDateTv.setText(mSelect);
                            selectedFromLoc = null;
                            selectedToLoc = null;
                            mSelectedPos = -1;
                            toLocSpn.setText("");
                            bottomLayValidationCall();
                            onChangePlanMonth(selectedMonth);
                        }
                    } else {
                        // Reached only when the spinner reports no selected item at all.
                        Toasty.error(ScheduleRequest.this, "Select Plan Month!", Toast.LENGTH_SHORT, true).show();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Asks the server for the drop points reachable from the chosen pickup in the current plan
     * month, sending the pickup id and month. The answer refills the drop list and map and
     * rebuilds the drop dialog's model; a null response leaves everything as it was.
     */
    private void onChangeFromLoc(String pickPoint, String pickTime) {
        WorkflowParamsReqBO requestBO = new WorkflowParamsReqBO();
        requestBO.setMethodName("onchangefromlocation");
        requestBO.setStrUserId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
        requestBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN,
                AuthenticationConstants.getStrSessionToken()));
        requestBO.setStrPlanMonth(selectedMonth);
        requestBO.setStrPickPoint(pickPoint);
        String reqJson = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", requestBO);
        Log.e("onChangePlanMonth", reqJson);
        new ServerConnectorAsyncTask(context, jsonResponse -> {
            if (jsonResponse != null) {
                List<IdValueSeq_ComboArray> strDropPoint = null;
                if (jsonResponse.getCombo_array() != null) {
                    // If several combo entries carry drop points, the last one read is used.
                    for (ComboArray combo : jsonResponse.getCombo_array()) {
                        if (combo.getStrDropPoint() != null) {
                            strDropPoint = combo.getStrDropPoint();
                        }
                    }
                }
                // The drop lists and the dialog's model are rebuilt even when the response has no
                // drop points, so the previous pickup's drop points can't be chosen.
                dropPointArrayListValue.clear();
                dropPointHashMap.clear();
                if (strDropPoint != null) {
                    for (IdValueSeq_ComboArray idValueSeq_comboArray : strDropPoint) {
                        String id = idValueSeq_comboArray.getId();
                        // The first entry is the list's placeholder, whatever its text; this form
                        // shows and checks it as its own "--Select--".
                        String value = dropPointArrayListValue.isEmpty() ? mSelect : idValueSeq_comboArray.getValue();
                        dropPointArrayListValue.add(value);
                        dropPointHashMap.put(value, id);
                    }
                    // The drop text becomes the placeholder only when at least one point arrived;
                    // with none it keeps the blank text set when the pickup was tapped, so the
                    // drop dialog cannot be opened from it.
                    if (dropPointArrayListValue != null && dropPointArrayListValue.size() > 0) {
                        toLocSpn.setText(mSelect);
                    }
                }
                prepareToLocDataModel();
            }
        }, Constants_ct.PLEASE_WAIT).execute(reqJson, Constants_ct.altasnimLogin);
        Log.i(this.getClass().getName(), reqJson);
    }


    /**
     * Loads the pickup points for a plan month. Each point adds its name and time to the two
     * index-aligned lists and one entry to each map, the first name being the placeholder;
     * prepareFromLocDataModel then rebuilds the pickup dialog list from those lists.
     */
    private void onChangePlanMonth(String planMonth) {
        WorkflowParamsReqBO requestBO = new WorkflowParamsReqBO();
        requestBO.setMethodName("onchangeplanmonthweb");
        requestBO.setStrUserId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
        requestBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN,
                AuthenticationConstants.getStrSessionToken()));
        requestBO.setStrPlanMonth(planMonth);
        String reqJson = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", requestBO);
        Log.i("onChangePlanMonth", reqJson);
        new ServerConnectorAsyncTask(context, jsonResponse -> {
            if (jsonResponse != null) {
                Log.i("Result", jsonResponse.toString());
                List<IdValueSeq_ComboArray> stringPickPoint = null;
                if (jsonResponse.getCombo_array() != null) {
                    for (ComboArray combo : jsonResponse.getCombo_array()) {
                        if (combo.getStrPickPoint() != null) {
                            stringPickPoint = combo.getStrPickPoint();
                        }
                    }
                }
                // All four collections are cleared together, before the null check, so a month
                // with no pickup points leaves nothing from the previous month selectable.
                pickPointArrayListValue.clear();
                FromPickUpTimeListValue.clear();
                pickPointHashMap.clear();
                fromLocationTimeHashMap.clear();
                if (stringPickPoint != null) {
                    for (IdValueSeq_ComboArray idValueSeq_comboArray : stringPickPoint) {
                        String id = idValueSeq_comboArray.getId();
                        // The first entry is the list's placeholder, whatever its text; this form
                        // shows and checks it as its own "--Select--".
                        String value = pickPointArrayListValue.isEmpty() ? mSelect : idValueSeq_comboArray.getValue();
                        String pickTime = idValueSeq_comboArray.getPicktime();
                        FromPickUpTimeListValue.add(pickTime);
                        pickPointArrayListValue.add(value);
                        pickPointHashMap.put(value, id);
                        // Example: name "A" with time "07:00" is stored under "A07:00" with value
                        // "07:00", the same key onShowFromLocSelectedItems builds from the chosen
                        // model.
                        fromLocationTimeHashMap.put(value + pickTime, pickTime);
                    }
                    if (pickPointArrayListValue != null && pickPointArrayListValue.size() > 0) {
                        Log.i("PICKUP POINT-->", pickPointArrayListValue.toString());
                        fromLocSpn.setText(mSelect);
                    }
                }
                prepareFromLocDataModel();
            }
        }, Constants_ct.PLEASE_WAIT).execute(reqJson, Constants_ct.altasnimLogin);
        Log.i(this.getClass().getName(), reqJson);
    }

    /**
     * Requests the trip cards matching month, pickup id, drop id, pickup time, the two date texts
     * and the comma-joined days, e.g. "Monday,Friday". A card list in the answer replaces the
     * adapter and shows the bottom layout; an empty list hides it with a warning. The card-detail
     * maps are emptied first, so details of cards from an earlier search are gone.
     */
    private void getRequestDetail(String allowDays) {
        WorkflowParamsReqBO requestBO = new WorkflowParamsReqBO();
        requestBO.setMethodName("GetRequestDetails");
        requestBO.setStrUserId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
        requestBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN,
                AuthenticationConstants.getStrSessionToken()));
        requestBO.setStrPlanMonth(selectedMonth);
        requestBO.setStrPickPoint(selectedFromLoc);
        requestBO.setStrDropPoint(selectedToLoc);
        requestBO.setStrPickTime(selectedFromLocTime);
        requestBO.setStrFromDate(startDateTv.getText().toString().trim());
        requestBO.setStrToDate(endDateTv.getText().toString().trim());
        requestBO.setStrAllowDays(allowDays.trim());
        // The allowed pick time is sent empty in this search; the card chosen later supplies it in
        // the final request.
        requestBO.setStrAllowedPicktime("");

        String reqJson = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", requestBO);
        Log.e("getRequestDetail", reqJson);
        new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
            @Override
            public void onGotResult(JsonResponse jsonResponse) {
                if (jsonResponse != null) {
                    Log.i("Result", jsonResponse.toString());
                    List<IdValueSeq_ComboArray> stringAllowTime = null;
                    if (jsonResponse.getCombo_array() != null) {
                        for (ComboArray combo : jsonResponse.getCombo_array()) {
                            if (combo.getStrAllowedPicktime() != null) {
                                stringAllowTime = combo.getStrAllowedPicktime();
                            }
                        }
                    }
                    ALLOWED_TIME.clear();
                    VEHICLE_ID.clear();
                    DRIVER_ID.clear();
                    DROP_TIME.clear();
                    PICK_POINT.clear();
                    DROP_POINT.clear();
                    AVAIL_VACANCY.clear();
                    PPL_SHUTTLE_NO.clear();

                    List<PassengerMTL> passengerMTLArrayList = null;
                    if (jsonResponse.getGrid_array() != null) {
                        // The block runs once per grid entry: an entry with cards rebuilds the
                        // adapter and an entry without its own list reuses the list read from an
                        // earlier entry. An empty grid array leaves the card area as it was.
                        for (Grid_Array grid : jsonResponse.getGrid_array()) {
                            if (grid.getPassengerMTL() != null) {
                                passengerMTLArrayList = grid.getPassengerMTL();
                            }
                            // set card
                            if (passengerMTLArrayList != null && passengerMTLArrayList.size() > 0) {
                                mSelectedPos = -1; // Fresh selection not including any index position
                                bottomLinearLay.setVisibility(View.VISIBLE);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                                scheduleRv.setLayoutManager(layoutManager);
                                // The adapter takes an ArrayList, so the parsed list is cast; it
                                // receives onCheckBoxListener, meaning this activity, for card
                                // taps.
                                scheduleAdapter = new scheduleCustamAdapter(context, (ArrayList<PassengerMTL>) passengerMTLArrayList, onCheckBoxListener);
                                scheduleRv.setAdapter(scheduleAdapter);
                                scheduleAdapter.notifyDataSetChanged();
                            } else {
                                mSelectedPos = -1; // Fresh selection not including any index position
                                bottomLinearLay.setVisibility(View.GONE);
                                Toasty.warning(ScheduleRequest.this, "No Record Found!", Toast.LENGTH_LONG, true).show();
                            }
                        }
                    }
                    // Allowed pick times from the answer are kept as value to id, rebuilt on every
                    // search.
                    allowedPickUpTimeArrayListValue.clear();
                    allowedPickTimeHashMap.clear();
                    if (stringAllowTime != null) {
                        for (IdValueSeq_ComboArray idValueSeq_comboArray : stringAllowTime) {
                            String id = idValueSeq_comboArray.getId();
                            String value = idValueSeq_comboArray.getValue();
                            allowedPickUpTimeArrayListValue.add(value);
                            allowedPickTimeHashMap.put(value, id);
                        }
                    }
                }
            }
        }, Constants_ct.PLEASE_WAIT).execute(reqJson, Constants_ct.altasnimLogin);
    }

    /**
     * First server call of the screen, returning purposes, dependents, locations and header values
     * in one answer. Dependents are copied into the six index-aligned lists and then into
     * DependentSingleton; purposes fill the purpose spinner; the header sets isDependent and the
     * contact number.
     */
    private void onIntiPurposeOfTrip() {
        WorkflowParamsReqBO requestBO = new WorkflowParamsReqBO();
        requestBO.setMethodName("initMobilePassReq");
        requestBO.setStrUserId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
        requestBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN,
                AuthenticationConstants.getStrSessionToken()));
        String reqJson = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", requestBO);
        Log.e("reqJson", reqJson);
        new ServerConnectorAsyncTask(context, jsonResponse -> {
            if (jsonResponse != null) {
                List<IdValue_ComboArray> stringPurposeOfTrip = null;
                List<DependentDtls> dependentCombo_array = null;
                if (jsonResponse.getCombo_array() != null) {
                    // For each kind of data the last combo entry that carries it wins.
                    for (ComboArray combo : jsonResponse.getCombo_array()) {
                        if (combo.getStrPurposeofTrip() != null) {
                            stringPurposeOfTrip = combo.getStrPurposeofTrip();
                        }
                        if (combo.getDependentDtls() != null) {
                            dependentCombo_array = combo.getDependentDtls();
                        }
                        if (combo.getAltasnimLocation() != null) {
                            altasnimLocationArray = combo.getAltasnimLocation();
                        }
                    }
                    // The dependent lists are cleared only when a combo array is present; an
                    // answer without one keeps whatever they held.
                    dependentArrayListValue.clear();
                    dependentRequesterIdArrayListValue.clear();
                    dependentRequesterNameArrayListValue.clear();
                    dependentRequesterRelationshipArrayListValue.clear();
                    dependentDependentNameArrayListValue.clear();
                    dependentEmailArrayListValue.clear();
                    dependentContactNoArrayListValue.clear();

                    if (dependentCombo_array != null) {
                        // The str fields end up holding the last dependent's values, while the
                        // lists keep every dependent in server order.
                        for (DependentDtls dependent : dependentCombo_array) {
                            strRequesterName = utill.processString(dependent.getRequestor_name());
                            strRequesterRelationship = utill.processString(dependent.getRelationship());
                            strRequesterId = utill.processString(dependent.getRequestor_id());
                            strDependentName = utill.processString(dependent.getDependent_name());
                            strDependentEmail = utill.processString(dependent.getDependent_mail());
                            strDependentContactNo = utill.processString(dependent.getDependent_contact());
                            dependentRequesterIdArrayListValue.add(dependent.getRequestor_id());
                            dependentRequesterNameArrayListValue.add(dependent.getRequestor_name());
                            dependentRequesterRelationshipArrayListValue.add(dependent.getRelationship());
                            dependentDependentNameArrayListValue.add(dependent.getDependent_name());
                            dependentEmailArrayListValue.add(dependent.getDependent_mail());
                            dependentContactNoArrayListValue.add(dependent.getDependent_contact());
                        }
                    }
                    // The dialog model is built only when at least one dependent arrived, so
                    // DependentSingleton keeps its previous list otherwise.
                    if (dependentRequesterIdArrayListValue != null && dependentRequesterIdArrayListValue.size() > 0) {
                        prepareDependentDataModel();
                    }
                }

                // Header rows are read in order and a later non-null value replaces an earlier
                // one.
                List<Header_CacheBo> hdrcache = jsonResponse.getHdrcache();
                if (hdrcache != null) {
                    for (Header_CacheBo req : hdrcache) {
                        if (req.getIsDependent() != null) {
                            isDependent = req.getIsDependent();
                        }

                        if (req.getStrReqContactNo() != null) {
                            isContactNo = req.getStrReqContactNo();
                        }
                    }
                }
                // isContactNo starts as an empty string, so equals is safe here even when no
                // header row carried a number.
                if (!isContactNo.equals("")) {
                    editor.putString("isContactNo", isContactNo).apply();
                }
                purposeArrayListValue.clear();
                purposeHashMap.clear();
                if (stringPurposeOfTrip != null) {
                    for (IdValue_ComboArray idValueSeq_comboArray : stringPurposeOfTrip) {
                        String purposeId = idValueSeq_comboArray.getId();
                        String value = idValueSeq_comboArray.getValue();
                        purposeArrayListValue.add(value);
                        purposeHashMap.put(value, purposeId);
                    }
                    if (purposeArrayListValue != null) {
                        // Inside the lambda this is the activity, so it serves as the adapter's
                        // context. Position 0 is disabled and drawn grey; callSaveSubmit treats a
                        // shown purpose equal to the placeholder as unchosen.
                        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.custom_spinner_item, purposeArrayListValue) {
                            @Override
                            public boolean isEnabled(int position) {
                                return position != 0;
                            }

                            @Override
                            public View getDropDownView(int position, View convertView,
                                                        ViewGroup parent) {
                                View view = super.getDropDownView(position, convertView, parent);
                                TextView tv = (TextView) view;
                                if (position == 0) {
                                    tv.setTextColor(Color.GRAY);
                                } else {
                                    tv.setTextColor(getResources().getColor(R.color.orange));
                                }
                                return view;
                            }
                        };
                        adapter.setDropDownViewResource(R.layout.custom_spinner_item);
                        purposeSpn.setAdapter(adapter);
                    }
                }
                // The setter writes the same static field that was just read, keeping the list for
                // getAltasnimLocationArray.
                if (altasnimLocationArray != null) {
                    setAltasnimLocationArray(altasnimLocationArray);
                }
            }

        }, Constants_ct.PLEASE_WAIT).execute(reqJson, Constants_ct.altasnimLogin);
        Log.i(this.getClass().getName(), reqJson);
    }

    /**
     * Routes every click registered in findViews; the location branches first reset what depends
     * on the tapped field, then open a dialog only when the field before it holds a real choice.
     */
    @Override
    public void onClick(View v) {
        if (v == addPassengerBtn || v == addPassengerLay) {
            addPassengerDetails();
        } else if (v == allowedDaysSpn) {
            // The days builder is emptied on every tap, even when the dialog then does not open.
            stringBuilder.setLength(0);
            // The days dialog opens only after a real drop point is shown; a blank or placeholder
            // drop ignores the tap.
            if (!toLocSpn.getText().toString().equals(mSelect) && !toLocSpn.getText().toString().isEmpty()) {
                onShowDays(allowedDaysSpn);
            }
        } else if (v == fromLocSpn) {
            // Tapping the pickup always blanks the drop text and hides cards and days, even if the
            // dialog then keeps the same pickup.
            toLocSpn.setText("");
            bottomLayValidationCall();
            // With the placeholder shown, the pickup dialog's previous choice is cleared from
            // FromLocAppData before it opens.
            if (fromLocSpn.getText().toString().trim().equals(mSelect)) {
                FromLocAppData.getInstance().fromLocClearInstance(); // Don't remove this one
            }
            // The pickup dialog needs a real plan month, since its list comes from that month's
            // answer.
            if (planMonthSpn != null && planMonthSpn.getSelectedItem() != null && !planMonthSpn.getSelectedItem().toString().equalsIgnoreCase(mSelect)) {
                onShowFromLocSelectedItems();
            }
        } else if (v == toLocSpn) {
            bottomLayValidationCall();
            // With the placeholder shown, the drop dialog's previous choice is cleared from
            // ToLocAppData before it opens.
            if (toLocSpn.getText().toString().trim().equals(mSelect)) {
                ToLocAppData.getInstance().toLocClearInstance(); // Don't remove this one
            }
            // The drop dialog needs a real pickup, since its list comes from that pickup's answer.
            if (!fromLocSpn.getText().toString().equals(mSelect) && !fromLocSpn.getText().toString().isEmpty()) {
                onShowToLocSelectedItems();
            }
        } else if (v == saveBtn || v == saveButtonLay) {
            callSaveSubmit();
        }
    }

    /**
     * Resets everything that depends on the drop point: the days text, the days builder, the card
     * area and the day choices held in UtilSingleton. Called when the month, pickup or drop is
     * tapped or changed.
     */
    private void bottomLayValidationCall() {
        // Bottom layout Validation and compulsory
        allowedDaysSpn.setText("");
        stringBuilder.setLength(0);
        bottomLinearLay.setVisibility(View.GONE);
        mUtilSingleton.getSelectedDataModelList().clear(); // Clear Days
    }

    /**
     * Called from a card's click with its adapter position; rebinding every row lets
     * onBindViewHolder tick only that card and copy its details into the card maps under that
     * position, which callSaveSubmit then reads.
     */
    @Override
    public void onCheckBoxSelected(int position) {
        mSelectedPos = position;
        scheduleAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the start date picker: present picks DatePickerCurrentMonth, otherwise
     * DatePickerNextMonth receives gap. Both start from today's year, month and day. The callback
     * writes a "dd/MM/yyyy" text into startDate and startDateTv.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void starDateCall(boolean present, int gap) {
        try {
            if (present) {
                DatePickerCurrentMonth date = new DatePickerCurrentMonth();
                Calendar calender = Calendar.getInstance();
                Bundle args = new Bundle();
                args.putInt("year", calender.get(Calendar.YEAR));
                args.putInt("month", calender.get(Calendar.MONTH));
                args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
                date.setArguments(args);
                date.setCallBack((view, year, monthOfYear, dayOfMonth) -> {
                    // Picker months are 0-based, so 1 is added; the switches pad one-digit values,
                    // e.g. month index 2 and day 5 become "05/03/" followed by the year, while day
                    // 12 stays "12". The local selectedMonth shadows the field, so the plan month
                    // is not touched.
                    monthOfYear = monthOfYear + 1;
                    String selectedMonth = String.valueOf(monthOfYear);
                    String selectedDay = String.valueOf(dayOfMonth);
                    switch (selectedMonth) {
                        case "1":
                            selectedMonth = "0" + monthOfYear;
                            break;
                        case "2":
                            selectedMonth = "0" + monthOfYear;
                            break;
                        case "3":
                            selectedMonth = "0" + monthOfYear;
                            break;
                        case "4":
                            selectedMonth = "0" + monthOfYear;
                            break;
                        case "5":
                            selectedMonth = "0" + monthOfYear;
                            break;
                        case "6":
                            selectedMonth = "0" + monthOfYear;
                            break;
                        case "7":
                            selectedMonth = "0" + monthOfYear;
                            break;
                        case "8":
                            selectedMonth = "0" + monthOfYear;
                            break;
                        case "9":
                            selectedMonth = "0" + monthOfYear;
                            break;
                    }
                    switch (selectedDay) {
                        case "1":
                            selectedDay = "0" + dayOfMonth;
                            break;
                        case "2":
                            selectedDay = "0" + dayOfMonth;
                            break;
                        case "3":
                            selectedDay = "0" + dayOfMonth;
                            break;
                        case "4":
                            selectedDay = "0" + dayOfMonth;
                            break;
                        case "5":
                            selectedDay = "0" + dayOfMonth;
                            break;
                        case "6":
                            selectedDay = "0" + dayOfMonth;
                            break;
                        case "7":
                            selectedDay = "0" + dayOfMonth;
                            break;
                        case "8":
                            selectedDay = "0" + dayOfMonth;
                            break;
                        case "9":
                            selectedDay = "0" + dayOfMonth;
                            break;
                    }
                    startDate = selectedDay + "/" + selectedMonth + "/" + year;
                    Log.d("tag", startDate + "");
                    startDateTv.setText(startDate);
                });
                // The cast holds because context was set to this activity in inflateXML.
                date.show(((Activity) context).getFragmentManager(), "Date Picker");
            } else {
                DatePickerNextMonth date2 = new DatePickerNextMonth(context, gap);
                Calendar calender2 = Calendar.getInstance();
                Bundle args2 = new Bundle();
                args2.putInt("year", calender2.get(Calendar.YEAR));
                args2.putInt("month", calender2.get(Calendar.MONTH));
                args2.putInt("day", calender2.get(Calendar.DAY_OF_MONTH));
                date2.setArguments(args2);
                date2.setCallBack((view, year, monthOfYear, dayOfMonth) -> {
                    // Same padding as the other branch: month index 8 becomes "09" and day 30
                    // stays "30".
                    monthOfYear = monthOfYear + 1;
                    String selectedMonth = String.valueOf(monthOfYear);
                    String selectedDay = String.valueOf(dayOfMonth);
                    switch (selectedMonth) {
                        case "1":
                            selectedMonth = "0" + monthOfYear;
                            break;
                        case "2":
                            selectedMonth = "0" + monthOfYear;
                            break;
                        case "3":
                            selectedMonth = "0" + monthOfYear;
                            break;
                        case "4":
                            selectedMonth = "0" + monthOfYear;
                            break;
                        case "5":
                            selectedMonth = "0" + monthOfYear;
                            break;
                        case "6":
                            selectedMonth = "0" + monthOfYear;
                            break;
                        case "7":
                            selectedMonth = "0" + monthOfYear;
                            break;
                        case "8":
                            selectedMonth = "0" + monthOfYear;
                            break;
                        case "9":
                            selectedMonth = "0" + monthOfYear;
                            break;
                    }
                    switch (selectedDay) {
                        case "1":
                            selectedDay = "0" + dayOfMonth;
                            break;
                        case "2":
                            selectedDay = "0" + dayOfMonth;
                            break;
                        case "3":
                            selectedDay = "0" + dayOfMonth;
                            break;
                        case "4":
                            selectedDay = "0" + dayOfMonth;
                            break;
                        case "5":
                            selectedDay = "0" + dayOfMonth;
                            break;
                        case "6":
                            selectedDay = "0" + dayOfMonth;
                            break;
                        case "7":
                            selectedDay = "0" + dayOfMonth;
                            break;
                        case "8":
                            selectedDay = "0" + dayOfMonth;
                            break;
                        case "9":
                            selectedDay = "0" + dayOfMonth;
                            break;
                    }
                    startDate = selectedDay + "/" + selectedMonth + "/" + year;
                    Log.d("tag", "" + startDate);
                    startDateTv.setText(startDate);
                });
                date2.show(((Activity) context).getFragmentManager(), "Date Picker ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of starDateCall that writes to endDate and endDateTv, with the same 0-based month and
     * padding, e.g. month index 11 and day 31 give "31/12/" followed by the year.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void endDateCall(boolean present, int gap) {
        try {
            if (present) {
                DatePickerCurrentMonth date = new DatePickerCurrentMonth();
                Calendar calender = Calendar.getInstance();
                Bundle args = new Bundle();
                args.putInt("year", calender.get(Calendar.YEAR));
                args.putInt("month", calender.get(Calendar.MONTH));
                args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
                date.setArguments(args);
                date.setCallBack((view, year, monthOfYear, dayOfMonth) -> {
                    // Adds 1 to the 0-based month and pads one-digit month and day; the local
                    // selectedMonth again shadows the field.
                    monthOfYear = monthOfYear + 1;
                    String selectedMonth = String.valueOf(monthOfYear);
                    String selectedDay = String.valueOf(dayOfMonth);
                    switch (selectedMonth) {
                        case "1":
                            selectedMonth = "0" + monthOfYear;
                            break;
                        case "2":
                            selectedMonth = "0" + monthOfYear;
                            break;
                        case "3":
                            selectedMonth = "0" + monthOfYear;
                            break;
                        case "4":
                            selectedMonth = "0" + monthOfYear;
                            break;
                        case "5":
                            selectedMonth = "0" + monthOfYear;
                            break;
                        case "6":
                            selectedMonth = "0" + monthOfYear;
                            break;
                        case "7":
                            selectedMonth = "0" + monthOfYear;
                            break;
                        case "8":
                            selectedMonth = "0" + monthOfYear;
                            break;
                        case "9":
                            selectedMonth = "0" + monthOfYear;
                            break;
                    }
                    switch (selectedDay) {
                        case "1":
                            selectedDay = "0" + dayOfMonth;
                            break;
                        case "2":
                            selectedDay = "0" + dayOfMonth;
                            break;
                        case "3":
                            selectedDay = "0" + dayOfMonth;
                            break;
                        case "4":
                            selectedDay = "0" + dayOfMonth;
                            break;
                        case "5":
                            selectedDay = "0" + dayOfMonth;
                            break;
                        case "6":
                            selectedDay = "0" + dayOfMonth;
                            break;
                        case "7":
                            selectedDay = "0" + dayOfMonth;
                            break;
                        case "8":
                            selectedDay = "0" + dayOfMonth;
                            break;
                        case "9":
                            selectedDay = "0" + dayOfMonth;
                            break;
                    }
                    endDate = selectedDay + "/" + selectedMonth + "/" + year;
                    Log.d("tag", endDate + "");
                    endDateTv.setText(endDate);
                });
                date.show(((Activity) context).getFragmentManager(), "Date Picker");
            } else {
                DatePickerNextMonth date2 = new DatePickerNextMonth(context, gap);
                Calendar calender2 = Calendar.getInstance();
                Bundle args2 = new Bundle();
                args2.putInt("year", calender2.get(Calendar.YEAR));
                args2.putInt("month", calender2.get(Calendar.MONTH));
                args2.putInt("day", calender2.get(Calendar.DAY_OF_MONTH));
                date2.setArguments(args2);
                date2.setCallBack((view, year, monthOfYear, dayOfMonth) -> {
                    // Same padding: month index 0 and day 1 give "01/01/" followed by the year.
                    monthOfYear = monthOfYear + 1;
                    String selectedMonth = String.valueOf(monthOfYear);
                    String selectedDay = String.valueOf(dayOfMonth);
                    switch (selectedMonth) {
                        case "1":
                            selectedMonth = "0" + monthOfYear;
                            break;
                        case "2":
                            selectedMonth = "0" + monthOfYear;
                            break;
                        case "3":
                            selectedMonth = "0" + monthOfYear;
                            break;
                        case "4":
                            selectedMonth = "0" + monthOfYear;
                            break;
                        case "5":
                            selectedMonth = "0" + monthOfYear;
                            break;
                        case "6":
                            selectedMonth = "0" + monthOfYear;
                            break;
                        case "7":
                            selectedMonth = "0" + monthOfYear;
                            break;
                        case "8":
                            selectedMonth = "0" + monthOfYear;
                            break;
                        case "9":
                            selectedMonth = "0" + monthOfYear;
                            break;
                    }
                    switch (selectedDay) {
                        case "1":
                            selectedDay = "0" + dayOfMonth;
                            break;
                        case "2":
                            selectedDay = "0" + dayOfMonth;
                            break;
                        case "3":
                            selectedDay = "0" + dayOfMonth;
                            break;
                        case "4":
                            selectedDay = "0" + dayOfMonth;
                            break;
                        case "5":
                            selectedDay = "0" + dayOfMonth;
                            break;
                        case "6":
                            selectedDay = "0" + dayOfMonth;
                            break;
                        case "7":
                            selectedDay = "0" + dayOfMonth;
                            break;
                        case "8":
                            selectedDay = "0" + dayOfMonth;
                            break;
                        case "9":
                            selectedDay = "0" + dayOfMonth;
                            break;
                    }
                    endDate = selectedDay + "/" + selectedMonth + "/" + year;
                    Log.d("tag", "" + endDate);
                    endDateTv.setText(endDate);
                });
                date2.show(((Activity) context).getFragmentManager(), "Date Picker ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the form in a fixed order and shows a message for the first missing piece only. When
     * all checks pass it builds the request from the stored ids, the date and day texts, the
     * passenger list, AppData's total and the selected card's details, and sends it.
     */
    private void callSaveSubmit() {
        if (CheckInternetActivity.checkInternetActivity(context)) {
            // Each press reads the purpose the spinner shows and, once it is set, goes on to the
            // rest of the form in the same press.
            String purposeShown = purposeSpn != null && purposeSpn.getSelectedItem() != null ? purposeSpn.getSelectedItem().toString() : null;
            // The purpose id is looked up from the text on screen each press, so changing the
            // spinner after a failed press is picked up next time.
            selectedPurpose = purposeShown == null ? null : purposeHashMap.get(purposeShown);
            if (purposeShown == null) {
                Toasty.error(this, "Missing Purpose of Trip!", Toast.LENGTH_SHORT, true).show();
            } else if (purposeShown.equalsIgnoreCase(mSelect)) {
                Toasty.warning(this, "Please Select Purpose of Trip!", Toast.LENGTH_SHORT, true).show();
            } else if (selectedMonth == null) {
                Toasty.warning(ScheduleRequest.this, "Please Select Plan month!", Toast.LENGTH_SHORT, true).show();
            } else if (startDateTv.getText().toString().trim().isEmpty() || startDateTv.getText().toString().equalsIgnoreCase(mSelect)) {
                Toasty.warning(this, "Please Select Start Date", Toast.LENGTH_SHORT, true).show();
            } else if (endDateTv.getText().toString().trim().isEmpty() || endDateTv.getText().toString().equalsIgnoreCase(mSelect)) {
                Toasty.warning(this, "Please Select End Date", Toast.LENGTH_SHORT, true).show();
            } else if (selectedFromLoc == null) {
                Toasty.warning(this, "Please Select From Location!", Toast.LENGTH_SHORT, true).show();
            } else if (selectedToLoc == null) {
                Toasty.warning(this, "Please Select To Location!", Toast.LENGTH_SHORT, true).show();
            } else if (allowedDaysSpn.getText().toString().isEmpty() || allowedDaysSpn.getText().toString().equals(mSelect)) {
                Toasty.warning(this, "Please Select Allowed Days!", Toast.LENGTH_SHORT, true).show();
            } else if ((passengerSaveListArrayList.size() == 0) && appData.getTotal() == 0) {
                addPassengerDialogue(context, "Alert", "Please add Passenger Details!");
            } else if (appData.getTotal() >= 66) {
                Toasty.warning(this, "Allowed Passenger Count below 66 Only!", Toast.LENGTH_LONG, true).show();
            } else if (mSelectedPos == -1) {
                Toasty.warning(this, "Please Select Any Available Pick Up / Drop Time Card!", Toast.LENGTH_LONG, true).show();
            } else {
                WorkflowParamsReqBO requestBO = new WorkflowParamsReqBO();
                requestBO.setMethodName("mobPassengerReqWeb");
                requestBO.setStrReqNo("");
                requestBO.setStrSource("MOB");
                requestBO.setDtDropDate("");
                requestBO.setStrWayLatLong("");
                requestBO.setStrWayPoints("");
                requestBO.setDtPickup("");
                requestBO.setDtDropDate("");
                requestBO.setStrAdReqFlg("Y");
                requestBO.setStrPlanMonth(selectedMonth);
                requestBO.setStrPickPoint(selectedFromLoc);
                requestBO.setStrPickTime(selectedFromLocTime);
                requestBO.setStrDropPoint(selectedToLoc);
                requestBO.setSchedule_days(allowedDaysSpn.getText().toString().trim());
                // Card values are read under mSelectedPos as text, the key onBindViewHolder wrote
                // them under when the chosen card was bound.
                requestBO.setStrShuttleNo(PPL_SHUTTLE_NO.get(String.valueOf(mSelectedPos)));
                requestBO.setStrAllowedPicktime(ALLOWED_TIME.get(String.valueOf(mSelectedPos)));
                requestBO.setStrAvailVacancy(AVAIL_VACANCY.get(String.valueOf(mSelectedPos)));
                requestBO.setStrVehRegNo(VEHICLE_ID.get(String.valueOf(mSelectedPos)));
                requestBO.setStrDriverName(DRIVER_ID.get(String.valueOf(mSelectedPos)));
                requestBO.setStrRouteDesc(PICK_POINT.get(String.valueOf(mSelectedPos)));
                requestBO.setStrAllowDays(allowedDaysSpn.getText().toString().trim());
                requestBO.setStrDropTime(DROP_TIME.get(String.valueOf(mSelectedPos)));
                requestBO.setStrOtherLocation("false");
                requestBO.setStrPickupLatLong("");
                requestBO.setStrDropLatLong("");
                requestBO.setStrFromDate(startDateTv.getText().toString().trim());
                requestBO.setStrToDate(endDateTv.getText().toString().trim());
                requestBO.setPassengerreqdetailsid_array(passengerSaveListArrayList);
                requestBO.setStrComments(selectedPurpose);
                // The passenger count sent is AppData's running total as text.
                requestBO.setStrPassCnt(String.valueOf(appData.getTotal()));
                requestBO.setStrBulkCntNo(bulkContactNumber);
                requestBO.setChkIsSch(String.valueOf(true));
                requestBO.setChkRetain(String.valueOf(false));
                requestBO.setStrReqName(usrNme);
                requestBO.setStrEmpId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
                requestBO.setStrUserId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
                requestBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN,
                        AuthenticationConstants.getStrSessionToken()));
                String reqJson = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", requestBO);

                Log.e("Save & Submit Button", reqJson);
                new ServerConnectorAsyncTask(context, jsonResponse -> {
                    // A success message clears AppData's values before the success alert; a
                    // failure message shows an alert and clears the dependent selection through
                    // clearItems. Both branches run if an answer carries both.
                    if (jsonResponse != null) {
                        if (jsonResponse.getStrSuccessMsg() != null) {
                            appData.clearValues();
                            AlertDialogMsgUtil.scheduleSucessAlertMsg(context, "Success",
                                    jsonResponse.getStrSuccessMsg(), "INFORMATION");
                        }
                        if (jsonResponse.getStrFailureMsg() != null) {
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Failure",
                                    jsonResponse.getStrFailureMsg(), "Please enter valid credentials");
                            clearItems();
                        }
                    }
                }, Constants_ct.PLEASE_WAIT).execute(reqJson, Constants_ct.altasnimLogin);
                Log.i(this.getClass().getName(), reqJson);
            }
        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, context.getString(R.string.login), "No Internet Connection", "INFORMATION");
        }
    }

    /**
     * Unticks every dependent and sets AppData's dependent position to 0 or -3, depending on what
     * getCheckedDependentItemPosition reports.
     */
    private void clearItems() {
        if (dependentSingleton.getCheckedDependentItemPosition()) {
            uncheckDependents();
            appData.setDepSelectedPos(0);
        } else {
            uncheckDependents();
            appData.setDepSelectedPos(-3);
        }
    }

    /**
     * Walks the dependent list by index, clearing each item's checked flag and removing it from
     * the selected list.
     */
    private void uncheckDependents() {
        for (int i = 0; i < dependentSingleton.getAllDependentItems().size(); i++) {
            DependentDtlsSet dependentDtlsSet = dependentSingleton.dependentDtlsArrayList.get(i);
            dependentDtlsSet.setChecked(false);
            dependentSingleton.mSelecteddependentDtlsArrayList.remove(dependentDtlsSet);
        }
    }

    /**
     * Replaces the pickup dialog's list with one model per pickup: id is the index, value and pick
     * time come from the two lists at that index. The list is replaced, not cleared, so a
     * reference to the old list keeps its entries.
     */
    private void prepareFromLocDataModel() {
        AppData.getInstance().mSelectedPos = -1; // clear position
        fromLocSingleton.mFromLocList = new ArrayList<>();
        for (int i = 0; i < pickPointArrayListValue.size(); i++) {
            FromLocDataModel dataModel = new FromLocDataModel();
            dataModel.setId(i);
            dataModel.setValue(pickPointArrayListValue.get(i));
            dataModel.setPicktime(FromPickUpTimeListValue.get(i));
            fromLocSingleton.mFromLocList.add(dataModel);
        }
    }

    /**
     * Replaces the drop dialog's list with one model per drop point, id being the index; drop
     * points carry no time.
     */
    private void prepareToLocDataModel() {
        AppData.getInstance().toSelectedPos = -1; // clear position
        toLocaSingleton.mToLocList = new ArrayList<>();
        for (int i = 0; i < dropPointArrayListValue.size(); i++) {
            ToLocDataModel dataModel = new ToLocDataModel();
            dataModel.setId(i);
            dataModel.setValue(dropPointArrayListValue.get(i));
            toLocaSingleton.mToLocList.add(dataModel);
        }
    }

    /**
     * Rebuilds the seven weekday models after each new drop choice, ids 0 to 6 from mDays.
     */
    private void prepareDataModel() {
        mUtilSingleton.mDaysList = new ArrayList<>();
        for (int i = 0; i < mDays.length; i++) {
            DataModel dataModel = new DataModel();
            dataModel.setId(i);
            dataModel.setName(mDays[i]);
            mUtilSingleton.mDaysList.add(dataModel);
        }
    }

    /**
     * Shows the pickup dialog at full width and non-cancelable, then reads the result from
     * FromLocAppData when it closes. A null model blanks the text, a model without a value shows
     * the placeholder, and a real pickup sets selectedFromLoc and selectedFromLocTime from the
     * maps and loads its drop points.
     */
    public void onShowFromLocSelectedItems() {
        FromLocSpinnerDialog spinnerDialog = new FromLocSpinnerDialog(this);
        spinnerDialog.show();
        spinnerDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        spinnerDialog.setCancelable(false);
        spinnerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (FromLocAppData.getInstance().getFromLocDataModel() != null) {
                    FromLocDataModel dataModel = FromLocAppData.getInstance().getFromLocDataModel();
                    if (dataModel.getValue() != null) {
                        fromLocSpn.setText(dataModel.getValue());
                        if (!fromLocSpn.getText().toString().equals(mSelect) && !fromLocSpn.getText().toString().isEmpty()) {
                            selectedFromLoc = pickPointHashMap.get(dataModel.getValue());
                            // The key is the name joined with the model's pick time, matching how
                            // onChangePlanMonth built fromLocationTimeHashMap.
                            selectedFromLocTime = fromLocationTimeHashMap.get(dataModel.getValue() + dataModel.getPicktime());
                            onChangeFromLoc(selectedFromLoc, selectedFromLocTime);
                        }
                    } else {
                        fromLocSpn.setText(mSelect);
                    }
                } else {
                    fromLocSpn.setText("");
                }
            }
        });
    }

    /**
     * Shows the drop dialog at full width and non-cancelable, then reads the result from
     * ToLocAppData when it closes, with the same three outcomes as the pickup dialog.
     */
    public void onShowToLocSelectedItems() {
        ToLocSpinnerDialog spinnerDialog = new ToLocSpinnerDialog(this);
        spinnerDialog.show();
        spinnerDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        spinnerDialog.setCancelable(false);
        spinnerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (ToLocAppData.getInstance().getToLocDataModel() != null) {
                    ToLocDataModel dataModel = ToLocAppData.getInstance().getToLocDataModel();
                    if (dataModel.getValue() != null) {
                        toLocSpn.setText(dataModel.getValue() + "");
                        if (!toLocSpn.getText().toString().equals(mSelect) && !toLocSpn.getText().toString().isEmpty()) {
                            // The shown text is the map key, so the drop id is found from it; the
                            // days go back to the placeholder and the weekday list is rebuilt for
                            // the new drop.
                            selectedToLoc = dropPointHashMap.get(toLocSpn.getText().toString());
                            allowedDaysSpn.setText(mSelect);
                            prepareDataModel();
                        }
                    } else {
                        toLocSpn.setText(mSelect);
                    }
                } else {
                    toLocSpn.setText("");
                }
            }
        });
    }

    /**
     * Opens the weekday dialog, ticks the days already named in daysTxt, and on submit writes the
     * ticked days back into allowedDaysSpn, joined by commas without spaces, and searches for
     * matching cards. With no day ticked it shows the placeholder and hides the cards.
     */
    public void onShowDays(final TextView daysTxt) {
        final View dialogLayout = this.getLayoutInflater().inflate(R.layout.select_days, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setView(dialogLayout);
        final AlertDialog dialog = alertDialog.create();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
        // This text closes the dialog without touching the chosen days.
        final TextView submitTXT = (TextView) dialog.findViewById(R.id.list_text_1);
        submitTXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        final CheckBox checkAll = (CheckBox) dialog.findViewById(R.id.checkAll);
        final CheckBox sun_spn = (CheckBox) dialog.findViewById(R.id.sun_spn);
        final CheckBox monday_spn = (CheckBox) dialog.findViewById(R.id.monday_spn);
        final CheckBox tues_spn = (CheckBox) dialog.findViewById(R.id.tues_spn);
        final CheckBox wend_spn = (CheckBox) dialog.findViewById(R.id.wend_spn);
        final CheckBox thur_spn = (CheckBox) dialog.findViewById(R.id.thur_spn);
        final CheckBox friday_spn = (CheckBox) dialog.findViewById(R.id.friday_spn);
        final CheckBox sat_spn = (CheckBox) dialog.findViewById(R.id.sat_spn);

        // Pre-check the days already chosen
        String daysAry = daysTxt.getText().toString();
        // Uses contains on the text submit wrote, e.g. "Sunday,Monday"; the placeholder names no
        // day, so nothing is ticked for it.
        if (!daysAry.equals("")) {
            if (daysAry.contains("Sunday")) {
                sun_spn.setChecked(true);
            }
            if (daysAry.contains("Monday")) {
                monday_spn.setChecked(true);
            }
            if (daysAry.contains("Tuesday")) {
                tues_spn.setChecked(true);
            }
            if (daysAry.contains("Wednesday")) {
                wend_spn.setChecked(true);
            }
            if (daysAry.contains("Thursday")) {
                thur_spn.setChecked(true);
            }
            if (daysAry.contains("Friday")) {
                friday_spn.setChecked(true);
            }
            if (daysAry.contains("Saturday")) {
                sat_spn.setChecked(true);
            }

        }
        // Ticking or unticking check-all sets all seven days to the same state; ticking single
        // days does not change check-all.
        checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked on checkAll with the state it already has does not fire this listener
                // again, since CompoundButton only notifies on a real change.
                if (isChecked) {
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


        Button submitButton = (Button) dialog.findViewById(R.id.submit_b2);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Days are collected in week order from Sunday to Saturday, whatever order they
                // were ticked in.
                ArrayList<String> selectedDays = new ArrayList<>();
                if (sun_spn.isChecked()) {
                    selectedDays.add("Sunday");
                }
                if (monday_spn.isChecked()) {
                    selectedDays.add("Monday");
                }
                if (tues_spn.isChecked()) {
                    selectedDays.add("Tuesday");
                }
                if (wend_spn.isChecked()) {
                    selectedDays.add("Wednesday");
                }
                if (thur_spn.isChecked()) {
                    selectedDays.add("Thursday");
                }
                if (friday_spn.isChecked()) {
                    selectedDays.add("Friday");
                }
                if (sat_spn.isChecked()) {
                    selectedDays.add("Saturday");
                }
                if (selectedDays.size() > 0) {
                    // Example: ["Sunday", "Monday"] prints as "[Sunday, Monday]", the regex strips
                    // the brackets, and removing whitespace gives "Sunday,Monday".
                    String resultText = selectedDays.toString().replaceAll("(^\\[|\\]$)", "").trim();
                    allowedDaysSpn.setText(resultText.replaceAll("\\s+", ""));
                    getRequestDetail(allowedDaysSpn.getText().toString().trim());
                } else {
                    allowedDaysSpn.setText(mSelect);
                    // No days means no search, so the card choice is dropped along with the card
                    // area.
                    mSelectedPos = -1; // Fresh selection not including any index position
                    bottomLinearLay.setVisibility(View.GONE);
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back closes an open drawer first. Otherwise it returns to Dashboard with a custom
        // animation, closing the screens above it.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            // super.onBackPressed is not called, so back never simply finishes this screen; it
            // always starts Dashboard when the drawer is closed.
            Intent intent = new Intent(context, Dashboard.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bndlAnimation =
                    ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
            startActivity(intent, bndlAnimation);

        }
    }

    /**
     * Releases the speech engine created in findViews before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        textToSpeech.shutdown();
        super.onDestroy();
    }

    /**
     * Draws the notification icon with a red badge; a count of 0 is passed as the text "0" with
     * the second argument true, any other count as the number itself.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.landing_screen, menu);
        MenuItem notifications = menu.findItem(R.id.action_noti);
        MenuItemBadge.update(this, notifications, new MenuItemBadge.Builder()
                .iconDrawable(ContextCompat.getDrawable(this, R.drawable.ic_alerts))
                .iconTintColor(Color.GRAY)
                .textBackgroundColor(Color.parseColor("#ff0000"))
                .textColor(Color.WHITE));
        if (UnreadNoticount != 0) {
            MenuItemBadge.getBadgeTextView(notifications).setBadgeCount(UnreadNoticount);
        } else {
            MenuItemBadge.getBadgeTextView(notifications).setBadgeCount("0", true);
        }
        return true;
    }

    /**
     * The notification item opens the list screen; every other item falls through to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_noti) {
            startNotificationListIntent();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void startNotificationListIntent() {
        Intent i = new Intent(this, NotificationListActivity.class);
        startActivity(i);
    }

    /**
     * Navigation is handed to SliderBar with this activity; the drawer is closed afterwards and
     * the item is always reported as handled.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        SliderBar sliderBar = new SliderBar();
        sliderBar.sliderbarfuncation(item, ScheduleRequest.this);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Fills the month list with the placeholder and three months from now in "MMM-yyyy" form;
     * Calendar.add rolls the year, so starting in November gives November, December and January of
     * the next year.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void addPlanMonth() {
        planMonthArrayListValue.clear();
        this.planMonthArrayListValue.add(mSelect);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("MMM-yyyy");
        planMonthArrayListValue.add(df.format(calendar.getTime()));
        calendar.add(Calendar.MONTH, 1);
        planMonthArrayListValue.add(df.format(calendar.getTime()));
        calendar.add(Calendar.MONTH, 1);
        planMonthArrayListValue.add(df.format(calendar.getTime()));
    }

    /**
     * Last formatted dates written by the picker callbacks; the form reads the text views, not
     * these fields, when checking and sending.
     */
    private String startDate = null, endDate = null;

    /**
     * Non-cancelable alert whose only button dismisses it and opens the add-passenger dialog, so
     * leaving it always leads to adding a passenger.
     */
    private void addPassengerDialogue(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.drawable.information_alert);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                addPassengerDetails();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Builds the full-screen add-passenger dialog on every call, rebinding the field views and
     * adapter for that dialog. Two tabs switch between a single-passenger form and a bulk form,
     * and save checks whichever one is showing. Single passengers go into
     * passengerSaveListArrayList; bulk passengers only raise AppData's total and store the bulk
     * contact.
     */
    public void addPassengerDetails() {
        addTotalCount = new ArrayList<>();
        final View dialogLayout = this.getLayoutInflater().inflate(R.layout.add_passenger, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setView(dialogLayout);
        final AlertDialog dialog = alertDialog.create();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
        final LinearLayout endLay = (LinearLayout) dialogLayout.findViewById(R.id.endLay);
        final Button save_btn = (Button) dialogLayout.findViewById(R.id.save_btn);
        empId_txt = (EditText) dialogLayout.findViewById(R.id.empId_txt);
        name_edt = (EditText) dialogLayout.findViewById(R.id.name_edt);
        phn_txt = (EditText) dialogLayout.findViewById(R.id.phn_txt);
        mail_txt = (EditText) dialogLayout.findViewById(R.id.mail_txt);
        myself_row = (TableRow) dialogLayout.findViewById(R.id.myself_row);
        dependent_row = (TableRow) dialogLayout.findViewById(R.id.dependent_row);
        search_img = (ImageView) dialogLayout.findViewById(R.id.search_img);
        passenger_contact_tv = (TextView) dialogLayout.findViewById(R.id.passenger_contact_tv);
        passenger_count_tv = (TextView) dialogLayout.findViewById(R.id.passenger_count_tv);
        single_screen = (LinearLayout) dialogLayout.findViewById(R.id.single_screen);
        bulk_screen = (LinearLayout) dialogLayout.findViewById(R.id.bulk_screen);
        final EditText count_edt = (EditText) dialogLayout.findViewById(R.id.count_edt);
        final EditText bulk_num = (EditText) dialogLayout.findViewById(R.id.bulk_num_edt);
        GridView passenger_grid = (GridView) dialogLayout.findViewById(R.id.passenger_grid);
        passenger_count_tr = (TableRow) dialogLayout.findViewById(R.id.passenger_count_tr);
        passenger_bulk_cont_tr = (TableRow) dialogLayout.findViewById(R.id.passenger_bulk_cont_tr);
        ImageView delete_pass_count = (ImageView) dialogLayout.findViewById(R.id.delete_pass_count);
        emailBtn = (Button) dialogLayout.findViewById(R.id.emailp_btn);
        mobileBtn = (Button) dialogLayout.findViewById(R.id.mobile_btn);
        // The dialog opens styled with the single-passenger tab selected.
        emailBtn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        emailBtn.setBackgroundResource(R.drawable.create_acc_button_shape_left);
        mobileBtn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
        mobileBtn.setBackgroundResource(R.drawable.red_border_right);
        emailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bulk_screen.setVisibility(View.GONE);
                single_screen.setVisibility(View.VISIBLE);
                emailBtn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                emailBtn.setBackgroundResource(R.drawable.create_acc_button_shape_left);
                mobileBtn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                mobileBtn.setBackgroundResource(R.drawable.red_border_right);
            }
        });
        mobileBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bulk_screen.setVisibility(View.VISIBLE);
                single_screen.setVisibility(View.GONE);
                emailBtn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                emailBtn.setBackgroundResource(R.drawable.red_border_left);
                mobileBtn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                mobileBtn.setBackgroundResource(R.drawable.create_acc_button_shape_right);
            }
        });
        // The myself row fills the form with the logged-in user's own details from the server.
        myself_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myself_row.setBackgroundColor(getResources().getColor(R.color.green_light));
                loadUserInfo(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
            }
        });
        if (isDependent.equals("Y")) {
            dependent_row.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the row's space in the layout, so the dialog keeps the same height
            // either way.
            dependent_row.setVisibility(View.INVISIBLE);
        }
        dependent_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Earlier dependent ticks are cleared first, so each opening starts from an empty
                // selection.
                clearItems();
                dependent_row.setBackgroundColor(getResources().getColor(R.color.green_light));
                onDependentShowSelectedItems();
            }
        });
        // Clears AppData's values and the stored bulk contact, then refreshes the count rows,
        // which hide once the total reads 0.
        delete_pass_count.setOnClickListener(v -> {
            appData.clearValues();
            editor.putString("bulk_contact", "");
            editor.apply();
            callPassCount();
        });
        // An employee id is required; it is sent without trimming.
        search_img.setOnClickListener(v -> {
            if (empId_txt.getText().toString().trim().equals("")) {
                Toasty.warning(context, "Please Enter Employee Id!", Toast.LENGTH_SHORT, true).show();
            } else {
                loadUserInfo(empId_txt.getText().toString());
            }
        });
        // The count rows reflect the current total as soon as the dialog opens.
        callPassCount();
        save_btn.setOnClickListener(v -> {
            String name = name_edt.getText().toString().trim();
            String mail = mail_txt.getText().toString().trim();
            String phone = phn_txt.getText().toString().trim();
            String count = count_edt.getText().toString().trim();
            bulkContactNumber = bulk_num.getText().toString().trim();
            // parseInt needs digits only; an empty field counts as 0.
            if (!count.equals("")) {
                passengerBulkCount = Integer.parseInt(count);
            } else {
                passengerBulkCount = 0;
            }
            // The bulk screen being GONE means the single form is the one showing.
            if (bulk_screen.getVisibility() == View.GONE) {
                if (name.equals("") || name.isEmpty()) {
                    Toasty.warning(context, "Please Enter Passenger Name", Toast.LENGTH_SHORT, true).show();
                } else if (phone.equals("") || phone.isEmpty()) {
                    Toasty.warning(context, "Please Enter Contact Number", Toast.LENGTH_SHORT, true).show();
                } else if (isInvalidMobile(phone)) {
                    Toasty.warning(context, "Invalid Contact Number", Toast.LENGTH_SHORT, true).show();
                } else if (mail.equals("") || mail.isEmpty()) {
                    Toasty.warning(context, "Please Enter Email Id", Toast.LENGTH_SHORT, true).show();
                } else if (!utill.isEmailValid(mail)) {
                    Toasty.warning(context, "Invalid Email Id", Toast.LENGTH_SHORT, true).show();
                } else {
                    if (pickupLatLng == null) {
                        pickupLatLng = "";
                    }
                    if (dropLatLng == null) {
                        dropLatLng = "";
                    }
                    if (viaLatLng == null) {
                        viaLatLng = "";
                    }
                    // The single path also adds the count field to the total; with the field empty
                    // it adds 0.
                    appData.addTotal(passengerBulkCount);
                    // Name is trimmed while employee id, phone and mail are taken as typed; the
                    // row number is cuerowid + 1.
                    passengerSaveListArrayList.add(new PassengerSaveList(empId_txt.getText().toString(), name,
                            phn_txt.getText().toString(), mail_txt.getText().toString(), "", "", "", "",
                            "", "", "", "", "", "", "", pickupLatLng,
                            dropLatLng, passengerBulkCount, cuerowid + 1));
                    Toasty.success(context, "Passenger details saved successfully", Toast.LENGTH_SHORT, true).show();
                    textToSpeech.speak("Passenger details saved successfully", TextToSpeech.QUEUE_FLUSH, null);
                    empId_txt.setText("");
                    name_edt.setText("");
                    phn_txt.setText("");
                    mail_txt.setText("");
                    count_edt.setText("");
                    bulk_num.setText("");
                    // The adapter is created further down in this method, before the dialog can
                    // deliver any click here.
                    passengerSaveAdapter.notifyDataSetChanged();
                }
            } else {
                if (passengerBulkCount == 0) {
                    Toasty.warning(context, "Please Enter Passenger Count!", Toast.LENGTH_SHORT, true).show();
                } else if (passengerBulkCount >= 8 && passengerBulkCount < 66) {
                    if (bulk_num.getText().toString().equals("")) {
                        Toasty.warning(context, "Please Enter Contact number for bulk booking!", Toast.LENGTH_SHORT, true).show();
                    } else if (isInvalidMobile(bulk_num.getText().toString())) {
                        Toasty.warning(context, "Invalid Contact Number", Toast.LENGTH_SHORT, true).show();
                    } else {
                        if (pickupLatLng == null) {
                            pickupLatLng = "";
                        }
                        if (dropLatLng == null) {
                            dropLatLng = "";
                        }
                        if (viaLatLng == null) {
                            viaLatLng = "";
                        }
                        // Stored so callPassCount can show the bulk contact beside the total, also
                        // after the dialog is reopened.
                        editor.putString("bulk_contact", bulk_num.getText().toString().trim());
                        editor.apply();
                        appData.addTotal(passengerBulkCount);
                        Toasty.success(context, "Bulk Passenger details saved successfully", Toast.LENGTH_SHORT, true).show();
                        callPassCount();
                        count_edt.setText("");
                        bulk_num.setText("");
                    }
                } else {
                    Toasty.warning(context, "Passenger count should be greater than 7 and less than 66 for bulk booking", Toast.LENGTH_LONG, true).show();
                }
            }
        });
        // The adapter shares the screen's passenger list and reports changes back through
        // onSuccessFullyLoaded.
        passengerSaveAdapter = new PassengerSaveAdapter(context, passengerSaveListArrayList, this);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.grid_item_anim);
        // Grid items animate in with a 0.2 delay factor for both columns and rows.
        LayoutAnimationController controller = new GridLayoutAnimationController(animation, .2f, .2f);
        passenger_grid.setLayoutAnimation(controller);
        passenger_grid.setAdapter(passengerSaveAdapter);
        // Closing the dialog keeps every passenger already added, since they live in the
        // activity's list and in AppData.
        endLay.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    // Returns true when the number is NOT a valid phone number
    private boolean isInvalidMobile(String phone) {
        // Returns the negation of Patterns.PHONE's full match, so true means rejected; for example
        // "abc" does not match and gives true.
        boolean check;
        if (!Patterns.PHONE.matcher(phone).matches()) {
            check = false;
        } else {
            check = true;
        }
        return ((!check));
    }

    /**
     * Shows the trip cards from getRequestDetail; the chosen card is kept in the activity's
     * mSelectedPos, not in the adapter, and a card's checkbox only mirrors it.
     */
    public class scheduleCustamAdapter extends RecyclerView.Adapter<scheduleCustamAdapter.MyViewHolder> {
        private final List<PassengerMTL> passengerListData;
        onCheckBoxListener onCheckBoxListener;

        class MyViewHolder extends RecyclerView.ViewHolder {
            private final RelativeLayout headerLayout;
            private final RelativeLayout view1;
            private final CheckBox checkbox;
            private final TextView optionTv;
            private final TextView pickTimeTxt;
            private final TextView dropTimeTxt;
            private final TextView availableVacancyTxt;
            private final TextView plannedVehicleTxt;
            private final TextView plannedDriverTxt;
            private final TextView vehicleModelTxt;
            private final TextView plannedRouteTxt;
            private final TextView shuttleNoTxt;
            private final TextView driverContactNoTxt;
            private final TextView avaial_days;

            MyViewHolder(View itemView) {
                super(itemView);
                headerLayout = (RelativeLayout) itemView.findViewById(R.id.header_layout);
                view1 = (RelativeLayout) itemView.findViewById(R.id.view1);
                checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
                optionTv = (TextView) itemView.findViewById(R.id.option_tv);
                pickTimeTxt = (TextView) itemView.findViewById(R.id.pick_time_txt);
                dropTimeTxt = (TextView) itemView.findViewById(R.id.drop_time_txt);
                availableVacancyTxt = (TextView) itemView.findViewById(R.id.available_vacancy_txt);
                plannedVehicleTxt = (TextView) itemView.findViewById(R.id.planned_vehicle_txt);
                plannedDriverTxt = (TextView) itemView.findViewById(R.id.planned_driver_txt);
                vehicleModelTxt = (TextView) itemView.findViewById(R.id.vehicle_model_txt);
                plannedRouteTxt = (TextView) itemView.findViewById(R.id.planned_route_txt);
                shuttleNoTxt = (TextView) itemView.findViewById(R.id.shuttle_no_tv);
                driverContactNoTxt = (TextView) itemView.findViewById(R.id.driver_contact_no_txt);
                avaial_days = (TextView) itemView.findViewById(R.id.avaial_days);
                // The checkbox is disabled so a tap on the whole row is the only way to choose;
                // the click reports getAdapterPosition, which is RecyclerView.NO_POSITION (-1) for
                // a row being removed, leaving nothing chosen.
                checkbox.setEnabled(false);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCheckBoxListener.onCheckBoxSelected(getAdapterPosition());
                    }
                });
            }
        }

        private final LayoutInflater inflater;

        /**
         * Keeps the list and listener given by the activity and gets its inflater from the
         * activity's context.
         */
        scheduleCustamAdapter(Context context, ArrayList<PassengerMTL> passengerListData, onCheckBoxListener listener) {
            this.passengerListData = passengerListData;
            onCheckBoxListener = listener;
            inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.schedule_details_layout, parent, false);
            return new MyViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Fills one card from its PassengerMTL; the option label is 1-based, so the first card
            // reads "Option:1".
            PassengerMTL passengerMTL = passengerListData.get(position);
            holder.shuttleNoTxt.setText(passengerMTL.getPPL_SHUTTLE_NO());
            holder.pickTimeTxt.setText(passengerMTL.getALLOWED_TIME());
            holder.dropTimeTxt.setText(passengerMTL.getDROP_TIME());
            holder.availableVacancyTxt.setText(passengerMTL.getAVAIL_VACANCY());
            holder.plannedVehicleTxt.setText(passengerMTL.getVEHICLE_ID());
            holder.plannedDriverTxt.setText(passengerMTL.getDRIVER_ID());
            holder.plannedRouteTxt.setText(passengerMTL.getPICK_POINT());
            holder.driverContactNoTxt.setText(passengerMTL.getDRIVER_PHNO());
            holder.vehicleModelTxt.setText(passengerMTL.getVEHICLE_MODEL());
            holder.avaial_days.setText(utill.processString(passengerMTL.getSCHEDULE_DAYS()));
            holder.optionTv.setText("Option:" + (position + 1));

            // The chosen card writes its fields into the card maps under its position each time it
            // is bound, so those maps stay filled even after a rebind; other rows only reset their
            // look.
            if (mSelectedPos == position) {
                holder.checkbox.setChecked(true);
                holder.view1.setBackgroundColor(getResources().getColor(R.color.map_divider));

                ALLOWED_TIME.put(String.valueOf(mSelectedPos), passengerMTL.getALLOWED_TIME());
                VEHICLE_ID.put(String.valueOf(mSelectedPos), passengerMTL.getVEHICLE_ID());
                DRIVER_ID.put(String.valueOf(mSelectedPos), passengerMTL.getDRIVER_ID());
                DROP_TIME.put(String.valueOf(mSelectedPos), passengerMTL.getDROP_TIME());
                PICK_POINT.put(String.valueOf(mSelectedPos), passengerMTL.getPICK_POINT());
                DROP_POINT.put(String.valueOf(mSelectedPos), passengerMTL.getDROP_POINT());
                AVAIL_VACANCY.put(String.valueOf(mSelectedPos), passengerMTL.getAVAIL_VACANCY());
                PPL_SHUTTLE_NO.put(String.valueOf(mSelectedPos), passengerMTL.getPPL_SHUTTLE_NO());
                Log.i("SELECTED NO", passengerMTL.getPPL_SHUTTLE_NO());
                Log.i("SELECTED POS", "" + mSelectedPos);
            } else {
                holder.checkbox.setChecked(false);
                holder.view1.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }

        @Override
        public int getItemCount() {
            // The count follows the list given at construction; a new search makes a new adapter
            // rather than changing this list.
            return passengerListData.size();
        }
    }

    /**
     * Callback from PassengerSaveAdapter: when no passenger is left, the myself row becomes
     * clickable again with its grey border, and the count rows are refreshed either way.
     */
    @Override
    public void onSuccessFullyLoaded() {
        if (passengerSaveListArrayList.size() == 0) {
            myself_row.setClickable(true);
            myself_row.setBackground(getResources().getDrawable(R.drawable.editext_border_gray));
        }
        callPassCount();
    }

    /**
     * Fetches a passenger's details by employee id and fills the four dialog fields. With several
     * header rows the last one's values are used; a failure message empties the fields and shows
     * an alert. Both can happen in one answer.
     */
    private void loadUserInfo(String empId) {
        if (CheckInternetActivity.checkInternetActivity(context)) {
            WorkflowParamsReqBO requestBO = new WorkflowParamsReqBO();
            requestBO.setMethodName("onchangePassengerIdMob");
            requestBO.setStrEmpId(empId);
            requestBO.setStrUserId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
            requestBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN,
                    AuthenticationConstants.getStrSessionToken()));
            String reqJson = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", requestBO);
            new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse jsonResponse) {
                    if (jsonResponse != null) {
                        Log.i("USER INFO", jsonResponse.toString());
                        if (jsonResponse.getHdrcache() != null) {
                            Log.i("USER INFO", jsonResponse.getHdrcache().toString());
                            for (Header_CacheBo base : jsonResponse.getHdrcache()) {
                                strEmpId = utill.processString(base.getPASSENGER_ID());
                                strReqName = utill.processString(base.getPASSENGER_NAME());
                                strReqContactNo = utill.processString(base.getPASSENGER_CONTACT_NO());
                                strReqMail = utill.processString(base.getPASSENGER_MAIL());
                                strRFid = utill.processString(base.getRF_ID());
                            }
                            empId_txt.setText(strEmpId);
                            name_edt.setText(strReqName);
                            phn_txt.setText(strReqContactNo);
                            mail_txt.setText(strReqMail);
                        }
                        if (jsonResponse.getStrFailureMsg() != null) {
                            empId_txt.setText("");
                            name_edt.setText("");
                            phn_txt.setText("");
                            mail_txt.setText("");
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Failure",
                                    jsonResponse.getStrFailureMsg(), "Please enter valid credentials");
                        }
                    }
                }
            }, Constants_ct.PLEASE_WAIT).execute(reqJson, Constants_ct.altasnimLogin);
            Log.i(this.getClass().getName(), reqJson);
        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, context.getString(R.string.login), "No Internet Connection", "INFORMATION");
        }
    }

    /**
     * Shows the total and the stored bulk contact when the total is above 0, and hides both rows
     * otherwise. It needs the dialog's views, so it works only after addPassengerDetails has bound
     * them.
     */
    private void callPassCount() {
        if (appData.getTotal() > 0) {
            passenger_count_tr.setVisibility(View.VISIBLE);
            passenger_bulk_cont_tr.setVisibility(View.VISIBLE);
            passenger_count_tv.setText(String.valueOf(appData.getTotal()));
            passenger_contact_tv.setText(sharedpreferences.getString("bulk_contact", ""));
        } else {
            passenger_count_tr.setVisibility(View.GONE);
            passenger_bulk_cont_tr.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one DependentDtlsSet per dependent from the index-aligned lists, id being the index,
     * and replaces DependentSingleton's list with them.
     */
    private void prepareDependentDataModel() {
        dependentSingleton.dependentDtlsArrayList = new ArrayList<>();
        for (int i = 0; i < dependentRequesterIdArrayListValue.size(); i++) {
            DependentDtlsSet dependentDtlsSet = new DependentDtlsSet();
            dependentDtlsSet.setId(i);
            dependentDtlsSet.setRequestor_id(dependentRequesterIdArrayListValue.get(i));

            dependentDtlsSet.setRequestor_name(dependentDependentNameArrayListValue.get(i));

            dependentDtlsSet.setDependent_name(dependentDependentNameArrayListValue.get(i));
            dependentDtlsSet.setRelationship(dependentRequesterRelationshipArrayListValue.get(i));
            dependentDtlsSet.setDependent_contact(dependentContactNoArrayListValue.get(i));
            dependentDtlsSet.setDependent_mail(dependentEmailArrayListValue.get(i));
            dependentSingleton.dependentDtlsArrayList.add(dependentDtlsSet);
        }
    }

    /**
     * Opens the dependent dialog at full width and half the screen height, e.g. a 1920 px tall
     * screen gives 960. On close, each selected dependent adds a passenger row with its name,
     * contact and mail, and its requester id is appended to stringBuilderDependent with commas
     * between.
     */
    public void onDependentShowSelectedItems() {
        DependentSpinnerDialog spinnerDialog = new DependentSpinnerDialog(context);
        spinnerDialog.show();
        Window window = spinnerDialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        wlp.copyFrom(spinnerDialog.getWindow().getAttributes());
        wlp.width = (int) (width * 0.5f);
        wlp.height = (int) (height * 0.5f);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, wlp.height);
        spinnerDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        spinnerDialog.setCancelable(false);
        spinnerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dependentSingleton.getSelectedDependentDtlsArrayList() != null && dependentSingleton.getSelectedDependentDtlsArrayList().size() > 0) {
                    String delimiter = "";
                    for (int i = 0; i < dependentSingleton.getSelectedDependentDtlsArrayList().size(); i++) {
                        strRequesterId = dependentSingleton.getSelectedDependentDtlsArrayList().get(i).getRequestor_id();
                        strRequesterName = dependentSingleton.getSelectedDependentDtlsArrayList().get(i).getRequestor_name();
                        strDependentName = dependentSingleton.getSelectedDependentDtlsArrayList().get(i).getDependent_name();
                        strRequesterRelationship = dependentSingleton.getSelectedDependentDtlsArrayList().get(i).getRelationship();
                        strDependentContactNo = dependentSingleton.getSelectedDependentDtlsArrayList().get(i).getDependent_contact();
                        strDependentEmail = dependentSingleton.getSelectedDependentDtlsArrayList().get(i).getDependent_mail();
                        // The dependent's id becomes cuerowid, so the row added next is numbered
                        // one above it.
                        cuerowid = dependentSingleton.getSelectedDependentDtlsArrayList().get(i).getId();

                        stringBuilderDependent.append(delimiter).append(strRequesterId);
                        passengerSaveListArrayList.add(new PassengerSaveList("", strRequesterName, strDependentContactNo, strDependentEmail,
                                "", "", "", "", "", "", "", "", "", "", "", pickupLatLng, dropLatLng, passengerBulkCount, cuerowid + 1));
                        delimiter = ",";
                    }
                    // The grid is refreshed once after all selected dependents have been added.
                    passengerSaveAdapter.notifyDataSetChanged();
                    Log.e(" dep", " " + stringBuilderDependent.toString());
                }
            }
        });
    }
}
