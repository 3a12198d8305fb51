package com.syvinor.shake.internal

/**
 * A button row of a form, e.g. the inspect button.
 */
internal class OptionComponent(
    val titleRes: Int,
    val onPressed: () -> Unit,
    id: Int = -1,
    type: String = ""
) : ListItem(id, 6, type)
