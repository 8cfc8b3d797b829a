/*
 * Holds one passenger's entry in a trip as plain mutable state: name, identifiers, contact, pickup
 * and drop details, times, a device id and three Boolean flags. Each field has its own getter and
 * setter that stores or returns the value with no validation or conversion. No field is tied to
 * another, so callers may fill them in any order. toString renders every field for logging.
 */
package djm.cuetrans.passanger.model;

public class DriverViewTrip {
    /**
     * Most String fields start as null, so a getter returns null until its setter runs;
     * PASSENGER_STATUS, REQUESTOR_ID and REQUEST_NO below start as an empty string instead.
     */
    private String PASSENGER_NAME = null;
    private String RF_ID = null;
    private String CONTACT_NO = null;
    /**
     * Date-times, points and coordinates are kept as raw strings; nothing here parses or checks
     * their format, so whatever text a setter receives is returned unchanged.
     */
    private String PICKUP_DTTM = null;
    private String DROP_DTTM = null;
    private String PICKUP_POINT = null;
    private String DROP_POINT = null;
    private String PICK_UP_LAT_LONG = null;
    private String DROP_LAT_LONG = null;
    private String IN_TIME = null;
    private String OUT_TIME = null;
    private String DEVICE_ID = null;
    /**
     * The flags are Boolean wrappers that default to false, but their setters accept null, after
     * which the getter returns null and unboxing it into a boolean throws NullPointerException.
     */
    private Boolean checkInStatus = false;
    private Boolean checkOutStatus = false;
    private Boolean isAbsentStatus = false;
    /**
     * These three default to an empty string rather than null, so until a setter stores null,
     * their getters return '' and toString shows '' rather than 'null'.
     */
    private String PASSENGER_STATUS = "";
    private String REQUESTOR_ID = "";
    private String REQUEST_NO = "";

    public String getREQUEST_NO() {
        return REQUEST_NO;
    }

    public void setREQUEST_NO(String value) {
        REQUEST_NO = value;
    }

    public String getREQUESTOR_ID() {
        return REQUESTOR_ID;
    }

    public void setREQUESTOR_ID(String value) {
        REQUESTOR_ID = value;
    }

    public String getPASSENGER_STATUS() {
        return PASSENGER_STATUS;
    }

    public void setPASSENGER_STATUS(String value) {
        PASSENGER_STATUS = value;
    }

    public String getDEVICE_ID() {
        return DEVICE_ID;
    }

    public void setDEVICE_ID(String value) {
        DEVICE_ID = value;
    }

    /**
     * The accessor names drop the "is" of the field name, so bean introspection sees a property
     * named absentStatus, not isAbsentStatus.
     */
    public Boolean getAbsentStatus() {
        return isAbsentStatus;
    }

    public void setAbsentStatus(Boolean absentStatus) {
        isAbsentStatus = absentStatus;
    }

    public Boolean getCheckInStatus() {
        return checkInStatus;
    }

    public void setCheckInStatus(Boolean checkInStatus) {
        this.checkInStatus = checkInStatus;
    }

    public Boolean getCheckOutStatus() {
        return checkOutStatus;
    }

    public void setCheckOutStatus(Boolean checkOutStatus) {
        this.checkOutStatus = checkOutStatus;
    }

    public String getIN_TIME() {
        return IN_TIME;
    }

    public String getOUT_TIME() {
        return OUT_TIME;
    }

    /**
     * Setting IN_TIME or OUT_TIME leaves checkInStatus and checkOutStatus unchanged; keeping a
     * time and its flag consistent is left to the caller.
     */
    public void setIN_TIME(String value) {
        IN_TIME = value;
    }

    public void setOUT_TIME(String value) {
        OUT_TIME = value;
    }

    public String getPASSENGER_NAME() {
        return PASSENGER_NAME;
    }

    public void setPASSENGER_NAME(String value) {
        PASSENGER_NAME = value;
    }

    public String getRF_ID() {
        return RF_ID;
    }

    public void setRF_ID(String value) {
        RF_ID = value;
    }

    public String getCONTACT_NO() {
        return CONTACT_NO;
    }

    public void setCONTACT_NO(String value) {
        CONTACT_NO = value;
    }

    public String getPICKUP_DTTM() {
        return PICKUP_DTTM;
    }

    public void setPICKUP_DTTM(String value) {
        PICKUP_DTTM = value;
    }

    public String getDROP_DTTM() {
        return DROP_DTTM;
    }

    public void setDROP_DTTM(String value) {
        DROP_DTTM = value;
    }

    public String getPICKUP_POINT() {
        return PICKUP_POINT;
    }

    public void setPICKUP_POINT(String value) {
        PICKUP_POINT = value;
    }

    public String getDROP_POINT() {
        return DROP_POINT;
    }

    public void setDROP_POINT(String value) {
        DROP_POINT = value;
    }

    public String getPICK_UP_LAT_LONG() {
        return PICK_UP_LAT_LONG;
    }

    public void setPICK_UP_LAT_LONG(String value) {
        PICK_UP_LAT_LONG = value;
    }

    public String getDROP_LAT_LONG() {
        return DROP_LAT_LONG;
    }

    public void setDROP_LAT_LONG(String value) {
        DROP_LAT_LONG = value;
    }


    @Override
    public String toString() {
        // Null fields print as the text null inside their quotes, so an unset name gives
        // PASSENGER_NAME='null', which looks the same as a name stored as "null". The flags print
        // unquoted, for example checkInStatus=false.
        return "DriverViewTrip{" +
                "PASSENGER_NAME='" + PASSENGER_NAME + '\'' +
                ", RF_ID='" + RF_ID + '\'' +
                ", CONTACT_NO='" + CONTACT_NO + '\'' +
                ", PICKUP_DTTM='" + PICKUP_DTTM + '\'' +
                ", DROP_DTTM='" + DROP_DTTM + '\'' +
                ", PICKUP_POINT='" + PICKUP_POINT + '\'' +
                ", DROP_POINT='" + DROP_POINT + '\'' +
                ", PICK_UP_LAT_LONG='" + PICK_UP_LAT_LONG + '\'' +
                ", DROP_LAT_LONG='" + DROP_LAT_LONG + '\'' +
                ", IN_TIME='" + IN_TIME + '\'' +
                ", OUT_TIME='" + OUT_TIME + '\'' +
                ", DEVICE_ID='" + DEVICE_ID + '\'' +
                ", checkInStatus=" + checkInStatus +
                ", checkOutStatus=" + checkOutStatus +
                ", isAbsentStatus=" + isAbsentStatus +
                ", PASSENGER_STATUS='" + PASSENGER_STATUS + '\'' +
                ", REQUESTOR_ID='" + REQUESTOR_ID + '\'' +
                ", REQUEST_NO='" + REQUEST_NO + '\'' +
                '}';
    }
}
