package djm.cuetrans.passanger.model;

/**
 * One entry of an answer's errorMsg_array: the failure message the login screen shows.
 */
public class errorMsg_array {
    private String strFailureMsg;

    public String getStrFailureMsg() {
        return strFailureMsg;
    }

    @Override
    public String toString() {
        return "errorMsg_array{" +
                "strFailureMsg='" + strFailureMsg + '\'' +
                '}';
    }
}
