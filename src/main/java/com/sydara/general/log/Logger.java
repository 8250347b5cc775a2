/*
 * Appends plain-text log entries to one file per day and per software name in the directory
 * logPath. Each Write overload takes the shared lock and builds the same record. A new file starts
 * with a device header; every entry then gets a separator line, a timestamp, the level, the
 * module, class and caller frame, and the message or exception trace, plus an error code in the
 * last overload. writeLogtoFile appends that text in UTF-8. Callers must set logPath, ModelName
 * and ClassName first; any exception, including one from a null field, is swallowed and that entry
 * is simply lost.
 */
package com.sydara.general.log;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 本日志记录源自共用模块，所以使用时请先做如下配置：<br />
 * 1、日志存放地址：logPath<br />
 * 2、软件编号：SoftWareName<br />
 * 3、模块名称：ModelName<br />
 * 4、所在类名称：ClassName<br />
 * 5、所在方法名称：FunctionName
 */
public class Logger {
	/**
	 * 日志存放地址
	 */
	public static String logPath;
	/**
	 * 定义一个软件标识，针对多个软件时
	 */
	public static String SoftWareName;
	/**
	 * 设备模块名
	 */
	public static String ModelName;
	/**
	 * 类名
	 */
	public static String ClassName;
	/**
	 * 函数名称
	 */
	public static String FunctionName;
	/**
	 * One lock for all Write overloads, so concurrent entries never interleave within this
	 * process.
	 */
	private static Lock instanceLock = new ReentrantLock();
	/**
	 * Line ending used between every field of an entry.
	 */
	public static String spliteStr = "\r\n";

	/**
	 * Optional; when null the device header omits memory and app version.
	 */
	public static Context mContext = null;

	/**
	 * 通过指定的所在方法名、所在类名和模块名输出错误信息
	 * @param message
	 * 错误信息
	 */

    public static void Write(String message){
		// Held across the existence check and the write, so two threads cannot both treat the same
		// day's file as new and both add a header.
		instanceLock.lock();

		try {

			String Timestamp = "Timestamp:"
					+ new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US)
							.format(new Date());

			// This overload always logs at Error level.
			String Category = CategoryLog.Error.name();

			StringBuilder LogMsg = new StringBuilder();

            String logName = getLogName();
            File logFile = null;
            // The header is added only when today's file does not exist yet, so it appears once at
            // the top of each new file.
            if(isExistLog(logName))
            {
                logFile = getLogFile(logName);
            }
            else
            {
                // logPath is joined to the name without a separator, so it must end with one for
                // the file to land inside that directory.
                logFile = new File(logPath + logName);
                LogMsg.append(getDevicesInfo() + spliteStr);
            }
	       
	        // This overload writes an empty separator line, while the others write a line holding
	        // one space.
	        LogMsg.append("" + spliteStr);
			LogMsg.append(Timestamp + spliteStr);
			LogMsg.append("LogLevel:" + Category + spliteStr);
			LogMsg.append(GetSoftWareBaseInfo(message));

			writeLogtoFile(logFile, LogMsg.toString());

		} catch (Exception ex) {
		} finally {
			instanceLock.unlock();
		}

	}

    /**
     * Formats the module, class, caller and message fields; ModelName or ClassName being null
     * throws here, and the calling Write then drops the entry.
     */
    private static String GetSoftWareBaseInfo(String msg) {

        StringBuilder strBuilder = new StringBuilder();
        String ClassName = Logger.ClassName.toString();
        String StackTarce = "";
        // The sixth frame of the current stack is logged as FunctionName; which method that is
        // depends on call depth, and with six or fewer frames the field is left empty.
        if(Thread.currentThread().getStackTrace().length>5)
        {
            StackTarce=Thread.currentThread().getStackTrace()[5].toString();
        }
       
        strBuilder.append("ModelName:" + ModelName.toString() + spliteStr);
        strBuilder.append("ClassName:" + ClassName + spliteStr);
        strBuilder.append("FunctionName:" + StackTarce + spliteStr);
        strBuilder.append("Message:" + msg + spliteStr);

        return strBuilder.toString();
    }

    /**
     * Same layout as the single-argument form, with an ErrorCode line appended at the end.
     */
    private static String GetSoftWareBaseInfo(String msg, String errorCode) {

        StringBuilder strBuilder = new StringBuilder();
        String ClassName = Logger.ClassName.toString();
        String StackTarce = "";
        if(Thread.currentThread().getStackTrace().length>5)
        {
            StackTarce=Thread.currentThread().getStackTrace()[5].toString();
        }
       
        strBuilder.append("ModelName:" + ModelName.toString() + spliteStr);
        strBuilder.append("ClassName:" + ClassName + spliteStr);
        strBuilder.append("FunctionName:" + StackTarce + spliteStr);
        strBuilder.append("Message:" + msg + spliteStr);

        strBuilder.append("ErrorCode:" + errorCode + spliteStr);

        return strBuilder.toString();
    }

    /**
     * Builds the header for a new file from Build fields, then adds memory and app version when
     * mContext is set; any failure yields an empty header.
     */
    private static String getDevicesInfo() {
		try {
			StringBuilder mInfo = new StringBuilder();
			mInfo.append("Brand:"+android.os.Build.BRAND);
			mInfo.append("\r\nModel:"+android.os.Build.MODEL);
			mInfo.append("\r\nManufacturer:"+android.os.Build.MANUFACTURER);
			mInfo.append("\r\nAndroidOS:"+android.os.Build.VERSION.RELEASE);
			if(mContext!=null){
				mInfo.append("\r\nMemoryInfo:"+ getMemoryInfo(mContext));
				try{
					//获取应用程序的版本名
					PackageManager packageManager = mContext.getPackageManager();
					// Flags 0 requests the basic package info, which includes versionName.
					PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0); 
				       
					// This line already ends with spliteStr, and the caller appends another,
					// leaving a blank line after the header.
					mInfo.append("\r\nSoftVersion:"+packageInfo.versionName + spliteStr);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			return mInfo.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 通过指定的所在方法名、所在类名和模块名、信息等级输出错误信息
	 * @param message
	 *            错误信息
	 * @param category
	 *            错误等级
	 */
    public static void Write(String message, CategoryLog category){
		instanceLock.lock();

		try {

			String Timestamp = "Timestamp:"
					+ new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US)
							.format(new Date());

			// A null category throws here, so nothing is written for that call.
			String Category = category.name();

			StringBuilder LogMsg = new StringBuilder();

            String logName = getLogName();
            File logFile = null;
            if(isExistLog(logName))
            {
                logFile = getLogFile(logName);
            }
            else
            {
                logFile = new File(logPath + logName);
                LogMsg.append(getDevicesInfo() + spliteStr);
            }
	        LogMsg.append(" " + spliteStr);
			LogMsg.append(Timestamp + spliteStr);
			LogMsg.append("LogLevel:" + Category + spliteStr);
			LogMsg.append(GetSoftWareBaseInfo(message));

			writeLogtoFile(logFile, LogMsg.toString());

		} catch (Exception ex) {
		} finally {
			instanceLock.unlock();
		}
	}

	/**
	 * 通过指定的所在方法名、所在类名和模块名、异常、信息等级输出错误信息
	 * @param ex
	 *            异常
	 * @param category
	 *            错误等级
	 */
	public static void Write(Exception ex, CategoryLog category) {
		instanceLock.lock();

		try {

			String Timestamp = "Timestamp:"
					+ new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US)
							.format(new Date());

			String Category = category.name();

			StringBuilder LogMsg = new StringBuilder();

            String logName = getLogName();
            File logFile = null;
            if(isExistLog(logName))
            {
                logFile = getLogFile(logName);
            }
            else
            {
                logFile = new File(logPath + logName);
                LogMsg.append(getDevicesInfo() + spliteStr);
            }
	       
	        // From here the layout matches the message overload, except that the message body is
	        // the exception text.
	        LogMsg.append(" " + spliteStr);
			LogMsg.append(Timestamp + spliteStr);
			LogMsg.append("LogLevel:" + Category + spliteStr);
			// A null exception is still logged, with the literal text "ex is null" as its message.
			if (ex != null) {
				Writer writer = new StringWriter();
				PrintWriter printWriter = new PrintWriter(writer);
				ex.printStackTrace(printWriter);
				// The full trace of ex already lists its causes, and each cause is then printed
				// again on its own, so cause text appears more than once.
				for (Throwable cause = ex.getCause(); cause != null;cause = cause.getCause()) {
							cause.printStackTrace(printWriter);
				}
				// Closing flushes the PrintWriter into the StringWriter before its text is read.
				printWriter.close();
				LogMsg.append(GetSoftWareBaseInfo(writer.toString()));
			} else {
				LogMsg.append(GetSoftWareBaseInfo("ex is null"));
			}

			writeLogtoFile(logFile, LogMsg.toString());
		} catch (Exception e) {
		} finally {
			instanceLock.unlock();
		}

	}

	/**
	 * 通过指定的所在方法名、所在类名和模块名、异常、信息等级、错误代码输出错误信息
	 * @param ex
	 *            异常
	 * @param category
	 *            错误等级
	 * @param errorCode
	 *            错误代码
	 */
	public static void Write(Exception ex, CategoryLog category,
			String errorCode) {
		instanceLock.lock();

		try {

			String Timestamp = "Timestamp:"
					+ new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US)
							.format(new Date());

			String Category = category.name();

			StringBuilder LogMsg = new StringBuilder();

            String logName = getLogName();
            File logFile = null;
            if(isExistLog(logName))
            {
                logFile = getLogFile(logName);
            }
            else
            {
                logFile = new File(logPath + logName);
                LogMsg.append(getDevicesInfo() + spliteStr);
            }
	        LogMsg.append(" " + spliteStr);
			LogMsg.append(Timestamp + spliteStr);
			LogMsg.append("LogLevel:" + Category + spliteStr);
			if (ex != null) {
				Writer writer = new StringWriter();
				PrintWriter printWriter = new PrintWriter(writer);
				ex.printStackTrace(printWriter);
				for (Throwable cause = ex.getCause(); cause != null;cause = cause.getCause()) {
							cause.printStackTrace(printWriter);
				}
				printWriter.close();
				// The error code appears only through this two-argument formatter.
				LogMsg.append(GetSoftWareBaseInfo(writer.toString(), errorCode));
			} else {
				LogMsg.append(GetSoftWareBaseInfo("ex is null", errorCode));
			}

			writeLogtoFile(logFile, LogMsg.toString());
		} catch (Exception e) {
		} finally {
			instanceLock.unlock();
		}

	}

	/**
	 * Appends text to file as UTF-8; the file is created if absent.
	 */
	private static void writeLogtoFile(File file, String text)
			throws IOException {

		// true opens in append mode, so earlier entries are kept.
		FileOutputStream fileOut = new FileOutputStream(file, true);
		try {
			BufferedWriter bufWriter = new BufferedWriter(new OutputStreamWriter(
					fileOut, "UTF-8"), 1024);

			// Writes U+FEFF before every entry, not only at file start, so each appended block
			// begins with those bytes.
			bufWriter.write(0xFEFF);

			bufWriter.write(text);

			// Closing the BufferedWriter flushes its 1024-char buffer and closes fileOut as well;
			// the finally clause covers the case where writing throws first.
			bufWriter.close();
		} finally {
			fileOut.close();
		}
	}

    /**
     * Produces names like "yyyy.MM.dd(App).log" for SoftWareName "App", and "yyyy.MM.dd().log"
     * when it is null or empty.
     */
    private static String getLogName()
    {
        String temp = "";
        if (SoftWareName != null && !SoftWareName.equals(""))
        {
            temp = SoftWareName;
        }
        StringBuilder strBuilder = new StringBuilder();
        // No explicit locale here, unlike the timestamp, so digits follow the device default
        // locale.
        strBuilder.append(new SimpleDateFormat("yyyy.MM.dd").format(new Date()));
        strBuilder.append("(" + temp + ")");
        strBuilder.append(".log");
        return strBuilder.toString();
    }

    /**
     * Returns the File in logPath whose name matches exactly, or null when none does; it is called
     * only after isExistLog has returned true.
     */
    private static File getLogFile(String name)
    {
        File logfile = null;

        File logRootFile = new File(logPath);
        // If logPath exists as a plain file it is deleted and replaced by a directory; mkdirs also
        // creates missing parents.
        if (!logRootFile.isDirectory())
        {
            logRootFile.delete();
            logRootFile.mkdirs();
        }

        if (logRootFile.isDirectory())
        {
            File[] fileList = logRootFile.listFiles();
            if (fileList != null)
            {

                for (int i = 0; i < fileList.length; i++)
                {

                    if (fileList[i].getName().equals(name))
                    {
                        logfile = fileList[i];
                        break;
                    }
                }
            }
        }

        return logfile;
    }

    /**
     * Repeats getLogFile's directory setup and scan, and reports only whether a match was found.
     */
    private static boolean isExistLog(String name)
    {

        boolean result = false;

        File logFile = new File(logPath);
        if (!logFile.isDirectory())
        {
            logFile.delete();
            logFile.mkdirs();
        }

        if (logFile.isDirectory())
        {
            // listFiles returns null on an I/O error, which is treated the same as no matching
            // file.
            File[] fileList = logFile.listFiles();
            if (fileList != null)
            {

                for (int i = 0; i < fileList.length; i++)
                {
                    if (fileList[i].getName().equals(name))
                    {
                        result = true;
                        break;
                    }
                }
            }
        }

        return result;
    }
    
    /**
     * 获取内存信息
     * @param context 上下文实例
     * @return 可用内存
     */
    private static String getMemoryInfo(Context context){
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            
            return formetFileSize(mi.availMem);
        } catch (Exception ex) {
        	return "";
        } 
    }

    /**
	 * 转换文件大小
	 */
    private static String formetFileSize(long fileS) {
        // "#.00" prints no integer digit for values below 1, so 0 bytes becomes ".00B".
        DecimalFormat df = new DecimalFormat("#.00"); 
        String fileSizeString="";
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "K";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "G";
        }
        return fileSizeString;
   }

}
