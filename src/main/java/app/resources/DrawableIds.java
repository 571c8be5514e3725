/*
 * Holds ten int values, one per lower-case letter A through J, in public static non-final fields
 * whose values rise in the order listed.
 */
package app.resources;

public abstract class DrawableIds {
    public static int drawableLowerA = 2131230854;
    public static int drawableLowerB = 2131230973;
    public static int drawableLowerC = 2131230975;
    public static int drawableLowerD = 2131231059;
    public static int drawableLowerE = 2131231060;
    public static int drawableLowerF = 2131231061;
    public static int drawableLowerG = 2131231070;
    public static int drawableLowerH = 2131231073;
    public static int drawableLowerI = 2131231079;
    public static int drawableLowerJ = 2131231095;
}
