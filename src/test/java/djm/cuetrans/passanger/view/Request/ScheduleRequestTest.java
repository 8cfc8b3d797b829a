/*
 * Robolectric tests for the recurring, shuttle-based request screen, driven through the form the
 * way a user fills it. The fillRoute helper takes the form through its order: plan month, pick
 * point, drop point, start and end dates, then weekdays. After that, shuttle cards appear in the
 * bottom layout, and save checks purpose, month, route, passengers and a chosen card before the
 * server accepts or refuses the booking. Other tests check the filterable pick-list adapters, the
 * rebinding of a pick row, and a date picker that survives recreation of the activity. The request
 * list is read through helpers in ViewRequestsTest.
 */
package djm.cuetrans.passanger.view.Request;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.FrameLayout;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import djm.cuetrans.passanger.LocalBackend;
import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.utill.from_loc_spinner.FromLocDataModel;
import djm.cuetrans.passanger.utill.from_loc_spinner.FromLocListAdapter;
import djm.cuetrans.passanger.utill.from_loc_spinner.FromLocSpinnerDialog;
import djm.cuetrans.passanger.utill.spinner.DataModel;
import djm.cuetrans.passanger.utill.spinner.SpinnerDialog;
import djm.cuetrans.passanger.utill.spinner.UtilSingleton;
import djm.cuetrans.passanger.utill.to_loc_spinner.ToLocDataModel;
import djm.cuetrans.passanger.utill.to_loc_spinner.ToLocSpinnerDialog;
import djm.cuetrans.passanger.utill.to_loc_spinner.ToLocaSingleton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A recurring request over a shuttle, made through the form as a user fills it. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleRequestTest {

    /**
     * Computed once, when the class loads. Selecting plan_month_spn position 2 is taken to mean
     * this month: the rotation test checks the picker's minimum date against NEXT.atDay(1), and
     * position 3 is paired with NEXT.plusMonths(1).
     */
    private static final YearMonth NEXT = YearMonth.now().plusMonths(1);

    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final LocalBackend backend = new LocalBackend();
    /**
     * Kept so the rotation test can recreate the activity through the same controller.
     */
    private ActivityController<ScheduleRequest> controller;
    private ScheduleRequest screen;

    @Before
    public void start() throws Exception {
        LocalBackend.logIn("E1001", "Pass@1001");
        controller = Robolectric.buildActivity(ScheduleRequest.class).setup();
        screen = controller.get();
        Spinner purpose = screen.findViewById(R.id.purpose_spn);
        // The purpose adapter arrives after the activity starts, and purpose() searches its items,
        // so setup waits for it.
        LocalBackend.await(() -> purpose.getAdapter() != null);
    }

    private static void idle() {
        // Runs the work queued on the main looper, so the effects of a click or dialog callback
        // are visible before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The rows of a list, laid out tall enough to show them all (as scrolling would). */
    private static List<View> rows(RecyclerView list) {
        idle();
        // An exact 1000 by 10000 measure gives the RecyclerView enough height to lay out every row
        // as a child; rows it does not lay out would be missing from the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 10000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static View row(RecyclerView list, int textId, String text) {
        // Returns the first row whose text under textId equals the given text, and fails with an
        // AssertionError naming the text if none does.
        for (View row : rows(list)) {
            if (text.equals(((TextView) row.findViewById(textId)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError(text + " is not listed");
    }

    private static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Taps a date field and picks the day in the picker it opens. */
    private void pickDate(int field, LocalDate day) {
        // A touch-up event is dispatched instead of a click because that is what opens the picker
        // on these fields.
        screen.findViewById(field).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so getMonthValue() - 1 is passed; for example March,
        // value 3, becomes 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Month, pick point, drop point, dates and days, as the form asks for them in turn. */
    private void fillRoute(String pick, String drop, LocalDate from, LocalDate to, int... days) throws Exception {
        ((Spinner) screen.findViewById(R.id.plan_month_spn)).setSelection(2);
        LocalBackend.settle();

        screen.findViewById(R.id.from_loc_spn).performClick();
        FromLocSpinnerDialog pickDialog = (FromLocSpinnerDialog) ShadowDialog.getLatestDialog();
        RecyclerView pickList = pickDialog.findViewById(R.id.recyclerView);
        // The first row of the pick list is the "--Select--" placeholder.
        assertEquals("--Select--", texts(pickList, R.id.from_loc_text_name).get(0));
        row(pickList, R.id.from_loc_text_name, pick).performClick();
        LocalBackend.settle();
        assertEquals(pick, text(R.id.from_loc_spn));
        // Choosing a pick point leaves the drop field at its placeholder until a drop is chosen.
        assertEquals("--Select--", text(R.id.to_loc_spn));

        screen.findViewById(R.id.to_loc_spn).performClick();
        ToLocSpinnerDialog dropDialog = (ToLocSpinnerDialog) ShadowDialog.getLatestDialog();
        RecyclerView dropList = dropDialog.findViewById(R.id.recyclerView);
        // Drop rows reuse the from_loc_text_name id for their label.
        assertEquals("--Select--", texts(dropList, R.id.from_loc_text_name).get(0));
        row(dropList, R.id.from_loc_text_name, drop).performClick();
        idle();
        assertEquals(drop, text(R.id.to_loc_spn));

        pickDate(R.id.start_date_tv, from);
        pickDate(R.id.end_date_tv, to);

        screen.findViewById(R.id.allowed_days_spn).performClick();
        AlertDialog dayDialog = ShadowAlertDialog.getLatestAlertDialog();
        // Each entry in days is a checkbox id in the day dialog, such as R.id.checkAll or
        // R.id.monday_spn.
        for (int day : days) {
            ((CheckBox) dayDialog.findViewById(day)).setChecked(true);
        }
        dayDialog.findViewById(R.id.submit_b2).performClick();
        LocalBackend.settle();
    }

    private RecyclerView awaitCards() throws Exception {
        // The card list counts as ready only once bottom_linear_lay turns visible, which happens
        // after a route and days return shuttles.
        LocalBackend.await(() -> screen.findViewById(R.id.bottom_linear_lay).getVisibility() == View.VISIBLE);
        return screen.findViewById(R.id.scheduleRv);
    }

    /** In the passenger dialog: "Myself" fills the form from the server, save lists the passenger. */
    private void addMyself(AlertDialog dialog) throws Exception {
        // The name is filled asynchronously from the server, so the test waits for it before
        // saving. The save must show the success toast and list exactly one passenger, and endLay
        // then closes the dialog.
        dialog.findViewById(R.id.myself_row).performClick();
        EditText name = dialog.findViewById(R.id.name_edt);
        LocalBackend.await(() -> name.getText().toString().equals("Aisha Rahman"));
        dialog.findViewById(R.id.save_btn).performClick();
        assertEquals("Passenger details saved successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((GridView) dialog.findViewById(R.id.passenger_grid)).getAdapter().getCount());
        dialog.findViewById(R.id.endLay).performClick();
    }

    private void purpose(String text) {
        Spinner purpose = screen.findViewById(R.id.purpose_spn);
        // Every matching item is selected in turn, so the last match wins; if none matches, the
        // selection is unchanged and the assertion fails.
        for (int i = 0; i < purpose.getCount(); i++) {
            if (purpose.getItemAtPosition(i).toString().equals(text)) {
                purpose.setSelection(i);
            }
        }
        assertEquals(text, purpose.getSelectedItem().toString());
    }

    private void save() {
        screen.findViewById(R.id.save_btn).performClick();
        idle();
    }

    @Test
    public void aRecurringRequestIsMadeOnAShuttleAndStored() throws Exception {
        LocalDate from = NEXT.atDay(1);
        LocalDate to = NEXT.atDay(10);
        // checkAll ticks every weekday, which the field then lists in full, starting from Sunday.
        fillRoute("NORTH CAMP", "HEAD OFFICE", from, to, R.id.checkAll);
        String fromText = from.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        assertEquals(fromText, text(R.id.start_date_tv));
        assertEquals("Sunday,Monday,Tuesday,Wednesday,Thursday,Friday,Saturday", text(R.id.allowed_days_spn));

        RecyclerView cards = awaitCards();
        // Only shuttle SH101 serves this route over these dates, and its card shows a 06:30 pick
        // time.
        assertEquals(Arrays.asList("SH101"), texts(cards, R.id.shuttle_no_tv));
        View card = row(cards, R.id.shuttle_no_tv, "SH101");
        assertEquals("06:30", ((TextView) card.findViewById(R.id.pick_time_txt)).getText().toString());

        screen.findViewById(R.id.add_passenger_btn).performClick();
        addMyself(ShadowAlertDialog.getLatestAlertDialog());
        // a press without a card is refused; the purpose shown at the next press is the one sent
        purpose("Training");
        save();
        assertEquals("Please Select Any Available Pick Up / Drop Time Card!", ShadowToast.getTextOfLatestToast());
        card.performClick();
        // Rows are re-read after the click, because the checkbox state lives in the freshly
        // laid-out rows.
        assertTrue(((CheckBox) rows(cards).get(0).findViewById(R.id.checkbox)).isChecked());
        purpose("Medical appointment");
        // The shadow dialogs are reset so awaitAlert returns the booking result and not an earlier
        // alert.
        ShadowAlertDialog.reset();
        save();
        // The trip id is built from the shuttle number and the start date as yyyyMMdd, that is,
        // the first day of NEXT.
        String trip = "TR-SH101-" + from.format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        // PR-1005 is the id this LocalBackend gives the next request in this test.
        assertEquals("Request PR-1005 is booked on shuttle SH101, trip " + trip + ".", LocalBackend.awaitAlert());

        GridView list = ViewRequestsTest.open(null).findViewById(R.id.request_grid);
        View stored = ViewRequestsTest.row(list, "PR-1005");
        String dd = DateTimeFormatter.ofPattern("dd-MM-yyyy").format(from);
        // The stored request shows as Allocated, with the route, the date range as "dd-MM-yyyy to
        // dd-MM-yyyy", and 1 passenger.
        assertEquals(Arrays.asList("Allocated", "NORTH CAMP", "HEAD OFFICE", dd + " to " + to.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), "1"),
                Arrays.asList(((TextView) stored.findViewById(R.id.req_status)).getText().toString(),
                        ((TextView) stored.findViewById(R.id.req_frm_txt)).getText().toString(),
                        ((TextView) stored.findViewById(R.id.req_to_txt)).getText().toString(),
                        ((TextView) stored.findViewById(R.id.req_pic_txt)).getText().toString(),
                        ((TextView) stored.findViewById(R.id.req_total_txt)).getText().toString()));
        JsonObject header = LocalBackend.stored("PR-1005");
        // The purpose chosen just before the accepted press is stored as strComments, replacing
        // "Training", which was shown at the refused press.
        assertEquals("Medical appointment", header.get("strComments").getAsString());
    }

    @Test
    public void theFormAndTheServerRefuseWhatIsMissingOrFull() throws Exception {
        // With nothing filled in, the purpose is the first thing refused; once a purpose is set,
        // the plan month comes next.
        save();
        assertEquals("Please Select Purpose of Trip!", ShadowToast.getTextOfLatestToast());
        purpose("Office duty");
        save();
        assertEquals("Please Select Plan month!", ShadowToast.getTextOfLatestToast());

        // the pick list's placeholder picks nothing, so the drop list stays closed
        ((Spinner) screen.findViewById(R.id.plan_month_spn)).setSelection(2);
        LocalBackend.settle();
        screen.findViewById(R.id.from_loc_spn).performClick();
        Dialog pickDialog = ShadowDialog.getLatestDialog();
        // Row 0 is the placeholder; choosing it leaves the pick field at "--Select--".
        rows(pickDialog.findViewById(R.id.recyclerView)).get(0).performClick();
        idle();
        assertEquals("--Select--", text(R.id.from_loc_spn));
        screen.findViewById(R.id.to_loc_spn).performClick();
        // With no pick point, pressing the drop field opens nothing, so the latest dialog is still
        // the pick dialog.
        assertEquals(pickDialog, ShadowDialog.getLatestDialog());

        // SH201 runs from the port on Fridays and Saturdays only, and has no free seat
        LocalDate from = NEXT.atDay(1);
        LocalDate to = NEXT.atEndOfMonth();
        // Monday alone does not match SH201's Friday and Saturday service, so the server finds no
        // record and the cards stay hidden.
        fillRoute("PORT YARD", "HEAD OFFICE", from, to, R.id.monday_spn);
        LocalBackend.await(() -> "No Record Found!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.bottom_linear_lay).getVisibility());

        screen.findViewById(R.id.allowed_days_spn).performClick();
        AlertDialog dayDialog = ShadowAlertDialog.getLatestAlertDialog();
        // Reopening the day dialog keeps the earlier ticks; unticking the only day puts the field
        // back to "--Select--".
        assertTrue(((CheckBox) dayDialog.findViewById(R.id.monday_spn)).isChecked());
        ((CheckBox) dayDialog.findViewById(R.id.monday_spn)).setChecked(false);
        dayDialog.findViewById(R.id.submit_b2).performClick();
        assertEquals("--Select--", text(R.id.allowed_days_spn));
        screen.findViewById(R.id.allowed_days_spn).performClick();
        dayDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) dayDialog.findViewById(R.id.friday_spn)).setChecked(true);
        ((CheckBox) dayDialog.findViewById(R.id.sat_spn)).setChecked(true);
        dayDialog.findViewById(R.id.submit_b2).performClick();
        RecyclerView cards = awaitCards();
        View card = row(cards, R.id.shuttle_no_tv, "SH201");
        // SH201 is listed even though it shows 0 available seats.
        assertEquals("0", ((TextView) card.findViewById(R.id.available_vacancy_txt)).getText().toString());

        ShadowAlertDialog.reset();
        save();
        // With a card available but no passengers, the passenger alert comes before the card
        // toast.
        assertEquals("Please add Passenger Details!", LocalBackend.awaitAlert());
        // Pressing the alert's positive button leads into the passenger dialog that addMyself then
        // fills.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        addMyself(ShadowAlertDialog.getLatestAlertDialog());
        save();
        assertEquals("Please Select Any Available Pick Up / Drop Time Card!", ShadowToast.getTextOfLatestToast());

        card.performClick();
        assertTrue(((CheckBox) rows(cards).get(0).findViewById(R.id.checkbox)).isChecked());
        ShadowAlertDialog.reset();
        save();
        // The form lets the booking through, and the server refuses it because the shuttle has no
        // seat left.
        assertEquals("Only 0 seat(s) left on shuttle SH201", LocalBackend.awaitAlert());

        // another month drops the route, days and card chosen for this one
        ((Spinner) screen.findViewById(R.id.plan_month_spn)).setSelection(3);
        LocalBackend.settle();
        pickDate(R.id.start_date_tv, NEXT.plusMonths(1).atDay(1));
        pickDate(R.id.end_date_tv, NEXT.plusMonths(1).atDay(10));
        save();
        assertEquals("Please Select From Location!", ShadowToast.getTextOfLatestToast());
        // Changing the month reset the pick point to its placeholder and blanked the drop and day
        // fields, so the next save stops at the pick point.
        assertEquals(Arrays.asList("--Select--", "", ""), Arrays.asList(text(R.id.from_loc_spn), text(R.id.to_loc_spn), text(R.id.allowed_days_spn)));
    }

    /** A list narrowed to one row, then searched for everything: until that result is shown, the list counts its one row. */
    private static int countWhileWidening(RecyclerView list, String narrow) throws Exception {
        // The narrowing filter must already leave exactly one row before widening starts. The
        // value returned is whatever the adapter counts while the empty-query filter is still
        // running, which the callers expect to be that one row.
        RecyclerView.Adapter<?> rows = list.getAdapter();
        ((Filterable) rows).getFilter().filter(narrow);
        assertEquals(1, rows.getItemCount());
        return ViewRequestsTest.countWhileFiltering(((Filterable) rows).getFilter(), "", rows::getItemCount);
    }

    @Test
    public void pickListsShowWhatTheyCountAndSelectAllNeedsNoDays() throws Exception {
        // With an empty days list, ticking checkAll must work on a dialog that has no rows.
        UtilSingleton.getInstance().mDaysList = new ArrayList<>();
        SpinnerDialog days = new SpinnerDialog(screen);
        days.show();
        ((CheckBox) days.findViewById(R.id.checkAll)).setChecked(true);
        days.dismiss();
        for (String name : new String[]{"Sunday", "Monday"}) {
            DataModel day = new DataModel();
            day.setName(name);
            UtilSingleton.getInstance().mDaysList.add(day);
        }
        // The list is refilled after the first dialog, so a new dialog is built to show the two
        // days.
        days = new SpinnerDialog(screen);
        days.show();
        // "mon" matches only Monday of the two days, so the narrowed list holds one row.
        assertEquals(1, countWhileWidening(days.findViewById(R.id.recyclerView), "mon"));

        ToLocaSingleton.getInstance().mToLocList = new ArrayList<>();
        for (String place : new String[]{"HEAD OFFICE", "PORT YARD"}) {
            ToLocDataModel drop = new ToLocDataModel();
            drop.setValue(place);
            ToLocaSingleton.getInstance().mToLocList.add(drop);
        }
        ToLocSpinnerDialog drops = new ToLocSpinnerDialog(screen);
        drops.show();
        // "port" must match "PORT YARD" despite the difference in case, leaving one row.
        assertEquals(1, countWhileWidening(drops.findViewById(R.id.recyclerView), "port"));

        // a pick row bound again for a place without a pick time shows none
        FromLocDataModel timed = new FromLocDataModel();
        timed.setPicktime("06:30");
        // The second model has no pick time; binding it into the same holder after the timed one
        // checks that the stale "06:30" is cleared.
        FromLocListAdapter picks = new FromLocListAdapter(screen, Arrays.asList(timed, new FromLocDataModel()), null);
        FromLocListAdapter.MyViewHolder holder = picks.onCreateViewHolder(new FrameLayout(screen), 0);
        picks.onBindViewHolder(holder, 0);
        picks.onBindViewHolder(holder, 1);
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.from_loc_time)).getText().toString());
    }

    @Test
    public void theNextMonthsDatePickerOutlivesARotation() throws Exception {
        ((Spinner) screen.findViewById(R.id.plan_month_spn)).setSelection(2);
        LocalBackend.settle();
        // The start-date picker is opened for NEXT before the activity is recreated.
        screen.findViewById(R.id.start_date_tv).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        screen = controller.recreate().get();
        idle();
        // After recreation, the picker is found through its fragment tag, and its minimum date
        // must still be the first day of NEXT.
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) screen.getFragmentManager().findFragmentByTag("Date Picker ")).getDialog();
        assertEquals(NEXT.atDay(1), Instant.ofEpochMilli(picker.getDatePicker().getMinDate()).atZone(ZoneId.systemDefault()).toLocalDate());
    }
}
