// Stand-in for Genius UI (net.qiujuer.genius.ui): its ImageView widget, here a plain
// android.widget.ImageView with the constructor layouts inflate it with.
package net.qiujuer.genius.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Only the (Context, AttributeSet) constructor exists here, unlike Genius UI's ImageView, which
 * can also be built from a Context alone.
 */
public class ImageView extends android.widget.ImageView {

    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
