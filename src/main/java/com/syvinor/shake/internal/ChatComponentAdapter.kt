/*
 * Maps three view types to chat layouts and holders. Type 3 is a logo bound with ActionButtonItem,
 * 12 is a sender bubble bound with ChatMessageItem, and 13 is a recipient row bound with
 * LogEntryItem. onCreateViewHolder throws for any other type. The bind methods cast both the
 * holder and the item by view type, so an item stored under the wrong type throws
 * ClassCastException. Payload binds only refresh sender bubbles in place.
 */
package com.syvinor.shake.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syvinor.shake.R

class ChatComponentAdapter : BaseListAdapter() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ThemedViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            3 -> LogoViewHolder(
                inflater.inflate(R.layout.shake_sdk_component_logo, parent, false)
            )
            12 -> ChatBubbleSenderViewHolder(
                inflater.inflate(R.layout.shake_sdk_component_chat_sender, parent, false)
            )
            13 -> ChatRecipientViewHolder(
                inflater.inflate(R.layout.shake_sdk_component_chat_recipient, parent, false)
            )
            else -> throw RuntimeException("Component not found")
        }
    }

    /**
     * The two-argument bind always does a full bind from the adapter's current item.
     */
    override fun onBindViewHolder(holder: ThemedViewHolder, position: Int) {
        bindComponent(holder, position)
    }

    override fun onBindViewHolder(
        holder: ThemedViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        bindComponent(holder, position, payloads)
    }

    private fun bindComponent(holder: ThemedViewHolder, position: Int) {

        // Any unknown type falls through without binding, but onCreateViewHolder would already
        // have thrown for it.
        when (holder.itemViewType) {
            3 -> {
                holder as LogoViewHolder
                holder.setComponent(getItem(position) as ActionButtonItem)
                holder.bind()
            }
            12 -> {
                holder as ChatBubbleSenderViewHolder
                holder.setComponent(getItem(position) as ChatMessageItem)
                holder.bind()
            }
            13 -> {
                holder as ChatRecipientViewHolder
                holder.setComponent(getItem(position) as LogEntryItem)
                holder.bind()
            }
        }
    }

    /**
     * Any payload sent for a type-12 item must be a ChatMessageItem, or the cast throws
     * ClassCastException.
     */
    private fun bindComponent(holder: ThemedViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // With no payloads, a full rebind is requested, so the superclass's three-argument
            // bind handles it.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // A payload update only rebinds sender bubbles, using the newest of the merged payloads
            if(holder.itemViewType == 12) {
                (holder as ChatBubbleSenderViewHolder).setComponent(payloads.last() as ChatMessageItem)
                // Holders of types 3 and 13 ignore payloads and keep their current content until a
                // full bind.
                holder.bind()
            }
        }
    }
}
