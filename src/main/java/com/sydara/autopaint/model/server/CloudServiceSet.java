/*
 * Serializable container pairing a list of base service descriptions with a list of ask service
 * descriptions.
 */
package com.sydara.autopaint.model.server;

import java.io.Serializable;
import java.util.List;

public class CloudServiceSet implements Serializable {
    public List<BaseServiceModel> BaseServiceSet;
    public List<AskServiceModel> AskServiceSet;
}
