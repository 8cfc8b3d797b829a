package djm.cuetrans.passanger.utill;

/**
 * Shared constants: preference and intent keys, the names of the two back ends a call goes to,
 * and the default addresses. The addresses are plain statics so that a run can point them at
 * another machine.
 */
public class Constants_ct {

    /** The CueTrans workflow server, used until the login screen's server setting is saved. */
    public static String BASE_URL = "http://127.0.0.1:8090/cuetrans/workflow";
    /** Google's map web services (place search, directions). */
    public static String GOOGLE_API_URL = "https://maps.googleapis.com/maps/";
    /** The store page that the version check reads; the package name follows. */
    public static String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";
    public static final String GOOGLE_KEY_DEF = "";

    /** Keys that tell ServerConnectorAsyncTask which back end a body goes to. */
    public static final String altasnimLogin = "altasnimLogin";
    public static final String ivmsLogin = "ivmsLogin";

    public static final String PLEASE_WAIT = "Please wait...";
    public static final String FCM_GROUP_NAME = "passenger";

    /** The logged-in user id and organisation of this run; "Username" means nobody logged in. */
    public static String PREF_USR_JMS = "Username";
    public static String STR_ORGID = "";

    // preference keys
    public static final String PREF_SEREVR = "PREF_SEREVR";
    public static final String AK_TOKEN = "AK_TOKEN";
    public static final String LOGIN_STATUS = "LOGIN_STATUS";
    public static final String FCM_TOKEN = "FCM_TOKEN";
    public static final String FCM_STATUS = "FCM_STATUS";
    public static final String USER_PHONE_NO = "USER_PHONE_NO";

    // intent keys
    public static final String CLICKED_SHUTTLE_NUMBER = "CLICKED_SHUTTLE_NUMBER";

    // the logistics request under way, kept in the preferences between its screens
    public static final String req_selectedDate = "req_selectedDate";
    public static final String req_selectedTime = "req_selectedTime";
    public static final String req_selectedDropDate = "req_selectedDropDate";
    public static final String req_selectedDropTime = "req_selectedDropTime";
    public static final String req_selectedCmmts = "req_selectedCmmts";
    public static final String req_user_comments = "req_user_comments";
    public static final String req_bulk_contact = "req_bulk_contact";
    public static final String req_proximityStatus = "req_proximityStatus";
    public static final String reqSelectedMonth = "reqSelectedMonth";
    public static final String reqSelectedPickup = "reqSelectedPickup";
    public static final String reqSelectedDrop = "reqSelectedDrop";
    public static final String reqStartDate = "reqStartDate";
    public static final String reqEndDate = "reqEndDate";
    public static final String reqAllwDays = "reqAllwDays";
    public static final String reqAllTime = "reqAllTime";
    public static final String reqPPL_SHUTTLE_NO = "reqPPL_SHUTTLE_NO";
    public static final String reqVEHICLE_ID = "reqVEHICLE_ID";
    public static final String reqDRIVER_ID = "reqDRIVER_ID";
    public static final String reqPICK_POINT = "reqPICK_POINT";
    public static final String reqDROP_TIME = "reqDROP_TIME";
    /** The same entry as reqDROP_TIME: HomeFragment clears the drop time under this name. */
    public static final String retianDropTime = reqDROP_TIME;
    public static final String reqAVAIL_VACANCY = "reqAVAIL_VACANCY";
    public static final String retainWayPoints = "retainWayPoints";
}
