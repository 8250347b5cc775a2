/*
 * Gathers one custom-formula submission into a nested structure. Single selections (Brand,
 * Product, AutoFac, ColorType) and multi-selections (ColorGroup, Auto, StandardCode) all use
 * FormulaSubmitModel. ColorFormulas nests as layer (ColorantsSubmit), then its Colorants, then
 * each FormulaColorants. Numeric-looking values such as PaintAmount, the years, LayerNumber and
 * SID are kept as Strings, so nothing in the class parses or validates them. Some fields are
 * declared after their accessors, which does not change behaviour.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

/**
 * 自定义颜色配方 提交 获取色号列表的model
 */

public class CustomFormulaSubmitModel {

    /**
     * Each single selection keeps Name, IsOem, Id and UniqueId together, so filling in only one of
     * them leaves the others null.
     */
    private FormulaSubmitModel Brand;  //品牌

    private FormulaSubmitModel Product; //产品

    private String UserId; //用户ID

    private FormulaSubmitModel AutoFac; //车厂

    private FormulaSubmitModel ColorType; //颜色类型

    /**
     * PaintAmount and SelectUnit are stored separately, and nothing here applies the unit to the
     * amount.
     */
    private String PaintAmount;

    private String SelectUnit;

    private String FormulaType;

    private String SaveType;

    /**
     * No check orders the two years, so a first year of "2010" with a last year of "2005" is
     * stored as given.
     */
    private String YearFirstUsed;    //年份
    private String YearLastUsed;

    /**
     * The three selection lists read back as null until a setter assigns them, so callers
     * iterating them must handle null.
     */
    private List<FormulaSubmitModel> ColorGroup;//色组

    private List<FormulaSubmitModel> Auto;// 车型

    private List<FormulaSubmitModel> StandardCode;//标准色号

    /**
     * The top of the layer tree: each ColorantsSubmit entry is one layer holding its own list of
     * colorant amounts.
     */
    private List<ColorantsSubmit> ColorFormulas; // 色层信息


    public String getInnerColorId() {
        return InnerColorId;
    }

    public void setInnerColorId(String innerColorId) {
        InnerColorId = innerColorId;
    }

    /**
     * Kept as a String here, whereas FinalResultListBean.DataBean holds InnerColorId as an int, so
     * moving the value between the two needs a conversion.
     */
    private String InnerColorId;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getModeUniqueId() {
        return ModeUniqueId;
    }

    public void setModeUniqueId(String modeUniqueId) {
        ModeUniqueId = modeUniqueId;
    }

    private String ModeUniqueId;

    public String getSID() {
        return SID;
    }

    public void setSID(String SID) {
        this.SID = SID;
    }

    private String SID;

    public String getMode() {
        return Mode;
    }

    public void setMode(String mode) {
        Mode = mode;
    }

    private String Mode;


    public String getPaintAmount() {
        return PaintAmount;
    }

    public void setPaintAmount(String paintAmount) {
        PaintAmount = paintAmount;
    }

    public String getSelectUnit() {
        return SelectUnit;
    }

    public void setSelectUnit(String selectUnit) {
        this.SelectUnit = selectUnit;
    }

    public String getFormulaType() {
        return FormulaType;
    }

    public void setFormulaType(String formulaType) {
        this.FormulaType = formulaType;
    }

    public String getSaveType() {
        return SaveType;
    }

    public void setSaveType(String saveType) {
        this.SaveType = saveType;
    }

    public FormulaSubmitModel getBrand() {
        return Brand;
    }

    public void setBrand(FormulaSubmitModel brand) {
        Brand = brand;
    }

    public FormulaSubmitModel getProduct() {
        return Product;
    }

    public void setProduct(FormulaSubmitModel product) {
        Product = product;
    }

    public FormulaSubmitModel getAutoFac() {
        return AutoFac;
    }

    public void setAutoFac(FormulaSubmitModel autoFac) {
        AutoFac = autoFac;
    }

    public FormulaSubmitModel getColorType() {
        return ColorType;
    }

    public void setColorType(FormulaSubmitModel colorType) {
        ColorType = colorType;
    }

    public List<FormulaSubmitModel> getAuto() {
        return Auto;
    }

    public void setAuto(List<FormulaSubmitModel> auto) {
        Auto = auto;
    }

    public List<FormulaSubmitModel> getColorGroup() {
        return ColorGroup;
    }

    public void setColorGroup(List<FormulaSubmitModel> colorGroup) {
        ColorGroup = colorGroup;
    }

    public List<FormulaSubmitModel> getStandardCode() {
        return StandardCode;
    }

    public void setStandardCode(List<FormulaSubmitModel> standardCode) {
        StandardCode = standardCode;
    }

    public List<ColorantsSubmit> getColorFormulas() {
        return ColorFormulas;
    }

    public void setColorFormulas(List<ColorantsSubmit> colorFormulas) {
        ColorFormulas = colorFormulas;
    }

    /**
     * Unlike most fields this one is public, so it can be written directly as well as through
     * setColorDesc, and both paths change the same field.
     */
    public String ColorDesc;

    public String getColorDesc() {
        return ColorDesc;
    }

    public void setColorDesc(String colorDesc) {
        ColorDesc = colorDesc;
    }

    public String getRGB() {
        return RGB;
    }

    public void setRGB(String RGB) {
        this.RGB = RGB;
    }

    /**
     * The colour is held as an opaque string, and nothing here checks or converts its format.
     */
    private String RGB;

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public String getYearFirstUsed() {
        return YearFirstUsed;
    }

    public void setYearFirstUsed(String yearFirstUsed) {
        YearFirstUsed = yearFirstUsed;
    }

    public String getYearLastUsed() {
        return YearLastUsed;
    }

    public void setYearLastUsed(String yearLastUsed) {
        YearLastUsed = yearLastUsed;
    }

    private String CustomerId;//客户ID


    /**
     * One colour layer of the submission. LayIsOem is a Boolean wrapper, so it may be null, and
     * unboxing it into a boolean then throws NullPointerException.
     */
    public static class ColorantsSubmit {
        private String LayUniqueid;  //调色阶层ID
        private String LayName; //调色阶层名称
        private Boolean LayIsOem; //是否OEM
        private String LayDescribeId; //调色阶层描述ID
        /**
         * Layer order is held as a String, so if the layers are sorted as text, "10" comes before
         * "2".
         */
        private String LayerNumber; //调色阶层顺序

        public String getLayerNumber() {
            return LayerNumber;
        }

        public void setLayerNumber(String layerNumber) {
            LayerNumber = layerNumber;
        }

        public String getLayDescribeId() {
            return LayDescribeId;
        }

        public void setLayDescribeId(String layDescribeId) {
            LayDescribeId = layDescribeId;
        }

        public Boolean getLayIsOem() {
            return LayIsOem;
        }

        public void setLayIsOem(Boolean layIsOem) {
            LayIsOem = layIsOem;
        }

        public String getLayName() {
            return LayName;
        }

        public void setLayName(String layName) {
            LayName = layName;
        }

        public String getLayUniqueid() {
            return LayUniqueid;
        }

        public void setLayUniqueid(String layUniqueid) {
            LayUniqueid = layUniqueid;
        }

        public List<FormulaColorants> getColorants() {
            return Colorants;
        }

        public void setColorants(List<FormulaColorants> colorants) {
            Colorants = colorants;
        }

        private List<FormulaColorants> Colorants; //调色信息


        /**
         * One colorant amount within a layer. WeightNum (double) and StrWeightNum (String) are
         * independent fields, so setting one does not update the other, and a sender must fill
         * whichever one the receiver reads.
         */
        public static class FormulaColorants {
            private String ColorantId; //色母ID
            private double WeightNum; //色母调色量
            private String Unit; //单位
            private String UniqueID; //色母UniqueID
            private double ColorantDensity; //色母色浓
            /**
             * DesQuantity is another string quantity, stored apart from both WeightNum and
             * StrWeightNum.
             */
            private String DesQuantity;


            public String getColorantId() {
                return ColorantId;
            }

            public void setColorantId(String colorantId) {
                ColorantId = colorantId;
            }

            public double getWeightNum() {
                return WeightNum;
            }

            public void setWeightNum(double weightNum) {
                WeightNum = weightNum;
            }

            public double getColorantDensity() {
                return ColorantDensity;
            }

            public void setColorantDensity(double colorantDensity) {
                ColorantDensity = colorantDensity;
            }

            public String getUniqueID() {
                return UniqueID;
            }

            public void setUniqueID(String uniqueID) {
                UniqueID = uniqueID;
            }

            /**
             * Returns the String field IsOem. Under the JavaBeans convention, an is-prefixed
             * reader counts only for boolean, so tools that follow that convention see IsOem only
             * through setIsOem.
             */
            public String isIsOem() {
                return IsOem;
            }

            public void setIsOem(String isOem) {
                IsOem = isOem;
            }

            public String getUnit() {
                return Unit;
            }

            public void setUnit(String unit) {
                Unit = unit;
            }

            private String IsOem;


            public String getDesQuantity() {
                return DesQuantity;
            }

            public void setDesQuantity(String desQuantity) {
                DesQuantity = desQuantity;
            }

            /**
             * The text form of the amount, kept alongside the numeric WeightNum with no conversion
             * between them.
             */
            public String getStrWeightNum() {
                return StrWeightNum;
            }

            public void setStrWeightNum(String strWeightNum) {
                StrWeightNum = strWeightNum;
            }

            private String StrWeightNum;
        }
    }


    /**
     * The shared selection type used for the four single selections and for the entries of the
     * three selection lists. IsOem is a Boolean wrapper and can therefore be null.
     */
    public static class FormulaSubmitModel {
        private String Name;
        private Boolean IsOem;
        private String Id;
        private String UniqueId;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            this.Name = name;
        }

        public Boolean getIsOem() {
            return IsOem;
        }

        public void setIsOem(Boolean isOem) {
            this.IsOem = isOem;
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            this.Id = id;
        }

        public String getUniqueId() {
            return UniqueId;
        }

        public void setUniqueId(String uniqueId) {
            this.UniqueId = uniqueId;
        }
    }

    /**
     * Carries a parent colour code as a plain string, with no link to InnerColorId inside this
     * class.
     */
    private String ParentInnerColorCode;

    public String getParentInnerColorCode() {
        return ParentInnerColorCode;
    }

    public void setParentInnerColorCode(String parentInnerColorCode) {
        ParentInnerColorCode = parentInnerColorCode;
    }
}
