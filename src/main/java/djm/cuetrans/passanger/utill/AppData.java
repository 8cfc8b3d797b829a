package djm.cuetrans.passanger.utill;

/**
 * Process-wide state of the request forms: the ticked row of the from- and to-location pickers,
 * the dependant picker's state (0 when a dependant is ticked, -3 when none) and the running total
 * of group passengers.
 */
public class AppData {

    private static AppData INSTANCE;

    public int mSelectedPos = -1;
    public int toSelectedPos = -1;
    private int depSelectedPos = -3;
    private int total = 0;

    private AppData() {
    }

    public static AppData getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AppData();
        }
        return INSTANCE;
    }

    public int getDepSelectedPos() {
        return depSelectedPos;
    }

    public void setDepSelectedPos(int depSelectedPos) {
        this.depSelectedPos = depSelectedPos;
    }

    /** Adds a group's passenger count to the total. */
    public void addTotal(int count) {
        total = total + count;
    }

    public int getTotal() {
        return total;
    }

    /** Starts the passenger total again from zero, as for a new request. */
    public void clearValues() {
        total = 0;
    }
}
