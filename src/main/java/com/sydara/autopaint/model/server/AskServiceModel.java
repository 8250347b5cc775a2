/*
 * Serializable service description carrying the same first seven identity, address and protocol
 * fields as BaseServiceModel, plus a list of BLComponentModel entries in BLComponentSet.
 */
package com.sydara.autopaint.model.server;

import java.io.Serializable;
import java.util.List;

public class AskServiceModel implements Serializable {
    public String ServiceGUID;
    public String Describe;
    public String ServiceAddress;
    public String InternalAddress;
    public String ProtocolSource;
    public int CommunKind;
    public String CommunProtocol;
    public List<BLComponentModel> BLComponentSet;
}
