/*
 * Bridges a WebView's JavaScript to the app through methods marked @JavascriptInterface, which a
 * page reaches under whatever name its host registers this object with. Two consent methods save a
 * timestamp and a choice flag to the default SharedPreferences, set Config.INTER_AD_TYPE, then
 * start MainActivity and finish the hosting activity. openZoomDialog builds a dialog holding a
 * second WebView that shows one image with plus and minus buttons, and registers a fresh bridge on
 * it as "Android". closeZoomDialog dismisses the dialog most recently opened, found through the
 * static field the two methods share. getProvidersList hands the page an HTML list of links with
 * repeated lines removed.
 */
package com.dravevio.elembarazo.utilities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.dravevio.elembarazo.Config;
import com.dravevio.elembarazo.R;
import com.dravevio.elembarazo.activities.MainActivity;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Locale;

/**
 * Each instance keeps the context and activity it was built with; the static dialog field is the
 * only state shared between instances.
 */
public class WebAppInterface {
    /**
     * Used for the toasts, the preferences, the restart intent and the zoom dialog; a Dialog needs
     * a context that can show windows, such as an activity, for openZoomDialog to work.
     */
    Context mContext;
    /**
     * Supplies the UI thread for dialog work and is the activity closed after either consent
     * choice.
     */
    Activity mActivity;
    /**
     * The zoom dialog that is open, shared by the bridge that opened it and the zoom page's own.
     */
    static Dialog zoomDialog;

    /**
     * Both references are stored as given, with no null check; the zoom dialog's own bridge is
     * later built from the same pair.
     */
    public WebAppInterface(Context c, Activity a) {
        mActivity = a;
        mContext = c;
    }

    /**
     * Stores the personalized ads consent and restarts the main activity
     */
    @JavascriptInterface
    public void setPersonalized() {
        Toast.makeText(mContext, R.string.consent_msg, Toast.LENGTH_LONG).show();
        Calendar c = Calendar.getInstance();
        // Locale.US keeps digits and separators in ASCII whatever the device locale; the pattern
        // gives day, month, four-digit year and then 24-hour time to the second.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        String formattedDate = sdf.format(c.getTime());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = prefs.edit();
        // "consentDate" is overwritten by either consent method, so it holds the time of the
        // latest choice. Writing "consentPersonalized" leaves "consentNonPersonalized" as it was,
        // so both keys can read "accepted" once the user has picked each at some point.
        editor.putString("consentDate", formattedDate);
        editor.putString("consentPersonalized", "accepted");
        // commit writes synchronously and returns a success flag, which is ignored here; the
        // values are stored before the restart below begins.
        editor.commit();
        // A static setting held in memory for the running process, separate from the stored
        // preferences; this method sets 1 and setNonPersonalized sets 2.
        Config.INTER_AD_TYPE = 1;
        // Starting a new MainActivity and then finishing the hosting activity replaces the page
        // that asked for consent.
        Intent refresh = new Intent(mContext, MainActivity.class);
        mContext.startActivity(refresh);
        mActivity.finish();
    }

    /**
     * Script-callable; mirrors setPersonalized step for step, but records the key
     * "consentNonPersonalized" and sets the ad type to 2. The shared "consentDate" key is
     * overwritten in the same way.
     */
    @JavascriptInterface
    public void setNonPersonalized() {
        Toast.makeText(mContext, R.string.consent_msg, Toast.LENGTH_LONG).show();
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        String formattedDate = sdf.format(c.getTime());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("consentDate", formattedDate);
        editor.putString("consentNonPersonalized", "accepted");
        editor.commit();
        Config.INTER_AD_TYPE = 2;
        Intent refresh = new Intent(mContext, MainActivity.class);
        mContext.startActivity(refresh);
        mActivity.finish();
    }

    /**
     * Script-callable; returns at once, while the dialog is built later on the UI thread. imgURL
     * is used only inside the img src attribute, and it is escaped first.
     */
    @JavascriptInterface
    public void openZoomDialog(final String imgURL) {
            // Methods marked @JavascriptInterface are called on a WebView background thread, and
            // views and dialogs must be created on the UI thread, hence the hop.
            mActivity.runOnUiThread(new Runnable() {
            public void run() {
                Dialog d;
                // From API 21 the dialog takes the platform Material light alert theme; older
                // devices get the default dialog theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    d = new Dialog(mContext, android.R.style.Theme_Material_Light_Dialog_Alert);
                else
                    d = new Dialog(mContext);
                // Stored before the content is built, so closeZoomDialog on any bridge instance,
                // including the one added below, can reach it. Opening another dialog overwrites
                // the reference, so closeZoomDialog acts on the newest dialog only.
                zoomDialog = d;
                // Window features must be requested before setContentView, because the framework
                // refuses them once content has been added; this drops the title bar.
                d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                d.setContentView(R.layout.activity_zoom);
                // The layout must contain a WebView with this id, otherwise findViewById returns
                // null and the next line throws.
                WebView webview = d.findViewById(R.id.zoomview);
                // Script has to be on for the onload handler that sizes the body and wires up the
                // zoom buttons.
                webview.getSettings().setJavaScriptEnabled(true);
                // A separate bridge for the zoom page, built from the same context and activity.
                // Its scripts see the same methods under the name "Android" and share the static
                // dialog field.
                webview.addJavascriptInterface(new WebAppInterface(mContext, mActivity), "Android");

                // The URL sits inside single quotes in the markup. Escaping turns a quote into
                // &#39; so it cannot close the attribute: a'b becomes a&#39;b, and the browser
                // reads it back as a'b.
                String safeImgURL = escapeHtmlAttribute(imgURL);
                // Always replaced by one of the two branches below.
                String customHtml = "";
                // The value 1 selects a page with light text on a dark grey background and the
                // image dimmed to 70% brightness; any other value gets the page without that style
                // block.
                if (Config.INT_DARK_THEME == 1) {
                    // The onload script sets the body height to the image's rendered height and
                    // records the image's starting width as a cap. Plus adds 30 px while the width
                    // is below the cap; minus takes 30 px away while the width is above 100, and
                    // trims 30 px off the body height when it overflows. Starting at 220, minus
                    // gives 190, 160, 130 and 100, then stops; plus climbs back to 220 and no
                    // further.
                    customHtml = "<html><head><style type='text/css'>body{color: #fff; background-color: #1E1E1E;} img{filter: brightness(70%);}</style><script type='text/javascript'>window.onload = function(e){" +
                            "  heightVal = document.getElementById('zoom-img').offsetHeight;" +
                            "  document.getElementsByTagName('body')[0].setAttribute('style','height:' + heightVal + 'px');" +
                            "  imgMaxWidth = document.getElementById('zoom-img').width;" +
                            "  document.getElementById('zoom-plus').addEventListener('click', function() {" +
                            "    if(imgMaxWidth > document.getElementById('zoom-img').width) {" +
                            "       document.getElementById('zoom-img').width += 30;" +
                            "     }" +
                            "   });" +
                            "   document.getElementById('zoom-less').addEventListener('click', function() {" +
                            "     if(100 < document.getElementById('zoom-img').width) {" +
                            "       document.getElementById('zoom-img').width -= 30;" +
                            "       if(document.body.clientHeight < document.body.offsetHeight) {" +
                            "         document.getElementsByTagName('body')[0].setAttribute('style','height:' + (document.body.offsetHeight - 30) + 'px');" +
                            "       }" +
                            "     }" +
                            "   });" +
                            "};</script></head>";
                    // Two fixed round buttons, sized in viewport-width units, sit above the image
                    // layer through z-index 2. The image is centred in a flex box that scrolls
                    // both ways when the image is larger than the dialog. The ids zoom-plus,
                    // zoom-less and zoom-img must match the ones the onload script looks up.
                    customHtml = customHtml + "<body> <div style='position: fixed; z-index: 2;'>" +
                            "  <div id='zoom-plus' style='background-color: white; border-radius: 250px; border: 2px solid black; width: 9vw; height: 9vw; margin-bottom: 1vw; z-index: 2;'>" +
                            "   <span style='text-decoration: none; font-size: 8vw; line-height: 9vw; text-align: center; display: inline-block; width: 100%; z-index: 2; color: black;'>+</span>" +
                            "  </div>" +
                            "  <div id='zoom-less' style='background-color: white; border-radius: 250px; border: 2px solid black; width: 9vw; height: 9vw; margin-bottom: 1vw; z-index: 2;'>" +
                            "   <span style='text-decoration: none; font-size: 8vw; line-height: 9vw; text-align: center; display: inline-block; width: 100%; z-index: 2; color: black;'>-</span>" +
                            "  </div>" +
                            " </div>" +
                            " <div style='display: flex; align-items: center; text-align: center; height: 100%; width: 100%; left: 0; top: 0; background-color: rgba(0,0,0, 0.1); overflow-x: scroll; overflow-y: scroll; max-width: 100%; max-height: 100%; z-index: 1;' class='zoomable-overlay-content'>" +
                            "  <img style='margin: auto; z-index: 1;' id='zoom-img' src='" + safeImgURL + "'>" +
                            " </div></body></html>";
                }
                else {
                    // Same script as the dark branch, without the style block; a change to the
                    // zoom steps has to be made in both copies.
                    customHtml = "<html><head><script type='text/javascript'>window.onload = function(e){" +
                            "  heightVal = document.getElementById('zoom-img').offsetHeight;" +
                            "  document.getElementsByTagName('body')[0].setAttribute('style','height:' + heightVal + 'px');" +
                            "  imgMaxWidth = document.getElementById('zoom-img').width;" +
                            "  document.getElementById('zoom-plus').addEventListener('click', function() {" +
                            "    if(imgMaxWidth > document.getElementById('zoom-img').width) {" +
                            "       document.getElementById('zoom-img').width += 30;" +
                            "     }" +
                            "   });" +
                            "   document.getElementById('zoom-less').addEventListener('click', function() {" +
                            "     if(100 < document.getElementById('zoom-img').width) {" +
                            "       document.getElementById('zoom-img').width -= 30;" +
                            "       if(document.body.clientHeight < document.body.offsetHeight) {" +
                            "         document.getElementsByTagName('body')[0].setAttribute('style','height:' + (document.body.offsetHeight - 30) + 'px');" +
                            "       }" +
                            "     }" +
                            "   });" +
                            "};</script></head>";
                    // Same body markup as the dark branch, with the same ids and the same escaped
                    // image URL.
                    customHtml = customHtml + "<body> <div style='position: fixed; z-index: 2;'>" +
                            "  <div id='zoom-plus' style='background-color: white; border-radius: 250px; border: 2px solid black; width: 9vw; height: 9vw; margin-bottom: 1vw; z-index: 2;'>" +
                            "   <span style='text-decoration: none; font-size: 8vw; line-height: 9vw; text-align: center; display: inline-block; width: 100%; z-index: 2; color: black;'>+</span>" +
                            "  </div>" +
                            "  <div id='zoom-less' style='background-color: white; border-radius: 250px; border: 2px solid black; width: 9vw; height: 9vw; margin-bottom: 1vw; z-index: 2;'>" +
                            "   <span style='text-decoration: none; font-size: 8vw; line-height: 9vw; text-align: center; display: inline-block; width: 100%; z-index: 2; color: black;'>-</span>" +
                            "  </div>" +
                            " </div>" +
                            " <div style='display: flex; align-items: center; text-align: center; height: 100%; width: 100%; left: 0; top: 0; background-color: rgba(0,0,0, 0.1); overflow-x: scroll; overflow-y: scroll; max-width: 100%; max-height: 100%; z-index: 1;' class='zoomable-overlay-content'>" +
                            "  <img style='margin: auto; z-index: 1;' id='zoom-img' src='" + safeImgURL + "'>" +
                            " </div></body></html>";
                }

                // The page is built in memory from the strings above rather than read from a file,
                // and the MIME type names UTF-8 for the markup. It goes in as base64, so a '#' in
                // the style or in an escaped URL is not read as the start of a URL fragment.
                webview.loadData(Base64.encodeToString(customHtml.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP),
                        "text/html; charset=UTF-8", "base64");
                // The window layout is set after show: the width fills the screen and the height
                // wraps to the content.
                d.show();
                d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
    }

    /**
     * Escapes a value so it can be placed inside a quoted HTML attribute
     */
    private static String escapeHtmlAttribute(String value) {
        // Ampersand is replaced first so the entities added by later steps are not escaped again;
        // for example a'b&c becomes a&#39;b&amp;c. String.valueOf turns a null argument into the
        // text "null" instead of throwing.
        return String.valueOf(value)
                .replace("&", "&amp;")
                .replace("'", "&#39;")
                .replace("\"", "&quot;")
                .replace("<", "&lt;")
                .replace(">", "&gt;");
    }

    /**
     * Script-callable: closes the open zoom dialog, on the UI thread like openZoomDialog.
     */
    @JavascriptInterface
    public void closeZoomDialog() {
        // Dismissal is a view operation, so it is posted to the UI thread just as creation is.
        // Posts from the bridge run in order, so a close posted after an open acts on the dialog
        // that open created.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                // The field is null until a dialog has been opened, and the check makes a close
                // call before then do nothing.
                if (zoomDialog != null) zoomDialog.dismiss();
            }
        });
    }

    /**
     * Returns synchronously to the calling script as a JavaScript string of link markup; the page
     * decides where to insert it.
     */
    @JavascriptInterface
    public String getProvidersList() {

        // Each entry is one anchor ending in <br> and a newline. Splitting on "\n" therefore
        // yields one entry per element, and String.split drops the empty piece after the last
        // newline.
        String providersHtmlList = "<a href=\"https://www.google.com/policies/technologies/partner-sites/\">Google</a><br>\n" +
                "<a href=\"http://corp.aarki.com/privacy\">Aarki</a><br>\n" +
                "<a href=\"https://www.adacado.com/privacy-policy-april-25-2018/\">Adacado</a><br>\n" +
                "<a href=\"https://adara.com/2018/04/10/adara-gdpr-faq/\">Adara Media</a><br>\n" +
                "<a href=\"https://www.adclear.de/datenschutzerklaerung/\">AdClear</a><br>\n" +
                "<a href=\"http://theadex.com\">ADEX</a><br>\n" +
                "<a href=\"https://site.adform.com/uncategorized/product-and-services-privacy-policy/\">Adform</a><br>\n" +
                "<a href=\"https://www.adikteev.com/eu/privacy/\">Adikteev</a><br>\n" +
                "<a href=\"https://adledge.com/data-privacy/\">AdLedge</a><br>\n" +
                "<a href=\"http://adloox.com/disclaimer\">Adloox</a><br>\n" +
                "<a href=\"https://adludio.com/termsandconditions\">Adludio</a><br>\n" +
                "<a href=\"http://www.admaxim.com/admaxim-privacy-policy/\">AdMaxim</a><br>\n" +
                "<a href=\"https://www.admedo.com/privacy-policy\">Admedo</a><br>\n" +
                "<a href=\"https://admetrics.io/en/privacy_policy/\">Admetrics</a><br>\n" +
                "<a href=\"https://www.adobe.com/privacy/general-data-protection-regulation.html\">Adobe Advertising Cloud</a><br>\n" +
                "<a href=\"https://www.adroll.com/gdpr\">AdRoll, Inc.</a><br>\n" +
                "<a href=\"https://privacy.adtriba.com/\">AdTriba</a><br>\n" +
                "<a href=\"https://www.ad4mat.com/en/privacy/\">advanced STORE GmbH</a><br>\n" +
                "<a href=\"https://www.adventori.com/fr/avec-nous/mentions-legales/\">Adventori</a><br>\n" +
                "<a href=\"http://advolution.de/privacy.php\">advolution.control</a><br>\n" +
                "<a href=\"https://www.affili.net/uk/footeritem/privacy-policy\">affilinet</a><br>\n" +
                "<a href=\"http://www.akamai.com/compliance/privacy\">Akamai</a><br>\n" +
                "<a href=\"https://www.amazon.co.uk/gp/help/customer/display.html?nodeId=201909010\">Amazon</a><br>\n" +
                "<a href=\"https://www.amobee.com/trust/privacy-guidelines\">Amobee</a><br>\n" +
                "<a href=\"https://analights.com/docs/analights-consent-to-the-processing-of-personal-data-en.pdf\">Analights</a><br>\n" +
                "<a href=\"https://www.applovin.com/privacy\">AppLovin Corp.</a><br>\n" +
                "<a href=\"https://www.appnexus.com/en/company/platform-privacy-policy\">AppNexus</a><br>\n" +
                "<a href=\"https://www.arrivalist.com/privacy#gdpr\">Arrivalist</a><br>\n" +
                "<a href=\"http://privacy.audienceproject.com/for-users/\">AudienceProject</a><br>\n" +
                "<a href=\"http://www.aunica.com/privacy/privacy.html\">Aunica</a><br>\n" +
                "<a href=\"http://avocet.io/privacy-portal\">Avocet</a><br>\n" +
                "<a href=\"http://batch.ba/datenschutzerklarung/\">Batch Media</a><br>\n" +
                "<a href=\"https://www.xxxlutz.de/ocms/privacy\">BDSK Handels GmbH & Co. KG</a><br>\n" +
                "<a href=\"https://www.beeswax.com/privacy.html\">Beeswax</a><br>\n" +
                "<a href=\"http://betting.geniussports.com/connextra-service-terms-conditions/\">Betgenius</a><br>\n" +
                "<a href=\"http://www.bidswitch.com/privacy-policy/\">Bidswitch</a><br>\n" +
                "<a href=\"http://www.blis.com/privacy/\">Blismedia</a><br>\n" +
                "<a href=\"http://bombora.com/privacy\">Bombora</a><br>\n" +
                "<a href=\"https://www.booking.com/content/privacy.en-gb.html\">Booking.com</a><br>\n" +
                "<a href=\"https://c3metrics.com/privacy\">C3 Metrics</a><br>\n" +
                "<a href=\"http://cablato.com/privacy\">Cablato</a><br>\n" +
                "<a href=\"https://www.celtra.com/privacy-policy/\">Celtra</a><br>\n" +
                "<a href=\"https://www.centro.net/privacy-policy/\">Centro</a><br>\n" +
                "<a href=\"https://www.cint.com/participant-privacy-notice/\">Cint</a><br>\n" +
                "<a href=\"https://clinch.co/pages/privacy.html\">Clinch</a><br>\n" +
                "<a href=\"http://green.erne.co/assets/PolicyCT.pdf\">Cloud Technologies</a><br>\n" +
                "<a href=\"https://www.cloudflare.com/security-policy/\">Cloudflare</a><br>\n" +
                "<a href=\"https://www.commandersact.com/en/privacy/\">Commanders Act</a><br>\n" +
                "<a href=\"https://www.comscore.com/About-comScore/Privacy-Policy\">comScore</a><br>\n" +
                "<a href=\"https://www.conversantmedia.eu/legal/privacy-policy\">Conversant/CJ Affiliate</a><br>\n" +
                "<a href=\"https://www.google.com/policies/technologies/partner-sites/\">Google</a><br>\n" +
                "<a href=\"http://corp.aarki.com/privacy\">Aarki</a><br>\n" +
                "<a href=\"https://www.adacado.com/privacy-policy-april-25-2018/\">Adacado</a><br>\n" +
                "<a href=\"https://adara.com/2018/04/10/adara-gdpr-faq/\">Adara Media</a><br>\n" +
                "<a href=\"https://www.adclear.de/datenschutzerklaerung/\">AdClear</a><br>\n" +
                "<a href=\"http://theadex.com\">ADEX</a><br>\n" +
                "<a href=\"https://site.adform.com/uncategorized/product-and-services-privacy-policy/\">Adform</a><br>\n" +
                "<a href=\"https://www.adikteev.com/eu/privacy/\">Adikteev</a><br>\n" +
                "<a href=\"https://adledge.com/data-privacy/\">AdLedge</a><br>\n" +
                "<a href=\"http://adloox.com/disclaimer\">Adloox</a><br>\n" +
                "<a href=\"https://adludio.com/termsandconditions\">Adludio</a><br>\n" +
                "<a href=\"http://www.admaxim.com/admaxim-privacy-policy/\">AdMaxim</a><br>\n" +
                "<a href=\"https://www.admedo.com/privacy-policy\">Admedo</a><br>\n" +
                "<a href=\"https://admetrics.io/en/privacy_policy/\">Admetrics</a><br>\n" +
                "<a href=\"https://www.adobe.com/privacy/general-data-protection-regulation.html\">Adobe Advertising Cloud</a><br>\n" +
                "<a href=\"https://www.adroll.com/gdpr\">AdRoll, Inc.</a><br>\n" +
                "<a href=\"https://privacy.adtriba.com/\">AdTriba</a><br>\n" +
                "<a href=\"https://www.ad4mat.com/en/privacy/\">advanced STORE GmbH</a><br>\n" +
                "<a href=\"https://www.adventori.com/fr/avec-nous/mentions-legales/\">Adventori</a><br>\n" +
                "<a href=\"http://advolution.de/privacy.php\">advolution.control</a><br>\n" +
                "<a href=\"https://www.affili.net/uk/footeritem/privacy-policy\">affilinet</a><br>\n" +
                "<a href=\"http://www.akamai.com/compliance/privacy\">Akamai</a><br>\n" +
                "<a href=\"https://www.amazon.co.uk/gp/help/customer/display.html?nodeId=201909010\">Amazon</a><br>\n" +
                "<a href=\"https://www.amobee.com/trust/privacy-guidelines\">Amobee</a><br>\n" +
                "<a href=\"https://analights.com/docs/analights-consent-to-the-processing-of-personal-data-en.pdf\">Analights</a><br>\n" +
                "<a href=\"https://www.applovin.com/privacy\">AppLovin Corp.</a><br>\n" +
                "<a href=\"https://www.appnexus.com/en/company/platform-privacy-policy\">AppNexus</a><br>\n" +
                "<a href=\"https://www.arrivalist.com/privacy#gdpr\">Arrivalist</a><br>\n" +
                "<a href=\"http://privacy.audienceproject.com/for-users/\">AudienceProject</a><br>\n" +
                "<a href=\"http://www.aunica.com/privacy/privacy.html\">Aunica</a><br>\n" +
                "<a href=\"http://avocet.io/privacy-portal\">Avocet</a><br>\n" +
                "<a href=\"http://batch.ba/datenschutzerklarung/\">Batch Media</a><br>\n" +
                "<a href=\"https://www.xxxlutz.de/ocms/privacy\">BDSK Handels GmbH & Co. KG</a><br>\n" +
                "<a href=\"https://www.beeswax.com/privacy.html\">Beeswax</a><br>\n" +
                "<a href=\"http://betting.geniussports.com/connextra-service-terms-conditions/\">Betgenius</a><br>\n" +
                "<a href=\"http://www.bidswitch.com/privacy-policy/\">Bidswitch</a><br>\n" +
                "<a href=\"http://www.blis.com/privacy/\">Blismedia</a><br>\n" +
                "<a href=\"http://bombora.com/privacy\">Bombora</a><br>\n" +
                "<a href=\"https://www.booking.com/content/privacy.en-gb.html\">Booking.com</a><br>\n" +
                "<a href=\"https://c3metrics.com/privacy\">C3 Metrics</a><br>\n" +
                "<a href=\"http://cablato.com/privacy\">Cablato</a><br>\n" +
                "<a href=\"https://www.celtra.com/privacy-policy/\">Celtra</a><br>\n" +
                "<a href=\"https://www.centro.net/privacy-policy/\">Centro</a><br>\n" +
                "<a href=\"https://www.cint.com/participant-privacy-notice/\">Cint</a><br>\n" +
                "<a href=\"https://clinch.co/pages/privacy.html\">Clinch</a><br>\n" +
                "<a href=\"http://green.erne.co/assets/PolicyCT.pdf\">Cloud Technologies</a><br>\n" +
                "<a href=\"https://www.cloudflare.com/security-policy/\">Cloudflare</a><br>\n" +
                "<a href=\"https://www.commandersact.com/en/privacy/\">Commanders Act</a><br>\n" +
                "<a href=\"https://www.comscore.com/About-comScore/Privacy-Policy\">comScore</a><br>\n" +
                "<a href=\"https://www.conversantmedia.eu/legal/privacy-policy\">Conversant/CJ Affiliate</a><br>\n" +
                "<a href=\"https://www.google.com/policies/technologies/partner-sites/\">Google</a><br>\n" +
                "<a href=\"http://corp.aarki.com/privacy\">Aarki</a><br>\n" +
                "<a href=\"https://www.adacado.com/privacy-policy-april-25-2018/\">Adacado</a><br>\n" +
                "<a href=\"https://adara.com/2018/04/10/adara-gdpr-faq/\">Adara Media</a><br>\n" +
                "<a href=\"https://www.adclear.de/datenschutzerklaerung/\">AdClear</a><br>\n" +
                "<a href=\"http://theadex.com\">ADEX</a><br>\n" +
                "<a href=\"https://site.adform.com/uncategorized/product-and-services-privacy-policy/\">Adform</a><br>\n" +
                "<a href=\"https://www.adikteev.com/eu/privacy/\">Adikteev</a><br>\n" +
                "<a href=\"https://adledge.com/data-privacy/\">AdLedge</a><br>\n" +
                "<a href=\"http://adloox.com/disclaimer\">Adloox</a><br>\n" +
                "<a href=\"https://adludio.com/termsandconditions\">Adludio</a><br>\n" +
                "<a href=\"http://www.admaxim.com/admaxim-privacy-policy/\">AdMaxim</a><br>\n" +
                "<a href=\"https://www.admedo.com/privacy-policy\">Admedo</a><br>\n" +
                "<a href=\"https://admetrics.io/en/privacy_policy/\">Admetrics</a><br>\n" +
                "<a href=\"https://www.adobe.com/privacy/general-data-protection-regulation.html\">Adobe Advertising Cloud</a><br>\n" +
                "<a href=\"https://www.adroll.com/gdpr\">AdRoll, Inc.</a><br>\n" +
                "<a href=\"https://privacy.adtriba.com/\">AdTriba</a><br>\n";

        // The string above names some providers two or three times; each line is returned once, in order.
        return TextUtils.join("\n", new LinkedHashSet<>(Arrays.asList(providersHtmlList.split("\n"))));
    }
}
