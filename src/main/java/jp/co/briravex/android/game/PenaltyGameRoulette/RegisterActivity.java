/*
 * Form for creating or editing one penalty: subject, description, a level on a rating bar, and
 * four group checkboxes labelled with names from the "groups" preferences. onCreate reads the "ID"
 * intent extra. A value of -1, or an id with no matching row, means a new entry; otherwise the row
 * is read from the items table and shown in the form. saveItem copies the form into item, checks
 * it, and then inserts or updates the row, with itemId deciding which. The submit and cancel
 * buttons get listeners that hold this activity.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

public class RegisterActivity extends Activity
{
	/**
	 * -1 marks a new entry; any other value is the _id of the row being edited.
	 */
	int itemId;
	/**
	 * Filled in by onCreate and changed in place by saveItem.
	 */
	PenaltyItem item;

	/**
	 * 入力内容を項目に反映してデータベースへ保存する。
	 * 入力が足りない場合はダイアログを表示して false を返す
	 */
	static boolean saveItem(RegisterActivity activity, PenaltyItem item)
	{
		{
			// Form values are copied into item before validation, so item keeps the edits even
			// when saving is refused.
			EditText editText = (EditText) activity.findViewById(R.id.editText_regist1);
			item.setSubject(editText.getText().toString());
		}
		{
			EditText editText = (EditText) activity.findViewById(R.id.editText_regist2);
			item.setDescription(editText.getText().toString());
		}
		{
			RatingBar ratingBar = (RatingBar) activity.findViewById(R.id.ratingBar_regist1);
			// The cast drops the fraction; for example, a rating of 2.5 is stored as level 2.
			item.setLevel((int) ratingBar.getRating());
		}

		{
			// Checkboxes 1 to 4 pass 1, 2, 4 and 8 to addGroup and removeGroups. onCreate reads
			// them back with hasGroup using the same values, so both lists must stay in the same
			// order.
			CheckBox checkBox = (CheckBox) activity.findViewById(R.id.checkBox_regist1);
			if (checkBox.isChecked())
			{
				item.addGroup(1);
			}
			else
			{
				item.removeGroups(1);
			}
		}
		{
			CheckBox checkBox = (CheckBox) activity.findViewById(R.id.checkBox_regist2);
			if (checkBox.isChecked())
			{
				item.addGroup(2);
			}
			else
			{
				item.removeGroups(2);
			}
		}
		{
			CheckBox checkBox = (CheckBox) activity.findViewById(R.id.checkBox_regist3);
			if (checkBox.isChecked())
			{
				item.addGroup(4);
			}
			else
			{
				item.removeGroups(4);
			}
		}
		{
			CheckBox checkBox = (CheckBox) activity.findViewById(R.id.checkBox_regist4);
			if (checkBox.isChecked())
			{
				item.addGroup(8);
			}
			else
			{
				item.removeGroups(8);
			}
		}

		// Saving needs a non-empty subject, a non-empty description, and a groups value other than
		// 0.
		if (!"".equals(item.getSubject()) && !"".equals(item.getDescription()) && item.getGroups() != 0)
		{
			PenaltyDbHelper helper = new PenaltyDbHelper(activity.getApplicationContext());

			ContentValues values = new ContentValues();
			values.put("level", item.getLevel());
			values.put("subject", item.getSubject());
			values.put("description", item.getDescription());
			values.put("groups", item.getGroups());

			// The writable database is closed right after its single write.
			SQLiteDatabase db = helper.getWritableDatabase();
			if (activity.itemId == -1)
			{
				db.insert("items", null, values);
			}
			else
			{
				// The update matches on item's id, which onCreate set from the loaded row.
				db.update("items", values, "_id = ?", new String[] { Integer.toString(item.getId()) });
			}
			db.close();

			return true;
		}

		// When validation fails, the OK button leaves the form open and the cancel button's
		// listener gets the activity. The method returns false without writing anything.
		new AlertDialog.Builder(activity).setMessage(R.string.text_regist_dialog_err)
				.setPositiveButton(activity.getString(R.string.button_ok), new RegisterNoopListener())
				.setNegativeButton(activity.getString(R.string.button_cancel), new RegisterDismissListener(activity))
				.create().show();

		return false;
	}

	/**
	 * onCreate
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.register);

		{
			RatingBar ratingBar = (RatingBar) this.findViewById(R.id.ratingBar_regist1);
			// The level starts at 1; for an existing entry it is overwritten further down from the
			// loaded row.
			ratingBar.setRating(1.0f);
			ratingBar.setOnRatingBarChangeListener(new RatingBarListener());
		}
		{
			Button button = (Button) this.findViewById(R.id.button_regist1);
			button.setOnClickListener(new RegisterSubmitListener(this));
		}
		{
			Button button = (Button) this.findViewById(R.id.button_regist2);
			button.setOnClickListener(new RegisterCancelListener(this));
		}

		{
			// An empty saved group name keeps the layout's own checkbox label. Otherwise the label
			// becomes the group's string resource, then " : ", then the saved name.
			SharedPreferences settings = this.getSharedPreferences("groups", Context.MODE_PRIVATE);
			{
				CheckBox checkBox = (CheckBox) this.findViewById(R.id.checkBox_regist1);
				{
					String group1 = settings.getString("group1_text", "");
					if (!"".equals(group1))
					{
						checkBox.setText(this.getString(R.string.text_group1) + " : " + group1);
					}
				}
			}

			{
				CheckBox checkBox = (CheckBox) this.findViewById(R.id.checkBox_regist2);
				{
					String group2 = settings.getString("group2_text", "");
					if (!"".equals(group2))
					{
						checkBox.setText(this.getString(R.string.text_group2) + " : " + group2);
					}
				}
			}

			{
				CheckBox checkBox = (CheckBox) this.findViewById(R.id.checkBox_regist3);
				{
					String group3 = settings.getString("group3_text", "");
					if (!"".equals(group3))
					{
						checkBox.setText(this.getString(R.string.text_group3) + " : " + group3);
					}
				}
			}

			{
				CheckBox checkBox = (CheckBox) this.findViewById(R.id.checkBox_regist4);
				{
					String group4 = settings.getString("group4_text", "");
					if (!"".equals(group4))
					{
						checkBox.setText(this.getString(R.string.text_group4) + " : " + group4);
					}
				}
			}
		}

		{
			/**
			 * ペナルティーの構造体
			 */
			this.itemId = this.getIntent().getIntExtra("ID", -1);

			{
				PenaltyDbHelper helper = new PenaltyDbHelper(this.getApplicationContext());

				if (this.itemId == -1)
				{
					this.item = new PenaltyItem(helper);
				}
				else
				{
					SQLiteDatabase db = helper.getReadableDatabase();

					// Selects rows whose _id equals itemId; only the first one is read.
					Cursor cursor = db.query("items", new String[] { "_id", "level", "subject", "description", "groups" }, "_id = ?",
							new String[] { Integer.toString(this.itemId) }, null, null, "_id");
					// On an empty cursor moveToFirst returns false, and the column reads run only
					// when getCount is above 0.
					cursor.moveToFirst();
					this.item = null;
					if (cursor.getCount() > 0)
					{
						this.item = new PenaltyItem(helper);
						this.item.setId(cursor.getInt(0));
						this.item.setLevel(cursor.getInt(1));
						this.item.setSubject(cursor.getString(2));
						this.item.setDescription(cursor.getString(3));
						this.item.setGroups(cursor.getInt(4));
					}
					cursor.close();

					db.close();

					// A found row fills the form: the heading gets the number text plus the id,
					// and the fields, rating and checkboxes come from item.
					if (this.item != null)
					{
						{
							final TextView textview = (TextView) this.findViewById(R.id.textView_regist1);
							textview.setText(this.getString(R.string.text_number) + this.itemId);
						}

						{
							final EditText editText = (EditText) this.findViewById(R.id.editText_regist1);
							editText.setText(this.item.getSubject());
						}
						{
							final EditText editText = (EditText) this.findViewById(R.id.editText_regist2);
							editText.setText(this.item.getDescription());
						}

						{
							final RatingBar ratingBar = (RatingBar) this.findViewById(R.id.ratingBar_regist1);
							ratingBar.setRating(this.item.getLevel());
						}

						{
							final CheckBox checkBox = (CheckBox) this.findViewById(R.id.checkBox_regist1);
							checkBox.setChecked(this.item.hasGroup(1));
						}
						{
							final CheckBox checkBox = (CheckBox) this.findViewById(R.id.checkBox_regist2);
							checkBox.setChecked(this.item.hasGroup(2));
						}
						{
							final CheckBox checkBox = (CheckBox) this.findViewById(R.id.checkBox_regist3);
							checkBox.setChecked(this.item.hasGroup(4));
						}
						{
							final CheckBox checkBox = (CheckBox) this.findViewById(R.id.checkBox_regist4);
							checkBox.setChecked(this.item.hasGroup(8));
						}
					}
					else
					{
						// When no row matched, the screen falls back to a new entry, so a later
						// save inserts rather than updates.
						this.itemId = -1;
						this.item = new PenaltyItem(helper);
					}
				}
			}
		}
	}

	/**
	 * onDestroy
	 */
	@Override
	public void onDestroy()
	{
		{
			// Listeners are detached and item is dropped when the screen goes away.
			RatingBar ratingBar = (RatingBar) this.findViewById(R.id.ratingBar_regist1);
			ratingBar.setOnRatingBarChangeListener(null);
		}
		{
			Button button = (Button) this.findViewById(R.id.button_regist1);
			button.setOnClickListener(null);
		}
		{
			Button button = (Button) this.findViewById(R.id.button_regist2);
			button.setOnClickListener(null);
		}

		this.item = null;

		super.onDestroy();
	}
}
