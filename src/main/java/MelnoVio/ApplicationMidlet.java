/*
 * Runs the MIDlet lifecycle and moves between the ad wrapper, start screen, menu canvas and game
 * canvas. The constructor reads the application properties and builds the screens; startApp shows
 * the ad wrapper or start screen at first and later returns to the screen recorded in ScreenNo.
 * showStartScreen also creates the rate-me commands, form and navigator that commandAction and
 * checkRateMe depend on. The rate-me counter is kept as a single byte in a record store:
 * checkRateMe raises it and prompts when it reaches 5, and the commands either push it past 5 or
 * reset it to 0.
 */
package MelnoVio;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import unnamed.RecordStoreUtil;
import unnamed.Resources;
import unnamed.ScreenNavigator;

public class ApplicationMidlet extends MIDlet implements CommandListener {

    public AdWrapper wrapperAd;
    private ImageUtil startScreen;
    public AdImages menuCanvas;
    BallCanvas gameCanvas;
    static String appId = "";
    /**
     * Screen to restore on startApp: 0 before the menu or game is reached, 1 for the menu, 2 for
     * the game.
     */
    public static int ScreenNo;
    public static String store;
    //rate me code
    private static String contentNo = "";
    private static String commentsUrl = "";
    public static Command RATEME_NOW = null;
    public static Command RATEME_LATER = null;
    public static Command RATEME_CANCEL = null;
    private Resources resources;
    private Form actionForm = null;
    private int rateCount;
    private ScreenNavigator navigator = null;
    //ending rate me code
    public static boolean isSoundOn;
    public static boolean isAdOn;

    public ApplicationMidlet() {
        ScreenNo = 0;
        store = getAppProperty("store");
        appId = getAppProperty("App-ID");
        // Sound and ads are on only when the property equals "true" exactly.
        if (getAppProperty("sound").equals("true")) {
            isSoundOn = true;
        } else {
            isSoundOn = false;
        }
        if (getAppProperty("ads").equals("true")) {
            isAdOn = true;
        } else {
            isAdOn = false;
        }
        // The ad wrapper exists only when ads are on, and startApp uses it only in that case.
        if (isAdOn) {
            wrapperAd = new AdWrapper(this);
        }
        startScreen = new ImageUtil(this);
        menuCanvas = new AdImages(this);
        gameCanvas = new BallCanvas(this);
    }

    final void exitApp() {
        notifyDestroyed();
    }

    protected void pauseApp() {
    }

    final void showMainMenu() {
        ScreenNo = 1;
        menuCanvas.currentScreen = menuCanvas.menuScreen;
        Display.getDisplay(this).setCurrent(menuCanvas);
    }

    final void showGame() {
        ScreenNo = 2;
        gameCanvas.startGame();
        Display.getDisplay(this).setCurrent(gameCanvas);
    }

    /**
     * Unlike showGame, this does not call gameCanvas.startGame, so the running game state is kept.
     */
    private void resumeGame() {
        Display.getDisplay(this).setCurrent(gameCanvas);
    }

    protected final void showStartScreen() {
        contentNo = getAppProperty("contentNo");
        System.out.println("contentNo"+contentNo);
        commentsUrl = "http://store.ovi.mobi/content/" + contentNo + "/comments/add";
        resources = Resources.getInstance(null);
        RATEME_NOW = new Command(resources.getString("RATE_ME_NOW"), Command.OK, 2);
        RATEME_LATER = new Command(resources.getString("RATE_ME_LATER"), Command.CANCEL, 3);
        RATEME_CANCEL = new Command(resources.getString("RATE_ME_CANCEL"), Command.CANCEL, 4);
        navigator = new ScreenNavigator(this);

        actionForm = new Form(resources.getString("Action Kick"));
        actionForm.setCommandListener(this);
        StringItem stringItem = new StringItem(resources.getString("LABEL"),
                resources.getString("CONTENT"));
        actionForm.append(stringItem);
        navigator.show(actionForm);

        // After the form, the screen matching ScreenNo is made current: the menu for 1, the game
        // for 2, otherwise the start screen.
        if (ScreenNo == 1) {
            showMainMenu();

        } else if (ScreenNo == 2) {
            resumeGame();

        } else {
            Display.getDisplay(this).setCurrent(startScreen);
        }
    }

    /**
     * While ScreenNo is still 0, the ad wrapper or start screen is shown; once the menu or game
     * has been reached, a resume goes back to that screen.
     */
    public void startApp() {
        if (ScreenNo == 0) {
            if (isAdOn) {
                wrapperAd.setVisible(true);
                Display.getDisplay(this).setCurrent(wrapperAd);
            } else {
                showStartScreen();
            }
        } else if (ScreenNo == 1) {
            showMainMenu();
        } else if (ScreenNo == 2) {
            resumeGame();
        }
    }

    protected void destroyApp(boolean unconditional) {
        menuCanvas.stop();
    }
//rate me

    public void commandAction(Command command, Displayable displayable) {
        if (command == this.RATEME_NOW) {
            navigator.back();
            try {
                // Under MIDP, platformRequest returns true when the MIDlet must exit before the
                // request can be handled, so that case destroys the MIDlet and the other case only
                // pauses it.
                boolean appOpened = platformRequest(commentsUrl);
                // Saving 6 moves the counter past 5, so later checks count 7, 8 and so on instead
                // of prompting.
                saveRateCount(6); // No more prompting for rating

                if (!appOpened) {

                    notifyPaused();
                } else {
                    notifyDestroyed();
                }
            } catch (Exception e) {
                // On failure the error alert shows for 3 seconds, then the display returns to
                // actionForm.
                Alert rateErrorAlert = new Alert(
                        resources.getString("RATE_ERROR_TITLE"));
                rateErrorAlert.setString(resources.getString("RATE_ERROR_MESSAGE"));
                rateErrorAlert.setType(AlertType.ERROR);
                rateErrorAlert.setTimeout(3000);
                Display.getDisplay(this).setCurrent(rateErrorAlert, actionForm);
            }

        } else if ((command == this.RATEME_LATER) || (command == this.RATEME_CANCEL)) {
            // Resetting to 0 means the prompt returns after five more calls to checkRateMe.
            rateCount = 0; // Start new count

            saveRateCount(rateCount);
            navigator.back();

        }
    }

    /**
     * Needs resources and navigator from showStartScreen, so it must run after that. Each call
     * stores the raised count before checking it; with a stored 4 the count becomes 5 and the
     * alert appears.
     */
    public void checkRateMe() {
        byte[] rateBytes = RecordStoreUtil.loadRecord("RameMyAppLittleLegends");

        if (rateBytes != null) {
            rateCount = rateBytes[0];
        } else {
            rateCount = 0;
        }

        rateCount++;

        saveRateCount(rateCount);

        if (rateCount == 5) {
            Alert rateAlert = new Alert(
                    resources.getString("RATE_ME_TITLE"));
            rateAlert.setString(resources.getString("RATE_ME_MESSAGE"));
            rateAlert.setCommandListener(this);
            rateAlert.addCommand(RATEME_NOW);
            rateAlert.addCommand(RATEME_CANCEL);
            rateAlert.setTimeout(Alert.FOREVER);
            navigator.show(rateAlert);
        }
    }

    /**
     * Save the rate-me counter to the record store.
     *
     * @param count counter value to store
     */
    private static void saveRateCount(int count) {
        // Only the low 8 bits are kept, so a count of 128 is read back as -128.
        byte[] rateBytes = new byte[1];
        rateBytes[0] = (byte) count;

        String rateRSName = "RameMyAppLittleLegends";
        try {
            RecordStore rs;
            rs = RecordStore.openRecordStore(rateRSName, true);
            // Deleting and recreating the store leaves exactly one record in it.
            if (rs.getNumRecords() != 0) {
                rs.closeRecordStore();
                RecordStore.deleteRecordStore(rateRSName);
                rs = RecordStore.openRecordStore(rateRSName, true);
            }

            rs.addRecord(rateBytes, 0, rateBytes.length);
            rs.closeRecordStore();
        } catch (RecordStoreException rse) {
            // On any record store error the store is deleted, which drops the saved count.
            try {
                RecordStore.deleteRecordStore(rateRSName);
            } catch (RecordStoreException ignore) {
            }
        }
    }
    ///end rate me
}
