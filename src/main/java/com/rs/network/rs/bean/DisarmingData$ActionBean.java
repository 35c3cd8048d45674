/*
 * Holds nine nullable alarm-action flags, each mapped from a snake_case JSON key. equals and
 * hashCode are built on all nine flags, and the class supports Java serialization under a fixed
 * version UID.
 */
package com.rs.network.rs.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class DisarmingData$ActionBean implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -6153559447268494894L;
    /**
     * Every flag is a boxed Boolean, so a key missing from the JSON leaves null, which is distinct
     * from false.
     */
    @SerializedName(value = "buzzer")
    private Boolean buzzer;
    @SerializedName(value = "alarm_out")
    private Boolean alarmOut;
    @SerializedName(value = "show_message")
    private Boolean showMessage;
    @SerializedName(value = "send_email")
    private Boolean sendEmail;
    @SerializedName(value = "full_screen")
    private Boolean fullScreen;
    @SerializedName(value = "voice_prompts")
    private Boolean voicePrompts;
    @SerializedName(value = "light")
    private Boolean light;
    @SerializedName(value = "enforcer_light")
    private Boolean enforcerLight;
    @SerializedName(value = "siren")
    private Boolean siren;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing with getClass rather than instanceof means an instance of a subclass never
        // equals a plain instance, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        DisarmingData$ActionBean that = (DisarmingData$ActionBean) o;
        // Objects.equals treats two nulls as equal, so an unset flag matches another unset flag
        // but not false. For example, buzzer null against Boolean.FALSE makes the whole result
        // false.
        return Objects.equals(buzzer, that.buzzer) && Objects.equals(alarmOut, that.alarmOut) && Objects.equals(showMessage, that.showMessage) && Objects.equals(sendEmail, that.sendEmail) && Objects.equals(fullScreen, that.fullScreen) && Objects.equals(voicePrompts, that.voicePrompts) && Objects.equals(light, that.light) && Objects.equals(enforcerLight, that.enforcerLight) && Objects.equals(siren, that.siren);
    }

    public Boolean getAlarmOut() {
        return alarmOut;
    }

    public Boolean getBuzzer() {
        return buzzer;
    }

    public Boolean getEnforcerLight() {
        return enforcerLight;
    }

    public Boolean getFullScreen() {
        return fullScreen;
    }

    public Boolean getLight() {
        return light;
    }

    public Boolean getSendEmail() {
        return sendEmail;
    }

    public Boolean getShowMessage() {
        return showMessage;
    }

    public Boolean getSiren() {
        return siren;
    }

    public Boolean getVoicePrompts() {
        return voicePrompts;
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, so equal beans hash equally; a field
        // added to one method must be added to the other.
        return Objects.hash(buzzer, alarmOut, showMessage, sendEmail, fullScreen, voicePrompts, light, enforcerLight, siren);
    }

    public void setAlarmOut(Boolean alarmOut) {
        this.alarmOut = alarmOut;
    }

    public void setBuzzer(Boolean buzzer) {
        this.buzzer = buzzer;
    }

    public void setEnforcerLight(Boolean enforcerLight) {
        this.enforcerLight = enforcerLight;
    }

    public void setFullScreen(Boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setLight(Boolean light) {
        this.light = light;
    }

    public void setSendEmail(Boolean sendEmail) {
        this.sendEmail = sendEmail;
    }

    public void setShowMessage(Boolean showMessage) {
        this.showMessage = showMessage;
    }

    public void setSiren(Boolean siren) {
        this.siren = siren;
    }

    public void setVoicePrompts(Boolean voicePrompts) {
        this.voicePrompts = voicePrompts;
    }
}
