// Stand-in for the game (a client with its integrated server) that loads the mod and plays Minecraft's part.
package host;

import com.weldalia.WeldaLiaMod;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

public class GameHost {
    /** A 854 x 480 window at GUI scale 2. */
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;
    private static final int F6 = 295;
    private static final Set<String> SCREEN_COMMANDS = Set.of("click", "scroll", "draw", "close");

    public static PrintStream out = System.out;
    public static ServerPlayer player;
    public static AbstractContainerScreen<?> screen;
    private static List<KeyMapping> keyMappings;

    public static void main(String[] args) throws IOException {
        start(Path.of("run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            run(line);
        }
    }

    /**
     * Loads the mod as the game's loader does, sets up the client and joins one survival player.
     */
    public static void start(Path gameDir) {
        FMLPaths.gameDir = gameDir;
        FMLJavaModLoadingContext.modEventBus = new EventBus();
        new WeldaLiaMod();
        RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
        FMLJavaModLoadingContext.modEventBus.post(keys);
        keyMappings = keys.mappings;
        FMLJavaModLoadingContext.modEventBus.post(new FMLClientSetupEvent());
        screen = null;
        player = new ServerPlayer();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public static void open(AbstractContainerScreen<?> newScreen) {
        newScreen.init(WIDTH, HEIGHT);
        screen = newScreen;
    }

    public static void run(String line) {
        String[] args = line.trim().split("\\s+");
        if (SCREEN_COMMANDS.contains(args[0]) && screen == null) {
            out.println("No screen is open: " + line);
        } else {
            try {
                command(args);
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                out.println("Malformed command: " + line);
            }
        }
        // One client tick follows each command, even a rejected one, whereas Minecraft ticks
        // twenty times a second on its own.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent());
    }

    private static void command(String[] args) {
        Inventory inventory = player.m_150109_();
        switch (args[0]) {
            // Only a field flips here; in Minecraft a game-mode change also updates abilities and
            // tells the client.
            case "creative", "survival" -> player.creative = args[0].equals("creative");
            case "give" -> inventory.m_36054_(new ItemStack(args[1], Integer.parseInt(args[2])));
            case "key" -> keyMappings.stream()
                    .filter(key -> key.key == F6 && (screen == null || key.context != KeyConflictContext.IN_GAME))
                    .forEach(KeyMapping::press);
            case "click" -> screen.m_6375_(Integer.parseInt(args[1]), Integer.parseInt(args[2]),
                    args.length > 3 ? Integer.parseInt(args[3]) : 0);
            case "scroll" -> screen.m_6050_(0, 0, Double.parseDouble(args[1]));
            case "draw" -> {
                GuiGraphics graphics = new GuiGraphics();
                boolean mouse = args.length > 2;
                screen.m_88315_(graphics, mouse ? Integer.parseInt(args[1]) : -1, mouse ? Integer.parseInt(args[2]) : -1, 0);
                graphics.lines.forEach(out::println);
            }
            case "inv" -> {
                for (int i = 0; i < inventory.m_6643_(); i++) {
                    if (!inventory.m_8020_(i).m_41619_()) out.println(i + ": " + inventory.m_8020_(i));
                }
                out.println("carried: " + (screen == null ? ItemStack.f_41583_ : screen.m_6262_().m_142621_()));
            }
            case "close" -> {
                screen.m_6262_().m_6877_(player);
                screen = null;
            }
            default -> out.println("Unknown command: " + args[0]);
        }
    }
}
