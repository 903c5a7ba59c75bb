package com.study.vascular;

public final class R$string {
    public static final int HMS_connect_failed = 0x7f0e0000;

    public static final int abandon_add = 0x7f0e0001;

    public static final int abc_action_bar_home_description = 0x7f0e0002;

    public static final int abc_action_bar_home_description_format = 0x7f0e0003;

    public static final int abc_action_bar_home_subtitle_description_format = 0x7f0e0004;

    public static final int abc_action_bar_up_description = 0x7f0e0005;

    public static final int abc_action_menu_overflow_description = 0x7f0e0006;

    public static final int abc_action_mode_done = 0x7f0e0007;

    public static final int abc_activity_chooser_view_see_all = 0x7f0e0008;

    public static final int abc_activitychooserview_choose_application = 0x7f0e0009;

    public static final int abc_capital_off = 0x7f0e000a;

    public static final int abc_capital_on = 0x7f0e000b;

    public static final int abc_menu_alt_shortcut_label = 0x7f0e000c;

    public static final int abc_menu_ctrl_shortcut_label = 0x7f0e000d;

    public static final int abc_menu_delete_shortcut_label = 0x7f0e000e;

    public static final int abc_menu_enter_shortcut_label = 0x7f0e000f;

    public static final int abc_menu_function_shortcut_label = 0x7f0e0010;

    public static final int abc_menu_meta_shortcut_label = 0x7f0e0011;

    public static final int abc_menu_shift_shortcut_label = 0x7f0e0012;

    public static final int abc_menu_space_shortcut_label = 0x7f0e0013;

    public static final int abc_menu_sym_shortcut_label = 0x7f0e0014;

    public static final int abc_prepend_shortcut_label = 0x7f0e0015;

    public static final int abc_search_hint = 0x7f0e0016;

    public static final int abc_searchview_description_clear = 0x7f0e0017;

    public static final int abc_searchview_description_query = 0x7f0e0018;

    public static final int abc_searchview_description_search = 0x7f0e0019;

    public static final int abc_searchview_description_submit = 0x7f0e001a;

    public static final int abc_searchview_description_voice = 0x7f0e001b;

    public static final int abc_shareactionprovider_share_with = 0x7f0e001c;

    public static final int abc_shareactionprovider_share_with_application = 0x7f0e001d;

    public static final int abc_toolbar_collapse_description = 0x7f0e001e;

    public static final int about = 0x7f0e001f;

    public static final int add = 0x7f0e0020;

    public static final int add_account = 0x7f0e0021;

    public static final int add_friends_family_account = 0x7f0e0022;

    public static final int add_symptoms = 0x7f0e0023;

    public static final int advice_get_stable_pwv = 0x7f0e0024;

    public static final int advice_result_problem = 0x7f0e0025;

    public static final int advice_soft_1 = 0x7f0e0026;

    public static final int advice_soft_2 = 0x7f0e0027;

    public static final int advice_soft_3 = 0x7f0e0028;

    public static final int advice_why_pwv_change = 0x7f0e0029;

    public static final int advise_hard_1 = 0x7f0e002a;

    public static final int advise_hard_2 = 0x7f0e002b;

    public static final int advise_hard_3 = 0x7f0e002c;

    public static final int advise_little_1 = 0x7f0e002d;

    public static final int advise_little_2 = 0x7f0e002e;

    public static final int advise_little_3 = 0x7f0e002f;

    public static final int advise_soft_1 = 0x7f0e0030;

    public static final int advise_soft_2 = 0x7f0e0031;

    public static final int advise_soft_3 = 0x7f0e0032;

    public static final int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 0x7f0e0033;

    public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 0x7f0e0034;

    public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 0x7f0e0035;

    public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 0x7f0e0036;

    public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 0x7f0e0037;

    public static final int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 0x7f0e0038;

    public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 0x7f0e0039;

    public static final int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 0x7f0e003a;

    public static final int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 0x7f0e003b;

    public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 0x7f0e003c;

    public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 0x7f0e003d;

    public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 0x7f0e003e;

    public static final int agc_6C6B3B93A39A541F47CB95B8F08281F4958C96852C1DF3FBF88375A342464B0F = 0x7f0e003f;

    public static final int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 0x7f0e0040;

    public static final int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 0x7f0e0041;

    public static final int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 0x7f0e0042;

    public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 0x7f0e0043;

    public static final int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 0x7f0e0044;

    public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 0x7f0e0045;

    public static final int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 0x7f0e0046;

    public static final int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 0x7f0e0047;

    public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 0x7f0e0048;

    public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 0x7f0e0049;

    public static final int age = 0x7f0e004a;

    public static final int age_format = 0x7f0e004b;

    public static final int agree = 0x7f0e004c;

    public static final int agree_hospital_visit = 0x7f0e004d;

    public static final int agree_hospital_visit_tip = 0x7f0e004e;

    public static final int all_area = 0x7f0e004f;

    public static final int all_not = 0x7f0e0050;

    public static final int all_wave = 0x7f0e0051;

    public static final int already_install_wechat_message = 0x7f0e0052;

    public static final int announce_content_suffix = 0x7f0e0053;

    public static final int announce_title = 0x7f0e0054;

    public static final int apnea_choose_date = 0x7f0e0055;

    public static final int apnea_week_of_month = 0x7f0e0056;

    public static final int app_name = 0x7f0e0057;

    public static final int app_name_vascular = 0x7f0e0058;

    public static final int appbar_scrolling_view_behavior = 0x7f0e0059;

    public static final int article = 0x7f0e005a;

    public static final int article_disclaimer = 0x7f0e005b;

    public static final int attended_agreement = 0x7f0e005c;

    public static final int attention = 0x7f0e005d;

    public static final int attention_tip = 0x7f0e005e;

    public static final int authorize = 0x7f0e005f;

    public static final int avatar = 0x7f0e0060;

    public static final int average_pluse_velocity = 0x7f0e0061;

    public static final int avg_pluse_velocity = 0x7f0e0062;

    public static final int avg_pwv = 0x7f0e0063;

    public static final int back_row = 0x7f0e0064;

    public static final int bad_advice = 0x7f0e0065;

    public static final int bad_exception = 0x7f0e0066;

    public static final int bad_instruction = 0x7f0e0067;

    public static final int bad_instruction_1 = 0x7f0e0068;

    public static final int base_next_loading = 0x7f0e0069;

    public static final int base_no_net = 0x7f0e006a;

    public static final int base_no_network = 0x7f0e006b;

    public static final int base_prompt_re_login = 0x7f0e006c;

    public static final int bind_hw_failed = 0x7f0e006d;

    public static final int bind_phone = 0x7f0e006e;

    public static final int bind_phone_num = 0x7f0e006f;

    public static final int bind_success = 0x7f0e0070;

    public static final int birthday = 0x7f0e0071;

    public static final int birthday_format = 0x7f0e0072;

    public static final int bottom_sheet_behavior = 0x7f0e0073;

    public static final int bpm = 0x7f0e0074;

    public static final int breathe_steadily = 0x7f0e0075;

    public static final int brvah_app_name = 0x7f0e0076;

    public static final int brvah_load_end = 0x7f0e0077;

    public static final int brvah_load_failed = 0x7f0e0078;

    public static final int brvah_loading = 0x7f0e0079;

    public static final int btn_commit = 0x7f0e007a;

    public static final int btn_join_project = 0x7f0e007b;

    public static final int buy_device = 0x7f0e007c;

    public static final int buy_this_device = 0x7f0e007d;

    public static final int can_not_get_current_location = 0x7f0e007e;

    public static final int cancel = 0x7f0e007f;

    public static final int change_bind = 0x7f0e0080;

    public static final int change_consistent_with_number = 0x7f0e0081;

    public static final int change_known = 0x7f0e0082;

    public static final int change_phone_ins = 0x7f0e0083;

    public static final int change_user = 0x7f0e0084;

    public static final int change_user_oneself = 0x7f0e0085;

    public static final int change_view = 0x7f0e0086;

    public static final int character_counter_content_description = 0x7f0e0087;

    public static final int character_counter_pattern = 0x7f0e0088;

    public static final int check_device_repeat = 0x7f0e0089;

    public static final int check_hwhealth_cability = 0x7f0e008a;

    public static final int check_network_gps_state = 0x7f0e008b;

    public static final int check_support_device = 0x7f0e008c;

    public static final int check_support_device_simple = 0x7f0e008d;

    public static final int check_update = 0x7f0e008e;

    public static final int choice_area = 0x7f0e008f;

    public static final int city = 0x7f0e0090;

    public static final int click_copy = 0x7f0e0091;

    public static final int click_detect = 0x7f0e0092;

    public static final int click_detect_days = 0x7f0e0093;

    public static final int click_to_see_correct = 0x7f0e0094;

    public static final int click_to_see_correct_1 = 0x7f0e0095;

    public static final int click_to_see_error = 0x7f0e0096;

    public static final int cm = 0x7f0e0097;

    public static final int codding = 0x7f0e0098;

    public static final int comfortable_sitting = 0x7f0e0099;

    public static final int commit_fail = 0x7f0e009a;

    public static final int commit_log = 0x7f0e009b;

    public static final int commit_log_failure = 0x7f0e009c;

    public static final int commit_quest_picture_fail = 0x7f0e009d;

    public static final int commit_success = 0x7f0e009e;

    public static final int compare_same_age = 0x7f0e009f;

    public static final int compare_with_other = 0x7f0e00a0;

    public static final int compare_with_other_ins = 0x7f0e00a1;

    public static final int concern_add_reach_upper_limit = 0x7f0e00a2;

    public static final int concern_canceled = 0x7f0e00a3;

    public static final int concerning_canceled = 0x7f0e00a4;

    public static final int conform = 0x7f0e00a5;

    public static final int conn_device = 0x7f0e00a6;

    public static final int conn_health_device = 0x7f0e00a7;

    public static final int connect_device_first = 0x7f0e00a8;

    public static final int connect_device_repeat = 0x7f0e00a9;

    public static final int connecting = 0x7f0e00aa;

    public static final int current_data = 0x7f0e00ab;

    public static final int current_position = 0x7f0e00ac;

    public static final int current_user = 0x7f0e00ad;

    public static final int customized_devices = 0x7f0e00ae;

    public static final int data_manager = 0x7f0e00af;

    public static final int date_format_cn = 0x7f0e00b0;

    public static final int date_format_line = 0x7f0e00b1;

    public static final int date_picker = 0x7f0e00b2;

    public static final int define_roundedimageview = 0x7f0e00b3;

    public static final int delete_friends_family_account_content = 0x7f0e00b4;

    public static final int delete_friends_family_account_tip = 0x7f0e00b5;

    public static final int detect = 0x7f0e00b6;

    public static final int detect_change_user = 0x7f0e00b7;

    public static final int detect_change_user_1 = 0x7f0e00b8;

    public static final int detect_once_again = 0x7f0e00b9;

    public static final int detect_refresh_userinfo = 0x7f0e00ba;

    public static final int detect_refresh_userinfo_1 = 0x7f0e00bb;

    public static final int detect_standard = 0x7f0e00bc;

    public static final int detect_wave_detail = 0x7f0e00bd;

    public static final int detecting_advice = 0x7f0e00be;

    public static final int detecting_soon = 0x7f0e00bf;

    public static final int device = 0x7f0e00c0;

    public static final int device_can_not_removed = 0x7f0e00c1;

    public static final int device_connected = 0x7f0e00c2;

    public static final int device_connected_dialog_msg = 0x7f0e00c3;

    public static final int device_detail = 0x7f0e00c4;

    public static final int device_detail_ins = 0x7f0e00c5;

    public static final int device_detail_ins_molly = 0x7f0e00c6;

    public static final int device_detail_ins_other = 0x7f0e00c7;

    public static final int device_not_done = 0x7f0e00c8;

    public static final int device_unconnected = 0x7f0e00c9;

    public static final int devices = 0x7f0e00ca;

    public static final int dialog_content = 0x7f0e00cb;

    public static final int dialog_goto = 0x7f0e00cc;

    public static final int dialog_title_note = 0x7f0e00cd;

    public static final int dialog_title_request_permission = 0x7f0e00ce;

    public static final int disagree = 0x7f0e00cf;

    public static final int disclaimer = 0x7f0e00d0;

    public static final int disclaimer_know = 0x7f0e00d1;

    public static final int discovering = 0x7f0e00d2;

    public static final int discovery = 0x7f0e00d3;

    public static final int discovery_no_data = 0x7f0e00d4;

    public static final int doctor_done = 0x7f0e00d5;

    public static final int done = 0x7f0e00d6;

    public static final int dotted_line = 0x7f0e00d7;

    public static final int ecg = 0x7f0e00d8;

    public static final int ecg_symptoms_unreported = 0x7f0e00d9;

    public static final int error_network = 0x7f0e00da;

    public static final int exclide_sinus = 0x7f0e00db;

    public static final int exit = 0x7f0e00dc;

    public static final int exit_back = 0x7f0e00dd;

    public static final int fab_transformation_scrim_behavior = 0x7f0e00de;

    public static final int fab_transformation_sheet_behavior = 0x7f0e00df;

    public static final int fail_hms_auth = 0x7f0e00e0;

    public static final int fail_network = 0x7f0e00e1;

    public static final int female = 0x7f0e00e2;

    public static final int file_create_fail = 0x7f0e00e3;

    public static final int filling_in_time = 0x7f0e00e4;

    public static final int find_device = 0x7f0e00e5;

    public static final int find_no_device = 0x7f0e00e6;

    public static final int finding_device = 0x7f0e00e7;

    public static final int finish_questionnaire = 0x7f0e00e8;

    public static final int format_app_uninstall_fail = 0x7f0e00e9;

    public static final int format_detect_count_down = 0x7f0e00ea;

    public static final int format_home_rate = 0x7f0e00eb;

    public static final int format_home_rate_wave = 0x7f0e00ec;

    public static final int format_home_velocity = 0x7f0e00ed;

    public static final int format_home_velocity_wave = 0x7f0e00ee;

    public static final int format_result_rate = 0x7f0e00ef;

    public static final int format_result_velocity = 0x7f0e00f0;

    public static final int format_signal_count_down = 0x7f0e00f1;

    public static final int forward_to_huawei_health = 0x7f0e00f2;

    public static final int forward_to_huawei_health_app_1 = 0x7f0e00f3;

    public static final int forward_to_huawei_health_app_2 = 0x7f0e00f4;

    public static final int forward_to_huawei_health_app_format = 0x7f0e00f5;

    public static final int friends_family_account = 0x7f0e00f6;

    public static final int friends_family_account_tip = 0x7f0e00f7;

    public static final int generating_result = 0x7f0e00f8;

    public static final int get_verification_num = 0x7f0e00f9;

    public static final int giveup_user_info = 0x7f0e00fa;

    public static final int giveup_user_info_start = 0x7f0e00fb;

    public static final int go_connecting = 0x7f0e00fc;

    public static final int go_share = 0x7f0e00fd;

    public static final int go_shopping = 0x7f0e00fe;

    public static final int go_to_install = 0x7f0e00ff;

    public static final int guide_content = 0x7f0e0100;

    public static final int guide_description_1 = 0x7f0e0101;

    public static final int guide_description_2 = 0x7f0e0102;

    public static final int guide_description_3 = 0x7f0e0103;

    public static final int guide_support_device = 0x7f0e0104;

    public static final int guide_support_device_list = 0x7f0e0105;

    public static final int guide_title_1 = 0x7f0e0106;

    public static final int guide_title_2 = 0x7f0e0107;

    public static final int guide_title_3 = 0x7f0e0108;

    public static final int hand = 0x7f0e0109;

    public static final int hand_format = 0x7f0e010a;

    public static final int hand_left = 0x7f0e010b;

    public static final int hand_right = 0x7f0e010c;

    public static final int has_not_install_wechat = 0x7f0e010d;

    public static final int have_not = 0x7f0e010e;

    public static final int health_app_url = 0x7f0e010f;

    public static final int health_now_connect = 0x7f0e0110;

    public static final int health_suggestion = 0x7f0e0111;

    public static final int healthapp_not_login = 0x7f0e0112;

    public static final int heart_disease = 0x7f0e0113;

    public static final int height = 0x7f0e0114;

    public static final int height_format = 0x7f0e0115;

    public static final int help_connect_failure_desc_1 = 0x7f0e0116;

    public static final int help_connect_failure_desc_2 = 0x7f0e0117;

    public static final int help_connect_failure_desc_3 = 0x7f0e0118;

    public static final int help_connect_failure_desc_4 = 0x7f0e0119;

    public static final int help_connect_failure_title = 0x7f0e011a;

    public static final int hide_bottom_view_on_scroll_behavior = 0x7f0e011b;

    public static final int hint = 0x7f0e011c;

    public static final int history_record = 0x7f0e011d;

    public static final int hms_abort = 0x7f0e011e;

    public static final int hms_abort_message = 0x7f0e011f;

    public static final int hms_base_google = 0x7f0e0120;

    public static final int hms_base_vmall = 0x7f0e0121;

    public static final int hms_bindfaildlg_message = 0x7f0e0122;

    public static final int hms_bindfaildlg_title = 0x7f0e0123;

    public static final int hms_cancel = 0x7f0e0124;

    public static final int hms_check_failure = 0x7f0e0125;

    public static final int hms_check_no_update = 0x7f0e0126;

    public static final int hms_checking = 0x7f0e0127;

    public static final int hms_confirm = 0x7f0e0128;

    public static final int hms_download_failure = 0x7f0e0129;

    public static final int hms_download_no_space = 0x7f0e012a;

    public static final int hms_download_retry = 0x7f0e012b;

    public static final int hms_downloading = 0x7f0e012c;

    public static final int hms_downloading_loading = 0x7f0e012d;

    public static final int hms_downloading_new = 0x7f0e012e;

    public static final int hms_gamebox_name = 0x7f0e012f;

    public static final int hms_install = 0x7f0e0130;

    public static final int hms_install_message = 0x7f0e0131;

    public static final int hms_login = 0x7f0e0132;

    public static final int hms_push_channel = 0x7f0e0133;

    public static final int hms_push_google = 0x7f0e0134;

    public static final int hms_push_vmall = 0x7f0e0135;

    public static final int hms_retry = 0x7f0e0136;

    public static final int hms_update = 0x7f0e0137;

    public static final int hms_update_continue = 0x7f0e0138;

    public static final int hms_update_message = 0x7f0e0139;

    public static final int hms_update_message_new = 0x7f0e013a;

    public static final int hms_update_nettype = 0x7f0e013b;

    public static final int hms_update_title = 0x7f0e013c;

    public static final int home = 0x7f0e013d;

    public static final int home_advice_1 = 0x7f0e013e;

    public static final int home_compare_to_peers = 0x7f0e013f;

    public static final int home_device_connecting = 0x7f0e0140;

    public static final int home_pulse_wave_speed = 0x7f0e0141;

    public static final int home_result_bad = 0x7f0e0142;

    public static final int home_result_empty = 0x7f0e0143;

    public static final int home_result_good = 0x7f0e0144;

    public static final int home_result_not_bad = 0x7f0e0145;

    public static final int home_vascular = 0x7f0e0146;

    public static final int home_vascular_1 = 0x7f0e0147;

    public static final int how_to_keep_alive = 0x7f0e0148;

    public static final int huawei_health_is_not_install = 0x7f0e0149;

    public static final int hw_healtht_data = 0x7f0e014a;

    public static final int hwid_huawei_login_button_text = 0x7f0e014b;

    public static final int i_have_know = 0x7f0e014c;

    public static final int img_zip_fail = 0x7f0e014d;

    public static final int import_phone_num = 0x7f0e014e;

    public static final int in_standard = 0x7f0e014f;

    public static final int input_bind_num = 0x7f0e0150;

    public static final int input_info = 0x7f0e0151;

    public static final int input_other = 0x7f0e0152;

    public static final int input_phone = 0x7f0e0153;

    public static final int input_phone_tip = 0x7f0e0154;

    public static final int input_phone_tips = 0x7f0e0155;

    public static final int input_tip = 0x7f0e0156;

    public static final int input_wrong = 0x7f0e0157;

    public static final int inquire_doctor = 0x7f0e0158;

    public static final int ins_sinus = 0x7f0e0159;

    public static final int install = 0x7f0e015a;

    public static final int install_app_course_part_1 = 0x7f0e015b;

    public static final int install_app_course_part_2 = 0x7f0e015c;

    public static final int install_app_course_part_3 = 0x7f0e015d;

    public static final int install_app_course_title_1 = 0x7f0e015e;

    public static final int install_app_course_title_2 = 0x7f0e015f;

    public static final int introduction = 0x7f0e0160;

    public static final int join_product_improve = 0x7f0e0161;

    public static final int join_product_improve_plan = 0x7f0e0162;

    public static final int join_product_improve_plan_tip = 0x7f0e0163;

    public static final int keep_detect = 0x7f0e0164;

    public static final int keep_touching = 0x7f0e0165;

    public static final int kg = 0x7f0e0166;

    public static final int kit_scope_error = 0x7f0e0167;

    public static final int kit_scope_error_2 = 0x7f0e0168;

    public static final int kit_scope_error_3 = 0x7f0e0169;

    public static final int kit_scope_error_4 = 0x7f0e016a;

    public static final int known = 0x7f0e016b;

    public static final int last_question = 0x7f0e016c;

    public static final int latest_version = 0x7f0e016d;

    public static final int left_hand = 0x7f0e016e;

    public static final int library_android_database_sqlcipher_author = 0x7f0e016f;

    public static final int library_android_database_sqlcipher_authorWebsite = 0x7f0e0170;

    public static final int library_android_database_sqlcipher_isOpenSource = 0x7f0e0171;

    public static final int library_android_database_sqlcipher_libraryDescription = 0x7f0e0172;

    public static final int library_android_database_sqlcipher_libraryName = 0x7f0e0173;

    public static final int library_android_database_sqlcipher_libraryVersion = 0x7f0e0174;

    public static final int library_android_database_sqlcipher_libraryWebsite = 0x7f0e0175;

    public static final int library_android_database_sqlcipher_licenseLink = 0x7f0e0176;

    public static final int library_android_database_sqlcipher_repositoryLink = 0x7f0e0177;

    public static final int library_roundedimageview_author = 0x7f0e0178;

    public static final int library_roundedimageview_authorWebsite = 0x7f0e0179;

    public static final int library_roundedimageview_isOpenSource = 0x7f0e017a;

    public static final int library_roundedimageview_libraryDescription = 0x7f0e017b;

    public static final int library_roundedimageview_libraryName = 0x7f0e017c;

    public static final int library_roundedimageview_libraryVersion = 0x7f0e017d;

    public static final int library_roundedimageview_libraryWebsite = 0x7f0e017e;

    public static final int library_roundedimageview_licenseId = 0x7f0e017f;

    public static final int library_roundedimageview_repositoryLink = 0x7f0e0180;

    public static final int license = 0x7f0e0181;

    public static final int location_info = 0x7f0e0182;

    public static final int location_request = 0x7f0e0183;

    public static final int log_zip_fail = 0x7f0e0184;

    public static final int login_out = 0x7f0e0185;

    public static final int login_parse_fail = 0x7f0e0186;

    public static final int logout = 0x7f0e0187;

    public static final int m_s = 0x7f0e0188;

    public static final int main_support_device = 0x7f0e0189;

    public static final int male = 0x7f0e018a;

    public static final int max_pwv = 0x7f0e018b;

    public static final int memory_not_enough = 0x7f0e018c;

    public static final int min_pwv = 0x7f0e018d;

    public static final int mine = 0x7f0e018e;

    public static final int mine_bind_account = 0x7f0e018f;

    public static final int mine_bind_fail = 0x7f0e0190;

    public static final int mine_bind_new_num = 0x7f0e0191;

    public static final int mine_bind_registered = 0x7f0e0192;

    public static final int mine_bind_sms_verification_error = 0x7f0e0193;

    public static final int mine_bind_success = 0x7f0e0194;

    public static final int mine_bind_wrong_format = 0x7f0e0195;

    public static final int mine_change_phone_num = 0x7f0e0196;

    public static final int mine_input_sms = 0x7f0e0197;

    public static final int mine_input_verification_code = 0x7f0e0198;

    public static final int mine_message_detail = 0x7f0e0199;

    public static final int mine_message_title = 0x7f0e019a;

    public static final int mine_modify_pick_name_legal = 0x7f0e019b;

    public static final int mine_modify_pick_name_not_null = 0x7f0e019c;

    public static final int mine_phone_num = 0x7f0e019d;

    public static final int mine_phone_prefix = 0x7f0e019e;

    public static final int mine_read_agree_statement = 0x7f0e019f;

    public static final int mine_tv_message = 0x7f0e01a0;

    public static final int mis_action_button_string = 0x7f0e01a1;

    public static final int mis_action_done = 0x7f0e01a2;

    public static final int mis_error_image_not_exist = 0x7f0e01a3;

    public static final int mis_error_no_permission = 0x7f0e01a4;

    public static final int mis_folder_all = 0x7f0e01a5;

    public static final int mis_msg_amount_limit = 0x7f0e01a6;

    public static final int mis_msg_no_camera = 0x7f0e01a7;

    public static final int mis_permission_dialog_cancel = 0x7f0e01a8;

    public static final int mis_permission_dialog_ok = 0x7f0e01a9;

    public static final int mis_permission_dialog_title = 0x7f0e01aa;

    public static final int mis_permission_rationale_write_storage = 0x7f0e01ab;

    public static final int mis_photo_unit = 0x7f0e01ac;

    public static final int mis_tip_take_photo = 0x7f0e01ad;

    public static final int modify_name = 0x7f0e01ae;

    public static final int more = 0x7f0e01af;

    public static final int msg_4401 = 0x7f0e01b0;

    public static final int msg_5100 = 0x7f0e01b1;

    public static final int msg_5101 = 0x7f0e01b2;

    public static final int msg_5102 = 0x7f0e01b3;

    public static final int msg_5103 = 0x7f0e01b4;

    public static final int msg_5104 = 0x7f0e01b5;

    public static final int msg_5105 = 0x7f0e01b6;

    public static final int msg_6100 = 0x7f0e01b7;

    public static final int msg_6101 = 0x7f0e01b8;

    public static final int msg_6102 = 0x7f0e01b9;

    public static final int msg_6103 = 0x7f0e01ba;

    public static final int msg_6104 = 0x7f0e01bb;

    public static final int msg_6105 = 0x7f0e01bc;

    public static final int msg_6106 = 0x7f0e01bd;

    public static final int msg_6107 = 0x7f0e01be;

    public static final int msg_6108 = 0x7f0e01bf;

    public static final int msg_6109 = 0x7f0e01c0;

    public static final int msg_6701 = 0x7f0e01c1;

    public static final int msg_6702 = 0x7f0e01c2;

    public static final int msg_6703 = 0x7f0e01c3;

    public static final int msg_treat_result_not_save = 0x7f0e01c4;

    public static final int mtrl_chip_close_icon_content_description = 0x7f0e01c5;

    public static final int name_of_age = 0x7f0e01c6;

    public static final int needPermission = 0x7f0e01c7;

    public static final int net_error_msg = 0x7f0e01c8;

    public static final int net_error_relogin = 0x7f0e01c9;

    public static final int net_exception = 0x7f0e01ca;

    public static final int next_loading = 0x7f0e01cb;

    public static final int next_step = 0x7f0e01cc;

    public static final int next_step_1 = 0x7f0e01cd;

    public static final int nick_name_null = 0x7f0e01ce;

    public static final int nickname = 0x7f0e01cf;

    public static final int no = 0x7f0e01d0;

    public static final int no_data = 0x7f0e01d1;

    public static final int no_detect_record = 0x7f0e01d2;

    public static final int no_net = 0x7f0e01d3;

    public static final int no_network = 0x7f0e01d4;

    public static final int no_tip_anymore = 0x7f0e01d5;

    public static final int no_user_data = 0x7f0e01d6;

    public static final int non_china_region = 0x7f0e01d7;

    public static final int nonage = 0x7f0e01d8;

    public static final int not_as_basis = 0x7f0e01d9;

    public static final int not_bad_advice = 0x7f0e01da;

    public static final int not_bad_instruction = 0x7f0e01db;

    public static final int not_bad_instruction_1 = 0x7f0e01dc;

    public static final int not_edit = 0x7f0e01dd;

    public static final int not_install_huawei_health = 0x7f0e01de;

    public static final int not_join = 0x7f0e01df;

    public static final int not_support_device_version = 0x7f0e01e0;

    public static final int note = 0x7f0e01e1;

    public static final int note_device_not_support = 0x7f0e01e2;

    public static final int notice = 0x7f0e01e3;

    public static final int notice_research = 0x7f0e01e4;

    public static final int now_set_left_hand = 0x7f0e01e5;

    public static final int now_set_right_hand = 0x7f0e01e6;

    public static final int ok_start_detect = 0x7f0e01e7;

    public static final int or_connect_customer_service = 0x7f0e01e8;

    public static final int other = 0x7f0e01e9;

    public static final int other_china = 0x7f0e01ea;

    public static final int over_animation_tip = 0x7f0e01eb;

    public static final int pair = 0x7f0e01ec;

    public static final int pair_device = 0x7f0e01ed;

    public static final int pair_failed = 0x7f0e01ee;

    public static final int pair_failed_desc1 = 0x7f0e01ef;

    public static final int pair_failed_desc2 = 0x7f0e01f0;

    public static final int pair_failed_desc3 = 0x7f0e01f1;

    public static final int pair_failed_desc4 = 0x7f0e01f2;

    public static final int pair_success = 0x7f0e01f3;

    public static final int pair_success_1 = 0x7f0e01f4;

    public static final int pair_success_2 = 0x7f0e01f5;

    public static final int pairing = 0x7f0e01f6;

    public static final int pairing_detail = 0x7f0e01f7;

    public static final int password_toggle_content_description = 0x7f0e01f8;

    public static final int path_password_eye = 0x7f0e01f9;

    public static final int path_password_eye_mask_strike_through = 0x7f0e01fa;

    public static final int path_password_eye_mask_visible = 0x7f0e01fb;

    public static final int path_password_strike_through = 0x7f0e01fc;

    public static final int permission_denied = 0x7f0e01fd;

    public static final int permission_location = 0x7f0e01fe;

    public static final int permission_permanently_denied = 0x7f0e01ff;

    public static final int permission_require = 0x7f0e0200;

    public static final int permission_storage = 0x7f0e0201;

    public static final int permission_storage_camera = 0x7f0e0202;

    public static final int person_abande_this_modify = 0x7f0e0203;

    public static final int person_info_not_save_title = 0x7f0e0204;

    public static final int personal_data_year_month_day = 0x7f0e0205;

    public static final int personal_info_tip = 0x7f0e0206;

    public static final int perview = 0x7f0e0207;

    public static final int phone_notice = 0x7f0e0208;

    public static final int phone_num_registed = 0x7f0e0209;

    public static final int please_select_wear_mode = 0x7f0e020a;

    public static final int pluse_velocity = 0x7f0e020b;

    public static final int positioning = 0x7f0e020c;

    public static final int ppg = 0x7f0e020d;

    public static final int privacy = 0x7f0e020e;

    public static final int privacy_content = 0x7f0e020f;

    public static final int privacy_statement = 0x7f0e0210;

    public static final int product_introduction_1 = 0x7f0e0211;

    public static final int project_introduction_title = 0x7f0e0212;

    public static final int prompt_answer_unsaved_content = 0x7f0e0213;

    public static final int prompt_answer_unsaved_title = 0x7f0e0214;

    public static final int prompt_be_careful_content = 0x7f0e0215;

    public static final int prompt_clear_warning = 0x7f0e0216;

    public static final int prompt_commit_answer_fail = 0x7f0e0217;

    public static final int prompt_commit_answer_fail_single = 0x7f0e0218;

    public static final int prompt_commit_answer_success = 0x7f0e0219;

    public static final int prompt_get_questionnaire_fail = 0x7f0e021a;

    public static final int prompt_join_fail = 0x7f0e021b;

    public static final int prompt_login_out = 0x7f0e021c;

    public static final int prompt_questionnaire_null = 0x7f0e021d;

    public static final int prompt_quit_project_fail = 0x7f0e021e;

    public static final int prompt_quit_project_fail_single = 0x7f0e021f;

    public static final int prompt_quit_project_success = 0x7f0e0220;

    public static final int prompt_warn = 0x7f0e0221;

    public static final int pulse = 0x7f0e0222;

    public static final int pulse_ins = 0x7f0e0223;

    public static final int pulse_rate = 0x7f0e0224;

    public static final int pulse_state = 0x7f0e0225;

    public static final int push_cat_body = 0x7f0e0226;

    public static final int push_cat_head = 0x7f0e0227;

    public static final int question_and_advise = 0x7f0e0228;

    public static final int question_cantact_standard = 0x7f0e0229;

    public static final int question_connect_device = 0x7f0e022a;

    public static final int question_describe = 0x7f0e022b;

    public static final int question_describe_content = 0x7f0e022c;

    public static final int question_device_can_not_conn = 0x7f0e022d;

    public static final int question_get_stable_pwv = 0x7f0e022e;

    public static final int question_long_str = 0x7f0e022f;

    public static final int question_no_contact = 0x7f0e0230;

    public static final int question_no_content = 0x7f0e0231;

    public static final int question_other = 0x7f0e0232;

    public static final int question_phone = 0x7f0e0233;

    public static final int question_prompt_edit = 0x7f0e0234;

    public static final int question_prompt_max = 0x7f0e0235;

    public static final int question_prompt_min = 0x7f0e0236;

    public static final int question_prompt_score = 0x7f0e0237;

    public static final int question_pwv_change = 0x7f0e0238;

    public static final int question_result_problem = 0x7f0e0239;

    public static final int question_selecte_type = 0x7f0e023a;

    public static final int question_success = 0x7f0e023b;

    public static final int question_type = 0x7f0e023c;

    public static final int question_type1 = 0x7f0e023d;

    public static final int question_type2 = 0x7f0e023e;

    public static final int question_type3 = 0x7f0e023f;

    public static final int question_type4 = 0x7f0e0240;

    public static final int question_type5 = 0x7f0e0241;

    public static final int question_type6 = 0x7f0e0242;

    public static final int question_type_answer = 0x7f0e0243;

    public static final int question_type_multiple = 0x7f0e0244;

    public static final int question_type_score = 0x7f0e0245;

    public static final int question_type_single = 0x7f0e0246;

    public static final int question_type_sort = 0x7f0e0247;

    public static final int question_wear_device = 0x7f0e0248;

    public static final int question_your_phone_or_email = 0x7f0e0249;

    public static final int questionnaire = 0x7f0e024a;

    public static final int questionnaire_result = 0x7f0e024b;

    public static final int rate_ins = 0x7f0e024c;

    public static final int rate_state = 0x7f0e024d;

    public static final int rationale = 0x7f0e024e;

    public static final int rationale_ask = 0x7f0e024f;

    public static final int rationale_ask_again = 0x7f0e0250;

    public static final int recheck = 0x7f0e0251;

    public static final int recommend_fill_phone = 0x7f0e0252;

    public static final int redetect = 0x7f0e0253;

    public static final int refresh_userinfo = 0x7f0e0254;

    public static final int refuse = 0x7f0e0255;

    public static final int relax_your_arms = 0x7f0e0256;

    public static final int remove_device = 0x7f0e0257;

    public static final int remove_device_confirm = 0x7f0e0258;

    public static final int remove_device_title = 0x7f0e0259;

    public static final int report_time = 0x7f0e025a;

    public static final int result_explain_common = 0x7f0e025b;

    public static final int result_hard = 0x7f0e025c;

    public static final int result_hard_explain = 0x7f0e025d;

    public static final int result_hard_explain_simple = 0x7f0e025e;

    public static final int result_hard_part_1 = 0x7f0e025f;

    public static final int result_hard_part_2 = 0x7f0e0260;

    public static final int result_height_level = 0x7f0e0261;

    public static final int result_little_hard = 0x7f0e0262;

    public static final int result_little_hard_explain = 0x7f0e0263;

    public static final int result_little_hard_explain_simple = 0x7f0e0264;

    public static final int result_report = 0x7f0e0265;

    public static final int result_scope_height = 0x7f0e0266;

    public static final int result_scope_low = 0x7f0e0267;

    public static final int result_scope_standard = 0x7f0e0268;

    public static final int result_scope_standard_1 = 0x7f0e0269;

    public static final int result_soft = 0x7f0e026a;

    public static final int result_soft_explain = 0x7f0e026b;

    public static final int result_soft_explain_simple = 0x7f0e026c;

    public static final int result_vascular_health_degree = 0x7f0e026d;

    public static final int result_vascular_health_degree_text = 0x7f0e026e;

    public static final int retry = 0x7f0e026f;

    public static final int right_hand = 0x7f0e0270;

    public static final int save = 0x7f0e0271;

    public static final int save_fail = 0x7f0e0272;

    public static final int score_ins = 0x7f0e0273;

    public static final int score_level = 0x7f0e0274;

    public static final int search_menu_title = 0x7f0e0275;

    public static final int second_unit = 0x7f0e0276;

    public static final int second_unit_US = 0x7f0e0277;

    public static final int see_history_detail = 0x7f0e0278;

    public static final int see_peer_detail = 0x7f0e0279;

    public static final int see_report_detail = 0x7f0e027a;

    public static final int select_symptoms_tip = 0x7f0e027b;

    public static final int server_error = 0x7f0e027c;

    public static final int setting_query_fail = 0x7f0e027d;

    public static final int sex = 0x7f0e027e;

    public static final int sex_format = 0x7f0e027f;

    public static final int share_fail = 0x7f0e0280;

    public static final int show_correct_1 = 0x7f0e0281;

    public static final int show_correct_2 = 0x7f0e0282;

    public static final int show_correct_3 = 0x7f0e0283;

    public static final int show_correct_4 = 0x7f0e0284;

    public static final int show_correct_5 = 0x7f0e0285;

    public static final int show_share = 0x7f0e0286;

    public static final int single_check_calendar_hint = 0x7f0e0287;

    public static final int sms_notice = 0x7f0e0288;

    public static final int sms_verification = 0x7f0e0289;

    public static final int soft_advice = 0x7f0e028a;

    public static final int soft_instruction = 0x7f0e028b;

    public static final int soft_instruction_1 = 0x7f0e028c;

    public static final int splash_dialog_str1 = 0x7f0e028d;

    public static final int splash_dialog_str_2 = 0x7f0e028e;

    public static final int splash_dialog_str_3 = 0x7f0e028f;

    public static final int splash_window_notice = 0x7f0e0290;

    public static final int standard_correct = 0x7f0e0291;

    public static final int standard_detect = 0x7f0e0292;

    public static final int standard_detect_advice = 0x7f0e0293;

    public static final int start_experience = 0x7f0e0294;

    public static final int start_first_health = 0x7f0e0295;

    public static final int stat_detail = 0x7f0e0296;

    public static final int statement_1 = 0x7f0e0297;

    public static final int statement_4 = 0x7f0e0298;

    public static final int statement_attentions = 0x7f0e0299;

    public static final int statement_thanks = 0x7f0e029a;

    public static final int statement_thanks_1 = 0x7f0e029b;

    public static final int statistics_day = 0x7f0e029c;

    public static final int statistics_info = 0x7f0e029d;

    public static final int statistics_month = 0x7f0e029e;

    public static final int statistics_time = 0x7f0e029f;

    public static final int statistics_title = 0x7f0e02a0;

    public static final int statistics_week = 0x7f0e02a1;

    public static final int statistics_year = 0x7f0e02a2;

    public static final int stats_day_total_number = 0x7f0e02a3;

    public static final int stats_month_total_number = 0x7f0e02a4;

    public static final int stats_week_total_number = 0x7f0e02a5;

    public static final int stats_year_total_number = 0x7f0e02a6;

    public static final int status_bar_notification_info_overflow = 0x7f0e02a7;

    public static final int stop_talking = 0x7f0e02a8;

    public static final int strokes = 0x7f0e02a9;

    public static final int support_device = 0x7f0e02aa;

    public static final int support_device_tip = 0x7f0e02ab;

    public static final int symptoms_reported = 0x7f0e02ac;

    public static final int tab_title_latest = 0x7f0e02ad;

    public static final int tab_title_life = 0x7f0e02ae;

    public static final int tab_title_recover = 0x7f0e02af;

    public static final int tab_title_science = 0x7f0e02b0;

    public static final int text_commit = 0x7f0e02b1;

    public static final int text_complete_date = 0x7f0e02b2;

    public static final int text_continue = 0x7f0e02b3;

    public static final int text_filled = 0x7f0e02b4;

    public static final int text_next_question = 0x7f0e02b5;

    public static final int text_pre_question = 0x7f0e02b6;

    public static final int text_question_advice = 0x7f0e02b7;

    public static final int text_question_cycle_time = 0x7f0e02b8;

    public static final int text_unfilled = 0x7f0e02b9;

    public static final int text_unfilled_questionnaire = 0x7f0e02ba;

    public static final int the_last_hour = 0x7f0e02bb;

    public static final int third_phone_pair_error = 0x7f0e02bc;

    public static final int this_pic_have_not_exist = 0x7f0e02bd;

    public static final int this_pic_have_not_exist_in = 0x7f0e02be;

    public static final int three_month_condition = 0x7f0e02bf;

    public static final int three_month_default = 0x7f0e02c0;

    public static final int time_out_re_login = 0x7f0e02c1;

    public static final int tip_count_down = 0x7f0e02c2;

    public static final int tip_detecting = 0x7f0e02c3;

    public static final int tip_detecting_alg_processing = 0x7f0e02c4;

    public static final int tip_detecting_error0 = 0x7f0e02c5;

    public static final int tip_detecting_error10 = 0x7f0e02c6;

    public static final int tip_detecting_error11 = 0x7f0e02c7;

    public static final int tip_detecting_error12 = 0x7f0e02c8;

    public static final int tip_detecting_error13 = 0x7f0e02c9;

    public static final int tip_detecting_error14 = 0x7f0e02ca;

    public static final int tip_detecting_error15 = 0x7f0e02cb;

    public static final int tip_detecting_error16 = 0x7f0e02cc;

    public static final int tip_detecting_error2 = 0x7f0e02cd;

    public static final int tip_detecting_error3 = 0x7f0e02ce;

    public static final int tip_detecting_error4 = 0x7f0e02cf;

    public static final int tip_detecting_error6 = 0x7f0e02d0;

    public static final int tip_detecting_error8 = 0x7f0e02d1;

    public static final int tip_detecting_error9 = 0x7f0e02d2;

    public static final int title_check_detail = 0x7f0e02d3;

    public static final int title_detect = 0x7f0e02d4;

    public static final int title_detect_report = 0x7f0e02d5;

    public static final int title_detect_result = 0x7f0e02d6;

    public static final int title_get_stable_pwv = 0x7f0e02d7;

    public static final int title_home = 0x7f0e02d8;

    public static final int title_profile = 0x7f0e02d9;

    public static final int title_question_statistics = 0x7f0e02da;

    public static final int title_questionnaire = 0x7f0e02db;

    public static final int title_result_problem = 0x7f0e02dc;

    public static final int title_settings_dialog = 0x7f0e02dd;

    public static final int title_sinus = 0x7f0e02de;

    public static final int title_stat_detail = 0x7f0e02df;

    public static final int title_treat_result_not_save = 0x7f0e02e0;

    public static final int title_why_pwv_change = 0x7f0e02e1;

    public static final int to_home = 0x7f0e02e2;

    public static final int toast_health_not_login = 0x7f0e02e3;

    public static final int toast_healthapp_device_not_support = 0x7f0e02e4;

    public static final int toast_healthapp_version_error = 0x7f0e02e5;

    public static final int toast_sdk_not_authorize = 0x7f0e02e6;

    public static final int toast_url_empty = 0x7f0e02e7;

    public static final int toast_wear_engine_timeout = 0x7f0e02e8;

    public static final int treat_example_1 = 0x7f0e02e9;

    public static final int treat_example_2 = 0x7f0e02ea;

    public static final int treat_example_3 = 0x7f0e02eb;

    public static final int treat_example_4 = 0x7f0e02ec;

    public static final int treat_result_not_save_title = 0x7f0e02ed;

    public static final int tv_add_image_content = 0x7f0e02ee;

    public static final int tv_commit_treat_result_picture_fail = 0x7f0e02ef;

    public static final int tv_commit_treat_result_picture_success = 0x7f0e02f0;

    public static final int tv_content = 0x7f0e02f1;

    public static final int tv_have_no_message = 0x7f0e02f2;

    public static final int tv_help_title = 0x7f0e02f3;

    public static final int tv_input_tip = 0x7f0e02f4;

    public static final int tv_input_tip2 = 0x7f0e02f5;

    public static final int tv_is_resolve = 0x7f0e02f6;

    public static final int tv_is_resolve_title = 0x7f0e02f7;

    public static final int tv_mine_settings = 0x7f0e02f8;

    public static final int tv_month_format = 0x7f0e02f9;

    public static final int tv_no_data = 0x7f0e02fa;

    public static final int tv_parent_information = 0x7f0e02fb;

    public static final int tv_parent_result = 0x7f0e02fc;

    public static final int tv_parent_result_img = 0x7f0e02fd;

    public static final int tv_please_choose_right_date = 0x7f0e02fe;

    public static final int tv_pwv = 0x7f0e02ff;

    public static final int tv_share_file = 0x7f0e0300;

    public static final int tv_share_file_not_exist = 0x7f0e0301;

    public static final int tv_share_image = 0x7f0e0302;

    public static final int tv_share_image_not_exist = 0x7f0e0303;

    public static final int tv_share_text = 0x7f0e0304;

    public static final int tv_share_text_not_exist = 0x7f0e0305;

    public static final int tv_time_format = 0x7f0e0306;

    public static final int tv_treat_content = 0x7f0e0307;

    public static final int tv_treat_date = 0x7f0e0308;

    public static final int tv_treat_introduce = 0x7f0e0309;

    public static final int tv_treat_picture = 0x7f0e030a;

    public static final int tv_treat_result = 0x7f0e030b;

    public static final int tv_treat_result_example = 0x7f0e030c;

    public static final int tv_treat_result_first = 0x7f0e030d;

    public static final int tv_treat_result_picture = 0x7f0e030e;

    public static final int tv_treat_time_notnull = 0x7f0e030f;

    public static final int tv_view_more = 0x7f0e0310;

    public static final int update_connecting_service = 0x7f0e0311;

    public static final int update_download_complete = 0x7f0e0312;

    public static final int update_lab_background_update = 0x7f0e0313;

    public static final int update_lab_downloading = 0x7f0e0314;

    public static final int update_lab_ignore = 0x7f0e0315;

    public static final int update_lab_install = 0x7f0e0316;

    public static final int update_lab_new_version_size = 0x7f0e0317;

    public static final int update_lab_ready_update = 0x7f0e0318;

    public static final int update_lab_update = 0x7f0e0319;

    public static final int update_start_download = 0x7f0e031a;

    public static final int upload_quest_picture = 0x7f0e031b;

    public static final int upsdk_app_dl_installing = 0x7f0e031c;

    public static final int upsdk_app_download_info_new = 0x7f0e031d;

    public static final int upsdk_app_size = 0x7f0e031e;

    public static final int upsdk_app_version = 0x7f0e031f;

    public static final int upsdk_cancel = 0x7f0e0320;

    public static final int upsdk_checking_update_prompt = 0x7f0e0321;

    public static final int upsdk_choice_update = 0x7f0e0322;

    public static final int upsdk_connect_server_fail_prompt_toast = 0x7f0e0323;

    public static final int upsdk_detail = 0x7f0e0324;

    public static final int upsdk_getting_message_fail_prompt_toast = 0x7f0e0325;

    public static final int upsdk_install = 0x7f0e0326;

    public static final int upsdk_no_available_network_prompt_toast = 0x7f0e0327;

    public static final int upsdk_ota_app_name = 0x7f0e0328;

    public static final int upsdk_ota_cancel = 0x7f0e0329;

    public static final int upsdk_ota_force_cancel_new = 0x7f0e032a;

    public static final int upsdk_ota_notify_updatebtn = 0x7f0e032b;

    public static final int upsdk_ota_title = 0x7f0e032c;

    public static final int upsdk_storage_utils = 0x7f0e032d;

    public static final int upsdk_store_url = 0x7f0e032e;

    public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f0e032f;

    public static final int upsdk_third_app_dl_install_failed = 0x7f0e0330;

    public static final int upsdk_third_app_dl_sure_cancel_download = 0x7f0e0331;

    public static final int upsdk_update_check_no_new_version = 0x7f0e0332;

    public static final int upsdk_updating = 0x7f0e0333;

    public static final int url_beta = 0x7f0e0334;

    public static final int url_detail = 0x7f0e0335;

    public static final int url_production = 0x7f0e0336;

    public static final int use_notice_content = 0x7f0e0337;

    public static final int use_notice_title = 0x7f0e0338;

    public static final int user_agreement = 0x7f0e0339;

    public static final int user_auth_healthsport_data = 0x7f0e033a;

    public static final int user_auth_prompt = 0x7f0e033b;

    public static final int user_info = 0x7f0e033c;

    public static final int user_info_not_save = 0x7f0e033d;

    public static final int user_protocol = 0x7f0e033e;

    public static final int user_result_statue = 0x7f0e033f;

    public static final int user_statue = 0x7f0e0340;

    public static final int user_unregister_project = 0x7f0e0341;

    public static final int user_visit = 0x7f0e0342;

    public static final int using_tutorials = 0x7f0e0343;

    public static final int vascular_condition = 0x7f0e0344;

    public static final int version = 0x7f0e0345;

    public static final int view_bad = 0x7f0e0346;

    public static final int view_soft = 0x7f0e0347;

    public static final int view_tutorial = 0x7f0e0348;

    public static final int visit_result = 0x7f0e0349;

    public static final int waiting = 0x7f0e034a;

    public static final int wave_detail = 0x7f0e034b;

    public static final int wave_speed_gain = 0x7f0e034c;

    public static final int wear_hand = 0x7f0e034d;

    public static final int wear_hand_tip = 0x7f0e034e;

    public static final int wear_mode_set = 0x7f0e034f;

    public static final int webview_agree = 0x7f0e0350;

    public static final int webview_location_request = 0x7f0e0351;

    public static final int wechat_num = 0x7f0e0352;

    public static final int wechat_number = 0x7f0e0353;

    public static final int weight = 0x7f0e0354;

    public static final int weight_format = 0x7f0e0355;

    public static final int welcome = 0x7f0e0356;

    public static final int ww_agree = 0x7f0e0357;

    public static final int ww_cancel = 0x7f0e0358;

    public static final int ww_confirm = 0x7f0e0359;

    public static final int ww_dialog_input_length_exceed = 0x7f0e035a;

    public static final int ww_dialog_install_now = 0x7f0e035b;

    public static final int ww_dialog_retry = 0x7f0e035c;

    public static final int ww_dialog_title_date_picker = 0x7f0e035d;

    public static final int ww_dialog_title_new_version = 0x7f0e035e;

    public static final int ww_dialog_title_select_avatar = 0x7f0e035f;

    public static final int ww_dialog_update_finished = 0x7f0e0360;

    public static final int ww_dialog_update_now = 0x7f0e0361;

    public static final int yes = 0x7f0e0362;

    public static final int zip_failure = 0x7f0e0363;

    private R$string() {
    }
}
