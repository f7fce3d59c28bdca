/*
 * Gives each drawable name in this package a fixed int identifier as a public static final
 * constant, so code refers to the number by name. The class is final, has a private constructor
 * and has no other members, so it only holds constants. Every name here carries the same number in
 * the auth.ui R$drawable class, and the names it shares with the common.ui R$drawable class match
 * there too.
 */
package com.selvevan.grizzly.auth.component;

public final class R$drawable {

    public static final int ic_call_answer = 2131231078;
    public static final int ic_call_answer_low = 2131231079;
    public static final int ic_call_answer_video = 2131231080;
    public static final int ic_call_answer_video_low = 2131231081;
    public static final int ic_call_decline = 2131231082;
    public static final int ic_call_decline_low = 2131231083;
    public static final int ic_camera_button = 2131231084;
    public static final int ic_daddyhunt = 2131231108;
    public static final int ic_rejected = 2131231221;
    public static final int ic_lanritra = 2131231224;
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
     * Private so nothing can create an instance; only the static fields are meant to be read.
     */
    private R$drawable() {
    }
}
