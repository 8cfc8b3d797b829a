/*
 * Holds one trailer document row, a number, a type and an expiry, each a mutable string that
 * starts null and is stored by its setter without any check.
 */
package djm.cuetrans.passanger.model;

public class TrailerGridField {
    private String TRI_DOC_NO=null;
    private String TRI_DOC_TYPE=null;
    private String TRI_DOC_EXPIRY=null;

    public String getTRI_DOC_NO() {
        return TRI_DOC_NO;
    }

    public void setTRI_DOC_NO(String value) {
        this.TRI_DOC_NO = value;
    }

    public String getTRI_DOC_TYPE() {
        return TRI_DOC_TYPE;
    }

    public void setTRI_DOC_TYPE(String value) {
        this.TRI_DOC_TYPE = value;
    }

    public String getTRI_DOC_EXPIRY() {
        return TRI_DOC_EXPIRY;
    }

    public void setTRI_DOC_EXPIRY(String value) {
        this.TRI_DOC_EXPIRY = value;
    }

    /**
     * A new object prints TrailerGridField{TRI_DOC_NO='null', TRI_DOC_TYPE='null',
     * TRI_DOC_EXPIRY='null'}, with null written inside the quotes.
     */
    @Override
    public String toString() {
        return "TrailerGridField{" +
                "TRI_DOC_NO='" + TRI_DOC_NO + '\'' +
                ", TRI_DOC_TYPE='" + TRI_DOC_TYPE + '\'' +
                ", TRI_DOC_EXPIRY='" + TRI_DOC_EXPIRY + '\'' +
                '}';
    }
}
