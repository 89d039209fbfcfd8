package com.talmenix;

public final class R {
    private R() {
    }

    public static final class array {
        public static int com_google_android_gms_fonts_certs = 2130903040;
        public static int com_google_android_gms_fonts_certs_dev = 2130903041;
        public static int com_google_android_gms_fonts_certs_prod = 2130903042;
        public static int photo_editor_emoji = 2130903043;
        public static int preloaded_fonts = 2130903044;

        private array() {
        }
    }

    public static final class color {
        public static int black = 2131099681;
        public static int blue_color_picker = 2131099682;
        public static int brown_color_picker = 2131099689;
        public static int colorAccent = 2131099702;
        public static int colorPrimary = 2131099703;
        public static int colorPrimaryDark = 2131099704;
        public static int green_color_picker = 2131099762;
        public static int orange_color_picker = 2131100421;
        public static int purple_200 = 2131100430;
        public static int purple_500 = 2131100431;
        public static int purple_700 = 2131100432;
        public static int red_color_picker = 2131100433;
        public static int red_orange_color_picker = 2131100434;
        public static int semi_black_transparent = 2131100441;
        public static int sky_blue_color_picker = 2131100442;
        public static int teal_200 = 2131100449;
        public static int teal_700 = 2131100450;
        public static int tool_bg = 2131100451;
        public static int violet_color_picker = 2131100456;
        public static int white = 2131100457;
        public static int yellow_color_picker = 2131100458;
        public static int yellow_green_color_picker = 2131100459;

        private color() {
        }
    }

    public static final class dimen {
        public static int editor_size = 2131165330;
        public static int fab_margin = 2131165331;
        public static int large_margin = 2131165345;
        public static int normal_margin = 2131165969;
        public static int top_tool_icon_width = 2131165993;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int blank_image = 2131230845;
        public static int ic_baseline_info_outline = 2131230881;
        public static int ic_baseline_lock_outline_24 = 2131230882;
        public static int ic_brush = 2131230883;
        public static int ic_camera = 2131230890;
        public static int ic_close = 2131230893;
        public static int ic_eraser = 2131230894;
        public static int ic_gallery = 2131230895;
        public static int ic_insert_emoticon = 2131230896;
        public static int ic_launcher_background = 2131230898;
        public static int ic_launcher_foreground = 2131230899;
        public static int ic_outline_dark_mode = 2131230907;
        public static int ic_outline_data_object = 2131230908;
        public static int ic_outline_settings = 2131230909;
        public static int ic_outline_star_half = 2131230910;
        public static int ic_outline_support_agent = 2131230911;
        public static int ic_oval = 2131230912;
        public static int ic_photo_filter = 2131230913;
        public static int ic_rectangle = 2131230914;
        public static int ic_redo = 2131230915;
        public static int ic_save = 2131230917;
        public static int ic_share = 2131230919;
        public static int ic_sticker = 2131230920;
        public static int ic_text = 2131230921;
        public static int ic_undo = 2131230922;
        public static int original = 2131230998;
        public static int paris_tower = 2131230999;
        public static int rounded_border_text_view = 2131231000;

        private drawable() {
        }
    }

    public static final class font {
        public static int roboto_medium = 2131296256;

        private font() {
        }
    }

    public static final class id {
        public static int add_text_color_picker_recycler_view = 2131361863;
        public static int add_text_done_tv = 2131361864;
        public static int add_text_edit_text = 2131361865;
        public static int arrowRadioButton = 2131361879;
        public static int brushRadioButton = 2131361902;
        public static int color_picker_view = 2131361927;
        public static int guideline = 2131362020;
        public static int imgCamera = 2131362036;
        public static int imgClose = 2131362037;
        public static int imgFilterView = 2131362038;
        public static int imgGallery = 2131362039;
        public static int imgRedo = 2131362042;
        public static int imgSave = 2131362043;
        public static int imgShare = 2131362044;
        public static int imgSticker = 2131362045;
        public static int imgToolIcon = 2131362046;
        public static int imgUndo = 2131362047;
        public static int lineRadioButton = 2131362068;
        public static int lineView = 2131362069;
        public static int ovalRadioButton = 2131362174;
        public static int photoEditorView = 2131362187;
        public static int rectRadioButton = 2131362197;
        public static int rootView = 2131362205;
        public static int rvColors = 2131362208;
        public static int rvConstraintTools = 2131362209;
        public static int rvEmoji = 2131362210;
        public static int rvFilterView = 2131362211;
        public static int sbOpacity = 2131362215;
        public static int sbRotate = 2131362216;
        public static int sbSize = 2131362217;
        public static int shapeColors = 2131362238;
        public static int shapeOpacity = 2131362239;
        public static int shapeRadioGroup = 2131362240;
        public static int shapeSize = 2131362241;
        public static int shapeType = 2131362242;
        public static int txtBrushSize = 2131362331;
        public static int txtClose = 2131362332;
        public static int txtCurrentTool = 2131362333;
        public static int txtDone = 2131362334;
        public static int txtEmoji = 2131362335;
        public static int txtFilterName = 2131362336;
        public static int txtOpacity = 2131362337;
        public static int txtRotation = 2131362338;
        public static int txtShapeSize = 2131362339;
        public static int txtTool = 2131362340;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_edit_image = 2131558428;
        public static int add_text_dialog = 2131558429;
        public static int color_picker_item_list = 2131558433;
        public static int dialog_modern_custom_interactive_content = 2131558449;
        public static int fragment_bottom_custom_effect_dialog = 2131558450;
        public static int fragment_bottom_properties_dialog = 2131558451;
        public static int fragment_bottom_shapes_dialog = 2131558452;
        public static int fragment_bottom_sticker_emoji_dialog = 2131558453;
        public static int row_editing_tools = 2131558514;
        public static int row_emoji = 2131558515;
        public static int row_filter_view = 2131558516;
        public static int row_sticker = 2131558517;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_intent_name = 2131886108;
        public static int app_name = 2131886109;
        public static int cancel = 2131886128;
        public static int confirm = 2131886154;
        public static int gcm_defaultSenderId = 2131886201;
        public static int google_api_key = 2131886202;
        public static int google_app_id = 2131886203;
        public static int google_crash_reporting_api_key = 2131886204;
        public static int google_storage_bucket = 2131886205;
        public static int label_adjust = 2131886211;
        public static int label_arrow = 2131886212;
        public static int label_brush = 2131886213;
        public static int label_emoji = 2131886214;
        public static int label_eraser = 2131886215;
        public static int label_eraser_mode = 2131886216;
        public static int label_filter = 2131886217;
        public static int label_line = 2131886218;
        public static int label_oval = 2131886219;
        public static int label_rectangle = 2131886220;
        public static int label_shape = 2131886221;
        public static int label_sticker = 2131886222;
        public static int label_text = 2131886223;
        public static int msg_save_image = 2131886263;
        public static int msg_save_image_to_share = 2131886264;
        public static int msg_share_image = 2131886265;
        public static int project_id = 2131886351;
        public static int see_all = 2131886366;
        public static int title_activity_photo_editor = 2131886388;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131951627;
        public static int AppTheme_AppBarOverlay = 2131951628;
        public static int AppTheme_NoActionBar = 2131951629;
        public static int AppTheme_PopupOverlay = 2131951630;
        public static int EditText = 2131951911;
        public static int Theme_TalmeNix = 2131952253;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082690;

        private xml() {
        }
    }
}
