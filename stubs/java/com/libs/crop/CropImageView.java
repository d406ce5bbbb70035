// Stand-in for the crop library's CropImageView (com.libs.crop): loads an image from a Uri in the background
// (progress bar meanwhile), shows it fitted in the view with a crop window (rectangle or oval, fixed aspect
// ratio when asked, guidelines while touched) that a drag moves and a corner drag resizes, and crops the image
// under the window in the background on getCroppedImageAsync(), handing the bitmap to its listener.
// The scale type, guidelines, auto-zoom and max-zoom options are kept and read back; the view does not zoom.
package com.libs.crop;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends FrameLayout {

    public enum CropShape {RECTANGLE, OVAL}

    public enum ScaleType {FIT_CENTER}

    public enum Guidelines {ON_TOUCH}

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnGetCroppedImageCompleteListener {
        void onGetCroppedImageComplete(CropImageView view, Bitmap bitmap, Exception error);
    }

    /** Loaded images are sampled down until no side is longer. */
    private static final int MAX_SIDE = 2048;
    private static final int NO_HANDLE = -1, MOVE = 4;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ProgressBar progressBar;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchRadius;
    private final float minWindow;

    private OnSetImageUriCompleteListener onSetImageUriCompleteListener;
    private OnGetCroppedImageCompleteListener onGetCroppedImageCompleteListener;

    private Bitmap bitmap;
    private int loadId;
    private boolean loading;
    /** Image shown in view coordinates. */
    private final Matrix imageMatrix = new Matrix();
    /** The part of the image the window may cover, in image coordinates. */
    private final RectF bounds = new RectF();
    /** The crop window, in image coordinates. */
    private final RectF crop = new RectF();

    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private CropShape cropShape = CropShape.RECTANGLE;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private int aspectRatioX = 1, aspectRatioY = 1;
    private boolean fixAspectRatio;
    private boolean showCropOverlay = true;
    private boolean showProgressBar = true;
    private boolean autoZoomEnabled = true;
    private int maxZoom = 4;

    private int handle = NO_HANDLE;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minWindow = 40 * density;
        dimPaint.setColor(0x99000000);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        onSetImageUriCompleteListener = listener;
    }

    public void setOnGetCroppedImageCompleteListener(OnGetCroppedImageCompleteListener listener) {
        onGetCroppedImageCompleteListener = listener;
    }

    /** Decodes the image in the background; the listener hears of it on the main thread. */
    public void setImageUriAsync(final Uri uri) {
        final int id = ++loadId;
        loading = true;
        updateProgressBar();
        new Thread(() -> {
            Bitmap decoded = null;
            Exception error = null;
            try {
                decoded = decode(uri);
            } catch (Exception e) {
                error = e;
            }
            final Bitmap result = decoded;
            final Exception failure = error;
            mainHandler.post(() -> {
                if (id != loadId) {
                    return;
                }
                loading = false;
                updateProgressBar();
                if (result != null) {
                    bitmap = result;
                    layoutImage();
                    resetCropRect();
                }
                if (onSetImageUriCompleteListener != null) {
                    onSetImageUriCompleteListener.onSetImageUriComplete(this, uri, failure);
                }
            });
        }, "CropImageView-load").start();
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = open(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded;
        try (InputStream in = open(uri)) {
            decoded = BitmapFactory.decodeStream(in, null, options);
        }
        if (decoded == null) {
            throw new IOException("Cannot decode image: " + uri);
        }
        return decoded;
    }

    private InputStream open(Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        return getContext().getContentResolver().openInputStream(uri);
    }

    /** Crops the image under the window in the background; the listener gets the bitmap on the main thread. */
    public void getCroppedImageAsync() {
        final Bitmap source = bitmap;
        final Rect window = new Rect();
        crop.round(window);
        new Thread(() -> {
            Bitmap cropped = null;
            Exception error = null;
            try {
                if (source == null) {
                    throw new IllegalStateException("No image to crop");
                }
                if (window.isEmpty() || !window.intersect(0, 0, source.getWidth(), source.getHeight())) {
                    // Not laid out yet: the whole image.
                    window.set(0, 0, source.getWidth(), source.getHeight());
                }
                cropped = Bitmap.createBitmap(source, window.left, window.top,
                        Math.max(1, window.width()), Math.max(1, window.height()));
            } catch (Exception e) {
                error = e;
            }
            final Bitmap result = cropped;
            final Exception failure = error;
            mainHandler.post(() -> {
                if (onGetCroppedImageCompleteListener != null) {
                    onGetCroppedImageCompleteListener.onGetCroppedImageComplete(this, result, failure);
                }
            });
        }, "CropImageView-crop").start();
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public CropShape getCropShape() {
        return cropShape;
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
        invalidate();
    }

    public Guidelines getGuidelines() {
        return guidelines;
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
    }

    public Pair<Integer, Integer> getAspectRatio() {
        return new Pair<>(aspectRatioX, aspectRatioY);
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = Math.max(1, aspectRatioX);
        this.aspectRatioY = Math.max(1, aspectRatioY);
        if (fixAspectRatio) {
            resetCropRect();
        }
    }

    public boolean isFixAspectRatio() {
        return fixAspectRatio;
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        resetCropRect();
    }

    public boolean isShowCropOverlay() {
        return showCropOverlay;
    }

    public void setShowCropOverlay(boolean showCropOverlay) {
        this.showCropOverlay = showCropOverlay;
        invalidate();
    }

    public boolean isShowProgressBar() {
        return showProgressBar;
    }

    public void setShowProgressBar(boolean showProgressBar) {
        this.showProgressBar = showProgressBar;
        updateProgressBar();
    }

    public boolean isAutoZoomEnabled() {
        return autoZoomEnabled;
    }

    public void setAutoZoomEnabled(boolean autoZoomEnabled) {
        this.autoZoomEnabled = autoZoomEnabled;
    }

    public int getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
    }

    /** Sets the window, in image pixels, kept inside the image. */
    public void setCropRect(Rect rect) {
        crop.set(rect);
        if (bitmap != null && !crop.intersect(bounds)) {
            crop.set(bounds);
        }
        invalidate();
    }

    /** The window back to the largest one (of the aspect ratio when fixed) centred on the image. */
    public void resetCropRect() {
        if (bitmap == null) {
            return;
        }
        float width = bounds.width(), height = bounds.height();
        if (fixAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        crop.set(bounds.centerX() - width / 2, bounds.centerY() - height / 2,
                bounds.centerX() + width / 2, bounds.centerY() + height / 2);
        invalidate();
    }

    private void updateProgressBar() {
        progressBar.setVisibility(loading && showProgressBar ? View.VISIBLE : View.GONE);
    }

    /** Places the image fitted and centred in the view and works out the part of it inside the view. */
    private void layoutImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                (getHeight() - bitmap.getHeight() * scale) / 2f);
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        RectF view = new RectF(0, 0, getWidth(), getHeight());
        inverse.mapRect(view);
        bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        bounds.intersect(view);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        boolean firstLayout = bounds.isEmpty();
        layoutImage();
        if (firstLayout || !bounds.contains(crop)) {
            resetCropRect();
        }
    }

    private float imageScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bounds.isEmpty()) {
            return;
        }
        canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
        if (!showCropOverlay) {
            return;
        }
        RectF image = new RectF(bounds);
        imageMatrix.mapRect(image);
        RectF window = new RectF(crop);
        imageMatrix.mapRect(window);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(image, Path.Direction.CW);
        if (cropShape == CropShape.OVAL) {
            outside.addOval(window, Path.Direction.CW);
            canvas.drawPath(outside, dimPaint);
            canvas.drawOval(window, linePaint);
        } else {
            outside.addRect(window, Path.Direction.CW);
            canvas.drawPath(outside, dimPaint);
            canvas.drawRect(window, linePaint);
        }
        if (handle != NO_HANDLE) {
            for (int i = 1; i < 3; i++) {
                float x = window.left + window.width() * i / 3f;
                float y = window.top + window.height() * i / 3f;
                canvas.drawLine(x, window.top, x, window.bottom, linePaint);
                canvas.drawLine(window.left, y, window.right, y, linePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !showCropOverlay || bounds.isEmpty()) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handle = findHandle(x, y);
                if (handle == NO_HANDLE) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (handle == MOVE) {
                    float scale = imageScale();
                    float dx = Math.max(bounds.left - crop.left, Math.min(bounds.right - crop.right, (x - lastX) / scale));
                    float dy = Math.max(bounds.top - crop.top, Math.min(bounds.bottom - crop.bottom, (y - lastY) / scale));
                    crop.offset(dx, dy);
                } else if (handle != NO_HANDLE) {
                    resizeFromCorner(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handle = NO_HANDLE;
                invalidate();
                return true;
        }
        return handle != NO_HANDLE;
    }

    /** 0 left top, 1 right top, 2 left bottom, 3 right bottom, MOVE inside the window, else NO_HANDLE. */
    private int findHandle(float x, float y) {
        RectF window = new RectF(crop);
        imageMatrix.mapRect(window);
        float[] corners = {window.left, window.top, window.right, window.top,
                window.left, window.bottom, window.right, window.bottom};
        for (int i = 0; i < 4; i++) {
            if (Math.hypot(x - corners[i * 2], y - corners[i * 2 + 1]) <= touchRadius) {
                return i;
            }
        }
        return window.contains(x, y) ? MOVE : NO_HANDLE;
    }

    /** Moves the dragged corner to the pointer; the opposite corner stays, the window stays in the image. */
    private void resizeFromCorner(float x, float y) {
        float[] point = {x, y};
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        inverse.mapPoints(point);
        boolean left = handle == 0 || handle == 2;
        boolean top = handle == 0 || handle == 1;
        float anchorX = left ? crop.right : crop.left;
        float anchorY = top ? crop.bottom : crop.top;
        float maxWidth = left ? anchorX - bounds.left : bounds.right - anchorX;
        float maxHeight = top ? anchorY - bounds.top : bounds.bottom - anchorY;
        float min = Math.min(minWindow / imageScale(), Math.min(maxWidth, maxHeight));
        float width = Math.abs(point[0] - anchorX);
        float height = Math.abs(point[1] - anchorY);
        if (fixAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            width = Math.max(width, height * ratio);
            width = Math.max(min, Math.min(width, Math.min(maxWidth, maxHeight * ratio)));
            height = width / ratio;
        } else {
            width = Math.max(min, Math.min(width, maxWidth));
            height = Math.max(min, Math.min(height, maxHeight));
        }
        crop.set(left ? anchorX - width : anchorX, top ? anchorY - height : anchorY,
                left ? anchorX : anchorX + width, top ? anchorY : anchorY + height);
    }
}
