/*
 * Notified with a device serial when that device's stream is prepared.
 */
package com.caltazo.UI.CameraICatMultipleView;

public interface OnPreparedCyrizoListener {
    void onPreparedCyrizo(String devSn);
}
