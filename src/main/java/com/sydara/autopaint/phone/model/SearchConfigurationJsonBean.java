/*
 * Groups eight display settings under one SearchConfiguration object wrapped by an outer holder;
 * each setting is a pair of int values, IsShow and Sequence. Every field is public and also has a
 * getter and setter, so direct field access and the accessors read and write the same storage. No
 * method checks or orders the values, so whatever ints are set are returned unchanged. An object
 * that was never set reads as null, and an unset int reads as 0.
 */
package com.sydara.autopaint.phone.model;

public class SearchConfigurationJsonBean {

    /**
     * The field shares its name with the nested type, and Java tells them apart by context.
     * SearchConfiguration in a type position means the class, and in an expression it means this
     * field.
     */
    public SearchConfiguration SearchConfiguration;

    public SearchConfiguration getSearchConfiguration() {
        return SearchConfiguration;
    }

    public void setSearchConfiguration(SearchConfiguration searchConfigurationBean) {
        this.SearchConfiguration = searchConfigurationBean;
    }


    /**
     * Each of the eight fields below is named after, and typed by, a nested class of the same
     * name. Inside this class a bare name such as Year in an expression resolves to the field, not
     * the type, so a static member of a nested type would have to be reached through its qualified
     * name.
     */
    public static class SearchConfiguration {
        public StandardCode StandardCode;
        public Manufacturer Manufacturer;
        public Auto Auto;
        public Year Year;
        public InnerColorCode InnerColorCode;
        public ColorDesc ColorDesc;
        public ColorGroup ColorGroup;
        public ColorType ColorType;

        public StandardCode getStandardCode() {
            return StandardCode;
        }

        public void setStandardCode(StandardCode StandardCode) {
            this.StandardCode = StandardCode;
        }

        public Manufacturer getManufacturer() {
            return Manufacturer;
        }

        public void setManufacturer(Manufacturer Manufacturer) {
            this.Manufacturer = Manufacturer;
        }

        public Auto getAuto() {
            return Auto;
        }

        public void setAuto(Auto Auto) {
            this.Auto = Auto;
        }

        public Year getYear() {
            return Year;
        }

        public void setYear(Year Year) {
            this.Year = Year;
        }

        public InnerColorCode getInnerColorCode() {
            return InnerColorCode;
        }

        public void setInnerColorCode(InnerColorCode InnerColorCode) {
            this.InnerColorCode = InnerColorCode;
        }

        public ColorDesc getColorDesc() {
            return ColorDesc;
        }

        public void setColorDesc(ColorDesc ColorDesc) {
            this.ColorDesc = ColorDesc;
        }

        public ColorGroup getColorGroup() {
            return ColorGroup;
        }

        public void setColorGroup(ColorGroup ColorGroup) {
            this.ColorGroup = ColorGroup;
        }

        public ColorType getColorType() {
            return ColorType;
        }

        public void setColorType(ColorType ColorType) {
            this.ColorType = ColorType;
        }

        /**
         * The eight nested classes share the same IsShow and Sequence shape but have no common
         * supertype. Code that handles them must name each type, and a value of one cannot be
         * assigned to another.
         */
        public static class StandardCode {

            /**
             * Held as int rather than boolean, so the setter accepts any int and nothing here
             * limits it to two values; an unset instance reads 0.
             */
            private int IsShow;
            /**
             * Sequence is stored as given. No method compares these values, so sorting by them,
             * and what equal or negative values mean, is left to the callers.
             */
            private int Sequence;

            public int getIsShow() {
                return IsShow;
            }

            public void setIsShow(int IsShow) {
                this.IsShow = IsShow;
            }

            public int getSequence() {
                return Sequence;
            }

            public void setSequence(int Sequence) {
                this.Sequence = Sequence;
            }
        }

        public static class Manufacturer {

            private int IsShow;
            private int Sequence;

            public int getIsShow() {
                return IsShow;
            }

            public void setIsShow(int IsShow) {
                this.IsShow = IsShow;
            }

            public int getSequence() {
                return Sequence;
            }

            public void setSequence(int Sequence) {
                this.Sequence = Sequence;
            }
        }

        public static class Auto {

            private int IsShow;
            private int Sequence;

            public int getIsShow() {
                return IsShow;
            }

            public void setIsShow(int IsShow) {
                this.IsShow = IsShow;
            }

            public int getSequence() {
                return Sequence;
            }

            public void setSequence(int Sequence) {
                this.Sequence = Sequence;
            }
        }

        /**
         * Year stores only the same IsShow and Sequence pair as its siblings, not a year value.
         */
        public static class Year {

            private int IsShow;
            private int Sequence;

            public int getIsShow() {
                return IsShow;
            }

            public void setIsShow(int IsShow) {
                this.IsShow = IsShow;
            }

            public int getSequence() {
                return Sequence;
            }

            public void setSequence(int Sequence) {
                this.Sequence = Sequence;
            }
        }

        public static class InnerColorCode {

            private int IsShow;
            private int Sequence;

            public int getIsShow() {
                return IsShow;
            }

            public void setIsShow(int IsShow) {
                this.IsShow = IsShow;
            }

            public int getSequence() {
                return Sequence;
            }

            public void setSequence(int Sequence) {
                this.Sequence = Sequence;
            }
        }

        public static class ColorDesc {

            private int IsShow;
            private int Sequence;

            public int getIsShow() {
                return IsShow;
            }

            public void setIsShow(int IsShow) {
                this.IsShow = IsShow;
            }

            public int getSequence() {
                return Sequence;
            }

            public void setSequence(int Sequence) {
                this.Sequence = Sequence;
            }
        }

        public static class ColorGroup {

            private int IsShow;
            private int Sequence;

            public int getIsShow() {
                return IsShow;
            }

            public void setIsShow(int IsShow) {
                this.IsShow = IsShow;
            }

            public int getSequence() {
                return Sequence;
            }

            public void setSequence(int Sequence) {
                this.Sequence = Sequence;
            }
        }

        /**
         * Last of the eight settings. This class holds each setting in its own named field rather
         * than in a collection, so adding a ninth means a new nested class plus a new field and
         * accessor pair in SearchConfiguration.
         */
        public static class ColorType {

            private int IsShow;
            private int Sequence;

            public int getIsShow() {
                return IsShow;
            }

            public void setIsShow(int IsShow) {
                this.IsShow = IsShow;
            }

            public int getSequence() {
                return Sequence;
            }

            public void setSequence(int Sequence) {
                this.Sequence = Sequence;
            }
        }
    }
}
