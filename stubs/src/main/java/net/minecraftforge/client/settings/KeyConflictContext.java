// Stand-in for Forge's KeyConflictContext: the host counts an IN_GAME key only while no screen is open.
package net.minecraftforge.client.settings;

public enum KeyConflictContext { IN_GAME }
