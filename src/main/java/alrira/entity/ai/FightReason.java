/*
 * Enumerates the two fight reasons, IN_PATIENCE and GOT_HURT.
 */
package alrira.entity.ai;

public enum FightReason {
    IN_PATIENCE,
    GOT_HURT
}
