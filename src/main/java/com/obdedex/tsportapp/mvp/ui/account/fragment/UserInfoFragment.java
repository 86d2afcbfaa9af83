/*
 * Shows the current user's profile as six labelled rows plus an avatar, and lets the user change
 * the avatar, phone or email. initAnimations labels the rows from resource arrays and asks
 * UserInfoPresenter for the user; onUserDetailLoaded passes the answer to showUserInfo, which
 * fills the rows and loads the avatar. An avatar pick goes through PictureSelector, is uploaded by
 * OssUploader and is saved with updateUserInfo. Phone and email edits open UserInfoModifyActivity
 * with request code 1000, and its return triggers a reload. The last loaded User is kept for those
 * edits.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.obdedex.tsportapp.di.module.AccountModule;
import com.obdedex.tsportapp.app.WEApplication;
import com.obdedex.tsportapp.component.DaggerUserInfoComponent;
import com.obdedex.tsportapp.mvp.contract.UserContract;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.User;
import com.obdedex.tsportapp.mvp.presenter.UserInfoPresenter;
import com.obdedex.tsportapp.mvp.presenter.helper.OssUploader;
import com.obdedex.tsportapp.mvp.ui.account.activity.UserInfoModifyActivity;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.fragment.BaseFragment;
import com.dravator.xinhuasdk.utils.ToastUtils;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoaderManager;

import java.util.List;

import net.dravator.wpy.R;

public class UserInfoFragment extends BaseFragment<UserInfoPresenter> implements UserContract.View2 {

    public static UserInfoFragment newInstance() {
        UserInfoFragment fragment = new UserInfoFragment();
        return fragment;
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {
        // The module is built with this fragment, which implements UserContract.View2; injection
        // must be done before initAnimations uses presenter.
        DaggerUserInfoComponent.builder().activityComponent(activityComponent).accountModule(new AccountModule(this)).build().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }


    /**
     * The user from the last successful load; it is null until then, and in that case the phone
     * and email rows open the editor with a null current value.
     */
    private User user;

    @Override
    public void initAnimations(Bundle savedInstanceState) {
        super.initAnimations(savedInstanceState);
        // itemLayouts must be built before the user request below, because showUserInfo passes it
        // to fillValues.
        itemNames = getResources().getStringArray(R.array.user_info_item_names);
        editableFlags = getResources().getIntArray(R.array.user_info_editable);
        // This order fixes what each index means in showUserInfo: 0 name, 1 sex, 2 login name, 3
        // department, 4 phone, 5 email.
        itemLayouts = new RelativeLayout[]{inc_my_item1, inc_my_item2, inc_my_item3, inc_my_item4, inc_my_item5, inc_my_item6};
        fillItems(itemLayouts, itemNames, editableFlags);
        // Requests the logged-in user's profile; the answer arrives in onUserDetailLoaded.
        presenter.getUserInfo(context, WEApplication.instance.getCurrentUserId());
    }

    /**
     * Row labels and editable flags come from resources and are indexed in parallel with
     * itemLayouts.
     */
    private String[] itemNames;
    private int[] editableFlags;
    private RelativeLayout[] itemLayouts;

    /**
     * Sets each row's label and shows its arrow only where the flag is 1; any other flag makes the
     * arrow INVISIBLE, so it keeps its space. names and flags need at least as many entries as
     * items, or indexing throws.
     */
    private void fillItems(RelativeLayout[] items, String[] names, int[] editableFlags) {
        if (items == null || names == null || editableFlags == null) return;
        int l = items.length;
        for (int i = 0; i < l; i++) {
            ImageView iv_icon = (ImageView) items[i].findViewById(R.id.arrow);
            TextView tv_text = (TextView) items[i].findViewById(R.id.text);
            iv_icon.setVisibility(editableFlags[i] == 1 ? View.VISIBLE : View.INVISIBLE);
            tv_text.setText(names[i]);
        }
    }

    /**
     * Writes one value per row and shows null as empty text; a null or empty names array leaves
     * the rows unchanged. items must not be null, and names must be at least as long as items;
     * showUserInfo always passes six.
     */
    private void fillValues(RelativeLayout[] items, String[] names) {
        if (names == null || names.length == 0) return;
        int l = items.length;
        for (int i = 0; i < l; i++) {
            TextView tv_text_value = (TextView) items[i].findViewById(R.id.tv_text_value);
            tv_text_value.setText(names[i] == null ? "" : names[i]);
        }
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

    @BindView(R.id.inc_my_item1)
    RelativeLayout inc_my_item1;
    @BindView(R.id.inc_my_item2)
    RelativeLayout inc_my_item2;
    @BindView(R.id.inc_my_item3)
    RelativeLayout inc_my_item3;
    @BindView(R.id.inc_my_item4)
    RelativeLayout inc_my_item4;
    @BindView(R.id.inc_my_item5)
    RelativeLayout inc_my_item5;
    @BindView(R.id.inc_my_item6)
    RelativeLayout inc_my_item6;

    @BindView(R.id.rl_header)
    RelativeLayout rl_header;
    @BindView(R.id.iv_user_header)
    ImageView iv_user_header;


    /**
     * Only the header and rows 5 and 6 react to taps; rows 1 to 4 have no click handler.
     */
    @OnClick({R.id.rl_header, R.id.inc_my_item5, R.id.inc_my_item6})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_header:
                openPictureSelector();
                break;
            case R.id.inc_my_item5: { //手机号
                // Request code 1000 ties the editor's return to the reload in onActivityResult;
                // modifyType 1 marks a phone edit.
                Intent intent = new Intent();
                intent.setClass(context, UserInfoModifyActivity.class);
                intent.putExtra("modifyType", 1);
                intent.putExtra("phone", user != null ? user.getPhone() : null);
                startActivityForResult(intent, 1000);
            }
            break;
            case R.id.inc_my_item6: {//电子邮箱
                Intent intent = new Intent();
                intent.setClass(context, UserInfoModifyActivity.class);
                intent.putExtra("modifyType", 2);
                // The email goes out under the same "phone" extra key used for the phone row, with
                // modifyType 2 telling the editor which field it holds.
                intent.putExtra("phone", user != null ? user.getEmail() : null);
                startActivityForResult(intent, 1000);
            }
            break;
        }

    }

    /**
     * Request code for the picker, matched in onActivityResult; it must stay different from 1000.
     */
    private static final int RC_IMG_CHOOSE = 188;

    private void openPictureSelector() {
        // The cropped file's path is what onActivityResult later reads through getCutPath.
        PictureSelector.create(UserInfoFragment.this)
                .openGallery(PictureMimeType.ofImage())// 图片
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(1)// 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .isCamera(true)// 是否显示拍照按钮
                .setOutputCameraPath("/wangpingyuan")//自定义拍照保存路径
                .compress(true)
                .cropWH(320, 320)// 裁剪宽高
                .compressMode(2)// 压缩模式
                .enableCrop(true)// 是否裁剪
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .forResult(RC_IMG_CHOOSE);//结果回调onActivityResult code

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_IMG_CHOOSE) {
            timber.log.Timber.w("照片选择成功，并返回", new Object[0]);
            // A null or empty selection ends handling here, so nothing is shown or uploaded.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.size() < 1) {
                return;
            }
            // The local crop is shown at once, before the upload completes, so the avatar changes
            // on screen even if the upload later fails.
            ImageLoaderManager.createBuilder(context).load(selectList.get(0).getCutPath()).build().into(iv_user_header);
            OssUploader.getInstance().uploadFile(selectList.get(0).getCutPath(), new OssUploader.UploadCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String absolutePath, String relativePath) {
                    timber.log.Timber.w("上传成功,文件的相对地址==" + relativePath, new Object[0]);
                    // Only the relative path is saved as the new avatar, with phone and email
                    // passed as null; showUserInfo later prefixes such paths with the file base
                    // URL.
                    presenter.updateUserInfo(context, relativePath, null, null);
                }

                @Override
                public void onProgress(long currentSize, long totalSize) {

                }

                @Override
                public void onFailure(String error) {
                    ToastUtils.show("图片上传失败");
                }
            });
        }else if(requestCode == 1000) {
            // Any return from the editor reloads the profile, whatever its result code, so a saved
            // phone or email appears on screen.
            presenter.getUserInfo(context, WEApplication.instance.getCurrentUserId());
        }
    }

    @Override
    public void onUserDetailLoaded(BaseResult<User> baseResult) {
        // A null or failed result is dropped without a message; only a success reaches
        // showUserInfo.
        if (baseResult != null && baseResult.isSuccess()) {
            User u = baseResult.getData();
            showUserInfo(u);
        }
    }

    private void showUserInfo(User u) {
        // A success that carries no User shows a toast and keeps the previous user.
        if (u == null) {
            ToastUtils.show("用户信息读取失败");
            return;
        }
        user = u;
        String[] str = new String[6];
        str[0] = u.getReal_name(); //姓名
        // Sex 1 shows "男", 0 or null shows "保密", and any other value, such as 2, shows "女".
        if (u.getSex() != null && u.getSex() != 0) {//男:1,保密:0
            str[1] = u.getSex() == 1 ? "男" : "女";
        } else {
            str[1] = "保密";
        }
        str[2] = u.getLogin_name();
        str[3] = u.getDepartment() != null ? u.getDepartment().getName() : "";//单位
        str[4] = u.getPhone() == null ? "" : u.getPhone();
        str[5] = u.getEmail() == null ? "" : u.getEmail();
        fillValues(itemLayouts, str);

        // An empty photo path leaves the current image in place, which may be a freshly picked
        // local crop.
        if (!TextUtils.isEmpty(u.getHead_photo())) {
            String avatar = u.getHead_photo();
            // For example, "avatar/1.jpg" becomes getFileUrl() + "avatar/1.jpg", while a value
            // starting with "http" (or "https") is used unchanged.
            if (!avatar.startsWith("http")) {
                avatar = WEApplication.instance.getFileUrl() + avatar;
            }

            ImageLoaderManager.createBuilder(context).load(avatar).cornerRadius(2).placeholder(R.mipmap.ic_launcher)
                    .build().into(iv_user_header);
        }
    }

    @Override
    public void onUserInfoChanged(BaseResult baseResult) {
        // A successful change shows a toast and reloads the profile; a failed one shows the
        // server's message; a null result is treated as a network error.
        if (baseResult != null) {
            if (baseResult.isSuccess()) {
                ToastUtils.show("修改成功");
                presenter.getUserInfo(context, WEApplication.instance.getCurrentUserId());
            } else {
                ToastUtils.show(baseResult.getError_msg());
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.msg_net_error));
        }
    }
}
