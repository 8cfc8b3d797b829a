/*
 * Checks ShiftReport's calendar and its join and not-join actions against the local backend, under
 * ShiftCalendarRunner. Before each test it logs in, opens the screen and waits until today's cell
 * carries the shift colour, which shows the shift has been fetched and painted. It then clears the
 * recorded dialogs. The helpers find a day's cell by walking MCalendarView's week rows, test a
 * cell's background colour, and page the calendar forward before tapping a day. The tests expect
 * the shift to run from ten days before today to twenty days after, inclusive, and check joining,
 * not joining with a reason, and the server's refusal of a day outside that window.
 */
package djm.cuetrans.passanger.view;

import android.app.AlertDialog;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import djm.cuetrans.passanger.LocalBackend;
import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.ShiftCalendarRunner;
import sun.bob.mcalendarview.MCalendarView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The shift's days marked on the calendar; joining, or not joining with a reason. */
@RunWith(ShiftCalendarRunner.class)
public class ShiftReportTest {

    /**
     * Parsed once from the hex string; parseColor gives full alpha for six digits, which must
     * equal the int that ColorDrawable.getColor returns.
     */
    private static final int SHIFT_DAY = Color.parseColor("#FE9A2E");
    /**
     * The same pattern the screen uses for the selected-date text and the server uses in its
     * messages.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured once, so every date computed in a test starts from the same day.
     */
    private final LocalDate today = LocalDate.now();
    /**
     * The rule is created without a login; start() logs in explicitly before the screen is built.
     */
    @Rule
    public final LocalBackend backend = new LocalBackend();
    private ShiftReport screen;

    @Before
    public void start() throws Exception {
        LocalBackend.logIn("E1001", "Pass@1001");
        screen = Robolectric.buildActivity(ShiftReport.class).setup().get();
        // Waiting on today's cell ensures the shift data has been painted before any test reads
        // the calendar.
        LocalBackend.await(() -> marked(cell(today.getDayOfMonth())));
        ShadowAlertDialog.reset();
        LocalBackend.forgetStarted();
    }

    /** The shown month's cell of that day (MCalendarView: header, weekdays, then the weeks). */
    private TextView cell(int day) {
        // Child index 2 is the container of week rows, following the layout order given above.
        ViewGroup weeks = (ViewGroup) ((MCalendarView) screen.findViewById(R.id.calendar_view)).getChildAt(2);
        for (int w = 0; w < weeks.getChildCount(); w++) {
            ViewGroup week = (ViewGroup) weeks.getChildAt(w);
            for (int d = 0; d < week.getChildCount(); d++) {
                TextView cell = (TextView) week.getChildAt(d);
                // Matches by the displayed number, and the first matching cell in reading order
                // wins.
                if (cell.getText().toString().equals(String.valueOf(day))) {
                    return cell;
                }
            }
        }
        // Reaching this point means the shown month has no such day, which fails the test.
        throw new AssertionError("no day " + day);
    }

    private static boolean marked(TextView cell) {
        // The instanceof check turns a missing background, or one of another drawable type, into
        // false instead of an exception.
        return cell.getBackground() instanceof ColorDrawable && ((ColorDrawable) cell.getBackground()).getColor() == SHIFT_DAY;
    }

    /** Shows the month of that day and taps it. */
    private void pick(LocalDate day) {
        MCalendarView calendar = screen.findViewById(R.id.calendar_view);
        // The third child of the header row is used as the next-month control.
        View next = ((ViewGroup) calendar.getChildAt(0)).getChildAt(2);
        // Clicks once per month between this month and the target month, so a day two months ahead
        // takes two clicks and a day in the current month takes none; the loop never pages
        // backward.
        for (LocalDate shown = today.withDayOfMonth(1); shown.isBefore(day.withDayOfMonth(1)); shown = shown.plusMonths(1)) {
            next.performClick();
        }
        // The cell is looked up after paging, so the day number is matched in the target month.
        cell(day.getDayOfMonth()).performClick();
        // The screen must echo the tapped date in day-month-year form, which confirms the tap
        // registered.
        assertEquals(day.format(DAY), ((TextView) screen.findViewById(R.id.select_txt)).getText().toString());
    }

    private void okGoesToTheDashboard() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the OK click posted before checking which activity was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Dashboard.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theShiftsDaysAreMarkedAndJoiningADayIsSaved() throws Exception {
        // Only the current month's days are checked, because cell() reads the month that is shown.
        int daysInMonth = today.lengthOfMonth();
        for (int day = 1; day <= daysInMonth; day++) {
            LocalDate date = today.withDayOfMonth(day);
            // Both ends of the window are inclusive: today minus ten days and today plus twenty
            // days are both marked.
            boolean inShift = !date.isBefore(today.minusDays(10)) && !date.isAfter(today.plusDays(20));
            assertEquals(date.toString(), inShift, marked(cell(day)));
        }

        screen.findViewById(R.id.join_btn).performClick();
        // With no date picked, Join only shows a toast.
        assertEquals("Please select the date", ShadowToast.getTextOfLatestToast());
        // No alert means nothing was sent to the server.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        LocalDate day = today.plusDays(3);
        pick(day);
        screen.findViewById(R.id.join_btn).performClick();
        // awaitAlert waits for an alert and returns its message, which holds the server's
        // confirmation.
        assertEquals("Joining on " + day.format(DAY) + " has been recorded.", LocalBackend.awaitAlert());
        okGoesToTheDashboard();
    }

    @Test
    public void notJoiningAsksAReason() throws Exception {
        LocalDate day = today.plusDays(1);
        pick(day);
        screen.findViewById(R.id.ntjoin_btn).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please select reason", shadowOf(ask).getMessage().toString());
        Spinner reasons = (Spinner) shadowOf(ask).getView();
        // The reason spinner starts on its placeholder entry, and OK with the placeholder is
        // refused with a toast.
        assertEquals("--Select--", reasons.getSelectedItem());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please select reason of skip!", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.ntjoin_btn).performClick();
        ask = ShadowAlertDialog.getLatestAlertDialog();
        ((Spinner) shadowOf(ask).getView()).setSelection(2);
        // Cleared before OK, so the alert awaited next is the server's answer and not the reason
        // dialog.
        ShadowAlertDialog.reset();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The entry at index 2 is the reason named in the expected message.
        assertEquals("Not joining on " + day.format(DAY) + " (Annual leave) has been recorded.", LocalBackend.awaitAlert());
        okGoesToTheDashboard();
    }

    @Test
    public void aDayOutsideTheShiftIsRefusedByTheServer() throws Exception {
        // Twenty-five days ahead lies past the +20 window and may fall in the next month; pick()
        // pages there if so.
        LocalDate day = today.plusDays(25);
        pick(day);
        // cell() now reads the month pick() paged to, which is the one holding the day.
        assertEquals(false, marked(cell(day.getDayOfMonth())));
        screen.findViewById(R.id.join_btn).performClick();
        // The server's refusal names the shift's first and last day.
        assertEquals(day.format(DAY) + " is outside your shift (" + today.minusDays(10).format(DAY) + " to "
                + today.plusDays(20).format(DAY) + ")", LocalBackend.awaitAlert());
        shadowOf(Looper.getMainLooper()).idle();
        // After a refusal the screen must not go on to the dashboard.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
