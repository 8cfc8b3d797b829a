/*
 * Drives the logistics request flow as a user would. LogisticsRequest's nav host shows
 * HomeFragment for purpose, trip type, dates and stops. It then shows either ShowTripAvailable
 * with shuttle cards or AddPassengerView for passengers. A one-time request goes on to
 * AddLocationScreen, which gets places from PlaceAutoCompleteActivity. The helpers click views or
 * send synthetic touches, choose spinner items by text, answer date and time pickers, and collect
 * alert messages. After each action they run the main looper for 100 ms so posted work completes.
 * The tests then check toasts, alerts, the requests stored by LocalBackend and DBHelper's
 * saved-address flag. Each test starts logged in with the recorded dialogs and toasts cleared.
 */
package djm.cuetrans.passanger.view.linearrequest;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import djm.cuetrans.passanger.LocalBackend;
import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.database.DBHelper;
import djm.cuetrans.passanger.utill.dependent_list.DependentSingleton;
import djm.cuetrans.passanger.view.Dashboard;
import djm.cuetrans.passanger.view.PlaceAutoCompleteActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The logistics request: HomeFragment, ShowTripAvailable, AddPassengerView and AddLocationScreen. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsRequestTest {

    /**
     * The Robolectric application, used for permissions and system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit wraps each test in this rule; one test stops it partway through so the backend stops
     * answering.
     */
    @Rule
    public final LocalBackend backend = new LocalBackend();

    @Before
    public void start() throws Exception {
        LocalBackend.logIn("E1001", "Pass@1001");
        // Cleared so that alerts() and getLatestDialog() see only dialogs shown in this test.
        ShadowDialog.reset();
        ShadowToast.reset();
    }

    // ---- the screens, as a user works them ----

    private static void idle() {
        // Advances the main looper's clock by 100 ms and runs every task due by then, including
        // ones posted with a short delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void select(Spinner spinner, String item) throws Exception {
        // Settled before matching, because the items can arrive from the backend, and again after
        // setSelection, because a selection can start more loading, such as the pick point's drop
        // list.
        LocalBackend.settle();
        for (int i = 0; i < spinner.getCount(); i++) {
            // Items are matched by the exact text of toString, and the first match is selected.
            if (spinner.getItemAtPosition(i).toString().equals(item)) {
                spinner.setSelection(i);
                LocalBackend.settle();
                return;
            }
        }
        // A missing item fails the test with the item's text.
        throw new AssertionError(item + " is not offered");
    }

    private static void touch(View view) {
        // An ACTION_UP at (0,0) with no down event before it; the date fields react to touch
        // events, so performClick would not open their pickers.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }

    private static void pickDate(View field, Calendar day) {
        touch(field);
        // The picker that the touch opened is the most recent dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as updateDate's month argument also is, so it passes
        // straight through.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The messages of the alerts shown so far (not the progress dialogs). */
    private static List<String> alerts() {
        List<String> messages = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // ProgressDialog extends AlertDialog and is excluded, as are dialogs with no message,
            // such as pickers and custom layouts.
            if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)
                    && shadowOf((AlertDialog) dialog).getMessage() != null && shadowOf((AlertDialog) dialog).getMessage().length() > 0) {
                messages.add(shadowOf((AlertDialog) dialog).getMessage().toString());
            }
        }
        return messages;
    }

    private static Fragment shown(LogisticsRequest screen) {
        // The fragment in the nav host shows which step of the flow is on screen.
        return screen.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private static LogisticsRequest openHome() throws Exception {
        LogisticsRequest screen = Robolectric.buildActivity(LogisticsRequest.class).setup().get();
        Spinner purpose = screen.findViewById(R.id.purpose_spn);
        // The purpose spinner's adapter appears only after the backend has sent the form's lists.
        LocalBackend.await(() -> purpose.getAdapter() != null);
        idle();
        return screen;
    }

    /** The recurring form of HomeFragment, the whole of a month to come, up to Next. */
    private static void askRecurring(LogisticsRequest screen, int monthsAhead, String from, String to, int... days) throws Exception {
        // The date-range button selects the recurring form.
        click(screen.findViewById(R.id.date_range_rbtn));
        Spinner month = screen.findViewById(R.id.month_spn);
        // Item 1 + monthsAhead: the offset of one skips the first entry, so two months ahead
        // selects item 3.
        select(month, month.getItemAtPosition(1 + monthsAhead).toString());
        select(screen.findViewById(R.id.pick_spn), from);
        select(screen.findViewById(R.id.drop_spn), to);
        Calendar first = Calendar.getInstance();
        // The month is added before the day is set to 1, so a short month's clamping of the day
        // does not matter.
        first.add(Calendar.MONTH, monthsAhead);
        first.set(Calendar.DAY_OF_MONTH, 1);
        Calendar last = (Calendar) first.clone();
        // getActualMaximum gives the real last day, for example 28 for February in a non-leap
        // year, so the range covers the whole month.
        last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
        pickDate(screen.findViewById(R.id.pick_date_edt), first);
        pickDate(screen.findViewById(R.id.drop_date_time_edt), last);
        click(screen.findViewById(R.id.allowed_days_txt));
        // The days dialog is the latest one shown; each id passed in is a checkbox in it.
        Dialog daysDialog = ShadowDialog.getLatestDialog();
        for (int day : days) {
            ((CheckBox) daysDialog.findViewById(day)).setChecked(true);
        }
        click(daysDialog.findViewById(R.id.submit_b2));
        select(screen.findViewById(R.id.purpose_spn), "Office duty");
        // Confirm submits the form and moves the flow to the next step.
        click(screen.findViewById(R.id.confirm_btn));
    }

    /** AddPassengerView: the user adds themself. */
    private static void addMyself(LogisticsRequest screen) throws Exception {
        click(screen.findViewById(R.id.myself_row));
        EditText name = screen.findViewById(R.id.name_edt);
        // The myself row fills the name from the backend, so the test waits for it before saving.
        LocalBackend.await(() -> name.getText().length() > 0);
        click(screen.findViewById(R.id.save_btn));
    }

    /** The place picked in PlaceAutoCompleteActivity (searched by text) handed back to the map screen. */
    private static void pickPlace(AddLocationScreen map, int field, String search) throws Exception {
        click(map.findViewById(field));
        // Robolectric records the start-for-result instead of launching it; the recorded intent is
        // reused to build the places screen.
        ShadowActivity.IntentForResult asked = shadowOf(map).getNextStartedActivityForResult();
        assertEquals(PlaceAutoCompleteActivity.class.getName(), asked.intent.getComponent().getClassName());
        PlaceAutoCompleteActivity places = Robolectric.buildActivity(PlaceAutoCompleteActivity.class, asked.intent).setup().get();
        ((EditText) places.findViewById(R.id.edit_search_text)).setText(search);
        idle();
        RecyclerView list = places.findViewById(R.id.recyclerview);
        // Takes the first suggestion shown for the search text.
        click(list.getChildAt(0));
        // Finishing shows that the places screen set its result.
        assertTrue(places.isFinishing());
        // The result has to be handed back by hand, so the map screen's onActivityResult runs with
        // exactly what the places screen set.
        shadowOf(map).receiveResult(asked.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        idle();
    }

    /** The date picker, then the time picker that follows it: today at the time given. */
    private static void pickToday(View field, int hour, int minute) {
        pickDate(field, Calendar.getInstance());
        // Confirming the date opens a time picker for the same field, and it is the latest dialog.
        TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
        clock.updateTime(hour, minute);
        clock.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String lastAlert() {
        List<String> shown = alerts();
        // Returns null when no alert with a message has been shown.
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    /**
     * A depth-first search that checks the root first and returns the first match in child order.
     */
    private static <T extends View> T find(View root, Class<T> kind) {
        if (kind.isInstance(root)) {
            return kind.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), kind);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- the jobs ----

    @Test
    public void aRecurringShuttleBookingIsStored() throws Exception {
        // The home form's lists must have arrived before it is filled.
        LogisticsRequest screen = openHome();
        // two shuttles board at the city centre stop, at 06:55 (SH101) and at 17:25 (SH102); the
        // month after next lies past the user's booking on SH101
        askRecurring(screen, 2, "CITY CENTRE STOP (06:55)", "HEAD OFFICE", R.id.sun_spn, R.id.monday_spn, R.id.tues_spn, R.id.wend_spn, R.id.thur_spn);
        LocalBackend.await(() -> shown(screen) instanceof ShowTripAvailable);
        RecyclerView cards = screen.findViewById(R.id.scheduleRv);
        // The first card is the shuttle expected for this stop and time.
        assertEquals("SH101", ((TextView) cards.getChildAt(0).findViewById(R.id.shuttle_no_tv)).getText().toString());
        // the shuttle runs on every day asked and has seats: no warning, straight on to the passengers
        click(cards.getChildAt(0));
        LocalBackend.await(() -> shown(screen) instanceof AddPassengerView);
        TextView submit = screen.findViewById(R.id.next_btn);
        // In the recurring flow, the passengers step ends in Submit rather than Next.
        assertEquals("Submit", submit.getText().toString());
        addMyself(screen);
        click(submit);
        String message = LocalBackend.awaitAlert();
        // The request number comes from the backend; the trip number that follows is not checked
        // here.
        assertTrue(message, message.startsWith("Request PR-1005 is booked on shuttle SH101, trip TR-SH101-"));
        LocalBackend.forgetStarted();
        // OK on the confirmation returns the user to the dashboard.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Dashboard.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // The request as LocalBackend stored it, read back as JSON.
        JsonObject request = LocalBackend.stored("PR-1005");
        // The stop's label carried the time in brackets; the stored pick point keeps only the
        // name.
        assertEquals("CITY CENTRE STOP", request.get("strPickPoint").getAsString());
        assertEquals("HEAD OFFICE", request.get("strDropPoint").getAsString());
        // The pickup time stored is the one taken from the chosen stop's label.
        assertEquals("06:55", request.get("strPickupTime").getAsString());
        assertEquals("Office duty", request.get("strComments").getAsString());
    }

    @Test
    public void aShuttleCardWarnsOfDaysItDoesNotRunAndOfNoFreeSeat() throws Exception {
        LogisticsRequest screen = openHome();
        // Thursday and Friday are asked for on a route whose shuttle has no free seat.
        askRecurring(screen, 1, "PORT YARD", "HEAD OFFICE", R.id.thur_spn, R.id.friday_spn);
        LocalBackend.await(() -> shown(screen) instanceof ShowTripAvailable);
        // Continue with no card chosen is refused by a toast.
        click(screen.findViewById(R.id.continue_btn));
        assertEquals("Please Select Any Available Pick Up / Drop Time Card!", toast());
        RecyclerView cards = screen.findViewById(R.id.scheduleRv);
        assertEquals("0 Seats", ((TextView) cards.getChildAt(0).findViewById(R.id.available_vacancy_txt)).getText().toString());
        click(cards.getChildAt(0));
        // Choosing the card gives two warnings, in the order asserted.
        LocalBackend.await(() -> alerts().size() == 2);
        assertEquals("Shuttle SH201 does not run on Thursday; those days will not be booked.", alerts().get(0));
        assertEquals("Shuttle SH201 has no free seat left.", alerts().get(1));
        // warned, the user may still go on; the server then refuses the booking
        assertEquals(View.VISIBLE, screen.findViewById(R.id.button_tablerow).getVisibility());
        // Continue is allowed even after the warnings, so the refusal can only come from the
        // server.
        click(screen.findViewById(R.id.continue_btn));
        assertTrue(shown(screen) instanceof AddPassengerView);
        addMyself(screen);
        click(screen.findViewById(R.id.next_btn));
        LocalBackend.await(() -> alerts().size() == 3);
        // The server refuses the booking at submit and gives the number of seats left.
        assertEquals("Only 0 seat(s) left on shuttle SH201", alerts().get(2));
    }

    @Test
    public void aOneTimeRequestOnTheMapSkipsTheShuttleWithAReason() throws Exception {
        LogisticsRequest screen = openHome();
        // The one-time button fills the pickup field with the earliest allowed time.
        click(screen.findViewById(R.id.one_time_rbtn));
        // the earliest pickup (now and the server's tolerance) is filled in
        String pickup = ((TextView) screen.findViewById(R.id.pick_date_edt)).getText().toString();
        // The expected format is day-month-year, then a bar, then hour and minute.
        assertTrue(pickup, pickup.matches("\\d{2}-\\d{2}-\\d{4} \\| \\d{2}:\\d{2}"));
        select(screen.findViewById(R.id.purpose_spn), "Airport transfer");
        click(screen.findViewById(R.id.confirm_btn));
        assertTrue(shown(screen) instanceof AddPassengerView);
        // A one-time request continues to the map, so the button reads Next.
        assertEquals("Next", ((TextView) screen.findViewById(R.id.next_btn)).getText().toString());
        addMyself(screen);
        LocalBackend.forgetStarted();
        click(screen.findViewById(R.id.next_btn));
        // AddLocationScreen is started as a new activity, not shown as a fragment.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddLocationScreen.class.getName(), next.getComponent().getClassName());

        AddLocationScreen map = Robolectric.buildActivity(AddLocationScreen.class, next).setup().get();
        pickPlace(map, R.id.text_pickup_address, "north");
        pickPlace(map, R.id.text_drop_at_address, "head");
        assertEquals("North Camp", ((TextView) map.findViewById(R.id.text_pickup_address)).getText().toString());
        // Cleared so the wait below finds the trips dialog and no earlier dialog.
        ShadowDialog.reset();
        click(map.findViewById(R.id.create_btn));
        // both ends are company places: the shuttles between them on that day are offered first
        LocalBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.sikp_btn) != null);
        Dialog trips = ShadowDialog.getLatestDialog();
        RecyclerView cards = trips.findViewById(R.id.scheduleRv);
        idle();
        assertEquals("SH101", ((TextView) cards.getChildAt(0).findViewById(R.id.shuttle_no_tv)).getText().toString());
        click(trips.findViewById(R.id.sikp_btn));
        AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please select reason", shadowOf(reasons).getMessage().toString());
        // The reason spinner has no id that is looked up here, so it is found by type in the
        // dialog's view.
        Spinner reason = find(reasons.getWindow().getDecorView(), Spinner.class);
        select(reason, "Carrying equipment");
        click(reasons.getButton(AlertDialog.BUTTON_POSITIVE));
        // Choosing a reason and confirming creates the request with no shuttle booking.
        LocalBackend.await(() -> alerts().contains("Request PR-1005 has been created."));

        JsonObject request = LocalBackend.stored("PR-1005");
        assertEquals("North Camp", request.get("strPickPoint").getAsString());
        assertEquals("Head Office", request.get("strDropPoint").getAsString());
        // The first ten characters of the pickup field are its date part, which is what the server
        // stores.
        assertEquals(pickup.substring(0, 10), request.get("dtPickup").getAsString());
        assertEquals("Airport transfer", request.get("strComments").getAsString());
    }

    @Test
    public void aPinIsNamedByThePlaceItFallsInAndSavedAsHome() throws Exception {
        // Location permissions and an enabled GPS provider let the map screen receive the
        // simulated position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AddLocationScreen map = Robolectric.buildActivity(AddLocationScreen.class).setup().get();
        idle();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.5000);
        here.setLongitude(58.0000);
        here.setTime(System.currentTimeMillis());
        // The position is delivered through the shadow LocationManager after the screen has
        // started listening.
        shadowOf(locations).simulateLocation(here);
        idle();

        // the pin at the device's place: outside every company place
        click(map.findViewById(R.id.img_pick_up_rel_lay));
        LocalBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.no_pinned_txt) != null);
        Dialog outside = ShadowDialog.getLatestDialog();
        assertEquals("This point is not inside any company location", ((TextView) outside.findViewById(R.id.no_pinned_txt)).getText().toString());
        // Cancelling closes this dialog so a new one can be told apart below.
        click(outside.findViewById(R.id.cancel_btn));

        // the map moved onto the head office: the pin takes that place's name
        SupportMapFragment fragment = (SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map);
        // Moving the camera places the pin on new coordinates, and the screen checks that point
        // again.
        fragment.getMapAsync(googleMap -> googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(23.5881, 58.3830))));
        // Waiting for a dialog other than the cancelled one ensures the new check has finished.
        LocalBackend.await(() -> ShadowDialog.getLatestDialog() != outside && ShadowDialog.getLatestDialog().findViewById(R.id.no_pinned_txt) != null);
        Dialog pinned = ShadowDialog.getLatestDialog();
        assertEquals("Head Office", ((TextView) pinned.findViewById(R.id.bottom_address_txt)).getText().toString());
        click(pinned.findViewById(R.id.save_btn));
        assertEquals("Head Office", ((TextView) map.findViewById(R.id.text_pickup_address)).getText().toString());

        // the heart keeps it as the user's home, offered again by the place search
        click(map.findViewById(R.id.img_pick_up_current_location));
        assertEquals("Head Office", ((TextView) map.findViewById(R.id.bottom_address_txt)).getText().toString());
        click(map.findViewById(R.id.address_radio_1));
        // The first radio button stands for the HOME label that is checked below.
        click(map.findViewById(R.id.save_address_btn));
        assertEquals("Address saved!", toast());
        // getAddressStatus returns 1 once the user has a HOME address saved.
        assertEquals(1, new DBHelper(app).getAddressStatus("HOME", "Aisha Rahman"));
        click(map.findViewById(R.id.text_drop_at_address));
        ShadowActivity.IntentForResult asked = shadowOf(map).getNextStartedActivityForResult();
        PlaceAutoCompleteActivity places = Robolectric.buildActivity(PlaceAutoCompleteActivity.class, asked.intent).setup().get();
        // The places screen's home button hands back the saved address, so the drop field takes
        // the same name.
        click(places.findViewById(R.id.home_btn));
        shadowOf(map).receiveResult(asked.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertEquals("Head Office", ((TextView) map.findViewById(R.id.text_drop_at_address)).getText().toString());
    }

    @Test
    public void theFlowRefusesWhatItCannotSend() throws Exception {
        LogisticsRequest screen = openHome();
        View next = screen.findViewById(R.id.confirm_btn);
        click(next);
        // Each check below only runs once the ones before it pass, so the form is filled one field
        // at a time.
        assertEquals("Please select the “purpose of Trip”", toast());
        select(screen.findViewById(R.id.purpose_spn), "Office duty");
        click(next);
        assertEquals("Please select trip type!", toast());
        click(screen.findViewById(R.id.date_range_rbtn));
        click(next);
        assertEquals("Please select plan month!", toast());
        // going and coming back on a date range: the via stop too
        select(screen.findViewById(R.id.trip_spn), "Go and Come");
        Spinner month = screen.findViewById(R.id.month_spn);
        select(month, month.getItemAtPosition(1).toString());
        pickDate(screen.findViewById(R.id.pick_date_edt), Calendar.getInstance());
        pickDate(screen.findViewById(R.id.drop_date_time_edt), Calendar.getInstance());
        select(screen.findViewById(R.id.pick_spn), "HEAD OFFICE");
        click(next);
        assertEquals("Please select ‘Via’ location", toast());

        // a pickup already past, a return before the pickup
        select(screen.findViewById(R.id.trip_spn), "Point To Point");
        click(screen.findViewById(R.id.one_time_rbtn));
        // A pickup at 00:00 today is never later than the current time, so it is always refused.
        pickToday(screen.findViewById(R.id.pick_date_edt), 0, 0);
        click(next);
        assertEquals("Pick date/time cannot Be less than or equal to Current date/time", toast());
        select(screen.findViewById(R.id.trip_spn), "Go and Come");
        // A return at 00:00 today equals the pickup, and equal times are refused as well.
        pickToday(screen.findViewById(R.id.drop_date_time_edt), 0, 0);
        click(next);
        assertEquals("Drop date/time cannot Be less than or equal to Pick date/time", toast());

        // passengers: someone, a name, a known employee
        select(screen.findViewById(R.id.trip_spn), "Point To Point");
        click(next);
        assertTrue(shown(screen) instanceof AddPassengerView);
        click(screen.findViewById(R.id.next_btn));
        // Next with no passengers is refused.
        assertEquals("Please add passenger details!", toast());
        click(screen.findViewById(R.id.save_btn));
        assertEquals("Please enter passenger's name", toast());
        ((EditText) screen.findViewById(R.id.empId_txt)).setText("E9999");
        // The lookup for an id the backend does not know ends in an alert naming that id.
        click(screen.findViewById(R.id.search_img));
        LocalBackend.await(() -> "No employee found with id E9999".equals(lastAlert()));
        addMyself(screen);
        LocalBackend.forgetStarted();
        click(screen.findViewById(R.id.next_btn));
        AddLocationScreen map = Robolectric.buildActivity(AddLocationScreen.class, shadowOf(screen).getNextStartedActivity()).setup().get();

        // the map: both places, and a reason for passing the shuttle by
        click(map.findViewById(R.id.create_btn));
        assertEquals("Please Enter pickup location", lastAlert());
        // a place handed back without its longitude has no coordinates to keep as a favourite
        click(map.findViewById(R.id.text_pickup_address));
        // The result carries a latitude but no longitude, so the point has no coordinates to save.
        shadowOf(map).receiveResult(shadowOf(map).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("result", "{\"lat\":\"23.6\"}").putExtra("address", "somewhere").putExtra("isTasnim", false));
        click(map.findViewById(R.id.img_pick_up_current_location));
        click(map.findViewById(R.id.address_radio_1));
        click(map.findViewById(R.id.save_address_btn));
        // 0 shows that no HOME address was saved for that point.
        assertEquals(0, new DBHelper(app).getAddressStatus("HOME", "Aisha Rahman"));
        pickPlace(map, R.id.text_pickup_address, "head");
        click(map.findViewById(R.id.create_btn));
        assertEquals("Please Enter drop location", lastAlert());
        pickPlace(map, R.id.text_drop_at_address, "mall");
        click(map.findViewById(R.id.create_btn));
        // No shuttle runs on this route, so the create button offers skipping with a reason.
        LocalBackend.await(() -> lastAlert().startsWith("No shuttle vehicles published/available for this selected route."));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please select reason", shadowOf(reasons).getMessage().toString());
        click(reasons.getButton(AlertDialog.BUTTON_POSITIVE));
        // OK with no reason chosen is refused.
        assertEquals("Please select reason of skip!", toast());
        // an answer with no reasons at all: nothing to choose, nothing sent
        click(map.findViewById(R.id.create_btn));
        // Waiting for a dialog other than the earlier reason dialog ensures the second answer has
        // arrived.
        LocalBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != reasons && lastAlert().startsWith("No shuttle vehicles"));
        // Clearing the screen's reason list leaves the next reason dialog with nothing to choose.
        map.skipReasonValue.clear();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // The first OK closes the no-shuttle alert, and the second confirms the reason dialog,
        // which is now empty.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("Skip reason not found!", toast());
    }

    @Test
    public void listsTheServerNeverSentAreRefusedAsUnchosen() throws Exception {
        // opened without a connection: no purpose to choose
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the device look offline until the network is restored below.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LogisticsRequest offline = Robolectric.buildActivity(LogisticsRequest.class).setup().get();
        idle();
        click(offline.findViewById(R.id.confirm_btn));
        // With no purposes loaded, the same toast appears as when no purpose is picked.
        assertEquals("Please select the “purpose of Trip”", toast());
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // the home screen handed over no trips
        HomeFragment.setPassengerMTL(null);
        // commitNow swaps the fragment synchronously, so its button exists when clicked.
        offline.getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new ShowTripAvailable()).commitNow();
        click(offline.findViewById(R.id.continue_btn));
        assertEquals("Please Select Any Available Pick Up / Drop Time Card!", toast());

        // the pick point's drop points never arrive
        LogisticsRequest screen = openHome();
        click(screen.findViewById(R.id.date_range_rbtn));
        select(screen.findViewById(R.id.purpose_spn), "Office duty");
        Spinner month = screen.findViewById(R.id.month_spn);
        select(month, month.getItemAtPosition(1).toString());
        pickDate(screen.findViewById(R.id.pick_date_edt), Calendar.getInstance());
        pickDate(screen.findViewById(R.id.drop_date_time_edt), Calendar.getInstance());
        // Stopping the backend before the pick point is selected means its drop points never
        // arrive.
        backend.stop();
        select(screen.findViewById(R.id.pick_spn), "HEAD OFFICE");
        click(screen.findViewById(R.id.confirm_btn));
        // The missing drop list is refused as an unchosen drop point.
        assertEquals("Please select ‘Drop’ location", toast());
    }

    @Test
    public void aDependantWithoutANumberTravelsOnTheUsersNumber() throws Exception {
        LogisticsRequest screen = openHome();
        click(screen.findViewById(R.id.one_time_rbtn));
        select(screen.findViewById(R.id.purpose_spn), "Airport transfer");
        click(screen.findViewById(R.id.confirm_btn));
        click(screen.findViewById(R.id.dependent_row));
        // The dependants dialog is the latest one, opened by the dependent row.
        Dialog dependants = ShadowDialog.getLatestDialog();
        // a dependant sent without a number, whose row the dialog has not drawn (a longer list)
        DependentSingleton.getInstance().getAllDependentItems().get(0).setDependent_contact(null);
        ((CheckBox) dependants.findViewById(R.id.checkAll)).setChecked(true);
        // The submit is clicked directly and the looper is run afterwards.
        dependants.findViewById(R.id.submit_b2).performClick();
        idle();
        // The dependant sent without a number gets the user's own contact number, while the second
        // dependant keeps their own.
        assertEquals("96891234567", AddPassengerView.passengerSaveListArrayList.get(0).getPASSENGER_CONTACT_NO());
        assertEquals("96891230002", AddPassengerView.passengerSaveListArrayList.get(1).getPASSENGER_CONTACT_NO());
    }
}
