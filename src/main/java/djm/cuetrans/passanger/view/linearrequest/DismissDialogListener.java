package djm.cuetrans.passanger.view.linearrequest;

import android.content.DialogInterface;

// Dialog button listener that only closes the dialog.
class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Closes the dialog whichever button was pressed, because which is ignored.
        dialog.dismiss();
    }
}
