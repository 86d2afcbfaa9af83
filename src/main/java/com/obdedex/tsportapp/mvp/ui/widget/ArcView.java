package com.obdedex.tsportapp.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Ring chart: one coloured arc per item, sized by its weight, with the item's text and sub-info
 * drawn beside the middle of its arc. Items are bound through an {@link ArcAdapter}.
 */
public class ArcView extends View {

    private static final int[] COLORS = {
            Color.parseColor("#1AA0FF"), Color.parseColor("#FF6B6B"), Color.parseColor("#9B7BFF"),
            Color.parseColor("#FFB74D"), Color.parseColor("#4DD0A1")};

    /**
     * Extra rotation in degrees added to the start at 12 o'clock (see PieAngleUtil).
     */
    private int fanshaped_start_angle_add = 0;

    private final List<Float> weights = new ArrayList<>();
    private final List<String> texts = new ArrayList<>();
    private final List<String> subInfos = new ArrayList<>();

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float density;

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setFanshaped_start_angle_add(int angle) {
        this.fanshaped_start_angle_add = angle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0;
        for (float w : weights) {
            total += Math.max(0, w);
        }
        if (total <= 0) {
            return;
        }
        // Room around the ring for two lines of label text.
        float labelRoom = 28 * density;
        float radius = Math.min(getWidth(), getHeight()) / 2f - labelRoom;
        if (radius <= 0) {
            return;
        }
        float ringWidth = radius / 4;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius - ringWidth / 2;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        arcPaint.setStrokeWidth(ringWidth);

        float start = -90 + fanshaped_start_angle_add;
        for (int i = 0; i < weights.size(); i++) {
            float sweep = 360f * Math.max(0, weights.get(i)) / total;
            if (sweep <= 0) {
                continue;
            }
            arcPaint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(oval, start, sweep, false, arcPaint);

            double mid = Math.toRadians(start + sweep / 2);
            float lx = cx + (float) Math.cos(mid) * (radius + labelRoom / 2);
            float ly = cy + (float) Math.sin(mid) * (radius + labelRoom / 2);
            String text = texts.get(i);
            String sub = subInfos.get(i);
            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(sub)) {
                canvas.drawText(text, lx, ly - 2 * density, textPaint);
                canvas.drawText(sub, lx, ly + textPaint.getTextSize(), textPaint);
            } else if (!TextUtils.isEmpty(text) || !TextUtils.isEmpty(sub)) {
                canvas.drawText(TextUtils.isEmpty(text) ? sub : text, lx, ly + textPaint.getTextSize() / 2, textPaint);
            }
            start += sweep;
        }
    }

    /**
     * Maps items of type T to the weight, text and sub-info the chart draws.
     */
    public abstract class ArcAdapter<T> {

        public abstract float getWeight(T value);

        public abstract String getText(T value);

        public abstract String getSubInfo(T value);

        /**
         * Replaces the chart's items with these, in order, and redraws. A null list clears it.
         */
        public void bindData(List<T> data) {
            weights.clear();
            texts.clear();
            subInfos.clear();
            if (data != null) {
                for (T value : data) {
                    weights.add(getWeight(value));
                    texts.add(getText(value));
                    subInfos.add(getSubInfo(value));
                }
            }
            invalidate();
        }
    }
}
