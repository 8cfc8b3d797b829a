/*
 * Holds one asset's reported state as strings: identifiers, registration, category, model,
 * coordinates, ignition, speed, heading, event data, a group query, resource name and address.
 * HEADING has a setter; every other field is read-only and starts null. Any other value must come
 * from code that writes the private fields directly. UOM, ICON, EVENT_ID and UNCERTAIN have no
 * getter and appear only in toString. resourceName, lastIgnitionOnTime, HEADING and Address have
 * getters but are not printed by toString.
 */
package djm.cuetrans.passanger.model;

public class PidArray {
    private String ASSET_ID = null;
    private String ASSET_CD = null;
    private String REG_NO = null;
    private String ASSET_CATEGORY = null;
    private String MODEL_NM = null;
    private String ESN = null;
    /**
     * LATITUDE and LONGITUDE are strings, and nothing here checks that they parse as numbers. Code
     * converting them must handle null and non-numeric text.
     */
    private String LATITUDE = null;
    private String IGNITION = null;
    private String UOM = null;
    private String LONGITUDE = null;
    private String CREATED_DT = null;
    private String SPEED = null;
    private String ICON = null;
    private String EVENT_ID = null;
    private String EVENT_DESC = null;
    private String UNCERTAIN = null;
    private String GROUP_QRY = null;
    private String resourceName = null;
    private String lastIgnitionOnTime = null;
    /**
     * HEADING is the only field with a setter, so it is the one value a caller can change after
     * the object exists.
     */
    private String HEADING=null;
    /**
     * Address has no initializer, but as an object field it still starts null like the others.
     */
    private String Address;

    public String getHEADING() {
        return HEADING;
    }

    public void setHEADING(String HEADING) {
        this.HEADING = HEADING;
    }

    public String getLastIgnitionOnTime() {
        return lastIgnitionOnTime;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getASSET_ID() {
        return ASSET_ID;
    }

    public String getASSET_CD() {
        return ASSET_CD;
    }

    public String getREG_NO() {
        return REG_NO;
    }

    public String getASSET_CATEGORY() {
        return ASSET_CATEGORY;
    }

    public String getMODEL_NM() {
        return MODEL_NM;
    }

    public String getESN() {
        return ESN;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public String getIGNITION() {
        return IGNITION;
    }


    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public String getCREATED_DT() {
        return CREATED_DT;
    }

    public String getSPEED() {
        return SPEED;
    }

    public String getEVENT_DESC() {
        return EVENT_DESC;
    }

    public String getGROUP_QRY() {
        return GROUP_QRY;
    }

    @Override
    public String toString() {
        // Prints the first seventeen declared fields in order, each in quotes, with null shown as
        // 'null'.
        return "PidArray{" +
                "ASSET_ID='" + ASSET_ID + '\'' +
                ", ASSET_CD='" + ASSET_CD + '\'' +
                ", REG_NO='" + REG_NO + '\'' +
                ", ASSET_CATEGORY='" + ASSET_CATEGORY + '\'' +
                ", MODEL_NM='" + MODEL_NM + '\'' +
                ", ESN='" + ESN + '\'' +
                ", LATITUDE='" + LATITUDE + '\'' +
                ", IGNITION='" + IGNITION + '\'' +
                ", UOM='" + UOM + '\'' +
                ", LONGITUDE='" + LONGITUDE + '\'' +
                ", CREATED_DT='" + CREATED_DT + '\'' +
                ", SPEED='" + SPEED + '\'' +
                ", ICON='" + ICON + '\'' +
                ", EVENT_ID='" + EVENT_ID + '\'' +
                ", EVENT_DESC='" + EVENT_DESC + '\'' +
                ", UNCERTAIN='" + UNCERTAIN + '\'' +
                ", GROUP_QRY='" + GROUP_QRY + '\'' +
                '}';
    }
    public String getAddress() {
        return Address;
    }

}
