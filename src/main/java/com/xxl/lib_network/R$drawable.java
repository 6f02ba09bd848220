/*
 * Gives each drawable resource name an int identifier, all with the upper half 0x7f08, for code
 * that refers to a drawable by its ID. Values rise strictly in declaration order from 0x7f080007
 * to 0x7f080261, with many jumps between runs, so the set is sparse and each ID has to be taken by
 * name. Like the other resource classes here, the class is final with a private constructor and
 * holds no state beyond these compile-time constants.
 */
package com.xxl.lib_network;

/**
 * Every field is a constant variable in the Java sense, so its literal is copied into the bytecode
 * of each class that reads it; a changed value only takes effect in callers after they are
 * recompiled.
 */
public final class R$drawable {
  /**
   * The first ID is 0x7f080007 rather than 0x7f080000, so the low half in this class does not
   * start at zero; 0x7f080007 is 2131230727 in decimal.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

  public static final int abc_action_bar_item_background_material = 0x7f080008;

  public static final int abc_btn_borderless_material = 0x7f080009;

  public static final int abc_btn_check_material = 0x7f08000a;

  public static final int abc_btn_check_material_anim = 0x7f08000b;

  /**
   * The digits 000 and 015 are part of the resource names, not offsets; the IDs of these two
   * entries are the adjacent values 0x7f08000c and 0x7f08000d.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

  public static final int abc_btn_colored_material = 0x7f08000e;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

  public static final int abc_btn_radio_material = 0x7f080010;

  public static final int abc_btn_radio_material_anim = 0x7f080011;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

  /**
   * These two entries sit at 0x7f080014 and 0x7f080015, adjacent, although the digits at the end
   * of their names differ by eleven.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

  public static final int abc_cab_background_internal_bg = 0x7f080016;

  public static final int abc_cab_background_top_material = 0x7f080017;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

  public static final int abc_control_background_material = 0x7f080019;

  public static final int abc_dialog_material_background = 0x7f08001a;

  public static final int abc_edit_text_material = 0x7f08001b;

  public static final int abc_ic_ab_back_material = 0x7f08001c;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

  public static final int abc_ic_clear_material = 0x7f08001e;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

  public static final int abc_ic_go_search_api_material = 0x7f080020;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

  public static final int abc_ic_menu_overflow_material = 0x7f080023;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

  public static final int abc_ic_search_api_material = 0x7f080027;

  public static final int abc_ic_voice_search_api_material = 0x7f080028;

  public static final int abc_item_background_holo_dark = 0x7f080029;

  public static final int abc_item_background_holo_light = 0x7f08002a;

  public static final int abc_list_divider_material = 0x7f08002b;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;

  public static final int abc_list_focused_holo = 0x7f08002d;

  public static final int abc_list_longpressed_holo = 0x7f08002e;

  public static final int abc_list_pressed_holo_dark = 0x7f08002f;

  public static final int abc_list_pressed_holo_light = 0x7f080030;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080034;

  public static final int abc_list_selector_holo_dark = 0x7f080035;

  public static final int abc_list_selector_holo_light = 0x7f080036;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;

  public static final int abc_popup_background_mtrl_mult = 0x7f080038;

  public static final int abc_ratingbar_indicator_material = 0x7f080039;

  public static final int abc_ratingbar_material = 0x7f08003a;

  public static final int abc_ratingbar_small_material = 0x7f08003b;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;

  public static final int abc_seekbar_thumb_material = 0x7f080041;

  public static final int abc_seekbar_tick_mark_material = 0x7f080042;

  public static final int abc_seekbar_track_material = 0x7f080043;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;

  public static final int abc_spinner_textfield_background_material = 0x7f080045;

  public static final int abc_star_black_48dp = 0x7f080046;

  public static final int abc_star_half_black_48dp = 0x7f080047;

  public static final int abc_switch_thumb_material = 0x7f080048;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080049;

  public static final int abc_tab_indicator_material = 0x7f08004a;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;

  public static final int abc_text_cursor_material = 0x7f08004c;

  public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;

  public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;

  public static final int abc_textfield_search_material = 0x7f080054;

  /**
   * This entry closes the run of 79 consecutive IDs that began at 0x7f080007; the next ID jumps by
   * three, to 0x7f080058.
   */
  public static final int abc_vector_test = 0x7f080055;

  /**
   * app_loading and app_loading0 to app_loading8 take ten consecutive IDs from 0x7f080058 to
   * 0x7f080061, so within this run app_loading0 plus i equals the ID of app_loading followed by
   * the digit i, for i from 0 to 8; the next entry breaks the pattern by jumping to 0x7f08006f.
   */
  public static final int app_loading = 0x7f080058;

  public static final int app_loading0 = 0x7f080059;

  public static final int app_loading1 = 0x7f08005a;

  public static final int app_loading2 = 0x7f08005b;

  public static final int app_loading3 = 0x7f08005c;

  public static final int app_loading4 = 0x7f08005d;

  public static final int app_loading5 = 0x7f08005e;

  public static final int app_loading6 = 0x7f08005f;

  public static final int app_loading7 = 0x7f080060;

  public static final int app_loading8 = 0x7f080061;

  /**
   * The two password entries take the adjacent IDs 0x7f08006f and 0x7f080070, after a jump of 14
   * from the last loading frame at 0x7f080061.
   */
  public static final int avd_hide_password = 0x7f08006f;

  public static final int avd_show_password = 0x7f080070;

  /**
   * This entry stands alone at 0x7f080096, with jumps on both sides, so no neighbouring ID can be
   * worked out from it.
   */
  public static final int bg_round_red_10 = 0x7f080096;

  /**
   * The checkbox entries take four consecutive IDs from 0x7f0800b8 to 0x7f0800bb, and the radio
   * entries below take another four from 0x7f0800c5 to 0x7f0800c8; the two runs are not joined.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0800b8;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800b9;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800ba;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800bb;

  public static final int btn_radio_off_mtrl = 0x7f0800c5;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800c6;

  public static final int btn_radio_on_mtrl = 0x7f0800c7;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800c8;

  /**
   * Five consecutive IDs, 0x7f0800cd through 0x7f0800d1, cover the design_ entries.
   */
  public static final int design_fab_background = 0x7f0800cd;

  public static final int design_ic_visibility = 0x7f0800ce;

  public static final int design_ic_visibility_off = 0x7f0800cf;

  public static final int design_password_eye = 0x7f0800d0;

  public static final int design_snackbar_background = 0x7f0800d1;

  /**
   * The IDs jump here from 0x7f0800d1 to 0x7f08013d, a step of 108, the largest gap between
   * neighbouring entries in this class.
   */
  public static final int ic_clock_black_24dp = 0x7f08013d;

  public static final int ic_keyboard_black_24dp = 0x7f08013e;

  /**
   * This entry starts a run of seven IDs, 0x7f080141 to 0x7f080147, that mixes the ic_m3_ and
   * ic_mtrl_ names, so grouping by name prefix does not match grouping by ID run.
   */
  public static final int ic_m3_chip_check = 0x7f080141;

  public static final int ic_m3_chip_checked_circle = 0x7f080142;

  public static final int ic_m3_chip_close = 0x7f080143;

  public static final int ic_mtrl_checked_circle = 0x7f080144;

  public static final int ic_mtrl_chip_checked_black = 0x7f080145;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080146;

  public static final int ic_mtrl_chip_close_circle = 0x7f080147;

  /**
   * The eight m3_ entries use the consecutive IDs 0x7f08018b through 0x7f080192.
   */
  public static final int m3_appbar_background = 0x7f08018b;

  public static final int m3_popupmenu_background_overlay = 0x7f08018c;

  public static final int m3_radiobutton_ripple = 0x7f08018d;

  public static final int m3_selection_control_ripple = 0x7f08018e;

  public static final int m3_tabs_background = 0x7f08018f;

  public static final int m3_tabs_line_indicator = 0x7f080190;

  public static final int m3_tabs_rounded_line_indicator = 0x7f080191;

  public static final int m3_tabs_transparent_background = 0x7f080192;

  /**
   * This entry, at 0x7f080194, starts a run of ten consecutive IDs that ends at 0x7f08019d.
   */
  public static final int material_cursor_drawable = 0x7f080194;

  public static final int material_ic_calendar_black_24dp = 0x7f080195;

  public static final int material_ic_clear_black_24dp = 0x7f080196;

  public static final int material_ic_edit_black_24dp = 0x7f080197;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080198;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080199;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08019a;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08019b;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08019c;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08019d;

  /**
   * The mtrl_ entries here form ten consecutive IDs, from 0x7f0801a6 to 0x7f0801af.
   */
  public static final int mtrl_dialog_background = 0x7f0801a6;

  public static final int mtrl_dropdown_arrow = 0x7f0801a7;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0801a8;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0801a9;

  public static final int mtrl_ic_cancel = 0x7f0801aa;

  public static final int mtrl_ic_error = 0x7f0801ab;

  public static final int mtrl_navigation_bar_item_background = 0x7f0801ac;

  public static final int mtrl_popupmenu_background = 0x7f0801ad;

  public static final int mtrl_popupmenu_background_overlay = 0x7f0801ae;

  public static final int mtrl_tabs_default_indicator = 0x7f0801af;

  /**
   * This entry stands alone at 0x7f0801b3; the next one follows at 0x7f0801b5, two higher.
   */
  public static final int navigation_empty_icon = 0x7f0801b3;

  /**
   * Five new_ thumb, track and grey entries run from 0x7f0801b5 to 0x7f0801b9, and the next entry
   * resumes two higher at 0x7f0801bb.
   */
  public static final int new_blue_thumb = 0x7f0801b5;

  public static final int new_blue_track = 0x7f0801b6;

  public static final int new_color_grey_top_10 = 0x7f0801b7;

  public static final int new_gray_thumb = 0x7f0801b8;

  public static final int new_gray_track = 0x7f0801b9;

  /**
   * From this selector at 0x7f0801bb, fourteen IDs run without a gap to
   * notify_panel_notification_icon_bg at 0x7f0801c8, joining the new_ and notification_ names in
   * one run.
   */
  public static final int new_menudialog_center_selector = 0x7f0801bb;

  public static final int new_menudialog_top2_selector = 0x7f0801bc;

  public static final int notification_action_background = 0x7f0801bd;

  public static final int notification_bg = 0x7f0801be;

  public static final int notification_bg_low = 0x7f0801bf;

  public static final int notification_bg_low_normal = 0x7f0801c0;

  public static final int notification_bg_low_pressed = 0x7f0801c1;

  public static final int notification_bg_normal = 0x7f0801c2;

  public static final int notification_bg_normal_pressed = 0x7f0801c3;

  public static final int notification_icon_background = 0x7f0801c4;

  public static final int notification_template_icon_bg = 0x7f0801c5;

  public static final int notification_template_icon_low_bg = 0x7f0801c6;

  public static final int notification_tile_bg = 0x7f0801c7;

  public static final int notify_panel_notification_icon_bg = 0x7f0801c8;

  /**
   * progress_bg at 0x7f0801ee opens a run of 63 consecutive IDs up to ps_view_press at 0x7f08022c;
   * the ps_ entries within it number 0x7f08022c minus 0x7f0801ef plus one, which is 62.
   */
  public static final int progress_bg = 0x7f0801ee;

  public static final int ps_album_bg = 0x7f0801ef;

  public static final int ps_anim_progress = 0x7f0801f0;

  public static final int ps_audio_placeholder = 0x7f0801f1;

  public static final int ps_btn_left_bottom_selector = 0x7f0801f2;

  public static final int ps_btn_left_normal = 0x7f0801f3;

  public static final int ps_btn_left_select = 0x7f0801f4;

  public static final int ps_btn_right_bottom_selector = 0x7f0801f5;

  public static final int ps_btn_right_normal = 0x7f0801f6;

  public static final int ps_btn_right_select = 0x7f0801f7;

  public static final int ps_btn_selector = 0x7f0801f8;

  public static final int ps_cancel_default_bg = 0x7f0801f9;

  public static final int ps_checkbox_selector = 0x7f0801fa;

  public static final int ps_default_num_oval_normal = 0x7f0801fb;

  public static final int ps_default_num_oval_selected = 0x7f0801fc;

  public static final int ps_default_num_selector = 0x7f0801fd;

  public static final int ps_dialog_loading_bg = 0x7f0801fe;

  public static final int ps_dialog_shadow = 0x7f0801ff;

  /**
   * Partway through the run the low half passes from 0x01ff to 0x0200 at this entry, with no break
   * in the sequence.
   */
  public static final int ps_gif_tag = 0x7f080200;

  public static final int ps_ic_audio = 0x7f080201;

  public static final int ps_ic_audio_placeholder = 0x7f080202;

  public static final int ps_ic_audio_play = 0x7f080203;

  public static final int ps_ic_audio_play_cover = 0x7f080204;

  public static final int ps_ic_audio_stop = 0x7f080205;

  public static final int ps_ic_back = 0x7f080206;

  public static final int ps_ic_black_back = 0x7f080207;

  public static final int ps_ic_camera = 0x7f080208;

  public static final int ps_ic_default_arrow = 0x7f080209;

  public static final int ps_ic_delete = 0x7f08020a;

  public static final int ps_ic_editor = 0x7f08020b;

  public static final int ps_ic_fast_play = 0x7f08020c;

  public static final int ps_ic_grey_arrow = 0x7f08020d;

  public static final int ps_ic_no_data = 0x7f08020e;

  public static final int ps_ic_normal = 0x7f08020f;

  public static final int ps_ic_normal_back = 0x7f080210;

  public static final int ps_ic_placeholder = 0x7f080211;

  public static final int ps_ic_preview_selected = 0x7f080212;

  public static final int ps_ic_progress = 0x7f080213;

  public static final int ps_ic_seek_bar_thumb = 0x7f080214;

  public static final int ps_ic_selected = 0x7f080215;

  public static final int ps_ic_shadow_bg = 0x7f080216;

  public static final int ps_ic_slow_audio = 0x7f080217;

  public static final int ps_ic_trans_1px = 0x7f080218;

  public static final int ps_ic_video = 0x7f080219;

  public static final int ps_ic_video_play = 0x7f08021a;

  public static final int ps_image_placeholder = 0x7f08021b;

  public static final int ps_item_select_bg = 0x7f08021c;

  public static final int ps_layer_progress = 0x7f08021d;

  public static final int ps_num_oval = 0x7f08021e;

  public static final int ps_orange_oval = 0x7f08021f;

  public static final int ps_original_checkbox = 0x7f080220;

  public static final int ps_original_wechat_normal = 0x7f080221;

  public static final int ps_original_wechat_selected = 0x7f080222;

  public static final int ps_preview_checkbox_selector = 0x7f080223;

  public static final int ps_preview_gallery_bg = 0x7f080224;

  public static final int ps_preview_gallery_frame = 0x7f080225;

  public static final int ps_seek_bar_thumb_normal = 0x7f080226;

  public static final int ps_seek_bar_thumb_pressed = 0x7f080227;

  public static final int ps_select_complete_bg = 0x7f080228;

  public static final int ps_select_complete_normal_bg = 0x7f080229;

  public static final int ps_transparent_space = 0x7f08022a;

  public static final int ps_view_normal = 0x7f08022b;

  public static final int ps_view_press = 0x7f08022c;

  /**
   * After ps_view_press at 0x7f08022c the IDs jump by 33 to switch_thumb at 0x7f08024d;
   * switch_thumb and switch_track are adjacent.
   */
  public static final int switch_thumb = 0x7f08024d;

  public static final int switch_track = 0x7f08024e;

  /**
   * The two test_ entries and the two tooltip_ entries form one run from 0x7f080250 to 0x7f080253,
   * starting two above switch_track's 0x7f08024e.
   */
  public static final int test_custom_background = 0x7f080250;

  public static final int test_level_drawable = 0x7f080251;

  public static final int tooltip_frame_dark = 0x7f080252;

  public static final int tooltip_frame_light = 0x7f080253;

  /**
   * The four white_ entries carry the highest IDs in this class, 0x7f08025e to 0x7f080261; the
   * last, 0x7f080261, is 2131231329 in decimal and still below the int limit, so every ID here is
   * positive.
   */
  public static final int white_bg_radius10 = 0x7f08025e;

  public static final int white_bottom_radius10 = 0x7f08025f;

  public static final int white_leftbottom_radius10 = 0x7f080260;

  public static final int white_rightbottom_radius10 = 0x7f080261;

  /**
   * This private constructor is the only one, so no R$drawable object can be created, and the
   * class is reached only through its static fields.
   */
  private R$drawable() {}
}
