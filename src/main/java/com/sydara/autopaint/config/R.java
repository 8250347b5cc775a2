package com.sydara.autopaint.config;

public final class R {
    private R() {}

    public static final class style {
        public static final int AppTheme = 0x7f10000d;

        public static final int AppBaseTheme = 0x7f10000c;

        private style() {}
    }

    public static final class string {
        public static final int action_settings = 0x7f0f001b;

        public static final int app_name = 0x7f0f001d;

        public static final int hello_world = 0x7f0f004a;

        private string() {}
    }

    public static final class menu {
        public static final int main = 0x7f0c0004;

        private menu() {}
    }

    public static final class layout {
        public static final int activity_main = 0x7f0b0034;

        private layout() {}
    }

    public static final class id {
        public static final int action_settings = 0x7f080040;

        private id() {}
    }

    public static final class drawable {
        public static final int ic_launcher = 0x7f0700fc;

        private drawable() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f06004f;

        public static final int activity_vertical_margin = 0x7f060051;

        private dimen() {}
    }
}
