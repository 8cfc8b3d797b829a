/*
 * Carries one trip's details as strings: driver code, name and contact, vehicle and asset
 * identifiers, start time, pickup and drop points with their coordinates, waypoints, trip number,
 * planned date-time, a retain value and a trip flag. Most fields are final, start null and have
 * only getters, so callers can read them but not change them. Only way_points, way_lat_long and
 * RETAIN are non-final and have setters, so these three can be replaced after creation. toString
 * lists every field except TRIP_FLAG.
 */
package djm.cuetrans.passanger.model;

public class SingleTripDetails {
    /**
     * Field names mix lower and upper case; each getter matches its field by name except
     * getPLANNED_TIME, which reads PLANNED_DATE_TIME.
     */
    private final String driver_cd = null;
    private final String DRIVER_CONTACT_NO = null;
    private final String vehicle_no = null;
    private final String sel_vehicle = null;
    private final String start_time = null;
    private final String pickup_point = null;
    private final String drop_point = null;
    /**
     * Non-final so that setWay_points can replace it; way_lat_long on the next line follows the
     * same rule through setWay_lat_long.
     */
    private String way_points = null;
    private String way_lat_long = null;
    private final String pick_up_lat_long = null;
    private final String drop_lat_long = null;
    private final String DRIVER_NAME = null;
    private final String ASSET_ID = null;
    private final String VEHICLE_REG_NO = null;
    private final String TRIP_NO = null;
    private final String PLANNED_DATE_TIME = null;
    /**
     * RETAIN can be changed through setRETAIN, while TRIP_FLAG just below is final again and has
     * only a getter.
     */
    private String RETAIN = null;
    private final String TRIP_FLAG = null;


    public String getTRIP_FLAG() {
        return TRIP_FLAG;
    }

    public String getRETAIN() {
        return RETAIN;
    }

    public void setRETAIN(String value) {
        this.RETAIN = value;
    }

    /**
     * Returns the PLANNED_DATE_TIME field, so when tracing this value search for that field name
     * rather than for a PLANNED_TIME field, which does not exist.
     */
    public String getPLANNED_TIME() {
        return PLANNED_DATE_TIME;
    }

    public String getTRIP_NO() {
        return TRIP_NO;
    }

    public String getVEHICLE_REG_NO() {
        return VEHICLE_REG_NO;
    }

    public String getASSET_ID() {
        return ASSET_ID;
    }

    public String getDRIVER_NAME() {
        return DRIVER_NAME;
    }



    public String getDriver_cd() {
        return driver_cd;
    }

    public String getDRIVER_CONTACT_NO() {
        return DRIVER_CONTACT_NO;
    }

    public String getVehicle_no() {
        return vehicle_no;
    }

    public String getSel_vehicle() {
        return sel_vehicle;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getPickup_point() {
        return pickup_point;
    }

    public String getDrop_point() {
        return drop_point;
    }

    public String getPick_up_lat_long() {
        return pick_up_lat_long;
    }

    public String getDrop_lat_long() {
        return drop_lat_long;
    }

    public String getWay_points() {
        return way_points;
    }

    public void setWay_points(String way_points) {
        this.way_points = way_points;
    }

    public String getWay_lat_long() {
        return way_lat_long;
    }

    public void setWay_lat_long(String way_lat_long) {
        this.way_lat_long = way_lat_long;
    }

    /**
     * TRIP_FLAG is missing from this output, so two objects that differ only in that flag print
     * the same text.
     */
    @Override
    public String toString() {
        return "SingleTripDetails{" +
                "driver_cd='" + driver_cd + '\'' +
                ", DRIVER_CONTACT_NO='" + DRIVER_CONTACT_NO + '\'' +
                ", vehicle_no='" + vehicle_no + '\'' +
                ", sel_vehicle='" + sel_vehicle + '\'' +
                ", start_time='" + start_time + '\'' +
                ", pickup_point='" + pickup_point + '\'' +
                ", drop_point='" + drop_point + '\'' +
                ", way_points='" + way_points + '\'' +
                ", way_lat_long='" + way_lat_long + '\'' +
                ", pick_up_lat_long='" + pick_up_lat_long + '\'' +
                ", drop_lat_long='" + drop_lat_long + '\'' +
                ", DRIVER_NAME='" + DRIVER_NAME + '\'' +
                ", ASSET_ID='" + ASSET_ID + '\'' +
                ", VEHICLE_REG_NO='" + VEHICLE_REG_NO + '\'' +
                ", TRIP_NO='" + TRIP_NO + '\'' +
                ", PLANNED_DATE_TIME='" + PLANNED_DATE_TIME + '\'' +
                ", RETAIN='" + RETAIN + '\'' +
                '}';
    }
}
