package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in server: custom and shared formula endpoints. A custom formula is a Formulas row of
 * FormulaType 4 owned by a user (OwnerUserId); shared ones (IsShare) are listed as FormulaType 8.
 */
class CustomFormulaApi {

    static void register(StubServer s) {
        s.route("FormulaSearch/CustomFormulaInit", r -> FormulaApi.queryInit(s, r, "4"));
        s.route("FormulaSearch/ShareFormulaInit", r -> FormulaApi.queryInit(s, r, "8"));
        s.route("CustomFormula/AddFormula", r -> masterData(s, r, FormulaApi.defaultBrandId(s, s.user(r)), 0));
        s.route("CustomFormula/FormulaSave", r -> formulaInit(s, r, false));
        s.route("CustomFormula/Edit", r -> formulaInit(s, r, true));
        s.route("CustomFormula/SaveFormula", r -> save(s, r, false));
        s.route("CustomFormula/EditFormula", r -> save(s, r, true));
        s.route("CustomFormula/DeleteFormula", r -> delete(s, r));
        s.route("CustomFormula/UpdateShareState", r -> share(s, r));
        s.route("CustomFormula/GetColorants", r -> StubServer.ok(colorants(s, brandByUnique(s, r.get("Unique")))));
        s.route("CustomFormula/GetProduct", r -> StubServer.ok(FormulaApi.products(s, brandByUnique(s, r.get("Unique")), 0)));
        s.route("CustomFormula/GetAuto", r -> {
            JsonObject maker = s.find("AutoFac", "UniqueID", r.get("Unique"));
            return FormulaApi.autoList(s, maker == null ? -1 : FormulaApi.num(maker, "AutoId"));
        });
        s.route("CustomFormula/GetStandardCode", r -> standardCodes(s, r));
        s.route("FormulaDetail/GetFormulaCommentList", r -> comments(s, r));
        s.route("FormulaDetail/AddComment", r -> addComment(s, r));
        s.route("FormulaDetail/DeleteComment", r -> deleteComment(s, r));
    }

    /** A catalogue row the caller may use: the shared ones and the caller's own (rows that carry a UserId). */
    static boolean usable(JsonObject row, int userId) {
        return !row.has("UserId") || FormulaApi.num(row, "UserId") == userId;
    }

    static JsonArray usableRows(StubServer s, String table, int userId, String... fields) {
        JsonArray a = new JsonArray();
        for (JsonElement e : s.table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (!usable(o, userId)) continue;
            JsonObject c = FormulaApi.copy(o, fields);
            c.addProperty("IsOem", !o.has("UserId"));
            a.add(c);
        }
        return a;
    }

    static int brandByUnique(StubServer s, String unique) {
        JsonObject b = s.find("Brands", "UniqueID", unique);
        return b == null ? -1 : FormulaApi.num(b, "BrandId");
    }

    static JsonObject colorantOut(JsonObject c, double amount, int layer) {
        JsonObject o = FormulaApi.copy(c, "ColorantId", "ColorantCode", "UniqueID", "ColorantName", "ColorantDensity", "IsOem");
        o.addProperty("UnitId", 1);
        o.addProperty("ColorantPercent", 0.0);
        o.addProperty("ColorantAmount", amount);
        o.addProperty("ColorantSumAmount", amount);
        o.addProperty("Qantity", 0.0);
        o.addProperty("ColorantFeatures", "");
        o.addProperty("WeightPercent", 0.0);
        o.add("ColorantSequence", null);
        if (layer > 0) o.addProperty("LayerNumber", layer);
        o.add("BrandCode", null);
        return o;
    }

    /** The colorants (tinters) of a brand. */
    static JsonArray colorants(StubServer s, int brandId) {
        JsonArray a = new JsonArray();
        for (JsonElement e : s.table("Colorants")) {
            JsonObject c = e.getAsJsonObject();
            if (FormulaApi.num(c, "BrandId") == brandId) a.add(colorantOut(c, 0, 0));
        }
        return a;
    }

    /** The pick lists of the custom formula form; productId 0 = the user's default product. */
    static JsonObject masterData(StubServer s, StubServer.Req r, int brandId, int productId) {
        int userId = r.userId();
        JsonObject o = StubServer.envelope(true, null, null);
        o.addProperty("IsShowLayDesc", true);
        o.addProperty("SaveType", 0);
        o.addProperty("FormulaType", 4);
        o.add("ParentColorCode", null);
        o.addProperty("BrandId", brandId);
        o.addProperty("ProductId", productId != 0 ? productId : FormulaApi.defaultProductId(s, s.user(r), brandId));
        o.add("UnitList", s.table("UnitSet"));
        // The add form takes the first brand as the chosen one, so the brand whose products and colorants are sent leads.
        JsonArray brands = new JsonArray();
        for (JsonElement b : FormulaApi.brands(s)) {
            if (FormulaApi.num(b.getAsJsonObject(), "BrandId") == brandId) brands.add(b);
        }
        for (JsonElement b : FormulaApi.brands(s)) {
            if (FormulaApi.num(b.getAsJsonObject(), "BrandId") != brandId) brands.add(b);
        }
        o.add("BrandSet", brands);
        o.add("ProductSet", FormulaApi.products(s, brandId, 0));
        o.add("ColorGroupSet", usableRows(s, "ColorGroups", userId, "ColorGroupId", "UniqueID", "ColorGroupName", "OriginalColorGroupName"));
        o.add("ColorTypeSet", usableRows(s, "ColorTypes", userId, "ColorTypeId", "UniqueID", "ColorTypeName", "OriginalColorTypeName"));
        o.add("AutoFacSet", usableRows(s, "AutoFac", userId, "AutoId", "UniqueID", "MasterId", "RelationId", "AutoName", "YearFirstUsed",
                "YearLastUsed", "CreatedDate", "SystemDate", "OriginalAutoName"));
        o.add("ColorantList", colorants(s, brandId));
        JsonArray customers = new JsonArray();
        for (JsonElement e : s.table("Customers")) {
            if (userId > 0 && FormulaApi.num(e.getAsJsonObject(), "UserId") == userId) customers.add(e);
        }
        o.add("CustomerList", customers);
        return o;
    }

    /**
     * The form filled from a colour: Edit loads the caller's custom formula, FormulaSave a colour
     * that is to be saved as a new custom formula (its code becomes the parent code).
     */
    static JsonObject formulaInit(StubServer s, StubServer.Req r, boolean edit) {
        JsonObject f = FormulaApi.colour(s, r.get("ColorId"));
        if (f == null || edit && (FormulaApi.num(f, "FormulaType") != 4 || FormulaApi.num(f, "OwnerUserId") != r.userId())) {
            return StubServer.error("V0000040", "The formula does not exist");
        }
        JsonObject bf = FormulaApi.brandFormula(f, r.getInt("BrandId", 0), r.getInt("ProductId", 0));
        if (bf == null) bf = FormulaApi.brandFormula(f, 0, 0);
        if (bf == null) return StubServer.error("V0000041", "No formula for this colour");
        int brandId = FormulaApi.num(bf, "BrandId");
        JsonObject o = masterData(s, r, brandId, FormulaApi.num(bf, "ProductId"));
        o.addProperty("SaveType", r.getInt("SaveType", 0));
        o.addProperty("SelectUnit", FormulaApi.text(r.get("SelectUnit"), "ml"));
        o.addProperty("ParentColorCode", edit ? StubServer.str(f, "ParentInnerColorCode") : StubServer.str(f, "InnerColorCode"));
        String firstCode = StubServer.str(f, "StandardCode").split(",")[0].trim();
        o.add("StandardCodeModel", s.find("StandardCodes", "StandardCode", firstCode));
        JsonArray autos = FormulaApi.autoList(s, FormulaApi.num(f, "ManufactureId")).getAsJsonArray("Data");
        for (JsonElement a : autos) a.getAsJsonObject().addProperty("IsOem", true);
        o.add("AutoSet", autos);

        JsonObject version = bf.getAsJsonArray("Versions").get(0).getAsJsonObject();
        for (JsonElement e : bf.getAsJsonArray("Versions")) {
            if (StubServer.str(e.getAsJsonObject(), "Version").equals(r.get("Version"))) version = e.getAsJsonObject();
        }
        JsonArray layers = new JsonArray();
        JsonArray layerList = new JsonArray();
        for (JsonElement e : version.getAsJsonArray("Layers")) {
            JsonObject l = e.getAsJsonObject();
            int n = Integer.parseInt(StubServer.str(l, "Layer"));
            JsonArray cols = new JsonArray();
            double sum = 0;
            for (JsonElement ce : l.getAsJsonArray("Colorants")) {
                JsonObject part = ce.getAsJsonObject();
                JsonObject c = s.find("Colorants", "ColorantId", FormulaApi.num(part, "ColorantId"));
                if (c == null) continue;
                sum += FormulaApi.dbl(part, "Amount");
                JsonObject co = colorantOut(c, FormulaApi.dbl(part, "Amount"), n);
                co.addProperty("ColorantSumAmount", FormulaApi.round(sum, 3));
                cols.add(co);
            }
            layers.add(cols);
            layerList.add(layerOut(n, StubServer.str(l, "LayerDesctiption")));
        }
        o.add("LayerList", layerList);
        JsonObject customer = s.find("Customers", "CustomerId", FormulaApi.num(f, "CustomerId"));
        List<String> groups = new ArrayList<>();
        for (int g : FormulaApi.groupIds(f)) {
            String n = FormulaApi.name(s, "ColorGroups", "ColorGroupId", g, "ColorGroupName");
            if (!n.isEmpty()) groups.add(n);
        }
        String year = StubServer.str(f, "Year");
        JsonObject data = new JsonObject();
        data.addProperty("ShopId", r.userId());
        data.addProperty("UserId", FormulaApi.num(f, "OwnerUserId"));
        data.addProperty("OwnColorId", FormulaApi.num(f, "InnerColorId"));
        data.addProperty("BrandName", FormulaApi.name(s, "Brands", "BrandId", brandId, "BrandName"));
        data.addProperty("ProductName", FormulaApi.name(s, "Products", "ProductId", FormulaApi.num(bf, "ProductId"), "ProductName"));
        data.addProperty("Manufacturer", FormulaApi.makerName(s, f));
        data.addProperty("AutoName", String.join(",", FormulaApi.autoNames(s, f)));
        data.addProperty("ColorCode", StubServer.str(f, "StandardCode"));
        data.addProperty("ColorGroupName", String.join(",", groups));
        data.addProperty("ColorTypeName", FormulaApi.name(s, "ColorTypes", "ColorTypeId", FormulaApi.num(f, "ColorTypeId"), "ColorTypeName"));
        data.addProperty("CustomerId", customer == null ? 0 : FormulaApi.num(customer, "CustomerId"));
        data.addProperty("CustomerName", customer == null ? "" : StubServer.str(customer, "CustomerName"));
        data.addProperty("YearFirstUsed", year.length() >= 4 ? year : null);
        data.addProperty("YearLastUsed", year.length() >= 4 ? year : null);
        data.addProperty("RGB", StubServer.str(f, "Rgb"));
        data.addProperty("ColorDescription", StubServer.str(f, "ColorDescribe"));
        data.add("Colorants", layers);
        data.add("LayerList", layerList);
        o.add("Data", data);
        return o;
    }

    static JsonObject layerOut(int n, String description) {
        JsonObject l = new JsonObject();
        l.addProperty("LayDescribeId", n);
        l.addProperty("Layer", String.valueOf(n));
        l.addProperty("LayerDesctiption", description);
        l.addProperty("OriginalLayerDesctiption", description);
        l.addProperty("UniqueID", "layer-" + n);
        l.addProperty("IsOem", true);
        return l;
    }

    static String id(JsonObject ref) {
        return ref == null ? "" : StubServer.str(ref, "Id").trim();
    }

    static JsonObject ref(JsonObject j, String field) {
        return j.has(field) && j.get(field).isJsonObject() ? j.getAsJsonObject(field) : null;
    }

    static List<JsonObject> refs(JsonObject j, String field) {
        List<JsonObject> list = new ArrayList<>();
        if (j.has(field) && j.get(field).isJsonArray()) {
            for (JsonElement e : j.getAsJsonArray(field)) if (e.isJsonObject()) list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The catalogue row a submitted {Id, Name, UniqueId} names, by id, unique id or name. */
    static JsonObject lookup(StubServer s, String table, String idField, String nameField, JsonObject ref) {
        if (ref == null) return null;
        String id = id(ref);
        JsonObject o = id.matches("\\d+") ? s.find(table, idField, id) : null;
        if (o == null && !StubServer.str(ref, "UniqueId").isEmpty()) o = s.find(table, "UniqueID", StubServer.str(ref, "UniqueId"));
        if (o == null && !StubServer.str(ref, "Name").trim().isEmpty()) o = s.find(table, nameField, StubServer.str(ref, "Name").trim());
        return o;
    }

    static int nextFormulaId(StubServer s) {
        int max = 0;
        for (JsonElement e : s.table("Formulas")) {
            for (JsonElement bf : e.getAsJsonObject().getAsJsonArray("BrandFormulas")) {
                max = Math.max(max, FormulaApi.num(bf.getAsJsonObject(), "FormulaId"));
            }
        }
        return max + 1;
    }

    /** Adds (or, for edit, replaces) a custom formula from the submitted CustomFormulaSubmitModel JSON. */
    static JsonObject save(StubServer s, StubServer.Req r, boolean edit) {
        if (r.json == null || !r.json.isJsonObject() || s.user(r) == null) return StubServer.error("V0000050", "Nothing to save");
        JsonObject j = r.json.getAsJsonObject();
        int userId = r.userId();
        JsonObject brand = lookup(s, "Brands", "BrandId", "BrandName", ref(j, "Brand"));
        if (brand == null) return StubServer.error("V0000051", "Brand name cannot be empty");
        int brandId = FormulaApi.num(brand, "BrandId");
        JsonObject product = lookup(s, "Products", "ProductId", "ProductName", ref(j, "Product"));
        if (product == null || FormulaApi.num(product, "BrandId") != brandId) {
            JsonArray ps = FormulaApi.products(s, brandId, 0);
            product = ps.size() > 0 ? ps.get(0).getAsJsonObject() : null;
        }
        if (product == null) return StubServer.error("V0000052", "Product name cannot be empty");
        String desc = StubServer.str(j, "ColorDesc").trim();
        List<String> codes = new ArrayList<>();
        for (JsonObject c : refs(j, "StandardCode")) {
            String n = StubServer.str(c, "Name").trim();
            if (!n.isEmpty() && !codes.contains(n)) codes.add(n);
        }
        if (desc.isEmpty()) return StubServer.error("V0000053", "Color description cannot be empty");
        if (codes.isEmpty()) return StubServer.error("V0000054", "Color code cannot be empty");

        JsonArray layers = new JsonArray();
        for (JsonObject cf : refs(j, "ColorFormulas")) {
            String number = StubServer.str(cf, "LayerNumber").trim();
            int n = number.matches("\\d+") ? Integer.parseInt(number) : 1;
            JsonArray parts = new JsonArray();
            for (JsonObject c : refs(cf, "Colorants")) {
                JsonObject colorant = s.find("Colorants", "ColorantId", StubServer.str(c, "ColorantId").trim());
                if (colorant == null) colorant = s.find("Colorants", "UniqueID", StubServer.str(c, "UniqueID"));
                if (colorant == null) return StubServer.error("V0000055", "Unknown colorant");
                double amount = FormulaApi.dbl(c, "WeightNum");
                if (amount <= 0) {
                    try {
                        amount = Double.parseDouble(StubServer.str(c, "StrWeightNum").replace(',', '.'));
                    } catch (NumberFormatException e) {
                        amount = 0;
                    }
                }
                if (amount <= 0) return StubServer.error("V0000056", "The amount of colorant cannot be empty or less than 0");
                JsonObject unit = s.find("UnitSet", "UnitId", FormulaApi.text(StubServer.str(c, "Unit"), "1"));
                double ml = unit == null ? amount : FormulaApi.num(unit, "UnitType") == 1
                        ? amount * FormulaApi.dbl(unit, "UnitRatio") / FormulaApi.dbl(colorant, "ColorantDensity")
                        : amount * FormulaApi.dbl(unit, "UnitRatio");
                JsonObject part = new JsonObject();
                part.addProperty("ColorantId", FormulaApi.num(colorant, "ColorantId"));
                part.addProperty("Amount", FormulaApi.round(ml, 3));
                parts.add(part);
            }
            if (parts.size() == 0) continue;
            JsonObject layer = new JsonObject();
            layer.addProperty("Layer", String.valueOf(n));
            layer.addProperty("LayerDesctiption", FormulaApi.text(StubServer.str(cf, "LayName"), "Layer " + n));
            layer.add("Colorants", parts);
            layers.add(layer);
        }
        if (layers.size() == 0 || !"1".equals(StubServer.str(layers.get(0).getAsJsonObject(), "Layer"))) {
            return StubServer.error("V0000057", "Please add colorant in the first layer first");
        }

        JsonObject f;
        if (edit) {
            f = s.find("Formulas", "InnerColorId", StubServer.str(j, "InnerColorId"));
            if (f == null || FormulaApi.num(f, "FormulaType") != 4 || FormulaApi.num(f, "OwnerUserId") != userId) {
                return StubServer.error("V0000058", "The formula does not exist");
            }
        } else {
            f = new JsonObject();
            f.addProperty("InnerColorId", s.nextId("Formulas", "InnerColorId"));
            f.addProperty("FormulaType", 4);
            f.addProperty("OwnerUserId", userId);
            f.addProperty("IsShare", false);
            f.addProperty("ParentColorId", 0);
            f.addProperty("SourceId", 0);
            f.addProperty("AliasCode", "");
            f.addProperty("Substrate", "");
            f.addProperty("Recommended", false);
            f.add("Remarks", new JsonArray());
            f.addProperty("CreatedDate", FormulaApi.now());
        }
        // The edit form sends the code it was opened with, not the parent's: the stored parent stays.
        if (!edit) f.addProperty("ParentInnerColorCode", StubServer.str(j, "ParentInnerColorCode").trim());
        f.addProperty("InnerColorCode", codes.get(0));
        f.addProperty("StandardCode", String.join(",", codes));
        f.addProperty("ColorDescribe", desc);
        f.addProperty("Rgb", FormulaApi.text(StubServer.str(j, "RGB").replace("#", ""), "000000").toUpperCase(Locale.ROOT));
        JsonObject maker = lookup(s, "AutoFac", "AutoId", "AutoName", ref(j, "AutoFac"));
        f.addProperty("ManufactureId", maker == null ? 0 : FormulaApi.num(maker, "AutoId"));
        JsonArray autoIds = new JsonArray();
        for (JsonObject a : refs(j, "Auto")) {
            JsonObject auto = lookup(s, "Autos", "AutoId", "AutoName", a);
            if (auto != null && !autoIds.contains(auto.get("AutoId"))) autoIds.add(auto.get("AutoId"));
        }
        f.add("AutoIds", autoIds);
        JsonArray groupIds = new JsonArray();
        for (JsonObject g : refs(j, "ColorGroup")) {
            JsonObject group = lookup(s, "ColorGroups", "ColorGroupId", "ColorGroupName", g);
            if (group != null && !groupIds.contains(group.get("ColorGroupId"))) groupIds.add(group.get("ColorGroupId"));
        }
        f.addProperty("ColorGroupId", groupIds.size() > 0 ? groupIds.get(0).getAsInt() : 0);
        if (groupIds.size() > 0) f.add("ColorGroupIds", groupIds);
        else f.remove("ColorGroupIds");
        JsonObject type = lookup(s, "ColorTypes", "ColorTypeId", "ColorTypeName", ref(j, "ColorType"));
        f.addProperty("ColorTypeId", type == null ? 0 : FormulaApi.num(type, "ColorTypeId"));
        f.addProperty("Year", StubServer.str(j, "YearFirstUsed").trim());
        String customer = StubServer.str(j, "CustomerId").trim();
        f.addProperty("CustomerId", customer.matches("\\d+") ? Integer.parseInt(customer) : 0);
        JsonObject version = new JsonObject();
        version.addProperty("Version", new SimpleDateFormat("yyyy/MM/dd", Locale.ROOT).format(new Date()));
        version.add("Layers", layers);
        JsonArray versions = new JsonArray();
        versions.add(version);
        JsonObject bf = new JsonObject();
        bf.addProperty("FormulaId", nextFormulaId(s));
        bf.addProperty("BrandId", brandId);
        bf.addProperty("ProductId", FormulaApi.num(product, "ProductId"));
        bf.add("Versions", versions);
        JsonArray bfs = new JsonArray();
        bfs.add(bf);
        f.add("BrandFormulas", bfs);
        if (!edit) s.table("Formulas").add(f);
        return StubServer.ok(FormulaApi.num(f, "InnerColorId"));
    }

    static JsonObject ownFormula(StubServer s, StubServer.Req r) {
        JsonObject f = s.find("Formulas", "InnerColorId", r.getInt("ColorId", -1));
        return f != null && FormulaApi.num(f, "FormulaType") == 4 && r.userId() > 0 && FormulaApi.num(f, "OwnerUserId") == r.userId() ? f : null;
    }

    /** Deletes the custom formula's brand/product formula; the colour goes with its last formula. */
    static JsonObject delete(StubServer s, StubServer.Req r) {
        JsonObject f = ownFormula(s, r);
        if (f == null) return StubServer.error("V0000060", "Delete failed");
        JsonObject bf = FormulaApi.brandFormula(f, r.getInt("BrandId", 0), r.getInt("ProductId", 0));
        if (bf != null) f.getAsJsonArray("BrandFormulas").remove(bf);
        if (bf == null || f.getAsJsonArray("BrandFormulas").size() == 0) {
            s.table("Formulas").remove(f);
            int id = FormulaApi.num(f, "InnerColorId");
            removeWhere(s.table("FormulaComments"), id);
            removeWhere(s.table("FormulaGrades"), id);
        }
        return StubServer.ok(true);
    }

    static void removeWhere(JsonArray table, int colorId) {
        for (int i = table.size() - 1; i >= 0; i--) {
            if (FormulaApi.num(table.get(i).getAsJsonObject(), "InnerColorId") == colorId) table.remove(i);
        }
    }

    static JsonObject share(StubServer s, StubServer.Req r) {
        JsonObject f = ownFormula(s, r);
        if (f == null) return StubServer.error("V0000061", "Submit failed");
        f.addProperty("IsShare", "true".equalsIgnoreCase(r.get("IsShare").trim()) || "1".equals(r.get("IsShare").trim()));
        return StubServer.ok(true);
    }

    /** Standard colour codes containing the typed text, with the number of the caller's formulas that use each. */
    static JsonObject standardCodes(StubServer s, StubServer.Req r) {
        JsonArray out = new JsonArray();
        String typed = r.get("MatchValue").trim();
        for (JsonElement e : s.table("StandardCodes")) {
            JsonObject c = e.getAsJsonObject();
            String code = StubServer.str(c, "StandardCode");
            if (!usable(c, r.userId()) || !FormulaApi.contains(code, typed)) continue;
            int n = 0;
            for (JsonElement fe : s.table("Formulas")) {
                JsonObject f = fe.getAsJsonObject();
                boolean mine = FormulaApi.num(f, "FormulaType") != 4 || FormulaApi.num(f, "OwnerUserId") == r.userId();
                for (String part : StubServer.str(f, "StandardCode").split(",")) if (mine && part.trim().equalsIgnoreCase(code)) n++;
            }
            out.add(FormulaApi.matchItem(FormulaApi.num(c, "StandardCodeId"), n, code, StubServer.str(c, "UniqueID")));
        }
        return StubServer.ok(out);
    }

    // ---- comments on custom and shared formulas ----

    static boolean readable(JsonObject f, int userId) {
        return f != null && (FormulaApi.num(f, "FormulaType") != 4 || FormulaApi.bool(f, "IsShare") || FormulaApi.num(f, "OwnerUserId") == userId);
    }

    static JsonObject comments(StubServer s, StubServer.Req r) {
        int colorId = r.getInt("InnerColorId", 0);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : s.table("FormulaComments")) {
            if (FormulaApi.num(e.getAsJsonObject(), "InnerColorId") == colorId) hits.add(e.getAsJsonObject());
        }
        hits.sort(Comparator.comparing((JsonObject c) -> FormulaApi.num(c, "FormulaCommentId")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject c : FormulaApi.page(hits, r)) {
            JsonObject o = FormulaApi.copy(c, "FormulaCommentId", "InnerColorId", "Comment", "CreatedDate", "UserName");
            o.addProperty("ShopId", Integer.parseInt(StubServer.str(c, "UserId")));
            o.addProperty("SystemDate", StubServer.str(c, "CreatedDate"));
            o.addProperty("UserId", StubServer.str(c, "UserId"));
            o.addProperty("PageIndex", r.getInt("PageIndex", 1));
            o.addProperty("PageSize", r.getInt("PageSize", 10));
            o.addProperty("SID", 0);
            o.add("ModeUniqueId", null);
            o.add("Mode", null);
            rows.add(o);
        }
        JsonObject o = StubServer.ok(rows);
        o.addProperty("TotalCount", hits.size());
        return o;
    }

    static JsonObject addComment(StubServer s, StubServer.Req r) {
        JsonObject u = s.user(r);
        JsonObject f = s.find("Formulas", "InnerColorId", r.getInt("InnerColorId", -1));
        String text = r.get("Comment").trim();
        if (u == null || !readable(f, r.userId())) return StubServer.error("V0000070", "Submit failed");
        if (text.isEmpty()) return StubServer.error("V0000071", "Please enter comment");
        JsonObject c = new JsonObject();
        c.addProperty("FormulaCommentId", s.nextId("FormulaComments", "FormulaCommentId"));
        c.addProperty("InnerColorId", FormulaApi.num(f, "InnerColorId"));
        c.addProperty("UserId", String.valueOf(r.userId()));
        c.addProperty("UserName", StubServer.str(u, "UserName"));
        c.addProperty("Comment", text);
        c.addProperty("CreatedDate", FormulaApi.now());
        s.table("FormulaComments").add(c);
        return StubServer.ok(true);
    }

    static JsonObject deleteComment(StubServer s, StubServer.Req r) {
        JsonObject c = s.find("FormulaComments", "FormulaCommentId", r.getInt("FormulaCommentId", -1));
        if (c == null || r.userId() <= 0 || !String.valueOf(r.userId()).equals(StubServer.str(c, "UserId"))) {
            return StubServer.error("V0000072", "Delete failed");
        }
        s.table("FormulaComments").remove(c);
        return StubServer.ok(true);
    }
}
