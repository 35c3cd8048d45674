/*
 * React Native module that lets JavaScript pin a home-screen shortcut for one device. addICon and
 * addIConIR each pick a drawable from the device type, and for IR devices also from the remote
 * category, then pass it to _addICon, which builds the shortcut. Tapping the shortcut starts
 * WidgetOpenActivity with the device id and type as extras, and that activity forwards the user
 * into the app.
 */
package com.cyrizo.WidgetHuoninc;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.iot.cyrizo.R;

public class WidgetCyrizo extends ReactContextBaseJavaModule {
    private ReactApplicationContext reactContext;
    private static String TAG = "DEBUG123";
    /**
     * WidgetOpenActivity reads the id extra back by this same key, so renaming it must be done in
     * both places.
     */
    public static String KEY_INTENT_SEND_DATA_ID = "KEY_INTENT_SEND_DATA_ID";
    public static String KEY_INTENT_SEND_DATA_SCREEN = "KEY_INTENT_SEND_DATA_SCREEN";
    public static String KEY_INTENT_SEND_DATA_TYPE_DEVICE = "KEY_INTENT_SEND_DATA_TYPE_DEVICE";

    public WidgetCyrizo(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        // JavaScript looks the module up by this name, so changing it breaks calls from the JS
        // side.
        return "WidgetCyrizo";
    }

    @ReactMethod
    private void addICon(String id, String typeDevice, String nameDevice) {
        int icon = getIcon(typeDevice);
        _addICon(id, typeDevice, nameDevice, icon);
    }

    @ReactMethod
    private void addIConIR(String id, String typeDevice, String nameDevice, int settingType) {
        // settingType only matters for IR root types: ("irchild", 2) gives the TV icon, while
        // ("irchild", 7) falls through to getIcon and gets the default switch icon.
        int icon = getIconIRChild(typeDevice, settingType);
        _addICon(id, typeDevice, nameDevice, icon);
    }

    private void _addICon(String id, String typeDevice, String nameDevice, int icon) {
        Intent intent = new Intent(reactContext, WidgetOpenActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // With SINGLE_TOP, a tap while WidgetOpenActivity is already on top goes to its
        // onNewIntent instead of creating a new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KEY_INTENT_SEND_DATA_ID, id);
        intent.putExtra(KEY_INTENT_SEND_DATA_TYPE_DEVICE, typeDevice);
        Log.d(TAG, "addICon: " + id + "/" + typeDevice);
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(this.reactContext)) {
            // The shortcut id is "#" plus the device id, so the same device always maps to the
            // same id; an empty name falls back to the label "Cyrizo", while a null name throws.
            ShortcutInfoCompat pinShortcutInfo =
                    new ShortcutInfoCompat.Builder(this.reactContext, "#" + id)
                            .setIntent(intent)
                            .setShortLabel(nameDevice.length() > 0 ? nameDevice : "Cyrizo")
                            .setIcon(IconCompat.createWithResource(this.reactContext, icon))
                            .build();
            // Passing null means no callback is sent when the user confirms the pin.
            ShortcutManagerCompat.requestPinShortcut(this.reactContext, pinShortcutInfo, null);
            Toast.makeText(this.reactContext, "Thêm icon thành công", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.reactContext, "launcher does not support short cut icon", Toast.LENGTH_LONG).show();
        }
    }

    private int getIconIRChild(String typeDevice, int settingType) {
        if (TypeDevice.isIRDevice(typeDevice)) {
            if (settingType == TypeDevice.IR_CATEGORY_CODE.CATEGORY_TV) {
                return R.drawable.icon_widget_tv;
            }
            if (settingType == TypeDevice.IR_CATEGORY_CODE.CATEGORY_AC) {
                return R.drawable.icon_wiget_fan;
            }
            if (settingType == TypeDevice.IR_CATEGORY_CODE.CATEGORY_CUSTOM_AC) {
                return R.drawable.icon_wiget_fan;
            }
            if (settingType == TypeDevice.IR_CATEGORY_CODE.CATEGORY_CUSTOM_TV) {
                return R.drawable.icon_widget_custom_tv;
            }
            if (settingType == TypeDevice.IR_CATEGORY_CODE.CATEGORY_CUSTOM_USER) {
                return R.drawable.icon_widget_user_custom_ir;
            }

        }
        return getIcon(typeDevice);
    }

    /**
     * Checks run in order and the first match wins; the door and blind checks call equals on
     * typeDevice, so a null type throws, and any unrecognised type, irchild included, gets
     * icon_widget_swt.
     */
    private int getIcon(String typeDevice) {
        if (TypeDevice.isTypeDoor(typeDevice)) {
            return R.drawable.icon_widget_door;
        }
        if (TypeDevice.isTypeBlind(typeDevice)) {
            return R.drawable.icon_widget_blind;
        }
        // gate, gatev2 and gatehun all share one gate icon.
        if (TypeDevice.ROOT_TYPE_GATE.equals(typeDevice)) {
            return R.drawable.icon_widget_gate;
        }
        if (TypeDevice.ROOT_TYPE_GATE_V2.equals(typeDevice)) {
            return R.drawable.icon_widget_gate;
        }
        if (TypeDevice.ROOT_TYPE_GATE_HUN.equals(typeDevice)) {
            return R.drawable.icon_widget_gate;
        }
        if (TypeDevice.ROOT_TYPE_IR_WIFI.equals(typeDevice)) {
            return R.drawable.icon_widget_ir;
        }
        if (TypeDevice.ROOT_TYPE_SIM_SWITCH.equals(typeDevice) || TypeDevice.ROOT_TYPE_SIM_SWITCH_V2.equals(typeDevice)) {
            return R.drawable.icon_widget_sim;
        }
        return R.drawable.icon_widget_swt;
    }
}
