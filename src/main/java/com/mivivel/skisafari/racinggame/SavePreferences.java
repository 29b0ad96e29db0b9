/*
 * Persists game settings and progress in a libGDX Preferences store named "Skiing", flushing after
 * each write so values are saved at once. Getters read straight from the store with a default for
 * keys never written. High scores are kept as three static top-three int arrays, one per level,
 * shared by every instance. loadScore fills these arrays from the store, and addScore inserts a
 * new score into the right array in descending order and writes that array back.
 */
package com.mivivel.skisafari.racinggame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class SavePreferences {

	
	Assets assets;

	/**
	 * variable for loading last level
	 */
	public int stage = 1;

	/**
	 * Variable for Character Selection
	 */
    public int charactor;
    
	/**
	 * Variable for Sound Options
	 */
	public boolean soundEnabled = true;
	
	/**
	 * Variable for Holding Level Time	
	 */
	int time;
	/**
	 * Variable for Holding Level Distance
	 */
	int distance;
	/**
	 * Prefrences for Saving and Loading the Data
	 */
	Preferences prefs = Gdx.app.getPreferences("Skiing");
	
	/**
	 * Check for true sound values and return result
	 */
	public boolean isSoundEnabled() {
		// Defaults to true when the key was never written, so sound starts on.
		return prefs.getBoolean("SOUNDVALUE", true);
	}
	
	/**
	 * Toggle Sound Value
	 */
	public void setSound() {
		// Toggles by reading the stored value, not the soundEnabled field, and writing its
		// opposite.
		if (isSoundEnabled()) {
			prefs.putBoolean("SOUNDVALUE", false);
			prefs.flush();
		} else {
			prefs.putBoolean("SOUNDVALUE", true);
			prefs.flush();
		}
	}
    /**
     * Load saved scores of all levels
     */
	public  void loadScore(){
		// addScore ranks against these arrays, so calling this first keeps a new score from being
		// ranked against all-zero arrays and overwriting the stored scores.
		for (int i = 0; i < 3; i++)
		{
			highscores1[i] = get_score(i, 1);
		}
		
		for (int i = 0; i < 3; i++)
		{
			highscores2[i] = get_score(i, 2);
		}
		
		for (int i = 0; i < 3; i++)
		{
			highscores3[i] = get_score(i, 3);
		}
	}
	/**
	 * Get Three Highest Scorse from level
	 */
	public  int get_score(int position,int level){
		// The key joins position, "st_score" and level, for example position 0 of level 2 gives
		// "0st_score2". Missing keys read as 0.
		return prefs.getInteger((position)+"st_score"+level, 0);
	}
	/**
	 * Array for Scoring of diffrent levels
	 */
	public static final int[] highscores1 = new int[3];
	public static final int[] highscores2 = new int[3];
	public static final int[] highscores3 = new int[3];
	/**
	 * Set Three HighScorings for diffrent Levels
	 */
	public  void set_score(int[] highscores,int level){
		// The passed array needs at least three entries.
		for (int i = 0; i < 3; i++) 
		{
			prefs.putInteger((i)+"st_score"+level, highscores[i]);
			prefs.flush();
		}
	}
	/**
	 * Get character selected
	 */
	public int getCharactor() {		
		// Character 1 is the default.
		return prefs.getInteger("CHARACTOR", 1);
	}
	/**
	 * Put Character Selection in preferences
	 */
	public void setCharactor(int charactor) {		
		prefs.putInteger("CHARACTOR", charactor);
		prefs.flush();
	}
	/**
	 * Get the last Unlocked Level for Loading the Level
	 */
	public int getLevel() {
		return prefs.getInteger("LEVEL", 1);
	}
	/**
	 * Set Last Level
	 */
	public void setLevel(int levels) {
		prefs.putInteger("LEVEL", levels);
		prefs.flush();
	}
	
	public int getStage() {
		return prefs.getInteger("STAGE", 1);
	}
	public void setStage(int stages) {
		prefs.putInteger("STAGE", stages);
		prefs.flush();
	}
	public int getTime() {
		// Defaults to 45 until set.
		return prefs.getInteger("TIME", 45);
	}
	public void setTime(int time) {
		prefs.putInteger("TIME", time);
		prefs.flush();
	}
	public int getDistance() {
		return prefs.getInteger("DISTANCE", 5000);
	}
	public void setDistance(int distance) {
		prefs.putInteger("DISTANCE", distance);
		prefs.flush();
	}
	public int getAppCount() {
		return prefs.getInteger("APPCOUNT", 0);
	}
	public void setAppCount() {
		// Reads the stored count and writes it back one higher, so each call adds exactly one.
		prefs.putInteger("APPCOUNT", getAppCount()+1);
		prefs.flush();
	}
	public int getAddCount() {
		return prefs.getInteger("ADDCOUNT", 0);
	}
	public void setAddCount() {
		prefs.putInteger("ADDCOUNT",  getAddCount()+1);
		prefs.flush();
	}
	public Boolean getAppCheck() {
		// No method here sets this back to false once setAppCheck has run.
		return prefs.getBoolean("APPCHECK", false);
	}
	public void setAppCheck() {
		prefs.putBoolean("APPCHECK", true);
		prefs.flush();
	}
	
	float first_score, scond_score, third_score;
	
	public float getThird_score() {
		
		// Uses its own "3rd_score" key, separate from the per-level score keys, and caches the
		// value read.
		third_score = prefs.getFloat("3rd_score", 0);
		return third_score;
	}
	public void setThird_score(float third_score) {
	
		prefs.putFloat("3rd_score", third_score);
		this.third_score = third_score;
		prefs.flush();
	}
	/**
	 * With the array at [50,30,10] and score 40, index 0 fails the check, index 1 passes, 30
	 * shifts to index 2, and 40 lands at index 1, giving [50,40,30]. A score equal to an entry
	 * doesn't displace it, a score beaten by all three is dropped, and a level other than 1 to 3
	 * changes nothing.
	 */
	public void addScore(int score,int level)
	{
		if(level == 1)
		{
			for (int i = 0; i < 3; i++) 
			{
				if (highscores1[i] < score) 
				{
					for (int j = 2; j > i; j--)
					{
						highscores1[j] = highscores1[j - 1];
					}
					
					highscores1[i] = score;
					break;
				}
			}
			set_score(highscores1, level);
		}
		
		if(level == 2)
		{
			for (int i = 0; i < 3; i++) 
			{
				if (highscores2[i] < score) 
				{
					for (int j = 2; j > i; j--)
					{
						highscores2[j] = highscores2[j - 1];
					}
					
					highscores2[i] = score;
					break;
				}
			}
			set_score(highscores2, level);
		}
		
		if(level == 3)
		{
			for (int i = 0; i < 3; i++) 
			{
				if (highscores3[i] < score) 
				{
					for (int j = 2; j > i; j--)
					{
						highscores3[j] = highscores3[j - 1];
					}
					
					highscores3[i] = score;
					break;
				}
			}
			set_score(highscores3, level);
		}
		
	}
	public String getUserName() {
	
		// Returns this placeholder text until a name is saved.
		return prefs.getString("USER_NAME", "Enter Your Name");
		
	}
	public void setUserName(String name) {
		
		prefs.putString("USER_NAME", name);
		prefs.flush();
	}
	
}
