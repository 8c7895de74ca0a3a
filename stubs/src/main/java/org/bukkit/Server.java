package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.md_5.bungee.api.ChatColor;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import xyz.haoshoku.nick.api.NickAPI;

/**
 * Stand-in for the Minecraft server (none can be had here): it loads the plugin from plugin.yml,
 * keeps one world, the online players and the scheduled tasks, and reads players' actions from a
 * console, one a line (see README.md). Whatever players and the world get is printed.
 */
public class Server {

    public final World world = new World();
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final Set<String> ops = new HashSet<>();
    public final List<BukkitRunnable> tasks = new ArrayList<>();
    public final JavaPlugin plugin;
    private final PluginManager pluginManager = new PluginManager();
    private final PrintStream out;
    private long currentTick;

    /** Starts a server whose plugin keeps its files in dataFolder, printing to out. */
    public Server(File dataFolder, PrintStream out) throws IOException, ReflectiveOperationException {
        this.out = out;
        Bukkit.server = this;
        plugin = JavaPlugin.load(this, dataFolder);
        log("[server] " + plugin.getName() + " enabled");
    }

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        Server server = new Server(new File("plugins/SohranSMP"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (!line.isBlank() && !line.startsWith("#")) {
                try {
                    server.handle(line);
                } catch (RuntimeException e) {
                    e.printStackTrace(server.out);
                }
            }
        }
        server.stop();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public long getCurrentTick() {
        return currentTick;
    }

    /** Prints a line on the console, colour codes taken out. */
    public void log(String line) {
        out.println(ChatColor.stripColor(line));
    }

    /** One console action: join, quit, op, wait, or a player's name and what the player does. */
    public void handle(String line) {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "join" -> join(words[1]);
            case "quit" -> quit(words[1]);
            case "op" -> ops.add(words[1]);
            case "wait" -> waitTicks(Long.parseLong(words[1]));
            default -> {
                Player p = players.get(words[0]);
                if (p == null || words.length < 2) {
                    log("[server] unknown action or player not online: " + line);
                } else {
                    act(p, words);
                }
            }
        }
    }

    public Player join(String name) {
        // Each join makes a new Player at the world spawn, unlike a real server, which restores a
        // returning player's saved position, inventory and effects.
        Player p = new Player(name, world.getSpawnLocation());
        players.put(name, p);
        world.getEntities().add(p);
        PlayerJoinEvent event = pluginManager.callEvent(new PlayerJoinEvent(p, "§e" + name + " joined the game"));
        if (event.getJoinMessage() != null) {
            Bukkit.broadcastMessage(event.getJoinMessage());
        }
        return p;
    }

    public void quit(String name) {
        Player p = players.get(name);
        if (p != null) {
            pluginManager.callEvent(new PlayerQuitEvent(p));
            players.remove(name);
            world.getEntities().remove(p);
            log("[server] " + name + " left the game");
        }
    }

    /** Advances the server by that many ticks, running the tasks that come due, then prints the particles and the time. */
    public void waitTicks(long ticks) {
        for (long i = 0; i < ticks; i++) {
            // Only the tick counter moves; world time changes only through setTime, unlike a real
            // server, where the daylight cycle advances it every tick by default.
            currentTick++;
            for (BukkitRunnable task : new ArrayList<>(tasks)) {
                if (!task.tick(currentTick)) {
                    tasks.remove(task);
                }
            }
        }
        log("[world] particles " + world.particles + ", time " + world.getTime() + (world.hasStorm() ? ", storm" : ""));
        world.particles.clear();
    }

    /** Disables the plugin and drops its tasks. */
    public void stop() {
        plugin.onDisable();
        tasks.clear();
        log("[server] stopped");
    }

    /** Types a command as the player; a command that returns false sends its usage. */
    public void command(Player p, String line) {
        String[] words = line.substring(1).split("\\s+");
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            p.sendMessage("Unknown command. Type \"/help\" for help.");
        } else if (!command.getExecutor().onCommand(p, command, words[0], Arrays.copyOfRange(words, 1, words.length))
                && !command.getUsage().isEmpty()) {
            p.sendMessage(command.getUsage().replace("<command>", words[0]));
        }
    }

    private void act(Player p, String[] words) {
        ItemStack hand = p.getInventory().getItemInMainHand();
        switch (words[1]) {
            case "tp" -> p.teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
            case "use" -> use(p, hand, Action.RIGHT_CLICK_AIR);
            case "hit" -> use(p, hand, Action.LEFT_CLICK_AIR);
            case "swap" -> {
                p.getInventory().setItemInMainHand(p.getInventory().getItemInOffHand());
                p.getInventory().setItemInOffHand(hand);
            }
            case "place" -> place(p, hand);
            case "pickup" -> {
                for (Entity e : new ArrayList<>(world.getEntities())) {
                    // Picks up every item within 10 blocks at once, much farther than a real
                    // player's pickup reach.
                    if (e instanceof Item item && e.getLocation().distance(p.getLocation()) <= 10) {
                        world.getEntities().remove(e);
                        p.getInventory().addItem(item.getItemStack());
                        log("[" + p.getName() + "] picks up " + item.getItemStack());
                    }
                }
            }
            case "die" -> {
                PlayerDeathEvent event = pluginManager.callEvent(new PlayerDeathEvent(p, new ArrayList<>(p.getInventory().getContents())));
                log("[server] " + p.getName() + " died");
                p.getInventory().clear();
                p.potionEffects.clear();
                event.getDrops().forEach(drop -> world.dropItemNaturally(p.getLocation(), drop));
            }
            case "info" -> log("[" + p.getName() + "] display name " + p.getDisplayName() + ", nick " + NickAPI.getNickName(p)
                    + ", max health " + p.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue() + ", effects " + p.potionEffects.values()
                    + ", exp " + p.exp + ", at " + p.getLocation() + ", inventory " + p.getInventory().getContents());
            default -> {
                if (words[1].startsWith("/")) {
                    command(p, String.join(" ", Arrays.copyOfRange(words, 1, words.length)));
                } else {
                    log("[server] unknown action: " + words[1]);
                }
            }
        }
    }

    /** Clicks in the air with the main hand; a right click that the main hand's event leaves uncancelled goes on to the off hand. */
    private void use(Player p, ItemStack hand, Action action) {
        ItemStack offHand = p.getInventory().getItemInOffHand();
        if (!pluginManager.callEvent(new PlayerInteractEvent(p, action, hand.getType() == Material.AIR ? null : hand)).isCancelled()
                && action == Action.RIGHT_CLICK_AIR && offHand.getType() != Material.AIR) {
            pluginManager.callEvent(new PlayerInteractEvent(p, action, offHand));
        }
    }

    /** Right-clicks the nearest armor stand; unless the event is cancelled, one held item goes onto its head. */
    private void place(Player p, ItemStack hand) {
        ArmorStand stand = (ArmorStand) world.getEntities().stream().filter(e -> e instanceof ArmorStand)
                .min(Comparator.comparingDouble(e -> e.getLocation().distance(p.getLocation()))).orElse(null);
        if (stand == null) {
            log("[server] no armor stand");
        } else if (!pluginManager.callEvent(new PlayerArmorStandManipulateEvent(p, stand)).isCancelled() && hand.getType() != Material.AIR) {
            ItemStack one = hand.clone();
            one.setAmount(1);
            hand.setAmount(hand.getAmount() - 1);
            // Overwrites any helmet already on the stand; in the game, a right click with an item
            // swaps the stand's old helmet into the player's hand.
            stand.getEquipment().setHelmet(one);
        }
    }
}
