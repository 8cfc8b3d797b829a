package djm.cuetrans.passanger.view.linearrequest;

import djm.cuetrans.passanger.engine.JsonResponse;
import djm.cuetrans.passanger.engine.ServerConnectorAsyncTask;

/**
 * Holds a flag and nine strings captured at creation, then hands them to the fragment together
 * with the server response once it arrives.
 */
public final class HomeFragmentResultListener implements ServerConnectorAsyncTask.OnGotResultListener {
    private final HomeFragment fragment;
    private final boolean flag;
    private final String first;
    private final String second;
    private final String third;
    private final String fourth;
    private final String fifth;
    private final String sixth;
    private final String seventh;
    private final String eighth;
    private final String ninth;

    public HomeFragmentResultListener(HomeFragment fragment, boolean flag, String first, String second, String third, String fourth, String fifth, String sixth, String seventh, String eighth, String ninth) {
        this.fragment = fragment;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
    }

    @Override
    public final void onGotResult(JsonResponse result) {
        fragment._lambda$getRequestDetail$9$HomeFragment(flag, first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, result);
    }
}
