/*
 * Holds one source entry with an id, unique ID, code, name and original name, each stored and
 * returned unchanged, with SourceId reading 0 and the strings null when unset. It has the same
 * fields as SettingStepOneBean.SourceSetBean without the checked flag, but it is a separate type,
 * so values must be copied field by field to move between the two.
 */
package com.sydara.autopaint.phone.model;

public class SourceListBean {

    private String OriginalSourceName;

    public String getOriginalSourceName() {
        return OriginalSourceName;
    }

    public void setOriginalSourceName(String originalSourceName) {
        OriginalSourceName = originalSourceName;
    }

    private int SourceId;
    private String UniqueID;
    private String SourceCode;
    private String SourceName;

    public int getSourceId() {
        return SourceId;
    }

    public void setSourceId(int SourceId) {
        this.SourceId = SourceId;
    }

    public String getUniqueID() {
        return UniqueID;
    }

    public void setUniqueID(String UniqueID) {
        this.UniqueID = UniqueID;
    }

    public String getSourceCode() {
        return SourceCode;
    }

    public void setSourceCode(String SourceCode) {
        this.SourceCode = SourceCode;
    }

    public String getSourceName() {
        return SourceName;
    }

    public void setSourceName(String SourceName) {
        this.SourceName = SourceName;
    }
}
