/*
 * Holds the app's network configuration as one shared instance backed by an XML document. The
 * constructor calls Load, which gets the document from SettingUtility (or builds an empty root
 * when none comes back) and copies each XML item into a typed field via ReadSetting. Setters take
 * effect only while the instance is writable, and they flag isModify. Save copies the fields back
 * into the document through WriteSeting, writes it to a file under the app-private userdata
 * directory, raises NetworkSettingSaved on success and returns the instance to read-only.
 * Switching read-only through setReadOnly reloads from the document, so edits start from the
 * stored values.
 */
package com.sydara.autopaint.config;

import android.content.Context;

import com.sydara.autopaint.common.EventHandler;
import com.sydara.autopaint.eventargs.EventArgs;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.XMLWriter;

public class NetworkSetting {

    /**
     * Lazily created shared instance; volatile so that a reference set by Instance or cleared by
     * releaseInstance is seen by other threads.
     */
    private static volatile NetworkSetting settingNetwork;
    private static Lock instanceLock = new ReentrantLock();

    /**
     * Raised by Save only after the file was written. It stays null until a caller assigns a
     * handler, and Save checks for null before calling Deal.
     */
    public EventHandler<EventArgs> NetworkSettingSaved;

    /**
     * In-memory XML tree. Each Load replaces it whole, and Save serializes it as it stands after
     * WriteSeting has copied the fields into it.
     */
    private Document xDocument = null;
    private Context context;
    private String configPathAndName;

    /**
     * Set by any setter that actually changes a value. Save writes only while this is true; it is
     * cleared after every save attempt and when ReadOnlyStatusChanged reloads with pending edits.
     */
    private boolean isModify = false;
    /**
     * Starts true, so every setter does nothing until setReadOnly(false) is called. Save sets it
     * back to true.
     */
    private boolean isReadOnly = true;

    private static String _Network = "Network";
    private static String _VersionAttribute = "Version";
    private static String _UpdateAttribute = "Update";

    /**
     * Item paths are slash-joined element names starting at the root. For example,
     * _Services_Auth_AutoAddress resolves to Network/Services/Auth/AutoAddress. ReadSetting and
     * WriteSeting use the same constants, so values round-trip.
     */
    private static String _Services = _Network + "/Services";

    private static String _Services_ProxyAddress = _Services + "/ProxyAddress";
    private static String _Services_ProxyPort = _Services + "/ProxyPort";
    /**
     * The stored element is named CallbackProxy even though it feeds services_CallbackPort, so
     * existing files must use that element name.
     */
    private static String _Services_CallbackPort = _Services + "/CallbackProxy";
    private static String _Services_MasterAddress = _Services + "/MasterAddress";
    private static String _Services_SoftwareAddress = _Services + "/SoftwareAddress";
    private static String _Services_WcfTimeOut = _Services + "/WcfTimeOut";
    private static String _Services_RepeatTimes = _Services + "/RepeatTimes";

    private static String _Services_Port = _Services + "/AndroidPort";

    private static String _Services_Auth = _Services + "/Auth";
    private static String _Services_Auth_AutoAddress = _Services_Auth + "/AutoAddress";


    private static String _Proxy = _Network + "/Proxy";
    private static String _Proxy_IsEnableProxy = _Proxy + "/IsEnableProxy";
    private static String _Proxy_IsPublicNet = _Proxy + "/IsPublicNet";
    private static String _Proxy_ProxyAddress = _Proxy + "/ProxyAddress";
    private static String _Proxy_ProxyPort = _Proxy + "/ProxyPort";
    private static String _Proxy_CallbackPort = _Proxy + "/CallbackPort";
    private static String _Proxy_UserName = _Proxy + "/UserName";
    private static String _Proxy_UserPwd = _Proxy + "/UserPwd";

    private static String _HistoryFormula = _Network + "/HistoryFormula";
    private static String _HistoryFormula_SyncDays = _HistoryFormula + "/SyncDays";

    /// <summary>
    /// 设置是否已修改
    /// </summary>
    public boolean IsModify() {

        return isModify;

    }
    /// <summary>
    /// 是否只读
    /// </summary>
    public boolean IsReadOnly() {

        return isReadOnly;

    }

    /**
     * Only a real change calls ReadOnlyStatusChanged, so calling setReadOnly(false) twice reloads
     * once. The field is updated before the callback because the callback reads it to pick its
     * branch.
     */
    public void setReadOnly(boolean value) {
        if (isReadOnly != value) {
            isReadOnly = value;
            this.ReadOnlyStatusChanged();
        }
    }

    /**
     * Replaced by ReadSetting from the root Version attribute. The literal only seeds that
     * attribute on a freshly created document.
     */
    private String version = "1.0.0.0";
    public String getVersion() {

        return version;

    }
    /**
     * Save counter. Save increments it and writes it to the root Update attribute, so a value of 4
     * at load becomes 5 in the file after a successful save.
     */
    private int update = 0;
    public int getUpdate() {

        return update;

    }

    /// <summary>
    /// 网络>服务器>认证>自动地址
    /// </summary>
    private static String services_Auth_AutoAddress = "";

    /**
     * Adds a trailing slash on read without changing the stored value. "abc" returns "abc/",
     * "abc/" is returned unchanged, and an empty value returns "/". The backing field is static,
     * so every instance shares it and it keeps its value after releaseInstance until ReadSetting
     * overwrites it.
     */
    public String getServices_Auth_AutoAddress() {
        if (!services_Auth_AutoAddress.endsWith("/")) {
            return services_Auth_AutoAddress + "/";
        }
        return services_Auth_AutoAddress;
    }

    /**
     * Pattern shared by the String setters: the call is ignored while read-only, and isModify is
     * raised only when equals reports a different value, so assigning the current value again does
     * not make Save write.
     */
    public void setServices_Auth_AutoAddress(String value) {
        if (!isReadOnly ) {
            if (!services_Auth_AutoAddress.equals(value)) {
                services_Auth_AutoAddress = value;
                isModify = true;
            }
        }
    }

    /// <summary>
    /// 网络>服务器>代理地址
    /// </summary>
    private String services_ProxyAddress = "";

    public String getServices_ProxyAddress() {

        return services_ProxyAddress;

    }

    public void setServices_ProxyAddress(String value) {
        if (!isReadOnly ) {
            if (!services_ProxyAddress.equals(value)) {
                services_ProxyAddress = value;
                isModify = true;
            }
        }
    }

    /// <summary>
    /// 网络>服务器>回调端口
    /// </summary>
    private String services_CallbackPort = "";

    public String getServices_CallbackPort() {

        return services_CallbackPort;

    }

    public void setServices_CallbackPort(String value) {
        if (!isReadOnly ) {
            if (!services_CallbackPort.equals(value)) {
                services_CallbackPort = value;
                isModify = true;
            }
        }
    }

    /// <summary>
    /// 网络>服务器>代理端口
    /// </summary>
    private String services_ProxyPort = "";

    public String getServices_ProxyPort() {

        return services_ProxyPort;

    }

    public void setServices_ProxyPort(String value) {
        if (!isReadOnly ) {
            if (!services_ProxyPort.equals(value)) {
                services_ProxyPort = value;
                isModify = true;
            }
        }
    }

    /// <summary>
    /// 网络>服务器>主地址
    /// </summary>
    private String services_MasterAddress = "net.tcp://local/MasterService";

    public String getServices_MasterAddress() {

        return services_MasterAddress;

    }

    public void setServices_MasterAddress(String value) {
        if (!isReadOnly ) {
            if (!services_MasterAddress.equals(value)) {
                services_MasterAddress = value;
                isModify = true;
            }
        }
    }

    /// <summary>
    /// 网络>服务器>软件地址
    /// </summary>
    private String services_SoftwareAddress = "net.tcp://local/SoftwareAddress";

    public String getServices_SoftwareAddress() {

        return services_SoftwareAddress;

    }

    public void setServices_SoftwareAddress(String value) {
        if (!isReadOnly ) {
            if (!services_SoftwareAddress.equals(value)) {
                services_SoftwareAddress = value;
                isModify = true;
            }
        }
    }

    /// <summary>
    /// 网络>服务器>通讯超时
    /// </summary>
    private int services_WcfTimeOut = 3;

    public int getServices_WcfTimeOut() {

        return services_WcfTimeOut;

    }

    /**
     * The int setters compare with != and accept any different number, including zero or negative,
     * with no range check.
     */
    public void setServices_WcfTimeOut(int value) {
        if (!isReadOnly ) {
            if (services_WcfTimeOut != value) {
                services_WcfTimeOut = value;
                isModify = true;
            }
        }
    }

    /// <summary>
    /// 网络>服务器>重复次数
    /// </summary>
    private int services_RepeatTimes = 3;

    public int getServices_RepeatTimes() {

        return services_RepeatTimes;

    }

    public void setServices_RepeatTimes(int value) {
        if (!isReadOnly ) {
            if (services_RepeatTimes != value) {
                services_RepeatTimes = value;
                isModify = true;
            }
        }
    }

    /// <summary>
    /// 网络>服务器>安卓端口
    /// </summary>
    private int services_Port = 80;

    public int getServices_Port() {

        return services_Port;

    }

    public void setServices_Port(int value) {

        if (!isReadOnly ) {
            if (services_Port != value) {
                services_Port = value;
                isModify = true;
            }
        }
    }

    /// <summary>
    /// 网络>代理>启用代理
    /// </summary>
    private boolean proxy_IsEnableProxy = false;

    public boolean getProxy_IsEnableProxy() {

        return proxy_IsEnableProxy;

    }

    /**
     * The boolean setters follow the same rule: ignored while read-only, and modified only on an
     * actual flip.
     */
    public void setProxy_IsEnableProxy(boolean value) {
        if (!isReadOnly ) {
            if (proxy_IsEnableProxy != value) {
                proxy_IsEnableProxy = value;
                isModify = true;
            }
        }
    }

    /// <summary>
    /// 网络>代理>使用公网代理
    /// </summary>
    private boolean proxy_IsPublicNet = true;

    public boolean getProxy_IsPublicNet() {

        return proxy_IsPublicNet;

    }

    public void setProxy_IsPublicNet(boolean value) {
        if (!isReadOnly ) {
            if (proxy_IsPublicNet != value) {
                proxy_IsPublicNet = value;
                isModify = true;
            }
        }
    }

    /// <summary>
    /// 网络>代理>代理地址
    /// </summary>
    private String proxy_ProxyAddress = "";

    /// <summary>
    /// 网络>代理>代理端口
    /// </summary>
    private String proxy_ProxyPort = "";

    /// <summary>
    /// 网络>代理>回调端口
    /// </summary>
    private String proxy_CallbackPort = "";

    /// <summary>
    /// 网络>代理>用户名
    /// </summary>
    private String proxy_UserName = "";

    public String getProxy_UserName() {

        return proxy_UserName;

    }

    public void setProxy_UserName(String value) {
        if (!isReadOnly ) {
            if (!proxy_UserName.equals(value)) {
                proxy_UserName = value;
                isModify = true;
            }
        }
    }

    /// <summary>
    /// 网络>代理>用户密码
    /// </summary>
    private String proxy_UserPwd = "";

    public String getProxy_UserPwd() {

        return proxy_UserPwd;

    }

    public  void setProxy_UserPwd(String value) {
        if (!isReadOnly ) {
            if (!proxy_UserPwd.equals(value)) {
                proxy_UserPwd = value;
                isModify = true;
            }
        }
    }

    /// <summary>
    /// 网络>历史配方>同步时间段
    /// </summary>
    private int historyFormula_SyncDays = 30;

    public int getHistoryFormula_SyncDays() {

        return historyFormula_SyncDays;

    }

    public void setHistoryFormula_SyncDays(int value) {
        if (!isReadOnly ) {
            if (historyFormula_SyncDays != value) {
                historyFormula_SyncDays = value;
                isModify = true;
            }
        }
    }


    /**
     * Private, so instances come only from Instance. The relative config path must be set before
     * Load, which uses it, and loading here means a new instance already mirrors the stored
     * document.
     */
    private NetworkSetting(Context contextnew) {
        context = contextnew;
        configPathAndName = "config/Network.xml";

        Load();
    }

    /// <summary>
    /// 返回网络设置的单例实例。
    /// </summary>
    public static NetworkSetting Instance(Context context) {

        // The lock makes check-and-create atomic, so concurrent first callers build a single
        // instance. The context of the first caller is kept, and contexts passed later are
        // ignored.
        instanceLock.lock();
        try {
            if (settingNetwork == null) {

                settingNetwork = new NetworkSetting(context);

            }
        } finally {
            instanceLock.unlock();
        }

        return settingNetwork;

    }

    /// <summary>
    /// 释放网络设置的单例实例。
    /// </summary>
    public static void releaseInstance() {
        // After this, the next Instance call constructs a new object and loads the document again;
        // code still holding the old reference keeps using that object.
        if (settingNetwork != null) {

            settingNetwork = null;
        }
    }

    /// <summary>
    /// 保存网络设置。
    /// </summary>
    public boolean Save() throws Exception {

        // Stays false, and nothing touches disk, when the instance is read-only or has no pending
        // change.
        boolean isSave = false;

        try {

            if (!isReadOnly && isModify) {

                // Incremented before WriteSeting so the new count lands in the Update attribute of
                // the file being written.
                update++;

                WriteSeting();

                try {

                    // The target is the private userdata directory plus /UserData/ plus
                    // config/Network.xml. The writer is closed in finally, so the underlying
                    // FileWriter is released even when write throws.
                    XMLWriter output = new XMLWriter(new FileWriter(new File(context.getDir("userdata", Context.MODE_PRIVATE).getAbsolutePath() + "/UserData/" + configPathAndName)));
                    try {
                        output.write(xDocument);
                    } finally {
                        output.close();
                    }

                    isSave = true;

                } catch (Exception ex) {

                    // Write errors are logged and swallowed here, which leaves isSave false.
                    SettingUtility.WriteLog("NetworkSetting", "Save", ex);
                }

                if(!isSave) {

                    // On failure, reloading makes the fields match the stored document again
                    // through ReadSetting. This drops the unsaved edits and the incremented
                    // counter.
                    Load();
                }else {

                    if (this.NetworkSettingSaved != null) {

                        EventArgs e = new EventArgs();
                        this.NetworkSettingSaved.Deal(e);
                    }
                }

                // Whether or not the write succeeded, the instance goes back to read-only with no
                // pending changes. These direct assignments bypass setReadOnly, so no reload is
                // triggered.
                this.isReadOnly = true;
                this.isModify = false;
            }

            return isSave;

        }catch (Exception ex){

            // Exceptions from outside the inner write block, such as from WriteSeting or a saved
            // handler, also reset both flags before they are rethrown to the caller.
            this.isReadOnly = true;
            this.isModify = false;

            throw ex;
        }
    }

    /// <summary>
    /// 加载网络配置文件。
    /// </summary>
    private void Load() {

        // When SettingUtility returns null for the relative path, a root named Network with
        // Version and the current update count is built, so both ReadSetting and WriteSeting find
        // the attributes they need.
        xDocument = SettingUtility.LoadXDocument(context, configPathAndName);

        if (xDocument == null) {

            xDocument = DocumentHelper.createDocument();
            Element root = xDocument.addElement(_Network);
            root.addAttribute(_VersionAttribute, version);
            root.addAttribute(_UpdateAttribute, String.valueOf(update));
        }

        ReadSetting();
    }

    /// <summary>
    /// 读取配置信息到属性
    /// </summary>
    private void ReadSetting(){

        // Requires the root to carry a numeric Update attribute; otherwise Integer.parseInt throws
        // NumberFormatException and Load fails.
        this.version = xDocument.getRootElement().attributeValue(_VersionAttribute);

        this.update = Integer.parseInt(xDocument.getRootElement().attributeValue(_UpdateAttribute));

        // Each read passes the field's current value as the third argument to the matching String,
        // int or boolean GetItemValue overload. On the first load those are the field
        // initializers.
        this.services_ProxyAddress = SettingUtility.GetItemValue(xDocument, _Services_ProxyAddress, this.services_ProxyAddress);

        this.services_ProxyPort = SettingUtility.GetItemValue(xDocument, _Services_ProxyPort, this.services_ProxyPort);

        this.services_CallbackPort = SettingUtility.GetItemValue(xDocument, _Services_CallbackPort, this.services_CallbackPort);

        this.services_MasterAddress = SettingUtility.GetItemValue(xDocument, _Services_MasterAddress, this.services_MasterAddress);

        this.services_SoftwareAddress = SettingUtility.GetItemValue(xDocument, _Services_SoftwareAddress, this.services_SoftwareAddress);

        this.services_WcfTimeOut = SettingUtility.GetItemValue(xDocument, _Services_WcfTimeOut, this.services_WcfTimeOut);

        this.services_RepeatTimes = SettingUtility.GetItemValue(xDocument, _Services_RepeatTimes, this.services_RepeatTimes);

        this.services_Port = SettingUtility.GetItemValue(xDocument, _Services_Port, this.services_Port);

        // Written without this because the field is static; the result is shared by all instances.
        services_Auth_AutoAddress = SettingUtility.GetItemValue(xDocument, _Services_Auth_AutoAddress, services_Auth_AutoAddress);

        this.proxy_IsEnableProxy = SettingUtility.GetItemValue(xDocument, _Proxy_IsEnableProxy, this.proxy_IsEnableProxy);

        this.proxy_IsPublicNet = SettingUtility.GetItemValue(xDocument, _Proxy_IsPublicNet, this.proxy_IsPublicNet);

        this.proxy_ProxyAddress = SettingUtility.GetItemValue(xDocument, _Proxy_ProxyAddress, this.proxy_ProxyAddress);

        this.proxy_ProxyPort = SettingUtility.GetItemValue(xDocument, _Proxy_ProxyPort, this.proxy_ProxyPort);

        this.proxy_CallbackPort = SettingUtility.GetItemValue(xDocument, _Proxy_CallbackPort, this.proxy_CallbackPort);

        this.proxy_UserName = SettingUtility.GetItemValue(xDocument, _Proxy_UserName, this.proxy_UserName);

        this.proxy_UserPwd = SettingUtility.GetItemValue(xDocument, _Proxy_UserPwd, this.proxy_UserPwd);

        this.historyFormula_SyncDays = SettingUtility.GetItemValue(xDocument, _HistoryFormula_SyncDays, this.historyFormula_SyncDays);
    }

    /// <summary>
    /// 将配置信息写入到文档对象中
    /// </summary>
    private void WriteSeting(){
        // The root must already have an Update attribute. dom4j's attribute returns null
        // otherwise, and setValue would then throw.
        xDocument.getRootElement().attribute(_UpdateAttribute).setValue(String.valueOf(update));

        // Uses the same path constants as ReadSetting, in the same grouping, so a save followed by
        // a load restores each field.
        SettingUtility.SetItemValue(xDocument, _Services_ProxyAddress, services_ProxyAddress);
        SettingUtility.SetItemValue(xDocument, _Services_ProxyPort, services_ProxyPort);
        SettingUtility.SetItemValue(xDocument, _Services_CallbackPort, services_CallbackPort);
        SettingUtility.SetItemValue(xDocument, _Services_MasterAddress, services_MasterAddress);
        SettingUtility.SetItemValue(xDocument, _Services_SoftwareAddress, services_SoftwareAddress);
        SettingUtility.SetItemValue(xDocument, _Services_WcfTimeOut, services_WcfTimeOut);
        SettingUtility.SetItemValue(xDocument, _Services_RepeatTimes, services_RepeatTimes);
        SettingUtility.SetItemValue(xDocument, _Services_Port, services_Port);
        SettingUtility.SetItemValue(xDocument, _Services_Auth_AutoAddress, services_Auth_AutoAddress);

        SettingUtility.SetItemValue(xDocument, _Proxy_IsEnableProxy, proxy_IsEnableProxy);
        SettingUtility.SetItemValue(xDocument, _Proxy_IsPublicNet, proxy_IsPublicNet);
        SettingUtility.SetItemValue(xDocument, _Proxy_ProxyAddress, proxy_ProxyAddress);
        SettingUtility.SetItemValue(xDocument, _Proxy_ProxyPort, proxy_ProxyPort);
        SettingUtility.SetItemValue(xDocument, _Proxy_CallbackPort, proxy_CallbackPort);
        SettingUtility.SetItemValue(xDocument, _Proxy_UserName, proxy_UserName);
        SettingUtility.SetItemValue(xDocument, _Proxy_UserPwd, proxy_UserPwd);

        SettingUtility.SetItemValue(xDocument, _HistoryFormula_SyncDays, historyFormula_SyncDays);
    }

    /// <summary>
    /// 只读状态改变时重新加载配置：变为可写时，或变为只读且有未保存修改时
    /// </summary>
    private void ReadOnlyStatusChanged() {
        // The local copy shadows the field. Becoming writable always reloads, so an edit session
        // starts from stored values. Becoming read-only reloads only when edits are pending, which
        // discards them and clears isModify.
        boolean isReadOnly = this.isReadOnly;
        if (isReadOnly == false) {
            this.Load();

        } else if (isReadOnly == true && this.isModify) {
            this.Load();
            this.isModify = false;
        }
    }



}
