/*
 * Main-screen click handler that starts SettingActivity with a plain intent; the activity is kept
 * only to reach its context.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.content.Intent;
import android.view.View;

class OpenSettingListener implements View.OnClickListener {
	
	final PenaltyGameRouletteActivity activity;
	
	OpenSettingListener(PenaltyGameRouletteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
    	// 画面遷移
    	Intent intent = new Intent(this.activity.getApplicationContext(), SettingActivity.class);
    	this.activity.startActivity(intent);
	}

}
