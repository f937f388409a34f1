/*
 * Click handler that ends the main roulette activity by calling finish on it.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.view.View;

class FinishListener implements View.OnClickListener {
	
	final PenaltyGameRouletteActivity activity;
	
	FinishListener(PenaltyGameRouletteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		this.activity.finish();
	}
	
}
