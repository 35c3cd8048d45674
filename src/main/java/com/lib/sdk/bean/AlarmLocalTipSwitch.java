package com.lib.sdk.bean;

import Z2.ParamName;

public class AlarmLocalTipSwitch {

    /**
     * All four flags are false until they are set.
     */
    private boolean LedTip;
    private boolean BeepTip;
    private boolean VoiceTip;
    private boolean GuiMsgBoxTip;

    /**
     * The key sits on both the getter and the setter, not on the field. Keep the two names equal
     * when changing either one.
     */
    @ParamName(name = "LedTip")
    public boolean isLedTip() {
        return LedTip;
    }

    @ParamName(name = "LedTip")
    public void setLedTip(boolean ledTip) {
        LedTip = ledTip;
    }

    @ParamName(name = "BeepTip")
    public boolean isBeepTip() {
        return BeepTip;
    }

    @ParamName(name = "BeepTip")
    public void setBeepTip(boolean beepTip) {
        BeepTip = beepTip;
    }

    @ParamName(name = "VoiceTip")
    public boolean isVoiceTip() {
        return VoiceTip;
    }

    @ParamName(name = "VoiceTip")
    public void setVoiceTip(boolean voiceTip) {
        VoiceTip = voiceTip;
    }

    @ParamName(name = "GuiMsgBoxTip")
    public boolean isGuiMsgBoxTip() {
        return GuiMsgBoxTip;
    }

    @ParamName(name = "GuiMsgBoxTip")
    public void setGuiMsgBoxTip(boolean guiMsgBoxTip) {
        GuiMsgBoxTip = guiMsgBoxTip;
    }
}
