package com.jalbelor.footmarkssdk;

public final class R {

    public final static class xml {
        public static final int app_tracker = 2131099648;
        public static final int global_tracker = 2131099650;
    }

    public final static class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int MapAttrs_ambientEnabled = 16;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_liteMode = 6;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 7;
        public static final int MapAttrs_uiMapToolbar = 15;
        public static final int MapAttrs_uiRotateGestures = 8;
        public static final int MapAttrs_uiScrollGestures = 9;
        public static final int MapAttrs_uiTiltGestures = 10;
        public static final int MapAttrs_uiZoomControls = 11;
        public static final int MapAttrs_uiZoomGestures = 12;
        public static final int MapAttrs_useViewLifecycle = 13;
        public static final int MapAttrs_zOrderOnTop = 14;
        public static final int[] AdsAttrs = {2130772036, 2130772037, 2130772038};
        public static final int[] LoadingImageView = {2130772068, 2130772069, 2130772070};
        public static final int[] MapAttrs = {2130772071, 2130772072, 2130772073, 2130772074, 2130772075, 2130772076,
                2130772077, 2130772078, 2130772079, 2130772080, 2130772081, 2130772082, 2130772083, 2130772084,
                2130772085, 2130772086, 2130772087};
    }

    public final static class style{
        public static final int AppBaseTheme = 2131361796;
        public static final int AppTheme = 2131361979;
        public static final int Theme_IAPTheme = 2131362175;
    }

    static public final class string{
        static public final int accept=2131230807;
        static public final int app_name=2131230839;
        static public final int common_google_play_services_api_unavailable_text=2131230736;
        static public final int common_google_play_services_enable_button=2131230737;
        static public final int common_google_play_services_enable_text=2131230738;
        static public final int common_google_play_services_enable_title=2131230739;
        static public final int common_google_play_services_install_button=2131230741;
        static public final int common_google_play_services_install_text_phone=2131230742;
        static public final int common_google_play_services_install_text_tablet=2131230743;
        static public final int common_google_play_services_install_title=2131230744;
        static public final int common_google_play_services_invalid_account_text=2131230745;
        static public final int common_google_play_services_invalid_account_title=2131230746;
        static public final int common_google_play_services_network_error_text=2131230748;
        static public final int common_google_play_services_network_error_title=2131230749;
        static public final int common_google_play_services_notification_ticker=2131230751;
        static public final int common_google_play_services_sign_in_failed_text=2131230752;
        static public final int common_google_play_services_sign_in_failed_title=2131230753;
        static public final int common_google_play_services_unknown_issue=2131230754;
        static public final int common_google_play_services_unsupported_text=2131230755;
        static public final int common_google_play_services_unsupported_title=2131230756;
        static public final int common_google_play_services_update_button=2131230757;
        static public final int common_google_play_services_update_text=2131230758;
        static public final int common_google_play_services_update_title=2131230759;
        static public final int common_google_play_services_updating_text=2131230760;
        static public final int common_google_play_services_updating_title=2131230761;
        static public final int common_open_on_phone=2131230762;
        static public final int common_signin_button_text=2131230984;
        static public final int common_signin_button_text_long=2131230985;
        static public final int create_calendar_message=2131231015;
        static public final int create_calendar_title=2131231016;
        static public final int decline=2131231032;
        static public final int store_picture_message=2131231569;
        static public final int store_picture_title=2131231570;
    }

    public final static class raw{
        public static final int gtm_analytics = 2131165189;
    }

    public final static class layout{
        public static final int about_activity = 2130903065;
        public static final int custom_screen = 2130903121;
        public static final int video_loading_progress = 2130903294;
    }

    public final static class integer{
        public static final int google_play_services_version = 2131492880;
    }

    public final static class id{
        public static final int about=2131689580;
        public static final int adjust_height=2131689507;
        public static final int adjust_width=2131689508;
        public static final int btnLearnMore=2131689581;
        public static final int close=2131689582;
        public static final int error_console=2131689906;
        public static final int fullscreen_custom_content=2131689905;
        public static final int hybrid=2131689509;
        public static final int main_content=2131689907;
        public static final int none=2131689499;
        public static final int normal=2131689495;
        public static final int progress_indicator=2131690379;
        public static final int satellite=2131689510;
        public static final int terrain=2131689511;
    }

    public final static class drawable{
        public static final int about_panel = 2130837566;
        public static final int common_full_open_on_phone = 2130837717;
        public static final int common_ic_googleplayservices = 2130837718;
        public static final int ic_launcher = 2130837854;
        public static final int learn_more = 2130837975;
        public static final int powered_by_google_dark = 2130838068;
        public static final int powered_by_google_light = 2130838069;
    }

    public final static class dimen{
    }

    public final static class color{
        public static final int common_action_bar_splitter = 2131558450;
    }

    public final static class attr{
        public static final int adSize = 2130772036;
        public static final int adSizes = 2130772037;
        public static final int adUnitId = 2130772038;
        public static final int ambientEnabled = 2130772087;
        public static final int cameraBearing = 2130772072;
        public static final int cameraTargetLat = 2130772073;
        public static final int cameraTargetLng = 2130772074;
        public static final int cameraTilt = 2130772075;
        public static final int cameraZoom = 2130772076;
        public static final int circleCrop = 2130772070;
        public static final int imageAspectRatio = 2130772069;
        public static final int imageAspectRatioAdjust = 2130772068;
        public static final int liteMode = 2130772077;
        public static final int mapType = 2130772071;
        public static final int uiCompass = 2130772078;
        public static final int uiMapToolbar = 2130772086;
        public static final int uiRotateGestures = 2130772079;
        public static final int uiScrollGestures = 2130772080;
        public static final int uiTiltGestures = 2130772081;
        public static final int uiZoomControls = 2130772082;
        public static final int uiZoomGestures = 2130772083;
        public static final int useViewLifecycle = 2130772084;
        public static final int zOrderOnTop = 2130772085;
    }
}
