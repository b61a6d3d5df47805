// Stand-in for Genius UI (net.qiujuer.genius.ui): the press effect, a wash of the paint's
// color over the whole drawable that fades in while pressed and out on release.
package net.qiujuer.genius.ui.drawable.effect;

import android.graphics.Canvas;
import android.graphics.Paint;

public class PressEffect extends Effect {

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float progress = getProgress();
        if (progress <= 0f || getWidth() <= 0f || getHeight() <= 0f) {
            return;
        }
        int alpha = paint.getAlpha();
        paint.setAlpha(Math.round(alpha * Math.min(1f, progress)));
        canvas.drawRect(0f, 0f, getWidth(), getHeight(), paint);
        paint.setAlpha(alpha);
    }
}
