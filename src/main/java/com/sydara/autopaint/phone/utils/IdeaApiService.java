/*
 * Holds the server address the app talks to and the relative endpoint paths of its HTTP API. When
 * the class loads, the host, port and both base URLs are read from preferences, falling back to
 * defaults built from the host and port, so the application context must already be available the
 * first time any member is touched. setNetConfig later replaces the host, port and base URLs in
 * memory, saves the two base URLs so they win on the next start, and sets the retry count on the
 * shared HTTP client's retry interceptor. The endpoint strings are fixed controller/action paths
 * with no leading slash, so each fits after baseUrl, which ends in a slash.
 */
package com.sydara.autopaint.phone.utils;

import com.sydara.autopaint.phone.http.CommonOkHttpClient;
import com.sydara.autopaint.phone.reduced.ui.common.MyApplication;

/**
 * All members are static except TestUrl, which is computed from baseUrl when an instance is
 * created, so it keeps that value and does not follow later setNetConfig calls.
 */
public class IdeaApiService {
	public static String hostPath = PrefUtils.getString(MyApplication.getAppContext(), "hostPath", "203.0.113.10");
	public static String hostPort = PrefUtils.getString(MyApplication.getAppContext(), "hostPort", "8081");
	// 原始地址,基准地址
	public static String originUrl = "http://10.10.0.151:8081/Api/";

	public static String baseUrl = PrefUtils.getString(MyApplication.getAppContext(), "baseUrl",
			"http://" + hostPath + ":" + hostPort + "/Api/");
	
	public static String  baseUrlShort = PrefUtils.getString(MyApplication.getAppContext(), "baseUrlShort",
			"http://" + hostPath + ":" + hostPort );

	// 配方查询初始化
	public static String oemQueryInitUrl = "FormulaSearch/OemFormulaInit";
	// 配方查询
	public static String oemQueryUrl = "FormulaSearch/GetFormulaPreviewList";
	// 配方搜索
	public static String oemItemQueryUrl = "FormulaSearch/GetMatchingSearchItem";
	// 配方查询标准产品选择
	public static String oemSelectSingle = "FormulaSearch/SetSearchItem";
	// 配方查询清空
	public static String oemQueryReast = "FormulaSearch/ClearCacheJson";
	// 配方默认值
	public static String oemSetDefaultSearch = "FormulaSearch/SetDefaultSearch";
	// 配方获取默认值
	public static String oemGetAuto = "FormulaSearch/GetAuto";
	public static String GetAutoFacAndColorTypeAndColorGroup = "FormulaSearch/GetAutoFacAndColorTypeAndColorGroup";
	// 配方通过车企获取到物料品牌化
	public static String oemGetProduct = "FormulaSearch/GetProduct";
	// 配方通过车企获取到物料品牌化和颜色
	public static String oemGetProductSource = "FormulaSearch/GetSourceAndProduct";
	// 配方通过品牌获取基料颜色
	public static String oemGetSourceByProduct = "FormulaSearch/GetSourceByProduct";
	// 配方通过颜色获取基料品牌
	public static String oemGetProductBySource = "FormulaSearch/GetProductBySource";
	// 配方清除车企品牌颜色
	public static String oemClearItemCache = "FormulaSearch/ClearItemCache";
	// 配方二维码查询
	public static String qrCodeSearch = "FormulaSearch/SetQRCodeColor";

	// 配方详情
	public static String getFormulaDetial = "FormulaDetail/GetFormulaDetail";
	// 配方衍生色
	public static String getDerivateChangeData = "FormulaDetail/DerivateColorChangeResult";
	// 配方用量
	public static String getPaintChangeData = "FormulaDetail/PaintQuantityChangeResult";
	// 公升/加仑的转换
	public static String getUnitChangeData = "FormulaDetail/UnitChangeResult";
	// 版本（比色卡名称）
	public static String getVersionChangeData = "FormulaDetail/VersionChangeResult";
	// 叠排方式
	public static String getLayorChangeData = "FormulaDetail/LayChangeResult";
	// 品牌
	public static String getProductChangeData = "FormulaDetail/ProductChangeResult";
	// 源自品牌化
	public static String getBrandChangeData = "FormulaDetail/BrandChangeResult";

	// 自定义配方保存
	public static String getCustomFormulaSave = "CustomFormula/FormulaSave";
	public static String commitCustomFormulaSave = "CustomFormula/SaveFormula";
	public static String getAutoByChangeAutoFacSave = "CustomFormula/GetAuto";
	public static String getProductByChangeBrandSave = "CustomFormula/GetProduct";
	public static String getColorRantsByChangeBrandSave = "CustomFormula/GetColorants";

	// 自定义配方查询
	public static String customQueryInitUrl = "FormulaSearch/CustomFormulaInit";
	// 分享配方查询
	public static String ShareFormulaInit = "FormulaSearch/ShareFormulaInit";
	// 标准编码获取
	public static String GetStandardCode = "CustomFormula/GetStandardCode";

	// 自定义配方编辑初始化
	public static String customEditInit = "CustomFormula/Edit";
	// 自定义配方编辑保存
	public static String commitCustomEdit = "CustomFormula/EditFormula";
	// 自定义配方新建初始化
	public static String AddCustomFormulaInit = "CustomFormula/AddFormula";
	// 自定义配方删除
	public static String deleteCustomFormula = "CustomFormula/DeleteFormula";

	// 配方应用初始化
	public static String applyFormula = "FormulaSearch/ApplyFormulaInit";
	// 配方应用提交
	public static String commitFormulaApply = "FormulaSearch/ApplyFormula";

	// 获取价格管理列表
	public static String priceDataInit = "DataManage/PriceInit";
	// 获取商品价格管理列表
	public static String priceDataList = "DataManage/GetPricePreviewList";
	// 修改商品和价格
	public static String updatePrice = "DataManage/UpdatePrice";
	// 批量修改价格
	public static String updateColorantsPriceByIds = "DataManage/UpdateColorantsPriceByIds";
	// 获取客户设置慢加载
	public static String GetCustomerPreviewList = "DataManage/GetCustomerPreviewList";
	// 添加新客户
	public static String AddCustomer = "DataManage/AddCustomer";
	// 修改客户
	public static String UpdateCustomer = "DataManage/UpdateCustomer";
	// 删除客户
	public static String DeleteCustomer = "DataManage/DeleteCustomer";

	// 店铺信息设置初始化
	public static String initSettingShop = "Setting/Shop";
	// 店铺信息设置
	public static String SetShop = "Setting/SetShop";
	// 常规信息初始化
	public static String GeneralInit = "Setting/GeneralInit";
	// 常规信息设置
	public static String SetGeneral = "Setting/SetGeneral";
	// 货币添加
	public static String AddCurrency = "Setting/AddCurrency";
	// 货币删除
	public static String DeleteCurrency = "Setting/DeleteCurrency";

	// 登录
	public static String LoginUrl = "Login/Login";
	// 免登录
	public static String NoPwdLogin = "Login/NoPwdLogin";
	// 修改密码
	public static String UpdatePwd = "Home/UpdatePwd";
	// 注册
	public static String RegisterUser = "Login/RegisterUser";
	// 获取消息通知列表
	public static String GetMessagePreviewList = "Message/GetMessagePreviewList";
	// 获取消息详情
	public static String GetMessageDetail = "Message/GetMessageDetail";
	// 获取未读消息
	public static String GetMessageCount = "Message/GetMessageCount";

	// 设置品牌化初始化
	public static String SetBrandInit = "Setting/SetBrandInit";
	// 设置品牌化
	public static String SetBrand = "Setting/SetBrand";

	// 配方无法显示反馈
	public static String NoFormulaClick = "FormulaSearch/NoFormulaClick";
	// 获取首页图片轮播接口
	public static String GetAdver = "Home/GetAdver";
	// 获取首页菜单
	public static String GetDefaultMenu = "Home/GetDefaultMenu";
	// 设置首页菜单
	public static String SetDefaultMenu = "Home/SetDefaultMenu";

	// 获取车企配色列表
	public static String GetAutoFacPreviewList = "DataManage/GetAutoFacPreviewList";
	// 添加车企
	public static String AddAutoFac = "DataManage/AddAutoFac";
	// 修改车企
	public static String UpdateAutoFac = "DataManage/UpdateAutoFac";
	// 删除车企
	public static String DeleteAutoFac = "DataManage/DeleteAutoFac";

	// 全球查询控制页获取数据
	public static String GlobalSearchInit = "FormulaSearch/GlobalSearchInit";
	// 配方热门搜索
	public static String GetHotSearchItem = "FormulaSearch/GetHotSearchItem";
	// 标准编码获取
	public static String GetStandardCodePreviewList = "DataManage/GetStandardCodePreviewList";
	// 新建配方类型
	public static String AddStandardCode = "DataManage/AddStandardCode";
	// 修改配方类型
	public static String UpdateStandardCode = "DataManage/UpdateStandardCode";
	// 删除配方类型
	public static String DeleteStandardCode = "DataManage/DeleteStandardCode";
	// 配色品牌获取
	public static String GetMergeAutoFac = "DataManage/GetMergeAutoFac";

	// 获取车型列表
	public static String GetAutoPreviewList = "DataManage/GetAutoPreviewList";
	// 添加车型
	public static String AddAuto = "DataManage/AddAuto";
	// 修改车型
	public static String UpdateAuto = "DataManage/UpdateAuto";
	// 删除车型
	public static String DeleteAuto = "DataManage/DeleteAuto";

	// 近似色搜索
	public static String RecommendColor = "FormulaSearch/RecommendColor";

	// 自定义配方详情
	public static String SoftInit = "FormulaSearch/SoftInit";
	// 下载量提升
	public static String UpdateDownloadCount = "FormulaSearch/UpdateDownloadCount";
	public static String GetColorAutoImg = "FormulaDetail/GetColorAutoImg";

	// 发送验证码
	public static String SendValidCode = "Login/SendValidCode";
	// 分享权限设置
	public static String UpdateShareState = "CustomFormula/UpdateShareState";

	// 获取自定义配方评论
	public static String GetFormulaCommentList = "FormulaDetail/GetFormulaCommentList";
	// 新增评论
	public static String AddComment = "FormulaDetail/AddComment";
	// 删除评论
	public static String DeleteComment = "FormulaDetail/DeleteComment";
	// 新增喜好
	public static String AddStarRate = "FormulaDetail/AddStarRate";
	// 获取喜好
	public static String GetFormulaGrade = "FormulaDetail/GetFormulaGrade";
	// 获取品牌化图标
	public static String GetBrandLogoImg = "FormulaDetail/GetBrandLogoImg";

	// 新增全球配方评论
	public static String AddOemFormulaComment = "FormulaSearch/AddOemFormulaComment";
	// 获取评论列表
	public static String GetOemFormulaCommentList = "FormulaSearch/GetOemFormulaCommentList";
	// 获取我的评论
	public static String GetOemMyFormulaComment = "FormulaSearch/GetOemMyFormulaComment";
	// 删除评论
	public static String DeleteOemFormulaComment = "FormulaSearch/DeleteOemFormulaComment";

	// 测色配方
	// 获取测色配方初始化数据
	public static String LoadSearchInitData = "MeasureFormulaAPI/LoadQueryBaseData";
	// 获取品牌.产品.色系
	public static String GetAPIProductList = "MeasureFormulaAPI/GetAPIProductList";
	// 通过品牌，产品返回对应色系,通过色系返回对应产品
	public static String GetAPIDropItemList = "MeasureFormulaAPI/GetAPIDropItemList";
	// 查询前设置品牌，色系参数
	public static String SelectAPIDropItem = "MeasureFormulaAPI/SelectAPIDropItem";
	// 获取颜色接口
	public static String GetAPISearchColorLst = "MeasureFormulaAPI/GetAPISearchColorLst";
	// 清除颜色列表缓存
	public static String ClearCacheColorLst = "MeasureFormulaAPI/ClearCacheColorLst";
	// 设置目标颜色
	public static String GetAPITargetColor = "MeasureFormulaAPI/GetAPITargetColor";
	// 生成配方
	public static String GetAuto = "MeasureFormulaAPI/GetAuto";
	// 设置原始配方色
	public static String GetAPISrcFormulaColor = "MeasureFormulaAPI/GetAPISrcFormulaColor";
	// 获取可校准对份色母列表
	public static String GetAPICorrectDataLst = "MeasureFormulaAPI/GetAPICorrectDataLst";
	// 配方生成方式切换
	public static String GetAPISrcLayChange = "MeasureFormulaAPI/GetAPISrcLayChange";
	// 原色公升/加仑切换
	public static String SetAPISrcUnitChange = "MeasureFormulaAPI/SetAPISrcUnitChange ";
	// 原色用量变化
	public static String SetAPISrcAmountChange = "MeasureFormulaAPI/SetAPISrcAmountChange";
	// 获取目标配方色
	public static String GetAPICorrectColorantLst = "MeasureFormulaAPI/GetAPICorrectColorantLst";
	// 目标色公升/加仑切换
	public static String SetAPIDesUnitChange = "MeasureFormulaAPI/SetAPIDesUnitChange";
	// 目标色用量变化
	public static String SetAPIDesAmount = "MeasureFormulaAPI/SetAPIDesAmount";

	// 保存测色配方
	public static String ColorimeterFormulaSave = "CustomFormula/ColorimeterFormulaSave";
	// 解绑
	public static String CUserUnbind = "Setting/CUserUnbind";

	public static void setNetConfig(String address, String port, String retryTimes) {
		// These two are only updated in memory and not written back here, so on the next start
		// they come from whatever is stored under their own keys, while the base URLs come from
		// the values saved below.
		hostPath = address;
		hostPort = port;
		if (null != port && !"".equals(port)) {
			// The chained assignment also overwrites originUrl, so after the first call it no
			// longer holds its hard-coded address.
			baseUrl =originUrl= hostPath + ":" + hostPort + "/api/";
			baseUrlShort=hostPath + ":" + hostPort;
		} else {
			baseUrl =originUrl= hostPath + "/api/";
			baseUrlShort=hostPath;
		}
		// Saving these makes the new URLs survive a restart, because the static initialisers read
		// these same keys before falling back to the built defaults.
		PrefUtils.setString(MyApplication.getAppContext(), "baseUrl", baseUrl);
		PrefUtils.setString(MyApplication.getAppContext(), "baseUrlShort", baseUrlShort);
		// Runs last: Integer.parseInt throws NumberFormatException for a null, empty or
		// non-numeric retryTimes, and by then the URLs are already changed and saved, so a bad
		// value leaves the new address in place with the old retry count.
		CommonOkHttpClient.mRetryIntercepter.maxRetry = Integer.parseInt(retryTimes);
	}

	// 测试地址
	public String TestUrl = baseUrl + "test";

}
