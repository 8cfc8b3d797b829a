/*
 * Opens one allocated request as a user would and checks how ViewSingleRequest presents it. The
 * test picks the request's row in the requests grid through ViewRequestsTest's helpers and builds
 * ViewSingleRequest from the intent that row produces. It then takes the GoogleMap from the map
 * fragment and waits until the pins, the vehicle marker, the ETA marker and the route line are
 * drawn. After that it checks the trip fields, the marker titles and positions, and an ETA worked
 * out from the distance text. It ends with the call button, with CALL_PHONE both refused and
 * granted, and with a refresh that must redraw the same markers. The static helpers read the map's
 * private marker list and each marker's title by reflection, because the drawn state is only
 * reachable that way.
 */
package djm.cuetrans.passanger.view.Request;

import android.Manifest;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import djm.cuetrans.passanger.LocalBackend;
import djm.cuetrans.passanger.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An allocated request's trip, its vehicle's live position and ETA, calling the driver, refresh. */
@RunWith(RobolectricTestRunner.class)
public class ViewSingleRequestTest {

    /**
     * The Robolectric application, used to grant and deny permissions and to read the activities
     * the screen starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The rule is set up with the credentials of the user who owns the request opened below; JUnit
     * wraps each test in it.
     */
    @Rule
    public final LocalBackend backend = new LocalBackend().loggedIn("E1001", "Pass@1001");

    /** The map stand-in keeps what is drawn in private fields; read them as drawn. */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the concrete class of owner, not its superclasses, so a
        // field declared on a parent throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        // The cast is unchecked, so a wrong T only fails later, with a ClassCastException where
        // the caller uses the value.
        return (T) field.get(owner);
    }

    private static List<Marker> markers(GoogleMap map) throws Exception {
        // The list is copied, so a snapshot taken here does not change when the screen redraws;
        // the comparison after the refresh depends on this.
        return new ArrayList<>(ViewSingleRequestTest.<List<Marker>>field(map, "markers"));
    }

    private static List<String> titles(GoogleMap map) throws Exception {
        List<String> titles = new ArrayList<>();
        // Titles come out in the order the markers were added, and the index-based checks below
        // rely on that order.
        for (Marker marker : markers(map)) {
            titles.add(field(marker, "title"));
        }
        return titles;
    }

    /**
     * Throws a ClassCastException if the id is not a TextView, and a NullPointerException if the
     * id is not in the layout.
     */
    private static String text(ViewSingleRequest screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aStartedTripShowsItsVehicleAndEtaCallsTheDriverAndRefreshes() throws Exception {
        // Granted before the screen opens; further down it is revoked and granted again to
        // exercise both outcomes of the call button.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // open(null) shows the requests list, and openRow returns the intent that tapping the row
        // for this request number would start.
        GridView list = ViewRequestsTest.open(null).findViewById(R.id.request_grid);
        Intent opened = ViewRequestsTest.openRow(list, "PR-1003");
        // Clears the recorded dialogs so that the alert check further down sees only what
        // ViewSingleRequest shows.
        ShadowAlertDialog.reset();
        ViewSingleRequest screen = Robolectric.buildActivity(ViewSingleRequest.class, opened).setup().get();
        // A one-element array serves as a holder the lambda can write to, since captured locals
        // must be effectively final; the next line reads it straight away, so the callback must
        // already have run.
        GoogleMap[] shown = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(map -> shown[0] = map);
        GoogleMap map = shown[0];
        // Drawing happens asynchronously, so the test waits for four markers (pick, drop, vehicle,
        // ETA) and exactly one route polyline before reading anything.
        LocalBackend.await(() -> titles(map).size() == 4 && ViewSingleRequestTest.<List<?>>field(map, "polylines").size() == 1);

        // The trip number ends in today's date as eight digits, year then month then day.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        assertEquals("TRIP NO: TR-SH101-" + today, text(screen, R.id.trip_num_txt));
        assertEquals(Arrays.asList("Hamed Yousuf", "Coaster 30 seater", "OM-4521", "NORTH CAMP", "HEAD OFFICE"),
                Arrays.asList(text(screen, R.id.driver_code_txt), text(screen, R.id.vech_type_txt),
                        text(screen, R.id.vech_no_txt), text(screen, R.id.pick_txt), text(screen, R.id.drop_txt)));
        // The expected time is today in day-month-year form followed by a fixed 06:30.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy")) + " 06:30", text(screen, R.id.exp_tme_txt));

        // pick and drop pins, then the vehicle where IVMS puts it, titled first with its address and then with the ETA
        List<String> titles = titles(map);
        // The first two titles are the pick and drop names; the vehicle marker is titled with its
        // address.
        assertEquals(Arrays.asList("NORTH CAMP", "HEAD OFFICE", "Expressway near City Centre"), titles.subList(0, 3));
        Marker vehicle = markers(map).get(2);
        // Positions are compared with a 1e-9 tolerance, which is effectively exact for doubles of
        // this size.
        assertEquals(23.6350, vehicle.getPosition().latitude, 1e-9);
        assertEquals(58.2300, vehicle.getPosition().longitude, 1e-9);
        // The fourth marker sits on the vehicle's position and carries the ETA as its title.
        assertEquals(vehicle.getPosition(), markers(map).get(3).getPosition());
        // the directions from the vehicle to the pick point: metres shown as km, seconds (at the
        // stand-in's 40 km/h) as the ETA
        Matcher km = Pattern.compile("(\\d+\\.\\d+) KM ").matcher(text(screen, R.id.dist_txt));
        // The actual distance text is the failure message, so a mismatch shows what was displayed.
        assertTrue(text(screen, R.id.dist_txt), km.matches());
        // Worked example: "1.50 KM " gives 1500 m, and 1500 / (40 / 3.6) = 1500 / 11.11 = 135 s
        // after rounding, which becomes 2 minutes through the integer division below. The hours
        // part is fixed at 0, so the distance must be under an hour's drive.
        long seconds = Math.round(Math.round(Double.parseDouble(km.group(1)) * 1000) / (40 / 3.6));
        // seconds / 60 is long division, so partial minutes are dropped: 135 s shows as 2 Mins.
        assertEquals("0 Hrs : " + seconds / 60 + " Mins", titles.get(3));
        android.app.AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog extends AlertDialog, so a leftover progress dialog is tolerated; any
        // other alert would mean the screen reported an error.
        assertTrue("no alert but the progress", alert == null || alert instanceof ProgressDialog);

        // without the call permission the tap only says so
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        // With the permission denied, the tap only shows a toast and must start no activity.
        screen.findViewById(R.id.call_img).performClick();
        assertEquals("No permission", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        screen.findViewById(R.id.call_img).performClick();
        // Robolectric records started activities instead of launching them, and
        // getNextStartedActivity removes the oldest record.
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:96890011223"), call.getData());

        ((TextView) screen.findViewById(R.id.trip_num_txt)).setText("");
        ((TextView) screen.findViewById(R.id.dist_txt)).setText("");
        // The id is spelled as it is in the layout.
        screen.findViewById(R.id.refesh_txt).performClick();
        // Both text fields were blanked first, so non-empty text proves the refresh refilled them;
        // a marker count still at four means the redraw did not add a second set.
        LocalBackend.await(() -> !text(screen, R.id.dist_txt).isEmpty() && titles(map).size() == 4);
        assertEquals("TRIP NO: TR-SH101-" + today, text(screen, R.id.trip_num_txt));
        // Comparing against the snapshot taken before the refresh requires the same titles in the
        // same order.
        assertEquals(titles, titles(map));
    }
}
