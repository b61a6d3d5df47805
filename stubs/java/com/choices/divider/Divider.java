// Stand-in for the com.choices.divider RecyclerView divider library: one divider line, its
// thickness (px), color and the margins (px) at its two ends, made with Divider.Builder.
package com.choices.divider;

import android.graphics.Color;

public class Divider {

    private final int size;
    private final int color;
    private final int marginStart;
    private final int marginEnd;

    private Divider(Builder builder) {
        this.size = builder.size;
        this.color = builder.color;
        this.marginStart = builder.marginStart;
        this.marginEnd = builder.marginEnd;
    }

    /** Thickness in pixels. */
    public int getSize() {
        return size;
    }

    public int getColor() {
        return color;
    }

    /** Gap before the line's start: left of a horizontal line, top of a vertical one. */
    public int getMarginStart() {
        return marginStart;
    }

    /** Gap after the line's end: right of a horizontal line, bottom of a vertical one. */
    public int getMarginEnd() {
        return marginEnd;
    }

    public static class Builder {
        private int size = 1;
        private int color = Color.TRANSPARENT;
        private int marginStart;
        private int marginEnd;

        public Builder size(int size) {
            this.size = Math.max(0, size);
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder margin(int start, int end) {
            this.marginStart = start;
            this.marginEnd = end;
            return this;
        }

        public Divider build() {
            return new Divider(this);
        }
    }
}
