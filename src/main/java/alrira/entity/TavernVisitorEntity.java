/*
 * Runs a tavern visitor mob that is served food and drink by players, eats what it accepts, pays
 * out from a loot table chosen by its satisfaction, and may turn to fighting or leaving as its
 * patience runs out. Its brain is built from four activities (core, visit, fight, leave). Each
 * activity joins shared behavior lists with hook lists that subclasses can override, and initBrain
 * picks the starting activity from stored memories. On the client a right click only previews
 * acceptsItem. On the server, consumeItem updates satisfaction, the patience memory, the synced
 * food and drink counts, the eating inventory and the items to return. Each server AI step moves
 * the next accepted stack into the off hand to be used, and m_8095_ counts each finished use in
 * eaten. cleanUp frees the chair and the tavern anchor when the visitor dies or is removed.
 */
package alrira.entity;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Dynamic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.LookAtTargetSink;
import net.minecraft.world.entity.ai.behavior.MoveToTargetSink;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.loot.IntRange;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

import alrira.TavernMod;
import alrira.block.entity.AnchorBlockEntity;
import alrira.data.FoodType;
import alrira.data.ServingResult;
import alrira.entity.ai.Activities;
import alrira.entity.ai.behavior.TavernCoreBehaviors;
import alrira.entity.ai.behavior.TavernFightBehaviors;
import alrira.entity.ai.behavior.TavernLeaveBehaviors;
import alrira.entity.ai.behavior.TavernVisitBehaviors;
import alrira.init.ItemRegistry;
import alrira.init.MemoryModuleRegistry;
import alrira.init.POIRegistry;
import alrira.items.ItemStackList;
import alrira.tags.ItemTags;
import alrira.util.LootContextParams;
import alrira.util.LootParamInRange;

public abstract class TavernVisitorEntity extends PathfinderMob {

    /**
     * Patience changes returned in a ServingResult and added to the patience memory by
     * consumeItem. The unwanted value is the only negative one, so it lowers patience and selects
     * the disliked-item particles and a FAIL result.
     */
    public static final int PATIENCE_UNWANTED_ITEM = -50;
    public static final int PATIENCE_NEUTRAL_ITEM = 100;
    public static final int PATIENCE_WANTED_ITEM = 200;
    public static final int PATIENCE_LOVED_ITEM = 300;

    /**
     * 20 * 60 * 1 = 1200 ticks, one minute at the game's 20 ticks per second. It is the fallback
     * whenever the patience memory is absent.
     */
    public static final int DEFAULT_PATIENCE = 20 * 60 * 1;

    /**
     * Synced integer counts of accepted food and drink. The client needs them too, because
     * acceptsItem runs there through inedibleOrFull. Both start at 0 in m_8097_.
     */
    private static final EntityDataAccessor<Integer> GOT_FOOD_ID = SynchedEntityData.m_135353_(TavernVisitorEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> GOT_DRINK_ID = SynchedEntityData.m_135353_(TavernVisitorEntity.class, EntityDataSerializers.f_135028_);

    //How much do they want...
    protected int wantedFood = 1;
    /**
     * Quotas compared with the synced counts; subclasses can raise them. Their sum also bounds
     * isEating.
     */
    protected int wantedDrink = 1;
    //How much have they eaten
    private int eaten = 0;
    //Pay
    protected LootTable lootTable = null;
    /**
     * Collects pools through addPool. getPay builds it into lootTable only once, so any pool added
     * after the first payout is not used.
     */
    private LootTable.Builder lootTableBuilder;

    protected TavernVisitorEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        Arrays.fill(this.f_21347_, 0f);
        Arrays.fill(this.f_21348_, 0f);
        this.lootTableBuilder = LootTable.m_79147_();

    }

    //Used to inventory the return items
    //Returns will return 1:1 the number of items taken
    protected ItemStackList returnItems = new ItemStackList();
    //Used to keep track of the food being eaten
    protected ItemStackList inventory = new ItemStackList();

    //Used as a tracker for logic relying on the food being consumed
    protected ItemStack currentFood = ItemStack.f_41583_;

    /**
     * Starts from the base mob attribute builder and overrides three attribute values for visitor
     * types that register this supplier.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_().m_22268_(Attributes.f_22279_, 0.5).m_22268_(Attributes.f_22281_, 5).m_22268_(Attributes.f_22277_, 64);
    }

    /**
     * Builds ground navigation with three settings applied, so every visitor paths the same way
     * unless a subclass overrides this.
     */
    protected PathNavigation m_6037_(Level level) {
        GroundPathNavigation groundpathnavigation = new GroundPathNavigation(this, level);
        groundpathnavigation.m_26529_(2f);
        groundpathnavigation.m_26477_(true);
        groundpathnavigation.m_7008_(true);

        return groundpathnavigation;
    }


    @Override
    public Brain<TavernVisitorEntity> m_6274_() {
        // Narrows the inherited brain's type. The cast matches because m_5490_ builds the provider
        // for TavernVisitorEntity.
        return (Brain< TavernVisitorEntity>) super.m_6274_();
    }


    @SuppressWarnings("unchecked")
    @Override
    protected Brain.Provider<TavernVisitorEntity> m_5490_() {
        // Memories and sensors are the union of all four behavior groups. The HashSet drops any
        // type that two groups share, so each is registered once.
        Collection<MemoryModuleType<?>> memories = getMemoryTypes();
        Collection<SensorType<? extends Sensor<? super TavernVisitorEntity>>> sensors = getSensors();

        return Brain.m_21923_(memories, sensors);
    }

    @Override
    protected Brain<TavernVisitorEntity> m_8075_(Dynamic<?> dynamic) {
        // Memories from saved data are loaded first, so initBrain can read saved patience,
        // impatience and leave position when it picks the activity.
        Brain<TavernVisitorEntity> brain = this.m_5490_().m_22073_(dynamic);
        initBrain(brain);
        return brain;
    }

    /**
     * Patience cap used by initBrain, the fight behaviors and attackPatience; subclasses may
     * override it.
     */
    public int getMaxPatience(){
        return DEFAULT_PATIENCE;
    }

    protected void initBrain(Brain<TavernVisitorEntity> brain) {
        addTavernCoreActivity(brain);
        addTavernVisitActivity(brain);
        addTavernFightActivity(brain);

        addTavernLeaveActivity(brain);


        // The core activity runs alongside whichever one is active, and visit is both the default
        // and the starting activity. The checks below replace it in order, so a stored leave
        // position wins over a fight triggered in the same call.
        brain.m_21930_(Set.of(Activity.f_37978_));
        brain.m_21944_(Activities.TAVERN_VISIT);
        brain.m_21889_(Activities.TAVERN_VISIT);

        // An absent patience memory falls back to getMaxPatience, which is 1200 by default and so
        // does not start a fight. A stored value of 0 or less does, and so does the impatience
        // memory merely being present.
        if ((brain.m_21952_(MemoryModuleRegistry.PATIENCE_TICKS_MEMORY.get()).orElse(getMaxPatience()) <= 0) || brain.m_21874_(MemoryModuleRegistry.IS_INPATIENT_MEMORY.get())) {
            brain.m_21889_(Activity.f_37988_);
        }
        if (brain.m_21874_(MemoryModuleRegistry.LEAVE_POS_MEMORY.get())) {
            brain.m_21889_(Activities.TAVERN_LEAVE);
        }
    }

    protected Collection<MemoryModuleType<?>> getMemoryTypes(){
        HashSet<MemoryModuleType<?>> memoryModuleTypes = new HashSet<>();

        memoryModuleTypes.addAll(TavernCoreBehaviors.MEMORY_TYPES);
        memoryModuleTypes.addAll(TavernVisitBehaviors.MEMORY_TYPES);
        memoryModuleTypes.addAll(TavernFightBehaviors.MEMORY_TYPES);
        memoryModuleTypes.addAll(TavernLeaveBehaviors.MEMORY_TYPES);

        return memoryModuleTypes;
    }

    protected Collection<SensorType<? extends Sensor<? super TavernVisitorEntity>>> getSensors(){
        HashSet<SensorType<? extends Sensor<? super TavernVisitorEntity>>

                > sensorTypes = new HashSet<>();

        sensorTypes.addAll(TavernCoreBehaviors.SENSOR_TYPES);
        sensorTypes.addAll(TavernVisitBehaviors.SENSOR_TYPES);
        sensorTypes.addAll(TavernFightBehaviors.SENSOR_TYPES);
        sensorTypes.addAll(TavernLeaveBehaviors.SENSOR_TYPES);

        return sensorTypes;
    }

    protected void addTavernCoreActivity(Brain<TavernVisitorEntity> brain) {
        ArrayList<Pair<Integer, ? extends BehaviorControl<? super TavernVisitorEntity>>> behaviors = new ArrayList<>();

        behaviors.addAll(TavernCoreBehaviors.defaultBehaviors(3 * 32, 0.35));

        // Registered under the same activity that initBrain sets as the core set, so these
        // behaviors keep running during visit, fight and leave.
        brain.m_21900_(
                Activity.f_37978_,
                ImmutableList.copyOf(behaviors));
    }

    protected void addTavernVisitActivity(Brain<TavernVisitorEntity> brain) {
        ArrayList<Pair<Integer, ? extends BehaviorControl<? super TavernVisitorEntity>>> behaviors = new ArrayList<>();

        // Passes the constant rather than getMaxPatience, so an override of getMaxPatience does
        // not change this argument.
        behaviors.addAll(TavernVisitBehaviors.defaultBehaviors(16, DEFAULT_PATIENCE));

        // Visit, fight and leave each take the move and look behaviors at priority 4 before the
        // subclass extras.
        behaviors.addAll(getPathfindingBehavior());

        behaviors.addAll(getExtraVisitBehavior());

        brain.m_21900_(
                Activities.TAVERN_VISIT,
                ImmutableList.copyOf(behaviors));
    }

    protected List<Pair<Integer, BehaviorControl<? super TavernVisitorEntity>>> getPathfindingBehavior(){

        // Builds new behavior instances on every call, so the three activities never share a
        // behavior object.
        return List.of(Pair.of(4, new MoveToTargetSink()), Pair.of(4, new LookAtTargetSink(45, 90)));
    }

    protected List<Pair<Integer, BehaviorControl<? super TavernVisitorEntity>>> getExtraVisitBehavior(){
        return List.of();
    }

    /**
     * Fight is registered under the activity that initBrain switches to when patience is spent or
     * the impatience memory is set.
     */
    protected void addTavernFightActivity(Brain<TavernVisitorEntity> brain) {
        ArrayList<Pair<Integer, ? extends BehaviorControl<? super TavernVisitorEntity>>> behaviors = new ArrayList<>();

        // Unlike the visit activity, this reads getMaxPatience, so a subclass cap applies here.
        behaviors.addAll(TavernFightBehaviors.defaultBehaviors(this,0.15, 3, this.getMaxPatience()));

        behaviors.addAll(getPathfindingBehavior());

        behaviors.addAll(getExtraFightBehavior());

        brain.m_21900_(
                Activity.f_37988_,
                ImmutableList.copyOf(behaviors));
    }

    protected List<Pair<Integer, BehaviorControl<? super TavernVisitorEntity>>> getExtraFightBehavior(){
        return List.of();
    }

    protected void addTavernLeaveActivity(Brain<TavernVisitorEntity> brain) {
        ArrayList<Pair<Integer, ? extends BehaviorControl<? super TavernVisitorEntity>>> behaviors = new ArrayList<>();

        behaviors.addAll(TavernLeaveBehaviors.defaultBehaviors(3 * 32));

        behaviors.addAll(getPathfindingBehavior());

        behaviors.addAll(getExtraLeaveBehavior());

        brain.m_21900_(
                Activities.TAVERN_LEAVE,
                ImmutableList.copyOf(behaviors));
    }

    protected List<Pair<Integer, BehaviorControl<? super TavernVisitorEntity>>> getExtraLeaveBehavior(){
        return List.of();
    }


    //Interaction with right click
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ServingResult result;

        // The client only asks whether the item would be accepted and leaves the held stack alone.
        // The server consumes, so both sides reach the same InteractionResult.
        if(this.m_9236_().m_5776_()){
            result = acceptsItem(player.m_21120_(hand));
        }else {
            result = consumeItem(player.m_21120_(hand));
        }

        if(!this.m_9236_().m_5776_()){
            //Add corresponding particle
            SimpleParticleType type = ParticleTypes.f_123750_;
            // Particle count follows satisfaction. With 0 satisfaction it switches to another type
            // with 5 particles, and with a negative patience change it drops lower and uses a
            // third type. Example: the unwanted change -50 gives -50/10*-1 = 5 particles.
            int count = result.satisfaction();
            double yPos = 1.85;
            if(result.satisfaction() == 0){
                type = ParticleTypes.f_123748_;
                count = 5;
            }
            if(result.patience() < 0){
                yPos = 1.65;
                type = ParticleTypes.f_123792_;
                count = result.patience()/10*-1;
            }
            //Particles show for accepted items and for disliked ones
            if(result.acceptedFood() != 0 || result.patience() < 0) {
                ((ServerLevel) this.m_9236_()).m_8767_(type,
                        this.m_20185_(),
                        this.m_20186_() + yPos,
                        this.m_20189_(),
                        count,
                        0.2, 0.1, 0.2,
                        0.01);
            }
        }

        // Accepted items succeed (sided), rejected ones carry a negative patience change and FAIL,
        // and anything else passes to other handlers.
        if(result.acceptedFood() > 0){
            return InteractionResult.m_19078_(this.m_9236_().m_5776_());
        }else if(result.patience() < 0){
            return InteractionResult.FAIL;
        }

        return InteractionResult.PASS;
    }

    @Override
    protected void m_8024_() {
        // The brain step is wrapped in a named section that is opened and closed on the same
        // object.
        this.m_9236_().m_46473_().m_6180_(
                TavernMod.key("TavernVisitorBrain")
        );
        this.m_6274_().m_21865_( (ServerLevel)this.m_9236_(), this);
        this.m_9236_().m_46473_().m_7238_();
        if(this.m_6274_().m_21968_().isEmpty()){
            this.m_6274_().m_21962_();
        }
        // Only starts a new item when the off hand is free. An inedible item there is cleared
        // first so eating can continue.
        if(this.m_21120_(InteractionHand.OFF_HAND).m_41619_() || getType(this.m_21120_(InteractionHand.OFF_HAND)) == FoodType.INEDIBLE){
            if(!this.m_21120_(InteractionHand.OFF_HAND).m_41619_() && getType(this.m_21120_(InteractionHand.OFF_HAND)) == FoodType.INEDIBLE){
                this.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
            }
            // Takes the first stored stack, holds it in the off hand and starts using it.
            // currentFood keeps a separate copy so m_8095_ can compare counts.
            if (inventory.getSlots() > 0){
                ItemStack stack = inventory.extractFirstItem(false);
                this.m_21008_(InteractionHand.OFF_HAND, stack);
                currentFood = stack.m_41777_();
                this.m_6672_(InteractionHand.OFF_HAND);
            }
        }
    }

    @Override
    protected void m_8095_() {
        // Runs the parent completion first. If that already reduced the held stack, the counts
        // differ and no second unit is taken. Example: held 2 and tracked 2; if the parent leaves
        // 2, it is shrunk to 1 here, then the tracker drops to 1.
        super.m_8095_();
        if (this.m_7655_() == InteractionHand.OFF_HAND) {
            if (this.m_21120_(this.m_7655_()).m_41613_() == currentFood.m_41613_()){
                this.m_21120_(this.m_7655_()).m_41774_(1);
            }
            // One finished use of the off-hand item adds one to eaten, whatever its count.
            eaten++;
            currentFood.m_41774_(1);
        }

    }

    /**
     * The pool only rolls when the satisfaction loot parameter lies in the range. Example: a pool
     * for 0..10 pays out at satisfaction 5 but not at 11.
     */
    protected void addPool(IntRange range, LootPool.Builder pool){
        lootTableBuilder = lootTableBuilder.m_79161_(pool.m_79080_(LootParamInRange.inRange(range, LootContextParams.LOOT_CONTEXT_PARAM_SATISFACTION)));
    }

    public boolean waitingForFoodOrDrink(){
        // True while either quota is unmet, even if the other is full.
        return getGotFood() < wantedFood || getGotDrink() < wantedDrink;
    }

    /**
     * Goes below zero if the count ever passes the quota.
     */
    public int remainingWantedFood(){
        return wantedFood-getGotFood();
    }

    public int remainingWantedDrink(){
        return wantedDrink-getGotDrink();
    }
    //Check the amount a visitor can actually take
    public int maxAccepted(ItemStack stack){
        FoodType type = getType(stack);
        switch (type){
            case FOOD -> {
                return Math.min(remainingWantedFood(), stack.m_41613_());

            }
            case DRINK -> {
                return Math.min(remainingWantedDrink(), stack.m_41613_());
            }
            case INEDIBLE -> {
                return 0;
            }
        }
        return 0;
    }
    public List<ItemStack> getPay(){
        // The client gets nothing. Each server call rolls the table again with the current
        // satisfaction, so repeated calls can give different pay.
        if(this.m_9236_().f_46443_){
            return List.of();
        }
        if(lootTable == null) {
            lootTable = lootTableBuilder.m_79167_();
        }
        return lootTable.m_287195_(getLootParams());
    }
    public List<ItemStack> getReturn(){
        // Hands out everything collected by consumeItem through itemReturns.
        return returnItems.extractAll(false);
    }

    /**
     * Returns one leftover item per consumed unit for three specific item types and nothing
     * otherwise. Example: consumed 3 of the first type gives one stack of 3 of its paired item.
     * Zero or less consumed returns nothing.
     */
    protected List<ItemStack> itemReturns(ItemStack itemStack, int consumed){
        if(consumed <= 0){
            return List.of();
        }
        if(itemStack.m_150930_(Items.f_42589_)){
            return List.of(new ItemStack(Items.f_42590_, consumed));
        }else if(itemStack.m_150930_(Items.f_42455_) || itemStack.m_150930_(ItemRegistry.HOT_MILK_ITEM.get())){
            return List.of(new ItemStack(Items.f_42446_, consumed));
        }
        return List.of();
    }

    /**
     * Tags are checked before the item checks, and the drink tag before the food tag, so an item
     * in both tags counts as a drink.
     */
    protected FoodType getType(ItemStack stack){
        if(stack.m_204117_(ItemTags.DRINK_TAG)){
            return FoodType.DRINK;
        }else if(stack.m_204117_(ItemTags.FOOD_TAG)){
            return FoodType.FOOD;
        } else if (stack.m_150930_(Items.f_42589_) && PotionUtils.m_43579_(stack) == Potions.f_43599_) {
            return FoodType.DRINK;
        } else if (stack.m_150930_(Items.f_42406_)) {
            return FoodType.FOOD;
        }
        return FoodType.INEDIBLE;
    }

    /**
     * Rejects inedible items and any type whose quota is already met. The other type can still be
     * served.
     */
    public boolean inedibleOrFull(ItemStack stack){
        FoodType type = getType(stack);
        if(type == FoodType.DRINK
                && getGotDrink() >= wantedDrink){
            return true;
        }else if(type == FoodType.FOOD
                && getGotFood() >= wantedFood){
            return true;
        }else if(type == FoodType.INEDIBLE){
            return true;
        }
        return false;
    }
    public ServingResult acceptsItem(ItemStack stack){
        // The rejection carries PATIENCE_UNWANTED_ITEM as its patience change and zero for the
        // other two values.
        ServingResult unwantedResponse = new ServingResult(0, PATIENCE_UNWANTED_ITEM,  0);

        //Manages the potential to serve
        if(inedibleOrFull(stack)){
            return unwantedResponse;
        }

        //Check if entity specific type is accepted
        Optional<ServingResult> extraResult = extraAcceptsItem(stack);
        // The subclass hook only sees items that passed the type and quota check, and it takes
        // precedence over the generic list below.
        if(extraResult.isPresent()){
            return extraResult.get();
        }

        //Then check generic
        if(stack.m_150930_(Items.f_42589_) && PotionUtils.m_43579_(stack) == Potions.f_43599_){
            return new ServingResult(1, PATIENCE_NEUTRAL_ITEM, 0);
        } else if (stack.m_150930_(Items.f_42406_)) {
            return new ServingResult(1, PATIENCE_NEUTRAL_ITEM, 0);

        } else if(stack.m_204117_(ItemTags.NEUTRAL_FOOD_DRINK_TAG)){
            return new ServingResult(1, PATIENCE_NEUTRAL_ITEM, 0);

        }
        return unwantedResponse;
    }

    protected Optional<ServingResult> extraAcceptsItem(ItemStack stack){
        return Optional.empty();
    }

    public ServingResult consumeItem(ItemStack stack){
        //Check that the stack would be accepted
        ServingResult result = this.acceptsItem(stack);

        //Consume at most the amount gathered earlier by checking the stack
        if(!this.m_9236_().m_5776_()){
            FoodType type = getType(stack);
            // Return items are worked out before the stack is shrunk below, while it still shows
            // the served item.
            returnItems.insertAll(itemReturns(stack, result.acceptedFood()), false);

            Brain<TavernVisitorEntity> brain = this.m_6274_();
            // Satisfaction and patience are applied even on rejection. With no patience memory, an
            // unwanted item leaves 1200 - 50 = 1150.
            this.addSatisfaction(result.satisfaction());
            brain.m_21879_(MemoryModuleRegistry.PATIENCE_TICKS_MEMORY.get(), brain.m_21952_(MemoryModuleRegistry.PATIENCE_TICKS_MEMORY.get()).orElse(DEFAULT_PATIENCE)+ result.patience());
            if (result.acceptedFood() > 0 && this.m_9236_() instanceof ServerLevel serverLevel){
                if(type == FoodType.FOOD){
                    addGotFood(result.acceptedFood());
                }else if(type == FoodType.DRINK) {
                    addGotDrink(result.acceptedFood());
                }

                // Example: a held stack of 5 with 1 accepted puts a copy of count 1 into inventory
                // for the AI step to eat, and the player keeps 4.
                ItemStack itemStack = stack.m_41777_();
                itemStack.m_41764_(result.acceptedFood());

                inventory.insertItem(itemStack, false);
            }
            // Runs after the copy is made. A rejected result shrinks by 0 and leaves the stack as
            // it was.
            stack.m_41774_(result.acceptedFood());
        }
        return result;
    }

    protected LootParams getLootParams()
    {
        // Loot parameters need a ServerLevel, so the client gets null; getPay returns before
        // calling this.
        if(this.m_9236_().f_46443_)
        {
            return null;
        }
        // Declares satisfaction as a required parameter and fills it from the same memory
        // getSatisfaction reads, with 0 when it is absent.
        LootContextParamSet lootContextParamSet = LootContextParamSet.m_165477_()
                .m_81406_(LootContextParams.LOOT_CONTEXT_PARAM_SATISFACTION)
                .m_81405_();

        return new LootParams.Builder((ServerLevel) this.m_9236_())
                .m_287286_(LootContextParams.LOOT_CONTEXT_PARAM_SATISFACTION, this.f_20939_.m_21952_(MemoryModuleRegistry.SATISFACTION_MEMORY.get()).orElse(0))
                .m_287235_(lootContextParamSet);
    }


    /**
     * These write synced entity data, so clients see the counts acceptsItem needs.
     */
    public void setGotFood(int gotFood){
        f_19804_.m_135381_(GOT_FOOD_ID, gotFood);
    }
    public int getGotFood(){
        return f_19804_.m_135370_(GOT_FOOD_ID);
    }
    /**
     * Returns the new total, not the amount added.
     */
    public int addGotFood(int gotFood){
        gotFood = getGotFood()+gotFood;
        setGotFood(gotFood);
        return gotFood;
    }

    public void setGotDrink(int gotDrink){
        f_19804_.m_135381_(GOT_DRINK_ID, gotDrink);
    }
    public int getGotDrink(){
        return f_19804_.m_135370_(GOT_DRINK_ID);
    }
    public int addGotDrink(int gotDrink){
        gotDrink = getGotDrink()+gotDrink;
        setGotDrink(gotDrink);
        return gotDrink;
    }


    /**
     * Satisfaction lives in a brain memory, not in synced data, so clients do not see it.
     */
    public void setSatisfaction(int satisfaction){
        this.m_6274_().m_21879_(MemoryModuleRegistry.SATISFACTION_MEMORY.get(), satisfaction);
    }
    public int getSatisfaction(){
        return this.m_6274_().m_21952_(MemoryModuleRegistry.SATISFACTION_MEMORY.get()).orElse(0);
    }
    public int addSatisfaction(int satisfaction){
        satisfaction = getSatisfaction()+satisfaction;
        setSatisfaction(satisfaction);
        return satisfaction;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_(TavernMod.key("returnItems"), returnItems.serializeNBT());
        tag.m_128365_(TavernMod.key("inventory"), inventory.serializeNBT());
        tag.m_128405_(TavernMod.key("gotFood"), getGotFood());
        tag.m_128405_(TavernMod.key("gotDrink"), getGotDrink());
        tag.m_128405_(TavernMod.key("eaten"), eaten);

    }
    @Override
    public void m_7378_(CompoundTag tag){
        super.m_7378_(tag);
        this.returnItems.deserializeNBT(tag.m_128469_(TavernMod.key("returnItems")));
        this.inventory.deserializeNBT(tag.m_128469_(TavernMod.key("inventory")));
        this.setGotFood(tag.m_128451_(TavernMod.key("gotFood")));
        this.setGotDrink(tag.m_128451_(TavernMod.key("gotDrink")));
        // Read after the parent load so it reflects the saved off-hand item. This uses the held
        // stack itself, where the AI step takes a copy.
        this.currentFood = this.m_21120_(InteractionHand.OFF_HAND);
        this.eaten = tag.m_128451_(TavernMod.key("eaten"));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();

        // Both values must be defined here before the getters and setters in this class can read
        // or write them.
        this.f_19804_.m_135372_(GOT_FOOD_ID, 0);
        this.f_19804_.m_135372_(GOT_DRINK_ID, 0);
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return super.m_6469_(source, amount);
    }

    /**
     * Each hit dealt on the server adds getMaxPatience()/6 to the patience memory, 1200/6 = 200 by
     * default, before the parent attack runs.
     */
    public boolean m_7327_(Entity target) {
        if(!this.m_9236_().f_46443_) {
            attackPatience();
        }
        return super.m_7327_(target);
    }

    /**
     * Frees the chair only if the POI manager still reports a chair at the remembered position,
     * then forgets it either way.
     */
    private void cleanUp(){
        if(this.m_9236_() instanceof  ServerLevel serverLevel){

            if(this.m_6274_().m_21874_(MemoryModuleRegistry.CHAIR_POI_MEMORY.get())){
                BlockPos chairPos = this.m_6274_().m_21952_(MemoryModuleRegistry.CHAIR_POI_MEMORY.get()).get().m_122646_();

                if(serverLevel.m_8904_().m_27091_(chairPos, POIRegistry.CHAIR_POI_PREDICATE)) {
                    serverLevel.m_8904_().m_27154_(chairPos);
                }
                this.m_6274_().m_21936_(MemoryModuleRegistry.CHAIR_POI_MEMORY.get());
            }

            // Skipped once a leave position is stored. Otherwise the anchor at the tavern position
            // is told a visitor is gone and the memory is erased.
            if(!this.m_6274_().m_21874_(MemoryModuleRegistry.LEAVE_POS_MEMORY.get())){
                GlobalPos tavernPos = this.m_6274_().m_21952_(MemoryModuleRegistry.TAVERN_POI_MEMORY.get()).orElse(null);
                if(tavernPos != null){
                    BlockEntity blockEntity = serverLevel.m_7702_(tavernPos.m_122646_());
                    if(blockEntity instanceof AnchorBlockEntity anchorBlockEntity){
                        anchorBlockEntity.removeVisitor();
                    }
                    this.m_6274_().m_21936_(MemoryModuleRegistry.TAVERN_POI_MEMORY.get());
                }
            }
        }
    }

    /**
     * Cleanup runs after the parent death handling.
     */
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);

        cleanUp();

    }

    public void m_142687_(Entity.RemovalReason reason) {
        // Cleanup runs before the parent removal, while the brain memories can still be read.
        cleanUp();

        if (this.m_9236_() instanceof ServerLevel) {
            // Only the two unload reasons lead to m_146870_; other reasons go straight to the
            // parent.
            if (reason == RemovalReason.UNLOADED_TO_CHUNK || reason == RemovalReason.UNLOADED_WITH_PLAYER) {
                this.m_146870_();
            }
        }

        super.m_142687_(reason);
    }
    @Override
    public boolean m_6785_(double distanceToClosestPlayer) { return false;  }

    public boolean isEating(){
        // With the defaults 1 + 1, this stays true until two uses have finished in m_8095_.
        return eaten < (wantedFood + wantedDrink);
    }
    protected void attackPatience(){
        Integer patience = this.m_6274_().m_21952_(MemoryModuleRegistry.PATIENCE_TICKS_MEMORY.get()).orElse(this.getMaxPatience());
        int increase = this.getMaxPatience() / 6;
        this.m_6274_().m_21879_(MemoryModuleRegistry.PATIENCE_TICKS_MEMORY.get(), patience + increase);
    }

    /**
     * Base visitors return false; subclasses can override this.
     */
    public boolean canAlwaysRangeAttack() {
        return false;
    }

}
