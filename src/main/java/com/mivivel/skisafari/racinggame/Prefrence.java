/*
 * Keeps a top-three score table and a help flag in the "alienGame" preferences, where a score of 0
 * marks an empty slot. setHighScore reloads the three scores with GetHighScore, asks GetPosition
 * where the new score ranks, then shifts the lower scores down and flushes. The static counter
 * lets only the first call that places a score write; while it is above 0, later calls from any
 * instance do nothing.
 */
package com.mivivel.skisafari.racinggame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Prefrence {
	int firstScore;
	int secondScore;
	int thirdScore;
	Preferences pref;
	static int counter = 0;
	static boolean gethelpbool;
	public   void  setHighScore(int score) {
		Gdx.app.log("score", "score in to highscore with score" + score);
		pref = Gdx.app.getPreferences("alienGame");
		System.out.println("cming in highscore");

		
		GetHighScore();
		// For example, with stored scores 50, 30 and 0, a score of 40 gets position 2: second
		// becomes 40, third takes the old 30, and the old third is dropped.
		int pos = GetPosition(score);
		
		
		if (counter < 1) {
			switch (pos) {
			case 1:

				pref.putInteger("first", score);
				pref.putInteger("second", firstScore);
				pref.putInteger("third", secondScore);

				pref.flush();
				counter++;
				break;
			case 2:
				pref.putInteger("second", score);
				pref.putInteger("third", secondScore);
				pref.flush();
				counter++;
				break;
			case 3:
				pref.putInteger("third", score);
				pref.flush();
				counter++;
				
				break;

			default:
				break;
			}
		}
	}

	public int GetPosition(int score) {
		// A tie does not rank, because only an empty slot or a strictly greater score wins.
		if (firstScore == 0 || score > firstScore)
			return 1;
		else if (secondScore == 0 || score > secondScore)
			return 2;
		else if (thirdScore == 0 || score > thirdScore)
			return 3;
		else
			return 0;
	}

	public   void GetHighScore() {
		if (pref == null)
		{
			pref = Gdx.app.getPreferences("alienGame");
			
		}
		firstScore = pref.getInteger("first", 0);
		secondScore = pref.getInteger("second", 0);
		thirdScore = pref.getInteger("third", 0);
		

	}
	public   void setCounterHelp(boolean helpCount)
	{
		if(pref==null)
			pref= Gdx.app.getPreferences("alienGame");
		
		pref.putBoolean("help", helpCount);
		pref.flush();
	}
	public   void getCounterHelp()
	{
		if(pref==null)
			pref= Gdx.app.getPreferences("alienGame");
		// With no stored value the help flag reads as true, and the result goes into the static
		// gethelpbool instead of being returned.
		gethelpbool = pref.getBoolean("help",true);
		
	}
}
