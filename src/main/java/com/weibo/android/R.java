package com.weibo.android;

public final class R {

    public static final class attr {
    }

    public static final class color {
        public static int dialog_title_blue = 2130968578;
        public static int text_num_gray = 2130968577;
        public static int transparent = 2130968576;
    }

    public static final class drawable {
        public static int bg_btn = 2130837504;
        public static int bg_content = 2130837505;
        public static int bg_delwords = 2130837506;
        public static int bg_delwords_nor = 2130837507;
        public static int bg_delwords_sel = 2130837508;
        public static int bg_title = 2130837509;
        public static int close_normal = 2130837510;
        public static int close_press = 2130837511;
        public static int close_selector = 2130837512;
        public static int del_pic = 2130837513;
        public static int dialog_bg = 2130837514;
        public static int dota = 2130837515;
        public static int icon = 2130837516;
        public static int icon_delwords = 2130837517;
        public static int image_background = 2130837518;
        public static int title_logo = 2130837519;
    }

    public static final class dimen {
        public static int dialog_bottom_margin = 2131034115;
        public static int dialog_btn_close_right_margin = 2131034116;
        public static int dialog_btn_close_top_margin = 2131034117;
        public static int dialog_left_margin = 2131034112;
        public static int dialog_right_margin = 2131034114;
        public static int dialog_title_height = 2131034119;
        public static int dialog_title_logo_left_margin = 2131034118;
        public static int dialog_top_margin = 2131034113;
    }

    public static final class id {
        public static int btnClose = 2131230721;
        public static int btnSend = 2131230722;
        public static int etEdit = 2131230730;
        public static int flPic = 2131230727;
        public static int ivDelPic = 2131230729;
        public static int ivImage = 2131230728;
        public static int llImage = 2131230723;
        public static int ll_text_limit_unit = 2131230725;
        public static int rlTitle = 2131230720;
        public static int rlTotal = 2131230724;
        public static int tv_text_limit = 2131230726;
    }

    public static final class layout {
        public static int share_mblog_view = 2130903040;
    }

    public static final class string {
        public static int app_name = 2131099653;
        public static int attention = 2131099648;
        public static int cancel = 2131099651;
        public static int close = 2131099655;
        public static int delete_all = 2131099649;
        public static int del_pic = 2131099660;
        public static int hello = 2131099652;
        public static int ok = 2131099650;
        public static int please_login = 2131099657;
        public static int send = 2131099654;
        public static int send_failed = 2131099659;
        public static int send_sucess = 2131099658;
        public static int share_dialog_title = 2131099656;
    }

    public static final class style {
        public static int ContentOverlay = 2131165184;
    }
}
