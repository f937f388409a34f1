package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.content.DialogInterface;

class GameQuitListener implements DialogInterface.OnClickListener {

	final PenaltyRoulette game;
	
	
	GameQuitListener(PenaltyRoulette game) {
		this.game = game;
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Same as retry: the timers stop, then the listener's onRetry runs.
		game.stopTimers();
		if (null != game.listener) {
			game.listener.onRetry();
		}
	}
	
}
