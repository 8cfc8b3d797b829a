/*
 * Table data for the screens, filled by Gson from one grid_array entry. Each field takes the JSON
 * key with its exact name, so the upper-case names and the lower-case Passengernewreqview follow
 * the server's spelling. The type only offers getters. A screen reads the table its service sends
 * and must treat the others as null.
 */
package djm.cuetrans.passanger.model;

import java.util.ArrayList;

/**
 * One entry of an answer's grid_array: the table rows of a screen. An answer carries only the
 * tables its service fills; the others stay null.
 */
public class Grid_Array {
    /**
     * Dependants also arrive through ComboArray, so a screen must read the list its own service
     * fills.
     */
    private ArrayList<DependentDtls> DependentDtls;
    private ArrayList<FeedBack> FeedBack;
    /**
     * Three tables share PassengerMTL and differ only in the JSON key that filled them (ad hoc,
     * regular and shuttle individual passengers).
     */
    private ArrayList<PassengerMTL> AdhocPassengerMTL;
    private ArrayList<PassengerMTL> PassengerMTL;
    private ArrayList<PassengerMTL> ShtIndPassengerMTL;
    /**
     * The key is spelled Passengernewreqview, with lower-case letters after the first, and Gson
     * matches it exactly.
     */
    private ArrayList<PassengerNewReqView> Passengernewreqview;
    private ArrayList<ShuttleRoutePopUp> ShuttleRoutePopUp;
    private ArrayList<SingleTripDetails> SingleTripDetails;
    private ArrayList<ViewPassRequests> ViewPassRequests;
    private ArrayList<ViewReqBulkDetails> ViewReqBulkDetails;
    private ArrayList<ViewReqDetails> ViewReqDetails;
    /**
     * The JSON key is ViewRequests even though the element class is ViewRequestsList; the field
     * name alone decides the key.
     */
    private ArrayList<ViewRequestsList> ViewRequests;

    public ArrayList<DependentDtls> getDependentDtls() {
        return DependentDtls;
    }

    public ArrayList<FeedBack> getFeedBack() {
        return FeedBack;
    }

    public ArrayList<PassengerMTL> getAdhocPassengerMTL() {
        return AdhocPassengerMTL;
    }

    public ArrayList<PassengerMTL> getPassengerMTL() {
        return PassengerMTL;
    }

    public ArrayList<PassengerMTL> getShtIndPassengerMTL() {
        return ShtIndPassengerMTL;
    }

    public ArrayList<PassengerNewReqView> getPassengernewreqview() {
        return Passengernewreqview;
    }

    public ArrayList<ShuttleRoutePopUp> getShuttleRoutePopUp() {
        return ShuttleRoutePopUp;
    }

    public ArrayList<SingleTripDetails> getSingleTripDetails() {
        return SingleTripDetails;
    }

    public ArrayList<ViewPassRequests> getViewPassRequests() {
        return ViewPassRequests;
    }

    public ArrayList<ViewReqBulkDetails> getViewReqBulkDetails() {
        return ViewReqBulkDetails;
    }

    public ArrayList<ViewReqDetails> getViewReqDetails() {
        return ViewReqDetails;
    }

    public ArrayList<ViewRequestsList> getViewRequests() {
        return ViewRequests;
    }

    /**
     * Prints every table, with null for those this answer did not carry.
     */
    @Override
    public String toString() {
        return "Grid_Array{" +
                "DependentDtls=" + DependentDtls +
                ", FeedBack=" + FeedBack +
                ", AdhocPassengerMTL=" + AdhocPassengerMTL +
                ", PassengerMTL=" + PassengerMTL +
                ", ShtIndPassengerMTL=" + ShtIndPassengerMTL +
                ", Passengernewreqview=" + Passengernewreqview +
                ", ShuttleRoutePopUp=" + ShuttleRoutePopUp +
                ", SingleTripDetails=" + SingleTripDetails +
                ", ViewPassRequests=" + ViewPassRequests +
                ", ViewReqBulkDetails=" + ViewReqBulkDetails +
                ", ViewReqDetails=" + ViewReqDetails +
                ", ViewRequests=" + ViewRequests +
                '}';
    }
}
