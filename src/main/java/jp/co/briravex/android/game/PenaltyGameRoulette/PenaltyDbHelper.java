/*
 * Owns the penalty.db SQLite file, which has one items table holding id, level, subject,
 * description and group bits. loadItems reads the whole table into PenaltyItem objects ordered by
 * _id. createItem only builds an item in memory and does not touch the database.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/*
 * データベースヘルパークラス
 */
public class PenaltyDbHelper extends SQLiteOpenHelper {
	
	/**
	 * Opens a readable database and copies each row by column position, in the order of the
	 * projection. It then closes both the cursor and the database; an empty table gives an empty
	 * list.
	 */
	public ArrayList<PenaltyItem> loadItems() {
		SQLiteDatabase db = this.getReadableDatabase();
		PenaltyItem item;
		Cursor cursor;
		
		cursor = db.query(
			"items",
			new String[] {
				"_id","level","subject", "description", "groups"
			},
			null,
			null,
			null,
			null,
			"_id"
		);
		cursor.moveToFirst();
		int count = cursor.getCount();
		ArrayList<PenaltyItem> result = new ArrayList<>();
		
		for (int j = 0; j < count; j++)
		{
			item = new PenaltyItem(this);
			item.setId(cursor.getInt(0));
			item.setLevel(cursor.getInt(1));
			item.setSubject(cursor.getString(2));
			item.setDescription(cursor.getString(3));
			item.setGroups(cursor.getInt(4));
			result.add(item);
			
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return result;
	}

	public PenaltyDbHelper(Context context) {
		// Schema version 1. onUpgrade is empty, so raising this number leaves the existing table
		// unchanged.
		super(context, "penalty.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table items (_id integer primary key autoincrement, level integer,subject text not null,description text not null,groups integer);");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	public PenaltyItem createItem(int id, int groups, int level, String subject, String description) {
		PenaltyItem newItem = new PenaltyItem(this);
		newItem.setId(id);
		newItem.setGroups(groups);
		newItem.setLevel(level);
		newItem.setSubject(subject);
		newItem.setDescription(description);
		return newItem;
	}
	
}
