/*
 * Holds username rules read by Gson from JSON: max and min length, a list of character
 * combinations, and a special string, with a plain get and set pair over each field.
 */
package com.rs.network.rs.bean.remotesetting.system.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountRuleBean$Username {
    /**
     * All fields are boxed or references, so absent keys leave null.
     */
    @SerializedName("max_length")
    private Integer maxLength;
    @SerializedName("character_combinations")
    private List<String> characterCombinations;
    @SerializedName("min_length")
    private Integer minLength;
    @SerializedName("special")
    private String special;

    /**
     * getAxLength and getInLength return max_length and min_length respectively.
     */
    public Integer getAxLength() {
        return maxLength;
    }

    public List<String> getCharacterCombinations() {
        return characterCombinations;
    }

    public Integer getInLength() {
        return minLength;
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

    public void setInLength(Integer minLength) {
        this.minLength = minLength;
    }

    public void setSpecial(String special) {
        this.special = special;
    }
}
