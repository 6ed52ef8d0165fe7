package com.cyberswindtechlk.matkaapp.apiclass;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The Retrofit client of the API server. */
public final class ApiClient {

    /** The API server; here the stand-in in stubs/ on this machine. */
    public static final String BASE_URL = "http://127.0.0.1:8080/";

    private static ApiInterface api;

    public static synchronized ApiInterface getApi() {
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks run on the main thread, also where Retrofit doesn't see Android.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(ApiInterface.class);
        }
        return api;
    }
}
