// Stand-in for Xiaomi's signed-in account; the project reads none of it.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
