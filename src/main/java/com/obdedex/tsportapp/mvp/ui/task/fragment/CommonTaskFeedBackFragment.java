/*
 * Lets the user attach up to ten images to a task, each with an optional link typed beside it, and
 * submit them. The adapter shows the picked images plus a trailing placeholder item (mime type -1)
 * that opens the picture selector. Picks come back through onActivityResult and replace mediaList.
 * On submit, the real images are uploaded on an io thread and their returned storage paths are
 * gathered in ossPaths. submitMission then pairs those paths with the first entries of urls in one
 * request to the presenter, and onRequestFinished closes the activity on success; uploadDone and
 * ossPaths let a repeated submit with unchanged picks skip the upload.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.obdedex.tsportapp.component.TaskComponent2;
import com.obdedex.tsportapp.di.module.TaskFeedBackModule2;
import com.obdedex.tsportapp.mvp.contract.CommonContract;
import com.obdedex.tsportapp.mvp.model.entity.ReqSubmitManualMission;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Img2OssRetBean;
import com.obdedex.tsportapp.mvp.presenter.SubmitMissionPresenter;
import com.obdedex.tsportapp.mvp.presenter.helper.OssUploader;
import com.obdedex.tsportapp.mvp.ui.util.NetworkHelper;
import com.obdedex.tsportapp.mvp.ui.widget.DividerItemDecoration2;
import com.obdedex.tsportapp.mvp.ui.widget.dialog.ConfirmDialog;
import com.obdedex.tsportapp.mvp.ui.widget.dialog.LoadingDialog;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.fragment.BaseRecyclerFragment;
import com.dravator.xinhuasdk.utils.ToastUtils;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoaderManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.dravator.wpy.R;

public class CommonTaskFeedBackFragment extends BaseRecyclerFragment<SubmitMissionPresenter> implements CommonContract.View2 {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_imgs)
    RelativeLayout rlImgs;
    /**
     * Built in createAdapter; after each pick or delete its data is replaced by mediaList through
     * setNewData.
     */
    private BaseQuickAdapter<LocalMedia, BaseViewHolder> adapter3 = null;
    /**
     * Current picks, ending with the placeholder item while fewer than ten images are held.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Link text per row, indexed by adapter position; it is kept at ten entries so set() at any
     * row position from 0 to 9 stays in range.
     */
    private List<String> urls = new ArrayList<>();
    OssUploader ossUploader = OssUploader.getInstance();
    /**
     * Storage paths returned by the uploads, appended in the order the subscriber receives them.
     */
    private List<String> ossPaths = new ArrayList<>();
    /**
     * True once every image of the current picks has uploaded; a new pick or a fresh upload clears
     * it so stale paths are not sent again.
     */
    private boolean uploadDone = false;
    private LoadingDialog loadingDialog;
    /**
     * Sent as task_id, and stays 0 unless setTaskId is called before submit.
     */
    private long taskId;

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public static CommonTaskFeedBackFragment newInstance() {
        return new CommonTaskFeedBackFragment();
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {
        // Builds the injection graph with this fragment as the view, which supplies the presenter
        // used by submitMission.
        TaskComponent2.getInstance().activityComponent(activityComponent)
                .taskFeedBackModule2(new TaskFeedBackModule2(this)).build().inject(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_common_task_feedback;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // A single span, so the rows form one column.
        return new GridLayoutManager(context, 1);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    @Override
    public void initAnimations(Bundle savedInstanceState) {
        super.initAnimations(savedInstanceState);
        // Fills urls with ten empty strings, one per possible image, so afterTextChanged can set
        // by position and submitMission can read the first n entries.
        for (int i = 0; i < 10; i++) {
            urls.add("");
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        super.onLoadmore(refreshlayout);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
    }

    public void showProgress() {

    }

    public void hideProgress() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter starts with only the placeholder, so the first row shown is the add tile.
        List<LocalMedia> filelist = new ArrayList<>();
        LocalMedia media = new LocalMedia();
        media.setMimeType(-1);
        filelist.add(media);
        adapter3 = new BaseQuickAdapter<LocalMedia, BaseViewHolder>(
                R.layout.recycle_item_common_task_feedback, filelist) {

            @Override
            protected void convert(BaseViewHolder helper, LocalMedia item) {
                if (item != null) {
                    // Placeholder row: hides delete, link and divider, and shows the add icon.
                    if (item.getMimeType() == -1) {
                        helper.getView(R.id.ivDelete).setVisibility(View.GONE);
                        helper.getView(R.id.etLink).setVisibility(View.GONE);
                        helper.getView(R.id.vDivider).setVisibility(View.GONE);
                        ((ImageView)helper.getView(R.id.ivPic)).setImageResource(R.mipmap.ic_add_pic);
                    } else {
                        helper.getView(R.id.ivDelete).setVisibility(View.VISIBLE);
                        helper.getView(R.id.etLink).setVisibility(View.VISIBLE);
                        helper.getView(R.id.vDivider).setVisibility(View.VISIBLE);
                        ImageLoaderManager.createBuilder(mContext).load(item.getPath()).into(helper.getView(R.id.ivPic));
                        EditText etLink = helper.getView(R.id.etLink);
                        // A recycled holder still carries the watcher of the item it showed
                        // before; removing it first stops the setText below from writing this
                        // item's text into the old item and its url slot.
                        if (etLink.getTag(R.id.etLink) instanceof TextWatcher) {
                            etLink.removeTextChangedListener((TextWatcher) etLink.getTag(R.id.etLink));
                        }
                        // The link text is kept in cutPath, so it comes back when the row is bound
                        // again.
                        etLink.setText(TextUtils.isEmpty(item.getCutPath()) ? "" : item.getCutPath());
                        TextWatcher watcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                item.setCutPath(s.toString());
                                // Mirrors the text into urls at this row's position; for example,
                                // typing in the third row sets urls[2].
                                urls.set(helper.getAdapterPosition(),s.toString());
                            }
                        };
                        etLink.setTag(R.id.etLink, watcher);
                        etLink.addTextChangedListener(watcher);
                    }
                }
                helper.getView(R.id.ivPic).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Only the placeholder opens the gallery; because it is the last item,
                        // dropping the last entry leaves just the real picks to preselect.
                        if (item != null && item.getMimeType() <= -1) {
                            List<LocalMedia> data = new ArrayList<>(adapter3.getData());
                            if (data.size() > 0) {
                                data.remove(data.size() - 1);
                            }
                            openGallery2(data);
                        }

                    }
                });
                helper.getView(R.id.ivDelete).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (item != null && item.getMimeType() <= -1) {
                            return;
                        }
                        // Ignores the click when the row's position has no entry in mediaList.
                        if (mediaList == null || mediaList.size() <= 0 || helper.getLayoutPosition() >= mediaList.size()) {
                            return;
                        }
                        int currentLayoutPos = helper.getLayoutPosition();
                        mediaList.remove(currentLayoutPos);
                        // Removing the url at the same position and appending an empty one keeps
                        // urls at ten entries, still aligned with the remaining images; deleting
                        // row 1 of three moves urls[2] to urls[1].
                        urls.remove(currentLayoutPos);
                        urls.add("");
                        // After a delete from a full set of ten with no placeholder, the add tile
                        // is appended again; a list that already ends in the placeholder is left
                        // unchanged.
                        if (mediaList.size() < 10) {
                            if (mediaList.get(mediaList.size() - 1).getMimeType() != -1) {
                                LocalMedia media = new LocalMedia();
                                media.setMimeType(-1);
                                mediaList.add(media);
                            }
                        }
                        adapter3.setNewData(mediaList);
                    }
                });
            }
        };
        return adapter3;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration2(context, 1,
                getResources().getColor(R.color.divede_color2), 8.0F);
    }

    /**
     * Request code 188 is matched in onActivityResult, the cap of ten matches the placeholder
     * rule, and the current picks are passed in so they show as selected.
     */
    private void openGallery2(List<LocalMedia> urls) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(10)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(true)
                .isCamera(true)
                .compress(true)
                .compressMode(2)
                .selectionMedia(urls)
                .videoMaxSecond(60)
                .recordVideoSecond(60)
                .videoMaxSize(50)
                .isAllSelection(true)
                .forResult(188);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 is a cancel: if nothing was picked yet, the list is reset to just the
        // placeholder; otherwise the current picks stay as they are.
        if (requestCode == 188 && resultCode == 0) {
            if (mediaList == null || mediaList.size() == 0) {
                mediaList = new ArrayList<>();
                LocalMedia media = new LocalMedia();
                media.setMimeType(-1);
                mediaList.add(media);
                adapter3.setNewData(mediaList);
            }
        } else if (requestCode == 188 && resultCode == Activity.RESULT_OK) {

            // The returned list replaces the old picks entirely, so it holds whatever the user
            // left selected in the picker.
            mediaList = PictureSelector.obtainMultipleResult(data);
            // New picks make any earlier uploaded paths invalid.
            uploadDone = false;
            if (mediaList != null) {
                // Exactly ten picks get no placeholder, so no add tile is shown.
                if (mediaList.size() < 10) {
                    LocalMedia media = new LocalMedia();
                    media.setMimeType(-1);
                    mediaList.add(media);
                }
            }
            adapter3.setNewData(mediaList);
        }
    }

    public void submit() {
        // A list of size one or less holds at most the placeholder, since a single image is always
        // followed by one, so there is nothing to send and a toast is shown.
        if (mediaList == null || mediaList.size() <= 1) {
            ToastUtils.show("附件不能为空");
            return;
        }

        if (NetworkHelper.getInstance().isNetworkAvailable()) {
            showLoading();
            // Collects the real images, skipping nulls and the placeholder.
            List<LocalMedia> imgs = new ArrayList<>();
            for (LocalMedia media : mediaList) {
                if (media == null) {
                    continue;
                }
                if (media.getMimeType() != -1) {
                    imgs.add(media);
                }
            }
            // When the same set was already uploaded, for example on a second submit after the
            // server rejected the first, the stored paths are sent again without uploading.
            if (uploadDone && imgs.size() == ossPaths.size()) {
                submitMission(ossPaths);
            } else {
                // Otherwise the earlier paths are dropped and every image is uploaded again.
                uploadDone = false;
                ossPaths.clear();
                uploadImages(imgs);
            }
        } else {
            //需要提示网络问题
            ConfirmDialog confirmDialog = new ConfirmDialog(context);
            // With no network, shows a dialog whose only button dismisses it; the loading dialog
            // is not shown in this branch.
            confirmDialog.setContent("", "您的网络不可用,请检查网络设置", "确认",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });
            confirmDialog.show();
        }
    }

    private void uploadImages(List<LocalMedia> imgs) {
        if (imgs != null && imgs.size() > 0) {
            // The array length also fixes how many results the subscriber waits for before
            // submitting.
            final String[] paths = new String[imgs.size()];
            for (int i = 0; i < imgs.size(); i++) {
                paths[i] = imgs.get(i).getPath();
            }

            // Each image is uploaded on the io thread. The return value of uploadFile becomes the
            // path; a failed upload ends the stream with an error. Each apply returns
            // Observable.just(bean), so results reach onNext in input order, and ossPaths lines up
            // with urls.
            Observable.fromArray(paths)
                    .flatMap(new Function<String, ObservableSource<Img2OssRetBean>>() {
                        @Override
                        public ObservableSource<Img2OssRetBean> apply(@NonNull final String imgPath) throws Exception {
                            Img2OssRetBean bean = new Img2OssRetBean();
                            bean.setOssPath(ossUploader.uploadFile(imgPath, new OssUploader.UploadCallback() {

                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(String imgPath, String ossPath) {
                                    bean.setSucc_status(1);
                                }

                                @Override
                                public void onFailure(String imgPath) {
                                    bean.setSucc_status(0);
                                }

                                @Override
                                public void onProgress(long uploaded, long total) {

                                }
                            }));
                            // This check only sees a status that the callback set before
                            // uploadFile returned.
                            if (bean.getSucc_status() == 0) {
                                throw new Exception("upload failed: " + imgPath);
                            }
                            return Observable.just(bean);
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull Object value) {
                            Img2OssRetBean img2OssRetBean = (Img2OssRetBean) value;
                            ossPaths.add(img2OssRetBean.getOssPath());

                            // Once there are as many paths as images, the request goes out; with
                            // three images, the third onNext submits.
                            if (paths.length == ossPaths.size()) {
                                submitMission(ossPaths);
                                // Set after submitMission, so a later submit with the same picks
                                // reuses ossPaths.
                                uploadDone = true;
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // No request follows an upload error, so loading is hidden here;
                            // uploadDone stays false, so the next submit clears any partial paths
                            // and uploads everything again.
                            hideLoading();
                            ToastUtils.show("图片上传失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    private void submitMission(List<String> ossPaths) {
        ReqSubmitManualMission req = new ReqSubmitManualMission();
        req.setTask_id(taskId);
        if (ossPaths != null && ossPaths.size() > 0) {
            req.setImage_paths(ossPaths);
            List<String> urlList = new ArrayList<>();
            // Takes one link entry per uploaded path, in order; two images send urls[0] and
            // urls[1], empty strings included.
            for (int i = 0; i < ossPaths.size(); i++) {
                urlList.add(urls.get(i));
            }
            if (urlList != null && urlList.size() > 0) {
                req.setUrls(urlList);
            }
        }
        // The reply arrives through onRequestFinished.
        presenter.submitMission(req);
    }

    @Override
    public void onRequestFinished(BaseResult result) {
        // Loading is hidden before the null check, so a null result still clears it.
        hideLoading();
        if (result == null) {
            return;
        }

        if (result.getError_code() == 0) {
            // Error code 0 means success and closes the hosting activity; any other code shows the
            // server's message.
            getActivity().finish();
        } else {
            ToastUtils.show(result.getError_msg());
        }
    }

    public void showLoading() {
        // Created lazily and dropped on hide, so each show after a hide uses a new dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
