/*
 * Maps three view types to text-panel layouts: 9 is a list panel bound with ListPanelItem, 0 is a
 * text row bound with LocalizedText, and 11 is a heading bound with HeaderItem. Any other type
 * throws in onCreateViewHolder. bindComponent casts the holder and the item by view type, so a
 * mismatched item throws ClassCastException. Every bind is a full rebind from the current item at
 * that position.
 */
package com.syvinor.shake.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syvinor.shake.R

class TextPanelComponentAdapter : BaseListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemedViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            9 -> ListPanelViewHolder(
                inflater.inflate(
                    R.layout.shake_sdk_component_panel,
                    parent,
                    false
                )
            )
            0 -> TextItemViewHolder(
                inflater.inflate(
                    R.layout.shake_sdk_component_text,
                    parent,
                    false
                )
            )
            11 -> TextHeadingViewHolder(
                inflater.inflate(
                    R.layout.shake_sdk_component_heading,
                    parent,
                    false
                )
            )
            else -> throw RuntimeException("Component not found")
        }
    }

    override fun onBindViewHolder(holder: ThemedViewHolder, position: Int) {
        bindComponent(holder, position)
    }

    private fun bindComponent(holder: ThemedViewHolder, position: Int) {

        // Unknown types bind nothing, but they never reach this point because view creation throws
        // first.
        when (holder.itemViewType) {
            0 -> {
                holder as TextItemViewHolder
                holder.setComponent(getItem(position) as LocalizedText)
                holder.bind()
            }
            9 -> {
                holder as ListPanelViewHolder
                holder.setComponent(getItem(position) as ListPanelItem)
                holder.bind()
            }
            11 -> {
                holder as TextHeadingViewHolder
                holder.setComponent(getItem(position) as HeaderItem)
                holder.bind()
            }
        }
    }
}
