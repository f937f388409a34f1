/*
 * Builds one in-memory list of penalty items, serves lookups from it and makes random draws.
 * Customised items come first, loaded through PenaltyDbHelper, and a fixed built-in set is
 * appended after them. The constructor adds 1000 to each loaded ID and numbers the built-ins from
 * 1 through nextId, so both kinds share one ID space. drawPenalties filters by group and level,
 * shuffles with the shared random, cuts the result to the requested count and sets some slots to
 * 0; findById turns a drawn ID back into its item. release empties the list and drops random,
 * after which drawing is no longer possible.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.content.Context;

import java.util.ArrayList;
import java.util.Random;

/**
 * ペナゲー用デッキ
 */
class PenaltyDeck {
	/**
	 * ペナルティ項目
	 */
	private ArrayList<PenaltyItem> items;

	/**
	 * Counter for built-in IDs; it starts at 1, so no built-in item gets 0, the value
	 * drawPenalties writes into a slot it blanks.
	 */
	private int nextId = 1;

	/**
	 * @return 次に採番するID
	 */
	private int nextId() {
		// Post-increment returns the current value and then advances, so successive calls yield 1,
		// 2, 3 and so on.
		return nextId++;
	}

	/**
	 * 項目乱数ソート用
	 */
	private Random random = new Random();

	/**
	 * コンストラクタ
	 * @param ctx アプリケーションコンテキスト
	 */
	public PenaltyDeck(Context ctx) {
		PenaltyDbHelper helper = new PenaltyDbHelper(ctx);
		// Loaded items are placed first in the list, ahead of every built-in item, because the
		// built-ins are only appended afterwards.
		items = helper.loadItems();
		// Shifting every loaded ID by 1000 keeps it apart from the built-in IDs 1, 2, 3…, which
		// stay far below 1000 here, as long as stored IDs are not negative; a stored ID of 5
		// becomes 1005.
		for (PenaltyItem item : items) {
			//カスタマイズ用IDに1000を足す
			item.setId(1000 + item.getId());
		}

		// デフォルト項目の追加
		items.add(helper.createItem(nextId(), 0, 1,
								"しっぺ(イージー)",
								"右隣の人から腕をピシリっと二本指で叩かれろ。"));
		// Entries often come in pairs or triples that share a title and differ only in wording and
		// the third argument, for example 1 for イージー, 3 for ハード and 5 for 超ハード.
		items.add(helper.createItem(nextId(), 0, 3,
								"しっぺ(ハード)",
								"全員から腕をピシリっと二本指で叩かれろ。"));

		items.add(helper.createItem(nextId(), 0, 1,
								"雑巾(イージー)",
								"右隣の人から腕を両手でつかみ雑巾のように絞られろ。(5秒)"));
		items.add(helper.createItem(nextId(), 0, 3,
								"雑巾(ハード)",
								"全員から腕を両手でつかみ雑巾のように絞られろ。(5秒)"));

		items.add(helper.createItem(nextId(), 0, 1,
								"富士山(イージー)",
								"右隣の人から腕の皮をつまみ引っ張られろ。(5秒)"));
		items.add(helper.createItem(nextId(), 0, 3,
								"富士山(ハード)",
								"全員から腕の皮をつまみ引っ張られろ。(5秒)"));

		items.add(helper.createItem(nextId(), 0, 1,
								"デコピン(イージー)",
								"右隣の人からおでこを思いっきり指で弾かれろ。"));
		items.add(helper.createItem(nextId(), 0, 3,
								"デコピン(ハード)",
								"全員からおでこを思いっきり指で弾かれろ。"));

		items.add(helper.createItem(nextId(), 0, 2,
								"こちょこちょ", 
								"右隣の人から脇腹をこちょこちょくすぐられろ。(10秒)"));
		items.add(helper.createItem(nextId(), 0, 2,
								"こちょこちょ", 
								"右隣の人から足の裏をこちょこちょくすぐられろ。(10秒)"));

		items.add(helper.createItem(nextId(), 0, 1,
								"筋トレ:腕(イージー)",
								"腕立て伏せをしろ。(10回)"));
		items.add(helper.createItem(nextId(), 0, 3,
								"筋トレ:腕(ハード)",
								"腕立て伏せをしろ。(20回)"));
		items.add(helper.createItem(nextId(), 0, 5,
								"筋トレ:腕(超ハード)",
								"腕立て伏せをしろ。(30回)"));

		items.add(helper.createItem(nextId(), 0, 1,
								"筋トレ:腹(イージー)",
								"腹筋をしろ。(10回)"));
		items.add(helper.createItem(nextId(), 0, 3,
								"筋トレ:腹(ハード)",
								"腹筋をしろ。(20回)"));
		items.add(helper.createItem(nextId(), 0, 5,
								"筋トレ:腹(超ハード)",
								"腹筋をしろ。(30回)"));

		items.add(helper.createItem(nextId(), 0, 1,
								"筋トレ:足(イージー)",
								"スクワットをしろ。(10回)"));
		items.add(helper.createItem(nextId(), 0, 3,
								"筋トレ:足(ハード)",
								"スクワットをしろ。(20回)"));
		items.add(helper.createItem(nextId(), 0, 5,
								"筋トレ:足(超ハード)",
								"スクワットをしろ。(30回)"));

		items.add(helper.createItem(nextId(), 0, 1,
								"筋トレ:足(イージー)",
								"空気椅子をしろ。(10秒)"));
		items.add(helper.createItem(nextId(), 0, 3,
								"筋トレ:足(ハード)",
								"空気椅子をしろ。(30秒)"));
		items.add(helper.createItem(nextId(), 0, 5,
								"筋トレ:足(超ハード)",
								"空気椅子をしろ。(1分)"));

		items.add(helper.createItem(nextId(), 0, 1,
								"ものまね",
								"みんなの前で芸能人のものまねを披露しろ。"));

		items.add(helper.createItem(nextId(), 0, 1,
								"いにしえのギャグ",
								"みんなの前でふるーいギャグを一発かませ。"));

		items.add(helper.createItem(nextId(), 0, 1,
								"ダジャレ",
								"とびっきりのダジャレを披露しろ。"));

		items.add(helper.createItem(nextId(), 0, 1,
								"変顔",
								"みんなの前で変な顔を披露しろ。"));

		items.add(helper.createItem(nextId(), 0, 1,
								"尻文字",
								"尻文字で自分の名前を書け。"));

		items.add(helper.createItem(nextId(), 0, 1,
								"三回まわって",
								"三回まわってワンと言え。"));

		items.add(helper.createItem(nextId(), 0, 2,
								"ガムテ",
								"脛(すね)にガムテープを貼って、一気に剥がせ。"));

		items.add(helper.createItem(nextId(), 0, 2,
								"ガムテ",
								"腕にガムテープを貼って、一気に剥がせ。"));

		items.add(helper.createItem(nextId(), 0, 1,
								"スキップ",
								"スキップしろ。(30秒)"));

		items.add(helper.createItem(nextId(), 0, 3,
								"こより",
								"ティッシュペーパーでこよりを作り、鼻の中に突っ込んでくしゃみを出せ。"));

		items.add(helper.createItem(nextId(), 0, 2,
								"犬",
								"これから10分間、話の最後に「～だワン」をつけて話せ。(10分間)"));

		items.add(helper.createItem(nextId(), 0, 2,
								"猫",
								"これから10分間、話の最後に「～だニャン」をつけて話せ。(10分間)"));

		items.add(helper.createItem(nextId(), 0, 2,
								"幼児",
								"これから10分間、幼児言葉で話せ。(10分間)"));

		items.add(helper.createItem(nextId(), 0, 5,
								"秘密の暴露",
								"自分の秘密を一つ暴露しろ"));

		items.add(helper.createItem(nextId(), 0, 5,
								"秘密の暴露",
								"嫌いな奴を一人、理由も含めて発表しろ"));

		items.add(helper.createItem(nextId(), 0, 5,
								"秘密の暴露",
								"昔あった恥ずかしい思い出を一つ発表しろ"));

		items.add(helper.createItem(nextId(), 0, 5,
								"秘密の暴露",
								"自分の変な癖を一つ発表しろ"));

		items.add(helper.createItem(nextId(), 0, 2,
								"九九",
								"九九の1の段を暗唱しろ"));


		items.add(helper.createItem(nextId(), 0, 2,
								"九九",
								"九九の2の段を暗唱しろ"));

		items.add(helper.createItem(nextId(), 0, 2,
								"九九",
								"九九の3の段を暗唱しろ"));

		items.add(helper.createItem(nextId(), 0, 2,
								"九九",
								"九九の4の段を暗唱しろ"));

		items.add(helper.createItem(nextId(), 0, 2,
								"九九",
								"九九の5の段を暗唱しろ"));

		items.add(helper.createItem(nextId(), 0, 2,
								"九九",
								"九九の6の段を暗唱しろ"));

		items.add(helper.createItem(nextId(), 0, 2,
								"九九",
								"九九の7の段を暗唱しろ"));

		items.add(helper.createItem(nextId(), 0, 2,
								"九九",
								"九九の8の段を暗唱しろ"));

		items.add(helper.createItem(nextId(), 0, 2,
								"九九",
								"九九の9の段を暗唱しろ"));

		items.add(helper.createItem(nextId(), 0, 3,
								"30秒", "30秒間息を止めろ"));

		items.add(helper.createItem(nextId(), 0, 3,
								"30秒", "30秒間片足立ちをしろ"));

		items.add(helper.createItem(nextId(), 0, 1,
								"アニソン",
								"うろ覚えの昔のアニメのオープニンかエンディングの曲を思い出しながら歌え。"));

		items.add(helper.createItem(nextId(), 0, 2,
								"都道府県", "都道府県を10個言え"));

		items.add(helper.createItem(nextId(), 0, 2,
								"アメリカ",
								"アメリカの州を5個言え"));

		items.add(helper.createItem(nextId(), 0, 2,
								"中国", "中国の省を5個言え"));

		items.add(helper.createItem(nextId(), 0, 2,
								"ヨーロッパ",
								"ヨーロッパの国名を5個言え"));

		items.add(helper.createItem(nextId(), 0, 4,
								"中東アジア",
								"中東アジアで国名にタンが付く国を3個言え"));

		items.add(helper.createItem(nextId(), 0, 4,
								"数学", "数学の公式を3個言え"));

		items.add(helper.createItem(nextId(), 0, 4,
								"歴史", "日本の○○時代を5個言え"));

		items.add(helper.createItem(nextId(), 0, 4,
								"英語", "英語で自己紹介をしろ"));

		items.add(helper.createItem(nextId(), 0, 2,
								"英語",
								"英語で曜日を全て言いなさい"));

		items.add(helper.createItem(nextId(), 0, 2,
								"英語",
								"英語で1月から12月まで全て言いなさい"));

		items.add(helper.createItem(nextId(), 0, 3,
								"武将",
								"戦国時代の武将の名前を5個言え"));

		items.add(helper.createItem(nextId(), 0, 3,
								"旧国名",
								"日本の旧国名を5個言え"));

		items.add(helper.createItem(nextId(), 0, 3,
								"お城",
								"日本のお城を5個言え"));

		items.add(helper.createItem(nextId(), 0, 2,
								"武士",
								"これから10分間、自分のことを「せっしゃ」、語尾に「～でござる」をつけて話せ。(10分間)"));

		items.add(helper.createItem(nextId(), 0, 2,
								"忍者",
								"これから10分間、語尾に「～ニンニン」をつけて話せ。(10分間)"));

		items.add(helper.createItem(nextId(), 0, 1,
								"豚",
								"これから10分間、話の最後に「～ブヒブヒ」をつけて話せ。(10分間)"));

		items.add(helper.createItem(nextId(), 0, 3,
								"偉人",
								"世界の偉人を5人言え"));

		items.add(helper.createItem(nextId(), 0, 2,
								"アフリカ",
								"アフリカの国名を5個言え"));

		items.add(helper.createItem(nextId(), 0, 2,
								"南米",
								"南米の国名を5個言え"));

		items.add(helper.createItem(nextId(), 0, 2,
								"新ギャグ",
								"今までにない新ギャグを1つ考えて披露しろ"));

		items.add(helper.createItem(nextId(), 0, 3,
								"鼻口",
								"鼻の穴に人差し指を入れて5回グリグリして、そしてその指を口に入れろ"));
		
		items.add(helper.createItem(nextId(), 0, 2,
								"オリンピック(夏)",
								"夏季オリンピック開催地を5個言え"));
		
		items.add(helper.createItem(nextId(), 0, 2,
								"オリンピック(冬)",
								"冬季オリンピック開催地を5個言え"));
		
		items.add(helper.createItem(nextId(), 0, 2,
								"アニメ",
								"自分の中のアニメベスト3を発表しろ"));
		
		items.add(helper.createItem(nextId(), 0, 2,
								"映画",
								"自分の中の映画ベスト3を発表しろ"));
		
		items.add(helper.createItem(nextId(), 0, 2,
								"食わず嫌い",
								"嫌いな食べ物を一つ発表しろ"));
		
		items.add(helper.createItem(nextId(), 0, 3,
								"ワールドカップ",
								"サッカーワールドカップ開催地を5個言え"));

		items.add(helper.createItem(nextId(), 0, 3,
								"総理大臣",
								"歴代総理大臣の名前を5人言え"));

		items.add(helper.createItem(nextId(), 0, 3,
								"テレビドラマ",
								"自分の中のテレビドラマベスト3を発表しろ"));
		
		items.add(helper.createItem(nextId(), 0, 1,
								"昆虫",
								"好きな昆虫を3つ言え"));

		items.add(helper.createItem(nextId(), 0, 1,
								"昆虫",
								"嫌いな昆虫を3つ言え"));

		items.add(helper.createItem(nextId(), 0, 1,
								"動物",
								"好きな動物を3つ言え"));

		items.add(helper.createItem(nextId(), 0, 1,
								"動物",
								"嫌いな動物を3つ言え"));

		items.add(helper.createItem(nextId(), 0, 2,
								"寿司",
								"好きな寿司のネタを5つ言え"));

		items.add(helper.createItem(nextId(), 0, 2,
								"寿司",
								"嫌いな寿司のネタを5つ言え"));

		items.add(helper.createItem(nextId(), 0, 3,
								"上方",
								"これから10分間、男性には師匠、女性には姉さんと呼べ"));

		items.add(helper.createItem(nextId(), 0, 2,
								"オリンピック(夏)",
								"夏季オリンピックのメダリストを5人言え"));

		items.add(helper.createItem(nextId(), 0, 2,
								"オリンピック(冬)",
								"冬季オリンピックのメダリストを5人言え"));

		items.add(helper.createItem(nextId(), 0, 4,
								"大統領",
								"アメリカ歴代大統領の名前を5人言え"));

		items.add(helper.createItem(nextId(), 0, 4,
								"ものまね",
								"歴史上の人物のものまねをしろ"));

		items.add(helper.createItem(nextId(), 0, 4,
								"ものまね",
								"動物のものまねをしろ"));

		items.add(helper.createItem(nextId(), 0, 5,
								"道化師",
								"パントマイムを披露しろ"));

		// Last built-in entry; IDs come from nextId in call order, so inserting an entry anywhere
		// above renumbers every built-in after it.
		items.add(helper.createItem(nextId(), 0, 4,
								"知識",
								"とっておきのトリビアを１つ披露しろ"));
	}

	/**
	 * IDにより項目を取得する
	 * 
	 * @param pid 項目ID
	 * @return 項目
	 */
	public PenaltyItem findById(int pid) {
		// Linear scan in list order; the first item with a matching ID wins, and null comes back
		// when none matches.
		for (PenaltyItem item : items)
			if (item.getId() == pid)
				return item;
		return null;
	}

	/**
	 * デッキを廃棄する。
	 */
	public void release() {
		// The null check makes a second call to release do nothing instead of failing.
		if (items != null) {
			items.clear();
			items = null;
		}
		// drawPenalties reads both items and random and findById reads items, so neither should be
		// called once the deck has been released.
		random = null;
	}

	/**
	 * デッキから指定数の項目を取り出す。
	 * 
	 * @param pme グループID
	 * @param pwide true:他の項目も取得する / false:自分のグループのみ取得する
	 * @param plevel 取得する項目の最大項目レベル
	 * @param pnumber デッキより取り出す項目数
	 * @param pnotlimits 取得項目数の中で出現しない項目数
	 * @return 取り出した項目IDの配列
	 */
	public int[] drawPenalties(int pme, boolean pwide, int plevel,
			int pnumber, int pnotlimits) {
		// Sized for the case where every item qualifies; only the first cnt slots get filled and
		// the rest stay 0.
		int[] rtn = new int[items.size()];
		int cnt = 0;

		for (PenaltyItem item : items) {
			// A groupless item qualifies through this branch when pwide is true or pme is 0.
			// Otherwise, including for groupless items that fail this test, an item qualifies only
			// if hasGroup(pme) is true. Both branches also require a level no higher than plevel,
			// so plevel 3 admits levels 1 to 3.
			if ((pwide || pme == 0) &&
				item.getGroups() == 0 &&
					item.getLevel() <= plevel) {
				rtn[cnt++] = item.getId();
			} else if (item.hasGroup(pme) &&
					item.getLevel() <= plevel) {
				rtn[cnt++] = item.getId();
			}
		}

		int r, t;
		// Each of the cnt filled positions is swapped with a randomly chosen position among those
		// same cnt, so the 0 padding beyond cnt never moves into the part that gets drawn.
		for (int i=0; i<cnt; i++) {
			r = random.nextInt(cnt);
			t = rtn[r];
			rtn[r] = rtn[i];
			rtn[i] = t;
		}
		// The count is capped at what qualified: with 12 qualifying items and pnumber 20, only 12
		// IDs are returned.
		if (pnumber > cnt)
			pnumber = cnt;
		int[] drawn = new int[pnumber];
		// Keeps the first pnumber shuffled IDs; the copy drops the unfilled tail of rtn.
		System.arraycopy(rtn, 0, drawn, 0, pnumber);
		rtn = drawn;

		// Blanking runs only when more IDs were drawn than pnotlimits, so at least one real ID
		// survives. With 5 drawn and pnotlimits 2, two slots become 0 and three keep their IDs;
		// with pnotlimits 5 or more, nothing is blanked.
		if (rtn.length > 0 && rtn.length > pnotlimits) {
			for (int i=0; i<pnotlimits; i++) {
				r = random.nextInt(rtn.length);
				t = r;
				// Walks forward from the random index, wrapping to 0, until it finds a slot not
				// yet blanked, so each pass blanks a different slot. For example, with length 4,
				// if slot 3 is already 0 the walk moves on to slot 0. The break ends the walk
				// after one full lap.
				while (rtn[t] == 0) {
					t++;
					if (t >= rtn.length)
						t = 0;
					if (t == r) {
						break;
					}
				}
				rtn[t] = 0;
			}
		}

		// The result holds the drawn IDs in shuffled order, with 0 marking the blanked ones; it is
		// an empty array when no item qualified or pnumber is 0.
		return rtn;
	}
};
