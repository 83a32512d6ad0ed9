// Stand-in for Minecraft 1.20.1 (not served here): a world of block states and block entities, with tickers run in placement order. What the game would show (sounds, dropped items) is kept as text in events.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level implements LevelAccessor {
    /** isClientSide */
    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<BlockPos, Runnable> tickers = new LinkedHashMap<>();
    private final RecipeManager recipeManager = new RecipeManager();
    public final List<String> events = new ArrayList<>();

    protected Level(boolean isClientSide) { this.f_46443_ = isClientSide; }

    /** isClientSide() */
    public boolean m_5776_() { return f_46443_; }

    /** getRecipeManager() */
    public RecipeManager m_7465_() { return recipeManager; }

    /** registryAccess() */
    public RegistryAccess m_9598_() { return RegistryAccess.INSTANCE; }

    @Override
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    @Override
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }

    /** Sets a block as the game does: onRemove of the old block, the new block entity and its ticker, then the neighbours' shape updates (server only). */
    public void setBlock(BlockPos pos, BlockState state) {
        BlockState old = m_8055_(pos);
        if (old.equals(state)) return;
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        if (!f_46443_) {
            old.m_60734_().m_6810_(old, this, pos, state, false);
        } else if (!old.m_60713_(state.m_60734_())) {
            removeBlockEntity(pos);
        }
        BlockEntity existing = blockEntities.get(pos);
        if (existing != null) {
            existing.setBlockState(state);
        } else if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntity created = entityBlock.m_142194_(pos, state);
            if (created != null) addBlockEntity(created);
        }
        onBlockChanged(pos, state);
        // Neighbours get only shape updates; neither the new block's onPlace nor the neighbours'
        // neighbour-changed calls are made, though the game makes them on the server with the
        // usual flags.
        if (!f_46443_) {
            for (Direction direction : Direction.values()) {
                BlockPos neighbourPos = pos.m_121945_(direction);
                BlockState neighbour = m_8055_(neighbourPos);
                if (neighbour.isAir()) continue;
                BlockState updated = neighbour.m_60734_().m_7417_(neighbour, direction.m_122424_(), state, this, neighbourPos, pos);
                setBlock(neighbourPos, updated);
            }
        }
    }

    /** Adds a block entity, with its ticker if its block hands one out. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void addBlockEntity(BlockEntity blockEntity) {
        BlockPos pos = blockEntity.m_58899_();
        BlockEntity old = blockEntities.put(pos, blockEntity);
        if (old != null && old != blockEntity) old.setRemoved();
        blockEntity.setLevel(this);
        tickers.remove(pos);
        BlockState state = m_8055_(pos);
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntityTicker ticker = entityBlock.m_142354_(this, state, (BlockEntityType) blockEntity.getType());
            if (ticker != null) {
                tickers.put(pos, () -> {
                    // The game also skips the tick when the entity's type is not valid for the
                    // block state now at its position.
                    if (!blockEntity.isRemoved()) ticker.tick(this, pos, m_8055_(pos), blockEntity);
                });
            }
        }
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity removed = blockEntities.remove(pos);
        tickers.remove(pos);
        if (removed != null) removed.setRemoved();
    }

    public void tickBlockEntities() {
        for (Runnable ticker : List.copyOf(tickers.values())) ticker.run();
    }

    /**
     * Does nothing here; the game marks the chunk at that position as needing saving.
     */
    public void blockEntityChanged(BlockPos pos) {}

    protected void onBlockChanged(BlockPos pos, BlockState state) {}

    /** sendBlockUpdated(pos, oldState, newState, flags) */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}

    /** playSound(except, pos, sound, source, volume, pitch) */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Records the sound as text instead of playing it to nearby players.
        events.add("sound " + sound + " at " + pos + " (" + source.name().toLowerCase() + ", volume " + volume + ", pitch " + pitch + ")");
    }

    public void dropItem(double x, double y, double z, ItemStack stack) {
        // Records the drop as text with coordinates cut to integers; no item entity is spawned.
        events.add("dropped " + stack + " at " + (int) x + " " + (int) y + " " + (int) z);
    }
}
