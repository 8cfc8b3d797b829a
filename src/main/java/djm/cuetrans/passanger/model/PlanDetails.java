/*
 * Holds one stop of a plan as nine text values: an in-transit location, plus planned and actual
 * arrival and departure, each split into a date string and a time string. Every field starts as an
 * empty string, so a new object returns "" rather than null from each getter until a setter
 * replaces it. Setters store whatever they are given, null included, without parsing or checking
 * format, and toString prints all nine fields in declaration order.
 */
package djm.cuetrans.passanger.model;

public class PlanDetails {

    /**
     * Starting at "" lets callers join or compare the getter results without a null check; passing
     * null to any setter removes that guarantee for that one field.
     */
    private String INTRANSIT_LOCATION = "";
    private String PLANNED_ARRIVAL_TIME = "";
    private String PLANNED_ARRIVAL_DATE = "";
    private String PLANNED_DEPARTURE_DATE = "";
    private String PLANNED_DEPARTURE_TIME = "";
    private String ACTUAL_ARRIVAL_TIME = "";
    private String ACTUAL_ARRIVAL_DATE = "";
    private String ACTUAL_DEPARTURE_TIME = "";
    private String ACTUAL_DEPARTURE_DATE = "";

    /**
     * Date and time live in separate fields, so a caller that needs a full moment must join
     * PLANNED_DEPARTURE_DATE with this value itself; the same split holds for planned arrival and
     * for actual arrival and departure.
     */
    public String getPLANNED_DEPARTURE_TIME() {
        return PLANNED_DEPARTURE_TIME;
    }

    public void setPLANNED_DEPARTURE_TIME(String value) {
        this.PLANNED_DEPARTURE_TIME = value;
    }

    public String getACTUAL_ARRIVAL_TIME() {
        return ACTUAL_ARRIVAL_TIME;
    }

    public void setACTUAL_ARRIVAL_TIME(String value) {
        this.ACTUAL_ARRIVAL_TIME = value;
    }

    public String getACTUAL_ARRIVAL_DATE() {
        return ACTUAL_ARRIVAL_DATE;
    }

    public void setACTUAL_ARRIVAL_DATE(String value) {
        this.ACTUAL_ARRIVAL_DATE = value;
    }

    public String getACTUAL_DEPARTURE_TIME() {
        return ACTUAL_DEPARTURE_TIME;
    }

    public void setACTUAL_DEPARTURE_TIME(String value) {
        this.ACTUAL_DEPARTURE_TIME = value;
    }

    public String getACTUAL_DEPARTURE_DATE() {
        return ACTUAL_DEPARTURE_DATE;
    }

    public void setACTUAL_DEPARTURE_DATE(String value) {
        this.ACTUAL_DEPARTURE_DATE = value;
    }

    public String getINTRANSIT_LOCATION() {
        return INTRANSIT_LOCATION;
    }

    public void setINTRANSIT_LOCATION(String value) {
        this.INTRANSIT_LOCATION = value;
    }

    public String getPLANNED_ARRIVAL_TIME() {
        return PLANNED_ARRIVAL_TIME;
    }

    public void setPLANNED_ARRIVAL_TIME(String value) {
        this.PLANNED_ARRIVAL_TIME = value;
    }

    public String getPLANNED_ARRIVAL_DATE() {
        return PLANNED_ARRIVAL_DATE;
    }

    public void setPLANNED_ARRIVAL_DATE(String value) {
        this.PLANNED_ARRIVAL_DATE = value;
    }

    public String getPLANNED_DEPARTURE_DATE() {
        return PLANNED_DEPARTURE_DATE;
    }

    public void setPLANNED_DEPARTURE_DATE(String value) {
        this.PLANNED_DEPARTURE_DATE = value;
    }

    /**
     * For a new object each value prints as two quotes with nothing between them, e.g.
     * PlanDetails{INTRANSIT_LOCATION='', PLANNED_ARRIVAL_TIME='', ...}; a field set to null prints
     * as 'null'.
     */
    @Override
    public String toString() {
        return "PlanDetails{" +
                "INTRANSIT_LOCATION='" + INTRANSIT_LOCATION + '\'' +
                ", PLANNED_ARRIVAL_TIME='" + PLANNED_ARRIVAL_TIME + '\'' +
                ", PLANNED_ARRIVAL_DATE='" + PLANNED_ARRIVAL_DATE + '\'' +
                ", PLANNED_DEPARTURE_DATE='" + PLANNED_DEPARTURE_DATE + '\'' +
                ", PLANNED_DEPARTURE_TIME='" + PLANNED_DEPARTURE_TIME + '\'' +
                ", ACTUAL_ARRIVAL_TIME='" + ACTUAL_ARRIVAL_TIME + '\'' +
                ", ACTUAL_ARRIVAL_DATE='" + ACTUAL_ARRIVAL_DATE + '\'' +
                ", ACTUAL_DEPARTURE_TIME='" + ACTUAL_DEPARTURE_TIME + '\'' +
                ", ACTUAL_DEPARTURE_DATE='" + ACTUAL_DEPARTURE_DATE + '\'' +
                '}';
    }
}
