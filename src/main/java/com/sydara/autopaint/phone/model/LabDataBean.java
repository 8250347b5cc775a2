package com.sydara.autopaint.phone.model;

/**
 * A colour per angle (L, a, b, C, h and its sRGB), as in ColorMeasureTargetColorBean.
 */
public class LabDataBean extends ColorMeasureTargetColorBean.LabDataBean {
}
