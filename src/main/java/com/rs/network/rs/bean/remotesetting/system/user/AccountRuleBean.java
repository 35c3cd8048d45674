/*
 * Holds the account naming and password rules that Gson reads from or writes to JSON, split into a
 * nested Password rule object under "password" and a nested Username rule object under "username".
 * Gson fills the private fields through their @SerializedName keys, so the accessor names play no
 * part in the JSON mapping. Every field is a boxed value or a reference, so any key missing from
 * the JSON leaves its field null.
 */
package com.rs.network.rs.bean.remotesetting.system.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountRuleBean {
    @SerializedName("password")
    private Password password;
    @SerializedName("username")
    private Username username;

    public Username getUsername() {
        return username;
    }

    public void setUsername(Username username) {
        this.username = username;
    }

    public Password getPassword() {
        return password;
    }

    public void setPassword(Password password) {
        this.password = password;
    }

    /**
     * Rules for the password. Username below has the same length, combination-list and special
     * fields, but it has no not_same_username or character_combinations_num.
     */
    public static class Password {
        @SerializedName("not_same_username")
        private Boolean notSameUsername;
        /**
         * This is an Integer, so it is null when the JSON has no character_combinations_num, and
         * unboxing it into an int then throws NullPointerException.
         */
        @SerializedName("character_combinations_num")
        private Integer characterCombinationsNum;
        @SerializedName("character_combinations")
        private List<String> characterCombinations;
        @SerializedName("special")
        private String special;
        @SerializedName("max_length")
        private Integer maxLength;
        @SerializedName("min_length")
        private Integer minLength;

        /**
         * getAxLength and setAxLength read and write maxLength, the field bound to "max_length".
         * Renaming these methods does not change the JSON key.
         */
        public Integer getAxLength() {
            return maxLength;
        }

        public void setAxLength(Integer maxLength) {
            this.maxLength = maxLength;
        }

        /**
         * getInLength and setInLength read and write minLength, which is bound to "min_length".
         */
        public Integer getInLength() {
            return minLength;
        }

        public void setInLength(Integer minLength) {
            this.minLength = minLength;
        }

        public Boolean getNotSameUsername() {
            return notSameUsername;
        }

        public void setNotSameUsername(Boolean notSameUsername) {
            this.notSameUsername = notSameUsername;
        }

        public Integer getCharacterCombinationsNum() {
            return characterCombinationsNum;
        }

        public void setCharacterCombinationsNum(Integer characterCombinationsNum) {
            this.characterCombinationsNum = characterCombinationsNum;
        }

        public List<String> getCharacterCombinations() {
            return characterCombinations;
        }

        public void setCharacterCombinations(List<String> characterCombinations) {
            this.characterCombinations = characterCombinations;
        }

        public String getSpecial() {
            return special;
        }

        public void setSpecial(String special) {
            this.special = special;
        }
    }

    /**
     * Username uses the same "min_length" and "max_length" keys as Password. It also reaches them
     * through getInLength and getAxLength, and both stay null when the key is absent.
     */
    public static class Username {
        @SerializedName("min_length")
        private Integer minLength;
        @SerializedName("character_combinations")
        private List<String> characterCombinations;
        @SerializedName("special")
        private String special;
        @SerializedName("max_length")
        private Integer maxLength;

        public Integer getInLength() {
            return minLength;
        }

        public void setInLength(Integer minLength) {
            this.minLength = minLength;
        }

        public Integer getAxLength() {
            return maxLength;
        }

        public void setAxLength(Integer maxLength) {
            this.maxLength = maxLength;
        }

        public List<String> getCharacterCombinations() {
            return characterCombinations;
        }

        public void setCharacterCombinations(List<String> characterCombinations) {
            this.characterCombinations = characterCombinations;
        }

        public String getSpecial() {
            return special;
        }

        public void setSpecial(String special) {
            this.special = special;
        }
    }
}
