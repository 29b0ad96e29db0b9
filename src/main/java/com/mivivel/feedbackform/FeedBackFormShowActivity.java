/*
 * Fills a form screen from the static title and ServerMsg list in RequestResponceCls, so those
 * must be loaded before this activity starts. On submit, the checked options' texts and the typed
 * comment are packed into one note request. The form id is saved through Preferences, and the
 * request goes out on a background AsyncTask to the submit URL while the activity closes at once.
 * The reply and any failure of the send never reach the screen.
 */
package com.mivivel.feedbackform;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Shows the server's feedback form: its title and four options, each with a check box, and a
 * comment box. Submit sends the chosen options and the comment and remembers the form id, so the
 * same form is not offered again.
 */
public class FeedBackFormShowActivity extends Activity
{
	/**
	 * Index i of textIds and of checkBoxIds both refer to entry i of RequestResponceCls.ServerMsg,
	 * so ServerMsg needs at least four entries or get(i) throws.
	 */
	private static final int[] textIds={R.id.textfirst,R.id.textsec,R.id.textthird,R.id.textforth};
	private static final int[] checkBoxIds={R.id.checkBoxfirst,R.id.checkBoxsec,R.id.checkBoxthird,R.id.checkBoxfour};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedbackformshowactivity);
		((TextView)findViewById(R.id.topBarTxt)).setText(RequestResponceCls.msgTitle);
		for(int i=0;i<textIds.length;i++)
		{
			((TextView)findViewById(textIds[i])).setText(RequestResponceCls.ServerMsg.get(i));
		}
		findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitForm();
			}
		});
		findViewById(R.id.cencel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void submitForm()
	{
		StringBuilder options=new StringBuilder();
		// Only checked boxes add an option element. With none checked the note has no option at
		// all; with only the second box checked it carries one option holding ServerMsg.get(1).
		for(int i=0;i<checkBoxIds.length;i++)
		{
			if(((CheckBox)findViewById(checkBoxIds[i])).isChecked())
				options.append("<option>").append(RequestResponceCls.ServerMsg.get(i)).append("</option>");
		}
		String comment=((EditText)findViewById(R.id.edittext)).getText().toString();
		final String msgReqStr="<note><to>submit</to><app_id>"+Preferences.getAppId()+"</app_id><form_id>"+RequestResponceCls.feedBkFormId+"</form_id>"+options+"<comment>"+comment+"</comment></note>";
		// The id is stored before the request is sent and whatever its outcome.
		Preferences.setFormId(RequestResponceCls.feedBkFormId);
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				try {
					new ExcutionClass().executeHttpGet(ApplicationConstantCls.submitFeedbkFormStr, msgReqStr, FeedBackFormShowActivity.this);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}
		}.execute();
		// Runs right after execute without waiting for the reply.
		finish();
	}
}
