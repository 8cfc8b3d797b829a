/*
 * One row of the place-search list. It holds either a Google prediction (place_id with its main
 * and secondary text) or a company place (code, name and coordinates). Code fills only the fields
 * that match its source through the setters, so the unused half stays null. Readers must check
 * which half is set before they use a row.
 */
package djm.cuetrans.passanger.model;

/**
 * One row of the place search: a Google prediction (place id and texts) or a company place
 * (code, name and coordinates).
 */
public class PlaceInfo {
    /**
     * Set for Google predictions; company places put their code here, and the shared slot is how
     * the list treats both kinds alike.
     */
    private String place_id;
    private String main_text;
    private String secondary_text;
    /**
     * Text coordinates, set only for company places; a Google row stays null here until its
     * details are looked up.
     */
    private String LATTITUDE;
    private String LONGITUDE;

    public String getPlace_id() {
        return place_id;
    }

    public void setPlace_id(String place_id) {
        this.place_id = place_id;
    }

    public String getMain_text() {
        return main_text;
    }

    public void setMain_text(String main_text) {
        this.main_text = main_text;
    }

    public String getSecondary_text() {
        return secondary_text;
    }

    public void setSecondary_text(String secondary_text) {
        this.secondary_text = secondary_text;
    }

    public String getLATTITUDE() {
        return LATTITUDE;
    }

    public void setLATTITUDE(String LATTITUDE) {
        this.LATTITUDE = LATTITUDE;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    @Override
    public String toString() {
        return "PlaceInfo{" +
                "place_id='" + place_id + '\'' +
                ", main_text='" + main_text + '\'' +
                ", secondary_text='" + secondary_text + '\'' +
                ", LATTITUDE='" + LATTITUDE + '\'' +
                ", LONGITUDE='" + LONGITUDE + '\'' +
                '}';
    }
}
