package am.widget.basetabstrip;

public final class R {
	public static final class attr {
		public static final int font = 2130968774;
		public static final int fontProviderAuthority = 2130968776;
		public static final int fontProviderCerts = 2130968777;
		public static final int fontProviderFetchStrategy = 2130968778;
		public static final int fontProviderFetchTimeout = 2130968779;
		public static final int fontProviderPackage = 2130968780;
		public static final int fontProviderQuery = 2130968781;
		public static final int fontStyle = 2130968782;
		public static final int fontWeight = 2130968783;
	}
	public static final class bool {
		public static final int abc_action_bar_embed_tabs = 2131034112;
	}
	public static final class color {
		public static final int notification_action_color_filter = 2131099773;
		public static final int notification_icon_bg_color = 2131099774;
		public static final int ripple_material_light = 2131099786;
		public static final int secondary_text_default_material_light = 2131099789;
	}
	public static final class dimen {
		public static final int compat_button_inset_horizontal_material = 2131165312;
		public static final int compat_button_inset_vertical_material = 2131165313;
		public static final int compat_button_padding_horizontal_material = 2131165314;
		public static final int compat_button_padding_vertical_material = 2131165315;
		public static final int compat_control_corner_material = 2131165316;
		public static final int notification_action_icon_size = 2131165425;
		public static final int notification_action_text_size = 2131165426;
		public static final int notification_big_circle_margin = 2131165427;
		public static final int notification_content_margin_start = 2131165428;
		public static final int notification_large_icon_height = 2131165429;
		public static final int notification_large_icon_width = 2131165430;
		public static final int notification_main_column_padding_top = 2131165431;
		public static final int notification_media_narrow_margin = 2131165432;
		public static final int notification_right_icon_size = 2131165433;
		public static final int notification_right_side_padding_top = 2131165434;
		public static final int notification_small_icon_background_padding = 2131165435;
		public static final int notification_small_icon_size_as_large = 2131165436;
		public static final int notification_subtext_size = 2131165437;
		public static final int notification_top_pad = 2131165438;
		public static final int notification_top_pad_large_text = 2131165439;
	}
	public static final class drawable {
		public static final int notification_action_background = 2131230924;
		public static final int notification_bg = 2131230926;
		public static final int notification_bg_low = 2131230927;
		public static final int notification_bg_low_normal = 2131230928;
		public static final int notification_bg_low_pressed = 2131230929;
		public static final int notification_bg_normal = 2131230930;
		public static final int notification_bg_normal_pressed = 2131230931;
		public static final int notification_icon_background = 2131230932;
		public static final int notification_template_icon_bg = 2131230933;
		public static final int notification_template_icon_low_bg = 2131230934;
		public static final int notification_tile_bg = 2131230935;
		public static final int notify_panel_notification_icon_bg = 2131230936;
	}
	public static final class id {
		public static final int action_container = 2131296288;
		public static final int action_divider = 2131296290;
		public static final int action_image = 2131296291;
		public static final int action_text = 2131296298;
		public static final int actions = 2131296300;
		public static final int async = 2131296333;
		public static final int blocking = 2131296343;
		public static final int chronometer = 2131296366;
		public static final int forever = 2131296455;
		public static final int icon = 2131296485;
		public static final int icon_group = 2131296486;
		public static final int info = 2131296493;
		public static final int italic = 2131296497;
		public static final int line1 = 2131296532;
		public static final int line3 = 2131296533;
		public static final int normal = 2131296583;
		public static final int notification_background = 2131296585;
		public static final int notification_main_column = 2131296589;
		public static final int notification_main_column_container = 2131296590;
		public static final int right_icon = 2131296648;
		public static final int right_side = 2131296649;
		public static final int text = 2131296767;
		public static final int text2 = 2131296768;
		public static final int time = 2131296776;
		public static final int title = 2131296777;
	}
	public static final class integer {
		public static final int status_bar_notification_info_maxnum = 2131361801;
	}
	public static final class layout {
		public static final int notification_action = 2131427459;
		public static final int notification_action_tombstone = 2131427460;
		public static final int notification_template_custom_big = 2131427467;
		public static final int notification_template_icon_group = 2131427468;
		public static final int notification_template_part_chronometer = 2131427472;
		public static final int notification_template_part_time = 2131427473;
	}
	public static final class string {
		public static final int status_bar_notification_info_overflow = 2131689663;
	}
	public static final class style {
		public static final int TextAppearance_Compat_Notification = 2131755283;
		public static final int TextAppearance_Compat_Notification_Info = 2131755284;
		public static final int TextAppearance_Compat_Notification_Line2 = 2131755286;
		public static final int TextAppearance_Compat_Notification_Time = 2131755289;
		public static final int TextAppearance_Compat_Notification_Title = 2131755291;
		public static final int Widget_Compat_NotificationActionContainer = 2131755409;
		public static final int Widget_Compat_NotificationActionText = 2131755410;
	}
	public static final class styleable {
		public static final int[] FontFamily = { 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781 };
		public static final int FontFamily_fontProviderAuthority = 0;
		public static final int FontFamily_fontProviderCerts = 1;
		public static final int FontFamily_fontProviderFetchStrategy = 2;
		public static final int FontFamily_fontProviderFetchTimeout = 3;
		public static final int FontFamily_fontProviderPackage = 4;
		public static final int FontFamily_fontProviderQuery = 5;
		public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 2130968774, 2130968782, 2130968783 };
		public static final int FontFamilyFont_android_font = 0;
		public static final int FontFamilyFont_android_fontStyle = 2;
		public static final int FontFamilyFont_android_fontWeight = 1;
		public static final int FontFamilyFont_font = 3;
		public static final int FontFamilyFont_fontStyle = 4;
		public static final int FontFamilyFont_fontWeight = 5;
	}
}
