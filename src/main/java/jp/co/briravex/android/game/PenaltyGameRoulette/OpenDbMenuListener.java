/*
 * Main-screen click handler that opens PenaltyDBMenuActivity, the screen that lists the stored
 * items, using an intent built on the application context.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.content.Intent;
import android.view.View;

class OpenDbMenuListener implements View.OnClickListener {
	
	final PenaltyGameRouletteActivity activity;
	
	OpenDbMenuListener(PenaltyGameRouletteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
    	// 画面遷移
    	Intent intent = new Intent(this.activity.getApplicationContext(), PenaltyDBMenuActivity.class);
    	this.activity.startActivity(intent);
	}
	
}
