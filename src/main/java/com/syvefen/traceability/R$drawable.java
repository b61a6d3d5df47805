/*
 * Holds the integer identifiers for the drawable resources, one `public static final int` per
 * drawable name, with values from 0x7f080007 up to 0x7f0800b6. Each value follows the usual
 * Android packed-ID layout: the top byte is the package (0x7f), the next byte is the resource type
 * (0x08 for every constant here), and the low 16 bits are the entry index within that type. The
 * names appear in ascending character order, and the entry index rises by one from each constant
 * to the next. Code that loads a drawable passes one of these numbers to the resource APIs instead
 * of a name.
 */
package com.syvefen.traceability;

/**
 * The `$` is an ordinary identifier character here, so this is a top-level class whose full name
 * includes it. Every field is a compile-time constant, so the Java compiler copies each value into
 * the classes that use it. If a value here changes, callers compiled earlier keep the old number
 * until they are rebuilt.
 */
public final class R$drawable {
  /**
   * Worked split of this value: 0x7f080007 gives package 0x7f, type 0x08 and entry 0x0007. The
   * upper 16 bits (0x7f08) are the same for every constant below, so only the entry index tells
   * two drawables apart.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
  
  public static final int abc_action_bar_item_background_material = 0x7f080008;
  
  public static final int abc_btn_borderless_material = 0x7f080009;
  
  public static final int abc_btn_check_material = 0x7f08000a;
  
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000b;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000c;
  
  public static final int abc_btn_colored_material = 0x7f08000d;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f08000e;
  
  public static final int abc_btn_radio_material = 0x7f08000f;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080010;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080011;
  
  /**
   * The numeric suffix is part of the resource name as declared. This constant and the next are
   * separate resources whose entries are 0x12 and 0x13, one apart like their neighbours.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080012;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080013;
  
  public static final int abc_cab_background_internal_bg = 0x7f080014;
  
  public static final int abc_cab_background_top_material = 0x7f080015;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080016;
  
  public static final int abc_control_background_material = 0x7f080017;
  
  public static final int abc_dialog_material_background = 0x7f080018;
  
  public static final int abc_edit_text_material = 0x7f080019;
  
  public static final int abc_ic_ab_back_material = 0x7f08001a;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001b;
  
  public static final int abc_ic_clear_material = 0x7f08001c;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001d;
  
  public static final int abc_ic_go_search_api_material = 0x7f08001e;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001f;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080020;
  
  public static final int abc_ic_menu_overflow_material = 0x7f080021;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080022;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080023;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080024;
  
  public static final int abc_ic_search_api_material = 0x7f080025;
  
  public static final int abc_ic_star_black_16dp = 0x7f080026;
  
  public static final int abc_ic_star_black_36dp = 0x7f080027;
  
  public static final int abc_ic_star_black_48dp = 0x7f080028;
  
  public static final int abc_ic_star_half_black_16dp = 0x7f080029;
  
  public static final int abc_ic_star_half_black_36dp = 0x7f08002a;
  
  public static final int abc_ic_star_half_black_48dp = 0x7f08002b;
  
  public static final int abc_ic_voice_search_api_material = 0x7f08002c;
  
  public static final int abc_item_background_holo_dark = 0x7f08002d;
  
  public static final int abc_item_background_holo_light = 0x7f08002e;
  
  public static final int abc_list_divider_material = 0x7f08002f;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f080030;
  
  public static final int abc_list_focused_holo = 0x7f080031;
  
  public static final int abc_list_longpressed_holo = 0x7f080032;
  
  public static final int abc_list_pressed_holo_dark = 0x7f080033;
  
  public static final int abc_list_pressed_holo_light = 0x7f080034;
  
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080035;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080036;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080037;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f080038;
  
  public static final int abc_list_selector_holo_dark = 0x7f080039;
  
  public static final int abc_list_selector_holo_light = 0x7f08003a;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003b;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f08003c;
  
  public static final int abc_ratingbar_indicator_material = 0x7f08003d;
  
  public static final int abc_ratingbar_material = 0x7f08003e;
  
  public static final int abc_ratingbar_small_material = 0x7f08003f;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080040;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080041;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080042;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080043;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080044;
  
  public static final int abc_seekbar_thumb_material = 0x7f080045;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f080046;
  
  public static final int abc_seekbar_track_material = 0x7f080047;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080048;
  
  public static final int abc_spinner_textfield_background_material = 0x7f080049;
  
  public static final int abc_switch_thumb_material = 0x7f08004a;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f08004b;
  
  public static final int abc_tab_indicator_material = 0x7f08004c;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004d;
  
  public static final int abc_text_cursor_material = 0x7f08004e;
  
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004f;
  
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080050;
  
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080051;
  
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080052;
  
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080053;
  
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080054;
  
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080055;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080056;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080057;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080058;
  
  public static final int abc_textfield_search_material = 0x7f080059;
  
  /**
   * Entry 0x5a is 90 in decimal. With the first entry at 7, this is the 84th constant in the
   * sequence (90 − 7 + 1).
   */
  public static final int abc_vector_test = 0x7f08005a;
  
  /**
   * The ordering is by raw character value, so an underscore (0x5F) sorts before lower-case
   * letters. Names here move from the `abc_` group to `avd_`, and the entry numbers simply
   * continue at 0x5b.
   */
  public static final int avd_hide_password = 0x7f08005b;
  
  public static final int avd_show_password = 0x7f08005c;
  
  public static final int bg_choose_btn = 0x7f08005d;
  
  public static final int bg_commodity_put = 0x7f08005e;
  
  public static final int bg_delete_btn = 0x7f08005f;
  
  public static final int bg_dialog_left_btn = 0x7f080060;
  
  public static final int bg_dialog_right_btn = 0x7f080061;
  
  public static final int bg_edit_btn = 0x7f080062;
  
  public static final int bg_horizontal_line = 0x7f080063;
  
  public static final int bg_login_btn = 0x7f080064;
  
  public static final int bg_put_btn = 0x7f080065;
  
  public static final int bg_radius_dialog = 0x7f080066;
  
  public static final int bg_scan_banding = 0x7f080067;
  
  public static final int bg_scan_btn = 0x7f080068;
  
  public static final int bg_scan_search = 0x7f080069;
  
  public static final int bg_search = 0x7f08006a;
  
  public static final int bg_search_btn = 0x7f08006b;
  
  public static final int bg_toast = 0x7f08006c;
  
  public static final int bg_vertical_line = 0x7f08006d;
  
  public static final int brvah_sample_footer_loading = 0x7f08006e;
  
  public static final int brvah_sample_footer_loading_progress = 0x7f08006f;
  
  public static final int capture = 0x7f080070;
  
  public static final int circle_bar_code_tool = 0x7f080071;
  
  public static final int circle_capture_code_tool = 0x7f080072;
  
  public static final int circle_qr_code_tool = 0x7f080073;
  
  public static final int code_icon = 0x7f080074;
  
  public static final int design_bottom_navigation_item_background = 0x7f080075;
  
  public static final int design_fab_background = 0x7f080076;
  
  public static final int design_ic_visibility = 0x7f080077;
  
  public static final int design_ic_visibility_off = 0x7f080078;
  
  public static final int design_password_eye = 0x7f080079;
  
  public static final int design_snackbar_background = 0x7f08007a;
  
  /**
   * Entry 0x7b is 123. Because the entry field is 16 bits wide, an index past 0xff would read, for
   * example, 0x7f080100 and would still carry type 0x08.
   */
  public static final int faviconhandsome = 0x7f08007b;
  
  public static final int g_button_background = 0x7f08007c;
  
  public static final int ic_account = 0x7f08007d;
  
  public static final int ic_back = 0x7f08007e;
  
  public static final int ic_banding = 0x7f08007f;
  
  public static final int ic_cancel = 0x7f080080;
  
  public static final int ic_choose = 0x7f080081;
  
  public static final int ic_close = 0x7f080082;
  
  public static final int ic_commodity = 0x7f080083;
  
  public static final int ic_delete = 0x7f080084;
  
  public static final int ic_empty = 0x7f080085;
  
  public static final int ic_goods = 0x7f080086;
  
  public static final int ic_hsz = 0x7f080087;
  
  /**
   * These two constants differ only in their last word and take adjacent entries, 0x88 and 0x89. A
   * name that is shared except for a suffix still gets its own ID.
   */
  public static final int ic_launcher_background = 0x7f080088;
  
  public static final int ic_launcher_foreground = 0x7f080089;
  
  public static final int ic_logo = 0x7f08008a;
  
  public static final int ic_mtrl_chip_checked_black = 0x7f08008b;
  
  public static final int ic_mtrl_chip_checked_circle = 0x7f08008c;
  
  public static final int ic_mtrl_chip_close_circle = 0x7f08008d;
  
  public static final int ic_password = 0x7f08008e;
  
  public static final int ic_put = 0x7f08008f;
  
  public static final int ic_right = 0x7f080090;
  
  public static final int ic_scan = 0x7f080091;
  
  public static final int ic_scan_circle = 0x7f080092;
  
  public static final int ic_scan_grey = 0x7f080093;
  
  public static final int ic_search = 0x7f080094;
  
  public static final int ic_select = 0x7f080095;
  
  public static final int ic_slider = 0x7f080096;
  
  public static final int ic_success = 0x7f080097;
  
  public static final int ic_unselect = 0x7f080098;
  
  public static final int ic_warehouse = 0x7f080099;
  
  public static final int linecode_icon = 0x7f08009a;
  
  public static final int mtrl_snackbar_background = 0x7f08009b;
  
  public static final int mtrl_tabs_default_indicator = 0x7f08009c;
  
  public static final int navigation_empty_icon = 0x7f08009d;
  
  public static final int next_code_tool = 0x7f08009e;
  
  public static final int notification_action_background = 0x7f08009f;
  
  public static final int notification_bg = 0x7f0800a0;
  
  public static final int notification_bg_low = 0x7f0800a1;
  
  public static final int notification_bg_low_normal = 0x7f0800a2;
  
  public static final int notification_bg_low_pressed = 0x7f0800a3;
  
  public static final int notification_bg_normal = 0x7f0800a4;
  
  public static final int notification_bg_normal_pressed = 0x7f0800a5;
  
  public static final int notification_icon_background = 0x7f0800a6;
  
  public static final int notification_template_icon_bg = 0x7f0800a7;
  
  public static final int notification_template_icon_low_bg = 0x7f0800a8;
  
  public static final int notification_tile_bg = 0x7f0800a9;
  
  public static final int notify_panel_notification_icon_bg = 0x7f0800aa;
  
  public static final int rxtool_scan_ray = 0x7f0800ab;
  
  /**
   * A name starting `s_` sorts before `scan_mask` because the underscore (0x5F) is lower than 'c'
   * (0x63). That character ordering is why these entries run 0xac, 0xad and 0xae before
   * `scan_mask` at 0xaf.
   */
  public static final int s_img = 0x7f0800ac;
  
  public static final int s_left_jiantou = 0x7f0800ad;
  
  public static final int s_light = 0x7f0800ae;
  
  public static final int scan_mask = 0x7f0800af;
  
  public static final int sel_choose_btn = 0x7f0800b0;
  
  /**
   * `blue1` is placed before `blue_` because the digit '1' (0x31) is lower than the underscore
   * (0x5F). The two constants therefore get 0xb1 and 0xb2 in that order.
   */
  public static final int shape_small_round_blue1_code_tool = 0x7f0800b1;
  
  public static final int shape_small_round_blue_code_tool = 0x7f0800b2;
  
  /**
   * `tool_bar_shadow` comes before the `tooltip_` names since '_' is lower than 't'. That puts it
   * at 0xb3, ahead of 0xb4 and 0xb5.
   */
  public static final int tool_bar_shadow = 0x7f0800b3;
  
  public static final int tooltip_frame_dark = 0x7f0800b4;
  
  public static final int tooltip_frame_light = 0x7f0800b5;
  
  /**
   * Last and highest entry: 0xb6 is 182. From entry 7 through 182 inclusive there are 176 values,
   * which matches the 176 constants in the class, so no entry number is skipped or repeated.
   */
  public static final int transparent_bg_code_tool = 0x7f0800b6;
}
