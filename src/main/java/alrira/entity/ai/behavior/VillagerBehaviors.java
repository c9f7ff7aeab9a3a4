/*
 * Declares an empty public class with no fields or methods, only the implicit default constructor.
 */
package alrira.entity.ai.behavior;

public class VillagerBehaviors {}
