/*
 * Keeps a rating bar at one or more: any value below 1, including 0, is set back to 1.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.widget.RatingBar;

class RatingBarListener implements RatingBar.OnRatingBarChangeListener {
	
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		// 1つも選択させない
		if( rating < 1 )
			ratingBar.setRating(1);
	}

}
