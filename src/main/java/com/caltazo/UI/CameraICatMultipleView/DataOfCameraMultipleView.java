/*
 * Holds the per-camera password and serial lists that Gson fills from JSON; entries pair up by
 * index.
 */
package com.caltazo.UI.CameraICatMultipleView;

import java.util.List;

public class DataOfCameraMultipleView {

    List<String> listPass;
    List<String> listDevSn;

    public DataOfCameraMultipleView(List<String> listPass, List<String> listDevSn) {
        this.listPass = listPass;
        this.listDevSn = listDevSn;
    }
}
