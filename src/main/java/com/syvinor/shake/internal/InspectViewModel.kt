package com.syvinor.shake.internal

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import com.syvinor.shake.R
import com.syvinor.shake.internal.domain.models.ShakeReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View model of the inspect screen: the report's device and app data as text and the buttons to
 * its activity history, its metadata and, for a crash report, the crash.
 */
internal class InspectViewModel(
    application: Application,
    private val shakeReport: ShakeReport,
    private val ticketStorage: TicketRepository?,
    private val formatter: InspectTicketFormatter?,
    private val preferences: Preferences?
) : AndroidViewModel(application) {

    private val state = MutableLiveData<ShakeUi>()
    val activityHistoryEvent = SingleLiveEvent<Boolean>()
    val unreadBadgeEvent = SingleLiveEvent<Boolean>()
    val metadataEvent = SingleLiveEvent<ArrayList<IndexedText>>()
    val crashEvent = SingleLiveEvent<ArrayList<IndexedText>>()

    private var metadata = ArrayList<IndexedText>()

    init {
        viewModelScope.launch { loadState(this@InspectViewModel) }
        viewModelScope.launch {
            ticketStorage?.observeTickets()?.collect { tickets ->
                unreadBadgeEvent.value = tickets.any { !it.read }
            }
        }
    }

    fun getUiState(): LiveData<ShakeUi> = state

    private fun buildUi(preview: String): ShakeUi {
        val ui = ShakeUi()
        // The text row's id is fixed at -1, so the heading and the panel take other ids.
        ui.items.add(HeaderItem(R.string.shake_sdk_inspect_ticket_title, null, -3, ""))
        ui.items.add(LocalizedText(null, preview))
        val buttons = arrayListOf(
            panelButton(R.string.shake_sdk_inspect_ticket_activity_history_button, R.drawable.shake_sdk_ic_inspect_activity_history, 0, "openActivityHistory"),
            panelButton(R.string.shake_sdk_inspect_ticket_metadata_button, R.drawable.shake_sdk_ic_inspect_metadata, 1, "openMetadata")
        )
        if (shakeReport.isCrashReport) {
            buttons.add(panelButton(R.string.shake_sdk_activity_history_detail_crash, R.drawable.shake_sdk_ic_inspect_crash, 2, "openCrash"))
        }
        ui.items.add(ListPanelItem(buttons, -2, ""))
        return ui
    }

    private fun panelButton(titleRes: Int, iconRes: Int, kind: Int, name: String) = PanelItem(
        null, iconRes, null, titleRes, null, null, "",
        DispatchSwitchRunnable(0, this, InspectViewModel::class.java, name, "$name()V", 0, kind)
    )

    /**
     * The crash threads, one row each: the thread's name with its exceptions and their frames.
     */
    private fun crashItems(): ArrayList<IndexedText> {
        val list = ArrayList<IndexedText>()
        shakeReport.threads?.forEach { thread ->
            val text = StringBuilder(thread.name ?: "")
            thread.exceptions?.forEach { exception ->
                text.append('\n').append(exception.type ?: "").append(": ").append(exception.message ?: "")
                exception.frames?.forEach { frame ->
                    text.append("\n    at ").append(frame.method).append(" (").append(frame.file).append(':').append(frame.line).append(')')
                }
            }
            list.add(IndexedText(R.string.shake_sdk_inspect_ticket_crash_thread, text.toString()))
        }
        return list
    }

    companion object {
        /**
         * The activity history button.
         */
        @JvmStatic
        fun openActivityHistory(viewModel: InspectViewModel) {
            viewModel.activityHistoryEvent.value = true
        }

        /**
         * The metadata button.
         */
        @JvmStatic
        fun openMetadata(viewModel: InspectViewModel) {
            viewModel.metadataEvent.value = viewModel.metadata
        }

        /**
         * The crash button.
         */
        @JvmStatic
        fun openCrash(viewModel: InspectViewModel) {
            viewModel.crashEvent.value = viewModel.crashItems()
        }

        /**
         * Formats the report off the main thread, then shows it and keeps its metadata as JSON for
         * the metadata button.
         */
        @JvmStatic
        suspend fun loadState(viewModel: InspectViewModel) {
            val gson = GsonBuilder().setPrettyPrinting().create()
            val preview = withContext(Dispatchers.Default) {
                viewModel.formatter?.execute(InspectTicketFormatter.PreviewParams(viewModel.shakeReport)) as String? ?: ""
            }
            viewModel.metadata = arrayListOf(
                IndexedText(R.string.shake_sdk_inspect_ticket_metadata_button, gson.toJson(viewModel.shakeReport.metadata ?: emptyMap<String, String>()))
            )
            viewModel.state.value = viewModel.buildUi(preview)
        }
    }
}
