package djm.cuetrans.passanger.utill.from_loc_spinner;

/**
 * Holds the pick point last chosen in the from-location picker until the form reads it.
 */
public class FromLocAppData {

    private static FromLocAppData INSTANCE;

    private FromLocDataModel fromLocDataModel;

    private FromLocAppData() {
    }

    public static FromLocAppData getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new FromLocAppData();
        }
        return INSTANCE;
    }

    public FromLocDataModel getFromLocDataModel() {
        return fromLocDataModel;
    }

    public void setFromLocDataModel(FromLocDataModel fromLocDataModel) {
        this.fromLocDataModel = fromLocDataModel;
    }

    /** Forgets the choice: the next getInstance starts with none. */
    public void fromLocClearInstance() {
        INSTANCE = null;
    }
}
