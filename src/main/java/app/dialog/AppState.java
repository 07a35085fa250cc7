/*
 * Holds shared static flags; two start true, the rest false or zero.
 */
package app.dialog;

public class AppState {

    public static boolean isFirstLaunch = true;
    public static boolean isNotificationEnabled = true;

    public static boolean isActive;
    public static boolean isSelectionMode;
    public static int selectedTab;
}
