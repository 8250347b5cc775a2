/*
 * Holds a fixed table of English display texts, looked up by string key: short message codes such
 * as I0103101 and descriptive keys such as Setting_Screen_Lock or TopFormula. The table lives in
 * one static Hashtable that getDictionaries builds on its first call by running setDictionaries,
 * then returns on later calls. Callers need no setup step and share the same table instance, so an
 * entry one caller adds, changes or removes is seen by every other caller. A key missing from the
 * table yields null from Hashtable.get, not a fallback text.
 */
package com.sydara.autopaint.languagekeys;

import java.util.Hashtable;

/**
 * 信息
 */


public class MessageDictionary {

    //region 信息

    private static java.util.Hashtable<String, String> Dictionaries;

    //endregion

    //region 信息 初始化辞典

    public static Hashtable<String, String> getDictionaries() {
        // Null here means the table has not been built yet, so the first call fills it;
        // setDictionaries assigns a new table, so running it a second time would drop any entries
        // callers had added to the old one.
        if (Dictionaries == null) {
            setDictionaries();
        }

        // Returns the shared table itself rather than a copy, so callers read and write the same
        // entries that every later call hands out.
        return Dictionaries;
    }

    /**
     * 将信息载入辞典
     */
    private static void setDictionaries() {
        // The new table is assigned before any put, so each entry below lands in the table that
        // getDictionaries returns; Hashtable rejects null keys and values with a
        // NullPointerException, so every key and text here must be a non-null literal.
        Dictionaries = new java.util.Hashtable<String, String>();
        // 公用
        Dictionaries.put("I0009100",  "Confirm To Delete ?");
        // Keys starting with "I" followed by seven digits are message codes; the order of the puts
        // does not matter for lookup, since Hashtable keeps no order.
        Dictionaries.put("I0009101",  "Existing Formula, Still Save?");
        // A put with a key that is already present replaces the earlier text, so a key reused
        // further down would silently win over the one written here.
        Dictionaries.put("I0009102",  "Low Version Of Formula, Still Import ?");
        Dictionaries.put("I0009103",  "Empty Import?");


        // Unlike the numbered codes, these keys spell out the situation they cover, and a lookup
        // must use the exact string, case and underscores included.
        Dictionaries.put( "Tint_Device_Busy",  "the device is busy,please wait a minutes");
        Dictionaries.put( "Tint_Device_Closing",  "the device is closing");

        // 信息
        Dictionaries.put("I0009901",  "Setting\ufffd\ufffdUpdate Succeed!");

        // 设置选项
        Dictionaries.put("Setting_Dots_Windows", "Windows");
        // Keys in this group follow the form Setting_<option>_<value>; for example option Screen
        // and value Lock give Setting_Screen_Lock, which maps to Lock, so a caller that builds
        // keys the same way gets the label for a setting value.
        Dictionaries.put("Setting_Screen_None", "None");
        Dictionaries.put("Setting_Screen_ScreenSaver", "ScreenSaver");
        Dictionaries.put("Setting_Screen_Lock", "Lock");
        Dictionaries.put("Setting_Module_Tint", "Tint");
        // Here the stored text differs from the key's last part: FindType_Series reads Class
        // priority and FindType_FormulaCode reads Color priority, so the label cannot be derived
        // from the key name.
        Dictionaries.put("Setting_FindType_Series", "Class priority");
        Dictionaries.put("Setting_FindType_FormulaCode", "Color priority");
        Dictionaries.put("Setting_FormulaType_Standard", "Standard");
        Dictionaries.put("Setting_FormulaType_Myself", "Myself");
        Dictionaries.put("Setting_FormulaType_Manual", "Manual");
        Dictionaries.put("Setting_FormulaType_History", "History");
        Dictionaries.put("Setting_FormulaType_Favourite", "Favourite");
        Dictionaries.put("Setting_Class_Series", "Series Class");
        Dictionaries.put("Setting_Class_ColorCard", "ColorCard Class");
        Dictionaries.put("Setting_DisplayStyles_Simple", "Simple");
        Dictionaries.put("Setting_DisplayStyles_General", "General");
        Dictionaries.put("Setting_DisplayStyles_Detail ", "Detail");

        // 配料方式
        Dictionaries.put("Setting_DispenserPattern_Direct", "Direct");
        Dictionaries.put("Setting_DispenserPattern_Lan", "Lan");
        Dictionaries.put("Setting_DispenserPattern_Internet", "Internet");

        // 软件模式
        Dictionaries.put("Setting_SoftPattern_Auto", "Auto");
        // Setting_SoftPattern_Manual and Setting_FormulaType_Manual both store Manual, so equal
        // texts do not imply equal keys and code that must tell them apart has to compare keys.
        Dictionaries.put("Setting_SoftPattern_Manual", "Manual");
        Dictionaries.put("Setting_SoftPattern_Link", "Link");
        Dictionaries.put("Setting_SoftPattern_Interface", "Interface");

        // 信息
        Dictionaries.put("I0103201",  "Prefill Can Modified.");
        // For the colorant, customer, unit and formula code entries the final digit follows the
        // action: 1 for Added, 2 for Modified, 3 for Deleted, as in I0103101, I0103102 and
        // I0103103 or I0103501, I0103502 and I0103503.
        Dictionaries.put("I0103102",  "Colorant Modified.");
        Dictionaries.put("I0103101",  "Colorant Added.");
        Dictionaries.put("I0103103",  "Colorant Deleted.");
        Dictionaries.put("I0103502",  "Customer Modified.");
        Dictionaries.put("I0103501",  "Customer Added.");
        Dictionaries.put("I0103503",  "Customer Deleted.");
        Dictionaries.put("I0103602",  "Formula Code Modified.");
        Dictionaries.put("I0103601",  "Formula Code Added.");
        Dictionaries.put("I0103401",  "Favourite Added.");
        Dictionaries.put("I0103402",  "Favourite Deleted.");
        Dictionaries.put("I0103303",  "Unit Deleted.");
        Dictionaries.put("I0103302",  "Unit Modified.");
        Dictionaries.put("I0103301",  "Unit Added.");
        Dictionaries.put("I0103901",  "User Password Modified.");

        // 配方信息
        Dictionaries.put("I0109000",  "Formula Code");
        // These entries are field labels rather than messages; by code they run I0109000 to
        // I0109005 as Formula Code, Series, Customer Name, Product Name, Created Time and Remark,
        // although they are put in a different order.
        Dictionaries.put("I0109004",  "Created Time");
        Dictionaries.put("I0109002",  "Customer Name");
        Dictionaries.put("I0109003",  "Product Name");
        Dictionaries.put("I0109005",  "Remark");
        Dictionaries.put("I0109001",  "Series");

        // 信息
        Dictionaries.put("I0000002",  "My Formula Added.");
        // The My Formula codes use another digit scheme than the I0103 group, 2 for Added, 6 for
        // Modified and 4 for Deleted, so the action cannot be read from the final digit across
        // groups.
        Dictionaries.put("I0000006",  "My Formula Modified.");
        Dictionaries.put("I0000004",  "My Formula Deleted.");

        // 系统
        Dictionaries.put("I0100004",  "Software Initialized.");
        // The startup progress texts use step codes from I0100000 to I0100010, but I0100002 and
        // I0100003 have no entry, so a lookup for either returns null.
        Dictionaries.put("I0100001",  "Configuration Initializing...");
        Dictionaries.put("I0100000",  "System Database Detecting....");
        Dictionaries.put("I0100007",  "Dispenser Initializing....");
        Dictionaries.put("I0100006",  "Local Authentication Receiving....");
        Dictionaries.put("I0100005",  "Run Parameter Receiving....");
        Dictionaries.put("I0100009",  "System Resource Initializing...");
        Dictionaries.put("I0100008",  "Start Cache Data...");
        Dictionaries.put("I0100010",  "Network Authentication Initializing...");

        // 导入
        Dictionaries.put("I0102009",  "Redundant Data Removing.");
        // Every number from I0102000 to I0102023 except I0102010 appears once in this group, and
        // the numbers do not follow the order of the import steps; the failure texts, for example,
        // sit together at I0102015 to I0102021.
        Dictionaries.put("I0102002",  "Reads Import Parameters.");
        Dictionaries.put("I0102001",  "Start Load The Import Data.");
        Dictionaries.put("I0102000",  "Start Import The Data.");
        Dictionaries.put("I0102016",  "Failed To Load The Import Document.");
        Dictionaries.put("I0102017",  "Failed To Read Configuration Parameters.");
        Dictionaries.put("I0102070",  "Please Choose The Import Mode.");
        Dictionaries.put("I0102005",  "Standard Formula Related Data Removing.");
        Dictionaries.put("I0102006",  "Start Import Standard Formula Data.");
        Dictionaries.put("I0102004",  "Basic Formula Data Importing.");
        Dictionaries.put("I0102007",  "Formula Data Importing.");
        Dictionaries.put("I0102003",  "Loading Standard Formula Data");
        Dictionaries.put("I0102013",  "Start Formatting Data.");
        Dictionaries.put("I0102012",  "Reading  Parameters Of Formula.");
        Dictionaries.put("I0102015",  "Import Standard Formula Failure.");
        Dictionaries.put("I0102018",  "Import  Formula Failure.");
        Dictionaries.put("I0102021",  "Failed To Get Import Data Of ColorExpert2 Version.");
        Dictionaries.put("I0102020",  "Failed To Get Import Data Of ColorExpert3 Version.");
        Dictionaries.put("I0102019",  "Failed To Sampling Data Import.");
        Dictionaries.put("I0102011",  "Start Identifing Document Validity.");
        Dictionaries.put("I0102008",  "Start Updating Basic Data Of Standard Formula.");
        Dictionaries.put("I0102014",  "Standard Formula Imported");
        Dictionaries.put("I0102022",  "Improper Formula Type, Unallowed To Import");
        Dictionaries.put("I0102023",  "Low Formula Version, Still Import?");

        // 导入
        Dictionaries.put("I0102024",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        // Keys I0102024 through I0102069 all store one identical literal, so a lookup for any of
        // them returns equal strings, and code that needs to tell these codes apart must compare
        // the keys, not the texts.
        Dictionaries.put("I0102025",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102026",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102027",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102028",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102029",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102030",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102031",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102032",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102033",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102034",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102035",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102036",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102037",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102038",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102039",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102040",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102041",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102042",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102043",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102044",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102045",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102046",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102047",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102048",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102049",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102050",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102051",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102052",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102053",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102054",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102055",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102056",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102057",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102058",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102059",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102060",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102061",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102062",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102063",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102064",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102065",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102066",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102067",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102068",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");
        Dictionaries.put("I0102069",  "\ufffd\ufffd\u02be\ufffd\ufffd\u03e2[\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]");

        //// 导出
        Dictionaries.put("I0102101", "Formual Export Succeed");

        //// 个人信息
        Dictionaries.put("I0102109", "Private data");

        //// 个人信息导入导出
        Dictionaries.put("I0102071", "User data file verifying");
        // The user-data codes I0102071 to I0102081 share the I0102 prefix with the formula import
        // codes above, so the prefix alone does not tell a formula import message from a user-data
        // one; I0102073 also covers the same question as I0102023 and I0009102 in other wording,
        // so editing one of these prompts leaves the others unchanged.
        Dictionaries.put("I0102072", "Unknown unique user verification label, import rejected");
        Dictionaries.put("I0102073", "Import formula version is lower than current version, continue or not?");
        Dictionaries.put("I0102074", "Analyzing user data data");
        Dictionaries.put("I0102075", "Failed to analyze user data of colorexpert 3.");
        Dictionaries.put("I0102076", "Failed to analyze user data of colorexpert 2.");
        Dictionaries.put("I0102077", "Data deleting");
        Dictionaries.put("I0102078", "Importing user data");
        Dictionaries.put("I0102079", "User data updating");
        Dictionaries.put("I0102080", "User data imported");
        Dictionaries.put("I0102081", "Failed to import user data");


        // 筛选项名字
        //部分配方项名字
        Dictionaries.put("All", "All");
        // These filter-name keys are plain words rather than codes; All maps to itself, but
        // TopFormula and FashionFormula map to Top and Top 30, so a caller must show the looked-up
        // text, not the key.
        Dictionaries.put("TopFormula", "Top");
        Dictionaries.put("FashionFormula", "Top 30");
        Dictionaries.put("Favourite", "Favourite");
        Dictionaries.put("StandardFormula", "Standard Formula");
        Dictionaries.put("CustomerFormula", "My Formula");
        Dictionaries.put("ManualFormula", "Manual Dispensing");
        Dictionaries.put("HistoryFormula", "History Formula");

        // 标签管理

        Dictionaries.put("I1300001",  "Confirm To Delete the label ?");
        Dictionaries.put("I1300002",  "Label\ufffd\ufffdSave Succeed!");

        // 标签导入导出

        Dictionaries.put("I1300101",  "Label , Import Succeed");
        Dictionaries.put("I1300102",  "Label , Export Succeed");

        // 通知中心

        Dictionaries.put("I1102101",  "Task New Succeed!");
        // Within the I11 and I13 success codes the endings 101 and 102 mean different actions in
        // each group: Import and Export for labels, New and Modify for tasks here, Backup and
        // Restore for data.
        Dictionaries.put("I1102102",  "Task Modify Succeed!");

        // 快捷键设置

        Dictionaries.put("I1101101",  "Shortcut Modify Succeed!");

        //数据管理

        Dictionaries.put("I1105101",  "Data Backup Succeed!");
        Dictionaries.put("I1105102",  "Data Restore Succeed!");

        //第三方接口

        Dictionaries.put("I1106101", "Modify Program Succeed!");
        // The I1106 group reverses the task group's pairing, with 101 for Modify and 102 for New,
        // so the same ending does not mean the same action across groups.
        Dictionaries.put("I1106102", "New Program Succeed!");

        // 快捷菜单提示

        Dictionaries.put("Main_ShowShortcutMenu_ToolTip", "Click To Show Shortcut Menu!");

        // The statistics keys map to their own name except CustomerFormulaStats, which maps to
        // MyFormulaStats, matching CustomerFormula mapping to My Formula above.
        Dictionaries.put("ColorCardStats", "ColorCardStats");
        Dictionaries.put("ProductStats", "ProductStats");
        Dictionaries.put("CanSizeStats", "CanSizeStats");
        Dictionaries.put("ColorantsStats", "ColorantsStats");
        Dictionaries.put("FailFormulaStats", "FailFormulaStats");
        Dictionaries.put("CustomerFormulaStats", "MyFormulaStats");
        Dictionaries.put("CustomStatistics", "CustomStatistics");
    }
//endregion
}
