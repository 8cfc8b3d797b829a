/*
 * Carries one vehicle document row, holding its number, type and expiry as unvalidated text with
 * plain accessors and a toString that lists all three.
 */
package djm.cuetrans.passanger.model;

public class VehicleGridField {

    private String VEHICLE_DOC_NO=null;
    private String VEHICLE_DOC_TYPE=null;
    /**
     * The expiry is held as a string with no date parsing, so its format is whatever the caller
     * sets, and it is null until set.
     */
    private String VEHICLE_DOC_EXPIRY=null;

    public String getVEHICLE_DOC_NO() {
        return VEHICLE_DOC_NO;
    }

    public void setVEHICLE_DOC_NO(String VEHICLE_DOC_NO) {
        this.VEHICLE_DOC_NO = VEHICLE_DOC_NO;
    }

    public String getVEHICLE_DOC_TYPE() {
        return VEHICLE_DOC_TYPE;
    }

    public void setVEHICLE_DOC_TYPE(String VEHICLE_DOC_TYPE) {
        this.VEHICLE_DOC_TYPE = VEHICLE_DOC_TYPE;
    }

    public String getVEHICLE_DOC_EXPIRY() {
        return VEHICLE_DOC_EXPIRY;
    }

    public void setVEHICLE_DOC_EXPIRY(String VEHICLE_DOC_EXPIRY) {
        this.VEHICLE_DOC_EXPIRY = VEHICLE_DOC_EXPIRY;
    }

    @Override
    public String toString() {
        return "VehicleGridField{" +
                "VEHICLE_DOC_NO='" + VEHICLE_DOC_NO + '\'' +
                ", VEHICLE_DOC_TYPE='" + VEHICLE_DOC_TYPE + '\'' +
                ", VEHICLE_DOC_EXPIRY='" + VEHICLE_DOC_EXPIRY + '\'' +
                '}';
    }
}
