/*
 * Reports the progress of a formula upload: required, completed and failed counts, the link
 * information for the formula and a status code. CompletedBarrels and FailedBarrels are public and
 * also have accessors, so both routes change the same field.
 */
package com.sydara.autopaint.model.server;

public class LinkCallbackInfo {

    public int CompletedBarrels;

    /**
     * 需要上传得配方条数
     */
    private int RequiredBarrels;

    public int getRequiredBarrels() {
        return RequiredBarrels;
    }

    /**
     * Nothing checks that completed plus failed stays within the required count.
     */
    public void setRequiredBarrels(int value) {
        RequiredBarrels = value;
    }

    /**
     * 上传失败条数
     */
    public int FailedBarrels;

    public int getFailedBarrels() {
        return FailedBarrels;
    }

    public void setFailedBarrels(int value) {
        FailedBarrels = value;
    }

    /**
     * 上传成功条数
     */
    public int getCompletedBarrels() {
        return CompletedBarrels;
    }

    public void setCompletedBarrels(int value) {
        CompletedBarrels = value;
    }

    public LinkFormulaInfo LinkInfo;

    /**
     * 上传配方链接信息
     */
    public LinkFormulaInfo getLinkInfo() {
        return LinkInfo;
    }

    public void setLinkInfo(LinkFormulaInfo value) {
        LinkInfo = value;
    }

    private int Status;

    /**
     * 配方上传状态
     */
    public int getStatus() {
        return Status;
    }

    /**
     * Status is a bare int whose codes this class does not define.
     */
    public void setStatus(int value) {
        Status = value;
    }
}
