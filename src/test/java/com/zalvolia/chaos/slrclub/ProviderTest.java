/*
 * Exercises the tab content provider through the app's ContentResolver using raw column names. A
 * fresh install holds six rows seeded from Util.titleAndUrl, with iconid equal to the row
 * position. insert returns the table URI on success and null when the values or the table path
 * cannot be written. update and delete return how many rows the selection matched.
 */
package com.zalvolia.chaos.slrclub;

import static org.junit.Assert.*;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProviderTest {
	final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
	final Uri tabinfo = Uri.parse("content://com.zalvolia.chaos.slrclub.provider/tabinfo");

	ContentValues row(int iconid, String title, String url) {
		ContentValues values = new ContentValues();
		values.put("iconid", iconid);
		values.put("title", title);
		values.put("url", url);
		return values;
	}

	@Test
	public void freshInstallHoldsTheSixSeededTabsAndRowsCanBeChanged() {
		Cursor cursor = resolver.query(tabinfo, null, null, null, null);
		assertEquals(6, cursor.getCount());
		for (int i = 0; i < 6; i++) {
			cursor.moveToPosition(i);
			assertEquals(i, cursor.getInt(Util.DbColumnIconId));
			assertEquals(Util.titleAndUrl[i][0], cursor.getString(Util.DbColumnTitle));
			assertEquals(Util.titleAndUrl[i][1], cursor.getString(Util.DbColumnUrl));
		}
		cursor.close();

		// Both inserts share the title "Extra", so the update by title matches 2 rows and gives
		// both iconid 9. Deleting by "Changed" then removes both and leaves the six seeded rows.
		assertEquals(tabinfo, resolver.insert(tabinfo, row(7, "Extra", "http://m.slrclub.com/l/pr")));
		assertEquals(tabinfo, resolver.insert(tabinfo, row(8, "Extra", "http://m.slrclub.com/l/rf_forum")));
		assertEquals(2, resolver.update(tabinfo, row(9, "Changed", "http://m.slrclub.com/l/offrec"), "title = ?",
				new String[] { "Extra" }));
		cursor = resolver.query(tabinfo, null, "iconid = ?", new String[] { "9" }, null);
		assertEquals(2, cursor.getCount());
		cursor.close();
		assertEquals(2, resolver.delete(tabinfo, "title = ?", new String[] { "Changed" }));
		cursor = resolver.query(tabinfo, null, null, null, null);
		assertEquals(6, cursor.getCount());
		cursor.close();
	}

	@Test
	public void insertThatCannotBeWrittenGivesNull() {
		ContentValues values = row(1, "Bad", "http://m.slrclub.com");
		// An unknown column makes the insert fail, which the provider reports as null instead of
		// throwing.
		values.put("nosuchcolumn", 1);
		assertNull(resolver.insert(tabinfo, values));
		assertNull(resolver.insert(Uri.parse("content://com.zalvolia.chaos.slrclub.provider/nosuchtable"),
				row(1, "Bad", "http://m.slrclub.com")));
	}
}
