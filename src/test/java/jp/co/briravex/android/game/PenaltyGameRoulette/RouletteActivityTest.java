/*
 * Plays RouletteActivity rounds and checks the result dialogs, with ShadowBitmapSurfaceView giving
 * the game view a surface to draw on. Settings go into the default SharedPreferences, and the
 * running PenaltyRoulette is read by reflection from the activity's private game field. stopRound
 * taps the GameView to stop the wheel. Because the result is posted from the timer thread,
 * awaitDialog polls the main looper until a new dialog shows; the other test classes reuse these
 * helpers.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import game.engine.android.core.common.base.GameView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBitmapSurfaceView.class)
public class RouletteActivityTest {

	/**
	 * Returns an editor, so callers must chain their puts and commit before building the activity
	 * that reads them.
	 */
	static SharedPreferences.Editor settings() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
	}

	static PenaltyRoulette game(RouletteActivity activity) throws Exception {
		// Ties the tests to the field name game; renaming that field makes them fail with
		// NoSuchFieldException.
		Field field = RouletteActivity.class.getDeclaredField("game");
		field.setAccessible(true);
		return (PenaltyRoulette) field.get(activity);
	}

	static GameView view(RouletteActivity activity) {
		// Expects the content view's first child to be a ViewGroup whose first child is the
		// GameView; any other layout gives a ClassCastException.
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		return (GameView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	/** Waits for the timer thread to post the result, then runs it on the main looper. */
	static AlertDialog awaitDialog(AlertDialog previous) throws InterruptedException {
		// Up to 400 tries 25 ms apart, about 10 seconds in all. Each try runs the main looper's
		// queued tasks, then accepts only a showing dialog other than previous, so a dismissed or
		// earlier dialog is skipped.
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			if (dialog != null && dialog != previous && dialog.isShowing()) {
				return dialog;
			}
			Thread.sleep(25);
		}
		fail("no dialog appeared");
		// fail always throws, so this return never runs; Java still needs one after the loop.
		return null;
	}

	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idling the main looper runs whatever the click posted, such as a new round or finish,
		// before the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Stops the spinning wheel with a tap and returns the dialog and the id under the pointer. */
	static AlertDialog stopRound(RouletteActivity activity, AlertDialog previous, int[] stoppedOn) throws Exception {
		GameView view = view(activity);
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		AlertDialog dialog = awaitDialog(previous);
		RouletteWheel wheel = game(activity).wheel;
		// The slot is read after the dialog has appeared, by which time selectedIndex points at
		// the slot the wheel stopped on.
		stoppedOn[0] = wheel.values[wheel.selectedIndex];
		return dialog;
	}

	@Test
	public void roundStopsOnTapAndShowsThePenaltyItStoppedOn() throws Exception {
		// No lucky slots, so the stop always lands on a real penalty that findById can return.
		settings().putString("setting_lucky", "0").commit();
		ActivityController<RouletteActivity> controller = Robolectric.buildActivity(RouletteActivity.class).setup();
		RouletteActivity activity = controller.get();
		PenaltyRoulette first = game(activity);
		// 24 is the wheel size when setting_roulette is unset.
		assertEquals(24, first.wheel.values.length);

		int[] id = new int[1];
		AlertDialog dialog = stopRound(activity, null, id);

		PenaltyItem item = new PenaltyDeck(activity).findById(id[0]);
		View content = dialog.findViewById(R.id.textViewDialog1_1).getRootView();
		assertEquals(item.getSubject(), shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.penalty_no) + id[0] + ")",
				((TextView) content.findViewById(R.id.textViewDialog1_1)).getText().toString());
		assertEquals(item.getDescription(), ((TextView) content.findViewById(R.id.textViewDialog1_3)).getText().toString());
		int[] stars = { R.id.imageViewDialog1_1, R.id.imageViewDialog1_2, R.id.imageViewDialog1_3, R.id.imageViewDialog1_4, R.id.imageViewDialog1_5 };
		// Star i + 1 shows exactly when i is below the level, so a level 3 item shows stars 1 to 3
		// and hides 4 and 5.
		for (int i = 0; i < stars.length; i++) {
			assertEquals(i < item.getLevel(), content.findViewById(stars[i]).getVisibility() == View.VISIBLE);
		}

		// OK must start a new round with a fresh PenaltyRoulette. The next stop passes the old
		// dialog as previous, so it is not mistaken for the new one.
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertNotSame(first, game(activity));
		dialog = stopRound(activity, dialog, id);
		assertFalse(activity.isFinishing());
		// The negative button ends play by finishing the activity.
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
		controller.destroy();
	}

	@Test
	public void luckySlotShowsTheLuckyDialogWithRetryAndBack() throws Exception {
		ActivityController<RouletteActivity> controller = Robolectric.buildActivity(RouletteActivity.class).setup();
		RouletteActivity activity = controller.get();
		PenaltyRoulette first = game(activity);
		// Default settings apply here. showPenalty(0) asks directly for the result of a lucky
		// slot, id 0, without spinning the wheel.
		first.showPenalty(0);
		AlertDialog dialog = awaitDialog(null);
		assertEquals(activity.getString(R.string.lucky_subject), shadowOf(dialog).getTitle().toString());

		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertNotSame(first, game(activity));
		game(activity).showPenalty(0);
		dialog = awaitDialog(dialog);
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
		controller.destroy();
	}

	@Test
	public void noMatchingItemShowsAnErrorNamingTheGroupAndOkCloses() throws Exception {
		// Group 1 is chosen, group1_check is false and no items were saved, so nothing matches.
		// The message must include setting_group_entry2, the entry this test pairs with group 1.
		settings().putString("setting_group", "1").commit();
		RuntimeEnvironment.getApplication().getSharedPreferences("groups", Context.MODE_PRIVATE).edit()
				.putBoolean("group1_check", false).commit();
		ActivityController<RouletteActivity> controller = Robolectric.buildActivity(RouletteActivity.class).setup();
		RouletteActivity activity = controller.get();

		// The error dialog appears during start-up, with no tap.
		AlertDialog dialog = awaitDialog(null);
		String message = shadowOf(dialog).getMessage().toString();
		assertTrue(message, message.contains(activity.getString(R.string.setting_group_entry2)));
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		controller.destroy();
	}
}
