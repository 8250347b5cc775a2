/*
 * Defines thirty-five operation names as string constants, each equal to its own identifier, for
 * use as shared message or request types. The class carries no instance state, so an instance adds
 * nothing beyond its type.
 */
package com.sydara.autopaint.model;

import java.io.Serializable;

public class ServiceOpMsg implements Serializable {
	
	/**
	 * Values are matched as exact strings, so changing the spelling or case of any value must be
	 * mirrored by every sender and receiver that uses it.
	 */
	public static final String SetClientData="SetClientData";
	public static final String ShowMessage="ShowMessage";
	public static final String DataChange="DataChange";	
	public static final String GetSystemConfig="GetSystemConfig";
	public static final String DataCollect="DataCollect";
	public static final String UserRegedit="UserRegedit";
	public static final String UserLogin="UserLogin";
	public static final String GetTopLevelCompanyStructure = "GetTopLevelCompanyStructure";
	public static final String GetLinkageCompanyStructureContent = "GetLinkageCompanyStructureContent";
	public static final String GetTopLevelArea = "GetTopLevelArea";
	public static final String GetLinkageAreaContent = "GetLinkageAreaContent";
	public static final String GetShopLevel = "GetShopLevel";
	public static final String GetShopType = "GetShopType";
	public static final String ClientRegister = "ClientRegister";
	public static final String ShopApply = "ShopApply";
	/**
	 * The value keeps the spelling ShopApplayStatus, and any code matching it must use that exact
	 * text.
	 */
	public static final String	ShopApplayStatus = "ShopApplayStatus";
	public static final String GetClientTicket = "GetClientTicket";
	public static final String GetShopAuthKey = "GetShopAuthKey";
	public static final String GetClientServiceStatus = "GetClientServiceStatus";
	public static final String GetServiceStatus = "GetServiceStatus";
	public static final String GetBrandSourceSet = "GetBrandSourceSet";
	public static final String ClientNetworkChange = "ClientNetworkChange";
	public static final String ClientDeleteChange = "ClientDeleteChange";
	public static final String LimitChange = "LimitChange";
	public static final String LoadingLimitChange = "LoadingLimitChange";
	public static final String ImportLanguageData = "ImportLanguageData";
	/**
	 * The import operations form three start-and-finish pairs: language, history and private data.
	 */
	public static final String ImportLanguageDataFinish = "ImportLanguageDataFinish";
	public static final String ImportHistoryData = "ImportHistoryData";
	public static final String ImportHistoryDataFinish = "ImportHistoryDataFinish";
	public static final String ImportPrivateData = "ImportPrivateData";
	public static final String ImportPrivateDataFinish = "ImportPrivateDataFinish";
	public static final String RenameDb = "RenameDb";
	public static final String FormulaSystemChange = "FormulaSystemChange";
	public static final String GetShopBaseInfo = "GetShopBaseInfo";
	public static final String GetFormulaSystemByStatus = "GetFormulaSystemByStatus";

}
