/*
 * Holds a pushed message text and its update time, both as strings.
 */
package com.sydara.autopaint.model.server;

/**
 * 推送信息
 */
public class PushDataInfo {

    /**
     * 推送内容
     */
    private String PushDataMessage;

    public String getPushDataMessage() {
        return PushDataMessage;
    }

    public void setPushDataMessage(String pushDataMessage) {
        PushDataMessage = pushDataMessage;
    }

    /**
     * 更新时间
     */
    private String updateTime;

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * The parameter shadows the field, so this. is required; without it the value would be
     * assigned to the parameter and lost.
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

}
