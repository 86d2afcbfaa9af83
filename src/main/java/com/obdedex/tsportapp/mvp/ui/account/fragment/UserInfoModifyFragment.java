/*
 * Edits one contact field of the user: modifyType 1 means phone and 2 means email, with the
 * current value passed under "phone". The host activity's right text view triggers submit, which
 * validates the input and asks UserInfoPresenter.updateUserInfo to save it. onUserInfoChanged
 * reports the outcome and closes the host activity on success.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdedex.tsportapp.di.module.AccountModule;
import com.obdedex.tsportapp.component.DaggerUserInfoComponent;
import com.obdedex.tsportapp.mvp.contract.UserContract;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.User;
import com.obdedex.tsportapp.mvp.presenter.UserInfoPresenter;
import com.obdedex.tsportapp.mvp.ui.account.activity.UserInfoModifyActivity;
import com.obdedex.tsportapp.mvp.ui.util.FormatValidator;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.base.fragment.BaseFragment;
import com.dravator.xinhuasdk.utils.ToastUtils;

import net.dravator.wpy.R;

public class UserInfoModifyFragment extends BaseFragment<UserInfoPresenter> implements UserContract.View2 {
	/**
	 * These defaults apply when no arguments are given; readArguments overwrites them.
	 */
	int modifyType = 1;
	String phone = null;

	public static UserInfoModifyFragment newInstance(int modifyType, String phone) {
		UserInfoModifyFragment fragment = new UserInfoModifyFragment();
		// The values travel in the argument Bundle so that readArguments can restore them if the
		// system recreates the fragment.
		Bundle bundle = new Bundle();
		bundle.putInt("modifyType", modifyType);
		bundle.putString("phone", phone);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void readArguments(Bundle bundle) {
		super.readArguments(bundle);
		if (bundle != null) {
			// Missing keys leave type 1 (phone) and a null current value.
			modifyType = bundle.getInt("modifyType", 1);
			phone = bundle.getString("phone", null);
		}
	}

	@Override
	public void setupComponent(ActivityComponent activityComponent) {
		DaggerUserInfoComponent.builder().activityComponent(activityComponent).accountModule(new AccountModule(this)).build().inject(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_modify_phone;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		((UserInfoModifyActivity) context).rightTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	@Override
	public void initAnimations(Bundle savedInstanceState) {
		super.initAnimations(savedInstanceState);
		// The current value is prefilled; for email the hint is replaced, while for phone it comes
		// from the layout.
		if (phone != null) editText.setText(phone);
		if (modifyType == 2) editText.setHint("请输入邮箱账号");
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

	@BindView(R.id.editText)
	EditText editText;
	@BindView(R.id.iv_clear)
	ImageView iv_clear;

	@OnClick({R.id.iv_clear})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_clear: {
				editText.setText("");
			}
				break;

		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onUserDetailLoaded(BaseResult<User> baseResult) {
		if (baseResult != null && baseResult.isSuccess()) {
			User u = baseResult.getData();
			showUserInfo(u);
		}
	}

	private void showUserInfo(User u) {

	}

	@Override
	public void onUserInfoChanged(BaseResult baseResult) {
		if (baseResult != null) {
			if (baseResult.isSuccess()) {
				ToastUtils.show("修改成功");

				((HBaseActivity) context).finishActivity(1000);
				((HBaseActivity) context).finish();
			} else {
				ToastUtils.show(baseResult.getError_msg());
			}
		} else {
			ToastUtils.show(getResources().getString(R.string.msg_net_error));
		}
	}

	private void submit() {
		String newPhone = editText.getText().toString().trim();
		// An empty entry skips every check and is still sent, as an empty string in the field
		// chosen by modifyType.
		if (!newPhone.equals("")) {
			if (modifyType == 1) {
				if (!FormatValidator.isPhone(newPhone)) {
					ToastUtils.show("手机号格式不正确");
					return;
				}
			} else {
				if (!FormatValidator.isEmail(newPhone)) {
					ToastUtils.show("邮箱格式不正确");
					return;
				}
			}
			if (!TextUtils.isEmpty(phone)) {
				if (newPhone.equals(phone)) {
					ToastUtils.show("新旧信息相同,请重新输入");
					return;
				}
			}
		}
		// The avatar argument is null, so only the edited field changes; type 1 sends the phone,
		// type 2 the email, and any other type sends both as null.
		presenter.updateUserInfo(context, null, modifyType == 1 ? newPhone : null, modifyType == 2 ? newPhone : null);
	}
}
