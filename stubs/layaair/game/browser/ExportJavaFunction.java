// Stand-in for the LayaAir engine's bridge to the game's JS: logs what would go back to JS.
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    public static void CallBackToJS(Object cls, String method, Object value) {
        // Unlike LayaAir, no JS callback runs and cls is ignored.
        Log.i("CallBackToJS", method + ":" + value);
    }
}
