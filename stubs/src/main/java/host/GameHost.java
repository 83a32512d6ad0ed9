// Stand-in for Minecraft 1.20.1 with Forge 47 (not served here): the host program. It loads the mod as Forge does (mods.toml, @Mod, @Mod.EventBusSubscriber, registry events, setup events), starts a world with one player, loads the mod's recipes and reads commands.
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class GameHost {
    /**
     * The game sizes a screen from the window's scaled width and height. This stub always uses
     * 400x240, and the tests' pixel coordinates depend on that.
     */
    public static final int GUI_WIDTH = 400;
    public static final int GUI_HEIGHT = 240;

    private static boolean loaded;
    public static String modId;
    public static Object mod;
    public static Class<?> jeiPluginClass;
    public static final Map<BlockEntityType<?>, BlockEntityRenderer<?>> RENDERERS = new LinkedHashMap<>();
    /** Each creative tab, the mod's own first, with what it lists and what the mod added to it. */
    public static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> TAB_CONTENTS = new LinkedHashMap<>();

    public final ClientLevel clientLevel = new ClientLevel();
    public final ServerLevel level = new ServerLevel(clientLevel);
    public final ServerPlayer player = new ServerPlayer(level);
    public final Player clientPlayer = new Player(clientLevel);
    public final List<String> errors = new ArrayList<>();

    /** Loads the mod (once, as the game does) and starts a new world with one player and the mod's recipes. */
    public GameHost() {
        loadMod();
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91073_ = clientLevel;
        minecraft.player = clientPlayer;
        minecraft.screen = null;
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        loadRecipes();
    }

    public static synchronized void loadMod() {
        if (loaded) return;
        loaded = true;
        try {
            URL toml = GameHost.class.getClassLoader().getResource("META-INF/mods.toml");
            if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the class path");
            Path root = Path.of(toml.toURI()).getParent().getParent();
            Matcher m = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(root.resolve("META-INF/mods.toml")));
            if (!m.find()) throw new IllegalStateException("mods.toml names no modId");
            modId = m.group(1);

            // 1. scan the classes beside mods.toml
            Class<?> modClass = null;
            List<Class<?>> subscribers = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(p -> p.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                    if (name.startsWith("host.") || name.contains("module-info")) continue;
                    Class<?> clazz = Class.forName(name, false, GameHost.class.getClassLoader());
                    Mod modAnnotation = clazz.getAnnotation(Mod.class);
                    if (modAnnotation != null && modAnnotation.value().equals(modId)) modClass = clazz;
                    Mod.EventBusSubscriber subscriber = clazz.getAnnotation(Mod.EventBusSubscriber.class);
                    if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId))) subscribers.add(clazz);
                    if (clazz.isAnnotationPresent(JeiPlugin.class)) jeiPluginClass = clazz;
                }
            }
            if (modClass == null) throw new IllegalStateException("No @Mod(\"" + modId + "\") class beside mods.toml");

            // 2. construct the mod, then subscribe the annotated classes
            mod = modClass.getDeclaredConstructor().newInstance();
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            for (Class<?> subscriber : subscribers) {
                Mod.EventBusSubscriber.Bus bus = subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus();
                (bus == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
            }

            // 3. registration, registry by registry
            for (IForgeRegistry<?> registry : ForgeRegistries.ORDER) modBus.post(new RegisterEvent(registry));

            // 4. setup, model layers, renderers, creative tabs
            FMLCommonSetupEvent common = new FMLCommonSetupEvent();
            modBus.post(common);
            common.runEnqueuedWork();
            FMLClientSetupEvent client = new FMLClientSetupEvent();
            modBus.post(client);
            client.runEnqueuedWork();
            EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
            modBus.post(layers);
            layers.layers.forEach((location, definition) -> Minecraft.m_91087_().m_167973_().register(location, definition.get()));
            EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
            modBus.post(renderers);
            BlockEntityRendererProvider.Context context = new BlockEntityRendererProvider.Context(Minecraft.m_91087_().m_167973_());
            renderers.blockEntityRenderers.forEach((type, provider) -> RENDERERS.put(type, provider.create(context)));
            List<ResourceKey<CreativeModeTab>> tabKeys = new ArrayList<>();
            for (CreativeModeTab tab : ForgeRegistries.CREATIVE_MODE_TABS.getValues()) {
                tabKeys.add(ResourceKey.create(ForgeRegistries.CREATIVE_MODE_TABS.getRegistryKey(), ForgeRegistries.CREATIVE_MODE_TABS.getKey(tab)));
            }
            tabKeys.addAll(CreativeModeTabs.vanillaTabs());
            for (ResourceKey<CreativeModeTab> key : tabKeys) {
                CreativeModeTab tab = ForgeRegistries.CREATIVE_MODE_TABS.getValue(key.location());
                List<ItemStack> contents = tab == null ? new ArrayList<>() : tab.buildContents();
                BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(key);
                modBus.post(event);
                contents.addAll(event.getAdded());
                TAB_CONTENTS.put(key, contents);
            }
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load the mod", e);
        }
    }

    /** Step 5: every data/<namespace>/recipes/*.json through the serializer its "type" names, then sent to the client level. */
    private void loadRecipes() {
        try {
            Enumeration<URL> roots = GameHost.class.getClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                Path data = Path.of(roots.nextElement().toURI());
                try (Stream<Path> files = Files.walk(data)) {
                    // Forge skips a recipe file whose "conditions" key does not hold. This stub
                    // checks no conditions and sends every file to its serializer.
                    for (Path file : files.filter(p -> p.getParent().getFileName().toString().equals("recipes") && p.toString().endsWith(".json")).sorted().toList()) {
                        String namespace = data.relativize(file).getName(0).toString();
                        ResourceLocation id = new ResourceLocation(namespace, file.getFileName().toString().replaceAll("\\.json$", ""));
                        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                            RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
                            if (serializer == null) throw new IllegalArgumentException("Invalid or unsupported recipe type '" + json.get("type").getAsString() + "'");
                            level.m_7465_().add(serializer.m_6729_(id, json));
                        } catch (RuntimeException e) {
                            // Like the game, a recipe that fails to parse is skipped and loading
                            // goes on, but here the message goes into errors instead of the log.
                            errors.add("Parsing error loading recipe " + id + ": " + e.getMessage());
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not read recipes", e);
        }
        for (Recipe<?> recipe : level.m_7465_().getRecipes()) clientLevel.m_7465_().add(sendToClient(recipe));
    }

    /** The game's recipe packet: the recipe written by its serializer's toNetwork and read back by fromNetwork. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Recipe<?> sendToClient(Recipe<?> recipe) {
        RecipeSerializer serializer = recipe.m_7707_();
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        serializer.m_6178_(buffer, recipe);
        Recipe<?> copy = (Recipe<?>) serializer.m_8005_(recipe.m_6423_(), buffer);
        // This check is stricter than the game, which only complains about bytes left after a
        // whole packet, not after each recipe.
        if (buffer.readableBytes() != 0) throw new IllegalStateException("Recipe " + recipe.m_6423_() + " left " + buffer.readableBytes() + " bytes unread");
        return copy;
    }

    public static void main(String[] args) throws IOException {
        GameHost host = new GameHost();
        host.errors.forEach(System.out::println);
        Reader input = args.length > 0 ? Files.newBufferedReader(Path.of(args[0]), StandardCharsets.UTF_8) : new InputStreamReader(System.in, StandardCharsets.UTF_8);
        try (BufferedReader reader = new BufferedReader(input)) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isBlank() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                System.out.println(host.run(line));
            }
        }
    }

    /** Runs one command and returns what it printed. */
    public String run(String line) {
        List<String> out = new ArrayList<>();
        try {
            String[] a = line.trim().split("\\s+");
            switch (a[0]) {
                case "place" -> place(out, a[1], pos(a, 2));
                case "break" -> breakBlock(out, pos(a, 1));
                case "put" -> put(out, pos(a, 1), Integer.parseInt(a[4]), a[5], a.length > 6 ? Integer.parseInt(a[6]) : 1);
                case "tick" -> tick(out, a.length > 1 ? Integer.parseInt(a[1]) : 1);
                case "show" -> {
                    if (a.length > 1 && a[1].equals("player")) showPlayer(out);
                    else show(out, pos(a, 1));
                }
                case "reload" -> reload(out, pos(a, 1));
                case "use" -> use(out, pos(a, 1), a.length > 4 && a[4].equals("sneak"));
                case "mouse" -> render(out, Integer.parseInt(a[1]), Integer.parseInt(a[2]));
                case "give" -> give(out, stackFor(a[1], a.length > 2 ? Integer.parseInt(a[2]) : 1));
                case "wear" -> wear(out, stackFor(a[1], 1));
                case "fly" -> fly(out, a[1]);
                case "sleep" -> sleep(out, pos(a, 1));
                case "wake" -> wake(out);
                case "tab" -> tab(out);
                case "jei" -> new Jei((IModPlugin) jeiPluginClass.getDeclaredConstructor().newInstance()).print(out);
                default -> out.add("unknown command '" + a[0] + "'; commands: place break put tick show reload use mouse give wear fly sleep wake tab jei");
            }
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
            out.add("bad arguments for '" + line.trim() + "': " + e.getMessage());
        } catch (IllegalArgumentException | IllegalStateException e) {
            out.add("cannot: " + e.getMessage());
        } catch (Exception e) {
            out.add("failed: " + e);
        }
        out.addAll(level.events);
        level.events.clear();
        return String.join("\n", out);
    }

    private static BlockPos pos(String[] a, int from) {
        return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private static Item item(String id) {
        ResourceLocation location = new ResourceLocation(id);
        Item item = ForgeRegistries.ITEMS.getValue(location);
        if (item == null) throw new IllegalArgumentException("unknown item " + location);
        return item;
    }

    private static List<ItemStack> modTab() { return TAB_CONTENTS.values().iterator().next(); }

    /** An item id, or an entry number of the mod's creative tab. */
    private static ItemStack stackFor(String what, int count) {
        if (what.matches("\\d+")) {
            int entry = Integer.parseInt(what);
            List<ItemStack> tab = modTab();
            if (entry < 1 || entry > tab.size()) throw new IllegalArgumentException("the tab has entries 1 to " + tab.size());
            return tab.get(entry - 1).copyWithCount(count);
        }
        return new ItemStack(item(what), count);
    }

    private void place(List<String> out, String id, BlockPos pos) {
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
        if (block == null) throw new IllegalArgumentException("unknown block " + new ResourceLocation(id));
        if (!level.m_8055_(pos).isAir()) throw new IllegalStateException("there is already " + level.m_8055_(pos) + " at " + pos);
        level.setBlock(pos, block.m_5573_(new BlockPlaceContext(level, player, pos)));
        out.add("placed " + level.m_8055_(pos) + " at " + pos);
    }

    private void breakBlock(List<String> out, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (state.isAir()) throw new IllegalStateException("there is no block at " + pos);
        level.setBlock(pos, Blocks.AIR.m_49966_());
        out.add("broke " + state.m_60734_() + " at " + pos);
    }

    private BlockEntity blockEntity(BlockPos pos) {
        BlockEntity be = level.m_7702_(pos);
        if (be == null) throw new IllegalStateException("no block entity at " + pos);
        return be;
    }

    private void put(List<String> out, BlockPos pos, int slot, String id, int count) {
        IItemHandler handler = blockEntity(pos).getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.UP).resolve()
                .orElseThrow(() -> new IllegalStateException(level.m_8055_(pos).m_60734_() + " takes no items"));
        ItemStack offered = new ItemStack(item(id), count);
        ItemStack rest = handler.insertItem(slot, offered, false);
        out.add("inserted " + (offered.m_41613_() - rest.m_41613_()) + " into slot " + slot + (rest.m_41619_() ? "" : "; did not fit: " + rest));
    }

    public void tick(List<String> out, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tickBlockEntities();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            if (player.containerMenu != null) {
                Screen screen = Minecraft.m_91087_().screen;
                if (!player.containerMenu.m_6875_(player)) {
                    // The game sets containerMenu back to the player's inventory menu when a menu
                    // closes. This stub sets it to null, and the tests check for that.
                    player.containerMenu = null;
                    Minecraft.m_91087_().screen = null;
                    out.add("screen closed: " + (screen == null ? "menu" : screen.getTitle().getString()) + " is no longer valid");
                } else if (screen instanceof AbstractContainerScreen<?> containerScreen) {
                    player.containerMenu.syncTo(containerScreen.getMenu());
                }
            }
        }
        out.add("ticked " + ticks);
    }

    private void show(List<String> out, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        out.add(state + " at " + pos);
        out.add("  shape " + state.m_60734_().m_5940_(state, level, pos, CollisionContext.empty()));
        BlockEntity be = level.m_7702_(pos);
        if (be == null) return;
        be.getCapability(ForgeCapabilities.ENERGY, null).ifPresent(e -> out.add("  energy " + e.getEnergyStored() + " / " + e.getMaxEnergyStored()));
        be.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(h -> {
            for (int i = 0; i < h.getSlots(); i++) out.add("  slot " + i + ": " + h.getStackInSlot(i));
        });
        out.add("  saved " + be.saveWithoutMetadata());
    }

    private void reload(List<String> out, BlockPos pos) {
        BlockEntity old = blockEntity(pos);
        BlockState state = level.m_8055_(pos);
        var tag = old.saveWithoutMetadata();
        BlockEntity fresh = ((EntityBlock) state.m_60734_()).m_142194_(pos, state);
        fresh.m_142466_(tag);
        level.addBlockEntity(fresh);
        out.add("reloaded the chunk at " + pos);
        show(out, pos);
    }

    private void use(List<String> out, BlockPos pos, boolean sneak) {
        BlockState state = level.m_8055_(pos);
        if (state.isAir()) throw new IllegalStateException("there is no block at " + pos);
        Screen before = Minecraft.m_91087_().screen;
        player.setShiftKeyDown(sneak);
        // The game skips the block's use for a sneaking player holding an item in either hand, and
        // runs Forge's interaction events first. This stub always calls the block's method
        // directly.
        InteractionResult result = state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(pos, Direction.UP));
        player.setShiftKeyDown(false);
        out.add("used " + state.m_60734_() + (sneak ? " sneaking" : "") + ": " + result);
        Screen screen = Minecraft.m_91087_().screen;
        if (screen != null && screen != before) {
            screen.init(GUI_WIDTH, GUI_HEIGHT);
            render(out, 0, 0);
        }
    }

    public void render(List<String> out, int mouseX, int mouseY) {
        Screen screen = Minecraft.m_91087_().screen;
        if (screen == null) throw new IllegalStateException("no screen is open");
        out.add("screen \"" + screen.getTitle().getString() + "\" (" + GUI_WIDTH + "x" + GUI_HEIGHT + ", mouse " + mouseX + "," + mouseY + ")");
        List<String> draws = new ArrayList<>();
        screen.m_88315_(new GuiGraphics(draws), mouseX, mouseY, 0);
        draws.forEach(d -> out.add("  " + d));
    }

    private void give(List<String> out, ItemStack stack) {
        ItemStack rest = player.m_150109_().add(stack);
        out.add("gave " + stack + (rest.m_41619_() ? "" : "; did not fit: " + rest));
    }

    private void wear(List<String> out, ItemStack stack) {
        player.setItemSlot(EquipmentSlot.CHEST, stack);
        out.add("wearing " + stack);
    }

    private void fly(List<String> out, String onOff) {
        boolean on = onOff.equals("on");
        if (!on && !onOff.equals("off")) throw new IllegalArgumentException("fly takes on or off");
        if (on && !player.m_150110_().f_35936_) {
            out.add("the player may not fly");
            return;
        }
        player.m_150110_().f_35935_ = on;
        out.add(on ? "flying" : "not flying");
    }

    private void sleep(List<String> out, BlockPos pos) {
        if (!(level.m_8055_(pos).m_60734_() instanceof BedBlock)) throw new IllegalStateException("there is no bed at " + pos);
        player.setSleepingPos(pos);
        out.add("sleeping in " + level.m_8055_(pos).m_60734_() + " at " + pos);
    }

    private void wake(List<String> out) {
        int before = player.getActiveEffects().size();
        MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(player));
        player.clearSleepingPos();
        out.add("woke up; effects gained: " + (player.getActiveEffects().size() - before));
        showEffects(out);
    }

    private void showEffects(List<String> out) {
        player.getActiveEffects().forEach(e -> out.add("  effect " + e));
    }

    private void showPlayer(List<String> out) {
        out.add("may fly " + player.m_150110_().f_35936_ + ", flying " + player.m_150110_().f_35935_);
        for (int i = 0; i < player.m_150109_().items.size(); i++) {
            ItemStack stack = player.m_150109_().items.get(i);
            if (!stack.m_41619_()) out.add("  inventory " + i + ": " + stack);
        }
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        out.add("  chest: " + chest + chest.getCapability(ForgeCapabilities.ENERGY).map(e -> ", energy " + e.getEnergyStored() + " / " + e.getMaxEnergyStored()).orElse("")
                + (chest.m_41720_().m_142522_(chest) ? ", bar " + chest.m_41720_().m_142158_(chest) + "/13 colour " + String.format("#%08X", chest.m_41720_().m_142159_(chest)) : ""));
        showEffects(out);
    }

    private void tab(List<String> out) {
        boolean first = true;
        for (Map.Entry<ResourceKey<CreativeModeTab>, List<ItemStack>> e : TAB_CONTENTS.entrySet()) {
            CreativeModeTab tab = ForgeRegistries.CREATIVE_MODE_TABS.getValue(e.getKey().location());
            if (first) {
                out.add("tab " + e.getKey().location() + " \"" + tab.getDisplayName().getString() + "\" (" + tab.getDisplayName().getKey() + "), icon " + tab.getIconItem()
                        + ", after " + tab.getTabsBefore().stream().map(k -> k.location().toString()).toList());
                for (int i = 0; i < e.getValue().size(); i++) out.add("  " + (i + 1) + ": " + e.getValue().get(i));
                first = false;
            } else {
                out.add("the mod added to " + e.getKey().location() + ": " + (e.getValue().isEmpty() ? "nothing" : e.getValue()));
            }
        }
    }
}
