/*
 * Gathers the app's fixed settings in one place: the preference file and key, the database and
 * table names with their column indexes, the content URI for the tab table, the download folder, a
 * table of drawable icons, and the site addresses grouped by menu. Every member is static, so
 * other classes read the values through the class name, and DOWN_DIR is worked out once when the
 * class loads. Several arrays must stay the same length as something else: titleAndUrl has TAB_NUM
 * rows, and both category URL arrays line up with GALLERY_SUB_MENU.
 */
package com.zalvolia.chaos.slrclub;

import android.net.Uri;
import android.os.Environment;

public class Util {
	/**
	 * As a compile-time constant this is inlined into every class that reads it, so those classes
	 * must be rebuilt for a change to take effect.
	 */
	static public final boolean debug = false;

	/**
	 * A compile-time constant like debug, so its value is copied into the classes that read it.
	 */
	static public final boolean admob = true;

	/**
	 * Name of the SharedPreferences file; PrefKeyFirst below is a key inside it.
	 */
	static public final String PrefName = "slrclub";

	// SharedPreference Key
	static public final String PrefKeyFirst = "first";

	// Database.
	static public final String DbName = "slrclub.db";

	// Table Name
	static public final String DbTableTabInfo = "tabinfo";

	// field
	static public final String DbFieldTitle = "title";
	static public final String DbFieldUrl = "url";
	static public final String DbFieldIconId = "iconid";
	/**
	 * Positional indexes for reading a cursor, kept apart from the names above, so they must match
	 * the column order of the table; reordering the columns without updating them would read the
	 * wrong fields.
	 */
	static public final int DbColumnTitle = 2;
	static public final int DbColumnUrl = 3;
	static public final int DbColumnIconId = 1;
	
	static final String content   = "content://com.zalvolia.chaos.slrclub.provider/";
	static final Uri CONTENT_URI_TAB_INFO  = Uri.parse(content + DbTableTabInfo);

	/**
	 * Equals the number of rows in titleAndUrl (six), so the two must change together.
	 */
	static public final int TAB_NUM = 6; // Main, Board, Market, Today, Theme gallery, Work gallery

	static public final int HANDLER_MSG_DOWNLAOD = 1;
	
	/**
	 * Built from the external storage path when the class loads and ends with a slash, so a file
	 * name is appended directly; a root of /sdcard gives "/sdcard/slrclub/".
	 */
	static public final String DOWN_DIR = Environment.getExternalStorageDirectory().getPath() + "/slrclub/";
		
	/**
	 * The position of each entry is the mapping, so valid indexes run from 0 to 43 and inserting
	 * an entry moves every later one. Suffixes don't match positions: index 5 is esc_icon_36,
	 * index 6 is esc_icon_01, and esc_icon_37 follows esc_icon_35 at index 41.
	 */
	static public final int[] iconMatching = {
        R.drawable.esc_home
        , R.drawable.esc_board
        , R.drawable.esc_market
        , R.drawable.esc_today
        , R.drawable.esc_pic
        , R.drawable.esc_icon_36
    	, R.drawable.esc_icon_01
    	, R.drawable.esc_icon_02
    	, R.drawable.esc_icon_03
    	, R.drawable.esc_icon_04
    	, R.drawable.esc_icon_05
    	, R.drawable.esc_icon_06
    	, R.drawable.esc_icon_07
    	, R.drawable.esc_icon_08
    	, R.drawable.esc_icon_09
    	, R.drawable.esc_icon_10
    	, R.drawable.esc_icon_11
    	, R.drawable.esc_icon_12
    	, R.drawable.esc_icon_13
    	, R.drawable.esc_icon_14
    	, R.drawable.esc_icon_15
    	, R.drawable.esc_icon_16
    	, R.drawable.esc_icon_17
    	, R.drawable.esc_icon_18
    	, R.drawable.esc_icon_19
    	, R.drawable.esc_icon_20
    	, R.drawable.esc_icon_21
    	, R.drawable.esc_icon_22
    	, R.drawable.esc_icon_23
    	, R.drawable.esc_icon_24
    	, R.drawable.esc_icon_25
    	, R.drawable.esc_icon_26
    	, R.drawable.esc_icon_27
    	, R.drawable.esc_icon_28
    	, R.drawable.esc_icon_29
    	, R.drawable.esc_icon_30
    	, R.drawable.esc_icon_31
    	, R.drawable.esc_icon_32
    	, R.drawable.esc_icon_33
    	, R.drawable.esc_icon_34
    	, R.drawable.esc_icon_35
    	, R.drawable.esc_icon_37
    	, R.drawable.esc_icon_38
    	, R.drawable.esc_icon_39
	};	
	
	static public final String URL_MOBILE_PIC = "http://m.slrclub.com/v/";
	static public final String URL_MPIC_TODAY = URL_MOBILE_PIC + "today_pictures/";
	static public final String URL_MPIC_THEME = URL_MOBILE_PIC + "theme_gallery/";
	static public final String URL_MPIC_WORK = URL_MOBILE_PIC + "work_gallery/";
	static public final String URL_MPIC_STUDY = URL_MOBILE_PIC + "study_gallery/";
	static public final String URL_MPIC_ASSAY = URL_MOBILE_PIC + "user_essay/";
	static public final String URL_MPIC_PRESS = URL_MOBILE_PIC + "press_gallery/";

	/**
	 * Each of these ends in "no=", so a post number is appended to make a full address, e.g.
	 * "...id=today_pictures&no=123".
	 */
	static public final String URL_DPIC_TODAY = "http://www.slrclub.com/bbs/vx2.php?id=today_pictures&no=";	
	static public final String URL_DPIC_THEME = "http://www.slrclub.com/bbs/vx2.php?id=theme_gallery&no=";
	static public final String URL_DPIC_WORK = "http://www.slrclub.com/bbs/vx2.php?id=work_gallery&no=";
	static public final String URL_DPIC_STUDY = "http://www.slrclub.com/bbs/vx2.php?id=study_gallery&no=";
	static public final String URL_DPIC_ASSAY = "http://www.slrclub.com/bbs/vx2.php?id=user_essay&no=";
	static public final String URL_DPIC_PRESS = "http://www.slrclub.com/bbs/vx2.php?id=press_gallery&no=";	
	
	/**
	 * No trailing slash, so any path appended to it has to start with "/".
	 */
	static public final String URL_ORI_PIC = "http://media.slrclub.com";	
	
	static public final int INTENT_FOR_SHORTCUT = 1;

	static public final String RESULT_KEY_URL = "result_url"; 
	
	/**
	 * Each row is {title, url}: index 0 holds the label and index 1 the address. Both gallery rows
	 * open category=3.
	 */
	static public final String[][] titleAndUrl = {
			{"Main", "http://m.slrclub.com"}
		,	{"자유게시판", "http://m.slrclub.com/l/free"}	
		,	{"회원장터", "http://m.slrclub.com/l/used_market"}
		,	{"그날의사진", "http://m.slrclub.com/l/today_pictures"}
		,	{"주제갤러리", "http://m.slrclub.com/l/theme_gallery/?category=3"}
		,	{"작품갤러리", "http://m.slrclub.com/l/work_gallery/?category=3"}
	};
	
	/**
	 * The first four positions hold empty strings, so only indexes 4 to 6 carry an address.
	 */
	static public final String[] SHORTCUT_MAIN_ITEM = {
			"", "", "", ""
		,	"http://m.slrclub.com/service/mobile/memo.php"
		,	"http://m.slrclub.com/service/mobile/myarticle.php"
		,	"http://m.slrclub.com/service/mobile/myscrap.php"
	};	
	
	/**
	 * Twelve entries: the first eight are on the mobile host and the last four on the www host.
	 */
	static public final String[] SHORTCUT_SUB_COMMUNITY = {
			"http://m.slrclub.com/l/free"
		,	"http://m.slrclub.com/?type=menu&menu=offline"		
		,	"http://m.slrclub.com/?type=menu&menu=cafe_list"	
		,	"http://m.slrclub.com/l/used_market"
		,	"http://m.slrclub.com/l/safe_market"
		,	"http://m.slrclub.com/l/marketinfo"
		,	"http://m.slrclub.com/l/pr"
		,	"http://m.slrclub.com/l/finding_equip"	
		,	"http://www.slrclub.com/bbs/zboard.php?id=pds"
		,	"http://www.slrclub.com/bbs/zboard.php?id=discuss"
		,	"http://www.slrclub.com/bbs/zboard.php?id=ad_free"		
		,	"http://www.slrclub.com/bbs/zboard.php?id=slr_qna"		
	};	
	
	/**
	 * Twenty-four forum list addresses, all on the mobile host.
	 */
	static public final String[] SHORTCUT_SUB_FORUM = {
		"http://m.slrclub.com/l/canon_d30_forum"
	,	"http://m.slrclub.com/l/contax_forum"
	,	"http://m.slrclub.com/l/fuji_s1pro_forum"
	,	"http://m.slrclub.com/l/hasselblad_forum"
	,	"http://m.slrclub.com/l/kodak_forum"
	,	"http://m.slrclub.com/l/leica_forum"
	,	"http://m.slrclub.com/l/nikon_d1_forum"
	,	"http://m.slrclub.com/l/olympus_e10_forum"
	,	"http://m.slrclub.com/l/panasonic_forum"
	,	"http://m.slrclub.com/l/pentax_forum"
	,	"http://m.slrclub.com/l/samsung_forum"
	,	"http://m.slrclub.com/l/sigma_forum"
	,	"http://m.slrclub.com/l/minolta_forum"
	,	"http://m.slrclub.com/l/movie_forum"
	,	"http://m.slrclub.com/l/digitalback_forum"
	,	"http://m.slrclub.com/l/sigma_lforum"
	,	"http://m.slrclub.com/l/tamron_lforum"
	,	"http://m.slrclub.com/l/tokina_lforum"
	,	"http://m.slrclub.com/l/film_forum"
	,	"http://m.slrclub.com/l/rf_forum"
	,	"http://m.slrclub.com/l/photo_forum"
	,	"http://m.slrclub.com/l/digitaldarkroom"
	,	"http://m.slrclub.com/l/digitaldarkroom_request"
	,	"http://m.slrclub.com/l/common_forum"
	};

	static public final String[] SHORTCUT_SUB_GALLERY = {
		"http://m.slrclub.com/l/today_pictures"
	,	"http://m.slrclub.com/l/work_gallery"
	,	"http://m.slrclub.com/l/theme_gallery"
	,	"http://m.slrclub.com/l/study_gallery"
	,	"http://m.slrclub.com/l/user_essay"
	,	"http://m.slrclub.com/l/equip_board"
	,	"http://m.slrclub.com/l/press_gallery"
	};
	
	static public final String[] SHORTCUT_SUB_SLRINFO = {
		"http://m.slrclub.com/l/slr_review"
	,	"http://m.slrclub.com/l/best_review"
	,	"http://m.slrclub.com/l/user_review"
	,	"http://m.slrclub.com/l/user_lecture"
	,	"http://m.slrclub.com/l/fieldtest"
	,	"http://m.slrclub.com/l/offrec"
	};	

	/**
	 * The trailing comma adds no element, so there are thirteen entries and index i opens category
	 * i+2; index 5, for example, opens category=7. The array has the same length as
	 * GALLERY_SUB_MENU, so one index can address both.
	 */
	static public final String[] SHORTCUT_SUB_GALLERY_WORK_SUB = {
		"http://m.slrclub.com/l/work_gallery/?category=2"
	,	"http://m.slrclub.com/l/work_gallery/?category=3"	
	,	"http://m.slrclub.com/l/work_gallery/?category=4"	
	,	"http://m.slrclub.com/l/work_gallery/?category=5"	
	,	"http://m.slrclub.com/l/work_gallery/?category=6"	
	,	"http://m.slrclub.com/l/work_gallery/?category=7"	
	,	"http://m.slrclub.com/l/work_gallery/?category=8"	
	,	"http://m.slrclub.com/l/work_gallery/?category=9"	
	,	"http://m.slrclub.com/l/work_gallery/?category=10"	
	,	"http://m.slrclub.com/l/work_gallery/?category=11"	
	,	"http://m.slrclub.com/l/work_gallery/?category=12"	
	,	"http://m.slrclub.com/l/work_gallery/?category=13"
	,	"http://m.slrclub.com/l/work_gallery/?category=14"	
	,	
	};

	/**
	 * Thirteen category labels, matching the length of the work and theme category URL arrays.
	 */
	static public final String[] GALLERY_SUB_MENU = {
		"인물(일상/스냅)"
	,	"인물(모델/연출)"	
	,	"인물(아이/가족)"	
	,	"인물(행사/보도)"
	,	"인물(누드)"
	,	"풍경/자연"
	,	"여행/문화"
	,	"생태/동식물"
	,	"사물/제품"
	,	"스포츠/취미"
	,	"건축/예술품"
	,	"디지털아트"
	,	"포토에세이"
	};		
	
	/**
	 * Mirrors the work gallery array with the same category numbers 2 to 14, so index i opens
	 * theme category i+2.
	 */
	static public final String[] SHORTCUT_SUB_GALLERY_THEME_SUB = {
		"http://m.slrclub.com/l/theme_gallery/?category=2"
	,	"http://m.slrclub.com/l/theme_gallery/?category=3"	
	,	"http://m.slrclub.com/l/theme_gallery/?category=4"	
	,	"http://m.slrclub.com/l/theme_gallery/?category=5"	
	,	"http://m.slrclub.com/l/theme_gallery/?category=6"	
	,	"http://m.slrclub.com/l/theme_gallery/?category=7"	
	,	"http://m.slrclub.com/l/theme_gallery/?category=8"	
	,	"http://m.slrclub.com/l/theme_gallery/?category=9"	
	,	"http://m.slrclub.com/l/theme_gallery/?category=10"	
	,	"http://m.slrclub.com/l/theme_gallery/?category=11"	
	,	"http://m.slrclub.com/l/theme_gallery/?category=12"	
	,	"http://m.slrclub.com/l/theme_gallery/?category=13"
	,	"http://m.slrclub.com/l/theme_gallery/?category=14"	
	,	
	};	
}
