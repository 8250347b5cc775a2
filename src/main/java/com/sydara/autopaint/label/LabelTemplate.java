package com.sydara.autopaint.label;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * A label template (.lbl): page size in Unit ("Millimeter", "Pixel" or "Inch"), background colour
 * as hex RRGGBB, and one attribute table per LabelItem.
 */
public class LabelTemplate implements Serializable {
    public String Note;
    public int Update;
    public double Width;
    public double Height;
    public double Gap;
    public String BackColor = "FFFFFF";
    public String Unit = "Millimeter";
    public boolean Landscape;
    public boolean Reverse;
    public List<Hashtable<String, String>> LabelDicts = new ArrayList<Hashtable<String, String>>();
}
