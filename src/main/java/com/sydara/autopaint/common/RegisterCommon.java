/*
 * Talks to a licensing web API to register the app on a device. GetCompanyKey fetches the
 * company's encrypted key, and ClientGetAuthCod needs that result to request an authorisation
 * code, so the two must run in that order. ClientGetAuthCod serialises the user, machine and
 * product details to JSON, runs the company key through RSADecrypt, encrypts the JSON with
 * AESEncrypt and posts it as a form field. IsAuthCode separately asks whether a machine already
 * holds a code for the AutoPaint2 product. Each URL is APIAddress plus a fixed path, each body is
 * URL-encoded form data, and each JSON reply is parsed into a result object, with null when
 * nothing comes back.
 */
package com.sydara.autopaint.common;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.sydara.autopaint.model.AuthenCodeResult;
import com.sydara.autopaint.model.CompanyResult;
import com.sydara.autopaint.model.RegisterInfo;
import com.sydara.autopaint.model.RequestAutomateAuthenParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RegisterCommon {
    //region 方法 - 加密读取
    /**
     * 加密读取
     *
     * @param linkAddress 加密地址
     * @return String 解密后的地址，失败时为 null
     */
    public static String LoadAddress(String linkAddress) {
        String Return = null;
        try {
            // Any exception raised here is swallowed, so a failed decryption reaches callers only
            // as a null result.
            Return = RSAUtils.AESDecrypt(linkAddress, "".substring(0, 32), "".substring(0, 16));
        } catch (Exception e) {
        }
        return Return;
    }
    //endregion
    //region 方法 - 数据解密

    /**
     * 数据解密
     * @param tKey 加密的密钥
     * @return 解密后的密钥
     */
    public static String RSADecrypt(String tKey)
    {
        String Return = null;
        // Unlike the AES helpers there is no try block, so anything thrown by RSAUtils.RSADecrypt
        // reaches the caller.
        Return = RSAUtils.RSADecrypt(tKey, "");
        return Return;
    }
    //endregion

    //region 方法 - 数据加密

    /**
     * 数据加密
     * @param tData 明文
     * @param tKey 密钥
     * @return 密文，失败时为 null
     */
    public static String AESEncrypt(String tData, String tKey) {
        String Return = null;
        try {
            // Key and IV are the first 32 and first 16 characters of the same tKey, so tKey needs
            // at least 32 characters; a shorter or null key throws inside the try and the method
            // returns null.
            Return = RSAUtils.AESEncrypt(tData, tKey.substring(0, 32), tKey.substring(0, 16));
        } catch (Exception e) {
        }

        return Return;
    }
    //endregion

    //region 方法 - 获得公司key值

    /**
     * 获得公司key值
     * @param tRegisterInfo 注册信息
     * @return 公司key，无返回时为 null
     */
    public static CompanyResult GetCompanyKey(RegisterInfo tRegisterInfo) {
        String url = tRegisterInfo.APIAddress + "User/GetCompanyKey";
        Map<String, String> params = new HashMap<String, String>();
        params.put("companyId", tRegisterInfo.CompanyId);

        // Builds key=value pairs joined by '&', each value URL-encoded as UTF-8, in HashMap
        // iteration order rather than insertion order; for companyId "A B" this gives
        // "companyId=A+B&".
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                sb.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), "utf-8")).append("&");
            } catch (UnsupportedEncodingException ex) {
            }
        }
        // Drops the trailing '&' left by the loop, giving "companyId=A+B"; the map always holds an
        // entry here, so the buffer is never empty.
        sb.deleteCharAt(sb.length() - 1);
        String Return = HttpUtils.postDownloadJson(url, sb.toString());
        CompanyResult tModel = null;
        // Only a null reply is skipped here, while the other two requests also skip an empty reply
        // through TextUtils.isEmpty.
        if (!(Return == null)) {
            tModel = JsonUtil.fromJson(Return, CompanyResult.class);
        }
        return tModel;
    }
    //endregion

    //region 方法 - 自动化系统申请授权码

    /**
     * 自动化系统申请授权码
     * @param tRegisterInfo 注册信息
     * @param MachineCode 机器码
     * @param machinenumber 序列号
     * @param tCompanyResult 公司key
     * @param tContext 上下文
     * @return 授权结果，无返回时为 null
     */
    public static AuthenCodeResult ClientGetAuthCod(RegisterInfo tRegisterInfo, String MachineCode, String machinenumber, CompanyResult tCompanyResult,Context tContext) {
        String url = tRegisterInfo.APIAddress + "User/ClientGetAuthCode";
        Map<String, String> params = new HashMap<String, String>();
        params.put("companyId", tRegisterInfo.CompanyId);

        // SoftwareTypeCode is the enum constant's name, "AutoPaint2", since SydaRaProduct does not
        // override toString; EquipmentModel ends with the device's Android release string.
        RequestAutomateAuthenParams crmRequestOarams = new RequestAutomateAuthenParams();
        crmRequestOarams.UserName = tRegisterInfo.UserName;
        crmRequestOarams.UserPwd = tRegisterInfo.UserPwd;
        crmRequestOarams.MachineCode = MachineCode;
        crmRequestOarams.SerialNumber = machinenumber;
        crmRequestOarams.SoftwareTypeCode = RegisterCommon.SydaRaProduct.AutoPaint2.toString();
        crmRequestOarams.TerminalCode = "";
        crmRequestOarams.EquipmentModel = "AutoPanit2*Android*" + android.os.Build.VERSION.RELEASE;

        String jsonstr = com.sydara.autopaint.common.JsonUtil.toJson(crmRequestOarams);
        // The key from GetCompanyKey is RSA-decrypted first, and the result supplies the AES key
        // and IV for the JSON, which is sent as jsonStrdata beside the plain companyId.
        String caKey = RegisterCommon.RSADecrypt(tCompanyResult.Key);
        String AESStr = RegisterCommon.AESEncrypt(jsonstr, caKey);
        params.put("jsonStrdata", AESStr);
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                sb.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), "utf-8")).append("&");
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            }
        }
        sb.deleteCharAt(sb.length() - 1);
        String Return = HttpUtils.postDownloadJson(url, sb.toString());
        AuthenCodeResult tModel = null;
        if (!TextUtils.isEmpty(Return)) {
            tModel = JsonUtil.fromJson(Return, AuthenCodeResult.class);
        }
        return tModel;
    }
    //endregion

    //region 方法 - 判断申请人是否有授权码

    /**
     * 判断申请人是否有授权码
     */
    public static AuthenCodeResult IsAuthCode(RegisterInfo tRegisterInfo, String machineCode, Context tContext) {
        String url = tRegisterInfo.APIAddress + "User/IsAuthCode";
        Map<String, String> params = new HashMap<String, String>();
        // A null CompanyId is sent as an empty value, because URLEncoder.encode throws on null in
        // the loop below and that exception is not caught there.
        params.put("companyId", tRegisterInfo.CompanyId == null ? "" : tRegisterInfo.CompanyId);
        params.put("machineCode", machineCode);
        params.put("softwareTypeCode", RegisterCommon.SydaRaProduct.AutoPaint2.toString());

        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                sb.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), "utf-8")).append("&");
            } catch (UnsupportedEncodingException ex) {
            }
        }
        sb.deleteCharAt(sb.length() - 1);
        String Return = HttpUtils.postDownloadJson(url, sb.toString());

        AuthenCodeResult tModel = null;
        if (!TextUtils.isEmpty(Return)) {
            tModel = JsonUtil.fromJson(Return, AuthenCodeResult.class);
        }

        return tModel;
    }
    //endregion

    //region 枚举 - 商品

    /**
     * 商品类型
     */
    public enum SydaRaProduct {
        /**
         * 调色系统 2B
         */
        ColorExpert,
        /**
         * 工厂调色
         */
        FactoryColor,
        /**
         * 染料填充
         */
        ColorLink,
        /**
         * 工厂调色 2B
         */
        FactoryColor2,
        /**
         * 工厂调色 Lab
         */
        FactoryLab,

        /**
         * 配方大师
         */
        FormulaExpert,

        /**
         * 自动填充
         */
        FillingExpert,

        /**
         * 自动调色
         */
        AutoPaint,

        /**
         * 瓶子调色
         */
        InkExpert,

        /**
         * 自动调色 Lab
         */
        AutoPaintLab,

        /**
         * 自动调色2.0
         */
        AutoPaint2
    }
    //endregion
}
