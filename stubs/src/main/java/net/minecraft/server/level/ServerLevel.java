// Stand-in for Minecraft 1.20.1 (not served here): the server's level; each change is sent to the client level, as chunk and block entity packets do.
package net.minecraft.server.level;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final ClientLevel client;

    public ServerLevel(ClientLevel client) {
        super(false);
        this.client = client;
    }

    @Override
    protected void onBlockChanged(BlockPos pos, BlockState state) {
        if (client == null) return;
        client.setBlock(pos, state);
        BlockEntity server = m_7702_(pos);
        BlockEntity copy = client.m_7702_(pos);
        if (server != null && copy != null) copy.handleUpdateTag(server.m_5995_());
    }

    /** A replaced block entity (a reloaded chunk) reaches the client as a fresh copy. */
    @Override
    public void addBlockEntity(BlockEntity blockEntity) {
        super.addBlockEntity(blockEntity);
        if (client != null && client.m_7702_(blockEntity.m_58899_()) != null) onBlockChanged(blockEntity.m_58899_(), m_8055_(blockEntity.m_58899_()));
    }

    @Override
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity server = m_7702_(pos);
        BlockEntity copy = client == null ? null : client.m_7702_(pos);
        if (server == null || copy == null) return;
        Packet<?> packet = server.m_58483_();
        if (packet instanceof ClientboundBlockEntityDataPacket data) copy.handleUpdateTag(data.getTag());
    }
}
