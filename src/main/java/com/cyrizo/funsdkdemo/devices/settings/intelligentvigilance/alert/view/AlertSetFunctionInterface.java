package com.cyrizo.funsdkdemo.devices.settings.intelligentvigilance.alert.view;

/**
 * The alarm-region editor as its function presenter sees it.
 */
public interface AlertSetFunctionInterface {
    void setShapeType(int shapeType);

    void setAlertLineType(int itemPos);

    void initAlertLineType(int itemPos);

    void initAlertAreaEdgeCount(int edgeCount);

    void setDirectionMask(String directionMask);

    void setAreaMask(String areaMask);
}
