/*
 * Declares a deferred registry of block entity types under the feathertech namespace. Each type
 * pairs a block entity constructor with the single block from BlockInit that hosts it. Entries
 * exist only after BLOCK_ENTITIES is attached to the mod event bus, and each supplier runs during
 * that registration, so calling get() on a RegistryObject earlier fails. The suppliers call
 * BlockInit getters, which works because Forge registers blocks before block entity types.
 */
package org.solvanix.feathertech.core.init;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.solvanix.feathertech.common.block.entity.AeroInjectorBlockEntity;
import org.solvanix.feathertech.common.block.entity.AeroMatterSynthesizerBlockEntity;
import org.solvanix.feathertech.common.block.entity.ElectrostaticSpinnerBlockEntity;
import org.solvanix.feathertech.common.block.entity.EnergyCableBlockEntity;
import org.solvanix.feathertech.common.block.entity.FeatherBedBlockEntity;
import org.solvanix.feathertech.common.block.entity.FeatherCompressionPressBlockEntity;
import org.solvanix.feathertech.common.block.entity.StaticGeneratorBlockEntity;
import org.solvanix.feathertech.common.block.entity.ZeroGravityProcessorBlockEntity;

public class BlockEntityInit {
    /**
     * Every path below becomes an id of the form feathertech:<path>, for example
     * feathertech:feather_bed.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "feathertech");

    /**
     * m_155273_ receives the constructor reference and the blocks the type belongs to; only
     * FEATHER_BED is listed. A further block meant to carry this entity must be added to that
     * argument list.
     */
    public static final RegistryObject<BlockEntityType<FeatherBedBlockEntity>> FEATHER_BED = BLOCK_ENTITIES.register("feather_bed", () ->
            BlockEntityType.Builder.m_155273_(FeatherBedBlockEntity::new, BlockInit.FEATHER_BED.get()).m_58966_(null));

    /**
     * Reusing the block's path is allowed because blocks and block entity types live in separate
     * registries.
     */
    public static final RegistryObject<BlockEntityType<StaticGeneratorBlockEntity>> STATIC_GENERATOR = BLOCK_ENTITIES.register("static_generator", () ->
            BlockEntityType.Builder.m_155273_(StaticGeneratorBlockEntity::new, BlockInit.STATIC_GENERATOR.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<FeatherCompressionPressBlockEntity>> FEATHER_COMPRESSION_PRESS = BLOCK_ENTITIES.register("feather_compression_press", () ->
            BlockEntityType.Builder.m_155273_(FeatherCompressionPressBlockEntity::new, BlockInit.FEATHER_COMPRESSION_PRESS.get()).m_58966_(null));

    /**
     * The cable gets its own block entity type in the same way as the machines, tied only to
     * ENERGY_CABLE.
     */
    public static final RegistryObject<BlockEntityType<EnergyCableBlockEntity>> ENERGY_CABLE = BLOCK_ENTITIES.register("energy_cable", () ->
            BlockEntityType.Builder.m_155273_(EnergyCableBlockEntity::new, BlockInit.ENERGY_CABLE.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<ElectrostaticSpinnerBlockEntity>> ELECTROSTATIC_SPINNER = BLOCK_ENTITIES.register("electrostatic_spinner", () ->
            BlockEntityType.Builder.m_155273_(ElectrostaticSpinnerBlockEntity::new, BlockInit.ELECTROSTATIC_SPINNER.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<AeroInjectorBlockEntity>> AERO_INJECTOR = BLOCK_ENTITIES.register("aero_injector", () ->
            BlockEntityType.Builder.m_155273_(AeroInjectorBlockEntity::new, BlockInit.AERO_INJECTOR.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<AeroMatterSynthesizerBlockEntity>> AERO_MATTER_SYNTHESIZER = BLOCK_ENTITIES.register("aero_matter_synthesizer", () ->
            BlockEntityType.Builder.m_155273_(AeroMatterSynthesizerBlockEntity::new, BlockInit.AERO_MATTER_SYNTHESIZER.get()).m_58966_(null));

    /**
     * Each entry follows one pattern. A new machine needs its block in BlockInit first, then a
     * line here whose supplier names that block and its block entity constructor.
     */
    public static final RegistryObject<BlockEntityType<ZeroGravityProcessorBlockEntity>> ZERO_GRAVITY_PROCESSOR = BLOCK_ENTITIES.register("zero_gravity_processor", () ->
            BlockEntityType.Builder.m_155273_(ZeroGravityProcessorBlockEntity::new, BlockInit.ZERO_GRAVITY_PROCESSOR.get()).m_58966_(null));
}
