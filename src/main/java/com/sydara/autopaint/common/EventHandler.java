package com.sydara.autopaint.common;

/**
 * The event handler of com.sydara.general.common under this package's name.
 */
public abstract class EventHandler<TEventArgs> extends com.sydara.general.common.EventHandler<TEventArgs> {
}
