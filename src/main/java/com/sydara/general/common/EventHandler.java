/*
 * Abstract callback: subclasses implement Deal to handle one argument of type TEventArgs.
 */
package com.sydara.general.common;

public abstract class EventHandler<TEventArgs> {
    public abstract void Deal(TEventArgs e);
}
