/*
 * Holds the destination-location list and the user's selected items in one process-wide, lazily
 * created instance that the picker dialog shares.
 */
package djm.cuetrans.passanger.utill.to_loc_spinner;

import java.util.ArrayList;
import java.util.List;

public class ToLocaSingleton {

    private static ToLocaSingleton INSTANCE;

    public List<ToLocDataModel> mToLocList = new ArrayList<>();
    public List<ToLocDataModel> mSelectedDataModelToLoc = new ArrayList<>();


    private ToLocaSingleton() {
        //do nothing
    }

    public static ToLocaSingleton getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ToLocaSingleton();
        }
        return INSTANCE;
    }

    public List<ToLocDataModel> getAllToLoc() {
        // Never returns null: a null or empty list is swapped for a fresh empty one.
        if (mToLocList != null && mToLocList.size() > 0) {
            return mToLocList;
        } else {
            mToLocList = new ArrayList<>();
            return mToLocList;
        }
    }

    public void addCheckedItemToLoc(int position, ToLocDataModel model) {
        model.setChecked(!model.isChecked());
        boolean flag = true;
        // If an entry has the same id, the passed model is removed and nothing is added; otherwise
        // the model is appended. The break ends the loop right after the removal, before the
        // iterator sees the changed list.
        for (ToLocDataModel dataModel : mSelectedDataModelToLoc) {
            if (model.getId() == dataModel.getId()) {
                mSelectedDataModelToLoc.remove(model);
                flag = false;
                break;
            }
        }
        if (flag) {
            mSelectedDataModelToLoc.add(model);
        }
    }

    public void clearToLocSingleton() {
        // The next getInstance() builds a new instance with empty lists.
        INSTANCE = null;
    }
}
