package com.cyrizo.CollectionWidget.services;

/**
 * Reply of the cloud API: a status flag and a message, filled by Gson.
 */
public class ApiResponse {
    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
