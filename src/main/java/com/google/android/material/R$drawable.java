/*
 * Holds integer ids for drawable resources as public static final int fields, so code can name a
 * drawable by field and pass the id to Android resource calls. Most fields carry an inline
 * literal, while a smaller group is declared without one and filled in by the static initializer
 * when the class is first initialized. The values increase in declaration order, from 2131230763
 * up to 2131231529, with gaps between some neighbours. There are no instances and no methods, only
 * these values.
 */
package com.google.android.material;

/**
 * Every member is static. Reading one of the fields assigned in the static block triggers class
 * initialization, so that block has finished before any of those values can be seen.
 */
public final class R$drawable {
    /**
     * An inline literal makes this a constant variable, so classes that read
     * abc_ab_share_pack_mtrl_alpha embed 2131230763 when they are compiled; changing the literal
     * here does not reach such callers until they are recompiled too.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230763;
    public static final int abc_action_bar_item_background_material = 2131230764;
    public static final int abc_btn_borderless_material = 2131230765;
    public static final int abc_btn_check_material = 2131230766;
    public static final int abc_btn_check_material_anim = 2131230767;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230768;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230769;
    public static final int abc_btn_colored_material = 2131230770;
    public static final int abc_btn_default_mtrl_shape = 2131230771;
    public static final int abc_btn_radio_material = 2131230772;
    public static final int abc_btn_radio_material_anim = 2131230773;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230774;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230775;
    /**
     * Numeric parts of a name have no link to the id: the 00001 and 00012 variants get adjacent
     * values, 2131230776 and 2131230777.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230776;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230777;
    public static final int abc_cab_background_internal_bg = 2131230778;
    public static final int abc_cab_background_top_material = 2131230779;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230780;
    public static final int abc_control_background_material = 2131230781;
    public static final int abc_dialog_material_background = 2131230782;
    public static final int abc_edit_text_material = 2131230783;
    public static final int abc_ic_ab_back_material = 2131230784;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230785;
    public static final int abc_ic_clear_material = 2131230786;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230787;
    public static final int abc_ic_go_search_api_material = 2131230788;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230789;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230790;
    public static final int abc_ic_menu_overflow_material = 2131230791;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230792;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230793;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230794;
    public static final int abc_ic_search_api_material = 2131230795;
    public static final int abc_ic_voice_search_api_material = 2131230796;
    public static final int abc_item_background_holo_dark = 2131230797;
    public static final int abc_item_background_holo_light = 2131230798;
    public static final int abc_list_divider_material = 2131230799;
    public static final int abc_list_divider_mtrl_alpha = 2131230800;
    public static final int abc_list_focused_holo = 2131230801;
    public static final int abc_list_longpressed_holo = 2131230802;
    public static final int abc_list_pressed_holo_dark = 2131230803;
    public static final int abc_list_pressed_holo_light = 2131230804;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230805;
    public static final int abc_list_selector_background_transition_holo_light = 2131230806;
    public static final int abc_list_selector_disabled_holo_dark = 2131230807;
    public static final int abc_list_selector_disabled_holo_light = 2131230808;
    public static final int abc_list_selector_holo_dark = 2131230809;
    public static final int abc_list_selector_holo_light = 2131230810;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230811;
    public static final int abc_popup_background_mtrl_mult = 2131230812;
    public static final int abc_ratingbar_indicator_material = 2131230813;
    public static final int abc_ratingbar_material = 2131230814;
    public static final int abc_ratingbar_small_material = 2131230815;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230816;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230817;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230818;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230819;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230820;
    public static final int abc_seekbar_thumb_material = 2131230821;
    public static final int abc_seekbar_tick_mark_material = 2131230822;
    public static final int abc_seekbar_track_material = 2131230823;
    public static final int abc_spinner_mtrl_am_alpha = 2131230824;
    public static final int abc_spinner_textfield_background_material = 2131230825;
    public static final int abc_star_black_48dp = 2131230826;
    public static final int abc_star_half_black_48dp = 2131230827;
    public static final int abc_switch_thumb_material = 2131230828;
    public static final int abc_switch_track_mtrl_alpha = 2131230829;
    public static final int abc_tab_indicator_material = 2131230830;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230831;
    public static final int abc_text_cursor_material = 2131230832;
    public static final int abc_text_select_handle_left_mtrl = 2131230833;
    public static final int abc_text_select_handle_middle_mtrl = 2131230834;
    public static final int abc_text_select_handle_right_mtrl = 2131230835;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230836;
    public static final int abc_textfield_default_mtrl_alpha = 2131230837;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230838;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230839;
    public static final int abc_textfield_search_material = 2131230840;
    public static final int abc_vector_test = 2131230841;
    /**
     * Ids are not contiguous: abc_vector_test is 2131230841 but this field is 2131230843, skipping
     * 2131230842, so an id must never be computed by adding an offset to a neighbour's value.
     */
    public static final int avd_hide_password = 2131230843;
    public static final int avd_show_password = 2131230844;
    /**
     * Another gap: 2131230844 on the line above jumps to 2131230906 here, a difference of 62.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230906;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230907;
    public static final int btn_checkbox_unchecked_mtrl = 2131230908;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230909;
    public static final int btn_radio_off_mtrl = 2131230913;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230914;
    public static final int btn_radio_on_mtrl = 2131230915;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230916;
    public static final int design_fab_background = 2131230976;
    public static final int design_ic_visibility = 2131230977;
    public static final int design_ic_visibility_off = 2131230978;
    /**
     * No initializer makes this a blank final, which Java requires to be assigned exactly once
     * before the static initializer completes; the block below gives it 2131230979, the value
     * between its neighbours 2131230978 and 2131230980.
     */
    public static final int design_password_eye;
    public static final int design_snackbar_background = 2131230980;
    /**
     * Because ic_arrow_back_black_24 is not a constant expression, it cannot be used as a case
     * label in a switch statement, unlike fields such as ic_call_answer that carry a literal.
     */
    public static final int ic_arrow_back_black_24;
    /**
     * ic_call_answer through ic_call_decline_low take six consecutive ids, 2131231078 to
     * 2131231083.
     */
    public static final int ic_call_answer = 2131231078;
    public static final int ic_call_answer_low = 2131231079;
    public static final int ic_call_answer_video = 2131231080;
    public static final int ic_call_answer_video_low = 2131231081;
    public static final int ic_call_decline = 2131231082;
    public static final int ic_call_decline_low = 2131231083;
    public static final int ic_clear_black_24 = 2131231101;
    public static final int ic_clock_black_24dp = 2131231102;
    public static final int ic_keyboard_black_24dp = 2131231149;
    public static final int ic_m3_chip_check = 2131231161;
    public static final int ic_m3_chip_checked_circle = 2131231162;
    public static final int ic_m3_chip_close = 2131231163;
    public static final int ic_mtrl_checked_circle = 2131231167;
    public static final int ic_mtrl_chip_checked_black = 2131231168;
    public static final int ic_mtrl_chip_checked_circle = 2131231169;
    public static final int ic_mtrl_chip_close_circle = 2131231170;
    /**
     * Assigned 2131231228 in the static block, which lies between 2131231170 on the line above and
     * 2131231309 on the line below, keeping the ascending order.
     */
    public static final int ic_search_black_24;
    public static final int indeterminate_static = 2131231309;
    public static final int m3_avd_hide_password = 2131231312;
    public static final int m3_avd_show_password = 2131231313;
    public static final int m3_bottom_sheet_drag_handle = 2131231314;
    public static final int m3_password_eye = 2131231315;
    public static final int m3_popupmenu_background_overlay = 2131231316;
    public static final int m3_radiobutton_ripple = 2131231317;
    public static final int m3_selection_control_ripple = 2131231318;
    public static final int m3_tabs_background = 2131231319;
    public static final int m3_tabs_line_indicator = 2131231320;
    public static final int m3_tabs_rounded_line_indicator = 2131231321;
    public static final int m3_tabs_transparent_background = 2131231322;
    public static final int material_cursor_drawable = 2131231323;
    /**
     * Blank and literal fields interleave within one run of consecutive ids: calendar gets
     * 2131231324 from the static block, clear has 2131231325 inline, and edit gets 2131231326 from
     * the static block.
     */
    public static final int material_ic_calendar_black_24dp;
    public static final int material_ic_clear_black_24dp = 2131231325;
    public static final int material_ic_edit_black_24dp;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231327;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231328;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231329;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231330;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231331;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231332;
    public static final int mtrl_bottomsheet_drag_handle = 2131231342;
    /**
     * These three blank fields take 2131231343, 2131231344 and 2131231345 from the static block,
     * and the next field continues inline at 2131231346.
     */
    public static final int mtrl_checkbox_button;
    public static final int mtrl_checkbox_button_checked_unchecked;
    public static final int mtrl_checkbox_button_icon;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231346;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231347;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231348;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231349;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231350;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231351;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231352;
    public static final int mtrl_dialog_background = 2131231353;
    /**
     * mtrl_dropdown_arrow and mtrl_ic_arrow_drop_down receive 2131231354 and 2131231355 in the
     * static block, mtrl_ic_arrow_drop_up sits inline at 2131231356, and mtrl_ic_cancel is
     * assigned 2131231357.
     */
    public static final int mtrl_dropdown_arrow;
    public static final int mtrl_ic_arrow_drop_down;
    public static final int mtrl_ic_arrow_drop_up = 2131231356;
    public static final int mtrl_ic_cancel;
    public static final int mtrl_ic_check_mark = 2131231358;
    public static final int mtrl_ic_checkbox_checked = 2131231359;
    public static final int mtrl_ic_checkbox_unchecked = 2131231360;
    public static final int mtrl_ic_error = 2131231361;
    public static final int mtrl_ic_indeterminate = 2131231362;
    public static final int mtrl_navigation_bar_item_background = 2131231363;
    public static final int mtrl_popupmenu_background = 2131231364;
    public static final int mtrl_popupmenu_background_overlay = 2131231365;
    public static final int mtrl_switch_thumb = 2131231366;
    public static final int mtrl_switch_thumb_checked = 2131231367;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231368;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231369;
    public static final int mtrl_switch_thumb_pressed = 2131231370;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231371;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231372;
    public static final int mtrl_switch_thumb_unchecked = 2131231373;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231374;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231375;
    public static final int mtrl_switch_track = 2131231376;
    public static final int mtrl_switch_track_decoration = 2131231377;
    public static final int mtrl_tabs_default_indicator = 2131231378;
    /**
     * Receives 2131231379 in the static block, between mtrl_tabs_default_indicator at 2131231378
     * and notification_action_background at 2131231380.
     */
    public static final int navigation_empty_icon;
    public static final int notification_action_background = 2131231380;
    public static final int notification_bg = 2131231381;
    public static final int notification_bg_low = 2131231382;
    public static final int notification_bg_low_normal = 2131231383;
    public static final int notification_bg_low_pressed = 2131231384;
    public static final int notification_bg_normal = 2131231385;
    public static final int notification_bg_normal_pressed = 2131231386;
    public static final int notification_icon_background = 2131231387;
    public static final int notification_oversize_large_icon_bg = 2131231388;
    public static final int notification_template_icon_bg = 2131231389;
    public static final int notification_template_icon_low_bg = 2131231390;
    public static final int notification_tile_bg = 2131231391;
    public static final int notify_panel_notification_icon_bg = 2131231392;
    /**
     * The widest gap in the list: 2131231392 on the line above jumps to 2131231527 here, a
     * difference of 135.
     */
    public static final int test_level_drawable = 2131231527;
    public static final int tooltip_frame_dark = 2131231528;
    /**
     * Highest id in the class; a new field that keeps the ascending order would need a value above
     * 2131231529.
     */
    public static final int tooltip_frame_light = 2131231529;

    // Assigned here rather than inline so these ids are not compile-time constants.
    static {
        // Each blank final field above must be assigned exactly once in this block: leaving a line
        // out or assigning a field twice is a compile error, and each value matches the slot
        // between its neighbours in declaration order.
        design_password_eye = 2131230979;
        ic_arrow_back_black_24 = 2131231072;
        ic_search_black_24 = 2131231228;
        material_ic_calendar_black_24dp = 2131231324;
        material_ic_edit_black_24dp = 2131231326;
        // The three mtrl_checkbox_button fields receive consecutive ids that continue straight
        // into the literal 2131231346 on mtrl_checkbox_button_icon_checked_indeterminate.
        mtrl_checkbox_button = 2131231343;
        mtrl_checkbox_button_checked_unchecked = 2131231344;
        mtrl_checkbox_button_icon = 2131231345;
        mtrl_dropdown_arrow = 2131231354;
        mtrl_ic_arrow_drop_down = 2131231355;
        mtrl_ic_cancel = 2131231357;
        // This is the last assignment; the block touches twelve fields, and every other field
        // already has its value inline.
        navigation_empty_icon = 2131231379;
    }

    /**
     * Private and empty so no instance can be created outside the class; nothing here creates one,
     * leaving the static fields as the only way to use it.
     */
    private R$drawable() {
    }
}
