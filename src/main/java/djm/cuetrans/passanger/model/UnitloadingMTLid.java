/*
 * Represents one unit line for loading or unloading: an actual value, unit type, marking serial
 * number and scan, comments, loaded, unloaded and cumulative quantities, and a line number, all as
 * strings. The only constructor takes the first five values. LOAD_UNIT_QTY, UNLOAD_UNIT_QTY,
 * LINE_NO and CUMMU_UNIT_QTY start null and change only when their setters run.
 */
package djm.cuetrans.passanger.model;

public class UnitloadingMTLid {
    private String ACTUAL =null;
    private String UNIT_TYPE =null;
    private String UNIT_MARKING_SNO =null;
    private String UNIT_MARKING_SCAN =null;
    private String COMMENTS =null;
    private String LOAD_UNIT_QTY = null;
    private String UNLOAD_UNIT_QTY = null;
    private String LINE_NO = null;
    /**
     * CUMMU_UNIT_QTY is not worked out from the load and unload quantities anywhere here; it
     * changes only through setCUMMU_UNIT_QTY.
     */
    private String CUMMU_UNIT_QTY = null;

    public String getCUMMU_UNIT_QTY() {
        return CUMMU_UNIT_QTY;
    }

    public void setCUMMU_UNIT_QTY(String value) {
        this.CUMMU_UNIT_QTY = value;
    }

    public String getCOMMENTS() {
        return COMMENTS;
    }

    public void setCOMMENTS(String value) {
        this.COMMENTS = value;
    }

    public String getLOAD_UNIT_QTY() {
        return LOAD_UNIT_QTY;
    }

    public void setLOAD_UNIT_QTY(String value) {
        this.LOAD_UNIT_QTY = value;
    }

    public String getUNLOAD_UNIT_QTY() {
        return UNLOAD_UNIT_QTY;
    }

    public void setUNLOAD_UNIT_QTY(String value) {
        this.UNLOAD_UNIT_QTY = value;
    }

    /**
     * Declaring this constructor means Java adds no no-argument one, so every instance must be
     * created with all five values, any of which may be null.
     */
    public UnitloadingMTLid(String actual, String unit_type, String unit_marking_sno, String unit_marking_scan,String comments) {

        this.ACTUAL= actual;
        this.UNIT_TYPE= unit_type;
        this.UNIT_MARKING_SNO= unit_marking_sno;
        this.UNIT_MARKING_SCAN= unit_marking_scan;
        this.COMMENTS=comments;
    }

    /**
     * getComments and setComments use the same COMMENTS field as getCOMMENTS and setCOMMENTS, so
     * each pair sees the other's changes.
     */
    public String getComments() {
        return COMMENTS;
    }

    public void setComments(String value) {
        this.COMMENTS = value;
    }


    public String getACTUAL() {
        return ACTUAL;
    }

    public void setACTUAL(String value) {
        this.ACTUAL = value;
    }

    public String getUNIT_TYPE() {
        return UNIT_TYPE;
    }

    public void setUNIT_TYPE(String value) {
        this.UNIT_TYPE = value;
    }

    public String getUNIT_MARKING_SNO() {
        return UNIT_MARKING_SNO;
    }

    public void setUNIT_MARKING_SNO(String value) {
        this.UNIT_MARKING_SNO = value;
    }

    public String getUNIT_MARKING_SCAN() {
        return UNIT_MARKING_SCAN;
    }

    public void setUNIT_MARKING_SCAN(String value) {
        this.UNIT_MARKING_SCAN = value;
    }

    public String getLINE_NO() {
        return LINE_NO;
    }

    public void setLINE_NO(String value) {
        this.LINE_NO = value;
    }

    /**
     * Eight fields are printed; CUMMU_UNIT_QTY is omitted, so its value never shows in this
     * output.
     */
    @Override
    public String toString() {
        return "UnitloadingMTLid{" +
                "ACTUAL='" + ACTUAL + '\'' +
                ", UNIT_TYPE='" + UNIT_TYPE + '\'' +
                ", UNIT_MARKING_SNO='" + UNIT_MARKING_SNO + '\'' +
                ", UNIT_MARKING_SCAN='" + UNIT_MARKING_SCAN + '\'' +
                ", COMMENTS='" + COMMENTS + '\'' +
                ", LOAD_UNIT_QTY='" + LOAD_UNIT_QTY + '\'' +
                ", UNLOAD_UNIT_QTY='" + UNLOAD_UNIT_QTY + '\'' +
                ", LINE_NO='" + LINE_NO + '\'' +
                '}';
    }
}
