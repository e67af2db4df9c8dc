// Stand-in for the Bukkit 1.8.8 server, not the real one: only what the plug-in calls (see README).
package org.bukkit.event;

public abstract class Event {

	/** Kept here for the events that implement Cancellable. */
	protected boolean cancelled;
}
