/*
 * Database-menu click handler that opens RegisterActivity without an "ID" extra.
 * EditClickListener, by contrast, passes the item id.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
	
	final PenaltyDBMenuActivity activity;
	
	RegisterClickListener(PenaltyDBMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
    	// 画面遷移
    	Intent intent = new Intent(activity.getApplicationContext(), RegisterActivity.class);
    	activity.startActivity(intent);
	}
	
}
