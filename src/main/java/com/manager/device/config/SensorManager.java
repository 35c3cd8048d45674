/*
 * Sends sensor and zoom configuration commands to devices and reports the answers through one
 * shared listener. Each request method picks a DevConfigManager for the device and builds a
 * channel-qualified JSON name with getFullName. It then wraps an anonymous OnDevManagerListener in
 * a DevConfigInfo, fills in the payload and command id, and hands it to setDevCmd, so replies
 * arrive later through that anonymous listener. getSensorFL caches the parsed SensorFL, OffsetX
 * and OffsetY lists per device id, and getOffsetX and getOffsetY only read that cache, so they
 * return null until a getSensorFL reply for that device has been parsed. The instance is a
 * singleton, so the listener from the most recent getInstance call receives every result.
 */
package com.manager.device.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.lib.sdk.bean.HandleConfigData;
import com.lib.sdk.bean.OPScaleTimesSwitch;
import com.lib.sdk.bean.OPSensorSwitch;
import com.lib.sdk.bean.SensorInfoBean;
import com.lib.sdk.bean.StringUtils;
import com.manager.device.DeviceManager;

import java.util.ArrayList;
import java.util.HashMap;

public class SensorManager implements ISensorManager {

    private DeviceManager deviceManager;
    private static SensorManager instance;
    /**
     * Single receiver for all results; getInstance replaces it on every call and release clears
     * it, so each callback checks it for null before use.
     */
    private OnSensorChangeListener listener;
    /**
     * Per-device config managers that are consulted before falling back to
     * DeviceManager.getDevConfigManager.
     */
    private HashMap<String, DevConfigManager> devConfigManagers;
    /**
     * Cache of SensorFL lists keyed by device id, filled by getSensorFL replies; a hit lets
     * getSensorFL answer without contacting the device.
     */
    private HashMap<String, ArrayList<Float>> sensorFLs;
    /**
     * OffsetX and OffsetY lists keyed by device id, stored only when a getSensorFL reply contains
     * those keys.
     */
    private HashMap<String, ArrayList<Float>> offsetXs;
    private HashMap<String, ArrayList<Float>> offsetYs;

    /**
     * getSensorFL reports through onInitSensor, getSensor through onGetSensorResult, switchSensor
     * through onSetSensorResult and setScaleTimesSwitch through onSetScaleResult; setScale reports
     * through none of them.
     */
    public interface OnSensorChangeListener {

        void onInitSensor(String devId, ArrayList<Float> sensorFLs);

        void onGetSensorResult(String devId, int chn, SensorInfoBean sensorInfo);

        void onSetSensorResult(String devId, boolean isSuccess);

        void onSetScaleResult(String devId, float times, boolean isSuccess);
    }

    private SensorManager() {
        deviceManager = DeviceManager.getInstance();
        devConfigManagers = new HashMap<>();
        sensorFLs = new HashMap<>();
        offsetXs = new HashMap<>();
        offsetYs = new HashMap<>();
    }

    /**
     * Creates the shared instance lazily under the class lock, then always overwrites its
     * listener, so if two callers call this in turn only the second one is notified afterwards.
     */
    public static synchronized SensorManager getInstance(OnSensorChangeListener listener) {
        if (null == instance)
            instance = new SensorManager();
        instance.setListener(listener);
        return instance;
    }

    private void setListener(OnSensorChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 获取配置参数完整名称
     *
     * @param str 配置名称
     * @param chn 通道号
     * @return 配置完整的名称
     */
    public String getFullName(String str, int chn) {
        // A channel of -1 means no channel suffix; otherwise, for example, ("OPSensorGet", 2)
        // gives "OPSensorGet.[2]".
        if (chn == -1) {
            return str;
        }

        return str + ".[" + chn + "]";
    }

    @Override
    public ArrayList<Float> getOffsetX(String devId) {
        // Returns null when getSensorFL has not yet stored offsets for this device, including when
        // its reply had no OffsetX key.
        return offsetXs != null && offsetXs.containsKey(devId) ? offsetXs.get(devId) : null;
    }

    @Override
    public ArrayList<Float> getOffsetY(String devId) {
        return offsetYs != null && offsetYs.containsKey(devId) ? offsetYs.get(devId) : null;
    }

    @Override
    public void getSensor(String devId, int streamType, int chn) {
        DevConfigManager configManager;
        // Prefers the locally held manager for the device and otherwise asks DeviceManager for
        // one; the same lookup opens every request method below.
        if (!devConfigManagers.containsKey(devId))
            configManager = deviceManager.getDevConfigManager(devId);
        else
            configManager = devConfigManagers.get(devId);

        String name = getFullName("OPSensorGet", chn);
        DevConfigInfo configInfo = DevConfigInfo.create(new DeviceManager.OnDevManagerListener() {

            public void handleResponse(String devId, int msgId, String jsonStr) {
                // An empty reply is dropped without notifying the listener, as is every parse
                // failure below.
                if (StringUtils.isStringNULL(jsonStr)) {
                    return;
                }
                HandleConfigData configData = new HandleConfigData<>();
                // getDataObj parses the reply into a list of SensorInfoBean, and only the first
                // entry is reported.
                if (configData.getDataObj(jsonStr, SensorInfoBean.class)) {
                    ArrayList<SensorInfoBean> sensorInfoBeans = (ArrayList<SensorInfoBean>) configData.getObj();
                    if (sensorInfoBeans == null) {
                        return;
                    }
                    SensorInfoBean sensorInfoBean = sensorInfoBeans.get(0);
                    if (sensorInfoBean == null) {
                        return;
                    }
                    if (listener != null) {
                        // chn is the channel captured from the outer call, not a value read from
                        // the reply.
                        listener.onGetSensorResult(devId, chn, sensorInfoBean);
                    }
                }
            }

            @Override
            public void onSuccess(String jsonName, int msgId, Object obj) {
                String jsonStr = (String) obj;
                handleResponse(jsonName, msgId, jsonStr);

            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
                // Failures are only printed, and the listener is not told.
                System.out.println("switchSensor:onFailed:" + errorId);
            }
        });
        configInfo.setJsonName(name);

        // The payload is a one-element array holding the requested StreamType, which getSendData
        // combines with the channel-qualified name and the session id.
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("StreamType", streamType);

        JSONArray array = new JSONArray();
        array.add(jsonObj);
        String sendData = HandleConfigData.getSendData(name, "0x00000001", array);
        configInfo.setJsonData(sendData);

        // getSensor and getSensorFL both use command id 3034, while the set methods below use
        // 3032.
        int cmdId = 3034;
        configInfo.setCmdId(cmdId);
        configManager.setDevCmd(configInfo);
    }

    @Override
    public void getSensorFL(String devId, int chn) {
        // A cached SensorFL list is returned synchronously through onInitSensor and no request is
        // sent; nothing in this class clears the cache, including release, so later calls for the
        // same device do not reach the device again.
        if (sensorFLs != null && sensorFLs.containsKey(devId)) {
            if (listener != null) {
                listener.onInitSensor(devId, sensorFLs.get(devId));
            }
            return;
        }
        DevConfigManager configManager;
        if (!devConfigManagers.containsKey(devId))
            configManager = deviceManager.getDevConfigManager(devId);
        else
            configManager = devConfigManagers.get(devId);

        String name = getFullName("OPSensorFLGet", chn);
        DevConfigInfo configInfo = DevConfigInfo.create(new DeviceManager.OnDevManagerListener() {

            public void handleResponse(String devId, int msgId, String jsonStr) {
                if (StringUtils.isStringNULL(jsonStr)) {
                    return;
                }
                // The reply must carry an array under the same full name that was sent, for
                // example "OPSensorFLGet.[0]"; any missing level ends handling silently.
                JSONObject root = JSON.parseObject(jsonStr);
                if (root == null) {
                    return;
                }
                if (!root.containsKey(name)) {
                    return;
                }
                JSONArray sensorFL_a = root.getJSONArray(name);
                if (sensorFL_a == null) {
                    return;
                }
                // Only the first array element is read.
                JSONObject sensorFL_val = sensorFL_a.getJSONObject(0);
                if (sensorFL_val == null) {
                    return;
                }
                if (!sensorFL_val.containsKey("SensorFL")) {
                    return;
                }
                String arr = sensorFL_val.getString("SensorFL");
                // SensorFL is cached before the optional offsets are parsed, so a reply without
                // OffsetX or OffsetY still fills the cache while leaving that device's offset
                // entries as they were.
                ArrayList<Float> sensorFL_F = (ArrayList<Float>) JSON.parseArray(arr, Float.class);
                sensorFLs.put(devId, sensorFL_F);

                if (sensorFL_val.containsKey("OffsetX")) {
                    arr = sensorFL_val.getString("OffsetX");
                    ArrayList<Float> offsetX_F = (ArrayList<Float>) JSON.parseArray(arr, Float.class);
                    offsetXs.put(devId, offsetX_F);
                }

                if (sensorFL_val.containsKey("OffsetY")) {
                    arr = sensorFL_val.getString("OffsetY");
                    ArrayList<Float> offsetY_F = (ArrayList<Float>) JSON.parseArray(arr, Float.class);
                    offsetYs.put(devId, offsetY_F);
                }

                // The listener receives the same list object that is cached.
                if (listener != null) {
                    listener.onInitSensor(devId, sensorFL_F);
                }
            }

            @Override
            public void onSuccess(String jsonName, int msgId, Object obj) {
                String jsonStr = (String) obj;
                handleResponse(jsonName, msgId, jsonStr);

            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
                System.out.println("switchSensor:onFailed:" + errorId);
            }
        });
        configInfo.setJsonName(name);

        // Unlike getSensor, this request is a flat object with Name and SessionID and carries no
        // array of parameters.
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("Name", name);
        jsonObj.put("SessionID", "0x00000001");
        String sendData = jsonObj.toString();
        configInfo.setJsonData(sendData);

        int cmdId = 3034;
        configInfo.setCmdId(cmdId);
        configManager.setDevCmd(configInfo);
    }

    @Override
    public void release() {
        // Only detaches the listener; the cached SensorFL and offset lists are kept for later
        // calls.
        listener = null;
    }

    @Override
    public void setScale(String devId, float times, int chn) {
        DevConfigManager configManager;
        if (!devConfigManagers.containsKey(devId))
            configManager = deviceManager.getDevConfigManager(devId);
        else
            configManager = devConfigManagers.get(devId);

        // Uses the same OPSensorSwitch name and command id as switchSensor but sends Times instead
        // of Sensor and StreamType.
        String name = getFullName("OPSensorSwitch", chn);
        DevConfigInfo configInfo = DevConfigInfo.create(new DeviceManager.OnDevManagerListener() {

            @Override
            public void onSuccess(String jsonName, int msgId, Object obj) {
                // Results are only printed; setScale never calls the listener.
                System.out.println("setScale:onSuccess");

            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
                System.out.println("setScale:onFailed:" + errorId);
            }
        });
        configInfo.setJsonName(name);

        JSONObject jsonObj = new JSONObject();
        jsonObj.put("Times", times);

        JSONArray array = new JSONArray();
        array.add(jsonObj);
        String sendData = HandleConfigData.getSendData(name, "0x00000001", array);
        configInfo.setJsonData(sendData);

        int cmdId = 3032;
        configInfo.setCmdId(cmdId);
        configManager.setDevCmd(configInfo);
    }

    @Override
    public void setScaleTimesSwitch(String devId, int streamType, float timesOri, float times, int chn, int streamSync) {
        DevConfigManager configManager;
        if (!devConfigManagers.containsKey(devId))
            configManager = deviceManager.getDevConfigManager(devId);
        else
            configManager = devConfigManagers.get(devId);

        String name = getFullName("OPScaleTimesSwitch", chn);
        DevConfigInfo configInfo = DevConfigInfo.create(new DeviceManager.OnDevManagerListener() {

            @Override
            public void onSuccess(String jsonName, int msgId, Object obj) {
                System.out.println("setScaleTimesSwitch:onSuccess");
                // Reports the requested times value captured from the call, with true here and
                // false in onFailed.
                if (listener != null)
                    listener.onSetScaleResult(jsonName, times, true);
            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
                System.out.println("setScaleTimesSwitch:onFailed:" + errorId);
                if (listener != null)
                    listener.onSetScaleResult(devId, times, false);
            }
        });
        configInfo.setJsonName(name);

        // The bean carries the original and target times together with the stream type and the
        // streamSync value.
        OPScaleTimesSwitch sensorSwitch = new OPScaleTimesSwitch();
        sensorSwitch.setStreamType(streamType);
        sensorSwitch.setTimesOri(timesOri);
        sensorSwitch.setTimes(times);
        sensorSwitch.setStreamSync(streamSync);

        JSONArray array = new JSONArray();
        array.add(sensorSwitch);
        String sendData = HandleConfigData.getSendData(name, "0x00000001", array);
        configInfo.setJsonData(sendData);

        int cmdId = 3032;
        configInfo.setCmdId(cmdId);
        configManager.setDevCmd(configInfo);
    }

    @Override
    public void switchSensor(String devId, int sensor, int streamType, int chn) {
        DevConfigManager configManager;
        if (!devConfigManagers.containsKey(devId))
            configManager = deviceManager.getDevConfigManager(devId);
        else
            configManager = devConfigManagers.get(devId);

        String name = getFullName("OPSensorSwitch", chn);
        DevConfigInfo configInfo = DevConfigInfo.create(new DeviceManager.OnDevManagerListener() {

            @Override
            public void onSuccess(String jsonName, int msgId, Object obj) {
                System.out.println("switchSensor:onSuccess");
                // onSetSensorResult receives true here and false in onFailed; the reply body
                // itself is not parsed.
                if (listener != null)
                    listener.onSetSensorResult(jsonName, true);
            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
                System.out.println("switchSensor:onFailed:" + errorId);
                if (listener != null)
                    listener.onSetSensorResult(devId, false);
            }
        });
        configInfo.setJsonName(name);

        // The bean goes into the array as an object, rather than as a hand-built JSONObject as in
        // getSensor and setScale.
        OPSensorSwitch sensorSwitch = new OPSensorSwitch();
        sensorSwitch.setSensor(sensor);
        sensorSwitch.setStreamType(streamType);

        JSONArray array = new JSONArray();
        array.add(sensorSwitch);
        String sendData = HandleConfigData.getSendData(name, "0x00000001", array);
        configInfo.setJsonData(sendData);

        int cmdId = 3032;
        configInfo.setCmdId(cmdId);
        configManager.setDevCmd(configInfo);
    }
}
