// Stand-in for the support library's activity base class, here under its shortened name: the
// screens need no more of it than a plain android.app.Activity.
package android.support.v7.a;

import android.app.Activity;

public class b extends Activity {
}
