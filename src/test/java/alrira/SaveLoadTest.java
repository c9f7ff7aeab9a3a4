/*
 * Round-trips tavern block entities, a visitor entity and the mod's loot types through their saved
 * forms and checks that nothing is lost. The block and entity tests build state with the HostTest
 * helpers (placing, using, filling slots, ticking). They save with saveWithFullMetadata or
 * saveWithId, rebuild with BlockEntity.loadStatic or EntityType.loadEntity, and compare whole tags
 * or read back single values. The loot test turns a function and a condition into JSON and splices
 * that text into a loot table. It parses the table back and rolls it at two satisfaction values
 * through params.
 */
package alrira;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.loot.IntRange;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;

import org.junit.jupiter.api.Test;

import alrira.block.entity.GrillBlockEntity;
import alrira.entity.TavernVisitorEntity;
import alrira.init.EntityRegistry;
import alrira.init.ItemRegistry;
import alrira.init.MemoryModuleRegistry;
import alrira.loot.functions.SetCustomPotionFunction;
import alrira.loot.functions.TavernEnchantFunction;
import alrira.util.LootContextParams;
import alrira.util.LootParamInRange;

class SaveLoadTest extends HostTest {
    // the host saves a block entity and builds it again from the tag
    void reloads(BlockPos pos) {
        // Whole tags are compared, so any field written on save but not read back on load shows up
        // as a mismatch.
        CompoundTag saved = level.m_7702_(pos).saveWithFullMetadata();
        // loadStatic takes the block state from the level at the same position, so the block must
        // still be standing there.
        BlockEntity loaded = BlockEntity.loadStatic(pos, level.m_8055_(pos), saved);
        assertEquals(saved, loaded.saveWithFullMetadata());
    }

    @Test
    void workstationsAndAnOpenAnchorComeBackAsSaved() {
        buildTavern();
        // Using the sign first and then the block at (0, 64, 2) sets up the open anchor and the
        // keg whose fields are read below.
        use(player, SIGN, ItemStack.f_41583_);
        use(player, new BlockPos(0, 64, 2), ItemStack.f_41583_);
        put(36, new ItemStack(Items.f_42447_));
        put(37, new ItemStack(ItemRegistry.HOP.get(), 5));
        BlockPos grill = place(ItemRegistry.GRILL_BLOCK_ITEM.get(), new BlockPos(3, 64, 3));
        use(player, grill, new ItemStack(Items.f_42579_));
        BlockPos coffee = place(ItemRegistry.COFFEE_MACHINE_BLOCK_ITEM.get(), new BlockPos(-3, 64, 3));
        BlockPos distillery = place(ItemRegistry.DISTILLERY_BLOCK_ITEM.get(), new BlockPos(-3, 64, -3));
        // After 150 ticks the keg's progress is expected to be exactly 150, which means one
        // progress step per tick from the first tick on.
        tick(150);

        CompoundTag keg = level.m_7702_(new BlockPos(0, 64, 2)).saveWithFullMetadata();
        // The keg's keys carry the "keg_entity." prefix, so a plain "progress" key would read as
        // 0.
        assertEquals(150, keg.m_128451_("keg_entity.progress"));
        assertEquals(4, keg.m_128451_("keg_entity.fillLevel"));
        CompoundTag anchor = level.m_7702_(ANCHOR).saveWithFullMetadata();
        assertTrue(anchor.m_128471_("minigameOn"));
        // 10 is the NBT compound tag id, so valid_spawns is read as a list of compounds, and two
        // entries are expected.
        assertEquals(2, anchor.m_128469_("spawnFunction").m_128437_("valid_spawns", 10).size());
        // The keg, grill, coffee machine, distillery and anchor must each reload to an identical
        // tag.
        for (BlockPos pos : List.of(new BlockPos(0, 64, 2), grill, coffee, distillery, ANCHOR)) {
            reloads(pos);
        }

        // the reloaded grill goes on cooking where it was: 106 more ticks roast the beef
        GrillBlockEntity reloaded = (GrillBlockEntity) BlockEntity.loadStatic(grill, level.m_8055_(grill), level.m_7702_(grill).saveWithFullMetadata());
        // The rebuilt copy is only given the level, not placed in it, so the static tick below
        // drives this copy alone while the level keeps its own grill.
        reloaded.setLevel(level);
        // The beef has already had 150 ticks, and 106 more make 256, the same wait
        // WorkstationTest's grill test uses before its beef is roasted.
        for (int i = 0; i < 106; i++) {
            GrillBlockEntity.tick(level, grill, level.m_8055_(grill), reloaded);
        }
        // Slot 0 holds the beef put on the grill before the save, so a reload that reset cooking
        // progress would leave it raw.
        assertTrue(reloaded.getRenderItems().getStackInSlot(0).m_150930_(ItemRegistry.ROAST_BEEF.get()));
    }

    @Test
    void aServedImpatientVisitorComesBackFightingWithItsCountsItemsAndMemories() {
        TavernVisitorEntity villager = spawn(EntityRegistry.TAVERN_VILLAGER.get(), new BlockPos(4, 64, 4));
        // One drink is served here, which the reloaded entity must show as gotDrink 1, gotFood 0
        // and satisfaction 3.
        serve(villager, new ItemStack(ItemRegistry.BEER_ITEM.get()));
        // Both memories are written straight into the brain, so only the saved brain can bring
        // them back.
        villager.m_6274_().m_21879_(MemoryModuleRegistry.PATIENCE_TICKS_MEMORY.get(), 0);
        villager.m_6274_().m_21879_(MemoryModuleRegistry.IS_INPATIENT_MEMORY.get(), true);

        // saveWithId writes the entity type id that loadEntity needs to know which entity to
        // build.
        CompoundTag saved = villager.saveWithId(new CompoundTag());
        TavernVisitorEntity loaded = (TavernVisitorEntity) EntityType.loadEntity(saved, level);
        assertEquals(1, loaded.getGotDrink());
        assertEquals(0, loaded.getGotFood());
        assertEquals(3, loaded.getSatisfaction());
        assertEquals(0, loaded.m_6274_().m_21952_(MemoryModuleRegistry.PATIENCE_TICKS_MEMORY.get()).get());
        // The reloaded brain must come back with Activity.f_37988_ as its active activity rather
        // than starting from its default.
        assertEquals(Activity.f_37988_, loaded.m_6274_().m_21968_().get());
        // The inventory sub-tag stored under TavernMod.key("inventory") must round-trip unchanged,
        // and the next line shows it holds one stack.
        assertEquals(saved.m_128469_(TavernMod.key("inventory")), loaded.saveWithId(new CompoundTag()).m_128469_(TavernMod.key("inventory")));
        assertEquals(1, saved.m_128469_(TavernMod.key("inventory")).m_128437_("Items", 10).size());
    }

    @Test
    void theLootTypesTurnIntoJsonAndBackThroughTheirRegisteredTypes() {
        Potion poison = new Potion(new MobEffectInstance(MobEffects.f_19614_, 220, 1), new MobEffectInstance(MobEffects.f_19615_, 110, 1));
        // The "function" field in the JSON comes from the registered type, which is how the id
        // checks below prove registration.
        JsonObject potionFunction = LootItemFunctionType.toJson(SetCustomPotionFunction.setPotion(poison).m_7453_(), LootTable.JsonContext.INSTANCE);
        JsonObject enchantFunction = LootItemFunctionType.toJson(TavernEnchantFunction.tavernEnchant().m_7453_(), LootTable.JsonContext.INSTANCE);
        LootItemCondition atLeastThree = LootParamInRange.inRange(IntRange.m_165026_(3), LootContextParams.LOOT_CONTEXT_PARAM_SATISFACTION).build();
        var conditions = LootItemConditionType.toJson(new LootItemCondition[] {atLeastThree}, LootTable.JsonContext.INSTANCE);
        assertEquals("alrira:set_custom_potion_function", potionFunction.get("function").getAsString());
        // A potion with no effects must write no CustomPotionEffects key at all.
        assertTrue(!LootItemFunctionType.toJson(SetCustomPotionFunction.setPotion(new Potion()).m_7453_(), LootTable.JsonContext.INSTANCE).has("CustomPotionEffects"));
        assertEquals("alrira:tavern_enchant_function", enchantFunction.get("function").getAsString());
        assertEquals("alrira:loot_param_in_range_condition", conditions.get(0).getAsJsonObject().get("condition").getAsString());

        // The first pool always rolls a tipped arrow carrying the potion function, and the second
        // pool rolls an enchanted iron sword only when its satisfaction condition holds.
        LootTable table = LootTable.fromJson(JsonParser.parseString("{\"pools\":["
                + "{\"rolls\":1,\"entries\":[{\"type\":\"minecraft:item\",\"name\":\"minecraft:tipped_arrow\",\"functions\":[" + potionFunction + "]}]},"
                + "{\"rolls\":1,\"conditions\":" + conditions + ",\"entries\":[{\"type\":\"minecraft:item\",\"name\":\"minecraft:iron_sword\",\"functions\":["
                + enchantFunction + "]}]}]}").getAsJsonObject());

        // With satisfaction 2 the condition fails, so only the first pool yields a stack.
        List<ItemStack> unhappy = table.m_287195_(params(2));
        assertEquals(1, unhappy.size());
        // The effect lists are compared through their text form.
        assertEquals(poison.m_43488_().toString(), PotionUtils.m_43571_(unhappy.get(0)).toString());
        List<ItemStack> happy = table.m_287195_(params(6));
        assertEquals(2, happy.size());
        // Index 1 relies on pool order: the second pool's sword follows the first pool's arrow.
        assertTrue(happy.get(1).m_150930_(Items.f_42383_) && happy.get(1).m_41783_().m_128441_("Enchantments"));
    }

    /**
     * Builds params holding only the satisfaction value, checked against a param set that names
     * only that parameter.
     */
    LootParams params(int satisfaction) {
        return new LootParams.Builder(level).m_287286_(LootContextParams.LOOT_CONTEXT_PARAM_SATISFACTION, satisfaction)
                .m_287235_(LootContextParamSet.m_165477_().m_81406_(LootContextParams.LOOT_CONTEXT_PARAM_SATISFACTION).m_81405_());
    }
}
