/*
 * Holds one user record: identifiers, a metadata map, and a flag recording whether it has been
 * synced.
 */
package com.syvinor.shake.internal.domain.models

data class User(
    var id: Int = 1,
    var userId: String? = null,
    var endUserId: String = "",
    var metadata: Map<String, Any> = HashMap(),
    var isSynced: Boolean = false
)
