/*
 * Coroutine body that loads an attachment's original file into a bitmap. It hands the bitmap and
 * the attachment's blurs to the screen's blur view, then gives the drawings to the ink view. A
 * null attachment is allowed, and the file, blurs and drawings then all become null. Missing views
 * are skipped, and create copies the attachment and screen into each new run.
 */
package com.syvinor.shake.internal;

import android.graphics.Bitmap;

import com.syvinor.shake.internal.domain.models.Attachment;
import com.syvinor.shake.internal.view.BlurImageView;
import com.syvinor.shake.internal.view.InkView;

import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoadAttachmentContent extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Attachment attachment;
    public final TicketMarkFragment screen;

    public LoadAttachmentContent(Attachment attachment, TicketMarkFragment screen, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches invoke, which takes the scope value and the continuation.
        super(2, continuation);
        this.attachment = attachment;
        this.screen = screen;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new LoadAttachmentContent(this.attachment, this.screen, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope is cast to CoroutineScope, then a fresh copy runs with Unit as its first
        // resume value.
        return ((LoadAttachmentContent) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows before any loading if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        ArrayList drawings = null;
        Attachment attachment = this.attachment;
        // The bitmap is loaded even when no blur view exists to show it.
        Bitmap bitmap = FileUtils.loadBitmap(attachment != null ? attachment.getOriginalFile() : null);
        TicketMarkFragment screen = this.screen;
        BlurImageView blurView = TicketMarkFragment.getBlurView(screen);
        if (blurView != null) {
            blurView.setImage(bitmap, attachment != null ? attachment.getBlurs() : null);
        }
        InkView inkView = TicketMarkFragment.getInkView(screen);
        if (inkView != null) {
            if (attachment != null) {
                drawings = attachment.getDrawings();
            }
            inkView.setDrawings(drawings);
        }
        return kotlin.Unit.INSTANCE;
    }
}
