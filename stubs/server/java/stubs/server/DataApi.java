package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in server: data management endpoints: prices, customers, car makers, car models, colour codes.
 * Prices are kept on the catalogue's Colorants rows, shared: Price is the selling price (the one formula
 * details use), ListPrice the list price and PriceRate their ratio (both set at the first change).
 * Makers (AutoFac), models (Autos) and colour codes (StandardCodes) without a UserId are the catalogue's:
 * everyone sees them, no one changes them; a row a user adds carries the user's UserId and only that user
 * sees, renames and deletes it. Customers (seed-data.json) belong to the user whose UserId they carry.
 * Replies: Data "-1" = already exists (add, rename) or in use (delete), as the app reads it.
 */
class DataApi {

    static void register(StubServer s) {
        s.route("DataManage/PriceInit", r -> priceInit(s, r));
        s.route("DataManage/GetPricePreviewList", r -> priceList(s, r));
        s.route("DataManage/UpdatePrice", r -> updatePrice(s, r));
        s.route("DataManage/UpdateColorantsPriceByIds", r -> updatePrices(s, r));

        s.route("DataManage/GetCustomerPreviewList",
                r -> page(r, contains(rows(s, "Customers", uid(s, r), false), "CustomerName", r.get("CustomerName")), 50));
        s.route("DataManage/AddCustomer", r -> saveCustomer(s, r, true));
        s.route("DataManage/UpdateCustomer", r -> saveCustomer(s, r, false));
        s.route("DataManage/DeleteCustomer", r -> deleteCustomer(s, r));

        s.route("DataManage/GetMergeAutoFac", r -> StubServer.ok(rows(s, "AutoFac", uid(s, r), true)));
        s.route("DataManage/GetAutoFacPreviewList",
                r -> page(r, contains(rows(s, "AutoFac", uid(s, r), true), "AutoName", r.get("AutoName")), 20));
        s.route("DataManage/AddAutoFac", r -> addMaker(s, r));
        s.route("DataManage/UpdateAutoFac", r -> rename(s, r, "AutoFac", "AutoName", null));
        s.route("DataManage/DeleteAutoFac", r -> delete(s, r, "AutoFac"));

        s.route("DataManage/GetAutoPreviewList", r -> autoList(s, r));
        s.route("DataManage/AddAuto", r -> addAuto(s, r));
        s.route("DataManage/UpdateAuto", r -> rename(s, r, "Autos", "AutoName", "MasterId"));
        s.route("DataManage/DeleteAuto", r -> delete(s, r, "Autos"));

        s.route("DataManage/GetStandardCodePreviewList",
                r -> page(r, contains(rows(s, "StandardCodes", uid(s, r), true), "StandardCode", r.get("StandardCode")), 20));
        s.route("DataManage/AddStandardCode", r -> addCode(s, r));
        s.route("DataManage/UpdateStandardCode", r -> rename(s, r, "StandardCodes", "StandardCode", null));
        s.route("DataManage/DeleteStandardCode", r -> delete(s, r, "StandardCodes"));
    }

    // ---- prices ----

    static JsonObject priceInit(StubServer s, StubServer.Req r) {
        boolean user = uid(s, r) > 0;
        JsonObject o = StubServer.ok(null);
        o.addProperty("State", 0);
        o.add("BrandSet", user ? s.table("Brands") : new JsonArray());
        o.add("UnitSet", user ? s.table("UnitSet") : new JsonArray());
        return o;
    }

    /** A page of the colorant prices, filtered by brand code (exact) and colorant code (part). */
    static JsonObject priceList(StubServer s, StubServer.Req r) {
        int uid = uid(s, r);
        String brand = r.get("BrandCode").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : contains(rows(s, "Colorants", 0, true), "ColorantCode", r.get("ColorantCode"))) {
            JsonObject b = s.find("Brands", "BrandId", c.get("BrandId").getAsInt());
            if (uid > 0 && b != null && (brand.isEmpty() || brand.equalsIgnoreCase(StubServer.str(b, "BrandCode")))) {
                rows.add(priceRow(s, r, c, b));
            }
        }
        JsonObject o = page(r, rows, 20);
        o.addProperty("State", 0);
        return o;
    }

    static JsonObject priceRow(StubServer s, StubServer.Req r, JsonObject c, JsonObject brand) {
        double price = c.get("Price").getAsDouble();
        double list = c.has("ListPrice") ? c.get("ListPrice").getAsDouble() : price;
        JsonObject unit = s.find("UnitSet", "UnitId", c.get("UnitId").getAsInt());
        JsonObject o = new JsonObject();
        o.add("ColorantPriceId", c.get("ColorantId"));
        o.addProperty("BrandCode", StubServer.str(brand, "BrandCode"));
        o.addProperty("BrandName", StubServer.str(brand, "BrandName"));
        o.addProperty("BrandUniqueId", StubServer.str(brand, "UniqueID"));
        o.addProperty("ColorantUniqueID", StubServer.str(c, "UniqueID"));
        o.addProperty("ColorantCode", StubServer.str(c, "ColorantCode"));
        o.addProperty("ColorantName", StubServer.str(c, "ColorantName"));
        o.addProperty("ColorantPrice", list);
        o.addProperty("ColorantSellingPrice", price);
        o.addProperty("ColorantPriceRate", c.has("PriceRate") ? c.get("PriceRate").getAsDouble() : list == 0 ? 1 : price / list);
        o.add("CanSize", c.get("CanSize"));
        o.add("UnitId", c.get("UnitId"));
        o.addProperty("UnitName", unit == null ? "" : StubServer.str(unit, "UnitName"));
        o.addProperty("ShopId", String.valueOf(r.userId()));
        o.addProperty("UserId", r.userId());
        o.addProperty("SID", r.getInt("SID", 0));
        return o;
    }

    /** One row: can size, unit, list and selling price, and the rate, sent as a percent. */
    static JsonObject updatePrice(StubServer s, StubServer.Req r) {
        JsonObject c = s.find("Colorants", "ColorantId", r.getInt("ColorantPriceId", -1));
        JsonObject unit = s.find("UnitSet", "UnitId", r.getInt("UnitId", -1));
        double can = r.getDouble("CanSize", -1);
        double list = r.getDouble("ColorantPrice", -1);
        double price = r.getDouble("ColorantSellingPrice", -1);
        double rate = r.getDouble("ColorantPriceRate", -1);
        if (uid(s, r) == 0 || c == null || unit == null || can <= 0 || list <= 0 || price <= 0 || rate <= 0) {
            return StubServer.error("V8801501", "Invalid price");
        }
        c.addProperty("CanSize", can);
        c.add("UnitId", unit.get("UnitId"));
        c.addProperty("ListPrice", list);
        c.addProperty("Price", price);
        c.addProperty("PriceRate", rate / 100);
        return StubServer.ok(StubServer.str(c, "ColorantId"));
    }

    /** Several rows: the selling price moves by the signed fraction PriceRate, the rate follows. */
    static JsonObject updatePrices(StubServer s, StubServer.Req r) {
        double change = r.getDouble("PriceRate", Double.NaN);
        JsonElement ids = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject().get("Ids") : null;
        if (uid(s, r) == 0 || Double.isNaN(change) || change <= -1 || ids == null || !ids.isJsonArray()) {
            return StubServer.error("V8801501", "Invalid price");
        }
        Set<Integer> done = new LinkedHashSet<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject c = s.find("Colorants", "ColorantId", id.getAsInt());
            if (c == null || !done.add(id.getAsInt())) continue;
            double old = c.get("Price").getAsDouble();
            double list = c.has("ListPrice") ? c.get("ListPrice").getAsDouble() : old;
            double price = Math.round(old * (1 + change) * 100) / 100.0;
            c.addProperty("ListPrice", list);
            c.addProperty("Price", price);
            c.addProperty("PriceRate", list == 0 ? 1 : Math.round(price / list * 10000) / 10000.0);
        }
        return StubServer.ok(done.size());
    }

    // ---- customers ----

    static JsonObject saveCustomer(StubServer s, StubServer.Req r, boolean add) {
        int uid = uid(s, r);
        String name = r.get("CustomerName").trim();
        List<JsonObject> mine = rows(s, "Customers", uid, false);
        JsonObject c = add ? null : first(mine, "CustomerId", r.get("CustomerId"), null);
        if (uid == 0 || name.isEmpty() || (!add && c == null)) return StubServer.error("V8801502", "No such customer");
        if (first(mine, "CustomerName", name, c) != null) return StubServer.ok("-1");
        if (add) c = newRow(s, "Customers", "CustomerId", "cust-", uid);
        c.addProperty("CustomerName", name);
        for (String f : new String[]{"Address", "City", "ZipCode", "Phone", "Email", "Remark"}) {
            c.addProperty(f, r.get(f).trim());
        }
        c.addProperty("Discount", r.getDouble("Discount", 0));
        return StubServer.ok(StubServer.str(c, "CustomerId"));
    }

    /** "-1" while one of the user's formulas names the customer. */
    static JsonObject deleteCustomer(StubServer s, StubServer.Req r) {
        int uid = uid(s, r);
        JsonObject c = first(rows(s, "Customers", uid, false), "CustomerId", r.get("CustomerId"), null);
        if (c == null) return StubServer.error("V8801502", "No such customer");
        if (!where(rows(s, "Formulas", uid, false), "CustomerId", StubServer.str(c, "CustomerId")).isEmpty()) {
            return StubServer.ok("-1");
        }
        s.table("Customers").remove(c);
        return StubServer.ok(StubServer.str(c, "CustomerId"));
    }

    // ---- car makers, car models, colour codes ----

    static JsonObject addMaker(StubServer s, StubServer.Req r) {
        int uid = uid(s, r);
        String name = r.get("AutoName").trim();
        if (uid == 0 || name.isEmpty()) return StubServer.error("V8801503", "No name");
        if (first(rows(s, "AutoFac", uid, true), "AutoName", name, null) != null) return StubServer.ok("-1");
        JsonObject o = newRow(s, "AutoFac", "AutoId", "fac-", uid);
        o.addProperty("MasterId", 0);
        o.addProperty("RelationId", 0);
        return StubServer.ok(named(o, "AutoName", name));
    }

    /** A page of the car models of the maker AutoFacUniqueId (of all makers when it is empty). */
    static JsonObject autoList(StubServer s, StubServer.Req r) {
        int uid = uid(s, r);
        String fac = r.get("AutoFacUniqueId").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : contains(rows(s, "Autos", uid, true), "AutoName", r.get("AutoName"))) {
            JsonObject m = first(rows(s, "AutoFac", uid, true), "AutoId", StubServer.str(a, "MasterId"), null);
            if (m == null || !(fac.isEmpty() || fac.equalsIgnoreCase(StubServer.str(m, "UniqueID")))) continue;
            JsonObject o = a.deepCopy();
            o.addProperty("AutoFacUniqueId", StubServer.str(m, "UniqueID"));
            o.addProperty("AutoFacName", StubServer.str(m, "AutoName"));
            o.addProperty("RelationName", StubServer.str(m, "AutoName"));
            rows.add(o);
        }
        return page(r, rows, 50);
    }

    static JsonObject addAuto(StubServer s, StubServer.Req r) {
        int uid = uid(s, r);
        String name = r.get("AutoName").trim();
        JsonObject m = first(rows(s, "AutoFac", uid, true), "UniqueID", r.get("AutoFacUniqueId"), null);
        if (uid == 0 || name.isEmpty() || m == null) return StubServer.error("V8801503", "No name or maker");
        List<JsonObject> models = where(rows(s, "Autos", uid, true), "MasterId", StubServer.str(m, "AutoId"));
        if (first(models, "AutoName", name, null) != null) return StubServer.ok("-1");
        JsonObject o = newRow(s, "Autos", "AutoId", "auto-", uid);
        o.add("MasterId", m.get("AutoId"));
        o.add("RelationId", m.get("AutoId"));
        return StubServer.ok(named(o, "AutoName", name));
    }

    static JsonObject addCode(StubServer s, StubServer.Req r) {
        int uid = uid(s, r);
        String code = r.get("StandardCode").trim();
        if (uid == 0 || code.isEmpty()) return StubServer.error("V8801503", "No code");
        if (first(rows(s, "StandardCodes", uid, true), "StandardCode", code, null) != null) return StubServer.ok("-1");
        JsonObject o = newRow(s, "StandardCodes", "StandardCodeId", "std-", uid);
        o.add("CreateDate", o.remove("CreatedDate"));
        o.addProperty("StandardCode", code);
        return StubServer.ok(StubServer.str(o, "UniqueID"));
    }

    /**
     * Renames the user's own row UniqueId to the new name (AutoName or StandardCode); "-1" when another
     * row the user sees (of the same maker, for models) has that name. The user's formulas follow a code.
     */
    static JsonObject rename(StubServer s, StubServer.Req r, String table, String field, String scope) {
        int uid = uid(s, r);
        String name = r.get(field).trim();
        JsonObject o = first(rows(s, table, uid, false), "UniqueID", r.get("UniqueId"), null);
        if (uid == 0 || name.isEmpty() || o == null) return StubServer.error("V8801504", "Not your own item");
        List<JsonObject> others = rows(s, table, uid, true);
        if (scope != null) others = where(others, scope, StubServer.str(o, scope));
        if (first(others, field, name, o) != null) return StubServer.ok("-1");
        String old = StubServer.str(o, field);
        if ("StandardCode".equals(field)) {
            for (JsonObject f : rows(s, "Formulas", uid, false)) {
                if (old.equalsIgnoreCase(StubServer.str(f, field))) f.addProperty(field, name);
            }
        } else {
            o.addProperty("Original" + field, name);
        }
        o.addProperty(field, name);
        o.addProperty("SystemDate", now());
        return StubServer.ok(StubServer.str(o, "UniqueID"));
    }

    /** Deletes the user's own row UniqueId; "-1" for a catalogue row or one that models or formulas use. */
    static JsonObject delete(StubServer s, StubServer.Req r, String table) {
        int uid = uid(s, r);
        JsonObject o = first(rows(s, table, uid, true), "UniqueID", r.get("UniqueId"), null);
        if (o == null) return StubServer.error("V8801504", "No such item");
        boolean used = owner(o) == 0;
        String id = table.equals("StandardCodes") ? StubServer.str(o, "StandardCode") : StubServer.str(o, "AutoId");
        if (table.equals("AutoFac")) used |= !where(rows(s, "Autos", uid, true), "MasterId", id).isEmpty();
        for (JsonObject f : rows(s, "Formulas", uid, true)) {
            if (table.equals("AutoFac")) used |= id.equals(StubServer.str(f, "ManufactureId"));
            if (table.equals("StandardCodes")) used |= id.equalsIgnoreCase(StubServer.str(f, "StandardCode"));
            for (JsonElement a : table.equals("Autos") && f.has("AutoIds") ? f.getAsJsonArray("AutoIds") : new JsonArray()) {
                used |= id.equals(a.getAsString());
            }
        }
        if (used) return StubServer.ok("-1");
        s.table(table).remove(o);
        return StubServer.ok(StubServer.str(o, "UniqueID"));
    }

    // ---- helpers ----

    /** The caller's UserId, or 0 for a guest or an unknown user. */
    static int uid(StubServer s, StubServer.Req r) {
        return s.user(r) == null ? 0 : r.userId();
    }

    /** The owner of a row: its UserId (its OwnerUserId for formulas), 0 for the catalogue's. */
    static int owner(JsonObject o) {
        String v = StubServer.str(o, o.has("OwnerUserId") ? "OwnerUserId" : "UserId");
        return v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    /** The rows of the table that the user owns, and the shared ones too when withShared is set. */
    static List<JsonObject> rows(StubServer s, String table, int uid, boolean withShared) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            int owner = owner(e.getAsJsonObject());
            if (withShared && owner == 0 || uid > 0 && owner == uid) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static List<JsonObject> where(List<JsonObject> rows, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            if (StubServer.str(o, field).equalsIgnoreCase(value.trim())) out.add(o);
        }
        return out;
    }

    /** The rows whose field contains the text, ignoring case (all rows for an empty text). */
    static List<JsonObject> contains(List<JsonObject> rows, String field, String text) {
        List<JsonObject> out = new ArrayList<>();
        String t = text.trim().toLowerCase(Locale.ROOT);
        for (JsonObject o : rows) {
            if (StubServer.str(o, field).toLowerCase(Locale.ROOT).contains(t)) out.add(o);
        }
        return out;
    }

    /** The first row, other than except, whose field equals the value (trimmed, ignoring case). */
    static JsonObject first(List<JsonObject> rows, String field, String value, JsonObject except) {
        for (JsonObject o : where(rows, field, value)) {
            if (o != except) return o;
        }
        return null;
    }

    /** Page PageIndex (from 1) of PageSize rows, with the count of all rows. */
    static JsonObject page(StubServer.Req r, List<JsonObject> rows, int defaultSize) {
        JsonArray data = new JsonArray();
        for (JsonObject o : FormulaApi.page(rows, r, defaultSize)) data.add(o);
        JsonObject o = StubServer.ok(data);
        o.addProperty("TotalCount", rows.size());
        return o;
    }

    /** A new row of the user's, with the next id, a UniqueID and the dates, added to the table. */
    static JsonObject newRow(StubServer s, String table, String idField, String prefix, int uid) {
        int id = s.nextId(table, idField);
        JsonObject o = new JsonObject();
        o.addProperty(idField, id);
        o.addProperty("UniqueID", prefix + id);
        o.addProperty("UserId", uid);
        if (!table.equals("Customers")) o.addProperty("IsOem", false);
        o.addProperty("CreatedDate", now());
        o.addProperty("SystemDate", now());
        s.table(table).add(o);
        return o;
    }

    /** Names a new maker or model row; its UniqueID. */
    static String named(JsonObject o, String field, String name) {
        o.addProperty(field, name);
        o.addProperty("Original" + field, name);
        o.addProperty("YearFirstUsed", "");
        o.addProperty("YearLastUsed", "");
        return StubServer.str(o, "UniqueID");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
