/*
 * Dialog button handler whose callback ignores both the dialog and the button index.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.content.DialogInterface;

/**
 * Does nothing on click.
 */
class RegisterNoopListener implements DialogInterface.OnClickListener {
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
