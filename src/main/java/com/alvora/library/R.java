package com.alvora.library;

public final class R {

    public static final class attr {
        public static final int adSize = 2130772045;
        public static final int adSizes = 2130772046;
        public static final int adUnitId = 2130772047;
        public static final int circleCrop = 2130772232;
        public static final int imageAspectRatio = 2130772231;
        public static final int imageAspectRatioAdjust = 2130772230;
    }

    public static final class id {
        public static final int adjust_height = 2131558466;
        public static final int adjust_width = 2131558467;
        public static final int none = 2131558424;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131427334;
    }

    public static final class string {
        public static final int accept = 2131165218;
        public static final int app_name = 2131165221;
        public static final int auth_google_play_services_client_facebook_display_name = 2131165223;
        public static final int auth_google_play_services_client_google_display_name = 2131165224;
        public static final int common_google_play_services_unknown_issue = 2131165203;
        public static final int create_calendar_message = 2131165227;
        public static final int create_calendar_title = 2131165228;
        public static final int decline = 2131165229;
        public static final int store_picture_message = 2131165235;
        public static final int store_picture_title = 2131165236;
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131296547;
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] AdsAttrs = {2130772045, 2130772046, 2130772047};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] LoadingImageView = {2130772230, 2130772231, 2130772232};
    }
}
