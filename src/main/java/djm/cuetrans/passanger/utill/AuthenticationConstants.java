/*
 * Login results kept in static fields. They last only as long as the process, so after the system
 * kills the app they are null again, and screens fall back on these only when a preference is
 * missing. The class is never instantiated: each value is set once by the login code and read
 * through the static getters.
 */
package djm.cuetrans.passanger.utill;

/**
 * What the login answer told about the user, kept for this process. Screens fall back on these
 * when a preference is missing.
 */
public class AuthenticationConstants {

    private static String userId;
    /**
     * The session token for later back-end calls; it stays null until login stores it.
     */
    private static String strSessionToken;
    private static String entityName;
    private static String roleId;
    private static String roleName;
    /**
     * orgId and roleName have getters, so screens read them; entityName, roleId and deptId are
     * only stored here.
     */
    private static String orgId;
    private static String deptId;
    /**
     * Kept as the text the server sent, not parsed to a boolean, so callers compare strings.
     */
    private static String isRecurring;
    private static String androidUrl;

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String userId) {
        AuthenticationConstants.userId = userId;
    }

    public static String getStrSessionToken() {
        return strSessionToken;
    }

    public static void setStrSessionToken(String strSessionToken) {
        AuthenticationConstants.strSessionToken = strSessionToken;
    }

    public static void setEntityName(String entityName) {
        AuthenticationConstants.entityName = entityName;
    }

    public static void setRoleId(String roleId) {
        AuthenticationConstants.roleId = roleId;
    }

    public static String getRoleName() {
        return roleName;
    }

    public static void setRoleName(String roleName) {
        AuthenticationConstants.roleName = roleName;
    }

    public static String getOrgId() {
        return orgId;
    }

    public static void setOrgId(String orgId) {
        AuthenticationConstants.orgId = orgId;
    }

    public static void setDeptId(String deptId) {
        AuthenticationConstants.deptId = deptId;
    }

    public static String getIsRecurring() {
        return isRecurring;
    }

    public static void setIsRecurring(String isRecurring) {
        AuthenticationConstants.isRecurring = isRecurring;
    }

    /**
     * Stored from the login answer; no getter for it appears in this class.
     */
    public static void setAndroidUrl(String androidUrl) {
        AuthenticationConstants.androidUrl = androidUrl;
    }
}
