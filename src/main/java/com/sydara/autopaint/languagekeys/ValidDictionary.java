/*
 * Builds, on first request, a static table that maps message codes such as V0103601 to English
 * texts, and returns it. getDictionaries fills the table through setDictionaries only while the
 * field is still null. Later calls reuse the same table.
 */
package com.sydara.autopaint.languagekeys;

import java.util.Hashtable;

public class ValidDictionary {
    /**
     * Stays null until the first getDictionaries call, so no table is built until a caller asks
     * for one.
     */
    private static Hashtable<String, String> Dictionaries;

    /**
     * Returns the live table, not a copy, so a put or remove by one caller is seen by every later
     * caller. A lookup of an unlisted code returns null. Hashtable rejects a null key with a
     * NullPointerException.
     */
    public static Hashtable<String, String> getDictionaries() {
        if (Dictionaries == null) {
            setDictionaries();
        }
        return Dictionaries;
    }

    private static void setDictionaries() {
        // Each call starts a fresh table. A second put under the same code would replace the
        // earlier text, so a shared code must be entered once.
        Dictionaries = new Hashtable<>();
        Dictionaries.put("V0103601", "New Password Is Too Short!");//新密码长度过短
        Dictionaries.put("V2201014", "The Confirm Password Is Different From The New Password!");//两次输入密码不相同
        Dictionaries.put("V0103610", "Incorrect Original Password!");//原密码输入错误
        Dictionaries.put("V2201007", "The User already exists!");//用户已存在
        Dictionaries.put("V0103612", "User Code Shall Not Be Void!");//用户代码不能为空
        Dictionaries.put("V8805002", "User Name Shall Not Be Void!");//用户名字不能为空
        Dictionaries.put("V8805003", "User Password Shall Not Be Void!");//用户密码不能为空
        Dictionaries.put("V8801402", "The user password is wrong!");//用户密码错误
        Dictionaries.put("V0103616", "Role Code Shall Not Be Void!");//角色代码不能为空
        Dictionaries.put("V0103617", "Role Name Shall Not Be Void!");//角色名字不能为空
        // V2201007 is shared with the role-exists text ("The Role already exists!", 角色已存在); the
        // user text above is kept for it.
        Dictionaries.put("V8800400", "Delete DateBase");//删除数据库
        Dictionaries.put("V8800401", "the software is be disabeld,please contact technical support!");//软件被禁用，请联系技术支持
        Dictionaries.put("V8800402", "the software is  overdue,please contact technical support!");//软件已过期,请联系技术支持
        Dictionaries.put("V8800403", "Software has reached not connected to the number of restrictions, please timely connected to the Internet and restart the software!");//软件已经达到不联网限制次数，请及时连接到互联网并重新启动软件
        // From here on, most values are short identifier-like tokens such as AuthSuccess rather
        // than sentences. Callers receive them unchanged.
        Dictionaries.put("V8800101","IsNullNumber");
        Dictionaries.put("V8880001","CancelAuth");//取消授权
        Dictionaries.put("V8880801","NoInternet");//无网络
        Dictionaries.put("V8800000","AuthSuccess");
        Dictionaries.put("V8801000","AuthFail");
        Dictionaries.put("V8801103","ClientUserInfoError");//客户用户信息错误
        Dictionaries.put("V8801104","ClientNotExist");//客户不存在
        Dictionaries.put("V8801106","ClientRepeatAuthenticaion");//重复认证
        Dictionaries.put("V8801107","ShopNotExist");//店铺不存在
        Dictionaries.put("V8801008","ShopRegeditMax");
        Dictionaries.put("V8801202","shop is be closed");
        Dictionaries.put("V1107001","Formula unit does not exist");//配方单位不存在
        Dictionaries.put("V1107002","Formula colorants does not exist");//配方色浆不存在
        Dictionaries.put("V1300003","please to select a label");//请选择一个标签
        Dictionaries.put("V1300004","please select a language");

    }
}
