/*
 * Builds a local .mp4 destination path for one recorded file from a device's file list, then asks
 * the device SDK to download that record to it. setData must run before onSaveVideoRecord, because
 * handlerData fills recordFile, pathFolder and pathFile from the list entry at position. The
 * static helper asks the Android media scanner to index a finished file.
 */
package com.caltazo.UI.CameraICat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.basic.G;
import com.caltazo.Common.FunctionCommon;
import com.evneBex.funsdk.support.FunPath;
import com.evneBex.funsdk.support.FunSupport;
import com.evneBex.funsdk.support.models.FunDevice;
import com.evneBex.funsdk.support.models.FunFileData;

import java.io.File;
import java.util.List;

public class ICatFilePresenter {
    private final String TAG = "DEBUG123";
    FunDevice funDevice;
    /**
     * Both paths stay empty strings until setData runs handlerData.
     */
    String pathFile = "";
    String pathFolder = "";
    List<FunFileData> funFileDataList;
    FunFileData recordFile;
    int position;
    String nameDevice;


    public void setFunDevice(FunDevice funDevice) {
        this.funDevice = funDevice;
    }

    public void setData(List<FunFileData> funFileDataList, FunDevice funDevice, int position, String nameDevice) {
        this.funFileDataList = funFileDataList;
        this.funDevice = funDevice;
        this.position = position;
        this.nameDevice = nameDevice;
        // funFileDataList must be non-null and position in range, or the get inside handlerData
        // throws.
        handlerData();
    }


    private void handlerData() {
        //Record
        recordFile = funFileDataList.get(position);
        // The converted name is written back to the field, so both the folder and the file name
        // use it.
        nameDevice = FunctionCommon.nonAccentVietnamese(nameDevice);
        // The file name joins the device name, the begin date with dashes removed and the begin
        // time with colons removed, using underscores.
        String nameOfDevice = nameDevice + "_" + recordFile.getBeginDateStr().replaceAll("-", "") + "_" + recordFile.getBeginTimeStr().replaceAll(":", "");

        // Each device gets its own folder, so the result is
        // PATH_PHOTO_CAPTURE/device/device_date_time.mp4.
        pathFolder = FunPath.PATH_PHOTO_CAPTURE + File.separator + nameDevice;
        pathFile = pathFolder + File.separator + nameOfDevice + ".mp4";

    }


    protected boolean isExitsFolder() {
        return new File(pathFolder).exists();
    }

    protected boolean isExitsFile() {
        return new File(pathFile).exists();
    }

    protected void onSaveVideoRecord() {
        Log.d(TAG, "onSaveVideoRecord: " + pathFile);

        // The target folder is created before the download request so the SDK has somewhere to
        // write.
        if (!isExitsFolder()) {
            FunPath.createDirectionICat(pathFolder);
        }


        byte[] fileData = null;
        // With no record, null file data is passed to the download request.
        if (recordFile != null)
            fileData = G.ObjToBytes(recordFile.getFileData());


        FunSupport.getInstance().requestDeviceDownloadByFile(funDevice, fileData, pathFile, position);

    }


    /**
     * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with a file URI so the media scanner indexes the
     * given path.
     */
    public static void sendBroadcastLibraryReload(Context context, String filePath) {
        File file = new File(filePath);
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }


}
