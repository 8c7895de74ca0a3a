package xyz.haoshoku.nick.api;

import java.util.Map;
import java.util.WeakHashMap;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Stand-in for the NickAPI server plugin (it cannot be had here): per player, the nick, skin,
 * profile name and unique id that are set and reset; refreshPlayer prints the player's look on
 * the console, as other players would see it.
 */
public class NickAPI {

    private static final int NICK = 0;
    private static final int SKIN = 1;
    private static final int PROFILE_NAME = 2;
    private static final int UNIQUE_ID = 3;
    private static final Map<Player, String[]> LOOKS = new WeakHashMap<>();

    public static void nick(Player p, String name) {
        look(p)[NICK] = name;
    }

    public static void setSkin(Player p, String name) {
        look(p)[SKIN] = name;
    }

    public static void setGameProfileName(Player p, String name) {
        look(p)[PROFILE_NAME] = name;
    }

    /** The unique id that belongs to the given name. */
    public static void setUniqueId(Player p, String name) {
        look(p)[UNIQUE_ID] = name;
    }

    public static void resetNick(Player p) {
        look(p)[NICK] = null;
    }

    public static void resetSkin(Player p) {
        look(p)[SKIN] = null;
    }

    public static void resetGameProfileName(Player p) {
        look(p)[PROFILE_NAME] = null;
    }

    public static void resetUniqueId(Player p) {
        look(p)[UNIQUE_ID] = null;
    }

    public static boolean isNicked(Player p) {
        return look(p)[NICK] != null;
    }

    /** The account name, whatever the nick. */
    public static String getOriginalName(Player p) {
        return p.getName();
    }

    public static String getNickName(Player p) {
        return shown(p, NICK);
    }

    public static void refreshPlayer(Player p) {
        Bukkit.getServer().log("[nick] " + p.getName() + " is seen as " + shown(p, NICK) + " (skin " + shown(p, SKIN) + ", profile "
                + shown(p, PROFILE_NAME) + ", id " + Bukkit.getOfflinePlayer(shown(p, UNIQUE_ID)).getPlayerProfile().getUniqueId() + ")");
    }

    /** The value set for the player, or the account's own when none is. */
    private static String shown(Player p, int part) {
        return look(p)[part] == null ? p.getName() : look(p)[part];
    }

    private static String[] look(Player p) {
        return LOOKS.computeIfAbsent(p, k -> new String[4]);
    }
}
