package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

/** Stand-in server: start-up, login, home and message-count endpoints. */
class AccountApi {

    static void register(StubServer s) {
        s.route("FormulaSearch/Test", r -> StubServer.envelope(true, null, null));
        s.route("FormulaSearch/SoftInit", r -> softInit(s));
        s.route("Login/Login", r -> login(s, r));
        s.route("Login/NoPwdLogin", r -> noPwdLogin(s, r));
        s.route("Home/GetAdver", r -> {
            JsonObject o = StubServer.ok(null);
            o.add("AdverList", s.table("Adverts"));
            return o;
        });
        for (JsonElement e : s.table("Adverts")) {
            JsonObject ad = e.getAsJsonObject();
            s.route(StubServer.str(ad, "ImageUrl").substring(1), r -> banner(StubServer.str(ad, "Color")));
        }
        s.route("Home/GetDefaultMenu", r -> StubServer.ok(menu(s, s.user(r))));
        s.route("Message/GetMessageCount", r -> StubServer.ok(unread(s, s.user(r))));
    }

    /** A banner picture: one solid colour. */
    static byte[] banner(String color) throws IOException {
        BufferedImage b = new BufferedImage(360, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = b.createGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, b.getWidth(), b.getHeight());
        g.dispose();
        return FormulaApi.png(b);
    }

    static JsonObject softInit(StubServer s) {
        JsonObject o = StubServer.ok(s.db.getAsJsonObject("SoftWare"));
        o.add("AdverList", s.table("Adverts"));
        o.add("CrsModel", s.db.get("CrsModel"));
        o.addProperty("IsShowAlias", "1");
        o.addProperty("IsShowSource", "1");
        return o;
    }

    static JsonObject login(StubServer s, StubServer.Req r) {
        JsonObject u = s.find("Users", "UserName", r.get("UserName").trim());
        if (u == null) {
            return StubServer.error("V8801401", "The user does not exist");
        }
        if (!StubServer.str(u, "Password").equals(r.get("UserPassword"))) {
            return StubServer.error("V8801402", "Wrong password");
        }
        // With device binding on, the first device that logs in keeps the account until it unbinds.
        String device = r.get("ClientAuthenticationCode");
        if (!device.isEmpty()) {
            if (!StubServer.str(u, "DeviceId").isEmpty() && !StubServer.str(u, "DeviceId").equals(device)) {
                return StubServer.error("V8801418", "The account is bound to another device");
            }
            u.addProperty("DeviceId", device);
        }
        return session(s, u);
    }

    /** Login without a password: the user bound to this device, created at its first visit. */
    static JsonObject noPwdLogin(StubServer s, StubServer.Req r) {
        String device = r.get("ModeUniqueId");
        JsonObject u = s.find("Users", "DeviceId", device);
        if (u == null) {
            u = s.db.getAsJsonObject("NewUser").deepCopy();
            int id = s.nextId("Users", "UserId");
            u.addProperty("UserId", id);
            u.addProperty("UserName", "device" + id);
            u.addProperty("DeviceId", device);
            s.table("Users").add(u);
        }
        return session(s, u);
    }

    /** A new session for the user: the reply LoginActivity reads. */
    static JsonObject session(StubServer s, JsonObject u) {
        u.addProperty("SID", u.has("SID") ? u.get("SID").getAsInt() + 1 : 1);
        JsonObject data = new JsonObject();
        for (String f : new String[]{"UserId", "UserName", "SID", "UserStatus", "UserType"}) {
            if (u.has(f)) data.add(f, u.get(f));
        }
        JsonObject o = StubServer.ok(data);
        o.addProperty("IsFirstLogin", u.has("IsFirstLogin") && u.get("IsFirstLogin").getAsBoolean());
        o.add("UserConfig", config(u));
        return o;
    }

    /** The user's settings in the shape login and the general settings read. */
    static JsonObject config(JsonObject u) {
        JsonObject c = u.getAsJsonObject("Config");
        JsonObject apps = new JsonObject();
        apps.addProperty("DefaultBrand", StubServer.str(c, "DefaultBrand"));
        apps.addProperty("DefaultProduct", StubServer.str(c, "DefaultProduct"));
        apps.addProperty("Language", StubServer.str(c, "Language"));
        apps.addProperty("LngId", c.get("LngId").getAsInt());
        apps.addProperty("PageSize", c.get("PageSize").getAsInt());
        JsonObject regions = new JsonObject();
        regions.addProperty("CurrencySymbol", StubServer.str(c, "CurrencySymbol"));
        regions.addProperty("Dot", StubServer.str(c, "Dot"));
        JsonObject general = new JsonObject();
        general.add("Apps", apps);
        general.add("Regoins", regions);
        JsonObject formulas = new JsonObject();
        formulas.addProperty("CanUnit", StubServer.str(c, "CanUnit"));
        formulas.addProperty("ColorantUnit", StubServer.str(c, "ColorantUnit"));
        JsonObject tint = new JsonObject();
        tint.add("Formulas", formulas);
        JsonObject config = new JsonObject();
        config.add("GeneralZ", general);
        config.add("TintZ", tint);
        return config;
    }

    /** The user's home menu, or the default one for a guest or a user who never changed it. */
    static JsonArray menu(StubServer s, JsonObject u) {
        return u != null && u.has("Menu") ? u.getAsJsonArray("Menu") : s.table("DefaultMenu");
    }

    static int unread(StubServer s, JsonObject u) {
        if (u == null) return 0;
        int n = 0;
        for (JsonElement e : s.table("Messages")) {
            if (!readBy(u, e.getAsJsonObject().get("Id").getAsInt())) n++;
        }
        return n;
    }

    static boolean readBy(JsonObject u, int messageId) {
        if (!u.has("ReadMessages")) u.add("ReadMessages", new JsonArray());
        for (JsonElement e : u.getAsJsonArray("ReadMessages")) {
            if (e.getAsInt() == messageId) return true;
        }
        return false;
    }
}
