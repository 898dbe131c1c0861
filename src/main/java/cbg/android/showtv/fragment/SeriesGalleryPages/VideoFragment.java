/*
 * Shows one gallery item as a video: showMedia hides the picture and GIF views and builds a
 * VideoPlayerManager on playerView. The fragment's resume, pause and view-destroy hooks then
 * resume, pause and release that same player.
 */
package cbg.android.showtv.fragment.SeriesGalleryPages;

import android.view.View;

import cbg.android.showtv.VideoPlayerWithIma.VideoPlayerManager;

/**
 * A news gallery page that loops its mp4 video.
 */
public class VideoFragment extends GalleryItemFragment {

    /**
     * Assigned only in showMedia, and each call makes a new manager; the three lifecycle hooks
     * below all act on it.
     */
    private VideoPlayerManager playerManager;

    public VideoFragment instanceVideoFragment(String videoUrl, String caption) {
        setItem(videoUrl, caption);
        return this;
    }

    @Override
    void showMedia(String url) {
        imageView.setVisibility(View.INVISIBLE);
        gifView.setVisibility(View.INVISIBLE);
        playerManager = new VideoPlayerManager(getActivity());
        playerManager.setContentUrl(url);
        playerManager.init(getActivity(), playerView, false, true, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        playerManager.resumePlayer();
    }

    @Override
    public void onPause() {
        playerManager.pausePlayer();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        playerManager.release();
        super.onDestroyView();
    }
}
