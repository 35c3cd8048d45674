/*
 * Every PTZ call is addressed by channel and preset number and answers a boolean; tour control
 * takes a command string, and its longer overload adds a step and a count of tour runs.
 */
package com.manager.device.config.preset;

/**
 * PTZ presets and tours of a device's channel.
 */
public interface IPresetManager {

    boolean getPresetList(int channel);

    boolean addPreset(int channel, int preset);

    boolean addPreset(int channel, int preset, String presetName);

    boolean controlTour(int channel, int preset, int tour, String command);

    boolean controlTour(int channel, int preset, int tour, String command, int step, int tourTimes);

    boolean clearPreset(int channel, int preset);

    boolean editPreset(int channel, int preset);

    boolean modifyPresetName(int channel, int preset, String presetName);

    void release();

    boolean turnPreset(int channel, int preset);
}
