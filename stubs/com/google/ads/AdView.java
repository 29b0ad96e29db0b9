// Stand-in for Google AdMob's banner view (the AdMob SDK can't be had here): an empty view.
package com.google.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}
}
