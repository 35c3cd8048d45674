/*
 * Names the success and failed result strings, both lowercase.
 */
package com.rs.network.rs.api;

public interface ApiDefine$Result {
    String SUCCESS = "success";
    String FAILED = "failed";
}
