/*
 * Receives a grid view's stream-ready and cell-click notifications for forwarding onward.
 */
package com.caltazo.UI.CameraICatMultipleView;

interface MultipleCameraCustomViewCallback {
    void onPrepared();
    void onClickViewItem(String key);


}
