/*
 * Holds a flat table of named int constants and nothing else: there are no methods, no state that
 * changes and no order of calls to keep. Each entry is a public static final int set from a
 * literal, so the language treats it as a constant expression. A class that names one keeps the
 * number itself rather than reading this class at run time, and must be rebuilt whenever a value
 * here changes. The 180 values rise strictly from 2131165188 at the top to 2131165672 at the
 * bottom, so no two names share a value. Many numbers in that span are left unassigned, and the
 * names fall into prefix groups, each continuing the rising order of the one before.
 */
package d.d.k0;

/**
 * Declared final, so no subclass can add or hide entries; every member is static, so callers read
 * v.name directly and never need an instance.
 */
public final class v {
    /**
     * Smallest value in the class, 2131165188. Since every later line holds a larger number, any
     * value below this or above 2131165672 cannot belong to a name here, which gives a quick range
     * check before a lookup.
     */
    public static final int abc_action_bar_content_inset_material = 2131165188;
    public static final int abc_action_bar_content_inset_with_nav = 2131165189;
    public static final int abc_action_bar_default_height_material = 2131165190;
    public static final int abc_action_bar_default_padding_end_material = 2131165191;
    public static final int abc_action_bar_default_padding_start_material = 2131165192;
    public static final int abc_action_bar_elevation_material = 2131165193;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165194;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165195;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165196;
    public static final int abc_action_bar_stacked_max_height = 2131165197;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165198;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165199;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165200;
    public static final int abc_action_button_min_height_material = 2131165201;
    public static final int abc_action_button_min_width_material = 2131165202;
    public static final int abc_action_button_min_width_overflow_material = 2131165203;
    public static final int abc_alert_dialog_button_bar_height = 2131165204;
    /**
     * The sequence skips 2131165205 between abc_alert_dialog_button_bar_height (2131165204) and
     * this entry, so the values are not consecutive. Code must look names up rather than reach one
     * constant by adding an offset to another; for example, 2131165204 + 1 matches no name in this
     * class.
     */
    public static final int abc_button_inset_horizontal_material = 2131165206;
    public static final int abc_button_inset_vertical_material = 2131165207;
    public static final int abc_button_padding_horizontal_material = 2131165208;
    public static final int abc_button_padding_vertical_material = 2131165209;
    public static final int abc_cascading_menus_min_smallest_width = 2131165210;
    public static final int abc_config_prefDialogWidth = 2131165211;
    public static final int abc_control_corner_material = 2131165212;
    public static final int abc_control_inset_material = 2131165213;
    public static final int abc_control_padding_material = 2131165214;
    /**
     * Another skip: 2131165215 lies between abc_control_padding_material (2131165214) and this
     * line and is bound to nothing, which again rules out index arithmetic over these values. The
     * twenty entries from here to abc_floating_window_z then run without a break up to 2131165235.
     */
    public static final int abc_dialog_fixed_height_major = 2131165216;
    public static final int abc_dialog_fixed_height_minor = 2131165217;
    public static final int abc_dialog_fixed_width_major = 2131165218;
    public static final int abc_dialog_fixed_width_minor = 2131165219;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165220;
    public static final int abc_dialog_list_padding_top_no_title = 2131165221;
    public static final int abc_dialog_min_width_major = 2131165222;
    public static final int abc_dialog_min_width_minor = 2131165223;
    public static final int abc_dialog_padding_material = 2131165224;
    public static final int abc_dialog_padding_top_material = 2131165225;
    public static final int abc_dialog_title_divider_material = 2131165226;
    public static final int abc_disabled_alpha_material_dark = 2131165227;
    public static final int abc_disabled_alpha_material_light = 2131165228;
    public static final int abc_dropdownitem_icon_width = 2131165229;
    public static final int abc_dropdownitem_text_padding_left = 2131165230;
    public static final int abc_dropdownitem_text_padding_right = 2131165231;
    public static final int abc_edit_text_inset_bottom_material = 2131165232;
    public static final int abc_edit_text_inset_horizontal_material = 2131165233;
    public static final int abc_edit_text_inset_top_material = 2131165234;
    public static final int abc_floating_window_z = 2131165235;
    /**
     * Three values, 2131165236 through 2131165238, are unassigned here, so this entry sits four
     * above abc_floating_window_z rather than one.
     */
    public static final int abc_list_item_padding_horizontal_material = 2131165239;
    public static final int abc_panel_menu_list_width = 2131165240;
    public static final int abc_progress_bar_height_material = 2131165241;
    public static final int abc_search_view_preferred_height = 2131165242;
    public static final int abc_search_view_preferred_width = 2131165243;
    public static final int abc_seekbar_track_background_height_material = 2131165244;
    public static final int abc_seekbar_track_progress_height_material = 2131165245;
    public static final int abc_select_dialog_padding_start_material = 2131165246;
    /**
     * Values 2131165247 to 2131165249 are skipped before this line. From here, the 19 entries
     * through abc_text_size_title_material_toolbar run one apart, from 2131165250 to 2131165268.
     */
    public static final int abc_switch_padding = 2131165250;
    public static final int abc_text_size_body_1_material = 2131165251;
    public static final int abc_text_size_body_2_material = 2131165252;
    public static final int abc_text_size_button_material = 2131165253;
    public static final int abc_text_size_caption_material = 2131165254;
    public static final int abc_text_size_display_1_material = 2131165255;
    public static final int abc_text_size_display_2_material = 2131165256;
    public static final int abc_text_size_display_3_material = 2131165257;
    public static final int abc_text_size_display_4_material = 2131165258;
    public static final int abc_text_size_headline_material = 2131165259;
    public static final int abc_text_size_large_material = 2131165260;
    public static final int abc_text_size_medium_material = 2131165261;
    public static final int abc_text_size_menu_header_material = 2131165262;
    public static final int abc_text_size_menu_material = 2131165263;
    public static final int abc_text_size_small_material = 2131165264;
    public static final int abc_text_size_subhead_material = 2131165265;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165266;
    public static final int abc_text_size_title_material = 2131165267;
    public static final int abc_text_size_title_material_toolbar = 2131165268;
    /**
     * The com_accountkit_ group starts after 17 unassigned values (2131165269 to 2131165285). Its
     * 37 entries, from 2131165286 to 2131165322, form the longest unbroken run in the class, so
     * within this group a name's value equals 2131165286 plus its position counted from zero; for
     * example, the fourth entry, com_accountkit_button_text_size, is 2131165289.
     */
    public static final int com_accountkit_agreement_text_margin_bottom = 2131165286;
    public static final int com_accountkit_agreement_text_margin_top = 2131165287;
    public static final int com_accountkit_agreement_text_size = 2131165288;
    public static final int com_accountkit_button_text_size = 2131165289;
    public static final int com_accountkit_content_margin_bottom = 2131165290;
    public static final int com_accountkit_content_margin_end = 2131165291;
    public static final int com_accountkit_content_margin_start = 2131165292;
    public static final int com_accountkit_content_max_width = 2131165293;
    public static final int com_accountkit_content_min_height = 2131165294;
    public static final int com_accountkit_country_code_text_size = 2131165295;
    public static final int com_accountkit_icon_container_padding_bottom = 2131165296;
    public static final int com_accountkit_icon_container_padding_top = 2131165297;
    public static final int com_accountkit_icon_padding = 2131165298;
    public static final int com_accountkit_icon_padding_left = 2131165299;
    public static final int com_accountkit_icon_padding_right = 2131165300;
    public static final int com_accountkit_input_border = 2131165301;
    public static final int com_accountkit_input_corner_radius = 2131165302;
    public static final int com_accountkit_input_spacing = 2131165303;
    public static final int com_accountkit_input_text_padding_bottom = 2131165304;
    public static final int com_accountkit_input_text_padding_end = 2131165305;
    public static final int com_accountkit_input_text_padding_start = 2131165306;
    public static final int com_accountkit_input_text_padding_top = 2131165307;
    public static final int com_accountkit_input_text_size = 2131165308;
    public static final int com_accountkit_progress_bar_size = 2131165309;
    public static final int com_accountkit_space_large = 2131165310;
    public static final int com_accountkit_space_medium = 2131165311;
    public static final int com_accountkit_spacer_normal = 2131165312;
    public static final int com_accountkit_spinner_item_padding_bottom = 2131165313;
    public static final int com_accountkit_spinner_item_padding_end = 2131165314;
    public static final int com_accountkit_spinner_item_padding_start = 2131165315;
    public static final int com_accountkit_spinner_item_padding_top = 2131165316;
    public static final int com_accountkit_spinner_triangle_margin = 2131165317;
    public static final int com_accountkit_text_size = 2131165318;
    public static final int com_accountkit_title_min_height = 2131165319;
    public static final int com_accountkit_title_text_size = 2131165320;
    public static final int com_accountkit_vertical_spacer_large_height = 2131165321;
    public static final int com_accountkit_vertical_spacer_small_height = 2131165322;
    /**
     * The compat_ entries resume at 2131165339, 17 above the last com_accountkit_ value with 16
     * unnamed numbers in between, and their five values are consecutive up to 2131165343.
     */
    public static final int compat_button_inset_horizontal_material = 2131165339;
    public static final int compat_button_inset_vertical_material = 2131165340;
    public static final int compat_button_padding_horizontal_material = 2131165341;
    public static final int compat_button_padding_vertical_material = 2131165342;
    public static final int compat_control_corner_material = 2131165343;
    /**
     * The design_ group opens at 2131165351 after seven unassigned values and, unlike the
     * com_accountkit_ block, has frequent single gaps. 2131165353 is missing between the first two
     * bottom_navigation entries, and 2131165357, 2131165360 and 2131165364 are missing further
     * down, so positions in this group do not map to fixed offsets.
     */
    public static final int design_appbar_elevation = 2131165351;
    public static final int design_bottom_navigation_active_item_max_width = 2131165352;
    public static final int design_bottom_navigation_active_text_size = 2131165354;
    public static final int design_bottom_navigation_elevation = 2131165355;
    public static final int design_bottom_navigation_height = 2131165356;
    public static final int design_bottom_navigation_item_max_width = 2131165358;
    public static final int design_bottom_navigation_item_min_width = 2131165359;
    public static final int design_bottom_navigation_margin = 2131165361;
    public static final int design_bottom_navigation_shadow_height = 2131165362;
    public static final int design_bottom_navigation_text_size = 2131165363;
    public static final int design_bottom_sheet_modal_elevation = 2131165365;
    public static final int design_bottom_sheet_peek_height_min = 2131165366;
    public static final int design_fab_border_width = 2131165367;
    public static final int design_fab_elevation = 2131165368;
    public static final int design_fab_image_size = 2131165369;
    public static final int design_fab_size_mini = 2131165370;
    public static final int design_fab_size_normal = 2131165371;
    /**
     * 2131165372 is skipped, so design_fab_translation_z_pressed is two above
     * design_fab_size_normal. Two more values, 2131165377 and 2131165378, are skipped before
     * design_navigation_max_width.
     */
    public static final int design_fab_translation_z_pressed = 2131165373;
    public static final int design_navigation_elevation = 2131165374;
    public static final int design_navigation_icon_padding = 2131165375;
    public static final int design_navigation_icon_size = 2131165376;
    public static final int design_navigation_max_width = 2131165379;
    public static final int design_navigation_padding_bottom = 2131165380;
    public static final int design_navigation_separator_vertical_padding = 2131165381;
    public static final int design_snackbar_action_inline_max_width = 2131165382;
    public static final int design_snackbar_background_corner_radius = 2131165384;
    public static final int design_snackbar_elevation = 2131165385;
    public static final int design_snackbar_extra_spacing_horizontal = 2131165386;
    public static final int design_snackbar_max_width = 2131165387;
    public static final int design_snackbar_min_width = 2131165388;
    public static final int design_snackbar_padding_horizontal = 2131165389;
    public static final int design_snackbar_padding_vertical = 2131165390;
    public static final int design_snackbar_padding_vertical_2lines = 2131165391;
    public static final int design_snackbar_text_size = 2131165392;
    public static final int design_tab_max_width = 2131165393;
    public static final int design_tab_scrollable_min_width = 2131165394;
    public static final int design_tab_text_size = 2131165395;
    public static final int design_tab_text_size_2line = 2131165396;
    /**
     * After design_tab_text_size_2line at 2131165396, the value 2131165397 is skipped. These two
     * disabled_alpha_ entries hold values different from the abc_disabled_alpha_ pair above
     * (2131165227 and 2131165228) despite the similar names, so one pair cannot stand in for the
     * other in a comparison.
     */
    public static final int disabled_alpha_material_dark = 2131165398;
    public static final int disabled_alpha_material_light = 2131165399;
    /**
     * The value jumps by 14, from 2131165399 to 2131165413, leaving 13 numbers unnamed. From here,
     * the seven alpha entries and the three item_touch_helper_ entries run without a gap to
     * 2131165422.
     */
    public static final int highlight_alpha_material_colored = 2131165413;
    public static final int highlight_alpha_material_dark = 2131165414;
    public static final int highlight_alpha_material_light = 2131165415;
    public static final int hint_alpha_material_dark = 2131165416;
    public static final int hint_alpha_material_light = 2131165417;
    public static final int hint_pressed_alpha_material_dark = 2131165418;
    public static final int hint_pressed_alpha_material_light = 2131165419;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165420;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165421;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165422;
    /**
     * Largest jump in the class: from 2131165422 to 2131165658, with the 235 numbers in between
     * unassigned. Across the whole table only 180 of the 485 numbers from 2131165188 to 2131165672
     * are used.
     */
    public static final int notification_action_icon_size = 2131165658;
    public static final int notification_action_text_size = 2131165659;
    public static final int notification_big_circle_margin = 2131165660;
    public static final int notification_content_margin_start = 2131165661;
    public static final int notification_large_icon_height = 2131165662;
    public static final int notification_large_icon_width = 2131165663;
    public static final int notification_main_column_padding_top = 2131165664;
    public static final int notification_media_narrow_margin = 2131165665;
    public static final int notification_right_icon_size = 2131165666;
    public static final int notification_right_side_padding_top = 2131165667;
    public static final int notification_small_icon_background_padding = 2131165668;
    public static final int notification_small_icon_size_as_large = 2131165669;
    public static final int notification_subtext_size = 2131165670;
    public static final int notification_top_pad = 2131165671;
    /**
     * Last and largest value in the class, 2131165672. The 15 notification_ entries from
     * 2131165658 up to here form an unbroken run, so the top of the range is dense even though the
     * span below it is not.
     */
    public static final int notification_top_pad_large_text = 2131165672;
}
