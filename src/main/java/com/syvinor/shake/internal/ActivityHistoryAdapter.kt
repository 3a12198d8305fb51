/*
 * Turns a list of mixed items into rows by pairing each integer view-type code with one layout and
 * one holder class. onCreateViewHolder inflates the layout for a code and wraps it in its holder.
 * onBindViewHolder reads the same code back from the holder, casts the holder and the item at that
 * position to the paired types, passes the item in with setComponent and then calls bind. Both
 * methods must keep the same code-to-type pairing, so a new kind of row needs a matching branch in
 * each.
 */
package com.syvinor.shake.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syvinor.shake.R

internal class ActivityHistoryAdapter : BaseListAdapter() {

    /**
     * Any code other than the eight listed here ends in a RuntimeException, so every view type the
     * list can report must have a branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemedViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            11 -> {
                // Inflating with attachToRoot false lets parent supply the layout parameters while
                // leaving the attaching of the row to the list itself.
                val view = inflater.inflate(R.layout.shake_sdk_component_heading, parent, false)
                TextHeadingViewHolder(view)
            }
            23 -> {
                val view = inflater.inflate(R.layout.shake_sdk_component_user_view, parent, false)
                UserViewComponent(view)
            }
            17 -> {
                val view =
                    inflater.inflate(R.layout.shake_sdk_component_user_actions, parent, false)
                UserActionViewHolder(view)
            }
            18 -> {
                val view =
                    inflater.inflate(R.layout.shake_sdk_component_network_traffic, parent, false)
                // This is the only holder that receives the parent's context in addition to its
                // view.
                NetworkTrafficViewHolder(view, parent.context)
            }
            19 -> {
                val view =
                    inflater.inflate(R.layout.shake_sdk_component_system_events, parent, false)
                SystemEventsComponent(view)
            }
            20 -> {
                val view =
                    inflater.inflate(R.layout.shake_sdk_component_notifications, parent, false)
                NotificationViewHolder(view)
            }
            21 -> {
                val view =
                    inflater.inflate(R.layout.shake_sdk_component_custom_logs, parent, false)
                CustomLogViewHolder(view)
            }
            22 -> {
                val view =
                    inflater.inflate(R.layout.shake_sdk_component_console_logs, parent, false)
                ConsoleLogViewHolder(view)
            }
            else -> throw RuntimeException("Component not found")
        }
    }

    /**
     * The item is set on the holder before bind is called, so bind works from the item at this
     * position.
     */
    override fun onBindViewHolder(holder: ThemedViewHolder, position: Int) {
        // A code with no branch here is skipped without error, unlike in onCreateViewHolder. A
        // holder whose item at this position is of another class fails with a ClassCastException
        // at the item cast.
        when (holder.itemViewType) {
            11 -> {
                val headingViewHolder = holder as TextHeadingViewHolder
                headingViewHolder.setComponent(getItem(position) as HeaderItem)
                headingViewHolder.bind()
            }
            23 -> {
                val userViewComponent = holder as UserViewComponent
                userViewComponent.setComponent(getItem(position) as TextRowItem)
                userViewComponent.bind()
            }
            17 -> {
                val userActionViewHolder = holder as UserActionViewHolder
                userActionViewHolder.setComponent(getItem(position) as MessageActionItem)
                userActionViewHolder.bind()
            }
            18 -> {
                val networkTrafficViewHolder = holder as NetworkTrafficViewHolder
                networkTrafficViewHolder.setComponent(getItem(position) as NetworkTrafficItem)
                networkTrafficViewHolder.bind()
            }
            19 -> {
                val systemEventsComponent = holder as SystemEventsComponent
                systemEventsComponent.setComponent(getItem(position) as SystemEventItem)
                systemEventsComponent.bind()
            }
            20 -> {
                val notificationViewHolder = holder as NotificationViewHolder
                notificationViewHolder.setComponent(getItem(position) as ButtonItem)
                notificationViewHolder.bind()
            }
            21 -> {
                val customLogViewHolder = holder as CustomLogViewHolder
                customLogViewHolder.setComponent(getItem(position) as CustomLogItem)
                customLogViewHolder.bind()
            }
            22 -> {
                val consoleLogViewHolder = holder as ConsoleLogViewHolder
                consoleLogViewHolder.setComponent(getItem(position) as ConsoleLogItem)
                consoleLogViewHolder.bind()
            }
        }
    }
}
