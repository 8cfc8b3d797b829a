/*
 * Holds one passenger's details within a request as text, with a getter and setter for each field
 * except a feedback flag that can only be read. toString lists all six fields, and prints the
 * contact number under a label that differs from its field name.
 */
package djm.cuetrans.passanger.model;

public class ViewReqDetails {

    private String PASSENGER_ID=null;
    private String PASSENGER_NAME=null;
    private  String PASSENGER_CONTACT_NO= null;
    private String EMAIL_ID=null;
    private String PASSENGER_STATUS=null;
    /**
     * Final, set to null and without a setter, so code in this class can only ever read null from
     * it.
     */
    private final String IS_FEEDBACK_DONE=null;

    public String getIS_FEEDBACK_DONE() {
        return IS_FEEDBACK_DONE;
    }

    public String getPASSENGER_CONTACT_NO() {
        return PASSENGER_CONTACT_NO;
    }

    public void setPASSENGER_CONTACT_NO(String PASSENGER_CONTACT_NO) {
        this.PASSENGER_CONTACT_NO = PASSENGER_CONTACT_NO;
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

    public String getEMAIL_ID() {
        return EMAIL_ID;
    }

    public void setEMAIL_ID(String EMAIL_ID) {
        this.EMAIL_ID = EMAIL_ID;
    }

    public String getPASSENGER_STATUS() {
        return PASSENGER_STATUS;
    }

    public void setPASSENGER_STATUS(String PASSENGER_STATUS) {
        this.PASSENGER_STATUS = PASSENGER_STATUS;
    }

    @Override
    public String toString() {
        // The contact number appears under the label PASS_CONTACT_no, not PASSENGER_CONTACT_NO, so
        // anything searching this output must use that label.
        return "ViewReqDetails{" +
                "PASSENGER_ID='" + PASSENGER_ID + '\'' +
                ", PASSENGER_NAME='" + PASSENGER_NAME + '\'' +
                ", PASS_CONTACT_no='" + PASSENGER_CONTACT_NO + '\'' +
                ", EMAIL_ID='" + EMAIL_ID + '\'' +
                ", PASSENGER_STATUS='" + PASSENGER_STATUS + '\'' +
                ", IS_FEEDBACK_DONE='" + IS_FEEDBACK_DONE + '\'' +
                '}';
    }
}
