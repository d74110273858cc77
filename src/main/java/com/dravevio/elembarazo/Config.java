/*
 * Static settings shared across the app: the final values are fixed build switches, while
 * INTER_AD_TYPE, INT_DARK_THEME and INT_TXT_SIZE are plain statics that ConsentActivity overwrites
 * from saved preferences at startup.
 */
package com.dravevio.elembarazo;

public class Config {
    public static final boolean ENABLE_ADMOB_ADS = true; // Eable admob ads
    /**
     * Starts at 0 until ConsentActivity assigns 1 or 2.
     */
    public static int INTER_AD_TYPE; // 1 personalized - 2 non-personalized
    public static final int INTER_FREQ = 2; // Interstitial ad frequency
    public static final int NUM_OF_COLUMNS = 2; // 1 or 2 columns
    public static int INT_DARK_THEME = 0;
    public static int INT_TXT_SIZE = 16;
    public static int INTER_NUM_CLICKS = 1;
    public static final String SERVER_URL = "http://weekly-guide.example";
    public static final boolean ENABLE_RTL_MODE = false;
    public static final boolean ENABLE_EXIT_DIALOG = true;

}
