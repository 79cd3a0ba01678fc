package android.support.v4.a;

import android.app.Activity;

/** Stand-in for the support library's ActivityCompat under its short name: the framework's permission calls. */
public class a_2 {

    /** Whether to show the user why the permission is asked for. */
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /** Asks for the permissions; the answer comes to the activity's onRequestPermissionsResult. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
