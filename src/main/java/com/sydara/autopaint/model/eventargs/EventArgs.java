package com.sydara.autopaint.model.eventargs;

/**
 * 事件参数基类
 * 
 */
public class EventArgs {
}
