// Stand-in for Genius UI (net.qiujuer.genius.ui): a drawable that shows a touch effect (an
// Effect, e.g. PressEffect) with its own paint: fed the view's MotionEvents through onTouch, it
// fades the effect in while pressed and out after release, animating through the drawable
// callback (the view), and tells a callback that implements PerformClicker when the effect has
// finished after a release.
package net.qiujuer.genius.ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;

import net.qiujuer.genius.ui.drawable.effect.Effect;

public class TouchEffectDrawable extends Drawable {

    /** A view that defers its click until the effect has played implements this. */
    public interface PerformClicker {
        /** The effect of a released touch has finished: the click may be performed now. */
        void postPerformClick();
    }

    /** Enter (fade-in) time at factor 1, in milliseconds. */
    public static final int BASE_ENTER_DURATION = 280;
    /** Exit (fade-out) time at factor 1, in milliseconds. */
    public static final int BASE_EXIT_DURATION = 160;
    private static final long FRAME_MILLIS = 16;

    private static final int IDLE = 0;
    private static final int ENTERING = 1;
    private static final int PRESSED = 2;
    private static final int EXITING = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Effect mEffect;
    private float mEnterFactor = 1f;
    private float mExitFactor = 1f;

    private int mState = IDLE;
    private boolean mReleased;
    private boolean mClickOnEnd;
    private long mStartTime;
    private float mExitFrom;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            advance(SystemClock.uptimeMillis());
            invalidateSelf();
            if (mState == ENTERING || mState == EXITING) {
                scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MILLIS);
            }
        }
    };

    public TouchEffectDrawable() {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x30000000);
    }

    public void setEffect(Effect effect) {
        mEffect = effect;
        if (effect != null) {
            Rect bounds = getBounds();
            effect.resize(bounds.width(), bounds.height());
        }
        invalidateSelf();
    }

    /** The paint the effect is drawn with; its color (with alpha) is the effect's color. */
    public Paint getPaint() {
        return mPaint;
    }

    /** Scales the fade-in time (BASE_ENTER_DURATION); 0 shows the effect at once. */
    public void setEnterDuration(float factor) {
        mEnterFactor = Math.max(0f, factor);
    }

    /** Scales the fade-out time (BASE_EXIT_DURATION); 0 hides the effect at once. */
    public void setExitDuration(float factor) {
        mExitFactor = Math.max(0f, factor);
    }

    /**
     * Feeds a touch event (coordinates of the view this drawable covers). Down starts the
     * effect; up, cancel or leaving the bounds ends it. Returns whether an effect handles it.
     */
    public boolean onTouch(MotionEvent event) {
        if (mEffect == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mReleased = false;
                mClickOnEnd = false;
                mState = ENTERING;
                mStartTime = SystemClock.uptimeMillis();
                startFrames();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The view's bounds and the event share the view's coordinates.
                if (!mReleased && !getBounds().contains((int) x, (int) y)) {
                    release(false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                release(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                release(false);
                return true;
            default:
                return true;
        }
    }

    private void release(boolean click) {
        if (mReleased || mState == IDLE) {
            return;
        }
        mReleased = true;
        mClickOnEnd = click;
        if (mState == PRESSED) {
            startExit(SystemClock.uptimeMillis());
        }
        // While entering, the exit starts once the effect has fully shown.
        startFrames();
    }

    private void startExit(long now) {
        mState = EXITING;
        mStartTime = now;
        mExitFrom = mEffect.getProgress();
    }

    private void startFrames() {
        unscheduleSelf(mFrame);
        invalidateSelf();
        scheduleSelf(mFrame, SystemClock.uptimeMillis() + FRAME_MILLIS);
    }

    /** Brings the effect's progress to the time now. */
    private void advance(long now) {
        if (mEffect == null) {
            return;
        }
        if (mState == ENTERING) {
            float duration = BASE_ENTER_DURATION * mEnterFactor;
            float t = duration <= 0f ? 1f : Math.min(1f, (now - mStartTime) / duration);
            // Decelerating fade-in.
            mEffect.animationEnter(1f - (1f - t) * (1f - t));
            if (t >= 1f) {
                mState = PRESSED;
                if (mReleased) {
                    startExit(now);
                }
            }
        }
        if (mState == EXITING) {
            float duration = BASE_EXIT_DURATION * mExitFactor;
            float t = duration <= 0f ? 1f : Math.min(1f, (now - mStartTime) / duration);
            mEffect.animationExit(t, mExitFrom);
            if (t >= 1f) {
                mState = IDLE;
                if (mClickOnEnd) {
                    mClickOnEnd = false;
                    Callback callback = getCallback();
                    if (callback instanceof PerformClicker) {
                        ((PerformClicker) callback).postPerformClick();
                    }
                }
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (mEffect == null || mState == IDLE) {
            return;
        }
        advance(SystemClock.uptimeMillis());
        if (mState == IDLE) {
            return;
        }
        Rect bounds = getBounds();
        int save = canvas.save();
        canvas.clipRect(bounds);
        canvas.translate(bounds.left, bounds.top);
        mEffect.draw(canvas, mPaint);
        canvas.restoreToCount(save);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (mEffect != null) {
            mEffect.resize(bounds.width(), bounds.height());
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @SuppressWarnings("deprecation")
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
