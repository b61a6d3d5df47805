/*
 * A slide-to-confirm bar: the user drags a square slider from the left edge, the area behind it
 * fills with the slided colour, and reaching the right end switches the view to a finished look
 * with the finish text and icon. onTouchEvent moves mSliderLeft and switches mState among the
 * three STATE_ constants, and onDraw renders only from those two fields and the sizes. Releasing
 * before the end starts a spring-back animation that returns mSliderLeft to zero and then sets
 * STATE_DEFAULT. Once finished, the view ignores touches until reset() is called.
 */
package com.syvefen.lib_ui.slide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syvefen.lib_ui.R;

public class SlideView extends View {

  /**
   * Slide Bg Color
   */
  public int mBgColor;

  /**
   * Slider Color
   */
  public int mSliderColor;

  /**
   * Slider Left Distance
   */
  public int mSliderLeft = 0;

  /**
   * Slider Width
   */
  public int mSlideWidth = 0;

  /**
   * Slider Padding
   */
  public int mSlidePadding = 1;

  /**
   * Slided Color
   */
  public int mSlidedColor;

  /**
   * Default TextColor
   */
  public int mDefaultTextColor;

  /**
   * Finish TextColor
   */
  public int mFinishTextColor;

  /**
   * Default TextStr
   */
  public String mDefaultTextStr = "";

  /**
   * Finish TextStr
   */
  public String mFinishTextStr = "";

  /**
   * TextSize
   */
  public float mTextSize;

  /**
   * View Width
   */
  public int mWidth;

  /**
   * View Height
   */
  public int mHeight;

  /**
   * BgPaint
   */
  public Paint mBgPaint;

  /**
   * FinishIconPaint
   */
  public Paint mSlideFinishIconPaint;

  /**
   * SliderPaint
   */
  public Paint mSliderPaint;

  /**
   * Sladed Paint
   */
  public Paint mSlidedPaint;

  /**
   * TextPaint
   */
  public Paint mTextPaint;

  /**
   * FontMetrics
   */
  public Paint.FontMetrics mFontMetrics;

  /**
   * TextRect
   */
  public Rect mTextRect;

  /**
   * IconPaint
   */
  public Paint mSliderIconPaint;

  /**
   * SliderIconBitmap
   */
  public Bitmap mSliderIconBitmap;

  /**
   * FinishBitmap
   */
  public Bitmap mFinishBitmap;

  /**
   * SliderRect
   */
  public Rect mSliderRect;

  /**
   * Returns true for every event, so the view receives the rest of the gesture after ACTION_DOWN.
   */
  @Override public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        // A press during the spring-back stops it, so the slider stays where it is caught.
        if (mBackAnim != null) {
          mBackAnim.cancel();
        }
        // STATE_DISMISS persists, so a press after finishing changes nothing. Otherwise only a
        // press strictly inside the slider's horizontal span starts a drag, and any other press
        // leaves the slider still for this gesture.
        if (mState != STATE_DISMISS) {
          if (event.getX() > mSliderLeft && event.getX() < (mSliderLeft + mSlideWidth)) {
            mState = STATE_SLIDE;
          } else {
            mState = STATE_DEFAULT;
          }
        }
        break;
      }

      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL: {
        // Only an unfinished drag springs back; a finished slider stays at the right end.
        if (mState == STATE_SLIDE) {
          startBackAnim();
        }
      }
      break;

      case MotionEvent.ACTION_MOVE: {
        if (mState == STATE_SLIDE) {
          // Centres the slider under the finger, then clamps it to 0..mWidth - mSlideWidth. With
          // mWidth 600 and mSlideWidth 54, x 580 gives 553, which is clamped to 546 and also
          // finishes the slide; x 20 gives -7, which is clamped to 0.
          mSliderLeft = (int) ( event.getX() - mSlideWidth / 2);
          if (mSliderLeft < 0) {
            mSliderLeft = 0;
          } else if (mSliderLeft >= mWidth - mSlideWidth) {
            mSliderLeft = mWidth - mSlideWidth;
            mState = STATE_DISMISS;
          }
          invalidate();
        }

      }
      break;

    }
    return true;
  }

  /**
   * The running spring-back, if any.
   */
  private ValueAnimator mBackAnim;

  /**
   * Animates mSliderLeft from its current value to 0 over 500 ms and redraws on each frame.
   * mBackAnim keeps the animator so the next press can cancel it.
   */
  private void startBackAnim() {
    ValueAnimator valueAnimator = mBackAnim = ValueAnimator.ofInt(mSliderLeft, 0);
    valueAnimator.setDuration(500);
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
        mSliderLeft = (Integer) valueAnimator.getAnimatedValue();
        invalidate();
      }
    });
    // The state stays STATE_SLIDE while the animation runs, so the filled area shrinks along with
    // the slider. Only at the end does the view return to the default look.
    valueAnimator.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        mState = STATE_DEFAULT;
      }
    });
    valueAnimator.start();
  }

  public SlideView(Context context) {
    this(context, null);
  }

  public SlideView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Reads the styled attributes with fallbacks, then calls init(), which needs these colours and
   * sizes to be set already. The defaults passed to getDimension are pixels, not dp.
   */
  public SlideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlideView);
    mSlideWidth = (int) ta.getDimension(R.styleable.SlideView_slide_size, 54.0F);
    mSlidePadding = (int) ta.getDimension(R.styleable.SlideView_slide_padding, 0.0F);
    mBgColor = ta.getColor(R.styleable.SlideView_slide_bg_color, Color.parseColor("#ECE8EE"));
    mSliderColor = ta.getColor(R.styleable.SlideView_slide_color, Color.parseColor("#FFFFFF"));
    mSlidedColor = ta.getColor(R.styleable.SlideView_slide_slided_color, Color.parseColor("#84CB64"));
    mDefaultTextColor =
        ta.getColor(R.styleable.SlideView_slide_start_text_color, Color.parseColor("#525D6C"));
    mFinishTextColor =
        ta.getColor(R.styleable.SlideView_slide_finish_text_color, Color.parseColor("#FFFFFF"));
    // getString returns null when the attribute is absent. onDraw checks with TextUtils.isEmpty,
    // so null and empty strings both draw no text.
    mDefaultTextStr = ta.getString(R.styleable.SlideView_slide_start_text);
    mFinishTextStr = ta.getString(R.styleable.SlideView_slide_finish_text);
    mTextSize = ta.getDimension(R.styleable.SlideView_slide_text_size, 25.0F);
    ta.recycle();

    init();
  }

  private void init() {
    mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mBgPaint.setColor(mBgColor);

    mSliderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mSliderPaint.setColor(mSliderColor);

    mSlidedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mSlidedPaint.setColor(mSlidedColor);

    mSlideFinishIconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    BitmapFactory.Options options = new BitmapFactory.Options();
    // Decodes the finish icon at half its width and height.
    options.inSampleSize = 2;
    mFinishBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_success, options);

    mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mTextPaint.setTextAlign(Paint.Align.CENTER);
    mTextPaint.setColor(mDefaultTextColor);
    mTextPaint.setTextSize(mTextSize);
    // The metrics are read once from the initial text size and reused by onDraw for the baseline.
    mFontMetrics = mTextPaint.getFontMetrics();
    mTextRect = new Rect();

    mSliderIconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mSliderIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_slider);
    mSliderRect = new Rect();
  }

  /**
   * Rounds to the nearest pixel: 40 dp at density 2.75 gives 110 + 0.5 = 110.5, truncated to 110.
   */
  public int dp2px(Context context, float dp) {
    float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dp * scale + 0.5f);
  }

  /**
   * Uses a default of 316 x 40 dp for any side measured AT_MOST, as with wrap_content. When
   * neither side is AT_MOST, the size from super.onMeasure stands.
   */
  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
      widthSize = dp2px(getContext(), 316);
      heightSize = dp2px(getContext(), 40);
      setMeasuredDimension(widthSize, heightSize);
    } else if (widthMode == MeasureSpec.AT_MOST) {
      setMeasuredDimension(dp2px(getContext(), 316), heightSize);
    } else if (heightMode == MeasureSpec.AT_MOST) {
      setMeasuredDimension(widthSize, dp2px(getContext(), 40));
    }
  }

  /**
   * Stores the raw size; onDraw overwrites both values with the padded size on each draw.
   */
  @Override public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    this.mWidth = w;
    this.mHeight = h;
  }

  @Override public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int paddingLeft = getPaddingLeft();
    int paddingRight = getPaddingRight();
    int paddingTop = getPaddingTop();
    int paddingBottom = getPaddingBottom();
    // The size minus padding. The clamp in onTouchEvent also reads mWidth, so it uses the value
    // from the most recent draw.
    mWidth = getWidth() - (paddingLeft + paddingRight);
    mHeight = getHeight() - (paddingTop + paddingBottom);
    // 绘制背景
    canvas.drawRect(0, 0, mWidth, mHeight, mBgPaint);
    // 绘制文字
    float fontTop = mFontMetrics.top;    // 为基线到字体上边框的距离
    float fontBottom = mFontMetrics.bottom;  //为基线到字体下边框的距离
    float textBaseX = mWidth * 1.0F / 2;
    // Centres the text vertically: top is negative and bottom positive relative to the baseline.
    // With mHeight 80, top -28 and bottom 7, this gives 40 + 14 - 3.5 = 50.5, truncated to 50.
    int textBaseY = (int) (mHeight / 2 - fontTop / 2 - fontBottom / 2);

    // The prompt text is drawn first, so the slider and the filled area paint over it.
    if (mState != STATE_DISMISS) {
      if (!TextUtils.isEmpty(mDefaultTextStr)) {
        canvas.drawText(mDefaultTextStr, textBaseX, textBaseY, mTextPaint);
      }
    }

    // draw slide
    if (mState == STATE_DEFAULT || mState == STATE_SLIDE) {
      // Insets the slider by mSlidePadding on each side within its mSlideWidth-wide column.
      mSliderRect.left = mSliderLeft + mSlidePadding;
      mSliderRect.right = mSliderLeft + mSlideWidth - mSlidePadding;
      mSliderRect.top = mSlidePadding;
      mSliderRect.bottom = mHeight - mSlidePadding;
      canvas.drawRect(mSliderRect, mSliderPaint);

      canvas.drawBitmap(mSliderIconBitmap,
          mSliderRect.centerX() - mSliderIconBitmap.getWidth() / 2.0F
          , mSliderRect.centerY() - mSliderIconBitmap.getHeight() / 2.0F, mSliderIconPaint);
    }
    //draw slided
    if (mState == STATE_SLIDE) {
      // Fills from the left edge up to the slider's left edge, so the fill trails the slider. When
      // finished, the whole bar is filled.
      canvas.drawRect(0, 0, mSliderLeft, mHeight, mSlidedPaint);
    } else if (mState == STATE_DISMISS) {
      canvas.drawRect(0, 0, mWidth, mHeight, mSlidedPaint);
    }

    if (mState == STATE_DISMISS) {
      if (!TextUtils.isEmpty(mFinishTextStr)) {
        // The shared text paint keeps the finish colour until reset() restores the default colour.
        mTextPaint.setColor(mFinishTextColor);
        mTextPaint.getTextBounds(mFinishTextStr, 0, mFinishTextStr.length(), mTextRect);
        // Places the icon left of centre by the text width plus 2 dp, and centres it vertically on
        // the bar.
        int finishIconX = (int) (mWidth * 1.0F / 2 - dp2px(getContext(), 2) - mTextRect.width());
        int finishIconY = (int) (mHeight * 1.0F / 2 - mFinishBitmap.getHeight() / 2);
        canvas.drawBitmap(mFinishBitmap, finishIconX, finishIconY, mSlideFinishIconPaint);
        canvas.drawText(mFinishTextStr, textBaseX, textBaseY, mTextPaint);
      }
    }
  }


  public static final String TAG = "SlideView";

  /**
   * Returns to the initial look from any state, including STATE_DISMISS, which touches cannot
   * leave.
   */
  public void reset() {
    mState = STATE_DEFAULT;
    mSliderLeft = 0;
    mTextPaint.setColor(mDefaultTextColor);
    invalidate();
  }

  public static final int STATE_DEFAULT = 0;

  public static final int STATE_SLIDE = 1;

  public static final int STATE_DISMISS = 2;

  /**
   * Callers can compare the result with STATE_DISMISS to tell whether the slide was completed.
   */
  public int getSlideState() {
    return mState;
  }

  public int mState = STATE_DEFAULT;
}
