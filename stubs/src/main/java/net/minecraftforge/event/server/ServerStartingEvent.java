// Stand-in for Forge 47 (not served here): the server is starting, on the game bus.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

public class ServerStartingEvent extends Event {
}
