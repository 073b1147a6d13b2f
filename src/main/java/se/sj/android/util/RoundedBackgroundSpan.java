/*
 * Text span that draws its characters over a rounded rectangle in a fixed colour; the rectangle is
 * wider than the text and a little shorter than the line. getSize reports only the text width, so
 * the rectangle reaches past the advance given to neighbouring text.
 */
package se.sj.android.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.melsanor.apputils.common.ui.Contexts;

class RoundedBackgroundSpan extends ReplacementSpan {

    private static float HORIZONTAL_SCALE = 1.85f;
    private static float VERTICAL_OFFSET = 0.05f;
    private static float VERTICAL_SCALE = 0.825f;

    private int backgroundColor;
    private float cornerRadius = 5f;

    public RoundedBackgroundSpan(Context context, int backgroundColor) {
        super();
        this.backgroundColor = backgroundColor;
        // The corner radius is 3 dp converted to pixels for this context.
        this.cornerRadius = Contexts.dp2px(context, 3);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        float height = bottom - top;
        float verticalEnlargement = height * (VERTICAL_SCALE - 1);
        float width = measureText(paint, text, start, end);
        float horizontalEnlargement = width * (HORIZONTAL_SCALE - 1);
        float round = verticalEnlargement / 2;
        float verticalOffset = VERTICAL_SCALE * height * VERTICAL_OFFSET;
        // Example: a line height of 40 and a text width of 100 give verticalEnlargement -7 (the
        // 0.825 scale shrinks it), round -3.5, horizontalEnlargement 85 and an offset of 1.65. The
        // rectangle then spans from x-42.5 to x+142.5 and from top+5.15 to bottom-1.85.
        RectF rect = new RectF(x - horizontalEnlargement / 2, top + verticalOffset - round,
                x + width + horizontalEnlargement / 2, bottom + verticalOffset + round);
        int originColor = paint.getColor();
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        // The shared Paint gets its colour back before the text is drawn, so the glyphs keep the
        // text colour.
        paint.setColor(originColor);
        canvas.drawText(text, start, end, x, y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fontMetricsInt) {
        return Math.round(paint.measureText(text, start, end));
    }

    private float measureText(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }
}
