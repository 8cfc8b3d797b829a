/*
 * A plain holder for one pick point of the from-location picker, with setters for every field and
 * no checks on them.
 */
package djm.cuetrans.passanger.utill.from_loc_spinner;

/**
 * One pick point of the from-location picker: its index, its name, its pick time and whether it
 * is ticked.
 */
public class FromLocDataModel {
    /**
     * FromLocSingleton compares this id, not the object, to find the point in the ticked list.
     */
    private int id;
    private String value;
    private String picktime;
    /**
     * FromLocSingleton.addCheckedItemFromLoc flips this on each tap.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getPicktime() {
        return picktime;
    }

    public void setPicktime(String picktime) {
        this.picktime = picktime;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        // Lists all four fields, with the two texts in quotes.
        return "FromLocDataModel{" +
                "id=" + id +
                ", value='" + value + '\'' +
                ", picktime='" + picktime + '\'' +
                ", checked=" + checked +
                '}';
    }
}
