package com.go.livewallpaper.downloadGL;

/**
 * Names of the extras that the theme pages hand each other.
 */
public final class ExtraKeys {
	public static final String FLAG_KEY = "com.go.livewallpaper.downloadGL.FLAG";

	private ExtraKeys() {
	}
}
