/*
 * Covers the main menu and some calls on classes imported from com.google.android.gms.common.l.
 * launch starts whatever activity the manifest's launcher intent names. started clicks a menu
 * button and reads the class of the activity that the click started from the Robolectric shadow.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.l.a_2;
import com.google.android.gms.common.l.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PenaltyGameRouletteActivityTest {

	/** Starts the launcher activity that the manifest names, as the home screen does. */
	static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class comes from the manifest entry rather than being named in the test, so a
		// launcher pointing at a missing class fails here with ClassNotFoundException.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, intent).setup();
	}

	private static String started(Activity activity, int buttonId) {
		activity.findViewById(buttonId).performClick();
		// getNextStartedActivity takes the recorded intent off the queue, so each call sees only
		// the activity started by the latest click.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void launcherShowsTheMenuAndEachButtonOpensItsScreen() throws Exception {
		Activity menu = launch().get();
		assertTrue(menu instanceof PenaltyGameRouletteActivity);

		// The privacy text must carry exactly one link and use LinkMovementMethod; without that
		// method the link would show but not respond to taps.
		TextView privacy = (TextView) menu.findViewById(R.id.text_pp);
		assertTrue(privacy.getMovementMethod() instanceof LinkMovementMethod);
		URLSpan[] links = ((Spanned) privacy.getText()).getSpans(0, privacy.length(), URLSpan.class);
		assertEquals(1, links.length);
		// The menu screen must have placed an AdView as the first child of the banner slot.
		LinearLayout banner = (LinearLayout) menu.findViewById(R.id.linearLayoutMain5);
		assertTrue(banner.getChildAt(0) instanceof AdView);
		// The print only logs what was found; it checks nothing.
		System.out.println("Started " + menu.getClass().getSimpleName() + ": 4 menu buttons, privacy text \""
				+ privacy.getText() + "\", banner slot " + banner.getChildAt(0).getClass().getSimpleName());

		assertEquals(RouletteActivity.class.getName(), started(menu, R.id.imageButtonMain1));
		assertEquals(PenaltyDBMenuActivity.class.getName(), started(menu, R.id.imageButtonMain2));
		assertEquals(SettingActivity.class.getName(), started(menu, R.id.imageButtonMain3));
		// The first three buttons leave the menu running; only the fourth finishes it.
		assertFalse(menu.isFinishing());
		menu.findViewById(R.id.imageButtonMain4).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void gmsInstantAppCheckAndPermissionLookUps() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertFalse(a_2.a(app));
		b_2 packages = new b_2(app);
		assertFalse(packages.a());

		// The grant goes through the shadow application, so the results depend only on
		// Robolectric's state; RECORD_AUDIO is never granted and serves as the denied case.
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
		assertEquals(PackageManager.PERMISSION_GRANTED, packages.a(Manifest.permission.CAMERA));
		assertEquals(PackageManager.PERMISSION_DENIED, packages.a(Manifest.permission.RECORD_AUDIO));
		assertEquals(app.getPackageName(), packages.c(app.getPackageName()).packageName);
		// The AssertionError thrown here is not a NameNotFoundException, so it escapes the catch
		// and fails the test if b returns normally.
		try {
			packages.b("no.such.package", 0);
			throw new AssertionError("an unknown package was found");
		} catch (PackageManager.NameNotFoundException expected) {
		}
	}
}
