/*
 * Converts tickets, chat messages and participants between API, database and domain models. API
 * tickets become database rows with a derived last-activity time and a filtered screenshot. Their
 * embedded messages are flattened into message rows tagged with the ticket id. Database rows
 * become domain objects: integer flags turn into booleans, and the last-activity string becomes a
 * time frame through TimeCalculator.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.internal.data.api.models.ApiChatMessage;
import com.syvinor.shake.internal.data.api.models.ApiChatParticipant;
import com.syvinor.shake.internal.data.api.models.ApiTicket;
import com.syvinor.shake.internal.data.db.models.DbChatMessage;
import com.syvinor.shake.internal.data.db.models.DbChatParticipant;
import com.syvinor.shake.internal.data.db.models.DbTicket;
import com.syvinor.shake.internal.domain.models.ChatMessage;
import com.syvinor.shake.internal.domain.models.ChatParticipant;
import com.syvinor.shake.internal.domain.models.Ticket;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TicketMapper {
    private final TimeCalculator timeCalculator;

    public TicketMapper(TimeCalculator timeCalculator) {
        this.timeCalculator = timeCalculator;
    }

    /**
     * Returns the created value of the message whose created string sorts highest, else the
     * ticket's time, else "". Strings compare lexicographically with null read as "", so of "10"
     * and "9" the value "9" wins; on a tie the earlier message is kept.
     */
    private String lastMessageTime(ApiTicket apiTicket) {
        String lastMessageTime = "";

        List<ApiChatMessage> messages = apiTicket.getMessages();
        if (messages != null) {
            ApiChatMessage lastMessage = null;
            Iterator<ApiChatMessage> iter = messages.iterator();
            // With a single message the loop is skipped and that message counts as the latest.
            if (iter.hasNext()) {
                lastMessage = iter.next();
                if (iter.hasNext()) {
                    String lastCreated = lastMessage.getCreated() != null ? lastMessage.getCreated() : "";
                    while (iter.hasNext()) {
                        ApiChatMessage chatMessage = iter.next();
                        String chatMessageCreated = chatMessage.getCreated() != null ? chatMessage.getCreated() : "";
                        if (lastCreated.compareTo(chatMessageCreated) < 0) {
                            lastMessage = chatMessage;
                            lastCreated = chatMessageCreated;
                        }
                    }
                }
            }
            // If the chosen message has a null created, for example when no message has one, the
            // result falls back to the ticket time, as it does for a null or empty list.
            if (lastMessage != null && lastMessage.getCreated() != null) {
                return lastMessage.getCreated();
            }
        }
        lastMessageTime = apiTicket.getTime() != null ? apiTicket.getTime() : "";

        return lastMessageTime;
    }

    private String extractScreenshot(ApiTicket apiTicket) {
        String screenshot = apiTicket.getScreenshot();
        // The test is case-sensitive: any value containing the marker is stored as null, so
        // "x/screenshot_not_available.png" becomes null.
        boolean screenshotRemoved = screenshot != null && kotlin.text.StringsKt.contains(screenshot, "screenshot_not_available", false);
        String apiScreenshot = screenshotRemoved ? null : apiTicket.getScreenshot();
        return apiScreenshot;
    }

    public Ticket toDomainTicket(DbTicket dbTicket) {
        // The time frame comes from lastActivity, while the timestamp copies the ticket's own
        // time.
        TimeFrame timeFrame = timeCalculator.calculate(dbTicket.getLastActivity());
        Ticket ticket = new Ticket();
        ticket.setId(dbTicket.getId());
        ticket.setScreenshot(dbTicket.getScreenshot());
        ticket.setTimeFrame(timeFrame.toString());
        ticket.setTimestamp(dbTicket.getTime());
        ticket.setTitle(dbTicket.getTitle());
        ticket.setType(dbTicket.getType());
        return ticket;
    }

    public DbTicket toDbTicket(ApiTicket apiTicket) {
        String apiScreenshot = extractScreenshot(apiTicket);
        String lastActivity = lastMessageTime(apiTicket);
        DbTicket dbTicket = new DbTicket();
        dbTicket.setId(apiTicket.getId());
        dbTicket.setScreenshot(apiScreenshot);
        dbTicket.setTime(apiTicket.getTime());
        dbTicket.setTitle(apiTicket.getTitle());
        dbTicket.setType(apiTicket.getType());
        dbTicket.setLastActivity(lastActivity);
        // Rows built from API data get syncedRead 1.
        dbTicket.setSyncedRead(1);
        return dbTicket;
    }

    public List<DbTicket> toDbTickets(List<? extends ApiTicket> apiTickets) {
        // collectionSizeOrDefault sizes the list to the input's size, or to 10 when the iterable
        // is not a Collection.
        List<DbTicket> dbTickets = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(apiTickets, 10));
        for (ApiTicket ticket : apiTickets) {
            dbTickets.add(toDbTicket(ticket));
        }
        return dbTickets;
    }

    public List<Ticket> toDomainTickets(List<? extends DbTicket> dbTickets) {
        List<Ticket> tickets = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(dbTickets, 10));
        for (DbTicket dbTicket : dbTickets) {
            tickets.add(toDomainTicket(dbTicket));
        }
        return tickets;
    }

    public List<DbChatMessage> toDbMessages(ApiTicket apiTicket) {
        List<ApiChatMessage> chatMessages = apiTicket.getMessages();
        if (chatMessages == null) {
            // A ticket with null messages yields an empty list rather than failing.
            chatMessages = java.util.Collections.emptyList();
        }
        List<DbChatMessage> dbChatMessages = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(chatMessages, 10));
        for (ApiChatMessage chatMessage : chatMessages) {
            // A null ticket id is stored as "" on every message row.
            String ticketId = apiTicket.getId() != null ? apiTicket.getId() : "";
            dbChatMessages.add(toDbChatMessage(chatMessage, ticketId));
        }
        return dbChatMessages;
    }

    public List<ChatMessage> toDomainMessages(List<? extends DbChatMessage> dbChatMessages) {
        List<ChatMessage> chatMessages = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(dbChatMessages, 10));
        for (DbChatMessage dbChatMessage : dbChatMessages) {
            chatMessages.add(toDomainMessage(dbChatMessage));
        }
        return chatMessages;
    }

    public ChatMessage toDomainMessage(DbChatMessage dbChatMessage) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setId(dbChatMessage.getId());
        chatMessage.setBody(dbChatMessage.getBody());
        // Database flags are integers; only 1 maps to true, so 0 or any other value reads as
        // false.
        chatMessage.setSynced(dbChatMessage.getSynced() == 1);
        chatMessage.setFailed(dbChatMessage.getFailed() == 1);
        chatMessage.setTicketId(dbChatMessage.getTicketId());
        chatMessage.setTimestamp(dbChatMessage.getTimestamp());
        chatMessage.setSenderId(dbChatMessage.getSenderId());
        chatMessage.setRead(dbChatMessage.getRead() == 1);
        return chatMessage;
    }

    public DbChatMessage toDbChatMessage(ApiChatMessage apiChatMessage, String ticketId) {
        DbChatMessage dbChatMessage = new DbChatMessage();
        dbChatMessage.setId(apiChatMessage.getId());
        dbChatMessage.setBody(apiChatMessage.getMessage());
        // Messages from the API are stored with synced 1, and read is stored as 1 or 0 from the
        // boolean.
        dbChatMessage.setSynced(1);
        dbChatMessage.setRead(apiChatMessage.isRead() ? 1 : 0);
        dbChatMessage.setTicketId(ticketId);
        dbChatMessage.setTimestamp(apiChatMessage.getCreated());
        dbChatMessage.setSenderId(apiChatMessage.getUserId());
        return dbChatMessage;
    }

    public List<DbChatMessage> toAllDbMessages(List<? extends ApiTicket> apiTickets) {
        // Messages of all tickets are appended in ticket order into one list, with no
        // de-duplication.
        List<DbChatMessage> dbChatMessages = new ArrayList<>();
        for (ApiTicket apiTicket : apiTickets) {
            dbChatMessages.addAll(toDbMessages(apiTicket));
        }
        return dbChatMessages;
    }

    public List<ChatParticipant> toDomainParticipants(List<? extends DbChatParticipant> dbChatParticipants) {
        List<ChatParticipant> chatParticipants = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(dbChatParticipants, 10));
        for (DbChatParticipant dbChatParticipant : dbChatParticipants) {
            chatParticipants.add(toDomainParticipant(dbChatParticipant));
        }
        return chatParticipants;
    }

    /**
     * Only id, name and role are copied, the same three fields that toDbParticipant copies.
     */
    public ChatParticipant toDomainParticipant(DbChatParticipant dbChatParticipant) {
        ChatParticipant chatParticipant = new ChatParticipant();
        chatParticipant.setId(dbChatParticipant.getId());
        chatParticipant.setName(dbChatParticipant.getName());
        chatParticipant.setRole(dbChatParticipant.getRole());
        return chatParticipant;
    }

    public List<DbChatParticipant> toDbParticipants(List<? extends ApiChatParticipant> apiChatParticipants) {
        List<DbChatParticipant> dbChatParticipants = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(apiChatParticipants, 10));
        for (ApiChatParticipant chatParticipant : apiChatParticipants) {
            dbChatParticipants.add(toDbParticipant(chatParticipant));
        }
        return dbChatParticipants;
    }

    public DbChatParticipant toDbParticipant(ApiChatParticipant apiChatParticipant) {
        DbChatParticipant dbChatParticipant = new DbChatParticipant();
        dbChatParticipant.setId(apiChatParticipant.getId());
        dbChatParticipant.setName(apiChatParticipant.getName());
        dbChatParticipant.setRole(apiChatParticipant.getRole());
        return dbChatParticipant;
    }
}
