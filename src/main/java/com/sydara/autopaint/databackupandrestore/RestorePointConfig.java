/*
 * Keeps an XML index of backup restore points under external storage, in step with the backup
 * files on disk. GetAllRestorePoint reads the index into RestorePoint objects. AddRestorePoint and
 * DeleteRestorePoint read it, change the list, delete the backup file of any entry they remove and
 * rewrite the whole index through WriteXDocument. Folder paths passed in are relative to the
 * external storage directory, which each method prefixes itself. The index has a RestorePoints
 * root with one RestorePoint element per entry, the most recently added first.
 */
package com.sydara.autopaint.databackupandrestore;

import android.os.Environment;

import com.sydara.autopaint.common.LanguageLocal;
import com.sydara.autopaint.common.MyLinq;
import com.sydara.autopaint.model.RestorePoint;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

import propel.core.functional.Predicates;

class RestorePointConfig
{
	private static final String createDateTime = "CreateDateTime";
	private static final String description = "Description";
	private static final String restorePointConfigName = "restorepointconfig.xml";
	private static final String restorePointName = "RestorePointName";
	private static final String restorePointNoteName = "RestorePoint";
	private static final String restorePointsNoteName = "RestorePoints";
	private static final String version = "Version";

	/**
	 * Returns an empty list, never null, when the index is missing or unreadable: ReadXDocument
	 * then supplies an empty root, and any other error is caught and logged.
	 */
	public static List<RestorePoint> GetAllRestorePoint(String backupFolderPath)
	{
		List<RestorePoint> restorePoints = new  ArrayList<RestorePoint>();
		try
		{
			Document configDoc = ReadXDocument(backupFolderPath + "/" + RestorePointConfig.restorePointConfigName);

			 List<Element> notes =  configDoc.getRootElement().elements(
						RestorePointConfig.restorePointNoteName);
			for (Element xe : notes)
			{
				RestorePoint rp = new RestorePoint();
				// A missing child element leaves the matching field null; only the creation time
				// is checked before the entry is kept.
				rp.RestorePointName = xe.elementText(RestorePointConfig.restorePointName);
				rp.Version = xe.elementText(RestorePointConfig.version);
				rp.Description = xe.elementText(RestorePointConfig.description);
				// an entry whose date cannot be read is left out, and the entries after it are still read
				try
				{
					rp.CreateDateTime = LanguageLocal.ConvertStringToDateTimeWithEn(xe.elementText(RestorePointConfig.createDateTime));
				}
				catch (Exception ex)
				{
					Utility.WriteLog("RestorePointConfig", "GetAllRestorePoint", ex);
					continue;
				}
				restorePoints.add(rp);
			}
		}

		catch (Exception ex)
		{
			Utility.WriteLog("RestorePointConfig", "GetAllRestorePoint", ex);
		}

		return restorePoints;
	}

	/**
	 * Inserts the new point at the front, then trims from the back until at most
	 * maxRestorePointCount remain, deleting each trimmed entry's backup file. Example: with a
	 * maximum of 3 and three stored points, the list grows to four and the last entry and its file
	 * are removed. A maximum of zero or less trims every entry, the new one included. Entries that
	 * GetAllRestorePoint dropped for a bad date are not written back, but their files stay.
	 */
	public static void AddRestorePoint(RestorePoint restorePoint, String backupFolderPath, int maxRestorePointCount) throws IOException
	{
		List<RestorePoint> list = GetAllRestorePoint(backupFolderPath);
		list.add(0, restorePoint);

		while (list.size() > maxRestorePointCount)
		{
			RestorePoint rp = list.get(list.size() - 1);
			File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + backupFolderPath + "/" + rp.RestorePointName);
			file.delete();
			list.remove(list.size() - 1);
		}

		WriteXDocument(backupFolderPath + "/" + RestorePointConfig.restorePointConfigName, list);
	}

	/**
	 * Uses the first entry whose name matches exactly. When none matches, neither the file nor the
	 * index is touched.
	 */
	public static void DeleteRestorePoint(final String restorePointName, String backupFolderPath) throws IOException
	{
		List<RestorePoint> list = GetAllRestorePoint(backupFolderPath);
		
		RestorePoint restorePoint = MyLinq.First(list, new Predicates.Predicate1<RestorePoint>()
		{
			public boolean evaluate(RestorePoint arg)
			{ 
				return arg.RestorePointName.equals(restorePointName);
			}
		});

		if (restorePoint != null)
		{
			File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + backupFolderPath + "/" + restorePoint.RestorePointName);
			file.delete();
			list.remove(restorePoint);
			WriteXDocument(backupFolderPath + "/" + RestorePointConfig.restorePointConfigName, list);
		}
	}

	/**
	 * Resolves xmlName against external storage. On any read or parse failure, such as a missing
	 * file, it logs the error and returns a new document with an empty RestorePoints root.
	 */
	private static Document ReadXDocument(String xmlName)
	{
		Document doc = null;
		SAXReader reader = new SAXReader();
		// external entities are never resolved
		reader.setEntityResolver(new EntityResolver()
		{
			public InputSource resolveEntity(String publicId, String systemId)
			{
				return new InputSource(new StringReader(""));
			}
		});
		try
		{
			doc = reader.read(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + xmlName));
		}
		catch (Exception ex)
		{
			Utility.WriteLog("RestorePointConfig", "ReadXDocument(String xmlName)", ex);
			doc = DocumentHelper.createDocument();
			doc.addElement(RestorePointConfig.restorePointsNoteName);

		}
		return doc;
	}

	/**
	 * Replaces the index file entirely with the given list. Creation times are written with
	 * ConvertDateTimeToShortStringWithEn, so the format must stay readable by
	 * ConvertStringToDateTimeWithEn, or those entries are dropped on the next read.
	 */
	private static void WriteXDocument(String xmlName, List<RestorePoint> list) throws IOException
	{
		Document doc = DocumentHelper.createDocument();
		Element root = doc.addElement(RestorePointConfig.restorePointsNoteName);
		for (RestorePoint rp : list)
		{
			Element xe = root.addElement(RestorePointConfig.restorePointNoteName);
			xe.addElement(RestorePointConfig.restorePointName).setText(rp.RestorePointName);
			xe.addElement(RestorePointConfig.version).setText(rp.Version);
			xe.addElement(RestorePointConfig.description).setText(rp.Description);
			xe.addElement(RestorePointConfig.createDateTime).setText(LanguageLocal.ConvertDateTimeToShortStringWithEn
				(rp.CreateDateTime));

		}
		File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + xmlName);
		// Parent folders are created only for a new file, so the first write into a fresh backup
		// folder succeeds.
		if (!file.exists())
			file.getParentFile().mkdirs();
		XMLWriter writer = new XMLWriter(
				 new FileWriter( file) );
		try
		{
			writer.write( doc );
		}
		finally
		{
			// Closing in finally releases the file even when writing fails; the IOException still
			// reaches the caller.
			writer.close();
		}
	}

}
