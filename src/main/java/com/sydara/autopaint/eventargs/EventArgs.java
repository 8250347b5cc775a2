package com.sydara.autopaint.eventargs;

/**
 * Empty event payload, the model's EventArgs under this package's name.
 */
public class EventArgs extends com.sydara.autopaint.model.eventargs.EventArgs {
}
