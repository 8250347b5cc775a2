/*
 * Serializable view model for previewing a formula in the edit screen, covering customer, source,
 * product, brand, car line, year, version, colour codes, RGB, mixing data and flags. Many display
 * strings have an Original* twin beside them, and several have a MatchResultModel or list of them.
 * The constructor creates only the auto and standard code lists, so every other list and object
 * field starts null.
 */
package com.sydara.autopaint.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 配方预览信息
 */
public class FormulaPreviewInfos implements Serializable{
    public String CustomerName;
    /**
     *配方来源
     */
    public String FormulaSource;
    /**
     *产品
     */
    public String ProductName;
    public int ProductId;
    /**
     * 品牌
     */
    public String Manufacture;
    /**
     * OriginalManufacture and the other Original* fields are separate strings, so editing the
     * displayed value leaves the original one untouched.
     */
    public String OriginalManufacture;
    public MatchResultModel ManufactureResultModel;
    /**
     * 车系
     */
    public String Auto;
    public String OriginalAuto;
    /**
     *年代
     */
    public String Year;

    /**
     *版本
     */
    public String FormulaVersion;
    public int UnitId;

    public int SourceId;
    /**
     * 内部编号
     */
    public String InnerColorCode;
    //如果是通过拷贝或者匹配的方式进到编辑配方界面的话  InnerColorCode 为空   InnerColorUnique有值
    //如果是点击编辑配方的话，这个是为空，InnerColorCode有值
    public String InnerColorUnique;

    public int InnerColorId;
    /**
     * RGB
     */
    public String Rgb;
    /**
     * CInnerColorHash
     */
    public String CInnerColorHash;
    public int ToningTimes;
    /**
     * 调色时间
     */
    public String MixTime;
    /**
     *品牌id
     */
    public int BrandId;
    public MatchResultModel BrandResultModel;
    /**
     *颜色描述
     */
    public String ColorDescribe;
    public String OriginalColorDescribe;
    /**
     * Not created in the constructor, so it stays null until assigned, unlike AutoResultModelList.
     */
    public List<MatchResultModel> ColorDescribeResultModelList ;
    public String ColorType;
    public String OriginalColorType;
    /**
     *颜色组
     */
    public String ColorGroup;
    public String OriginalColorGroup;
    public MatchResultModel ColorTypeResultModel;
    /**
     *车系工厂
     */
    public List<MatchResultModel> AutoResultModelList ;
    public List<MatchResultModel> StandardCodeResultModelList ;
    public List<MatchResultModel> ColorGroupResultModel ;

    /**
     * These flags default to false until set.
     */
    public boolean IsExistFormula;
    public boolean IsExistDerivateColor;
    public boolean IsIncludeCustomerDerivateColor;
    public boolean IsDerivateColor;
    public String StandardCode;

    /**
     * Creating these two lists up front lets callers add to them at once; ColorGroupResultModel
     * and ColorDescribeResultModelList still need a null check.
     */
    public FormulaPreviewInfos(){
        AutoResultModelList = new ArrayList<>();
        StandardCodeResultModelList = new ArrayList<>();
    }
}
