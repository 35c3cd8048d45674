/*
 * Receives a group action list result: the parsed collections, or an error message on failure.
 */
package com.cyrizo.CollectionWidget.services;

import com.cyrizo.CollectionWidget.object.Collection;

import java.util.List;

public interface ApiCallGroupActionListCallback {
    void onSuccess(List<Collection> collections);
    void onFailure(String errorMessage);
}
