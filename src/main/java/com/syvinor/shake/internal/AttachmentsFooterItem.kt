package com.syvinor.shake.internal

/**
 * The "+" tile after the attachments. All footers are equal, so it is never redrawn.
 */
internal class AttachmentsFooterItem : IndexedId("attachments_footer", 4) {

    override fun equals(other: Any?): Boolean {
        return other is AttachmentsFooterItem
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }
}
