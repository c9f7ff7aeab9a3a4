/*
 * Defines three fixed constants, FOOD, DRINK and INEDIBLE, compared by identity.
 */
package alrira.data;

public enum FoodType{
    FOOD,
    DRINK,
    INEDIBLE
}
