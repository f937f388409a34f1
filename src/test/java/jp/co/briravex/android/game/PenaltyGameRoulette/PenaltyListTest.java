/*
 * Drives the list screen, PenaltyDBMenuActivity, and the register screen, RegisterActivity,
 * through their views, then reads the items table back with PenaltyDbHelper.loadItems. Dialogs are
 * found with RouletteActivityTest.awaitDialog and answered with press. The table layout keeps its
 * row 0 even when empty and adds one row per item, with the id, level and subject in its first
 * three cells. The tests cover adding, validation errors, editing through a long press and
 * deleting after a confirmation.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PenaltyListTest {

	private static ArrayList<PenaltyItem> saved() {
		return new PenaltyDbHelper(RuntimeEnvironment.getApplication()).loadItems();
	}

	private static String cell(TableLayout table, int row, int column) {
		return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
	}

	/**
	 * Sets the subject, description and rating but no group boxes; callers tick those separately.
	 * The RatingBar may adjust the rating, as the first test shows with 0 read back as 1.
	 */
	private static void fill(RegisterActivity activity, String subject, String description, float rating) {
		((EditText) activity.findViewById(R.id.editText_regist1)).setText(subject);
		((EditText) activity.findViewById(R.id.editText_regist2)).setText(description);
		((RatingBar) activity.findViewById(R.id.ratingBar_regist1)).setRating(rating);
	}

	@Test
	public void registeredItemShowsAsARowAndATapShowsItsDescription() {
		ActivityController<PenaltyDBMenuActivity> list = Robolectric.buildActivity(PenaltyDBMenuActivity.class).setup();
		// The add button starts RegisterActivity, and building the register screen from that same
		// intent opens it the way the list asked for it.
		list.get().findViewById(R.id.button_dbmenu1).performClick();
		Intent intent = shadowOf(list.get()).getNextStartedActivity();
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
		fill(register, "逆立ち", "10秒間逆立ちしろ", 0.0f);
		assertEquals(1.0f, ((RatingBar) register.findViewById(R.id.ratingBar_regist1)).getRating(), 0.0f);
		((CheckBox) register.findViewById(R.id.checkBox_regist2)).setChecked(true);
		register.findViewById(R.id.button_regist1).performClick();
		assertTrue(register.isFinishing());

		// The list must rebuild its table on resume, which is how it shows the new row after the
		// register screen closes.
		list.pause().resume();
		TableLayout table = (TableLayout) list.get().findViewById(R.id.tableLayout_dbmenu1);
		assertEquals(2, table.getChildCount());
		// The first own item has row id 1, so its shown id is 1000 + 1.
		assertEquals("1001", cell(table, 1, 0));
		assertEquals("1", cell(table, 1, 1));
		assertEquals("逆立ち", cell(table, 1, 2));
		assertEquals(2, saved().get(0).getGroups());

		// A tap shows that row's description below the table and marks the row with dimColor.
		table.getChildAt(1).performClick();
		assertEquals("10秒間逆立ちしろ", ((TextView) list.get().findViewById(R.id.textView_dbmenu1)).getText().toString());
		TextView first = (TextView) ((TableRow) table.getChildAt(1)).getChildAt(0);
		assertEquals(PenaltyDBMenuActivity.dimColor, ((ColorDrawable) first.getBackground()).getColor());
	}

	@Test
	public void missingFieldsShowAnErrorThatOkKeepsAndCancelCloses() throws Exception {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// The subject is empty while a group is ticked, so saving must raise an error dialog; OK
		// keeps the screen open for corrections.
		fill(register, "", "内容だけ", 2.0f);
		((CheckBox) register.findViewById(R.id.checkBox_regist1)).setChecked(true);
		register.findViewById(R.id.button_regist1).performClick();
		RouletteActivityTest.press(RouletteActivityTest.awaitDialog(null), AlertDialog.BUTTON_POSITIVE);
		assertFalse(register.isFinishing());

		fill(register, "名前", "内容", 2.0f);
		((CheckBox) register.findViewById(R.id.checkBox_regist1)).setChecked(false);
		// Both fields are filled but every group box is clear, and saving still fails, so at least
		// one group is needed. The negative button closes the screen, and nothing is written.
		register.findViewById(R.id.button_regist1).performClick();
		RouletteActivityTest.press(RouletteActivityTest.awaitDialog(null), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(register.isFinishing());
		assertTrue(saved().isEmpty());
	}

	@Test
	public void longPressEditOpensTheItemFilledAndSaveUpdatesIt() throws Exception {
		// Saved with groups 1 | 8, which the register screen must show as boxes 1 and 4 ticked and
		// box 2 clear.
		PenaltyDeckTest.save("腕立て", 3, 1 | 8);
		PenaltyDBMenuActivity list = Robolectric.buildActivity(PenaltyDBMenuActivity.class).setup().get();
		TableLayout table = (TableLayout) list.findViewById(R.id.tableLayout_dbmenu1);
		// The long press opens a dialog whose positive button edits; the started intent carries
		// row id 1 under "ID".
		table.getChildAt(1).performLongClick();
		RouletteActivityTest.press(RouletteActivityTest.awaitDialog(null), AlertDialog.BUTTON_POSITIVE);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(1, intent.getIntExtra("ID", -1));

		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
		assertEquals("腕立て", ((EditText) register.findViewById(R.id.editText_regist1)).getText().toString());
		assertEquals(3.0f, ((RatingBar) register.findViewById(R.id.ratingBar_regist1)).getRating(), 0.0f);
		assertTrue(((CheckBox) register.findViewById(R.id.checkBox_regist1)).isChecked());
		assertFalse(((CheckBox) register.findViewById(R.id.checkBox_regist2)).isChecked());
		assertTrue(((CheckBox) register.findViewById(R.id.checkBox_regist4)).isChecked());

		// Unticking box 1 leaves only box 4, so groups drop from 9 to 8. The row is updated in
		// place, so one row remains.
		fill(register, "腕立て(ハード)", "腕立てを50回しろ", 5.0f);
		((CheckBox) register.findViewById(R.id.checkBox_regist1)).setChecked(false);
		register.findViewById(R.id.button_regist1).performClick();
		assertTrue(register.isFinishing());
		ArrayList<PenaltyItem> items = saved();
		assertEquals(1, items.size());
		assertEquals("腕立て(ハード)", items.get(0).getSubject());
		assertEquals(5, items.get(0).getLevel());
		assertEquals(8, items.get(0).getGroups());
	}

	/**
	 * The long-press dialog's negative button opens a second dialog, and confirm picks its answer.
	 * Passing null as previous works only because the pressed dialog no longer shows; otherwise
	 * awaitDialog could return it again.
	 */
	private static void delete(TableLayout table, int row, int confirm) throws Exception {
		table.getChildAt(row).performLongClick();
		RouletteActivityTest.press(RouletteActivityTest.awaitDialog(null), AlertDialog.BUTTON_NEGATIVE);
		RouletteActivityTest.press(RouletteActivityTest.awaitDialog(null), confirm);
	}

	@Test
	public void deleteAsksFirstAndTheTableShowsWhatIsLeftDownToNone() throws Exception {
		PenaltyDeckTest.save("一", 1, 1);
		PenaltyDeckTest.save("二", 1, 1);
		PenaltyDBMenuActivity list = Robolectric.buildActivity(PenaltyDBMenuActivity.class).setup().get();
		TableLayout table = (TableLayout) list.findViewById(R.id.tableLayout_dbmenu1);

		// Cancelling the confirmation keeps both table rows and both database records.
		delete(table, 1, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(3, table.getChildCount());
		assertEquals(2, saved().size());

		// Deleting row 1 removes "一", so "二" moves up into row 1.
		delete(table, 1, AlertDialog.BUTTON_POSITIVE);
		assertEquals(2, table.getChildCount());
		assertEquals("二", cell(table, 1, 2));

		delete(table, 1, AlertDialog.BUTTON_POSITIVE);
		// With no items left, the table keeps only its first row.
		assertEquals(1, table.getChildCount());
		assertTrue(saved().isEmpty());
	}
}
