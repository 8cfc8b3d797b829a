package djm.cuetrans.passanger.model;

/**
 * One stop of a shuttle list sent in combo_array: its id, the label shown and, for pick points,
 * the pick time.
 */
public class IdValueSeq_ComboArray {
    private String id;
    private String value;
    private String picktime;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getPicktime() {
        return picktime;
    }

    @Override
    public String toString() {
        return "IdValueSeq_ComboArray{" +
                "id='" + id + '\'' +
                ", value='" + value + '\'' +
                ", picktime='" + picktime + '\'' +
                '}';
    }
}
