/*
 * Captures what a view shows into a Bitmap and writes it as a JPEG into the shared Pictures
 * collection through MediaStore. A SurfaceView goes through PixelCopy, because its pixels live on
 * a separate surface that View.draw does not paint, and the outcome is reported to the optional
 * ScreenshotCallback. Any other layout is drawn onto a Canvas and saved without a callback.
 * setCallback has to be called before a capture for that capture's result to be delivered.
 */
package com.caltazo.UI.RNRSCameraView.Support;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;

import java.io.OutputStream;

public class ScreenshotHelper {
    private Context context;
    public ScreenshotHelper(Context context){
        this.context = context;
    }
    /**
     * May stay null; every use checks it first, so a capture without a callback still saves but
     * reports nothing.
     */
    private ScreenshotCallback callback;

    public interface ScreenshotCallback {
        void onSuccess(String message);
        void onFailure(String error);
    }

    public void setCallback(ScreenshotCallback callback) {
        this.callback = callback;
    }


    public void captureAndSaveView(LinearLayout view) {
        saveViewToGallery(view);
    }

    public void captureAndSaveSurfaceView(SurfaceView surfaceView) {
        saveSurfaceViewToGallery(surfaceView);
    }

    private void saveSurfaceViewToGallery(SurfaceView surfaceView) {
        // The view must already be laid out, because Bitmap.createBitmap throws
        // IllegalArgumentException when the width or height is zero.
        Bitmap bitmap = Bitmap.createBitmap(surfaceView.getWidth(), surfaceView.getHeight(), Bitmap.Config.ARGB_8888);

        // The result arrives on a new Handler bound to the calling thread's Looper, so this must
        // run on a thread that has one, such as the main thread. The save then also runs on that
        // thread.
        PixelCopy.request(surfaceView, bitmap, (copyResult) -> {
            if(copyResult == PixelCopy.SUCCESS){
                boolean isSuccess = saveBitmapToGallery(bitmap);
                if(isSuccess){
                    if (callback != null) {
                        callback.onSuccess("Ảnh đã được lưu vào thư viện");
                    }
                }else {
                    if (callback != null) {
                        callback.onFailure("Lỗi khi lưu ảnh vào thư viện");
                    }
                }
            }else {
                if (callback != null) {
                    callback.onFailure("Lỗi khi chụp ảnh");
                }
            }
        }, new Handler());
    }

    /**
     * Returns true only after a MediaStore row is inserted, its output stream is opened and the
     * JPEG is written at quality 100. A null Uri, a null stream or any exception yields false.
     */
    private boolean saveBitmapToGallery(Bitmap bitmap) {
        try {
            // Tạo ContentValues để chứa thông tin file
            ContentValues values = new ContentValues();
            // The millisecond timestamp keeps file names apart for captures made in different
            // milliseconds.
            String fileName = "screenshot_cyrizo_icatv2_" + System.currentTimeMillis() + ".jpg";

            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

            // Đặt relative path cho gallery

            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);


            // Insert vào MediaStore
            Uri uri = context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            if (uri != null) {
                // Ghi bitmap vào file
                try (OutputStream outputStream = context.getContentResolver().openOutputStream(uri)) {
                    if (outputStream != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ScreenshotHelper", "Error saving bitmap: " + e.getMessage());
        }
        return false;
    }
    public Bitmap loadBitmapFromView(View v) {
        // Renders the view through its own draw into a new bitmap of its current size, so a
        // zero-size view throws here as in the surface path.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }
    /**
     * Unlike the surface path, this reports nothing to the callback, and errors are only printed.
     */
    private void saveViewToGallery(LinearLayout view) {
        Log.d("DEBUG123", "saveViewToGallery: ");
        Bitmap bitmap = loadBitmapFromView(view);

        // Lưu vào MediaStore (modern way)
        ContentValues values = new ContentValues();
        String fileName = "screenshot_cyrizo_icatv2_" + System.currentTimeMillis() + ".jpg";

        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

        Uri imageUri = context.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        try (OutputStream outputStream = context.getContentResolver().openOutputStream(imageUri)) {
            if (outputStream != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
