/*
 * Declares an enum whose constant list is empty, so it has no values.
 */
package alrira.entity.ai.poi;

public enum CustomPOIType
{
    ;
}
