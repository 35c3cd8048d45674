// Stand-in for the app's cloud API: the XM device-share endpoints. Data: "xmUsers" (account,
// token); each share (shareId, devId, from, to, password, permissions, accepted) goes to "shares".
// A request's body comes secured as SecureInterceptor sends it: AES keyed by AESECBUtils.keyFilter
// of the path's time and the caller's token (the app's AES key).
package com.cyrizo.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.utils.AESECBUtils;

final class ShareEndpoints {
    private ShareEndpoints() {
    }

    static void register(CloudApiServer server) {
        server.route("/mdshareadd/", ShareEndpoints::share);
        server.route("/mdshareaccept/", ShareEndpoints::accept);
    }

    private static JsonObject user(JsonObject data, String key, String value) {
        for (JsonElement u : CollectionEndpoints.array(data, "xmUsers")) {
            JsonElement v = u.getAsJsonObject().get(key);
            if (value != null && v != null && value.equals(v.getAsString())) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /** The body read back with the caller's key; null when it is not a secured one. */
    private static String opened(CloudApiServer.Request request, JsonObject user) {
        String[] path = request.path.split("/");
        try {
            String key = AESECBUtils.keyFilter(path[path.length - 2], user.get("token").getAsString());
            return request.body.isEmpty() ? null : AESECBUtils.decryptToHexString(request.body, key, false);
        } catch (Exception e) {
            return null;
        }
    }

    private static String reply(int code, String msg, JsonObject payload) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        if (payload != null) {
            reply.add("data", payload);
        }
        return reply.toString();
    }

    private static String share(CloudApiServer.Request request, JsonObject data) {
        JsonObject from = user(data, "token", request.headers.get("authorization"));
        if (from == null) {
            return reply(4100, "Invalid token", null);
        }
        if (opened(request, from) == null) {
            return reply(4103, "Request not secured", null);
        }
        JsonObject to = user(data, "account", request.params.get("acceptId"));
        if (to == null) {
            return reply(4101, "No such account", null);
        }
        JsonArray shares = CollectionEndpoints.array(data, "shares");
        JsonObject share = new JsonObject();
        share.addProperty("shareId", "S" + (shares.size() + 1));
        share.addProperty("devId", request.params.get("shareUuid"));
        share.addProperty("from", from.get("account").getAsString());
        share.addProperty("to", to.get("account").getAsString());
        share.addProperty("password", request.params.get("powers"));
        share.addProperty("permissions", request.params.get("permissions"));
        share.addProperty("accepted", false);
        shares.add(share);
        return reply(2000, "ok", share);
    }

    private static String accept(CloudApiServer.Request request, JsonObject data) {
        JsonObject user = user(data, "token", request.headers.get("authorization"));
        if (user == null) {
            return reply(4100, "Invalid token", null);
        }
        if (opened(request, user) == null) {
            return reply(4103, "Request not secured", null);
        }
        for (JsonElement e : CollectionEndpoints.array(data, "shares")) {
            JsonObject share = e.getAsJsonObject();
            if (share.get("shareId").getAsString().equals(request.params.get("devId"))
                    && share.get("to").getAsString().equals(user.get("account").getAsString())) {
                share.addProperty("accepted", true);
                return reply(2000, "ok", share);
            }
        }
        return reply(4102, "No such share", null);
    }
}
