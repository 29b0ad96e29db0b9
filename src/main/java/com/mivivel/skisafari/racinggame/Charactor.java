/*
 * Character-selection screen: each frame it reads input, then draws the selection background, a
 * back button and a yellow frame around the character stored in SavePreferences. Tapping one of
 * three hit areas stores character 1, 2 or 3 there, so the frame moves on the next draw without
 * any selection kept in this class. The back key or the back button returns to MainMenuScreen.
 * Touches are mapped from device pixels to a fixed 682 by 1024 layout through the two ratio
 * fields.
 */
package com.mivivel.skisafari.racinggame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

public class Charactor implements Screen {
	private Game game;

	private OrthographicCamera camera;

	private SpriteBatch batch;
	/**
	 * Virtual layout size; the camera, the hit areas and all draw positions use these units.
	 */
	private int screenWidth = 682;
	private int screenHeight = 1024;

	private Assets assets;

	private Rectangle chillyBill, flurryBear, fatcherry, back;
	public Animation animation, animationLeft;

	SavePreferences preferences;

	private int changeImage = 1;

	/**
	 * Computed once from the window size when the screen is built; resize does nothing, so a later
	 * size change keeps these ratios.
	 */
	float heightRatio = Gdx.graphics.getHeight()
			/ (float) screenHeight;
	float widthRatio = Gdx.graphics.getWidth()
			/ (float) screenWidth;

	public Charactor(Game game) {
		this.game = game;

		camera = new OrthographicCamera(screenWidth, screenHeight);
		camera.position.set(screenWidth / 2, screenHeight / 2, 0);
		batch = new SpriteBatch();

		// Hit areas in virtual units with the origin at bottom left; each lies inside the matching
		// yellow frame drawn in draw().
		chillyBill = new Rectangle(57, 502, 245, 318);
		flurryBear = new Rectangle(400, 502, 235, 311);
		fatcherry = new Rectangle(214, 95, 247, 308);
		back = new Rectangle(10, 20, 100, 90);

		preferences = new SavePreferences();

	}

	@Override
	public void render(float delta) {
		Update();
		draw();
	}

	private void draw() {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);

		batch.begin();
		batch.enableBlending();
		batch.draw(Assets.charactorsel, 0, 0);
		batch.draw(Assets.backButton, 10, 20, 100, 90);
		// highlight the currently selected character
		switch (preferences.getCharactor()) {
		case 1:
			batch.draw(Assets.yellowBoardRegion, 43, 472, 268, 345);
			break;
		case 2:
			batch.draw(Assets.yellowBoardRegion, 378, 469, 268, 345);
			break;
		case 3:
			batch.draw(Assets.yellowBoardRegion, 189, 64, 268, 345);
			break;
		default:
			break;
		}
		batch.end();
		camera.update();

	}

	private void Update() {

		// isKeyPressed stays true on every frame the key is held, so the shared
		// MainMenuScreen.time gate lets the screen change only once per 500 ms.
		if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
			if (System.currentTimeMillis() > MainMenuScreen.time) {
				if (Resolver.myActionResolver != null) {
					Resolver.myActionResolver
							.flurry("back key clicked on charecterScreen");
				}
				MainMenuScreen.time = System.currentTimeMillis() + 500;

				game.setScreen(new MainMenuScreen(game));
			}
		}

		// Touch y is in pixels measured from the top, so it is divided by heightRatio and flipped.
		// Example: on a 1364 by 2048 window both ratios are 2, and a touch at (200, 1000) becomes
		// (100, 524), inside chillyBill (x 57 to 302, y 502 to 820), which stores 1.
		if (Gdx.input.justTouched()) {
			if (chillyBill.contains(Gdx.input.getX() / widthRatio, screenHeight
					- (Gdx.input.getY() / heightRatio))) {
				if (Resolver.myActionResolver != null) {
					Resolver.myActionResolver
							.flurry("chillyBill button clicked on charecterScreen");
				}
				Assets.playSound(Assets.click);
				preferences.setCharactor(1);
			}
			if (flurryBear.contains(Gdx.input.getX() / widthRatio,
					screenHeight - (Gdx.input.getY() / heightRatio))) {
				if (Resolver.myActionResolver != null) {
					Resolver.myActionResolver
							.flurry("flurryBear button clicked on charecterScreen");
				}
				Assets.playSound(Assets.click);
				preferences.setCharactor(2);
			}
			if (fatcherry.contains(Gdx.input.getX() / widthRatio, screenHeight
					- (Gdx.input.getY() / heightRatio))) {
				if (Resolver.myActionResolver != null) {
					Resolver.myActionResolver
							.flurry("fatcherry button clicked on charecterScreen");
				}
				Assets.playSound(Assets.click);
				preferences.setCharactor(3);
			}
			// Unlike the back key, this path does not set MainMenuScreen.time.
			if (back.contains(Gdx.input.getX() / widthRatio, screenHeight
					- (Gdx.input.getY() / heightRatio))) {
				if (Resolver.myActionResolver != null) {
					Resolver.myActionResolver
							.flurry("back button clicked on charecterScreen");
				}
				Assets.playSound(Assets.click);
				game.setScreen(new MainMenuScreen(game));

			}

		}

	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Only the batch is released here; the images drawn come from Assets.
		batch.dispose();
	}

	public Game getGame() {
		return game;
	}

	public void setGame(Game game) {
		this.game = game;
	}

}
