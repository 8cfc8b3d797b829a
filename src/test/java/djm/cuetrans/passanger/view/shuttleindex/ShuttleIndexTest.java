/*
 * Robolectric tests drive the shuttle search screen through its views and check what it shows.
 * Each test logs in through the LocalBackend rule and builds a fresh ShuttleIndex into the shared
 * screen field, which every helper reads. The search helper fills origin and destination, clicks
 * search and returns the record-count text, cards reads shuttle numbers from the grid, and
 * pickTime sets a time through the dialog. The tests cover listing and opening details, the time,
 * proximity and month filters, and a later-month search under a German default locale.
 */
package djm.cuetrans.passanger.view.shuttleindex;

import android.app.Application;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import djm.cuetrans.passanger.LocalBackend;
import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.utill.Constants_ct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shuttle index: ShuttleIndex with ShuttleIndexFragment, and ShuttleDetails. */
@RunWith(RobolectricTestRunner.class)
public class ShuttleIndexTest {

    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final LocalBackend backend = new LocalBackend();
    private ShuttleIndex screen;

    @Before
    public void start() throws Exception {
        // The login runs before the activity is built, and the dialog shadow is reset so that
        // getLatestDialog in pickTime can only return a dialog opened in this test.
        LocalBackend.logIn("E1001", "Pass@1001");
        ShadowDialog.reset();
        screen = Robolectric.buildActivity(ShuttleIndex.class).setup().get();
        LocalBackend.settle();
    }

    /**
     * Returns the total_recrd text, such as "Total record found: 1" or "No record found.", read
     * only after settle has run following the click.
     */
    private String search(String from, String to) throws Exception {
        ((TextView) screen.findViewById(R.id.origin_edt)).setText(from);
        ((TextView) screen.findViewById(R.id.desti_edt)).setText(to);
        screen.findViewById(R.id.shttle_srch_btn).performClick();
        LocalBackend.settle();
        return ((TextView) screen.findViewById(R.id.total_recrd)).getText().toString();
    }

    /** The shuttle numbers on the cards shown. */
    private List<String> cards() {
        GridView grid = screen.findViewById(R.id.shuttle_grid);
        List<String> shuttles = new ArrayList<>();
        // The adapter is checked on every pass, so a grid that has no adapter yet gives an empty
        // list. A null convertView makes getView inflate a new card for each index.
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            shuttles.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.option_tv)).getText().toString());
        }
        return shuttles;
    }

    private void pickTime(int hour, int minute) throws Exception {
        // The time field is opened with a synthetic ACTION_UP touch rather than a click, and the
        // dialog it shows becomes the latest dialog cast on the next line.
        screen.findViewById(R.id.pick_time_edt).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        LocalBackend.settle();
    }

    @Test
    public void aSearchListsTheRoutesShuttlesAndOneOpensWithItsStopsInOrder() throws Exception {
        // on opening, the shuttles of this month on any route
        assertTrue(cards().contains("SH101"));

        assertEquals("Total record found: 1", search("NORTH CAMP", "HEAD OFFICE"));
        GridView grid = screen.findViewById(R.id.shuttle_grid);
        View card = grid.getAdapter().getView(0, null, grid);
        assertEquals("SH101", ((TextView) card.findViewById(R.id.option_tv)).getText().toString());
        assertEquals("06:30\nNORTH CAMP", ((TextView) card.findViewById(R.id.pick_loc_txt)).getText().toString().trim());
        assertEquals("07:20\nHEAD OFFICE", ((TextView) card.findViewById(R.id.drop_time_txt)).getText().toString().trim());

        // Robolectric records the started intent without launching it, so the test checks the
        // target and the shuttle-number extra and then builds ShuttleDetails itself from that
        // intent.
        card.findViewById(R.id.report_card).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShuttleDetails.class.getName(), opened.getComponent().getClassName());
        assertEquals("SH101", opened.getStringExtra(Constants_ct.CLICKED_SHUTTLE_NUMBER));
        ShuttleDetails details = Robolectric.buildActivity(ShuttleDetails.class, opened).setup().get();
        GridView stops = details.findViewById(R.id.shuttle_detial_grid);
        // The test waits until the stops grid has an adapter before it reads any rows.
        LocalBackend.await(() -> stops.getAdapter() != null);
        assertEquals("Shuttle Number: SH101", ((TextView) details.findViewById(R.id.sht_txt)).getText().toString());
        // Each stop row is its 1-based position, " . " and the stop name, followed by the time in
        // a separate view.
        String[][] expected = {{"1 . NORTH CAMP", "06:30"}, {"2 . CITY CENTRE STOP", "06:55"}, {"3 . HEAD OFFICE", "07:20"}};
        assertEquals(expected.length, stops.getAdapter().getCount());
        for (int i = 0; i < expected.length; i++) {
            View stop = stops.getAdapter().getView(i, null, stops);
            assertEquals(expected[i][0], ((TextView) stop.findViewById(R.id.route_txt)).getText().toString());
            assertEquals(expected[i][1], ((TextView) stop.findViewById(R.id.time_txt)).getText().toString());
        }
    }

    @Test
    public void timeProximityAndMonthNarrowOrWidenTheSearch() throws Exception {
        // a shuttle that boards before the time asked is left out
        pickTime(7, 0);
        assertEquals("No record found.", search("NORTH CAMP", "HEAD OFFICE"));
        assertEquals("No shuttle vehicles published/available for this selected route", LocalBackend.awaitAlert());
        pickTime(6, 0);
        assertEquals(Collections.singletonList("SH101"), searchCards("NORTH CAMP", "HEAD OFFICE"));

        // a place that is no stop: found only with the nearby stops
        assertEquals("No record found.", search("CITY MALL", "HEAD OFFICE"));
        // The switch is toggled between two identical searches, so only the proximity setting
        // differs. With it on, CITY MALL matches from CITY CENTRE STOP at 06:55.
        screen.findViewById(R.id.proximity_switch).performClick();
        assertEquals("Total record found: 1", search("CITY MALL", "HEAD OFFICE"));
        GridView grid = screen.findViewById(R.id.shuttle_grid);
        assertEquals("06:55\nCITY CENTRE STOP",
                ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.pick_loc_txt)).getText().toString().trim());

        // the weekend shuttle is published next month, not in two months' time
        Spinner month = screen.findViewById(R.id.month_spn);
        // Each spinner change is followed by settle before the next search.
        month.setSelection(1);
        LocalBackend.settle();
        assertEquals(Collections.singletonList("SH201"), searchCards("PORT YARD", "HEAD OFFICE"));
        month.setSelection(2);
        LocalBackend.settle();
        assertEquals("No record found.", search("PORT YARD", "HEAD OFFICE"));
    }

    @Test
    public void aLaterMonthIsSearchedAfterThePickerTurnedTheAppToEnglish() throws Exception {
        // The device locale is saved and restored in finally, so later tests do not run with the
        // German default.
        Locale device = Locale.getDefault();
        Locale.setDefault(Locale.GERMAN);
        try {
            // This replaces the screen built in start, so that every helper below acts on the
            // activity created under the German locale.
            screen = Robolectric.buildActivity(ShuttleIndex.class).setup().get();
            LocalBackend.settle();
            pickTime(6, 0);
            Spinner month = screen.findViewById(R.id.month_spn);
            month.setSelection(1);
            LocalBackend.settle();
            assertEquals(Collections.singletonList("SH201"), searchCards("PORT YARD", "HEAD OFFICE"));
        } finally {
            Locale.setDefault(device);
        }
    }

    /**
     * The count text returned by search is dropped, and only the shuttle numbers on the cards are
     * returned.
     */
    private List<String> searchCards(String from, String to) throws Exception {
        search(from, to);
        return cards();
    }
}
