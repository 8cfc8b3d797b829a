/*
 * Robolectric tests that drive the one-time ride request screen against a LocalBackend rule. Each
 * test starts signed in, with AppData cleared, and the purpose dialog open. Most of the form
 * filling goes through static helpers shared with CreateRequestTest. The tests cover a full
 * request whose stored fields are read back from the server, the validation messages in the order
 * the screen raises them, and a start with location off that is later switched on.
 */
package djm.cuetrans.passanger.view.Request;

import android.app.AlertDialog;
import android.app.Application;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import djm.cuetrans.passanger.LocalBackend;
import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.utill.AppData;
import djm.cuetrans.passanger.view.Dashboard;
import djm.cuetrans.passanger.view.Request.CreateRequestTest.NamedPoints;

import static djm.cuetrans.passanger.view.Request.CreateRequestTest.addMyself;
import static djm.cuetrans.passanger.view.Request.CreateRequestTest.confirm;
import static djm.cuetrans.passanger.view.Request.CreateRequestTest.dateOnly;
import static djm.cuetrans.passanger.view.Request.CreateRequestTest.dateTime;
import static djm.cuetrans.passanger.view.Request.CreateRequestTest.group;
import static djm.cuetrans.passanger.view.Request.CreateRequestTest.ddMMyyyy;
import static djm.cuetrans.passanger.view.Request.CreateRequestTest.idle;
import static djm.cuetrans.passanger.view.Request.CreateRequestTest.inDays;
import static djm.cuetrans.passanger.view.Request.CreateRequestTest.latest;
import static djm.cuetrans.passanger.view.Request.CreateRequestTest.listed;
import static djm.cuetrans.passanger.view.Request.CreateRequestTest.locationOff;
import static djm.cuetrans.passanger.view.Request.CreateRequestTest.passengers;
import static djm.cuetrans.passanger.view.Request.CreateRequestTest.place;
import static djm.cuetrans.passanger.view.Request.CreateRequestTest.rideDialog;
import static djm.cuetrans.passanger.view.Request.CreateRequestTest.turnedOnAndFound;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The simple one-time request (the drawer's nav_simple_request), sent with mobPassengerReq. */
@RunWith(RobolectricTestRunner.class)
public class CreateRequestUserInputTest {

    /**
     * Held so the first test can read the next activity the application started through its
     * shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * An instance-field rule, so JUnit gives each test its own LocalBackend.
     */
    @Rule
    public final LocalBackend backend = new LocalBackend();
    private CreateRequestUserInput screen;

    @Before
    public void start() throws Exception {
        // The screen is built only after the login and the AppData reset, so values from an
        // earlier test cannot prefill it.
        LocalBackend.logIn("E1001", "Pass@1001");
        AppData.getInstance().clearValues();
        screen = Robolectric.buildActivity(CreateRequestUserInput.class).setup().get();
        // The purpose dialog is opened asynchronously; purpose() relies on latest() being that
        // dialog, so setup waits until a dialog holding purpose_spn exists.
        LocalBackend.await(() -> latest() != null && latest().findViewById(R.id.purpose_spn) != null);
        LocalBackend.forgetStarted();
    }

    /**
     * Resetting the shadow dialogs first means awaitAlert can only return an alert raised by this
     * click, not one left from an earlier step.
     */
    private static String alertAfter(View button) throws Exception {
        ShadowAlertDialog.reset();
        button.performClick();
        return LocalBackend.awaitAlert();
    }

    /**
     * Position 0 is refused with a toast (see the second test), and the first test shows position
     * 2 as "Airport transfer"; idle lets the confirm click's posted work finish.
     */
    private void purpose(int position) {
        AlertDialog purpose = latest();
        ((Spinner) purpose.findViewById(R.id.purpose_spn)).setSelection(position);
        purpose.findViewById(R.id.confirm_btn).performClick();
        idle();
    }

    @Test
    public void aSimpleRequestIsMadeAndStoredByTheServer() throws Exception {
        // The ride dialog's pop_tv later reads "Airport transfer" for this position.
        purpose(2);
        place(screen, R.id.linear_layout_pick_from, "north");
        place(screen, R.id.linear_layout_drop_at, "head");
        AlertDialog ride = rideDialog(screen);
        assertEquals("Airport transfer", ((TextView) ride.findViewById(R.id.pop_tv)).getText().toString());
        assertEquals("North Camp", ((TextView) ride.findViewById(R.id.pick_edt)).getText().toString());
        Calendar tomorrow = inDays(1);
        EditText when = ride.findViewById(R.id.pick_date_time_edt);
        // a clock time earlier than now's stays as picked on a later day
        dateTime(when, tomorrow, 0, 0);
        String day = ddMMyyyy(tomorrow);
        assertEquals(day + " 00:00", when.getText().toString());

        // addMyself adds the logged-in user as the first passenger before the group is entered.
        addMyself(ride);
        // a group travels too: its fields show beside the single passenger's, no tab between
        AlertDialog passengers = passengers(ride);
        assertTrue(passengers.findViewById(R.id.count_edt).isShown());
        // In group mode the mobile button and the dependent row are hidden, while the count field
        // is shown.
        assertFalse(passengers.findViewById(R.id.mobile_btn).isShown() || passengers.findViewById(R.id.dependent_row).isShown());
        ((EditText) passengers.findViewById(R.id.count_edt)).setText("8");
        ((EditText) passengers.findViewById(R.id.bulk_num_edt)).setText("96890000000");
        passengers.findViewById(R.id.save_btn).performClick();
        assertEquals("8", ((TextView) passengers.findViewById(R.id.passenger_count_tv)).getText().toString());
        // one more named passenger after the group keeps the group's contact
        ((EditText) passengers.findViewById(R.id.name_edt)).setText("Guest Speaker");
        ((EditText) passengers.findViewById(R.id.phn_txt)).setText("96895550000");
        ((EditText) passengers.findViewById(R.id.mail_txt)).setText("guest@visitor.example");
        // The named passenger is saved after the group; the group's contact checked at the end
        // must survive this save.
        passengers.findViewById(R.id.save_btn).performClick();
        passengers.findViewById(R.id.endLay).performClick();
        idle();

        String message = confirm(ride);
        // The message has the form "Request PR-<digits> has been created.", so splitting on spaces
        // and taking index 1 yields the request id used below.
        assertTrue(message, message.matches("Request PR-\\d+ has been created\\."));
        latest().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Dashboard.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        JsonObject stored = listed(message.split(" ")[1]);
        assertEquals("North Camp", stored.get("strPickupPoint").getAsString());
        assertEquals("Head Office", stored.get("strDropPoint").getAsString());
        assertEquals(day + " 00:00", stored.get("dtPickupDate").getAsString());
        // The total counts every traveller: the group of 8, plus myself, plus the guest speaker,
        // gives 8 + 1 + 1 = 10.
        assertEquals("10", stored.get("totalmembers").getAsString());
        JsonObject group = group(message.split(" ")[1]);
        assertEquals("8", group.get("PASSENGER_COUNT").getAsString());
        // The group keeps its own contact number, not the phone given for the guest speaker saved
        // after it.
        assertEquals("96890000000", group.get("PASS_CONTACT_no").getAsString());
    }

    @Test
    public void incompleteOrWrongInputIsRefused() throws Exception {
        purpose(0);
        assertEquals("Please select purpose of trip!", ShadowToast.getTextOfLatestToast());
        purpose(1);

        View create = screen.findViewById(R.id.create_btn);
        // Each press checks one rule in a fixed order: a missing pickup, then a missing drop, then
        // pickup and drop being the same place.
        assertEquals("Please enter pickup location", alertAfter(create));
        place(screen, R.id.linear_layout_pick_from, "head");
        assertEquals("Please enter drop location", alertAfter(create));
        place(screen, R.id.linear_layout_drop_at, "head");
        assertEquals("Pickup and Drop location should not be same!", alertAfter(create));
        place(screen, R.id.linear_layout_drop_at, "airport");

        AlertDialog ride = rideDialog(screen);
        // A missing passenger is reported before any check on the date.
        assertEquals("Please add passenger details!", confirm(ride));
        AlertDialog passengers = passengers(ride);
        EditText name = passengers.findViewById(R.id.name_edt);
        EditText phone = passengers.findViewById(R.id.phn_txt);
        EditText mail = passengers.findViewById(R.id.mail_txt);
        View save = passengers.findViewById(R.id.save_btn);
        // Each save stops at the first bad field and sets an error on it, in the order name,
        // phone, then email.
        save.performClick();
        assertEquals("Please enter Passenger Name", name.getError().toString());
        name.setText("Guest Speaker");
        phone.setText("call me");
        save.performClick();
        assertEquals("Invalid Phone Number", phone.getError().toString());
        phone.setText("96895550000");
        save.performClick();
        assertEquals("Please enter Email Id", mail.getError().toString());
        mail.setText("guest.visitor.example");
        save.performClick();
        assertEquals("Invalid Email Id", mail.getError().toString());
        mail.setText("guest@visitor.example");
        save.performClick();
        // Only the fully valid save adds a row, so the grid holds exactly one passenger.
        assertEquals(1, ((GridView) passengers.findViewById(R.id.passenger_grid)).getAdapter().getCount());
        passengers.findViewById(R.id.endLay).performClick();
        idle();

        assertEquals("Please select Date!", confirm(ride));
        // dateOnly sets the date without a time, which moves the refusal on from the date to the
        // time.
        dateOnly(ride.findViewById(R.id.pick_date_time_edt));
        assertEquals("Please select Time!", confirm(ride));
    }

    @Test
    @Config(shadows = NamedPoints.class)
    public void locationTurnedOnFromTheSystemDialogCentresTheMapAndThePinFillsTheDrop() throws Exception {
        LocationManager locations = locationOff();
        // The screen is rebuilt after location is turned off, so this activity starts without
        // location, unlike the one built in setup.
        screen = Robolectric.buildActivity(CreateRequestUserInput.class).setup().get();
        idle();
        // Location is switched on from the system dialog and a fix is reported at these
        // coordinates.
        turnedOnAndFound(screen, locations, 23.586, 58.408);
        NamedPoints.name = "Airport Road, Seeb";
        screen.findViewById(R.id.img_drop_at_rel_lay).performClick();
        TextView drop = screen.findViewById(R.id.text_drop_at_address);
        // The address is filled asynchronously, so the test waits until the drop field has any
        // text.
        LocalBackend.await(() -> drop.getText().length() > 0);
        assertEquals("Airport Road, Seeb", drop.getText().toString());
        // NamedPoints records whether the address lookup ran on the main thread; it must not have.
        assertFalse(NamedPoints.onMainThread);
    }
}
