package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.Attachment

internal class VideoAttachmentItem(
    id: String,
    val attachment: Attachment,
    index: Int = 2
) : IndexedId(id, index) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VideoAttachmentItem
        return attachment == other.attachment
    }

    override fun hashCode(): Int {
        return attachment.hashCode()
    }
}
