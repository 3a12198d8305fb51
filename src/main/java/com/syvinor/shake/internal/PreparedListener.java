/*
 * Media player prepared-listener that passes each ready player to MediaViewHolder.startPlayback.
 */
package com.syvinor.shake.internal;

import android.media.MediaPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener
{
    @Override
    public final void onPrepared(final MediaPlayer mediaPlayer) {
        MediaViewHolder.startPlayback(mediaPlayer);
    }
}
