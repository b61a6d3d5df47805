// Stand-in for Genius UI (net.qiujuer.genius.ui): the shape a TouchEffectDrawable draws for a
// touch. The drawable reports the touch and the animation progress; the effect draws with the
// drawable's paint.
package net.qiujuer.genius.ui.drawable.effect;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Effect {

    private float width;
    private float height;
    private float touchX;
    private float touchY;
    /** 0..1: how strongly the effect shows now. */
    private float progress;

    /** The drawable's size changed. */
    public void resize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getTouchX() {
        return touchX;
    }

    public float getTouchY() {
        return touchY;
    }

    public float getProgress() {
        return progress;
    }

    /** A finger went down at (x, y), in the drawable's bounds. */
    public void touchDown(float x, float y) {
        touchX = x;
        touchY = y;
    }

    /** The finger moved to (x, y). */
    public void touchMove(float x, float y) {
        touchX = x;
        touchY = y;
    }

    /** The finger went up. */
    public void touchReleased(float x, float y) {
        touchX = x;
        touchY = y;
    }

    /** The gesture was cancelled. */
    public void touchCancel() {
    }

    /** Enter animation at interpolatedTime (0..1): the effect grows to full strength. */
    public void animationEnter(float interpolatedTime) {
        progress = Math.max(progress, interpolatedTime);
    }

    /** Exit animation at interpolatedTime (0..1): the effect fades from its current strength. */
    public void animationExit(float interpolatedTime, float startProgress) {
        progress = startProgress * (1f - interpolatedTime);
    }

    /** Draws the effect on canvas with paint (whose alpha is the full-strength alpha). */
    public abstract void draw(Canvas canvas, Paint paint);
}
