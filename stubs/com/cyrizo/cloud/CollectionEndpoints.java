// Stand-in for the app's cloud API: the scene-collection endpoints. Data: "users" (token_id),
// "collections" (id, name, icon, home_id); a home's list is answered under "data", and a run
// collection's id is added to "executed".
package com.cyrizo.cloud;

import com.cyrizo.CollectionWidget.services.APIEnc;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class CollectionEndpoints {
    private CollectionEndpoints() {
    }

    static void register(CloudApiServer server) {
        server.route("/v3/MqttControl/executeCollection", CollectionEndpoints::execute);
        server.route("/v3/groupAction/list", CollectionEndpoints::list);
    }

    /** The data's user with this token, or null. */
    static JsonObject user(JsonObject data, String token) {
        for (JsonElement u : array(data, "users")) {
            if (token != null && token.equals(u.getAsJsonObject().get("token_id").getAsString())) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonArray array(JsonObject data, String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    static String reply(boolean status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply.toString();
    }

    private static String list(CloudApiServer.Request request, JsonObject data) {
        if (user(data, request.params.get("token_id")) == null) {
            return reply(false, "Invalid token");
        }
        JsonArray home = new JsonArray();
        for (JsonElement c : array(data, "collections")) {
            if (c.getAsJsonObject().get("home_id").getAsString().equals(request.params.get("home_id"))) {
                home.add(c);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.add("data", home);
        return reply.toString();
    }

    private static String execute(CloudApiServer.Request request, JsonObject data) {
        String token = request.params.get("token_id");
        String groupId = request.params.get("group_id");
        if (user(data, token) == null || !token.equals(request.headers.get("authorization"))) {
            return reply(false, "Invalid token");
        }
        Map<String, Object> signed = new LinkedHashMap<>();
        signed.put("token_id", token);
        signed.put("group_id", groupId);
        if (!APIEnc.cyrizoEncodeSign(signed).equals(request.params.get("signature"))) {
            return reply(false, "Invalid signature");
        }
        for (JsonElement c : array(data, "collections")) {
            if (c.getAsJsonObject().get("id").getAsString().equals(groupId)) {
                array(data, "executed").add(groupId);
                return reply(true, "Executed " + c.getAsJsonObject().get("name").getAsString());
            }
        }
        return reply(false, "Collection not found");
    }
}
