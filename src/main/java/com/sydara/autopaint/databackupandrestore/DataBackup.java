/*
 * Packages user data into zip archives. CreateDataBackup writes a file the caller supplies, and
 * CreateRestorePoint writes a timestamped archive under sydara/backup in external storage and
 * registers it with RestorePointConfig. Both stage database copies in a data folder under the
 * private userdata directory, zip the top-level entries of that directory, and then delete the
 * staging folder. Any failure is rethrown as a CommonException with a code specific to the method.
 */
package com.sydara.autopaint.databackupandrestore;

import android.content.Context;
import android.os.Environment;

import com.sydara.autopaint.common.CompressDecompressHelper;
import com.sydara.autopaint.common.FileIO;
import com.sydara.autopaint.model.DataTypeConvert;
import com.sydara.autopaint.model.RestorePoint;
import com.sydara.general.exception.CommonException;
import com.sydara.general.exception.ExceptionLevel;
import com.sydara.general.log.CategoryLog;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class DataBackup {
    private Context context;

    public DataBackup(Context context) {
        this.context = context;
    }

    /**
     * The zip in backupFile holds every top-level entry of the userdata directory at the moment it
     * is listed.
     */
    public boolean CreateDataBackup(File backupFile) throws Exception {

        try {

            File rootDr = context.getDir("userdata", Context.MODE_PRIVATE); //get root dir
            File datadr = new File(rootDr, "/UserData/data");

            //1 判断data路径是否存在
            if (!datadr.exists()) {
                // mkdir creates only the last level, so this relies on userdata/UserData already
                // existing.
                datadr.mkdir();
            }

            //2 复制USERDATA.CRS文件到临时目录
            File tmpFile = new File(context.getDir("temp", Context.MODE_PRIVATE),"USERDATA.CRS");
            // The archive staged in temp is then extracted into userdata/UserData with the
            // UserData/data/ argument, so the backup starts from that content before the external
            // database copy is added.
            FileIO.copyfile(context, tmpFile);

            //解压
            CompressDecompressHelper.DeCompressZipFile(tmpFile, rootDr.getAbsolutePath() + "/UserData" , "UserData/data/");

            //3 将系统的数据拷贝到Userdata的data文件夹下
            File database = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/data/AUTOPAINTSTANDARD.DB");
            FileIO.copyfile(database, datadr);

            //4 整个userData文件夹重新压缩生成backupfile文件
            File[] files = rootDr.listFiles();
            CompressDecompressHelper.CompressZipFile(backupFile, files);

            // Staging files are removed only on success; an exception above leaves them in place.
            FileIO.deletefiles(datadr);

            return true;
        } catch (Exception ex) {
            CommonException exception = new CommonException(ExceptionLevel.Error, "E0102021", CategoryLog.Error, ex);
            throw exception;
        }
    }


    /**
     * @param description 备份点的描述
     * @return true 备份成功
     * @throws CommonException     Add CommonException
     * @Method 该方法用于创建还原点
     */
    public boolean CreateRestorePoint(String description, int maxRestorePointCount) throws CommonException {
        try {
            //1.定义还原点备份文件
            String backupFileName = DataTypeConvert.dateToString(new Date(), "yyyyMMddHHmmss") + ".crs";

            //2.准备临时目录
            //临时目录为：data .userdata 的目录
            File datadr = new File(context.getDir("userdata", Context.MODE_PRIVATE), "data");
            if (!datadr.exists()) {
                datadr.mkdir();
            }

            //3这里需要整理需要备份得数据
            FileIO.copyfile(new File(Environment.getExternalStorageDirectory(), "data/AUTOPAINTSTANDARD.DB"), datadr);
            FileIO.copyfile(new File(Environment.getExternalStorageDirectory(), "data/AUTOPAINTCUSTOMER.DB"), datadr);
            FileIO.copyfile(new File(Environment.getExternalStorageDirectory(), "data/AUTOPAINTMAIN.DB"), datadr);
            FileIO.copyfile(new File(Environment.getExternalStorageDirectory(), "data/AUTOPAINTHISTORY.DB"), datadr);

            // The directory is listed after the four copies so that the staging data folder is
            // among the zipped entries.
            File[] files = context.getDir("userdata", Context.MODE_PRIVATE).listFiles();

            //4创建还原点文件
            File backupFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/sydara/backup/" + backupFileName);
            if (!backupFile.getParentFile().exists()) {
                backupFile.getParentFile().mkdirs();
            }
            backupFile.createNewFile();

            //5压缩数据备份
            CompressDecompressHelper.CompressZipFile(backupFile, files);

            //保存还原点
            RestorePoint rp = new RestorePoint();
            rp.RestorePointName = backupFileName;
            // DataRepair and DataRestore later pass this version text to VersionRule to decide
            // whether the archive can be restored.
            rp.Version = "2.0.1.210406";
            rp.Description = description;
            rp.CreateDateTime = new Date();

            //添加还原点并判断是否要删除过期的还原点
            RestorePointConfig.AddRestorePoint(rp, "sydara/backup", maxRestorePointCount);

            //6 删除临时目录下得数据
            FileIO.deletefiles(datadr);
            return true;
        } catch (Exception ex) {
            CommonException exception = new CommonException(ExceptionLevel.Error, "E0102022", CategoryLog.Error, ex);
            throw exception;
        }
    }

    public void DeleteRestorePoint(String restorePointName) throws IOException {
        // Uses the same sydara/backup folder that CreateRestorePoint writes to.
        RestorePointConfig.DeleteRestorePoint(restorePointName, "sydara/backup");
    }
}
