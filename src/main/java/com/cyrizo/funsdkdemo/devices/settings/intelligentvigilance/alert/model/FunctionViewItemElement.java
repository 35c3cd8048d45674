package com.cyrizo.funsdkdemo.devices.settings.intelligentvigilance.alert.model;

/**
 * One choice of the alarm-region function bar: a region shape and how many corners it has.
 */
public class FunctionViewItemElement {
    private final int shapeType;
    private final int edgeCount;

    public FunctionViewItemElement(int shapeType, int edgeCount) {
        this.shapeType = shapeType;
        this.edgeCount = edgeCount;
    }

    public int getShapeType() {
        return shapeType;
    }

    public int getEdgeCount() {
        return edgeCount;
    }
}
