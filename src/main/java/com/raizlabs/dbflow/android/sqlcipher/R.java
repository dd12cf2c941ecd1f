package com.raizlabs.dbflow.android.sqlcipher;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int icon = 2131230867;
    }

    public static final class id {
        private id() {}

        public static final int sqllog = 2131296723;
    }

    public static final class layout {
        private layout() {}

        public static final int main = 2131492932;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 2131755048;
        public static final int hello = 2131755103;
    }
}
