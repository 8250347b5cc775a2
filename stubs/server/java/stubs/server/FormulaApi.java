package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in server: formula search, formula detail, comments and formula request endpoints.
 * Works on the catalogue of seed-catalog.json. Formula colorant amounts there are parts by volume
 * (ml); a detail scales them to the amount asked for in the chosen unit.
 */
class FormulaApi {

    /** The search conditions of the query forms, in their default order. */
    static final String[] CODES = {"StandardCode", "Manufacturer", "Auto", "Year", "InnerColorCode", "ColorDesc", "ColorGroup", "ColorType"};
    /** The fields of a search state and of a search request that filter formulas. */
    static final String[] CONDITIONS = {"StandardCode", "InnerColorCode", "ColorDesc", "Year", "ManufacturerId", "Manufacturer", "Auto",
            "ColorGroupId", "ColorTypeId", "CustomerId"};
    static final String[] DETAIL_ACTIONS = {"GetFormulaDetail", "DerivateColorChangeResult", "PaintQuantityChangeResult", "UnitChangeResult",
            "VersionChangeResult", "LayChangeResult", "ProductChangeResult", "BrandChangeResult"};

    static void register(StubServer s) {
        s.route("FormulaSearch/OemFormulaInit", r -> queryInit(s, r, text(r.get("FormulaType"), "1")));
        s.route("FormulaSearch/GetAutoFacAndColorTypeAndColorGroup", r -> narrowedLists(s, r));
        s.route("FormulaSearch/GetMatchingSearchItem", r -> matchingItems(s, r));
        s.route("FormulaSearch/SetSearchItem", r -> setSearchItem(s, r));
        s.route("FormulaSearch/ClearItemCache", r -> clearItem(s, r));
        s.route("FormulaSearch/ClearCacheJson", r -> {
            JsonObject st = state(s, r, r.get("FormulaType"));
            for (String k : CONDITIONS) st.remove(k);
            return StubServer.ok(true);
        });
        s.route("FormulaSearch/GetAuto", r -> autoList(s, r.getInt("ManufacturerId", 0)));
        s.route("FormulaSearch/GetSourceAndProduct", r -> StubServer.ok(products(s, r.getInt("BrandId", 0), 0)));
        s.route("FormulaSearch/GetProduct", r -> StubServer.ok(products(s, r.getInt("BrandId", 0), 0)));
        s.route("FormulaSearch/GetProductBySource", r -> StubServer.ok(products(s, r.getInt("BrandId", 0), r.getInt("SourceId", 0))));
        s.route("FormulaSearch/GetSourceByProduct", r -> StubServer.ok(sourcesOf(s, s.find("Products", "ProductId", r.getInt("ProductId", 0)))));
        s.route("FormulaSearch/GetFormulaPreviewList", r -> previewList(s, r));
        s.route("FormulaSearch/SetQRCodeColor", r -> qrCode(s, r));
        s.route("FormulaSearch/NoFormulaClick", r -> record(s, r, "NoFormulaClicks", "NoFormulaClickId",
                "BrandName", "ProductName", "InnerColorCode", "StandardCode", "Manufacture", "Auto"));
        s.route("FormulaSearch/RecommendColor", r -> {
            state(s, r, "Recommend").addProperty("Keyword", r.get("GlobalSearchValue").trim());
            return StubServer.ok(true);
        });
        s.route("FormulaSearch/SetDefaultSearch", r -> setDefaultSearch(s, r));
        s.route("FormulaSearch/ApplyFormulaInit", r -> applyInit(s, r));
        s.route("FormulaSearch/ApplyFormula", r -> record(s, r, "FormulaRequests", "FormulaRequestId",
                "ShopId", "Year", "ColorName", "BrandName", "ProductName", "Manufacturer", "AutoName", "StandardColorCode", "RGB"));
        s.route("FormulaSearch/AddOemFormulaComment", r -> addOemComment(s, r));
        s.route("FormulaSearch/GetOemFormulaCommentList", r -> oemComments(s, r, false));
        s.route("FormulaSearch/GetOemMyFormulaComment", r -> oemComments(s, r, true));
        s.route("FormulaSearch/DeleteOemFormulaComment", r -> deleteOemComment(s, r));
        s.route("Home/SetDefaultMenu", r -> setDefaultMenu(s, r));
        s.route("Home/AutoPartsChooseMobile", r -> AUTO_PARTS_PAGE);
        // the site root of a BaseUrl ending in "/Api/" (the client strips only "/api/")
        s.route("/Home/AutoPartsChooseMobile", r -> AUTO_PARTS_PAGE);
        for (String action : DETAIL_ACTIONS) {
            s.route("FormulaDetail/" + action, r -> detail(s, r));
        }
        s.route("FormulaDetail/GetColorAutoImg", r -> carImages(s, r.getInt("ColorId", 0)));
        s.route("FormulaDetail/AddStarRate", r -> addStarRate(s, r));
        s.route("FormulaDetail/GetFormulaGrade", r -> grade(s, r));
        for (JsonElement e : s.table("ColorAutoImgs")) {
            final JsonObject img = e.getAsJsonObject();
            s.route(StubServer.str(img, "ImgUrl").substring(1), r -> carPicture(s, img));
        }
        for (JsonElement e : s.table("OemComments")) {
            routeImages(s, e.getAsJsonObject());
        }
    }

    // ---- small helpers shared with CustomFormulaApi ----

    static String text(String v, String def) {
        return v == null || v.trim().isEmpty() ? def : v.trim();
    }

    /** "", "0", "-1" and "null" mean "no condition". */
    static boolean none(String v) {
        return v == null || v.trim().isEmpty() || "0".equals(v.trim()) || "-1".equals(v.trim()) || "null".equalsIgnoreCase(v.trim());
    }

    static int num(JsonObject o, String field) {
        try {
            return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsInt() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double dbl(JsonObject o, String field) {
        try {
            return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsDouble() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsBoolean();
    }

    static boolean contains(String value, String part) {
        return value.toLowerCase(Locale.ROOT).contains(part.trim().toLowerCase(Locale.ROOT));
    }

    /** Whether the day (yyyy-MM-dd) of the date and time is within the request's StartTime to EndTime, inclusive; a date not sent leaves that side open. */
    static boolean withinDates(StubServer.Req r, String dateTime) {
        String day = dateTime.length() > 10 ? dateTime.substring(0, 10) : dateTime;
        String start = r.get("StartTime").trim();
        String end = r.get("EndTime").trim();
        return (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    static JsonObject copy(JsonObject o, String... fields) {
        JsonObject c = new JsonObject();
        for (String f : fields) c.add(f, o.has(f) ? o.get(f) : null);
        return c;
    }

    static JsonArray copyAll(StubServer s, String table, String... fields) {
        JsonArray a = new JsonArray();
        for (JsonElement e : s.table(table)) a.add(copy(e.getAsJsonObject(), fields));
        return a;
    }

    /** The row holding a caller's per-user state: the user's row, or a row per device for a guest. */
    static JsonObject owner(StubServer s, StubServer.Req r) {
        JsonObject u = s.user(r);
        if (u != null) return u;
        JsonObject g = s.find("GuestStates", "ModeUniqueId", r.get("ModeUniqueId"));
        if (g == null) {
            g = new JsonObject();
            g.addProperty("ModeUniqueId", r.get("ModeUniqueId"));
            s.table("GuestStates").add(g);
        }
        return g;
    }

    /** The caller's search state for one FormulaType (created empty). */
    static JsonObject state(StubServer s, StubServer.Req r, String formulaType) {
        JsonObject o = owner(s, r);
        if (!o.has("SearchState")) o.add("SearchState", new JsonObject());
        JsonObject all = o.getAsJsonObject("SearchState");
        String key = text(formulaType, "1");
        if (!all.has(key)) all.add(key, new JsonObject());
        return all.getAsJsonObject(key);
    }

    static JsonObject config(JsonObject user) {
        return user != null && user.has("Config") ? user.getAsJsonObject("Config") : new JsonObject();
    }

    static int defaultBrandId(StubServer s, JsonObject user) {
        JsonObject b = s.find("Brands", "BrandCode", text(StubServer.str(config(user), "DefaultBrand"), "AP"));
        if (b == null && s.table("Brands").size() > 0) b = s.table("Brands").get(0).getAsJsonObject();
        return b == null ? 0 : num(b, "BrandId");
    }

    static int defaultProductId(StubServer s, JsonObject user, int brandId) {
        JsonObject p = s.find("Products", "ProductCode", StubServer.str(config(user), "DefaultProduct"));
        if (p != null && num(p, "BrandId") == brandId) return num(p, "ProductId");
        JsonArray products = products(s, brandId, 0);
        return products.size() > 0 ? num(products.get(0).getAsJsonObject(), "ProductId") : 0;
    }

    static String defaultUnit(StubServer s, JsonObject user) {
        return text(StubServer.str(config(user), "CanUnit"), "L");
    }

    static JsonObject brandOut(JsonObject b) {
        return copy(b, "BrandId", "UniqueID", "BrandCode", "BrandName", "OriginalBrandName");
    }

    static JsonObject productOut(JsonObject p) {
        return copy(p, "ProductId", "UniqueID", "ProductCode", "ProductName", "OriginalProductName");
    }

    static JsonArray brands(StubServer s) {
        JsonArray a = new JsonArray();
        for (JsonElement e : s.table("Brands")) a.add(brandOut(e.getAsJsonObject()));
        return a;
    }

    /** The products of a brand, restricted to a source when sourceId is not 0. */
    static JsonArray products(StubServer s, int brandId, int sourceId) {
        JsonArray a = new JsonArray();
        for (JsonElement e : s.table("Products")) {
            JsonObject p = e.getAsJsonObject();
            if (num(p, "BrandId") != brandId) continue;
            if (sourceId != 0 && !p.getAsJsonArray("SourceIds").contains(new com.google.gson.JsonPrimitive(sourceId))) continue;
            a.add(productOut(p));
        }
        return a;
    }

    static JsonArray sourcesOf(StubServer s, JsonObject product) {
        JsonArray a = new JsonArray();
        if (product == null) return a;
        for (JsonElement id : product.getAsJsonArray("SourceIds")) {
            JsonObject src = s.find("Sources", "SourceId", id.getAsInt());
            if (src != null) a.add(src);
        }
        return a;
    }

    static JsonObject autoOut(JsonObject a) {
        return copy(a, "AutoId", "UniqueID", "MasterId", "RelationId", "AutoName", "YearFirstUsed", "YearLastUsed", "CreatedDate",
                "SystemDate", "OriginalAutoName");
    }

    /** The car models of a manufacturer. */
    static JsonObject autoList(StubServer s, int makerId) {
        JsonArray a = new JsonArray();
        for (JsonElement e : s.table("Autos")) {
            JsonObject m = e.getAsJsonObject();
            if (num(m, "MasterId") == makerId) a.add(autoOut(m));
        }
        JsonObject o = StubServer.ok(a);
        o.addProperty("State", 1);
        return o;
    }

    static String makerName(StubServer s, JsonObject f) {
        JsonObject m = s.find("AutoFac", "AutoId", num(f, "ManufactureId"));
        return m == null ? "" : StubServer.str(m, "AutoName");
    }

    static List<String> autoNames(StubServer s, JsonObject f) {
        List<String> names = new ArrayList<>();
        if (f.has("AutoIds")) {
            for (JsonElement id : f.getAsJsonArray("AutoIds")) {
                JsonObject a = s.find("Autos", "AutoId", id.getAsInt());
                if (a != null) names.add(StubServer.str(a, "AutoName"));
            }
        }
        return names;
    }

    static List<Integer> groupIds(JsonObject f) {
        List<Integer> ids = new ArrayList<>();
        if (f.has("ColorGroupIds")) {
            for (JsonElement e : f.getAsJsonArray("ColorGroupIds")) ids.add(e.getAsInt());
        } else {
            ids.add(num(f, "ColorGroupId"));
        }
        return ids;
    }

    static String name(StubServer s, String table, String idField, int id, String nameField) {
        JsonObject o = s.find(table, idField, id);
        return o == null ? "" : StubServer.str(o, nameField);
    }

    static JsonObject colour(StubServer s, String colorId) {
        JsonObject f = s.find("Formulas", "InnerColorId", colorId.trim());
        return f != null ? f : s.find("Formulas", "InnerColorCode", colorId.trim());
    }

    // ---- search ----

    /** Whether a colour belongs to the list of a FormulaType for this user. */
    static boolean visible(JsonObject f, String formulaType, int userId) {
        int t = num(f, "FormulaType");
        if ("4".equals(formulaType)) return t == 4 && num(f, "OwnerUserId") == userId && userId > 0;
        if ("8".equals(formulaType)) return t == 4 && bool(f, "IsShare");
        return String.valueOf(t).equals(formulaType) && num(f, "ParentColorId") == 0;
    }

    /** The conditions of a request: a field the request carries wins, else the stored pick. */
    static Map<String, String> conditions(StubServer.Req r, JsonObject state) {
        Map<String, String> c = new LinkedHashMap<>();
        for (String k : CONDITIONS) {
            String v = r.form.containsKey(k) ? r.get(k) : StubServer.str(state, k);
            if (!none(v)) c.put(k, v.trim());
        }
        return c;
    }

    static boolean matches(StubServer s, JsonObject f, Map<String, String> c) {
        for (Map.Entry<String, String> e : c.entrySet()) {
            String v = e.getValue();
            switch (e.getKey()) {
                case "StandardCode":
                    if (!contains(StubServer.str(f, "StandardCode"), v)) return false;
                    break;
                case "InnerColorCode":
                    if (!contains(StubServer.str(f, "InnerColorCode"), v)) return false;
                    break;
                case "ColorDesc":
                    if (!contains(StubServer.str(f, "ColorDescribe"), v)) return false;
                    break;
                case "Year":
                    if (!contains(StubServer.str(f, "Year"), v)) return false;
                    break;
                case "ManufacturerId":
                    if (!v.equals(String.valueOf(num(f, "ManufactureId")))) return false;
                    break;
                case "Manufacturer":
                    if (!c.containsKey("ManufacturerId") && !makerName(s, f).equalsIgnoreCase(v)) return false;
                    break;
                case "Auto":
                    boolean found = false;
                    for (String a : autoNames(s, f)) found |= a.equalsIgnoreCase(v);
                    if (!found) return false;
                    break;
                case "ColorGroupId":
                    if (!groupIds(f).contains(Integer.parseInt(v))) return false;
                    break;
                case "ColorTypeId":
                    if (!v.equals(String.valueOf(num(f, "ColorTypeId")))) return false;
                    break;
                case "CustomerId":
                    if (!v.equals(String.valueOf(num(f, "CustomerId")))) return false;
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    /** Whether one of the colour's texts holds the free search text. */
    static boolean matchesText(StubServer s, JsonObject f, String term) {
        if (term.isEmpty()) return true;
        String all = StubServer.str(f, "InnerColorCode") + " " + StubServer.str(f, "StandardCode") + " " + StubServer.str(f, "AliasCode") + " "
                + StubServer.str(f, "ColorDescribe") + " " + makerName(s, f) + " " + String.join(" ", autoNames(s, f));
        return contains(all, term);
    }

    /** The colour's formula in a brand and product: product 0 = any of the brand, brand 0 = the first. */
    static JsonObject brandFormula(JsonObject f, int brandId, int productId) {
        for (JsonElement e : f.getAsJsonArray("BrandFormulas")) {
            JsonObject bf = e.getAsJsonObject();
            if ((brandId == 0 || num(bf, "BrandId") == brandId) && (productId == 0 || num(bf, "ProductId") == productId)) return bf;
        }
        return null;
    }

    /** The user's custom formulas made from this colour. */
    static List<JsonObject> customChildren(StubServer s, JsonObject f, int userId) {
        List<JsonObject> list = new ArrayList<>();
        String code = StubServer.str(f, "InnerColorCode");
        for (JsonElement e : s.table("Formulas")) {
            JsonObject c = e.getAsJsonObject();
            if (num(c, "FormulaType") == 4 && userId > 0 && num(c, "OwnerUserId") == userId && num(f, "FormulaType") != 4
                    && code.equalsIgnoreCase(StubServer.str(c, "ParentInnerColorCode"))) list.add(c);
        }
        return list;
    }

    static List<JsonObject> derivatives(StubServer s, JsonObject f) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.table("Formulas")) {
            JsonObject c = e.getAsJsonObject();
            if (num(c, "ParentColorId") == num(f, "InnerColorId") && num(f, "InnerColorId") > 0) list.add(c);
        }
        return list;
    }

    static JsonObject previewList(StubServer s, StubServer.Req r) {
        String type = text(r.get("FormulaType"), "1");
        int userId = r.userId();
        int brandId = r.getInt("BrandId", 0);
        int productId = r.getInt("ProductId", 0);
        int sourceId = r.getInt("SourceId", 0);
        String global = r.get("GlobalSearch").trim();
        List<JsonObject> hits = new ArrayList<>();
        if ("6".equals(type)) {
            for (JsonElement id : state(s, r, "6").has("ColorIds") ? state(s, r, "6").getAsJsonArray("ColorIds") : new JsonArray()) {
                JsonObject f = s.find("Formulas", "InnerColorId", id.getAsInt());
                if (f != null) hits.add(f);
            }
        } else {
            String listType = "2".equals(global) ? "1" : type;
            Map<String, String> c = conditions(r, state(s, r, listType));
            String term = "1".equals(global) ? StubServer.str(owner(s, r), "GlobalSearchValue").trim()
                    : "2".equals(global) ? StubServer.str(state(s, r, "Recommend"), "Keyword") : "";
            for (JsonElement e : s.table("Formulas")) {
                JsonObject f = e.getAsJsonObject();
                if (!visible(f, listType, userId) || !matches(s, f, c) || !matchesText(s, f, term)) continue;
                if ("2".equals(global) && !bool(f, "Recommended")) continue;
                if (sourceId != 0 && num(f, "SourceId") != sourceId) continue;
                boolean custom = "4".equals(type) || "8".equals(type);
                if (custom && brandId != 0 && brandFormula(f, brandId, productId) == null) continue;
                hits.add(f);
            }
        }
        hits.sort(Comparator.comparing((JsonObject f) -> StubServer.str(f, "InnerColorCode")).thenComparing(f -> num(f, "InnerColorId")));
        int pageSize = r.getInt("PageSize", 0);
        int pageIndex = Math.max(1, r.getInt("PageIndex", 1));
        int from = pageSize > 0 ? Math.min(hits.size(), (pageIndex - 1) * pageSize) : 0;
        int to = pageSize > 0 ? Math.min(hits.size(), from + pageSize) : hits.size();
        JsonArray rows = new JsonArray();
        for (JsonObject f : hits.subList(from, to)) rows.add(resultRow(s, f, brandId, productId, userId));
        JsonObject o = StubServer.ok(rows);
        o.addProperty("State", 1);
        o.addProperty("TotalCount", hits.size());
        return o;
    }

    static JsonObject resultRow(StubServer s, JsonObject f, int brandId, int productId, int userId) {
        JsonObject bf = brandFormula(f, brandId, productId);
        int rowBrand = brandId != 0 ? brandId : bf == null ? 0 : num(bf, "BrandId");
        int rowProduct = productId != 0 ? productId : bf == null ? 0 : num(bf, "ProductId");
        String maker = makerName(s, f);
        String autos = String.join(",", autoNames(s, f));
        boolean hasCustom = !customChildren(s, f, userId).isEmpty();
        JsonObject o = new JsonObject();
        o.addProperty("InnerColorId", num(f, "InnerColorId"));
        o.addProperty("InnerColorCode", StubServer.str(f, "InnerColorCode"));
        o.addProperty("IsExistFormula", bf != null);
        o.addProperty("IsExistDerivateColor", !derivatives(s, f).isEmpty() || hasCustom);
        o.addProperty("IsExistCustomColor", hasCustom);
        o.addProperty("Manufacture", maker);
        o.addProperty("ManufactureId", num(f, "ManufactureId"));
        o.addProperty("OriginalManufacture", maker);
        o.addProperty("Auto", autos);
        o.addProperty("OriginalAuto", autos);
        o.addProperty("StandardCode", StubServer.str(f, "StandardCode"));
        o.addProperty("Year", StubServer.str(f, "Year"));
        o.addProperty("ColorDescribe", StubServer.str(f, "ColorDescribe"));
        o.addProperty("OriginalColorDescribe", StubServer.str(f, "ColorDescribe"));
        o.addProperty("ColorType", name(s, "ColorTypes", "ColorTypeId", num(f, "ColorTypeId"), "ColorTypeName"));
        o.addProperty("ColorGroup", name(s, "ColorGroups", "ColorGroupId", groupIds(f).get(0), "ColorGroupName"));
        o.addProperty("FormulaSource", name(s, "Sources", "SourceId", num(f, "SourceId"), "SourceName"));
        o.addProperty("SourceId", num(f, "SourceId"));
        o.addProperty("BrandId", rowBrand);
        o.addProperty("ProductId", rowProduct);
        o.addProperty("ProductName", name(s, "Products", "ProductId", rowProduct, "ProductName"));
        o.addProperty("AliasCode", StubServer.str(f, "AliasCode"));
        o.addProperty("Rgb", text(StubServer.str(f, "Rgb"), "000000"));
        JsonArray imgs = carImageRows(s, num(f, "InnerColorId"));
        o.addProperty("ShowImgUrl", imgs.size() > 0 ? StubServer.str(imgs.get(0).getAsJsonObject(), "ShowImgUrl") : "");
        o.addProperty("CommentCount", String.valueOf(num(f, "FormulaType") == 4 ? countComments(s, num(f, "InnerColorId"))
                : countOemComments(s, StubServer.str(f, "InnerColorCode"))));
        o.addProperty("AvgGrade", String.valueOf(avgGrade(s, num(f, "InnerColorId"))));
        o.addProperty("SubStarte", StubServer.str(f, "Substrate"));
        return o;
    }

    static int countComments(StubServer s, int colorId) {
        int n = 0;
        for (JsonElement e : s.table("FormulaComments")) if (num(e.getAsJsonObject(), "InnerColorId") == colorId) n++;
        return n;
    }

    static int countOemComments(StubServer s, String code) {
        int n = 0;
        for (JsonElement e : s.table("OemComments")) if (code.equalsIgnoreCase(StubServer.str(e.getAsJsonObject(), "ColorCode"))) n++;
        return n;
    }

    // ---- query form ----

    /** The query form's start data for a FormulaType: the user's conditions, brands, products and pick lists. */
    static JsonObject queryInit(StubServer s, StubServer.Req r, String formulaType) {
        JsonObject user = s.user(r);
        int brandId = defaultBrandId(s, user);
        JsonObject o = StubServer.envelope(true, null, null);
        o.addProperty("PageSize", config(user).has("PageSize") ? num(config(user), "PageSize") : 10);
        o.addProperty("RelationId", formulaType.matches("\\d+") ? Integer.parseInt(formulaType) : 1);
        o.addProperty("IsShowSource", true);
        o.addProperty("BrandId", brandId);
        o.addProperty("ProductId", defaultProductId(s, user, brandId));
        o.add("SearchList", searchList(s, r, formulaType));
        o.add("BrandList", brands(s));
        o.add("ProductList", products(s, brandId, 0));
        o.add("SourceList", s.table("Sources"));
        o.add("ColorGroupList", copyAll(s, "ColorGroups", "ColorGroupId", "UniqueID", "ColorGroupName", "OriginalColorGroupName"));
        o.add("ColorTypeList", copyAll(s, "ColorTypes", "ColorTypeId", "UniqueID", "ColorTypeName", "OriginalColorTypeName"));
        o.add("AutoFacList", makers(s, r, formulaType, new LinkedHashMap<>()));
        return o;
    }

    /** The manufacturers that have colours of the FormulaType matching the conditions (all of them for custom formulas). */
    static JsonArray makers(StubServer s, StubServer.Req r, String formulaType, Map<String, String> c) {
        JsonArray a = new JsonArray();
        boolean custom = "4".equals(formulaType) || "8".equals(formulaType);
        for (JsonElement e : s.table("AutoFac")) {
            JsonObject m = e.getAsJsonObject();
            boolean used = custom;
            for (JsonElement fe : s.table("Formulas")) {
                JsonObject f = fe.getAsJsonObject();
                used |= num(f, "ManufactureId") == num(m, "AutoId") && visible(f, formulaType, r.userId()) && matches(s, f, c);
            }
            if (used) a.add(autoOut(m));
        }
        return a;
    }

    /** The user's condition layout of a FormulaType: shown ones by Sequence (Auto right after Manufacturer), then hidden ones. */
    static JsonArray searchList(StubServer s, StubServer.Req r, String formulaType) {
        JsonObject o = owner(s, r);
        JsonArray stored = o.has("SearchConfig") && o.getAsJsonObject("SearchConfig").has(formulaType)
                ? o.getAsJsonObject("SearchConfig").getAsJsonArray(formulaType) : null;
        List<JsonObject> items = new ArrayList<>();
        if (stored != null) {
            for (JsonElement e : stored) items.add(e.getAsJsonObject());
        } else {
            for (int i = 0; i < CODES.length; i++) {
                JsonObject it = new JsonObject();
                it.addProperty("Code", CODES[i]);
                it.addProperty("IsShow", 1);
                it.addProperty("Sequence", i + 1);
                items.add(it);
            }
        }
        items.sort(Comparator.comparing((JsonObject it) -> -num(it, "IsShow")).thenComparing(it -> num(it, "Sequence")));
        JsonObject auto = null;
        for (JsonObject it : items) if ("Auto".equals(StubServer.str(it, "Code")) && num(it, "IsShow") == 1) auto = it;
        JsonArray out = new JsonArray();
        for (JsonObject it : items) {
            String code = StubServer.str(it, "Code");
            boolean makerShown = false;
            for (JsonObject m : items) makerShown |= "Manufacturer".equals(StubServer.str(m, "Code")) && num(m, "IsShow") == 1;
            if (it == auto && makerShown) continue;
            out.add(layoutItem(code, num(it, "IsShow"), out.size() + 1));
            if ("Manufacturer".equals(code) && auto != null && num(it, "IsShow") == 1) out.add(layoutItem("Auto", 1, out.size() + 1));
        }
        return out;
    }

    static final Pattern XML_ITEM = Pattern.compile("<(\\w+)>\\s*(<\\w+>[^<]*</\\w+>\\s*)+</\\1>");
    static final Pattern XML_FIELD = Pattern.compile("<(IsShow|Sequence)>\\s*(\\d+)\\s*</\\1>");

    /** Stores a condition layout sent as XML (or JSON) {SearchConfiguration: {Code: {IsShow, Sequence}}}. */
    static JsonObject setDefaultSearch(StubServer s, StubServer.Req r) {
        String type = r.get("FormulaType").trim();
        String text = r.get("SearchConfigurationJson").trim();
        JsonArray items = new JsonArray();
        if (text.startsWith("{")) {
            JsonObject cfg = JsonParser.parseString(text).getAsJsonObject();
            if (cfg.has("SearchConfiguration")) cfg = cfg.getAsJsonObject("SearchConfiguration");
            for (Map.Entry<String, JsonElement> e : cfg.entrySet()) {
                items.add(layoutItem(e.getKey(), num(e.getValue().getAsJsonObject(), "IsShow"), num(e.getValue().getAsJsonObject(), "Sequence")));
            }
        } else {
            Matcher m = XML_ITEM.matcher(text);
            while (m.find()) {
                Matcher f = XML_FIELD.matcher(m.group());
                int show = 0;
                int seq = 0;
                while (f.find()) {
                    if ("IsShow".equals(f.group(1))) show = Integer.parseInt(f.group(2));
                    else seq = Integer.parseInt(f.group(2));
                }
                items.add(layoutItem(m.group(1), show, seq));
            }
        }
        if (type.isEmpty() || items.size() == 0) return StubServer.error("V0000001", "No search configuration");
        JsonObject o = owner(s, r);
        if (!o.has("SearchConfig")) o.add("SearchConfig", new JsonObject());
        o.getAsJsonObject("SearchConfig").add(type, items);
        return StubServer.ok(true);
    }

    static JsonObject layoutItem(String code, int isShow, int sequence) {
        JsonObject it = new JsonObject();
        it.addProperty("Code", code);
        it.addProperty("IsShow", isShow);
        it.addProperty("Sequence", sequence);
        return it;
    }

    /** Stores the home-menu layout [{Code, IsShow, Sequence}] on the user's row as Menu; a repeated code keeps its first entry. */
    static JsonObject setDefaultMenu(StubServer s, StubServer.Req r) {
        JsonObject u = s.user(r);
        if (u == null) return StubServer.error("V0000002", "Please log in");
        JsonArray menu = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(text(r.get("SearchConfigurationJson"), "[]")).getAsJsonArray()) {
            JsonObject it = e.getAsJsonObject();
            String code = StubServer.str(it, "Code");
            if (code.isEmpty() || seen.contains(code)) continue;
            seen.add(code);
            menu.add(layoutItem(code, num(it, "IsShow"), num(it, "Sequence")));
        }
        u.add("Menu", menu);
        return StubServer.ok(true);
    }

    /** Manufacturers, colour groups and colour types that still have colours under the stored picks. */
    static JsonObject narrowedLists(StubServer s, StubServer.Req r) {
        String type = text(r.get("FormulaType"), "1");
        Map<String, String> c = conditions(new StubServer.Req(), state(s, r, type));
        Map<String, String> others = new LinkedHashMap<>(c);
        others.remove("ManufacturerId");
        others.remove("Manufacturer");
        others.remove("Auto");
        JsonObject o = StubServer.envelope(true, null, null);
        o.add("AutoFacList", makers(s, r, type, others));
        JsonArray groups = new JsonArray();
        JsonArray types = new JsonArray();
        for (JsonElement e : s.table("ColorGroups")) {
            JsonObject g = e.getAsJsonObject();
            if (anyColour(s, r, type, c, "ColorGroupId", num(g, "ColorGroupId"))) {
                groups.add(copy(g, "ColorGroupId", "UniqueID", "ColorGroupName", "OriginalColorGroupName"));
            }
        }
        for (JsonElement e : s.table("ColorTypes")) {
            JsonObject t = e.getAsJsonObject();
            if (anyColour(s, r, type, c, "ColorTypeId", num(t, "ColorTypeId"))) {
                types.add(copy(t, "ColorTypeId", "UniqueID", "ColorTypeName", "OriginalColorTypeName"));
            }
        }
        o.add("ColorGroupList", groups);
        o.add("ColorTypeList", types);
        return o;
    }

    static boolean anyColour(StubServer s, StubServer.Req r, String type, Map<String, String> c, String key, int id) {
        Map<String, String> with = new LinkedHashMap<>(c);
        with.put(key, String.valueOf(id));
        for (JsonElement e : s.table("Formulas")) {
            JsonObject f = e.getAsJsonObject();
            if (visible(f, type, r.userId()) && matches(s, f, with)) return true;
        }
        return false;
    }

    /** Distinct values of the typed item among the colours left by the other stored picks, with their counts. */
    static JsonObject matchingItems(StubServer s, StubServer.Req r) {
        String type = text(r.get("FormulaType"), "1");
        String key = r.get("ItemKey").toLowerCase(Locale.ROOT);
        Map<String, String> c = conditions(new StubServer.Req(), state(s, r, type));
        JsonArray out = new JsonArray();
        if ("customer".equals(key)) {
            String typed = r.get("CustomerName").trim();
            for (JsonElement e : s.table("Customers")) {
                JsonObject cu = e.getAsJsonObject();
                if (num(cu, "UserId") != r.userId() || !contains(StubServer.str(cu, "CustomerName"), typed)) continue;
                Map<String, String> with = new LinkedHashMap<>(c);
                with.put("CustomerId", String.valueOf(num(cu, "CustomerId")));
                out.add(matchItem(num(cu, "CustomerId"), count(s, r, type, with), StubServer.str(cu, "CustomerName"), StubServer.str(cu, "UniqueID")));
            }
            return StubServer.ok(out);
        }
        String condition = "standardcode".equals(key) ? "StandardCode" : "year".equals(key) ? "Year"
                : "innercolor".equals(key) ? "InnerColorCode" : "colordescribe".equals(key) ? "ColorDesc" : "";
        String field = "ColorDesc".equals(condition) ? "ColorDescribe" : condition;
        if (condition.isEmpty()) return StubServer.ok(out);
        String typed = r.get(condition).trim();
        c.remove(condition);
        c.remove(condition + "Id");
        Map<String, int[]> values = new LinkedHashMap<>();
        for (JsonElement e : s.table("Formulas")) {
            JsonObject f = e.getAsJsonObject();
            if (!visible(f, type, r.userId()) || !matches(s, f, c)) continue;
            for (String v : StubServer.str(f, field).split(",")) {
                v = v.trim();
                if (v.isEmpty() || !contains(v, typed)) continue;
                int[] idCount = values.computeIfAbsent(v, k -> new int[]{num(f, "InnerColorId"), 0});
                idCount[1]++;
            }
        }
        for (Map.Entry<String, int[]> e : new java.util.TreeMap<>(values).entrySet()) {
            int id = e.getValue()[0];
            if ("StandardCode".equals(condition)) {
                JsonObject sc = s.find("StandardCodes", "StandardCode", e.getKey());
                id = sc == null ? 0 : num(sc, "StandardCodeId");
            }
            out.add(matchItem(id, e.getValue()[1], e.getKey(), ""));
        }
        return StubServer.ok(out);
    }

    static int count(StubServer s, StubServer.Req r, String type, Map<String, String> c) {
        int n = 0;
        for (JsonElement e : s.table("Formulas")) {
            JsonObject f = e.getAsJsonObject();
            if (visible(f, type, r.userId()) && matches(s, f, c)) n++;
        }
        return n;
    }

    static JsonObject matchItem(int id, int sum, String describes, String uniqueId) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", id);
        o.addProperty("Sum", sum);
        o.addProperty("Describes", describes);
        o.addProperty("OriginalDescribes", describes);
        o.addProperty("UniqueId", uniqueId);
        return o;
    }

    /** Stores one pick in the caller's search state, replacing the earlier value of that item. */
    static JsonObject setSearchItem(StubServer s, StubServer.Req r) {
        JsonObject st = state(s, r, r.get("FormulaType"));
        String[] fields;
        switch (r.get("ItemKey").toLowerCase(Locale.ROOT)) {
            case "innercolor": fields = new String[]{"InnerColorCode"}; break;
            case "year": fields = new String[]{"Year"}; break;
            case "colordescribe": fields = new String[]{"ColorDesc"}; break;
            case "standardcode": fields = new String[]{"StandardCode"}; break;
            case "maker": fields = new String[]{"Manufacturer", "ManufacturerId"}; break;
            case "auto": fields = new String[]{"Auto"}; break;
            case "colorgroup": fields = new String[]{"ColorGroupId"}; break;
            case "colortype": fields = new String[]{"ColorTypeId"}; break;
            case "customer": fields = new String[]{"CustomerId"}; break;
            default: return StubServer.error("V0000003", "Unknown search item");
        }
        for (String f : fields) st.addProperty(f, r.get(f).trim());
        return StubServer.ok(true);
    }

    static JsonObject clearItem(StubServer s, StubServer.Req r) {
        JsonObject st = state(s, r, r.get("FormulaType"));
        switch (r.get("ItemKey").toLowerCase(Locale.ROOT)) {
            case "maker": st.remove("Manufacturer"); st.remove("ManufacturerId"); break;
            case "innercolor": st.remove("InnerColorCode"); break;
            case "colordescribe": st.remove("ColorDesc"); break;
            case "standardcode": st.remove("StandardCode"); break;
            case "auto": st.remove("Auto"); break;
            case "year": st.remove("Year"); break;
            case "colorgroup": st.remove("ColorGroupId"); break;
            case "colortype": st.remove("ColorTypeId"); break;
            case "customer": st.remove("CustomerId"); break;
            default: return StubServer.error("V0000003", "Unknown search item");
        }
        return StubServer.ok(true);
    }

    /** A scanned code: the colours whose code, standard code or RGB it names are kept for the FormulaType 6 list. */
    static JsonObject qrCode(StubServer s, StubServer.Req r) {
        List<String> tokens = new ArrayList<>();
        for (String t : r.get("QRCode").split("[\\s?&=/,;:|#]+")) if (!t.isEmpty()) tokens.add(t.toUpperCase(Locale.ROOT));
        JsonArray ids = new JsonArray();
        Map<Integer, List<Integer>> brandProducts = new LinkedHashMap<>();
        for (JsonElement e : s.table("Formulas")) {
            JsonObject f = e.getAsJsonObject();
            if (num(f, "FormulaType") == 4 || num(f, "ParentColorId") != 0) continue;
            boolean hit = false;
            for (String t : tokens) {
                hit |= t.equalsIgnoreCase(StubServer.str(f, "InnerColorCode")) || t.equalsIgnoreCase(StubServer.str(f, "StandardCode"))
                        || t.equalsIgnoreCase(StubServer.str(f, "Rgb"));
            }
            if (!hit) continue;
            ids.add(num(f, "InnerColorId"));
            for (JsonElement be : f.getAsJsonArray("BrandFormulas")) {
                JsonObject bf = be.getAsJsonObject();
                List<Integer> ps = brandProducts.computeIfAbsent(num(bf, "BrandId"), k -> new ArrayList<>());
                if (!ps.contains(num(bf, "ProductId"))) ps.add(num(bf, "ProductId"));
            }
        }
        JsonObject st = state(s, r, "6");
        st.addProperty("QRCode", r.get("QRCode"));
        st.add("ColorIds", ids);
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, List<Integer>> e : brandProducts.entrySet()) {
            JsonObject b = brandOut(s.find("Brands", "BrandId", e.getKey()));
            JsonArray ps = new JsonArray();
            for (int pid : e.getValue()) ps.add(productOut(s.find("Products", "ProductId", pid)));
            b.add("ProductList", ps);
            list.add(b);
        }
        JsonObject o = StubServer.envelope(true, null, null);
        o.add("BrandProductList", list);
        return o;
    }

    /** Inserts a row of the request's fields (with the caller and time) into a table. */
    static JsonObject record(StubServer s, StubServer.Req r, String table, String idField, String... fields) {
        JsonObject row = new JsonObject();
        row.addProperty(idField, s.nextId(table, idField));
        row.addProperty("UserId", r.userId());
        for (String f : fields) row.addProperty(f, r.get(f));
        row.addProperty("CreatedDate", now());
        s.table(table).add(row);
        return StubServer.ok(true);
    }

    /** Brands (the user's default first, as the form takes the first one's products) and the default brand's products. */
    static JsonObject applyInit(StubServer s, StubServer.Req r) {
        int brandId = defaultBrandId(s, s.user(r));
        JsonArray ordered = new JsonArray();
        for (JsonElement b : brands(s)) {
            if (num(b.getAsJsonObject(), "BrandId") == brandId) ordered.add(b);
        }
        for (JsonElement b : brands(s)) {
            if (num(b.getAsJsonObject(), "BrandId") != brandId) ordered.add(b);
        }
        JsonObject o = StubServer.envelope(true, null, null);
        o.add("BrandList", ordered);
        o.add("ProductList", products(s, brandId, 0));
        return o;
    }

    // ---- formula detail ----

    /**
     * The detail of a colour's formula in a brand and product: version, layer, amount (Input) and
     * unit (SelectUnit) as asked, falling back to the first of each.
     */
    static JsonObject detail(StubServer s, StubServer.Req r) {
        JsonObject user = s.user(r);
        JsonObject f = colour(s, r.get("ColorId"));
        if (f == null) return StubServer.error("V0000010", "The colour does not exist");
        if (num(f, "FormulaType") == 4 && num(f, "OwnerUserId") != r.userId() && !bool(f, "IsShare")) {
            return StubServer.error("V0000011", "The formula is not shared");
        }
        int brandId = r.getInt("BrandId", 0);
        int productId = r.getInt("ProductId", 0);
        JsonObject bf = brandFormula(f, brandId, productId);
        if (bf == null) bf = brandFormula(f, brandId, 0);
        if (bf == null) bf = brandFormula(f, 0, 0);
        if (bf == null) return StubServer.error("V0000012", "No formula for this colour");
        brandId = num(bf, "BrandId");
        productId = num(bf, "ProductId");
        JsonObject main = colour(s, text(r.get("MainColorId"), r.get("ColorId")));
        if (main == null) main = f;
        if (num(main, "ParentColorId") != 0 && s.find("Formulas", "InnerColorId", num(main, "ParentColorId")) != null) {
            main = s.find("Formulas", "InnerColorId", num(main, "ParentColorId"));
        }

        JsonArray versions = bf.getAsJsonArray("Versions");
        JsonObject version = versions.get(0).getAsJsonObject();
        for (JsonElement e : versions) if (StubServer.str(e.getAsJsonObject(), "Version").equals(r.get("Version"))) version = e.getAsJsonObject();
        JsonArray layers = version.getAsJsonArray("Layers");
        JsonObject layer = layers.get(0).getAsJsonObject();
        for (JsonElement e : layers) if (StubServer.str(e.getAsJsonObject(), "Layer").equals(r.get("Layer"))) layer = e.getAsJsonObject();
        String unitName = text(r.get("SelectUnit"), defaultUnit(s, user));
        JsonObject unit = s.find("UnitSet", "UnitName", unitName);
        if (unit == null) unit = s.find("UnitSet", "UnitName", "L");
        double input = r.getDouble("Input", 1);
        if (input <= 0) input = 1;

        JsonObject product = s.find("Products", "ProductId", productId);
        JsonObject data = new JsonObject();
        JsonArray colorants = new JsonArray();
        double[] priceVoc = mix(s, layer.getAsJsonArray("Colorants"), unit, input, colorants);
        JsonObject info = new JsonObject();
        info.addProperty("ColorId", num(f, "InnerColorId"));
        info.addProperty("FormulaId", num(bf, "FormulaId"));
        info.addProperty("Manufacture", makerName(s, f));
        info.addProperty("Auto", String.join(",", autoNames(s, f)));
        info.addProperty("ColorDescription", StubServer.str(f, "ColorDescribe"));
        info.addProperty("OrigionalColorDescription", StubServer.str(f, "ColorDescribe"));
        info.addProperty("Year", StubServer.str(f, "Year"));
        info.addProperty("ColorType", name(s, "ColorTypes", "ColorTypeId", num(f, "ColorTypeId"), "ColorTypeName"));
        info.addProperty("InnerColorCode", StubServer.str(f, "InnerColorCode"));
        info.addProperty("StandardColorCode", StubServer.str(f, "StandardCode"));
        info.addProperty("Rgb", text(StubServer.str(f, "Rgb"), "000000"));
        info.add("ColorNotes", null);
        info.add("ColorMap", null);
        info.add("ColorDate", null);
        info.addProperty("Layer", StubServer.str(layer, "Layer"));
        info.addProperty("Price", priceVoc[0]);
        info.addProperty("ProductName", product == null ? "" : StubServer.str(product, "ProductName"));
        info.addProperty("IsShare", String.valueOf(bool(f, "IsShare")));
        info.addProperty("Substrate", StubServer.str(f, "Substrate"));
        info.addProperty("AliasCode", StubServer.str(f, "AliasCode"));
        data.add("DetailInfo", info);
        data.addProperty("ColorantPrice", priceVoc[0]);
        JsonObject voc = new JsonObject();
        double reg = product == null ? 0 : dbl(product, "VocRegulatory");
        voc.add("VOCRegulatory", vocTexts(reg));
        voc.add("VOCActual", vocTexts(priceVoc[1]));
        data.add("VOC", voc);
        data.addProperty("DefaultUnit", StubServer.str(unit, "UnitName"));
        data.add("Sources", null);
        JsonArray brandSet = new JsonArray();
        JsonArray productSet = new JsonArray();
        for (JsonElement e : s.table("Brands")) {
            JsonObject b = e.getAsJsonObject();
            if (brandFormula(f, num(b, "BrandId"), 0) != null) {
                JsonObject bo = brandOut(b);
                bo.add("ProductList", null);
                brandSet.add(bo);
            }
        }
        for (JsonElement e : s.table("Products")) {
            JsonObject p = e.getAsJsonObject();
            if (num(p, "BrandId") == brandId && brandFormula(f, brandId, num(p, "ProductId")) != null) productSet.add(productOut(p));
        }
        data.add("BrandSet", brandSet);
        data.add("Products", productSet);
        JsonArray derivates = new JsonArray();
        List<JsonObject> kin = derivatives(s, main);
        kin.addAll(customChildren(s, main, r.userId()));
        for (JsonObject d : kin) {
            boolean isCustom = num(d, "FormulaType") == 4;
            JsonObject o = new JsonObject();
            o.addProperty("AliasCode", StubServer.str(d, "AliasCode"));
            o.addProperty("DerivateColorId", num(d, "InnerColorId"));
            o.addProperty("InnerColorId", num(d, "InnerColorId"));
            o.addProperty("DerivateColorCode", StubServer.str(d, "InnerColorCode"));
            o.addProperty("Rgb", text(StubServer.str(d, "Rgb"), "000000"));
            o.addProperty("IsExistsFormula", isCustom ? brandFormula(d, 0, 0) != null : brandFormula(d, brandId, productId) != null);
            o.addProperty("IsCustomer", isCustom);
            derivates.add(o);
        }
        data.add("DerivateColors", derivates);
        data.add("Colorants", colorants);
        JsonArray layerList = new JsonArray();
        for (JsonElement e : layers) {
            JsonObject l = e.getAsJsonObject();
            JsonObject lo = copy(l, "Layer", "LayerDesctiption");
            lo.addProperty("OriginalLayerDesctiption", StubServer.str(l, "LayerDesctiption"));
            lo.addProperty("UniqueID", "layer-" + StubServer.str(l, "Layer"));
            layerList.add(lo);
        }
        data.add("Layers", layerList);
        JsonArray versionNames = new JsonArray();
        for (JsonElement e : versions) versionNames.add(StubServer.str(e.getAsJsonObject(), "Version"));
        data.add("Versions", versionNames);
        data.add("Units", s.table("UnitSet"));
        data.add("Remarks", f.has("Remarks") ? f.get("Remarks") : new JsonArray());
        JsonObject o = StubServer.ok(data);
        o.addProperty("AutoFacId", num(f, "ManufactureId"));
        o.addProperty("ProductId", productId);
        o.addProperty("BrandId", brandId);
        o.addProperty("FormulaType", num(f, "FormulaType"));
        o.addProperty("IsShowPrice", true);
        o.addProperty("IsShowVoc", true);
        return o;
    }

    static JsonArray vocTexts(double gramsPerLitre) {
        JsonArray a = new JsonArray();
        a.add(String.format(Locale.ROOT, "%.0f g/l", gramsPerLitre));
        a.add(String.format(Locale.ROOT, "%.2f lbs/gal", gramsPerLitre * 0.0083454));
        return a;
    }

    static double round(double v, int digits) {
        double p = Math.pow(10, digits);
        return Math.round(v * p) / p;
    }

    /**
     * Scales one layer's parts to `input` of the unit: by volume for a volume unit (UnitType 0),
     * by weight through the colorant densities for a weight unit. Fills `out` and returns
     * {price of the mix, VOC g/l of the mix}.
     */
    static double[] mix(StubServer s, JsonArray parts, JsonObject unit, double input, JsonArray out) {
        boolean weight = num(unit, "UnitType") == 1;
        int precision = Math.max(1, num(unit, "UnitPrecision"));
        double totalParts = 0;
        double totalBasis = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : parts) {
            JsonObject p = e.getAsJsonObject();
            JsonObject c = s.find("Colorants", "ColorantId", num(p, "ColorantId"));
            if (c == null) continue;
            rows.add(p);
            totalParts += dbl(p, "Amount");
            totalBasis += dbl(p, "Amount") * (weight ? dbl(c, "ColorantDensity") : 1);
        }
        double mixMl = weight ? input * dbl(unit, "UnitRatio") * totalParts / Math.max(totalBasis, 1e-9) : input * dbl(unit, "UnitRatio");
        double price = 0;
        double voc = 0;
        double sum = 0;
        int seq = 0;
        for (JsonObject p : rows) {
            JsonObject c = s.find("Colorants", "ColorantId", num(p, "ColorantId"));
            double basis = dbl(p, "Amount") * (weight ? dbl(c, "ColorantDensity") : 1);
            double share = totalBasis > 0 ? basis / totalBasis : 0;
            double volumeShare = totalParts > 0 ? dbl(p, "Amount") / totalParts : 0;
            double amount = input * share;
            sum += amount;
            price += mixMl * volumeShare / 1000 * dbl(c, "Price") / canLitres(s, c);
            voc += volumeShare * dbl(c, "Voc");
            JsonObject o = new JsonObject();
            o.addProperty("RGB", StubServer.str(c, "RGB"));
            o.addProperty("ColorantId", num(c, "ColorantId"));
            o.addProperty("ColorantCode", StubServer.str(c, "ColorantCode"));
            o.addProperty("UniqueID", StubServer.str(c, "UniqueID"));
            o.addProperty("ColorantName", StubServer.str(c, "ColorantName"));
            o.addProperty("ColorantPercent", round(share * 100, 2));
            o.addProperty("ColorantAmount", round(amount, precision));
            o.addProperty("ColorantSumAmount", round(sum, precision));
            o.addProperty("StrColorantAmount", round(amount, precision));
            o.addProperty("StrColorantSumAmount", round(sum, precision));
            o.addProperty("ColorantDensity", dbl(c, "ColorantDensity"));
            o.addProperty("WeightPercent", round(share * 100, 2));
            o.addProperty("ColorantSequence", ++seq);
            out.add(o);
        }
        return new double[]{round(price, 2), round(voc, 0)};
    }

    /** The litres in the can that a colorant's Price is for: CanSize of its unit (a weight through the density); 1 unset. */
    static double canLitres(StubServer s, JsonObject c) {
        JsonObject u = s.find("UnitSet", "UnitId", num(c, "UnitId"));
        if (u == null || dbl(c, "CanSize") <= 0) return 1;
        return dbl(c, "CanSize") * dbl(u, "UnitRatio") / (num(u, "UnitType") == 1 ? Math.max(dbl(c, "ColorantDensity"), 1e-9) : 1) / 1000;
    }

    // ---- car pictures ----

    static JsonArray carImageRows(StubServer s, int colorId) {
        JsonArray a = new JsonArray();
        String root = s.baseUrl().replace("/api/", "");
        for (JsonElement e : s.table("ColorAutoImgs")) {
            JsonObject img = e.getAsJsonObject();
            if (num(img, "InnerColorId") != colorId) continue;
            JsonObject o = copy(img, "ColorAutoImgId", "InnerColorId", "AutoId", "ImgUrl", "CreatedDate", "SystemDate");
            o.addProperty("ShowImgUrl", root + StubServer.str(img, "ImgUrl"));
            a.add(o);
        }
        return a;
    }

    static JsonObject carImages(StubServer s, int colorId) {
        return StubServer.ok(carImageRows(s, colorId));
    }

    /** A plain picture of a car picture row: a car shape in the colour's RGB. */
    static byte[] carPicture(StubServer s, JsonObject img) throws IOException {
        JsonObject f = s.find("Formulas", "InnerColorId", num(img, "InnerColorId"));
        BufferedImage b = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = b.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 160, 90);
        g.setColor(new Color(Integer.parseInt(f == null ? "808080" : StubServer.str(f, "Rgb"), 16)));
        g.fillRoundRect(10, 30, 140, 35, 12, 12);
        g.fillRoundRect(45, 12, 65, 30, 12, 12);
        g.setColor(Color.DARK_GRAY);
        g.fillOval(28, 55, 24, 24);
        g.fillOval(108, 55, 24, 24);
        g.dispose();
        return png(b);
    }

    static byte[] png(BufferedImage b) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(b, "png", out);
        return out.toByteArray();
    }

    // ---- OEM comments ----

    /** The car-part page: tick the repaired parts; GetCheckAutoParts() returns their codes as "1,5". */
    static final String AUTO_PARTS_PAGE = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>Car parts</title></head><body>\n"
            + "<form id=\"parts\">\n"
            + "<label><input type=\"checkbox\" value=\"1\">Left front fender</label><br>\n"
            + "<label><input type=\"checkbox\" value=\"2\">Left front door</label><br>\n"
            + "<label><input type=\"checkbox\" value=\"3\">Left rear door</label><br>\n"
            + "<label><input type=\"checkbox\" value=\"4\">Left rear fender</label><br>\n"
            + "<label><input type=\"checkbox\" value=\"5\">Front bumper</label><br>\n"
            + "<label><input type=\"checkbox\" value=\"6\">Hood</label><br>\n"
            + "<label><input type=\"checkbox\" value=\"7\">Roof</label><br>\n"
            + "<label><input type=\"checkbox\" value=\"8\">Rear bumper</label><br>\n"
            + "<label><input type=\"checkbox\" value=\"9\">Right front fender</label><br>\n"
            + "<label><input type=\"checkbox\" value=\"10\">Right front door</label><br>\n"
            + "<label><input type=\"checkbox\" value=\"11\">Right rear door</label><br>\n"
            + "<label><input type=\"checkbox\" value=\"12\">Right rear fender</label>\n"
            + "</form>\n<script>\nfunction GetCheckAutoParts() {\n"
            + "  var boxes = document.querySelectorAll('#parts input:checked'), codes = [];\n"
            + "  for (var i = 0; i < boxes.length; i++) codes.push(boxes[i].value);\n"
            + "  return codes.join(',');\n}\n</script>\n</body></html>\n";

    static JsonObject addOemComment(StubServer s, StubServer.Req r) {
        JsonObject u = s.user(r);
        if (u == null) return oemCommentReply(false, "V0000020", "Please log in");
        int result = r.getInt("FormulaResult", 0);
        if (r.get("CommentContent").trim().isEmpty() || result < 1 || result > 4) {
            return oemCommentReply(false, "V0000021", "The comment and the result are required");
        }
        List<String> parts = new ArrayList<>();
        for (String p : r.get("AutoParts").replace("\"", "").split(",")) {
            p = p.trim();
            if (p.matches("\\d+") && Integer.parseInt(p) >= 1 && Integer.parseInt(p) <= 12 && !parts.contains(p)) parts.add(p);
        }
        int id = s.nextId("OemComments", "Id");
        JsonObject c = new JsonObject();
        c.addProperty("Id", id);
        c.addProperty("ShopId", r.userId());
        c.addProperty("UserId", r.userId());
        c.addProperty("UserName", StubServer.str(u, "UserName"));
        for (String f : new String[]{"Brand", "Product", "ColorCode", "FormulaVersionDate", "CommentContent", "Contract", "CarNumber", "Model"}) {
            c.addProperty(f, r.get(f).trim());
        }
        c.addProperty("FormulaResult", result);
        c.addProperty("AutoParts", String.join(",", parts));
        JsonArray images = new JsonArray();
        String ext = text(r.get("ImageExtensionName"), ".jpg");
        int n = 0;
        for (String b64 : r.get("ImageContent").split("\\^")) {
            if (b64.trim().isEmpty()) continue;
            try {
                Base64.getMimeDecoder().decode(b64.trim());
            } catch (IllegalArgumentException e) {
                return oemCommentReply(false, "V0000022", "The picture cannot be read");
            }
            JsonObject img = new JsonObject();
            img.addProperty("Url", "/Upload/comment-" + id + "-" + (++n) + (ext.startsWith(".") ? ext : "." + ext));
            img.addProperty("Content", b64.trim());
            images.add(img);
        }
        c.add("Images", images);
        c.addProperty("ImageUrl", n > 0 ? StubServer.str(images.get(0).getAsJsonObject(), "Url") : "");
        c.addProperty("AutoPartsImgUrl", parts.isEmpty() ? "" : "/Upload/carparts-" + id + ".png");
        c.addProperty("CreatedDate", now());
        s.table("OemComments").add(c);
        routeImages(s, c);
        return oemCommentReply(true, null, null);
    }

    static JsonObject oemCommentReply(boolean ok, String code, String msg) {
        JsonObject o = StubServer.envelope(ok, code, msg);
        o.addProperty("Rel", ok);
        return o;
    }

    /** Serves a comment's pictures and its car-part picture under the site root. */
    static void routeImages(StubServer s, JsonObject c) {
        if (c.has("Images")) {
            for (JsonElement e : c.getAsJsonArray("Images")) {
                final String b64 = StubServer.str(e.getAsJsonObject(), "Content");
                s.route(StubServer.str(e.getAsJsonObject(), "Url").substring(1), r -> Base64.getMimeDecoder().decode(b64));
            }
        }
        final String parts = StubServer.str(c, "AutoParts");
        if (!StubServer.str(c, "AutoPartsImgUrl").isEmpty()) {
            s.route(StubServer.str(c, "AutoPartsImgUrl").substring(1), r -> carPartsPicture(parts));
        }
    }

    /** The twelve car parts as a 4 x 3 grid (left side, middle, right side), the repaired ones in red. */
    static byte[] carPartsPicture(String parts) throws IOException {
        BufferedImage b = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = b.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 160);
        int[][] cells = {{0, 0}, {0, 1}, {0, 2}, {0, 3}, {1, 0}, {1, 1}, {1, 2}, {1, 3}, {2, 0}, {2, 1}, {2, 2}, {2, 3}};
        List<String> ticked = java.util.Arrays.asList(parts.split(","));
        for (int i = 0; i < 12; i++) {
            g.setColor(ticked.contains(String.valueOf(i + 1)) ? new Color(0xD0, 0x20, 0x20) : new Color(0xC8, 0xC8, 0xC8));
            g.fillRect(4 + cells[i][0] * 40, 4 + cells[i][1] * 39, 32, 31);
        }
        g.dispose();
        return png(b);
    }

    /**
     * OEM comments, newest first, paged: of one formula (brand, product, colour code, version) or the caller's own,
     * within the dates StartTime to EndTime (yyyy-MM-dd, inclusive) when sent.
     */
    static JsonObject oemComments(StubServer s, StubServer.Req r, boolean mine) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : s.table("OemComments")) {
            JsonObject c = e.getAsJsonObject();
            if (!withinDates(r, StubServer.str(c, "CreatedDate"))) continue;
            boolean ok = mine ? num(c, "UserId") == r.userId() && r.userId() > 0
                    : StubServer.str(c, "Brand").equalsIgnoreCase(r.get("Brand").trim())
                    && StubServer.str(c, "Product").equalsIgnoreCase(r.get("Product").trim())
                    && StubServer.str(c, "ColorCode").equalsIgnoreCase(r.get("ColorCode").trim())
                    && (r.get("FormulaVersionDate").trim().isEmpty()
                    || StubServer.str(c, "FormulaVersionDate").equals(r.get("FormulaVersionDate").trim()));
            if (ok) hits.add(c);
        }
        hits.sort(Comparator.comparing((JsonObject c) -> StubServer.str(c, "CreatedDate")).thenComparing(c -> num(c, "Id")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject c : page(hits, r)) {
            JsonObject o = copy(c, "Id", "ShopId", "UserId", "UserName", "CreatedDate", "Brand", "Product", "ColorCode", "FormulaVersionDate",
                    "FormulaResult", "CommentContent", "Contract", "CarNumber", "Model", "AutoParts", "ImageUrl", "AutoPartsImgUrl");
            o.add("DtFormulaVersionDate", c.get("FormulaVersionDate"));
            o.addProperty("SystemDate", StubServer.str(c, "CreatedDate"));
            rows.add(o);
        }
        JsonObject o = StubServer.ok(rows);
        o.addProperty("TotalCount", hits.size());
        return o;
    }

    static List<JsonObject> page(List<JsonObject> all, StubServer.Req r) {
        return page(all, r, 10);
    }

    /** Page PageIndex (from 1) of PageSize rows (defaultSize when absent). */
    static List<JsonObject> page(List<JsonObject> all, StubServer.Req r, int defaultSize) {
        int size = r.getInt("PageSize", defaultSize);
        if (size <= 0) size = defaultSize;
        int from = Math.min(all.size(), (Math.max(1, r.getInt("PageIndex", 1)) - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static JsonObject deleteOemComment(StubServer s, StubServer.Req r) {
        JsonObject c = s.find("OemComments", "Id", r.getInt("Id", -1));
        if (c == null || num(c, "UserId") != r.userId() || r.userId() <= 0) return StubServer.error("V0000023", "The comment cannot be deleted");
        s.table("OemComments").remove(c);
        return StubServer.ok(true);
    }

    // ---- star rating ----

    static double avgGrade(StubServer s, int colorId) {
        double sum = 0;
        int n = 0;
        for (JsonElement e : s.table("FormulaGrades")) {
            JsonObject g = e.getAsJsonObject();
            if (num(g, "InnerColorId") == colorId) {
                sum += num(g, "Grade");
                n++;
            }
        }
        return n == 0 ? 0 : round(sum / n, 1);
    }

    static JsonObject findGrade(StubServer s, int colorId, int userId) {
        for (JsonElement e : s.table("FormulaGrades")) {
            JsonObject g = e.getAsJsonObject();
            if (num(g, "InnerColorId") == colorId && num(g, "UserId") == userId) return g;
        }
        return null;
    }

    static JsonObject addStarRate(StubServer s, StubServer.Req r) {
        int colorId = r.getInt("InnerColorId", 0);
        int grade = r.getInt("Grade", 0);
        if (s.user(r) == null) return StubServer.error("V0000030", "Please log in");
        if (s.find("Formulas", "InnerColorId", colorId) == null || grade < 1 || grade > 5) return StubServer.error("V0000031", "Invalid rating");
        JsonObject g = findGrade(s, colorId, r.userId());
        if (g == null) {
            g = new JsonObject();
            g.addProperty("InnerColorId", colorId);
            g.addProperty("UserId", r.userId());
            s.table("FormulaGrades").add(g);
        }
        g.addProperty("Grade", grade);
        return StubServer.ok(true);
    }

    static JsonObject grade(StubServer s, StubServer.Req r) {
        int colorId = r.getInt("InnerColorId", 0);
        JsonObject mine = findGrade(s, colorId, r.userId());
        JsonObject data = new JsonObject();
        data.addProperty("AvgGrade", String.valueOf(avgGrade(s, colorId)));
        data.addProperty("PersonGrade", String.valueOf(mine == null ? 0 : num(mine, "Grade")));
        return StubServer.ok(data);
    }
}
