/*
 * Checks how group names and preferences feed the screens. GroupEditActivity writes the
 * group1_text and group1_check keys into the "groups" SharedPreferences file, and RegisterActivity
 * labels its group checkboxes from that file. SettingActivity shows current values in its
 * summaries, and RouletteActivity builds its wheel from the default preferences, the groups file
 * and the item database. The helpers write those stores directly, so each test sets the state a
 * screen reads when it starts.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBitmapSurfaceView.class)
public class GroupAndSettingsTest {

	private static SharedPreferences groups() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("groups", Context.MODE_PRIVATE);
	}

	/**
	 * Opens the group editor and fills only the first group's name and shared box; the caller then
	 * clicks the button it wants to test.
	 */
	private static GroupEditActivity editGroup1(String name, boolean shared) {
		GroupEditActivity activity = Robolectric.buildActivity(GroupEditActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.editText_groupedit1)).setText(name);
		((CheckBox) activity.findViewById(R.id.checkBox_groupedit1)).setChecked(shared);
		return activity;
	}

	@Test
	public void groupNamesAreSavedOrLeftAndShowOnTheRegisterScreen() {
		GroupEditActivity activity = editGroup1("会社", false);
		activity.findViewById(R.id.button_groupedit1).performClick();
		assertTrue(activity.isFinishing());
		assertEquals("会社", groups().getString("group1_text", ""));
		assertFalse(groups().getBoolean("group1_check", true));

		// Group 1 gets new text, but button_groupedit2 is clicked instead, and the stored name
		// stays "会社". So that button finishes the screen without writing group 1. The group 2
		// field starts empty because nothing was stored for it.
		activity = editGroup1("家族", true);
		assertEquals("", ((EditText) activity.findViewById(R.id.editText_groupedit2)).getText().toString());
		activity.findViewById(R.id.button_groupedit2).performClick();
		assertTrue(activity.isFinishing());
		assertEquals("会社", groups().getString("group1_text", ""));

		// Group 1 has a name, so its box reads the group label, " : " and the name; group 2 has
		// none and shows the bare label.
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		assertEquals(register.getString(R.string.text_group1) + " : 会社",
				((CheckBox) register.findViewById(R.id.checkBox_regist1)).getText().toString());
		assertEquals(register.getString(R.string.text_group2),
				((CheckBox) register.findViewById(R.id.checkBox_regist2)).getText().toString());
	}

	@Test
	public void settingSummariesShowTheCurrentValue() {
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// With nothing stored, each summary ends in a "[現在値: ...]" suffix holding the default: 24
		// for the roulette and the default group.
		ListPreference roulette = (ListPreference) activity.findPreference("setting_roulette");
		assertTrue(roulette.getSummary().toString().endsWith("[現在値: 24マス]"));
		assertTrue(activity.findPreference("setting_group").getSummary().toString().endsWith("[現在値: デフォルト]"));

		// Setting the value through the preference must refresh the summary at once, without
		// restarting the screen.
		roulette.setValue("36");
		assertTrue(roulette.getSummary().toString().endsWith("[現在値: 36マス]"));
	}

	@Test
	public void roundsAreBuiltFromTheSettings() throws Exception {
		// Level 1, a 12-slot wheel and 2 lucky slots: lucky slots hold id 0, and every other slot
		// holds an item the deck reports at level 1.
		RouletteActivityTest.settings().putString("setting_level", "1").putString("setting_roulette", "12")
				.putString("setting_lucky", "2").commit();
		ActivityController<RouletteActivity> round = Robolectric.buildActivity(RouletteActivity.class).setup();
		RouletteActivity activity = round.get();
		int[] values = RouletteActivityTest.game(activity).wheel.values;
		assertEquals(12, values.length);
		PenaltyDeck deck = new PenaltyDeck(activity);
		int lucky = 0;
		for (int id : values) {
			if (id == 0) {
				lucky++;
			} else {
				assertEquals(1, deck.findById(id).getLevel());
			}
		}
		assertEquals(2, lucky);
		// Ends this round's activity before the next one is built from the changed settings.
		round.destroy();

		// An own item in group 1 shows on the wheel as 1000 plus its row id. With group 1 chosen,
		// no lucky slots and group1_check false, the wheel holds only that item, and the game
		// keeps the group's name.
		long own = PenaltyDeckTest.save("自作", 1, 1);
		RouletteActivityTest.settings().putString("setting_group", "1").putString("setting_lucky", "0").commit();
		groups().edit().putBoolean("group1_check", false).putString("group1_text", "会社").commit();
		round = Robolectric.buildActivity(RouletteActivity.class).setup();
		PenaltyRoulette game = RouletteActivityTest.game(round.get());
		assertArrayEquals(new int[] { 1000 + (int) own }, game.wheel.values);
		assertEquals("会社", game.groupText);
		round.destroy();
	}
}
