/*
 * Dialog button handler that stops the game's timers before asking the game's listener, when one
 * is set, to retry.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.content.DialogInterface;

class GameRetryListener implements DialogInterface.OnClickListener {
	
	final PenaltyRoulette game;
	
	
	GameRetryListener(PenaltyRoulette game) {
		this.game = game;
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		game.stopTimers();
		if (null != game.listener) {
			game.listener.onRetry();
		}
	}
	
}
