/*
 * Option lists for the request forms, filled by Gson from one combo_array entry. Each field takes
 * the JSON key of the same name. The type only offers getters, so screens read a list and must
 * check it for null first. Lists of the same element type differ only in which key filled them.
 */
package djm.cuetrans.passanger.model;

import java.util.ArrayList;

/**
 * One entry of an answer's combo_array: the option lists of a form. An answer carries only the
 * lists its service fills; the others stay null.
 */
public class ComboArray {
    /**
     * Purpose-of-trip and the three reason lists below share IdValue_ComboArray, which holds only
     * an id and a label.
     */
    private ArrayList<IdValue_ComboArray> strPurposeofTrip;
    /**
     * The capitalised fields keep the server's spelling of the key, since Gson matches by field
     * name; renaming one empties it.
     */
    private ArrayList<DependentDtls> DependentDtls;
    private ArrayList<AltasnimLocation> AltasnimLocation;
    /**
     * Pick points, drop points and allowed pick times share IdValueSeq_ComboArray; picktime is
     * expected only in pick-point rows.
     */
    private ArrayList<IdValueSeq_ComboArray> strPickPoint;
    private ArrayList<IdValueSeq_ComboArray> strDropPoint;
    private ArrayList<IdValueSeq_ComboArray> strAllowedPicktime;
    private ArrayList<IdValue_ComboArray> CrtReqReason;
    private ArrayList<IdValue_ComboArray> strNotJoining;
    private ArrayList<IdValue_ComboArray> strRejectComment;

    public ArrayList<IdValue_ComboArray> getStrPurposeofTrip() {
        return strPurposeofTrip;
    }

    public ArrayList<DependentDtls> getDependentDtls() {
        return DependentDtls;
    }

    public ArrayList<AltasnimLocation> getAltasnimLocation() {
        return AltasnimLocation;
    }

    public ArrayList<IdValueSeq_ComboArray> getStrPickPoint() {
        return strPickPoint;
    }

    public ArrayList<IdValueSeq_ComboArray> getStrDropPoint() {
        return strDropPoint;
    }

    public ArrayList<IdValueSeq_ComboArray> getStrAllowedPicktime() {
        return strAllowedPicktime;
    }

    public ArrayList<IdValue_ComboArray> getCrtReqReason() {
        return CrtReqReason;
    }

    public ArrayList<IdValue_ComboArray> getStrNotJoining() {
        return strNotJoining;
    }

    public ArrayList<IdValue_ComboArray> getStrRejectComment() {
        return strRejectComment;
    }

    /**
     * Prints each list through its elements' toString, with null for lists this answer left out.
     */
    @Override
    public String toString() {
        return "ComboArray{" +
                "strPurposeofTrip=" + strPurposeofTrip +
                ", DependentDtls=" + DependentDtls +
                ", AltasnimLocation=" + AltasnimLocation +
                ", strPickPoint=" + strPickPoint +
                ", strDropPoint=" + strDropPoint +
                ", strAllowedPicktime=" + strAllowedPicktime +
                ", CrtReqReason=" + CrtReqReason +
                ", strNotJoining=" + strNotJoining +
                ", strRejectComment=" + strRejectComment +
                '}';
    }
}
