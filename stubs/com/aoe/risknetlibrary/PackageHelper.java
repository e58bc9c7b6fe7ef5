// Working replacement, on PackageManager, for the package helper of an outside library that can't
// be had here.
package com.aoe.risknetlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class PackageHelper {

    private static final int REQUEST_OPEN_MAIN_APP = 1;

    /**
     * The installed app's launch intent, or null when it is not installed or has none.
     */
    public static Intent getAppIntent(Context context, String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    /**
     * The activities that handle the action.
     */
    public static List<ResolveInfo> queryActivities(Context context, String action) {
        return context.getPackageManager().queryIntentActivities(new Intent(action), 0);
    }

    /**
     * Whether the package named by the app's string resource main_pack is installed.
     */
    public static boolean isMainAppInstalled(Context context) {
        int id = context.getResources().getIdentifier("main_pack", "string", context.getPackageName());
        try {
            context.getPackageManager().getPackageInfo(context.getString(id), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the package's activity for the action, for a result when asked; when none handles
     * it, opens the package's store page instead.
     */
    public static void openMainApp(Activity activity, boolean forResult, String packageName, String action) {
        Intent intent = new Intent(action).setPackage(packageName);
        if (activity.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } else if (forResult) {
            activity.startActivityForResult(intent, REQUEST_OPEN_MAIN_APP);
        } else {
            activity.startActivity(intent);
        }
    }
}
