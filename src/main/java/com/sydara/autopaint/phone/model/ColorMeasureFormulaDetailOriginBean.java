/*
 * Holds a formula detail result: a success flag, an error code and message, one DataBean that
 * describes the color with its colorants, layers, units and images, and several lists of lab,
 * delta, chart and target series. The classes only store values: getters return fields as stored,
 * and where a setter assigns, it does so without checks or copies. The result's lists are
 * independent, so nothing ties TargetChartData entries to ChartData entries by angle or by index.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

public class ColorMeasureFormulaDetailOriginBean {

    private boolean IsSucess;
    private String ErrorCode;
    private String ErrorMsg;
    private DataBean Data;
    /**
     * LabData, DeData and ChartData are public while the other fields are private, so these three
     * can be read or replaced directly as well as through their accessors.
     */
    public List<LabDataBean> LabData;
    public List<DeDataBean> DeData;
    /**
     * ChartData holds entries of the top-level ChartDataBean, whose x and y values are Float
     * lists.
     */
    public List<ChartDataBean> ChartData;
    private List<TargetLabDataBean> TargetLabData;
    private List<TargetChartDataBean> TargetChartData;

    public List<DeDataBean> getDeData() {
        return DeData;
    }

    public void setDeData(List<DeDataBean> deData) {
        DeData = deData;
    }

    public List<TargetLabDataBean> getTargetLabData() {
        return TargetLabData;
    }

    public void setTargetLabData(List<TargetLabDataBean> targetLabData) {
        TargetLabData = targetLabData;
    }

    public List<TargetChartDataBean> getTargetChartData() {
        return TargetChartData;
    }

    public void setTargetChartData(List<TargetChartDataBean> targetChartData) {
        TargetChartData = targetChartData;
    }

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

    /**
     * Data reads null until set, so callers reach the nested lists only after checking it.
     */
    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public List<LabDataBean> getLabData() {
        return LabData;
    }

    public void setLabData(List<LabDataBean> labData) {
        LabData = labData;
    }

    public List<ChartDataBean> getChartData() {
        return ChartData;
    }

    public void setChartData(List<ChartDataBean> ChartData) {
        this.ChartData = ChartData;
    }

    /**
     * TargetChartDataBean shares Angle and TargetRGB with ChartDataBean but keeps its x and y
     * values as String lists. A consumer plotting both must parse these strings to numbers, and a
     * malformed entry fails at that point rather than here.
     */
    public static class TargetChartDataBean {

        private int Angle;
        private String TargetRGB;
        private List<String> Targetvaluex;
        private List<String> Targetvaluey;

        public int getAngle() {
            return Angle;
        }

        public void setAngle(int Angle) {
            this.Angle = Angle;
        }

        public String getTargetRGB() {
            return TargetRGB;
        }

        public void setTargetRGB(String TargetRGB) {
            this.TargetRGB = TargetRGB;
        }

        public List<String> getTargetvaluex() {
            return Targetvaluex;
        }

        public void setTargetvaluex(List<String> Targetvaluex) {
            this.Targetvaluex = Targetvaluex;
        }

        public List<String> getTargetvaluey() {
            return Targetvaluey;
        }

        public void setTargetvaluey(List<String> Targetvaluey) {
            this.Targetvaluey = Targetvaluey;
        }
    }

    /**
     * DataBean carries the color's descriptive fields as text, plus a price, VOC lists, remarks,
     * versions and the nested images, colorants, layers and units. Year and VersionDate are plain
     * strings and are never parsed as dates.
     */
    public static class DataBean {

        private String Auto;
        private String Manufacturer;
        private String StandardColorCode;
        private String InnerColorCode;
        private String ColorCardNO;
        /**
         * Product and Diffusecoarseness are Object-typed, so any value can be stored and readers
         * must test its type before casting.
         */
        private Object Product;
        private String Year;
        private String VersionDate;
        private Object Diffusecoarseness;
        private String Particle;
        /**
         * Price is a boxed Double that can be null; unboxing a null into a double throws
         * NullPointerException, so check it before doing arithmetic.
         */
        private Double Price;
        private String ColorName;
        /**
         * DefaultUnit is free text, and nothing here checks it against the names in Units, so it
         * may match none of them.
         */
        private String DefaultUnit;

        /**
         * VOCRegulatory and VOCActual are separate string lists; nothing keeps them the same
         * length or pairs their entries.
         */
        private List<String> VOCRegulatory;
        private List<String> VOCActual;
        private List<ColorAutoImgsBean> ColorAutoImgs;
        /**
         * ColorantsBean here resolves to a package-level class, not to the nested
         * ColorMeasureChangeConditionResultBean.ColorantsBean, which this file does not import.
         */
        private List<ColorantsBean> Colorants;
        /**
         * LayersBean and UnitsBean resolve to the classes nested in DataBean below, which shadow
         * any same-named type in the package.
         */
        private List<LayersBean> Layers;
        private List<UnitsBean> Units;
        private List<String> RemarkList;
        private List<String> Versions;

        public List<String> getRemarkList() {
            return RemarkList;
        }

        public void setRemarkList(List<String> remarkList) {
            RemarkList = remarkList;
        }

        public List<String> getVersions() {
            return Versions;
        }

        public void setVersions(List<String> versions) {
            Versions = versions;
        }

        public String getParticle() {
            return Particle;
        }

        public void setParticle(String particle) {
            Particle = particle;
        }

        public Double getPrice() {
            return Price;
        }

        public void setPrice(Double Price) {
            this.Price = Price;
        }

        public List<String> getVOCRegulatory() {
            return VOCRegulatory;
        }

        public void setVOCRegulatory(List<String> VOCRegulatory) {
            this.VOCRegulatory = VOCRegulatory;
        }

        public List<String> getVOCActual() {
            return VOCActual;
        }

        public void setVOCActual(List<String> VOCActual) {
            this.VOCActual = VOCActual;
        }

        public Object getDiffusecoarseness() {
            return Diffusecoarseness;
        }

        public void setDiffusecoarseness(Object Diffusecoarseness) {
            this.Diffusecoarseness = Diffusecoarseness;
        }

        public String getDefaultUnit() {
            return DefaultUnit;
        }

        public void setDefaultUnit(String DefaultUnit) {
            this.DefaultUnit = DefaultUnit;
        }

        public String getManufacturer() {
            return Manufacturer;
        }

        public void setManufacturer(String Manufacturer) {
            this.Manufacturer = Manufacturer;
        }

        public String getAuto() {
            return Auto;
        }

        public void setAuto(String Auto) {
            this.Auto = Auto;
        }

        public String getStandardColorCode() {
            return StandardColorCode;
        }

        public void setStandardColorCode(String StandardColorCode) {
            this.StandardColorCode = StandardColorCode;
        }

        public String getInnerColorCode() {
            return InnerColorCode;
        }

        public void setInnerColorCode(String InnerColorCode) {
            this.InnerColorCode = InnerColorCode;
        }

        public String getColorCardNO() {
            return ColorCardNO;
        }

        public void setColorCardNO(String ColorCardNO) {
            this.ColorCardNO = ColorCardNO;
        }

        public Object getProduct() {
            return Product;
        }

        public void setProduct(Object Product) {
            this.Product = Product;
        }

        public String getYear() {
            return Year;
        }

        public void setYear(String Year) {
            this.Year = Year;
        }

        public String getVersionDate() {
            return VersionDate;
        }

        public void setVersionDate(String VersionDate) {
            this.VersionDate = VersionDate;
        }

        public String getColorName() {
            return ColorName;
        }

        public void setColorName(String ColorName) {
            this.ColorName = ColorName;
        }

        public List<ColorAutoImgsBean> getColorAutoImgs() {
            return ColorAutoImgs;
        }

        public void setColorAutoImgs(List<ColorAutoImgsBean> ColorAutoImgs) {
            this.ColorAutoImgs = ColorAutoImgs;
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

        public void setUnits(List<UnitsBean> units) {
            Units = units;
        }

        /**
         * This UnitsBean is a separate type from ColorMeasureChangeConditionResultBean.UnitsBean,
         * which uses UNITID and UNITNAME rather than UnitId and UnitName. Moving a unit between
         * the two results therefore needs a field-by-field copy.
         */
        public static class UnitsBean {

            private int UnitId;
            private String UnitName;
            /**
             * UNITRATIO defaults to 0.0 when unset; dividing a double by it yields Infinity or NaN
             * rather than throwing.
             */
            private double UNITRATIO;
            private int UNITPRECISION;
            private int UNITTYPE;

            public int getUnitId() {
                return UnitId;
            }

            // Intentionally leaves the id unchanged
            public void setUnitId(int UnitId) {
            }

            public String getUnitName() {
                return UnitName;
            }

            // Intentionally leaves the name unchanged
            public void setUnitName(String UnitName) {
            }

            public int getUNITPRECISION() {
                return UNITPRECISION;
            }

            public void setUNITPRECISION(int UNITPRECISION) {
                this.UNITPRECISION = UNITPRECISION;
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
        }

        /**
         * ColorAutoImgsBean holds one image link with int ids. Because AutoId is an int here, an
         * absent value reads as 0 rather than null, unlike the Object-typed AutoId in
         * AutoImgBean.DataBean.
         */
        public static class ColorAutoImgsBean {

            private int ColorAutoImgId;
            private int InnerColorId;
            private int AutoId;
            /**
             * ImgUrl is stored as given, and its URL format is not checked.
             */
            private String ImgUrl;

            public int getColorAutoImgId() {
                return ColorAutoImgId;
            }

            public void setColorAutoImgId(int ColorAutoImgId) {
                this.ColorAutoImgId = ColorAutoImgId;
            }

            public int getInnerColorId() {
                return InnerColorId;
            }

            public void setInnerColorId(int InnerColorId) {
                this.InnerColorId = InnerColorId;
            }

            public int getAutoId() {
                return AutoId;
            }

            public void setAutoId(int AutoId) {
                this.AutoId = AutoId;
            }

            public String getImgUrl() {
                return ImgUrl;
            }

            public void setImgUrl(String ImgUrl) {
                this.ImgUrl = ImgUrl;
            }
        }

        /**
         * Layer and its description are independent strings; nothing ensures that each layer has a
         * description.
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
    }
}
