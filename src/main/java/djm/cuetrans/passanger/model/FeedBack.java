/*
 * Holds one feedback entry as six strings: question id and value, option description, weightage,
 * employee code and request number. Each has a plain getter and setter, and toString shows all six
 * together.
 */
package djm.cuetrans.passanger.model;

public class FeedBack {
    /**
     * The fields have package access, so other classes in this package can read or write them
     * directly without the setters; all start as null.
     */
    String QUESTION_ID = null;
    String QUESTION_VALUE = null;
    String OPTION_DESC = null;
    /**
     * WEIGHTAGE is stored as text, and nothing here checks that it is numeric or converts it.
     */
    String WEIGHTAGE = null;
    String EMP_CODE = null;
    String REQUEST_NO = null;

    public String getEMP_CODE() {
        return EMP_CODE;
    }

    public void setEMP_CODE(String value) {
        EMP_CODE = value;
    }

    public String getREQUEST_NO() {
        return REQUEST_NO;
    }

    public void setREQUEST_NO(String value) {
        REQUEST_NO = value;
    }

    public String getQUESTION_ID() {
        return QUESTION_ID;
    }

    public void setQUESTION_ID(String value) {
        QUESTION_ID = value;
    }

    public String getOPTION_DESC() {
        return OPTION_DESC;
    }

    public void setOPTION_DESC(String value) {
        OPTION_DESC = value;
    }

    public String getWEIGHTAGE() {
        return WEIGHTAGE;
    }

    public void setWEIGHTAGE(String value) {
        WEIGHTAGE = value;
    }

    public String getQUESTION_VALUE() {
        return QUESTION_VALUE;
    }

    public void setQUESTION_VALUE(String value) {
        QUESTION_VALUE = value;
    }

    @Override
    public String toString() {
        return "FeedBack{" +
                "QUESTION_ID='" + QUESTION_ID + '\'' +
                ", QUESTION_VALUE='" + QUESTION_VALUE + '\'' +
                ", OPTION_DESC='" + OPTION_DESC + '\'' +
                ", WEIGHTAGE='" + WEIGHTAGE + '\'' +
                ", EMP_CODE='" + EMP_CODE + '\'' +
                ", REQUEST_NO='" + REQUEST_NO + '\'' +
                '}';
    }
}
