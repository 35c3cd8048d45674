/*
 * Fetches a home's group action list through Retrofit and reports the outcome to an
 * ApiCallGroupActionListCallback. The request is queued asynchronously, so the method returns at
 * once and the result arrives later through the listener. A reply counts as success only when HTTP
 * succeeds, the body parses, and its status flag is true. Every failure path hands the listener a
 * message string.
 */
package com.cyrizo.CollectionWidget.services;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiCaller {

    private static final String TAG = "API_RESPONSE";

    // Requests the group action list of a home
    public static void callGroupActionList(String tokenId, int homeId, ApiCallGroupActionListCallback actionListCallback) {
        // Create an instance of ApiService
        ApiService apiService = RetrofitClient.getInstance().create(ApiService.class);
        // The signature query parameter is sent as the literal four-character text "null", not
        // left out.
        Call<ApiResponse> call = apiService.getGroupActionList(tokenId, homeId,"null");

        Log.d(TAG,"callGroupActionList: "+homeId);

        // Make the asynchronous call
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    ApiResponse apiResponse = response.body();
                    // An HTTP 2xx reply whose status flag is false is still reported as a failure,
                    // carrying the server's message.
                    if (!apiResponse.isStatus()) {
                        // Handle failure (status is false)
                        Log.e("API_ERROR", "Message: " + apiResponse.getMessage());
                        actionListCallback.onFailure(apiResponse.getMessage());
                    } else {
                        actionListCallback.onSuccess(apiResponse.getData());
                    }
                } else {
                    // Handle server errors (non-2xx responses)
                    Log.e("API_ERROR", "Response Code: " + response.code());
                    actionListCallback.onFailure("Error code "+response.code());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Handle network failure
                Log.e("API_ERROR", "Error: " + t.getMessage());
                // Throwable.getMessage may be null, so the listener can receive a null message.
                actionListCallback.onFailure(t.getMessage());
            }
        });
    }
}
