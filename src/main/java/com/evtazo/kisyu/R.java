package com.evtazo.kisyu;

public final class R {
    private R() {
    }

    public static final class array {
        public static int pref_example_list_titles = 2130903040;
        public static int pref_example_list_values = 2130903041;
        public static int pref_sync_frequency_titles = 2130903042;
        public static int pref_sync_frequency_values = 2130903043;

        private array() {
        }
    }

    public static final class color {
        public static int white = 2131100437;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
        public static int board_width = 2131165268;
        public static int captured_square_margin_bottom = 2131165271;
        public static int captured_square_margin_top = 2131165272;
        public static int side_button_width = 2131165986;
        public static int square_height = 2131165987;
        public static int square_height_tall = 2131165988;
        public static int square_width = 2131165989;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int board = 2131230844;
        public static int delete_button = 2131230872;
        public static int g_fu = 2131230878;
        public static int g_gin = 2131230879;
        public static int g_gyoku = 2131230880;
        public static int g_hisha = 2131230881;
        public static int g_kaku = 2131230882;
        public static int g_kei = 2131230883;
        public static int g_kin = 2131230884;
        public static int g_kyo = 2131230885;
        public static int g_narigin = 2131230886;
        public static int g_narikei = 2131230887;
        public static int g_narikyo = 2131230888;
        public static int g_ou = 2131230889;
        public static int g_ryu = 2131230890;
        public static int g_to = 2131230891;
        public static int g_uma = 2131230892;
        public static int ic_launcher = 2131230905;
        public static int icon = 2131230914;
        public static int mokume = 2131230937;
        public static int s_fu = 2131230991;
        public static int s_gin = 2131230992;
        public static int s_gyoku = 2131230993;
        public static int s_hisha = 2131230994;
        public static int s_kaku = 2131230995;
        public static int s_kei = 2131230996;
        public static int s_kin = 2131230997;
        public static int s_kyo = 2131230998;
        public static int s_narigin = 2131230999;
        public static int s_narikei = 2131231000;
        public static int s_narikyo = 2131231001;
        public static int s_ou = 2131231002;
        public static int s_ryu = 2131231003;
        public static int s_to = 2131231004;
        public static int s_uma = 2131231005;
        public static int translucent_background = 2131231009;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_menu = 2131296319;
        public static final int action_restore = 2131296325;
        public static final int action_rotate = 2131296326;
        public static int action_settings = 2131296327;
        public static int adView = 2131296331;
        public static int adViewTop = 2131296332;
        public static int board = 2131296358;
        public static int boardImage = 2131296359;
        public static int boardLayout = 2131296360;
        public static int cancelButton = 2131296374;
        public static int charsetSpinner = 2131296386;
        public static int clearButton = 2131296391;
        public static int commentButton = 2131296398;
        public static int commentTextView = 2131296399;
        public static int conditionListView = 2131296401;
        public static int cp01 = 2131296412;
        public static int cp02 = 2131296413;
        public static int cp03 = 2131296414;
        public static int cp04 = 2131296415;
        public static int cp05 = 2131296416;
        public static int cp06 = 2131296417;
        public static int cp07 = 2131296418;
        public static int cp08 = 2131296419;
        public static int cp11 = 2131296420;
        public static int cp12 = 2131296421;
        public static int cp13 = 2131296422;
        public static int cp14 = 2131296423;
        public static int cp15 = 2131296424;
        public static int cp16 = 2131296425;
        public static int cp17 = 2131296426;
        public static int cp18 = 2131296427;
        public static int cp_num01 = 2131296428;
        public static int cp_num02 = 2131296429;
        public static int cp_num03 = 2131296430;
        public static int cp_num04 = 2131296431;
        public static int cp_num05 = 2131296432;
        public static int cp_num06 = 2131296433;
        public static int cp_num07 = 2131296434;
        public static int cp_num08 = 2131296435;
        public static int cp_num11 = 2131296436;
        public static int cp_num12 = 2131296437;
        public static int cp_num13 = 2131296438;
        public static int cp_num14 = 2131296439;
        public static int cp_num15 = 2131296440;
        public static int cp_num16 = 2131296441;
        public static int cp_num17 = 2131296442;
        public static int cp_num18 = 2131296443;
        public static int deleteButton = 2131296455;
        public static int endDatePicker = 2131296490;
        public static int firstPlayerText = 2131296504;
        public static int forkList = 2131296514;
        public static int forwardButton = 2131296515;
        public static int matchConditionListView = 2131296566;
        public static int matchList = 2131296567;
        public static int matchListItem = 2131296568;
        public static int matchNameText = 2131296569;
        public static int mokume = 2131296597;
        public static int motionSwitch = 2131296604;
        public static int moveList = 2131296606;
        public static int nend = 2131296638;
        public static int playerNameText = 2131296685;
        public static int recordList = 2131296694;
        public static int rewindButton = 2131296698;
        public static int saveButton = 2131296705;
        public static int searchButton = 2131296716;
        public static int secondPlayerText = 2131296727;
        public static int soundCheck = 2131296745;
        public static int sq11 = 2131296754;
        public static int sq12 = 2131296755;
        public static int sq13 = 2131296756;
        public static int sq14 = 2131296757;
        public static int sq15 = 2131296758;
        public static int sq16 = 2131296759;
        public static int sq17 = 2131296760;
        public static int sq18 = 2131296761;
        public static int sq19 = 2131296762;
        public static int sq21 = 2131296763;
        public static int sq22 = 2131296764;
        public static int sq23 = 2131296765;
        public static int sq24 = 2131296766;
        public static int sq25 = 2131296767;
        public static int sq26 = 2131296768;
        public static int sq27 = 2131296769;
        public static int sq28 = 2131296770;
        public static int sq29 = 2131296771;
        public static int sq31 = 2131296772;
        public static int sq32 = 2131296773;
        public static int sq33 = 2131296774;
        public static int sq34 = 2131296775;
        public static int sq35 = 2131296776;
        public static int sq36 = 2131296777;
        public static int sq37 = 2131296778;
        public static int sq38 = 2131296779;
        public static int sq39 = 2131296780;
        public static int sq41 = 2131296781;
        public static int sq42 = 2131296782;
        public static int sq43 = 2131296783;
        public static int sq44 = 2131296784;
        public static int sq45 = 2131296785;
        public static int sq46 = 2131296786;
        public static int sq47 = 2131296787;
        public static int sq48 = 2131296788;
        public static int sq49 = 2131296789;
        public static int sq51 = 2131296790;
        public static int sq52 = 2131296791;
        public static int sq53 = 2131296792;
        public static int sq54 = 2131296793;
        public static int sq55 = 2131296794;
        public static int sq56 = 2131296795;
        public static int sq57 = 2131296796;
        public static int sq58 = 2131296797;
        public static int sq59 = 2131296798;
        public static int sq61 = 2131296799;
        public static int sq62 = 2131296800;
        public static int sq63 = 2131296801;
        public static int sq64 = 2131296802;
        public static int sq65 = 2131296803;
        public static int sq66 = 2131296804;
        public static int sq67 = 2131296805;
        public static int sq68 = 2131296806;
        public static int sq69 = 2131296807;
        public static int sq71 = 2131296808;
        public static int sq72 = 2131296809;
        public static int sq73 = 2131296810;
        public static int sq74 = 2131296811;
        public static int sq75 = 2131296812;
        public static int sq76 = 2131296813;
        public static int sq77 = 2131296814;
        public static int sq78 = 2131296815;
        public static int sq79 = 2131296816;
        public static int sq81 = 2131296817;
        public static int sq82 = 2131296818;
        public static int sq83 = 2131296819;
        public static int sq84 = 2131296820;
        public static int sq85 = 2131296821;
        public static int sq86 = 2131296822;
        public static int sq87 = 2131296823;
        public static int sq88 = 2131296824;
        public static int sq89 = 2131296825;
        public static int sq91 = 2131296826;
        public static int sq92 = 2131296827;
        public static int sq93 = 2131296828;
        public static int sq94 = 2131296829;
        public static int sq95 = 2131296830;
        public static int sq96 = 2131296831;
        public static int sq97 = 2131296832;
        public static int sq98 = 2131296833;
        public static int sq99 = 2131296834;
        public static int startDatePicker = 2131296841;
        public static int strategyConditionListView = 2131296849;
        public static int submitButton = 2131296852;
        public static int tennozan = 2131296869;
        public static int titleText = 2131296889;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_comment = 2131492892;
        public static int activity_fork_list = 2131492893;
        public static int activity_load_record = 2131492894;
        public static int activity_match_condition = 2131492895;
        public static int activity_match_list = 2131492896;
        public static int activity_move_list = 2131492897;
        public static int activity_player_condition = 2131492898;
        public static int activity_record_list = 2131492899;
        public static int activity_save_record = 2131492900;
        public static int activity_search_record = 2131492901;
        public static int activity_setting = 2131492902;
        public static int activity_shogi_board = 2131492903;
        public static int activity_strategy_condition = 2131492904;
        public static int activity_term_condition = 2131492905;
        public static int condition_list_item = 2131492909;
        public static int general_list_item = 2131492926;
        public static int match_list_item = 2131492934;
        public static int record_list_item = 2131492997;

        private layout() {
        }
    }

    public static final class menu {
        public static int match_list = 2131623936;
        public static int menu_comment = 2131623937;
        public static int menu_fork_list = 2131623938;
        public static int menu_load_record = 2131623939;
        public static int menu_match_condition = 2131623940;
        public static int menu_move_list = 2131623941;
        public static int menu_player_condition = 2131623942;
        public static int menu_search_record = 2131623943;
        public static int menu_strategy_condition = 2131623944;
        public static int menu_term_condition = 2131623945;
        public static int record_list = 2131623946;
        public static int save_record = 2131623947;
        public static int setting = 2131623948;
        public static int shogi_board = 2131623949;

        private menu() {
        }
    }

    public static final class raw {
        public static int komaoto1 = 2131755010;

        private raw() {
        }
    }

    public static final class string {
        public static int action_cancel = 2131820571;
        public static int action_menu = 2131820572;
        public static int action_research = 2131820573;
        public static int action_restore = 2131820574;
        public static int action_rotate = 2131820575;
        public static int action_search = 2131820576;
        public static int action_settings = 2131820577;
        public static int action_submit = 2131820578;
        public static int admob_id = 2131820579;
        public static int admob_id_comment_view = 2131820580;
        public static int admob_interstitial_id = 2131820581;
        public static int app_name = 2131820583;
        public static int board_image_view = 2131820585;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131820603;
        public static int firebase_database_url = 2131820631;
        public static int gcm_defaultSenderId = 2131820632;
        public static int google_api_key = 2131820633;
        public static int google_app_id = 2131820634;
        public static int google_crash_reporting_api_key = 2131820635;
        public static int google_storage_bucket = 2131820636;
        public static int hello_world = 2131820637;
        public static int nend_api_key_banner = 2131820744;
        public static int nend_api_key_rectangle = 2131820745;
        public static int nend_spot_id_banner = 2131820746;
        public static int nend_spot_id_rectangle = 2131820747;
        public static int pref_default_display_name = 2131820764;
        public static int pref_description_social_recommendations = 2131820765;
        public static int pref_header_data_sync = 2131820766;
        public static int pref_header_general = 2131820767;
        public static int pref_header_notifications = 2131820768;
        public static int pref_ringtone_silent = 2131820769;
        public static int pref_title_add_friends_to_messages = 2131820770;
        public static int pref_title_display_name = 2131820771;
        public static int pref_title_new_message_notifications = 2131820772;
        public static int pref_title_ringtone = 2131820773;
        public static int pref_title_social_recommendations = 2131820774;
        public static int pref_title_sync_frequency = 2131820775;
        public static int pref_title_system_sync_settings = 2131820776;
        public static int pref_title_vibrate = 2131820777;
        public static int project_id = 2131820778;
        public static int title_activity_comment = 2131820793;
        public static int title_activity_fork_list = 2131820794;
        public static int title_activity_load_record = 2131820795;
        public static int title_activity_match_condition = 2131820796;
        public static int title_activity_match_list = 2131820797;
        public static int title_activity_move_list = 2131820798;
        public static int title_activity_player_condition = 2131820799;
        public static int title_activity_record_list = 2131820800;
        public static int title_activity_save_record = 2131820801;
        public static int title_activity_search_record = 2131820802;
        public static int title_activity_setting = 2131820803;
        public static int title_activity_settings = 2131820804;
        public static int title_activity_strategy_condition = 2131820805;
        public static int title_activity_term_condition = 2131820806;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131886091;
        public static int Theme_MyTrans = 2131886715;

        private style() {
        }
    }

    public static final class xml {
        public static int global_tracker = 2132017153;
        public static int pref_data_sync = 2132017156;
        public static int pref_general = 2132017157;
        public static int pref_headers = 2132017158;
        public static int pref_notification = 2132017159;

        private xml() {
        }
    }
}
