package djm.cuetrans.passanger.utill.dependent_list;

import djm.cuetrans.passanger.model.DependentDtlsSet;
import djm.cuetrans.passanger.utill.AppData;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder for all dependents and the subset the user has selected.
 */
public class DependentSingleton {

    // ================================================
    // Private static variables of this class (singleton)
    // ================================================
    private static DependentSingleton INSTANCE;

    // ================================================
    // Private variables of this class
    // ================================================

    AppData appData= AppData.getInstance();

    // This ArrayList contains all the dependents shown in the spinner dialog
    public List<DependentDtlsSet> dependentDtlsArrayList = new ArrayList<>();
    public List<DependentDtlsSet> mSelecteddependentDtlsArrayList = new ArrayList<>();

    public List<DependentDtlsSet> getSelectedDependentDtlsArrayList() {
        return mSelecteddependentDtlsArrayList;
    }

    private DependentSingleton() {
    }

    /**
     * Lazily created without locking, so calls are expected from one thread.
     */
    public static DependentSingleton getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DependentSingleton();
        }
        return INSTANCE;
    }

    public List<DependentDtlsSet> getAllDependentItems() {
        // Never returns null: a null or empty list is replaced by a new empty list.
        if (dependentDtlsArrayList == null || dependentDtlsArrayList.size() <= 0) {
            return dependentDtlsArrayList = new ArrayList<>();
        } else {
            return dependentDtlsArrayList;
        }
    }

    /**
     * Toggles the item's checked flag, then removes it from the selection if an item with the same
     * id is already there, otherwise adds it.
     */
    public void addCheckedDependentItem(int position, DependentDtlsSet dependentDtlsList) {
        if (dependentDtlsList.isChecked()) {
            dependentDtlsList.setChecked(false);
            appData.setDepSelectedPos(position);

        } else {
            dependentDtlsList.setChecked(true);
            appData.setDepSelectedPos(-3);
        }

        //If the item has been clicked twice(checked and unchecked) then we don't need to add this item to the array list
        for (DependentDtlsSet item : mSelecteddependentDtlsArrayList) {

            // Items match by id, while remove uses the list's equals lookup.
            if (dependentDtlsList.getId() == item.getId()) {
                mSelecteddependentDtlsArrayList.remove(dependentDtlsList);
                // Returning right after the removal stops the for-each loop before the changed
                // list is iterated again.
                return;
            }
        }
        /// Otherwise, add this item to the array list
        mSelecteddependentDtlsArrayList.add(dependentDtlsList);
    }


    public void addCheckedDependentItemString(int position, DependentDtlsSet dependentDtlsList, String contact) {
        dependentDtlsList.setDependent_contact(contact);
    }


    // Returns the checked state of the last selected item
    public boolean getCheckedDependentItemPosition() {
        // Holds the checked flag of the last selected item; false when nothing is selected.
        boolean lastChecked = false;

        if (mSelecteddependentDtlsArrayList != null) {
            for (int i = 0; i < mSelecteddependentDtlsArrayList.size(); i++) {
                lastChecked = mSelecteddependentDtlsArrayList.get(i).isChecked();
            }
        }
        return lastChecked;
    }


    public int getCheckedDependentItem() {
        return mSelecteddependentDtlsArrayList.size();
    }


}
