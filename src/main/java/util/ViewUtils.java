/*
 * Attaches an action to a view tree's layout passes.
 */
package util;

import android.view.View;
import android.view.ViewTreeObserver;

public class ViewUtils {

    /**
     * Runs action after the next layout pass of the view's tree; with once, only that time,
     * otherwise after every pass.
     */
    public static void postOnLayout(final View view, final boolean once, final Runnable action) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (once) {
                    // The listener is removed before action runs, so a layout that action itself
                    // causes doesn't run it twice. The observer is fetched again because the one
                    // first obtained may no longer be alive.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                action.run();
            }
        });
    }
}
