/*
 * Carries a result made of a success flag, an error code and message, and lists of colorants,
 * layers, units and auto images. Every list except ColorAutoImgs uses one of the nested holder
 * types, while ColorAutoImgs leaves its element type open. All the classes only store values:
 * getters return fields as stored and setters overwrite them without validation or copying, so a
 * list passed in stays shared with the caller. Unset fields read as false, zero or null by Java
 * defaults, so readers need null checks on every list and string.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

public class ColorMeasureChangeConditionResultBean {

    private boolean IsSucess;
    private String ErrorCode;
    private String ErrorMsg;
    private List<ColorantsBean> Colorants;
    private List<LayersBean> Layers;
    private List<UnitsBean> Units;
    /**
     * Declared as List<?>, so elements come back as Object and nothing but null can be added
     * through it; callers must cast to whatever type was stored.
     */
    private List<?> ColorAutoImgs;

    public boolean isIsSucess() {
        return IsSucess;
    }

    public void setIsSucess(boolean IsSucess) {
        this.IsSucess = IsSucess;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(String ErrorMsg) {
        this.ErrorMsg = ErrorMsg;
    }

    public List<ColorantsBean> getColorants() {
        return Colorants;
    }

    public void setColorants(List<ColorantsBean> Colorants) {
        this.Colorants = Colorants;
    }

    public List<LayersBean> getLayers() {
        return Layers;
    }

    public void setLayers(List<LayersBean> Layers) {
        this.Layers = Layers;
    }

    public List<UnitsBean> getUnits() {
        return Units;
    }

    public void setUnits(List<UnitsBean> Units) {
        this.Units = Units;
    }

    public List<?> getColorAutoImgs() {
        return ColorAutoImgs;
    }

    public void setColorAutoImgs(List<?> ColorAutoImgs) {
        this.ColorAutoImgs = ColorAutoImgs;
    }

    /**
     * ColorantsBean holds one colorant row. Its numeric values are doubles that default to 0.0, so
     * an absent value cannot be told apart from a real zero, while WeightPercent, ColorantSequence
     * and GroupName are Object-typed and default to null.
     */
    public static class ColorantsBean {

        private int ColorantId;
        private String ColorantCode;
        private String ColorantName;
        private double ColorantPercent;
        private double ColorantAmount;
        /**
         * ColorantAmount, ColorantSumAmount and DiffColorantAmount are set independently, and no
         * relation between them is kept here, so any sum or difference must be worked out and
         * stored by the caller.
         */
        private double ColorantSumAmount;
        private double ColorantDensity;
        /**
         * Object-typed, so the stored value may be a number, a string or null; test it with
         * instanceof before use.
         */
        private Object WeightPercent;
        private Object ColorantSequence;
        private double DiffColorantAmount;
        /**
         * The RGB text is stored as given, with no format check.
         */
        private String RGB;
        private Object GroupName;
        private int GroupID;

        public int getColorantId() {
            return ColorantId;
        }

        public void setColorantId(int ColorantId) {
            this.ColorantId = ColorantId;
        }

        public String getColorantCode() {
            return ColorantCode;
        }

        public void setColorantCode(String ColorantCode) {
            this.ColorantCode = ColorantCode;
        }

        public String getColorantName() {
            return ColorantName;
        }

        public void setColorantName(String ColorantName) {
            this.ColorantName = ColorantName;
        }

        public double getColorantPercent() {
            return ColorantPercent;
        }

        public void setColorantPercent(double ColorantPercent) {
            this.ColorantPercent = ColorantPercent;
        }

        public double getColorantAmount() {
            return ColorantAmount;
        }

        public void setColorantAmount(double ColorantAmount) {
            this.ColorantAmount = ColorantAmount;
        }

        public double getColorantSumAmount() {
            return ColorantSumAmount;
        }

        public void setColorantSumAmount(double ColorantSumAmount) {
            this.ColorantSumAmount = ColorantSumAmount;
        }

        public double getColorantDensity() {
            return ColorantDensity;
        }

        public void setColorantDensity(double ColorantDensity) {
            this.ColorantDensity = ColorantDensity;
        }

        public Object getWeightPercent() {
            return WeightPercent;
        }

        public void setWeightPercent(Object WeightPercent) {
            this.WeightPercent = WeightPercent;
        }

        public Object getColorantSequence() {
            return ColorantSequence;
        }

        public void setColorantSequence(Object ColorantSequence) {
            this.ColorantSequence = ColorantSequence;
        }

        public double getDiffColorantAmount() {
            return DiffColorantAmount;
        }

        public void setDiffColorantAmount(double DiffColorantAmount) {
            this.DiffColorantAmount = DiffColorantAmount;
        }

        public String getRGB() {
            return RGB;
        }

        public void setRGB(String RGB) {
            this.RGB = RGB;
        }

        public Object getGroupName() {
            return GroupName;
        }

        public void setGroupName(Object GroupName) {
            this.GroupName = GroupName;
        }

        public int getGroupID() {
            return GroupID;
        }

        public void setGroupID(int GroupID) {
            this.GroupID = GroupID;
        }
    }

    /**
     * LayersBean pairs a layer string with its description. It is a separate type from
     * ColorMeasureFormulaDetailOriginBean.DataBean.LayersBean despite the identical fields, so
     * instances of one cannot be assigned to the other.
     */
    public static class LayersBean {

        private String Layer;
        private String LayerDesctiption;

        public String getLayer() {
            return Layer;
        }

        public void setLayer(String Layer) {
            this.Layer = Layer;
        }

        public String getLayerDesctiption() {
            return LayerDesctiption;
        }

        public void setLayerDesctiption(String LayerDesctiption) {
            this.LayerDesctiption = LayerDesctiption;
        }
    }

    /**
     * UnitsBean describes a unit by its id, name, ratio, type and precision. No conversion happens
     * here, so applying UNITRATIO or rounding to UNITPRECISION is left to callers.
     */
    public static class UnitsBean {

        private int UNITID;
        private String UNITNAME;
        /**
         * The ratio defaults to 0.0 when unset; dividing a double by it gives Infinity or NaN
         * rather than an exception.
         */
        private double UNITRATIO;
        private int UNITTYPE;
        /**
         * The precision defaults to 0 and no range is enforced, so a negative value is stored as
         * given.
         */
        private int UNITPRECISION;

        public int getUNITID() {
            return UNITID;
        }

        public void setUNITID(int UNITID) {
            this.UNITID = UNITID;
        }

        public String getUNITNAME() {
            return UNITNAME;
        }

        public void setUNITNAME(String UNITNAME) {
            this.UNITNAME = UNITNAME;
        }

        public double getUNITRATIO() {
            return UNITRATIO;
        }

        public void setUNITRATIO(double UNITRATIO) {
            this.UNITRATIO = UNITRATIO;
        }

        public int getUNITTYPE() {
            return UNITTYPE;
        }

        public void setUNITTYPE(int UNITTYPE) {
            this.UNITTYPE = UNITTYPE;
        }

        public int getUNITPRECISION() {
            return UNITPRECISION;
        }

        public void setUNITPRECISION(int UNITPRECISION) {
            this.UNITPRECISION = UNITPRECISION;
        }
    }
}
