// Stand-in for Genius UI (net.qiujuer.genius.ui): its Button widget, here a plain
// android.widget.Button with the constructor layouts inflate it with.
package net.qiujuer.genius.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Only the (Context, AttributeSet) constructor exists here, unlike Genius UI's Button, which can
 * also be built from a Context alone.
 */
public class Button extends android.widget.Button {

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
