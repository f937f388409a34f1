/*
 * Callbacks fired by the game's dialog button handlers, for dismissal or retry.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

public interface RouletteListener {
	
	public void onDismiss();
	public void onRetry();

}
