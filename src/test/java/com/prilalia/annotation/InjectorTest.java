/*
 * Checks that Injector fills @ViewId fields from an activity, a dialog and a bare inflated view,
 * each showing the login layout. Target inherits an annotated field from Base, declares one
 * annotated id that this layout lacks, and has one field without the annotation. After each
 * injection the two present ids are set while the other two fields stay null.
 */
package com.prilalia.annotation;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.prilalia.LoginActivity;
import com.prilalia.suyu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InjectorTest {

	static class Base {
		@ViewId(R.id.editTextId_cardno_login)
		EditText cardNo;
	}

	static class Target extends Base {
		@ViewId(R.id.listViewId_dial)
		ListView missing;
		@ViewId(R.id.buttonId_login)
		Button login;
		Button notAnnotated;
	}

	private static void assertFilled(Target target) {
		assertNotNull(target.login);
		assertNotNull(target.cardNo);
		assertNull(target.missing);
		assertNull(target.notAnnotated);
	}

	@Test
	public void fillsFieldsFromActivityDialogAndView() {
		Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Target fromActivity = new Target();
		Injector.inject(fromActivity, activity);
		assertFilled(fromActivity);

		Dialog dialog = new Dialog(activity);
		dialog.setContentView(R.layout.activity_login);
		Target fromDialog = new Target();
		Injector.inject(fromDialog, dialog);
		assertFilled(fromDialog);

		Target fromView = new Target();
		// The inflated view has no parent or window, so the lookup must work on the view tree
		// alone.
		Injector.inject(fromView, View.inflate(activity, R.layout.activity_login, null));
		assertFilled(fromView);
	}
}
