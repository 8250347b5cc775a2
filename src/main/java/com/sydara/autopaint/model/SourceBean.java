package com.sydara.autopaint.model;

import java.io.Serializable;

/**
 * A formula source in a server reply.
 */
public class SourceBean implements Serializable {
}
