/*
 * View click handler bound to a group edit activity; a click passes the activity to the static
 * saveGroups, then finishes it.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.view.View;

class GroupEditSaveListener implements View.OnClickListener {
	
	final GroupEditActivity activity;
	
	
	GroupEditSaveListener(GroupEditActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(View v) {
		// The edit screen always closes after saveGroups returns.
		GroupEditActivity.saveGroups(activity);
		activity.finish();
	}

}
