/*
 * Sets up the mod at load time. The constructor takes the mod event bus and attaches the deferred
 * registers for blocks, items, block entities, creative tabs, menus, recipe types and recipe
 * serializers. It also registers a common config and subscribes this instance to the global Forge
 * bus. One creative tab lists the mod's items, plus a pack stack preset with an "Energy" value.
 * The nested client-only class binds menu screens, block entity renderers and model layers.
 */
package org.solvanix.feathertech;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import org.solvanix.feathertech.client.FeatherBedRenderer;
import org.solvanix.feathertech.client.model.AeroElectricPackModel;
import org.solvanix.feathertech.client.model.FeatherCompressionPressModel;
import org.solvanix.feathertech.client.renderer.FeatherCompressionPressRenderer;
import org.solvanix.feathertech.client.screen.AeroInjectorScreen;
import org.solvanix.feathertech.client.screen.AeroMatterSynthesizerScreen;
import org.solvanix.feathertech.client.screen.ElectrostaticSpinnerScreen;
import org.solvanix.feathertech.client.screen.FeatherCompressionPressScreen;
import org.solvanix.feathertech.client.screen.StaticGeneratorScreen;
import org.solvanix.feathertech.client.screen.ZeroGravityProcessorScreen;
import org.solvanix.feathertech.core.init.BlockEntityInit;
import org.solvanix.feathertech.core.init.BlockInit;
import org.solvanix.feathertech.core.init.ItemInit;
import org.solvanix.feathertech.core.init.MenuTypeInit;
import org.solvanix.feathertech.core.init.RecipeSerializerInit;
import org.solvanix.feathertech.core.init.RecipeTypeInit;
import org.slf4j.Logger;

/**
 * Forge constructs this class for the mod whose id is MODID. The same constant scopes the creative
 * tab register, the client subscriber below and the renderer's texture namespace.
 */
@Mod(FeatherTech.MODID)
public class FeatherTech
{
    public static final String MODID = "feathertech";
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Entries here only become resolvable after the register is attached to the mod bus in the
     * constructor, so EXAMPLE_TAB must not be read before registry events have run.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, MODID);

    /**
     * The builder's lambdas are suppliers that run later, once the tab is built or displayed. That
     * is why they can look up ItemInit entries that do not exist yet when this static field is
     * initialised.
     */
    public static final RegistryObject<CreativeModeTab> EXAMPLE_TAB = CREATIVE_MODE_TABS.register("example_tab", ()
            -> CreativeModeTab.builder().withTabsBefore(CreativeModeTabs.f_256797_)
            .m_257737_(() -> ItemInit.COMPRESSED_FEATHER_PLATE.get().m_7968_())
            .m_257941_(Component.m_237115_("creativetab.feathertech.main"))
            .m_257501_((parameters, output) -> {
                // The order of these entries is the order the items appear in the tab, ending with
                // the plain pack and then the charged one.
                output.m_246326_(ItemInit.COMPRESSED_FEATHER_PLATE.get());
                output.m_246326_(ItemInit.CONDUCTIVE_FIBER.get());
                output.m_246326_(ItemInit.COMPRESSED_FEATHER_BLOCK_ITEM.get());
                output.m_246326_(ItemInit.AERO_CRYSTAL.get());
                output.m_246326_(ItemInit.FEATHER_BED_ITEM.get());
                output.m_246326_(ItemInit.ENERGY_CABLE_ITEM.get());
                output.m_246326_(ItemInit.STATIC_GENERATOR_ITEM.get());
                output.m_246326_(ItemInit.FEATHER_COMPRESSION_PRESS_ITEM.get());
                output.m_246326_(ItemInit.ELECTROSTATIC_SPINNER.get());
                output.m_246326_(ItemInit.AERO_INJECTOR.get());
                output.m_246326_(ItemInit.FLOATING_ALLOY.get());
                output.m_246326_(ItemInit.AERO_MATTER.get());
                output.m_246326_(ItemInit.AERO_MATTER_SYNTHESIZER.get());
                output.m_246326_(ItemInit.STATIC_COIL.get());
                output.m_246326_(ItemInit.ANTI_GRAVITY_MOTOR.get());
                output.m_246326_(ItemInit.ZERO_GRAVITY_PROCESSOR.get());
                output.m_246326_(ItemInit.FLIGHT_RING.get());
                output.m_246326_(ItemInit.AERO_ELECTRIC_PACK.get());
                // Also list a fully charged pack
                ItemStack pack = new ItemStack(ItemInit.AERO_ELECTRIC_PACK.get());
                // The charged stack differs from the plain pack above only by this "Energy" tag of
                // 1000000. As a result, the tab shows two separate pack entries.
                pack.m_41784_().m_128405_("Energy", 1000000);
                output.m_246342_(pack);
            }).m_257652_());

    public FeatherTech()
    {
        // Lifecycle and registry events arrive on this mod bus, while gameplay events such as
        // server start arrive on MinecraftForge.EVENT_BUS.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(this::commonSetup);

        // Each DeferredRegister must be attached here, during construction and before registry
        // events fire; a register left unattached never has its entries registered.
        BlockInit.BLOCKS.register(modEventBus);
        ItemInit.ITEMS.register(modEventBus);
        BlockEntityInit.BLOCK_ENTITIES.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);

        // Registering the instance lets non-static @SubscribeEvent methods, such as
        // onServerStarting, receive events from the global Forge bus.
        MinecraftForge.EVENT_BUS.register(this);
        // Tab contents are built through a mod-bus event, so addCreative is added here rather than
        // picked up through the global registration above.
        modEventBus.addListener(this::addCreative);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        MenuTypeInit.MENUS.register(modEventBus);
        RecipeTypeInit.RECIPE_TYPES.register(modEventBus);
        RecipeSerializerInit.SERIALIZERS.register(modEventBus);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("HELLO FROM COMMON SETUP");
    }

    /**
     * Adds the example block item to one vanilla tab, in addition to the mod's own tab.
     */
    private void addCreative(BuildCreativeModeTabContentsEvent event)
    {
        // The key comparison limits the addition to that single vanilla tab; every other tab
        // passes through unchanged.
        if (event.getTabKey() == CreativeModeTabs.f_256788_)
            event.accept(ItemInit.EXAMPLE_BLOCK_ITEM);
    }

    /**
     * Reached only because the constructor registered this instance on the global bus.
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("HELLO from server starting");
    }

    /**
     * Loaded only on the client distribution, so the screen, renderer and model classes it
     * references are never touched on a dedicated server.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            LOGGER.info("HELLO FROM CLIENT SETUP");
            LOGGER.info("MINECRAFT NAME >> {}", Minecraft.m_91087_().m_91094_().m_92546_());
            // Screen bindings are deferred to the main thread with enqueueWork, because client
            // setup handlers may run in parallel with other mods.
            event.enqueueWork(() -> {
                // Each binding pairs one menu type with a factory that builds its screen from the
                // menu, the player inventory and the title.
                MenuScreens.m_96206_(MenuTypeInit.STATIC_GENERATOR_MENU.get(), (menu, inventory, title) -> new StaticGeneratorScreen(menu, inventory, title));
                MenuScreens.m_96206_(MenuTypeInit.FEATHER_COMPRESSION_PRESS_MENU.get(), (menu, inventory, title) -> new FeatherCompressionPressScreen(menu, inventory, title));
                MenuScreens.m_96206_(MenuTypeInit.ELECTROSTATIC_SPINNER_MENU.get(), (menu, inventory, title) -> new ElectrostaticSpinnerScreen(menu, inventory, title));
                MenuScreens.m_96206_(MenuTypeInit.AERO_INJECTOR_MENU.get(), (menu, inventory, title) -> new AeroInjectorScreen(menu, inventory, title));
                MenuScreens.m_96206_(MenuTypeInit.AERO_MATTER_SYNTHESIZER_MENU.get(), (menu, inventory, title) -> new AeroMatterSynthesizerScreen(menu, inventory, title));
                MenuScreens.m_96206_(MenuTypeInit.ZERO_GRAVITY_PROCESSOR_MENU.get(), (menu, inventory, title) -> new ZeroGravityProcessorScreen(menu, inventory, title));
            });
        }

        @SubscribeEvent
        public static void registerRenderers(net.minecraftforge.client.event.EntityRenderersEvent.RegisterRenderers event) {
            // Both block entity types get custom renderers, built through constructor references
            // that receive the renderer provider context.
            event.registerBlockEntityRenderer(BlockEntityInit.FEATHER_BED.get(), FeatherBedRenderer::new);
            event.registerBlockEntityRenderer(BlockEntityInit.FEATHER_COMPRESSION_PRESS.get(), FeatherCompressionPressRenderer::new);
        }

        @SubscribeEvent
        public static void registerLayerDefinitions(net.minecraftforge.client.event.EntityRenderersEvent.RegisterLayerDefinitions event) {
            // These layers must be registered here so renderers can bake them later from
            // LAYER_LOCATION.
            event.registerLayerDefinition(FeatherCompressionPressModel.LAYER_LOCATION, FeatherCompressionPressModel::createBodyLayer);
            event.registerLayerDefinition(AeroElectricPackModel.LAYER_LOCATION, AeroElectricPackModel::createBodyLayer);
        }
    }
}
