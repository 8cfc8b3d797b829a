/*
 * Holds the passenger side of a new request: id, name, contact number, mail, an isMyself marker,
 * and pickup and drop coordinates. All are strings that start null. Each field has a getter and
 * setter with no checks. The contact number can be read and written under two accessor names.
 */
package djm.cuetrans.passanger.model;

public class PassengerNewReqView {

    private String PASSENGER_ID = null;
    private String PASSENGER_NAME = null;
    private String PASSENGER_CONTACT_NO = null;
    private String PASSENGER_MAIL = null;
    /**
     * isMyself is a String, not a boolean, so any test on it must match the exact text that was
     * stored, and null is possible.
     */
    private String isMyself = null;
    /**
     * The coordinates are kept as single strings; this class does not split or parse them into
     * latitude and longitude.
     */
    private String PICK_UP_LAT_LONG = null;
    private String DROP_LAT_LONG = null;

    public String getPASSENGER_CONTACT_NO() {
        return PASSENGER_CONTACT_NO;
    }

    public void setPASSENGER_CONTACT_NO(String PASSENGER_CONTACT_NO) {
        this.PASSENGER_CONTACT_NO = PASSENGER_CONTACT_NO;
    }

    public String getIsMyself() {
        return isMyself;
    }

    public void setIsMyself(String isMyself) {
        this.isMyself = isMyself;
    }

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

    /**
     * Alias of getPASSENGER_CONTACT_NO: both read the same field. The setter below also writes
     * that field, so whichever of the two setters ran last wins.
     */
    public String getPASSENGER_CONTACT() {
        return PASSENGER_CONTACT_NO;
    }

    public void setPASSENGER_CONTACT(String PASSENGER_CONTACT_NO) {
        this.PASSENGER_CONTACT_NO = PASSENGER_CONTACT_NO;
    }

    public String getPASSENGER_MAIL() {
        return PASSENGER_MAIL;
    }

    public void setPASSENGER_MAIL(String PASSENGER_MAIL) {
        this.PASSENGER_MAIL = PASSENGER_MAIL;
    }


    @Override
    public String toString() {
        // The output is headed PassengerScheduleReq, not this class's name, so look for that label
        // in logs. Null fields print as 'null'.
        return "PassengerScheduleReq{" +
                "PASSENGER_ID='" + PASSENGER_ID + '\'' +
                ", PASSENGER_NAME='" + PASSENGER_NAME + '\'' +
                ", PASSENGER_CONTACT_NO='" + PASSENGER_CONTACT_NO + '\'' +
                ", PASSENGER_MAIL='" + PASSENGER_MAIL + '\'' +
                ", isMyself='" + isMyself + '\'' +
                ", PICK_UP_LAT_LONG='" + PICK_UP_LAT_LONG + '\'' +
                ", DROP_LAT_LONG='" + DROP_LAT_LONG + '\'' +
                '}';
    }


}
