/*
 * Dialog button handler that finishes its register activity, whichever button index is passed in.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.content.DialogInterface;

class RegisterDismissListener implements DialogInterface.OnClickListener {
	
	final RegisterActivity activity;
	
	
	RegisterDismissListener(RegisterActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
	
}
