/*
 * Dismisses the dialog whatever button index is passed, after reading MainActivity.state into a
 * local.
 */
package app.kitchen.ui;

import android.content.DialogInterface;

import com.example.kitchen.activities.MainActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int state = MainActivity.state;
		dialog.dismiss();
	}
}
