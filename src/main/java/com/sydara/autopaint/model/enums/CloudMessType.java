package com.sydara.autopaint.model.enums;

import java.io.Serializable;

/**
 * 枚举
 * 
 */
public enum CloudMessType implements Serializable {
    /**
     * Cloud 限制改变
     */
    LimitChange,
    /**
     * FormulaSystemId 改变
     */
    FormulaSystemChange,
    /**
     * Client 状态改变
     */
    ClientNetworkChange,
    /**
     * Client 删除改变
     */
    ClientDeleteChange,
    /**
     * Client 数据改变
     */
    FormulaDataChange,
    /**
     * Client 在线修改当前 OEM 配方
     */
    FormulaOnlineEdit,
    /**
     * PushData 改变
     */
    PushDataChange,
    /**
     * PrivateData 改变
     */
    PrivateDataChange,
    /**
     * Client 获取配方数据
     */
    GetHistoryFormula,
    /**
     * 配方系统数据改变
     */
    FormulaSystemDataChange,
    /**
     * 查色库系统改变
     */
    QueryLibrarySystemChange
}
