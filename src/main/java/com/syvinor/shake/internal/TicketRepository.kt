/*
 * Sets out the ticket and chat store. The observe methods hand out Flows to collect, and the
 * suspend methods read, sync, clear or write tickets and messages. The send methods for feedback
 * files, crash files and reports return Retrofit Calls, which do nothing until the caller executes
 * or enqueues them.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.chat.ChatNotification
import com.syvinor.shake.internal.domain.models.ChatMessage
import com.syvinor.shake.internal.domain.models.ChatParticipant
import com.syvinor.shake.internal.domain.models.ShakeReport
import com.syvinor.shake.internal.domain.models.Ticket
import kotlinx.coroutines.flow.Flow
import retrofit2.Call
import java.io.File

/**
 * The user's tickets and their chat: stored locally and kept in step with the server.
 */
interface TicketRepository {

    fun observeTickets(): Flow<List<Ticket>>

    /**
     * The element type is nullable, so collectors must handle a ticket that is not there.
     */
    fun observeTicket(ticketId: String): Flow<Ticket?>

    fun observeChatMessages(): Flow<List<ChatMessage>>

    fun observeTicketChatMessages(ticketId: String): Flow<List<ChatMessage>>

    /**
     * Both the list and its absence are possible emissions, so collectors check for null before
     * reading participants.
     */
    fun observeChatParticipants(): Flow<List<ChatParticipant>?>

    suspend fun getTicket(ticketId: String): Ticket?

    suspend fun getTickets(): List<Ticket>?

    suspend fun syncTickets(): List<ChatNotification>

    suspend fun fetchChatMessages(ticketId: String, since: Long)

    suspend fun markTicketRead(ticketId: String)

    suspend fun clearLocalData()

    suspend fun clearTicketList()

    suspend fun clearChatMessages()

    suspend fun hasUnsyncedTickets(): Boolean

    /**
     * The message parameter is nullable, unlike createChatMessage's message.
     */
    suspend fun sendChatMessage(ticketId: String, message: String?)

    fun sendFeedbackFile(file: File): Call<Void>

    fun sendCrashFile(crashFile: File): Call<Void>

    /**
     * Unlike the two file senders, the result is nullable, so callers check it before executing
     * the call.
     */
    fun sendReport(shakeReport: ShakeReport): Call<Void>?

    suspend fun updateTicketStatus(ticketId: String, status: String)

    suspend fun createChatMessage(ticketId: String, userId: String, message: String)
}
