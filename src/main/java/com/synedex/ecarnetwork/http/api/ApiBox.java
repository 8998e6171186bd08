package com.synedex.ecarnetwork.http.api;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the Retrofit services of the app (Gson replies, RxJava 1 observables) over one OkHttp client.
 * <p>
 * The system property {@value #BASE_URL_PROPERTY}, when set, replaces the base address that callers give,
 * for every service: runs and tests point the app at a server on this machine with it.
 */
public class ApiBox {

    public static final String BASE_URL_PROPERTY = "epark.baseUrl";

    private static final int TIMEOUT_SECONDS = 30;

    private static volatile ApiBox instance;

    /** The app, set by the Application at start; the network layer's stores open with it. */
    public Application application;

    private final OkHttpClient okHttpClient;
    private final Map<String, Retrofit> retrofits = new HashMap<>();

    private ApiBox() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }

    public static ApiBox getInstance() {
        if (instance == null) {
            synchronized (ApiBox.class) {
                if (instance == null) {
                    instance = new ApiBox();
                }
            }
        }
        return instance;
    }

    /**
     * @param service the Retrofit interface
     * @param baseUrl the server's base address (replaced by the {@value #BASE_URL_PROPERTY} property when set)
     */
    public <T> T createService(Class<T> service, String baseUrl) {
        String override = System.getProperty(BASE_URL_PROPERTY);
        String url = override == null || override.isEmpty() ? baseUrl : override;
        if (url == null) {
            throw new IllegalArgumentException("no base url for " + service.getName());
        }
        // Retrofit resolves the services' relative paths under a base that ends with '/'.
        if (!url.endsWith("/")) url = url + "/";
        Retrofit retrofit;
        synchronized (retrofits) {
            retrofit = retrofits.get(url);
            if (retrofit == null) {
                retrofit = new Retrofit.Builder()
                        .baseUrl(url)
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build();
                retrofits.put(url, retrofit);
            }
        }
        return retrofit.create(service);
    }

    /** Cancels every request that is queued or running. */
    public void cancleAllRequest() {
        okHttpClient.dispatcher().cancelAll();
    }
}
