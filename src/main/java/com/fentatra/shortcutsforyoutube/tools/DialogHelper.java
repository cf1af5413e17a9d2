/*
 * Shows simple one-button alert dialogs for the app's notices to the user. Each public method
 * loads its message from string resources and passes it to ShowNotification. ShowNotification
 * builds an AlertDialog titled with the full app name and the small app icon, then shows it at
 * once. The context must be able to host a dialog, such as an Activity.
 */
package com.fentatra.shortcutsforyoutube.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.fentatra.shortcutsforyoutube.R;

public class DialogHelper {



    public static void DirectStart(Context context) {
        final String text = context.getString(R.string.direct_start_dialog_text);
        ShowNotification(context, text);
    }
    public static void NoDataAtHomeScren(Context context) {
        final String text = context.getString(R.string.no_data_at_home_screen_dialog_text);
        ShowNotification(context,text);
    }


    public static void NoInternet(Context context) {
        final String text = context.getString(R.string.no_internet_connection);
        ShowNotification(context, text);
    }


    public static void SharingISNotFromYouTube(Context context) {
        final String text = context.getString(R.string.share_please_from_youtube);
        ShowNotification(context,text);
    }




    private static void ShowNotification(Context context, String mainText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.app_name_full));
        builder.setMessage(mainText);
        builder.setIcon(R.drawable.shortcuts_for_you_tube_small);
        // The listener does nothing because AlertDialog dismisses itself when a button is pressed,
        // so OK only closes the notice.
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


}
