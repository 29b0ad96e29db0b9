/*
 * Declares the platform actions that game code can ask for: sharing, store links, ads,
 * Heyzap-style leaderboards and achievements, feedback and version checks, Facebook posts,
 * analytics events and a global score board. Implementations decide how each one is carried out,
 * and they may leave some empty.
 */
package com.mivivel.skisafari.racinggame;

import java.util.ArrayList;

public interface ActionResolver {
	
	 public void score();
	 public void openUri();
	 public void share();
	 public void showAds(boolean show);
		 
	 public void showLeaderBoard();
	 public void showAchivment();
	 public void showCheckin();
	 public void UnlockAchievements(ArrayList<String> AchievementId);
	 /**
	  * Takes a level number, not a raw score.
	  */
	 public void submitScore(int level);
	 
	 public void sendFeedBack();
	 public void feedbackSDK();
	 public void versionSDK();
	 public void facebookPost();
	 
	 public void facebookPostScore(String score);
	 public void adjustAddsRight(boolean b);
	 public void showStartappAds();
	 public void flurry(String event);
	 
	 public void showGlobalScore();
	 /**
	  * The implementation chooses the board from the score value.
	  */
	 public void submitGlobalScore(int userScore, String userName);
	 public void showIndustrialAds();
	 public void showAdmobInterestialOnExit();
	 
	 public void loadFullAds();
	 public void showFullAds();
	 public void openUriRate() ;
	
}
