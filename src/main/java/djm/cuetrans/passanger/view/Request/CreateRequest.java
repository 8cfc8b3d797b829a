/*
 * Booking screen where a signed-in passenger plans a ride on a map. The user sets pickup, drop
 * and, for round trips, a via point in one of three ways: dragging the map under a centre pin,
 * tapping a current-location control, or searching for a place. Dialogs then collect passengers
 * and the pickup time, and the trip is posted to the server. onCreate checks the stored session,
 * starts location updates and sends an init request. Its reply fills the trip purposes, dependents
 * and time tolerance, then opens the purpose dialog, which stores the round-trip choice in shared
 * preferences under retainCheckStatus. The flags pickUp, dropAt and viaPt decide which point the
 * camera listeners update. The texts pickupLatLng, dropLatLng and viaLatLng carry the chosen
 * coordinates as "lat,lng" into the request.
 */
package djm.cuetrans.passanger.view.Request;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.database.DBHelper;
import djm.cuetrans.passanger.engine.JsonResponse;
import djm.cuetrans.passanger.engine.RequestBodyGenerator;
import djm.cuetrans.passanger.engine.ServerConnectorAsyncTask;
import djm.cuetrans.passanger.engine.WorkflowParamsReqBO;
import djm.cuetrans.passanger.fcm_kit.NotificationListActivity;
import djm.cuetrans.passanger.model.ComboArray;
import djm.cuetrans.passanger.model.DependentDtls;
import djm.cuetrans.passanger.model.DependentDtlsSet;
import djm.cuetrans.passanger.model.Header_CacheBo;
import djm.cuetrans.passanger.model.IdValue_ComboArray;
import djm.cuetrans.passanger.model.PassengerSaveList;
import djm.cuetrans.passanger.notificationlib.MenuItemBadge;
import djm.cuetrans.passanger.utill.AlertDialogMsgUtil;
import djm.cuetrans.passanger.utill.AppData;
import djm.cuetrans.passanger.utill.AuthenticationConstants;
import djm.cuetrans.passanger.utill.CheckInternetActivity;
import djm.cuetrans.passanger.utill.Constants_ct;
import djm.cuetrans.passanger.utill.SliderBar;
import djm.cuetrans.passanger.utill.adapter.PassengerSaveAdapter;
import djm.cuetrans.passanger.utill.date_picker.DatePickerFragment;
import djm.cuetrans.passanger.utill.dependent_list.DependentSingleton;
import djm.cuetrans.passanger.utill.dependent_list.DependentSpinnerDialog;
import djm.cuetrans.passanger.utill.from_loc_spinner.FromLocAppData;
import djm.cuetrans.passanger.utill.from_loc_spinner.FromLocSingleton;
import djm.cuetrans.passanger.utill.spinner.UtilSingleton;
import djm.cuetrans.passanger.utill.to_loc_spinner.ToLocAppData;
import djm.cuetrans.passanger.utill.to_loc_spinner.ToLocaSingleton;
import djm.cuetrans.passanger.utill.utill;
import djm.cuetrans.passanger.view.LoginActivity;
import djm.cuetrans.passanger.view.PlaceAutoCompleteActivity;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity serves several callers: it handles drawer menu taps, receives the map when it is
 * ready, acts as the single click listener for the pin, current-location and address views, and
 * gets the passenger adapter's refresh callback through onSuccessFullyLoaded.
 */
public class CreateRequest extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, OnMapReadyCallback, View.OnClickListener, PassengerSaveAdapter.onRefreshListener {

    /**
     * Label texts shown above the pickup, via and drop fields once each field holds an address,
     * set again each time a field is filled.
     */
    private final String mPickupFrom = "Pickup From";
    private final String mVia = "Via";
    private final String mDropAt = "Drop at";
    /**
     * Shared instances fetched in onCreate; the dependent one holds the full and selected
     * dependent lists that prepareDependentDataModel, clearItems and the dependent dialog read and
     * replace.
     */
    DependentSingleton dependentSingleton;
    UtilSingleton mUtilSingleton;
    /**
     * Preferences file opened in onCreate; it carries the session keys, the purpose id and text,
     * the round-trip flag, the group contact and the contact number, and editor writes to it.
     */
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor editor = null;
    private GoogleMap mGoogleMap;
    private Context context;
    private Button create_btn;

    FromLocSingleton fromLocSingleton;
    ToLocaSingleton toLocaSingleton;
    /**
     * True while the map shows the hybrid type; the floating button flips it on each tap.
     */
    boolean isSatelliteClicked = false;
    /**
     * At most one of these is true at a time. Each pin or address tap in onClick sets one and
     * clears the others, and the current-location taps clear all three. The camera move and idle
     * listeners in onMapReady read them to choose which point to update. When all three are false,
     * camera moves only hide the pin images.
     */
    boolean pickUp = false, dropAt = false, viaPt = false;
    private FloatingActionButton floatingActionButton;
    private LinearLayout single_screen, bulk_screen;
    private ImageView pickUpIv, imgDropAt, imgVia, imgPickUp, currentImgPickUp, currentImgDropAt, currentImgVia;
    /**
     * Tag strings "pickUp", "viaStr" and "dropAt" passed to setMarkerOnCamera, setLocationAddress
     * and addPoints, which compare against these literals. Any tag other than the first two is
     * handled as the drop point, including an empty string.
     */
    private String dropAtStr = "", pickUpStr = "", viaStr = "";
    private RelativeLayout relativeLayout1, relativeLayout2, relativeLayout3;
    private RelativeLayout pickUpRelLay, viaRelLay, dropAtRelLay, currentLocPickUpRelLay, currentLocViaRelLay, currentLocDropAtRelLay;
    private TextView mTextPickupLabel, mTextDropLabel, mTextViaLabel;
    private RelativeLayout mLinearLayoutFrom, mLinearLayoutTo, mLinearLayoutVia;
    private EditText mEditFromAddress, mEditToAddress, mEditViaAddress;
    /**
     * Pickup and drop date and time as text, dates "dd-MM-yyyy" and times "HH:mm". The pickup pair
     * is filled by getCurrentDateTimeWithTolerance and the pickup pickers. The drop pair stays
     * null until the drop pickers set it, which the round-trip check in tripRequest relies on.
     */
    private String selectedDate = null, selectedTime = null, dropSelectedDate = null, dropSelectedTime = null;
    private EditText empId_txt = null, name_edt = null, phn_txt = null, mail_txt = null;
    private TableRow myself_row = null;
    private TableRow dependent_row = null;
    private ImageView search_img = null;
    private Button emailBtn, mobileBtn;
    /**
     * Group passenger count parsed from the count field on every save tap; an empty field gives 0.
     * The same value goes into each saved passenger row and into appData.addTotal.
     */
    private int passengerBulkCount = 0;
    private TableRow passenger_count_tr, passenger_bulk_cont_tr;
    private TextView passenger_count_tv, passenger_contact_tv;
    private ImageView pickUpMoveIv;
    /**
     * Group contact number from the last successful group save; it is sent as the bulk contact in
     * the trip request and stays null until a group is saved.
     */
    private String bulkContactNumber;
    /**
     * Round-trip choice held only while the purpose dialog is open; it reaches preferences under
     * retainCheckStatus when that dialog is confirmed, and every other check reads the stored
     * preference, not this field.
     */
    boolean retainCheckStatus = false;
    private String strEmpId = null, strReqName = null, strReqContactNo = null, strReqMail = null, strRFid = null;
    private PassengerSaveAdapter passengerSaveAdapter;
    /**
     * Passenger rows for the trip. The list is shared by reference with PassengerSaveAdapter and
     * the request object. Rows are added by the single-passenger save and by the dependent dialog.
     */
    private final ArrayList<PassengerSaveList> passengerSaveListArrayList = new ArrayList<PassengerSaveList>();
    private ArrayList<Integer> addTotalCount;

    /**
     * Request code for the system dialog that turns location on, started from
     * startLocationUpdates; onActivityResult takes it apart from the search codes 101, 102 and
     * 103.
     */
    private final static int REQUEST_CHECK_SETTINGS = 100;
    private Marker mDestinationMarker;
    private Marker mViaMarker;

    /**
     * Set to true when a place search supplies coordinates for that point. The camera idle
     * listener then keeps the searched address instead of replacing it with a reverse-geocoded
     * one. A user drag on the map clears all three.
     */
    boolean hasFromLatLng = false;
    boolean hasToLatLng = false, hasViaLatLng = false;

    /**
     * Chosen coordinates as "lat,lng" text, sent in the request; toleranceMin comes from the init
     * reply and is read by getCurrentDateTimeWithTolerance as hours and minutes separated by a
     * colon.
     */
    private String pickupLatLng = null, dropLatLng = null, viaLatLng = null, toleranceMin = null;
    private String usrNme = "";
    /**
     * Address of the latest location fix, written by GetCurrentAddress only when the lookup
     * returns text; setLocationAddress does nothing while it is still empty.
     */
    private String current_location_address = "";


    private ToLocAppData toLocAppData;
    private AppData appData;
    private FromLocAppData fromLocAppData;
    /**
     * Comma-separated requester ids collected each time the dependent dialog closes with a
     * selection; it is only appended to and logged.
     */
    StringBuilder stringBuilderDependent;

    //Purpose of Travel Concept
    private ArrayList<String> purposeArrayListValue = null;
    /**
     * Maps each purpose display text to its id from the init reply. A repeated display text keeps
     * the id of its last occurrence, because put replaces the earlier entry.
     */
    private HashMap<String, String> purposeHashMap = null;
    //Dependent Concept
    private ArrayList<String> dependentArrayListValue = null;
    /**
     * Parallel lists filled in the same loop, so index i in each belongs to the same dependent;
     * prepareDependentDataModel relies on them having equal length.
     */
    private ArrayList<String> dependentRequesterIdArrayListValue = null;
    private ArrayList<String> dependentRequesterNameArrayListValue = null;
    private ArrayList<String> dependentRequesterRelationshipArrayListValue = null;
    private ArrayList<String> dependentDependentNameArrayListValue = null;
    private ArrayList<String> dependentContactNoArrayListValue = null;
    private ArrayList<String> dependentEmailArrayListValue = null;

    private String strRequesterId = null;
    private String strRequesterName = null;
    private String strRequesterRelationship = null;
    private String strDependentName = null;
    private String strDependentContactNo = null;
    private String strDependentEmail = null;
    /**
     * isDependent is "Y" when the init reply allows dependents, which makes the dependent row
     * visible in the passenger dialog; isContactNo is copied to preferences when it is non-empty.
     */
    private String isDependent = "", isContactNo = "";

    /**
     * Id of the last dependent handled by the dependent dialog, starting at 0; passenger rows
     * store it plus one as their row id.
     */
    private int cuerowid = 0;
    private int UnreadNoticount = 0;

    /**
     * Location update pacing: updates are asked for every 10 000 ms and accepted no faster than
     * every 5 000 ms, at high accuracy.
     */
    private final static long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 5000;
    // location last updated time
    private String mLastUpdateTime;
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    /**
     * Location objects built by initLocationService; startLocationUpdates and stopLocationUpdates
     * use them, so they must exist before either runs.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    private SettingsClient mSettingsClient;
    private LocationRequest mLocationRequest;
    private Location mCurrentLocation;
    private LocationCallback mLocationCallback;
    private LocationSettingsRequest mLocationSettingsRequest;

    /**
     * Speech engine created in onCreate and shut down in onDestroy; the single-passenger save
     * speaks its confirmation through it.
     */
    TextToSpeech textToSpeech;

    /**
     * Coordinates parsed from place search results in onActivityResult; they keep their last
     * value, starting at 0.0, when a result lacks a part.
     */
    private double mFromLatitude, mFromLongitude, mToLatitude, mToLongitude, mViaLatitude, mViaLongitude;
    /**
     * Coordinates of the camera centre taken when a pin is placed by dragging or a pin tap, one
     * pair per point.
     */
    private double pinFromLatitude, pinFromLongitude, dropFromLatitude, dropFromLongitude, viaFromLatitude, viaFromLongitude;

    /**
     * Spinner shown from inflateXML until updateCamera first centres the map on a fix; no other
     * code hides it.
     */
    private ProgressBar loadingProgressBar;
    /**
     * Which point was last chosen: 1 pickup, 2 drop, 3 via. startPlaceIntent sets it before a
     * search, and addPoints sets it when a marker is drawn.
     */
    private int mSourceDestination = 1;
    private Marker mSourceMarker;

    /**
     * Order matters here. Views are bound by inflateXML before the session check. An expired
     * session clears preferences, opens login and returns before any network or location work.
     * With a connection, initLocationService must run before startLocationUpdates, because it
     * builds the request and callback that call uses. The init request then fills purposes and
     * dependents while the first location fix is awaited.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_request);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        context = this;
        mUtilSingleton = UtilSingleton.getInstance();
        fromLocSingleton = FromLocSingleton.getInstance();
        toLocaSingleton = ToLocaSingleton.getInstance();
        dependentSingleton = DependentSingleton.getInstance();
        appData = AppData.getInstance();
        fromLocAppData = FromLocAppData.getInstance();
        toLocAppData = ToLocAppData.getInstance();

        purposeArrayListValue = new ArrayList<String>();
        purposeHashMap = new HashMap<String, String>();

        dependentArrayListValue = new ArrayList<String>();
        dependentRequesterIdArrayListValue = new ArrayList<String>();
        dependentRequesterNameArrayListValue = new ArrayList<String>();
        dependentRequesterRelationshipArrayListValue = new ArrayList<String>();
        dependentDependentNameArrayListValue = new ArrayList<String>();
        dependentEmailArrayListValue = new ArrayList<String>();
        dependentContactNoArrayListValue = new ArrayList<String>();

        stringBuilderDependent = new StringBuilder();

        appData = AppData.getInstance();

        // Every stored value this screen reads or writes lives in this one private preferences
        // file, and editor is kept open for the whole activity.
        sharedpreferences = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        DBHelper db = new DBHelper(this);
        // Unread count is read once per creation from the local database for the stored login ID.
        // It is shown later as the badge in onCreateOptionsMenu, so notifications that arrive
        // while this screen is open do not change it.
        UnreadNoticount = db.getUnreadNotificationCount(sharedpreferences.getString("LoggedUserID", "noname"));

        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);


        toggle.syncState();
        toolbar.setNavigationIcon(R.drawable.navigation_menu_icon);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The header layout is inflated straight into the navigation view, which is why the
        // findViewById calls that follow, made on the activity, can reach its name and role text
        // views.
        layoutInflater.inflate(R.layout.nav_header_dashboard, navigationView);

        TextView userNameTV = (TextView) findViewById(R.id.userNameID);
        TextView roleNameTV = (TextView) findViewById(R.id.roleNameID);
        // Display name for the header and the request's requester name, falling back to the user
        // id from AuthenticationConstants when the preference is missing.
        usrNme = sharedpreferences.getString("Username_jms", AuthenticationConstants.getUserId());

        userNameTV.setText(sharedpreferences.getString("Username_jms", AuthenticationConstants.getUserId()) + " - " + sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
        roleNameTV.setText(sharedpreferences.getString("ROLE_NAME", AuthenticationConstants.getRoleName()));

        inflateXML();

        String loggedUserId = sharedpreferences.getString("LoggedUserID", "NoID");
        // The session counts as expired when the stored user name equals the stored login ID,
        // ignoring case, or when no login ID is stored and the default "NoID" comes back.
        // editor.clear() then wipes every key of this file, including the purpose and round-trip
        // choices, before login starts.
        if (usrNme.equalsIgnoreCase(loggedUserId) || loggedUserId.equalsIgnoreCase("NoID")) {

            editor.clear().apply();
            Toasty.warning(this.context, "Session expired please login again!", Toast.LENGTH_LONG, true).show();
            startActivity(new Intent(context, LoginActivity.class));
            finish();
            return;
        }


        // Without a connection, neither location nor the init request starts for this instance, so
        // the purpose dialog never opens and the map stays on its loading spinner until the screen
        // is recreated.
        boolean retVal = CheckInternetActivity.checkInternetActivity(context);
        if (retVal) {
            try {

                initLocationService();

                onIntiPurposeATMNloc();

                // Updates start here only if fine location is already granted; otherwise the map
                // centres only if a later path calls startLocationUpdates.
                if (checkPermissions()) {
                    startLocationUpdates();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.login), "No Internet Connection", "INFORMATION");
        }


        // The engine initialises asynchronously; English is set in onInit only when it did not
        // fail, and speak calls made before that have no language set here.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.ENGLISH);
                }
            }
        });

        floatingActionButton = (FloatingActionButton) findViewById(R.id.fab_button_add_passenger);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before onMapReady are ignored because mGoogleMap is still null; after that
                // each tap alternates between hybrid and normal map types.
                if (mGoogleMap != null) {
                    if (!isSatelliteClicked) {
                        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                        isSatelliteClicked = true;
                    } else {
                        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        isSatelliteClicked = false;
                    }
                }
            }
        });


    }

    /**
     * Binds the map and screen views. getMapAsync later calls onMapReady on this activity. Every
     * pin, current-location and address view sends its taps to the shared onClick, while the
     * create button has its own handler. The loading spinner is made visible here and stays until
     * updateCamera hides it.
     */
    private void inflateXML() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        relativeLayout1 = (RelativeLayout) findViewById(R.id.parent_linear_layout_pick_from);
        relativeLayout2 = (RelativeLayout) findViewById(R.id.parent_linear_layout_drop_from);

        relativeLayout3 = (RelativeLayout) findViewById(R.id.parent_linear_layout_via_from);

        mLinearLayoutFrom = (RelativeLayout) findViewById(R.id.linear_layout_pick_from);
        mLinearLayoutVia = (RelativeLayout) findViewById(R.id.linear_layout_via_from);
        mLinearLayoutTo = (RelativeLayout) findViewById(R.id.linear_layout_drop_at);
        mEditFromAddress = (EditText) findViewById(R.id.text_pickup_address);
        mEditViaAddress = (EditText) findViewById(R.id.text_via_address);
        mEditToAddress = (EditText) findViewById(R.id.text_drop_at_address);

        mTextPickupLabel = findViewById(R.id.text_pickup_label);
        mTextViaLabel = findViewById(R.id.text_via_label);
        mTextDropLabel = findViewById(R.id.text_drop_at_label);

        currentLocPickUpRelLay = findViewById(R.id.pick_up_current_location_rel_lay);
        currentImgPickUp = findViewById(R.id.img_pick_up_current_location);

        currentLocViaRelLay = findViewById(R.id.via_current_location_rel_lay);
        currentImgVia = findViewById(R.id.img_via_current_location);

        currentLocDropAtRelLay = findViewById(R.id.drop_current_location_rel_lay);
        currentImgDropAt = findViewById(R.id.img_drop_current_location);

        dropAtRelLay = findViewById(R.id.img_drop_at_rel_lay);
        imgDropAt = (ImageView) findViewById(R.id.img_drop_at);

        viaRelLay = findViewById(R.id.img_via_up_rel_lay);
        imgVia = (ImageView) findViewById(R.id.img_via);

        pickUpRelLay = findViewById(R.id.img_pick_up_rel_lay);
        imgPickUp = (ImageView) findViewById(R.id.img_pick_up);

        loadingProgressBar = findViewById(R.id.progressbar_loading);
        loadingProgressBar.setVisibility(View.VISIBLE);

        create_btn = (Button) findViewById(R.id.create_btn);
        pickUpIv = findViewById(R.id.imgLocationPinUp);
        pickUpMoveIv = findViewById(R.id.imgLocationPinMove);

        dropAtRelLay.setOnClickListener(this);
        imgDropAt.setOnClickListener(this);

        viaRelLay.setOnClickListener(this);
        imgVia.setOnClickListener(this);

        pickUpRelLay.setOnClickListener(this);
        imgPickUp.setOnClickListener(this);

        currentLocPickUpRelLay.setOnClickListener(this);

        currentLocDropAtRelLay.setOnClickListener(this);

        currentLocViaRelLay.setOnClickListener(this);


        currentImgDropAt.setOnClickListener(this);

        currentImgVia.setOnClickListener(this);

        currentImgPickUp.setOnClickListener(this);

        mLinearLayoutFrom.setOnClickListener(this);
        mLinearLayoutVia.setOnClickListener(this);
        mLinearLayoutTo.setOnClickListener(this);

        mEditFromAddress.setOnClickListener(this);
        mEditToAddress.setOnClickListener(this);
        mEditViaAddress.setOnClickListener(this);

        // Create button check. For a round trip, pickup and via must both be non-empty. For a
        // one-way trip only pickup is checked here, and tripRequestValidation then checks the drop
        // field. Example: round trip with pickup filled and via empty shows the via alert and no
        // dialog opens.
        create_btn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(final View view) {
                if (sharedpreferences.getBoolean("retainCheckStatus", false)) {
                    if (mEditFromAddress != null && mEditFromAddress.getText().toString().length() > 0) {
                        if (mEditViaAddress != null && mEditViaAddress.getText().toString().length() > 0) {
                            tripRequestValidation(toleranceMin);
                        } else {
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Please Enter Via location", "Please enter valid credentials");
                        }
                    } else {
                        AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Please Enter pickup location", "Please enter valid credentials");

                    }
                } else {
                    if (mEditFromAddress != null && mEditFromAddress.getText().toString().length() > 0) {
                        tripRequestValidation(toleranceMin);
                    } else {
                        AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Please Enter pickup location", "Please enter valid credentials");
                    }
                }
            }
        });


    }

    /**
     * Last field check before the summary dialog: a non-empty drop address opens tripRequest with
     * the given tolerance; otherwise an alert is shown.
     */
    private void tripRequestValidation(String tolerance) {
        if (mEditToAddress != null && mEditToAddress.getText().toString().length() > 0) {
            tripRequest(tolerance);
        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Please Enter drop location", "Please enter valid credentials");
        }
    }

    /**
     * Creates the location clients, a callback and a high-accuracy request, and wraps that request
     * in a settings request. startLocationUpdates checks the settings request before asking for
     * updates, so this must run first.
     */
    private void initLocationService() {

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);        // Initialize Location
        mSettingsClient = LocationServices.getSettingsClient(this);   // Initialize Settings Client

        // initialize the location call back
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Each result takes its newest location and starts a background address lookup for
                // it. Then updateLocationUI stops updates once the map is ready, so the address
                // usually comes from the first fix or two.
                mCurrentLocation = locationResult.getLastLocation();

                if (mCurrentLocation != null) {
                    new GetCurrentAddress(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()).execute();
                }

                mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
                updateLocationUI();
            }
        };

        // Ten-second interval with a five-second floor; because updates stop after the map is
        // centred, these mostly pace how quickly the first fix arrives.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        //  This  code are used to initialize the location settings request in the location services
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }


    /**
     * Acts only when both the map and a fix exist: it centres the camera and stops updates.
     * Whichever of onMapReady's fix or the location callback comes last triggers the centring.
     */
    private void updateLocationUI() {
        if (mGoogleMap != null && mCurrentLocation != null) {
            updateCamera(mGoogleMap, mCurrentLocation);
            stopLocationUpdates();
        }
    }


    /**
     * First asks the settings client whether the location request can be met. On success, with
     * either location permission, updates are requested on this thread's looper and the UI is
     * updated. On failure a resolvable error opens the system dialog, whose OK comes back in
     * onActivityResult and calls this method again. A settings change that cannot be made shows an
     * error.
     */
    private void startLocationUpdates() {
        mSettingsClient
                .checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener((Activity) context, new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        Toasty.info(getApplicationContext(), "Started location updates!", Toast.LENGTH_SHORT).show();

                        // Updates are requested when either fine or coarse permission is granted;
                        // with neither, only a warning is shown and no updates start.
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                            Toasty.warning(context, "Please turn on GPS/Location", Toast.LENGTH_LONG, true).show();
                            return;
                        }
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());

                        updateLocationUI();
                    }
                })
                .addOnFailureListener((Activity) context, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // The failure is cast to ApiException to read its settings status code;
                        // status codes other than the two handled here fall through to
                        // updateLocationUI.
                        int statusCode = ((ApiException) e).getStatusCode();

                        switch (statusCode) {
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                                try {
                                    ResolvableApiException rae = (ResolvableApiException) e;
                                    rae.startResolutionForResult(CreateRequest.this, REQUEST_CHECK_SETTINGS);
                                } catch (IntentSender.SendIntentException sie) {
                                    Log.e("Create Request", "PendingIntent unable to execute request.");
                                }
                                break;
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                String errorMessage = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
                                Log.e("Create Request", errorMessage);
                                Toasty.error(context, errorMessage, Toast.LENGTH_LONG, true).show();
                        }

                        // Runs on failure too, so a fix obtained earlier still centres the map
                        // even when the settings check fails.
                        updateLocationUI();
                    }
                });
    }


    /**
     * Removes location updates from the FusedLocationApi.
     */
    public void stopLocationUpdates() {
        // Removes the callback registered in startLocationUpdates. It is called from
        // updateLocationUI and onDestroy, and the guard skips it when initLocationService never
        // ran.
        if (mLocationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback)
                    .addOnCompleteListener((Activity) context, new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            Log.e("Create Request", "Location Stopped");
                        }
                    });
        }
    }


    /**
     * First jumps the camera to the fix, then animates to zoom 17 with a 90 degree bearing and 40
     * degree tilt around the same point. It turns off the compass and hides the loading spinner,
     * which nothing else hides.
     */
    private void updateCamera(GoogleMap googleMap, Location location) {

        googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(location.getLatitude(), location.getLongitude()))
                .zoom(17.0f)
                .bearing(90)
                .tilt(40)
                .build();

        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        googleMap.getUiSettings().setCompassEnabled(false);
        loadingProgressBar.setVisibility(View.GONE);
    }

    /**
     * Three kinds of taps. Pin icons make that point active and at once place it at the camera
     * centre through setMarkerOnCamera. Current-location controls clear all active flags, so later
     * drags change nothing, and fill the point from the last geocoded address. Address fields open
     * place search with request codes 101, 102 and 103 for pickup, drop and via.
     */
    @Override
    public void onClick(View view) {
        if (view == pickUpRelLay || view == imgPickUp) {
            pickUpStr = "pickUp";
            viaStr = "";
            dropAtStr = "";

            pickUp = true;
            dropAt = false;
            viaPt = false;

            pickUpIv.setImageResource(R.drawable.pick_pin);
            pickUpMoveIv.setImageResource(R.drawable.pick_pin_move);


            Animation bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.jump_animation);
            pickUpIv.startAnimation(bounceAnimation);
            // Passes the live map, which may still be null; setMarkerOnCamera then does nothing
            // until both the map and a fix exist.
            setMarkerOnCamera(pickUpStr, mGoogleMap);


        } else if ((view == viaRelLay) || (view == imgVia)) {
            viaStr = "viaStr";
            pickUpStr = "";
            dropAtStr = "";
            pickUp = false;
            dropAt = false;
            viaPt = true;
            pickUpIv.setImageResource(R.drawable.via_pin_move);
            pickUpMoveIv.setImageResource(R.drawable.via_pin);

            Animation bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.jump_animation);
            pickUpIv.startAnimation(bounceAnimation);
            setMarkerOnCamera(viaStr, mGoogleMap);

        } else if ((view == dropAtRelLay) || (view == imgDropAt)) {
            dropAtStr = "dropAt";
            viaStr = "";
            pickUpStr = "";
            dropAt = true;
            pickUp = false;
            viaPt = false;
            pickUpIv.setImageResource(R.drawable.drop_pin);
            pickUpMoveIv.setImageResource(R.drawable.drop_pin_move);

            Animation bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.jump_animation);
            pickUpIv.startAnimation(bounceAnimation);
            setMarkerOnCamera(dropAtStr, mGoogleMap);

        } else if ((view == currentLocPickUpRelLay) || (view == currentImgPickUp)) {
            pickUpStr = "pickUp";
            viaStr = "";
            dropAtStr = "";
            // All flags are cleared so the camera listeners stop moving any point; the field is
            // filled from the stored current address instead of the camera centre.
            pickUp = false;
            dropAt = false;
            viaPt = false;
            setLocationAddress(pickUpStr);

        } else if ((view == currentLocViaRelLay) || (view == currentImgVia)) {
            viaStr = "viaStr";
            pickUpStr = "";
            dropAtStr = "";
            pickUp = false;
            dropAt = false;
            viaPt = false;
            setLocationAddress(viaStr);

        } else if ((view == currentLocDropAtRelLay) || (view == currentImgDropAt)) {
            dropAtStr = "dropAt";
            viaStr = "";
            pickUpStr = "";
            pickUp = false;
            dropAt = false;
            viaPt = false;
            setLocationAddress(dropAtStr);

        } else if ((view == mLinearLayoutFrom) || (view == mEditFromAddress)) {

            pickUp = true;
            dropAt = false;
            viaPt = false;
            pickUpStr = "pickUp";
            viaStr = "";
            dropAtStr = "";

            pickUpIv.setImageResource(R.drawable.pick_pin);
            pickUpMoveIv.setImageResource(R.drawable.pick_pin_move);

            // Source 1 with request code 101 marks a pickup search; the drop branch uses 2 and
            // 102, and the via branch 3 and 103.
            startPlaceIntent(1, 101);
        } else if ((view == mLinearLayoutTo) || (view == mEditToAddress)) {
            pickUp = false;
            dropAt = true;
            viaPt = false;
            dropAtStr = "dropAt";
            viaStr = "";
            pickUpStr = "";

            pickUpIv.setImageResource(R.drawable.drop_pin);
            pickUpMoveIv.setImageResource(R.drawable.drop_pin_move);

            startPlaceIntent(2, 102);
        } else if ((view == mLinearLayoutVia) || (view == mEditViaAddress)) {
            pickUp = false;
            dropAt = false;
            viaPt = true;
            viaStr = "viaStr";
            pickUpStr = "";
            dropAtStr = "";

            pickUpIv.setImageResource(R.drawable.via_pin_move);
            pickUpMoveIv.setImageResource(R.drawable.via_pin);
            startPlaceIntent(3, 103);
        }
    }

    /**
     * Records which point is being searched for in mSourceDestination, then opens the search
     * screen; the result returns to onActivityResult under the given request code.
     */
    private void startPlaceIntent(int source, int requestCode) {
        mSourceDestination = source;
        startAutoCompletePlaceActivity(requestCode);
    }

    /**
     * Opens the place search for a result; the returned intent is expected to carry "address" text
     * and a "result" JSON string with "lat" and "lng" values.
     */
    private void startAutoCompletePlaceActivity(int requestCode) {
        Intent intent = new Intent(this, PlaceAutoCompleteActivity.class);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Writes a searched place into the field matching its request code, or starts location
     * updates once location has been turned on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pickup search result. The address is title-cased into the field and the label shown. A
        // non-empty "lng" marks the point as searched, places the marker and stores the
        // coordinates. For example, lat "12.9" and lng "77.6" give pickupLatLng "12.9,77.6".
        // Malformed JSON is printed and leaves the coordinates unchanged.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                String latLng = data.getStringExtra("result");
                String placeName = data.getStringExtra("address");

                mEditFromAddress.setText(utill.toTitleCase(placeName));
                mEditFromAddress.setVisibility(View.VISIBLE);
                mTextPickupLabel.setVisibility(View.VISIBLE);
                mTextPickupLabel.setText(mPickupFrom);


                try {
                    JSONObject JAGeoResponse = new JSONObject(latLng);
                    if (!JAGeoResponse.optString("lat").equals("")) {
                        mFromLatitude = Double.parseDouble(JAGeoResponse.optString("lat"));
                    }
                    // hasFromLatLng, the marker and pickupLatLng depend only on "lng" being
                    // present; an empty "lat" leaves the previous mFromLatitude, 0.0 at first, in
                    // the stored pair.
                    if (!JAGeoResponse.optString("lng").equals("")) {
                        mFromLongitude = Double.parseDouble(JAGeoResponse.optString("lng"));

                        hasFromLatLng = true;
                        addMarker("pickUp", mFromLatitude, mFromLongitude);
                        pickupLatLng = mFromLatitude + "," + mFromLongitude;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 102) {
            // Drop search result, handled like the pickup case but writing the drop field,
            // mToLatitude and mToLongitude, hasToLatLng and dropLatLng.
            if (resultCode == RESULT_OK) {
                String latLng = data.getStringExtra("result");
                String placeName = data.getStringExtra("address");

                mEditToAddress.setText(utill.toTitleCase(placeName));
                mEditToAddress.setVisibility(View.VISIBLE);
                mTextDropLabel.setVisibility(View.VISIBLE);
                mTextDropLabel.setText(mDropAt);


                try {
                    JSONObject JAGeoResponse = new JSONObject(latLng);
                    if (!JAGeoResponse.optString("lat").equals("")) {
                        mToLatitude = Double.parseDouble(JAGeoResponse.optString("lat"));

                    }
                    if (!JAGeoResponse.optString("lng").equals("")) {
                        mToLongitude = Double.parseDouble(JAGeoResponse.optString("lng"));

                        hasToLatLng = true;
                        addMarker("dropAt", mToLatitude, mToLongitude);
                        dropLatLng = mToLatitude + "," + mToLongitude;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } else if (requestCode == 103) {
            // Via search result, handled like the pickup case but writing the via field,
            // mViaLatitude and mViaLongitude, hasViaLatLng and viaLatLng.
            if (resultCode == RESULT_OK) {
                String latLng = data.getStringExtra("result");
                String placeName = data.getStringExtra("address");

                mEditViaAddress.setText(utill.toTitleCase(placeName));
                mEditViaAddress.setVisibility(View.VISIBLE);
                mTextViaLabel.setVisibility(View.VISIBLE);
                mTextViaLabel.setText(mVia);


                try {
                    JSONObject JAGeoResponse = new JSONObject(latLng);
                    if (!JAGeoResponse.optString("lat").equals("")) {
                        mViaLatitude = Double.parseDouble(JAGeoResponse.optString("lat"));

                    }
                    if (!JAGeoResponse.optString("lng").equals("")) {
                        mViaLongitude = Double.parseDouble(JAGeoResponse.optString("lng"));

                        hasViaLatLng = true;
                        addMarker("viaStr", mViaLatitude, mViaLongitude);
                        viaLatLng = mViaLatitude + "," + mViaLongitude;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } else if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == RESULT_OK) {
            // Location was turned on from the system dialog startLocationUpdates opened.
            startLocationUpdates();
        }
    }


    /**
     * Fills the chosen field with the last geocoded current address and places that point's marker
     * at the fix. It needs both a fix and a non-empty address; before the first lookup returns,
     * the tap does nothing. Tags other than "pickUp" and "viaStr" fill the drop point.
     */
    private void setLocationAddress(String toFrom) {
        if ((mCurrentLocation != null) && (current_location_address != null && !current_location_address.isEmpty())) {
            if (toFrom.equals("pickUp")) {
                mEditFromAddress.setText(utill.toTitleCase(current_location_address));

                mEditFromAddress.setVisibility(View.VISIBLE);
                mTextPickupLabel.setVisibility(View.VISIBLE);
                mTextPickupLabel.setText(mPickupFrom);

                pickupLatLng = mCurrentLocation.getLatitude() + "," + mCurrentLocation.getLongitude();
                addMarker("pickUp", mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
            } else if (toFrom.equals("viaStr")) {
                mEditViaAddress.setText(utill.toTitleCase(current_location_address));

                mEditViaAddress.setVisibility(View.VISIBLE);
                mTextViaLabel.setVisibility(View.VISIBLE);
                mTextViaLabel.setText(mVia);

                viaLatLng = mCurrentLocation.getLatitude() + "," + mCurrentLocation.getLongitude();
                addMarker("viaStr", mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
            } else {
                mEditToAddress.setText(utill.toTitleCase(current_location_address));
                mEditToAddress.setVisibility(View.VISIBLE);
                mTextDropLabel.setVisibility(View.VISIBLE);
                mTextDropLabel.setText(mDropAt);

                dropLatLng = mCurrentLocation.getLatitude() + "," + mCurrentLocation.getLongitude();
                addMarker("dropAt", mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
            }
        }
    }

    /**
     * Adds the marker without moving the camera; the camera listeners use it because the camera is
     * already at the pin.
     */
    private void addMarkerPin(String todrop, double currentLatitude, double currentLongitude) {
        addPoints(todrop, currentLatitude, currentLongitude);
    }

    /**
     * Adds the marker and animates the camera to it at zoom 17. Both steps are skipped until the
     * map is ready and a location fix exists, even though the position itself comes from the
     * arguments.
     */
    private void addMarker(String type, double latitude, double longitude) {
        if (mGoogleMap != null && mCurrentLocation != null) {

            addPoints(type, latitude, longitude);
            moveToCurrentLocation(latitude, longitude);
        }
    }

    /**
     * Each kind keeps a single marker: the old one is removed before a new one is added with its
     * own icon. mSourceDestination is set to 1 for pickup, 3 for via and 2 for anything else.
     * Nothing happens without the map and a fix.
     */
    private void addPoints(String toFrom, double currentLatitude, double currentLongitude) {
        if (mGoogleMap != null && mCurrentLocation != null) {

            if (toFrom.equals("pickUp")) {
                if (mSourceMarker != null) {
                    mSourceMarker.remove();
                }

                mSourceDestination = 1;

                mSourceMarker = mGoogleMap.addMarker(new MarkerOptions().position(new LatLng(currentLatitude, currentLongitude)).title("").icon(BitmapDescriptorFactory.fromResource(R.drawable.pick_pin)));
            } else if (toFrom.equals("viaStr")) {
                if (mViaMarker != null) {
                    mViaMarker.remove();
                }

                mSourceDestination = 3;

                mViaMarker = mGoogleMap.addMarker(new MarkerOptions().position(new LatLng(currentLatitude, currentLongitude)).title("").icon(BitmapDescriptorFactory.fromResource(R.drawable.via_pin)));
            } else {

                if (mDestinationMarker != null) {
                    mDestinationMarker.remove();
                }

                mSourceDestination = 2;
                mDestinationMarker = mGoogleMap.addMarker(new MarkerOptions().position(new LatLng(currentLatitude, currentLongitude)).title("").icon(BitmapDescriptorFactory.fromResource(R.drawable.drop_pin)));

            }
        }
    }

    /**
     * Animates to the position at zoom 17; callers reach it only after checking that mGoogleMap is
     * not null.
     */
    private void moveToCurrentLocation(double currentLatitude, double currentLongitude) {
        CameraUpdate location = CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 17f);
        mGoogleMap.animateCamera(location);
    }


    /**
     * Map Call back
     **/
    @SuppressLint("RestrictedApi")
    @Override
    public void onMapReady(GoogleMap googleMap) {


        // The map is set to normal type with the built-in location button off. If neither location
        // permission is granted, the method returns after a warning, before the blue dot and the
        // camera listeners are set, so dragging then never moves any point. Otherwise three
        // listeners tie the centre pin to the active point.
        if (googleMap != null) {
            this.mGoogleMap = googleMap;

            this.mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

            this.mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);

            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                Toasty.warning(context, "Please turn on GPS/Location", Toast.LENGTH_LONG, true).show();
                return;
            }

            this.mGoogleMap.setMyLocationEnabled(true);

            // Only a user drag clears the searched flags, so the next idle after a drag
            // reverse-geocodes the camera centre even for a point chosen by search; camera moves
            // made by code keep searched addresses.
            this.mGoogleMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
                @Override
                public void onCameraMoveStarted(int reason) {
                    if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                        Log.e("Loc 1", "The user gestured on the GoogleMap");
                        hasFromLatLng = false;
                        hasToLatLng = false;
                        hasViaLatLng = false;
                    } else if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION) {
                        Log.e("Loc 2", "The user tapped something on the GoogleMap");
                    } else if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION) {
                        Log.e("Loc 3", "The app moved the camera");
                    }
                }
            });


            // When the camera settles with a fix, all panels and buttons come back. The active
            // point takes the camera centre, gets its address looked up unless it came from
            // search, gets its marker, and stores "lat,lng". For example, a drop pin idling at
            // 25.2 and 55.3 stores dropLatLng "25.2,55.3".
            this.mGoogleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                @Override
                public void onCameraIdle() {
                    if (mGoogleMap != null && mCurrentLocation != null) {
                        relativeLayout1.setVisibility(View.VISIBLE);
                        relativeLayout2.setVisibility(View.VISIBLE);

                        callViaLayout();
                        create_btn.setVisibility(View.VISIBLE);
                        floatingActionButton.setVisibility(View.VISIBLE);

                        if (pickUp) {
                            pickUpIv.setVisibility(View.GONE);
                            pickUpMoveIv.setVisibility(View.GONE);

                            pinFromLatitude = mGoogleMap.getCameraPosition().target.latitude;
                            pinFromLongitude = mGoogleMap.getCameraPosition().target.longitude;

                            Log.i("pinFromLatitude p", String.valueOf(pinFromLatitude));
                            Log.i("pinFromLongitude p", String.valueOf(pinFromLongitude));

                            if (!hasFromLatLng) {
                                new GetPinAddress(mEditFromAddress, pinFromLatitude, pinFromLongitude).execute();
                            }

                            mEditFromAddress.setVisibility(View.VISIBLE);

                            mTextPickupLabel.setVisibility(View.VISIBLE);
                            mTextPickupLabel.setText(mPickupFrom);

                            pickUpStr = "pickUp";
                            addMarkerPin(pickUpStr, pinFromLatitude, pinFromLongitude);
                            pickupLatLng = pinFromLatitude + "," + pinFromLongitude;

                        } else if (dropAt) {
                            pickUpIv.setVisibility(View.GONE);
                            pickUpMoveIv.setVisibility(View.GONE);

                            dropFromLatitude = mGoogleMap.getCameraPosition().target.latitude;
                            dropFromLongitude = mGoogleMap.getCameraPosition().target.longitude;

                            Log.i("dropFromLatitude p", String.valueOf(dropFromLatitude));
                            Log.i("dropFromLongitude p", String.valueOf(dropFromLongitude));

                            if (!hasToLatLng) {
                                new GetPinAddress(mEditToAddress, dropFromLatitude, dropFromLongitude).execute();
                            }

                            mEditToAddress.setVisibility(View.VISIBLE);
                            mTextDropLabel.setVisibility(View.VISIBLE);
                            mTextDropLabel.setText(mDropAt);

                            dropAtStr = "dropAt";
                            addMarkerPin(dropAtStr, dropFromLatitude, dropFromLongitude);
                            dropLatLng = dropFromLatitude + "," + dropFromLongitude;

                        } else if (viaPt) {
                            pickUpIv.setVisibility(View.GONE);
                            pickUpMoveIv.setVisibility(View.GONE);

                            viaFromLatitude = mGoogleMap.getCameraPosition().target.latitude;
                            viaFromLongitude = mGoogleMap.getCameraPosition().target.longitude;

                            Log.i("viaFromLatitude p", String.valueOf(viaFromLatitude));
                            Log.i("viaFromLongitude p", String.valueOf(viaFromLongitude));

                            if (!hasViaLatLng) {
                                new GetPinAddress(mEditViaAddress, viaFromLatitude, viaFromLongitude).execute();
                            }

                            mEditViaAddress.setVisibility(View.VISIBLE);
                            mTextViaLabel.setVisibility(View.VISIBLE);
                            mTextViaLabel.setText(mVia);

                            viaStr = "viaStr";
                            addMarkerPin(viaStr, viaFromLatitude, viaFromLongitude);
                            viaLatLng = viaFromLatitude + "," + viaFromLongitude;


                        } else {

                            pickUpIv.setVisibility(View.GONE);
                            pickUpMoveIv.setVisibility(View.GONE);
                        }
                    }
                }
            });

            // During any camera move with a fix, and while a point is active, the moving pin shows
            // and the other points' panels, the create button and the map-type button hide; the
            // idle listener restores them.
            this.mGoogleMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
                @Override
                public void onCameraMove() {
                    if (mGoogleMap != null && mCurrentLocation != null) {
                        if (pickUp || dropAt || viaPt) {
                            pickUpIv.setVisibility(View.GONE);
                            pickUpMoveIv.setVisibility(View.VISIBLE);

                            if (pickUp) {
                                relativeLayout2.setVisibility(View.GONE);
                                relativeLayout3.setVisibility(View.GONE);
                            }
                            if (dropAt) {
                                relativeLayout1.setVisibility(View.GONE);
                                relativeLayout3.setVisibility(View.GONE);
                            }
                            if (viaPt) {
                                relativeLayout1.setVisibility(View.GONE);
                                relativeLayout2.setVisibility(View.GONE);
                            }
                            create_btn.setVisibility(View.GONE);
                            floatingActionButton.setVisibility(View.GONE);
                        } else {
                            pickUpIv.setVisibility(View.GONE);
                            pickUpMoveIv.setVisibility(View.GONE);
                        }
                    }
                }
            });


        }

        this.mGoogleMap.setOnCameraMoveCanceledListener(new GoogleMap.OnCameraMoveCanceledListener() {
            @Override
            public void onCameraMoveCanceled() {

            }
        });
    }

    /**
     * Shows the via panel only when the stored round-trip flag is true; the default without a
     * stored value is one way.
     */
    private void callViaLayout() {
        if (sharedpreferences.getBoolean("retainCheckStatus", false)) {
            relativeLayout3.setVisibility(View.VISIBLE);
        } else {
            relativeLayout3.setVisibility(View.GONE);
        }
    }


    /**
     * Places the given point at the current camera centre right after a pin tap. Unlike the idle
     * listener, it always starts an address lookup, even for a point picked by search, so a
     * searched address is replaced by the geocoded one. It does nothing until the map and a fix
     * both exist.
     */
    @SuppressLint("RestrictedApi")
    private void setMarkerOnCamera(String toFrom, GoogleMap gMap) {

        if (gMap != null && mCurrentLocation != null) {

            relativeLayout1.setVisibility(View.VISIBLE);
            relativeLayout2.setVisibility(View.VISIBLE);

            callViaLayout();

            create_btn.setVisibility(View.VISIBLE);
            floatingActionButton.setVisibility(View.VISIBLE);


            if (toFrom.equals("pickUp")) {
                pickUpIv.setVisibility(View.GONE);
                pickUpMoveIv.setVisibility(View.GONE);

                pinFromLatitude = gMap.getCameraPosition().target.latitude;
                pinFromLongitude = gMap.getCameraPosition().target.longitude;

                Log.i("pinFromLatitude p", String.valueOf(pinFromLatitude));
                Log.i("pinFromLongitude p", String.valueOf(pinFromLongitude));

                new GetPinAddress(mEditFromAddress, pinFromLatitude, pinFromLongitude).execute();


                mEditFromAddress.setVisibility(View.VISIBLE);

                mTextPickupLabel.setVisibility(View.VISIBLE);
                mTextPickupLabel.setText(mPickupFrom);

                addMarkerPin(toFrom, pinFromLatitude, pinFromLongitude);
                pickupLatLng = pinFromLatitude + "," + pinFromLongitude;


            } else if (toFrom.equals("viaStr")) {
                pickUpIv.setVisibility(View.GONE);
                pickUpMoveIv.setVisibility(View.GONE);

                viaFromLatitude = gMap.getCameraPosition().target.latitude;
                viaFromLongitude = gMap.getCameraPosition().target.longitude;

                Log.i("viaFromLatitude p", String.valueOf(viaFromLatitude));
                Log.i("viaFromLongitude p", String.valueOf(viaFromLongitude));

                new GetPinAddress(mEditViaAddress, viaFromLatitude, viaFromLongitude).execute();


                mEditViaAddress.setVisibility(View.VISIBLE);

                mTextViaLabel.setVisibility(View.VISIBLE);
                mTextViaLabel.setText(mVia);

                addMarkerPin(toFrom, viaFromLatitude, viaFromLongitude);
                viaLatLng = viaFromLatitude + "," + viaFromLongitude;

                Log.i("lat viaLatLng", viaLatLng);

            } else {
                pickUpIv.setVisibility(View.GONE);
                pickUpMoveIv.setVisibility(View.GONE);

                dropFromLatitude = gMap.getCameraPosition().target.latitude;
                dropFromLongitude = gMap.getCameraPosition().target.longitude;

                Log.i("dropFromLatitude p", String.valueOf(dropFromLatitude));
                Log.i("dropFromLongitude p", String.valueOf(dropFromLongitude));

                new GetPinAddress(mEditToAddress, dropFromLatitude, dropFromLongitude).execute();

                mEditToAddress.setVisibility(View.VISIBLE);
                mTextDropLabel.setVisibility(View.VISIBLE);
                mTextDropLabel.setText(mDropAt);

                dropAtStr = "dropAt";
                addMarkerPin(dropAtStr, dropFromLatitude, dropFromLongitude);
                dropLatLng = dropFromLatitude + "," + dropFromLongitude;

            }
        }
    }


    /**
     * Blocking reverse geocode for one result, run from GetPinAddress off the main thread; it
     * gives the first address line, or an empty string when nothing is found or the lookup throws
     * IOException.
     */
    public String getPinAddress(Double lat, Double lon) {
        Geocoder geoCoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> address;
            address = geoCoder.getFromLocation(lat, lon, 1);
            if (address.size() > 0) {
                return address.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();

        }
        return "";
    }


    /**
     * Same lookup for the current-location fix, used by GetCurrentAddress; an empty return leaves
     * current_location_address unchanged there.
     */
    public String getAddress(Double lat, Double lon) {
        Geocoder geoCoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses;
            addresses = geoCoder.getFromLocation(lat, lon, 1);
            if (addresses.size() > 0) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();

        }
        return "";
    }

    /**
     * On each return to the screen, address fields with text are shown and empty ones hidden, so
     * blank fields do not appear under their labels.
     */
    @Override
    public void onResume() {
        super.onResume();


        if (mEditFromAddress != null && !mEditFromAddress.getText().toString().isEmpty()) {
            mEditFromAddress.setVisibility(View.VISIBLE);
        } else {
            mEditFromAddress.setVisibility(View.GONE);
        }

        if (mEditToAddress != null && !mEditToAddress.getText().toString().isEmpty()) {
            mEditToAddress.setVisibility(View.VISIBLE);
        } else {
            mEditToAddress.setVisibility(View.GONE);
        }

        if (mEditViaAddress != null && !mEditViaAddress.getText().toString().isEmpty()) {
            mEditViaAddress.setVisibility(View.VISIBLE);
        } else {
            mEditViaAddress.setVisibility(View.GONE);
        }
    }


    /**
     * Return the current state of the permissions needed.
     */
    private boolean checkPermissions() {
        // Only fine location is checked here, while startLocationUpdates and onMapReady accept
        // coarse location as well.
        return PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);

    }


    /**
     * Location updates are removed and the speech engine shut down when the screen goes away.
     */
    @Override
    protected void onDestroy() {
        // Stopping updates here removes the callback, which refers to this activity; the speech
        // engine is released once when it exists.
        super.onDestroy();
        stopLocationUpdates();
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
    }


    /**
     * Opens a date dialog that starts on today. The picker's zero-based month gets one added, and
     * month and day are padded to two digits. For example, month index 2 and day 5 give "05-03-"
     * followed by the year. The date alone does not change the field; the time picker that follows
     * writes both.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void showDatePicker(EditText dateEdt) {
        DatePickerFragment date = new DatePickerFragment();
        /**
         * Set Up Current Date Into dialog
         */
        Calendar calender = Calendar.getInstance();
        Bundle args = new Bundle();
        args.putInt("year", calender.get(Calendar.YEAR));
        args.putInt("month", calender.get(Calendar.MONTH));
        args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
        date.setArguments(args);
        /**
         * Set Call back to capture selected date
         */
        date.setCallBack(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                monthOfYear = monthOfYear + 1;
                String mm = monthOfYear + "";
                String dd = dayOfMonth + "";
                if (monthOfYear < 10) {
                    mm = "0" + monthOfYear;
                }
                if (dayOfMonth < 10) {
                    dd = "0" + dayOfMonth;
                }
                selectedDate = dd + "-" + mm + "-" + year;
                Log.d("tag", selectedDate + "");
                showTimePicker(dateEdt, selectedDate);
            }
        });

        date.show(((Activity) context).getFragmentManager(), "Date Picker");
    }

    /**
     * Drop version of the date dialog: the same padding, but it writes dropSelectedDate and then
     * opens the drop time picker for the same field.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void showDropDatePicker(EditText dateEdt) {
        DatePickerFragment date = new DatePickerFragment();
        /**
         * Set Up Current Date Into dialog
         */
        Calendar calender = Calendar.getInstance();
        Bundle args = new Bundle();
        args.putInt("year", calender.get(Calendar.YEAR));
        args.putInt("month", calender.get(Calendar.MONTH));
        args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
        date.setArguments(args);
        /**
         * Set Call back to capture selected date
         */
        date.setCallBack(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                monthOfYear = monthOfYear + 1;
                String mm = monthOfYear + "";
                String dd = dayOfMonth + "";
                if (monthOfYear < 10) {
                    mm = "0" + monthOfYear;
                }
                if (dayOfMonth < 10) {
                    dd = "0" + dayOfMonth;
                }
                dropSelectedDate = dd + "-" + mm + "-" + year;
                Log.d("tag", dropSelectedDate + "");
                showDropTimePicker(dateEdt, dropSelectedDate);
            }
        });

        date.show(((Activity) context).getFragmentManager(), "Date Picker");
    }


    /**
     * Passenger Details Addition in list method()
     */
    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void addPassengerDetails() {
        // Builds the full-screen passenger dialog each time. It has a single-passenger tab (email
        // button) and a group tab (mobile button), a myself row, an optional dependent row, and a
        // grid of saved passengers. A new adapter wraps the same shared list on every open, so
        // earlier passengers reappear.
        addTotalCount = new ArrayList<>();
        View viewOptions = getLayoutInflater().inflate(R.layout.add_passenger, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(CreateRequest.this);
        alertDialog.setView(viewOptions);
        AlertDialog alertOptions = alertDialog.create();

        alertOptions.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        alertOptions.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        alertOptions.show();
        LinearLayout endLay = viewOptions.findViewById(R.id.endLay);
        Button save_btn = (Button) viewOptions.findViewById(R.id.save_btn);
        empId_txt = (EditText) viewOptions.findViewById(R.id.empId_txt);
        name_edt = (EditText) viewOptions.findViewById(R.id.name_edt);
        phn_txt = (EditText) viewOptions.findViewById(R.id.phn_txt);
        mail_txt = (EditText) viewOptions.findViewById(R.id.mail_txt);
        myself_row = (TableRow) viewOptions.findViewById(R.id.myself_row);
        dependent_row = (TableRow) viewOptions.findViewById(R.id.dependent_row);
        search_img = (ImageView) viewOptions.findViewById(R.id.search_img);
        passenger_contact_tv = (TextView) viewOptions.findViewById(R.id.passenger_contact_tv);
        passenger_count_tv = (TextView) viewOptions.findViewById(R.id.passenger_count_tv);
        single_screen = (LinearLayout) viewOptions.findViewById(R.id.single_screen);
        bulk_screen = (LinearLayout) viewOptions.findViewById(R.id.bulk_screen);
        EditText count_edt = (EditText) viewOptions.findViewById(R.id.count_edt);
        EditText bulk_num_edt = (EditText) viewOptions.findViewById(R.id.bulk_num_edt);
        GridView passenger_grid = (GridView) viewOptions.findViewById(R.id.passenger_grid);
        passenger_count_tr = (TableRow) viewOptions.findViewById(R.id.passenger_count_tr);
        passenger_bulk_cont_tr = (TableRow) viewOptions.findViewById(R.id.passenger_bulk_cont_tr);
        ImageView delete_pass_count = (ImageView) viewOptions.findViewById(R.id.delete_pass_count);
        emailBtn = (Button) viewOptions.findViewById(R.id.emailp_btn);
        mobileBtn = (Button) viewOptions.findViewById(R.id.mobile_btn);


        // The dialog opens on the single-passenger tab; the two tab handlers below swap the
        // screens and the button colours.
        emailBtn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        emailBtn.setBackgroundResource(R.drawable.create_acc_button_shape_left);

        mobileBtn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
        mobileBtn.setBackgroundResource(R.drawable.red_border_right);

        emailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
                bulk_screen.setVisibility(View.VISIBLE);
                single_screen.setVisibility(View.GONE);

                emailBtn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                emailBtn.setBackgroundResource(R.drawable.red_border_left);

                mobileBtn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                mobileBtn.setBackgroundResource(R.drawable.create_acc_button_shape_right);
            }
        });

        myself_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the row and fills the fields with the logged-in user's details from the
                // server through loadUserInfo.
                myself_row.setBackgroundColor(getResources().getColor(R.color.green_light));
                loadUserInfo(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
            }
        });

        // INVISIBLE rather than GONE keeps the row's space in the layout when dependents are not
        // allowed.
        if (isDependent.equals("Y")) {
            dependent_row.setVisibility(View.VISIBLE);
        } else {
            dependent_row.setVisibility(View.INVISIBLE);
        }

        dependent_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Existing dependent ticks are cleared before the picker opens, so only dependents
                // chosen this time are added when it closes.
                clearItems();
                dependent_row.setBackgroundColor(getResources().getColor(R.color.green_light));
                CreateRequest.this.onDependentShowSelectedItems();
            }
        });

        // Resets the group total through appData.clearValues and blanks the stored group contact,
        // then refreshes the count rows, which hide when the total reads 0.
        delete_pass_count.setOnClickListener(view -> {
            appData.clearValues();
            editor.putString("bulk_contact", "");
            editor.apply();
            callPassCount();
        });

        search_img.setOnClickListener(view -> {
            if (empId_txt.getText().toString().trim().equals("")) {
                Toasty.warning(context, "Please enter a valid employee ID", Toast.LENGTH_SHORT, true).show();
            } else {
                loadUserInfo(empId_txt.getText().toString());
            }
        });

        callPassCount();
        // Save reads the count field first. When the group screen is hidden, it validates and adds
        // one passenger row in the order name, phone, phone pattern, email, email pattern.
        // Otherwise it validates and records a group by count and contact number. Null coordinates
        // become empty strings before use.
        save_btn.setOnClickListener(view -> {

            String name = name_edt.getText().toString().trim();
            String mail = mail_txt.getText().toString().trim();
            String phone_no = phn_txt.getText().toString().trim();
            String strCount = count_edt.getText().toString().trim();


            if (!strCount.equals("")) {
                passengerBulkCount = Integer.parseInt(strCount);
            } else {
                passengerBulkCount = 0;
            }


            if (bulk_screen.getVisibility() == View.GONE) {

                if (name.equals("") || name.isEmpty()) {
                    Toasty.warning(context, "Please enter passenger's name", Toast.LENGTH_SHORT, true).show();
                } else if (phone_no.equals("") || phone_no.isEmpty()) {
                    Toasty.warning(context, "Please enter passenger’s phone No", Toast.LENGTH_SHORT, true).show();
                } else if (isInvalidMobile(phone_no)) {
                    Toasty.warning(context, "Please enter valid phone number", Toast.LENGTH_SHORT, true).show();
                } else if (mail.equals("") || mail.isEmpty()) {
                    Toasty.warning(context, "Please enter email id", Toast.LENGTH_SHORT, true).show();
                } else if (!utill.isEmailValid(mail)) {
                    Toasty.warning(context, "Please enter valid email id", Toast.LENGTH_SHORT, true).show();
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

                    // The count field also applies in single mode: an empty field adds 0, while a
                    // filled one adds that number to the group total along with the row.
                    appData.addTotal(passengerBulkCount);
                    // Row data comes from the field texts, the pickup date and time chosen so far,
                    // both addresses and coordinates, the group count and the row id cuerowid + 1.
                    // For example, with no dependent chosen the id is 1.
                    passengerSaveListArrayList.add(new PassengerSaveList(empId_txt.getText().toString(), name, phn_txt.getText().toString(), mail_txt.getText().toString(), "", "", "",
                            selectedDate, selectedTime, "", "", "", "", mEditFromAddress.getText().toString(),
                            mEditToAddress.getText().toString(), pickupLatLng, dropLatLng, passengerBulkCount, cuerowid + 1));
                    Toasty.success(context, "Passenger details saved successfully", Toast.LENGTH_SHORT, true).show();
                    textToSpeech.speak("Passenger details saved successfully", TextToSpeech.QUEUE_FLUSH, null);
                    empId_txt.setText("");
                    name_edt.setText("");
                    phn_txt.setText("");
                    mail_txt.setText("");
                    count_edt.setText("");
                    bulk_num_edt.setText("");
                    passengerSaveAdapter.notifyDataSetChanged();
                }
            } else {

                // Group save needs a count other than zero and a phone number that matches the
                // phone pattern; the count goes to appData.addTotal, and the count rows are
                // refreshed so the total and contact show.
                if (passengerBulkCount == 0) {
                    Toasty.warning(context, "Please enter Passenger's count!", Toast.LENGTH_SHORT, true).show();
                } else if (bulk_num_edt.getText().toString().equals("")) {
                    Toasty.warning(context, "Please enter phone number for Group booking!", Toast.LENGTH_SHORT, true).show();
                } else if (isInvalidMobile(bulk_num_edt.getText().toString())) {
                    Toasty.warning(context, "Please enter valid phone number", Toast.LENGTH_SHORT, true).show();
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

                    // The group contact is kept in preferences so callPassCount can show it again
                    // after this dialog is rebuilt, and sent with the request.
                    bulkContactNumber = bulk_num_edt.getText().toString().trim();
                    // The contact stored here is what callPassCount displays, including after the
                    // dialog is rebuilt.
                    editor.putString("bulk_contact", bulk_num_edt.getText().toString().trim());
                    editor.apply();
                    appData.addTotal(passengerBulkCount);
                    Toasty.success(context, "Group Passenger details saved successfully", Toast.LENGTH_SHORT, true).show();
                    callPassCount();
                    count_edt.setText("");
                    bulk_num_edt.setText("");
                }
            }
        });


        // The adapter reports back through onSuccessFullyLoaded on this activity.
        passengerSaveAdapter = new PassengerSaveAdapter(context, passengerSaveListArrayList, this);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.grid_item_anim);
        // Grid items animate in with 0.2 delays between columns and rows.
        LayoutAnimationController controller = new GridLayoutAnimationController(animation, 0.2f, 0.2f);
        passenger_grid.setLayoutAnimation(controller);
        passenger_grid.setAdapter(passengerSaveAdapter);

        endLay.setOnClickListener(view -> alertOptions.dismiss());
    }


    /**
     * Shows the group total and the stored group contact when appData.getTotal() is above 0;
     * otherwise both rows hide. The rows belong to the last dialog built by addPassengerDetails,
     * so this must run only after that method has bound them.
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

    @Override
    public void onSuccessFullyLoaded() {
        if (passengerSaveListArrayList.size() == 0) {
            myself_row.setClickable(true);
            myself_row.setBackground(getResources().getDrawable(R.drawable.editext_border_gray));
        }
        callPassCount();
    }

    @SuppressLint({"ClickableViewAccessibility", "NewApi"})
    private void tripRequest(String tolerance) {
        // Sets the default locale to English so the dates and times formatted here use English
        // digits and names.
        Locale locale = new Locale("en");
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);
        createConfigurationContext(config);

        // Summary dialog for the trip. It shows the addresses and purpose, lets the user add
        // passengers and pick times, and sends the request on confirm. Its pickup field is
        // prefilled with now plus tolerance, which also overwrites selectedDate and selectedTime,
        // so earlier picks are replaced each time it opens.
        View viewOptions = getLayoutInflater().inflate(R.layout.show_ride_request, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setView(viewOptions);
        AlertDialog alertOptions = alertDialog.create();
        alertOptions.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        alertOptions.show();

        TableRow add_pass_row = (TableRow) viewOptions.findViewById(R.id.add_pass_row);
        EditText pick_date_edt = (EditText) viewOptions.findViewById(R.id.pick_date_edt);
        EditText pick_time_edt = (EditText) viewOptions.findViewById(R.id.pick_time_edt);

        TextView pick_edt = (TextView) viewOptions.findViewById(R.id.pick_edt);
        TextView drop_edt = (TextView) viewOptions.findViewById(R.id.drop_edt);

        LinearLayout via_main_lay = (LinearLayout) viewOptions.findViewById(R.id.via_main_lay);

        TextView via_edt = (TextView) viewOptions.findViewById(R.id.via_edt);
        GridView show_passenger_grid = (GridView) viewOptions.findViewById(R.id.show_passenger_grid);

        TextView confirm_btn = (TextView) viewOptions.findViewById(R.id.confirm_btn);
        TextView cancel_btn = (TextView) viewOptions.findViewById(R.id.cancel_btn);
        TextView pop_tv = (TextView) viewOptions.findViewById(R.id.pop_tv);

        EditText pick_date_time_edt = (EditText) viewOptions.findViewById(R.id.pick_date_time_edt);
        EditText drop_date_time_edt = (EditText) viewOptions.findViewById(R.id.drop_date_time_edt);

        TableRow drop_time_main_lay = (TableRow) viewOptions.findViewById(R.id.drop_time_main_lay);

        pick_date_time_edt.setText(getCurrentDateTimeWithTolerance(tolerance));

        // Round trips show the via address and the drop date row; one-way trips hide both, and the
        // drop values are then sent as empty strings.
        if (sharedpreferences.getBoolean("retainCheckStatus", false)) {
            via_main_lay.setVisibility(View.VISIBLE);
            drop_time_main_lay.setVisibility(View.VISIBLE);
        } else {
            via_main_lay.setVisibility(View.GONE);
            drop_time_main_lay.setVisibility(View.GONE);
        }
        pop_tv.setText(sharedpreferences.getString("purpose_of_trip_text", ""));
        cancel_btn.setOnClickListener(view -> alertOptions.dismiss());

        /**
         * Click Event For Add Passenger
         */

        add_pass_row.setOnClickListener(view -> {
            addPassengerDetails();
        });

        // Returning true consumes every touch, so the field never takes focus or shows a keyboard;
        // a finger lift opens the date and time pickers, which write back into this field.
        pick_date_time_edt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    showDatePicker(pick_date_time_edt);
                }
                return true;
            }
        });

        drop_date_time_edt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    showDropDatePicker(drop_date_time_edt);
                }
                return true;
            }
        });


        pick_edt.setText(mEditFromAddress.getText().toString().trim());
        drop_edt.setText(mEditToAddress.getText().toString().trim());
        via_edt.setText(mEditViaAddress.getText().toString().trim());


        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order. First, the trip needs passengers or a group count.
                // Next, a group total of 66 or more is refused, so 65 is the largest allowed. Then
                // pickup date and time are checked. Round trips also need a drop date and time,
                // and utill.isGreaterThanStartTime must return true. Only then is the request
                // built and sent.
                boolean retVal = CheckInternetActivity.checkInternetActivity(context);
                if (retVal) {
                    String purposeofTravelIdVal;
                    // The purpose id comes from the preference saved by the purpose dialog, with
                    // an empty string when none was stored.
                    if (purposeHashMap != null) {
                        purposeofTravelIdVal = sharedpreferences.getString("purpose_of_trip", "");
                    } else {
                        purposeofTravelIdVal = "";
                    }

                    if (passengerSaveListArrayList.size() == 0 && appData.getTotal() == 0) {

                        addPassengerDialogue(context, "Alert", "Please add Passenger Details!");
                    } else if (appData.getTotal() >= 66) {
                        AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Allowed Passenger Count below 66 Only!", "Please enter valid credentials");
                    } else if ((selectedDate == null) && (selectedTime == null)) {
                        AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Please Select Pick Up Date and Time", "Please enter valid credentials");
                    } else if (sharedpreferences.getBoolean("retainCheckStatus", false)) {

                        if ((selectedDate == null) && (selectedTime == null)) {
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Please Select Pick Up Date and Time", "Please enter valid credentials");
                        } else if ((dropSelectedDate == null) || (dropSelectedTime == null)) {
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Please Select Drop Date and Time", "Please enter valid credentials");
                        } else {
                            boolean value = utill.isGreaterThanStartTime(selectedTime, dropSelectedTime, selectedDate, dropSelectedDate);

                            if (value == false) {
                                AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Drop Time should not be greater than pickup time!", "Please enter valid credentials");
                            } else {
                                // Round-trip request: it carries the drop date and time, the via
                                // address and coordinates, the passenger list by reference and the
                                // group total as text. The scheduled flag is "false", and the
                                // requester id and user id are both the stored login ID.
                                final WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();
                                workflowParamsReqBO.setMethodName("mobPassengerReqWeb");
                                workflowParamsReqBO.setStrReqNo("");
                                workflowParamsReqBO.setStrSource("MOB");
                                workflowParamsReqBO.setChkRetain(String.valueOf(sharedpreferences.getBoolean("retainCheckStatus", false)));
                                workflowParamsReqBO.setChkIsSch("false");
                                workflowParamsReqBO.setStrDropTime(dropSelectedTime);
                                workflowParamsReqBO.setDtDropDate(dropSelectedDate);
                                workflowParamsReqBO.setStrWayLatLong(viaLatLng);
                                workflowParamsReqBO.setStrWayPoints(mEditViaAddress.getText().toString().trim());
                                workflowParamsReqBO.setStrEmpId((sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS)));
                                workflowParamsReqBO.setStrReqName(usrNme);
                                workflowParamsReqBO.setStrPickupTime(selectedTime);
                                workflowParamsReqBO.setDtPickup(selectedDate);
                                workflowParamsReqBO.setStrPickupPoint(mEditFromAddress.getText().toString().trim());
                                workflowParamsReqBO.setStrDropPoint(mEditToAddress.getText().toString().trim());
                                workflowParamsReqBO.setStrPickupLatLong(pickupLatLng);
                                workflowParamsReqBO.setStrDropLatLong(dropLatLng);
                                workflowParamsReqBO.setPassengerreqdetailsid_array(passengerSaveListArrayList);
                                workflowParamsReqBO.setStrComments(purposeofTravelIdVal);
                                workflowParamsReqBO.setStrPassCnt(String.valueOf(appData.getTotal()));
                                workflowParamsReqBO.setStrBulkCntNo(bulkContactNumber);
                                workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
                                workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
                                // The body is wrapped for the passenger request service and posted
                                // by ServerConnectorAsyncTask to Constants_ct.altasnimLogin with a
                                // wait message; the reply comes back in onGotResult on this
                                // screen.
                                String jsonDATA = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", workflowParamsReqBO);
                                ServerConnectorAsyncTask serverConnectorAsyncTask = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                                    @Override
                                    public void onGotResult(JsonResponse response) {
                                        // Success and failure messages are checked separately. A
                                        // success message closes the dialog, clears the group
                                        // values in appData and shows the success alert. A failure
                                        // message shows the alert and unticks dependents. A null
                                        // response does nothing.
                                        if (response != null) {
                                            if (response.getStrSuccessMsg() != null) {
                                                alertOptions.dismiss();
                                                appData.clearValues();
                                                AlertDialogMsgUtil.tripRequestSucessAlertMsg(context, "Success", response.getStrSuccessMsg(), "INFORMATION");
                                            }

                                            if (response.getStrFailureMsg() != null) {
                                                AlertDialogMsgUtil.showSimpleAlertMsg(context, "Failure", response.getStrFailureMsg(), "Please enter valid credentials");
                                                clearItems();
                                            }
                                        }
                                    }
                                }, Constants_ct.PLEASE_WAIT);
                                serverConnectorAsyncTask.execute(jsonDATA, Constants_ct.altasnimLogin);
                            }
                        }
                    } else {
                        // One-way request: same fields as the round trip, but the drop date, drop
                        // time, via address and via coordinates are empty strings.
                        final WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();

                        workflowParamsReqBO.setMethodName("mobPassengerReqWeb");
                        workflowParamsReqBO.setStrReqNo("");
                        workflowParamsReqBO.setStrSource("MOB");
                        workflowParamsReqBO.setChkRetain(String.valueOf(sharedpreferences.getBoolean("retainCheckStatus", false)));
                        workflowParamsReqBO.setStrDropTime("");
                        workflowParamsReqBO.setDtDropDate("");
                        workflowParamsReqBO.setChkIsSch(String.valueOf(false));
                        workflowParamsReqBO.setStrWayLatLong("");
                        workflowParamsReqBO.setStrWayPoints("");
                        workflowParamsReqBO.setStrEmpId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
                        workflowParamsReqBO.setStrReqName(usrNme);
                        workflowParamsReqBO.setStrPickupTime(selectedTime);
                        workflowParamsReqBO.setDtPickup(selectedDate);
                        workflowParamsReqBO.setStrPickupPoint(mEditFromAddress.getText().toString().trim());
                        workflowParamsReqBO.setStrDropPoint(mEditToAddress.getText().toString().trim());
                        workflowParamsReqBO.setStrPickupLatLong(pickupLatLng);
                        workflowParamsReqBO.setStrDropLatLong(dropLatLng);
                        workflowParamsReqBO.setPassengerreqdetailsid_array(passengerSaveListArrayList);
                        workflowParamsReqBO.setStrComments(purposeofTravelIdVal);
                        workflowParamsReqBO.setStrPassCnt(String.valueOf(appData.getTotal()));
                        workflowParamsReqBO.setStrBulkCntNo(bulkContactNumber);
                        workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
                        workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
                        String jsonDATA = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", workflowParamsReqBO);
                        ServerConnectorAsyncTask serverConnectorAsyncTask = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                            @Override
                            public void onGotResult(JsonResponse response) {
                                if (response != null) {
                                    if (response.getStrSuccessMsg() != null) {
                                        alertOptions.dismiss();
                                        appData.clearValues();
                                        AlertDialogMsgUtil.tripRequestSucessAlertMsg(context, "Success", response.getStrSuccessMsg(), "INFORMATION");
                                    }

                                    if (response.getStrFailureMsg() != null) {
                                        AlertDialogMsgUtil.showSimpleAlertMsg(context, "Failure", response.getStrFailureMsg(), "Please enter valid credentials");
                                        clearItems();
                                    }
                                }
                            }
                        }, Constants_ct.PLEASE_WAIT);
                        serverConnectorAsyncTask.execute(jsonDATA, Constants_ct.altasnimLogin);
                    }
                } else {
                    AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.login), "No Internet Connection", "INFORMATION");
                }
            }
        });
    }


    private void clearItems() {
        // Unticks every dependent in both cases; only the position stored in appData differs, 0
        // when getCheckedDependentItemPosition reports true and -3 otherwise.
        if (dependentSingleton.getCheckedDependentItemPosition()) {
            uncheckDependents();
            appData.setDepSelectedPos(0);
        } else {
            // Display No Selection for Dependent!
            uncheckDependents();
            appData.setDepSelectedPos(-3);
        }
    }

    private void uncheckDependents() {
        // Clears the checked flag on each dependent and removes it from the selected list, so the
        // next dependent dialog starts with nothing ticked.
        for (int i = 0; i < dependentSingleton.getAllDependentItems().size(); ++i) {
            DependentDtlsSet item = dependentSingleton.dependentDtlsArrayList.get(i);
            item.setChecked(false);
            dependentSingleton.mSelecteddependentDtlsArrayList.remove(item);
        }
    }

    /**
     * Alert that cannot be dismissed by back or an outside tap; its OK button closes it and opens
     * the passenger dialog, so the user lands where passengers are added.
     */
    private void addPassengerDialogue(Context context, String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.drawable.information_alert);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                addPassengerDetails();

            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    private boolean isInvalidMobile(String mobile) {
        // Phone check uses the platform's loose phone pattern, which accepts digit strings with
        // separators such as spaces, dashes, dots or parentheses; text that does not match fully
        // counts as invalid.
        return !Patterns.PHONE.matcher(mobile).matches();
    }

    /**
     * Asks the server for the passenger with the given employee id. Each header entry overwrites
     * the stored fields, so the last entry fills the four passenger fields. A failure message
     * clears those fields and shows an alert. With no connection only an alert is shown.
     */
    private void loadUserInfo(String empId) {
        boolean retVal = CheckInternetActivity.checkInternetActivity(context);
        if (retVal) {
            final WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();

            workflowParamsReqBO.setMethodName("onchangePassengerIdMob");
            workflowParamsReqBO.setStrEmpId(empId);
            workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
            workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
            String jsonDATA = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", workflowParamsReqBO);
            ServerConnectorAsyncTask serverConnectorAsyncTask = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse response) {
                    if (response != null) {
                        Log.i("USER INFO", response.toString());
                        if (response.getHdrcache() != null) {
                            Log.i("USER INFO", response.getHdrcache().toString());
                            for (Header_CacheBo hdr : response.getHdrcache()) {
                                strEmpId = utill.processString(hdr.getPASSENGER_ID());
                                strReqName = utill.processString(hdr.getPASSENGER_NAME());
                                strReqContactNo = utill.processString(hdr.getPASSENGER_CONTACT_NO());
                                strReqMail = utill.processString(hdr.getPASSENGER_MAIL());
                                strRFid = utill.processString(hdr.getRF_ID());
                            }
                            empId_txt.setText(strEmpId);
                            name_edt.setText(strReqName);
                            phn_txt.setText(strReqContactNo);
                            mail_txt.setText(strReqMail);
                        }
                        if (response.getStrFailureMsg() != null) {
                            empId_txt.setText("");
                            name_edt.setText("");
                            phn_txt.setText("");
                            mail_txt.setText("");
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Failure", response.getStrFailureMsg(), "Please enter valid credentials");
                        }
                    }
                }
            }, Constants_ct.PLEASE_WAIT);

            serverConnectorAsyncTask.execute(jsonDATA, Constants_ct.altasnimLogin);
        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.login), "No Internet Connection", "INFORMATION");
        }
    }

    /**
     * Purpose dialog opened after the init reply; back and outside taps cannot close it. The first
     * spinner item acts as a disabled grey hint. Confirm needs a selection other than "--Select--"
     * that maps to an id. It then stores the purpose id, purpose text and round-trip flag. The
     * close area dismisses the dialog and leaves the screen through onBackPressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void purposeOfTrip(ArrayList<String> purposeArrayList) {
        View view = getLayoutInflater().inflate(R.layout.purpose_request, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(CreateRequest.this);
        alertDialog.setView(view);
        AlertDialog alertOptions = alertDialog.create();
        alertOptions.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        alertOptions.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        alertOptions.show();
        alertOptions.setCancelable(false);

        LinearLayout endLay = view.findViewById(R.id.endLay);
        TextView confirm_btn = (TextView) view.findViewById(R.id.confirm_btn);
        CheckBox retainCheck = (CheckBox) view.findViewById(R.id.retainCheck);

        retainCheck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Is the view now checked?
                boolean checked = ((CheckBox) v).isChecked();

                if (checked == true) {
                    Toasty.info(CreateRequest.this, "Yes, Is it a round trip!", Toast.LENGTH_SHORT, true).show();
                    retainCheckStatus = true;
                } else {
                    Toasty.info(CreateRequest.this, "No, Is Not a round trip!", Toast.LENGTH_SHORT, true).show();
                    retainCheckStatus = false;
                }
            }
        });
        Spinner purpose_spn = (Spinner) view.findViewById(R.id.purpose_spn);

        // Null purpose values are dropped before the adapter sees them, so every spinner row has
        // text.
        purposeArrayList.removeAll(Collections.singleton(null));
        if (purposeArrayList != null) {
            ArrayAdapter<String> begin_adapter = new ArrayAdapter<String>(this, R.layout.custom_spinner_item, purposeArrayList) {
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

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    TextView tv = (TextView) view;
                    if (position == 0) {
                        // Set the hint text color gray
                        tv.setTextColor(Color.GRAY);
                    } else {
                        tv.setTextColor(getResources().getColor(R.color.orange));
                    }
                    return view;
                }
            };

            begin_adapter.setDropDownViewResource(R.layout.custom_spinner_item);
            purpose_spn.setAdapter(begin_adapter);
        }

        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean retVal = CheckInternetActivity.checkInternetActivity(context);
                if (retVal) {

                    String purposeofTravelIdVal = "";
                    if (purposeHashMap != null) {
                        if ((purpose_spn != null) && (purpose_spn.getSelectedItem() != null)) {
                            // The id is looked up by the display text; when the text has no entry
                            // the result is null, and the check below then makes the confirm tap
                            // do nothing.
                            purposeofTravelIdVal = purposeHashMap.get(purpose_spn.getSelectedItem().toString());
                        } else {
                            Toasty.error(CreateRequest.this, "Missing Purpose of Trip!", Toast.LENGTH_SHORT, true).show();
                        }

                    } else {
                        purposeofTravelIdVal = "";
                    }

                    if (purposeofTravelIdVal != null && (purpose_spn != null) && (purpose_spn.getSelectedItem() != null)) {

                        if (purpose_spn.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
                            Toasty.warning(CreateRequest.this, "Please Select Purpose of Trip!", Toast.LENGTH_SHORT, true).show();
                        } else {
                            alertOptions.dismiss();
                            // apply updates the in-memory preferences at once, so the getBoolean
                            // just below already sees the round-trip flag written here and shows
                            // or hides the via panel to match.
                            editor.putString("purpose_of_trip", purposeofTravelIdVal).apply();
                            editor.putString("purpose_of_trip_text", purpose_spn.getSelectedItem().toString()).apply();
                            editor.apply();
                            editor.putBoolean("retainCheckStatus", retainCheckStatus);
                            editor.apply();
                            if (sharedpreferences.getBoolean("retainCheckStatus", false)) {
                                relativeLayout3.setVisibility(View.VISIBLE);
                            } else {
                                relativeLayout3.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.login), "No Internet Connection", "INFORMATION");
                }
            }
        });

        endLay.setOnClickListener(view1 -> {
            alertOptions.dismiss();
            CreateRequest.this.onBackPressed();
        });

    }

    /**
     * Drop time dialog in 24-hour mode, starting at the current time. The chosen time is compared
     * with now on today's date. A later time is used as picked. An earlier time is kept unless the
     * drop date is today, where minutes 55 to 59 move ahead as below. If the date or today's text
     * is null nothing is written.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void showDropTimePicker(EditText timeEdt, String dropSelectedDate) {
        localizationCall();
        Calendar currentTime = Calendar.getInstance();
        int hour = currentTime.get(Calendar.HOUR_OF_DAY);
        int minute = currentTime.get(Calendar.MINUTE);

        TimePickerDialog mTimePicker = new TimePickerDialog(context, (view, hourOfDay, minutes) -> {
            Date currentdate = new Date();
            Calendar c = Calendar.getInstance();
            c.setTime(currentdate);
            c.add(Calendar.DATE, 1);
            // selectTime keeps today's date with the picked hour and minute, so the comparison
            // below is against the clock only, whatever date was chosen.
            Calendar selectTime = Calendar.getInstance();
            selectTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
            selectTime.set(Calendar.MINUTE, minutes);
            String dateToday = null;
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                dateToday = sdf.format(currentdate);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (selectTime.after(Calendar.getInstance())) {
                dropSelectedTime = String.format("%02d:%02d", hourOfDay, minutes);
                timeEdt.setText(dropSelectedDate + " " + dropSelectedTime);
            } else {
                if ((dropSelectedDate != null) && (dateToday != null)) {
                    if (dropSelectedDate.equals(dateToday)) {

                        // On today's date, a minute from 55 to 59 moves to the next hour with the
                        // minute reduced by 55. For example, 14:57 becomes 15:02, and 23:59 wraps
                        // to 00:04 on the same date text. Earlier minutes are kept unchanged.
                        if ((minutes == 55) || (minutes == 56) || (minutes == 57) || (minutes == 58) || (minutes == 59)) {
                            if (minutes == 55) {
                                if (hourOfDay == 23) {
                                    hourOfDay = 0;
                                } else {
                                    ++hourOfDay;
                                }
                                minutes = 0;
                            } else if (minutes == 56) {
                                if (hourOfDay == 23) {
                                    hourOfDay = 0;
                                } else {
                                    ++hourOfDay;

                                }
                                minutes = 1;


                            } else if (minutes == 57) {
                                if (hourOfDay == 23) {
                                    hourOfDay = 0;
                                } else {
                                    ++hourOfDay;
                                }
                                minutes = 2;

                            } else if (minutes == 58) {
                                minutes = 3;

                                if (hourOfDay < 23) {
                                    ++hourOfDay;
                                } else {
                                    hourOfDay = 0;
                                }
                            } else if (minutes == 59) {
                                minutes = 4;
                                if (hourOfDay < 23) {
                                    ++hourOfDay;
                                } else {
                                    hourOfDay = 0;
                                }

                            }
                        }


                        dropSelectedTime = String.format("%02d:%02d", hourOfDay, minutes);
                        timeEdt.setText(dropSelectedDate + " " + dropSelectedTime);
                    } else {
                        dropSelectedTime = String.format("%02d:%02d", hourOfDay, minutes);
                        timeEdt.setText(dropSelectedDate + " " + dropSelectedTime);
                    }
                }
            }

        }, hour, minute, true);//Yes 24 hour time

        mTimePicker.show();

    }

    /**
     * Sets the default locale to English before a picker runs, so String.format and
     * SimpleDateFormat in its callback produce English digits.
     */
    private void localizationCall() {
        Locale locale = new Locale("en");
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);
        createConfigurationContext(config);
    }

    /**
     * Pickup time dialog with the same rules as the drop one, but it writes selectedTime and shows
     * the pickup date and time together in the field. For example, a past 10:58 on today's date is
     * stored as 11:03.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void showTimePicker(EditText timeEdt, String strSelectedDate) {
        localizationCall();
        Calendar currentTime = Calendar.getInstance();
        int hour = currentTime.get(Calendar.HOUR_OF_DAY);
        int minute = currentTime.get(Calendar.MINUTE);

        TimePickerDialog mTimePicker = new TimePickerDialog(context, (view, hourOfDay, minutes) -> {
            Date currentdate = new Date();
            Calendar c = Calendar.getInstance();
            c.setTime(currentdate);
            c.add(Calendar.DATE, 1);
            Log.e("Time default", hour + " " + minute);
            Calendar selectTime = Calendar.getInstance();
            selectTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
            selectTime.set(Calendar.MINUTE, minutes);
            String dateToday = null;
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                Log.e("Today", sdf.format(currentdate));
                Log.e("selectedDate", strSelectedDate);
                dateToday = sdf.format(currentdate);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A later time than now, on the clock, is kept exactly as picked, whatever date is in
            // strSelectedDate.
            if (selectTime.after(Calendar.getInstance())) {
                selectedTime = String.format("%02d:%02d", hourOfDay, minutes);
                timeEdt.setText(strSelectedDate + " " + selectedTime);
                Log.e("Time after", hourOfDay + " " + minutes);
            } else {
                if ((strSelectedDate != null) && (dateToday != null)) {
                    if (strSelectedDate.equals(dateToday)) {

                        if ((minutes == 55) || (minutes == 56) || (minutes == 57) || (minutes == 58) || (minutes == 59)) {
                            if (minutes == 55) {
                                if (hourOfDay == 23) {
                                    hourOfDay = 0;
                                } else {
                                    ++hourOfDay;
                                }
                                minutes = 0;
                            } else if (minutes == 56) {
                                if (hourOfDay == 23) {
                                    hourOfDay = 0;
                                } else {
                                    ++hourOfDay;

                                }
                                minutes = 1;


                            } else if (minutes == 57) {
                                if (hourOfDay == 23) {
                                    hourOfDay = 0;
                                } else {
                                    ++hourOfDay;
                                }
                                minutes = 2;

                            } else if (minutes == 58) {
                                minutes = 3;

                                if (hourOfDay < 23) {
                                    ++hourOfDay;
                                } else {
                                    hourOfDay = 0;
                                }
                            } else if (minutes == 59) {
                                minutes = 4;
                                if (hourOfDay < 23) {
                                    ++hourOfDay;
                                } else {
                                    hourOfDay = 0;
                                }

                            }
                        }
                        selectedTime = String.format("%02d:%02d", hourOfDay, minutes);
                        timeEdt.setText(strSelectedDate + " " + selectedTime);
                    } else {
                        selectedTime = String.format("%02d:%02d", hourOfDay, minutes);
                        timeEdt.setText(strSelectedDate + " " + selectedTime);
                    }
                }
            }

        }, hour, minute, true);//Yes 24 hour time

        mTimePicker.show();

    }

    @Override
    public void onBackPressed() {
        // Back closes an open navigation drawer first; only with the drawer shut does it leave the
        // screen.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.landing_screen, menu);

        // Sets up the notification badge with grey icon tint and white text on red, using the
        // count read in onCreate; zero goes through the string form of setBadgeCount.
        final MenuItem menuItemNoti = menu.findItem(R.id.action_noti);

        // initialize the menu item
        MenuItemBadge.update(this, menuItemNoti, new MenuItemBadge.Builder()
                .iconDrawable(ContextCompat.getDrawable(this, R.drawable.ic_alerts))
                .iconTintColor(Color.GRAY)
                .textBackgroundColor(Color.parseColor("#ff0000"))
                .textColor(Color.WHITE));

        if (UnreadNoticount != 0) {
            MenuItemBadge.getBadgeTextView(menuItemNoti).setBadgeCount(UnreadNoticount);
        } else {
            MenuItemBadge.getBadgeTextView(menuItemNoti).setBadgeCount("0", true);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The notification item opens the notification list; every other item goes to the default
        // handling.
        if (id == R.id.action_noti) {
            startNotificationListIntent();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void startNotificationListIntent() {
        Intent notificationListIntent = new Intent(CreateRequest.this, NotificationListActivity.class);
        startActivity(notificationListIntent);
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Menu selection is handed to SliderBar with this screen's context, and the drawer is
        // closed afterwards in every case.
        new SliderBar().sliderbarfuncation(item, context);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    private void onIntiPurposeATMNloc() {
        // Init request for this screen. Across combo entries the last non-null purpose list,
        // dependent list and location array win. Dependent lists are cleared and refilled, and
        // header entries give isDependent, the contact number and the tolerance, again last
        // non-null wins. Purposes are appended to the existing list and map without clearing, and
        // the purpose dialog then opens.
        final WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();
        workflowParamsReqBO.setMethodName("initMobilePassReq");
        workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
        workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
        String jsonDATA = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", workflowParamsReqBO);
        ServerConnectorAsyncTask serverConnectorAsyncTask = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
            @Override
            public void onGotResult(JsonResponse response) {
                if (response != null) {
                    ArrayList<IdValue_ComboArray> purposeOfTripIdValCollections = null;
                    ArrayList<DependentDtls> dependentDtlsCollections = null;

                    if (response.getCombo_array() != null) {
                        for (ComboArray cArray : response.getCombo_array()) {
                            if (cArray.getStrPurposeofTrip() != null) {
                                purposeOfTripIdValCollections = cArray.getStrPurposeofTrip();
                            }
                            if (cArray.getDependentDtls() != null) {
                                dependentDtlsCollections = cArray.getDependentDtls();
                            }
                            if (cArray.getAltasnimLocation() != null) {
                                // The location array is kept in a static field of utill and later
                                // handed to its setter when non-empty.
                                utill.altasnimLocationArray = cArray.getAltasnimLocation();
                            }

                        }

                        dependentArrayListValue.clear();
                        dependentRequesterIdArrayListValue.clear();
                        dependentRequesterNameArrayListValue.clear();
                        dependentRequesterRelationshipArrayListValue.clear();
                        dependentDependentNameArrayListValue.clear();
                        dependentEmailArrayListValue.clear();
                        dependentContactNoArrayListValue.clear();

                        if (dependentDtlsCollections != null) {
                            for (DependentDtls dependentDtls : dependentDtlsCollections) {

                                strRequesterName = utill.processString(dependentDtls.getRequestor_name());
                                strRequesterRelationship = utill.processString(dependentDtls.getRelationship());
                                strRequesterId = utill.processString(dependentDtls.getRequestor_id());
                                strDependentName = utill.processString(dependentDtls.getDependent_name());


                                // Raw values are stored in the parallel lists, while the str
                                // fields above hold the processed values from the last dependent
                                // only.
                                dependentRequesterIdArrayListValue.add(dependentDtls.getRequestor_id());

                                dependentRequesterNameArrayListValue.add(dependentDtls.getRequestor_name());

                                dependentRequesterRelationshipArrayListValue.add(dependentDtls.getRelationship());

                                dependentDependentNameArrayListValue.add(dependentDtls.getDependent_name());

                                dependentEmailArrayListValue.add(dependentDtls.getDependent_mail());

                                dependentContactNoArrayListValue.add(dependentDtls.getDependent_contact());

                            }
                        }
                        // The dependent model is rebuilt only when at least one dependent came
                        // back; otherwise the singleton keeps whatever list it held before.
                        if (dependentRequesterIdArrayListValue != null && dependentRequesterIdArrayListValue.size() > 0) {
                            prepareDependentDataModel();
                        }
                    }
                    if (response.getHdrcache() != null) {
                        for (Header_CacheBo hdr : response.getHdrcache()) {
                            if (hdr.getIsDependent() != null) {
                                isDependent = utill.processString(hdr.getIsDependent());
                            }
                            if (hdr.getStrReqContactNo() != null) {
                                isContactNo = utill.processString(hdr.getStrReqContactNo());
                            }
                            if (hdr.getToleranceMin() != null) {
                                toleranceMin = utill.processString(hdr.getToleranceMin());
                            }
                        }
                    }
                    // The contact number is copied to preferences only when non-empty, so an
                    // earlier stored value survives a reply that lacks it.
                    if (!isContactNo.equals("")) {
                        editor.putString("isContactNo", isContactNo).apply();
                    }

                    if (purposeOfTripIdValCollections != null) {
                        for (IdValue_ComboArray cArray : purposeOfTripIdValCollections) {
                            String id = cArray.getId();
                            String value = cArray.getValue();
                            purposeArrayListValue.add(value);
                            purposeHashMap.put(value, id);
                        }
                    }
                    if (utill.altasnimLocationArray != null && utill.altasnimLocationArray.size() > 0) {
                        utill.setAltasnimLocationArray(utill.altasnimLocationArray);
                    }

                    try {
                        if (purposeArrayListValue != null) {
                            purposeOfTrip(purposeArrayListValue);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, Constants_ct.PLEASE_WAIT);

        serverConnectorAsyncTask.execute(jsonDATA, Constants_ct.altasnimLogin);
    }


    /**
     * Replaces the singleton's dependent list with one DependentDtlsSet per index of the parallel
     * lists, using the index as its id, so ids run 0, 1, 2 in reply order. The dependent dialog
     * and the passenger row ids depend on these ids.
     */
    private void prepareDependentDataModel() {
        dependentSingleton.dependentDtlsArrayList = new ArrayList<DependentDtlsSet>();

        for (int i = 0; i < dependentRequesterIdArrayListValue.size(); ++i) {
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


    public void onDependentShowSelectedItems() {
        // Shows the dependent picker. It cannot be cancelled by back or an outside tap, spans the
        // full width and is half the screen height high. For example, a 1920-pixel-high screen
        // gives a 960-pixel dialog. When it closes, each selected dependent becomes a passenger
        // row.
        final DependentSpinnerDialog mDependentSpinnerPopUp = new DependentSpinnerDialog(context);
        mDependentSpinnerPopUp.show();
        Window window = mDependentSpinnerPopUp.getWindow();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenWidth = displaymetrics.widthPixels;
        int screenHeight = displaymetrics.heightPixels;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(mDependentSpinnerPopUp.getWindow().getAttributes());
        // The half-width value is computed but the window width is set to -1, the platform's
        // match-parent value, so only the height uses these figures.
        int dialogWindowWidth = (int) (screenWidth * 0.5f);
        int dialogWindowHeight = (int) (screenHeight * 0.5f);
        layoutParams.width = dialogWindowWidth;
        layoutParams.height = dialogWindowHeight;
        window.setLayout(-1, layoutParams.height);
        mDependentSpinnerPopUp.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        mDependentSpinnerPopUp.setCancelable(false);
        mDependentSpinnerPopUp.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dependentSingleton.getSelectedDependentDtlsArrayList() != null && dependentSingleton.getSelectedDependentDtlsArrayList().size() > 0) {
                    String separator = "";
                    for (int i = 0; i < dependentSingleton.getSelectedDependentDtlsArrayList().size(); ++i) {

                        // For each selected dependent, its fields are copied into the activity
                        // fields; cuerowid takes its id, so the row id is that id plus one, for
                        // example 3 for the dependent with id 2.
                        strRequesterId = dependentSingleton.getSelectedDependentDtlsArrayList().get(i).getRequestor_id();

                        strRequesterName = dependentSingleton.getSelectedDependentDtlsArrayList().get(i).getRequestor_name();

                        strDependentName = dependentSingleton.getSelectedDependentDtlsArrayList().get(i).getDependent_name();

                        strRequesterRelationship = dependentSingleton.getSelectedDependentDtlsArrayList().get(i).getRelationship();

                        strDependentContactNo = dependentSingleton.getSelectedDependentDtlsArrayList().get(i).getDependent_contact();

                        strDependentEmail = dependentSingleton.getSelectedDependentDtlsArrayList().get(i).getDependent_mail();

                        cuerowid = dependentSingleton.getSelectedDependentDtlsArrayList().get(i).getId();


                        stringBuilderDependent.append(separator);
                        stringBuilderDependent.append(strRequesterId);

                        // A dependent without a contact number gets the user's stored phone
                        // number, or an empty string if none is stored.
                        if (strDependentContactNo == null || strDependentContactNo.equalsIgnoreCase("")) {
                            strDependentContactNo = sharedpreferences.getString(Constants_ct.USER_PHONE_NO, "");

                        }

                        // Dependent rows leave the employee id, dates and address texts blank but
                        // carry the current coordinates and group count.
                        passengerSaveListArrayList.add(new PassengerSaveList("", strRequesterName,
                                strDependentContactNo, strDependentEmail, "", "", "",
                                "", "", "", "", "", "",
                                "", "", pickupLatLng, dropLatLng, passengerBulkCount, cuerowid + 1));

                        separator = ",";
                    }
                    passengerSaveAdapter.notifyDataSetChanged();
                    Log.e(" dep", " " + stringBuilderDependent.toString());
                }
            }
        });
    }


    @SuppressLint("StaticFieldLeak")
    public class GetCurrentAddress extends AsyncTask<Void, Void, String> {
        Double latitude;
        Double longitude;

        GetCurrentAddress(Double lastLatitude, Double lastLongitude) {
            latitude = lastLatitude;
            longitude = lastLongitude;
        }

        @Override
        protected String doInBackground(Void... voids) {
            return getAddress(latitude, longitude);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Only a non-empty address replaces the stored one, so a failed lookup keeps the
            // previous current address.
            if (s != null && !s.isEmpty()) {
                current_location_address = s;

            }
        }
    }


    /**
     * Reverse-geocodes a pin in the background and, on the main thread, writes the address (empty
     * when none is found) into the pin's field.
     */
    @SuppressLint("StaticFieldLeak")
    public class GetPinAddress extends AsyncTask<Void, Void, String> {
        /**
         * Field, latitude and longitude are captured at creation, so each task writes only to the
         * field of the pin that started it, even if the active point changes before it finishes.
         */
        EditText addressField;
        Double latitude;
        Double longitude;

        GetPinAddress(EditText field, Double pinLatitude, Double pinLongitude) {
            addressField = field;
            latitude = pinLatitude;
            longitude = pinLongitude;
        }

        @Override
        protected String doInBackground(Void... voids) {
            return getPinAddress(latitude, longitude);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            addressField.setText(utill.toTitleCase(s));
        }
    }


    /**
     * Returns the current date and time moved forward by the given tolerance
     * and stores the pickup date and time.
     **/
    public String getCurrentDateTimeWithTolerance(String toleranceTime) {
        // The tolerance is read as "h:mm", or as "h:mm:ss" counting whole minutes of the seconds.
        // For example, "1:30" moves the time forward by 90 minutes. No tolerance, text without a
        // colon, or any other number of parts adds nothing. A non-numeric part throws
        // NumberFormatException.
        boolean retVal = toleranceTime != null && toleranceTime.contains(":");
        // Starts at zero, so a null or colon-free tolerance leaves the time at now. With three
        // parts the seconds add whole minutes by integer division, for example "2:10:125" gives
        // 120 + 10 + 2 = 132 minutes.
        int totalMinutes = 0;
        if (retVal) {
            String[] tokens = toleranceTime.split(":");
            if (tokens.length == 3) {
                int hours = Integer.parseInt(tokens[0]);
                int minutes = Integer.parseInt(tokens[1]);
                int seconds = Integer.parseInt(tokens[2]);
                totalMinutes = (hours * 60 + minutes + seconds / 60);
            } else if (tokens.length == 2) {
                int hours = Integer.parseInt(tokens[0]);
                int minutes = Integer.parseInt(tokens[1]);
                totalMinutes = (hours * 60 + minutes);
            } else {
                totalMinutes = 0;
                System.out.println("ERROR - Unexpected input.");
            }
        }

        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries across the day, so 23:50 plus "0:20" becomes 00:10 with the next
        // date.
        calendar.add(Calendar.MINUTE, totalMinutes);
        // Hours 00 to 23, as the time pickers write them.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        // The same moment feeds the returned text and both pickup fields, so the pickup field and
        // the values sent always match until a picker changes them.
        String formattedTime = dateFormat.format(calendar.getTime());
        selectedDate = new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime());
        selectedTime = new SimpleDateFormat("HH:mm").format(calendar.getTime());
        return formattedTime;
    }

}
