/*
 * ORMLite entity for the VariantDes_Translation table: each row holds the translated text for one
 * UniqueID in one language, keyed by TranslationId. Its creation and system dates are stored as
 * strings and converted to and from Date through DataTypeConvert in the accessors.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 表示被展示和操作可视化对象的属性类
 * 
 */
@DatabaseTable(tableName = "VariantDes_Translation")
public class VariantDes_Translation extends BaseDaoEnabled<VariantDes_Translation, Integer> {
    /**
     * ORMLite needs this no-argument constructor to build rows; TranslationId is a plain id, not
     * generated, so callers must assign it before creating a row.
     */
    public VariantDes_Translation() {

    }

    /**
     * 变体描述多语言翻译表Id
     */
    @DatabaseField(id = true)
    public int TranslationId;

    /**
     * 唯一标识
     */
    @DatabaseField
    public String UniqueID;

    /**
     * 支持语言
     */
    @DatabaseField
    public int LngId;

    /**
     * 翻译文本
     */
    @DatabaseField
    public String TranslationText;

    /**
     * 创建日期
     */
    @DatabaseField
    private String CreatedDate;

    /**
     * 更新当前系统日期
     */
    @DatabaseField
    private String SystemDate;

    /**
     * 创建日期
     */
    public Date getCreateDate() {
        return DataTypeConvert.stringToDate(CreatedDate);
    }

    public void setCreateDate(Date value) {
        CreatedDate = DataTypeConvert.dateToString(value);
    }

    /**
     * 更新当前系统日期
     */
    public void setSystemDate(Date value) {
        SystemDate = DataTypeConvert.dateToString(value);
    }

    public Date getSystemDate() {
        return DataTypeConvert.stringToDate(SystemDate);
    }

}
