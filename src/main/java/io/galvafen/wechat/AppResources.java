/*
 * Holds integer identifiers for the app's string resources as compile-time constants, nested under
 * StringIds, with no behaviour of its own. WeChatAuth.checkWeChatInstalled passes
 * StringIds.wechat_version_hint to ResHelper.getString to get the toast text it shows when WeChat
 * is missing. Every field is a static final int with a constant initializer, so the Java compiler
 * copies each value into the classes that read it. A changed number therefore reaches a caller
 * only after that caller is recompiled.
 */
package io.galvafen.wechat;

/**
 * Acts only as a namespace: it declares no fields or methods outside the nested class.
 */
public final class AppResources {
    /**
     * The values rise in declaration order but are not contiguous, so code must not step from one
     * id to the next by adding 1 or assume the fields form a dense range.
     */
    public final static class StringIds {
        public final static int abc_action_bar_home_description = 2131558400;

        public final static int abc_action_bar_up_description = 2131558401;

        public final static int abc_action_menu_overflow_description = 2131558402;

        public final static int abc_action_mode_done = 2131558403;

        public final static int abc_activity_chooser_view_see_all = 2131558404;

        public final static int abc_activitychooserview_choose_application = 2131558405;

        public final static int abc_capital_off = 2131558406;

        public final static int abc_capital_on = 2131558407;

        public final static int abc_font_family_body_1_material = 2131558408;

        public final static int abc_font_family_body_2_material = 2131558409;

        public final static int abc_font_family_button_material = 2131558410;

        public final static int abc_font_family_caption_material = 2131558411;

        public final static int abc_font_family_display_1_material = 2131558412;

        public final static int abc_font_family_display_2_material = 2131558413;

        public final static int abc_font_family_display_3_material = 2131558414;

        public final static int abc_font_family_display_4_material = 2131558415;

        public final static int abc_font_family_headline_material = 2131558416;

        public final static int abc_font_family_menu_material = 2131558417;

        public final static int abc_font_family_subhead_material = 2131558418;

        public final static int abc_font_family_title_material = 2131558419;

        public final static int abc_search_hint = 2131558420;

        public final static int abc_searchview_description_clear = 2131558421;

        public final static int abc_searchview_description_query = 2131558422;

        public final static int abc_searchview_description_search = 2131558423;

        public final static int abc_searchview_description_submit = 2131558424;

        public final static int abc_searchview_description_voice = 2131558425;

        public final static int abc_shareactionprovider_share_with = 2131558426;

        public final static int abc_shareactionprovider_share_with_application = 2131558427;

        public final static int abc_toolbar_collapse_description = 2131558428;

        /**
         * Example of a gap: abc_toolbar_collapse_description is 2131558428 and app_name is
         * 2131558440, twelve apart, with no field declared in between.
         */
        public final static int app_name = 2131558440;

        public final static int appbar_scrolling_view_behavior = 2131558442;

        public final static int bottom_sheet_behavior = 2131558451;

        public final static int character_counter_pattern = 2131558458;

        public final static int dialog_cancel = 2131558505;

        public final static int dialog_hint = 2131558506;

        public final static int dialog_sure = 2131558507;

        public final static int ex_network_convert = 2131558518;

        public final static int ex_network_default = 2131558519;

        public final static int ex_network_disconnected = 2131558520;

        public final static int ex_network_socket = 2131558521;

        public final static int ex_network_timeout = 2131558522;

        public final static int ex_network_unknown_host = 2131558523;

        public final static int ex_server_error = 2131558524;

        public final static int ex_server_error_with_code = 2131558525;

        public final static int exit_alert = 2131558526;

        public final static int exit_cancel = 2131558527;

        public final static int exit_message = 2131558528;

        public final static int exit_press_message = 2131558529;

        public final static int exit_sure = 2131558530;

        public final static int gg_app_name = 2131558537;

        public final static int gg_test_R_reflections = 2131558538;

        public final static int gg_test_json = 2131558539;

        public final static int loading = 2131558567;

        public final static int md_back_label = 2131558580;

        public final static int md_cancel_label = 2131558581;

        public final static int md_choose_label = 2131558582;

        public final static int md_custom_label = 2131558583;

        public final static int md_done_label = 2131558584;

        public final static int md_error_label = 2131558585;

        public final static int md_presets_label = 2131558586;

        public final static int md_storage_perm_error = 2131558587;

        public final static int new_folder = 2131558590;

        public final static int not_found_file = 2131558593;

        public final static int password_toggle_content_description = 2131558596;

        public final static int path_password_eye = 2131558597;

        public final static int path_password_eye_mask_strike_through = 2131558598;

        public final static int path_password_eye_mask_visible = 2131558599;

        public final static int path_password_strike_through = 2131558600;

        public final static int permission_name_calendar = 2131558602;

        public final static int permission_name_camera = 2131558603;

        public final static int permission_name_contacts = 2131558604;

        public final static int permission_name_location = 2131558605;

        public final static int permission_name_microphone = 2131558606;

        public final static int permission_name_phone = 2131558607;

        public final static int permission_name_sensors = 2131558608;

        public final static int permission_name_sms = 2131558609;

        public final static int permission_name_storage = 2131558610;

        public final static int rationale_dialog_msg = 2131558643;

        public final static int rationale_dialog_negative = 2131558644;

        public final static int rationale_dialog_positive = 2131558645;

        public final static int rationale_dialog_rx_picker_msg = 2131558646;

        public final static int screenSize = 2131558664;

        public final static int search_menu_title = 2131558666;

        public final static int status_bar_notification_info_overflow = 2131558677;

        public final static int tag_image_loader_uri = 2131558680;

        public final static int tag_view_holder = 2131558681;

        public final static int tag_view_visible = 2131558682;

        /**
         * The only id here that the shown code reads. WeChatAuth shows it as a toast when
         * api.isWXAppInstalled() returns false.
         */
        public final static int wechat_version_hint = 2131558701;
    }
}
