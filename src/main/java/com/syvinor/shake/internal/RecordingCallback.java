package com.syvinor.shake.internal;

/**
 * Resumes a suspended report build with the video path the recording manager answers.
 */
public final class RecordingCallback implements ResultCallback {
    public final int kind;
    public final kotlin.coroutines.Continuation continuation;

    public RecordingCallback(int kind, kotlin.coroutines.Continuation continuation) {
        this.kind = kind;
        this.continuation = continuation;
    }

    @Override
    public void onResult(String path) {
        continuation.resumeWith(path);
    }
}
