/*
 * A preparation counter ensures only the newest prepare applies its result on the main thread, and
 * none does after release. While the clock runs, the position is positionMs plus the uptime since
 * playingSince, and endOfMedia is posted for the remaining time.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Stand-in for ExoPlayer 2's SimpleExoPlayer (a renderer, not rebuilt): it decodes and draws
 * nothing. prepare fetches the source's url; a failure reaches the listeners as a source error,
 * else the player is ready. A finished HLS playlist (#EXT-X-ENDLIST) plays for the total of its
 * #EXTINF durations on the main looper's clock and then ends, or starts again when it repeats;
 * any other media stays playing.
 */
public class SimpleExoPlayer implements Player {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<EventListener> listeners = new ArrayList<>();
    private final Runnable endOfMedia = this::onEndOfMedia;
    private int state = STATE_IDLE;
    private int repeatMode = REPEAT_MODE_OFF;
    private boolean playWhenReady;
    private long durationMs = -1;
    private long positionMs;
    private long playingSince;
    private boolean clockRunning;
    private int preparation;

    public SimpleExoPlayer(Context context) {
    }

    public void prepare(MediaSource mediaSource) {
        final int thisPreparation = ++preparation;
        final String url = mediaSource.getUri().toString();
        pauseClock();
        setState(STATE_BUFFERING);
        new Thread(() -> {
            try {
                final String body = read(url);
                handler.post(() -> {
                    if (thisPreparation != preparation)
                        return;
                    durationMs = playlistDuration(body);
                    setState(STATE_READY);
                    startClock();
                });
            } catch (final IOException e) {
                handler.post(() -> {
                    if (thisPreparation != preparation)
                        return;
                    setState(STATE_IDLE);
                    for (EventListener listener : new ArrayList<>(listeners))
                        listener.onPlayerError(ExoPlaybackException.createForSource(e));
                });
            }
        }).start();
    }

    /**
     * Unlike ExoPlayer, seeking here changes no state and calls no onSeekProcessed; it only moves
     * the simulated position.
     */
    public void seekTo(long positionMs) {
        pauseClock();
        this.positionMs = positionMs;
        startClock();
    }

    public void release() {
        preparation++;
        clockRunning = false;
        handler.removeCallbacks(endOfMedia);
        listeners.clear();
        state = STATE_IDLE;
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        pauseClock();
        this.playWhenReady = playWhenReady;
        startClock();
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        // Unlike ExoPlayer, which notifies listeners through onRepeatModeChanged, this stub only
        // stores the mode, which takes effect at the next end of media.
        this.repeatMode = repeatMode;
    }

    private void startClock() {
        if (state == STATE_READY && playWhenReady && durationMs >= 0) {
            playingSince = SystemClock.uptimeMillis();
            clockRunning = true;
            handler.postDelayed(endOfMedia, Math.max(0, durationMs - positionMs));
        }
    }

    private void pauseClock() {
        if (clockRunning) {
            clockRunning = false;
            handler.removeCallbacks(endOfMedia);
            positionMs += SystemClock.uptimeMillis() - playingSince;
        }
    }

    private void onEndOfMedia() {
        clockRunning = false;
        positionMs = 0;
        if (repeatMode == REPEAT_MODE_OFF)
            setState(STATE_ENDED);
        else
            startClock();
    }

    private void setState(int newState) {
        state = newState;
        for (EventListener listener : new ArrayList<>(listeners))
            listener.onPlayerStateChanged(playWhenReady, state);
    }

    /**
     * The sum of the #EXTINF durations of a finished playlist in ms, or -1 for media that does
     * not end.
     */
    private static long playlistDuration(String body) {
        if (!body.startsWith("#EXTM3U") || !body.contains("#EXT-X-ENDLIST"))
            return -1;
        double seconds = 0;
        for (String line : body.split("\n")) {
            if (line.startsWith("#EXTINF:"))
                seconds += Double.parseDouble(line.substring(8).split(",")[0].trim());
        }
        return Math.round(seconds * 1000);
    }

    private static String read(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() >= 300)
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; )
                out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
