/*
 * Shows task feedback images as a swipeable full-size pager with a horizontal thumbnail strip and
 * a caption, loading them from the presenter ten at a time. The first request uses direction "0"
 * around the start id from the arguments. A pull at the left edge asks for direction "-1" from the
 * first item's id, and a pull at the right edge asks for "1" from the last item's id.
 * onTaskDealsLoaded merges each page into both the thumbnail adapter and ImagePagerAdapter, and
 * currentPosition is the one index shared by the pager, the strip, the caption and the popup menu.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.tools.ScreenUtils;
import com.obdedex.tsportapp.component.DaggerImageGalleryComponent;
import com.obdedex.tsportapp.di.module.GalleryModule;
import com.obdedex.tsportapp.mvp.contract.TaskDealContract;
import com.obdedex.tsportapp.mvp.model.entity.TaskDealBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BasePagerResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.TaskFeedBackGalleryReqBean;
import com.obdedex.tsportapp.mvp.presenter.TaskFeedbackPresenter;
import com.obdedex.tsportapp.mvp.ui.task.activity.ImageGalleryActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.WebActivity;
import com.obdedex.tsportapp.mvp.ui.task.adapter.ImageGalleryAdapter;
import com.obdedex.tsportapp.mvp.ui.util.UrlUtil;
import com.obdedex.tsportapp.mvp.ui.widget.PhotoViewPager;
import com.obdedex.tsportapp.mvp.ui.widget.dialog.ConfirmDialog;
import com.dravator.xinhuasdk.base.fragment.BaseFragment;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoaderManager;
import com.dravator.xinhuasdk.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.dravator.wpy.R;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

import xiao.free.horizontalrefreshlayout.HorizontalRefreshLayout;

public class ImageGalleryFragment extends BaseFragment<TaskFeedbackPresenter> implements TaskDealContract.View2, ImageGalleryAdapter.OnItemClickListener,
        xiao.free.horizontalrefreshlayout.RefreshCallBack {

    @BindView(R.id.viewPage)
    PhotoViewPager viewPager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    HorizontalRefreshLayout refreshLayout;
    @BindView(R.id.tv_indicator)
    TextView tv_indicator;

    private ImageGalleryAdapter adapter;
    private ImagePagerAdapter pagerAdapter;
    /**
     * Index of the selected image in both lists. It is set by page swipes, thumbnail taps and the
     * start-id lookup, and it is shifted after pages are inserted in front.
     */
    private int currentPosition = 0;
    private int pendingCount = 0;
    /**
     * Server-reported total, used as the denominator of the caption.
     */
    private int totalCount = 0;

    /**
     * Which edge the last request was sent for. onTaskDealsLoaded reads it to decide whether a
     * page is trimmed at its end or its start, and whether the page goes in front or at the back.
     * It starts true because the first load goes through onLeftRefreshing.
     */
    private boolean loadingNewer = true;

    private com.zyyoona7.lib.EasyPopup popup;
    /**
     * Starts as 150 dp and is converted to pixels in place by initAnimations, so that conversion
     * must run only once per instance.
     */
    private int popupWidth = 150;

    /**
     * One request object is reused for every page, and each refresh overwrites start_id, direction
     * and page_count before sending it.
     */
    private TaskFeedBackGalleryReqBean galleryRequest = null;
    private long startId = -1l;
    /**
     * enabled and timeStatus come from the arguments and only decide whether the popup's disable
     * entry is usable.
     */
    private int enabled = 0;
    private int timeStatus = 0;

    /**
     * True until the first non-empty page arrives. While it is true, a page replaces the list
     * instead of being trimmed and merged.
     */
    private boolean firstLoad = true;


    /**
     * Stores the values in the argument bundle for readArguments. A null enabled or timeStatus is
     * stored as 0, and startId is stored under the "mission_id" key.
     */
    public static ImageGalleryFragment newInstance(long id, long depId, Integer enabled, Integer timeStatus, long startId) {
        Bundle params = new Bundle();
        ImageGalleryFragment fragment = new ImageGalleryFragment();
        params.putLong("task_id", id);
        params.putLong("department_id", depId);
        params.putInt("enabled", enabled == null ? 0 : enabled);
        params.putInt("timeStatus", timeStatus == null ? 0 : timeStatus);
        params.putLong("mission_id", startId);
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {
        // Builds the injection graph with this fragment passed to GalleryModule, which supplies
        // the presenter the refresh methods call.
        DaggerImageGalleryComponent.builder().activityComponent(activityComponent).galleryModule(new GalleryModule(this)).build().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_image_gallery;
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        if (bundle != null) {
            // The request exists only when arguments were given, and the refresh methods use it
            // unchecked, so arguments are a precondition for the first refresh.
            this.galleryRequest = new TaskFeedBackGalleryReqBean();
            // enabled is always sent as -1, regardless of the enabled argument kept below.
            this.galleryRequest.setEnabled(-1);
            this.galleryRequest.setTask_id(bundle.getLong("task_id",-1));
            this.galleryRequest.setDepartment_id(bundle.getLong("department_id",-1));
            // A missing start id reads as 0, and -1 is also mapped to 0. findPositionById treats 0
            // as no start image, so the pager then opens at index 0.
            this.startId = bundle.getLong("mission_id", 0);
            if (this.startId == -1) {
                this.startId = 0;
            }
            this.galleryRequest.setStart_id(startId);
            this.galleryRequest.setPage_count("10");
            this.enabled = bundle.getInt("enabled", 0);
            this.timeStatus = bundle.getInt("timeStatus",0);
        }
    }

    @Override
    protected void initViews(Bundle bundle) {
    }

    @Override
    public void initAnimations(Bundle bundle) {
        popupWidth = ScreenUtils.dip2px(getActivity(), popupWidth);
        refreshLayout.setRefreshCallback(this);
        refreshLayout.setRefreshHeader(new xiao.free.horizontalrefreshlayout.refreshhead.LoadingRefreshHeader(context), 0);
        refreshLayout.setRefreshHeader(new xiao.free.horizontalrefreshlayout.refreshhead.LoadingRefreshHeader(context), 1);

        adapter = new ImageGalleryAdapter(context);
        adapter.setOnItemClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLongClickable(true);

        // The pager and the thumbnail strip have separate adapters, and every merge in
        // onTaskDealsLoaded updates both the same way so their indexes stay aligned.
        pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe drives the rest of the UI: the thumbnail highlight, the activity's right
                // button, the caption and the strip's scroll all follow the new position.
                currentPosition = position;
                adapter.setSelectedPosition(position);
                TaskDealBean bean = (TaskDealBean) adapter.getItems().get(currentPosition);
                // The right button is hidden only when both popup actions are unusable for this
                // item: it is already marked (enabled 0) and it has no link.
                if (bean != null && bean.getEnabled() == 0 && TextUtils.isEmpty(bean.getUrl())) {
                    ((ImageGalleryActivity) context).hideRightButton();
                } else {
                    ((ImageGalleryActivity) context).showRightButton();
                }
                showIndicator(bean, currentPosition, totalCount);
                recyclerView.scrollToPosition(currentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Keeps two pages alive on each side of the current one.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(currentPosition);
        // Issues the first request while firstLoad is still true, so it uses direction "0" and the
        // start id from the arguments.
        onLeftRefreshing();
    }

    private void showIndicator(TaskDealBean bean, int curPos, int total) {
        // Example: real name "R", department "D" and index 2 of 35 give "R  D  (3/35)". The real
        // name is preferred and the login name is the fallback; a missing user or department
        // leaves that slot empty.
        String indicator = "";
        indicator += bean.getCreate_user() == null ? "" : (bean.getCreate_user().getReal_name() == null ? bean.getCreate_user().getLogin_name() : bean.getCreate_user().getReal_name());
        indicator += "  ";
        indicator += bean.getCreate_department() == null ? "" : bean.getCreate_department().getName();
        indicator += "  ";
        indicator += "(" + (curPos + 1) + "/" + total + ")";
        tv_indicator.setText(indicator);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {
    }

    @Override
    public void onLeftRefreshing() {
        // Set before the request so that the response is merged at the front.
        loadingNewer = true;
        if (!firstLoad) {
            // Later pulls page from the first loaded item. With an empty list, getEdgeId gives -1.
            startId = getEdgeId(loadingNewer);
        }
        if (firstLoad) {
            this.galleryRequest.setPage_count("10");
            this.galleryRequest.setDirection("0");
            this.galleryRequest.setStart_id(startId);
        } else {
            this.galleryRequest.setPage_count("10");
            this.galleryRequest.setStart_id(startId);
            this.galleryRequest.setDirection("-1");
        }
        Log.i("ImageGallery", "galleryReq bean=" + galleryRequest.toString());
        presenter.requestTaskFeedbackGallery(context, galleryRequest);
    }

    @Override
    public void onRightRefreshing() {
        // Pages from the last loaded item toward the back. If nothing is loaded yet, start_id
        // becomes -1.
        loadingNewer = false;
        startId = getEdgeId(loadingNewer);

        this.galleryRequest.setPage_count("10");
        this.galleryRequest.setStart_id(startId);
        this.galleryRequest.setDirection("1");

        presenter.requestTaskFeedbackGallery(context, galleryRequest);
    }

    /**
     * The list front holds the items loaded by onLeftRefreshing(), the back those loaded by onRightRefreshing(); e.g. ids [42,
     * 41, 40] give 42 for onLeftRefreshing() and 40 for onRightRefreshing(). An empty list gives -1.
     */
    private long getEdgeId(boolean loadingNewer) {
        List<Object> list = adapter.getItems();
        if (list == null || list.size() == 0) {
            return -1;
        } else {
            return ((TaskDealBean) (loadingNewer ? list.get(0) : list.get(list.size() - 1))).getId();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onTaskDealsLoaded(BasePagerResult<List<TaskDealBean>> tPageResult) {
        // Stops the refresh animation first so it ends even when the result failed or was empty.
        refreshLayout.onRefreshComplete();
        if (tPageResult != null && tPageResult.isSuccess()) {
            List<TaskDealBean> items = tPageResult.getData();
            // Each later page loses one edge item: a front page [45, 44, 43] keeps [45, 44], and a
            // back page [39, 38, 37] keeps [38, 37]. A one-item page therefore becomes empty and
            // ends at the toast below.
            if (!firstLoad)
                trimEdge(items, loadingNewer);

            if (items != null && items.size() > 0) {
                if (loadingNewer) {
                    if (firstLoad) {
                        adapter.setItems(items);
                        pagerAdapter.setData(items);

                        // Example: ids [50, 48, 47] with startId 48 give position 1. A missing id
                        // or a startId of 0 gives 0, which leaves the pager where it is.
                        int startPos = findPositionById(items, startId);
                        if (startPos > 0) {
                            currentPosition = startPos;
                            viewPager.setCurrentItem(currentPosition);
                            recyclerView.scrollToPosition(currentPosition);
                        }
                        // firstLoad is cleared only once a non-empty page arrives. Until then onLeftRefreshing()
                        // keeps sending direction "0" with the original startId.
                        firstLoad = false;
                    } else {
                        // Items go in front, so every existing item moves back by the page size,
                        // and advancePosition shifts currentPosition so the same image stays
                        // selected.
                        adapter.addItems(items, true);
                        pagerAdapter.addData(0, items);
                        advancePosition(items.size(), false, loadingNewer);
                    }
                } else {
                    // Back pages are appended, so existing indexes and currentPosition stay valid.
                    adapter.addItems(items, false);
                    pagerAdapter.addData(-1, items);
                    advancePosition(items.size(), false, loadingNewer);
                }
                // Re-applied after every merge so the strip highlight and the pager follow the
                // possibly shifted currentPosition.
                adapter.setSelectedPosition(currentPosition);
                viewPager.setCurrentItem(currentPosition);
                // The total comes from the server's total_count, not from the number of loaded
                // items, here and on a slide.
                totalCount = tPageResult.getTotal_count();
                showIndicator((TaskDealBean) adapter.getItems().get(currentPosition), currentPosition, totalCount);
            } else {
                // Reached for an empty page, including one emptied by trimEdge. The lists stay
                // unchanged, and on the first load firstLoad stays true.
                ToastUtils.show("没有更多啦");
            }

        }

    }

    // Keeps the same item selected after items were inserted in front of it.
    private void advancePosition(int count, boolean reset, boolean loadingNewer) {
        // Only front inserts move the selection: currentPosition 3 plus 9 new items gives 12. A
        // reset or a count of 0 leaves it unchanged.
        if (!reset && count != 0 && loadingNewer) {
            currentPosition += count;
        }
    }

    private int findPositionById(List<TaskDealBean> items, long startId) {
        int pos = 0;
        int index = 0;
        // A startId of 0 means there is no start image, so position 0 is returned.
        if (startId == 0 || items == null || items.size() == 0) {

        } else {
            for (TaskDealBean item : items) {
                // Ids are compared after unboxing, and the first match wins.
                if (item != null && item.getId() != null && item.getId() == startId) {
                    pos = index;
                    timber.log.Timber.w("开始图片位置找到,pos==" + pos, new Object[0]);
                    break;
                }
                index++;
            }
        }
        return pos;
    }

    /**
     * Shortens the passed list in place, and the caller then merges that shortened list.
     */
    private static void trimEdge(List<TaskDealBean> items, boolean loadingNewer) {
        if (items == null || items.size() == 0 || items.size() <= 0) {
        } else {
            if (loadingNewer) {
                items.remove(items.size() - 1);
            } else {
                items.remove(0);
            }
        }
    }

    @Override
    public void onTaskDealCompleted(BaseResult baseResult) {
        if (baseResult != null && baseResult.isSuccess()) {
            // Only the pager's list is read here. The flag appears because POSITION_NONE makes
            // notifyDataSetChanged rebuild every page.
            TaskDealBean bean = pagerAdapter.getData().get(currentPosition);
            bean.setEnabled(0);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    private void showPopupMenu(int position) {
        if (position < 0) {
            return;
        }
        // The popup is built once and reused. Its entries and listeners are refreshed on every
        // call for the item at position.
        if (popup == null) {
            popup = new com.zyyoona7.lib.EasyPopup(getActivity())
                    .setContentView(R.layout.layout_right_pop2)
                    .setWidth(popupWidth)
                    .setFocusAndOutsideEnable(true)
                    .setBackgroundDimEnable(true)
                    .createPopup();
        }

        TextView tvDisable = (TextView) popup.getView(R.id.tvDisable);
        TextView tvPicLink = (TextView) popup.getView(R.id.tvPicLink);
        final TaskDealBean bean = (TaskDealBean) adapter.getItems().get(position);
        // The link entry is visible when the item has a link, and also for a null bean, in which
        // case a tap shows the invalid-link toast.
        if (bean == null || !TextUtils.isEmpty(bean.getUrl())) {
            tvPicLink.setVisibility(View.VISIBLE);
        } else {
            tvPicLink.setVisibility(View.GONE);
        }

        // The fragment-level gate comes first: timeStatus 2 or enabled 0 greys out the entry for
        // every item. Otherwise only items whose enabled is already 0 are greyed.
        if (this.timeStatus == 2 || this.enabled == 0) {
            tvDisable.setTextColor(Color.parseColor("#999999"));
            tvDisable.setEnabled(false);
        } else {
            if (bean == null || bean.getEnabled() != 0) {
                tvDisable.setTextColor(Color.parseColor("#666666"));
                tvDisable.setEnabled(true);
            } else {
                tvDisable.setTextColor(Color.parseColor("#999999"));
                tvDisable.setEnabled(false);
            }
        }

        // The listeners capture this call's bean, so each showing rebinds them to the current
        // item.
        tvDisable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                confirmDialog.setContent("提示", "标记后不可更改，是否确认？", "确认", "取消");
                confirmDialog.setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                    @Override
                    public void onConfirm() {
                        if (bean != null) {
                            // Sends the request with the image's id only after the user confirms.
                            presenter.requestTaskDetail(context, bean.getId());
                        }
                    }

                    @Override
                    public void onCancel() {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            }
        });
        tvPicLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                if (bean != null && !TextUtils.isEmpty(bean.getUrl())) {
                    openWebLink(bean.getUrl());
                } else {
                    ToastUtils.show("截图连接无效");
                }
            }
        });
    }


    /**
     * showPopupMenu must run before showAtAnchorView because it creates the popup on first use.
     * The offset is 50 dp converted to pixels.
     */
    public void onMoreClick(View view) {
        ((ImageGalleryActivity) context).showRightButton();
        showPopupMenu(currentPosition);
        popup.showAtAnchorView(view, 2, 1, ScreenUtils.dip2px(getActivity(), 50), 0);
    }

    private void openWebLink(String url) {
        Intent intent = new Intent();
        intent.setClass(context, WebActivity.class);
        // The URL is passed to WebActivity in the "link" extra.
        intent.putExtra("link", url);
        startActivity(intent);
    }


    class ImagePagerAdapter extends PagerAdapter {

        /**
         * The pager's own list, filled by copying from the lists it is given. getData exposes it
         * directly.
         */
        protected List<TaskDealBean> items = new ArrayList<>();

        public void setData(List<TaskDealBean> items) {
            if (items == null || items.size() < 0) {

            }
            // items must not be null, since addAll is reached in either branch.
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        public void addData(int position, List<TaskDealBean> items) {
            if (items == null || items.size() == 0) {

            } else {
                // A non-negative position inserts at that index (0 for front pages). A negative
                // one, such as the -1 used for back pages, appends.
                if (position >= 0) {
                    this.items.addAll(position, items);
                } else {
                    this.items.addAll(items);
                }
                notifyDataSetChanged();
            }
        }

        public List<TaskDealBean> getData() {
            return items;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(getActivity(), R.layout.item_photo_view, null);

            PhotoView photoView = (PhotoView) view.findViewById(R.id.photoView);
            final ImageView iv_useless_flag = (ImageView) view.findViewById(R.id.iv_useless_flag);
            TaskDealBean bean = items.get(position);
            // The overlay marks images whose enabled is 0, the state onTaskDealCompleted sets.
            if (bean != null && bean.getEnabled() == 0) {
                iv_useless_flag.setVisibility(View.VISIBLE);
            } else {
                iv_useless_flag.setVisibility(View.GONE);
            }
            String url = UrlUtil.toAbsoluteUrl(bean.getImage_path());

            if (items.get(position) != null) {
                ImageLoaderManager.createBuilder(context).load(url).cacheStrategy(2).placeholder(R.mipmap.ic_launcher).into(photoView);
            }
            // The inflated view itself is the page key, which isViewFromObject and destroyItem
            // rely on.
            container.addView(view);
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // With POSITION_NONE, every notifyDataSetChanged destroys and re-creates the pages, so
            // front inserts and changed flags show at the right indexes.
            return POSITION_NONE;
        }
    }

}
