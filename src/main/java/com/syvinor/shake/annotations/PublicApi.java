package com.syvinor.shake.annotations;

/**
 * Marks a type that is part of the SDK's public API.
 */
public @interface PublicApi {
}
