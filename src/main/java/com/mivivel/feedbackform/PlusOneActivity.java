/*
 * Shows a +1 button for the app's store page, next to the app icon, using the package name and
 * icon resource passed as extras by Feedback. The PlusClient is connected in onStart and
 * disconnected in onStop. The button is bound to the client and URL in onResume, so it is
 * refreshed each time the screen returns. Connection failures and disconnects show only a toast.
 */
package com.mivivel.feedbackform;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.plus.PlusClient;
import com.google.android.gms.plus.PlusOneButton;

public class PlusOneActivity  extends Activity implements GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener {
    // The request code must be 0 or greater.
    private static final int PLUS_ONE_REQUEST_CODE = 0;
    // Store page URL without the package name.
    private static final String BASE_URL = "https://play.google.com/store/apps/details?id=";
    // The URL to +1.  Must be a valid URL.
    private  static String URL = "https://play.google.com/store/apps/details?id=";
    private PlusClient mPlusClient;
    private PlusOneButton googleBtn;
    private ImageView appIconImageView;
    public Typeface typefaceObj;
    
    private String name_packageStr;
    private int icon_appInt;
    
   
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	 // The window format is set before super.onCreate and the layout, so the ARGB_8888
    	 // background below is drawn without reduced colour depth.
    	 getWindow().setFormat(PixelFormat.RGBA_8888);
         
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.googleplus_screen);
        
       
        
        
        
        BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opt.inDither = true;
		// Turning off scaling keeps the decoded background at its pixel size, without adjusting
		// for screen density.
		opt.inScaled = false;
		opt.inDither=false;
		opt.inPurgeable = true;
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.google_bg,opt);
  		Drawable drw=new BitmapDrawable(bitmap);
  		
  		 ((RelativeLayout)findViewById(R.id.mainRelLayout)).setBackgroundDrawable(drw);
        
        
        googleBtn = (PlusOneButton) findViewById(R.id.googleIcon);
         appIconImageView=(ImageView) findViewById(R.id.appIcon);
   	 //fetching data from previous activity
		 Bundle p = getIntent().getExtras();
		    	// Without extras, icon_appInt stays 0, and setBackgroundResource(0) then leaves
		    	// the icon view with no background.
		    	if (p != null) {
		    		name_packageStr = p.getString("PackageName");
		    		icon_appInt=p.getInt("AppIcon");
		    		
		    		
		    		URL=BASE_URL+name_packageStr; 
		    		
		     }
		    	
		   
		    	//done fetching data from previous activity
       appIconImageView.setBackgroundResource(icon_appInt);
       // Initialize the PlusClient connection.
      mPlusClient = new PlusClient(this, this, this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Connect to the Google+ service.
        mPlusClient.connect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("arv", "onResume");
        // Refresh the state of the +1 button each time the activity receives focus.
        googleBtn.initialize(mPlusClient, URL, PLUS_ONE_REQUEST_CODE);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        mPlusClient.disconnect();
    }

    //Connection Failed Listener's Method
    @Override
    public void onConnectionFailed(ConnectionResult status) 
    {
     	Log.i("arv", "onConnectionFailed");
    	Toast.makeText(this,
                "Internet Connection Problem", Toast.LENGTH_SHORT).show();
    }

    //Connection Callbacks' Methods
    @Override
    public void onConnected() {
    	Log.i("arv", "onConnected");
    }

    @Override
    public void onDisconnected() {
    	Log.i("arv", "onDisconnected");
        Toast.makeText(this, "DissConnected from Internet",
                Toast.LENGTH_SHORT).show();
    }



 
    
 
}
