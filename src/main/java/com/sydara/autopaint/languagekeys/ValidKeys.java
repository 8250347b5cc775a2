/*
 * Central table of message keys: each constant names a validation failure or status outcome and
 * holds a short code string, mostly the letter V followed by seven digits, with a few word keys
 * such as the ColorCode_Price_ ones. Callers refer to a message by constant name instead of
 * repeating the literal. The class only stores codes and holds no lookup or checking logic. Its
 * groups cover customers, users and passwords, colorants, units, vehicle makers, prices and cans,
 * formula entry and search, import and export, labels, device connections, network authorization,
 * shop registration, network users and the software registration form. Some names share one value:
 * seven of the eight ApplyFormula_ keys (all but the year key) repeat the matching AddFormula_
 * code, so the two sets cannot be told apart by value.
 */
package com.sydara.autopaint.languagekeys;

/**
 * Has only static fields and the implicit constructor. The final String fields set from literals
 * are compile-time constants, so the compiler copies their values into each class that reads them,
 * and a changed value reaches those classes only after they are recompiled.
 */
public class ValidKeys {

    //region 客户信息
    ///valid_required
    public static final String Customer_Valid_Required_CustomerName = "V0103000";
    /**
     * Both this key and Customer_Valid_Required_CustomerName concern the customer name but carry
     * different codes, so swapping one for the other changes the code passed on.
     */
    public static final String CustomerNameIsEmpty = "V2203001";
    public static final String Customer_Valid_Exists_CustomerName = "V2203002";
    public static final String Customer_Valid_Using_CustomerName = "V2203003";
    public static final String SelectFile = "V2203004";
    //endregion
    //region 用户的相关验证
    public static final String User_Valid_Required_UserId = "V0103612";
    public static final String User_Valid_Required_UserName = "V8805002";
    public static final String User_Valid_Required_Password = "V8805003";
    public static final String User_Valid_Required_RoleId = "V0103616";
    public static final String User_Valid_Required_RoleName = "V0103617";
    public static final String User_Valid_Exists_UserName = "V2201007";
    /**
     * Holds the same code as User_Valid_Exists_UserName on the line above, so a duplicate role
     * name and a duplicate user name produce one key value and cannot be told apart by comparing
     * strings.
     */
    public static final String User_Valid_Exists_RoleName = "V2201007";
    public static final String LocalPasswordModel_Valid_Required_OldPassword = "V0103610";
    public static final String LocalPasswordModel_Valid_Required_NewPassword = "V0103601";
    public static final String LocalPasswordModel_Valid_Required_NewPasswordConfirmPassword = "V2201014";
    /**
     * Same code as Network_Auth_UserLoginPasswordError in the network user group, so a wrong local
     * password and a wrong network login password yield an identical key.
     */
    public static final String LocalPassword_Valid_Wrong = "V8801402";

    public static final String User_Valid_Exists_ChoosePower = "V2201005";
    public static final String User_Valid_RoleOrPower_Null = "V0103619";
    public static final String User_Defult_NotDelect = "V2201013";
    //endregion

    //region 色母相关验证
    public static final String ColorantIsExit = "V2202001";
    /**
     * Each required colorant field (code, name, density, brand and the field named Peciality) has
     * its own code, so a check can report exactly which field is empty.
     */
    public static final String ColorantCodeNotEmpty = "V2202003";
    public static final String ColorantNameNotEmpty = "V2202004";
    /**
     * Covers an empty density on the colorant form, while ColorCode_Price_Density further down
     * covers a missing density with a word key instead of a V code.
     */
    public static final String ColorantDensityNotEmpty = "V2202005";
    public static final String ColorantBrandNotEmpty = "V2202006";
    public static final String ColorantPecialityNotEmpty = "V2202012";
    //endregion

    //region 单位相关验证
    public static final String SystemUnit = "V2205001";
    public static final String UnitIsExit = "V2205002";
    /**
     * Ratio and accuracy have separate zero-value keys, so a unit check reports which of the two
     * fields is zero.
     */
    public static final String RatioIsNotZero = "V2205004";
    public static final String AccuracyIsNotZero = "V2205005";
    public static final String PleaseImproveUnit = "V2205009";
    //endregion

    //region 车辆厂家相关验证
    public static final String MarkerNameNotEmpty = "V2208001";
    public static final String MarkerTypeNotEmpty = "V2208002";
    public static final String CarNameNotEmpty = "V2208003";
    //endregion

    //region 价格、桶及量杯相关验证
    public static final String CanSizeNotEnpty = "V2216008";
    /**
     * Price and selling price each have their own non-zero key, so the two checks report different
     * codes.
     */
    public static final String PriceNotZero = "V2216014";
    public static final String RateNotEmpty = "V2216015";
    public static final String SellingPriceNotZero = "V2216016";
    /**
     * The measuring-cup name, volume and unit are three separate required fields, each with its
     * own code.
     */
    public static final String AmountCupNameNotEmpty = "V2217002";
    public static final String AmountCupVolumeNotEmpty = "V2217003";
    public static final String AmountCupUnitNotEmpty = "V2217004";
    //endregion

    /**
     * 开启wifi失败
     */
    public static final String WiFi_Valid_Connect_Failed = "V0103707";

    /**
     * 连接蓝牙失败
     */
    public static final String BlueTooth_Valid_Connect_Failed = "V0103706";

    /**
     * 请至少添加一个料码
     */
    public static final String PleaseAddColorants = "V0104011";

    /**
     * 请输入调色数量
     */
    public static final String InPutColorantsAmount = "V0104012";
    /**
     * 编码已被使用
     */
    public static final String AddFormula_InnerCode_Is_Exist = "V0104013";

    /**
     * 添加公式--品牌不能为空
     */
    public static final String AddFormula_BandIsEmpty = "V3300002";
    /**
     * 添加公式--颜色编号不能为空
     */
    public static final String AddFormula_COlorNumberIsEmpty = "V3300004";
    /**
     * 添加公式--生产厂家不能为空
     */
    public static final String AddFormula_ManuFactureIsEmpty = "V3300005";
    /**
     * 添加公式--系列名称不能为空
     */
    public static final String AddFormula_ProductIsEmpty = "V3300003";
    /**
     * 添加公式--车型不为空
     */
    public static final String AddFormula_CarModelIsEmpty = "V3300006";
    /**
     * 添加公式--RGB不能为空
     */
    public static final String AddFormula_RGBIsEmpty = "V3300007";
    /**
     * 添加公式--颜色描述不能为空
     */
    public static final String AddFormula_ColorDesIsEmpty = "V3300008";
    /**
     *添加公式--颜色类型不能为空
     */
    public static final String AddFormula_ColorTypeIsEmpty = "V3300009";
    /**
     * 添加公式--颜色group不能为空
     */
    public static final String AddFormula_ColorGroupIsEmpty = "V3300010";
    /**
     *未查询到数据
     */
    public static final String No_Formula = "V3300001";
    /**
     * 请选择
     */
    public static final String PleaseSelectOne = "V3300012";
    /**
     * 车型不能为空
     */
    public static final String ApplyFormula_CarModeIsEmpty = "V3300006";
    /**
     * 系列不能为空
     */
    public static final String ApplyFormula_SeriesIsEmpty = "V3300003";
    /**
     * 年份不能为空
     */
    public static final String ApplyFormula_YearEmpty = "V3300013";
    /**
     * 品牌不能为空
     */
    public static final String ApplyFormula_BandIsEmpty = "V3300002";
    /**
     * 颜色编号不能为空
     */
    public static final String ApplyFormula_ClorNumberIsEmpty = "V3300004";
    /**
     * RGB不能为空
     */
    public static final String ApplyFormula_RGBEmpty = "V3300007";
    /**
     * 生产厂家不能为空
     */
    public static final String ApplyFormula_ManuFactureIsEmpty = "V3300005";
    /**
     * 颜色不能为空
     */
    public static final String ApplyFormula_ColorEmpty = "V3300008";
    /**
     * 导入文件失败
     */
    public static final String Import_Fail = "V2216007";
    /**
     * 导入文件成功
     **/
    public static final String Import_Success = "V2216004";

    /**
     * 公式查询数量
     */
    public static final String Formula_Search_Number = "V1111112";
    /**
     * 编码为空
     */
    public static final String ColorCode_Price_Code = "ColorCode_Price_NoCode";
    /**
     * 漆名为空
     */
    public static final String ColorCode_Price_Name = "ColorCode_Price_NoName";
    /**
     * 涂调量不能为空
     */
    public static final String InPutTuningAmount = "V3300015";
    /**
     * 请选择一条数据
     */
    public static final String Data_SelectOne = "V0000002";
    /**
     * RGB值错误
     */
    public static final String ColorantRGB = "V0000003";
    /**
     * 密度为空
     */
    public static final String ColorCode_Price_Density = "ColorCode_Price_NoDensity";
    /**
     * 请输入注册码
     */
    public static final String Software_Input_RegisterCode = "V9901001";
    /**
     * 请输入桶数
     */
    public static final String InputCanCount = "V0104019";
    /**
     * 请输入桶容量
     */
    public static final String InputCanSize = "V0204004";
    /**
     * 开始时间不能大于结束时间
     */
    public static final String StartDateMoreEndDate = "V0108004";
    /**
     * 三层以下
     */
    public static final String MaxThreeLayers = "V3300016";
    /**
     * 客户为空
     */
    public static final String AddFormula_CustomIsEmpty = "V0104007";
    /**
     * 料码已添加
     */
    public static final String AddFormula_Colorants_isAdd = "V3302002";
    /**
     * 料码为空
     */
    public static final String AddFormula_ColorantIsEmpty = "V3302001";
    /**
     * 公式下载失败
     **/
    public static final String DownLoadFaile = "V2200003";
     /**
     * 请先选择生产厂家
     */
    public static final String FirstSelectManufacture = "V0104024";

   /**
    * Separate codes for no label chosen and no label language chosen, so a label check can report
    * either omission on its own.
    */
   public static final String Label_NoSelected = "V1300003";
   public static final String Label_Language_NoSelected = "V1300004";

    /**
     * 标签导出成功
     **/
   public static final String Export_Success = "V2216020";
    /**
     * 标签导出失败
     **/
   public static final String Export_Fail = "V2216021";
    /**
     * 软件注册失败
     **/
    public static final String SoftRegistFail ="V2301027";

    /**
     * 数据源不存在
     **/
    public static final String Source_No_Empty ="V2216028";

    /**
     * 调色界面接口不存在该料码
     **/
    public static final String Interface_NoExist_Colorants ="V1107002";
    /**
     * 调色界面接口不存在该容量
     **/
    public static final String Interface_NoExist_Unit ="V1107001";

    /**--------以下是与网络授权状态相对应的错误码------*/
    public static final String  Network_Auth_AuthSuccess = "V8800000";//网络授权成功
    /**
     * The failure and state codes that follow share this group with the success code directly
     * above, so belonging to this block does not by itself mean an error.
     */
    public static final String  Network_Auth_AuthFail = "V8801000";//网络授权失败
    public static final String  Network_Auth_IsNullNumber = "V8800101";//授权码不能为空
    public static final String  Network_Auth_DelDataBase = "V8800400";//删除数据库失败！
    public static final String  Network_Auth_DisabledSoftware = "V8800401";//已到达失效日期，软件不可使用！
    public static final String  Network_Auth_OverDate = "V8800402";//授权已经过期请重新授权!
    public static final String  Network_Auth_NoNetDays = "V8800403";//离线天数超过存储天数！
    public static final String  Network_Auth_NoOnline = "V8800409";//无网络插件授权状态！
    public static final String  Network_Auth_CancelAuth = "V8880001";//取消网络授权！

    public static final String  Network_Auth_NoInternet  = "V8880801";//您的当前网络不可用！请检查网络设置！！

    /**--------一下是与网络授权相对应的错误码------*/
    public static final String  Network_Auth_ClientNotExist = "V8801104";//客户不存在
    public static final String  Network_Auth_ShopNotExist = "V8801107";//门店不存在
    /**
     * Unlike the other shop codes in this group, this value starts V8801008 rather than V88011 or
     * V88012, so a check by code prefix would sort it differently from its neighbours.
     */
    public static final String  Network_Auth_ShopRegeditMax = "V8801008";//该客户门店注册数量超过上限
    public static final String  Network_Auth_ClientUserInfoError = "V8801103";//转入基本信息错误
    public static final String  Network_Auth_ClientRepeatAuthenticaion = "V8801106";//该客户已通过注册门店 - 请先停用使用中的门店

    public static final String  Network_Auth_ShopShutDown = "V8801202";//门店已经被手动关闭！
    public static final String  Network_Auth_ShopExpirationDate= "V8801203";//门店已过使用期限！（停用状态）
    public static final String  Network_Auth_ShopNotEnable= "V8801204";//门店还未开启使用！(未启用状态)
    public static final String  Network_Auth_ShopNotApply = "V8801205";// 门店未申请！
    public static final String  Network_Auth_ShopWaitAllow = "V8801206";//门店审核中！
    public static final String  Network_Auth_ShopAlreadyApply = "V8801207";//门店已注册！
    /**
     * These shop form checks overlap in meaning with the Auth_Valid_IsNotNull keys at the end of
     * the class (shop name, shop phone, address, type, level, CCM contact and phone, email, area
     * and organization) but use different codes, so pick the group that matches the caller.
     */
    public static final String  Network_Auth_ShopNameNotNull = "V8801208";//门店名称不能为空！
    public static final String  Network_Auth_ShopPhoneNotNull = "V8801209";//门店电话不能为空！
    public static final String  Network_Auth_ShopAddressNotNull = "V8801210";//门店地址不能为空！
    public static final String  Network_Auth_ShopStateNotNull = "V8801211";//门店所在州不能为空！
    public static final String  Network_Auth_ShopTypeNotNull = "V8801212";//门店类型不能为空！
    public static final String  Network_Auth_ShopLevelNotNull= "V8801213";//门店等级不能为空！
    public static final String  Network_Auth_FormulaSystemNotNull = "V8801214";//调色系统不能为空！
    public static final String  Network_Auth_CCMContactNotNull = "V8801215";//CCM联系人不能为空！
    public static final String  Network_Auth_CCMPhoneNotNull = "V8801216";//CCM电话不能为空！
    public static final String  Network_Auth_EmailNotNull = "V8801217";//邮箱不能为空！
    public static final String  Network_Auth_AreaNotNull = "V8801218";//地区不能为空！
    public static final String  Network_Auth_CompanyStructureNotNull = "V8801219";//组织结构不能为空！
    public static final String  Network_Auth_EmailIsNotCorrect = "V8801220";//邮箱格式不正确！
    public static final String  Network_Auth_ShopFailApply = "V8801221";//还没开始申请，暂不能进行注册！
    public static final String  Network_Auth_MachineSerialNumberNotNull = "V8801222";//调色机序列码不能为空！
    public static final String  Network_Auth_MachineCodeNotNull = "V8801223";//机器注册码不能为空！
    /**
     * Auth_Valid_RegionLast and Auth_Valid_OrganizationLast at the end of the class cover the same
     * last-level cases under different codes.
     */
    public static final String  Network_Auth_AreaLast =  "V8801224";//地区最末层！
    public static final String  Network_Auth_CompanyStructureLast = "V8801225";//公司结构最末层！
    public static final String  Network_Auth_DisableShopApply = "V8801226";//请注意您的门店信息只能申请一次！如有问题请拨打公司电话！联系公司客服！
    public static final String  Network_Auth_OrganizationNotExist = "V8801227";//请联系公司客服！
    public static final String  Network_Auth_ShopApplyFail = "V8801228";//请直接登录使用即可！


    /**
     * --------一下是与网络用户相对应的错误码------
     */
    public static final String  Network_Auth_UserLoginNotExist = "V8801401";// 登录用户不存在
    public static final String  Network_Auth_UserLoginDisable= "V8801403";// 用户停止使用
    /**
     * Unlike its neighbours this key reports success, so a key taken from this group is not
     * necessarily a failure.
     */
    public static final String  Network_Auth_UserOperationSuccess = "V8801400";//操作成功
    public static final String  Network_Auth_UserLoginPasswordError= "V8801402";//密码错误
    public static final String  Network_Auth_UserLoginError = "V8801404";//登录失败，请检查用户名密码
    public static final String  Network_Auth_UserGetDataError = "V8801405";//网络获取数据失败
    public static final String  Network_Auth_UserAddError= "V8801406";//创建用户失败
    public static final String  Network_Auth_UserOperationFail = "V8801407";// 操作失败
    public static final String  Network_Auth_UserNoShop = "V8801408";//您所在的门店已经删除，不能进行该操作
    public static final String  Network_Auth_UserInfoNotEmpty = "V8801409";//该门店未注册，用户信息不能为空
    public static final String  Network_Auth_DisableUserRegedit = "V8801410";//请停用无效账户后进行注册
    public static final String  Network_Auth_ModifyUserPwdError = "V8801411";//用户名或密码错误
    public static final String  Network_Auth_UserHasExist = "V8801412";//用户已存在，请进行停用启用操作
    public static final String  Network_Auth_ShopUserNotExit  = "V8801413";//用户不存在，请进行注册操作

    public static final String  Network_Auth_GetAuthCodeFailed = "V8801301";//网络授权码获取失败！！
    public static final String  Network_Auth_RegisterShopFailed = "V8801302";//注册门店失败!



    /**--------一下是与SoftwareInfoModel相对应的错误码(按序号)------*/
    public static String  Auth_Valid_IsNotNullAuthKey = "V2301001";    //授权码
    /**
     * Unlike the keys above, these are static but not final. They can be reassigned at run time,
     * which changes the value for every later reader, they are read from the field instead of
     * being inlined, and they cannot be used as case labels in a switch. Their values rise by one
     * in declaration order from V2301001 to V2301024, so inserting a field in the middle breaks
     * that sequence.
     */
    public static String  Auth_Valid_IsNotNullShopName = "V2301002";    //门店名称
    public static String  Auth_Valid_IsNotNullShopPerson = "V2301003";  //联系人
    public static String  Auth_Valid_IsNotNullPhone = "V2301004";        //手机号码
    public static String  Auth_Valid_IsNotNullShopTelPhone = "V2301005"; //门店电话
    public static String  Auth_Valid_IsNotNullEmail= "V2301006";         //邮箱
    public static String  Auth_Valid_IsNotNullBusinessType = "V2301007"; //营业类型
    public static String  Auth_Valid_IsNotNullBrandList = "V2301008";    //品牌
    public static String  Auth_Valid_IsNotNullShopAddress = "V2301009";  //门店地址
    public static String  Auth_Valid_IsNotNullShopType = "V2301010";     //门店类型
    public static String  Auth_Valid_IsNotNullCCMContractPerson = "V2301011"; //CCM联系人
    public static String  Auth_Valid_IsNotNullAfterSalePerson = "V2301012";   //售后联系人
    public static String  Auth_Valid_IsNotNullAfterSalePhonee = "V2301013";  //售后电话
    public static String  Auth_Valid_IsNotNullCCMPhone = "V2301014";  //CCM联系人电话
    public static String  Auth_Valid_IsNotNullShopLevel = "V2301015";  //门店等级
    public static String  Auth_Valid_IsNotNullMachineType = "V2301016";  //机器类型
    public static String  Auth_Valid_IsNotNullRegion = "V2301017";        //地区
    public static String  Auth_Valid_IsNotNullOrganization = "V2301018"; //组织结构
    /**
     * User name and password here use different codes from User_Valid_Required_UserName and
     * User_Valid_Required_Password in the user group, although they cover the same fields.
     */
    public static String  Auth_Valid_IsNotNullUserName = "V2301019";     //用户名
    public static String  Auth_Valid_IsNotNullPassWord = "V2301020";      //密码
    public static String  Auth_Valid_IsNotNullConfirmPassWord = "V2301021"; //确认密码
    public static String  Auth_Valid_IsNotNullShopCode = "V2301022";         //门店编号
    public static String  Auth_Valid_RegionLast = "V2301023";               //地区最末层
    public static String  Auth_Valid_OrganizationLast = "V2301024";         //公司结构最末层

}
