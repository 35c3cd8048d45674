// Stand-in for the app's cloud API: the device endpoints the widget calls. Data: each of "users"
// (token_id) holds its "homes", each home its "rooms", each room its "devices" (id, name,
// type_user, value, root_type); control sets a device's value to "1" or "0".
package com.cyrizo.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class DeviceEndpoints {
    private DeviceEndpoints() {
    }

    static void register(CloudApiServer server) {
        server.route("/v2/device/listDeviceByHome", DeviceEndpoints::listDeviceByHome);
        server.route("/v2/MqttControl/control", DeviceEndpoints::control);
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
