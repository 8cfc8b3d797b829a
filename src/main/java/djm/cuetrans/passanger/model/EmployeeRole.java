/*
 * Wraps one EMPLOYEE_CODE string; no setter or constructor assigns it, so the shown code leaves it
 * null.
 */
package djm.cuetrans.passanger.model;

public class EmployeeRole {
    private String EMPLOYEE_CODE = null;

    public String getEMPLOYEE_CODE() {
        return EMPLOYEE_CODE;
    }

    @Override
    public String toString() {
        return "EmployeeRole{" +
                "EMPLOYEE_CODE='" + EMPLOYEE_CODE + '\'' +
                '}';
    }
}
