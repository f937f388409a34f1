/*
 * Second step of the row delete flow. When Delete is picked in the edit/delete menu, it opens a
 * yes/no dialog. The dialog's OK button gets this listener, through which DeleteOkListener reaches
 * the owner's helper and the stored item id.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener{
	
	final RowLongClickListener owner;
	/**
	 * The database _id, already converted from the displayed number by RowLongClickListener.
	 */
	final int itemId;
	
	DeleteConfirmListener(RowLongClickListener owner, int id) {
		this.owner = owner;
		this.itemId = id;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
		builder.setMessage(R.string.text_dbmenu_dialog_delete);
		builder.setPositiveButton(owner.activity.getString(R.string.button_ok), new DeleteOkListener(this));
		builder.setNegativeButton(owner.activity.getString(R.string.button_cancel), new DeleteCancelListener());
		AlertDialog dialog1 = builder.create();
		dialog1.show();	
	}
	
}
