/*
 * Names the intelligent ability codes as plain strings. Each must match the received text exactly,
 * including case.
 */
package com.rs.network.rs.api;

public interface ApiDefine$ChannelIntelligentAbility {
    String SOD = "SOD";
    String FD = "FD";
    String PVD = "PVD";
    String PID = "PID";
    String RSD = "RSD";
    String LCD = "LCD";
    String HEAT_MAP = "HeatMap";
    String ATTRIBUTE_DETECT = "AttributeDetect";
    String CROWD_DENSITY = "CrowdDensity";
    String LPD = "LPD";
    String CROSS_COUNT = "CrossCount";
}
