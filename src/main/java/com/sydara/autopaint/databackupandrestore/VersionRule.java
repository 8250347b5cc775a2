/*
 * Decides how much of a backup may be restored by comparing its version with a hard-coded current
 * version and, when they differ, by looking it up in an XML rule element. GetDataBackRuleModel
 * runs GetBackModel, which handles the quick cases and passes the rule lookup to GetBackRule.
 * CompareVersion only reports whether the two versions are equal. The current-version literal
 * appears in two places, and both must change together.
 */
package com.sydara.autopaint.databackupandrestore;

import com.sydara.autopaint.common.CommonUtility;
import com.sydara.autopaint.common.MyLinq;
import com.sydara.autopaint.common.Version;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

import propel.core.functional.Predicates;

class VersionRule
{
	public static BackRuleModel GetDataBackRuleModel(Element versionRuleXElement, String backVersion)
	{

		BackRuleModel backRuleModel = GetBackModel(versionRuleXElement, backVersion);

		return backRuleModel;
	}
	public static boolean CompareVersion(String backVersion)
	{
		Version crentV = new Version("2.0.1.210406");
		Version backV = new Version(backVersion);
		
		boolean iseq = crentV.compareTo(backV) == 0;
		return iseq;
		
	}
	/**
	 * Checks in order: an empty backup version gives RestoreNull. A backup version equal to the
	 * current one gives RestoreAll without reading any rules. A missing rule element, or one whose
	 * curVersion differs from the current version, gives RestoreNull. Only after these checks are
	 * the per-version rules consulted.
	 */
	private static BackRuleModel GetBackModel(Element versionRuleXElement, String backVersion)
	{
		BackRuleModel backRule =new  BackRuleModel();

		if (CommonUtility.IsNullOrEmpty(backVersion))
		{
			backRule.RestoreMode = RestoreMode.RestoreNull;
			return backRule;
		}

		Version crentV = new Version("2.0.1.210406");
		Version backV = new Version(backVersion);

		if (crentV.compareTo(backV) == 0)
		{
			backRule.RestoreMode = RestoreMode.RestoreAll;
			return backRule;
		}
		if (versionRuleXElement == null)
		{

			backRule.RestoreMode = RestoreMode.RestoreNull;
			return backRule;

		}
		Version fcrentV = new Version(versionRuleXElement.attributeValue("curVersion"));
		if (fcrentV.compareTo( crentV) != 0)
		{
			backRule.RestoreMode = RestoreMode.RestoreNull;
			return backRule;
		}
		return GetBackRule(versionRuleXElement, backVersion);
	}
	
	/**
	 * Starts from RestoreNull and uses the first rule child whose version equals the backup
	 * version. isAll="1" gives RestoreAll and returns before paths are read. Otherwise the mode is
	 * RestorePart, with the name of each path under the first paths element of type data, or an
	 * empty list when there is none. Any exception, such as a missing isAll or dbRestore
	 * attribute, resets the mode to RestoreNull.
	 */
	private static BackRuleModel GetBackRule(Element versionRuleXElement, String backVersion)
	{
		BackRuleModel br = new BackRuleModel();
		br.RestoreMode = RestoreMode.RestoreNull;

		try
		{
			final Version version = new Version(backVersion);
			Element versionRuleXE = MyLinq.First(versionRuleXElement.elements("rule"), new Predicates.Predicate1<Element>()
			{
				public boolean evaluate(Element arg)
				{ 
					return version.compareTo(new Version( arg.attributeValue("version"))) == 0;
				}
			});
			if (versionRuleXE == null)
				return br;

			br.CompatibilityVersion = backVersion;
			br.RestoreMode = versionRuleXE.attributeValue("isAll").equals("1") ? RestoreMode.RestoreAll
					: RestoreMode.RestorePart;
			br.DatabaseRestore = versionRuleXE.attributeValue("dbRestore").equals("1");
			if (br.RestoreMode == RestoreMode.RestoreAll)
				return br;
			Element datapathsxe = MyLinq.First(versionRuleXE.elements("paths"), new Predicates.Predicate1<Element>()
			{
				public boolean evaluate(Element arg)
				{
					return arg.attributeValue("type").equals("data");
				}
			});
			if (datapathsxe != null)
			{
				br.RestoreDataPaths = new ArrayList<String>();

				List<Element> list = datapathsxe.elements("path");

				for (Element xe: list)
				{
					br.RestoreDataPaths.add(xe.attributeValue("name"));
				}
			}
			else
			{
				br.RestoreDataPaths = new ArrayList<String> ();
			}
		}
		catch (Exception e)
		{
			br.RestoreMode = RestoreMode.RestoreNull;
		}
		return br;
	}
}
