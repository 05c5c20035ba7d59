/*
 * Holds the shared state every screen reads: fonts, the asset manager, note sounds, the screens
 * themselves and ad-removal status. create runs the startup order: restore ad status from a local
 * file, build the fonts, build the screens, then create the AssetManager and queue samples for the
 * saved instrument. It then shows the splash screen, which waits for loading. The remove_ads
 * entitlement is recorded by writing "1" to data/iap.txt, and that file is read back on the next
 * start. The billing platform is held statically and must be set through setPlatform before create
 * runs.
 */
package com.zalvenor.scales;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;

import java.util.StringTokenizer;

public class ScalesGame extends Game {
	/**
	 * A fixed virtual resolution from which the cameras and font sizes are derived.
	 */
	public static int screenWidth = 1280;
	public static int screenHeight = 720;
	public SplashScreen splashScreen;
	public PracticeScreen practiceScreen;
	public MenuScreen menuScreen;
	public TuningScreen tuningScreen;
	public HelpScreen helpScreen;
	public NoteSounds noteSounds;
	public PracticeBoard settings;
	/**
	 * Index of the instrument whose samples are queued first. loadLearnMode sets it, and
	 * SplashScreen reads it to decide when to leave.
	 */
	public int instrument = 0;
	public BitmapFont smallFont, captionFont, loadingFont, noteFont, numberFont, boldFont, textFont, labelFont, hintFont, subtitleFont, titleFont;
	public AssetManager assets;
	
	private int mode = 0;
	
	FileHandle iapFile;
	boolean adsRemoved = false;
	public PurchaseObserver purchaseObserver = new PurchaseListener(this);
	public BoolCallback adController;
	public PurchaseManagerConfig purchaseConfig;
	static BillingBase platform;

	public ScalesGame(BoolCallback adController) {
		super();
		this.adController = adController;
		setMode(1);
		purchaseConfig = new PurchaseManagerConfig();
		purchaseConfig.addOffer(new Offer().setType(OfferType.ENTITLEMENT).setIdentifier("remove_ads"));
	}
	
	public static void setPlatform(BillingBase plat){
		platform = plat;
	}
	
	public BillingBase getPlatform(){
		return platform;
	}
	
	public void setMode(int mode){
		this.mode = mode;
	}
	
	protected boolean checkTransaction(String ident, boolean success){
		boolean result = false;
		// Only the remove_ads identifier is acted on, whatever success holds; any other identifier
		// returns false and changes nothing.
		if("remove_ads".equals(ident)){
			Gdx.app.log("checkTransaction", "No ads version found!");
			disableAds();
			result = true;
		}
		 return result;
	}
	
	public void disableAds(){
		adController.onResult(false);
		this.adsRemoved = true;
		if(helpScreen != null){
			helpScreen.removeAdsButton.setVisible(false);
		}
		// Overwrites the file with "1", which create looks for on the next start. iapFile is
		// assigned at the top of create, before create can reach this call.
		iapFile.writeString("1", false);
	}

	public void loadLearnMode(){
		FileHandle file = Gdx.files.local("data/scalesLearn.txt");
		if(file.exists()){
			// The first whitespace-separated token names the instrument, and an empty file makes
			// nextToken throw NoSuchElementException.
			StringTokenizer tokens = new StringTokenizer(file.readString());
			instrument = Instrument.fromName(tokens.nextToken()).ordinal();
		}
		else
			instrument = 0;
	}

	@Override
	public void create() 
	{
		iapFile = Gdx.files.local("data/iap.txt");
		// A file holding anything but exactly "1" counts as ads still on, and the platform's own
		// disableAds is called instead.
		if(iapFile.exists() && iapFile.readString().equals("1")){
			disableAds();
		}
		else{
			this.getPlatform().disableAds();
		}
		
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		parameter.size = screenHeight / 15;
	    parameter.minFilter = TextureFilter.Linear;
	    parameter.magFilter = TextureFilter.Linear;
	    
		// Sizes are whole-number fractions of the 720 height. In the order below they come to 48,
		// 40, 32, 40, 40, 48, 55, 65, 28, 24 and 240 pixels.
		parameter.size = screenHeight / 15;
		// Each font gets a fresh generator that is disposed as soon as its font exists. The
		// generated fonts stay usable until dispose releases them.
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("data/Comme-Light.ttf"));
	    textFont = generator.generateFont(parameter);
	    generator.dispose();
	    
	    parameter.size = screenHeight / 18;
	    generator = new FreeTypeFontGenerator(Gdx.files.internal("data/Comme-Light.ttf"));
	    labelFont = generator.generateFont(parameter);
	    generator.dispose();
	    
	    parameter.size = screenHeight / 22;
	  	generator = new FreeTypeFontGenerator(Gdx.files.internal("data/Comme-Light.ttf"));
	  	hintFont = generator.generateFont(parameter);
	  	generator.dispose();
	  	
		parameter.size = screenHeight / 18;
		generator = new FreeTypeFontGenerator(Gdx.files.internal("data/Comme-Light.ttf"));
	    loadingFont = generator.generateFont(parameter);
	    generator.dispose();
	    
	    parameter.size = screenHeight / 18;
		generator = new FreeTypeFontGenerator(Gdx.files.internal("data/Comme-Light.ttf"));
	    noteFont = generator.generateFont(parameter);
	    generator.dispose();
	    
		parameter.size = screenHeight / 15;
		generator = new FreeTypeFontGenerator(Gdx.files.internal("data/Comme-Light.ttf"));
	    numberFont = generator.generateFont(parameter);
	    generator.dispose();
	    
	    parameter.size = screenHeight / 13;
		generator = new FreeTypeFontGenerator(Gdx.files.internal("data/Comme-Heavy.ttf"));
	    subtitleFont = generator.generateFont(parameter);
	    generator.dispose();
		
		parameter.size = screenHeight / 11;
		generator = new FreeTypeFontGenerator(Gdx.files.internal("data/Comme-Heavy.ttf"));
	    boldFont = generator.generateFont(parameter);
	    generator.dispose();
	    
	    parameter.size = screenHeight / 25;
		generator = new FreeTypeFontGenerator(Gdx.files.internal("data/Comme-Heavy.ttf"));
	    captionFont = generator.generateFont(parameter);
	    generator.dispose();
	    
	    parameter.size = screenHeight / 30;
		generator = new FreeTypeFontGenerator(Gdx.files.internal("data/Comme-Heavy.ttf"));
	    smallFont = generator.generateFont(parameter);
	    generator.dispose();
	    
	    parameter.size = screenHeight / 3;
		generator = new FreeTypeFontGenerator(Gdx.files.internal("data/Comme-Heavy.ttf"));
	    titleFont = generator.generateFont(parameter);
	    generator.dispose();

	    // The screens are built before assets exists, so the AssetManager is still null while
	    // their constructors run.
	    settings = new PracticeBoard(this);
		practiceScreen = new PracticeScreen(this);
		splashScreen = new SplashScreen(this);
		tuningScreen = new TuningScreen(this);
		menuScreen = new MenuScreen(this);
		helpScreen = new HelpScreen(this);
		
		assets = new AssetManager();
		
		noteSounds = new NoteSounds(this);
		// loadLearnMode has to run before queueSounds, because the instrument it sets decides
		// which sample set is queued first.
		loadLearnMode();
		noteSounds.queueSounds(instrument);
	
		setScreen(splashScreen);
	}
	
	@Override
	public void dispose() 
	{
		splashScreen.dispose();
		practiceScreen.dispose();
		tuningScreen.dispose();
		menuScreen.dispose();
		helpScreen.dispose();
		settings.dispose();
		// Fonts are released after the screens that draw with them.
		for (BitmapFont font : new BitmapFont[] {smallFont, captionFont, loadingFont, noteFont, numberFont, boldFont, textFont, labelFont, hintFont, subtitleFont, titleFont}) {
			font.dispose();
		}
		assets.dispose();
	}

}
