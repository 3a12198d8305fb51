package com.syvinor.shake.internal;

import android.graphics.Bitmap;

import com.syvinor.shake.internal.domain.models.Attachment;
import com.syvinor.shake.internal.view.BlurImageView;
import com.syvinor.shake.internal.view.InkView;

import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that fills the blur and ink views from one attachment.
 */
public final class LoadAttachmentContent extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Attachment attachment;
    public final TicketMarkFragment screen;

    public LoadAttachmentContent(Attachment attachment, TicketMarkFragment ticketMarkFragment, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches g, which takes the scope value and the continuation.
        super(2, continuation);
        this.attachment = attachment;
        this.screen = ticketMarkFragment;
    }

    /**
     * Builds a fresh instance for each run, carrying the same attachment and fragment.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LoadAttachmentContent(this.attachment, this.screen, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadAttachmentContent) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ArrayList arrayList = null;
        Attachment attachment = this.attachment;
        // With a null attachment, the file, the blurs and the drawings are all passed on as null.
        Bitmap bitmap = FileUtils.loadBitmap(attachment != null ? attachment.getOriginalFile() : null);
        TicketMarkFragment ticketMarkFragment = this.screen;
        BlurImageView blurView = TicketMarkFragment.access$getBlurView$p(ticketMarkFragment);
        // Views that do not exist yet are skipped, not waited for.
        if (blurView != null) {
            blurView.setImage(bitmap, attachment != null ? attachment.getBlurs() : null);
        }
        InkView inkView = TicketMarkFragment.access$getInkView$p(ticketMarkFragment);
        if (inkView != null) {
            if (attachment != null) {
                arrayList = attachment.getDrawings();
            }
            inkView.setDrawings(arrayList);
        }
        return kotlin.Unit.INSTANCE;
    }
}
