/*
 * Acts as a thin front for the backup, restore and repair classes. Each method builds a fresh
 * DataBackup, DataRestore or DataRepair and returns that object's result directly, keeping no
 * state between calls. Most methods use ControllerUtility.mContext, which must be set before they
 * are called, while RestoreDataBackup and RepairFile take their context as a parameter.
 * RestoreDataBackup attaches a completion handler that reinitializes user data, and it falls back
 * to a temp-directory copy when no usable file is given.
 */
package com.sydara.autopaint.phone.print;

import android.content.Context;

import com.sydara.autopaint.common.EventHandler;
import com.sydara.autopaint.common.FileIO;
import com.sydara.autopaint.config.ApplicationSetting;
import com.sydara.autopaint.databackupandrestore.DataBackup;
import com.sydara.autopaint.databackupandrestore.DataRepair;
import com.sydara.autopaint.databackupandrestore.DataRestore;
import com.sydara.autopaint.eventargs.EventArgs;
import com.sydara.autopaint.model.AuthModel;
import com.sydara.autopaint.model.DatabaseInformation;
import com.sydara.autopaint.model.RestorePoint;
import com.sydara.autopaint.phone.reduced.ui.common.ControllerUtility;
import com.sydara.general.exception.CommonException;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class UserDataFileController {
	/// Get data information.
	public DatabaseInformation GetDatabaseInfo() throws Exception {
		// The result holds only what the DatabaseInformation constructor fills in.
		DatabaseInformation databaseInformation = new DatabaseInformation();
		return databaseInformation;
	}
	/// Get all of the Restore point
	public List<RestorePoint> GetAllRestorePoints() {
		DataRestore dataRestore = new DataRestore(ControllerUtility.mContext);
		List<RestorePoint> restorePoints = dataRestore.GetAllRestorePoints();
		return restorePoints;
	}
	/// Backup user data.
	public boolean CreateDataBackup (File backupFile) throws Exception{
		DataBackup dataBackup = new DataBackup(ControllerUtility.mContext);
		boolean backupSuccess = dataBackup.CreateDataBackup(backupFile);
		return backupSuccess;
	}
	/// Create a restore data.
	public boolean CreateRestorePoint(String description) throws CommonException{
		DataBackup dataBackup = new DataBackup(ControllerUtility.mContext);
		// Passes the configured General_Path_MaxCount as the second argument along with the
		// description.
		boolean backupSuccess = dataBackup.CreateRestorePoint(description, ApplicationSetting.Instance(ControllerUtility.mContext).getGeneral_Path_MaxCount());
		return backupSuccess;
	}
	/// Delete a restore data.
	public void DeleteRestorePoint(String restorePointName)throws IOException {
		DataBackup dataBackup = new DataBackup(ControllerUtility.mContext);
		dataBackup.DeleteRestorePoint(restorePointName);
	}
	/// Restore user data from a file.
	public boolean RestoreDataBackup(File storageFile,final Context context) throws CommonException {		
		DataRestore dataRestore = new DataRestore(context);
		// The handler is attached before RestoreDataBackup runs, so that on completion it can call
		// InitializationUserData with the same context.
		dataRestore.RestoreDatabaseCompleted = new EventHandler<EventArgs>() {
			@Override
			public void Deal(EventArgs e) {
				InitializationUserData(context);
			}
		};

		// Falls back when the file is null, missing, or not a regular file; for example, a path
		// that names a directory fails isFile.
		if (storageFile == null || (storageFile!=null && (!storageFile.exists() || !storageFile.isFile()))) {
			// The fallback is USERDATA.CRS in the app's "temp" directory, filled by
			// FileIO.copyfile before the restore reads it.
			storageFile = new File(context.getDir("temp", 0), "USERDATA.CRS");
			FileIO.copyfile(context, storageFile);
		}
		boolean backupSuccess = dataRestore.RestoreDataBackup(storageFile);
		return backupSuccess;
	}
	/// Restore user data from a restore point.
	public boolean RestoreRestorePoint(RestorePoint restorePoint) throws CommonException{
		DataRestore dataRestore = new DataRestore(ControllerUtility .mContext);
		boolean backupSuccess = dataRestore.RestoreRestorePoint(restorePoint);
		return backupSuccess;
	}
	/// Repair all files.
	public boolean RepairAllFile() {
		DataRepair dataRepair = new DataRepair(ControllerUtility .mContext);
		boolean backupSuccess = dataRepair.RepairAllFile();
		return backupSuccess;
	}
	/// Repair a single file.
	public boolean RepairFile(String fileRelativePathName,Context context) {
		DataRepair dataRepair = new DataRepair(context);
		boolean backupSuccess = dataRepair.RepairFile(fileRelativePathName);
		return backupSuccess;
	}
	
	/// Repair database.
	public boolean RepairDatabase() {
		DataRepair dataRepair = new DataRepair(ControllerUtility .mContext);
		boolean backupSuccess = dataRepair.RepairDatabase();
		return backupSuccess;
	}
	public boolean DeleteFormulaData() {
		DataRepair dataRepair = new DataRepair(ControllerUtility .mContext);
		boolean backupSuccess = dataRepair.DeleteFormulaData();
		return backupSuccess;
	}
	/**
	 * Builds an AuthModel from the context and the local data access assembly. Exceptions are
	 * swallowed, so a failure here does not propagate out of the restore completion handler.
	 */
	private void InitializationUserData(Context context) {
		try{
			AuthModel _authModel = new AuthModel();
			_authModel.DbContext = context;
			_authModel.DataAccessAssembly =  ControllerUtility.getLocalDataAccessAssembly();
		}
		catch(Exception ex){
		}
	}
}
