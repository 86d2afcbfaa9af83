/*
 * Lets the user change their password through old, new and confirmation fields. If newInstance
 * received a password, the old-password row is hidden and prefilled with it. The submit button is
 * enabled only while all three trimmed fields have text; a click runs validateForm and, if it
 * passes, presenter.changePassword. The result comes back in showLogin, which on success closes
 * the host activity and calls gotoNext, where the presence of the passed-in password decides
 * between the main screen and the login screen.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdedex.tsportapp.MainActivity;
import com.obdedex.tsportapp.component.ModifyPwdComponentImpl;
import com.obdedex.tsportapp.di.module.ModifyPwdModule;
import com.obdedex.tsportapp.mvp.contract.LoginContract;
import com.obdedex.tsportapp.mvp.presenter.AccountPresenter;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.ui.account.activity.LoginActivity;
import com.obdedex.tsportapp.mvp.ui.util.FormatValidator;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.base.fragment.BaseFragment;
import com.dravator.xinhuasdk.utils.ToastUtils;

import net.dravator.wpy.R;

public class ModifyPwdFragment extends BaseFragment<AccountPresenter> implements LoginContract.LoginView {
    @BindView(R.id.rl_pwd_1)
    RelativeLayout rl_pwd_1;
    @BindView(R.id.et_pwd_1)
    EditText et_pwd_1;
    @BindView(R.id.et_pwd_2)
    EditText et_pwd_2;
    @BindView(R.id.et_pwd_3)
    EditText et_pwd_3;

    @BindView(R.id.btn_login_submit)
    Button btn_submit;
    /**
     * Null when no password argument was given; it decides both whether the old-password row shows
     * and which screen gotoNext opens.
     */
    private String pwd = null;


    /**
     * Upper bound for the old password's length, also used in its error message.
     */
    private final int maxPwdLength = 15;

    public static ModifyPwdFragment newInstance(String pwd) {
        ModifyPwdFragment fragment = new ModifyPwdFragment();
        Bundle args = new Bundle();
        args.putString("pwd", pwd);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupComponent(ActivityComponent appComponent) {
        ModifyPwdComponentImpl.builder()
                .initialize(appComponent)
                .modifyPwdModule(new ModifyPwdModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_modify_pwd;
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        if (null != arguments) {
            pwd = arguments.getString("pwd");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Watchers are attached before setText, so prefilling the old password runs
        // updateSubmitState at once.
        setupTextWatchers();
        if (pwd != null) {
            rl_pwd_1.setVisibility(View.GONE);
            et_pwd_1.setText(pwd);
        }
    }

    private void setupTextWatchers() {
        et_pwd_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
        et_pwd_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
        et_pwd_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
    }

    /**
     * Uses trimmed lengths, so a field holding only spaces keeps the button disabled.
     */
    private void updateSubmitState() {
        String pwd1 = et_pwd_1.getText().toString().trim();
        String pwd2 = et_pwd_2.getText().toString().trim();
        String pwd3 = et_pwd_3.getText().toString().trim();
        if (pwd1.length() > 0 && pwd2.length() > 0 && pwd3.length() > 0) {
            btn_submit.setEnabled(true);
            btn_submit.setBackgroundResource(R.drawable.btn_enable_true);
        } else {
            btn_submit.setEnabled(false);
            btn_submit.setBackgroundResource(R.drawable.btn_enable_false);
        }
    }


    @Override
    public void initAnimations(Bundle savedInstanceState) {
        super.initAnimations(savedInstanceState);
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

    /**
     * Checks in order: old password length, new password format, confirmation match, then the
     * letter-and-digit pattern; the first failure shows a toast and returns false.
     */
    private boolean validateForm() {
        boolean validated = false;
        String pwd1 = et_pwd_1.getText().toString().trim();
        String pwd2 = et_pwd_2.getText().toString().trim();
        String pwd3 = et_pwd_3.getText().toString().trim();
        // The trimmed old password must have 6 to 15 characters: 5 fails and 15 passes.
        if (pwd1.length() >= 6 && pwd1.length() <= maxPwdLength) {
            if (!FormatValidator.isValidPassword(pwd2)) {
                ToastUtils.show("新密码不符合：6~15位的字母和数字组合");
            } else if (!pwd3.equals(pwd2)) {
                ToastUtils.show("新密码输入不一致");
            } else {
                // The pattern needs 6 to 15 letters or digits and rejects all-digit or all-letter
                // input: "abc123" passes, "123456" and "abcdef" fail.
                if (!et_pwd_2.getText().toString().trim().matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,15}$")) {
                    ToastUtils.show("密码必须是数字、字母组合");
                    return validated;
                }
                if (!et_pwd_3.getText().toString().trim().matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,15}$")) {
                    ToastUtils.show("密码必须是数字、字母组合");
                    return validated;
                }
                validated = true;
            }
        } else {
            ToastUtils.show("原密码长度必须在6~" + maxPwdLength + "位之间");
        }
        return validated;
    }



    /**
     * Success shows a toast, finishes the host activity and moves on; failure shows the server's
     * message; a null result shows a network message.
     */
    @Override
    public void showLogin(BaseResult baseResult) {
        if (baseResult != null) {
            if (baseResult.isSuccess()) {
                ToastUtils.show("修改成功");
                ((HBaseActivity) context).finish();
                gotoNext(pwd);
            } else {
                ToastUtils.show(baseResult.getError_msg());
            }
        } else {
            ToastUtils.show("亲,您的网络不给力哦");
        }
    }
    @OnClick(R.id.btn_login_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_submit:
                if (validateForm()) {
                    // The old password is sent untrimmed. The new one is sent trimmed, as validated.
                    presenter.changePassword(context,et_pwd_1.getText().toString(), et_pwd_2.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * With a passed-in password it opens MainActivity with CLEAR_TOP; without one it opens
     * LoginActivity in a new task.
     */
    public void gotoNext(String pwd) {
        if (pwd != null) {
            Intent intent = new Intent();
            intent.setClass(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
