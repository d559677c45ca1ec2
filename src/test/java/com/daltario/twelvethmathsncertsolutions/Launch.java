/*
 * Finds the launcher activity's class by name from the package's launch intent, builds it through
 * resume, and prints its title and rows using AppTest.rows.
 */
package com.daltario.twelvethmathsncertsolutions;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Starts the app in its host, Robolectric, and prints the screen its launcher activity shows:
// mvn -B -q test -Dtest=Launch. It is not one of the tests.
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
		System.out.println(activity.getTitle());
		// There is no tall-screen qualifier here, so rows beyond the default screen height are not
		// laid out and are not printed.
		for (String row : AppTest.rows(activity.findViewById(R.id.expListView))) {
			System.out.println("  " + row);
		}
	}
}
