package com.syvinor.shake.internal

import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The server's app user API (Retrofit). Body: end_user_id, metadata and token (the push token, left
 * out when there is none). The answer's "id" is the app user id.
 */
interface RemoteUserDataSource {

    @POST("app_users")
    suspend fun createUser(@Body body: Map<String, @JvmSuppressWildcards Any?>): JsonObject

    @PUT("app_users/{id}")
    suspend fun updateUser(@Path("id") userId: String, @Body body: Map<String, @JvmSuppressWildcards Any?>): JsonObject
}
