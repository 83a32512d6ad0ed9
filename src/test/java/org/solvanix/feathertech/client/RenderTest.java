/*
 * Drives three client-side renderers through GameHost and checks what the model parts record:
 * their last translation, their last rotation, how often each was drawn, and the textures
 * requested. The press test moves the head by changing progress on the server, or by editing an
 * update tag and applying it only to the client copy. The bed test changes the part and facing of
 * the block state. The pack test checks that one armor model is reused and reposed on every call.
 */
package org.solvanix.feathertech.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import host.GameHost;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import org.joml.Quaternionf;
import org.junit.jupiter.api.Test;
import org.solvanix.feathertech.client.model.AeroElectricPackModel;
import org.solvanix.feathertech.core.init.BlockEntityInit;
import org.solvanix.feathertech.core.init.BlockInit;
import org.solvanix.feathertech.core.init.ItemInit;

class RenderTest {
    /**
     * By default JUnit makes a new instance for each test, so this list starts empty in each test
     * and gathers the texture of every render type that any render asks for.
     */
    private final List<ResourceLocation> textures = new ArrayList<>();

    /** Renders be with the host's renderer; checks the pose stack is balanced; returns the height part was last drawn at. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private double render(BlockEntity be, ModelPart part) {
        PoseStack pose = new PoseStack();
        ((BlockEntityRenderer) GameHost.RENDERERS.get(be.getType())).m_6922_(be, 0, pose, type -> {
            // The consumer handed back is null, so the checks read the part's recorded pose and
            // draw count rather than vertices.
            textures.add(type.texture);
            return null;
        }, 15, 0);
        assertTrue(pose.clear());
        // A part may be moved only vertically, so the x and z of its last translation must stay 0.
        assertEquals(0, part.lastPose[0]);
        assertEquals(0, part.lastPose[2]);
        return part.lastPose[1];
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the runtime class, not at its superclasses.
        var f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    void pressHeadDropFollowsProgress() throws Exception {
        GameHost host = new GameHost();
        BlockPos pos = new BlockPos(0, 0, 0);
        host.run("place feathertech:feather_compression_press 0 0 0");
        host.run("put 0 0 0 0 minecraft:feather 4");
        // This is the client level's copy, which learns progress only through update tags.
        BlockEntity client = host.clientLevel.m_7702_(pos);
        Object model = field(GameHost.RENDERERS.get(BlockEntityInit.FEATHER_COMPRESSION_PRESS.get()), "model");
        ModelPart base = (ModelPart) field(model, "base"), head = (ModelPart) field(model, "head");
        // Later checks compare against these counts, since they may already be nonzero before this
        // test renders.
        int heads = head.timesDrawn, bases = base.timesDrawn;

        assertEquals(0, render(client, head));
        assertArrayEquals(new double[] {0, 0, 0}, base.lastPose);
        assertEquals(List.of(heads + 1, bases + 1), List.of(head.timesDrawn, base.timesDrawn));
        // Both parts share one buffer request, so a single texture is recorded.
        assertEquals(List.of(new ResourceLocation("feathertech", "textures/block/feather_compression_press.png")), textures);

        for (int i = 0; i < 5; i++) host.run("use 0 0 0 sneak"); // 50 of 100, sent to the client
        // 50 / 100 is half the travel, and 0.5 × 0.5 block gives a drop of 0.25.
        assertEquals(-0.25, render(client, head), 1e-6);
        assertArrayEquals(new double[] {0, 0, 0}, base.lastPose);

        // The server's update tag is edited and handed straight to the client copy, to reach
        // values the uses cannot produce.
        CompoundTag tag = host.level.m_7702_(pos).m_5995_();
        tag.m_128405_("progress", 150); // past full: clamped to the whole travel
        client.handleUpdateTag(tag);
        // 150 / 100 = 1.5 is clamped to 1, the full 0.5 block.
        assertEquals(-0.5, render(client, head), 1e-6);
        tag.m_128405_("maxProgress", 0); // no known length: head stays up
        client.handleUpdateTag(tag);
        // Progress is still 150, but a maxProgress of 0 means there is no drop.
        assertEquals(0, render(client, head), 1e-6);

        for (int i = 0; i < 4; i++) host.run("use 0 0 0 sneak"); // 90
        // The edits reached only the client, so the server went from 50 to 90. Its next update tag
        // overwrites both edited values, giving 0.9 × 0.5 = 0.45.
        assertEquals(-0.45, render(client, head), 1e-6);
        BlockEntity server = host.level.m_7702_(pos);
        server.getCapability(ForgeCapabilities.ITEM_HANDLER, null).resolve().get().extractItem(0, 4, false);
        host.run("tick"); // no input left: progress resets, and the head goes back up
        assertEquals(0, render(client, head), 1e-6);

        host.run("put 0 0 0 0 minecraft:feather 4");
        // Three receives of 100 energy are enough for the 100 ticks that lead to the plate below.
        for (int i = 0; i < 3; i++) server.getCapability(ForgeCapabilities.ENERGY, null).resolve().get().receiveEnergy(100, false);
        host.run("tick 60");
        // 60 ticks at one progress each give 60 / 100 × 0.5 = 0.3.
        assertEquals(-0.3, render(client, head), 1e-6);
        host.run("tick 40"); // the plate is made: the head goes back up
        assertTrue(host.run("show 0 0 0").contains("slot 1: 1 feathertech:compressed_feather_plate"));
        assertEquals(0, render(client, head), 1e-6);
    }

    @Test
    void bedDrawsTheHalfOfItsPartWithTheFeatherTexture() throws Exception {
        GameHost host = new GameHost();
        BlockPos pos = new BlockPos(2, 0, 0);
        host.run("place feathertech:feather_bed 2 0 0"); // foot, facing north
        BlockEntity client = host.clientLevel.m_7702_(pos);
        BlockEntityRenderer<?> renderer = GameHost.RENDERERS.get(BlockEntityInit.FEATHER_BED.get());
        ModelPart head = (ModelPart) field(renderer, "headRoot"), foot = (ModelPart) field(renderer, "footRoot");
        int heads = head.timesDrawn, feet = foot.timesDrawn;

        // The foot is drawn 0.5625 blocks up, which is 9 pixels.
        assertEquals(0.5625, render(client, foot), 1e-6);
        assertEquals(List.of(heads, feet + 1), List.of(head.timesDrawn, foot.timesDrawn));

        // The part is switched on the server level, and the next render of the client copy draws
        // the head instead.
        host.level.setBlock(pos, host.level.m_8055_(pos).m_61124_(BedBlock.f_49440_, BedPart.HEAD));
        assertEquals(0.5625, render(client, head), 1e-6);
        assertEquals(List.of(heads + 1, feet + 1), List.of(head.timesDrawn, foot.timesDrawn));
        host.level.setBlock(pos, host.level.m_8055_(pos).m_61124_(BedBlock.f_54117_, Direction.EAST));
        render(client, head); // laid flat, then turned 180 + 270 degrees by its facing
        // A 450-degree turn gives the negation of the 90-degree quaternion, and equals compares
        // components, so only the full 450 passes.
        assertTrue(new Quaternionf().rotationX((float) Math.toRadians(90)).rotateZ((float) Math.toRadians(450)).equals(head.lastRotation, 1e-5F));
        ResourceLocation feather = new ResourceLocation("feathertech", "textures/entity/bed/feather.png");
        // There have been three renders, and each asked once for the feather texture.
        assertEquals(List.of(feather, feather, feather), textures);

        client.setBlockState(BlockInit.FEATHER_COMPRESSION_PRESS.get().m_49966_()); // no longer a bed
        render(client, head); // lastPose stays from the draw before
        // The head counts as drawn again, yet no fourth texture is recorded.
        assertEquals(List.of(heads + 2, feet + 1), List.of(head.timesDrawn, foot.timesDrawn));
        assertEquals(3, textures.size());
    }

    @Test
    void packModelIsBuiltOnceAndTakesThePoseOfEachCall() {
        GameHost.loadMod();
        ItemStack pack = new ItemStack(ItemInit.AERO_ELECTRIC_PACK.get());
        IClientItemExtensions ext = IClientItemExtensions.of(pack.m_41720_());
        HumanoidModel<?> posed = humanoid(), plain = humanoid();
        // Three flags are set and two arm poses chosen on the posed model; the plain model keeps
        // its defaults.
        posed.f_102610_ = posed.f_102817_ = posed.f_102609_ = true;
        posed.f_102816_ = HumanoidModel.ArmPose.BOW_AND_ARROW;
        posed.f_102815_ = HumanoidModel.ArmPose.BLOCK;

        HumanoidModel<?> model = ext.getHumanoidArmorModel(null, pack, EquipmentSlot.CHEST, posed);
        assertInstanceOf(AeroElectricPackModel.class, model);
        assertNotNull(model.body.m_171324_("jetpack")); // baked from the pack's own layer
        // The pack model copies all five values from the model it was given.
        assertEquals(List.of(true, true, true, HumanoidModel.ArmPose.BOW_AND_ARROW, HumanoidModel.ArmPose.BLOCK),
                List.of(model.f_102610_, model.f_102817_, model.f_102609_, model.f_102816_, model.f_102815_));

        // The same instance comes back, so the model is built once and reused.
        assertSame(model, ext.getHumanoidArmorModel(null, pack, EquipmentSlot.CHEST, plain));
        // All five values now match the plain model, so each call overwrites the pose left by the
        // call before.
        assertEquals(List.of(false, false, false, HumanoidModel.ArmPose.EMPTY, HumanoidModel.ArmPose.EMPTY),
                List.of(model.f_102610_, model.f_102817_, model.f_102609_, model.f_102816_, model.f_102815_));
    }

    /**
     * Builds a plain humanoid from the default mesh, with no deformation, on a 64x64 texture.
     */
    private static HumanoidModel<?> humanoid() {
        return new HumanoidModel<>(LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0), 64, 64).bakeRoot());
    }
}
