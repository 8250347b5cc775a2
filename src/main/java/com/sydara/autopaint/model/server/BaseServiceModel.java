/*
 * Serializable description of one service: its GUID, description, public and internal addresses
 * and protocol fields, plus int fields for MaxCommunNumber, status, enabled flag and kind whose
 * code meanings are not defined here.
 */
package com.sydara.autopaint.model.server;

import java.io.Serializable;

public class BaseServiceModel implements Serializable {
    public String ServiceGUID;
    public String Describe;
    public String ServiceAddress;
    public String InternalAddress;
    public String ProtocolSource;
    public int CommunKind;
    public String CommunProtocol;
    public int MaxCommunNumber;
    public int ServiceStatus;
    public int IsEnable;
    public int ServiceKind;
}
