/*
 * Builds an ExoPlayer for a PlayerView and prepares it with a source made from the stored content
 * url, wrapped in an IMA ads source when an ad is wanted. setContentUrl has to come before init,
 * since init reads the url through getMediaSourceForError. init and release share the player and
 * ads loader fields; release empties both, so pausePlayer and resumePlayer do nothing afterwards.
 */
package cbg.android.showtv.VideoPlayerWithIma;

import android.content.Context;
import android.net.Uri;

import cbg.android.showtv.application.ShowtvApp;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.ima.AdsMediaSource;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Plays one content url (an HLS playlist or an mp4 file) in a PlayerView, after an IMA pre-roll
 * when the video carries an ad.
 */
public class VideoPlayerManager {

    private SimpleExoPlayer player;
    private ImaAdsLoader adsLoader;
    private String contentUrl;

    public VideoPlayerManager(Context context) {
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    /**
     * Any earlier player and ads loader are released first, so calling init again for a new video
     * leaves only one of each alive.
     */
    public void init(Context context, PlayerView playerView, boolean hasAd, boolean loop, int startPosition) {
        release();
        player = new SimpleExoPlayer(context);
        playerView.setPlayer(player);
        // With loop set the content repeats without end; otherwise playback stops at its end.
        player.setRepeatMode(loop ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);

        MediaSource mediaSource = getMediaSourceForError();
        if (hasAd) {
            // The ad tag comes from the server's vast address, and the ads source plays its ad
            // before the content.
            adsLoader = new ImaAdsLoader(context, Uri.parse(ShowtvApp.vast_url));
            mediaSource = new AdsMediaSource(mediaSource, adsLoader, playerView);
        }
        // The position is set before prepare so playback begins there rather than at zero.
        player.seekTo(startPosition);
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);
    }

    /**
     * A new source of the content url, to prepare the player again after an error.
     */
    public MediaSource getMediaSourceForError() {
        Uri uri = Uri.parse(contentUrl);
        // Any url containing ".m3u8" anywhere, in its path or its query, is played as HLS; every
        // other url goes to the extractor source, such as an mp4 file.
        return contentUrl.contains(".m3u8") ? new HlsMediaSource(uri) : new ExtractorMediaSource(uri);
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void pausePlayer() {
        if (player != null)
            player.setPlayWhenReady(false);
    }

    public void resumePlayer() {
        if (player != null)
            player.setPlayWhenReady(true);
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (adsLoader != null) {
            adsLoader.release();
            adsLoader = null;
        }
    }
}
