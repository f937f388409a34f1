/*
 * View click handler bound to one register activity, used to leave that screen from a view click.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.view.View;

class RegisterCancelListener implements View.OnClickListener {
	
	final RegisterActivity activity;
	
	
	RegisterCancelListener(RegisterActivity activity) {
		this.activity = activity;
	}
	
	
	/**
	 * Closes the register screen without calling saveItem.
	 */
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
