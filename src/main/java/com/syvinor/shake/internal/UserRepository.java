package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.User;

import java.util.Map;

/**
 * Apart from the two getters, every operation takes a continuation parameter and returns a plain
 * Object.
 */
public interface UserRepository {
    kotlinx.coroutines.flow.Flow getUserFlow();

    User getCachedUser();

    Object fetchUser(kotlin.coroutines.Continuation continuation);

    Object syncUser(kotlin.coroutines.Continuation continuation);

    Object setUserId(String userId, kotlin.coroutines.Continuation continuation);

    Object clearUser(kotlin.coroutines.Continuation continuation);

    Object updateEmail(String email, kotlin.coroutines.Continuation continuation);

    Object deleteUser(kotlin.coroutines.Continuation continuation);

    Object logout(kotlin.coroutines.Continuation continuation);

    Object updateUserAttributes(Map attributes, kotlin.coroutines.Continuation continuation);

    Object setNotificationsEnabled(boolean enabled, kotlin.coroutines.Continuation continuation);
}
