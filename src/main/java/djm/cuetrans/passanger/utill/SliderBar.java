/*
 * Maps a drawer item's id to an action: three of the items open a screen, and logout goes through
 * LogoutMsg's confirmation dialog.
 */
package djm.cuetrans.passanger.utill;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.view.ChangePassword;
import djm.cuetrans.passanger.view.Request.CreateRequestUserInput;
import djm.cuetrans.passanger.view.dependtqr.MyDependent;

/**
 * The drawer's items (menu activity_dashboard_drawer), shared by every screen that has the drawer.
 */
public class SliderBar {

    /**
     * An id that is not listed here is ignored, so a new drawer item needs its own branch.
     */
    public void sliderbarfuncation(MenuItem item, Context context) {
        int id = item.getItemId();
        if (id == R.id.nav_change_password) {
            open(context, ChangePassword.class);
        } else if (id == R.id.nav_my_dependents) {
            open(context, MyDependent.class);
        } else if (id == R.id.nav_simple_request) {
            open(context, CreateRequestUserInput.class);
        } else if (id == R.id.nav_logout) {
            LogoutMsg.logOutAlertMsg(context);
        }
    }

    private void open(Context context, Class<?> screen) {
        // Each screen opens with the same animation pair that logout uses for the login screen.
        // The calling screen is not finished and stays beneath it.
        context.startActivity(new Intent(context, screen),
                ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle());
    }
}
