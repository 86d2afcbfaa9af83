/*
 * Hosts an HAdvancedWebView with back and refresh buttons in a bottom bar and a page-load progress
 * bar, and hides the inherited title bar. initViews sets up the web view's listener, settings and
 * user-agent suffix. It adds a chrome client that hands each new-window request a fresh web view,
 * and a client that sends tel, sms and mailto links to the system. The web view is paused and
 * resumed with the fragment and destroyed in onDestroy. URL changes go to urlCallback when it is
 * set, and the bottom bar starts hidden.
 */
package com.dravator.xinhuasdk.base.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.AppUtils;
import com.dravator.xinhuasdk.widget.webview.HAdvancedWebView;

/**
 * description: 普通H5页面
 */
public abstract class BaseWebFragment<P extends BasePresenter> extends BaseTitleFragment<P> implements View.OnClickListener, HAdvancedWebView.Listener {
    public HAdvancedWebView webView;
    protected ImageButton backButton;
    protected ImageButton refreshButton;
    protected View bottomView;
    private ProgressBar progressBar = null;
    private UrlCallback urlCallback;
    private boolean isBottomVisible = true;
    /**
     * Set true when the hide animation starts and false when the show animation starts.
     */
    private boolean isAnimating = false;
    /**
     * True from initViews until onDestroyView.
     */
    private boolean isViewReady;

    private Animation hideAnimation;
    private Animation showAnimation;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_base_webview;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        titleBar.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        isViewReady = true;
        backButton = (ImageButton) findViewById(R.id.wapBack);
        backButton.setOnClickListener(this);
        refreshButton = (ImageButton) findViewById(R.id.wapRefresh);
        refreshButton.setOnClickListener(this);
        bottomView = findViewById(R.id.bottomView);
        webView = findViewById(R.id.webView);
        // The context from onAttach is cast to Activity, so the fragment must be attached to an
        // Activity or this throws ClassCastException.
        webView.setListener((Activity) context, this);
        webView.initSettings();
        // Appends " demoapp/" and the app's version name to the default user agent, giving for
        // example "<default agent> demoapp/1.2.0", which pages can read.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " demoapp/" + AppUtils.getVersionName(context));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Each new-window request gets a new web view passed back through the
                // WebViewTransport. sendToTarget completes the request, and returning true tells
                // WebView that a window was created.
                HAdvancedWebView hWebView = new HAdvancedWebView(context);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(hWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // A null or empty URL returns true, which cancels the load. tel:, sms: and mailto:
                // links are passed to an ACTION_VIEW intent and also cancelled in the page, and an
                // exception from a missing handler is swallowed. Any other URL returns false, so
                // the WebView loads it itself.
                if (!TextUtils.isEmpty(url)) {
                    if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:")) {
                        try {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            context.startActivity(i);
                        } catch (Exception ignored) {
                        }

                        return true;
                    }

                    return false;
                }
                return true;
            }


        });
        webView.setIScrollChangeListener(new HAdvancedWebView.IScrollChangeListener() {
        });
        // The bottom bar starts hidden; setBottomVisible dereferences bottomView, so this call
        // must come after bottomView is looked up.
        setBottomVisible(false);
        initProgressBar();
    }

    private void initProgressBar() {
        progressBar = (ProgressBar) findViewById(R.id.progressBarWeb);
        // onProgressChanged reports progress from 0 to 100, which matches this maximum.
        progressBar.setMax(100);
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.color_progressbar));
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initAnimations(Bundle savedInstanceState) {
        super.initAnimations(savedInstanceState);
        hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_out);
        // setFillAfter keeps the last frame of the animation after it ends.
        hideAnimation.setFillAfter(true);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Once the hide animation ends, the bar is set GONE so it stops taking layout
                // space.
                bottomView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_in);
        showAnimation.setFillAfter(true);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = false;
                // The bar is made visible when the show animation starts, so the slide-in can be
                // seen.
                bottomView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();

    }


    @Override
    public void onPause() {
        // The web view is paused before super.onPause, the reverse of the order used in onResume.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        isViewReady = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The web view is released before super.onDestroy. The null check makes a second call
        // harmless, and onClick also checks for null.
        if (webView != null) {
            webView.onDestroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every activity result is passed on to the web view as well.
        webView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onUrlChanged(String newUrl) {
        if (urlCallback != null) {
            urlCallback.onUrl(newUrl);
        }
    }


    @Override
    public void onPageStarted(String newTitle, Bitmap icon) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onDownloadRequested(String url, String userAgent, String contentDisposition, long contentLength, String mimetype, String filename) {
        // Downloads are not handled in the page; the URL is opened through
        // HAdvancedWebView.Browsers using the attached Activity.
        HAdvancedWebView.Browsers.openUrl((Activity) context, url);

    }

    @Override
    public void onExternalPageRequest(String sNewUrl) {

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        progressBar.setProgress(newProgress);
        // The bar hides once progress reaches 100, and only initProgressBar makes it visible.
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            // Back moves only through the page history; on the first page the click does nothing.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            }
        } else if (v == refreshButton) {
            if (webView != null) {
                webView.reload();
            }
        }
    }

    /**
     * Sets the visibility directly, without the show or hide animations.
     */
    public void setBottomVisible(boolean isVisible) {
        isBottomVisible = isVisible;
        if (isBottomVisible) {
            bottomView.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.GONE);
        }
    }

    public interface UrlCallback {
        void onUrl(String newUrl);
    }
}
