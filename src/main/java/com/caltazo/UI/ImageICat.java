/*
 * React Native view manager that shows a picture fetched from a camera device in an ImageView and
 * can copy it into the capture folder. The serial prop finds the device, the nameFile prop picks
 * one of its listed files, and tryToLoadPic asks FunSupport to download that file to a temp path.
 * The listener callback onDeviceFileDownCompleted then decodes and shows it. JS commands can retry
 * the download, delete the temp file or save a copy, and outcomes return through two bubbling
 * events. All state lives in manager fields, which createViewInstance repoints to the newest view.
 */
package com.caltazo.UI;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.basic.G;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.caltazo.UI.CameraICat.ICatFilePresenter;
import com.evneBex.funsdk.support.FunPath;
import com.evneBex.funsdk.support.FunSupport;
import com.evneBex.funsdk.support.OnFunDeviceFileListener;
import com.evneBex.funsdk.support.models.FunDevice;
import com.evneBex.funsdk.support.models.FunFileData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Map;

public class ImageICat extends SimpleViewManager<ImageView> implements OnFunDeviceFileListener {
    public static final String MY_EVENT_CAMERA_DOWNLOAD_IMAGE = "MY_EVENT_CAMERA_DOWNLOAD_IMAGE";
    public static final String MY_EVENT_CAMERA_LOAD_IMAGE = "MY_EVENT_CAMERA_LOAD_IMAGE";

    private final static String TAG = "DEBUG123";
    private String path = FunPath.getTempPicPath();
    private String pathFolder = FunPath.PATH_PHOTO_CAPTURE + File.separator + "Alarm";
    private Context context;
    private ImageView imICatLoad;
    /**
     * Set by the serial prop. device.mDatas is the file list that nameFile is matched against and
     * that mPosition indexes.
     */
    private FunDevice device;
    private ThemedReactContext reactContext = null;

    /**
     * Only setSerial checks this flag, so serial triggers a load at most once, while setNameFile
     * loads every time.
     */
    private boolean isLoad = false;
    private int mPosition = 0;
    private String nameFile = "";

    @Override
    public String getName() {
        return "RCTImageICat";
    }

    @Override
    protected ImageView createViewInstance(final ThemedReactContext context) {
        // The manager registers itself as a download listener for each view it creates, which is
        // how onDeviceFileDownCompleted gets called.
        FunSupport.getInstance().registerOnFunDeviceFileListener(this);
        Log.d(TAG, "createViewInstance: ImageView");
        this.context = context;
        reactContext = context;
        imICatLoad = new ImageView(context);
        imICatLoad.setBackgroundColor(android.graphics.Color.GRAY);
        imICatLoad.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imICatLoad;
    }

    @ReactProp(name = "serial")
    public void setSerial(final ImageView v, final String serial) {
        Log.d(TAG, "setSerial: " + serial);
        device = FunSupport.getInstance().findDeviceBySn(serial);
        // With nameFile still empty, tryToLoadPic finds no match, yet isLoad is set anyway. Serial
        // will then not trigger again, and the nameFile prop must do the load.
        if (!isLoad && device != null) {
            if (device.mDatas.size() > 0) {
                isLoad = true;
                tryToLoadPic();
            }
        }
    }

    @ReactProp(name = "positionImage", defaultInt = 0)
    public void setPosition(final ImageView v, final int position) {
        mPosition = position;
    }

    @ReactProp(name = "nameFile", defaultInt = 0)
    public void setNameFile(final ImageView v, final String nameFileNew) {
        nameFile = nameFileNew;
        Log.d(TAG, "nameFile: " + nameFile);
        if (device != null) {
            if (device.mDatas.size() > 0) {
                isLoad = true;
                tryToLoadPic();
            }
        }
    }

    private String getPathFile() {
        FunFileData fileData = device.mDatas.get(mPosition);
        // The saved copy takes the device file name minus its first seven characters. A shorter
        // name throws, which onDownload catches and reports as false.
        return FunPath.PATH_PHOTO_CAPTURE + File.separator + (fileData.getFileName()).substring(7);
    }

    /**
     * Target folders and the target file are created first. A failed copy reports false and
     * returns; a good one reports true and passes the target path to ICatFilePresenter for a
     * library reload. An IOException from closing the channels goes to the caller.
     */
    public void copyFile(final File from, final File to) throws IOException {
        if (!to.getParentFile().exists()) {
            to.getParentFile().mkdirs();
        }
        if (!to.exists()) {
            to.createNewFile();
        }
        FileChannel output = null;
        FileChannel input = null;
        try {
            input = new FileInputStream(from).getChannel();
            output = new FileOutputStream(to).getChannel();
            output.transferFrom(input, 0, input.size());
        } catch (Exception ex) {
            pushStateCameraViewToRN(MY_EVENT_CAMERA_DOWNLOAD_IMAGE, "{\"key\" : false}");
            return;
        } finally {
            if (input != null) {
                input.close();
            }
            if (output != null) {
                output.close();
            }
        }
        pushStateCameraViewToRN(MY_EVENT_CAMERA_DOWNLOAD_IMAGE, "{\"key\" : true}");
        ICatFilePresenter.sendBroadcastLibraryReload(reactContext, to.getPath());
    }

    private void onDownload() {
        try {
            // Reads the temp file written by the last download at path.
            copyFile(new File(path), new File(getPathFile()));
        } catch (Exception e) {
            pushStateCameraViewToRN(MY_EVENT_CAMERA_DOWNLOAD_IMAGE, "{\"key\" : false}");
            e.printStackTrace();
        }
    }

    @Override
    public Map getExportedCustomBubblingEventTypeConstants() {
        // Maps each native event name to the JS prop that receives it, so onLoadImageSuccess and
        // onDownloadSuccess fire on the view.
        return MapBuilder.builder()
                .put(
                        MY_EVENT_CAMERA_DOWNLOAD_IMAGE,
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onDownloadSuccess")))
                .put(
                        MY_EVENT_CAMERA_LOAD_IMAGE,
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onLoadImageSuccess")))
                .build();
    }

    @Override
    public void receiveCommand(
            ImageView root,
            String commandId,
            ReadableArray args) {
        super.receiveCommand(root, commandId, args);
        Log.d(TAG, "receiveCommand: " + commandId);
        // Commands are matched by string id; unknown ids are only logged.
        if ("COMMAND_ID_REMOVE_FILE".equals(commandId)) {
            if (FunPath.isFileExists(path) >= 0) {
                Log.d(TAG, "receiveCommand: " + FunPath.deleteFile(path));
            }
        } else if ("COMMAND_ID_TRY_DOWNLOAD_FILE".equals(commandId)) {
            tryToLoadPic();
        } else if ("COMMAND_ID_DOWNLOAD_FILE".equals(commandId)) {
            onDownload();
        } else {
            Log.d(TAG, "receiveCommand: switch default: " + commandId + "_" + args.toString());
        }
    }

    private void tryToLoadPic() {
        int found = -1;
        // Stops at the first file whose name equals nameFile. Without a match, mPosition is left
        // as it was and nothing is requested.
        for (int i = 0; i < device.mDatas.size() && found < 0; i++) {
            Log.d(TAG, "tryToLoadPic: " + device.mDatas.get(i).getFileName() + " ___ " + nameFile);
            if (device.mDatas.get(i).getFileName().equals(nameFile)) {
                mPosition = i;
                found = i;
            }
        }
        if (found < 0) return;
        FunFileData fileData = device.mDatas.get(mPosition);
        if (fileData != null) {
            byte[] data = G.ObjToBytes(fileData.getFileData());
            // The previous temp file is deleted before the request, since every download reuses
            // the same path.
            if (FunPath.isFileExists(path) >= 0) {
                FunPath.deleteFile(path);
            }
            Log.d(TAG, "tryToLoadPic: " + path);
            // mPosition is passed as the request index and comes back as i in
            // onDeviceFileDownCompleted, which ignores other indexes.
            FunSupport.getInstance().requestDeviceDownloadByFile(device, data, path, mPosition);
        }
    }

    @Override
    public void onDeviceFileDownStart(boolean b, int i) {

    }

    @Override
    public void onDeviceFileDownProgress(int i, int i1, int i2) {

    }

    @Override
    public void onDeviceFileDownCompleted(FunDevice funDevice, String s, int i) {
        if (device == null || funDevice != device || i != mPosition
                || mPosition < 0 || mPosition >= device.mDatas.size()) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // RGB_565 stores two bytes per pixel instead of four, halving bitmap memory at the cost of
        // alpha and colour depth; dithering softens the banding.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDither = true;
        // Completions for another device or index are ignored above. decodeFile returns null for an
        // unreadable file, which clears the view, yet the load event still reports true.
        Bitmap bitmap = BitmapFactory.decodeFile(s, options);
        imICatLoad.setImageBitmap(bitmap);
        Log.d(TAG, "onDeviceFileDownCompleted1: " + i + "-> " + s);
        pushStateCameraViewToRN(MY_EVENT_CAMERA_LOAD_IMAGE, "{\"key\" : true}");
        // If a saved copy already exists in the capture folder, the download event is also sent,
        // so JS can mark the picture as saved without a new copy.
        if (FunPath.isFileExists(getPathFile()) > 0) {
            Log.d(TAG, "onDeviceFileDownCompleted: " + getPathFile());
            pushStateCameraViewToRN(MY_EVENT_CAMERA_DOWNLOAD_IMAGE, "{\"key\" : true}");
        }
        pathFile = "";
    }

    String pathFile = "";


    protected void pushStateCameraViewToRN(String event, String value) {
        WritableMap eventData = Arguments.createMap();
        // JS receives the text under key, for example the string {"key" : true}, not a boolean.
        // The event targets whichever view imICatLoad last pointed to.
        eventData.putString("key", value);
        reactContext.getJSModule(RCTEventEmitter.class)
                .receiveEvent(
                        imICatLoad.getId(),
                        event,
                        eventData);
    }
}
