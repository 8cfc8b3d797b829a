package djm.cuetrans.passanger.utill.spinner;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder for the days of the allowed-days picker and the days ticked.
 */
public class UtilSingleton {

    private static UtilSingleton INSTANCE;

    public List<DataModel> mDaysList = new ArrayList<>();
    public List<DataModel> mSelectedDataModelList = new ArrayList<>();

    private UtilSingleton() {
        //do nothing
    }

    public static UtilSingleton getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UtilSingleton();
        }
        return INSTANCE;
    }

    public List<DataModel> getAllItems() {
        if (mDaysList != null && mDaysList.size() > 0) {
            return mDaysList;
        } else {
            mDaysList = new ArrayList<>();
            return mDaysList;
        }
    }

    public List<DataModel> getSelectedDataModelList() {
        return mSelectedDataModelList;
    }

    /**
     * Toggles the day's tick, then takes it out of the ticked days if a day with its id is there,
     * otherwise adds it.
     */
    public void addCheckedItem(int position, DataModel model) {
        model.setChecked(!model.isChecked());
        boolean flag = true;
        for (DataModel dataModel : mSelectedDataModelList) {
            if (model.getId() == dataModel.getId()) {
                mSelectedDataModelList.remove(dataModel);
                flag = false;
                break;
            }
        }
        if (flag) {
            mSelectedDataModelList.add(model);
        }
    }
}
