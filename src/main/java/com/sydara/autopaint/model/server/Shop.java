/*
 * Holds one shop record as public fields that callers read and write directly, with no checks or
 * conversion. The class is Serializable, so an instance can go through Java object serialization.
 * Times such as CreateTime stay as strings, and ids, types and states stay as ints.
 */
package com.sydara.autopaint.model.server;

import java.io.Serializable;

public class Shop implements Serializable {
    public int SID;
    public String ShopId;
    public String ShopCode;
    public String ShopName;
    public String ShopAddress;
    public String ShopPhone;
    //门店类型
    public int ShopType;
    public int Deleted;
    public int FID;
    //门店状态
    public int ShopState;
    //经销商
    public int OrganizationId;
    //地区
    public int AreaId;
    //主机类型
    public int MachineTypeId;
    public String NetworkingMode;
    public String AuthenticationKey;
    public String GoogleMap;
    public String BaiDuMap;
    //门店级别
    public int ShopLevel;
    public int ClientNumber;
    public String CCMContact;
    public String CCMPhone;
    public String AfterSaleServiceContact;
    public String Email;
    public int UploadFailureInterval;
    public String TaskExecuteTime;
    public String TaskName;
    public String MainServerAddress;
    public String CreateTime;
}
