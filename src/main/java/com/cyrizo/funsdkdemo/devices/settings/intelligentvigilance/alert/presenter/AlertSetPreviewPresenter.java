package com.cyrizo.funsdkdemo.devices.settings.intelligentvigilance.alert.presenter;

import android.graphics.PointF;

import com.evneBex.sdk.bean.smartanalyzeXm2018.PointsXm2018;
import com.xm.ui.widget.drawgeometry.view.DrawGeometry;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts the alarm region between the canvas (pixels) and the device, whose rule points run
 * from 0 to 8192 across the picture.
 */
public class AlertSetPreviewPresenter {
    public static final int DEVICE_SCALE = 8192;

    private final DrawGeometry mDrawGeometry;

    public AlertSetPreviewPresenter(DrawGeometry drawGeometry) {
        mDrawGeometry = drawGeometry;
    }

    /** The canvas's corners in device coordinates, for a canvas width by height pixels. */
    public List<PointsXm2018> getConvertPoint(int width, int height) {
        List<PointsXm2018> points = new ArrayList<>();
        for (PointF p : mDrawGeometry.getVertices()) {
            points.add(new PointsXm2018(Math.round(p.x * DEVICE_SCALE / width), Math.round(p.y * DEVICE_SCALE / height)));
        }
        return points;
    }

    /** Draws the device's corners on a canvas width by height pixels. */
    public void setConvertPoint(List<PointsXm2018> points, int width, int height) {
        List<PointF> vertices = new ArrayList<>();
        for (PointsXm2018 p : points) {
            vertices.add(new PointF((float) p.getX() * width / DEVICE_SCALE, (float) p.getY() * height / DEVICE_SCALE));
        }
        mDrawGeometry.setVertices(vertices);
    }
}
