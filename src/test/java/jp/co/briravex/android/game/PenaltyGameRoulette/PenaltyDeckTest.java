/*
 * Tests PenaltyDeck.drawPenalties against a database that save fills row by row. The arguments
 * used here are group bits (0 for none), a flag that adds the items with ids below 1000, a top
 * level, a slot count and a number of lucky blanks. Own items come back as 1000 plus their row id
 * and blanks as 0.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PenaltyDeckTest {

	/** Saves an item as RegisterActivity does and returns its row id. */
	static long save(String subject, int level, int groups) {
		SQLiteDatabase db = new PenaltyDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("level", level);
		values.put("subject", subject);
		values.put("description", subject + "をしろ");
		values.put("groups", groups);
		long id = db.insert("items", null, values);
		db.close();
		return id;
	}

	@Test
	public void ownGroupOnlyOrWithSharedItems() {
		Context context = RuntimeEnvironment.getApplication();
		long inGroup1 = save("自作1", 2, 1);
		save("自作2", 2, 2 | 4);
		PenaltyDeck deck = new PenaltyDeck(context);

		// Group 1 without the other items yields only the group-1 item; the cap of 24 does not pad
		// the result.
		assertArrayEquals(new int[] { 1000 + (int) inGroup1 }, deck.drawPenalties(1, false, 5, 24, 0));
		int[] shared = deck.drawPenalties(0, true, 5, 1000, 0);
		int[] withShared = deck.drawPenalties(1, true, 5, 1000, 0);
		// Adding group 1 to the shared draw adds exactly one item, since the 2 | 4 item lacks bit
		// 1.
		assertEquals(shared.length + 1, withShared.length);
		assertTrue(Arrays.stream(withShared).anyMatch(id -> id == 1000 + inGroup1));
		assertTrue(Arrays.stream(shared).allMatch(id -> id < 1000));
		// Bit 4 matches the item saved with 2 | 4, so groups are selected by a bit test, not by
		// equality.
		assertEquals(1, deck.drawPenalties(4, false, 5, 24, 0).length);
	}

	@Test
	public void levelAndCountCapsAndLuckyBlanks() {
		PenaltyDeck deck = new PenaltyDeck(RuntimeEnvironment.getApplication());
		int[] easy = deck.drawPenalties(0, true, 1, 1000, 0);
		assertTrue(easy.length > 0);
		for (int id : easy) {
			assertEquals(1, deck.findById(id).getLevel());
		}

		// 12 slots with 4 blanks leave 8 penalties, and all 8 are distinct, so no item takes two
		// slots.
		int[] twelve = deck.drawPenalties(0, true, 5, 12, 4);
		assertEquals(12, twelve.length);
		assertEquals(4, Arrays.stream(twelve).filter(id -> id == 0).count());
		assertEquals(8, Arrays.stream(twelve).filter(id -> id != 0).distinct().count());

		// No more blanks than leave one penalty: with a single match nothing is blanked.
		long only = save("自作", 1, 8);
		deck = new PenaltyDeck(RuntimeEnvironment.getApplication());
		assertArrayEquals(new int[] { 1000 + (int) only }, deck.drawPenalties(8, false, 5, 12, 3));
	}
}
