/*
 * Downloads a recorded video over HTTP into the app's external downloads folder, normalizes it
 * into an MP4 container, copies it to the public Downloads/CYRIZO_ICATV2 folder and reports the
 * outcome to React Native as a JSON string through RSCameraViewCallback. downloadVideo runs the
 * whole job on a background thread: attemptDownload is retried with byte-range resumption, then
 * handleDownloadCompletion chains Media3 conversion, a MediaMuxer remux fallback and the
 * MediaStore copy. The record id, temp file path and the once-only failure flag are instance
 * fields shared between the caller, worker threads and the React UI queue thread. A second
 * download started before the first finishes overwrites those fields.
 */
package com.caltazo.UI.RNRSCameraView.Support;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.transformer.Composition;
import androidx.media3.transformer.EditedMediaItem;
import androidx.media3.transformer.ExportException;
import androidx.media3.transformer.ExportResult;
import androidx.media3.transformer.Transformer;

import com.facebook.react.uimanager.ThemedReactContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RsRecordDownloader {
    private static final String TAG = "RsRecordDownloader";

    /**
     * When false, convertWithMedia3Async reports success without touching the file, so the remux
     * fallback is skipped as well.
     */
    private static final boolean ENABLE_MEDIA3_CONVERSION = true;
    /**
     * Pause between download attempts; with MAX_RETRIES of 5, a job that fails every attempt waits
     * 4 × 3 s = 12 s in total, since there is no sleep after the last attempt.
     */
    private static final long RETRY_DELAY_MS = 3_000L;
    private static final int MAX_RETRIES = 5;

    /**
     * Marks a transfer that broke mid-stream after some bytes were already written, so the partial
     * file on disk can be resumed or checked for playability.
     */
    private static class DownloadInterruptedException extends IOException {
        DownloadInterruptedException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * One client shared by all instances. The 10-minute read timeout bounds each socket read
     * rather than the whole transfer, so large files can stream for longer as long as data keeps
     * arriving.
     */
    private static final OkHttpClient httpClient = new OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.MINUTES)
        .retryOnConnectionFailure(true)
        .build();

    private final ThemedReactContext context;
    /**
     * Receives every success and failure payload; it is read on the UI queue thread at delivery
     * time, so a callback set late still gets the result.
     */
    private RSCameraViewCallback rsCameraViewCallback;
    private int currentRecordId = -1;
    private String currentFilePath = "";
    /**
     * Guards against sending a failure payload twice; only the failure path sets it, and
     * downloadVideo resets it for each new job.
     */
    private boolean isDownloadHandled = false;

    public RsRecordDownloader(ThemedReactContext context) {
        this.context = context;
        Log.d(TAG, "Creating new downloader instance");
        Log.d(TAG, "Android SDK: " + Build.VERSION.SDK_INT);
    }

    public void setRsCameraViewCallback(RSCameraViewCallback callback) {
        this.rsCameraViewCallback = callback;
        Log.d(TAG, "Callback set: " + (callback != null));
    }

    /**
     * On API 33+ the check is READ_MEDIA_VIDEO, on API 29–32 READ_EXTERNAL_STORAGE; in both cases
     * a missing permission calls onGranted and a held one calls onSuccess, without requesting
     * anything.
     */
    public void requestPermission(RsRecordDownloaderRequestPermissionInterface callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                callback.onGranted();
                return;
            }
            callback.onSuccess();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                callback.onGranted();
                return;
            }
            callback.onSuccess();
        } else if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                   ContextCompat.checkSelfPermission(this.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Objects.requireNonNull(this.context.getCurrentActivity()),
                new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 1010);
            callback.onGranted();
        } else {
            callback.onSuccess();
        }
    }

    // ─── Entry point ─────────────────────────────────────────────────────────

    public void downloadVideo(String fileUrl, String filename, String csrfToken, String cookie, int recordId) {
        // Set on the caller's thread before the worker starts, so the payload of this job carries
        // this id even if a later call changes it.
        this.currentRecordId = recordId;
        this.isDownloadHandled = false;

        Log.d(TAG, "Starting download from URL: " + fileUrl);

        new Thread(() -> {
            try {
                // Seconds since epoch keep repeated downloads of the same name apart, e.g.
                // filename "clip" at 1234 seconds becomes "clip_1234.mp4".
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
                String finalFileName = filename + "_" + timestamp + ".mp4";

                File downloadsDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                // getExternalFilesDir returns null when external storage is unavailable; the app
                // cache directory is used instead.
                if (downloadsDir == null) downloadsDir = context.getCacheDir();
                File cyrizoDir = new File(downloadsDir, "CYRIZO_ICATV2");
                if (!cyrizoDir.exists()) cyrizoDir.mkdirs();

                File destinationFile = new File(cyrizoDir, finalFileName);
                // Stored in a field because handleDownloadCompletion and the failure payload both
                // read it later from other threads.
                currentFilePath = destinationFile.getAbsolutePath();

                Log.d(TAG, "Temp destination: " + currentFilePath);

                long downloadedBytes = 0;
                Exception lastException = null;

                // Each attempt resumes from whatever is already on disk, because attemptDownload
                // sends a Range header from the current file length. A 0-byte result or an error
                // leads to another try, up to MAX_RETRIES.
                attemptLoop:
                for (int attempt = 1; attempt <= MAX_RETRIES; attempt++) {
                    Log.d(TAG, "Download attempt " + attempt + "/" + MAX_RETRIES);
                    try {
                        downloadedBytes = attemptDownload(fileUrl, csrfToken, cookie, destinationFile);
                        if (downloadedBytes > 0) {
                            Log.d(TAG, "Succeeded on attempt " + attempt + " (" + downloadedBytes + " bytes)");
                            lastException = null;
                            break attemptLoop;
                        }
                        Log.w(TAG, "0 bytes on attempt " + attempt + " — retrying in " + RETRY_DELAY_MS + "ms");
                        // A 0-byte attempt clears any earlier error, so if every attempt returns 0
                        // the job fails with the "empty" message rather than an old exception.
                        lastException = null;
                    } catch (Exception e) {
                        lastException = e;
                        Log.w(TAG, "Attempt " + attempt + " error: " + e.getMessage());

                        // An interrupted transfer is accepted only when MediaMetadataRetriever can
                        // read a positive duration from the partial file; otherwise the next
                        // attempt resumes it.
                        long existingSize = destinationFile.exists() ? destinationFile.length() : 0;
                        if (existingSize > 0 && isPlayableVideoFile(destinationFile)) {
                            Log.w(TAG, "Using interrupted but playable file: " + existingSize + " bytes");
                            downloadedBytes = existingSize;
                            lastException = null;
                            break attemptLoop;
                        }
                    }

                    if (attempt < MAX_RETRIES) {
                        try {
                            Thread.sleep(RETRY_DELAY_MS);
                        } catch (InterruptedException ie) {
                            // Restores the interrupt flag and stops retrying; the checks below
                            // then throw the last error or the empty-file error.
                            Thread.currentThread().interrupt();
                            break attemptLoop;
                        }
                    }
                }

                // Only the final attempt's error survives here, because a later 0-byte or
                // successful attempt sets lastException back to null.
                if (lastException != null) throw lastException;
                if (downloadedBytes == 0) {
                    throw new Exception("Downloaded file is empty after " + MAX_RETRIES + " attempts.");
                }

                handleDownloadCompletion(finalFileName);

            } catch (Exception e) {
                Log.e(TAG, "Download failed: " + e.getMessage(), e);
                // The lock makes the check-and-set atomic, so at most one failure payload is
                // delivered per job.
                synchronized (RsRecordDownloader.this) {
                    if (isDownloadHandled) return;
                    isDownloadHandled = true;
                }
                context.runOnUiQueueThread(() -> {
                    if (rsCameraViewCallback != null) {
                        // The payload is built by concatenation; double quotes in the message
                        // become apostrophes so they do not end the JSON string early. A null
                        // message becomes the text "null" through String.valueOf.
                        String failPayload = "{\"status\":\"failed\",\"recordId\":" + currentRecordId +
                            ",\"filePath\":\"" + currentFilePath + "\",\"converted\":false,\"error\":\"" +
                            String.valueOf(e.getMessage()).replace("\"", "'") + "\"}";
                        rsCameraViewCallback.onCompleteDownload(failPayload);
                    }
                });
            }
        }).start();
    }

    // ─── HTTP Download ────────────────────────────────────────────────────────

    private long attemptDownload(String fileUrl, String csrfToken, String cookie, File destinationFile) throws Exception {
        // The current file length is both the resume offset and the base of the returned total.
        long existingBytes = destinationFile.exists() ? destinationFile.length() : 0;

        Request.Builder requestBuilder = new Request.Builder()
            .url(fileUrl)
            .get()
            .addHeader("X-csrftoken", csrfToken)
            .addHeader("Cookie", cookie)
            .addHeader("Accept", "*/*");

        if (existingBytes > 0) {
            requestBuilder.addHeader("Range", "bytes=" + existingBytes + "-");
            Log.d(TAG, "Resume download from byte: " + existingBytes);
        }

        Request request = requestBuilder.build();
        Response response = httpClient.newCall(request).execute();
        try {
            int code = response.code();
            Log.d(TAG, "HTTP " + code
                + " | Content-Type: " + response.header("Content-Type")
                + " | Transfer-Encoding: " + response.header("Transfer-Encoding")
                + " | Content-Length: " + response.header("Content-Length"));

            // A 416 means the requested range starts at or past the end of the resource; a
            // non-empty local file is then taken as already complete. This is checked before
            // isSuccessful, which would otherwise throw for 416.
            if (code == 416 && destinationFile.exists() && destinationFile.length() > 0) {
                Log.w(TAG, "Server returned 416 (range not satisfiable). Using existing file.");
                return destinationFile.length();
            }

            if (!response.isSuccessful()) {
                throw new Exception("Server returned HTTP " + code);
            }

            ResponseBody body = response.body();
            if (body == null) {
                Log.w(TAG, "Response body is null");
                // Returning 0 makes the caller retry rather than fail immediately.
                return 0;
            }

            // Bytes are appended only when the server honoured the range with 206. If it sends the
            // full body with 200, the stream opens without append, truncating the file, and the
            // count restarts at 0. Example: 5,000 bytes on disk and a 206 with 3,000 more returns
            // 8,000.
            boolean append = existingBytes > 0 && code == 206;
            long totalBytes = existingBytes;
            if (existingBytes > 0 && code == 200) {
                totalBytes = 0;
                Log.w(TAG, "Server ignored Range and returned 200. Restarting file from 0.");
            }

            try (InputStream inputStream = body.byteStream();
                 FileOutputStream outputStream = new FileOutputStream(destinationFile, append)) {

                byte[] buffer = new byte[8192];
                int readLength;

                try {
                    while ((readLength = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, readLength);
                        totalBytes += readLength;

                        // Logs only when the running total lands within the first 8 KiB past a MiB
                        // boundary, e.g. 1,050,000 % 1,048,576 = 1,424 logs, giving roughly one
                        // line per MiB.
                        if (totalBytes % (1024 * 1024) < 8192) {
                            Log.d(TAG, "Downloaded: " + (totalBytes / 1024) + " KB");
                        }
                    }
                } catch (IOException e) {
                    // Flushing before rethrowing keeps the bytes already received on disk, so the
                    // next attempt's Range header starts after them.
                    outputStream.flush();
                    Log.w(TAG, "Stream interrupted at " + totalBytes + " bytes: " + e.getMessage());
                    throw new DownloadInterruptedException("interrupted at " + totalBytes + " bytes", e);
                }
                outputStream.flush();
            }
            Log.d(TAG, "Attempt finished. Total bytes: " + totalBytes);
            return totalBytes;
        } finally {
            // Closing the response releases the connection on every path, including the early 416
            // return and thrown errors.
            response.close();
        }
    }

    /**
     * Treats a file as playable when its duration metadata is present and positive; missing
     * metadata, parse errors or an unreadable container all return false.
     */
    private boolean isPlayableVideoFile(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long durationMs = durationStr != null ? Long.parseLong(durationStr) : 0L;
            Log.d(TAG, "Playable check duration(ms): " + durationMs + " | size: " + file.length());
            return durationMs > 0;
        } catch (Exception e) {
            Log.w(TAG, "Playable check failed: " + e.getMessage());
            return false;
        } finally {
            try { retriever.release(); } catch (Exception ignored) {}
        }
    }

    // ─── Post-download ────────────────────────────────────────────────────────

    private void handleDownloadCompletion(String finalFileName) {
        Log.d(TAG, "=== handleDownloadCompletion START ===");
        Log.d(TAG, "Temp file: " + currentFilePath);

        // Conversion runs asynchronously; its consumer starts a new thread so remuxing, copying
        // and file deletion do not run on the UI queue thread. The END log below may therefore
        // print before any of that work has finished.
        convertWithMedia3Async(context, currentFilePath, converted -> new Thread(() -> {
            boolean stillOk = converted;

            if (!converted) {
                Log.e(TAG, "Media3 conversion failed — trying MediaMuxer remux fallback");
                // Remux is attempted only after Media3 reports failure; if both fail, the original
                // downloaded bytes are still copied and reported with converted false.
                if (remuxWithMediaMuxer(currentFilePath)) {
                    Log.d(TAG, "MediaMuxer remux fallback successful");
                    stillOk = true;
                } else {
                    Log.e(TAG, "MediaMuxer remux fallback failed — copying original file as-is");
                }
            }

            File tempFile = new File(currentFilePath);
            String publicPath = copyToPublicDownloads(context, tempFile, finalFileName);

            // The private copy is removed only after a public copy exists. If copying failed, the
            // private path is reported instead, so the file stays reachable.
            if (publicPath != null && tempFile.exists()) {
                tempFile.delete();
            }

            if (publicPath == null) {
                publicPath = currentFilePath;
            }

            Log.d(TAG, "Final public path: " + publicPath);

            String finalPath = publicPath;
            boolean resultOk = stillOk;
            context.runOnUiQueueThread(() -> {
                if (rsCameraViewCallback != null) {
                    String successPayload = "{\"recordId\":" + currentRecordId +
                        ",\"filePath\":\"" + finalPath + "\",\"converted\":" + resultOk + "}";
                    rsCameraViewCallback.onCompleteDownload(successPayload);
                } else {
                    Log.e(TAG, "Callback is null — cannot send result to React Native");
                }
            });
        }).start());

        Log.d(TAG, "=== handleDownloadCompletion END ===");
    }

    /**
     * Sends a payload with converted fixed to false on the calling thread, using the current
     * record id.
     */
    private void sendUnconvertedResult(String finalPath) {
        if (this.rsCameraViewCallback != null) {
            String successPayload = "{\"recordId\":" + currentRecordId +
                ",\"filePath\":\"" + finalPath + "\",\"converted\":false}";
            this.rsCameraViewCallback.onCompleteDownload(successPayload);
        } else {
            Log.e(TAG, "Callback is null — cannot send result to React Native");
        }
    }

    // ─── MediaMuxer remux fallback ────────────────────────────────────────────

    private boolean remuxWithMediaMuxer(String inputPath) {
        // Output goes to a sibling temp file so the input stays intact until the remux has fully
        // succeeded.
        String tempOutputPath = inputPath + ".muxer.out.mp4";
        File tempOut = new File(tempOutputPath);
        if (tempOut.exists()) tempOut.delete();

        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(inputPath);
            int trackCount = extractor.getTrackCount();
            if (trackCount <= 0) {
                Log.e(TAG, "Remux failed: no tracks");
                return false;
            }

            muxer = new MediaMuxer(tempOutputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            Map<Integer, Integer> trackMap = new HashMap<>();

            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime == null) continue;
                // Only audio and video tracks are carried over; subtitle, metadata or tracks
                // without a MIME type are dropped. trackMap links each source index to the muxer
                // index that addTrack returned.
                if (mime.startsWith("video/") || mime.startsWith("audio/")) {
                    int muxerTrackIndex = muxer.addTrack(format);
                    trackMap.put(i, muxerTrackIndex);
                }
            }

            if (trackMap.isEmpty()) {
                Log.e(TAG, "Remux failed: no audio/video tracks");
                return false;
            }

            // The muxer must be started after all tracks are added and before any sample is
            // written.
            muxer.start();

            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            // A single 2 MiB buffer is reused for every sample; readSampleData fills it from
            // offset 0 each time.
            ByteBuffer buffer = ByteBuffer.allocate(2 * 1024 * 1024);

            // Tracks are copied one after another, each from its start, rather than interleaved;
            // the muxer orders them by presentation time in the output.
            for (Map.Entry<Integer, Integer> entry : trackMap.entrySet()) {
                int sourceTrack = entry.getKey();
                int muxerTrack = entry.getValue();
                extractor.selectTrack(sourceTrack);
                extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);

                while (true) {
                    int sampleSize = extractor.readSampleData(buffer, 0);
                    if (sampleSize < 0) break;

                    bufferInfo.offset = 0;
                    bufferInfo.size = sampleSize;
                    bufferInfo.presentationTimeUs = extractor.getSampleTime();
                    bufferInfo.flags = extractor.getSampleFlags();

                    // Samples with a negative timestamp are skipped but still advanced past,
                    // otherwise the loop would read the same sample forever.
                    if (bufferInfo.presentationTimeUs < 0) { extractor.advance(); continue; }

                    muxer.writeSampleData(muxerTrack, buffer, bufferInfo);
                    extractor.advance();
                }
                extractor.unselectTrack(sourceTrack);
            }

            muxer.stop();
            muxer.release();
            muxer = null;
            extractor.release();

            File output = new File(tempOutputPath);
            File input = new File(inputPath);
            // The short-circuit order matters: the original is deleted only after the output is
            // confirmed non-empty, and renaming is tried only after that delete succeeded.
            boolean ok = output.exists() && output.length() > 0 && input.delete() && output.renameTo(input);
            if (!ok) Log.e(TAG, "Remux output invalid or cannot replace original");
            return ok;

        } catch (Exception e) {
            Log.e(TAG, "Remux fallback exception: " + e.getMessage(), e);
            return false;
        } finally {
            try { extractor.release(); } catch (Exception ignored) {}
            if (muxer != null) {
                try { muxer.release(); } catch (Exception ignored) {}
            }
            // Removes the temp output on every exit; after a successful rename nothing is left at
            // that path, so this only cleans up failures.
            try {
                File out = new File(tempOutputPath);
                if (out.exists()) out.delete();
            } catch (Exception ignored) {}
        }
    }

    // ─── MediaStore copy ─────────────────────────────────────────────────────

    private String copyToPublicDownloads(Context context, File tempFile, String displayName) {
        try {
            // On API 29+ the file goes through MediaStore: the row is inserted with IS_PENDING 1
            // so other apps do not see a partial file, then cleared to 0 after the copy.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Downloads.DISPLAY_NAME, displayName);
                values.put(MediaStore.Downloads.MIME_TYPE, "video/mp4");
                values.put(MediaStore.Downloads.RELATIVE_PATH,
                    Environment.DIRECTORY_DOWNLOADS + "/CYRIZO_ICATV2");
                values.put(MediaStore.Downloads.IS_PENDING, 1);

                Uri collection = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                Uri fileUri = context.getContentResolver().insert(collection, values);

                if (fileUri == null) {
                    Log.e(TAG, "MediaStore insert returned null URI");
                    return null;
                }

                // The inner try-with-resources closes both streams before the outer catch deletes
                // the half-written MediaStore row and rethrows to the outer handler, which returns
                // null.
                try {
                try (InputStream in = new FileInputStream(tempFile);
                     OutputStream out = context.getContentResolver().openOutputStream(fileUri)) {
                    if (out == null) throw new Exception("openOutputStream returned null");
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    out.flush();
                }
                } catch (Exception copyError) {
                    context.getContentResolver().delete(fileUri, null, null);
                    throw copyError;
                }

                values.clear();
                values.put(MediaStore.Downloads.IS_PENDING, 0);
                context.getContentResolver().update(fileUri, values, null, null);

                // The returned path is composed from the public Downloads directory and the
                // display name, not queried from the inserted row.
                String legacyPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    .getAbsolutePath() + "/CYRIZO_ICATV2/" + displayName;
                Log.d(TAG, "Copied to public Downloads (MediaStore): " + legacyPath);
                return legacyPath;

            } else {
                // API < 29 — legacy file copy
                File publicDir = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "CYRIZO_ICATV2"
                );
                // mkdirs result is not checked; if the folder cannot be created, the
                // FileOutputStream below throws and the method returns null.
                if (!publicDir.exists()) publicDir.mkdirs();
                File publicFile = new File(publicDir, displayName);

                try (InputStream in = new FileInputStream(tempFile);
                     OutputStream out = new FileOutputStream(publicFile)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    out.flush();
                }

                Log.d(TAG, "Copied to public Downloads (legacy): " + publicFile.getAbsolutePath());
                return publicFile.getAbsolutePath();
            }
        } catch (Exception e) {
            Log.e(TAG, "copyToPublicDownloads failed: " + e.getMessage(), e);
            return null;
        }
    }

    // ─── Media3 async ────────────────────────────────────────────────────────

    private void convertWithMedia3Async(Context context, String inputPath, Consumer<Boolean> callback) {
        // The Transformer is built and started on the React UI queue thread. The consumer may be
        // called from that thread or from the listener, so callers must not do long work inside
        // it.
        this.context.runOnUiQueueThread(() -> {
            try {
                if (!ENABLE_MEDIA3_CONVERSION) {
                    Log.d(TAG, "Media3 disabled, skipping conversion");
                    callback.accept(true);
                    return;
                }

                File in = new File(inputPath);
                if (!in.exists()) {
                    Log.e(TAG, "Input not found: " + inputPath);
                    callback.accept(false);
                    return;
                }

                // Media3 writes to a separate temp file; the original is replaced only after a
                // non-empty result exists.
                String tmpPath = inputPath + ".m3.out.mp4";
                File out = new File(tmpPath);
                if (out.exists()) out.delete();

                MediaItem mediaItem = MediaItem.fromUri(Uri.fromFile(in));
                EditedMediaItem editedItem = new EditedMediaItem.Builder(mediaItem)
                    .setRemoveAudio(false)
                    .setRemoveVideo(false)
                    .build();

                // Uses the context parameter for the builder, while scheduling uses the field;
                // both are the same object in the shown caller.
                Transformer transformer = new Transformer.Builder(context)
                    .addListener(new Transformer.Listener() {
                        @Override
                        public void onCompleted(Composition composition, ExportResult exportResult) {
                            boolean ok = false;
                            try {
                                if (out.exists() && out.length() > 0) {
                                    // Deleting the original before renaming is required because
                                    // renameTo can fail when the target exists; if either step
                                    // fails the consumer receives false and the remux fallback
                                    // runs on the original.
                                    if (in.delete() && out.renameTo(in)) {
                                        ok = true;
                                        Log.d(TAG, "Media3 conversion successful");
                                    } else {
                                        Log.e(TAG, "Failed to replace original with converted file");
                                    }
                                } else {
                                    Log.e(TAG, "Converted output is empty or missing");
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "Error replacing original file", e);
                            }
                            callback.accept(ok);
                        }

                        @Override
                        public void onError(Composition composition, ExportResult exportResult, ExportException exportException) {
                            Log.e(TAG, "Media3 error [" + exportException.errorCode + "]: " + exportException.getMessage(), exportException);
                            // A failed export may leave a partial temp file; it is removed so the
                            // next conversion of the same path starts clean.
                            try { if (out.exists()) out.delete(); } catch (Exception ignored) {}
                            callback.accept(false);
                        }
                    })
                    .build();

                Log.d(TAG, "Starting Media3 transformation: " + inputPath + " → " + tmpPath);
                transformer.start(editedItem, tmpPath);

            } catch (Exception e) {
                Log.e(TAG, "convertWithMedia3Async setup error", e);
                callback.accept(false);
            }
        });
    }

    public void unregister() { }
}
