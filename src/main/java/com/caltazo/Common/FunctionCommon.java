/*
 * Static helpers shared by the bridge modules. They run a task after a delay on a new thread, emit
 * string events to the JavaScript side, turn text into an accent-free underscore slug, make a
 * random hex color, and parse a device config reply and store it on the device. The only shared
 * state is the public EVENT_KEY string.
 */
package com.caltazo.Common;

import android.annotation.SuppressLint;
import android.util.Log;

import com.basic.G;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.lib.MsgContent;
import com.evneBex.funsdk.support.FunLog;
import com.evneBex.funsdk.support.config.BaseConfig;
import com.evneBex.funsdk.support.models.FunDevice;

import java.text.Normalizer;
import java.util.Random;
import java.util.regex.Pattern;

public class FunctionCommon {
    public static  String EVENT_KEY = "key";

    /**
     * Each call starts its own thread, which sleeps for delay milliseconds and then runs the task
     * on that thread rather than on the caller's. Any exception, including one thrown by the task,
     * is only printed to stderr.
     */
    public static void setTimeout(Runnable runnable, int delay){
        new Thread(() -> {
            try {
                Thread.sleep(delay);
                runnable.run();
            }
            catch (Exception e){
                System.err.println(e);
            }
        }).start();
    }

    public static void sendEvent(ReactContext reactContext, String eventName, String msg) {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, msg);
    }

    /**
     * NFD splits each accented letter into a base letter plus combining marks, which the regex
     * then removes, so "Việt Nam" becomes "Viet Nam" and then "Viet_Nam".
     */
    public static String nonAccentVietnamese(String str) {
        str = Normalizer.normalize(str, Normalizer.Form.NFD);
        Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        str =  pattern.matcher(str).replaceAll("");
        str = str.replaceAll(" ", "_");
        return str;
    }

    public static String randomColor() {
        Random rand = new Random();
        // nextInt(256*256*256) gives a value from 0 to 0xFFFFFF, and %06x zero-pads it, so 255
        // yields "#0000ff".
        @SuppressLint("DefaultLocale") String color = String.format("#%06x", rand.nextInt(256 * 256 * 256));
        return color;
    }

    /**
     * Returns 1 when pData is null or the reply parses, and 0 when the JSON can't be read, parsing
     * fails, or an exception is thrown. On success the parsed config is stored on the device
     * through setConfig.
     */
    @SuppressLint("LongLogTag")
    public static int checkValidDataResponse(FunDevice mFunDevice , MsgContent msgContent) {
        if (msgContent.pData != null) {
            String json = G.ToString(msgContent.pData);
            FunLog.i("DEBUG123", "checkValidDataResponse EUIMSG.DEV_GET_JSON --> json: " + json);
            FunLog.i("DEBUG123", "checkValidDataResponse configName = " + msgContent.str);
            if (json == null) {
                Log.d("DEBUG123", "checkValidDataResponse OnFunSDKResult: Can not get json !!");

                return 0;
            }

            try {
                // Lay ve BaseConfig

                @SuppressLint("WrongConstant") BaseConfig baseConfig = mFunDevice.checkConfig(msgContent.str);
                // 解析数据
                if (!baseConfig.onParse(json)) {
                    Log.d("DEBUG123", "checkValidDataResponse OnFunSDKResult: Can not get json !!");

                    return 0;
                } else {
                    Log.d("DEBUG123", "checkValidDataResponse: " + baseConfig.toString());
                    mFunDevice.setConfig(baseConfig); // 最后， 存储到FunDevice当中
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 1;
    }
 }
