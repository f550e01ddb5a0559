// Stand-in for the support library's up-navigation helper, here under its shortened name: a(Activity)
// goes up to the parent activity that the manifest names, clearing what is above it.
package android.support.v4.a;

import android.app.Activity;
import android.content.Intent;

public final class w {

    public static void a(Activity activity) {
        Intent up = activity.getParentActivityIntent();
        up.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(up);
        activity.finish();
    }
}
