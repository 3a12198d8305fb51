/*
 * Maps seven view types to form components: text input, heading, validation error, picker,
 * attachments, logo and option. Each type pairs one layout and holder in onCreateViewHolder with
 * one item class in bindComponent, and both casts depend on that pairing. For example, an item
 * reported as type 2 must be a PickerComponent, or the cast throws ClassCastException. No payload
 * overload is defined here, so every update goes through the two-argument bind.
 */
package com.syvinor.shake.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syvinor.shake.R

class InputComponentAdapter: BaseListAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemedViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only view types 1, 11, 5, 2, 4, 3 and 6 are supported; any other type throws here.
        return when (viewType) {
            1 -> TextInputViewHolder(
                inflater.inflate(R.layout.shake_sdk_component_input, parent, false)
            )
            11 -> TextHeadingViewHolder(
                inflater.inflate(R.layout.shake_sdk_component_heading, parent, false)
            )
            5 -> InputErrorViewHolder(
                inflater.inflate(R.layout.shake_sdk_component_input_validation, parent, false)
            )
            2 -> PickerViewHolder(inflater.inflate(R.layout.shake_sdk_component_picker, parent, false))
            4 -> AttachmentsViewHolder(inflater.inflate(R.layout.shake_sdk_component_attachments, parent, false))
            3 -> LogoViewHolder(inflater.inflate(R.layout.shake_sdk_component_logo, parent, false))
            6 -> OptionViewHolder(inflater.inflate(R.layout.shake_sdk_component_option, parent, false))
            else -> throw RuntimeException("Component not found")
        }

    }

    /**
     * Every bind sets the holder's component from the item at this position and then calls bind,
     * so holders carry nothing over from earlier rows.
     */
    override fun onBindViewHolder(holder: ThemedViewHolder, position: Int) {
        bindComponent(holder, position)
    }

    private fun bindComponent(holder: ThemedViewHolder, position: Int) {

        // The branches must stay in step with the types in onCreateViewHolder, and an unlisted
        // type would bind nothing.
        when (holder.itemViewType) {
            1 -> {
                holder as TextInputViewHolder
                holder.setComponent(getItem(position) as TextInputItem)
                holder.bind()
            }
            11 -> {
                holder as TextHeadingViewHolder
                holder.setComponent(getItem(position) as HeaderItem)
                holder.bind()
            }
            5 -> {
                holder as InputErrorViewHolder
                holder.setComponent(getItem(position) as InputErrorItem)
                holder.bind()
            }
            2 -> {
                holder as PickerViewHolder
                holder.setComponent(getItem(position) as PickerComponent)
                holder.bind()
            }
            4 -> {
                holder as AttachmentsViewHolder
                holder.setComponent(getItem(position) as AttachmentsComponent)
                holder.bind()
            }
            3 -> {
                holder as LogoViewHolder
                // Type 3 shows the logo layout but is bound with an ActionButtonItem, as in the
                // chat adapter.
                holder.setComponent(getItem(position) as ActionButtonItem)
                holder.bind()
            }
            6 -> {
                holder as OptionViewHolder
                // The option holder takes its component through a property instead of
                // setComponent, and it is still set before bind.
                holder.component = getItem(position) as OptionComponent
                holder.bind()
            }
        }
    }
}
