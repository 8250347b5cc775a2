/*
 * Collects the values submitted for a colour-matching search: caller and session fields, brand,
 * product, manufacturer and colour-type ids, and a TargetData list of Measurement entries, each
 * with an angle. Every field is public and also has a getter and setter, so code may write either
 * way and both reach the same storage. All identifiers are held as strings, so numeric ids must be
 * converted to text before they are set.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

/**
 * 描述：色彩调色提交
 */
public class ColorMeasureSearchCommitBean {

    /**
     * Public, so direct writes bypass the setters; any logic added to a setter would not run for
     * code that assigns the field directly.
     */
    public String SourceId;
    public String IsSold;
    public String InnerColorId;
    public String Auto;
    public String ColorDesc;
    public String UserId;
    public String Particle;
    public String SID;
    public String Mode;
    public String ModeUniqueId;
    /**
     * User name and password sit in the same object as the search fields, so anything that logs or
     * serializes this bean carries them too.
     */
    public String UserName;
    public String Password;
    public String StandColorCode;
    public String ManufactID;
    public String ColorTypeID;
    public String BrandId;
    public String ProductID;
    public String MeasureType;
    /**
     * Null until set, and it holds whatever list is passed in, not a copy.
     */
    public List<Measurement> TargetData;

    public String getSourceId() {
        return SourceId;
    }

    public void setSourceId(String SourceId) {
        this.SourceId = SourceId;
    }

    public String getIsSold() {
        return IsSold;
    }

    public void setIsSold(String IsSold) {
        this.IsSold = IsSold;
    }

    public String getInnerColorId() {
        return InnerColorId;
    }

    public void setInnerColorId(String InnerColorId) {
        this.InnerColorId = InnerColorId;
    }

    public String getAuto() {
        return Auto;
    }

    public void setAuto(String Auto) {
        this.Auto = Auto;
    }

    public String getColorDesc() {
        return ColorDesc;
    }

    public void setColorDesc(String ColorDesc) {
        this.ColorDesc = ColorDesc;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getParticle() {
        return Particle;
    }

    public void setParticle(String Particle) {
        this.Particle = Particle;
    }

    public String getSID() {
        return SID;
    }

    public void setSID(String SID) {
        this.SID = SID;
    }

    public String getMode() {
        return Mode;
    }

    public void setMode(String Mode) {
        this.Mode = Mode;
    }

    public String getModeUniqueId() {
        return ModeUniqueId;
    }

    public void setModeUniqueId(String ModeUniqueId) {
        this.ModeUniqueId = ModeUniqueId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getStandColorCode() {
        return StandColorCode;
    }

    public void setStandColorCode(String StandColorCode) {
        this.StandColorCode = StandColorCode;
    }

    public String getManufactID() {
        return ManufactID;
    }

    public void setManufactID(String ManufactID) {
        this.ManufactID = ManufactID;
    }

    public String getColorTypeID() {
        return ColorTypeID;
    }

    public void setColorTypeID(String ColorTypeID) {
        this.ColorTypeID = ColorTypeID;
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String BrandId) {
        this.BrandId = BrandId;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String ProductID) {
        this.ProductID = ProductID;
    }

    public String getMeasureType() {
        return MeasureType;
    }

    public void setMeasureType(String MeasureType) {
        this.MeasureType = MeasureType;
    }

    public List<Measurement> getTargetData() {
        return TargetData;
    }

    /**
     * The parameter name differs from the field, so the unqualified assignment targets the field.
     */
    public void setTargetData(List<Measurement> targetDataModel) {
        TargetData = targetDataModel;
    }

    /**
     * One reading in TargetData: an integer angle, a text DiffuseCoarseness, five float values and
     * a list of raw strings in MeasureData.
     */
    public static class Measurement {

        public int Angle;
        public String DiffuseCoarseness;
        /**
         * Floats, so values set from doubles lose precision past about seven significant digits;
         * each reads 0.0 when unset.
         */
        public float L;
        public float A;
        public float B;
        public float C;
        public float H;
        /**
         * Kept as strings, so readings need parsing before any arithmetic.
         */
        public List<String> MeasureData;

        public int getAngle() {
            return Angle;
        }

        public void setAngle(int angle) {
            Angle = angle;
        }

        public String getDiffuseCoarseness() {
            return DiffuseCoarseness;
        }

        public void setDiffuseCoarseness(String diffuseCoarseness) {
            DiffuseCoarseness = diffuseCoarseness;
        }

        public float getL() {
            return L;
        }

        /**
         * Parameter l differs from field L only in case, which is what lets the bare assignment
         * reach the field.
         */
        public void setL(float l) {
            L = l;
        }

        public float getA() {
            return A;
        }

        public void setA(float a) {
            A = a;
        }

        public float getB() {
            return B;
        }

        public void setB(float b) {
            B = b;
        }

        public float getC() {
            return C;
        }

        public void setC(float c) {
            C = c;
        }

        public float getH() {
            return H;
        }

        public void setH(float h) {
            H = h;
        }

        public List<String> getMeasureData() {
            return MeasureData;
        }

        public void setMeasureData(List<String> measureData) {
            MeasureData = measureData;
        }
    }
}
