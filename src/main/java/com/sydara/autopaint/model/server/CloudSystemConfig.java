/*
 * Serializable set of four int switches for account management, hardware binding and shop access
 * authorization, the first documented as 0 for off and 1 for on.
 */
package com.sydara.autopaint.model.server;

import java.io.Serializable;

public class CloudSystemConfig implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = -4581929927091553037L;
    /**
     * 是否开启账户管理，0不开启，1开启
     */
    public int IsAccountManagement;

    /**
     * 是否开启硬件绑定
     */
    public int IsBindingTerminalIdentity;

    /**
     * 是否开启主机接入授权
     */
    public int IsEnableShopApplay;

    /**
     * 主机接入时是否允许自动授权
     */
    public int ShopApplayApprove;

}
