/*
 * Registers all twenty items in one deferred item registry. These are seven plain items, one food
 * item, a BlockItem for each of the ten blocks in BlockInit, and two custom items that ModEvents
 * checks when granting flight. Each BlockItem supplier calls the matching BlockInit getter, which
 * works because Forge registers blocks before items. A BlockItem reuses its block's path, so the
 * item and block ids match as feathertech:<path>.
 */
package org.solvanix.feathertech.core.init;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.solvanix.feathertech.common.item.AeroElectricPackItem;
import org.solvanix.feathertech.common.item.FlightRingItem;

public class ItemInit {
    /**
     * Paths must be unique within ITEMS; reusing a block's path for its BlockItem is what pairs
     * the two ids.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "feathertech");

    public static final RegistryObject<Item> COMPRESSED_FEATHER_PLATE = ITEMS.register("compressed_feather_plate", () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> CONDUCTIVE_FIBER = ITEMS.register("conductive_fiber", () -> new Item(new Item.Properties()));

    /**
     * Calls EXAMPLE_BLOCK.get(), so that block's supplier must already have run; the same holds
     * for every BlockItem here.
     */
    public static final RegistryObject<Item> EXAMPLE_BLOCK_ITEM = ITEMS.register("example_block", () -> new BlockItem(BlockInit.EXAMPLE_BLOCK.get(), new Item.Properties()));

    /**
     * The result of the FoodProperties.Builder chain is passed to m_41489_; this is the only food
     * entry.
     */
    public static final RegistryObject<Item> EXAMPLE_ITEM = ITEMS.register("example_item", () -> new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38765_().m_38760_(1).m_38758_(2F).m_38767_())));

    public static final RegistryObject<Item> COMPRESSED_FEATHER_BLOCK_ITEM = ITEMS.register("compressed_feather_block", () -> new BlockItem(BlockInit.COMPRESSED_FEATHER_BLOCK.get(), new Item.Properties()));

    public static final RegistryObject<Item> AERO_CRYSTAL = ITEMS.register("aero_crystal", () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> FEATHER_BED_ITEM = ITEMS.register("feather_bed", () -> new BlockItem(BlockInit.FEATHER_BED.get(), new Item.Properties()));

    public static final RegistryObject<Item> ENERGY_CABLE_ITEM = ITEMS.register("energy_cable", () -> new BlockItem(BlockInit.ENERGY_CABLE.get(), new Item.Properties()));

    public static final RegistryObject<Item> STATIC_GENERATOR_ITEM = ITEMS.register("static_generator", () -> new BlockItem(BlockInit.STATIC_GENERATOR.get(), new Item.Properties()));

    public static final RegistryObject<Item> FEATHER_COMPRESSION_PRESS_ITEM = ITEMS.register("feather_compression_press", () -> new BlockItem(BlockInit.FEATHER_COMPRESSION_PRESS.get(), new Item.Properties()));

    /**
     * Some fields, such as ELECTROSTATIC_SPINNER and AERO_INJECTOR, share a name with a BlockInit
     * field. Code that uses both must qualify them by class name.
     */
    public static final RegistryObject<Item> ELECTROSTATIC_SPINNER = ITEMS.register("electrostatic_spinner", () -> new BlockItem(BlockInit.ELECTROSTATIC_SPINNER.get(), new Item.Properties()));

    public static final RegistryObject<Item> FLOATING_ALLOY = ITEMS.register("floating_alloy", () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> AERO_INJECTOR = ITEMS.register("aero_injector", () -> new BlockItem(BlockInit.AERO_INJECTOR.get(), new Item.Properties()));

    public static final RegistryObject<Item> AERO_MATTER = ITEMS.register("aero_matter", () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> AERO_MATTER_SYNTHESIZER = ITEMS.register("aero_matter_synthesizer", () -> new BlockItem(BlockInit.AERO_MATTER_SYNTHESIZER.get(), new Item.Properties()));

    public static final RegistryObject<Item> STATIC_COIL = ITEMS.register("static_coil", () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> ANTI_GRAVITY_MOTOR = ITEMS.register("anti_gravity_motor", () -> new Item(new Item.Properties()));

    /**
     * ZERO_GRAVITY_PROCESSOR follows the same BlockItem pattern, resolving its block through
     * BlockInit.ZERO_GRAVITY_PROCESSOR.get().
     */
    public static final RegistryObject<Item> ZERO_GRAVITY_PROCESSOR = ITEMS.register("zero_gravity_processor", () -> new BlockItem(BlockInit.ZERO_GRAVITY_PROCESSOR.get(), new Item.Properties()));

    /**
     * ModEvents grants flight when any inventory slot holds this item, with no energy cost.
     */
    public static final RegistryObject<Item> FLIGHT_RING = ITEMS.register("flight_ring", () -> new FlightRingItem(new Item.Properties()));

    /**
     * ModEvents looks for this item only in the chest slot. It draws 50 energy per tick from the
     * item while f_35935_ is set, and only if hasEnergy is true.
     */
    public static final RegistryObject<Item> AERO_ELECTRIC_PACK = ITEMS.register("aero_electric_pack", () -> new AeroElectricPackItem(new Item.Properties().m_41487_(1)));
}
