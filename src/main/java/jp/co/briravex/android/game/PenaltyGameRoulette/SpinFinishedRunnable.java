/*
 * Posted when the wheel stops; hands values[selectedIndex] to the game's showPenalty if a game is
 * set.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

class SpinFinishedRunnable implements Runnable {

	final RouletteWheel wheel;
	
	
	SpinFinishedRunnable(RouletteWheel wheel) {
		this.wheel = wheel;
	}
	
	
	@Override
	public void run() {
		if (null != wheel.game) {
			wheel.game.showPenalty(wheel.values[wheel.selectedIndex]);
		}
	}

}
