/*
 * Shows up to four camera streams in one React Native view, each drawn by its own OpenGL surface
 * and backed by a native device handle from JniHandler. A list of login JSON strings is worked
 * through one camera at a time: each login waits for a connection callback or a five-second
 * timeout before the next one starts. A successful login schedules a preview on channel 0 that is
 * bound to the matching surface. Slot state lives in a fixed array of CameraSession objects whose
 * indexes line up with the surface list. Work is scheduled on the main looper through
 * postOnMainThread, and cleanup() sets the destroyed flag, drops queued work, and logs out and
 * destroys every device.
 */
package com.caltazo.UI.RNRSCameraView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.example.glsurfaceviewdemo.JniCallback;
import com.example.glsurfaceviewdemo.JniHandler;
import com.example.glsurfaceviewdemo.OpenGLSurfaceView;
import com.facebook.react.uimanager.ThemedReactContext;
import com.google.gson.Gson;
import com.caltazo.UI.RNRSCameraView.Support.DataConfigDevice;
import com.caltazo.UI.RNRSCameraView.Support.RSCameraViewCallback;
import com.iot.cyrizo.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the JniCallback for every device it creates, so connection and preview events for all
 * four slots arrive at the same methods and are matched to slots using this object's own state
 * rather than fields read from the callback JSON.
 */
public class RSCameraViewMultiWarp extends LinearLayout implements JniCallback {
    private static final String TAG = "RSCameraMultiView";
    /**
     * Sizes cameraSessions and matches the number of surfaces and placeholders wired up in init
     * and hideUnusedViews.
     */
    private static final int MAX_CAMERAS = 4;

    private View mLayout;
    private ProgressBar progressBar;
    private RSCameraViewCallback rsCameraViewCallback;
    private ThemedReactContext reactContext;
    private Context context;

    /**
     * Index i here, windows.get(i) and placeholder i+1 all refer to the same camera slot; init
     * fills every entry, so lookups never see null.
     */
    private CameraSession[] cameraSessions = new CameraSession[MAX_CAMERAS];
    private ArrayList<OpenGLSurfaceView> windows = new ArrayList<>();
    /**
     * Number of slots in use since the last loginMultiCameras call, capped at MAX_CAMERAS;
     * callback, preview and render loops stop at this count, while cleanup walks all four slots.
     */
    private int activeCameraCount = 0;
    /**
     * Slot whose native login call returned 0 and is awaiting a connection callback, or -1 when
     * none is; the connection callback and the login timeout both key off this value.
     */
    private int lastLoginCameraIndex = -1;
    /**
     * Next index into pendingLoginData to be logged in.
     */
    private int pendingLoginIndex = 0;
    /**
     * Kept until every active slot has been tried, then set to null so later calls to
     * loginNextCamera do nothing.
     */
    private String[] pendingLoginData = null;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the runnables passed to postOnMainThread until they finish; every access synchronizes
     * on the list itself.
     */
    private ArrayList<Runnable> pendingRunnables = new ArrayList<>();
    /**
     * isDestroyed blocks new scheduling and most entry points once cleanup starts; isCleaningUp
     * also stops previews from starting and connection callbacks from being handled.
     * onAttachedToWindow clears both.
     */
    private AtomicBoolean isDestroyed = new AtomicBoolean(false);
    private AtomicBoolean isCleaningUp = new AtomicBoolean(false);

    /**
     * Per-slot state: native handles, where 0 means none; login and connection flags; and the
     * timestamps used to filter close events in connction_callback.
     */
    private static class CameraSession {
        long deviceId = 0;
        long previewSession = 0;
        long talkChannel = 0;
        boolean isLoggedIn = false;
        boolean isPlaybackMode = false;
        boolean hasReceivedFirstFrame = false;
        boolean isConnectionClosed = false;
        boolean isLoginInProgress = false;  // đánh dấu đang login
        String lastLoginDataJson = "";
        String streamType = "sub stream";
        String password = "";
        int cameraIndex = -1;
        /**
         * Both timestamps are wall-clock milliseconds starting at 0, so a slot's first close event
         * is never treated as a duplicate.
         */
        long lastLoginTime = 0;
        long lastCloseEventTime = 0;

        /**
         * Clears handles and flags only; lastLoginDataJson, password, streamType, cameraIndex and
         * both timestamps survive, so a slot keeps its last config and close-event timing across a
         * re-login.
         */
        void reset() {
            deviceId = 0;
            previewSession = 0;
            talkChannel = 0;
            isLoggedIn = false;
            isPlaybackMode = false;
            hasReceivedFirstFrame = false;
            isConnectionClosed = false;
            isLoginInProgress = false;
        }
    }

    public RSCameraViewMultiWarp(ThemedReactContext reactContext) {
        super(reactContext);
        this.context = reactContext;
        this.reactContext = reactContext;
        init();
    }

    private void init() {
        // inflate returns the given root, so mLayout is this view itself and findViewById on
        // either reaches the same children.
        mLayout = LayoutInflater.from(context).inflate(R.layout.rs_camera_view_mutil_layout, this);

        OpenGLSurfaceView opgls_view_1 = findViewById(R.id.opglsv_multi_1);
        OpenGLSurfaceView opgls_view_2 = findViewById(R.id.opglsv_multi_2);
        OpenGLSurfaceView opgls_view_3 = findViewById(R.id.opglsv_multi_3);
        OpenGLSurfaceView opgls_view_4 = findViewById(R.id.opglsv_multi_4);

        // The order of the adds fixes the slot-to-surface mapping: slot 0 draws in opglsv_multi_1,
        // and so on up to slot 3 in opglsv_multi_4.
        windows.clear();
        windows.add(opgls_view_1);
        windows.add(opgls_view_2);
        windows.add(opgls_view_3);
        windows.add(opgls_view_4);

        progressBar = findViewById(R.id.progressBarRsStreamViewMulti);
        progressBar.setVisibility(GONE);

        // Each slot gets a fresh session carrying its own index; nothing else in the class writes
        // cameraIndex.
        for (int i = 0; i < MAX_CAMERAS; i++) {
            cameraSessions[i] = new CameraSession();
            cameraSessions[i].cameraIndex = i;
        }

        isDestroyed.set(false);
        isCleaningUp.set(false);
        activeCameraCount = 0;
        Log.d(TAG, "Initialized multi camera view with " + MAX_CAMERAS + " slots");
    }

    /**
     * Each array element is the login JSON for one slot, in slot order. A null or empty array, or
     * a destroyed view, leaves everything unchanged.
     */
    public void loginMultiCameras(String[] listLoginDataJson) {
        if (isDestroyed.get() || listLoginDataJson == null || listLoginDataJson.length == 0) {
            return;
        }

        // Entries beyond four are ignored; for example, six strings give activeCameraCount 4, and
        // slots 0 to 3 use elements 0 to 3.
        activeCameraCount = Math.min(listLoginDataJson.length, MAX_CAMERAS);
        Log.d(TAG, "loginMultiCameras: Starting sequential login for " + activeCameraCount + " cameras");
        showProgress();

        // Resetting the queue makes a second call restart from slot 0; a slot that already holds a
        // device is torn down inside loginCamera before reuse.
        this.pendingLoginData = listLoginDataJson;
        this.pendingLoginIndex = 0;

        // Bắt đầu login camera đầu tiên
        loginNextCamera();

        // The visibility pass is posted, so it runs on the main thread after this call returns,
        // using the activeCameraCount just set.
        hideUnusedViews();
    }

    /**
     * Advances the sequential login queue by one slot. It is called once from loginMultiCameras
     * and then from each connection outcome, synchronous failure or timeout, so only one slot
     * waits on the native login at a time.
     */
    private void loginNextCamera() {
        if (isDestroyed.get() || pendingLoginData == null) return;
        
        // Kiểm tra xem đã login xong tất cả camera chưa
        if (pendingLoginIndex >= activeCameraCount) {
            Log.d(TAG, "loginNextCamera: All cameras logged in");
            pendingLoginData = null;
            return;
        }

        // The index is captured before the increment so the timeout below checks the slot it
        // started, even after the queue has moved on.
        final int cameraIndex = pendingLoginIndex;
        String loginJson = pendingLoginData[pendingLoginIndex];
        pendingLoginIndex++;

        Log.d(TAG, "loginNextCamera: Logging in camera " + cameraIndex);
        loginCamera(cameraIndex, loginJson);
        
        // Set timeout - nếu sau 5s không có callback, chuyển sang camera tiếp theo
        postOnMainThread(() -> {
            // If a callback already handled this slot, lastLoginCameraIndex is -1 or a later slot
            // and this does nothing. It also does nothing after a synchronous native failure,
            // because that path never recorded this slot and has already scheduled the next login.
            if (lastLoginCameraIndex == cameraIndex) {
                Log.w(TAG, "loginNextCamera: Timeout for camera " + cameraIndex + ", moving to next");
                cameraSessions[cameraIndex].isLoginInProgress = false;
                lastLoginCameraIndex = -1;
                loginNextCamera();
            }
        }, 5000);
    }

    /**
     * Creates a new native device for the slot and starts an asynchronous login whose result
     * arrives in connction_callback. A return code of 0 means the login started; any other code,
     * or an exception, counts as a failure, and the queue moves on after 200 ms.
     */
    private void loginCamera(int cameraIndex, String loginDataJson) {
        if (cameraIndex < 0 || cameraIndex >= MAX_CAMERAS || isDestroyed.get()) return;

        CameraSession session = cameraSessions[cameraIndex];

        // Refuses a second login for a slot still waiting on one.
        if (session.isLoginInProgress) {
            Log.w(TAG, "Camera " + cameraIndex + " is already logging in");
            return;
        }
        session.isLoginInProgress = true;  // Đánh dấu đang login
        session.lastLoginDataJson = loginDataJson;

        try {
            // With destroyDevice true, this stops the preview and talk, then logs out and destroys
            // the old device before a new device handle is stored in the slot.
            if (session.deviceId != 0) {
                cleanupCameraSession(cameraIndex, true);
                // cleanupCameraSession with destroyDevice calls reset(), which clears
                // isLoginInProgress. The flag set above is restored here; otherwise the success
                // branch of connction_callback would ignore this login.
                session.isLoginInProgress = true;
            }

            // Malformed JSON throws here, and input that Gson maps to null throws on the next
            // line; the catch below handles both.
            DataConfigDevice dataConfigDevice = new Gson().fromJson(loginDataJson, DataConfigDevice.class);
            session.password = dataConfigDevice.getPassword();

            Log.d(TAG, "Camera " + cameraIndex + ": Login config loaded");

            long deviceId = JniHandler.se_create_device();
            session.deviceId = deviceId;

            Log.d(TAG, "Camera " + cameraIndex + ": Created device_id=" + deviceId);

            int ret = JniHandler.se_device_login_ex(deviceId, loginDataJson, RSCameraViewMultiWarp.this);
            // Only a started login records the slot in lastLoginCameraIndex. On failure the device
            // handle stays in the session, so a later login on this slot tears it down first.
            if (ret == 0) {
                lastLoginCameraIndex = cameraIndex;
                Log.d(TAG, "Camera " + cameraIndex + ": Login initiated, waiting for callback (lastLoginCameraIndex=" + lastLoginCameraIndex + ")");
            } else {
                session.isLoggedIn = false;
                session.isLoginInProgress = false;
                Log.e(TAG, "Camera " + cameraIndex + ": Login failed with result=" + ret);
                // The next slot starts from the main looper after 200 ms instead of being called
                // directly from here.
                postOnMainThread(this::loginNextCamera, 200);
            }

        } catch (Exception e) {
            Log.e(TAG, "Camera " + cameraIndex + ": Login exception - " + e.getMessage());
            session.isLoggedIn = false;
            session.deviceId = 0;
            session.isLoginInProgress = false;
            postOnMainThread(this::loginNextCamera, 200);
        }
    }

    /**
     * Opens a live stream for a logged-in slot and hands its handle to the slot's surface. Any
     * preview already open in the slot is stopped and unbound first, so a slot never holds two
     * preview handles.
     */
    private void startPreview(int cameraIndex, int channel) {
        if (cameraIndex < 0 || cameraIndex >= MAX_CAMERAS || isDestroyed.get() || isCleaningUp.get()) return;

        CameraSession session = cameraSessions[cameraIndex];

        if (session.deviceId == 0 || !session.isLoggedIn) {
            Log.w(TAG, "Camera " + cameraIndex + ": Cannot start preview - not logged in");
            return;
        }

        try {
            if (session.previewSession != 0) {
                JniHandler.se_stop_preview(session.previewSession);
                if (cameraIndex < windows.size() && windows.get(cameraIndex) != null) {
                    windows.get(cameraIndex).SetPreviewID(0);
                }
                session.previewSession = 0;
            }

            // Request body for the native preview call, for example {"channel":0,"stream
            // type":"sub stream","auto connect":true} with the default stream type.
            JSONObject jo0 = new JSONObject();
            jo0.put("channel", channel);
            jo0.put("stream type", session.streamType);
            jo0.put("auto connect", true);

            long phandle = JniHandler.se_start_preview(session.deviceId, jo0.toString(), RSCameraViewMultiWarp.this);
            // The handle is stored before the zero check, so a failed start leaves previewSession
            // at 0 with the surface unbound, and the posted check in connction_callback can still
            // call startPreview later.
            session.previewSession = phandle;

            Log.d(TAG, "Camera " + cameraIndex + ": Started preview with session=" + phandle);

            if (phandle == 0) {
                Log.e(TAG, "Camera " + cameraIndex + ": Failed to start preview");
                return;
            }

            if (cameraIndex < windows.size() && windows.get(cameraIndex) != null) {
                windows.get(cameraIndex).SetPreviewID(phandle);
            }

        } catch (JSONException e) {
            Log.e(TAG, "Camera " + cameraIndex + ": Start preview exception - " + e.getMessage());
        }
    }

    /**
     * Stops and unbinds one slot's preview and clears hasReceivedFirstFrame, so the next close
     * event is judged afresh; the login and device stay intact. An empty slot is left alone.
     */
    public void stopPreview(int cameraIndex) {
        if (cameraIndex < 0 || cameraIndex >= MAX_CAMERAS || isDestroyed.get()) return;

        CameraSession session = cameraSessions[cameraIndex];
        if (session.previewSession == 0) return;

        try {
            JniHandler.se_stop_preview(session.previewSession);
            if (cameraIndex < windows.size() && windows.get(cameraIndex) != null) {
                windows.get(cameraIndex).SetPreviewID(0);
            }
            session.previewSession = 0;
            session.hasReceivedFirstFrame = false;
            Log.d(TAG, "Camera " + cameraIndex + ": Stopped preview");
        } catch (Exception e) {
            Log.e(TAG, "Camera " + cameraIndex + ": Stop preview exception - " + e.getMessage());
        }
    }

    /**
     * Only slots below activeCameraCount are touched; cleanup is what walks all four.
     */
    public void stopAllPreviews() {
        for (int i = 0; i < activeCameraCount; i++) {
            stopPreview(i);
        }
    }

    /**
     * Releases a slot's native resources in order: preview, then talk channel, then logout and
     * destroy. With destroyDevice false, the device and login flags stay and only streams close.
     * An exception skips the remaining steps and is logged, not rethrown.
     */
    private void cleanupCameraSession(int cameraIndex, boolean destroyDevice) {
        if (cameraIndex < 0 || cameraIndex >= MAX_CAMERAS) return;

        CameraSession session = cameraSessions[cameraIndex];

        try {
            if (session.previewSession != 0) {
                JniHandler.se_stop_preview(session.previewSession);
                if (cameraIndex < windows.size() && windows.get(cameraIndex) != null) {
                    windows.get(cameraIndex).SetPreviewID(0);
                }
                session.previewSession = 0;
            }

            if (session.talkChannel != 0) {
                JniHandler.se_stop_talk(session.talkChannel);
                session.talkChannel = 0;
            }

            if (destroyDevice && session.deviceId != 0) {
                JniHandler.se_device_logout(session.deviceId);
                JniHandler.se_destroy_device(session.deviceId);
                // reset() zeroes every handle and flag, including isLoginInProgress, which a
                // caller in the middle of a login has to restore.
                session.reset();
                Log.d(TAG, "Camera " + cameraIndex + ": Cleaned up and logged out");
            }

        } catch (Exception e) {
            Log.e(TAG, "Camera " + cameraIndex + ": Cleanup exception - " + e.getMessage());
        }
    }

    /**
     * Full teardown; the isDestroyed check makes a repeat call a no-op until onAttachedToWindow
     * clears the flag.
     */
    public void cleanup() {
        if (isDestroyed.get()) return;

        Log.d(TAG, "cleanup: Starting cleanup for all cameras");
        isDestroyed.set(true);
        // The flags are set before cancelling and tearing down, so callbacks that arrive in
        // between return early instead of starting previews or scheduling logins.
        isCleaningUp.set(true);

        // Runs before the session loop so no queued login or preview task fires against sessions
        // being destroyed.
        cancelAllPendingHandlers();

        for (int i = 0; i < MAX_CAMERAS; i++) {
            cleanupCameraSession(i, true);
        }

        // Posted straight to the handler, because postOnMainThread returns at once when
        // isDestroyed is true.
        mainHandler.post(() -> {
            if (progressBar != null) progressBar.setVisibility(GONE);
        });
        Log.d(TAG, "cleanup: Completed");
    }

    /**
     * Shows surface i and hides placeholder i+1 for each active slot, and the reverse for unused
     * slots; with two cameras, for example, surfaces 1 and 2 and placeholders 3 and 4 are visible.
     */
    private void hideUnusedViews() {
        postOnMainThread(() -> {
            for (int i = 0; i < MAX_CAMERAS; i++) {
                boolean shouldShow = (i < activeCameraCount);
                if (windows.get(i) != null) {
                    windows.get(i).setVisibility(shouldShow ? VISIBLE : GONE);
                }
                int placeholderId = 0;
                switch (i) {
                    case 0: placeholderId = R.id.placeholder_1; break;
                    case 1: placeholderId = R.id.placeholder_2; break;
                    case 2: placeholderId = R.id.placeholder_3; break;
                    case 3: placeholderId = R.id.placeholder_4; break;
                }
                if (placeholderId != 0) {
                    View placeholder = mLayout.findViewById(placeholderId);
                    if (placeholder != null) {
                        placeholder.setVisibility(shouldShow ? GONE : VISIBLE);
                    }
                }
            }
        }, 0);
    }

    public void setRsCameraViewCallback(RSCameraViewCallback callback) {
        this.rsCameraViewCallback = callback;
    }

    private void showProgress() {
        postOnMainThread(() -> {
            if (progressBar != null) progressBar.setVisibility(VISIBLE);
        }, 0);
    }

    private void hideProgress() {
        postOnMainThread(() -> {
            if (progressBar != null) progressBar.setVisibility(GONE);
        }, 0);
    }

    /**
     * Every scheduled task goes through here. Nothing is queued once the view is destroyed, and
     * the wrapper checks the flag again when it runs, so tasks queued before cleanup are skipped.
     * A delay of 0 or less posts for the next loop turn.
     */
    private void postOnMainThread(Runnable runnable, long delayMs) {
        if (isDestroyed.get()) return;

        synchronized (pendingRunnables) {
            pendingRunnables.add(runnable);
        }

        // The runnable leaves the tracking list in finally, so an exception thrown by it does not
        // leave a stale entry.
        Runnable wrappedRunnable = () -> {
            if (!isDestroyed.get()) {
                try {
                    runnable.run();
                } finally {
                    synchronized (pendingRunnables) {
                        pendingRunnables.remove(runnable);
                    }
                }
            }
        };

        if (delayMs > 0) {
            mainHandler.postDelayed(wrappedRunnable, delayMs);
        } else {
            mainHandler.post(wrappedRunnable);
        }
    }

    /**
     * The closing removeCallbacksAndMessages(null) drops every callback and message still queued
     * on mainHandler, whatever posted it.
     */
    private void cancelAllPendingHandlers() {
        synchronized (pendingRunnables) {
            for (Runnable r : pendingRunnables) {
                mainHandler.removeCallbacks(r);
            }
            pendingRunnables.clear();
        }
        mainHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Returns the lowest slot whose device handle equals the argument, or null. Empty slots hold
     * 0, so an argument of 0 matches the lowest empty slot.
     */
    private CameraSession findSessionByDeviceId(long deviceId) {
        for (int i = 0; i < MAX_CAMERAS; i++) {
            if (cameraSessions[i].deviceId == deviceId) {
                return cameraSessions[i];
            }
        }
        return null;
    }

    /**
     * Same lookup by preview handle; 0 likewise matches the lowest slot with no preview.
     */
    private CameraSession findSessionByPreviewId(long previewId) {
        for (int i = 0; i < MAX_CAMERAS; i++) {
            if (cameraSessions[i].previewSession == previewId) {
                return cameraSessions[i];
            }
        }
        return null;
    }

    // ========== JNI CALLBACKS ==========

    @Override
    public void connction_callback(String param) {
        // Handles login outcomes and disconnects. The JSON status picks the case, but the slot
        // comes from lastLoginCameraIndex, not the payload, so this relies on only one login being
        // outstanding. Every parsed event, unknown statuses included, is forwarded raw to
        // rsCameraViewCallback at the end.
        if (isDestroyed.get() || isCleaningUp.get()) return;

        try {
            JSONObject jo = new JSONObject(param);
            String status = jo.optString("status");
            jo.optJSONObject("info");

            Log.d(TAG, "connction_callback: " + status + " - param: " + param);

            long currentTime = System.currentTimeMillis();

            switch (status) {

                case "success":
                case "p2p mode":
                case "relay mode":
                    Log.d(TAG, "connction_callback: Connection established - " + status + " (lastLoginCameraIndex=" + lastLoginCameraIndex + ")");
                    
                    // Chỉ xử lý cho camera đang thực sự login
                    if (lastLoginCameraIndex >= 0 && lastLoginCameraIndex < activeCameraCount) {
                        CameraSession session = cameraSessions[lastLoginCameraIndex];
                        // Requires a live device and an outstanding login in the slot before
                        // marking it logged in.
                        if (session.deviceId != 0 && session.isLoginInProgress) {
                            session.isLoggedIn = true;
                            session.isConnectionClosed = false;
                            session.lastLoginTime = currentTime;
                            session.isLoginInProgress = false;

                            Log.d(TAG, "Camera " + lastLoginCameraIndex + ": Connection success (" + status + "), starting preview");
                            
                            // Start preview
                            int previewIndex = lastLoginCameraIndex;
                            // The preview is requested after 100 ms and the next login after 200
                            // ms, so this slot's preview starts before the next slot's login. The
                            // previewSession check skips it if a preview already exists.
                            postOnMainThread(() -> {
                                if (cameraSessions[previewIndex].previewSession == 0 && !isDestroyed.get()) {
                                    startPreview(previewIndex, 0);
                                }
                            }, 100);
                            
                            // Dọn dẹp trạng thái và đăng nhập cái tiếp theo
                            int completedIndex = lastLoginCameraIndex;
                            // Cleared at once so a repeated success status for this login is not
                            // applied to the slot again.
                            lastLoginCameraIndex = -1;
                            
                            postOnMainThread(() -> {
                                Log.d(TAG, "Camera " + completedIndex + " callback handled, logging in next camera");
                                loginNextCamera();
                            }, 200);
                        }
                    }
                    break;

                case "user or password error":
                case "login_failed_or_block":
                    Log.e(TAG, "connction_callback: Login failed - " + status + " (lastLoginCameraIndex=" + lastLoginCameraIndex + ")");
                    
                    // Chỉ xử lý camera đang thực sự login
                    if (lastLoginCameraIndex >= 0 && lastLoginCameraIndex < activeCameraCount) {
                        CameraSession session = cameraSessions[lastLoginCameraIndex];
                        // Marks the slot as failed and closed; its device handle is kept until the
                        // slot logs in again or cleanup runs.
                        if (session.deviceId != 0) {
                            session.isLoggedIn = false;
                            session.isLoginInProgress = false;
                            session.isConnectionClosed = true;
                            Log.e(TAG, "Camera " + lastLoginCameraIndex + ": Login failed");

                            // Chuyển sang camera tiếp theo
                            int completedIndex = lastLoginCameraIndex;
                            lastLoginCameraIndex = -1;
                            postOnMainThread(() -> {
                                Log.d(TAG, "Camera " + completedIndex + " failed, logging in next camera");
                                loginNextCamera();
                            }, 200);
                        }
                    }
                    
                    // Kiểm tra nếu tất cả đã xong
                    boolean allDone = true;
                    // Progress is hidden only if no active slot is marked as logging in at this
                    // moment.
                    for (int i = 0; i < activeCameraCount; i++) {
                        if (cameraSessions[i].isLoginInProgress) {
                            allDone = false;
                            break;
                        }
                    }
                    if (allDone) {
                        hideProgress();
                    }
                    break;

                case "close":
                    // The close status is not matched to one slot, so it is applied to every
                    // active slot. A close less than 2000 ms after that slot's previous one is
                    // dropped. Otherwise it is a real disconnect only if the slot has shown a
                    // frame or has been logged in for over 5000 ms. Example: with a login at
                    // t=10000, a close at 13000 is ignored but stamps lastCloseEventTime, a close
                    // at 14000 is dropped as a duplicate, and one at 16000 disconnects.
                    boolean shouldHideProgress = false;

                    for (int i = 0; i < activeCameraCount; i++) {
                        CameraSession session = cameraSessions[i];

                        long timeSinceLastClose = currentTime - session.lastCloseEventTime;
                        if (timeSinceLastClose < 2000) {
                            Log.d(TAG, "Camera " + i + ": Ignoring duplicate close event");
                            continue;
                        }
                        session.lastCloseEventTime = currentTime;

                        long timeSinceLogin = currentTime - session.lastLoginTime;

                        boolean isRealDisconnect = (session.previewSession != 0 && session.hasReceivedFirstFrame)
                                                || (session.isLoggedIn && timeSinceLogin > 5000);

                        if (isRealDisconnect) {
                            // Only flags change here: the preview and device handles stay open.
                            session.isConnectionClosed = true;
                            session.isLoggedIn = false;
                            session.hasReceivedFirstFrame = false;

                            Log.d(TAG, "Camera " + i + ": Connection closed - REAL DISCONNECTION");
                            shouldHideProgress = true;
                        } else {
                            Log.d(TAG, "Camera " + i + ": Received 'close' but ignoring (spurious callback, timeSinceLogin=" + timeSinceLogin + "ms)");
                        }
                    }

                    if (shouldHideProgress) hideProgress();
                    break;
            }

            if (rsCameraViewCallback != null) {
                rsCameraViewCallback.onListenerBuffer(param);
            }
        } catch (JSONException e) {
            Log.e(TAG, "connction_callback: JSON parse error - " + e.getMessage());
        }
    }

    @Override
    public void preview_callback(String param) {
        // The payload only has to parse as JSON. Each active slot with an open preview and no
        // frame yet is then marked as having its first frame, whichever stream sent it. Rendering
        // and hiding progress are posted even when parsing fails.
        if (isDestroyed.get()) return;

        try {
            new JSONObject(param);

            for (int i = 0; i < activeCameraCount; i++) {
                CameraSession session = cameraSessions[i];
                if (session.previewSession != 0 && !session.hasReceivedFirstFrame) {
                    session.hasReceivedFirstFrame = true;
                    Log.d(TAG, "Camera " + i + ": Received first frame");
                }
            }
        } catch (JSONException e) {
            // Ignore
        }

        postOnMainThread(() -> {
            for (int i = 0; i < activeCameraCount; i++) {
                if (windows.get(i) != null) {
                    windows.get(i).requestRender();
                }
            }
            hideProgress();
        }, 0);
    }

    /**
     * Events of these kinds are accepted and ignored by this view.
     */
    @Override
    public void search_device_callback(String result) {
    }

    @Override
    public void alarm_callback(String did, String alart_event_info) {
    }

    @Override
    public void playback_callback_remote(String results) {
    }

    @Override
    public void search_record_month_callback(String result) {
    }

    @Override
    public void search_record_day_callback(String result) {
    }

    @Override
    protected void onAttachedToWindow() {
        // Reattaching after cleanup clears both flags so scheduling and callbacks work again.
        // Cleanup resets every session, so the rebinding loop only restores surfaces for previews
        // kept across a plain detach.
        super.onAttachedToWindow();
        Log.d(TAG, "onAttachedToWindow: View attached");
        if (isDestroyed.get()) {
            isDestroyed.set(false);
            isCleaningUp.set(false);
        }

        for (int i = 0; i < activeCameraCount; i++) {
            CameraSession session = cameraSessions[i];
            if (session.previewSession != 0 && windows.get(i) != null) {
                windows.get(i).SetPreviewID(session.previewSession);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching does not call cleanup, so native sessions keep running; releasing them takes
        // an explicit cleanup() call.
        super.onDetachedFromWindow();
        Log.d(TAG, "onDetachedFromWindow: View detached - keeping sessions alive");
    }
}
