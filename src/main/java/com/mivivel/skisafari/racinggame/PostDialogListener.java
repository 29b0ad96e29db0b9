package com.mivivel.skisafari.racinggame;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

/**
 * Listens to the Facebook feed dialog and tells the player whether the post went through. The
 * dialog returns a post_id only when the story was published.
 */
public class PostDialogListener implements Facebook.DialogListener {
	private Context context;

	public PostDialogListener(Context context) {
		this.context = context;
	}

	@Override
	public void onComplete(Bundle values) {
		if (values.getString("post_id") != null) {
			show(MainActivity.FACEBOOK_UPDATE_SUCCESS);
		} else {
			show(MainActivity.FACEBOOK_UPDATE_FAILURE);
		}
	}

	@Override
	public void onFacebookError(FacebookError e) {
		show(MainActivity.FACEBOOK_UPDATE_FAILURE);
	}

	@Override
	public void onError(DialogError e) {
		show(MainActivity.FACEBOOK_UPDATE_FAILURE);
	}

	@Override
	public void onCancel() {
		show(MainActivity.FACEBOOK_UPDATE_FAILURE);
	}

	private void show(String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
