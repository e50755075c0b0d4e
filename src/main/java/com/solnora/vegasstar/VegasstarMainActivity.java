/*
 * Hosts a native game engine and connects it to Android services, store billing, push messaging,
 * Facebook, analytics and several ad networks. A static block loads the native libraries, and
 * onCreate sets up crash reporting, store-specific billing and push, the Facebook session,
 * attribution, Google Analytics and every ad SDK. The store path is Amazon when Build.MANUFACTURER
 * equals a manufacturer string read from native config, and Google Play otherwise. Results go back
 * to native code through the JNI bridge classes, mostly posted to the GL thread with queueEvent.
 * The ad methods share ready flags that SDK callbacks write and the request methods read. The
 * promo-code fields carry a deep-link query across resumes until it is handed to the game once.
 */
package com.solnora.vegasstar;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Patterns;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import com.adjust.sdk.Adjust;
import com.amazon.device.messaging.ADM;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.appsflyer.AppsFlyerLib;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.crashlytics.android.Crashlytics;
import com.crittercism.app.CritterCallback;
import com.crittercism.app.CritterUserData;
import com.crittercism.app.CritterUserDataRequest;
import com.crittercism.app.Crittercism;
import com.crittercism.app.CrittercismConfig;
import com.facebook.AppEventsLogger;
import com.facebook.FacebookException;
import com.facebook.HttpMethod;
import com.facebook.LoggingBehavior;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.Settings;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.purchase.InAppPurchaseResult;
import com.google.android.gms.ads.purchase.PlayStorePurchaseListener;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.hyprmx.android.sdk.HyprMXHelper;
import com.hyprmx.android.sdk.HyprMXPresentation;
import com.hyprmx.android.sdk.api.data.Offer;
import com.hyprmx.android.sdk.api.data.OffersAvailableResponse;
import com.hyprmx.android.sdk.utility.OfferHolder;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.solnora.vegasstar.AmazonBilling.IAPAmazon;
import com.solnora.vegasstar.AmazonNotification.ADMMessageHandler;
import com.solnora.vegasstar.AppConfig.JavaAppConfig2CppJni;
import com.solnora.vegasstar.GooglePlayBilling.IAPGooglePlay;
import com.solnora.vegasstar.GooglePlayNotification.NotificationRegister;
import com.solnora.vegasstar.ads.JavaAds2CppJni;
import com.solnora.vegasstar.alertDialog.JavaAlertView2CppJni;
import com.solnora.vegasstar.appUtils.JavaAppUtils2CppJni;
import com.solnora.vegasstar.appUtils.JavaStatsTracker2CppJni;
import com.solnora.vegasstar.facebook.JavaFacebook2CppJni;
import com.solnora.vegasstar.notification.NotifyService;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import jp.co.geniee.gnadsdk.interstitial.GNInterstitial;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Besides being the game activity, it is the HyprMX listener that receives offer results passed
 * through processActivityResult. It is also the Play Store purchase listener for the
 * in-app-purchase AdMob interstitial.
 */
public class VegasstarMainActivity extends Cocos2dxActivity implements HyprMXHelper.HyprMXListener, PlayStorePurchaseListener{

	private Intent notificationService;
	private GNInterstitial Mediinterstitial;
	private InterstitialAd mAdmobInterstitial;
	private InterstitialAd mAdmobIAPInterstitial;
	private AppLovinIncentivizedInterstitial applovinVideoAd;
	private AppLovinInterstitialAdDialog applovinDisplayAd;
	private BroadcastReceiver adm_msgReceiver;
	/**
	 * Static handle to the most recently created activity. The static block resets it to null when
	 * the class loads, and onCreate uses that null to tell the first creation in this process
	 * apart.
	 */
	private static VegasstarMainActivity _instance = null;
	/**
	 * Set only by resetProductArray and passed as is to the store's getProductList, so
	 * resetProductArray has to run before requestProducts.
	 */
	ArrayList<String> _productList;
	
	/**
	 * True only from the first onCreate in this process until the first getURLScheme, which clears
	 * it on every path.
	 */
	private boolean	_firstLaunch = false;
	private String	_AdvertisingID = null;
	/**
	 * Query of the last promo link handed to native code. A repeated resume that carries the same
	 * intent data is matched against it and not delivered twice.
	 */
	private String 	_lastRedemptionQuery = null;
	/**
	 * Pending promo query. getURLScheme sets it, and the GL-thread runnable in doRemptionCheck
	 * hands it over and clears it.
	 */
	private String 	_redemptionQuery = null;
	/**
	 * Written by HyprMX prepare callbacks and onNoContentAvailable, and read and returned by
	 * requestOffersHyprMX.
	 */
	private boolean _MXisAdReady = false;
	/**
	 * These two flags follow the AdMob listeners: true after onAdLoaded, false once the ad closes
	 * and a new load starts.
	 */
	private boolean _AdmobReady = false;
	private boolean _AdmobIAPReady = false;
	HyprMXPresentation _presentation = null;

	static {
		// The tango_sdk library is optional and a load failure is only logged. The vegasstar
		// library has no catch, so if it is missing the class fails to initialise.
		try {
			System.loadLibrary("tango_sdk");
		} catch (UnsatisfiedLinkError e) {
			Log.d("sixwaves", "tango sdk not found");
		}
		System.loadLibrary("vegasstar");
		_instance = null;
	}

	/**
	 * Tracker cache keyed by the enum below. Only APP_TRACKER is ever requested here.
	 */
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
	public enum TrackerName {
		APP_TRACKER, // Tracker used only in this app.
		GLOBAL_TRACKER, // Tracker used by all the apps from a company. eg: roll-up tracking.
		ECOMMERCE_TRACKER, // Tracker used by all ecommerce transactions from a company.
	}

	/**
	 * Creates the tracker from the analytics_id string on first use and returns the cached one
	 * afterwards. It is synchronized so concurrent first calls build a single tracker.
	 */
	synchronized Tracker getTracker() {
		TrackerName trackerId = TrackerName.APP_TRACKER;
		if (!mTrackers.containsKey(trackerId)) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker t = analytics.newTracker(getString(R.string.analytics_id));
			mTrackers.put(trackerId, t);
		}
		return mTrackers.get(trackerId);
	}

	private String fbID;
	private String fbUserName;
	private String fbFirstName;
	private String fbLastName;

	/**
	 * A single callback instance is shared by every session open, so onStart and onStop can add
	 * and remove the same object.
	 */
	private Session.StatusCallback statusCallback = new SessionStatusCallback();
	private AppEventsLogger fbEventLogger = null;
	private String _AdsColonyZoneID = "";
	
	/**
	 * Maps Chartboost rewarded-video events to the native ad callbacks started, finish, abort and
	 * error. Each one is posted with queueEvent so the native code runs on the GL renderer thread,
	 * not the UI thread.
	 */
	private ChartboostDelegate CBdelegate = new ChartboostDelegate() {
	    @Override
	    public void didDisplayRewardedVideo(String location) {
			Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
				 @Override
				 public void run() {
					JavaAds2CppJni.onStarted(); 
				 }
			});
	    }

	    @Override 
	    public void didCompleteRewardedVideo(String location, int reward) {
	    	// The finish is delayed by sleeping 2000 ms on a new thread before the frequency-cap
	    	// increment and onFinish are queued. If the sleep throws, the exception is swallowed
	    	// and neither call is made.
	    	new Thread() {
	    		public void run() {
					try { sleep(2000);
						Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
							 @Override
							 public void run() {	
								    Log.d(LOG_TAG, "ads: request offer Chartboost complete 2s");
									JavaAds2CppJni.increaseFeqCapChartboost();
									JavaAds2CppJni.onFinish(); 
							 }
						});
						}catch (Exception e){}
	    		}
	    	}.start();
	    }

	    @Override 
	    public void didCloseRewardedVideo(String location) { 
	    	Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
				 @Override
				 public void run() {
					 JavaAds2CppJni.onAbort(); 	 
				 }
			});

	    }

	    @Override
	    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {  
	    	Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
				 @Override
				 public void run() { 
					 JavaAds2CppJni.onError(); 	 
				 }
			});

	    }
	};
	 
	/**
	 * AdColony V4VC result handler. On success it waits 2 s, then queues the AdColony cap
	 * increment and onFinish. Otherwise it queues onAbort at once.
	 */
	AdColonyV4VCListener listener = new AdColonyV4VCListener() {
		public void onAdColonyV4VCReward(final AdColonyV4VCReward reward) {
			if(reward.success()) 
			{
				new Thread() {
				public void run() { 
					   try {
						   sleep(2000);
						   Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
								 @Override
								 public void run() { 
									    JavaAds2CppJni.increaseFeqCapAdColony();
										JavaAds2CppJni.onFinish();	
								 }
							}); 
						   }catch (Exception e){} 
				   }
				}.start();
			}else {
			      // No reward
					Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
						 @Override
						 public void run() {
							 JavaAds2CppJni.onAbort();		 
						 }
					});
			}
		} 
	};
		
	private boolean _isTango = false;
	public static final String LOG_TAG = "VegasstarMainActivity"; 
	/**
	 * Called from onStop. It builds a new Intent every time and keeps it in notificationService
	 * for the matching stop in onResume.
	 */
	void doStartService() 
	{
		leaveBreadcrumb("android Java doStartService");
		notificationService = new Intent(this, NotifyService.class);
		startService(notificationService);
	}
	/**
	 * Relies on notificationService having been set by doStartService. This is the only method
	 * that restarts without rebuilding the intent.
	 */
	void doRestartService() 
	{
		leaveBreadcrumb("android Java doRestartService");
		stopService(notificationService);
		startService(notificationService);
	}
	/**
	 * Called from every onResume. With a held intent it just stops the service. With none, for
	 * example on the first resume, it builds one, starts the service and stops it right away.
	 * Either way the field ends up null.
	 */
	void doStopService() 
	{
		leaveBreadcrumb("android Java doStopService");
		if( notificationService != null ) 
		{
			stopService(notificationService);
			notificationService = null;
		} else {
			notificationService = new Intent(this, NotifyService.class);
			startService(notificationService);
			stopService(notificationService);
			notificationService = null;
		}
	}

	private boolean isAdmAvaliable = false;

	/**
	 * Receiver for Amazon push intents. It logs the text under msgKey, then cancels the single
	 * notification whose id is the sample_app_notification_id resource. onResume registers it and
	 * onPause unregisters it, both only on Amazon.
	 */
	private BroadcastReceiver createBroadcastReceiver(final String msgKey)
	{
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
	{
	public void onReceive(final Context context, final Intent broadcastIntent)
	{
	if (broadcastIntent != null) {
					String msg = broadcastIntent.getStringExtra(msgKey);
					if (msg != null) {
						Log.i("broadcastReceiver", msg);
					}

					NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
					mNotificationManager.cancel(context
							.getResources().getInteger(
									R.integer.sample_app_notification_id));
				}
			}
		};
		return broadcastReceiver;
	}

	/**
	 * timeInterval is in seconds. Entries are stored as indexed keys in the "notification_array"
	 * preferences, and the counter goes on from the stored notification_size (entries outlive the
	 * activity), incremented before the write, so the new entry takes index notification_size-1.
	 * For example, an interval of 60 at time T ms stores T+60000.
	 * timeInterval*1000 is computed as an int before widening, so it holds up to 2147483 seconds.
	 */
	private void setNotification(String msg, int timeInterval){
		// A zero or negative interval stores nothing and leaves the counter untouched.
		if (timeInterval <= 0){
			Log.i(LOG_TAG,"timeInterval <= 0" );
		}else{
			Log.i(LOG_TAG,"set notification here" );
			Date date = new Date();
			SharedPreferences prefs =      getSharedPreferences("notification_array", Context.MODE_MULTI_PROCESS);  
			// MODE_MULTI_PROCESS makes the file reload its contents when opened, so writes made in
			// another process are seen here and the reverse.
			notification_size = prefs.getInt("notification_size", 0) + 1;
			
    		SharedPreferences.Editor editor = prefs.edit(); 
    		editor.putInt("notification_size",notification_size);  
    		editor.putString("notification_msg_" +(notification_size-1), msg); 
    		editor.putLong("notification_time_" + (notification_size-1),  date.getTime() + timeInterval*1000);  
    		editor.commit();  
		}
	}
	/**
	 * Wipes the whole notification_array file, counter included, so the next setNotification
	 * starts again at index 0. It also cancels every notification this app has posted.
	 */
	private void removeAllNotification() {
		Log.i(LOG_TAG,"remove notification here" );
		notification_size = 0;
		
		SharedPreferences prefs =      getSharedPreferences("notification_array", Context.MODE_MULTI_PROCESS);  
		SharedPreferences.Editor editor = prefs.edit(); 
		editor.clear();
		editor.commit();
		NotificationManager nMgr = (NotificationManager) this
		        .getSystemService(Context.NOTIFICATION_SERVICE);
		    nMgr.cancelAll();
		
	}
	/**
	 * In-memory copy of the stored counter. It is only written, never read, since setNotification
	 * reloads the value from preferences.
	 */
	private int notification_size = 0;
	
	public static Object getInstance() { 
		return _instance;
	}
			
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		// True only when the runtime class is that one named subclass. When true, every Facebook
		// session step in the lifecycle methods is skipped.
		_isTango = getClass().getName().equals("me.tango.slotsmoneyrain.MoneyMainActivity");

		
		// crittercism start
		CrittercismConfig config = new CrittercismConfig();
		config.setNdkCrashReportingEnabled(true);
		// The crash-reporting app id depends on the store. An empty id from native config skips
		// initialisation, the username and the last-load crash check.
		String crittercismAppId = "";
		if (isAmazon()) { 
			crittercismAppId = JavaAppConfig2CppJni.getCrittercismAndroidAmazonAppId();
		}else{
			crittercismAppId = JavaAppConfig2CppJni.getCrittercismAndroidGoogleAppId();
		}
		if (!(crittercismAppId.equals(""))) {
			Crittercism.initialize(getApplicationContext(), crittercismAppId, config);
			Log.v(LOG_TAG,  "Crittercism is initalized..."); 
			Crittercism.setUsername(getUDID());
			CritterCallback cb = new CritterCallback() {
			  @Override
			  public void onCritterDataReceived(CritterUserData critterUserData) {
			    // Asks whether the previous run crashed, and if so leaves a breadcrumb and reports
			    // it to native stats as an uncaught exception.
			    boolean crashedOnLastLoad = critterUserData.crashedOnLastLoad();
			    if( crashedOnLastLoad == true )
			    {
			      Crittercism.leaveBreadcrumb("crashed on last load");
			      JavaStatsTracker2CppJni.trackUncaughtException();
			    }
			  }
			};
			Log.v(LOG_TAG,  "Crittercism is configurated..."); 
			CritterUserDataRequest request = new CritterUserDataRequest(cb).requestDidCrashOnLastLoad();
			request.makeRequest();
			leaveBreadcrumb("onCreate start");
		}
		// crittercism end
		    
		if(_instance == null){
			_firstLaunch = true;
		}
		
		_instance = this;

		Log.v(LOG_TAG,  "App instance is created..."); 
		
		// Probes for the ADM class by name, so the Amazon messaging calls below run only when the
		// class exists on the device.
		try {
		  Class.forName("com.amazon.device.messaging.ADM");
		  isAdmAvaliable = true;
		 		} catch( ClassNotFoundException e ) {
		  Log.w( LOG_TAG, "ADM is not found" );
		}	
		
		if (isAmazon()) {
			if (isAdmAvaliable) {
					startService(new Intent(this, ADMMessageHandler.class));
					Log.v(LOG_TAG,  "ADM Service is started..."); 
					ADM adm = new ADM(this);
					Log.v(LOG_TAG,  "ADM is initialized..."); 
					if (adm.isSupported()) {
						// Registration starts only when no id is stored yet. The else branch runs
						// when an id already exists, whatever its log text says.
						if (adm.getRegistrationId() == null) { 
							adm.startRegister();
							Log.v(LOG_TAG,  "ADM is registered...");
							Log.i(LOG_TAG,  "ADM's reg id: " + adm.getRegistrationId()); 
						} else
							Log.w(LOG_TAG,  "ADM cannot be registered, ADM's reg id is missing."); 
					} 
				}
			IAPAmazon.getInstance(this);
			Log.v(LOG_TAG,  "Amazon's IAP is initialized..."); 
		} else { 
			// On the Google path the IAP singleton is created and the device is registered for GCM
			// with the sw_app_id string.
			IAPGooglePlay.getInstance(this);
			Log.v(LOG_TAG,  "GooglePlay's IAP is initialized..."); 
		NotificationRegister.getInstance().register(this, getString(R.string.sw_app_id));
			Log.v(LOG_TAG,  "GooglePlay's GCM is registered..."); 
		} 

		
		if (!_isTango)
		{
			// facebook - net start
			Settings.addLoggingBehavior(LoggingBehavior.INCLUDE_ACCESS_TOKENS);
			// Set app version to in facebook 
			Settings.setAppVersion(getCurrentAppVersion());

			// Reuses an active session if there is one. Otherwise it restores one from the saved
			// bundle, and failing that creates a new one. setFacebookSession then opens it only
			// when a cached token is present.
			Session session = Session.getActiveSession();
			if (session == null) {
				if (savedInstanceState != null) {
					session = Session.restoreSession(this, null, statusCallback,
							savedInstanceState);
				}
				if (session == null) {
					session = new Session(this);
				}
				setFacebookSession(session);
			}

			fbEventLogger = AppEventsLogger.newLogger(this);
			// facebook - net end

			Log.v(LOG_TAG,  "FacebookSDK is configurated..."); 
		}

		leaveBreadcrumb("onCreate end");
		
		// start AppsFlyer Tracking
		AppsFlyerLib.setAppsFlyerKey(getString(R.string.appsflyer_id));
		AppsFlyerLib.setAppId(getString(R.string.sw_app_id));
		AppsFlyerLib.setUserEmail(getEmails());
		AppsFlyerLib.sendTracking(getApplicationContext());  
		AppsFlyerLib.sendTrackingWithEvent(getApplicationContext(), "AppLoad_Android", ""); 
		Log.v(LOG_TAG,  "AppsFlyer is configurated..."); 
		// end AppsFlyer Tracking  
		
		// initialize the ad networks
		doAdsStart(savedInstanceState);
		
		// start Google Analytics Tracking 
		Tracker t = getTracker();
		// Both collections are switched on for the single shared app tracker, so they apply to
		// every later hit.
		t.enableAdvertisingIdCollection(true);
		t.enableExceptionReporting(true);
		
		//end 
	     
        //start Log Crashlytics 
        Crashlytics.start(this);
        // Crashlytics reports are keyed by the same id as the crash-reporting username and the GA
        // transaction ids.
        Crashlytics.setString("udid", getUDID()); 
        Log.v(LOG_TAG,  "Crashlytics is initalized..."); 
	}
	
	
	
	//GA Tracking 
	public void googleAnalyticsTrack(String screenName)
	{  
		Tracker t = getTracker();
		t.setScreenName(screenName);
		t.send(new HitBuilders.AppViewBuilder().build());
		t.setScreenName(null);
	} 
	
	 /**
	  * The transaction id is the UDID plus the current millis, for example "abc_1700000000000".
	  * The currency and qty arguments are not used: both hits are in USD with quantity 1. The
	  * category joins saleType and discount, so "Sale" with 0.5 gives "Sale(0.5)".
	  */
	 public void googleAnalyticsTrackTxn(String packageId, double price, String currency, double qty, double discount ,String saleType)
	  {
		Tracker t = getTracker();
	    String txnId = getUDID() + "_" + (new Date()).getTime(); 
	    t.send(new HitBuilders.TransactionBuilder()
	    .setTransactionId(txnId)
	    .setAffiliation("In-app Store")
	    .setRevenue(price)
	    .setTax(0)
	    .setShipping(0)
	    .setCurrencyCode("USD")
	    .build());
	    t.send(new HitBuilders.ItemBuilder()
	    .setTransactionId(txnId)
	    .setName(packageId)
	    .setSku(packageId)
	    .setCategory(saleType +"(" + discount + ")") 
	    .setPrice(price)
	    .setQuantity(1)
	    .setCurrencyCode("USD") 
	    .build());
	  }
	  
	  public void googleAnalyticsTrackTiming(String category, String name, long interval)
	  {
		  Tracker t = getTracker();
		  // The interval is multiplied by 1000, so 3 becomes a timing value of 3000.
		  t.send(new HitBuilders.TimingBuilder().setCategory(category).setValue(interval * 1000l).setVariable(name).build());
			 
	  }
	  
	  public void adjustTrackTxn(String packageId, double price, String currency, double qty, double discount ,String saleType)
	  {
	     	Map<String, String> parameters = new HashMap<String, String>();
			parameters.put("productName", packageId);
			// Revenue is price times 100, so 4.99 is sent as 499.0, together with the product name
			// under the adjust_event_id token.
			Adjust.trackRevenue(price*100, getResources().getString(R.string.adjust_event_id), parameters);
		  
		    Log.v(LOG_TAG,  "Adjust is used for event tracking... eventId=" + getResources().getString(R.string.adjust_event_id)); 
	  }
	  
	/**
	 * Returns the first device account whose name matches the platform email pattern, or "" when
	 * none does. It reads the list through AccountManager.getAccounts.
	 */
	private String getEmails() {
		Pattern emailPattern = Patterns.EMAIL_ADDRESS;
		Account[] accounts = AccountManager.get(this).getAccounts();
		for (Account account : accounts) {
		    if (emailPattern.matcher(account.name).matches()) {
		         return account.name;
		    }
		}
		return "";
	}
	 /**
	  * Opens a chooser for a mailto intent with subject and body. Any failure, such as no email
	  * app, is silently ignored.
	  */
	 public void sendEmail(final String EMAIL_ADDRESS, String subject, String message)
	    {
	       try {
	            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
	            "mailto", EMAIL_ADDRESS, null));
	            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
	            intent.putExtra(Intent.EXTRA_TEXT, message);
	            startActivity(Intent.createChooser(intent, "Choose an Email client :"));
	        } catch (Exception e) {}
	    }
	protected void onResume() 
	{ 
		leaveBreadcrumb("android Java onResume"); 
		 
		if(!_isTango)
		{  
			 AppEventsLogger.activateApp(this, getString(R.string.facebook_app_id));
		}
		if (isAmazon()) {

			  // Pending push messages are handled only for Amazon. Clearing inBackground tells
			  // ADMMessageHandler the activity is in the foreground until onPause sets it again.
			  String msgKey = getString(R.string.json_data_msg_key);
			  String intentAction = getString(R.string.intent_msg_action);
			  String msgCategory = getString(R.string.intent_msg_category);

			  int numberOfMissedMessages =
			  ADMMessageHandler.getNumberOfMissedMessages();
			  ADMMessageHandler.inBackground = false;

			  // When messages arrived while the app was away, the most recent one is logged and
			  // its notification cancelled. The count itself is not reset here.
			  if (numberOfMissedMessages > 0) {
			   String msg = ADMMessageHandler.getMostRecentMissedMessage();
			   Log.i("savedMsg", msg);

			   NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			   mNotificationManager.cancel(getResources().getInteger(R.integer.sample_app_notification_id));
			  } 

			  adm_msgReceiver = createBroadcastReceiver(msgKey);
			  IntentFilter messageIntentFilter = new IntentFilter(intentAction);
			  messageIntentFilter.addCategory(msgCategory);
			  // Must stay paired with the unregisterReceiver in onPause, which also runs only on
			  // Amazon.
			  registerReceiver(adm_msgReceiver, messageIntentFilter);
		}
		if (isAmazon()) {
			IAPAmazon iap = IAPAmazon.getInstance();
			iap.onResume();  
		}  
		// Together with doStartService in onStop, this keeps the notification service running only
		// while the activity is not visible.
		doStopService();
		getURLScheme();
		doAdsResume();
		
		  try {
		      // getExtras is null when the intent has no extras, and a missing key gives null.
		      // Both throw inside the try and are ignored. A non-empty message is tracked once and
		      // then blanked, so a later resume with the same intent does not report it again.
		      String notifMsg = getIntent().getExtras().getString("localNotification");
		      if(!notifMsg.equals(""))
		      {
		          JavaStatsTracker2CppJni.trackLocalNotification(notifMsg);
		          getIntent().putExtra("localNotification", "");
		      }
		  } catch(Exception e) {}
		
		  try {
		      String notifMsg = getIntent().getExtras().getString("remoteNotification");
		      if(!notifMsg.equals(""))
		      {
		          JavaStatsTracker2CppJni.trackRemoteNotification(notifMsg);
		          getIntent().putExtra("remoteNotification", "");
		      }
		  } catch(Exception e) {}  
		  
	    // The base class and the SDK resume calls come after the game-side checks above.
	    super.onResume();
		Chartboost.onResume(this);	
		AdColony.resume(this);
		Adjust.onResume(this);
		
	} 
	
	protected void onPause() 
	{ 
		leaveBreadcrumb("android Java onPause");

		if (isAmazon()) {
			ADMMessageHandler.inBackground = true;
			// Unregisters the receiver registered in onResume. Both run only on Amazon, so the
			// registration and removal stay balanced.
			unregisterReceiver(adm_msgReceiver);
		}
		super.onPause();
		if (isAmazon()) {
			IAPAmazon iap = IAPAmazon.getInstance();
			iap.onPause();
		}  
		doAdsPause();
		Chartboost.onPause(this); 
		AdColony.pause();
		Adjust.onPause();	
	}  

	protected void onNewIntent(final Intent intent) {
		leaveBreadcrumb("android Java onNewIntent");
		super.onNewIntent(intent); 
		// setIntent is what lets getURLScheme and the notification-extra checks in the next
		// onResume see the new intent and not the launch intent.
		setIntent(intent);
		
 
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data){  
		 super.onActivityResult(requestCode, resultCode, data);
		 Log.d("sixwaves", "onActivityResult"); 
		 leaveBreadcrumb("onActivityResult start");
		 
		if(!_isTango)
		{
		   // The result goes to the Facebook session for login, then to Google Play billing off
		   // Amazon. Last it goes to HyprMX, which reports back through this activity's onOffer
		   // callbacks.
		   Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
		}
		
		if (!isAmazon()) {
			  IAPGooglePlay.getInstance().onActivityResult(requestCode, resultCode, data);
			 }
		
		HyprMXHelper.processActivityResult(this, requestCode, resultCode, data, this);
		  leaveBreadcrumb("onActivityResult end");
		 } 

	public void onStart() {
		super.onStart();
		leaveBreadcrumb("onStart start");
		
		if(!_isTango)
		{
		   // Adds the shared statusCallback while visible. onStop removes the same instance.
		   Session.getActiveSession().addCallback(statusCallback);
		}
		
		leaveBreadcrumb("onStart end");
	       Chartboost.onStart(this);
	       
	        // Caches two Chartboost interstitial locations, picked by variant, so
	        // requestDisplayOffersChartboost can show them without waiting.
	        if(_isTango)
	        {
	    	   Chartboost.cacheInterstitial("slotsmoneyrain_gameplay_ad");
	    	   Chartboost.cacheInterstitial("slotsmoneyrain_bootup_ad");
	        }
	        else
	        {
	       		Chartboost.cacheInterstitial("Time_Bonus_Collected");
	    		Chartboost.cacheInterstitial("Return_Lobby");	
	        }
	        
	        
	}

	public void onStop() {
		super.onStop();
		leaveBreadcrumb("onStart start");
		if(!_isTango)
		{
		   Session.getActiveSession().removeCallback(statusCallback);
		}
		
		leaveBreadcrumb("onStart end");
		// Starts the notification service once the activity is no longer visible. onResume stops
		// it again.
		doStartService();
		Chartboost.onStop(this);
	}

	protected void onDestroy() {
		leaveBreadcrumb("android Java onDestroy"); 
		super.onDestroy();
		Chartboost.onDestroy(this);
	}

	@Override
	public void onBackPressed() {

		// HyprMX sees the press first. Chartboost then consumes it when it is showing an ad, and
		// only otherwise does the default back action run.
		HyprMXHelper.handleOnBackPressed();

		if (!Chartboost.onBackPressed()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		leaveBreadcrumb("onSaveInstanceState start");
		super.onSaveInstanceState(outState);
		if (!_isTango) {
			Session session = Session.getActiveSession();
			// Stores the session in the bundle that onCreate later passes to
			// Session.restoreSession.
			Session.saveSession(session, outState);
		}
		leaveBreadcrumb("onSaveInstanceState end");
	}
	
	public void onLowMemory () 
	{ 
		leaveBreadcrumb("android Java low memory");
		super.onLowMemory(); 
	} 

	private void setFacebookSession(Session session) {
		leaveBreadcrumb("setFacebookSession start");

		Session.setActiveSession(session);
		// Opens for read only when a cached token was loaded, so startup never shows the login UI.
		// Other sessions stay closed until onLogin.
		if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
			session.openForRead(new Session.OpenRequest(this)
					.setCallback(statusCallback));
		}
		leaveBreadcrumb("setFacebookSession end");
	}

	/**
	 * Acts as a toggle. A session that is neither opened nor closed is opened with three read
	 * permissions. An opened or closed one goes to onLogout, so calling it while logged in logs
	 * the user out.
	 */
	private void onLogin() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				leaveBreadcrumb("onLogin start - runOnUiThread");
				Session session = Session.getActiveSession();
				if (!session.isOpened() && !session.isClosed()) {
					session.openForRead(new Session.OpenRequest(VegasstarMainActivity.this)
							.setPermissions(
									Arrays.asList("public_profile", "email",
											"user_friends")).setCallback(
											statusCallback));
				} else {
					onLogout();
				}
				leaveBreadcrumb("onLogin end - runOnUiThread");
			}
		});
	}

	private void onLogout() {
		leaveBreadcrumb("onLogout start");

		Session session = Session.getActiveSession();
		// Closing clears the stored token. Native code is told that login completed with an empty
		// token, and a fresh unopened session is installed for the next login.
		if (session.isClosed() == false) {
			session.closeAndClearTokenInformation();

			Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
				@Override
				public void run() {
					JavaFacebook2CppJni.fbLoginCompleted("");
				}
			});

			setFacebookSession(new Session(this));
		}
		leaveBreadcrumb("onLogout start");
	}

	/**
	 * Handles every session state change. A failed login installs a new session built with
	 * facebook_app_id. OPENED and CLOSED both show native loading and then fetch the profile
	 * through the session passed in. Only a non-null user stores the four fields and reports the
	 * access token.
	 */
	private class SessionStatusCallback implements Session.StatusCallback {
		public void call(final Session session, SessionState state,
				Exception exception) {
			leaveBreadcrumb("SessionStatusCallback.call - start");

			if (state == SessionState.CLOSED_LOGIN_FAILED) {
				Session activeSession = new Session.Builder(
						VegasstarMainActivity.this).setApplicationId(
						getString(R.string.facebook_app_id)).build();
				Session.setActiveSession(activeSession);
			}
			if (state == SessionState.OPENED || state == SessionState.CLOSED) {

				Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
					@Override
					public void run() {
						JavaFacebook2CppJni.fbLoginLoading();
					}
				});

				Request request = Request.newMeRequest(session,
						new Request.GraphUserCallback() {
							// callback after Graph API response with user
							// object
							@Override
							public void onCompleted(GraphUser user,
									Response response) {
								leaveBreadcrumb("SessionStatusCallback.call.Request.onCompleted - start");

								if (user != null) {
									fbID = user.getId();
									fbUserName = user.getName();
									fbFirstName = user.getFirstName();
									fbLastName = user.getLastName();

									Cocos2dxGLSurfaceView.getInstance()
											.queueEvent(new Runnable() {
												@Override
												public void run() {
													JavaFacebook2CppJni
															.fbLoginCompleted(session
																	.getAccessToken());
												}
											});
								}
								leaveBreadcrumb("SessionStatusCallback.call.Request.onCompleted - end");
							}
						});
				// Limits the Graph response to the four fields stored above.
				request.getParameters().putString("fields",
						"id,name,first_name,last_name");

				Request.executeBatchAsync(request);
				leaveBreadcrumb("SessionStatusCallback.call - end");
			}
		}
	}

	private String getAccessToken() {
		Session session = Session.getActiveSession();
		// Null while the active session is not open.
		return (session.isOpened()) ? session.getAccessToken() : null;
	}

	private String getFacebookID() {
		return fbID;
	}

	private String getFacebookUserName() {
		return fbUserName;
	}

	private String getFacebookFirstName() {
		return fbFirstName;
	}

	private String getFacebookLastName() {
		return fbLastName;
	}

	/**
	 * True when every element of subset is in superset, and so true for an empty subset.
	 */
	private static boolean isSubsetOf(Collection<String> subset,
			Collection<String> superset) {
		for (String string : subset) {
			if (!superset.contains(string)) {
				return false;
			}
		}
		return true;
	}
	
	private void updateUserinfo() {
		final Session session = Session.getActiveSession();
		// Fetches the profile only for an open session. Null first and last names become "" before
		// they reach native code.
		if (session.isOpened() && !session.isClosed()) {
			// fb_userinfo
			runOnUiThread(new Runnable() {
				@Override
				public void run() {

					Request request = Request.newMeRequest(session,
							new Request.GraphUserCallback() {

								@Override
								public void onCompleted(GraphUser user,
										Response response) {

									if (!session.isClosed() && user != null) {
										fbID = user.getId();
										fbUserName = user.getName();
										fbFirstName = user.getFirstName();

										if (fbFirstName == null) {
											fbFirstName = "";
										}

										fbLastName = user.getLastName();

										if (fbLastName == null) {
											fbLastName = "";
										}
										// These updates are called directly on the request
										// callback's thread and are not queued to the GL thread.
										JavaFacebook2CppJni.updateUserName(fbUserName);
										JavaFacebook2CppJni.updateFirstName(fbFirstName);
										JavaFacebook2CppJni.updateLastName(fbLastName);
										JavaFacebook2CppJni.updateUserID(fbID);
									}

									if (response.getError() != null) {
									}
								}
							});
					Bundle params = request.getParameters();
					params.putString("fields",
							"id,name,first_name,last_name" 
							);
					request.executeAsync();
				}
			});
		}
	}

	private boolean isLogin() {
		Session session = Session.getActiveSession();
		return session.isOpened();
	}

	private void requestPermissions() {
		// Runs only when native config enables it, and asks for publish_actions only if the open
		// session lacks it.
		if (JavaAppConfig2CppJni.getKConfigRequestPublishActions()) {
			final Session session = Session.getActiveSession();
			if (session.isOpened() && !session.isClosed()) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {

						List<String> requestPermission = Arrays
								.asList("publish_actions");
						List<String> currentPermissions = session
								.getPermissions();

						if (!isSubsetOf(requestPermission, currentPermissions)) {
							Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(
									VegasstarMainActivity.this,
									requestPermission);
							session.requestNewPublishPermissions(newPermissionsRequest);
						}
					}
				});
			}
		}
	}

	/**
	 * Shows the Facebook requests dialog for an open session. Any non-null error reports invite
	 * failed, and anything else reports invite completed, both on the GL thread.
	 */
	private void sendAppRequest() {

		final Session session = Session.getActiveSession();
		if (session.isOpened() && !session.isClosed()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WebDialog requestsDialog = (new WebDialog.RequestsDialogBuilder(
							VegasstarMainActivity.this, Session.getActiveSession(),
							null)).setOnCompleteListener(
							new WebDialog.OnCompleteListener() {

								@Override
								public void onComplete(Bundle values,
										FacebookException error) {
									if (error != null) {
										Cocos2dxGLSurfaceView.getInstance()
												.queueEvent(new Runnable() {
													@Override
													public void run() {
														JavaFacebook2CppJni
																.fbInviteFriendFailed();
													}
												});
									} else {
										Cocos2dxGLSurfaceView.getInstance()
												.queueEvent(new Runnable() {
													@Override
													public void run() {
														JavaFacebook2CppJni
																.fbInviteFriendCompleted();
													}
												});
									}
								}
							}).setMessage("Invite your friends to play")
							.build();
					requestsDialog.show();
				}
			});
		}
	}

	/**
	 * Queries me/likes/<page id> from native config. A response whose data array has an element
	 * counts as a like. An empty array, a missing graph object or a null response all end in
	 * fbCheckPageLikesFailed. Both results are reported on the callback's thread.
	 */
	private void checkPageLikes() {

		final String fbPageID = JavaAppUtils2CppJni.getkConfigFBFanPageID();

		runOnUiThread(new Runnable() {
			public void run() {
				final Session session = Session.getActiveSession();

				Request.Callback callback = new Request.Callback() {

					@Override
					public void onCompleted(Response response) {
						JSONObject graphResponse = null;

						if (response != null) {
							try {
								graphResponse = response.getGraphObject()
										.getInnerJSONObject();
								JSONArray data = graphResponse
										.getJSONArray("data");

								// If the user likes this page, we see an object
								// of category page in data
								data.getJSONObject(0);

								JavaFacebook2CppJni.fbCheckPageLikesCompleted();
							} catch (Exception e) {
								JavaFacebook2CppJni.fbCheckPageLikesFailed();
							}
						} else {
							JavaFacebook2CppJni.fbCheckPageLikesFailed();
						}
					}
				};

				Request request = new Request(session, "me/likes/" + fbPageID,
						null, HttpMethod.GET, callback);

				RequestAsyncTask task = new RequestAsyncTask(request);
				task.execute();
			}
		});
	}
	
	private void fbLogEvent(String eventName, HashMap<String, String> params)
	{
		Bundle parameters = new Bundle();  
		 // Copies each string entry of the map into the Bundle under the same key before logging
		 // the event.
		 for (String key : params.keySet()) { 
			 parameters.putString(key, params.get(key));
		 }
		 fbEventLogger.logEvent(eventName, parameters); 
	}
	private String getAdvertisingID()
	{
		// Null until the background thread started in doAdsStart has fetched the id. It stays null
		// if that fetch fails.
		return _AdvertisingID;
	}
	private void doVibrate() 
	{
		Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
		// A single 500 ms vibration.
		v.vibrate(500);
	}
	private void doWakeLockOn() 
	{
		// Window flags have to be changed on the UI thread, so callers from any thread go through
		// runOnUiThread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		});
	}
	private void doWakeLockOff() 
	{
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		});
	}
	private float getScreenWidth()
	{
		int width = 0;
		int version = android.os.Build.VERSION.SDK_INT;
		Display display = getWindowManager().getDefaultDisplay();
		// API 13 and later use getSize, and older devices use the deprecated getWidth. The pixel
		// count is returned as a float.
		if (version >= Build.VERSION_CODES.HONEYCOMB_MR2) {
		    Point size = new Point();
		    display.getSize(size);
		    width = size.x;
		} else {
		    width = display.getWidth();  // deprecated
		}
		return width;
	}
	private float getScreenHeight()
	{
		int height = 0;
		int version = android.os.Build.VERSION.SDK_INT;
		Display display = getWindowManager().getDefaultDisplay();
		if (version >= Build.VERSION_CODES.HONEYCOMB_MR2) {
		    Point size = new Point();
		    display.getSize(size);
		    height = size.y;
		} else {
			height = display.getHeight();  // deprecated
		}
		return height;
	}
	private String getDeviceManufacturer()
	{
		return Build.MANUFACTURER;
	}
	private String getDeviceType()
	{
		return Build.DEVICE;
	}
	private String getDeviceName()
	{
		return Build.MODEL;
	}
	private String getCurrentAppVersion()
	{
		// Falls back to "android-none" when the package lookup throws.
		String s = "android-none";
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			s = info.versionName;
		} catch (Exception e) {}
		return s;
	}
	private String getOSVersion()
	{
		return android.os.Build.VERSION.RELEASE;
	}
	public String getUDID()
	{
		String material = android.provider.Settings.System.getString(super.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		
		// When ANDROID_ID equals that one fixed value, the telephony device id is used in its
		// place. This id is reused as the crash username, the HyprMX user id and part of GA
		// transaction ids.
		if(material.equals("9774d56d682e549c"))
		{
			TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
			material = tm.getDeviceId();
		}
		
		return material;
	} 
	private boolean getNetworkConnectivity()
	{
		boolean status = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Mobile data is checked first and Wi-Fi second. Only the CONNECTED state counts, and
			// any exception leaves the result false.
			NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if(netInfo != null && netInfo.getState()==NetworkInfo.State.CONNECTED) {
				status = true;
			} else {
				netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if(netInfo !=null && netInfo.getState()==NetworkInfo.State.CONNECTED) {
					status = true;
				} 
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return status;
	}
	private boolean getWifiConnectivity()
	{
		boolean status = false;
		   ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		    // Checks Wi-Fi only, with no exception handling.
		    NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		    if (mWifi.isConnected()) {
		    	status = true;
		    } 
		return status;
	}
	private boolean getHostReachability(String hostname)
	{
		return true;
	}
	private void gotoURL(String url)
	{
		try {
			Intent i = new Intent("android.intent.action.VIEW");
			i.setData(Uri.parse(url));
			startActivity(i);
		} catch (Exception ex) {}
	}
	private void doRating()
	{
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%s", getPackageName()))));
	}
	private long doMemoryInfo()
	{
		leaveBreadcrumb("android Java doMemoryInfo");

		long availableBytes = 0;
		try {
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			ActivityManager activityManager = (ActivityManager) this.getSystemService( ACTIVITY_SERVICE );
			 
			 activityManager.getMemoryInfo(mi);   
			 // Available system memory in bytes, or 0 if the query throws.
			 availableBytes = mi.availMem;
			
		} catch (Exception e) {}
		  
		return availableBytes;
	}
	
	private void removeDirectory(String path) 
	{
		leaveBreadcrumb("android Java removeDirectory");

		File fileOrDirectory = new File(path);
	    // Depth-first: children are deleted before their parent, because File.delete does not
	    // remove a directory that still has entries. A plain file is deleted directly.
	    if(fileOrDirectory.isDirectory())
	        for (File child : fileOrDirectory.listFiles())
	        	removeDirectory(child.getPath()); 
	    fileOrDirectory.delete();
	}
	
	private void Purchase_event(String price) {
		leaveBreadcrumb("AppsFlyer Purchase Event");
		
		// The price string is sent as the value of the purchase_Android event.
		AppsFlyerLib.sendTrackingWithEvent(getApplicationContext(), "purchase_Android", price);
	}
	
	public static void leaveBreadcrumb (String breadcrumb) {
	    Crittercism.leaveBreadcrumb(breadcrumb);
	}
	
	public static void beginTransaction (String transaction_name) {
	    Log.i(VegasstarMainActivity.LOG_TAG, "Transaction: beginTransaction");
		Crittercism.beginTransaction(transaction_name);

	}
	
	public static void endTransaction (String transaction_name) { 
	    Log.i(VegasstarMainActivity.LOG_TAG, "Transaction: endTransaction");
		Crittercism.endTransaction(transaction_name);
	}
	
	public static void failTransaction (String transaction_name) {
	    Log.i(VegasstarMainActivity.LOG_TAG, "Transaction: failTransaction");
	    Crittercism.failTransaction(transaction_name);
	}
	public void increaseTransactionValude(String transaction_name, long price) {
		Log.i(VegasstarMainActivity.LOG_TAG, "Transaction: increaseTransactionValude");
		// Adds price to the stored transaction value in cents and casts the sum back to int, so
		// 150 plus 499 stores 649.
		int valueInCents = Crittercism.getTransactionValue(transaction_name);
		valueInCents = (int) (valueInCents + price);
		Crittercism.setTransactionValue(transaction_name, valueInCents);
	}
	private void resetProductArray(ArrayList<String> productList)
	{
		leaveBreadcrumb("android Java resetProductArray");
		_productList = productList;
	}
	private void requestProducts()
	{
		leaveBreadcrumb("android Java requestProducts");

		// The store call runs on the UI thread. The store is chosen again by isAmazon on each
		// call, and exceptions only leave a breadcrumb.
		runOnUiThread(new Runnable() {
			public void run() {
				if (isAmazon()) {
					try {
						IAPAmazon iap = IAPAmazon.getInstance();
						iap.getProductList(_productList);
					} catch (Exception e) {
						leaveBreadcrumb("android Java requestProducts exception");
					}
				} else {
					try {
						IAPGooglePlay iap = IAPGooglePlay.getInstance();
						iap.getProductList(_productList);
					} catch (Exception e) {
						leaveBreadcrumb("android Java requestProducts exception");
					}
				}
			}
		});
	}
	private void doBuyProduct(final String sku)
	{
		leaveBreadcrumb("android Java doBuyProduct");

		// Same dispatch as requestProducts: the SKU goes to the store picked by isAmazon, on the
		// UI thread.
		runOnUiThread(new Runnable() {
			public void run() {
				if (isAmazon()) {
					try {
						IAPAmazon iap = IAPAmazon.getInstance();
						iap.doBuyProduct(sku);
					} catch (Exception e) {
						leaveBreadcrumb("Amazon Java doBuyProduct exception");
					}
				} else {
					try {
						IAPGooglePlay iap = IAPGooglePlay.getInstance();
						iap.doBuyProduct(sku);
					} catch (Exception e) {
						leaveBreadcrumb("android Java doBuyProduct exception");
					}
				}
			}
		});
	}
	private boolean isAmazon()
	{
		// Exact, case-sensitive match of Build.MANUFACTURER against the native config value. Each
		// call asks native config again.
		return getDeviceManufacturer().equals(JavaAppUtils2CppJni.getKConfigDeviceManufacturerAmazon());
	}
	private void backKey()
	{
		runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(VegasstarMainActivity.this)
						.setMessage(getString(R.string.exit_game_confirmation))
						.setCancelable(false)
						.setPositiveButton(getString(R.string.text_yes),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										leaveBreadcrumb("backkey: YES key pressed");
										// YES sends the task to the background and does not finish
										// the activity. NO just closes the dialog.
										moveTaskToBack(true);
									}
								}).setNegativeButton(getString(R.string.text_no), null)
						.show();
			}
		});
		
	}
	private void getURLScheme()
	{
		try {
			
			// An intent without data makes uri null, and the exception is caught and left as a
			// breadcrumb. Only links whose host is promo_code are handled.
			Uri uri = getIntent().getData();
            String host = uri.getHost();
            
            if(host.equals("promo_code"))
            {
	            // A query equal to the last one delivered is dropped. For example, resuming twice
	            // on the same link with query "code=A" delivers it once.
	            if(_lastRedemptionQuery != null && _lastRedemptionQuery.equals(uri.getQuery()))
	            {
	            	_redemptionQuery = null;
	            }else
	            {
	            	_redemptionQuery = uri.getQuery( );
	            	
	            	// on first launch the check is left to the game side
	            	if( _firstLaunch )
	            	{
	            		
	            	}else
	            	{
	            		doRemptionCheck();
	            	}
	            }
            }
			
		}catch(Exception e)
		{
			leaveBreadcrumb("android Java scheme error:" + e.toString());
		}
		// Cleared on every path, including errors, so only the very first resume defers the promo
		// check.
		_firstLaunch = false;
	}
	private void doRemptionCheck()
	{
		// The runnable reads _redemptionQuery when it runs on the GL thread, not when posted. It
		// records that value as the last delivered query and then clears the pending one.
		if(_redemptionQuery != null )
		{
			Log.i(LOG_TAG,"have redemption code : " + _redemptionQuery);
			leaveBreadcrumb("android Java redemption code : " + _redemptionQuery);
			
			Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
				@Override
				public void run() {
					JavaAppUtils2CppJni.setPromoCodeQuery(_redemptionQuery);
					_lastRedemptionQuery = _redemptionQuery;
					_redemptionQuery = null;

				}
			});
		}
	}

	private void doAdsStart( Bundle savedInstanceState)
	{
		// The advertising id is fetched on its own thread because the Play services call blocks
		// and may not run on the main thread. Each network below sits in its own try, so one
		// failure does not stop the others.
		Thread t = new Thread()
		{
			
		   public void run() {
		       try {
						   AdvertisingIdClient.Info adInfo = null;
							  try {
								  Log.i(LOG_TAG, "ads: start get adid "  );
								  Context ctx = getApplicationContext();
								  adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ctx);
							  } catch (IOException e) {
							  // Unrecoverable error connecting to Google Play services (e.g., different Google Play version installed on device)
							  } catch (GooglePlayServicesRepairableException e) {
							  // Google Play services is not available entirely at the moment.
							  } catch (GooglePlayServicesNotAvailableException e) {
							  // Google Play services is not available entirely, perhaps permanently no device support, no service exists on the device, some other reason.
							  }
							  // If any of the three exceptions was caught, adInfo is null here.
							  // The outer catch then ends the thread and _AdvertisingID stays
							  // null.
							  String adid = adInfo.getId();
							  _AdvertisingID = adid;
							  boolean isLAT = adInfo.isLimitAdTrackingEnabled(); // check if user has opted out of tracking
							  Log.i(LOG_TAG, "ads: get ad id: " + adid + "Ad tracking permission:" + Boolean.toString(isLAT));
		       } catch(Exception e) {
		       } 
		   }
		};
		t.start();
		
		 //Start Unity
		try {
			Log.v(LOG_TAG,  "ads: start Unity"); 
			
			String UnityID = JavaAds2CppJni.getKConfigUnityAndroidID();
        	// Unity is set up only with a non-empty id. Its onShow and onVideoCompleted call
        	// native code directly on the SDK's thread, not through queueEvent.
        	if(UnityID != null && !UnityID.isEmpty())
            {
        		IUnityAdsListener unityAdsListener = new IUnityAdsListener() {

        			@Override
        			public void onHide() {
        			}
        			@Override
        			public void onShow() {
                		JavaAds2CppJni.onStarted(); 
        			}
        			@Override
        			public void onVideoCompleted(String itemKey, boolean skipped) { 
        		    	Log.i(LOG_TAG, "ads: Unity complete "  );
        		    	JavaAds2CppJni.onFinish(); 
        			}
        			@Override
        			public void onVideoStarted() {
        			}
        			@Override
        			public void onFetchCompleted() {
        			}
        			@Override
        			public void onFetchFailed() {
        			}};
        		UnityAds.init(this, UnityID, unityAdsListener);

            }
        	 
		} catch (RuntimeException e) {
			Log.w(LOG_TAG,  "ads: Unity " + e.getLocalizedMessage()); 
		}
		//End Unity
		// Start HyprMX
		try {
			Log.v(LOG_TAG,  "ads: start hyprMX"); 
			String HyprMXPropID = JavaAds2CppJni.getKConfigHyprMXAndroidPropID();
			String HyprMXDistID = JavaAds2CppJni.getKConfigHyprMXAndroidDistID();
			
			// HyprMX starts only with a non-empty property id. It first delivers rewards left from
			// earlier sessions, then prepares a presentation whose callbacks only set
			// _MXisAdReady.
			if(HyprMXPropID != null && !HyprMXPropID.isEmpty()) 
            { 
				HyprMXHelper.getInstance(this, HyprMXDistID, HyprMXPropID, getUDID()); 
				HyprMXHelper.getInstance().deliverPendingRewards(this);
 
				HyprMXHelper.handleOnCreate(this, savedInstanceState);
				
				_presentation = new HyprMXPresentation();
				_presentation.prepare(new OfferHolder.OnOffersAvailableResponseReceivedListener() {

					@Override
					public void onOffersAvailable(OffersAvailableResponse offersAvailableResponse) {
						_MXisAdReady = true;
						Log.v(LOG_TAG,  "ads: request offer HyprMX Offers availabl"); 
					}

					@Override
					public void onNoOffersAvailable(OffersAvailableResponse offersAvailableResponse) {
						_MXisAdReady = false;
						Log.v(LOG_TAG,  "ads: request offer HyprMX no Offers availabl"); 
					}

					@Override
					public void onError(int errorNum) {
						_MXisAdReady = false;
						Log.v(LOG_TAG,  "ads: request offer HyprMX on error:" + errorNum); 
					}
					
				});
				
				
            }
			
			
		} catch (RuntimeException e) {
			Log.w(LOG_TAG,  "ads: hyprMX ini fail:  " + e.getLocalizedMessage()); 
		}
		//End hyprMX
		
		// Start AdColony
		try {
			String AdsColonyAppID = "";
			String AdsColonyZoneID = ""; 
			if (isAmazon()) {
				AdsColonyAppID = JavaAds2CppJni.getKConfigAdColonyAmazonAppID();
				AdsColonyZoneID = JavaAds2CppJni.getKConfigAdColonyAmazonZoneID();
			} else {
				AdsColonyAppID = JavaAds2CppJni.getKConfigAdColonyAndroidAppID();
				AdsColonyZoneID = JavaAds2CppJni.getKConfigAdColonyAndroidZoneID();
			}
			// Saved even when empty, because requestOffersAdColony builds its ad objects from this
			// zone id.
			_AdsColonyZoneID = AdsColonyZoneID;
			if(AdsColonyAppID != null && !AdsColonyAppID.isEmpty()) 
	        {    
		           AdColony.configure(this, "AdColony", AdsColonyAppID, AdsColonyZoneID); 
				   AdColony.addV4VCListener(listener); 
	        }
		} catch (Exception e) {
			Log.w(LOG_TAG,  "ads: AdsColony " + e.getLocalizedMessage()); 
		}
		// end AdColony
		
		//start chartboost
		try {
			String chartboostAppID = "";
			String chartboostAppSign = "";
			if (isAmazon()) {
				chartboostAppID = JavaAds2CppJni.getKConfigChartboostAmazonAppID();
				chartboostAppSign = JavaAds2CppJni.getKConfigChartboostAmazonAppSign(); 
			} else {
				chartboostAppID = JavaAds2CppJni.getKConfigChartboostAndroidAppID();
				chartboostAppSign = JavaAds2CppJni.getKConfigChartboostAndroidAppSign();
			}
			// Starts with store-specific credentials and caches the "Default" rewarded video that
			// requestOffersChartboost checks.
			Chartboost.startWithAppId(this, chartboostAppID, chartboostAppSign);
			Chartboost.setLoggingLevel(CBLogging.Level.ALL);
			Chartboost.setDelegate(CBdelegate);
			Chartboost.onCreate(this);
			Chartboost.cacheRewardedVideo("Default"); 
		} catch (Exception e) {
			Log.w(LOG_TAG,  "ads: Chartboost " + e.getLocalizedMessage()); 
		}
		//end chartboost

		
		//start AppLovin 
		try {
			AppLovinSdk.initializeSdk(this);
			// Preloads one rewarded video. The display ad's listeners only log.
			applovinVideoAd = AppLovinIncentivizedInterstitial.create(AppLovinSdk.getInstance(this));
			applovinVideoAd.preload( new AppLovinAdLoadListener()  {
				  @Override
				  public void adReceived( AppLovinAd ad ) 
				  {
				      Log.i(LOG_TAG, "ads: video adReceived");
				  }

				  @Override
				  public void failedToReceiveAd( int errorCode ) 
				  {
					  Log.i(LOG_TAG, "ads: video failedToReceiveAd");
				  }
				} );

			applovinDisplayAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
			applovinDisplayAd.setAdDisplayListener(new AppLovinAdDisplayListener(){

				  @Override
				  public void adDisplayed( AppLovinAd ad )
				  {
				      Log.i(LOG_TAG, "ads: display ad was displayed");
				  }

				  @Override
				  public void adHidden( AppLovinAd ad )
				  {
				      Log.i(LOG_TAG, "ads: display ads was hidden");
				  }
				} );
			
		} catch (Exception e) {
			Log.w(LOG_TAG,  "ads: Applovin " + e.getLocalizedMessage());  
		}
		//end AppLovin
		
		//start nendads
		if(getClass().getName().equals("com.solnora.jpgolden.JPGoldenMainActivity")||
		   getClass().getName().equals("com.solnora.jppandora.JPPandoraMainActivity")||
		   getClass().getName().equals("com.solnora.jpfanta.JPFantaMainActivity")||
		   getClass().getName().equals("hk.icompany.goldenslots.GoldenSlotsMainActivity"))   
		{
			try {
				 String NendAppID = JavaAds2CppJni.getKConfigNendAndroidAppID();
				 Mediinterstitial = new GNInterstitial(this, Integer.valueOf(NendAppID));
				 Mediinterstitial.load(this);    
				 Log.i(LOG_TAG, "ads: nendads: initial finish"); 
			} catch (Exception e) {
				Mediinterstitial = null;
				Log.i(LOG_TAG, "ads: nendads " + e.getLocalizedMessage());  
			}	
		}else
		{
			Mediinterstitial = null;
		}
		//end nendads
		
		//Start Admob
		try {
			String AdmobID = JavaAds2CppJni.getKConfigAdmobUnitID();
			String AdmobIAPID = JavaAds2CppJni.getKConfigAdmobIAPUnitID();
			//InterstitialAd
			mAdmobInterstitial = new InterstitialAd(this);
			mAdmobInterstitial.setAdUnitId(AdmobID);
			requestNewInterstitial();

			mAdmobInterstitial.setAdListener(new AdListener() {
			 @Override
			 public void onAdClosed() {
				Log.i(LOG_TAG, "ads: admob ad closed "  );
				_AdmobReady = false;
			    requestNewInterstitial();
			 }
			 @Override
			 public void onAdLoaded() {
				Log.i(LOG_TAG, "ads: admob load successfully "  );
			   _AdmobReady = true;
			 }
			});
			//End
			//InterstitialAdIAP
			mAdmobIAPInterstitial = new InterstitialAd(this);
			// Purchase params with this activity as listener route purchases from this ad to
			// onInAppPurchaseFinished.
			mAdmobIAPInterstitial.setPlayStorePurchaseParams(this,null);
			mAdmobIAPInterstitial.setAdUnitId(AdmobIAPID);
			requestNewIAPInterstitial();
			mAdmobIAPInterstitial.setAdListener(new AdListener() {
			 @Override
			 public void onAdClosed() {
				Log.i(LOG_TAG, "ads: admobIAP ad closed "  );
				_AdmobIAPReady = false;
			    requestNewIAPInterstitial();
			 }
			 @Override
			 public void onAdLoaded() {
				Log.i(LOG_TAG, "ads: admobIAP load successfully "  );
				_AdmobIAPReady = true;
			 }
			});
			//End
		} catch (Exception e) {
			Log.w(LOG_TAG,  "ads: Admob " + e.getLocalizedMessage()); 
		}
		//End Admob
	}

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
		.build(); 
		Log.i(LOG_TAG, "ads: admob ad inied , now load an ad "+ mAdmobInterstitial.getAdUnitId());
		mAdmobInterstitial.loadAd(adRequest);
	}
	private void requestNewIAPInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
		.build(); 
		Log.i(LOG_TAG, "ads: admobIAP ad inied , now load an ad "+ mAdmobIAPInterstitial.getAdUnitId());
		mAdmobIAPInterstitial.loadAd(adRequest);
	}
	

	@Override
	public boolean isValidPurchase(String SKU) {
		//should return a value here to determine if the product should be purchased
		return true;
	}
	
	@Override
	public void onInAppPurchaseFinished(final InAppPurchaseResult result) {
		Log.i("Iap-Ad", "onInAppPurchaseFinished Start");
		// The AdMob purchase result goes to the current store's IAP handler on the UI thread, and
		// exceptions only leave breadcrumbs.
		runOnUiThread(new Runnable() {
			public void run() {
				if (isAmazon()) {
					try {
						IAPAmazon iap = IAPAmazon.getInstance();
						iap.adPurchaseFinished(result);
					} catch (Exception e) {
						leaveBreadcrumb("Amazon Java doBuyProduct exception");
					}
				} else {
					try {
						IAPGooglePlay iap = IAPGooglePlay.getInstance();
						iap.adPurchaseFinished(result);
					} catch (Exception e) {
						leaveBreadcrumb("android Java doBuyProduct exception");
					}
				}
			}
		});
		
		Log.i("Iap-Ad", "onInAppPurchaseFinished End");
	}
	
	private void doAdsResume()
	{
	}
	
	private void doAdsPause()
	{
		
	}
	
	
	private boolean requestOffersApplovin() 
	{
		
		  
		Log.d(LOG_TAG, "ads: request offer applovin");  
		// Like the other rewarded requests, readiness is sampled on the calling thread and
		// returned at once. Showing happens later on the UI thread. When nothing is ready, a
		// preload is started for the next call.
		boolean isAdReady = applovinVideoAd.isAdReadyToDisplay(); 
		Log.i(LOG_TAG, "ads: isAdReady: " + isAdReady); 
		try {
			runOnUiThread(new Runnable() {
				public void run() 
        		{   
					if (isAdReady)
					{ 
						Log.i(LOG_TAG, "ads: show Applovin video ads"); 
						applovinVideoAd.show( VegasstarMainActivity.this , new AppLovinAdRewardListener() {
				               // Called when an ad has been displayed and the user should be given their reward
				               @Override
				               public void userRewardVerified( AppLovinAd ad, Map response ) {
				               }   
				               // Called when the server could not be contacted
				               @Override
				               public void validationRequestFailed( AppLovinAd ad, int responseCode ) {
				               }

				               // Called when a reward has been granted previously and the user should not be given another
				               @Override
				               public void userOverQuota( AppLovinAd ad, Map response)
				               {
				            	   
				               }

				               // Called if the reward has been rejected by AppLovin
				               @Override
				               public void userRewardRejected( AppLovinAd ad, Map response )
				               {
				            	   // Rejection and decline call onAbort directly on the SDK
				            	   // callback thread, while playback events are queued to the GL
				            	   // thread.
				            	   JavaAds2CppJni.onAbort();
				               }
								@Override
								public void userDeclinedToViewAd(AppLovinAd arg0) {
									JavaAds2CppJni.onAbort();
								}
				           }, new AppLovinAdVideoPlaybackListener() { 
				               @Override
				               public void videoPlaybackBegan(AppLovinAd ad) { 
				            	   Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
										 @Override
										 public void run() {
											 JavaAds2CppJni.onStarted();  	 
										 }
									});
				               }

				               @Override
				               public void videoPlaybackEnded(AppLovinAd ad, double PlaybackPercentage, boolean fullyWatched) { 
				            	  
				            	   // Only a fully watched video raises the AppLovin frequency cap
				            	   // and finishes. A partial view aborts.
				            	   if(fullyWatched)
				            	   { 
				            		   Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
											 @Override
											 public void run() {
												 JavaAds2CppJni.increaseFeqCapApplovin();	
													JavaAds2CppJni.onFinish(); 	 
											 }
										});
				            		   
				            	   }else
				            	   { 
				            		   Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
											 @Override
											 public void run() {
												 JavaAds2CppJni.onAbort();  	 
											 }
										});
				            	   }
				               }

								 
				           },new AppLovinAdDisplayListener() {
				               @Override
				               public void adDisplayed(AppLovinAd ad) {}

				               // To ensure preparation of next incentivized video, preload next ad when current one is hidden
				               @Override 
				               public void adHidden(AppLovinAd ad) {
				            	   // Preloads the next video when the current one is hidden, so a
				            	   // later request can find one ready.
				            	   applovinVideoAd.preload( new AppLovinAdLoadListener()  {
										  @Override
										  public void adReceived( AppLovinAd ad ) 
										  {
										      Log.i(LOG_TAG, "ads: applovin hidden , video adReceived");
										  }

										  @Override  
										  public void failedToReceiveAd( int errorCode ) 
										  {
											  Log.i(LOG_TAG, "ads: applovin hidden, video failedToReceiveAd");
										  }
										});
				               }
				           });
					}else 
					{
						Log.i(LOG_TAG, "ads: no Applovin video ads"); 
						applovinVideoAd.preload( new AppLovinAdLoadListener()  {
						  @Override
						  public void adReceived( AppLovinAd ad ) 
						  {
						      Log.i(LOG_TAG, "ads: video adReceived");
						  }

						  @Override  
						  public void failedToReceiveAd( int errorCode ) 
						  {
							  Log.i(LOG_TAG, "ads: video failedToReceiveAd");
						  }
						});
					}
        		} 
        	});
		}catch (Exception e) {  
			Log.e(LOG_TAG,"ads: request offer error:" + e.toString());
		}  
		
		return isAdReady;
	}
	
	private boolean requestOffersChartboost() 
	{
		Log.d(LOG_TAG, "ads: request offer chartboost video");  
		// The "Default" location is re-cached on every request whether or not it shows. Completion
		// reaches native code through CBdelegate.
		boolean isAdReady = Chartboost.hasRewardedVideo("Default");
		try {
			runOnUiThread(new Runnable() {
				public void run() 
        		{
					Chartboost.cacheRewardedVideo("Default");
					if (isAdReady)
					{ 
						Log.i(LOG_TAG, "ads: show chartboost video ads"); 
						Chartboost.showRewardedVideo("Default");
					}else 
					{
						Log.i(LOG_TAG, "ads: no chartboost video ads"); 
					}
        		} 
        	});
		}catch (Exception e) {  
			Log.e(LOG_TAG,"ads: request offer error:" + e.toString());
		}
		
		return isAdReady;
	}
	
	
	private boolean requestOffersVungle() 
	{
        return false;
	}
	
	private boolean requestOffersUnity(){
		boolean isAdReady = false;
		Log.d(LOG_TAG, "ads: request offer unity");  

		String UnityID = JavaAds2CppJni.getKConfigUnityAndroidID();
    	if(UnityID != null && !UnityID.isEmpty())
        {
    		// The zone is set before the readiness check, so canShow and canShowAds refer to
    		// rewardedVideoZone. Without a Unity id the method returns false and shows nothing.
    		String zoneID = "rewardedVideoZone";
        	UnityAds.setZone(zoneID);
        	if (UnityAds.canShow() && UnityAds.canShowAds()) {
        		isAdReady = true;
        	}
        	final boolean adReady = isAdReady;
			
			try {
				runOnUiThread(new Runnable() {
					public void run() 
	        		{
					if (adReady)
					{ 
						Log.i(LOG_TAG, "ads: show Unity video ads"); 
						UnityAds.show();
					}else 
					{
						Log.i(LOG_TAG, "ads: no Unity video ads"); 
					}
	        		} 
	        	});
			}catch (Exception e) {  
				Log.e(LOG_TAG,"ads: request offer error:" + e.toString());
			}
			
        }else {
        	Log.i(LOG_TAG, "Video Ads: unity no id,return false ");
        } 
        		
		return isAdReady;
	}
	
	private boolean requestOffersHyprMX()
	{ 
		// Returns the flag as it stands at call time, before the UI runnable prepares a new
		// presentation. When the flag is true, available offers show at once and missing offers or
		// errors abort. When it is false, offers only set it for the next call. So after a failed
		// prepare the first request returns false and the second may show.
		final VegasstarMainActivity closure = this;

		Log.d(LOG_TAG, "ads: request offer HyprMX");    
		try {
			runOnUiThread(new Runnable() {
				public void run() 
        		{
					_presentation = new HyprMXPresentation();
					_presentation.prepare(new OfferHolder.OnOffersAvailableResponseReceivedListener() {
						
						@Override
						public void onOffersAvailable(OffersAvailableResponse response) {
							if(_MXisAdReady)
							{
								_presentation.show(closure);
							}
							_MXisAdReady = true;
							Log.d(LOG_TAG, "ads: request offer HyprMX Offers availabl"); 
						}
						
						@Override
						public void onNoOffersAvailable(OffersAvailableResponse response) {
							if(_MXisAdReady)
							{
								JavaAds2CppJni.onAbort();
							}
							_MXisAdReady = false;
							Log.d(LOG_TAG, "ads: request offer HyprMX no Offers availabl"); 
						}
						
						@Override
						public void onError(int errorNum) {
							if(_MXisAdReady)
							{
								JavaAds2CppJni.onAbort();
							}
							_MXisAdReady = false;
							Log.d(LOG_TAG, "ads: request offer HyprMX on error:" + errorNum); 
						}
						
					});
        		} 
        	});
			 
		}catch (Exception e) {  
			Log.e(LOG_TAG,"ads: request offer error:" + e.toString());
			
		} 
		Log.d(LOG_TAG, "HyprMX return value: " + _MXisAdReady); 
		return _MXisAdReady;
	}
	
	private boolean requestOffersAdColony() 
	{
		Log.d(LOG_TAG, "ads: request offer AdColony");  
		// Readiness comes from one temporary ad object, and a second object for the same zone is
		// shown on the UI thread. The reward arrives through the V4VC listener.
		AdColonyV4VCAd ad = new AdColonyV4VCAd(_AdsColonyZoneID);
		boolean isAdReady = ad.isReady();
		try {
			runOnUiThread(new Runnable() {
				public void run() 
        		{ 
					if (isAdReady)
					{
						AdColonyV4VCAd ad = new AdColonyV4VCAd(_AdsColonyZoneID);
						Log.i(LOG_TAG, "AdColony: show display ads"); 
						ad.show(); 
					}else 
					{
						Log.i(LOG_TAG, "AdColony: no display ads"); 
						
					}
        		} 
        	});
		}catch (Exception e) {  
			Log.e(LOG_TAG,"ads: request offer error:" + e.toString());
		} 
		
		return isAdReady;
	}

	// displayOffers
	private boolean requestDisplayOffersApplovin()
    { 
		boolean isAdReady = false;
		
		// When a nend interstitial exists, its show result is the return value and AppLovin is not
		// tried.
		if (Mediinterstitial!=null) {
			try { 
				Log.i(LOG_TAG, "ads: nendads: display offer");
			    isAdReady = Mediinterstitial.show(this);
			     
			    if(isAdReady)
			    {
			    	Log.i(LOG_TAG, "ads: nendads: display success");
			    }else
			    {
			    	Log.i(LOG_TAG, "ads: nendads: display fail");
			    }
				
			}catch (Exception e) {  
				Log.e(LOG_TAG,"ads: nendads request display offer error:" + e.toString());
			} 
		} else{
			
		   Log.d(LOG_TAG, "ads: request display offer");  
		   // Without nend, the AppLovin display ad is shown on the UI thread when ready, and its
		   // readiness sampled here is returned.
		   final boolean displayReady = applovinDisplayAd.isAdReadyToDisplay(); 
		   try {
		    runOnUiThread(new Runnable() {
		     public void run() 
		           { 
		     if (displayReady)
		     {
		      applovinDisplayAd.show();
		      Log.i(LOG_TAG, "ads: show display ads"); 
		     }else 
		     {
		      Log.i(LOG_TAG, "ads: no display ads"); 

		     }
		           } 
		       });
		   }catch (Exception e) {  
		    Log.e(LOG_TAG,"ads: request display offer error:" + e.toString());
		   }  
		   isAdReady = displayReady;
		}
        return isAdReady;
     }
	
	private boolean requestDisplayOffersChartboost(String location)
	   { 
	        Log.d(LOG_TAG, "ads: request display offer Chartboost");  
	       
	        // A null or empty location becomes "Default". A location that is not cached is queued
	        // for caching and false is returned, so a later call can succeed.
	        if(location == null || "".equals(location))
	        {
	            location="Default";
	        }
	       
	        final String placement = location;
	        final boolean isAdReady = Chartboost.hasInterstitial(placement);
	            
	            
	            try {
	            runOnUiThread(new Runnable() {
	            public void run() 
	                   {  
	              if (isAdReady)
	              {
	            	  Chartboost.showInterstitial(placement);
	            	  Log.i(LOG_TAG, "ads: show display ads chartboost"); 	            
	              }else 
	              {
	            	  Chartboost.cacheInterstitial(placement);
	            	  Log.i(LOG_TAG, "ads: no ads, cache display ads chartboost"); 
	            	  
	              }
	                   } 
	               });
	            }catch (Exception e) {  
	            Log.e(LOG_TAG,"ads: request display offer error:" + e.toString());
	            }  
	        
	        return isAdReady;
	    }
	private boolean requestDisplayOffersAdmob()
	{
	   Log.d(LOG_TAG, "ads: request display offer Admob");
	   
	   try {
	    runOnUiThread(new Runnable() {
	     public void run() 
	           {  
	      // The flag is read again when the runnable runs. The method returns the value it had at
	      // call time, and closing reloads the ad through the listener set in doAdsStart. Nothing
	      // is reported to native code.
	      if (_AdmobReady)
	      {
	       Log.i(LOG_TAG, "ads: admob loaded, show now!");
	       mAdmobInterstitial.show();
	       
	      }
	           } 
	       });
	   }catch (Exception e) {  	
	    Log.e(LOG_TAG,"ads: admob error" + e.toString());
	   }  

	   return _AdmobReady;
	}
	private boolean requestDisplayOffersAdmobIAP()
	{
	   Log.d(LOG_TAG, "ads: request display offer AdmobIAP");
	   
	   try {
		    runOnUiThread(new Runnable() {
		     public void run() 
		           {  
		      // Same pattern as the plain AdMob method, but with the purchase-enabled interstitial
		      // and its own flag.
		      if (_AdmobIAPReady)
		      {
		       Log.i(LOG_TAG, "ads: admobIAP loaded, show now!"); 
		       mAdmobIAPInterstitial.show();
		       
		      }
		           } 
		       });
		   }catch (Exception e) {  	
		    Log.e(LOG_TAG,"ads: admobIAP error" + e.toString());
		   }  

	   return _AdmobIAPReady;
	}
	private void showAlertView(final String title, final String message, final String cancelButtonText, final String otherButtonText, final String link)
	{
		// The title is not shown. With an empty link, the left button reports doLeftButton and the
		// right reports doRightButton. With a link, the left button only closes the dialog and the
		// right opens the link from the GL thread.
		VegasstarMainActivity.this.runOnUiThread( new Runnable() { public void run() {

			new AlertDialog.Builder(VegasstarMainActivity.this)
			.setMessage(message)
			.setCancelable(false)
			.setPositiveButton(cancelButtonText,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {Log.d(LOG_TAG, "left button"); 
						Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
							@Override
							public void run() {
								if("".equals(link))
								{
									JavaAlertView2CppJni.doLeftButton();
								}
								
							}});

					}
				})
			.setNegativeButton(otherButtonText, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {Log.d(LOG_TAG, "right button");
					Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
						@Override
						public void run() {
							if("".equals(link))
							{
								JavaAlertView2CppJni.doRightButton();
							}
							else
							{
								gotoURL(link);
							}
						}});
				}})
			.show();

		}});
	}
	private void showOneButtonAlertView(final String title, final String message, final String okButtonText) {
		VegasstarMainActivity.this.runOnUiThread(new Runnable() {
			public void run() {

				// Shows only the message with an OK button. Nothing is reported back to native
				// code.
				new AlertDialog.Builder(VegasstarMainActivity.this)
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(okButtonText, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {Log.d(LOG_TAG, "ok button"); }
				})
				.show();
			}});
	}
	private void copyToClipboard(final String copyString) {
		VegasstarMainActivity.this.runOnUiThread(new Runnable() {
			public void run() {
				try {
					ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					// The copied string is used both as the clip label and as its text.
					ClipData clip = ClipData.newPlainText(copyString, copyString);
					clipboard.setPrimaryClip(clip);
				} catch (Exception e) {
					Log.e(LOG_TAG,"copyToClipboard: error:" + e.toString());
				}
			}});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items.
		Log.d(LOG_TAG, "ads: request offer HyprMX onCreateOptionsMenu");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onNoContentAvailable() {
		// Clears the flag, so the next requestOffersHyprMX returns false.
		_MXisAdReady = false;
		Log.d(LOG_TAG, "ads: request offer HyprMX no content"); 
	}
	
	@Override
	public void onOfferCancelled(Offer arg0) {
		Log.d(LOG_TAG, "ads: request offer HyprMX cancel");
		// Called directly on the listener's thread, unlike the queued finish below.
		JavaAds2CppJni.onAbort();
	}

	@Override
	public void onUserOptedOut() {
		Log.d(LOG_TAG, "ads: request offer HyprMX OptedOut"); 
	}

	@Override
	public void onOfferCompleted(Offer arg0) {
		// Waits 2 s on a new thread, then queues the HyprMX cap increment and onFinish on the GL
		// thread. If the sleep throws, the finish is lost.
		new Thread() {
    		public void run() {
				try { sleep(2000);
					Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
						 @Override
						 public void run() {	
							    Log.d(LOG_TAG, "ads: request offer HyprMX complete 2s");
								JavaAds2CppJni.increaseFeqCapHyprMX();
								JavaAds2CppJni.onFinish();  	 
						 }
					});
					}catch (Exception e){}
    		}
    	}.start();
	}
	 
}
