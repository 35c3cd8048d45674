/*
 * Lazily builds one Retrofit client with a Gson converter and hands that same object back on each
 * later call to getInstance.
 */
package com.cyrizo.CollectionWidget.services;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /**
     * The cyrizo.api system property can replace the default host, and "/v3/" is always appended,
     * which gives the trailing slash Retrofit requires.
     */
    private static final String BASE_URL = System.getProperty("cyrizo.api", "https://api.smarthome.example") + "/v3/";

    private static Retrofit retrofit;

    public static Retrofit getInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
