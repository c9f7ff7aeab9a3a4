/*
 * Defines four constants, TAVERN, KITCHEN, BED and MISC, whose ordinals follow declaration order.
 */
package alrira.data;

public enum RoomType {
    TAVERN,
    KITCHEN,
    BED,
    MISC
}
