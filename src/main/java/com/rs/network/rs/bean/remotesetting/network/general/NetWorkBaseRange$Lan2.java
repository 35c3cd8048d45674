/*
 * Same as Lan1: inherits the Wan items map and type unchanged.
 */
package com.rs.network.rs.bean.remotesetting.network.general;

public class NetWorkBaseRange$Lan2 extends NetWorkBaseRange$Wan{
}
