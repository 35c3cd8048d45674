/*
 * Holds one player's shared state: MediaManager writes the play state here, and each listener
 * reads it back from the attribute it is handed.
 */
package com.manager.device.media.attribute;

/**
 * What a player plays (device, channel), on which view (T), and its play state.
 */
public class PlayerAttribute<T> {

    public static final int E_STATE_PLAY = 0;
    public static final int E_STATE_PAUSE = 1;
    public static final int E_STATE_BUFFER = 2;
    public static final int E_STATE_STOP = 3;

    private final String devId;
    private final T playView;
    private int chnId;
    /**
     * A new player starts stopped; chnId has no setter, so it stays 0, the channel MonitorManager
     * plays.
     */
    private int playState = E_STATE_STOP;

    public PlayerAttribute(String devId, T playView) {
        this.devId = devId;
        this.playView = playView;
    }

    public String getDevId() {
        return devId;
    }

    public T getPlayView() {
        return playView;
    }

    public int getChnId() {
        return chnId;
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }
}
