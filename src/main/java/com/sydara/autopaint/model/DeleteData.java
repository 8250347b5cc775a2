package com.sydara.autopaint.model;

/**
 * A row to delete on the receiving side: its table and id.
 */
public class DeleteData {
    public String TableName;
    public int DataId;
}
