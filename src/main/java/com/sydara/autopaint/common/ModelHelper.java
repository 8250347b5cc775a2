/*
 * Turns model objects into dom4j XML elements for a FormulaImport message and derives MD5-based
 * hash strings from their field values. A message starts with GenerateFormulaMessage, which writes
 * the import settings, and entity elements are then appended to it. Each entity element is built
 * by ConvertToXEle from the fields that CommonUtility.getEntityConvertDic lists for the object's
 * simple class name, and getFields finds those fields through reflection. SynchronousMessage sends
 * CustomerFormula and HistoryFormula requests to CSynchronousMessage and HSynchronousMessage,
 * which serialize each supported object in formulaParam.objectsList in list order. Classes without
 * an entry in that dictionary yield no element, and some customer-path branches rewrite fields of
 * the caller's objects before exporting them.
 */
package com.sydara.autopaint.common;

import com.sydara.autopaint.model.Auto;
import com.sydara.autopaint.model.Auto_Translation;
import com.sydara.autopaint.model.Brand;
import com.sydara.autopaint.model.BrandProduct;
import com.sydara.autopaint.model.Brand_Translation;
import com.sydara.autopaint.model.CColorFormulaColorants;
import com.sydara.autopaint.model.CDerivateColor;
import com.sydara.autopaint.model.CFormula;
import com.sydara.autopaint.model.CInnerColor;
import com.sydara.autopaint.model.ColorAuto;
import com.sydara.autopaint.model.ColorDescribe;
import com.sydara.autopaint.model.ColorDescribe_Color;
import com.sydara.autopaint.model.ColorDescribe_Translation;
import com.sydara.autopaint.model.ColorFormula;
import com.sydara.autopaint.model.ColorGroup;
import com.sydara.autopaint.model.ColorGroup_Color;
import com.sydara.autopaint.model.ColorGroup_Translation;
import com.sydara.autopaint.model.ColorType;
import com.sydara.autopaint.model.ColorType_Translation;
import com.sydara.autopaint.model.ColorantPrice;
import com.sydara.autopaint.model.Colorants;
import com.sydara.autopaint.model.Colorants_Translation;
import com.sydara.autopaint.model.Customer;
import com.sydara.autopaint.model.CustomerFormula;
import com.sydara.autopaint.model.DeleteData;
import com.sydara.autopaint.model.Formula;
import com.sydara.autopaint.model.FormulaImportParam;
import com.sydara.autopaint.model.HColorFormulaColorants;
import com.sydara.autopaint.model.HistoryFormula;
import com.sydara.autopaint.model.InnerColor;
import com.sydara.autopaint.model.LayDescribe;
import com.sydara.autopaint.model.LayDescribe_ColorFormula;
import com.sydara.autopaint.model.LayDescribe_Translation;
import com.sydara.autopaint.model.Product;
import com.sydara.autopaint.model.Product_Translation;
import com.sydara.autopaint.model.Relations;
import com.sydara.autopaint.model.RelationsType;
import com.sydara.autopaint.model.StandardCode;
import com.sydara.autopaint.model.StandardCode_Color;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class ModelHelper {

    public static String GenerateNewId(CustomerFormula customerFormula) {

        StringBuilder hashParams = new StringBuilder();
        String id = CommonUtility.ToMd5(hashParams.toString(), true);
        return id;
    }

    /**
     * Hashes any list of values: the values and the "-" separator go to SydaRaCommon.Join, and the
     * joined text goes to CommonUtility.ToMd5 with the flag true, so equal values in equal order
     * give equal hashes.
     */
    public static String GenerateEntityHash(Object[] objs) {
        String hashParams = SydaRaCommon.Join("-", objs);
        String hashCode = CommonUtility.ToMd5(hashParams.toString(), true);
        return hashCode;
    }

    /**
     * Hashes a colorant price together with a unit name that the caller supplies. The seven values
     * are passed to Join in the fixed order below, so that order is part of the hash definition,
     * and reordering it gives hashes that generally no longer match ones computed with the old
     * order.
     */
    public static String GenerateEntityHash(ColorantPrice colorantprice, String unitName) {

        // Unlike the Customer overload, no null is replaced by an empty string here, so null
        // values reach Join unchanged.
        Object[] objs = {
                colorantprice.BrandCode,
                colorantprice.ColorantUniqueID,
                unitName,
                colorantprice.CanSize,
                colorantprice.ColorantPrice,
                colorantprice.ColorantPriceRate,
                colorantprice.ColorantSellingPrice
        };
        String hashParams = SydaRaCommon.Join("-", objs);
        String hashCode = CommonUtility.ToMd5(hashParams.toString(), true);
        return hashCode;
    }

    /**
     * Hashes a customer's identity and contact fields in nine fixed slots. Each text field except
     * UniqueID is mapped from null to an empty string first, so a missing value and an empty one
     * hash the same.
     */
    public static String GenerateEntityHash(Customer customer) {
        Object[] objs = new Object[9];
        objs[0] = customer.UniqueID;
        objs[1] = customer.CustomerName == null ? "" : customer.CustomerName;
        objs[2] = customer.Address == null ? "" : customer.Address;
        objs[3] = customer.City == null ? "" : customer.City;
        // Discount is formatted through LanguageLocal.ConvertDoubleToStringWithEn with the
        // argument 6 instead of being passed as a raw double, so the hashed text comes from that
        // formatting.
        objs[4] = LanguageLocal.ConvertDoubleToStringWithEn(customer.Discount, 6);
        objs[5] = customer.Email == null ? "" : customer.Email;
        objs[6] = customer.Phone == null ? "" : customer.Phone;
        objs[7] = customer.ZipCode == null ? "" : customer.ZipCode;
        objs[8] = customer.Remark != null ? customer.Remark : "";
        String hashParams = SydaRaCommon.Join("-", objs);
        String hashCode = CommonUtility.ToMd5(hashParams.toString(), true);
        return hashCode;
    }

    /**
     * 參數訊息
     *
     * @param formulaParam 參數
     * @return FormulaImport节点
     */
    public static Element GenerateFormulaMessage(FormulaImportParam formulaParam) {

        // Builds the FormulaImport root that each SynchronousMessage result starts from. It has
        // one ImportParam child that holds the two mode values, the user code and the table names.
        // ImportFormulaMode and ImportMode are dereferenced, so both must be non-null.
        Element xElement = DocumentHelper.createElement("FormulaImport");
        Element importParamXElement = DocumentHelper.createElement("ImportParam");
        importParamXElement.addElement("FormulaMode").addText(String.valueOf(formulaParam.ImportFormulaMode.value()));
        importParamXElement.addElement("ImportMode").addText(String.valueOf(formulaParam.ImportMode.value()));
        importParamXElement.addElement("UserUniqueCode").addText(String.valueOf(formulaParam.ImportUserUniqueCode));
        // The table names are passed to Join with "$" so that several names travel in one text
        // node; UpdateTableNames must be non-null because toArray is called on it.
        importParamXElement.addElement("UpdateTableNames").addText(SydaRaCommon.Join("$", formulaParam.UpdateTableNames.toArray()));
        xElement.add(importParamXElement);
        return xElement;
    }

    /**
     * Returns null when obj is null, or when obj is neither kind of formula and its simple class
     * name has no entry in the convert dictionary. For CustomerFormula and HistoryFormula, the
     * formula object itself is not serialized; the payload comes from formulaParam.objectsList.
     * Any other mapped object becomes the header plus exactly one element for itself.
     */
    public static <T> Element SynchronousMessage(T obj, FormulaImportParam formulaParam) {

        Element xElement = null;
        if (obj != null) {
            Class<?> myClass = obj.getClass();
            // These two checks run before the dictionary lookup, so both classes go to the
            // list-based builders even if the dictionary has an entry for them.
            if (obj instanceof CustomerFormula) {
                xElement = ModelHelper.CSynchronousMessage(CommonUtility.as(CustomerFormula.class, obj), formulaParam);
            } else if (obj instanceof HistoryFormula) {
                xElement = ModelHelper.HSynchronousMessage(CommonUtility.as(HistoryFormula.class, obj), formulaParam);
            } else {
                // The lookup key is getSimpleName, so two classes with the same simple name in
                // different packages share one field list.
                String[] attributes = CommonUtility.getEntityConvertDic().get(myClass.getSimpleName());
                if (attributes != null) {
                    xElement = GenerateFormulaMessage(formulaParam);
                    Field[] propinfos = getFields(myClass, attributes);
                    // The header is created first, so the entity element is added after
                    // ImportParam.
                    xElement.add(ModelHelper.ConvertToXEle(myClass.getSimpleName(), obj, propinfos));
                }
            }
        }
        return xElement;
    }

    /**
     * 色母價格專用
     *
     * @param objList      色母價格列表
     * @param formulaParam 參數
     * @param <T>          類型
     * @return Element
     */
    public static <T> Element SynchronousMessage(List<ColorantPrice> objList, FormulaImportParam formulaParam) {

        // ExportMessageColorantPrice returns an empty list for a null or empty objList, so the
        // header is still built and returned in that case.
        Element xElement = GenerateFormulaMessage(formulaParam);
        CommonUtility.AddElements(xElement, ModelHelper.ExportMessageColorantPrice(objList));
        return xElement;
    }

    /**
     * 要刪除資料專用
     *
     * @param objList      要刪除資料列表
     * @param formulaParam 參數
     * @param <T>          類型
     * @return Element
     */
    public static <T> Element SynchronousMessageDeleteData(List<DeleteData> objList, FormulaImportParam formulaParam) {

        // Works like the colorant-price overload: the header comes first, then one element for
        // each DeleteData, and the header is returned even when the list is empty.
        Element xElement = GenerateFormulaMessage(formulaParam);
        CommonUtility.AddElements(xElement, ModelHelper.ExportMessageDeleteData(objList));
        return xElement;
    }

    /**
     * Serializes one object without the FormulaImport header. It returns null for a null object or
     * for a class that has no field list in the dictionary.
     */
    public static <T> Element ExportMessage(T obj) {

        Element xElement = null;
        if (obj != null) {
            Class<?> myClass = obj.getClass();
            String[] attributes = CommonUtility.getEntityConvertDic().get(myClass.getSimpleName());
            if (attributes != null) {
                Field[] propinfos = getFields(myClass, attributes);
                xElement = ModelHelper.ConvertToXEle(myClass.getSimpleName(), obj, propinfos);
            }
        }
        return xElement;
    }

    /**
     * Builds one element for each list item. It returns an empty list for a null or empty list, or
     * for a class that has no entry in the dictionary.
     */
    public static <T> List<Element> ExportMessage(List<T> tSet) {

        List<Element> xElements = new ArrayList<>();
        if (!SydaRaCommon.IsNullOrEmpty(tSet)) {
            // The class, and with it the element name and field list, comes from the first item
            // only, so that item must be non-null. An item of an unrelated class still produces an
            // element named after the first class, but each field read on it fails and is caught
            // in ConvertToXEle, so its children are empty.
            Class<?> myClass = tSet.get(0).getClass();
            String[] attributes = CommonUtility.getEntityConvertDic().get(myClass.getSimpleName());
            if (attributes != null) {
                Field[] propinfos = getFields(myClass, attributes);
                for (T s : tSet) {
                    xElements.add(ModelHelper.ConvertToXEle(myClass.getSimpleName(), s, propinfos));
                }
            }
        }
        return xElements;
    }

    public static <T> List<Element> ExportMessageColorantPrice(List<ColorantPrice> tSet) {

        List<Element> xElements = new ArrayList<>();
        if (!SydaRaCommon.IsNullOrEmpty(tSet)) {
            // The class is fixed to ColorantPrice instead of being read from the first item, so
            // the dictionary key is always ColorantPrice whatever the list holds.
            Class<?> myClass = new ColorantPrice().getClass();
            String[] attributes = CommonUtility.getEntityConvertDic().get(myClass.getSimpleName());
            if (attributes != null) {
                Field[] propinfos = getFields(myClass, attributes);
                for (ColorantPrice s : tSet) {
                    xElements.add(ModelHelper.ConvertToXEle(myClass.getSimpleName(), s, propinfos));
                }
            }
        }
        return xElements;
    }

    public static <T> List<Element> ExportMessageDeleteData(List<DeleteData> tSet) {

        List<Element> xElements = new ArrayList<>();
        if (!SydaRaCommon.IsNullOrEmpty(tSet)) {
            // As in the generic overload, the class and field list come from the first item, which
            // must be non-null.
            Class<?> myClass = tSet.get(0).getClass();
            String[] attributes = CommonUtility.getEntityConvertDic().get(myClass.getSimpleName());
            if (attributes != null) {
                Field[] propinfos = getFields(myClass, attributes);
                for (DeleteData s : tSet) {
                    xElements.add(ModelHelper.ConvertToXEle(myClass.getSimpleName(), s, propinfos));
                }
            }
        }
        return xElements;
    }

    /**
     * 取得類型属性
     *
     * @param myClass    類型
     * @param attributes 特定属性
     * @return field[] 属性
     */
    private static Field[] getFields(Class<?> myClass, String[] attributes) {
        // Resolves each dictionary name to a Field and keeps the dictionary's order, so the XML
        // children come out in that order. For example, attributes {"UniqueID", "Name"}, where
        // Name is declared only in the parent, gives two Fields, and the second one comes from the
        // parent. A name found neither in the class nor in its superclass leaves a null slot, and
        // ConvertToXEle skips that slot.
        Field[] propinfos = new Field[attributes.length];
        for (int i = 0; i < attributes.length; i++) {
            try {
                // getDeclaredField sees only the class's own fields, of any visibility, and not
                // inherited ones, so the catch retries on the direct superclass, and only one
                // level up.
                propinfos[i] = myClass.getDeclaredField(attributes[i]);
                // setAccessible lets ConvertToXEle read private fields. Without it, Field.get
                // would throw, and the value would be written as empty text.
                propinfos[i].setAccessible(true);
            } catch (NoSuchFieldException e) {
                try {
                    propinfos[i] = myClass.getSuperclass().getDeclaredField(attributes[i]);
                    propinfos[i].setAccessible(true);
                } catch (NoSuchFieldException ignored) {
                }
            }
        }
        return propinfos;
    }

    /**
     * Writes one element whose children are the given fields in order; each child is named after
     * its field and holds the field's value as text.
     */
    private static <T> Element ConvertToXEle(String name, T obj, Field[] propinfos) {
        // Customer-side and history-side class names map to shared element names: CInnerColor,
        // CFormula and CDerivateColor are written as InnerColor, Formula and DerivateColor, and
        // both CColorFormulaColorants and HColorFormulaColorants become ColorFormulaColorants.
        if (name.equals("CInnerColor")) {
            name = "InnerColor";
        }

        if (name.equals("CFormula")) {
            name = "Formula";
        }

        if (name.equals("CDerivateColor")) {
            name = "DerivateColor";
        }

        Element xEle = DocumentHelper.createElement((name.equals("CColorFormulaColorants") || name.equals("HColorFormulaColorants")) ? "ColorFormulaColorants" : name);
        for (Field propinfo : propinfos) {
            if (propinfo != null) {
                // A value that cannot be read is treated like null and written as an empty child,
                // so one unreadable field does not stop the element from being built.
                Object value = null;
                try {
                    value = propinfo.get(obj);
                } catch (Exception ignored) {
                }
                String str = "";
                if (value != null) {
                    // The choice of format uses the declared field type, not the runtime value's
                    // class. Both double and Double go through ConvertDoubleToStringWithEn;
                    // Field.get boxes a primitive double, so the cast holds. Only a field declared
                    // exactly as java.util.Date uses the date formatter, and a field declared as a
                    // Date subclass falls through to String.valueOf.
                    String type = propinfo.getType().getName();
                    if (type.equals(Double.TYPE.getName()) || type.equals(Double.class.getName())) {
                        str = LanguageLocal.ConvertDoubleToStringWithEn(Double.class.cast(value));
                    } else if (type.equals(Date.class.getName())) {
                        str = LanguageLocal.ConvertDateTimeToShortStringWithEn((Date) value);
                    } else {
                        str = String.valueOf(value);
                    }
                }
                // A field named StandardCode is written as a child named Code, and every other
                // child keeps its field name. The child is added even when its text is empty.
                xEle.addElement(propinfo.getName().equals("StandardCode") ? "Code" : propinfo.getName()).addText(str);
            }
        }
        return xEle;
    }

    /**
     * Builds a CustomerFormula message: the header, then one element for each supported object in
     * formulaParam.objectsList, in list order. The checks are separate ifs, not else-ifs, so an
     * object that matches more than one listed type is exported once per match, and objects of
     * unlisted types are skipped. If objectsList is null, only the header is returned, and the
     * formula argument is never read.
     */
    private static Element CSynchronousMessage(CustomerFormula formula, FormulaImportParam formulaParam) {

        Element xElement = GenerateFormulaMessage(formulaParam);
        if (formulaParam.objectsList != null) {
            List<Object> list = formulaParam.objectsList;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof Auto) {
                    Auto auto = (Auto) list.get(i);
                    // RelationId is overwritten with -1 on the caller's Auto before export, so the
                    // object in objectsList keeps that value after this call.
                    auto.RelationId = -1;
                    xElement.add(ModelHelper.ExportMessage(auto));
                }

                if (list.get(i) instanceof ColorAuto) {
                    ColorAuto colorAuto = (ColorAuto) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(colorAuto));
                }

                if (list.get(i) instanceof com.sydara.autopaint.model.Auto_Translation) {
                    com.sydara.autopaint.model.Auto_Translation auto_Translation = (com.sydara.autopaint.model.Auto_Translation) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(auto_Translation));
                }

                if (list.get(i) instanceof Brand) {
                    Brand brand = (Brand) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(brand));
                }

                if (list.get(i) instanceof Brand_Translation) {
                    Brand_Translation brand_Translation = (Brand_Translation) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(brand_Translation));
                }

                if (list.get(i) instanceof Product) {
                    Product product = (Product) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(product));
                }

                if (list.get(i) instanceof com.sydara.autopaint.model.Product_Translation) {
                    com.sydara.autopaint.model.Product_Translation product_Translation = (com.sydara.autopaint.model.Product_Translation) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(product_Translation));
                }

                if (list.get(i) instanceof BrandProduct) {
                    BrandProduct brandProduct = (BrandProduct) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(brandProduct));
                }

                if (list.get(i) instanceof ColorGroup) {
                    ColorGroup colorGroup = (ColorGroup) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(colorGroup));
                }

                if (list.get(i) instanceof ColorGroup_Color) {
                    ColorGroup_Color colorGroup_Color = (ColorGroup_Color) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(colorGroup_Color));
                }

                if (list.get(i) instanceof ColorGroup_Translation) {
                    ColorGroup_Translation colorGroup_Translation = (ColorGroup_Translation) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(colorGroup_Translation));
                }


                if (list.get(i) instanceof ColorType) {
                    ColorType colorType = (ColorType) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(colorType));
                }


                if (list.get(i) instanceof ColorType_Translation) {
                    ColorType_Translation colorType_Translation = (ColorType_Translation) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(colorType_Translation));
                }

                if (list.get(i) instanceof ColorDescribe) {
                    ColorDescribe colorDescribe = (ColorDescribe) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(colorDescribe));
                }

                if (list.get(i) instanceof ColorDescribe_Color) {
                    ColorDescribe_Color colorDescribe_Color = (ColorDescribe_Color) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(colorDescribe_Color));
                }

                if (list.get(i) instanceof ColorDescribe_Translation) {
                    ColorDescribe_Translation colorType_Translation = (ColorDescribe_Translation) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(colorType_Translation));
                }

                if (list.get(i) instanceof StandardCode) {
                    StandardCode ownStandardColor = (StandardCode) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(ownStandardColor));
                }

                if (list.get(i) instanceof StandardCode_Color) {
                    StandardCode_Color standardCode_Color = (StandardCode_Color) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(standardCode_Color));
                }

                if (list.get(i) instanceof CInnerColor) {
                    CInnerColor ownColor = (CInnerColor) list.get(i);
                    if (ownColor.RGB != null && ownColor.RGB.contains("#")) {
                        // Every "#" in RGB is removed on the caller's object before export; for
                        // example, "#1A2B3C" becomes "1A2B3C". A null RGB is left as it is.
                        ownColor.RGB = ownColor.RGB.replace("#", "");
                    }
                    xElement.add(ModelHelper.ExportMessage(ownColor));
                }

                if (list.get(i) instanceof CFormula) {
                    CFormula ownFormula = (CFormula) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(ownFormula));
                }

                if (list.get(i) instanceof ColorFormula) {
                    ColorFormula colorFormula = (ColorFormula) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(colorFormula));
                }

                if (list.get(i) instanceof Colorants) {
                    Colorants colorants = (Colorants) list.get(i);
                    if (colorants != null) {
                        // ColorGroupId is set to 0 on the caller's Colorants before export, so any
                        // ColorGroupId written on this path is 0, and the caller's object keeps 0
                        // afterwards.
                        colorants.ColorGroupId = 0;
                    }
                    xElement.add(ModelHelper.ExportMessage(colorants));
                }

                if (list.get(i) instanceof Customer) {
                    Customer customer = (Customer) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(customer));
                }

                // ConvertToXEle writes this under the shared element name ColorFormulaColorants.
                if (list.get(i) instanceof CColorFormulaColorants) {
                    CColorFormulaColorants colorFormulaColorants = (CColorFormulaColorants) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(colorFormulaColorants));
                }
                if (list.get(i) instanceof RelationsType) {
                    RelationsType relationsType = (RelationsType) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(relationsType));
                }
                if (list.get(i) instanceof Relations) {
                    Relations relations = (Relations) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(relations));
                }
                if (list.get(i) instanceof CDerivateColor) {
                    CDerivateColor relations = (CDerivateColor) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(relations));
                }
            }
        }
        return xElement;
    }

    /**
     * Builds a HistoryFormula message with the same header-then-list-order scheme as
     * CSynchronousMessage, but over the history-side types: plain InnerColor, Formula and
     * HColorFormulaColorants. It also has branches for Colorants_Translation and the three
     * LayDescribe types, which the customer path lacks, and it has no branch for Customer or
     * CDerivateColor. Unlike the Auto, CInnerColor and Colorants branches of the customer path, it
     * changes no object before export.
     */
    private static Element HSynchronousMessage(HistoryFormula formula, FormulaImportParam formulaParam) {


        Element xElement = GenerateFormulaMessage(formulaParam);
        if (formulaParam.objectsList != null) {
            List<Object> list = formulaParam.objectsList;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof Auto) {
                    Auto auto = (Auto) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(auto));
                }
                if (list.get(i) instanceof ColorAuto) {
                    ColorAuto colorAuto = (ColorAuto) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(colorAuto));
                }

                if (list.get(i) instanceof Auto_Translation) {
                    Auto_Translation auto_Translation = (Auto_Translation) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(auto_Translation));
                }

                if (list.get(i) instanceof Brand) {
                    Brand brand = (Brand) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(brand));
                }
                if (list.get(i) instanceof Brand_Translation) {
                    Brand_Translation brand_Translation = (Brand_Translation) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(brand_Translation));
                }
                if (list.get(i) instanceof Product) {
                    Product product = (Product) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(product));
                }

                if (list.get(i) instanceof Product_Translation) {
                    Product_Translation product_Translation = (Product_Translation) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(product_Translation));
                }

                if (list.get(i) instanceof BrandProduct) {
                    BrandProduct brandProduct = (BrandProduct) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(brandProduct));
                }


                if (list.get(i) instanceof ColorGroup) {
                    ColorGroup colorGroup = (ColorGroup) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(colorGroup));
                }

                if (list.get(i) instanceof ColorGroup_Color) {
                    ColorGroup_Color colorGroup_Color = (ColorGroup_Color) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(colorGroup_Color));
                }

                if (list.get(i) instanceof ColorGroup_Translation) {
                    ColorGroup_Translation colorGroup_Translation = (ColorGroup_Translation) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(colorGroup_Translation));
                }

                if (list.get(i) instanceof ColorType) {
                    ColorType colorType = (ColorType) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(colorType));
                }

                if (list.get(i) instanceof ColorType_Translation) {
                    ColorType_Translation colorType_Translation = (ColorType_Translation) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(colorType_Translation));
                }

                if (list.get(i) instanceof ColorDescribe) {
                    ColorDescribe colorDescribe = (ColorDescribe) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(colorDescribe));
                }

                if (list.get(i) instanceof ColorDescribe_Color) {
                    ColorDescribe_Color colorDescribe_Color = (ColorDescribe_Color) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(colorDescribe_Color));
                }

                if (list.get(i) instanceof ColorDescribe_Translation) {
                    ColorDescribe_Translation colorType_Translation = (ColorDescribe_Translation) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(colorType_Translation));
                }


                if (list.get(i) instanceof StandardCode) {
                    StandardCode standardCode = (StandardCode) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(standardCode));
                }

                if (list.get(i) instanceof StandardCode_Color) {
                    StandardCode_Color standardCode_Color = (StandardCode_Color) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(standardCode_Color));
                }

                if (list.get(i) instanceof InnerColor) {
                    InnerColor innerColor = (InnerColor) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(innerColor));
                }

                if (list.get(i) instanceof Formula) {
                    Formula ownFormula = (Formula) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(ownFormula));
                }

                if (list.get(i) instanceof ColorFormula) {
                    ColorFormula colorFormula = (ColorFormula) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(colorFormula));
                }

                if (list.get(i) instanceof Colorants) {
                    Colorants colorants = (Colorants) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(colorants));
                }
                if (list.get(i) instanceof Colorants_Translation) {
                    Colorants_Translation colorants_Translation = (Colorants_Translation) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(colorants_Translation));
                }
                // Exported under the same element name, ColorFormulaColorants, as the
                // customer-side CColorFormulaColorants, so a receiver keyed on element names sees
                // one kind for both.
                if (list.get(i) instanceof HColorFormulaColorants) {
                    HColorFormulaColorants colorFormulaColorants = (HColorFormulaColorants) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(colorFormulaColorants));
                }
                if (list.get(i) instanceof LayDescribe) {
                    LayDescribe layDescribe = (LayDescribe) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(layDescribe));
                }
                if (list.get(i) instanceof LayDescribe_Translation) {
                    LayDescribe_Translation layDescribe_Translation = (LayDescribe_Translation) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(layDescribe_Translation));
                }
                if (list.get(i) instanceof LayDescribe_ColorFormula) {
                    LayDescribe_ColorFormula layDescribe_ColorFormula = (LayDescribe_ColorFormula) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(layDescribe_ColorFormula));
                }
                if (list.get(i) instanceof RelationsType) {
                    RelationsType relationsType = (RelationsType) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(relationsType));
                }
                if (list.get(i) instanceof Relations) {
                    Relations relations = (Relations) list.get(i);
                    xElement.add(ModelHelper.ExportMessage(relations));
                }
            }
        }
        return xElement;
    }
}
