// Stand-in for Forge's TickEvent: the client tick that the host posts after each command.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class TickEvent extends Event {
    /**
     * No phase field; Forge posts this for START and END.
     */
    public static class ClientTickEvent extends TickEvent {
    }
}
