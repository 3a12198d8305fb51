package com.syvinor.shake.internal;

import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The server calls of report sending and app data sync.
 */
public interface ShakeApi {

    /** The app config; its members are RemoteConfig's. */
    @GET("app_config")
    Call<RemoteConfig> getAppConfig();

    /** One report file as written by ReportWriter; the answer's "id" is the ticket id. */
    @Multipart
    @POST("reports")
    Call<JsonObject> uploadReport(@Part MultipartBody.Part file);
}
