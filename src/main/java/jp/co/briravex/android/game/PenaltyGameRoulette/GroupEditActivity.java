/*
 * Lets the user name up to four groups and switch each group on or off, keeping the values in the
 * "groups" shared preferences file. onCreate reads that file into four text fields and four
 * checkboxes, then hooks a save button and a cancel button to listeners that each get this
 * activity. saveGroups reads the same views back and writes them under the same keys, so the key
 * names here and in RegisterActivity must stay identical. A group that was never saved shows empty
 * text and a ticked box.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

public class GroupEditActivity extends Activity
{
	/**
	 * グループ設定を保存する
	 */
	static void saveGroups(GroupEditActivity activity)
	{
		// MODE_PRIVATE keeps the file private to the app. The same file name is opened in onCreate
		// and in RegisterActivity.
		SharedPreferences.Editor editor = activity.getSharedPreferences("groups", Context.MODE_PRIVATE).edit();
		{
			// Each group writes two keys: groupN_text from its field and groupN_check from its
			// box. The view id and the key number must match, or a name would be saved under the
			// wrong group.
			EditText edittext = (EditText) activity.findViewById(R.id.editText_groupedit1);
			editor.putString("group1_text", edittext.getText().toString());
		}
		{
			CheckBox checkbox = (CheckBox) activity.findViewById(R.id.checkBox_groupedit1);
			editor.putBoolean("group1_check", checkbox.isChecked());
		}

		{
			EditText edittext = (EditText) activity.findViewById(R.id.editText_groupedit2);
			editor.putString("group2_text", edittext.getText().toString());
		}
		{
			CheckBox checkbox = (CheckBox) activity.findViewById(R.id.checkBox_groupedit2);
			editor.putBoolean("group2_check", checkbox.isChecked());
		}

		{
			EditText edittext = (EditText) activity.findViewById(R.id.editText_groupedit3);
			editor.putString("group3_text", edittext.getText().toString());
		}
		{
			CheckBox checkbox = (CheckBox) activity.findViewById(R.id.checkBox_groupedit3);
			editor.putBoolean("group3_check", checkbox.isChecked());
		}

		{
			EditText edittext = (EditText) activity.findViewById(R.id.editText_groupedit4);
			editor.putString("group4_text", edittext.getText().toString());
		}
		{
			CheckBox checkbox = (CheckBox) activity.findViewById(R.id.checkBox_groupedit4);
			editor.putBoolean("group4_check", checkbox.isChecked());
		}
		// commit writes synchronously and returns only once the write has finished.
		editor.commit();
	}

	/**
	 * onCreate
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The layout must be set before any findViewById below, because those lookups return null
		// without it.
		setContentView(R.layout.groupedit);

		SharedPreferences settings = this.getSharedPreferences("groups", Context.MODE_PRIVATE);
		{
			final String text = settings.getString("group1_text", "");
			EditText edittext = (EditText) this.findViewById(R.id.editText_groupedit1);
			edittext.setText(text);
		}
		{
			final boolean check = settings.getBoolean("group1_check", true);
			CheckBox checkbox = (CheckBox) this.findViewById(R.id.checkBox_groupedit1);
			checkbox.setChecked(check);
		}

		{
			final String text = settings.getString("group2_text", "");
			EditText edittext = (EditText) this.findViewById(R.id.editText_groupedit2);
			edittext.setText(text);
		}
		{
			final boolean check = settings.getBoolean("group2_check", true);
			CheckBox checkbox = (CheckBox) this.findViewById(R.id.checkBox_groupedit2);
			checkbox.setChecked(check);
		}

		{
			final String text = settings.getString("group3_text", "");
			EditText edittext = (EditText) this.findViewById(R.id.editText_groupedit3);
			edittext.setText(text);
		}
		{
			final boolean check = settings.getBoolean("group3_check", true);
			CheckBox checkbox = (CheckBox) this.findViewById(R.id.checkBox_groupedit3);
			checkbox.setChecked(check);
		}

		{
			final String text = settings.getString("group4_text", "");
			EditText edittext = (EditText) this.findViewById(R.id.editText_groupedit4);
			edittext.setText(text);
		}
		{
			final boolean check = settings.getBoolean("group4_check", true);
			CheckBox checkbox = (CheckBox) this.findViewById(R.id.checkBox_groupedit4);
			checkbox.setChecked(check);
		}

		{
			// saveGroups is static and reads views through the activity it is passed, so a
			// listener that holds this activity can call it.
			Button button = (Button) this.findViewById(R.id.button_groupedit1);
			button.setOnClickListener(new GroupEditSaveListener(this));
		}
		{
			Button button = (Button) this.findViewById(R.id.button_groupedit2);
			button.setOnClickListener(new GroupEditCancelListener(this));
		}
	}

	/**
	 * onDestroy
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
}
