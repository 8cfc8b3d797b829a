/*
 * Lets a passenger pick a place and returns it to the calling activity as a result Intent, then
 * finishes. Typed text of three or more characters is first matched, ignoring case, against the
 * location list held by utill. Only when nothing matches and the ENABLE_GOOGLE_SERACH preference
 * is YES is a Google Places autocomplete request sent through PlaceAutoCompleteAsync. Both sources
 * fill the one shared placeInfoList shown by the RecyclerView, and resulstFrom records which
 * source filled it, so a tap either returns stored coordinates at once or first fetches place
 * details. Saved HOME, OFFICE and OTHERS addresses from DBHelper return their stored values
 * directly, and every result carries the extras result (JSON with lat and lng), address and
 * isTasnim.
 */
package djm.cuetrans.passanger.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.database.DBHelper;
import djm.cuetrans.passanger.database.SaveAddress;
import djm.cuetrans.passanger.engine.HttpHandler;
import djm.cuetrans.passanger.model.AltasnimLocation;
import djm.cuetrans.passanger.model.PlaceInfo;
import djm.cuetrans.passanger.utill.AuthenticationConstants;
import djm.cuetrans.passanger.utill.Constants_ct;
import djm.cuetrans.passanger.utill.GrpListAdapter;
import djm.cuetrans.passanger.utill.adapter.PlaceAutoCompleteAdapter;
import djm.cuetrans.passanger.utill.utill;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaceAutoCompleteActivity extends AppCompatActivity implements View.OnClickListener, PlaceAutoCompleteAdapter.onSearchItemSelected, GrpListAdapter.OnItemClickListener {
    /**
     * Shared by both search sources and by every adapter built here; it is cleared in place rather
     * than replaced, so an adapter already attached shows the change after notifyDataSetChanged.
     */
    private final List<PlaceInfo> placeInfoList = new ArrayList<>();
    private ArrayList<AltasnimLocation> altasnimLocationArray = null;
    private final String TAG = PlaceAutoCompleteActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    private PlaceAutoCompleteAdapter autoCompleteAdapter;
    // Counts the searches typed, so that an answer to an older one is dropped.
    private int searchCount = 0;
    private ProgressBar loadingProgressBar;
    private ImageView searchQueryClearImageView;
    private EditText searchQueryEditText;
    private ImageView poweredByImageView;
    private LinearLayout errorLayout;
    /**
     * Set to GOOGLE or ALTASNIM when a result list is shown; onItemSelected reads it to choose
     * between a place details request and an immediate result, so it must be set before any row
     * can be tapped.
     */
    private String resulstFrom = null;
    private final String GOOGLE = "google";
    private final String ALTASNIM = "altasnim";
    Button home_btn;
    Button office_btn;
    ListView others_list;

    SharedPreferences sharedpreferences;

    /**
     * Read in onCreate from the GOOGLE_KEY preference, falling back to
     * Constants_ct.GOOGLE_KEY_DEF, and put into every Places request URL.
     */
    String Googlekey = null;
    /**
     * Reassigned by each saved-address lookup, so it holds whichever DBHelper query ran last.
     */
    private List<SaveAddress> addressArrayList = new ArrayList<>();
    DBHelper dbHelper;
    String usrNme = "";
    /**
     * Set when a row is tapped and read again by prepareGeoLocationData once the details reply
     * arrives, so the text shown in the list travels with the Google coordinates.
     */
    private String fullAddress;
    /**
     * Compared with YES ignoring case in loadAltasnimLoacton; the default NO turns the Google
     * fallback off.
     */
    String enableGoogle = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_auto_complete);
        // Runs before the preference and database reads below because they change the visibility
        // of views that inflateXML looks up.
        inflateXML();

        sharedpreferences = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        Googlekey = sharedpreferences.getString("GOOGLE_KEY", Constants_ct.GOOGLE_KEY_DEF);
        // Saved addresses are stored per user, so this name keys every DBHelper query in this
        // activity; without a stored name the id from AuthenticationConstants is used.
        usrNme = sharedpreferences.getString("Username_jms", AuthenticationConstants.getUserId());
        dbHelper = new DBHelper(this);
        int home_stat = dbHelper.getAddressStatus("HOME", usrNme);
        int office_stat = dbHelper.getAddressStatus("OFFICE", usrNme);
        enableGoogle = sharedpreferences.getString("ENABLE_GOOGLE_SERACH", "NO");
        // inflateXML hid both buttons, so a HOME or OFFICE status of 0 leaves its button hidden.
        if (home_stat > 0) {
            home_btn.setVisibility(View.VISIBLE);
        }
        if (office_stat > 0) {
            office_btn.setVisibility(View.VISIBLE);
        }
        // The OTHERS list is filled only when the status is positive and the query returns rows;
        // each row shows only the full address text, and a tap comes back through
        // onItemSelected(String).
        if (dbHelper.getAddressStatus("OTHERS", usrNme) > 0) {
            addressArrayList = dbHelper.getAddressInfo("OTHERS", usrNme);
            if (addressArrayList.size() > 0) {
                others_list.setVisibility(View.VISIBLE);
                ArrayList<String> address_data_data = new ArrayList<>();

                for (SaveAddress dt : addressArrayList) {
                    address_data_data.add(dt.getFulladdress());
                }
                GrpListAdapter listAdapter = new GrpListAdapter(this,
                        R.layout.others_item_list, address_data_data, this);
                others_list.setAdapter(listAdapter);
            }
        } else {
            others_list.setVisibility(View.GONE);
            Log.i("=OTHERS-->", "NOT FOUND");
        }
    }


    private void inflateXML() {

        recyclerView = findViewById(R.id.recyclerview);
        loadingProgressBar = findViewById(R.id.progressbar_search);
        searchQueryClearImageView = findViewById(R.id.img_clear);
        searchQueryEditText = findViewById(R.id.edit_search_text);
        poweredByImageView = findViewById(R.id.img_powered_by);
        errorLayout = findViewById(R.id.lyt_not_found);
        home_btn = (Button) findViewById(R.id.home_btn);
        office_btn = (Button) findViewById(R.id.office_btn);
        others_list = (ListView) findViewById(R.id.others_list);

        home_btn.setVisibility(View.GONE);
        office_btn.setVisibility(View.GONE);

        hideProgressbar();
        poweredByImageView.setVisibility(View.GONE);
        searchQueryClearImageView.setOnClickListener(this);

        // textWatcher is a field initializer, so it already exists when onCreate calls inflateXML
        // even though it is declared further down.
        searchQueryEditText.addTextChangedListener(textWatcher);
        searchQueryEditText.requestFocus();

        home_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressArrayList = new ArrayList<>();
                // Only the first stored HOME entry is used; when there is none, the click does
                // nothing.
                addressArrayList = dbHelper.getAddressInfo("HOME", usrNme);

                if (addressArrayList.size() > 0) {
                    SaveAddress addr = addressArrayList.get(0);
                    prepareSavedResult(addr.getFulladdress(), addr.getLattitude(), addr.getLongitude(), addr.getIsTasnimLocation(), addr.getLocationCode());
                }
            }
        });
        office_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressArrayList = new ArrayList<>();
                addressArrayList = dbHelper.getAddressInfo("OFFICE", usrNme);
                if (addressArrayList.size() > 0) {
                    SaveAddress addr = addressArrayList.get(0);
                    prepareSavedResult(addr.getFulladdress(), addr.getLattitude(), addr.getLongitude(), addr.getIsTasnimLocation(), addr.getLocationCode());
                }
            }
        });
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // The trimmed text is title-cased here and lowercased again for matching, so case
            // never changes which local places match.
            String strSearch = utill.toTitleCase(searchQueryEditText.getText().toString().trim());

            if (strSearch.equals("")) {
                hideProgressbar();
            } else if (strSearch.length() <= 2) {
                showLocationNotFoundView();
                loadingProgressBar.setVisibility(View.GONE);
                searchQueryClearImageView.setVisibility(View.VISIBLE);

            } else {
                searchQueryClearImageView.setVisibility(View.GONE);

                showLocationFoundView();

                loadAltasnimLoacton(strSearch);
            }
        }
    };

    /**
     * send request to Google server
     *
     * @param searchQuery search query
     */
    private void makeNetworkRequest(String searchQuery,
                                    boolean isAutoCompleteRequest) {
        // URL-encode the query; spaces between words become + signs

        try {
            searchQuery = URLEncoder.encode(searchQuery, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The path is relative and is appended to Constants_ct.GOOGLE_API_URL in doInBackground. Encoded,
        // "Grand Mall" is sent as input=Grand+Mall and "A&B" as input=A%26B.
        String googleApiRequestUrl;

        // Autocomplete predictions are restricted by the components=country:OM filter; a details
        // request takes a place_id instead of typed text.
        if (isAutoCompleteRequest) {
            // format google auto complete places api
            googleApiRequestUrl = "api/place/autocomplete/json?key=" +
                    Googlekey + "&" + "input=" + searchQuery + "&components=country:OM";
            Log.e("PLACE autocomplete", "input=" + searchQuery);
        } else {
            // place details api
            googleApiRequestUrl = "api/place/details/json?key=" +
                    Googlekey + "&" + "placeid=" + searchQuery;
            Log.e("PLACE DETAILS", "placeid=" + searchQuery);
        }


        // The task copies searchCount as it is built, which is why loadAltasnimLoacton increments
        // the counter before calling here.
        new PlaceAutoCompleteAsync(googleApiRequestUrl, isAutoCompleteRequest).execute();
    }

    private void showLocationNotFoundView() {
        recyclerView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    private void showLocationFoundView() {
        recyclerView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Used when the text is empty; it hides the clear button too, since there is nothing to clear.
     */
    private void hideProgressbar() {
        searchQueryClearImageView.setVisibility(View.GONE);
        loadingProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_clear:
                clearEditText();
                // Clearing the text already fires afterTextChanged with an empty string; the list
                // is emptied here as well so old rows do not stay on screen.
                if (placeInfoList != null && placeInfoList.size() > 0) {
                    placeInfoList.clear();
                    autoCompleteAdapter.notifyDataSetChanged();
                    poweredByImageView.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void clearEditText() {
        searchQueryEditText.getText().clear();
        hideProgressbar();
    }

    private void searchResultNotFoundView() {
        loadingProgressBar.setVisibility(View.GONE);
        searchQueryClearImageView.setVisibility(View.VISIBLE);
        poweredByImageView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The Google attribution image is shown only when the rows came from GOOGLE.
     */
    private void searchResultFoundView(String sourceOfResult) {
        loadingProgressBar.setVisibility(View.GONE);
        searchQueryClearImageView.setVisibility(View.VISIBLE);

        if (sourceOfResult.equals(GOOGLE))
            poweredByImageView.setVisibility(View.VISIBLE);
        else
            poweredByImageView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void onItemSelected(PlaceInfo autoCompletePlaceDetail) {
        // For Google rows only a place_id is known, so the coordinates come from a details request
        // whose reply finishes the activity in prepareGeoLocationData; local rows already carry
        // latitude, longitude and, as secondary text, the location code.
        if (resulstFrom.equals(GOOGLE)) {
            fullAddress = autoCompletePlaceDetail.getMain_text();
            makeNetworkRequest(autoCompletePlaceDetail.getPlace_id(), false);
        } else {
            fullAddress = autoCompletePlaceDetail.getMain_text();
            String locationCode = autoCompletePlaceDetail.getSecondary_text();
            prepareAltasnimResult(fullAddress, autoCompletePlaceDetail.getLATTITUDE(), autoCompletePlaceDetail.getLONGITUDE(), locationCode);
        }
    }

    @Override
    public void onItemSelected(String item) {
        // The tapped text is looked up among this user's OTHERS addresses and only the first match
        // is returned.
        List<SaveAddress> TSaveAddr_lst = dbHelper.getOthersAddressInfo(item, usrNme);
        SaveAddress addr = TSaveAddr_lst.get(0);
        prepareSavedResult(addr.getFulladdress(), addr.getLattitude(), addr.getLongitude(), addr.getIsTasnimLocation(), addr.getLocationCode());
    }

    /**
     * read the location from a place details response and return it
     *
     * @param response server response
     */
    private void prepareGeoLocationData(String response) {
        JSONObject jsonRootObject = null;
        try {
            jsonRootObject = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // The activity finishes only on status "OK"; any other status, or a body that is not
        // JSON, leaves it open.
        String responseStatus = jsonRootObject.optString("status");
        if (responseStatus.equals("OK")) {
            JSONObject detailsObj = jsonRootObject.optJSONObject("result");
            // The details reply nests the point as result.geometry.location, whose lat and lng
            // keys match the JSON built by prepareAltasnimResult and prepareSavedResult, so
            // callers read result the same way for every source.
            JSONObject geometryObj = detailsObj.optJSONObject("geometry");
            JSONObject locationObject = geometryObj.optJSONObject("location");

            Intent intent = new Intent();
            intent.putExtra("result", locationObject.toString());
            intent.putExtra("address", fullAddress);
            // No locationCode extra is put for Google places.
            intent.putExtra("isTasnim", false);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * isTasnim is always true here.
     */
    private void prepareAltasnimResult(String fullAddress, String lat, String lon, String locationCode) {
        // Coordinates are added as JSON strings exactly as passed, not parsed to numbers, so 23.5
        // is written as "23.5".
        JsonObject jObj = new JsonObject();
        jObj.addProperty("lat", lat);
        jObj.addProperty("lng", lon);
        Intent intent = new Intent();
        intent.putExtra("result", jObj.toString());
        intent.putExtra("address", fullAddress);
        intent.putExtra("isTasnim", true);
        intent.putExtra("locationCode", locationCode);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Used for HOME, OFFICE and OTHERS entries; unlike prepareAltasnimResult, isTasnim comes from
     * the stored row, so a saved address keeps the flag it was stored with.
     */
    private void prepareSavedResult(String fullAddress, String lat, String lon, boolean isTasnim, String locationCode) {
        JsonObject jObj = new JsonObject();
        jObj.addProperty("lat", lat);
        jObj.addProperty("lng", lon);
        Intent intent = new Intent();
        intent.putExtra("result", jObj.toString());
        intent.putExtra("address", fullAddress);
        intent.putExtra("isTasnim", isTasnim);
        intent.putExtra("locationCode", locationCode);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * prepare AutoComplete list
     *
     * @param response server response
     */
    private void prepareAutoCompleteList(String response) {
        String mainText;
        String place_id;
        String secondaryText;
        JSONArray placesArrayObj;
        PlaceInfo placeInfo;
        try {
            // The list is emptied before parsing, so a reply with a status other than OK, or with
            // no predictions, leaves no rows and shows the not-found view.
            if (placeInfoList != null)
                placeInfoList.clear();
            JSONObject jsonRootObject = new JSONObject(response);
            String responseStatus = jsonRootObject.optString("status");
            if (responseStatus.equals("OK")) {
                placesArrayObj = jsonRootObject.optJSONArray("predictions");

                if (placesArrayObj != null && placesArrayObj.length() > 0) {
                    for (int i = 0; i < placesArrayObj.length(); i++) {
                        // loop to all places and get place id and user typed text
                        JSONObject jsonObject = placesArrayObj.optJSONObject(i);
                        // place_id is kept for the details request made when the row is tapped,
                        // and main_text becomes the returned address; secondary_text only fills
                        // the row.
                        place_id = jsonObject.optString("place_id");
                        JSONObject structured_formatting = jsonObject.optJSONObject("structured_formatting");
                        mainText = structured_formatting.optString("main_text");
                        secondaryText = structured_formatting.optString("secondary_text");
                        placeInfo = new PlaceInfo();
                        placeInfo.setPlace_id(place_id);
                        placeInfo.setMain_text(mainText);
                        placeInfo.setSecondary_text(secondaryText);
                        placeInfoList.add(placeInfo);
                    }
                    // A fresh adapter and layout manager are attached for each reply, each bound
                    // to the same shared list.
                    autoCompleteAdapter = new PlaceAutoCompleteAdapter(
                            PlaceAutoCompleteActivity.this, placeInfoList,
                            PlaceAutoCompleteActivity.this);

                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(autoCompleteAdapter);
                    autoCompleteAdapter.notifyDataSetChanged();
                    resulstFrom = GOOGLE;
                    searchResultFoundView(GOOGLE);

                } else {
                    searchResultNotFoundView();
                }
            } else {
                searchResultNotFoundView();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("StaticFieldLeak")
    private class PlaceAutoCompleteAsync extends AsyncTask<Void, String, String> {

        private final String searchQuery;
        private final boolean isAutoCompleteRequest;
        /**
         * Captured when the task is built: typing abc sets searchCount to 1 and a task holding 1;
         * if abcd then raises the count to 2, the reply for abc no longer matches and is ignored.
         */
        private final int search = searchCount;

        PlaceAutoCompleteAsync(String searchQuery, boolean isAutoCompleteRequest) {
            this.searchQuery = searchQuery;
            this.isAutoCompleteRequest = isAutoCompleteRequest;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            // The full address is Constants_ct.GOOGLE_API_URL plus the relative path built in makeNetworkRequest.
            String url = Constants_ct.GOOGLE_API_URL + searchQuery;
            HttpHandler sh = new HttpHandler();

            // Making a request to url and getting response
            return sh.makeServiceCall(url);

        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // A null response, or an answer to an older search, is ignored, so the views stay as
            // they were set before the request.
            if (isAutoCompleteRequest) {
                if (response != null && search == searchCount) {
                    prepareAutoCompleteList(response);

                }
            } else {
                // Details replies are applied whatever searchCount is now.
                if (response != null)
                    prepareGeoLocationData(response);
            }
        }
    }

    /**
     * Runs for each query of three or more characters. It raises searchCount first so any Google
     * reply still pending is dropped, then keeps each location whose processed value contains the
     * query, ignoring case, so searching mall keeps a value such as City Mall.
     */
    private void loadAltasnimLoacton(String searchQuery) {
        poweredByImageView.setVisibility(View.GONE);
        searchCount++;
        if (placeInfoList != null)
            placeInfoList.clear();
        if (autoCompleteAdapter != null)
            autoCompleteAdapter.notifyDataSetChanged();
        // If utill holds no location array, nothing matches and the Google fallback decides the
        // outcome.
        if (utill.getAltasnimLocationArray() != null) {
            altasnimLocationArray = utill.getAltasnimLocationArray();
            String mainText;
            String place_id;
            PlaceInfo placeInfo;
            String lats;
            String lons;
            String address;
            for (AltasnimLocation altasnimLocation : altasnimLocationArray) {
                place_id = utill.processString(altasnimLocation.getId());
                mainText = utill.processString(altasnimLocation.getValue()).toLowerCase();
                lats = utill.processString(altasnimLocation.getLATTITUDE());
                lons = utill.processString(altasnimLocation.getLONGITUDE());
                if (mainText.contains(searchQuery.toLowerCase())) {
                    placeInfo = new PlaceInfo();
                    placeInfo.setPlace_id(place_id);
                    // The value was lowercased for matching, so it is title-cased again for the
                    // row and for the returned address.
                    placeInfo.setMain_text(utill.toTitleCase(mainText));
                    // The row's secondary text, later returned as locationCode, is the processed
                    // id with each underscore turned into a space, so an id A_B gives A B.
                    address = place_id.replace("_", " ");
                    placeInfo.setSecondary_text(address);
                    placeInfo.setLATTITUDE(lats);
                    placeInfo.setLONGITUDE(lons);

                    placeInfoList.add(placeInfo);
                }
            }
        }

        if (placeInfoList != null && placeInfoList.size() > 0) {
            autoCompleteAdapter = new PlaceAutoCompleteAdapter(
                    PlaceAutoCompleteActivity.this, placeInfoList,
                    PlaceAutoCompleteActivity.this);

            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(autoCompleteAdapter);
            autoCompleteAdapter.notifyDataSetChanged();
            searchResultFoundView(ALTASNIM);
            resulstFrom = ALTASNIM;
            poweredByImageView.setVisibility(View.GONE);
        } else {
            // With no local match, the empty list is shown with the Google attribution while the
            // autocomplete request runs, and resulstFrom is set to GOOGLE before any reply can
            // fill rows.
            if (enableGoogle.equalsIgnoreCase("YES")) {
                searchResultFoundView(GOOGLE);
                resulstFrom = GOOGLE;
                makeNetworkRequest(searchQuery, true);
                poweredByImageView.setVisibility(View.VISIBLE);

            } else {
                // With Google search off, no request is sent and the not-found view is shown.
                searchResultNotFoundView();
            }
        }
    }
}
