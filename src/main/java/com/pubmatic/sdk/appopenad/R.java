package com.pubmatic.sdk.appopenad;

public final class R {
    private R() {
    }

    public static final class animator {
        public static int pob_progress_animator = 0x7f020028;

        private animator() {
        }
    }

    public static final class color {
        public static int pob_app_name_text_color = 0x7f0604b8;
        public static int pob_app_open_header_bg = 0x7f0604b9;
        public static int pob_background_white = 0x7f0604ba;
        public static int pob_button_background = 0x7f0604bb;
        public static int pob_button_pressed = 0x7f0604bc;
        public static int pob_content_background = 0x7f0604bd;
        public static int pob_custom_page_background_color = 0x7f0604c1;
        public static int pob_forward_arrow_blue = 0x7f0604c2;
        public static int pob_forward_arrow_color = 0x7f0604c3;
        public static int pob_forward_text_color = 0x7f0604c4;
        public static int pob_forward_text_gray = 0x7f0604c5;
        public static int pob_semi_transparent_color = 0x7f0604cc;
        public static int pob_spinner_background = 0x7f0604ce;

        private color() {
        }
    }

    public static final class dimen {
        public static int pob_app_icon_margin_end = 0x7f070780;
        public static int pob_app_icon_size = 0x7f070781;
        public static int pob_app_name_max_width = 0x7f070782;
        public static int pob_app_name_text_size = 0x7f070783;
        public static int pob_content_padding = 0x7f070788;
        public static int pob_continue_text_margin_end = 0x7f070789;
        public static int pob_continue_text_size = 0x7f07078a;
        public static int pob_forward_arrow_margin_end = 0x7f0707d0;
        public static int pob_forward_arrow_size = 0x7f0707d1;
        public static int pob_forward_btn_margin_start = 0x7f0707d2;
        public static int pob_forward_btn_padding_end = 0x7f0707d3;
        public static int pob_forward_btn_padding_start = 0x7f0707d4;
        public static int pob_forward_btn_size = 0x7f0707d5;
        public static int pob_header_bottom_margin = 0x7f0707d6;
        public static int pob_header_height = 0x7f0707d7;
        public static int pob_header_item_spacing = 0x7f0707d8;
        public static int pob_header_left_corner_radius = 0x7f0707d9;
        public static int pob_header_padding = 0x7f0707da;
        public static int pob_header_padding_start = 0x7f0707db;
        public static int pob_header_right_corner_radius = 0x7f0707dc;
        public static int pob_header_width = 0x7f0707dd;
        public static int pob_loading_indicator_margin_end = 0x7f0707eb;
        public static int pob_vector_icon_height = 0x7f0707fd;
        public static int pob_vector_icon_width = 0x7f0707fe;
        public static int pob_webview_corner_radius = 0x7f0707ff;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int pob_circular_progress_drawable = 0x7f0806a3;
        public static int pob_header_rounded_background = 0x7f0806a8;
        public static int pob_ic_forward_arrow_blue = 0x7f0806b0;
        public static int pob_webview_rounded_background = 0x7f0806be;

        private drawable() {
        }
    }

    public static final class id {
        public static int pob_app_icon = 0x7f0a07d0;
        public static int pob_app_name = 0x7f0a07d1;
        public static int pob_app_open_forward_btn = 0x7f0a07d2;
        public static int pob_app_open_forward_icon = 0x7f0a07d3;
        public static int pob_content_container = 0x7f0a07d5;
        public static int pob_continue_to_app = 0x7f0a07d6;
        public static int pob_header_action_container = 0x7f0a07e2;
        public static int pob_header_container = 0x7f0a07e3;
        public static int pob_loading_indicator = 0x7f0a07ea;

        private id() {
        }
    }

    public static final class layout {
        public static int pob_app_open_ad_container = 0x7f0d030b;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 0x7f13003a;
        public static int pob_app_icon_description = 0x7f1303af;
        public static int pob_continue_to_app = 0x7f1303b0;
        public static int pob_forward_button_description = 0x7f1303b1;
        public static int pob_loading_progress_description = 0x7f1303b2;

        private string() {
        }
    }
}
