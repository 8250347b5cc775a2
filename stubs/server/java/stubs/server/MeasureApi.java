/*
 * Answers colour-matching requests from the in-memory JSON database: register binds each route
 * path to a handler, and most handlers look up the requested formula through mix, then compare its
 * Lab at each angle with the request's TargetData. Search ranks the visible formulas that pass the
 * filters by mean ΔE, lowest first, and keeps the rows within the MaxResults count and the
 * MaxDiffValue limit. The owner object from FormulaApi.owner carries state between calls.
 * SelectAPIDropItem stores MeasureSelection, which narrows later drop-down lists until
 * ClearCacheColorLst removes it. GetAPICorrectDataLst stores MeasureProductId, which later amount
 * or unit changes on the corrected formula read for regulatory VOC. Saving rescales the posted
 * weight shares to the original total of parts and appends a FormulaType 4 row to Formulas.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in server: colour measurement endpoints (MeasureFormulaAPI) and the save of a corrected
 * formula (CustomFormula/ColorimeterFormulaSave).
 * Colour difference: CIE76 ΔE*ab per angle; a candidate's ΔE is the mean over the measured angles
 * (the formula's Lab interpolated linearly between its stored angles). A formula's Lab is its
 * measured panel (seed-measure.json MeasurePanels) when there is one, else the catalogue's Lab.
 * Correction: the colorants are mixed by single-constant Kubelka-Munk on their linear RGB
 * reflectance; the change of that mix, added to the formula's Lab at each angle, predicts the
 * colour of changed amounts, and damped Gauss-Newton steps move the amounts to lower the mean ΔE.
 * Amounts, price and VOC as FormulaApi.mix gives them (the catalogue's amounts are parts by volume).
 */
class MeasureApi {

    static void register(StubServer s) {
        s.route("MeasureFormulaAPI/LoadQueryBaseData", r -> baseData(s, r));
        s.route("MeasureFormulaAPI/GetAPITargetColor", r -> targetColor(r));
        s.route("MeasureFormulaAPI/GetAPIProductList", r -> data(products(s, r.getInt("BrandId", 0))));
        s.route("MeasureFormulaAPI/GetAPIDropItemList", r -> dropItems(s, r));
        s.route("MeasureFormulaAPI/SelectAPIDropItem", r -> select(s, r));
        s.route("MeasureFormulaAPI/GetAuto", r -> autos(s, r.getInt("MakerId", 0)));
        s.route("MeasureFormulaAPI/ClearCacheColorLst", r -> {
            FormulaApi.owner(s, r).remove("MeasureSelection");
            return StubServer.envelope(true, "", "");
        });
        s.route("MeasureFormulaAPI/GetAPISearchColorLst", r -> search(s, r));
        s.route("MeasureFormulaAPI/GetAPISrcFormulaColor", r -> formulaColor(s, r));
        s.route("MeasureFormulaAPI/GetAPICorrectDataLst", r -> correct(s, r));
        for (String a : new String[]{"SetAPISrcAmountChange", "SetAPISrcUnitChange", "GetAPISrcLayChange"}) {
            s.route("MeasureFormulaAPI/" + a, r -> srcChange(s, r));
        }
        for (String a : new String[]{"SetAPIDesAmount", "SetAPIDesUnitChange", "GetAPICorrectColorantLst"}) {
            s.route("MeasureFormulaAPI/" + a, r -> desChange(s, r));
        }
        s.route("CustomFormula/ColorimeterFormulaSave", r -> save(s, r));
    }

    // ---- search set-up, pickers and filters ----

    static JsonObject baseData(StubServer s, StubServer.Req r) {
        JsonObject cfg = s.db.getAsJsonObject("MeasureConfig");
        int brandId = FormulaApi.defaultBrandId(s, s.user(r));
        JsonObject o = StubServer.envelope(true, "", "");
        o.addProperty("CorrectedCount", StubServer.str(cfg, "CorrectedCount"));
        o.addProperty("BrandId", brandId);
        o.addProperty("ProductId", FormulaApi.defaultProductId(s, s.user(r), brandId));
        o.add("BrandSet", items(s.table("Brands"), "BrandName", "OriginalBrandName", "BrandId"));
        o.add("ProductSet", products(s, brandId));
        o.add("ColorTypeSet", items(s.table("ColorTypes"), "ColorTypeName", "OriginalColorTypeName", "ColorTypeId"));
        o.add("MfrList", items(s.table("AutoFac"), "AutoName", "OriginalAutoName", "AutoId"));
        o.add("SourceList", s.table("Sources"));
        for (String k : new String[]{"DiffValueGreen", "DiffValueYellow", "AfterDiffValueGreen", "AfterDiffValueYellow", "AfterMeritValue"}) {
            o.add(k, cfg.get(k));
        }
        return o;
    }

    /** Rows as the pickers read them: describes (name), describes2 (original name), id. */
    static JsonArray items(JsonArray rows, String name, String original, String id) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            out.add(obj("describes", StubServer.str(row, name), "describes2", StubServer.str(row, original), "id", row.get(id).getAsInt()));
        }
        return out;
    }

    static JsonArray products(StubServer s, int brandId) {
        return items(FormulaApi.products(s, brandId, 0), "ProductName", "OriginalProductName", "ProductId");
    }

    static JsonObject data(JsonArray rows) {
        JsonObject o = StubServer.envelope(true, "", "");
        o.add("Data", rows);
        return o;
    }

    static JsonObject autos(StubServer s, int makerId) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.table("Autos")) {
            if (e.getAsJsonObject().get("MasterId").getAsInt() == makerId) rows.add(e);
        }
        return data(items(rows, "AutoName", "OriginalAutoName", "AutoId"));
    }

    /** The caller's picks in the search grid, which narrow the drop-down lists. */
    static JsonObject select(StubServer s, StubServer.Req r) {
        JsonObject sel = new JsonObject();
        for (String k : new String[]{"MakerId", "ColorTypeId", "StandardColorCode", "InnerColorId", "ColorDesc", "Auto"}) {
            sel.addProperty(k, r.get(k));
        }
        FormulaApi.owner(s, r).add("MeasureSelection", sel);
        return StubServer.envelope(true, "", "");
    }

    /** ItemKey of a drop-down list, the Formulas field it lists, the request field with the typed text. */
    static final String[][] DROP_ITEMS = {{"standardcode", "StandardCode", "StandardColorCode"}, {"innercolor", "InnerColorCode", "InnerColorCode"},
            {"colordescribe", "ColorDescribe", "ColorDesc"}, {"year", "Year", "Year"}};

    /** Distinct values of one attribute containing the typed text, among the colours the picks allow. */
    static JsonObject dropItems(StubServer s, StubServer.Req r) {
        String field = "", like = "";
        for (String[] d : DROP_ITEMS) {
            if (d[0].equals(r.get("ItemKey"))) {
                field = d[1];
                like = r.get(d[2]).trim().toLowerCase(Locale.ROOT);
            }
        }
        JsonObject owner = FormulaApi.owner(s, r);
        JsonObject sel = owner.has("MeasureSelection") ? owner.getAsJsonObject("MeasureSelection") : new JsonObject();
        JsonArray rows = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonElement e : s.table("Formulas")) {
            JsonObject f = e.getAsJsonObject();
            String v = StubServer.str(f, field);
            if (v.isEmpty() || !v.toLowerCase(Locale.ROOT).contains(like) || !visible(f, r.userId())
                    || !matches(s, f, sel, field) || !seen.add(v)) continue;
            JsonObject code = s.find("StandardCodes", "StandardCode", v);
            int id = field.equals("StandardCode") && code != null ? code.get("StandardCodeId").getAsInt()
                    : field.equals("Year") ? Integer.parseInt(v) : f.get("InnerColorId").getAsInt();
            rows.add(obj("describes", v, "id", id));
        }
        return data(rows);
    }

    /** Catalogue colours and the user's own custom ones. */
    static boolean visible(JsonObject f, int userId) {
        return f.get("FormulaType").getAsInt() != 4 || f.get("OwnerUserId").getAsInt() == userId;
    }

    /**
     * Whether the colour passes the filters (MakerId, ColorTypeId, StandardColorCode, InnerColorId, ColorDesc, Auto; empty = any),
     * leaving out the one on the field skip.
     */
    static boolean matches(StubServer s, JsonObject f, JsonObject filter, String skip) {
        String maker = StubServer.str(filter, "MakerId"), type = StubServer.str(filter, "ColorTypeId");
        String code = StubServer.str(filter, "StandardColorCode"), id = StubServer.str(filter, "InnerColorId");
        String desc = StubServer.str(filter, "ColorDesc"), auto = StubServer.str(filter, "Auto");
        if (!maker.isEmpty() && !maker.equals(f.get("ManufactureId").getAsString())) return false;
        if (!type.isEmpty() && !type.equals("-1") && !type.equals(f.get("ColorTypeId").getAsString())) return false;
        if (!code.isEmpty() && !"StandardCode".equals(skip) && !code.equalsIgnoreCase(StubServer.str(f, "StandardCode"))) return false;
        if (!id.isEmpty() && !"InnerColorCode".equals(skip) && !id.equals(f.get("InnerColorId").getAsString())) return false;
        if (!desc.isEmpty() && !"ColorDescribe".equals(skip) && !FormulaApi.contains(StubServer.str(f, "ColorDescribe"), desc)) return false;
        return auto.isEmpty() || FormulaApi.autoNames(s, f).contains(auto);
    }

    // ---- the measured target ----

    /** The measured angles from the request's TargetData: rows {angle, L, a, b}. */
    static double[][] target(StubServer.Req r) {
        JsonArray data = r.json.getAsJsonObject().getAsJsonArray("TargetData");
        double[][] t = new double[data.size()][];
        for (int i = 0; i < t.length; i++) {
            JsonObject m = data.get(i).getAsJsonObject();
            t[i] = new double[]{m.get("Angle").getAsInt(), m.get("L").getAsDouble(), m.get("A").getAsDouble(), m.get("B").getAsDouble()};
        }
        return t;
    }

    static JsonObject targetColor(StubServer.Req r) {
        double[][] t = target(r);
        JsonArray lab = new JsonArray(), chart = new JsonArray();
        JsonArray data = r.json.getAsJsonObject().getAsJsonArray("TargetData");
        for (int i = 0; i < t.length; i++) {
            JsonObject row = labRow(t[i], i + 1);
            JsonArray x = new JsonArray(), y = new JsonArray(), values = new JsonArray();
            JsonArray spectrum = data.get(i).getAsJsonObject().getAsJsonArray("MeasureData");
            for (int k = 0; spectrum != null && k < spectrum.size(); k++) {
                values.add(spectrum.get(k).getAsDouble());
                x.add(400 + 10 * k);
                y.add(spectrum.get(k).getAsDouble() * 100);
            }
            row.add("datalist", values);
            lab.add(row);
            chart.add(obj("Angle", (int) t[i][0], "TargetRGB", labToHex(t[i]), "Targetvaluex", x, "Targetvaluey", y));
        }
        JsonObject o = StubServer.envelope(true, "", "");
        o.add("LabData", lab);
        o.add("ChartData", chart);
        return o;
    }

    /** The reflectance curves of the target as the detail replies give them (values as text). */
    static JsonArray targetChart(StubServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.json.getAsJsonObject().getAsJsonArray("TargetData")) {
            JsonObject m = e.getAsJsonObject();
            JsonArray x = new JsonArray(), y = new JsonArray();
            JsonArray spectrum = m.getAsJsonArray("MeasureData");
            for (int k = 0; spectrum != null && k < spectrum.size(); k++) {
                x.add(String.valueOf(400 + 10 * k));
                y.add(spectrum.get(k).getAsString());
            }
            double[] lab = {0, m.get("L").getAsDouble(), m.get("A").getAsDouble(), m.get("B").getAsDouble()};
            out.add(obj("Angle", m.get("Angle").getAsInt(), "TargetRGB", labToHex(lab), "Targetvaluex", x, "Targetvaluey", y));
        }
        return out;
    }

    // ---- ranked candidates ----

    static JsonObject search(StubServer s, StubServer.Req r) {
        double[][] t = target(r);
        int brandId = r.getInt("BrandId", 0), productId = r.getInt("ProductID", 0), sourceId = r.getInt("SourceId", 0);
        boolean solid = "1".equals(r.get("IsSold"));
        JsonObject filter = obj("MakerId", r.get("ManufactID"), "ColorTypeId", r.get("ColorTypeID"), "StandardColorCode", r.get("StandColorCode"),
                "InnerColorId", r.get("InnerColorId"), "ColorDesc", r.get("ColorDesc"), "Auto", r.get("Auto"));
        JsonObject brand = s.find("Brands", "BrandId", brandId), product = s.find("Products", "ProductId", productId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table("Formulas")) {
            JsonObject f = e.getAsJsonObject();
            if (!visible(f, r.userId()) || (f.get("ColorTypeId").getAsInt() == 1) != solid
                    || (sourceId != 0 && f.get("SourceId").getAsInt() != sourceId) || !matches(s, f, filter, null)) continue;
            double[][] p = at(panel(s, f), t);
            Mix m = mix(s, f, brandId, productId, "", "1");
            String autos = String.join(",", FormulaApi.autoNames(s, f));
            JsonObject row = obj("InnerColorId", f.get("InnerColorId").getAsInt(), "InnerColorCode", StubServer.str(f, "InnerColorCode"),
                    "FormulaVersionDate", m == null ? "" : version(m.ver) + " 00:00:00", "IsExistFormula", m != null,
                    "IsAllowMultiLayCorrected", m != null && m.ver.getAsJsonArray("Layers").size() > 1,
                    "OldColorFlag", round(meanDe(t, p), 4), "Particle", String.format(Locale.ROOT, "%.3f", flop(p)),
                    "RGB", "#" + StubServer.str(f, "Rgb"), "Manufacture", FormulaApi.makerName(s, f), "Auto", autos,
                    "StandardCode", StubServer.str(f, "StandardCode"), "Year", StubServer.str(f, "Year"),
                    "ColorDescribe", StubServer.str(f, "ColorDescribe"),
                    "FormulaSource", FormulaApi.name(s, "Sources", "SourceId", f.get("SourceId").getAsInt(), "SourceName"),
                    "ColorType", FormulaApi.name(s, "ColorTypes", "ColorTypeId", f.get("ColorTypeId").getAsInt(), "ColorTypeName"),
                    "SubStrate", StubServer.str(f, "Substrate"), "AliasCode", StubServer.str(f, "AliasCode"), "ColorCardNO", "",
                    "BrandId", brandId, "BrandName", brand == null ? "" : StubServer.str(brand, "BrandName"),
                    "ProductSeriesId", productId, "ProductName", product == null ? "" : StubServer.str(product, "ProductName"), "DiffRGB", "",
                    "Shape", round(Math.abs(flop(t) - flop(p)), 4), "Merit", round(meanDe(t, p), 4), "Spectral", round(maxDe(t, p), 4),
                    "ColorGroup", FormulaApi.name(s, "ColorGroups", "ColorGroupId", f.get("ColorGroupId").getAsInt(), "ColorGroupName"),
                    "OrigionalColorDescription", StubServer.str(f, "ColorDescribe"),
                    "OrigionalMFR", FormulaApi.name(s, "AutoFac", "AutoId", f.get("ManufactureId").getAsInt(), "OriginalAutoName"),
                    "OrigionalAuto", autos);
            row.add("Diffusecoarseness", null);
            row.add("ColorFlag", null);
            row.add("IsCorrect", null);
            rows.add(row);
        }
        rows.sort((a, b) -> Double.compare(a.get("OldColorFlag").getAsDouble(), b.get("OldColorFlag").getAsDouble()));
        JsonArray out = new JsonArray();
        JsonObject cfg = s.db.getAsJsonObject("MeasureConfig");
        for (int i = 0; i < rows.size() && i < cfg.get("MaxResults").getAsInt(); i++) {
            if (rows.get(i).get("OldColorFlag").getAsDouble() <= cfg.get("MaxDiffValue").getAsDouble()) out.add(rows.get(i));
        }
        return data(out);
    }

    // ---- one formula: its version, layer and amounts ----

    /** A formula's layer in one brand/product and version, with its catalogue colorants and amounts (parts by volume). */
    static class Mix {
        JsonObject f, ver, layer;
        int brandId, productId;
        JsonObject[] col;
        double[] amt;
        /** ChangeFlag of the colorants a request carries. */
        String[] flags;
    }

    /** The formula in that brand/product (version "" = the newest; layer by number or description, else the first), or null. */
    static Mix mix(StubServer s, JsonObject f, int brandId, int productId, String version, String layer) {
        for (JsonElement b : f.getAsJsonArray("BrandFormulas")) {
            JsonObject bf = b.getAsJsonObject();
            if (bf.get("BrandId").getAsInt() != brandId || bf.get("ProductId").getAsInt() != productId) continue;
            Mix m = new Mix();
            m.f = f;
            m.brandId = brandId;
            m.productId = productId;
            for (JsonElement v : bf.getAsJsonArray("Versions")) {
                JsonObject ver = v.getAsJsonObject();
                if (m.ver == null || version(ver).compareTo(version(m.ver)) > 0) m.ver = ver;
            }
            for (JsonElement v : bf.getAsJsonArray("Versions")) {
                if (version(v.getAsJsonObject()).equals(version.trim().replace('/', '-'))) m.ver = v.getAsJsonObject();
            }
            JsonArray layers = m.ver.getAsJsonArray("Layers");
            m.layer = layers.get(0).getAsJsonObject();
            for (JsonElement l : layers) {
                JsonObject lo = l.getAsJsonObject();
                if (StubServer.str(lo, "Layer").equals(layer) || StubServer.str(lo, "LayerDesctiption").equals(layer)) m.layer = lo;
            }
            JsonArray cs = m.layer.getAsJsonArray("Colorants");
            m.col = new JsonObject[cs.size()];
            m.amt = new double[cs.size()];
            for (int i = 0; i < cs.size(); i++) {
                JsonObject c = cs.get(i).getAsJsonObject();
                m.col[i] = s.find("Colorants", "ColorantId", c.get("ColorantId").getAsInt());
                m.amt[i] = c.get("Amount").getAsDouble();
            }
            return m;
        }
        return null;
    }

    /** The version as the app shows and sends it: yyyy-MM-dd. */
    static String version(JsonObject ver) {
        return StubServer.str(ver, "Version").replace('/', '-');
    }

    /** The formula named by the request (InnerColorId, BrandId, ProductID/ProductId, VersionDate, LayNumber/Layer). */
    static Mix mix(StubServer s, StubServer.Req r) {
        JsonObject f = s.find("Formulas", "InnerColorId", r.getInt("InnerColorId", 0));
        String layer = r.get("LayNumber").isEmpty() ? r.get("Layer") : r.get("LayNumber");
        return f == null || !visible(f, r.userId()) ? null
                : mix(s, f, r.getInt("BrandId", 0), r.getInt("ProductID", r.getInt("ProductId", 0)), r.get("VersionDate"), layer);
    }

    // ---- the original formula's detail ----

    static JsonObject formulaColor(StubServer s, StubServer.Req r) {
        Mix m = mix(s, r);
        if (m == null) return StubServer.error("NV0000010", "Brand product settings have been changed");
        double[][] t = target(r), p = at(panel(s, m.f), t);
        double[][] fixed = m.ver.getAsJsonArray("Layers").size() > 1 ? p : predict(s, m, correct(s, m, t), t);
        JsonObject o = srcDetail(s, m, 1, unit(s, r, ""));
        o.add("LabData", labRows(p));
        o.add("TargetLabData", targetLab(t));
        o.add("DeData", deRows(t, p, fixed));
        o.add("ChartData", new JsonArray());
        o.add("TargetChartData", targetChart(r));
        return o;
    }

    /** Amount, unit, version or layer changed on the original formula's screen. */
    static JsonObject srcChange(StubServer s, StubServer.Req r) {
        Mix m = mix(s, r);
        if (m == null) return StubServer.error("NV0000010", "Brand product settings have been changed");
        return srcDetail(s, m, r.getDouble("Input", 0), unit(s, r, r.get("SelectUnit")));
    }

    static JsonObject srcDetail(StubServer s, Mix m, double input, JsonObject unit) {
        JsonObject f = m.f;
        JsonArray colorants = new JsonArray(), layers = new JsonArray(), versions = new JsonArray(), images = new JsonArray();
        double[] priceVoc = FormulaApi.mix(s, m.layer.getAsJsonArray("Colorants"), unit, input, colorants);
        for (JsonElement e : colorants) {
            JsonObject c = e.getAsJsonObject(), row = s.find("Colorants", "ColorantId", c.get("ColorantId").getAsInt());
            c.addProperty("Price", row.get("Price").getAsDouble());
            c.addProperty("ColorantFeatures", features(row));
            c.addProperty("LayerNumber", StubServer.str(m.layer, "Layer"));
        }
        for (JsonElement l : m.ver.getAsJsonArray("Layers")) {
            layers.add(FormulaApi.copy(l.getAsJsonObject(), "Layer", "LayerDesctiption"));
        }
        for (JsonElement b : f.getAsJsonArray("BrandFormulas")) {
            JsonObject bf = b.getAsJsonObject();
            if (bf.get("BrandId").getAsInt() != m.brandId || bf.get("ProductId").getAsInt() != m.productId) continue;
            for (JsonElement v : bf.getAsJsonArray("Versions")) versions.add(version(v.getAsJsonObject()));
        }
        for (JsonElement e : s.table("ColorAutoImgs")) {
            JsonObject i = e.getAsJsonObject();
            if (i.get("InnerColorId").getAsInt() == f.get("InnerColorId").getAsInt()) {
                images.add(FormulaApi.copy(i, "ColorAutoImgId", "InnerColorId", "AutoId", "ImgUrl"));
            }
        }
        JsonObject product = s.find("Products", "ProductId", m.productId);
        JsonObject d = obj("Colorants", colorants, "Units", units(s, "UnitId", "UnitName", "UNITRATIO", "UNITPRECISION", "UNITTYPE"),
                "DefaultUnit", StubServer.str(unit, "UnitName"), "Layers", layers, "Versions", versions,
                "VOCRegulatory", vocTexts(FormulaApi.dbl(product, "VocRegulatory")),
                "VOCActual", vocTexts(priceVoc[1]), "RemarkList", f.get("Remarks"), "Price", priceVoc[0],
                "Auto", String.join(",", FormulaApi.autoNames(s, f)), "Manufacturer", FormulaApi.makerName(s, f),
                "StandardColorCode", StubServer.str(f, "StandardCode"), "InnerColorCode", StubServer.str(f, "InnerColorCode"), "ColorCardNO", "",
                "Year", StubServer.str(f, "Year"), "VersionDate", version(m.ver), "Particle", String.format(Locale.ROOT, "%.3f", flop(panel(s, f))),
                "ColorName", StubServer.str(f, "ColorDescribe"), "Product", StubServer.str(product, "ProductName"), "ColorAutoImgs", images);
        d.add("Diffusecoarseness", null);
        return StubServer.ok(d);
    }

    static String features(JsonObject c) {
        return String.format(Locale.ROOT, "%s, density %.2f g/ml", StubServer.str(c, "ColorantName"), c.get("ColorantDensity").getAsDouble());
    }

    /** The unit named in the request, else the user's can unit, else litres. */
    static JsonObject unit(StubServer s, StubServer.Req r, String name) {
        JsonObject unit = s.find("UnitSet", "UnitName", FormulaApi.text(name, FormulaApi.defaultUnit(s, s.user(r))));
        return unit != null ? unit : s.find("UnitSet", "UnitName", "L");
    }

    /** VOC g/l as the two parts that the measurement screens join as they are (their default: "0 g/l  " + "0 lbs/gal "). */
    static JsonArray vocTexts(double gramsPerLitre) {
        JsonArray a = new JsonArray();
        a.add(String.format(Locale.ROOT, "%.0f g/l  ", gramsPerLitre));
        a.add(String.format(Locale.ROOT, "%.2f lbs/gal ", gramsPerLitre * 0.0083454));
        return a;
    }

    /** The units under the field names of the bean that reads them: id, name, ratio, precision, type. */
    static JsonArray units(StubServer s, String... names) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("UnitSet")) {
            JsonObject u = e.getAsJsonObject();
            out.add(obj(names[0], u.get("UnitId"), names[1], u.get("UnitName"), names[2], u.get("UnitRatio"), names[3], u.get("UnitPrecision"),
                    names[4], u.get("UnitType")));
        }
        return out;
    }

    // ---- correction ----

    static JsonObject correct(StubServer s, StubServer.Req r) {
        Mix m = mix(s, r);
        if (m == null) return StubServer.error("NV0000010", "Brand product settings have been changed");
        if (m.ver.getAsJsonArray("Layers").size() > 1) return StubServer.error("VP000105", "More layer, can not correct");
        FormulaApi.owner(s, r).addProperty("MeasureProductId", m.productId);
        double[][] t = target(r), before = at(panel(s, m.f), t);
        double[] fixed = correct(s, m, t);
        double[][] after = predict(s, m, fixed, t);
        JsonObject unit = unit(s, r, "");
        String[] flags = new String[fixed.length];
        double a0 = 0, a1 = 0;
        for (int i = 0; i < fixed.length; i++) {
            a0 += m.amt[i];
            a1 += fixed[i];
        }
        for (int i = 0; i < fixed.length; i++) flags[i] = Math.abs(fixed[i] / a1 - m.amt[i] / a0) > 1e-4 ? "1" : "0";
        JsonArray colorants = new JsonArray(), layers = new JsonArray();
        double[] priceVoc = corrected(s, m.col, fixed, flags, unit, 1, colorants);
        int lay = Integer.parseInt(StubServer.str(m.layer, "Layer"));
        layers.add(obj("Name", StubServer.str(m.layer, "LayerDesctiption"), "RelativeThickness", 1, "Lay", lay,
                "MeasurementLst", new JsonArray(), "ColorimeterColorantsLst", colorants));
        JsonObject product = s.find("Products", "ProductId", m.productId);
        JsonObject d = obj("ColorFlag", String.format(Locale.ROOT, "%.2f", meanDe(t, after)), "ColorName", StubServer.str(m.f, "ColorDescribe"),
                "ColorCardNO", "", "Year", StubServer.str(m.f, "Year"), "InnerColorCode", StubServer.str(m.f, "InnerColorCode"),
                "InnerColorId", m.f.get("InnerColorId").getAsInt(), "Lay", lay, "OldColorFlag", round(meanDe(t, before), 4),
                "DiffRGB", "#" + labToHex(after[after.length / 2]), "DefaultUnit", StubServer.str(unit, "UnitName"), "Amount", 1,
                "FormulaVersionDate", version(m.ver) + " 00:00:00", "AfterMeritValue", s.db.getAsJsonObject("MeasureConfig").get("AfterMeritValue"),
                "Price", priceVoc[0], "VOCRegulatory", vocTexts(FormulaApi.dbl(product, "VocRegulatory")),
                "VOCActual", vocTexts(priceVoc[1]), "Units", units(s, "UNITID", "UNITNAME", "UNITRATIO", "UNITPRECISION", "UNITTYPE"),
                "FormulaColorant", colorants, "FormulaColorantLst", layers,
                "ShapeOrSpecItemShow", "1".equals(r.get("IsSold")) ? "1" : "0", "Shape", round(Math.abs(flop(t) - flop(after)), 4),
                "Spectral", round(maxDe(t, after), 4));
        d.add("Diffusecoarseness", null);
        JsonObject o = StubServer.ok(d);
        o.add("LabData", labRows(after));
        o.add("TargetLabData", targetLab(t));
        o.add("TargetChartData", targetChart(r));
        o.add("DeData", deRows(t, before, after));
        o.add("ChartData", new JsonArray());
        return o;
    }

    /**
     * Rows of a corrected formula (parts by volume) for the quantity in the unit: PasteCount = amount, Amount = cumulated
     * amount, WeightPercent = share by weight, which the later requests send back. Returns {price, VOC g/l}.
     */
    static double[] corrected(StubServer s, JsonObject[] col, double[] parts, String[] flags, JsonObject unit, double input, JsonArray out) {
        JsonArray in = new JsonArray(), rows = new JsonArray();
        double mass = 0;
        for (int i = 0; i < col.length; i++) {
            in.add(obj("ColorantId", col[i].get("ColorantId").getAsInt(), "Amount", parts[i]));
            mass += parts[i] * col[i].get("ColorantDensity").getAsDouble();
        }
        double[] priceVoc = FormulaApi.mix(s, in, unit, input, rows);
        for (int i = 0; i < col.length; i++) {
            JsonObject c = col[i], row = rows.get(i).getAsJsonObject();
            out.add(obj("ColorantCode", StubServer.str(c, "ColorantCode"), "UniqueID", StubServer.str(c, "UniqueID"),
                    "ColorantName", StubServer.str(c, "ColorantName"), "ColorantFeatures", features(c),
                    "PasteCount", row.get("ColorantAmount"), "Amount", row.get("ColorantSumAmount"),
                    "WeightPercent", mass == 0 ? 0 : round(100 * parts[i] * c.get("ColorantDensity").getAsDouble() / mass, 4),
                    "IsFixedRatio", 0, "Loading", 0, "Low", 0, "High", 0, "ColorantDensity", c.get("ColorantDensity").getAsDouble(),
                    "Price", c.get("Price").getAsDouble(), "ColorGroupName", "", "ChangeFlag", flags[i]));
        }
        return priceVoc;
    }

    /** The colorants a corrected-formula request carries (ColorantLst, by UniqueID or code) as parts by volume, from their weight shares. */
    static Mix posted(StubServer s, StubServer.Req r) {
        List<JsonObject> col = new ArrayList<>();
        List<Double> parts = new ArrayList<>();
        List<String> flags = new ArrayList<>();
        JsonElement lst = r.json.getAsJsonObject().get("ColorantLst");
        for (JsonElement e : lst == null || lst.isJsonNull() ? new JsonArray() : lst.getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            JsonObject row = s.find("Colorants", "UniqueID", StubServer.str(c, "UniqueID"));
            if (row == null) row = s.find("Colorants", "ColorantCode", StubServer.str(c, "ColorantCode"));
            if (row == null) continue;
            flags.add(StubServer.str(c, "ChangeFlag"));
            col.add(row);
            parts.add(FormulaApi.dbl(c, "WeightPercent") / row.get("ColorantDensity").getAsDouble());
        }
        Mix m = new Mix();
        m.col = col.toArray(new JsonObject[0]);
        m.flags = flags.toArray(new String[0]);
        m.amt = new double[parts.size()];
        for (int i = 0; i < m.amt.length; i++) m.amt[i] = parts.get(i);
        return m;
    }

    /** Amount, unit or layer changed on the corrected formula's screen: its colorants for the quantity, price and VOC. */
    static JsonObject desChange(StubServer s, StubServer.Req r) {
        Mix m = posted(s, r);
        JsonArray colorants = new JsonArray();
        double[] priceVoc = corrected(s, m.col, m.amt, m.flags, unit(s, r, r.get("UnitName")), r.getDouble("Amount", 0), colorants);
        JsonObject product = s.find("Products", "ProductId", FormulaApi.num(FormulaApi.owner(s, r), "MeasureProductId"));
        return StubServer.ok(obj("Price", priceVoc[0], "FormulaColorant", colorants,
                "VOCRegulatory", vocTexts(FormulaApi.dbl(product, "VocRegulatory")), "VOCActual", vocTexts(priceVoc[1])));
    }

    /** The corrected formula saved as the user's custom formula (FormulaType 4), in the catalogue's shape. */
    static JsonObject save(StubServer s, StubServer.Req r) {
        JsonObject u = s.user(r);
        Mix m = mix(s, r), saved = posted(s, r);
        double total = 0, sum = 0;
        for (double a : saved.amt) sum += a;
        if (u == null || m == null || sum == 0) return StubServer.error("VP000111", "The formula can not be saved");
        for (double a : m.amt) total += a;
        JsonArray colorants = new JsonArray();
        for (int i = 0; i < saved.amt.length; i++) {
            saved.amt[i] = round(total * saved.amt[i] / sum, 3);
            colorants.add(obj("ColorantId", saved.col[i].get("ColorantId").getAsInt(), "Amount", saved.amt[i]));
        }
        double[][] lab = predict(s, m, saved, panel(s, m.f));
        JsonArray labs = new JsonArray();
        for (double[] l : lab) labs.add(obj("Angle", (int) l[0], "L", round(l[1], 2), "A", round(l[2], 2), "B", round(l[3], 2)));
        JsonObject f = m.f;
        int id = s.nextId("Formulas", "InnerColorId");
        JsonArray layers = new JsonArray(), versions = new JsonArray(), brandFormulas = new JsonArray();
        JsonObject layer = FormulaApi.copy(m.layer, "Layer", "LayerDesctiption");
        layer.add("Colorants", colorants);
        layers.add(layer);
        versions.add(obj("Version", LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), "Layers", layers));
        brandFormulas.add(obj("FormulaId", CustomFormulaApi.nextFormulaId(s), "BrandId", m.brandId, "ProductId", m.productId, "Versions", versions));
        JsonObject row = obj("InnerColorId", id, "FormulaType", 4, "InnerColorCode", StubServer.str(f, "InnerColorCode") + "-M" + id,
                "StandardCode", StubServer.str(f, "StandardCode"), "AliasCode", "",
                "ColorDescribe", StubServer.str(f, "ColorDescribe") + " (measured)",
                "ParentInnerColorCode", StubServer.str(f, f.get("FormulaType").getAsInt() == 4 ? "ParentInnerColorCode" : "InnerColorCode"),
                "ColorGroupId", f.get("ColorGroupId"), "ColorGroupIds", new int[]{f.get("ColorGroupId").getAsInt()},
                "ColorTypeId", f.get("ColorTypeId"), "Rgb", labToHex(lab[lab.length / 2]), "ManufactureId", f.get("ManufactureId"),
                "AutoIds", f.get("AutoIds"), "Year", StubServer.str(f, "Year"), "SourceId", 0, "Substrate", "", "ParentColorId", 0,
                "Recommended", false, "OwnerUserId", u.get("UserId").getAsInt(), "IsShare", false, "CustomerId", 0,
                "Lab", labs, "BrandFormulas", brandFormulas, "Remarks", new JsonArray(), "CreatedDate", FormulaApi.now());
        s.table("Formulas").add(row);
        return StubServer.ok(obj("InnerColorId", id, "InnerColorCode", StubServer.str(row, "InnerColorCode")));
    }

    // ---- colour ----

    /** A formula's Lab per angle, rows {angle, L, a, b} by angle: its measured panel, else the catalogue's values. */
    static double[][] panel(StubServer s, JsonObject f) {
        JsonObject p = s.find("MeasurePanels", "InnerColorId", f.get("InnerColorId").getAsInt());
        JsonArray lab = (p != null ? p : f).getAsJsonArray("Lab");
        double[][] out = new double[lab.size()][];
        for (int i = 0; i < out.length; i++) {
            JsonObject l = lab.get(i).getAsJsonObject();
            out[i] = new double[]{l.get("Angle").getAsDouble(), l.get("L").getAsDouble(), l.get("A").getAsDouble(), l.get("B").getAsDouble()};
        }
        Arrays.sort(out, (a, b) -> Double.compare(a[0], b[0]));
        return out;
    }

    /** The Lab at each target angle, interpolated linearly between the stored angles (held at the ends). */
    static double[][] at(double[][] lab, double[][] t) {
        double[][] out = new double[t.length][];
        for (int i = 0; i < t.length; i++) {
            double a = t[i][0];
            int k = 0;
            while (k < lab.length - 2 && a > lab[k + 1][0]) k++;
            double[] lo = lab[k], hi = lab[Math.min(k + 1, lab.length - 1)];
            double w = hi[0] == lo[0] ? 0 : Math.max(0, Math.min(1, (a - lo[0]) / (hi[0] - lo[0])));
            out[i] = new double[]{a, lo[1] + w * (hi[1] - lo[1]), lo[2] + w * (hi[2] - lo[2]), lo[3] + w * (hi[3] - lo[3])};
        }
        return out;
    }

    static double de(double[] x, double[] y) {
        return Math.sqrt(Math.pow(x[1] - y[1], 2) + Math.pow(x[2] - y[2], 2) + Math.pow(x[3] - y[3], 2));
    }

    static double meanDe(double[][] t, double[][] p) {
        double sum = 0;
        for (int i = 0; i < t.length; i++) sum += de(t[i], p[i]);
        return t.length == 0 ? 0 : sum / t.length;
    }

    static double maxDe(double[][] t, double[][] p) {
        double max = 0;
        for (int i = 0; i < t.length; i++) max = Math.max(max, de(t[i], p[i]));
        return max;
    }

    /** Flop index of the lightness travel: 2.69 (L15 - L110)^1.11 / L45^0.86, from the first, middle and last angle. */
    static double flop(double[][] lab) {
        if (lab.length < 2) return 0;
        double travel = Math.max(0, lab[0][1] - lab[lab.length - 1][1]);
        return 2.69 * Math.pow(travel, 1.11) / Math.pow(Math.max(1, lab[lab.length / 2][1]), 0.86);
    }

    /** The formula's colour at the target angles with changed amounts: its Lab plus the change of the Kubelka-Munk mix. */
    static double[][] predict(StubServer s, Mix m, double[] amounts, double[][] t) {
        Mix changed = new Mix();
        changed.col = m.col;
        changed.amt = amounts;
        return predict(s, m, changed, t);
    }

    static double[][] predict(StubServer s, Mix m, Mix changed, double[][] t) {
        double[][] base = at(panel(s, m.f), t);
        double[] from = km(m.col, m.amt), to = km(changed.col, changed.amt);
        for (double[] row : base) {
            for (int c = 1; c <= 3; c++) row[c] += to[c - 1] - from[c - 1];
        }
        return base;
    }

    /** Lab of a mix (parts by volume) by single-constant Kubelka-Munk on each colorant's linear RGB. */
    static double[] km(JsonObject[] col, double[] amt) {
        double[] ks = new double[3];
        double volume = 0;
        for (double a : amt) volume += a;
        for (int i = 0; i < col.length; i++) {
            double[] lin = linear(StubServer.str(col[i], "RGB"));
            double w = volume == 0 ? 0 : amt[i] / volume;
            for (int c = 0; c < 3; c++) {
                double r = Math.max(0.01, Math.min(0.99, lin[c]));
                ks[c] += w * (1 - r) * (1 - r) / (2 * r);
            }
        }
        double[] rgb = new double[3];
        for (int c = 0; c < 3; c++) rgb[c] = 1 + ks[c] - Math.sqrt(ks[c] * ks[c] + 2 * ks[c]);
        return lab(rgb);
    }

    /** Amounts moved by damped Gauss-Newton steps to lower the mean ΔE to the target; the total of the parts is kept. */
    static double[] correct(StubServer s, Mix m, double[][] t) {
        int n = m.amt.length;
        double[] a = m.amt.clone();
        double total = 0;
        for (double x : a) total += x;
        double best = meanDe(t, predict(s, m, a, t));
        for (int it = 0; it < 30 && n > 0; it++) {
            double[][] p0 = predict(s, m, a, t);
            double[][] jac = new double[3 * t.length][n];
            double[] res = new double[3 * t.length];
            for (int k = 0; k < t.length; k++) {
                for (int c = 0; c < 3; c++) res[3 * k + c] = t[k][c + 1] - p0[k][c + 1];
            }
            for (int i = 0; i < n; i++) {
                double h = total * 0.002;
                a[i] += h;
                double[][] p1 = predict(s, m, a, t);
                a[i] -= h;
                for (int k = 0; k < t.length; k++) {
                    for (int c = 0; c < 3; c++) jac[3 * k + c][i] = (p1[k][c + 1] - p0[k][c + 1]) / h;
                }
            }
            double[][] nm = new double[n][n + 1];
            double trace = 0;
            for (int i = 0; i < n; i++) {
                for (int j = 0; j < n; j++) {
                    for (int k = 0; k < res.length; k++) nm[i][j] += jac[k][i] * jac[k][j];
                }
                for (int k = 0; k < res.length; k++) nm[i][n] += jac[k][i] * res[k];
                trace += nm[i][i];
            }
            for (int i = 0; i < n; i++) nm[i][i] += 1e-3 * trace / n + 1e-12;
            double[] step = solve(nm);
            boolean better = false;
            for (double f = 1; f > 0.01 && !better; f /= 2) {
                double[] c = new double[n];
                double sum = 0;
                for (int i = 0; i < n; i++) sum += c[i] = Math.max(0, a[i] + f * step[i]);
                if (sum <= 0) continue;
                double d = meanDe(t, predict(s, m, c, t));
                if (d < best - 1e-6) {
                    best = d;
                    a = c;
                    better = true;
                }
            }
            if (!better) break;
        }
        double sum = 0;
        for (double x : a) sum += x;
        for (int i = 0; i < n; i++) a[i] = sum == 0 ? 0 : a[i] * total / sum;
        return a;
    }

    /** Gaussian elimination with partial pivoting on an augmented n x (n+1) matrix. */
    static double[] solve(double[][] m) {
        int n = m.length;
        for (int c = 0; c < n; c++) {
            int p = c;
            for (int i = c + 1; i < n; i++) if (Math.abs(m[i][c]) > Math.abs(m[p][c])) p = i;
            double[] tmp = m[c];
            m[c] = m[p];
            m[p] = tmp;
            for (int i = c + 1; i < n; i++) {
                double f = m[c][c] == 0 ? 0 : m[i][c] / m[c][c];
                for (int j = c; j <= n; j++) m[i][j] -= f * m[c][j];
            }
        }
        double[] x = new double[n];
        for (int i = n - 1; i >= 0; i--) {
            double v = m[i][n];
            for (int j = i + 1; j < n; j++) v -= m[i][j] * x[j];
            x[i] = m[i][i] == 0 ? 0 : v / m[i][i];
        }
        return x;
    }

    /** sRGB hex (RRGGBB) to linear RGB. */
    static double[] linear(String hex) {
        int v = Integer.parseInt(hex.replace("#", "").trim(), 16);
        double[] c = new double[3];
        for (int i = 0; i < 3; i++) {
            double x = ((v >> (16 - 8 * i)) & 255) / 255.0;
            c[i] = x <= 0.04045 ? x / 12.92 : Math.pow((x + 0.055) / 1.055, 2.4);
        }
        return c;
    }

    /** Linear RGB to CIELAB (D65). */
    static double[] lab(double[] c) {
        double[] xyz = {(0.4124 * c[0] + 0.3576 * c[1] + 0.1805 * c[2]) / 0.95047, 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2],
                (0.0193 * c[0] + 0.1192 * c[1] + 0.9505 * c[2]) / 1.08883};
        for (int i = 0; i < 3; i++) xyz[i] = xyz[i] > 0.008856 ? Math.cbrt(xyz[i]) : 7.787 * xyz[i] + 16.0 / 116;
        return new double[]{116 * xyz[1] - 16, 500 * (xyz[0] - xyz[1]), 200 * (xyz[1] - xyz[2])};
    }

    /** A row {angle, L, a, b} as sRGB hex (RRGGBB), clipped to the gamut. */
    static String labToHex(double[] row) {
        double fy = (row[1] + 16) / 116, fx = fy + row[2] / 500, fz = fy - row[3] / 200;
        double[] f = {fx, fy, fz}, w = {0.95047, 1, 1.08883}, xyz = new double[3];
        for (int i = 0; i < 3; i++) xyz[i] = w[i] * (Math.pow(f[i], 3) > 0.008856 ? Math.pow(f[i], 3) : (f[i] - 16.0 / 116) / 7.787);
        double[] lin = {3.2406 * xyz[0] - 1.5372 * xyz[1] - 0.4986 * xyz[2], -0.9689 * xyz[0] + 1.8758 * xyz[1] + 0.0415 * xyz[2],
                0.0557 * xyz[0] - 0.2040 * xyz[1] + 1.0570 * xyz[2]};
        StringBuilder hex = new StringBuilder();
        for (double x : lin) {
            x = Math.max(0, Math.min(1, x));
            double g = x <= 0.0031308 ? 12.92 * x : 1.055 * Math.pow(x, 1 / 2.4) - 0.055;
            hex.append(String.format("%02X", (int) Math.round(g * 255)));
        }
        return hex.toString();
    }

    /** LabData row: LabID, RGB, L, A, B, C, H, Angle. */
    static JsonObject labRow(double[] l, int id) {
        double h = Math.toDegrees(Math.atan2(l[3], l[2]));
        return obj("LabID", id, "RGB", labToHex(l), "L", round(l[1], 2), "A", round(l[2], 2), "B", round(l[3], 2),
                "C", round(Math.hypot(l[2], l[3]), 2), "H", round(h < 0 ? h + 360 : h, 2), "Angle", (int) l[0], "datalist", new JsonArray());
    }

    static JsonArray labRows(double[][] lab) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < lab.length; i++) out.add(labRow(lab[i], i + 1));
        return out;
    }

    static JsonArray targetLab(double[][] t) {
        JsonArray out = new JsonArray();
        for (double[] l : t) out.add(obj("Angle", (int) l[0], "L", round(l[1], 2), "A", round(l[2], 2), "B", round(l[3], 2), "RGB", labToHex(l)));
        return out;
    }

    /** ΔE per angle before (InitVale) and after (CorrectValue) the correction. */
    static JsonArray deRows(double[][] t, double[][] before, double[][] after) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < t.length; i++) {
            out.add(obj("Angle", String.valueOf((int) t[i][0]), "InitVale", round(de(t[i], before[i]), 2),
                    "CorrectValue", round(de(t[i], after[i]), 2), "RGB", labToHex(after[i])));
        }
        return out;
    }

    static double round(double v, int places) {
        double f = Math.pow(10, places);
        return Math.round(v * f) / f;
    }

    /** A JSON object from name/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], StubServer.GSON.toJsonTree(kv[i + 1]));
        return o;
    }
}
