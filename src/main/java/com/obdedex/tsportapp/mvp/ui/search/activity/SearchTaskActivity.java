/*
 * Search screen that hosts a SearchTaskFragment under a keyword box and a cancel label, and only
 * forwards input to that fragment. Pressing the keyboard's search action hides the keyboard and
 * passes the trimmed text to the fragment's search. Emptying the box calls the fragment's
 * clearSearch, and the cancel label closes the screen. The fragment is looked up by its class name
 * before a new one is added, and both listeners below cast whatever currentFragment holds to
 * SearchTaskFragment.
 */
package com.obdedex.tsportapp.mvp.ui.search.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdedex.tsportapp.mvp.ui.search.task.SearchTaskFragment;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

public class SearchTaskActivity extends HBaseActivity {

    @BindView(R.id.etSearchKeyWord)
    EditText etSearchKeyWord;
    @BindView(R.id.tvCancelSearch)
    TextView tvCancelSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_task;
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        // Looking the fragment up by its tag first means an existing fragment is reused instead of
        // a second one being added to the container.
        currentFragment = findFragment(SearchTaskFragment.class.getName());
        if (null == currentFragment) {
            addFragment(R.id.fragment_search_task, SearchTaskFragment.newInstance(), SearchTaskFragment.class.getName());
        }
        etSearchKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed and returns true; any other action
                // returns false, so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    ((SearchTaskFragment) currentFragment).search(etSearchKeyWord.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        etSearchKeyWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, but acts only once the box is empty, for example after
                // deleting the last character; typing alone never starts a search.
                if (s.length() <= 0) {
                    ((SearchTaskFragment) currentFragment).clearSearch();
                }
            }
        });
    }

    @OnClick({R.id.tvCancelSearch})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancelSearch:
                finish();
                break;
            default:
                break;
        }
    }
}
