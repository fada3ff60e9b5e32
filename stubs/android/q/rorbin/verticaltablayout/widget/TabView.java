/*
 * Stand-in for VerticalTabLayout (q.rorbin.verticaltablayout), written from this app's callers:
 * one tab of a VerticalTabLayout, which shows whether it is selected (Checkable).
 */
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class TabView extends FrameLayout implements Checkable, ITabView {

    public TabView(Context context) {
        super(context);
    }

    /** This tab as a view. */
    public TabView getTabView() {
        return this;
    }
}
