/*
 * Stand-in for VerticalTabLayout (q.rorbin.verticaltablayout), written from this app's callers
 * (ManagerActivity, ManagerAdapter): a tab's view and the title, icon and badge it is given.
 * Only the title is built by the app; TabTitle.Builder.setTextSize takes a float, as the app
 * passes Resources.getDimension(...).
 */
package q.rorbin.verticaltablayout.widget;

public interface ITabView {

    TabTitle getTitle();

    /** A tab's text, with its colours when selected and when not. */
    class TabTitle {
        private final String content;
        private final int colorSelected;
        private final int colorNormal;
        private final float titleTextSize;

        private TabTitle(Builder builder) {
            content = builder.content;
            colorSelected = builder.colorSelected;
            colorNormal = builder.colorNormal;
            titleTextSize = builder.titleTextSize;
        }

        public String getContent() {
            return content;
        }

        public int getColorSelected() {
            return colorSelected;
        }

        public int getColorNormal() {
            return colorNormal;
        }

        /** The size given to Builder.setTextSize, in scaled pixels (sp). */
        public float getTitleTextSize() {
            return titleTextSize;
        }

        public static class Builder {
            private String content = "";
            private int colorSelected = 0xFFFF4081;
            private int colorNormal = 0xFF757575;
            private float titleTextSize = 16;

            public Builder() {
            }

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public Builder setTextColor(int colorSelected, int colorNormal) {
                this.colorSelected = colorSelected;
                this.colorNormal = colorNormal;
                return this;
            }

            public Builder setTextSize(float sizeSp) {
                this.titleTextSize = sizeSp;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }

    /** A tab's icon. The app gives none (TabAdapter.getIcon returns null). */
    class TabIcon {
    }

    /** A tab's badge. The app gives none (TabAdapter.getBadge returns null). */
    class TabBadge {
    }
}
