/*
 * A plain holder for one day of the allowed-days picker, with setters for every field and no
 * checks.
 */
package djm.cuetrans.passanger.utill.spinner;

/**
 * One day of the allowed-days picker: its index, its name and whether it is ticked.
 */
public class DataModel {
    /**
     * UtilSingleton.addCheckedItem matches days in the ticked list by this id.
     */
    private int id;
    private String name;
    /**
     * UtilSingleton.addCheckedItem flips this on each tap.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        return "DataModel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", checked=" + checked +
                '}';
    }
}
