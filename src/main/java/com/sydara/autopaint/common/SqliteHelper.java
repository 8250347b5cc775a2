/*
 * Reads two SQLite files under external storage: the standard database, opened by the constructor
 * for getFormulaSystem, and the main database, opened afresh by each CheckTableisExit call. Both
 * methods swallow query errors and close their connection in finally, returning null or 0 when the
 * file is missing or the query fails.
 */
package com.sydara.autopaint.common;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.sydara.autopaint.model.FormulaSystem;

import java.io.File;

public class SqliteHelper {

    /**
     * 系统保存数据库
     */
    private static final String mDataBasePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/data/AUTOPAINTSTANDARD.DB";
    /**
     * 主数据库
     */
    private static final String mDataBaseMainPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/data/AUTOPAINTMAIN.DB";

    /**
     * Stays null when the standard database file is absent, and getFormulaSystem then skips the
     * query and returns null.
     */
    private SQLiteDatabase mSQLiteDatabaseCon = null;

    public SqliteHelper() {
        File file = new File(mDataBasePath);
        if (file.exists()) {
            mSQLiteDatabaseCon = SQLiteDatabase.openOrCreateDatabase(mDataBasePath, null);
        }
    }

    /**
     * 查询系统版本
     *
     * @return FormulaSystem
     */
    public FormulaSystem getFormulaSystem() {
        Cursor cursor = null;
        FormulaSystem formulaSystem = null;
        if (mSQLiteDatabaseCon != null) {
            String sql = "select FORMULASYSTEMNAME,FORMULASYSTEMVERSION from FORMULASYSTEM";
            try {
                cursor = mSQLiteDatabaseCon.rawQuery(sql, null);
                if (cursor.moveToNext()) {
                    formulaSystem = new FormulaSystem();
                    formulaSystem.setFORMULASYSTEMNAME(cursor.getString(0));
                    formulaSystem.setFORMULASYSTEMVERSION(cursor.getString(1));
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                // The shared connection is closed after the first call, so a later call on the
                // same instance fails inside the try and returns null; use a new SqliteHelper for
                // each lookup.
                mSQLiteDatabaseCon.close();
            }
        }
        return formulaSystem;
    }

    /**
     * 判断表是否存在
     *
     * @param TabelName 表名
     */
    public int CheckTableisExit(String TabelName) {
        // This local connection shadows the field and opens the main database; if that file is
        // missing it stays null, rawQuery throws inside the try, and the result is 0.
        SQLiteDatabase mSQLiteDatabaseCon = null;
        File file = new File(mDataBaseMainPath);
        if (file.exists()) {
            mSQLiteDatabaseCon = SQLiteDatabase.openOrCreateDatabase(mDataBaseMainPath, null);
        }
        Cursor cursor = null;
        int Return = 0;
        // The name is bound through the ? parameter, and the count is 1 when such a table exists
        // and 0 otherwise.
        String sql = "select count(*)  from sqlite_master where type='table' and name = ?";
        try {
            cursor = mSQLiteDatabaseCon.rawQuery(sql, new String[]{TabelName});
            if (cursor.moveToNext()) {
                Return = Integer.parseInt(cursor.getString(0));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (mSQLiteDatabaseCon != null) {
                mSQLiteDatabaseCon.close();
            }
        }
        return Return;
    }
}
