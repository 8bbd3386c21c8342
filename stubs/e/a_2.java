// Stand-in for androidx.activity.result.ActivityResult (minified name e.a_2; androidx.activity is served
// only as an AAR): a is the result code, b the returned data.
package e;

import android.content.Intent;

public final class a_2 {
    public final int a;
    public final Intent b;

    public a_2(int resultCode, Intent data) {
        this.a = resultCode;
        this.b = data;
    }
}
