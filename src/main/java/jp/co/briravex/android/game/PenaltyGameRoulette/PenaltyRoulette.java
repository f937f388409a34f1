/*
 * Drives one roulette round on a GameView. The constructor reads the roulette, lucky, level and
 * group settings once. start sizes the text paint and asks PenaltyDeck for the result ids; if none
 * come back it shows an error dialog, otherwise it spins the wheel and creates a GameTimer and a
 * RouletteTimerListener. state goes from 0 (built) to 1 (spinning) to 2 (slowing) through
 * stopSpinning. showPenalty stops the timers and shows the chosen item, or a lucky dialog when no
 * item has that id. release drops every reference, after which start returns at once.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import game.engine.android.core.common.base.GameTimer;
import game.engine.android.core.common.base.GameView;

public class PenaltyRoulette {

	//一般設定
	private final int rouletteSetting;
	/**
	 * This field, rouletteSetting and levelSetting are parsed from string preferences once in the
	 * constructor and passed unchanged to drawPenalties. A changed preference takes effect only on
	 * a new instance.
	 */
	private final int luckySetting;
	private final int levelSetting;
	//罰ゲーム設定
	private final int groupMask;
	/**
	 * groupMask is the chosen group's single bit (1, 2, 4 or 8, or 0 for the default group), and
	 * groupEnabled is that group's check flag; drawPenalties receives both.
	 */
	private final boolean groupEnabled;
	/**
	 * Drawn at the top left of each frame unless it is empty; for the default group it comes from
	 * a resource string.
	 */
	final String groupText;
	/**
	 * Group name inserted into the no-items error message.
	 */
	private final String groupLabel;
	
	
	/**
	 * Ids drawn for the wheel by start; release sets this to null.
	 */
	private int[] results; 
	private PenaltyDeck repository;
	Context context;
	GameView surface;
	GameTimer ticker;
	RouletteWheel wheel;
	RouletteListener listener;
	private RouletteTimerListener spinTask;
	/**
	 * 0 before start, 1 while spinning, 2 once decelerate has been requested; stopSpinning is the
	 * only method that checks it.
	 */
	private int state;
	Paint paint;
	/**
	 * The five level images of the penalty dialog; the first getLevel() of them are shown.
	 */
	private final int[] dialogImageIds = {
			R.id.imageViewDialog1_1,
			R.id.imageViewDialog1_2,
			R.id.imageViewDialog1_3,
			R.id.imageViewDialog1_4,
			R.id.imageViewDialog1_5
	};


	//1フレーム分の描画
	static void drawFrame(PenaltyRoulette game) {
		// Draws nothing when the surface is gone or openCanvas returns null; every canvas that is
		// opened is released at the end.
		GameView view = game.surface;
		if(view != null) {
			Canvas canvas = view.openCanvas();
			if(canvas != null) {
				// Filling the background each frame wipes out the previous wheel image.
				canvas.drawColor(Color.argb(255, 0, 63, 127));
				//グループ文字列の表示（縁取り＋塗りつぶし）
				if(!"".equals(game.groupText)) {
					// The text is drawn twice at the same spot, red stroke then yellow fill, to
					// give an outline. Using textSize as the baseline keeps the text inside the
					// top edge.
					game.paint.setColor(Color.RED);
					game.paint.setStyle(Paint.Style.STROKE);
					canvas.drawText(game.groupText, 0.0f, game.paint.getTextSize(), game.paint);
					game.paint.setColor(Color.YELLOW);
					game.paint.setStyle(Paint.Style.FILL);
					canvas.drawText(game.groupText, 0.0f, game.paint.getTextSize(), game.paint);
				}
				RouletteWheel wheel = game.wheel;
				if(wheel != null)
					wheel.draw(canvas);
				game.surface.releaseCanvas(canvas);
			}
		}
	}

	//タイマー処理: 1フレーム描画する
	void onTimer() {
		drawFrame(this);
	}

	public void showPenalty(int penaltyId) {
		// Stops both frame timers before any dialog appears.
		stopTimers();
		
		// A null result, meaning no item has that id, leads to the lucky dialog in the else
		// branch.
		PenaltyItem item = repository.findById(penaltyId);
		if(item != null) {
			//罰ゲームの表示
			ImageView img;
			Resources res = this.context.getResources();
			LayoutInflater lay = LayoutInflater.from(this.context);
			View dlView = lay.inflate(R.layout.dialog1, null);
			//(ダイアログ) IDを設定			
			TextView text = (TextView) dlView.findViewById(R.id.textViewDialog1_1);
			// Shows the penalty_no text followed by the id and a closing parenthesis.
			text.setText( res.getString(R.string.penalty_no) + item.getId() + ")" );
			//(ダイアログ) 罰ゲーム内容を設定
			text = (TextView) dlView.findViewById(R.id.textViewDialog1_3);
			text.setText( item.getDescription() );
			//(ダイアログ) 罰ゲームレベルを設定
			for(int i=0; i < this.dialogImageIds.length; i++) {
				img = (ImageView) dlView.findViewById(this.dialogImageIds[i]);
				// A level of 3, for example, shows the first three images and hides the other two.
				// INVISIBLE keeps their space in the layout.
				if(i < item.getLevel())
					img.setVisibility(View.VISIBLE);
				else
					img.setVisibility(View.INVISIBLE);
			}
			//(ダイアログ) 表示
			AlertDialog.Builder builder = new AlertDialog.Builder(this.context)
													//ダイアログタイトル
													.setTitle(item.getSubject())
													//ダイアログアイコン
													.setIcon( R.drawable.pgr_mascot )
													//ダイアログレイアウト設定
													.setView(dlView)
													//ダイアログボタン
													.setPositiveButton(res.getString(R.string.retry), new GameRetryListener(this))
													.setNegativeButton(res.getString(R.string.ret_menu), new GameCloseListener(this))
													//戻るキーを無効化
													.setCancelable(false);
			builder.create().show();
		}
		else { //ラッキー!！
			//罰ゲームの表示
			Resources res = this.context.getResources();
			LayoutInflater lay = LayoutInflater.from(this.context);
			View dlView = lay.inflate(R.layout.dialog2, null);

			AlertDialog.Builder builder = new AlertDialog.Builder(this.context)
													//ダイアログタイトル
													.setTitle( res.getString(R.string.lucky_subject) )
													//ダイアログアイコン
													.setIcon( R.drawable.pgr_mascot2 )
													//ダイアログレイアウト設定
													.setView(dlView)
													//ダイアログボタン
													.setPositiveButton(res.getString(R.string.retry), new GameRetryListener(this))
													.setNegativeButton(res.getString(R.string.ret_menu), new GameCloseListener(this))
													//戻るキーを無効化
													.setCancelable(false);
			builder.create().show();
		}
	}

	public boolean stopSpinning(int action) {
		// Only ACTION_UP while spinning is accepted. Anything else returns false and changes
		// nothing.
		if(action != MotionEvent.ACTION_UP || this.state != 1)
			return false;
		// If the wheel was already released, this still returns true but state stays 1.
		if(this.wheel != null) {
			this.state = 2;
			this.wheel.decelerate();
		}
		return true;
	}
	
	public PenaltyRoulette( Context context, GameView surface) {	
		this.context = context;
		this.surface = surface;
		// The wheel keeps a back reference to this game through setGame.
		this.wheel = new RouletteWheel(this.context, this.surface);
		this.wheel.setGame( this );
		this.repository = new PenaltyDeck(this.context);
		this.state = 0;
		this.paint = new Paint();
		//設定を読み込む
		Resources res = context.getResources();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Each setting is stored as a string and parsed as an int, so a non-numeric stored value
		// throws NumberFormatException.
		this.rouletteSetting = Integer.parseInt( prefs.getString(res.getString(R.string.setting_roulette), res.getString(R.string.setting_roulette_value2)) );
		this.luckySetting = Integer.parseInt( prefs.getString(res.getString(R.string.setting_lucky), res.getString(R.string.setting_lucky_value2)) );
		this.levelSetting = Integer.parseInt( prefs.getString(res.getString(R.string.setting_level), res.getString(R.string.setting_level_value5)) );
		//罰ゲーム設定
		int group = Integer.parseInt( prefs.getString(res.getString(R.string.setting_group), res.getString(R.string.setting_group_value1)) );
		SharedPreferences groupPrefs = context.getSharedPreferences("groups", Context.MODE_PRIVATE);
		// Settings 1 to 4 map to the bit 1 << (n - 1); for example, 3 gives mask 4 and reads the
		// keys group3_check and group3_text. Any other value uses mask 0, with enabled set to
		// true.
		switch(group) {
		case 1:
			this.groupMask = 1;
			this.groupEnabled = groupPrefs.getBoolean("group1_check", true);
			this.groupText = groupPrefs.getString("group1_text", "");
			this.groupLabel = this.context.getString(R.string.setting_group_entry2);
			break;
		case 2:
			this.groupMask = 2;
			this.groupEnabled = groupPrefs.getBoolean("group2_check", true);
			this.groupText = groupPrefs.getString("group2_text", "");
			this.groupLabel = this.context.getString(R.string.setting_group_entry3);
			break;
		case 3:
			this.groupMask = 4;
			this.groupEnabled = groupPrefs.getBoolean("group3_check", true);
			this.groupText = groupPrefs.getString("group3_text", "");
			this.groupLabel = this.context.getString(R.string.setting_group_entry4);
			break;
		case 4:
			this.groupMask = 8;
			this.groupEnabled = groupPrefs.getBoolean("group4_check", true);
			this.groupText = groupPrefs.getString("group4_text", "");
			this.groupLabel = this.context.getString(R.string.setting_group_entry5);
			break;
		default://0
			this.groupMask = 0;
			this.groupText = this.context.getString(R.string.text_default_group);
			this.groupEnabled = true;
			this.groupLabel = this.context.getString(R.string.setting_group_entry1);
		}
	}
	
	/**
	 * Stops the timers, resets the wheel and releases the deck before dropping references. Because
	 * surface and wheel end up null, a later start returns immediately.
	 */
	public void release() {
		stopTimers();
		if(this.wheel != null) {
			this.wheel.reset();
			this.wheel = null;
		}
		this.results = null;
		if(this.repository != null) {
			this.repository.release();
			this.repository = null;
		}
		this.context = null;
		this.surface = null;
		this.listener = null;
		this.paint = null;
	}
	
	public void setListener( RouletteListener listener) {
		this.listener = listener;
	}
	
	public void start() {
		// Does nothing after release, and state is left unchanged.
		if(this.surface==null || this.wheel==null)
			return;
		this.state = 1;
		//サイズ調整
		float textSize = surface.getClipRect().height()/16.0f;
		paint.setTextSize( textSize );
		paint.setAntiAlias( true );
		paint.setShadowLayer(textSize/5.0f, textSize/5.0f, textSize/5.0f, Color.argb(255, 0, 127, 0));
		paint.setStrokeWidth(textSize/20.0f);
		// Asks the deck for the wheel's ids, passing the group bit, the enabled flag and the three
		// settings.
		results = repository.drawPenalties(groupMask, groupEnabled, levelSetting, rouletteSetting, luckySetting);
		// An empty draw shows an error naming groupLabel. In that case state stays at 1 and no
		// timers are created.
		if(results.length == 0) { //罰ゲームがない場合は登録を促す
			AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
			builder.setTitle( this.context.getString(R.string.text_error) );
			builder.setMessage( String.format( this.context.getString(R.string.text_penalty_not_regist_err), groupLabel ) );
			builder.setCancelable(false);
			builder.setPositiveButton( this.context.getString(R.string.button_ok), new GameConfirmListener(this));
			builder.create().show();
		}
		else {
			// Spins the wheel with 35.0f and the drawn ids; frames then come from a GameTimer
			// built with 16L, together with a RouletteTimerListener.
			wheel.spin(35.0f, results);
			ticker = new GameTimer(16L);
			this.spinTask = new RouletteTimerListener(this);
		}
	}

	public void stopTimers() {
		// Each field is set to null after it is stopped, so a second call does nothing.
		if(spinTask != null) {
			spinTask.cancelTimer();
			spinTask = null;
		}
		if(ticker != null) {
			ticker.shutdown();
			ticker = null;
		}
	}
	

}
