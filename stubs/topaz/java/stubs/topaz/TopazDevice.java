package stubs.topaz;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Topaz spectrophotometer (a device; not rebuilt). It listens on a loopback port
 * and answers the SDK's frames (5A A5, big-endian length counting itself, UTF-8 JSON command,
 * 5A A5) with one frame holding a JSON TopazResponse. It keeps measurement jobs, seeded from
 * jobs.json beside this file, and answers unlock (the PIN it was started with; an empty PIN needs
 * no unlock), getJobList, getJobResult and deleteJob; other commands get error 1.
 * Error codes: 1 unknown command, 2 wrong PIN, 3 locked, 4 no such job.
 * Alone: TopazDevice [port, default 2000] [PIN, default none] [jobs file].
 */
public class TopazDevice implements Runnable, Closeable {
    private static final byte[] SYNC = {0x5a, (byte) 0xa5};
    private final ServerSocket server;
    private final String pin;
    private final List<JsonObject> jobs = new ArrayList<>();

    public TopazDevice(int port, String pin, Reader jobsJson) throws IOException {
        this.pin = pin;
        for (JsonElement job : JsonParser.parseReader(jobsJson).getAsJsonArray()) {
            jobs.add(job.getAsJsonObject());
        }
        server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void start() {
        Thread thread = new Thread(this, "topaz-device");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void run() {
        while (!server.isClosed()) {
            try (Socket client = server.accept()) {
                serve(new DataInputStream(client.getInputStream()), new DataOutputStream(client.getOutputStream()));
            } catch (IOException | RuntimeException e) {
                // the client went away or sent no command, or the device was closed
            }
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    /** One connection: each one starts locked when a PIN is set. */
    private void serve(DataInputStream in, DataOutputStream out) throws IOException {
        boolean unlocked = pin.isEmpty();
        while (true) {
            in.readFully(new byte[2]);
            byte[] payload = new byte[in.readInt() - 4];
            in.readFully(payload);
            in.readFully(new byte[2]);
            JsonObject request = JsonParser.parseString(new String(payload, StandardCharsets.UTF_8)).getAsJsonObject();
            String command = request.get("command").getAsString();
            JsonObject reply;
            if (command.equals("unlock")) {
                unlocked = pin.equals(request.get("pin").getAsString());
                reply = unlocked ? ok(null) : error(2, "Wrong PIN");
            } else if (!unlocked) {
                reply = error(3, "Device is locked");
            } else {
                reply = answer(command, request);
            }
            byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
            out.write(SYNC);
            out.writeInt(bytes.length + 4);
            out.write(bytes);
            out.write(SYNC);
            out.flush();
        }
    }

    private synchronized JsonObject answer(String command, JsonObject request) {
        if (command.equals("getJobList")) {
            JsonArray list = new JsonArray();
            for (JsonObject job : jobs) {
                list.add(job.get("job"));
            }
            return ok(list);
        }
        if (!command.equals("getJobResult") && !command.equals("deleteJob")) {
            return error(1, "Unknown command " + command);
        }
        String identifier = request.get("identifier").getAsString();
        for (JsonObject job : jobs) {
            if (job.getAsJsonObject("job").get("identifier").getAsString().equals(identifier)) {
                if (command.equals("deleteJob")) {
                    jobs.remove(job);
                    return ok(null);
                }
                return ok(job);
            }
        }
        return error(4, "No job " + identifier);
    }

    private static JsonObject ok(JsonElement response) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.add("response", response);
        return reply;
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.add("error", error);
        return reply;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 2000;
        String pin = args.length > 1 ? args[1] : "";
        String file = args.length > 2 ? args[2] : "stubs/topaz/java/stubs/topaz/jobs.json";
        TopazDevice device;
        try (Reader jobs = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            device = new TopazDevice(port, pin, jobs);
        }
        System.out.println("Topaz stand-in on 127.0.0.1:" + device.getPort() + (pin.isEmpty() ? "" : ", PIN " + pin));
        device.run();
    }
}
