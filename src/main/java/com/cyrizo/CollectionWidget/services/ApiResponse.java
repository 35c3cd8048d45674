package com.cyrizo.CollectionWidget.services;

import com.cyrizo.CollectionWidget.object.Collection;

import java.util.List;

/**
 * Reply of the cloud API: a status flag, a message and, for a list request, the collections,
 * filled by Gson.
 */
public class ApiResponse {
    private boolean status;
    private String message;
    private List<Collection> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Collection> getData() {
        return data;
    }
}
