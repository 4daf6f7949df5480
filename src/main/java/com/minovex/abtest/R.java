package com.minovex.abtest;

public final class R {
    private R() {
    }

    public static final class bool {
        public static int is_tablet = 2131034120;

        private bool() {
        }
    }

    public static final class string {
        public static int app_name = 2131951674;

        private string() {
        }
    }
}
