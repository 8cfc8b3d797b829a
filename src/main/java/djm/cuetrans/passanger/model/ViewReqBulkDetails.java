/*
 * Holds one passenger row of a bulk request as ten text fields, each with a getter and setter,
 * plus a toString listing them in declaration order. Personal details, in/out times, status and
 * three counts are all stored as given, with no parsing and no checks between them.
 */
package djm.cuetrans.passanger.model;

public class ViewReqBulkDetails {

    /**
     * Every field starts as null. PASSENGER_COUNT, PASSENGER_PRESENT_CNT and PASSENGER_ABSENT_CNT
     * are independent strings, so nothing makes present plus absent equal the total; a caller must
     * parse and reconcile them itself.
     */
    private String PASSENGER_COUNT = null;
    private String PASSENGER_ID = null;
    private String PASSENGER_NAME = null;
    /**
     * The mixed-case name PASS_CONTACT_no is used as is by its getter, its setter and toString.
     */
    private String PASS_CONTACT_no = null;
    private String EMAIL_ID = null;
    /**
     * IN_TIME and OUT_TIME are unparsed strings, so nothing here checks their format or that one
     * comes before the other.
     */
    private String IN_TIME = null;
    private String OUT_TIME = null;
    private String PASSENGER_STATUS = null;
    private String PASSENGER_PRESENT_CNT = null;
    private String PASSENGER_ABSENT_CNT = null;

    public String getPASSENGER_COUNT() {
        return PASSENGER_COUNT;
    }

    public void setPASSENGER_COUNT(String PASSENGER_COUNT) {
        this.PASSENGER_COUNT = PASSENGER_COUNT;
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

    public String getPASS_CONTACT_no() {
        return PASS_CONTACT_no;
    }

    public void setPASS_CONTACT_no(String PASS_CONTACT_no) {
        this.PASS_CONTACT_no = PASS_CONTACT_no;
    }

    public String getEMAIL_ID() {
        return EMAIL_ID;
    }

    public void setEMAIL_ID(String EMAIL_ID) {
        this.EMAIL_ID = EMAIL_ID;
    }

    public String getIN_TIME() {
        return IN_TIME;
    }

    public void setIN_TIME(String IN_TIME) {
        this.IN_TIME = IN_TIME;
    }

    public String getOUT_TIME() {
        return OUT_TIME;
    }

    public void setOUT_TIME(String OUT_TIME) {
        this.OUT_TIME = OUT_TIME;
    }

    public String getPASSENGER_STATUS() {
        return PASSENGER_STATUS;
    }

    public void setPASSENGER_STATUS(String PASSENGER_STATUS) {
        this.PASSENGER_STATUS = PASSENGER_STATUS;
    }

    public String getPASSENGER_PRESENT_CNT() {
        return PASSENGER_PRESENT_CNT;
    }

    public void setPASSENGER_PRESENT_CNT(String PASSENGER_PRESENT_CNT) {
        this.PASSENGER_PRESENT_CNT = PASSENGER_PRESENT_CNT;
    }

    public String getPASSENGER_ABSENT_CNT() {
        return PASSENGER_ABSENT_CNT;
    }

    public void setPASSENGER_ABSENT_CNT(String PASSENGER_ABSENT_CNT) {
        this.PASSENGER_ABSENT_CNT = PASSENGER_ABSENT_CNT;
    }

    @Override
    public String toString() {
        // A field that is still null prints as 'null' inside the quotes.
        return "ViewReqBulkDetails{" +
                "PASSENGER_COUNT='" + PASSENGER_COUNT + '\'' +
                ", PASSENGER_ID='" + PASSENGER_ID + '\'' +
                ", PASSENGER_NAME='" + PASSENGER_NAME + '\'' +
                ", PASS_CONTACT_no='" + PASS_CONTACT_no + '\'' +
                ", EMAIL_ID='" + EMAIL_ID + '\'' +
                ", IN_TIME='" + IN_TIME + '\'' +
                ", OUT_TIME='" + OUT_TIME + '\'' +
                ", PASSENGER_STATUS='" + PASSENGER_STATUS + '\'' +
                ", PASSENGER_PRESENT_CNT='" + PASSENGER_PRESENT_CNT + '\'' +
                ", PASSENGER_ABSENT_CNT='" + PASSENGER_ABSENT_CNT + '\'' +
                '}';
    }
}
