/*
 * Holds a table of int values in public static fields of an abstract class, read by name through
 * the class with no instance needed. None of the fields is final, so they are not compile-time
 * constants: other code sees whatever value a field holds at run time, and any code can reassign
 * one.
 */
package app.resources;

public abstract class AttrIds {
    /**
     * The upper-case group rises in the order listed, starting one above attrLowerZ (2130969406 +
     * 1 = 2130969407) and ending at 2130969764.
     */
    public static int attrUpperA = 2130969407;
    public static int attrUpperB = 2130969421;
    public static int attrUpperC = 2130969429;
    public static int attrUpperD = 2130969432;
    public static int attrUpperE = 2130969442;
    public static int attrUpperF = 2130969449;
    public static int attrUpperG = 2130969472;
    public static int attrUpperH = 2130969486;
    public static int attrUpperI = 2130969490;
    public static int attrUpperJ = 2130969492;
    public static int attrUpperK = 2130969494;
    public static int attrUpperL = 2130969495;
    public static int attrUpperM = 2130969496;
    public static int attrUpperN = 2130969501;
    public static int attrUpperO = 2130969502;
    public static int attrUpperP = 2130969504;
    public static int attrUpperQ = 2130969505;
    public static int attrUpperR = 2130969508;
    public static int attrUpperS = 2130969524;
    public static int attrUpperT = 2130969541;
    public static int attrUpperU = 2130969679;
    public static int attrUpperV = 2130969690;
    public static int attrUpperW = 2130969737;
    public static int attrUpperX = 2130969761;
    public static int attrUpperY = 2130969762;
    public static int attrUpperZ = 2130969764;
    /**
     * The values fall into three ascending bands. The plain lower-case fields run from 2130968637
     * to 2130969406, below every upper-case field. The fields ending in 0 exist only for A through
     * F and run from 2130969765 to 2130970041, above attrUpperZ. So all values are distinct.
     */
    public static int attrLowerA = 2130968637;
    public static int attrLowerA0 = 2130969765;
    public static int attrLowerB = 2130968679;
    public static int attrLowerB0 = 2130969766;
    public static int attrLowerC = 2130968717;
    public static int attrLowerC0 = 2130969767;
    public static int attrLowerD = 2130968720;
    public static int attrLowerD0 = 2130969869;
    public static int attrLowerE = 2130968806;
    public static int attrLowerE0 = 2130969903;
    public static int attrLowerF = 2130968839;
    public static int attrLowerF0 = 2130970041;
    public static int attrLowerG = 2130968840;
    public static int attrLowerH = 2130968841;
    public static int attrLowerI = 2130968842;
    public static int attrLowerJ = 2130968860;
    public static int attrLowerK = 2130968868;
    public static int attrLowerL = 2130968871;
    public static int attrLowerM = 2130968873;
    public static int attrLowerN = 2130968887;
    public static int attrLowerO = 2130968888;
    public static int attrLowerP = 2130968889;
    public static int attrLowerQ = 2130968893;
    public static int attrLowerR = 2130968895;
    public static int attrLowerS = 2130968961;
    public static int attrLowerT = 2130969040;
    public static int attrLowerU = 2130969041;
    public static int attrLowerV = 2130969042;
    public static int attrLowerW = 2130969244;
    public static int attrLowerX = 2130969245;
    public static int attrLowerY = 2130969261;
    public static int attrLowerZ = 2130969406;
}
