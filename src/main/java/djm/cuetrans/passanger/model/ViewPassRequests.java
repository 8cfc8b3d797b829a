/*
 * Holds the summary of one request (number, status, dates, pickup and drop points, member count)
 * as text set field by field. A separate feedback flag can only be read. Values are stored as
 * given, with no parsing or checks between them.
 */
package djm.cuetrans.passanger.model;

public class ViewPassRequests {
    private String strReqNo=null;
    private String strStatus=null;
    private String created_date=null;
    private String strPickupPoint=null;
    private String strDropPoint=null;
    private String dtPickupDate=null;
    private String totalmembers=null;
    /**
     * Final, initialised to null and without a setter, so no code in this class gives it any value
     * other than null.
     */
    private final String IS_FEEDBACK_DONE=null;

    /**
     * Returns the final field above, which this class leaves as null.
     */
    public String getIS_FEEDBACK_DONE() {
        return IS_FEEDBACK_DONE;
    }

    public String getStrReqNo() {
        return strReqNo;
    }



    public void setStrReqNo(String strReqNo) {
        this.strReqNo = strReqNo;
    }

    public String getStrStatus() {
        return strStatus;
    }

    public void setStrStatus(String strStatus) {
        this.strStatus = strStatus;
    }

    /**
     * Both created_date and dtPickupDate are plain strings, so no date format is enforced and the
     * two are never compared.
     */
    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getStrPickupPoint() {
        return strPickupPoint;
    }

    public void setStrPickupPoint(String strPickupPoint) {
        this.strPickupPoint = strPickupPoint;
    }

    public String getStrDropPoint() {
        return strDropPoint;
    }

    public void setStrDropPoint(String strDropPoint) {
        this.strDropPoint = strDropPoint;
    }

    public String getDtPickupDate() {
        return dtPickupDate;
    }

    public void setDtPickupDate(String dtPickupDate) {
        this.dtPickupDate = dtPickupDate;
    }

    public String getTotalmembers() {
        return totalmembers;
    }

    /**
     * The member count is text and is not checked against any other field.
     */
    public void setTotalmembers(String totalmembers) {
        this.totalmembers = totalmembers;
    }

    @Override
    public String toString() {
        // Lists the seven settable fields in declaration order; IS_FEEDBACK_DONE is not included.
        // A null field prints as 'null'.
        return "ViewPassRequests{" +
                "strReqNo='" + strReqNo + '\'' +
                ", strStatus='" + strStatus + '\'' +
                ", created_date='" + created_date + '\'' +
                ", strPickupPoint='" + strPickupPoint + '\'' +
                ", strDropPoint='" + strDropPoint + '\'' +
                ", dtPickupDate='" + dtPickupDate + '\'' +
                ", totalmembers='" + totalmembers + '\'' +
                '}';
    }
}
