package com.elvebex.universalremote;

public final class R {
  private R() {}

  public static final class anim {
    public static final int back_left = 0x7f01000c;

    public static final int back_right = 0x7f01000d;

    public static final int from_left = 0x7f01001f;

    public static final int from_right = 0x7f010020;

    public static final int no_animation = 0x7f010034;

    public static final int slide_down = 0x7f010035;

    public static final int slide_in = 0x7f010036;

    public static final int slide_in_bottom = 0x7f010037;

    public static final int slide_in_top = 0x7f010038;

    public static final int slide_out_left = 0x7f010039;

    private anim() {}
  }

  public static final class attr {
    public static final int canChange = 0x7f0400aa;

    public static final int currentStar = 0x7f0401ad;

    public static final int emptyStar = 0x7f040200;

    public static final int fullStar = 0x7f040276;

    public static final int halfStar = 0x7f04027d;

    public static final int maxStar = 0x7f04037f;

    public static final int minStar = 0x7f04039d;

    public static final int padding = 0x7f0403f0;

    public static final int starHeight = 0x7f040497;

    public static final int starWidth = 0x7f040498;

    private attr() {}
  }

  public static final class color {
    public static final int background = 0x7f06001d;

    public static final int background_action = 0x7f06001e;

    public static final int background_app = 0x7f06001f;

    public static final int background_button_cancel = 0x7f060020;

    public static final int background_button_exit = 0x7f060021;

    public static final int background_click_action = 0x7f060022;

    public static final int background_dialog_exit = 0x7f060023;

    public static final int background_item = 0x7f060026;

    public static final int background_item_language = 0x7f060027;

    public static final int background_navigation_bottom = 0x7f06002a;

    public static final int background_time_hour_black_friday = 0x7f06002b;

    public static final int bcr_color = 0x7f06002c;

    public static final int black = 0x7f06002d;

    public static final int blue = 0x7f06002e;

    public static final int bottom_view_color = 0x7f06002f;

    public static final int colorText = 0x7f060057;

    public static final int colorText_intro = 0x7f060058;

    public static final int green = 0x7f06009c;

    public static final int light_yellow = 0x7f06009f;

    public static final int lightsteelblue = 0x7f0600a0;

    public static final int progress_color = 0x7f060349;

    public static final int purple_200 = 0x7f06034a;

    public static final int purple_500 = 0x7f06034b;

    public static final int purple_700 = 0x7f06034c;

    public static final int red = 0x7f06034d;

    public static final int silver = 0x7f060354;

    public static final int teal_200 = 0x7f06035b;

    public static final int teal_700 = 0x7f06035c;

    public static final int transparent = 0x7f06035f;

    public static final int white = 0x7f060360;

    public static final int yellow = 0x7f060361;

    private color() {}
  }

  public static final class drawable {
    public static final int add_circle = 0x7f0800b2;

    public static final int app = 0x7f0800b6;

    public static final int apple_music_app = 0x7f0800b7;

    public static final int apple_tv_icon = 0x7f0800b8;

    public static final int appletv_icon = 0x7f0800b9;

    public static final int arrowtriangle_icon = 0x7f0800ba;

    public static final int arrowtriangle_left = 0x7f0800bb;

    public static final int arrowtriangle_right_fill_icon = 0x7f0800bc;

    public static final int arrowtriangle_up_fill_icon = 0x7f0800bd;

    public static final int audio = 0x7f0800be;

    public static final int audioimg = 0x7f0800bf;

    public static final int back = 0x7f0800c2;

    public static final int background = 0x7f0800c3;

    public static final int background_action_bottom = 0x7f0800c4;

    public static final int background_action_top = 0x7f0800c5;

    public static final int background_boder_white = 0x7f0800c6;

    public static final int background_border = 0x7f0800c7;

    public static final int background_border_a = 0x7f0800c8;

    public static final int background_border_action_bottom = 0x7f0800c9;

    public static final int background_border_action_top = 0x7f0800ca;

    public static final int background_border_b = 0x7f0800cb;

    public static final int background_border_black_friday_hour = 0x7f0800cc;

    public static final int background_border_c = 0x7f0800cd;

    public static final int background_border_d = 0x7f0800ce;

    public static final int background_border_dialog = 0x7f0800cf;

    public static final int background_border_time_black_friday = 0x7f0800d0;

    public static final int background_button_cancel = 0x7f0800d1;

    public static final int background_button_exit = 0x7f0800d2;

    public static final int background_control = 0x7f0800d3;

    public static final int background_control_fire_tv = 0x7f0800d4;

    public static final int background_dialog_exit = 0x7f0800d5;

    public static final int background_dialog_rating = 0x7f0800d6;

    public static final int background_even_inapp = 0x7f0800d7;

    public static final int background_intro_favorite = 0x7f0800d8;

    public static final int background_intro_keyboard = 0x7f0800d9;

    public static final int background_intro_remote = 0x7f0800da;

    public static final int background_item_device = 0x7f0800db;

    public static final int background_navigation_icon_selected = 0x7f0800dc;

    public static final int background_progress_splash = 0x7f0800dd;

    public static final int background_splash_onboarding = 0x7f0800de;

    public static final int backward_fill_icon = 0x7f0800df;

    public static final int bcr_button_dialog_event = 0x7f0800e0;

    public static final int boder_blue = 0x7f0800e1;

    public static final int boder_blue_10 = 0x7f0800e2;

    public static final int boder_event = 0x7f0800e3;

    public static final int boder_gray = 0x7f0800e4;

    public static final int boder_gray_white = 0x7f0800e5;

    public static final int boder_img_app = 0x7f0800e6;

    public static final int boder_img_logo = 0x7f0800e7;

    public static final int boder_oriagan_10 = 0x7f0800e8;

    public static final int boder_vol = 0x7f0800e9;

    public static final int border_discount = 0x7f0800ea;

    public static final int border_img = 0x7f0800eb;

    public static final int border_item_language = 0x7f0800ec;

    public static final int border_item_language_select = 0x7f0800ed;

    public static final int border_keyboard = 0x7f0800ee;

    public static final int border_tab = 0x7f0800ef;

    public static final int border_tab_black = 0x7f0800f0;

    public static final int border_white = 0x7f0800f1;

    public static final int bottom_line = 0x7f0800f2;

    public static final int btn = 0x7f0800f3;

    public static final int btn_1 = 0x7f0800f4;

    public static final int chevron_down_icon = 0x7f080135;

    public static final int circle = 0x7f080136;

    public static final int circle_background = 0x7f080137;

    public static final int circle_background_off = 0x7f080138;

    public static final int circle_blue = 0x7f080139;

    public static final int circle_green = 0x7f08013a;

    public static final int circle_no_connect = 0x7f08013b;

    public static final int circle_red = 0x7f08013c;

    public static final int circle_white = 0x7f08013d;

    public static final int circle_yellow = 0x7f08013e;

    public static final int combined_drawable = 0x7f08013f;

    public static final int disney_app_icon = 0x7f080158;

    public static final int down = 0x7f080159;

    public static final int download_icon = 0x7f08015a;

    public static final int favorite_button_selector = 0x7f08015b;

    public static final int favorited_red = 0x7f08015c;

    public static final int favortie_gray = 0x7f08015d;

    public static final int feedback = 0x7f08015e;

    public static final int forward_fill_icon = 0x7f08015f;

    public static final int google_tv_app_icon = 0x7f080162;

    public static final int gradient_buy = 0x7f080165;

    public static final int gradient_dpad = 0x7f080166;

    public static final int haystacknews_app_icon = 0x7f080167;

    public static final int hbomax_app_icon = 0x7f080168;

    public static final int hdmi_icon = 0x7f080169;

    public static final int help = 0x7f08016a;

    public static final int help_icon_white = 0x7f08016b;

    public static final int home_icon = 0x7f08016c;

    public static final int hulu_app_icon = 0x7f08016d;

    public static final int ic = 0x7f08016e;

    public static final int ic_adapter = 0x7f08016f;

    public static final int ic_adapter_ripple = 0x7f080170;

    public static final int ic_arabic = 0x7f080171;

    public static final int ic_back = 0x7f080176;

    public static final int ic_back_control = 0x7f080177;

    public static final int ic_back_ripple = 0x7f080178;

    public static final int ic_backward = 0x7f080179;

    public static final int ic_bengali = 0x7f08017a;

    public static final int ic_black_limited_time_only = 0x7f08017b;

    public static final int ic_blue = 0x7f08017c;

    public static final int ic_blue_ripple = 0x7f08017d;

    public static final int ic_cast = 0x7f080184;

    public static final int ic_cast_org = 0x7f080185;

    public static final int ic_cast_pp = 0x7f080186;

    public static final int ic_cast_ripple = 0x7f080187;

    public static final int ic_cast_setting = 0x7f080188;

    public static final int ic_cast_setting_ripple = 0x7f080189;

    public static final int ic_cc = 0x7f08018a;

    public static final int ic_ch_list = 0x7f08018b;

    public static final int ic_ch_list_ripple = 0x7f08018c;

    public static final int ic_channel = 0x7f08018d;

    public static final int ic_chinese = 0x7f08018f;

    public static final int ic_circle_red = 0x7f080190;

    public static final int ic_close = 0x7f080193;

    public static final int ic_close_lagre = 0x7f080194;

    public static final int ic_close_large_ripple = 0x7f080195;

    public static final int ic_close_ripple = 0x7f080196;

    public static final int ic_control = 0x7f080197;

    public static final int ic_control_1 = 0x7f080198;

    public static final int ic_dot = 0x7f08019b;

    public static final int ic_dot_ripple = 0x7f08019c;

    public static final int ic_down = 0x7f08019d;

    public static final int ic_download = 0x7f08019e;

    public static final int ic_eight = 0x7f08019f;

    public static final int ic_eight_ripple = 0x7f0801a0;

    public static final int ic_english = 0x7f0801a1;

    public static final int ic_even = 0x7f0801a2;

    public static final int ic_even_merry_christmas = 0x7f0801a3;

    public static final int ic_even_title = 0x7f0801a4;

    public static final int ic_event_sale = 0x7f0801a5;

    public static final int ic_exit = 0x7f0801a6;

    public static final int ic_exit_app = 0x7f0801a7;

    public static final int ic_exit_ripple = 0x7f0801a8;

    public static final int ic_fire = 0x7f0801a9;

    public static final int ic_five = 0x7f0801aa;

    public static final int ic_five_ripple = 0x7f0801ab;

    public static final int ic_forward = 0x7f0801ac;

    public static final int ic_four = 0x7f0801ad;

    public static final int ic_four_ripple = 0x7f0801ae;

    public static final int ic_france = 0x7f0801af;

    public static final int ic_free = 0x7f0801b0;

    public static final int ic_german = 0x7f0801b1;

    public static final int ic_green = 0x7f0801b2;

    public static final int ic_green_ripple = 0x7f0801b3;

    public static final int ic_hdmi = 0x7f0801d4;

    public static final int ic_hindi = 0x7f0801d5;

    public static final int ic_hisense = 0x7f0801d6;

    public static final int ic_home = 0x7f0801d7;

    public static final int ic_home_ripple = 0x7f0801d8;

    public static final int ic_indonesian = 0x7f0801d9;

    public static final int ic_info = 0x7f0801da;

    public static final int ic_info_ripple = 0x7f0801db;

    public static final int ic_japanese = 0x7f0801dc;

    public static final int ic_keyboard = 0x7f0801dd;

    public static final int ic_keyboard_ripple = 0x7f0801df;

    public static final int ic_language = 0x7f0801e0;

    public static final int ic_launcher_background = 0x7f0801e2;

    public static final int ic_launcher_foreground = 0x7f0801e3;

    public static final int ic_lg = 0x7f0801e4;

    public static final int ic_menu = 0x7f0801ee;

    public static final int ic_menu_ripple = 0x7f0801ef;

    public static final int ic_minus = 0x7f0801f0;

    public static final int ic_minus_ = 0x7f0801f1;

    public static final int ic_move = 0x7f0801f2;

    public static final int ic_mute = 0x7f08027a;

    public static final int ic_mute_ripple = 0x7f08027b;

    public static final int ic_next = 0x7f08027c;

    public static final int ic_next_ripple = 0x7f08027d;

    public static final int ic_nine = 0x7f08027e;

    public static final int ic_nine_ripple = 0x7f08027f;

    public static final int ic_number = 0x7f080280;

    public static final int ic_number_ripple = 0x7f080281;

    public static final int ic_one = 0x7f080282;

    public static final int ic_one_ripple = 0x7f080283;

    public static final int ic_pause = 0x7f080284;

    public static final int ic_play = 0x7f080285;

    public static final int ic_play_ripple = 0x7f080286;

    public static final int ic_portuguese = 0x7f080287;

    public static final int ic_power = 0x7f080288;

    public static final int ic_power_ripple = 0x7f080289;

    public static final int ic_pre_ch = 0x7f08028a;

    public static final int ic_pre_ch_ripple = 0x7f08028b;

    public static final int ic_prev = 0x7f08028c;

    public static final int ic_prev_ripple = 0x7f08028d;

    public static final int ic_punjabi = 0x7f08028e;

    public static final int ic_red_ripple = 0x7f08028f;

    public static final int ic_reload = 0x7f080290;

    public static final int ic_remote = 0x7f080291;

    public static final int ic_roku = 0x7f080292;

    public static final int ic_select_intro_favorite = 0x7f080294;

    public static final int ic_select_intro_keyboard = 0x7f080295;

    public static final int ic_select_intro_remote = 0x7f080296;

    public static final int ic_settings = 0x7f080297;

    public static final int ic_seven = 0x7f080298;

    public static final int ic_seven_ripple = 0x7f080299;

    public static final int ic_shooting_star = 0x7f08029a;

    public static final int ic_six = 0x7f08029b;

    public static final int ic_six_ripple = 0x7f08029c;

    public static final int ic_source = 0x7f08029d;

    public static final int ic_source_ripple = 0x7f08029e;

    public static final int ic_spanish = 0x7f08029f;

    public static final int ic_star = 0x7f0802a0;

    public static final int ic_star_empty = 0x7f0802a1;

    public static final int ic_stop = 0x7f0802a2;

    public static final int ic_stop_ripple = 0x7f0802a3;

    public static final int ic_swahili = 0x7f0802a4;

    public static final int ic_three = 0x7f0802a5;

    public static final int ic_three_ripple = 0x7f0802a6;

    public static final int ic_tick = 0x7f0802a7;

    public static final int ic_tool = 0x7f0802a8;

    public static final int ic_tools_ripple = 0x7f0802a9;

    public static final int ic_touchpad = 0x7f0802aa;

    public static final int ic_tv = 0x7f0802ab;

    public static final int ic_two = 0x7f0802ac;

    public static final int ic_two_ripple = 0x7f0802ad;

    public static final int ic_up = 0x7f0802af;

    public static final int ic_vizio = 0x7f0802b0;

    public static final int ic_voice = 0x7f0802b1;

    public static final int ic_volume = 0x7f0802ba;

    public static final int ic_volume_ripple = 0x7f0802bb;

    public static final int ic_yellow = 0x7f0802bc;

    public static final int ic_yellow_ripple = 0x7f0802bd;

    public static final int ic_zero = 0x7f0802be;

    public static final int ic_zero_ripple = 0x7f0802bf;

    public static final int iccontro = 0x7f0802c0;

    public static final int icon_arrow_back = 0x7f0802c1;

    public static final int icon_pause_fill = 0x7f0802c2;

    public static final int iconsamsung = 0x7f0802c3;

    public static final int icontv = 0x7f0802c4;

    public static final int img = 0x7f0802c5;

    public static final int img_1 = 0x7f0802c6;

    public static final int img_2 = 0x7f0802c7;

    public static final int img_3 = 0x7f0802c8;

    public static final int keyboard_icon = 0x7f0802c9;

    public static final int label_bg = 0x7f0802ca;

    public static final int logo = 0x7f0802cd;

    public static final int menu_icon_new = 0x7f0802e3;

    public static final int minus = 0x7f0802e4;

    public static final int mouse_icon = 0x7f0802e5;

    public static final int netflix_app_icon = 0x7f08032a;

    public static final int nn = 0x7f08032b;

    public static final int normal_color = 0x7f08032c;

    public static final int paramount_app_icon = 0x7f08033c;

    public static final int peacock_app_icon = 0x7f08033d;

    public static final int photo = 0x7f08033e;

    public static final int play_fill_icon = 0x7f08033f;

    public static final int plutotv_app_icon = 0x7f080340;

    public static final int power_icon = 0x7f080341;

    public static final int pressed_color = 0x7f080343;

    public static final int prime_video_app_icon = 0x7f080344;

    public static final int primevideo_app_icon = 0x7f080345;

    public static final int private_policy_icon = 0x7f080346;

    public static final int purchase_boder = 0x7f080347;

    public static final int rate_icon = 0x7f080371;

    public static final int reload = 0x7f080372;

    public static final int remote = 0x7f080373;

    public static final int resume_icon = 0x7f080374;

    public static final int return_icon = 0x7f080375;

    public static final int return_icon_new = 0x7f080376;

    public static final int search_icon = 0x7f080377;

    public static final int setting = 0x7f080378;

    public static final int setting_white_icon = 0x7f080379;

    public static final int share_app_icon = 0x7f08037a;

    public static final int shopping_icon = 0x7f08037b;

    public static final int sleep_icon = 0x7f08037c;

    public static final int small_border = 0x7f08037d;

    public static final int small_circle_shape = 0x7f08037e;

    public static final int small_cirle = 0x7f08037f;

    public static final int spotify_app_icon = 0x7f080380;

    public static final int star_empty = 0x7f080381;

    public static final int star_full = 0x7f080382;

    public static final int star_half = 0x7f080383;

    public static final int star_icon = 0x7f080384;

    public static final int tap_green_icon = 0x7f080385;

    public static final int tap_icon = 0x7f080386;

    public static final int top_left_1 = 0x7f08038a;

    public static final int top_left_circle = 0x7f08038b;

    public static final int triangle = 0x7f08038c;

    public static final int ttt = 0x7f08038d;

    public static final int tubitv_app_icon = 0x7f08038e;

    public static final int tunein_app_icon = 0x7f08038f;

    public static final int untitled_2_01 = 0x7f080390;

    public static final int untitled_2_01__2_ = 0x7f080391;

    public static final int video = 0x7f080392;

    public static final int viki_app_icon = 0x7f080393;

    public static final int vo_lum_max_icon = 0x7f080394;

    public static final int vo_lum_min_icon = 0x7f080395;

    public static final int vo_lum_off_icon = 0x7f080396;

    public static final int web_browser_app_icon = 0x7f080397;

    public static final int youtube_app_icon = 0x7f080398;

    public static final int youtube_icon = 0x7f080399;

    public static final int youtube_kids_app_icon = 0x7f08039a;

    public static final int youtube_music_app_icon = 0x7f08039b;

    public static final int youtubetv_app_icon = 0x7f08039c;

    private drawable() {}
  }

  public static final class id {
    public static final int Body = 0x7f090003;

    public static final int FeedbackLayout = 0x7f09000b;

    public static final int HapticLayout = 0x7f09000d;

    public static final int HelpLayout = 0x7f09000e;

    public static final int LinearLayout = 0x7f09000f;

    public static final int PolicyLayout = 0x7f090014;

    public static final int RateLayout = 0x7f090017;

    public static final int RelativeLayout = 0x7f090018;

    public static final int ShareAppLayout = 0x7f090020;

    public static final int Title = 0x7f090024;

    public static final int action_introductionFavoriteControlFragment_to_introductionTouchpadFragment = 0x7f090058;

    public static final int action_introductionRemoteControlFragment_to_introductionTouchpadFragment = 0x7f090059;

    public static final int action_introductionTouchpadFragment_to_introductionKeyboardControlFragment = 0x7f09005a;

    public static final int action_introductionTouchpadFragment_to_introductionRemoteControlFragment = 0x7f09005b;

    public static final int action_languageFragment_to_introductionRemoteControlFragment = 0x7f09005c;

    public static final int albumName = 0x7f090070;

    public static final int audio_album_art = 0x7f09007e;

    public static final int bottom_navigation = 0x7f090091;

    public static final int bottom_sheet = 0x7f090092;

    public static final int btnDisconnect = 0x7f09009c;

    public static final int btn_a_bottom_tuner = 0x7f09009d;

    public static final int btn_b_bottom_HDMI1 = 0x7f09009e;

    public static final int btn_back = 0x7f09009f;

    public static final int btn_c_bottom_HDMI2 = 0x7f0900a0;

    public static final int btn_cancel = 0x7f0900a1;

    public static final int btn_cancel_connect = 0x7f0900a2;

    public static final int btn_cast_setting = 0x7f0900a3;

    public static final int btn_close_device = 0x7f0900a4;

    public static final int btn_connect = 0x7f0900a5;

    public static final int btn_d_bottom_AV = 0x7f0900a6;

    public static final int btn_d_bottom_HDMI3 = 0x7f0900a7;

    public static final int btn_d_bottom_HDMI4 = 0x7f0900a8;

    public static final int btn_input = 0x7f0900a9;

    public static final int btn_ok_connect = 0x7f0900aa;

    public static final int btn_setting = 0x7f0900ab;

    public static final int btn_setting_permission = 0x7f0900ac;

    public static final int btn_sure = 0x7f0900ad;

    public static final int circle_view = 0x7f0900d4;

    public static final int circle_view_noconnect = 0x7f0900d5;

    public static final int constraint = 0x7f0900de;

    public static final int constraintLayout_control = 0x7f0900df;

    public static final int constraintLayout_item = 0x7f0900e0;

    public static final int constraintLayout_layoutNumber = 0x7f0900e1;

    public static final int constraintLayout_tabLayout = 0x7f0900e2;

    public static final int customRatingBar = 0x7f0900f3;

    public static final int cv_item_favourite = 0x7f0900f7;

    public static final int cv_language = 0x7f0900f8;

    public static final int cv_netflix = 0x7f0900fa;

    public static final int cv_template = 0x7f0900fb;

    public static final int cv_tv = 0x7f0900fc;

    public static final int cv_youtube = 0x7f0900fd;

    public static final int dPadView_remote_control = 0x7f0900fe;

    public static final int device_list = 0x7f09010c;

    public static final int edt_handel_device = 0x7f090125;

    public static final int edt_pinCode = 0x7f090126;

    public static final int edt_pin_code = 0x7f090127;

    public static final int eight = 0x7f090128;

    public static final int entityOne = 0x7f090132;

    public static final int entityTow = 0x7f090133;

    public static final int entityTow_copy = 0x7f090134;

    public static final int feedback_text = 0x7f09013a;

    public static final int five = 0x7f090144;

    public static final int four = 0x7f090149;

    public static final int fragmentContainerView_introduction = 0x7f09014a;

    public static final int fragment_container = 0x7f09014b;

    public static final int fragment_container_isNativeAds = 0x7f09014c;

    public static final int frameLayout = 0x7f09014e;

    public static final int frameLayoutBannerAdmob = 0x7f09014f;

    public static final int frameLayout_back = 0x7f090150;

    public static final int frameLayout_back_friday = 0x7f090151;

    public static final int frameLayout_bannerAdmob = 0x7f090152;

    public static final int frameLayout_blue = 0x7f090153;

    public static final int frameLayout_buy_now = 0x7f090154;

    public static final int frameLayout_cancel = 0x7f090155;

    public static final int frameLayout_cast = 0x7f090156;

    public static final int frameLayout_control = 0x7f090157;

    public static final int frameLayout_exit = 0x7f090158;

    public static final int frameLayout_green = 0x7f090159;

    public static final int frameLayout_input = 0x7f09015a;

    public static final int frameLayout_red = 0x7f09015b;

    public static final int frameLayout_setting = 0x7f09015c;

    public static final int frameLayout_tur_left = 0x7f09015d;

    public static final int frameLayout_volume_off = 0x7f09015e;

    public static final int frameLayout_yellow = 0x7f09015f;

    public static final int gridLayout = 0x7f090168;

    public static final int gridLayoutNumber = 0x7f090169;

    public static final int help_text = 0x7f09016f;

    public static final int icon = 0x7f090176;

    public static final int imgTap = 0x7f09017f;

    public static final int img_appletv = 0x7f090180;

    public static final int img_apply_language = 0x7f090181;

    public static final int img_back = 0x7f090182;

    public static final int img_backward = 0x7f090183;

    public static final int img_black_limited_time_only = 0x7f090184;

    public static final int img_cast = 0x7f090185;

    public static final int img_cc = 0x7f090186;

    public static final int img_close = 0x7f090187;

    public static final int img_closePurchases = 0x7f090188;

    public static final int img_close_event_sale = 0x7f090189;

    public static final int img_event_sale = 0x7f09018a;

    public static final int img_exit = 0x7f09018b;

    public static final int img_forward = 0x7f09018c;

    public static final int img_free_watch = 0x7f09018d;

    public static final int img_icon_exit = 0x7f09018e;

    public static final int img_intro_keyboard = 0x7f09018f;

    public static final int img_intro_remote = 0x7f090190;

    public static final int img_item_Channel = 0x7f090191;

    public static final int img_item_favorite_download = 0x7f090192;

    public static final int img_item_favourite = 0x7f090193;

    public static final int img_language = 0x7f090194;

    public static final int img_list = 0x7f090195;

    public static final int img_menu = 0x7f090196;

    public static final int img_netflix = 0x7f090197;

    public static final int img_photo = 0x7f090198;

    public static final int img_photo_2 = 0x7f090199;

    public static final int img_photo_3 = 0x7f09019a;

    public static final int img_play = 0x7f09019b;

    public static final int img_prime = 0x7f09019c;

    public static final int img_rewind = 0x7f09019d;

    public static final int img_select_intro = 0x7f09019e;

    public static final int img_share = 0x7f09019f;

    public static final int img_star = 0x7f0901a0;

    public static final int img_tv = 0x7f0901a1;

    public static final int img_video = 0x7f0901a2;

    public static final int img_viewPhoto = 0x7f0901a3;

    public static final int img_view_audio = 0x7f0901a4;

    public static final int img_youtube = 0x7f0901a5;

    public static final int innerLayout = 0x7f0901aa;

    public static final int introductionFavoriteControlFragment = 0x7f0901ab;

    public static final int introductionRemoteControlFragment = 0x7f0901ac;

    public static final int introductionTouchpadFragment = 0x7f0901ad;

    public static final int item_progressBar = 0x7f0901b1;

    public static final int languageFragment = 0x7f0901b6;

    public static final int linearLayout = 0x7f0901bf;

    public static final int linearLayout2 = 0x7f0901c0;

    public static final int linearLayout3 = 0x7f0901c1;

    public static final int linearLayout_action_column_for = 0x7f0901c2;

    public static final int linearLayout_action_column_one = 0x7f0901c3;

    public static final int linearLayout_action_column_three = 0x7f0901c4;

    public static final int linearLayout_action_column_tow = 0x7f0901c5;

    public static final int linearLayout_fragment = 0x7f0901c6;

    public static final int linearLayout_smart_tv = 0x7f0901c7;

    public static final int linearLayout_tab_five = 0x7f0901c8;

    public static final int linearLayout_tab_for = 0x7f0901c9;

    public static final int linearLayout_tab_one = 0x7f0901ca;

    public static final int linearLayout_tab_six = 0x7f0901cb;

    public static final int linearLayout_tab_three = 0x7f0901cc;

    public static final int linearLayout_tab_tow = 0x7f0901cd;

    public static final int linearLayout_ttx_mix = 0x7f0901ce;

    public static final int linear_action = 0x7f0901cf;

    public static final int linear_language = 0x7f0901d0;

    public static final int linear_native = 0x7f0901d1;

    public static final int linear_prech = 0x7f0901d2;

    public static final int linear_purchase_screen = 0x7f0901d3;

    public static final int linear_time_black_friday = 0x7f0901d4;

    public static final int linerLayout = 0x7f0901d5;

    public static final int linerNoConnect = 0x7f0901d6;

    public static final int liner_TV = 0x7f0901d7;

    public static final int liner_Tap = 0x7f0901d8;

    public static final int liner_arrow = 0x7f0901d9;

    public static final int liner_back = 0x7f0901da;

    public static final int liner_backward = 0x7f0901db;

    public static final int liner_btn_color = 0x7f0901dc;

    public static final int liner_buyLayout = 0x7f0901dd;

    public static final int liner_cast = 0x7f0901de;

    public static final int liner_ch_down = 0x7f0901df;

    public static final int liner_ch_up = 0x7f0901e0;

    public static final int liner_channel = 0x7f0901e1;

    public static final int liner_connect = 0x7f0901e2;

    public static final int liner_favourite = 0x7f0901e3;

    public static final int liner_forward = 0x7f0901e4;

    public static final int liner_hdmi = 0x7f0901e5;

    public static final int liner_home = 0x7f0901e6;

    public static final int liner_info = 0x7f0901e7;

    public static final int liner_key_number_1 = 0x7f0901e8;

    public static final int liner_keyboard = 0x7f0901e9;

    public static final int liner_lifeTime = 0x7f0901ea;

    public static final int liner_menu = 0x7f0901eb;

    public static final int liner_monthly = 0x7f0901ec;

    public static final int liner_mouse_1 = 0x7f0901ed;

    public static final int liner_mute = 0x7f0901ee;

    public static final int liner_pause = 0x7f0901ef;

    public static final int liner_play = 0x7f0901f0;

    public static final int liner_power = 0x7f0901f1;

    public static final int liner_record = 0x7f0901f2;

    public static final int liner_reload = 0x7f0901f3;

    public static final int liner_restore = 0x7f0901f4;

    public static final int liner_resume = 0x7f0901f5;

    public static final int liner_setting = 0x7f0901f6;

    public static final int liner_sleep = 0x7f0901f7;

    public static final int liner_star = 0x7f0901f8;

    public static final int liner_startFree = 0x7f0901f9;

    public static final int liner_text_device = 0x7f0901fa;

    public static final int liner_tur_right = 0x7f0901fb;

    public static final int liner_tur_stop = 0x7f0901fc;

    public static final int liner_voice = 0x7f0901fd;

    public static final int liner_vol_down = 0x7f0901fe;

    public static final int liner_vol_up = 0x7f0901ff;

    public static final int liner_volume_down = 0x7f090200;

    public static final int liner_volume_up = 0x7f090201;

    public static final int loadingDevice = 0x7f090207;

    public static final int logoTv = 0x7f09020a;

    public static final int main = 0x7f09020d;

    public static final int menu_cast = 0x7f09022a;

    public static final int menu_home = 0x7f09022b;

    public static final int menu_list = 0x7f09022c;

    public static final int menu_setting = 0x7f09022d;

    public static final int more_app_text = 0x7f090237;

    public static final int my_template = 0x7f09028e;

    public static final int nameDV = 0x7f09028f;

    public static final int nav_introduction = 0x7f090293;

    public static final int nine = 0x7f09029e;

    public static final int one = 0x7f0902ad;

    public static final int pairing_layout = 0x7f0902c0;

    public static final int pairing_pin_entry = 0x7f0902c1;

    public static final int privacy_policy_text = 0x7f0902d4;

    public static final int progressBar_intro = 0x7f0902d6;

    public static final int progressBar_language = 0x7f0902d7;

    public static final int progressBar_splash = 0x7f0902d8;

    public static final int progress_load_rcl = 0x7f0902db;

    public static final int progress_purchase = 0x7f0902dc;

    public static final int radioButton_language = 0x7f0902de;

    public static final int rate_text = 0x7f0902df;

    public static final int recyclerView_language = 0x7f0902e3;

    public static final int recycler_audio = 0x7f0902e4;

    public static final int recycler_cast = 0x7f0902e5;

    public static final int recycler_channel = 0x7f0902e6;

    public static final int recycler_favourite = 0x7f0902e7;

    public static final int recycler_photo = 0x7f0902e8;

    public static final int recycler_video = 0x7f0902e9;

    public static final int relativeLayout = 0x7f0902eb;

    public static final int relativeLayout3 = 0x7f0902ec;

    public static final int relativeLayout4 = 0x7f0902ed;

    public static final int relativeLayout_event_sale = 0x7f0902ee;

    public static final int relativeLayout_media = 0x7f0902ef;

    public static final int relativeLayout_title = 0x7f0902f0;

    public static final int seekbar_time_play = 0x7f090313;

    public static final int seven = 0x7f090318;

    public static final int six = 0x7f090320;

    public static final int swipe_refresh_layout = 0x7f090348;

    public static final int switchRing = 0x7f090349;

    public static final int tabLayout = 0x7f09034b;

    public static final int templateView_device = 0x7f09035b;

    public static final int templateView_dialog = 0x7f09035c;

    public static final int templateView_introduction = 0x7f09035d;

    public static final int templateView_nativeAds = 0x7f09035e;

    public static final int textNameDevice = 0x7f090362;

    public static final int three = 0x7f090372;

    public static final int time_connect = 0x7f090374;

    public static final int title = 0x7f090375;

    public static final int title_setting = 0x7f090377;

    public static final int title_setting_permission = 0x7f090378;

    public static final int toTap = 0x7f09037b;

    public static final int toolbar = 0x7f09037d;

    public static final int toolbar_main = 0x7f09037e;

    public static final int tv_artist = 0x7f09038c;

    public static final int tv_audio_duration = 0x7f09038d;

    public static final int tv_audio_name = 0x7f09038e;

    public static final int tv_buy = 0x7f09038f;

    public static final int tv_cast = 0x7f090390;

    public static final int tv_chlist = 0x7f090391;

    public static final int tv_day = 0x7f090392;

    public static final int tv_description_intro = 0x7f090393;

    public static final int tv_exit = 0x7f090394;

    public static final int tv_exit_title = 0x7f090395;

    public static final int tv_go_to_settings = 0x7f090396;

    public static final int tv_hour = 0x7f090397;

    public static final int tv_keyboard_input_voice_search = 0x7f090398;

    public static final int tv_language = 0x7f090399;

    public static final int tv_lifetime = 0x7f09039a;

    public static final int tv_lifetimeback = 0x7f09039b;

    public static final int tv_min = 0x7f09039c;

    public static final int tv_mirror_screen_to_tv = 0x7f09039d;

    public static final int tv_monthBilling = 0x7f09039e;

    public static final int tv_music_and_audio = 0x7f09039f;

    public static final int tv_nameDevice = 0x7f0903a0;

    public static final int tv_nameFolder = 0x7f0903a1;

    public static final int tv_next_intro = 0x7f0903a2;

    public static final int tv_no_ads = 0x7f0903a3;

    public static final int tv_note = 0x7f0903a4;

    public static final int tv_permission = 0x7f0903a5;

    public static final int tv_photo_and_videos = 0x7f0903a6;

    public static final int tv_prech = 0x7f0903a7;

    public static final int tv_priceLifetime = 0x7f0903a8;

    public static final int tv_priceMonth = 0x7f0903a9;

    public static final int tv_quantity_img = 0x7f0903aa;

    public static final int tv_remind_me_later = 0x7f0903ab;

    public static final int tv_sale_friday = 0x7f0903ac;

    public static final int tv_title = 0x7f0903ad;

    public static final int tv_title_star = 0x7f0903ae;

    public static final int tv_tittle_intro = 0x7f0903af;

    public static final int tv_try_3_days_for_free = 0x7f0903b0;

    public static final int tv_unlock_channels_switching = 0x7f0903b1;

    public static final int tv_yearBilling = 0x7f0903b2;

    public static final int two = 0x7f0903b3;

    public static final int txt1 = 0x7f0903b4;

    public static final int txt2 = 0x7f0903b5;

    public static final int txtBrand = 0x7f0903b6;

    public static final int txtIpAddress = 0x7f0903b7;

    public static final int txt_Channel = 0x7f0903b8;

    public static final int txt_favourite = 0x7f0903b9;

    public static final int txt_item_NameChannel = 0x7f0903ba;

    public static final int version = 0x7f0903c1;

    public static final int video_viewVideo = 0x7f0903c3;

    public static final int viewPagerContainer = 0x7f0903c4;

    public static final int view_entity = 0x7f0903c5;

    public static final int view_purchase = 0x7f0903c7;

    public static final int viewpager = 0x7f0903cd;

    public static final int webView = 0x7f0903d1;

    public static final int webViewHelp = 0x7f0903d2;

    public static final int zero = 0x7f0903dd;

    private id() {}
  }

  public static final class layout {
    public static final int activity_help = 0x7f0c001c;

    public static final int activity_introduction = 0x7f0c001d;

    public static final int activity_keyboard = 0x7f0c001e;

    public static final int activity_main = 0x7f0c001f;

    public static final int activity_onboarding = 0x7f0c0020;

    public static final int activity_play_image = 0x7f0c0021;

    public static final int activity_play_video = 0x7f0c0022;

    public static final int activity_private_policy = 0x7f0c0023;

    public static final int activity_purchases = 0x7f0c0024;

    public static final int fragment_access_permission = 0x7f0c003f;

    public static final int fragment_audio_list = 0x7f0c0040;

    public static final int fragment_bottom_h_d_m_i = 0x7f0c0041;

    public static final int fragment_cast = 0x7f0c0042;

    public static final int fragment_device = 0x7f0c0043;

    public static final int fragment_home = 0x7f0c0044;

    public static final int fragment_home_fire_tv = 0x7f0c0045;

    public static final int fragment_home_smart_t_v = 0x7f0c0046;

    public static final int fragment_introduction_favorite_control = 0x7f0c0047;

    public static final int fragment_introduction_remote_control = 0x7f0c0048;

    public static final int fragment_introduction_touchpad = 0x7f0c0049;

    public static final int fragment_language = 0x7f0c004a;

    public static final int fragment_list_device = 0x7f0c004b;

    public static final int fragment_photo = 0x7f0c004c;

    public static final int fragment_photo_detail = 0x7f0c004d;

    public static final int fragment_play_audio = 0x7f0c004e;

    public static final int fragment_setting = 0x7f0c004f;

    public static final int fragment_video = 0x7f0c0050;

    public static final int item_album = 0x7f0c0056;

    public static final int item_app = 0x7f0c0057;

    public static final int item_audio = 0x7f0c0058;

    public static final int item_cast = 0x7f0c0059;

    public static final int item_cast_device = 0x7f0c005a;

    public static final int item_device = 0x7f0c005b;

    public static final int item_dialog__pairing_message = 0x7f0c005c;

    public static final int item_dialog_connect = 0x7f0c005d;

    public static final int item_dialog_event_sale = 0x7f0c005e;

    public static final int item_dialog_exit = 0x7f0c005f;

    public static final int item_dialog_rating = 0x7f0c0060;

    public static final int item_folder_image = 0x7f0c0061;

    public static final int item_input_pincode = 0x7f0c0062;

    public static final int item_language = 0x7f0c0063;

    public static final int item_photo = 0x7f0c0064;

    public static final int item_video = 0x7f0c0065;

    public static final int pairing = 0x7f0c00b8;

    public static final int template_view_layout = 0x7f0c00cd;

    private layout() {}
  }

  public static final class menu {
    public static final int menu_main = 0x7f0e0000;

    private menu() {}
  }

  public static final class mipmap {
    public static final int amazonmusic_app_icon = 0x7f0f0000;

    public static final int apple_music_app_icon = 0x7f0f0001;

    public static final int appletv_app_icon = 0x7f0f0002;

    public static final int bet_app_icon = 0x7f0f0003;

    public static final int bet_start_app_icon = 0x7f0f0004;

    public static final int canela_app_icon = 0x7f0f0005;

    public static final int chickensoup_app_icon = 0x7f0f0006;

    public static final int cinehouse_app_icon = 0x7f0f0007;

    public static final int cocomelon_app_icon = 0x7f0f0008;

    public static final int crackle_app_icon = 0x7f0f0009;

    public static final int crimecentral_app_icon = 0x7f0f000a;

    public static final int dailywire_app_icon = 0x7f0f000b;

    public static final int discovery_app_icon = 0x7f0f000c;

    public static final int disney_app_icon = 0x7f0f000d;

    public static final int electricnow_app_icon = 0x7f0f000e;

    public static final int facebookwatch_app_icon = 0x7f0f000f;

    public static final int fandangonow_app_icon = 0x7f0f0010;

    public static final int fawesome_app_icon = 0x7f0f0011;

    public static final int filmrise_app_icon = 0x7f0f0012;

    public static final int foxnow_app_icon = 0x7f0f0013;

    public static final int freegames_app_icon = 0x7f0f0014;

    public static final int fubotv_app_icon = 0x7f0f0015;

    public static final int funimation_app_icon = 0x7f0f0016;

    public static final int google_play_app_icon = 0x7f0f0017;

    public static final int google_tv_app_icon = 0x7f0f0018;

    public static final int haystacknews_app_icon = 0x7f0f0019;

    public static final int hbomax_app_icon = 0x7f0f001a;

    public static final int hulu_app_icon = 0x7f0f001b;

    public static final int ic_launcher = 0x7f0f001c;

    public static final int ic_launcher_foreground = 0x7f0f001d;

    public static final int ic_launcher_round = 0x7f0f001e;

    public static final int iheartradio_app_icon = 0x7f0f001f;

    public static final int lifetimemovie_app_icon = 0x7f0f0020;

    public static final int nbc_app_icon = 0x7f0f0021;

    public static final int netflix_app_icon = 0x7f0f0022;

    public static final int newsy_app_icon = 0x7f0f0023;

    public static final int paramount_app_icon = 0x7f0f0024;

    public static final int passionflix_app_icon = 0x7f0f0025;

    public static final int pbskids_app_icon = 0x7f0f0026;

    public static final int peacock_app_icon = 0x7f0f0027;

    public static final int plex_app_icon = 0x7f0f0028;

    public static final int plutotv_app_icon = 0x7f0f0029;

    public static final int primevideo_app_icon = 0x7f0f002a;

    public static final int redbox_app_icon = 0x7f0f002b;

    public static final int roweight_app_icon = 0x7f0f002c;

    public static final int samsung_gallery_app_icon = 0x7f0f002d;

    public static final int sensical_app_icon = 0x7f0f002e;

    public static final int slingtv_app_icon = 0x7f0f002f;

    public static final int spotify_app_icon = 0x7f0f0030;

    public static final int tasteit_app_icon = 0x7f0f0031;

    public static final int thearchive_app_icon = 0x7f0f0032;

    public static final int thecw_app_icon = 0x7f0f0033;

    public static final int toongoggles_app_icon = 0x7f0f0034;

    public static final int tubitv_app_icon = 0x7f0f0035;

    public static final int tunein_app_icon = 0x7f0f0036;

    public static final int vevo_app_icon = 0x7f0f0037;

    public static final int viki_app_icon = 0x7f0f0038;

    public static final int vudu_app_icon = 0x7f0f0039;

    public static final int watchfree_app_icon = 0x7f0f003a;

    public static final int watchfreeplus_app_icon = 0x7f0f003b;

    public static final int web_browser_app_icon = 0x7f0f003c;

    public static final int xumo_app_icon = 0x7f0f003d;

    public static final int youtube_app_icon = 0x7f0f003e;

    public static final int youtube_kids_app_icon = 0x7f0f003f;

    public static final int youtube_music_app_icon = 0x7f0f0040;

    public static final int youtubetv_app_icon = 0x7f0f0041;

    private mipmap() {}
  }

  public static final class navigation {
    public static final int nav_introduction = 0x7f100000;

    private navigation() {}
  }

  public static final class raw {
    public static final int android_tv_apps = 0x7f120000;

    public static final int music = 0x7f120005;

    public static final int vizio_apps = 0x7f120006;

    private raw() {}
  }

  public static final class string {
    public static final int _07 = 0x7f130000;

    public static final int _100_no_ads = 0x7f130001;

    public static final int _1_tab_here_for_ok_button = 0x7f130002;

    public static final int _24 = 0x7f130003;

    public static final int _2_swipe_in_any_direction_for_arrow_button = 0x7f130004;

    public static final int _30 = 0x7f130005;

    public static final int a = 0x7f130006;

    public static final int a_simple_saturday_night_dive_back_into_your_favorite_shows = 0x7f130007;

    public static final int action_image = 0x7f130023;

    public static final int ads_Banner_debug = 0x7f130024;

    public static final int ads_Banner_release = 0x7f130025;

    public static final int ads_InterstitialAd_debug = 0x7f130026;

    public static final int ads_InterstitialAd_open_app_debug = 0x7f130027;

    public static final int ads_InterstitialAd_open_app_release = 0x7f130028;

    public static final int ads_InterstitialAd_release = 0x7f130029;

    public static final int ads_InterstitialAd_welcome_back_debug = 0x7f13002a;

    public static final int ads_InterstitialAd_welcome_back_release = 0x7f13002b;

    public static final int ads_Native_debug = 0x7f13002c;

    public static final int ads_Native_release = 0x7f13002d;

    public static final int ads_OpenAds_debug = 0x7f13002e;

    public static final int ads_OpenAds_release = 0x7f13002f;

    public static final int ads_interstitial_launch_debug = 0x7f130030;

    public static final int ads_interstitial_launch_release = 0x7f130031;

    public static final int ads_native_exit_debug = 0x7f130032;

    public static final int ads_native_exit_release = 0x7f130033;

    public static final int ads_native_intro_debug = 0x7f130034;

    public static final int ads_native_intro_release = 0x7f130035;

    public static final int after_an_amazing_trip_cast_all_your_lovely_photos_and_videos_look_back_on_beautiful_moments = 0x7f130036;

    public static final int album = 0x7f130037;

    public static final int all_apps = 0x7f130038;

    public static final int all_channels = 0x7f130039;

    public static final int all_channelss = 0x7f13003a;

    public static final int already_purchased = 0x7f13003b;

    public static final int and = 0x7f13003c;

    public static final int app = 0x7f13003e;

    public static final int app_name = 0x7f13003f;

    public static final int audio = 0x7f130041;

    public static final int audio_name = 0x7f130042;

    public static final int b = 0x7f130043;

    public static final int billing_ok = 0x7f130044;

    public static final int billing_unavailable = 0x7f130045;

    public static final int breaking_news_from_your_area = 0x7f13004c;

    public static final int buy_now = 0x7f13004d;

    public static final int c = 0x7f13004e;

    public static final int cancel = 0x7f130056;

    public static final int cast = 0x7f130057;

    public static final int ch = 0x7f130085;

    public static final int ch_list = 0x7f130086;

    public static final int choose = 0x7f13008a;

    public static final int click_connect = 0x7f13008c;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f13008d;

    public static final int connect_to_smart_tv = 0x7f1300a5;

    public static final int connected_device = 0x7f1300a6;

    public static final int content_description = 0x7f1300a7;

    public static final int control_your_tv_with_this_app = 0x7f1300a8;

    public static final int d = 0x7f1300ab;

    public static final int day = 0x7f1300ac;

    public static final int developer_error = 0x7f1300ae;

    public static final int device = 0x7f1300af;

    public static final int disconnect = 0x7f1300b0;

    public static final int discount_countdown = 0x7f1300b1;

    public static final int discover_what_s_happening_near_you = 0x7f1300b2;

    public static final int do_you_want_to_exit = 0x7f1300b3;

    public static final int drop_what_you_are_doing_well_being_comes_first_just_open_the_app_to_work_out_daily_right_away = 0x7f1300b4;

    public static final int easy_to_use_better_control = 0x7f1300b5;

    public static final int english = 0x7f1300b6;

    public static final int enter_pairing_code_on_tv = 0x7f1300b7;

    public static final int enter_the_pin_code_to_connect = 0x7f1300b8;

    public static final int error = 0x7f1300b9;

    public static final int error_invalid_purchase = 0x7f1300bc;

    public static final int exit = 0x7f1300bd;

    public static final int exit_app = 0x7f1300be;

    public static final int favorite_napp_amp_channel = 0x7f1300c6;

    public static final int favourite_apps = 0x7f1300c7;

    public static final int favourite_channels = 0x7f1300c8;

    public static final int favourite_channelss = 0x7f1300c9;

    public static final int feature_not_supported = 0x7f1300ca;

    public static final int feedback = 0x7f1300cb;

    public static final int finder_required = 0x7f1300cc;

    public static final int finder_unable_device = 0x7f1300cd;

    public static final int fire_tv = 0x7f1300ce;

    public static final int full_access = 0x7f1300cf;

    public static final int gcm_defaultSenderId = 0x7f1300d0;

    public static final int gmail_app_not_found = 0x7f1300d1;

    public static final int go_to_settings = 0x7f1300d2;

    public static final int go_to_settings_select = 0x7f1300d3;

    public static final int google_api_key = 0x7f1300d4;

    public static final int google_app_id = 0x7f1300d5;

    public static final int google_crash_reporting_api_key = 0x7f1300d6;

    public static final int google_storage_bucket = 0x7f1300d7;

    public static final int guide = 0x7f1300d8;

    public static final int haptic_feedback = 0x7f1300d9;

    public static final int hello_blank_fragment = 0x7f1300da;

    public static final int help = 0x7f1300db;

    public static final int hour = 0x7f1300dd;

    public static final int image_action = 0x7f1300e0;

    public static final int image_count = 0x7f1300e1;

    public static final int info_page = 0x7f1300e2;

    public static final int it_s_been_so_long_since_you_controlled_fire_tv_remote_don_t_miss_any_exciting_content_being_shown = 0x7f1300e3;

    public static final int it_s_here_smart_voice_search = 0x7f1300e4;

    public static final int it_s_time_to_netflix_and_chill = 0x7f1300e5;

    public static final int it_s_time_to_relax = 0x7f1300e6;

    public static final int item_already_owned = 0x7f1300e7;

    public static final int item_not_owned = 0x7f1300e8;

    public static final int join_in_on_the_fun_and_watch_sports_live_with_other_fans = 0x7f1300ea;

    public static final int language = 0x7f1300eb;

    public static final int lifetime = 0x7f1300ec;

    public static final int lifetime_language = 0x7f1300ed;

    public static final int lifetimeback = 0x7f1300ee;

    public static final int merry_christmas = 0x7f130116;

    public static final int min = 0x7f130117;

    public static final int mind_leaving_us_a_5_stars_review = 0x7f130118;

    public static final int mirror_screen_to_tv = 0x7f130119;

    public static final int month_language = 0x7f13011a;

    public static final int monthly = 0x7f13011b;

    public static final int monthly_language = 0x7f13011c;

    public static final int music_and_audio = 0x7f13017d;

    public static final int need_a_relaxation = 0x7f130184;

    public static final int network_error = 0x7f130185;

    public static final int next = 0x7f130186;

    public static final int no_connected_device = 0x7f130187;

    public static final int no_internet_connection_please_try_again_later = 0x7f130188;

    public static final int no_item_owned = 0x7f130189;

    public static final int note_not_support_youtube_and_nextflix_app = 0x7f13018b;

    public static final int notification = 0x7f13018c;

    public static final int notification_success_permission = 0x7f130192;

    public static final int ok = 0x7f13019d;

    public static final int open_settings = 0x7f13019e;

    public static final int pending = 0x7f1301a4;

    public static final int permission = 0x7f1301a5;

    public static final int photo = 0x7f1301a6;

    public static final int photo_and_videos = 0x7f1301a7;

    public static final int pin_code = 0x7f1301a8;

    public static final int pre_ch = 0x7f1301a9;

    public static final int privacy_policy = 0x7f1301ab;

    public static final int project_id = 0x7f1301ac;

    public static final int purchased = 0x7f1301ad;

    public static final int quantity_image = 0x7f1301ae;

    public static final int quick_access_to_app = 0x7f1301af;

    public static final int rate = 0x7f1301b0;

    public static final int ready_for_the_weekend = 0x7f1301b1;

    public static final int recall_happy_memories = 0x7f1301b2;

    public static final int remind_me_later = 0x7f1301b3;

    public static final int remote = 0x7f1301b4;

    public static final int remote_control_nfor_fire_tv_stick = 0x7f1301b5;

    public static final int remote_ncontrol_nfor_nuniveral_tv = 0x7f1301b6;

    public static final int request_unauthorized_contains_invalid_client_token = 0x7f1301b7;

    public static final int restore_purchases = 0x7f1301b8;

    public static final int sale_30 = 0x7f1301c0;

    public static final int santa_is_coming_home_to_you_on_netflix_our_little_secret_has_shipped_and_will_arrive_on_wed_november_27 = 0x7f1301c1;

    public static final int search = 0x7f1301c2;

    public static final int search_copy = 0x7f1301c3;

    public static final int service_disconnected = 0x7f1301c8;

    public static final int setting = 0x7f1301c9;

    public static final int setting_title = 0x7f1301ca;

    public static final int share_app = 0x7f1301cb;

    public static final int smart_tv = 0x7f1301ce;

    public static final int some_features_will_not_be_available_until_you_agree_to_data_collection = 0x7f1301cf;

    public static final int speak_to_text = 0x7f1301d0;

    public static final int start_free_trial = 0x7f1301d1;

    public static final int subscriptions_are_managed_via_your_google_play_billing_and_will_renew_automatically_unless_canceled_at_least_24_hours_befoce_the_end_of_the_current_period_you_can_manage_your_subscriptions_in_account_setting_after_purchase = 0x7f1301d3;

    public static final int sure = 0x7f1301d5;

    public static final int tab = 0x7f1301d6;

    public static final int tab_music = 0x7f1301d7;

    public static final int tab_storage = 0x7f1301d8;

    public static final int take_a_break_now_open_the_app_and_dive_into_some_comedy_shows_perfect_for_unwinding = 0x7f1301d9;

    public static final int tap_connect_device = 0x7f1301da;

    public static final int term_of_use = 0x7f1301db;

    public static final int thank_you_so_much_for_your_purchase = 0x7f1301dc;

    public static final int the_entered_pin_is_incorrect_please_try_again = 0x7f1301dd;

    public static final int then_750_000_year_after_trial_ands = 0x7f1301de;

    public static final int then_year_per_year = 0x7f1301df;

    public static final int this_action_can_contain_ads = 0x7f1301e0;

    public static final int time_cut_is_waiting_for_you_on_netflix_wanna_watch = 0x7f1301e1;

    public static final int title_no_access = 0x7f1301e2;

    public static final int to_open_app = 0x7f1301e3;

    public static final int touchpad_for_ncontent_navigation = 0x7f1301e4;

    public static final int try_3_days_for_free = 0x7f1301e5;

    public static final int tv_is_either_off_or_currently_turning_on = 0x7f1301e6;

    public static final int tv_keyboard_input_voice_search = 0x7f1301e7;

    public static final int unlock_channels_switching = 0x7f1301e8;

    public static final int unspecified_state = 0x7f1301e9;

    public static final int upgrade_to_n_b_premiump_b = 0x7f1301ea;

    public static final int user_canceled = 0x7f1301eb;

    public static final int version = 0x7f1301ee;

    public static final int version_app = 0x7f1301ef;

    public static final int video = 0x7f1301f0;

    public static final int vol = 0x7f1301f1;

    public static final int warning = 0x7f1301f2;

    public static final int watch_sports_matches_live = 0x7f1301f3;

    public static final int we_miss_you = 0x7f1301f5;

    public static final int we_re_so_excited_to_introduce_smart_voice_search_to_control_fire_tv_stick_learn_more = 0x7f1301f6;

    public static final int you_need_to_agree_to_data_collection_to_use_this_feature = 0x7f1301f7;

    private string() {}
  }

  public static final class style {
    public static final int Base_Theme_UniversalRemote = 0x7f14007a;

    public static final int CustomRatingBar = 0x7f14012a;

    public static final int MyBottomNavigationStyle = 0x7f14013f;

    public static final int Theme_Fab_Bottom_app_bar = 0x7f140294;

    public static final int Theme_UniversalRemote = 0x7f1402e5;

    public static final int Widget_App_Button_OutlinedButton_IconOnly = 0x7f14035a;

    public static final int normalText = 0x7f1404d6;

    public static final int theme_dialog = 0x7f1404d7;

    public static final int theme_dialog_event = 0x7f1404d8;

    public static final int theme_intro = 0x7f1404d9;

    private style() {}
  }

  public static final class styleable {
    public static final int CustomRatingBar_canChange = 0;

    public static final int CustomRatingBar_currentStar = 1;

    public static final int CustomRatingBar_emptyStar = 2;

    public static final int CustomRatingBar_fullStar = 3;

    public static final int CustomRatingBar_halfStar = 4;

    public static final int CustomRatingBar_maxStar = 5;

    public static final int CustomRatingBar_minStar = 6;

    public static final int CustomRatingBar_padding = 7;

    public static final int CustomRatingBar_starHeight = 8;

    public static final int CustomRatingBar_starWidth = 9;

    public static final int[] CustomRatingBar = {
      0x7f0400aa, 0x7f0401ad, 0x7f040200, 0x7f040276, 0x7f04027d,
      0x7f04037f, 0x7f04039d, 0x7f0403f0, 0x7f040497, 0x7f040498
    };

    private styleable() {}
  }

  public static final class xml {
    public static final int backup_rules = 0x7f160000;

    public static final int data_extraction_rules = 0x7f160002;

    private xml() {}
  }

  /**
   * {@link id} under another name, by which six bindings look their views up: each is the id of
   * the same name.
   */
  public interface ViewIds {
    int bottom_navigation = id.bottom_navigation;
    int btn_back = id.btn_back;
    int constraintLayout_tabLayout = id.constraintLayout_tabLayout;
    int cv_template = id.cv_template;
    int edt_handel_device = id.edt_handel_device;
    int fragmentContainerView_introduction = id.fragmentContainerView_introduction;
    int fragment_container = id.fragment_container;
    int fragment_container_isNativeAds = id.fragment_container_isNativeAds;
    int frameLayoutBannerAdmob = id.frameLayoutBannerAdmob;
    int frameLayout_bannerAdmob = id.frameLayout_bannerAdmob;
    int frameLayout_cast = id.frameLayout_cast;
    int img_back = id.img_back;
    int img_cast = id.img_cast;
    int img_share = id.img_share;
    int img_viewPhoto = id.img_viewPhoto;
    int linearLayout = id.linearLayout;
    int linearLayout_fragment = id.linearLayout_fragment;
    int linear_native = id.linear_native;
    int liner_back = id.liner_back;
    int liner_backward = id.liner_backward;
    int liner_forward = id.liner_forward;
    int liner_home = id.liner_home;
    int liner_power = id.liner_power;
    int liner_resume = id.liner_resume;
    int nameDV = id.nameDV;
    int progressBar_splash = id.progressBar_splash;
    int relativeLayout_media = id.relativeLayout_media;
    int seekbar_time_play = id.seekbar_time_play;
    int tabLayout = id.tabLayout;
    int templateView_introduction = id.templateView_introduction;
    int templateView_nativeAds = id.templateView_nativeAds;
    int title = id.title;
    int toolbar = id.toolbar;
    int toolbar_main = id.toolbar_main;
    int tv_note = id.tv_note;
    int tv_quantity_img = id.tv_quantity_img;
    int txt1 = id.txt1;
    int txt2 = id.txt2;
    int webViewHelp = id.webViewHelp;
  }
}
