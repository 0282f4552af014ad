/*
 * Holds int constants that act as Android drawable resource identifiers, one per named drawable,
 * so other code can pass a name such as qmui_icon_chevron wherever the platform expects a drawable
 * resource id. The class has no state and no behaviour beyond these values. Callers read the
 * fields directly, and no call order applies. Names are listed in alphabetical order and their
 * values rise with that order, but the values are not contiguous.
 */
package com.qmuiteam.qmui.arch;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated. Every member
 * is a static constant, so it is used only through its fields. Each field is a compile-time
 * constant, because it is static final int with a literal initializer. Java therefore copies the
 * value into any class that reads it, and a class compiled against an old value keeps that value
 * until it is recompiled.
 */
public final class R$drawable {
    /**
     * The smallest value in the list, 2131165190, starts the ascending run. Code must treat these
     * values as opaque identifiers and not derive one from another by arithmetic, because the
     * sequence skips numbers in several places below.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    public static final int abc_btn_check_material_anim = 2131165194;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public static final int abc_btn_colored_material = 2131165197;
    public static final int abc_btn_default_mtrl_shape = 2131165198;
    public static final int abc_btn_radio_material = 2131165199;
    public static final int abc_btn_radio_material_anim = 2131165200;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
    public static final int abc_cab_background_internal_bg = 2131165205;
    public static final int abc_cab_background_top_material = 2131165206;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
    public static final int abc_control_background_material = 2131165208;
    public static final int abc_dialog_material_background = 2131165209;
    public static final int abc_edit_text_material = 2131165210;
    public static final int abc_ic_ab_back_material = 2131165211;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
    public static final int abc_ic_clear_material = 2131165213;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
    public static final int abc_ic_go_search_api_material = 2131165215;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
    public static final int abc_ic_menu_overflow_material = 2131165218;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
    public static final int abc_ic_search_api_material = 2131165222;
    public static final int abc_ic_voice_search_api_material = 2131165223;
    public static final int abc_item_background_holo_dark = 2131165224;
    public static final int abc_item_background_holo_light = 2131165225;
    public static final int abc_list_divider_material = 2131165226;
    public static final int abc_list_divider_mtrl_alpha = 2131165227;
    public static final int abc_list_focused_holo = 2131165228;
    public static final int abc_list_longpressed_holo = 2131165229;
    public static final int abc_list_pressed_holo_dark = 2131165230;
    public static final int abc_list_pressed_holo_light = 2131165231;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165232;
    public static final int abc_list_selector_background_transition_holo_light = 2131165233;
    public static final int abc_list_selector_disabled_holo_dark = 2131165234;
    public static final int abc_list_selector_disabled_holo_light = 2131165235;
    public static final int abc_list_selector_holo_dark = 2131165236;
    public static final int abc_list_selector_holo_light = 2131165237;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165238;
    public static final int abc_popup_background_mtrl_mult = 2131165239;
    public static final int abc_ratingbar_indicator_material = 2131165240;
    public static final int abc_ratingbar_material = 2131165241;
    public static final int abc_ratingbar_small_material = 2131165242;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165243;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165244;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165245;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165246;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165247;
    public static final int abc_seekbar_thumb_material = 2131165248;
    public static final int abc_seekbar_tick_mark_material = 2131165249;
    public static final int abc_seekbar_track_material = 2131165250;
    public static final int abc_spinner_mtrl_am_alpha = 2131165251;
    public static final int abc_spinner_textfield_background_material = 2131165252;
    /**
     * Here the sequence skips two values, from 2131165252 on the line above to 2131165255. So
     * adding one to abc_spinner_textfield_background_material does not give
     * abc_switch_thumb_material.
     */
    public static final int abc_switch_thumb_material = 2131165255;
    public static final int abc_switch_track_mtrl_alpha = 2131165256;
    public static final int abc_tab_indicator_material = 2131165257;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165258;
    public static final int abc_text_cursor_material = 2131165259;
    /**
     * Another skip: abc_text_cursor_material is 2131165259 and this field is 2131165263, so three
     * values in between belong to no field here.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131165263;
    public static final int abc_textfield_default_mtrl_alpha = 2131165264;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165265;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165266;
    public static final int abc_textfield_search_material = 2131165267;
    public static final int abc_vector_test = 2131165268;
    public static final int avd_hide_password = 2131165269;
    public static final int avd_show_password = 2131165270;
    /**
     * The jump from 2131165270 (avd_show_password) to 2131165282 is the largest in the early part
     * of the list. Nothing in this class occupies the eleven values in between.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165282;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165283;
    public static final int btn_checkbox_unchecked_mtrl = 2131165284;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165285;
    public static final int btn_radio_off_mtrl = 2131165287;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165288;
    public static final int btn_radio_on_mtrl = 2131165289;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165290;
    public static final int design_fab_background = 2131165292;
    public static final int design_ic_visibility = 2131165293;
    public static final int design_ic_visibility_off = 2131165294;
    public static final int design_password_eye = 2131165295;
    public static final int design_snackbar_background = 2131165296;
    /**
     * The values jump from 2131165296 (design_snackbar_background) to 2131165348. A lookup that
     * assumes a dense range from the first to the last constant would find no field for the 51
     * values in between.
     */
    public static final int ic_mtrl_checked_circle = 2131165348;
    public static final int ic_mtrl_chip_checked_black = 2131165349;
    public static final int ic_mtrl_chip_checked_circle = 2131165350;
    public static final int ic_mtrl_chip_close_circle = 2131165351;
    /**
     * The gap after ic_mtrl_chip_close_circle (2131165351) runs to 2131165441, which is the widest
     * in the class. The mtrl_ fields that follow also skip 2131165447 and 2131165449.
     */
    public static final int mtrl_dialog_background = 2131165441;
    public static final int mtrl_dropdown_arrow = 2131165442;
    public static final int mtrl_ic_arrow_drop_down = 2131165443;
    public static final int mtrl_ic_arrow_drop_up = 2131165444;
    public static final int mtrl_ic_cancel = 2131165445;
    public static final int mtrl_ic_error = 2131165446;
    public static final int mtrl_popupmenu_background = 2131165448;
    public static final int mtrl_tabs_default_indicator = 2131165450;
    public static final int navigation_empty_icon = 2131165451;
    public static final int notification_action_background = 2131165452;
    public static final int notification_bg = 2131165453;
    public static final int notification_bg_low = 2131165454;
    public static final int notification_bg_low_normal = 2131165455;
    public static final int notification_bg_low_pressed = 2131165456;
    public static final int notification_bg_normal = 2131165457;
    public static final int notification_bg_normal_pressed = 2131165458;
    public static final int notification_icon_background = 2131165459;
    public static final int notification_template_icon_bg = 2131165460;
    public static final int notification_template_icon_low_bg = 2131165461;
    public static final int notification_tile_bg = 2131165462;
    public static final int notify_panel_notification_icon_bg = 2131165463;
    /**
     * The qmui_ fields from here to qmui_tips_point run without a gap from 2131165464 to
     * 2131165496. That makes 33 consecutive values, but the rule above still holds, so no code
     * should rely on that contiguity.
     */
    public static final int qmui_divider = 2131165464;
    public static final int qmui_divider_bottom_bitmap = 2131165465;
    public static final int qmui_divider_top_bitmap = 2131165466;
    public static final int qmui_icon_checkbox_checked = 2131165467;
    public static final int qmui_icon_checkbox_normal = 2131165468;
    public static final int qmui_icon_checkmark = 2131165469;
    public static final int qmui_icon_chevron = 2131165470;
    public static final int qmui_icon_notify_done = 2131165471;
    public static final int qmui_icon_notify_error = 2131165472;
    public static final int qmui_icon_notify_info = 2131165473;
    public static final int qmui_icon_popup_close = 2131165474;
    public static final int qmui_icon_popup_close_with_bg = 2131165475;
    public static final int qmui_icon_pull_down = 2131165476;
    public static final int qmui_icon_quick_action_more_arrow_left = 2131165477;
    public static final int qmui_icon_quick_action_more_arrow_right = 2131165478;
    public static final int qmui_icon_scroll_bar = 2131165479;
    public static final int qmui_icon_switch_checked = 2131165480;
    public static final int qmui_icon_switch_normal = 2131165481;
    public static final int qmui_icon_tip_new = 2131165482;
    public static final int qmui_icon_topbar_back = 2131165483;
    public static final int qmui_popup_arrow_down = 2131165484;
    public static final int qmui_popup_bg = 2131165485;
    /**
     * The qmui_s_ names sort before qmui_switch_ because the underscore comes before the letter w
     * in character order. That keeps these six fields inside the alphabetical run, with values
     * 2131165486 to 2131165491.
     */
    public static final int qmui_s_checkbox = 2131165486;
    public static final int qmui_s_icon_switch = 2131165487;
    public static final int qmui_s_list_item_bg_1 = 2131165488;
    public static final int qmui_s_list_item_bg_2 = 2131165489;
    public static final int qmui_s_switch_thumb = 2131165490;
    public static final int qmui_s_switch_track = 2131165491;
    public static final int qmui_switch_thumb = 2131165492;
    public static final int qmui_switch_thumb_checked = 2131165493;
    public static final int qmui_switch_track = 2131165494;
    public static final int qmui_switch_track_checked = 2131165495;
    public static final int qmui_tips_point = 2131165496;
    /**
     * The value 2131165497 is skipped between qmui_tips_point and shadow_bottom. The four shadow_
     * fields then take consecutive values in alphabetical order of their side names.
     */
    public static final int shadow_bottom = 2131165498;
    public static final int shadow_left = 2131165499;
    public static final int shadow_right = 2131165500;
    public static final int shadow_top = 2131165501;
    /**
     * The values skip from 2131165501 to 2131165504 here. The last field, tooltip_frame_light at
     * 2131165506, is the largest value in the class.
     */
    public static final int test_custom_background = 2131165504;
    public static final int tooltip_frame_dark = 2131165505;
    public static final int tooltip_frame_light = 2131165506;

    /**
     * The constructor is private and empty, so no instance can be created outside this class.
     * Together with the final modifier, this leaves the static fields as the class's only use.
     */
    private R$drawable() {
    }
}
