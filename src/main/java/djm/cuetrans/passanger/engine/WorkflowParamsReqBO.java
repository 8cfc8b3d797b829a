/*
 * A mutable holder of request parameters: almost all fields are Strings, plus a few lists of model
 * objects, one list of Strings and one String-to-String map. Callers fill an instance through
 * setters, read a subset back through the getters, and can dump most of its state as one line with
 * toString. No setter checks, trims, parses or copies its argument. Dates, times, counts and flags
 * are all kept as raw text, so any value, including null or an empty string, is accepted and
 * stored as given. Related-looking fields are independent, so setting one never fills another.
 */
package djm.cuetrans.passanger.engine;

import djm.cuetrans.passanger.model.CriticalCheckListGrid;
import djm.cuetrans.passanger.model.DriverViewTrip;
import djm.cuetrans.passanger.model.EscaltedCheckListGrid;
import djm.cuetrans.passanger.model.FeedBack;
import djm.cuetrans.passanger.model.GeneralCheckListGrid;
import djm.cuetrans.passanger.model.LoadingMTLid;
import djm.cuetrans.passanger.model.PassengerSaveList;
import djm.cuetrans.passanger.model.UnitloadingMTLid;
import djm.cuetrans.passanger.model.UnloadingMTLid;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * No constructor is declared, so the implicit no-argument one is used and every field starts out
 * null. The explicit "= null" initializers change nothing. Fields without one, such as answer or
 * inputType, are null by the default-value rule as well. Instances keep no shared or static state,
 * so two objects never see each other's values.
 */
public class WorkflowParamsReqBO {


    private String strUserId = null;
    private String strPassword = null;
    private String methodName = null;
    private String strLoggedInUsrId = null;
    /**
     * The capital A means setAssetStatus can assign it without "this.", because its parameter
     * assetStatus differs in case. Java treats the two names as distinct.
     */
    private String AssetStatus=null;
    /**
     * It has no initializer but is still null until setAnswer runs, just like the explicitly
     * initialized fields around it.
     */
    private String answer;
    private String strContext;
    private String pidName = null;
    /**
     * The field and the parameter of setJSESSIONID share this exact spelling, so the setter needs
     * "this." to reach the field. Renaming only one of them would change which variable the
     * assignment targets.
     */
    private String JSESSIONID = null;
    private String strScreenName = null;
    private String strToken = null;
    private String strJourneyPlanNo = null;
    private String strJpHistory = null;
    private String strWaybillNo = null;
    private String dtJpCloseDateAndTime = null;
    private String dtReleaseDateAndTime = null;
    private String strReleaseRemarks = null;
    private String strDriverCode = null;
    /**
     * This single count is separate from strPassPrsntCnt and strPassAbsntCnt further down. Nothing
     * here keeps them consistent, so a caller that sets present and absent counts does not fill
     * this one, and the reverse.
     */
    private String strPassCnt = null;
    private String strJpCloseTime = null;
    private String strReleaseTime = null;
    private String strSign = null;
    private String strOrgId = null;
    private String strTruckCode = null;
    private String dtDepartureDate = null;
    private String tmDepartureTime = null;
    private String strRouteCode = null;
    private String strInspectionNo = null;
    private String strJourneyManagerCode = null;
    private String dtJourneyPlanDate = null;
    private String dtROSDate = null;
    private String strJourneyPlanType = null;
    private String strJourneyCoordinatorCode = null;
    private String strDriverCompliance = null;
    private String strTruckCompliance = null;
    private String strLoadCompliance = null;
    private String strManualPlan = null;
    private String strNightDriveApproval = null;
    private String strApprovalReason = null;
    private String strApproverName = null;
    private String strCommentsForDriver = null;
    private String strTrailerCode = null;
    private String strOrigin = null;
    private String strDestination = null;
    private String strStatus = null;
    private String strReqNo = null;
    /**
     * It is kept apart from strRejectComment and strCrtReqReason. Each has its own setter, so a
     * value given to one never appears in the others.
     */
    private String strReason=null;
    private String strNewPassword=null;
    private String strTripNo=null;
    private String strJourneyNo=null;
    private String strLocation=null;
    /**
     * The lowercase pickuppoint and droppoint are separate from strPickupPoint, strDropPoint and
     * strPickPoint declared later. Setting one spelling leaves the others null, so callers must
     * use the setter matching the field they want read back.
     */
    private String pickuppoint=null;
    private String droppoint=null;
    private String reqdate=null;
    private String reqtime=null;
    private String comments=null;
    /**
     * strDriverCd and strDriverCode (declared above) are two distinct fields with two setters. The
     * same holds for comments and strComments on the lines after. toString prints each pair
     * separately.
     */
    private String strDriverCd=null;
    private String strComments=null;
    private String strDeviceId=null;
    private String strPassPrsntCnt=null;
    private String strPassAbsntCnt=null;
    private String strInTime=null;
    private String strOutTime=null;
    private String tenantid=null;
    private String strFromDate=null;
    private String strToDate=null;
    private String strRejectComment=null;
    private String strBulkCntNo=null;
    /**
     * Its setter is named setCrtReqReason, without the "Str" prefix the other setters mirror. A
     * search for setStrCrtReqReason finds nothing.
     */
    private String strCrtReqReason=null;
    /**
     * The setter stores the caller's list reference, not a copy. Later adds or removes on that
     * list by the caller show up here and in toString.
     */
    private ArrayList<String> assetid = null;
    /**
     * Key and value meaning are set by callers. This class only stores the map reference, and
     * getMobileImagesHMVar hands the same map back.
     */
    private HashMap<String, String> mobileImagesHMVar;
    private String inputType;
    private ArrayList<String> mobile_image_reference_ids;
    /**
     * The capitalized name lets setCriticalCheckListGrid_array assign it without "this.", since
     * its parameter starts with a lowercase c. Like the other list fields it holds whatever list
     * object the caller passed, null included.
     */
    private ArrayList<CriticalCheckListGrid> CriticalCheckListGrid_array = null;
    private ArrayList<GeneralCheckListGrid> generalCheckListGrid_array = null;
    private ArrayList<EscaltedCheckListGrid> escaltedCheckListGrid_array = null;
    private ArrayList<LoadingMTLid> loadingMTLid_array = null;
    private ArrayList<UnloadingMTLid> unloadingMTLid_array = null;
    private ArrayList<DriverViewTrip> passengertripdtlsid_array = null;
    private ArrayList<UnitloadingMTLid> unitloadingMTLid_array = null;
    /**
     * toString does not print this list, so a logged instance never shows feedback entries even
     * when they are set.
     */
    private ArrayList<FeedBack> feedback_array = null;
    /**
     * Three values for loading and three for unloading (the "m" and "Unload" variants below) are
     * stored as plain text. Nothing here compares them or derives strDiff from them: strDiff is
     * only set by its own setter.
     */
    private  String strLoadingStart=null;
    private  String strCapacityAfter=null;
    private  String strWeighBridge=null;
    private  String strLoadingStartm=null;
    private  String strCapacityAfterUnload=null;
    private  String strWeighBridgeUnload=null;
    private String strDiff = null;
    private String strReqPriority=null;
    private String strEmpId = null;
    private String strReqName = null;
    private String strReqContactNo = null;
    private String strReqMail = null;
    private String strRefDocNo = null;
    /**
     * strPickupTime and the later strPickTime are separate fields. Only strPickTime has a getter,
     * so a value given to setStrPickupTime can be read back only through toString.
     */
    private String strPickupTime = null;
    private String dtPickup = null;
    private String strPickupLatLong = null;
    private String strDropLatLong = null;
    private String strPickupPoint = null;
    private String strDropPoint = null;
    private String strSource = null;
    /**
     * Check-box style values such as chkRetain and chkIsSch are stored as Strings, not booleans.
     * Any text counts, and no default like "N" is applied when the caller leaves them unset.
     */
    private String chkRetain = null;
    private String strDropTime = null;
    private String dtDropDate = null;
    private String strWayLatLong = null;
    private String strWayPoints = null;
    private String strPlanMonth = null;
    private String strPickPoint = null;
    private String strAllowDays = null;
    private String strAllowedPicktime = null;
    private String chkIsSch = null;
    private String schedule_days = null;
    private String strAvailVacancy=null;
    private String strVehRegNo=null;
    private String strDriverName=null;
    private String strRouteDesc=null;
    private String strOtherLocation=null;
    private String strPickTime =null;
    private String strShuttleNo=null;
    private String strAdReqFlg=null;
    private String strProximity=null;
    /**
     * toString does not print is_ret_rec, and the class has no getter for it.
     */
    private String is_ret_rec=null;
    private String strReqComment=null;
    /**
     * This list and passengerreqdetailsid_array (declared at the end of the class) both hold
     * PassengerSaveList items but are separate fields. Filling one leaves the other null unless
     * its own setter is also called.
     */
    private ArrayList<PassengerSaveList> passengerSaveListArrayList;
    /**
     * strType, strEmployeeCode, strflag, strSelectedDate and strNotJoining, along with
     * strReqComment above, are left out of toString. Their values can only be written through
     * setters here, and logging an instance will not reveal them.
     */
    private String strType=null;
    private String strEmployeeCode=null;
    private String strflag=null;
    private  String strSelectedDate=null;
    private String strNotJoining=null;

    /**
     * The stored reference is the caller's list. Clearing it afterwards empties this field too.
     */
    public void setFeedback_array(ArrayList<FeedBack> feedback_array) {
        this.feedback_array = feedback_array;
    }

    public void setStrflag(String strflag) {
        this.strflag = strflag;
    }

    public void setStrSelectedDate(String strSelectedDate) {
        this.strSelectedDate = strSelectedDate;
    }

    public void setStrNotJoining(String strNotJoining) {
        this.strNotJoining = strNotJoining;
    }

    public void setStrType(String strType) {
        this.strType = strType;
    }

    public void setStrEmployeeCode(String strEmployeeCode) {
        this.strEmployeeCode = strEmployeeCode;
    }

    public void setStrReqComment(String strReqComment) {
        this.strReqComment = strReqComment;
    }

    public void setStrProximity(String strProximity) {
        this.strProximity = strProximity;
    }

    /**
     * The underscore name is kept as is in the setter, so bean-style tools that derive property
     * names from setters see the property as Is_ret_rec.
     */
    public void setIs_ret_rec(String is_ret_rec) {
        this.is_ret_rec = is_ret_rec;
    }

    public void setStrShuttleNo(String strShuttleNo) {
        this.strShuttleNo = strShuttleNo;
    }

    public void setStrAdReqFlg(String strAdReqFlg) {
        this.strAdReqFlg = strAdReqFlg;
    }

    /**
     * It returns the stored value unchanged, which is null if setStrPickTime was never called.
     */
    public String getStrPickTime() {
        return strPickTime;
    }

    public void setStrPickTime(String strPickTime) {
        this.strPickTime = strPickTime;
    }

    /**
     * The method name omits "Str" even though the field it writes is strCrtReqReason. Only this
     * method reaches that field.
     */
    public void setCrtReqReason(String strCrtReqReason) {
        this.strCrtReqReason = strCrtReqReason;
    }

    public String getChkRetain() {
        return chkRetain;
    }

    public void setChkRetain(String chkRetain) {
        this.chkRetain = chkRetain;
    }

    public String getStrPlanMonth() {
        return strPlanMonth;
    }

    public void setStrPlanMonth(String strPlanMonth) {
        this.strPlanMonth = strPlanMonth;
    }

    public String getStrPickPoint() {
        return strPickPoint;
    }

    public void setStrPickPoint(String strPickPoint) {
        this.strPickPoint = strPickPoint;
    }

    public String getStrAllowDays() {
        return strAllowDays;
    }

    public void setStrAllowDays(String strAllowDays) {
        this.strAllowDays = strAllowDays;
    }

    public String getStrAllowedPicktime() {
        return strAllowedPicktime;
    }

    public void setStrAllowedPicktime(String strAllowedPicktime) {
        this.strAllowedPicktime = strAllowedPicktime;
    }

    public String getChkIsSch() {
        return chkIsSch;
    }

    public void setChkIsSch(String chkIsSch) {
        this.chkIsSch = chkIsSch;
    }

    public String getSchedule_days() {
        return schedule_days;
    }

    public void setSchedule_days(String schedule_days) {
        this.schedule_days = schedule_days;
    }

    public String getStrAvailVacancy() {
        return strAvailVacancy;
    }

    public void setStrAvailVacancy(String strAvailVacancy) {
        this.strAvailVacancy = strAvailVacancy;
    }

    public String getStrVehRegNo() {
        return strVehRegNo;
    }

    public void setStrVehRegNo(String strVehRegNo) {
        this.strVehRegNo = strVehRegNo;
    }

    public String getStrDriverName() {
        return strDriverName;
    }

    public void setStrDriverName(String strDriverName) {
        this.strDriverName = strDriverName;
    }

    public String getStrRouteDesc() {
        return strRouteDesc;
    }

    public void setStrRouteDesc(String strRouteDesc) {
        this.strRouteDesc = strRouteDesc;
    }

    public String getStrOtherLocation() {
        return strOtherLocation;
    }

    public void setStrOtherLocation(String strOtherLocation) {
        this.strOtherLocation = strOtherLocation;
    }

    public void setStrBulkCntNo(String strBulkCntNo) {
        this.strBulkCntNo = strBulkCntNo;
    }

    public void setStrSign(String strSign) {
        this.strSign = strSign;
    }

    public void setStrReason(String strReason) {
        this.strReason = strReason;
    }

    public void setStrNewPassword(String strNewPassword) {
        this.strNewPassword = strNewPassword;
    }

    public void setStrRejectComment(String strRejectComment) {
        this.strRejectComment = strRejectComment;
    }

    public void setStrFromDate(String strFromDate) {
        this.strFromDate = strFromDate;
    }

    public void setStrToDate(String strToDate) {
        this.strToDate = strToDate;
    }

    /**
     * The caller's list is kept by reference. Passing null resets the field, and toString then
     * prints assetid=null without quotes.
     */
    public void setAssetid(ArrayList<String> assetid) {
        this.assetid = assetid;
    }

    public void setTenantid(String tenantid) {
        this.tenantid = tenantid;
    }

    public void setStrPassPrsntCnt(String strPassPrsntCnt) {
        this.strPassPrsntCnt = strPassPrsntCnt;
    }

    public void setStrPassAbsntCnt(String strPassAbsntCnt) {
        this.strPassAbsntCnt = strPassAbsntCnt;
    }

    public void setStrInTime(String strInTime) {
        this.strInTime = strInTime;
    }

    public void setStrOutTime(String strOutTime) {
        this.strOutTime = strOutTime;
    }

    public void setStrDeviceId(String strDeviceId) {
        this.strDeviceId = strDeviceId;
    }

    public void setStrComments(String strComments) {
        this.strComments = strComments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * This list and the one set by setPassengertripdtlsid_array are stored exactly as passed, with
     * no null check and no copy. The caller keeps ownership and can still modify them.
     */
    public void setUnitloadingMTLid_array(ArrayList<UnitloadingMTLid> unitloadingMTLid_array) {
        this.unitloadingMTLid_array = unitloadingMTLid_array;
    }

    public void setPassengertripdtlsid_array(ArrayList<DriverViewTrip> passengertripdtlsid_array) {
        this.passengertripdtlsid_array = passengertripdtlsid_array;
    }

    public String getStrWayLatLong() {
        return strWayLatLong;
    }

    public void setStrWayLatLong(String strWayLatLong) {
        this.strWayLatLong = strWayLatLong;
    }

    public String getStrWayPoints() {
        return strWayPoints;
    }

    public void setStrWayPoints(String strWayPoints) {
        this.strWayPoints = strWayPoints;
    }

    public String getStrDropTime() {
        return strDropTime;
    }

    public void setStrDropTime(String strDropTime) {
        this.strDropTime = strDropTime;
    }

    public String getDtDropDate() {
        return dtDropDate;
    }

    public void setDtDropDate(String dtDropDate) {
        this.dtDropDate = dtDropDate;
    }

    public String getStrSource() {
        return strSource;
    }

    public void setStrSource(String strSource) {
        this.strSource = strSource;
    }

    /**
     * Only strPassCnt is written. The present and absent counts have their own setters and are not
     * derived from this value.
     */
    public void setStrPassCnt(String strPassCnt) {
        this.strPassCnt = strPassCnt;
    }

    public void setStrPickupPoint(String strPickupPoint) {
        this.strPickupPoint = strPickupPoint;
    }

    public void setStrDropPoint(String strDropPoint) {
        this.strDropPoint = strDropPoint;
    }

    /**
     * It writes strDriverCd, not strDriverCode. setStrDriverCode further down fills the other
     * field, and the two can hold different values at once.
     */
    public void setStrDriverCd(String strDriverCd) {
        this.strDriverCd = strDriverCd;
    }

    public void setStrPickupLatLong(String strPickupLatLong) {
        this.strPickupLatLong = strPickupLatLong;
    }

    public void setStrDropLatLong(String strDropLatLong) {
        this.strDropLatLong = strDropLatLong;
    }

    public void setStrPickupTime(String strPickupTime) {
        this.strPickupTime = strPickupTime;
    }

    public void setDtPickup(String dtPickup) {
        this.dtPickup = dtPickup;
    }

    /**
     * It writes the package-private field declared after toString. Java allows a method to use an
     * instance field declared later in the class body, so the order of declarations does not
     * matter here.
     */
    public void setPassengerreqdetailsid_array(ArrayList<PassengerSaveList> passengerreqdetailsid_array) {
        this.passengerreqdetailsid_array = passengerreqdetailsid_array;
    }
    public void setStrRefDocNo(String strRefDocNo) {
        this.strRefDocNo = strRefDocNo;
    }

    public void setStrReqMail(String strReqMail) {
        this.strReqMail = strReqMail;
    }

    public void setStrReqContactNo(String strReqContactNo) {
        this.strReqContactNo = strReqContactNo;
    }

    public void setStrReqName(String strReqName) {
        this.strReqName = strReqName;
    }

    public void setStrEmpId(String strEmpId) {
        this.strEmpId = strEmpId;
    }

    public void setStrReqPriority(String strReqPriority) {
        this.strReqPriority = strReqPriority;
    }

    /**
     * It fills the lowercase pickuppoint, not strPickupPoint. Code reading strPickupPoint will
     * still see null after this call.
     */
    public void setPickuppoint(String pickuppoint) {
        this.pickuppoint = pickuppoint;
    }

    public void setDroppoint(String droppoint) {
        this.droppoint = droppoint;
    }

    public void setReqdate(String reqdate) {
        this.reqdate = reqdate;
    }

    public void setReqtime(String reqtime) {
        this.reqtime = reqtime;
    }

    /**
     * It sets passengerSaveListArrayList only. toString prints this list and
     * passengerreqdetailsid_array next to each other, so both show up in a logged instance.
     */
    public void setPassengerSaveListArrayList(ArrayList<PassengerSaveList> passengerSaveListArrayList) {
        this.passengerSaveListArrayList = passengerSaveListArrayList;
    }

    public void setStrDiff(String strDiff) {
        this.strDiff = strDiff;
    }

    public void setStrLoadingStartm(String strLoadingStartm) {
        this.strLoadingStartm = strLoadingStartm;
    }

    public void setStrCapacityAfterUnload(String strCapacityAfterUnload) {
        this.strCapacityAfterUnload = strCapacityAfterUnload;
    }

    public void setStrWeighBridgeUnload(String strWeighBridgeUnload) {
        this.strWeighBridgeUnload = strWeighBridgeUnload;
    }

    public void setStrLoadingStart(String strLoadingStart) {
        this.strLoadingStart = strLoadingStart;
    }

    public void setStrCapacityAfter(String strCapacityAfter) {
        this.strCapacityAfter = strCapacityAfter;
    }

    public void setStrWeighBridge(String strWeighBridge) {
        this.strWeighBridge = strWeighBridge;
    }

    public void setUnloadingMTLid_array(ArrayList<UnloadingMTLid> unloadingMTLid_array) {
        this.unloadingMTLid_array = unloadingMTLid_array;
    }

    public void setLoadingMTLid_array(ArrayList<LoadingMTLid> loadingMTLid_array) {
        this.loadingMTLid_array = loadingMTLid_array;
    }

    public void setStrLocation(String strLocation) {
        this.strLocation = strLocation;
    }

    public void setStrJourneyNo(String strJourneyNo) {
        this.strJourneyNo = strJourneyNo;
    }

    public void setStrTripNo(String strTripNo) {
        this.strTripNo = strTripNo;
    }

    /**
     * Without "this.", the left side still resolves to the field because the parameter name starts
     * with a lowercase c and Java is case-sensitive.
     */
    public void setCriticalCheckListGrid_array(ArrayList<CriticalCheckListGrid> criticalCheckListGrid_array) {
        CriticalCheckListGrid_array = criticalCheckListGrid_array;
    }

    public void setGeneralCheckListGrid_array(ArrayList<GeneralCheckListGrid> generalCheckListGrid_array) {
        this.generalCheckListGrid_array = generalCheckListGrid_array;
    }

    public void setEscaltedCheckListGrid_array(ArrayList<EscaltedCheckListGrid> escaltedCheckListGrid_array) {
        this.escaltedCheckListGrid_array = escaltedCheckListGrid_array;
    }

    /**
     * The internal map itself is returned. Entries a caller puts into the result change this
     * object's state and appear in toString.
     */
    public HashMap<String, String> getMobileImagesHMVar() {
        return mobileImagesHMVar;
    }

    public void setMobileImagesHMVar(HashMap<String, String> mobileImagesHMVar) {
        this.mobileImagesHMVar = mobileImagesHMVar;
    }

    public String getInputType() {
        return inputType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    /**
     * The same list instance is returned, so callers share it with this object rather than getting
     * a snapshot.
     */
    public ArrayList<String> getMobile_image_reference_ids() {
        return mobile_image_reference_ids;
    }

    public void setMobile_image_reference_ids(ArrayList<String> mobile_image_reference_ids) {
        this.mobile_image_reference_ids = mobile_image_reference_ids;
    }

    /**
     * This is one of the few identifiers with both a getter and a setter. It returns whatever
     * string setStrReqNo last stored, or null if it was never set.
     */
    public String getStrReqNo() {
        return strReqNo;
    }

    public void setStrReqNo(String strReqNo) {
        this.strReqNo = strReqNo;
    }

    public void setStrStatus(String strStatus) {
        this.strStatus = strStatus;
    }

    public void setStrDestination(String strDestination) {
        this.strDestination = strDestination;
    }

    public void setStrOrigin(String strOrigin) {
        this.strOrigin = strOrigin;
    }

    public void setStrTrailerCode(String strTrailerCode) {
        this.strTrailerCode = strTrailerCode;
    }

    public void setStrCommentsForDriver(String strCommentsForDriver) {
        this.strCommentsForDriver = strCommentsForDriver;
    }

    public void setStrApproverName(String strApproverName) {
        this.strApproverName = strApproverName;
    }

    public void setStrApprovalReason(String strApprovalReason) {
        this.strApprovalReason = strApprovalReason;
    }

    public void setStrNightDriveApproval(String strNightDriveApproval) {
        this.strNightDriveApproval = strNightDriveApproval;
    }

    public void setStrManualPlan(String strManualPlan) {
        this.strManualPlan = strManualPlan;
    }

    public void setStrLoadCompliance(String strLoadCompliance) {
        this.strLoadCompliance = strLoadCompliance;
    }

    public void setStrTruckCompliance(String strTruckCompliance) {
        this.strTruckCompliance = strTruckCompliance;
    }

    public void setStrDriverCompliance(String strDriverCompliance) {
        this.strDriverCompliance = strDriverCompliance;
    }

    public void setStrJourneyCoordinatorCode(String strJourneyCoordinatorCode) {
        this.strJourneyCoordinatorCode = strJourneyCoordinatorCode;
    }

    public void setStrJourneyPlanType(String strJourneyPlanType) {
        this.strJourneyPlanType = strJourneyPlanType;
    }

    public void setDtROSDate(String dtROSDate) {
        this.dtROSDate = dtROSDate;
    }

    public void setDtJourneyPlanDate(String dtJourneyPlanDate) {
        this.dtJourneyPlanDate = dtJourneyPlanDate;
    }

    public void setStrJourneyManagerCode(String strJourneyManagerCode) {
        this.strJourneyManagerCode = strJourneyManagerCode;
    }

    public void setStrInspectionNo(String strInspectionNo) {
        this.strInspectionNo = strInspectionNo;
    }

    public void setStrRouteCode(String strRouteCode) {
        this.strRouteCode = strRouteCode;
    }

    public void setTmDepartureTime(String tmDepartureTime) {
        this.tmDepartureTime = tmDepartureTime;
    }

    public void setDtDepartureDate(String dtDepartureDate) {
        this.dtDepartureDate = dtDepartureDate;
    }

    public void setStrTruckCode(String strTruckCode) {
        this.strTruckCode = strTruckCode;
    }

    public void setStrContext(String strContext) {
        this.strContext = strContext;
    }

    /**
     * It returns the stored organisation value as given to setStrOrgId, with no default when
     * unset.
     */
    public String getStrOrgId() {
        return strOrgId;
    }

    public void setStrOrgId(String strOrgId) {
        this.strOrgId = strOrgId;
    }

    public void setStrReleaseTime(String strReleaseTime) {
        this.strReleaseTime = strReleaseTime;
    }

    public void setStrJpCloseTime(String strJpCloseTime) {
        this.strJpCloseTime = strJpCloseTime;
    }

    public void setStrDriverCode(String strDriverCode) {
        this.strDriverCode = strDriverCode;
    }

    public void setStrReleaseRemarks(String strReleaseRemarks) {
        this.strReleaseRemarks = strReleaseRemarks;
    }

    public void setDtReleaseDateAndTime(String dtReleaseDateAndTime) {
        this.dtReleaseDateAndTime = dtReleaseDateAndTime;
    }

    public void setDtJpCloseDateAndTime(String dtJpCloseDateAndTime) {
        this.dtJpCloseDateAndTime = dtJpCloseDateAndTime;
    }

    public void setStrWaybillNo(String strWaybillNo) {
        this.strWaybillNo = strWaybillNo;
    }

    public void setStrJpHistory(String strJpHistory) {
        this.strJpHistory = strJpHistory;
    }

    public void setStrJourneyPlanNo(String strJourneyPlanNo) {
        this.strJourneyPlanNo = strJourneyPlanNo;
    }

    public void setStrToken(String strToken) {
        this.strToken = strToken;
    }

    public void setStrScreenName(String strScreenName) {
        this.strScreenName = strScreenName;
    }

    /**
     * The parameter has exactly the field's name and so shadows it. The "this." prefix is what
     * makes the assignment reach the field instead of the parameter.
     */
    public void setJSESSIONID(String JSESSIONID) {
        this.JSESSIONID = JSESSIONID;
    }

    public void setPidName(String pidName) {
        this.pidName = pidName;
    }

    public void setStrUserId(String strUserId) {
        this.strUserId = strUserId;
    }

    public void setStrPassword(String strPassword) {
        this.strPassword = strPassword;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setStrLoggedInUsrId(String strLoggedInUsrId) {
        this.strLoggedInUsrId = strLoggedInUsrId;
    }

    /**
     * Parameter assetStatus and field AssetStatus differ only in the first letter's case. The bare
     * assignment therefore targets the field.
     */
    public void setAssetStatus(String assetStatus) {
        AssetStatus = assetStatus;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * One line of "name=value" pairs is built in field declaration order, except that
     * feedback_array and the six String fields declared from strReqComment onward (strReqComment,
     * is_ret_rec, strType, strEmployeeCode, strflag, strSelectedDate, strNotJoining) are skipped.
     * passengerreqdetailsid_array is appended last.
     */
    @Override
    public String toString() {
        // String concatenation turns a null field into the text null, so an unset String prints as
        // strUserId='null'. Example: with only strUserId set to "u1", the output begins
        // WorkflowParamsReqBO{strUserId='u1', strPassword='null', methodName='null',. List fields
        // print without quotes through ArrayList's own toString: an assetid holding "a" and "b"
        // appears as assetid=[a, b]. The map prints in HashMap form, for example {k=v}. Quotes
        // inside values are not escaped.
        return "WorkflowParamsReqBO{" +
                "strUserId='" + strUserId + '\'' +
                ", strPassword='" + strPassword + '\'' +
                ", methodName='" + methodName + '\'' +
                ", strLoggedInUsrId='" + strLoggedInUsrId + '\'' +
                ", AssetStatus='" + AssetStatus + '\'' +
                ", answer='" + answer + '\'' +
                ", strContext='" + strContext + '\'' +
                ", pidName='" + pidName + '\'' +
                ", JSESSIONID='" + JSESSIONID + '\'' +
                ", strScreenName='" + strScreenName + '\'' +
                ", strToken='" + strToken + '\'' +
                ", strJourneyPlanNo='" + strJourneyPlanNo + '\'' +
                ", strJpHistory='" + strJpHistory + '\'' +
                ", strWaybillNo='" + strWaybillNo + '\'' +
                ", dtJpCloseDateAndTime='" + dtJpCloseDateAndTime + '\'' +
                ", dtReleaseDateAndTime='" + dtReleaseDateAndTime + '\'' +
                ", strReleaseRemarks='" + strReleaseRemarks + '\'' +
                ", strDriverCode='" + strDriverCode + '\'' +
                ", strPassCnt='" + strPassCnt + '\'' +
                ", strJpCloseTime='" + strJpCloseTime + '\'' +
                ", strReleaseTime='" + strReleaseTime + '\'' +
                ", strSign='" + strSign + '\'' +
                ", strOrgId='" + strOrgId + '\'' +
                ", strTruckCode='" + strTruckCode + '\'' +
                ", dtDepartureDate='" + dtDepartureDate + '\'' +
                ", tmDepartureTime='" + tmDepartureTime + '\'' +
                ", strRouteCode='" + strRouteCode + '\'' +
                ", strInspectionNo='" + strInspectionNo + '\'' +
                ", strJourneyManagerCode='" + strJourneyManagerCode + '\'' +
                ", dtJourneyPlanDate='" + dtJourneyPlanDate + '\'' +
                ", dtROSDate='" + dtROSDate + '\'' +
                ", strJourneyPlanType='" + strJourneyPlanType + '\'' +
                ", strJourneyCoordinatorCode='" + strJourneyCoordinatorCode + '\'' +
                ", strDriverCompliance='" + strDriverCompliance + '\'' +
                ", strTruckCompliance='" + strTruckCompliance + '\'' +
                ", strLoadCompliance='" + strLoadCompliance + '\'' +
                ", strManualPlan='" + strManualPlan + '\'' +
                ", strNightDriveApproval='" + strNightDriveApproval + '\'' +
                ", strApprovalReason='" + strApprovalReason + '\'' +
                ", strApproverName='" + strApproverName + '\'' +
                ", strCommentsForDriver='" + strCommentsForDriver + '\'' +
                ", strTrailerCode='" + strTrailerCode + '\'' +
                ", strOrigin='" + strOrigin + '\'' +
                ", strDestination='" + strDestination + '\'' +
                ", strStatus='" + strStatus + '\'' +
                ", strReqNo='" + strReqNo + '\'' +
                ", strReason='" + strReason + '\'' +
                ", strNewPassword='" + strNewPassword + '\'' +
                ", strTripNo='" + strTripNo + '\'' +
                ", strJourneyNo='" + strJourneyNo + '\'' +
                ", strLocation='" + strLocation + '\'' +
                ", pickuppoint='" + pickuppoint + '\'' +
                ", droppoint='" + droppoint + '\'' +
                ", reqdate='" + reqdate + '\'' +
                ", reqtime='" + reqtime + '\'' +
                ", comments='" + comments + '\'' +
                ", strDriverCd='" + strDriverCd + '\'' +
                ", strComments='" + strComments + '\'' +
                ", strDeviceId='" + strDeviceId + '\'' +
                ", strPassPrsntCnt='" + strPassPrsntCnt + '\'' +
                ", strPassAbsntCnt='" + strPassAbsntCnt + '\'' +
                ", strInTime='" + strInTime + '\'' +
                ", strOutTime='" + strOutTime + '\'' +
                ", tenantid='" + tenantid + '\'' +
                ", strFromDate='" + strFromDate + '\'' +
                ", strToDate='" + strToDate + '\'' +
                ", strRejectComment='" + strRejectComment + '\'' +
                ", strBulkCntNo='" + strBulkCntNo + '\'' +
                ", strCrtReqReason='" + strCrtReqReason + '\'' +
                ", assetid=" + assetid +
                ", mobileImagesHMVar=" + mobileImagesHMVar +
                ", inputType='" + inputType + '\'' +
                ", mobile_image_reference_ids=" + mobile_image_reference_ids +
                ", CriticalCheckListGrid_array=" + CriticalCheckListGrid_array +
                ", generalCheckListGrid_array=" + generalCheckListGrid_array +
                ", escaltedCheckListGrid_array=" + escaltedCheckListGrid_array +
                ", loadingMTLid_array=" + loadingMTLid_array +
                ", unloadingMTLid_array=" + unloadingMTLid_array +
                ", passengertripdtlsid_array=" + passengertripdtlsid_array +
                ", unitloadingMTLid_array=" + unitloadingMTLid_array +
                ", strLoadingStart='" + strLoadingStart + '\'' +
                ", strCapacityAfter='" + strCapacityAfter + '\'' +
                ", strWeighBridge='" + strWeighBridge + '\'' +
                ", strLoadingStartm='" + strLoadingStartm + '\'' +
                ", strCapacityAfterUnload='" + strCapacityAfterUnload + '\'' +
                ", strWeighBridgeUnload='" + strWeighBridgeUnload + '\'' +
                ", strDiff='" + strDiff + '\'' +
                ", strReqPriority='" + strReqPriority + '\'' +
                ", strEmpId='" + strEmpId + '\'' +
                ", strReqName='" + strReqName + '\'' +
                ", strReqContactNo='" + strReqContactNo + '\'' +
                ", strReqMail='" + strReqMail + '\'' +
                ", strRefDocNo='" + strRefDocNo + '\'' +
                ", strPickupTime='" + strPickupTime + '\'' +
                ", dtPickup='" + dtPickup + '\'' +
                ", strPickupLatLong='" + strPickupLatLong + '\'' +
                ", strDropLatLong='" + strDropLatLong + '\'' +
                ", strPickupPoint='" + strPickupPoint + '\'' +
                ", strDropPoint='" + strDropPoint + '\'' +
                ", strSource='" + strSource + '\'' +
                ", chkRetain='" + chkRetain + '\'' +
                ", strDropTime='" + strDropTime + '\'' +
                ", dtDropDate='" + dtDropDate + '\'' +
                ", strWayLatLong='" + strWayLatLong + '\'' +
                ", strWayPoints='" + strWayPoints + '\'' +
                ", strPlanMonth='" + strPlanMonth + '\'' +
                ", strPickPoint='" + strPickPoint + '\'' +
                ", strAllowDays='" + strAllowDays + '\'' +
                ", strAllowedPicktime='" + strAllowedPicktime + '\'' +
                ", chkIsSch='" + chkIsSch + '\'' +
                ", schedule_days='" + schedule_days + '\'' +
                ", strAvailVacancy='" + strAvailVacancy + '\'' +
                ", strVehRegNo='" + strVehRegNo + '\'' +
                ", strDriverName='" + strDriverName + '\'' +
                ", strRouteDesc='" + strRouteDesc + '\'' +
                ", strOtherLocation='" + strOtherLocation + '\'' +
                ", strPickTime='" + strPickTime + '\'' +
                ", strShuttleNo='" + strShuttleNo + '\'' +
                ", strAdReqFlg='" + strAdReqFlg + '\'' +
                ", strProximity='" + strProximity + '\'' +
                ", passengerSaveListArrayList=" + passengerSaveListArrayList +
                ", passengerreqdetailsid_array=" + passengerreqdetailsid_array +
                '}';
    }

    /**
     * This field has no access modifier, so classes in the same package can read or assign it
     * directly, bypassing setPassengerreqdetailsid_array. It is still null until one of those
     * writes happens.
     */
    ArrayList<PassengerSaveList> passengerreqdetailsid_array;
}
