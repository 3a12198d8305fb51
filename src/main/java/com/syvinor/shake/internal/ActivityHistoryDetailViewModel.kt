package com.syvinor.shake.internal

import android.app.Application
import android.text.InputType
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * View model of the activity history detail screen: a heading and one read-only labelled row per
 * item, sharing of the rows as a text file and the toolbar's unread badge.
 */
internal class ActivityHistoryDetailViewModel(
    application: Application,
    private val titleRes: Int,
    private val items: ArrayList<IndexedText>,
    private val writer: ActivityHistoryWriter?,
    private val preferences: Preferences?
) : AndroidViewModel(application) {

    private val uiState = MutableLiveData<ShakeUi>()
    private val shareFileEvent = SingleLiveEvent<File>()
    private val unreadBadgeEvent = SingleLiveEvent<Boolean>()

    init {
        uiState.value = buildUi()
        viewModelScope.launch {
            ServiceLocator.getTicketRepository()?.observeTickets()?.collect { tickets ->
                unreadBadgeEvent.value = tickets.any { !it.read }
            }
        }
    }

    fun uiState(): LiveData<ShakeUi> = uiState

    fun shareFileEvent(): LiveData<File> = shareFileEvent

    fun unreadBadgeEvent(): LiveData<Boolean> = unreadBadgeEvent

    /**
     * Writes the rows to a file in the cache folder and hands the file on to be shared.
     */
    fun onShareClicked() {
        val file = File(getApplication<Application>().cacheDir, EXPORT_FILE_NAME)
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                file.delete()
                writer?.execute(ActivityHistoryWriter.WriteParams(file.path, items))
            }
            if (file.exists()) {
                shareFileEvent.value = file
            }
        }
    }

    private fun buildUi(): ShakeUi {
        val ui = ShakeUi()
        ui.items.add(HeaderItem(titleRes, null, -1, ""))
        items.forEachIndexed { position, item ->
            ui.items.add(
                TextInputItem(
                    "", item.index, null, item.text ?: "", false, null, null,
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE, null, false,
                    null, null, null, position, ""
                )
            )
        }
        return ui
    }

    companion object {
        private const val EXPORT_FILE_NAME = "shake_activity_history_detail.txt"
    }
}
