/*
 * Main-screen click handler that starts RouletteActivity through an intent built on the
 * application context.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.content.Intent;
import android.view.View;

class OpenRouletteListener implements View.OnClickListener {
	
	final PenaltyGameRouletteActivity activity;
	
	OpenRouletteListener(PenaltyGameRouletteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
    	// 画面遷移
    	Intent intent = new Intent(this.activity.getApplicationContext(), RouletteActivity.class);
    	this.activity.startActivity(intent);
	}

}
