// Stand-in for the support library's dialog fragment, here under its shortened name, on
// android.app.DialogFragment: c(Bundle) builds the dialog that the fragment shows, and i() is the
// activity that it is shown in.
package android.support.v4.a;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class g extends DialogFragment {

    public Dialog c(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return c(savedInstanceState);
    }

    public final Activity i() {
        return getActivity();
    }
}
