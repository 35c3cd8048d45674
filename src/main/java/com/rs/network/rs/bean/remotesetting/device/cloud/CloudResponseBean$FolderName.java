/*
 * Serializable Gson bean carrying a single "folder_name" string, with value equality: two
 * instances holding the same name, or both holding null, compare equal and hash alike, so they
 * behave as one element in hash-based sets and maps.
 */
package com.rs.network.rs.bean.remotesetting.device.cloud;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class CloudResponseBean$FolderName implements Serializable {

    private static final long serialVersionUID = -4042219906541765681L;

    @SerializedName("folder_name")
    private String folderName;

    public CloudResponseBean$FolderName() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null here, and it lets a subclass instance with the same name
        // compare equal.
        if (!(o instanceof CloudResponseBean$FolderName)) return false;
        CloudResponseBean$FolderName name = (CloudResponseBean$FolderName) o;
        return Objects.equals(folderName, name.folderName);
    }

    public String getFolderName() {
        return folderName;
    }

    @Override
    public int hashCode() {
        // Hashes the one field that equals compares, so equal instances always share a hash code.
        return Objects.hash(folderName);
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

}
