/*
 * Same shape as CAuto without the master name and id: id, description, relation, UniqueID, origin
 * and translated description.
 */
package com.sydara.autopaint.model;

public class CAutoFactory {
	public int Id;
	public String Desc;
	public String RelationName;
	public int RelationId;
	public String UniqueID;

	public int Origin;
	public String TranslateDesc;
}
