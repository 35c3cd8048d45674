package com.cyrizo.funsdkdemo.devices.settings.intelligentvigilance.alert.presenter;

import android.content.Context;

import com.cyrizo.funsdkdemo.devices.settings.intelligentvigilance.alert.model.FunctionViewItemElement;
import com.cyrizo.funsdkdemo.devices.settings.intelligentvigilance.alert.view.AlertSetFunctionInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Which region shapes and alarm directions the device allows (its hex bit masks: bit i for shape
 * i, triangle, rectangle, pentagon, L and concave), and putting a chosen shape on the canvas.
 * A device that gives no mask limits nothing.
 */
public class AlertSetFunctionPresenter {
    public static final int TYPE_AREA = 1;
    /** Corners of each shape, by shape index. */
    private static final int[] EDGE_COUNTS = {3, 4, 5, 6, 8};

    private final Context mContext;
    private final AlertSetFunctionInterface mView;
    private int mAreaMask = -1;
    private int mDirectionMask = -1;

    public AlertSetFunctionPresenter(Context context, AlertSetFunctionInterface view) {
        mContext = context;
        mView = view;
    }

    public void setAreaMask(String areaMask) {
        mAreaMask = parseMask(areaMask);
    }

    public void setDirectionMask(String directionMask) {
        mDirectionMask = parseMask(directionMask);
    }

    /** The shapes the device allows for an area rule; null when it allows none or type is not an area. */
    public List<FunctionViewItemElement> initFunctionViewData(int type) {
        if (type != TYPE_AREA) {
            return null;
        }
        List<FunctionViewItemElement> list = new ArrayList<>();
        for (int i = 0; i < EDGE_COUNTS.length; i++) {
            if (isShapeSupported(i)) {
                list.add(new FunctionViewItemElement(i, EDGE_COUNTS[i]));
            }
        }
        return list.isEmpty() ? null : list;
    }

    /** Puts shape index on the canvas, if the device allows it. */
    public void showShapeOnCanvas(int index, int type) {
        if (type == TYPE_AREA && index >= 0 && index < EDGE_COUNTS.length && isShapeSupported(index)) {
            mView.setShapeType(index);
        }
    }

    private boolean isShapeSupported(int index) {
        return (mAreaMask & (1 << index)) != 0;
    }

    private static int parseMask(String mask) {
        if (mask == null || mask.isEmpty()) {
            return -1;
        }
        try {
            return (int) Long.parseLong(mask.startsWith("0x") || mask.startsWith("0X") ? mask.substring(2) : mask, 16);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
