/*
 * Runs a six-tab browser whose tabs each keep their own WebView and take their icon, title and
 * starting URL from rows of a content provider, where cursor row i feeds tab i. Tab switches go
 * through webViewVisible, which swaps the chosen WebView into the content area and loads its
 * stored URL on first view. A long press on a tab opens a picker whose result URL is loaded into
 * that tab. The menu can save the current page as the tab's row. Long-pressing an image asks to
 * save it, and the file is fetched on a worker thread with the page's cookies. A WebView's id
 * doubles as its tab index, and the page callbacks use it to index the shared per-tab arrays.
 */
package com.zalvolia.chaos.slrclub;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MainActivity extends Activity implements AdListener, View.OnLongClickListener{

	/**
	 * Log helper for this class; the inner clients keep their own instance.
	 */
	private final Elog log = new Elog(getClass(), true);
	
	private ProgressBar mProgress = null;
	private View mShowButton = null;
	private ViewGroup mTabArea = null;
    private ViewGroup mWebViewArea = null;
	private View mWebViewSubIcons = null;
	private View[] mTabs = null;
	/**
	 * One WebView per tab, indexed by tab number; each view's id is set to that same index so
	 * callbacks can find its slot.
	 */
	private WebView[] mWebView = null;
    
	private AdView mAdmob = null;
	
	/**
	 * Index of the tab on screen; webViewVisible is the only tab switch that updates it.
	 */
	private int mCurrentTab = 0;
	/**
	 * Icon chosen in the save-tab popup, as an index into Util.iconMatching; it is written to the
	 * row's iconid column.
	 */
	private int mTabImageId = 0;
	/**
	 * True while the help dialog shows the first of its two images.
	 */
	private boolean mHelpImageFirst = false;
	/**
	 * Per tab, whether its stored URL has been loaded yet; webViewVisible loads a tab only while
	 * this is false.
	 */
	private boolean[] mLoaded = null;
	/**
	 * Per tab, whether a page is still loading, kept up to date by onProgressChanged and read to
	 * show the Stop item.
	 */
	private boolean[] isLoading = null;
	
	/**
	 * Tab rows from the provider; row position equals tab index, and it is replaced by each
	 * setTabContents call.
	 */
	private Cursor mCursor = null;
	private Dialog mIconChangeDialog = null;
	private ImageView mTabImage = null;
	
	/**
	 * Option menu item ids; they must be constants because onOptionsItemSelected switches on them.
	 */
	private final int mMenuForward = 1;
    private final int mMenuStop = 2;
    private final int mMenuReload = 3;
    private final int mMenuNew = 4;
    private final int mMenuInit = 5;
    private final int mMenuOriginal = 6;
    private final int mMenuRegist = 7;
    private final int mMenuInfo = 8;

	/**
	 * Request code for the shortcut picker opened by a long press on a tab.
	 */
	private final int ACTIVITY_REGIST_NEW_URL = 1;
	
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The download confirmation dialog posts HANDLER_MSG_DOWNLAOD with the image URL in obj.
			// The download runs on its own thread, since Android refuses network calls on this one.
			switch(msg.what) {
			case Util.HANDLER_MSG_DOWNLAOD:
				final String url = (String) msg.obj;
				new Thread(new Runnable() {
					@Override
					public void run() {
						performDownload(url, null, null);
					}
				}).start();
				break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initValue looks up its views.
		setContentView(R.layout.main);
		
		log.d("onCreate() android version = " + Build.VERSION.SDK_INT);

		// Runs before the tabs are built, so on first launch the help dialog is requested before
		// any page loads.
		showHelpInit();
		
		initValue();
		// initLoad reads mCursor, which initValue fills through setTabContents, so this order is
		// required.
		initLoad();
	}
	
	private void initValue() {
		mProgress = (ProgressBar) findViewById(R.id.main_progressbar);
		mTabArea = (ViewGroup) findViewById(R.id.main_tab_all);
        mWebViewArea = (ViewGroup) findViewById(R.id.main_webview_area);
		mWebViewSubIcons = findViewById(R.id.main_webview_sub_icons);
		mShowButton = findViewById(R.id.main_show);
		
		mAdmob = (AdView) findViewById(R.id.main_admob);
		mAdmob.setAdListener(this);
		
		mWebView = new WebView[Util.TAB_NUM];
		
		// Every tab WebView gets the same settings and clients, and its id equals its index.
		for (int i=0 ; i<Util.TAB_NUM ; i++) {
			mWebView[i] = new WebView(this);
			setWebView(mWebView[i]);
			mWebView[i].setId(i);
		}
		
		mTabs = new View[Util.TAB_NUM];
		mTabs[0] = findViewById(R.id.main_tab01);
		mTabs[1] = findViewById(R.id.main_tab02);
		mTabs[2] = findViewById(R.id.main_tab03);
		mTabs[3] = findViewById(R.id.main_tab04);
		mTabs[4] = findViewById(R.id.main_tab05);
		mTabs[5] = findViewById(R.id.main_tab06);
		
		// Tab clicks arrive through onClick by view id; long clicks come to onLongClick here.
		for (int i=0 ; i<Util.TAB_NUM ; i++)
			mTabs[i].setOnLongClickListener(this);
        
		setTabContents();
		
		mLoaded = new boolean[Util.TAB_NUM];
		isLoading = new boolean[Util.TAB_NUM];
        
		// The cookie sync manager must exist before onResume and the page callbacks call
		// CookieSyncManager.getInstance().
		CookieSyncManager.createInstance(this);
		CookieManager.getInstance().removeExpiredCookie();
		CookieManager.getInstance().setAcceptCookie(true);
	}
	
	private void setTabContents() {
		// Queries every tab row again, so it also serves to refresh the tab bar after a row is
		// updated.
		mCursor = getContentResolver().query(Util.CONTENT_URI_TAB_INFO, null, null, null, null);
		// The activity manages the cursor through its lifecycle; an earlier cursor is simply
		// dropped when this is called again.
		startManagingCursor(mCursor);

		// Row positions 0 to 5 map to the six tab views; the stored icon id indexes
		// Util.iconMatching, so it must stay within that array.
		mCursor.moveToPosition(0);
		((ImageView) findViewById(R.id.main_tab01_image)).setImageResource(Util.iconMatching[mCursor.getInt(Util.DbColumnIconId)]);
		((TextView) findViewById(R.id.main_tab01_title)).setText(mCursor.getString(Util.DbColumnTitle));
		mCursor.moveToPosition(1);
		((ImageView) findViewById(R.id.main_tab02_image)).setImageResource(Util.iconMatching[mCursor.getInt(Util.DbColumnIconId)]);
		((TextView) findViewById(R.id.main_tab02_title)).setText(mCursor.getString(Util.DbColumnTitle));
        mCursor.moveToPosition(2);
        ((ImageView) findViewById(R.id.main_tab03_image)).setImageResource(Util.iconMatching[mCursor.getInt(Util.DbColumnIconId)]);
		((TextView) findViewById(R.id.main_tab03_title)).setText(mCursor.getString(Util.DbColumnTitle));
        mCursor.moveToPosition(3);
        ((ImageView) findViewById(R.id.main_tab04_image)).setImageResource(Util.iconMatching[mCursor.getInt(Util.DbColumnIconId)]);
		((TextView) findViewById(R.id.main_tab04_title)).setText(mCursor.getString(Util.DbColumnTitle));
        mCursor.moveToPosition(4);
        ((ImageView) findViewById(R.id.main_tab05_image)).setImageResource(Util.iconMatching[mCursor.getInt(Util.DbColumnIconId)]);
		((TextView) findViewById(R.id.main_tab05_title)).setText(mCursor.getString(Util.DbColumnTitle));
        mCursor.moveToPosition(5);
        ((ImageView) findViewById(R.id.main_tab06_image)).setImageResource(Util.iconMatching[mCursor.getInt(Util.DbColumnIconId)]);
		((TextView) findViewById(R.id.main_tab06_title)).setText(mCursor.getString(Util.DbColumnTitle));
	}
	
	@SuppressLint("SetJavaScriptEnabled")
    private void setWebView(WebView webView) {
    	// Each setting applies per WebView, so a WebView rebuilt by the Init menu item must come
    	// through here again.
    	WebSettings settings = webView.getSettings();
		settings.setJavaScriptCanOpenWindowsAutomatically(false);
		settings.setJavaScriptEnabled(true);
		// Wide viewport plus overview mode opens desktop-width pages zoomed out to fit the screen.
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setBuiltInZoomControls(true);
		settings.setLoadsImagesAutomatically(true);
		
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setScrollbarFadingEnabled(true);
		
    	webView.setWebChromeClient(new MainWebChromeClient());
		webView.setWebViewClient(new MainWebViewClient());
		// Long presses on the page reach onCreateContextMenu, which turns image hits into a
		// download prompt.
		webView.setOnCreateContextMenuListener(this);
    }
	
	private void initLoad() {
		// Tab 0 is loaded directly, then shown with load set to true; since mLoaded[0] is still
		// false, webViewVisible requests its URL a second time.
		mCursor.moveToPosition(0);
		mWebView[0].loadUrl(mCursor.getString(Util.DbColumnUrl));
		
		webViewVisible(0, true);
	}
	
	/**
	 * Shows tab id's WebView and marks its tab selected; when load is true, it loads the stored
	 * URL only the first time the tab is shown.
	 */
	private void webViewVisible(int id, boolean load) {
		// Clears the area before re-adding, so only one WebView is ever attached; the sub-icon
		// view is re-added after it each time.
		mWebViewArea.removeAllViews();
		mWebViewArea.addView(mWebView[id]);
		mWebViewArea.addView(mWebViewSubIcons);
		
        mWebView[id].requestFocus();
        // onProgressChanged moves the bar only for the current tab, so the bar is set here from
        // the newly shown view's progress.
        if (mWebView[id].getProgress() < 100) {
        	if (mProgress.getVisibility() == View.GONE)
        		mProgress.setVisibility(View.VISIBLE);
        	mProgress.setProgress(mWebView[id].getProgress());
        } else {
        	if (mProgress.getVisibility() == View.VISIBLE)
        		mProgress.setVisibility(View.GONE);
        }
        
        // The long press passes false, because the picker's result URL is loaded instead of the
        // stored one.
        if (load && !mLoaded[id]) loadTabUrl(id);
        
        for (int i=0 ; i<Util.TAB_NUM ; i++) {
        	if (i == id) {
        		mTabs[i].setSelected(true);
        		mCurrentTab = i;
        	} else {
        		mTabs[i].setSelected(false);
        	}
        }
	}
	
	/**
	 * Loads the URL stored in row id into that tab's WebView and marks the tab loaded.
	 */
	private void loadTabUrl(int id) {
		mCursor.moveToPosition(id);
		mWebView[id].loadUrl(mCursor.getString(Util.DbColumnUrl));
		mLoaded[id] = true;
	}
	
	/**
	 * Passing true hides the tab bar and shows the button that brings it back; passing false does
	 * the reverse.
	 */
	private void tabAniStart(boolean hide) {
		if (hide) {
			mTabArea.setVisibility(View.GONE);
			mShowButton.setVisibility(View.VISIBLE);
		} else {
			mTabArea.setVisibility(View.VISIBLE);
			mShowButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Maps a mobile board-view URL to the matching desktop board URL, keeping the text after the
	 * board prefix as the no parameter; for example a path ending in user_essay/12345 becomes
	 * id=user_essay&no=12345. Returns null for null input, for other URLs and for boards not
	 * listed.
	 */
	private String changeUrlToDesktop(String url) {
		String desktopUrl = null;
		
		if (url != null && url.startsWith("http://m.slrclub.com/v/")) {
			String tempUrl = null;
			
			if (url.startsWith("http://m.slrclub.com/v/today_pictures/")) {
				tempUrl = url.substring("http://m.slrclub.com/v/today_pictures/".length());
				desktopUrl = "http://www.slrclub.com/bbs/vx2.php?id=today_pictures&no=" + tempUrl;
			} else if (url.startsWith("http://m.slrclub.com/v/theme_gallery/")) {
				tempUrl = url.substring("http://m.slrclub.com/v/theme_gallery/".length());
				desktopUrl = "http://www.slrclub.com/bbs/vx2.php?id=theme_gallery&no=" + tempUrl;
			} else if (url.startsWith("http://m.slrclub.com/v/work_gallery/")) {
				tempUrl = url.substring("http://m.slrclub.com/v/work_gallery/".length());
				desktopUrl = "http://www.slrclub.com/bbs/vx2.php?id=work_gallery&no=" + tempUrl;
			} else if (url.startsWith("http://m.slrclub.com/v/study_gallery/")) {
				tempUrl = url.substring("http://m.slrclub.com/v/study_gallery/".length());
				desktopUrl = "http://www.slrclub.com/bbs/vx2.php?id=study_gallery&no=" + tempUrl;
			} else if (url.startsWith("http://m.slrclub.com/v/user_essay/")) {
				tempUrl = url.substring("http://m.slrclub.com/v/user_essay/".length());
				desktopUrl = "http://www.slrclub.com/bbs/vx2.php?id=user_essay&no=" + tempUrl;
			} else if (url.startsWith("http://m.slrclub.com/v/press_gallery/")) {
				tempUrl = url.substring("http://m.slrclub.com/v/press_gallery/".length());
				desktopUrl = "http://www.slrclub.com/bbs/vx2.php?id=press_gallery&no=" + tempUrl;
			}
		}
		
		return desktopUrl;
	}
	
	private void registTabUrlPopup() {
		// Captured once, so the URL saved is the page shown when the popup opened, even if the tab
		// navigates meanwhile.
		final String url = mWebView[mCurrentTab].getUrl();
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.popup_regist_tab_url, null);
		
		((TextView) v.findViewById(R.id.popup_regist_tab_url)).setText(url);
		mTabImage = (ImageView) v.findViewById(R.id.popup_regist_tab_icon);
		// Picks a starting icon from the clock: the time is cut to an int, reduced modulo the icon
		// count, and Math.abs removes a negative remainder. With 10 icons and an int of -1234567,
		// the remainder is -7, giving index 7.
		mTabImageId = Math.abs((int) System.currentTimeMillis() % Util.iconMatching.length);
		mTabImage.setImageResource(Util.iconMatching[mTabImageId]);
		
		final EditText editText = (EditText) v.findViewById(R.id.popup_regist_tab_title);
		
		new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_menu_edit)
		.setTitle(R.string.regist)
		.setView(v)
		.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				ContentValues values = new ContentValues();
				values.put("iconid", mTabImageId);
				values.put("title", editText.getText().toString());
				values.put("url", url);
				
				// Provider _id values are one-based, so tab 0 updates row 1. Only the row is
				// written; the open tab keeps its page.
				getContentResolver().update(Util.CONTENT_URI_TAB_INFO, values, "_id = " + (mCurrentTab + 1), null);
				
				// Re-queries so the tab bar shows the new icon and title at once.
				setTabContents();
			}
		})
		.setNegativeButton(android.R.string.cancel, null)
		.setCancelable(true)
		.create().show();
	}
	
	/**
	 * Opens a five-column icon picker for the save-tab popup; it writes to mTabImage, so it works
	 * only after registTabUrlPopup has set that view.
	 */
	public void onIconChangeClick(View v) {
		GridView gridView = new GridView(this);
		
		gridView.setNumColumns(5);
		gridView.setVerticalSpacing(15);
		gridView.setHorizontalSpacing(15);
		gridView.setAdapter(new IconGridAdapter(this, Util.iconMatching));
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View v, int pos, long id) {
				// The grid position is used directly as the icon index, as the adapter is built on
				// Util.iconMatching.
				mTabImageId = pos;
				mTabImage.setImageResource(Util.iconMatching[mTabImageId]);
				mIconChangeDialog.dismiss();
			}
		});
		
		mIconChangeDialog = new Dialog(this);
		mIconChangeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mIconChangeDialog.setContentView(gridView);
		mIconChangeDialog.setCancelable(true);
		mIconChangeDialog.show();
	}
	
	/**
	 * Opens a GET connection and returns its body stream; a Cookie header is sent only for a
	 * non-blank cookie string, and connecting may wait up to 10 seconds.
	 */
	private InputStream openHttpConnection(URL url, String cookieString) throws IOException {
		log.d("openHttpConnection() : " + url.getProtocol());
		
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		
		if (cookieString != null && !cookieString.trim().equals("")) {
			conn.setRequestProperty("Cookie", cookieString);
		}
		
		conn.setConnectTimeout(10000);
		conn.setAllowUserInteraction(false);
		conn.connect();
		return conn.getInputStream();
	}
	
	/**
	 * Saves the body at url into Util.DOWN_DIR under a name guessed from the URL, with "tempFile"
	 * as the fallback. It does blocking network and file work, so it runs on the thread started by
	 * mHandler, and it returns null whether or not the save succeeds.
	 */
	private File performDownload(String url, String contentDisposition, String mimetype) {
		log.e("performDownload() url = " + url);
        
        InputStream input = null;
        File dir = new File(Util.DOWN_DIR);
        // mkdir makes only the last directory level and does nothing if it already exists.
        dir.mkdir();
        String filename = URLUtil.guessFileName(url, contentDisposition, mimetype);
        
        // The path is made by joining strings, so the file lands inside DOWN_DIR only if DOWN_DIR
        // ends with a separator.
        if (filename == null || filename.length() == 0)
        	filename = Util.DOWN_DIR + "tempFile";
        else
        	filename = Util.DOWN_DIR + filename;
        
        FileOutputStream fout = null;
        File outFile = new File(filename);
        
        try {
        	// Sends the WebView's cookies for this URL, so the request carries the same session as
        	// the page that showed the image.
        	String cookieString = CookieManager.getInstance().getCookie(url);
        	input = openHttpConnection(new URL(url), cookieString);
        	fout = new FileOutputStream(outFile);
        	
            // Copies in 2 KB chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[2048];
            int len = input.read(buffer);
            
            while(len != -1) {
            	fout.write(buffer, 0, len);
            	len = input.read(buffer);
            }
            
            // Ask the media scanner to rescan external storage so the file shows up
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
            		Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            
            log.e(" ***** Download end - " + filename + ", 2 = " + outFile);
            
        }catch(Exception e) {
        	// Errors are only logged, so the user sees no failure message.
        	log.e(" **** performDownload Error - " + e);
        	// Once opened, the file holds at most part of the picture, so it is removed.
        	if (fout != null) outFile.delete();
        }finally {
        	// Runs on success and failure alike; the output stream is flushed and closed before
        	// the input stream.
        	try {
        		if (fout != null) {
        			fout.flush();
                    fout.close();
                }
        		if (input != null) input.close();
        	}catch(Exception e) {
        		log.e(" **** performDownload finally File I/O close Error - "+e);
        	}
        }
        
        return null;
	}
	
	/**
	 * Asks before saving a long-pressed image. URLs on the media host get a cannot-download notice
	 * instead, and a confirmed save is posted to mHandler with the URL as obj.
	 */
	private void downloadConfirmPopup(final String url) {
		if (url.startsWith("http://media.slrclub.com")) {
			new AlertDialog.Builder(this)
			.setMessage(R.string.cannot_download)
			.setPositiveButton(android.R.string.ok, null)
			.setCancelable(true)
			.create().show();
			
			return;
		}
		
		// The guessed file name is shown as the dialog message; performDownload guesses again when
		// it saves the file.
		String filename = URLUtil.guessFileName(url, null, null);
		
		DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Message msg = new Message();
				msg.what = Util.HANDLER_MSG_DOWNLAOD;
				msg.obj = url;
				mHandler.sendMessage(msg);
			}
		};
		
		new AlertDialog.Builder(this)
		.setTitle(R.string.download_picture)
		.setMessage(filename)
		.setPositiveButton(android.R.string.ok, okListener)
		.setNegativeButton(android.R.string.cancel, null)
		.setCancelable(true)
		.create().show();
	}
	
	/**
	 * Ad callbacks only log; the presentation and leave events are left empty.
	 */
	@Override
	public void onReceiveAd(Ad ad) {
		log.w("admob onReceiveAd()");
	}
	
	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
		log.w("admob onFailedToReceiveAd()");
	}
	
	@Override
	public void onPresentScreen(Ad ad) {
	}
	
	@Override
	public void onDismissScreen(Ad ad) {
	}
	
	@Override
	public void onLeaveApplication(Ad ad) {
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		log.d("onActivityResult() resultCode = " + resultCode + ", requestCode = " + requestCode);
		
		// A picker result is applied to mCurrentTab, which onLongClick set by showing the pressed
		// tab before it opened the picker.
		if (resultCode == RESULT_OK) {
			if (requestCode == ACTIVITY_REGIST_NEW_URL) {
				String url = intent.getStringExtra("result_url");
				mWebView[mCurrentTab].loadUrl(url);
				// Marked loaded, so a later tab switch does not replace the picked page with the
				// stored URL.
				mLoaded[mCurrentTab] = true;
				
				log.d("selected url = " + url);
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		log.d("onResume()");
		
		// A new ad is requested each time the activity returns to the foreground.
		mAdmob.loadAd(new AdRequest());
		
		CookieSyncManager.getInstance().startSync();
        // WebView timers are shared by all WebViews in the process, so resuming them through tab 0
        // resumes every tab.
        if (mWebView[0] != null) {
        	mWebView[0].resumeTimers();
        }
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		log.d("onPause()");
		
		// Mirrors onResume: ad loading, cookie sync and the shared WebView timers stop while the
		// activity is in the background.
		mAdmob.stopLoading();
		
		CookieSyncManager.getInstance().stopSync();
        if (mWebView[0] != null) {
        	mWebView[0].pauseTimers();
        }
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		log.d("onDestroy()");
		
		mAdmob.destroy();
		
		// A short-lived WebView is used only to clear the app's shared WebView cache and is
		// destroyed straight away.
		WebView wb = new WebView(this);
        wb.clearCache(true);
        wb.clearHistory();
        wb.destroy();
        
        // Each tab WebView is destroyed, so none may be used after this.
        for (int i=0 ; i<Util.TAB_NUM ; i++) {
        	mWebView[i].destroy();
        }
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		log.d("onConfigurationChanged()");
		
		// Portrait shows the tab bar; any other orientation hides it and leaves the show button.
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			tabAniStart(false);
		} else {
			tabAniStart(true);
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back first moves through the current tab's history; only when it cannot go back does it
		// ask whether to quit.
		if (mWebView[mCurrentTab].canGoBack()) {
			log.i("onKeyDown() back & canGoBack : mCurrentTab = " + mCurrentTab);
			mWebView[mCurrentTab].goBack();
		} else {
			DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			};
			
			new AlertDialog.Builder(this)
			.setMessage(R.string.confirm_quit)
			.setPositiveButton(android.R.string.ok, okListener)
			.setNegativeButton(android.R.string.cancel, null)
			.setCancelable(true)
			.create().show();
		}
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// No menu items are added; the callback only serves to catch a long press on an image.
		log.e("onCreateContextMenu() called");
		
		if (v instanceof WebView) {
			WebView webview = (WebView) v;
			WebView.HitTestResult result = webview.getHitTestResult();
			
			if (result != null) {
				int type = result.getType();
				String extra = result.getExtra();
				log.e("onCreateContextMenu()  : " + extra + " : type - " + type);
				
				// Only plain image hits start a download prompt, with extra as the image URL;
				// other hit types are ignored.
				if (type == WebView.HitTestResult.IMAGE_TYPE) {
					downloadConfirmPopup(extra);
				}
			}
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		// The Reload id has no item here; reloading uses the main_reload button instead.
		menu.add(0, mMenuOriginal, 0, getString(R.string.original)).setIcon(R.drawable.esc_original);
		menu.add(0, mMenuForward, 0, getString(R.string.forward)).setIcon(R.drawable.esc_forward);
		menu.add(0, mMenuStop, 0, getString(R.string.stop)).setIcon(R.drawable.esc_stop);
		menu.add(0, mMenuNew, 0, getString(R.string.new_browser)).setIcon(R.drawable.esc_new_browser);
		menu.add(0, mMenuInit, 0, getString(R.string.initialize)).setIcon(R.drawable.esc_init);
		menu.add(0, mMenuRegist, 0, getString(R.string.regist)).setIcon(android.R.drawable.ic_menu_edit);
        menu.add(0, mMenuInfo, 0, getString(R.string.info)).setIcon(android.R.drawable.ic_menu_info_details);
		
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		
		try {
			// getUrl is null before a tab loads, which throws and drops to the catch that hides
			// the item; otherwise the item shows only on mobile board-view pages.
			boolean original = mWebView[mCurrentTab].getUrl().startsWith("http://m.slrclub.com/v/");
			menu.findItem(mMenuOriginal).setVisible(original);
		}catch(Exception e) {
			menu.findItem(mMenuOriginal).setVisible(false);
		}
		
		try {
			menu.findItem(mMenuForward).setEnabled(mWebView[mCurrentTab].canGoForward());
		}catch(Exception e) {
			menu.findItem(mMenuForward).setEnabled(false);
		}
		
		// Stop shows only while onProgressChanged reports the current tab below 100.
		if (isLoading[mCurrentTab]) {
			menu.findItem(mMenuStop).setVisible(true);
		} else {
			menu.findItem(mMenuStop).setVisible(false);
		}
		
		try {
			// Init is offered only when the tab has history to discard.
			menu.findItem(mMenuInit).setVisible(mWebView[mCurrentTab].canGoBack());
		}catch(Exception e) {
			menu.findItem(mMenuInit).setVisible(false);
		}
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
        	case mMenuForward :
        		mWebView[mCurrentTab].goForward();
        		break;
        	case mMenuStop :
        		mWebView[mCurrentTab].stopLoading();
        		break;
        	case mMenuReload :
        		mWebView[mCurrentTab].reload();
        		break;
        	case mMenuNew :
        		// A tab that has loaded nothing yet has no URL to open.
        		if (mWebView[mCurrentTab].getUrl() == null) break;
        		Uri uri = Uri.parse(mWebView[mCurrentTab].getUrl());
        		startActivity(new Intent(Intent.ACTION_VIEW, uri));
        		break;
        	case mMenuInit :
        		// Replaces the tab's WebView with a new one, so its history and page state go, and
        		// it keeps the tab's index as its id.
        		mWebView[mCurrentTab].destroy();
        		mWebView[mCurrentTab] = new WebView(this);
        		setWebView(mWebView[mCurrentTab]);
        		mWebView[mCurrentTab].setId(mCurrentTab);
        		// mLoaded is usually true here, so webViewVisible only attaches the new view, and
        		// the next line reloads the stored URL.
        		webViewVisible(mCurrentTab, true);
        		loadTabUrl(mCurrentTab);
        		break;
        	case mMenuOriginal :
        		// Non-board URLs map to null, and then nothing is loaded.
        		String url = changeUrlToDesktop(mWebView[mCurrentTab].getUrl());
        		if (url != null) mWebView[mCurrentTab].loadUrl(url);
    			break;
        	case mMenuRegist :
        		registTabUrlPopup();
        		break;
        	case mMenuInfo :
        		showHelp();
        		break;
        }
		
		return true;
	}
	
	/**
	 * Click handler dispatched by view id for the reload, show and hide buttons and the six tabs.
	 */
	public void onClick(View v) {
		int id = v.getId();
		log.d("onClick() id = " + id);
		
		switch (id) {
		case R.id.main_reload :
			mWebView[mCurrentTab].reload();
			break;
		case R.id.main_show :
			tabAniStart(false);
			break;
		case R.id.main_hide :
			tabAniStart(true);
			break;
		case R.id.main_tab01 :
			webViewVisible(0, true);
			break;
		case R.id.main_tab02 :
			webViewVisible(1, true);
			break;
		case R.id.main_tab03 :
			webViewVisible(2, true);
			break;
		case R.id.main_tab04 :
			webViewVisible(3, true);
			break;
		case R.id.main_tab05 :
			webViewVisible(4, true);
			break;
		case R.id.main_tab06 :
			webViewVisible(5, true);
			break;
		}
	}
	
	/**
	 * An unknown view id falls back to tab 0. The tab is shown without loading its stored URL
	 * before the picker opens.
	 */
	@Override
	public boolean onLongClick(View v) {
		int id = v.getId();
		int tabNum = 0;
		
		switch(id) {
		case R.id.main_tab01 :
			tabNum = 0;
			break;
		case R.id.main_tab02 :
			tabNum = 1;
			break;
		case R.id.main_tab03 :
			tabNum = 2;
			break;
		case R.id.main_tab04 :
			tabNum = 3;
			break;
		case R.id.main_tab05 :
			tabNum = 4;
			break;
		case R.id.main_tab06 :
			tabNum = 5;
			break;
		}
		
		webViewVisible(tabNum, false);
		
		Intent intent = new Intent(this, ShortcutListActivity.class);
		startActivityForResult(intent, ACTIVITY_REGIST_NEW_URL);
		// Zero animation ids start the picker without a transition.
		overridePendingTransition(0, 0);
		
		return true;
	}
	
	private void showHelp() {
		// Reset on every open, so the help dialog always starts on the first image and each tap
		// switches between the two.
		mHelpImageFirst = true;
		final ImageView imageView = new ImageView(this);
		imageView.setImageResource(R.drawable.desc_01);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mHelpImageFirst)
					imageView.setImageResource(R.drawable.desc_02);
				else
					imageView.setImageResource(R.drawable.desc_01);
				
				mHelpImageFirst = !mHelpImageFirst;
			}
		});
		
		final Dialog helpDialog = new Dialog(this);
		helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		helpDialog.setContentView(imageView);
		helpDialog.show();
	}
	
	private void showHelpInit() {
		// The "first" flag defaults to true, so help shows on first launch and the stored false
		// stops it after that.
		SharedPreferences pref = getSharedPreferences("slrclub", Activity.MODE_PRIVATE);
		boolean isFirst = pref.getBoolean("first", true);
		
		if (isFirst) {
			showHelp();
			SharedPreferences.Editor edit = pref.edit();
			edit.putBoolean("first", false);
			edit.commit();
		}
	}
	
	/**
	 * Page progress reaches the activity through this client; most of its other callbacks only
	 * log.
	 */
	final class MainWebChromeClient extends WebChromeClient {
		
		private final Elog log = new Elog(getClass(), true);
		
		@Override
		public void onReceivedTitle(WebView view, String title) {
			log.w("onReceivedTitle() title - " + title);
		}
		
		@Override
		public void onRequestFocus(WebView view) {
			log.w("onRequestFocus() - " + view.getId());
			super.onRequestFocus(view);
		}
		
		/**
		 * view.getId() is used as the tab index, which holds because every tab WebView gets setId
		 * with its index.
		 */
		@Override
		public void onProgressChanged(WebView view, int progress) {
			if (progress == 100) {
				// Cookies are synced to storage when a page finishes, so performDownload can read
				// them from CookieManager.
				CookieSyncManager.getInstance().sync();
				isLoading[view.getId()] = false;
			} else {
				isLoading[view.getId()] = true;
			}
			
			// Background tabs update only their loading flag; the shared bar follows the tab on
			// screen.
			if (view.getId() == mCurrentTab) {
				if (progress < 100 && mProgress.getVisibility() == View.GONE)
					mProgress.setVisibility(View.VISIBLE);
				if (progress == 100 && mProgress.getVisibility() == View.VISIBLE)
					mProgress.setVisibility(View.GONE);
				mProgress.setProgress(progress);
			}
			
		}
		
		@Override
		public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
			log.w("onShowCustomView()");
		}
		
		@Override
		public void onHideCustomView() {
			log.w("onHideCustomView()");
		}
		
		@Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
			log.w("onConsoleMessage()1 - " + message + lineNumber + sourceID);
		}
        
        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
        	super.onReceivedIcon(view, icon);
        	log.w("chaos2", "onReceivedIcon() - " + icon);
        }
        
        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        	super.onReceivedTouchIconUrl(view, url, precomposed);
        	log.w("onReceivedTouchIconUrl() - " + url + precomposed);
        }
        
        /**
         * Both video hooks return null, so WebView uses its own defaults.
         */
        @Override
        public View getVideoLoadingProgressView() {
        	log.w("getVideoLoadingProgressView()");
        	return null;
        }
        
        @Override
        public Bitmap getDefaultVideoPoster() {
        	log.w("getDefaultVideoPoster()");
        	return null;
        }
        
	}
	
	/**
	 * Keeps all navigation inside the tab's WebView and logs page events.
	 */
	final class MainWebViewClient extends WebViewClient {
		
		private final Elog log = new Elog(getClass(), true);
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			log.i("onReceivedError() errorCode = " + errorCode + ", description = " + description + ", failingUrl = " + failingUrl);
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
		
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			log.i("onReceivedSslError()");
			// Cancelling stops any page whose certificate fails to verify; no prompt is shown.
			handler.cancel();
		}
		
		@Override
		public void onFormResubmission(WebView view, Message dontResend, Message resend) {
			log.i("onFormResubmission() ");
			// A form re-posted on reload or back is sent again without asking.
			resend.sendToTarget();
		}
		
		@Override
		public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
			log.i("doUpdateVisitedHistory() url = " + url + "\n     title = " + view.getTitle());
		}
		
		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
			return false;
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			log.e("shouldOverrideUrlLoading() - " + url);
			// Returning false lets the WebView itself load every link, so no link opens another
			// app.
			return false;
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			log.i("onPageStarted() : " + url);
			// Postpones the pending cookie sync while a new page starts loading.
			CookieSyncManager.getInstance().resetSync();
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			log.i("onPageFinished() : " + url + ", User Agent = " + view.getSettings().getUserAgentString());
		}
		
	}
	
}
