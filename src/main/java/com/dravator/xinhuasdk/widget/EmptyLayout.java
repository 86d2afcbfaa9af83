/*
 * Builds a vertical, centred column of a spinner, an image and gray text in code, then switches
 * among them with setErrorType. The text and the image are set separately through setErrorMessage,
 * setErrorImag and setNoDataContent, and a click anywhere on the layout is forwarded to the
 * listener given to setOnLayoutClickListener.
 */
package com.dravator.xinhuasdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Placeholder shown in place of content: a spinner while loading, or an image and a message when
 * there is no data. Its views are built in code.
 */
public class EmptyLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Type values that setErrorType accepts; any other number leaves the layout as it is.
     */
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    private final ProgressBar progressBar;
    private final ImageView imageView;
    private final TextView textView;
    private OnClickListener listener;
    /**
     * Applied on the next NODATA switch; while it is null, the text already set is kept.
     */
    private String noDataContent;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        // The spinner and the image start hidden, so until setErrorType runs only the empty text
        // view is in the column.
        progressBar.setVisibility(GONE);
        imageView = new ImageView(context);
        imageView.setVisibility(GONE);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.GRAY);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The layout registers itself as its own click listener; onClick then forwards to
        // whichever listener setOnLayoutClickListener stored last, or ignores the click if there
        // is none.
        super.setOnClickListener(this);
    }

    /**
     * 2 shows the spinner, 3 shows the image and the no-data text, 4 hides the layout.
     */
    public void setErrorType(int type) {
        switch (type) {
            case NETWORK_LOADING:
                setVisibility(VISIBLE);
                progressBar.setVisibility(VISIBLE);
                imageView.setVisibility(GONE);
                // Loading clears the text, so an earlier message does not show beside the spinner.
                textView.setText("");
                break;
            case NODATA:
                setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                imageView.setVisibility(VISIBLE);
                // Without no-data content the current text stays, so a message set by
                // setErrorMessage survives the switch.
                if (noDataContent != null) {
                    textView.setText(noDataContent);
                }
                break;
            case HIDE_LAYOUT:
                // Only the whole layout is hidden; the children keep their visibility until the
                // next switch to another type resets it.
                setVisibility(GONE);
                break;
        }
    }

    public void setErrorMessage(String msg) {
        textView.setText(msg);
    }

    public void setErrorImag(int imgResource) {
        imageView.setImageResource(imgResource);
    }

    public void setNoDataContent(String noDataContent) {
        this.noDataContent = noDataContent;
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
