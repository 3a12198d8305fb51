/*
 * Form row that shows an OptionComponent's title and runs its action. component must be set before
 * bind, or reading the lateinit property throws.
 */
package com.syvinor.shake.internal

import android.view.View
import android.widget.TextView
import com.syvinor.shake.R

internal class OptionViewHolder(itemView: View) : ThemedViewHolder(itemView) {

    lateinit var component: OptionComponent

    private val button: TextView = itemView.findViewById<TextView>(R.id.shake_sdk_option_button)!!

    override fun bind() {
        button.setText(component.titleRes)
        // Each bind replaces the listener, so a recycled row only runs its current component's
        // action.
        button.setOnClickListener { component.onPressed() }
    }
}
