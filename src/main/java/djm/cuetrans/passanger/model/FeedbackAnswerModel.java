/*
 * Holds an answer record as five mutable strings, the same fields as FeedBack in this package
 * minus QUESTION_ID, with getters, setters and a toString that prints all five.
 */
package djm.cuetrans.passanger.model;

public class FeedbackAnswerModel {
    /**
     * The fields have no access modifier, so code in the same package can bypass the setters; each
     * field is null until assigned.
     */
    String REQUEST_NO = null;
    String EMP_CODE = null;
    String QUESTION_VALUE = null;
    String OPTION_DESC = null;
    /**
     * As in FeedBack, WEIGHTAGE is kept as a string, with no numeric check or conversion.
     */
    String WEIGHTAGE = null;

    public String getREQUEST_NO() {
        return REQUEST_NO;
    }

    public void setREQUEST_NO(String value) {
        REQUEST_NO = value;
    }

    public String getEMP_CODE() {
        return EMP_CODE;
    }

    public void setEMP_CODE(String value) {
        EMP_CODE = value;
    }

    public String getQUESTION_VALUE() {
        return QUESTION_VALUE;
    }

    public void setQUESTION_VALUE(String value) {
        QUESTION_VALUE = value;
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

    @Override
    public String toString() {
        return "FeedbackAnswerModel{" +
                "REQUEST_NO='" + REQUEST_NO + '\'' +
                ", EMP_CODE='" + EMP_CODE + '\'' +
                ", QUESTION_VALUE='" + QUESTION_VALUE + '\'' +
                ", OPTION_DESC='" + OPTION_DESC + '\'' +
                ", WEIGHTAGE='" + WEIGHTAGE + '\'' +
                '}';
    }
}
