/*
 * The picker's editable copy of a dependant. Code fills it through its setters, so Gson does not
 * need to create it. The fields that mirror DependentDtls carry the server's values, and id,
 * strUniqueID and checked belong to the picker alone. toString prints every field for logging.
 */
package djm.cuetrans.passanger.model;

/**
 * A dependant as the dependant picker holds it: the server's values, a list id, the unique id
 * that ties it to a saved passenger row, and whether it is ticked.
 */
public class DependentDtlsSet {
    /**
     * The row's position id inside the picker's list; it is not a server value, and it is 0 until
     * set.
     */
    private int id;
    private String requestor_id;
    private String requestor_name;
    private String relationship;
    private String dependent_name;
    private String dependent_mail;
    private String dependent_contact;
    /**
     * Ties this dependant to a saved passenger row, so the same person can be found again when a
     * request is edited or removed.
     */
    private String strUniqueID;
    /**
     * Starts false; ticking a row sets it and unticking clears it, so reading all ticked rows
     * gives the chosen dependants.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRequestor_id() {
        return requestor_id;
    }

    public void setRequestor_id(String requestor_id) {
        this.requestor_id = requestor_id;
    }

    public String getRequestor_name() {
        return requestor_name;
    }

    public void setRequestor_name(String requestor_name) {
        this.requestor_name = requestor_name;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getDependent_name() {
        return dependent_name;
    }

    public void setDependent_name(String dependent_name) {
        this.dependent_name = dependent_name;
    }

    public String getDependent_mail() {
        return dependent_mail;
    }

    public void setDependent_mail(String dependent_mail) {
        this.dependent_mail = dependent_mail;
    }

    public String getDependent_contact() {
        return dependent_contact;
    }

    public void setDependent_contact(String dependent_contact) {
        this.dependent_contact = dependent_contact;
    }

    public String getStrUniqueID() {
        return strUniqueID;
    }

    public void setStrUniqueID(String strUniqueID) {
        this.strUniqueID = strUniqueID;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        return "DependentDtlsSet{" +
                "id=" + id +
                ", requestor_id='" + requestor_id + '\'' +
                ", requestor_name='" + requestor_name + '\'' +
                ", relationship='" + relationship + '\'' +
                ", dependent_name='" + dependent_name + '\'' +
                ", dependent_mail='" + dependent_mail + '\'' +
                ", dependent_contact='" + dependent_contact + '\'' +
                ", strUniqueID='" + strUniqueID + '\'' +
                ", checked=" + checked +
                '}';
    }
}
