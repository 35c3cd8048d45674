// The JS side of the React Native host, as the start and the tests drive it: calls a module's
// @ReactMethod by the module's name with JSON arguments, and reports what comes back (promise,
// callbacks, events) as lines.
package com.iot.cyrizo.host;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class JsBridge {
    /**
     * `serializeNulls` keeps null map values and null results in the printed JSON, so `{"k":null}`
     * and "resolve null" appear instead of the null being dropped.
     */
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Map<String, NativeModule> mModules;
    private final Consumer<String> mOut;

    public JsBridge(Map<String, NativeModule> modules, Consumer<String> out) {
        mModules = modules;
        mOut = out;
        // The sink is registered once, at construction, for the whole application, so each later
        // event prints as "event NAME [@TAG] PAYLOAD"; the "@TAG" part appears only when a view
        // tag is given.
        ReactContext.setEventSink(org.robolectric.RuntimeEnvironment.getApplication(), (viewTag, name, payload) ->
                out.accept("event " + name + (viewTag == null ? "" : " @" + viewTag) + " " + json(payload)));
    }

    /** Calls Module.method with the JSON array args; Promise and Callback parameters are the JS side's. */
    public void call(String moduleName, String methodName, String jsonArgs) throws Exception {
        // An unknown module name fails before any reflection happens; `call` lets the exception
        // reach its caller.
        NativeModule module = mModules.get(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("No native module " + moduleName);
        }
        Method method = findMethod(module.getClass(), methodName);
        // Null or blank argument text means no arguments. Any other text must parse as a JSON
        // array, otherwise `getAsJsonArray` throws.
        JsonArray args = jsonArgs == null || jsonArgs.isBlank() ? new JsonArray() : JsonParser.parseString(jsonArgs).getAsJsonArray();
        Class<?>[] types = method.getParameterTypes();
        Object[] values = new Object[types.length];
        // `next` counts only the parameters fed from JSON, so Promise and Callback parameters take
        // no argument. For `get(String id, Promise p)` called with `["a"]`, `id` gets "a" and `p`
        // gets a PrintingPromise.
        int next = 0;
        int callbacks = 0;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == Promise.class) {
                values[i] = new PrintingPromise();
            } else if (types[i] == Callback.class) {
                // Callbacks are labelled in order through the post-increment. The first sees 0 and
                // prints as "callback"; the second sees 1, leaves the counter at 2 and prints as
                // "callback2"; the third prints as "callback3".
                String label = "callback" + (callbacks++ == 0 ? "" : callbacks);
                values[i] = (Callback) results -> mOut.accept(label + " " + json(results));
            } else {
                // A parameter beyond the supplied arguments is converted from null, which gives
                // the zero value for a primitive type and null for any other type.
                values[i] = convert(next < args.size() ? args.get(next) : null, types[i]);
                next++;
            }
        }
        // Needed because `findMethod` uses `getDeclaredMethods`, which also returns methods that
        // are not public.
        method.setAccessible(true);
        try {
            Object result = method.invoke(module, values);
            // A void method prints nothing here; its results show only through the promise or
            // callback lines.
            if (method.getReturnType() != void.class) {
                mOut.accept("return " + json(result));
            }
        } catch (InvocationTargetException e) {
            // An exception thrown inside the module prints as "throw" with its cause, and the
            // script goes on. Reflection failures such as an argument type mismatch are not caught
            // here and reach the caller.
            mOut.accept("throw " + e.getCause());
        }
    }

    private static Method findMethod(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.isAnnotationPresent(ReactMethod.class)) {
                    return m;
                }
            }
        }
        throw new IllegalArgumentException("No @ReactMethod " + name + " in " + type.getName());
    }

    /** A JSON value as the bridge hands it to a parameter of the given type. */
    public static Object convert(JsonElement value, Class<?> type) {
        // A missing argument and an explicit JSON null are treated the same way.
        boolean isNull = value == null || value.isJsonNull();
        if (type == int.class || type == Integer.class) {
            // A primitive type cannot hold null, so a missing value becomes that type's zero (0,
            // 0L, 0d, 0f, false), while the boxed types receive null.
            return isNull ? (type == int.class ? 0 : null) : value.getAsInt();
        }
        if (type == long.class || type == Long.class) {
            return isNull ? (type == long.class ? 0L : null) : value.getAsLong();
        }
        if (type == double.class || type == Double.class) {
            return isNull ? (type == double.class ? 0d : null) : value.getAsDouble();
        }
        if (type == float.class || type == Float.class) {
            return isNull ? (type == float.class ? 0f : null) : value.getAsFloat();
        }
        if (type == boolean.class || type == Boolean.class) {
            return isNull ? (type == boolean.class ? false : null) : value.getAsBoolean();
        }
        // Past the number and boolean types, a missing value becomes null for every other
        // parameter type.
        if (isNull) {
            return null;
        }
        if (type == String.class) {
            // A JSON object or array given to a String parameter arrives as its JSON text, so
            // `{"a":1}` becomes the string `{"a":1}`.
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }
        if (type == ReadableMap.class) {
            return toMap(value.getAsJsonObject());
        }
        if (type == ReadableArray.class) {
            return toArray(value.getAsJsonArray());
        }
        // Any other parameter type is bound by Gson from the JSON, for example an object mapped
        // field by field onto a plain class.
        return GSON.fromJson(value, type);
    }

    /**
     * Copies a JSON object into a bridge map, converting nested objects and arrays recursively,
     * key by key.
     */
    public static WritableMap toMap(JsonObject object) {
        WritableMap map = Arguments.createMap();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement v = entry.getValue();
            String k = entry.getKey();
            if (v.isJsonNull()) {
                map.putNull(k);
            } else if (v.isJsonObject()) {
                map.putMap(k, toMap(v.getAsJsonObject()));
            } else if (v.isJsonArray()) {
                map.putArray(k, toArray(v.getAsJsonArray()));
            } else {
                JsonPrimitive p = v.getAsJsonPrimitive();
                if (p.isBoolean()) {
                    map.putBoolean(k, p.getAsBoolean());
                } else if (p.isNumber()) {
                    // Every JSON number is stored as a double, whole or fractional, so 3 is stored
                    // as 3.0.
                    map.putDouble(k, p.getAsDouble());
                } else {
                    map.putString(k, p.getAsString());
                }
            }
        }
        return map;
    }

    /**
     * Applies the same element mapping as `toMap`, keeping the array's order.
     */
    public static WritableArray toArray(JsonArray array) {
        WritableArray out = Arguments.createArray();
        for (JsonElement v : array) {
            if (v.isJsonNull()) {
                out.pushNull();
            } else if (v.isJsonObject()) {
                out.pushMap(toMap(v.getAsJsonObject()));
            } else if (v.isJsonArray()) {
                out.pushArray(toArray(v.getAsJsonArray()));
            } else if (v.getAsJsonPrimitive().isBoolean()) {
                out.pushBoolean(v.getAsBoolean());
            } else if (v.getAsJsonPrimitive().isNumber()) {
                out.pushDouble(v.getAsDouble());
            } else {
                out.pushString(v.getAsString());
            }
        }
        return out;
    }

    /** Values sent to JS as JSON text. */
    public static String json(Object value) {
        // Bridge maps and arrays are turned into a plain HashMap or ArrayList first, so that Gson
        // serializes their contents and not the wrapper object.
        if (value instanceof ReadableMap) {
            value = ((ReadableMap) value).toHashMap();
        } else if (value instanceof ReadableArray) {
            value = ((ReadableArray) value).toArrayList();
        } else if (value instanceof Object[]) {
            List<Object> list = new ArrayList<>();
            for (Object o : (Object[]) value) {
                list.add(o instanceof ReadableMap ? ((ReadableMap) o).toHashMap()
                        : o instanceof ReadableArray ? ((ReadableArray) o).toArrayList() : o);
            }
            value = list;
        }
        return GSON.toJson(value);
    }

    /**
     * The Promise handed to a module method; each settlement prints one line. The three-argument
     * `reject` drops the throwable, so its line looks the same as the two-argument form.
     */
    private class PrintingPromise implements Promise {
        @Override
        public void resolve(Object value) {
            mOut.accept("resolve " + json(value));
        }

        @Override
        public void reject(String code, String message) {
            mOut.accept("reject " + code + " " + message);
        }

        @Override
        public void reject(String code, String message, Throwable throwable) {
            reject(code, message);
        }

        @Override
        public void reject(Throwable throwable) {
            // Prints the throwable's `toString`, which is its class name followed by its message.
            mOut.accept("reject " + throwable);
        }
    }
}
