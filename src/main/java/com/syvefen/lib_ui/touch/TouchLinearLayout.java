/*
 * A LinearLayout that paints a press effect from a TouchEffectDrawable across its whole area. init
 * creates and styles the drawable and registers the layout as its callback. onSizeChanged sizes
 * the drawable to the view, onTouchEvent forwards events to it, and onDraw paints it.
 * verifyDrawable accepts the drawable, so its own invalidations redraw the layout.
 */
package com.syvefen.lib_ui.touch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import net.qiujuer.genius.ui.drawable.effect.PressEffect;
import net.qiujuer.genius.ui.drawable.TouchEffectDrawable;

public class TouchLinearLayout extends LinearLayout implements TouchEffectDrawable.PerformClicker {

  public TouchLinearLayout(Context context) {
    this(context, null);
  }

  public TouchLinearLayout(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TouchLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public TouchEffectDrawable mTouchDrawable;

  private void init() {
    // A layout without a background would otherwise skip onDraw, and the effect with it.
    setWillNotDraw(false);
    if (mTouchDrawable == null) {
      mTouchDrawable = new TouchEffectDrawable();
      // As the callback, this layout receives the drawable's invalidation requests while the
      // effect animates.
      mTouchDrawable.setCallback(this);
      mTouchDrawable.setEffect(new PressEffect());
      mTouchDrawable.setEnterDuration(0.8f);
      mTouchDrawable.setExitDuration(0.8f);
      mTouchDrawable.getPaint().setColor(0x30000000);
    }
  }

  @Override public synchronized void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (mTouchDrawable != null) {
      // onDraw runs before the children are drawn, so the effect sits above the background and
      // beneath child views.
      mTouchDrawable.draw(canvas);
    }
  }

  @Override public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (mTouchDrawable != null) {
      // The bounds are set only here, so after each size change the effect covers the full view.
      mTouchDrawable.setBounds(0, 0, getWidth(), getHeight());
    }
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    if (mTouchDrawable == null || !isEnabled()) {
      return super.onTouchEvent(event);
    } else {
      // The effect sees the event before the default handling runs. Returning true keeps the
      // gesture coming even when the layout is not clickable, while a disabled layout gets only
      // the default handling and no effect.
      mTouchDrawable.onTouch(event);
      super.onTouchEvent(event);
      return true;
    }
  }

  @Override public boolean verifyDrawable(Drawable who) {
    return (mTouchDrawable != null && who == mTouchDrawable) || super.verifyDrawable(who);
  }

  @Override public void postPerformClick() {

  }

}
