/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package alrira.entity.ai.poi;

public class CustomPOI
{
}
