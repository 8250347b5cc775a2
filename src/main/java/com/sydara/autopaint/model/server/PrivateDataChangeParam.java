/*
 * Serializable notice of private data changes for a shop and user, carrying the sending server IP
 * and the changed data strings.
 */
package com.sydara.autopaint.model.server;

import java.io.Serializable;
import java.util.List;

public class PrivateDataChangeParam implements Serializable {
    private static final long serialVersionUID = -7380988999895376967L;
    public int ShopId;
    public int UserId;
    public String SendServerIP;
    public List<String> PrivateDataSet;
}
