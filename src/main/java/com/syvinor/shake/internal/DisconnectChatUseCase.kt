package com.syvinor.shake.internal

/**
 * Closes the chat socket, as unregistering a user does first.
 */
internal class DisconnectChatUseCase(
    private val chatSocketClient: ChatSocketClient
) : SuspendUseCase<Unit, Unit>() {

    override suspend fun invoke(params: Unit?) = disconnect(params)

    @Suppress("UNUSED_PARAMETER", "RedundantSuspendModifier")
    suspend fun disconnect(params: Unit?) {
        chatSocketClient.disconnect()
    }
}
