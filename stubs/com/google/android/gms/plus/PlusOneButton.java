// Stand-in for the Google+ +1 button of Play services (Play services can't be had here): a button
// that keeps the URL it is given and logs a +1 for it when pressed.
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;

public class PlusOneButton extends Button {
	private String url;

	public PlusOneButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("+1");
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("PlusOneButton", "+1 " + url);
			}
		});
	}

	public void initialize(PlusClient client, String url, int requestCode) {
		Log.i("PlusOneButton", "initialize " + url);
		this.url = url;
	}
}
