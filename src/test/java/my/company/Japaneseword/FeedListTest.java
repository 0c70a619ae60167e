/*
 * Writes RSS feeds into a temporary folder that a FeedServer serves, then opens feed lists through
 * launcher rows. It checks rows, taps, long-press saves, the options menu, filtering and
 * unreadable feeds. Each test gets a new folder and a new server, started before it and closed
 * after it. Lists fill from their own threads, so each open waits in Screens.loaded. savedText
 * reads back the text that the menu's dialog starts newsdetail1 with.
 */
package my.company.Japaneseword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.ListView;

import newssites.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** The feed lists, reached from the launcher, reading feeds from the news sites' stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedListTest {
	/**
	 * Zero-based launcher rows: 1 opens sk2Activity, 12 nhk1Activity and 20 ep1Activity, following
	 * JapanesewordActivity.SCREENS.
	 */
	private static final int SANKEI_AFFAIRS = 1, NHK_MAIN = 12, CE_POLITICS = 20;
	/**
	 * Matches one whole save: a line with the save time in digits marked with 시 and 분, the
	 * article, then 26 dashes and a newline. matches() must cover the entire text, so two saves
	 * would fail it.
	 */
	private static final String SAVED = "Saved Time:\\d{4}\\.\\d{2}\\.\\d{2}\\.\\d{2}시\\d{2}분\n予算案が成立しました。\n-{26}\n";

	@Rule
	public TemporaryFolder feeds = new TemporaryFolder();
	private FeedServer server;

	@Before
	public void startServer() throws Exception {
		// The server serves this folder, and writeFeed stores each feed under its host and path
		// inside it.
		server = new FeedServer(feeds.getRoot().toPath());
	}

	@After
	public void stopServer() {
		// unreadableFeedLeavesAnEmptyListOnScreen has already closed the server, so a second close
		// here must do no harm.
		server.close();
	}

	private static ListActivity open(int row) throws InterruptedException {
		return Screens.loaded(Screens.openFromLauncher(row).get());
	}

	private static Intent tap(ListActivity screen, int position) {
		// Runs the list's click handler and returns the Intent it started, without starting that
		// screen.
		screen.getListView().performItemClick(null, position, position);
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void japaneseFeedListsTitleAndDateInFeedOrderAndOpensTheDescription() throws Exception {
		// Each item is title, date and description; writeFeed wraps the description in CDATA, so
		// the p tags reach the list intact.
		Screens.writeFeed(feeds.getRoot().toPath(), "http://sankei.jp.msn.com/rss/news/affairs.xml", "UTF-8",
				new String[] {"東京で火事", "Mon, 06 Apr 2026 09:00:00 +0900", "<p>東京で火事があった。</p>"},
				new String[] {"大阪で祭り", "Mon, 06 Apr 2026 10:00:00 +0900", "大阪で祭りが開かれた。"});
		ListActivity list = open(SANKEI_AFFAIRS);

		assertEquals(2, list.getListAdapter().getCount());
		// A row is the title and date joined with nothing between, in feed order; with only two
		// rows, the channel's own title is not one of them.
		assertEquals("東京で火事Mon, 06 Apr 2026 09:00:00 +0900", list.getListAdapter().getItem(0));
		assertEquals("大阪で祭りMon, 06 Apr 2026 10:00:00 +0900", list.getListAdapter().getItem(1));
		Intent detail = tap(list, 1);
		assertEquals(newsdetail.class.getName(), detail.getComponent().getClassName());
		// Tapping row 1 passes that item's description to newsdetail as "news".
		assertEquals("大阪で祭りが開かれた。", detail.getStringExtra("news"));
	}

	@Test
	public void chineseGb2312FeedDecodesAndOpensTheChineseArticle() throws Exception {
		// The bytes are written in gb2312 and the XML declaration names it, so the list must
		// decode by that declaration to show the Chinese titles.
		Screens.writeFeed(feeds.getRoot().toPath(), "http://www.ce.cn/xwzx/gnsz/index_6273.xml", "gb2312",
				new String[] {"国务院召开会议", "2026-04-09", "会议部署经济工作。"},
				new String[] {"乡村建设", "2026-04-10", "各地推进乡村建设。"});
		ListActivity list = open(CE_POLITICS);

		assertEquals("国务院召开会议2026-04-09", list.getListAdapter().getItem(0));
		assertEquals("乡村建设2026-04-10", list.getListAdapter().getItem(1));
		Intent detail = tap(list, 0);
		// The Chinese feed's row opens newsdetatilcbcActivity instead of newsdetail.
		assertEquals(newsdetatilcbcActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("会议部署经济工作。", detail.getStringExtra("news"));
	}

	@Test
	public void longPressSavesTheArticleAndTheMenuShowsOrClearsIt() throws Exception {
		ActivityController<? extends Activity> controller = saveFromNhk();

		assertTrue(savedText(controller.get(), AlertDialog.BUTTON_POSITIVE).matches(SAVED));
		// recreate destroys and rebuilds the activity, and the save still shows afterwards, so it
		// must be kept outside the instance.
		controller.recreate();
		Screens.loaded(controller.get());
		assertTrue(savedText(controller.get(), AlertDialog.BUTTON_POSITIVE).matches(SAVED));
		// The negative button clears the save; what it returns is not needed.
		savedText(controller.get(), AlertDialog.BUTTON_NEGATIVE);
		// After clearing, the positive button still opens newsdetail1, with an empty string rather
		// than null.
		assertEquals("", savedText(controller.get(), AlertDialog.BUTTON_POSITIVE));
	}

	@Test
	public void savesAndClearsOutliveLeavingTheScreenWithBack() throws Exception {
		back(saveFromNhk());

		// A different list shows the save made on the NHK_MAIN list, so saves are shared between
		// feed lists.
		ActivityController<? extends Activity> other = Screens.openFromLauncher(CE_POLITICS);
		Screens.loaded(other.get());
		assertTrue(savedText(other.get(), AlertDialog.BUTTON_POSITIVE).matches(SAVED));
		savedText(other.get(), AlertDialog.BUTTON_NEGATIVE);
		back(other);
		// Clearing from the other list also empties what NHK_MAIN shows when it is opened again.
		assertEquals("", savedText(open(NHK_MAIN), AlertDialog.BUTTON_POSITIVE));
	}

	/** Opens the NHK list on a one-item feed and long-presses its row. */
	private ActivityController<? extends Activity> saveFromNhk() throws Exception {
		Screens.writeFeed(feeds.getRoot().toPath(), "http://www3.nhk.or.jp/rss/news/cat0.xml", "UTF-8",
				new String[] {"予算成立", "Tue, 07 Apr 2026", "予算案が成立しました。"});
		ActivityController<? extends Activity> controller = Screens.openFromLauncher(NHK_MAIN);
		ListView rows = Screens.loaded(controller.get()).getListView();
		// Calls the long-click listener directly with a null view; position 0 picks the feed's
		// only item.
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
		return controller;
	}

	private static void back(ActivityController<? extends Activity> controller) {
		// onBackPressed must finish the screen; the controller then runs pause, stop and destroy
		// as the system would.
		controller.get().onBackPressed();
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();
	}

	/** Picks the menu item, presses a button of its dialog, and gives the text newsdetail1 was opened with. */
	private static String savedText(Activity screen, int button) {
		RoboMenu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		// The saved-article item must be the menu's first item, with id Menu.FIRST.
		assertEquals(Menu.FIRST, menu.getItem(0).getItemId());
		screen.onOptionsItemSelected(menu.getItem(0));
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Runs what the button click posted before looking for a started screen.
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(screen).getNextStartedActivity();
		// Null means the button started no screen.
		if (next == null) {
			return null;
		}
		assertEquals(newsdetail1.class.getName(), next.getComponent().getClassName());
		return next.getStringExtra("news");
	}

	@Test
	public void feedIsReadOffTheMainThread() throws Exception {
		Screens.writeFeed(feeds.getRoot().toPath(), "http://sankei.jp.msn.com/rss/news/affairs.xml", "UTF-8",
				new String[] {"東京で火事", "Mon, 06 Apr 2026", "東京で火事があった。"});
		// While the server is held, setup must return before any rows arrive: the adapter is still
		// null, so the feed cannot be read on the main thread.
		server.hold();
		ListActivity list = (ListActivity) Screens.openFromLauncher(SANKEI_AFFAIRS).get();
		assertNull(list.getListAdapter());

		server.release();
		assertEquals("東京で火事Mon, 06 Apr 2026", Screens.loaded(list).getListAdapter().getItem(0));
	}

	@Test
	public void filteredRowsOpenAndSaveTheirOwnArticle() throws Exception {
		Screens.writeFeed(feeds.getRoot().toPath(), "http://www.ce.cn/xwzx/gnsz/index_6273.xml", "gb2312",
				new String[] {"国务院召开会议", "2026-04-09", "会议部署经济工作。"},
				new String[] {"乡村建设", "2026-04-10", "各地推进乡村建设。"});
		ListActivity list = open(CE_POLITICS);
		ListView rows = list.getListView();
		// Filtering happens asynchronously, so the test waits up to 10 seconds for one row to be
		// left.
		rows.setFilterText("乡村");
		Screens.idleUntil(() -> rows.getCount() == 1, 10000);

		assertEquals("乡村建设2026-04-10", rows.getItemAtPosition(0));
		// Position 0 is now the feed's second item, and both the tap and the long-press must use
		// that filtered row rather than the feed's first item.
		assertEquals("各地推进乡村建设。", tap(list, 0).getStringExtra("news"));
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
		assertTrue(savedText(list, AlertDialog.BUTTON_POSITIVE).contains("\n各地推进乡村建设。\n"));
	}

	@Test
	public void unreadableFeedLeavesAnEmptyListOnScreen() throws Exception {
		// No feed was written, so nothing is found at this address; the next list runs with the
		// server closed. open() waits for an adapter, so both lists must still set an empty one
		// and stay open.
		ListActivity notFound = open(SANKEI_AFFAIRS);
		server.close();
		ListActivity noServer = open(NHK_MAIN);

		for (ListActivity list : new ListActivity[] {notFound, noServer}) {
			assertEquals(0, list.getListAdapter().getCount());
			assertFalse(list.isFinishing());
		}
	}
}
