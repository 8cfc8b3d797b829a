/*
 * Holds a large, flat set of String values, plus one boolean, each kept in its own private or
 * package-private field and exposed through plain getters and, for many of them, setters. No
 * method transforms, validates or cross-checks anything: a setter stores exactly the reference it
 * is given and the matching getter returns that same reference. Every field starts at its Java
 * default, so each String reads null and the boolean reads false until something assigns it. The
 * one method with logic is toString, which joins a fixed subset of the fields into a single line.
 * No field depends on another, so accessors may be called in any order.
 */
package djm.cuetrans.passanger.model;

/**
 * Instances are mutable and declare no synchronization, so by the Java memory model an object
 * written on one thread and read on another has no visibility guarantee unless the callers provide
 * one.
 */
public class Header_CacheBo {

    /**
     * Date and time are two separate strings; nothing here parses or combines them, so whatever
     * format the caller supplies is stored and returned verbatim, and toString prints them under
     * the names dtDate and tmTime.
     */
    private String dtDate;
    private String tmTime;

    public String getDtDate() {return dtDate;}

    public void setDtDate(String dtDate) {this.dtDate = dtDate;}

    public String getTmTime() {return tmTime;}

    public void setTmTime(String tmTime) {this.tmTime = tmTime;}

    /**
     * strTktTypeId and strTicketTypeId, declared further down, are independent fields with their
     * own getter and setter pairs; setting one never changes the other, and toString prints both,
     * so a reader of the output may see different values for each.
     */
    private String strServiceNumber;
    private String strTktTypeId;


    public String getStrTktTypeId() {
        return strTktTypeId;
    }

    public void setStrTktTypeId(String strTktTypeId) {
        this.strTktTypeId = strTktTypeId;
    }

    public String getStrServiceNumber() {
        return strServiceNumber;
    }

    public void setStrServiceNumber(String strServiceNumber) {
        this.strServiceNumber = strServiceNumber;
    }

    public String getStrTicketTypeId() {
        return strTicketTypeId;
    }

    public void setStrTicketTypeId(String strTicketTypeId) {
        this.strTicketTypeId = strTicketTypeId;
    }



    /**
     * A field may be declared after the methods that read it, because Java resolves fields at
     * class scope; moving this declaration up or down does not change what the accessors above
     * return.
     */
    private String strTicketTypeId;



   /**
    * strStatusCode, strStatus and strStatusDisp are three separate fields with separate accessors;
    * nothing keeps them in step, so updating one leaves the other two at their previous values,
    * null on a new instance.
    */
   private String strStatusCode;

    public String getStrStatusCode() {
        return strStatusCode;
    }

    public void setStrStatusCode(String strStatusCode) {
        this.strStatusCode = strStatusCode;
    }

    public String getStrProbCode1() {
        return strProbCode1;
    }

    public void setStrProbCode1(String strProbCode1) {
        this.strProbCode1 = strProbCode1;
    }

    private String strProbCode1;
   private String strOrgId;

    public String getStrOrgId() {
        return strOrgId;
    }

    public void setStrOrgId(String strOrgId) {
        this.strOrgId = strOrgId;
    }

    /**
     * strRoleId, strLangId and strDeptId each have a getter and a setter further down; strRoleId
     * is also the first value toString prints, ahead of strAge and strLangId.
     */
    private String   strRoleId;
    private String   strLangId;
    private String   strDeptId ;


    /**
     * Accessors for these upper-case fields keep the exact spelling, as in getUSER_NAME; by the
     * JavaBeans rule that leaves a name unchanged when its first two letters are capitals, a bean
     * introspector reports the property as USER_NAME.
     */
    private String     USER_NAME;
    private String     ROLE_NAME;
    private String     ENTITY_NAME;




    /**
     * The super() call only runs Object's constructor and no field initializers exist, so a new
     * instance has every String null and isFeedbackSubmitted false; because no other constructor
     * is declared, this no-argument form is the only way to create one.
     */
    public Header_CacheBo(){
        super();
    }


    public String getStrRoleId() {
        return strRoleId;
    }

    public void setStrRoleId(String strRoleId) {
        this.strRoleId = strRoleId;
    }

    public String getStrLangId() {
        return strLangId;
    }

    public void setStrLangId(String strLangId) {
        this.strLangId = strLangId;
    }

    public String getStrDeptId() {
        return strDeptId;
    }

    public void setStrDeptId(String strDeptId) {
        this.strDeptId = strDeptId;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public String getROLE_NAME() {
        return ROLE_NAME;
    }

    public void setROLE_NAME(String ROLE_NAME) {
        this.ROLE_NAME = ROLE_NAME;
    }

    public String getENTITY_NAME() {
        return ENTITY_NAME;
    }

    public void setENTITY_NAME(String ENTITY_NAME) {
        this.ENTITY_NAME = ENTITY_NAME;
    }


    /**
     * strToken has a getter and setter lower in the class, and toString prints its full value
     * alongside the other fields.
     */
    private String   strToken;




    /**
     * Of this block, strPassCnt and strComments have getters but no setters, and nothing in this
     * class assigns them, so through the methods shown they always read null; the remaining fields
     * here each have both accessors.
     */
    private String dtPickup;
    private String strPickupTime;
    private String strComments;
    /**
     * strPassCnt, strPassCount and PASSENGER_COUNT are three unrelated fields; a count stored in
     * one is not visible through the getters of the others.
     */
    private String strPassCnt;
    private String strStatus;
    private String strLoadNo;
    private String strAssignTo;
    private String strAssignOrg;
    private String strAssignDep;
    private String strAssignOu;
    private String strRole;
    private String strNtNetworkType;
    /**
     * strExchange and strExange, declared further down, are distinct fields with distinct
     * accessors, so a value set through setStrExchange is not returned by getStrExange.
     */
    private String strExchange;
    private String strNetworkType;
    private String strCreatedDate;
    private String strCreatedBy;
    private String strReqType;
    /**
     * strPriorityCode, strPriority and strReqPriority are stored independently; each is printed by
     * toString except that strReqPriority is also printed, so all three appear side by side with
     * whatever values were set.
     */
    private String strPriorityCode;
    private String strName;
    private String strAccountName;
    private String strAccountNo;
    private String strAge;

    /**
     * The getter and setter here come before the field they use; Java allows this because the
     * field belongs to the class as a whole.
     */
    public String getStrZone() {
        return strZone;
    }

    public void setStrZone(String strZone) {
        this.strZone = strZone;
    }

    private String strZone;

    public String getStrSrvcType() {
        return strSrvcType;
    }

    public void setStrSrvcType(String strSrvcType) {
        this.strSrvcType = strSrvcType;
    }

    public String getStrExange() {
        return strExange;
    }

    public void setStrExange(String strExange) {
        this.strExange = strExange;
    }

    private String strExange;

    private String strSrvcType;

    /**
     * strSign has a getter but no setter, and no code in this class writes it, so through the
     * methods shown it reads null; toString still prints it.
     */
    public String getStrSign() {
        return strSign;
    }

    private String strSign ;

    /**
     * strFailureMsg is exposed by getter only and no method here assigns it, so callers reading it
     * through this class get null.
     */
    public String getStrFailureMsg() {
        return strFailureMsg;
    }

    private String strFailureMsg;


    /**
     * strPriContactNo and strAltContactNo are plain strings; no format or length rule is applied,
     * so an empty string, a number with spaces or null are all stored and returned as given.
     */
    private String strPriContactNo;


    private String strAltContactNo;


    private String strCustomerTag;


    private String strCustomerType;


    /**
     * strTktId, strServiceType and strSrvcReqType each have a getter and setter further down;
     * strServiceType and strSrvcType are separate fields despite the similar names.
     */
    private String strTktId;

    private String strServiceType;

    private String strSrvcReqType;


    private String strPriority;

    private String strAssignedBy;
    private String strAsgnDept;
    private String strRegNoSec;
    private String strLoadDesc;


    /**
     * Despite the chk prefix these fields are Strings, not booleans, so any text, including null,
     * is accepted and no true or false meaning is enforced here.
     */
    private String strChkPoNo;
    private String strChkPacNum;
    private String strChkQltyInsp;
    private String strChkVenWit;
    private String strChkCmts;

    public String getStrTktDesc() {
        return strTktDesc;
    }

    public void setStrTktDesc(String strTktDesc) {
        this.strTktDesc = strTktDesc;
    }

    /**
     * Returns strPriorityCode exactly as last set; it is not derived from strPriority or
     * strReqPriority.
     */
    public String getStrPriorityCode() {
        return strPriorityCode;
    }

    public void setStrPriorityCode(String strPriorityCode) {
        this.strPriorityCode = strPriorityCode;
    }

    public String getStrStatusDisp() {
        return strStatusDisp;
    }

    public void setStrStatusDisp(String strStatusDisp) {
        this.strStatusDisp = strStatusDisp;
    }

    /**
     * strTktDesc and strStatusDisp are declared after their accessors; both are printed by
     * toString, strStatusDisp next to strPriority.
     */
    private String strTktDesc;
    private String strStatusDisp;


    public String getStrChkQltyInsp() {
        return strChkQltyInsp;
    }

    public void setStrChkQltyInsp(String strChkQltyInsp) {
        this.strChkQltyInsp = strChkQltyInsp;
    }

    public String getStrChkVenWit() {
        return strChkVenWit;
    }

    public void setStrChkVenWit(String strChkVenWit) {
        this.strChkVenWit = strChkVenWit;
    }

    public String getStrChkCmts() {
        return strChkCmts;
    }

    public void setStrChkCmts(String strChkCmts) {
        this.strChkCmts = strChkCmts;
    }

    public String getStrLoadDesc() {
        return strLoadDesc;
    }

    public void setStrLoadDesc(String strLoadDesc) {
        this.strLoadDesc = strLoadDesc;
    }

    public String getStrRegNoSec() {
        return strRegNoSec;
    }

    public void setStrRegNoSec(String strRegNoSec) {
        this.strRegNoSec = strRegNoSec;
    }

    public String getStrChkPoNo() {
        return strChkPoNo;
    }

    public void setStrChkPoNo(String strChkPoNo) {
        this.strChkPoNo = strChkPoNo;
    }

    public String getStrChkPacNum() {
        return strChkPacNum;
    }

    public void setStrChkPacNum(String strChkPacNum) {
        this.strChkPacNum = strChkPacNum;
    }




    /**
     * strAsgnDept and strAssignDep are two fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    public String getStrAsgnDept() {
        return strAsgnDept;
    }

    public void setStrAsgnDept(String strAsgnDept) {
        this.strAsgnDept = strAsgnDept;
    }




    public String getStrAssignedBy() {
        return strAssignedBy;
    }

    public void setStrAssignedBy(String strAssignedBy) {
        this.strAssignedBy = strAssignedBy;
    }

    public String getStrPriority() {
        return strPriority;
    }

    public void setStrPriority(String strPriority) {
        this.strPriority = strPriority;
    }

    public String getStrSrvcReqType() {
        return strSrvcReqType;
    }

    public void setStrSrvcReqType(String strSrvcReqType) {
        this.strSrvcReqType = strSrvcReqType;
    }

    public String getStrServiceType() {
        return strServiceType;
    }

    public void setStrServiceType(String strServiceType) {
        this.strServiceType = strServiceType;
    }

    /**
     * strTktId is stored as text, so an identifier such as "00123" keeps its leading zeros, which
     * a numeric type would drop.
     */
    public String getStrTktId() {
        return strTktId;
    }

    public void setStrTktId(String strTktId) {
        this.strTktId = strTktId;
    }

    public String getStrCustomerType() {
        return strCustomerType;
    }

    public void setStrCustomerType(String strCustomerType) {
        this.strCustomerType = strCustomerType;
    }

    public String getStrCustomerTag() {
        return strCustomerTag;
    }

    public void setStrCustomerTag(String strCustomerTag) {
        this.strCustomerTag = strCustomerTag;
    }

    public String getStrAltContactNo() {
        return strAltContactNo;
    }

    public void setStrAltContactNo(String strAltContactNo) {
        this.strAltContactNo = strAltContactNo;
    }

    public String getStrPriContactNo() {
        return strPriContactNo;
    }

    public void setStrPriContactNo(String strPriContactNo) {
        this.strPriContactNo = strPriContactNo;
    }

    public String getStrAccountNo() {
        return strAccountNo;
    }

    public void setStrAccountNo(String strAccountNo) {
        this.strAccountNo = strAccountNo;
    }

    /**
     * Age is kept as a String, so no range check applies; "-5", "abc" and null are stored just as
     * "30" would be.
     */
    public String getStrAge() {
        return strAge;
    }

    public void setStrAge(String strAge) {
        this.strAge = strAge;
    }

    public String getStrAccountName() {
        return strAccountName;
    }

    public void setStrAccountName(String strAccountName) {
        this.strAccountName = strAccountName;
    }

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public String getStrLoadNo() {
        return strLoadNo;
    }

    public void setStrLoadNo(String strLoadNo) {
        this.strLoadNo = strLoadNo;
    }

    public String getStrStatus() {
        return strStatus;
    }

    public void setStrStatus(String strStatus) {
        this.strStatus = strStatus;
    }

    /**
     * strDriverCode, strDriverCd, strDriverNo, strDriverId and DRIVER_ID are five independent
     * fields; only strDriverCode, strDriverNo and none of the others here have setters, so the
     * rest read null through the methods shown.
     */
    public String getStrDriverCode() {
        return strDriverCode;
    }

    public void setStrDriverCode(String strDriverCode) {
        this.strDriverCode = strDriverCode;
    }

    private String strDriverCode;

    public String getStrVia() {
        return strVia;
    }

    public void setStrVia(String strVia) {
        this.strVia = strVia;
    }

    private String strVia;

    /**
     * The field returned here, tmPickUpTime, is declared near the bottom of the class; it is
     * separate from strPickupTime and dtPickUpDateTime.
     */
    public String getTmPickUpTime() {
        return tmPickUpTime;
    }

    public void setTmPickUpTime(String tmPickUpTime) {
        this.tmPickUpTime = tmPickUpTime;
    }

    /**
     * strPassCnt has only this getter; with no setter and no assignment in the class, it reads
     * null through the methods shown.
     */
    public String getStrPassCnt() {
        return strPassCnt;
    }

    /**
     * strComments is likewise getter-only and reads null through the methods shown; it is
     * unrelated to strRemarks, strReqComment and REQUESTOR_COMMENTS.
     */
    public String getStrComments() {
        return strComments;
    }

    public String getStrRole() {
        return strRole;
    }

    public void setStrRole(String strRole) {
        this.strRole = strRole;
    }

    public String getStrAssignOu() {
        return strAssignOu;
    }

    public void setStrAssignOu(String strAssignOu) {
        this.strAssignOu = strAssignOu;
    }

    public String getStrAssignDep() {
        return strAssignDep;
    }

    public void setStrAssignDep(String strAssignDep) {
        this.strAssignDep = strAssignDep;
    }

    public String getStrAssignOrg() {
        return strAssignOrg;
    }

    public void setStrAssignOrg(String strAssignOrg) {
        this.strAssignOrg = strAssignOrg;
    }

    public String getStrAssignTo() {
        return strAssignTo;
    }

    public void setStrAssignTo(String strAssignTo) {
        this.strAssignTo = strAssignTo;
    }

    public String getStrToken() {
        return strToken;
    }

    public void setStrToken(String strToken) {
        this.strToken = strToken;
    }

    public String getStrNtNetworkType() {
        return strNtNetworkType;
    }

    public void setStrNtNetworkType(String strNtNetworkType) {
        this.strNtNetworkType = strNtNetworkType;
    }

    public String getStrExchange() {
        return strExchange;
    }

    public void setStrExchange(String strExchange) {
        this.strExchange = strExchange;
    }

    public String getStrNetworkType() {
        return strNetworkType;
    }

    public void setStrNetworkType(String strNetworkType) {
        this.strNetworkType = strNetworkType;
    }

    public String getStrCreatedDate() {
        return strCreatedDate;
    }

    public void setStrCreatedDate(String strCreatedDate) {
        this.strCreatedDate = strCreatedDate;
    }

    public String getStrCreatedBy() {
        return strCreatedBy;
    }

    public void setStrCreatedBy(String strCreatedBy) {
        this.strCreatedBy = strCreatedBy;
    }

    public String getStrReqType() {
        return strReqType;
    }

    public void setStrReqType(String strReqType) {
        this.strReqType = strReqType;
    }

    /**
     * strOfferExp is declared here while its getter and setter appear much further down; toString
     * prints it after strRate.
     */
    private String strOfferExp;

    public String getStrCarrier() {
        return   strCarrier;
    }

    public void setStrCarrier(String strCarrier) {
        this.strCarrier = strCarrier;
    }

    private String  strCarrier ;

    /**
     * strVehNo, strVehicleNo and strVehRegNo are three separate vehicle-related fields, each with
     * its own getter and setter, so a value written to one is not seen through the others.
     */
    public String getStrVehNo() {
        return strVehNo;
    }

    public void setStrVehNo(String strVehNo) {
        this.strVehNo = strVehNo;
    }

    public String getStrAvlCapacity() {
        return strAvlCapacity;
    }

    public void setStrAvlCapacity(String strAvlCapacity) {
        this.strAvlCapacity = strAvlCapacity;
    }

    public String getStrVehOrg() {
        return strVehOrg;
    }

    public void setStrVehOrg(String strVehOrg) {
        this.strVehOrg = strVehOrg;
    }

   /**
    * strAvlCapacity, strCapacity, strCapacityAfter and strCapacityAfterUnload are separate; of
    * these only strAvlCapacity and strCapacity have setters.
    */
   private String strAvlCapacity ;


    public String getStrVehDest() {
        return strVehDest;
    }

    public void setStrVehDest(String strVehDest) {
        this.strVehDest = strVehDest;
    }

    private String   strVehDest;

    private String strVehOrg;

    private String strVehNo;


    public String getStrTripNo() {
        return strTripNo;
    }

    public void setStrTripNo(String strTripNo) {
        this.strTripNo = strTripNo;
    }

    private String strTripNo ;


    /**
     * Currency and cost are stored as text with no parsing, so a value like "1,200.50" is kept
     * verbatim and no arithmetic or rounding ever happens in this class.
     */
    public String getStrCurrency() {
        return strCurrency;
    }

    public void setStrCurrency(String strCurrency) {
        this.strCurrency = strCurrency;
    }


    public String getStrCost() {
        return strCost;
    }

    public void setStrCost(String strCost) {
        this.strCost = strCost;
    }

    private String strCost;
    private String strCurrency;

    /**
     * strBasis and strChargeBasis are distinct fields with their own accessors; toString prints
     * both, at different points in the output.
     */
    public String getStrBasis() {
        return strBasis;
    }

    public void setStrBasis(String strBasis) {
        this.strBasis = strBasis;
    }

    private String strBasis;



  public String getStrDriverNo() {
        return   strDriverNo;
    }

    public void setStrDriverNo(String strDriverNo) {
        this.strDriverNo = strDriverNo;
    }

    private String  strDriverNo ;




/**
 * strJPArTime and strJPArDate are a separate date and time pair with setters, printed by toString
 * as strJPArDate then strJPArTime.
 */
private String strJPArTime;

    private String strJPArDate  ;

    public String getStrJPArDate() {
        return   strJPArDate ;
    }

    public void setStrJPArDate(String strJPArDate) {
        this.strJPArDate = strJPArDate;
    }

    public String getStrJPArTime() {
        return strJPArTime;
    }

    public void setStrJPArTime(String strJPArTime) {
        this.strJPArTime = strJPArTime;
    }

    public String getStrWeight() {
        return strWeight;
    }

    public void setStrWeight(String strWeight) {
        this.strWeight = strWeight;
    }

    public String getStrCommodity() {
        return strCommodity;
    }

    public void setStrCommodity(String strCommodity) {
        this.strCommodity = strCommodity;
    }

    /**
     * Weight is a String, so units and decimals are whatever the caller wrote; "12.5" and "12,5 t"
     * are both stored unchanged.
     */
    private String strWeight ;
    private String strCommodity ;

    /**
     * dtOffer and dtOfferTime form one date and time pair, and strJPDeptDate with strJPDeptTime
     * another; all four have getters and setters and are printed by toString.
     */
    private String dtOffer ;
private String dtOfferTime ;
    private String strJPDeptDate;

    public String getDtOffer() {
        return dtOffer;
    }

    public void setDtOffer(String dtOffer) {
        this.dtOffer = dtOffer;
    }

    public String getDtOfferTime() {
        return dtOfferTime;
    }

    public void setDtOfferTime(String dtOfferTime) {
        this.dtOfferTime = dtOfferTime;
    }

    public String getStrJPDeptDate() {
        return strJPDeptDate;
    }

    public void setStrJPDeptDate(String strJPDeptDate) {
        this.strJPDeptDate = strJPDeptDate;
    }

    public String getStrJPDeptTime() {
        return strJPDeptTime;
    }

    public void setStrJPDeptTime(String strJPDeptTime) {
        this.strJPDeptTime = strJPDeptTime;
    }

    private String strJPDeptTime  ;


    public String getStrVehicleNo() {
        return   strVehicleNo;
    }

    public void setStrVehicleNo(String strVehicleNo) {
        this.strVehicleNo = strVehicleNo;
    }

    private String  strVehicleNo;

    public String getStrDocNo() {
        return strDocNo;
    }

    public void setStrDocNo(String strDocNo) {
        this.strDocNo = strDocNo;
    }

    private String strDocNo  ;



    /**
     * dtRequestDate and dtReqDate are independent; each has its own getter and setter, and
     * toString prints both.
     */
    public String getDtRequestDate() {
        return dtRequestDate;
    }


    public void setDtRequestDate(String dtRequestDate) {
        this.dtRequestDate = dtRequestDate;
    }

    private String dtRequestDate ;

    public String getStrVehRegNo() {
        return strVehRegNo;
    }

    public void setStrVehRegNo(String strVehRegNo) {
        this.strVehRegNo = strVehRegNo;
    }

    private String strVehRegNo;

    public String getStrVehicleCategory() {
        return strVehicleCategory;
    }

    public void setStrVehicleCategory(String strVehicleCategory) {
        this.strVehicleCategory = strVehicleCategory;
    }
    private String strVehicleCategory;

    public String getStrCapacity() {
        return strCapacity;
    }

    public void setStrCapacity(String strCapacity) {
        this.strCapacity = strCapacity;
    }

    private  String  strCapacity ;

    public String getStrOrigin() {
        return strOrigin;
    }

    public void setStrOrigin(String strOrigin) {
        this.strOrigin = strOrigin;
    }
private String strOrigin ;

    public String getStrDestination() {
        return strDestination;
    }

    public void setStrDestination(String strDestination) {
        this.strDestination = strDestination;
    }
private String strDestination   ;

    /**
     * dtPickUpDateTime, dtPickup, strPickupTime and tmPickUpTime are four separate pickup-related
     * strings with their own accessors; none is computed from another.
     */
    public String getDtPickUpDateTime() {
        return dtPickUpDateTime;
    }

    public void setDtPickUpDateTime(String dtPickUpDateTime) {
        this.dtPickUpDateTime = dtPickUpDateTime;
    }
private String dtPickUpDateTime ;


    /**
     * Field behind getTmPickUpTime and setTmPickUpTime, which are declared well above it.
     */
    private String tmPickUpTime;



    /**
     * dtRosDateTime and tmROSTime each have a getter and setter and are printed by toString as a
     * pair.
     */
    private String dtRosDateTime;

    public String getDtRosDateTime() {
        return dtRosDateTime;
    }

    public void setDtRosDateTime(String dtRosDateTime) {
        this.dtRosDateTime = dtRosDateTime;
    }

    public String getTmROSTime() {
        return tmROSTime;
    }

    public void setTmROSTime(String tmROSTime) {
        this.tmROSTime = tmROSTime;
    }

    private String tmROSTime;
    private String strRemarks;

    public String getStrRemarks() {
        return strRemarks;
    }

    public void setStrRemarks(String strRemarks) {
        this.strRemarks = strRemarks;
    }

    public String getStrDriverName() {
        return strDriverName;
    }

    public void setStrDriverName(String strDriverName) {
        this.strDriverName = strDriverName;
    }

    private String strDriverName;

    public String getStrPhoneNo() {
        return strPhoneNo;
    }

    public void setStrPhoneNo(String strPhoneNo) {
        this.strPhoneNo = strPhoneNo;
    }

    private String strPhoneNo;

    public String getStrLoadPt() {
        return strLoadPt;
    }

    public void setStrLoadPt(String strLoadPt) {
        this.strLoadPt = strLoadPt;
    }

    private String strLoadPt ;

    public String getStrDelvAt() {
        return strDelvAt;
    }

    public void setStrDelvAt(String strDelvAt) {
        this.strDelvAt = strDelvAt;
    }

    public String getStrLoadAt() {
        return strLoadAt;
    }

    public void setStrLoadAt(String strLoadAt) {
        this.strLoadAt = strLoadAt;
    }

    private String strDelvAt;
    private String strLoadAt;
    private String strVehicleType;



    /**
     * In this block only strInspectionNo gets a setter; every other field here, together with
     * strWeighBridgeUnload and strPlanNo below, is exposed through a getter alone and nothing in
     * this class assigns it, so through the methods shown each reads null.
     */
    private String strTrailerCd;
    private String dtTripDate;
    private String strDriverCd;
    private String strSelVehicleType;
    private String strSelPlanModel;
    private String strSelRoute;
    private String strTrailerNo;
    private String strDriverId;
     private  String strCapacityAfter;
    private String strWeighBridge;
    private String strCapacityAfterUnload;
    private String strLoadingStart;
    private String strInspectionType;
    private String strInsStatus;
    private String strInspectionNo;


    public String getStrLoadingStart() {
        return strLoadingStart;
    }

    public String getStrWeighBridgeUnload() {
        return strWeighBridgeUnload;
    }

    public String getStrCapacityAfterUnload() {
        return strCapacityAfterUnload;
    }

    private String strWeighBridgeUnload;


    public String getStrWeighBridge() {
        return strWeighBridge;
    }




    public String getStrCapacityAfter() {
        return strCapacityAfter;
    }




    public String getStrDriverId() {
        return strDriverId;
    }

    public String getStrTrailerNo() {
        return strTrailerNo;
    }

    public String getStrSelPlanModel() {
        return strSelPlanModel;
    }

    public String getStrSelRoute() {
        return strSelRoute;
    }

    public String getStrSelVehicleType() {
        return strSelVehicleType;
    }

    public String getStrTrailerCd() {
        return strTrailerCd;
    }

    public String getDtTripDate() {
        return dtTripDate;
    }

    public String getStrDriverCd() {
        return strDriverCd;
    }

    public String getStrPlanNo() {
        return strPlanNo;
    }

    private String strPlanNo;

    public String getStrVehicleType() {
        return strVehicleType;
    }




    public String getStrInsStatus() {
        return strInsStatus;
    }

    public String getStrInspectionType() {
        return strInspectionType;
    }

    public String getStrInspectionNo() {
        return strInspectionNo;
    }

    public void setStrInspectionNo(String strInspectionNo) {
        this.strInspectionNo = strInspectionNo;
    }





    public String getStrPickupTime() {
        return strPickupTime;
    }

    public void setStrPickupTime(String strPickupTime) {
        this.strPickupTime = strPickupTime;
    }

    public String getDtPickup() {
        return dtPickup;
    }

    public void setDtPickup(String dtPickup) {
        this.dtPickup = dtPickup;
    }

    /**
     * chkRetain, declared further down, is separate from RETAIN, which has its own getter and
     * setter near the end of the class.
     */
    public void setChkRetain(String chkRetain) {
        this.chkRetain = chkRetain;
    }

    public String getChkRetain() {
        return chkRetain;
    }

    /**
     * The getter for this field is named getIsForceLog, not getIsForceLogin, so a bean
     * introspector reports the property as isForceLog; there is no setter.
     */
    private String isForceLogin;

     public String getIsForceLog() {
        return isForceLogin;
    }

    /**
     * isDependent holds a String, not a boolean, so values such as "Y", "true" or null are all
     * stored as given.
     */
    private String isDependent;

    public String getStrNextLocation() {
        return strNextLocation;
    }

    private String strNextLocation;

    public String getIsDependent() {
        return isDependent;
    }

    public void setIsDependent(String isDependent) {
        this.isDependent = isDependent;
    }

    /**
     * getToleranceMin returns strPaxToleranceMin; the getter name does not match the field name,
     * and no setter exists, so the field reads null through the methods shown.
     */
    private String strPaxToleranceMin;
    public String getToleranceMin() {
        return strPaxToleranceMin;
    }

    /**
     * setChkDestConfirm writes chkDestConfirm, which is declared a few lines below next to
     * chkRetain.
     */
    public void setChkDestConfirm(String chkDestConfirm) {
        this.chkDestConfirm = chkDestConfirm;
    }

    public String getChkDestConfirm() {
        return chkDestConfirm;
    }

    private String chkRetain;
    private String chkDestConfirm;

    /**
     * The accessors for strCostCenter through strReqNo come first and their fields follow; each
     * pair stores and returns the value unchanged.
     */
    public String getStrCostCenter() {
        return strCostCenter;
    }

    public void setStrCostCenter(String strCostCenter) {
        this.strCostCenter = strCostCenter;
    }

    public String getStrRefDocNo() {
        return strRefDocNo;
    }

    public void setStrRefDocNo(String strRefDocNo) {
        this.strRefDocNo = strRefDocNo;
    }

    public String getStrReqMail() {
        return strReqMail;
    }

    public void setStrReqMail(String strReqMail) {
        this.strReqMail = strReqMail;
    }

    public String getStrReqContactNo() {
        return strReqContactNo;
    }

    public void setStrReqContactNo(String strReqContactNo) {
        this.strReqContactNo = strReqContactNo;
    }

    public String getStrReqPriority() {
        return strReqPriority;
    }

    public void setStrReqPriority(String strReqPriority) {
        this.strReqPriority = strReqPriority;
    }

    public String getStrReqName() {
        return strReqName;
    }

    public void setStrReqName(String strReqName) {
        this.strReqName = strReqName;
    }

    public String getStrEmpId() {
        return strEmpId;
    }

    public void setStrEmpId(String strEmpId) {
        this.strEmpId = strEmpId;
    }

    public String getDtReqDate() {
        return dtReqDate;
    }

    public void setDtReqDate(String dtReqDate) {
        this.dtReqDate = dtReqDate;
    }

    public String getStrReqNo() {
        return strReqNo;
    }

    public void setStrReqNo(String strReqNo) {
        this.strReqNo = strReqNo;
    }

    private String strCostCenter;
    private String strRefDocNo;
    private String strReqMail;
    private String strReqContactNo;
    private String strReqPriority;
    private String strReqName;
    private String strEmpId;
    private String dtReqDate;
    private String strReqNo;

    /**
     * dtDepartureDate and tmDepartureTime, like dtJourneyPlanDate, strRouteCode,
     * strJourneyManagerCode and strTruckCode below, have getters only and read null through the
     * methods shown.
     */
    private String dtDepartureDate;
    private String tmDepartureTime;

    public String getDtDepartureDate() {
        return dtDepartureDate;
    }

    public String getTmDepartureTime() {
        return tmDepartureTime;
    }


    public String getDtJourneyPlanDate() {
        return dtJourneyPlanDate;
    }

    private String dtJourneyPlanDate;

    public String getStrRouteCode() {
        return strRouteCode;
    }

    private String strRouteCode;

    public String getStrJourneyManagerCode() {
        return strJourneyManagerCode;
    }

    public String getStrTruckCode() {
        return strTruckCode;
    }

    private String strJourneyManagerCode;
    private String strTruckCode;

    public String getStrJourneyPlanNo() {
        return strJourneyPlanNo;
    }

    public void setStrJourneyPlanNo(String strJourneyPlanNo) {
        this.strJourneyPlanNo = strJourneyPlanNo;
    }

    private String strJourneyPlanNo;

    /**
     * strBidPrice, strAskPriceTruck and strTruck each have a getter and setter; strTruck and
     * strTruckCode are separate fields.
     */
    public String getStrBidPrice() {
        return strBidPrice;
    }

    public void setStrBidPrice(String strBidPrice) {
        this.strBidPrice = strBidPrice;
    }


    public String getStrAskPriceTruck() {
        return strAskPriceTruck;
    }

    public void setStrAskPriceTruck(String strAskPriceTruck) {
        this.strAskPriceTruck = strAskPriceTruck;
    }

    public String getStrTruck() {
        return strTruck;
    }

    public void setStrTruck(String strTruck) {
        this.strTruck = strTruck;
    }

    private String strBidPrice;

    private String strAskPriceTruck;
    private String strTruck;

    /**
     * strOrg and strDest are separate from strOrigin, strDestination, strVehOrg, strVehDest and
     * strOrgId; each pair of accessors touches only its own field.
     */
    public String getStrOrg() {
        return strOrg;
    }

    public void setStrOrg(String strOrg) {
        this.strOrg = strOrg;
    }

    private String strOrg;

    public String getStrDest() {
        return strDest;
    }

    public void setStrDest(String strDest) {
        this.strDest = strDest;
    }

    private String strDest;

    public String getStrFEType() {
        return strFEType;
    }

    public void setStrFEType(String strFEType) {
        this.strFEType = strFEType;
    }

    private String strFEType;

    public String getStrValue() {
        return strValue;
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }

    private String strValue ;

    public String getStrDistance() {
        return strDistance;
    }

    public void setStrDistance(String strDistance) {
        this.strDistance = strDistance;
    }

    private String strDistance;

    /**
     * dtDeptDt and dtExpDt are stored as plain strings; no check ensures one comes before the
     * other.
     */
    public String getDtDeptDt() {
        return dtDeptDt;
    }

    public void setDtDeptDt(String dtDeptDt) {
        this.dtDeptDt = dtDeptDt;
    }

    private String dtDeptDt ;

    public String getDtExpDt() {
        return dtExpDt;
    }

    public void setDtExpDt(String dtExpDt) {
        this.dtExpDt = dtExpDt;
    }

    private String dtExpDt ;

    public String getStrVehCategory() {
        return strVehCategory;
    }

    public void setStrVehCategory(String strVehCategory) {
        this.strVehCategory = strVehCategory;
    }

    private String strVehCategory ;

    public String getStrChargeBasis() {
        return strChargeBasis;
    }

    public void setStrChargeBasis(String strChargeBasis) {
        this.strChargeBasis = strChargeBasis;
    }

    private String  strChargeBasis;

    public String getStrOfferExp() {
        return strOfferExp;
    }

    public void setStrOfferExp(String strOfferExp) {
        this.strOfferExp = strOfferExp;
    }



    public String getStrRate() {
        return strRate;
    }

    public void setStrRate(String strRate) {
        this.strRate = strRate;
    }

    private String    strRate;


   /**
    * REJECT_REASON and CANCEL_REASON have getters but no setters and are not printed by toString.
    */
   private String REJECT_REASON;
  private String CANCEL_REASON;

    public String getREJECT_REASON() {
        return REJECT_REASON;
    }

    public String getCANCEL_REASON() {
        return CANCEL_REASON;
    }

   /**
    * A field and a method may share the name isFeedbackSubmitted because Java keeps fields and
    * methods in separate namespaces; with no setter, the value stays false through the methods
    * shown.
    */
   private boolean isFeedbackSubmitted;

  /**
   * Returns the primitive boolean, so it can never be null; it is independent of the String field
   * IS_FEEDBACK_DONE.
   */
  public boolean isFeedbackSubmitted(){
        return  isFeedbackSubmitted;

  }
    /**
     * These flags are Strings with getters spelled getpushLogout, getshowTripHistory and so on;
     * none has a setter and none appears in toString.
     */
    private String  pushLogout;
    private String  showTripHistory;
    private String  showViewRequest;
    private String  showRecurringRequest;
    private String  showOneTimeRequest;
    private String  showLinearRequest;
    private String  showshuttleIndex;

  /**
   * BOOKING_MORE, BOOKING_WKEND and BOOKING_WK_MORE are getter-only and left out of toString.
   */
  public String getBOOKING_MORE() {
        return BOOKING_MORE;
    }

    public String getBOOKING_WKEND() {
        return BOOKING_WKEND;
    }

    public String getBOOKING_WK_MORE() {
        return BOOKING_WK_MORE;
    }

    private String   BOOKING_MORE;
    private String   BOOKING_WKEND;
    private String   BOOKING_WK_MORE;
  /**
   * REQUESTOR_COMMENTS is separate from strReqComment, which getReqComment returns.
   */
  public    String getREQUESTOR_COMMENTS() {return REQUESTOR_COMMENTS; }

    private String REQUESTOR_COMMENTS;

   private  String  IS_FEEDBACK_DONE;

    public String getIS_FEEDBACK_DONE() {
        return IS_FEEDBACK_DONE;
    }

    public String getpushLogout() {
        return pushLogout;
    }

    public String getshowTripHistory() {
        return showTripHistory;
    }

    public String getshowViewRequest() {
        return showViewRequest;
    }

    public String getshowRecurringRequest() {
        return showRecurringRequest;
    }

    public String getshowOneTimeRequest() {
        return showOneTimeRequest;
    }

    public String getshowLinearRequest() {
        return showLinearRequest;
    }

    public String getshowshuttleIndex() {
        return showshuttleIndex;
    }


    /**
     * USER_PHONE_NO is getter-only and not printed by toString, unlike strPhoneNo.
     */
    public String getUSER_PHONE_NO() {
        return USER_PHONE_NO;
    }

    private String USER_PHONE_NO;


    /**
     * Coordinates such as strPickupLatLong and strDropLatLong are single strings; nothing here
     * splits them into latitude and longitude or checks their range.
     */
    private String strDropPoint;
    private String strPassCount;
    private String DISABLE;
    private String strPickupLatLong;
    private String strDropLatLong;

    /**
     * strPickPoint, strPickupPoint and PICK_UP_POINT are three independent fields, each
     * getter-only.
     */
    private String strPickPoint;

    public String getStrPickPoint() {
        return strPickPoint;
    }

    public String getStrDropPoint() {
        return strDropPoint;
    }

    public String getStrPassCount() {
        return strPassCount;
    }

    public String getStrPickupLatLong() {
        return strPickupLatLong;
    }

    public String getStrDropLatLong() {
        return strDropLatLong;
    }

    public String getDISABLE() {
        return DISABLE;
    }

    public String getREQUESTOR_ID() {
        return REQUESTOR_ID;
    }

    private  String REQUESTOR_ID;


    /**
     * chkEscort and chkDriverPDO are Strings with getters only; toString prints both.
     */
    public String getChkEscort() {
        return chkEscort;
    }

    public String getChkDriverPDO() {
        return chkDriverPDO;
    }

    private String chkEscort;
    private String chkDriverPDO;


    /**
     * strWayPoints is separate from WAY_POINTS, which has a setter; each getter returns only its
     * own field.
     */
    public String getStrWayPoints() {
        return strWayPoints;
    }

    private String strWayPoints;

    /**
     * Declared with no access modifier, so they are package-private: other classes in
     * djm.cuetrans.passanger.model can read and write them directly, while code elsewhere sees
     * only the getters.
     */
    String strEmployeeDate;
    String strEndDate;

    public String getStrEndDate() {
        return strEndDate;
    }

    public String getStrEmployeeDate() {
        return strEmployeeDate;
    }

    /**
     * showShiftDetails is package-private like the fields above and is not printed by toString.
     */
    String showShiftDetails;

    public String getshowShiftDetails() {
        return showShiftDetails;
    }


    /**
     * GOOGLE_LOC and PINNED_LOC are package-private and getter-only from outside the package.
     */
    String GOOGLE_LOC;

    public String getGOOGLE_LOC() {
        return GOOGLE_LOC;
    }


    String PINNED_LOC;

    public String getPINNED_LOC() {
        return PINNED_LOC;
    }

    /**
     * The getter name getReqComment does not follow the field name strReqComment, so a bean
     * introspector reports the property as reqComment.
     */
    public String getReqComment() {return strReqComment; }

    private  String strReqComment;

    public String getPICK_UP_POINT() {
        return PICK_UP_POINT;
    }

    private String PICK_UP_POINT;

    public String getDROP_POINT() {
        return DROP_POINT;
    }

    private String DROP_POINT;

    public String getPICK_DATE() {
        return PICK_DATE;
    }

    private String PICK_DATE;

    /**
     * The PASSENGER_ fields and RF_ID are exposed by getter only and are all printed by toString.
     */
    public String getPASSENGER_ID() {
        return PASSENGER_ID;
    }

    public String getPASSENGER_NAME() {
        return PASSENGER_NAME;
    }

    public String getPASSENGER_CONTACT_NO() {
        return PASSENGER_CONTACT_NO;
    }

    public String getPASSENGER_MAIL() {
        return PASSENGER_MAIL;
    }

    public String getRF_ID() {
        return RF_ID;
    }

    private String PASSENGER_ID;
    private String PASSENGER_NAME;
    private String PASSENGER_CONTACT_NO;
    private String PASSENGER_MAIL;
    private String RF_ID;

    /**
     * Counts are Strings and are never checked against each other, so present "3", absent "2" and
     * PASSENGER_COUNT "4" are all accepted even though 3 plus 2 is 5.
     */
    public String getStrOutTime() {
        return strOutTime;
    }

    public String getStrInTime() {
        return strInTime;
    }

    public String getStrPassAbsntCnt() {
        return strPassAbsntCnt;
    }

    public String getStrPassPrsntCnt() {
        return strPassPrsntCnt;
    }

    public String getStrBulkPassCnt() {
        return strBulkPassCnt;
    }

    public String getPASSENGER_COUNT() {
        return PASSENGER_COUNT;
    }

    public String getIN_TIME() {
        return IN_TIME;
    }

    public String getOUT_TIME() {
        return OUT_TIME;
    }

    public String getPASSENGER_PRESENT_CNT() {
        return PASSENGER_PRESENT_CNT;
    }

    public String getPASSENGER_ABSENT_CNT() {
        return PASSENGER_ABSENT_CNT;
    }

    private String PASSENGER_COUNT;
    private String IN_TIME;
    private String OUT_TIME;
    private String PASSENGER_PRESENT_CNT;
    private String PASSENGER_ABSENT_CNT;
    private String strOutTime;
    private String strInTime;
    private String strPassAbsntCnt;
    private String strPassPrsntCnt;
    private String strBulkPassCnt;


    /**
     * strOrignLatLong keeps its spelling in both the field and getter; it is distinct from
     * strPickupLatLong.
     */
    public String getStrOrignLatLong() {
        return strOrignLatLong;
    }

    public String getStrDestLatLong() {
        return strDestLatLong;
    }

    private String strOrignLatLong;
    private String strDestLatLong;


    public String getDRIVER_ID() {
        return DRIVER_ID;
    }

    private String DRIVER_ID;

    public String getVEHICLE_ID() {
        return VEHICLE_ID;
    }


    private String VEHICLE_ID;

    /**
     * RETAIN has both a getter and a setter, and is separate from chkRetain.
     */
    public String getRETAIN() {
        return RETAIN;
    }

    public void setRETAIN(String RETAIN) {
        this.RETAIN = RETAIN;
    }

    private String RETAIN;

    /**
     * WAY_POINTS and WAY_LAT_LONG each have a setter and are stored as single strings with no
     * parsing.
     */
    public String getWAY_POINTS() {
        return WAY_POINTS;
    }

    public void setWAY_POINTS(String WAY_POINTS) {
        this.WAY_POINTS = WAY_POINTS;
    }

    private String WAY_POINTS;

    public String getWAY_LAT_LONG() {
        return WAY_LAT_LONG;
    }

    public void setWAY_LAT_LONG(String WAY_LAT_LONG) {
        this.WAY_LAT_LONG = WAY_LAT_LONG;
    }

    private String WAY_LAT_LONG;

    /**
     * IVMS_URL and GOOGLE_KEY are getter-only; toString prints both values in full.
     */
    public String getIVMS_URL() {
        return IVMS_URL;
    }

    public String getGOOGLE_KEY() {
        return GOOGLE_KEY;
    }


    private  String IVMS_URL;
    private  String GOOGLE_KEY;



    /**
     * isRecurring is a String, so any text or null is stored; demo_android below follows the same
     * pattern.
     */
    public String getIsRecurring() {
        return isRecurring;
    }

    public void setIsRecurring(String isRecurring) {
        this.isRecurring = isRecurring;
    }

    private String isRecurring;
    public String getDemo_android() {
        return demo_android;
    }

    public void setDemo_android(String demo_android) {
        this.demo_android = demo_android;
    }

    private String demo_android;

    public String getDtDropDate() {
        return dtDropDate;
    }

    public void setDtDropDate(String dtDropDate) {
        this.dtDropDate = dtDropDate;
    }

    private String dtDropDate;

    public String getStrDropTime() {
        return strDropTime;
    }

    public void setStrDropTime(String strDropTime) {
        this.strDropTime = strDropTime;
    }

    private String strDropTime;

    /**
     * strPickupPoint is getter-only; toString prints it after strWayPoints.
     */
    public String getStrPickupPoint() {
        return strPickupPoint;
    }

    private String strPickupPoint;


    /**
     * Overrides Object.toString; only the fields listed inside appear, so a new field shows up
     * here only if it is added to the chain by hand.
     */
    @Override
    public String toString() {
        // Each value is wrapped in single quotes, the '\'' char closing each one, and a null field
        // prints as the text null; a fresh instance therefore yields
        // Header_CacheBo{strRoleId='null', strAge='null', ... demo_android='null'}. The order
        // follows this chain, not declaration order.
        return "Header_CacheBo{" +
                "strRoleId='" + strRoleId + '\'' +
                ", strAge='" + strAge + '\'' +
                ", strLangId='" + strLangId + '\'' +
                ", strDeptId='" + strDeptId + '\'' +
                ", USER_NAME='" + USER_NAME + '\'' +
                ", ROLE_NAME='" + ROLE_NAME + '\'' +
                ", ENTITY_NAME='" + ENTITY_NAME + '\'' +
                ", strToken='" + strToken + '\'' +
                ", dtPickup='" + dtPickup + '\'' +
                ", strPickupTime='" + strPickupTime + '\'' +
                ", strComments='" + strComments + '\'' +
                ", strPassCnt='" + strPassCnt + '\'' +
                ", strStatus='" + strStatus + '\'' +
                ", strLoadNo='" + strLoadNo + '\'' +
                ", strAssignTo='" + strAssignTo + '\'' +
                ", strAssignOrg='" + strAssignOrg + '\'' +
                ", strAssignDep='" + strAssignDep + '\'' +
                ", strAssignOu='" + strAssignOu + '\'' +
                ", strRole='" + strRole + '\'' +
                ", strNtNetworkType='" + strNtNetworkType + '\'' +
                ", strExchange='" + strExchange + '\'' +
                ", strNetworkType='" + strNetworkType + '\'' +
                ", strCreatedDate='" + strCreatedDate + '\'' +
                ", strCreatedBy='" + strCreatedBy + '\'' +
                ", strReqType='" + strReqType + '\'' +
                ", strPriorityCode='" + strPriorityCode + '\'' +
                ", strName='" + strName + '\'' +
                ", strAccountName='" + strAccountName + '\'' +
                ", strAccountNo='" + strAccountNo + '\'' +
                ", strZone='" + strZone + '\'' +
                ", strExange='" + strExange + '\'' +
                ", strSign='" + strSign + '\'' +
                ", strFailureMsg='" + strFailureMsg + '\'' +
                ", strPriContactNo='" + strPriContactNo + '\'' +
                ", strAltContactNo='" + strAltContactNo + '\'' +
                ", strCustomerTag='" + strCustomerTag + '\'' +
                ", strCustomerType='" + strCustomerType + '\'' +
                ", strTktId='" + strTktId + '\'' +
                ", strServiceType='" + strServiceType + '\'' +
                ", strSrvcReqType='" + strSrvcReqType + '\'' +
                ", strPriority='" + strPriority + '\'' +
                ", strStatusDisp='" + strStatusDisp + '\'' +
                ", strAssignedBy='" + strAssignedBy + '\'' +
                ", strAsgnDept='" + strAsgnDept + '\'' +
                ", strRegNoSec='" + strRegNoSec + '\'' +
                ", strLoadDesc='" + strLoadDesc + '\'' +
                ", strTktDesc='" + strTktDesc + '\'' +
                ", strChkPoNo='" + strChkPoNo + '\'' +
                ", strChkPacNum='" + strChkPacNum + '\'' +
                ", strChkQltyInsp='" + strChkQltyInsp + '\'' +
                ", strChkVenWit='" + strChkVenWit + '\'' +
                ", strChkCmts='" + strChkCmts + '\'' +
                ", strServiceNumber='" + strServiceNumber + '\'' +
                ", strTktTypeId='" + strTktTypeId + '\'' +
                ", strStatusCode='" + strStatusCode + '\'' +
                ", strProbCode1='" + strProbCode1 + '\'' +
                ", strOrgId='" + strOrgId + '\'' +
                ", strVia='" + strVia + '\'' +
                ", strDriverCode='" + strDriverCode + '\'' +
                ", strSrvcType='" + strSrvcType + '\'' +
                ", strTicketTypeId='" + strTicketTypeId + '\'' +
                ", strDriverNo='" + strDriverNo + '\'' +
                ", strBasis='" + strBasis + '\'' +
                ", REQUESTOR_ID='" + REQUESTOR_ID + '\'' +
                ", strPickupLatLong='" + strPickupLatLong + '\'' +
                ", strDropLatLong='" + strDropLatLong + '\'' +
                ", DISABLE='" + DISABLE + '\'' +
                ", strPassCount='" + strPassCount + '\'' +
                ", strPickPoint='" + strPickPoint + '\'' +
                ", strDropPoint='" + strDropPoint + '\'' +
                ", chkEscort='" + chkEscort + '\'' +
                ", chkDriverPDO='" + chkDriverPDO + '\'' +
                ", strWayPoints='" + strWayPoints + '\'' +
                ", strPickupPoint='" + strPickupPoint + '\'' +
                ", strNextLocation='" + strNextLocation + '\'' +
                ", isForceLogin='" + isForceLogin + '\'' +
                ", isDependent='" + isDependent + '\'' +
                ", strDropTime='" + strDropTime + '\'' +
                ", dtDropDate='" + dtDropDate + '\'' +
                ", strVehRegNo='" + strVehRegNo + '\'' +
                ", strVehicleCategory='" + strVehicleCategory + '\'' +
                ", strCapacity='" + strCapacity + '\'' +
                ", strOrigin='" + strOrigin + '\'' +
                ", strDestination='" + strDestination + '\'' +
                ", dtPickUpDateTime='" + dtPickUpDateTime + '\'' +
                ", dtRequestDate='" + dtRequestDate + '\'' +
                ", tmPickUpTime='" + tmPickUpTime + '\'' +
                ", dtRosDateTime='" + dtRosDateTime + '\'' +
                ", tmROSTime='" + tmROSTime + '\'' +
                ", strRemarks='" + strRemarks + '\'' +
                ", strDriverName='" + strDriverName + '\'' +
                ", strPhoneNo='" + strPhoneNo + '\'' +
                ", strLoadPt='" + strLoadPt + '\'' +
                ", strDelvAt='" + strDelvAt + '\'' +
                ", strLoadAt='" + strLoadAt + '\'' +
                ", strDocNo='" + strDocNo + '\'' +
                ", strVehicleNo='" + strVehicleNo + '\'' +
                ", dtDate='" + dtDate + '\'' +
                ", tmTime='" + tmTime + '\'' +
                ", strCommodity='" + strCommodity + '\'' +
                ", strWeight='" + strWeight + '\'' +
                ", strJPArDate='" + strJPArDate + '\'' +
                ", strJPArTime='" + strJPArTime + '\'' +
                ", strCurrency='" + strCurrency + '\'' +
                ", strCost='" + strCost + '\'' +
                ", strTripNo='" + strTripNo + '\'' +
                ", dtOffer='" + dtOffer + '\'' +
                ", dtOfferTime='" + dtOfferTime + '\'' +
                ", strJPDeptDate='" + strJPDeptDate + '\'' +
                ", strJPDeptTime='" + strJPDeptTime + '\'' +
                ", strCarrier='" + strCarrier + '\'' +
                ", strVehNo='" + strVehNo + '\'' +
                ", strAvlCapacity='" + strAvlCapacity + '\'' +
                ", strVehOrg='" + strVehOrg + '\'' +
                ", strVehDest='" + strVehDest + '\'' +
                ", strRate='" + strRate + '\'' +
                ", strOfferExp='" + strOfferExp + '\'' +
                ", strChargeBasis='" + strChargeBasis + '\'' +
                ", strVehCategory='" + strVehCategory + '\'' +
                ", strDistance='" + strDistance + '\'' +
                ", dtDeptDt='" + dtDeptDt + '\'' +
                ", dtExpDt='" + dtExpDt + '\'' +
                ", strValue='" + strValue + '\'' +
                ", strOrg='" + strOrg + '\'' +
                ", strDest='" + strDest + '\'' +
                ", strFEType='" + strFEType + '\'' +
                ", strTruck='" + strTruck + '\'' +
                ", strAskPriceTruck='" + strAskPriceTruck + '\'' +
                ", strBidPrice='" + strBidPrice + '\'' +
                ", strJourneyPlanNo='" + strJourneyPlanNo + '\'' +
                ", strTruckCode='" + strTruckCode + '\'' +
                ", strJourneyManagerCode='" + strJourneyManagerCode + '\'' +
                ", strRouteCode='" + strRouteCode + '\'' +
                ", dtJourneyPlanDate='" + dtJourneyPlanDate + '\'' +
                ", tmDepartureTime='" + tmDepartureTime + '\'' +
                ", dtDepartureDate='" + dtDepartureDate + '\'' +
                ", strReqNo='" + strReqNo + '\'' +
                ", dtReqDate='" + dtReqDate + '\'' +
                ", strEmpId='" + strEmpId + '\'' +
                ", strReqName='" + strReqName + '\'' +
                ", strReqPriority='" + strReqPriority + '\'' +
                ", strReqContactNo='" + strReqContactNo + '\'' +
                ", strReqMail='" + strReqMail + '\'' +
                ", strRefDocNo='" + strRefDocNo + '\'' +
                ", strCostCenter='" + strCostCenter + '\'' +
                ", chkRetain='" + chkRetain + '\'' +
                ", chkDestConfirm='" + chkDestConfirm + '\'' +
                ", strInspectionNo='" + strInspectionNo + '\'' +
                ", strInspectionType='" + strInspectionType + '\'' +
                ", strInsStatus='" + strInsStatus + '\'' +
                ", strVehicleType='" + strVehicleType + '\'' +
                ", strPlanNo='" + strPlanNo + '\'' +
                ", dtTripDate='" + dtTripDate + '\'' +
                ", strTrailerCd='" + strTrailerCd + '\'' +
                ", strDriverCd='" + strDriverCd + '\'' +
                ", strSelVehicleType='" + strSelVehicleType + '\'' +
                ", strSelPlanModel='" + strSelPlanModel + '\'' +
                ", strSelRoute='" + strSelRoute + '\'' +
                ", strTrailerNo='" + strTrailerNo + '\'' +
                ", strDriverId='" + strDriverId + '\'' +
                ", strLoadingStart='" + strLoadingStart + '\'' +
                ", strCapacityAfter='" + strCapacityAfter + '\'' +
                ", strWeighBridge='" + strWeighBridge + '\'' +
                ", strWeighBridgeUnload='" + strWeighBridgeUnload + '\'' +
                ", strCapacityAfterUnload='" + strCapacityAfterUnload + '\'' +
                ", PASSENGER_ID='" + PASSENGER_ID + '\'' +
                ", PASSENGER_NAME='" + PASSENGER_NAME + '\'' +
                ", PASSENGER_CONTACT_NO='" + PASSENGER_CONTACT_NO + '\'' +
                ", PASSENGER_MAIL='" + PASSENGER_MAIL + '\'' +
                ", RF_ID='" + RF_ID + '\'' +
                ", PICK_UP_POINT='" + PICK_UP_POINT + '\'' +
                ", DROP_POINT='" + DROP_POINT + '\'' +
                ", PICK_DATE='" + PICK_DATE + '\'' +
                ", strOutTime='" + strOutTime + '\'' +
                ", strInTime='" + strInTime + '\'' +
                ", strPassAbsntCnt='" + strPassAbsntCnt + '\'' +
                ", strPassPrsntCnt='" + strPassPrsntCnt + '\'' +
                ", strBulkPassCnt='" + strBulkPassCnt + '\'' +
                ", PASSENGER_COUNT='" + PASSENGER_COUNT + '\'' +
                ", IN_TIME='" + IN_TIME + '\'' +
                ", OUT_TIME='" + OUT_TIME + '\'' +
                ", PASSENGER_PRESENT_CNT='" + PASSENGER_PRESENT_CNT + '\'' +
                ", PASSENGER_ABSENT_CNT='" + PASSENGER_ABSENT_CNT + '\'' +
                ", strOrignLatLong='" + strOrignLatLong + '\'' +
                ", strDestLatLong='" + strDestLatLong + '\'' +
                ", DRIVER_ID='" + DRIVER_ID + '\'' +
                ", VEHICLE_ID='" + VEHICLE_ID + '\'' +
                ", RETAIN='" + RETAIN + '\'' +
                ", WAY_POINTS='" + WAY_POINTS + '\'' +
                ", WAY_LAT_LONG='" + WAY_LAT_LONG + '\'' +
                ", IVMS_URL='" + IVMS_URL + '\'' +
                ", GOOGLE_KEY='" + GOOGLE_KEY + '\'' +
                ", isRecurring='" + isRecurring + '\'' +
                ", demo_android='" + demo_android + '\'' +
                '}';
    }
}
