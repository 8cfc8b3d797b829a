package djm.cuetrans.passanger.view;

/**
 * Told which row of a shuttle list the user ticked.
 */
public interface onCheckBoxListener {
    void onCheckBoxSelected(int position);
}
