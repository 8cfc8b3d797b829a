/*
 * A company place as Gson fills it from the server: getters only, with field names that must match
 * the JSON keys exactly, including the upper-case LATTITUDE and LONGITUDE.
 */
package djm.cuetrans.passanger.model;

/**
 * A company place: its code, its name and its coordinates, all as text.
 */
public class AltasnimLocation {
    private String id;
    private String value;
    /**
     * The coordinates stay text; code that places the point must parse them and cope with a null
     * or non-numeric value.
     */
    private String LATTITUDE;
    private String LONGITUDE;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getLATTITUDE() {
        return LATTITUDE;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    @Override
    public String toString() {
        return "AltasnimLocation{" +
                "id='" + id + '\'' +
                ", value='" + value + '\'' +
                ", LATTITUDE='" + LATTITUDE + '\'' +
                ", LONGITUDE='" + LONGITUDE + '\'' +
                '}';
    }
}
