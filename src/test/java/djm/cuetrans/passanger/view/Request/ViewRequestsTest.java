/*
 * Drives the passenger's open-requests screen under Robolectric against LocalBackend. It checks
 * the counters, the status filters, the search, the opening of rows and the cancelling of a new
 * request. Static helpers build the screen, read rows fresh from the grid's adapter, find a row by
 * its request number and tap its card, and TripHistoryTest and ViewNewRequestTest reuse them.
 * countWhileFiltering calls only a filter's protected worker method through reflection, so a test
 * can read the list's count before any result is published. The cancel test ends by rebuilding the
 * list from the intent that the cancellation started.
 */
package djm.cuetrans.passanger.view.Request;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import djm.cuetrans.passanger.LocalBackend;
import djm.cuetrans.passanger.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's open requests, their counters, filters, search, opening and cancelling. */
@RunWith(RobolectricTestRunner.class)
public class ViewRequestsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final LocalBackend backend = new LocalBackend().loggedIn("E1001", "Pass@1001");

    /** Opens the list (from the given intent, if any) once the server's answer fills the grid. */
    static ViewRequests open(Intent intent) throws Exception {
        // Most callers pass null. The cancel test passes the intent that the cancellation started,
        // so that screen is checked as launched.
        ViewRequests screen = Robolectric.buildActivity(ViewRequests.class, intent).setup().get();
        GridView grid = screen.findViewById(R.id.request_grid);
        // Waits until the grid has an adapter, the point from which rows can be read.
        LocalBackend.await(() -> grid.getAdapter() != null);
        // Runs once setup is done, so later reads of started activities see only what the test's
        // taps start.
        LocalBackend.forgetStarted();
        return screen;
    }

    static List<String> shown(GridView grid) {
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each row is built fresh without a recycled view, and its req_txt_1 text is collected
            // in adapter order.
            numbers.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.req_txt_1)).getText().toString());
        }
        return numbers;
    }

    static View row(GridView grid, String reqNo) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View row = grid.getAdapter().getView(i, null, grid);
            if (((TextView) row.findViewById(R.id.req_txt_1)).getText().toString().equals(reqNo)) {
                return row;
            }
        }
        // A number that is not listed fails the test with a message naming it, rather than
        // returning null.
        throw new AssertionError(reqNo + " is not listed");
    }

    /** Taps a request's card and returns the screen it starts. */
    static Intent openRow(GridView grid, String reqNo) {
        // The click goes to report_card inside the matched row, the card view that carries the
        // listener here.
        row(grid, reqNo).findViewById(R.id.report_card).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs a filter's worker half (off the main thread on a device) and returns the list's count before the result is published. */
    static int countWhileFiltering(Filter filter, String text, Callable<Integer> count) throws Exception {
        // performFiltering is protected, hence the reflection. publishResults is never called, so
        // the adapter still holds the rows it showed before.
        ReflectionHelpers.callInstanceMethod(filter, "performFiltering", ClassParameter.from(CharSequence.class, text));
        // Reads the count at that moment. For example, it returns 1 when one row was shown.
        return count.call();
    }

    private static String text(ViewRequests screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void openRequestsAreCountedFilteredSearchedAndOpenedByStatus() throws Exception {
        ViewRequests screen = open(null);
        GridView grid = screen.findViewById(R.id.request_grid);
        // The counters read: total 2, allocated 1, new 1.
        assertEquals(Arrays.asList("2", "1", "1"), Arrays.asList(text(screen, R.id.total_trip_txt),
                text(screen, R.id.total_allocat_txt), text(screen, R.id.new_req_txt)));
        assertEquals(Arrays.asList("PR-1003", "PR-1004"), shown(grid));

        screen.findViewById(R.id.linearLayout3).performClick();
        // Tapping linearLayout3 keeps only PR-1004, the new request. The wait covers the filtering
        // step.
        LocalBackend.await(() -> shown(grid).equals(Arrays.asList("PR-1004")));
        // until the result is shown, the grid counts the one row it shows
        assertEquals(1, countWhileFiltering(((Filterable) grid.getAdapter()).getFilter(), "Allocated", grid.getAdapter()::getCount));
        screen.findViewById(R.id.linearLayout2).performClick();
        // Tapping linearLayout2 keeps only PR-1003, the allocated request.
        LocalBackend.await(() -> shown(grid).equals(Arrays.asList("PR-1003")));
        ((EditText) screen.findViewById(R.id.search_edt)).setText("1004");
        // Searching "1004" while the allocated filter is on still shows PR-1004, so the search is
        // not limited to the allocated row.
        LocalBackend.await(() -> shown(grid).equals(Arrays.asList("PR-1004")));
        screen.findViewById(R.id.linearLayout1).performClick();
        // linearLayout1 restores both rows, and they are checked at once with no wait.
        assertEquals(Arrays.asList("PR-1003", "PR-1004"), shown(grid));

        Intent newOne = openRow(grid, "PR-1004");
        assertEquals(ViewNewRequest.class.getName(), newOne.getComponent().getClassName());
        // A new request opens ViewNewRequest with its request number as the extra.
        assertEquals("PR-1004", newOne.getStringExtra("CLICKED_REQ_NUM"));
        Intent allocated = openRow(grid, "PR-1003");
        assertEquals(ViewSingleRequest.class.getName(), allocated.getComponent().getClassName());
        assertEquals("PR-1003", allocated.getStringExtra("CLICKED_REQ_NUM"));
        // An allocated request also carries its trip number, and only the TR-SH101- prefix of that
        // number is checked.
        assertTrue(allocated.getStringExtra("CLICKED_TRIP_NUM").startsWith("TR-SH101-"));
    }

    @Test
    public void aNewRequestIsCancelledOnlyWithAReason() throws Exception {
        GridView grid = open(null).findViewById(R.id.request_grid);
        // Only the new request offers the cancel icon.
        assertEquals(View.GONE, row(grid, "PR-1003").findViewById(R.id.delete_img).getVisibility());
        View cancel = row(grid, "PR-1004").findViewById(R.id.delete_img);
        assertEquals(View.VISIBLE, cancel.getVisibility());

        // The reset makes getLatestAlertDialog return the dialog that this click opens.
        ShadowAlertDialog.reset();
        cancel.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Spinner reasons = dialog.findViewById(R.id.reject_spinner);
        assertEquals("--Select--", reasons.getSelectedItem());
        dialog.findViewById(R.id.submit_b2).performClick();
        assertEquals("Please select the cancel reason !!", ShadowToast.getTextOfLatestToast());
        // Submitting with the placeholder selected shows a toast and leaves the dialog open.
        assertTrue(dialog.isShowing());

        // Selects the entry at position 2, past the placeholder at position 0.
        reasons.setSelection(2);
        dialog.findViewById(R.id.submit_b2).performClick();
        // A one-element array lets the lambda store the intent that it polls for.
        Intent[] again = new Intent[1];
        LocalBackend.await(() -> (again[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("Request PR-1004 has been cancelled.", ShadowToast.getTextOfLatestToast());
        // A successful cancel restarts ViewRequests.
        assertEquals(ViewRequests.class.getName(), again[0].getComponent().getClassName());

        // Rebuilding the screen from that intent shows that PR-1004 has gone and that the
        // new-request counter is 0.
        ViewRequests reloaded = open(again[0]);
        assertEquals(Arrays.asList("PR-1003"), shown(reloaded.findViewById(R.id.request_grid)));
        assertEquals("0", text(reloaded, R.id.new_req_txt));
    }
}
