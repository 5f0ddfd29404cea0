/* Stand-in for the Cocos2d-x engine's renderer: the engine draws nothing here. */
package org.cocos2dx.lib;

public class Cocos2dxRenderer {
}
