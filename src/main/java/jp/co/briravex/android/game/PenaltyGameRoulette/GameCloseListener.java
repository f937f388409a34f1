/*
 * Dialog button handler that stops the game's timers, then tells the game's listener about the
 * dismissal when one is set.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.content.DialogInterface;

class GameCloseListener implements DialogInterface.OnClickListener {
	
	final PenaltyRoulette game;
	
	
	GameCloseListener(PenaltyRoulette game) {
		this.game = game;
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		game.stopTimers();
		if (null != game.listener) {
			game.listener.onDismiss();
		}
	}
	
}
