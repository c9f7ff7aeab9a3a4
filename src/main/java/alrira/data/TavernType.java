/*
 * Enum with an empty constant list, so a variable of this type can only hold null.
 */
package alrira.data;

public enum TavernType {
;
}
