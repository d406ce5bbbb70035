// Stand-in for the colour picker library's ColorPickerDialog (net.margaritov.preference.colorpicker): a dialog
// with a saturation/brightness square, a hue bar and, when asked, an alpha slider; the old and new colours
// side by side; "OK" reports the new colour through onColorChanged and closes the dialog.
package net.margaritov.preference.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

public class ColorPickerDialog extends Dialog {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private final ColorPickerView pickerView;
    private final View newColorPanel;
    private OnColorChangedListener listener;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(context, 12);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);

        pickerView = new ColorPickerView(context, initialColor);
        root.addView(pickerView, new LinearLayout.LayoutParams(dp(context, 280), LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout panels = new LinearLayout(context);
        panels.setPadding(0, padding, 0, 0);
        View oldColorPanel = new View(context);
        oldColorPanel.setBackgroundColor(initialColor);
        newColorPanel = new View(context);
        newColorPanel.setBackgroundColor(pickerView.getColor());
        Button ok = new Button(context);
        ok.setText("OK");
        // In this stub an added OK button commits the colour and closes the dialog, unlike the
        // library, where tapping the new-colour panel does this.
        ok.setOnClickListener(v -> {
            if (listener != null) {
                listener.onColorChanged(pickerView.getColor());
            }
            dismiss();
        });
        panels.addView(oldColorPanel, new LinearLayout.LayoutParams(0, dp(context, 40), 1f));
        panels.addView(newColorPanel, new LinearLayout.LayoutParams(0, dp(context, 40), 1f));
        panels.addView(ok, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(panels);
        pickerView.onChange = () -> newColorPanel.setBackgroundColor(pickerView.getColor());
        setContentView(root);
    }

    public void setAlphaSliderVisible(boolean visible) {
        pickerView.setAlphaSliderVisible(visible);
        newColorPanel.setBackgroundColor(pickerView.getColor());
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    private static int dp(Context context, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }

    /** Saturation (x) / brightness (y) square, hue bar at its right, alpha slider below when visible. */
    static class ColorPickerView extends View {
        private static final int NONE = 0, SQUARE = 1, HUE = 2, ALPHA = 3;

        private final float[] hsv = new float[3];
        private int alpha;
        private boolean alphaVisible;
        private final float barSize, spacing;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF square = new RectF(), hueBar = new RectF(), alphaBar = new RectF();
        private int tracking = NONE;
        Runnable onChange;

        ColorPickerView(Context context, int color) {
            super(context);
            Color.colorToHSV(color, hsv);
            alpha = Color.alpha(color);
            barSize = dp(context, 30);
            spacing = dp(context, 10);
            markerPaint.setStyle(Paint.Style.STROKE);
            markerPaint.setStrokeWidth(dp(context, 2));
            markerPaint.setColor(Color.DKGRAY);
        }

        void setAlphaSliderVisible(boolean visible) {
            alphaVisible = visible;
            requestLayout();
            invalidate();
        }

        /** The chosen colour; opaque unless the alpha slider is shown. */
        int getColor() {
            return Color.HSVToColor(alphaVisible ? alpha : 255, hsv);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            float squareSize = width - barSize - spacing;
            setMeasuredDimension(width, Math.round(squareSize + (alphaVisible ? spacing + barSize : 0)));
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            float squareSize = w - barSize - spacing;
            square.set(0, 0, squareSize, squareSize);
            hueBar.set(squareSize + spacing, 0, w, squareSize);
            alphaBar.set(0, squareSize + spacing, w, squareSize + spacing + barSize);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int pure = Color.HSVToColor(new float[]{hsv[0], 1f, 1f});
            paint.setShader(new LinearGradient(square.left, 0, square.right, 0, Color.WHITE, pure, Shader.TileMode.CLAMP));
            canvas.drawRect(square, paint);
            paint.setShader(new LinearGradient(0, square.top, 0, square.bottom, 0, Color.BLACK, Shader.TileMode.CLAMP));
            canvas.drawRect(square, paint);
            canvas.drawCircle(square.left + hsv[1] * square.width(), square.top + (1 - hsv[2]) * square.height(),
                    spacing, markerPaint);

            int[] hues = new int[7];
            for (int i = 0; i < hues.length; i++) {
                hues[i] = Color.HSVToColor(new float[]{i * 60f % 360f, 1f, 1f});
            }
            paint.setShader(new LinearGradient(0, hueBar.top, 0, hueBar.bottom, hues, null, Shader.TileMode.CLAMP));
            canvas.drawRect(hueBar, paint);
            float hueY = hueBar.top + hsv[0] / 360f * hueBar.height();
            canvas.drawRect(hueBar.left, hueY - 2, hueBar.right, hueY + 2, markerPaint);

            if (alphaVisible) {
                int opaque = Color.HSVToColor(hsv);
                paint.setShader(new LinearGradient(alphaBar.left, 0, alphaBar.right, 0,
                        opaque & 0x00FFFFFF, opaque, Shader.TileMode.CLAMP));
                canvas.drawRect(alphaBar, paint);
                float alphaX = alphaBar.left + alpha / 255f * alphaBar.width();
                canvas.drawRect(alphaX - 2, alphaBar.top, alphaX + 2, alphaBar.bottom, markerPaint);
            }
            paint.setShader(null);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX(), y = event.getY();
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                tracking = square.contains(x, y) ? SQUARE : hueBar.contains(x, y) ? HUE
                        : alphaVisible && alphaBar.contains(x, y) ? ALPHA : NONE;
            }
            switch (tracking) {
                case SQUARE:
                    hsv[1] = clamp((x - square.left) / square.width());
                    hsv[2] = 1 - clamp((y - square.top) / square.height());
                    break;
                case HUE:
                    hsv[0] = clamp((y - hueBar.top) / hueBar.height()) * 359.9f;
                    break;
                case ALPHA:
                    alpha = Math.round(clamp((x - alphaBar.left) / alphaBar.width()) * 255);
                    break;
                default:
                    return false;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                tracking = NONE;
            }
            invalidate();
            if (onChange != null) {
                onChange.run();
            }
            return true;
        }

        private static float clamp(float value) {
            return Math.max(0f, Math.min(1f, value));
        }
    }
}
