/*
 * Holds one saved address as plain fields, along with string constants for the address table's
 * name, its columns, its create statement and three address type values. DBHelper builds the table
 * from CREATE_ADDRESS_TABLE, writes rows through the column constants and fills new instances
 * through the setters. Coordinates are kept as text, not numbers. The user id exists only as a
 * column name, so objects read back do not carry their owner.
 */
package djm.cuetrans.passanger.database;

/**
 * A saved address of a user, with the column names of its table.
 */
public class SaveAddress {
    private String addresstype;
    private boolean isTasnimLocation;
    private String fulladdress;
    private String lattitude;
    private String longitude;
    private String locationCode;


    /**
     * Column for the owning user. It has no matching field, so DBHelper.insertAddress takes the
     * user id as a separate argument.
     */
    public final static String USERID = "userid";

    public SaveAddress(String addresstype, boolean isTasnimLocation, String fulladdress, String lattitude, String longitude, String locationCode) {
        this.addresstype = addresstype;
        this.isTasnimLocation = isTasnimLocation;
        this.fulladdress = fulladdress;
        this.lattitude = lattitude;
        this.longitude = longitude;
        this.locationCode = locationCode;
    }

    /**
     * Used by DBHelper's query methods, which fill each instance through the setters one column at
     * a time.
     */
    public SaveAddress() {

    }

    public String getAddresstype() {
        return addresstype;
    }

    public void setAddresstype(String addresstype) {
        this.addresstype = addresstype;
    }

    public boolean getIsTasnimLocation() {
        return isTasnimLocation;
    }

    public void setIsTasnimLocation(boolean isTasnimLocation) {
        this.isTasnimLocation = isTasnimLocation;
    }

    public String getFulladdress() {
        return fulladdress;
    }

    public void setFulladdress(String fulladdress) {
        this.fulladdress = fulladdress;
    }

    public String getLattitude() {
        return lattitude;
    }

    public void setLattitude(String lattitude) {
        this.lattitude = lattitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    @Override
    public String toString() {
        return "SaveAddress{" +
                "addresstype='" + addresstype + '\'' +
                ", isTasnimLocation=" + isTasnimLocation +
                ", fulladdress='" + fulladdress + '\'' +
                ", lattitude='" + lattitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", locationCode='" + locationCode + '\'' +
                '}';
    }

    /**
     * The same name is used by onCreate to create the table and by onUpgrade to drop it.
     */
    public final static String TABLE_NAME = "SAVED_ADRESS";


    public final static String ADDRESS_TYPE = "addresstype";
    /**
     * Declared BOOLEAN, which SQLite treats as numeric, so values are kept as 1 or 0.
     */
    public final static String IS_TASNIM = "isTasnimLocation";
    public final static String FULL_ADDRESS = "fulladdress";
    public final static String LATTITUDE = "lattitude";
    public final static String LONGITUDE = "longitude";
    public final static String LOCATION_CODE = "locationCode";


    /**
     * Expected values for the address type column. DBHelper accepts any string, so these are not
     * enforced by the schema.
     */
    public final static String HOME = "HOME";
    public final static String OFFICE = "OFFICE";
    public final static String OTHERS = "OTHERS";

    /**
     * No primary key or unique constraint, so rows are found and deleted only by matching type or
     * full address together with user id.
     */
    public final static String CREATE_ADDRESS_TABLE = "CREATE TABLE " + TABLE_NAME + "(" + ADDRESS_TYPE + " TEXT,"
            + IS_TASNIM + " BOOLEAN," + FULL_ADDRESS + " TEXT," + LATTITUDE + " TEXT," + LONGITUDE + " TEXT,"
            + LOCATION_CODE + " TEXT,"+USERID+" TEXT)";
}
