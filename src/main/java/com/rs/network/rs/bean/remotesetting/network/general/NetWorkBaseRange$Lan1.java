/*
 * Adds nothing to Wan; Gson fills the inherited items map and type.
 */
package com.rs.network.rs.bean.remotesetting.network.general;

public class NetWorkBaseRange$Lan1 extends NetWorkBaseRange$Wan{
}
