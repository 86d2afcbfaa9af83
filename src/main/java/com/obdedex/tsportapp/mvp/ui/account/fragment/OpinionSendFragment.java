/*
 * Runs a report form where the user enters a title, a description and links, and attaches photos
 * or videos before the report goes to the presenter. The media grid is backed by selectedMedia,
 * which ends with a placeholder item whose mime type is -1 and which draws as the "add" tile. It
 * keeps that tile only while fewer than 9 items are chosen. On confirmation, the placeholder is
 * dropped and each file is uploaded on an IO thread; the returned paths are collected in
 * uploadedUrls. When every file has a path, sendOpinion builds the request with the text, links
 * and paths, and showResult handles the reply.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.obdedex.tsportapp.component.OpinionSendComponentImpl;
import com.obdedex.tsportapp.di.module.OpinionSendModule;
import com.obdedex.tsportapp.mvp.contract.ProfileContract;
import com.obdedex.tsportapp.mvp.presenter.OpinionsAddPresenter;
import com.obdedex.tsportapp.mvp.presenter.helper.OssUploader;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Img2OssRetBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.OpinionRemoveLink;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.OpinionsAddReqBean;
import com.obdedex.tsportapp.mvp.ui.account.fragment.adapter.OpinionRemoveLinkAdapter;
import com.obdedex.tsportapp.mvp.ui.task.activity.AttachmentLookActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.VideoPlayActivity;
import com.obdedex.tsportapp.mvp.ui.util.NetworkHelper;
import com.obdedex.tsportapp.mvp.ui.widget.DividerItemDecoration2;
import com.obdedex.tsportapp.mvp.ui.widget.dialog.ConfirmDialog;
import com.obdedex.tsportapp.mvp.ui.widget.dialog.LoadingDialog;
import com.dravator.xinhuasdk.base.fragment.BaseRecyclerFragment;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoaderManager;
import com.dravator.xinhuasdk.utils.ToastUtils;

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

/**
 * 舆情上报
 */
public class OpinionSendFragment extends BaseRecyclerFragment<OpinionsAddPresenter>
        implements ProfileContract.ProfileView {


    @BindView(R.id.etOpinionTitle)
    EditText etOpinionTitle;
    @BindView(R.id.etOpinionDes)
    EditText etOpinionDes;
    @BindView(R.id.etOpinionLink)
    EditText etOpinionLink;
    @BindView(R.id.ivAddOpinionLink)
    ImageView ivAddOpinionLink;
    @BindView(R.id.linkRecyclerView)
    RecyclerView linkRecyclerView;

    /**
     * Set only by the picker result or a cancelled first pick, and null until then. When fewer
     * than 9 items are chosen, its last entry is the mime-type -1 placeholder.
     */
    private List<LocalMedia> selectedMedia;
    /**
     * Kept so the clear and add click handlers can replace or read the grid's data.
     */
    private BaseQuickAdapter<LocalMedia, BaseViewHolder> mediaAdapter = null;

    /**
     * Draws linkList as editable rows of extra links.
     */
    private OpinionRemoveLinkAdapter linkAdapter;

    /**
     * One entry per extra link row. Each row's getOpinionLink value is read when the report is
     * sent, and empty rows are skipped.
     */
    private ArrayList<OpinionRemoveLink> linkList = null;

    private LinearLayoutManager linearLayoutManager;//链接列表的布局

    /**
     * Rebuilt from scratch on every send, so it never holds links from an earlier attempt.
     */
    private List<String> linkUrls = null;//储存url

    public static OpinionSendFragment newInstance() {
        OpinionSendFragment fragment = new OpinionSendFragment();
        return fragment;
    }

    @Override
    public void setupComponent(ActivityComponent appComponent) {
        OpinionSendComponentImpl.builder()
                .initialize(appComponent)
                .opinionSendModule(new OpinionSendModule(this))
                .build()
                .inject(this);

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_opinion_send;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    @Override
    public void initAnimations(Bundle savedInstanceState) {
        super.initAnimations(savedInstanceState);
        linkList = new ArrayList<>();
        linkUrls = new ArrayList<>();

        linearLayoutManager = new LinearLayoutManager(getActivity());
        linkAdapter = new OpinionRemoveLinkAdapter();
        linkRecyclerView.setLayoutManager(linearLayoutManager);// 布局管理器。
        //分隔线
        linkRecyclerView.addItemDecoration(new DividerItemDecoration2(
                context, 1, getResources().getColor(R.color.divide_color), 0.5f));
        linkRecyclerView.setAdapter(linkAdapter);//添加适配器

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

    @OnClick({R.id.ivAddOpinionLink})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivAddOpinionLink://增加
                linkRecyclerView.setVisibility(View.VISIBLE);
                // Inserting at index size appends to the end; with 2 rows, the new row lands at
                // index 2.
                linkList.add(linkList.size(), new OpinionRemoveLink());
                linkAdapter.setLinks(linkList);
                linkAdapter.notifyItemInserted(linkList.size());
                linkAdapter.notifyItemRangeChanged(linkList.size(), linkList.size());
                break;
        }
    }

    /**
     * Does nothing unless the title and description pass validateInput. Without a network it shows
     * a notice and stops. Otherwise, a confirm dialog starts the upload only on confirm.
     */
    public void confirmSubmit() {
        if (validateInput()) {

            if (NetworkHelper.getInstance().isNetworkAvailable()) {
                ConfirmDialog dialog = new ConfirmDialog(getActivity());
                dialog.setContent("提示", "上级将会收到您的上报内容，是否确认？", "确认", "取消");
                dialog.setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                    @Override
                    public void onConfirm() {
                        //确认发布
                        showLoading();
                        // Works on a copy so that removing the placeholder does not change the
                        // list behind the grid.
                        List<LocalMedia> tmp = new ArrayList<>();
                        if (selectedMedia != null && selectedMedia.size() > 0) {
                            tmp.addAll(selectedMedia);
                            // Drops the trailing add tile. With 2 photos plus the tile,
                            // selectedMedia has 3 entries and tmp ends with 2. With 9 picks no
                            // tile was appended, so nothing is removed.
                            if (selectedMedia.get(selectedMedia.size() - 1).getMimeType() == -1) {
                                tmp.remove(selectedMedia.size() - 1);
                            }
                        }
                        // A retry after a failed upload must start from zero, because onUploaded
                        // sends only when the number of collected paths equals the number of
                        // files.
                        if (uploadedUrls != null) {
                            uploadedUrls.clear();
                        }

                        uploadImages(tmp);
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else {
                ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setContent("", "您的网络不可用,请检查网络设置", "确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

        }
    }

    /**
     * Shared uploader instance used for every file in uploadImages.
     */
    OssUploader ossUploader = OssUploader.getInstance();
    /**
     * Filled with one returned path per uploaded file, in the order the results arrive.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    /**
     * Uploads each file in turn and sends the report once all have paths. With an empty list it
     * sends at once; uploadedUrls was just cleared, so the request carries no files.
     */
    private void uploadImages(List<LocalMedia> mediaList) {

        if (mediaList != null && mediaList.size() > 0) {
            String[] filePaths = new String[mediaList.size()];
            for (int i = 0; i < mediaList.size(); i++) {
                filePaths[i] = mediaList.get(i).getPath();
            }

            // Each path becomes one upload inside flatMap. The work runs on the IO scheduler and
            // the results are handled on the main thread, where the views are touched.
            Observable.fromArray(filePaths)
                    .flatMap(new Function<String, ObservableSource<Img2OssRetBean>>() {
                        @Override
                        public ObservableSource<Img2OssRetBean> apply(@NonNull String filePath) throws Exception {
                            Img2OssRetBean ret = new Img2OssRetBean();
                            // The success flag is read right after uploadFile returns, so it
                            // reflects whichever callback ran during that call.
                            String rt = ossUploader.uploadFile(filePath, new OssUploader.UploadCallback() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(String url, String fileName) {
                                    ret.setSucc_status(1);
                                }

                                @Override
                                public void onFailure(String errMsg) {
                                    ret.setSucc_status(0);
                                }

                                @Override
                                public void onProgress(long currentSize, long totalSize) {

                                }
                            });

                            // The stored path is the value uploadFile returns. A failed upload
                            // ends the stream with an error instead of storing a path.
                            if (ret.getSucc_status() == 0) {
                                throw new Exception("upload failed: " + filePath);
                            }
                            ret.setOssPath(rt);

                            return Observable.just(ret);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        @Override
                        public void onNext(@NonNull Object o) {
                            onUploaded((Img2OssRetBean) o);
                        }

                        // With 3 files, the first two results only add their paths, and the third
                        // one, bringing the count to 3, triggers sendOpinion.
                        private void onUploaded(@NonNull Img2OssRetBean resultBean) {
                            uploadedUrls.add(resultBean.getOssPath());
                            if (filePaths.length == uploadedUrls.size()) {
                                sendOpinion(uploadedUrls);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            hideLoading();
                            ToastUtils.show("舆情上报失败");
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            sendOpinion(uploadedUrls);
        }
    }


    /**
     * The trimmed title is checked first, so when both fields are blank only the title message is
     * shown. Whitespace-only text counts as empty.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(etOpinionTitle.getText().toString().trim())) {
            ToastUtils.show("上报标题不能为空");
            return false;
        } else if (TextUtils.isEmpty(etOpinionDes.getText().toString().trim())) {
            ToastUtils.show("上报内容不能为空");
            return false;
        }
        return true;
    }

    /**
     * Links come from the main link field first, then from every non-empty row in linkList in list
     * order. The urls and files fields are set only when their lists are non-empty; otherwise the
     * request leaves them unset.
     */
    private void sendOpinion(List<String> files) {
        OpinionsAddReqBean bean = new OpinionsAddReqBean();
        bean.setTitle(etOpinionTitle.getText().toString().trim());
        bean.setContent(etOpinionDes.getText().toString().trim());
        if (linkUrls != null) {
            linkUrls.clear();
        }
        if (!TextUtils.isEmpty(etOpinionLink.getText().toString().trim())) {
            linkUrls.add(etOpinionLink.getText().toString().trim());
        }
        if (linkList != null && linkList.size() > 0) {
            for (int i = 0; i < linkList.size(); i++) {
                if (linkList.get(i) != null && !TextUtils.isEmpty(linkList.get(i).getOpinionLink())) {
                    linkUrls.add(linkList.get(i).getOpinionLink());
                }
            }
        }
        if (linkUrls != null && linkUrls.size() > 0) {
            bean.setUrls(linkUrls);
        }
        if (files != null && files.size() > 0) {
            bean.setFiles(files);
        }
        // The reply comes back through showResult.
        presenter.addOpinions(context, bean);
    }

    @Override
    public void showResult(BaseResult result) {
        // The loading dialog is closed on every outcome.
        hideLoading();
        if (result != null) {
            // An error code of 0 means success and closes the host activity. Any other code shows
            // the server's message.
            if (result.getError_code() == 0) {
                ToastUtils.show("舆情上报成功");
                getActivity().finish();
            } else {
                ToastUtils.show(result.getError_msg());
            }
        } else {
            ToastUtils.show("舆情上报失败");
        }
    }

    @Override
    protected BaseQuickAdapter createAdapter() {

        // The grid starts with only the placeholder, so a fresh form shows just the add tile while
        // selectedMedia is still null.
        List<LocalMedia> images = new ArrayList<>();
        LocalMedia cameraFile = new LocalMedia();
        cameraFile.setMimeType(-1);
        images.add(cameraFile);

        mediaAdapter = new BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.recycle_item_add_task_attachments, images) {

            @Override
            protected void convert(BaseViewHolder helper, LocalMedia item) {
                bindMedia(helper, item);

            }

            protected void bindMedia(BaseViewHolder holder, LocalMedia item) {
                // A placeholder shows the add icon and hides the clear button and the video badge.
                // A real item shows the clear button, shows the badge when its picture type starts
                // with "video", and loads a thumbnail from its path.
                if (item.getMimeType() == -1) {
                    holder.getView(R.id.ivClearPic).setVisibility(View.GONE);
                    holder.getView(R.id.iv_video_flag).setVisibility(View.GONE);
                    ((ImageView) holder.getView(R.id.imageView)).setImageResource(R.mipmap.ic_task_add_pic);
                } else {
                    if (item.getPictureType().startsWith("video")) {
                        holder.getView(R.id.iv_video_flag).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.iv_video_flag).setVisibility(View.GONE);
                    }
                    holder.getView(R.id.ivClearPic).setVisibility(View.VISIBLE);
                    ImageLoaderManager.createBuilder(mContext).load(item.getPath()).into(holder.getView(R.id.imageView));
                }

                holder.getView(R.id.ivClearPic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the item at this row's position from selectedMedia. The bound
                        // check keeps a click on a row past the list's end from removing anything.
                        if (selectedMedia != null && selectedMedia.size() > 0 && holder.getLayoutPosition() < selectedMedia.size()) {
                            selectedMedia.remove(holder.getLayoutPosition());
                            // If the list was full (9 items, no tile), removing one leaves 8 real
                            // items, so a placeholder is appended and the add tile returns.
                            if (selectedMedia.get(selectedMedia.size() - 1).getMimeType() != -1) {
                                LocalMedia tmp = new LocalMedia();
                                tmp.setMimeType(-1);
                                selectedMedia.add(tmp);
                            }
                            mediaAdapter.setNewData(selectedMedia);
                        }
                    }
                });

                holder.getView(R.id.imageView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击添加按钮，打开图片选择
                        if (item != null && item.getMimeType() <= -1) {
                            // A copy, so a cancelled pick leaves the grid and its "add" tile as
                            // they are.
                            List<LocalMedia> images = new ArrayList<>(mediaAdapter.getData());
                            if (images.size() > 0) {
                                // Removes the add tile so that only real items are handed to the
                                // picker as the current selection.
                                images.remove(images.size() - 1);
                            }
                            openPictureSelector(images);
                        } else { //预览
                            if (item.getPictureType().startsWith("video")) {
                                openVideoPlayer(mContext, item.getPath(), "");
                            } else {
                                // The preview list holds only real images from selectedMedia,
                                // skipping videos and the placeholder. It opens at the index of
                                // the clicked item's path.
                                ArrayList<String> bigList = new ArrayList<>();
                                for (int i = 0; i < selectedMedia.size(); i++) {
                                    if (selectedMedia.get(i).getPictureType().startsWith("image") && selectedMedia.get(i).getMimeType() > -1) {
                                        bigList.add(selectedMedia.get(i).getPath());
                                    }
                                }
                                openAttachmentPreview(mContext, bigList, bigList.indexOf(item.getPath()), "预览图片");
                            }
                        }
                    }
                });
            }

        };

        return mediaAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Four columns, matching imageSpanCount(4) in the picker.
        return new GridLayoutManager(context, 4);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        //分隔线
        DividerItemDecoration2 dividerItemDecoration = new DividerItemDecoration2(
                context, 1, getResources().getColor(R.color.transparent), 10f);

        return dividerItemDecoration;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 188 is the request code passed to forResult in openPictureSelector. A cancel with
        // nothing yet selected builds a list holding just the placeholder, so selectedMedia
        // matches the grid.
        if (requestCode == 188 && resultCode == Activity.RESULT_CANCELED) {
            if (selectedMedia == null || selectedMedia.size() == 0) {
                selectedMedia = new ArrayList<>();
                LocalMedia tmp = new LocalMedia();
                tmp.setMimeType(-1);
                selectedMedia.add(tmp);
                mediaAdapter.setNewData(selectedMedia);
            }
        } else if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            // The tile is appended only below the 9-item cap set by maxSelectNum. 4 picks give 5
            // entries; 9 picks give exactly 9 and no add tile.
            if (selectedMedia != null && selectedMedia.size() < 9) {
                LocalMedia tmp = new LocalMedia();
                tmp.setMimeType(-1);
                selectedMedia.add(tmp);
            }
            mediaAdapter.setNewData(selectedMedia);
        }
    }

    private void openPictureSelector(List<LocalMedia> list) {
        // The list passed in is preselected in the gallery, so earlier picks stay chosen. Videos
        // are limited to 10 * 60 = 600 seconds for both listing and recording.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())        //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(9)                            // 最大图片选择数量
                .imageSpanCount(4)                            // 每行显示个数
                .selectionMode(2)                            // 多选
                .previewImage(true)                            // 是否可预览图片
                .previewVideo(true)                            // 是否可预览视频
                .isCamera(true)                                // 是否显示拍照按钮
                .compress(true)                                // 是否压缩
                .compressMode(2)                            // 压缩模式
                .selectionMedia(list)// 是否传入已选图片
                .videoMaxSecond(10 * 60)//显示多少秒以内的视频
                .recordVideoSecond(10 * 60)//录制视频秒数
                .videoMaxSize(50)
                .isAllSelection(true)
                .forResult(188);//结果回调onActivityResult code
    }

    private void openVideoPlayer(Context context, String videoUrl, String picUrl) {
        // The player receives the path under "videoUrl" and the cover under "picUrl". The intent
        // is started through the fragment's own context field, not the passed one.
        Intent intent = new Intent();
        intent.setClass(context, VideoPlayActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("picUrl", picUrl);
        this.context.startActivity(intent);
    }

    private void openAttachmentPreview(Context mContext, ArrayList<String> urls, int position, String title) {
        // The viewer receives the image paths, the starting index and a title under the keys
        // "urls", "position" and "title".
        Intent intent = new Intent();
        intent.setClass(mContext, AttachmentLookActivity.class);
        intent.putExtra("urls", urls);
        intent.putExtra("position", position);
        intent.putExtra("title", title);
        this.context.startActivity(intent);
    }

    /**
     * Created lazily by showLoading and cleared by hideLoading.
     */
    private LoadingDialog loadingDialog;

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            // Setting the field to null after dismissing means the next showLoading builds a fresh
            // dialog.
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
