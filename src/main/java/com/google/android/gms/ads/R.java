package com.google.android.gms.ads;

public final class R
{
  public static final class attr
  {
    public static final int adSize = 2130772019;
    public static final int adSizes = 2130772020;
    public static final int adUnitId = 2130772021;
    public static final int circleCrop = 2130772146;
    public static final int imageAspectRatio = 2130772145;
    public static final int imageAspectRatioAdjust = 2130772144;
  }

  public static final class color
  {
    public static final int common_action_bar_splitter = 2131624010;
    public static final int common_signin_btn_dark_text_default = 2131624011;
    public static final int common_signin_btn_dark_text_disabled = 2131624012;
    public static final int common_signin_btn_dark_text_focused = 2131624013;
    public static final int common_signin_btn_dark_text_pressed = 2131624014;
    public static final int common_signin_btn_default_background = 2131624015;
    public static final int common_signin_btn_light_text_default = 2131624016;
    public static final int common_signin_btn_light_text_disabled = 2131624017;
    public static final int common_signin_btn_light_text_focused = 2131624018;
    public static final int common_signin_btn_light_text_pressed = 2131624019;
    public static final int common_signin_btn_text_dark = 2131624199;
    public static final int common_signin_btn_text_light = 2131624200;
  }

  public static final class drawable
  {
    public static final int common_full_open_on_phone = 2130837712;
    public static final int common_ic_googleplayservices = 2130837713;
    public static final int common_signin_btn_icon_dark = 2130837714;
    public static final int common_signin_btn_icon_disabled_dark = 2130837715;
    public static final int common_signin_btn_icon_disabled_focus_dark = 2130837716;
    public static final int common_signin_btn_icon_disabled_focus_light = 2130837717;
    public static final int common_signin_btn_icon_disabled_light = 2130837718;
    public static final int common_signin_btn_icon_focus_dark = 2130837719;
    public static final int common_signin_btn_icon_focus_light = 2130837720;
    public static final int common_signin_btn_icon_light = 2130837721;
    public static final int common_signin_btn_icon_normal_dark = 2130837722;
    public static final int common_signin_btn_icon_normal_light = 2130837723;
    public static final int common_signin_btn_icon_pressed_dark = 2130837724;
    public static final int common_signin_btn_icon_pressed_light = 2130837725;
    public static final int common_signin_btn_text_dark = 2130837726;
    public static final int common_signin_btn_text_disabled_dark = 2130837727;
    public static final int common_signin_btn_text_disabled_focus_dark = 2130837728;
    public static final int common_signin_btn_text_disabled_focus_light = 2130837729;
    public static final int common_signin_btn_text_disabled_light = 2130837730;
    public static final int common_signin_btn_text_focus_dark = 2130837731;
    public static final int common_signin_btn_text_focus_light = 2130837732;
    public static final int common_signin_btn_text_light = 2130837733;
    public static final int common_signin_btn_text_normal_dark = 2130837734;
    public static final int common_signin_btn_text_normal_light = 2130837735;
    public static final int common_signin_btn_text_pressed_dark = 2130837736;
    public static final int common_signin_btn_text_pressed_light = 2130837737;
    public static final int ic_plusone_medium_off_client = 2130837805;
    public static final int ic_plusone_small_off_client = 2130837806;
    public static final int ic_plusone_standard_off_client = 2130837807;
    public static final int ic_plusone_tall_off_client = 2130837808;
  }

  public static final class id
  {
    public static final int adjust_height = 2131689561;
    public static final int adjust_width = 2131689562;
    public static final int none = 2131689521;
    public static final int normal = 2131689517;
    public static final int wrap_content = 2131689572;
  }

  public static final class integer
  {
    public static final int google_play_services_version = 2131492883;
  }

  public static final class raw
  {
    public static final int gtm_analytics = 2131099648;
  }

  public static final class string
  {
    public static final int accept = 2131165451;
    public static final int auth_google_play_services_client_facebook_display_name = 2131165490;
    public static final int auth_google_play_services_client_google_display_name = 2131165491;
    public static final int common_android_wear_notification_needs_update_text = 2131165204;
    public static final int common_android_wear_update_text = 2131165205;
    public static final int common_android_wear_update_title = 2131165206;
    public static final int common_google_play_services_api_unavailable_text = 2131165207;
    public static final int common_google_play_services_enable_button = 2131165208;
    public static final int common_google_play_services_enable_text = 2131165209;
    public static final int common_google_play_services_enable_title = 2131165210;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131165211;
    public static final int common_google_play_services_install_button = 2131165212;
    public static final int common_google_play_services_install_text_phone = 2131165213;
    public static final int common_google_play_services_install_text_tablet = 2131165214;
    public static final int common_google_play_services_install_title = 2131165215;
    public static final int common_google_play_services_invalid_account_text = 2131165216;
    public static final int common_google_play_services_invalid_account_title = 2131165217;
    public static final int common_google_play_services_needs_enabling_title = 2131165218;
    public static final int common_google_play_services_network_error_text = 2131165219;
    public static final int common_google_play_services_network_error_title = 2131165220;
    public static final int common_google_play_services_notification_needs_update_title = 2131165221;
    public static final int common_google_play_services_notification_ticker = 2131165222;
    public static final int common_google_play_services_sign_in_failed_text = 2131165223;
    public static final int common_google_play_services_sign_in_failed_title = 2131165224;
    public static final int common_google_play_services_unknown_issue = 2131165225;
    public static final int common_google_play_services_unsupported_text = 2131165226;
    public static final int common_google_play_services_unsupported_title = 2131165227;
    public static final int common_google_play_services_update_button = 2131165228;
    public static final int common_google_play_services_update_text = 2131165229;
    public static final int common_google_play_services_update_title = 2131165230;
    public static final int common_google_play_services_updating_text = 2131165231;
    public static final int common_google_play_services_updating_title = 2131165232;
    public static final int common_open_on_phone = 2131165233;
    public static final int common_signin_button_text = 2131165506;
    public static final int common_signin_button_text_long = 2131165507;
    public static final int create_calendar_message = 2131165510;
    public static final int create_calendar_title = 2131165511;
    public static final int decline = 2131165512;
    public static final int store_picture_message = 2131165611;
    public static final int store_picture_title = 2131165612;
  }

  public static final class style
  {
    public static final int Theme_IAPTheme = 2131427776;
  }

  public static final class styleable
  {
    public static final int[] AdsAttrs = { 2130772019, 2130772020, 2130772021 };
    public static final int AdsAttrs_adSize = 0;
    public static final int AdsAttrs_adSizes = 1;
    public static final int AdsAttrs_adUnitId = 2;
    public static final int[] LoadingImageView = { 2130772144, 2130772145, 2130772146 };
    public static final int LoadingImageView_circleCrop = 2;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;
  }
}
