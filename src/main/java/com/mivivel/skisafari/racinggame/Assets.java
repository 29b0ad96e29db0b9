/*
 * Loads and holds the game's art, fonts and audio in static fields that other code reads directly.
 * Loading takes two steps in a fixed order. load() queues every texture on the AssetManager and
 * creates the music and sound effects at once. After the manager has finished loading, getloaded()
 * fetches each texture by path, sets its filter, and cuts it into regions and animations. The
 * fonts are built straight from internal files. Calling getloaded() before the queue has finished
 * loading fails, because getTexture asks the manager for an asset it does not hold yet.
 */
package com.mivivel.skisafari.racinggame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Every asset field is static, but the manager is per instance. The statics therefore hold
 * whatever the most recent getloaded() call assigned, and that call depends on the manager of the
 * same instance having loaded the textures.
 */
public class Assets {

    /**
     * Owns the textures queued by loadTexture. Both getTexture and getloaded depend on this same
     * instance having finished loading them.
     */
    public AssetManager manager = new AssetManager();


    /**
     * The two character sprite sheets also hold UI pieces, such as ResumeBtn, backButton and
     * end_point, along with the skier frames.
     */
    public static Texture charactor1;
    public static Texture charactor2;

    public static Texture charactorsel;


    public static TextureRegion backButton;
    public static TextureRegion ResumeBtn;

    public static BitmapFont font;
    public static BitmapFont highScoreFont;
    public static BitmapFont fontLevel;

	/**
	 * Frame durations passed to these Animation constructors are in seconds per frame.
	 */
	public static Animation<TextureRegion> smokeAnim, timeWatch_anim,startNum;
	public static Animation pTimeSlider,pTimeSliderBack,distructObject;
    public static Animation<TextureRegion> animActor1, animActor2,animActor3,animActor1Left,animActor2Left,animActor3Left;

    public static TextureRegion game, over, gamePause;

    public static TextureRegion resum_btn, quit_btn,mainMenu_btn,heyZap_btn ,fb_btn;
    public static TextureRegion local_btn,global_btn,checkin_btn,leaderboard_btn;

	public static TextureRegion transparent_screen;

    public static TextureRegion tree, stone, pathSider, pathsideropp,
            woodenplank, wood, scater,scaterLeft;
	public static TextureRegion test;

    public static TextureRegion pImmune,pstar,pDistance,pTimerWatch,pImmuneShield,pTimeShield;
    public static TextureRegion pDistanceShield1,pDistanceShield2,pDistanceShield3;
    public static TextureRegion gliter1,gliter2,gliter3,gliter4;

    public static Texture texturebackground1,texturebackground2,texturebackground3;
    public static Texture obsticals, transparent,mainMenu,help,heyzap;
    public static TextureRegion regionBack1,regionBack2,regionBack3, speedy_bg,regionMainmenu,transparentBack,regionHelp,heyzapregion;

    public static TextureRegion yellowBoardRegion,start_banner,winner,chillyBill,brave,flurryBear,heyZap,lock,numberstages,next_btn;
    public static TextureRegion level ,selectLevel , optionCharactor, fatcherry ,facebook;

    public static TextureRegion Level1_5,Level5_10,Level10_15,bestPerform,end_point;

    public static TextureRegion timeRegion , dis_region, pauseBtn,net_obstacle,vlc_stop;

    public static TextureRegion glow,stick,cleared;
	public static TextureRegion sound,sound_enab,sound_dis;

    public static Music bgmusic,gameover_sound;

    public static Sound click,treesound,stone_sound,levelclear_sound,timebonnus_sound,star_sound,speedSound,homeSound;

    public static TextureRegion stage_clear;

	/**
	 * Only adds the path to the manager's queue. The texture cannot be used until the manager has
	 * finished loading, and the path must match the one later passed to getTexture exactly.
	 */
	public void loadTexture(String file) {

		manager.load(file, Texture.class);
	}

	/**
	 * AssetManager.get throws when the asset at this path has not been loaded, so this only works
	 * after the queue started by load() has completed.
	 */
	public Texture getTexture(String file) {

		return manager.get(file, Texture.class);
	}

    /**
     * Precondition: each path fetched here must have been queued in load() and fully loaded. The
     * regions below use the sheet fields assigned at the top of this method, so those assignments
     * have to come first.
     */
    public void getloaded(){

        texturebackground1 = getTexture("data/background1.jpg");
        // The three backgrounds use Nearest filtering. All the other textures fetched here use
        // Linear.
        texturebackground1.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);

        texturebackground2 = getTexture("data/background2.jpg");
        texturebackground2.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);

        texturebackground3 = getTexture("data/background3.jpg");
        texturebackground3.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);

        obsticals = getTexture("data/sprite_sheet.png");
        obsticals.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        charactor1 = getTexture("data/sprite_sheet1.png");
        charactor1.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        charactor2 = getTexture("data/sprite_sheet2.png");
        charactor2.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        charactorsel = getTexture("data/charactersel.jpg");
        charactorsel.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        transparent = getTexture("data/transparent.png");
        transparent.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        mainMenu = getTexture("data/mainmenu.jpg");
        mainMenu.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        help = getTexture("data/help.jpg");
        help.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        heyzap = getTexture("data/heyzap.jpg");
        heyzap.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        // TextureRegion arguments are texture, x, y, width, height in pixels. For example,
        // Level1_5 spans x 224 to 432 and y 380 to 438 of the obstacle sheet.
        Level1_5 = new TextureRegion(Assets.obsticals, 224, 380, 208, 58);
        Level10_15 = new TextureRegion(Assets.charactor2, 40, 837, 243, 67);
        Level5_10 = new TextureRegion(Assets.obsticals, 276, 862, 221, 71);

        bestPerform = new TextureRegion(Assets.obsticals, 128, 568, 314, 72);



        // Each full-screen region takes the top-left 682 by 1024 pixels of its texture.
        regionBack1 = new TextureRegion(texturebackground1, 0, 0, 682,
                1024);

        regionBack2 = new TextureRegion(texturebackground2, 0, 0, 682,
                1024);

        regionBack3 = new TextureRegion(texturebackground3, 0, 0, 682,
                1024);

        regionMainmenu = new TextureRegion(mainMenu, 0, 0, 682,
                1024);

        sound_dis = new TextureRegion(Assets.obsticals, 813, 335, 84, 81);
		sound_enab= new TextureRegion(Assets.obsticals, 898, 331, 97, 105);

        transparentBack = new TextureRegion(transparent, 0, 0, 682,
                1024);

        regionHelp = new TextureRegion(help, 0, 0, 682,
                1024);



        heyzapregion = new TextureRegion(heyzap, 0, 0, 682,
                1024);

        tree = new TextureRegion(obsticals, 572, 611, 169, 250);

        stone = new TextureRegion(obsticals, 0, 0, 240, 125);

        pathSider = new TextureRegion(obsticals, 936, 0, 79, 1034);

        test = new TextureRegion(charactor1, 480, 80, 100, 200);




        woodenplank = new TextureRegion(obsticals, 0, 152, 144, 200);

        wood  = new TextureRegion(obsticals, 0, 352, 206, 96);

        lock = new TextureRegion(obsticals, 786, 476, 110, 121);

        pImmune = new TextureRegion(obsticals, 2, 455, 87,90 );
        pstar = new TextureRegion(obsticals, 454, 749, 117,110 );

        pDistance= new TextureRegion(obsticals, 16, 592, 100, 108 );

        pImmuneShield = new TextureRegion(obsticals, 19, 724, 220, 280);
        pTimeShield = new TextureRegion(obsticals, 334, 787, 165, 235);
        // These three regions share their rectangles with the three frames of pTimeSliderBack
        // further down.
        pDistanceShield1= new TextureRegion(obsticals, 320, 0, 225, 225);
        pDistanceShield2= new TextureRegion(obsticals, 561, 0, 225, 225);
        pDistanceShield3= new TextureRegion(obsticals, 800, 0, 225, 225);


        scater = new TextureRegion(obsticals, 922, 434, 91, 260);
        numberstages = new TextureRegion(obsticals, 753, 605, 149, 149);
        scaterLeft = new TextureRegion(obsticals,  433, 406, 213, 220);

        pTimerWatch = new TextureRegion(obsticals, 220, 460, 97, 68);

        ResumeBtn = new TextureRegion(charactor2, 443,896,130,130);

        yellowBoardRegion = new TextureRegion(transparent, 699, 671, 268,345);

        backButton = new TextureRegion(charactor2,895, 699, 127, 112);

        selectLevel = new TextureRegion(charactor2,610, 831, 412, 192);

        timeRegion = new TextureRegion(obsticals, 19, 294, 145, 47);
        dis_region = new TextureRegion(obsticals, 260, 938, 249, 65);

        glow = new TextureRegion(obsticals, 19, 723, 242, 288);
        speedy_bg = new TextureRegion(obsticals, 342, 2, 678, 219);

        pauseBtn = new TextureRegion(obsticals, 235, 145, 86, 84);
        // net obstacle


        net_obstacle = new TextureRegion(obsticals, 10, 131, 164, 149);
        vlc_stop = new TextureRegion(obsticals, 629, 475, 102, 150);

        cleared = new TextureRegion(transparent, 705, 347, 279, 142);
        stage_clear = new TextureRegion(transparent, 712, 509, 276, 125);

        brave = new TextureRegion(obsticals,554, 330, 249, 77);

        next_btn = new TextureRegion(obsticals, 322, 740, 119, 116);
        start_banner = new TextureRegion(charactor2, 409,700 ,487, 128);
        stick = new TextureRegion(charactor2, 371, 741, 34, 282);
        end_point = new TextureRegion(charactor1, 113,936 , 700, 88);

        winner = new TextureRegion(charactor2, 7, 734, 345, 87);
        game = new TextureRegion(transparent, 691, 179, 329,164);
        over = new TextureRegion(transparent, 690, 20, 327, 152);
        gamePause = new TextureRegion(charactor2, 10,926 , 323, 100);
        resum_btn = new TextureRegion(obsticals, 223, 248,111, 118);
        quit_btn = new TextureRegion(obsticals, 343, 244, 144, 126);

        // Inset 6 pixels from the left and 4 from the top, giving 672 by 1020 rather than the full
        // 682 by 1024 used by transparentBack.
        transparent_screen = new TextureRegion(transparent, 6, 4, 672, 1020);
        mainMenu_btn = new TextureRegion(obsticals, 285, 738, 130, 120);
        heyZap_btn = new TextureRegion(charactor1, 814, 931, 94, 95);
        fb_btn = new TextureRegion(charactor1, 910, 929, 101, 95);



        global_btn = new TextureRegion(obsticals, 443, 623, 141, 118);
        local_btn = new TextureRegion(obsticals, 93, 442, 126, 128);
        checkin_btn = new TextureRegion(obsticals, 648, 539, 146, 57);
        leaderboard_btn = new TextureRegion(obsticals, 119, 643, 217, 67);

        gliter1 = new TextureRegion(obsticals, 263, 8, 23, 43);
        gliter2 = new TextureRegion(obsticals, 291, 4, 21, 21);
        gliter3 = new TextureRegion(obsticals, 287, 36, 36, 28);
        gliter4 = new TextureRegion(obsticals, 280, 67, 31, 23);

        level = new TextureRegion(charactor2, 432, 836, 135, 48);

        winner = new TextureRegion(charactor2, 6, 728, 361,100);




		// Twelve frames at 0.08 s each make one cycle last 0.96 s. The first frame is 228 pixels
		// tall and the rest are 223.
		animActor1 = new Animation(0.08f, new TextureRegion(charactor1, 2, 2,
				117, 228), new TextureRegion(charactor1, 130, 2, 117, 223),
                new TextureRegion(charactor1, 255, 2, 117, 223),
                new TextureRegion(charactor1, 381, 2, 117, 223),
                new TextureRegion(charactor1, 508, 2, 117, 223),
                new TextureRegion(charactor1, 634, 2, 117, 223),
                new TextureRegion(charactor1, 760, 2, 117, 223),
                new TextureRegion(charactor1, 886, 2, 117, 223),
                new TextureRegion(charactor1, 2, 235, 117, 223),
                new TextureRegion(charactor1, 130, 235, 117, 223),
                new TextureRegion(charactor1, 256, 235, 117, 223),
                new TextureRegion(charactor1, 382, 235, 117, 223)
            );


		// Thirteen frames at 0.1 s give a 1.3 s cycle. The frames follow the first sheet across
		// its rows from y 466/467 to y 696.
		animActor2 = new Animation(0.1f, new TextureRegion(charactor1,  256, 467, 117, 226),
                new TextureRegion(charactor1,  382, 466, 117, 223),
                new TextureRegion(charactor1,  508, 466, 117, 223),
                new TextureRegion(charactor1,  634, 466, 117, 223),
                new TextureRegion(charactor1,  760, 466, 117, 223),
                new TextureRegion(charactor1,  886, 466, 117, 223),
                new TextureRegion(charactor1,  2, 696, 117, 223),
                new TextureRegion(charactor1,  130, 696, 117, 223),
                new TextureRegion(charactor1,  256, 696, 117, 223),
                new TextureRegion(charactor1,  382, 696, 117, 223),
                new TextureRegion(charactor1,  508, 696, 117, 223),
                new TextureRegion(charactor1,  634, 696, 117, 223),
                new TextureRegion(charactor1,  760, 696, 117, 223)
            );


		// This third skier comes from the second sheet: thirteen frames at 0.1 s, so 1.3 s per
		// cycle.
		animActor3 = new Animation(0.1f, new TextureRegion(charactor2,  635, 3, 117, 228),
                new TextureRegion(charactor2,  762, 3, 117, 223),
                new TextureRegion(charactor2,  888, 3, 117, 222),
                new TextureRegion(charactor2,  3, 234, 117, 222),
                new TextureRegion(charactor2,  132, 234, 117, 223),
                new TextureRegion(charactor2,  258, 234, 117, 223),
                new TextureRegion(charactor2,  383, 234, 117, 223),
                new TextureRegion(charactor2,  509, 234, 117, 223),
                new TextureRegion(charactor2,  635, 234, 117, 223),
                new TextureRegion(charactor2,  761, 234, 117, 223),
                new TextureRegion(charactor2,  887, 234, 117, 223),
                new TextureRegion(charactor2,  3, 465, 117, 223),
                new TextureRegion(charactor2,  131, 465, 117, 223)
            );


		// Six frames at 0.1 s give a 0.6 s cycle. They pick up on the first sheet's second row
		// where animActor1 stops.
		animActor1Left = new Animation(0.1f, new TextureRegion(charactor1,  508, 235, 117, 223),
                new TextureRegion(charactor1,  634, 235, 117, 223),
                new TextureRegion(charactor1,  760, 235, 117, 223),
                new TextureRegion(charactor1,  886, 235, 117, 220),
                new TextureRegion(charactor1,  2, 466, 117, 220),
                new TextureRegion(charactor1,  130, 466, 117, 220));


		// The first frame comes from charactor1 and the other five from charactor2, so this one
		// animation draws from two textures.
		animActor2Left = new Animation(0.1f, new TextureRegion(charactor1,  886, 697, 117, 223),
                new TextureRegion(charactor2,  2, 3, 117, 220),
                new TextureRegion(charactor2,  130, 3, 117, 220),
                new TextureRegion(charactor2,  255, 3, 117, 220),
                new TextureRegion(charactor2,  256, 3, 117, 223),
                new TextureRegion(charactor2,  382, 3, 117, 220));


        // Six frames at 0.1 s, all from the second sheet, starting at y 466.
        animActor3Left = new Animation(0.1f, new TextureRegion(charactor2,  256, 466, 117,228),
                new TextureRegion(charactor2,  382, 466, 117,223),
                new TextureRegion(charactor2,  508, 466, 117,223),
                new TextureRegion(charactor2,  634, 466, 117,223),
                new TextureRegion(charactor2,  760, 466, 117,223),
                new TextureRegion(charactor2,  886, 466, 117,223));


		//////////////////////// Animation Other items //////////////////

		smokeAnim = new Animation(0.5f, new TextureRegion(obsticals, 517, 897,
				122, 122),new TextureRegion(obsticals, 643, 897,
				122, 122),new TextureRegion(obsticals, 769, 897,
				122, 122),
				new TextureRegion(obsticals, 896, 897,
						122, 122));

        // At 3.0 s per frame, the three frames take 9 s in total.
        pTimeSlider = new Animation(3.0f, new TextureRegion(obsticals, 810, 780, 66, 114),
                new TextureRegion(obsticals, 885, 780, 66, 114),
                new TextureRegion(obsticals, 955, 780, 66, 114));

        // Reuses the rectangles of pDistanceShield1 to pDistanceShield3, switching frames every
        // 0.1 s.
        pTimeSliderBack = new Animation(0.1f, new TextureRegion(obsticals, 320, 0, 225, 225),new TextureRegion(obsticals, 561, 0, 225, 225),new TextureRegion(obsticals, 800, 0, 225, 225));

        // One frame per second over three frames, so 3 s in total. The frames are listed from the
        // largest x to the smallest.
        startNum = new Animation(1.0f, new TextureRegion(obsticals, 911, 770, 97, 117),
                new TextureRegion(obsticals, 810, 778, 97, 117),
                new TextureRegion(obsticals, 729, 777, 97, 113));

        // Ten frames at 0.5 s each give a 5 s cycle. The x offsets step by roughly 53 pixels
        // across row 238.
        timeWatch_anim = new Animation(0.5f, new TextureRegion(obsticals, 493, 238, 54, 82),
                new TextureRegion(obsticals, 546, 238, 54, 82),
                new TextureRegion(obsticals, 598, 238, 54, 82),
                new TextureRegion(obsticals, 654, 238, 54, 82),
                new TextureRegion(obsticals, 707, 238, 54, 82),
                new TextureRegion(obsticals, 763, 238, 54, 82),
                new TextureRegion(obsticals, 816, 238, 54, 82),
                new TextureRegion(obsticals, 864, 238, 54, 82),
                new TextureRegion(obsticals, 917, 238, 54, 82),
                new TextureRegion(obsticals, 969, 238, 54, 82));


		// Each BitmapFont is built from a .fnt descriptor and its page image, not through the
		// manager. Passing false leaves the font unflipped on the y axis.
		font = new BitmapFont(Gdx.files.internal("data/score.fnt"),
				Gdx.files.internal("data/score.png"), false);

        highScoreFont= new BitmapFont(Gdx.files.internal("data/highscore5.fnt"),
                Gdx.files.internal("data/highscore5.png"), false);

        fontLevel= new BitmapFont(Gdx.files.internal("data/level.fnt"),
                Gdx.files.internal("data/level.png"), false);

    }



	/**
	 * Only queues the textures, so they are not ready when this returns. The music and sound
	 * objects, however, exist as soon as this method finishes.
	 */
	public void load() {

        loadTexture("data/background1.jpg");
        loadTexture("data/background2.jpg");
        loadTexture("data/background3.jpg");
        loadTexture("data/sprite_sheet.png");
        loadTexture("data/sprite_sheet1.png");
        loadTexture("data/sprite_sheet2.png");

        loadTexture("data/help.jpg");
        loadTexture("data/mainmenu.jpg");
        loadTexture("data/charactersel.jpg");
        loadTexture("data/transparent.png");
        loadTexture("data/heyzap.jpg");

		// The menu track loops at half volume.
		bgmusic = Gdx.audio.newMusic(Gdx.files.internal("data/main_menu.ogg"));
        bgmusic.setLooping(true);
        bgmusic.setVolume(0.5f);

        // The game-over track plays once, at half volume like the menu track.
        gameover_sound = Gdx.audio.newMusic(Gdx.files.internal("data/game_over.ogg"));
        gameover_sound.setLooping(false);
        gameover_sound.setVolume(0.5f);

        // Whether the menu music starts depends on Splash.soundState at the moment load() runs.
        // Changing that flag later does not start the music.
        if (Splash.soundState)
            bgmusic.play();


        // Sound effects are loaded whole into memory by Gdx.audio.newSound and can then be played
        // through playSound.
        treesound = Gdx.audio.newSound(Gdx.files.internal("data/tree_crash.ogg"));
        stone_sound= Gdx.audio.newSound(Gdx.files.internal("data/stone_crash.ogg"));

        levelclear_sound= Gdx.audio.newSound(Gdx.files.internal("data/level_up.ogg"));
		star_sound=Gdx.audio.newSound(Gdx.files.internal("data/shield.ogg"));
		speedSound=Gdx.audio.newSound(Gdx.files.internal("data/speed_up.ogg"));
        timebonnus_sound= Gdx.audio.newSound(Gdx.files.internal("data/time_bonus.ogg"));

        click = Gdx.audio.newSound(Gdx.files.internal("data/click.ogg"));

	}



    /**
     * Checks Splash.soundState on every call and plays at full volume, 1f. A field that load() has
     * not yet assigned is null, and with sound on, sound.play then throws a NullPointerException.
     */
    public static void playSound(Sound sound) {
        if (Splash.soundState)
            sound.play(1f);

    }

}
