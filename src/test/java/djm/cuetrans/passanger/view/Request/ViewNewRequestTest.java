/*
 * Opens new request PR-1004 from the requests list and builds ViewNewRequest from the intent that
 * the tap started. It then checks the header fields, the pickup date, the passenger list and the
 * feedback button. It reuses ViewRequestsTest's open and openRow, so the intent carries the same
 * extras that the list sets.
 */
package djm.cuetrans.passanger.view.Request;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import djm.cuetrans.passanger.LocalBackend;
import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.view.FeedbackActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A new request's details and passengers, and the way to its feedback. */
@RunWith(RobolectricTestRunner.class)
public class ViewNewRequestTest {

    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final LocalBackend backend = new LocalBackend().loggedIn("E1001", "Pass@1001");

    /**
     * If the id does not name a TextView, the cast fails with an exception rather than a failed
     * assertion.
     */
    private static String text(ViewNewRequest screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewRequestShowsItsDetailsAndPassengersAndLeadsToFeedback() throws Exception {
        // open(null) builds the list without an intent and waits for its grid to fill.
        GridView list = ViewRequestsTest.open(null).findViewById(R.id.request_grid);
        Intent opened = ViewRequestsTest.openRow(list, "PR-1004");
        ViewNewRequest screen = Robolectric.buildActivity(ViewNewRequest.class, opened).setup().get();
        // Waits for the main layout to become visible before any field is read.
        LocalBackend.await(() -> screen.findViewById(R.id.new_req_main_lay).getVisibility() == View.VISIBLE);

        assertEquals("Request Number: PR-1004", text(screen, R.id.trip_num_txt));
        assertEquals("HEAD OFFICE", text(screen, R.id.pick_txt));
        assertEquals("CITY MALL", text(screen, R.id.drop_txt));
        assertEquals("Medical appointment", text(screen, R.id.cmnts_txt));
        // The expected pickup day is today plus three days in dd-MM-yyyy form, so the check
        // follows the clock rather than a fixed day. The shown text appends " / 10:00" to it.
        String day = LocalDate.now().plusDays(3).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        assertEquals(day + " / 10:00", text(screen, R.id.pick_up_date_txt));
        // The drop-time block is hidden for this request.
        assertEquals(View.GONE, screen.findViewById(R.id.drop_main_lay).getVisibility());

        ListView passengers = screen.findViewById(R.id.passenger_listview);
        assertEquals(1, passengers.getAdapter().getCount());
        // The passenger list's rows are maps, read here by the keys passNme and passPhn.
        Map<?, ?> passenger = (Map<?, ?>) passengers.getAdapter().getItem(0);
        assertEquals("Aisha Rahman", passenger.get("passNme"));
        assertEquals("96891234567", passenger.get("passPhn"));

        View feedback = screen.findViewById(R.id.feedback_btn);
        assertEquals(View.VISIBLE, feedback.getVisibility());
        feedback.performClick();
        // The feedback tap starts FeedbackActivity. Its intent carries the request number under
        // CLICKED_TRIP_NUM, not CLICKED_REQ_NUM.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("PR-1004", next.getStringExtra("CLICKED_TRIP_NUM"));
    }
}
