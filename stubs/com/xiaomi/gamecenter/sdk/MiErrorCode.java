// Stand-in for Xiaomi's game-centre result codes.
package com.xiaomi.gamecenter.sdk;

public class MiErrorCode {
    public static final int MI_SUCCESS = 0;
}
