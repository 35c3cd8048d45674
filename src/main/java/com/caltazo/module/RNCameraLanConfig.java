/*
 * Exposes LAN camera discovery and local login or add to React Native, and reports progress as
 * string events through FunctionCommon.sendEvent. searchDeviceByLan switches the SDK to local
 * login, registers this module for device and option callbacks and asks for the LAN list. Each
 * onLanDeviceListChanged then copies that list, sends it to JS as JSON and schedules a status poll
 * on the main-thread handler. addDevice or checkLoginDev stores the chosen device in funDeviceTemp
 * and starts a login. The login, remove and add callbacks then chain on that shared field and on
 * the isTryConfig and isAddDevice flags, and onDestroy undoes the registration and the login type.
 */
package com.caltazo.module;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;
import com.caltazo.Common.FunctionCommon;
import com.lib.FunSDK;
import com.evneBex.funsdk.support.FunDevicePassword;
import com.evneBex.funsdk.support.FunSupport;
import com.evneBex.funsdk.support.OnFunDeviceListener;
import com.evneBex.funsdk.support.OnFunDeviceOptListener;
import com.evneBex.funsdk.support.models.FunDevice;
import com.evneBex.funsdk.support.models.FunLoginType;
import com.evneBex.sdk.struct.H264_DVR_FILE_DATA;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RNCameraLanConfig extends ReactContextBaseJavaModule implements OnFunDeviceListener, OnFunDeviceOptListener {

    private ReactApplicationContext reactContext = null;
    private static final String TAG = "DEBUG123";
    private static final String onCameraLanConfigFinish = "RNCameraLanConfigFinish";
    private static final String onGetListDeviceInLanListener = "onGetListDeviceInLanListener";
    private static final String onAddDeviceFailRNCameraLanConfig = "onAddDeviceFailRNCameraLanConfig";

    /**
     * Null until the first searchDeviceByLan and again after onDestroy; refreshLanDeviceList
     * treats null as not searching and does nothing.
     */
    private List<FunDevice> mLanDeviceList;
    /**
     * Message code of the delayed status poll; the handler acts on no other code.
     */
    private final int MESSAGE_REFRESH_DEVICE_STATUS = 256;

    public RNCameraLanConfig(ReactApplicationContext reactContext) {
        super();
        this.reactContext = reactContext;
    }

    /**
     * The refresh runs before the list is created, so on the first search it returns at once and
     * JS gets results only through onLanDeviceListChanged or the empty-list event. The list is
     * then replaced by a fresh empty one, and isTryConfig arms the single remove-and-retry on
     * login error -10005.
     */
    @ReactMethod
    private void searchDeviceByLan(){
        refreshLanDeviceList();
        FunSupport.getInstance().setLoginType(FunLoginType.LOGIN_BY_LOCAL);
        FunSupport.getInstance().registerOnFunDeviceListener(this);
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
        requestToGetLanDeviceList();
        mLanDeviceList = new ArrayList<>();
        isTryConfig = true;
    }

    /**
     * Reverses searchDeviceByLan: it unregisters both listeners, restores LOGIN_BY_INTENTT and
     * nulls the list so later refreshes send nothing.
     */
    @ReactMethod
    private void onDestroy(){
        FunSupport.getInstance().removeOnFunDeviceListener(this);
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
        FunSupport.getInstance().setLoginType(FunLoginType.LOGIN_BY_INTENTT);
        mLanDeviceList = null;
    }

    /**
     * Looks the serial up among the found LAN devices and, if present, logs in with isAddDevice
     * set so onDeviceLoginSuccess goes on to requestDeviceAdd; an unknown serial does nothing and
     * emits no event.
     */
    @ReactMethod
    private void addDevice(String devsn){
        FunDevice funDevice = FunSupport.getInstance().findLanDevice(devsn);
        Log.d(TAG, "addDevice: " + new Gson().toJson(funDevice));
        if(funDevice != null){
            funDeviceTemp = funDevice;
            isAddDevice = true;
            requestDeviceLogin();
        }
    }

    /**
     * Same serial lookup and login as addDevice; the only difference is the isAddDevice value that
     * onDeviceLoginSuccess reads.
     */
    @ReactMethod
    private void checkLoginDev(String devsn){
        FunDevice funDevice = FunSupport.getInstance().findLanDevice(devsn);
        Log.d(TAG, "addDevice: " + new Gson().toJson(funDevice));
        if(funDevice != null){
            funDeviceTemp = funDevice;
            isAddDevice = false;
            requestDeviceLogin();
        }
    }

    private void requestToGetLanDeviceList() {
        // When the SDK refuses to start the search, "[]" is sent at once so JS still gets a list
        // event; on success the list arrives later through onLanDeviceListChanged.
        if(!FunSupport.getInstance().requestLanDeviceList()) {
            FunctionCommon.sendEvent(this.reactContext, onGetListDeviceInLanListener, "[]");
            Log.d(TAG,"requestToGetLanDeviceList: false");
        }else {
            Log.d(TAG,"requestToGetLanDeviceList: true");
        }
    }

    /**
     * Runs on the main looper; returning true marks every message handled, and its only action is
     * a status request for all LAN devices.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what==MESSAGE_REFRESH_DEVICE_STATUS) {
            FunSupport.getInstance().requestAllLanDeviceStatus();
        }
        return true;
    });

    /**
     * Stores the password for the device id in FunDevicePassword and, when the SDK's
     * save-native-password setting is on, also sets it in FunSDK as the local password for user
     * "admin".
     */
    public void onDeviceSaveNativePws(String devId, String newPws){
        FunDevicePassword.getInstance().saveDevicePassword(devId, newPws);
        Log.d(TAG, "onDeviceSaveNativePws: " + FunSupport.getInstance().getSaveNativePassword());
        if(FunSupport.getInstance().getSaveNativePassword()){
            FunSDK.DevSetLocalPwd(devId, "admin", newPws);
        }
    }

    private void refreshLanDeviceList(){
        if(mLanDeviceList == null){
            return;
        }
        mLanDeviceList.clear();
        mLanDeviceList.addAll(FunSupport.getInstance().getLanDeviceList());
        // Removing the pending poll before scheduling a new one collapses bursts: three list
        // changes within 100 ms give one requestAllLanDeviceStatus, 100 ms after the last change.
        mHandler.removeMessages(MESSAGE_REFRESH_DEVICE_STATUS);
        if(mLanDeviceList.size() > 0){
            mHandler.sendEmptyMessageDelayed(MESSAGE_REFRESH_DEVICE_STATUS, 100);

        }

        if(mLanDeviceList.size() > 0){
            for (FunDevice device : mLanDeviceList){
                // devTypeRN carries the numeric index of devType into the JSON sent to JS.
                device.devTypeRN = device.devType.getDevIndex();
            }
        }
        try {
            // Serialisation errors are only printed, so no list event is sent in that case.
            FunctionCommon.sendEvent(this.reactContext, onGetListDeviceInLanListener, new Gson().toJson(mLanDeviceList) );
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return "RNCameraLanConfig";
    }

    /**
     * Device chosen by addDevice or checkLoginDev, shared by the login, remove and add callbacks;
     * it is cleared after an add success or any reported failure.
     */
    private FunDevice funDeviceTemp = null;
    /**
     * True from searchDeviceByLan until the retry login in onDeviceRemovedSuccess, so a -10005
     * login error triggers at most one remove-and-retry per search.
     */
    private boolean isTryConfig = false;
    /** Set by addDevice, whose login goes on to add the device; checkLoginDev only logs in. */
    private boolean isAddDevice = false;
    /**
     * Needs funDeviceTemp still set; with a null device no request is made.
     */
    private void requestDeviceAdd(){
        if (funDeviceTemp != null){
            FunSupport.getInstance().requestDeviceAdd(funDeviceTemp);
        }
    }

    /**
     * An empty password is saved for the serial before each login; a null funDeviceTemp only logs.
     */
    private void requestDeviceLogin() {
        if (funDeviceTemp == null){
            Log.d(TAG, "requestDeviceLogin: requestDeviceLogin funDeviceTemp = null");
            return;
        }
        onDeviceSaveNativePws(funDeviceTemp.devSn, "");
        FunSupport.getInstance().requestDeviceLogin2018(funDeviceTemp);
    }

    /**
     * The option callbacks below that have empty bodies are needed for the OnFunDeviceOptListener
     * interface; this module takes no action on them.
     */
    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer errCode) {

    }

    /**
     * The removal has finished, so the login is issued again and isTryConfig is cleared; a second
     * -10005 in the same search is then reported as a failure.
     */
    @Override
    public void onDeviceRemovedSuccess() {
        Log.d(TAG, "onDeviceRemovedSuccess: " );
        if(isTryConfig){
            requestDeviceLogin();
            isTryConfig = false;
        }



    }

    @Override
    public void onDeviceRemovedFailed(Integer errorId) {
        Log.d(TAG, "onDeviceRemovedFailed: " );
        // Reports funDeviceTemp, since this callback carries no device.
        onSendEventFailConfig(funDeviceTemp, errorId);
    }

    @Override
    public void onDeviceListChanged() {
        Log.d(TAG, "onDeviceListChanged: ");
    }

    @Override
    public void onDeviceStatusChanged(FunDevice funDevice) {
        Log.d(TAG, "onDeviceStatusChanged: ");
    }

    @Override
    public void onDeviceAddedSuccess() {
        Log.d(TAG, "onDeviceAddedSuccess: " );
        // Reports the stored device as the finished one, then clears it so later callbacks no
        // longer find a pending device.
        FunctionCommon.sendEvent(this.reactContext, onCameraLanConfigFinish, new Gson().toJson(funDeviceTemp));

        funDeviceTemp = null;
    }

    @Override
    public void onDeviceAddedFailed(Integer errorId) {
        Log.d(TAG, "onDeviceAddedFailed: ");
        onSendEventFailConfig(funDeviceTemp, errorId);
    }

    @Override
    public void onAPDeviceListChanged() {
        Log.d(TAG, "onAPDeviceListChanged: ");
    }

    @Override
    public void onLanDeviceListChanged() {
        Log.d(TAG, "onLanDeviceListChanged: " + FunSupport.getInstance().getLanDeviceList().size());
        refreshLanDeviceList();
    }

    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {
        // Only the pending device counts, matched by id; logins of other devices are ignored here.
        if(funDeviceTemp != null && funDevice != null){
            if(funDeviceTemp.getId() == funDevice.getId()){
                FunctionCommon.sendEvent(this.reactContext, "RNCameraLanConfigDeviceLoginSuccess", new Gson().toJson(funDevice));
                if (isAddDevice) {
                    requestDeviceAdd();
                }
            }
        }
    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer errCode) {
        Log.d(TAG, "onDeviceLoginFailed: " + errCode + " - " + funDevice.devSn);
        // With isTryConfig false, before any search or after its one retry, every error is
        // reported; during a search, -10005 takes the remove path below and any other code is
        // reported.
        if(!isTryConfig){
            onSendEventFailConfig(funDevice, errCode);
        }else {
            // On -10005 the device is removed first; the login is retried once after removal
            if(errCode == -10005){
                if (funDeviceTemp != null){
                    FunSupport.getInstance().requestDeviceRemove(funDeviceTemp);
                }
            }else {

                onSendEventFailConfig(funDevice, errCode);
            }
        }
    }

    /**
     * Sends {"deviceId": serial, "state": error code}; if building it throws, for example with a
     * null device, an empty string is sent instead. funDeviceTemp is cleared either way, so no
     * later callback acts on that device.
     */
    private void onSendEventFailConfig(FunDevice funDevice, Integer errCode){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceId", funDevice.devSn);
            jsonObject.put("state", errCode);
            FunctionCommon.sendEvent(this.reactContext, onAddDeviceFailRNCameraLanConfig, jsonObject.toString() );
        }catch (Exception e){
            FunctionCommon.sendEvent(this.reactContext, onAddDeviceFailRNCameraLanConfig, "" );
            e.printStackTrace();
        }
            funDeviceTemp = null;
    }
    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] h264_dvr_file_datas) {

    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {

    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String configName, int nSeq) {

    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer errorId) {

    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String configName) {

    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String configName, Integer errorId) {

    }

    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String optName) {

    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String optName, Integer errCode) {

    }
}
