/*
 * Maps each drawable name to a fixed int in the Android resource-identifier layout 0xPPTTEEEE. PP
 * is the package byte 0x7f, TT is the type byte 0x08, and EEEE is a 16-bit entry index. The class
 * holds no logic and no mutable state, so nothing needs to be called or set up in any order before
 * a value is read. Each value is only a key: the drawable behind it is resolved at run time
 * through the platform's resource lookup, not by anything declared here. Every constant shown here
 * starts with 0x7f08, so the entry index alone tells the constants apart.
 */
package com.selvevan.grizzly;

/**
 * Final, with only a private constructor, so it can be neither subclassed nor instantiated and
 * every member is reached statically. All fields are static final ints set to literals, which
 * makes them compile-time constants. Java copies such values into the classes that read them, so a
 * class compiled against one value keeps using that value until it is recompiled. Being constant
 * expressions, they can also serve as switch case labels, and that only compiles while the labels
 * in one switch stay distinct.
 */
public final class R$drawable {

    /**
     * Worked decode of the first value, 0x7f08002b: the package byte is 0x7f, the type byte is
     * 0x08 and the entry index is 0x002b, which is 43. In decimal the whole int is 0x7f080000
     * (2131230720) plus 43, giving 2131230763, the form a log or debugger shows. The top byte 0x7f
     * is below 0x80, so the sign bit is clear and every value in this class is a positive int.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08002b;

    /**
     * Only the entry index moves from here on, by one per constant in this stretch: 0x2b for the
     * previous field, 0x2c (44) for this one, 0x2d next. The package and type bytes stay 0x7f and
     * 0x08 throughout.
     */
    public static final int abc_action_bar_item_background_material = 0x7f08002c;

    public static final int abc_btn_borderless_material = 0x7f08002d;

    public static final int abc_btn_check_material = 0x7f08002e;

    public static final int abc_btn_check_material_anim = 0x7f08002f;

    /**
     * The numeric suffixes belong to the names and bear no relation to the ids. _000 maps to entry
     * 0x30 and _015 to 0x31, consecutive even though the suffixes jump by fifteen, so a suffix
     * cannot be used to compute an id.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080030;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080031;

    public static final int abc_btn_colored_material = 0x7f080032;

    public static final int abc_btn_default_mtrl_shape = 0x7f080033;

    public static final int abc_btn_radio_material = 0x7f080034;

    public static final int abc_btn_radio_material_anim = 0x7f080035;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080036;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080037;

    /**
     * The same holds for these two longer suffixes: _00001 and _00012 sit at the adjacent entries
     * 0x38 and 0x39.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080038;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080039;

    public static final int abc_cab_background_internal_bg = 0x7f08003a;

    public static final int abc_cab_background_top_material = 0x7f08003b;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08003c;

    public static final int abc_control_background_material = 0x7f08003d;

    public static final int abc_dialog_material_background = 0x7f08003e;

    public static final int abc_edit_text_material = 0x7f08003f;

    public static final int abc_ic_ab_back_material = 0x7f080040;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080041;

    public static final int abc_ic_clear_material = 0x7f080042;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080043;

    public static final int abc_ic_go_search_api_material = 0x7f080044;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080045;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080046;

    public static final int abc_ic_menu_overflow_material = 0x7f080047;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080048;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080049;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08004a;

    public static final int abc_ic_search_api_material = 0x7f08004b;

    public static final int abc_ic_voice_search_api_material = 0x7f08004c;

    public static final int abc_item_background_holo_dark = 0x7f08004d;

    public static final int abc_item_background_holo_light = 0x7f08004e;

    public static final int abc_list_divider_material = 0x7f08004f;

    public static final int abc_list_divider_mtrl_alpha = 0x7f080050;

    public static final int abc_list_focused_holo = 0x7f080051;

    public static final int abc_list_longpressed_holo = 0x7f080052;

    public static final int abc_list_pressed_holo_dark = 0x7f080053;

    public static final int abc_list_pressed_holo_light = 0x7f080054;

    /**
     * Identifier length carries no cost in the value; this long name holds an ordinary entry, 0x55
     * (85), one above the name just before it.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080055;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f080056;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f080057;

    public static final int abc_list_selector_disabled_holo_light = 0x7f080058;

    public static final int abc_list_selector_holo_dark = 0x7f080059;

    public static final int abc_list_selector_holo_light = 0x7f08005a;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08005b;

    public static final int abc_popup_background_mtrl_mult = 0x7f08005c;

    public static final int abc_ratingbar_indicator_material = 0x7f08005d;

    public static final int abc_ratingbar_material = 0x7f08005e;

    public static final int abc_ratingbar_small_material = 0x7f08005f;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080060;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080061;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080062;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080063;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080064;

    public static final int abc_seekbar_thumb_material = 0x7f080065;

    public static final int abc_seekbar_tick_mark_material = 0x7f080066;

    public static final int abc_seekbar_track_material = 0x7f080067;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f080068;

    public static final int abc_spinner_textfield_background_material = 0x7f080069;

    public static final int abc_star_black_48dp = 0x7f08006a;

    public static final int abc_star_half_black_48dp = 0x7f08006b;

    public static final int abc_switch_thumb_material = 0x7f08006c;

    public static final int abc_switch_track_mtrl_alpha = 0x7f08006d;

    public static final int abc_tab_indicator_material = 0x7f08006e;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08006f;

    public static final int abc_text_cursor_material = 0x7f080070;

    public static final int abc_text_select_handle_left_mtrl = 0x7f080071;

    public static final int abc_text_select_handle_middle_mtrl = 0x7f080072;

    public static final int abc_text_select_handle_right_mtrl = 0x7f080073;

    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080074;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f080075;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080076;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080077;

    public static final int abc_textfield_search_material = 0x7f080078;

    /**
     * Entry 0x79, which is 121, closes the run of names that begin with abc_; that run spans
     * entries 0x2b through 0x79.
     */
    public static final int abc_vector_test = 0x7f080079;

    public static final int autocomplete_list_item_icon_background = 0x7f08007a;

    /**
     * Its entry is 0x7b, and the show variant below takes 0x7c. m3_avd_hide_password further down
     * ends with the same words but has its own id, 0x250, so matching name endings never means
     * matching values.
     */
    public static final int avd_hide_password = 0x7f08007b;

    public static final int avd_show_password = 0x7f08007c;

    /**
     * The background_ names start here at entry 0x7d (125) and continue in name order until
     * background_user_profile_sticky_pressed at 0x9f.
     */
    public static final int background_about_me_edit_text = 0x7f08007d;

    public static final int background_about_me_field = 0x7f08007e;

    public static final int background_additional_filter = 0x7f08007f;

    /**
     * A _selected or _pressed name is a separate int with no link to its plain partner inside this
     * class. Any pairing of normal and selected states is made by whatever code picks between the
     * two ids.
     */
    public static final int background_additional_filter_selected = 0x7f080080;

    public static final int background_base_dialog = 0x7f080081;

    public static final int background_chat_input_message = 0x7f080082;

    public static final int background_chat_my_message = 0x7f080083;

    public static final int background_chat_other_message = 0x7f080084;

    public static final int background_input_role_radio_button = 0x7f080085;

    public static final int background_input_role_radio_button_selected = 0x7f080086;

    public static final int background_launcher_screen = 0x7f080087;

    public static final int background_location = 0x7f080088;

    public static final int background_menu_block_and_report_user = 0x7f080089;

    public static final int background_notification = 0x7f08008a;

    public static final int background_onboarding = 0x7f08008b;

    public static final int background_onboarding_blackout_gradient = 0x7f08008c;

    public static final int background_onboarding_button = 0x7f08008d;

    public static final int background_onboarding_title = 0x7f08008e;

    public static final int background_premium_bottom_sheet = 0x7f08008f;

    public static final int background_premium_description = 0x7f080090;

    public static final int background_premium_feature = 0x7f080091;

    public static final int background_premium_feature_pressed = 0x7f080092;

    public static final int background_report_user_input_field = 0x7f080093;

    public static final int background_round_orange_button = 0x7f080094;

    public static final int background_shadow_premium_bottom_sheet = 0x7f080095;

    /**
     * Entry 0x96. bg_lunch_screen, compat_splash_screen and ic_splash further down hold different
     * entries, so choosing between them means naming the exact constant.
     */
    public static final int background_splash = 0x7f080096;

    public static final int background_travel_search = 0x7f080097;

    public static final int background_user_profile_action_bar = 0x7f080098;

    public static final int background_user_profile_button_default = 0x7f080099;

    public static final int background_user_profile_button_pressed = 0x7f08009a;

    public static final int background_user_profile_chips = 0x7f08009b;

    public static final int background_user_profile_content = 0x7f08009c;

    public static final int background_user_profile_emotions = 0x7f08009d;

    public static final int background_user_profile_sticky_default = 0x7f08009e;

    public static final int background_user_profile_sticky_pressed = 0x7f08009f;

    /**
     * Entry 0xa0, which is 160. It lies between the background_ block, ending at 0x9f, and the bb_
     * and bg_ names, which begin at 0xa1.
     */
    public static final int bar_indicator = 0x7f0800a0;

    public static final int bb_bottom_bar_top_shadow = 0x7f0800a1;

    public static final int bd_recent_private_photos = 0x7f0800a2;

    /**
     * The bg_ names run from entry 0xa3 here to bg_welcome at 0xb7, ordered by name like their
     * neighbours.
     */
    public static final int bg_bottom_sheet_dialog_fragment = 0x7f0800a3;

    public static final int bg_bottom_sheet_dialog_fragment_black = 0x7f0800a4;

    public static final int bg_chip_phrases = 0x7f0800a5;

    public static final int bg_circular_black = 0x7f0800a6;

    public static final int bg_custom_thumb = 0x7f0800a7;

    public static final int bg_custom_track = 0x7f0800a8;

    public static final int bg_fingerprint_dialog = 0x7f0800a9;

    public static final int bg_grey_boarder = 0x7f0800aa;

    public static final int bg_item_looking_for = 0x7f0800ab;

    public static final int bg_item_photo_filter = 0x7f0800ac;

    public static final int bg_lunch_screen = 0x7f0800ad;

    public static final int bg_message_count = 0x7f0800ae;

    public static final int bg_photo_filter_default = 0x7f0800af;

    public static final int bg_photo_filter_selected = 0x7f0800b0;

    public static final int bg_photo_upload_crop_border = 0x7f0800b1;

    public static final int bg_premium_option_tile = 0x7f0800b2;

    public static final int bg_premium_option_tile_selected = 0x7f0800b3;

    public static final int bg_red_curve = 0x7f0800b4;

    public static final int bg_trial_banner = 0x7f0800b5;

    public static final int bg_view_pager_indicator = 0x7f0800b6;

    public static final int bg_welcome = 0x7f0800b7;

    /**
     * This bare one-word name holds entry 0xb8 (184). The equally short name top near the end
     * holds 0x32a, a separate value.
     */
    public static final int bottom = 0x7f0800b8;

    public static final int bottom_sheet_grabber = 0x7f0800b9;

    public static final int btn_checkbox_checked_mtrl = 0x7f0800ba;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800bb;

    public static final int btn_checkbox_unchecked_mtrl = 0x7f0800bc;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800bd;

    public static final int btn_clear = 0x7f0800be;

    /**
     * Entry 0xbf. The _small variant right after it is 0xc0, a separate id that happens to sit
     * next to it.
     */
    public static final int btn_grrrr = 0x7f0800bf;

    public static final int btn_grrrr_small = 0x7f0800c0;

    public static final int btn_radio_off_mtrl = 0x7f0800c1;

    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800c2;

    public static final int btn_radio_on_mtrl = 0x7f0800c3;

    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800c4;

    /**
     * Entry 0xc5, which is 197.
     */
    public static final int cancel_icon = 0x7f0800c5;

    public static final int chat_dark_bubble = 0x7f0800c6;

    public static final int chat_dark_bubble_grrrr = 0x7f0800c7;

    public static final int chat_red_bubble = 0x7f0800c8;

    public static final int chat_red_bubble_grrrr = 0x7f0800c9;

    public static final int circle_indicator_active = 0x7f0800ca;

    public static final int circle_indicator_inactive = 0x7f0800cb;

    public static final int circle_user_offline = 0x7f0800cc;

    public static final int circle_user_online = 0x7f0800cd;

    public static final int collapse = 0x7f0800ce;

    /**
     * The com_ prefixed names span entries 0xcf through 0xe5, which is 23 consecutive values
     * counting both ends. Each one is still a single independent int.
     */
    public static final int com_facebook_auth_dialog_background = 0x7f0800cf;

    public static final int com_facebook_auth_dialog_cancel_background = 0x7f0800d0;

    public static final int com_facebook_auth_dialog_header_background = 0x7f0800d1;

    public static final int com_facebook_button_background = 0x7f0800d2;

    public static final int com_facebook_button_icon = 0x7f0800d3;

    public static final int com_facebook_button_like_background = 0x7f0800d4;

    public static final int com_facebook_button_like_icon_selected = 0x7f0800d5;

    public static final int com_facebook_button_send_background = 0x7f0800d6;

    public static final int com_facebook_button_send_icon_blue = 0x7f0800d7;

    public static final int com_facebook_button_send_icon_white = 0x7f0800d8;

    public static final int com_facebook_close = 0x7f0800d9;

    public static final int com_facebook_favicon_blue = 0x7f0800da;

    public static final int com_facebook_profile_picture_blank_portrait = 0x7f0800db;

    public static final int com_facebook_profile_picture_blank_square = 0x7f0800dc;

    public static final int com_facebook_send_button_icon = 0x7f0800dd;

    public static final int com_facebook_tooltip_black_background = 0x7f0800de;

    public static final int com_facebook_tooltip_black_bottomnub = 0x7f0800df;

    public static final int com_facebook_tooltip_black_topnub = 0x7f0800e0;

    public static final int com_facebook_tooltip_black_xout = 0x7f0800e1;

    public static final int com_facebook_tooltip_blue_background = 0x7f0800e2;

    public static final int com_facebook_tooltip_blue_bottomnub = 0x7f0800e3;

    public static final int com_facebook_tooltip_blue_topnub = 0x7f0800e4;

    public static final int com_facebook_tooltip_blue_xout = 0x7f0800e5;

    /**
     * Entry 0xe6 (230). The common_ names that follow cover 0xe7 through 0xf8, with the dark,
     * disabled and light variants interleaved by name order.
     */
    public static final int common_full_open_on_phone = 0x7f0800e6;

    public static final int common_google_signin_btn_icon_dark = 0x7f0800e7;

    public static final int common_google_signin_btn_icon_dark_focused = 0x7f0800e8;

    public static final int common_google_signin_btn_icon_dark_normal = 0x7f0800e9;

    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0800ea;

    public static final int common_google_signin_btn_icon_disabled = 0x7f0800eb;

    public static final int common_google_signin_btn_icon_light = 0x7f0800ec;

    public static final int common_google_signin_btn_icon_light_focused = 0x7f0800ed;

    public static final int common_google_signin_btn_icon_light_normal = 0x7f0800ee;

    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0800ef;

    public static final int common_google_signin_btn_text_dark = 0x7f0800f0;

    public static final int common_google_signin_btn_text_dark_focused = 0x7f0800f1;

    public static final int common_google_signin_btn_text_dark_normal = 0x7f0800f2;

    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0800f3;

    public static final int common_google_signin_btn_text_disabled = 0x7f0800f4;

    public static final int common_google_signin_btn_text_light = 0x7f0800f5;

    public static final int common_google_signin_btn_text_light_focused = 0x7f0800f6;

    public static final int common_google_signin_btn_text_light_normal = 0x7f0800f7;

    public static final int common_google_signin_btn_text_light_normal_background = 0x7f0800f8;

    /**
     * Entry 0xf9. The _no_icon_background variant on the next constant is 0xfa.
     */
    public static final int compat_splash_screen = 0x7f0800f9;

    public static final int compat_splash_screen_no_icon_background = 0x7f0800fa;

    public static final int copy = 0x7f0800fb;

    /**
     * Entry 0xfc, the last one here that keeps the plain one-step climb before the next three
     * constants break it.
     */
    public static final int current_tab_indicator = 0x7f0800fc;

    /**
     * Value order and listing order part here. This constant holds 0xfe and the next holds 0xff,
     * while cursor_pointer_shape, listed after both, holds 0xfd. Java gives no meaning to the
     * order in which fields are declared, so any code must look each id up by name and never
     * compute it from a neighbour's position.
     */
    public static final int custom_thumb_blue = 0x7f0800fe;

    public static final int custom_track_blue = 0x7f0800ff;

    /**
     * Entry 0xfd, one below the two constants listed above it.
     */
    public static final int cursor_pointer_shape = 0x7f0800fd;

    /**
     * Entry 0x100, which is 256, the first index past one byte. The entry field is 16 bits wide,
     * so growing past 0xff does not touch the type byte 0x08; it would reach that byte only after
     * 0xffff.
     */
    public static final int design_fab_background = 0x7f080100;

    public static final int design_ic_visibility = 0x7f080101;

    public static final int design_ic_visibility_off = 0x7f080102;

    public static final int design_password_eye = 0x7f080103;

    public static final int design_snackbar_background = 0x7f080104;

    /**
     * Six emoji_ names take the consecutive entries 0x105 through 0x10a, ordered alphabetically by
     * name rather than by any other order.
     */
    public static final int emoji_blush = 0x7f080105;

    public static final int emoji_devil = 0x7f080106;

    public static final int emoji_fire = 0x7f080107;

    public static final int emoji_love = 0x7f080108;

    public static final int emoji_smiley = 0x7f080109;

    public static final int emoji_wink = 0x7f08010a;

    /**
     * The exomedia_ names occupy entries 0x10b through 0x112, eight values in all.
     */
    public static final int exomedia_controls_button_background = 0x7f08010b;

    public static final int exomedia_ic_fast_forward_white = 0x7f08010c;

    public static final int exomedia_ic_fullscreen_white_24dp = 0x7f08010d;

    public static final int exomedia_ic_pause_white = 0x7f08010e;

    public static final int exomedia_ic_play_arrow_white = 0x7f08010f;

    public static final int exomedia_ic_rewind_white = 0x7f080110;

    public static final int exomedia_ic_skip_next_white = 0x7f080111;

    public static final int exomedia_ic_skip_previous_white = 0x7f080112;

    public static final int expand_icon = 0x7f080113;

    /**
     * Entry 0x114, which is 276.
     */
    public static final int fab = 0x7f080114;

    public static final int google_maps_attribution_image = 0x7f080115;

    public static final int googleg_disabled_color_18 = 0x7f080116;

    public static final int googleg_standard_color_18 = 0x7f080117;

    public static final int googlemaps_logo_withdarkoutline = 0x7f080118;

    /**
     * The gph_ names run from 0x119 here to 0x147, 47 values, consistent with one step per
     * constant (0x147 − 0x119 + 1 = 47).
     */
    public static final int gph_action_background = 0x7f080119;

    public static final int gph_avatar_default = 0x7f08011a;

    public static final int gph_drag_spot = 0x7f08011b;

    public static final int gph_gif_branding = 0x7f08011c;

    public static final int gph_grid_view_selector_pressed = 0x7f08011d;

    public static final int gph_ic_back = 0x7f08011e;

    public static final int gph_ic_back_white = 0x7f08011f;

    public static final int gph_ic_caption_off = 0x7f080120;

    public static final int gph_ic_caption_on = 0x7f080121;

    public static final int gph_ic_clips = 0x7f080122;

    public static final int gph_ic_close = 0x7f080123;

    public static final int gph_ic_emoji = 0x7f080124;

    public static final int gph_ic_gif = 0x7f080125;

    public static final int gph_ic_info_toolbar = 0x7f080126;

    /**
     * The plain loader name sits at 0x127. Its nine lettered variants, _1a through _3c, follow at
     * 0x128 through 0x130.
     */
    public static final int gph_ic_loader = 0x7f080127;

    public static final int gph_ic_loader_1a = 0x7f080128;

    public static final int gph_ic_loader_1b = 0x7f080129;

    public static final int gph_ic_loader_1c = 0x7f08012a;

    public static final int gph_ic_loader_2a = 0x7f08012b;

    public static final int gph_ic_loader_2b = 0x7f08012c;

    public static final int gph_ic_loader_2c = 0x7f08012d;

    public static final int gph_ic_loader_3a = 0x7f08012e;

    public static final int gph_ic_loader_3b = 0x7f08012f;

    public static final int gph_ic_loader_3c = 0x7f080130;

    public static final int gph_ic_locked_red = 0x7f080131;

    public static final int gph_ic_no_sound = 0x7f080132;

    public static final int gph_ic_recent = 0x7f080133;

    public static final int gph_ic_search_black = 0x7f080134;

    public static final int gph_ic_search_pink = 0x7f080135;

    public static final int gph_ic_search_white = 0x7f080136;

    public static final int gph_ic_sound = 0x7f080137;

    public static final int gph_ic_sticker = 0x7f080138;

    public static final int gph_ic_text = 0x7f080139;

    public static final int gph_ic_text_pink = 0x7f08013a;

    public static final int gph_ic_text_white = 0x7f08013b;

    public static final int gph_ic_trending_line = 0x7f08013c;

    public static final int gph_ic_verified_user = 0x7f08013d;

    public static final int gph_player_progress = 0x7f08013e;

    public static final int gph_purple_btn_selector = 0x7f08013f;

    public static final int gph_search_btn_bg = 0x7f080140;

    public static final int gph_sticker_bg = 0x7f080141;

    public static final int gph_sticker_bg_drawable = 0x7f080142;

    public static final int gph_sticker_bg_drawable_light = 0x7f080143;

    public static final int gph_sticker_bg_light = 0x7f080144;

    public static final int gph_suggestion_item_shape = 0x7f080145;

    public static final int gph_user_profile_info_dialog_shape = 0x7f080146;

    public static final int gph_video_player_controls_background = 0x7f080147;

    public static final int grid_view_selector = 0x7f080148;

    /**
     * The gs_ names span entries 0x149 through 0x157, fifteen values. The trailing numbers such as
     * 24 or 20 belong to the names and take no part in the id.
     */
    public static final int gs_accessible_forward_vd_24 = 0x7f080149;

    public static final int gs_arrow_forward_ios_vd_20 = 0x7f08014a;

    public static final int gs_call_vd_24 = 0x7f08014b;

    public static final int gs_cancel_vd_theme_24 = 0x7f08014c;

    public static final int gs_check_vd_24 = 0x7f08014d;

    public static final int gs_close_vd_24 = 0x7f08014e;

    public static final int gs_ev_station_vd_24 = 0x7f08014f;

    public static final int gs_info_vd_24 = 0x7f080150;

    public static final int gs_keyboard_arrow_down_vd_24 = 0x7f080151;

    public static final int gs_more_vert_vd_24 = 0x7f080152;

    public static final int gs_open_in_new_vd_24 = 0x7f080153;

    public static final int gs_photo_library_vd_24 = 0x7f080154;

    public static final int gs_plus_code_vd_24 = 0x7f080155;

    public static final int gs_public_vd_24 = 0x7f080156;

    public static final int gs_schedule_vd_24 = 0x7f080157;

    /**
     * The largest run starts here: ic_ names from entry 0x158 (344) through ic_zoom at 0x249
     * (585). That makes 242 constants, which matches 0x249 − 0x158 + 1.
     */
    public static final int ic_add_note = 0x7f080158;

    public static final int ic_add_photo = 0x7f080159;

    public static final int ic_add_photo_profile = 0x7f08015a;

    public static final int ic_add_photos = 0x7f08015b;

    public static final int ic_additional_filter = 0x7f08015c;

    public static final int ic_additional_filter_selected = 0x7f08015d;

    /**
     * Entry 0x15e. ic_arrow2 is 0x15f, one higher, and here the digit in the name happens to
     * follow the same order as the value.
     */
    public static final int ic_arrow1 = 0x7f08015e;

    public static final int ic_arrow2 = 0x7f08015f;

    public static final int ic_arrow_back_black_24 = 0x7f080160;

    public static final int ic_audiotrack_black_24dp = 0x7f080161;

    public static final int ic_avatar_chat = 0x7f080162;

    public static final int ic_avatar_conversation = 0x7f080163;

    public static final int ic_avatar_shortcut = 0x7f080164;

    public static final int ic_back = 0x7f080165;

    public static final int ic_call_answer = 0x7f080166;

    public static final int ic_call_answer_low = 0x7f080167;

    public static final int ic_call_answer_video = 0x7f080168;

    public static final int ic_call_answer_video_low = 0x7f080169;

    public static final int ic_call_decline = 0x7f08016a;

    public static final int ic_call_decline_low = 0x7f08016b;

    public static final int ic_camera_button = 0x7f08016c;

    public static final int ic_camera_take_photo = 0x7f08016d;

    public static final int ic_channel_facebook = 0x7f08016e;

    public static final int ic_channel_insta = 0x7f08016f;

    public static final int ic_channel_tumblr = 0x7f080170;

    public static final int ic_channel_twitter = 0x7f080171;

    public static final int ic_chat = 0x7f080172;

    public static final int ic_chat_emoji = 0x7f080173;

    public static final int ic_chat_gallery = 0x7f080174;

    public static final int ic_chat_gif = 0x7f080175;

    public static final int ic_chat_photo = 0x7f080176;

    public static final int ic_chat_phrases = 0x7f080177;

    public static final int ic_check = 0x7f080178;

    public static final int ic_check_photo = 0x7f080179;

    public static final int ic_checkbox_checked = 0x7f08017a;

    public static final int ic_checkbox_unchecked = 0x7f08017b;

    public static final int ic_clear = 0x7f08017c;

    public static final int ic_clear_black_24 = 0x7f08017d;

    public static final int ic_clock_black_24dp = 0x7f08017e;

    public static final int ic_close = 0x7f08017f;

    public static final int ic_close_red = 0x7f080180;

    public static final int ic_conversation_filter = 0x7f080181;

    public static final int ic_conversation_filter_applied = 0x7f080182;

    public static final int ic_conversations = 0x7f080183;

    public static final int ic_daddyhunt = 0x7f080184;

    public static final int ic_delete = 0x7f080185;

    public static final int ic_desktop = 0x7f080186;

    public static final int ic_done = 0x7f080187;

    public static final int ic_edit = 0x7f080188;

    public static final int ic_enter_zoom = 0x7f080189;

    public static final int ic_error = 0x7f08018a;

    public static final int ic_error_outline = 0x7f08018b;

    public static final int ic_exit_zoom = 0x7f08018c;

    public static final int ic_expired_photo_icon = 0x7f08018d;

    public static final int ic_expiring_photo = 0x7f08018e;

    public static final int ic_eye = 0x7f08018f;

    public static final int ic_eye_off = 0x7f080190;

    public static final int ic_facebook = 0x7f080191;

    public static final int ic_favorite_active = 0x7f080192;

    public static final int ic_favorite_normal = 0x7f080193;

    public static final int ic_favorites = 0x7f080194;

    public static final int ic_favourite_star_active = 0x7f080195;

    public static final int ic_favourite_star_inactive = 0x7f080196;

    public static final int ic_favourites_empty = 0x7f080197;

    public static final int ic_feature = 0x7f080198;

    public static final int ic_filter = 0x7f080199;

    public static final int ic_filter_nearby_grid = 0x7f08019a;

    public static final int ic_filter_new = 0x7f08019b;

    public static final int ic_fingerprint_warning = 0x7f08019c;

    public static final int ic_flashligh_on = 0x7f08019d;

    public static final int ic_flashlight_off = 0x7f08019e;

    public static final int ic_ghost_outline = 0x7f08019f;

    public static final int ic_ghost_red = 0x7f0801a0;

    public static final int ic_giphy = 0x7f0801a1;

    public static final int ic_giphy_message = 0x7f0801a2;

    public static final int ic_global = 0x7f0801a3;

    public static final int ic_grid = 0x7f0801a4;

    /**
     * Entry 0x1a5, which is 421.
     */
    public static final int ic_grizzly = 0x7f0801a5;

    public static final int ic_grrr_my = 0x7f0801a6;

    public static final int ic_grrrr = 0x7f0801a7;

    public static final int ic_header_more = 0x7f0801a8;

    public static final int ic_heart = 0x7f0801a9;

    public static final int ic_horizontal_swipe = 0x7f0801aa;

    public static final int ic_icn_verification_badge = 0x7f0801ab;

    public static final int ic_instagram = 0x7f0801ac;

    public static final int ic_keyboard_black_24dp = 0x7f0801ad;

    /**
     * The three launcher names hold 0x1ae, 0x1af and 0x1b0. Each is resolved on its own, since
     * this class does not relate them to one another.
     */
    public static final int ic_launcher = 0x7f0801ae;

    public static final int ic_launcher_background = 0x7f0801af;

    public static final int ic_launcher_foreground = 0x7f0801b0;

    public static final int ic_link = 0x7f0801b1;

    public static final int ic_location = 0x7f0801b2;

    public static final int ic_location_onboarding = 0x7f0801b3;

    public static final int ic_location_pin = 0x7f0801b4;

    public static final int ic_lock_accent = 0x7f0801b5;

    public static final int ic_lock_active = 0x7f0801b6;

    public static final int ic_lock_inactive = 0x7f0801b7;

    public static final int ic_locked_album_icon = 0x7f0801b8;

    /**
     * The ic_m3_chip_ names (0x1b9 to 0x1bb) sit inside the ic_ run by name order, far from the
     * m3_ names that start at 0x250. A shared word in two names says nothing about nearby values.
     */
    public static final int ic_m3_chip_check = 0x7f0801b9;

    public static final int ic_m3_chip_checked_circle = 0x7f0801ba;

    public static final int ic_m3_chip_close = 0x7f0801bb;

    public static final int ic_more_menu_block = 0x7f0801bc;

    public static final int ic_more_menu_report = 0x7f0801bd;

    public static final int ic_more_vert = 0x7f0801be;

    /**
     * The ic_mtrl_ names take 0x1bf through 0x1c2, separate from the mtrl_ run that begins at
     * 0x26e.
     */
    public static final int ic_mtrl_checked_circle = 0x7f0801bf;

    public static final int ic_mtrl_chip_checked_black = 0x7f0801c0;

    public static final int ic_mtrl_chip_checked_circle = 0x7f0801c1;

    public static final int ic_mtrl_chip_close_circle = 0x7f0801c2;

    public static final int ic_my_profile = 0x7f0801c3;

    public static final int ic_no_internet_conenction = 0x7f0801c4;

    public static final int ic_no_messages = 0x7f0801c5;

    public static final int ic_not_recognized = 0x7f0801c6;

    public static final int ic_onboarding_back = 0x7f0801c7;

    public static final int ic_onboarding_email = 0x7f0801c8;

    public static final int ic_onboarding_facebook = 0x7f0801c9;

    public static final int ic_onboarding_google = 0x7f0801ca;

    public static final int ic_other_sign_in = 0x7f0801cb;

    public static final int ic_padlock_grey_selected = 0x7f0801cc;

    public static final int ic_padlock_grey_unselected = 0x7f0801cd;

    public static final int ic_padlock_red_selected = 0x7f0801ce;

    public static final int ic_padlock_red_unselected = 0x7f0801cf;

    public static final int ic_passkey = 0x7f0801d0;

    public static final int ic_password = 0x7f0801d1;

    public static final int ic_photo_add = 0x7f0801d2;

    public static final int ic_photo_add_new = 0x7f0801d3;

    public static final int ic_photo_delete = 0x7f0801d4;

    public static final int ic_photo_edit = 0x7f0801d5;

    public static final int ic_photo_edit_background = 0x7f0801d6;

    public static final int ic_photo_message = 0x7f0801d7;

    public static final int ic_photo_onboarding = 0x7f0801d8;

    public static final int ic_photo_profile = 0x7f0801d9;

    public static final int ic_phrases_chat = 0x7f0801da;

    public static final int ic_placeholder_location = 0x7f0801db;

    public static final int ic_placeholder_photo = 0x7f0801dc;

    public static final int ic_placeholder_profile_photo = 0x7f0801dd;

    public static final int ic_placeholder_user = 0x7f0801de;

    public static final int ic_play = 0x7f0801df;

    /**
     * Entry 0x1e0. The ic_premium_ names after it take 0x1e1 through 0x1eb, and premium_feature_
     * names elsewhere have unrelated ids.
     */
    public static final int ic_premium = 0x7f0801e0;

    public static final int ic_premium_black = 0x7f0801e1;

    public static final int ic_premium_eye = 0x7f0801e2;

    public static final int ic_premium_free_ad = 0x7f0801e3;

    public static final int ic_premium_gallery = 0x7f0801e4;

    public static final int ic_premium_invisible = 0x7f0801e5;

    public static final int ic_premium_location = 0x7f0801e6;

    public static final int ic_premium_pen = 0x7f0801e7;

    public static final int ic_premium_profile = 0x7f0801e8;

    public static final int ic_premium_search = 0x7f0801e9;

    public static final int ic_premium_timer = 0x7f0801ea;

    public static final int ic_premium_undo = 0x7f0801eb;

    public static final int ic_profile_chat = 0x7f0801ec;

    public static final int ic_profile_favourite = 0x7f0801ed;

    public static final int ic_profile_favourite_active = 0x7f0801ee;

    public static final int ic_profile_location_pin = 0x7f0801ef;

    public static final int ic_profile_more = 0x7f0801f0;

    public static final int ic_profile_more_active = 0x7f0801f1;

    public static final int ic_push = 0x7f0801f2;

    public static final int ic_rate_app = 0x7f0801f3;

    public static final int ic_recognized = 0x7f0801f4;

    public static final int ic_rejected = 0x7f0801f5;

    public static final int ic_report_user_submitted_successfully = 0x7f0801f6;

    public static final int ic_resend = 0x7f0801f7;

    /**
     * Entry 0x1f8, filling the slot between ic_resend at 0x1f7 and ic_right_arrow at 0x1f9, so the
     * value sequence stays unbroken here whatever the name order.
     */
    public static final int ic_lanritra = 0x7f0801f8;

    public static final int ic_right_arrow = 0x7f0801f9;

    public static final int ic_search = 0x7f0801fa;

    public static final int ic_search_big = 0x7f0801fb;

    public static final int ic_search_black_24 = 0x7f0801fc;

    public static final int ic_send_message = 0x7f0801fd;

    public static final int ic_send_message_active = 0x7f0801fe;

    public static final int ic_settings = 0x7f0801ff;

    public static final int ic_share = 0x7f080200;

    public static final int ic_shout = 0x7f080201;

    public static final int ic_splash = 0x7f080202;

    public static final int ic_sticker = 0x7f080203;

    public static final int ic_switch_camera_state = 0x7f080204;

    public static final int ic_tap = 0x7f080205;

    public static final int ic_text_writing = 0x7f080206;

    public static final int ic_timer_icon = 0x7f080207;

    public static final int ic_timer_icon_white = 0x7f080208;

    public static final int ic_touchid = 0x7f080209;

    public static final int ic_travel = 0x7f08020a;

    public static final int ic_travel_location = 0x7f08020b;

    public static final int ic_typing = 0x7f08020c;

    public static final int ic_uncheck_photo = 0x7f08020d;

    public static final int ic_unlocked_album = 0x7f08020e;

    public static final int ic_unread_message = 0x7f08020f;

    /**
     * The ic_user_profile_ names span 0x210 through 0x235, 38 constants. Names that differ in only
     * one word, such as the sexual_position variants, still each hold a distinct entry.
     */
    public static final int ic_user_profile_block = 0x7f080210;

    public static final int ic_user_profile_body_hair = 0x7f080211;

    public static final int ic_user_profile_body_hiv_status = 0x7f080212;

    public static final int ic_user_profile_build = 0x7f080213;

    public static final int ic_user_profile_chat = 0x7f080214;

    public static final int ic_user_profile_daddy = 0x7f080215;

    public static final int ic_user_profile_destination = 0x7f080216;

    public static final int ic_user_profile_ethnic = 0x7f080217;

    public static final int ic_user_profile_facebook = 0x7f080218;

    public static final int ic_user_profile_favourite = 0x7f080219;

    public static final int ic_user_profile_height = 0x7f08021a;

    public static final int ic_user_profile_home = 0x7f08021b;

    public static final int ic_user_profile_hunter = 0x7f08021c;

    public static final int ic_user_profile_instagram = 0x7f08021d;

    public static final int ic_user_profile_last_tested = 0x7f08021e;

    public static final int ic_user_profile_location_destination = 0x7f08021f;

    public static final int ic_user_profile_locked_album = 0x7f080220;

    public static final int ic_user_profile_locked_photo = 0x7f080221;

    public static final int ic_user_profile_mister = 0x7f080222;

    public static final int ic_user_profile_private_photo_locked_album = 0x7f080223;

    public static final int ic_user_profile_relation_ship_married = 0x7f080224;

    public static final int ic_user_profile_relation_ship_other = 0x7f080225;

    public static final int ic_user_profile_relation_ship_partnered = 0x7f080226;

    public static final int ic_user_profile_relation_ship_single = 0x7f080227;

    public static final int ic_user_profile_report = 0x7f080228;

    public static final int ic_user_profile_safer_sex_practices = 0x7f080229;

    /**
     * Entry 0x22a. The next constant, the _bottom_vers name, is 0x22b, and the five related
     * position names continue through 0x22f.
     */
    public static final int ic_user_profile_sexual_position_bottom = 0x7f08022a;

    public static final int ic_user_profile_sexual_position_bottom_vers = 0x7f08022b;

    public static final int ic_user_profile_sexual_position_side = 0x7f08022c;

    public static final int ic_user_profile_sexual_position_top = 0x7f08022d;

    public static final int ic_user_profile_sexual_position_top_vers = 0x7f08022e;

    public static final int ic_user_profile_sexual_position_vers = 0x7f08022f;

    public static final int ic_user_profile_shout = 0x7f080230;

    public static final int ic_user_profile_stigma_free = 0x7f080231;

    public static final int ic_user_profile_testing_practices = 0x7f080232;

    public static final int ic_user_profile_topbar_block = 0x7f080233;

    public static final int ic_user_profile_unlocked_album = 0x7f080234;

    public static final int ic_user_profile_weight = 0x7f080235;

    /**
     * Entry 0x236. The ic_verification_status_ names follow at 0x237 through 0x23f;
     * ic_verified_badge at 0x240 comes next in name order.
     */
    public static final int ic_verification = 0x7f080236;

    public static final int ic_verification_status_failed_photo = 0x7f080237;

    public static final int ic_verification_status_limited_information = 0x7f080238;

    public static final int ic_verification_status_not_member = 0x7f080239;

    public static final int ic_verification_status_not_photo_verified = 0x7f08023a;

    public static final int ic_verification_status_other_user_failed_photo = 0x7f08023b;

    public static final int ic_verification_status_other_user_real_person = 0x7f08023c;

    public static final int ic_verification_status_other_user_without_status = 0x7f08023d;

    public static final int ic_verification_status_photo_verified = 0x7f08023e;

    public static final int ic_verification_status_real_person = 0x7f08023f;

    public static final int ic_verified_badge = 0x7f080240;

    public static final int ic_vertical_swipe = 0x7f080241;

    public static final int ic_video_message = 0x7f080242;

    public static final int ic_visitors = 0x7f080243;

    public static final int ic_visitors_empty = 0x7f080244;

    public static final int ic_visitors_lock = 0x7f080245;

    public static final int ic_visitors_premium = 0x7f080246;

    public static final int ic_warning = 0x7f080247;

    public static final int ic_water_drop_svgrepo_com = 0x7f080248;

    public static final int ic_zoom = 0x7f080249;

    /**
     * Entry 0x24a, which is 586, the first one after the ic_ run ends.
     */
    public static final int icon_background = 0x7f08024a;

    public static final int image_placeholder = 0x7f08024b;

    public static final int images = 0x7f08024c;

    public static final int indeterminate_static = 0x7f08024d;

    public static final int lightbox_button_background = 0x7f08024e;

    public static final int location_on_icon = 0x7f08024f;

    /**
     * The m3_ names take entries 0x250 through 0x25a, eleven values.
     */
    public static final int m3_avd_hide_password = 0x7f080250;

    public static final int m3_avd_show_password = 0x7f080251;

    public static final int m3_bottom_sheet_drag_handle = 0x7f080252;

    public static final int m3_password_eye = 0x7f080253;

    public static final int m3_popupmenu_background_overlay = 0x7f080254;

    public static final int m3_radiobutton_ripple = 0x7f080255;

    public static final int m3_selection_control_ripple = 0x7f080256;

    public static final int m3_tabs_background = 0x7f080257;

    public static final int m3_tabs_line_indicator = 0x7f080258;

    public static final int m3_tabs_rounded_line_indicator = 0x7f080259;

    public static final int m3_tabs_transparent_background = 0x7f08025a;

    /**
     * The material_ names follow at 0x25b through 0x264, ten values.
     */
    public static final int material_cursor_drawable = 0x7f08025b;

    public static final int material_ic_calendar_black_24dp = 0x7f08025c;

    public static final int material_ic_clear_black_24dp = 0x7f08025d;

    public static final int material_ic_edit_black_24dp = 0x7f08025e;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08025f;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080260;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080261;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080262;

    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080263;

    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080264;

    /**
     * The messenger_ names occupy 0x265 through 0x26d, nine values, with the large and small
     * variants separate ids.
     */
    public static final int messenger_bubble_large_blue = 0x7f080265;

    public static final int messenger_bubble_large_white = 0x7f080266;

    public static final int messenger_bubble_small_blue = 0x7f080267;

    public static final int messenger_bubble_small_white = 0x7f080268;

    public static final int messenger_button_blue_bg_round = 0x7f080269;

    public static final int messenger_button_blue_bg_selector = 0x7f08026a;

    public static final int messenger_button_send_round_shadow = 0x7f08026b;

    public static final int messenger_button_white_bg_round = 0x7f08026c;

    public static final int messenger_button_white_bg_selector = 0x7f08026d;

    /**
     * The mtrl_ names run from entry 0x26e here through mtrl_tabs_default_indicator at 0x292, 37
     * values in all.
     */
    public static final int mtrl_bottomsheet_drag_handle = 0x7f08026e;

    public static final int mtrl_checkbox_button = 0x7f08026f;

    public static final int mtrl_checkbox_button_checked_unchecked = 0x7f080270;

    public static final int mtrl_checkbox_button_icon = 0x7f080271;

    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080272;

    public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080273;

    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080274;

    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080275;

    public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f080276;

    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f080277;

    public static final int mtrl_checkbox_button_unchecked_checked = 0x7f080278;

    public static final int mtrl_dialog_background = 0x7f080279;

    public static final int mtrl_dropdown_arrow = 0x7f08027a;

    public static final int mtrl_ic_arrow_drop_down = 0x7f08027b;

    public static final int mtrl_ic_arrow_drop_up = 0x7f08027c;

    public static final int mtrl_ic_cancel = 0x7f08027d;

    public static final int mtrl_ic_check_mark = 0x7f08027e;

    public static final int mtrl_ic_checkbox_checked = 0x7f08027f;

    public static final int mtrl_ic_checkbox_unchecked = 0x7f080280;

    public static final int mtrl_ic_error = 0x7f080281;

    public static final int mtrl_ic_indeterminate = 0x7f080282;

    public static final int mtrl_navigation_bar_item_background = 0x7f080283;

    public static final int mtrl_popupmenu_background = 0x7f080284;

    public static final int mtrl_popupmenu_background_overlay = 0x7f080285;

    /**
     * Ten switch thumb states take 0x286 through 0x28f. Words in a different order give different
     * ids: _checked_pressed is 0x288 while _pressed_checked is 0x28b.
     */
    public static final int mtrl_switch_thumb = 0x7f080286;

    public static final int mtrl_switch_thumb_checked = 0x7f080287;

    public static final int mtrl_switch_thumb_checked_pressed = 0x7f080288;

    public static final int mtrl_switch_thumb_checked_unchecked = 0x7f080289;

    public static final int mtrl_switch_thumb_pressed = 0x7f08028a;

    public static final int mtrl_switch_thumb_pressed_checked = 0x7f08028b;

    public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f08028c;

    public static final int mtrl_switch_thumb_unchecked = 0x7f08028d;

    public static final int mtrl_switch_thumb_unchecked_checked = 0x7f08028e;

    public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f08028f;

    public static final int mtrl_switch_track = 0x7f080290;

    public static final int mtrl_switch_track_decoration = 0x7f080291;

    public static final int mtrl_tabs_default_indicator = 0x7f080292;

    public static final int navigation_empty_icon = 0x7f080293;

    /**
     * The notification_ names take 0x294 through 0x29f, and notify_panel_notification_icon_bg
     * follows at 0x2a0.
     */
    public static final int notification_action_background = 0x7f080294;

    public static final int notification_bg = 0x7f080295;

    public static final int notification_bg_low = 0x7f080296;

    public static final int notification_bg_low_normal = 0x7f080297;

    public static final int notification_bg_low_pressed = 0x7f080298;

    public static final int notification_bg_normal = 0x7f080299;

    public static final int notification_bg_normal_pressed = 0x7f08029a;

    public static final int notification_icon_background = 0x7f08029b;

    public static final int notification_oversize_large_icon_bg = 0x7f08029c;

    public static final int notification_template_icon_bg = 0x7f08029d;

    public static final int notification_template_icon_low_bg = 0x7f08029e;

    public static final int notification_tile_bg = 0x7f08029f;

    public static final int notify_panel_notification_icon_bg = 0x7f0802a0;

    public static final int open_in_new = 0x7f0802a1;

    public static final int overlay_giphy = 0x7f0802a2;

    public static final int photos_selector = 0x7f0802a3;

    /**
     * The place_ and places_ names share one alphabetical stretch, entries 0x2a4 through 0x2b2, so
     * their prefixes do not form separate blocks.
     */
    public static final int place_card_foreground = 0x7f0802a4;

    public static final int place_details_circle_button_background = 0x7f0802a5;

    public static final int place_details_image_loading_background = 0x7f0802a6;

    public static final int place_details_placeholder_horizontal = 0x7f0802a7;

    public static final int place_details_placeholder_vertical = 0x7f0802a8;

    public static final int place_details_review_publish_time_badge = 0x7f0802a9;

    public static final int place_search_button_background = 0x7f0802aa;

    public static final int place_widgets_foreground = 0x7f0802ab;

    public static final int places_autocomplete_toolbar_shadow = 0x7f0802ac;

    public static final int places_lightbox_bottom_gradient = 0x7f0802ad;

    public static final int places_lightbox_top_gradient = 0x7f0802ae;

    public static final int places_powered_by_google_dark = 0x7f0802af;

    public static final int places_powered_by_google_light = 0x7f0802b0;

    public static final int places_widgets_button_background = 0x7f0802b1;

    public static final int places_widgets_dialog_background = 0x7f0802b2;

    public static final int premium_feature_ads = 0x7f0802b3;

    /**
     * The numbered backgrounds do not follow their number words: five is 0x2b4, four 0x2b5, one
     * 0x2b6, three 0x2b7 and two 0x2b8. Mapping a count such as 3 to one of them needs an explicit
     * table rather than a base id plus an offset.
     */
    public static final int premium_feature_background_five = 0x7f0802b4;

    public static final int premium_feature_background_four = 0x7f0802b5;

    public static final int premium_feature_background_one = 0x7f0802b6;

    public static final int premium_feature_background_three = 0x7f0802b7;

    public static final int premium_feature_background_two = 0x7f0802b8;

    public static final int premium_feature_filter = 0x7f0802b9;

    public static final int premium_feature_location = 0x7f0802ba;

    public static final int premium_feature_photos = 0x7f0802bb;

    public static final int premium_feature_scroll = 0x7f0802bc;

    public static final int premium_feature_visitors = 0x7f0802bd;

    /**
     * Entry 0x2be. The four quantum_ names run through 0x2c1.
     */
    public static final int quantum_ic_arrow_back_grey600_24 = 0x7f0802be;

    public static final int quantum_ic_clear_grey600_24 = 0x7f0802bf;

    public static final int quantum_ic_cloud_off_vd_theme_24 = 0x7f0802c0;

    public static final int quantum_ic_search_grey600_24 = 0x7f0802c1;

    /**
     * The three ratings_ names are empty at 0x2c2, full at 0x2c3 and half at 0x2c4, ordered
     * alphabetically rather than by fill level.
     */
    public static final int ratings_empty_star = 0x7f0802c2;

    public static final int ratings_full_star = 0x7f0802c3;

    public static final int ratings_half_star = 0x7f0802c4;

    public static final int review_author_image_placeholder = 0x7f0802c5;

    public static final int right_arrow_white = 0x7f0802c6;

    public static final int rounded_layout = 0x7f0802c7;

    public static final int search_bar_background = 0x7f0802c8;

    public static final int selected_icon = 0x7f0802c9;

    /**
     * The selector_ names span 0x2ca through 0x2e2, 25 values. Each is a separate int from the
     * shape_ names listed after them, even where the words match.
     */
    public static final int selector_btn_accent_bg = 0x7f0802ca;

    public static final int selector_btn_default_bg = 0x7f0802cb;

    public static final int selector_btn_default_border_bg = 0x7f0802cc;

    public static final int selector_btn_default_transparent_bg = 0x7f0802cd;

    public static final int selector_btn_facebook_bg = 0x7f0802ce;

    public static final int selector_btn_inverse_bg = 0x7f0802cf;

    public static final int selector_btn_premium_bg = 0x7f0802d0;

    public static final int selector_clickable_item_bg = 0x7f0802d1;

    public static final int selector_clickable_item_bg_accent = 0x7f0802d2;

    public static final int selector_clickable_item_bg_accent_rounded_corners = 0x7f0802d3;

    public static final int selector_clickable_item_bg_new = 0x7f0802d4;

    public static final int selector_clickable_round_bg = 0x7f0802d5;

    public static final int selector_clickable_round_bg_mask = 0x7f0802d6;

    public static final int selector_favourite = 0x7f0802d7;

    public static final int selector_onboarding_back = 0x7f0802d8;

    public static final int selector_onboarding_primary_button = 0x7f0802d9;

    public static final int selector_onboarding_secondary_button = 0x7f0802da;

    public static final int selector_password_behavior = 0x7f0802db;

    public static final int selector_primary_button = 0x7f0802dc;

    public static final int selector_primary_round_button = 0x7f0802dd;

    public static final int selector_report_user_secondary_button = 0x7f0802de;

    public static final int selector_round_back_button = 0x7f0802df;

    public static final int selector_secondary_round_button = 0x7f0802e0;

    public static final int selector_user_profile_button = 0x7f0802e1;

    public static final int selector_user_profile_sticky = 0x7f0802e2;

    /**
     * The shape_ names run from 0x2e3 here to shape_user_profile_gradient at 0x31d, 59 values
     * matching 0x31d − 0x2e3 + 1.
     */
    public static final int shape_admin_badge_bg = 0x7f0802e3;

    public static final int shape_bootom_sheet_rounded_corners = 0x7f0802e4;

    public static final int shape_bottom_sheet_header = 0x7f0802e5;

    public static final int shape_bottom_sheet_header_background = 0x7f0802e6;

    /**
     * Entry 0x2e7. Its _pressed partner is the next value, 0x2e8, but that adjacency comes from
     * name order alone and is not a rule to compute with.
     */
    public static final int shape_btn_accent_bg = 0x7f0802e7;

    public static final int shape_btn_accent_bg_pressed = 0x7f0802e8;

    public static final int shape_btn_default_bg = 0x7f0802e9;

    public static final int shape_btn_default_bg_pressed = 0x7f0802ea;

    public static final int shape_btn_default_border_bg = 0x7f0802eb;

    public static final int shape_btn_facebook_bg = 0x7f0802ec;

    public static final int shape_btn_facebook_bg_pressed = 0x7f0802ed;

    public static final int shape_btn_inverse_bg = 0x7f0802ee;

    public static final int shape_btn_inverse_bg_pressed = 0x7f0802ef;

    public static final int shape_btn_premium_accent_bg = 0x7f0802f0;

    public static final int shape_btn_premium_accent_bg_pressed = 0x7f0802f1;

    public static final int shape_btn_white_bg = 0x7f0802f2;

    public static final int shape_clickable_round_bg_pressed = 0x7f0802f3;

    public static final int shape_clickable_round_mask = 0x7f0802f4;

    public static final int shape_emoji_message_other_user = 0x7f0802f5;

    public static final int shape_emoji_message_self_user = 0x7f0802f6;

    public static final int shape_fully_rounded_corners_accent = 0x7f0802f7;

    public static final int shape_fully_rounded_corners_accent_dark = 0x7f0802f8;

    public static final int shape_gray_rounded_corner_premium = 0x7f0802f9;

    public static final int shape_images_dummy = 0x7f0802fa;

    public static final int shape_my_profile_gradient = 0x7f0802fb;

    public static final int shape_onboarding_back = 0x7f0802fc;

    public static final int shape_onboarding_back_pressed = 0x7f0802fd;

    public static final int shape_onboarding_primary_button_default = 0x7f0802fe;

    public static final int shape_onboarding_primary_button_pressed = 0x7f0802ff;

    public static final int shape_onboarding_secondary_button_default = 0x7f080300;

    public static final int shape_onboarding_secondary_button_pressed = 0x7f080301;

    public static final int shape_online_indicator = 0x7f080302;

    public static final int shape_photo_placeholder = 0x7f080303;

    public static final int shape_photo_placeholder_new = 0x7f080304;

    public static final int shape_placeholder_rounded_corners = 0x7f080305;

    public static final int shape_primary_button_default = 0x7f080306;

    public static final int shape_primary_button_pressed = 0x7f080307;

    public static final int shape_primary_round_button_default = 0x7f080308;

    public static final int shape_primary_round_button_disabled = 0x7f080309;

    public static final int shape_primary_round_button_pressed = 0x7f08030a;

    public static final int shape_progress_profile = 0x7f08030b;

    public static final int shape_report_user_secondary_button_default = 0x7f08030c;

    public static final int shape_report_user_secondary_button_pressed = 0x7f08030d;

    public static final int shape_ring_white = 0x7f08030e;

    public static final int shape_round_grey_visible_on_light = 0x7f08030f;

    public static final int shape_rounded_corner_premium = 0x7f080310;

    public static final int shape_rounded_corners = 0x7f080311;

    public static final int shape_rounded_corners_dark = 0x7f080312;

    public static final int shape_secondary_round_button_default = 0x7f080313;

    public static final int shape_secondary_round_button_disabled = 0x7f080314;

    public static final int shape_secondary_round_button_pressed = 0x7f080315;

    public static final int shape_seekbar = 0x7f080316;

    public static final int shape_seekbar_disabled = 0x7f080317;

    public static final int shape_snap_my_bg = 0x7f080318;

    public static final int shape_snap_other_bg = 0x7f080319;

    public static final int shape_snap_other_expired_bg = 0x7f08031a;

    public static final int shape_status_selected = 0x7f08031b;

    public static final int shape_status_unselected = 0x7f08031c;

    public static final int shape_user_profile_gradient = 0x7f08031d;

    public static final int snap_other_dark_grey_bg = 0x7f08031e;

    /**
     * In this run the number in the name does track the value: sticker_0N holds 0x31e + N, so
     * sticker_01 is 0x31f and sticker_03 is 0x321. The relation is true only for these six
     * constants as listed, since 0x31e itself is snap_other_dark_grey_bg.
     */
    public static final int sticker_01 = 0x7f08031f;

    public static final int sticker_02 = 0x7f080320;

    public static final int sticker_03 = 0x7f080321;

    public static final int sticker_04 = 0x7f080322;

    public static final int sticker_05 = 0x7f080323;

    public static final int sticker_06 = 0x7f080324;

    public static final int switch_looking_for_bg = 0x7f080325;

    public static final int switch_looking_for_toggle = 0x7f080326;

    /**
     * Entry 0x327, which is 807.
     */
    public static final int test_level_drawable = 0x7f080327;

    public static final int tooltip_frame_dark = 0x7f080328;

    public static final int tooltip_frame_light = 0x7f080329;

    /**
     * Entry 0x32a, separate from bottom at 0xb8 despite the paired wording.
     */
    public static final int top = 0x7f08032a;

    public static final int trial_banner_bg = 0x7f08032b;

    public static final int user_profile_background = 0x7f08032c;

    /**
     * Entry 0x32d is the highest value here. In decimal it is 2131230720 + 813 = 2131231533, still
     * far below the 16-bit entry limit of 0xffff.
     */
    public static final int versatile = 0x7f08032d;

    /**
     * Private and empty, so no instance is ever created from outside the class. Together with the
     * final modifier on the class, it leaves static reads of the constants as the only use.
     */
    private R$drawable() {
    }
}
