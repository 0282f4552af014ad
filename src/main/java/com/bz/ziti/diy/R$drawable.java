/*
 * Holds integer ids for drawable resources as public static final int fields in a final class that
 * cannot be instantiated, so every use is a plain static field read with no method calls, state or
 * call order. All 556 values share the upper half 0x7f07 and run from 0x7f070006 to 0x7f070231
 * without gaps, one step per field. Fields appear in the string order of their names, and the
 * counter follows that order across every name prefix. Because of this, an id's position says
 * nothing about what the resource is, and only the field name ties a value to a resource.
 */
package com.bz.ziti.diy;

/**
 * Being final with a private constructor, the class is only a namespace for constants. Every field
 * is a compile-time constant of type int, so Java code compiled against it copies the number into
 * its own class instead of reading this field at run time. If a value here changes, any caller not
 * rebuilt against the new class keeps the old number.
 */
public final class R$drawable {
    /**
     * Each value follows Android's packed resource id layout 0xPPTTEEEE, read as a package byte, a
     * type byte and a 16-bit entry index. Worked through for this first field: 0x7f070006 splits
     * into package 0x7f, type 0x07 and entry 0x0006. Every later field keeps 0x7f and 0x07 and
     * raises only the entry index, ending at 0x0231 on the last field.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
    public static final int abc_action_bar_item_background_material = 0x7f070007;
    public static final int abc_btn_borderless_material = 0x7f070008;
    public static final int abc_btn_check_material = 0x7f070009;
    /**
     * The _anim name sorts directly after its base name, because a string that is a prefix of
     * another sorts first. Here abc_btn_check_material is 0x7f070009 and
     * abc_btn_check_material_anim is 0x7f07000a. Adding a name that falls between them
     * alphabetically would shift every later id by one.
     */
    public static final int abc_btn_check_material_anim = 0x7f07000a;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;
    public static final int abc_btn_colored_material = 0x7f07000d;
    public static final int abc_btn_default_mtrl_shape = 0x7f07000e;
    public static final int abc_btn_radio_material = 0x7f07000f;
    public static final int abc_btn_radio_material_anim = 0x7f070010;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;
    /**
     * These two names carry zero-padded suffixes, so string order matches numeric order. The
     * suffix 00001 gets 0x7f070013 and 00012 gets the next id, 0x7f070014. The padding keeps the
     * pair adjacent and ascending even though the numbers inside them are eleven apart.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;
    public static final int abc_cab_background_internal_bg = 0x7f070015;
    public static final int abc_cab_background_top_material = 0x7f070016;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;
    public static final int abc_control_background_material = 0x7f070018;
    public static final int abc_dialog_material_background = 0x7f070019;
    public static final int abc_edit_text_material = 0x7f07001a;
    public static final int abc_ic_ab_back_material = 0x7f07001b;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;
    public static final int abc_ic_clear_material = 0x7f07001d;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;
    public static final int abc_ic_go_search_api_material = 0x7f07001f;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;
    public static final int abc_ic_menu_overflow_material = 0x7f070022;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;
    public static final int abc_ic_search_api_material = 0x7f070026;
    public static final int abc_ic_voice_search_api_material = 0x7f070027;
    public static final int abc_item_background_holo_dark = 0x7f070028;
    public static final int abc_item_background_holo_light = 0x7f070029;
    public static final int abc_list_divider_material = 0x7f07002a;
    public static final int abc_list_divider_mtrl_alpha = 0x7f07002b;
    public static final int abc_list_focused_holo = 0x7f07002c;
    public static final int abc_list_longpressed_holo = 0x7f07002d;
    public static final int abc_list_pressed_holo_dark = 0x7f07002e;
    public static final int abc_list_pressed_holo_light = 0x7f07002f;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070030;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070031;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070032;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070033;
    public static final int abc_list_selector_holo_dark = 0x7f070034;
    public static final int abc_list_selector_holo_light = 0x7f070035;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070036;
    public static final int abc_popup_background_mtrl_mult = 0x7f070037;
    public static final int abc_ratingbar_indicator_material = 0x7f070038;
    public static final int abc_ratingbar_material = 0x7f070039;
    public static final int abc_ratingbar_small_material = 0x7f07003a;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003b;
    /**
     * The padded suffixes _000 and _005 sort numerically as well, giving 0x7f07003c and
     * 0x7f07003d. The plain _off_ name above and the _primary_ name below keep them bracketed in
     * the same alphabetical run.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003c;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003d;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003e;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003f;
    public static final int abc_seekbar_thumb_material = 0x7f070040;
    public static final int abc_seekbar_tick_mark_material = 0x7f070041;
    public static final int abc_seekbar_track_material = 0x7f070042;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070043;
    public static final int abc_spinner_textfield_background_material = 0x7f070044;
    public static final int abc_star_black_48dp = 0x7f070045;
    public static final int abc_star_half_black_48dp = 0x7f070046;
    public static final int abc_switch_thumb_material = 0x7f070047;
    public static final int abc_switch_track_mtrl_alpha = 0x7f070048;
    public static final int abc_tab_indicator_material = 0x7f070049;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004a;
    public static final int abc_text_cursor_material = 0x7f07004b;
    public static final int abc_text_select_handle_left_mtrl = 0x7f07004c;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f07004d;
    public static final int abc_text_select_handle_right_mtrl = 0x7f07004e;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f07004f;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070050;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070051;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070052;
    public static final int abc_textfield_search_material = 0x7f070053;
    /**
     * The last name under the abc_ prefix ends that prefix's run at 0x7f070054. The next field,
     * avd_hide_password, takes 0x7f070055. The counter does not restart or leave a gap between
     * prefixes, so there is no fixed id range per prefix.
     */
    public static final int abc_vector_test = 0x7f070054;
    /**
     * The hide and show names differ only in the word after avd_. The letter h sorts before s,
     * which puts hide at 0x7f070055 and show at 0x7f070056.
     */
    public static final int avd_hide_password = 0x7f070055;
    public static final int avd_show_password = 0x7f070056;
    public static final int bg_circle = 0x7f070057;
    public static final int bg_dialog = 0x7f070058;
    public static final int bg_dialog_permission_desc = 0x7f070059;
    public static final int bg_login_vip_price = 0x7f07005a;
    public static final int bg_msg_num = 0x7f07005b;
    public static final int bg_search_lab = 0x7f07005c;
    public static final int bg_update_btn = 0x7f07005d;
    public static final int bg_update_dialog = 0x7f07005e;
    public static final int bg_version = 0x7f07005f;
    /**
     * The two brvah_ names share the stem brvah_sample_footer_loading. The longer one sorts after
     * the shorter, so _progress is exactly one above the base at 0x7f070061.
     */
    public static final int brvah_sample_footer_loading = 0x7f070060;
    public static final int brvah_sample_footer_loading_progress = 0x7f070061;
    /**
     * The checked and unchecked names interleave with their _to_ animation names because of string
     * order. The sequence runs checked 0x62, checked_to_unchecked 0x63, unchecked 0x64,
     * unchecked_to_checked 0x65. A state and its outgoing transition are therefore neighbours,
     * while the two states are two ids apart.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f070062;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070063;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f070064;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070065;
    public static final int btn_dialog_positive = 0x7f070066;
    public static final int btn_radio_off_mtrl = 0x7f070067;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070068;
    public static final int btn_radio_on_mtrl = 0x7f070069;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f07006a;
    public static final int compat_splash_screen = 0x7f07006b;
    public static final int design_fab_background = 0x7f07006c;
    public static final int design_ic_visibility = 0x7f07006d;
    public static final int design_ic_visibility_off = 0x7f07006e;
    public static final int design_password_eye = 0x7f07006f;
    public static final int design_snackbar_background = 0x7f070070;
    /**
     * Numbered names here sort as strings, not numbers: emoji_kf_1 is 0x7f070071, but emoji_kf_2
     * is 0x7f07007c, eleven steps later, because emoji_kf_10 through emoji_kf_19 come between
     * them. Code that turns an index into an id by adding it to the first value would get the
     * wrong resource. For example, 0x7f070071 plus 1 is emoji_kf_10, not emoji_kf_2.
     */
    public static final int emoji_kf_1 = 0x7f070071;
    public static final int emoji_kf_10 = 0x7f070072;
    public static final int emoji_kf_11 = 0x7f070073;
    public static final int emoji_kf_12 = 0x7f070074;
    public static final int emoji_kf_13 = 0x7f070075;
    public static final int emoji_kf_14 = 0x7f070076;
    public static final int emoji_kf_15 = 0x7f070077;
    public static final int emoji_kf_16 = 0x7f070078;
    public static final int emoji_kf_17 = 0x7f070079;
    public static final int emoji_kf_18 = 0x7f07007a;
    public static final int emoji_kf_19 = 0x7f07007b;
    public static final int emoji_kf_2 = 0x7f07007c;
    /**
     * emoji_kf_20 follows emoji_kf_2 for the same string-order reason. Likewise emoji_kf_3 comes
     * directly after emoji_kf_29, at 0x7f070087.
     */
    public static final int emoji_kf_20 = 0x7f07007d;
    public static final int emoji_kf_21 = 0x7f07007e;
    public static final int emoji_kf_22 = 0x7f07007f;
    public static final int emoji_kf_23 = 0x7f070080;
    public static final int emoji_kf_24 = 0x7f070081;
    public static final int emoji_kf_25 = 0x7f070082;
    public static final int emoji_kf_26 = 0x7f070083;
    public static final int emoji_kf_27 = 0x7f070084;
    public static final int emoji_kf_28 = 0x7f070085;
    public static final int emoji_kf_29 = 0x7f070086;
    public static final int emoji_kf_3 = 0x7f070087;
    public static final int emoji_kf_30 = 0x7f070088;
    public static final int emoji_kf_31 = 0x7f070089;
    public static final int emoji_kf_32 = 0x7f07008a;
    public static final int emoji_kf_33 = 0x7f07008b;
    public static final int emoji_kf_34 = 0x7f07008c;
    public static final int emoji_kf_35 = 0x7f07008d;
    public static final int emoji_kf_36 = 0x7f07008e;
    public static final int emoji_kf_37 = 0x7f07008f;
    public static final int emoji_kf_38 = 0x7f070090;
    public static final int emoji_kf_39 = 0x7f070091;
    public static final int emoji_kf_4 = 0x7f070092;
    public static final int emoji_kf_40 = 0x7f070093;
    public static final int emoji_kf_5 = 0x7f070094;
    public static final int emoji_kf_6 = 0x7f070095;
    public static final int emoji_kf_7 = 0x7f070096;
    public static final int emoji_kf_8 = 0x7f070097;
    /**
     * emoji_kf_9 closes the block at 0x7f070098. The block spans 0x71 through 0x98, which is 0x28,
     * or forty ids, matching the names numbered 1 through 40, each used once.
     */
    public static final int emoji_kf_9 = 0x7f070098;
    /**
     * The six hwid_auth_button_ names fill 0x7f070099 through 0x7f07009e. The _round_ variants
     * sort between _normal and _white, so the two plain ones are not adjacent.
     */
    public static final int hwid_auth_button_background = 0x7f070099;
    public static final int hwid_auth_button_normal = 0x7f07009a;
    public static final int hwid_auth_button_round_black = 0x7f07009b;
    public static final int hwid_auth_button_round_normal = 0x7f07009c;
    public static final int hwid_auth_button_round_white = 0x7f07009d;
    public static final int hwid_auth_button_white = 0x7f07009e;
    public static final int ic_clock_black_24dp = 0x7f07009f;
    public static final int ic_keyboard_black_24dp = 0x7f0700a0;
    public static final int ic_m3_chip_check = 0x7f0700a1;
    public static final int ic_m3_chip_checked_circle = 0x7f0700a2;
    public static final int ic_m3_chip_close = 0x7f0700a3;
    public static final int ic_mtrl_checked_circle = 0x7f0700a4;
    public static final int ic_mtrl_chip_checked_black = 0x7f0700a5;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0700a6;
    public static final int ic_mtrl_chip_close_circle = 0x7f0700a7;
    public static final int ic_update_logo = 0x7f0700a8;
    public static final int icon_tips_file = 0x7f0700a9;
    public static final int icon_tips_mic = 0x7f0700aa;
    public static final int icon_tips_notification = 0x7f0700ab;
    public static final int icon_tips_pic = 0x7f0700ac;
    public static final int icon_tips_video = 0x7f0700ad;
    public static final int inputbg = 0x7f0700ae;
    public static final int jz_add_volume = 0x7f0700af;
    public static final int jz_back_normal = 0x7f0700b0;
    public static final int jz_back_pressed = 0x7f0700b1;
    public static final int jz_back_tiny_normal = 0x7f0700b2;
    public static final int jz_back_tiny_pressed = 0x7f0700b3;
    public static final int jz_backward_icon = 0x7f0700b4;
    /**
     * Battery level names sort as strings too, so _100 lands between _10 and _30. The order runs
     * 10 at 0xb5, 100 at 0xb6, 30 at 0xb7, then 50, 70 and 90. Choosing an icon from a numeric
     * level needs an explicit mapping to these fields. Stepping through consecutive ids would put
     * 100 second.
     */
    public static final int jz_battery_level_10 = 0x7f0700b5;
    public static final int jz_battery_level_100 = 0x7f0700b6;
    public static final int jz_battery_level_30 = 0x7f0700b7;
    public static final int jz_battery_level_50 = 0x7f0700b8;
    public static final int jz_battery_level_70 = 0x7f0700b9;
    public static final int jz_battery_level_90 = 0x7f0700ba;
    public static final int jz_bottom_bg = 0x7f0700bb;
    public static final int jz_bottom_progress = 0x7f0700bc;
    public static final int jz_bottom_seek_poster = 0x7f0700bd;
    public static final int jz_bottom_seek_progress = 0x7f0700be;
    public static final int jz_brightness_video = 0x7f0700bf;
    public static final int jz_clarity_popwindow_bg = 0x7f0700c0;
    public static final int jz_click_back_selector = 0x7f0700c1;
    public static final int jz_click_back_tiny_selector = 0x7f0700c2;
    public static final int jz_click_pause_selector = 0x7f0700c3;
    public static final int jz_click_play_selector = 0x7f0700c4;
    public static final int jz_click_replay_selector = 0x7f0700c5;
    public static final int jz_click_share_selector = 0x7f0700c6;
    public static final int jz_close_volume = 0x7f0700c7;
    public static final int jz_dialog_progress = 0x7f0700c8;
    public static final int jz_dialog_progress_bg = 0x7f0700c9;
    public static final int jz_enlarge = 0x7f0700ca;
    public static final int jz_forward_icon = 0x7f0700cb;
    public static final int jz_loading = 0x7f0700cc;
    public static final int jz_loading_bg = 0x7f0700cd;
    /**
     * Each _normal name is followed directly by its _pressed twin, because normal sorts before
     * pressed. The pairs are pause 0xce/0xcf, play 0xd0/0xd1 and restart 0xd2/0xd3. The same holds
     * for the back, seek_poster and share pairs above and below.
     */
    public static final int jz_pause_normal = 0x7f0700ce;
    public static final int jz_pause_pressed = 0x7f0700cf;
    public static final int jz_play_normal = 0x7f0700d0;
    public static final int jz_play_pressed = 0x7f0700d1;
    public static final int jz_restart_normal = 0x7f0700d2;
    public static final int jz_restart_pressed = 0x7f0700d3;
    public static final int jz_retry = 0x7f0700d4;
    public static final int jz_seek_poster_normal = 0x7f0700d5;
    public static final int jz_seek_poster_pressed = 0x7f0700d6;
    public static final int jz_share_normal = 0x7f0700d7;
    public static final int jz_share_pressed = 0x7f0700d8;
    public static final int jz_shrink = 0x7f0700d9;
    public static final int jz_title_bg = 0x7f0700da;
    public static final int jz_volume_icon = 0x7f0700db;
    public static final int jz_volume_progress_bg = 0x7f0700dc;
    public static final int live_loading_anim = 0x7f0700dd;
    public static final int live_loading_background = 0x7f0700de;
    public static final int login_bg = 0x7f0700df;
    public static final int login_btn = 0x7f0700e0;
    public static final int login_btn_cancellation = 0x7f0700e1;
    public static final int login_btn_logout = 0x7f0700e2;
    public static final int login_btn_other = 0x7f0700e3;
    public static final int login_btn_wechat = 0x7f0700e4;
    public static final int m3_appbar_background = 0x7f0700e5;
    public static final int m3_popupmenu_background_overlay = 0x7f0700e6;
    public static final int m3_radiobutton_ripple = 0x7f0700e7;
    public static final int m3_selection_control_ripple = 0x7f0700e8;
    public static final int m3_tabs_background = 0x7f0700e9;
    public static final int m3_tabs_line_indicator = 0x7f0700ea;
    public static final int m3_tabs_rounded_line_indicator = 0x7f0700eb;
    public static final int m3_tabs_transparent_background = 0x7f0700ec;
    /**
     * A one-word name sorts by its whole text among the m... names. It sits after
     * m3_tabs_transparent_background at 0x7f0700ec and before material_cursor_drawable at
     * 0x7f0700ee.
     */
    public static final int marker = 0x7f0700ed;
    public static final int material_cursor_drawable = 0x7f0700ee;
    public static final int material_ic_calendar_black_24dp = 0x7f0700ef;
    public static final int material_ic_clear_black_24dp = 0x7f0700f0;
    public static final int material_ic_edit_black_24dp = 0x7f0700f1;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0700f2;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0700f3;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0700f4;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0700f5;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0700f6;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0700f7;
    public static final int media_picker_audio = 0x7f0700f8;
    public static final int media_picker_bg_check_num = 0x7f0700f9;
    public static final int media_picker_bg_check_num_oval = 0x7f0700fa;
    public static final int media_picker_bg_check_num_oval_black = 0x7f0700fb;
    public static final int media_picker_bg_permission_description = 0x7f0700fc;
    public static final int media_picker_bg_preview_back = 0x7f0700fd;
    public static final int media_picker_pause = 0x7f0700fe;
    public static final int media_picker_play = 0x7f0700ff;
    /**
     * This lone moor_ name falls between the media_picker_ run, which ends at 0x7f0700ff, and the
     * mtrl_ run, which starts at 0x7f070101. It takes 0x7f070100.
     */
    public static final int moor_shape_indicator_bg = 0x7f070100;
    public static final int mtrl_dialog_background = 0x7f070101;
    public static final int mtrl_dropdown_arrow = 0x7f070102;
    public static final int mtrl_ic_arrow_drop_down = 0x7f070103;
    public static final int mtrl_ic_arrow_drop_up = 0x7f070104;
    public static final int mtrl_ic_cancel = 0x7f070105;
    public static final int mtrl_ic_error = 0x7f070106;
    public static final int mtrl_navigation_bar_item_background = 0x7f070107;
    public static final int mtrl_popupmenu_background = 0x7f070108;
    public static final int mtrl_popupmenu_background_overlay = 0x7f070109;
    public static final int mtrl_tabs_default_indicator = 0x7f07010a;
    public static final int navigation_empty_icon = 0x7f07010b;
    public static final int notification_action_background = 0x7f07010c;
    public static final int notification_bg = 0x7f07010d;
    public static final int notification_bg_low = 0x7f07010e;
    public static final int notification_bg_low_normal = 0x7f07010f;
    public static final int notification_bg_low_pressed = 0x7f070110;
    public static final int notification_bg_normal = 0x7f070111;
    public static final int notification_bg_normal_pressed = 0x7f070112;
    public static final int notification_icon_background = 0x7f070113;
    public static final int notification_template_icon_bg = 0x7f070114;
    public static final int notification_template_icon_low_bg = 0x7f070115;
    public static final int notification_tile_bg = 0x7f070116;
    public static final int notify_panel_notification_icon_bg = 0x7f070117;
    /**
     * The qmui_ names run from 0x7f070118 to 0x7f070138. Those with the qmui_s_ stem sort after
     * qmui_popup_bg because s follows p, and they are followed by the unprefixed qmui_switch_ and
     * qmui_tips_ names.
     */
    public static final int qmui_divider = 0x7f070118;
    public static final int qmui_divider_bottom_bitmap = 0x7f070119;
    public static final int qmui_divider_top_bitmap = 0x7f07011a;
    public static final int qmui_icon_checkbox_checked = 0x7f07011b;
    public static final int qmui_icon_checkbox_normal = 0x7f07011c;
    public static final int qmui_icon_checkmark = 0x7f07011d;
    public static final int qmui_icon_chevron = 0x7f07011e;
    public static final int qmui_icon_notify_done = 0x7f07011f;
    public static final int qmui_icon_notify_error = 0x7f070120;
    public static final int qmui_icon_notify_info = 0x7f070121;
    public static final int qmui_icon_popup_close = 0x7f070122;
    public static final int qmui_icon_popup_close_with_bg = 0x7f070123;
    public static final int qmui_icon_pull_down = 0x7f070124;
    public static final int qmui_icon_quick_action_more_arrow_left = 0x7f070125;
    public static final int qmui_icon_quick_action_more_arrow_right = 0x7f070126;
    public static final int qmui_icon_scroll_bar = 0x7f070127;
    public static final int qmui_icon_switch_checked = 0x7f070128;
    public static final int qmui_icon_switch_normal = 0x7f070129;
    public static final int qmui_icon_tip_new = 0x7f07012a;
    public static final int qmui_icon_topbar_back = 0x7f07012b;
    public static final int qmui_popup_arrow_down = 0x7f07012c;
    public static final int qmui_popup_bg = 0x7f07012d;
    public static final int qmui_s_checkbox = 0x7f07012e;
    public static final int qmui_s_icon_switch = 0x7f07012f;
    public static final int qmui_s_list_item_bg_1 = 0x7f070130;
    public static final int qmui_s_list_item_bg_2 = 0x7f070131;
    public static final int qmui_s_switch_thumb = 0x7f070132;
    public static final int qmui_s_switch_track = 0x7f070133;
    /**
     * The plain and _checked switch names alternate in string order. The thumb is 0x134,
     * thumb_checked 0x135, track 0x136 and track_checked 0x137, so each unchecked id is one below
     * its checked form.
     */
    public static final int qmui_switch_thumb = 0x7f070134;
    public static final int qmui_switch_thumb_checked = 0x7f070135;
    public static final int qmui_switch_track = 0x7f070136;
    public static final int qmui_switch_track_checked = 0x7f070137;
    public static final int qmui_tips_point = 0x7f070138;
    public static final int seek_bar = 0x7f070139;
    public static final int shadow_bottom = 0x7f07013a;
    public static final int shadow_left = 0x7f07013b;
    public static final int shadow_right = 0x7f07013c;
    public static final int shadow_top = 0x7f07013d;
    public static final int shape_gray_frame24 = 0x7f07013e;
    public static final int tab1_bg = 0x7f07013f;
    public static final int test_custom_background = 0x7f070140;
    public static final int tooltip_frame_dark = 0x7f070141;
    public static final int tooltip_frame_light = 0x7f070142;
    /**
     * The tt_ names take 0x7f070143 through 0x7f070148. Each _new variant sits one above its base
     * name, for example action_bg at 0x143 and action_new_bg at 0x144.
     */
    public static final int tt_adl_action_bg = 0x7f070143;
    public static final int tt_adl_action_new_bg = 0x7f070144;
    public static final int tt_adl_download_progress_bar_horizontal = 0x7f070145;
    public static final int tt_adl_download_progress_bar_horizontal_new = 0x7f070146;
    public static final int tt_adl_install_action_bg = 0x7f070147;
    public static final int tt_ugen_rating_star = 0x7f070148;
    /**
     * The nine umcsdk_ names fill 0x7f070149 through 0x7f070151. The three login button states
     * sort normal, press, unable, which places them at 0x14d, 0x14e and 0x14f after the _bg name.
     */
    public static final int umcsdk_check_image = 0x7f070149;
    public static final int umcsdk_dialog_loading = 0x7f07014a;
    public static final int umcsdk_loading = 0x7f07014b;
    public static final int umcsdk_login_btn_bg = 0x7f07014c;
    public static final int umcsdk_login_btn_normal = 0x7f07014d;
    public static final int umcsdk_login_btn_press = 0x7f07014e;
    public static final int umcsdk_login_btn_unable = 0x7f07014f;
    public static final int umcsdk_return_bg = 0x7f070150;
    public static final int umcsdk_uncheck_image = 0x7f070151;
    /**
     * The eleven yd_ names occupy 0x7f070152 through 0x7f07015c. The checkbox pair and the dialog
     * pair each sort their two words alphabetically: checked before unchecked, and agree before
     * disagree.
     */
    public static final int yd_checkbox_checked = 0x7f070152;
    public static final int yd_checkbox_unchecked = 0x7f070153;
    public static final int yd_dialog_agree = 0x7f070154;
    public static final int yd_dialog_disagree = 0x7f070155;
    public static final int yd_left = 0x7f070156;
    public static final int yd_loading_bg = 0x7f070157;
    public static final int yd_login_btn_bg = 0x7f070158;
    public static final int yd_login_btn_normal = 0x7f070159;
    public static final int yd_login_btn_press = 0x7f07015a;
    public static final int yd_privacy_dialog_bg = 0x7f07015b;
    public static final int yd_progress_anim = 0x7f07015c;
    /**
     * The ykfsdk_ prefix is the largest run, 0x7f07015d through 0x7f070231. That is 561 minus 349
     * plus 1, or 213 ids, and it runs to the end of the class. Inside it, the _bg_, _ic_, _icon_,
     * _kf_ and _ykf_ stems sort by plain string order, not by any grouping.
     */
    public static final int ykfsdk_arrow_down = 0x7f07015d;
    public static final int ykfsdk_arrow_up = 0x7f07015e;
    public static final int ykfsdk_bg_bottom_sheet = 0x7f07015f;
    public static final int ykfsdk_bg_card_button_bule = 0x7f070160;
    public static final int ykfsdk_bg_card_button_white = 0x7f070161;
    public static final int ykfsdk_bg_cell_border = 0x7f070162;
    public static final int ykfsdk_bg_chage_robot_bg = 0x7f070163;
    public static final int ykfsdk_bg_chage_robot_dialog = 0x7f070164;
    public static final int ykfsdk_bg_chat_referen = 0x7f070165;
    public static final int ykfsdk_bg_chat_row_attachment = 0x7f070166;
    public static final int ykfsdk_bg_chat_tag_label = 0x7f070167;
    public static final int ykfsdk_bg_circle_fe6b6b = 0x7f070168;
    public static final int ykfsdk_bg_common_bottom_sheet = 0x7f070169;
    public static final int ykfsdk_bg_common_button = 0x7f07016a;
    public static final int ykfsdk_bg_edittext = 0x7f07016b;
    public static final int ykfsdk_bg_file_download_progressbar = 0x7f07016c;
    public static final int ykfsdk_bg_flow_item = 0x7f07016d;
    public static final int ykfsdk_bg_item_click = 0x7f07016e;
    public static final int ykfsdk_bg_order_bg_radis = 0x7f07016f;
    public static final int ykfsdk_bg_order_button = 0x7f070170;
    public static final int ykfsdk_bg_order_button_fill = 0x7f070171;
    public static final int ykfsdk_bg_quickitem = 0x7f070172;
    public static final int ykfsdk_bg_search = 0x7f070173;
    public static final int ykfsdk_bg_table_border = 0x7f070174;
    public static final int ykfsdk_bg_voice_to_text = 0x7f070175;
    public static final int ykfsdk_bg_white_coner = 0x7f070176;
    public static final int ykfsdk_bt_scale = 0x7f070177;
    public static final int ykfsdk_chage_robot_icon = 0x7f070178;
    public static final int ykfsdk_chat_tips_bg = 0x7f070179;
    public static final int ykfsdk_chat_unreadcount = 0x7f07017a;
    public static final int ykfsdk_chatrow_video_red = 0x7f07017b;
    public static final int ykfsdk_common_line_draw_dash = 0x7f07017c;
    public static final int ykfsdk_dialog_background = 0x7f07017d;
    public static final int ykfsdk_flex_divider = 0x7f07017e;
    public static final int ykfsdk_flex_divider_attachment = 0x7f07017f;
    public static final int ykfsdk_ic_get_app_grey600_36dp = 0x7f070180;
    public static final int ykfsdk_ic_icon_hide = 0x7f070181;
    public static final int ykfsdk_ic_in_star = 0x7f070182;
    public static final int ykfsdk_ic_in_star_true = 0x7f070183;
    public static final int ykfsdk_ic_ishelp = 0x7f070184;
    public static final int ykfsdk_ic_ishelp_true = 0x7f070185;
    public static final int ykfsdk_ic_kf_tabquestion = 0x7f070186;
    public static final int ykfsdk_ic_rating_star_border = 0x7f070187;
    public static final int ykfsdk_ic_rating_star_solid = 0x7f070188;
    public static final int ykfsdk_ic_unhelp = 0x7f070189;
    public static final int ykfsdk_ic_unhelp_true = 0x7f07018a;
    public static final int ykfsdk_ico_make = 0x7f07018b;
    public static final int ykfsdk_icon_address_arrow_selected = 0x7f07018c;
    public static final int ykfsdk_icon_ai_flag = 0x7f07018d;
    public static final int ykfsdk_icon_back = 0x7f07018e;
    public static final int ykfsdk_icon_chat_camera = 0x7f07018f;
    public static final int ykfsdk_icon_chat_pic = 0x7f070190;
    public static final int ykfsdk_icon_chat_video = 0x7f070191;
    public static final int ykfsdk_icon_checkmore = 0x7f070192;
    public static final int ykfsdk_icon_common_problem_group_close = 0x7f070193;
    public static final int ykfsdk_icon_common_problem_group_open = 0x7f070194;
    public static final int ykfsdk_icon_common_problem_search_close = 0x7f070195;
    public static final int ykfsdk_icon_cpmmon_problem_child = 0x7f070196;
    public static final int ykfsdk_icon_delete_emoji = 0x7f070197;
    public static final int ykfsdk_icon_download_new = 0x7f070198;
    public static final int ykfsdk_icon_main_button = 0x7f070199;
    public static final int ykfsdk_icon_shop_close = 0x7f07019a;
    public static final int ykfsdk_icon_upload_attachment = 0x7f07019b;
    public static final int ykfsdk_icon_video_big = 0x7f07019c;
    public static final int ykfsdk_icon_video_small = 0x7f07019d;
    public static final int ykfsdk_image_download_fail_icon = 0x7f07019e;
    public static final int ykfsdk_investigate_unselect = 0x7f07019f;
    public static final int ykfsdk_kf_accept_call = 0x7f0701a0;
    public static final int ykfsdk_kf_ask_like_icon_liked = 0x7f0701a1;
    public static final int ykfsdk_kf_bg_coner_cancel = 0x7f0701a2;
    public static final int ykfsdk_kf_bg_coner_inves_help = 0x7f0701a3;
    public static final int ykfsdk_kf_bg_coner_inves_unhelp = 0x7f0701a4;
    public static final int ykfsdk_kf_bg_my_label_selected = 0x7f0701a5;
    public static final int ykfsdk_kf_bg_my_label_unselected = 0x7f0701a6;
    public static final int ykfsdk_kf_bg_quit_queue = 0x7f0701a7;
    public static final int ykfsdk_kf_bg_white_corners = 0x7f0701a8;
    public static final int ykfsdk_kf_bg_xbot_tiem = 0x7f0701a9;
    public static final int ykfsdk_kf_bg_xbot_tiempress = 0x7f0701aa;
    public static final int ykfsdk_kf_btn_recorder_normal = 0x7f0701ab;
    public static final int ykfsdk_kf_btn_recorder_press = 0x7f0701ac;
    public static final int ykfsdk_kf_calling_linear = 0x7f0701ad;
    public static final int ykfsdk_kf_camera_switch = 0x7f0701ae;
    public static final int ykfsdk_kf_cancel = 0x7f0701af;
    public static final int ykfsdk_kf_chat_bottom_button_enhanced = 0x7f0701b0;
    public static final int ykfsdk_kf_chat_bottom_button_enhanced_dot = 0x7f0701b1;
    public static final int ykfsdk_kf_chat_camera = 0x7f0701b2;
    public static final int ykfsdk_kf_chat_camera_f = 0x7f0701b3;
    public static final int ykfsdk_kf_chat_camera_t = 0x7f0701b4;
    public static final int ykfsdk_kf_chat_failure_msgs = 0x7f0701b5;
    public static final int ykfsdk_kf_chat_file_download = 0x7f0701b6;
    public static final int ykfsdk_kf_chat_file_icon = 0x7f0701b7;
    public static final int ykfsdk_kf_chat_file_icon_from = 0x7f0701b8;
    public static final int ykfsdk_kf_chat_input_bg = 0x7f0701b9;
    public static final int ykfsdk_kf_chat_press_speak_btn = 0x7f0701ba;
    public static final int ykfsdk_kf_chat_send_btn_selector = 0x7f0701bb;
    public static final int ykfsdk_kf_chat_unreadcount = 0x7f0701bc;
    public static final int ykfsdk_kf_chatfrom_voice_playing = 0x7f0701bd;
    /**
     * The three frame names f1, f2 and f3 are consecutive, 0x1be to 0x1c0, directly after the
     * unnumbered _playing name at 0x1bd. Single-digit suffixes keep string and numeric order equal
     * here, unlike the emoji_kf_ block.
     */
    public static final int ykfsdk_kf_chatfrom_voice_playing_f1 = 0x7f0701be;
    public static final int ykfsdk_kf_chatfrom_voice_playing_f2 = 0x7f0701bf;
    public static final int ykfsdk_kf_chatfrom_voice_playing_f3 = 0x7f0701c0;
    public static final int ykfsdk_kf_chatrow_video = 0x7f0701c1;
    public static final int ykfsdk_kf_chatting_setmode_keyboard_btn_normal = 0x7f0701c2;
    public static final int ykfsdk_kf_chatto_voice_playing = 0x7f0701c3;
    public static final int ykfsdk_kf_chatto_voice_playing_f1 = 0x7f0701c4;
    public static final int ykfsdk_kf_chatto_voice_playing_f2 = 0x7f0701c5;
    public static final int ykfsdk_kf_chatto_voice_playing_f3 = 0x7f0701c6;
    public static final int ykfsdk_kf_checkbox_bg = 0x7f0701c7;
    public static final int ykfsdk_kf_coner_bg = 0x7f0701c8;
    /**
     * The d1 and d2 names differ only in their last digit, so they take adjacent ids, 0x7f0701c9
     * and 0x7f0701ca.
     */
    public static final int ykfsdk_kf_d1 = 0x7f0701c9;
    public static final int ykfsdk_kf_d2 = 0x7f0701ca;
    public static final int ykfsdk_kf_dialog_loading_bg = 0x7f0701cb;
    public static final int ykfsdk_kf_end_call = 0x7f0701cc;
    public static final int ykfsdk_kf_face_del_ico_dafeult = 0x7f0701cd;
    public static final int ykfsdk_kf_face_del_ico_pressed = 0x7f0701ce;
    public static final int ykfsdk_kf_face_del_icon = 0x7f0701cf;
    public static final int ykfsdk_kf_head_default_local = 0x7f0701d0;
    public static final int ykfsdk_kf_head_default_right = 0x7f0701d1;
    public static final int ykfsdk_kf_head_default_robot = 0x7f0701d2;
    public static final int ykfsdk_kf_ic_arrow_left = 0x7f0701d3;
    public static final int ykfsdk_kf_ic_check_normal = 0x7f0701d4;
    public static final int ykfsdk_kf_ic_check_pressed = 0x7f0701d5;
    public static final int ykfsdk_kf_ic_cycle = 0x7f0701d6;
    public static final int ykfsdk_kf_ic_launcher = 0x7f0701d7;
    public static final int ykfsdk_kf_ic_remove = 0x7f0701d8;
    public static final int ykfsdk_kf_ic_upfile = 0x7f0701d9;
    public static final int ykfsdk_kf_ic_voiceok = 0x7f0701da;
    public static final int ykfsdk_kf_icon_autotext = 0x7f0701db;
    public static final int ykfsdk_kf_icon_chat_emoji_checked = 0x7f0701dc;
    public static final int ykfsdk_kf_icon_chat_emoji_normal = 0x7f0701dd;
    public static final int ykfsdk_kf_icon_chat_file = 0x7f0701de;
    public static final int ykfsdk_kf_icon_chat_investigate = 0x7f0701df;
    public static final int ykfsdk_kf_icon_chat_photo = 0x7f0701e0;
    public static final int ykfsdk_kf_icon_chat_question = 0x7f0701e1;
    public static final int ykfsdk_kf_icon_chat_vedio = 0x7f0701e2;
    public static final int ykfsdk_kf_icon_chat_voice = 0x7f0701e3;
    public static final int ykfsdk_kf_icon_chattype_add = 0x7f0701e4;
    public static final int ykfsdk_kf_icon_chattype_x = 0x7f0701e5;
    public static final int ykfsdk_kf_icon_close = 0x7f0701e6;
    public static final int ykfsdk_kf_icon_closeo = 0x7f0701e7;
    public static final int ykfsdk_kf_icon_question_down = 0x7f0701e8;
    public static final int ykfsdk_kf_icon_question_up = 0x7f0701e9;
    public static final int ykfsdk_kf_icon_send = 0x7f0701ea;
    public static final int ykfsdk_kf_image_download_fail_icon = 0x7f0701eb;
    public static final int ykfsdk_kf_investigate_cancel_btn = 0x7f0701ec;
    public static final int ykfsdk_kf_investigate_edittext = 0x7f0701ed;
    public static final int ykfsdk_kf_investigate_ok_btn = 0x7f0701ee;
    public static final int ykfsdk_kf_investigate_select = 0x7f0701ef;
    public static final int ykfsdk_kf_item_viewpager = 0x7f0701f0;
    public static final int ykfsdk_kf_main_background = 0x7f0701f1;
    public static final int ykfsdk_kf_offlinedialog_et_bg = 0x7f0701f2;
    public static final int ykfsdk_kf_pic_thumb_bg = 0x7f0701f3;
    public static final int ykfsdk_kf_progress_horizontal = 0x7f0701f4;
    public static final int ykfsdk_kf_radiobutton_selector = 0x7f0701f5;
    public static final int ykfsdk_kf_robot_useful_grey = 0x7f0701f6;
    public static final int ykfsdk_kf_robot_useless_blue = 0x7f0701f7;
    public static final int ykfsdk_kf_robot_useless_grey = 0x7f0701f8;
    public static final int ykfsdk_kf_selector_firstmine_text_color = 0x7f0701f9;
    public static final int ykfsdk_kf_selector_select_my_labels = 0x7f0701fa;
    /**
     * Seven single-digit names, v1 through v7, run from 0x7f0701fb to 0x7f070201 in numeric order.
     * Only single digits are used, so the offset from v1 equals the number minus one; for example
     * v5 is 0x1fb + 4 = 0x1ff. A v10 added later would sort before v2 and shift v2 through v7 by
     * one.
     */
    public static final int ykfsdk_kf_v1 = 0x7f0701fb;
    public static final int ykfsdk_kf_v2 = 0x7f0701fc;
    public static final int ykfsdk_kf_v3 = 0x7f0701fd;
    public static final int ykfsdk_kf_v4 = 0x7f0701fe;
    public static final int ykfsdk_kf_v5 = 0x7f0701ff;
    public static final int ykfsdk_kf_v6 = 0x7f070200;
    public static final int ykfsdk_kf_v7 = 0x7f070201;
    /**
     * Each _left name sorts right after its base name, so the two sets alternate: anim1 at 0x202,
     * anim1_left at 0x203, anim2 at 0x204. Walking the unsuffixed frames means stepping by two,
     * giving 0x202, 0x204 and 0x206. A single step would switch to the _left set.
     */
    public static final int ykfsdk_kf_v_anim1 = 0x7f070202;
    public static final int ykfsdk_kf_v_anim1_left = 0x7f070203;
    public static final int ykfsdk_kf_v_anim2 = 0x7f070204;
    public static final int ykfsdk_kf_v_anim2_left = 0x7f070205;
    public static final int ykfsdk_kf_v_anim3 = 0x7f070206;
    public static final int ykfsdk_kf_v_anim3_left = 0x7f070207;
    public static final int ykfsdk_kf_voice_to_short = 0x7f070208;
    public static final int ykfsdk_pic_thumb_bg = 0x7f070209;
    public static final int ykfsdk_progressbar_back = 0x7f07020a;
    public static final int ykfsdk_progressbar_color = 0x7f07020b;
    public static final int ykfsdk_progressbar_full = 0x7f07020c;
    public static final int ykfsdk_progressbar_refresh = 0x7f07020d;
    public static final int ykfsdk_ratingbar_bg = 0x7f07020e;
    public static final int ykfsdk_recorder = 0x7f07020f;
    public static final int ykfsdk_robot_useful_blue = 0x7f070210;
    public static final int ykfsdk_selector_button = 0x7f070211;
    public static final int ykfsdk_selector_emoji_focus = 0x7f070212;
    public static final int ykfsdk_selector_more_focus = 0x7f070213;
    public static final int ykfsdk_setting = 0x7f070214;
    public static final int ykfsdk_timelline_dot_bottom = 0x7f070215;
    public static final int ykfsdk_timelline_dot_first = 0x7f070216;
    public static final int ykfsdk_timelline_dot_normal = 0x7f070217;
    public static final int ykfsdk_title_bar_back = 0x7f070218;
    public static final int ykfsdk_useless_textview_select = 0x7f070219;
    public static final int ykfsdk_useless_textview_unselect = 0x7f07021a;
    public static final int ykfsdk_white_shape_radius = 0x7f07021b;
    public static final int ykfsdk_white_shape_radius2 = 0x7f07021c;
    public static final int ykfsdk_ykf_bg_flow_btn = 0x7f07021d;
    public static final int ykfsdk_ykf_bg_flowcount = 0x7f07021e;
    public static final int ykfsdk_ykf_bg_offline_tittle = 0x7f07021f;
    public static final int ykfsdk_ykf_ic_choose_flow = 0x7f070220;
    public static final int ykfsdk_ykf_ic_hold_speak = 0x7f070221;
    public static final int ykfsdk_ykf_ic_playvideo = 0x7f070222;
    /**
     * The file-type icon names follow string order after _file_: default, jpg, music, pdf, ppt,
     * video, word, xls. They take 0x223 through 0x22a with no numeric link to any file format.
     */
    public static final int ykfsdk_ykf_icon_file_default = 0x7f070223;
    public static final int ykfsdk_ykf_icon_file_jpg = 0x7f070224;
    public static final int ykfsdk_ykf_icon_file_music = 0x7f070225;
    public static final int ykfsdk_ykf_icon_file_pdf = 0x7f070226;
    public static final int ykfsdk_ykf_icon_file_ppt = 0x7f070227;
    public static final int ykfsdk_ykf_icon_file_video = 0x7f070228;
    public static final int ykfsdk_ykf_icon_file_word = 0x7f070229;
    public static final int ykfsdk_ykf_icon_file_xls = 0x7f07022a;
    public static final int ykfsdk_ykf_main_btn_bg = 0x7f07022b;
    public static final int ykfsdk_ykf_push_btn_bg = 0x7f07022c;
    /**
     * The select and selected pair shows prefix ordering once more: _radio_select_bg sorts before
     * _radio_selected_bg because at their first difference the underscore sorts before the letter
     * e. That gives 0x22d and 0x22e.
     */
    public static final int ykfsdk_ykf_radio_select_bg = 0x7f07022d;
    public static final int ykfsdk_ykf_radio_selected_bg = 0x7f07022e;
    public static final int ykfsdk_ykf_receive_msg_bg = 0x7f07022f;
    public static final int ykfsdk_ykf_receive_msg_bg_ai = 0x7f070230;
    /**
     * This last field holds the highest value, 0x7f070231. Counting from the first field's entry
     * 0x0006 gives 0x231 minus 0x6 plus 1, or 556 fields, one per declared name with no value
     * repeated.
     */
    public static final int ykfsdk_ykf_send_msg_bg = 0x7f070231;

    /**
     * The private constructor blocks instantiation, so the class has no instances and no fields
     * outside the static constants.
     */
    private R$drawable() {
    }
}
