/*
 * Inside a circle clip, draws two sine waves, each one period wide, whose height follows progress;
 * the back wave is shifted half a period from the front one. The number is then drawn on top, and
 * every setter only stores its value and asks for a redraw.
 */
package com.hotel.mhome.maijia.tshood.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** 圆形进度(0-100): 两层波浪的水位即进度, 中间显示数值 */
public class WaveProgressBar extends View {
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint behindPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by the clip and both waves; the clip is applied to the canvas before drawWave resets
     * the path.
     */
    private final Path path = new Path();
    private int dwave;
    private int progress;

    public WaveProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** 波浪振幅(px) */
    public void setDwave(int dwave) {
        this.dwave = dwave;
        invalidate();
    }

    public void setTextParams(int textSize, int color) {
        textPaint.setTextSize(textSize);
        textPaint.setColor(color);
        invalidate();
    }

    public void setFrontWaveColor(int color) {
        frontPaint.setColor(color);
        invalidate();
    }

    public void setBehidWaveColor(int color) {
        behindPaint.setColor(color);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        path.reset();
        path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        // With h 200 and progress 25, the water line sits 150 from the top and fills the bottom
        // quarter. progress is not clamped, so values outside 0–100 move the line past the view's
        // edges.
        float level = h * (100 - progress) / 100f;
        // Adding w/2 shifts the back wave by half its period, so its crests face the front wave's
        // troughs; progress × 7 slides both waves as progress changes.
        drawWave(canvas, behindPaint, level, progress * 7 + w / 2f);
        drawWave(canvas, frontPaint, level, progress * 7);
        canvas.restore();
        // ascent is negative, so subtracting ascent plus descent and halving centres the glyphs on
        // the view's middle.
        canvas.drawText(String.valueOf(progress), w / 2f, (h - textPaint.ascent() - textPaint.descent()) / 2, textPaint);
    }

    private void drawWave(Canvas canvas, Paint paint, float level, float shift) {
        int w = getWidth();
        path.reset();
        // Starting and ending at the bottom edge closes the shape below the wave, so the fill
        // covers the water under the curve.
        path.moveTo(0, getHeight());
        for (int x = 0; x <= w; x += 4) {
            path.lineTo(x, level + dwave * (float) Math.sin(2 * Math.PI * (x + shift) / w));
        }
        path.lineTo(w, getHeight());
        path.close();
        canvas.drawPath(path, paint);
    }
}
