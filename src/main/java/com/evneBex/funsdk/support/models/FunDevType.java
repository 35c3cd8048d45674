package com.evneBex.funsdk.support.models;

/**
 * The kind of an XM device, by the type number the SDK and the JS app use.
 */
public enum FunDevType {
    EE_DEV_NORMAL_MONITOR(0),
    EE_DEV_INTELLIGENTSOCKET(1),
    EE_DEV_BULB(2),
    EE_DEV_BULBSOCKET(3),
    EE_DEV_CAR(4),
    EE_DEV_BEYE(5),
    EE_DEV_SMALLEYE(6),
    EE_DEV_ROUTER(7),
    EE_DEV_SMALLV(8),
    EE_DEV_LAMP_FISHEYE(9),
    EE_DEV_DOORBELL(10);

    private final int mIndex;

    FunDevType(int index) {
        mIndex = index;
    }

    public int getDevIndex() {
        return mIndex;
    }

    /** The type with that number; an unknown number is a plain camera. */
    public static FunDevType getType(int index) {
        for (FunDevType type : values()) {
            if (type.mIndex == index) {
                return type;
            }
        }
        return EE_DEV_NORMAL_MONITOR;
    }
}
