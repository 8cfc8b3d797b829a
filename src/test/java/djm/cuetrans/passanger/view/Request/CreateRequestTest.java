/*
 * Tests the one-time request screen end to end against a LocalBackend rule. Each test logs in,
 * opens CreateRequest and answers its purpose dialog. It fills the pickup, via and drop panels
 * through the place search, then fills the trip dialog's date-time fields and passengers. Finally
 * it confirms and reads the stored request back through the server's view services. Most helpers
 * read ShadowAlertDialog's latest dialog, so a reset must come before any action whose alert is
 * read. Other tests cover refusals, an expired session, the pickup default without a server
 * tolerance, and addresses taken from the device location and the map pin through a shadowed
 * Geocoder.
 */
package djm.cuetrans.passanger.view.Request;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import djm.cuetrans.passanger.LocalBackend;
import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.utill.AppData;
import djm.cuetrans.passanger.view.Dashboard;
import djm.cuetrans.passanger.view.LoginActivity;
import djm.cuetrans.passanger.view.PlaceAutoCompleteActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A one-time (and return) request made on the map screen and stored by the server. */
@RunWith(RobolectricTestRunner.class)
public class CreateRequestTest {

    /**
     * The Robolectric application, used for preferences, system services and started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final LocalBackend backend = new LocalBackend();
    /**
     * Set by open and by the expired-session test; text() and the tests read their views from it.
     */
    private CreateRequest screen;

    @Before
    public void start() throws Exception {
        // Clearing the AppData singleton keeps values from an earlier test out of this test's
        // screen.
        LocalBackend.logIn("E1001", "Pass@1001");
        AppData.getInstance().clearValues();
    }

    /**
     * Runs every task posted to the main looper, so the effects of clicks and dialog answers are
     * in place before the next step.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog latest() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Opens the screen and answers its purpose dialog. */
    private void open(boolean roundTrip) throws Exception {
        // The screen is ready once the latest dialog carries the purpose spinner. Item 1 is
        // selected, which the trip dialog later shows as "Office duty".
        screen = Robolectric.buildActivity(CreateRequest.class).setup().get();
        LocalBackend.await(() -> latest() != null && latest().findViewById(R.id.purpose_spn) != null);
        AlertDialog purpose = latest();
        ((Spinner) purpose.findViewById(R.id.purpose_spn)).setSelection(1);
        if (roundTrip) {
            // Ticking retainCheck makes the request a return trip, which adds the via and
            // drop-time fields used by the return test.
            purpose.findViewById(R.id.retainCheck).performClick();
        }
        purpose.findViewById(R.id.confirm_btn).performClick();
        idle();
        // A confirmed purpose dialog must be closed before the map screen is used.
        assertTrue(!purpose.isShowing());
        // Later getNextStartedActivity calls then see only activities started after the screen
        // opened.
        LocalBackend.forgetStarted();
    }

    /** Taps an address panel, searches for the text in the place search and hands its result back. */
    static void place(Activity screen, int panel, String text) {
        screen.findViewById(panel).performClick();
        Intent search = shadowOf(screen).getNextStartedActivityForResult().intent;
        PlaceAutoCompleteActivity places = Robolectric.buildActivity(PlaceAutoCompleteActivity.class, search).setup().get();
        ((EditText) places.findViewById(R.id.edit_search_text)).setText(text);
        idle();
        laidOut(places.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        shadowOf(screen).receiveResult(search, Activity.RESULT_OK, shadowOf(places).getResultIntent());
    }

    private String text(int field) {
        return ((TextView) screen.findViewById(field)).getText().toString();
    }

    /** A list laid out as the screen draws it, so its rows can be tapped. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /** The trip dialog the create button opens. */
    static AlertDialog rideDialog(Activity screen) {
        screen.findViewById(R.id.create_btn).performClick();
        idle();
        AlertDialog ride = latest();
        // Checks that the latest dialog is the trip dialog, which has a confirm button, and not
        // some other alert.
        assertNotNull(ride.findViewById(R.id.confirm_btn));
        return ride;
    }

    /** Taps a date-time field and answers its date picker, then its time picker. */
    static void dateTime(EditText field, Calendar day, int hour, int minute) {
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps a date-time field, answers its date picker and cancels its time picker. */
    static void dateOnly(View field) {
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    /** Location is allowed but off, so a screen that opens asks to turn it on. */
    static LocationManager locationOff() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        return locations;
    }

    /** The user turns location on from the screen's system dialog; a fix then centres the map. */
    static void turnedOnAndFound(Activity screen, LocationManager locations, double latitude, double longitude) {
        ShadowActivity.IntentSenderRequest asked = shadowOf(screen).getLastIntentSenderRequest();
        assertEquals(100, asked.requestCode);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(screen).callOnActivityResult(asked.requestCode, Activity.RESULT_OK, null);
        idle();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        idle();
        assertEquals(View.GONE, screen.findViewById(R.id.progressbar_loading).getVisibility());
    }

    /**
     * Today shifted by the given number of days, keeping the current time of day; inDays(0) is
     * now.
     */
    static Calendar inDays(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        return day;
    }

    /**
     * Calendar.MONTH counts from zero, so month index 2 prints as 03. Day, month and year are
     * zero-padded to 2, 2 and 4 digits, matching the dd-MM-yyyy text the screen shows.
     */
    static String ddMMyyyy(Calendar day) {
        return String.format("%02d-%02d-%04d", day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.MONTH) + 1, day.get(Calendar.YEAR));
    }

    /** Opens the passenger dialog from the trip dialog. */
    static AlertDialog passengers(AlertDialog ride) {
        ride.findViewById(R.id.add_pass_row).performClick();
        idle();
        return latest();
    }

    /** Confirms the trip and returns the message of the alert that answers it. */
    static String confirm(AlertDialog ride) throws Exception {
        ShadowAlertDialog.reset();
        ride.findViewById(R.id.confirm_btn).performClick();
        return LocalBackend.awaitAlert();
    }

    /** The request as initMobViewReq lists it among the user's open requests. */
    static JsonObject listed(String reqNo) throws Exception {
        JsonArray open = LocalBackend.ask("initMobViewReq", null).getAsJsonArray("grid_array").get(0).getAsJsonObject().getAsJsonArray("ViewRequests");
        for (JsonElement row : open) {
            if (reqNo.equals(row.getAsJsonObject().get("strReqNo").getAsString())) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The request's group booking as the server holds it (initMobCompReqDetails). */
    static JsonObject group(String reqNo) throws Exception {
        return LocalBackend.ask("initMobCompReqDetails", reqNo).getAsJsonArray("grid_array").get(0).getAsJsonObject()
                .getAsJsonArray("ViewReqBulkDetails").get(0).getAsJsonObject();
    }

    /**
     * Lays the list out again so that its rows reflect the latest changes, then reads each row's
     * checkbox in order.
     */
    private static List<Boolean> ticked(RecyclerView list) {
        List<Boolean> ticked = new ArrayList<>();
        for (int i = 0; i < laidOut(list).getChildCount(); i++) {
            ticked.add(((CheckBox) list.getChildAt(i).findViewById(R.id.checkbox)).isChecked());
        }
        return ticked;
    }

    /** The trip dialog of a one-way trip from the head office to the airport gate. */
    private AlertDialog headOfficeToAirport() throws Exception {
        open(false);
        place(screen, R.id.linear_layout_pick_from, "head");
        place(screen, R.id.linear_layout_drop_at, "airport");
        return rideDialog(screen);
    }

    /** Makes a one-time trip's passenger the user, via "myself". */
    static void addMyself(AlertDialog ride) throws Exception {
        AlertDialog passengers = passengers(ride);
        passengers.findViewById(R.id.myself_row).performClick();
        EditText name = passengers.findViewById(R.id.name_edt);
        LocalBackend.await(() -> name.getText().length() > 0);
        passengers.findViewById(R.id.save_btn).performClick();
        passengers.findViewById(R.id.endLay).performClick();
        idle();
    }

    @Test
    public void aOneTimeRequestIsMadeAndStoredByTheServer() throws Exception {
        // The confirm message has the form "Request PR-<number> has been created.", so split("
        // ")[1] yields the request number used for the look-ups.
        open(false);
        place(screen, R.id.linear_layout_pick_from, "head");
        place(screen, R.id.linear_layout_drop_at, "airport");
        assertEquals("Head Office", text(R.id.text_pickup_address));
        assertEquals("Airport Gate", text(R.id.text_drop_at_address));
        AlertDialog ride = rideDialog(screen);
        // Purpose item 1, chosen in open, shows as "Office duty".
        assertEquals("Office duty", ((TextView) ride.findViewById(R.id.pop_tv)).getText().toString());
        Calendar tomorrow = inDays(1);
        EditText when = ride.findViewById(R.id.pick_date_time_edt);
        dateTime(when, tomorrow, 10, 15);
        // The field shows the picked day and time as dd-MM-yyyy HH:mm.
        assertEquals(ddMMyyyy(tomorrow) + " 10:15", when.getText().toString());

        AlertDialog passengers = passengers(ride);
        passengers.findViewById(R.id.myself_row).performClick();
        EditText name = passengers.findViewById(R.id.name_edt);
        LocalBackend.await(() -> name.getText().length() > 0);
        assertEquals("Aisha Rahman", name.getText().toString());
        passengers.findViewById(R.id.save_btn).performClick();
        // Saving the user as a passenger adds one entry to the passenger grid.
        assertEquals(1, ((GridView) passengers.findViewById(R.id.passenger_grid)).getAdapter().getCount());
        passengers.findViewById(R.id.endLay).performClick();
        idle();

        String message = confirm(ride);
        assertTrue(message, message.matches("Request PR-\\d+ has been created\\."));
        // A confirmed trip closes the trip dialog; the positive button of the success alert goes
        // to the Dashboard.
        assertTrue(!ride.isShowing());
        latest().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Dashboard.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        JsonObject stored = listed(message.split(" ")[1]);
        assertEquals("Head Office", stored.get("strPickupPoint").getAsString());
        assertEquals("Airport Gate", stored.get("strDropPoint").getAsString());
        assertEquals(ddMMyyyy(tomorrow) + " 10:15", stored.get("dtPickupDate").getAsString());
        // The stored request counts one member and is in the New state.
        assertEquals("1", stored.get("totalmembers").getAsString());
        assertEquals("New", stored.get("strStatus").getAsString());
    }

    @Test
    public void refusedWithoutPassengersOrWithAPastPickupAndAnUnknownEmployeeShowsTheServersMessage() throws Exception {
        AlertDialog ride = headOfficeToAirport();
        // Confirming with no passengers is refused. The alert's positive button then opens the
        // passenger dialog.
        assertEquals("Please add Passenger Details!", confirm(ride));
        latest().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        AlertDialog passengers = latest();
        EditText id = passengers.findViewById(R.id.empId_txt);
        id.setText("E9999");
        ShadowAlertDialog.reset();
        passengers.findViewById(R.id.search_img).performClick();
        // An unknown employee id gets the server's message, and the id field is cleared.
        assertEquals("No employee found with id E9999", LocalBackend.awaitAlert());
        assertEquals("", id.getText().toString());

        ((EditText) passengers.findViewById(R.id.name_edt)).setText("Guest Speaker");
        ((EditText) passengers.findViewById(R.id.phn_txt)).setText("96895550000");
        ((EditText) passengers.findViewById(R.id.mail_txt)).setText("guest@visitor.example");
        passengers.findViewById(R.id.save_btn).performClick();
        assertEquals(1, ((GridView) passengers.findViewById(R.id.passenger_grid)).getAdapter().getCount());
        passengers.findViewById(R.id.endLay).performClick();
        idle();

        // Today at 00:00 lies in the past. The server refuses it with that time in its message,
        // and the trip dialog stays open.
        dateTime(ride.findViewById(R.id.pick_date_time_edt), inDays(0), 0, 0);
        String message = confirm(ride);
        assertEquals("The pick up time " + ddMMyyyy(inDays(0)) + " 00:00 has already passed", message);
        assertTrue(ride.isShowing());
    }

    @Test
    public void anExpiredSessionLeavesForTheLoginAndAsksTheServerNothing() throws Exception {
        // Removing the stored user id makes the session look expired.
        app.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE).edit().remove("LoggedUserID").commit();
        LocalBackend.forgetStarted();
        // Cleared so that the assertNull below shows this screen opened no dialog at all, not even
        // the purpose dialog.
        ShadowDialog.reset();
        screen = Robolectric.buildActivity(CreateRequest.class).setup().get();
        assertTrue(screen.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutAToleranceFromTheServerThePickupDefaultsToNow() throws Exception {
        // A copy of the seed data without its paxToleranceMin entry. The replace needs that exact
        // text, trailing comma included, to be present in stubs/server/seed.json.
        File seed = File.createTempFile("seed", ".json");
        seed.deleteOnExit();
        String data = new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()), StandardCharsets.UTF_8);
        Files.write(seed.toPath(), data.replace("\"paxToleranceMin\": \"0:30\",", "").getBytes(StandardCharsets.UTF_8));
        // A second back end served from the edited seed. The test logs in again after starting it.
        LocalBackend untimed = LocalBackend.start(app, seed);
        try {
            LocalBackend.logIn("E1001", "Pass@1001");
            open(false);
            place(screen, R.id.linear_layout_pick_from, "head");
            place(screen, R.id.linear_layout_drop_at, "airport");
            // The minute is read both before and after the dialog opens, so the check still passes
            // if a minute boundary falls in between.
            SimpleDateFormat minute = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            String before = minute.format(new Date());
            String when = ((EditText) rideDialog(screen).findViewById(R.id.pick_date_time_edt)).getText().toString();
            assertTrue(when, when.equals(before) || when.equals(minute.format(new Date())));
        } finally {
            untimed.stop();
        }
    }

    @Test
    public void aReturnTripNeedsItsDropAfterThePickupAndIsStoredWithItsVia() throws Exception {
        open(true);
        place(screen, R.id.linear_layout_pick_from, "head");
        place(screen, R.id.linear_layout_via_from, "camp");
        place(screen, R.id.linear_layout_drop_at, "airport");
        assertEquals("North Camp", text(R.id.text_via_address));
        AlertDialog ride = rideDialog(screen);
        // The return trip's trip dialog shows the drop-time section.
        assertEquals(View.VISIBLE, ride.findViewById(R.id.drop_time_main_lay).getVisibility());
        addMyself(ride);
        Calendar tomorrow = inDays(1);
        dateTime(ride.findViewById(R.id.pick_date_time_edt), tomorrow, 10, 0);
        // A drop with a date but no time is refused as missing.
        dateOnly(ride.findViewById(R.id.drop_date_time_edt));
        assertEquals("Please Select Drop Date and Time", confirm(ride));
        // A drop at 09:00 on the same day as a 10:00 pickup comes earlier than the pickup and is
        // refused.
        dateTime(ride.findViewById(R.id.drop_date_time_edt), tomorrow, 9, 0);
        assertEquals("Drop Time should not be greater than pickup time!", confirm(ride));

        dateTime(ride.findViewById(R.id.drop_date_time_edt), tomorrow, 18, 30);
        String message = confirm(ride);
        assertTrue(message, message.matches("Request PR-\\d+ has been created\\."));
        // LocalBackend.stored gives the record as the server keeps it: RETAIN "true", the via
        // place as strWayPoints, and the drop date and time stored separately.
        JsonObject stored = LocalBackend.stored(message.split(" ")[1]);
        assertEquals("true", stored.get("RETAIN").getAsString());
        assertEquals("North Camp", stored.get("strWayPoints").getAsString());
        assertEquals(ddMMyyyy(tomorrow), stored.get("dtDropDate").getAsString());
        assertEquals("18:30", stored.get("strDropTime").getAsString());
    }

    @Test
    public void dependantsAndAGroupTravelAsPassengers() throws Exception {
        AlertDialog ride = headOfficeToAirport();
        AlertDialog passengers = passengers(ride);
        // The dependants row is shown for this user. The list it opens holds two dependants.
        assertEquals(View.VISIBLE, passengers.findViewById(R.id.dependent_row).getVisibility());
        passengers.findViewById(R.id.dependent_row).performClick();
        idle();
        Dialog dependants = ShadowDialog.getLatestDialog();
        RecyclerView list = dependants.findViewById(R.id.recyclerView);
        assertEquals(2, laidOut(list).getChildCount());
        // one ticked by hand, then "select all" ticks the rest; clearing it unticks them all
        list.getChildAt(0).performClick();
        // typing into a row before the tap's redraw has bound it again
        ((EditText) list.getChildAt(1).findViewById(R.id.contact_no_et)).setText("96890000001");
        CheckBox all = dependants.findViewById(R.id.checkAll);
        all.setChecked(true);
        assertEquals(Arrays.asList(true, true), ticked(list));
        all.setChecked(false);
        assertEquals(Arrays.asList(false, false), ticked(list));
        all.setChecked(true);
        // Submitting with both dependants ticked closes the list and adds two entries to the
        // passenger grid.
        dependants.findViewById(R.id.submit_b2).performClick();
        idle();
        assertTrue(!dependants.isShowing());
        assertEquals(2, ((GridView) passengers.findViewById(R.id.passenger_grid)).getAdapter().getCount());

        // The mobile tab adds a group of 3 people under one contact number; the email tab then
        // adds the user.
        passengers.findViewById(R.id.mobile_btn).performClick();
        ((EditText) passengers.findViewById(R.id.count_edt)).setText("3");
        ((EditText) passengers.findViewById(R.id.bulk_num_edt)).setText("96890000000");
        passengers.findViewById(R.id.save_btn).performClick();
        assertEquals("3", ((TextView) passengers.findViewById(R.id.passenger_count_tv)).getText().toString());
        passengers.findViewById(R.id.emailp_btn).performClick();
        passengers.findViewById(R.id.myself_row).performClick();
        LocalBackend.await(() -> ((EditText) passengers.findViewById(R.id.name_edt)).getText().length() > 0);
        passengers.findViewById(R.id.save_btn).performClick();
        passengers.findViewById(R.id.endLay).performClick();
        idle();

        String message = confirm(ride);
        assertTrue(message, message.matches("Request PR-\\d+ has been created\\."));
        String reqNo = message.split(" ")[1];
        // The members add up to 6: two dependants, the group of 3 and the user. The named
        // passengers list the dependants first and the user last.
        assertEquals("6", listed(reqNo).get("totalmembers").getAsString());
        JsonArray travelling = LocalBackend.ask("mobRequestNewView", reqNo).getAsJsonArray("grid_array").get(0).getAsJsonObject().getAsJsonArray("Passengernewreqview");
        assertEquals("Omar Rahman", travelling.get(0).getAsJsonObject().get("PASSENGER_NAME").getAsString());
        assertEquals("Laila Rahman", travelling.get(1).getAsJsonObject().get("PASSENGER_NAME").getAsString());
        assertEquals("Aisha Rahman", travelling.get(2).getAsJsonObject().get("PASSENGER_NAME").getAsString());
        JsonObject group = group(reqNo);
        // The group is stored as a count and a contact number, not as named passengers.
        assertEquals("3", group.get("PASSENGER_COUNT").getAsString());
        assertEquals("96890000000", group.get("PASS_CONTACT_no").getAsString());
    }

    /**
     * Android's geocoder has no service under Robolectric: this one names every point by the
     * address set last, and notes whether the last look-up held up the main thread.
     */
    @Implements(Geocoder.class)
    public static class NamedPoints {
        /**
         * Static so that the test can set it before the screen's lookup runs. Every point is named
         * with the last value set.
         */
        static String name;
        static boolean onMainThread;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Records whether the lookup ran on the main looper's thread; the map test asserts
            // that it did not.
            onMainThread = Looper.getMainLooper().isCurrentThread();
            // Returns exactly one address whatever maxResults asks for, echoing the queried point
            // and using the name as its only line.
            Address address = new Address(Locale.ENGLISH);
            address.setAddressLine(0, name);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = NamedPoints.class)
    public void theCurrentPlaceAndThePinFillTheAddresses() throws Exception {
        // Location starts turned off, so the screen asks to turn it on once it opens.
        LocationManager locations = locationOff();
        // Given in lower case. The screen shows it with each word capitalised, "12 Way 3010, Al
        // Khuwair", as the assertion below expects.
        NamedPoints.name = "12 way 3010, al khuwair";
        open(false);
        turnedOnAndFound(screen, locations, 23.586, 58.408);
        // the current place is known once its address is looked up in the background
        TextView pickup = screen.findViewById(R.id.text_pickup_address);
        // The panel is tapped again on each check until the pickup fills. The current place is
        // known only after its background address lookup, and an earlier tap leaves the address
        // empty.
        LocalBackend.await(() -> {
            screen.findViewById(R.id.pick_up_current_location_rel_lay).performClick();
            return pickup.getText().length() > 0;
        });
        assertEquals("12 Way 3010, Al Khuwair", pickup.getText().toString());

        SupportMapFragment map = (SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map);
        // Moves the map camera to another point; the drop panel tap then names the pin's position
        // through the geocoder.
        map.getMapAsync(googleMap -> googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(23.5933, 58.2844))));
        NamedPoints.name = "airport road, seeb";
        screen.findViewById(R.id.img_drop_at_rel_lay).performClick();
        TextView drop = screen.findViewById(R.id.text_drop_at_address);
        LocalBackend.await(() -> drop.getText().length() > 0);
        assertEquals("Airport Road, Seeb", drop.getText().toString());
        // The address lookup for the pin ran off the main thread.
        assertFalse(NamedPoints.onMainThread);

        AlertDialog ride = rideDialog(screen);
        addMyself(ride);
        String message = confirm(ride);
        assertTrue(message, message.matches("Request PR-\\d+ has been created\\."));
        JsonObject stored = listed(message.split(" ")[1]);
        // The server stores both addresses in the capitalised form the screen showed.
        assertEquals("12 Way 3010, Al Khuwair", stored.get("strPickupPoint").getAsString());
        assertEquals("Airport Road, Seeb", stored.get("strDropPoint").getAsString());
    }
}
