// Stand-in for RxTool's RxActivityTool: starting activities; finishing the top of its own activity stack.
package com.vondear.rxtool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class RxActivityTool {
    /** Starts goal; the calling screen stays (callers finish it themselves). */
    public static void skipActivity(Context context, Class<?> goal) {
        skipActivity(context, goal, null);
    }

    public static void skipActivity(Context context, Class<?> goal, Bundle bundle) {
        Intent intent = new Intent(context, goal);
        if (bundle != null) intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /** Finishes the top of RxTool's own activity stack, not the caller. This app never adds to that
     *  stack (it calls no addActivity), so there is nothing to finish. */
    public static void finishActivity() {
    }
}
