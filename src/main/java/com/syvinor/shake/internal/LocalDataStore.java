/*
 * Declares the storage operations for tickets, chat messages and participants, one user record,
 * and recorded activity, notification, system, touch, log and network events. Writes return
 * nothing, so callers see changes by reading again or by collecting the observe streams.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.internal.data.db.models.DbChatMessage;
import com.syvinor.shake.internal.data.db.models.DbChatParticipant;
import com.syvinor.shake.internal.data.db.models.DbTicket;
import com.syvinor.shake.internal.data.db.models.DbUser;
import com.syvinor.shake.internal.domain.models.ActivityEvent;
import com.syvinor.shake.internal.domain.models.LogEvent;
import com.syvinor.shake.internal.domain.models.NetworkRequest;
import com.syvinor.shake.internal.domain.models.NotificationEventResource;
import com.syvinor.shake.internal.domain.models.SystemEvent;
import com.syvinor.shake.internal.domain.models.TouchEvent;

import java.util.List;

/**
 * Local storage for tickets, chat messages, the user and recorded events. The observe methods
 * return kotlinx.coroutines.flow.Flow streams, and the get methods return current values.
 */
public interface LocalDataStore {

    /**
     * The three bulk methods take raw Lists, so the element type is set only by agreement between
     * callers and implementations.
     */
    void insertAll(List list);

    void deleteAll(List list);

    void updateAll(List list);

    void insertChatMessage(DbChatMessage dbChatMessage);

    void updateChatMessage(String id, DbChatMessage dbChatMessage);

    void deleteChatMessages(List ids);

    void deleteTicket(String id);

    void insertTicket(String ticketId, DbTicket ticket);

    void updateTicketTitle(String id, String title);

    void updateTicketRead(String id, boolean read);

    /**
     * Unlike the other ticket updates, the status comes first and the ticket id second.
     */
    void updateTicketStatus(String status, String ticketId);

    void insertUser(DbUser user);

    List<DbTicket> getAllTickets();

    List<DbChatMessage> getReadMessages();

    kotlinx.coroutines.flow.Flow<DbTicket> observeTicket(String id);

    kotlinx.coroutines.flow.Flow<List<DbTicket>> observeTickets();

    DbChatMessage getChatMessage(String id);

    List<DbChatMessage> getChatMessages(String ticketId);

    kotlinx.coroutines.flow.Flow<List<DbChatMessage>> observeChatMessages();

    kotlinx.coroutines.flow.Flow<List<DbChatMessage>> observeChatMessagesFor(String ticketId);

    kotlinx.coroutines.flow.Flow<List<DbChatParticipant>> observeChatParticipants();

    DbTicket getTicket(String id);

    DbUser getUser();

    kotlinx.coroutines.flow.Flow<DbUser> observeUser();

    List<DbChatMessage> getUnsyncedMessages();

    List<DbTicket> getUnsyncedTickets();

    void clearMessages();

    void clearTickets();

    void clearAll();

    void clearUser();

    void clearEvents();

    void insertActivityEvent(ActivityEvent activityEvent);

    void insertNotificationEvent(NotificationEventResource notificationEventResource);

    void insertSystemEvent(SystemEvent systemEvent);

    void insertTouchEvent(TouchEvent touchEvent);

    void insertLogEvent(LogEvent logEvent);

    void insertNetworkRequest(NetworkRequest networkRequest);

    /**
     * The event getters return raw Lists with no declared element type.
     */
    List getEvents();

    List getPendingRequests();

    List getLogs();

    List getSystemEvents();

    List getNetworkRequests();

    List getUnsyncedEvents();

    /**
     * The raw Flow leaves the type of the emitted value undeclared.
     */
    kotlinx.coroutines.flow.Flow observeUnread();

}
