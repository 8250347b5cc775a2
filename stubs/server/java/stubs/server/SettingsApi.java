package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in server: register, password, messages, global search and settings endpoints.
 * An issued verification code is printed to stdout and kept in the table ValidCodes (Phone, Code, ExpireTime).
 * Settings (Config, added Currencies, BrandSetting) live on the user's row, or on the device's GuestStates row for a guest.
 */
class SettingsApi {

    static final long CODE_VALID_MS = 5 * 60 * 1000L;
    static final int HOT_TERMS = 10;
    static final String[] SHOP_FIELDS = {"ShopName", "ShopAddress", "AfterSaleServiceContact", "AfterSaleServicePhone", "ShopPhone", "Email"};
    static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer s) {
        s.route("Login/SendValidCode", r -> sendValidCode(s, r));
        s.route("Login/RegisterUser", r -> registerUser(s, r));
        s.route("Home/UpdatePwd", r -> updatePwd(s, r));
        s.route("Message/GetMessagePreviewList", r -> messageList(s, r));
        s.route("Message/GetMessageDetail", r -> messageDetail(s, r));
        s.route("FormulaSearch/GetHotSearchItem", r -> StubServer.ok(hotTerms(s, FormulaApi.text(r.get("FormulaType"), "1"))));
        s.route("FormulaSearch/GlobalSearchInit", r -> globalSearchInit(s, r));
        s.route("Setting/Shop", r -> shop(s, r));
        s.route("Setting/SetShop", r -> setShop(s, r));
        s.route("Setting/GeneralInit", r -> generalInit(s, r));
        s.route("Setting/SetGeneral", r -> setGeneral(s, r));
        s.route("Setting/AddCurrency", r -> addCurrency(s, r));
        s.route("Setting/DeleteCurrency", r -> deleteCurrency(s, r));
        s.route("Setting/SetBrandInit", r -> setBrandInit(s, r));
        s.route("Setting/SetBrand", r -> setBrand(s, r));
        s.route("Setting/CUserUnbind", r -> unbind(s, r));
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    /** The register screen shows an ErrorCode only when IsSucess is true. */
    static JsonObject refuse(String code, String msg) {
        return StubServer.envelope(true, code, msg);
    }

    // ---- account ----

    static JsonObject sendValidCode(StubServer s, StubServer.Req r) {
        String phone = r.get("Phone").trim();
        if (!phone.matches("\\d{11}")) return refuse("V8805004", "Not a mobile number");
        if (s.find("Users", "Phone", phone) != null) return refuse("V8802004", "Telephone number already exists");
        if (s.find("Users", "UserName", phone) != null) return refuse("V8801412", "This user already exists");
        JsonObject row = s.find("ValidCodes", "Phone", phone);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("Phone", phone);
            s.table("ValidCodes").add(row);
        }
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        row.addProperty("Code", code);
        row.addProperty("ExpireTime", time(System.currentTimeMillis() + CODE_VALID_MS));
        System.out.println("SendValidCode " + phone + " " + code);
        return StubServer.envelope(true, null, null);
    }

    static JsonObject registerUser(StubServer s, StubServer.Req r) {
        String name = r.get("UserName").trim();
        String phone = r.get("Phone").trim();
        String invitation = r.get("InvitationCode").trim();
        if (name.isEmpty()) return refuse("V8805002", "User name required");
        if (r.get("Password").isEmpty()) return refuse("V8805003", "Password required");
        if (s.find("Users", "UserName", name) != null) return refuse("V8801412", "This user already exists");
        JsonObject code = null;
        if (!phone.isEmpty()) {
            if (s.find("Users", "Phone", phone) != null) return refuse("V8802004", "Telephone number already exists");
            code = s.find("ValidCodes", "Phone", phone);
            if (code == null || !StubServer.str(code, "Code").equals(r.get("ValideCode").trim())) {
                return refuse("V8802002", "Incorrect verification code");
            }
            if (StubServer.str(code, "ExpireTime").compareTo(time(System.currentTimeMillis())) < 0) {
                return refuse("V8802001", "Verification code timeout");
            }
        }
        JsonObject inv = null;
        if (!invitation.isEmpty()) {
            inv = s.find("InvitationCodes", "Code", invitation);
            if (inv == null) return refuse("V8801415", "Invitation code doesn't exist");
            if (FormulaApi.num(inv, "UsedCount") >= FormulaApi.num(inv, "MaxUses")) return refuse("V8801417", "Invalid invitation code");
            inv.addProperty("UsedCount", FormulaApi.num(inv, "UsedCount") + 1);
        }
        if (code != null) s.table("ValidCodes").remove(code);
        JsonObject u = s.db.getAsJsonObject("NewUser").deepCopy();
        int id = s.nextId("Users", "UserId");
        u.addProperty("UserId", id);
        u.addProperty("UserName", name);
        u.addProperty("Password", r.get("Password"));
        u.addProperty("Phone", phone);
        u.addProperty("TrueName", r.get("TrueName").trim());
        u.addProperty("Remark", r.get("Remark").trim());
        u.addProperty("InvitationCode", invitation);
        u.addProperty("DeviceId", "");
        s.table("Users").add(u);
        if (!r.get("Address").trim().isEmpty()) {
            JsonObject shop = new JsonObject();
            shop.addProperty("UserId", id);
            for (String f : SHOP_FIELDS) shop.addProperty(f, "");
            shop.addProperty("ShopAddress", r.get("Address").trim());
            s.table("Shops").add(shop);
        }
        return StubServer.envelope(true, null, null);
    }

    static JsonObject updatePwd(StubServer s, StubServer.Req r) {
        JsonObject u = s.user(r);
        if (u == null) return StubServer.error("V8801401", "User doesn't exist");
        if (!StubServer.str(u, "Password").equals(r.get("UserPwd"))) return StubServer.error("V8801411", "Wrong user name or password");
        if (r.get("NewPwd").isEmpty()) return StubServer.error("V8805003", "Password required");
        u.addProperty("Password", r.get("NewPwd"));
        return StubServer.envelope(true, null, null);
    }

    // ---- messages ----

    /** The messages of a type within the dates (yyyy-MM-dd, inclusive), newest first, one page, with the user's read state. */
    static JsonObject messageList(StubServer s, StubServer.Req r) {
        JsonObject u = s.user(r);
        String type = r.get("MessageType").trim();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : s.table("Messages")) {
            JsonObject m = e.getAsJsonObject();
            if (!type.isEmpty() && !type.equals(StubServer.str(m, "MessageType"))) continue;
            if (!FormulaApi.withinDates(r, StubServer.str(m, "CreateDate"))) continue;
            hits.add(m);
        }
        hits.sort(Comparator.comparing((JsonObject m) -> StubServer.str(m, "CreateDate")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject m : FormulaApi.page(hits, r)) {
            JsonObject row = FormulaApi.copy(m, "Id", "Title", "CreateDate", "Summary");
            row.addProperty("Status", u != null && AccountApi.readBy(u, m.get("Id").getAsInt()) ? 1 : 0);
            rows.add(row);
        }
        JsonObject o = StubServer.ok(rows);
        o.addProperty("TotalCount", hits.size());
        return o;
    }

    static JsonObject messageDetail(StubServer s, StubServer.Req r) {
        JsonObject m = s.find("Messages", "Id", r.get("DetailId").trim());
        if (m == null) return StubServer.error("V8801407", "No such message");
        JsonObject u = s.user(r);
        int id = m.get("Id").getAsInt();
        if (u != null && !AccountApi.readBy(u, id)) u.getAsJsonArray("ReadMessages").add(id);
        return StubServer.ok(FormulaApi.copy(m, "Title", "Content", "CreateDate"));
    }

    // ---- global search ----

    /** The most searched terms of a FormulaType (case ignored), most recent first on a tie. */
    static JsonArray hotTerms(StubServer s, String formulaType) {
        Map<String, String> shown = new LinkedHashMap<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        Map<String, String> latest = new LinkedHashMap<>();
        for (JsonElement e : s.table("SearchTerms")) {
            JsonObject t = e.getAsJsonObject();
            if (!formulaType.equals(StubServer.str(t, "FormulaType"))) continue;
            String key = StubServer.str(t, "Term").toLowerCase(Locale.ROOT);
            shown.putIfAbsent(key, StubServer.str(t, "Term"));
            counts.merge(key, 1, Integer::sum);
            if (StubServer.str(t, "CreateDate").compareTo(latest.getOrDefault(key, "")) > 0) latest.put(key, StubServer.str(t, "CreateDate"));
        }
        List<String> keys = new ArrayList<>(counts.keySet());
        keys.sort(Comparator.comparing((String k) -> -counts.get(k)).thenComparing(latest::get, Comparator.reverseOrder()));
        JsonArray a = new JsonArray();
        for (String k : keys.subList(0, Math.min(HOT_TERMS, keys.size()))) a.add(shown.get(k));
        return a;
    }

    /** Keeps the term as the caller's global search (GetFormulaPreviewList with GlobalSearch=1 reads it), counts it, and answers as OemFormulaInit. */
    static JsonObject globalSearchInit(StubServer s, StubServer.Req r) {
        String term = r.get("GlobalSearchValue").trim();
        if (term.isEmpty()) return StubServer.error("V8801407", "No search text");
        String type = FormulaApi.text(r.get("FormulaType"), "1");
        FormulaApi.owner(s, r).addProperty("GlobalSearchValue", term);
        JsonObject row = new JsonObject();
        row.addProperty("UserId", r.userId());
        row.addProperty("FormulaType", type);
        row.addProperty("Term", term);
        row.addProperty("CreateDate", FormulaApi.now());
        s.table("SearchTerms").add(row);
        return FormulaApi.queryInit(s, r, type);
    }

    // ---- settings ----

    static JsonObject shop(StubServer s, StubServer.Req r) {
        if (s.user(r) == null) return StubServer.error("V8801401", "User doesn't exist");
        JsonObject shop = s.find("Shops", "UserId", r.userId());
        return StubServer.ok(shop == null ? null : FormulaApi.copy(shop, SHOP_FIELDS));
    }

    static JsonObject setShop(StubServer s, StubServer.Req r) {
        if (s.user(r) == null) return StubServer.error("V8801401", "User doesn't exist");
        if (r.get("ShopName").trim().isEmpty()) return StubServer.error("V8801208", "The shop name is required");
        JsonObject shop = s.find("Shops", "UserId", r.userId());
        if (shop == null) {
            shop = new JsonObject();
            shop.addProperty("UserId", r.userId());
            s.table("Shops").add(shop);
        }
        for (String f : SHOP_FIELDS) shop.addProperty(f, r.get(f).trim());
        return StubServer.ok(FormulaApi.copy(shop, SHOP_FIELDS));
    }

    /** The row holding the caller's settings (user, or guest device), given the new user's Config when it has none. */
    static JsonObject settingsOwner(StubServer s, StubServer.Req r) {
        JsonObject o = FormulaApi.owner(s, r);
        if (!o.has("Config")) o.add("Config", s.db.getAsJsonObject("NewUser").getAsJsonObject("Config").deepCopy());
        if (!o.has("Currencies")) o.add("Currencies", new JsonArray());
        return o;
    }

    static void put(JsonObject config, String field, String value) {
        if (!value.trim().isEmpty()) config.addProperty(field, value.trim());
    }

    /** The brands, each with its products. */
    static JsonArray brandsWithProducts(StubServer s) {
        JsonArray a = new JsonArray();
        for (JsonElement e : s.table("Brands")) {
            JsonObject b = FormulaApi.brandOut(e.getAsJsonObject());
            b.add("ProductList", FormulaApi.products(s, FormulaApi.num(b, "BrandId"), 0));
            a.add(b);
        }
        return a;
    }

    static JsonObject generalInit(StubServer s, StubServer.Req r) {
        JsonObject owner = settingsOwner(s, r);
        JsonArray currencies = s.table("Currencies").deepCopy();
        for (JsonElement c : owner.getAsJsonArray("Currencies")) {
            JsonObject cur = new JsonObject();
            cur.add("Key", c);
            cur.add("Value", c);
            cur.add("Description", c);
            currencies.add(cur);
        }
        JsonObject o = StubServer.envelope(true, null, null);
        o.add("Config", AccountApi.config(owner));
        o.add("Currency", currencies);
        o.add("Points", s.table("DecimalPoints"));
        o.add("DefaultBrandList", brandsWithProducts(s));
        o.add("DefaultProductList", FormulaApi.products(s, FormulaApi.defaultBrandId(s, owner), 0));
        o.add("LngList", s.table("Languages"));
        o.add("UnitSet", s.table("UnitSet"));
        return o;
    }

    /** Null when the brand and product codes are known and the product is of the brand (empty codes are left as they are). */
    static String badBrandProduct(StubServer s, String brandCode, String productCode) {
        JsonObject b = brandCode.isEmpty() ? null : s.find("Brands", "BrandCode", brandCode);
        if (!brandCode.isEmpty() && b == null) return "Unknown brand " + brandCode;
        if (productCode.isEmpty()) return null;
        JsonObject p = s.find("Products", "ProductCode", productCode);
        if (p == null || b != null && FormulaApi.num(p, "BrandId") != FormulaApi.num(b, "BrandId")) return "Unknown product " + productCode;
        return null;
    }

    static void setLanguage(StubServer s, JsonObject config, String culture) {
        JsonObject lng = s.find("Languages", "Culture", culture.trim());
        put(config, "Language", culture);
        if (lng != null) config.addProperty("LngId", FormulaApi.num(lng, "LngId"));
    }

    static JsonObject setGeneral(StubServer s, StubServer.Req r) {
        String bad = badBrandProduct(s, r.get("DefaultBrand").trim(), r.get("DefaultProduct").trim());
        if (bad != null) return StubServer.error("V8801407", bad);
        JsonObject owner = settingsOwner(s, r);
        JsonObject c = owner.getAsJsonObject("Config");
        put(c, "CurrencySymbol", r.get("Currency"));
        put(c, "Dot", r.get("Point"));
        setLanguage(s, c, r.get("Language"));
        put(c, "DefaultBrand", r.get("DefaultBrand"));
        put(c, "DefaultProduct", r.get("DefaultProduct"));
        put(c, "CanUnit", r.get("PaintUnit"));
        owner.addProperty("IsFirstLogin", false);
        return StubServer.envelope(true, null, null);
    }

    static boolean knownCurrency(StubServer s, JsonObject owner, String symbol) {
        for (JsonElement e : s.table("Currencies")) {
            JsonObject c = e.getAsJsonObject();
            for (String f : new String[]{"Key", "Value", "Description"}) {
                if (StubServer.str(c, f).equalsIgnoreCase(symbol)) return true;
            }
        }
        for (JsonElement e : owner.getAsJsonArray("Currencies")) {
            if (e.getAsString().equalsIgnoreCase(symbol)) return true;
        }
        return false;
    }

    static JsonObject addCurrency(StubServer s, StubServer.Req r) {
        String symbol = r.get("AddCurrency").trim();
        if (symbol.isEmpty()) return StubServer.error("V8801407", "No currency");
        JsonObject owner = settingsOwner(s, r);
        if (knownCurrency(s, owner, symbol)) return StubServer.error("V8801407", "The currency exists");
        owner.getAsJsonArray("Currencies").add(symbol);
        return StubServer.envelope(true, null, null);
    }

    /** Removes a currency the user added (the catalogue's stay). */
    static JsonObject deleteCurrency(StubServer s, StubServer.Req r) {
        String symbol = r.get("AddCurrency").trim();
        JsonArray own = settingsOwner(s, r).getAsJsonArray("Currencies");
        for (JsonElement e : own) {
            if (e.getAsString().equalsIgnoreCase(symbol)) {
                own.remove(e);
                return StubServer.envelope(true, null, null);
            }
        }
        return StubServer.error("V8801407", "Not a currency of the user");
    }

    /** The stored brand/product/source selection, or all of them before the first SetBrand. */
    static JsonObject brandSetting(StubServer s, JsonObject owner) {
        if (owner.has("BrandSetting")) return owner.getAsJsonObject("BrandSetting");
        JsonArray brands = new JsonArray();
        for (JsonElement e : s.table("Brands")) {
            List<String> codes = new ArrayList<>();
            for (JsonElement p : FormulaApi.products(s, FormulaApi.num(e.getAsJsonObject(), "BrandId"), 0)) {
                codes.add(StubServer.str(p.getAsJsonObject(), "ProductCode"));
            }
            JsonObject b = new JsonObject();
            b.addProperty("BrandCode", StubServer.str(e.getAsJsonObject(), "BrandCode"));
            b.addProperty("ProductCodeIds", String.join(",", codes));
            brands.add(b);
        }
        List<String> sources = new ArrayList<>();
        for (JsonElement e : s.table("Sources")) sources.add(StubServer.str(e.getAsJsonObject(), "SourceCode"));
        JsonObject set = new JsonObject();
        set.addProperty("SourceCodeIds", String.join(",", sources));
        set.add("BrandProductCodeIds", brands);
        return set;
    }

    static JsonObject setBrandInit(StubServer s, StubServer.Req r) {
        JsonObject owner = settingsOwner(s, r);
        JsonObject o = StubServer.envelope(true, null, null);
        o.add("Config", AccountApi.config(owner));
        o.add("SetModel", brandSetting(s, owner));
        o.add("LngList", s.table("Languages"));
        o.add("BrandSet", brandsWithProducts(s));
        o.add("SourceSet", FormulaApi.copyAll(s, "Sources", "SourceId", "UniqueID", "SourceCode", "SourceName", "OriginalSourceName"));
        o.add("DefaultBrandList", brandsWithProducts(s));
        o.add("DefaultProductList", FormulaApi.products(s, FormulaApi.defaultBrandId(s, owner), 0));
        return o;
    }

    static List<String> codes(String joined) {
        List<String> a = new ArrayList<>();
        for (String c : Arrays.asList(joined.split(","))) if (!c.trim().isEmpty()) a.add(c.trim());
        return a;
    }

    /** Stores the posted SettingBrandSubmit (JSON): the chosen products per brand, the sources and the defaults. */
    static JsonObject setBrand(StubServer s, StubServer.Req r) {
        JsonObject body = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject() : new JsonObject();
        JsonObject model = body.has("SettingBrandModel") && body.get("SettingBrandModel").isJsonObject()
                ? body.getAsJsonObject("SettingBrandModel") : null;
        if (model == null) return StubServer.error("V8801407", "No brand setting");
        JsonArray brands = new JsonArray();
        if (model.has("BrandProductCodeIds") && model.get("BrandProductCodeIds").isJsonArray()) {
            for (JsonElement e : model.getAsJsonArray("BrandProductCodeIds")) {
                String brand = StubServer.str(e.getAsJsonObject(), "BrandCode").trim();
                List<String> products = codes(StubServer.str(e.getAsJsonObject(), "ProductCodeIds"));
                for (String p : products) {
                    String bad = badBrandProduct(s, brand, p);
                    if (bad != null) return StubServer.error("V8801407", bad);
                }
                JsonObject b = new JsonObject();
                b.addProperty("BrandCode", brand);
                b.addProperty("ProductCodeIds", String.join(",", products));
                brands.add(b);
            }
        }
        List<String> sources = codes(StubServer.str(model, "SourceCodeIds"));
        for (String src : sources) {
            if (s.find("Sources", "SourceCode", src) == null) return StubServer.error("V8801407", "Unknown source " + src);
        }
        String bad = badBrandProduct(s, r.get("DefaultBrandCode").trim(), r.get("DefaultProductCode").trim());
        if (bad != null) return StubServer.error("V8801407", bad);
        JsonObject owner = settingsOwner(s, r);
        JsonObject set = new JsonObject();
        set.addProperty("SourceCodeIds", String.join(",", sources));
        set.add("BrandProductCodeIds", brands);
        owner.add("BrandSetting", set);
        JsonObject c = owner.getAsJsonObject("Config");
        put(c, "DefaultBrand", r.get("DefaultBrandCode"));
        put(c, "DefaultProduct", r.get("DefaultProductCode"));
        setLanguage(s, c, r.get("DefaultLng"));
        return StubServer.envelope(true, null, null);
    }

    /** Releases the user's device binding (refused when another device holds it). */
    static JsonObject unbind(StubServer s, StubServer.Req r) {
        JsonObject u = s.user(r);
        if (u == null) return StubServer.error("V8801401", "User doesn't exist");
        String device = StubServer.str(u, "DeviceId");
        String code = FormulaApi.text(r.get("ClientAuthenticationCode"), r.get("ModeUniqueId"));
        if (!device.isEmpty() && !device.equals(code)) return StubServer.error("V8801407", "Bound to another device");
        u.addProperty("DeviceId", "");
        return StubServer.envelope(true, null, null);
    }
}
