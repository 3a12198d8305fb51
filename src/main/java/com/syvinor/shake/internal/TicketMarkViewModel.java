package com.syvinor.shake.internal;

import android.app.Application;
import android.graphics.Bitmap;

import com.syvinor.shake.internal.domain.models.Attachment;
import com.syvinor.shake.internal.view.CanvasElement;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * State of the mark-up screen: the attachment being marked and the chosen palette index. Saving
 * writes into that same Attachment object, the one the new-ticket form holds.
 */
public final class TicketMarkViewModel extends androidx.lifecycle.AndroidViewModel {
    private final androidx.lifecycle.MutableLiveData<Attachment> attachment = new androidx.lifecycle.MutableLiveData<>();
    private final androidx.lifecycle.MutableLiveData<Integer> paletteIndex = new androidx.lifecycle.MutableLiveData<>(0);

    public TicketMarkViewModel(Application application) {
        super(application);
    }

    public final androidx.lifecycle.LiveData<Attachment> getAttachment() {
        return attachment;
    }

    public final void setAttachment(Attachment value) {
        attachment.setValue(value);
    }

    public final androidx.lifecycle.LiveData<Integer> getPaletteIndex() {
        return paletteIndex;
    }

    public final void setPaletteIndex(int index) {
        paletteIndex.setValue(index);
    }

    /**
     * Replaces the attachment's lists rather than editing them, so copies of the attachment made
     * before (the form's rows) still differ from it.
     */
    public final void saveCanvasElements(ArrayList<CanvasElement> drawings, ArrayList<CanvasElement> blurs) {
        Attachment current = attachment.getValue();
        if (current != null) {
            current.setDrawings(new ArrayList<>(drawings));
            current.setBlurs(new ArrayList<>(blurs));
        }
    }

    /**
     * Writes the marked image over the attachment's editing file, which the form shows and sends.
     * Done before returning, because the form is rebuilt right after. PNG keeps the rounded
     * corners transparent.
     */
    public final void saveScreenshot(Bitmap screenshot) {
        Attachment current = attachment.getValue();
        if (current == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(current.getEditingFile())) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            ShakeLogger.error("Failed to save the marked screenshot", e);
        }
    }
}
