/*
 * Carries one material trip line as fourteen string fields, filled partly through the constructor
 * and partly through setters. The constructor fills eight fields. TRIP_LINE, PAYLOAD_TYPE,
 * ITEM_DESCRIPTION, REQ_TYPE, PLAN_LINE and REF_DOC stay null until their setters run, so readers
 * of those getters must expect null. Every field has a plain getter and setter pair with no
 * checks, and toString dumps all fourteen for logging.
 */
package djm.cuetrans.passanger.model;

public class MaterialTripList {
    /**
     * Every field is a String, including the quantity, expiry and pickup/drop date-time ones, so
     * no format, unit or range is checked or enforced by this class.
     */
    private String TRIP_LINE = null;
    private String REQ_LINE = null;
    private String PAYLOAD_TYPE = null;
    private String PAYLOAD_ITEM = null;
    private String ORIGIN = null;
    private String DESTINATION = null;
    private String ITEM_DESCRIPTION = null;
    private String REQ_TYPE = null;
    private String PLAN_LINE = null;
    private String QTY_UOM = null;
    private String EXPIRY_TIME = null;
    private String REF_DOC = null;
    private String PICKUP_DTTM = null;
    private String DROP_DTTM = null;


    /**
     * This is the only constructor, so Java generates no no-argument one, and every instance needs
     * these eight values at creation. All eight parameters are Strings, so passing them in the
     * wrong order still compiles. The order is REQ_LINE, PAYLOAD_ITEM, ORIGIN, DESTINATION,
     * QTY_UOM, EXPIRY_TIME, PICKUP_DTTM, DROP_DTTM. Null arguments are stored as given.
     */
    public MaterialTripList(String REQ_LINE, String PAYLOAD_ITEM,
                            String ORIGIN, String DESTINATION,
                             String QTY_UOM, String EXPIRY_TIME,
                            String PICKUP_DTTM, String DROP_DTTM) {
        this.REQ_LINE = REQ_LINE;
        this.PAYLOAD_ITEM = PAYLOAD_ITEM;
        this.ORIGIN = ORIGIN;
        this.DESTINATION = DESTINATION;
        this.QTY_UOM = QTY_UOM;
        this.EXPIRY_TIME = EXPIRY_TIME;
        this.PICKUP_DTTM = PICKUP_DTTM;
        this.DROP_DTTM = DROP_DTTM;
    }

    /**
     * Returns null unless setTRIP_LINE has been called, because the constructor does not set this
     * field.
     */
    public String getTRIP_LINE() {
        return TRIP_LINE;
    }

    /**
     * Setters overwrite the current value without validation and may be called in any order after
     * construction; passing null clears the field.
     */
    public void setTRIP_LINE(String TRIP_LINE) {
        this.TRIP_LINE = TRIP_LINE;
    }

    public String getREQ_LINE() {
        return REQ_LINE;
    }

    public void setREQ_LINE(String REQ_LINE) {
        this.REQ_LINE = REQ_LINE;
    }

    /**
     * Like TRIP_LINE, PAYLOAD_TYPE is not a constructor argument and reads null until its setter
     * runs.
     */
    public String getPAYLOAD_TYPE() {
        return PAYLOAD_TYPE;
    }

    public void setPAYLOAD_TYPE(String PAYLOAD_TYPE) {
        this.PAYLOAD_TYPE = PAYLOAD_TYPE;
    }

    public String getPAYLOAD_ITEM() {
        return PAYLOAD_ITEM;
    }

    public void setPAYLOAD_ITEM(String PAYLOAD_ITEM) {
        this.PAYLOAD_ITEM = PAYLOAD_ITEM;
    }

    public String getORIGIN() {
        return ORIGIN;
    }

    public void setORIGIN(String ORIGIN) {
        this.ORIGIN = ORIGIN;
    }

    public String getDESTINATION() {
        return DESTINATION;
    }

    public void setDESTINATION(String DESTINATION) {
        this.DESTINATION = DESTINATION;
    }

    public String getITEM_DESCRIPTION() {
        return ITEM_DESCRIPTION;
    }

    public void setITEM_DESCRIPTION(String ITEM_DESCRIPTION) {
        this.ITEM_DESCRIPTION = ITEM_DESCRIPTION;
    }

    public String getREQ_TYPE() {
        return REQ_TYPE;
    }

    public void setREQ_TYPE(String REQ_TYPE) {
        this.REQ_TYPE = REQ_TYPE;
    }

    public String getPLAN_LINE() {
        return PLAN_LINE;
    }

    public void setPLAN_LINE(String PLAN_LINE) {
        this.PLAN_LINE = PLAN_LINE;
    }

    public String getQTY_UOM() {
        return QTY_UOM;
    }

    public void setQTY_UOM(String QTY_UOM) {
        this.QTY_UOM = QTY_UOM;
    }

    public String getEXPIRY_TIME() {
        return EXPIRY_TIME;
    }

    public void setEXPIRY_TIME(String EXPIRY_TIME) {
        this.EXPIRY_TIME = EXPIRY_TIME;
    }

    public String getREF_DOC() {
        return REF_DOC;
    }

    public void setREF_DOC(String REF_DOC) {
        this.REF_DOC = REF_DOC;
    }

    public String getPICKUP_DTTM() {
        return PICKUP_DTTM;
    }

    public void setPICKUP_DTTM(String PICKUP_DTTM) {
        this.PICKUP_DTTM = PICKUP_DTTM;
    }

    public String getDROP_DTTM() {
        return DROP_DTTM;
    }

    public void setDROP_DTTM(String DROP_DTTM) {
        this.DROP_DTTM = DROP_DTTM;
    }

    @Override
    public String toString() {
        // Values are quoted, and nulls print as 'null'. An instance built only through the
        // constructor therefore shows TRIP_LINE='null', PAYLOAD_TYPE='null',
        // ITEM_DESCRIPTION='null', REQ_TYPE='null', PLAN_LINE='null' and REF_DOC='null'.
        return "MaterialTripList{" +
                "TRIP_LINE='" + TRIP_LINE + '\'' +
                ", REQ_LINE='" + REQ_LINE + '\'' +
                ", PAYLOAD_TYPE='" + PAYLOAD_TYPE + '\'' +
                ", PAYLOAD_ITEM='" + PAYLOAD_ITEM + '\'' +
                ", ORIGIN='" + ORIGIN + '\'' +
                ", DESTINATION='" + DESTINATION + '\'' +
                ", ITEM_DESCRIPTION='" + ITEM_DESCRIPTION + '\'' +
                ", REQ_TYPE='" + REQ_TYPE + '\'' +
                ", PLAN_LINE='" + PLAN_LINE + '\'' +
                ", QTY_UOM='" + QTY_UOM + '\'' +
                ", EXPIRY_TIME='" + EXPIRY_TIME + '\'' +
                ", REF_DOC='" + REF_DOC + '\'' +
                ", PICKUP_DTTM='" + PICKUP_DTTM + '\'' +
                ", DROP_DTTM='" + DROP_DTTM + '\'' +
                '}';
    }
}
