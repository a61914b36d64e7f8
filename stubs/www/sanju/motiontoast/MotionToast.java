// Stand-in for MotionToast (not served here): darkToast shows the title and the message in a dark
// toast, in the given font and at the given gravity.
package www.sanju.motiontoast;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;
import android.widget.Toast;

public class MotionToast {
    public static final Companion Companion = new Companion();

    public static class Companion {
        /**
         * Ignores style, unlike MotionToast; a duration over 2000 gives a long toast, else a short
         * one.
         */
        public void darkToast(Activity context, String title, String message, MotionToastStyle style,
                              int position, long duration, Typeface font) {
            TextView text = new TextView(context);
            text.setText(title + "\n" + message);
            text.setTypeface(font);
            text.setTextColor(Color.WHITE);
            text.setBackgroundColor(0xFF323232);
            text.setPadding(32, 24, 32, 24);
            Toast toast = new Toast(context);
            toast.setView(text);
            toast.setGravity(position, 0, 0);
            toast.setDuration(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
