/*
 * Listens for checked-state changes; both switch branches only read
 * CountDownActivity.DEFAULT_DELAY into a local and return, whatever mode, button or checked state
 * is passed.
 */
package app.kitchen.ui;

import android.widget.CompoundButton;

import com.example.kitchen.activities.CountDownActivity;

public final class CountDownToggleListener implements CompoundButton.OnCheckedChangeListener {
	public final int mode;
	public CountDownToggleListener(int mode){
		this.mode = mode;
	}
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch(mode){
			case 0: {
				int delay = CountDownActivity.DEFAULT_DELAY;
				return;
			}
			default: {
				int delay = CountDownActivity.DEFAULT_DELAY;
				return;
			}
		}
	}
}
