/*
 * Drives the feedback flow end to end under Robolectric, against a LocalBackend rule set up with a
 * login. A completed trip's details screen opens the feedback screen. The test then answers the
 * questions row by row, submits, and checks the server's replies and the trip's feedback button
 * afterwards. The helpers must run in order, pastTrip then questions then answer, because answer
 * reads row views that exist only once questions has measured and laid out the list. A second test
 * binds the two feedback adapters directly and checks what a reused row view holds after it is
 * bound to a different question.
 */
package djm.cuetrans.passanger.view;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import djm.cuetrans.passanger.LocalBackend;
import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.model.FeedBack;
import djm.cuetrans.passanger.utill.adapter.CustomAdapter_FeedbackView;
import djm.cuetrans.passanger.utill.adapter.QuestionsListAdapter;
import djm.cuetrans.passanger.view.Request.PassengerCompletedTripDetails;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback on a past trip, every question answered. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * The Robolectric application, used to build intents and to read which activities were
     * started.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit rule that starts the local back end for each test, configured through loggedIn with an
     * employee id and password.
     */
    @Rule
    public final LocalBackend backend = new LocalBackend().loggedIn("E1001", "Pass@1001");

    /** The past trip's details, once loaded; its feedback button shows whether feedback is still due. */
    private PassengerCompletedTripDetails pastTrip(String reqNo) throws Exception {
        // setup() runs the activity through create, start and resume, with the trip number passed
        // as the CLICKED_TRIP_NUM extra.
        PassengerCompletedTripDetails details = Robolectric.buildActivity(PassengerCompletedTripDetails.class,
                new Intent(app, PassengerCompletedTripDetails.class).putExtra("CLICKED_TRIP_NUM", reqNo)).setup().get();
        TextView pickup = details.findViewById(R.id.pick_txt);
        // A non-empty pickup text is taken as the sign that the trip's details have arrived.
        // Returning earlier would let callers read the feedback button before the details are
        // loaded.
        LocalBackend.await(() -> pickup.getText().length() > 0);
        return details;
    }

    /** The screen's questions, once loaded and laid out. */
    private static RecyclerView questions(FeedbackActivity feedback) throws Exception {
        RecyclerView questions = feedback.findViewById(R.id.recycler_view);
        // The adapter stays null until the questions have been loaded, so the test waits for it
        // before laying out.
        LocalBackend.await(() -> questions.getAdapter() != null);
        // The list is measured and laid out by hand so that the RecyclerView creates and attaches
        // its row views. A height of 4000 fits all three rows, so child index i is adapter
        // position i.
        questions.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        questions.layout(0, 0, 480, 4000);
        return questions;
    }

    /**
     * Clicks the radio button in the given row whose label equals option. The row is a child
     * index, and it matches the question position only while the list is laid out from the top, as
     * questions leaves it.
     */
    private static void answer(RecyclerView questions, int row, String option) {
        RadioGroup group = questions.getChildAt(row).findViewById(R.id.radio_group);
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (button.getText().toString().equals(option)) {
                button.performClick();
                return;
            }
        }
        // Reached only when no button in the row carries the label, so a typo in a test's option
        // text fails loudly instead of leaving the question unanswered.
        throw new AssertionError("no option " + option);
    }

    @Test
    public void everyQuestionMustBeAnsweredThenTheTripReadsDone() throws Exception {
        PassengerCompletedTripDetails details = pastTrip("PR-1001");
        View feedbackButton = details.findViewById(R.id.feedback_btn);
        // A visible feedback button means feedback on this trip is still due.
        assertEquals(View.VISIBLE, feedbackButton.getVisibility());
        // Called before the click so that getNextStartedActivity below returns the activity this
        // click starts.
        LocalBackend.forgetStarted();
        feedbackButton.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), started.getComponent().getClassName());

        // The started intent is kept and reused further down to open a second feedback screen for
        // the same trip.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, started).setup().get();
        RecyclerView questions = questions(feedback);
        // Three children means three questions. Row 1's radio group holds three options.
        assertEquals(3, questions.getChildCount());
        assertEquals("How was the driver's behaviour?",
                ((TextView) questions.getChildAt(1).findViewById(R.id.text_question)).getText().toString());
        assertEquals(3, ((RadioGroup) questions.getChildAt(1).findViewById(R.id.radio_group)).getChildCount());

        answer(questions, 0, "Slightly late");
        answer(questions, 1, "Average");
        // Row 0 is answered a second time; the later pick, "On time", must replace "Slightly
        // late".
        answer(questions, 0, "On time");
        // rows bound again (as when scrolled off and back) show the answers picked
        questions.getAdapter().notifyDataSetChanged();
        // After notifyDataSetChanged the rows are rebound only by a new layout pass. Row 0 showing
        // "On time" as checked shows the answers are kept per question, not in the views.
        questions.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        questions.layout(0, 0, 480, 4000);
        RadioGroup first = questions.getChildAt(0).findViewById(R.id.radio_group);
        RadioButton picked = first.findViewById(first.getCheckedRadioButtonId());
        assertTrue(picked.isChecked());
        assertEquals("On time", picked.getText().toString());
        // Cleared so that awaitAlert reads the alert this click produces, not the one from an
        // earlier step.
        ShadowAlertDialog.reset();
        feedback.findViewById(R.id.submit_btn).performClick();
        // Row 2 is still unanswered at this point, so the submit is refused.
        assertEquals("Please give your feedback for all items.", LocalBackend.awaitAlert());

        answer(questions, 2, "Clean");
        ShadowAlertDialog.reset();
        feedback.findViewById(R.id.submit_btn).performClick();
        assertEquals("Thank you! Your feedback on request PR-1001 has been recorded.", LocalBackend.awaitAlert());
        LocalBackend.forgetStarted();
        // The positive button of the thank-you alert leads to the Dashboard. The idle runs the
        // work that the click posts to the main looper.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Dashboard.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A freshly loaded details screen for the same trip now hides the feedback button.
        assertEquals(View.GONE, pastTrip("PR-1001").findViewById(R.id.feedback_btn).getVisibility());

        // a second feedback on the trip, from a screen opened before, is refused and says so
        FeedbackActivity again = Robolectric.buildActivity(FeedbackActivity.class, started).setup().get();
        RecyclerView asked = questions(again);
        answer(asked, 0, "On time");
        answer(asked, 1, "Average");
        answer(asked, 2, "Clean");
        ShadowAlertDialog.reset();
        again.findViewById(R.id.submit_btn).performClick();
        assertEquals("Feedback on request PR-1001 was already given", LocalBackend.awaitAlert());
    }

    @Test
    public void aRecycledRowShowsOnlyItsOwnQuestionsAnswers() {
        // A question with two options, "Good" and "Bad", and their weights, separated by "|". The
        // second question sets no options at all.
        FeedBack rated = new FeedBack();
        rated.setOPTION_DESC("Good|Bad");
        rated.setWEIGHTAGE("2|1");
        FeedBack open = new FeedBack();
        QuestionsListAdapter questions = new QuestionsListAdapter(app, new ArrayList<>(Arrays.asList(rated, open)), null);
        QuestionsListAdapter.MyViewHolder holder = questions.onCreateViewHolder(new FrameLayout(app), 0);
        // One holder bound first to the two-option question and then to the one without options.
        // It must end with no radio buttons, so binding clears the buttons left from the earlier
        // question.
        questions.onBindViewHolder(holder, 0);
        questions.onBindViewHolder(holder, 1);
        assertEquals(0, ((RadioGroup) holder.itemView.findViewById(R.id.radio_group)).getChildCount());

        CustomAdapter_FeedbackView rows = new CustomAdapter_FeedbackView(app, Arrays.asList(rated, open));
        // The list adapter is asked for position 1 with row 0's view as convertView. That row view
        // must still hold its own two options afterwards.
        View row = rows.getView(0, null, new FrameLayout(app));
        rows.getView(1, row, new FrameLayout(app));
        assertEquals(2, ((RadioGroup) row.findViewById(R.id.radiogroup)).getChildCount());
    }
}
