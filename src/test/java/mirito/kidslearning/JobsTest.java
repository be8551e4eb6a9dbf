/*
 * Drives the app through Robolectric the way a user would. Each test opens a topic's screen by
 * clicking the launcher's list. It then reads the screen's private fields (stringIds, mThumbIds,
 * voiceIDS, mplayer) by reflection, and reads drawables, media players and toasts through
 * Robolectric shadows. The helpers build on each other: start feeds open, and assertShows combines
 * field, player and shownRes into one check that picture, name and sound all agree.
 */
package mirito.kidslearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;

/** One test per job in the app, each through the screens as the launcher opens them. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	/**
	 * These mirror the launcher's two arrays in the same order, so a topic index in a test is its
	 * list position. For example, 3 is DAYS, which opens ShowDays.
	 */
	static final String[] TOPICS = { "BIRDS", "BODY PARTS", "COLORS", "DAYS", "FLOWERS", "FRUITS",
			"INSECTS", "MONTHS", "REPTILES", "SCHOOL ACCESSORIES", "SEVEN WONDERS", "SHAPES",
			"VEGETABLES", "VEHICLES", "WATER ANIMALS" };
	static final Class<?>[] SCREENS = { ShowBirds.class, ShowBodyParts.class, ShowColors.class,
			ShowDays.class, ShowFlowers.class, ShowFruits.class, ShowInsects.class,
			ShowMonths.class, ShowReptiles.class, ShowSchoolAcc.class, ShowSevenWonders.class,
			ShowShapes.class, ShowVegetables.class, ShowVehicles.class, ShowWaterAnimals.class };

	@Before
	public void setUp() {
		// isMute is static and outlives each test in the same JVM, so a mute set in one test would
		// otherwise carry into the next.
		HelperClass.isMute = false;
		// Tells the host's fake media engine that every sound exists; not app code.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(400, 0));
	}

	/** Opens topic i from the launcher, as a user does. */
	static ActivityController<? extends Activity> start(int topic) {
		MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The null view is allowed here, and position and id are both the topic. The launcher's
		// resulting startActivity is only recorded by Robolectric, not launched.
		launcher.getListView().performItemClick(null, topic, topic);
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		// The screen is built from the launcher's own intent, and setup runs it up to resumed, so
		// its first item is already showing. The controller is returned so callers can recreate
		// the screen.
		return Robolectric.buildActivity(SCREENS[topic].asSubclass(Activity.class), intent).setup();
	}

	static Activity open(int topic) {
		return start(topic).get();
	}

	static Object field(Activity screen, String name) throws Exception {
		// getDeclaredField searches only the screen's own class, not its superclasses. A missing
		// name fails the test with NoSuchFieldException.
		Field f = screen.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(screen);
	}

	static MediaPlayer player(Activity screen) throws Exception {
		return (MediaPlayer) field(screen, "mplayer");
	}

	static int shownRes(Activity screen, int id) {
		// Gives the resource id the view's current drawable was made from. This also works for the
		// ImageButtons, which are ImageViews.
		return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	/** Picture, name and the playing sound all show item i. */
	static void assertShows(Activity screen, int i) throws Exception {
		// The screen class and index label every failure, so a broken topic can be identified.
		String what = screen.getClass().getSimpleName() + " item " + i;
		assertEquals(what, ((String[]) field(screen, "stringIds"))[i],
				((TextView) screen.findViewById(R.id.textName)).getText().toString());
		assertEquals(what, (int) ((Integer[]) field(screen, "mThumbIds"))[i],
				shownRes(screen, R.id.imageView1));
		ShadowMediaPlayer sound = shadowOf(player(screen));
		assertEquals(what, (int) ((Integer[]) field(screen, "voiceIDS"))[i], sound.getSourceResId());
		assertEquals(what, ShadowMediaPlayer.State.STARTED, sound.getState());
	}

	static void swipe(Activity screen, float dx, float dy) {
		ImageView img = screen.findViewById(R.id.imageView1);
		long t = SystemClock.uptimeMillis();
		// A down, a midpoint move at 10 ms and an up at 20 ms. A 250 px move covers far more than
		// the listener's 100 px distance and 100 px/s speed limits. A 40 px move, a purely
		// vertical move and no move at all each fail one of its checks.
		float x = 400, y = 400;
		img.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		img.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
		img.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
	}

	@Test
	public void launcherOpensEachTopicsOwnScreen() {
		MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = launcher.getListView();
		assertEquals(15, list.getAdapter().getCount());
		for (int i = 0; i < 15; i++) {
			assertEquals(TOPICS[i], list.getAdapter().getItem(i));
			// Each click records one intent, and getNextStartedActivity removes it, so every
			// iteration sees only its own click's intent.
			list.performItemClick(null, i, i);
			assertEquals(SCREENS[i].getName(),
					shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void buttonsStepEveryScreenAndWrapAtBothEnds() throws Exception {
		for (int topic = 0; topic < 15; topic++) {
			Activity screen = open(topic);
			int n = ((Integer[]) field(screen, "voiceIDS")).length;
			assertShows(screen, 0);
			for (int i = 1; i <= n; i++) {
				click(screen, R.id.btnforward);
				// i % n makes the last forward click wrap to the first item. With n = 7, the
				// clicks show 1 through 6 and then 0. Backward from 0 then wraps to n - 1 and n -
				// 2.
				assertShows(screen, i % n);
			}
			click(screen, R.id.btnbackward);
			assertShows(screen, n - 1);
			click(screen, R.id.btnbackward);
			assertShows(screen, n - 2);
		}
	}

	@Test
	public void horizontalSwipesStepAndOtherTouchesDoNot() throws Exception {
		Activity screen = open(3);
		// A negative dx (finger moving left) steps forward. Stepping back from item 0 lands on 6,
		// which is the last of the seven DAYS items.
		swipe(screen, -250, 0);
		assertShows(screen, 1);
		swipe(screen, 250, 0);
		assertShows(screen, 0);
		swipe(screen, 250, 0);
		assertShows(screen, 6);
		MediaPlayer before = player(screen);
		swipe(screen, 40, 0);
		swipe(screen, 0, 250);
		swipe(screen, 0, 0);
		// No new player was made, so none of these three touches changed the item or its sound.
		assertSame(before, player(screen));
		assertShows(screen, 6);
	}

	@Test
	public void playRestartsTheItemsSoundOrToastsWhileMuted() throws Exception {
		Activity screen = open(5);
		click(screen, R.id.btnforward);
		MediaPlayer first = player(screen);
		click(screen, R.id.btnplay);
		// Play replaces the player rather than rewinding it: the old one is released (END), and
		// the new one is on the same item at position 0.
		assertNotSame(first, player(screen));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertShows(screen, 1);
		assertEquals(0, player(screen).getCurrentPosition());

		click(screen, R.id.btnspeaker);
		MediaPlayer muted = player(screen);
		click(screen, R.id.btnplay);
		assertEquals("Sound is Muted.", ShadowToast.getTextOfLatestToast());
		// While muted, play only shows the toast and keeps the existing player.
		assertSame(muted, player(screen));
	}

	@Test
	public void muteIsKeptForLaterSoundsAndOtherScreens() throws Exception {
		Activity birds = open(0);
		assertEquals(R.drawable.speaker, shownRes(birds, R.id.btnspeaker));
		click(birds, R.id.btnspeaker);
		assertTrue(HelperClass.isMute);
		assertEquals(R.drawable.mute, shownRes(birds, R.id.btnspeaker));
		// Muting sets the player's volume to 0. The next item's new player starts silent too,
		// because it reads the shared flag.
		assertEquals(0f, shadowOf(player(birds)).getLeftVolume(), 0f);
		click(birds, R.id.btnforward);
		assertEquals(0f, shadowOf(player(birds)).getLeftVolume(), 0f);

		Activity colors = open(2);
		// A screen opened later starts muted, with the mute icon, because it reads the static flag
		// when it starts.
		assertEquals(R.drawable.mute, shownRes(colors, R.id.btnspeaker));
		assertEquals(0f, shadowOf(player(colors)).getLeftVolume(), 0f);
		click(colors, R.id.btnspeaker);
		assertEquals(R.drawable.speaker, shownRes(colors, R.id.btnspeaker));
		assertEquals(1f, shadowOf(player(colors)).getLeftVolume(), 0f);

		click(birds, R.id.btnforward);
		// The birds screen still exists, and its next player follows the flag the colors screen
		// cleared.
		assertEquals(1f, shadowOf(player(birds)).getLeftVolume(), 0f);
	}

	@Test
	public void eachButtonsWordFitsInsideTheButton() {
		Activity screen = open(0);
		for (int id : new int[] { R.id.btnbackward, R.id.btnplay, R.id.btnspeaker, R.id.btnvolumeslider,
				R.id.btnforward }) {
			ImageButton button = screen.findViewById(id);
			RectF drawn = new RectF(button.getDrawable().getBounds());
			// Maps the drawable's bounds through the image matrix and then offsets them by the
			// padding, giving the drawn area in button coordinates. That area must stay inside the
			// padded box and be at least 24 px tall.
			button.getImageMatrix().mapRect(drawn);
			drawn.offset(button.getPaddingLeft(), button.getPaddingTop());
			String what = screen.getResources().getResourceEntryName(id) + " draws " + drawn;
			assertTrue(what, drawn.left >= button.getPaddingLeft() && drawn.top >= button.getPaddingTop()
					&& drawn.right <= button.getWidth() - button.getPaddingRight()
					&& drawn.bottom <= button.getHeight() - button.getPaddingBottom());
			assertTrue(what, drawn.height() >= 24);
		}
	}

	@Test
	public void volumeSliderSetsTheMusicVolume() throws Exception {
		Activity screen = open(13);
		AudioManager audio = (AudioManager) screen.getSystemService(Activity.AUDIO_SERVICE);
		// Setting volume 5 before the slider screen opens checks that the slider starts from the
		// stream's current value.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		click(screen, R.id.btnvolumeslider);
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(ShowVolumeSlider.class.getName(), intent.getComponent().getClassName());

		Activity slider = Robolectric.buildActivity(ShowVolumeSlider.class, intent).setup().get();
		SeekBar bar = slider.findViewById(R.id.volumeSlider);
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
		assertEquals(5, bar.getProgress());
		// A setProgress in code fires the listener, which writes 2 to the music stream.
		bar.setProgress(2);
		assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void backReleasesTheSoundAndClosesTheScreen() throws Exception {
		Activity screen = open(14);
		MediaPlayer sound = player(screen);
		screen.onBackPressed();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
		assertTrue(screen.isFinishing());
		// After back, the screen's player stays null, so a click creates no new sound.
		click(screen, R.id.btnforward);
		assertNull(player(screen));

		// Rotation closes the screen without back: the old sound is freed, the new screen plays.
		for (int topic = 9; topic <= 12; topic++) {
			ActivityController<? extends Activity> rotated = start(topic);
			MediaPlayer old = player(rotated.get());
			// recreate destroys the old instance. Its player must end up released, and the new
			// instance must be showing item 0 with its sound started.
			rotated.recreate();
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
			assertShows(rotated.get(), 0);
		}
	}
}
