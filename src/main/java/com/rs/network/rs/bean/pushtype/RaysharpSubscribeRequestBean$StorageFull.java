/*
 * Declares no fields, so Gson writes an instance as the empty object {}.
 */
package com.rs.network.rs.bean.pushtype;

public class RaysharpSubscribeRequestBean$StorageFull {
}
