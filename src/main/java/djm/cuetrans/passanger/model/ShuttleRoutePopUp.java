/*
 * Read-only record of one shuttle route entry, holding a detail sequence number, route code,
 * arrival time and arrival pick time as strings with getters only.
 */
package djm.cuetrans.passanger.model;

public class ShuttleRoutePopUp {

    /**
     * Each field is final with a null initializer and has no setter, so no code can assign it
     * directly; each getter returns whatever its field holds.
     */
    private final String ROUTE_DTL_SEQ_NO = null;
    private final String ROUTE_CODE = null;
    private final String ARRIVAL_TIME = null;
    private final String ARRIVAL_PICK_TIME = null;

    public String getROUTE_DTL_SEQ_NO() {
        return ROUTE_DTL_SEQ_NO;
    }

    public String getARRIVAL_PICK_TIME() {
        return ARRIVAL_PICK_TIME;
    }

    public String getROUTE_CODE() {
        return ROUTE_CODE;
    }

    public String getARRIVAL_TIME() {
        return ARRIVAL_TIME;
    }

    /**
     * ARRIVAL_PICK_TIME is printed before ARRIVAL_TIME, which is the reverse of their declaration
     * order.
     */
    @Override
    public String toString() {
        return "ShuttleRoutePopUp{" +
                "ROUTE_DTL_SEQ_NO='" + ROUTE_DTL_SEQ_NO + '\'' +
                ", ROUTE_CODE='" + ROUTE_CODE + '\'' +
                ", ARRIVAL_PICK_TIME='" + ARRIVAL_PICK_TIME + '\'' +
                ", ARRIVAL_TIME='" + ARRIVAL_TIME + '\'' +
                '}';
    }
}
