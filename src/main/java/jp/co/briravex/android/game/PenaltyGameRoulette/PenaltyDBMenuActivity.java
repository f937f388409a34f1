/*
 * Shows every stored penalty as one row of a table under a fixed header row, with buttons to add
 * an entry and to edit group names. onResume rebuilds the table each time the screen comes to the
 * front, so changes made on other screens show on return. populateTable loads the list from
 * PenaltyDbHelper, clears the old rows and adds one clickable row per item. The loaded list is
 * kept in items and cleared in onDestroy, together with the rows and the button listeners.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

public class PenaltyDBMenuActivity extends Activity
{
	/**
	 * Together with the 1-pixel right and bottom margins set on each cell, this background leaves
	 * thin gaps between neighbouring cells.
	 */
	final static int cellBackgroundColor = Color.WHITE;
	final static int dimColor = Color.argb(0xff, 0x7f, 0x7f, 0x3f);

	TextView titleView;
	TextView subtitleView;
	TextView footerView;

	ArrayList<PenaltyItem> items;

	/**
	 * populateTable
	 */
	final void populateTable()
	{
		// A new helper is made on each call, and the same instance is handed to every row's
		// long-click listener.
		PenaltyDbHelper helper = new PenaltyDbHelper(getApplicationContext());

		// レコード一覧を取得
		this.items = helper.loadItems();
		{
			// Child 0 is the header row from the layout. removeViews(1, count - 1) drops every
			// later row; with only the header present the count is 0, so nothing is removed.
			TableLayout tableLayout = (TableLayout) this.findViewById(R.id.tableLayout_dbmenu1);

			{
				// 項目行以外をクリア
				tableLayout.removeViews(1, tableLayout.getChildCount() - 1);
			}

			{
				for (PenaltyItem item : this.items)
				{
					TableRow tableRow = new TableRow(this);
					{
						TextView textView = new TextView(this);
						// The number shown is the id plus 1000; for example, id 7 is shown as
						// 1007, right-aligned.
						textView.setText(Integer.toString(1000 + item.getId()));
						textView.setBackgroundColor(cellBackgroundColor);
						textView.setTextColor(Color.BLACK);
						textView.setGravity(Gravity.END);
						textView.setPadding(5, 0, 5, 0);

						TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
						layoutParams.setMargins(0, 0, 1, 1);
						// Weight 0 on the number and level cells keeps them at content width. The
						// subject cell gets weight 1 and takes the rest of the row.
						layoutParams.weight = 0.0f;
						tableRow.addView(textView, layoutParams);
					}
					{
						TextView textView = new TextView(this);
						textView.setText(Integer.toString(item.getLevel()));
						textView.setBackgroundColor(cellBackgroundColor);
						textView.setTextColor(Color.BLACK);
						textView.setGravity(Gravity.CENTER_HORIZONTAL);
						textView.setPadding(5, 0, 5, 0);

						TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
						layoutParams.setMargins(0, 0, 1, 1);
						layoutParams.weight = 0.0f;
						tableRow.addView(textView, layoutParams);
					}
					{
						TextView textView = new TextView(this);
						textView.setText(item.getSubject());
						textView.setBackgroundColor(cellBackgroundColor);
						textView.setTextColor(Color.BLACK);
						// Single line keeps a long subject from making the row taller.
						textView.setSingleLine();
						textView.setPadding(5, 0, 5, 0);

						TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
						layoutParams.setMargins(0, 0, 1, 1);
						layoutParams.weight = 1.0f;
						tableRow.addView(textView, layoutParams);
					}
					tableLayout.addView(tableRow);

					// Each row gets its own click listener and long-click listener; the long-click
					// one also receives the helper.
					tableRow.setOnClickListener(new MenuRowClickListener(this));
					tableRow.setOnLongClickListener(new RowLongClickListener(this, helper));
				}
			}
		}
	}

	/**
	 * onCreate
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dbmenu);

		{
			{
				// Buttons are wired once here, while the table itself is filled in onResume.
				Button button = (Button) this.findViewById(R.id.button_dbmenu1);
				button.setOnClickListener(new RegisterClickListener(this));
			}
			{
				Button button = (Button) this.findViewById(R.id.button_dbmenu2);
				button.setOnClickListener(new GroupEditClickListener(this));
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
			Button button = (Button) this.findViewById(R.id.button_dbmenu1);
			button.setOnClickListener(null);
		}
		{
			Button button = (Button) this.findViewById(R.id.button_dbmenu2);
			button.setOnClickListener(null);
		}

		{
			// Removes the item rows but leaves the header row, then empties and drops the loaded
			// list.
			TableLayout tableLayout = (TableLayout) this.findViewById(R.id.tableLayout_dbmenu1);
			tableLayout.removeViews(1, tableLayout.getChildCount() - 1);
			this.items.clear();
			this.items = null;
		}

		super.onDestroy();
	}

	/**
	 * onResume
	 */
	@Override
	public void onResume()
	{
		super.onResume();

		{
			// テーブル表示
			this.populateTable();
		}

		{
			{
				// The help text is set again on every resume.
				TextView textview = (TextView) this.findViewById(R.id.textView_dbmenu1);
				textview.setText(this.getString(R.string.dbmenu_text_help));
			}

			this.titleView = null;
			this.subtitleView = null;
			this.footerView = null;
		}
	}
}
