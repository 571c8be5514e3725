/*
 * Holds int values in public static fields that are not final, so they are read at run time and
 * may be reassigned by any code.
 */
package app.resources;

public abstract class StyleIds {
    /**
     * Both upper-case values lie above the whole lower-case band, which ends at styleLowerZ =
     * 2131952861; styleUpperA is 2131952896.
     */
    public static int styleUpperA = 2131952896;
    public static int styleUpperB = 2131952904;
    /**
     * The lower-case fields ascend from 2131951972, and styleLowerI through styleLowerL hold the
     * consecutive values 2131952572 to 2131952575.
     */
    public static int styleLowerA = 2131951972;
    public static int styleLowerB = 2131952052;
    public static int styleLowerC = 2131952158;
    public static int styleLowerD = 2131952229;
    public static int styleLowerE = 2131952235;
    public static int styleLowerF = 2131952297;
    public static int styleLowerG = 2131952305;
    public static int styleLowerH = 2131952319;
    public static int styleLowerI = 2131952572;
    public static int styleLowerJ = 2131952573;
    public static int styleLowerK = 2131952574;
    public static int styleLowerL = 2131952575;
    public static int styleLowerM = 2131952581;
    public static int styleLowerN = 2131952582;
    public static int styleLowerO = 2131952696;
    public static int styleLowerP = 2131952749;
    public static int styleLowerQ = 2131952795;
    public static int styleLowerR = 2131952796;
    public static int styleLowerS = 2131952804;
    public static int styleLowerT = 2131952818;
    public static int styleLowerU = 2131952828;
    public static int styleLowerV = 2131952829;
    public static int styleLowerW = 2131952832;
    public static int styleLowerX = 2131952836;
    public static int styleLowerY = 2131952837;
    public static int styleLowerZ = 2131952861;
}
