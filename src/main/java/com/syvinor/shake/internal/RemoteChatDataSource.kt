package com.syvinor.shake.internal

import com.syvinor.shake.internal.data.api.models.ApiChatMessage
import com.syvinor.shake.internal.data.api.models.FetchTicketsResponse
import com.syvinor.shake.internal.domain.models.ShakeReport
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The server's ticket and chat API (Retrofit). Times are milliseconds since the epoch; a since of
 * 0 asks for everything.
 */
interface RemoteChatDataSource {

    @GET("tickets")
    suspend fun fetchTickets(
        @Query("since") since: Long,
        @Query("app_user_id") userId: String?
    ): FetchTicketsResponse

    @GET("tickets/{id}/messages")
    suspend fun fetchMessages(@Path("id") ticketId: String, @Query("since") since: Long): List<ApiChatMessage>

    /** Body: message (the text) and userId (the author). Answers the stored message. */
    @POST("tickets/{id}/messages")
    suspend fun sendMessage(@Path("id") ticketId: String, @Body body: Map<String, String?>): ApiChatMessage

    @Multipart
    @POST("files/feedback")
    fun uploadFeedbackFile(@Part file: MultipartBody.Part): Call<Void>

    @Multipart
    @POST("files/crash")
    fun uploadCrashFile(@Part file: MultipartBody.Part): Call<Void>

    @POST("reports/feedback")
    fun uploadFeedbackReport(@Body report: ShakeReport): Call<Void>

    @POST("reports/crash")
    fun uploadCrashReport(@Body report: ShakeReport): Call<Void>
}
