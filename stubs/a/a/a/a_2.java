package a.a.a;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Stand-in for the progress toast library, which no registry serves: a toast at the top of the
 * screen that shows its text while the work runs, then gives way to a success or an error toast.
 */
public class a_2 {

    public static final String SUCCESS = "Done";
    public static final String ERROR = "Something went wrong";

    private final Context context;
    private String text = "";
    private int offset;
    private Toast shown;

    public a_2(Context context) {
        this.context = context;
    }

    /** The text shown while the work runs. */
    public void a(String text) {
        this.text = text;
    }

    /** The toast's offset from the top of the screen, in pixels. */
    public void a(int offset) {
        this.offset = offset;
    }

    /** Shows the text while the work runs. */
    public void a() {
        show(text, Toast.LENGTH_LONG);
    }

    /** The work succeeded. */
    public void b() {
        show(SUCCESS, Toast.LENGTH_SHORT);
    }

    /** The work failed. */
    public void c() {
        show(ERROR, Toast.LENGTH_SHORT);
    }

    private void show(String message, int duration) {
        if (shown != null) {
            shown.cancel();
        }
        shown = Toast.makeText(context, message, duration);
        shown.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, offset);
        shown.show();
    }
}
