/*
 * A MIDlet that shows a form with three commands and fills it with ads from an AdManager. "Get New
 * Ads" clears the form and starts a load; the ad data comes back through adsReceived, which shows
 * the ad image or text plus the manager's userAgent. "Click" passes clickUrl to the manager's
 * openUrl. clickUrl is the one piece of state shared between the two paths: adsReceived writes it
 * and commandAction reads it.
 */
package src.com.moonglabs;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.AdListener;
import unnamed.AdManager;

/**
 * Simple test app which requests ads and shows them in a form
 */

public class MoonglabsAdsTest extends MIDlet implements CommandListener, AdListener {

	
	private Display display;
	public  Form form;
	private Command adsCommand;
	private Command clickCommand;
        private Command exitCommand;
	private AdManager adsClient=null;
	private String clickUrl=null;
    /**
     * Constructor 
     */
	public MoonglabsAdsTest()  {
              // The manager is built once, so every later load reuses it. This object is passed in
              // two argument positions of the constructor.
              adsClient = new AdManager(this, "YOUR_APP_ID",240,320,this,"Other","true");
               form=new Form("Get Ads");
               adsCommand = new Command("Get New Ads", Command.OK,2);
	       clickCommand = new Command("Click", Command.ITEM,2);
               exitCommand = new Command("exit", Command.EXIT,2);
                
              
	}
	
    /**
     * Start of Application
     */
    public void startApp() {
         display=Display.getDisplay(this);
	 form.append("Velora");
		form.addCommand(adsCommand);
		form.addCommand(clickCommand);
                form.addCommand(exitCommand);
		// The commands added above do nothing until this listener is set.
		form.setCommandListener(this);
	 display.setCurrent(form);
       
    }

    public void pauseApp() {
    }
  
  
    /**
     * 
     * @see javax.microedition.midlet.MIDlet#destroyApp(boolean)
     */
    public void destroyApp(boolean b) {
       notifyDestroyed();
    }
    
    	public void commandAction(Command c, Displayable d) {
	        if (c == adsCommand) { 
                  // Clearing here removes the old ad while the new one loads; adsReceived clears
                  // the form again before it appends.
                  form.deleteAll();            
                  adsClient.startAdLoad();
		} else if (c == clickCommand) {
			// clickUrl stays null until an ad has been received, so Click before the first ad
			// passes null.
			adsClient.openUrl(clickUrl);
			
		} else if (c == exitCommand) {
		
                        // destroyApp calls notifyDestroyed, which ends the MIDlet.
                        destroyApp(true);
		}
	}

	
	
     /**
     * In case of an error from the AdManager
     * @param errorCode - the error code
     * 
     */
	
    public void adsReceivedError(int errorCode) {
	}
	
	
	
     /**
     * Control is passed back to the app with the ad data 
     * 
     * @param adData - Vector containing the ad params
     * Index 0 - Image
     * Index 1 - Click link
     * Index 3 - String ad text
     * 
     */
	public  void adsReceived(Vector adData)
	{
		
		// A vector with fewer than four elements, or with wrong element types, throws here and the
		// exception is swallowed. If this happens while elements 0 or 3 are read, the form keeps
		// its earlier content.
		try {
			Image image=(Image)adData.elementAt(0);
                        String txtString = (String) adData.elementAt(3);
			form.deleteAll();
                        // The image takes priority; the text at index 3 is shown only when index 0
                        // is null.
                        if(image != null) {
                            form.append(image);
                        } else {
                            form.append(txtString);
                        }
			// This value is kept for the Click command.
			clickUrl=(String)adData.elementAt(1);
                        form.append(adsClient.userAgent);
                        if(image != null) {
                            form.append("image size "+image.getHeight());
                        }
                        display.setCurrent(form);
		}
		catch(Exception e)
		{
			
		}
		
	}
 
	
   

	
}
