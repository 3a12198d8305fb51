package com.syvinor.shake.internal.domain.models;

/**
 * A black box sample with the UTC time it was taken.
 */
public interface TimeOccurred {
    String getTimeOccurred();
}
