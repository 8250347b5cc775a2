/*
 * Turns model entities into dom4j XML elements for formula import and synchronisation messages,
 * and builds hash strings that identify entities by their field values through
 * CommonUtility.ToMd5. The message builders all start from the FormulaImport/ImportParam header
 * made by GenerateFormulaMessage and append one element per entity through ExportMessage.
 * ExportMessage looks up the field names to write in CommonUtility.getEntityConvertDic under the
 * class's simple name, resolves them to reflective fields with getFields and hands them to
 * ConvertToXEle, which writes one child element per field. A class without an entry in that map
 * produces no element. The helpers keep no state of their own, but the customer-formula path
 * changes some entities in place before exporting them.
 */
package com.sydara.autopaint.common;

import com.sydara.autopaint.model.Auto;
import com.sydara.autopaint.model.Auto_Translation;
import com.sydara.autopaint.model.Brand;
import com.sydara.autopaint.model.BrandProduct;
import com.sydara.autopaint.model.Brand_Translation;
import com.sydara.autopaint.model.CColorFormulaColorants;
import com.sydara.autopaint.model.CFormula;
import com.sydara.autopaint.model.CInnerColor;
import com.sydara.autopaint.model.ColorAuto;
import com.sydara.autopaint.model.ColorDescribe;
import com.sydara.autopaint.model.ColorDescribe_Color;
import com.sydara.autopaint.model.ColorDescribe_Translation;
import com.sydara.autopaint.model.ColorFormula;
import com.sydara.autopaint.model.ColorFormulaColorants;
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
import com.sydara.autopaint.model.Formula;
import com.sydara.autopaint.model.FormulaImportParam;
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

	public class ExportModelHelper {

		/**
		 * 生成新的唯一标识
		 */
		public static String GenerateNewId(CustomerFormula customerFormula) {
			StringBuilder hashParams = new StringBuilder();

			String id = CommonUtility.ToMd5(hashParams.toString(), true);
			return id;
		}

		// region 获取对象的唯一标识

		public static String GenerateEntityHash(Object[] objs) {
			// Joins the values with "-" through SydaRaCommon.Join and passes the joined text to
			// CommonUtility.ToMd5. The hash therefore depends on both the values and their order:
			// the same values in another order are hashed from different text.
			String hashParams = SydaRaCommon.Join("-", objs);
			String hashCode = CommonUtility.ToMd5(hashParams.toString(), true);
			return hashCode;
		}

		public static String GenerateEntityHash(ColorantPrice colorantprice,
				String unitName) {
			// The array order defines the hash, so reordering, adding or removing an entry changes
			// the hash produced for the same price. The unit name comes from the caller, not from
			// the price object.
			Object[] objs = { colorantprice.BrandCode,
					colorantprice.ColorantUniqueID, unitName,
					colorantprice.CanSize, colorantprice.ColorantPrice,
					colorantprice.ColorantPriceRate,
					colorantprice.ColorantSellingPrice };

			String hashParams = SydaRaCommon.Join("-", objs);
			String hashCode = CommonUtility.ToMd5(hashParams.toString(), true);
			return hashCode;
		}

		public static String GenerateEntityHash(Customer customer) {

			// Null text fields are replaced by empty strings before joining, so a null and an
			// empty value hash alike. UniqueID is not replaced. Discount must be non-null because
			// doubleValue() is called on it. It is formatted by
			// LanguageLocal.ConvertDoubleToStringWithEn with 6 as the second argument rather than
			// by String.valueOf.
			Object[] objs = new Object[] {
					customer.UniqueID,
					customer.CustomerName == null ? ""
							: customer.CustomerName,
					customer.Address == null ? "" : customer.Address,
					customer.City == null ? "" : customer.City,
					LanguageLocal.ConvertDoubleToStringWithEn(
							customer.Discount.doubleValue(), 6),
					customer.Email == null ? "" : customer.Email,
					customer.Phone == null ? "" : customer.Phone,
					customer.ZipCode == null ? "" : customer.ZipCode,
					customer.Remark != null ? customer.Remark : "" };

			String hashParams = SydaRaCommon.Join("-", objs);
			String hashCode = CommonUtility.ToMd5(hashParams.toString(), true);
			return hashCode;
		}

		// endregion

		public static Element GenerateFormulaMessage(FormulaImportParam formulaParam) {
			// Builds the common header of every import message: a FormulaImport root holding one
			// ImportParam element. Callers append entity elements as siblings of ImportParam.
			Element xElement = DocumentHelper.createElement("FormulaImport");
			Element importParamXElement = DocumentHelper.createElement("ImportParam");
			// Both modes are written as the numbers returned by their value() methods, not as
			// names.
			importParamXElement.addElement("FormulaMode").addText(String.valueOf(formulaParam.ImportFormulaMode.value()));
			importParamXElement.addElement("ImportMode").addText(String.valueOf(formulaParam.ImportMode.value()));
			importParamXElement.addElement("UserUniqueCode").addText(String.valueOf(formulaParam.ImportUserUniqueCode));
			// The table names are joined with "$" into a single text node. UpdateTableNames must
			// be non-null because toArray() is called on it.
			importParamXElement.addElement("UpdateTableNames").addText(
					SydaRaCommon.Join("$", formulaParam.UpdateTableNames.toArray()));
			xElement.add(importParamXElement);
			return xElement;
		}

		public static <T> Element SynchronousMessage(T obj,
				FormulaImportParam formulaParam) {
			// Returns null for a null object or for a class that has no entry in the convert map,
			// so callers must check the result.
			Element xElement = null;
			if (obj != null) {
				Class<?> myClass = obj.getClass();
				// Customer and history formulas are not written from their own fields. Their
				// message is built from formulaParam.objectsList by the matching private builder,
				// and CustomerFormula is tested first.
				if (obj instanceof CustomerFormula) {
					xElement = CSynchronousMessage(
							CommonUtility.as(CustomerFormula.class, obj),
							formulaParam);
				} else if (obj instanceof HistoryFormula) {
					xElement = HSynchronousMessage(
							CommonUtility.as(HistoryFormula.class, obj),
							formulaParam);
				} else {
					// Any other entity becomes the header plus a single element for that entity,
					// written with the field list registered under its simple class name.
					String[] attributes = CommonUtility.getEntityConvertDic()
							.get(myClass.getSimpleName());
					if (attributes != null) {
						xElement = GenerateFormulaMessage(formulaParam);
						Field[] propinfos = getFields(myClass, attributes);
						xElement.add(ConvertToXEle(myClass.getSimpleName(),
								obj, propinfos));
					}
				}
			}
			return xElement;
		}

		public static <T> Element SynchronousMessage(List<T> objList,
				FormulaImportParam formulaParam) {
			// Unlike the single-object overload, this always returns at least the header. When the
			// list is null, empty or of an unmapped class, ExportMessage(List) returns no elements
			// and only the header remains.
			Element xElement = GenerateFormulaMessage(formulaParam);
			CommonUtility.AddElements(xElement,ExportMessage(objList));
			return xElement;
		}

		public static <T> Element ExportMessage(T obj) {
			Element xElement = null;
			if (obj != null) {
				Class<?> myClass = obj.getClass();
				// The key is the runtime class's simple name, so a subclass needs its own map
				// entry even if its parent has one.
				String[] attributes = CommonUtility.getEntityConvertDic().get(
						myClass.getSimpleName());
				if (attributes != null) {
					Field[] propinfos = getFields(myClass, attributes);
					xElement = ConvertToXEle(myClass.getSimpleName(), obj,
							propinfos);
				}
			}
			return xElement;
		}

		public static <T> List<Element> ExportMessage(List<T> tSet) {
			List<Element> xElements = new ArrayList<Element>();
			if (!SydaRaCommon.IsNullOrEmpty(tSet)) {
				// The first element fixes the class and field list for the whole list, so it must
				// be non-null. For an element that is not an instance of that class, Field.get
				// throws; ConvertToXEle catches the exception and writes those fields as empty
				// elements.
				Class<?> myClass = tSet.get(0).getClass();
				String[] attributes = CommonUtility.getEntityConvertDic()
						.get(myClass.getSimpleName());
				if (attributes != null) {
					// The fields are resolved once and reused for every element of the list.
					Field[] propinfos = getFields(myClass, attributes);
					for (T s : tSet) {
						xElements.add(ConvertToXEle(myClass.getSimpleName(), s,
								propinfos));
					}
				}
			}
			return xElements;
		}

		private static <T> Element ConvertToXEle(String name, T obj,
				Field[] propinfos) {
			// CInnerColor, CFormula and CColorFormulaColorants are written under the element names
			// InnerColor, Formula and ColorFormulaColorants, so both kinds of class produce the
			// same XML tags.
			if (name.equals("CInnerColor")) {
				name = "InnerColor";
			}
			if (name.equals("CFormula")) {
				name = "Formula";
			}
			Element xEle = DocumentHelper.createElement(name.equals(
					"CColorFormulaColorants" )?"ColorFormulaColorants":name);
			// Children follow the order of the attribute list. A null entry, which getFields
			// leaves for a name it could not find, writes nothing.
			for (Field propinfo : propinfos) {
				if (propinfo != null) {
					Object value = null;
					try {
						// A failed read is swallowed and leaves value null, so the field is still
						// written, with empty text.
						value = propinfo.get(obj);
					} catch (Exception ex) {

					}
					// s is declared inside the loop, so it starts as "Code" for every field and
					// keeps that value only for the field named StandardCode.
					String str;
					// the StandardCode field is written as element "Code"
					String s="Code";
					if (value != null) {
						// The formatter follows the field's declared type, not the value's runtime
						// type. A field declared as Object that holds a Double goes through
						// String.valueOf.
						String type = propinfo.getType().getName();
						// Primitive and boxed double fields both work here because Field.get
						// returns a Double for either.
						if (type.equals(double.class.getName())||type.equals(Double.class.getName())) {
							str = LanguageLocal.ConvertDoubleToStringWithEn(Double.class
									.cast(value).doubleValue());
						} else if (type.equals(Date.class.getName())) {
							str = LanguageLocal.ConvertDateTimeToShortStringWithEn((Date) value);
						} else {
							str = String.valueOf(value);
						}
						// Only text that starts with "#" is changed, but replace then removes
						// every "#" in it: "#12#34" becomes "1234", while "12#34" stays as it is.
						if (str.startsWith("#")) {
							str = str.replace("#", "");
						}
						if(!propinfo.getName().equals("StandardCode")){
							s=propinfo.getName();
						}
						xEle.addElement(s).addText(str);
						
					}
					else{
						// A null value still produces an element, with empty text, so every field
						// the map lists and getFields found appears in the output.
						str="";
						if(!propinfo.getName().equals("StandardCode")){
							s=propinfo.getName();
						}
						xEle.addElement(s).addText(str);
					}
				}
			}
			return xEle;
		}

		private static Element CSynchronousMessage(CustomerFormula formula,
				FormulaImportParam formulaParam) {
			// The message is the header followed by the entities in formulaParam.objectsList, in
			// list order rather than grouped by type.
			Element xElement = GenerateFormulaMessage(formulaParam);
			// With a null objectsList, the result is just the header.
			if (formulaParam.objectsList!=null){
				List<Object> list=formulaParam.objectsList;
					for (int i = 0; i < list.size(); i++) {
						// Each type test is a separate if, not an else-if. An object that is an
						// instance of more than one tested type is added once per match, and an
						// object that matches none is skipped.
						if (list.get(i) instanceof Auto) {
							Auto auto = (Auto) list.get(i);
							// RelationId is set to -1 on the caller's Auto object before export,
							// so the change stays on that object after this method returns. The
							// history path exports Auto unchanged.
							auto.RelationId = -1;
							xElement.add(ExportMessage(auto));
						}
						if (list.get(i) instanceof ColorAuto) {
							ColorAuto colorAuto = (ColorAuto) list.get(i);
							xElement.add(ExportMessage(colorAuto));
						}
						if (list.get(i) instanceof Auto_Translation) {
							Auto_Translation auto_Translation = (Auto_Translation) list.get(i);
							xElement.add(ExportMessage(auto_Translation));
						}
						if (list.get(i) instanceof Brand) {
							Brand brand = (Brand) list.get(i);
							xElement.add(ExportMessage(brand));
						}
						if (list.get(i) instanceof Brand_Translation) {
							Brand_Translation brand_Translation = (Brand_Translation) list.get(i);
							xElement.add(ExportMessage(brand_Translation));
						}
						if (list.get(i) instanceof Product) {
							Product product = (Product) list.get(i);
							xElement.add(ExportMessage(product));
						}
						if (list.get(i) instanceof Product_Translation) {
							Product_Translation product_Translation = (Product_Translation) list.get(i);
							xElement.add(ExportMessage(product_Translation));
						}
						if (list.get(i) instanceof BrandProduct) {
							BrandProduct brandProduct = (BrandProduct) list.get(i);
							xElement.add(ExportMessage(brandProduct));
						}
						if (list.get(i) instanceof ColorGroup) {
							ColorGroup colorGroup = (ColorGroup) list.get(i);
							xElement.add(ExportMessage(colorGroup));
						}
						if (list.get(i) instanceof ColorGroup_Color) {
							ColorGroup_Color colorGroup_Color= (ColorGroup_Color) list.get(i);
							xElement.add(ExportMessage(colorGroup_Color));
						}
						if (list.get(i) instanceof ColorGroup_Translation) {
							ColorGroup_Translation colorGroup_Translation= (ColorGroup_Translation) list.get(i);
							xElement.add(ExportMessage(colorGroup_Translation));
						}
						if (list.get(i) instanceof ColorType) {
							ColorType colorType = (ColorType) list.get(i);
							xElement.add(ExportMessage(colorType));
						}
						if (list.get(i) instanceof ColorType_Translation) {
							ColorType_Translation colorType_Translation = (ColorType_Translation) list.get(i);
							xElement.add(ExportMessage(colorType_Translation));
						}	
						if (list.get(i) instanceof ColorDescribe) {
							ColorDescribe colorDescribe=(ColorDescribe)list.get(i);
							xElement.add(ExportMessage(colorDescribe));
						}
						if(list.get(i) instanceof ColorDescribe_Color){
							ColorDescribe_Color colorDescribe_Color=(ColorDescribe_Color)list.get(i);
							xElement.add(ExportMessage(colorDescribe_Color));
						}
						if(list.get(i) instanceof ColorDescribe_Translation){
							ColorDescribe_Translation colorType_Translation =(ColorDescribe_Translation)list.get(i);
							xElement.add(ExportMessage(colorType_Translation));
						}
						if(list.get(i) instanceof StandardCode){
							StandardCode ownStandardColor=(StandardCode)list.get(i);
							xElement.add(ExportMessage(ownStandardColor));
						}
						if(list.get(i) instanceof StandardCode_Color){
							StandardCode_Color standardCode_Color=(StandardCode_Color)list.get(i);
							xElement.add(ExportMessage(standardCode_Color));
						}
						if(list.get(i) instanceof CInnerColor){
							CInnerColor ownColor=(CInnerColor)list.get(i);
							// Every "#" is removed from RGB on the object itself, wherever it
							// occurs. ConvertToXEle strips only text that starts with "#".
							if (ownColor.RGB!=null && ownColor.RGB.contains("#")) {
									ownColor.RGB=ownColor.RGB.replace("#","");
							}
							xElement.add(ExportMessage(ownColor));
						}
						if(list.get(i) instanceof CFormula){
							CFormula ownFormula=(CFormula)list.get(i);
							xElement.add(ExportMessage(ownFormula));
						}
						if(list.get(i) instanceof ColorFormula){
							ColorFormula colorFormula=(ColorFormula)list.get(i);
							xElement.add(ExportMessage(colorFormula));
						}
						if(list.get(i) instanceof Colorants){
							Colorants colorants=(Colorants)list.get(i);
							xElement.add(ExportMessage(colorants));
						}
						// Customer, CColorFormulaColorants, RelationsType and Relations are
						// exported only on this customer path. The history path accepts none of
						// them.
						if(list.get(i) instanceof Customer){
							Customer customer=(Customer)list.get(i);
							xElement.add(ExportMessage(customer));
						}
						if(list.get(i) instanceof CColorFormulaColorants){
							CColorFormulaColorants colorFormulaColorants=(CColorFormulaColorants)list.get(i);
							xElement.add(ExportMessage(colorFormulaColorants));
						}
						if(list.get(i) instanceof RelationsType){
							RelationsType relationsType=(RelationsType)list.get(i);
							xElement.add(ExportMessage(relationsType));
						}
						if(list.get(i) instanceof Relations){
							Relations relations=(Relations)list.get(i);
							xElement.add(ExportMessage(relations));
						}
					}	
			}
			return xElement;
		}

		private static Element HSynchronousMessage(HistoryFormula formula,
				FormulaImportParam formulaParam) {
			// Builds the history-formula message the same way as CSynchronousMessage but changes
			// no object. It accepts InnerColor, Formula, ColorFormulaColorants,
			// Colorants_Translation and the LayDescribe types in place of the customer, relations
			// and C-prefixed types.
			Element xElement = GenerateFormulaMessage(formulaParam);
			if (formulaParam.objectsList!=null){
				List<Object> list=formulaParam.objectsList;
					for (int i = 0; i < list.size(); i++) {
						// As on the customer path, the separate ifs mean that an object matching
						// several tested types is added once per match.
						if (list.get(i) instanceof Auto) {
							Auto auto = (Auto) list.get(i);
							xElement.add(ExportMessage(auto));
						}
						if (list.get(i) instanceof ColorAuto) {
							ColorAuto colorAuto = (ColorAuto) list.get(i);
							xElement.add(ExportMessage(colorAuto));
						}
						if (list.get(i) instanceof Auto_Translation) {
							Auto_Translation auto_Translation = (Auto_Translation) list.get(i);
							xElement.add(ExportMessage(auto_Translation));
						}
						if (list.get(i) instanceof Brand) {
							Brand brand = (Brand) list.get(i);
							xElement.add(ExportMessage(brand));
						}
						if (list.get(i) instanceof Brand_Translation) {
							Brand_Translation brand_Translation = (Brand_Translation) list.get(i);
							xElement.add(ExportMessage(brand_Translation));
						}
						if (list.get(i) instanceof Product) {
							Product product = (Product) list.get(i);
							xElement.add(ExportMessage(product));
						}
						if (list.get(i) instanceof Product_Translation) {
							Product_Translation product_Translation = (Product_Translation) list.get(i);
							xElement.add(ExportMessage(product_Translation));
						}
						if (list.get(i) instanceof BrandProduct) {
							BrandProduct brandProduct = (BrandProduct) list.get(i);
							xElement.add(ExportMessage(brandProduct));
						}
						if (list.get(i) instanceof ColorGroup) {
							ColorGroup colorGroup = (ColorGroup) list.get(i);
							xElement.add(ExportMessage(colorGroup));
						}
						if (list.get(i) instanceof ColorGroup_Color) {
							ColorGroup_Color colorGroup_Color= (ColorGroup_Color) list.get(i);
							xElement.add(ExportMessage(colorGroup_Color));
						}
						if (list.get(i) instanceof ColorGroup_Translation) {
							ColorGroup_Translation colorGroup_Translation= (ColorGroup_Translation) list.get(i);
							xElement.add(ExportMessage(colorGroup_Translation));
						}
						if (list.get(i) instanceof ColorType) {
							ColorType colorType = (ColorType) list.get(i);
							xElement.add(ExportMessage(colorType));
						}
						if (list.get(i) instanceof ColorType_Translation) {
							ColorType_Translation colorType_Translation = (ColorType_Translation) list.get(i);
							xElement.add(ExportMessage(colorType_Translation));
						}	
						if (list.get(i) instanceof ColorDescribe) {
							ColorDescribe colorDescribe=(ColorDescribe)list.get(i);
							xElement.add(ExportMessage(colorDescribe));
						}
						if(list.get(i) instanceof ColorDescribe_Color){
							ColorDescribe_Color colorDescribe_Color=(ColorDescribe_Color)list.get(i);
							xElement.add(ExportMessage(colorDescribe_Color));
						}
						if(list.get(i) instanceof ColorDescribe_Translation){
							ColorDescribe_Translation colorType_Translation =(ColorDescribe_Translation)list.get(i);
							xElement.add(ExportMessage(colorType_Translation));
						}
						if(list.get(i) instanceof StandardCode){
							StandardCode standardCode=(StandardCode)list.get(i);
							xElement.add(ExportMessage(standardCode));
						}
						if(list.get(i) instanceof StandardCode_Color){
							StandardCode_Color standardCode_Color=(StandardCode_Color)list.get(i);
							xElement.add(ExportMessage(standardCode_Color));
						}
						if(list.get(i) instanceof InnerColor){
							InnerColor innerColor=(InnerColor)list.get(i);
							xElement.add(ExportMessage(innerColor));
						}
						if(list.get(i) instanceof Formula){
							Formula ownFormula=(Formula)list.get(i);
							xElement.add(ExportMessage(ownFormula));
						}
						if(list.get(i) instanceof ColorFormula){
							ColorFormula colorFormula=(ColorFormula)list.get(i);
							xElement.add(ExportMessage(colorFormula));
						}
						if(list.get(i) instanceof Colorants){
							Colorants colorants=(Colorants)list.get(i);
							xElement.add(ExportMessage(colorants));
						}
						if(list.get(i) instanceof Colorants_Translation){
							Colorants_Translation colorants_Translation=(Colorants_Translation)list.get(i);
							xElement.add(ExportMessage(colorants_Translation));
						}
						if(list.get(i) instanceof ColorFormulaColorants){
							ColorFormulaColorants colorFormulaColorants=(ColorFormulaColorants)list.get(i);
							xElement.add(ExportMessage(colorFormulaColorants));
						}
						// LayDescribe, its translation and its colour-formula link are exported
						// only on this history path.
						if(list.get(i) instanceof LayDescribe){
							LayDescribe layDescribe=(LayDescribe)list.get(i);
							xElement.add(ExportMessage(layDescribe));
						}
						if (list.get(i) instanceof LayDescribe_Translation) {
							LayDescribe_Translation layDescribe_Translation=(LayDescribe_Translation)list.get(i);
							xElement.add(ExportMessage(layDescribe_Translation));
						}
						if(list.get(i) instanceof LayDescribe_ColorFormula){
							LayDescribe_ColorFormula layDescribe_ColorFormula=(LayDescribe_ColorFormula)list.get(i);
							xElement.add(ExportMessage(layDescribe_ColorFormula));
						}
						
					}
			}
			return xElement;
		}

		// looks fields up on the class, then on its direct superclass
		private static Field[] getFields(Class<?> myClass, String[] attributes) {
			// The result has one slot per attribute name, in the same order, so ConvertToXEle
			// writes fields in the order the convert map lists them.
			Field[] propinfos = new Field[attributes.length];
			for (int i = 0; i < attributes.length; i++) {
					try {
						propinfos[i] = myClass
								.getDeclaredField(attributes[i]);
						// setAccessible lets ConvertToXEle read private and protected fields.
						propinfos[i].setAccessible(true);
					} catch (NoSuchFieldException e) {
						try {
							// Only the direct superclass is searched, so a field declared two or
							// more levels up is not found. A name found in neither class leaves
							// its slot null, and ConvertToXEle skips that slot.
							propinfos[i] = myClass.getSuperclass()
									.getDeclaredField(attributes[i]);
							propinfos[i].setAccessible(true);
						} catch (NoSuchFieldException e1) {
						}
					}
			}	
			return propinfos;
		}
}
