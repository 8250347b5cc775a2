/*
 * Abstract base for ksoap2 objects: it supplies two namespace strings, one for the client model
 * and one for the server service, and leaves every KvmSerializable method to subclasses.
 */
package com.sydara.autopaint.model;

import org.ksoap2.serialization.KvmSerializable;

public abstract class BaseObject implements KvmSerializable {

    /**
     * 客户端接口
     */
    public final String NAMESPACE = "http://schemas.datacontract.org/2004/07/SydaRa.ColorExpert.Model";

    /**
     * 服务端接口
     */
    public final String SYNCNAMZESPACE = "http://schemas.datacontract.org/2004/07/SydaRa.AndroidWCF";

}
