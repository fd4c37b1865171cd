/*
 * Loads and holds the game's texture atlases, standalone floor and coin textures, UI skin and
 * font, sounds and music in one shared object, along with platform service references and a shared
 * TweenManager. The calls run in this order: the constructor registers tween accessors; initialize
 * stores the services and picks a resolution bucket, which sets uiScale, the virtual screen size
 * and lowResolution and installs resolution-aware loaders; loadLoadingAtlas loads the loading
 * atlas and blocks until it is ready; queueAssets only enqueues. Once the manager has finished,
 * loadAssets copies each asset into fields and builds scaled nine-patches. Getters return those
 * fields, most retrying a null one through findOrLoadRegion, and dispose and release tear it all
 * down.
 */
package com.talroren.offroadkings.managers;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.talroren.offroadkings.OffRoadKingsGame;
import com.talroren.offroadkings.tween.ActorAccessor;
import com.talroren.offroadkings.tween.ImageAccessor;
import com.talroren.offroadkings.tween.LabelAccessor;
import com.talroren.offroadkings.tween.SpriteAccessor;
import com.talroren.offroadkings.tween.ValueAccessor;
import com.talroren.offroadkings.tween.VectorAccessor;
import com.talroren.offroadkings.analytics.ClockService;
import com.talroren.offroadkings.analytics.GameEventListener;
import com.talroren.offroadkings.analytics.PlatformServices;
import com.talroren.offroadkings.analytics.ScreenNavigator;
import com.talroren.offroadkings.services.reward.CashRewardListener;
import com.talroren.offroadkings.utils.RampData;
import com.talroren.offroadkings.utils.RandomSource;
import com.talroren.offroadkings.view.AnimatedDrawable;
import com.talroren.offroadkings.view.FloatHolder;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.MusicLoader;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver.Resolution;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Disposable;

// Assets singleton
public final class GameAssets implements Disposable {
   /**
    * Created eagerly when the class is first used, so getInstance normally returns this object.
    * release sets it to null, and the next getInstance call builds a fresh, empty GameAssets. That
    * object must go through initialize, queueAssets and loadAssets again, and code that reads this
    * field directly instead of calling getInstance sees null until then.
    */
   public static GameAssets instance = new GameAssets();
   /**
    * The world art comes in ten sets, five themes (field, city, desert, winter, jungle) each with
    * a night variant. Each set is two background regions from the worlds atlas plus one floor
    * Texture loaded as its own file rather than from an atlas. All of them stay null until
    * loadAssets runs.
    */
   public Texture cityFloorTexture;
   public TextureRegion cityNightBackground1;
   public TextureRegion cityNightBackground2;
   public Texture cityNightFloorTexture;
   public TextureRegion desertBackground1;
   public TextureRegion desertBackground2;
   public Texture desertFloorTexture;
   public TextureRegion desertNightBackground1;
   public TextureRegion desertNightBackground2;
   public Texture desertNightFloorTexture;
   public TextureRegion winterBackground1;
   public TextureRegion winterBackground2;
   public Texture winterFloorTexture;
   public TextureRegion winterNightBackground1;
   public TextureRegion winterNightBackground2;
   public Texture winterNightFloorTexture;
   public TextureRegion jungleBackground1;
   public TextureRegion jungleBackground2;
   public Texture jungleFloorTexture;
   public TextureRegion jungleNightBackground1;
   public TextureRegion jungleNightBackground2;
   public Texture jungleNightFloorTexture;
   public TextureRegion toast;
   public TextureRegion pageLeft;
   public TextureRegion pageRight;
   public TextureRegion score;
   /**
    * Built in loadAssets around the toast region, with 15-pixel insets on every side multiplied by
    * uiScale.
    */
   public NinePatch toastPatch;
   public TextureRegion shopping;
   public TextureRegion coinsLine;
   /**
    * The public carN regions come from the menu cars atlas. They are separate from the private
    * truck body and wheel regions, which come from the cars atlas.
    */
   public TextureRegion car14;
   public TextureRegion car4;
   public TextureRegion car2;
   public TextureRegion car3;
   public TextureRegion car8;
   public TextureRegion car1;
   public TextureRegion car9;
   public TextureRegion car6;
   public TextureRegion car7;
   public TextureRegion car5;
   public TextureRegion car13;
   public TextureRegion car12;
   public TextureRegion car11;
   public TextureRegion car10;
   public TextureRegion car15;
   public TextureRegion car16;
   public TextureRegion car17;
   /**
    * Same object as the skin's default-font, so it shares the skin's font texture and the Linear
    * filter set on it in loadAssets.
    */
   public BitmapFont defaultFont;
   public Skin skin;
   public TextureRegion dashboard;
   public TextureRegion rpm;
   public TextureRegion km;
   public TextureRegion fuelGauge;
   public TextureRegion worldBg;
   public TextureRegion upgradeDot;
   public TextureRegion upgradeHalfDot;
   public TextureRegion winLine;
   public TextureRegion loseLine;
   public TextureRegion distanceLine;
   public TextureRegion notification;
   public TextureRegion star1;
   public TextureRegion star2;
   public TextureRegion message;
   public TextureRegion lockMode;
   /**
    * Wraps the score nine-patch for scene2d widgets. Its four insets are scaled by uiScale when
    * loadAssets builds it.
    */
   public NinePatchDrawable scoreDrawable;
   public TextureRegion buttonNormal;
   public TextureRegion forward;
   public TextureRegion resume;
   public TextureRegion resume1;
   public TextureRegion restart;
   public TextureRegion restart1;
   public TextureRegion exit;
   public TextureRegion exit1;
   public TextureRegion achievementsButton;
   public TextureRegion leaderboardButton;
   public TextureRegion controllerButton;
   public TextureRegion onButtonRegion;
   public TextureRegion offButtonRegion;
   /**
    * Stretches only horizontally: 10-pixel side caps multiplied by uiScale, with zero top and
    * bottom insets. It is built once in loadAssets, and getButtonNormal does not rebuild it.
    */
   public NinePatch buttonPatch;
   /**
    * Set by initialize, as are the service fields below. They stay null on a fresh instance made
    * by getInstance after release, until initialize runs again.
    */
   public OffRoadKingsGame game;
   public TextureRegion obstacle4Region;
   public TextureRegion fuelPickup;
   public TextureRegion dayBush1;
   public TextureRegion dayBush2;
   public TextureRegion nightBush1;
   public TextureRegion nightBush2;
   public TextureRegion desertCactus1;
   public TextureRegion desertCactus2;
   public TextureRegion desertNightCactus1;
   public TextureRegion desertNightCactus2;
   public TextureRegion dayTree1;
   public TextureRegion dayTree2;
   public TextureRegion dayTree3;
   public TextureRegion nightTree1;
   public TextureRegion nightTree2;
   public TextureRegion nightTree3;
   /**
    * Built in loadAssets straight from the ramps JSON file handle, outside the asset manager.
    */
   public RampData rampData;
   public TextureRegion rampRegion1;
   public TextureRegion rampRegion2;
   public TextureRegion rampRegion3;
   public TextureRegion rampRegion4;
   public TextureRegion extraRegion;
   public Sound clickSound;
   public Sound turboSound;
   public Sound coinSound;
   public Sound fuelSound;
   /**
    * Five bar regions filled by loadAssets from hud atlas entries b1 to b5. An entry missing from
    * the atlas leaves its slot null.
    */
   public TextureRegion[] upgradeBarRegions;
   /**
    * Five tier regions filled from hud atlas entries t1 to t5, index 0 holding t1.
    */
   public TextureRegion[] upgradeTierRegions;
   public TextureRegion coinIcon;
   public TextureRegion pause;
   public TextureRegion stopwatchLine;
   public TextureRegion distance;
   public TextureRegion lowFuel;
   public TextureRegion boostOn;
   public TextureRegion boostOff;
   public TextureRegion race;
   public TextureRegion copChase;
   public TextureRegion freeRide;
   public TextureRegion quickMatch;
   public TextureRegion inviteFriend;
   public TextureRegion engine;
   public TextureRegion turbo;
   public TextureRegion weight;
   public TextureRegion suspension;
   public TextureRegion tyres;
   public TextureRegion fourByFour;
   public TextureRegion rotation;
   public TextureRegion bridge;
   public TextureRegion coins;
   public TextureRegion box;
   public TextureRegion obstacle1Region;
   public TextureRegion obstacle3Region;
   public PlatformServices gameServices;
   /**
    * Private truck regions. Callers reach them through the getters near the end of the class, and
    * most of those getters look a null field up again in the cars atlas.
    */
   private TextureRegion truckBody14;
   private TextureRegion truckBody4;
   private TextureRegion truckBody2;
   private TextureRegion truckBody3;
   private TextureRegion truckBody8;
   private TextureRegion truckBody1;
   private TextureRegion truckBody9;
   private TextureRegion truckBody6;
   private TextureRegion truckBody7;
   private TextureRegion truckBody13;
   private TextureRegion truckBody12;
   private TextureRegion truckBody11;
   private TextureRegion truckBody5;
   private TextureRegion truckBody10;
   private TextureRegion truckBody15;
   private TextureRegion truckBody16;
   private TextureRegion truckBody17;
   private TextureRegion truckWheel1;
   private TextureRegion truckWheel2;
   private TextureRegion truckWheel3;
   private TextureRegion truckWheel4;
   private TextureRegion truckWheel5;
   private TextureRegion truckWheel6;
   private TextureRegion truckWheel7;
   private TextureRegion truckWheel8;
   private TextureRegion truckWheel9;
   public Sound crateBreakSound;
   public Sound crateBreakSound2;
   /**
    * Loaded as Music rather than Sound, so it goes through the resolution-aware MusicLoader and is
    * streamed rather than decoded fully into memory.
    */
   public Music sirenMusic;
   public Sound notificationSound;
   /**
    * Some engine fields share a file. loadAssets reads engine3 into three fields and engine1 and
    * engine2 into two fields each, so those fields hold the same Sound object, and a call on one
    * affects the others.
    */
   public Sound engineSound10;
   public Sound engineSound3;
   public Sound engineSound2;
   public Sound engineSound9;
   public Sound engineSound3Alt;
   public Sound engineSound1;
   public Sound engineSound1Alt;
   public Sound engineSound3Alt2;
   public Sound engineSound12;
   public Sound engineSound2Alt;
   public Sound engineSound5;
   public Sound engineSound4;
   public Music bigBuddyMusic;
   public Music funkyMeisterMusic;
   public Music caddyBluesMusic;
   /**
    * Standalone coin textures from the unpacked folder, fetched from the manager in loadAssets
    * rather than taken from an atlas.
    */
   public Texture coinsTexture1;
   public Texture coinsTexture2;
   public Texture coinsTexture3;
   public ScreenNavigator tracker;
   private TextureRegion pauseBg;
   private TextureRegion upgradeDialogBg;
   private TextureRegion tint;
   private TextureRegion lock;
   private TextureRegion playerImg;
   private TextureRegion xpBonus;
   private TextureRegion coinsBonus;
   private TextureRegion fuelBonus;
   private TextureRegion discountBonus;
   /**
    * Reachable only through getForwardPatch, which returns it as it is, with no fallback lookup.
    */
   private NinePatch forwardPatch;
   private TextureRegion truckWheel10;
   private TextureRegion truckWheel11;
   private TextureRegion truckWheel12;
   private TextureRegion truckWheel13;
   private TextureRegion truckWheel14;
   private TextureRegion truckWheel15;
   private TextureRegion truckWheel16;
   private TextureRegion truckWheel17;
   private TextureRegion addressLine;
   private TextureRegion arrowLeft;
   private TextureRegion arrowRight;
   /**
    * Holds the same on_button atlas region as onButtonRegion; loadAssets fills the two fields by
    * separate lookups of the same name.
    */
   private TextureRegion onButtonAlt;
   private TextureRegion offButtonAlt;
   private TextureRegion playerButton;
   private TextureRegion settingsButton;
   private TextureRegion menuBg;
   /**
    * Menu world preview regions from the menu worlds atlas, reached through getters that retry a
    * null field.
    */
   private TextureRegion worldRegion3;
   private TextureRegion worldRegion9;
   private TextureRegion worldRegion5;
   private TextureRegion worldRegion7;
   private TextureRegion worldRegion1;
   private TextureRegion worldRegion4;
   private TextureRegion worldRegion10;
   private TextureRegion worldRegion6;
   private TextureRegion worldRegion8;
   private TextureRegion worldRegion2;
   public ClockService social;
   public GameEventListener ads;
   /**
    * Created anew by each initialize call and passed to ads as its cash listener.
    */
   public CashRewardListener listener;
   /**
    * Each atlas field is set from the asset manager in loadAssets, except loadingAtlas, which
    * loadLoadingAtlas sets. The manager remains the owner of these atlases.
    */
   public TextureAtlas carsAtlas;
   public TextureAtlas worldsAtlas;
   public TextureAtlas menuAtlas;
   public TextureAtlas levelAtlas;
   public TextureAtlas menuCarsAtlas;
   public TextureAtlas menuWorldsAtlas;
   public TextureAtlas hudAtlas;
   public TextureAtlas loadingAtlas;
   public TextureAtlas rampsAtlas;
   public TextureRegion fieldBackground1;
   public TextureRegion fieldBackground2;
   public Texture fieldFloorTexture;
   public TextureRegion fieldNightBackground1;
   public TextureRegion fieldNightBackground2;
   public Texture fieldNightFloorTexture;
   public TextureRegion cityBackground1;
   public TextureRegion cityBackground2;
   /**
    * Defaults for the full-size bucket. initialize overwrites all four values from the chosen
    * resolution, and loadAssets reads uiScale and lowResolution.
    */
   public int screenWidth = 1280;
   public int screenHeight = 720;
   public float uiScale = 1.0F;
   public boolean lowResolution = false;
   /**
    * Owns every asset loaded through it. initialize replaces its TextureAtlas, Texture and Music
    * loaders, and dispose sets this field to null.
    */
   public AssetManager assetManager = new AssetManager();
   /**
    * Shared tween runner; the accessors the constructor registers decide which properties of each
    * target class it can animate.
    */
   public TweenManager tweenManager = new TweenManager();

   /**
    * Runs for every GameAssets object, both the eager one behind the static field and any that
    * getInstance builds after release.
    */
   public GameAssets() {
      // A paused TweenManager skips its tweens on update, so the manager is put in the running
      // state before any use.
      this.tweenManager.resume();
      // Runs as part of the eager static construction, so it happens when the GameAssets class is
      // first used.
      RandomSource.initialize();
      // Tween.registerAccessor is static and global, so these mappings apply to every TweenManager
      // in the process, not only tweenManager. Building another GameAssets registers the same
      // classes again with new accessor objects.
      Tween.registerAccessor(Sprite.class, new SpriteAccessor());
      Tween.registerAccessor(Image.class, new ImageAccessor());
      Tween.registerAccessor(Actor.class, new ActorAccessor());
      Tween.registerAccessor(FloatHolder.class, new ValueAccessor());
      Tween.registerAccessor(Label.class, new LabelAccessor());
      Tween.registerAccessor(AnimatedDrawable.class, new VectorAccessor());
   }

   /**
    * Returns the existing singleton unchanged, or builds a new one when release has cleared the
    * field. The new object has no services or assets until the setup calls run on it.
    */
   public static GameAssets getInstance() {
      GameAssets assets;
      if (instance == null) {
         assets = new GameAssets();
         instance = assets;
      } else {
         assets = instance;
      }

      return assets;
   }

   /**
    * Disposes the current assets, asks the JVM for a collection, then clears the static field so
    * the next getInstance builds a new object. If instance is already null, getInstance first
    * builds a fresh object and disposes that one instead. Its dispose stops at the first null
    * atlas and the exception is swallowed.
    */
   public static void release() {
      getInstance().dispose();
      // System.gc is only a request; the JVM may ignore it or defer it.
      System.gc();
      instance = null;
   }

   /**
    * Must run before loadLoadingAtlas and queueAssets, because the loaders it installs decide
    * which folder each atlas, texture and music file is read from. It must also run before
    * loadAssets, since the skin choice and nine-patch insets read lowResolution and uiScale.
    * Calling it again replaces the services, makes a new CashRewardListener and installs fresh
    * loaders.
    */
   public final void initialize(OffRoadKingsGame game, PlatformServices gameServices, ScreenNavigator tracker, ClockService social, GameEventListener ads) {
      // These writes go through the static instance, not this. If the method is called on another
      // GameAssets object, the services land on the singleton while the resolution settings below
      // land on the object the call was made on.
      instance.game = game;
      instance.gameServices = gameServices;
      instance.tracker = tracker;
      instance.social = social;
      instance.ads = ads;
      // Replaces any listener from an earlier initialize call on the singleton.
      instance.listener = new CashRewardListener();
      // ads must be non-null here. The listener handed over is the one just stored on
      // instance, which is this object when the precondition above holds.
      instance.ads.setCashListener(this.listener);
      // Each Resolution is portrait width, portrait height and a folder name. The three small
      // buckets use the folder low, so their files are looked up in a low subfolder beside the
      // requested path. The largest bucket uses an empty folder name.
      Resolution[] buckets = new Resolution[]{new Resolution(320, 480, "low"), new Resolution(480, 800, "low"), new Resolution(480, 856, "low"), new Resolution(720, 1280, "")};
      // Wraps the internal resolver, so every resolved path is still read from the app's bundled
      // internal files.
      ResolutionFileResolver resolver = new ResolutionFileResolver(new InternalFileHandleResolver(), buckets);
      // The choice uses the current backbuffer size. The resolver above is built from the same
      // bucket list.
      Resolution bucket = ResolutionFileResolver.choose(buckets);
      // Anything below the 720x1280 bucket uses the scaled-down UI
      if (bucket.portraitHeight >= 1280 && bucket.portraitWidth >= 720) {
         // Full-size layout: a 1280x720 virtual screen at scale 1, with lowResolution false so
         // loadAssets reads uiskin.json.
         this.uiScale = 1.0F;
         this.screenWidth = 1280;
         this.screenHeight = 720;
         this.lowResolution = false;
      } else {
         // The reduced layout is 0.75 of the full one: 1280 x 0.75 = 960 and 720 x 0.75 = 540. The
         // same factor later shrinks the nine-patch insets in loadAssets.
         this.uiScale = 0.75F;
         this.screenWidth = 960;
         this.screenHeight = 540;
         // Makes loadAssets read uiskin_low.json instead of uiskin.json.
         this.lowResolution = true;
      }

      // From here on, atlases, textures and music resolve through the chosen bucket's folder.
      // Sound keeps the manager's default loader, so sound paths are read exactly as written.
      // These loaders must be in place before any load call, since loadLoadingAtlas and
      // queueAssets both queue through them.
      this.assetManager.setLoader(TextureAtlas.class, new TextureAtlasLoader(resolver));
      this.assetManager.setLoader(Texture.class, new TextureLoader(resolver));
      this.assetManager.setLoader(Music.class, new MusicLoader(resolver));
   }

   /**
    * finishLoading blocks until the loading atlas, and anything else already queued, is loaded.
    * Run this after initialize so the atlas comes from the resolved folder, and before queueAssets
    * so the call does not also wait for all the game assets.
    */
   public final void loadLoadingAtlas() {
      this.assetManager.load("data/loading/loading.atlas", TextureAtlas.class);
      this.assetManager.finishLoading();
      // get looks the atlas up by path and type and throws if it is not loaded, which the
      // finishLoading call just above rules out for this path.
      this.loadingAtlas = this.assetManager.get("data/loading/loading.atlas", TextureAtlas.class);
   }

   /**
    * Only records paths with their types. Nothing is read until the manager's update or
    * finishLoading runs, and loadAssets may be called only once all of them are loaded. Any path
    * that loadAssets fetches must be queued here under the same type, or its get will throw.
    */
   public final void queueAssets() {
      // Atlas packs for cars, HUD, level props, menus and worlds, plus the ramps atlas kept in its
      // own folder. They are loaded through the resolver installed by initialize.
      this.assetManager.load("data/game_assets/cars.pack", TextureAtlas.class);
      this.assetManager.load("data/game_assets/hud.pack", TextureAtlas.class);
      this.assetManager.load("data/game_assets/level_assets.pack", TextureAtlas.class);
      this.assetManager.load("data/game_assets/menu_assets.pack", TextureAtlas.class);
      this.assetManager.load("data/game_assets/menu_cars.pack", TextureAtlas.class);
      this.assetManager.load("data/game_assets/menu_worlds.pack", TextureAtlas.class);
      this.assetManager.load("data/game_assets/worlds.pack", TextureAtlas.class);
      this.assetManager.load("data/ramps/ramps.pack", TextureAtlas.class);
      // The ten floor textures are loaded as separate files rather than packed into an atlas.
      // loadAssets sets a Linear filter on each of them.
      this.assetManager.load("data/worlds/field_sheet_floor.png", Texture.class);
      this.assetManager.load("data/worlds/city_sheet_floor.png", Texture.class);
      this.assetManager.load("data/worlds/desert_sheet_floor.png", Texture.class);
      this.assetManager.load("data/worlds/winter_sheet_floor.png", Texture.class);
      this.assetManager.load("data/worlds/jungle_sheet_floor.png", Texture.class);
      this.assetManager.load("data/worlds/field_night_sheet_floor.png", Texture.class);
      this.assetManager.load("data/worlds/city_night_sheet_floor.png", Texture.class);
      this.assetManager.load("data/worlds/desert_night_sheet_floor.png", Texture.class);
      this.assetManager.load("data/worlds/winter_night_sheet_floor.png", Texture.class);
      this.assetManager.load("data/worlds/jungle_night_sheet_floor.png", Texture.class);
      // Sound paths use the manager's default loader, so they never switch to the low folder.
      this.assetManager.load("data/sounds/click.ogg", Sound.class);
      this.assetManager.load("data/sounds/turbo.ogg", Sound.class);
      this.assetManager.load("data/sounds/coin.ogg", Sound.class);
      this.assetManager.load("data/sounds/crate_break.ogg", Sound.class);
      this.assetManager.load("data/sounds/crate_break1.ogg", Sound.class);
      this.assetManager.load("data/sounds/fuel.ogg", Sound.class);
      // The siren is queued as Music, matching the type loadAssets uses to fetch it. Fetching it
      // under any other type would throw.
      this.assetManager.load("data/sounds/police_siren.ogg", Music.class);
      this.assetManager.load("data/sounds/notification.ogg", Sound.class);
      // The engine paths repeat; loadAssets fetches each distinct file by path alone.
      this.assetManager.load("data/sounds/engine3.ogg", Sound.class);
      this.assetManager.load("data/sounds/engine10.ogg", Sound.class);
      this.assetManager.load("data/sounds/engine9.ogg", Sound.class);
      this.assetManager.load("data/sounds/engine2.ogg", Sound.class);
      this.assetManager.load("data/sounds/engine3.ogg", Sound.class);
      this.assetManager.load("data/sounds/engine1.ogg", Sound.class);
      this.assetManager.load("data/sounds/engine4.ogg", Sound.class);
      this.assetManager.load("data/sounds/engine1.ogg", Sound.class);
      this.assetManager.load("data/sounds/engine3.ogg", Sound.class);
      this.assetManager.load("data/sounds/engine2.ogg", Sound.class);
      this.assetManager.load("data/sounds/engine5.ogg", Sound.class);
      this.assetManager.load("data/sounds/engine12.ogg", Sound.class);
      // Background music tracks, loaded as Music and resolved through the MusicLoader set in
      // initialize.
      this.assetManager.load("data/sounds/music/big-buddy.ogg", Music.class);
      this.assetManager.load("data/sounds/music/caddy-blues.ogg", Music.class);
      this.assetManager.load("data/sounds/music/funky-meister.ogg", Music.class);
      // Standalone coin textures; loadAssets stores them in coinsTexture1 to coinsTexture3.
      this.assetManager.load("data/unpacked/coins1.png", Texture.class);
      this.assetManager.load("data/unpacked/coins2.png", Texture.class);
      this.assetManager.load("data/unpacked/coins3.png", Texture.class);
   }

   /**
    * Precondition: every asset queued by queueAssets is loaded, or the first get throws;
    * initialize must also have run. Region lookups here return null for a name the atlas lacks
    * rather than throwing. Most getters below look a null field up again each time they are
    * called.
    */
   public final void loadAssets() {
      this.carsAtlas = this.assetManager.get("data/game_assets/cars.pack", TextureAtlas.class);
      this.hudAtlas = this.assetManager.get("data/game_assets/hud.pack", TextureAtlas.class);
      this.levelAtlas = this.assetManager.get("data/game_assets/level_assets.pack", TextureAtlas.class);
      this.menuAtlas = this.assetManager.get("data/game_assets/menu_assets.pack", TextureAtlas.class);
      this.menuCarsAtlas = this.assetManager.get("data/game_assets/menu_cars.pack", TextureAtlas.class);
      this.menuWorldsAtlas = this.assetManager.get("data/game_assets/menu_worlds.pack", TextureAtlas.class);
      this.worldsAtlas = this.assetManager.get("data/game_assets/worlds.pack", TextureAtlas.class);
      this.rampsAtlas = this.assetManager.get("data/ramps/ramps.pack", TextureAtlas.class);
      // The skin JSON is read straight from internal files, not through the resolver, so the
      // low-resolution variant has to be picked by name here.
      if (this.lowResolution) {
         this.skin = new Skin(Gdx.files.internal("data/fonts/uiskin_low.json"));
      } else {
         this.skin = new Skin(Gdx.files.internal("data/fonts/uiskin.json"));
      }

      // Skin.getFont throws if a font name is missing from the skin JSON. Linear filtering makes
      // both font textures blend between texels when they are drawn at other than their native
      // size.
      this.skin.getFont("default-font").getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
      this.skin.getFont("small-font").getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
      // Keeps a direct reference to the skin's own font object, not a copy.
      this.defaultFont = this.skin.getFont("default-font");
      // Region names must match the atlas entries exactly, spelling included, or the field stays
      // null. This lookup uses the name as the atlas spells it.
      this.addressLine = this.menuAtlas.findRegion("adress_line");
      this.arrowLeft = this.menuAtlas.findRegion("arrow_left");
      this.arrowRight = this.menuAtlas.findRegion("arrow_right");
      this.onButtonAlt = this.menuAtlas.findRegion("on_button");
      this.offButtonAlt = this.menuAtlas.findRegion("off_button");
      this.playerButton = this.menuAtlas.findRegion("player_button");
      this.settingsButton = this.menuAtlas.findRegion("settings_button");
      this.menuBg = this.menuAtlas.findRegion("menu_bg");
      this.pauseBg = this.menuAtlas.findRegion("pause_bg");
      this.upgradeDialogBg = this.menuAtlas.findRegion("upgrade_dialog_bg");
      this.tint = this.menuAtlas.findRegion("tint");
      // The index picks among same-named entries. Index -1 matches the page entry that has no
      // index, and index 1 matches the page entry indexed 1.
      this.pageLeft = this.menuAtlas.findRegion("page", -1);
      this.pageRight = this.menuAtlas.findRegion("page", 1);
      this.score = this.menuAtlas.findRegion("score");
      this.worldBg = this.menuAtlas.findRegion("world_bg");
      this.upgradeDot = this.menuAtlas.findRegion("upgrade_dot");
      this.upgradeHalfDot = this.menuAtlas.findRegion("upgrade_half_dot");
      this.winLine = this.menuAtlas.findRegion("win_line");
      this.loseLine = this.menuAtlas.findRegion("lose_line");
      this.distanceLine = this.menuAtlas.findRegion("distance_line");
      this.notification = this.menuAtlas.findRegion("notification");
      this.coinsLine = this.menuAtlas.findRegion("coins_line");
      this.star1 = this.menuAtlas.findRegion("star1");
      this.star2 = this.menuAtlas.findRegion("star2");
      this.toast = this.menuAtlas.findRegion("toast");
      this.lockMode = this.menuAtlas.findRegion("lock_mode");
      this.message = this.menuAtlas.findRegion("message");
      this.buttonNormal = this.menuAtlas.findRegion("button_normal");
      this.forward = this.menuAtlas.findRegion("forward");
      this.resume = this.menuAtlas.findRegion("resume");
      this.resume1 = this.menuAtlas.findRegion("resume1");
      this.exit = this.menuAtlas.findRegion("exit");
      this.exit1 = this.menuAtlas.findRegion("exit1");
      this.restart = this.menuAtlas.findRegion("restart");
      this.restart1 = this.menuAtlas.findRegion("restart1");
      this.achievementsButton = this.menuAtlas.findRegion("achievements_button");
      this.leaderboardButton = this.menuAtlas.findRegion("leaderboard_button");
      this.controllerButton = this.menuAtlas.findRegion("controller_button");
      this.onButtonRegion = this.menuAtlas.findRegion("on_button");
      this.offButtonRegion = this.menuAtlas.findRegion("off_button");
      this.shopping = this.menuAtlas.findRegion("shopping");
      this.race = this.menuAtlas.findRegion("race");
      this.freeRide = this.menuAtlas.findRegion("free_ride");
      this.quickMatch = this.menuAtlas.findRegion("quick_match");
      this.inviteFriend = this.menuAtlas.findRegion("invite_friend");
      this.copChase = this.menuAtlas.findRegion("cop_chase");
      // Insets shrink with the UI. At uiScale 1.0 they are 10 pixels; at 0.75 they are 10 x 0.75 =
      // 7.5, which the int cast truncates to 7.
      int left = (int)(10.0F * this.uiScale);
      int right = (int)(10.0F * this.uiScale);
      this.buttonPatch = new NinePatch(this.buttonNormal, left, right, 0, 0);
      // The forward patch uses the same formula, so both patches get identical side caps and, like
      // the button patch, zero top and bottom insets.
      left = (int)(10.0F * this.uiScale);
      right = (int)(10.0F * this.uiScale);
      this.forwardPatch = new NinePatch(this.forward, left, right, 0, 0);
      // 15 pixels on all four sides, or 15 x 0.75 = 11.25, truncated to 11, in the reduced layout.
      left = (int)(15.0F * this.uiScale);
      right = (int)(15.0F * this.uiScale);
      int top = (int)(15.0F * this.uiScale);
      int bottom = (int)(15.0F * this.uiScale);
      this.toastPatch = new NinePatch(this.toast, left, right, top, bottom);
      // The left, right, top and bottom insets are 35, 40, 30 and 34 pixels. At uiScale 0.75 they
      // truncate to 26, 30, 22 and 25.
      NinePatch scorePatch = new NinePatch(this.score, (int)(35.0F * this.uiScale), (int)(40.0F * this.uiScale), (int)(30.0F * this.uiScale), (int)(34.0F * this.uiScale));
      this.scoreDrawable = new NinePatchDrawable(scorePatch);
      // The ten world preview regions come from the menu worlds atlas, which the getters reload by
      // its own pack path.
      this.worldRegion3 = this.menuWorldsAtlas.findRegion("world3");
      this.worldRegion4 = this.menuWorldsAtlas.findRegion("world4");
      this.worldRegion7 = this.menuWorldsAtlas.findRegion("world7");
      this.worldRegion8 = this.menuWorldsAtlas.findRegion("world8");
      this.worldRegion5 = this.menuWorldsAtlas.findRegion("world5");
      this.worldRegion6 = this.menuWorldsAtlas.findRegion("world6");
      this.worldRegion9 = this.menuWorldsAtlas.findRegion("world9");
      this.worldRegion10 = this.menuWorldsAtlas.findRegion("world10");
      this.worldRegion1 = this.menuWorldsAtlas.findRegion("world1");
      this.worldRegion2 = this.menuWorldsAtlas.findRegion("world2");
      // Menu car images for car1 to car17, all from the menu cars atlas.
      this.car1 = this.menuCarsAtlas.findRegion("car1");
      this.car2 = this.menuCarsAtlas.findRegion("car2");
      this.car3 = this.menuCarsAtlas.findRegion("car3");
      this.car4 = this.menuCarsAtlas.findRegion("car4");
      this.car5 = this.menuCarsAtlas.findRegion("car5");
      this.car6 = this.menuCarsAtlas.findRegion("car6");
      this.car7 = this.menuCarsAtlas.findRegion("car7");
      this.car8 = this.menuCarsAtlas.findRegion("car8");
      this.car9 = this.menuCarsAtlas.findRegion("car9");
      this.car10 = this.menuCarsAtlas.findRegion("car10");
      this.car11 = this.menuCarsAtlas.findRegion("car11");
      this.car12 = this.menuCarsAtlas.findRegion("car12");
      this.car13 = this.menuCarsAtlas.findRegion("car13");
      this.car14 = this.menuCarsAtlas.findRegion("car14");
      this.car15 = this.menuCarsAtlas.findRegion("car15");
      this.car16 = this.menuCarsAtlas.findRegion("car16");
      this.car17 = this.menuCarsAtlas.findRegion("car17");
      // The upgrade category icons come from the menu atlas; the 4x4 entry's name begins with a
      // digit.
      this.engine = this.menuAtlas.findRegion("engine");
      this.turbo = this.menuAtlas.findRegion("turbo");
      this.weight = this.menuAtlas.findRegion("weight");
      this.suspension = this.menuAtlas.findRegion("suspension");
      this.tyres = this.menuAtlas.findRegion("tyres");
      this.fourByFour = this.menuAtlas.findRegion("4x4");
      this.rotation = this.menuAtlas.findRegion("rotation");
      this.lock = this.menuAtlas.findRegion("lock");
      this.playerImg = this.menuAtlas.findRegion("player_img");
      this.coinsBonus = this.menuAtlas.findRegion("coins_bonus");
      this.xpBonus = this.menuAtlas.findRegion("xp_bonus");
      this.discountBonus = this.menuAtlas.findRegion("discount_bonus");
      this.fuelBonus = this.menuAtlas.findRegion("fuel_bonus");
      // Fetched by path and type from the manager; each must have been queued as a Texture.
      this.coinsTexture1 = this.assetManager.get("data/unpacked/coins1.png", Texture.class);
      this.coinsTexture2 = this.assetManager.get("data/unpacked/coins2.png", Texture.class);
      this.coinsTexture3 = this.assetManager.get("data/unpacked/coins3.png", Texture.class);
      // HUD gauges and indicators from the hud atlas. pause and stopwatchLine, a few lines below,
      // come from the menu atlas instead.
      this.dashboard = this.hudAtlas.findRegion("dashboard");
      this.rpm = this.hudAtlas.findRegion("rpm");
      this.km = this.hudAtlas.findRegion("km");
      this.fuelGauge = this.hudAtlas.findRegion("fuel");
      this.coinIcon = this.hudAtlas.findRegion("coin_icon");
      this.pause = this.menuAtlas.findRegion("pause");
      this.stopwatchLine = this.menuAtlas.findRegion("stopwatch_line");
      this.distance = this.hudAtlas.findRegion("distance");
      this.lowFuel = this.hudAtlas.findRegion("low_fuel");
      this.boostOff = this.hudAtlas.findRegion("boost_off");
      this.boostOn = this.hudAtlas.findRegion("boost_on");
      // Both arrays are created anew on every loadAssets call, replacing any earlier arrays.
      this.upgradeTierRegions = new TextureRegion[5];
      this.upgradeBarRegions = new TextureRegion[5];

      for(int i = 0; i < 5; ++i) {
         // The i + 1 makes the names one-based: i = 0 gives t1 and b1, and i = 4 gives t5 and b5.
         this.upgradeTierRegions[i] = this.hudAtlas.findRegion("t" + (i + 1));
         this.upgradeBarRegions[i] = this.hudAtlas.findRegion("b" + (i + 1));
      }

      this.fieldBackground1 = this.worldsAtlas.findRegion("field_sheet_background01");
      this.fieldBackground2 = this.worldsAtlas.findRegion("field_sheet_background02");
      // Each floor is a standalone texture from the manager, paired with two background regions
      // from the worlds atlas; the same pattern repeats for all ten sets.
      this.fieldFloorTexture = this.assetManager.get("data/worlds/field_sheet_floor.png", Texture.class);
      // Linear filtering applies to the whole floor texture and affects every draw of it.
      this.fieldFloorTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
      this.fieldNightBackground1 = this.worldsAtlas.findRegion("field_night_sheet_background01");
      this.fieldNightBackground2 = this.worldsAtlas.findRegion("field_night_sheet_background02");
      this.fieldNightFloorTexture = this.assetManager.get("data/worlds/field_night_sheet_floor.png", Texture.class);
      this.fieldNightFloorTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
      this.cityBackground1 = this.worldsAtlas.findRegion("city_sheet_background01");
      this.cityBackground2 = this.worldsAtlas.findRegion("city_sheet_background02");
      this.cityFloorTexture = this.assetManager.get("data/worlds/city_sheet_floor.png", Texture.class);
      this.cityFloorTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
      this.cityNightBackground1 = this.worldsAtlas.findRegion("city_night_sheet_background01");
      this.cityNightBackground2 = this.worldsAtlas.findRegion("city_night_sheet_background02");
      this.cityNightFloorTexture = this.assetManager.get("data/worlds/city_night_sheet_floor.png", Texture.class);
      this.cityNightFloorTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
      this.desertBackground1 = this.worldsAtlas.findRegion("desert_sheet_background01");
      this.desertBackground2 = this.worldsAtlas.findRegion("desert_sheet_background02");
      this.desertFloorTexture = this.assetManager.get("data/worlds/desert_sheet_floor.png", Texture.class);
      this.desertFloorTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
      this.desertNightBackground1 = this.worldsAtlas.findRegion("desert_night_sheet_background01");
      this.desertNightBackground2 = this.worldsAtlas.findRegion("desert_night_sheet_background02");
      this.desertNightFloorTexture = this.assetManager.get("data/worlds/desert_night_sheet_floor.png", Texture.class);
      this.desertNightFloorTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
      this.jungleBackground1 = this.worldsAtlas.findRegion("jungle_sheet_background01");
      this.jungleBackground2 = this.worldsAtlas.findRegion("jungle_sheet_background02");
      this.jungleFloorTexture = this.assetManager.get("data/worlds/jungle_sheet_floor.png", Texture.class);
      this.jungleFloorTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
      this.jungleNightBackground1 = this.worldsAtlas.findRegion("jungle_night_sheet_background01");
      this.jungleNightBackground2 = this.worldsAtlas.findRegion("jungle_night_sheet_background02");
      this.jungleNightFloorTexture = this.assetManager.get("data/worlds/jungle_night_sheet_floor.png", Texture.class);
      this.jungleNightFloorTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
      this.winterBackground1 = this.worldsAtlas.findRegion("winter_sheet_background01");
      this.winterBackground2 = this.worldsAtlas.findRegion("winter_sheet_background02");
      this.winterFloorTexture = this.assetManager.get("data/worlds/winter_sheet_floor.png", Texture.class);
      this.winterFloorTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
      this.winterNightBackground1 = this.worldsAtlas.findRegion("winter_night_sheet_background01");
      this.winterNightBackground2 = this.worldsAtlas.findRegion("winter_night_sheet_background02");
      this.winterNightFloorTexture = this.assetManager.get("data/worlds/winter_night_sheet_floor.png", Texture.class);
      this.winterNightFloorTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
      // Truck bodies 1 to 17 go into private fields, reached through the getters below.
      this.truckBody1 = this.carsAtlas.findRegion("truck_body1");
      this.truckBody2 = this.carsAtlas.findRegion("truck_body2");
      this.truckBody3 = this.carsAtlas.findRegion("truck_body3");
      this.truckBody4 = this.carsAtlas.findRegion("truck_body4");
      this.truckBody5 = this.carsAtlas.findRegion("truck_body5");
      this.truckBody6 = this.carsAtlas.findRegion("truck_body6");
      this.truckBody7 = this.carsAtlas.findRegion("truck_body7");
      this.truckBody8 = this.carsAtlas.findRegion("truck_body8");
      this.truckBody9 = this.carsAtlas.findRegion("truck_body9");
      this.truckBody10 = this.carsAtlas.findRegion("truck_body10");
      this.truckBody11 = this.carsAtlas.findRegion("truck_body11");
      this.truckBody12 = this.carsAtlas.findRegion("truck_body12");
      this.truckBody13 = this.carsAtlas.findRegion("truck_body13");
      this.truckBody14 = this.carsAtlas.findRegion("truck_body14");
      this.truckBody15 = this.carsAtlas.findRegion("truck_body15");
      this.truckBody16 = this.carsAtlas.findRegion("truck_body16");
      this.truckBody17 = this.carsAtlas.findRegion("truck_body17");
      // Truck wheels 1 to 17 come from the same cars atlas as the bodies.
      this.truckWheel1 = this.carsAtlas.findRegion("truck_wheel1");
      this.truckWheel2 = this.carsAtlas.findRegion("truck_wheel2");
      this.truckWheel3 = this.carsAtlas.findRegion("truck_wheel3");
      this.truckWheel4 = this.carsAtlas.findRegion("truck_wheel4");
      this.truckWheel5 = this.carsAtlas.findRegion("truck_wheel5");
      this.truckWheel6 = this.carsAtlas.findRegion("truck_wheel6");
      this.truckWheel7 = this.carsAtlas.findRegion("truck_wheel7");
      this.truckWheel8 = this.carsAtlas.findRegion("truck_wheel8");
      this.truckWheel9 = this.carsAtlas.findRegion("truck_wheel9");
      this.truckWheel10 = this.carsAtlas.findRegion("truck_wheel10");
      this.truckWheel11 = this.carsAtlas.findRegion("truck_wheel11");
      this.truckWheel12 = this.carsAtlas.findRegion("truck_wheel12");
      this.truckWheel13 = this.carsAtlas.findRegion("truck_wheel13");
      this.truckWheel14 = this.carsAtlas.findRegion("truck_wheel14");
      this.truckWheel15 = this.carsAtlas.findRegion("truck_wheel15");
      this.truckWheel16 = this.carsAtlas.findRegion("truck_wheel16");
      this.truckWheel17 = this.carsAtlas.findRegion("truck_wheel17");
      // Level props come from the level assets atlas. The fuel region here is separate from the
      // HUD fuel gauge region.
      this.coins = this.levelAtlas.findRegion("coins");
      this.bridge = this.levelAtlas.findRegion("bridge");
      this.fuelPickup = this.levelAtlas.findRegion("fuel");
      // These level atlas entries are named by digits alone; the strings have to match the atlas
      // names exactly.
      this.obstacle1Region = this.levelAtlas.findRegion("1");
      this.obstacle3Region = this.levelAtlas.findRegion("3");
      this.obstacle4Region = this.levelAtlas.findRegion("4");
      this.box = this.levelAtlas.findRegion("box");
      // The indexed lookups pick exact entries: bush_day 1 and bush_day 2.
      this.dayBush1 = this.levelAtlas.findRegion("bush_day", 1);
      this.dayBush2 = this.levelAtlas.findRegion("bush_day", 2);
      // With no index, findRegion returns the first entry named bush_night in atlas order,
      // whatever its index. So this field is not tied to a specific numbered entry the way
      // nightBush2 is.
      this.nightBush1 = this.levelAtlas.findRegion("bush_night");
      this.nightBush2 = this.levelAtlas.findRegion("bush_night", 2);
      // The unindexed lookup also takes the first desert_cactus entry in atlas order.
      this.desertCactus1 = this.levelAtlas.findRegion("desert_cactus");
      this.desertCactus2 = this.levelAtlas.findRegion("desert_cactus", 2);
      this.desertNightCactus1 = this.levelAtlas.findRegion("desert_night_cactus", 1);
      this.desertNightCactus2 = this.levelAtlas.findRegion("desert_night_cactus", 2);
      // Day and night trees each use indexes 1 to 3.
      this.dayTree1 = this.levelAtlas.findRegion("tree_day", 1);
      this.dayTree2 = this.levelAtlas.findRegion("tree_day", 2);
      this.dayTree3 = this.levelAtlas.findRegion("tree_day", 3);
      this.nightTree1 = this.levelAtlas.findRegion("tree_night", 1);
      this.nightTree2 = this.levelAtlas.findRegion("tree_night", 2);
      this.nightTree3 = this.levelAtlas.findRegion("tree_night", 3);
      // Ramp regions come from the ramps atlas, which is loaded from its own folder.
      this.rampRegion1 = this.rampsAtlas.findRegion("ramp1");
      this.rampRegion2 = this.rampsAtlas.findRegion("ramp2");
      this.rampRegion3 = this.rampsAtlas.findRegion("ramp3");
      this.rampRegion4 = this.rampsAtlas.findRegion("ramp4");
      // The JSON is read directly from internal files, not through the manager or resolver.
      // dispose does not release it.
      this.rampData = new RampData(Gdx.files.internal("data/ramps/ramps.json"));
      // Each Sound fetch names its type, matching how queueAssets queued the path.
      this.clickSound = this.assetManager.get("data/sounds/click.ogg", Sound.class);
      this.turboSound = this.assetManager.get("data/sounds/turbo.ogg", Sound.class);
      this.coinSound = this.assetManager.get("data/sounds/coin.ogg", Sound.class);
      this.crateBreakSound = this.assetManager.get("data/sounds/crate_break.ogg", Sound.class);
      this.crateBreakSound2 = this.assetManager.get("data/sounds/crate_break1.ogg", Sound.class);
      this.fuelSound = this.assetManager.get("data/sounds/fuel.ogg", Sound.class);
      // Must be fetched as Music, matching its queued type.
      this.sirenMusic = this.assetManager.get("data/sounds/police_siren.ogg", Music.class);
      this.notificationSound = this.assetManager.get("data/sounds/notification.ogg", Sound.class);
      // The untyped get finds the asset by path alone and casts it to the field's type. These
      // paths were queued as Sound, which matches these fields.
      this.engineSound10 = this.assetManager.get("data/sounds/engine10.ogg");
      this.engineSound3 = this.assetManager.get("data/sounds/engine3.ogg");
      this.engineSound2 = this.assetManager.get("data/sounds/engine2.ogg");
      this.engineSound9 = this.assetManager.get("data/sounds/engine9.ogg");
      // Same path as engineSound3, so this field holds the same Sound object.
      this.engineSound3Alt = this.assetManager.get("data/sounds/engine3.ogg");
      this.engineSound1 = this.assetManager.get("data/sounds/engine1.ogg");
      this.engineSound1Alt = this.assetManager.get("data/sounds/engine1.ogg");
      this.engineSound3Alt2 = this.assetManager.get("data/sounds/engine3.ogg");
      this.engineSound12 = this.assetManager.get("data/sounds/engine12.ogg");
      this.engineSound2Alt = this.assetManager.get("data/sounds/engine2.ogg");
      this.engineSound5 = this.assetManager.get("data/sounds/engine5.ogg");
      this.engineSound4 = this.assetManager.get("data/sounds/engine4.ogg");
      // The three music tracks are fetched by path and Music type.
      this.bigBuddyMusic = this.assetManager.get("data/sounds/music/big-buddy.ogg", Music.class);
      this.caddyBluesMusic = this.assetManager.get("data/sounds/music/caddy-blues.ogg", Music.class);
      this.funkyMeisterMusic = this.assetManager.get("data/sounds/music/funky-meister.ogg", Music.class);
   }

   /**
    * Every step runs inside one try block. The first exception skips every later step, including
    * disposing and nulling the manager, and the empty catch swallows it. That happens, for
    * example, when a field is null because loadAssets never ran.
    */
   @Override
   public final void dispose() {
      try {
         // clear() unloads every asset the manager loaded and empties its load queue.
         this.assetManager.clear();
         this.carsAtlas.dispose();
         this.worldsAtlas.dispose();
         this.menuAtlas.dispose();
         this.levelAtlas.dispose();
         this.menuCarsAtlas.dispose();
         this.hudAtlas.dispose();
         this.levelAtlas.dispose();
         this.loadingAtlas.dispose();
         this.rampsAtlas.dispose();
         this.caddyBluesMusic.dispose();
         this.bigBuddyMusic.dispose();
         this.funkyMeisterMusic.dispose();
         this.clickSound.dispose();
         this.fuelSound.dispose();
         this.crateBreakSound.dispose();
         this.crateBreakSound2.dispose();
         this.clickSound.dispose();
         this.turboSound.dispose();
         this.coinSound.dispose();
         this.fuelSound.dispose();
         this.crateBreakSound.dispose();
         this.crateBreakSound2.dispose();
         this.sirenMusic.dispose();
         this.notificationSound.dispose();
         this.engineSound10.dispose();
         this.engineSound3.dispose();
         this.engineSound2.dispose();
         this.engineSound9.dispose();
         this.engineSound3Alt.dispose();
         this.engineSound1.dispose();
         this.engineSound1Alt.dispose();
         this.engineSound3Alt2.dispose();
         this.engineSound12.dispose();
         this.engineSound2Alt.dispose();
         this.engineSound5.dispose();
         this.engineSound4.dispose();
         this.fieldFloorTexture.dispose();
         this.fieldNightFloorTexture.dispose();
         this.cityFloorTexture.dispose();
         this.cityNightFloorTexture.dispose();
         this.desertFloorTexture.dispose();
         this.desertNightFloorTexture.dispose();
         this.winterFloorTexture.dispose();
         this.winterNightFloorTexture.dispose();
         this.jungleFloorTexture.dispose();
         this.jungleNightFloorTexture.dispose();
         this.defaultFont.dispose();
         // The skin was created directly rather than through the manager, so clear() does not
         // cover it.
         this.skin.dispose();
         // Releases the manager's own resources and loaders after its assets are cleared.
         this.assetManager.dispose();
         // From here on, any use of the manager on this object throws. Getters whose field is null
         // reach findOrLoadRegion, hit its catch and end the app. release replaces the whole
         // instance instead of reusing it.
         this.assetManager = null;
      } catch (Exception e) {
      }

   }

   // Returns the cached region; if it is missing, looks it up again, loading the atlas first when the asset manager no longer has it
   private TextureRegion findOrLoadRegion(TextureRegion region, TextureAtlas atlas, String regionName, String atlasPath) {
      // The null test is the only cache check. The region found is returned but not written back
      // to the caller's field, so a null field stays null and every call repeats this lookup.
      if (region == null) {
         try {
            // Records whether the manager already held the atlas, which decides where the region
            // is looked up below.
            boolean loaded = false;
            // isLoaded checks the manager by path, so an atlas loaded under this path counts
            // whether or not the atlas field is set.
            if (this.assetManager.isLoaded(atlasPath)) {
               loaded = true;
            } else {
               // Loads through the resolution-aware atlas loader and blocks until done.
               // finishLoading also waits for anything else still queued on the manager.
               this.assetManager.load(atlasPath, TextureAtlas.class);
               this.assetManager.finishLoading();
            }

            if (loaded) {
               // Uses the atlas field the caller passed in, which loadAssets sets. If that field
               // is still null while the manager holds the atlas, this throws and lands in the
               // catch below.
               region = atlas.findRegion(regionName);
            } else {
               // Reads the freshly loaded atlas from the manager by path; the class's atlas field
               // is not updated. A region name the atlas lacks gives null here, as on the branch
               // above.
               region = (this.assetManager.get(atlasPath, TextureAtlas.class)).findRegion(regionName);
            }
         } catch (Exception e) {
            // Any exception, such as a missing pack file or a null atlas field, is printed and
            // then ends the app.
            e.printStackTrace();
            Gdx.app.exit();
            // Gdx.app.exit only schedules a shutdown; System.exit(0) then ends the JVM at once
            // with status 0.
            System.exit(0);
         }
      }

      // Returns null without an error when the region name is missing from the atlas.
      return region;
   }

   /**
    * Returns the cached truck body region, or looks it up again in the cars atlas when the field
    * is null, loading the pack first if the manager no longer holds it. The other truck body
    * getters follow the same pattern.
    */
   public final TextureRegion getTruckBody14() {
      return this.findOrLoadRegion(this.truckBody14, this.carsAtlas, "truck_body14", "data/game_assets/cars.pack");
   }

   public final TextureRegion getTruckBody4() {
      return this.findOrLoadRegion(this.truckBody4, this.carsAtlas, "truck_body4", "data/game_assets/cars.pack");
   }

   public final TextureRegion getTruckBody2() {
      return this.findOrLoadRegion(this.truckBody2, this.carsAtlas, "truck_body2", "data/game_assets/cars.pack");
   }

   public final TextureRegion getTruckBody3() {
      return this.findOrLoadRegion(this.truckBody3, this.carsAtlas, "truck_body3", "data/game_assets/cars.pack");
   }

   public final TextureRegion getTruckBody8() {
      return this.findOrLoadRegion(this.truckBody8, this.carsAtlas, "truck_body8", "data/game_assets/cars.pack");
   }

   public final TextureRegion getTruckBody1() {
      return this.findOrLoadRegion(this.truckBody1, this.carsAtlas, "truck_body1", "data/game_assets/cars.pack");
   }

   public final TextureRegion getTruckBody9() {
      return this.findOrLoadRegion(this.truckBody9, this.carsAtlas, "truck_body9", "data/game_assets/cars.pack");
   }

   public final TextureRegion getTruckBody6() {
      return this.findOrLoadRegion(this.truckBody6, this.carsAtlas, "truck_body6", "data/game_assets/cars.pack");
   }

   public final TextureRegion getTruckBody7() {
      return this.findOrLoadRegion(this.truckBody7, this.carsAtlas, "truck_body7", "data/game_assets/cars.pack");
   }

   public final TextureRegion getTruckBody13() {
      return this.findOrLoadRegion(this.truckBody13, this.carsAtlas, "truck_body13", "data/game_assets/cars.pack");
   }

   public final TextureRegion getTruckBody12() {
      return this.findOrLoadRegion(this.truckBody12, this.carsAtlas, "truck_body12", "data/game_assets/cars.pack");
   }

   public final TextureRegion getTruckBody11() {
      return this.findOrLoadRegion(this.truckBody11, this.carsAtlas, "truck_body11", "data/game_assets/cars.pack");
   }

   public final TextureRegion getTruckBody5() {
      return this.findOrLoadRegion(this.truckBody5, this.carsAtlas, "truck_body5", "data/game_assets/cars.pack");
   }

   public final TextureRegion getTruckBody10() {
      return this.findOrLoadRegion(this.truckBody10, this.carsAtlas, "truck_body10", "data/game_assets/cars.pack");
   }

   /**
    * The wheel getters use the same fallback against the cars pack path.
    */
   public final TextureRegion getTruckWheel2() {
      return this.findOrLoadRegion(this.truckWheel2, this.carsAtlas, "truck_wheel2", "data/game_assets/cars.pack");
   }

   public final TextureRegion getTruckWheel3() {
      return this.findOrLoadRegion(this.truckWheel3, this.carsAtlas, "truck_wheel3", "data/game_assets/cars.pack");
   }

   public final TextureRegion getTruckWheel4() {
      return this.findOrLoadRegion(this.truckWheel4, this.carsAtlas, "truck_wheel4", "data/game_assets/cars.pack");
   }

   public final TextureRegion getTruckWheel5() {
      return this.findOrLoadRegion(this.truckWheel5, this.carsAtlas, "truck_wheel5", "data/game_assets/cars.pack");
   }

   public final TextureRegion getTruckWheel6() {
      return this.findOrLoadRegion(this.truckWheel6, this.carsAtlas, "truck_wheel6", "data/game_assets/cars.pack");
   }

   public final TextureRegion getTruckWheel8() {
      return this.findOrLoadRegion(this.truckWheel8, this.carsAtlas, "truck_wheel8", "data/game_assets/cars.pack");
   }

   public final TextureRegion getTruckWheel9() {
      return this.findOrLoadRegion(this.truckWheel9, this.carsAtlas, "truck_wheel9", "data/game_assets/cars.pack");
   }

   public final TextureRegion getTruckWheel10() {
      return this.findOrLoadRegion(this.truckWheel10, this.carsAtlas, "truck_wheel10", "data/game_assets/cars.pack");
   }

   public final TextureRegion getTruckWheel13() {
      return this.findOrLoadRegion(this.truckWheel13, this.carsAtlas, "truck_wheel13", "data/game_assets/cars.pack");
   }

   public final TextureRegion getTruckWheel14() {
      return this.findOrLoadRegion(this.truckWheel14, this.carsAtlas, "truck_wheel14", "data/game_assets/cars.pack");
   }

   /**
    * The background getters read the public fields. A caller that reads a field directly gets null
    * where the getter would repeat the lookup.
    */
   public final TextureRegion getFieldBackground1() {
      return this.findOrLoadRegion(this.fieldBackground1, this.worldsAtlas, "field_sheet_background01", "data/game_assets/worlds.pack");
   }

   public final TextureRegion getFieldBackground2() {
      return this.findOrLoadRegion(this.fieldBackground2, this.worldsAtlas, "field_sheet_background02", "data/game_assets/worlds.pack");
   }

   public final TextureRegion getFieldNightBackground1() {
      return this.findOrLoadRegion(this.fieldNightBackground1, this.worldsAtlas, "field_night_sheet_background01", "data/game_assets/worlds.pack");
   }

   public final TextureRegion getFieldNightBackground2() {
      return this.findOrLoadRegion(this.fieldNightBackground2, this.worldsAtlas, "field_night_sheet_background02", "data/game_assets/worlds.pack");
   }

   public final TextureRegion getCityBackground1() {
      return this.findOrLoadRegion(this.cityBackground1, this.worldsAtlas, "city_sheet_background01", "data/game_assets/worlds.pack");
   }

   public final TextureRegion getCityBackground2() {
      return this.findOrLoadRegion(this.cityBackground2, this.worldsAtlas, "city_sheet_background02", "data/game_assets/worlds.pack");
   }

   public final TextureRegion getCityNightBackground1() {
      return this.findOrLoadRegion(this.cityNightBackground1, this.worldsAtlas, "city_night_sheet_background01", "data/game_assets/worlds.pack");
   }

   public final TextureRegion getCityNightBackground2() {
      return this.findOrLoadRegion(this.cityNightBackground2, this.worldsAtlas, "city_night_sheet_background02", "data/game_assets/worlds.pack");
   }

   public final TextureRegion getDesertBackground1() {
      return this.findOrLoadRegion(this.desertBackground1, this.worldsAtlas, "desert_sheet_background01", "data/game_assets/worlds.pack");
   }

   public final TextureRegion getDesertBackground2() {
      return this.findOrLoadRegion(this.desertBackground2, this.worldsAtlas, "desert_sheet_background02", "data/game_assets/worlds.pack");
   }

   public final TextureRegion getDesertNightBackground1() {
      return this.findOrLoadRegion(this.desertNightBackground1, this.worldsAtlas, "desert_night_sheet_background01", "data/game_assets/worlds.pack");
   }

   public final TextureRegion getDesertNightBackground2() {
      return this.findOrLoadRegion(this.desertNightBackground2, this.worldsAtlas, "desert_night_sheet_background02", "data/game_assets/worlds.pack");
   }

   public final TextureRegion getWinterBackground1() {
      return this.findOrLoadRegion(this.winterBackground1, this.worldsAtlas, "winter_sheet_background01", "data/game_assets/worlds.pack");
   }

   public final TextureRegion getWinterBackground2() {
      return this.findOrLoadRegion(this.winterBackground2, this.worldsAtlas, "winter_sheet_background02", "data/game_assets/worlds.pack");
   }

   public final TextureRegion getWinterNightBackground1() {
      return this.findOrLoadRegion(this.winterNightBackground1, this.worldsAtlas, "winter_night_sheet_background01", "data/game_assets/worlds.pack");
   }

   public final TextureRegion getWinterNightBackground2() {
      return this.findOrLoadRegion(this.winterNightBackground2, this.worldsAtlas, "winter_night_sheet_background02", "data/game_assets/worlds.pack");
   }

   public final TextureRegion getJungleBackground1() {
      return this.findOrLoadRegion(this.jungleBackground1, this.worldsAtlas, "jungle_sheet_background01", "data/game_assets/worlds.pack");
   }

   public final TextureRegion getJungleBackground2() {
      return this.findOrLoadRegion(this.jungleBackground2, this.worldsAtlas, "jungle_sheet_background02", "data/game_assets/worlds.pack");
   }

   public final TextureRegion getJungleNightBackground1() {
      return this.findOrLoadRegion(this.jungleNightBackground1, this.worldsAtlas, "jungle_night_sheet_background01", "data/game_assets/worlds.pack");
   }

   public final TextureRegion getJungleNightBackground2() {
      return this.findOrLoadRegion(this.jungleNightBackground2, this.worldsAtlas, "jungle_night_sheet_background02", "data/game_assets/worlds.pack");
   }

   /**
    * Looks up the atlas name as spelled, adress_line, matching the lookup in loadAssets.
    */
   public final TextureRegion getAddressLine() {
      return this.findOrLoadRegion(this.addressLine, this.menuAtlas, "adress_line", "data/game_assets/menu_assets.pack");
   }

   public final TextureRegion getArrowLeft() {
      return this.findOrLoadRegion(this.arrowLeft, this.menuAtlas, "arrow_left", "data/game_assets/menu_assets.pack");
   }

   public final TextureRegion getArrowRight() {
      return this.findOrLoadRegion(this.arrowRight, this.menuAtlas, "arrow_right", "data/game_assets/menu_assets.pack");
   }

   public final TextureRegion getPlayerButton() {
      return this.findOrLoadRegion(this.playerButton, this.menuAtlas, "player_button", "data/game_assets/menu_assets.pack");
   }

   public final TextureRegion getSettingsButton() {
      return this.findOrLoadRegion(this.settingsButton, this.menuAtlas, "settings_button", "data/game_assets/menu_assets.pack");
   }

   public final TextureRegion getMenuBg() {
      return this.findOrLoadRegion(this.menuBg, this.menuAtlas, "menu_bg", "data/game_assets/menu_assets.pack");
   }

   /**
    * The world preview getters fall back to the menu worlds pack, not the in-game worlds pack.
    */
   public final TextureRegion getWorldRegion3() {
      return this.findOrLoadRegion(this.worldRegion3, this.menuWorldsAtlas, "world3", "data/game_assets/menu_worlds.pack");
   }

   public final TextureRegion getWorldRegion9() {
      return this.findOrLoadRegion(this.worldRegion9, this.menuWorldsAtlas, "world9", "data/game_assets/menu_worlds.pack");
   }

   public final TextureRegion getWorldRegion5() {
      return this.findOrLoadRegion(this.worldRegion5, this.menuWorldsAtlas, "world5", "data/game_assets/menu_worlds.pack");
   }

   public final TextureRegion getWorldRegion7() {
      return this.findOrLoadRegion(this.worldRegion7, this.menuWorldsAtlas, "world7", "data/game_assets/menu_worlds.pack");
   }

   public final TextureRegion getWorldRegion1() {
      return this.findOrLoadRegion(this.worldRegion1, this.menuWorldsAtlas, "world1", "data/game_assets/menu_worlds.pack");
   }

   public final TextureRegion getWorldRegion4() {
      return this.findOrLoadRegion(this.worldRegion4, this.menuWorldsAtlas, "world4", "data/game_assets/menu_worlds.pack");
   }

   public final TextureRegion getWorldRegion10() {
      return this.findOrLoadRegion(this.worldRegion10, this.menuWorldsAtlas, "world10", "data/game_assets/menu_worlds.pack");
   }

   public final TextureRegion getWorldRegion6() {
      return this.findOrLoadRegion(this.worldRegion6, this.menuWorldsAtlas, "world6", "data/game_assets/menu_worlds.pack");
   }

   public final TextureRegion getWorldRegion8() {
      return this.findOrLoadRegion(this.worldRegion8, this.menuWorldsAtlas, "world8", "data/game_assets/menu_worlds.pack");
   }

   public final TextureRegion getWorldRegion2() {
      return this.findOrLoadRegion(this.worldRegion2, this.menuWorldsAtlas, "world2", "data/game_assets/menu_worlds.pack");
   }

   /**
    * Menu background and dialog regions fall back to the menu assets pack.
    */
   public final TextureRegion getPauseBg() {
      return this.findOrLoadRegion(this.pauseBg, this.menuAtlas, "pause_bg", "data/game_assets/menu_assets.pack");
   }

   public final TextureRegion getUpgradeDialogBg() {
      return this.findOrLoadRegion(this.upgradeDialogBg, this.menuAtlas, "upgrade_dialog_bg", "data/game_assets/menu_assets.pack");
   }

   public final TextureRegion getTint() {
      return this.findOrLoadRegion(this.tint, this.menuAtlas, "tint", "data/game_assets/menu_assets.pack");
   }

   public final TextureRegion getLock() {
      return this.findOrLoadRegion(this.lock, this.menuAtlas, "lock", "data/game_assets/menu_assets.pack");
   }

   public final TextureRegion getPlayerImg() {
      return this.findOrLoadRegion(this.playerImg, this.menuAtlas, "player_img", "data/game_assets/menu_assets.pack");
   }

   public final TextureRegion getXpBonus() {
      return this.findOrLoadRegion(this.xpBonus, this.menuAtlas, "xp_bonus", "data/game_assets/menu_assets.pack");
   }

   public final TextureRegion getCoinsBonus() {
      return this.findOrLoadRegion(this.coinsBonus, this.menuAtlas, "coins_bonus", "data/game_assets/menu_assets.pack");
   }

   public final TextureRegion getFuelBonus() {
      return this.findOrLoadRegion(this.fuelBonus, this.menuAtlas, "fuel_bonus", "data/game_assets/menu_assets.pack");
   }

   public final TextureRegion getDiscountBonus() {
      return this.findOrLoadRegion(this.discountBonus, this.menuAtlas, "discount_bonus", "data/game_assets/menu_assets.pack");
   }

   /**
    * Only the raw region is retried. buttonPatch, built from it in loadAssets, is not rebuilt by
    * this getter.
    */
   public final TextureRegion getButtonNormal() {
      return this.findOrLoadRegion(this.buttonNormal, this.menuAtlas, "button_normal", "data/game_assets/menu_assets.pack");
   }

   /**
    * Returns the field directly with no fallback, so the result is null until loadAssets has built
    * the patch.
    */
   public final NinePatch getForwardPatch() {
      return this.forwardPatch;
   }

   public final TextureRegion getResume() {
      return this.findOrLoadRegion(this.resume, this.menuAtlas, "resume", "data/game_assets/menu_assets.pack");
   }

   public final TextureRegion getResume1() {
      return this.findOrLoadRegion(this.resume1, this.menuAtlas, "resume1", "data/game_assets/menu_assets.pack");
   }

   public final TextureRegion getRestart() {
      return this.findOrLoadRegion(this.restart, this.menuAtlas, "restart", "data/game_assets/menu_assets.pack");
   }

   public final TextureRegion getRestart1() {
      return this.findOrLoadRegion(this.restart1, this.menuAtlas, "restart1", "data/game_assets/menu_assets.pack");
   }

   public final TextureRegion getExit() {
      return this.findOrLoadRegion(this.exit, this.menuAtlas, "exit", "data/game_assets/menu_assets.pack");
   }

   public final TextureRegion getExit1() {
      return this.findOrLoadRegion(this.exit1, this.menuAtlas, "exit1", "data/game_assets/menu_assets.pack");
   }

   public final TextureRegion getAchievementsButton() {
      return this.findOrLoadRegion(this.achievementsButton, this.menuAtlas, "achievements_button", "data/game_assets/menu_assets.pack");
   }

   public final TextureRegion getLeaderboardButton() {
      return this.findOrLoadRegion(this.leaderboardButton, this.menuAtlas, "leaderboard_button", "data/game_assets/menu_assets.pack");
   }

   /**
    * Reads onButtonRegion, not onButtonAlt, though both were filled from the same on_button entry.
    */
   public final TextureRegion getOnButton() {
      return this.findOrLoadRegion(this.onButtonRegion, this.menuAtlas, "on_button", "data/game_assets/menu_assets.pack");
   }

   public final TextureRegion getOffButton() {
      return this.findOrLoadRegion(this.offButtonRegion, this.menuAtlas, "off_button", "data/game_assets/menu_assets.pack");
   }

   public final TextureRegion getShopping() {
      return this.findOrLoadRegion(this.shopping, this.menuAtlas, "shopping", "data/game_assets/menu_assets.pack");
   }

   /**
    * The car getters fall back to the menu cars pack, where loadAssets found the carN regions.
    */
   public final TextureRegion getCar14() {
      return this.findOrLoadRegion(this.car14, this.menuCarsAtlas, "car14", "data/game_assets/menu_cars.pack");
   }

   public final TextureRegion getCar4() {
      return this.findOrLoadRegion(this.car4, this.menuCarsAtlas, "car4", "data/game_assets/menu_cars.pack");
   }

   public final TextureRegion getCar2() {
      return this.findOrLoadRegion(this.car2, this.menuCarsAtlas, "car2", "data/game_assets/menu_cars.pack");
   }

   public final TextureRegion getCar3() {
      return this.findOrLoadRegion(this.car3, this.menuCarsAtlas, "car3", "data/game_assets/menu_cars.pack");
   }

   public final TextureRegion getCar8() {
      return this.findOrLoadRegion(this.car8, this.menuCarsAtlas, "car8", "data/game_assets/menu_cars.pack");
   }

   public final TextureRegion getCar1() {
      return this.findOrLoadRegion(this.car1, this.menuCarsAtlas, "car1", "data/game_assets/menu_cars.pack");
   }

   public final TextureRegion getCar9() {
      return this.findOrLoadRegion(this.car9, this.menuCarsAtlas, "car9", "data/game_assets/menu_cars.pack");
   }

   public final TextureRegion getCar6() {
      return this.findOrLoadRegion(this.car6, this.menuCarsAtlas, "car6", "data/game_assets/menu_cars.pack");
   }

   public final TextureRegion getCar7() {
      return this.findOrLoadRegion(this.car7, this.menuCarsAtlas, "car7", "data/game_assets/menu_cars.pack");
   }

   public final TextureRegion getCar5() {
      return this.findOrLoadRegion(this.car5, this.menuCarsAtlas, "car5", "data/game_assets/menu_cars.pack");
   }

   public final TextureRegion getCar13() {
      return this.findOrLoadRegion(this.car13, this.menuCarsAtlas, "car13", "data/game_assets/menu_cars.pack");
   }

   public final TextureRegion getCar12() {
      return this.findOrLoadRegion(this.car12, this.menuCarsAtlas, "car12", "data/game_assets/menu_cars.pack");
   }

   public final TextureRegion getCar11() {
      return this.findOrLoadRegion(this.car11, this.menuCarsAtlas, "car11", "data/game_assets/menu_cars.pack");
   }

   public final TextureRegion getCar10() {
      return this.findOrLoadRegion(this.car10, this.menuCarsAtlas, "car10", "data/game_assets/menu_cars.pack");
   }

   /**
    * Returns the field directly with no fallback lookup, so the result is null until loadAssets
    * has run or if the atlas lacks the entry.
    */
   public final TextureRegion getTruckBody16() {
      return this.truckBody16;
   }

   public final TextureRegion getTruckBody17() {
      return this.truckBody17;
   }

   /**
    * Wheel 16 and wheel 17 also return their fields directly, without the retry the other wheel
    * getters have.
    */
   public final TextureRegion getTruckWheel16() {
      return this.truckWheel16;
   }

   public final TextureRegion getTruckWheel17() {
      return this.truckWheel17;
   }
}
