package com.zenvetec.shridevimtk.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /**
     * The app's server. The setting "shridevimtk.server" points it elsewhere; by default it is the
     * stand-in server on this machine.
     */
    private static final String BASE_URL = System.getProperty("shridevimtk.server", "http://127.0.0.1:8089/");
    private static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
