/*
 * Bundles what a formula download needs: the target formula system, account credentials, a POP3
 * host and an Android Context.
 */
package com.sydara.autopaint.model;

import android.content.Context;

public class FormulaDownloadParam {
	public FormulaSystem CurrentFormulaSystem;
	//用户名和密码
	public String UserName;
	public String PassWord;
	public String Pop3Host;
	public Context FContext;
}
