package org.bukkit;

/** Stand-in for the Spigot API's Sound (no Minecraft server can be had here): the sounds SohranSMP plays. */
public enum Sound {
    AMBIENT_CRIMSON_FOREST_MOOD, BLOCK_ANVIL_PLACE, BLOCK_ANVIL_USE, BLOCK_BEACON_ACTIVATE, BLOCK_ENCHANTMENT_TABLE_USE,
    BLOCK_END_PORTAL_FRAME_FILL, BLOCK_NOTE_BLOCK_BASS, ENTITY_WITHER_SPAWN, ITEM_GOAT_HORN_SOUND_3
}
