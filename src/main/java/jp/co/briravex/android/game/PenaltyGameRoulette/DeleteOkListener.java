/*
 * Deletes the chosen item from the items table by its _id. It reaches the helper and the activity
 * through the two-level owner chain, then rebuilds the activity's table.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DeleteOkListener implements DialogInterface.OnClickListener{
	
	final DeleteConfirmListener owner;
	
	DeleteOkListener(DeleteConfirmListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

		SQLiteOpenHelper helper = owner.owner.dbHelper;
		int id = owner.itemId;
		SQLiteDatabase db = helper.getWritableDatabase();
		db.delete("items", "_id = ?",new String[] { Integer.toString(id) });
		db.close();

		// Called after the database is closed, so the rebuilt table reflects the delete.
		owner.owner.activity.populateTable();
	}
	
}
