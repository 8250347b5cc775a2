package com.sydara.autopaint.model;

/**
 * The kinds of LabelItem in a label template (its Type attribute).
 */
public enum TypeName {
    Line,
    Rectangle,
    Image,
    Data,
    Shop,
    DateTime,
    QRCode,
    StaticText,
    ColorantList
}
