// Stand-in for the app's cloud API: the device endpoints the widget calls. Data: each of "users"
// (token_id) holds its "homes", each home its "rooms", each room its "devices" (id, name,
// type_user, value, root_type); control sets a device's value to "1" or "0". A device type's icon
// (vender/uploads/icon_device_<type>.png) is a plain placeholder made here: a disc in a colour of
// the type's own, so types tell apart.
package com.cyrizo.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class DeviceEndpoints {
    private DeviceEndpoints() {
    }

    static void register(CloudApiServer server) {
        server.route("/v2/device/listDeviceByHome", DeviceEndpoints::listDeviceByHome);
        server.route("/v2/MqttControl/control", DeviceEndpoints::control);
    }

    private static final Pattern ICON = Pattern.compile(".*/icon_device_(.+)\\.png");

    /** Serves vender/uploads/: a type's icon as a PNG, 404 for any other file. */
    static void icon(HttpExchange exchange) throws IOException {
        Matcher type = ICON.matcher(exchange.getRequestURI().getPath());
        if (!type.matches()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((float) (type.group(1).hashCode() * 0.618034 % 1), 0.8f, 0.9f)));
        g.fillOval(4, 4, 40, 40);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private static String listDeviceByHome(CloudApiServer.Request request, JsonObject data) {
        JsonObject user = CollectionEndpoints.user(data, request.params.get("token_id"));
        if (user == null) {
            return CollectionEndpoints.reply(false, "Invalid token");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.addProperty("message", "Ok");
        reply.add("data", CollectionEndpoints.array(user, "homes"));
        return reply.toString();
    }

    private static String control(CloudApiServer.Request request, JsonObject data) {
        JsonObject user = CollectionEndpoints.user(data, request.params.get("token_id"));
        if (user == null) {
            return CollectionEndpoints.reply(false, "Invalid token");
        }
        String id = request.params.get("id");
        for (JsonElement home : CollectionEndpoints.array(user, "homes")) {
            for (JsonElement room : CollectionEndpoints.array(home.getAsJsonObject(), "rooms")) {
                JsonArray devices = CollectionEndpoints.array(room.getAsJsonObject(), "devices");
                for (JsonElement device : devices) {
                    if (device.getAsJsonObject().get("id").getAsString().equals(id)) {
                        device.getAsJsonObject().addProperty("value", "true".equals(request.params.get("on")) ? "1" : "0");
                        return CollectionEndpoints.reply(true, "Ok");
                    }
                }
            }
        }
        return CollectionEndpoints.reply(false, "Device not found");
    }
}
