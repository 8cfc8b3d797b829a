/*
 * Holds one row of a request listing as text: request, employee, trip and vehicle identifiers,
 * pickup and drop points, date, member count and two flag-like fields. Each settable field has a
 * plain getter and setter and is stored as given. A final schedule number can only be read.
 * toString prints eleven of the fields, omitting RETAIN and SCHEDULE_NO.
 */
package djm.cuetrans.passanger.model;

public class ViewRequestsList {

    private String strReqNo=null;
    private String strStatus=null;
    private String strEmpId=null;
    private String strPickupPoint=null;
    private String strDropPoint=null;
    private String dtPickupDate=null;
    private String totalmembers=null;
    private String strTripNo=null;
    /**
     * ENABLE_REMOVE and RETAIN are strings, not booleans; no value is interpreted here, so their
     * meaning depends entirely on the code that sets and reads them.
     */
    private String ENABLE_REMOVE=null;
    /**
     * strVehicleNo and strVehicleRegNo are stored separately, and setting one does not change the
     * other.
     */
    private String strVehicleNo=null;
    private String strVehicleRegNo=null;
    private String RETAIN=null;

    /**
     * Final, initialised to null and without a setter, so getSCHEDULE_NO returns null for every
     * instance as far as this class is concerned.
     */
    private final String SCHEDULE_NO=null;

    public String getSCHEDULE_NO() {
        return SCHEDULE_NO;
    }

    public String getRETAIN() {
        return RETAIN;
    }

    public void setRETAIN(String RETAIN) {
        this.RETAIN = RETAIN;
    }

    public String getStrVehicleRegNo() {
        return strVehicleRegNo;
    }

    public void setStrVehicleRegNo(String strVehicleRegNo) {
        this.strVehicleRegNo = strVehicleRegNo;
    }

    public String getStrVehicleNo() {
        return strVehicleNo;
    }

    public void setStrVehicleNo(String strVehicleNo) {
        this.strVehicleNo = strVehicleNo;
    }

    public String getENABLE_REMOVE() {
        return ENABLE_REMOVE;
    }

    public void setENABLE_REMOVE(String ENABLE_REMOVE) {
        this.ENABLE_REMOVE = ENABLE_REMOVE;
    }

    public String getStrTripNo() {
        return strTripNo;
    }

    public void setStrTripNo(String strTripNo) {
        this.strTripNo = strTripNo;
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

    public String getStrEmpId() {
        return strEmpId;
    }

    public void setStrEmpId(String strEmpId) {
        this.strEmpId = strEmpId;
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

    /**
     * The pickup date is a plain string with no enforced format.
     */
    public String getDtPickupDate() {
        return dtPickupDate;
    }

    public void setDtPickupDate(String dtPickupDate) {
        this.dtPickupDate = dtPickupDate;
    }

    public String getTotalmembers() {
        return totalmembers;
    }

    public void setTotalmembers(String totalmembers) {
        this.totalmembers = totalmembers;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order up to strVehicleRegNo; RETAIN and SCHEDULE_NO do
        // not appear, so their values cannot be seen in log output from this method.
        return "ViewRequestsList{" +
                "strReqNo='" + strReqNo + '\'' +
                ", strStatus='" + strStatus + '\'' +
                ", strEmpId='" + strEmpId + '\'' +
                ", strPickupPoint='" + strPickupPoint + '\'' +
                ", strDropPoint='" + strDropPoint + '\'' +
                ", dtPickupDate='" + dtPickupDate + '\'' +
                ", totalmembers='" + totalmembers + '\'' +
                ", strTripNo='" + strTripNo + '\'' +
                ", ENABLE_REMOVE='" + ENABLE_REMOVE + '\'' +
                ", strVehicleNo='" + strVehicleNo + '\'' +
                ", strVehicleRegNo='" + strVehicleRegNo + '\'' +
                '}';
    }
}
