/*
 * Holds screen dimensions set elsewhere and app identifiers copied from ApplicationMidlet.
 */
package MelnoVio;

public final class AppConfig {

    public static int ScreenWidth;
    public static int ScreenHeight;
    public static final String AppId=ApplicationMidlet.appId;
    public static final String StoreName=ApplicationMidlet.store;
}
