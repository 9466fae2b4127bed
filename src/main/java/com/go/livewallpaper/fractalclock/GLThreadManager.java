package com.go.livewallpaper.fractalclock;

final class GLThreadManager {
	private GLThread owner;
	
	GLThreadManager(GLThread thread) {
		this.owner = thread;
	}
	
	public final synchronized void threadExiting(GLThread thread) {
		thread.exited = true;
		if (owner.eglOwner == thread) {
			owner.eglOwner = null;
		}
		notifyAll();
	}
	
	public final synchronized void releaseEgl(GLThread thread) {
		if(owner.eglOwner == thread) {
			owner.eglOwner = null;
		}
		notifyAll();
	}
	
	public final synchronized boolean tryAcquireEgl(GLThread thread) {
		boolean result;
		if(owner.eglOwner == thread || owner.eglOwner == null) {
			owner.eglOwner = thread;
			notifyAll();
			result = true;
		} else {
			result = false;
		}
		
		return result;
	}
}
