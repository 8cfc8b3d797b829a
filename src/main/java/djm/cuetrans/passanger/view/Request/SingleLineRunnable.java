/*
 * Runnable that turns off single-line mode on its TextView when run, so the text can wrap.
 */
package djm.cuetrans.passanger.view.Request;

import android.widget.TextView;

class SingleLineRunnable implements Runnable{
    final TextView textView;

    SingleLineRunnable(TextView view) {
        this.textView = view;
    }

    @Override
    public void run() {
        // Re-enable multilines
        textView.setSingleLine(false);
    }
}
