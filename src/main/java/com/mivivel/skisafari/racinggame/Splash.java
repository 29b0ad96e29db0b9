/*
 * Shows a splash image while Assets loads, then starts the background music and opens the main
 * menu. The constructor starts loading, and each render polls the asset manager until it reports
 * that loading is done.
 */
package com.mivivel.skisafari.racinggame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Splash implements Screen{
	private int screenWidth = 682 ;
	private int screenHeight = 1024 ;
	private OrthographicCamera camera;
	private SpriteBatch batch;
	Assets assets;
	private TextureRegion textureRegion;
	private Texture texturesplash;
	private Game game;
	public static boolean soundState ;
	public Splash(Game game) {
		this.game = game;
		assets = new Assets();
		assets.load();
		
	    camera = new OrthographicCamera( screenWidth,screenHeight );
	    camera.position.set( screenWidth/2 , screenHeight/2 , 0 );   
	    batch = new SpriteBatch();
	    
	    texturesplash = new Texture(Gdx.files.internal("data/splash_screen.jpg"));
	    // The region takes the top-left 682x1024 of the image, so it fills the virtual screen.
	    textureRegion = new TextureRegion(texturesplash, 0,0, screenWidth, screenHeight);
	}
	
	@Override
	public void render(float delta) {
        Update(delta);
        draw(delta);
		
	}
	
	private void draw(float delta) {
		Gdx.gl.glClearColor( 1 , 1 , 1 , 1 );
        Gdx.gl.glClear( GL20.GL_COLOR_BUFFER_BIT );

        batch.setProjectionMatrix( camera.combined );

        batch.begin();
        batch.enableBlending();
        batch.draw( textureRegion , 0, 0);
        batch.end();
        camera.update();
	}

	private void Update(float delta) {
      // manager.update advances loading and returns true once everything queued is loaded; only
      // then are loaded assets fetched, so bgmusic exists before play is called.
      if(assets.manager.update()){
    	  assets.getloaded();
    	  Assets.bgmusic.play();
          // Static flag that records sound as on, for other code that reads it.
          soundState = true ;
		  game.setScreen(new MainMenuScreen(game));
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
		// Both the batch and the splash texture were created by this screen, so both are released
		// here.
		batch.dispose();
		texturesplash.dispose();
	}
}
