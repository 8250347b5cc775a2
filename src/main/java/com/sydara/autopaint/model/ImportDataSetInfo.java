/*
 * Carries one batch of import data as one list per table, each list typed to an entity or helper
 * class such as Languages, LayDescribe or QRCode_Color. Nothing is initialised, so any list the
 * producer does not fill stays null, and readers must check before iterating. Rows in different
 * lists relate only through the key columns their entity types declare, for example
 * LayDescribe_ColorFormula rows naming a LayDescribeId and a ColorFormulaId.
 */
package com.sydara.autopaint.model;

import java.util.List;

public class ImportDataSetInfo {
    public List<Formula> FormulaSet;
    public List<StandardCode> StandardCodeSet;
    public List<StandardCode_Color> StandardColorSet;
    public List<ColorDescribe> ColorDescribeSet;
    public List<ColorDescribe_Color> ColorDescribeColorSet;
    public List<CDerivateColor> CDerivateColorSet;
    public List<CInnerColor> CInnerColorSet;
    public List<CFormula> CFormulaSet;
    public List<CColorFormulaColorants> CColorFormulaColorantsSet;
    public List<Auto> AutoSet;
    public List<ColorAuto> ColorAutoSet;
    public List<Customer> CustomerSet;
    public List<QRCode> QRCodeSet;
    public List<QRCode_Color> QRCodeColorSet;
    public List<InnerColor> InnerColorSet;
    /**
     * Each row pairs a LayDescribeId with a ColorFormulaId and stores a LayNumber alongside them.
     */
    public List<LayDescribe_ColorFormula> LayDescribeColorFormulaSet;
    public List<LayDescribe> LayDescribeSet;
    public List<HColorFormulaColorants> HColorFormulaColorantsSet;
    public List<DerivateColor> DerivateColorSet;
    public List<Brand> BrandSet;
    public List<SourceColor> SourceColorSet;
    public List<Colorants> ColorantsSet;
    public List<UnCheckedFormula> UnCheckedFormulaSet;
    public List<ColorFormulaColorants> ColorFormulaColorantsSet;
    public List<ColorFormulaRemark> ColorFormulaRemarkSet;
    public List<ColorFormula> ColorFormulaSet;
    public List<SourceProduct> SourceProductSet;
    public List<ColorantPrice> ColorantPriceSet;
    public List<Source> SourceSet;
    public List<Unit> UnitSet;
    public List<FormulaSystem> FormulaSystemSet;
    public List<Product> ProductSet;
    public List<ColorType> ColorTypeSet;
    public List<BrandProduct> BrandProductSet;
    public List<ColorGroup_Color> ColorGroupColorSet;
    public List<ColorGroup> ColorGroupSet;
    public List<Languages> LanguagesSet;
    public List<Brand_Translation> BrandTranslationSet;
    public List<Source_Translation> SourceTranslationSet;
    public List<Colorants_Translation> ColorantsTranslationSet;
    public List<ColorType_Translation> ColorTypeTranslationSet;
    public List<ColorGroup_Translation> ColorGroupTranslationSet;
    public List<ColorFormulaRemark_Translation> ColorFormulaRemarkTranslationSet;
    public List<ColorDescribe_Translation> ColorDescribeTranslationSet;
    /**
     * Like Product_Translation, each row ties TranslationText to a UniqueID and a LngId, and LngId
     * is the same column name as the key of the Languages rows carried in LanguagesSet.
     */
    public List<LayDescribe_Translation> LayDescribeTranslationSet;
    public List<DeleteData> DeleteDataSet;
    public List<VariantDes_Translation> VariantDesTranslationSet;
    public List<Auto_Translation> AutoTranslationSet;
    public List<Product_Translation> ProductTranslationSet;
    public List<Relations> RelationsSet;
    public List<RelationsType> RelationsTypeSet;
}
