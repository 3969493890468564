/*
 * Runs one level of an arcade game in which a walking figure dodges falling balls. init resets the
 * state, setLevel builds the LevelManager, update advances a single frame, and draw renders that
 * frame. In update, the LevelManager adds balls, input sets the figure's velocity, and balls,
 * missiles and smoke particles move, collide and split. Balls, smoke and missiles each sit in a
 * fixed array whose live entries fill the first cpt slots; a removal copies the last live entry
 * into the freed slot. Both init and setLevel must run before update, because update reads the
 * arrays and mLevelManager on every call.
 */
package com.cyvedor.gdx.manvsrocks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class GameEngine {

   private Game mGame;
   /**
    * Live balls occupy indices 0..cptBall-1; capacity is 50, set in init.
    */
   private Ball[] mBall;
   /**
    * Smoke particles, capacity 300; artifice stops adding particles once all slots are full.
    */
   private Smoke[] mSmoke;
   private LevelManager mLevelManager;
   /**
    * frame is the animation column, 0..5; frameSens is 1 while counting up and 0 while counting
    * down.
    */
   private int cptBall = 0, cptSmoke, frame, frameSens, cptMissile;
   /**
    * tx and ty are offsets added to the positions of the line, missiles, balls, smoke and figure;
    * ty carries the screen shake. aYJumpG and aYJumpD store the touch Y of the first left or right
    * zone press, and are cleared when airborne or released.
    */
   private float tx, ty, aYJumpG ,aYJumpD, trembleLevel;
   private float[] speedBonhomme;
   private Vector2 bonhommePos, bonhommeDir;
   private boolean bonhommeFlip = false, waitUpPause, waitUpPower, boutonPause, boutonBack, antibugBoolean, finish;
   /**
    * Timestamps in milliseconds, all read from System.currentTimeMillis.
    */
   private long tempsAnim, tempsAnimReacteur, tempsAnimReacteur2, tempsAntiBug, tempsJeu, tempsPause, tempsFinish, tempsTremble, tempsTrembleStep;
   private Missile[] mMissile;
   private int trembleMs;
   /**
    * Diameter of each ball type as a fraction of screen height, indexed by Ball.getType(); type 0
    * is the largest and type 2 the smallest.
    */
   public static float[] ballSize;

   private int level=0;
   /**
    * vie counts damage taken, starts at 0 and indexes speedBonhomme; 3-vie gives the stars and the
    * lit credits. whiteHat -1 disables the hat button, 1 means the hat is active, 2 means it is
    * spent. missilePower -1 disables the missile button.
    */
   private int vie, eclair, whiteHat, missilePower ;

   /**
    * Stars earned: 3-vie when the level is completed, 0 when damage exceeds 2.
    */
   public int newEtoiles;

   public GameEngine(Game mGame){
      super();
      finish = false;
      ballSize = new float[3];
      ballSize[0] = 0.38f;
      ballSize[1] = 0.25f;
      ballSize[2] = 0.13f;

      // Horizontal velocity per 1/60 s as a fraction of screen height, indexed by vie; all three
      // entries are equal. At a height of 720 px, 0.011 moves about 7.9 px per frame.
      speedBonhomme = new float[3];
      speedBonhomme[0] = 0.011f;
      speedBonhomme[1] = speedBonhomme[0];
      speedBonhomme[2] = speedBonhomme[0];
      this.mGame = mGame;
   }

   /**
    * Settings are saved first, then every per-level counter, timer and array is rebuilt. The
    * figure starts centred on y = 20% of height, which is the ground line used throughout.
    */
   public void init(){
      Settings.save();
      bonhommeDir = new Vector2(0,0);
      bonhommePos = new Vector2(Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight()*0.2f);
      vie=0;
      mBall = new Ball[50];
      mSmoke = new Smoke[300];
      mMissile = new Missile[50];
      tempsAnim = System.currentTimeMillis();
      tempsAnimReacteur = System.currentTimeMillis();
      tempsAnimReacteur2 = System.currentTimeMillis();
      tempsAntiBug = System.currentTimeMillis();
      tempsJeu = System.currentTimeMillis();
      cptBall=0; cptSmoke=0 ; cptMissile=0;
      frame=0; frameSens=1;
      tx=0; ty=0;
      trembleLevel = 0;
      tempsTremble = 0;
      tempsTrembleStep = 0;
      trembleMs = 0;
      finish=false;
      boutonPause= false;
      waitUpPause=true;
      waitUpPower=true;
      // -1 keeps both power buttons inert until other code changes these values.
      whiteHat=-1;
      missilePower=-1;

   }

   /**
    * The order matters: the level manager spawns balls, then completion is checked, then the
    * finish timer runs. Smoke, animation and shake keep updating after finish so effects fade out,
    * while input and physics stop.
    */
   public void update(){
        if(level != -1){
      // Spawning is skipped when level is -1, but getStep below is still called, so mLevelManager
      // must exist.
      cptBall = mLevelManager.update(tempsJeu ,mBall, cptBall);}

      // Step -1 means the level is complete. With vie 1 this gives 3-1 = 2 stars. Stars are saved
      // only when they improve, and currentLevel advances only on the first clear, when the stored
      // stars are 0.
      if(mLevelManager.getStep() == -1){
         this.newEtoiles = 3-vie;
         if(Settings.etoiles[level] < newEtoiles){
            if(Settings.etoiles[level]==0)
                Settings.currentLevel=Settings.currentLevel+1;
            Settings.etoiles[level] = newEtoiles;
            Settings.save();
         }
         // tempsFinish is taken once, so the 1 s delay before FINISH counts from the first frame
         // the level ended.
         if(!finish){
            tempsFinish = System.currentTimeMillis();
            finish = true;
         }
      }

      // Finish is reached either here or through vie > 2 in updateBall; in both cases the status
      // becomes FINISH 1000 ms later.
      if(finish && System.currentTimeMillis()-tempsFinish > 1000 ){
         mGame.setStatus(Game.FINISH);
      }
      updateSmoke();
      updateAnim();
      updateTremble();
      if(finish == false){
         updateEvent();
         updateBonhomme();
         updateBall();
         updateMissile();}

   }

   /**
    * Converts input into bonhommeDir.x, then handles the power buttons, pause, back and facing.
    * Touch Y is measured from the top of the screen, as libGDX reports it.
    */
   private void updateEvent(){
      //Bonhomme direction
      float newSpeed=0;
      if(!Settings.sensorEnabled){

         // Two pointers are read, and each adds its own contribution: left quarter minus, right
         // quarter plus, bottom 30% only. Pressing both zones sums to 0, which leaves the current
         // velocity unchanged.
         for(int i=0 ; i<2 ; i++){
            if(Gdx.input.isTouched(i) ){

               if(Gdx.input.getY(i)>=Gdx.graphics.getHeight()*0.7 && Gdx.input.getX(i) < Gdx.graphics.getWidth()*0.25){
                  newSpeed =  newSpeed - speedBonhomme[vie];
                  if(aYJumpG == 0)
                     aYJumpG= Gdx.input.getY(i);
               }
               if(Gdx.input.getY(i)>=Gdx.graphics.getHeight()*0.7 && Gdx.input.getX(i) > Gdx.graphics.getWidth()*0.75){
                  newSpeed =  newSpeed + speedBonhomme[vie];
                  if(aYJumpD == 0)
                     aYJumpD= Gdx.input.getY(i);
               }
            }
         }
      // A single arrow key overrides the touch total; holding both arrows is ignored.
      if(Gdx.input.isKeyPressed(Input.Keys.LEFT)  && !Gdx.input.isKeyPressed(Input.Keys.RIGHT))
         newSpeed = -speedBonhomme[vie];
      if(Gdx.input.isKeyPressed(Input.Keys.RIGHT)  && !Gdx.input.isKeyPressed(Input.Keys.LEFT))
         newSpeed = speedBonhomme[vie];
      } else {

            // Accelerometer Y has a dead zone of ±0.5 and is clamped at ±1.5, with speed scaling
            // linearly. For example, 0.75 / (1.5 / 0.011) = 0.0055, half the maximum; any reading
            // beyond 1.5 gives the full 0.011.
            float tmp = 1.5f;
            if(Gdx.input.getAccelerometerY() < -0.5){
               if(Gdx.input.getAccelerometerY() < -tmp){
                  newSpeed = -tmp/(tmp/speedBonhomme[vie]);
               } else {
                  newSpeed = Gdx.input.getAccelerometerY()/(tmp/speedBonhomme[vie]);
               }
            }
            if(Gdx.input.getAccelerometerY() > 0.5){
               if(Gdx.input.getAccelerometerY() > tmp){
                  newSpeed = tmp/(tmp/speedBonhomme[vie]);
               } else {
                  newSpeed = Gdx.input.getAccelerometerY()/(tmp/speedBonhomme[vie]);
               }
            }
      }
      // While airborne, steering is reduced to 70% and the jump anchors are cleared.
      if(bonhommePos.y > Gdx.graphics.getHeight() * 0.2f){
         aYJumpG=0;
         aYJumpD=0;
         newSpeed = (float)(newSpeed * 0.7);
      }
      // A zero result keeps the previous velocity, so updateBonhomme's friction slows the figure
      // down instead of stopping it.
      if(newSpeed != 0)
         bonhommeDir.x = newSpeed;

      // Power buttons lie in the bottom 20% of the screen: x 50–70% is the hat and x 30–50% is the
      // missile. Each needs 50 ms since tempsAntiBug, which restarts on the first frame a pointer
      // presses anywhere else.
      for(int i=0 ; i<2 ; i++){
         if(Gdx.input.isTouched(i) ){
            if(waitUpPower){
               //Boutons pouvoir
               //Chapeau
               if(Gdx.input.getX(i)>Gdx.graphics.getWidth()*0.5 &&
                       Gdx.input.getX(i) < Gdx.graphics.getWidth()*0.7 && Gdx.input.getY(i) > Gdx.graphics.getHeight()*0.8 && Gdx.input.getY(i) < Gdx.graphics.getHeight()){
                  if(System.currentTimeMillis() - tempsAntiBug > 50 && whiteHat!=2 && whiteHat != -1){
                     whiteHat=1;
                  }
                  //Missile
               } else if(Gdx.input.getX(i) > Gdx.graphics.getWidth()*0.3 && Gdx.input.getX(i) < Gdx.graphics.getWidth()*0.5  &&

                       Gdx.input.getY(i) > Gdx.graphics.getHeight()*0.8 &&
                       Gdx.input.getY(i) < Gdx.graphics.getHeight()){
                  // Only one missile at a time: slot 0 must be empty and the count is set straight
                  // to 1. It spawns 14% of height above the figure.
                  if(System.currentTimeMillis() - tempsAntiBug > 50 && mMissile[0] == null && missilePower !=-1){
                     mMissile[0] = new Missile(bonhommePos.x, bonhommePos.y+(Gdx.graphics.getHeight()*0.14f));
                     cptMissile=1;
                  }
               } else {
                  if(antibugBoolean){
                     tempsAntiBug = System.currentTimeMillis();
                     antibugBoolean=false;
                  }
               }
            }
         } else {
            // Re-arms the timestamp, so the next press outside the buttons restarts the 50 ms
            // window.
            antibugBoolean=true;
         }
      }
      //Bouton Pause
      if(Gdx.input.isTouched()){
         // The pause region is the top 20% and middle 20% of the screen, matching where draw
         // places the button near 90% of height. A touch anywhere else clears waitUpPause until
         // all fingers lift, so sliding onto the button cannot arm it. Pausing happens on release.
         if(waitUpPause &&  Gdx.input.getX() > Gdx.graphics.getWidth()*0.4 && Gdx.input.getX() < Gdx.graphics.getWidth()*0.6
                 && Gdx.input.getY() > 0 && Gdx.input.getY() < Gdx.graphics.getHeight()*0.2)
            boutonPause=true;
         else {
            waitUpPause=false;
            boutonPause=false;
         }
      } else {
         aYJumpG=0;
         aYJumpD=0;
         waitUpPause=true;
         if(boutonPause){
            mGame.setStatus(Game.PAUSED);
            tempsPause = System.currentTimeMillis();
            boutonPause=false;
         }
      }
      // Back or Escape pauses on release, not on press, and records tempsPause as well.
      if(Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.ESCAPE))
         boutonBack = true;
      else if(boutonBack){
         mGame.setStatus(Game.PAUSED);
         tempsPause = System.currentTimeMillis();
         boutonBack = false;
    }


      // Facing flips only on a nonzero velocity, so standing still keeps the last direction.
      if(bonhommeDir.x < 0){
         bonhommeFlip = false;

      }
      else if(bonhommeDir.x > 0){
         bonhommeFlip = true;
      }
   }

   private void updateBonhomme(){
      // Velocity is a fraction of screen height per 1/60 s, so position += height * dir * delta *
      // 60. At 720 px, dir.x 0.011 and delta 1/60, the figure moves 7.92 px.
      bonhommePos.x = bonhommePos.x + Gdx.graphics.getHeight()*bonhommeDir.x*Gdx.graphics.getDeltaTime()*60;
      bonhommePos.y = bonhommePos.y + Gdx.graphics.getHeight()*bonhommeDir.y*Gdx.graphics.getDeltaTime()*60;

      float tmp;
      // Friction is 0.001 per frame on the ground and 0.0001 in the air. The exact equality test
      // works because landing snaps y to exactly that value.
      if(bonhommePos.y == Gdx.graphics.getHeight()*0.2f)
         tmp = 0.001f;
      else
         tmp = 0.0001f;
      if(bonhommeDir.x > 0){
         bonhommeDir.x = bonhommeDir.x - Gdx.graphics.getDeltaTime()*tmp*60;
         // Clamping to 0 keeps friction from reversing the direction.
         if(bonhommeDir.x < 0)
            bonhommeDir.x =0;
      } else if(bonhommeDir.x < 0){
         bonhommeDir.x = bonhommeDir.x + Gdx.graphics.getDeltaTime()*tmp*60;
         if(bonhommeDir.x >0)
            bonhommeDir.x = 0;
      }
      // Gravity of 0.0005 per frame applies above ground; at or below the ground, y snaps to the
      // line and vertical velocity is zeroed.
      if(bonhommePos.y > Gdx.graphics.getHeight()*0.2f)
           bonhommeDir.y = bonhommeDir.y - 0.0005f*Gdx.graphics.getDeltaTime()*60;
        else{
           bonhommePos.y = Gdx.graphics.getHeight()*0.2f;
           bonhommeDir.y = 0;
        }
        // Horizontal wrap: x = -5 becomes width - 5.
        if(bonhommePos.x < 0)
           bonhommePos.x = Gdx.graphics.getWidth() + bonhommePos.x;
        else if(bonhommePos.x >Gdx.graphics.getWidth())
            bonhommePos.x = bonhommePos.x - Gdx.graphics.getWidth();
   }

   private void updateSmoke(){
      for(int i=0 ; i< cptSmoke ; i++){
         mSmoke[i].update(Gdx.graphics.getDeltaTime());
         if(mSmoke[i].getAlpha() <=0){
            // Swap-removal: the last particle fills slot i and the count shrinks.
            mSmoke[i] = mSmoke[cptSmoke-1];
            mSmoke[cptSmoke-1] = null;
            cptSmoke--;
         }
      }
   }

   private void updateAnim(){

      // Every 40 ms the frame ping-pongs 0..5; each end is shown for two ticks, because
      // overshooting clamps back to the end value.
      if(System.currentTimeMillis() - tempsAnim >40){
         tempsAnim = System.currentTimeMillis();
         if(frameSens == 1)
            frame++;
         else
            frame--;

         if(frame >5){
            frame=5;
            frameSens=0;
         } else  if(frame <0){
            frame=0;
            frameSens =1;
         }
      }
      // The timer resets only when a puff is emitted. Only while on the ground and moving, one
      // smoke puff (type 3) appears 7% of height behind the figure's direction of travel.
      if(System.currentTimeMillis() - tempsAnimReacteur > 100){
         if(bonhommePos.y == Gdx.graphics.getHeight() * 0.2f && finish == false){
            tempsAnimReacteur = System.currentTimeMillis();
            if(bonhommeDir.x <0)
               artifice(bonhommePos.x+(Gdx.graphics.getHeight()*0.07f), Gdx.graphics.getHeight()*0.22f, 3);
            else  if(bonhommeDir.x >0)
               artifice(bonhommePos.x-(Gdx.graphics.getHeight()*0.07f), Gdx.graphics.getHeight()*0.22f, 3);
         }
      }
   }

   private void updateTremble(){
      // tempsTrembleStep is set only by setTremble, so 20 ms after a shake starts, this block runs
      // on every call. After trembleMs the level decays by 0.001 per call. ty is a random value in
      // [-level/2, level/2) times the height.
      if(System.currentTimeMillis() - tempsTrembleStep > 20){

         if(System.currentTimeMillis() - tempsTremble > trembleMs && trembleLevel > 0){
            trembleLevel = trembleLevel -0.001f;
            if(trembleLevel <0)
               trembleLevel=0;
         }

         ty = (Gdx.graphics.getHeight() * (( (float)Math.random() * trembleLevel)- trembleLevel/2));
      }
   }

   /**
    * Called on ball landings with 0.014 * (3 - type); a type 0 ball gives 0.042, so a shake of up
    * to ±2.1% of height.
    */
   private void setTremble(float level, int ms){
      tempsTremble = System.currentTimeMillis();
      tempsTrembleStep = System.currentTimeMillis();
      trembleLevel = level;
      trembleMs = ms;
   }

   private void updateMissile(){
       boolean reacteur = false;
      // Emission is throttled to every 30 ms, and the timestamp refreshes for each missile that
      // emits.
      if(System.currentTimeMillis() - tempsAnimReacteur2 > 30 && finish == false){
         reacteur = true;
      }
      for(int i=0 ; i< cptMissile ; i++){
         if(reacteur){
            tempsAnimReacteur2 = System.currentTimeMillis();
            artifice(mMissile[i].getX(), mMissile[i].getY()-(Gdx.graphics.getHeight()*0.065f), 3);
         }
         mMissile[i].update();
         // A missile leaving the top of the screen is swap-removed.
         if(mMissile[i].getY() > Gdx.graphics.getHeight()){
            mMissile[i] = mMissile[cptMissile-1];
            mMissile[cptMissile-1] = null;
            cptMissile--;
         } else {
            for(int j=0 ; j<cptBall ; j++){
               // On its first ball hit the missile is removed and the ball is marked with
               // setRebond(5); updateBall then splits that ball in the same frame.
               if(mMissile[i].collision(mBall[j].getX(), mBall[j].getY(), Gdx.graphics.getHeight()*ballSize[mBall[j].getType()])){
                  mMissile[i] = mMissile[cptMissile-1];
               mMissile[cptMissile-1] = null;
               cptMissile--;
                  mBall[j].setRebond(5);
                  break;
               }
            }
         }
      }
   }


   private void updateBall(){
      for(int i=0 ; i<cptBall ; i++){
         //Collision sol
         if(mBall[i].update(Gdx.graphics.getHeight()*ballSize[mBall[i].getType()])){
            if(!mBall[i].getRebond())
               artifice(mBall[i].getX(),Gdx.graphics.getHeight()*0.2f, -1);
            setTremble(0.014f*(3-mBall[i].getType()), 100);
         }


         // A marked ball spawns two balls of the next type, moving -1 and +1 from the same point,
         // and then the parent is swap-removed. Type 2 balls simply vanish. The count wraps to 0
         // at capacity 50.
         if(mBall[i].getRebond()){

            mBall[i].setRebond(0);
            artifice(mBall[i].getX(), mBall[i].getY(), mBall[i].getType());
            float x = mBall[i].getX();
            float y = mBall[i].getY() ;


            if(mBall[i].getType() != 2){
               mBall[cptBall] = new Ball(x, y, mBall[i].getType()+1, -1, 0.014f);
               cptBall++;
               if(cptBall>=mBall.length)cptBall = 0;
               mBall[cptBall] = new Ball(x, y, mBall[i].getType()+1, 1, 0.014f);
               cptBall++;
               if(cptBall>=mBall.length)cptBall = 0;
            }
            mBall[i] = mBall[cptBall-1];
                                         mBall[cptBall-1] = null;
                                         cptBall--;
         } else if(mBall[i].collision(bonhommePos.x, bonhommePos.y, Gdx.graphics.getHeight()*ballSize[mBall[i].getType()])){
            artifice(mBall[i].getX(), mBall[i].getY(), mBall[i].getType());
            eclair = 3;
            if(whiteHat != 1){
               vie+= (3-mBall[i].getType());
               if(vie > 2){
                  this.newEtoiles = 0;
                  if(finish == false){
                     tempsFinish = System.currentTimeMillis();
                     finish = true;
                  }
               }
               mBall[i] = mBall[cptBall-1];
                                            mBall[cptBall-1] = null;
                                            cptBall--;
            } else {
               // With the hat active, the hit is absorbed: the hat is spent and the ball is split
               // instead.
               whiteHat=2;
               mBall[i].setRebond(5);
            }
         }
      }
   }

   /**
    * Drawing is back to front: background, ground line, missiles, balls, smoke, figure, pause
    * button, credits, level number. While eclair is nonzero the background is skipped and the
    * screen is cleared black, counting down one frame per call.
    */
   public void draw(SpriteBatch spriteBatch){

      if(eclair!=0){
         eclair--;
         Gdx.gl10.glClearColor(0, 0, 0, 1);
         Gdx.gl10.glClear(GL10.GL_COLOR_BUFFER_BIT);
      } else{
         Gdx.gl10.glClear(GL10.GL_COLOR_BUFFER_BIT);

         if(Settings.fond == false){
            spriteBatch.disableBlending();
            Assets.setColorFond(0);
            Assets.spriteFond.setRegion(0f,0f,1f,1f);
            Assets.spriteFond.setPosition(0,0);
            Assets.spriteFond.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            Assets.spriteFond.draw(spriteBatch);
            spriteBatch.enableBlending();
         }  else {
            Gdx.gl10.glClearColor(0.27450980392f, 0.27450980392f ,0.27450980392f, 1);
            Gdx.gl10.glClear(GL10.GL_COLOR_BUFFER_BIT);
         }
      }
      //LigneSol
      float tmp = Gdx.graphics.getHeight()*0.04f;
      Assets.spriteLigne.setSize(Gdx.graphics.getWidth()+2, tmp);
      Assets.spriteLigne.setPosition(-1,  ty+Gdx.graphics.getHeight()*0.2f-tmp/2);
      Assets.spriteLigne.draw(spriteBatch);

      for(int i=0 ; i<cptMissile ; i++){
         tmp  = Gdx.graphics.getHeight()*0.13f;
         Assets.spriteMissile.setSize(tmp,tmp);
         Assets.spriteMissile.setPosition(tx+mMissile[i].getX()-tmp/2, ty+mMissile[i].getY()-tmp/2);
         Assets.spriteMissile.draw(spriteBatch);
      }

      for(int i=0 ; i<cptBall ; i++){
         int type = mBall[i].getType();
         Assets.spriteBall[type].setSize(Gdx.graphics.getHeight()*ballSize[type], Gdx.graphics.getHeight()*ballSize[type]);
         Assets.spriteBall[type].setPosition(tx+mBall[i].getX()-Assets.spriteBall[type].getWidth()/2, ty+mBall[i].getY()-Assets.spriteBall[type].getHeight()/2);
         Assets.spriteBall[type].draw(spriteBatch);
      }

      for(int i=0 ; i<cptSmoke ; i++){
         Assets.spriteSmoke.setSize(Gdx.graphics.getHeight()*mSmoke[i].getSize(), Gdx.graphics.getHeight()*mSmoke[i].getSize());
         Assets.spriteSmoke.setOrigin(Assets.spriteSmoke.getWidth()/2, Assets.spriteSmoke.getHeight()/2);
         Assets.spriteSmoke.setRotation(mSmoke[i].getAngle());
         Assets.spriteSmoke.setPosition(tx+mSmoke[i].getX()-Assets.spriteSmoke.getWidth()/2,  ty+mSmoke[i].getY()-Assets.spriteSmoke.getHeight()/2);
         Assets.spriteSmoke.draw(spriteBatch, mSmoke[i].getAlpha());
      }

      // The figure is 28% of height tall and half that wide. Its sheet column is frame*128; the
      // row is 256 while the hat is active and 0 otherwise. Subtracting tmp/4, half the width,
      // centres it on bonhommePos.x.
      tmp  = Gdx.graphics.getHeight()*0.28f;
      if(whiteHat == 1){
         Assets.spriteBonhomme.setRegion(frame*128, 256, 128,256);
      } else {
         Assets.spriteBonhomme.setRegion(frame*128, 0, 128,256);

      }

      Assets.spriteBonhomme.flip(bonhommeFlip, false);
      Assets.spriteBonhomme.setPosition(tx+bonhommePos.x-tmp/4, ty+bonhommePos.y);
      Assets.spriteBonhomme.setSize(tmp/2, tmp);
      Assets.spriteBonhomme.draw(spriteBatch);
      // Near either edge a second copy is drawn one screen width away, so the horizontal wrap
      // looks continuous.
      if(bonhommePos.x < Assets.spriteBonhomme.getWidth()/2){
         Assets.spriteBonhomme.setPosition(tx+bonhommePos.x-Assets.spriteBonhomme.getWidth()/2+Gdx.graphics.getWidth(), ty+bonhommePos.y);
         Assets.spriteBonhomme.draw(spriteBatch);
      } else if(bonhommePos.x > Gdx.graphics.getWidth()-Assets.spriteBonhomme.getWidth()/2){
         Assets.spriteBonhomme.setPosition(tx+bonhommePos.x-Assets.spriteBonhomme.getWidth()/2-Gdx.graphics.getWidth(), ty+bonhommePos.y);
         Assets.spriteBonhomme.draw(spriteBatch);
      }



      // The pause button is drawn only in GAME, slightly larger while held.
      if(Game.gameStatus== Game.GAME ){
         tmp  = Gdx.graphics.getHeight()*0.12f;
         if(boutonPause)
            tmp  = Gdx.graphics.getHeight()*0.13f;
         Assets.spriteBoutonPause.setSize(tmp,tmp);
         Assets.spriteBoutonPause.setPosition(Gdx.graphics.getWidth()/2-tmp/2,  Gdx.graphics.getHeight()*0.9f-tmp/2);
         Assets.spriteBoutonPause.draw(spriteBatch);
      }

      float x = Gdx.graphics.getHeight()*0.02f;
      tmp = Gdx.graphics.getHeight()*0.08f;
      int i;
      // Lit credits for 3 - vie, then dim ones at alpha 0.2 for the rest. They are placed left to
      // right, with a gap of 1% of height, below 18% of height.
      for(i=0 ; i<3-vie ; i++){
         Assets.spriteBoutonCredit.setSize(tmp, tmp);

         Assets.spriteBoutonCredit.setPosition(x, Gdx.graphics.getHeight()*0.18f-tmp);
         Assets.spriteBoutonCredit.draw(spriteBatch);
         x+=Gdx.graphics.getHeight()*0.01f+tmp;
      }

      for(int j=i ; j<3 ; j++){
         Assets.spriteBoutonCredit.setSize(tmp, tmp);
         Assets.spriteBoutonCredit.setPosition(x, Gdx.graphics.getHeight()*0.18f-tmp);
         Assets.spriteBoutonCredit.draw(spriteBatch, 0.2f);
         x+=Gdx.graphics.getHeight()*0.01f+tmp;
      }

      // Shows level + 1 using 64 px glyph columns, where digit d sits at column d*64 and
      // subtracting 48 turns an ASCII digit into its value. A single digit gets a leading 0 glyph,
      // so level 4 shows "05". Three-digit numbers are not drawn.
      String s = (level+1)+"";
      tmp = 0.16f;
      if(s.length() ==1 ){
         Assets.spriteNombre.setRegion(0, 0, 64, 128);
         Assets.spriteNombre.setSize(Gdx.graphics.getHeight()*(tmp/2), Gdx.graphics.getHeight()*tmp);
         Assets.spriteNombre.setPosition(Gdx.graphics.getWidth()-(Gdx.graphics.getHeight()*(0.04f+tmp)),  Gdx.graphics.getHeight()*0.1f-Gdx.graphics.getHeight()*(tmp/2));
         Assets.spriteNombre.draw(spriteBatch);
         int tmpInt = s.charAt(0)-48;
         Assets.spriteNombre.setRegion(tmpInt*64, 0, 64, 128);
         Assets.spriteNombre.setSize(Gdx.graphics.getHeight()*(tmp/2), Gdx.graphics.getHeight()*tmp);
         Assets.spriteNombre.setPosition(Gdx.graphics.getWidth()-(Gdx.graphics.getHeight()*(tmp/2+0.04f)),  Gdx.graphics.getHeight()*0.1f-Gdx.graphics.getHeight()*(tmp/2));
         Assets.spriteNombre.draw(spriteBatch);
      }else if(s.length() ==2 ){
         int tmpInt = s.charAt(0)-48;
         Assets.spriteNombre.setRegion(tmpInt*64, 0, 64, 128);
         Assets.spriteNombre.setSize(Gdx.graphics.getHeight()*(tmp/2), Gdx.graphics.getHeight()*tmp);
         Assets.spriteNombre.setPosition(Gdx.graphics.getWidth()-(Gdx.graphics.getHeight()*(0.04f+tmp)),  Gdx.graphics.getHeight()*0.1f-Gdx.graphics.getHeight()*(tmp/2));
         Assets.spriteNombre.draw(spriteBatch);
         tmpInt = s.charAt(1)-48;
         Assets.spriteNombre.setRegion(tmpInt*64, 0, 64, 128);
         Assets.spriteNombre.setSize(Gdx.graphics.getHeight()*(tmp/2), Gdx.graphics.getHeight()*tmp);
         Assets.spriteNombre.setPosition(Gdx.graphics.getWidth()-(Gdx.graphics.getHeight()*(tmp/2+0.04f)),  Gdx.graphics.getHeight()*0.1f-Gdx.graphics.getHeight()*(tmp/2));
         Assets.spriteNombre.draw(spriteBatch);
      }

   }
   /**
    * Formats minutes, seconds and hundredths as two digits each; hours are dropped by the modulo.
    * For example, 125430 ms becomes 2, 5 and 43, so "02:05:43".
    */
   public String convertTime(long ms){
      final long millisecondes = ms %1000/10;
      final long secondes = (ms/1000)%60;
      final long minutes = ((ms/1000)/60)%60;
      NumberFormat formatter = new DecimalFormat("#00");
      formatter.setMinimumIntegerDigits(2);
      return new StringBuilder(String.valueOf(formatter.format(minutes))).append(":").append(formatter.format(secondes)).append(":").append(formatter.format(millisecondes)).toString();
   }

   /**
    * Emits nothing when Settings.fond is set. The type picks the particle count and maximum speed:
    * 25, 15, 5, 1, or 3 for any other value. The third Smoke argument is spaced by integer
    * 360/nbr; for 25 particles that is 14, covering 0..336.
    */
   private void artifice(float x, float y, int type){
      if(Settings.fond == false){
         int nbr;
         float speed;
         if(type == 0){
            nbr = 25;
            speed = (float)Math.random()*0.006f+0.002f;
         } else if(type == 1){
            nbr = 15;
            speed = (float)Math.random()*0.005f+0.001f;
         } else if (type == 2){
            nbr = 5;
            speed = (float)Math.random()*0.003f+0.001f;
         } else if (type == 3){
            nbr = 1;
            speed = (float)Math.random()*0.001f+0.001f;
         } else {
            nbr = 3;
            speed = (float)Math.random()*0.001f+0.001f;
         }
         int p = 360/nbr;
         for(int i=0 ; i< nbr ; i++){
            if(cptSmoke<mSmoke.length){
               // Each particle gets a random fraction of the base speed chosen once per call, and
               // a random value up to 0.05.
               mSmoke[cptSmoke] = new Smoke(x, y, p*i, (float)Math.random()*speed, (float)Math.random()*0.05f);
               cptSmoke ++;
            }
         }
      }

   }

   public int getVie(){
      return vie;
   }

   public long getTempsJeu(){
      return tempsJeu;
   }
   /**
    * The value passed to mLevelManager.update on every frame; init sets it to the current time.
    */
   public void setTempsJeu(long newTemps){
      tempsJeu = newTemps;
   }

   /**
    * Stamped whenever update pauses the game, by button or by Back.
    */
   public long getTempsPause(){
      return tempsPause;
   }

   public int getLevel(){
      return level;
   }

   /**
    * Replaces the LevelManager, handing it this engine; this must happen before the first update.
    */
   public void setLevel(int newLevel){
      this.level = newLevel;
      mLevelManager = new LevelManager(this, this.level);
   }
}
