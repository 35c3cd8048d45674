// Stand-in for the op-sqlite library's module (its native database engine can't be had): the spec's
// install, moveAssetsDatabase and the five path constants.
package com.op.sqlite;

import com.facebook.react.bridge.ReactApplicationContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Copies a bundled asset database into place once and exports Android storage paths.
 */
public class OPSQLiteModule extends NativeOPSQLiteSpec {
    private final ReactApplicationContext mContext;

    public OPSQLiteModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    /**
     * Reports success without loading anything, unlike op-sqlite, whose install sets up its native
     * bindings.
     */
    @Override
    public boolean install() {
        return true;
    }

    @Override
    public boolean moveAssetsDatabase(String name, String location) {
        File dir = location == null || location.isEmpty()
                ? mContext.getDatabasePath(name).getParentFile() : new File(location);
        File target = new File(dir, name);
        if (target.exists()) {
            return true;
        }
        dir.mkdirs();
        try (InputStream in = mContext.getAssets().open(name); OutputStream out = new FileOutputStream(target)) {
            in.transferTo(out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected Map<String, Object> getTypedExportedConstants() {
        Map<String, Object> constants = new HashMap<>();
        constants.put("ANDROID_DATABASE_PATH", mContext.getDatabasePath("x").getParent());
        constants.put("ANDROID_FILES_PATH", mContext.getFilesDir().getAbsolutePath());
        File external = mContext.getExternalFilesDir(null);
        constants.put("ANDROID_EXTERNAL_FILES_PATH", external == null ? "" : external.getAbsolutePath());
        constants.put("IOS_DOCUMENT_PATH", "");
        constants.put("IOS_LIBRARY_PATH", "");
        return constants;
    }
}
