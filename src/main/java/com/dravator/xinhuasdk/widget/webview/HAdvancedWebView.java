/*
 * Installs its own WebViewClient, WebChromeClient and DownloadListener once, at construction, and
 * never replaces them; the public setters only store the caller's clients, which the installed
 * ones forward to. For page start, finish, error, history and progress, the Listener is told first
 * and the custom client second. A page's file chooser request opens a system picker on the
 * Activity given to setListener, and the host must pass its onActivityResult through this view to
 * complete it. onDestroy detaches the view and destroys it.
 */
package com.dravator.xinhuasdk.widget.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView that reports page events to a Listener. Clients set with setWebViewClient and
 * setWebChromeClient are kept and called after the Listener; file chooser requests from pages
 * are answered through onActivityResult.
 */
public class HAdvancedWebView extends WebView {

    /**
     * Marks the picker's result in onActivityResult, so the host activity must not use this code
     * for its own requests.
     */
    private static final int REQUEST_CODE_FILE_PICKER = 51426;

    /**
     * Needed for the file chooser; while it is null, pages cannot pick files.
     */
    private Activity activity;
    private Listener listener;
    private WebViewClient customWebViewClient;
    private WebChromeClient customWebChromeClient;
    /**
     * Callback of the single pending file chooser request; null when none is open.
     */
    private ValueCallback<Uri[]> fileCallback;

    public HAdvancedWebView(Context context) {
        super(context);
        init();
    }

    public HAdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // super is called because setWebViewClient is overridden below to only store the client,
        // so calling it here would install nothing.
        super.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) {
                    listener.onPageStarted(url, favicon);
                }
                if (customWebViewClient != null) {
                    customWebViewClient.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.onPageFinished(url);
                }
                if (customWebViewClient != null) {
                    customWebViewClient.onPageFinished(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (listener != null) {
                    listener.onPageError(errorCode, description, failingUrl);
                }
                if (customWebViewClient != null) {
                    customWebViewClient.onReceivedError(view, errorCode, description, failingUrl);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With no custom client this returns false and every URL loads inside this view;
                // otherwise the custom client decides.
                return customWebViewClient != null && customWebViewClient.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // Every URL that enters the visited history, reloads included, is reported through
                // onUrlChanged.
                if (listener != null) {
                    listener.onUrlChanged(url);
                }
                if (customWebViewClient != null) {
                    customWebViewClient.doUpdateVisitedHistory(view, url, isReload);
                }
            }
        });
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (listener != null) {
                    listener.onProgressChanged(view, newProgress);
                }
                if (customWebChromeClient != null) {
                    customWebChromeClient.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // initSettings turns on multiple windows, so new-window requests arrive here;
                // without a custom chrome client they are refused by returning false.
                return customWebChromeClient != null && customWebChromeClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (activity == null) {
                    // Returning false tells the WebView the request was not handled, so the page
                    // receives no file.
                    return false;
                }
                if (fileCallback != null) {
                    // Only one request can be pending, so an older callback is answered with null
                    // and is not left open.
                    fileCallback.onReceiveValue(null);
                }
                fileCallback = filePathCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                // A null chooser title lets the system use its default title.
                activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE_FILE_PICKER);
                return true;
            }
        });
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (listener != null) {
                    // guessFileName builds a name from the Content-Disposition header, the URL and
                    // the MIME type; for example, a URL ending in report.pdf with no disposition
                    // gives report.pdf.
                    listener.onDownloadRequested(url, userAgent, contentDisposition, contentLength, mimetype,
                            URLUtil.guessFileName(url, contentDisposition, mimetype));
                }
            }
        });
    }

    /**
     * Both values are kept until they are replaced; a null listener silences the events and a null
     * activity turns off file choosing.
     */
    public void setListener(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setIScrollChangeListener(IScrollChangeListener listener) {
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        customWebViewClient = client;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Stores the chrome client the same way, for forwarding only.
        customWebChromeClient = client;
    }

    /**
     * The constructors do not call this, so callers must call it to enable JavaScript, DOM
     * storage, the wide viewport with overview mode, and multiple windows.
     */
    public void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportMultipleWindows(true);
    }

    /**
     * Delivers the result of a file chooser started for a page.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Other request codes, or results that arrive with no request pending, are ignored, so the
        // host may pass every result through here.
        if (requestCode != REQUEST_CODE_FILE_PICKER || fileCallback == null) {
            return;
        }
        Uri[] result = null;
        // Only one picked URI is returned; a cancel or a result without data passes null, which
        // the page treats as no file chosen.
        if (resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null) {
            result = new Uri[]{intent.getData()};
        }
        fileCallback.onReceiveValue(result);
        // Cleared so that a later request starts fresh and a repeated result is ignored.
        fileCallback = null;
    }

    public void onDestroy() {
        // The view is removed from its parent first, because a WebView should be out of the view
        // hierarchy when destroy is called.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        destroy();
    }

    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String userAgent, String contentDisposition, long contentLength, String mimetype, String filename);

        void onExternalPageRequest(String url);

        void onUrlChanged(String newUrl);

        void onProgressChanged(WebView view, int newProgress);
    }

    public interface IScrollChangeListener {
    }

    public static class Browsers {

        public static void openUrl(Activity context, String url) {
            // Hands the URL to whichever app handles ACTION_VIEW for it; startActivity throws
            // ActivityNotFoundException when no app does.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
