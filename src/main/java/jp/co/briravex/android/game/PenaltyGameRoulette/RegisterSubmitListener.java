package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.view.View;

class RegisterSubmitListener implements View.OnClickListener {
	
	final RegisterActivity activity;
	
	
	RegisterSubmitListener(RegisterActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(View v) {
		// The screen closes only when the server registration reports success.
		if (activity.executeRegisterToServer(activity.item)) {
			activity.finish();
		}
	}
	
}
