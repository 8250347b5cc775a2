/*
 * Serializable per-colorant mixing record; the two volumes are doubles, while the last mix time is
 * kept as unparsed text.
 */
package com.sydara.autopaint.model;

import java.io.Serializable;

public class MixColorantInfo implements Serializable {
    public int MixNum; //配方支数
    public int ColorantId;//当前颜色ID
    public double DummyMixVolume; //理论混合量
    public double RealMixVolume; //实际混合量
    public String MixTime;//上次混合量时间
}
