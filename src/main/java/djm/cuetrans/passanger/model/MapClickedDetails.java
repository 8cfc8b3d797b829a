/*
 * Holds nine label strings, nine value strings and a COUNT string as a read-only record, with
 * getters and no setters or constructor. Every field starts null, and no code in this class
 * assigns any other value. As a result, anything a caller reads is either null or was written into
 * the private fields by code outside these methods. toString renders all nineteen fields as one
 * line for logging.
 */
package djm.cuetrans.passanger.model;

public class MapClickedDetails {
    /**
     * The label and value fields are declared out of numeric order and split around the first
     * getters, so find a slot by its name, not by its place in the file.
     */
    private String label1 = null;
    private String label2 = null;
    private String label3 = null;

    public String getLabel9() {
        return label9;
    }

    public String getLabel8() {
        return label8;
    }

    /**
     * A getter returns null until something outside this class has written the field, since no
     * method here stores into it.
     */
    private String value9 = null;
    private String value7 = null;
    private String value8 = null;
    private String value5 = null;
    private String value6 = null;
    private String value3 = null;
    private String value4 = null;
    private String value1 = null;
    private String value2 = null;
    private String label7 = null;
    private String label6 = null;
    private String label5 = null;
    private String label4 = null;
    private String label9 = null;
    private String label8 = null;
    /**
     * COUNT has no getter; toString is the only code in this class that reads it.
     */
    private String COUNT = null;

    public String getLabel1() {
        return label1;
    }

    public String getLabel2() {
        return label2;
    }

    public String getLabel3() {
        return label3;
    }

    public String getValue9() {
        return value9;
    }

    public String getValue7() {
        return value7;
    }

    public String getValue8() {
        return value8;
    }

    public String getValue5() {
        return value5;
    }

    public String getValue6() {
        return value6;
    }

    public String getValue3() {
        return value3;
    }

    public String getValue4() {
        return value4;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }

    public String getLabel7() {
        return label7;
    }

    public String getLabel6() {
        return label6;
    }

    public String getLabel5() {
        return label5;
    }

    public String getLabel4() {
        return label4;
    }

    @Override
    public String toString() {
        // Fields are printed in declaration order, each wrapped in single quotes. String
        // concatenation turns a null field into the text null, so a fresh instance prints
        // label1='null', label2='null' and so on for all nineteen.
        return "MapClickedDetails{" +
                "label1='" + label1 + '\'' +
                ", label2='" + label2 + '\'' +
                ", label3='" + label3 + '\'' +
                ", value9='" + value9 + '\'' +
                ", value7='" + value7 + '\'' +
                ", value8='" + value8 + '\'' +
                ", value5='" + value5 + '\'' +
                ", value6='" + value6 + '\'' +
                ", value3='" + value3 + '\'' +
                ", value4='" + value4 + '\'' +
                ", value1='" + value1 + '\'' +
                ", value2='" + value2 + '\'' +
                ", label7='" + label7 + '\'' +
                ", label6='" + label6 + '\'' +
                ", label5='" + label5 + '\'' +
                ", label4='" + label4 + '\'' +
                ", label9='" + label9 + '\'' +
                ", label8='" + label8 + '\'' +
                ", COUNT='" + COUNT + '\'' +
                '}';
    }
}
