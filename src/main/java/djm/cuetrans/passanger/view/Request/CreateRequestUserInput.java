/*
 * Lets a logged-in user build a passenger trip request on a map and send it to the server. Pickup
 * and drop points come from the device location, from a centre pin placed by panning the camera,
 * or from the place-search screen; each is kept as display text plus a "lat,lng" string. Location
 * updates run until the first fix arrives while the map is ready; that fix centres the camera and
 * stops the updates. Passengers are added in a dialog to a shared list and to a running bulk total
 * in AppData. A confirm dialog checks the passengers, the total, the date and the time, then posts
 * everything through ServerConnectorAsyncTask. An init call at start loads the purpose-of-trip
 * choices, and the purpose dialog stores the choice in SharedPreferences for the confirm step to
 * read.
 */
package djm.cuetrans.passanger.view.Request;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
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
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.engine.JsonResponse;
import djm.cuetrans.passanger.engine.RequestBodyGenerator;
import djm.cuetrans.passanger.engine.ServerConnectorAsyncTask;
import djm.cuetrans.passanger.engine.WorkflowParamsReqBO;
import djm.cuetrans.passanger.model.AltasnimLocation;
import djm.cuetrans.passanger.model.ComboArray;
import djm.cuetrans.passanger.model.Header_CacheBo;
import djm.cuetrans.passanger.model.IdValue_ComboArray;
import djm.cuetrans.passanger.model.PassengerSaveList;
import djm.cuetrans.passanger.utill.AlertDialogMsgUtil;
import djm.cuetrans.passanger.utill.AppData;
import djm.cuetrans.passanger.utill.AuthenticationConstants;
import djm.cuetrans.passanger.utill.CheckInternetActivity;
import djm.cuetrans.passanger.utill.Constants_ct;
import djm.cuetrans.passanger.utill.LogoutMsg;
import djm.cuetrans.passanger.utill.SliderBar;
import djm.cuetrans.passanger.utill.adapter.PassengerSaveAdapter;
import djm.cuetrans.passanger.utill.date_picker.DatePickerFragment;
import djm.cuetrans.passanger.utill.utill;
import djm.cuetrans.passanger.view.LoginActivity;
import djm.cuetrans.passanger.view.PlaceAutoCompleteActivity;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for most views, the map-ready callback, the marker-drag listener and
 * the refresh listener of the passenger grid adapter. Each role is matched to the views or
 * callbacks registered for it.
 */
public class CreateRequestUserInput extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, OnMapReadyCallback, View.OnClickListener, GoogleMap.OnMarkerDragListener, PassengerSaveAdapter.onRefreshListener {

    /**
     * Asks for a fix every 1000 ms, and accepts fixes as often as every 500 ms when other apps
     * request them.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 1000;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    /**
     * Created once in onCreate from sharedpreferences. It is reused for the logout clear, the bulk
     * contact and the purpose choice.
     */
    SharedPreferences.Editor editor = null;
    /**
     * Holds 1 while the pickup point is being set and 2 for the drop point. startPlaceIntent and
     * both marker methods write it.
     */
    private int mSourceDestination = 1;
    /**
     * Static, so every instance shares the list and the static getter can reach it. It stays null
     * until the init response carries a location list.
     */
    private static ArrayList<AltasnimLocation> altasnimLocationArray;
    private GoogleMap mGoogleMap;
    private final ArrayList<PassengerSaveList> passengerSaveListArrayList = new ArrayList<>();
    /**
     * Coordinates from the place-search result for pickup (mFrom...) and drop (mTo...). They keep
     * their last value, 0.0 at start, when a result lacks one of them.
     */
    private double mFromLatitude;
    private double mFromLongitude;
    private double mToLatitude;
    private double mToLongitude;
    /**
     * Pickup point as "lat,lng" text. Latitude 25.2 and longitude 55.3 give "25.2,55.3". It stays
     * null until a point is chosen; a passenger save turns null into "", and tripRequest sends the
     * value as it is.
     */
    private String pickupLatLng = null;
    private String dropLatLng = null;
    /**
     * At most one marker of each kind is on the map. The marker methods remove the old one before
     * adding the new one.
     */
    private Marker mDestinationMarker;
    private Marker mSourceMarker;
    RelativeLayout relativeLayout1;
    RelativeLayout relativeLayout2;
    private SharedPreferences sharedpreferences;
    /**
     * Camera target captured when the pickup pin is placed. The drop equivalents are
     * dropFromLatitude and dropFromLongitude.
     */
    private double pinFromLatitude;
    private double pinFromLongitude;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback mLocationCallback;
    private LocationRequest mLocationRequest;
    /**
     * Latest fix. addMarker, addMarkerPin, setMarkerOnCamera, setLocationAddress and both camera
     * listeners do nothing while this is null, so points can't be placed on the map before the
     * first fix.
     */
    private Location mCurrentLocation;
    private String mLastUpdateTime;
    private SettingsClient mSettingsClient;
    private LocationSettingsRequest mLocationSettingsRequest;
    /**
     * Request code for the settings-resolution dialog. onActivityResult matches it to restart
     * location updates.
     */
    private static final int REQUEST_CHECK_SETTINGS = 100;
    private final String usrNme = "";
    /**
     * Reverse-geocoded text of the current fix, filled by GetCurrentAddress. It stays empty until
     * a lookup returns non-empty text.
     */
    private String current_location_address = "";
    private Button emailBtn, mobileBtn;
    private EditText mEditFromAddress;
    private EditText mEditToAddress;
    RelativeLayout mLinearLayoutFrom, mLinearLayoutTo;
    private TextView mTextPickupLabel;
    private TextView mTextDropLabel;
    private RelativeLayout currentLocPickUpRelLay, currentLocDropAtRelLay;
    private RelativeLayout dropAtRelLay, pickUpRelLay;
    private ImageView currentImgPickUp, currentImgDropAt, imgDropAt, imgPickUp;
    private ProgressBar loadingProgressBar;
    private AppData appData;
    private Context context;
    private ActionBar actionBar;
    private Button loginBtn, loginBtn2, customFbBtn;
    private double dropFromLatitude;
    private double dropFromLongitude;
    /**
     * Purpose display values in server order. purposeHashMap maps each display value back to its
     * id.
     */
    private ArrayList<String> purposeArrayListValue = null;
    private HashMap<String, String> purposeHashMap = null;
    Button create_btn;
    private PassengerSaveAdapter passengerSaveAdapter;
    private ViewPager viewPager;
    FloatingActionButton floatingActionButton;
    ImageView pickUpIv, pickUpMoveIv;
    TextView passenger_count_tv, passenger_contact_tv;
    TableRow passenger_count_tr, passenger_bulk_cont_tr;
    TextToSpeech textToSpeech;
    boolean isSatelliteClicked = false;
    /**
     * Pin mode. pickUp or dropAt makes each camera stop re-place that marker at the centre.
     * onClick sets at most one of them and clears both for the other buttons.
     */
    boolean pickUp = false, dropAt = false;
    String dropAtStr = "", pickUpStr = "";
    /**
     * Date as dd-MM-yyyy and time as HH:mm, both null until the pickers set them. The confirm step
     * refuses to send while either is null.
     */
    String selectedDate = null, selectedTime = null;
    /**
     * Bound to the passenger dialog's fields each time addPassengerDetails runs, so loadUserInfo
     * can fill whichever dialog is open.
     */
    EditText empId_txt = null,
            name_edt = null, phn_txt = null, mail_txt = null;
    TableRow myself_row = null;
    ImageView search_img;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
    Integer sumOfBulkCount = 0;
    String evalue = "";
    /**
     * Contact of the most recent bulk save. It is null until a bulk save succeeds.
     */
    String bulkContactNumber;
    ArrayList<Integer> addTotalCount;
    /**
     * Parsed from the count field on each Save press. An empty field gives 0, which selects the
     * single-passenger path.
     */
    int passengerBulkCount = 0;

    /**
     * Static read of the location list loaded by onIntiPurposeATMNloc. It returns null before that
     * response arrives.
     */
    public static ArrayList<AltasnimLocation> getAltasnimLocationArray() {
        return altasnimLocationArray;
    }

    /**
     * Instance method that still writes the static field, so the value is seen through every
     * instance.
     */
    public void setAltasnimLocationArray(ArrayList<AltasnimLocation> altasnimLocationArray) {
        CreateRequestUserInput.altasnimLocationArray = altasnimLocationArray;
    }

    /**
     * Session check first, then, only when a network is available, the location setup and the init
     * server call. The TTS engine and the map-type button are set up in every case except an
     * expired session.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before inflateXML looks up views by id.
        setContentView(R.layout.activity_create_request_user_input);
        context = CreateRequestUserInput.this;
        purposeArrayListValue = new ArrayList<>();
        purposeHashMap = new HashMap<>();
        appData = AppData.getInstance();
        // Reads and writes go to this named preferences file. The login id, token, purpose choice
        // and bulk contact all live here.
        sharedpreferences = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        /* View Bind */
        inflateXML();
        // An empty ID or the "NoID" default clears all stored preferences, opens the login screen
        // and closes this one.
        String userId = sharedpreferences.getString("LoggedUserID", "NoID");
        if ("".equalsIgnoreCase(userId) || userId.equalsIgnoreCase("NoID")) {
            editor.clear().apply();
            Toasty.warning(context, "Session expired please login again!", Toast.LENGTH_LONG, true).show();
            startActivity(new Intent(context, LoginActivity.class));
            finish();
            return;
        }

        if (CheckInternetActivity.checkInternetActivity(context)) {
            try {
                // Must run before startLocationUpdates, because it creates the client, the request
                // and the settings request that the later call uses.
                initLocationService();
                onIntiPurposeATMNloc();
                // Only fine-location permission is checked here. Without it no updates start,
                // mCurrentLocation stays null, and the map-placing actions do nothing.
                if (checkPermissions()) {
                    startLocationUpdates();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.login), "No Internet Connection", "INFORMATION");
        }

        // Engine start is asynchronous. The language is set only when initialisation did not fail,
        // and the engine speaks the confirmation after each passenger save.
        textToSpeech = new TextToSpeech(getApplicationContext(), status -> {
            if (status != TextToSpeech.ERROR) {
                textToSpeech.setLanguage(Locale.ENGLISH);
            }
        });
        floatingActionButton = findViewById(R.id.fab_button_add_passenger);
        // Toggles between hybrid and normal map types. Taps before onMapReady has stored the map
        // change nothing.
        floatingActionButton.setOnClickListener(view -> {
            if (mGoogleMap != null) {
                if (!isSatelliteClicked) {
                    mGoogleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    isSatelliteClicked = true;
                } else {
                    mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    isSatelliteClicked = false;
                }
            }
        });
    }

    /**
     * getMapAsync leads to onMapReady later, so mGoogleMap is null until then. The progress bar
     * shown here stays visible until updateCamera hides it on the first camera centring.
     */
    private void inflateXML() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        relativeLayout1 = findViewById(R.id.parent_linear_layout_pick_from);
        relativeLayout2 = findViewById(R.id.parent_linear_layout_drop_from);
        mLinearLayoutFrom = findViewById(R.id.linear_layout_pick_from);
        mLinearLayoutTo = findViewById(R.id.linear_layout_drop_at);
        mEditFromAddress = findViewById(R.id.text_pickup_address);
        mEditToAddress = findViewById(R.id.text_drop_at_address);
        mTextPickupLabel = findViewById(R.id.text_pickup_label);
        mTextDropLabel = findViewById(R.id.text_drop_at_label);

        /* Current Location Button */
        currentLocPickUpRelLay = findViewById(R.id.pick_up_current_location_rel_lay);
        currentImgPickUp = findViewById(R.id.img_pick_up_current_location);

        currentLocDropAtRelLay = findViewById(R.id.drop_current_location_rel_lay);
        currentImgDropAt = findViewById(R.id.img_drop_current_location);

        /*Drop At*/
        dropAtRelLay = findViewById(R.id.img_drop_at_rel_lay);
        imgDropAt = findViewById(R.id.img_drop_at);
        /*Pick Up*/
        pickUpRelLay = findViewById(R.id.img_pick_up_rel_lay);
        imgPickUp = findViewById(R.id.img_pick_up);
        /*Progress*/
        loadingProgressBar = findViewById(R.id.progressbar_loading);
        loadingProgressBar.setVisibility(View.VISIBLE);
        create_btn = findViewById(R.id.create_btn);
        pickUpIv = findViewById(R.id.imgLocationPinUp);
        pickUpMoveIv = findViewById(R.id.imgLocationPinMove);
        emailBtn = findViewById(R.id.emailp_btn);
        mobileBtn = findViewById(R.id.mobile_btn);
        // Starts with the email option styled as selected, the same styling the email branch of
        // onClick applies.
        emailBtn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        emailBtn.setBackgroundResource(R.drawable.create_acc_button_shape_left);
        mobileBtn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
        mobileBtn.setBackgroundResource(R.drawable.red_border_right);

        // Every view given `this` is told apart in onClick by comparing object identity.
        emailBtn.setOnClickListener(this);
        mobileBtn.setOnClickListener(this);
        dropAtRelLay.setOnClickListener(this);
        imgDropAt.setOnClickListener(this);
        pickUpRelLay.setOnClickListener(this);
        imgPickUp.setOnClickListener(this);
        currentLocPickUpRelLay.setOnClickListener(this);
        currentLocDropAtRelLay.setOnClickListener(this);
        currentImgDropAt.setOnClickListener(this);
        currentImgPickUp.setOnClickListener(this);
        mLinearLayoutFrom.setOnClickListener(this);
        mLinearLayoutTo.setOnClickListener(this);

        // Checks in order that pickup text is present, that drop text is present, and that the two
        // differ. Only then does it open the trip dialog.
        create_btn.setOnClickListener(view -> {
            if (mEditFromAddress != null && mEditFromAddress.getText().toString().length() > 0) {
                if (mEditToAddress != null && mEditToAddress.getText().toString().length() > 0) {
                    // Compares the address text after trimming, not the coordinates, so " Main St"
                    // and "Main St" count as the same place.
                    if (mEditFromAddress.getText().toString().trim().equals(mEditToAddress.getText().toString().trim())) {
                        AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Pickup and Drop location should not be same!", "Please enter valid credentials");
                    } else {
                        tripRequest();
                    }
                } else {
                    AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Please enter drop location", "Please enter valid credentials");
                }
            } else {
                AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Please enter pickup location", "Please enter valid credentials");
            }
        });

        mEditFromAddress.setOnClickListener(this);
        mEditToAddress.setOnClickListener(this);
    }

    private void initLocationService() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mSettingsClient = LocationServices.getSettingsClient(this);

        // On each fix it stores the location, starts a background reverse-geocode for
        // current_location_address and records the time. updateLocationUI then stops the updates
        // once the map is ready.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                mCurrentLocation = locationResult.getLastLocation();
                if (mCurrentLocation != null) {
                    Log.e("GetCurrentAddress", String.valueOf(mCurrentLocation.getLatitude()));
                    new GetCurrentAddress(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()).execute();
                }
                mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
                updateLocationUI();
            }
        };
        // High-accuracy priority with the one-second interval; requests are passed to the fused
        // provider started in startLocationUpdates.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // The settings request carries the location request, so checkLocationSettings checks that
        // the device can meet this exact request.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    /**
     * Needs both the map and a fix. The first call where both exist centres the camera and stops
     * updates, so later fixes are not used.
     */
    private void updateLocationUI() {

        if (mGoogleMap != null && mCurrentLocation != null) {

            Log.e("updateLocationUI", "Call ");
            Log.e("updateLocationUI", mCurrentLocation.getLatitude() + " " + mCurrentLocation.getLongitude());
            updateCamera(mGoogleMap, mCurrentLocation);
            stopLocationUpdates();
        }
    }

    /**
     * Checks the device settings first. On success it re-checks permission, starts updates on the
     * calling thread's looper and tries to centre the camera at once. On failure it may show the
     * system dialog, which returns through onActivityResult.
     */
    private void startLocationUpdates() {
        mSettingsClient.checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(this, locationSettingsResponse -> {
                    Toasty.info(getApplicationContext(), "Started location updates!", Toast.LENGTH_SHORT).show();
                    //noinspection MissingPermission
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        Toasty.warning(context, "Please turn on GPS/Location", Toast.LENGTH_LONG, true).show();
                        return;
                    }
                    // Looper.myLooper() is the main looper when this runs from the success
                    // listener, so the callback and the UI updates in it run on the main thread.
                    mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                            mLocationCallback, Looper.myLooper());
                    updateLocationUI();
                })
                .addOnFailureListener(this, e -> {
                    // The status code comes from the ApiException returned by the settings client.
                    int statusCode = ((ApiException) e).getStatusCode();
                    switch (statusCode) {
                        // The user can turn location on from a system dialog. A RESULT_OK for
                        // REQUEST_CHECK_SETTINGS then calls this method again.
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                ResolvableApiException rae = (ResolvableApiException) e;
                                rae.startResolutionForResult(CreateRequestUserInput.this, REQUEST_CHECK_SETTINGS);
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
                    // Still tries to centre the camera, so a fix stored earlier can be used even
                    // after the settings check fails.
                    updateLocationUI();
                });
    }

    /**
     * Removes the callback from the fused client. The null check covers runs where
     * initLocationService never ran, such as no network at start, where onDestroy still calls
     * this.
     */
    public void stopLocationUpdates() {
        Log.e("stopLocationUpdates", "Call ");
        if (mLocationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback)
                    .addOnCompleteListener(this, task -> {
                        Log.e("Create Request", "Location Stopped");
                    });
        }
    }

    /**
     * Jumps to the fix and then animates to zoom 17, bearing 90 and tilt 40. It turns the compass
     * off and ends the loading indicator, since this is the first time the map shows the user's
     * position.
     */
    private void updateCamera(GoogleMap map, Location mCurrentLocation) {
        Log.e("updateCamera", "Call ");
        Log.e("updateCamera", " " + mCurrentLocation.getLatitude() + " " + mCurrentLocation.getLongitude());
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude())));
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()))
                .zoom(17)
                .bearing(90)
                .tilt(40)
                .build();
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setCompassEnabled(false);
        loadingProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // The drop-pin button enters drop mode and swaps the centre pin to the drop images. It
        // then places a drop marker at the current camera centre at once, and later camera stops
        // move it again.
        if (view == dropAtRelLay || view == imgDropAt) {
            pickUpStr = "pickUp";
            dropAt = true;
            pickUp = false;
            pickUpIv.setImageResource(R.drawable.drop_pin);
            pickUpMoveIv.setImageResource(R.drawable.drop_pin_move);
            Animation pickUpAnim = AnimationUtils.loadAnimation(this, R.anim.jump_animation);
            pickUpIv.startAnimation(pickUpAnim);
            // Passes the field, which is null before onMapReady; setMarkerOnCamera then does
            // nothing.
            setMarkerOnCamera(false, mGoogleMap);

        } else if (view == pickUpRelLay || view == imgPickUp) {
            dropAtStr = "dropAt";
            pickUp = true;
            dropAt = false;
            pickUpIv.setImageResource(R.drawable.pick_pin);
            pickUpMoveIv.setImageResource(R.drawable.pick_pin_move);
            Animation pickUpAnim = AnimationUtils.loadAnimation(this, R.anim.jump_animation);
            pickUpIv.startAnimation(pickUpAnim);
            setMarkerOnCamera(true, mGoogleMap);

        } else if (view == currentLocDropAtRelLay || view == currentImgDropAt) {
            // The current-location buttons leave pin mode, so panning no longer moves markers.
            // They then copy the geocoded current address and fix into the chosen field.
            pickUp = false;
            dropAt = false;
            setLocationAddress(false);

        } else if (view == currentLocPickUpRelLay || view == currentImgPickUp) {
            pickUp = false;
            dropAt = false;
            setLocationAddress(true);

        } else if (view == mLinearLayoutFrom || view == mEditFromAddress) {
            // Opens place search for pickup (type 1, request 101) or drop (type 2, request 102).
            // onActivityResult matches these codes.
            pickUp = false;
            dropAt = false;
            startPlaceIntent(1, true, 101);

        } else if (view == mLinearLayoutTo || view == mEditToAddress) {
            pickUp = false;
            dropAt = false;
            startPlaceIntent(2, false, 102);

        } else if (view == emailBtn) {
            // The email and mobile buttons only swap their own colours and backgrounds, and change
            // no other state.
            emailBtn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
            emailBtn.setBackgroundResource(R.drawable.create_acc_button_shape_left);
            mobileBtn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
            mobileBtn.setBackgroundResource(R.drawable.red_border_right);
        } else if (view == mobileBtn) {
            emailBtn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
            emailBtn.setBackgroundResource(R.drawable.red_border_left);
            mobileBtn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
            mobileBtn.setBackgroundResource(R.drawable.create_acc_button_shape_right);
        }
    }

    /**
     * locationType is stored as mSourceDestination before the search starts. placeRequestCode must
     * be 101 or 102 to be handled on return.
     */
    private void startPlaceIntent(int locationType, boolean markerMove, int placeRequestCode) {
        mSourceDestination = locationType;
        enableLayout(markerMove);
        startAutoCompletePlaceActivity(placeRequestCode);
    }

    private void startAutoCompletePlaceActivity(int placeRequestCode) {
        Intent intent = new Intent(this, PlaceAutoCompleteActivity.class);
        startActivityForResult(intent, placeRequestCode);
    }

    /**
     * 101 fills pickup and 102 fills drop from the place screen's extras. "address" is the display
     * text, and "result" is JSON with "lat" and "lng" strings. Any other request code is handled
     * only if it is the settings-resolution code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101 && resultCode == RESULT_OK) {
            String location = data.getStringExtra("result");
            String address = data.getStringExtra("address");
            mEditFromAddress.setText(address);
            mEditFromAddress.setVisibility(View.VISIBLE);
            mTextPickupLabel.setVisibility(View.VISIBLE);
            mTextPickupLabel.setText("Pickup From");

            try {
                // A JSON parse error is logged. The address text set above then stays, while the
                // coordinates and marker are left unchanged.
                JSONObject jsonObj = new JSONObject(location);
                // Each coordinate is parsed only when it is non-empty. The marker and the
                // "lat,lng" string are built only once "lng" is present, using whatever latitude
                // is stored, so {"lat":"25.2","lng":"55.3"} gives "25.2,55.3".
                if (!jsonObj.optString("lat").equals("")) {
                    mFromLatitude = Double.parseDouble(jsonObj.optString("lat"));
                }
                if (!jsonObj.optString("lng").equals("")) {
                    mFromLongitude = Double.parseDouble(jsonObj.optString("lng"));
                    // Like all addMarker calls, this does nothing on the map before the map is
                    // ready and the first fix has arrived, but the coordinates string below is
                    // still set.
                    addMarker(true, mFromLatitude, mFromLongitude);
                    pickupLatLng = mFromLatitude + "," + mFromLongitude;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (requestCode == 102 && resultCode == RESULT_OK) {
            String location = data.getStringExtra("result");
            String address = data.getStringExtra("address");
            mEditToAddress.setText(address);
            mEditToAddress.setVisibility(View.VISIBLE);
            mTextDropLabel.setVisibility(View.VISIBLE);
            mTextDropLabel.setText("Drop at");
            try {
                JSONObject jsonObj = new JSONObject(location);
                if (!jsonObj.optString("lat").equals("")) {
                    mToLatitude = Double.parseDouble(jsonObj.optString("lat"));
                }
                if (!jsonObj.optString("lng").equals("")) {
                    mToLongitude = Double.parseDouble(jsonObj.optString("lng"));
                    addMarker(false, mToLatitude, mToLongitude);
                    dropLatLng = mToLatitude + "," + mToLongitude;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Location was turned on from the system dialog startLocationUpdates opened.
        if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == RESULT_OK) {
            startLocationUpdates();
        }
    }

    /*Method - for using current location setting auto filed value*/
    private void setLocationAddress(boolean isCurruntLocFrmPickUp) {
        // Does nothing until a fix exists and its geocoded address is non-empty, so an early tap
        // leaves the field as it was.
        if (mCurrentLocation != null) {
            if (current_location_address != null && !current_location_address.isEmpty()) {
                if (isCurruntLocFrmPickUp) {
                    mEditFromAddress.setText(current_location_address);
                    mEditFromAddress.setVisibility(View.VISIBLE);
                    mTextPickupLabel.setVisibility(View.VISIBLE);
                    mTextPickupLabel.setText("Pickup From");
                    // Uses the stored fix, which is the one kept when updates stopped, not a fresh
                    // reading.
                    pickupLatLng = mCurrentLocation.getLatitude() + "," + mCurrentLocation.getLongitude();
                    addMarker(true, mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
                } else {
                    mEditToAddress.setText(current_location_address);
                    mEditToAddress.setVisibility(View.VISIBLE);
                    mTextDropLabel.setVisibility(View.VISIBLE);
                    mTextDropLabel.setText("Drop at");
                    dropLatLng = mCurrentLocation.getLatitude() + "," + mCurrentLocation.getLongitude();
                    addMarker(false, mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
                }
            }
        }
    }

    /**
     * Same marker replacement as addMarker but with no camera animation. The callers place the
     * marker at the camera's current centre, so no move is needed.
     */
    private void addMarkerPin(boolean isFrom, double latitude, double longitude) {
        if (mGoogleMap != null && mCurrentLocation != null) {
            if (isFrom) {
                // Removing the old marker first keeps exactly one pickup marker; the drop branch
                // does the same for mDestinationMarker.
                if (mSourceMarker != null) {
                    mSourceMarker.remove();
                }
                mSourceDestination = 1;
                enableLayout(true);
                mSourceMarker = mGoogleMap.addMarker(new
                        MarkerOptions().position(new LatLng(latitude, longitude))
                        .title("").icon(BitmapDescriptorFactory.fromResource(R.drawable.pick_pin)));

            } else {
                if (mDestinationMarker != null) {
                    mDestinationMarker.remove();
                }
                mSourceDestination = 2;
                enableLayout(false);
                mDestinationMarker = mGoogleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(latitude, longitude))
                        .title("")
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.drop_pin)));


            }
        }
    }

    /**
     * Replaces the pickup or drop marker, records which side was set in mSourceDestination, then
     * animates the camera to the new point at zoom 17. It is used for points that come from search
     * or from the current fix.
     */
    private void addMarker(boolean isFrom, double latitude, double longitude) {
        if (mGoogleMap != null && mCurrentLocation != null) {
            if (isFrom) {
                if (mSourceMarker != null) {
                    mSourceMarker.remove();
                }
                mSourceDestination = 1;
                enableLayout(true);
                mSourceMarker = mGoogleMap.addMarker(new
                        MarkerOptions().position(new LatLng(latitude, longitude))
                        .title("").icon(BitmapDescriptorFactory.fromResource(R.drawable.pick_pin)));

            } else {
                if (mDestinationMarker != null) {
                    mDestinationMarker.remove();
                }
                mSourceDestination = 2;
                enableLayout(false);
                mDestinationMarker = mGoogleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(latitude, longitude))
                        .title("")
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.drop_pin)));

            }
            moveToCurrentLocation(latitude, longitude);
        }
    }

    /**
     * Centres on the given point, whatever it is, not on the device location, at zoom 17.
     */
    private void moveToCurrentLocation(double latitude, double longitude) {
        CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17f);
        mGoogleMap.animateCamera(center);
    }

    /**
     * Logs the start position and shows it in a long toast, formatted with %f, for example "Drag
     * from 25.200000:55.300000".
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onMarkerDragStart(Marker marker) {
        LatLng position = marker.getPosition();
        Log.e(getClass().getSimpleName(), String.format("Drag from %f:%f", position.latitude, position.longitude));
        Toast.makeText(this, String.format("Drag from %f:%f", position.latitude, position.longitude), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onMarkerDrag(Marker marker) {
        LatLng position = marker.getPosition();
        Log.e(getClass().getSimpleName(), String.format("Dragging to %f:%f", position.latitude, position.longitude));
    }

    /**
     * Reverse-geocodes the final position to one address and toasts its first address line and
     * locality. A Geocoder IOException is only logged.
     */
    @Override
    public void onMarkerDragEnd(Marker marker) {
        LatLng position = marker.getPosition();
        Log.e(getClass().getSimpleName(), String.format("Dragged to %f:%f", position.latitude, position.longitude));
        List<Address> addresses;
        Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
        try {
            addresses = geocoder.getFromLocation(position.latitude, position.longitude, 1);
            Toast.makeText(this, "Address: " + addresses.get(0).getAddressLine(0) + " "
                    + addresses.get(0).getLocality(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stores the map and hides the built-in my-location button; location and camera listeners
        // follow the permission check.
        if (googleMap != null) {
            mGoogleMap = googleMap;
            mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);

            // With neither location permission it returns here, so the my-location layer and the
            // camera listeners below are never installed and panning places no markers.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Toasty.warning(context, "Please turn on GPS/Location", Toast.LENGTH_LONG, true).show();
                return;
            }
            mGoogleMap.setMyLocationEnabled(true);

            // Only logs why the camera started moving; it changes no state.
            mGoogleMap.setOnCameraMoveStartedListener(
                    reason -> {
                        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                            Log.e("Loc 1", "The user gestured on the GoogleMap");
                        } else if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION) {
                            Log.e("Loc 2", "The user tapped something on the GoogleMap");
                        } else if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION) {
                            Log.e("Loc 3", "The app moved the camera");
                        }
                    });
            // Runs when the camera comes to rest. It restores the panels and buttons hidden while
            // moving, and in pin mode it turns the centre point into the chosen pickup or drop.
            mGoogleMap.setOnCameraIdleListener(() -> {
                if (mGoogleMap != null && mCurrentLocation != null) {
                    relativeLayout1.setVisibility(View.VISIBLE);
                    relativeLayout2.setVisibility(View.VISIBLE);
                    create_btn.setVisibility(View.VISIBLE);
                    floatingActionButton.setVisibility(View.VISIBLE);

                    if (pickUp) {
                        pickUpIv.setVisibility(View.GONE);
                        pickUpMoveIv.setVisibility(View.GONE);

                        // The camera target is the point under the centre pin. If the camera rests
                        // at 25.2, 55.3, pickupLatLng becomes "25.2,55.3" and a background lookup
                        // fills the pickup field.
                        pinFromLatitude = mGoogleMap.getCameraPosition().target.latitude;
                        pinFromLongitude = mGoogleMap.getCameraPosition().target.longitude;
                        Log.i("pinFromLatitude p", String.valueOf(pinFromLatitude));
                        Log.i("pinFromLongitude p", String.valueOf(pinFromLongitude));

                        // GetAddress looks the point up off the main thread. An empty string is
                        // shown when nothing is found.
                        new GetAddress(true, pinFromLatitude, pinFromLongitude).execute();
                        mEditFromAddress.setVisibility(View.VISIBLE);
                        mTextPickupLabel.setVisibility(View.VISIBLE);
                        mTextPickupLabel.setText("Pickup From");
                        // Placed without moving the camera, so the marker lands where the camera
                        // already rests.
                        addMarkerPin(true, pinFromLatitude, pinFromLongitude);
                        pickupLatLng = pinFromLatitude + "," + pinFromLongitude;

                    } else if (dropAt) {
                        pickUpIv.setVisibility(View.GONE);
                        pickUpMoveIv.setVisibility(View.GONE);

                        dropFromLatitude = mGoogleMap.getCameraPosition().target.latitude;
                        dropFromLongitude = mGoogleMap.getCameraPosition().target.longitude;
                        Log.i("dropFromLatitude p", String.valueOf(dropFromLatitude));
                        Log.i("dropFromLongitude p", String.valueOf(dropFromLongitude));

                        new GetAddress(false, dropFromLatitude, dropFromLongitude).execute();
                        mEditToAddress.setVisibility(View.VISIBLE);
                        mTextDropLabel.setVisibility(View.VISIBLE);
                        mTextDropLabel.setText("Drop at");
                        addMarkerPin(false, dropFromLatitude, dropFromLongitude);
                        dropLatLng = dropFromLatitude + "," + dropFromLongitude;
                        Log.i("lat drop", dropLatLng);

                    } else {
                        pickUpIv.setVisibility(View.GONE);
                        pickUpMoveIv.setVisibility(View.GONE);
                    }
                }

            });
            // While the camera moves in pin mode, it shows the moving-pin image and hides the
            // other side's panel, the create button and the map-type button. The idle listener
            // shows them again.
            mGoogleMap.setOnCameraMoveListener(() -> {
                if (mGoogleMap != null && mCurrentLocation != null) {
                    if (pickUp || dropAt) {
                        pickUpIv.setVisibility(View.GONE);
                        pickUpMoveIv.setVisibility(View.VISIBLE);
                        if (pickUp) {
                            // In pickup mode only the drop panel hides, and in drop mode only the
                            // pickup panel hides, so the field being edited stays visible.
                            relativeLayout2.setVisibility(View.GONE);

                        }
                        if (dropAt) {
                            relativeLayout1.setVisibility(View.GONE);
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
     * Places the pickup or drop marker at the current camera centre straight away, without waiting
     * for a camera stop. The geocoding and coordinate string follow the idle listener's pin-mode
     * branches.
     */
    @SuppressLint("RestrictedApi")
    private void setMarkerOnCamera(boolean addFromLocPickUp, GoogleMap mGoogleMap) {

        // The parameter shadows the mGoogleMap field; onClick passes the field itself.
        if (mGoogleMap != null && mCurrentLocation != null) {

            relativeLayout1.setVisibility(View.VISIBLE);
            relativeLayout2.setVisibility(View.VISIBLE);
            create_btn.setVisibility(View.VISIBLE);
            floatingActionButton.setVisibility(View.VISIBLE);

            if (addFromLocPickUp) {
                pickUpIv.setVisibility(View.GONE);
                pickUpMoveIv.setVisibility(View.GONE);

                pinFromLatitude = mGoogleMap.getCameraPosition().target.latitude;
                pinFromLongitude = mGoogleMap.getCameraPosition().target.longitude;
                Log.i("pinFromLatitude p", String.valueOf(pinFromLatitude));
                Log.i("pinFromLongitude p", String.valueOf(pinFromLongitude));

                new GetAddress(true, pinFromLatitude, pinFromLongitude).execute();
                mEditFromAddress.setVisibility(View.VISIBLE);
                mTextPickupLabel.setVisibility(View.VISIBLE);
                mTextPickupLabel.setText("Pickup From");
                addMarkerPin(true, pinFromLatitude, pinFromLongitude);
                pickupLatLng = pinFromLatitude + "," + pinFromLongitude;

            } else {
                pickUpIv.setVisibility(View.GONE);
                pickUpMoveIv.setVisibility(View.GONE);

                dropFromLatitude = mGoogleMap.getCameraPosition().target.latitude;
                dropFromLongitude = mGoogleMap.getCameraPosition().target.longitude;
                Log.i("dropFromLatitude p", String.valueOf(dropFromLatitude));
                Log.i("dropFromLongitude p", String.valueOf(dropFromLongitude));

                new GetAddress(false, dropFromLatitude, dropFromLongitude).execute();
                mEditToAddress.setVisibility(View.VISIBLE);
                mTextDropLabel.setVisibility(View.VISIBLE);
                mTextDropLabel.setText("Drop at");
                addMarkerPin(false, dropFromLatitude, dropFromLongitude);
                dropLatLng = dropFromLatitude + "," + dropFromLongitude;
                Log.i("lat drop", dropLatLng);
            }
        }
    }

    /**
     * Blocking Geocoder lookup that returns the first address line. It returns "" when the list is
     * empty or an IOException is thrown.
     */
    public String getPinAddress(Double latitude, Double longitude) {
        String result = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
            if (addressList.size() > 0) {
                Address address = addressList.get(0);
                result = address.getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same as getPinAddress. Geocoder uses the default locale, which tripRequest and
     * showTimePicker set to English.
     */
    public String getAddress(Double latitude, Double longitude) {
        // Runs on the calling thread. GetCurrentAddress and GetAddress call it from doInBackground
        // so the lookup runs off the main thread.
        String result = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
            if (addressList.size() > 0) {
                Address address = addressList.get(0);
                result = address.getAddressLine(0);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Hides an address field while its text is empty and shows it once filled. The labels are left
     * as they are.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The null checks only choose the branch; the else branches still call setVisibility on
        // these fields.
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
    }

    /**
     * Fine permission only. Coarse-only access fails here, while startLocationUpdates and
     * onMapReady accept either permission.
     */
    private boolean checkPermissions() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Stops location updates and shuts down the TTS engine so neither keeps running after the
     * screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLocationUpdates();
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
    }

    /**
     * Geocodes one fix in the background and stores the text in current_location_address on the
     * main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class GetCurrentAddress extends AsyncTask<Void, Void, String> {

        Double latitude;
        Double longitude;

        GetCurrentAddress(Double latitude, Double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        protected String doInBackground(Void... voids) {
            return getAddress(latitude, longitude);
        }

        @Override
        protected void onPostExecute(String address) {
            super.onPostExecute(address);
            // An empty or null result is ignored, so an address found earlier is not cleared by a
            // failed lookup.
            if (address != null && !address.isEmpty()) {
                current_location_address = address;
            }
        }
    }

    /**
     * Same geocode, writing straight into the pickup or drop field, empty when nothing is found.
     */
    @SuppressLint("StaticFieldLeak")
    public class GetAddress extends AsyncTask<Void, Void, String> {

        boolean isFromPickUp;
        Double latitude;
        Double longitude;

        /**
         * isFromLoc true writes to the pickup field and false to the drop field. The coordinates
         * are boxed Doubles passed to getAddress.
         */
        GetAddress(boolean isFromLoc, Double latitude, Double longitude) {
            this.isFromPickUp = isFromLoc;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        protected String doInBackground(Void... voids) {
            return getAddress(latitude, longitude);
        }

        @Override
        protected void onPostExecute(String address) {
            super.onPostExecute(address);
            // Only null is skipped, and getAddress returns "" rather than null, so a failed lookup
            // blanks the target field.
            if (address != null) {
                if (isFromPickUp) {
                    mEditFromAddress.setText(address);
                    mEditFromAddress.setVisibility(View.VISIBLE);
                    mTextPickupLabel.setText("Pickup From");
                    mTextPickupLabel.setVisibility(View.VISIBLE);
                } else {
                    mEditToAddress.setText(address);
                    mEditToAddress.setVisibility(View.VISIBLE);
                    mTextDropLabel.setText("Drop at");
                    mTextDropLabel.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Opens a date picker seeded with today and chains straight into the time picker. The chosen
     * date and time end up together in dateText.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void showDatePicker(final EditText dateText) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        Calendar cal = Calendar.getInstance();
        Bundle bundle = new Bundle();

        // Calendar.MONTH is zero-based and is passed as is; the callback adds 1 back.
        bundle.putInt("year", cal.get(Calendar.YEAR));
        bundle.putInt("month", cal.get(Calendar.MONTH));
        bundle.putInt("day", cal.get(Calendar.DAY_OF_MONTH));
        datePickerFragment.setArguments(bundle);

        datePickerFragment.setCallBack((view, year, monthOfYear, dayOfMonth) -> {
            // Pads day and month to two digits. Day 5 in month index 2 gives "05-03-" followed by
            // the year.
            int m = monthOfYear + 1;
            String d = "" + dayOfMonth;
            String mon = "" + m;
            if (m < 10) {
                mon = "0" + m;
            }
            if (dayOfMonth < 10) {
                d = "0" + dayOfMonth;
            }
            // dd-MM-yyyy; showTimePicker splits this exact layout on "-".
            selectedDate = d + "-" + mon + "-" + year;
            Log.d("tag", "" + selectedDate);
            showTimePicker(dateText, selectedDate);
        });
        // context is this activity, so the cast holds; the framework fragment manager is used, not
        // the support one.
        datePickerFragment.show(((Activity) context).getFragmentManager(), "Date Picker");
    }

    /**
     * Opens a full-screen dialog for adding passengers. A single passenger is entered with ID,
     * name, phone and email; a group is entered with a count and a contact number. Saved entries
     * go into passengerSaveListArrayList and counts into AppData, both outliving the dialog.
     */
    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void addPassengerDetails() {
        // A fresh list on every dialog open; the passenger list and AppData total carry over.
        addTotalCount = new ArrayList<>();
        View passenger_dialog = getLayoutInflater().inflate(R.layout.add_passenger, null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setView(passenger_dialog);
        AlertDialog alertDialog = dialog.create();
        // The window size is set after create() so the dialog fills the screen when shown.
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        alertDialog.show();
        LinearLayout save_lin = passenger_dialog.findViewById(R.id.endLay);
        Button save_btn = passenger_dialog.findViewById(R.id.save_btn);
        // Dialog fields go into activity fields so loadUserInfo's asynchronous result can fill the
        // dialog that is currently open.
        empId_txt = passenger_dialog.findViewById(R.id.empId_txt);
        name_edt = passenger_dialog.findViewById(R.id.name_edt);
        phn_txt = passenger_dialog.findViewById(R.id.phn_txt);
        mail_txt = passenger_dialog.findViewById(R.id.mail_txt);
        myself_row = passenger_dialog.findViewById(R.id.myself_row);
        search_img = passenger_dialog.findViewById(R.id.search_img);
        passenger_contact_tv = passenger_dialog.findViewById(R.id.passenger_contact_tv);
        passenger_count_tv = passenger_dialog.findViewById(R.id.passenger_count_tv);
        EditText count_edt = passenger_dialog.findViewById(R.id.count_edt);
        EditText bulk_num_edt = passenger_dialog.findViewById(R.id.bulk_num_edt);
        GridView passenger_grid = passenger_dialog.findViewById(R.id.passenger_grid);
        passenger_count_tr = passenger_dialog.findViewById(R.id.passenger_count_tr);
        passenger_bulk_cont_tr = passenger_dialog.findViewById(R.id.passenger_bulk_cont_tr);
        ImageView delete_pass_count = passenger_dialog.findViewById(R.id.delete_pass_count);
        // Save reads the group fields along with the single ones, so both show; the dialog's tabs
        // and dependants row, which this screen doesn't bind, don't.
        passenger_dialog.findViewById(R.id.bulk_screen).setVisibility(View.VISIBLE);
        ((View) passenger_dialog.findViewById(R.id.emailp_btn).getParent()).setVisibility(View.GONE);
        passenger_dialog.findViewById(R.id.dependent_row).setVisibility(View.GONE);

        /*To pick current logged user details after click*/
        myself_row.setOnClickListener(view -> {
            name_edt.setError(null);
            phn_txt.setError(null);
            mail_txt.setError(null);
            name_edt.clearFocus();
            phn_txt.clearFocus();
            mail_txt.clearFocus();
            myself_row.setBackgroundColor(getResources().getColor(R.color.green_light));
            // Looks up the logged-in user's own record. On success loadUserInfo makes this row
            // non-clickable, and onSuccessFullyLoaded re-enables it once the list is empty again.
            loadUserInfo(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
        });

        // Clears the AppData values and the stored bulk contact, then refreshes the count rows,
        // which hide once the total is no longer above zero.
        delete_pass_count.setOnClickListener(view -> {
            appData.clearValues();
            editor.putString("bulk_contact", "");
            editor.apply();
            callPassCount();
        });

        // Looks up the typed employee ID. A blank field only shows an error on it.
        search_img.setOnClickListener(view -> {
            if (empId_txt.getText().toString().trim().equals("")) {
                empId_txt.setError("Field should not be blank !");
            } else {
                loadUserInfo(empId_txt.getText().toString());
            }
        });
        // Shows any total already saved in an earlier open of the dialog.
        callPassCount();
        // One Save press runs the single-passenger checks and then, separately, the bulk checks,
        // so a press can hit both paths.
        save_btn.setOnClickListener(view -> {
            String passenger_name = name_edt.getText().toString().trim();
            String passenger_mail = mail_txt.getText().toString().trim();
            String passenger_phn_no = phn_txt.getText().toString().trim();
            String pass_cnt = count_edt.getText().toString().trim();

            // These touch listeners are attached on each Save press and only record in evalue
            // which group of fields was last touched: "1" single, "2" bulk.
            name_edt.setOnTouchListener((v, event) -> {
                evalue = "1";
                return false;
            });
            mail_txt.setOnTouchListener((v, event) -> {
                evalue = "1";
                return false;
            });
            phn_txt.setOnTouchListener((v, event) -> {
                evalue = "1";
                return false;
            });

            count_edt.setOnTouchListener((v, event) -> {
                evalue = "2";
                return false;
            });
            bulk_num_edt.setOnTouchListener((v, event) -> {
                evalue = "2";
                return false;
            });

            // An empty count gives 0, which means a single-passenger save.
            if (!pass_cnt.equals("")) {
                passengerBulkCount = Integer.valueOf(pass_cnt);
            } else {
                passengerBulkCount = 0;
            }

            // Checks name, then phone format, then email format. Only the first failing field gets
            // an error, and a single passenger is added only when all pass and the count is 0.
            if (!passenger_name.equals("") && !passenger_name.isEmpty()) {
                if (!passenger_phn_no.equals("") && !passenger_phn_no.isEmpty()) {
                    if (!isValidMobile(passenger_phn_no)) {
                        phn_txt.setError("Invalid Phone Number");
                    } else if (!passenger_mail.equals("") && !passenger_mail.isEmpty()) {
                        if (!utill.isEmailValid(passenger_mail)) {
                            mail_txt.setError("Invalid Email Id");
                        } else {
                            if (evalue != null && evalue.equals("1")) {
                            }
                            // A single save adds 0 to the total, so single passengers alone leave
                            // AppData's total at 0.
                            if (passengerBulkCount == 0) {
                                if (pickupLatLng == null) {
                                    pickupLatLng = "";
                                }
                                if (dropLatLng == null) {
                                    dropLatLng = "";
                                }
                                appData.addTotal(passengerBulkCount);
                                Log.e("appData ", String.valueOf(appData.getTotal()));
                                // Snapshots the current addresses, coordinates, date and time into
                                // the entry. The date and time may still be null if not picked
                                // yet.
                                passengerSaveListArrayList.add(new PassengerSaveList(empId_txt.getText().toString(), passenger_name, phn_txt.getText().toString(), mail_txt.getText().toString(), "", "", "", selectedDate, selectedTime, "", "", "", "", mEditFromAddress.getText().toString(), mEditToAddress.getText().toString(), pickupLatLng, dropLatLng, passengerBulkCount, 0));
                                Toasty.success(context, "Passenger details saved successfully", Toast.LENGTH_SHORT, true).show();
                                textToSpeech.speak("Passenger details saved successfully", TextToSpeech.QUEUE_FLUSH, null);
                                empId_txt.setText("");
                                name_edt.setText("");
                                phn_txt.setText("");
                                mail_txt.setText("");
                                count_edt.setText("");
                                bulk_num_edt.setText("");
                                // Refreshes the grid, which shares this list with the adapter.
                                passengerSaveAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        mail_txt.setError("Please enter Email Id");
                    }
                } else {
                    phn_txt.setError("Please enter Phone Number");
                }
            } else {
                name_edt.setError("Please enter Passenger Name");
            }
            // Bulk path. It clears the single-field errors set above, since a bulk save does not
            // need those fields.
            if (passengerBulkCount != 0) {
                name_edt.setError(null);
                phn_txt.setError(null);
                mail_txt.setError(null);
                name_edt.clearFocus();
                phn_txt.clearFocus();
                mail_txt.clearFocus();

                // Accepted bulk sizes are 8 to 65 inclusive. The confirm step later rejects a
                // running total of 66 or more.
                if (passengerBulkCount >= 8 && passengerBulkCount < 66) {
                    // A bulk count in range still needs a contact number before anything is
                    // stored.
                    if (bulk_num_edt.getText().toString().equals("")) {
                        AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Please enter contact number for bulk booking!", "INFORMATION");
                    } else {
                        if (pickupLatLng == null) {
                            pickupLatLng = "";
                        }
                        if (dropLatLng == null) {
                            dropLatLng = "";
                        }
                        // The bulk contact is kept in preferences so callPassCount can show it,
                        // and sent by tripRequest; a later bulk save overwrites it. Each save adds
                        // its count to the running total: 10 then 12 gives 22.
                        bulkContactNumber = bulk_num_edt.getText().toString().trim();
                        editor.putString("bulk_contact", bulk_num_edt.getText().toString().trim());
                        editor.apply();
                        appData.addTotal(passengerBulkCount);
                        Log.e("appData ", String.valueOf(appData.getTotal()));
                        // If any single field has text, the bulk save also adds a passenger entry
                        // carrying those fields and the bulk count. A count of 10 with a name
                        // typed adds one entry with 10; with all fields empty only the total and
                        // contact change.
                        if (!empId_txt.getText().toString().trim().isEmpty() || !name_edt.getText().toString().trim().isEmpty() || !phn_txt.getText().toString().trim().isEmpty() || !mail_txt.getText().toString().trim().isEmpty()) {
                            callPassCount();
                            passengerSaveListArrayList.add(new PassengerSaveList(empId_txt.getText().toString(), passenger_name, phn_txt.getText().toString(), mail_txt.getText().toString(), "", "", "", selectedDate, selectedTime, "", "", "", "", mEditFromAddress.getText().toString(), mEditToAddress.getText().toString(), pickupLatLng, dropLatLng, passengerBulkCount, 0));
                            Toasty.success(context, "Passenger details saved successfully", Toast.LENGTH_SHORT, true).show();
                            textToSpeech.speak("Passenger details saved successfully", TextToSpeech.QUEUE_FLUSH, null);
                            empId_txt.setText("");
                            name_edt.setText("");
                            phn_txt.setText("");
                            mail_txt.setText("");
                            count_edt.setText("");
                            bulk_num_edt.setText("");
                            Log.e("PASSENrArrayList data", passengerSaveListArrayList.toString());
                            passengerSaveAdapter.notifyDataSetChanged();
                        } else {
                            // Count and contact are already stored above; this refreshes the
                            // display and clears the bulk fields.
                            callPassCount();
                            count_edt.setText("");
                            bulk_num_edt.setText("");
                        }
                    }
                } else {
                    AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Passenger count should be greater than 7 and less than 66 for bulk booking", "INFORMATION");
                }
            }
        });
        // A new adapter over the same shared list, so passengers saved in earlier opens show
        // again. The Save listener reads this field only when clicked, after it is set.
        passengerSaveAdapter = new PassengerSaveAdapter(context, passengerSaveListArrayList, this);
        Animation a = AnimationUtils.loadAnimation(context, R.anim.grid_item_anim);
        // Each grid item animates in with a 0.2 delay step per column and per row.
        GridLayoutAnimationController controller = new GridLayoutAnimationController(a, .2f, .2f);
        passenger_grid.setLayoutAnimation(controller);
        passenger_grid.setAdapter(passengerSaveAdapter);
        // Closing keeps the saved list and total for the confirm step.
        save_lin.setOnClickListener(v -> {
            Log.e("appData.getTotal() = ", String.valueOf(appData.getTotal()));
            alertDialog.dismiss();
        });
    }

    /**
     * Shows the running total and the stored bulk contact when the total is above zero, and hides
     * both rows otherwise. It writes to the views of the last dialog opened.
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
     * Called back by the passenger adapter. Once the list is empty again, the "myself" row becomes
     * clickable with its grey border, and the counts are refreshed.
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
     * Shows the trip summary dialog with the addresses, passenger entry, date-time picker and
     * confirm. Confirm validates and posts the request.
     */
    @SuppressLint({"ClickableViewAccessibility", "NewApi"})
    private void tripRequest() {
        // Sets the default locale to English before the dialog, which affects later Geocoder
        // lookups and String.format output.
        Locale locale = new Locale("en");
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);
        createConfigurationContext(config);
        View layout = getLayoutInflater().inflate(R.layout.show_ride_request, null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setView(layout);
        AlertDialog alertDialog = dialog.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        alertDialog.show();
        TableRow add_pass_row = layout.findViewById(R.id.add_pass_row);
        EditText pick_date_edt = layout.findViewById(R.id.pick_date_edt);
        EditText pick_time_edt = layout.findViewById(R.id.pick_time_edt);
        TextView pick_edt = layout.findViewById(R.id.pick_edt);
        TextView drop_edt = layout.findViewById(R.id.drop_edt);
        GridView show_passenger_grid = layout.findViewById(R.id.show_passenger_grid);
        TextView confirm_btn = layout.findViewById(R.id.confirm_btn);
        TextView cancel_btn = layout.findViewById(R.id.cancel_btn);
        TextView pop_tv = layout.findViewById(R.id.pop_tv);
        EditText pick_date_time_edt = layout.findViewById(R.id.pick_date_time_edt);
        // Shows the purpose text stored by the purpose dialog, or "" if none was chosen.
        pop_tv.setText(sharedpreferences.getString("purpose_of_trip_text", ""));
        cancel_btn.setOnClickListener(v -> alertDialog.dismiss());
        // Opens the passenger dialog on top of this one; saved passengers are read when confirm is
        // pressed.
        add_pass_row.setOnClickListener(v -> addPassengerDetails());
        // Only ACTION_UP opens the picker, so one tap opens it once, on release.
        // Returning true consumes every touch, so touches never reach the EditText itself.
        pick_date_time_edt.setOnTouchListener((v, event) -> {
            if (MotionEvent.ACTION_UP == event.getAction()) {
                showDatePicker(pick_date_time_edt);
            }
            return true;
        });
        // Copies the address text at the moment the dialog opens; later edits to the fields do not
        // update it.
        pick_edt.setText(mEditFromAddress.getText().toString());
        drop_edt.setText(mEditToAddress.getText().toString());
        // Checks in order: network, at least one passenger entry or a non-zero total, a total
        // below 66, a picked date and a picked time. A total of 70 is refused with the 66 message.
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckInternetActivity.checkInternetActivity(context)) {
                    String selectedPurpose = "";
                    // Sends the stored purpose id, or "" when none was stored.
                    if (purposeHashMap != null) {
                        selectedPurpose = sharedpreferences.getString("purpose_of_trip", "");
                    }
                    // A bulk count without any passenger entries passes this check, because the
                    // total is non-zero.
                    if (passengerSaveListArrayList.size() == 0 && appData.getTotal() == 0) {
                        AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Please add passenger details!", "INFORMATION");
                    } else if (appData.getTotal() >= 66) {
                        AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Allowed Passenger Count below 66 Only!", "Please enter valid credentials");
                    } else if (selectedDate == null) {
                        AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Please select Date!", "Please enter valid credentials");
                    } else if (selectedTime == null) {
                        AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Please select Time!", "Please enter valid credentials");
                    } else {
                        // Fields with no value on this screen are sent as "" or null; only the
                        // user's inputs and session values vary.
                        WorkflowParamsReqBO paramsReqBO = new WorkflowParamsReqBO();
                        paramsReqBO.setMethodName("mobPassengerReq");
                        paramsReqBO.setStrReqNo("");
                        paramsReqBO.setStrSource("MOB");
                        paramsReqBO.setChkRetain("false");
                        paramsReqBO.setStrDropTime("");
                        paramsReqBO.setDtDropDate(null);
                        paramsReqBO.setStrWayLatLong("");
                        paramsReqBO.setStrWayPoints("");
                        paramsReqBO.setStrEmpId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
                        paramsReqBO.setStrReqName("");
                        paramsReqBO.setStrPickupTime(selectedTime);
                        // Date as dd-MM-yyyy and time as HH:mm from the pickers.
                        paramsReqBO.setDtPickup(selectedDate);
                        paramsReqBO.setStrPickupPoint(mEditFromAddress.getText().toString().trim());
                        paramsReqBO.setStrDropPoint(mEditToAddress.getText().toString().trim());
                        paramsReqBO.setStrPickupLatLong(pickupLatLng);
                        paramsReqBO.setStrDropLatLong(dropLatLng);
                        paramsReqBO.setPassengerreqdetailsid_array(passengerSaveListArrayList);
                        paramsReqBO.setStrComments(selectedPurpose);
                        // The total counts only bulk numbers, since single saves add 0 to it.
                        paramsReqBO.setStrPassCnt(String.valueOf(appData.getTotal()));
                        // This is the contact of the last bulk save. It is null if no bulk count
                        // was saved.
                        paramsReqBO.setStrBulkCntNo(bulkContactNumber);
                        paramsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
                        // Token from preferences, falling back to the session token held in
                        // AuthenticationConstants.
                        paramsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
                        // The service name and method name set on paramsReqBO select the server
                        // action.
                        String requestBody = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", paramsReqBO);
                        ServerConnectorAsyncTask serverConnectorAsyncTask = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                            @Override
                            public void onGotResult(JsonResponse jsonResponse) {
                                // A success message closes the dialog, resets AppData and shows
                                // the success alert. A failure message shows an alert; both are
                                // checked, so a response carrying both shows both.
                                if (jsonResponse != null) {
                                    if (jsonResponse.getStrSuccessMsg() != null) {
                                        alertDialog.dismiss();
                                        appData.clearValues();
                                        AlertDialogMsgUtil.tripRequestSucessAlertMsg(context, "Success", jsonResponse.getStrSuccessMsg(), "INFORMATION");
                                    }
                                    if (jsonResponse.getStrFailureMsg() != null) {
                                        AlertDialogMsgUtil.showSimpleAlertMsg(context, "Failure", jsonResponse.getStrFailureMsg(), "Please enter valid credentials");
                                    }
                                }
                            }
                        }, Constants_ct.PLEASE_WAIT);
                        // Runs asynchronously; the result arrives in onGotResult above.
                        serverConnectorAsyncTask.execute(requestBody, Constants_ct.altasnimLogin);
                    }
                } else {
                    AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.login), "No Internet Connection", "INFORMATION");

                }
            }

        });
    }

    /**
     * The whole string must match Android's Patterns.PHONE; partial matches fail.
     */
    private boolean isValidMobile(String phone) {
        return Patterns.PHONE.matcher(phone).matches();
    }

    /**
     * Values from the latest lookup, copied into the dialog fields.
     */
    private String strEmpId = null, strReqName = null,
            strReqContactNo = null, strReqMail = null, strRFid = null;

    /**
     * Looks up one employee ID on the server and fills the passenger dialog fields from the reply.
     * It needs a network; without one it only shows an alert.
     */
    private void loadUserInfo(String employeeID) {
        if (CheckInternetActivity.checkInternetActivity(context)) {
            WorkflowParamsReqBO paramsReqBO = new WorkflowParamsReqBO();
            paramsReqBO.setMethodName("onchangePassengerIdMob");
            paramsReqBO.setStrEmpId(employeeID);
            paramsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
            paramsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
            String requestBody = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", paramsReqBO);
            ServerConnectorAsyncTask serverConnectorAsyncTask = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse jsonResponse) {
                    if (jsonResponse != null) {
                        Log.i("USER INFO", jsonResponse.toString());
                        if (jsonResponse.getHdrcache() != null) {
                            Log.i("USER INFO", jsonResponse.getHdrcache().toString());
                            // Each header row overwrites the same fields, so with several rows the
                            // last one wins.
                            for (Header_CacheBo header_cacheBo : jsonResponse.getHdrcache()) {
                                strEmpId = utill.processString(header_cacheBo.getPASSENGER_ID());
                                strReqName = utill.processString(header_cacheBo.getPASSENGER_NAME());
                                strReqContactNo = utill.processString(header_cacheBo.getPASSENGER_CONTACT_NO());
                                strReqMail = utill.processString(header_cacheBo.getPASSENGER_MAIL());
                                strRFid = utill.processString(header_cacheBo.getRF_ID());
                            }
                            empId_txt.setText(strEmpId);
                            name_edt.setText(strReqName);
                            phn_txt.setText(strReqContactNo);
                            mail_txt.setText(strReqMail);
                            // Disabled after any successful lookup, including one started from the
                            // search icon.
                            myself_row.setClickable(false);
                        }
                        // A failure clears the four fields and shows the server's message.
                        if (jsonResponse.getStrFailureMsg() != null) {
                            empId_txt.setText("");
                            name_edt.setText("");
                            phn_txt.setText("");
                            mail_txt.setText("");
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Failure", jsonResponse.getStrFailureMsg(), "Please enter valid credentials");
                        }

                    }
                }
            }, Constants_ct.PLEASE_WAIT);
            serverConnectorAsyncTask.execute(requestBody, Constants_ct.altasnimLogin);
        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.login), "No Internet Connection", "INFORMATION");
        }
    }


    /**
     * Non-cancelable purpose dialog. Confirm stores the chosen purpose's id and text in
     * preferences for the trip dialog, and the close area leaves the screen.
     */
    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    private void purposeOfTrip(ArrayList<String> stringArrayList) {
        View purposeView = getLayoutInflater().inflate(R.layout.purpose_request, null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(CreateRequestUserInput.this);
        dialog.setView(purposeView);
        AlertDialog alertDialog = dialog.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        alertDialog.show();
        alertDialog.setCancelable(false);
        LinearLayout linearLayout = purposeView.findViewById(R.id.endLay);
        TextView confirmTv = purposeView.findViewById(R.id.confirm_btn);
        Spinner spinner = purposeView.findViewById(R.id.purpose_spn);
        // With a null list the spinner gets no adapter.
        if (stringArrayList != null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.custom_spinner_item, stringArrayList);
            adapter.setDropDownViewResource(R.layout.custom_spinner_item);
            spinner.setAdapter(adapter);
            // This second adapter replaces the one set just above. Its first entry acts as a hint:
            // grey and not selectable.
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.custom_spinner_item, stringArrayList) {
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

                @Override
                public boolean isEnabled(int position) {
                    return position != 0;
                }
            };
            arrayAdapter.setDropDownViewResource(R.layout.custom_spinner_item);
            spinner.setAdapter(arrayAdapter);
        }
        // Looks up the id for the selected text. A null id does nothing, the "--Select--" entry
        // warns, and any other choice closes the dialog and stores both values. If text "X" maps
        // to id "7", purpose_of_trip becomes "7".
        confirmTv.setOnClickListener(v -> {
            if (CheckInternetActivity.checkInternetActivity(context)) {
                String selectedPurpose = "";
                if (purposeHashMap != null) {
                    selectedPurpose = purposeHashMap.get(spinner.getSelectedItem().toString());
                }
                if (selectedPurpose != null) {
                    if (spinner.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
                        Toasty.warning(CreateRequestUserInput.this, "Please select purpose of trip!", Toast.LENGTH_SHORT, true).show();
                    } else {
                        alertDialog.dismiss();
                        // Each apply() writes asynchronously; the stored values are read later
                        // when the trip dialog opens and when confirm is pressed.
                        editor.putString("purpose_of_trip", selectedPurpose).apply();
                        editor.putString("purpose_of_trip_text", spinner.getSelectedItem().toString()).apply();
                        editor.apply();
                        Log.e("selectedPurpose ", spinner.getSelectedItem().toString());
                    }
                }
            } else {
                AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.login), "No Internet Connection", "INFORMATION");
            }
        });

        // Closes the dialog and then goes back, which first closes the drawer if it is open.
        linearLayout.setOnClickListener(v -> {
            alertDialog.dismiss();
            onBackPressed();
        });
    }

    /**
     * Opens a 24-hour time picker starting at the current time. A time later than now is kept;
     * otherwise the picked time is moved five minutes on. The result is written to selectedTime
     * and appended to the date in dateText.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void showTimePicker(final EditText dateText, String selectedDate) {

        // Sets the default locale to English so String.format below produces ASCII digits for the
        // server.
        Locale locale = new Locale("en");
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);
        createConfigurationContext(config);

        Calendar currentTime = Calendar.getInstance();
        int hour = currentTime.get(Calendar.HOUR_OF_DAY);
        int minute = currentTime.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(context, (view, hourOfDay, minute1) -> {
            Log.e("Time default", hour + " " + minute);

            Calendar cc = Calendar.getInstance();
            // The parameter shadows the selectedDate field; splitting dd-MM-yyyy gives [dd, MM,
            // yyyy].
            String[] day = selectedDate.split("-");
            // Calendar months are zero-based, so "03" becomes index 2.
            cc.set(Integer.parseInt(day[2]), Integer.parseInt(day[1]) - 1, Integer.parseInt(day[0]));
            cc.set(Calendar.HOUR_OF_DAY, hourOfDay);
            cc.set(Calendar.MINUTE, minute1);
            // cc takes the picked dd-MM-yyyy date and clock time, with the seconds of the moment
            // it was built, and is compared with now. Picking the current minute today does not
            // count as "after" now and falls into the shift below.
            if (cc.after(Calendar.getInstance())) {
                // Zero-padded, so 9 and 5 become "09:05".
                selectedTime = String.format("%02d:%02d", hourOfDay, minute1);
                dateText.setText(selectedDate + " " + selectedTime);
                Log.e("Time after", hourOfDay + " " + minute1);
            } else {
                // Not later than now: push the chosen time forward by five minutes
                int hh = hourOfDay;
                int mm = minute1;
                // At minutes 55 to 59 the extra five minutes roll into the next hour: 14:57
                // becomes 15:02, and hour 23 wraps to 0.
                if (minute1 >= 55) {
                    if (minute1 == 55) {
                        if (hourOfDay >= 23)
                            hh = 0;
                        else
                            hh = hourOfDay + 1;
                        mm = 0;
                    } else if (minute1 == 56) {
                        if (hourOfDay >= 23)
                            hh = 0;
                        else
                            hh = hourOfDay + 1;
                        mm = 1;
                    } else if (minute1 == 57) {
                        if (hourOfDay >= 23)
                            hh = 0;
                        else
                            hh = hourOfDay + 1;
                        mm = 2;
                    } else if (minute1 == 58) {
                        mm = 3;
                        if (hourOfDay < 23)
                            hh = hourOfDay + 1;
                        else
                            hh = 0;
                    } else if (minute1 == 59) {
                        mm = 4;
                        if (hourOfDay < 23)
                            hh = hourOfDay + 1;
                        else
                            hh = 0;
                    }
                    Log.e("Time if", hh + " " + mm);
                } else {
                    // Below 55 the minutes just grow by five: 10:30 becomes 10:35.
                    mm = minute1 + 5;
                }
                Log.e("Time", hh + " " + mm);
                // Stored in the same HH:mm form as the later-than-now branch.
                selectedTime = String.format("%02d:%02d", hh, mm);
                dateText.setText(selectedDate + " " + selectedTime);
            }
        }, hour, minute, true);
        timePickerDialog.show();
    }

    /**
     * Back closes an open navigation drawer first, and only otherwise leaves the screen.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Inflates the dashboard menu; returning true shows it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    /**
     * The logout item shows the logout prompt; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_logout) {
            LogoutMsg.logOutAlertMsg(context);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Passes the item to SliderBar, closes the drawer and returns true so the item is shown as
     * selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        new SliderBar().sliderbarfuncation(item, context);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Fetches the init data for the logged-in user: purpose choices and a location list. It then
     * fills purposeArrayListValue and purposeHashMap, opens the purpose dialog and hands the
     * location list to utill.
     */
    private void onIntiPurposeATMNloc() {
        WorkflowParamsReqBO paramsReqBO = new WorkflowParamsReqBO();
        paramsReqBO.setMethodName("initMobilePassReq");
        paramsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
        paramsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
        String requestBody = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", paramsReqBO);
        ServerConnectorAsyncTask serverConnectorAsyncTask = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {

            @Override
            public void onGotResult(JsonResponse jsonResponse) {
                if (jsonResponse != null) {
                    ArrayList<IdValue_ComboArray> array = null;
                    if (jsonResponse.getCombo_array() != null) {
                        // Any combo entry may carry either list. If several carry the same list,
                        // the last non-null one is kept.
                        for (ComboArray cmbArr : jsonResponse.getCombo_array()) {
                            if (cmbArr.getStrPurposeofTrip() != null) {
                                array = cmbArr.getStrPurposeofTrip();
                            }

                            if (cmbArr.getAltasnimLocation() != null) {
                                // Written to the static field and handed to utill below, where
                                // the place search reads it through getAltasnimLocationArray.
                                altasnimLocationArray = cmbArr.getAltasnimLocation();
                            }
                        }
                    }
                    if (array != null) {
                        for (IdValue_ComboArray idValueObj : array) {
                            String id = idValueObj.getId();
                            String value = idValueObj.getValue();
                            // A repeated display value appears twice in the spinner, but the map
                            // keeps only the last id for it.
                            purposeArrayListValue.add(value);
                            purposeHashMap.put(value, id);
                        }
                    }
                    Log.e("purposeArrayListValue ", purposeArrayListValue.toString());
                    Log.e("purposeHashMap ", purposeHashMap.toString());
                    // Opened whenever a non-null response arrives, even with an empty purpose
                    // list.
                    purposeOfTrip(purposeArrayListValue);
                    // Only a non-null list is passed on, so utill keeps whatever it had when the
                    // response lacks one.
                    if (altasnimLocationArray != null) {
                        Log.i("ALTASNIM ARRAY - ", altasnimLocationArray.toString());
                        utill.setAltasnimLocationArray(altasnimLocationArray);
                    }
                }
            }
        }, Constants_ct.PLEASE_WAIT);

        serverConnectorAsyncTask.execute(requestBody, Constants_ct.altasnimLogin);
    }

    public void enableLayout(boolean isLocPickUp) {
    }

}
