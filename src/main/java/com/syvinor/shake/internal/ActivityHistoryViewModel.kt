/*
 * Merges the seven event lists of the report's activity history into one sorted list at
 * construction, then rebuilds the list UI from it whenever the type filter changes. Each shown
 * event becomes one row whose tap posts that type's title and detail rows on its own single event;
 * network rows reach showNetworkRequest through NetworkRequestRunnable. The set of enabled types
 * is the state shared by row building, the filter switches and the export. The ticket repository's
 * flow drives the unread badge while the view model lives.
 */
package com.syvinor.shake.internal

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syvinor.shake.R
import com.syvinor.shake.internal.domain.models.ActivityEvent
import com.syvinor.shake.internal.domain.models.ActivityHistoryEvent
import com.syvinor.shake.internal.domain.models.ActivityHistoryEvent.EventType
import com.syvinor.shake.internal.domain.models.ConsoleLogEvent
import com.syvinor.shake.internal.domain.models.LogEvent
import com.syvinor.shake.internal.domain.models.NetworkRequest
import com.syvinor.shake.internal.domain.models.NotificationEventResource
import com.syvinor.shake.internal.domain.models.ShakeReport
import com.syvinor.shake.internal.domain.models.SystemEvent
import com.syvinor.shake.internal.domain.models.TouchEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * View model of the activity history screen: the report's events in time order, one row kind per
 * event type, a filter of types, each row's detail and the export of the shown events to a file.
 */
internal class ActivityHistoryViewModel(
    application: Application,
    shakeReport: ShakeReport,
    private val logWriter: ActivityHistoryLogWriter?,
    private val preferences: Preferences?
) : AndroidViewModel(application) {

    /**
     * Replaced with a fresh ShakeUi at construction and on every filter change, never edited in
     * place.
     */
    val items = MutableLiveData<ShakeUi>()

    /**
     * Each tap posts a pair of the type's title string and its detail rows, whose first row is
     * always the event's time.
     */
    val systemEventDetail = SingleLiveEvent<Pair<Int, ArrayList<IndexedText>>>()
    val activityEventDetail = SingleLiveEvent<Pair<Int, ArrayList<IndexedText>>>()
    val touchEventDetail = SingleLiveEvent<Pair<Int, ArrayList<IndexedText>>>()
    val networkRequestDetail = SingleLiveEvent<Pair<Int, ArrayList<IndexedText>>>()
    val logEventDetail = SingleLiveEvent<Pair<Int, ArrayList<IndexedText>>>()
    val notificationEventDetail = SingleLiveEvent<Pair<Int, ArrayList<IndexedText>>>()
    val consoleLogEventDetail = SingleLiveEvent<Pair<Int, ArrayList<IndexedText>>>()

    val exportedFile = SingleLiveEvent<File>()

    /**
     * Carries the unread-badge flag of the toolbar.
     */
    val closeEvent = SingleLiveEvent<Boolean>()

    /**
     * Fixed after init; the filter only hides events, so indices into this list stay valid as row
     * ids.
     */
    private val events: List<ActivityHistoryEvent>
    /**
     * Starts with every type, so the first build shows all events.
     */
    private val enabledTypes = EventType.values().toMutableSet()

    init {
        val history = shakeReport.activityHistory
        val all = ArrayList<ActivityHistoryEvent>()
        // With no history the list stays empty and the screen shows only the heading.
        if (history != null) {
            all.addAll(history.touchEvents)
            all.addAll(history.activityEvents)
            all.addAll(history.networkRequests)
            all.addAll(history.systemEvents)
            all.addAll(history.notificationEvents)
            all.addAll(history.logEvents)
            all.addAll(history.consoleLogEvents)
        }
        // sorted() uses the events' own Comparable order and returns a new list, leaving the
        // report's lists untouched.
        events = all.sorted()
        items.value = buildUi()
        // Runs until viewModelScope is cancelled when the view model is cleared; if the repository
        // or its flow is null, nothing is collected and the badge never gets a value. One ticket
        // with read false is enough to make the flag true.
        viewModelScope.launch {
            ServiceLocator.getTicketRepository()?.observeTickets()?.collect { tickets ->
                closeEvent.value = tickets.any { !it.read }
            }
        }
    }

    /**
     * One switch per event type, in the order of FILTER_LABELS, checked while the type is shown.
     */
    fun buildFilterOptions(): List<FilterItem> =
        FILTER_LABELS.map { (type, label) -> FilterItem(type, label, type in enabledTypes) }

    /**
     * Adding a type already present or removing one that is absent leaves the set as it was, but
     * the rows are rebuilt either way.
     */
    fun setFilterEnabled(type: EventType, enabled: Boolean) {
        if (enabled) enabledTypes.add(type) else enabledTypes.remove(type)
        items.value = buildUi()
    }

    /**
     * Writes the shown events to a file in the cache folder; the file is handed on to be shared
     * only when it was written (no events, no file).
     */
    fun exportActivityLog() {
        val file = File(getApplication<Application>().cacheDir, EXPORT_FILE_NAME)
        // The filter is read on the calling thread before the coroutine starts, so a filter change
        // during the write does not alter this export.
        val shown = events.filter { it.activityHistoryEventType in enabledTypes }
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Deleting first keeps a file from an earlier export from being shared when this
                // write produces nothing, for example when logWriter is null.
                file.delete()
                logWriter?.execute(ActivityHistoryLogWriter.WriteParams(file.path, shown))
            }
            if (file.exists()) {
                exportedFile.value = file
            }
        }
    }

    /**
     * Rows keep the event's index in the whole history as id, so a row stays the same row when
     * the filter changes; the heading's id is negative.
     */
    private fun buildUi(): ShakeUi {
        val ui = ShakeUi()
        ui.items.add(HeaderItem(R.string.shake_sdk_activity_history_screen_title, null, -1, ""))
        // Example: with five events and only touches shown, touches at indices 1 and 4 become rows
        // with ids 1 and 4.
        events.forEachIndexed { id, event ->
            if (event.activityHistoryEventType in enabledTypes) {
                // toRow returns null for an event of any other class, which then gets no row.
                toRow(event, id)?.let { ui.items.add(it) }
            }
        }
        return ui
    }

    private fun toRow(event: ActivityHistoryEvent, id: Int): ListItem? = when (event) {
        is TouchEvent -> MessageActionItem(
            listOfNotNull(event.touchType, event.className, event.property).joinToString(" "),
            touchIcon(event.touchType),
            { touchEventDetail.value = Pair(R.string.shake_sdk_activity_history_type_touch, touchDetail(event)) },
            id, ""
        )
        is ActivityEvent -> TextRowItem(
            "${event.className} ${event.state}",
            { activityEventDetail.value = Pair(R.string.shake_sdk_activity_history_type_screen, activityDetail(event)) },
            id, ""
        )
        is NetworkRequest -> NetworkTrafficItem(
            "${event.method} ${event.url}",
            event.statusCode ?: "",
            if (isSuccess(event.statusCode)) R.color.shake_sdk_activity_history_success_color else R.color.shake_sdk_error_color,
            STATUS_TEXT_SIZE,
            NetworkRequestRunnable(this, event, 0),
            id, ""
        )
        is SystemEvent -> SystemEventItem(
            event.description ?: "",
            { systemEventDetail.value = Pair(R.string.shake_sdk_activity_history_type_system, systemDetail(event)) },
            id, ""
        )
        is NotificationEventResource -> ButtonItem(
            listOfNotNull(event.title, event.description).joinToString(": "),
            { notificationEventDetail.value = Pair(R.string.shake_sdk_activity_history_type_notification, notificationDetail(event)) },
            id, ""
        )
        is LogEvent -> CustomLogItem(
            event.message ?: "",
            event.level ?: "",
            { logEventDetail.value = Pair(R.string.shake_sdk_activity_history_type_log, logDetail(event)) },
            id, ""
        )
        is ConsoleLogEvent -> ConsoleLogItem(event.message ?: "", id, "")
        else -> null
    }

    /**
     * Any other value, null included, falls back to the tap icon.
     */
    private fun touchIcon(touchType: String?): Int = when (touchType) {
        "LongPress" -> R.drawable.shake_sdk_ic_touch_long_press
        "Pan" -> R.drawable.shake_sdk_ic_touch_pan
        else -> R.drawable.shake_sdk_ic_touch_tap
    }

    /**
     * Status codes come as strings: "204" and "302" count as success, while "404", "500", a
     * non-number such as "abc", or null do not, so the row gets the error colour.
     */
    private fun isSuccess(statusCode: String?): Boolean = statusCode?.toIntOrNull()?.let { it in 200..399 } ?: false

    /**
     * Prepends a time row, then one row per label and text pair in the given order; a null text or
     * timestamp becomes an empty string. touchDetail therefore gives four rows: time, touch type,
     * class name, property.
     */
    private fun detail(event: ActivityHistoryEvent, vararg rows: Pair<Int, String?>): ArrayList<IndexedText> {
        val list = arrayListOf(IndexedText(R.string.shake_sdk_activity_history_detail_time, event.timestamp ?: ""))
        rows.forEach { (label, text) -> list.add(IndexedText(label, text ?: "")) }
        return list
    }

    private fun touchDetail(event: TouchEvent) = detail(
        event,
        R.string.shake_sdk_activity_history_detail_touch_type to event.touchType,
        R.string.shake_sdk_activity_history_detail_class_name to event.className,
        R.string.shake_sdk_activity_history_detail_property to event.property
    )

    private fun activityDetail(event: ActivityEvent) = detail(
        event,
        R.string.shake_sdk_activity_history_detail_class_name to event.className,
        R.string.shake_sdk_activity_history_detail_state to event.state
    )

    /**
     * Reached only from showNetworkRequest, so the rows are built at tap time rather than when the
     * list is built.
     */
    private fun networkDetail(event: NetworkRequest) = detail(
        event,
        R.string.shake_sdk_activity_history_detail_method to event.method,
        R.string.shake_sdk_activity_history_detail_url to event.url,
        R.string.shake_sdk_activity_history_detail_status_code to event.statusCode,
        R.string.shake_sdk_activity_history_detail_duration to "${event.duration} ms",
        R.string.shake_sdk_activity_history_detail_request_headers to headers(event.requestHeaders),
        R.string.shake_sdk_activity_history_detail_request_body to event.requestBody,
        R.string.shake_sdk_activity_history_detail_response_headers to headers(event.responseHeaders),
        R.string.shake_sdk_activity_history_detail_response_body to event.responseBody
    )

    private fun systemDetail(event: SystemEvent) = detail(
        event,
        R.string.shake_sdk_activity_history_detail_description to event.description
    )

    private fun notificationDetail(event: NotificationEventResource) = detail(
        event,
        R.string.shake_sdk_activity_history_detail_title to event.title,
        R.string.shake_sdk_activity_history_detail_description to event.description
    )

    private fun logDetail(event: LogEvent) = detail(
        event,
        R.string.shake_sdk_activity_history_detail_level to event.level,
        R.string.shake_sdk_activity_history_detail_message to event.message
    )

    /**
     * Each entry becomes a "key: value" line, so {A=1, B=2} gives "A: 1" and "B: 2" on two lines;
     * a null map gives an empty string.
     */
    private fun headers(headers: Map<String, String>?): String =
        headers?.entries?.joinToString("\n") { "${it.key}: ${it.value}" } ?: ""

    companion object {
        private const val EXPORT_FILE_NAME = "shake_activity_history.txt"
        private const val STATUS_TEXT_SIZE = 12f

        /**
         * The filter switches follow this list's order; each label is also the title of that
         * type's detail screen, except the console type, whose rows have no detail.
         */
        private val FILTER_LABELS = listOf(
            EventType.TOUCH to R.string.shake_sdk_activity_history_type_touch,
            EventType.VIEW_CONTROLLER_HISTORY to R.string.shake_sdk_activity_history_type_screen,
            EventType.NETWORK_REQUEST to R.string.shake_sdk_activity_history_type_network,
            EventType.SYSTEM to R.string.shake_sdk_activity_history_type_system,
            EventType.NOTIFICATION to R.string.shake_sdk_activity_history_type_notification,
            EventType.LOG to R.string.shake_sdk_activity_history_type_log,
            EventType.CONSOLE_LOG to R.string.shake_sdk_activity_history_type_console
        )

        /**
         * The tap of a network row (NetworkRequestRunnable): opens the request's detail.
         */
        @JvmStatic
        fun showNetworkRequest(viewModel: ActivityHistoryViewModel, request: NetworkRequest) {
            // Being in the companion gives it access to the private networkDetail of the given
            // view model.
            viewModel.networkRequestDetail.value =
                Pair(R.string.shake_sdk_activity_history_type_network, viewModel.networkDetail(request))
        }
    }
}
