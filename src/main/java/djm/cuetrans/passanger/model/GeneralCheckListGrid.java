/*
 * Mirrors EscaltedCheckListGrid field for field: twenty-two mutable strings in which each per-item
 * value (sequence, description, options, answer, values, comments, attachment, isValue,
 * pos_option) comes as a plain and a suffixed pair, and the list code and name appear once. Each
 * getter and setter touches only its own field, so nothing keeps the two halves in step or checks
 * their content. The fields are declared in a different order than in EscaltedCheckListGrid, and
 * toString follows this class's own order.
 */
package djm.cuetrans.passanger.model;

public class GeneralCheckListGrid {

    /**
     * All fields begin as null; the getter of a field whose setter was never called returns null,
     * and toString prints that field as 'null'.
     */
    private String SEQ_NO = null;
    private String CHK_LIST_CODE = null;
    private String CHK_LIST_NAME = null;
    private String CHKLST_DTL_DESC = null;
    /**
     * COMMENTS sits next to CHKLST_DTL_DESC here, while VALUES_NXT and COMMENTS_NXT come after the
     * attachment fields, so the order differs from EscaltedCheckListGrid although the names are
     * the same.
     */
    private String COMMENTS = null;
    private String OPTION_DESCCSV = null;
    private String ANSWER = null;
    private String VALUES = null;
    private String CHKLST_DTL_SEQ_NO = null;
    /**
     * The suffixed fields pair with the plain ones by name only; the class does not require both
     * halves to be set together.
     */
    private String SEQ_NO_NXT = null;
    private String CHKLST_DTL_DESC_NXT = null;
    private String OPTION_DESCCSV_NXT = null;
    private String ANSWER_NXT = null;
    private String CHKLST_DTL_SEQ_NO_NXT = null;
    private String ATTACH_DOCUMENT = null;
    private String ATTACH_DOCUMENT_NXT = null;
    private String VALUES_NXT = null;
    private String COMMENTS_NXT = null;
    /**
     * isValue and isValueNext hold arbitrary strings; nothing converts them or restricts them to a
     * yes/no value.
     */
    private String isValueNext = null;
    private String isValue = null;
    private String pos_option = null;
    private String pos_option_nxt = null;

    /**
     * The no-argument constructor assigns nothing further, so a new instance has every field set
     * to null.
     */
    public GeneralCheckListGrid() {

    }

    /**
     * pos_option and pos_option_nxt can be stored and read, but toString leaves them out of its
     * output.
     */
    public String getPos_option() {
        return pos_option;
    }

    public void setPos_option(String pos_option) {
        this.pos_option = pos_option;
    }

    public String getPos_option_nxt() {
        return pos_option_nxt;
    }

    public void setPos_option_nxt(String pos_option_nxt) {
        this.pos_option_nxt = pos_option_nxt;
    }

    public String getIsValueNext() {
        return isValueNext;
    }

    public void setIsValueNext(String isValueNext) {
        this.isValueNext = isValueNext;
    }

    public String getIsValue() {
        return isValue;
    }

    public void setIsValue(String isValue) {
        this.isValue = isValue;
    }

    public String getSEQ_NO() {
        return SEQ_NO;
    }

    public void setSEQ_NO(String value) {
        SEQ_NO = value;
    }

    public String getCHK_LIST_CODE() {
        return CHK_LIST_CODE;
    }

    public void setCHK_LIST_CODE(String value) {
        CHK_LIST_CODE = value;
    }

    public String getCHK_LIST_NAME() {
        return CHK_LIST_NAME;
    }

    public void setCHK_LIST_NAME(String value) {
        CHK_LIST_NAME = value;
    }

    public String getCHKLST_DTL_DESC() {
        return CHKLST_DTL_DESC;
    }

    public void setCHKLST_DTL_DESC(String value) {
        CHKLST_DTL_DESC = value;
    }

    public String getCOMMENTS() {
        return COMMENTS;
    }

    public void setCOMMENTS(String value) {
        COMMENTS = value;
    }

    public String getOPTION_DESCCSV() {
        return OPTION_DESCCSV;
    }

    public void setOPTION_DESCCSV(String value) {
        OPTION_DESCCSV = value;
    }

    public String getANSWER() {
        return ANSWER;
    }

    public void setANSWER(String value) {
        ANSWER = value;
    }

    public String getVALUES() {
        return VALUES;
    }

    public void setVALUES(String value) {
        VALUES = value;
    }

    public String getCHKLST_DTL_SEQ_NO() {
        return CHKLST_DTL_SEQ_NO;
    }

    public void setCHKLST_DTL_SEQ_NO(String value) {
        CHKLST_DTL_SEQ_NO = value;
    }

    public String getSEQ_NO_NXT() {
        return SEQ_NO_NXT;
    }

    public void setSEQ_NO_NXT(String value) {
        SEQ_NO_NXT = value;
    }

    public String getCHKLST_DTL_DESC_NXT() {
        return CHKLST_DTL_DESC_NXT;
    }

    public void setCHKLST_DTL_DESC_NXT(String value) {
        CHKLST_DTL_DESC_NXT = value;
    }

    public String getOPTION_DESCCSV_NXT() {
        return OPTION_DESCCSV_NXT;
    }

    public void setOPTION_DESCCSV_NXT(String value) {
        OPTION_DESCCSV_NXT = value;
    }

    public String getANSWER_NXT() {
        return ANSWER_NXT;
    }

    public void setANSWER_NXT(String value) {
        ANSWER_NXT = value;
    }

    public String getCHKLST_DTL_SEQ_NO_NXT() {
        return CHKLST_DTL_SEQ_NO_NXT;
    }

    public void setCHKLST_DTL_SEQ_NO_NXT(String value) {
        CHKLST_DTL_SEQ_NO_NXT = value;
    }

    public String getATTACH_DOCUMENT() {
        return ATTACH_DOCUMENT;
    }

    public void setATTACH_DOCUMENT(String value) {
        ATTACH_DOCUMENT = value;
    }

    public String getATTACH_DOCUMENT_NXT() {
        return ATTACH_DOCUMENT_NXT;
    }

    public void setATTACH_DOCUMENT_NXT(String value) {
        ATTACH_DOCUMENT_NXT = value;
    }

    /**
     * The VALUES_NXT and COMMENTS_NXT accessors come after the attachment ones, following this
     * class's field order rather than the order used in EscaltedCheckListGrid.
     */
    public String getVALUES_NXT() {
        return VALUES_NXT;
    }

    public void setVALUES_NXT(String value) {
        VALUES_NXT = value;
    }

    public String getCOMMENTS_NXT() {
        return COMMENTS_NXT;
    }

    public void setCOMMENTS_NXT(String value) {
        COMMENTS_NXT = value;
    }

    @Override
    public String toString() {
        // Prints fields in declaration order, so the same data held in the two checklist classes
        // produces text in a different order. With no equals or hashCode override, instances
        // compare by identity only.
        return "GeneralCheckListGrid{" +
                "SEQ_NO='" + SEQ_NO + '\'' +
                ", CHK_LIST_CODE='" + CHK_LIST_CODE + '\'' +
                ", CHK_LIST_NAME='" + CHK_LIST_NAME + '\'' +
                ", CHKLST_DTL_DESC='" + CHKLST_DTL_DESC + '\'' +
                ", COMMENTS='" + COMMENTS + '\'' +
                ", OPTION_DESCCSV='" + OPTION_DESCCSV + '\'' +
                ", ANSWER='" + ANSWER + '\'' +
                ", VALUES='" + VALUES + '\'' +
                ", CHKLST_DTL_SEQ_NO='" + CHKLST_DTL_SEQ_NO + '\'' +
                ", SEQ_NO_NXT='" + SEQ_NO_NXT + '\'' +
                ", CHKLST_DTL_DESC_NXT='" + CHKLST_DTL_DESC_NXT + '\'' +
                ", OPTION_DESCCSV_NXT='" + OPTION_DESCCSV_NXT + '\'' +
                ", ANSWER_NXT='" + ANSWER_NXT + '\'' +
                ", CHKLST_DTL_SEQ_NO_NXT='" + CHKLST_DTL_SEQ_NO_NXT + '\'' +
                ", ATTACH_DOCUMENT='" + ATTACH_DOCUMENT + '\'' +
                ", ATTACH_DOCUMENT_NXT='" + ATTACH_DOCUMENT_NXT + '\'' +
                ", VALUES_NXT='" + VALUES_NXT + '\'' +
                ", COMMENTS_NXT='" + COMMENTS_NXT + '\'' +
                ", isValueNext='" + isValueNext + '\'' +
                ", isValue='" + isValue + '\'' +
                '}';
    }
}
