/*
 * Lays out a near-square grid of live camera streams for React Native, with one cell per
 * serial/password pair. createView picks the column count as the ceiling of the square root of the
 * camera count and pads both lists with empty strings so the grid is full. It then builds rows
 * whose cells are either a FunVideoViewNonPTZ on the secondary stream or a black placeholder when
 * the serial is not found. Cells are tracked in two lists so orientation changes can resize them
 * and destroyView can stop playback. Ready and click callbacks go to
 * MultipleCameraCustomViewCallback, and per-device readiness is emitted as a JS event.
 */
package com.caltazo.UI.CameraICatMultipleView;

import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.gson.Gson;
import com.caltazo.Common.FunctionCommon;
import com.caltazo.UI.CameraICat.FunVideoViewNonPTZ;
import com.iot.cyrizo.R;
import com.lib.FunSDK;
import com.evneBex.funsdk.support.FunSupport;
import com.evneBex.funsdk.support.models.FunDevice;
import com.evneBex.funsdk.support.models.FunStreamType;

import java.util.ArrayList;
import java.util.List;

public class MultipleCameraCustomView extends LinearLayout implements MediaPlayer.OnPreparedListener, OnPreparedCyrizoListener {
    private final View mainView;
    private final ThemedReactContext context;
    private final MultipleCameraCustomViewCallback customViewCallback;
    private final LinearLayout layoutWrapVideoView;
    /**
     * Every live video cell made by addViewFunVideo, used for resizing and for stopPlayback in
     * destroyView.
     */
    private final List<FunVideoViewNonPTZ> listVideoView;
    /**
     * Every black placeholder cell, kept so placeholders are resized along with the video cells.
     */
    private final List<LinearLayout> linearViewEmpty;
    /**
     * Set by createView and reused as the divisor when resizing; it is zero only before createView
     * runs.
     */
    private int currentNumberOfCol = 0;
    private DataOfCameraMultipleView currentDataOfCameraMultipleView;


    public interface OnClickViewFunViewNonPTZ {
        void onClickView(String dude);
    }

    private static final String TAG = "DEBUG123";

    public MultipleCameraCustomView(ThemedReactContext reactContext, MultipleCameraCustomViewCallback _customViewCallback) {
        super(reactContext);
        Log.d(TAG, "MultipleCameraView: ");
        this.context = reactContext;
        // inflate attaches the layout to this view, so the grid container is found inside it.
        mainView = inflate(context, R.layout.activity_rctcamera_icat_two, this);
        layoutWrapVideoView = mainView.findViewById(R.id.layout_wrap_multiple_video_view);
        listVideoView = new ArrayList<>();
        linearViewEmpty = new ArrayList<>();
        this.customViewCallback = _customViewCallback;
    }

    public void createView(DataOfCameraMultipleView dataOfCameraMultipleView, int orientation) {
        currentDataOfCameraMultipleView = dataOfCameraMultipleView;
        List<String> listDevSn = dataOfCameraMultipleView.listDevSn;
        List<String> listPass = dataOfCameraMultipleView.listPass;
        int numberOfPhone = listPass.size();
        // Number of columns: ceiling of the square root of the camera count, at least one
        int numberOfLoop = (int) Math.sqrt(numberOfPhone);
        // For 5 cameras, sqrt gives 2 and 4 < 5, so there are 3 columns and 3 rows. For 0 cameras,
        // numberOfLoop stays 0 and no cells are built.
        if (numberOfLoop * numberOfLoop < numberOfPhone) numberOfLoop += 1;
        currentNumberOfCol = Math.max(1, numberOfLoop);

        Log.d(TAG, "createView: " + numberOfPhone + "/" + currentNumberOfCol);
        int widthMiniCamera = 0;
        int heightMiniCamera = 0;
        DimensionOfMiniIcatView dimensionOfMiniIcatView;

        // Without a current activity no sizes can be read, so nothing is built and the lists are
        // not padded.
        if (context.getCurrentActivity() != null) {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            context.getCurrentActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

            int height = displaymetrics.heightPixels;
            int width = displaymetrics.widthPixels;

            // In landscape the height is also split by the column count so the grid fills the
            // screen. In portrait each cell is 4:3 from its width, so 1080 px wide with 3 columns
            // gives 360 x 270.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                widthMiniCamera = width / currentNumberOfCol;
                heightMiniCamera = height / currentNumberOfCol;
            } else {
                widthMiniCamera = width / currentNumberOfCol;
                heightMiniCamera = widthMiniCamera * 3 / 4;
            }

            // This is columns times rows. Rows equal columns unless the count is 0, in which case
            // there are no cells.
            int numberView = currentNumberOfCol * numberOfLoop;

            // Padding lets createRow index every cell. The lists are the ones inside the data
            // object kept in currentDataOfCameraMultipleView, so they grow in place; for 5
            // cameras, 4 empty entries are added.
            if (numberView > numberOfPhone) {
                int j = numberView - numberOfPhone;
                Log.d(TAG, "createView: alo= " + j);
                for (int i = 0; i < j; i++) {
                    listDevSn.add("");
                    listPass.add("");
                }
            }
            // Each pass builds one row starting at index i.
            for (int i = 0; i < numberView; i += currentNumberOfCol) {
                // Tạo các hàng
                dimensionOfMiniIcatView = new DimensionOfMiniIcatView(widthMiniCamera, heightMiniCamera);
                createRow(listDevSn, listPass, i, currentNumberOfCol, dimensionOfMiniIcatView);
            }
        }
    }


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Config changes before createView are ignored, which also keeps currentNumberOfCol
        // non-zero for the division below.
        if (currentDataOfCameraMultipleView != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Log.d(TAG, "ORIENTATION_LANDSCAPE");
                changerSizeViewWhenOrientChanger(newConfig.orientation);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                Log.d(TAG, "ORIENTATION_PORTRAIT");
                changerSizeViewWhenOrientChanger(newConfig.orientation);
            }
        }
    }

    /**
     * Recomputes the cell size with the same rules as createView and replaces the params on every
     * tracked cell. The rows wrap their content, so they follow the cells.
     */
    private void changerSizeViewWhenOrientChanger(int orientation) {
        Log.d(TAG, "changerSizeViewWhenOrientChanger: --------> " + orientation);
        if (context.getCurrentActivity() == null) return;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        context.getCurrentActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        int widthMiniCamera = 0;
        int heightMiniCamera = 0;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            widthMiniCamera = width / currentNumberOfCol;
            heightMiniCamera = height / currentNumberOfCol;
        } else {
            widthMiniCamera = width / currentNumberOfCol;
            heightMiniCamera = widthMiniCamera * 3 / 4;
        }

        int finalWidthMiniCamera = widthMiniCamera;
        int finalHeightMiniCamera = heightMiniCamera;

        if (listVideoView != null && !listVideoView.isEmpty()) {
            for (int i = 0; i < listVideoView.size(); i++) {
                FunVideoViewNonPTZ videoView = listVideoView.get(i);
                videoView.setLayoutParams(new LinearLayout.LayoutParams(finalWidthMiniCamera, finalHeightMiniCamera));
            }
        }
        if (linearViewEmpty != null && !linearViewEmpty.isEmpty()) {
            for (int i = 0; i < linearViewEmpty.size(); i++) {
                LinearLayout linearLayout = linearViewEmpty.get(i);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(finalWidthMiniCamera, finalHeightMiniCamera));

            }
        }

        this.invalidate();
    }

    // Tạo các hàng
    private void createRow(List<String> listDevSn, List<String> listPass, int startRow, int numberOfItemsPerRow, DimensionOfMiniIcatView dimensionOfMiniIcatView) {
        LinearLayout rowLayout = new LinearLayout(context);
        rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Each row gets a background colour from FunctionCommon.randomColor, parsed by
        // Color.parseColor.
        rowLayout.setBackgroundColor(Color.parseColor(FunctionCommon.randomColor()));
        rowLayout.setGravity(Gravity.NO_GRAVITY);
        // The row holds cells startRow through startRow + numberOfItemsPerRow - 1.
        for (int i = startRow; i < startRow + numberOfItemsPerRow; i++) {
            addViewFunVideo(listDevSn.get(i), listPass.get(i), rowLayout, dimensionOfMiniIcatView);
        }
        layoutWrapVideoView.addView(rowLayout);
    }

    @Override
    public void onPreparedCyrizo(String devSn) {
        Log.d(TAG, "DEBUG123 onPreparedCyrizo: " + devSn);
        // Emits onGetDeviceState as a global JS event with the device serial and state 1, not tied
        // to this view's id.
        sendEvent(context, "onGetDeviceState", "{\"deviceId\" : \"" + devSn + "\", \"state\" : 1}");
    }

    private void sendEvent(ReactContext reactContext,
                           String eventName,
                           String params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    private void addViewFunVideo(String deviceId, String password, LinearLayout linearLayout, DimensionOfMiniIcatView dimensionOfMiniIcatView) {
        // A serial the SDK does not know, including the padding entries, becomes a placeholder
        // cell.
        FunDevice funDevice = FunSupport.getInstance().findDeviceBySn(deviceId);

        if (funDevice == null) {
            addViewEmpty(linearLayout, dimensionOfMiniIcatView);
            return;
        }

        funDevice.setNetConnectType(2);

        FunVideoViewNonPTZ funVideoViewNonPTZ = new FunVideoViewNonPTZ(context.getBaseContext());
        funVideoViewNonPTZ.doLayoutChild();
        funVideoViewNonPTZ.setLayoutParams(new LinearLayout.LayoutParams(dimensionOfMiniIcatView.width, dimensionOfMiniIcatView.height));
        // Registers the password for user "admin" under this serial before streaming starts.
        FunSDK.DevSetLocalPwd(funDevice.getDevSn(), "admin", password);
        linearLayout.addView(funVideoViewNonPTZ);

        // This view receives both the MediaPlayer prepared callback and the per-device prepared
        // callback.
        funVideoViewNonPTZ.setOnPreparedListener(this);
        funVideoViewNonPTZ.setOnPreparedCyrizoListener(this);
        // Grid cells request the secondary stream.
        funVideoViewNonPTZ.setStreamType(FunStreamType.STREAM_SECONDARY);

        startRealPlay(funDevice, funVideoViewNonPTZ);

        // A click on a cell passes its string to customViewCallback.onClickViewItem.
        funVideoViewNonPTZ.onClickView(s -> {
            Log.d(TAG, "addViewFunVideo: de" + s);
            customViewCallback.onClickViewItem(s);
        });

        // Each cell gets a white 3 px stroke border with 7 px padding.
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable();
        materialShapeDrawable.setStroke((float) 3, ContextCompat.getColor(context, R.color.white));
        materialShapeDrawable.setPadding(7, 7, 7, 7);



        ViewCompat.setBackground(funVideoViewNonPTZ, materialShapeDrawable);

        // Kept for later resizing and for stopPlayback in destroyView.
        listVideoView.add(funVideoViewNonPTZ);
    }

    /**
     * Builds a black cell of the same size and border as a video cell for grid slots with no
     * device.
     */
    private void addViewEmpty(LinearLayout linearLayout, DimensionOfMiniIcatView dimensionOfMiniIcatView) {
        LinearLayout linearLayoutEmpty = new LinearLayout(context);
        linearLayoutEmpty.setLayoutParams(new LinearLayout.LayoutParams(dimensionOfMiniIcatView.width, dimensionOfMiniIcatView.height));
        linearLayoutEmpty.setBackgroundColor(Color.parseColor("#000000"));

        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable();
        materialShapeDrawable.setStroke((float) 3, ContextCompat.getColor(context, R.color.white));
        materialShapeDrawable.setPadding(7, 7, 7, 7);
        ViewCompat.setBackground(linearLayoutEmpty, materialShapeDrawable);
        linearLayout.addView(linearLayoutEmpty);

        linearViewEmpty.add(linearLayoutEmpty);
    }

    /**
     * Remote devices are addressed by serial, local ones by the Wi-Fi gateway IP, both on the
     * device's current channel.
     */
    protected void startRealPlay(FunDevice funDevice, FunVideoViewNonPTZ videoView) {
        if (funDevice.isRemote)
            videoView.setRealDevice(funDevice.getDevSn(), funDevice.CurrChannel);
        else
            videoView.setRealDevice(FunSupport.getInstance().getDeviceWifiManager().getGatewayIp(), funDevice.CurrChannel);
    }

    /**
     * Stops playback on every tracked video view and empties both tracking lists.
     */
    public void destroyView() {
        if (listVideoView != null && !listVideoView.isEmpty()) {
            for (int i = 0; i < listVideoView.size(); i++) {
                FunVideoViewNonPTZ videoView = listVideoView.get(i);
                videoView.stopPlayback();
            }
            listVideoView.clear();
        }

        if (linearViewEmpty != null && !linearViewEmpty.isEmpty()) {
            linearViewEmpty.clear();
        }
    }


    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        Log.d(TAG, "DEBUG123 onPrepared -: " + mediaPlayer);
        customViewCallback.onPrepared();
    }

}
