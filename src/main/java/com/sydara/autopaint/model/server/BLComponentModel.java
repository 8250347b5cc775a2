/*
 * Serializable pair of an assembly full name and a component GUID, held in
 * AskServiceModel.BLComponentSet.
 */
package com.sydara.autopaint.model.server;

import java.io.Serializable;

public class BLComponentModel implements Serializable {
    public String AssemblyFullName;
    public String BLComponentGuid;
}
