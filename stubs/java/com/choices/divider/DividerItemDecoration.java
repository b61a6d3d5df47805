// Stand-in for the com.choices.divider RecyclerView divider library: an ItemDecoration that
// asks a DividerLookup for each item's dividers and draws them as filled lines: in the vertical
// lists here, a horizontal divider under each item that has another row below it.
package com.choices.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /** Gives the dividers of the item at each adapter position (null for none). */
    public interface DividerLookup {
        /** The vertical line right of the item at position (a vertical list draws none). */
        Divider getVerticalDivider(int position);

        /** The horizontal line under the item at position. */
        Divider getHorizontalDivider(int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DividerLookup dividerLookup;

    public DividerItemDecoration() {
        paint.setStyle(Paint.Style.FILL);
    }

    public void setDividerLookup(DividerLookup dividerLookup) {
        this.dividerLookup = dividerLookup;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || dividerLookup == null) {
            return;
        }
        int count = state.getItemCount();
        Divider horizontal = position < count - 1 ? dividerLookup.getHorizontalDivider(position) : null;
        if (horizontal != null) {
            outRect.bottom = horizontal.getSize();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (dividerLookup == null) {
            return;
        }
        int count = state.getItemCount();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin + Math.round(child.getTranslationX());
            int right = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            int bottom = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());

            if (position < count - 1) {
                Divider divider = dividerLookup.getHorizontalDivider(position);
                if (divider != null && divider.getSize() > 0) {
                    paint.setColor(divider.getColor());
                    canvas.drawRect(left + divider.getMarginStart(), bottom,
                            right - divider.getMarginEnd(), bottom + divider.getSize(), paint);
                }
            }
        }
    }
}
