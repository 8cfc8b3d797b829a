/*
 * Holds one completed-trip passenger row (name, id, trip date, pickup and drop points, status) as
 * unvalidated text with a getter and setter for each field. toString prints five of the six
 * fields.
 */
package djm.cuetrans.passanger.model;

public class ViewTripComp {

    private String PASSENGER_NAME=null;
    private String PASSENGER_ID=null;
    /**
     * TRIP_DATE is a string and is never parsed, so its format is whatever the caller supplies;
     * like every field here it is null until set.
     */
    private String TRIP_DATE=null;
    private String PICKUP_POINT=null;
    private String DROP_POINT=null;
    private String PASSENGER_STATUS=null;

    /**
     * Status is listed first among the accessors but last among the fields, and it does not appear
     * in toString.
     */
    public String getPASSENGER_STATUS() {
        return PASSENGER_STATUS;
    }

    public void setPASSENGER_STATUS(String PASSENGER_STATUS) {
        this.PASSENGER_STATUS = PASSENGER_STATUS;
    }

    public String getPASSENGER_NAME() {
        return PASSENGER_NAME;
    }

    public void setPASSENGER_NAME(String PASSENGER_NAME) {
        this.PASSENGER_NAME = PASSENGER_NAME;
    }

    public String getPASSENGER_ID() {
        return PASSENGER_ID;
    }

    public void setPASSENGER_ID(String PASSENGER_ID) {
        this.PASSENGER_ID = PASSENGER_ID;
    }

    public String getTRIP_DATE() {
        return TRIP_DATE;
    }

    public void setTRIP_DATE(String TRIP_DATE) {
        this.TRIP_DATE = TRIP_DATE;
    }

    public String getPICKUP_POINT() {
        return PICKUP_POINT;
    }

    public void setPICKUP_POINT(String PICKUP_POINT) {
        this.PICKUP_POINT = PICKUP_POINT;
    }

    public String getDROP_POINT() {
        return DROP_POINT;
    }

    public void setDROP_POINT(String DROP_POINT) {
        this.DROP_POINT = DROP_POINT;
    }

    @Override
    public String toString() {
        // Prints name, id, date and the two points in declaration order; PASSENGER_STATUS is left
        // out, so it must be logged separately when needed.
        return "ViewTripComp{" +
                "PASSENGER_NAME='" + PASSENGER_NAME + '\'' +
                ", PASSENGER_ID='" + PASSENGER_ID + '\'' +
                ", TRIP_DATE='" + TRIP_DATE + '\'' +
                ", PICKUP_POINT='" + PICKUP_POINT + '\'' +
                ", DROP_POINT='" + DROP_POINT + '\'' +
                '}';
    }
}
