package djm.cuetrans.passanger.utill.to_loc_spinner;

/**
 * One drop point of the to-location picker: its index, its name and whether it is ticked.
 */
public class ToLocDataModel {
    private int id;
    private String value;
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        return "ToLocDataModel{" +
                "id=" + id +
                ", value='" + value + '\'' +
                ", checked=" + checked +
                '}';
    }
}
