/*
 * Shows a level-select grid of fifteen tiles and turns a tap on an unlocked tile into a configured
 * GameScreen. The constructor reads the highest unlocked stage from the "skisafari" preferences
 * into the static stage field, and render calls Update and then draw on each frame. Update scales
 * the touch into the 682x1024 virtual space, tests it against fixed rectangles, and on a hit calls
 * levelDesign before switching screens. draw reads the same stage value to choose between a number
 * and a lock icon for each tile. levelDesign fills static fields that other code can read after
 * the switch.
 */
package com.mivivel.skisafari.racinggame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayList;

public class SelectStages  implements Screen{
	/**
	 * Virtual resolution that the camera, hit rectangles and draw coordinates are laid out in;
	 * touch input is scaled into it by widthRatio and heightRatio.
	 */
	private int screenWidth = 682 ;
	private int screenHeight = 1024 ;
	private OrthographicCamera camera;
	private SpriteBatch batch;
	
	private Game game;
	/**
	 * stage is loaded as the highest unlocked stage and is then overwritten with the chosen stage
	 * on a tap; stageDistance is set by levelDesign to 500, 700 or 900.
	 */
	public static int stage , stageDistance ,  maxTree = 10 , maxStar = 5 , treeY = 15 ,  starY = 30 , woodY =40 , speedPwrY = 40 ,   timeWatchY = 50 , stoneY = 20 , maxStone = 10 , maxIncreaseSpeed = 10 , maxTimeWatch = 10 , maxWood = 10 ;
	/**
	 * Per-stage values set by levelDesign and written into arr in tree, stone, wood order.
	 */
	public static float tree , wood , stone ;
	public int selectedStage;
	public static long stageTime  ;
	public static float  maxspeed  ;
	private Preferences pref ;
	private SavePreferences preferences ;
	/**
	 * Receives tree, stone and wood on each levelDesign call; the constructor replaces it with a
	 * new empty list.
	 */
	public static ArrayList<Float> arr =  new ArrayList<Float>();
	/**
	 * Hit areas matching the tile draw positions in draw; each is 120x120 on a 160-unit grid, so
	 * no two overlap and a tap can match at most one.
	 */
	private Rectangle stage1;
	private Rectangle stage2;
	private Rectangle stage3;
	private Rectangle stage4;
	private Rectangle stage5;
	private Rectangle stage6;
	private Rectangle stage7;
	private Rectangle stage8;
	private Rectangle stage9;
	private Rectangle stage10;
	private Rectangle stage11;
	private Rectangle stage12;
	private Rectangle stage13;
	private Rectangle stage14;
	private Rectangle stage15;
	/**
	 * Copies of the last stageDistance and stageTime written by levelDesign.
	 */
	public  static long previousStageTime = 0 ; 
	public  static int previousStageDistace = 0 ;
	/**
	 * Set by levelDesign from the stage number; worked values are given there.
	 */
	public static int Y_diff ;
	private static int rand_tree , rand_wood;

/**
 * As field initializers these are computed once from the display size when the screen is built,
 * and resize is empty, so they keep those values; a 1364x2048 display gives 2.0 for both.
 */
float heightRatio = (float) Gdx.graphics.getHeight() / screenHeight;
float widthRatio = (float) Gdx.graphics.getWidth() / screenWidth;
public SelectStages(Game game) {
	setGame(game);
	pref = Gdx.app.getPreferences("skisafari");
	// Key "stage" holds the highest unlocked stage; when nothing is saved the default of 1 leaves
	// only stage 1 open.
	stage = pref.getInteger("stage" , 1) ;
	
	camera = new OrthographicCamera( screenWidth,screenHeight );
    // Centring the camera puts (0,0) at the bottom-left of the virtual screen.
    camera.position.set( screenWidth/2 , screenHeight/2 , 0 );   
    batch = new SpriteBatch();
    arr= new ArrayList<Float>();
    stage1 = new Rectangle( 30 , 530 , 120, 120);
    stage2 = new Rectangle( 190 , 530 , 120, 120);
    stage3 = new Rectangle( 350 , 530 , 120, 120);
    stage4 = new Rectangle( 510 , 530 , 120, 120);
    stage5 = new Rectangle( 30 , 370 , 120, 120);
    stage6 = new Rectangle( 190 , 370 , 120, 120);
    stage7 = new Rectangle( 350 , 370 , 120, 120);
    stage8 = new Rectangle( 510 , 370 , 120, 120);
    stage9 = new Rectangle( 30 , 210 , 120, 120);
    stage10 = new Rectangle( 190 , 210 , 120, 120);
    stage11 = new Rectangle( 350 , 210 , 120, 120);
    stage12 = new Rectangle( 510 , 210 , 120, 120);
    stage13 = new Rectangle( 100 , 50 , 120, 120);
    stage14 = new Rectangle( 260 , 50 , 120, 120);
    stage15 = new Rectangle( 420 , 50 , 120, 120);
}

	@Override
	public void render(float delta) {
		// Input is handled before drawing, so a tap that changes the screen still completes this
		// frame's draw.
		Update(delta);
		draw(delta);

	}

	private void Update(float delta) {
		// Back is only acted on once the current time passes MainMenuScreen.time; moving that
		// timestamp 500 ms ahead keeps a held key from firing again on the next frames.
		if (Gdx.input.isKeyPressed(Keys.BACK) && MainMenuScreen.time < System.currentTimeMillis()){
			// The resolver may be absent, so every event report is guarded by a null check.
			if(Resolver.myActionResolver != null)
				Resolver.myActionResolver.flurry("back button clicked on selectStage Screen");
			MainMenuScreen.time = System.currentTimeMillis() + 500;
			game.setScreen(new MainMenuScreen(game));
		}
		// justTouched is true only on the first frame of a touch, so a held finger selects once.
		if ( Gdx.input.justTouched() ) {
			// Touch y grows downward while the camera's y grows upward, so y is flipped after
			// scaling; with both ratios at 2, a touch at (400, 900) maps to (200, 574), which lies
			// inside stage2. Stage 1 has no unlock check.
			if ( stage1.contains(  Gdx.input.getX()/widthRatio , screenHeight- Gdx.input.getY()/heightRatio )) {
				if(Resolver.myActionResolver != null)
					Resolver.myActionResolver.flurry("stage1 button clicked on selectStage Screen");
				Assets.playSound(Assets.click);
				// The chosen stage is assigned before levelDesign, so from here the static stage
				// holds the selection rather than the unlocked count.
				stage = 1 ;
				levelDesign(stage);
				game.setScreen(new GameScreen(game , 1));
			}
			// Each later tile also needs stage to be at least its number, so taps on locked tiles
			// are ignored.
			if ( stage2.contains( Gdx.input.getX()/widthRatio , screenHeight- Gdx.input.getY()/heightRatio ) && stage >= 2) {
				if(Resolver.myActionResolver != null)
					Resolver.myActionResolver.flurry("stage2 button clicked on selectStage Screen");
				Assets.playSound(Assets.click);
				stage = 2 ;
				levelDesign(stage);
				game.setScreen(new GameScreen(game , 2));
			}
			if ( stage3.contains( Gdx.input.getX()/widthRatio , screenHeight- Gdx.input.getY()/heightRatio ) && stage >= 3) {
				if(Resolver.myActionResolver != null)
					Resolver.myActionResolver.flurry("stage3 button clicked on selectStage Screen");
				Assets.playSound(Assets.click);
				stage = 3 ;
				levelDesign(stage);
				game.setScreen(new GameScreen(game , 3));
			}
			if ( stage4.contains( Gdx.input.getX()/widthRatio , screenHeight- Gdx.input.getY()/heightRatio ) && stage >= 4) {
				if(Resolver.myActionResolver != null)
					Resolver.myActionResolver.flurry("stage4 button clicked on selectStage Screen");
				Assets.playSound(Assets.click);
				stage = 4 ;
				levelDesign(stage);
				game.setScreen(new GameScreen(game , 4));
			}
			if ( stage5.contains( Gdx.input.getX()/widthRatio , screenHeight- Gdx.input.getY()/heightRatio ) && stage >= 5) {
				if(Resolver.myActionResolver != null)
					Resolver.myActionResolver.flurry("stage5 button clicked on selectStage Screen");
				Assets.playSound(Assets.click);
				stage = 5 ;
				levelDesign(stage);
				game.setScreen(new GameScreen(game , 5));
			}
			if ( stage6.contains( Gdx.input.getX()/widthRatio , screenHeight- Gdx.input.getY()/heightRatio ) && stage >= 6) {
				if(Resolver.myActionResolver != null)
					Resolver.myActionResolver.flurry("stage6 button clicked on selectStage Screen");
				Assets.playSound(Assets.click);
				stage = 6 ;
				levelDesign(stage);
				game.setScreen(new GameScreen(game , 6));
			}
			if ( stage7.contains( Gdx.input.getX()/widthRatio , screenHeight- Gdx.input.getY()/heightRatio ) && stage >= 7) {
				if(Resolver.myActionResolver != null)
					Resolver.myActionResolver.flurry("stage7 button clicked on selectStage Screen");
				Assets.playSound(Assets.click);
				stage = 7 ;
				levelDesign(stage);
				game.setScreen(new GameScreen(game , 7));
			}
			if ( stage8.contains( Gdx.input.getX()/widthRatio , screenHeight- Gdx.input.getY()/heightRatio ) && stage >= 8) {
				if(Resolver.myActionResolver != null)
					Resolver.myActionResolver.flurry("stage8 button clicked on selectStage Screen");
				Assets.playSound(Assets.click);
				stage = 8 ;
				levelDesign(stage);
				game.setScreen(new GameScreen(game , 8));
			}
			if ( stage9.contains( Gdx.input.getX()/widthRatio , screenHeight- Gdx.input.getY()/heightRatio ) && stage >= 9) {
				if(Resolver.myActionResolver != null)
					Resolver.myActionResolver.flurry("stage9 button clicked on selectStage Screen");
				Assets.playSound(Assets.click);
				stage = 9 ;
				levelDesign(stage);
				game.setScreen(new GameScreen(game , 9));
			}
			if ( stage10.contains( Gdx.input.getX()/widthRatio , screenHeight- Gdx.input.getY()/heightRatio ) && stage >= 10) {
				if(Resolver.myActionResolver != null)
					Resolver.myActionResolver.flurry("stage10 button clicked on selectStage Screen");
				Assets.playSound(Assets.click);
				stage = 10 ;
				levelDesign(stage);
				game.setScreen(new GameScreen(game , 10));
			}
			if ( stage11.contains( Gdx.input.getX()/widthRatio , screenHeight- Gdx.input.getY()/heightRatio ) && stage >= 11) {
				if(Resolver.myActionResolver != null)
					Resolver.myActionResolver.flurry("stage11 button clicked on selectStage Screen");
				Assets.playSound(Assets.click);
				stage = 11 ;
				levelDesign(stage);
				game.setScreen(new GameScreen(game , 11));
			}
			if ( stage12.contains( Gdx.input.getX()/widthRatio , screenHeight- Gdx.input.getY()/heightRatio ) && stage >= 12) {
				if(Resolver.myActionResolver != null)
					Resolver.myActionResolver.flurry("stage12 button clicked on selectStage Screen");
				Assets.playSound(Assets.click);
				stage = 12 ;
				levelDesign(stage);
				game.setScreen(new GameScreen(game , 12));
			}
			if ( stage13.contains( Gdx.input.getX()/widthRatio , screenHeight- Gdx.input.getY()/heightRatio ) && stage >= 13) {
				if(Resolver.myActionResolver != null)
					Resolver.myActionResolver.flurry("stage13 button clicked on selectStage Screen");
				Assets.playSound(Assets.click);
				stage = 13 ;
				levelDesign(stage);
				game.setScreen(new GameScreen(game , 13));
			}
			if ( stage14.contains( Gdx.input.getX()/widthRatio , screenHeight- Gdx.input.getY()/heightRatio ) && stage >= 14) {
				if(Resolver.myActionResolver != null)
					Resolver.myActionResolver.flurry("stage14 button clicked on selectStage Screen");
				Assets.playSound(Assets.click);
				stage = 14 ;
				levelDesign(stage);
				game.setScreen(new GameScreen(game , 14));
			}
			if ( stage15.contains( Gdx.input.getX()/widthRatio , screenHeight- Gdx.input.getY()/heightRatio ) && stage >= 15) {
				if(Resolver.myActionResolver != null)
					Resolver.myActionResolver.flurry("stage15 button clicked on selectStage Screen");
				Assets.playSound(Assets.click);
				stage = 15 ;
				levelDesign(stage);
				game.setScreen(new GameScreen(game , 15));
			}
		}
	}
	private void draw(float delta) {
		// Clears to white, then draws the background, overlay, title and the fifteen tile frames
		// at the same positions as the hit rectangles.
		Gdx.gl.glClearColor( 1 , 1 , 1 , 1 );
        Gdx.gl.glClear( GL20.GL_COLOR_BUFFER_BIT );
        
        batch.setProjectionMatrix( camera.combined );
        
        batch.begin();
        batch.enableBlending();
        batch.draw( Assets.mainMenu , 0 , 0  );
        batch.draw( Assets.transparentBack , 0 , 0  );
        batch.draw( Assets.selectLevel , 60 , 740 , 512 ,252);
        batch.draw( Assets.numberstages , 100 , 50 ,120,120);
        batch.draw( Assets.numberstages , 260 , 50 ,120,120);
        batch.draw( Assets.numberstages , 420 , 50 ,120,120);
        batch.draw( Assets.numberstages , 30 , 210 ,120,120);
        batch.draw( Assets.numberstages , 190 , 210 ,120,120);
        batch.draw( Assets.numberstages , 350 , 210 ,120,120);
        batch.draw( Assets.numberstages , 510 , 210 ,120,120);
        batch.draw( Assets.numberstages , 30 , 370 ,120,120);
        batch.draw( Assets.numberstages , 190 , 370 ,120,120);
        batch.draw( Assets.numberstages , 350 , 370 ,120,120);
        batch.draw( Assets.numberstages , 510 , 370 ,120,120);
        batch.draw( Assets.numberstages , 30 , 530 ,120,120);
        batch.draw( Assets.numberstages , 190 , 530 ,120,120);
        batch.draw( Assets.numberstages , 350 , 530 ,120,120);
        batch.draw( Assets.numberstages , 510 , 530 ,120,120);
        // Each tile shows its number once stage reaches it, otherwise a lock whose y is the label
        // y minus the lock height plus 20, e.g. 148 - h + 20 on the bottom row.
        if(stage >= 13)
        	Assets.fontLevel.draw( batch , "13" , 105 , 178-30);
        else
        	batch.draw(Assets.lock, 105,178-30-Assets.lock.getRegionHeight()+20);
        if(stage >= 14)
        	Assets.fontLevel.draw( batch , "14" , 265 , 178-30);
        else 
        	batch.draw(Assets.lock, 265,178-30-Assets.lock.getRegionHeight()+20);
        if(stage >= 15)
        	Assets.fontLevel.draw( batch , "15" , 425 , 178-30);
        else
        	batch.draw(Assets.lock, 425,178-30-Assets.lock.getRegionHeight()+20);
        
        if(stage >= 9)
        	Assets.fontLevel.draw( batch , "9" , 65 , 338-30);
        else
        	batch.draw(Assets.lock, 30,338-30-Assets.lock.getRegionHeight()+20);
        if(stage >= 10)
        	Assets.fontLevel.draw( batch , "10" , 195 , 338-30);
        else
        	batch.draw(Assets.lock, 195,338-30-Assets.lock.getRegionHeight()+20);
        if(stage >= 11)
        	Assets.fontLevel.draw( batch , "11" , 355 , 338-30);
        else
        	batch.draw(Assets.lock, 355,338-30-Assets.lock.getRegionHeight()+20);
        if(stage >= 12)
        	Assets.fontLevel.draw( batch , "12" , 515 , 338-30);
        else 
        	batch.draw(Assets.lock, 515,338-30-Assets.lock.getRegionHeight()+20);

        if(stage >= 5)
        	Assets.fontLevel.draw( batch , "5" , 65 , 448+20);
        else
        	batch.draw(Assets.lock, 35,448+20-Assets.lock.getRegionHeight()+20);
        if(stage >= 6)
        	Assets.fontLevel.draw( batch , "6" , 225 , 448+20);
        else
        	batch.draw(Assets.lock, 195,448+20-Assets.lock.getRegionHeight()+20);
        if(stage >= 7)
        	Assets.fontLevel.draw( batch , "7" , 383 , 448+20);
        else
        	batch.draw(Assets.lock, 353,448+20-Assets.lock.getRegionHeight()+20);
        if(stage >= 8)
        	Assets.fontLevel.draw( batch , "8" , 540 , 448+20);
        else
        	batch.draw(Assets.lock, 515,448+20-Assets.lock.getRegionHeight()+20);
        
        // Stage 1 is always open, so its number is drawn without a check.
        Assets.fontLevel.draw( batch , "1" , 65 , 608+20);
        if(stage>=2)
        	Assets.fontLevel.draw( batch , "2" , 225 , 608+20);
        else
        	batch.draw(Assets.lock, 195,608+20-Assets.lock.getRegionHeight()+20);
        if(stage >= 3)
        	Assets.fontLevel.draw( batch , "3" ,385 , 608+20);
        else
        	batch.draw(Assets.lock, 355,608+20-Assets.lock.getRegionHeight()+20);
        if(stage >= 4)
        	Assets.fontLevel.draw( batch , "4" , 545 , 608+20);
        else
        	batch.draw(Assets.lock, 515,608+20-Assets.lock.getRegionHeight()+20);
        batch.end();
        camera.update();
	}
    
	/**
	 * Sets the static stage parameters in three passes: time, distance and maxspeed by tier, then
	 * the tree, stone and wood values, then Y_diff. When no branch matches a stage number, that
	 * pass leaves the earlier values in place.
	 */
	public static void levelDesign(int stage) {
			// Tiers are 1 to 4, 5 to 9, and 10 and above; stage 0 or below matches none of them.
			if (stage < 5 && stage > 0) {
				stageTime = 60000;
				stageDistance = 500;
				maxspeed = 1f;
			} else if (stage < 10 && stage >= 5) {
				stageTime = 75000;
				stageDistance = 700;
				 maxspeed = 1.5f;
			} else 	if (stage >= 10) {
					stageTime=90000;
					stageDistance=900;
					maxspeed = 1.8f;
			}
			
			// Stage 3 gives tree 8 and stone 2; this branch and the stage-5 branch do not set
			// wood.
			if(stage <= 4){
				tree = 10 - (stage - 1 );
				stone = stage - 1 ;
			}
			if( stage == 5 ){
				tree = 6.5f;
				stone = 3.5f ;
			}
			if( stage > 5 && stage < 10 ) {
				// Stage 7 gives tree 5.5 - 0.7 = 4.8, stone 2 + 0.8 = 2.8 and wood 2 + (1.4 - 0.8)
				// = 2.6.
				tree = 5.5f - stage * 0.1f;
				stone = 2f + (stage + 1 ) * 0.1f ;
				wood = 2f + (stage * 0.2f - 0.8f) ;
			}
			if( stage == 10 ) {
				tree = 4.5f;
				stone = 3;
				wood = 2.5f;
			}
			if( stage > 10 && stage < 15 ) {
				// Stage 12 gives tree 4.7 - 0.4 = 4.3, stone 2.5 and wood 3.2.
				tree = 4.7f - (stage - 10) * 0.2f ;
				stone = 2.3f + (stage - 10) * 0.1f ;
				wood = 3f + (stage - 10) * 0.1f ;
			}
			if( stage == 15 ) {
				tree = 1.5f;
				stone = 5;
				wood = 3.5f;
			}
			// Each call inserts its triple at indices 0 to 2, so the newest values sit at the
			// front and earlier entries move back.
			arr.add(0 , tree);
			arr.add(1 , stone);
			arr.add(2 , wood);
			// Integer division: stage 7 gives 12 - 3 = 9, stage 12 gives 10 - (6 - 2) = 6, and
			// stage 15 gives 5.
			if(stage < 10){
				Y_diff = 12 - (stage / 2);
			}
			else{
				Y_diff = 10 - ((stage / 2) - 2);
			}
			previousStageDistace = stageDistance ;
			previousStageTime = stageTime ;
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
		// The batch is the only resource created here; the drawn textures and font come from
		// Assets.
		batch.dispose();
	}

	public Game getGame() {
		return game;
	}

	public void setGame(Game game) {
		this.game = game;
	}

}
