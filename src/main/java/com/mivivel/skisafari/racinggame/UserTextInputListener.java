/*
 * Stores text entered in a libGDX text-input dialog as the user name through SavePreferences;
 * cancelling does nothing.
 */
package com.mivivel.skisafari.racinggame;

import com.badlogic.gdx.Input;

public class UserTextInputListener implements Input.TextInputListener {
	private SavePreferences settingCls ;
	@Override
	public void input (String text) {
		settingCls = new SavePreferences();
		settingCls.setUserName(text);
	}
	@Override
	public void canceled () {

	}
}
