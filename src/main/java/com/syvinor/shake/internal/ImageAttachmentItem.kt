/*
 * Wraps an attachment as an indexed list item whose equality and hash depend only on the
 * attachment, so items with different ids or indexes but equal attachments count as equal.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.Attachment

internal class ImageAttachmentItem(
    id: String,
    val attachment: Attachment,
    index: Int = 1
) : IndexedId(id, index) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ImageAttachmentItem
        if (attachment != other.attachment) return false

        return true
    }

    override fun hashCode(): Int {
        return attachment.hashCode()
    }
}
