/*
 * A RecyclerView holder for a video attachment tile. The constructor builds two MediaClickHandler
 * objects that share this holder: kind 0 for a click and kind 1 for a long click. Each handler
 * reads its callback back through the static getters and passes it the adapter position. bind
 * points the VideoView at the attachment's editing file. startPlayback is static and takes a
 * MediaPlayer, so a prepared listener can call it.
 */
package com.syvinor.shake.internal;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvinor.shake.ShakeResources;
import com.syvinor.shake.internal.domain.models.Attachment;
import kotlin.jvm.functions.Function1;

/**
 * Holder for one video attachment: a muted preview that loops. A click and a long click pass the
 * tile's adapter position to their callbacks.
 */
public final class MediaViewHolder extends RecyclerView.ViewHolder {
    private final VideoView videoView;
    private final Function1 clickListener;
    private final Function1 longClickListener;

    public MediaViewHolder(View view, Function1 clickListener, Function1 longClickListener) {
        super(view);
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        this.videoView = (VideoView) view.findViewById(ShakeResources.id.shake_sdk_video_preview);
        // Kind 0 sends a click to clickListener.
        ViewUtils.setClickListener(view, new MediaClickHandler(this, 0));
        MediaClickHandler longClick = new MediaClickHandler(this, 1);
        // Always returns true, so the long click is consumed and no click follows, even when
        // longClickListener is null.
        view.setOnLongClickListener(v -> {
            longClick.invoke(v);
            return true;
        });
    }

    public static final Function1 getClickListener(MediaViewHolder holder) {
        return holder.clickListener;
    }

    public static final Function1 getLongClickListener(MediaViewHolder holder) {
        return holder.longClickListener;
    }

    /**
     * Looping and zero volume are set before start, so the preview plays muted from its first
     * frame and restarts when it ends.
     */
    public static final void startPlayback(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
        mediaPlayer.setVolume(0.0F, 0.0F);
        mediaPlayer.start();
    }

    public final void bind(Attachment attachment) {
        // The listener is set before the path, so it is already in place when the new video gets
        // ready.
        this.videoView.setOnPreparedListener(new PreparedListener());
        this.videoView.setVideoPath(attachment.getEditingFile());
    }
}
