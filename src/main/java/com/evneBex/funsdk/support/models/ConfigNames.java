/*
 * Maps a reply's config name to a factory for the BaseConfig subclass that parses it. create
 * builds a fresh, unparsed instance on each call, or returns null for an unknown or null name.
 * FunDevice.checkConfig falls back to create when no config of that name is kept. The caller then
 * parses the new object and stores it with setConfig. The map is filled once in the static block
 * and only read after that.
 */
package com.evneBex.funsdk.support.models;

import com.caltazo.module.AudioConfig.AudioICatInfo;
import com.caltazo.module.LanguageICat.LanguageICatInfo;
import com.caltazo.module.NetWorkWiFi.ICatNetWorkWiFiBean;
import com.caltazo.module.WifiRouteInfo.WifiRouteInfo;
import com.evneBex.funsdk.support.config.AVEncVideoWidget;
import com.evneBex.funsdk.support.config.BaseConfig;
import com.evneBex.funsdk.support.config.CameraFishEye;
import com.evneBex.funsdk.support.config.CameraParam;
import com.evneBex.funsdk.support.config.CameraParamEx;
import com.evneBex.funsdk.support.config.CameraWhiteLight;
import com.evneBex.funsdk.support.config.ChannelSystemFunction;
import com.evneBex.funsdk.support.config.ChannelTitle;
import com.evneBex.funsdk.support.config.DetectBlind;
import com.evneBex.funsdk.support.config.DetectMotion;
import com.evneBex.funsdk.support.config.DevCmdOPSCalendar;
import com.evneBex.funsdk.support.config.FishEyePlatform;
import com.evneBex.funsdk.support.config.OPCompressPic;
import com.evneBex.funsdk.support.config.OPTimeQuery;
import com.evneBex.funsdk.support.config.OPTimeSetting;
import com.evneBex.funsdk.support.config.RecordParam;
import com.evneBex.funsdk.support.config.SimplifyEncode;
import com.evneBex.funsdk.support.config.StatusNetInfo;
import com.evneBex.funsdk.support.config.StorageInfo;
import com.evneBex.funsdk.support.config.SystemFunction;
import com.evneBex.funsdk.support.config.SystemInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Which config class reads the device's reply of a given config name.
 */
class ConfigNames {

    /**
     * Keyed by each class's CONFIG_NAME. If two classes shared a name, the later put would replace
     * the earlier one and that class would never be created here. Nothing writes to the map after
     * the static block.
     */
    private static final Map<String, Supplier<BaseConfig>> CLASSES = new HashMap<>();

    static {
        CLASSES.put(SystemInfo.CONFIG_NAME, SystemInfo::new);
        CLASSES.put(SystemFunction.CONFIG_NAME, SystemFunction::new);
        CLASSES.put(CameraParam.CONFIG_NAME, CameraParam::new);
        CLASSES.put(CameraParamEx.CONFIG_NAME, CameraParamEx::new);
        CLASSES.put(CameraWhiteLight.CONFIG_NAME, CameraWhiteLight::new);
        CLASSES.put(CameraFishEye.CONFIG_NAME, CameraFishEye::new);
        CLASSES.put(FishEyePlatform.CONFIG_NAME, FishEyePlatform::new);
        CLASSES.put(AVEncVideoWidget.CONFIG_NAME, AVEncVideoWidget::new);
        CLASSES.put(ChannelTitle.CONFIG_NAME, ChannelTitle::new);
        CLASSES.put(DetectMotion.CONFIG_NAME, DetectMotion::new);
        CLASSES.put(DetectBlind.CONFIG_NAME, DetectBlind::new);
        CLASSES.put(RecordParam.CONFIG_NAME, RecordParam::new);
        CLASSES.put(SimplifyEncode.CONFIG_NAME, SimplifyEncode::new);
        CLASSES.put(StorageInfo.CONFIG_NAME, StorageInfo::new);
        CLASSES.put(StatusNetInfo.CONFIG_NAME, StatusNetInfo::new);
        CLASSES.put(OPTimeQuery.CONFIG_NAME, OPTimeQuery::new);
        CLASSES.put(OPTimeSetting.CONFIG_NAME, OPTimeSetting::new);
        CLASSES.put(OPCompressPic.CONFIG_NAME, OPCompressPic::new);
        CLASSES.put(ChannelSystemFunction.CONFIG_NAME, ChannelSystemFunction::new);
        CLASSES.put(DevCmdOPSCalendar.CONFIG_NAME, DevCmdOPSCalendar::new);
        // These four classes come from another module, yet as method references they must still
        // produce a BaseConfig to fit Supplier<BaseConfig>.
        CLASSES.put(AudioICatInfo.CONFIG_NAME, AudioICatInfo::new);
        CLASSES.put(LanguageICatInfo.CONFIG_NAME, LanguageICatInfo::new);
        CLASSES.put(ICatNetWorkWiFiBean.CONFIG_NAME, ICatNetWorkWiFiBean::new);
        CLASSES.put(WifiRouteInfo.CONFIG_NAME, WifiRouteInfo::new);
    }

    /**
     * Worked cases: create("SystemInfo") returns a new SystemInfo whose getters read null until
     * onParse runs. create of a name not put above returns null, and so does null, which skips the
     * lookup. Each call builds a separate object, so two calls never share state.
     */
    static BaseConfig create(String configName) {
        Supplier<BaseConfig> supplier = configName == null ? null : CLASSES.get(configName);
        return supplier == null ? null : supplier.get();
    }
}
