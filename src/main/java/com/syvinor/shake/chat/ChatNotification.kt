package com.syvinor.shake.chat

/**
 * A new chat message to notify about: id is the ticket's id, title its title, message the text.
 * userId names the user it is for.
 */
data class ChatNotification(
    val id: String,
    val title: String,
    val message: String,
    var userId: String? = null
)
