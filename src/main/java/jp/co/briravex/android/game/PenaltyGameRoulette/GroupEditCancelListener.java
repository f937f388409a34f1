/*
 * View click handler bound to one group edit activity; a click does nothing except finish that
 * activity.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.view.View;

class GroupEditCancelListener implements View.OnClickListener {
	
	final GroupEditActivity activity;
	
	
	GroupEditCancelListener(GroupEditActivity activity) {
		this.activity = activity;
	}
	
	
	/**
	 * Leaves the edit screen without calling saveGroups.
	 */
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
