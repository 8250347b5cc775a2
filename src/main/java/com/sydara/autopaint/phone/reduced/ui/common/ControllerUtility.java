package com.sydara.autopaint.phone.reduced.ui.common;

import android.content.Context;

import com.sydara.autopaint.config.LogSetting;
import com.sydara.autopaint.model.AuthModel;
import com.sydara.autopaint.model.MatchModel;
import com.sydara.autopaint.model.User;
import com.sydara.general.log.Logger;

import java.util.Locale;

/**
 * Process-wide static state: the login user, auth info, the context used for logging, and log
 * writers gated on the configured log levels.
 */
public class ControllerUtility {
    /// <summary>
    /// Server access Assembly
    /// </summary>
    final static String ServerDataAccessAssembly = "com.sydara.autopaint.sqlitedal";
    /// <summary>
    /// Local access Assembly
    /// </summary>
    final static String LocalDataAccessAssembly = "com.sydara.autopaint.sqlitedal";
    /// <summary>
    /// User password minimum length
    /// </summary>
    private static int UserPasswordMinLength;
    /// <summary>
    /// User Login
    /// </summary>
    private static User LoginUser;

    private static AuthModel mAuthModel = new AuthModel();

    static MatchModel mMatchModel;

    /**
     * WriteLog passes this to LogSetting.Instance, so call setContext before any logging.
     */
    public static Context mContext;

    /// <summary>
    /// Get Authentication info.
    /// </summary>
    public static AuthModel getAuthenticateInfo() {
        return mAuthModel;
    }

    public static String getLocalDataAccessAssembly(){
        return "com.sydara.autopaint.sqlitedal";
    }

    public static void setContext(Context context){
        mContext = context;
    }

    /**
     * Returns true only for null; an empty string or collection counts as non-empty.
     */
    public static boolean isNullOrEmpty(Object obj){
        if (obj == null){
            return true;
        }
        return false;
    }

    public static boolean ReadStartConfig() {
        // Always reports success.
        return true;
    }

    /// <summary>
    /// Server DataAccess Layer Type
    /// </summary>
    public static String getServerdataaccessassembly() {
        return ServerDataAccessAssembly;
    }

    /// <summary>
    /// Local access Assembly
    /// </summary>
    public static String getLocaldataaccessassembly() {
        return LocalDataAccessAssembly;
    }

    /// <summary>
    /// User Login
    /// </summary>
    public static User getLoginUser() {
        return LoginUser;
    }

    /// <summary>
    /// User Login
    /// </summary>
    public static void setLoginUser(User loginUser) {
        LoginUser = loginUser;
    }

    /// <summary>
    /// User password minimum length
    /// </summary>
    public static int getUserPasswordMinLength() {
        // Never assigned in this class, so it stays at the int default of 0.
        return UserPasswordMinLength;
    }

    public static String getSystemLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // For example, a Chinese locale for China gives "zh-CN", and a locale with no country
        // gives something like "en-".
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    //#region Log

    /**
     * Log Error Write
     */
    /// <param name="className">Calling class name</param>
    /// <param name="functionName">Calling method name</param>
    static void WriteLog(String className, String functionName, Exception ex) {
        try {
            // Error entries are written only when the configured levels include Error. Any
            // exception, including one from LogSetting, is swallowed, so logging never throws to
            // the caller.
            if (!LogSetting.Instance(mContext).getLogLevels().contains(com.sydara.general.log.CategoryLog.Error)) {
                return;
            }
            // These static Logger fields label the entry and are overwritten by every call.
            Logger.ModelName = "Tint";
            Logger.ClassName = className;
            Logger.FunctionName = functionName;
            Logger.Write(ex, com.sydara.general.log.CategoryLog.Error);
        } catch (Exception e) {
        }
    }


    /**
     * System Log Write
     */
    /// <param name="className">Calling class name</param>
    /// <param name="functionName">Calling method name</param>
    static void WriteLog(String className, String functionName, String message) {
        try {
            // Message entries are gated on the System level, not Error; only this path sets the
            // software name.
            if (!LogSetting.Instance(mContext).getLogLevels().contains(com.sydara.general.log.CategoryLog.System)) {
                return;
            }

            Logger.SoftWareName = "ColorExpert";
            Logger.ModelName = "Tint";
            Logger.ClassName = className;
            Logger.FunctionName = functionName;
            Logger.Write(message, com.sydara.general.log.CategoryLog.System);
        } catch (Exception e) {
        }
    }

    //#endregion
}
