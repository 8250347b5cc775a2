/*
 * Serializable push record. The int PushDataType field is a code that PushDataType.valueof maps to
 * the enum, returning null outside 1 to 9; shops and organizations each come in several text and
 * list forms.
 */
package com.sydara.autopaint.model.server;

import java.io.Serializable;
import java.util.List;

public class PushData implements Serializable {
    public String PushDataId;
    public String PushDataName;
    public int PushDataType;
    public String PushDataContent;
    public String PushDataContentXml;
    public String CreateTime;
    public String ShopIdArray;
    public List<Integer> OrganizationIds;
    public String ShopIdArrayXml;
    public String OrganizationIdArray;
}
