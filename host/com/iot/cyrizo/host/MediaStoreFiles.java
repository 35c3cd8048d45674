// The phone's MediaStore as far as the app writes to it: an insert into a collection makes the file
// <public directory>/<rest of relative_path>/<_display_name>, and writes through the returned URI go
// to that file (handed to Robolectric's content resolver as the URI's output stream). The start and
// tests set it up for the "media" authority, in place of Robolectric's fake media provider, which
// refuses a video under Download that a phone's Downloads collection accepts.
package com.iot.cyrizo.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class MediaStoreFiles extends ContentProvider {
    private final Map<Uri, File> files = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String relativePath = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        // the relative path starts with a public directory: Download/..., Pictures/...
        File dir = Environment.getExternalStoragePublicDirectory(relativePath == null ? "" : relativePath);
        dir.mkdirs();
        Uri item = ContentUris.withAppendedId(uri, nextId.getAndIncrement());
        File file = new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        files.put(item, file);
        ShadowContentResolver resolver = org.robolectric.Shadows.shadowOf(getContext().getContentResolver());
        resolver.registerOutputStreamSupplier(item, () -> {
            try {
                return new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        return item;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return files.containsKey(uri) ? 1 : 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        File file = files.remove(uri);
        return file != null && file.delete() ? 1 : 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
