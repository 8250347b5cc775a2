package com.sydara.autopaint.phone.model;

/**
 * One measured angle of TargetData, as in ColorMeasureSearchCommitBean.
 */
public class Measurement extends ColorMeasureSearchCommitBean.Measurement {
}
