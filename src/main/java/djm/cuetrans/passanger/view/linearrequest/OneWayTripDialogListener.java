package djm.cuetrans.passanger.view.linearrequest;

import android.content.DialogInterface;

// Dialog button listener that closes the dialog and sends the one-way trip request.
class OneWayTripDialogListener implements DialogInterface.OnClickListener {
    OneWayTripDialogListener(final AddLocationScreen activity) {
        super();
        this.screen = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Dismisses first, then sends the one-way request with an empty argument. Any button
        // triggers this, because which is ignored.
        dialog.dismiss();
        screen.OneWaytripRequest("");
    }

    final AddLocationScreen screen;
}
