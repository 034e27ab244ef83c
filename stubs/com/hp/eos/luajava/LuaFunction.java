// Stand-in for the Lua host's reference to a Lua function (not served): the host, or a test playing
// its part, hands in the code to run.
package com.hp.eos.luajava;

public interface LuaFunction {
    void executeWithoutReturnValue();
}
