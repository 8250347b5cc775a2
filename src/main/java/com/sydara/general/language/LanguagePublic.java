package com.sydara.general.language;

/**
 * 语言相关公共类
 */
public class LanguagePublic {
	/**
	 * 语言根节点名称
	 */
	public static final String LangRootXml = "languages";

	/**
	 * 语言默认字体
	 */
	public static final String LangDefaultFont = "Arial";

	/**
	 * 语言默认字体大小
	 */
	public static final double LangDefaultFontSize = 9.0;

	/**
	 * 语言固定文件后缀
	 */
	public static final String FileSuffix = ".cel";

	/**
	 * '名称'
	 */
	public static final String Name = "name";

	/**
	 * '控件'
	 */
	public static final String LangControls = "controls";

	/**
	 * 控件名称
	 */
	public static final String LangControl = "control";

	/**
	 * 窗体名称
	 */
	public static final String LangForm = "form";

	/**
	 * 模块名称
	 */
	public static final String LangModule = "module";

	/**
	 * '提示信息'
	 */
	public static final String LangInformations = "informations";

	/**
	 * 信息
	 */
	public static final String LangInformation = "information";

	/**
	 * ntv
	 */
	public static final String LangName = "ntv";

	/**
	 * 字体
	 */
	public static final String FontName = "fontname";

	/**
	 * 字体大小
	 */
	public static final String FontSize = "fontsize";
}
