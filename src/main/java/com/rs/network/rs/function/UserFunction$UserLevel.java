/*
 * Lowercase user level strings, admin plus user1 through user32, where each value is the lowercase
 * form of the UserFunction$UserKey constant with the same name.
 */
package com.rs.network.rs.function;

public interface UserFunction$UserLevel {
    String ADMIN = "admin";

    /**
     * Values run from user1 to user32 with no gaps, so a level such as user7 is the text user
     * followed by its number; the blank lines only group them by tens.
     */
    String USER1 = "user1";
    String USER2 = "user2";
    String USER3 = "user3";
    String USER4 = "user4";
    String USER5 = "user5";
    String USER6 = "user6";
    String USER7 = "user7";
    String USER8 = "user8";
    String USER9 = "user9";

    String USER10 = "user10";
    String USER11 = "user11";
    String USER12 = "user12";
    String USER13 = "user13";
    String USER14 = "user14";
    String USER15 = "user15";
    String USER16 = "user16";
    String USER17 = "user17";
    String USER18 = "user18";
    String USER19 = "user19";

    String USER20 = "user20";
    String USER21 = "user21";
    String USER22 = "user22";
    String USER23 = "user23";
    String USER24 = "user24";
    String USER25 = "user25";
    String USER26 = "user26";
    String USER27 = "user27";
    String USER28 = "user28";
    String USER29 = "user29";

    String USER30 = "user30";
    String USER31 = "user31";
    String USER32 = "user32";
}
