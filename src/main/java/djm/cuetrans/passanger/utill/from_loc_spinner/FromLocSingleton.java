/*
 * A process-wide holder for the from-location picker, keeping all pick points and the ticked ones
 * for every caller of getInstance.
 */
package djm.cuetrans.passanger.utill.from_loc_spinner;

import java.util.ArrayList;
import java.util.List;

public class FromLocSingleton {

    private static FromLocSingleton INSTANCE;

    public List<FromLocDataModel> mFromLocList = new ArrayList<>();
    public List<FromLocDataModel> mSelectedDataModelFromLoc = new ArrayList<>();


    private FromLocSingleton() {
        //do nothing
    }

    public static FromLocSingleton getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new FromLocSingleton();
        }
        return INSTANCE;
    }

    public List<FromLocDataModel> getAllFromLoc() {
        if (mFromLocList != null && mFromLocList.size() > 0) {
            return mFromLocList;
        } else {
            // An empty list is swapped for a new one, so a caller still holding the old empty list
            // will not see items added to the returned one.
            mFromLocList = new ArrayList<>();
            return mFromLocList;
        }
    }

    public void addCheckedItemFromLoc(int position, FromLocDataModel model) {
        // Two taps cancel out: point id 3 is ticked and added on the first tap, then unticked and
        // removed on the second.
        model.setChecked(!model.isChecked());
        boolean flag = true;
        for (FromLocDataModel dataModel : mSelectedDataModelFromLoc) {
            if (model.getId() == dataModel.getId()) {
                mSelectedDataModelFromLoc.remove(dataModel);
                flag = false;
                // Leaving the loop right after the removal keeps the iterator from stepping over
                // the changed list.
                break;
            }
        }
        if (flag) {
            mSelectedDataModelFromLoc.add(model);
        }
    }
}
