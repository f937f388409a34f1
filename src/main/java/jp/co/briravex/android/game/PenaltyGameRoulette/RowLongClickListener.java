/*
 * Long-press handler for rows of the database menu table. It turns the first cell back into the
 * item id and shows an edit/delete choice. Each of the two buttons receives this listener, for its
 * activity and helper, together with the id.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

class RowLongClickListener implements View.OnLongClickListener {
	
	final PenaltyDBMenuActivity activity;
	final PenaltyDbHelper dbHelper;
	
	RowLongClickListener(PenaltyDBMenuActivity activity, PenaltyDbHelper dbHelper) {
		this.activity = activity;
		this.dbHelper = dbHelper;
	}

	@Override
	public boolean onLongClick(View v) {

		//選択した行（TableRow）
		TableRow tableRow = (TableRow) v;
		//一列目（テキスト）
		TextView textView = (TextView) tableRow.getChildAt(0);

		// The cell shows _id + 1000, so "1012" gives 12; non-numeric text throws
		// NumberFormatException.
		int id = Integer.parseInt( textView.getText().toString() ) - 1000;

		// 編集・削除の選択ダイアログ
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(R.string.text_dbmenu_dialog_title);
		builder.setPositiveButton(activity.getString(R.string.text_dbmenu_dialog_button1), new EditClickListener(this, id));
		builder.setNegativeButton(activity.getString(R.string.text_dbmenu_dialog_button2), new DeleteConfirmListener(this, id));
		AlertDialog dialog = builder.create();
		dialog.show();

		// Returning true consumes the long press, so no normal click follows it.
		return true;
	}

}
