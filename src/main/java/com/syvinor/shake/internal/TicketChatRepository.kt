/*
 * Connects a local store and a remote chat service for support tickets and their messages, and
 * turns stored rows into domain objects through the mapper. The observe methods map store flows on
 * the IO dispatcher and work out each ticket's read flag from its messages. Sync and fetch calls
 * pull server data, write it to the store and then refresh the ticket's last activity from its
 * stored messages, so the observed flows see the changes. Sending a message writes a local row
 * first, then replaces that row or marks it failed depending on the upload result.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.Shake
import com.syvinor.shake.chat.ChatNotification
import com.syvinor.shake.internal.data.api.models.FetchTicketsResponse
import com.syvinor.shake.internal.data.db.models.DbChatMessage
import com.syvinor.shake.internal.data.db.models.DbTicket
import com.syvinor.shake.internal.domain.models.ChatMessage
import com.syvinor.shake.internal.domain.models.ChatParticipant
import com.syvinor.shake.internal.domain.models.ShakeReport
import com.syvinor.shake.internal.domain.models.Ticket
import com.syvinor.shake.report.ReportType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import retrofit2.Call
import java.io.File
import java.util.TimeZone
import java.util.UUID

internal class TicketChatRepository(
    private val db: LocalDataStore,
    private val api: RemoteChatDataSource,
    private val mapper: TicketMapper
) : TicketRepository {

    // Publisher

    override fun observeTickets(): Flow<List<Ticket>> {
        // Because of flowOn, the store reads made inside this map block run on the IO dispatcher
        // as well.
        return db.observeTickets().map { ticketsDb ->
            val tickets = mapper.toDomainTickets(ticketsDb)
            // The mapped domain tickets are changed in place, and a ticket with no messages counts
            // as read because none() on an empty list is true.
            tickets.forEach { ticket ->
                val ticketChatMessages = db.getChatMessages(ticket.id)
                // A ticket counts as read when none of its messages is unread
                ticket.read = ticketChatMessages.none { it.read == 0 }
            }
            tickets
        }.flowOn(Dispatchers.IO)
    }

    override fun observeTicket(ticketId: String): Flow<Ticket?> {
        return db.observeTicket(ticketId).map { ticketDb ->
            val ticket = mapper.toDomainTicket(ticketDb)
            // Same rule for one ticket: messages with read values 1, 0, 1 give read = false.
            val ticketUnreadMessages = db.getChatMessages(ticket.id)
            ticket.read = ticketUnreadMessages.none { it.read == 0 }
            ticket
        }.flowOn(Dispatchers.IO)
    }

    override fun observeChatMessages(): Flow<List<ChatMessage>> {
        return db.observeChatMessages().map { chatMessagesDb ->
            mapper.toDomainMessages(chatMessagesDb)
        }.flowOn(Dispatchers.IO)
    }

    override fun observeTicketChatMessages(ticketId: String): Flow<List<ChatMessage>> {
        return db.observeChatMessagesFor(ticketId).map { chatMessagesDb ->
            mapper.toDomainMessages(chatMessagesDb)
        }.flowOn(Dispatchers.IO)
    }

    override fun observeChatParticipants(): Flow<List<ChatParticipant>?> {
        return db.observeChatParticipants().map { chatParticipantsDb ->
            mapper.toDomainParticipants(chatParticipantsDb)
        }.flowOn(Dispatchers.IO)
    }

    // Data

    override suspend fun getTicket(ticketId: String): Ticket? {
        // Returns null when the store has no row for the id.
        return db.getTicket(ticketId)?.let(mapper::toDomainTicket)
    }

    override suspend fun getTickets(): List<Ticket>? {
        // Takes only the first emission, a snapshot whose read flags are set as in observeTickets.
        return observeTickets().first()
    }

    override suspend fun syncTickets(): List<ChatNotification> {
        return withContext(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            val since = withContext(Dispatchers.IO, LastTicketActivityQuery(this@TicketChatRepository, null) as suspend CoroutineScope.() -> Long)
            // The timestamp computed above is sent along with the current user id.
            val tickets = api.fetchTickets(since, Shake.getUserId())
            mapper.toDbTickets(tickets.tickets.orEmpty()).forEach { ticketDb ->
                insertTicket(ticketDb.id, ticketDb)
            }
            // The tickets' messages are stored too, so read flags see new messages at once.
            db.insertAll(mapper.toAllDbMessages(tickets.tickets.orEmpty()))
            // Notifications come from the server response, not from the store, so they follow the
            // server's read flags.
            toChatNotifications(tickets)
        }
    }

    /**
     * Each fetched message's timestamp is checked against the ticket's last activity before it is
     * inserted, and because insertChatMessage refreshes that value after every write, each later
     * message is compared with the updated value.
     */
    override suspend fun fetchChatMessages(ticketId: String, since: Long) = withContext(Dispatchers.IO) {
        val messages = api.fetchMessages(ticketId, since)
        messages.map { mapper.toDbChatMessage(it, ticketId) }.forEach { messageDb ->
            adjustMessageTimestamp(messageDb)
            insertChatMessage(ticketId, messageDb)
        }
        updateLastActivity(ticketId)
    }

    override suspend fun markTicketRead(ticketId: String) {
        withContext(Dispatchers.IO) {
            // Every stored message of the ticket is written back with read = 1 through an insert.
            db.getChatMessages(ticketId).forEach { message ->
                message.read = 1
                db.insertChatMessage(message)
            }
        }
    }

    override suspend fun clearLocalData() {
        db.clearAll()
    }

    override suspend fun clearTicketList() {
        db.clearTickets()
    }

    override suspend fun clearChatMessages() {
        db.clearMessages()
    }

    override suspend fun hasUnsyncedTickets(): Boolean {
        // A null result from the store counts as no unsynced tickets.
        return db.getUnsyncedTickets()?.isNotEmpty() ?: false
    }

    override suspend fun sendChatMessage(ticketId: String, message: String?) {
        withContext(Dispatchers.IO) {
            // A missing text is stored as an empty string.
            createChatMessage(ticketId, Shake.getUserId(), message ?: "")
        }
    }

    override fun sendFeedbackFile(file: File): Call<Void> {
        // The Retrofit Call is returned unexecuted, so the caller decides when to run it.
        return api.uploadFeedbackFile(ConnectivityChecker.fileBodies.create(file))
    }

    override fun sendCrashFile(crashFile: File): Call<Void> {
        return api.uploadCrashFile(ConnectivityChecker.fileBodies.create(crashFile))
    }

    override fun sendReport(shakeReport: ShakeReport): Call<Void>? {
        // A report without a type gives null, and so does a type that is neither feedback nor
        // crash.
        val reportType = shakeReport.reportType ?: return null
        return when {
            ReportType.isFeedbackReport(reportType) -> { api.uploadFeedbackReport(shakeReport) }
            ReportType.isCrashReport(reportType) -> { api.uploadCrashReport(shakeReport) }
            else -> null
        }
    }

    override suspend fun updateTicketStatus(ticketId: String, status: String) {
        withContext(Dispatchers.IO) {
            db.updateTicketStatus(status, ticketId)
        }
    }

    override suspend fun createChatMessage(ticketId: String, userId: String, message: String) {
        withContext(Dispatchers.IO) {
            // The message row is written before the ticket status changes to "sending". It has a
            // random id, the text and sending = 1; the user's own message counts as read.
            val localId = UUID.randomUUID().toString()
            db.insertChatMessage(DbChatMessage().apply {
                id = localId
                this.ticketId = ticketId
                authorType = "sdk"
                body = message
                senderId = userId
                timestamp = DateUtils.getNowFormatted()
                sending = 1
                read = 1
            })
            // This runs after the local row exists, so the message is already visible while the
            // upload is pending.
            updateTicketStatus(ticketId, "sending")
            // The server's copy replaces the row; a failed upload leaves it marked failed.
            try {
                val sent = api.sendMessage(ticketId, mapOf("message" to message, "userId" to userId))
                // read = 1 is set again so the server's copy of the user's own message does not
                // show as unread.
                db.updateChatMessage(localId, mapper.toDbChatMessage(sent, ticketId).apply { read = 1 })
            } catch (e: Exception) {
                // If the local row can no longer be found, nothing is written.
                db.getChatMessage(localId)?.let { failedMessage ->
                    failedMessage.sending = 0
                    failedMessage.failed = 1
                    db.updateChatMessage(localId, failedMessage)
                }
            }
            // Last activity is refreshed whether the upload succeeded or failed.
            updateLastActivity(ticketId)
        }
    }

    /**
     * Pairs an insert with a last-activity refresh so the ticket's timestamp follows each fetched
     * message.
     */
    private suspend fun insertChatMessage(ticketId: String, message: DbChatMessage) {
        withContext(Dispatchers.IO) {
            db.insertChatMessage(message)
            updateLastActivity(ticketId)
        }
    }

    private suspend fun insertTicket(ticketId: String, ticket: DbTicket) {
        withContext(Dispatchers.IO) {
            db.insertTicket(ticketId, ticket)
        }
    }

    /**
     * Moves a message that is older than the ticket's last activity to just after it, so that it
     * sorts after what is already stored.
     */
    private fun adjustMessageTimestamp(message: DbChatMessage) {
        try {
            // A null ticketId or a missing ticket throws here, the empty catch below swallows it,
            // and the timestamp stays as it was.
            val ticket = db.getTicket(message.ticketId!!)!!
            val lastActivityMs = DateUtils.parseToMillis(ticket.lastActivity ?: "")
            val messageTimestampMs = DateUtils.parseToMillis(message.timestamp ?: "")
            // A zero on either side skips the change. Example: last activity 5000 ms and message
            // 4000 ms give a new timestamp of 5001 ms formatted in UTC, while a message at 6000 ms
            // is left alone.
            if (lastActivityMs != 0L && messageTimestampMs != 0L && lastActivityMs > messageTimestampMs) {
                val chatMessageTimestamp = DateUtils.formatDate(lastActivityMs + 1, TimeZone.getTimeZone("UTC"))
                message.timestamp = chatMessageTimestamp
            }
        } catch (e: Exception) {
        }
    }

    private fun toChatNotifications(response: FetchTicketsResponse): List<ChatNotification> {
        // Each ticket produces at most one notification, from its first message that is not read.
        // Three tickets with only one holding unread messages give a one-item list, and a null
        // ticket list gives an empty list.
        return response.tickets?.mapNotNull { ticket ->
            val unreadMessage = ticket.messages?.firstOrNull { !it.isRead }
            if(unreadMessage != null) {
                ChatNotification(
                    ticket.id ?: "",
                    ticket.title ?: "",
                    unreadMessage.message ?: ""
                )
            } else { null }
        } ?: listOf()
    }

    /**
     * Uses the last message in the order the store returns them (oldest first) as the ticket's
     * last activity. With no messages nothing is written, and any failure is ignored.
     */
    private fun updateLastActivity(ticketId: String) {
        try {
            val messages = db.getChatMessages(ticketId)
            val lastMessage = messages.lastOrNull()
            if (lastMessage != null) {
                val lastMessageTimestamp = lastMessage.timestamp
                // The ticket row is written again with the new last activity, and a ticket missing
                // from the store is skipped.
                db.getTicket(ticketId)?.let { ticket ->
                    ticket.lastActivity = lastMessageTimestamp
                    db.insertTicket(ticketId, ticket)
                }
            }
        } catch (e: Exception) {

        }
    }

    companion object {
        @JvmStatic
        fun getDb(repository: TicketChatRepository): LocalDataStore = repository.db
    }
}
