/*
 * Stand-in for VerticalTabLayout (q.rorbin.verticaltablayout), written from this app's callers
 * (ManagerActivity, ManagerAdapter, AppVerticalTabLayout): a scrolling vertical column of tabs.
 * The first tab added is shown selected without a report; a click on a tab, or setTabSelected,
 * selects it and reports onTabSelected (or onTabReselected for the selected one) to the listeners.
 */
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.QTabView;
import q.rorbin.verticaltablayout.widget.TabView;

public class VerticalTabLayout extends ScrollView {

    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int selectedPosition = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Replaces the tabs with one QTabView per adapter item. */
    public void setTabAdapter(TabAdapter adapter) {
        removeAllTabs();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Only the title is taken from the adapter. The library also gives each tab the
            // adapter's icon and badge.
            QTabView tab = new QTabView(getContext()).setTitle(adapter.getTitle(i));
            if (adapter.getBackground(i) != 0)
                tab.setBackgroundResource(adapter.getBackground(i));
            addTab(tab);
        }
    }

    public void addTab(final TabView tabView) {
        tabStrip.addView(tabView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabSelected(tabStrip.indexOfChild(tabView));
            }
        });
        if (tabStrip.getChildCount() == 1) {
            selectedPosition = 0;
            tabView.setChecked(true);
        } else {
            tabView.setChecked(false);
        }
    }

    public void removeAllTabs() {
        tabStrip.removeAllViews();
        selectedPosition = -1;
    }

    public TabView getTabAt(int position) {
        return (TabView) tabStrip.getChildAt(position);
    }

    /**
     * Selection and the listener calls happen at once here. The library posts them to run later on
     * the view's message queue.
     */
    public void setTabSelected(int position) {
        TabView tab = getTabAt(position);
        if (tab == null)
            return;
        if (position == selectedPosition) {
            for (OnTabSelectedListener listener : new ArrayList<>(listeners))
                listener.onTabReselected(tab, position);
            return;
        }
        selectedPosition = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++)
            getTabAt(i).setChecked(i == position);
        for (OnTabSelectedListener listener : new ArrayList<>(listeners))
            listener.onTabSelected(tab, position);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null)
            listeners.add(listener);
    }

    public interface OnTabSelectedListener {

        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }
}
