/*
 * Serializable request holding a shop ID and a list of collection data strings.
 */
package com.sydara.autopaint.model.server;

import java.io.Serializable;
import java.util.List;

public class CollectionDataParam implements Serializable {
    public int ShopId;
    public List<String> CollectionDataSet;
}
