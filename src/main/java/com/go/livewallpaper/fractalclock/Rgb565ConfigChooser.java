package com.go.livewallpaper.fractalclock;

public final class Rgb565ConfigChooser extends ComponentSizeChooser {

    public Rgb565ConfigChooser() {
		redSize = 5;
		greenSize = 6;
		blueSize = 5;
	}
}
