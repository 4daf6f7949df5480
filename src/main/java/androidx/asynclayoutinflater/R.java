package androidx.asynclayoutinflater;

public final class R {
  private R() {}

  public static final class attr {
    public static int alpha = 2130968643;

    public static int font = 2130969474;

    public static int fontProviderAuthority = 2130969476;

    public static int fontProviderCerts = 2130969477;

    public static int fontProviderFetchStrategy = 2130969479;

    public static int fontProviderFetchTimeout = 2130969480;

    public static int fontProviderPackage = 2130969481;

    public static int fontProviderQuery = 2130969482;

    public static int fontStyle = 2130969484;

    public static int fontVariationSettings = 2130969485;

    public static int fontWeight = 2130969486;

    public static int ttcIndex = 2130970752;

    private attr() {
    }
  }

  public static final class color {
    public static int notification_action_color_filter = 2131100853;

    public static int notification_icon_bg_color = 2131100854;

    public static int ripple_material_light = 2131100899;

    public static int secondary_text_default_material_light = 2131100901;

    private color() {
    }
  }

  public static final class dimen {
    public static int compat_button_inset_horizontal_material = 2131165350;

    public static int compat_button_inset_vertical_material = 2131165351;

    public static int compat_button_padding_horizontal_material = 2131165352;

    public static int compat_button_padding_vertical_material = 2131165353;

    public static int compat_control_corner_material = 2131165354;

    public static int compat_notification_large_icon_max_height = 2131165355;

    public static int compat_notification_large_icon_max_width = 2131165356;

    public static int notification_action_icon_size = 2131167074;

    public static int notification_action_text_size = 2131167075;

    public static int notification_big_circle_margin = 2131167076;

    public static int notification_content_margin_start = 2131167077;

    public static int notification_large_icon_height = 2131167078;

    public static int notification_large_icon_width = 2131167079;

    public static int notification_main_column_padding_top = 2131167080;

    public static int notification_media_narrow_margin = 2131167081;

    public static int notification_right_icon_size = 2131167082;

    public static int notification_right_side_padding_top = 2131167083;

    public static int notification_small_icon_background_padding = 2131167084;

    public static int notification_small_icon_size_as_large = 2131167085;

    public static int notification_subtext_size = 2131167086;

    public static int notification_top_pad = 2131167087;

    public static int notification_top_pad_large_text = 2131167088;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int notification_action_background = 2131232377;

    public static int notification_bg = 2131232378;

    public static int notification_bg_low = 2131232379;

    public static int notification_bg_low_normal = 2131232380;

    public static int notification_bg_low_pressed = 2131232381;

    public static int notification_bg_normal = 2131232382;

    public static int notification_bg_normal_pressed = 2131232383;

    public static int notification_icon_background = 2131232384;

    public static int notification_template_icon_bg = 2131232386;

    public static int notification_template_icon_low_bg = 2131232387;

    public static int notification_tile_bg = 2131232388;

    public static int notify_panel_notification_icon_bg = 2131232389;

    private drawable() {
    }
  }

  public static final class id {
    public static int action_container = 2131361886;

    public static int action_divider = 2131361888;

    public static int action_image = 2131361889;

    public static int action_text = 2131361896;

    public static int actions = 2131361897;

    public static int async = 2131362026;

    public static int blocking = 2131362182;

    public static int chronometer = 2131362304;

    public static int forever = 2131362698;

    public static int icon = 2131362847;

    public static int icon_group = 2131362852;

    public static int info = 2131362898;

    public static int italic = 2131363115;

    public static int line1 = 2131363270;

    public static int line3 = 2131363272;

    public static int normal = 2131363671;

    public static int notification_background = 2131363683;

    public static int notification_main_column = 2131363684;

    public static int notification_main_column_container = 2131363685;

    public static int right_icon = 2131364031;

    public static int right_side = 2131364033;

    public static int tag_transition_group = 2131364287;

    public static int tag_unhandled_key_event_manager = 2131364288;

    public static int tag_unhandled_key_listeners = 2131364289;

    public static int text = 2131364296;

    public static int text2 = 2131364298;

    public static int time = 2131364322;

    public static int title = 2131364335;

    private id() {
    }
  }

  public static final class integer {
    public static int status_bar_notification_info_maxnum = 2131427410;

    private integer() {
    }
  }

  public static final class layout {
    public static int notification_action = 2131559138;

    public static int notification_action_tombstone = 2131559139;

    public static int notification_template_custom_big = 2131559163;

    public static int notification_template_icon_group = 2131559164;

    public static int notification_template_part_chronometer = 2131559168;

    public static int notification_template_part_time = 2131559169;

    private layout() {
    }
  }

  public static final class string {
    public static int status_bar_notification_info_overflow = 2131952735;

    private string() {
    }
  }

  public static final class style {
    public static int TextAppearance_Compat_Notification = 2132017784;

    public static int TextAppearance_Compat_Notification_Info = 2132017785;

    public static int TextAppearance_Compat_Notification_Line2 = 2132017787;

    public static int TextAppearance_Compat_Notification_Time = 2132017790;

    public static int TextAppearance_Compat_Notification_Title = 2132017792;

    public static int Widget_Compat_NotificationActionContainer = 2132018214;

    public static int Widget_Compat_NotificationActionText = 2132018215;

    private style() {
    }
  }

  public static final class styleable {
    public static int ColorStateListItem_alpha;

    public static int ColorStateListItem_android_alpha;

    public static int ColorStateListItem_android_color;

    public static int ColorStateListItem_android_lStar;

    public static int ColorStateListItem_lStar;

    public static int FontFamilyFont_android_font;

    public static int FontFamilyFont_android_fontStyle;

    public static int FontFamilyFont_android_fontVariationSettings;

    public static int FontFamilyFont_android_fontWeight;

    public static int FontFamilyFont_android_ttcIndex;

    public static int FontFamilyFont_font;

    public static int FontFamilyFont_fontStyle;

    public static int FontFamilyFont_fontVariationSettings;

    public static int FontFamilyFont_fontWeight;

    public static int FontFamilyFont_ttcIndex;

    public static int FontFamily_fontProviderAuthority;

    public static int FontFamily_fontProviderCerts;

    public static int FontFamily_fontProviderFallbackQuery;

    public static int FontFamily_fontProviderFetchStrategy;

    public static int FontFamily_fontProviderFetchTimeout;

    public static int FontFamily_fontProviderPackage;

    public static int FontFamily_fontProviderQuery;

    public static int FontFamily_fontProviderSystemFontFamily;

    public static int GradientColorItem_android_color;

    public static int GradientColorItem_android_offset;

    public static int GradientColor_android_centerColor;

    public static int GradientColor_android_centerX;

    public static int GradientColor_android_centerY;

    public static int GradientColor_android_endColor;

    public static int GradientColor_android_endX;

    public static int GradientColor_android_endY;

    public static int GradientColor_android_gradientRadius;

    public static int GradientColor_android_startColor;

    public static int GradientColor_android_startX;

    public static int GradientColor_android_startY;

    public static int GradientColor_android_tileMode;

    public static int GradientColor_android_type;

    public static int[] ColorStateListItem;

    public static int[] FontFamily;

    public static int[] FontFamilyFont;

    public static int[] GradientColor;

    public static int[] GradientColorItem;

    static {
      ColorStateListItem_android_color = 0;
      ColorStateListItem_android_alpha = 1;
      ColorStateListItem_android_lStar = 2;
      ColorStateListItem_alpha = 3;
      ColorStateListItem_lStar = 4;
      ColorStateListItem = new int[] {
      16843173, 16843551, 16844359, 2130968643, 2130969633
      };
      FontFamily_fontProviderAuthority = 0;
      FontFamily_fontProviderCerts = 1;
      FontFamily_fontProviderFallbackQuery = 2;
      FontFamily_fontProviderFetchStrategy = 3;
      FontFamily_fontProviderFetchTimeout = 4;
      FontFamily_fontProviderPackage = 5;
      FontFamily_fontProviderQuery = 6;
      FontFamily_fontProviderSystemFontFamily = 7;
      FontFamily = new int[] {
      2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483
      };
      FontFamilyFont_android_font = 0;
      FontFamilyFont_android_fontWeight = 1;
      FontFamilyFont_android_fontStyle = 2;
      FontFamilyFont_android_ttcIndex = 3;
      FontFamilyFont_android_fontVariationSettings = 4;
      FontFamilyFont_font = 5;
      FontFamilyFont_fontStyle = 6;
      FontFamilyFont_fontVariationSettings = 7;
      FontFamilyFont_fontWeight = 8;
      FontFamilyFont_ttcIndex = 9;
      FontFamilyFont = new int[] {
      16844082, 16844083, 16844095, 16844143, 16844144, 2130969474, 2130969484, 2130969485, 2130969486, 2130970752
      };
      GradientColor_android_startColor = 0;
      GradientColor_android_endColor = 1;
      GradientColor_android_type = 2;
      GradientColor_android_centerX = 3;
      GradientColor_android_centerY = 4;
      GradientColor_android_gradientRadius = 5;
      GradientColor_android_tileMode = 6;
      GradientColor_android_centerColor = 7;
      GradientColor_android_startX = 8;
      GradientColor_android_startY = 9;
      GradientColor_android_endX = 10;
      GradientColor_android_endY = 11;
      GradientColor = new int[] {
      16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
      };
      GradientColorItem_android_color = 0;
      GradientColorItem_android_offset = 1;
      GradientColorItem = new int[] {
      16843173, 16844052
      };
    }

    private styleable() {
    }
  }
}
