package org.bukkit.inventory.meta;

import org.bukkit.profile.PlayerProfile;

/** Stand-in for the Spigot API's SkullMeta (no Minecraft server can be had here): a head's owner profile. */
public class SkullMeta extends ItemMeta {

    private PlayerProfile ownerProfile;

    public PlayerProfile getOwnerProfile() {
        return ownerProfile;
    }

    public void setOwnerProfile(PlayerProfile ownerProfile) {
        this.ownerProfile = ownerProfile;
    }

    @Override
    protected Object[] values() {
        return new Object[] {super.values(), ownerProfile};
    }
}
