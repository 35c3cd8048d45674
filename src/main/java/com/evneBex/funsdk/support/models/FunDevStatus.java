package com.evneBex.funsdk.support.models;

/**
 * A device's connection state as the account or a LAN search reports it.
 */
public enum FunDevStatus {
    STATUS_UNKNOWN(0),
    STATUS_ONLINE(1),
    STATUS_OFFLINE(2);

    private final int mId;

    FunDevStatus(int id) {
        mId = id;
    }

    public int getSatusId() {
        return mId;
    }

    public static FunDevStatus getStatus(int id) {
        for (FunDevStatus status : values()) {
            if (status.mId == id) {
                return status;
            }
        }
        return STATUS_UNKNOWN;
    }
}
