/*
 * String tags for three user actions, covering saving and getting permissions and saving
 * passwords.
 */
package com.rs.network.rs.function;

public interface UserFunction$SaveType {
    String SAVE_PERMISSION = "SavePermission";

    String GET_PERMISSION = "GetPermission";

    String SAVE_PASSWORD = "SavePassword";

}
