package com.syvinor.shake.form;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.syvinor.shake.annotations.PublicApi;

/**
 * Represents attachments form component.
 */
@PublicApi
public final class ShakeAttachments extends ShakeFormComponent {
    public static final String TYPE = "attachments";

    public static final Companion Companion = new Companion(null);

    public ShakeAttachments() {
        // Mask 2 flags the id argument, so the 0 is ignored and each instance takes a fresh
        // IdProvider id.
        super(TYPE, 0, 2, null);
    }

    public static final class Companion {
        private Companion() { }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
