/*
 * Describes one passenger shuttle entry as strings: vehicle, driver, pickup and drop points,
 * allowed and drop times, vacancy, shuttle number, driver phone, vehicle model and schedule days.
 * The fields have no initializers, so each starts null. Most fields have a getter and setter.
 * ARRIVAL_LOC, REACHED_LOC, ARRIVAL_TIME and REACHED_TIME have getters only, so no method in this
 * class sets them to anything but null.
 */
package djm.cuetrans.passanger.model;

public class PassengerMTL {
    private String VEHICLE_ID;
    private String DRIVER_ID;
    private String PICK_POINT;
    private String DROP_POINT;
    private String ALLOWED_TIME;
    /**
     * AVAIL_VACANCY is a String, so nothing here checks that it is numeric; any count arithmetic
     * needs the caller to parse it and handle null.
     */
    private String AVAIL_VACANCY;
    private String DROP_TIME;
    private String PPL_SHUTTLE_NO;
    private String DRIVER_PHNO;
    private String VEHICLE_MODEL;
    private String SCHEDULE_DAYS;
    private String ARRIVAL_LOC;
    private String REACHED_LOC;

    /**
     * This getter and the three after it are read-only. They return null unless something outside
     * these methods writes the private field directly.
     */
    public String getARRIVAL_LOC() {
        return ARRIVAL_LOC;
    }

    public String getREACHED_LOC() {
        return REACHED_LOC;
    }

    public String getARRIVAL_TIME() {
        return ARRIVAL_TIME;
    }

    public String getREACHED_TIME() {
        return REACHED_TIME;
    }

    /**
     * These two time fields are declared after their getters, which changes nothing in Java,
     * because fields exist before any method can run.
     */
    private String ARRIVAL_TIME;
    private String REACHED_TIME;

    public String getVEHICLE_MODEL() {
        return VEHICLE_MODEL;
    }

    public String getSCHEDULE_DAYS() {
        return SCHEDULE_DAYS;
    }

    public void setSCHEDULE_DAYS(String SCHEDULE_DAYS) {
        this.SCHEDULE_DAYS = SCHEDULE_DAYS;
    }

    public void setVEHICLE_MODEL(String VEHICLE_MODEL) {
        this.VEHICLE_MODEL = VEHICLE_MODEL;
    }

    public String getPPL_SHUTTLE_NO() {
        return PPL_SHUTTLE_NO;
    }

    public void setPPL_SHUTTLE_NO(String PPL_SHUTTLE_NO) {
        this.PPL_SHUTTLE_NO = PPL_SHUTTLE_NO;
    }

    public String getDRIVER_PHNO() {
        return DRIVER_PHNO;
    }

    public void setDRIVER_PHNO(String DRIVER_PHNO) {
        this.DRIVER_PHNO = DRIVER_PHNO;
    }

    public String getVEHICLE_ID() {
        return VEHICLE_ID;
    }

    public void setVEHICLE_ID(String VEHICLE_ID) {
        this.VEHICLE_ID = VEHICLE_ID;
    }

    public String getDRIVER_ID() {
        return DRIVER_ID;
    }

    public void setDRIVER_ID(String DRIVER_ID) {
        this.DRIVER_ID = DRIVER_ID;
    }

    public String getPICK_POINT() {
        return PICK_POINT;
    }

    public void setPICK_POINT(String PICK_POINT) {
        this.PICK_POINT = PICK_POINT;
    }

    public String getDROP_POINT() {
        return DROP_POINT;
    }

    public void setDROP_POINT(String DROP_POINT) {
        this.DROP_POINT = DROP_POINT;
    }

    public String getALLOWED_TIME() {
        return ALLOWED_TIME;
    }

    public void setALLOWED_TIME(String ALLOWED_TIME) {
        this.ALLOWED_TIME = ALLOWED_TIME;
    }

    public String getAVAIL_VACANCY() {
        return AVAIL_VACANCY;
    }

    public void setAVAIL_VACANCY(String AVAIL_VACANCY) {
        this.AVAIL_VACANCY = AVAIL_VACANCY;
    }

    public String getDROP_TIME() {
        return DROP_TIME;
    }

    public void setDROP_TIME(String DROP_TIME) {
        this.DROP_TIME = DROP_TIME;
    }

    @Override
    public String toString() {
        // Prints only the first ten declared fields, in order. SCHEDULE_DAYS and the four
        // arrival/reached fields are left out. DRIVER_PHNO is labelled DRIVER_PHONE_NO, so search
        // logs for that label.
        return "PassengerMTL{" +
                "VEHICLE_ID='" + VEHICLE_ID + '\'' +
                ", DRIVER_ID='" + DRIVER_ID + '\'' +
                ", PICK_POINT='" + PICK_POINT + '\'' +
                ", DROP_POINT='" + DROP_POINT + '\'' +
                ", ALLOWED_TIME='" + ALLOWED_TIME + '\'' +
                ", AVAIL_VACANCY='" + AVAIL_VACANCY + '\'' +
                ", DROP_TIME='" + DROP_TIME + '\'' +
                ", PPL_SHUTTLE_NO='" + PPL_SHUTTLE_NO + '\'' +
                ", DRIVER_PHONE_NO='" + DRIVER_PHNO + '\'' +
                ", VEHICLE_MODEL='" + VEHICLE_MODEL + '\'' +
                '}';
    }
}
