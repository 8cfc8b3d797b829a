/*
 * Carries the inputs of one request-detail call across the asynchronous server round trip. The
 * constructor stores the fragment and every request value, and onGotResult passes them back,
 * unchanged and in the same order, together with the JsonResponse to the fragment's
 * onRequestDetailResult.
 */
package djm.cuetrans.passanger.view.linearrequest;

import djm.cuetrans.passanger.engine.JsonResponse;
import djm.cuetrans.passanger.engine.ServerConnectorAsyncTask;

/**
 * Holds the values getRequestDetail sent, then hands them to the fragment together with the
 * server response once it arrives.
 */
public final class HomeFragmentResultListener implements ServerConnectorAsyncTask.OnGotResultListener {
    private final HomeFragment fragment;
    private final boolean isRetainRecurring;
    private final String planMonth;
    private final String pickId;
    private final String pickTime;
    private final String dropId;
    private final String days;
    private final String pickUp;
    private final String dropOn;
    private final String viaPoint;
    private final String viaPlace;

    /**
     * Arguments go straight into final fields, so each listener instance serves exactly one
     * request.
     */
    public HomeFragmentResultListener(HomeFragment fragment, boolean isRetainRecurring, String planMonth, String pickId, String pickTime, String dropId, String days, String pickUp, String dropOn, String viaPoint, String viaPlace) {
        this.fragment = fragment;
        this.isRetainRecurring = isRetainRecurring;
        this.planMonth = planMonth;
        this.pickId = pickId;
        this.pickTime = pickTime;
        this.dropId = dropId;
        this.days = days;
        this.pickUp = pickUp;
        this.dropOn = dropOn;
        this.viaPoint = viaPoint;
        this.viaPlace = viaPlace;
    }

    @Override
    public final void onGotResult(JsonResponse result) {
        // The response is appended as the last argument; null or failed responses are forwarded as
        // they come, with no filtering here.
        fragment.onRequestDetailResult(isRetainRecurring, planMonth, pickId, pickTime, dropId, days, pickUp, dropOn, viaPoint, viaPlace, result);
    }
}
