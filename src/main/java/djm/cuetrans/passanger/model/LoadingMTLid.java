package djm.cuetrans.passanger.model;

/**
 * Element type of WorkflowParamsReqBO's loadingMTLid_array, a list no screen of this app fills;
 * it carries no values here.
 */
public class LoadingMTLid {

    @Override
    public String toString() {
        return "LoadingMTLid{}";
    }
}
