package bowling.speed.meter.bowlometer;

/**
 * Class containing all application resources identifiers.
 */
public final class R {
    private R() {}

    public static final class color {
        private color() {}
        public static final int black = 0x7f050021;
        public static final int colorAccent = 0x7f050033;
        public static final int colorPrimary = 0x7f050034;
        public static final int colorPrimaryDark = 0x7f050035;
        public static final int pp_color = 0x7f05024c;
        public static final int privacy_policy = 0x7f050255;
        public static final int purple_200 = 0x7f050256;
        public static final int purple_500 = 0x7f050257;
        public static final int purple_700 = 0x7f050258;
        public static final int start_color = 0x7f050260;
        public static final int teal_200 = 0x7f050267;
        public static final int teal_700 = 0x7f050268;
        public static final int white = 0x7f05026e;
    }

    public static final class drawable {
        private drawable() {}
        public static final int baseball_ground = 0x7f07007a;
        public static final int capture = 0x7f070083;
        public static final int consent_form_bottombg = 0x7f070097;
        public static final int consent_form_btn_no_bg = 0x7f070098;
        public static final int consent_form_btn_yes_bg = 0x7f070099;
        public static final int consent_form_main_bg = 0x7f07009a;
        public static final int consent_form_topbg = 0x7f07009b;
        public static final int cricket_pitch = 0x7f07009c;
        public static final int cricket_pitch2 = 0x7f07009d;
        public static final int device = 0x7f0700a3;
        public static final int dialog_background = 0x7f0700a4;
        public static final int exit_bottom = 0x7f0700a5;
        public static final int exit_upper = 0x7f0700a6;
        public static final int home_page_bg = 0x7f0700a9;
        public static final int home_page_bottom = 0x7f0700aa;
        public static final int ic_add_bowler_icon = 0x7f0700ab;
        public static final int ic_arrow_ = 0x7f0700ac;
        public static final int ic_arrow_icon = 0x7f0700ad;
        public static final int ic_arrow_right = 0x7f0700ae;
        public static final int ic_baseball_pitch_tips_icon = 0x7f0700af;
        public static final int ic_baseline_add_circle_24 = 0x7f0700b0;
        public static final int ic_bowling_tips_icon = 0x7f0700b1;
        public static final int ic_check_circle = 0x7f0700b2;
        public static final int ic_clock_icon = 0x7f0700b4;
        public static final int ic_cricket_pitch_tips_icon_ = 0x7f0700b5;
        public static final int ic_done_icon = 0x7f0700b6;
        public static final int ic_edit_meter_icon = 0x7f0700b7;
        public static final int ic_history_icon = 0x7f0700b8;
        public static final int ic_import_video_icon = 0x7f0700b9;
        public static final int ic_launcher_background = 0x7f0700bb;
        public static final int ic_lens = 0x7f0700bc;
        public static final int ic_minus_10_icon = 0x7f0700c0;
        public static final int ic_minus_1_icon = 0x7f0700c1;
        public static final int ic_pause = 0x7f0700c6;
        public static final int ic_pin_icon = 0x7f0700c7;
        public static final int ic_play = 0x7f0700c8;
        public static final int ic_plus_10_icon = 0x7f0700c9;
        public static final int ic_plus_1_icon = 0x7f0700ca;
        public static final int ic_quick_tap_icon = 0x7f0700cb;
        public static final int ic_rate_us_icon = 0x7f0700cc;
        public static final int ic_unchecked = 0x7f0700cd;
        public static final int icon128 = 0x7f0700ce;
        public static final int left_round_drawable = 0x7f0700cf;
        public static final int pointicon = 0x7f0700f9;
        public static final int right_round_drawable = 0x7f0700fa;
        public static final int round__corner_view = 0x7f0700fb;
        public static final int round_view = 0x7f0700fc;
        public static final int splash_icon = 0x7f0700fd;
        public static final int tab_bg = 0x7f0700fe;
    }

    public static final class font {
        private font() {}
        public static final int roboto_bold = 0x7f080000;
        public static final int roboto_medium = 0x7f080001;
        public static final int roboto_regular = 0x7f080002;
    }

    public static final class id {
        private id() {}
        public static final int adView = 0x7f090046;
        public static final int addBowler = 0x7f090048;
        public static final int addPitcher = 0x7f090049;
        public static final int atBowlerStyle = 0x7f090058;
        public static final int atBowlerType = 0x7f090059;
        public static final int bottom = 0x7f090064;
        public static final int bowlerList = 0x7f090069;
        public static final int btnBaseballPitchTips = 0x7f09006f;
        public static final int btnBowlerDetail = 0x7f090070;
        public static final int btnBowlerReport = 0x7f090071;
        public static final int btnBowlingTips = 0x7f090072;
        public static final int btnCricketPitchTips = 0x7f090073;
        public static final int btnHistory = 0x7f090074;
        public static final int btnInsert = 0x7f090075;
        public static final int btnNo = 0x7f090076;
        public static final int btnPlayPause = 0x7f090077;
        public static final int btnQuickTapMeasurement = 0x7f090078;
        public static final int btnReachPoint = 0x7f090079;
        public static final int btnRelPoint = 0x7f09007a;
        public static final int btnSetting = 0x7f09007b;
        public static final int btnTap = 0x7f09007c;
        public static final int btnVideoMeasurement = 0x7f09007d;
        public static final int btnYes = 0x7f09007e;
        public static final int change_consent = 0x7f09008c;
        public static final int contact = 0x7f09009f;
        public static final int current = 0x7f0900a8;
        public static final int edBowlerAge = 0x7f0900d1;
        public static final int edBowlerMeter = 0x7f0900d2;
        public static final int edBowlerName = 0x7f0900d3;
        public static final int iv1 = 0x7f09010d;
        public static final int ivBaseballType = 0x7f09010e;
        public static final int ivCricketType = 0x7f09010f;
        public static final int ivNeedle = 0x7f090110;
        public static final int ivThumb = 0x7f090111;
        public static final int layoutContent = 0x7f090116;
        public static final int lin_no = 0x7f09011b;
        public static final int lin_rate = 0x7f09011c;
        public static final int lin_yes = 0x7f09011d;
        public static final int llBowlerDetail = 0x7f090123;
        public static final int llChangeMeter = 0x7f090124;
        public static final int llPitcherDetail = 0x7f090125;
        public static final int llTop = 0x7f090126;
        public static final int minus1 = 0x7f090141;
        public static final int minus4 = 0x7f090142;
        public static final int outBowlerAge = 0x7f090177;
        public static final int outBowlerName = 0x7f090178;
        public static final int outBowlerType = 0x7f090179;
        public static final int plus1 = 0x7f090189;
        public static final int plus4 = 0x7f09018a;
        public static final int privacy = 0x7f09018d;
        public static final int privacy_webview = 0x7f09018e;
        public static final int rate = 0x7f090192;
        public static final int rlBaseballMeter = 0x7f09019a;
        public static final int rlBaseballType = 0x7f09019b;
        public static final int rlBowler = 0x7f09019c;
        public static final int rlCricketMeter = 0x7f09019d;
        public static final int rlCricketType = 0x7f09019e;
        public static final int rlMainView = 0x7f09019f;
        public static final int rlPitcher = 0x7f0901a0;
        public static final int rvBowlerDetails = 0x7f0901a3;
        public static final int rvBowlerList = 0x7f0901a4;
        public static final int rvHistoryList = 0x7f0901a5;
        public static final int rvPitcherDetails = 0x7f0901a6;
        public static final int rvVideo = 0x7f0901a7;
        public static final int seekBar = 0x7f0901bc;
        public static final int share = 0x7f0901c0;
        public static final int sizeSpinner = 0x7f0901c8;
        public static final int surface = 0x7f0901e8;
        public static final int tabs = 0x7f0901ea;
        public static final int toolBar = 0x7f090211;
        public static final int toolbar = 0x7f090212;
        public static final int toolbar_text = 0x7f090213;
        public static final int top = 0x7f090214;
        public static final int total = 0x7f090216;
        public static final int tv1 = 0x7f090220;
        public static final int tv2 = 0x7f090221;
        public static final int tv3 = 0x7f090222;
        public static final int tv4 = 0x7f090223;
        public static final int tv5 = 0x7f090224;
        public static final int tvAge = 0x7f090225;
        public static final int tvAvgSpeed = 0x7f090226;
        public static final int tvBName = 0x7f090227;
        public static final int tvBowlerDetail = 0x7f090228;
        public static final int tvBowlerStyle = 0x7f090229;
        public static final int tvBowlerType = 0x7f09022a;
        public static final int tvButtonText = 0x7f09022b;
        public static final int tvCount = 0x7f09022c;
        public static final int tvDateTime = 0x7f09022d;
        public static final int tvDuration = 0x7f09022e;
        public static final int tvGameType = 0x7f09022f;
        public static final int tvInfo = 0x7f090230;
        public static final int tvKMH = 0x7f090231;
        public static final int tvMaxSpeed = 0x7f090232;
        public static final int tvMinSpeed = 0x7f090233;
        public static final int tvMph = 0x7f090234;
        public static final int tvName = 0x7f090235;
        public static final int tvNoBowler = 0x7f090236;
        public static final int tvNoData = 0x7f090237;
        public static final int tvNoPitcher = 0x7f090238;
        public static final int tvPitchMeter = 0x7f090239;
        public static final int tvPitcherDetails = 0x7f09023a;
        public static final int tvSpeed = 0x7f09023b;
        public static final int tvSpeedValue = 0x7f09023c;
        public static final int tvTimer = 0x7f09023d;
        public static final int tvTitle = 0x7f09023e;
        public static final int tvType = 0x7f09023f;
        public static final int txtConcent = 0x7f090240;
        public static final int txt_privacy = 0x7f090241;
        public static final int viewpager = 0x7f09024d;
    }

    public static final class layout {
        private layout() {}
        public static final int activity_baseball_pitch_tips_afli = 0x7f0c001c;
        public static final int activity_bowler_detail_afli = 0x7f0c001d;
        public static final int activity_bowler_report_afli = 0x7f0c001e;
        public static final int activity_bowling_tip_afli = 0x7f0c001f;
        public static final int activity_cricket_pitch_tips_afli = 0x7f0c0020;
        public static final int activity_history_afli = 0x7f0c0021;
        public static final int activity_import_video_afli = 0x7f0c0022;
        public static final int activity_insert_bowler_details_afli = 0x7f0c0023;
        public static final int activity_insert_pitcher_details_afli = 0x7f0c0024;
        public static final int activity_main = 0x7f0c0025;
        public static final int activity_quick_tap_meaurment_afli = 0x7f0c0026;
        public static final int activity_select_video_afli = 0x7f0c0027;
        public static final int activity_setting_afli = 0x7f0c0028;
        public static final int bowler_list_dialog_afli = 0x7f0c002a;
        public static final int change_consent = 0x7f0c002d;
        public static final int change_meter_dialog_afli = 0x7f0c002e;
        public static final int check_bowler_deatil_dialog_afli = 0x7f0c002f;
        public static final int consent_form_apps_for_light = 0x7f0c0030;
        public static final int dropdown_menu_popup_item = 0x7f0c0041;
        public static final int game_type_dalog_afli = 0x7f0c0042;
        public static final int item_bowler_data_afli = 0x7f0c0043;
        public static final int item_bowler_list_afli = 0x7f0c0044;
        public static final int item_history_afli = 0x7f0c0045;
        public static final int item_pitcher_list_afli = 0x7f0c0046;
        public static final int item_report_afli = 0x7f0c0047;
        public static final int item_video_list_afli = 0x7f0c0048;
        public static final int permission_fragment = 0x7f0c007f;
        public static final int privacy_fragment = 0x7f0c0080;
        public static final int privacy_policy_activity = 0x7f0c0081;
        public static final int rate_dialog = 0x7f0c0082;
        public static final int save_confirmation_dialog_afli = 0x7f0c0083;
        public static final int splashactivity = 0x7f0c0087;
        public static final int video_speed_view_dialog_afli = 0x7f0c0099;
    }

    public static final class menu {
        private menu() {}
        public static final int menu_main = 0x7f0d0000;
    }

    public static final class string {
        private string() {}
        public static final int app_name = 0x7f10001c;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f100025;
        public static final int gcm_defaultSenderId = 0x7f100041;
        public static final int google_api_key = 0x7f100042;
        public static final int google_app_id = 0x7f100043;
        public static final int google_crash_reporting_api_key = 0x7f100044;
        public static final int google_storage_bucket = 0x7f100045;
        public static final int project_id = 0x7f1000a3;
    }

    public static final class style {
        private style() {}
        public static final int AppTheme = 0x7f110008;
        public static final int ToolbarStyle = 0x7f1102c3;
        public static final int ToolbarStyle1 = 0x7f1102c4;
        public static final int ToolbarStyleWhite = 0x7f1102c5;
    }
}
