/*
 * Connects the game's ticker to its onTimer. The constructor registers the task only when context
 * and surface are set, and cancelTimer removes the stored task id.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import game.engine.android.core.common.base.TimerCallback;

class RouletteTimerListener implements TimerCallback {
	
	final PenaltyRoulette game;
	private int timerId;


	RouletteTimerListener(PenaltyRoulette game) {
		this.game = game;
		if ((null != game.context) && (null != game.surface)) {
			timerId = game.ticker.addTask(this, 1L, true);
		}
	}
	
	
	void cancelTimer() {
		if (null != game.ticker) {
			game.ticker.removeTask(timerId);
		}
	}
	
	
	@Override
	public void onTimer(int id, long time) {
		game.onTimer();
	}

}
