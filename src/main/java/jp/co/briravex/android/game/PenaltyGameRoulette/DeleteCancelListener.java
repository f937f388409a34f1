/*
 * Cancel handler for the delete prompt; it does nothing, so the item stays stored.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener{
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
	
}
