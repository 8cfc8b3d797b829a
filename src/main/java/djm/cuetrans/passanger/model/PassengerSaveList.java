/*
 * Packs everything needed to save one passenger trip request. This covers identity and contact,
 * pickup and drop places, dates and times, expiry, pickup and drop points, coordinates, an RF_ID,
 * a PIVOT value, a bulk count and a row id. The only constructor takes all nineteen values by
 * position and overwrites every field, so the field initializers are never visible to a caller. A
 * null argument leaves that field null. Each field then has a plain getter and setter, and
 * toString prints all of them with the two ints unquoted.
 */
package djm.cuetrans.passanger.model;

public class PassengerSaveList {

    /**
     * The first four default to null and the rest to an empty string or 0. The constructor
     * replaces every one of these defaults before the object is returned, so the defaults only
     * matter if a constructor that skips fields is added.
     */
    private String PASSENGER_ID = null;
    private String PASSENGER_NAME = null;
    private String PASSENGER_CONTACT_NO = null;
    private String PASSENGER_MAIL = null;
    /**
     * Places, dates, times and coordinates are plain strings; no format is parsed or checked
     * anywhere in this class.
     */
    private String PICKUP_FROM = "";
    private String DROP_AT = "";
    private String RF_ID = "";
    private String PICKUP_DATE = "";
    private String PICKUP_TIME = "";
    private String DROP_DATE = "";
    private String DROP_TIME = "";
    private String PIVOT = "";
    private String EXPIRY_TIME = "";
    private String PICK_UP_POINT = "";
    private String DROP_POINT = "";
    private String PICK_UP_LAT_LONG = "";
    private String DROP_LAT_LONG = "";
    /**
     * Unlike the String fields, these two ints can never be null; an unset value reads as whatever
     * int the constructor was given.
     */
    private int passengerBulkCount = 0;
    private int cueRowId = 0;


    /**
     * Seventeen String parameters are followed by two ints, all positional. Swapping same-typed
     * neighbours still compiles and stores values in the wrong fields, for example PICKUP_DATE
     * with PICKUP_TIME, or passengerBulkCount with cueRowId. There is no no-argument constructor,
     * so every instance needs all nineteen values up front.
     */
    public PassengerSaveList(String PASSENGER_ID, String PASSENGER_NAME, String PASSENGER_CONTACT_NO,
                             String PASSENGER_MAIL, String PICKUP_FROM, String DROP_AT, String RF_ID,
                             String PICKUP_DATE, String PICKUP_TIME, String DROP_DATE, String DROP_TIME,
                             String PIVOT, String EXPIRY_TIME, String PICK_UP_POINT, String DROP_POINT,
                             String PICK_UP_LAT_LONG, String DROP_LAT_LONG,int passengerBulkCount,int cueRowId) {
        this.PASSENGER_ID = PASSENGER_ID;
        this.PASSENGER_NAME = PASSENGER_NAME;
        this.PASSENGER_CONTACT_NO = PASSENGER_CONTACT_NO;
        this.PASSENGER_MAIL = PASSENGER_MAIL;
        this.PICKUP_FROM = PICKUP_FROM;
        this.DROP_AT = DROP_AT;
        this.RF_ID = RF_ID;
        this.PICKUP_DATE = PICKUP_DATE;
        this.PICKUP_TIME = PICKUP_TIME;
        this.DROP_DATE = DROP_DATE;
        this.DROP_TIME = DROP_TIME;
        this.PIVOT = PIVOT;
        this.EXPIRY_TIME = EXPIRY_TIME;
        this.PICK_UP_POINT = PICK_UP_POINT;
        this.DROP_POINT = DROP_POINT;
        this.PICK_UP_LAT_LONG = PICK_UP_LAT_LONG;
        this.DROP_LAT_LONG = DROP_LAT_LONG;
        this.passengerBulkCount = passengerBulkCount;
        this.cueRowId = cueRowId;
    }

    /**
     * Returns whatever the constructor or setter last stored, which is null if null was passed in.
     */
    public String getPICK_UP_LAT_LONG() {
        return PICK_UP_LAT_LONG;
    }

    public void setPICK_UP_LAT_LONG(String PICK_UP_LAT_LONG) {
        this.PICK_UP_LAT_LONG = PICK_UP_LAT_LONG;
    }

    public String getDROP_LAT_LONG() {
        return DROP_LAT_LONG;
    }

    public void setDROP_LAT_LONG(String DROP_LAT_LONG) {
        this.DROP_LAT_LONG = DROP_LAT_LONG;
    }

    public String getPASSENGER_ID() {
        return PASSENGER_ID;
    }

    public void setPASSENGER_ID(String PASSENGER_ID) {
        this.PASSENGER_ID = PASSENGER_ID;
    }

    public String getPASSENGER_NAME() {
        return PASSENGER_NAME;
    }

    public void setPASSENGER_NAME(String PASSENGER_NAME) {
        this.PASSENGER_NAME = PASSENGER_NAME;
    }

    public String getPASSENGER_CONTACT_NO() {
        return PASSENGER_CONTACT_NO;
    }

    public void setPASSENGER_CONTACT_NO(String PASSENGER_CONTACT_NO) {
        this.PASSENGER_CONTACT_NO = PASSENGER_CONTACT_NO;
    }

    public String getPASSENGER_MAIL() {
        return PASSENGER_MAIL;
    }

    public void setPASSENGER_MAIL(String PASSENGER_MAIL) {
        this.PASSENGER_MAIL = PASSENGER_MAIL;
    }

    public String getPICKUP_FROM() {
        return PICKUP_FROM;
    }

    public void setPICKUP_FROM(String PICKUP_FROM) {
        this.PICKUP_FROM = PICKUP_FROM;
    }

    public String getDROP_AT() {
        return DROP_AT;
    }

    public void setDROP_AT(String DROP_AT) {
        this.DROP_AT = DROP_AT;
    }

    public String getRF_ID() {
        return RF_ID;
    }

    public void setRF_ID(String RF_ID) {
        this.RF_ID = RF_ID;
    }

    public String getPICKUP_DATE() {
        return PICKUP_DATE;
    }

    public void setPICKUP_DATE(String PICKUP_DATE) {
        this.PICKUP_DATE = PICKUP_DATE;
    }

    public String getPICKUP_TIME() {
        return PICKUP_TIME;
    }

    public void setPICKUP_TIME(String PICKUP_TIME) {
        this.PICKUP_TIME = PICKUP_TIME;
    }

    public String getDROP_DATE() {
        return DROP_DATE;
    }

    public void setDROP_DATE(String DROP_DATE) {
        this.DROP_DATE = DROP_DATE;
    }

    public String getDROP_TIME() {
        return DROP_TIME;
    }

    public void setDROP_TIME(String DROP_TIME) {
        this.DROP_TIME = DROP_TIME;
    }

    public String getPIVOT() {
        return PIVOT;
    }

    public void setPIVOT(String PIVOT) {
        this.PIVOT = PIVOT;
    }

    public String getEXPIRY_TIME() {
        return EXPIRY_TIME;
    }

    public void setEXPIRY_TIME(String EXPIRY_TIME) {
        this.EXPIRY_TIME = EXPIRY_TIME;
    }

    public String getPICK_UP_POINT() {
        return PICK_UP_POINT;
    }

    public void setPICK_UP_POINT(String PICK_UP_POINT) {
        this.PICK_UP_POINT = PICK_UP_POINT;
    }

    public String getDROP_POINT() {
        return DROP_POINT;
    }

    public void setDROP_POINT(String DROP_POINT) {
        this.DROP_POINT = DROP_POINT;
    }

    /**
     * Plain int accessors with no range check, so negative or zero counts are stored and returned
     * as given.
     */
    public int getPassengerBulkCount() {
        return passengerBulkCount;
    }

    public void setPassengerBulkCount(int passengerBulkCount) {
        this.passengerBulkCount = passengerBulkCount;
    }

    public int getCueRowId() {
        return cueRowId;
    }

    public void setCueRowId(int cueRowId) {
        this.cueRowId = cueRowId;
    }

    @Override
    public String toString() {
        // String fields are quoted and the ints are not. A record with RF_ID A7, bulk count 3 and
        // row id 12 prints RF_ID='A7', then later passengerBulkCount=3, cueRowId=12. A null String
        // field prints as 'null'.
        return "PassengerSaveList{" +
                "PASSENGER_ID='" + PASSENGER_ID + '\'' +
                ", PASSENGER_NAME='" + PASSENGER_NAME + '\'' +
                ", PASSENGER_CONTACT_NO='" + PASSENGER_CONTACT_NO + '\'' +
                ", PASSENGER_MAIL='" + PASSENGER_MAIL + '\'' +
                ", PICKUP_FROM='" + PICKUP_FROM + '\'' +
                ", DROP_AT='" + DROP_AT + '\'' +
                ", RF_ID='" + RF_ID + '\'' +
                ", PICKUP_DATE='" + PICKUP_DATE + '\'' +
                ", PICKUP_TIME='" + PICKUP_TIME + '\'' +
                ", DROP_DATE='" + DROP_DATE + '\'' +
                ", DROP_TIME='" + DROP_TIME + '\'' +
                ", PIVOT='" + PIVOT + '\'' +
                ", EXPIRY_TIME='" + EXPIRY_TIME + '\'' +
                ", PICK_UP_POINT='" + PICK_UP_POINT + '\'' +
                ", DROP_POINT='" + DROP_POINT + '\'' +
                ", PICK_UP_LAT_LONG='" + PICK_UP_LAT_LONG + '\'' +
                ", DROP_LAT_LONG='" + DROP_LAT_LONG + '\'' +
                ", passengerBulkCount=" + passengerBulkCount +
                ", cueRowId=" + cueRowId +
                '}';
    }
}
