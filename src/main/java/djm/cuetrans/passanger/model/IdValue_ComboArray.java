package djm.cuetrans.passanger.model;

/**
 * One option of a drop-down list sent in combo_array: its id and the label shown.
 */
public class IdValue_ComboArray {
    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "IdValue_ComboArray{" +
                "id='" + id + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
