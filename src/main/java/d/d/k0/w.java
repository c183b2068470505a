/*
 * Holds a second table of named int constants, built the same way as v: only public static final
 * int fields set from literals, with no behaviour and no shared mutable state. Its 130 values rise
 * strictly from 2131230728 to 2131231426, so no two names here share a value. Even the smallest
 * lies above the largest value in v (2131165672), so no number is bound to a name in both classes,
 * and a value can be placed in one class or the other by range alone. Blank lines split the
 * entries into prefix groups, each continuing the rising order of the one before.
 */
package d.d.k0;

/**
 * Declared final, with only static members; each field is a constant expression, so a class that
 * uses w.name keeps the number and must be rebuilt if a value here changes.
 */
public final class w {
    /**
     * Smallest value in this class, 2131230728. The abc_ entries mostly climb one step at a time,
     * but several numbers are left out, so no name's value can be worked out from its neighbour.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230728;
    public static final int abc_action_bar_item_background_material = 2131230729;
    public static final int abc_btn_borderless_material = 2131230730;
    public static final int abc_btn_check_material = 2131230731;
    /**
     * 2131230732 is not used: the check-button entries go from 2131230731 straight to 2131230733.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230733;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230734;
    public static final int abc_btn_colored_material = 2131230735;
    public static final int abc_btn_default_mtrl_shape = 2131230736;
    public static final int abc_btn_radio_material = 2131230737;
    /**
     * Same pattern as the check-button entries: 2131230738 is skipped after abc_btn_radio_material
     * (2131230737).
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230739;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230741;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230742;
    public static final int abc_cab_background_internal_bg = 2131230743;
    public static final int abc_cab_background_top_material = 2131230744;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230745;
    public static final int abc_control_background_material = 2131230746;
    public static final int abc_dialog_material_background = 2131230747;
    public static final int abc_edit_text_material = 2131230748;
    public static final int abc_ic_ab_back_material = 2131230749;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230750;
    public static final int abc_ic_clear_material = 2131230751;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230752;
    public static final int abc_ic_go_search_api_material = 2131230753;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230754;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230755;
    public static final int abc_ic_menu_overflow_material = 2131230756;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230757;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230758;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230759;
    public static final int abc_ic_search_api_material = 2131230760;
    public static final int abc_ic_voice_search_api_material = 2131230761;
    public static final int abc_item_background_holo_dark = 2131230762;
    public static final int abc_item_background_holo_light = 2131230763;
    /**
     * 2131230764 is skipped between abc_item_background_holo_light (2131230763) and this entry.
     */
    public static final int abc_list_divider_mtrl_alpha = 2131230765;
    public static final int abc_list_focused_holo = 2131230766;
    public static final int abc_list_longpressed_holo = 2131230767;
    public static final int abc_list_pressed_holo_dark = 2131230768;
    public static final int abc_list_pressed_holo_light = 2131230769;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230770;
    public static final int abc_list_selector_background_transition_holo_light = 2131230771;
    public static final int abc_list_selector_disabled_holo_dark = 2131230772;
    public static final int abc_list_selector_disabled_holo_light = 2131230773;
    public static final int abc_list_selector_holo_dark = 2131230774;
    public static final int abc_list_selector_holo_light = 2131230775;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230776;
    public static final int abc_popup_background_mtrl_mult = 2131230777;
    public static final int abc_ratingbar_indicator_material = 2131230778;
    public static final int abc_ratingbar_material = 2131230779;
    public static final int abc_ratingbar_small_material = 2131230780;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230782;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230783;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230784;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230785;
    public static final int abc_seekbar_thumb_material = 2131230786;
    public static final int abc_seekbar_tick_mark_material = 2131230787;
    public static final int abc_seekbar_track_material = 2131230788;
    public static final int abc_spinner_mtrl_am_alpha = 2131230789;
    public static final int abc_spinner_textfield_background_material = 2131230790;
    /**
     * Two values, 2131230791 and 2131230792, are unused before abc_switch_thumb_material.
     */
    public static final int abc_switch_thumb_material = 2131230793;
    public static final int abc_switch_track_mtrl_alpha = 2131230794;
    public static final int abc_tab_indicator_material = 2131230795;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
    public static final int abc_text_cursor_material = 2131230797;
    /**
     * Three unused values, 2131230798 to 2131230800, separate abc_text_cursor_material from the
     * textfield entries.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230801;
    public static final int abc_textfield_default_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230804;
    public static final int abc_textfield_search_material = 2131230805;
    public static final int abc_vector_test = 2131230806;
    /**
     * The avd_ pair follows abc_vector_test (2131230806) with no gap, taking 2131230807 and
     * 2131230808.
     */
    public static final int avd_hide_password = 2131230807;
    public static final int avd_show_password = 2131230808;
    /**
     * The com_accountkit_ entries start 48 above 2131230808, with 47 unnamed numbers between.
     * Their 14 names are consecutive from 2131230856 to 2131230869, so here a value is 2131230856
     * plus the name's position counted from zero.
     */
    public static final int com_accountkit_check_sms = 2131230856;
    public static final int com_accountkit_code_fb = 2131230857;
    public static final int com_accountkit_code_fb_container = 2131230858;
    public static final int com_accountkit_device = 2131230859;
    public static final int com_accountkit_email = 2131230860;
    public static final int com_accountkit_error = 2131230861;
    public static final int com_accountkit_get_call = 2131230862;
    public static final int com_accountkit_get_call_container = 2131230863;
    public static final int com_accountkit_input_cursor = 2131230864;
    public static final int com_accountkit_pencil = 2131230865;
    public static final int com_accountkit_progress_complete = 2131230866;
    public static final int com_accountkit_progress_complete_vector = 2131230867;
    public static final int com_accountkit_progress_ring = 2131230868;
    public static final int com_accountkit_spinner_triangle = 2131230869;

    /**
     * The first group after a blank line starts at 2131230898, 29 above the last com_accountkit_
     * value. Its 19 entries run without a gap to 2131230916.
     */
    public static final int common_full_open_on_phone = 2131230898;
    public static final int common_google_signin_btn_icon_dark = 2131230899;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230900;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230901;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230902;
    public static final int common_google_signin_btn_icon_disabled = 2131230903;
    public static final int common_google_signin_btn_icon_light = 2131230904;
    public static final int common_google_signin_btn_icon_light_focused = 2131230905;
    public static final int common_google_signin_btn_icon_light_normal = 2131230906;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230907;
    public static final int common_google_signin_btn_text_dark = 2131230908;
    public static final int common_google_signin_btn_text_dark_focused = 2131230909;
    public static final int common_google_signin_btn_text_dark_normal = 2131230910;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230911;
    public static final int common_google_signin_btn_text_disabled = 2131230912;
    public static final int common_google_signin_btn_text_light = 2131230913;
    public static final int common_google_signin_btn_text_light_focused = 2131230914;
    public static final int common_google_signin_btn_text_light_normal = 2131230915;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230916;

    /**
     * Five design_ entries, 2131230922 to 2131230926, again with no gap between them.
     */
    public static final int design_fab_background = 2131230922;
    public static final int design_ic_visibility = 2131230923;
    public static final int design_ic_visibility_off = 2131230924;
    public static final int design_password_eye = 2131230925;
    public static final int design_snackbar_background = 2131230926;

    /**
     * Values jump by 263 here, from 2131230926 to 2131231189, so this two-entry group and
     * everything after it sits far above the earlier groups.
     */
    public static final int googleg_disabled_color_18 = 2131231189;
    public static final int googleg_standard_color_18 = 2131231190;

    /**
     * Each of the four single-entry groups from here down stands apart from its neighbours. Their
     * values 2131231204, 2131231214, 2131231320 and 2131231356 differ by 10, 106 and 36, so none
     * can be reached from another by a fixed step.
     */
    public static final int ic_arrow_back_white = 2131231204;

    public static final int ic_button_icon_whatsapp = 2131231214;

    public static final int ic_message_icon = 2131231320;

    public static final int ic_whatsapp_icon = 2131231356;

    /**
     * 2131231412; the next two numbers, 2131231413 and 2131231414, are skipped before the
     * notification_ run.
     */
    public static final int navigation_empty_icon = 2131231412;
    /**
     * The twelve entries from here through notify_panel_notification_icon_bg are consecutive,
     * 2131231415 to 2131231426. The last of them is the largest value in either class.
     */
    public static final int notification_action_background = 2131231415;
    public static final int notification_bg = 2131231416;
    public static final int notification_bg_low = 2131231417;
    public static final int notification_bg_low_normal = 2131231418;
    public static final int notification_bg_low_pressed = 2131231419;
    public static final int notification_bg_normal = 2131231420;
    public static final int notification_bg_normal_pressed = 2131231421;
    public static final int notification_icon_background = 2131231422;
    public static final int notification_template_icon_bg = 2131231423;
    public static final int notification_template_icon_low_bg = 2131231424;
    public static final int notification_tile_bg = 2131231425;
    public static final int notify_panel_notification_icon_bg = 2131231426;
}
