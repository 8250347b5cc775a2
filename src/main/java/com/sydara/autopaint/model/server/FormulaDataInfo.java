/*
 * Carries a client's identity, data strings, deleted-formula and formula hash lists and shop ID in
 * a form the ksoap2 serializer can write and read. The serializer asks getPropertyCount for the
 * count, then calls getPropertyInfo and getProperty for each index from 0 upward to write a SOAP
 * body, and setProperty to fill an instance when parsing. The three index switches must keep the
 * same order of seven properties, since the index is the only link between a name, its type and
 * its field.
 */
package com.sydara.autopaint.model.server;

import com.sydara.autopaint.model.BaseObject;
import com.sydara.autopaint.model.EntityHash;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;

public class FormulaDataInfo extends BaseObject implements Serializable {

    /**
     * Fixed serialVersionUID for Java serialization, separate from the SOAP mapping.
     */
    private static final long serialVersionUID = -3358007691873150782L;

    private String ClientName;

    private String ClientTicket;

    private String ClientId;

    /**
     * Sent as a SOAP vector at index 3; the two EntityHash lists below use indices 4 and 5.
     */
    private List<String> ClientDataBytes;

    private List<EntityHash> DeleteFormulaCollection;

    private List<EntityHash> FormulaHashCollection;

    private String ShopId;

    public String getClientName() {
        return ClientName;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
    }

    public String getClientTicket() {
        return ClientTicket;
    }

    public void setClientTicket(String clientTicket) {
        ClientTicket = clientTicket;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public List<String> getClientDataBytes() {
        return ClientDataBytes;
    }

    public void setClientDataBytes(List<String> clientDataBytes) {
        ClientDataBytes = clientDataBytes;
    }

    public List<EntityHash> getDeleteFormulaCollection() {
        return DeleteFormulaCollection;
    }

    public void setDeleteFormulaCollection(List<EntityHash> deleteFormulaCollection) {
        DeleteFormulaCollection = deleteFormulaCollection;
    }

    public List<EntityHash> getFormulaHashCollection() {
        return FormulaHashCollection;
    }

    public void setFormulaHashCollection(List<EntityHash> formulaHashCollection) {
        FormulaHashCollection = formulaHashCollection;
    }

    public String getShopId() {
        return ShopId;
    }

    public void setShopId(String shopId) {
        ShopId = shopId;
    }

    /**
     * Indexes outside 0 to 6 match no case and return null.
     */
    @Override
    public Object getProperty(int index) {
        Object obj = null;
        switch (index) {
            case 0:
                obj = ClientName;
                break;
            case 1:
                obj = ClientTicket;
                break;
            case 2:
                obj = ClientId;
                break;
            case 3:
                obj = ClientDataBytes;
                break;
            case 4:
                obj = DeleteFormulaCollection;
                break;
            case 5:
                obj = FormulaHashCollection;
                break;
            case 6:
                obj = ShopId;
                break;
        }
        return obj;
    }

    /**
     * Must equal the number of cases in the three switches; raising it without adding cases makes
     * the serializer see null, unnamed properties.
     */
    @Override
    public int getPropertyCount() {
        return 7;
    }

    /**
     * Fills name and type for the given index; the namespace is set after the switch, for every
     * index.
     */
    @Override
    public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo info) {
        switch (index) {
            case 0:
                info.name = "ClientName";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 1:
                info.name = "ClientTicket";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 2:
                info.name = "ClientId";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            // Lists are declared as VECTOR_CLASS so ksoap2 writes them as repeated child elements.
            case 3:
                info.name = "ClientDataBytes";
                info.type = PropertyInfo.VECTOR_CLASS;
                break;
            case 4:
                info.name = "DeleteFormulaCollection";
                info.type = PropertyInfo.VECTOR_CLASS;
                break;
            case 5:
                info.name = "FormulaHashCollection";
                info.type = PropertyInfo.VECTOR_CLASS;
                break;
            case 6:
                info.name = "ShopId";
                info.type = PropertyInfo.STRING_CLASS;
                break;

        }
        // Element names are qualified with the service's data-contract namespace, the same one for
        // all seven properties.
        info.namespace = "http://schemas.datacontract.org/2004/07/SydaRa.AndroidWCF";
    }

    /**
     * The unchecked casts are needed because ksoap2 passes every value as Object.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void setProperty(int index, Object value) {
        switch (index) {
            case 0:
                // Calling toString() on a null value throws NullPointerException, so the string
                // properties must arrive non-null.
                ClientName = value.toString();
                break;
            case 1:
                ClientTicket = value.toString();
                break;
            case 2:
                ClientId = value.toString();
                break;
            case 3:
                // The cast is not checked at run time; a list holding other element types fails
                // only when an element is read.
                ClientDataBytes = (List<String>) value;
                break;
            case 4:
                DeleteFormulaCollection = (List<EntityHash>) value;
                break;
            case 5:
                FormulaHashCollection = (List<EntityHash>) value;
                break;
            case 6:
                ShopId = value.toString();
                break;

        }

    }

}
