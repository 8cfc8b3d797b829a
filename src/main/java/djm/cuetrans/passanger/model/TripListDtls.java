/*
 * Describes one trip-list entry as sixteen string fields: trip number, date, status, priority,
 * plan number, vehicle, trailer and driver codes, driver name, truck and trailer registration
 * numbers, two show-start values and the current, last and next location names. Every field starts
 * null and has a getter and a setter that return and store the value unchanged, so any field may
 * be null until it is assigned. toString prints all sixteen in declaration order, which differs
 * from the order in which the accessors are written.
 */
package djm.cuetrans.passanger.model;

public class TripListDtls {

    private String TRIP_NO = null;
    private String TRIP_DATE = null;
    private String STATUS = null;
    private String PRIORITY = null;
    private String PLAN_NO = null;
    /**
     * VEH_NO and TRAILER_CD are separate from TRUCK_REG_NO and TRAILER_REG_NO and are set
     * independently, so one of a pair may be filled while the other stays null.
     */
    private String VEH_NO = null;
    private String TRAILER_CD = null;
    private String DRIVER_CD = null;
    private String DRIVER_NAME = null;
    private String TRUCK_REG_NO = null;
    private String TRAILER_REG_NO = null;
    /**
     * SHOW_LOADING_START and SHOW_UNLOADING_START are plain strings, not booleans, so a caller
     * testing them must compare text and treat null as a separate case.
     */
    private String SHOW_LOADING_START = null;
    private String SHOW_UNLOADING_START = null;
    /**
     * Nothing here keeps LOCATION_NAME, LAST_LOCATION_NAME and NEXT_LOCATION_NAME consistent with
     * each other, so a caller that moves a trip along must set all three itself.
     */
    private String LOCATION_NAME = null;
    private String LAST_LOCATION_NAME = null;
    private String NEXT_LOCATION_NAME = null;

    public String getNEXT_LOCATION_NAME() {
        return NEXT_LOCATION_NAME;
    }

    public void setNEXT_LOCATION_NAME(String value) {
        this.NEXT_LOCATION_NAME = value;
    }

    public String getLAST_LOCATION_NAME() {
        return LAST_LOCATION_NAME;
    }

    public void setLAST_LOCATION_NAME(String value) {
        this.LAST_LOCATION_NAME = value;
    }

    public String getLOCATION_NAME() {
        return LOCATION_NAME;
    }

    public void setLOCATION_NAME(String value) {
        this.LOCATION_NAME = value;
    }

    public String getSHOW_LOADING_START() {
        return SHOW_LOADING_START;
    }

    public void setSHOW_LOADING_START(String value) {
        this.SHOW_LOADING_START = value;
    }

    public String getSHOW_UNLOADING_START() {
        return SHOW_UNLOADING_START;
    }

    public void setSHOW_UNLOADING_START(String value) {
        this.SHOW_UNLOADING_START = value;
    }

    public String getTRAILER_REG_NO() {
        return TRAILER_REG_NO;
    }

    public void setTRAILER_REG_NO(String value) {
        this.TRAILER_REG_NO = value;
    }

    public String getDRIVER_NAME() {
        return DRIVER_NAME;
    }

    public void setDRIVER_NAME(String value) {
        this.DRIVER_NAME = value;
    }

    public String getTRUCK_REG_NO() {
        return TRUCK_REG_NO;
    }

    public void setTRUCK_REG_NO(String value) {
        this.TRUCK_REG_NO = value;
    }

    public String getTRIP_NO() {
        return TRIP_NO;
    }

    public void setTRIP_NO(String value) {
        this.TRIP_NO = value;
    }

    public String getTRIP_DATE() {
        return TRIP_DATE;
    }

    public void setTRIP_DATE(String value) {
        this.TRIP_DATE = value;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String value) {
        this.STATUS = value;
    }

    public String getPRIORITY() {
        return PRIORITY;
    }

    public void setPRIORITY(String value) {
        this.PRIORITY = value;
    }

    public String getPLAN_NO() {
        return PLAN_NO;
    }

    public void setPLAN_NO(String value) {
        this.PLAN_NO = value;
    }

    public String getVEH_NO() {
        return VEH_NO;
    }

    public void setVEH_NO(String value) {
        this.VEH_NO = value;
    }

    public String getTRAILER_CD() {
        return TRAILER_CD;
    }

    public void setTRAILER_CD(String value) {
        this.TRAILER_CD = value;
    }

    public String getDRIVER_CD() {
        return DRIVER_CD;
    }

    public void setDRIVER_CD(String value) {
        this.DRIVER_CD = value;
    }

    /**
     * If only setTRIP_NO("T1") has been called, this prints TripListDtls{TRIP_NO='T1',
     * TRIP_DATE='null', ...}, with every other field shown as 'null'.
     */
    @Override
    public String toString() {
        return "TripListDtls{" +
                "TRIP_NO='" + TRIP_NO + '\'' +
                ", TRIP_DATE='" + TRIP_DATE + '\'' +
                ", STATUS='" + STATUS + '\'' +
                ", PRIORITY='" + PRIORITY + '\'' +
                ", PLAN_NO='" + PLAN_NO + '\'' +
                ", VEH_NO='" + VEH_NO + '\'' +
                ", TRAILER_CD='" + TRAILER_CD + '\'' +
                ", DRIVER_CD='" + DRIVER_CD + '\'' +
                ", DRIVER_NAME='" + DRIVER_NAME + '\'' +
                ", TRUCK_REG_NO='" + TRUCK_REG_NO + '\'' +
                ", TRAILER_REG_NO='" + TRAILER_REG_NO + '\'' +
                ", SHOW_LOADING_START='" + SHOW_LOADING_START + '\'' +
                ", SHOW_UNLOADING_START='" + SHOW_UNLOADING_START + '\'' +
                ", LOCATION_NAME='" + LOCATION_NAME + '\'' +
                ", LAST_LOCATION_NAME='" + LAST_LOCATION_NAME + '\'' +
                ", NEXT_LOCATION_NAME='" + NEXT_LOCATION_NAME + '\'' +
                '}';
    }
}
