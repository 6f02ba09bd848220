/*
 * Holds integer identifiers for animation resources, one public static final int per resource
 * name, for code that loads an animation by its ID. Every value has the upper half 0x7f01, and the
 * values rise strictly in declaration order, so no two names share an ID. The final class with a
 * private constructor is never instantiated; it serves only as a namespace for these constants.
 */
package com.xxl.lib_network;

/**
 * Each field is a compile-time constant, so Java copies its value into every class that reads it
 * when that class is compiled; a changed value here only reaches callers once they are recompiled.
 */
public final class R$anim {
  /**
   * All values here are below 0x80000000 and so are positive ints; for example 0x7f010000 is
   * 2130771968 in decimal, and each following entry adds one until the sequence jumps.
   */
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

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01000e;

  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f01000f;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010010;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010011;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010012;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010013;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010014;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010015;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010016;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010017;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010018;

  public static final int custom_fade_in = 0x7f010019;

  public static final int custom_fade_out = 0x7f01001a;

  public static final int design_bottom_sheet_slide_in = 0x7f01001b;

  public static final int design_bottom_sheet_slide_out = 0x7f01001c;

  public static final int design_snackbar_in = 0x7f01001d;

  public static final int design_snackbar_out = 0x7f01001e;

  public static final int dialog_bottom_in = 0x7f01001f;

  public static final int dialog_bottom_out = 0x7f010020;

  public static final int dialog_enter = 0x7f010021;

  public static final int dialog_exit = 0x7f010022;

  /**
   * The sequence jumps from 0x7f010022 to 0x7f010025 at this entry, so the IDs in this class are
   * not one dense range; take each ID by name rather than adding an offset to a neighbouring one.
   */
  public static final int fragment_fast_out_extra_slow_in = 0x7f010025;

  public static final int input_dialog_enter = 0x7f010026;

  public static final int input_dialog_exit = 0x7f010027;

  public static final int mtrl_bottom_sheet_slide_in = 0x7f010028;

  public static final int mtrl_bottom_sheet_slide_out = 0x7f010029;

  public static final int mtrl_card_lowers_interpolator = 0x7f01002a;

  public static final int photo_dialog_in_anim = 0x7f01002b;

  public static final int photo_dialog_out_anim = 0x7f01002c;

  public static final int ps_anim_album_dismiss = 0x7f01002d;

  public static final int ps_anim_album_show = 0x7f01002e;

  public static final int ps_anim_alpha_enter = 0x7f01002f;

  public static final int ps_anim_alpha_exit = 0x7f010030;

  public static final int ps_anim_anticipate_interpolator = 0x7f010031;

  public static final int ps_anim_down_out = 0x7f010032;

  public static final int ps_anim_enter = 0x7f010033;

  public static final int ps_anim_exit = 0x7f010034;

  public static final int ps_anim_fade_in = 0x7f010035;

  public static final int ps_anim_fade_out = 0x7f010036;

  public static final int ps_anim_fall_enter = 0x7f010037;

  public static final int ps_anim_layout_fall_enter = 0x7f010038;

  public static final int ps_anim_modal_in = 0x7f010039;

  public static final int ps_anim_modal_out = 0x7f01003a;

  public static final int ps_anim_overshoot_interpolator = 0x7f01003b;

  public static final int ps_anim_up_in = 0x7f01003c;

  /**
   * With the class final and this constructor private, no object or subclass can exist, and the
   * constants are reached only statically, as R$anim followed by the name.
   */
  private R$anim() {}
}
