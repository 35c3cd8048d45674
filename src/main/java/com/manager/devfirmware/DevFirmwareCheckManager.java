/*
 * Asks a firmware server, through Retrofit, for update info about device uuids and passes each
 * result to every registered listener. getInstance lazily creates one shared manager and registers
 * the listener passed to it. Requests run one at a time behind requestInFlight. Results are cached
 * in _pMap by uuid, so checkDevFirmware can answer from the cache. After a single-object response
 * or a failure, the callback polls pendingQueue for the next uuid. pendingQueue also serves as the
 * lock for the callbacks and checkNextPending.
 */
package com.manager.devfirmware;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.lib.sdk.bean.DevFirmwareInfoBean;
import com.lib.sdk.bean.StringUtils;
import com.manager.devfirmware.serverinteraction.DevFirmwareCheckServerInterface;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DevFirmwareCheckManager {
    private static DevFirmwareCheckManager instance;
    private DevFirmwareCheckServerInterface serverInterface;
    /**
     * A bounded queue that holds at most 200 uuids.
     */
    private Queue<String> pendingQueue = new LinkedBlockingDeque<String>(200);
    /**
     * Listeners are keyed by hashCode. Registering the same listener again keeps one entry, and
     * two listeners with equal hash codes replace each other.
     */
    private HashMap<Integer, OnDevFirmwareCheckResultListener> listeners = new HashMap<>();
    /**
     * Cache from uuid to firmware info. Entries are written from responses, removed by
     * removeFirmwareInfo and cleared by release.
     */
    private HashMap<String, DevFirmwareInfoBean> _pMap = new HashMap<>();
    private boolean requestInFlight; // 是否有请求正在进行

    public interface OnDevFirmwareCheckResultListener {
        void onCheckDevFirmwareResult(String uuid, DevFirmwareInfoBean firmwareInfoBean);
    }

    private DevFirmwareCheckManager() {
        // The base URL comes from the cyrizo.api system property, with a built-in default. A
        // trailing slash is appended because Retrofit requires base URLs to end in one.
        serverInterface = new Retrofit.Builder()
                .baseUrl(System.getProperty("cyrizo.api", "https://upgrade.firmware-server.example") + "/")
                .build()
                .create(DevFirmwareCheckServerInterface.class);
    }

    /**
     * 获取当前DevFirmwareCheckManager实例
     */
    public static DevFirmwareCheckManager getInstance(OnDevFirmwareCheckResultListener listener) {
        if (instance == null) {
            instance = new DevFirmwareCheckManager();
        }
        // Every call registers the given listener on the shared instance; a null listener adds
        // nothing.
        instance.setOnDevFirmwareCheckResultListener(listener);
        return instance;
    }

    /**
     * Each request gets its own callback. Every path through it clears requestInFlight so that
     * another request can start.
     */
    private Callback<ResponseBody> createCallback(){
        return new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                synchronized (pendingQueue) {
                    requestInFlight = false;
                    checkNextPending();
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                synchronized (pendingQueue) {
                    if (response != null && response.body() != null) {
                        try {
                            // The body is URL-decoded as UTF-8 before parsing, and the parsed type
                            // then decides between the list path and the single-object path.
                            String result = URLDecoder.decode(response.body().string(), "UTF-8");
                            if (result != null) {
                                Object jsonObj = JSON.parse(result);
                                if (jsonObj != null) {
                                    DevFirmwareInfoBean firmwareInfoBean;
                                    ArrayList<DevFirmwareInfoBean> firmwareList;
                                    if(jsonObj instanceof JSONArray){
                                        // For a list response, each element is cached and
                                        // announced under its own uuid.
                                        firmwareList = (ArrayList<DevFirmwareInfoBean>) JSON.parseArray(result, DevFirmwareInfoBean.class);
                                        if(firmwareList != null){
                                            for(DevFirmwareInfoBean devFirmwareInfoBean : firmwareList){
                                                _pMap.put(devFirmwareInfoBean.getUuid(), devFirmwareInfoBean);
                                                notifyResult(devFirmwareInfoBean.getUuid(), devFirmwareInfoBean);
                                            }
                                        }
                                        requestInFlight = false;
                                        return;
                                    }else if(jsonObj instanceof JSONObject){
                                        // For a single-object response, the bean is cached and
                                        // announced, then the next queued uuid is started.
                                        firmwareInfoBean = JSON.parseObject(result, DevFirmwareInfoBean.class);
                                        if(firmwareInfoBean != null) {
                                            _pMap.put(firmwareInfoBean.getUuid(), firmwareInfoBean);
                                            notifyResult(firmwareInfoBean.getUuid(), firmwareInfoBean);
                                        }
                                        requestInFlight = false;
                                        checkNextPending();
                                        return;
                                    }
                                }
                            }
                        } catch (IOException | RuntimeException e) {
                            // A read or parse error falls through to the same reset as an empty
                            // body, and no listener is told about it.
                            e.printStackTrace();
                        }
                    }
                    requestInFlight = false;
                    checkNextPending();
                }
            }
        };
    }

    /**
     * Starts the next queued uuid only when no request is in flight. If sending fails, listeners
     * receive null for that uuid and the flag is reset, but no further uuid is polled in this
     * call.
     */
    private void checkNextPending() {
        synchronized (pendingQueue) {
            if (!pendingQueue.isEmpty() && !requestInFlight) {
                requestInFlight = true;
                String uuid = pendingQueue.poll();
                try {
                    serverInterface.checkDevFirmware(uuid).enqueue(createCallback());
                }catch (Exception e){
                    e.printStackTrace();;
                    notifyResult(uuid, null);
                    requestInFlight = false;
                }
            }
        }
    }

    /**
     * 检测设备固件
     */
    public boolean checkAllDevFirmware(String[] uuids) {
        if (uuids != null && listeners != null && !listeners.isEmpty() && serverInterface != null && !requestInFlight) {
            requestInFlight = true;
            try {
                String json = JSON.toJSONString(uuids);
                RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), json);
                serverInterface.checkAllDevFirmware(requestBody).enqueue(createCallback());
            }catch (Exception e){
                e.printStackTrace();;
                requestInFlight = false;
            }
        }
        return false;
    }

    /**
     * Answers from the cache only and makes no network call. A cached sn with registered listeners
     * notifies them and returns whether the cached value is non-null. An uncached sn, or no
     * listeners, returns false without notifying anyone.
     */
    public boolean checkDevFirmware(String sn) {
        if(serverInterface == null || StringUtils.isStringNULL(sn)){
            return false;
        }
        if(listeners != null && !listeners.isEmpty() && _pMap.containsKey(sn)){
            notifyResult(sn, _pMap.get(sn));
            return _pMap.get(sn) != null;
        }
        return false;
    }

    /**
     * 设置回调
     */
    public void setOnDevFirmwareCheckResultListener(OnDevFirmwareCheckResultListener listener) {
        if (listener != null) {
            listeners.put(listener.hashCode(), listener);
        }
    }

    /**
     * Presence is checked by value, but removal uses the hashCode key, so it can drop a different
     * listener that shares the hash.
     */
    public void removeListener(OnDevFirmwareCheckResultListener listener) {
        if (listener != null && listeners != null) {
            if (listeners.containsValue(listener)) {
                listeners.remove(listener.hashCode());
            }
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        requestInFlight = false;
        listeners.clear();
        instance = null;
        _pMap.clear();
        synchronized (pendingQueue) {
            pendingQueue.clear();
        }
    }

    /**
     * Listeners receive null for a removed sn so they can discard their copy; an sn that is not
     * cached produces no notification.
     */
    public void removeFirmwareInfo(String sn) {
        if (_pMap != null) {
            if (_pMap.containsKey(sn)) {
                _pMap.remove(sn);
                notifyResult(sn, null);
            }
        }
    }

    private void notifyResult(String uuid, DevFirmwareInfoBean devFirmwareInfoBean){
        if(listeners != null) {
            // Loops over a copy of the entries, so a listener can add or remove listeners during
            // its callback without disturbing the loop.
            for (Map.Entry<Integer, OnDevFirmwareCheckResultListener> e : new ArrayList<>(listeners.entrySet())) {
                OnDevFirmwareCheckResultListener l = e.getValue();
                if (l != null) {
                    l.onCheckDevFirmwareResult(uuid, devFirmwareInfoBean);
                }
            }
        }
    }
}
