/*
 * Shared backup file-name constants plus the logging hook that the restore code passes caught
 * exceptions to.
 */
package com.sydara.autopaint.databackupandrestore;

class Utility
{
	public static final String fileNameExtension = ".crs"; 
	public static final String backupFileVersionConfig  = "Version.ini";

	public static void WriteLog(String className, String functionName, Exception ex)
	{
	}
}
