/*
 * Click handler on the database menu screen that starts GroupEditActivity with a plain intent and
 * no extras.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.content.Intent;
import android.view.View;

class GroupEditClickListener implements View.OnClickListener {
	
	final PenaltyDBMenuActivity activity;

	GroupEditClickListener(PenaltyDBMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
    	// 画面遷移
    	Intent intent = new Intent(activity.getApplicationContext(), GroupEditActivity.class);
    	activity.startActivity(intent);
	}

}
