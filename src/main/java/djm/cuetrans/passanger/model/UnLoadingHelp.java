/*
 * Holds one unloading-help entry: trip number, status, trip date, plan number, requestor name and
 * contact number, and a destination-confirm value, each a string with a getter and a setter.
 * toString prints only the first four of these (trip number, status, date and plan number), so the
 * requestor fields and DEST_CONFIRM never appear in its output.
 */
package djm.cuetrans.passanger.model;

public class UnLoadingHelp {
    /**
     * These fields have package access rather than private, so other classes in
     * djm.cuetrans.passanger.model can read or assign them directly and bypass the setters.
     */
    String TRIP_NO = null;
    String STATUS = null;
    String TRIP_DATE = null;
    String PLAN_NO = null;
    String REQUESTOR_CONTACT_NO = null;
    String REQUESTOR_NAME = null;
    /**
     * DEST_CONFIRM starts null like the others and is stored exactly as given; nothing checks its
     * content.
     */
    String DEST_CONFIRM = null;

    public String getDEST_CONFIRM() {
        return DEST_CONFIRM;
    }

    public void setDEST_CONFIRM(String value) {
        this.DEST_CONFIRM = value;
    }

    public String getREQUESTOR_NAME() {
        return REQUESTOR_NAME;
    }

    public void setREQUESTOR_NAME(String value) {
        this.REQUESTOR_NAME = value;
    }

    public String getTRIP_NO() {
        return TRIP_NO;
    }

    public void setTRIP_NO(String value) {
        this.TRIP_NO = value;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String value) {
        this.STATUS = value;
    }

    public String getTRIP_DATE() {
        return TRIP_DATE;
    }

    public void setTRIP_DATE(String value) {
        this.TRIP_DATE = value;
    }

    public String getPLAN_NO() {
        return PLAN_NO;
    }

    public void setPLAN_NO(String value) {
        this.PLAN_NO = value;
    }

    public String getREQUESTOR_CONTACT_NO() {
        return REQUESTOR_CONTACT_NO;
    }

    public void setREQUESTOR_CONTACT_NO(String value) {
        this.REQUESTOR_CONTACT_NO = value;
    }

    /**
     * REQUESTOR_CONTACT_NO, REQUESTOR_NAME and DEST_CONFIRM are left out here, so two entries that
     * differ only in those fields print the same text.
     */
    @Override
    public String toString() {
        return "UnLoadingHelp{" +
                "TRIP_NO='" + TRIP_NO + '\'' +
                ", STATUS='" + STATUS + '\'' +
                ", TRIP_DATE='" + TRIP_DATE + '\'' +
                ", PLAN_NO='" + PLAN_NO + '\'' +
                '}';
    }
}
