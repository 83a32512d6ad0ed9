// Stand-in for Minecraft 1.20.1 (not served here): a block type, its state definition and default state.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    /** stateDefinition */
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultBlockState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        this.f_49792_ = builder.create();
        m_49959_(f_49792_.m_61090_());
    }

    /** box(x1, y1, z1, x2, y2, z2) in sixteenths */
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return VoxelShape.box(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
    }

    /** registerDefaultState(state) */
    protected final void m_49959_(BlockState state) { this.defaultBlockState = state; }

    /** defaultBlockState() */
    public final BlockState m_49966_() { return defaultBlockState; }

    /** createBlockStateDefinition(builder) */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {}

    /** getStateForPlacement(context) */
    public BlockState m_5573_(BlockPlaceContext context) { return m_49966_(); }

    /**
     * Only this one air block counts as air here; in the game that comes from the block's
     * properties, so cave and void air count too.
     */
    public boolean isAir() { return this == Blocks.AIR; }

    @Override
    public Item asItem() { return BlockItem.BY_BLOCK.getOrDefault(this, Items.AIR); }

    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return "block." + (id == null ? "unregistered" : id.getNamespace() + "." + id.getPath());
    }

    @Override
    public String toString() {
        // Gives the bare id; the game's block prints as Block{id}.
        if (this == Blocks.AIR) return "minecraft:air";
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return id == null ? "unregistered block" : id.toString();
    }
}
