/*
 * ORMLite entity for a formula waiting-queue entry holding a task id, a manager id, a unit id and
 * an amount. Created and system dates are converted through DataTypeConvert.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

// 配方等待队列
@DatabaseTable(tableName = "TaskQueue")
public class TaskQueue extends BaseDaoEnabled<TaskQueue, Integer> {

	@DatabaseField(id = true)
	public int TaskQueueId;

	// 项目Id
	@DatabaseField
	public int TaskId;

	// 经理用户Id
	@DatabaseField
	public int ManagerId;

	// 单位
	@DatabaseField
	public int UnitId;

	// 使用量
	@DatabaseField
	public Double Amount;

	@DatabaseField
	private String CreatedDate;
	@DatabaseField
	private String SystemDate;

	public Date getCreateDate() {
		return DataTypeConvert.stringToDate(this.CreatedDate);
	}

	public void setCreateDate(Date value) {
		this.CreatedDate = DataTypeConvert.dateToString(value);
	}

	public void setSystemDate(Date value) {
		this.SystemDate = DataTypeConvert.dateToString(value);
	}

	public Date getSystemDate() {
		return DataTypeConvert.stringToDate(this.SystemDate);
	}

}
