package com.mivivel.skisafari.racinggame;

import com.badlogic.gdx.Game;

/**
 * Entry point. The game always starts on the Splash screen.
 */
public class MySkiingGame extends Game {

	@Override
	public void create() {
		setScreen(new Splash(this));
	}

	@Override
	public void dispose() {

	}
}
