/*
 * Value that pairs a success flag with an id, with equality, hashing and a text form built over
 * both fields; the id may be null.
 */
package com.syvinor.shake.internal;

import kotlin.jvm.internal.Intrinsics;

public final class ReportUploadResult {
    private final boolean successful;
    private String id;

    public ReportUploadResult(boolean successful, String id) {
        this.successful = successful;
        this.id = id;
    }



    public final String getId() { return id; }

    public final boolean isSuccessful() { return successful; }

    @Override
    public String toString() {
        return "ReportUploadResult(successful=" + successful + ", id=" + id + ')';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReportUploadResult)) return false;

        ReportUploadResult that = (ReportUploadResult) o;
        if (successful != that.successful) return false;
        return Intrinsics.areEqual(id, that.id);
    }

    @Override
    public int hashCode() {
        // Example: successful true with a null id gives 1 * 31 + 0 = 31.
        int result = successful ? 1 : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }
}
