// Part of the phone's stand-in (stubs/host): hands out libGDX's desktop GL20, which is
// package-private, for the OpenGL context that the current thread holds.
package com.badlogic.gdx.backends.lwjgl3;

import com.badlogic.gdx.graphics.GL20;

public final class HostGL20 {

	private HostGL20() {
	}

	public static GL20 create() {
		return new Lwjgl3GL20();
	}
}
