/*
 * Defines the program's error codes as public static final String constants on one final class,
 * each an "E" followed by seven digits and grouped by feature area under section comments. The
 * class has no methods or state, and callers read the fields directly. Declaration order does not
 * follow value order, so a new entry must be checked against the whole file, not just its
 * neighbours, to keep every value distinct.
 */
package com.sydara.autopaint.languagekeys;

/**
 * Final, so no subclass can add or shadow codes. Every field is a compile-time constant String, so
 * Java copies its value into each class that reads it when that class is compiled; changing a code
 * here reaches a caller only after the caller is recompiled too. No two fields currently share a
 * value, so each code maps back to exactly one name.
 */
public final class ExceptionKeys {
    /**
     * DataAccess层错误
     */
    public static final String DataAccess_LoadInstance = "E0000001";
    /**
     * Setting读取错误
     */
    public static final String Setting_Read_Failed = "E0009901";
    /**
     * Setting存储错误
     */
    public static final String Setting_Save_Failed ="E0009902";

    /**
     * 同类型单位错误
     */
    public static final String Unit_Type_Inconsistent="E0100000";

    /**
     * 软件启动时数据库自动更新异常
     */
    public static final String SoftStartup_UpdateDatabase_Failure="E0110001";

    /**
     * 添加配方时数据库连接异常
     */
    public static final String DateBaseFaile = "E1105123";
    /**
     * 软件启动时数据库初始化异常
     */
    public static final String SoftStartup_DbSystemInitialization_Failure="E0110002";
    /**
     * 配方中有没有单位异常
     */
    public static final String Formula_Colorant_Unallocated="E0110004";
    /**
     * 软件启动时配置文件初始化异常
     */
    public static final String SoftStartup_ConfigurationInitialization_Failure="E0110003";

    /*==========================获取基本数据===============================*/
    /**
     * 获取所有系列异常
     */
    public static final String BasicData_GetAllSeries="E0101001";

    /**
     * 获取所有产品异常
     */
    public static final String BasicData_GetAllProducts="E0101002";

    /**
     * 获取所有系列下的产品
     */
    public static final String BasicData_GetAllSeriesProducts="E0101003";
    /*===============================获取基本数据 End=========================================*/

    /*================================查找标准配方======================================*/
    public static final String StandardFormula_FindColors_Default="E0101004";

    /**
     * Paired with the next constant: the two codes split the colour search by whether a colour
     * code was given to match, and the default search above has its own code.
     */
    public static final String StandardFormula_FindColors_HasColorCodeToMatch="E0101005";

    public static final String StandardFormula_FindColors_NoColorCodeToMatch="E0101006";

    /**
     * Names here carry the filter used, such as product ids or series id, so each query variant
     * gets its own code even when the target (series or products) is the same.
     */
    public static final String StandardFormula_FindSeries_ProductIds="E0101007";

    public static final String StandardFormula_FindProducts_SeriesId="E0101008";

    public static final String StandardFormula_FindProducts_ColorIdAndSeriesId="E0101009";

    public static final String StandardFormula_FindProducts_SeriesIdAndProductIds="E0101010";

    /**
     * Last entry inside the standard formula search divider; the count and fetch codes below
     * continue the same numbering, E0101012 and E0101013, but sit outside it.
     */
    public static final String StandardFormula_FindFormulaPreviews="E0101011";
    /*=================================查找标准配方 End=======================================*/
    public static final String StandardFormula_GetStandardFormulaCount="E0101012";
    public static final String StandardFormula_GetStandardFormulas="E0101013";

    /*=================================查找客户配方======================================*/
    public static final String CustomerFormula_FindColors_Default="E0101014";

    public static final String CustomerFormula_FindColors_HasColorCodeToMatch="E0101015";

    public static final String CustomerFormula_FindColors_NoColorCodeToMatch="E0101016";

    /**
     * Distinct from Customer_GetAllCustomer further down, which holds E0103014; the two names
     * differ only by prefix, so the prefix decides which code is produced.
     */
    public static final String CustomerFormula_GetAllCustomer="E0101017";


    public static final String CustomerFormula_FindCustomers_ColorIdAndProductId="E0101018";
    public static final String CustomerFormula_FindCustomers_ProductId="E0101019";
    public static final String CustomerFormula_FindCustomers_ProductIdAndCustomerIds="E0101020";

    /**
     * Separate from BasicData_GetAllProducts and HistoryFormula_GetAllProducts, which hold other
     * codes for a lookup of the same name.
     */
    public static final String CustomerFormula_GetAllProducts="E0101021";

    /**
     * The lower-case p in "productIds" and "productId" is part of these two names and the next
     * one, so references must spell them exactly that way.
     */
    public static final String CustomerFormula_FindProducts_CustomerId="E0101022";
    public static final String CustomerFormula_FindProducts_CustomerIdAndproductIds="E0101023";
    public static final String CustomerFormula_FindProducts_ColorIdAndproductId="E0101024";


    public static final String CustomerFormula_FindFormulaPreviews="E0101025";
    /*=================================查找客户配方 End======================================*/

    public static final String CustomerFormula_GetCustomerFormulaCount="E0101026";
    public static final String CustomerFormula_GetCustomerFormulas="E0101027";
    public static final String CustomerFormula_IsCustomerFormulaExists="E0101028";

    public static final String CustomerFormula_GetAllCustomerProducts="E0101029";
    public static final String CustomerFormula_GetAllColorants="E0101031";
    public static final String CustomerFormula_GetAllUnits="E0101032";
    public static final String CustomerFormula_GetPrefillCans="E0101033";
    /**
     * Declared after E0101033 though its value fills the E0101030 slot; in value order it would
     * sit between GetAllCustomerProducts and GetAllColorants.
     */
    public static final String CustomerFormula_GetAllBasePaints="E0101030";
    /*=============================客户配方录入===========================*/
    public static final String CustomerFormula_Add_InsertProduct="E0102001";
    public static final String CustomerFormula_Add_InsertBasePaint="E0102002";
    public static final String CustomerFormula_Add_InsertColorCard="E0102003";
    public static final String CustomerFormula_Add_InsertFormulaColorants="E0102004";
    public static final String CustomerFormula_Add_Unit="E0102005";
    public static final String CustomerFormula_Add_PrefillCan="E0102006";
    public static final String CustomerFormula_Add_Formula="E0102007";
    public static final String CustomerFormula_Edit_Unit="E0102008";
    public static final String CustomerFormula_Edit_FormulaColorants="E0102009";
    public static final String CustomerFormula_Edit_Formula="E0102010";
    public static final String CustomerFormula_Delete_Id="E0102011";
    public static final String CustomerFormula_Delete_Filters="E0102012";
    /**
     * Its value, E0102000, is below the first entry of this block, so it heads the block's
     * numbering even though it is declared last.
     */
    public static final String NotCheckCustomerFormulaAlreadyExists="E0102000";
    

    /*=============================客户配方录入 End===========================*/
    /*=============================获取整理历史配方数据===========================*/
    public static final String HistoryStatistics_GetColorCardStatss= "E0101102";
    public static final String HistoryStatistics_GetProductStatss="E0101103";
    public static final String HistoryStatistics_GetCanSizeStatss="E0101104";
    public static final String HistoryStatistics_GetColorantsStatss="E0101105";
    public static final String HistoryStatistics_GetCustomerFormualStatss="E0101106";
    public static final String HistoryStatistics_GetFailFormualStatss="E0101107";
    public static final String HistoryStatistics_GetCustomers="E0101108";
    public static final String HistoryStatistics_CustomStatistics="E0101109";
    /**
     * Lowest value of the statistics block, declared last; the block covers E0101101 through
     * E0101109 with no gaps.
     */
    public static final String HistoryStatistics_Instantiation="E0101101";
     /*============================获取整理历史配方数据 End===================================*/

    public static final String Colorants_GetAllColorants="E0103000";
    public static final String Colorants_GetAllPaintTypes="E0103001";
    public static final String Colorants_CreateColorants="E0103002";
    public static final String Colorants_DeleteColorants="E0103003";
    public static final String Colorants_UpdateColorants="E0103004";

    /**
     * Mix-paint codes form their own run from E0109000 to E0109006, declared in value order.
     */
    public static final String MixPaint_SetFormulaAttributes="E0109000";
    public static final String MixPaint_SetFormulaColorants="E0109001";
    public static final String MixPaint_SetFormulaPrice="E0109002";
    public static final String MixPaint_SetUnits="E0109003";
    public static final String  MixPaint_OnCanSpecificationChanged="E0109004";
    public static final String MixPaint_GetUsingPrefillCan="E0109005";
    public static final String MixPaint_GetMixPaintFormula="E0109006";

    /*====================颜色卡========================================*/
   public static final String ColorCard_GetFashionColors="E0103005";
   /**
    * E0103039 is the highest value in the E0103 run and comes after every membership code by
    * value, though it is declared here among the colour card entries.
    */
   public static final String ColorCard_GetHistoryCommonlyColors="E0103039";
   public static final String ColorCard_GetAllCommonlyColors="E0103006";
   public static final String ColorCard_CreateCommonlyColor="E0103007";
   public static final String ColorCard_UpdateCommonlyColor="E0103008";
   public static final String ColorCard_DeleteCommonlyColor="E0103009";
   public static final String ColorCard_SetActiveColorCard="E0103010";
   public static final String ColorCard_SetCommonlyColorCard="E0103011";
   public static final String ColorCard_GetCustomerAllColorCards="E0103012";
   public static final String ColorCard_CreateColorCard="E0103013";
    /*=======================颜色卡 End==================================*/


    public static final String Customer_GetAllCustomer="E0103014";
    public static final String Customer_CreateCustomer="E0103015";
    public static final String Customer_DeleteCustomer="E0103016";
    public static final String Customer_UpdateCustomer="E0103017";

    /*======================预装桶=========================*/
    public static final String PrefillCan_GetAllPrefillCans="E0103018";
    public static final String PrefillCan_GetAllBasePaints="E0103019";
    public static final String PrefillCan_UpdatePrefillCan="E0103020";
    /*=====================预装桶 End=======================================*/
    /*=====================单位===========================*/
    public static final String Unit_GetAllUnit="E0103021";
    public static final String Unit_CreateUnit="E0103022";
    public static final String Unit_DeleteUnit="E0103023";
    public static final String Unit_UpdateUnit="E0103024";
    /**
     * E0103029 fills the gap the membership section leaves between E0103028 and E0103030.
     */
    public static final String Unit_GetUsingUnit="E0103029";
    /*====================单位 End==========================*/

    public static final String Membership_UpdateUser="E0103025";
    public static final String Membership_GetAllUsers="E0103026";
    public static final String Membership_GetAllRole="E0103027";
    public static final String Membership_GetAllPower="E0103028";
    /**
     * Jumps from E0103028 to E0103030 because E0103029 is already held by Unit_GetUsingUnit.
     */
    public static final String Membership_AddRolePowers="E0103030";
    public static final String Membership_CreateUser="E0103031";
    public static final String Membership_CreateRole="E0103032";
    public static final String Membership_UpdateRole="E0103033";
    public static final String Membership_DeleteUsers="E0103034";
    public static final String Membership_DeleteRoles="E0103035";
    public static final String Membership_SetUserRoles="E0103036";
    public static final String Membership_SetUserPowers="E0103037";
    public static final String Membership_SetRolePowers="E0103038";

    //region 数据库维护
    /**
     * 数据库备份出错
     */
    public static final String Database_BackupDatabase="E0102021";
    /**
     * 数据库全量备份出错
     */
    public static final String Database_BackupFullData="E0102022";

    /**
     * 数据库还原出错
     */
    public static final String Database_RestoreDatabase="E0102023";
    /**
     * 数据库全量还原备份出错
     */
    public static final String Database_RestoreFullData="E0102024";
    //endregion

    /*==============一公斤历史配方处理=============================*/
    public static final String HistoryFormula_GetHistoryFormulaCount="E0101041";
    public static final String HistoryFormula_GetHistoryFormula="E0101042";
    public static final String HistoryFormula_GetAllSeriesProducts="E0101043";
    public static final String HistoryFormula_GetAllCustomerProducts="E0101044";
    public static final String HistoryFormula_GetAllProducts="E0101045";
    public static final String HistoryFormula_GetAllBasePaints="E0101046";
    public static final String HistoryFormula_GetAllColorants="E0101047";
    public static final String HistoryFormula_GetAllUnits="E0101048";
    public static final String HistoryFormula_GetAllPrefillCans="E0101049";
    public static final String HistoryFormula_GetAllPrefillCans_ProductIdAndBasePaintId="E0101050";


    /**
     * These history lookups hold E0101034 to E0101040, lower than the count and fetch codes
     * declared above them, so the history block covers E0101034 through E0101050 in two runs.
     */
    public static final String HistoryFormula_GetAllSeries="E0101034";
    public static final String HistoryFormula_FindSeries="E0101035";
    public static final String HistoryFormula_GetAllCustomers="E0101036";

    public static final String HistoryFormula_FindCustomers="E0101037";
    public static final String HistoryFormula_GetAllProducts_FormulaType="E0101038";

    public static final String HistoryFormula_FindProducts="E0101039";

    public static final String HistoryFormula_FindFormulaPreviews="E0101040";

    /**
     * Shares the E0102 range with customer formula entry and database maintenance; its value,
     * E0102026, is the highest in that range.
     */
    public static final String HistoryFormula_UpdateHistoryFormulaColorantsAmount="E0102026";

    /**
     * Each step of creating a history formula, from colorants through prefill cans to the formula
     * itself, has its own code, E0102013 to E0102020 in declaration order.
     */
    public static final String HistoryFormula_CreateHistoryFormula_AddColorants="E0102013";
    public static final String HistoryFormula_CreateHistoryFormula_AddUnits="E0102014";
    public static final String HistoryFormula_CreateHistoryFormula_AddSeriesAndProduct="E0102015";
    public static final String HistoryFormula_CreateHistoryFormula_AddCustomerAndProduct="E0102016";
    public static final String HistoryFormula_CreateHistoryFormula_AddBasePaint="E0102017";
    public static final String HistoryFormula_CreateHistoryFormula_AddColorCard="E0102018";
    public static final String HistoryFormula_CreateHistoryFormula_AddPrefillCans="E0102019";
    public static final String HistoryFormula_CreateHistoryFormula_CreateHistoryFormula="E0102020";
    /**
     * E0102025 sits by value between the database maintenance codes E0102021 to E0102024 and the
     * colorant amount update above.
     */
    public static final String HistoryFormula_SetColorMixingMachineCode="E0102025";

    /**
     * 获取软件未注册
     */
    public static final String Software_Error_RegFailed="E9901003";
    /**
     * The registration codes run from E9901001 to E9901005 but are declared out of value order:
     * RegFailed 003, RegEmpty 004, RegOver 002, RegDateError 001, EndTry 005.
     */
    public static final String Software_Error_RegEmpty="E9901004";
    public static final String Software_Error_RegOver="E9901002";
    public static final String Software_Error_RegDateError="E9901001";
    public static final String Software_Error_EndTry="E9901005";

    /**
     * Declared outside any section divider; E8000001 is the only value in the E8 range, so it
     * cannot clash with the feature-area runs.
     */
    public static final String  Common_UnKnow_Exception="E8000001";

    /*===============自动生产失败 start=========*/
    /**
     * 自动分液器不存在
     */
    public static final String AutoIsExit= "E2208001";
    /**
     * 自动分液器使用异常
     */
    public static final String AutoyIsUse= "E2208011";

    /**
     * 罐不存在
     */
    public static final String CupIsExit= "E2217002";

    /**
     * 自动喷漆工厂不存在
     */
    public static final String AutoFactryIsExit= "E2208006";

    /**
     * 自动喷漆工厂被占用异常
     */
    public static final String AutoFactryIsUse= "E2208012";
    /**
     * 色素不存在
     */
    public static final String ColorantIsUse= "E2202001";
    /*===============自动生产失败 end=========*/

    /**
     * 删除使用中的单位原
     */
    public static final String Unit_DelectUsingUnit="E2205005";

}
