/*
 * Uppercase user keys, ADMIN plus USER1 through USER32, make 33 constants in all, each value
 * spelled exactly like its constant name.
 */
package com.rs.network.rs.function;

public interface UserFunction$UserKey {
    /**
     * Shares its name with the ADMIN constant in UserFunction$UserLevel, which holds the lowercase
     * value admin.
     */
    String ADMIN = "ADMIN";
    /**
     * USER1 to USER32 run with no gaps, so every key here is USER followed by a number from 1 to
     * 32.
     */
    String USER1 = "USER1";
    String USER2 = "USER2";
    String USER3 = "USER3";
    String USER4 = "USER4";
    String USER5 = "USER5";
    String USER6 = "USER6";
    String USER7 = "USER7";
    String USER8 = "USER8";
    String USER9 = "USER9";
    String USER10 = "USER10";
    String USER11 = "USER11";
    String USER12 = "USER12";
    String USER13 = "USER13";
    String USER14 = "USER14";
    String USER15 = "USER15";
    String USER16 = "USER16";
    String USER17 = "USER17";
    String USER18 = "USER18";
    String USER19 = "USER19";
    String USER20 = "USER20";
    String USER21 = "USER21";
    String USER22 = "USER22";
    String USER23 = "USER23";
    String USER24 = "USER24";
    String USER25 = "USER25";
    String USER26 = "USER26";
    String USER27 = "USER27";
    String USER28 = "USER28";
    String USER29 = "USER29";
    String USER30 = "USER30";
    String USER31 = "USER31";
    String USER32 = "USER32";
}
