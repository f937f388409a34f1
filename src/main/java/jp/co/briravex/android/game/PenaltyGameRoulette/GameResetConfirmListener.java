package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.content.DialogInterface;

class GameResetConfirmListener implements DialogInterface.OnClickListener {
	
	final PenaltyRoulette game;
	
	
	GameResetConfirmListener(PenaltyRoulette game) {
		this.game = game;
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The timers are stopped before the listener is told to dismiss, so no later tick reaches
		// a dismissed game.
		game.stopTimers();
		if (null != game.listener) {
			game.listener.onDismiss();
		}
	}
	
}
