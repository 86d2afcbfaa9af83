/*
 * Plays a video in a hosted VideoPlayFragment and hands it the videoUrl and picUrl intent extras.
 * It also ties the static JCVideoPlayer state to the activity's lifecycle. Back presses, from the
 * system key or the ivLeft button, go to the player first so it can handle them itself. Pausing
 * the activity releases every video.
 */
package com.obdedex.tsportapp.mvp.ui.task.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdedex.tsportapp.mvp.ui.task.fragment.VideoPlayFragment;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import net.dravator.wpy.R;

public class VideoPlayActivity extends HBaseActivity {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {

    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        currentFragment = findFragment(VideoPlayFragment.class.getName());
        if (currentFragment == null) {
            // The fragment is tagged with its class name so a later initFragment finds it again
            // instead of adding another.
            addFragment(R.id.fragment_video, VideoPlayFragment.newInstance(), VideoPlayFragment.class.getName());
        }
        // Each extra is passed on only when present; without it the fragment keeps whatever URL or
        // cover it already had.
        if (getIntent().hasExtra("videoUrl")) {
            ((VideoPlayFragment) currentFragment).setVideoUrl(getIntent().getStringExtra("videoUrl"));
        }

        if (getIntent().hasExtra("picUrl")) {
            ((VideoPlayFragment) currentFragment).setCoverUrl(getIntent().getStringExtra("picUrl"));
        }
    }

    @OnClick({R.id.ivLeft})
    void onViewClicked(View view){
        switch (view.getId()){
            case R.id.ivLeft:
                // Routing the button through onBackPressed gives it the same player-first handling
                // as the system back key.
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player consumed the press, and in that case the activity
        // stays open.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing after the base onPause stops playback once the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }
}
