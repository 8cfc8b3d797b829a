/*
 * Holds one line of a load/unload record as sixteen independent text fields, each read and written
 * through a plain getter/setter pair and listed by toString. Nothing is validated, converted or
 * derived: quantities, codes and document references are stored exactly as given. The fields are
 * package-private, so other classes in this package can also change them directly without going
 * through the setters.
 */
package djm.cuetrans.passanger.model;

public class UnloadingMTLid  {

    /**
     * Every field starts as null, the same as Java's default, so any getter called before its
     * setter returns null rather than an empty string.
     */
    String TO_LOAD =		null;
    String TRIP_LINE_NO = 	null;
    String REF_DOC_NO = 	null;
    String DESCRIPTION = 	null;
    /**
     * Quantities are kept as strings, so a setter accepts empty or non-numeric text. REQ_QTY,
     * REJECT_QTY, LOAD_QTY and UNLOAD_QTY are never compared or summed here, so a caller that does
     * arithmetic must parse them and handle null itself.
     */
    String REQ_QTY = 		null;
    String UNIT_TYPE = 		null;
    String UNIT_MARKING_SNO = 	null;
    String ATTACH_DOCUMENT = 	null;
    String UNLOAD_ATTACH_DOC = 	null;
    String REJECT_QTY = 	null;
    String SMS_CODE = 		null;
    String SIGN = 		null;

    /**
     * These four fields are declared after the first twelve, and toString prints them last in that
     * same order.
     */
    String ACTUAL=      null;
    String LOAD_QTY=    null;
    String UNLOAD_QTY=  null;
    String LINE_NO=     null;

    public String getLINE_NO() {
        return LINE_NO;
    }

    /**
     * LINE_NO and TRIP_LINE_NO are separate fields; setting one leaves the other unchanged.
     */
    public void setLINE_NO(String LINE_NO) {
        this.LINE_NO = LINE_NO;
    }

    public String getUNLOAD_QTY() {
        return UNLOAD_QTY;
    }

    public void setUNLOAD_QTY(String UNLOAD_QTY) {
        this.UNLOAD_QTY = UNLOAD_QTY;
    }

    public String getLOAD_QTY() {
        return LOAD_QTY;
    }

    public void setLOAD_QTY(String LOAD_QTY) {
        this.LOAD_QTY = LOAD_QTY;
    }

    public String getACTUAL() {
        return ACTUAL;
    }

    public void setACTUAL(String ACTUAL) {
        this.ACTUAL = ACTUAL;
    }

    public String getUNLOAD_ATTACH_DOC() {
        return UNLOAD_ATTACH_DOC;
    }

    public void setUNLOAD_ATTACH_DOC(String UNLOAD_ATTACH_DOC) {
        this.UNLOAD_ATTACH_DOC = UNLOAD_ATTACH_DOC;
    }

    public String getTO_LOAD() {
        return TO_LOAD;
    }

    public void setTO_LOAD(String TO_LOAD) {
        this.TO_LOAD = TO_LOAD;
    }

    public String getTRIP_LINE_NO() {
        return TRIP_LINE_NO;
    }

    public void setTRIP_LINE_NO(String TRIP_LINE_NO) {
        this.TRIP_LINE_NO = TRIP_LINE_NO;
    }

    public String getREF_DOC_NO() {
        return REF_DOC_NO;
    }

    public void setREF_DOC_NO(String REF_DOC_NO) {
        this.REF_DOC_NO = REF_DOC_NO;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public String getREQ_QTY() {
        return REQ_QTY;
    }

    public void setREQ_QTY(String REQ_QTY) {
        this.REQ_QTY = REQ_QTY;
    }

    public String getUNIT_TYPE() {
        return UNIT_TYPE;
    }

    public void setUNIT_TYPE(String UNIT_TYPE) {
        this.UNIT_TYPE = UNIT_TYPE;
    }

    public String getUNIT_MARKING_SNO() {
        return UNIT_MARKING_SNO;
    }

    public void setUNIT_MARKING_SNO(String UNIT_MARKING_SNO) {
        this.UNIT_MARKING_SNO = UNIT_MARKING_SNO;
    }

    public String getATTACH_DOCUMENT() {
        return ATTACH_DOCUMENT;
    }

    public void setATTACH_DOCUMENT(String ATTACH_DOCUMENT) {
        this.ATTACH_DOCUMENT = ATTACH_DOCUMENT;
    }

    public String getREJECT_QTY() {
        return REJECT_QTY;
    }

    public void setREJECT_QTY(String REJECT_QTY) {
        this.REJECT_QTY = REJECT_QTY;
    }

    public String getSMS_CODE() {
        return SMS_CODE;
    }

    public void setSMS_CODE(String SMS_CODE) {
        this.SMS_CODE = SMS_CODE;
    }

    public String getSIGN() {
        return SIGN;
    }

    public void setSIGN(String SIGN) {
        this.SIGN = SIGN;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes; string concatenation turns a null field into the
        // text null, so an unset field prints as 'null', the same as a field holding the word
        // "null".
        return "UnloadingMTLid{" +
                "TO_LOAD='" + TO_LOAD + '\'' +
                ", TRIP_LINE_NO='" + TRIP_LINE_NO + '\'' +
                ", REF_DOC_NO='" + REF_DOC_NO + '\'' +
                ", DESCRIPTION='" + DESCRIPTION + '\'' +
                ", REQ_QTY='" + REQ_QTY + '\'' +
                ", UNIT_TYPE='" + UNIT_TYPE + '\'' +
                ", UNIT_MARKING_SNO='" + UNIT_MARKING_SNO + '\'' +
                ", ATTACH_DOCUMENT='" + ATTACH_DOCUMENT + '\'' +
                ", UNLOAD_ATTACH_DOC='" + UNLOAD_ATTACH_DOC + '\'' +
                ", REJECT_QTY='" + REJECT_QTY + '\'' +
                ", SMS_CODE='" + SMS_CODE + '\'' +
                ", SIGN='" + SIGN + '\'' +
                ", ACTUAL='" + ACTUAL + '\'' +
                ", LOAD_QTY='" + LOAD_QTY + '\'' +
                ", UNLOAD_QTY='" + UNLOAD_QTY + '\'' +
                ", LINE_NO='" + LINE_NO + '\'' +
                '}';
    }
}
