/*
 * Declares user operations as Kotlin suspend functions seen from Java. Each takes a Continuation
 * and returns Object, which is either the result or the coroutine suspension marker. observeUser
 * and getUser are plain calls that return a Flow and a current User.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.User;

import java.util.Map;

public interface UserRepository {
    kotlinx.coroutines.flow.Flow<User> observeUser();

    User getUser();

    Object fetchUser(kotlin.coroutines.Continuation continuation);

    Object saveUser(String endUserId, kotlin.coroutines.Continuation continuation);

    Object syncUser(kotlin.coroutines.Continuation continuation);

    Object updateUserId(String userId, kotlin.coroutines.Continuation continuation);

    Object clearUserData(kotlin.coroutines.Continuation continuation);

    Object updateEmail(String email, kotlin.coroutines.Continuation continuation);

    Object deleteUser(kotlin.coroutines.Continuation continuation);

    Object logout(kotlin.coroutines.Continuation continuation);

    /**
     * The values are typed Object, so one map can mix attribute types.
     */
    Object updateUserMetadata(Map<String, Object> attributes, kotlin.coroutines.Continuation continuation);

    Object setNotificationsEnabled(boolean enabled, kotlin.coroutines.Continuation continuation);
}
