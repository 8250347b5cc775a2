/*
 * Keeps the app's settings in one shared object backed by an XML document, which is written to
 * UserData/config/Application.xml under the app-private userdata directory. Instance builds the
 * object lazily, and the constructor calls Load. Load gets the document from
 * SettingUtility.LoadXDocument, or builds a bare Application root, and ReadSetting copies each
 * node into a private field using slash paths built from the static constants. Every setter is
 * ignored until setReadOnly(false), which reloads from the document source; a real change sets
 * isModify. Save then raises the Update counter, copies the fields back through WriteSeting,
 * writes the file, raises ApplicationSettingSaved on success and returns to read-only.
 */
package com.sydara.autopaint.config;

import android.content.Context;
import android.os.Environment;

import com.sydara.autopaint.common.EventHandler;
import com.sydara.autopaint.common.Version;
import com.sydara.autopaint.model.ListModel;
import com.sydara.autopaint.model.eventargs.EventArgs;
import com.sydara.general.exception.CommonException;
import com.sydara.general.exception.ExceptionLevel;
import com.sydara.general.log.CategoryLog;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.XMLWriter;

/**
 * Only creating the instance is guarded by instanceLock. Getters, setters, Load and Save take no
 * lock, so threads that share the instance also share its fields and its xDocument without any
 * guard.
 */
public class ApplicationSetting {

    /**
     * Covers only the null check and construction in Instance, so two threads calling Instance at
     * the same moment cannot each build and load their own copy.
     */
    private static Lock instanceLock = new ReentrantLock();
    //单例
    private static volatile ApplicationSetting settingApplication;

    //#region 定义配置文件Xml中的字段名称
    //应用配置信息
    private static String _Application = "Application";
    /**
     * Attribute names on the root Application element. ReadSetting reads both, parsing Update as
     * an int; WriteSeting writes back only Update, so the Version attribute keeps whatever the
     * file or the fresh root was given.
     */
    private static String _VersionAttribute = "Version";
    /**
     * Save adds one to this counter each time it writes, so the number in the file counts
     * successful and attempted saves since the root was first created.
     */
    private static String _UpdateAttribute = "Update";

    //一般信息
    private static String _General = _Application + "/General";

    //地区
    private static String _General_Region = _General + "/Region";
    /**
     * Every key is a slash path that starts at the root element's name, so this resolves to
     * Application/General/Region/Dot; SettingUtility's GetItemValue and SetItemValue take these
     * paths together with the document.
     */
    private static String _General_Region_Dot = _General_Region + "/Dot";
    /**
     * Despite the Tint prefix this key sits under the Region node as
     * Application/General/Region/SearchType, and it holds the int that getTint_LikeSearch compares
     * with 1.
     */
    private static String _Tint_LikeSearch = _General_Region + "/SearchType";

    /**
     * Separator and CurrencySymbol are siblings of Dot under Application/General/Region, and all
     * three are read and written as strings.
     */
    private static String _General_Region_Separator = _General_Region + "/Separator";
    private static String _General_Region_CurrencySymbol = _General_Region + "/CurrencySymbol";

    //目录
    private static String _General_Path = _General + "/Path";
    /**
     * DataBackup and FullBackup are stored as strings, while MaxCount goes through the int
     * overloads of GetItemValue and SetItemValue because general_Path_MaxCount is an int.
     */
    private static String _General_Path_DataBackup = _General_Path + "/DataBackup";
    private static String _General_Path_FullBackup = _General_Path + "/FullBackup";
    private static String _General_Path_MaxCount = _General_Path + "/MaxCount";

    //App
    private static String _General_App = _General + "/App";
    /**
     * All App keys below resolve directly under Application/General/App; each one is read in
     * ReadSetting and written in WriteSeting under the same constant.
     */
    private static String _General_App_SoftVersion = _General_App + "/SoftVersion";
    private static String _General_App_CompiledDate = _General_App + "/CompiledDate";
    private static String _General_App_IsCompiledDate = _General_App + "/IsCompiledDate";
    private static String _General_App_IsHideNoPwdLogin = _General_App + "/IsHideNoPwdLogin";
    private static String _General_App_IsDefaultCloseWatermark = _General_App + "/IsDefaultCloseWatermark";
    private static String _General_App_AutoImageHeight = _General_App + "/AutoImageHeight";
    /**
     * The constant name and the stored element name differ here: the element is
     * IsOpenVerificationCode, and the next three constants likewise map to IsOpenInvitationCode,
     * IsOpenShareFormula and IsShopCodeRequired.
     */
    private static String _General_App_VerificationCode = _General_App + "/IsOpenVerificationCode";
    private static String _General_App_InvitationCode = _General_App + "/IsOpenInvitationCode";
    private static String _General_App_ShareFormula = _General_App + "/IsOpenShareFormula";
    private static String _General_App_ShopCode = _General_App + "/IsShopCodeRequired";
    private static String _General_App_IsShowFormulaDetailBaseInfo = _General_App + "/IsShowFormulaDetailBaseInfo";
    private static String _General_App_IsCustomFormulaSupportNewBaseInfo = _General_App + "/IsCustomFormulaSupportNewBaseInfo";
    /**
     * Lock key text is read and written as a plain string element like the other App strings.
     */
    private static String _General_App_LockKey = _General_App + "/LockKey";
    private static String _General_App_IsShowFormulaRGB = _General_App + "/IsShowFormulaRGB";
    private static String _General_App_IsOpenOemFormulaContent = _General_App + "/IsOpenOemFormulaContent";
    private static String _General_App_IsShowColorimeter = _General_App + "/IsShowColorimeter";
    private static String _General_App_IsShowRegister = _General_App + "/IsShowRegister";
    private static String _General_App_IsEnableBind = _General_App + "/IsEnableBind";
    private static String _General_App_IsOpenALPSPage = _General_App + "/IsOpenALPSPage";
    private static String _General_App_AutoRun = _General_App + "/AutoRun";
    private static String _General_App_Language = _General_App + "/Language";
    private static String _General_App_DataLanguage = _General_App + "/DataLanguage";
    private static String _General_App_DefaultBrand = _General_App + "/DefaultBrand";
    private static String _General_App_DefaultProduct = _General_App + "/DefaultProduct";
    private static String _General_App_DefaultRegion = _General_App + "/DefaultRegion";
    private static String _General_App_DriverModel = _General_App + "/DriverModel";
    private static String _General_App_Printer = _General_App + "/Printer";
    /**
     * PrinterType and PrinterModel are siblings of Printer under the App node, not children of it,
     * giving Application/General/App/PrinterType rather than a nested Printer/Type path.
     */
    private static String _General_App_Printer_Type = _General_App + "/PrinterType";
    private static String _General_App_Printer_Model = _General_App + "/PrinterModel";
    private static String _General_App_AutoPair = _General_App + "/AutoPair";
    private static String _General_App_Stheme = _General_App + "/Stheme";

    //商家信息
    private static String _General_Shop = _General + "/Shop";
    /**
     * User is nested under Shop, so the name key resolves to Application/General/Shop/User/Name
     * and the password key to Application/General/Shop/User/Password.
     */
    private static String _General_Shop_User = _General_Shop + "/User";
    private static String _General_Shop_User_Name = _General_Shop_User + "/Name";
    private static String _General_Shop_User_Password = _General_Shop_User + "/Password";
    /**
     * Every shop detail hangs below this node. Existing files are read through this exact path, so
     * changing the string would stop ReadSetting finding shop values saved earlier.
     */
    private static String _General_Shop_Infomation = _General_Shop + "/Infomation";
    private static String _General_Shop_Infomation_Id = _General_Shop_Infomation + "/Id";
    private static String _General_Shop_Infomation_Number = _General_Shop_Infomation + "/Number";
    private static String _General_Shop_Infomation_Name = _General_Shop_Infomation + "/Name";
    private static String _General_Shop_Infomation_Address = _General_Shop_Infomation + "/Address";
    private static String _General_Shop_Infomation_Contact = _General_Shop_Infomation + "/Contact";
    private static String _General_Shop_Infomation_Phone = _General_Shop_Infomation + "/Phone";
    private static String _General_Shop_Infomation_Person = _General_Shop_Infomation + "/Person";
    private static String _General_Shop_Infomation_PersonMobile = _General_Shop_Infomation + "/PersonMobile";
    private static String _General_Shop_Infomation_AuthKey = _General_Shop_Infomation + "/AuthKey";
    private static String _General_Shop_Infomation_AreaCodes = _General_Shop_Infomation + "/AreaCodes";
    /**
     * IsAgainPrompt is held as a string rather than a boolean, both in the field and in the XML.
     */
    private static String _General_Shop_Infomation_IsAgainPrompt = _General_Shop_Infomation + "/IsAgainPrompt";
    //配色软件授权昵称
    private static String _General_Shop_Infomation_ClientInfoShopName = _General_Shop_Infomation + "/ClientInfoShopName";
    //上位机序列号
    private static String _General_Shop_Infomation_SerialNumber = _General_Shop_Infomation + "/SerialNumber";
    //Email
    private static String _General_Shop_Infomation_Email = _General_Shop_Infomation + "/Email";
    //电话
    private static String _General_Shop_Infomation_Tel = _General_Shop_Infomation + "/Tel";

    //Tint
    private static String _Tint = "" + _Application;

    //配方
    private static String _Tint_Formula = _General + "/App";
    /**
     * _Tint_Formula resolves to the same Application/General/App node as _General_App, so these
     * formula keys sit beside the App keys, for example Application/General/App/MixUnit and
     * Application/General/App/MixAmount.
     */
    private static String _Tint_Formula_CanUnit = _Tint_Formula + "/MixUnit";
    private static String _Tint_Formula_CanAmount = _Tint_Formula + "/MixAmount";
    private static String _Tint_Formula_ColorantUnit = _Tint_Formula + "/ColorantUnit";
    private static String _Tint_Formula_FormulaSource = _Tint_Formula + "/FormulaSource";
    /**
     * The element name is IsTranslation; it backs tint_Formula_FormulaTranslation through the
     * get_/set_Tint_Formula_FormulaTranslant accessors.
     */
    private static String _Tint_Formula_FormulaTranslant = _Tint_Formula + "/IsTranslation";
    private static String _Tint_Formula_MaintenanceUnit = _Tint_Formula + "/MaintenanceUnit";

    /**
     * AutoPaint is a separate branch directly under the root, Application/AutoPaint, apart from
     * the General subtree.
     */
    private static String _AutoPaint = _Application + "/AutoPaint";
    private static String _AutoPaint_SoftWare = _AutoPaint + "/SoftWare";
    /**
     * Resolves to Application/AutoPaint/SoftWare/IsScanCode, and the scan address below sits
     * beside it under the same SoftWare node.
     */
    private static String _Tint_Formula_IsScanService = _AutoPaint_SoftWare + "/IsScanCode";
    private static String _Tint_Formula_ScanAddress = _AutoPaint_SoftWare + "/ScanAddress";
    /**
     * This field is static, unlike every other setting, so one value is shared by the class; it
     * outlives releaseSettingsInstance, and the next instance's ReadSetting passes it as the
     * current value when it reads the node again.
     */
    private static boolean tint_formula_IsScanService = false;

    /**
     * Stored under the App node as IsHideFormula and bound to tint_HideNoFormulaColor.
     */
    private static String _Tint_HideNoFormulaColor = _Tint_Formula + "/IsHideFormula";

    //配色
    private static String _Tint_IsBitmapMode = _Tint_Formula + "/IsBitmapMode";
    //配方限制
    private static String _Tint_Formula_Limit = _Tint_Formula + "/Limit";
    /**
     * Limit is a child node of App, so the barrel limit resolves to
     * Application/General/App/Limit/MaxBarrel and is read and written as an int.
     */
    private static String _Tint_Formula_Limit_MaxBarrel = _Tint_Formula_Limit + "/MaxBarrel";

    /**
     * 分页单页数据量
     */
    private static String _Tint_Formula_General_PageNumber = _Tint_Formula + "/PageSize";
    //#endregion

    //应用配置更新事件
    public EventHandler<EventArgs> ApplicationSettingSaved;

    /**
     * Taken from the first call to Instance and kept for the life of the instance; it supplies the
     * userdata directory for Save and getLanguageList and the locale for getGeneral_App_Language.
     */
    private Context context;
    /**
     * The parsed or freshly built document. Load replaces it, WriteSeting changes it in place, and
     * Save serialises it; updateConfig also deletes nodes from it directly before saving.
     */
    private Document xDocument = null;
    /**
     * A relative path; Save prefixes it with the absolute userdata directory plus /UserData/, and
     * Load hands it to SettingUtility.LoadXDocument as given.
     */
    private String configPathAndName;

    //应用配置是否被修改
    private boolean isModify = false;
    /**
     * True after any setter stored a different value while editable; Save and a switch back to
     * read-only both clear it.
     */
    public boolean IsModify() {
        return isModify;
    }

    //是否只读
    private boolean isReadOnly = true;
    /**
     * Starts as true, so a new instance ignores every setter until a caller switches it to
     * editable.
     */
    public boolean IsReadOnly() {
        return isReadOnly;
    }

    //是否只读
    public void setReadOnly(boolean value) {
        // Only an actual change of state reaches ReadOnlyStatusChanged, so calling
        // setReadOnly(false) twice reloads once, and the second call leaves edits made in between
        // untouched.
        if (isReadOnly != value) {
            isReadOnly = value;
            ReadOnlyStatusChanged();
        }
    }

    //定义私有变量

    private String version = "1.0.0.0";
    public String getVersion() {
        return version;
    }

    /**
     * Replaced from the root's Update attribute on every Load; Save adds one before writing.
     */
    private int update = 0;
    public int getUpdate() {
        return update;
    }

    private String general_Region_Dot = ".";
    public String getGeneral_Region_Dot() {
        return general_Region_Dot;
    }

    public void setGeneral_Region_Dot(String value) {
        // Every setter follows this shape: nothing happens while read-only or when the new value
        // equals the current one, so isModify is set only by a real change. A null value is not
        // equal to the current string, so it is stored.
        if (!isReadOnly && !general_Region_Dot.equals(value)) {
            general_Region_Dot = value;
            isModify = true;
        }
    }

    private String general_Region_Separator = ",";
    public String getGeneral_Region_Separator() {
        return general_Region_Separator;
    }

    public void setGeneral_Region_Separator(String value) {
        if (!isReadOnly && !general_Region_Separator.equals(value)) {
            general_Region_Separator = value;
            isModify = true;
        }
    }

    private String general_Region_CurrencySymbol = "$";
    public String getGeneral_Region_CurrencySymbol() {
        return general_Region_CurrencySymbol;
    }

    public void setGeneral_Region_CurrencySymbol(String value) {
        if (!isReadOnly && !general_Region_CurrencySymbol.equals(value)) {
            general_Region_CurrencySymbol = value;
            isModify = true;
        }
    }

    /**
     * 数据备份目录
     */
    private String general_Path_DataBackup = "";
    public String getGeneral_Path_DataBackup() {
        return general_Path_DataBackup;
    }

    public void setGeneral_Path_DataBackup(String value) {
        // Same gate as the other setters: with isReadOnly true a call returns silently, leaving
        // both the field and isModify unchanged.
        if (!isReadOnly && !general_Path_DataBackup.equals(value)) {
            general_Path_DataBackup = value;
            isModify = true;
        }
    }

    /**
     * 日志目录
     */
    private String general_Path_Log = "";
    /**
     * The log path has no XML key; ReadSetting sets it to the external storage directory whenever
     * that storage is mounted, and otherwise it keeps its previous value, which starts as an empty
     * string.
     */
    public String getGeneral_Path_Log() {
        return general_Path_Log;
    }
    public void setGeneral_Path_Log(String value) {
        if (!isReadOnly && !general_Path_Log.equals(value)) {
            general_Path_Log = value;
            isModify = true;
        }
    }

    /**
     * 完整备份目录
     */
    private String general_Path_FullBackup = "sydara\\backup";
    public String getGeneral_Path_FullBackup() {
        return general_Path_FullBackup;
    }

    public void setGeneral_Path_FullBackup(String value) {
        if (!isReadOnly && !general_Path_FullBackup.equals(value)) {
            general_Path_FullBackup = value;
            isModify = true;
        }
    }

    /**
     * 最大操作保存记录条数
     */
    private int general_Path_MaxCount = 5;
    public int getGeneral_Path_MaxCount() {
        return general_Path_MaxCount;
    }

    public void setGeneral_Path_MaxCount(int value) {

        // Int settings compare with != instead of equals, so the same read-only and no-change
        // rules apply to them.
        if (!isReadOnly && general_Path_MaxCount != value) {
            general_Path_MaxCount = value;
            isModify = true;
        }
    }

    /**
     * APP驱动
     */
    private String general_App_DriverModel = "1";
    /**
     * The driver model is held as a string; WriteSeting reads it through this getter rather than
     * the field, which returns the same value.
     */
    public String getGeneral_App_DriverModel() {
        return general_App_DriverModel;
    }

    public void setGeneral_App_DriverModel(String value) {
        if (!isReadOnly && !general_App_DriverModel.equals(value)) {
            general_App_DriverModel = value;
            isModify = true;
        }
    }

    /**
     * APP版本
     */
    private String general_App_SoftVersion = "3.0.0.0";
    /**
     * updateConfig reads this value to decide whether obsolete nodes must be removed, and it sets
     * the new version through the matching setter.
     */
    public String getGeneral_App_SoftVersion() {
        return general_App_SoftVersion;
    }

    public void setGeneral_App_SoftVersion(String value) {
        if (!isReadOnly && !general_App_SoftVersion.equals(value)) {
            general_App_SoftVersion = value;
            isModify = true;
        }
    }

    /**
     * APP更新日期
     */
    private String general_App_CompiledDate = "2015-01-01 00:00:00";
    public String getGeneral_App_CompiledDate() {
        return general_App_CompiledDate;
    }

    public void setGeneral_App_CompiledDate(String value) {
        if (!isReadOnly && !general_App_CompiledDate.equals(value)) {
            general_App_CompiledDate = value;
            isModify = true;
        }
    }

    /**
     * APP是否可修改更新日期
     */
    private boolean general_App_IsCompiledDate = false;
    public boolean getGeneral_App_IsCompiledDate() {
        return general_App_IsCompiledDate;
    }
    public void setGeneral_App_IsCompiledDate(boolean value) {
        // Boolean settings use the same gate: a write that repeats the current value leaves
        // isModify false, so Save would then write nothing.
        if (!isReadOnly && general_App_IsCompiledDate != value) {
            general_App_IsCompiledDate = value;
            isModify = true;
        }
    }

    /**
     * 隐藏没有password账号登录
     */
    private boolean general_App_IsHideNoPwdLogin = false;
    public boolean getGeneral_App_IsHideNoPwdLogin() {
        return general_App_IsHideNoPwdLogin;
    }
    public void setGeneral_App_IsHideNoPwdLogin(boolean value) {
        if (!isReadOnly && general_App_IsHideNoPwdLogin != value) {
            general_App_IsHideNoPwdLogin = value;
            isModify = true;
        }
    }

    /**
     * 注册是否开启验证码
     */
    private boolean general_App_IsOpenVerificationCode = false;
    public boolean getGeneral_App_IsOpenVerificationCode() {
        return general_App_IsOpenVerificationCode;
    }
    public void setGeneral_App_IsOpenVerificationCode(boolean value) {
        if (!isReadOnly && general_App_IsOpenVerificationCode != value) {
            general_App_IsOpenVerificationCode = value;
            isModify = true;
        }
    }

    /**
     * 是否开启邀请码
     */
    private boolean general_App_IsOpenInvitationCode = false;
    public boolean getGeneral_App_IsOpenInvitationCode() {
        return general_App_IsOpenInvitationCode;
    }
    public void setGeneral_App_IsOpenInvitationCode(boolean value) {
        if (!isReadOnly && general_App_IsOpenInvitationCode != value) {
            general_App_IsOpenInvitationCode = value;
            isModify = true;
        }
    }

    /**
     * 店号是否必输
     */
    private boolean general_App_IsShopCodeRequired = false;
    public boolean getGeneral_App_IsShopCodeRequired() {
        return general_App_IsShopCodeRequired;
    }
    public void setGeneral_App_IsShopCodeRequired(boolean value) {
        if (!isReadOnly && general_App_IsShopCodeRequired != value) {
            general_App_IsShopCodeRequired = value;
            isModify = true;
        }
    }

    /**
     * 自建产品是否支持小包装信息录入
     */
    private boolean general_App_IsCustomFormulaSupportNewBaseInfo = true;
    public boolean getGeneral_App_IsCustomFormulaSupportNewBaseInfo() {
        return general_App_IsCustomFormulaSupportNewBaseInfo;
    }
    public void setGeneral_App_IsCustomFormulaSupportNewBaseInfo(boolean value) {
        if (!isReadOnly && general_App_IsCustomFormulaSupportNewBaseInfo != value) {
            general_App_IsCustomFormulaSupportNewBaseInfo = value;
            isModify = true;
        }
    }

    /**
     * 是否开启公式分享功能
     */
    private boolean general_App_IsOpenShareFormula = false;
    public boolean getGeneral_App_IsOpenShareFormula() {
        return general_App_IsOpenShareFormula;
    }
    public void setGeneral_App_IsOpenShareFormula(boolean value) {
        if (!isReadOnly && general_App_IsOpenShareFormula != value) {
            general_App_IsOpenShareFormula = value;
            isModify = true;
        }
    }

    /**
     * 是否显示公式延伸信息功能
     */
    private boolean general_App_IsShowFormulaDetailBaseInfo = false;
    public boolean getGeneral_App_IsShowFormulaDetailBaseInfo() {
        return general_App_IsShowFormulaDetailBaseInfo;
    }
    public void setGeneral_App_IsShowFormulaDetailBaseInfo(boolean value) {
        if (!isReadOnly && general_App_IsShowFormulaDetailBaseInfo != value) {
            general_App_IsShowFormulaDetailBaseInfo = value;
            isModify = true;
        }
    }

    /**
     * 默认关闭水印
     */
    private boolean general_App_IsDefaultCloseWatermark = false;
    public boolean getGeneral_App_IsDefaultCloseWatermark() {
        return general_App_IsDefaultCloseWatermark;
    }
    public void setGeneral_App_IsDefaultCloseWatermark(boolean value) {
        if (!isReadOnly && general_App_IsDefaultCloseWatermark != value) {
            general_App_IsDefaultCloseWatermark = value;
            isModify = true;
        }
    }

    /**
     * 公式详情页是否显示RGB及颜色样式
     */
    private boolean general_App_IsShowFormulaRGB = false;
    public boolean getGeneral_App_IsShowFormulaRGB() {
        return general_App_IsShowFormulaRGB;
    }
    public void setGeneral_App_IsShowFormulaRGB(boolean value){
        if (!isReadOnly && general_App_IsShowFormulaRGB != value) {
            general_App_IsShowFormulaRGB = value;
            isModify = true;
        }
    }

    /**
     * oem公式内容是否公开给非授权用户
     */
    private boolean general_App_IsOpenOemFormulaContent = false;
    public boolean getGeneral_App_IsOpenOemFormulaContent() {
        return general_App_IsOpenOemFormulaContent;
    }
    public void setGeneral_App_IsOpenOemFormulaContent(boolean value) {
        if (!isReadOnly && general_App_IsOpenOemFormulaContent != value) {
            general_App_IsOpenOemFormulaContent = value;
            isModify = true;
        }
    }

    /**
     * 是否显示Alps页签
     */
    private boolean general_App_IsOpenALPSPage = false;
    public boolean getGeneral_App_IsOpenALPSPage() {
        return general_App_IsOpenALPSPage;
    }
    public void setGeneral_App_IsOpenALPSPage(boolean value) {
        if (!isReadOnly && general_App_IsOpenALPSPage != value) {
            general_App_IsOpenALPSPage = value;
            isModify = true;
        }
    }

    /**
     * 开启绑定上位机
     */
    private boolean general_App_IsEnableBind = false;
    public boolean getGeneral_App_IsEnableBind() {
        return general_App_IsEnableBind;
    }
    public void setGeneral_App_IsEnableBind(boolean value) {
        if (!isReadOnly && general_App_IsEnableBind != value) {
            general_App_IsEnableBind = value;
            isModify = true;
        }
    }

    /**
     * 是否显示注册界面
     */
    private boolean general_App_IsShowRegister = true;
    public boolean getGeneral_App_IsShowRegister() {
        return general_App_IsShowRegister;
    }
    public void setGeneral_App_IsShowRegister(boolean value) {
        if (!isReadOnly && general_App_IsShowRegister != value) {
            general_App_IsShowRegister = value;
            isModify = true;
        }
    }

    /**
     * 是否显示测色仪页签
     */
    private boolean general_App_IsShowColorimeter = false;
    public boolean getGeneral_App_IsShowColorimeter() {
        return general_App_IsShowColorimeter;
    }
    public void setGeneral_App_IsShowColorimeter(boolean value) {
        if (!isReadOnly && general_App_IsShowColorimeter != value) {
            general_App_IsShowColorimeter = value;
            isModify = true;
        }
    }
    /**
     * 自动长图高度
     */
    private String general_App_AutoImageHeight = "140";
    /**
     * The height is held as text, for example "140", and reaches the XML unchanged; nothing here
     * parses it as a number.
     */
    public String getGeneral_App_AutoImageHeight() {
        return general_App_AutoImageHeight;
    }
    public void setGeneral_App_AutoImageHeight(String value) {
        if (!isReadOnly && !general_App_AutoImageHeight.equals(value)) {
            general_App_AutoImageHeight = value;
            isModify = true;
        }
    }
    /**
     * 程序锁
     */
    private String general_App_LockKey = "";
    /**
     * Stored and returned as given, with no transformation in either direction.
     */
    public String getGeneral_App_LockKey() {
        return general_App_LockKey;
    }
    public void setGeneral_App_LockKey(String value) {
        if (!isReadOnly && !general_App_LockKey.equals(value)) {
            general_App_LockKey = value;
            isModify = true;
        }
    }
    /**
     * APP是否开机自启动
     */
    private boolean general_App_AutoRun = true;
    /**
     * Defaults to true when neither the file nor a setter has supplied a value.
     */
    public boolean getGeneral_App_AutoRun() {
        return general_App_AutoRun;
    }
    public void setGeneral_App_AutoRun(boolean value) {
        if (!isReadOnly && general_App_AutoRun != value) {
            general_App_AutoRun = value;
            isModify = true;
        }
    }

    /**
     * APP语言
     */
    private String general_App_Language = "en-US";
    /**
     * Resolves the stored language in two steps: an empty value is first replaced by System and
     * saved, then System is turned into the device locale, for example "zh-CN", while any other
     * stored value, such as "en-US", is returned as is.
     */
    public String getGeneral_App_Language() {
        // An empty stored language is replaced so that later calls resolve through the device
        // locale instead of returning an empty string.
        if (general_App_Language.equals("")) {
            // Switching to editable goes through ReadOnlyStatusChanged, which reloads the document
            // and so replaces any unsaved in-memory edits before the language is set.
            Instance(context).setReadOnly(false);
            setGeneral_App_Language("System");
            // Save writes the file and returns to read-only; any failure, including the
            // CommonException it throws, is swallowed here so the getter still returns a value.
            try{
                Instance(context).Save();
            } catch (Exception ignored) {
            }
        }
        // System means follow the device, so the value is built on every call from the current
        // configuration locale rather than stored.
        if (general_App_Language.equals("System")) {
            Locale locale = context.getResources().getConfiguration().locale;
            // Joins language and country with a hyphen, for example "zh" and "CN" give "zh-CN"; a
            // locale without a country gives a trailing hyphen, such as "en-".
            String language = locale.getLanguage() + "-" + locale.getCountry();
            return language;
        } else {
            return general_App_Language;
        }
    }

    /**
     * Returns the raw stored value, so callers see "System" itself instead of the resolved locale
     * code that getGeneral_App_Language returns.
     */
    public String getGeneral_App_SystemLanguage() {
        return general_App_Language;
    }

    /**
     * Accepts "System" or a concrete code; getGeneral_App_Language resolves "System" at read time.
     */
    public void setGeneral_App_Language(String value) {
        if (!isReadOnly && !general_App_Language.equals(value)) {
            general_App_Language = value;
            isModify = true;
        }
    }

    /**
     * APP数据语言
     */
    private String general_App_DataLanguage = "";
    /**
     * A second language setting, stored separately from the UI language and returned without any
     * System resolution.
     */
    public String getGeneral_App_DataLanguage() {
        return general_App_DataLanguage;
    }
    public void setGeneral_App_DataLanguage(String value) {
        if (!isReadOnly && !general_App_DataLanguage.equals(value)) {
            general_App_DataLanguage = value;
            isModify = true;
        }
    }

    /**
     * 默认品牌
     */
    private String general_App_DefaultBrand = "";
    public String getGeneral_App_DefaultBrand() {
        return general_App_DefaultBrand;
    }
    public void setGeneral_App_DefaultBrand(String value) {
        if (!isReadOnly && !general_App_DefaultBrand.equals(value)) {
            general_App_DefaultBrand = value;
            isModify = true;
        }
    }

    /**
     * 默认产品线
     */
    private String general_App_DefaultProduct = "";
    public String getGeneral_App_DefaultProduct() {
        return general_App_DefaultProduct;
    }
    public void setGeneral_App_DefaultProduct(String value) {
        if (!isReadOnly && !general_App_DefaultProduct.equals(value)) {
            general_App_DefaultProduct = value;
            isModify = true;
        }
    }
    /**
     * 默认区域
     */
    private String general_App_DefaultRegion = "";
    public String getGeneral_App_DefaultRegion() {
        return general_App_DefaultRegion;
    }
    public void setGeneral_App_DefaultRegion(String value) {
        if (!isReadOnly && !general_App_DefaultRegion.equals(value)) {
            general_App_DefaultRegion = value;
            isModify = true;
        }
    }

    /**
     * 主题
     */
    private String general_App_Stheme = "";
    public String getGeneral_App_Stheme() {
        return general_App_Stheme;
    }
    public void setGeneral_App_Stheme(String value) {
        if (!isReadOnly && !general_App_Stheme.equals(value)) {
            general_App_Stheme = value;
            isModify = true;
        }
    }
    /**
     * Lists the available languages from the files in the language folder under the userdata
     * UserData directory, one entry per file.
     */
    public List<ListModel> getLanguageList() {
        List<ListModel> languages = new ArrayList<ListModel>();
        final File rootDr = new File(context.getDir("userdata", Context.MODE_PRIVATE) + "/UserData", "language");
        // When the folder does not exist, the method returns an empty list rather than failing.
        if(rootDr.exists()) {
            File[] list = rootDr.listFiles();
            for (File file : list) {
                // Keeps the text before the first dot as the language name, so "zh-CN.xml" yields
                // "zh-CN" and a file named ".xml" yields an empty name.
                String name = file.getName().split("\\.")[0];
                // The same string is passed as both arguments of ListModel.
                languages.add(new ListModel(name, name));
            }
        }

        return languages;
    }

    /// <summary>
    /// 打印机名称
    /// </summary>
    private String general_App_Printer = "";
    /**
     * The printer name, type, model and auto-pair flag are persisted together in both ReadSetting
     * and WriteSeting.
     */
    public String getGeneral_App_Printer() {
        return general_App_Printer;
    }
    public void setGeneral_App_Printer(String value) {
        if (!isReadOnly && !general_App_Printer.equals(value)) {
            general_App_Printer = value;
            isModify = true;
        }
    }
    /// <summary>
    /// 选择打印方式
    /// </summary>
    private int general_App_Printer_Type = 0;
    /**
     * Printer type is an int setting; the int overloads of GetItemValue and SetItemValue carry it
     * to and from the XML.
     */
    public int getGeneral_App_Printer_Type() {
        return general_App_Printer_Type;
    }
    public void setGeneral_App_Printer_Type(int value) {
        if (!isReadOnly && general_App_Printer_Type != value) {
            general_App_Printer_Type = value;
            isModify = true;
        }
    }
    /// <summary>
    /// 选择打印机型号
    /// </summary>
    private String general_App_Printer_Model = "5801";
    /**
     * Model defaults to the string "5801" until the file supplies a value.
     */
    public String getGeneral_App_Printer_Model() {
        return general_App_Printer_Model;
    }
    public void setGeneral_App_Printer_Model(String value) {
        if (!isReadOnly && !general_App_Printer_Model.equals(value)) {
            general_App_Printer_Model = value;
            isModify = true;
        }
    }
    /// <summary>
    /// 是否自动配对
    /// </summary>
    private boolean general_App_AutoPair = true;
    public boolean getGeneral_App_AutoPair() {
        return general_App_AutoPair;
    }
    public void setGeneral_App_AutoPair(boolean value) {
        if (!isReadOnly && general_App_AutoPair != value) {
            general_App_AutoPair = value;
            isModify = true;
        }
    }
    /**
     * 电子邮件
     */
    private String general_Shop_Infomation_Email = "";
    public String getGeneral_Shop_Infomation_Email() {
        return general_Shop_Infomation_Email;
    }
    public void setGeneral_Shop_Infomation_Email(String value) {
        if (!isReadOnly && !general_Shop_Infomation_Email.equals(value)) {
            general_Shop_Infomation_Email = value;
            isModify = true;
        }
    }

    /**
     * 电话
     */
    private String general_Shop_Infomation_Tel = "";
    public String getGeneral_Shop_Infomation_Tel() {
        return general_Shop_Infomation_Tel;
    }
    public void setGeneral_Shop_Infomation_Tel(String value) {
        if (!isReadOnly && !general_Shop_Infomation_Tel.equals(value)) {
            general_Shop_Infomation_Tel = value;
            isModify = true;
        }
    }

    /**
     * 上位机序列号
     */
    private String general_Shop_Infomation_SerialNumber = "";
    public String getGeneral_Shop_Infomation_SerialNumber(){
        return general_Shop_Infomation_SerialNumber;
    }
    public void setGeneral_Shop_Infomation_SerialNumber(String value){
        if(!isReadOnly && !general_Shop_Infomation_SerialNumber.equals(value)){
            general_Shop_Infomation_SerialNumber = value;
            isModify = true;
        }
    }

    /**
     * 配色软件授权昵称
     */
    private String general_Shop_Infomation_ClientInfoShopName = "";
    public String getGeneral_Shop_Infomation_ClientInfoShopName(){
        return general_Shop_Infomation_ClientInfoShopName;
    }
    public void setGeneral_Shop_Infomation_ClientInfoShopName(String value){
        if(!isReadOnly && !general_Shop_Infomation_ClientInfoShopName.equals(value)){
            general_Shop_Infomation_ClientInfoShopName = value;
            isModify = true;
        }
    }

    /**
     * 是否再次提示
     */
    private String general_Shop_Infomation_IsAgainPrompt = "";
    public String getGeneral_Shop_Infomation_IsAgainPrompt(){
        return general_Shop_Infomation_IsAgainPrompt;
    }
    public void setGeneral_Shop_Infomation_IsAgainPrompt(String value){
        if(!isReadOnly && !general_Shop_Infomation_IsAgainPrompt.equals(value)){
            general_Shop_Infomation_IsAgainPrompt = value;
            isModify = true;
        }
    }
    /**
     * 用户名
     */
    private String general_Shop_User_Name = "";
    public String getGeneral_Shop_User_Name() {
        return general_Shop_User_Name;
    }
    public void setGeneral_Shop_User_Name(String value) {
        if (!isReadOnly && !general_Shop_User_Name.equals(value)) {
            general_Shop_User_Name = value;
            isModify = true;
        }
    }

    /**
     * 密码
     */
    private String general_Shop_User_Password = "";
    /**
     * The password is read from and written to the XML as the same string it is given.
     */
    public String getGeneral_Shop_User_Password() {
        return general_Shop_User_Password;
    }
    public void setGeneral_Shop_User_Password(String value) {
        if (!isReadOnly && !general_Shop_User_Password.equals(value)) {
            general_Shop_User_Password = value;
            isModify = true;
        }
    }

    private String general_Shop_Infomation_Id = "";
    public String getGeneral_Shop_Infomation_Id() {
        return general_Shop_Infomation_Id;
    }
    public void setGeneral_Shop_Infomation_Id(String value) {
        if (!isReadOnly && !general_Shop_Infomation_Id.equals(value)) {
            general_Shop_Infomation_Id = value;
            isModify = true;
        }
    }

    private String general_Shop_Infomation_Number = "";
    public String getGeneral_Shop_Infomation_Number() {
        return general_Shop_Infomation_Number;
    }
    public void setGeneral_Shop_Infomation_Number(String value) {
        if (!isReadOnly && !general_Shop_Infomation_Number.equals(value)) {
            general_Shop_Infomation_Number = value;
            isModify = true;
        }
    }

    /**
     * 店铺
     */
    private String general_Shop_Infomation_Name = "";
    public String getGeneral_Shop_Infomation_Name() {
        return general_Shop_Infomation_Name;
    }
    public void setGeneral_Shop_Infomation_Name(String value) {
        if (!isReadOnly && !general_Shop_Infomation_Name.equals(value)) {
            general_Shop_Infomation_Name = value;
            isModify = true;
        }
    }

    /**
     * 地址
     */
    private String general_Shop_Infomation_Address = "";
    public String getGeneral_Shop_Infomation_Address() {
        return general_Shop_Infomation_Address;
    }
    public void setGeneral_Shop_Infomation_Address(String value) {
        if (!isReadOnly && !general_Shop_Infomation_Address.equals(value)) {
            general_Shop_Infomation_Address = value;
            isModify = true;
        }
    }

    /**
     * 联系方式
     */
    private String general_Shop_Infomation_Contact = "";
    public String getGeneral_Shop_Infomation_Contact() {
        return general_Shop_Infomation_Contact;
    }
    public void setGeneral_Shop_Infomation_Contact(String value) {
        if (!isReadOnly && !general_Shop_Infomation_Contact.equals(value)) {
            general_Shop_Infomation_Contact = value;
            isModify = true;
        }
    }

    /**
     * 联系电话
     */
    private String general_Shop_Infomation_Phone = "";
    public String getGeneral_Shop_Infomation_Phone() {
        return general_Shop_Infomation_Phone;
    }
    public void setGeneral_Shop_Infomation_Phone(String value) {
        if (!isReadOnly && !general_Shop_Infomation_Phone.equals(value)) {
            general_Shop_Infomation_Phone = value;
            isModify = true;
        }
    }

    /**
     * 联系人
     */
    private String general_Shop_Infomation_Person = "";
    public String getGeneral_Shop_Infomation_Person() {
        return general_Shop_Infomation_Person;
    }
    public void setGeneral_Shop_Infomation_Person(String value) {
        if (!isReadOnly && !general_Shop_Infomation_Person.equals(value)) {
            general_Shop_Infomation_Person = value;
            isModify = true;
        }
    }

    /**
     * 联系人电话
     */
    private String general_Shop_Infomation_PersonMobile = "";
    public String getGeneral_Shop_Infomation_PersonMobile() {
        return general_Shop_Infomation_PersonMobile;
    }
    public void setGeneral_Shop_Infomation_PersonMobile(String value) {
        if (!isReadOnly && !general_Shop_Infomation_PersonMobile.equals(value)) {
            general_Shop_Infomation_PersonMobile = value;
            isModify = true;
        }
    }

    /**
     * 授权密钥
     */
    private String general_Shop_Infomation_AuthKey = "";
    public String getGeneral_Shop_Infomation_AuthKey() {
        return general_Shop_Infomation_AuthKey;
    }
    public void setGeneral_Shop_Infomation_AuthKey(String value) {
        if (!isReadOnly && !general_Shop_Infomation_AuthKey.equals(value)) {
            general_Shop_Infomation_AuthKey = value;
            isModify = true;
        }
    }

    /**
     * 区域编号
     */
    private String general_Shop_Infomation_AreaCodes = "";
    public String getGeneral_Shop_Infomation_AreaCodes() {
        return general_Shop_Infomation_AreaCodes;
    }
    public void setGeneral_Shop_Infomation_AreaCodes(String value) {
        if (!isReadOnly && !general_Shop_Infomation_AreaCodes.equals(value)) {
            general_Shop_Infomation_AreaCodes = value;
            isModify = true;
        }
    }

    /**
     * 是否开启公式翻译
     */
    private boolean tint_Formula_FormulaTranslation = false;
    /**
     * The accessor names say Translant while the field says Translation; both refer to the
     * IsTranslation element under the App node.
     */
    public boolean get_Tint_Formula_FormulaTranslant() {
        return tint_Formula_FormulaTranslation;
    }
    public void set_Tint_Formula_FormulaTranslant(boolean value) {
        if (!isReadOnly && tint_Formula_FormulaTranslation != value) {
            tint_Formula_FormulaTranslation = value;
            isModify = true;
        }
    }
    /**
     * 配方项目是否开启扫码
     */
    public boolean getTint_Formula_IsScanService() {
        // Reads the static field, so every instance, including one created after
        // releaseSettingsInstance, sees the same value.
        return tint_formula_IsScanService;
    }
    public void setTint_Formula_IsScanService(boolean value) {
        // Writes the static field but sets isModify on this instance only, so only this instance's
        // Save will persist it.
        if (!isReadOnly && tint_formula_IsScanService != value) {
            tint_formula_IsScanService = value;
            isModify = true;
        }
    }
    /**
     * 配方项目配色软件监听地址
     */
    private String tint_Formula_ScanAddress = "";
    public String getTint_Formula_ScanAddress() {
        return tint_Formula_ScanAddress;
    }
    public void setTint_Formula_ScanAddress(String value) {
        if (!isReadOnly && !tint_Formula_ScanAddress.equals(value)) {
            tint_Formula_ScanAddress = value;
            isModify = true;
        }
    }

    /**
     * 配比单位
     */
    private String tint_Formula_CanUnit = "D20CAEC3B48A1EEF164CB4CA81BA2587";
    /**
     * Returned as stored; the default string is replaced by whatever the MixUnit element holds.
     */
    public String getTint_Formula_CanUnit() {
		return tint_Formula_CanUnit;
	}
    public void setTint_Formula_CanUnit(String value) {
		if (!isReadOnly && !tint_Formula_CanUnit.equals(value)) {
			tint_Formula_CanUnit = value;
			isModify = true;
        }
    }

    /**
     * 配比数量
     */
    private String tint_Formula_CanAmount = "1";
    /**
     * The amount is kept as text, for example "1", and is not parsed here.
     */
    public String getTint_Formula_CanAmount() {
		return tint_Formula_CanAmount;
	}
    public void setTint_Formula_CanAmount(String value) {
		if (!isReadOnly && !tint_Formula_CanAmount.equals(value)) {
			tint_Formula_CanAmount = value;
			isModify = true;
        }
    }

	/**
	 * 颜料单位
	 */
	private String tint_Formula_ColorantUnit = "D01FD9B01E9DDE8BD3DC247AFBFB7218";
    public String getTint_Formula_ColorantUnit() {
		return tint_Formula_ColorantUnit;
	}
    public void setTint_Formula_ColorantUnit(String value) {
		if (!isReadOnly && !tint_Formula_ColorantUnit.equals(value)) {
			tint_Formula_ColorantUnit = value;
			isModify = true;
        }
    }

    /**
     * 配方来源
     */
    private boolean tint_Formula_FormulaSource = false;
    /**
     * Uses the is- prefix, unlike most boolean getters in this class, which use get-.
     */
    public boolean isTint_Formula_FormulaSource() {
		return tint_Formula_FormulaSource;
	}
    public void setTint_Formula_FormulaSource(boolean value) {
		if (!isReadOnly && tint_Formula_FormulaSource != value) {
			tint_Formula_FormulaSource = value;
			isModify = true;
        }
    }

    /**
     * 维护单位
     */
    private String tint_Formula_MaintenanceUnit = "D01FD9B01E9DDE8BD3DC247AFBFB7218";
    public String getTint_Formula_MaintenanceUnit() {
		return tint_Formula_MaintenanceUnit;
	}
    public void setTint_Formula_MaintenanceUnit(String value) {
		if (!isReadOnly && !tint_Formula_MaintenanceUnit.equals(value)) {
			tint_Formula_MaintenanceUnit = value;
			isModify = true;
        }
    }

    /**
     * 是否隐藏未分配色相的颜料
     */
    private boolean tint_HideUnallocatedColorant = false;

    /**
     * 隐藏无配方的颜色
     */
    private boolean tint_HideNoFormulaColor = true;
    /**
     * Defaults to true, so unless the file says otherwise the IsHideFormula element is written as
     * true on the next save.
     */
    public boolean getTint_HideNoFormulaColor() {
        return tint_HideNoFormulaColor;
    }
    public void setTint_HideNoFormulaColor(boolean value) {
        if (!isReadOnly && tint_HideNoFormulaColor != value) {
            tint_HideNoFormulaColor = value;
            isModify = true;
        }
    }

    //模糊搜索，1为开启
    private int tint_LikeSearch = 0;
    /**
     * The search type is held as an int and only the value 1 counts as on, so a stored 0, 2 or any
     * other number reads as false.
     */
    public boolean getTint_LikeSearch() {
        return tint_LikeSearch == 1;
    }
    public void setTint_LikeSearch(boolean value) {
        // Compares the boolean view, not the raw int: with a stored 2, setTint_LikeSearch(false)
        // sees no change and keeps 2, while true stores 1 and marks the setting modified.
        if (!isReadOnly && (tint_LikeSearch == 1) != value) {
            // Normalises the stored value to exactly 1 or 0, which WriteSeting then saves through
            // the SearchType key.
            tint_LikeSearch = value ? 1 : 0;
            isModify = true;
        }
    }

    /**
     * 是否采用位图模式
     */
    private boolean tint_IsBitmapMode = true;
    public boolean getTint_IsBitmapMode() {
        return tint_IsBitmapMode;
    }
    public void setTint_IsBitmapMode(boolean value) {
        if (!isReadOnly && tint_IsBitmapMode != value) {
            tint_IsBitmapMode = value;
            isModify = true;
        }
    }

    /**
     * 罐子最大限制数量
     */
    private int tint_Formula_Limit_MaxBarrel = 100;
    /**
     * Read and written as an int under Application/General/App/Limit/MaxBarrel, with 100 used
     * until the file supplies a value.
     */
    public int getTint_Formula_Limit_MaxBarrel() {
        return tint_Formula_Limit_MaxBarrel;
    }

    public void setTint_Formula_Limit_MaxBarrel(int value) {
        if (!isReadOnly && tint_Formula_Limit_MaxBarrel != value) {
            tint_Formula_Limit_MaxBarrel = value;
            isModify = true;
        }
    }

    /**
     * 导出-种类
     */
    private String tint_Formula_Export_Type = "SYDARA";
    /**
     * ReadSetting and WriteSeting have no key for the Export values, so after an instance is
     * rebuilt they start again from the defaults written here.
     */
    public String getTint_Formula_Export_Type() {
        return tint_Formula_Export_Type;
    }

    public void setTint_Formula_Export_Type(String value) {
        if (!isReadOnly && !tint_Formula_Export_Type.equals(value)) {
        	tint_Formula_Export_Type = value;
            isModify = true;
        }
    }
    /**
     * 导出-数量
     */
    private int tint_Formula_Export_Number = 6;
    public int getTint_Formula_Export_Number() {
        return tint_Formula_Export_Number;
    }

    /**
     * Follows the same read-only and change check as the other int setters.
     */
    public void setTint_Formula_Export_Number(int value) {
        if (!isReadOnly && tint_Formula_Export_Number != value) {
        	tint_Formula_Export_Number = value;
            isModify = true;
        }
    }
    /**
     * 导出-是否包含历史
     */
    private boolean tint_Formula_Export_IsHistory = true;
    public boolean getTint_Formula_Export_IsHistory() {
        return tint_Formula_Export_IsHistory;
    }

    public void setTint_Formula_Export_IsHistory(boolean value) {
        if (!isReadOnly && tint_Formula_Export_IsHistory != value) {
        	tint_Formula_Export_IsHistory = value;
            isModify = true;
        }
    }
    /**
     * 导出-是否包含客户
     */
    private boolean tint_Formula_Export_IsCustomer = true;
    public boolean getTint_Formula_Export_IsCustomer() {
        return tint_Formula_Export_IsCustomer;
    }

    public void setTint_Formula_Export_IsCustomer(boolean value) {
        if (!isReadOnly && tint_Formula_Export_IsCustomer != value) {
        	tint_Formula_Export_IsCustomer = value;
            isModify = true;
        }
    }

    /**
     * 导出-是否包含价格
     */
    private boolean tint_Formula_Export_IsPrice = true;
    public boolean getTint_Formula_Export_IsPrice() {
        return tint_Formula_Export_IsPrice;
    }

    public void setTint_Formula_Export_IsPrice(boolean value) {
        if (!isReadOnly && tint_Formula_Export_IsPrice != value) {
        	tint_Formula_Export_IsPrice = value;
            isModify = true;
        }
    }
    /**
     * 导出-是否包含常见色相
     */
    private boolean tint_Formula_Export_IsCommonlyColor = true;
    public boolean getTint_Formula_Export_IsCommonlyColor() {
        return tint_Formula_Export_IsCommonlyColor;
    }

    public void setTint_Formula_Export_IsCommonlyColor(boolean value) {
        if (!isReadOnly && tint_Formula_Export_IsCommonlyColor != value) {
        	tint_Formula_Export_IsCommonlyColor = value;
            isModify = true;
        }
    }
    /**
     * 导出-是否自动生成配方历史记录
     */
    private boolean tint_Formula_Export_IsAutoHistory = false;
    public boolean getTint_Formula_Export_IsAutoHistory() {
        return tint_Formula_Export_IsAutoHistory;
    }

    public void setTint_Formula_Export_IsAutoHistory(boolean value) {
        if (!isReadOnly && tint_Formula_Export_IsAutoHistory != value) {
        	tint_Formula_Export_IsAutoHistory = value;
            isModify = true;
        }
    }

    /**
     * 分页单页数据量
     */
    private int tint_Formula_General_PageNumber = 50;
    /**
     * Stored under Application/General/App/PageSize.
     */
    public int getTint_Formula_General_PageNumber() {
    	return tint_Formula_General_PageNumber;
    }

    public void setTint_Formula_General_PageNumber(int value) {
        if (!isReadOnly && tint_Formula_General_PageNumber != value) {
        	tint_Formula_General_PageNumber = value;
            isModify = true;
        }
    }

    /**
     * Private so construction happens only through Instance; loading the file starts at once, so a
     * failure in Load surfaces from the first Instance call.
     */
    private ApplicationSetting(Context context) {
        this.context = context;
        // Fixed relative location; Save joins it to the userdata directory to build the absolute
        // file path.
        configPathAndName = "config/Application.xml";
        Load();
    }

    /**
     * Returns the single shared object and creates it on the first call. The context given on
     * later calls is ignored, because only the constructor stores it.
     */
    public static ApplicationSetting Instance(Context context) {
        instanceLock.lock();
        try {
            // Checked under the lock, so even two threads that both saw null before locking create
            // only one instance.
            if (settingApplication == null) {
                settingApplication = new ApplicationSetting(context);
            }
        } finally {
            // a file that fails to load must not keep the lock, or every later caller waits
            instanceLock.unlock();
        }
        // Read after the lock is released; the field is volatile, so a thread that did not create
        // the instance still sees the fully constructed object.
        return settingApplication;
    }

    /**
     * Persists edits only when the object is editable and modified, and otherwise returns false
     * without touching the file. It returns true only when the file write completed.
     */
    public boolean Save() throws CommonException {
        boolean isSave = false;
        try {
            if (!isReadOnly && isModify) {
                // Raised before writing, so WriteSeting stores the new number; for example a file
                // holding Update 3 is rewritten with 4.
                update += 1;

                //写信息到新的xml文件
                WriteSeting();

                try {
                    // Writes to the absolute path userdata/UserData/config/Application.xml; the
                    // writer is closed in the inner finally even when write throws.
                    XMLWriter writer = new XMLWriter(new FileWriter(new File(context.getDir("userdata", Context.MODE_PRIVATE).getAbsolutePath() + "/UserData/" + configPathAndName)));
                    try {
                        writer.write(xDocument);
                    } finally {
                        writer.close();
                    }
                    isSave = true;
                } catch (Exception ex) {
                    // A write failure is logged and swallowed here, which leaves isSave false so
                    // the next block takes the reload path.
                    SettingUtility.WriteLog("ApplicationSetting", "Save", ex);
                }

                //如果保存失败则重新加载设置文件信息
                if (!isSave) { Load(); }
                else {
                    // Listeners run only after a successful write; an exception thrown by a
                    // listener reaches the outer catch and turns into a CommonException.
                    if (ApplicationSettingSaved != null) {
                        EventArgs e = new EventArgs();
                        ApplicationSettingSaved.Deal(e);
                    }
                }
                // The flags are set directly instead of through setReadOnly, so no reload happens
                // and the values just saved stay in memory.
                isReadOnly = true;
                isModify = false;
            }
            return isSave;
        } catch (Exception ex) {
            // Any failure outside the file write, including one from WriteSeting or from a
            // listener, still returns the object to read-only and clears isModify before the
            // exception is raised.
            isReadOnly = true;
            isModify = false;
            // Wraps the cause with the error level, the code string and the error log category,
            // and throws it to the caller.
            CommonException exception = new CommonException(ExceptionLevel.Error, "E0009902", CategoryLog.Error, ex);
            throw exception;
        }
    }

    /**
     * Public and called from the constructor, from a failed Save, from updateConfig's switch to
     * editable and from ReadOnlyStatusChanged. Each call replaces the whole document, then
     * ReadSetting refreshes every field from it.
     */
    public void Load() {

        xDocument = SettingUtility.LoadXDocument(context, configPathAndName);
        if (xDocument == null) {
            xDocument = DocumentHelper.createDocument();
            Element root = DocumentHelper.createElement(_Application);
            root.addAttribute(_VersionAttribute, version);
            root.addAttribute(_UpdateAttribute, String.valueOf(update));
            xDocument.add(root);
        }

        //读取配置信息
        ReadSetting();
    }

    /**
     * 读取配置文件的配置信息
     */
    private void ReadSetting() {
        // Each read passes the field's current value as the third argument, so the defaults
        // declared on the fields are what the first load starts from.
        version = xDocument.getRootElement().attributeValue(_VersionAttribute);
        // Integer.parseInt throws NumberFormatException when the root has no Update attribute or a
        // non-numeric one, which makes Load, and therefore construction, fail.
        update = Integer.parseInt(xDocument.getRootElement().attributeValue(_UpdateAttribute));

        //一般信息
        //读取地区的信息
        general_Region_CurrencySymbol = SettingUtility.GetItemValue(xDocument, _General_Region_CurrencySymbol, general_Region_CurrencySymbol);
        // Values are assigned in groups that follow the XML layout; the order among them has no
        // effect, because each read is independent.
        general_Region_Dot = SettingUtility.GetItemValue(xDocument, _General_Region_Dot, general_Region_Dot);
        general_Region_Separator = SettingUtility.GetItemValue(xDocument, _General_Region_Separator, general_Region_Separator);

        //读取目录的信息
        general_Path_DataBackup = SettingUtility.GetItemValue(xDocument, _General_Path_DataBackup, general_Path_DataBackup);
        general_Path_FullBackup = SettingUtility.GetItemValue(xDocument, _General_Path_FullBackup, general_Path_FullBackup);
        // Goes through the int overload, so MaxCount is stored as a whole number.
        general_Path_MaxCount = SettingUtility.GetItemValue(xDocument, _General_Path_MaxCount, general_Path_MaxCount);

        //读取App的信息
        general_App_SoftVersion = SettingUtility.GetItemValue(xDocument, _General_App_SoftVersion, general_App_SoftVersion);
        general_App_CompiledDate = SettingUtility.GetItemValue(xDocument, _General_App_CompiledDate,general_App_CompiledDate);
        general_App_AutoRun = SettingUtility.GetItemValue(xDocument, _General_App_AutoRun, general_App_AutoRun);
        // Reads the raw language value, which may be empty, "System" or a code;
        // getGeneral_App_Language interprets it later.
        general_App_Language = SettingUtility.GetItemValue(xDocument, _General_App_Language, general_App_Language);
        general_App_DataLanguage = SettingUtility.GetItemValue(xDocument, _General_App_DataLanguage,general_App_DataLanguage);
        general_App_DefaultBrand = SettingUtility.GetItemValue(xDocument, _General_App_DefaultBrand, general_App_DefaultBrand);
        general_App_DefaultProduct = SettingUtility.GetItemValue(xDocument, _General_App_DefaultProduct, general_App_DefaultProduct);
        general_App_DefaultRegion = SettingUtility.GetItemValue(xDocument, _General_App_DefaultRegion, general_App_DefaultRegion);
        general_App_DriverModel = SettingUtility.GetItemValue(xDocument, _General_App_DriverModel, general_App_DriverModel);

        //打印机
        general_App_Printer = SettingUtility.GetItemValue(xDocument,_General_App_Printer,general_App_Printer);
        general_App_Printer_Type = SettingUtility.GetItemValue(xDocument,_General_App_Printer_Type,general_App_Printer_Type);
        general_App_Printer_Model = SettingUtility.GetItemValue(xDocument,_General_App_Printer_Model,general_App_Printer_Model);
        general_App_AutoPair = SettingUtility.GetItemValue(xDocument, _General_App_AutoPair, general_App_AutoPair);
        general_App_IsCompiledDate = SettingUtility.GetItemValue(xDocument, _General_App_IsCompiledDate, general_App_IsCompiledDate);
        general_App_IsHideNoPwdLogin = SettingUtility.GetItemValue(xDocument, _General_App_IsHideNoPwdLogin, general_App_IsHideNoPwdLogin);
        general_App_IsOpenVerificationCode = SettingUtility.GetItemValue(xDocument, _General_App_VerificationCode, general_App_IsOpenVerificationCode);
        general_App_IsOpenInvitationCode = SettingUtility.GetItemValue(xDocument,_General_App_InvitationCode,general_App_IsOpenInvitationCode);
        general_App_IsOpenShareFormula = SettingUtility.GetItemValue(xDocument, _General_App_ShareFormula, general_App_IsOpenShareFormula);
        general_App_AutoImageHeight = SettingUtility.GetItemValue(xDocument, _General_App_AutoImageHeight, general_App_AutoImageHeight);

        general_App_LockKey = SettingUtility.GetItemValue(xDocument, _General_App_LockKey, general_App_LockKey);
        general_App_IsShowFormulaDetailBaseInfo = SettingUtility.GetItemValue(xDocument, _General_App_IsShowFormulaDetailBaseInfo, general_App_IsShowFormulaDetailBaseInfo);
        general_App_IsDefaultCloseWatermark = SettingUtility.GetItemValue(xDocument, _General_App_IsDefaultCloseWatermark,  general_App_IsDefaultCloseWatermark);

        general_App_IsShowFormulaRGB = SettingUtility.GetItemValue(xDocument, _General_App_IsShowFormulaRGB, general_App_IsShowFormulaRGB);
        general_App_IsOpenOemFormulaContent = SettingUtility.GetItemValue(xDocument, _General_App_IsOpenOemFormulaContent, general_App_IsOpenOemFormulaContent);

        general_App_IsShowColorimeter = SettingUtility.GetItemValue(xDocument, _General_App_IsShowColorimeter, general_App_IsShowColorimeter);
        general_App_IsShowRegister = SettingUtility.GetItemValue(xDocument, _General_App_IsShowRegister, general_App_IsShowRegister);
        general_App_IsEnableBind = SettingUtility.GetItemValue(xDocument, _General_App_IsEnableBind, general_App_IsEnableBind);
        general_App_IsOpenALPSPage = SettingUtility.GetItemValue(xDocument,_General_App_IsOpenALPSPage, general_App_IsOpenALPSPage);
        general_App_IsShopCodeRequired = SettingUtility.GetItemValue(xDocument,_General_App_ShopCode, general_App_IsShopCodeRequired);
        general_App_IsCustomFormulaSupportNewBaseInfo = SettingUtility.GetItemValue(xDocument,_General_App_IsCustomFormulaSupportNewBaseInfo, general_App_IsCustomFormulaSupportNewBaseInfo);
        general_App_Stheme = SettingUtility.GetItemValue(xDocument, _General_App_Stheme, general_App_Stheme);

        //读取用户信息
        general_Shop_User_Name = SettingUtility.GetItemValue(xDocument, _General_Shop_User_Name, general_Shop_User_Name);
        general_Shop_User_Password = SettingUtility.GetItemValue(xDocument, _General_Shop_User_Password, general_Shop_User_Password);

        //店铺信息
        general_Shop_Infomation_Address = SettingUtility.GetItemValue(xDocument, _General_Shop_Infomation_Address, general_Shop_Infomation_Address);
        general_Shop_Infomation_Contact = SettingUtility.GetItemValue(xDocument, _General_Shop_Infomation_Contact, general_Shop_Infomation_Contact);
        general_Shop_Infomation_Name = SettingUtility.GetItemValue(xDocument, _General_Shop_Infomation_Name, general_Shop_Infomation_Name);
        general_Shop_Infomation_Id = SettingUtility.GetItemValue(xDocument, _General_Shop_Infomation_Id, general_Shop_Infomation_Id);
        general_Shop_Infomation_Number = SettingUtility.GetItemValue(xDocument, _General_Shop_Infomation_Number, general_Shop_Infomation_Number);
        general_Shop_Infomation_Person = SettingUtility.GetItemValue(xDocument, _General_Shop_Infomation_Person, general_Shop_Infomation_Person);
        general_Shop_Infomation_PersonMobile = SettingUtility.GetItemValue(xDocument, _General_Shop_Infomation_PersonMobile, general_Shop_Infomation_PersonMobile);
        general_Shop_Infomation_Phone = SettingUtility.GetItemValue(xDocument, _General_Shop_Infomation_Phone, general_Shop_Infomation_Phone);
        general_Shop_Infomation_AuthKey = SettingUtility.GetItemValue(xDocument, _General_Shop_Infomation_AuthKey, general_Shop_Infomation_AuthKey);
        general_Shop_Infomation_AreaCodes = SettingUtility.GetItemValue(xDocument, _General_Shop_Infomation_AreaCodes, general_Shop_Infomation_AreaCodes);
        general_Shop_Infomation_IsAgainPrompt = SettingUtility.GetItemValue(xDocument, _General_Shop_Infomation_IsAgainPrompt, general_Shop_Infomation_IsAgainPrompt);
        general_Shop_Infomation_ClientInfoShopName = SettingUtility.GetItemValue(xDocument, _General_Shop_Infomation_ClientInfoShopName, general_Shop_Infomation_ClientInfoShopName);
        general_Shop_Infomation_SerialNumber = SettingUtility.GetItemValue(xDocument, _General_Shop_Infomation_SerialNumber, general_Shop_Infomation_SerialNumber);
        general_Shop_Infomation_Email = SettingUtility.GetItemValue(xDocument, _General_Shop_Infomation_Email, general_Shop_Infomation_Email);
        general_Shop_Infomation_Tel = SettingUtility.GetItemValue(xDocument, _General_Shop_Infomation_Tel, general_Shop_Infomation_Tel);

        //用户Tint信息
        tint_Formula_FormulaSource = SettingUtility.GetItemValue(xDocument, _Tint_Formula_FormulaSource, tint_Formula_FormulaSource);
        tint_Formula_FormulaTranslation = SettingUtility.GetItemValue(xDocument, _Tint_Formula_FormulaTranslant, tint_Formula_FormulaTranslation);
        tint_Formula_CanUnit = SettingUtility.GetItemValue(xDocument, _Tint_Formula_CanUnit, tint_Formula_CanUnit);
        tint_Formula_CanAmount = SettingUtility.GetItemValue(xDocument, _Tint_Formula_CanAmount, tint_Formula_CanAmount);
        tint_Formula_ColorantUnit = SettingUtility.GetItemValue(xDocument, _Tint_Formula_ColorantUnit, tint_Formula_ColorantUnit);

        // Updates the static scan flag, so reloading any instance refreshes the value that every
        // instance shares.
        tint_formula_IsScanService = SettingUtility.GetItemValue(xDocument, _Tint_Formula_IsScanService, tint_formula_IsScanService);
        tint_Formula_ScanAddress = SettingUtility.GetItemValue(xDocument, _Tint_Formula_ScanAddress, tint_Formula_ScanAddress);

        tint_Formula_MaintenanceUnit = SettingUtility.GetItemValue(xDocument, _Tint_Formula_MaintenanceUnit, tint_Formula_MaintenanceUnit);
        tint_HideNoFormulaColor = SettingUtility.GetItemValue(xDocument, _Tint_HideNoFormulaColor, tint_HideNoFormulaColor);
        // Read as an int into tint_LikeSearch, which getTint_LikeSearch then compares with 1.
        tint_LikeSearch = SettingUtility.GetItemValue(xDocument, _Tint_LikeSearch, tint_LikeSearch);

        tint_IsBitmapMode = SettingUtility.GetItemValue(xDocument, _Tint_IsBitmapMode, tint_IsBitmapMode);
        tint_Formula_Limit_MaxBarrel = SettingUtility.GetItemValue(xDocument, _Tint_Formula_Limit_MaxBarrel, tint_Formula_Limit_MaxBarrel);

        tint_Formula_General_PageNumber = SettingUtility.GetItemValue(xDocument, _Tint_Formula_General_PageNumber, tint_Formula_General_PageNumber);
        // The log path is refreshed on every load from the device's external storage rather than
        // from the XML, and only while that storage reports MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String path = Environment.getExternalStorageDirectory().getPath();
            general_Path_Log = path;
            // The field was already assigned, so this setter call finds an equal value and leaves
            // isModify unchanged.
            setGeneral_Path_Log(general_Path_Log);
        }
    }

    /**
     * 写配置信息
     */
    private void WriteSeting() {
        // Only the Update attribute is rewritten. The attribute must already exist on the root,
        // which ReadSetting's parse of it on every load also requires.
        xDocument.getRootElement().attribute(_UpdateAttribute).setValue(String.valueOf(update));

        //一般信息
        //地区信息
        SettingUtility.SetItemValue(xDocument, _General_Region_Dot, general_Region_Dot);
        SettingUtility.SetItemValue(xDocument, _General_Region_CurrencySymbol, general_Region_CurrencySymbol);
        SettingUtility.SetItemValue(xDocument, _General_Region_Separator, general_Region_Separator);

        //目录信息
        SettingUtility.SetItemValue(xDocument, _General_Path_DataBackup, general_Path_DataBackup);
        SettingUtility.SetItemValue(xDocument, _General_Path_FullBackup, general_Path_FullBackup);
        SettingUtility.SetItemValue(xDocument, _General_Path_MaxCount, general_Path_MaxCount);

        //软件信息
        SettingUtility.SetItemValue(xDocument, _General_App_SoftVersion, general_App_SoftVersion);
        SettingUtility.SetItemValue(xDocument, _General_App_CompiledDate, general_App_CompiledDate);
        SettingUtility.SetItemValue(xDocument, _General_App_AutoRun, general_App_AutoRun);
        SettingUtility.SetItemValue(xDocument, _General_App_Language, general_App_Language);
        SettingUtility.SetItemValue(xDocument, _General_App_DataLanguage, general_App_DataLanguage);
        SettingUtility.SetItemValue(xDocument, _General_App_DefaultBrand, general_App_DefaultBrand);
        SettingUtility.SetItemValue(xDocument, _General_App_DefaultProduct, general_App_DefaultProduct);
        SettingUtility.SetItemValue(xDocument, _General_App_DefaultRegion, general_App_DefaultRegion);
        // Reads through the getter instead of the field; the getter returns the field unchanged.
        SettingUtility.SetItemValue(xDocument, _General_App_DriverModel,getGeneral_App_DriverModel());

        //打印机
        SettingUtility.SetItemValue(xDocument, _General_App_Printer, general_App_Printer);
        // Int value written through the int overload, matching how ReadSetting reads PrinterType.
        SettingUtility.SetItemValue(xDocument, _General_App_Printer_Type, general_App_Printer_Type);
        SettingUtility.SetItemValue(xDocument, _General_App_Printer_Model, general_App_Printer_Model);
        SettingUtility.SetItemValue(xDocument, _General_App_AutoPair, general_App_AutoPair);

        SettingUtility.SetItemValue(xDocument, _General_App_IsCompiledDate, general_App_IsCompiledDate);
        SettingUtility.SetItemValue(xDocument, _General_App_IsHideNoPwdLogin, general_App_IsHideNoPwdLogin);
        SettingUtility.SetItemValue(xDocument, _General_App_VerificationCode, general_App_IsOpenVerificationCode);
        SettingUtility.SetItemValue(xDocument, _General_App_InvitationCode, general_App_IsOpenInvitationCode);
        SettingUtility.SetItemValue(xDocument, _General_App_ShopCode, general_App_IsShopCodeRequired);
        SettingUtility.SetItemValue(xDocument, _General_App_ShareFormula, general_App_IsOpenShareFormula);

        SettingUtility.SetItemValue(xDocument, _General_App_AutoImageHeight, general_App_AutoImageHeight);
        SettingUtility.SetItemValue(xDocument, _General_App_LockKey, general_App_LockKey);

        SettingUtility.SetItemValue(xDocument, _General_App_IsShowFormulaDetailBaseInfo, general_App_IsShowFormulaDetailBaseInfo);
        SettingUtility.SetItemValue(xDocument, _General_App_IsDefaultCloseWatermark,   general_App_IsDefaultCloseWatermark);

        SettingUtility.SetItemValue(xDocument, _General_App_IsShowFormulaRGB, general_App_IsShowFormulaRGB);
        SettingUtility.SetItemValue(xDocument, _General_App_IsOpenOemFormulaContent, general_App_IsOpenOemFormulaContent);
        SettingUtility.SetItemValue(xDocument, _General_App_IsCustomFormulaSupportNewBaseInfo, general_App_IsCustomFormulaSupportNewBaseInfo);

        SettingUtility.SetItemValue(xDocument, _General_App_IsShowColorimeter, general_App_IsShowColorimeter);
        SettingUtility.SetItemValue(xDocument, _General_App_IsShowRegister, general_App_IsShowRegister);
        SettingUtility.SetItemValue(xDocument, _General_App_IsEnableBind, general_App_IsEnableBind);
        SettingUtility.SetItemValue(xDocument, _General_App_IsOpenALPSPage, general_App_IsOpenALPSPage);
        SettingUtility.SetItemValue(xDocument, _General_App_Stheme, general_App_Stheme);

        //用户信息
        SettingUtility.SetItemValue(xDocument, _General_Shop_User_Name, general_Shop_User_Name);
        // The user name and password are copied into the document as plain strings alongside the
        // other shop fields.
        SettingUtility.SetItemValue(xDocument, _General_Shop_User_Password, general_Shop_User_Password);

        //店铺信息
        SettingUtility.SetItemValue(xDocument, _General_Shop_Infomation_Id, general_Shop_Infomation_Id);
        SettingUtility.SetItemValue(xDocument, _General_Shop_Infomation_Number, general_Shop_Infomation_Number);
        SettingUtility.SetItemValue(xDocument, _General_Shop_Infomation_Name, general_Shop_Infomation_Name);
        SettingUtility.SetItemValue(xDocument, _General_Shop_Infomation_Address, general_Shop_Infomation_Address);
        SettingUtility.SetItemValue(xDocument, _General_Shop_Infomation_Contact, general_Shop_Infomation_Contact);
        SettingUtility.SetItemValue(xDocument, _General_Shop_Infomation_Phone, general_Shop_Infomation_Phone);
        SettingUtility.SetItemValue(xDocument, _General_Shop_Infomation_Person, general_Shop_Infomation_Person);
        SettingUtility.SetItemValue(xDocument, _General_Shop_Infomation_PersonMobile,general_Shop_Infomation_PersonMobile);
        SettingUtility.SetItemValue(xDocument, _General_Shop_Infomation_AuthKey, general_Shop_Infomation_AuthKey);
        SettingUtility.SetItemValue(xDocument, _General_Shop_Infomation_AreaCodes, general_Shop_Infomation_AreaCodes);
        SettingUtility.SetItemValue(xDocument, _General_Shop_Infomation_IsAgainPrompt, general_Shop_Infomation_IsAgainPrompt);
        SettingUtility.SetItemValue(xDocument, _General_Shop_Infomation_ClientInfoShopName, general_Shop_Infomation_ClientInfoShopName);
        SettingUtility.SetItemValue(xDocument, _General_Shop_Infomation_SerialNumber, general_Shop_Infomation_SerialNumber);
        SettingUtility.SetItemValue(xDocument, _General_Shop_Infomation_Email, general_Shop_Infomation_Email);
        SettingUtility.SetItemValue(xDocument, _General_Shop_Infomation_Tel, general_Shop_Infomation_Tel);

        //Tint
        SettingUtility.SetItemValue(xDocument, _Tint_Formula_FormulaSource, tint_Formula_FormulaSource);
        SettingUtility.SetItemValue(xDocument, _Tint_Formula_FormulaTranslant, tint_Formula_FormulaTranslation);
        SettingUtility.SetItemValue(xDocument, _Tint_Formula_CanUnit, tint_Formula_CanUnit);
        SettingUtility.SetItemValue(xDocument, _Tint_Formula_CanAmount, tint_Formula_CanAmount);
        SettingUtility.SetItemValue(xDocument, _Tint_Formula_ColorantUnit, tint_Formula_ColorantUnit);
        // Writes the static scan flag, so this instance's save records the value shared by the
        // class.
        SettingUtility.SetItemValue(xDocument, _Tint_Formula_IsScanService, tint_formula_IsScanService);
        SettingUtility.SetItemValue(xDocument, _Tint_Formula_ScanAddress,tint_Formula_ScanAddress);
        SettingUtility.SetItemValue(xDocument, _Tint_Formula_MaintenanceUnit, tint_Formula_MaintenanceUnit);
        SettingUtility.SetItemValue(xDocument, _Tint_HideNoFormulaColor, tint_HideNoFormulaColor);
        // Writes the raw int, 0 or 1 after any setter call, or whatever other number was read from
        // the file if no setter changed it.
        SettingUtility.SetItemValue(xDocument, _Tint_LikeSearch, tint_LikeSearch);

        SettingUtility.SetItemValue(xDocument, _Tint_IsBitmapMode, tint_IsBitmapMode);
        SettingUtility.SetItemValue(xDocument, _Tint_Formula_Limit_MaxBarrel, tint_Formula_Limit_MaxBarrel);

        SettingUtility.SetItemValue(xDocument, _Tint_Formula_General_PageNumber, tint_Formula_General_PageNumber);
    }

    /**
     * Makes the read-only switch keep memory and document in step: entering edit mode always
     * reloads, and leaving it reloads only when unsaved edits exist.
     */
    private void ReadOnlyStatusChanged() {
        if (!isReadOnly) {
            // Reloading on entry to edit mode means edits always start from a freshly loaded
            // document, and any earlier in-memory changes are replaced.
            Load();
        }
        else {
            // Leaving edit mode without saving rolls back: with isModify true the document is
            // reloaded and the flag cleared, so setter changes are discarded instead of waiting
            // for a later Save.
            if (isReadOnly && isModify) {
                Load();
                isModify = false;
            }
        }
    }

    public void updateConfig(String newVersion) throws Exception {
        String oldVersion;
        if (getGeneral_App_SoftVersion().equals("3.2.0.20274"))
            oldVersion = "1.0.0.0";
        else
            oldVersion = getGeneral_App_SoftVersion();

        Version oVersion = new Version(oldVersion);
        Version nVersion = new Version("2.0.0.0");

        //清理过时的陈旧配置项
        if (oVersion.compareTo(nVersion) < 0) {
            // Turning editable reloads the document first, so the deletion below works on a
            // freshly loaded tree.
            setReadOnly(false);
            List<String> oldNode = getOldNodeList();
            // This setter is what sets isModify. If newVersion equals the stored version, isModify
            // stays false, Save writes nothing, the deletions exist only in memory and the object
            // stays editable.
            setGeneral_App_SoftVersion(newVersion);
            // Deletes the listed paths from xDocument directly instead of through setters, so the
            // removal reaches the file only through the Save that follows.
            SettingUtility.DelXElementByPath(xDocument, oldNode);
            // Save may throw CommonException; updateConfig does not catch it, so the exception
            // reaches the caller.
            Save();
        }
    }
    /**
     * Drops the shared reference so that the next Instance call builds and loads a fresh object;
     * listeners attached to ApplicationSettingSaved on the old object are not carried over.
     */
    public static void releaseSettingsInstance(){
        if(settingApplication != null){
            settingApplication = null;
        }
    }
    /**
     * Builds the slash paths of the obsolete nodes, each directly under Application/General, in
     * the form DelXElementByPath expects.
     */
    public List<String> getOldNodeList(){
        List<String> oldNodeList = new ArrayList<>();
        // The trailing slash lets each name be appended as a child, for example
        // Application/General/Screensaver.
        String generalPath = _General + "/";
        //屏保
        oldNodeList.add(generalPath + "Screensaver");
        //插件
        oldNodeList.add(generalPath + "Plug");
        //Udcp
        oldNodeList.add(generalPath + "Udcp");
        // A new list is built on every call with three entries: Screensaver, Plug and Udcp.
        return oldNodeList;
    }
}
