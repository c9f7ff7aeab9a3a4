/*
 * Client-side tests. Each test reloads the mod for the client, then inspects what screens and
 * renderers would draw, through recorded blits and rendered parts rather than pixels. It covers
 * the workstation screens fed from menu data, the grill's item placement, the evoker's arm parts,
 * and the creeper's swell and power layer. It also runs the data mode against the bundled tag
 * files and builds voxel shapes from block models.
 */
package alrira;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import alrira.block.entity.GrillBlockEntity;
import alrira.entity.TavernCreeperEntity;
import alrira.entity.TavernEvokerEntity;
import alrira.init.EntityRegistry;
import alrira.init.ItemRegistry;
import alrira.init.MenuRegistry;
import alrira.util.ModelShapeHelper;

import standin.Launcher;
import standin.ModLoader;

class ClientTest extends HostTest {
    /**
     * JUnit runs HostTest's boot before this method, so the server and player already exist when
     * the mod is loaded for the client.
     */
    @BeforeEach
    void client() {
        ModLoader.load(Dist.CLIENT);
    }

    // the block's menu with the given data, drawn by its screen at 427x240
    <M extends AbstractContainerMenu> List<GuiGraphics.Blit> draw(MenuType<M> type, BlockPos pos, int... data) {
        // Using the block opens its menu, which then sits in player.f_36096_.
        use(player, pos, ItemStack.f_41583_);
        @SuppressWarnings("unchecked")
        M menu = (M) player.f_36096_;
        for (int i = 0; i < data.length; i++) {
            // Value i goes into index i of the menu's first data slot container. For example, the
            // keg's 300, 600, 2, 4 fill indices 0 to 3.
            menu.getDataSlots().get(0).m_8050_(i, data[i]);
        }
        // MenuScreens picks the screen registered for this menu type.
        Screen screen = MenuScreens.create(type, menu, player.m_150109_(), Component.m_237113_("title"));
        // The screen is laid out at 427 by 240 and drawn with the mouse at 0, 0. The blits it
        // records come back in drawing order.
        screen.m_6575_(Minecraft.m_91087_(), 427, 240);
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 1);
        return graphics.blits;
    }

    @Test
    void eachScreenDrawsItsBackgroundAndProgressFromItsMenu() {
        BlockPos keg = place(ItemRegistry.KEG_BLOCK_ITEM.get(), new BlockPos(0, 64, 2));
        List<GuiGraphics.Blit> blits = draw(MenuRegistry.KEG_MENU.get(), keg, 300, 600, 2, 4);
        // The background is centred: (427 - 176) / 2 = 125.5 truncates to 125, and (240 - 166) / 2
        // = 37.
        assertEquals(new GuiGraphics.Blit(new ResourceLocation("alrira", "textures/gui/keg_gui.png"), 125, 37, 0, 0, 176, 166), blits.get(0));
        // With progress 300 of 600 the test expects an arrow 12 wide. The third blit's height of
        // 26 comes from the remaining two values.
        assertEquals(12, blits.get(1).width());
        assertEquals(26, blits.get(2).height());

        BlockPos coffee = place(ItemRegistry.COFFEE_MACHINE_BLOCK_ITEM.get(), new BlockPos(2, 64, 2));
        blits = draw(MenuRegistry.COFFEE_MACHINE_MENU.get(), coffee, 100, 400);
        assertTrue(blits.get(0).texture().getPath().endsWith("coffee_machine_gui.png"));
        assertEquals(6, blits.get(1).width());
        BlockPos distillery = place(ItemRegistry.DISTILLERY_BLOCK_ITEM.get(), new BlockPos(-2, 64, 2));
        // At progress 0 the distillery draws only its background, so the list holds a single blit.
        blits = draw(MenuRegistry.DISTILLERY_MENU.get(), distillery, 0, 400);
        assertTrue(blits.get(0).texture().getPath().endsWith("distillery_gui.png"));
        assertEquals(1, blits.size());
    }

    @Test
    void theGrillRendererDrawsItsItemsWhereTheyLie() {
        BlockPos grill = place(ItemRegistry.GRILL_BLOCK_ITEM.get(), new BlockPos(0, 64, 2));
        for (int i = 0; i < 4; i++) {
            // Four uses with the same item put four items on the grill.
            use(player, grill, new ItemStack(Items.f_42579_));
        }
        ItemRenderer items = Minecraft.m_91087_().m_91291_();
        // The recorder is cleared first so only the grill renderer's items are counted.
        items.rendered.clear();
        BlockEntityRenderers.create(EntityRegistry.GRILL_BLOCK_ENTITY.get())
                .m_6922_((GrillBlockEntity) level.m_7702_(grill), 1, new PoseStack(), new MultiBufferSource(), 0, 0);
        assertEquals(4, items.rendered.size());
        double[][] positions = ((GrillBlockEntity) level.m_7702_(grill)).positions;
        for (int i = 0; i < 4; i++) {
            assertTrue(items.rendered.get(i).stack().m_150930_(Items.f_42579_));
            // Each item is drawn at its slot's stored x and z, taken from positions[i], and at a
            // fixed height of 0.76.
            assertEquals(positions[i][0], items.rendered.get(i).pose().m30(), 1e-5);
            assertEquals(0.76, items.rendered.get(i).pose().m31(), 1e-5);
            assertEquals(positions[i][1], items.rendered.get(i).pose().m32(), 1e-5);
        }
    }

    <T extends Entity> List<VertexConsumer.Part> render(EntityType<T> type, T entity) {
        MultiBufferSource buffers = new MultiBufferSource();
        // The entity is drawn with yaw 0, partial tick 1 and full light 0xF000F0.
        EntityRenderers.create(type).render(entity, 0, 1, new PoseStack(), buffers, 0xF000F0);
        // Parts from all buffers are flattened into one list so a test can count them or look for
        // them by name.
        return buffers.buffers.values().stream().flatMap(buffer -> buffer.parts.stream()).toList();
    }

    @Test
    void theEvokerRaisesItsArmsOnlyWhileCasting() {
        TavernEvokerEntity evoker = spawn(EntityRegistry.TAVERN_EVOKER.get(), new BlockPos(4, 64, 4));
        List<String> parts = render(EntityRegistry.TAVERN_EVOKER.get(), evoker).stream().map(VertexConsumer.Part::name).toList();
        // While idle the evoker draws crossed "arms" and no separate arms. Casting FANGS swaps in
        // "right_arm" and "left_arm".
        assertTrue(parts.contains("arms") && !parts.contains("right_arm"));
        evoker.setIsCastingSpell(TavernEvokerEntity.IllagerSpell.FANGS);
        parts = render(EntityRegistry.TAVERN_EVOKER.get(), evoker).stream().map(VertexConsumer.Part::name).toList();
        assertTrue(!parts.contains("arms") && parts.contains("right_arm") && parts.contains("left_arm"));
    }

    @Test
    void theCreeperSwellsAndIsWrappedInPowerOnlyWhenPowered() {
        TavernCreeperEntity creeper = spawn(EntityRegistry.TAVERN_CREEPER.get(), new BlockPos(4, 64, 4));
        float calm = render(EntityRegistry.TAVERN_CREEPER.get(), creeper).get(0).pose().m00();
        creeper.setSwellDir(1);
        // Twenty direct updates with direction 1 take the swell from 0 to 20, so getSwelling(1) =
        // 20 / 28 ≈ 0.71, and the drawn x scale m00 grows.
        for (int i = 0; i < 20; i++) {
            creeper.m_8119_();
        }
        List<VertexConsumer.Part> swollen = render(EntityRegistry.TAVERN_CREEPER.get(), creeper);
        assertTrue(swollen.get(0).pose().m00() > calm);

        CompoundTag saved = creeper.saveWithId(new CompoundTag());
        // The saved tag is changed so the reloaded copy is powered. It must draw more parts than
        // the unpowered original.
        saved.m_128379_("powered", true);
        TavernCreeperEntity powered = (TavernCreeperEntity) EntityType.loadEntity(saved, level);
        assertTrue(render(EntityRegistry.TAVERN_CREEPER.get(), powered).size() > render(EntityRegistry.TAVERN_CREEPER.get(), creeper).size());
    }

    @Test
    void theDataModeWritesTheTagFilesTheGameLoads(@TempDir Path out) throws Exception {
        // The data mode writes generated files under the temporary directory.
        Launcher.main(new String[] {"data", out.toString()});
        for (String file : List.of("blocks/tavern_work_station", "blocks/tavern_chair", "blocks/tavern_sign", "items/drinks",
                "items/foods", "items/neutral_food_drinks")) {
            String path = "data/alrira/tags/" + file + ".json";
            try (var loaded = new InputStreamReader(getClass().getClassLoader().getResourceAsStream(path))) {
                // Each generated tag file is compared with the copy on the classpath as parsed
                // JSON, so whitespace and layout do not matter.
                assertEquals(JsonParser.parseReader(loaded), JsonParser.parseString(Files.readString(out.resolve(path))), path);
            }
        }
    }

    @Test
    void aModelGivesTheShapeOfItsElementsAndAMissingOneAFullBlock() {
        VoxelShape shape = ModelShapeHelper.loadVoxelShapeFromModel(new ResourceLocation("alrira", "models/block/two_boxes.json"));
        // Each element of the model becomes one box, in block units. Here that is a lower slab and
        // a centred upper pillar.
        assertEquals(List.of(new AABB(0, 0, 0, 1, 0.5, 1), new AABB(0.25, 0.5, 0.25, 0.75, 1, 0.75)), shape.toAabbs());
        VoxelShape missing = ModelShapeHelper.loadVoxelShapeFromModel(new ResourceLocation("alrira", "models/block/missing.json"));
        // A model that cannot be found gives a full block rather than an empty shape.
        assertEquals(List.of(new AABB(0, 0, 0, 1, 1, 1)), missing.toAabbs());
        assertFalse(missing.m_83281_());
    }
}
