/*
 * Holds screen dimensions taken from AppConfig, derives a small square box inside the circle
 * image's area, and starts a repeating SpritePositionTask whose period depends on screen size. The
 * static loadRecord reads the first record of a named RMS record store, independently of the
 * instance state.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import MelnoVio.AppConfig;
import MelnoVio.BallCanvas;

public class RecordStoreUtil{

	BallCanvas game;
	public Sprite circleSprite,dotSprite;
	private int screenWidth ,screenHeight ;
	
	/**
	 * Box bounds set by computePosition; they stay zero until it runs.
	 */
	public int rightX,bottomY,leftX,topY;
	 
	private Timer timer;

	private int timerPeriod;
	
	

	
	
	public RecordStoreUtil(GameWorld game,BallCanvas gameView)
	{
		
        screenWidth=AppConfig.ScreenWidth;
        screenHeight=AppConfig.ScreenHeight;
        this.game=gameView;
        
        		
	}
	
	public final void computePosition()
	{
		
        // Needs BallCanvas.circleImage already loaded. Example: width 240, 60x60 image, offset 0
        // gives leftX 180, topY 70, rightX 200, bottomY 90.
        leftX=screenWidth-BallCanvas.circleImage.getWidth();
        topY=50-BallCanvas.smallScreenOffset+BallCanvas.circleImage.getHeight()/3;
        rightX=leftX+BallCanvas.circleImage.getWidth()/3;
        bottomY=topY+BallCanvas.circleImage.getHeight()/3;
		
	}
	
	
	public final void startTimer()
	{

		
	    // Only screens larger than 240x320 in both dimensions get the faster 50 ms period.
	    if(screenHeight>320 && screenWidth>240)
	    {
	    	timerPeriod=50;
	    }
	    else
	    {
	    	timerPeriod=60;
	    }
        	
        
        
                // The null check makes repeated calls schedule the task only once.
                if(this.timer==null)
                {
                	timer=new Timer();                      
    	    		timer.schedule(new SpritePositionTask(this,this),10,timerPeriod);
                }
            
		
	}
	
	public RecordStoreUtil() { }

	/**
	 * Opens the store, creating it if absent, and returns the first enumerated record, or null
	 * when the store is empty or a RecordStoreException occurs.
	 */
	public static byte[] loadRecord(String key) {
                byte[] record = null;
                RecordStore rms = null;
                try {
                        rms = RecordStore.openRecordStore(key, true);
                        if (rms.getNumRecords() > 0) {
                                RecordEnumeration recEnum = rms.enumerateRecords(null,
                                                null, false);
                                try {
                                        if (recEnum.hasNextElement()) {
                                                record = recEnum.nextRecord();
                                        }
                                } finally {
                                        recEnum.destroy();
                                }
                        }
                } catch (RecordStoreException e) {
                } finally {
                        // The store is closed even on failure, and any error during closing is
                        // ignored.
                        if (rms != null) {
                                try {
                                        rms.closeRecordStore();
                                } catch (RecordStoreException e) {
                                }
                        }
                }
                return record;
        }

       
	
}
