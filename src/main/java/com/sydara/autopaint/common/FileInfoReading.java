/*
 * Gathers file metadata and directory listings. GetFileInfo fills a FileInfo from the file's name,
 * absolute path and last-modified time, plus a FileVersion. GetFileVersion builds that FileVersion
 * from an MD5 of the bytes and the Version and Update attributes of the XML root element. The
 * remaining helpers list the file or subdirectory names in a folder, delete a folder's direct
 * children, or test whether a path exists.
 */
package com.sydara.autopaint.common;

import com.sydara.autopaint.model.FileInfo;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class FileInfoReading {
	public static FileInfo GetFileInfo(String path) {
		File file = new File(path);
		return GetFileInfo(file);
	}

	/**
	 * Returns null unless the path is an existing regular file; CreateTime reuses lastModified
	 * because java.io.File exposes no creation time.
	 */
	public static FileInfo GetFileInfo(File file) {
		FileInfo fileInfo = null;

		if (file.isFile()) {
			if (file.exists()) {
				fileInfo = new FileInfo();

				FileVersion fv = GetFileVersion(file);

				fileInfo.FileName = file.getName();
				fileInfo.FilePath = file.getAbsolutePath();
				fileInfo.CreateTime = new Date(file.lastModified());
				fileInfo.ModifyTime = new Date(file.lastModified());
				fileInfo.FileVersion = fv.Version;
				fileInfo.UpdateTimes = fv.UpdateTimes;
				fileInfo.FileHash = fv.FileHash;
			}
		}

		return fileInfo;

	}

	/**
	 * Returns bare names, not paths; listFiles gives null for a path that is not a readable
	 * directory, and the loop then throws NullPointerException.
	 */
	public static String[] GetFiles(String path) {
		List<String> fileTemp = new ArrayList<String>();
		File f = new File(path);
		File[] fileCollection = f.listFiles();
		for (int i = 0; i < fileCollection.length; i++) {
			if (fileCollection[i].isFile())
				fileTemp.add(fileCollection[i].getName());
		}
		String[] files = new String[fileTemp.size()];
		fileTemp.toArray(files);
		return files;
	}

	/**
	 * Deletes only direct children; File.delete returns false for a non-empty subdirectory and
	 * results are ignored.
	 */
	public static void DelFiles(String path) {
		File f = new File(path);
		File[] fileCollection = f.listFiles();
		int i = 0;
		while (i < fileCollection.length) {
			fileCollection[i].delete();
			++i;
		}
	}

	/**
	 * True for files and directories alike.
	 */
	public static boolean FileDirectoryExist(String filePath) {
		File f = new File(filePath);
		if (!f.exists()) {
			return false;
		}
		return true;
	}

	public static String[] GetDirectorys(String path) {
		List<String> fileTemp = new ArrayList<String>();
		File f = new File(path);
		File[] fileCollection = f.listFiles();
		for (int i = 0; i < fileCollection.length; i++) {
			if (fileCollection[i].isDirectory())
				fileTemp.add(fileCollection[i].getName());
		}
		String[] directorys = new String[fileTemp.size()];
		fileTemp.toArray(directorys);
		return directorys;
	}

	/**
	 * Computes an MD5 of the whole content, converted by SydaRaCommon.byte2hex, then reads the
	 * root's Version and Update attributes.
	 */
	private static FileVersion GetFileVersion(File file) {
		FileVersion fileVersion = new FileVersion();

		try {
			FileInputStream in = new FileInputStream(file);
			byte[] filecontent = new byte[(int) file.length()];
			in.read(filecontent);
			MessageDigest alg = MessageDigest.getInstance("MD5");// 创建一个提供信息摘要算法的对象，初始化为md5算法对象
			alg.update(filecontent);// 调用该方法开始更新
			byte[] digest = alg.digest(); // 通过该方法完成读取，并返回一个表示摘 要的字节数组

			fileVersion.FileHash = SydaRaCommon.byte2hex(digest);
			in.close();

			SAXReader reader = new SAXReader();
			// 禁止解析外部实体
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Also skips loading any external DTD named in the document type declaration.
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// 读取文件 转换成Document
			Document document = reader.read(file);
			// 获取根节点元素对象

			Element root = document.getRootElement();// root 代表根节点

			// Exceptions are swallowed, so earlier fields stay set: a non-XML file keeps FileHash
			// with Version null and UpdateTimes 0, and a root lacking Update fails in parseInt
			// after Version is set.
			fileVersion.Version = root.attributeValue("Version");
			fileVersion.UpdateTimes = Integer.parseInt(root
					.attributeValue("Update"));

		} catch (Exception e) {

		}

		return fileVersion;
	}

	/**
	 * Fields stay null or 0 when GetFileVersion fails before filling them.
	 */
	private static class FileVersion {
		public String Version;
		public int UpdateTimes;
		public String FileHash;
	}
}
