// Stand-in for the cocos2d-x engine's Lua bridge: the engine is not rebuilt here. It keeps the
// string that each Lua function handle was last called with, so a run can see it.
package org.cocos2dx.lib;

import java.util.HashMap;
import java.util.Map;

public class Cocos2dxLuaJavaBridge {
	public static final Map<Integer, String> called = new HashMap<Integer, String>();

	/**
	 * Only records the value, unlike cocos2d-x, whose native call runs the Lua function.
	 */
	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		called.put(luaFunctionId, value);
		return 0;
	}
}
