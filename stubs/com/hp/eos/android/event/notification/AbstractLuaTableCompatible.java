// Stand-in for the Lua host framework's base of objects exposed to Lua as tables (not served).
package com.hp.eos.android.event.notification;

public abstract class AbstractLuaTableCompatible {
}
