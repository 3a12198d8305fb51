/*
 * Three repository flows are collected in viewModelScope through ChatViewModelCollector. It stores
 * messages and tickets here through the companion's static setters, then calls refreshItems to
 * rebuild ui and the unread badge. Message emissions also call onMessagesUpdated, which marks the
 * ticket read only while resumed, so the screen must call onScreenResumed and onScreenPaused from
 * its lifecycle. Without a repository from ServiceLocator, nothing is observed, sent or marked
 * read.
 */
package com.syvinor.shake.internal

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syvinor.shake.R
import com.syvinor.shake.Shake
import com.syvinor.shake.internal.domain.models.ChatMessage
import com.syvinor.shake.internal.domain.models.Ticket
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Chat of one ticket: its messages as rows (own messages as sender bubbles, the others as
 * recipient bubbles), its title, and the send. While the screen is shown the ticket counts as the
 * open chat and its messages as read.
 */
internal class ChatViewModel(
    application: Application,
    private var ticketId: String,
    chatStore: ChatStore?,
    settingsStore: SettingsStore?,
    triggerManager: TriggerManager?,
    getTicketUseCase: GetTicketUseCase?,
    ticketsForUserUseCase: TicketsForUserUseCase?,
    preferences: Preferences?,
    deviceRepo: DeviceRepo?,
    errorReporter: ErrorReporter?,
    fileStore: FileStore?,
    tokenUpdater: TokenUpdater?,
    fetchTicketsUseCase: FetchTicketsUseCase?
) : AndroidViewModel(application) {

    private val repository: TicketRepository? = ServiceLocator.getTicketRepository()
    val ui = MutableLiveData<ShakeUi>()
    val ticket = MutableLiveData<Ticket>()
    val sendEnabled = SingleLiveEvent<Boolean>()
    val unreadBadgeVisible = SingleLiveEvent<Boolean>()
    val loading = MutableLiveData<Boolean>()

    private var messages: List<ChatMessage> = emptyList()
    private var tickets: List<Ticket> = emptyList()
    private var messageText = ""
    private var resumed = false

    init {
        repository?.let { repo ->
            viewModelScope.launch { repo.observeTicketChatMessages(ticketId).collect(ChatViewModelCollector(this@ChatViewModel, 0)) }
            viewModelScope.launch { repo.observeTickets().collect(ChatViewModelCollector(this@ChatViewModel, 1)) }
            // Null emissions are dropped, so ticket keeps its last value while the repository has
            // none.
            viewModelScope.launch { repo.observeTicket(ticketId).filterNotNull().collect(ChatViewModelCollector(this@ChatViewModel, 2)) }
        }
        // Runs even without a repository; it is skipped only when no use case was passed.
        fetchTicketsUseCase?.execute(null)
    }

    fun setMessageText(text: String) {
        messageText = text
        sendEnabled.value = text.isNotBlank()
    }

    fun sendMessage() {
        val text = messageText
        // The text is read once, and messageText is not cleared after sending.
        val repo = repository ?: return
        if (text.isBlank()) return
        viewModelScope.launch { repo.sendChatMessage(ticketId, text) }
    }

    fun onScreenResumed() {
        resumed = true
        // Only one opened ticket id is tracked; pausing sets it to null rather than back to an
        // earlier id.
        ActiveScreenTracker.setOpenedTicketId(ticketId)
        markRead()
    }

    fun onScreenPaused() {
        resumed = false
        ActiveScreenTracker.setOpenedTicketId(null)
    }

    private fun markRead() {
        val repo = repository ?: return
        // Only when something is unread: marking writes the messages, which emits them again.
        if (resumed && messages.any { !it.isRead }) {
            viewModelScope.launch { repo.markTicketRead(ticketId) }
        }
    }

    private fun buildRows(): ShakeUi {
        val userId = Shake.getUserId()
        // Compares timestamp strings; a null timestamp counts as "" and sorts before all others.
        val sorted = messages.sortedBy { it.timestamp ?: "" }
        val state = ShakeUi()
        sorted.forEachIndexed { i, message ->
            // A group is a run of messages from one sender.
            val first = i == 0 || sorted[i - 1].senderId != message.senderId
            // Example: senders A, A, B give row 0 first and not last, row 1 last and not first,
            // row 2 both first and last.
            val last = i == sorted.lastIndex || sorted[i + 1].senderId != message.senderId
            // Messages without an id all hash "", so they share one row id.
            val rowId = (message.id ?: "").hashCode()
            val text = message.body ?: ""
            val time = message.timestamp ?: ""
            state.items.add(
                if (userId != null && message.senderId == userId) {
                    // A message neither synced nor failed is still sending, and only then does it
                    // get the sending status text.
                    val sending = !message.isSynced && !message.isFailed
                    ChatMessageItem(
                        message.id, text, time, message.isSynced, message.isFailed,
                        if (sending) R.string.shake_sdk_new_chat_sending else null, first, null, rowId, ""
                    )
                } else {
                    // Recipient rows take the last-in-group flag before the first-in-group flag.
                    LogEntryItem(text, time, last, first, rowId, "")
                }
            )
        }
        return state
    }

    companion object {
        @JvmStatic
        fun setMessages(vm: ChatViewModel, messages: List<*>) {
            // The elements are not checked here; a wrong element type fails later, where they are
            // read.
            @Suppress("UNCHECKED_CAST")
            vm.messages = messages as List<ChatMessage>
        }

        @JvmStatic
        fun setUserTickets(vm: ChatViewModel, tickets: List<*>) {
            @Suppress("UNCHECKED_CAST")
            vm.tickets = tickets as List<Ticket>
        }

        @JvmStatic
        fun refreshItems(vm: ChatViewModel) {
            // Rebuilt from both stored lists on every messages or tickets emission.
            vm.ui.value = vm.buildRows()
            // The badge tells of unread messages in the user's other tickets.
            vm.unreadBadgeVisible.value = vm.tickets.any { it.id != vm.ticketId && !it.read }
        }

        @JvmStatic
        fun onMessagesUpdated(vm: ChatViewModel) {
            vm.markRead()
        }

        @JvmStatic
        fun setTicketId(vm: ChatViewModel, ticketId: String) {
            // Changes only the id used by later sends, read marks and the badge; the flows started
            // in init keep observing the first id.
            vm.ticketId = ticketId
        }
    }
}
