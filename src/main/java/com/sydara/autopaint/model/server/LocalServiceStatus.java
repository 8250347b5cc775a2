/*
 * Serializable snapshot of registration, running and shop-application states plus a boolean cloud
 * service state.
 */
package com.sydara.autopaint.model.server;

import java.io.Serializable;

public class LocalServiceStatus implements Serializable {
    public RegeditSate RegeditState;
    public RuningState RuningState;
    public ShopApplayState ShopApplayState;
    public boolean CloudServiceState;
}
