// Stand-in for the com.choices.divider RecyclerView divider library: an ItemDecoration that
// asks a DividerLookup for each item's dividers and draws them as filled lines: a horizontal
// divider under an item that has another row below it, a vertical divider right of an item that
// has another column beside it (LinearLayoutManager either way, GridLayoutManager both).
package com.choices.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /** Gives the dividers of the item at each adapter position (null for none). */
    public interface DividerLookup {
        /** The vertical line right of the item at position. */
        Divider getVerticalDivider(int position);

        /** The horizontal line under the item at position. */
        Divider getHorizontalDivider(int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DividerLookup dividerLookup;

    public DividerItemDecoration() {
        paint.setStyle(Paint.Style.FILL);
    }

    public DividerItemDecoration(DividerLookup dividerLookup) {
        this();
        this.dividerLookup = dividerLookup;
    }

    public void setDividerLookup(DividerLookup dividerLookup) {
        this.dividerLookup = dividerLookup;
    }

    public DividerLookup getDividerLookup() {
        return dividerLookup;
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
        Divider horizontal = hasRowBelow(parent, position, count) ? dividerLookup.getHorizontalDivider(position) : null;
        Divider vertical = hasColumnRight(parent, position, count) ? dividerLookup.getVerticalDivider(position) : null;
        if (horizontal != null) {
            outRect.bottom = horizontal.getSize();
        }
        if (vertical != null) {
            outRect.right = vertical.getSize();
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
            int top = child.getTop() - params.topMargin + Math.round(child.getTranslationY());
            int bottom = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());

            if (hasRowBelow(parent, position, count)) {
                Divider divider = dividerLookup.getHorizontalDivider(position);
                if (divider != null && divider.getSize() > 0) {
                    paint.setColor(divider.getColor());
                    canvas.drawRect(left + divider.getMarginStart(), bottom,
                            right - divider.getMarginEnd(), bottom + divider.getSize(), paint);
                }
            }
            if (hasColumnRight(parent, position, count)) {
                Divider divider = dividerLookup.getVerticalDivider(position);
                if (divider != null && divider.getSize() > 0) {
                    paint.setColor(divider.getColor());
                    canvas.drawRect(right, top + divider.getMarginStart(),
                            right + divider.getSize(), bottom - divider.getMarginEnd(), paint);
                }
            }
        }
    }

    /** Whether another row follows the item at position (so a horizontal line goes under it). */
    private static boolean hasRowBelow(RecyclerView parent, int position, int count) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            if (grid.getOrientation() == RecyclerView.VERTICAL) {
                GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
                int spans = grid.getSpanCount();
                return lookup.getSpanGroupIndex(position, spans) < lookup.getSpanGroupIndex(count - 1, spans);
            }
            return !lastSpan(grid, position);
        }
        if (manager instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) manager).getOrientation() != RecyclerView.VERTICAL) {
                return false;
            }
            return position < count - 1;
        }
        return position < count - 1;
    }

    /** Whether another column follows the item at position (so a vertical line goes right of it). */
    private static boolean hasColumnRight(RecyclerView parent, int position, int count) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            if (grid.getOrientation() == RecyclerView.VERTICAL) {
                return !lastSpan(grid, position);
            }
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int spans = grid.getSpanCount();
            return lookup.getSpanGroupIndex(position, spans) < lookup.getSpanGroupIndex(count - 1, spans);
        }
        if (manager instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) manager).getOrientation() != RecyclerView.HORIZONTAL) {
                return false;
            }
            return position < count - 1;
        }
        return false;
    }

    /** Whether the item at position fills the last span of its grid line. */
    private static boolean lastSpan(GridLayoutManager grid, int position) {
        GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
        int spans = grid.getSpanCount();
        return lookup.getSpanIndex(position, spans) + lookup.getSpanSize(position) >= spans;
    }
}
