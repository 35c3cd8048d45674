/*
 * Fastjson binding for four boolean switches, each read and written through an annotated getter
 * and setter pair.
 */
package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class AlarmLocalTipSwitch {

    /**
     * Each field defaults to false when its key is missing from the parsed JSON.
     */
    private boolean LedTip;
    private boolean BeepTip;
    private boolean VoiceTip;
    private boolean GuiMsgBoxTip;

    /**
     * Annotating both the getter and the setter keeps the capitalized key for output and input
     * alike. Without it, fastjson would derive a lowercase-first name such as ledTip from
     * isLedTip.
     */
    @JSONField(name = "LedTip")
    public boolean isLedTip() {
        return LedTip;
    }

    @JSONField(name = "LedTip")
    public void setLedTip(boolean ledTip) {
        LedTip = ledTip;
    }

    @JSONField(name = "BeepTip")
    public boolean isBeepTip() {
        return BeepTip;
    }

    @JSONField(name = "BeepTip")
    public void setBeepTip(boolean beepTip) {
        BeepTip = beepTip;
    }

    @JSONField(name = "VoiceTip")
    public boolean isVoiceTip() {
        return VoiceTip;
    }

    @JSONField(name = "VoiceTip")
    public void setVoiceTip(boolean voiceTip) {
        VoiceTip = voiceTip;
    }

    @JSONField(name = "GuiMsgBoxTip")
    public boolean isGuiMsgBoxTip() {
        return GuiMsgBoxTip;
    }

    @JSONField(name = "GuiMsgBoxTip")
    public void setGuiMsgBoxTip(boolean guiMsgBoxTip) {
        GuiMsgBoxTip = guiMsgBoxTip;
    }
}
