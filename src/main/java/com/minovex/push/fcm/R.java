package com.minovex.push.fcm;

public final class R {
    private R() {
    }

    public static final class string {

        private string() {
        }

        public static int minovex_push_channel_id = 0x7f1302e6;
        public static int minovex_push_channel_name = 0x7f1302e7;
    }
}
