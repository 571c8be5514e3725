/*
 * Holds int values, two per letter of the alphabet, in public static fields of an abstract class.
 * The fields are not final, so they are not compile-time constants: readers get the value current
 * at run time and any code can reassign one. Values rise within each case group, and every
 * lower-case value is smaller than every upper-case one.
 */
package app.resources;

public abstract class ViewIds {
    /**
     * Upper-case values ascend from 2131362174, three above viewLowerZ, to 2131362406; viewUpperE
     * through viewUpperL form a run of consecutive values, 2131362190 to 2131362197.
     */
    public static int viewUpperA = 2131362174;
    public static int viewUpperB = 2131362181;
    public static int viewUpperC = 2131362183;
    public static int viewUpperD = 2131362187;
    public static int viewUpperE = 2131362190;
    public static int viewUpperF = 2131362191;
    public static int viewUpperG = 2131362192;
    public static int viewUpperH = 2131362193;
    public static int viewUpperI = 2131362194;
    public static int viewUpperJ = 2131362195;
    public static int viewUpperK = 2131362196;
    public static int viewUpperL = 2131362197;
    public static int viewUpperM = 2131362199;
    public static int viewUpperN = 2131362299;
    public static int viewUpperO = 2131362310;
    public static int viewUpperP = 2131362311;
    public static int viewUpperQ = 2131362365;
    public static int viewUpperR = 2131362366;
    public static int viewUpperS = 2131362368;
    public static int viewUpperT = 2131362369;
    public static int viewUpperU = 2131362370;
    public static int viewUpperV = 2131362371;
    public static int viewUpperW = 2131362372;
    public static int viewUpperX = 2131362373;
    public static int viewUpperY = 2131362397;
    public static int viewUpperZ = 2131362406;
    /**
     * Lower-case values ascend from 2131361917 to 2131362171, with a long gap between viewLowerF
     * (2131361963) and viewLowerG (2131362079).
     */
    public static int viewLowerA = 2131361917;
    public static int viewLowerB = 2131361928;
    public static int viewLowerC = 2131361930;
    public static int viewLowerD = 2131361938;
    public static int viewLowerE = 2131361962;
    public static int viewLowerF = 2131361963;
    public static int viewLowerG = 2131362079;
    public static int viewLowerH = 2131362106;
    public static int viewLowerI = 2131362135;
    public static int viewLowerJ = 2131362136;
    public static int viewLowerK = 2131362137;
    public static int viewLowerL = 2131362140;
    public static int viewLowerM = 2131362142;
    public static int viewLowerN = 2131362143;
    public static int viewLowerO = 2131362145;
    public static int viewLowerP = 2131362152;
    public static int viewLowerQ = 2131362160;
    /**
     * viewLowerR through viewLowerZ are nearly consecutive, running from 2131362162 to 2131362171
     * and skipping only 2131362166.
     */
    public static int viewLowerR = 2131362162;
    public static int viewLowerS = 2131362163;
    public static int viewLowerT = 2131362164;
    public static int viewLowerU = 2131362165;
    public static int viewLowerV = 2131362167;
    public static int viewLowerW = 2131362168;
    public static int viewLowerX = 2131362169;
    public static int viewLowerY = 2131362170;
    public static int viewLowerZ = 2131362171;
}
