// Stand-in for the XM FunSDK's byte helper class com.basic.G: C strings in fixed byte buffers, and
// the SDK structs (public st_N_ fields) turned into the bytes the native side reads.
package com.basic;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class G {

    /** The text up to the first zero byte (UTF-8), or null for a null buffer. */
    public static String ToString(byte[] data) {
        if (data == null) {
            return null;
        }
        int end = 0;
        while (end < data.length && data[end] != 0) {
            end++;
        }
        return new String(data, 0, end, StandardCharsets.UTF_8);
    }

    /** Copies src into dst (as much as fits); the rest of dst is zeroed. */
    public static int SetValue(byte[] dst, byte[] src) {
        if (dst == null) {
            return 0;
        }
        int n = src == null ? 0 : Math.min(dst.length, src.length);
        if (n > 0) {
            System.arraycopy(src, 0, dst, 0, n);
        }
        for (int i = n; i < dst.length; i++) {
            dst[i] = 0;
        }
        return n;
    }

    /** Writes value as a zero-terminated UTF-8 string into dst; the last byte stays zero. */
    public static int SetValue(byte[] dst, String value) {
        return SetValue(dst, value, "UTF-8");
    }

    public static int SetValue(byte[] dst, String value, String charset) {
        if (dst == null) {
            return 0;
        }
        byte[] src = value == null ? new byte[0] : value.getBytes(Charset.forName(charset));
        byte[] bounded = new byte[Math.min(src.length, Math.max(0, dst.length - 1))];
        System.arraycopy(src, 0, bounded, 0, bounded.length);
        return SetValue(dst, bounded);
    }

    /** Writes value little-endian into the first bytes of dst (as many as dst holds, up to 4). */
    public static void SetValue(byte[] dst, int value) {
        for (int i = 0; i < Math.min(4, dst.length); i++) {
            dst[i] = (byte) (value >> (8 * i));
        }
    }

    /** The little-endian short at offset. */
    public static short ToShort(byte[] data, int offset) {
        return ByteBuffer.wrap(data, offset, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
    }

    /** The struct's st_ fields in index order, as the native side lays them out (little-endian). */
    public static byte[] ObjToBytes(Object obj) {
        ByteBuffer out = ByteBuffer.allocate(SizeOf(obj)).order(ByteOrder.LITTLE_ENDIAN);
        write(out, obj);
        return out.array();
    }

    /** Fills obj's st_ fields from bytes made by ObjToBytes; returns the bytes read. */
    public static int BytesToObj(Object obj, byte[] data) {
        ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        try {
            read(in, obj);
        } catch (RuntimeException e) {
            return -1;
        }
        return in.position();
    }

    public static int SizeOf(Object obj) {
        int size = 0;
        for (Field f : fields(obj)) {
            Object v = get(f, obj);
            Class<?> t = f.getType();
            if (t == byte[].class) size += v == null ? 0 : ((byte[]) v).length;
            else if (t == int.class || t == float.class) size += 4;
            else if (t == short.class) size += 2;
            else if (t == long.class || t == double.class) size += 8;
            else if (t == byte.class || t == boolean.class) size += 1;
            else if (v != null && !t.isArray()) size += SizeOf(v);
        }
        return size;
    }

    private static void write(ByteBuffer out, Object obj) {
        for (Field f : fields(obj)) {
            Object v = get(f, obj);
            Class<?> t = f.getType();
            if (t == byte[].class) { if (v != null) out.put((byte[]) v); }
            else if (t == int.class) out.putInt((Integer) v);
            else if (t == float.class) out.putFloat((Float) v);
            else if (t == short.class) out.putShort((Short) v);
            else if (t == long.class) out.putLong((Long) v);
            else if (t == double.class) out.putDouble((Double) v);
            else if (t == byte.class) out.put((Byte) v);
            else if (t == boolean.class) out.put((byte) ((Boolean) v ? 1 : 0));
            else if (v != null && !t.isArray()) write(out, v);
        }
    }

    private static void read(ByteBuffer in, Object obj) {
        try {
            for (Field f : fields(obj)) {
                Object v = f.get(obj);
                Class<?> t = f.getType();
                if (t == byte[].class) { if (v != null) in.get((byte[]) v); }
                else if (t == int.class) f.setInt(obj, in.getInt());
                else if (t == float.class) f.setFloat(obj, in.getFloat());
                else if (t == short.class) f.setShort(obj, in.getShort());
                else if (t == long.class) f.setLong(obj, in.getLong());
                else if (t == double.class) f.setDouble(obj, in.getDouble());
                else if (t == byte.class) f.setByte(obj, in.get());
                else if (t == boolean.class) f.setBoolean(obj, in.get() != 0);
                else if (v != null && !t.isArray()) read(in, v);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object get(Field f, Object obj) {
        try {
            return f.get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Public non-static fields named st_N_…, in the order of N. */
    private static List<Field> fields(Object obj) {
        List<Field> list = new ArrayList<>();
        for (Field f : obj.getClass().getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && f.getName().matches("st_\\d+_.*")) {
                list.add(f);
            }
        }
        list.sort(Comparator.comparingInt(f -> Integer.parseInt(f.getName().split("_")[1])));
        return list;
    }
}
