/*
 * Carries one violation entry: a code, type, description, count and two violation values, all
 * stored as text with plain accessors. Nothing here relates the existing and current values or
 * parses the count, and toString lists all six fields in declaration order.
 */
package djm.cuetrans.passanger.model;

/**
 * Every field here starts as an empty string rather than null, so a
 * getter called before its setter returns an empty string. Setters accept null, which replaces
 * that default.
 */
public class ViolationDetails {
    private String VIOLATION_CODE="";
    private String VIOLATION_TYPE="";
    private String VIOLATION_DESC="";
    private String EXISTING_VIOLATION="";
    /**
     * The count is text, so an unset count reads as an empty string rather than zero, and callers
     * must parse it before doing any arithmetic.
     */
    private String COUNT="";
    /**
     * EXISTING_VIOLATION and CURRENT_VIOLATION are independent; updating one leaves the other as
     * it was.
     */
    private  String CURRENT_VIOLATION="";

    public String getCURRENT_VIOLATION() {
        return CURRENT_VIOLATION;
    }

    public void setCURRENT_VIOLATION(String CURRENT_VIOLATION) {
        this.CURRENT_VIOLATION = CURRENT_VIOLATION;
    }

    public String getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(String COUNT) {
        this.COUNT = COUNT;
    }

    public String getVIOLATION_CODE() {
        return VIOLATION_CODE;
    }

    public void setVIOLATION_CODE(String VIOLATION_CODE) {
        this.VIOLATION_CODE = VIOLATION_CODE;
    }

    public String getVIOLATION_TYPE() {
        return VIOLATION_TYPE;
    }

    public void setVIOLATION_TYPE(String VIOLATION_TYPE) {
        this.VIOLATION_TYPE = VIOLATION_TYPE;
    }

    public String getVIOLATION_DESC() {
        return VIOLATION_DESC;
    }

    public void setVIOLATION_DESC(String VIOLATION_DESC) {
        this.VIOLATION_DESC = VIOLATION_DESC;
    }

    public String getEXISTING_VIOLATION() {
        return EXISTING_VIOLATION;
    }

    public void setEXISTING_VIOLATION(String EXISTING_VIOLATION) {
        this.EXISTING_VIOLATION = EXISTING_VIOLATION;
    }

    @Override
    public String toString() {
        // An unset field prints as '' and a field set to null prints as 'null', so the output
        // shows which of the two a field holds.
        return "ViolationDetails{" +
                "VIOLATION_CODE='" + VIOLATION_CODE + '\'' +
                ", VIOLATION_TYPE='" + VIOLATION_TYPE + '\'' +
                ", VIOLATION_DESC='" + VIOLATION_DESC + '\'' +
                ", EXISTING_VIOLATION='" + EXISTING_VIOLATION + '\'' +
                ", COUNT='" + COUNT + '\'' +
                ", CURRENT_VIOLATION='" + CURRENT_VIOLATION + '\'' +
                '}';
    }
}
