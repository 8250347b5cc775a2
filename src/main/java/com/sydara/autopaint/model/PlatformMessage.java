/*
 * Serializable message: an enum type tag plus its payload as a string.
 */
package com.sydara.autopaint.model;

import com.sydara.autopaint.model.enums.CloudMessType;

import java.io.Serializable;

public class PlatformMessage implements Serializable {
    public CloudMessType MessType; // 消息类型
    public String Data;

}
