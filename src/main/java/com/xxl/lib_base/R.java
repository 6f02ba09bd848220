package com.xxl.lib_base;

public final class R {

    private R(){}

    public static final class drawable {


        private drawable(){}


        public static final int app_loading;
        public static final int app_loading0= 0x7f080059;
        public static final int app_loading1= 0x7f08005a;
        public static final int app_loading2= 0x7f08005b;
        public static final int app_loading3= 0x7f08005c;
        public static final int app_loading4= 0x7f08005d;
        public static final int app_loading5= 0x7f08005e;
        public static final int app_loading6= 0x7f08005f;
        public static final int app_loading7= 0x7f080060;
        public static final int app_loading8= 0x7f080061;

        // Assigned at class init rather than as a compile-time constant
        static {
            app_loading = 0x7f080058;
        }



        public static final int m3_appbar_background =        0x7f08018b;
        public static final int m3_popupmenu_background_overlay =        0x7f08018c;
        public static final int m3_radiobutton_ripple =        0x7f08018d;
        public static final int m3_selection_control_ripple =        0x7f08018e;
        public static final int m3_tabs_background =        0x7f08018f;
        public static final int m3_tabs_line_indicator =        0x7f080190;
        public static final int m3_tabs_rounded_line_indicator =        0x7f080191;
        public static final int m3_tabs_transparent_background =        0x7f080192;
        public static final int material_cursor_drawable =        0x7f080194;
        public static final int material_ic_calendar_black_24dp =        0x7f080195;
        public static final int material_ic_clear_black_24dp =        0x7f080196;
        public static final int material_ic_edit_black_24dp =        0x7f080197;
        public static final int material_ic_keyboard_arrow_left_black_24dp =        0x7f080198;
        public static final int material_ic_keyboard_arrow_next_black_24dp =        0x7f080199;
        public static final int material_ic_keyboard_arrow_previous_black_24dp =        0x7f08019a;
        public static final int material_ic_keyboard_arrow_right_black_24dp =        0x7f08019b;
        public static final int material_ic_menu_arrow_down_black_24dp =        0x7f08019c;
        public static final int material_ic_menu_arrow_up_black_24dp =        0x7f08019d;
        public static final int mtrl_dialog_background =        0x7f0801a6;
        public static final int mtrl_dropdown_arrow =        0x7f0801a7;
        public static final int mtrl_ic_arrow_drop_down =        0x7f0801a8;
        public static final int mtrl_ic_arrow_drop_up =        0x7f0801a9;
        public static final int mtrl_ic_cancel =        0x7f0801aa;
        public static final int mtrl_ic_error =        0x7f0801ab;
        public static final int mtrl_navigation_bar_item_background =        0x7f0801ac;
        public static final int mtrl_popupmenu_background =        0x7f0801ad;
        public static final int mtrl_popupmenu_background_overlay =        0x7f0801ae;
        public static final int mtrl_tabs_default_indicator =        0x7f0801af;
        public static final int navigation_empty_icon =        0x7f0801b3;
        public static final int new_blue_thumb =        0x7f0801b5;
        public static final int new_blue_track =        0x7f0801b6;
        public static final int new_color_grey_top_10 =        0x7f0801b7;
        public static final int new_gray_thumb =        0x7f0801b8;
        public static final int new_gray_track =        0x7f0801b9;
        public static final int new_menudialog_center_selector =        0x7f0801bb;
        public static final int new_menudialog_top2_selector =        0x7f0801bc;
        public static final int notification_action_background =        0x7f0801bd;
        public static final int notification_bg=        0x7f0801be;
        public static final int notification_bg_low =        0x7f0801bf;
        public static final int notification_bg_low_normal =        0x7f0801c0;
        public static final int notification_bg_low_pressed =        0x7f0801c1;
        public static final int notification_bg_normal =        0x7f0801c2;
        public static final int notification_bg_normal_pressed =        0x7f0801c3;
        public static final int notification_icon_background =        (int) 0x7f0801c4L;
        public static final int notification_template_icon_bg =        0x7f0801c5;
        public static final int notification_template_icon_low_bg =        0x7f0801c6;
        public static final int notification_tile_bg =        0x7f0801c7;
        public static final int notify_panel_notification_icon_bg =        0x7f0801c8;
        public static final int progress_bg =        0x7f0801ee;
        public static final int ps_album_bg =        0x7f0801ef;
        public static final int ps_anim_progress =        0x7f0801f0;
        public static final int ps_audio_placeholder =        0x7f0801f1;
        public static final int ps_btn_left_bottom_selector =        0x7f0801f2;
        public static final int ps_btn_left_normal =        0x7f0801f3;
        public static final int ps_btn_left_select =        0x7f0801f4;
        public static final int ps_btn_right_bottom_selector =        0x7f0801f5;
        public static final int ps_btn_right_normal =        0x7f0801f6;
        public static final int ps_btn_right_select =        0x7f0801f7;
        public static final int ps_btn_selector =        0x7f0801f8;
        public static final int ps_cancel_default_bg =        0x7f0801f9;
        public static final int ps_checkbox_selector =        0x7f0801fa;
        public static final int ps_default_num_oval_normal =        0x7f0801fb;
        public static final int ps_default_num_oval_selected =        0x7f0801fc;
        public static final int ps_default_num_selector =        0x7f0801fd;
        public static final int ps_dialog_loading_bg =        0x7f0801fe;
        public static final int ps_dialog_shadow = 0x7f0801ff;
        public static final int ps_gif_tag =        0x7f080200;
        public static final int ps_ic_audio =        0x7f080201;
        public static final int ps_ic_audio_placeholder =        0x7f080202;
        public static final int ps_ic_audio_play =        0x7f080203;
        public static final int ps_ic_audio_play_cover =        0x7f080204;
        public static final int ps_ic_audio_stop =        0x7f080205;
        public static final int ps_ic_back =        0x7f080206;
        public static final int ps_ic_black_back =        0x7f080207;
        public static final int ps_ic_camera =        0x7f080208;
        public static final int ps_ic_default_arrow =        0x7f080209;
        public static final int ps_ic_delete =        0x7f08020a;
        public static final int ps_ic_editor =        0x7f08020b;
        public static final int ps_ic_fast_play =        0x7f08020c;
        public static final int ps_ic_grey_arrow =        0x7f08020d;
        public static final int ps_ic_no_data =        0x7f08020e;
        public static final int ps_ic_normal =        0x7f08020f;
        public static final int ps_ic_normal_back =        0x7f080210;
        public static final int ps_ic_placeholder =        0x7f080211;
        public static final int ps_ic_preview_selected =        0x7f080212;
        public static final int ps_ic_progress =        0x7f080213;
        public static final int ps_ic_seek_bar_thumb =        0x7f080214;
        public static final int ps_ic_selected =        0x7f080215;
        public static final int ps_ic_shadow_bg =        0x7f080216;
        public static final int ps_ic_slow_audio =        0x7f080217;
        public static final int ps_ic_trans_1px =        0x7f080218;
        public static final int ps_ic_video =        0x7f080219;
        public static final int ps_ic_video_play =        0x7f08021a;
        public static final int ps_image_placeholder =        0x7f08021b;
        public static final int ps_item_select_bg =        0x7f08021c;
        public static final int ps_layer_progress =        0x7f08021d;
        public static final int ps_num_oval =        0x7f08021e;
        public static final int ps_orange_oval =        0x7f08021f;
        public static final int ps_original_checkbox =        0x7f080220;
        public static final int ps_original_wechat_normal =        0x7f080221;
        public static final int ps_original_wechat_selected =        0x7f080222;
        public static final int ps_preview_checkbox_selector =        0x7f080223;
        public static final int ps_preview_gallery_bg =        0x7f080224;
        public static final int ps_preview_gallery_frame =        0x7f080225;
        public static final int ps_seek_bar_thumb_normal =        0x7f080226;
        public static final int ps_seek_bar_thumb_pressed =        0x7f080227;
        public static final int ps_select_complete_bg =        0x7f080228;
        public static final int ps_select_complete_normal_bg =        0x7f080229;
        public static final int ps_transparent_space =        0x7f08022a;
        public static final int ps_view_normal =        0x7f08022b;
        public static final int ps_view_press =        0x7f08022c;
        public static final int switch_thumb =        0x7f08024d;
        public static final int switch_track =        0x7f08024e;
        public static final int test_custom_background =        0x7f080250;
        public static final int test_level_drawable =        0x7f080251;
        public static final int tooltip_frame_dark =        0x7f080252;
        public static final int tooltip_frame_light =        0x7f080253;
        public static final int white_bg_radius10 =        0x7f08025e;
        public static final int white_bottom_radius10 =        0x7f08025f;
        public static final int white_leftbottom_radius10 =        0x7f080260;
        public static final int white_rightbottom_radius10 =        0x7f080261;
        public static final int abc_ab_share_pack_mtrl_alpha =        0x7f080007;
        public static final int abc_action_bar_item_background_material =        0x7f080008;
        public static final int abc_btn_borderless_material =        0x7f080009;
        public static final int abc_btn_check_material =        0x7f08000a;
        public static final int abc_btn_check_material_anim=            (int) 0x7f08000b;
        public static final int abc_btn_check_to_on_mtrl_000 =        0x7f08000c;
        public static final int abc_btn_check_to_on_mtrl_015=            (int) 0x7f08000d;
        public static final int abc_btn_colored_material =        0x7f08000e;
        public static final int abc_btn_default_mtrl_shape =        0x7f08000f;
        public static final int abc_btn_radio_material =        0x7f080010;
        public static final int abc_btn_radio_material_anim =        0x7f080011;
        public static final int abc_btn_radio_to_on_mtrl_000=            (int) 0x7f080012L;
        public static final int abc_btn_radio_to_on_mtrl_015=            (int) 0x7f080013L;
        public static final int abc_btn_switch_to_on_mtrl_00001 =        0x7f080014;
        public static final int abc_btn_switch_to_on_mtrl_00012 =        0x7f080015;
        public static final int abc_cab_background_internal_bg =        0x7f080016;
        public static final int abc_cab_background_top_material =        0x7f080017;
        public static final int abc_cab_background_top_mtrl_alpha =        0x7f080018;
        public static final int abc_control_background_material =        0x7f080019;
        public static final int abc_dialog_material_background =        0x7f08001a;
        public static final int abc_edit_text_material =        0x7f08001b;
        public static final int abc_ic_ab_back_material =        0x7f08001c;
        public static final int abc_ic_arrow_drop_right_black_24dp =        0x7f08001d;
        public static final int abc_ic_clear_material =        0x7f08001e;
        public static final int abc_ic_commit_search_api_mtrl_alpha =        0x7f08001f;
        public static final int abc_ic_go_search_api_material =        0x7f080020;
        public static final int abc_ic_menu_copy_mtrl_am_alpha =        0x7f080021;
        public static final int abc_ic_menu_cut_mtrl_alpha =        0x7f080022;
        public static final int abc_ic_menu_overflow_material =        0x7f080023;
        public static final int abc_ic_menu_paste_mtrl_am_alpha=            (int) 0x7f080024;
        public static final int abc_ic_menu_selectall_mtrl_alpha=            (int) 0x7f080025L;
        public static final int abc_ic_menu_share_mtrl_alpha=                (int) 0x7f080026L;
        public static final int abc_ic_search_api_material=                  (int) 0x7f080027L;
        public static final int abc_ic_voice_search_api_material=           (int) 0x7f080028L;
        public static final int abc_item_background_holo_dark =        0x7f080029;
        public static final int abc_item_background_holo_light =        0x7f08002a;
        public static final int abc_list_divider_material =        0x7f08002b;
        public static final int abc_list_divider_mtrl_alpha=            (int) 0x7f08002cL;
        public static final int abc_list_focused_holo =        0x7f08002d;
        public static final int abc_list_longpressed_holo =        0x7f08002e;
        public static final int abc_list_pressed_holo_dark =        0x7f08002f;
        public static final int abc_list_pressed_holo_light =        0x7f080030;
        public static final int abc_list_selector_background_transition_holo_dark =        0x7f080031;
        public static final int abc_list_selector_background_transition_holo_light =        0x7f080032;
        public static final int abc_list_selector_disabled_holo_dark =        0x7f080033;
        public static final int abc_list_selector_disabled_holo_light =        0x7f080034;
        public static final int abc_list_selector_holo_dark =        0x7f080035;
        public static final int abc_list_selector_holo_light =        0x7f080036;
        public static final int abc_menu_hardkey_panel_mtrl_mult =        0x7f080037;
        public static final int abc_popup_background_mtrl_mult =0x7f080038;
        public static final int abc_ratingbar_indicator_material =0x7f080039;
        public static final int abc_ratingbar_material =0x7f08003a;
        public static final int abc_ratingbar_small_material =0x7f08003b;
        public static final int abc_scrubber_control_off_mtrl_alpha =0x7f08003c;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 =0x7f08003d;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 =0x7f08003e;
        public static final int abc_scrubber_primary_mtrl_alpha =0x7f08003f;
        public static final int abc_scrubber_track_mtrl_alpha =0x7f080040;
        public static final int abc_seekbar_thumb_material =0x7f080041;
        public static final int abc_seekbar_tick_mark_material =0x7f080042;
        public static final int abc_seekbar_track_material =0x7f080043;
        public static final int abc_spinner_mtrl_am_alpha =0x7f080044;
        public static final int abc_spinner_textfield_background_material =0x7f080045;
        public static final int abc_star_black_48dp =0x7f080046;
        public static final int abc_star_half_black_48dp =0x7f080047;
        public static final int abc_switch_thumb_material =0x7f080048;
        public static final int abc_switch_track_mtrl_alpha =0x7f080049;
        public static final int abc_tab_indicator_material =(int) 0x7f08004aL;
        public static final int abc_tab_indicator_mtrl_alpha =(int) 0x7f08004bL;
        public static final int abc_text_cursor_material =(int) 0x7f08004cL;
        public static final int abc_text_select_handle_left_mtrl =(int) 0x7f08004dL;
        public static final int abc_text_select_handle_middle_mtrl =(int) 0x7f08004eL;
        public static final int abc_text_select_handle_right_mtrl =(int) 0x7f08004fL;
        public static final int abc_textfield_activated_mtrl_alpha =(int) 0x7f080050L;
        public static final int abc_textfield_default_mtrl_alpha =(int) 0x7f080051L;
        public static final int abc_textfield_search_activated_mtrl_alpha =(int) 0x7f080052L;
        public static final int abc_textfield_search_default_mtrl_alpha =(int) 0x7f080053L;
        public static final int abc_textfield_search_material =(int) 0x7f080054L;
        public static final int abc_vector_test =(int) 0x7f080055L;
        public static final int avd_hide_password =(int) 0x7f08006fL;
        public static final int avd_show_password =(int) 0x7f080070L;
        public static final int bg_round_red_10 =(int) 0x7f080096L;
        public static final int btn_checkbox_checked_mtrl =(int) 0x7f0800b8L;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation =(int) 0x7f0800b9L;
        public static final int btn_checkbox_unchecked_mtrl =(int) 0x7f0800baL;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation =(int) 0x7f0800bbL;
        public static final int btn_radio_off_mtrl =(int) 0x7f0800c5L;
        public static final int btn_radio_off_to_on_mtrl_animation =(int) 0x7f0800c6L;
        public static final int btn_radio_on_mtrl =(int) 0x7f0800c7L;
        public static final int btn_radio_on_to_off_mtrl_animation =(int) 0x7f0800c8L;
        public static final int design_fab_background =(int) 0x7f0800cdL;
        public static final int design_ic_visibility =(int) 0x7f0800ceL;
        public static final int design_ic_visibility_off =(int) 0x7f0800cfL;
        public static final int design_password_eye =(int) 0x7f0800d0L;
        public static final int design_snackbar_background =(int) 0x7f0800d1L;
        public static final int ic_clock_black_24dp =(int) 0x7f08013dL;
        public static final int ic_keyboard_black_24dp =(int) 0x7f08013eL;
        public static final int ic_m3_chip_check =(int) 0x7f080141L;
        public static final int ic_m3_chip_checked_circle =(int) 0x7f080142L;
        public static final int ic_m3_chip_close =(int) 0x7f080143L;
        public static final int ic_mtrl_checked_circle =(int) 0x7f080144L;
        public static final int ic_mtrl_chip_checked_black =(int) 0x7f080145L;
        public static final int ic_mtrl_chip_checked_circle =(int) 0x7f080146L;
        public static final int ic_mtrl_chip_close_circle =(int) 0x7f080147L;
    }

    public static final class anim {

        private anim() {
        }

        public static final int abc_fade_in = 0x7f010000;
        public static final int abc_fade_out = 0x7f010001;
        public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
        public static final int abc_popup_enter = 0x7f010003;
        public static final int abc_popup_exit = 0x7f010004;
        public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
        public static final int abc_slide_in_bottom = 0x7f010006;
        public static final int abc_slide_in_top = 0x7f010007;

        public static final int abc_slide_out_bottom = 0x7f010008;
        public static final int abc_slide_out_top = 0x7f010009;
        public static final int abc_tooltip_enter = 0x7f01000a;
        public static final int abc_tooltip_exit = 0x7f01000b;
        public static final int activity_close = 0x7f01000c;
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01000d;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation =0x7f01000e;
        public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f01000f;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010010;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation=(int) 0x7f010011L;
        public static final int btn_checkbox_to_unchecked_icon_null_animation =(int) 0x7f010012L;
        public static final int btn_radio_to_off_mtrl_dot_group_animation =(int) 0x7f010013L;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation =(int) 0x7f010014L;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation =(int) 0x7f010015L;
        public static final int btn_radio_to_on_mtrl_dot_group_animation =(int) 0x7f010016L;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation =(int) 0x7f010017L;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation =(int) 0x7f010018L;
        public static final int custom_fade_in =(int) 0x7f010019L;
        public static final int custom_fade_out =(int) 0x7f01001aL;
        public static final int design_bottom_sheet_slide_in =(int) 0x7f01001bL;
        public static final int design_bottom_sheet_slide_out =(int) 0x7f01001cL;
        public static final int design_snackbar_in =(int) 0x7f01001dL;
        public static final int design_snackbar_out =(int) 0x7f01001eL;
        public static final int dialog_bottom_in =(int) 0x7f01001fL;
        public static final int dialog_bottom_out =(int) 0x7f010020L;
        public static final int dialog_enter =(int) 0x7f010021L;
        public static final int dialog_exit =(int) 0x7f010022L;
        public static final int fragment_fast_out_extra_slow_in =(int) 0x7f010025L;
        public static final int input_dialog_enter =(int) 0x7f010026L;
        public static final int input_dialog_exit =(int) 0x7f010027L;
        public static final int mtrl_bottom_sheet_slide_in =(int) 0x7f010028L;
        public static final int mtrl_bottom_sheet_slide_out =(int) 0x7f010029L;
        public static final int mtrl_card_lowers_interpolator =(int) 0x7f01002aL;
        public static final int photo_dialog_in_anim =(int) 0x7f01002bL;
        public static final int photo_dialog_out_anim =(int) 0x7f01002cL;
        public static final int ps_anim_album_dismiss =(int) 0x7f01002dL;
        public static final int ps_anim_album_show =(int) 0x7f01002eL;
        public static final int ps_anim_alpha_enter =(int) 0x7f01002fL;
        public static final int ps_anim_alpha_exit =(int) 0x7f010030L;
        public static final int ps_anim_anticipate_interpolator =(int) 0x7f010031L;
        public static final int ps_anim_down_out =(int) 0x7f010032L;
        public static final int ps_anim_enter =(int) 0x7f010033L;
        public static final int ps_anim_exit =(int) 0x7f010034L;
        public static final int ps_anim_fade_in =(int) 0x7f010035L;
        public static final int ps_anim_fade_out =(int) 0x7f010036L;
        public static final int ps_anim_fall_enter =(int) 0x7f010037L;
        public static final int ps_anim_layout_fall_enter =(int) 0x7f010038L;
        public static final int ps_anim_modal_in =(int) 0x7f010039L;
        public static final int ps_anim_modal_out =(int) 0x7f01003aL;
        public static final int ps_anim_overshoot_interpolator =(int) 0x7f01003bL;
        public static final int ps_anim_up_in =(int) 0x7f01003cL;

    }

    public static final class animator {

        private animator() {
        }

        public static final int design_appbar_state_list_animator=          (int) 0x7f020000L;
        public static final int design_fab_hide_motion_spec   =             (int) 0x7f020001L;
        public static final int design_fab_show_motion_spec=           (int) 0x7f020002L;

        public static final int fragment_close_enter =                (int) 0x7f020003L;
        public static final int fragment_close_exit =                 (int) 0x7f020004L;
        public static final int fragment_fade_enter=                  (int) 0x7f020005L;
        public static final int fragment_fade_exit=                   (int) 0x7f020006L;
        public static final int fragment_open_enter =                 (int) 0x7f020007L;
        public static final int fragment_open_exit =                  (int) 0x7f020008L;
        public static final int linear_indeterminate_line1_head_interpolator =(int) 0x7f020009L;
        public static final int linear_indeterminate_line1_tail_interpolator =(int) 0x7f02000aL;
        public static final int linear_indeterminate_line2_head_interpolator =(int) 0x7f02000bL;
        public static final int linear_indeterminate_line2_tail_interpolator =(int) 0x7f02000cL;

        public static final int m3_btn_elevated_btn_state_list_anim =(int) 0x7f02000dL;
        public static final int m3_btn_state_list_anim =(int) 0x7f02000eL;
        public static final int m3_card_elevated_state_list_anim =(int) 0x7f02000fL;
        public static final int m3_card_state_list_anim =(int) 0x7f020010L;
        public static final int m3_chip_state_list_anim =(int) 0x7f020011L;
        public static final int m3_elevated_chip_state_list_anim =(int) 0x7f020012L;
        public static final int mtrl_btn_state_list_anim =(int) 0x7f020013L;
        public static final int mtrl_btn_unelevated_state_list_anim =(int) 0x7f020014L;
        public static final int mtrl_card_state_list_anim =(int) 0x7f020015L;
        public static final int mtrl_chip_state_list_anim =(int) 0x7f020016L;

        public static final int mtrl_extended_fab_change_size_collapse_motion_spec =(int) 0x7f020017L;
        public static final int mtrl_extended_fab_change_size_expand_motion_spec =(int) 0x7f020018L;
        public static final int mtrl_extended_fab_hide_motion_spec =(int) 0x7f020019L;
        public static final int mtrl_extended_fab_show_motion_spec =(int) 0x7f02001aL;
        public static final int mtrl_extended_fab_state_list_animator =(int) 0x7f02001bL;
        public static final int mtrl_fab_hide_motion_spec =(int) 0x7f02001cL;
        public static final int mtrl_fab_show_motion_spec =(int) 0x7f02001dL;
        public static final int mtrl_fab_transformation_sheet_collapse_spec =(int) 0x7f02001eL;
        public static final int mtrl_fab_transformation_sheet_expand_spec=(int) 0x7f02001fL;
    }

    public static final class bool {
        /**
         * 资源类的内部类 用于声明资源
         */
        private bool(){}


        public static final int abc_action_bar_embed_tabs =(int) 0x7f050000L;
        public static final int abc_config_actionMenuItemAllCaps =(int) 0x7f050001L;
        public static final int m3_sys_typescale_body_large_text_all_caps =(int) 0x7f050002L;
        public static final int m3_sys_typescale_body_medium_text_all_caps =(int) 0x7f050003L;
        public static final int m3_sys_typescale_body_small_text_all_caps=(int) 0x7f050004L;
        public static final int m3_sys_typescale_display_large_text_all_caps=(int) 0x7f050005L;
        public static final int m3_sys_typescale_display_medium_text_all_caps=(int) 0x7f050006L;
        public static final int m3_sys_typescale_display_small_text_all_caps=(int) 0x7f050007L;
        public static final int m3_sys_typescale_headline_large_text_all_caps=(int) 0x7f050008L;
        public static final int m3_sys_typescale_headline_medium_text_all_caps=(int) 0x7f050009L;
        public static final int m3_sys_typescale_headline_small_text_all_caps=(int) 0x7f05000aL;
        public static final int m3_sys_typescale_label_large_text_all_caps =(int) 0x7f05000bL;
        public static final int m3_sys_typescale_label_medium_text_all_caps=(int) 0x7f05000cL;
        public static final int m3_sys_typescale_label_small_text_all_caps =(int) 0x7f05000dL;
        public static final int m3_sys_typescale_title_large_text_all_caps=(int) 0x7f05000eL;
        public static final int m3_sys_typescale_title_medium_text_all_caps=(int) 0x7f05000fL;
        public static final int m3_sys_typescale_title_small_text_all_caps =(int) 0x7f050010L;
        public static final int mtrl_btn_textappearance_all_caps=(int) 0x7f050011L;

    }
}
