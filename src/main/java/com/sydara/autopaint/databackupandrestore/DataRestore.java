/*
 * Restores user data from zip archives into the database files under the external storage /data
 * folder. RestoreDataBackup extracts a whole backup file. RestoreRestorePoint reads
 * RestoreConfig.xml from the assets, gets from VersionRule the rule for the restore point's
 * version, and extracts everything, selected paths or nothing to match that rule. Both then call
 * RestoreDatabase, which copies database files from an extracted data folder into place and
 * deletes that folder. Of the two, only RestoreDataBackup passes isCompleted true.
 */
package com.sydara.autopaint.databackupandrestore;

import android.content.Context;
import android.os.Environment;

import com.sydara.autopaint.common.CompressDecompressHelper;
import com.sydara.autopaint.common.EventHandler;
import com.sydara.autopaint.common.FileIO;
import com.sydara.autopaint.eventargs.EventArgs;
import com.sydara.autopaint.model.RestorePoint;
import com.sydara.general.exception.CommonException;
import com.sydara.general.exception.ExceptionLevel;
import com.sydara.general.log.CategoryLog;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class DataRestore {

    //恢复完成事件
    public EventHandler<EventArgs> RestoreDatabaseCompleted;
    private Context context;

    public DataRestore(Context context) {
        this.context = context;
    }

    /**
     * 从备份文件恢复数据
     */
    public boolean RestoreDataBackup(File file) throws CommonException {
        try {

            File rootDr = context.getDir("userdata", Context.MODE_PRIVATE);

            //1 对UserData文件夹下的文件 进行解压
            CompressDecompressHelper.DeCompressZipFile(file, rootDr.getAbsolutePath());

            //2从压缩包中解压出来的数据文件，覆盖到原有的
            RestoreDatabase(new File(rootDr, "UserData"), true);
            return true;
        } catch (Exception ex) {
            CommonException exception = new CommonException(ExceptionLevel.Error, "E0102023", CategoryLog.Error, ex);
            throw exception;
        }
    }

    /**
     * 恢复点恢复数据
     */
    public boolean RestoreRestorePoint(RestorePoint restorePoint) throws CommonException {
        try {
            boolean isRestore = false;

            File rootDr = context.getDir("userdata", Context.MODE_PRIVATE);

            //1读取版本数据备份规则
            Element versionRuleXElement = getVersionRuleXe();

            // A null rule, or one whose RestoreMode is null, makes the switch below throw
            // NullPointerException, which ends up wrapped as E0102024.
            BackRuleModel backRule = VersionRule.GetDataBackRuleModel(versionRuleXElement, restorePoint.Version);

            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/sydara/backup/" + restorePoint.RestorePointName);

            //2 恢复数据
            switch (backRule.RestoreMode) {
                // Unlike RestoreDataBackup, the databases come from userdata/data directly, and
                // false keeps RestoreDatabaseCompleted from firing.
                case RestoreAll:
                    //1 对UserData文件夹下的文件 进行解压
                    CompressDecompressHelper.DeCompressZipFile(file, rootDr.getAbsolutePath());

                    //2 数据恢复
                    RestoreDatabase(rootDr, false);

                    isRestore = true;
                    break;
                case RestorePart:
                    //3 进行部分文件恢复 这个 路径 从配置文件中读
                    for (String path : backRule.RestoreDataPaths) {
                        // Each configured path is extracted in its own pass over the same archive.
                        CompressDecompressHelper.DeCompressZipFile(file, rootDr.getAbsolutePath(), path);
                    }

                    //4 进行数据库的恢复
                    if (backRule.DatabaseRestore) {
                        //1 对UserData文件夹下的文件 进行解压
                        CompressDecompressHelper.DeCompressZipFile(file, rootDr.getAbsolutePath(), "data/");
                        //2 从压缩包中解压出来数据文件，覆盖到原来的数据文件中
                        RestoreDatabase(rootDr, false);
                    }
                    isRestore = true;
                    break;
                case RestoreNull:
                    //不恢复
                    isRestore = false;
                    // RestoreNull returns false without touching any file.
                    break;
            }
            return isRestore;
        } catch (Exception ex) {
            CommonException exception = new CommonException(ExceptionLevel.Error, "E0102024", CategoryLog.Error, ex);
            throw exception;
        }
    }

    /**
     * 获取所有还原点
     */
    public List<RestorePoint> GetAllRestorePoints() {
        return RestorePointConfig.GetAllRestorePoint("sydara/backup");
    }

    /**
     * 获取版本数据备份规则
     */
    private Element getVersionRuleXe() {
        // Holds the root element of RestoreConfig.xml from the assets, or stays null when the file
        // cannot be opened or parsed.
        Element versionRuleXe = null;
        // 读取XML文件
        SAXReader reader = new SAXReader();
        try {
            InputStream fosfrom = context.getResources().getAssets().open("RestoreConfig.xml");
            Document doc = reader.read(fosfrom);
            versionRuleXe = doc.getRootElement();
            fosfrom.close();
        } catch (Exception ex) {
            Utility.WriteLog("DataRestore", "getVersionRuleXe()", ex);
        }

        return versionRuleXe;
    }

    /**
     * 还原用户使用数据库数据
     */
    private void RestoreDatabase(File rootDr, boolean isCompleted) {
        File datadr = new File(rootDr, "data");

        //1 恢复前 判断原有的数据库文件是否存在
        File database = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/data/AUTOPAINTSTANDARD.DB").getParentFile();
        if (!database.exists())
        {
            //如果文件路径不存在，创建完路径，后面拷贝数据库文件时自然会创建数据库文件
            database.mkdir();
        }

        //2从压缩包中解压出来的数据文件，覆盖到原有的
        File nStandardFile = new File(database, "AUTOPAINTSTANDARD.DB");
        File oStandardFile = new File(datadr, "AUTOPAINTSTANDARD.DB");

        if (nStandardFile.exists() && oStandardFile.exists())
        {
            // The existing standard database is deleted only when both it and an extracted copy
            // exist.
            FileIO.deletefiles(nStandardFile);
        }

        FileIO.copyfile(oStandardFile, nStandardFile);

        File nMainFile = new File(database, "AUTOPAINTMAIN.DB");
        File oMainFile = new File(datadr, "AUTOPAINTMAIN.DB");

        // The main, customer and history targets are copied over without being deleted first.
        FileIO.copyfile(oMainFile, nMainFile);

        File nCustomerFile = new File(database, "AUTOPAINTCUSTOMER.DB");
        File oCustomerFile = new File(datadr, "AUTOPAINTCUSTOMER.DB");

        FileIO.copyfile(oCustomerFile, nCustomerFile);

        File nHistoryFile = new File(database, "AUTOPAINTHISTORY.DB");
        File oHistoryFile = new File(datadr, "AUTOPAINTHISTORY.DB");

        FileIO.copyfile(oHistoryFile, nHistoryFile);

		// The event fires before datadr is deleted, so a handler still sees the extracted files;
		// an unset handler is skipped.
		if (isCompleted) {
			//Complete The Database Restore Then Execute
			if (RestoreDatabaseCompleted != null) {
	            RestoreDatabaseCompleted.Deal(new EventArgs());
	        }
		}

        //4 恢复完成，删除解压文件夹下的数据
        FileIO.deletefiles(datadr);
    }

    /**
     * A public variant that reads from rootDr/UserData/data and replaces only AUTOPAINTMAIN.DB,
     * then may raise RestoreDatabaseCompleted and deletes the extracted folder.
     */
    public void RestoreStantDatabase(File rootDr, boolean isCompleted) {
        // rootDr + "/UserData" concatenates File.toString(), which is the directory's path.
        File datadr = new File(rootDr + "/UserData", "data");

        //1 恢复前 判断原有的数据库文件是否存在
        File database = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/data/AUTOPAINTSTANDARD.DB").getParentFile();
        if (!database.exists()) {
            //如果文件路径不存在，创建完路径，后面拷贝数据库文件时自然会创建数据库文件
            database.mkdir();
        }

        File nMainFile = new File(database, "AUTOPAINTMAIN.DB");
        File oMainFile = new File(datadr, "AUTOPAINTMAIN.DB");

        if (nMainFile.exists() && oMainFile.exists()) {
            FileIO.deletefiles(nMainFile);
        }

        FileIO.copyfile(oMainFile, nMainFile);

        if (isCompleted) {
            if (RestoreDatabaseCompleted != null) {
                RestoreDatabaseCompleted.Deal(new EventArgs());
            }
        }
        FileIO.deletefiles(datadr);
    }

}
