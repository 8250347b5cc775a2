/*
 * Plain unmapped holder of an id, description, relation name and id, UniqueID, master name and id,
 * origin and translated description.
 */
package com.sydara.autopaint.model;

public class CAuto {
	public int Id;
	public String Desc;
	public String RelationName;
	public int RelationId;
	public String UniqueID;
	public String MasterName;
	public int MasterId;

	public int Origin;
	public String TranslateDesc;
}
