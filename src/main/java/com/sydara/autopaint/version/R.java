package com.sydara.autopaint.version;

public final class R {
    private R() {}

    public static final class dimen {
        private dimen() {}

        public static final int activity_horizontal_margin=0x7f06004f;

        public static final int activity_vertical_margin=0x7f060051;
    }

    public static final class drawable {
        private drawable() {}

        public static final int ic_launcher=0x7f0700fc;
    }

    public static final class id {
        private id() {}

        public static final int action_settings=0x7f080040;
    }

    public static final class menu {
        private menu() {}

        public static final int main=0x7f0c0004;
    }

    public static final class string {
        private string() {}

        public static final int action_settings=0x7f0f001b;

        public static final int app_name=0x7f0f001d;

        public static final int hello_world=0x7f0f004a;
    }

    public static final class style {
        private style() {}

        public static final int AppBaseTheme=0x7f10000c;

        public static final int AppTheme=0x7f10000d;
    }
}
