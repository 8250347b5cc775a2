/*
 * Reads the log levels listed in LogConfig.xml once, through a single lazily created instance, and
 * getLogLevels turns their names into CategoryLog values. When SettingUtility returns no document,
 * Load builds an empty one, and the list is then empty.
 */
package com.sydara.autopaint.config;

import android.content.Context;

import com.sydara.general.log.CategoryLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class LogSetting {
	public class LogSettingModel {
		public String mLogLevel;
	}

	private static volatile LogSetting logSetting;
	private static Lock instanceLock = new ReentrantLock();
	private static String labelComparisonRootName = "LogConfig";
	private static String ModuleName = "LogLevels";
	private static String LabelName = "Level";
	private List<LogSettingModel> logLevelsList = null;
	private boolean isReadOnly = true;
	private Context context;
	private String configPathAndName;

	public boolean IsReadOnly() {
		return isReadOnly;
	}

	public void setReadOnly(boolean value) {
		if (this.isReadOnly != value) {
			this.isReadOnly = value;
		}
	}

	/**
	 * Takes the lock on every call; the context from the first caller is the one kept.
	 */
	public static LogSetting Instance(Context context) {
		instanceLock.lock();
		try {
			if (logSetting == null) // 安全&延迟加载
			{
				logSetting = new LogSetting(context);
			}
		} finally {
			instanceLock.unlock();
		}
		return logSetting;
	}

	private LogSetting(Context context) {
		this.context = context;
		configPathAndName = "config/LogConfig.xml";
		Load();
	}

	private void Load() {
		Document xDocument = SettingUtility.LoadXDocument(context,
				this.configPathAndName);
		if (xDocument == null) {
			Element rootElement = DocumentHelper
					.createElement(this.labelComparisonRootName);
			xDocument = DocumentHelper.createDocument(rootElement);
		}
		ReadSetting(xDocument);
	}

	/**
	 * Names must match exactly, including case. Unknown names are skipped and repeated names give
	 * repeated entries, so "Error", "Info", "Error" gives Error, Info, Error.
	 */
	public List<CategoryLog> getLogLevels() {
		List<CategoryLog> list = new ArrayList<>();
		for (int i = 0; i < this.logLevelsList.size(); i++) {
			if (this.logLevelsList.get(i).mLogLevel.equals("Error")) {
				list.add(CategoryLog.Error);
			}
			if (this.logLevelsList.get(i).mLogLevel.equals("Debug")) {
				list.add(CategoryLog.Debug);
			}
			if (this.logLevelsList.get(i).mLogLevel.equals("Warn")) {
				list.add(CategoryLog.Warn);
			}
			if (this.logLevelsList.get(i).mLogLevel.equals("System")) {
				list.add(CategoryLog.System);
			}
			if (this.logLevelsList.get(i).mLogLevel.equals("Info")) {
				list.add(CategoryLog.Info);
			}
		}
		return list;
	}

	/**
	 * Each LogLevels element replaces the whole list, so only the last one counts; with none, the
	 * list stays empty.
	 */
	private void ReadSetting(Document doc) {
		this.logLevelsList = new ArrayList<>();
		Element root = doc.getRootElement();
		List<Element> modules = root.elements(ModuleName);
		for (Element xe : modules) {
			List<LogSettingModel> logLevels = new ArrayList<>();
			List<Element> zxes = xe.elements(LabelName);
			for (Element zxe : zxes) {
				LogSettingModel model = new LogSettingModel();
				model.mLogLevel = zxe.getTextTrim();
				logLevels.add(model);
			}
			this.logLevelsList = logLevels;
		}
	}
}
