/*
 * Runs a Cocos2d-x game inside an Android activity and lays ads over it: an AdMob banner pinned to
 * the bottom, an AdMob interstitial and Chartboost ads. onCreate must run first, because it sets
 * the static selfRef and _handler that the static entry points showAd and onKeyBackClicked use;
 * calling them earlier would throw NullPointerException. Back presses, whether from Android or
 * through onKeyBackClicked, become a HANDLER_KEY_BACK message that opens an exit confirmation
 * dialog. The lifecycle callbacks each forward the event to Chartboost.
 */
package com.jalvemex.shoppinggirls;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class SweetStoreMania extends Cocos2dxActivity {

	/**
	 * Static so that static methods, which have no instance, can reach the activity; onCreate
	 * overwrites it with the newest instance.
	 */
	private static SweetStoreMania		selfRef				= null;
	static private final int			HANDLER_KEY_BACK	= 1;
	static private Handler				_handler			= null;

	private RelativeLayout				_bottomAdLayout		= null;
	private AdView						_bottomAdBanner		= null;

	// Chartboost app credentials
	private static final String			kCB_APP_ID			= "";
	private static final String			kCB_APP_SIGN		= "";

	private static final String			kADMOB_UNITID		= "ca-app-pub-0000000000000000/0000000000";
	private static final String			kADMOB_INTERSTITIAL_UNITID		= "ca-app-pub-0000000000000000/1111111111";
	
	
	private InterstitialAd interstitialAd = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		 selfRef = this;
		
		 // A Handler built with no Looper binds to the calling thread's looper, here the main
		 // thread, so handleMessage and the dialog it opens run on the UI thread whichever thread
		 // sends the message.
		 _handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
				case HANDLER_KEY_BACK:
					showExitGameConfirmDialog();
					break;
				default:
					break;
				}
			}
		};

		
		 // Configure Chartboost
        Chartboost.startWithAppId(this, kCB_APP_ID, kCB_APP_SIGN);
        Chartboost.setDelegate(this._chartboostDelegate);

    	// Notify Chartboost of the Activity
        Chartboost.onCreate(this);

		_showAdBanner();
		
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(kADMOB_INTERSTITIAL_UNITID);

		// Shows the interstitial as soon as a load finishes, so a load started by
		// showAdmobInterstitial ends in a display with no second call.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				interstitialAd.show();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				Toast.makeText(getApplicationContext(), "Interstitial Ads loading failed", Toast.LENGTH_SHORT).show();
			}
		});

		// On first launch nothing is loaded yet, so this starts a load and onAdLoaded does the
		// display.
		showAd();
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Arguments are red, green, blue, alpha, depth and stencil bits: RGB565 color, no alpha, a
		// 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}

	static {
		// The static initializer loads the native library when the class loads, before any
		// instance is created.
		System.loadLibrary("cocos2dcpp");
	}

	/**
	 * Sends a message rather than building the dialog here, so the dialog is created on the
	 * handler's UI thread.
	 */
	public static void onKeyBackClicked()
	{
		Message msg = new Message();
		msg.what = HANDLER_KEY_BACK;
		_handler.sendMessage(msg);
	}

	private void showExitGameConfirmDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setIcon(R.drawable.ic_launcher)
				.setTitle("Exit the Game")
				.setMessage("Are you sure?")
				.setNegativeButton("No",
						new DialogInterface.OnClickListener()
						{

							public void onClick(DialogInterface dialog, int whichButton)
							{
							}
						})
				.setPositiveButton("Yes", new DialogInterface.OnClickListener()
				{

					public void onClick(DialogInterface dialog, int whichButton)
					{
						// Ends the app's process outright; System.exit runs only if killProcess
						// returns.
						android.os.Process.killProcess(android.os.Process.myPid());
						System.exit(1);
					}
				});
		AlertDialog ad = builder.create();
		ad.show();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
        Chartboost.onResume(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		Chartboost.onPause(this);
	}

	/**
	 * Replaces the default back behavior, which would finish the activity, with the same
	 * confirmation dialog that onKeyBackClicked leads to.
	 */
	@Override
	public void onBackPressed()
	{
		// 显示一个对话框询问用户是否关闭程序
		// 如果用户选择 是，则关闭程序；如果是否，则什么都不做
		Message msg = new Message();
		msg.what = HANDLER_KEY_BACK;
		_handler.sendMessage(msg);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		
        // Notify Chartboost of the Activity
     	Chartboost.onStart(this);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		Chartboost.onStop(this);
	}

	@Override
	protected void onDestroy()
	{
		// Frees the banner before the activity is torn down; _bottomAdBanner is set when onCreate
		// calls _showAdBanner.
		_bottomAdBanner.destroy();
		super.onDestroy();
		Chartboost.onDestroy(this);
	}

	/**
	 * Moves the interstitial work onto the UI thread through selfRef, so any thread can call this
	 * static method.
	 */
	static public void showAd(){
		selfRef.runOnUiThread(new Runnable() {
			public void run() {
				selfRef.showAdmobInterstitial();
			}
		});
	}
	
	private void _showAdBanner()
	{
		// The first call builds a full-screen overlay whose gravity pins the banner to the bottom
		// center; later calls only make the existing overlay visible again.
		if (_bottomAdLayout == null)
		{
			_bottomAdLayout = new RelativeLayout(SweetStoreMania.this);
			RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			this.addContentView(_bottomAdLayout, rp);
			_bottomAdLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			// Keeps the overlay above the game's GL view, which was added first.
			_bottomAdLayout.bringToFront();

			// admob
			 _bottomAdBanner = new AdView(SweetStoreMania.this);
		      
		      _bottomAdBanner.setAdUnitId(kADMOB_UNITID);
		      _bottomAdBanner.setAdSize(AdSize.SMART_BANNER);
		      
		      RelativeLayout.LayoutParams adpr = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
		      _bottomAdBanner.setLayoutParams(adpr);

		      _bottomAdLayout.addView(_bottomAdBanner);
		      
		      _bottomAdBanner.setAdListener(_bottomAdListener);

		      AdRequest adRequest = new AdRequest.Builder().build();
		      
		      _bottomAdBanner.loadAd(adRequest);
			
		}
		else
		{
			_bottomAdLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Listens for Chartboost delegate messages.
	 */
	private ChartboostDelegate _chartboostDelegate = new ChartboostDelegate() {

		/**
		 * Called after an interstitial has been dismissed.
		 * @param location The name of the interstitial that was closed.
		 */
		@Override
		public void didDismissInterstitial(String location) {
			// Preload the next interstitial now that the old one has been closed.
			Chartboost.cacheInterstitial(location);
		}

		/**
		 * Called after the More Apps page has been dismissed; caches the next one.
		 */
		@Override
		public void didDismissMoreApps(String location) {
			Chartboost.cacheMoreApps(location);
		}

		@Override
		public void didDismissRewardedVideo(String location) {
			// Caches the next rewarded video for the same location on dismissal, as the other two
			// callbacks do.
			Chartboost.cacheRewardedVideo(location);
		}
	};

	private AdListener _bottomAdListener = new AdListener() {
		@Override
		public void onAdFailedToLoad(int errorCode) {
		}

		@Override
	    public void onAdLoaded() {
	      // Call the requestLayout method to redraw the AdView's new width and height
	      _bottomAdLayout.requestLayout();
	    }
	  };
	
	public void showCBInterstitial()
	{
		// After this ad is dismissed, didDismissInterstitial caches the next one for the same
		// "Default" location.
		Chartboost.showInterstitial("Default");
	}
	
	public void showAdmobInterstitial()
	{
		// If an earlier load has finished, the ad shows at once; otherwise a load starts and the
		// listener shows it on completion.
		if(interstitialAd.isLoaded()){
			interstitialAd.show();
		}
		else {
			AdRequest interstitialAdRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(interstitialAdRequest);
		}
	}
}
