// Stand-in for the Lua host framework's utilities (not served). The Lua registry is not rebuilt,
// so releasing a function's reference leaves nothing to free here.
package com.hp.eos.android.utils;

import com.hp.eos.luajava.LuaFunction;

public class OSUtils {
    public static void unref(LuaFunction function) {
    }
}
