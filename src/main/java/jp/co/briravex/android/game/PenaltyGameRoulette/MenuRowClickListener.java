/*
 * Highlights the tapped row of the database menu table and shows that item's description in
 * textView_dbmenu1. The activity keeps the three cells of the last selection in titleView,
 * subtitleView and footerView. Those cells are first reset to the normal color, then replaced by
 * the new row's cells and dimmed.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

class MenuRowClickListener implements View.OnClickListener {
	
	final PenaltyDBMenuActivity activity;

	MenuRowClickListener(PenaltyDBMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// All three are null before the first selection, so the reset is skipped on that first
		// tap.
		if (activity.titleView != null && activity.subtitleView != null && activity.footerView != null)
		{
			//変数に登録した選択色を初期色に戻す
			activity.titleView.setBackgroundColor(PenaltyDBMenuActivity.cellBackgroundColor);
			activity.subtitleView.setBackgroundColor(PenaltyDBMenuActivity.cellBackgroundColor);
			activity.footerView.setBackgroundColor(PenaltyDBMenuActivity.cellBackgroundColor);
		}

		//選択した行（TableRow）
		TableRow tablerow = (TableRow) v;

		//選択した行のタイトルTextView
		activity.titleView  = (TextView) tablerow.getChildAt(0);
		activity.titleView.setBackgroundColor(PenaltyDBMenuActivity.dimColor);

		TextView textView1 = (TextView) activity.findViewById(R.id.textView_dbmenu1);

		//選択した行のサブタイトルTextView
		activity.subtitleView =(TextView) tablerow.getChildAt(1);
		activity.subtitleView.setBackgroundColor(PenaltyDBMenuActivity.dimColor);

		//選択した行のフッターTextView
		activity.footerView  = (TextView) tablerow.getChildAt(2);
		activity.footerView.setBackgroundColor(PenaltyDBMenuActivity.dimColor);

		// The first cell shows _id + 1000, so the text "1007" gives id 7, which is matched against
		// the loaded items. If no item matches, the description text is left as it was.
		int titleInt = Integer.parseInt(activity.titleView.getText().toString()) - 1000;
		
		for(PenaltyItem item : activity.items) {
			if(item.getId() == titleInt) {
				textView1.setText( item.getDescription() );
				break;
			}
		}
	}
	
}
