/*
 * Holds int values in public static, non-final fields, which can be read by name through the class
 * without an instance and reassigned by any code.
 */
package app.resources;

public abstract class StringIds {
    /**
     * The four upper-case fields continue directly after the lower-case band: stringLowerZ is
     * 2131886357 and stringUpperA is 2131886358, rising to 2131886389 at stringUpperD.
     */
    public static int stringUpperA = 2131886358;
    public static int stringUpperB = 2131886359;
    public static int stringUpperC = 2131886372;
    public static int stringUpperD = 2131886389;
    /**
     * The lower-case fields ascend from 2131886114, and stringLowerK through stringLowerP hold the
     * consecutive values 2131886315 to 2131886320.
     */
    public static int stringLowerA = 2131886114;
    public static int stringLowerB = 2131886160;
    public static int stringLowerC = 2131886161;
    public static int stringLowerD = 2131886162;
    public static int stringLowerE = 2131886163;
    public static int stringLowerF = 2131886170;
    public static int stringLowerG = 2131886244;
    public static int stringLowerH = 2131886252;
    public static int stringLowerI = 2131886254;
    public static int stringLowerJ = 2131886304;
    public static int stringLowerK = 2131886315;
    public static int stringLowerL = 2131886316;
    public static int stringLowerM = 2131886317;
    public static int stringLowerN = 2131886318;
    public static int stringLowerO = 2131886319;
    public static int stringLowerP = 2131886320;
    public static int stringLowerQ = 2131886331;
    public static int stringLowerR = 2131886332;
    public static int stringLowerS = 2131886337;
    public static int stringLowerT = 2131886338;
    public static int stringLowerU = 2131886346;
    public static int stringLowerV = 2131886353;
    public static int stringLowerW = 2131886354;
    public static int stringLowerX = 2131886355;
    public static int stringLowerY = 2131886356;
    public static int stringLowerZ = 2131886357;
}
