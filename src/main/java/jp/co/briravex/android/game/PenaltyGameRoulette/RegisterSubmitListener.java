package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.view.View;

class RegisterSubmitListener implements View.OnClickListener {
	
	final RegisterActivity activity;
	
	
	RegisterSubmitListener(RegisterActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(View v) {
		// The screen closes only when the item was saved.
		if (RegisterActivity.saveItem(activity, activity.item)) {
			activity.finish();
		}
	}
	
}
