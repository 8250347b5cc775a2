/*
 * Tests the XML messages and entity hashes built by ModelHelper and ExportModelHelper. param fills
 * in a fixed import header, and the expected values show how it is written: CustomerFormula mode
 * as "4", Full import as "1", the user code as text, and table names joined with "$". names lists
 * child element names in document order, so the tests can check field order and which rows appear.
 */
package com.sydara.autopaint.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.sydara.autopaint.model.Auto;
import com.sydara.autopaint.model.Brand;
import com.sydara.autopaint.model.CInnerColor;
import com.sydara.autopaint.model.Customer;
import com.sydara.autopaint.model.CustomerFormula;
import com.sydara.autopaint.model.FormulaImportParam;
import com.sydara.autopaint.model.enums.FormulaMode;
import com.sydara.autopaint.model.enums.ImportMode;

import org.dom4j.Element;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ModelHelperTest {
    /**
     * The objects are copied into an ArrayList, so the list can grow.
     */
    private static FormulaImportParam param(Object... objects) {
        FormulaImportParam param = new FormulaImportParam();
        param.ImportFormulaMode = FormulaMode.CustomerFormula;
        param.ImportMode = ImportMode.Full;
        param.ImportUserUniqueCode = 7;
        param.UpdateTableNames = Arrays.asList("Brand", "Product");
        param.objectsList = new ArrayList<Object>(Arrays.asList(objects));
        return param;
    }

    private static List<String> names(Element element) {
        List<String> names = new ArrayList<String>();
        // elements() returns a raw list, so each child is cast.
        for (Object child : element.elements()) {
            names.add(((Element) child).getName());
        }
        return names;
    }

    @Test
    public void entityMessageHasTheImportHeaderAndTheEntityFields() {
        Brand brand = new Brand();
        brand.BrandId = 3;
        brand.BrandCode = "HON";
        brand.BrandName = "Honda";

        Element message = ModelHelper.SynchronousMessage(brand, param());

        assertEquals("FormulaImport", message.getName());
        Element header = message.element("ImportParam");
        assertEquals("4", header.elementText("FormulaMode"));
        assertEquals("1", header.elementText("ImportMode"));
        assertEquals("7", header.elementText("UserUniqueCode"));
        assertEquals("Brand$Product", header.elementText("UpdateTableNames"));
        Element row = message.element("Brand");
        // Expects every Brand field in this order, including the unset ones.
        assertEquals(Arrays.asList("BrandId", "UniqueID", "BrandCode", "BrandName", "CreatedDate", "SystemDate"), names(row));
        assertEquals("3", row.elementText("BrandId"));
        assertEquals("Honda", row.elementText("BrandName"));
        // An unset UniqueID is expected as empty text.
        assertEquals("", row.elementText("UniqueID"));
    }

    @Test
    public void customerHashIgnoresEmptyTextAndDiscountPastSixDecimals() {
        Customer customer = new Customer();
        customer.UniqueID = "c1";
        customer.Discount = 0.5;
        String hash = ModelHelper.GenerateEntityHash(customer);

        customer.CustomerName = "";
        assertEquals(hash, ExportModelHelper.GenerateEntityHash(customer));
        // A change only at the seventh decimal place must leave the hash as it was.
        customer.Discount = 0.5000001;
        assertEquals(hash, ModelHelper.GenerateEntityHash(customer));
        // A change at the second decimal place must change the hash.
        customer.Discount = 0.51;
        assertNotEquals(hash, ModelHelper.GenerateEntityHash(customer));
    }

    @Test
    public void customerFormulaExportRewritesItsRows() {
        Auto auto = new Auto();
        auto.AutoId = 11;
        auto.RelationId = 5;
        CInnerColor color = new CInnerColor();
        color.InnerColorId = 21;
        color.RGB = "#A1B2C3";
        Customer customer = new Customer();
        customer.CustomerName = "Shop";
        customer.Discount = 0.25;

        // The objects include a String. The expected child list has no entry for it, so only the
        // three entities become rows, in list order.
        Element message = ExportModelHelper.SynchronousMessage(new CustomerFormula(), param(auto, color, customer, "other"));

        assertEquals(Arrays.asList("ImportParam", "Auto", "InnerColor", "Customer"), names(message));
        // RelationId 5 is expected to be written as "-1" and RGB without its leading "#".
        assertEquals("-1", message.element("Auto").elementText("RelationId"));
        assertEquals("A1B2C3", message.element("InnerColor").elementText("RGB"));
        assertEquals("0.25", message.element("Customer").elementText("Discount"));
    }
}
