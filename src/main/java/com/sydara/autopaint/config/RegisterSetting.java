/*
 * Loads device registration data from two files in the app-private roamingstate/auth directory and
 * exposes it through one shared instance. The constructor first reads the authentication file,
 * whose XML root supplies shop, formula system, client and Base64 auth values, then the limitation
 * file, whose NetWorkingMode item selects the networking mode. When the internal limitation file
 * is missing or empty, a copy found on external storage is copied in and read. Getters return
 * cached values, and getFormulaSystemInfo builds a new object from them on each call.
 */
package com.sydara.autopaint.config;

import android.content.Context;

import com.sydara.autopaint.common.EventHandler;
import com.sydara.autopaint.common.FileIO;
import com.sydara.autopaint.eventargs.EventArgs;
import com.sydara.autopaint.model.FormulaSystem;
import com.sydara.autopaint.model.enums.NetworkingMode;
import com.sydara.general.common.Base64;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class RegisterSetting {

    private static volatile RegisterSetting settingRegister;
    private static Lock instanceLock = new ReentrantLock();
    /**
     * External-storage directory searched for Limitation.data when the internal copy is missing or
     * empty; delLimitInfoFile also deletes the file from here.
     */
    final static String mSdCard_Path = new String("/sdcard/sydara");

    private String authPathAndName;
    private String limitPathAndName;
    public EventHandler<EventArgs> RegisterSettingSaved;
    /**
     * Stays Offline when no limitation file is found or its mode cannot be parsed.
     */
    private NetworkingMode _networkingmode = NetworkingMode.Offline;
    private String _clientuniquecode = "";
    private int _useruniquecode = 0;
    private int _formulasystemId = 0;
    private String _formulasystemName = null;
    private String _authinfo = null;
    private String _limitinfo = null;
    /**
     * Becomes true only after every item of the auth file was read and parsed.
     */
    private boolean _issucceed = false;

    /// <summary>
    /// 是否成功
    /// </summary>
    public boolean getIsSucceed() {
        return _issucceed;
    }

    /// <summary>
    /// 认证信息
    /// </summary>
    public byte[] getAuthInfo() throws IOException {
        // Decodes the stored Base64 text again on each call, and returns null when no auth file
        // was loaded.
        if (_authinfo == null)
            return null;
        return Base64.decode(_authinfo);
    }

    /// <summary>
    /// 限制信息
    /// </summary>
    public String getLimitInfo() {
        return _limitinfo;
    }

    public NetworkingMode getNetMode() {
        return _networkingmode;
    }

    /// <summary>
    /// 租户Id
    /// </summary>
    public int getUserUniqueCode() {
        return _useruniquecode;
    }

    /// <summary>
    /// 客户端Id
    /// </summary>
    public String getClientUniqueCode() {
        return _clientuniquecode;
    }

    /// <summary>
    /// 获取方案系统信息
    /// </summary>
    /// <returns>方案系统信息对象</returns>
    public FormulaSystem getFormulaSystemInfo() {
        return GetFormulaSystem();
    }

    /**
     * Both loaders log and swallow their own errors, so construction succeeds even when neither
     * file exists.
     */
    private RegisterSetting(Context context) {
        String rootpath = context.getDir("roamingstate",
                Context.MODE_PRIVATE).getAbsolutePath()
                + "/auth/";
        authPathAndName = rootpath + "Authentication.data";
        limitPathAndName = rootpath + "Limitation.data";

        LoadAuthInfo();
        LosdLimitInfo();
    }

    /// <summary>
    /// 返回注册信息的单例实例。
    /// </summary>
    public static RegisterSetting Instance(Context context) {

        // Lock around check-and-create so only one instance is built; contexts passed after the
        // first call are ignored.
        instanceLock.lock();
        try {
            if (settingRegister == null) {

                settingRegister = new RegisterSetting(context);

            }
        } finally {
            instanceLock.unlock();
        }

        return settingRegister;

    }

    /// <summary>
    /// 释放注册信息的单例实例。
    /// </summary>
    public static void Release() {

        settingRegister = null;
    }

    /// <summary>
    /// 读取认证信息文件
    /// </summary>
    public void LoadAuthInfo() {
        String authinfo =null;
        try {
            File authfilepath = new File(authPathAndName);

            authinfo = FileIO.ReadAllText(authfilepath);

        } catch (Exception ex) {

            SettingUtility.WriteLog("RegisterSetting", "LoadAuthInfo", ex);
        }

        // A missing or empty file leaves every auth field at its default and _issucceed false.
        if (authinfo == null || authinfo.isEmpty()) {
            return;
        }

        try {
            Element xe = DocumentHelper.parseText(authinfo).getRootElement();
            // Fields are assigned in order. A bad ShopId sets nothing, while a bad FormulaSystemId
            // leaves _useruniquecode already set and the later fields and _issucceed unchanged.
            this._useruniquecode = Integer
                    .parseInt(xe.elementText("ShopId"));

            this._formulasystemId = Integer.parseInt(xe
                    .elementText("FormulaSystemId"));
            this._formulasystemName = xe.elementText("FormulaSystemName");
            this._clientuniquecode = xe.elementText("ClientId");
            this._authinfo = xe.elementText("AuthInfo");
            this._issucceed = true;
        } catch (Exception ex) {
            SettingUtility.WriteLog("RegisterSetting", "LoadAuthInfo", ex);
        }
    }

    //读取限制信息文件并设置联网方式
    public void LosdLimitInfo() {
        String limitinfo = null;
        File limitfile = null;

        try {
            limitfile = new File(limitPathAndName);
            limitinfo = FileIO.ReadAllText(limitfile);

            // Kept even when empty; the check below treats empty like missing.
            _limitinfo = limitinfo;

        } catch (Exception ex) {

            SettingUtility.WriteLog("RegisterSetting", "LosdLimitInfo", ex);
        }


        if (_limitinfo == null || _limitinfo.isEmpty()) {
            // 第一次打开，读取sd卡下的Limitation.data文件并拷贝到内部文件。
            String sdfilepath = mSdCard_Path + "/Limitation.data";
            File sdlimitfile = new File(sdfilepath);

            if (!sdlimitfile.exists()) {
                // 未添加授权信息 不可用 直接返回
                return;
            }

            // Copies into the internal path, then the recursive call reads that copy. When it
            // returns, control falls through to the parse below, which parses the same text a
            // second time.
            FileIO.copyfile(sdlimitfile, limitfile);

            LosdLimitInfo();

        }

        // 设置联网方式
        try {

            Element root = DocumentHelper.parseText(_limitinfo).getRootElement();
            String nodeText = root.elementText("NetWorkingMode");

            // 0 maps to Online, 1 to HalfOnline and 2 to Offline. Any other number leaves the mode
            // unchanged, and non-numeric text is caught and logged.
            int networkingMode = Integer.parseInt(nodeText);
            switch (networkingMode) {
                case 0:
                    _networkingmode = NetworkingMode.Online;
                    break;
                case 1:
                    _networkingmode = NetworkingMode.HalfOnline;
                    break;
                case 2:
                    _networkingmode = NetworkingMode.Offline;
                    break;

                default:
                    break;
            }


        } catch (Exception e) {
            SettingUtility.WriteLog("RegisterSetting", "LosdLimitInfo", e);
        }

    }

    public void delLimitInfoFile()
    {
        File limitfile;
        try {
            limitfile = new File(limitPathAndName);
            // Removes both the internal and external copies, so the next LosdLimitInfo finds no
            // file. The cached text and mode are not reset here.
            if (limitfile.exists()) {
                limitfile.delete();
            }
            String limitfilepath = mSdCard_Path + "/Limitation.data";
            File sdCardfile = new File(limitfilepath);
            if (sdCardfile.exists()) {
                sdCardfile.delete();
            }
        }catch (Exception e)
        {
            SettingUtility.WriteLog("RegisterSetting", "LoadAuthInfo", e);
        }
    }

    /// <summary>
    /// 获取方案系统信息
    /// </summary>
    private FormulaSystem GetFormulaSystem() {

        FormulaSystem formulasystem = null;

        // An id of 0, the default when no auth was loaded, yields null. Otherwise a new object is
        // built each call, with a fixed version and the current time as its creation date.
        if (this._formulasystemId > 0) {
            formulasystem = new FormulaSystem();
            formulasystem.setFORMULASYSTEMID(_formulasystemId);
            formulasystem.setFORMULASYSTEMNAME(_formulasystemName == null ? ""
                    : _formulasystemName);
            formulasystem.setFORMULASYSTEMVERSION("1.0.0.0");
            formulasystem.setCreateDate(new Date());
        }

        return formulasystem;
    }
}
