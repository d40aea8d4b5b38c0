// Stand-in for the liveness widget SDK module: plays a raw sound with MediaPlayer and reports when it ends.
package com.dalvavex.sdk.live.widget.util;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays prompt sounds.
 */
public class SoundPlayer {

    /**
     * Plays the raw resource rawRes. The listener is called once when the sound ends, fails, or
     * cannot be played at all (then at once), so a caller waiting for it is never left hanging.
     */
    public static void play(Context context, int rawRes, final PlayCompleteListener listener) {
        MediaPlayer player;
        try {
            player = MediaPlayer.create(context, rawRes);
        } catch (RuntimeException e) {
            player = null;
        }
        if (player == null) {
            listener.onComplete();
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                listener.onComplete();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mp.release();
                listener.onComplete();
                return true;
            }
        });
        player.start();
    }

    /** Told when a sound has ended. */
    public interface PlayCompleteListener {
        void onComplete();
    }
}
