/*
 * Stand-in for VerticalTabLayout (q.rorbin.verticaltablayout), written from this app's callers:
 * the ready-made tab, a TextView showing its TabTitle in the selected or the normal colour.
 */
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shows only the title. The library's QTabView also draws an icon and a badge, and this stub has
 * no setters for them.
 */
public class QTabView extends TabView {

    private final TextView titleView;
    private TabTitle title;
    private boolean checked;

    public QTabView(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        titleView.setPadding(pad, pad, pad, pad);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setClickable(true);
        setTitle(new TabTitle.Builder().build());
    }

    public QTabView setTitle(TabTitle title) {
        this.title = title;
        titleView.setText(title.getContent());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, title.getTitleTextSize());
        refreshColor();
        return this;
    }

    @Override
    public TabTitle getTitle() {
        return title;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
        refreshColor();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private void refreshColor() {
        titleView.setTextColor(checked ? title.getColorSelected() : title.getColorNormal());
    }
}
