package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.content.DialogInterface;

/**
 * Does nothing on click. The activity argument is not kept.
 */
class RegisterNoopListener implements DialogInterface.OnClickListener {
	
	RegisterNoopListener(RegisterActivity activity) {
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
