/*
 * Holds six int values in public static, non-final fields, listed in ascending order of value.
 */
package app.resources;

public abstract class BoolIds {
    public static int boolLowerA = 2131099725;
    public static int boolLowerB = 2131100521;
    public static int boolLowerC = 2131100546;
    public static int boolLowerD = 2131100573;
    public static int boolLowerE = 2131100574;
    public static int boolLowerF = 2131100577;
}
