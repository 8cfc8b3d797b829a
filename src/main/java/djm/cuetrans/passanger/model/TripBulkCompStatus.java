/*
 * Reports a trip's passenger totals (overall, present and absent counts) and its in and out times,
 * all as strings exposed through getters only.
 */
package djm.cuetrans.passanger.model;

public class TripBulkCompStatus {
    /**
     * Counts are stored as text, so a caller doing arithmetic, such as checking that present plus
     * absent equals the total, must parse each value and handle null first. No setter exists, so
     * every field keeps its null start unless something outside the shown methods assigns it.
     */
    private String PASSENGER_COUNT = null;
    private String PASSENGER_PRESENT_CNT = null;
    private String PASSENGER_ABSENT_CNT = null;
    private String IN_TIME = null;
    private String OUT_TIME = null;

    public String getPASSENGER_COUNT() {
        return PASSENGER_COUNT;
    }

    public String getPASSENGER_PRESENT_CNT() {
        return PASSENGER_PRESENT_CNT;
    }

    public String getPASSENGER_ABSENT_CNT() {
        return PASSENGER_ABSENT_CNT;
    }

    public String getIN_TIME() {
        return IN_TIME;
    }

    public String getOUT_TIME() {
        return OUT_TIME;
    }


    /**
     * All five fields appear here in declaration order.
     */
    @Override
    public String toString() {
        return "TripBulkCompStatus{" +
                "PASSENGER_COUNT='" + PASSENGER_COUNT + '\'' +
                ", PASSENGER_PRESENT_CNT='" + PASSENGER_PRESENT_CNT + '\'' +
                ", PASSENGER_ABSENT_CNT='" + PASSENGER_ABSENT_CNT + '\'' +
                ", IN_TIME='" + IN_TIME + '\'' +
                ", OUT_TIME='" + OUT_TIME + '\'' +
                '}';
    }
}
