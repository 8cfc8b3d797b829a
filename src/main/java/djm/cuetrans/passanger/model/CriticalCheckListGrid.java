package djm.cuetrans.passanger.model;

/**
 * Element type of WorkflowParamsReqBO's CriticalCheckListGrid_array, a list no screen of this app
 * fills; it carries no values here.
 */
public class CriticalCheckListGrid {

    @Override
    public String toString() {
        return "CriticalCheckListGrid{}";
    }
}
