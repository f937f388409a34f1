/*
 * Edit choice of the row menu: starts RegisterActivity and passes the item's database id under the
 * "ID" extra.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.content.DialogInterface;
import android.content.Intent;

class EditClickListener implements DialogInterface.OnClickListener{
	
	final RowLongClickListener owner;
	final int itemId;

	EditClickListener(RowLongClickListener owner, int id) {
		this.owner = owner;
		this.itemId = id;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(owner.activity.getApplicationContext(),RegisterActivity.class);
		// This is the _id itself, not the displayed number, which is _id + 1000.
		intent.putExtra("ID", itemId);
		owner.activity.startActivity(intent);
	}
	
}
