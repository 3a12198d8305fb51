/*
 * Keeps tickets, chat messages, participants, user rows and recorded events in one SQLite
 * database. Every write runs through write, which wraps the statements in a transaction and then
 * bumps the changes counter; the observe methods map each counter value to a fresh query. Reads go
 * through query, which walks a cursor and builds one model per row using the mappers tickets,
 * messages and events. Events are stored as JSON text tagged with a kind and read back through
 * EVENT_TYPES, so every kind written must be a key of that map.
 */
package com.syvinor.shake.internal

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import com.syvinor.shake.internal.data.db.models.DbChatMessage
import com.syvinor.shake.internal.data.db.models.DbChatParticipant
import com.syvinor.shake.internal.data.db.models.DbTicket
import com.syvinor.shake.internal.data.db.models.DbUser
import com.syvinor.shake.internal.domain.models.ActivityEvent
import com.syvinor.shake.internal.domain.models.LogEvent
import com.syvinor.shake.internal.domain.models.NetworkRequest
import com.syvinor.shake.internal.domain.models.NotificationEventResource
import com.syvinor.shake.internal.domain.models.SystemEvent
import com.syvinor.shake.internal.domain.models.TouchEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * LocalDataStore on SQLite. Inserts replace the row with the same id, but a message once read stays
 * read. Each observe flow emits when collected and again after every write.
 */
internal class ShakeDatabase(context: Context) :
    SQLiteOpenHelper(context, "shake_sdk.db", null, 1), LocalDataStore {

    /**
     * Shared serializer: insertEvent turns event objects into JSON and events turns that JSON back
     * into objects.
     */
    private val gson = Gson()
    /**
     * The value itself is never read, only its changes. Since it always grows, each write yields a
     * new value; a StateFlow collector that falls behind sees only the latest value and queries
     * once for several quick writes.
     */
    private val changes = MutableStateFlow(0L)

    /**
     * Flags are INTEGER 0 or 1 with default 0. Ids are TEXT, except users (INTEGER) and events
     * (AUTOINCREMENT).
     */
    override fun onCreate(db: SQLiteDatabase) {
        // last_activity and time are TEXT, so the DESC ordering in tickets compares them as
        // strings.
        db.execSQL("CREATE TABLE tickets (id TEXT PRIMARY KEY, title TEXT, type TEXT, time TEXT, screenshot TEXT, last_activity TEXT, synced_read INTEGER NOT NULL DEFAULT 0, status TEXT)")
        db.execSQL("CREATE TABLE chat_messages (id TEXT PRIMARY KEY, ticket_id TEXT, body TEXT, sender_id TEXT, receiver_id TEXT, author_type TEXT, timestamp TEXT, synced INTEGER NOT NULL DEFAULT 0, is_read INTEGER NOT NULL DEFAULT 0, failed INTEGER NOT NULL DEFAULT 0, sending INTEGER NOT NULL DEFAULT 0)")
        db.execSQL("CREATE TABLE participants (id TEXT PRIMARY KEY, name TEXT, role TEXT)")
        db.execSQL("CREATE TABLE users (id INTEGER PRIMARY KEY, user_id TEXT, end_user_id TEXT, metadata TEXT, synced INTEGER NOT NULL DEFAULT 0)")
        // AUTOINCREMENT never reuses an id, so ORDER BY id in events returns rows in insertion
        // order.
        db.execSQL("CREATE TABLE events (id INTEGER PRIMARY KEY AUTOINCREMENT, kind TEXT NOT NULL, data TEXT, synced INTEGER NOT NULL DEFAULT 0)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    // Writes

    override fun insertAll(list: List<Any?>) {
        // The whole list is one transaction with one change notification. Items of any other type,
        // and nulls, are skipped.
        batch(list) {
            list.forEach { item ->
                when (item) {
                    is DbTicket -> putTicket(item)
                    is DbChatMessage -> putChatMessage(item)
                    is DbChatParticipant -> putParticipant(item)
                }
            }
        }
    }

    /**
     * Puts replace by id, so an item with no stored row is created rather than ignored.
     */
    override fun updateAll(list: List<Any?>) = insertAll(list)

    /**
     * Ids that match no row delete nothing. If one delete throws, the others in the list are
     * rolled back too.
     */
    override fun deleteAll(list: List<Any?>) {
        batch(list) {
            list.forEach { item ->
                when (item) {
                    is DbTicket -> delete("tickets", "id = ?", arrayOf(item.id))
                    is DbChatMessage -> delete("chat_messages", "id = ?", arrayOf(item.id))
                    is DbChatParticipant -> delete("participants", "id = ?", arrayOf(item.id))
                }
            }
        }
    }

    override fun insertTicket(ticketId: String, ticket: DbTicket) {
        // This overwrites the id on the caller's own object before it is stored.
        ticket.id = ticketId
        write { putTicket(ticket) }
    }

    override fun insertChatMessage(dbChatMessage: DbChatMessage) {
        write { putChatMessage(dbChatMessage) }
    }

    override fun updateChatMessage(id: String, dbChatMessage: DbChatMessage) {
        // The stored row is found under id, but the message is inserted under its own id. If the
        // two differ, the message is moved to the new id. For example, a stored "a" with is_read 1
        // plus a message "b" with read 0 leaves only "b", with is_read 1.
        write {
            // This must run before the delete, because afterwards the old row is gone and its read
            // state is lost.
            if (storedMessage(id)?.read == 1) dbChatMessage.read = 1
            delete("chat_messages", "id = ?", arrayOf(id))
            putChatMessage(dbChatMessage)
        }
    }

    override fun deleteChatMessages(ids: List<Any?>) {
        // Each id is turned into text with toString, so numeric ids match the TEXT column. An
        // empty list writes nothing and notifies no one.
        batch(ids) { ids.forEach { delete("chat_messages", "id = ?", arrayOf(it.toString())) } }
    }

    override fun deleteTicket(id: String) {
        write { delete("tickets", "id = ?", arrayOf(id)) }
    }

    override fun updateTicketTitle(id: String, title: String?) {
        // An id that matches no ticket changes no rows, but write still wakes the observers.
        write { update("tickets", ContentValues().apply { put("title", title) }, "id = ?", arrayOf(id)) }
    }

    override fun updateTicketStatus(status: String?, ticketId: String) {
        write { update("tickets", ContentValues().apply { put("status", status) }, "id = ?", arrayOf(ticketId)) }
    }

    override fun updateTicketRead(id: String, read: Boolean) {
        write {
            // Changes every message whose ticket_id is id and leaves the tickets table alone. It
            // does not go through putChatMessage, so passing false does mark read messages unread.
            update("chat_messages", ContentValues().apply { put("is_read", if (read) 1 else 0) }, "ticket_id = ?", arrayOf(id))
        }
    }

    override fun insertUser(user: DbUser) {
        write {
            // A row with the same integer id is replaced. Other ids add rows, and getUser returns
            // only the one with the lowest id.
            insertWithOnConflict("users", null, ContentValues().apply {
                put("id", user.id)
                put("user_id", user.userId)
                put("end_user_id", user.endUserId)
                put("metadata", user.metadata)
                put("synced", if (user.isSynced) 1 else 0)
            }, SQLiteDatabase.CONFLICT_REPLACE)
        }
    }

    override fun clearMessages() = write { delete("chat_messages", null, null) }

    override fun clearTickets() = write { delete("tickets", null, null) }

    /**
     * Users and events are left in place; clearUser and clearEvents remove those.
     */
    override fun clearAll() = write {
        delete("tickets", null, null)
        delete("chat_messages", null, null)
        delete("participants", null, null)
    }

    override fun clearUser() = write { delete("users", null, null) }

    override fun clearEvents() = write { delete("events", null, null) }

    /**
     * The kind strings passed here must match the keys of EVENT_TYPES, or events fails when it
     * reads the row back.
     */
    override fun insertActivityEvent(activityEvent: ActivityEvent) = insertEvent("activity", activityEvent)

    override fun insertNotificationEvent(notificationEventResource: NotificationEventResource) =
        insertEvent("notification", notificationEventResource)

    override fun insertSystemEvent(systemEvent: SystemEvent) = insertEvent("system", systemEvent)

    override fun insertTouchEvent(touchEvent: TouchEvent) = insertEvent("touch", touchEvent)

    override fun insertLogEvent(logEvent: LogEvent) = insertEvent("log", logEvent)

    override fun insertNetworkRequest(networkRequest: NetworkRequest) = insertEvent("network", networkRequest)

    // Reads

    override fun getAllTickets(): List<DbTicket> = tickets("1 = 1")

    /**
     * Only the synced_read flag is checked, and in descending last_activity order like every
     * ticket list.
     */
    override fun getUnsyncedTickets(): List<DbTicket> = tickets("synced_read = 0")

    /**
     * id is the primary key, so the list has at most one entry. The result is null when no ticket
     * has that id.
     */
    override fun getTicket(id: String): DbTicket? = tickets("id = ?", id).firstOrNull()

    override fun getChatMessage(id: String): DbChatMessage? = storedMessage(id)

    override fun getChatMessages(ticketId: String): List<DbChatMessage> = messages("ticket_id = ?", ticketId)

    override fun getReadMessages(): List<DbChatMessage> = messages("is_read = 1")

    override fun getUnsyncedMessages(): List<DbChatMessage> = messages("synced = 0")

    /**
     * Returns null when the table is empty.
     */
    override fun getUser(): DbUser? = query("SELECT * FROM users ORDER BY id LIMIT 1") { c ->
        DbUser().apply {
            id = c.getInt(c.getColumnIndexOrThrow("id"))
            userId = c.text("user_id")
            endUserId = c.text("end_user_id")
            metadata = c.text("metadata")
            // Only a stored 1 counts as synced.
            isSynced = c.flag("synced") == 1
        }
    }.firstOrNull()

    /**
     * All kinds come back mixed in one list, each decoded to its own class, oldest first.
     */
    override fun getEvents(): List<Any?> = events("1 = 1")

    override fun getLogs(): List<Any?> = events("kind = ?", "log")

    override fun getSystemEvents(): List<Any?> = events("kind = ?", "system")

    override fun getNetworkRequests(): List<Any?> = events("kind = ?", "network")

    /**
     * Only network rows whose synced flag is still 0.
     */
    override fun getPendingRequests(): List<Any?> = events("kind = ? AND synced = 0", "network")

    override fun getUnsyncedEvents(): List<Any?> = events("synced = 0")

    // Observers

    override fun observeTickets(): Flow<List<DbTicket>> = changes.map { getAllTickets() }

    /**
     * While the ticket is missing, for example after deleteTicket, the null result is dropped. The
     * flow then stays silent instead of emitting.
     */
    override fun observeTicket(id: String): Flow<DbTicket> = changes.map { getTicket(id) }.filterNotNull()

    /**
     * Every message of every ticket, in text order of timestamp.
     */
    override fun observeChatMessages(): Flow<List<DbChatMessage>> = changes.map { messages("1 = 1") }

    override fun observeChatMessagesFor(ticketId: String): Flow<List<DbChatMessage>> =
        changes.map { getChatMessages(ticketId) }

    override fun observeChatParticipants(): Flow<List<DbChatParticipant>> = changes.map {
        // This query has no ORDER BY, so SQLite gives no order for the rows.
        query("SELECT * FROM participants") { c ->
            DbChatParticipant().apply {
                id = c.text("id")
                name = c.text("name")
                role = c.text("role")
            }
        }
    }

    override fun observeUser(): Flow<DbUser?> = changes.map { getUser() }

    /**
     * Unread messages across all tickets, not one ticket.
     */
    override fun observeUnread(): Flow<List<DbChatMessage>> = changes.map { messages("is_read = 0") }

    // Helpers

    // An empty batch writes nothing, so observers are not woken for it.
    private fun batch(list: List<Any?>, block: SQLiteDatabase.() -> Unit) {
        if (list.isNotEmpty()) write(block)
    }

    /**
     * If block throws, setTransactionSuccessful is skipped, endTransaction rolls everything back
     * and the exception reaches the caller.
     */
    private fun write(block: SQLiteDatabase.() -> Unit) {
        val db = writableDatabase
        db.beginTransaction()
        try {
            db.block()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        // This runs only after a commit, so observers query committed data. A write that failed
        // does not notify.
        changes.update { it + 1 }
    }

    private fun SQLiteDatabase.putTicket(ticket: DbTicket) {
        // REPLACE writes the whole row, so a null field on the object clears the stored value. For
        // example, a ticket with no status erases the stored status.
        insertWithOnConflict("tickets", null, ContentValues().apply {
            put("id", ticket.id)
            put("title", ticket.title)
            put("type", ticket.type)
            put("time", ticket.time)
            put("screenshot", ticket.screenshot)
            put("last_activity", ticket.lastActivity)
            put("synced_read", ticket.syncedRead)
            put("status", ticket.status)
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    private fun SQLiteDatabase.putChatMessage(message: DbChatMessage) {
        // A message read here stays read when the server sends it again unread.
        if (storedMessage(message.id)?.read == 1) message.read = 1
        // The replaced row's failed and sending flags are not kept; the object's values win.
        insertWithOnConflict("chat_messages", null, ContentValues().apply {
            put("id", message.id)
            put("ticket_id", message.ticketId)
            put("body", message.body)
            put("sender_id", message.senderId)
            put("receiver_id", message.receiverId)
            put("author_type", message.authorType)
            put("timestamp", message.timestamp)
            put("synced", message.synced)
            put("is_read", message.read)
            put("failed", message.failed)
            put("sending", message.sending)
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    private fun SQLiteDatabase.putParticipant(participant: DbChatParticipant) {
        insertWithOnConflict("participants", null, ContentValues().apply {
            put("id", participant.id)
            put("name", participant.name)
            put("role", participant.role)
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    private fun insertEvent(kind: String, event: Any) = write {
        // Plain insert: each call adds a new row, even for an equal event.
        insert("events", null, ContentValues().apply {
            put("kind", kind)
            put("data", gson.toJson(event))
        })
    }

    private fun storedMessage(id: String?): DbChatMessage? =
        if (id == null) null else messages("id = ?", id).firstOrNull()

    private fun tickets(where: String, vararg args: String): List<DbTicket> =
        query("SELECT * FROM tickets WHERE $where ORDER BY last_activity DESC", *args) { c ->
            DbTicket().apply {
                id = c.text("id")
                title = c.text("title")
                type = c.text("type")
                time = c.text("time")
                screenshot = c.text("screenshot")
                lastActivity = c.text("last_activity")
                syncedRead = c.flag("synced_read")
                status = c.text("status")
            }
        }

    private fun messages(where: String, vararg args: String): List<DbChatMessage> =
        query("SELECT * FROM chat_messages WHERE $where ORDER BY timestamp", *args) { c ->
            DbChatMessage().apply {
                id = c.text("id")
                ticketId = c.text("ticket_id")
                body = c.text("body")
                senderId = c.text("sender_id")
                receiverId = c.text("receiver_id")
                authorType = c.text("author_type")
                timestamp = c.text("timestamp")
                synced = c.flag("synced")
                read = c.flag("is_read")
                failed = c.flag("failed")
                sending = c.flag("sending")
            }
        }

    private fun events(where: String, vararg args: String): List<Any?> =
        query("SELECT kind, data FROM events WHERE $where ORDER BY id", *args) { c ->
            gson.fromJson(c.text("data"), EVENT_TYPES.getValue(c.text("kind") ?: ""))
        }

    private fun <T> query(sql: String, vararg args: String, row: (Cursor) -> T): List<T> =
        readableDatabase.rawQuery(sql, args).use { c ->
            val rows = ArrayList<T>()
            // row is called while the cursor sits on the current row, so it must read every column
            // it needs then.
            while (c.moveToNext()) rows.add(row(c))
            rows
        }

    /**
     * getColumnIndexOrThrow throws for a column the query did not select. A SQL NULL comes back as
     * null.
     */
    private fun Cursor.text(column: String): String? = getString(getColumnIndexOrThrow(column))

    private fun Cursor.flag(column: String): Int = getInt(getColumnIndexOrThrow(column))

    private companion object {
        // Maps each stored kind to the class Gson decodes its data into. These are the same kinds
        // that insertActivityEvent through insertNetworkRequest write.
        val EVENT_TYPES = mapOf(
            "activity" to ActivityEvent::class.java,
            "notification" to NotificationEventResource::class.java,
            "system" to SystemEvent::class.java,
            "touch" to TouchEvent::class.java,
            "log" to LogEvent::class.java,
            "network" to NetworkRequest::class.java
        )
    }
}
