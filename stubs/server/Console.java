// Stand-in for a Minecraft server, run from the console. It loads the plug-in that plugin.yml on
// the classpath names, with its data under plugins/ in the current folder, and has one player,
// Steve, an operator in world "world" at 0 64 0. Each line of standard input is a command
// ("/<label> <args...>"), a move ("move X Y Z") or else chat; at the end of input the plug-in is
// disabled.
package server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {
    private final PrintStream out;
    private final Server server = new Server();
    private final Player steve;
    private PluginDescriptionFile description;
    public JavaPlugin plugin;

    public Console(OutputStream out) throws UnsupportedEncodingException {
        this.out = new PrintStream(out, true, "UTF-8");
        steve = new Player("Steve", true, new Location(new World("world"), 0, 64, 0), this.out);
    }

    public void load() throws ReflectiveOperationException {
        description = new PluginDescriptionFile(Console.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(server, description);
        plugin.onEnable();
    }

    public void line(String line) {
        String[] words = line.split(" ");
        try {
            if (line.startsWith("/")) {
                String label = words[0].substring(1);
                if (description.getCommands().containsKey(label)) {
                    plugin.onCommand(steve, new Command(), label, Arrays.copyOfRange(words, 1, words.length));
                } else {
                    out.println("Unknown command: /" + label);
                }
            } else if (words.length == 4 && words[0].equals("move")) {
                Location from = steve.getLocation();
                PlayerMoveEvent move = new PlayerMoveEvent(steve);
                server.getPluginManager().callEvent(move);
                if (move.isCancelled() || steve.getLocation() != from) {
                    out.println("Steve stays at " + steve.getLocation());
                } else {
                    steve.teleport(new Location(from.getWorld(), Double.parseDouble(words[1]),
                            Double.parseDouble(words[2]), Double.parseDouble(words[3])));
                }
            } else {
                PlayerChatEvent chat = new PlayerChatEvent(steve);
                server.getPluginManager().callEvent(chat);
                if (!chat.isCancelled()) {
                    out.println("<Steve> " + line);
                }
            }
        } catch (Exception e) {
            e.printStackTrace(out);
        }
    }

    public static void main(String[] args) throws Exception {
        Console console = new Console(System.out);
        console.load();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            console.line(line);
        }
        console.plugin.onDisable();
    }
}
