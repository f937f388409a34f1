/*
 * Title screen, shown full screen, with four image buttons, a privacy text with clickable links
 * and an ad banner. onCreate builds it in order: window flags, layout, button listeners, then ads
 * SDK setup and a banner loaded into a slot of the layout. The banner is handed to the ads SDK at
 * pause, resume and destroy, and onDestroy also detaches the button listeners.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.e;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.g;
import com.google.android.gms.internal.ads.v92;

public class PenaltyGameRouletteActivity extends Activity
{
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// ステータスバーを非表示にする
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// タイトルバーを非表示にする
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// setContentView has to follow requestWindowFeature, since Android rejects window features
		// requested after content is set.
		setContentView(R.layout.main);

		{
			// Each button's listener is given this activity.
			ImageButton imageButton = (ImageButton) this.findViewById(R.id.imageButtonMain1);
			imageButton.setOnClickListener(new OpenRouletteListener(this));
		}
		{
			ImageButton imageButton = (ImageButton) this.findViewById(R.id.imageButtonMain2);
			imageButton.setOnClickListener(new OpenDbMenuListener(this));
		}
		{
			ImageButton imageButton = (ImageButton) this.findViewById(R.id.imageButtonMain3);
			imageButton.setOnClickListener(new OpenSettingListener(this));
		}
		{
			ImageButton imageButton = (ImageButton) this.findViewById(R.id.imageButtonMain4);
			imageButton.setOnClickListener(new FinishListener(this));
		}
		{
			TextView textview = (TextView) this.findViewById(R.id.text_pp);
			// LinkMovementMethod makes links in the HTML string respond to taps; without it they
			// are drawn but do nothing.
			textview.setMovementMethod(LinkMovementMethod.getInstance());
			textview.setText(Html.fromHtml(getString(R.string.pp)));
		}

		// The ads SDK is set up with the app id before the first banner is built and loaded.
		v92.b().a(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX", null);

		// The banner gets its size and the ad unit id from resources, is placed in
		// linearLayoutMain5, and is then given a freshly built request.
		adView = new AdView(this);
		adView.a(g.m);
		adView.a(getString(R.string.banner_ad_unit_id));
		((LinearLayout) findViewById(R.id.linearLayoutMain5)).addView(adView);
		f adRequest = new e().a();
		adView.a(adRequest);
	}

	@Override
	protected void onDestroy()
	{
		// Because the field is nulled right after, adView.b() runs at most once.
		if (adView != null)
		{
			adView.b();
			adView = null;
		}
		{
			ImageButton imageButton = (ImageButton) this.findViewById(R.id.imageButtonMain1);
			imageButton.setOnClickListener(null);
		}
		{
			ImageButton imageButton = (ImageButton) this.findViewById(R.id.imageButtonMain2);
			imageButton.setOnClickListener(null);
		}
		{
			ImageButton imageButton = (ImageButton) this.findViewById(R.id.imageButtonMain3);
			imageButton.setOnClickListener(null);
		}
		{
			ImageButton imageButton = (ImageButton) this.findViewById(R.id.imageButtonMain4);
			imageButton.setOnClickListener(null);
		}

		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause(); // Pauses the BannerView

		if (adView != null)
		{
			adView.d();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume(); // Resumes the BannerView

		if (adView != null)
		{
			adView.e();
		}
	}

}
