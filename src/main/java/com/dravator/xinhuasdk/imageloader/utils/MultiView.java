/*
 * ImageView that paints its drawable through a BitmapShader clipped to a circle, a rounded
 * rectangle or a star. Shape, corner radius, point count and start angle come from the
 * RoundImageView attributes in init. onMeasure squares the view for the circle and the star and
 * computes the star's vertices, onSizeChanged keeps the bounds for the rounded shape, and onDraw
 * rebuilds the shader from the current drawable on each draw before filling the chosen shape.
 * Shape type and corner radius survive instance state saving.
 */
package com.dravator.xinhuasdk.imageloader.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.dravator.xinhuasdk.R;

import java.util.ArrayList;
import java.util.List;

public class MultiView extends ImageView {

    private Paint paint;
    private Matrix matrix;
    private BitmapShader shader;
    // shape type: 0 circle, 1 rounded rectangle, 3 star
    private int shapeType, borderRadius;
    /**
     * Side of the square view in pixels, set by onMeasure for the circle and the star; it stays 0
     * until then.
     */
    private int size;
    private RectF rect;
    /**
     * Circle radius, half of size, set only when the shape is the circle.
     */
    private int radius;
    private int angleCount;
    /**
     * Star vertex angles in degrees; points holds the matching vertices relative to the view
     * centre.
     */
    private int[] angles;
    /**
     * Half the star's side, used both as the vertex distance from the centre and as the offset
     * that moves the path into view coordinates.
     */
    private int center;
    private int currentAngle;
    private Context context;
    private List<PointF> points = new ArrayList<PointF>();

    public MultiView(Context context) {
        this(context, null);
    }

    public MultiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // The default corner radius is 10dp, converted to pixels for the current display density.
        borderRadius = array.getDimensionPixelSize(R.styleable.RoundImageView_borderRadius,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
        shapeType = array.getInt(R.styleable.RoundImageView_type, 0);
        angleCount = array.getInt(R.styleable.RoundImageView_angleCount, 5);
        // The fallback is the field's current value, 0 at this point, so an unset start angle puts
        // the first star point straight down.
        currentAngle = array.getInt(R.styleable.RoundImageView_currentAngle, currentAngle);
        // The TypedArray must be recycled once its values are read.
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        /**
         * 如果类型是圆形，则强制改变view的宽高一致，以小值为准
         */
        if (shapeType == 0) {
            // The shorter side wins: 300 by 200 becomes 200 by 200 with radius 100.
            size = Math.min(getMeasuredWidth(), getMeasuredHeight());
            radius = size / 2;
            setMeasuredDimension(size, size);
        }
        if (shapeType == 3) {
            size = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(size, size);

            // angleCount must be at least 2: it divides 360 below, and createStarPath reads points
            // 0 and 1.
            angles = new int[angleCount];
            points.clear();
            for (int i = 0; i < angleCount; i++) {
                // Integer division, so 5 points give 72 degrees each but 7 give 51, spreading the
                // vertices over 306 of the 360 degrees.
                int avg = 360 / angleCount; // 平均角度
                angles[i] = avg * i + currentAngle;
                center = size / 2;
                // sin for x and cos for y put angle 0 on the positive y axis, which points down on
                // screen; with size 200 that vertex is (0, 100) and lands at (100, 200) after the
                // path offset.
                float x = (float) (center * Math.sin(Math.toRadians(angles[i])));
                float y = (float) (center * Math.cos(Math.toRadians(angles[i])));
                points.add(new PointF(x, y));
            }

        }
    }

    /**
     * 更新shader
     */
    private void updateShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        Bitmap bitmap = toBitmap(drawable);

        // The scales below are chosen so the bitmap covers the shape, so REPEAT tiling shows only
        // when scale stays 1 and the bitmap is smaller than the view.
        shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        float scale = 1.0f;
        // Circle and star scale the bitmap's shorter side to size: a 400 by 300 bitmap in a 150
        // pixel view gets 0.5. The shader starts at the top left, so the extra length of the
        // longer side is cut off on the right or bottom.
        if (shapeType == 0) {
            int bSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
            scale = size * 1.0f / bSize;
        } else if (shapeType == 1) {
            if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
                float scaleWidth = getWidth() * 1.0f / bitmap.getWidth();
                float scaleHeight = getHeight() * 1.0f / bitmap.getHeight();
                scale = Math.max(scaleWidth, scaleHeight);
            }
        } else if (shapeType == 3) {
            int bSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
            scale = size * 1.0f / bSize;
        }
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null)
            return;
        // Rebuilding on every draw picks up a new drawable or size without any other hook.
        updateShader();

        if (shapeType == 1) {
            // rect comes from onSizeChanged, which runs during layout before the first draw.
            canvas.drawRoundRect(rect, borderRadius, borderRadius, paint);
        } else if (shapeType == 3) {
            canvas.drawPath(createStarPath(), paint);
        } else {
            // Type 0 and any other value draw the circle centred at (radius, radius).
            canvas.drawCircle(radius, radius, radius, paint);
        }
    }

    /**
     * Joins every second vertex: even indexes first, then odd ones. With 5 points the path runs 0,
     * 2, 4, 1, 3 as one stroke, a pentagram; with 6 it moves to 1 instead of drawing, giving two
     * triangles 0, 2, 4 and 1, 3, 5. Filling closes each contour.
     */
    private Path createStarPath() {
        Path path = new Path();
        path.moveTo(points.get(0).x, points.get(0).y);
        for (int i = 2; i < angleCount; i++) {
            if (i % 2 == 0)
                path.lineTo(points.get(i).x, points.get(i).y);
        }

        if (angleCount % 2 == 0)
            path.moveTo(points.get(1).x, points.get(1).y);
        else
            path.lineTo(points.get(1).x, points.get(1).y);

        for (int i = 3; i < angleCount; i++) {
            if (i % 2 != 0)
                path.lineTo(points.get(i).x, points.get(i).y);
        }

        // Vertices are relative to the centre, so the whole path is shifted by half the side into
        // view coordinates.
        path.offset(center, center);
        return path;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // kept for every type so a later switch to the rounded shape has valid bounds
        rect = new RectF(0, 0, w, h);
    }

    /**
     * convert {@link Drawable} to {@link Bitmap}
     *
     * @param drawable {@link Drawable}
     * @return {@link Bitmap}
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable's own bitmap is used directly, so shader scaling works from its
            // pixel size, not from the drawable's bounds.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Other drawables are rendered at their intrinsic size, or at the view size when they have
        // none. createBitmap needs both sides to be positive.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0) {
            w = Math.max(1, getWidth());
            h = Math.max(1, getHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The superclass state is nested under its own key. Only shape type and corner radius are
        // saved; point count and start angle are read again from the attributes when the view is
        // created.
        Bundle bundle = new Bundle();
        bundle.putParcelable("state_instance", super.onSaveInstanceState());
        bundle.putInt("state_type", shapeType);
        bundle.putInt("state_border_radius", borderRadius);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Anything that is not this view's Bundle goes to the superclass untouched.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(((Bundle) state).getParcelable("state_instance"));
            this.shapeType = bundle.getInt("state_type");
            this.borderRadius = bundle.getInt("state_border_radius");
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * set the shape type: 0 circle, 1 rounded rectangle or 3 star; any other value falls back to circle
     *
     * @param type the shape type
     */
    public void setType(int type) {
        if (shapeType != type) {
            shapeType = type;
            if (shapeType != 1 && shapeType != 0 && shapeType != 3) {
                shapeType = 0;
            }
            // requestLayout reruns onMeasure, which squares the view and, for the star, builds the
            // vertices createStarPath needs; a star drawn without a new measure would find no
            // points.
            requestLayout();
        }
    }

}
