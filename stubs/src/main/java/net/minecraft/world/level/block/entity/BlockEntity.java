// Stand-in for Minecraft 1.20.1 with Forge 47 (not served here): the data and capabilities behind a placed block.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

public class BlockEntity implements ICapabilityProvider {
    private final BlockEntityType<?> type;
    /** level: null until placed */
    protected Level f_58857_;
    protected final BlockPos worldPosition;
    private BlockState blockState;
    private boolean removed;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos;
        this.blockState = state;
    }

    public BlockEntityType<?> getType() { return type; }

    public void setLevel(Level level) { this.f_58857_ = level; }

    /** getBlockPos() */
    public BlockPos m_58899_() { return worldPosition; }

    /** getBlockState() */
    public BlockState m_58900_() { return blockState; }

    public void setBlockState(BlockState state) { this.blockState = state; }

    /** setChanged() */
    public void m_6596_() {
        if (f_58857_ != null) m_155232_(f_58857_, worldPosition, blockState);
    }

    /** setChanged(level, pos, state): the chunk is marked to be saved */
    protected static void m_155232_(Level level, BlockPos pos, BlockState state) {
        // Only marks the chunk; Minecraft's version also updates comparator neighbours when the
        // state is not air.
        level.blockEntityChanged(pos);
    }

    /** saveAdditional(tag) */
    protected void m_183515_(CompoundTag tag) {}

    /** load(tag) */
    public void m_142466_(CompoundTag tag) {}

    public final CompoundTag saveWithoutMetadata() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    /** getUpdateTag() */
    public CompoundTag m_5995_() { return new CompoundTag(); }

    /** getUpdatePacket(): null sends nothing */
    public Packet<ClientGamePacketListener> m_58483_() { return null; }

    /** Forge's handleUpdateTag and onDataPacket both load the tag by default. */
    public void handleUpdateTag(CompoundTag tag) {
        if (tag != null) m_142466_(tag);
    }

    /**
     * Always empty here; Forge's BlockEntity also offers capabilities attached through
     * AttachCapabilitiesEvent, which its invalidateCaps then invalidates.
     */
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) { return LazyOptional.empty(); }

    public void invalidateCaps() {}

    public void setRemoved() {
        removed = true;
        invalidateCaps();
    }

    public boolean isRemoved() { return removed; }
}
