package androidx.coordinatorlayout;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int coordinatorLayoutStyle = 2130968914;
        public static int keylines = 2130969203;
        public static int layout_anchor = 2130969216;
        public static int layout_anchorGravity = 2130969217;
        public static int layout_behavior = 2130969218;
        public static int layout_dodgeInsetEdges = 2130969267;
        public static int layout_insetEdge = 2130969277;
        public static int layout_keyline = 2130969278;
        public static int statusBarBackground = 2130969617;

        private attr() {
        }
    }

    public static final class id {
        public static int bottom = 2131361892;
        public static int end = 2131361985;
        public static int left = 2131362062;
        public static int none = 2131362146;
        public static int right = 2131362201;
        public static int start = 2131362270;
        public static int top = 2131362316;

        private id() {
        }
    }

    public static final class style {
        public static int Widget_Support_CoordinatorLayout = 2131952751;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] CoordinatorLayout = {2130969203, 2130969617};
        public static int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static int CoordinatorLayout_Layout_layout_anchor = 1;
        public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static int CoordinatorLayout_Layout_layout_behavior = 3;
        public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static int CoordinatorLayout_Layout_layout_keyline = 6;
        public static int[] CoordinatorLayout_Layout = {16842931, 2130969216, 2130969217, 2130969218, 2130969267, 2130969277, 2130969278};
        public static int CoordinatorLayout_keylines = 0;
        public static int CoordinatorLayout_statusBarBackground = 1;

        private styleable() {
        }
    }
}
