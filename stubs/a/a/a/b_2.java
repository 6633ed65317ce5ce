package a.a.a;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for a styled-toast library (not served here), named as its callers name it: each call
 * makes a plain Toast with the message.
 */
public class b_2 {
    public static Toast a(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast b(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast b(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
