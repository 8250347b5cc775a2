/*
 * Opens the login screen when the given user id means nobody is logged in (null, empty or "0");
 * any other id does nothing.
 */
package com.sydara.autopaint.phone.utils;

import android.content.Context;
import android.content.Intent;

import com.sydara.autopaint.phone.reduced.ui.activity.LoginActivity;

/**
 * function:判断用户是否登录公共方法
 */
public class User2LoginCommon {
	public static void getUserLoginState(Context mContext,String UserId)
	{
		if (UserId == null || "0".equals(UserId)||"".equals(UserId)) {
			Intent intent=new Intent(mContext,LoginActivity.class);
			mContext.startActivity(intent);
		}
	}
}
