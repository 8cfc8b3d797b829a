package djm.cuetrans.passanger.utill.to_loc_spinner;

/**
 * Holds the drop point last chosen in the to-location picker until the form reads it.
 */
public class ToLocAppData {

    private static ToLocAppData INSTANCE;

    private ToLocDataModel toLocDataModel;

    private ToLocAppData() {
    }

    public static ToLocAppData getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ToLocAppData();
        }
        return INSTANCE;
    }

    public ToLocDataModel getToLocDataModel() {
        return toLocDataModel;
    }

    public void setToLocDataModel(ToLocDataModel toLocDataModel) {
        this.toLocDataModel = toLocDataModel;
    }

    /** Forgets the choice: the next getInstance starts with none. */
    public void toLocClearInstance() {
        INSTANCE = null;
    }
}
