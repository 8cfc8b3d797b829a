/*
 * Tests the forgot-password and change-password screens against a LocalBackend rule. Outcomes are
 * read from alert dialogs, toasts and the app's shared preferences. The forgot-password test
 * checks the screen's own blank-field check and then shows the server's answers word for word. The
 * change-password test checks three refusals shown as toasts with no alert, then a successful
 * change that stores the new password, confirmed by logging in again with it.
 */
package djm.cuetrans.passanger.view;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import djm.cuetrans.passanger.LocalBackend;
import djm.cuetrans.passanger.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Forgot password and change password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = app.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
    /**
     * No login is configured here; the change-password test logs in on its own.
     */
    @Rule
    public final LocalBackend backend = new LocalBackend();

    @Test
    public void forgotPasswordRefusesAnEmptyIdAndShowsTheServersAnswer() throws Exception {
        ForgotPassword screen = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        EditText id = screen.findViewById(R.id.forget_edt);
        // Two spaces count as empty, so the id is trimmed before the emptiness check.
        id.setText("  ");
        screen.findViewById(R.id.send_btn).performClick();
        assertEquals("Field should not empty", LocalBackend.awaitAlert());

        ShadowAlertDialog.reset();
        id.setText("NOBODY");
        screen.findViewById(R.id.send_btn).performClick();
        assertEquals("User id NOBODY is not registered", LocalBackend.awaitAlert());

        ShadowAlertDialog.reset();
        id.setText("E1001");
        screen.findViewById(R.id.send_btn).performClick();
        assertEquals("Password reset instructions have been sent to a***@company.example", LocalBackend.awaitAlert());
        // The positive button of the success alert leads back to LoginActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Set by the change test before it calls change, which reads its fields.
     */
    private ChangePassword changeScreen;

    private void change(String newPassword, String confirm) {
        ((EditText) changeScreen.findViewById(R.id.new_pass_edt)).setText(newPassword);
        ((EditText) changeScreen.findViewById(R.id.con_pass_edt)).setText(confirm);
        changeScreen.findViewById(R.id.button).performClick();
    }

    @Test
    public void changePasswordChecksItsFieldsThenStoresTheNewPassword() throws Exception {
        // Changing a password needs a session, so the test logs in first. The reset that follows
        // lets the assertNull below see only alerts raised by the changes.
        LocalBackend.logIn("E1002", "Pass@1002");
        changeScreen = Robolectric.buildActivity(ChangePassword.class).setup().get();
        ShadowAlertDialog.reset();

        change("", "");
        assertEquals("New Password Field Should Not Empty!", ShadowToast.getTextOfLatestToast());
        change("Next@2002", "Next@2003");
        assertEquals("Password Does Not Match!", ShadowToast.getTextOfLatestToast());
        // "pass@1002" differs from the logged-in "Pass@1002" only in case, yet it is refused as
        // the same password, so the comparison ignores letter case.
        change("pass@1002", "pass@1002");
        assertEquals("Old & New Password Should Not Same!", ShadowToast.getTextOfLatestToast());
        // no call went out for any of them
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        change("Next@2002", "Next@2002");
        // The change finishes after a server call; the stored Password key taking the new value
        // marks its end.
        LocalBackend.await(() -> "Next@2002".equals(preferences.getString("Password", null)));
        assertEquals(Dashboard.class.getName(), shadowOf(changeScreen).getNextStartedActivity().getComponent().getClassName());

        // the server took it: the new one logs in
        preferences.edit().clear().commit();
        LocalBackend.pointAt(app, backend.base + "/cuetrans/workflow");
        LocalBackend.logIn("E1002", "Next@2002");
    }
}
