/*
 * Carries the pixel width and height given to each grid cell's layout params.
 */
package com.caltazo.UI.CameraICatMultipleView;

public class DimensionOfMiniIcatView {
    int width;
    int height;

    public DimensionOfMiniIcatView(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
