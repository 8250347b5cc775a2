/*
 * Rebuilds user data from either the first restore point that RestorePointConfig reports or, as a
 * fallback, the USERDATA.CRS archive staged in the temp directory. RepairFile, RepairDatabase and
 * RepairAllFile share one selection step: an incompatible restore-point version returns false at
 * once, while an empty list, a missing archive or any other error switches to USERDATA.CRS.
 * DeleteFormulaData skips restore points and always uses USERDATA.CRS. The database methods then
 * call RestoreDatabase, which empties the app's databases directory and copies the extracted
 * database files into it. Each method reports failure through its boolean result instead of
 * throwing.
 */
package com.sydara.autopaint.databackupandrestore;

import android.content.Context;
import android.os.Environment;

import com.sydara.autopaint.common.CompressDecompressHelper;
import com.sydara.autopaint.common.FileIO;
import com.sydara.autopaint.model.RestorePoint;

import java.io.File;
import java.util.List;

public class DataRepair {
    private Context context;

    public DataRepair(Context context) {
        this.context = context;
    }

    /**
     * 修复单个文件
     */
    public boolean RepairFile(String fileRelativePathName) {
        // Becomes true only if extracting fileRelativePathName from the chosen archive into the
        // userdata directory completes.
        boolean isSucc = false;
        File backFile;
        try {
            List<RestorePoint> rps = RestorePointConfig.GetAllRestorePoint("sydara/backup");
            // With no restore points, get(0) throws IndexOutOfBoundsException, which lands in the
            // catch below and switches to USERDATA.CRS.
            RestorePoint rp = rps.get(0);//获取最新的备份点

            //判断备份数据版本是否与当前版本备份规则匹配
            boolean isCompatible = VersionRule.CompareVersion(rp.Version);

            // An incompatible version returns false without trying the USERDATA.CRS fallback.
            if (!isCompatible) {
                return false;
            }
            backFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/sydara/backup/" + rp.RestorePointName);
            if (!backFile.exists()) {
                // Thrown on purpose so that a deleted archive takes the same fallback path as any
                // other lookup error.
                throw new Exception();//"恢复数据时，发现还原点被删除，欲恢复的数据将丢失。"
            }
        } catch (Exception ex) {
            try {
                Utility.WriteLog("DataRepair", "RepairFile", ex);
                // Java's definite-assignment rule holds for backFile below because this catch
                // either assigns it or returns.
                backFile = new File(context.getDir("temp", Context.MODE_PRIVATE), "USERDATA.CRS");
                FileIO.copyfile(context, backFile);
            } catch (Exception e) {
                Utility.WriteLog("DataRepair", "RepairFile", e);
                return isSucc;
            }
        }
        try {
            CompressDecompressHelper.DeCompressZipFile(backFile, context.getDir("userdata", Context.MODE_PRIVATE).getAbsolutePath(), fileRelativePathName);
            isSucc = true;
        } catch (Exception e) {
            Utility.WriteLog("DataRepair", "RepairFile", e);
        }
        return isSucc;
    }

    /**
     * 修复数据库文件
     */
    public boolean RepairDatabase() {
        // Becomes true only when both the data/ extraction and RestoreDatabase finish without an
        // exception.
        boolean isSucc = false;
        File backFile;
        try {
            List<RestorePoint> rps = RestorePointConfig.GetAllRestorePoint("sydara/backup");
            RestorePoint rp = rps.get(0);//获取最新的备份点

            //判断备份数据版本是否与当前版本备份规则匹配
            boolean isCompatible = VersionRule.CompareVersion(rp.Version);

            if (!isCompatible) {
                return false;
            }

            backFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/sydara/backup/" + rp.RestorePointName);

            if (!backFile.exists()) {
                throw new Exception();//"恢复数据时，发现还原点被删除，欲恢复的数据将丢失。"
            }
        } catch (Exception ex) {
            try {
                Utility.WriteLog("DataRepair", "RepairDatabase()", ex);
                backFile = new File(context.getDir("temp", Context.MODE_PRIVATE), "USERDATA.CRS");
                FileIO.copyfile(context, backFile);
            } catch (Exception e) {
                Utility.WriteLog("DataRepair", "RepairDatabase()", e);
                return isSucc;
            }
        }
        try {
            //1 从压缩包中解压所需的数据文件
            CompressDecompressHelper.DeCompressZipFile(backFile, context.getDir("userdata", Context.MODE_PRIVATE).getAbsolutePath(), "data/");

            //2. 恢复数据
            RestoreDatabase(context.getDir("userdata", Context.MODE_PRIVATE));

            isSucc = true;
        } catch (Exception e) {
            Utility.WriteLog("DataRepair", "RepairDatabase()", e);
        }

        return isSucc;
    }

    /**
     * 删除配方数据
     */
    public boolean DeleteFormulaData() {
        // Always restores from USERDATA.CRS, so the current database files are replaced by that
        // archive's data/ entries.
        boolean isSucc = false;

        try {
            File backFile = new File(context.getDir("temp", Context.MODE_PRIVATE), "USERDATA.CRS");
            FileIO.copyfile(context, backFile);

            //1 从压缩包中解压所需的数据文件
            CompressDecompressHelper.DeCompressZipFile(backFile, context.getDir("userdata", Context.MODE_PRIVATE).getAbsolutePath(), "data/");

            //2. 恢复数据
            RestoreDatabase(context.getDir("userdata", Context.MODE_PRIVATE));
            isSucc = true;
        } catch (Exception ex) {
            Utility.WriteLog("DataRepair", "DeleteFormulaData", ex);
        }
        return isSucc;
    }

    public boolean RepairAllFile() {
        // Uses the same source selection as RepairFile, but extracts the whole archive before the
        // databases are replaced.
        File backFile;
        try {
            List<RestorePoint> rps = RestorePointConfig.GetAllRestorePoint("sydara/backup");
            RestorePoint rp = rps.get(0);//获取最新的备份点

            //判断备份数据版本是否与当前版本备份规则匹配
            boolean isCompatible = VersionRule.CompareVersion(rp.Version);

            if (!isCompatible) {
                return false;
            }

            backFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/sydara/backup/" + rp.RestorePointName);

            if (!backFile.exists()) {
                throw new Exception();//"恢复数据时，发现还原点被删除，欲恢复的数据将丢失。"
            }
        } catch (Exception ex) {
            try {
                Utility.WriteLog("DataRepair", "RepairAllFile", ex);
                backFile = new File(context.getDir("temp", Context.MODE_PRIVATE), "USERDATA.CRS");
                FileIO.copyfile(context, backFile);
            } catch (Exception e) {
                Utility.WriteLog("DataRepair", "RepairAllFile", e);
                return false;
            }
        }
        try {
            //1 从压缩包中解压所有文件
            CompressDecompressHelper.DeCompressZipFile(backFile, context.getDir("userdata", Context.MODE_PRIVATE).getAbsolutePath());
            //2. 恢复数据
            RestoreDatabase(context.getDir("userdata", Context.MODE_PRIVATE));
            return true;
        } catch (Exception e) {
            Utility.WriteLog("DataRepair", "RepairAllFile", e);
        }
        return false;
    }

    private void RestoreDatabase(File rootDr) {
        // Expects the extracted files in rootDr/data and deletes that folder when done.
        File datadr = new File(rootDr, "data");

        //1、如果主数据库文件存在，删除,如果是文件夹，则删除里面的文件并删除文件夹
        File database = context.getDatabasePath("SANTINTSTANDARD.DB").getParentFile();

        if (database.exists()&& database.isDirectory()){
            File childFile[] = database.listFiles();
            if (childFile == null || childFile.length == 0) {
                database.delete();
            } else {
                for (File f : childFile) {
                    // File.delete removes only files and empty directories; if a child survives,
                    // the directory delete below also fails and mkdir is skipped.
                    f.delete();
                }
                database.delete();
            }
        }
        if (!database.exists()) {
            // Recreated so the copies below have a target directory.
            database.mkdir();
        }

        //2、从压缩包中解压出来的数据文件覆盖到原有的
        FileIO.copyfile(new File(datadr, "SANTINTSTANDARD.DB"), context.getDatabasePath("SANTINTSTANDARD.DB"));
        FileIO.copyfile(new File(datadr, "SANTINTCUSTOMER.DB"), context.getDatabasePath("SANTINTCUSTOMER.DB"));
        FileIO.copyfile(new File(datadr, "SANTINTDISPENSED.DB"), context.getDatabasePath("SANTINTDISPENSED.DB"));

        // Reached only when every copy above returned without throwing.
        FileIO.deletefiles(datadr);
    }

}
