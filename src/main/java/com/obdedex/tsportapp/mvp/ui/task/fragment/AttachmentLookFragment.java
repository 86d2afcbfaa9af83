/*
 * Shows a list of image paths as swipeable pages, opening at a chosen index. The setters must run
 * before initAnimations(), because that is where the adapter is created and the start page is
 * chosen. Each page inflates its own layout and loads one path into a zoomable PhotoView.
 * Depending on flagMode, it also shows an overlay image.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.obdedex.tsportapp.mvp.ui.widget.PhotoViewPager;
import com.dravator.xinhuasdk.base.fragment.BaseFragment;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

import net.dravator.wpy.R;

import uk.co.senab.photoview.PhotoView;

public class AttachmentLookFragment extends BaseFragment {

    /**
     * Takes no arguments; the paths, start index and flag mode all come from the setters.
     */
    public static AttachmentLookFragment newInstance() {
        return new AttachmentLookFragment();
    }

    @BindView(R.id.viewPage)
    PhotoViewPager viewPage;

    private List<String> imagePaths = new ArrayList<>();

    private int startIndex = 0;

    // 0 shows the iv_useless_flag overlay on each page
    private int flagMode = 1;

    /**
     * Replaces the whole list with this single path.
     */
    public void setImagePath(String path){
        if(imagePaths == null){
            imagePaths = new ArrayList<>();
        }
        imagePaths.clear();
        imagePaths.add(path);
    }

    /**
     * Copies the entries, so later changes to the caller's list do not reach the pager.
     */
    public void setImagePaths(List<String> paths){
        if(imagePaths == null){
            imagePaths = new ArrayList<>();
        }
        imagePaths.clear();
        imagePaths.addAll(paths);
    }

    public void setStartIndex(int mStartIndex){
        startIndex = mStartIndex;
    }

    public void setFlagMode(int mode){
        flagMode = mode;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attachment_look;
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

    }

    @Override
    protected void initAnimations(Bundle savedInstanceState) {
        super.initAnimations(savedInstanceState);

        // Converts 15 dp to pixels for the gap between pages. For example, a density of 2.0 gives
        // 30 px.
        float density = getResources().getDisplayMetrics().density;
        viewPage.setPageMargin((int) (15 * density));

        viewPage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imagePaths != null ? imagePaths.size() : 0;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // The key returned by instantiateItem is the page view itself, so comparing by
                // identity is enough.
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The page is inflated without a parent and then added to the container by hand
                // further down.
                View layoutView = LayoutInflater.from(context).inflate(R.layout.item_photo_view, null);
                PhotoView photoView = layoutView.findViewById(R.id.photoView);
                ImageView ivUselessFlag = layoutView.findViewById(R.id.iv_useless_flag);
                ImageLoaderManager.createBuilder(context)
                        .load(imagePaths.get(position))
                        .mode(2)
                        .into(photoView);
                container.addView(layoutView);
                // flagMode is read each time a page is built, so every page follows its value at
                // that moment.
                if(flagMode==0){
                    ivUselessFlag.setVisibility(View.VISIBLE);
                }else{
                    ivUselessFlag.setVisibility(View.GONE);
                }
                return layoutView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        // This is called after setAdapter so that a page exists at startIndex to move to.
        viewPage.setCurrentItem(startIndex);
    }
}
