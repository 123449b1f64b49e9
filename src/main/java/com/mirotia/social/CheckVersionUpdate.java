/*
 * Compares the installed app's version name with the version scraped from its Play Store page and,
 * if the store one is newer, shows a dialog that opens the store listing. The constructor starts
 * an AsyncTask at once. checkUpdate runs in the background, fetching the page with Jsoup and
 * building a ResultHandler, and onPostExecute builds the dialog on the UI thread. The dialog
 * cannot be dismissed with back or an outside touch. With forceUpdate it also has no Cancel
 * button, so Update is its only button.
 */
package com.mirotia.social;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class CheckVersionUpdate {

    boolean forceUpdate;

    public CheckVersionUpdate(Activity context, boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        // The application's package name is used both to read the installed version and to build
        // both store URLs.
        String packageName = context.getApplicationContext().getPackageName();
        new CheckNewVersion(context).execute(packageName);
    }

    private class CheckNewVersion extends AsyncTask<String, Integer, ResultHandler> {

        private Context context;

        public CheckNewVersion(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ResultHandler doInBackground(String... packageNames) {
            // This runs off the UI thread because checkUpdate does a blocking network fetch. Only
            // the first package name is used.
            return checkUpdate(context, packageNames[0]);
        }

        @Override
        protected void onPostExecute(final ResultHandler result) {
            // A null result means the check failed, so no dialog is shown; nor once the activity
            // is finishing or destroyed.
            if (result != null && result.hasNewVersion && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Update New Version " + result.versionName);

                builder.setCancelable(false);
                builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Opens the listing for the same package that was checked, in whichever
                        // app handles the URL.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + result.packageName));
                        context.startActivity(browserIntent);
                    }
                });
                // Cancel only closes the dialog. Nothing is stored, so a new CheckVersionUpdate
                // checks and asks again.
                if (!forceUpdate) {
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                }
                // feature has one line for each recent-change block, or is empty when the page has
                // none.
                builder.setMessage("New Features: \n" + result.feature);

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        }
    }

    /**
     * Returns null on any exception. That covers a missing package, a network error or timeout, a
     * page with no softwareVersion element (first() then returns null and ownText throws), and a
     * version part that is not a number.
     */
    private ResultHandler checkUpdate(Context context, String packageName) {
        try {
            String curVersion = context.getPackageManager()
                    .getPackageInfo(packageName, 0).versionName;
            // The store.url system property can replace the base URL. The package name and an
            // English locale are appended, and the fetch gives up after 30 seconds.
            Document document = Jsoup
                    .connect(
                            System.getProperty("store.url", "https://play.google.com/store/apps/details?id=")
                                    + packageName + "&hl=en").timeout(30000)
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com").get();
            Elements elementFeatures = document.select("div[class=recent-change]");
            StringBuilder stringBuilder = new StringBuilder();
            // Jsoup's select returns an empty list when nothing matches, so the loop runs zero
            // times and feature is empty.
            if (elementFeatures != null) {
                for (int i = 0; i < elementFeatures.size(); i++) {
                    stringBuilder.append(elementFeatures.get(i).ownText());
                    stringBuilder.append("\n");
                }
            }
            String newVersion = document.select("div[itemprop=softwareVersion]").first().ownText();
            // Only a strictly greater store version counts, so equal versions show no dialog.
            boolean hasNewVersion = value(curVersion) < value(newVersion);
            return new ResultHandler(hasNewVersion, stringBuilder.toString(), newVersion, packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public class ResultHandler {
        public boolean hasNewVersion;
        public String feature;
        public String versionName;
        public String packageName;

        public ResultHandler(boolean hasNewVersion, String feature, String versionName, String packageName) {
            this.hasNewVersion = hasNewVersion;
            this.feature = feature;
            this.versionName = versionName;
            this.packageName = packageName;
        }
    }

    // turns a dotted version string into a number, each part weighted by 100
    private long value(String string) {
        string = string.trim();
        if (string.contains(".")) {
            // Splits at the last dot and recurses. "1.2.3" gives value("1.2")*100 + 3 = (1*100 +
            // 2)*100 + 3 = 10203, and "1.10" gives 110, which beats 109 for "1.9". A non-numeric
            // part makes Long.valueOf throw NumberFormatException.
            final int index = string.lastIndexOf(".");
            return value(string.substring(0, index)) * 100 + value(string.substring(index + 1));
        } else {
            return Long.valueOf(string);
        }
    }
}
