/*
 * Backs a new-ticket screen by turning the configured form components into a list of UI items,
 * keeping user input across rebuilds, and signalling the view through one-shot events. Every text
 * change, picker selection or attachment change writes into a per-id map or the attachment list
 * and then calls rebuildForm, which builds a fresh ShakeUi from shakeForm plus that state and
 * posts it to formState. Because values are keyed by component id, each rebuild restores what the
 * user already entered. Submitting hands the report, the attachments and the current components to
 * the submitter, then notifies the configured submit listener.
 */
package com.syvinor.shake.internal

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syvinor.shake.R
import com.syvinor.shake.form.ShakeAttachments
import com.syvinor.shake.form.ShakeEmail
import com.syvinor.shake.form.ShakeForm
import com.syvinor.shake.form.ShakeInspectButton
import com.syvinor.shake.form.ShakePicker
import com.syvinor.shake.form.ShakeTextInput
import com.syvinor.shake.form.ShakeTitle
import com.syvinor.shake.internal.domain.models.Attachment
import com.syvinor.shake.internal.domain.models.ShakeReport
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashMap

/**
 * The collaborators are nullable and reached through safe calls, so with a null reportSubmitter
 * nothing is submitted, and with a null attachmentFactory no attachment is ever added.
 */
internal class NewTicketViewModel(
    application: Application,
    val shakeReport: ShakeReport,
    private val shakeForm: ShakeForm,
    private val reportSubmitter: ReportSubmitter?,
    private val attachmentFactory: AttachmentCreator?,
    private val preferences: Preferences?
) :
    AndroidViewModel(application) {

    /**
     * Replaced with a whole new ShakeUi on every rebuild rather than changed in place.
     */
    val formState = MutableLiveData<ShakeUi>()

    val fileAttachEvent = SingleLiveEvent<Any>()
    val videoAttachEvent = SingleLiveEvent<Any>()
    val imageAttachEvent = SingleLiveEvent<Any>()
    val otherAttachEvent = SingleLiveEvent<Any>()
    /**
     * Carries the pressed picker so the view can show its choices; the chosen index comes back
     * through onPickerItemSelected.
     */
    val pickerEvent: MutableLiveData<PickerComponent> = SingleLiveEvent()
    val inspectEvent = SingleLiveEvent<Any>()
    val logoEvent = SingleLiveEvent<Any>()
    val fileTooLargeEvent = SingleLiveEvent<Any>()
    val fileLimitEvent = SingleLiveEvent<Any>()
    val drawingPromptEvent = SingleLiveEvent<Any>()
    val unreadBadgeEvent = SingleLiveEvent<Boolean>()

    val dismissEvent = SingleLiveEvent<Any>()
    val submittedEvent = SingleLiveEvent<Any>()

    /**
     * Stays unset until the first text change; fields never edited have no entry in validity, so
     * they never make this false.
     */
    val canSubmit = MutableLiveData<Boolean>()

    /**
     * The indexes the view passes to the press and remove handlers are positions in this list,
     * since mapAttachments keeps its order.
     */
    val attachments: ArrayList<Attachment> = ArrayList()

    /**
     * Saved text per component id; it takes precedence over the component's initial value on
     * rebuild.
     */
    private val textValues: HashMap<Int, String> = hashMapOf()
    /**
     * Results from an email item's validation callback; these only decide whether the email error
     * item is shown.
     */
    private val reportedValidity: HashMap<Int, Boolean> = hashMapOf()
    /**
     * Chosen picker index per component id; a missing entry means index 0.
     */
    private val pickerSelections: HashMap<Int, Int> = hashMapOf()
    /**
     * Results computed in onTextChanged; these alone drive canSubmit.
     */
    private val validity: HashMap<Int, Boolean> = hashMapOf()

    init {
        // Runs first so formState holds a form before the loader starts.
        rebuildForm()
        showDrawingPromptIfNeeded()
        startLoading()
    }

    private fun startLoading() {
        viewModelScope.launch {
            InitialStateLoader(this@NewTicketViewModel).execute()
        }
    }

    private fun onFileAttachPressed() {
        ShakeLogger.debug("File attach pressed")
        // With 9 attachments the file picker event fires; at 10 the limit event fires instead.
        if (attachments.size < 10) {
            fileAttachEvent.value = true
        } else {
            ShakeLogger.recordError("File number limit reached.", null)
            fileLimitEvent.value = true
        }
    }

    private fun onInspectPressed() {
        ShakeLogger.debug("Inspect button pressed")
        inspectEvent.value = true
    }

    private fun onLogoPressed() {
        logoEvent.value = true
    }

    fun onSubmitPressed() {
        ShakeLogger.debug("Send button pressed")
        // Set before submit so the report handed to the submitter already carries the flag.
        shakeReport.setUserReported(true)
        reportSubmitter?.submit(shakeReport, attachments, formState.value?.getComponents())

        val reportType = if (shakeReport.isCrashReport()) "crash" else "feedback"
        // A null label or value becomes an empty string; with duplicate labels, associate keeps
        // the last one, and a null field list gives an empty map.
        val customDataMap = shakeReport.getCustomFields()?.associate {
            (it.label ?: "") to (it.value ?: "")
        } ?: emptyMap()

        // The listener is called only when both the configuration and its listener are non-null.
        ActiveScreenTracker.getReportConfiguration()?.shakeSubmitListener?.onShakeSubmit(
            reportType,
            customDataMap
        )

        submittedEvent.value = true
    }

    fun showDrawingPromptIfNeeded() {
        if (!SharedPreferencesHelper.getBoolean(
                getApplication(),
                "is_drawing_prompt_shown"
            )
        ) {
            // The flag is written before the event fires, so later view models reading it skip the
            // prompt.
            SharedPreferencesHelper.putBoolean(
                getApplication(),
                "is_drawing_prompt_shown",
                true
            )
            drawingPromptEvent.value = true
        }
    }

    fun onVideoAttachmentPressed(index: Int) {
        ShakeLogger.debug("Video attachment pressed: $index")

        // The index must be inside attachments, or removeAt and get throw
        // IndexOutOfBoundsException; the event carries the Attachment itself.
        videoAttachEvent.value = attachments[index]
    }

    fun onOtherAttachmentPressed(index: Int) {
        ShakeLogger.debug("Other attachment pressed: $index")

        otherAttachEvent.value = attachments[index]
    }

    fun onImageAttachmentPressed(index: Int) {
        ShakeLogger.debug("Image attachment pressed: $index")

        imageAttachEvent.value = attachments[index]
    }

    fun addVideoAttachment(path: String) {
        // An attachment whose originalFile matches the path is already present, so the duplicate
        // is ignored and the form is left as is.
        if (attachments.any { it.originalFile == path }) {
            return
        }

        ShakeLogger.debug("Adding video attachment: $path")

        // A null factory or a null result leaves both the list and the form unchanged.
        attachmentFactory?.createMediaAttachment(path)?.let {
            attachments.add(it)
            rebuildForm()
        }
    }

    fun rebuildForm() {
        val items = ShakeUi()
        // The header always comes first and the logo button last; everything between follows the
        // order of shakeForm's components.
        items.getComponents().add(
            HeaderItem(
                R.string.shake_sdk_new_ticket_title
            )
        )

        shakeForm.getComponents().forEach { component ->
            when (component) {
                is ShakeTitle -> {
                    // Built the same way as the ShakeTextInput branch below.
                    val item = TextInputItem(
                        component.getKey(),
                        component.getLabel(),
                        component.getLabelValue(),
                        textValues[component.getId()] ?: component.getInitialValue(),
                        true, null, 1, 147457, 10000,
                        component.getRequired(),
                        null, null, null,
                        component.getId(),
                        component.getType()
                    )

                    item.setOnChange {
                        this.onTextChanged(item, it as String)
                    }

                    items.getComponents().add(item)
                    // A hidden error item with no message keeps each text field followed by an
                    // error row, like the email branch.
                    items.getComponents().add(InputErrorItem(null, false, -1))
                }
                is ShakeTextInput -> {
                    val item = TextInputItem(
                        component.getKey(),
                        component.getLabel(),
                        component.getLabelValue(),
                        textValues[component.getId()] ?: component.getInitialValue(),
                        true, null, 1, 147457, 10000,
                        component.getRequired(),
                        null, null, null,
                        component.getId(),
                        component.getType()
                    )

                    item.setOnChange {
                        this.onTextChanged(item, it as String)
                    }

                    items.getComponents().add(item)
                    items.getComponents().add(InputErrorItem(null, false, -1))
                }
                is ShakeEmail -> {
                    // Unlike the plain text fields, this item gets an email validator and a
                    // validation callback feeding reportedValidity.
                    val item = TextInputItem(
                        component.getKey(),
                        component.getLabel(),
                        component.getLabelValue(),
                        textValues[component.getId()] ?: component.getInitialValue(),
                        true, 1, null, 33, 10000,
                        component.getRequired(),
                        null, { RegexHelper.isEmail(it as String?) }, null,
                        component.getId(),
                        component.getType()
                    )

                    item.setOnChange {
                        this.onTextChanged(item, it as String)
                    }
                    item.setOnValidation {
                        this.onValidityChanged(item, it as Boolean)
                    }

                    // No stored value means true, so the email error stays hidden until the validation
                    // callback reports false for this key.
                    val isValid = reportedValidity[item.getId()] ?: true
                    val emailErrorItem = InputErrorItem(
                        R.string.shake_sdk_new_ticket_email_error,
                        !isValid,
                        -1
                    )

                    items.getComponents().add(item)
                    items.getComponents().add(emailErrorItem)
                }
                is ShakePicker -> {
                    // Each PickerItem's index is its position in the component's item list.
                    val pickerItems = component.getItems().mapIndexed { index, item ->
                        PickerItem(
                            index, item.getIcon(), item.getIconValue(),
                            item.getKey(), item.getText(), item.getTextValue(), item.getTag()
                        )
                    }.toList()

                    val item = PickerComponent(
                        component.getKey(),
                        component.getLabelValue(),
                        component.getLabel(),
                        pickerItems,
                        pickerSelections[component.getId()] ?: 0,
                        null,
                        component.getId(),
                        component.getType()
                    )

                    // Pressing the picker only emits pickerEvent; the selection is applied later
                    // through onPickerItemSelected.
                    item.setCallback { onPickerPressed(item) }

                    items.getComponents().add(item)
                }
                is ShakeInspectButton -> {
                    items.getComponents().add(
                        OptionComponent(
                            R.string.shake_sdk_new_ticket_button_inspect,
                            ::onInspectPressed,
                            id = component.getId(),
                            type = component.getType()
                        )
                    )
                }
                is ShakeAttachments -> {
                    // Rebuilt from the current list each time, so additions and removals show up
                    // after rebuildForm.
                    val attachmentItems = mapAttachments(attachments)

                    val item = AttachmentsComponent(
                        attachmentItems,
                        ::onFileAttachPressed,
                        { onFileRemovePressed(it as Int) },
                        { onVideoAttachmentPressed(it as Int) },
                        { onImageAttachmentPressed(it as Int) },
                        { onOtherAttachmentPressed(it as Int) },
                        component.getId(),
                        component.getType()
                    )

                    items.getComponents().add(item)
                }
            }
        }

        items.getComponents().add(
            ActionButtonItem(
                R.string.shake_sdk_logo_text,
                R.drawable.shake_sdk_ic_logo_small,
                ::onLogoPressed,
                -1,
                ""
            )
        )

        // Uses LiveData setValue, so rebuildForm and every handler that calls it must run on the
        // main thread.
        formState.value = items
    }

    fun onTextChanged(item: TextInputItem, s: String) {
        // The text is saved before validation so the coming rebuild shows it, whether or not it is
        // valid.
        textValues[item.getId()] = s

        // Required fields must not be blank; optional fields may stay blank.
        val valid = when {
            // Elvis binds tighter than &&, so a missing pattern counts as a match. Required items
            // are valid only when non-blank and matching. Other items are valid when blank or
            // matching. For example, a blank optional email field is valid, but a blank
            // required field is not.
            item.isRequired() -> !s.isBlank() && item.getValidator()?.invoke(s) as Boolean? ?: true
            else -> s.isBlank() || item.getValidator()?.invoke(s) as Boolean? ?: true
        }

        validity[item.getId()] = valid
        // For example, with one field recorded valid and another recorded invalid, canSubmit
        // becomes false until the second one turns valid.
        canSubmit.value = !validity.containsValue(false)

        // Rebuilds the whole form on every text change.
        rebuildForm()
    }

    fun onValidityChanged(item: TextInputItem, value: Boolean) {
        // Only the stored flag changes here; the rebuild turns it into a shown or hidden email
        // error.
        reportedValidity[item.getId()] = value

        rebuildForm()
    }

    fun onPickerItemSelected(picker: PickerComponent, index: Int) {
        ShakeLogger.debug("Picker item selected")
        // Stored by picker id so the selection survives later rebuilds.
        pickerSelections[picker.getId()] = index

        rebuildForm()
    }

    fun addScreenshotAttachment(path: String) {
        if (attachments.any { it.originalFile == path }) {
            return
        }

        ShakeLogger.debug("Adding screenshot attachment: $path")
        // Same duplicate and null rules as addVideoAttachment, but the attachment comes from
        // createEditingAttachment.
        attachmentFactory?.createEditingAttachment(path)?.let {
            attachments.add(it)
            rebuildForm()
        }
    }

    fun addOtherAttachment(uri: Uri) {
        val size = FileUtils.getSize(getApplication(), uri)

        // The limit is 10 * 1024 * 1024 = 10,485,760 bytes; a file of exactly that size is
        // rejected, and the event carries the measured size.
        if (size < 10 * 1024 * 1024) {
            ShakeLogger.debug("Adding other attachment: $uri")

            attachmentFactory?.createAttachmentFromUri(uri)?.let {
                attachments.add(it)
                rebuildForm()
            }
        } else {
            ShakeLogger.recordError("File size is too large.", null)
            fileTooLargeEvent.value = size
        }
    }

    fun onFileRemovePressed(index: Int) {
        ShakeLogger.debug("File removed pressed: $index")

        // Later attachments shift down by one, so the rebuild must follow to give the view fresh
        // positions.
        attachments.removeAt(index)
        rebuildForm()
    }

    private fun onPickerPressed(picker: PickerComponent) {
        ShakeLogger.debug("Picker pressed")
        pickerEvent.value = picker
    }

    private fun mapAttachments(attachments: List<Attachment>): List<IndexedId> {
        // Each item wraps a copy of its attachment, so changes made through the UI items leave the
        // list entries untouched.
        return attachments.map {
            var res: IndexedId = IndexedId("", -1)

            // The checks are not exclusive: if several match, the last one wins, and if none
            // matches the placeholder IndexedId with id "" and index -1 is kept.
            if (it.isVideo()) {
                res = VideoAttachmentItem(it.id, it.copy())
            }
            if (it.isImage()) {
                res = ImageAttachmentItem(it.id, it.copy())
            }
            if (it.isOther()) {
                res = OtherAttachmentItem(it.id, it.copy())
            }

            res
        } + AttachmentsFooterItem()
    }
}
