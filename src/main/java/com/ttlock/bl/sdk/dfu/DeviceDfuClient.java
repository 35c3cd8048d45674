/*
 * Single entry point for firmware upgrades. A lazily created, synchronized singleton validates
 * each request and asks DeviceDfuFactory for a handler that matches the device type. It keeps that
 * handler and starts it, either with server credentials or with a firmware package string.
 * abortDfu forwards to whichever handler was kept last.
 */
package com.ttlock.bl.sdk.dfu;

import android.content.Context;

import com.ttlock.bl.sdk.net.ResponseService;

public class DeviceDfuClient {

    private static DeviceDfuClient instance;
    /**
     * Holds only the most recent handler. A new startDfu replaces it without aborting the earlier
     * one.
     */
    private DeviceDfuHandler currentHandler;

    private DeviceDfuClient() {

    }

    public static synchronized DeviceDfuClient getInstance() {
        if (instance == null) {
            instance = new DeviceDfuClient();
        }
        return instance;
    }

    /**
     * Static, so it works without getInstance. It sets the server address through ResponseService
     * for every later request.
     */
    public static void setUrl(String url) {
        ResponseService.setActionUrl(url);
    }
    
    /**
     * 升级（带Token）
     */
    public void startDfu(Context context, String clientId, String accessToken, DeviceDfuModel deviceModel, DfuCallback callback) {

        // A null callback ends the call silently. Otherwise a null context or model, or a model
        // that fails isValid, reports code 8.
        if (context == null || deviceModel == null || callback == null) {
            if (callback != null) {
                callback.onDfuError(8, "Device model invalid");
            }
            return;
        }

        if (!deviceModel.isValid()) {
            callback.onDfuError(8, "Device model invalid");
            return;
        }

        // Assigned before the null check, so an unsupported type leaves no current handler and a
        // later abortDfu does nothing.
        currentHandler = DeviceDfuFactory.createDfuHandler(deviceModel.getType());

        if (currentHandler == null) {
            callback.onDfuError(7, "Device type not supported: " + deviceModel.getType());
            return;
        }

        currentHandler.startDfu(context, deviceModel, clientId, accessToken, callback);
    }
    
    /**
     * 升级
     */
    public void startDfu(Context context, DeviceDfuModel deviceModel, String firmwarePackage, DfuCallback callback) {
        
        // Same checks and error codes as the credential overload, but the package string is passed
        // on instead of credentials.
        if (context == null || deviceModel == null || callback == null) {
            if (callback != null) {
                callback.onDfuError(8, "Device model invalid");
            }
            return;
        }

        if (!deviceModel.isValid()) {
            callback.onDfuError(8, "Device model invalid");
            return;
        }

        currentHandler = DeviceDfuFactory.createDfuHandler(deviceModel.getType());

        if (currentHandler == null) {
            callback.onDfuError(7, "Device type not supported: " + deviceModel.getType());
            return;
        }

        currentHandler.startDfu(context, deviceModel, firmwarePackage, callback);
    }

    /**
     * 中止升级
     */
    public void abortDfu() {
        if (currentHandler != null) {
            currentHandler.abortDfu();
        }
    }
}
