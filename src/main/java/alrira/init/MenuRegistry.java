/*
 * Creates the three workstation menu types in a deferred register that TavernMod attaches to the
 * mod event bus. Forge's menu factory hands the client the extra data buffer, so each type points
 * at its menu's constructor that takes a FriendlyByteBuf.
 */
package alrira.init;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import alrira.screen.CoffeeMachineMenu;
import alrira.screen.DistilleryMenu;
import alrira.screen.KegMenu;

public class MenuRegistry {
    /**
     * The namespace is written out here and must stay equal to TavernMod.MODID.
     */
    public static final DeferredRegister<MenuType<?>> MENUS
            = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "alrira");

    public static final RegistryObject<MenuType<KegMenu>> KEG_MENU
            = MENUS.register("keg_menu", () -> IForgeMenuType.create(KegMenu::new));

    public static final RegistryObject<MenuType<DistilleryMenu>> DISTILLERY_MENU
            = MENUS.register("distillery_menu", () -> IForgeMenuType.create(DistilleryMenu::new));

    public static final RegistryObject<MenuType<CoffeeMachineMenu>> COFFEE_MACHINE_MENU
            = MENUS.register("coffee_machine_menu", () -> IForgeMenuType.create(CoffeeMachineMenu::new));
}
