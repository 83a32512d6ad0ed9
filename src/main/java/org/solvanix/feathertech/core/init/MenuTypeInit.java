/*
 * Registers six menu types, one for each machine with a screen, through IForgeMenuType. The client
 * builds each menu from the window id, the player inventory and an extra data buffer. Every
 * factory reads one value from that buffer with m_130135_ and passes it as the menu's third
 * constructor argument. Whatever opens the menu must therefore write exactly that value to the
 * buffer first.
 */
package org.solvanix.feathertech.core.init;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.solvanix.feathertech.common.menu.AeroInjectorMenu;
import org.solvanix.feathertech.common.menu.AeroMatterSynthesizerMenu;
import org.solvanix.feathertech.common.menu.ElectrostaticSpinnerMenu;
import org.solvanix.feathertech.common.menu.FeatherCompressionPressMenu;
import org.solvanix.feathertech.common.menu.StaticGeneratorMenu;
import org.solvanix.feathertech.common.menu.ZeroGravityProcessorMenu;

public class MenuTypeInit {
    /**
     * Menu ids take the form feathertech:<path>, for example feathertech:static_generator_menu;
     * unlike the block paths, these carry a _menu suffix.
     */
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "feathertech");

    public static final RegistryObject<MenuType<StaticGeneratorMenu>> STATIC_GENERATOR_MENU = MENUS.register("static_generator_menu", () ->
            IForgeMenuType.create((windowId, inv, data) -> new StaticGeneratorMenu(windowId, inv, data.m_130135_())));

    public static final RegistryObject<MenuType<FeatherCompressionPressMenu>> FEATHER_COMPRESSION_PRESS_MENU = MENUS.register("feather_compression_press_menu", () ->
            IForgeMenuType.create((windowId, inv, data) -> new FeatherCompressionPressMenu(windowId, inv, data.m_130135_())));

    public static final RegistryObject<MenuType<ElectrostaticSpinnerMenu>> ELECTROSTATIC_SPINNER_MENU = MENUS.register("electrostatic_spinner_menu", () ->
            IForgeMenuType.create((windowId, inv, data) -> new ElectrostaticSpinnerMenu(windowId, inv, data.m_130135_())));

    public static final RegistryObject<MenuType<AeroInjectorMenu>> AERO_INJECTOR_MENU = MENUS.register("aero_injector_menu", () ->
            IForgeMenuType.create((windowId, inv, data) -> new AeroInjectorMenu(windowId, inv, data.m_130135_())));

    public static final RegistryObject<MenuType<AeroMatterSynthesizerMenu>> AERO_MATTER_SYNTHESIZER_MENU = MENUS.register("aero_matter_synthesizer_menu", () ->
            IForgeMenuType.create((windowId, inv, data) -> new AeroMatterSynthesizerMenu(windowId, inv, data.m_130135_())));

    /**
     * Same factory shape as the other five; a new menu's constructor must accept the value
     * m_130135_ returns in its third position.
     */
    public static final RegistryObject<MenuType<ZeroGravityProcessorMenu>> ZERO_GRAVITY_PROCESSOR_MENU = MENUS.register("zero_gravity_processor_menu", () ->
            IForgeMenuType.create((windowId, inv, data) -> new ZeroGravityProcessorMenu(windowId, inv, data.m_130135_())));
}
