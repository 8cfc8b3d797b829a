/*
 * Lets a passenger set pickup, drop and optionally a via point on a map, then sends a trip request
 * to the server. A point gets its place in one of three ways: from the place-search screen, whose
 * answer arrives in onActivityResult under request codes 101, 102 and 103; from the device fix,
 * which is reverse geocoded in the background; or by dragging the map, when the camera-idle
 * listener reads the camera target. The pickUp, dropAt and viaPt flags choose which point map
 * gestures edit. Each point is kept as field text plus a "lat,lng" string that the request
 * builders read. The create button sends a round trip when retainCheckStatus is set, and otherwise
 * a one-way request, checking published shuttles first when both ends carry location codes.
 */
package djm.cuetrans.passanger.view.linearrequest;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.database.DBHelper;
import djm.cuetrans.passanger.engine.RequestBodyGenerator;
import djm.cuetrans.passanger.engine.ServerConnectorAsyncTask;
import djm.cuetrans.passanger.engine.WorkflowParamsReqBO;
import djm.cuetrans.passanger.model.ComboArray;
import djm.cuetrans.passanger.model.Grid_Array;
import djm.cuetrans.passanger.model.Header_CacheBo;
import djm.cuetrans.passanger.model.IdValue_ComboArray;
import djm.cuetrans.passanger.model.PassengerMTL;
import djm.cuetrans.passanger.utill.AlertDialogMsgUtil;
import djm.cuetrans.passanger.utill.AppData;
import djm.cuetrans.passanger.utill.AuthenticationConstants;
import djm.cuetrans.passanger.utill.CheckInternetActivity;
import djm.cuetrans.passanger.utill.Constants_ct;
import djm.cuetrans.passanger.utill.LogoutMsg;
import djm.cuetrans.passanger.utill.SliderBar;
import djm.cuetrans.passanger.utill.adapter.PassengerSaveAdapter;
import djm.cuetrans.passanger.utill.dependent_list.DependentSingleton;
import djm.cuetrans.passanger.utill.from_loc_spinner.FromLocAppData;
import djm.cuetrans.passanger.utill.from_loc_spinner.FromLocSingleton;
import djm.cuetrans.passanger.utill.spinner.UtilSingleton;
import djm.cuetrans.passanger.utill.to_loc_spinner.ToLocAppData;
import djm.cuetrans.passanger.utill.to_loc_spinner.ToLocaSingleton;
import djm.cuetrans.passanger.utill.utill;
import djm.cuetrans.passanger.view.LoginActivity;
import djm.cuetrans.passanger.view.PlaceAutoCompleteActivity;
import djm.cuetrans.passanger.view.onCheckBoxListener;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity registers itself as navigation, map-ready, click and row-selection listener. The
 * last role lets the shuttle list report taps back through onCheckBoxSelected, which changes the
 * selection the adapter reads when it binds rows.
 */
public class AddLocationScreen extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, OnMapReadyCallback, View.OnClickListener, onCheckBoxListener {

    TextToSpeech textToSpeech;
    private Context context;
    private AppData appData;
    /**
     * Preferences shared by the request builders: pickup date and time, comments, bulk contact,
     * proximity, the retainCheckStatus flag and the chosen shuttle's details are read from here,
     * and the success callbacks remove those keys.
     */
    private SharedPreferences sharedpreferences;
    /**
     * One editor is made in onCreate and reused by every writer in this class; its puts and
     * removes only take effect when apply() runs, as it does at the end of the adapter bind and of
     * each success callback.
     */
    private SharedPreferences.Editor editor = null;

    private LinearLayout single_screen;
    private LinearLayout bulk_screen;

    private ImageView imgPickUp;
    private ImageView pickUpIv;
    private ImageView pickUpMoveIv;
    private TextView bottom_address_txt;

    private RelativeLayout pickUpRelLay;
    private RelativeLayout currentLocPickUpRelLay;
    private ImageView currentImgPickUp;

    private RelativeLayout viaRelLay;
    private RelativeLayout currentLocViaRelLay;
    private ImageView currentImgVia;

    private RelativeLayout dropAtRelLay;
    private RelativeLayout currentLocDropAtRelLay;
    private ImageView currentImgDropAt;

    private ImageView imgVia;
    private ImageView imgDropAt;

    private RelativeLayout mLinearLayoutFrom;
    private RelativeLayout mLinearLayoutVia;
    private RelativeLayout mLinearLayoutTo;

    private EditText mEditFromAddress;
    private EditText mEditViaAddress;
    private EditText mEditToAddress;

    private TextView mTextPickupLabel;
    private TextView mTextViaLabel;
    private TextView mTextDropLabel;

    private ProgressBar loadingProgressBar;

    private LinearLayout bottom_sheet;
    private BottomSheetBehavior sheetBehavior;

    private RecyclerView scheduleRv;
    private scheduleCustamAdapter scheduleAdapter;

    private PassengerSaveAdapter passengerSaveAdapter;
    /**
     * Replaced by the shuttle list in checkTripAvailable's reply. A grid entry without that list
     * leaves the previous one in place, and the size check that follows then decides between the
     * shuttle dialog and the continue prompt.
     */
    ArrayList<PassengerMTL> passengerListArray = new ArrayList<PassengerMTL>();
    private Button create_btn;
    private Button emailBtn;
    private Button mobileBtn;

    private FloatingActionButton floatingActionButton;
    private FromLocAppData fromLocAppData;
    private ToLocAppData toLocAppData;

    /**
     * Index of the chosen shuttle row, -1 meaning none. showAviableTripDetails resets it to -1 for
     * each dialog, a row tap sets it, and Confirm only submits when it is 0 or more.
     */
    private int mSelectedPos = -1;

    /**
     * Skip reasons from the last combo_array entry that carries them; null until a shuttle check
     * reply has brought some.
     */
    ArrayList<IdValue_ComboArray> skipReasonArrayList = null;
    /**
     * Reason texts in reply order, fed to the spinner; index 0 is drawn gray and cannot be picked,
     * so it acts as a placeholder.
     */
    ArrayList<String> skipReasonValue = new ArrayList<String>();
    /**
     * Maps reason text to reason id, so the spinner's text can be turned back into the id sent as
     * the request reason; two reasons with the same text keep the id of the later one.
     */
    HashMap<String, String> skipHap = new HashMap<String, String>();

    private GoogleMap mGoogleMap;
    /**
     * At most one marker per point kind, because addPoints removes the previous marker of that
     * kind before it adds the new one.
     */
    private Marker mSourceMarker, mDestinationMarker, mViaMarker;
    /**
     * 1 for pickup, 2 for drop, 3 for via; set both when a search screen is opened and when a
     * marker is placed.
     */
    private int mSourceDestination = 1;
    private double mFromLatitude, mToLatitude, mViaLatitude;
    private double mFromLongitude, mToLongitude, mViaLongitude;
    /**
     * Each point's coordinates as "lat,lng" text made by joining the two doubles, so 25.5 and
     * 55.25 give "25.5,55.25"; null until that point is set. The save handler splits this text at
     * the comma, and the request builders send it as it is.
     */
    private String pickupLatLng = null;
    private String dropLatLng = null;
    private String viaLatLng = null;

    /**
     * One zoom serves both the first camera move to the device fix and every later move to a
     * chosen point.
     */
    private final int mapZoomLevel = 17;


    //Location Request
    private LocationCallback mLocationCallback;
    /**
     * Created in initLocationService; startLocationUpdates and stopLocationUpdates use them, so
     * that method has to run first.
     */
    private SettingsClient mSettingsClient;
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;
    private FusedLocationProviderClient mFusedLocationClient;

    private String mLastUpdateTime;
    /**
     * Null until the first fix. addMarker, addPoints, setMarkerOnCamera, setLocationAddress and
     * both camera listeners do nothing while it is null, so no point can be pinned before a fix
     * arrives.
     */
    private Location mCurrentLocation;

    /**
     * Updates are asked for every 10 s and accepted no faster than every 5 s.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 5000;

    private final String toleranceMin = null;
    private String usrNme = "";
    /**
     * Reverse-geocoded text of the latest fix, written by GetCurrentAddress; the current-location
     * buttons have no effect while it is empty.
     */
    private String current_location_address = "";


    private RelativeLayout relativeLayout1, relativeLayout2, relativeLayout3;

    private final ArrayList<String> purposeArrayListValue = null, dependentArrayListValue = null;
    private final ArrayList<String> dependentRequesterIdArrayListValue = null, dependentRequesterNameArrayListValue = null, dependentRequesterRelationshipArrayListValue = null;
    private final ArrayList<String> dependentDependentNameArrayListValue = null, dependentContactNoArrayListValue = null, dependentEmailArrayListValue = null;
    private final HashMap<String, String> purposeHashMap = null;

    private final String strRequesterId = null, strRequesterName = null, strRequesterRelationship = null, strDependentName = null, strDependentContactNo = null, strDependentEmail = null;
    private final int strDependentId = 0;

    /**
     * Last coordinates used for each pin, taken from either the camera target or the device fix.
     */
    private double pinFromLatitude;
    private double pinFromLongitude;

    private double dropFromLatitude;
    private double dropFromLongitude;

    private double viaFromLatitude;
    private double viaFromLongitude;

    /**
     * Results of callPinnedLocService's reply, reset on each reply before they are filled.
     */
    String feneceName = "";
    String errorMsg = "";
    DBHelper dbHelper;

    /**
     * Passed to the location-settings resolution dialog. onActivityResult only acts on 101, 102
     * and 103, so the answer to that dialog triggers nothing there.
     */
    private static final int REQUEST_CHECK_SETTINGS = 100;

    /**
     * True while the map shows hybrid tiles; the floating button flips it together with the map
     * type.
     */
    boolean isSatelliteClicked;

    Button cancel_address_btn, save_address_btn;
    RadioButton address_radio_1, address_radio_2, others_radio_3;
    RadioGroup address_radio_grp;

    /**
     * Map editing mode. onClick sets exactly one of them for a pin or search tap and clears all
     * three for a current-location tap. The camera listeners update whichever point is true,
     * checked in the order pickup, drop, via.
     */
    boolean pickUp, dropAt, viaPt;
    /**
     * Dispatch keys "pickUp", "viaStr" and "dropAt" read by addPoints, setLocationAddress and
     * setMarkerOnCamera; those methods treat any other text, including "", as drop.
     */
    private String dropAtStr = "", pickUpStr = "", viaStr = "";

    private final String isDependent = "", isContactNo = "";

    private final int cuerowid = 0;
    private final EditText empId_txt = null, name_edt = null, phn_txt = null, mail_txt = null;
    private final TableRow myself_row = null;
    private final ImageView search_img = null;

    private final int passengerBulkCount = 0;
    boolean retainCheckStatus = false;
    private final String strEmpId = null, strReqName = null, strReqContactNo = null, strReqMail = null, strRFid = null;

    /**
     * Set when a search result gives a longitude. While true, the camera-idle listener keeps the
     * searched name instead of reverse geocoding the map centre. Any user drag on the map clears
     * all three.
     */
    boolean hasFromLatLng = false, hasToLatLng = false, hasViaLatLng = false;

    private final String mPickupFrom = "Pickup From";
    private final String mVia = "Via";
    private final String mDropAt = "Drop at";

    private final TableRow dependent_row = null;

    /**
     * Copied from the search result's isTasnim extra. When both pickup and drop are true the
     * create button checks shuttles first, and the codes below become the pickup and drop points
     * of a shuttle request.
     */
    boolean isPickupFromTasnim = false, isDropFromTasnim = false, isViaFromTasnim = false;
    /**
     * Location codes from the search result, read only when the matching flag is true; a code from
     * an earlier pick stays in place when a later pick comes with the flag false.
     */
    String pickUPCode = "", dropCode = "", viaLocationCode = "";

    /**
     * Records which heart opened the bottom sheet, and the save button stores the point of the one
     * that is true. Each heart tap sets its own flag and clears the other two.
     */
    boolean isGreenHeartClicked = false, isRedHeartClicked = false, isBlueHeartClicked = false;

    /**
     * Marker names sent through callPinnedLocService and back into addPinnedLocation, where they
     * choose the field that receives the confirmed name.
     */
    final String PICKUP = "PICKUP", DROP = "DROP", VIA = "VIA";

    StringBuilder stringBuilderDependent;

    String markerName = "";
    /**
     * Warning texts from hitForWarning's reply; each non-empty one opens its own alert.
     */
    String BOOKING_MORE = "", BOOKING_WKEND = "", BOOKING_WK_MORE = "";

    private TextView passenger_count_tv, passenger_contact_tv;
    private TableRow passenger_count_tr, passenger_bulk_cont_tr;

    UtilSingleton mUtilSingleton;
    DependentSingleton dependentSingleton;
    FromLocSingleton fromLocSingleton;
    ToLocaSingleton toLocaSingleton;
    private ArrayList<Integer> addTotalCount;

    /**
     * Holds this activity; the row click handler in MyViewHolder calls it, not the listener passed
     * to the adapter's constructor.
     */
    onCheckBoxListener onCheckBoxListener;

    /**
     * "NO" unless a value is stored. Only "YES", in any case, makes getPinAddress geocode and lets
     * pins call callPinnedLocService. It is read once in onCreate, so a later change shows only in
     * a new activity.
     */
    String enablePinned = null;

    /**
     * Builds the toolbar, drawer and header, binds views, starts location, then wires the
     * address-type radios. Order matters: inflateXML assigns the radio buttons and the save button
     * that the listeners below use, and initLocationService must run before startLocationUpdates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_location);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        context = AddLocationScreen.this;

        sharedpreferences = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        enablePinned = sharedpreferences.getString("ENABLE_PINNED","NO");

        dbHelper = new DBHelper(context);
        appData = AppData.getInstance();

        onCheckBoxListener = this;

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        toolbar.setNavigationIcon(R.drawable.navigation_menu_icon);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The header layout is inflated into the navigation view so the two findViewById calls
        // below can reach its name and role text views.
        LayoutInflater.from(context).inflate(R.layout.nav_header_dashboard, navigationView);


        TextView nav_header_name_txt = (TextView) findViewById(R.id.userNameID);
        TextView role_name_txt = (TextView) findViewById(R.id.roleNameID);

        // The stored user name falls back to AuthenticationConstants. The same value is sent as
        // requester name and used as the owner key for saved addresses.
        usrNme = sharedpreferences.getString("Username_jms", AuthenticationConstants.getUserId());
        nav_header_name_txt.setText(usrNme);
        role_name_txt.setText(sharedpreferences.getString("ROLE_NAME", AuthenticationConstants.getRoleName()));
        // inflateXML also starts getMapAsync, so onMapReady can only run after the views it
        // touches have been found.
        inflateXML();

        String currentUsrNme = sharedpreferences.getString("LoggedUserID", "NoID");
        if (usrNme.equalsIgnoreCase(currentUsrNme) || currentUsrNme.equalsIgnoreCase("NoID")) {
            editor.clear().apply();
            Toasty.warning(context, "Session expired please login again!", Toast.LENGTH_LONG, true).show();
            startActivity(new Intent(AddLocationScreen.this, LoginActivity.class));
        }

        // Location work starts only with a connection, and updates begin only if fine location is
        // already granted. No permission is asked for in this class, so without it the map is not
        // centred on a fix and the progress bar stays visible.
        boolean checkIntActivity = CheckInternetActivity.checkInternetActivity(context);

        if (checkIntActivity) {
            try {
                initLocationService();
                if (checkPermissions()) {
                    startLocationUpdates();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.login), "No Internet Connection", "INFORMATION");
        }

        // The engine starts asynchronously; English is set only when initialisation does not
        // report ERROR.
        textToSpeech = new TextToSpeech(getApplicationContext(), status -> {
            if (status != TextToSpeech.ERROR) {
                textToSpeech.setLanguage(Locale.ENGLISH);
            }
        });

        // Toggles the map between hybrid and normal view
        floatingActionButton = (FloatingActionButton) findViewById(R.id.fab_button_add_passenger);
        // Before onMapReady the map is null and a tap does nothing.
        floatingActionButton.setOnClickListener(view -> {
            if (mGoogleMap != null) {
                if (!isSatelliteClicked) {
                    mGoogleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    isSatelliteClicked = true;
                } else {
                    isSatelliteClicked = false;
                    mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                }
            }
        });

        // The three radios keep exclusivity by hand: checking one unchecks the others, whose
        // listeners ignore the false state. HOME and OFFICE also relabel the save button "Update"
        // when this user already has an entry of that type in the database, and "Save" otherwise.
        address_radio_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    int count = dbHelper.getAddressStatus("HOME", usrNme);
                    if (count > 0) {
                        save_address_btn.setText("Update");
                    } else {
                        save_address_btn.setText("Save");
                    }

                    address_radio_2.setChecked(false);
                    others_radio_3.setChecked(false);
                    address_radio_1.setChecked(true);
                }
            }
        });
        address_radio_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    int count = dbHelper.getAddressStatus("OFFICE", usrNme);
                    if (count > 0) {
                        save_address_btn.setText("Update");
                    } else {
                        save_address_btn.setText("Save");
                    }

                    address_radio_1.setChecked(false);
                    address_radio_2.setChecked(true);
                    others_radio_3.setChecked(false);
                }
            }
        });
        // OTHERS leaves the save button's label as the previous radio set it, since several OTHERS
        // entries may exist side by side.
        others_radio_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    address_radio_1.setChecked(false);
                    address_radio_2.setChecked(false);
                    others_radio_3.setChecked(true);
                }
            }
        });
        // Shows the via row only when retainCheckStatus is stored as true.
        callViaLayout();
    }

    /**
     * Finds every view, makes this activity the click listener of all point controls and wires the
     * create button. Nothing here needs the map, which arrives later.
     */
    private void inflateXML() {

        final SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later in onMapReady; until then the null checks on mGoogleMap turn
        // marker and camera calls into no-ops.
        mapFragment.getMapAsync(this);

        // Parent rows for pickup, drop and via. The camera-move listener hides the rows of the
        // points not being edited, and camera idle shows them again.
        relativeLayout1 = (RelativeLayout) findViewById(R.id.parent_linear_layout_pick_from);
        relativeLayout2 = (RelativeLayout) findViewById(R.id.parent_linear_layout_drop_from);
        relativeLayout3 = (RelativeLayout) findViewById(R.id.parent_linear_layout_via_from);

        mLinearLayoutFrom = (RelativeLayout) findViewById(R.id.linear_layout_pick_from);
        mLinearLayoutVia = (RelativeLayout) findViewById(R.id.linear_layout_via_from);
        mLinearLayoutTo = (RelativeLayout) findViewById(R.id.linear_layout_drop_at);

        mEditFromAddress = (EditText) findViewById(R.id.text_pickup_address);
        mEditViaAddress = (EditText) findViewById(R.id.text_via_address);
        mEditToAddress = (EditText) findViewById(R.id.text_drop_at_address);

        mTextPickupLabel = (TextView) findViewById(R.id.text_pickup_label);
        mTextViaLabel = (TextView) findViewById(R.id.text_via_label);
        mTextDropLabel = (TextView) findViewById(R.id.text_drop_at_label);

        currentLocPickUpRelLay = (RelativeLayout) findViewById(R.id.pick_up_current_location_rel_lay);
        currentImgPickUp = (ImageView) findViewById(R.id.img_pick_up_current_location);

        currentLocViaRelLay = (RelativeLayout) findViewById(R.id.via_current_location_rel_lay);
        currentImgVia = (ImageView) findViewById(R.id.img_via_current_location);

        currentLocDropAtRelLay = (RelativeLayout) findViewById(R.id.drop_current_location_rel_lay);
        currentImgDropAt = (ImageView) findViewById(R.id.img_drop_current_location);

        dropAtRelLay = (RelativeLayout) findViewById(R.id.img_drop_at_rel_lay);
        imgDropAt = (ImageView) findViewById(R.id.img_drop_at);

        viaRelLay = (RelativeLayout) findViewById(R.id.img_via_up_rel_lay);
        imgVia = (ImageView) findViewById(R.id.img_via);

        pickUpRelLay = (RelativeLayout) findViewById(R.id.img_pick_up_rel_lay);
        imgPickUp = (ImageView) findViewById(R.id.img_pick_up);

        // Stays visible until updateCamera hides it on the first fix after the map is ready.
        loadingProgressBar = (ProgressBar) findViewById(R.id.progressbar_loading);
        loadingProgressBar.setVisibility(View.VISIBLE);

        create_btn = (Button) findViewById(R.id.create_btn);
        // Centre pin images; onClick swaps their drawables for the selected point kind, and the
        // camera listeners switch between the still and the moving image.
        pickUpIv = (ImageView) findViewById(R.id.imgLocationPinUp);
        pickUpMoveIv = (ImageView) findViewById(R.id.imgLocationPinMove);

        cancel_address_btn = (Button) findViewById(R.id.cancel_address_btn);
        save_address_btn = (Button) findViewById(R.id.save_address_btn);
        address_radio_grp = (RadioGroup) findViewById(R.id.address_radio_grp);
        address_radio_1 = (RadioButton) findViewById(R.id.address_radio_1);
        address_radio_2 = (RadioButton) findViewById(R.id.address_radio_2);
        others_radio_3 = (RadioButton) findViewById(R.id.others_radio_3);
        bottom_address_txt = (TextView) findViewById(R.id.bottom_address_txt);

        // Every control below goes to onClick, which tells them apart by comparing view identity.
        cancel_address_btn.setOnClickListener(this);
        save_address_btn.setOnClickListener(this);

        dropAtRelLay.setOnClickListener(this);
        viaRelLay.setOnClickListener(this);
        pickUpRelLay.setOnClickListener(this);

        imgDropAt.setOnClickListener(this);
        imgVia.setOnClickListener(this);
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

        // Validation goes field by field and stops at the first empty one. With retainCheckStatus
        // true a via point is also required and a round trip is sent. Otherwise pickup and drop
        // suffice, and the internet check runs before any request.
        create_btn.setOnClickListener(v -> {
            if (sharedpreferences.getBoolean("retainCheckStatus", false)) {
                if (mEditFromAddress != null && mEditFromAddress.getText().toString().length() > 0) {
                    if (mEditViaAddress != null && mEditViaAddress.getText().toString().length() > 0) {
                        if (mEditToAddress != null && mEditToAddress.getText().toString().length() > 0) {
                            boolean checkIntActivity = CheckInternetActivity.checkInternetActivity(context);
                            if (checkIntActivity) {
                                roundTripRound();
                            } else {
                                AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.login), "No Internet Connection", "INFORMATION");
                            }
                        } else {
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Please Enter drop location", "Please enter valid credentials");
                        }
                    } else {
                        AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Please Enter Via location", "Please enter valid credentials");
                    }
                } else {
                    AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Please Enter pickup location", "Please enter valid credentials");
                }
            } else {
                if (mEditFromAddress != null && mEditFromAddress.getText().toString().length() > 0) {
                    if (mEditToAddress != null && mEditToAddress.getText().toString().length() > 0) {
                        boolean checkIntActivity = CheckInternetActivity.checkInternetActivity(context);
                        if (checkIntActivity) {

                            // Both points need location codes because submitRecurringRequest sends
                            // pickUPCode and dropCode instead of coordinates; otherwise a one-way
                            // request goes out with an empty reason.
                            if (isPickupFromTasnim && isDropFromTasnim) {
                                checkTripAvailable();
                            } else {
                                OneWaytripRequest("");
                            }
                        } else {
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.login), "No Internet Connection", "INFORMATION");
                        }
                    } else {
                        AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Please Enter drop location", "Please enter valid credentials");
                    }
                } else {
                    AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Please Enter pickup location", "Please enter valid credentials");
                }
            }
        });

        // This behaviour drives the save-address sheet that the hearts, cancel and save open and
        // close.
        bottom_sheet = (LinearLayout) findViewById(R.id.bottom_sheet);
        sheetBehavior = BottomSheetBehavior.from(bottom_sheet);
    }


    /**
     * Creates the fused client, the settings client, the callback and a high-accuracy request with
     * 10 s and 5 s intervals. Nothing is requested here; startLocationUpdates uses these objects.
     */
    private void initLocationService() {

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mSettingsClient = LocationServices.getSettingsClient(this);

        // Each fix is stored, reverse geocoded in the background and passed to updateLocationUI.
        // Once the map exists that call stops updates, so the first fix after the map is ready
        // ends them.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                mCurrentLocation = locationResult.getLastLocation();
                if (mCurrentLocation != null) {
                    GetCurrentAddress getCurrentAddress = new GetCurrentAddress(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
                    getCurrentAddress.execute();
                }

                // Recorded with the device's default time format.
                mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
                updateLocationUI();
            }
        };

        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // The settings request carries the same location request, so the settings check asks for
        // high accuracy.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    /**
     * Needs both the map and a fix and does nothing if either is missing, which is the case when
     * the settings callbacks call it before any fix.
     */
    private void updateLocationUI() {
        if (mGoogleMap != null) {
            if (mCurrentLocation != null) {
                updateCamera(mGoogleMap, mCurrentLocation);
                // Updates are dropped after the first centring, so mCurrentLocation stays at that
                // fix for later pins and current-location taps.
                stopLocationUpdates();
            }
        }
    }

    /**
     * Checks the device settings first and asks for updates only when they pass. The listeners are
     * bound to this activity, so they are dropped once it stops, and updates arrive on the calling
     * thread's looper.
     */
    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {

        mSettingsClient
                .checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(this, locationSettingsResponse -> {
                    Toasty.info(getApplicationContext(), "Started location updates!", Toast.LENGTH_SHORT).show();
                    // Permission is tested again because this callback runs later; with neither
                    // fine nor coarse granted it warns and requests nothing.
                    if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        Toasty.warning(context, "Please turn on GPS/Location", Toast.LENGTH_LONG, true).show();
                        return;
                    }
                    mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                            mLocationCallback, Looper.myLooper());
                    updateLocationUI();
                })
                .addOnFailureListener(this, e -> {
                    // RESOLUTION_REQUIRED opens the system dialog to change settings, and
                    // SETTINGS_CHANGE_UNAVAILABLE logs and shows its message. Other codes fall
                    // through to updateLocationUI.
                    int statusCode = ((ApiException) e).getStatusCode();
                    switch (statusCode) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                ResolvableApiException rae = (ResolvableApiException) e;
                                rae.startResolutionForResult(AddLocationScreen.this, REQUEST_CHECK_SETTINGS);
                            } catch (IntentSender.SendIntentException sie) {
                                Log.e("Create Request", "PendingIntent unable to execute request.");
                            }
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            String errorMessage = "Location settings are inadequate, and cannot be " +
                                    "fixed here. Fix in Settings.";
                            Log.e("Create Request", errorMessage);
                            Toasty.error(context, errorMessage, Toast.LENGTH_LONG, true).show();
                    }
                    updateLocationUI();
                });
    }

    /**
     * The callback exists only when initLocationService ran, that is when there was a connection
     * at creation. Without it this does nothing, so onDestroy never reaches the client that was
     * not created.
     */
    public void stopLocationUpdates() {
        if (mLocationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback)
                    .addOnCompleteListener(this, task -> Log.e("Create Request", "Location Stopped"));
        }
    }

    /**
     * Jumps to the fix, then animates to zoom 17 with bearing 90 and tilt 40 around the same
     * point. The progress bar is hidden as soon as the animation starts.
     */
    private void updateCamera(GoogleMap googleMap, Location mCurrentLocation) {

        googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude())));
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                .target(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude())).zoom(mapZoomLevel)
                .bearing(90).tilt(40).build()));
        googleMap.getUiSettings().setCompassEnabled(false);
        loadingProgressBar.setVisibility(View.GONE);

    }

    /**
     * Dispatches by view. Pin buttons select a point and place it at the device fix, and
     * current-location buttons copy the geocoded current address. Field taps open the search
     * screen, hearts toggle the save sheet, and cancel and save handle the sheet.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void onClick(View v) {
        if (v == pickUpRelLay || v == imgPickUp) {
            pickUpStr = "pickUp";
            viaStr = "";
            dropAtStr = "";
            pickUp = true;
            dropAt = false;
            viaPt = false;
            pickUpIv.setImageResource(R.drawable.pick_pin);
            pickUpMoveIv.setImageResource(R.drawable.pick_pin_move);

            Animation startRotateAnimation = AnimationUtils.loadAnimation(AddLocationScreen.this, R.anim.jump_animation);
            pickUpIv.startAnimation(startRotateAnimation);
            // setMarkerOnCamera uses mCurrentLocation, not the camera target, and does nothing
            // before the first fix or before the map is ready.
            setMarkerOnCamera(pickUpStr, mGoogleMap);
        } else if (v == viaRelLay || v == imgVia) {
            pickUpStr = "";
            dropAtStr = "";
            viaStr = "viaStr";
            pickUp = false;
            dropAt = false;
            viaPt = true;

            pickUpIv.setImageResource(R.drawable.via_pin_move);
            pickUpMoveIv.setImageResource(R.drawable.via_pin);
            Animation startRotateAnimation = AnimationUtils.loadAnimation(AddLocationScreen.this, R.anim.jump_animation);
            pickUpIv.startAnimation(startRotateAnimation);
            setMarkerOnCamera(viaStr, mGoogleMap);
        } else if (v == dropAtRelLay || v == imgDropAt) {
            dropAtStr = "dropAt";
            viaStr = "";
            pickUpStr = "";

            dropAt = true;
            pickUp = false;
            viaPt = false;

            pickUpIv.setImageResource(R.drawable.drop_pin);
            pickUpMoveIv.setImageResource(R.drawable.drop_pin_move);
            Animation startRotateAnimation = AnimationUtils.loadAnimation(AddLocationScreen.this, R.anim.jump_animation);
            pickUpIv.startAnimation(startRotateAnimation);
            setMarkerOnCamera(dropAtStr, mGoogleMap);
        } else if (v == currentLocPickUpRelLay) {
            // All three mode flags are cleared, so later camera moves leave the points alone until
            // another pin or field is tapped.
            pickUpStr = "pickUp";
            viaStr = "";
            dropAtStr = "";

            dropAt = false;
            pickUp = false;
            viaPt = false;
            setLocationAddress(pickUpStr);
        } else if (v == currentLocViaRelLay) {
            pickUpStr = "";
            dropAtStr = "";
            viaStr = "viaStr";

            dropAt = false;
            pickUp = false;
            viaPt = false;
            setLocationAddress(viaStr);
        } else if (v == currentLocDropAtRelLay) {
            dropAtStr = "dropAt";
            viaStr = "";
            pickUpStr = "";

            dropAt = false;
            pickUp = false;
            viaPt = false;
            setLocationAddress(dropAtStr);
        } else if (v == mLinearLayoutFrom || v == mEditFromAddress) {
            pickUp = true;
            dropAt = false;
            viaPt = false;

            pickUpStr = "pickUp";
            viaStr = "";
            dropAtStr = "";
            pickUpIv.setImageResource(R.drawable.pick_pin);
            pickUpMoveIv.setImageResource(R.drawable.pick_pin_move);
            // Pickup mode is set before the search screen opens. The camera move that follows the
            // result therefore updates pickup, while hasFromLatLng keeps the searched name.
            startPlaceIntent(1, 101);
        } else if (v == mLinearLayoutTo || v == mEditToAddress) {
            pickUp = false;
            dropAt = true;
            viaPt = false;

            dropAtStr = "dropAt";
            viaStr = "";
            pickUpStr = "";

            pickUpIv.setImageResource(R.drawable.drop_pin);
            pickUpMoveIv.setImageResource(R.drawable.drop_pin_move);
            startPlaceIntent(2, 102);
        } else if (v == mLinearLayoutVia || v == mEditViaAddress) {
            pickUp = false;
            dropAt = false;
            viaPt = true;

            viaStr = "viaStr";
            pickUpStr = "";
            dropAtStr = "";

            pickUpIv.setImageResource(R.drawable.via_pin_move);
            pickUpMoveIv.setImageResource(R.drawable.via_pin);
            startPlaceIntent(3, 103);
        } else if (v == currentImgPickUp) {
            // A heart acts only when its field has text. It copies that text into the sheet, fills
            // its own heart, marks its point as the one to save and toggles the sheet; the
            // floating button is hidden while the sheet is open.
            if (mEditFromAddress != null) {
                if (mEditFromAddress.getText().toString().length() > 0) {
                    bottom_address_txt.setText(mEditFromAddress.getText().toString());
                    currentImgPickUp.setImageResource(R.drawable.green_full_heart);
                    isGreenHeartClicked = true;
                    isRedHeartClicked = false;
                    isBlueHeartClicked = false;

                    if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        floatingActionButton.setVisibility(View.GONE);
                    } else {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        floatingActionButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (v == currentImgDropAt) {
            if (mEditToAddress != null) {
                if (mEditToAddress.getText().toString().length() > 0) {
                    bottom_address_txt.setText(mEditToAddress.getText().toString());
                    currentImgDropAt.setImageResource(R.drawable.red_full_heart);
                    isRedHeartClicked = true;
                    isGreenHeartClicked = false;
                    isBlueHeartClicked = false;

                    if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        floatingActionButton.setVisibility(View.GONE);
                    } else {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        floatingActionButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (v == currentImgVia) {
            if (mEditViaAddress != null) {
                if (mEditViaAddress.getText().toString().length() > 0) {
                    bottom_address_txt.setText(mEditViaAddress.getText().toString());
                    currentImgVia.setImageResource(R.drawable.blue_full_heart);
                    isRedHeartClicked = false;
                    isGreenHeartClicked = false;
                    isBlueHeartClicked = true;

                    if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        floatingActionButton.setVisibility(View.GONE);
                    } else {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        floatingActionButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (v == cancel_address_btn) {
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                floatingActionButton.setVisibility(View.VISIBLE);
            }
        } else if (v == save_address_btn) {
            // The type comes from the radios and the point from the heart flag. With no radio
            // checked a warning shows.
            String addressType = null;
            String address = null;
            String lat = null;
            String lng = null;
            String locationCode = null;
            boolean isTasnim = false;
            boolean updateStatus = false;
            if (address_radio_1.isChecked()) {
                addressType = "HOME";
            } else if (address_radio_2.isChecked()) {
                addressType = "OFFICE";
            } else if (others_radio_3.isChecked()) {
                addressType = "OTHERS";
            }
            if (addressType != null) {
                if (isGreenHeartClicked) {
                    address = mEditFromAddress.getText().toString();
                    isTasnim = isPickupFromTasnim;
                    locationCode = "";
                    if (isPickupFromTasnim) {
                        locationCode = pickUPCode;
                    }

                    // When no coordinates were set or the string has no comma, lat and lng stay
                    // null, and the check further down then saves nothing and shows no message.
                    if (pickupLatLng != null && pickupLatLng.contains(",")) {
                        String[] latLng = pickupLatLng.split(",");
                        lat = latLng[0];
                        lng = latLng[1];
                    }

                } else if (isRedHeartClicked) {
                    address = mEditToAddress.getText().toString();
                    isTasnim = isDropFromTasnim;
                    locationCode = "";
                    if (isDropFromTasnim) {
                        locationCode = dropCode;
                    }
                    if (dropLatLng != null && dropLatLng.contains(",")) {
                        String[] latLng = dropLatLng.split(",");
                        lat = latLng[0];
                        lng = latLng[1];
                    }
                } else if (isBlueHeartClicked) {
                    address = mEditViaAddress.getText().toString();
                    isTasnim = isViaFromTasnim;
                    locationCode = "";
                    if (isViaFromTasnim) {
                        locationCode = viaLocationCode;
                    }

                    if (viaLatLng != null && viaLatLng.contains(",")) {
                        String[] latLng = viaLatLng.split(",");
                        lat = latLng[0];
                        lng = latLng[1];
                    }
                }
                if (lat != null && lng != null) {
                    // HOME and OFFICE keep a single entry per user, OTHERS up to five
                    if (addressType.equalsIgnoreCase("HOME")) {
                        // Delete runs before insert, so when the insert fails this user is left
                        // with no HOME entry.
                        int count = dbHelper.getAddressStatus("HOME", usrNme);
                        if (count > 0) {
                            dbHelper.deleteSavedAddress("HOME", usrNme);
                            updateStatus = dbHelper.insertAddress(addressType, isTasnim, address, lat, lng, locationCode, usrNme);
                        } else {
                            updateStatus = dbHelper.insertAddress(addressType, isTasnim, address, lat, lng, locationCode, usrNme);
                        }
                    } else if (addressType.equalsIgnoreCase("OFFICE")) {
                        int count = dbHelper.getAddressStatus("OFFICE", usrNme);
                        if (count > 0) {
                            dbHelper.deleteSavedAddress("OFFICE", usrNme);
                            updateStatus = dbHelper.insertAddress(addressType, isTasnim, address, lat, lng, locationCode, usrNme);
                        } else {
                            updateStatus = dbHelper.insertAddress(addressType, isTasnim, address, lat, lng, locationCode, usrNme);
                        }
                    } else if (addressType.equalsIgnoreCase("OTHERS")) {
                        Log.i("ADDRESS TYPE ->", addressType);
                        int count = dbHelper.getAddressStatus("OTHERS", usrNme);
                        // With 0 to 4 OTHERS entries the insert runs, and at 5 it is refused.
                        // updateStatus then stays false, so the "not saved" message follows the
                        // limit warning.
                        if (count < 5) {
                            updateStatus = dbHelper.insertAddress(addressType, isTasnim, address, lat, lng, locationCode, usrNme);
                        } else {
                            Toasty.warning(context, "Only 5 other address can save!", Toast.LENGTH_LONG).show();
                        }

                    }
                    // Only a successful insert closes the sheet; after a failure it stays open for
                    // another try.
                    if (updateStatus) {
                        Toasty.success(context, "Address saved!", Toast.LENGTH_LONG).show();
                        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            floatingActionButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toasty.error(context, "Address not saved!", Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                Toasty.warning(context, "Please select address type!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Records which point is being searched and opens the search screen. The request code, 101 for
     * pickup, 102 for drop and 103 for via, is how onActivityResult routes the answer.
     */
    private void startPlaceIntent(int mFeedSelectedPos, int mRequestNumber) {

        mSourceDestination = mFeedSelectedPos;

        startAutoCompletePlaceActivity(mRequestNumber);

    }

    private void startAutoCompletePlaceActivity(int mRequestCode) {

        Intent placeIntent = new Intent(AddLocationScreen.this,
                PlaceAutoCompleteActivity.class);

        startActivityForResult(placeIntent, mRequestCode);
    }

    /**
     * Each code fills one point from the search screen. "address" becomes the field text in title
     * case, and "result" holds JSON with "lat" and "lng" strings. "isTasnim" with "locationCode"
     * marks a listed location. Results other than RESULT_OK change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                String latLongresult = data.getStringExtra("result");
                String mPlaceName = data.getStringExtra("address");

                isPickupFromTasnim = data.getExtras().getBoolean("isTasnim");

                if (isPickupFromTasnim) {
                    pickUPCode = data.getStringExtra("locationCode");
                    Log.i("PICK-->", String.valueOf(pickUPCode));
                }
                Log.i("ISPICK-->", String.valueOf(isPickupFromTasnim));

                mEditFromAddress.setText(utill.toTitleCase(mPlaceName));
                mEditFromAddress.setVisibility(View.VISIBLE);
                mTextPickupLabel.setVisibility(View.VISIBLE);
                mTextPickupLabel.setText(mPickupFrom);
                try {
                    JSONObject jsonObject = new JSONObject(latLongresult);
                    double lat = 0.0;
                    double lng = 0.0;
                    // Latitude is parsed only when present. The marker, hasFromLatLng and
                    // pickupLatLng are set only when longitude is present, so a reply with lng but
                    // no lat reuses the previous mFromLatitude.
                    if (!jsonObject.optString("lat").equals("")) {
                        lat = Double.parseDouble(jsonObject.optString("lat"));
                        mFromLatitude = lat;
                    }
                    if (!jsonObject.optString("lng").equals("")) {
                        lng = Double.parseDouble(jsonObject.optString("lng"));
                        mFromLongitude = lng;
                        hasFromLatLng = true;
                        // addMarker places the marker and animates there only when a fix exists,
                        // while pickupLatLng below is set either way. The animation ends in camera
                        // idle, which, with pickup mode set by the field tap, also pins the centre
                        // and stores its coordinates.
                        addMarker("pickUp", mFromLatitude, mFromLongitude);
                        pickupLatLng = mFromLatitude + "," + mFromLongitude;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 102) {
            if (resultCode == RESULT_OK) {
                String latLongresult = data.getStringExtra("result");
                String mPlaceName = data.getStringExtra("address");

                isDropFromTasnim = data.getExtras().getBoolean("isTasnim");

                Log.i("ISDROP-->", String.valueOf(isDropFromTasnim));
                if (isDropFromTasnim) {
                    dropCode = data.getStringExtra("locationCode");
                    Log.i("DROP_code-->", String.valueOf(dropCode));
                }
                mEditToAddress.setText(utill.toTitleCase(mPlaceName));
                mEditToAddress.setVisibility(View.VISIBLE);
                mTextDropLabel.setVisibility(View.VISIBLE);
                mTextDropLabel.setText(mDropAt);
                try {
                    JSONObject jsonObject = new JSONObject(latLongresult);
                    double lat = 0.0;
                    double lng = 0.0;
                    if (!jsonObject.optString("lat").equals("")) {
                        lat = Double.parseDouble(jsonObject.optString("lat"));
                        mToLatitude = lat;
                    }
                    if (!jsonObject.optString("lng").equals("")) {
                        lng = Double.parseDouble(jsonObject.optString("lng"));
                        mToLongitude = lng;
                        hasToLatLng = true;
                        addMarker("dropAt", mToLatitude, mToLongitude);
                        dropLatLng = mToLatitude + "," + mToLongitude;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 103) {
            if (resultCode == RESULT_OK) {
                String latLongresult = data.getStringExtra("result");
                String mPlaceName = data.getStringExtra("address");

                // Same flow as pickup, filling the via field, via marker and viaLatLng.
                isViaFromTasnim = data.getExtras().getBoolean("isTasnim");

                if (isViaFromTasnim) {
                    viaLocationCode = data.getStringExtra("locationCode");
                }

                mEditViaAddress.setText(utill.toTitleCase(mPlaceName));
                mEditViaAddress.setVisibility(View.VISIBLE);
                mTextViaLabel.setVisibility(View.VISIBLE);
                mTextViaLabel.setText(mVia);
                try {
                    JSONObject jsonObject = new JSONObject(latLongresult);
                    double lat = 0.0;
                    double lng = 0.0;
                    if (!jsonObject.optString("lat").equals("")) {
                        lat = Double.parseDouble(jsonObject.optString("lat"));
                        mViaLatitude = lat;
                    }
                    if (!jsonObject.optString("lng").equals("")) {
                        lng = Double.parseDouble(jsonObject.optString("lng"));
                        mViaLongitude = lng;
                        hasViaLatLng = true;
                        addMarker("viaStr", mViaLatitude, mViaLongitude);
                        viaLatLng = mViaLatitude + "," + mViaLongitude;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Copies the geocoded device address into the field the key chooses, stores the fix as
     * "lat,lng" and places the marker. It needs both a fix and a non-empty address, or the tap has
     * no effect. Pickup and drop clear their location-list flag, so the shuttle path is not taken
     * for them; via leaves isViaFromTasnim unchanged.
     */
    private void setLocationAddress(String pickupOrDrop) {
        if (mCurrentLocation != null && current_location_address != null) {
            if (!current_location_address.isEmpty()) {
                if (pickupOrDrop.equals("pickUp")) {
                    mEditFromAddress.setText(utill.toTitleCase(current_location_address));
                    mEditFromAddress.setVisibility(View.VISIBLE);
                    mTextPickupLabel.setVisibility(View.VISIBLE);
                    mTextPickupLabel.setText(mPickupFrom);
                    pickupLatLng = mCurrentLocation.getLatitude() + "," + mCurrentLocation.getLongitude();
                    addMarker("pickUp", mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());

                    isPickupFromTasnim = false;
                } else if (pickupOrDrop.equals("viaStr")) {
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
                    isDropFromTasnim = false;
                }
            }
        }
    }

    /**
     * Places the marker without moving the camera; the camera listeners and setMarkerOnCamera use
     * it so that pinning at a position does not start another camera move.
     */
    private void addMarkerPin(String pupupdrop, double latitude, double longitude) {
        addPoints(pupupdrop, latitude, longitude);
    }

    /**
     * Places the marker and animates the camera to it; both need a map and a fix.
     */
    private void addMarker(String pupupdrop, double latitude, double longitude) {
        if (mGoogleMap != null && mCurrentLocation != null) {
            addPoints(pupupdrop, latitude, longitude);
            moveToCurrentLocation(latitude, longitude);
        }
    }

    /**
     * Replaces the marker of the given kind. "pickUp" uses the pickup pin, "viaStr" the via pin
     * and any other key the drop pin, and mSourceDestination is set to 1, 3 or 2 to match.
     */
    private void addPoints(String fromSIngle, double latitude, double longitude) {
        if (mGoogleMap != null && mCurrentLocation != null) {
            if (fromSIngle.equals("pickUp")) {
                if (mSourceMarker != null) {
                    mSourceMarker.remove();
                }
                mSourceDestination = 1;
                mSourceMarker = mGoogleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(latitude, longitude)).title("")
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.pick_pin)));
            } else if (fromSIngle.equals("viaStr")) {
                if (mViaMarker != null) {
                    mViaMarker.remove();
                }
                mSourceDestination = 3;
                mViaMarker = mGoogleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(latitude, longitude)).title("")
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.via_pin)));

            } else {
                if (mDestinationMarker != null) {
                    mDestinationMarker.remove();
                }

                mSourceDestination = 2;
                mDestinationMarker = mGoogleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(latitude, longitude)).title("")
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.drop_pin)));
            }
        }
    }

    /**
     * Animating the camera starts a REASON_DEVELOPER_ANIMATION move, after which camera idle runs
     * for the current mode.
     */
    private void moveToCurrentLocation(double latitude, double longitude) {
        CameraUpdate yourLocation = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), mapZoomLevel);
        mGoogleMap.animateCamera(yourLocation);
    }

    /**
     * Reverse geocodes one fix off the main thread. onPostExecute runs on the main thread and
     * keeps the previous address when the result is null or empty. Each fix starts a new task.
     */
    @SuppressLint("StaticFieldLeak")
    public class GetCurrentAddress extends AsyncTask<Void, Void, String> {
        Double latitude, longitude;

        GetCurrentAddress(Double latitude, Double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        protected String doInBackground(Void... params) {
            return getAddress(latitude, longitude);

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                if (!result.isEmpty()) {
                    current_location_address = result;
                }
            }
        }
    }

    /**
     * Rebinds every row. Binding the selected row stores its shuttle data in preferences and sends
     * a warning check, so each rebind of that row sends the check again.
     */
    @Override
    public void onCheckBoxSelected(int p) {
        mSelectedPos = p;
        scheduleAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the map, turns off the built-in my-location button and installs the camera listeners
     * that drive pin editing. Without fine or coarse permission it returns before
     * setMyLocationEnabled and the listeners, so dragging never edits a point.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        if (googleMap != null) {
            mGoogleMap = googleMap;
            mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Toasty.warning(context, "Please turn on GPS/Location", Toast.LENGTH_LONG, true).show();
                return;
            }
            mGoogleMap.setMyLocationEnabled(true);
            // Only a user drag clears the three searched-place flags, so the next camera idle
            // reverse geocodes the new centre; moves started by the app keep a searched name.
            mGoogleMap.setOnCameraMoveStartedListener(reason -> {
                if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    Log.e("Loc 1", "The user gestured on the GoogleMap");
                    hasFromLatLng = false;
                    hasToLatLng = false;
                    hasViaLatLng = false;
                } else if (reason == GoogleMap.OnCameraMoveStartedListener
                        .REASON_API_ANIMATION) {
                    Log.e("Loc 2", "The user tapped something on the GoogleMap");
                } else if (reason == GoogleMap.OnCameraMoveStartedListener
                        .REASON_DEVELOPER_ANIMATION) {
                    Log.e("Loc 3", "The app moved the camera");
                }
            });
            // When the camera stops, the hidden rows and buttons come back and the point in edit
            // mode takes the camera target as its coordinates. Its text is replaced by a geocoded
            // address only after a drag, and the pinned lookup then runs when enabled. Nothing
            // happens before the first fix.
            mGoogleMap.setOnCameraIdleListener(() -> {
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

                        mEditFromAddress.setVisibility(View.VISIBLE);
                        mTextPickupLabel.setVisibility(View.VISIBLE);
                        mTextPickupLabel.setText(mPickupFrom);
                        pickUpStr = "pickUp";
                        addMarkerPin(pickUpStr, pinFromLatitude, pinFromLongitude);
                        pickupLatLng = pinFromLatitude + "," + pinFromLongitude;
                        if (!hasFromLatLng) {
                            // getPinAddress geocodes on this thread and returns "" when pinning is
                            // not enabled, so the field then gets no geocoded name.
                            mEditFromAddress.setText(utill.toTitleCase(getPinAddress(pinFromLatitude, pinFromLongitude)));

                            if (enablePinned.equalsIgnoreCase("YES")) {
                                callPinnedLocService(pickupLatLng, PICKUP);
                            }

                        }

                    } else if (dropAt) {
                        pickUpIv.setVisibility(View.GONE);
                        pickUpMoveIv.setVisibility(View.GONE);
                        dropFromLatitude = mGoogleMap.getCameraPosition().target.latitude;
                        dropFromLongitude = mGoogleMap.getCameraPosition().target.longitude;

                        mEditToAddress.setVisibility(View.VISIBLE);
                        mTextDropLabel.setVisibility(View.VISIBLE);
                        mTextDropLabel.setText(mDropAt);
                        dropAtStr = "dropAt";

                        addMarkerPin(dropAtStr, dropFromLatitude, dropFromLongitude);
                        dropLatLng = dropFromLatitude + "," + dropFromLongitude;
                        if (!hasToLatLng) {
                            mEditToAddress.setText(utill.toTitleCase(getPinAddress(dropFromLatitude, dropFromLongitude)));
                            if (enablePinned.equalsIgnoreCase("YES")) {
                                callPinnedLocService(dropLatLng, DROP);
                            }

                        }

                    } else if (viaPt) {
                        pickUpIv.setVisibility(View.GONE);
                        pickUpMoveIv.setVisibility(View.GONE);
                        viaFromLatitude = mGoogleMap.getCameraPosition().target.latitude;
                        viaFromLongitude = mGoogleMap.getCameraPosition().target.longitude;

                        mEditViaAddress.setVisibility(View.VISIBLE);
                        mTextViaLabel.setVisibility(View.VISIBLE);
                        mTextViaLabel.setText(mVia);
                        viaStr = "viaStr";

                        addMarkerPin(viaStr, viaFromLatitude, viaFromLongitude);
                        viaLatLng = viaFromLatitude + "," + viaFromLongitude;
                        if (!hasViaLatLng) {
                            mEditViaAddress.setText(utill.toTitleCase(getPinAddress(viaFromLatitude, viaFromLongitude)));
                            if (enablePinned.equalsIgnoreCase("YES")) {
                                callPinnedLocService(viaLatLng, VIA);
                            }


                        }

                    } else {
                        pickUpIv.setVisibility(View.GONE);
                        pickUpMoveIv.setVisibility(View.GONE);
                    }
                }
            });

            // While the camera moves in an edit mode, the moving pin shows, and the other points'
            // rows, the create button and the floating button are hidden until camera idle
            // restores them.
            mGoogleMap.setOnCameraMoveListener(() -> {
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
            });
        }

        mGoogleMap.setOnCameraMoveCanceledListener(() -> {
        });
    }

    /**
     * Reads the preference each time, so a change made elsewhere shows at the next camera idle or
     * pin tap.
     */
    private void callViaLayout() {
        boolean retainStatus = sharedpreferences.getBoolean("retainCheckStatus", false);
        Log.i("RETIAN STATUS:-> ", retainStatus + "");
        if (retainStatus){
            relativeLayout3.setVisibility(View.VISIBLE);
        }else {
            relativeLayout3.setVisibility(View.GONE);
        }
    }

    /**
     * Pins the chosen point at the device fix, not the camera target. It fills the field from
     * getPinAddress, places the marker without moving the camera, stores "lat,lng" and asks for a
     * pinned name when enabled. "pickUp" and "viaStr" select those points; anything else is drop.
     */
    @SuppressLint("RestrictedApi")
    private void setMarkerOnCamera(String pickupOrDrop, GoogleMap markerGoogleMap) {
        if (markerGoogleMap != null && mCurrentLocation != null) {

            relativeLayout1.setVisibility(View.VISIBLE);
            relativeLayout2.setVisibility(View.VISIBLE);
            callViaLayout();
            create_btn.setVisibility(View.VISIBLE);
            floatingActionButton.setVisibility(View.VISIBLE);

            if (pickupOrDrop.equals("pickUp")) {
                pickUpIv.setVisibility(View.GONE);
                pickUpMoveIv.setVisibility(View.GONE);

                pinFromLatitude = mCurrentLocation.getLatitude();
                pinFromLongitude = mCurrentLocation.getLongitude();

                Log.i("pinFromLatitude p", String.valueOf(pinFromLatitude));
                Log.i("pinFromLongitude p", String.valueOf(pinFromLongitude));

                mEditFromAddress.setText(utill.toTitleCase(getPinAddress(pinFromLatitude, pinFromLongitude)));
                mEditFromAddress.setVisibility(View.VISIBLE);
                mTextPickupLabel.setVisibility(View.VISIBLE);
                mTextPickupLabel.setText(mPickupFrom);

                addMarkerPin(pickupOrDrop, pinFromLatitude, pinFromLongitude);
                pickupLatLng = pinFromLatitude + "," + pinFromLongitude;

                if (enablePinned.equalsIgnoreCase("YES")) {
                    callPinnedLocService(pickupLatLng, PICKUP);
                }


            } else if (pickupOrDrop.equals("viaStr")) {
                pickUpIv.setVisibility(View.GONE);
                pickUpMoveIv.setVisibility(View.GONE);

                viaFromLatitude = mCurrentLocation.getLatitude();
                viaFromLongitude = mCurrentLocation.getLongitude();

                Log.i("viaFromLatitude p", String.valueOf(viaFromLatitude));
                Log.i("viaFromLongitude p", String.valueOf(viaFromLongitude));

                mEditViaAddress.setText(utill.toTitleCase(getPinAddress(viaFromLatitude, viaFromLongitude)));
                mEditViaAddress.setVisibility(View.VISIBLE);
                mTextViaLabel.setVisibility(View.VISIBLE);
                mTextViaLabel.setText(mVia);

                addMarkerPin(pickupOrDrop, viaFromLatitude, viaFromLongitude);
                viaLatLng = viaFromLatitude + "," + viaFromLongitude;
                if (enablePinned.equalsIgnoreCase("YES")) {
                    callPinnedLocService(viaLatLng, VIA);
                }

            } else {
                pickUpIv.setVisibility(View.GONE);
                pickUpMoveIv.setVisibility(View.GONE);

                dropFromLatitude = mCurrentLocation.getLatitude();
                dropFromLongitude = mCurrentLocation.getLongitude();

                Log.i("dropFromLatitude p", String.valueOf(dropFromLatitude));
                Log.i("dropFromLongitude p", String.valueOf(dropFromLongitude));

                mEditToAddress.setText(utill.toTitleCase(getPinAddress(dropFromLatitude, dropFromLongitude)));
                mEditToAddress.setVisibility(View.VISIBLE);
                mTextDropLabel.setVisibility(View.VISIBLE);
                mTextDropLabel.setText(mDropAt);
                dropAtStr = "dropAt";
                addMarkerPin(dropAtStr, dropFromLatitude, dropFromLongitude);
                dropLatLng = dropFromLatitude + "," + dropFromLongitude;
                if (enablePinned.equalsIgnoreCase("YES")) {
                    callPinnedLocService(dropLatLng, DROP);
                }

            }
        }
    }

    /**
     * Geocodes only when pinning is "YES". Otherwise, and when the lookup finds nothing or throws
     * IOException, it returns "". It runs on the caller's thread, which here is the main thread.
     */
    public String getPinAddress(Double LATITUDE, Double LONGITUDE) {
        if (enablePinned.equalsIgnoreCase("YES")) {
            final Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            try {
                List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
                if (addresses.size() > 0) {
                    Address address = addresses.get(0);
                    return address.getAddressLine(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Unlike getPinAddress, this always geocodes. It is called from GetCurrentAddress on a
     * background thread.
     */
    public String getAddress(Double LATITUDE, Double LONGITUDE) {
        final Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            // An empty result list or an IOException gives "", which GetCurrentAddress ignores.
            if (addresses.size() > 0) {
                Address address = addresses.get(0);
                return address.getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Shows each address field only while it holds text, so an empty point shows no field after
     * returning to the screen.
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
     * Only the fine permission counts here, while the checks in startLocationUpdates and
     * onMapReady also accept coarse.
     */
    private boolean checkPermissions() {
        return PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Stops updates so the callback no longer fires into a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLocationUpdates();
    }

    /**
     * Sends a one-way request: pickup and drop text and coordinates, no via, and not scheduled.
     * Date, time, comments and bulk contact come from preferences, passengers from
     * AddPassengerView's shared list, and the count from appData. The reason is "" from the create
     * button, or a skip reason id from showWaringWithReason.
     */
    final void OneWaytripRequest(String reason) {
        WorkflowParamsReqBO wfReqBO;
        {
            wfReqBO = new WorkflowParamsReqBO();
            wfReqBO.setMethodName("mobPassengerReqWeb");
            wfReqBO.setStrReqNo("");
            wfReqBO.setStrSource("MOB");
            // The stored retainCheckStatus flag is sent as the text "true" or "false".
            wfReqBO.setChkRetain(String.valueOf(sharedpreferences.getBoolean("retainCheckStatus", false)));
            wfReqBO.setStrDropTime("");
            wfReqBO.setDtDropDate("");
            wfReqBO.setChkIsSch(String.valueOf(false));
            wfReqBO.setStrWayLatLong("");
            wfReqBO.setStrWayPoints("");

            wfReqBO.setCrtReqReason(reason);


            wfReqBO.setStrEmpId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
            wfReqBO.setStrReqName(usrNme);
            wfReqBO.setStrPickupPoint(mEditFromAddress.getText().toString().trim());
            wfReqBO.setStrDropPoint(mEditToAddress.getText().toString().trim());
            wfReqBO.setStrPickupLatLong(pickupLatLng);
            wfReqBO.setStrDropLatLong(dropLatLng);

            wfReqBO.setStrPickupTime(sharedpreferences.getString(Constants_ct.req_selectedTime, ""));
            wfReqBO.setDtPickup(sharedpreferences.getString(Constants_ct.req_selectedDate, ""));
            wfReqBO.setPassengerreqdetailsid_array(AddPassengerView.passengerSaveListArrayList);

            wfReqBO.setStrBulkCntNo(sharedpreferences.getString(Constants_ct.req_bulk_contact, ""));
            wfReqBO.setStrComments(sharedpreferences.getString(Constants_ct.req_selectedCmmts, ""));
            wfReqBO.setStrReqComment(sharedpreferences.getString(Constants_ct.req_user_comments, ""));

            wfReqBO.setStrPassCnt(String.valueOf(appData.getTotal()));
            wfReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
            wfReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
        }

        // The business object is wrapped into JSON naming the service before it is posted.
        String json = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", wfReqBO);

        ServerConnectorAsyncTask serverConnectorAsyncTask = new ServerConnectorAsyncTask(context, jsonResponse -> {
            if (jsonResponse != null) {
                if (jsonResponse.getStrSuccessMsg() != null) {
                    // Passenger data and request keys are cleared only on success, so a failed
                    // request keeps them for another try. Success and failure texts can both show
                    // when both are present.
                    appData.clearValues();
                    AddPassengerView.passengerSaveListArrayList.clear();
                    editor.remove(Constants_ct.req_selectedDate);
                    editor.remove(Constants_ct.req_selectedTime);
                    editor.remove(Constants_ct.req_selectedCmmts);
                    editor.remove(Constants_ct.req_bulk_contact);
                    editor.remove(Constants_ct.req_proximityStatus);
                    editor.remove(Constants_ct.req_user_comments);
                    editor.apply();
                    AlertDialogMsgUtil.tripRequestSucessAlertMsg(context, "Success", jsonResponse.getStrSuccessMsg(), "INFORMATION");
                }
                if (jsonResponse.getStrFailureMsg() != null) {
                    AlertDialogMsgUtil.showSimpleAlertMsg(context, "Failure", jsonResponse.getStrFailureMsg(), "Please enter valid credentials");
                }
            }
        }, Constants_ct.PLEASE_WAIT);
        // Runs the post in the background; the lambda above receives the parsed reply.
        serverConnectorAsyncTask.execute(json, Constants_ct.altasnimLogin);
    }


    /**
     * Sends the same request as the one-way path, adding the via text and coordinates and the drop
     * date and time. Its success path also removes the drop date and time, but, unlike the one-way
     * path, leaves the proximity key.
     */
    public void roundTripRound() {

        // A missing key gives "", which is sent as it is.
        String pickupTime = sharedpreferences.getString(Constants_ct.req_selectedTime, "");
        String dropTime = sharedpreferences.getString(Constants_ct.req_selectedDropTime, "");

        String pickupDate = sharedpreferences.getString(Constants_ct.req_selectedDate, "");
        String dropDate = sharedpreferences.getString(Constants_ct.req_selectedDropDate, "");

        WorkflowParamsReqBO wfReqBO;
        {
            wfReqBO = new WorkflowParamsReqBO();
            wfReqBO.setMethodName("mobPassengerReqWeb");
            wfReqBO.setStrReqNo("");
            wfReqBO.setStrSource("MOB");
            wfReqBO.setChkRetain(String.valueOf(sharedpreferences.getBoolean("retainCheckStatus", false)));
            wfReqBO.setChkIsSch("false");

            wfReqBO.setStrDropTime(dropTime);
            wfReqBO.setDtDropDate(dropDate);

            wfReqBO.setStrPickupTime(pickupTime);
            wfReqBO.setDtPickup(pickupDate);

            wfReqBO.setPassengerreqdetailsid_array(AddPassengerView.passengerSaveListArrayList);

            wfReqBO.setStrBulkCntNo(sharedpreferences.getString(Constants_ct.req_bulk_contact, ""));
            wfReqBO.setStrComments(sharedpreferences.getString(Constants_ct.req_selectedCmmts, ""));
            wfReqBO.setStrReqComment(sharedpreferences.getString(Constants_ct.req_user_comments, ""));

            wfReqBO.setStrPassCnt(String.valueOf(appData.getTotal()));

            wfReqBO.setStrWayLatLong(viaLatLng);
            wfReqBO.setStrWayPoints(mEditViaAddress.getText().toString().trim());

            wfReqBO.setStrPickupPoint(mEditFromAddress.getText().toString().trim());
            wfReqBO.setStrDropPoint(mEditToAddress.getText().toString().trim());
            wfReqBO.setStrPickupLatLong(pickupLatLng);
            wfReqBO.setStrDropLatLong(dropLatLng);

            wfReqBO.setStrEmpId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
            wfReqBO.setStrReqName(usrNme);
            wfReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
            wfReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
        }

        String json = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", wfReqBO);

        ServerConnectorAsyncTask serverConnectorAsyncTask = new ServerConnectorAsyncTask(context, jsonResponse -> {
            if (jsonResponse != null) {
                if (jsonResponse.getStrSuccessMsg() != null) {
                    appData.clearValues();
                    AddPassengerView.passengerSaveListArrayList.clear();
                    editor.remove(Constants_ct.req_selectedDate);
                    editor.remove(Constants_ct.req_selectedTime);
                    editor.remove(Constants_ct.req_selectedCmmts);
                    editor.remove(Constants_ct.req_bulk_contact);
                    editor.remove(Constants_ct.req_selectedDropTime);
                    editor.remove(Constants_ct.req_selectedDropDate);
                    editor.remove(Constants_ct.req_user_comments);
                    editor.apply();
                    AlertDialogMsgUtil.tripRequestSucessAlertMsg(context, "Success", jsonResponse.getStrSuccessMsg(), "INFORMATION");
                }
                if (jsonResponse.getStrFailureMsg() != null) {
                    AlertDialogMsgUtil.showSimpleAlertMsg(context, "Failure", jsonResponse.getStrFailureMsg(), "Please enter valid credentials");
                }
            }
        }, Constants_ct.PLEASE_WAIT);
        serverConnectorAsyncTask.execute(json, Constants_ct.altasnimLogin);
    }

    /**
     * Back closes an open drawer first; only with the drawer closed does the activity go back.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    /**
     * Logout goes through LogoutMsg's confirmation; other items get default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_logout) {
            LogoutMsg.logOutAlertMsg(context);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Navigation is handed to SliderBar, and the drawer is closed whatever item was chosen.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        SliderBar s = new SliderBar();
        s.sliderbarfuncation(item, context);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Asks for a skip reason before a one-way request is sent in place of a shuttle booking. The
     * spinner is filled from skipReasonValue; with no reasons loaded it stays empty and Confirm is
     * refused.
     */
    void showWaringWithReason() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle("Confirmation");
        builder.setMessage("Please select reason");
        final Spinner reasonSpinner = new Spinner(context);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        reasonSpinner.setLayoutParams(layoutParam);
        reasonSpinner.setBackground(getDrawable(R.drawable.spinner_background));
        reasonSpinner.setPadding(15, 5, 15, 5);
        builder.setView(reasonSpinner);

        builder.setIcon(R.drawable.tl);

        if (skipReasonValue.size() > 0) {
            ArrayAdapter<String> SkipreasonAdapter = new ArrayAdapter<String>(context, R.layout.custom_spinner_item, skipReasonValue) {
                @Override
                public boolean isEnabled(int position) {
                    // Position 0 cannot be picked in the drop-down, so the first reason from the
                    // server acts as a placeholder.
                    if (position == 0) {
                        return false;
                    } else {
                        return true;
                    }
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    TextView tv = (TextView) view;
                    // Multi-line is set in a posted runnable so that long reasons wrap in the
                    // drop-down.
                    tv.post(new Runnable() {
                        @Override
                        public void run() {
                            tv.setSingleLine(false);
                        }
                    });
                    if (position == 0) {
                        tv.setTextColor(Color.GRAY);
                    } else {
                        tv.setTextColor(getResources().getColor(R.color.orange));
                    }
                    return view;
                }
            };
            SkipreasonAdapter.setDropDownViewResource(R.layout.custom_spinner_item);
            reasonSpinner.setAdapter(SkipreasonAdapter);

        }
        builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // The selected text is compared by value, so the placeholder entries must keep
                // exactly these spellings. With no reasons loaded nothing is selected, and the
                // empty value is refused below as a reason not found.
                String reasonVal = reasonSpinner.getSelectedItem() != null ? reasonSpinner.getSelectedItem().toString() : "";

                if (!reasonVal.equalsIgnoreCase("--Select--") && !reasonVal.equalsIgnoreCase("-Select-")) {
                    if (skipHap.get(reasonVal) != null) {
                        OneWaytripRequest(skipHap.get(reasonVal));
                    } else {
                        Toasty.warning(context, "Skip reason not found!", Toast.LENGTH_SHORT, true).show();
                    }
                } else {
                    Toasty.warning(context, "Please select reason of skip!", Toast.LENGTH_SHORT, true).show();
                }
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Cancel sends nothing.
                dialog.cancel();
            }
        });

        builder.show();
    }


    /**
     * Asks the server for shuttle trips between the two place texts on the selected date, which is
     * sent as both from and to date, with the stored proximity. The reply can carry skip reasons
     * and a shuttle list. A non-empty list opens the shuttle chooser, an empty one asks whether to
     * continue, and Yes leads to the skip-reason dialog.
     */
    void checkTripAvailable() {
        WorkflowParamsReqBO wfReqBO;
        {
            wfReqBO = new WorkflowParamsReqBO();
            wfReqBO.setMethodName("GetAdhocRequestDetails");
            wfReqBO.setStrPickPoint(mEditFromAddress.getText().toString().trim());
            wfReqBO.setStrDropPoint(mEditToAddress.getText().toString().trim());
            wfReqBO.setStrFromDate(sharedpreferences.getString(Constants_ct.req_selectedDate, ""));
            wfReqBO.setStrToDate(sharedpreferences.getString(Constants_ct.req_selectedDate, ""));
            wfReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
            wfReqBO.setStrProximity(sharedpreferences.getString(Constants_ct.req_proximityStatus, ""));
            wfReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
        }
        String json = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", wfReqBO);
        ServerConnectorAsyncTask serverConnectorAsyncTask = new ServerConnectorAsyncTask(context, jsonResponse -> {
            if (jsonResponse != null) {
                if (jsonResponse.getCombo_array() != null) {
                    // The last combo entry that has reasons wins.
                    for (ComboArray comboArray : jsonResponse.getCombo_array()) {
                        if (comboArray.getCrtReqReason() != null) {
                            skipReasonArrayList = comboArray.getCrtReqReason();
                        }
                    }
                }
                if (jsonResponse.getGrid_array() != null) {
                    for (Grid_Array grid_array : jsonResponse.getGrid_array()) {
                        if (grid_array.getAdhocPassengerMTL() != null) {
                            passengerListArray = grid_array.getAdhocPassengerMTL();
                        }
                        // The decision runs once per grid entry, so a reply with two grid entries
                        // opens two dialogs.
                        if (passengerListArray.size() > 0) {
                            showAviableTripDetails();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setIcon(R.drawable.tl);
                            builder.setTitle("Alert");
                            builder.setMessage("No shuttle vehicles published/available for this selected route. \nDo you want to continue?");
                            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.cancel();
                                }
                            });
                            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    showWaringWithReason();
                                }
                            });
                            // Not cancelable, so the user has to choose Yes or No.
                            builder.setCancelable(false);
                            builder.show();
                        }
                    }
                }
                // The reason lists are filled after the dialogs are shown; this still works
                // because show() returns at once and the lists are read only on a tap.
                // skipReasonValue is cleared first but skipHap is not, so a text seen before gets
                // its new id and older texts remain in the map.
                if (skipReasonArrayList != null) {
                    skipReasonValue.clear();
                    for (IdValue_ComboArray idValue : skipReasonArrayList) {
                        String strid = idValue.getId();
                        String strValue = idValue.getValue();
                        skipReasonValue.add(strValue);
                        skipHap.put(strValue, strid);
                    }
                }
                if (jsonResponse.getStrFailureMsg() != null) {
                    AlertDialogMsgUtil.showSimpleAlertMsg(context, "Failure", jsonResponse.getStrFailureMsg(), "Please enter valid credentials");
                }
            }
        }, Constants_ct.PLEASE_WAIT);
        serverConnectorAsyncTask.execute(json, Constants_ct.altasnimLogin);
    }

    /**
     * Opens a dialog listing the shuttles. Skip always closes it and opens the reason dialog only
     * when reasons exist. Confirm needs a chosen row and sends the scheduled request, leaving the
     * dialog open.
     */
    private void showAviableTripDetails() {

        View view = getLayoutInflater().inflate(R.layout.show_recurring_trips, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setView(view);
        AlertDialog dialog = alertDialog.create();
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
        Button confirmBtn = view.findViewById(R.id.confirm_btn);
        Button cancelBtn = view.findViewById(R.id.sikp_btn);
        RecyclerView schedule_rv = view.findViewById(R.id.scheduleRv);

        if (passengerListArray != null && passengerListArray.size() > 0) {
            // Reset so a choice from an earlier dialog does not carry into the new list.
            mSelectedPos = -1;
            schedule_rv.setLayoutManager(new LinearLayoutManager(context));
            scheduleAdapter = new scheduleCustamAdapter(context, passengerListArray, onCheckBoxListener);
            schedule_rv.setAdapter(scheduleAdapter);
            scheduleAdapter.notifyDataSetChanged();
        }
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (skipReasonValue.size() > 0) {
                    showWaringWithReason();
                }
                dialog.dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectedPos >= 0) {
                    submitRecurringRequest();
                } else {
                    Toasty.warning(context, "Please select the available trip!", Toast.LENGTH_SHORT, true).show();
                }
            }
        });

    }


    /**
     * Lists shuttles with times, seats, days and locations, and marks the row at mSelectedPos. Row
     * taps report through the activity's onCheckBoxListener field.
     */
    public class scheduleCustamAdapter extends RecyclerView.Adapter<scheduleCustamAdapter.MyViewHolder> {
        private final List<PassengerMTL> passengerListData;
        private final LayoutInflater inflater;

        scheduleCustamAdapter(Context context, ArrayList<PassengerMTL> passengerList, onCheckBoxListener listener) {
            passengerListData = passengerList;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @NonNull
        @Override
        public scheduleCustamAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.shuttle_new_ui, parent, false);
            return new scheduleCustamAdapter.MyViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull scheduleCustamAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
            PassengerMTL passengerMTL = passengerListData.get(position);
            holder.shuttleNoTxt.setText(passengerMTL.getPPL_SHUTTLE_NO());
            holder.pickTimeTxt.setText(passengerMTL.getARRIVAL_TIME());
            holder.dropTimeTxt.setText(passengerMTL.getREACHED_TIME());
            holder.availableVacancyTxt.setText(passengerMTL.getAVAIL_VACANCY() + " Seats");

            holder.avaial_days.setText(utill.processString(passengerMTL.getSCHEDULE_DAYS()));
            holder.pickup_msg_txt.setText(utill.processString(passengerMTL.getARRIVAL_LOC()));
            holder.drop_msg_txt.setText(utill.processString(passengerMTL.getREACHED_LOC()));

            // Binding the selected row is what stores the shuttle's allowed time, vehicle, driver,
            // drop time, pick point, vacancy and number in preferences, where
            // submitRecurringRequest reads them. Each such bind also runs hitForWarning for that
            // shuttle and the selected date.
            if (mSelectedPos == position) {
                holder.checkbox.setChecked(true);
                holder.view1.setBackgroundColor(getResources().getColor(R.color.map_divider));

                editor.putString(Constants_ct.reqAllTime, utill.processString(passengerMTL.getALLOWED_TIME()));
                editor.putString(Constants_ct.reqVEHICLE_ID, utill.processString(passengerMTL.getVEHICLE_ID()));
                editor.putString(Constants_ct.reqDRIVER_ID, utill.processString(passengerMTL.getDRIVER_ID()));

                editor.putString(Constants_ct.reqDROP_TIME, utill.processString(passengerMTL.getDROP_TIME()));
                editor.putString(Constants_ct.reqPICK_POINT, utill.processString(passengerMTL.getPICK_POINT()));
                editor.putString(Constants_ct.reqAVAIL_VACANCY, utill.processString(passengerMTL.getAVAIL_VACANCY()));
                editor.putString(Constants_ct.reqPPL_SHUTTLE_NO, utill.processString(passengerMTL.getPPL_SHUTTLE_NO()));
                editor.apply();

                Log.i("SELECTED NO", passengerMTL.getPPL_SHUTTLE_NO());
                String frmDate = sharedpreferences.getString(Constants_ct.req_selectedDate, "");
                // utill.getDateToDay's result is sent as the allowed-days value.
                String todayDate = utill.getDateToDay(frmDate);

                hitForWarning(passengerMTL.getPPL_SHUTTLE_NO(), frmDate, frmDate, todayDate);

            } else {
                holder.checkbox.setChecked(false);
                holder.view1.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }

        @Override
        public int getItemCount() {
            return passengerListData.size();
        }

        /**
         * Looks up the row views once. A tap reports the row's adapter position; a row no longer
         * in the adapter reports -1, which leaves nothing selected.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            private final RelativeLayout headerLayout;
            private final RelativeLayout view1;
            private final CheckBox checkbox;
            private final TextView pickTimeTxt;
            private final TextView dropTimeTxt;
            private final TextView availableVacancyTxt;
            private final TextView plannedVehicleTxt;
            private final TextView plannedDriverTxt;
            private final TextView vehicleModelTxt;
            private TextView plannedRouteTxt;
            private final TextView shuttleNoTxt;
            private final TextView driverContactNoTxt;
            private TextView optionTv;
            private final TextView avaial_days;
            private final TextView pickup_msg_txt;
            private final TextView drop_msg_txt;

            MyViewHolder(View view) {
                super(view);

                headerLayout = (RelativeLayout) view.findViewById(R.id.header_layout);
                view1 = (RelativeLayout) view.findViewById(R.id.view1);

                checkbox = (CheckBox) view.findViewById(R.id.checkbox);
                pickTimeTxt = (TextView) view.findViewById(R.id.pick_time_txt);
                dropTimeTxt = (TextView) view.findViewById(R.id.drop_time_txt);

                availableVacancyTxt = (TextView) view.findViewById(R.id.available_vacancy_txt);
                plannedVehicleTxt = (TextView) view.findViewById(R.id.planned_vehicle_txt);
                plannedDriverTxt = (TextView) view.findViewById(R.id.planned_driver_txt);

                vehicleModelTxt = (TextView) view.findViewById(R.id.vehicle_model_txt);
                plannedRouteTxt = (TextView) view.findViewById(R.id.planned_route_txt);
                plannedRouteTxt = (TextView) view.findViewById(R.id.planned_route_txt);

                shuttleNoTxt = (TextView) view.findViewById(R.id.shuttle_no_tv);
                driverContactNoTxt = (TextView) view.findViewById(R.id.driver_contact_no_txt);

                avaial_days = (TextView) view.findViewById(R.id.avaial_days);

                pickup_msg_txt = (TextView) view.findViewById(R.id.pickup_msg_txt);
                drop_msg_txt = (TextView) view.findViewById(R.id.drop_msg_txt);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCheckBoxListener.onCheckBoxSelected(getAdapterPosition());
                    }
                });
            }
        }
    }

    /**
     * Books the chosen shuttle as a scheduled request. Location codes stand for pickup and drop,
     * coordinates are empty, and the selected date is both from and to date, with month and
     * weekday derived from it. Shuttle details come from the keys the adapter wrote for the
     * selected row.
     */
    public void submitRecurringRequest() {

        String reqSelectedDate = sharedpreferences.getString(Constants_ct.req_selectedDate, "");

        WorkflowParamsReqBO wfReqBO;
        {
            wfReqBO = new WorkflowParamsReqBO();
            wfReqBO.setMethodName("mobPassengerReqWeb");
            wfReqBO.setStrReqNo("");
            wfReqBO.setStrSource("MOB");

            wfReqBO.setDtDropDate("");

            wfReqBO.setStrWayLatLong("");
            wfReqBO.setStrWayPoints("");
            wfReqBO.setDtPickup("");
            wfReqBO.setDtDropDate("");
            wfReqBO.setStrAdReqFlg("Y");
            wfReqBO.setStrOtherLocation("false");

            wfReqBO.setStrPickupLatLong("");
            wfReqBO.setStrDropLatLong("");


            wfReqBO.setChkIsSch(String.valueOf(true));
            wfReqBO.setChkRetain(String.valueOf(false));

            wfReqBO.setStrPickPoint(pickUPCode);
            wfReqBO.setStrDropPoint(dropCode);

            wfReqBO.setStrFromDate(reqSelectedDate);
            wfReqBO.setStrToDate(reqSelectedDate);

            wfReqBO.setStrComments(sharedpreferences.getString(Constants_ct.req_selectedCmmts, ""));
            wfReqBO.setStrReqComment(sharedpreferences.getString(Constants_ct.req_user_comments, ""));

            // A date that does not parse as dd-MM-yyyy leaves month and day as "".
            String month = "";
            try {
                month = getMonth(reqSelectedDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String day = "";
            try {
                day = getDay(reqSelectedDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            wfReqBO.setStrPlanMonth(month);
            wfReqBO.setSchedule_days(day);
            wfReqBO.setStrAllowDays(day);

            wfReqBO.setStrShuttleNo(sharedpreferences.getString(Constants_ct.reqPPL_SHUTTLE_NO, ""));
            wfReqBO.setStrAllowedPicktime(sharedpreferences.getString(Constants_ct.reqAllTime, ""));

            wfReqBO.setStrAvailVacancy(sharedpreferences.getString(Constants_ct.reqAVAIL_VACANCY, ""));
            wfReqBO.setStrVehRegNo(sharedpreferences.getString(Constants_ct.reqVEHICLE_ID, ""));

            wfReqBO.setStrDriverName(sharedpreferences.getString(Constants_ct.reqDRIVER_ID, ""));
            wfReqBO.setStrRouteDesc(sharedpreferences.getString(Constants_ct.reqPICK_POINT, ""));
            wfReqBO.setStrDropTime(sharedpreferences.getString(Constants_ct.reqDROP_TIME, ""));
            wfReqBO.setPassengerreqdetailsid_array(AddPassengerView.passengerSaveListArrayList);
            wfReqBO.setStrPassCnt(String.valueOf(appData.getTotal()));

            wfReqBO.setStrBulkCntNo(sharedpreferences.getString(Constants_ct.req_bulk_contact, ""));
            wfReqBO.setStrReqName(sharedpreferences.getString("Username_jms", AuthenticationConstants.getUserId()));
            wfReqBO.setStrEmpId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));

            wfReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
            wfReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
        }
        String json = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", wfReqBO);

        ServerConnectorAsyncTask serverConnectorAsyncTask = new ServerConnectorAsyncTask(context, jsonResponse -> {
            if (jsonResponse != null) {
                if (jsonResponse.getStrSuccessMsg() != null) {
                    // Success clears the passenger data, the selected shuttle keys and the request
                    // keys; a failure keeps them.
                    appData.clearValues();
                    AddPassengerView.passengerSaveListArrayList.clear();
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
                    editor.remove(Constants_ct.req_proximityStatus);
                    editor.remove(Constants_ct.req_user_comments);
                    editor.apply();
                    AlertDialogMsgUtil.scheduleSucessAlertMsg(context, "Success", jsonResponse.getStrSuccessMsg(), "INFORMATION");
                }
                if (jsonResponse.getStrFailureMsg() != null) {
                    AlertDialogMsgUtil.showSimpleAlertMsg(context, "Failure", jsonResponse.getStrFailureMsg(), "Please enter valid credentials");
                }
            }
        }, Constants_ct.PLEASE_WAIT);
        serverConnectorAsyncTask.execute(json, Constants_ct.altasnimLogin);
    }

    /**
     * Parses dd-MM-yyyy with English rules and formats month abbreviation and year as MMM-yyyy.
     * The output uses the device locale, so the month name follows the device language.
     */
    private static String getMonth(String monthSelect) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        Date d = simpleDateFormat.parse(monthSelect);
        SimpleDateFormat sdf2 = new SimpleDateFormat("MMM-yyyy");
        return sdf2.format(d);
    }

    /**
     * Same parse, giving the full weekday name in the device locale; submitRecurringRequest sends
     * it as both schedule days and allowed days.
     */
    private static String getDay(String monthSelect) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        Date d = simpleDateFormat.parse(monthSelect);
        SimpleDateFormat sdf2 = new SimpleDateFormat("EEEE");
        return sdf2.format(d);
    }


    /**
     * Sends a pin's "lat,lng", always in the pickup coordinate slot, and shows the returned fence
     * name or failure message through addPinnedLocation. The marker name travels with it so the
     * answer goes back to the right field.
     */
    void callPinnedLocService(String LatLong, String markerName) {
        WorkflowParamsReqBO wfReqBO;
        {
            wfReqBO = new WorkflowParamsReqBO();
            wfReqBO.setMethodName("initReqPassLocation");
            wfReqBO.setStrPickupLatLong(LatLong);
            wfReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
            wfReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
        }
        String json = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", wfReqBO);
        ServerConnectorAsyncTask serverConnectorAsyncTask = new ServerConnectorAsyncTask(context, jsonResponse -> {
            if (jsonResponse != null) {
                Log.i("RESULT-->", jsonResponse.toString());
                // Each answer stands alone: a message or name from an earlier pin must not carry over.
                errorMsg = "";
                feneceName = "";
                if (jsonResponse.getStrFailureMsg() != null) {
                    errorMsg = utill.processString(jsonResponse.getStrFailureMsg());
                }
                if (jsonResponse.getHdrcache() != null) {
                    for (Header_CacheBo header_cacheBo : jsonResponse.getHdrcache()) {
                        // With several header entries, the last pickup point name is used.
                        feneceName = utill.processString(header_cacheBo.getStrPickupPoint());
                    }
                }
                addPinnedLocation(feneceName, errorMsg, markerName);
            }
        }, Constants_ct.PLEASE_WAIT);
        serverConnectorAsyncTask.execute(json, Constants_ct.altasnimLogin);
    }

    /**
     * Shows an editable name for the pin. A failure message empties the name field, so saving then
     * needs typed text. Save copies the trimmed text into the field named by the marker; empty
     * text changes nothing, and the stored coordinates are never touched here.
     */
    void addPinnedLocation(String fenceName, String cantFencingMsg, String cantFenceMarkerName) {

        View view = getLayoutInflater().inflate(R.layout.pinned_location, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setView(view);
        AlertDialog dialog = alertDialog.create();
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();

        TextView saveBtn = view.findViewById(R.id.save_btn);
        TextView cancelBtn = view.findViewById(R.id.cancel_btn);
        EditText bottomAddressTxt = view.findViewById(R.id.bottom_address_txt);
        TextView noPinnedTxt = view.findViewById(R.id.no_pinned_txt);

        bottomAddressTxt.setText("");

        if (!fenceName.equals("")) {
            bottomAddressTxt.setText(utill.toTitleCase(fenceName));
        }
        if (!cantFencingMsg.equals("")) {
            noPinnedTxt.setText(cantFencingMsg);
            bottomAddressTxt.setText("");
        }

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String address = bottomAddressTxt.getText().toString().trim();
                if (!address.equals("")) {
                    if (cantFenceMarkerName.equals(PICKUP)) {
                        mEditFromAddress.setText(address);
                    }
                    if (cantFenceMarkerName.equals(VIA)) {
                        mEditViaAddress.setText(address);
                    }
                    if (cantFenceMarkerName.equals(DROP)) {
                        mEditToAddress.setText(address);
                    }
                }

            }
        });

    }


    /**
     * Sends the shuttle number, the dates and the allowed-days value to the shuttle-card check and
     * shows any of the three warnings it returns; the adapter passes the same selected date as
     * from and to date.
     */
    private void hitForWarning(String shuttleno, String fromDate, String toDate, String todayDate) {
        WorkflowParamsReqBO wfReqBO;
        {
            wfReqBO = new WorkflowParamsReqBO();
            wfReqBO.setMethodName("onClickShtCard");
            wfReqBO.setStrFromDate(fromDate);
            wfReqBO.setStrToDate(toDate);
            wfReqBO.setStrShuttleNo(shuttleno);
            wfReqBO.setStrAllowDays(todayDate);
            wfReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
            wfReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
        }
        String json = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", wfReqBO);

        ServerConnectorAsyncTask serverConnectorAsyncTask = new ServerConnectorAsyncTask(context, jsonResponse -> {

            if (jsonResponse != null) {
                // The last header entry sets all three warnings, and each non-empty one then opens
                // its own alert. A reply without header data leaves them empty.
                BOOKING_WKEND = "";
                BOOKING_MORE = "";
                BOOKING_WK_MORE = "";
                if (jsonResponse.getHdrcache() != null) {
                    for (Header_CacheBo header_cacheBo : jsonResponse.getHdrcache()) {
                        BOOKING_WKEND = utill.processString(header_cacheBo.getBOOKING_WKEND());
                        BOOKING_MORE = utill.processString(header_cacheBo.getBOOKING_MORE());
                        BOOKING_WK_MORE = utill.processString((header_cacheBo.getBOOKING_WK_MORE()));
                    }
                }
                if (!BOOKING_WKEND.equals(""))
                    AlertDialogMsgUtil.showSimpleAlertMsg(context, "Warning!", BOOKING_WKEND, "INFORMATION");
                if (!BOOKING_MORE.equals(""))
                    AlertDialogMsgUtil.showSimpleAlertMsg(context, "Warning!", BOOKING_MORE, "INFORMATION");
                if (!BOOKING_WK_MORE.equals(""))
                    AlertDialogMsgUtil.showSimpleAlertMsg(context, "Warning!", BOOKING_WK_MORE, "INFORMATION");
            }
        }, Constants_ct.PLEASE_WAIT);
        serverConnectorAsyncTask.execute(json, Constants_ct.altasnimLogin);
    }

}
