/*
 * Runs one side-scrolling level on a Tiled map. It loads the level's map, places coins from a
 * hidden "coins" layer and records worm spawn cells, then each frame handles falls off the map,
 * camera scrolling, worm and coin collisions, goal detection and jump/fall physics. Touch and key
 * handlers set moveVector and isPress, and render reads them through CameraMove. The HUD, buttons
 * and dialogs live in world space, so they are shifted whenever the camera moves to stay fixed on
 * screen. retry, next and restart reset the score, camera and HUD, and the shared dialog
 * singletons decide whether a touch advances, retries or leaves.
 */
package uoff.game.monkey.run.screens;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapRenderer;
import com.badlogic.gdx.maps.tiled.AtlasTmxMapLoader;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import uoff.game.monkey.run.AbstractStage;
import uoff.game.monkey.run.CelltionUtil;
import uoff.game.monkey.run.MainGame;
import uoff.game.monkey.run.Point;
import uoff.game.monkey.run.TextureMgr;
import uoff.game.monkey.run.WormCelltionUtil;
import uoff.game.monkey.run.actors.AllPassDialog;
import uoff.game.monkey.run.actors.Bonus;
import uoff.game.monkey.run.actors.CoinActor;
import uoff.game.monkey.run.actors.FailDialog;
import uoff.game.monkey.run.actors.FenActor;
import uoff.game.monkey.run.actors.HeroActor;
import uoff.game.monkey.run.actors.SuccDialog;
import uoff.game.monkey.run.actors.WormActor;
import uoff.game.monkey.run.level.LevelMgr;

public class GameStage extends AbstractStage {

	/**
	 * Drawn behind the map at (bgrunposx, bgrunposy), which shift with the camera to give a
	 * parallax effect.
	 */
	TextureRegion bgrun; 
	TextureRegion taptips;
	Image health1; //生命图标
	private Bonus levelText,scoreText,healthText;
	private ArrayList<CoinActor> coinList = new ArrayList<CoinActor>(); //储存金币的集合
	private ArrayList<WormActor> wormList = new ArrayList<WormActor>();
	HeroActor heroPlayer;
	Image btnLeft,btnRight,btnJump;

	/**
	 * Lowered by falls and worm hits and clamped at 0; touches and movement keys are ignored once
	 * it reaches 0.
	 */
	private int health = 3; //生命初始为3条
	private int score = 0; //分数初始为0
	/**
	 * Zero-based index; the HUD text and the map file name both use level+1.
	 */
	private int level = 0;	//起始为1级
	private boolean gameOver = false; //游戏状态
	/**
	 * Map height in tiles, used to flip tile rows into pixel y positions.
	 */
	int mapHeight = 0;

	/**
	 * Worm spawn cells not yet turned into worms; CameraMove spawns each one once it comes within
	 * 400 px of the camera centre.
	 */
	private ArrayList<Point> wormPointList = new ArrayList<Point>();
	
	//背景
	float bgrunspeed = 0;
	float bgrunposx = 0;
	float bgrunposy = 0;

//控制移动使用到的变量<------------------------------------------------------------------
	private Random rand = new Random();
	/**
	 * Vertical distance for the current frame, derived from s, the fixed time step t and gravity
	 * g.
	 */
	private float moveStep = 4f;
	private float s = 0;
	private float t = .2f;
	private float g = 9.8f ;
	
	/**
	 * True while a move or jump control is held; CameraMove only runs while it is set.
	 */
	boolean isPress;
	int showad = 0; 
//控制移动使用到的变量------------------------------------------------------------------>
	
//地图使用到的变量<------------------------------------------------------------------
	private OrthographicCamera mCamera;
	private MapRenderer mMapRenderer;
	private TiledMap map;
	/**
	 * Map size in pixels; the camera's right edge may not pass its x.
	 */
	private Vector2 maxCamPosition = new Vector2(0f, 0f);
	/**
	 * Horizontal step per frame: -3, 0 or 3, set by ChangeDirect.
	 */
	private Vector3 moveVector = new Vector3(0f, 0f, 0f);
//地图使用到的变量------------------------------------------------------------------>

	public GameStage(int level) {
		super(true);
		this.level = level;

		bgrun = TextureMgr.getInstance().getTexture("bgrun3");
		taptips = TextureMgr.getInstance().getTexture("taptips");

		// Must run before initCoins, which reads the map's layers and mapHeight.
		loadMap();	

		//关卡信息显示
		levelText = new Bonus(Color.WHITE);
		levelText.setPosition(400f,460f);
		levelText.setText("Level:"+(level+1));
		addActor(levelText);
		
		//金币数量显示
		scoreText = new Bonus(Color.WHITE);
		scoreText.setPosition(600f, 460f);
		scoreText.setText("Score:"+score);
		addActor(scoreText);
		
		//生命数量显示
		healthText = new Bonus(Color.WHITE);
		healthText.setPosition(110f, 440f);
		healthText.setText(""+health);
		addActor(healthText);
		
		// Coins are added before the hero, so the hero is drawn over them.
		initCoins();
		
		heroPlayer = new HeroActor(this);
		heroPlayer.setPosition(100, 280);
		addActor(heroPlayer);
		
		health1 = new Image(TextureMgr.getInstance().getTexture("health")); //获取相关图像到内存中
		health1.setPosition(10, 400);	
		addActor(health1);
		
		btnLeft = new Image(TextureMgr.getInstance().getTexture("leftbtn"));
		btnLeft.setPosition(80, 20);
		addActor(btnLeft);
		
		btnRight = new Image(TextureMgr.getInstance().getTexture("rightbtn"));
		btnRight.setPosition(220, 20);
		addActor(btnRight);
		
		btnJump = new Image(TextureMgr.getInstance().getTexture("jumpbtn"));
		btnJump.setPosition(590, 20);
		addActor(btnJump);
	}
	
	private void loadMap(){
		if (map != null) {
			// The previous level's map, with its atlas, and its renderer are released first.
			map.dispose();
			((OrthogonalTiledMapRenderer) mMapRenderer).dispose();
		}
		AtlasTmxMapLoader tmxMapLoader = new AtlasTmxMapLoader();
		// Level index 0 loads map\level1.tmx.
		map =tmxMapLoader.load("map\\level"+(level+1)+".tmx");
		mCamera = (OrthographicCamera) getCamera();
		mMapRenderer = new OrthogonalTiledMapRenderer(map);
		// Tiles times tile width; for example, 100 tiles of 40 px give 4000 px.
		int mapWidthInPixels = (Integer) map.getProperties().get("width") * (Integer) map.getProperties().get("tilewidth");
		int mapHeightInPixels = (Integer) map.getProperties().get("height") * (Integer) map.getProperties().get("tileheight");
		maxCamPosition.set(mapWidthInPixels, mapHeightInPixels);
		
		mapHeight = (Integer) map.getProperties().get("height");
		CelltionUtil.initCelltion(map, mapWidthInPixels);
		WormCelltionUtil.initCelltion(map, mapWidthInPixels);
		
		// Background scroll correction per camera step. For example, a 1600 px background, WIDTH
		// 800 and a 4000 px map give 800 / 1333.3 = 0.6.
		bgrunspeed = (bgrun.getRegionWidth()-WIDTH)/((float)mapWidthInPixels/3);
	}
	
	//金币的初始化
	private void initCoins() {
		// Coins from a previous run are stopped and taken off the stage before the list is
		// cleared, so restarts leave no stale actors.
		for (int i = 0; i < coinList.size(); i++) {
			coinList.get(i).endAni();
			getRoot().removeActor(coinList.get(i));
		}
		coinList.clear();
		wormPointList.clear();

		ArrayList<Point> coinPointList = new ArrayList<Point>();
		for (MapLayer layer : map.getLayers()) {
			// Only hidden layers are scanned; visible layers are skipped.
			if(layer.isVisible()){
				continue;
			}
			TiledMapTileLayer layer1 = (TiledMapTileLayer) layer;
			//获取图层
			if(layer1.getName().equals("coins")){
				int width = layer1.getWidth();
				int height = layer1.getHeight();
				for (int i = 0; i < height; i++) {
					for (int j = 0; j < width; j++) {
						TiledMapTileLayer.Cell cell = layer1.getCell(j, i);
						// Tile id 12 marks a coin and id 1 a worm. The row is flipped, so with
						// height 12, row i=2 is stored as y=9.
						if (cell != null && cell.getTile().getId()==12) {
							coinPointList.add(new Point(j, height - i - 1));
						}else if (cell != null && cell.getTile().getId()==1) {
							wormPointList.add(new Point(j, height - i - 1));
						}
					}
				}	
			}
		}

		for (int i = 0; i < coinPointList.size(); i++) {
			Point p = coinPointList.get(i);
			CoinActor coins = new CoinActor();
			// Flips the stored row back: (12-9-1)*40 = 80, which is row 2 times 40 px.
			coins.setPosition(p.x * 40, (mapHeight - p.y - 1) * 40);
			addActor(coins);
			coins.startAni();
			coinList.add(coins);
		}
	}

	/**
	 * The map is not reloaded; only lives are refilled before the common reset.
	 */
	public void retry(){
		health = 3;
		restart();
	}
	public void next(){
		// The new level is unlocked and saved before loadMap, and loadMap must precede restart
		// because initCoins reads the new map.
		level++;
		LevelMgr.getInstance().unNextlock(level);
		MainGame.instance.writeLevel();
		health = 3;
		loadMap();
		restart();
	}

	/**
	 * Score resets but health does not, so a fall that calls this keeps the remaining lives.
	 */
	private void restart() {
		score = 0; 
		bgrunposx = 0f;
		bgrunposy = 0f;
		
		// Matches the ±400 and ±240 half-extents that CameraMove uses for the view edges.
		mCamera.position.set(400, 240, 0);
		heroPlayer.setPosition(100, 280);
		// Everything that moveCamera or CameraMove shifted is put back at its constructor
		// position.
		health1.setPosition(10, 400);
		levelText.setPosition(400f,460f);
		scoreText.setPosition(600f, 460f);
		healthText.setPosition(110f, 440f);
		
		btnLeft.setPosition(80, 20);
		btnRight.setPosition(220, 20);
		btnJump.setPosition(590, 20);
		
		FailDialog.instance.setPosition(0, 0);
		SuccDialog.instance.setPosition(0, 0);
		AllPassDialog.instance.setPosition(0, 0);
		
		initCoins();
		// Existing worms are dropped, and initCoins has refilled wormPointList, so worms spawn
		// again as the camera advances.
		wormList.clear();
		
		gameOver = false;
	}
	
	public void render(){
		SpriteBatch batch = getSpriteBatch();
		// The background gets its own batch pass before the map so that the map is drawn over it.
		batch.begin();{
			batch.draw(bgrun, bgrunposx, bgrunposy); //背景图片的比例相对于实际游戏界面大
		}
		batch.end();
		
		scoreText.setText("Score:"+score);
		scoreText.setZIndex(1);
		
		levelText.setText("Level:"+(level+1));
		levelText.setZIndex(1);  
		
		healthText.setText(""+health);
		if(!gameOver){
			// A fall costs one life. For example, with health 1 it drops to 0 and the fail dialog
			// appears; with 2 the level restarts with 1.
			if(heroPlayer.getY() <= 0){//如果人物掉到地下
				health--;
				if(health<0){
					health = 0;
				}
				if(health<=0){//如果生命值小于1(即为0)
					showAd();
					gameOver = true;	
					FailDialog.instance.toFront();
					FailDialog.instance.show();
				}else{
					restart();
				}
			}
		}
		
		if(!gameOver){//如果游戏没有结束
			// Horizontal movement needs a held control, but heroMove runs every frame so that
			// gravity always applies.
			if(isPress){
				CameraMove();	
			}
			heroMove();
		}
		
		mMapRenderer.setView(mCamera);
		mMapRenderer.render();
		
		// Worms are not stage actors, so they are drawn here by hand after the map.
		batch.begin();{ 
			for (int i = 0; i < wormList.size(); i++) {
				WormActor worm = wormList.get(i);
				worm.draw(batch);
			}
			
		}
		batch.end();
	}
	public void CameraMove() {
		// A copy, so later arithmetic cannot move the real camera.
		Vector3 viewport = mCamera.position.cpy();

		Iterator<Point> it1 = wormPointList.iterator();
		while (it1.hasNext()) {
			Point p = it1.next();
			// Spawns worms whose cell lies within 400 px either side of the camera centre and
			// removes the cell, so each worm spawns once.
			if (p.x * 40 >= (viewport.x - 400) && p.x * 40 <= (viewport.x + 400)) {
				WormActor worm = new WormActor(rand.nextInt(2));
				worm.setPosition(p.x * 40, (mapHeight - p.y - 1) * 40);
				wormList.add(worm);
				it1.remove();
			}
		}
		
		boolean isHeroMove = CelltionUtil.checkMoveable(
				heroPlayer.isLeft(), heroPlayer.isRight(),
				heroPlayer.getX(), heroPlayer.getY(),
				heroPlayer.getWidth(), heroPlayer.getHeight(), 3);
		
		// The camera can only move on frames where the hero can.
		boolean isCameraMove = isHeroMove;
		
		if (isCameraMove) {
			//检测相机能否向右移动
			if (heroPlayer.isRight()) {
				// Centre plus 400 gives the view's right edge, which stops at the map width.
				Vector3 zbound = new Vector3(400, 240, 0).add(viewport);
				// 检测相机右边界是否已到地图边界
				// 如果到了边界就停止移动相机。
				if (zbound.x >= maxCamPosition.x) {
					isCameraMove = false;
				}
				// The camera follows only while the hero is within half its width of the camera
				// centre. At the start, with camera x 400 and hero x 100, the gap of 300 keeps the
				// camera still and the hero walks toward the centre.
				if (Math.abs(viewport.x - heroPlayer.getX()) > heroPlayer.getWidth() / 2) {
					isCameraMove = false;
				}
			}
			//检测相机能否向左移动
			if (heroPlayer.isLeft()) {
				Vector3 fbound = new Vector3(-400, -240, 0).add(viewport);
				//检测相机左边界是否已到地图边界
				//如果到了边界，就停止移动
				if (fbound.x <= 0) {
					isCameraMove = false;
				}
				if (Math.abs(viewport.x - heroPlayer.getX()) > heroPlayer.getWidth() / 2) {
					isCameraMove = false;
				}
			}
		}
		if (isCameraMove) {
			// moveCamera leaves out the buttons, so they are shifted here.
			moveCamera(moveVector);
			//下方按钮随相机移动
			btnLeft.translate(moveVector.x, moveVector.y);
			btnRight.translate(moveVector.x, moveVector.y);
			btnJump.translate(moveVector.x, moveVector.y);
			
			if(moveVector.x != 0){
				if(heroPlayer.isRight()){
					// The background moves a little less than the camera. With a step of 3 and
					// bgrunspeed 0.6 it moves 2.4, so on screen it drifts 0.6 px against the
					// motion.
					bgrunposx = (bgrunposx + moveVector.x - bgrunspeed);
				}else{
					bgrunposx = (bgrunposx + moveVector.x + bgrunspeed);
				}
			}
		}
		// The hero moves even when the camera is held at an edge or off-centre.
		if (isHeroMove) {
			heroPlayer.translate(moveVector.x, moveVector.y);
		}
	}
	
	
	private void heroMove(){

		//碰撞后怪物消失
		if(heroPlayer.state == 0){
			// Worm checks run only while the hero's state is 0.
			Iterator<WormActor> it1 = wormList.iterator();
			while(it1.hasNext()){
				WormActor worm = it1.next();
				// Eight probe points: the left and right sides, inset 15 px, at the bottom, middle
				// and top, plus the bottom and top centres.
				float x1 = heroPlayer.getX()+15;
				float y1 = heroPlayer.getY();
				boolean hitWorm1 = worm.hit(x1, y1);
				boolean hitWorm2 = worm.hit(x1, y1+heroPlayer.getHeight()/2);
				boolean hitWorm3 = worm.hit(x1, y1+heroPlayer.getHeight());
				x1 = heroPlayer.getX()+heroPlayer.getWidth()-15;
				boolean hitWorm4 = worm.hit(x1, y1);
				boolean hitWorm5 = worm.hit(x1, y1+heroPlayer.getHeight()/2);
				boolean hitWorm6 = worm.hit(x1, y1+heroPlayer.getHeight());
				boolean hitWorm7 = worm.hit(heroPlayer.getX()+heroPlayer.getWidth()/2, y1);
				boolean hitWorm8 = worm.hit(heroPlayer.getX()+heroPlayer.getWidth()/2, y1+heroPlayer.getHeight());
				boolean hitWorm = hitWorm1 || hitWorm2 || hitWorm3
						|| hitWorm4 || hitWorm5 ||hitWorm6|| hitWorm7
						|| hitWorm8;
				if(hitWorm){
					// Landing on a worm while falling scores 100 and removes it. Any other contact
					// costs a life and sets the hero's state to HITWORM or DEAD.
					if(heroPlayer.isDown()){
						addFen(worm.getX(), worm.getY());
						it1.remove();
					}else{
						health --;
						if(health<0){
							health = 0;
						}
						if(health>0){
							heroPlayer.state = HeroActor.HITWORM;
						}else{
							heroPlayer.state = HeroActor.DEAD;
						}
					}
				}
			}
		}
		heroPlayer.act();
		
		// At most one coin is collected per frame.
		CoinActor actor = CelltionUtil.hitCoins(heroPlayer.getX(),heroPlayer.getY(),
					heroPlayer.getWidth(),heroPlayer.getHeight(),coinList);
		//碰到金币后，金币消失
		if(actor!=null){
			addFen(actor.getX(),actor.getY());
			actor.endAni();
			getRoot().removeActor(actor);
			coinList.remove(actor);
		}
		//判断，通关
		if(CelltionUtil.hitSucc(heroPlayer.getX(),heroPlayer.getY()
				,heroPlayer.getWidth(),heroPlayer.getHeight())){
			gameOver = true;
			showAd();
			MainGame.instance.rate1();
			
			// Level index 8, the ninth map, shows the all-pass dialog instead of the success
			// dialog.
			if(level>=8){
				AllPassDialog.instance.toFront();
				AllPassDialog.instance.show();
			}else{
				SuccDialog.instance.toFront();
				SuccDialog.instance.show();
			}
		}
		if(heroPlayer.isUp()){
			heroPlayer.actTimes();	//按照时间加速
			// Rising slows down each frame. For example, v0 20 with t 0.2 gives s = 4 - 0.196 =
			// 3.804, and v0 becomes 18.04.
			s = (heroPlayer.v0)*t - g*t*t/2;	//匀减速运动 （上升）
			heroPlayer.v0 = heroPlayer.v0 - g*t;
			moveStep = s;
			if (moveStep > 0 && CelltionUtil.checkUp(heroPlayer.getX(),
					heroPlayer.getY(),heroPlayer.getWidth(),heroPlayer.getHeight(),moveStep)) {
				heroPlayer.setUp(true);				
				if (heroPlayer.getY() >= 400) {			//人物接近屏幕上方时相机上移
					moveCamera(new Vector3(0,moveStep,0));
					bgrunposy = bgrunposy + moveStep;
					//下方按钮随相机移动
					btnLeft.setY(btnLeft.getY()+moveStep);
					btnRight.setY(btnRight.getY()+moveStep);
					btnJump.setY(btnJump.getY()+moveStep);
				}
				heroPlayer.setY(heroPlayer.getY() + moveStep);
			}else {
				heroPlayer.v0 = 0;
				heroPlayer.setUp(false);
			}
		}
		if (!heroPlayer.isUp()) {
			// Falling from v0 0 gives s = 0.196, and v0 becomes 1.96; the next frame gives 0.392 +
			// 0.196 = 0.588.
			s = (heroPlayer.v0)*t + g*t*t/2;	//匀加速运动 （下降）
			heroPlayer.v0 = heroPlayer.v0+ g*t;
			moveStep = s;
			// The step shrinks by 1 px at a time until it fits or reaches 1 or less, so a fast
			// fall stops close to the ground.
			while(!CelltionUtil.checkDown(heroPlayer.getX(),
					heroPlayer.getY(),heroPlayer.getWidth(),heroPlayer.getHeight(),moveStep) 
					&& moveStep>1){
				moveStep --;
			}
			boolean checkDown = CelltionUtil.checkDown(heroPlayer.getX(),
					heroPlayer.getY(),heroPlayer.getWidth(),heroPlayer.getHeight(),moveStep);
			if (checkDown) {
				heroPlayer.setDown(true);	//表示人物在下降情况中
				if (heroPlayer.getY() > 400) {
					Vector3 viewport = mCamera.position.cpy();
					//相机随人物下移，但不低于初始高度
					if (viewport.y - moveStep >= 240) {
						moveCamera(new Vector3(0,-moveStep,0));
						bgrunposy = bgrunposy - moveStep;
						//下方按钮随相机移动
						btnLeft.setY(btnLeft.getY()-moveStep);
						btnRight.setY(btnRight.getY()-moveStep);
						btnJump.setY(btnJump.getY()-moveStep);
					} else if(viewport.y != 240){
						bgrunposy = 0f;
						btnLeft.setY(20);
						btnRight.setY(20);
						btnJump.setY(20);
						moveCamera(new Vector3(0,240 - viewport.y,0));
					}
				}
				// The hero's y only drops while its stop flag is false.
				if (!heroPlayer.stop) {
					heroPlayer.setY(heroPlayer.getY() - moveStep);
				}
			}
			else{
				// Landing resets the fall speed and the hero's jump counters.
				s = 0;
				heroPlayer.v0 = 0;
				heroPlayer.jumps = 0;
				heroPlayer.times = 0;
				
				heroPlayer.setDown(false);
				heroPlayer.doDownOver(isPress);
			}
		}
	}


	private void addFen(float x, float y) {
		//分数
		score += 100;
		//飞出分数图片
		final FenActor fen = new FenActor();
		fen.setPosition(x, y);
		// Removes the score image once the move has finished; returning true ends the action.
		Action completeAction = new Action() {
			@Override
			public boolean act(float delta) {
				getRoot().removeActor(fen);
				return true;
			}
		};
		//移动动作
		MoveToAction moveTo = Actions.moveTo(
				fen.getX(), fen.getY() + 70f, .8f);
		//序列动作
		Action acs = Actions.sequence(moveTo, completeAction);
		fen.addAction(acs);
		addActor(fen);
	}
	
	//相机移动
	private void moveCamera(Vector3 vector) {
		mCamera.position.add(vector);
		
		health1.translate(vector.x, vector.y);
		levelText.translate(vector.x, vector.y);
		scoreText.translate(vector.x, vector.y);
		healthText.translate(vector.x, vector.y);
		
		FailDialog.instance.translate(vector.x, vector.y);
		SuccDialog.instance.translate(vector.x, vector.y);
		AllPassDialog.instance.translate(vector.x, vector.y);
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// While a dialog is visible, the touch goes to the dialog instead of the controls.
		if(!dialog(x, y)&& health>0){
			// The buttons sit in world space and move with the camera, so the touch is converted
			// to stage coordinates before hit-testing.
			Vector2 lxy = screenToStageCoordinates(new Vector2(x,y));
			int tx = (int)lxy.x;
			int ty = (int)lxy.y;
			//按钮事件
			if(tx>=btnLeft.getX()&&tx<=btnLeft.getX()+btnLeft.getWidth()&&
					ty>=btnLeft.getY()&&ty<=btnLeft.getY()+btnLeft.getHeight()){//点击了左按钮
				ChangeDirect(3);   //3表示左
				isPress = true;
			}
			if(tx>=btnRight.getX()&&tx<=btnRight.getX()+btnRight.getWidth()&&
					ty>=btnRight.getY()&&ty<=btnRight.getY()+btnRight.getHeight()){//点击了右按钮
				ChangeDirect(4);
				isPress = true;
			}
			if(tx>=btnJump.getX()&&tx<=btnJump.getX()+btnJump.getWidth()&&
					ty>=btnJump.getY()&&ty<=btnJump.getY()+btnJump.getHeight()){ //点击了跳跃按钮
				ChangeDirect(1);
				heroPlayer.jump();
				isPress = true;
			}
		}
		return false;
	}
	public boolean touchUp(int x, int y, int pointer, int button) {
			// Releasing any touch stops horizontal movement, even if a second finger is still held
			// down.
			isPress = false;
			heroPlayer.endAni();
		return false;
	}
	
	//转向
	private void ChangeDirect(int typeId) {
		switch(typeId){
		case 1:	//向上（起跳）
			// Clears the horizontal step so a jump starts straight up.
			moveVector.set(0f, 0f, 0f);
			break;
		case 3:	//向左
			heroPlayer.startAni();
			// The hero is flipped only when it faces the other way.
			if(heroPlayer.isRight()){
				heroPlayer.flip();
			}
			moveVector.set(-3f, 0f, 0f);
			break;
		case 4:	//向右
			heroPlayer.startAni();
			if(heroPlayer.isLeft()){
				heroPlayer.flip();
			}
			moveVector.set(3f, 0f, 0f);
			break;
		default:
			break;
		}
	}
	
	// 按键处理
		public boolean keyDown(int keyCode) {
			super.keyDown(keyCode);
			// The point (0,0) lies outside every ad square, so any key press while a dialog is
			// shown dismisses it.
			if(!dialog(0, 0)&& health>0){
				if(keyCode == Keys.UP){
					heroPlayer.jump();
					ChangeDirect(1);
					isPress = true;
				}
				if(keyCode == Keys.LEFT){
					ChangeDirect(3);
					isPress = true;
				}
				if(keyCode == Keys.RIGHT){
					ChangeDirect(4);
					isPress = true;
				}
			}
			return false;
		}
		
		public boolean keyUp(int keyCode) {
			// Releasing any key stops movement.
			isPress = false;
			heroPlayer.endAni();
			return false;
		}
		


	//触摸对话框
	private boolean dialog(int x, int y) {
		// Dialogs are checked in the order success, fail, all-pass. A hit on an ad square opens
		// the ad and keeps the dialog open. This returns true whenever any dialog is visible.
		if (SuccDialog.instance.isVisible()) {
			if (clickAd(x, y)) {

			} else {
				SuccDialog.instance.dismiss();
				GameScreen.instance.next();
			}
			return true;
		} else if (FailDialog.instance.isVisible()) {
			if (clickAd(x, y)) {

			} else {
				FailDialog.instance.dismiss();
				GameScreen.instance.retry();
			}
			return true;
		} else if (AllPassDialog.instance.isVisible()) {
			if (clickAd(x, y)) {

			} else {
				AllPassDialog.instance.dismiss();//对话框消失
				MainGame.instance.setScreen(MainScreen.instance);//回到主界面
			}
			return true;
		}else{
			return false;
		}
	}
	
	private boolean clickAd(int x, int y) {
		// Three 72×72 squares at x 250, 350 and 450 and y 200 to 272, tested against the
		// coordinates passed in by the caller.
		if (x >= 250  && x <= (322) && y >= 200  && y <= (272)) {
			MainGame.instance.ad1();
			return true;		
		}else if (x >= (350) && x <= (422) && y >= (200) && y <= (272) ) {
			MainGame.instance.ad2();
			return true;		
		}else if (x >= (450) && x <= (522)  && y >= (200) && y <= (272)) {
			MainGame.instance.ad3();
			return true;
		}else{
			return false;
		}
		
	}
	public void showAd() {
		// With a threshold of 1, the counter resets on every call and the ad is shown each time.
		showad++;
		if (showad == 1) {
			showad = 0;
			MainGame.instance.showStartAppAd();
		}
	}
}
