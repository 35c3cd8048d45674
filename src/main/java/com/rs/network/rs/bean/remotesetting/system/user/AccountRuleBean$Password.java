/*
 * Holds password rules that Gson reads from JSON: length limits, a list of character combinations
 * with a count, a flag tied to the username, and a special string. Each accessor reads or writes
 * one field with no checks, so values pass through exactly as received.
 */
package com.rs.network.rs.bean.remotesetting.system.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountRuleBean$Password {
    /**
     * Every field is boxed or a reference, so any key missing from the JSON leaves it null, and
     * callers must check before unboxing.
     */
    @SerializedName("max_length")
    private Integer maxLength;
    @SerializedName("character_combinations")
    private List<String> characterCombinations;
    @SerializedName("character_combinations_num")
    private Integer characterCombinationsNum;
    @SerializedName("min_length")
    private Integer minLength;
    @SerializedName("not_same_username")
    private Boolean notSameUsername;
    @SerializedName("special")
    private String special;

    /**
     * Returns the max_length value, which setAxLength writes; no member here is named after
     * maxLength itself.
     */
    public Integer getAxLength() {
        return maxLength;
    }

    public List<String> getCharacterCombinations() {
        return characterCombinations;
    }

    public Integer getCharacterCombinationsNum() {
        return characterCombinationsNum;
    }

    /**
     * Returns the min_length value, written by setInLength.
     */
    public Integer getInLength() {
        return minLength;
    }

    public Boolean getNotSameUsername() {
        return notSameUsername;
    }

    public String getSpecial() {
        return special;
    }

    public void setAxLength(Integer maxLength) {
        this.maxLength = maxLength;
    }

    public void setCharacterCombinations(List<String> characterCombinations) {
        this.characterCombinations = characterCombinations;
    }

    public void setCharacterCombinationsNum(Integer characterCombinationsNum) {
        this.characterCombinationsNum = characterCombinationsNum;
    }

    public void setInLength(Integer minLength) {
        this.minLength = minLength;
    }

    public void setNotSameUsername(Boolean notSameUsername) {
        this.notSameUsername = notSameUsername;
    }

    public void setSpecial(String special) {
        this.special = special;
    }
}
