package android.support.viewpager;

public final class R {
    public static final class attr {
        public static final int font = 0x7f030115;
        public static final int fontProviderAuthority = 0x7f030117;
        public static final int fontProviderCerts = 0x7f030118;
        public static final int fontProviderFetchStrategy = 0x7f030119;
        public static final int fontProviderFetchTimeout = 0x7f03011a;
        public static final int fontProviderPackage = 0x7f03011b;
        public static final int fontProviderQuery = 0x7f03011c;
        public static final int fontStyle = 0x7f03011d;
        public static final int fontVariationSettings = 0x7f03011e;
        public static final int fontWeight = 0x7f03011f;
        public static final int ttcIndex = 0x7f03021a;
    }
    public static final class bool {

        public static final int abc_action_bar_embed_tabs = 0x7f040000;
    }
    public static final class color {

        public static final int notification_action_color_filter = 0x7f050080;

        public static final int notification_icon_bg_color = 0x7f050081;

        public static final int ripple_material_light = 0x7f05008d;

        public static final int secondary_text_default_material_light = 0x7f050091;
    }
    public static final class dimen {

        public static final int compat_button_inset_horizontal_material = 0x7f060052;

        public static final int compat_button_inset_vertical_material = 0x7f060053;

        public static final int compat_button_padding_horizontal_material = 0x7f060054;

        public static final int compat_button_padding_vertical_material = 0x7f060055;

        public static final int compat_control_corner_material = 0x7f060056;

        public static final int notification_action_icon_size = 0x7f0600c9;

        public static final int notification_action_text_size = 0x7f0600ca;

        public static final int notification_big_circle_margin = 0x7f0600cb;

        public static final int notification_content_margin_start = 0x7f0600cc;

        public static final int notification_large_icon_height = 0x7f0600cd;

        public static final int notification_large_icon_width = 0x7f0600ce;

        public static final int notification_main_column_padding_top = 0x7f0600cf;

        public static final int notification_media_narrow_margin = 0x7f0600d0;

        public static final int notification_right_icon_size = 0x7f0600d1;

        public static final int notification_right_side_padding_top = 0x7f0600d2;

        public static final int notification_small_icon_background_padding = 0x7f0600d3;

        public static final int notification_small_icon_size_as_large = 0x7f0600d4;

        public static final int notification_subtext_size = 0x7f0600d5;

        public static final int notification_top_pad = 0x7f0600d6;

        public static final int notification_top_pad_large_text = 0x7f0600d7;
    }
    public static final class drawable {

        public static final int notification_action_background = 0x7f07062b;

        public static final int notification_bg = 0x7f07062c;

        public static final int notification_bg_low = 0x7f07062d;

        public static final int notification_bg_low_normal = 0x7f07062e;

        public static final int notification_bg_low_pressed = 0x7f07062f;

        public static final int notification_bg_normal = 0x7f070630;

        public static final int notification_bg_normal_pressed = 0x7f070631;

        public static final int notification_icon_background = 0x7f070632;

        public static final int notification_template_icon_bg = 0x7f070633;

        public static final int notification_template_icon_low_bg = 0x7f070634;

        public static final int notification_tile_bg = 0x7f070635;

        public static final int notify_panel_notification_icon_bg = 0x7f070636;
    }
    public static final class id {

        public static final int action_container = 0x7f08001c;

        public static final int action_divider = 0x7f08001e;

        public static final int action_image = 0x7f08001f;

        public static final int action_text = 0x7f080025;

        public static final int actions = 0x7f080026;

        public static final int async = 0x7f080031;

        public static final int blocking = 0x7f080034;

        public static final int chronometer = 0x7f08004c;

        public static final int forever = 0x7f08007b;

        public static final int icon = 0x7f0800a5;

        public static final int icon_group = 0x7f0800a6;

        public static final int info = 0x7f0800c9;

        public static final int italic = 0x7f0800ca;

        public static final int line1 = 0x7f0800d4;

        public static final int line3 = 0x7f0800d5;

        public static final int normal = 0x7f0800fe;

        public static final int notification_background = 0x7f080100;

        public static final int notification_main_column = 0x7f080101;

        public static final int notification_main_column_container = 0x7f080102;

        public static final int right_icon = 0x7f08011c;

        public static final int right_side = 0x7f08011d;

        public static final int tag_transition_group = 0x7f080156;

        public static final int text = 0x7f080158;

        public static final int text2 = 0x7f080159;

        public static final int time = 0x7f08017b;

        public static final int title = 0x7f08017c;
    }
    public static final class integer {

        public static final int status_bar_notification_info_maxnum = 0x7f090019;
    }
    public static final class layout {

        public static final int notification_action = 0x7f0b0078;

        public static final int notification_action_tombstone = 0x7f0b0079;

        public static final int notification_template_custom_big = 0x7f0b0080;

        public static final int notification_template_icon_group = 0x7f0b0081;

        public static final int notification_template_part_chronometer = 0x7f0b0085;

        public static final int notification_template_part_time = 0x7f0b0086;
    }
    public static final class string {

        public static final int status_bar_notification_info_overflow = 0x7f0f0070;
    }
    public static final class style {

        public static final int TextAppearance_Compat_Notification = 0x7f10010a;

        public static final int TextAppearance_Compat_Notification_Info = 0x7f10010b;

        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f10010d;

        public static final int TextAppearance_Compat_Notification_Time = 0x7f100110;

        public static final int TextAppearance_Compat_Notification_Title = 0x7f100112;

        public static final int Widget_Compat_NotificationActionContainer = 0x7f1001b6;

        public static final int Widget_Compat_NotificationActionText = 0x7f1001b7;
    }
    public static final class styleable {

        public static final int[] FontFamily = {
            0x7f030117, 0x7f030118, 0x7f030119, 0x7f03011a,
            0x7f03011b, 0x7f03011c
        };

        public static final int FontFamily_fontProviderAuthority = 0;

        public static final int FontFamily_fontProviderCerts = 1;

        public static final int FontFamily_fontProviderFetchStrategy = 2;

        public static final int FontFamily_fontProviderFetchTimeout = 3;

        public static final int FontFamily_fontProviderPackage = 4;

        public static final int FontFamily_fontProviderQuery = 5;

        public static final int[] FontFamilyFont = {
            0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
            0x01010570, 0x7f030115, 0x7f03011d, 0x7f03011e,
            0x7f03011f, 0x7f03021a
        };

        public static final int FontFamilyFont_android_font = 0;

        public static final int FontFamilyFont_android_fontStyle = 2;

        public static final int FontFamilyFont_android_fontVariationSettings = 4;

        public static final int FontFamilyFont_android_fontWeight = 1;

        public static final int FontFamilyFont_android_ttcIndex = 3;

        public static final int FontFamilyFont_font = 5;

        public static final int FontFamilyFont_fontStyle = 6;

        public static final int FontFamilyFont_fontVariationSettings = 7;

        public static final int FontFamilyFont_fontWeight = 8;

        public static final int FontFamilyFont_ttcIndex = 9;
    }
}
