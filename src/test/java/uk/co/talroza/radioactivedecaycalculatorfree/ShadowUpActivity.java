package uk.co.talroza.radioactivedecaycalculatorfree;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * Robolectric hands navigateUpTo to a system service that it doesn't have. This does the system's
 * part for a parent lower in the same task: it clears the task down to the parent, starts that
 * anew and finishes this screen.
 */
@Implements(Activity.class)
public class ShadowUpActivity extends ShadowActivity {

    @RealObject
    private Activity activity;

    @Implementation
    protected boolean navigateUpTo(Intent upIntent) {
        activity.startActivity(new Intent(upIntent).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        activity.finish();
        return true;
    }
}
