/*
 * A dependant row as Gson reads it from the server, keyed by these exact field names and read only
 * through getters. Its editable form in the picker is DependentDtlsSet.
 */
package djm.cuetrans.passanger.model;

/**
 * A dependant of the logged-in employee as the server sends it.
 */
public class DependentDtls {
    /**
     * requestor_id and requestor_name identify the employee the dependant belongs to; relationship
     * is free text from the server.
     */
    private String requestor_id;
    private String requestor_name;
    private String relationship;
    private String dependent_name;
    private String dependent_mail;
    private String dependent_contact;
    /**
     * DependentDtlsSet has no rf_id field, so this value is lost when a row is copied into the
     * picker's form.
     */
    private String rf_id;

    public String getRequestor_id() {
        return requestor_id;
    }

    public String getRequestor_name() {
        return requestor_name;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getDependent_name() {
        return dependent_name;
    }

    public String getDependent_mail() {
        return dependent_mail;
    }

    public String getDependent_contact() {
        return dependent_contact;
    }

    public String getRf_id() {
        return rf_id;
    }

    @Override
    public String toString() {
        return "DependentDtls{" +
                "requestor_id='" + requestor_id + '\'' +
                ", requestor_name='" + requestor_name + '\'' +
                ", relationship='" + relationship + '\'' +
                ", dependent_name='" + dependent_name + '\'' +
                ", dependent_mail='" + dependent_mail + '\'' +
                ", dependent_contact='" + dependent_contact + '\'' +
                ", rf_id='" + rf_id + '\'' +
                '}';
    }
}
