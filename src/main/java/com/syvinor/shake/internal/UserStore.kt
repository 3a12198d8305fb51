package com.syvinor.shake.internal

import com.google.gson.Gson
import com.syvinor.shake.internal.data.db.models.DbUser
import com.syvinor.shake.internal.domain.models.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The UserRepository: the one stored user, kept in the local database and in memory (read once
 * here, so getUser() does no database read), and synced with the server's app user API.
 */
class UserStore(
    private val localDataStore: LocalDataStore,
    private val tokenStore: UserTokenStore,
    private val api: RemoteUserDataSource
) : UserRepository {

    private val gson = Gson()
    private val user = MutableStateFlow(localDataStore.getUser()?.let { toUser(it) })

    override fun getUser(): User? = user.value

    override fun observeUser(): Flow<User?> = user

    /** A new user with this end user id, not yet synced. */
    override suspend fun saveUser(endUserId: String): Unit = store(User(endUserId = endUserId))

    override suspend fun updateUserId(userId: String): Unit = update { it.copy(endUserId = userId, isSynced = false) }

    override suspend fun updateUserMetadata(attributes: Map<String, Any>): Unit =
        update { it.copy(metadata = attributes, isSynced = false) }

    override suspend fun updateEmail(email: String): Unit =
        update { it.copy(metadata = it.metadata + ("email" to email), isSynced = false) }

    override suspend fun setNotificationsEnabled(enabled: Boolean): Unit =
        update { it.copy(metadata = it.metadata + ("notifications_enabled" to enabled), isSynced = false) }

    /**
     * Creates the app user on the server while the user has no app user id, else updates it; keeps
     * the answered id and marks the user synced. Does nothing without a user.
     */
    override suspend fun syncUser() {
        val current = getUser() ?: return
        val body = mapOf("end_user_id" to current.endUserId, "metadata" to current.metadata, "token" to tokenStore.get())
        val userId = current.userId
        val answer = if (userId == null) api.createUser(body) else api.updateUser(userId, body)
        update { it.copy(userId = answer.get("id").asString, isSynced = true) }
    }

    override suspend fun fetchUser() = syncUser()

    suspend fun refreshUser() = syncUser()

    override suspend fun clearUserData() {
        localDataStore.clearUser()
        user.value = null
    }

    override suspend fun deleteUser() = clearUserData()

    override suspend fun logout() = clearUserData()

    /** Reads the stored user again from the database. */
    suspend fun loadUser(): User? {
        val loaded = localDataStore.getUser()?.let { toUser(it) }
        user.value = loaded
        return loaded
    }

    /** Writes the user held in memory to the database. */
    suspend fun saveUser() {
        getUser()?.let { localDataStore.insertUser(toDbUser(it)) }
    }

    private fun update(change: (User) -> User) {
        getUser()?.let { store(change(it)) }
    }

    private fun store(newUser: User) {
        localDataStore.insertUser(toDbUser(newUser))
        user.value = newUser
    }

    private fun toDbUser(user: User) = DbUser().apply {
        id = user.id
        userId = user.userId
        endUserId = user.endUserId
        metadata = gson.toJson(user.metadata)
        isSynced = user.isSynced
    }

    @Suppress("UNCHECKED_CAST")
    private fun toUser(dbUser: DbUser) = User(
        id = dbUser.id,
        userId = dbUser.userId,
        endUserId = dbUser.endUserId ?: "",
        metadata = dbUser.metadata?.let { gson.fromJson(it, Map::class.java) as Map<String, Any>? } ?: HashMap(),
        isSynced = dbUser.isSynced
    )
}
