// Stand-in for Genius UI (net.qiujuer.genius.ui): the shape a TouchEffectDrawable draws for a
// touch. The drawable reports the animation progress; the effect draws with the drawable's
// paint.
package net.qiujuer.genius.ui.drawable.effect;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Effect {

    private float width;
    private float height;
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

    public float getProgress() {
        return progress;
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
