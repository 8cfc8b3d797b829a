/*
 * Drives the passenger trip-history screen under Robolectric against LocalBackend, with E1001
 * logged in, and checks its counters, its status filters and the details screen that each listed
 * trip opens. The first test reads the history grid through its adapter and filters it. It then
 * taps rows by position and builds PassengerCompletedTripDetails from each started intent,
 * checking one completed trip and one cancelled trip. The second test drives the passenger-detail
 * adapter's filter directly. Both filter checks use ViewRequestsTest.countWhileFiltering to read
 * the count between the filter's worker half and its published result.
 */
package djm.cuetrans.passanger.view.Request;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import djm.cuetrans.passanger.LocalBackend;
import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.model.ViewReqDetails;
import djm.cuetrans.passanger.utill.adapter.CustomAdapter_PassHistoryDetaledtView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The trip history and a past trip's details. */
@RunWith(RobolectricTestRunner.class)
public class TripHistoryTest {

    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final LocalBackend backend = new LocalBackend().loggedIn("E1001", "Pass@1001");

    /**
     * Reads a child TextView by its id. A wrong id or a view that is not text fails the test with
     * an exception rather than a failed assertion.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Screen-level lookups go through the window's decor view, so they reuse the View overload.
     */
    private static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Builds each row fresh from the adapter with no recycled view and collects the request number
     * held in req_txt_1, in adapter order. For example, it returns [PR-1001, PR-1002] before any
     * filter is applied.
     */
    private static List<String> shown(GridView grid) {
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            numbers.add(text(grid.getAdapter().getView(i, null, grid), R.id.req_txt_1));
        }
        return numbers;
    }

    /** Taps the card of a listed request (the card that holds its number) and returns what it starts. */
    private Intent open(GridView grid, int position) {
        // The click listener may sit on the number's own view or on any container above it, so the
        // walk climbs through parents until it finds one with a listener. It presumes that such an
        // ancestor exists in the row.
        View card = grid.getAdapter().getView(position, null, grid).findViewById(R.id.req_txt_1);
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        // The started intent is returned, not launched, so callers can check its extras before
        // they build the next screen.
        return shadowOf(app).getNextStartedActivity();
    }

    private PassengerCompletedTripDetails details(Intent intent) throws Exception {
        // Building with the tapped intent gives the details screen the extras that the list set.
        PassengerCompletedTripDetails screen = Robolectric.buildActivity(PassengerCompletedTripDetails.class, intent).setup().get();
        // Waits for the content layout to become visible before any field is read.
        LocalBackend.await(() -> screen.findViewById(R.id.content_passenger_completed_trip_details).getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void pastRequestsAreListedAndOpenWithTheirDetails() throws Exception {
        PassengerTripHistory history = Robolectric.buildActivity(PassengerTripHistory.class).setup().get();
        GridView grid = history.findViewById(R.id.passen_trip_grid);
        // Waits until the grid has an adapter, which is the point from which rows can be read.
        LocalBackend.await(() -> grid.getAdapter() != null);
        // Runs after setup and before any tap, so the opens below read the activities that their
        // own taps start.
        LocalBackend.forgetStarted();
        // The totals read, in order: all trips 2, completed 1, cancelled 1. These match the two
        // listed rows.
        assertEquals(Arrays.asList("2", "1", "1"), Arrays.asList(text(history, R.id.total_trip_txt),
                text(history, R.id.completed_trip_txt), text(history, R.id.cancelled_trip_txt)));
        assertEquals(Arrays.asList("PR-1001", "PR-1002"), shown(grid));
        history.findViewById(R.id.linearLayout3).performClick();
        // The wait covers the filtering step. Tapping linearLayout3 leaves only PR-1002, the trip
        // that later opens as not completed.
        LocalBackend.await(() -> shown(grid).equals(Arrays.asList("PR-1002")));
        // until the result is shown, the grid counts the one row it shows
        assertEquals(1, ViewRequestsTest.countWhileFiltering(((Filterable) grid.getAdapter()).getFilter(), "Completed", grid.getAdapter()::getCount));
        // Tapping linearLayout1 brings back both rows. The position-based opens below rely on
        // PR-1001 being at position 0 and PR-1002 at position 1.
        history.findViewById(R.id.linearLayout1).performClick();

        Intent completed = open(grid, 0);
        assertEquals(PassengerCompletedTripDetails.class.getName(), completed.getComponent().getClassName());
        assertEquals("PR-1001", completed.getStringExtra("CLICKED_TRIP_NUM"));
        // The default of false means that a missing extra fails this check rather than passing it.
        assertTrue(completed.getBooleanExtra("IS_COMPLETED", false));
        PassengerCompletedTripDetails trip = details(completed);
        assertEquals("Request Number: PR-1001", text(trip, R.id.tit_txt));
        assertEquals("HEAD OFFICE", text(trip, R.id.pick_txt));
        assertEquals("AIRPORT GATE", text(trip, R.id.drop_txt));
        assertEquals("Flight at 11:30", text(trip, R.id.cmmnts_txt));
        GridView passengers = trip.findViewById(R.id.passen_trip_grid);
        assertEquals(1, passengers.getAdapter().getCount());
        View passenger = passengers.getAdapter().getView(0, null, passengers);
        // The passenger row columns are name, employee id and status.
        assertEquals(Arrays.asList("Aisha Rahman", "E1001", "Completed"), Arrays.asList(text(passenger, R.id.JP_txt_1),
                text(passenger, R.id.JP_txt_2), text(passenger, R.id.JP_txt_3)));
        // A completed trip hides the group-booking block and offers the feedback button.
        assertEquals(View.GONE, trip.findViewById(R.id.bulk_bok_linear).getVisibility());
        assertEquals(View.VISIBLE, trip.findViewById(R.id.feedback_btn).getVisibility());

        Intent cancelled = open(grid, 1);
        // The default here is true, so only an explicit false extra passes.
        assertFalse(cancelled.getBooleanExtra("IS_COMPLETED", true));
        PassengerCompletedTripDetails gone = details(cancelled);
        assertEquals("Plan changed", text(gone, R.id.can_txt));
        // For the cancelled trip, the single-passenger heading is hidden and the group block is
        // shown instead. Its first row reports three passengers.
        assertEquals(View.GONE, gone.findViewById(R.id.Passenger_tv).getVisibility());
        assertEquals(View.VISIBLE, gone.findViewById(R.id.bulk_bok_linear).getVisibility());
        GridView group = gone.findViewById(R.id.trip_bulk_detailed);
        assertEquals("Passengers: 3", text(group.getAdapter().getView(0, null, group), R.id.bulk_count_txt));
    }

    @Test
    public void aTripsPassengersFilteredByNameKeepTheShownRowsUntilTheResultIsShown() throws Exception {
        // Two passengers with only their names set are enough to exercise the name filter.
        List<ViewReqDetails> passengers = new ArrayList<>();
        for (String name : new String[]{"Aisha Rahman", "Omar Said"}) {
            ViewReqDetails passenger = new ViewReqDetails();
            passenger.setPASSENGER_NAME(name);
            passengers.add(passenger);
        }
        CustomAdapter_PassHistoryDetaledtView adapter = new CustomAdapter_PassHistoryDetaledtView(app, passengers);
        adapter.getFilter().filter("ai");
        // Of the two names, only one is counted after filtering by "ai".
        assertEquals(1, adapter.getCount());
        // Running only the worker half with "om" leaves the count at the one row that "ai"
        // produced. The adapter keeps its shown rows until a result is published.
        assertEquals(1, ViewRequestsTest.countWhileFiltering(adapter.getFilter(), "om", adapter::getCount));
    }
}
