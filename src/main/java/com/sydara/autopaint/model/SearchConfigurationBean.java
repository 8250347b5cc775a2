/*
 * Wraps one SearchConfiguration that describes eight search criteria, each an identical class
 * holding an IsShow string and a Sequence string. The outer bean exposes the configuration only
 * through a getter and setter over a private field. Every class in the tree implements
 * Serializable, so the whole configuration can be serialized together.
 */
package com.sydara.autopaint.model;

import java.io.Serializable;

public class SearchConfigurationBean implements Serializable {
    private static final long serialVersionUID = 1L;
/**
 * Each criterion field stays null until assigned, and because Sequence is a String, any ordering
 * built on it compares text rather than numbers.
 */
public static class SearchConfiguration implements Serializable {
    public Auto Auto;
    public ColorDesc ColorDesc;
    public ColorGroup ColorGroup;
    public ColorType ColorType;
    public InnerColorCode InnerColorCode;
    public Manufacturer Manufacturer;
    public StandardCode StandardCode;
    public Year Year;
    
    public static class ColorDesc implements Serializable {
        public String IsShow;
        public String Sequence;
    }

    public static class ColorType implements Serializable {
        public String IsShow;
        public String Sequence;
    }

    public static class StandardCode implements Serializable {
        public String IsShow;
        public String Sequence;
    }

    public static class Manufacturer implements Serializable {
        public String IsShow;
        public String Sequence;
    }

    public static class ColorGroup implements Serializable {
        public String IsShow;
        public String Sequence;
    }

    public static class Year implements Serializable {
        public String IsShow;
        public String Sequence;
    }

    public static class Auto implements Serializable {
        public String IsShow;
        public String Sequence;
    }

    public static class InnerColorCode implements Serializable {
        public String IsShow;
        public String Sequence;
    }
}
public SearchConfiguration getSearchConfiguration() {
    return SearchConfiguration;
}

public void setSearchConfiguration(SearchConfiguration searchConfiguration) {
    // The field and its type share the name SearchConfiguration, and in this assignment the bare
    // name resolves to the field, because Java prefers a variable over a type of the same name.
    SearchConfiguration = searchConfiguration;
}
private SearchConfiguration SearchConfiguration;

}
