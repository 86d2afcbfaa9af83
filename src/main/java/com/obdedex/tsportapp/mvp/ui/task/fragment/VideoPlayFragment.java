/*
 * Plays one video with a cover image in a JCVideoPlayerStandard view bound by
 * VideoPlayFragment_ViewBinding. setVideoUrl and setCoverUrl must be called before initAnimations,
 * which reads both fields to set up the player and load the thumbnail. setupComponent injects
 * nothing.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.dravator.xinhuasdk.base.fragment.BaseFragment;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoaderManager;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import net.dravator.wpy.R;

public class VideoPlayFragment extends BaseFragment {
    public static VideoPlayFragment newInstance() {
        VideoPlayFragment fragment = new VideoPlayFragment();
        return fragment;
    }

    /**
     * Null unless setVideoUrl is called, and then passed as is to the player.
     */
    private String videoUrl;

    private String coverUrl;

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    @BindView(R.id.jcVideoPlayerStandard)
    JCVideoPlayerStandard jcVideoPlayerStandard;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_play;
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {

    }

    @Override
    protected void initAnimations(Bundle savedInstanceState) {
        super.initAnimations(savedInstanceState);

        // Runs once during initAnimations, so a URL set after this point is not picked up.
        jcVideoPlayerStandard.setUp(videoUrl, 0, "");

        // The cover URL is loaded into the player's thumbnail view through the image loader.
        ImageLoaderManager.createBuilder(context).load(coverUrl).into(jcVideoPlayerStandard.thumbImageView);
    }
}
