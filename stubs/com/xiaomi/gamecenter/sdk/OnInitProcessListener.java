// Stand-in for Xiaomi's game-centre init callback.
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
    void finishInitProcess(List<String> processItems, int errorCode);

    void onMiSplashEnd();
}
