/*
 * Dialog button handler that tells the game's listener about the dismissal, if one is set, without
 * calling stopTimers.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.content.DialogInterface;

class GameConfirmListener implements DialogInterface.OnClickListener {
	
	final PenaltyRoulette game;
	
	
	GameConfirmListener(PenaltyRoulette game) {
		this.game = game;
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (null != game.listener) {
			game.listener.onDismiss();
		}
	}
	
}
