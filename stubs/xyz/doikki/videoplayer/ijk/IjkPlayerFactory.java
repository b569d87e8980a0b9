/* Stand-in for DKPlayer's player-ijk IjkPlayerFactory (not served; ijkplayer is native): hands
 * playback to DKPlayer's served AndroidMediaPlayer (ExoPlayer itself is not on the class path). */
package xyz.doikki.videoplayer.ijk;

import android.content.Context;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;

/**
 * DKPlayer's factory makes an IjkPlayer; this one's player type differs.
 */
public class IjkPlayerFactory extends PlayerFactory<AndroidMediaPlayer> {

    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }

    @Override
    public AndroidMediaPlayer createPlayer(Context context) {
        return new AndroidMediaPlayer(context);
    }
}
