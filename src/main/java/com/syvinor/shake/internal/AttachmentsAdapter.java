/*
 * Turns the section's IndexedId items into tiles, choosing one view type per item class and a
 * matching holder class per view type. The section's callbacks are wired into each holder when it
 * is created, not when it is bound. setSection supplies both the items and the callbacks, so it
 * has to come before the first holder is made. Binding then casts the item to the class that
 * picked the view type.
 */
package com.syvinor.shake.internal;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syvinor.shake.ShakeResources;

/**
 * The attachment tiles of the form's attachments row, with the "+" tile last. The row's
 * callbacks get the tile's position, which equals the attachment's index.
 */
public final class AttachmentsAdapter extends androidx.recyclerview.widget.ListAdapter<IndexedId, RecyclerView.ViewHolder> {
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_OTHER = 3;
    private static final int TYPE_ADD = 4;

    /**
     * Read in onCreateViewHolder; a null section there throws.
     */
    private AttachmentsComponent section;

    public AttachmentsAdapter() {
        super(new ReportDiffCallback());
    }

    /**
     * ListAdapter skips a submit of the list it already holds, so changed items show only when
     * they arrive as a new list instance.
     */
    public final void setSection(AttachmentsComponent section) {
        this.section = section;
        submitList(section.getItems());
    }

    @Override
    public int getItemViewType(int position) {
        IndexedId item = getItem(position);
        if (item instanceof ImageAttachmentItem) {
            return TYPE_IMAGE;
        } else if (item instanceof VideoAttachmentItem) {
            return TYPE_VIDEO;
        } else if (item instanceof OtherAttachmentItem) {
            return TYPE_OTHER;
        }
        // Every item that is none of the three attachment classes gets the add layout.
        return TYPE_ADD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_IMAGE:
                // AttachmentViewHolder takes the remove callback before the click callback, the
                // reverse of the other two holders.
                return new AttachmentViewHolder(inflater.inflate(ShakeResources.layout.shake_sdk_attachment_image, parent, false),
                        section.getOnRemoveClick(), section.getOnImageClick());
            case TYPE_VIDEO:
                return new MediaViewHolder(inflater.inflate(ShakeResources.layout.shake_sdk_attachment_video, parent, false),
                        section.getOnVideoClick(), section.getOnRemoveClick());
            case TYPE_OTHER:
                return new OtherAttachmentViewHolder(inflater.inflate(ShakeResources.layout.shake_sdk_attachment_other, parent, false),
                        section.getOnFileClick(), section.getOnRemoveClick());
            default:
                AttachmentButtonViewHolder holder = new AttachmentButtonViewHolder(
                        inflater.inflate(ShakeResources.layout.shake_sdk_attachment_add, parent, false));
                // The add tile's holder is never bound, so its click listener is set here once.
                holder.setClickListener(section.getOnAddClick());
                return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IndexedId item = getItem(position);
        if (holder instanceof AttachmentViewHolder) {
            ((AttachmentViewHolder) holder).showAttachment(((ImageAttachmentItem) item).getAttachment());
        } else if (holder instanceof MediaViewHolder) {
            ((MediaViewHolder) holder).bind(((VideoAttachmentItem) item).getAttachment());
        } else if (holder instanceof OtherAttachmentViewHolder) {
            ((OtherAttachmentViewHolder) holder).bind(((OtherAttachmentItem) item).getAttachment());
        }
    }
}
