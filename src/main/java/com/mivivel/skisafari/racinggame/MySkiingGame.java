package com.mivivel.skisafari.racinggame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

/**
 * Entry point. The game always starts on the Splash screen.
 */
public class MySkiingGame extends Game {

	@Override
	public void create() {
		setScreen(new Splash(this));
	}

	/**
	 * Every screen is made anew for each visit, so the one replaced is disposed, once the frame
	 * that replaced it has finished drawing with it.
	 */
	@Override
	public void setScreen(Screen screen) {
		final Screen replaced = getScreen();
		super.setScreen(screen);
		if (replaced != null) {
			Gdx.app.postRunnable(new Runnable() {
				public void run() {
					replaced.dispose();
				}
			});
		}
	}

	@Override
	public void dispose() {

	}
}
