/*
 * Registers the mod's ten blocks in one deferred block registry, each built from a chain of
 * BlockBehaviour.Properties calls. Two entries are plain Block and eight use custom block classes.
 * The feather blocks use MapColor.f_283811_, while the cable and machines use f_283906_. The float
 * given to m_60978_ runs from 0.2 for the bed to 8.0 for the zero-gravity processor. ItemInit and
 * BlockEntityInit read these RegistryObjects with get(), which only succeeds once this register
 * has fired.
 */
package org.solvanix.feathertech.core.init;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.solvanix.feathertech.common.block.AeroInjectorBlock;
import org.solvanix.feathertech.common.block.AeroMatterSynthesizerBlock;
import org.solvanix.feathertech.common.block.ElectrostaticSpinnerBlock;
import org.solvanix.feathertech.common.block.EnergyCableBlock;
import org.solvanix.feathertech.common.block.FeatherBedBlock;
import org.solvanix.feathertech.common.block.FeatherCompressionPressBlock;
import org.solvanix.feathertech.common.block.StaticGeneratorBlock;
import org.solvanix.feathertech.common.block.ZeroGravityProcessorBlock;

public class BlockInit {
    /**
     * Each path becomes feathertech:<path>; a path registered twice in BLOCKS clashes at
     * registration.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "feathertech");

    /**
     * A plain Block with no behaviour of its own. It and FEATHER_BED are the only entries that
     * call m_278183_.
     */
    public static final RegistryObject<Block> COMPRESSED_FEATHER_BLOCK = BLOCKS.register("compressed_feather_block", () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283811_).m_60978_(0.8F).m_60918_(SoundType.f_56745_).m_278183_()));

    public static final RegistryObject<Block> FEATHER_BED = BLOCKS.register("feather_bed", () -> new FeatherBedBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283811_).m_60978_(0.2F).m_60918_(SoundType.f_56736_).m_278183_()));

    /**
     * m_60955_ is added to the cable and the five processing machines, but not to
     * STATIC_GENERATOR, the feather blocks or EXAMPLE_BLOCK.
     */
    public static final RegistryObject<Block> ENERGY_CABLE = BLOCKS.register("energy_cable", () -> new EnergyCableBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60978_(1.5F).m_60918_(SoundType.f_56743_).m_60955_()));

    /**
     * The only custom block with neither m_60955_ nor m_278183_ in its chain.
     */
    public static final RegistryObject<Block> STATIC_GENERATOR = BLOCKS.register("static_generator", () -> new StaticGeneratorBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60978_(1.0F).m_60918_(SoundType.f_56743_)));

    public static final RegistryObject<Block> FEATHER_COMPRESSION_PRESS = BLOCKS.register("feather_compression_press", () -> new FeatherCompressionPressBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60978_(2.5F).m_60918_(SoundType.f_56743_).m_60955_()));

    public static final RegistryObject<Block> ELECTROSTATIC_SPINNER = BLOCKS.register("electrostatic_spinner", () -> new ElectrostaticSpinnerBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60978_(3.5F).m_60918_(SoundType.f_56743_).m_60955_()));

    public static final RegistryObject<Block> AERO_INJECTOR = BLOCKS.register("aero_injector", () -> new AeroInjectorBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60978_(4.0F).m_60918_(SoundType.f_56743_).m_60955_()));

    public static final RegistryObject<Block> AERO_MATTER_SYNTHESIZER = BLOCKS.register("aero_matter_synthesizer", () -> new AeroMatterSynthesizerBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60978_(6.0F).m_60918_(SoundType.f_56743_).m_60955_()));

    /**
     * The highest m_60978_ value here, 8.0, set alongside the same sound and colour as the other
     * machines.
     */
    public static final RegistryObject<Block> ZERO_GRAVITY_PROCESSOR = BLOCKS.register("zero_gravity_processor", () -> new ZeroGravityProcessorBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60978_(8.0F).m_60918_(SoundType.f_56743_).m_60955_()));

    /**
     * Sets only a map colour, so every other property keeps the Properties defaults. ItemInit
     * gives it a BlockItem under the same path.
     */
    public static final RegistryObject<Block> EXAMPLE_BLOCK = BLOCKS.register("example_block", () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)));
}
