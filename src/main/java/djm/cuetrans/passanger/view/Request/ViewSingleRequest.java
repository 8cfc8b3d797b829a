/*
 * Shows one passenger trip request. It reads the trip and request numbers from the launching
 * intent and asks the planning backend (initTripView) for the trip details. It then fills the text
 * views and, when a pickup point exists, loads a Google map with pickup, drop and optional via
 * markers. When the trip flag is "Y" and an asset id is present, it asks the IVMS service for the
 * vehicle position, adds a car marker and downloads Google directions from the car to the pickup.
 * DirectionsDownloadTask passes that reply to ParserTask, which draws a route polyline and
 * computes the distance and travel time. Coordinates, the map and the directions URL are held in
 * activity fields that each callback writes and a later step reads, so the steps depend on this
 * order; the refresh label runs the whole chain again.
 */
package djm.cuetrans.passanger.view.Request;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.engine.HttpHandler;
import djm.cuetrans.passanger.engine.JsonResponse;
import djm.cuetrans.passanger.engine.RequestBodyGenerator;
import djm.cuetrans.passanger.engine.ServerConnectorAsyncTask;
import djm.cuetrans.passanger.engine.WorkflowParamsReqBO;
import djm.cuetrans.passanger.model.Grid_Array;
import djm.cuetrans.passanger.model.SingleTripDetails;
import djm.cuetrans.passanger.utill.AlertDialogMsgUtil;
import djm.cuetrans.passanger.utill.AuthenticationConstants;
import djm.cuetrans.passanger.utill.CheckInternetActivity;
import djm.cuetrans.passanger.utill.Constants_ct;
import djm.cuetrans.passanger.utill.LogoutMsg;
import djm.cuetrans.passanger.utill.utill;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * this class is responsible for get details using trip number
 * passing trip number backend to response details and show the ui
 * get current vehicle position using vehicle asset
 * show google map respectively to the getting values from backend
 * get estimation time and distance by using respected locations from google
 * draw polyline also.
 */

public class ViewSingleRequest extends AppCompatActivity {
    /**
     * Set only in onMapReady and null until the map has loaded; the IVMS callback,
     * getDurationDistance and ParserTask test it and draw nothing while it is null.
     */
    GoogleMap mGoogleMap;
    private Context context;
    private TextView driver_code_txt, vech_reg_txt, vech_type_txt, vech_no_txt, exp_tme_txt, pick_txt, via_txt,
            drop_txt, dist_txt, trip_num_txt;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * Trip detail list taken from the most recent response row that carried one; stays null until
     * a loadData reply supplies it.
     */
    ArrayList<SingleTripDetails> singleTripDetails = null;
    String driverName = null;
    String sel_vehicle = null;
    String vehicle_no = null;
    String start_time = null;
    TextView req_cmnts_txt;
    /**
     * Driver phone number from the trip details; the call button dials only while it is neither
     * null nor empty.
     */
    String DRIVER_CONTACT_NO = null;
    String pickup_point = "";
    String via_point = "";
    String viaPointLatLong = "";
    String drop_point = "";
    /**
     * Raw "latitude,longitude" text from the backend, e.g. "12.5,45.25"; parsed into the LatLng
     * fields below only when not empty.
     */
    String sourceLatLng = "";
    String dropLatLng = "";
    String ASSET_ID = "";
    String VEHICLE_REG_NO = "";
    String TRIP_NO = "";
    String PLANNED_TIME = "";
    /**
     * Only the exact text "true" causes the via point to be parsed, marked and shown.
     */
    String RETAIN = "";
    CheckBox retain_checkbox, dest_checkbox;
    /**
     * "Y" in any letter case means the trip has started; only then is the vehicle position
     * requested.
     */
    String TRIP_FLAG = "";
    /**
     * Written by getDirectionsUrl and read by DirectionsDownloadTask, so it must be set before
     * that task executes.
     */
    String googleApiURl = null;
    TextView refesh_txt;
    /**
     * Kept so the refresh label can reload with the same trip and request numbers.
     */
    String CLICKED_TRIP_NUM = null;
    String CLICKED_REQ_NUM = null;
    /**
     * Appended as the key parameter of every directions URL.
     */
    String Googlekey = null;
    RelativeLayout parent_linear_layout_via;
    /**
     * Travel time text such as "1 Hrs : 2 Mins", built in getDurationDistance and used as the car
     * marker title.
     */
    String estime = "";
    TableRow call_driver_tr;
    /**
     * These are assigned only when the matching text is non-empty and are never reset, so a
     * refresh with empty text keeps the earlier point.
     */
    LatLng pickUpLatlng = null;
    LatLng dropLatlng = null;
    LatLng viaLatLong = null;
    /**
     * Set from the IVMS reply; it is the origin of the directions request and the position of the
     * travel-time marker.
     */
    LatLng carCurrentPostion = null;
    private Marker mSourceMarker;
    private Marker mDestinationMarker;
    private Marker mViaMarker;
    SupportMapFragment mapFragment;
    CardView map_cardview;

    /**
     * Binds the views, then starts the first load only when the intent carries CLICKED_REQ_NUM.
     * Otherwise only an error dialog appears, and the refresh label later resends whatever the
     * number fields hold, null included.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_single_request);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // Hides the default title and enables the up arrow on the toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        /**
         * initialising context
         */
        context = ViewSingleRequest.this;
        /**
         * initialize shared preference
         */
        sharedpreferences = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);

        editor = sharedpreferences.edit();

        /**
         * Google API key for the user, read from shared preference
         */
        Googlekey = sharedpreferences.getString("GOOGLE_KEY", Constants_ct.GOOGLE_KEY_DEF);

        driver_code_txt = (TextView) findViewById(R.id.driver_code_txt);
        vech_type_txt = (TextView) findViewById(R.id.vech_type_txt);

        parent_linear_layout_via = (RelativeLayout) findViewById(R.id.parent_linear_layout_via);
        vech_no_txt = (TextView) findViewById(R.id.vech_no_txt);
        exp_tme_txt = (TextView) findViewById(R.id.exp_tme_txt);
        pick_txt = (TextView) findViewById(R.id.pick_txt);
        via_txt = (TextView) findViewById(R.id.via_txt);
        drop_txt = (TextView) findViewById(R.id.drop_txt);
        dist_txt = (TextView) findViewById(R.id.dist_txt);
        vech_reg_txt = (TextView) findViewById(R.id.vech_reg_txt);
        trip_num_txt = (TextView) findViewById(R.id.trip_num_txt);
        refesh_txt = (TextView) findViewById(R.id.refesh_txt);
        req_cmnts_txt = (TextView) findViewById(R.id.req_cmnts_txt);

        // Only the fragment is looked up here; the map itself is requested in loadData, after
        // pickup coordinates arrive.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        // The asset font is applied only to the registration number view.
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/digital.ttf");

        vech_reg_txt.setTypeface(myTypeface);
        /**
         * by using if else condition
         * If from previous page intent vaiable CLICKED_REQ_NUM return some value
         * start respective work flow else error message
         */
        if (getIntent().getStringExtra("CLICKED_REQ_NUM") != null) {
            // Only the request number is tested above; the trip number is read as is and may be
            // null.
            CLICKED_TRIP_NUM = getIntent().getStringExtra("CLICKED_TRIP_NUM");
            CLICKED_REQ_NUM = getIntent().getStringExtra("CLICKED_REQ_NUM");
            loadData(CLICKED_TRIP_NUM,CLICKED_REQ_NUM);
        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Error", "Error found please try again", "Please enter valid credentials");
        }

        ImageView call_img = (ImageView) findViewById(R.id.call_img);
       // ACTION_CALL places the call directly, so CALL_PHONE must already be granted. When it is
       // not, this handler shows a toast and returns without asking for the permission.
       call_img.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               if (DRIVER_CONTACT_NO != null && !DRIVER_CONTACT_NO.equals("")) {
                   String phoneNo = DRIVER_CONTACT_NO;
                   Intent intent = new Intent(Intent.ACTION_CALL);
                   intent.setData(Uri.parse("tel:" + phoneNo));
                   if (ActivityCompat.checkSelfPermission(ViewSingleRequest.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                       Toast.makeText(context, "No permission", Toast.LENGTH_SHORT).show();
                       return;
                   }
                   startActivity(intent);
               } else {
                   Toasty.error(context, "Contact number not found!", Toast.LENGTH_LONG, true).show();
               }
           }
       });


        // Refresh reruns the whole chain: the backend query and, for started trips, the vehicle
        // lookup and directions. onMapReady clears and redraws the map.
        refesh_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(CLICKED_TRIP_NUM,CLICKED_REQ_NUM);
            }
        });
    }

    /**
     *
     * @param clicked_trip_num
     * @param clicked_req_num
     *
     *
     * Business logic for show current request status using respective trip number and request number
     * To start the work flow initTripView for show trip details from backend while interact with backend
     */
    public void loadData(String clicked_trip_num, String clicked_req_num) {
        // Without a connection only a dialog is shown and nothing is sent.
        if (CheckInternetActivity.checkInternetActivity(context)) {
            WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();
            workflowParamsReqBO.setMethodName("initTripView");
            workflowParamsReqBO.setStrTripNo(clicked_trip_num);
            workflowParamsReqBO.setStrReqNo(clicked_req_num);
            // User id and token come from shared preferences and fall back to the
            // AuthenticationConstants values when a key is absent.
            workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
            String authRequest = RequestBodyGenerator.makeCuetransServerRequest("CorePlanningService", workflowParamsReqBO);

            // Runs when the server task finishes. A null result, a missing grid array or no trip
            // details leaves the screen unchanged.
            ServerConnectorAsyncTask.OnGotResultListener onGotResultListener = new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {
                    // http success and got the result from the server
                    if (result != null) {
                        Log.i("RESULT Grid-->", result.toString());
                        Log.i("RESULT Grid-->", result.toString());
                        if (result.getGrid_array() != null) {
                            ArrayList<Grid_Array> reqResultArray = result.getGrid_array();
                            if (reqResultArray != null) {
                                // If several grid rows carry trip details, the last such row is
                                // used.
                                for (Grid_Array currentReqResultRow : reqResultArray) {
                                    if (currentReqResultRow.getSingleTripDetails() != null) {
                                        singleTripDetails = currentReqResultRow.getSingleTripDetails();
                                    }
                                }
                                if (singleTripDetails != null) {
                                    // Every field is overwritten for each item, so with several
                                    // items the last item's values are displayed.
                                    for (SingleTripDetails SingleTripList : singleTripDetails) {
                                        driverName = utill.processString(SingleTripList.getDRIVER_NAME());
                                        sel_vehicle = utill.processString(SingleTripList.getSel_vehicle());
                                        vehicle_no = utill.processString(SingleTripList.getVehicle_no());
                                        start_time = utill.processString(SingleTripList.getStart_time());

                                        DRIVER_CONTACT_NO = utill.processString(SingleTripList.getDRIVER_CONTACT_NO());

                                        pickup_point = utill.processString(SingleTripList.getPickup_point());
                                        via_point = utill.processString(SingleTripList.getWay_points());
                                        drop_point = utill.processString(SingleTripList.getDrop_point());

                                        viaPointLatLong = utill.processString(SingleTripList.getWay_lat_long());
                                        sourceLatLng = utill.processString(SingleTripList.getPick_up_lat_long());
                                        dropLatLng = utill.processString(SingleTripList.getDrop_lat_long());
                                        ASSET_ID = utill.processString(SingleTripList.getASSET_ID()).trim();
                                        VEHICLE_REG_NO = utill.processString(SingleTripList.getVEHICLE_REG_NO());
                                        TRIP_NO = utill.processString(SingleTripList.getTRIP_NO()).trim();
                                        PLANNED_TIME = utill.processString(SingleTripList.getPLANNED_TIME()).trim();
                                        RETAIN = utill.processString(SingleTripList.getRETAIN()).trim();
                                        TRIP_FLAG = utill.processString(SingleTripList.getTRIP_FLAG()).trim();
                                    }

                                    // The vehicle lookup starts here, independently of the map
                                    // load below. Its reply adds the car marker only if mGoogleMap
                                    // has already been set.
                                    if (TRIP_FLAG.equalsIgnoreCase("Y")) {
                                        if (!ASSET_ID.equals("")) {
                                            getVechileCurrentLocation(ASSET_ID);
                                        } else {
                                            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Error", "Current vehicle position not available!!",
                                                    "INFORMATION");
                                        }
                                    } else {
                                        AlertDialogMsgUtil.showSimpleAlertMsg(context, "Info", "Trip not yet started!!",
                                                "INFORMATION");
                                    }
                                    driver_code_txt.setText(driverName);
                                    vech_type_txt.setText(sel_vehicle);
                                    vech_no_txt.setText(vehicle_no);
                                    trip_num_txt.setText("TRIP NO: " + TRIP_NO);
                                    vech_reg_txt.setText(VEHICLE_REG_NO);
                                    pick_txt.setText(pickup_point);
                                    via_txt.setText(via_point);
                                    drop_txt.setText(drop_point);
                                    exp_tme_txt.setText(PLANNED_TIME);
                                    // Splits on the comma, e.g. "12.5,45.25" gives latitude 12.5
                                    // and longitude 45.25. Text without a comma or with
                                    // non-numeric parts throws inside this callback.
                                    if (!sourceLatLng.equals("") && sourceLatLng.length() > 0) {
                                        String[] pickup = sourceLatLng.split(",");
                                        double latitude = Double.parseDouble(pickup[0]);
                                        double longitude = Double.parseDouble(pickup[1]);
                                        pickUpLatlng = new LatLng(latitude, longitude);
                                    }
                                    if (!dropLatLng.equals("") && dropLatLng.length() > 0) {
                                        String[] drop = dropLatLng.split(",");
                                        double latitude = Double.parseDouble(drop[0]);
                                        double longitude = Double.parseDouble(drop[1]);
                                        dropLatlng = new LatLng(latitude, longitude);
                                    }
                                    // The equals("true") test already excludes null and empty
                                    // values; the via point also needs non-empty coordinate text.
                                    if (RETAIN != null && !RETAIN.equals("") && RETAIN.equals("true") && !viaPointLatLong.equals("") && viaPointLatLong.length() > 0) {
                                        String[] via = viaPointLatLong.split(",");
                                        double latitude = Double.parseDouble(via[0]);
                                        double longitude = Double.parseDouble(via[1]);
                                        viaLatLong = new LatLng(latitude, longitude);
                                    }
                                    // The map is requested only when a pickup point exists, so a
                                    // trip without one shows its details as text only.
                                    if (pickUpLatlng != null) {
                                        // Final copies of the names are needed for the anonymous
                                        // callback and are fixed at this moment, while the LatLng
                                        // fields are read when the map becomes ready.
                                        final String finalPickup_point = pickup_point;
                                        final String finalDrop_point = drop_point;
                                        final String finalVia_point = via_point;
                                        mapFragment.getMapAsync(new OnMapReadyCallback() {
                                            @Override
                                            public void onMapReady(GoogleMap googleMap) {
                                                if (googleMap != null) {
                                                    mGoogleMap = googleMap;
                                                    mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                                                    // Removes the markers and polyline of an earlier
                                                    // load so that a refresh does not stack duplicates.
                                                    mGoogleMap.clear();
                                                    if (pickUpLatlng != null) {
                                                        mSourceMarker = mGoogleMap.addMarker(new MarkerOptions()
                                                                .position(pickUpLatlng)
                                                                .title(finalPickup_point)
                                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.pick_pin)));
                                                    }
                                                    if (dropLatlng != null) {
                                                        mDestinationMarker = mGoogleMap.addMarker(new MarkerOptions()
                                                                .position(dropLatlng)
                                                                .title(finalDrop_point)
                                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.drop_pin)));
                                                    }
                                                    if (RETAIN != null && !RETAIN.equals("") && RETAIN.equals("true") && viaLatLong != null) {
                                                        // The via row is made visible only here, and only
                                                        // when a via point is drawn.
                                                        parent_linear_layout_via.setVisibility(View.VISIBLE);
                                                        mViaMarker = mGoogleMap.addMarker(new MarkerOptions()
                                                                .position(viaLatLong)
                                                                .title(finalVia_point)
                                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.via_pin)));
                                                    }
                                                    // Centres the view on the pickup point, not on the
                                                    // vehicle.
                                                    updateCamera(googleMap, pickUpLatlng);
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                }
            };
            new ServerConnectorAsyncTask(context, onGotResultListener, Constants_ct.PLEASE_WAIT).execute(authRequest, Constants_ct.altasnimLogin);
            Log.i(getClass().getName(), authRequest);
        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Error", "No Internet Connection", "INFORMATION");
        }
    }

    /**
     * Enables the my-location layer, which needs location permission at run time; the annotation
     * only silences lint. moveCamera jumps to the pickup point at once, and animateCamera then
     * applies the zoom, bearing and tilt.
     */
    @SuppressLint("MissingPermission")
    private void updateCamera(GoogleMap googleMap, LatLng pickUpLatlng) {
        googleMap.setMyLocationEnabled(true);
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(pickUpLatlng));
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(pickUpLatlng)      // Sets the center of the map to location user
                .zoom(12)                   // Sets the zoom
                .bearing(90)                // Sets the orientation of the camera to east
                .tilt(40)                   // Sets the tilt of the camera to 40 degrees
                .build();
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Inflates the dashboard menu; of its items, only logout is handled below.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Logout goes through a confirmation dialog helper; other items fall through to the
        // default handling.
        if (id == R.id.action_logout) {
            LogoutMsg.logOutAlertMsg(context);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks the IVMS system for the current vehicle position
     *
     * @param asset_ID  : vehicle ASSET_ID
     *                      :getting back value : LONGITUDE,LATITUDE and Address.
     */

    public void getVechileCurrentLocation(String asset_ID) {
        // Without a connection only a dialog is shown and no IVMS request is sent.
        if (CheckInternetActivity.checkInternetActivity(context)) {
            ArrayList<String> assetid = new ArrayList<>();
            assetid.add(asset_ID);
            WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();
            // The IVMS request carries a fixed tenant id string and a one-element list holding the
            // asset id.
            workflowParamsReqBO.setTenantid("90");
            workflowParamsReqBO.setAssetid(assetid);
            String authRequest = RequestBodyGenerator.makeIVMSrRequest(workflowParamsReqBO);
            Log.i("IVMS REQUEST", authRequest);
            ServerConnectorAsyncTask.OnGotResultListener onGotResultListener = new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {
                    // http success and got the result from the server
                    if (result != null) {
                        Log.i("IVMS RESPONSE", result.toString());
                        String longi;
                        String lati;
                        String current_location;
                        String Heading;
                        // Only replies not flagged as errors are parsed; an error reply shows a
                        // dialog instead.
                        if(!result.isError()){
                        if(result.getPayload().toString() != null) {
                            // Takes the "assets" array from the payload and re-parses it as an
                            // org.json array.
                            String payload= result.getPayload().getAsJsonArray("assets").toString();
                            try {
                                JSONArray jsonArray= new JSONArray(payload);
                                Heading =  null;
                                lati = null;
                                longi =  null;
                                current_location =  null;
                                // Each asset overwrites the previous values, so the last entry
                                // wins; the request sends a single id.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject =  jsonArray.getJSONObject(i);
                                    // getString throws JSONException when a key is absent, which
                                    // lands in the catch below and skips the marker.
                                    Heading =  jsonObject.getString("HEADING");
                                    lati =  jsonObject.getString("LATITUDE");
                                    longi =  jsonObject.getString("LONGITUDE");
                                    current_location =  jsonObject.getString("Address");
                                }
                                lati = utill.processString(lati);
                                longi = utill.processString(longi);
                                current_location = utill.processString(current_location);
                                // The car marker needs both coordinates and is added only when the
                                // map has already loaded; its info window opens at once with the
                                // address.
                                if (!lati.equals("") && !longi.equals("")) {
                                    carCurrentPostion = new LatLng(Double.parseDouble(lati), Double.parseDouble(longi));
                                    if (mGoogleMap != null) {
                                        mGoogleMap.addMarker(new MarkerOptions()
                                                .position(carCurrentPostion)
                                                .title(current_location)
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.atm_car))).showInfoWindow();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        } else {
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Error", "Current vehicle position not available !!", "Please enter valid credentials");
                        }
                        // Directions are fetched whenever both points are known. Because
                        // carCurrentPostion is never reset, a position from an earlier load also
                        // triggers this after an error reply.
                        if (carCurrentPostion != null && pickUpLatlng != null) {
                            googleApiURl = getDirectionsUrl(carCurrentPostion, pickUpLatlng);
                            Log.d("GOOGLE API URL", googleApiURl);
                            DirectionsDownloadTask directionsTask = new DirectionsDownloadTask();
                            // The task reads the URL from the googleApiURl field set just above,
                            // not from this argument.
                            directionsTask.execute(googleApiURl);
                        }
                    }
                }
            };
            // Sent to the IVMS endpoint constant, with its own progress message.
            new ServerConnectorAsyncTask(context, onGotResultListener,"Getting vehicle current position...").execute(authRequest, Constants_ct.ivmsLogin);
            Log.i(getClass().getName(), authRequest);
            Log.i("IVMS REQUEST--> ", authRequest);
        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Error", "No Internet Connection", "INFORMATION");
        }
    }

    /**
     * Locations starting location latlong
     * Ending location latlong
     * @return api constructed url for the google directions service
     */

    private String getDirectionsUrl(LatLng origin, LatLng dest) {

        // Origin of route
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;

        // Destination of route
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;



        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest + "&" + "sensor=false";

        // Output format
        String output = "json";
        // Building the url to the web service
        googleApiURl = Constants_ct.GOOGLE_API_URL + "api/directions/"+output+"?key="+Googlekey+"&"+parameters;

        // The URL is also stored in googleApiURl. For example, origin (1.5, 2.5) and destination
        // (3.0, 4.0) give GOOGLE_API_URL + "api/directions/json?key=" + Googlekey +
        // "&origin=1.5,2.5&destination=3.0,4.0&sensor=false".
        return googleApiURl;
    }

    /**
     * Sums distance and duration of all route legs and shows them on the screen and map
     *
     * @param jsonObject google directions response
     */
    public void getDurationDistance(JSONObject jsonObject) {
        List<String> duration_distance = new ArrayList<String>();

// Traversing through all the routes
        JSONArray jRoutes = null;
        try {
            // Adds the distance value (metres) and duration value (seconds) of every leg of every
            // route, so alternative routes would be summed together.
            jRoutes = jsonObject.getJSONArray("routes");
            long dist = 0;
            int dura = 0;
            for (int i = 0; i < jRoutes.length(); i++) {
                JSONArray jLegs = ((JSONObject) jRoutes.get(i)).getJSONArray("legs");
                for (int j = 0; j < jLegs.length(); j++) {
                    // Values are read as strings and parsed. A missing key throws JSONException,
                    // which is caught below, and then no text or marker is updated.
                    dist = dist + Long.parseLong(((JSONObject) jLegs.get(j)).getJSONObject("distance").getString("value"));
                    int duration = Integer.parseInt(((JSONObject) jLegs.get(j)).getJSONObject("duration").getString("value"));
                    dura = dura + duration;
                }
            }

            // Metres to kilometres: 12345 m gives 12.345.
            double distance = dist / 1000.0;
            Log.d("distance", "Calculated distance:" + distance);

            // Example: 3725 s gives seconds 5, minutes 62, hours 1, days 0.
            int seconds = dura % 60;
            int minutes = dura / 60;
            int hours = minutes / 60;
            int days = hours / 24;

            // Subtracts whole days from hours and whole hours from minutes. For 3725 s, minutes
            // becomes 62 - 60 = 2; for 90000 s, hours becomes 25 - 24 = 1 and minutes becomes 1500
            // - 1500 = 0.
            hours -= days * 24;
            minutes -= (days * 24 + hours) * 60;

            Log.i("duration", "" + days + " days " + hours + " hours " + minutes + " mins" + seconds + " seconds");
            // Days and seconds are left out of the text, so 90000 s shows as "1 Hrs : 0 Mins".
            estime = hours + " Hrs" + " : " + minutes + " Mins";
            final String estDist = distance + " KM ";
            // This method runs on ParserTask's worker thread, so view and map changes are posted
            // to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dist_txt.setText(estDist);
                    if (!estime.equalsIgnoreCase("") && mGoogleMap!=null) {
                        // Adds a second car marker at the vehicle position with the travel time as
                        // its title, and opens its info window.
                        mGoogleMap.addMarker(new MarkerOptions()
                                .position(carCurrentPostion)
                                .title(estime)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.atm_car))).showInfoWindow();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return;
    }


    /**
     * Parses the directions json and draws the route on the map
     */
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {


        // Parsing the data in non-ui thread
        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {

            // Runs off the UI thread; any exception leaves routes null, which onPostExecute
            // reports as "No Points".
            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = null;

            try {
                jObject = new JSONObject(jsonData[0]);
                DirectionsJSONParser parser = new DirectionsJSONParser();
                // Starts parsing data
                routes = parser.parse(jObject);
                // Distance and time are computed from the same parsed object, on this worker
                // thread.
                getDurationDistance(jObject);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return routes;
        }

        // Executes in UI thread, after the parsing process
        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> result) {

            MarkerOptions markerOptions = new MarkerOptions();

            PolylineOptions lineOptions = null;

            // A null or empty route list gives a toast and nothing is drawn.
            if (result == null || result.size() < 1) {
                Toast.makeText(getBaseContext(), "No Points", Toast.LENGTH_SHORT).show();
                return;
            }

            // Traversing through all the routes

            for (int i = 0; i < result.size(); i++) {

                ArrayList<LatLng> points = new ArrayList<LatLng>();

                // A new PolylineOptions is built for each route; after the loop only the last
                // route's options reach the map.
                lineOptions = new PolylineOptions();

                // Fetching i-th route
                List<HashMap<String, String>> path = result.get(i);
                // Fetching all the points in i-th route
                for (int j = 0; j < path.size(); j++) {

                    HashMap<String, String> point = path.get(j);

                    // Entries 0 and 1 of each path are read as distance and duration and skipped,
                    // so only entries from index 2 onward become points.
                    if (j == 0) {    // Get distance from the list

                        String distance = point.get("distance");
                        continue;
                    } else if (j == 1) { // Get duration from the list

                        String duration = point.get("duration");

                        continue;
                    }

                    // Each point stores its coordinates as "lat" and "lng" strings, which are
                    // parsed to doubles.
                    double lat = Double.parseDouble(point.get("lat"));
                    double lng = Double.parseDouble(point.get("lng"));
                    LatLng position = new LatLng(lat, lng);

                    points.add(position);
                }

                // Adding all the points in the route to LineOptions
                lineOptions.addAll(points);
                // Width and colour of the route line.
                lineOptions.width(6);
                lineOptions.color(Color.BLACK);

            }
            // Drawing polyline in the Google Map for the last route, once the map is ready
            if (mGoogleMap != null) {
                // If the map has not loaded yet, the route is not drawn.
                mGoogleMap.addPolyline(lineOptions);
            }
        }
    }


    /**
     * Downloads the directions JSON on a worker thread, then hands the text to ParserTask for
     * parsing and drawing.
     */
    private class DirectionsDownloadTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... jsonData) {
            HttpHandler httpHandler = new HttpHandler();
            // Uses the googleApiURl field rather than the jsonData argument.
            return httpHandler.makeServiceCall(googleApiURl);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Parsing runs as a separate AsyncTask, so it also stays off the UI thread.
            ParserTask parserTask = new ParserTask();
            // Invokes the thread for parsing the JSON data
            parserTask.execute(result);

        }
    }

}
