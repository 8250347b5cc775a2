/*
 * Static helpers that read, write, copy and delete local files and copy app assets out to storage.
 * The write and read helpers pass IOExceptions to the caller. The copyfile overloads and
 * copyfiledatabase instead catch any exception and return false. The copies share a 1024-byte
 * chunk loop and closeQuietly cleanup, and copyfolder and deletefiles walk directory trees
 * recursively.
 */
package com.sydara.autopaint.common;

import android.content.Context;
import android.util.Log;

import com.sydara.autopaint.utility.BASE64Decoder;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;

public class FileIO {

	/**
	 * Swallows the IOException so cleanup in a finally block cannot replace the copy result.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Sizes the buffer to file.length(), fills it with one read and decodes with the platform
	 * default charset, whereas WriteAllText encodes UTF-8.
	 */
	public static String ReadAllText(File file) throws IOException {
		byte[] filecontent = new byte[(int) file.length()];
		FileInputStream in = new FileInputStream(file);
		in.read(filecontent);
		in.close();
		String str = new String(filecontent);
		return str;
	}

	/**
	 * Opening a FileOutputStream truncates an existing file, so it ends up holding exactly the
	 * UTF-8 bytes of str.
	 */
	public static void WriteAllText(File file, String str) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(str.getBytes("utf-8"));
		} finally {
			out.close();
		}
	}

	/**
	 * Writes a U+FEFF byte order mark before str. An error while opening, writing or closing is
	 * thrown to the caller.
	 */
	public static void WriteCAllText(File file, String str) throws IOException {
		BufferedWriter csvFileOutputStream = null;

		try {

			// The explicit UTF-8 charset makes the U+FEFF char written next come out as the bytes
			// EF BB BF.
			csvFileOutputStream = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(file), "UTF-8"), 1024);
			// 写入BOM，解决中文乱码问题
			csvFileOutputStream.write(0xFEFF);
			csvFileOutputStream.write(str);
			csvFileOutputStream.flush();
		} finally {
			if (csvFileOutputStream != null) {
				csvFileOutputStream.close();
			}
		}

	}

	/**
	 * Like WriteCAllText but with no byte order mark, and it encodes with the platform default
	 * charset.
	 */
	public static void WriteCAllsText(File file, String str) throws IOException {
		BufferedWriter csvFileOutputStream = null;

		try {

			csvFileOutputStream = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(file)), 1024);
			csvFileOutputStream.write(str);
			csvFileOutputStream.flush();
		} finally {
			if (csvFileOutputStream != null) {
				csvFileOutputStream.close();
			}
		}

	}

	/**
	 * The file is truncated before decodeBuffer runs, so a decoding failure leaves it empty.
	 */
	public static void WriteBase64DecoderAllText(File file, String str)
			throws IOException {
		BASE64Decoder lBASE64Decoder = new BASE64Decoder();
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(lBASE64Decoder.decodeBuffer(str));
		} finally {
			out.close();
		}
	}

	public static void WriteAllBytes(File file, byte[] str) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(str);
		} finally {
			out.close();
		}
	}

	public static boolean copyfile(File sFile, File dFile) {
		int count;
		if (sFile.isDirectory()) {
			return false;
		}
		File df = dFile;
		// A directory target receives the file under its source name, e.g. /a/x.txt into directory
		// /b writes /b/x.txt; a path ending in .reg is used as given.
		if (dFile.isDirectory() && !dFile.getPath().endsWith(".reg")) {
			df = new File(dFile, sFile.getName());
		}
		if (df.exists()) {
			df.delete();
		}
		FileInputStream fosfrom = null;
		FileOutputStream fosto = null;
		try {
			fosfrom = new FileInputStream(sFile);
			fosto = new FileOutputStream(df);
			byte bt[] = new byte[1024];
			// Copies until read returns -1; the finally block closes streams an exception left
			// open.
			while ((count = fosfrom.read(bt)) > 0) {
				fosto.write(bt, 0, count);
			}
			fosfrom.close();
			fosto.close();
		} catch (Exception e) {
			return false;
		} finally {
			closeQuietly(fosfrom);
			closeQuietly(fosto);
		}

		return true;

	}

	/**
	 * Copies the asset named like dFile, e.g. dFile /data/db.sqlite reads asset db.sqlite; returns
	 * false if it is missing or any I/O fails.
	 */
	public static boolean copyfile(Context context, File dFile) {
		int count;
		if (dFile.exists()) {
			dFile.delete();
		}
		InputStream fosfrom = null;
		FileOutputStream fosto = null;
		try {

			fosfrom = context.getResources().getAssets()
					.open(dFile.getName());
			fosto = new FileOutputStream(dFile);
			byte bt[] = new byte[1024];
			while ((count = fosfrom.read(bt)) > 0) {
				fosto.write(bt, 0, count);
			}
			fosfrom.close();
			fosto.close();
		} catch (Exception e) {
			return false;
		} finally {
			closeQuietly(fosfrom);
			closeQuietly(fosto);
		}

		return true;

	}

	/**
	 * Returns false unless the source exists and dfolder is already a directory; otherwise true
	 * whatever the copies report.
	 */
	public static boolean copyfolder(File sfolder, File dfolder) {

		if (!(sfolder.exists() && dfolder.isDirectory())) {
			return false;
		}
		if (!dfolder.exists()) {
			dfolder.mkdirs();
		}

		if (sfolder.isFile()) {
			copyfile(sfolder, dfolder);
		} else {
			// Copying /a/x holding y.txt into /b creates /b/x and recurses with
			// copyfolder(/a/x/y.txt, /b/x), which writes /b/x/y.txt.
			for (File f : sfolder.listFiles()) {
				File fd = new File(dfolder, sfolder.getName());
				if (!fd.exists()) {
					fd.mkdirs();
				}
				copyfolder(f, fd);
			}
		}
		return true;
	}

	/**
	 * Deletes depth-first so each directory is empty before its own delete; null or missing paths
	 * are ignored.
	 */
	public static void deletefiles(File drOrFile) {
		if (drOrFile == null || !drOrFile.exists()) {
			return;
		}
		if (drOrFile.isDirectory()) {
			for (File f : drOrFile.listFiles()) {
				deletefiles(f);
			}
		}
		boolean is = drOrFile.delete();
		Log.i("SYDARA", "SYDARA" + is);

	}

	/**
	 * Same copy as copyfile(File, File) except dFile is used as the target without resolving a
	 * directory into it.
	 */
	public static boolean copyfiledatabase(File sFile, File dFile) {
		int count;
		if (sFile.isDirectory()) {
			return false;
		}
		if (dFile.exists()) {
			dFile.delete();
		}
		FileInputStream fosfrom = null;
		FileOutputStream fosto = null;
		try {
			fosfrom = new FileInputStream(sFile);
			fosto = new FileOutputStream(dFile);
			byte bt[] = new byte[1024];
			while ((count = fosfrom.read(bt)) > 0) {
				fosto.write(bt, 0, count);
			}
			fosfrom.close();
			fosto.close();
		} catch (Exception e) {
			return false;
		} finally {
			closeQuietly(fosfrom);
			closeQuietly(fosto);
		}

		return true;

	}
}
