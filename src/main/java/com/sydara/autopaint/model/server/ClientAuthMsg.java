/*
 * Serializable bundle of client name, ticket, ID and password, server and client formula versions,
 * formula system and shop and organization IDs. The shop is carried twice, as text in ShopId and
 * as an int in ShopSId.
 */
package com.sydara.autopaint.model.server;

import java.io.Serializable;

public class ClientAuthMsg implements Serializable {
    public String ClientName;
    public String ClientTicket;
    public String ClientId;
    public String ClientPwd;
    public int ClientCId;
    public String ServerFormulaVersion;
    public String ClientFormulaVersion;
    public String FormulaSystemName;
    public int FormulaSystemId;
    public String ShopId;
    public int ShopSId;
    public int OrganizationId;
}
