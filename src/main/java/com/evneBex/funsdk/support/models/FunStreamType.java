package com.evneBex.funsdk.support.models;

/**
 * The video stream to play: main (high quality) or secondary (low quality).
 */
public enum FunStreamType {
    STREAM_MAIN(0),
    STREAM_SECONDARY(1);

    private final int mTypeId;

    FunStreamType(int typeId) {
        mTypeId = typeId;
    }

    public int getTypeId() {
        return mTypeId;
    }
}
