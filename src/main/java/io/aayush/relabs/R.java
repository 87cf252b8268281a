package io.aayush.relabs;

public final class R {
  private R() {}

  public static final class color {
    public static int ic_launcher_background = 2131034222;

    private color() {}
  }

  public static final class drawable {
    public static int dino = 2131165184;

    public static int ic_account = 2131165339;

    public static int ic_account_w = 2131165340;

    public static int ic_chat_add = 2131165348;

    public static int ic_chat_add_filled = 2131165349;

    public static int ic_comment = 2131165352;

    public static int ic_done_all = 2131165353;

    public static int ic_forum = 2131165354;

    public static int ic_landscape = 2131165356;

    public static int ic_launcher_foreground = 2131165357;

    public static int ic_launcher_foreground_monochrome = 2131165358;

    public static int ic_like = 2131165359;

    public static int ic_like_filled = 2131165360;

    public static int ic_login = 2131165361;

    public static int ic_mod = 2131165365;

    public static int ic_more = 2131165366;

    public static int ic_news = 2131165371;

    public static int ic_next = 2131165372;

    public static int ic_notifications = 2131165373;

    public static int ic_notifications_edit = 2131165374;

    public static int ic_open = 2131165375;

    public static int ic_phone = 2131165376;

    public static int ic_previous = 2131165377;

    public static int ic_quick_reply = 2131165378;

    public static int ic_watch = 2131165380;

    public static int ic_watch_filled = 2131165381;

    public static int xda_logo = 2131165457;

    private drawable() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131558400;

    private mipmap() {}
  }

  public static final class string {
    public static int action_back = 2131755008;

    public static int added_quote_list = 2131755035;

    public static int alerts = 2131755036;

    public static int android_devs = 2131755037;

    public static int app_name = 2131755039;

    public static int arstech = 2131755041;

    public static int author_replies_creationDate = 2131755042;

    public static int company_threads_lastPostDate = 2131755080;

    public static int continue_with_xda = 2131755081;

    public static int default_web_client_id = 2131755085;

    public static int error_empty = 2131755088;

    public static int error_retrofit = 2131755090;

    public static int firebase_database_url = 2131755098;

    public static int follow_rules = 2131755099;

    public static int forum_preview = 2131755100;

    public static int gcm_defaultSenderId = 2131755101;

    public static int google_9to5 = 2131755102;

    public static int google_api_key = 2131755103;

    public static int google_app_id = 2131755104;

    public static int google_crash_reporting_api_key = 2131755105;

    public static int guest = 2131755106;

    public static int inventory = 2131755111;

    public static int last_reply = 2131755113;

    public static int last_thread = 2131755114;

    public static int logging_in = 2131755115;

    public static int login = 2131755116;

    public static int login_info = 2131755117;

    public static int more = 2131755212;

    public static int news = 2131755276;

    public static int no_search_results = 2131755009;

    public static int node = 2131755277;

    public static int op = 2131755281;

    public static int posted_by = 2131755287;

    public static int project_id = 2131755288;

    public static int quote = 2131755289;

    public static int reacted_to = 2131755292;

    public static int removed_quote_list = 2131755293;

    public static int reply = 2131755294;

    public static int retry = 2131755295;

    public static int search_bar_placeholder_text = 2131755010;

    public static int search_hint_forum = 2131755296;

    public static int search_hint_threads = 2131755297;

    public static int sent_from = 2131755303;

    public static int share_post_header = 2131755304;

    public static int thread = 2131755311;

    public static int thread_preview = 2131755312;

    public static int watched = 2131755315;

    public static int whats_new = 2131755316;

    public static int xda_portal = 2131755317;

    public static int you_and_reacted_to = 2131755318;

    public static int you_reacted_to = 2131755319;

    private string() {}
  }

  public static final class style {
    public static int BaseTheme = 2131820831;

    public static int Theme_ReLabs = 2131821174;

    private style() {}
  }

  public static final class xml {
    public static int _generated_res_locale_config = 2131951616;

    public static int backup_rules = 2131951617;

    public static int data_extraction_rules = 2131951618;

    private xml() {}
  }
}
