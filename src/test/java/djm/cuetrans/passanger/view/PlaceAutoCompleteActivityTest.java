/*
 * Tests the place search screen as the one-time request screen opens it for a result, against a
 * LocalBackend rule. openFromTheRequestScreen builds CreateRequest, waits for its purpose dialog,
 * taps the pickup panel and builds the search from the captured intent. type, rows, result and
 * picked then drive the search box, read the laid-out list and check the Intent handed back. The
 * tests cover company places, places from Google's autocomplete and details services (found when
 * logged in as E1001, not as E1002), and saved home, office and other addresses put into DBHelper.
 */
package djm.cuetrans.passanger.view;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;

import djm.cuetrans.passanger.LocalBackend;
import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.database.DBHelper;
import djm.cuetrans.passanger.utill.Constants_ct;
import djm.cuetrans.passanger.view.Request.CreateRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The place search, started for a result by the request screens. */
@RunWith(RobolectricTestRunner.class)
public class PlaceAutoCompleteActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final LocalBackend backend = new LocalBackend();

    /** Opens the one-time request screen (it loads the company places) and taps its pickup field. */
    private static PlaceAutoCompleteActivity openFromTheRequestScreen() throws Exception {
        // Cleared so that the wait below matches this screen's purpose dialog, not one left from
        // an earlier call.
        ShadowAlertDialog.reset();
        CreateRequest request = Robolectric.buildActivity(CreateRequest.class).setup().get();
        // The purpose spinner appearing in the latest dialog is the sign that the request screen
        // has finished opening.
        LocalBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.purpose_spn) != null);
        // Called so that getNextStartedActivityForResult returns the search that the tap starts.
        LocalBackend.forgetStarted();
        request.findViewById(R.id.linear_layout_pick_from).performClick();
        Intent search = shadowOf(request).getNextStartedActivityForResult().intent;
        assertEquals(PlaceAutoCompleteActivity.class.getName(), search.getComponent().getClassName());
        return Robolectric.buildActivity(PlaceAutoCompleteActivity.class, search).setup().get();
    }

    /**
     * Sets the text, then idles the main looper so that the work the search posts in response has
     * run before any check.
     */
    private static void type(PlaceAutoCompleteActivity search, String text) {
        ((EditText) search.findViewById(R.id.edit_search_text)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lays the list out so that its rows exist, then reads each row's main text. A list that is
     * not VISIBLE gives an empty result, so "nothing found" reads as [].
     */
    private static List<String> rows(PlaceAutoCompleteActivity search) {
        RecyclerView list = search.findViewById(R.id.recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_main_text)).getText().toString());
        }
        return rows;
    }

    /**
     * Checks that the search finished with RESULT_OK and returns the Intent it handed back.
     */
    private static Intent result(Activity search) {
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        return shadowOf(search).getResultIntent();
    }

    /** The place handed back, checked for its name and the location in its "result". */
    private static Intent picked(Activity search, String address, double lat, double lng) throws Exception {
        Intent picked = result(search);
        assertEquals(address, picked.getStringExtra("address"));
        JSONObject where = new JSONObject(picked.getStringExtra("result"));
        assertEquals(lat, where.getDouble("lat"), 1e-6);
        assertEquals(lng, where.getDouble("lng"), 1e-6);
        return picked;
    }

    @Test
    public void typingFindsCompanyPlacesAndThePickedOneIsReturned() throws Exception {
        LocalBackend.logIn("E1001", "Pass@1001");
        PlaceAutoCompleteActivity search = openFromTheRequestScreen();
        type(search, "he");
        // "he" shows the not-found layout; "head" lists one company place.
        assertEquals(View.VISIBLE, search.findViewById(R.id.lyt_not_found).getVisibility());
        type(search, "head");
        assertEquals(Arrays.asList("Head Office"), rows(search));
        RecyclerView list = search.findViewById(R.id.recyclerview);
        // a tap while the list is refreshed, before its rows are bound again, is let go
        list.getAdapter().notifyDataSetChanged();
        // The tap lands before the rows are bound again and must not finish the search. rows()
        // then lays out again, and the same tap picks the place.
        list.getChildAt(0).performClick();
        assertFalse(search.isFinishing());
        rows(search);
        list.getChildAt(0).performClick();
        Intent picked = picked(search, "Head Office", 23.588, 58.3829);
        // Company places come back with their location code and isTasnim set to true.
        assertEquals("HQ01", picked.getStringExtra("locationCode"));
        assertTrue(picked.getBooleanExtra("isTasnim", false));
    }

    @Test
    public void withGoogleEnabledOtherPlacesComeFromGoogleAndTheirDetailsGiveTheLocation() throws Exception {
        LocalBackend.logIn("E1001", "Pass@1001");
        PlaceAutoCompleteActivity search = openFromTheRequestScreen();
        type(search, "grand mall");
        // Google suggestions arrive after a network call, so the test waits for the first row. The
        // powered-by image is shown with them.
        LocalBackend.await(() -> !rows(search).isEmpty());
        assertEquals(Arrays.asList("Grand Mall"), rows(search));
        assertEquals(View.VISIBLE, search.findViewById(R.id.img_powered_by).getVisibility());
        ((RecyclerView) search.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        // Picking a Google place fetches its details before the search finishes, so the test waits
        // for isFinishing.
        LocalBackend.await(search::isFinishing);
        assertFalse(picked(search, "Grand Mall", 23.586, 58.408).getBooleanExtra("isTasnim", true));

        // the whole query is sent, "&" and all
        PlaceAutoCompleteActivity other = openFromTheRequestScreen();
        type(other, "fort & museum");
        LocalBackend.await(() -> !rows(other).isEmpty());
        assertEquals(Arrays.asList("Fort & Museum"), rows(other));
        // a details answer that is no JSON (an error page) leaves the search open
        Constants_ct.GOOGLE_API_URL = backend.base + "/store/apps/details?id=djm.cuetrans.passanger&";
        ((RecyclerView) other.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        // The serial executor runs its tasks one at a time in the order they are queued. Waiting
        // on this empty task therefore waits for any task the click queued there before it, and
        // the idle then runs what that task posted back.
        FutureTask<Void> queuedAfterIt = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(queuedAfterIt);
        queuedAfterIt.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(other.isFinishing());
    }

    @Test
    public void withGoogleDisabledOnlyCompanyPlacesAreFound() throws Exception {
        // Logged in as E1002, "grand mall" finds nothing, while the company place "North Camp" is
        // still found.
        LocalBackend.logIn("E1002", "Pass@1002");
        PlaceAutoCompleteActivity search = openFromTheRequestScreen();
        type(search, "grand mall");
        assertEquals(View.VISIBLE, search.findViewById(R.id.lyt_not_found).getVisibility());
        assertTrue(rows(search).isEmpty());
        type(search, "camp");
        assertEquals(Arrays.asList("North Camp"), rows(search));
    }

    @Test
    public void savedHomeOfficeAndOtherPlacesAreOfferedAndReturned() throws Exception {
        LocalBackend.logIn("E1001", "Pass@1001");
        // Four saved addresses go straight into the app's database before the search opens: one
        // HOME, one OFFICE and two OTHERS.
        DBHelper saved = new DBHelper(app);
        saved.insertAddress("HOME", false, "Beach Park", "23.601", "58.469", "", "Aisha Rahman");
        saved.insertAddress("OFFICE", true, "Head Office", "23.588", "58.3829", "HQ01", "Aisha Rahman");
        saved.insertAddress("OTHERS", false, "Old Souq", "23.619", "58.564", "", "Aisha Rahman");
        saved.insertAddress("OTHERS", true, "Port Yard", "23.626", "58.565", "PY01", "Aisha Rahman");

        PlaceAutoCompleteActivity search = openFromTheRequestScreen();
        // The home button shows because a HOME address is saved.
        assertEquals(View.VISIBLE, search.findViewById(R.id.home_btn).getVisibility());
        // The office button hands back the saved office at once, with its location code and
        // isTasnim set to true.
        search.findViewById(R.id.office_btn).performClick();
        Intent office = result(search);
        assertEquals("Head Office", office.getStringExtra("address"));
        assertEquals("HQ01", office.getStringExtra("locationCode"));
        assertTrue(office.getBooleanExtra("isTasnim", false));

        search = openFromTheRequestScreen();
        ListView others = search.findViewById(R.id.others_list);
        assertEquals(View.VISIBLE, others.getVisibility());
        // The two OTHERS rows make two list items. getView(1) builds the Port Yard row, and
        // clicking it hands that place back.
        assertEquals(2, others.getAdapter().getCount());
        others.getAdapter().getView(1, null, others).performClick();
        assertEquals("PY01", picked(search, "Port Yard", 23.626, 58.565).getStringExtra("locationCode"));

        search = openFromTheRequestScreen();
        search.findViewById(R.id.home_btn).performClick();
        // Home returns its own saved place, with isTasnim false. result is read twice and returns
        // the same Intent both times.
        assertEquals("Beach Park", result(search).getStringExtra("address"));
        assertFalse(result(search).getBooleanExtra("isTasnim", true));
    }
}
