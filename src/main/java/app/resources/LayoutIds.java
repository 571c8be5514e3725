/*
 * Holds three ascending int values in public static, non-final fields.
 */
package app.resources;

public abstract class LayoutIds {
    public static int layoutLowerA = 2131427330;
    public static int layoutLowerB = 2131427371;
    public static int layoutLowerC = 2131427383;
}
