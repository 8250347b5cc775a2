/*
 * Serializable request holder: an int shop id and start and end times kept as strings.
 */
package com.sydara.autopaint.model.server;

import java.io.Serializable;

public class SyncHistoryFormulaParam implements Serializable {
    public int ShopId;
    public String startDateTime;
    public String endDateTime;

}
